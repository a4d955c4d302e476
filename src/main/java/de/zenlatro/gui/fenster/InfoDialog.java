/*
 * Info dialog showing version, build and Java/database versions on a stack of pages navigated with
 * previous and next buttons whose enabled state follows the current page.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.WebInfo;
import de.zenlatro.jpa.network.server.ServerDatabase;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

public class InfoDialog extends Ui_InfoDialog {

	static final String TEXT_COMPILE_DATUM = "Compile - Datum: %s";
	static final String TEXT_VERSION = "Version: %s";
	
	StackControl m_text_stack = new StackControl(fm_TextStack);
	ButtonControl m_next_button	= new ButtonControl(fm_NextButton);	
	ButtonControl m_prev_button = new ButtonControl(fm_PrevButton);	
	ButtonControl m_ok_button = new ButtonControl(fm_okButton);	
	ButtonControl m_link_button = new ButtonControl(fm_LinkText);	

	LabelControl m_version_html_control = new LabelControl(fm_versionlabel);
	LabelControl m_dev_label = new LabelControl(fm_DevLabel);
	
	
	/**
	 * Runs the dialog modally through Exec and frees it afterwards; a RuntimeException while
	 * creating or running it is shown as an error dialog.
	 */
	public static void DoInfoDialog() {
		try {
			InfoDialog infodialog = new InfoDialog();
			infodialog.Exec();
			infodialog.FreeAll();
		} catch (RuntimeException e) {
			SwingMessageDialog.RuntimeError("InfoDialog erzeugen", e);
		}
	}
	
	
	public InfoDialog()  {
		SetFrameTitel("Zenlatro Information");
		m_prev_button.ConnectClicked(this, "OnPrevButton()");
		m_next_button.ConnectClicked(this, "OnNextButton()");
		m_ok_button.ConnectClicked(this,"Accept()");
		m_link_button.ConnectClicked(this, "OnZenlatroLink()");
		
		// Fills the developer label's format placeholders with the Java version and the object
		// database version.
		m_dev_label.SetFormatString(
				Config.GetJavaVersion(),
				ServerDatabase.GetObjectDBVersion() );

		// Starting on the first page, so CheckButtonState disables the previous button at once.
		m_text_stack.ShowPage(fm_FirstPage);
		
		CheckButtonState();
		SetVersionsnummer();
	}
	
	
	/**
	 * Moves back only when not on the first page, then refreshes the buttons.
	 */
	public void OnPrevButton() {
		if ( m_text_stack.GetCurrentPage()!=fm_FirstPage ) {
			m_text_stack.ShowPrevPage();
		}
		CheckButtonState();
	}
	
	
	/**
	 * Moves forward only when not on the last page, then refreshes the buttons.
	 */
	public void OnNextButton() {
		if ( m_text_stack.GetCurrentPage()!=fm_LastPage ) {
			m_text_stack.ShowNextPage();
		}
		CheckButtonState();
	}
	
	public void OnZenlatroLink() {
		WebInfo.ShowURI("http://www.kanzleisoftware.example");
	}
	
	
	/**
	 * Enables both buttons, then disables previous on the first page and next on the last.
	 */
	protected void CheckButtonState() {
		m_prev_button.SetEnabled(true);
		m_next_button.SetEnabled(true);
		if ( m_text_stack.GetCurrentPage()==fm_FirstPage )
			m_prev_button.SetEnabled(false);
		if ( m_text_stack.GetCurrentPage()==fm_LastPage )
			m_next_button.SetEnabled(false);
	}
	
	/**
	 * Builds text such as "Version 2.1 build 37 vom " followed by the version date, and puts it
	 * into the version label.
	 */
	public void SetVersionsnummer() {
		String versionsnummer = Global.GetVersionText();
		String versionsdatum = Global.GetVersionDatum();
		String buildnummer = StringHelper.Int( Global.GetBuildNummer());
		String text = StringHelper.Format("Version %s build %s vom %s", versionsnummer,buildnummer,versionsdatum );
		m_version_html_control.SetFormatString(text);
	}
	
	
}
