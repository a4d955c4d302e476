/*
 * Edits extra office settings in a modal dialog: the Word interface (Windows only), ODT
 * conversion, subtype suffixes, the e-mail reply folder and PDF copy flags, and a temp delay in
 * days. The constructor wires the handlers, hides platform-specific parts and then loads the
 * stored values through ReadXMLValues. OnOk writes them back through SaveXMLValues before Accept
 * closes the dialog. Each value goes to OfficeConfig or LocalConfig depending on the setting.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.office.OfficeInfo;
import de.zenlatro.swing.control.AbstractComboControl;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import javax.swing.JComboBox;

public class OfficeKonfigureDialog extends Ui_OfficeKonfigurePage
{
	private static final long serialVersionUID = 1L;


	
	/**
	 * Combo of Word interfaces; JNI is offered only on 32-bit, so a 64-bit install lists just JNA
	 * and JNA1.
	 */
	class MSWordCombi extends AbstractComboControl<OfficeConfig.WordInterface>
	{
		public MSWordCombi(JComboBox combo) 
		{
			super(combo);
			Init();
		}
		
		private void Init()
		{
		  AppendObject(OfficeConfig.WordInterface.JNA);
		  AppendObject(OfficeConfig.WordInterface.JNA1);
		  if (!Config.Is64Bit())
		  {  
		   AppendObject(OfficeConfig.WordInterface.JNI);
		  }
		}
		
		@Override
		public OfficeConfig.WordInterface GetCurrentObject() 
		{
			// Returns the selected entry typed as the enum; SaveXMLValues reads the same selection
			// through GetCurrentInfo.
			return super.GetCurrentInfo();
		}
	}
	
		// Kontrollen
		// ----------
		ButtonBarControl   m_button_control = new ButtonBarControl();
		AbstractComboControl<OfficeConfig.WordInterface> m_msword_combo = new MSWordCombi(fm_MSWordCombo);
		CheckBoxControl    m_convertODT_mit_OpenOffice = new CheckBoxControl(fm_Odtcheck);
		CheckBoxControl    m_suffix_check = new CheckBoxControl(fm_suffixcheck);
		CheckBoxControl    m_mail_reply_ordner_check = new CheckBoxControl(fm_EmailReplyOrdnerCheck);
		CheckBoxControl    m_mail_abschrift_pdf_check = new CheckBoxControl(fm_EmailAbschriftPdfCheckBox);
		ButtonControl      m_ok_button = new ButtonControl(fm_okButton);
		ButtonControl      m_cancel_button = new ButtonControl(fm_cancelButton);
		XIntegerSpinnerControl m_local_delay_spin = new XIntegerSpinnerControl(fm_LocalDelaySpin);
		ComponentControl   m_msword_panel = new ComponentControl(fm_MSWordPanel);
		
		// Variablen
		// ---------
		boolean     m_libre_office_hinweis = false;
		
		// Konstruktor
		// -----------
		public OfficeKonfigureDialog() 
		{
		  // Handlers and the spinner range are set up before ReadXMLValues fills in the stored
		  // values.
		  InitDialog();
		  SetFrameTitel("Office-Konfiguration");
		  CheckWindows();
		  CheckLinux();
		  ReadXMLValues();
		}
		
		private void CheckLinux()
		{
		  if (OfficeInfo.IsLinux())
		  {
			  // On Linux the button bar and suffix checkbox are hidden, but SaveXMLValues still
			  // writes back the suffix flag as it was loaded.
			  m_button_control.SetVisible(false);
			  m_suffix_check.SetVisible(false);
		  }	  
		}
		
		private void InitDialog()
		{
			// Handlers are bound by method-name strings, so renaming OnOk or OnOOConvertChecked
			// means updating these strings too.
			m_ok_button.ConnectClicked(this, "OnOk()");
			m_cancel_button.ConnectClicked(this,"Reject");
			m_button_control.SetPaintModus(ButtonBarControl.PaintModus.Textured);
			m_button_control.CompleteButtonBar();
			SetActiveDefaultButton(fm_okButton);
			m_convertODT_mit_OpenOffice.ConnectChecked(this, "OnOOConvertChecked()");
			// The delay is limited to 1 through 99 days.
			m_local_delay_spin.SetRange(1, 99);
			m_local_delay_spin.SetSuffix(" Tage");
		}
		
		public void CheckWindows()
		{
			m_msword_panel.SetVisible(Config.IsWindows());
		}
		
		protected static MessageInfo me_hinweis_libreoffice_5_4()
		{
			String hinweis = "<p>Bitte beachten Sie, dass eine Konvertierung ausschließlich mit <span style=\"font-weight:bold;color:#4050aa\">LibreOffice ab Version 5.4.0</span> möglich ist.</p>"
					       + "<p style=\"margin-top:3px;\">Die Verwendung einer älteren Version kann zu Problemen führen, "
					       + "wenn gleichzeitig mit LibreOffice gearbeitet wird.</p>"
                 + "<p style=\"margin-top:5px;\">Ein Konvertieren mit LibreOffice ist nicht möglich. Bitte stellen Sie vorsorglich auf LibreOffice um.</p>";
			// Builds a one-button notice in Hinweis mode whose body is the HTML text above.
			MessageInfo   me = new MessageInfo("Konvertieren mit LibreOffice 5.x",hinweis,"OK",Modus.Hinweis);
			me.SetExtraSize(30);
			return me;
		}
		
		public void OnOOConvertChecked()
		{
			// Only the first switch to checked shows the notice; unchecking never does.
			if (m_libre_office_hinweis) return;
			
			boolean checked = m_convertODT_mit_OpenOffice.IsChecked();
			if (checked)
			{
		    SwingMessageDialog.Do(me_hinweis_libreoffice_5_4());
		    m_libre_office_hinweis = true;
			}
		}
	
		
		// Steuerung
		// ---------
		
		public void ReadXMLValues()
		{
		  // The Word interface is read and saved only on Windows, matching CheckWindows, so other
		  // platforms leave the stored value untouched.
		  if (Config.IsWindows()) 
		  {
		    m_msword_combo.SetCurrentObject(OfficeConfig.GetMSWordInterface());		
		  }
		  
		  m_convertODT_mit_OpenOffice.SetChecked(OfficeConfig.IsConvertODTmitOpenOffice());
		  m_suffix_check.SetChecked(OfficeConfig.IsOfficeNachSubtyp());
		  m_mail_reply_ordner_check.SetChecked(LocalConfig.IsReplyOrdner());
		  m_mail_abschrift_pdf_check.SetChecked(LocalConfig.IsEmailAbschriftPdf());
		  m_local_delay_spin.SetCurrentValue(LocalConfig.GetTempDelay());		  
		}
		
		public void SaveXMLValues()
		{
		  try
		  {
			  if (Config.IsWindows()) 
			  {
			    OfficeConfig.SetMSWordJNI(m_msword_combo.GetCurrentInfo());
			  }
			  
			  OfficeConfig.SetConvertODTmitOpenOffice(m_convertODT_mit_OpenOffice.IsChecked());
			  OfficeConfig.SetOfficeNachSubtyp(m_suffix_check.IsChecked());
			  LocalConfig.SetReplyOrdner(m_mail_reply_ordner_check.IsChecked());
			  LocalConfig.SetEmailAbschriftPdf(m_mail_abschrift_pdf_check.IsChecked());
			  // Any failure here lands in the catch below.
			  LocalConfig.SetTempDelay(m_local_delay_spin.GetCurrentValue());
		  }
		  catch (Exception e) { SwingMessageDialog.Error(e); }
		}
		
		public void OnOk()
		{
			// SaveXMLValues reports its own errors, so Accept closes the dialog even when saving
			// failed partway, and settings set before the failing call are not rolled back.
			SaveXMLValues();
			Accept();
		}
		
		public void OnJNIButton()
		{
			
		}
		
		public void OnJNAButton()
		{
			
		}
		
		@Override
		public String GetTitel() 
		{
			return "Besondere Einstellungen für die Dokumentbearbeitung";
		}
		
}
