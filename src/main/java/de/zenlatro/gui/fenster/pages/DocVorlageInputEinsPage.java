/*
 * Edits the first page of user-defined input fields of a document template: an enable checkbox, a
 * title, and a table of PDataParam entries with edit, enable-script and move buttons.
 * GetVorlageInfo and SetVorlageInfo move the data through keys 968 to 970 of an IObjectInfo. The
 * enable checkbox drives SetPageOn, which enables or disables the title and all table widgets
 * together. The fields are protected, so a subclass can reuse the whole page and only change the
 * keys and the title.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.control.PDataParamControl;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class DocVorlageInputEinsPage extends Ui_DocVorlageInputEinsPage 
{ 

	
	protected ComponentControl m_seperator2 = new ComponentControl(fm_separator2);
	
	protected PDataParamControl m_elementView = new PDataParamControl(fm_Elementview);
	protected CheckBoxControl m_anschaltCheck = new CheckBoxControl(fm_AnschaltCheck);
	protected TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
	protected ButtonControl m_elementBearbeitenButton = new ButtonControl(fm_ElementBearbeitenButton);
	protected ButtonControl m_elementVisibleScriptButton = new ButtonControl(fm_ElementVisibleScriptButton);
	protected ButtonControl m_elementUpButton = new ButtonControl(fm_ElementUp);
	protected ButtonControl m_elementDownButton = new ButtonControl(fm_ElementDown);
	
	public DocVorlageInputEinsPage()
	{
		Init();
	}
	public void Init()
	{
		m_eingabeControl.AddEditWidget(fm_TitelEdit);
		m_eingabeControl.AddWidget(fm_Elementview);
		// Each column takes a header, a numeric id and a width value.
		m_elementView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 15400, 40));
		m_elementView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 15405, 20));
		m_elementView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Key", 15403, 40));
		
		// The edit and script buttons are registered as selection-dependent buttons of the view.
		m_elementView.AddSelectOnButton(new JComponent[]{m_elementBearbeitenButton.GetComponent()});
		m_elementView.AddSelectOnButton(new JComponent[]{m_elementVisibleScriptButton.GetComponent()});
		// The view's own double-click action is turned off; double-clicks are routed to
		// OnElementBearbeiten below instead.
		m_elementView.SetNoDoubleClickAction();
		m_elementView.SetKeyPräfix("INPUT.");
		m_elementView.SetUpDownButton(m_elementUpButton, m_elementDownButton);
		
		m_elementView.ConnectDoubleClicked(this, "OnElementBearbeiten()");
		m_elementBearbeitenButton.ConnectClicked(this, "OnElementBearbeiten()");
		m_elementVisibleScriptButton.ConnectClicked(this, "OnElementVisibleScript()");
		// Moving an entry only marks the page changed; the new order is read from the view in
		// GetVorlageInfo.
		m_elementUpButton.ConnectClicked(this, "OnPageChanged()");
		m_elementDownButton.ConnectClicked(this, "OnPageChanged()");
		
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");
		
	}
	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
	{
		docvorlageInfo.SetDaten(968, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(969, m_titelEdit.GetText());
		// The whole list currently held by the view is stored under key 970.
		List<PDataParam> param_list = m_elementView.GetObjectList();
		docvorlageInfo.SetDaten(970, param_list);
		
	}

	public void SetVorlageInfo(IObjectInfo docvorlageInfo)
	{
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(968));
		m_anschaltCheck.SetChecked(anschalten);
		m_titelEdit.SetText(docvorlageInfo.GetDatenText(969));
		List<PDataParam> param_list = docvorlageInfo.GetDataInfo(970).GetPDataParamList();
		m_elementView.SetObjectList(param_list);
		m_eingabeControl.ResetAllEdit();
		// Applies the loaded enable state to all widgets, after edit tracking has been reset.
		OnPageCheck();
	}
	public void SetPageOn(boolean on)
	{
		if (m_anschaltCheck.IsChecked() != on)
		{
			m_anschaltCheck.SetChecked(on);
		}
		m_titelEdit.SetEnabled(on);
		SetRahmen2Enabled(on);
	}
	
	/**
	 * The table, its separator and all its buttons are enabled as one group with the enable
	 * checkbox.
	 */
	private void SetRahmen2Enabled(boolean enabled)
	{
		m_seperator2.SetEnabled(enabled);
		m_elementView.SetEnabled(enabled);
		m_elementBearbeitenButton.SetEnabled(enabled);
		m_elementVisibleScriptButton.SetEnabled(enabled);
		m_elementDownButton.SetEnabled(enabled);
		m_elementUpButton.SetEnabled(enabled);
	}
	public void OnPageCheck()
	{
		SetPageOn(m_anschaltCheck.IsChecked());
	}
	public void OnElementBearbeiten()
	{
		// Does nothing without a selection; the page is marked changed only when
		// VorlagenVerwaltung.PDataBearbeiten returns true.
		PDataParam paraminfo = m_elementView.GetSelectedObject();
		if (paraminfo == null)
			return;
		if (VorlagenVerwaltung.PDataBearbeiten(paraminfo))
			OnPageChanged();
	}
	
	public void OnElementVisibleScript()
	{
		PDataParam paraminfo = m_elementView.GetSelectedObject();
		// The button is also enabled with the page, so nothing may be selected.
		if (paraminfo == null)
			return;
		String script = paraminfo.GetEnabledScript(); 
		
		// Only an OK return writes the edited script back to the selected entry and marks the page
		// changed; any other result leaves the entry untouched.
		TextEingabeDialog textdialog = new TextEingabeDialog();
		textdialog.SetFrameTitel("Script für Aktivierung");
		textdialog.SetToolbarHeight(20);
		textdialog.SetEingabeText(script);
		
		if (textdialog.Exec()  == SwingMyWizard.ReturnCode.ok)
		{
			script = textdialog.GetEingabe();
			paraminfo.SetEnabledScript(script);
			OnPageChanged();
		}
		
		

	}
	
	@Override
	public String GetTitel() {
		return "Selbst definierte Eingabefelder (Seite 1)";
	}


	
}
