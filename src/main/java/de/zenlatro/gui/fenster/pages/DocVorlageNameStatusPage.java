/*
 * Edits a document template's name, category, action group, dispatch, status and porto, with one
 * switch checkbox enabling or disabling all of these controls. Init fills the fixed combos with
 * flag values. SetFiletyp rebuilds the category combo for a file type. The porto combo is editable
 * and filled from LaenderInfo. SetVorlageInfo applies the file type first and then restores each
 * control from the IObjectInfo by numeric key. GetVorlageInfo writes the same keys back, storing
 * flags for the combos except porto, which is stored as its text.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class DocVorlageNameStatusPage extends Ui_DocVorlageNameStatusPage  {
	
	/**
	 * Dispatch texts, bound in Init to the flags 0 to 6. Only flag 0 disables the fax preset edit.
	 */
	private static final String TEXT_FAX_DISALBE = "Kein Telefax möglich";
	private static final String TEXT_KEIN_TELEFAX = "Telefax möglich";
	private static final String TEXT_TELEFAX_VORAB = "per Telefax vorab";
	private static final String TEXT_NUR_TELEFAX = "nur per Telefax";
	private static final String TEXT_MAIL_VORAB = "per Mail vorab";
	private static final String TEXT_NUR_MAIL = "nur per Mail";
	private static final String TEXT_NUR_BEA = "nur per beA";


	
	
	/**
	 * Action group texts. The saved value is the flag assigned in Init, not the list position.
	 */
	private static final String TEXT_KEINE_MASSNAHME = "Keine Maßnahme";
	private static final String TEXT_MASSNAHME_KLAGE = "Gruppe Klage";
	private static final String TEXT_MASSNAHME_AUFFORDERUNG = "Gruppe Aufforderung";
	private static final String TEXT_MASSNAHME_MAHNBESCHEID = "Gruppe Mahnbescheid";
	private static final String TEXT_MASSNAHME_VOLLSTRECKUNG = "Gruppe Vollstreckung";
	
	/**
	 * Status texts, saved as the flags 10, 20, 35 and 50.
	 */
	private static final String TEXT_INTERN = "Intern";
	private static final String TEXT_BEARBEITUNG = "Bearbeitung";
	private static final String TEXT_POSTAUSGANG = "Postausgang";
	private static final String TEXT_VERALTET = "Veraltet";

	
	// control, die direkt an Felder gebunden sind
    ComboControl m_kategorieCombo = new ComboControl(fm_KategorieCombo);
    ComboControl m_massnahmeCombo = new ComboControl(fm_MassnahmeCombo); 
    ComboControl m_faxVersandCombo  = new ComboControl(fm_FaxversandCombo); 
    ComboControl m_statusCombo  = new ComboControl(fm_StatusCombo); 
    ComboControl m_portoCombo  = new ComboControl(fm_PortoCombo); 

    CheckBoxControl m_anschaltCheck = new CheckBoxControl(fm_AnschaltCheck); 
    
    TextEditControl m_docNameEdit = new TextEditControl(fm_DocNameEdit);
    TextEditControl m_tooltipEdit = new TextEditControl(fm_TooltipEdit);
    TextEditControl m_faxVoreinstellungEdit = new TextEditControl(fm_FaxVoreinstellungEdit);
	TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
	
    LabelControl m_label1 = new LabelControl(fm_label1);
    LabelControl m_label2 = new LabelControl(fm_label2);
    LabelControl m_label3 = new LabelControl(fm_label3);
    LabelControl m_label4 = new LabelControl(fm_label4);
    
    
    LabelControl m_label5 = new LabelControl(fm_label5);
    LabelControl m_label6 = new LabelControl(fm_label6);
    LabelControl m_label7 = new LabelControl(fm_label7);
    LabelControl m_label8 = new LabelControl(fm_label8);
    
	
	public DocVorlageNameStatusPage()
	{
		Init();
	}

	public void Init()
	{
        // Registers the editable title, name, category, dispatch, fax preset, status and porto
        // controls with m_eingabeControl, whose ResetAllEdit runs after each load.
        m_eingabeControl.AddEditWidget(fm_TitelEdit);
        m_eingabeControl.AddEditWidget(fm_DocNameEdit);
        m_eingabeControl.AddEditWidget(fm_KategorieCombo);
        m_eingabeControl.AddEditWidget(fm_FaxversandCombo);
        m_eingabeControl.AddEditWidget(fm_FaxVoreinstellungEdit);
        m_eingabeControl.AddEditWidget(fm_StatusCombo);
        
        m_eingabeControl.AddEditWidget(fm_PortoCombo);
        

	    m_kategorieCombo.ConnectActivated(this, "OnKategorieChanged()");

		// Display order differs from the flags: the third entry carries flag 3 and the fourth
		// carries flag 2. So choosing the third entry saves 3 under key 1009.
		m_massnahmeCombo.AppendFlag(0, TEXT_KEINE_MASSNAHME);
		m_massnahmeCombo.AppendFlag(1, TEXT_MASSNAHME_KLAGE);
		m_massnahmeCombo.AppendFlag(3, TEXT_MASSNAHME_MAHNBESCHEID);
		m_massnahmeCombo.AppendFlag(2, TEXT_MASSNAHME_AUFFORDERUNG);
		m_massnahmeCombo.AppendFlag(4, TEXT_MASSNAHME_VOLLSTRECKUNG);

		m_faxVersandCombo.AppendFlag(0, TEXT_FAX_DISALBE);
		m_faxVersandCombo.AppendFlag(1, TEXT_KEIN_TELEFAX);
		m_faxVersandCombo.AppendFlag(2, TEXT_TELEFAX_VORAB);
		m_faxVersandCombo.AppendFlag(3, TEXT_NUR_TELEFAX);
		m_faxVersandCombo.AppendFlag(4, TEXT_MAIL_VORAB);
		m_faxVersandCombo.AppendFlag(5, TEXT_NUR_MAIL);
		m_faxVersandCombo.AppendFlag(6, TEXT_NUR_BEA);

        // Only the dispatch combo triggers OnTelefaxChanged.
        m_faxVersandCombo.ConnectActivated(this, "OnTelefaxChanged()");
        
		m_statusCombo.AppendFlag(10, TEXT_INTERN);
		m_statusCombo.AppendFlag(20, TEXT_BEARBEITUNG);
		m_statusCombo.AppendFlag(35, TEXT_POSTAUSGANG);
		m_statusCombo.AppendFlag(50, TEXT_VERALTET);
		
		
		// Editable, so a porto value missing from the list can be typed; GetVorlageInfo saves
		// whatever text is shown.
		m_portoCombo.SetEditable(true);
		m_portoCombo.AppendStringList(LaenderInfo.GetPortoListe());
		
		// The switch checkbox both marks the page changed and reapplies the enable state of every
		// control group.
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
        m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");
		
        m_kategorieCombo.ConnectActivated(this, "OnPageChanged()");
        m_massnahmeCombo.ConnectActivated(this, "OnPageChanged()");
        m_portoCombo.ConnectActivated(this, "OnPageChanged()");
        m_faxVersandCombo.ConnectActivated(this, "OnPageChanged()");
        m_statusCombo.ConnectActivated(this, "OnPageChanged()");
        m_docNameEdit.ConnectTextEdited(this, "OnPageChanged()");
        m_faxVoreinstellungEdit.ConnectTextEdited(this, "OnPageChanged()");
        m_titelEdit.ConnectTextEdited(this, "OnPageChanged()");
        m_tooltipEdit.ConnectTextEdited(this, "OnPageChanged()");

	}	
	

	@Override
	public String GetTitel()
	{
		return "Eingabe des Dokumentnamens und der Kategorie.";
	}

	/**
	 * Category, action group, dispatch and status are saved as flags, and porto as its shown text.
	 */
	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
	{
		docvorlageInfo.SetDaten(996, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(997, m_titelEdit.GetText());
		docvorlageInfo.SetDaten(998, m_docNameEdit.GetText());
		docvorlageInfo.SetDaten(1002, m_kategorieCombo.GetCurrentFlag());
		docvorlageInfo.SetDaten(1009, m_massnahmeCombo.GetCurrentFlag());
		docvorlageInfo.SetDaten(999, m_faxVersandCombo.GetCurrentFlag());
		docvorlageInfo.SetDaten(1000, m_faxVoreinstellungEdit.GetText());
		docvorlageInfo.SetDaten(1006, m_statusCombo.GetCurrentFlag());
		docvorlageInfo.SetDaten(1004, m_portoCombo.GetCurrentItemText());
		// Trimmed before saving: a tooltip typed as two spaces, "Hinweis" and a space is saved as
		// "Hinweis".
		docvorlageInfo.SetDaten(1010, m_tooltipEdit.GetText().trim());
	}

	/**
	 * The file type comes first, then the values, then the group enable state. Categories depend
	 * on the type, and enable states depend on the restored switch checkbox.
	 */
	public void SetVorlageInfo(IObjectInfo docvorlageInfo)
	{
		// Key 900 must be applied before key 1002 is restored, because SetFiletyp rebuilds the
		// category list for that type.
		int filetyp = docvorlageInfo.GetDatenInt(900);
		SetFiletyp(filetyp);
		
		m_anschaltCheck.SetChecked(StringHelper.JaNein(docvorlageInfo.GetDatenText(996)));
        m_titelEdit.SetText(docvorlageInfo.GetDatenText(997));
        m_docNameEdit.SetText(docvorlageInfo.GetDatenText(998));
        m_kategorieCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(1002));
        m_massnahmeCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(1009));
        m_faxVersandCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(999));
        m_faxVoreinstellungEdit.SetText(docvorlageInfo.GetDatenText(1000));
        m_statusCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(1006));
        // Restored by text, matching how GetVorlageInfo stores key 1004.
        m_portoCombo.SetCurrentItemOrAddText(docvorlageInfo.GetDatenText(1004));
        m_tooltipEdit.SetText(docvorlageInfo.GetDatenText(1010));
        
        m_eingabeControl.ResetAllEdit();
        
    	OnKategorieChanged();
        
        OnPageCheck();
	}

	/**
	 * The checkbox is changed only when it differs from on. Then the title edit and both frames
	 * follow on.
	 */
	public void SetPageOn(boolean on)
	{
		if(m_anschaltCheck.IsChecked() != on)
			m_anschaltCheck.SetChecked(on);
         
		m_titelEdit.SetEnabled(on);
		SetRahmen1Enabled(on);
		SetRahmen3Enabled(on);
	}

	/**
	 * Name frame: four labels, the name and tooltip edits, and the category and action group
	 * combos.
	 */
	private void SetRahmen1Enabled(boolean enabled)
	{
		m_label1.SetEnabled(enabled);
		m_label2.SetEnabled(enabled);
		m_label3.SetEnabled(enabled);
        m_label4.SetEnabled(enabled);
		m_docNameEdit.SetEnabled(enabled);
		m_tooltipEdit.SetEnabled(enabled);
		m_kategorieCombo.SetEnabled(enabled);
		m_massnahmeCombo.SetEnabled(enabled);
	}
	
	/**
	 * Dispatch frame: four labels, the dispatch combo, the fax preset edit, and the status and
	 * porto combos.
	 */
	private void SetRahmen3Enabled(boolean enabled)
	{
		m_label5.SetEnabled(enabled);
		m_label6.SetEnabled(enabled);
		m_label7.SetEnabled(enabled);
        m_label8.SetEnabled(enabled);
        
		m_faxVersandCombo.SetEnabled(enabled);
		m_faxVoreinstellungEdit.SetEnabled(enabled);
		m_statusCombo.SetEnabled(enabled);
		m_portoCombo.SetEnabled(enabled);
	}

	public void OnPageCheck()
	{
		SetPageOn(m_anschaltCheck.IsChecked());
	}
	
	/**
	 * Keeps the chosen category across the rebuild by its flag. For example, if flag 7 was
	 * selected and the list filled for the new type again holds flag 7, flag 7 stays selected.
	 */
	public void SetFiletyp(int filetyp)
	{
		// Read before Clear, which empties the combo. The flag is narrowed to int before being
		// passed back to SetCurrentFlag.
		int old_kategorie = (int) m_kategorieCombo.GetCurrentFlag();
		m_kategorieCombo.Clear();
		 DocumentVerwaltung.FillDocTypeCombo(m_kategorieCombo, filetyp);
	    m_kategorieCombo.SetCurrentFlag(old_kategorie);
		OnKategorieChanged();
	}
	
	public void OnKategorieChanged()
	{
	}
	
	/**
	 * The fax preset edit is enabled for dispatch flags 1 to 6 and disabled for flag 0, Kein
	 * Telefax möglich.
	 */
	public void OnTelefaxChanged()
	{
		m_faxVoreinstellungEdit.SetEnabled(m_faxVersandCombo.GetCurrentFlag() != 0);
	}

	
}
