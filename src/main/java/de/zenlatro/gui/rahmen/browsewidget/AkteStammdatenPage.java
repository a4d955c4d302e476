/*
 * Shows and edits the master data of one file record (an AkteDTO) inside a browse page, and keeps
 * its lookup lists in step with shared office data. A DTO update or callback enters OnUpdateDTO;
 * if the content is valid, it rebuilds the mail sender list and, when the page is active, reaches
 * ReadAkte and ReadContent through OnActivate, which fill every control. Control signals are wired
 * by method-name strings to the inherited OnEditCommit and OnChangeCommit handlers. SaveEditables
 * copies control values under numeric keys into the object from GetStammdatenBrowse. The inherited
 * m_nochange flag is set while the code fills controls itself. InitDatabase fills the lookup lists
 * and subscribes to class-state changes; DeinitDatabase clears them and unsubscribes.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.control.AktenkreisControl;
import de.zenlatro.gui.control.DezernatParamControl;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.mail.MailHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Collection;
import java.util.Map;

import persistent.DezernatParam;
import persistent.IObjectInfo;
import persistent.QPtAktenNummernKreis;
import persistent.QPtBearbeiter;
import persistent.QPtDezernatVorlage;
import persistent.QPtReferatVorlage;
import persistent.dto.AkteDTO;
import persistent.dto.AkteDTOHelper;
import persistent.dto.ObjectDTO;

/**
 * Implements ICallbackListener so the client manager can report class-state changes. Only
 * OnClassStateChanged acts on them; the other callbacks are empty.
 */
public class AkteStammdatenPage extends Ui_AkteStammdatenPage implements ICallbackListener 

//---------------------------------------------------------------------------------------------------
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shown in the filing-mark label instead of a real mark when the record has been reactivated.
	 */
	static final String TEXT_REAKTIVIERT="Reaktiviert";
	/**
	 * Flag values of the deletion combo. SaveEditables stores true only when the selected flag
	 * equals FLAG_DSGVO_LÖSCHEN.
	 */
	private static final long FLAG_DSGVO_LÖSCHEN = 1;
	private static final long FLAG_DSGVO_NICHT_LÖSCHEN = 0;
	/**
	 * Flag values of the service-type combo. Only FLAG_INKASSODIENSTLEISTUNG is saved as true, and
	 * only it makes the difficulty combo visible.
	 */
	private static final long FLAG_RECHTSDIENSTLEISTUNG = 0;
	private static final long FLAG_INKASSODIENSTLEISTUNG = 1;
	/**
	 * Marks the "Mail des Unterzeichners" entry. Every other sender entry is appended with flag 0,
	 * so those entries differ only by text. Selecting this entry saves an empty sender string.
	 */
	private static final long FLAG_MAIL_AKTUELLER_BEARBEITER = -2;
	
	/**
	 * Collects the editable widgets registered in InitPage. ReadContent calls ResetAllEdit on it
	 * once all controls are filled.
	 */
	EingabeControl m_eingabeControl=new EingabeControl();

	ComboControl m_referatCombo=new ComboControl(fm_ReferatCombo);
	TextEditControl m_wegenEdit=new TextEditControl(fm_WegenEdit);
	ComboControl m_lagerortCombo=new ComboControl(fm_LagerortCombo);

	ComboControl m_mailAbsenderCombo = new ComboControl(fm_MailabsenderCombo);

	DezernatParamControl m_bearbeiterView=new DezernatParamControl(fm_BearbeiterView);
	MultiLineControl m_bemerkungEdit=new MultiLineControl(fm_BemerkungEdit);
	ButtonControl m_referatNeuButton=new ButtonControl(fm_ReferatNeuButton);

	TextEditControl m_bezeichnungEdit=new TextEditControl(fm_BezeichnungEdit);
	LabelControl m_anlageDatumEdit=new LabelControl(fm_AnlageDatumEdit);
	LabelControl m_angelegtVonEdit=new LabelControl(fm_AngelegtVonEdit);
	LabelControl m_aktenzeichenEdit=new LabelControl(fm_AktenzeichenEdit);
	LabelControl m_ablagezeichenEdit=new LabelControl(fm_AblagezeichenEdit);
	LabelControl m_ablagedatumEdit=new LabelControl(fm_AblagedatumEdit);
	LabelControl m_abgelegtVonEdit=new LabelControl(fm_AbgelegtVonEdit);

	LabelControl m_stundensatzHauptbearbeiterLabel=new LabelControl(fm_StundesatzHauptbearbeiterLabel);
	XWaehrungControl m_streitwertControl=new XWaehrungControl(fm_StreitwertCombo);
	
	/**
	 * A single control built over a stack, a label and a combo. It is read and set by file-circle
	 * number only.
	 */
	AktenkreisControl m_aktenkreisControl = new AktenkreisControl(fm_AktenkreisStack, fm_SingleAktenkreisLabel, fm_MultiAktenkreisCombo);
	
	CheckBoxControl m_zugriff_check=new CheckBoxControl(fm_ZugriffCheck);
	ComboControl m_DSGVOLöschenCombo = new ComboControl(fm_DSGCOLöschenCombo);
	XDatumControl m_DSGVOLöschDateControl = new XDatumControl(fm_DSGVOLöschDate);
	
	ComboControl m_inkasseRDGCombo = new ComboControl(fm_InkassoRDGCombo);
	ComboControl m_inkasseSchwierigkeitCombo = new ComboControl(fm_InkassoSchwierigkeitCombo);
	ButtonControl m_archiv_button=new ButtonControl(fm_ArchivButton);
	
	public AkteStammdatenPage(BrowseWidget parent) 
	//-----------------------------------------------------------
	{
		super(parent);
		InitPage();
	}

	/**
	 * Called once from the constructor. The strings passed to the Connect methods must match
	 * method names on this page or its base class, because the handlers are found by name.
	 */
	public void InitPage()
	//--------------------
	{
		m_eingabeControl.AddEditWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddEditWidget(fm_ReferatCombo);
		m_eingabeControl.AddEditWidget(fm_WegenEdit);
		m_eingabeControl.AddEditWidget(fm_LagerortCombo);
		m_eingabeControl.AddEditWidget(fm_StreitwertCombo);
		m_eingabeControl.AddEditWidget(fm_BearbeiterView);
		m_eingabeControl.AddEditWidget(fm_BemerkungEdit);
		m_eingabeControl.AddEditWidget(m_aktenkreisControl.GetEditComponent());
		
		// Reference data is not loaded yet; InitDatabase clears and fills both combos later.
		m_referatCombo.SetFirstItem();
		m_lagerortCombo.SetFirstItem();
		m_referatNeuButton.ConnectClicked(this,"OnReferatNeuClicked()");

		// The provisional amount in dispute uses the current country's currency.
		m_streitwertControl.SetWaehrungIso(LaenderInfo.GetCurrentWährungISO());

		m_bezeichnungEdit.ConnectTextEdited(this,"OnEditCommit");
		m_wegenEdit.ConnectTextEdited(this,"OnEditCommit");
		m_bemerkungEdit.ConnectTextEdited(this,"OnEditCommit");

		m_referatCombo.ConnectActivated(this,"OnChangeCommit");
		m_mailAbsenderCombo.ConnectActivated(this,"OnChangeCommit");
		m_lagerortCombo.ConnectActivated(this,"OnChangeCommit");
		m_zugriff_check.ConnectChecked(this,"OnChangeCommit");
		m_bearbeiterView.ConnectDataChanged(this,"OnChangeCommit",DezernatParam.class);

		m_streitwertControl.ConnectBetragChanged(this,"OnChangeCommit");
		m_aktenkreisControl.ConnectAktenkreisChanged(this,"OnAktenkreisChanged()");

		m_inkasseRDGCombo.AppendFlag(FLAG_RECHTSDIENSTLEISTUNG, "Rechtsdienstleistung");
		m_inkasseRDGCombo.AppendFlag(FLAG_INKASSODIENSTLEISTUNG,"Inkassodienstleistung");
		m_inkasseRDGCombo.ConnectActivated(this,"OnChangeCommit");
		// A second handler on the same signal keeps the difficulty combo's visibility in line with
		// the selected service type.
		m_inkasseRDGCombo.ConnectActivated(this,"OnCheckInkassoRDG()");

		// The flags 0 to 2 are saved back as an int by casting the selected flag in SaveEditables.
		m_inkasseSchwierigkeitCombo.AppendFlag(0, "Einfach (z.B. sofortige Zahlung)");
		m_inkasseSchwierigkeitCombo.AppendFlag(1, "Regelfall");
		m_inkasseSchwierigkeitCombo.AppendFlag(2, "Besondere Schwierigkeit");
		m_inkasseSchwierigkeitCombo.ConnectActivated(this,"OnChangeCommit");

		// The deletion date stays disabled and empty until a loaded DTO or a combo choice asks for
		// deletion.
		m_DSGVOLöschDateControl.SetEnabled(false);
		m_DSGVOLöschDateControl.Delete();
		
		m_DSGVOLöschenCombo.AppendFlag(FLAG_DSGVO_LÖSCHEN, "Löschen");
		m_DSGVOLöschenCombo.AppendFlag(FLAG_DSGVO_NICHT_LÖSCHEN, "Nicht löschen");

		m_DSGVOLöschenCombo.SetEnabled(true);

		// OnCheckDSGVO enables or clears the date and fills in a default. The edit commit is
		// connected to the same signal.
		m_DSGVOLöschenCombo.ConnectActivated(this,"OnCheckDSGVO()");
		m_DSGVOLöschenCombo.ConnectActivated(this,"OnEditCommit");

		m_DSGVOLöschDateControl.ConnectDatumChanged(this,"OnEditCommit");
		// Text shown while the date is deleted, meaning no deletion deadline.
		m_DSGVOLöschDateControl.SetEmptyText("Keine Frist");
		
		m_archiv_button.ConnectClicked(this, "OnArchivieren()");

		// Without these two calls OnUpdateDTO and OnCallbackDTO would never be triggered.
		ConnectUpdateDTO();
		ConnectCallbackDTO();		
	}
	
	@Override protected void OnUpdateBrowse() {}
		
	/**
	 * The sender list depends on the current DTO, so it is rebuilt on each valid update. The
	 * fields are refilled only while the page is active.
	 */
	@Override protected void OnUpdateDTO() 
	//-----------------------------------
	{
		if (ReadContentIfValid()) 
		{
			UI(()->MailAbsenderLesen());
			if (IsActive()) OnActivate();
		}
	}
	
	/**
	 * A server callback is handled exactly like a local DTO update.
	 */
	@Override
	protected void OnCallbackDTO()
	//----------------------------
	{
		OnUpdateDTO();
	}
	
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
	//-------------------------------------------------------
	{		
	}
	
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids)
	//--------------------------------------------------------
	{		
	}
	

	private void InitBearbeiter()
	//---------------------------
	{
		m_bearbeiterView.InitDezernate();
	}

	/**
	 * Rebuilds the sender combo. The signer entry always comes first, followed by one entry per
	 * name from the MailHelper map, with the mail address attached as extra data. The order of the
	 * later entries is whatever the map iteration yields.
	 */
	private void MailAbsenderLesen()
	//---------------------------
	{
		m_mailAbsenderCombo.Clear();
		m_mailAbsenderCombo.AppendFlag(FLAG_MAIL_AKTUELLER_BEARBEITER, "Mail des Unterzeichners");

		Map<String,String> name_adresse_mailmap = MailHelper.GetNameAdresseVorschlagFuerAkte(GetDTOBrowse());
		for (String mailname: name_adresse_mailmap.keySet())
		{
			String mailadresse = name_adresse_mailmap.get(mailname);
			m_mailAbsenderCombo.AppendFlag(0, mailname, mailadresse);
		}
	}

	/**
	 * Returns quietly when there is no browse, no DTO or invalid content. Otherwise the record is
	 * read on the UI thread via UI(...).
	 */
	@Override 
	protected void OnActivate()
	//-------------------------
	{
		if (GetBrowse() == null) return;
		if (GetDTOBrowse() == null) return;
	
		if (!ReadContentIfValid()) return;
		UI(()->ReadAkte());
	}

	/**
	 * Empty because all reading happens in ReadAkte and ReadContent.
	 */
	@Override protected void ReadEditables() {}

	
	/**
	 * Chooses among three record states. A filed record shows the archive button, disables the
	 * whole page and fills the filing labels. A reactivated record shows TEXT_REAKTIVIERT and
	 * empty date and user labels. Any other record clears all three labels. ReadContent then fills
	 * the editable fields.
	 */
	public void ReadAkte()
	//--------------------
	{
		if (m_content_helper.IsInvalid()) return;

		AkteDTO dto = m_content.GetAkteDTO();
		if (dto == null) return;

		m_nochange=true;

		// Binds the page's master data to the UID of the DTO being shown.
		this.SetStammdaten(dto.m_zenlatro_uid);

		m_aktenzeichenEdit.SetText(AkteDTOHelper.GetAktenzeichen(dto));

		m_anlageDatumEdit.SetText(StringHelper.datum_kurz(dto.m_anlage_datum));
		m_angelegtVonEdit.SetText(KanzleiDaten.GetBearbeiterName(dto.m_angelegt_von_uid));

		if (AkteDTOHelper.IsAbgelegt(dto))
		{
			m_archiv_button.SetVisible(true);
			this.setEnabled(false);
			
			m_ablagezeichenEdit.SetText(AkteDTOHelper.GetAblagezeichen(dto));
			m_ablagedatumEdit.SetText(StringHelper.datum_kurz(dto.m_ablageDatum));
			m_abgelegtVonEdit.SetText(KanzleiDaten.GetBearbeiterName(dto.m_abgelegt_von));
		}
		else if (AkteDTOHelper.IsReaktiviert(dto))
		{
			m_archiv_button.SetVisible(false);
			this.setEnabled(true);
			
			m_ablagezeichenEdit.SetText(TEXT_REAKTIVIERT);
			m_ablagedatumEdit.SetText("");
			m_abgelegtVonEdit.SetText("");
		}
		else
		{
			m_archiv_button.SetVisible(false);
			this.setEnabled(true);
			m_ablagezeichenEdit.SetText("");
			m_ablagedatumEdit.SetText("");
			m_abgelegtVonEdit.SetText("");
		}

		ReadContent(dto);
		m_nochange=false;
	}	

	/**
	 * Fills every editable control from the DTO, then runs the dependent handlers so the enabled
	 * and visible state matches the loaded flags.
	 */
	protected void ReadContent(AkteDTO dto)
	//-------------------------------------
	{
		m_nochange=true;

		// Supplies the per-object office-unit parameter list for the editor view below.
		IObjectInfo browse = ObjectInfoHelper.GetObject(dto);

		m_bezeichnungEdit.SetText(dto.m_inSachen);
		m_referatCombo.SetCurrentItemOrAddText(dto.m_referat);
		m_wegenEdit.SetText(dto.m_wegen);
		m_lagerortCombo.SetCurrentItemOrAddText(dto.m_lagerOrt);

		m_bemerkungEdit.SetTextRememberCaret(dto.m_notizen);
		m_stundensatzHauptbearbeiterLabel.SetText(GetStundensatzFuerHauptbearbeiterText());
		m_streitwertControl.SetBetrag(dto.m_vorläufiger_streitwert);
		m_aktenkreisControl.SetCurrentAktenkreisNummer(dto.m_aktenkreis_nummer);

		// The view is cleared, reloaded with this object's parameter list, and then the DTO's
		// stored selection is checked in it.
		m_bearbeiterView.ClearObjectSet(false);
		m_bearbeiterView.SetObjectList(KanzleiDaten.GetDerzernatParamList(browse));
		m_bearbeiterView.SetCheckObjectList(dto.m_bearbeiter_dezernat_list,true);

		m_zugriff_check.SetChecked(AkteDTOHelper.IsZugriffNurFürSachbearbeiter(dto));
		// Only the logged-in user whose UID equals the record's main user UID may change the
		// access restriction.
		m_zugriff_check.SetEnabled(Network.GetAnmeldeUID().equals(dto.m_hauptuser_uid));
		
		// When deletion is off, the date is cleared so the combo and the date cannot contradict
		// each other.
		if (dto.m_dsgvo_löschen)
		{
			m_DSGVOLöschenCombo.SetCurrentFlag(FLAG_DSGVO_LÖSCHEN);
			m_DSGVOLöschDateControl.SetDate(dto.m_dsgvo_löschdatum);
			m_DSGVOLöschDateControl.SetEnabled(true);
		}
		else
		{
			m_DSGVOLöschenCombo.SetCurrentFlag(FLAG_DSGVO_NICHT_LÖSCHEN);
			m_DSGVOLöschDateControl.SetEnabled(false);
			m_DSGVOLöschDateControl.Delete();
			
		}
	
		m_inkasseRDGCombo.SetCurrentFlag(AkteDTOHelper.IsInkasseDL(dto) ? FLAG_INKASSODIENSTLEISTUNG : FLAG_RECHTSDIENSTLEISTUNG);
		m_inkasseSchwierigkeitCombo.SetCurrentFlag(AkteDTOHelper.GetInkassoSchwierigkeit(dto));

		// OnCheckDSGVO may replace an unusable stored date with the default deadline.
		OnCheckDSGVO();
		OnCheckInkassoRDG();

		// Resets the edit state after programmatic filling, so the loaded values are the baseline.
		m_eingabeControl.ResetAllEdit();
		m_nochange=false;
		
		// An empty stored suggestion maps to the signer entry. Any other value is selected by its
		// text. This mirrors SaveEditables, which saves the signer entry as an empty string.
		String mail_absender_vorschlag = AkteDTOHelper.GetMailAbsenderVorschlag(dto);
		if (mail_absender_vorschlag.isEmpty()) 
		{
			m_mailAbsenderCombo.SetCurrentFlag(FLAG_MAIL_AKTUELLER_BEARBEITER);
		}
		else
		{
			m_mailAbsenderCombo.SetCurrentFlagText(mail_absender_vorschlag);
		}
	}

	/**
	 * Returns without writing when no master-data object exists. Otherwise it writes each
	 * control's value under its numeric key.
	 */
	@Override
	protected void SaveEditables() throws Exception
	//---------------------------------------------
	{
		IObjectInfo browse = GetStammdatenBrowse();
		if (browse == null) return;

		browse.SetDaten(9110, m_bezeichnungEdit.GetText());
		// Combo texts are trimmed before storing; free-text fields are stored as typed.
		browse.SetDaten(9113, m_referatCombo.GetCurrentItemText().trim());
		browse.SetDaten(9112, m_wegenEdit.GetText());
		browse.SetDaten(9111, m_lagerortCombo.GetCurrentItemText().trim());
		browse.SetDaten(9115, m_bemerkungEdit.GetText());
		browse.SetDaten(9106, new DataInfo(m_bearbeiterView.GetBearbeiterFurTyp(100)));
		browse.SetDaten(9107, new DataInfo(m_bearbeiterView.GetBearbeiterFurTyp(100)));
		browse.SetDaten(9137, new DataInfo(m_bearbeiterView.GetCheckedList()));
		browse.SetDaten(9141, m_streitwertControl.GetBetrag());
		browse.SetDaten(9153, m_aktenkreisControl.GetAktenkreisNummer());
		browse.SetDaten(9168, m_zugriff_check.IsChecked());
		// A changed office unit also posts a message on the object.
		if (m_referatCombo.IsModified()) browse.SetMessage(4924);
		
		browse.SetDaten(9171, m_inkasseRDGCombo.GetCurrentFlag() == FLAG_INKASSODIENSTLEISTUNG);
		browse.SetDaten(9172, (int) m_inkasseSchwierigkeitCombo.GetCurrentFlag());
		

		// A deleted date is not written, so the stored date is left as it was. The deletion flag
		// below is written in every case.
		if (!m_DSGVOLöschDateControl.IsDeleted()) browse.SetDaten(5729,m_DSGVOLöschDateControl.GetDate());
		browse.SetDaten(5728, m_DSGVOLöschenCombo.GetCurrentFlag()==FLAG_DSGVO_LÖSCHEN);
		
		if (m_mailAbsenderCombo.GetCurrentFlag() == FLAG_MAIL_AKTUELLER_BEARBEITER)
		{
			browse.SetDaten(9173, "");
		}
		else
		{
			String mail_absender = m_mailAbsenderCombo.GetCurrentFlagText();
			browse.SetDaten(9173, mail_absender);
		}
	}

	/**
	 * Builds "<amount> <currency> für <name>" from the record's hourly rate, the current currency
	 * name and the main user's name. Returns an empty string when no DTO is loaded.
	 */
	private String GetStundensatzFuerHauptbearbeiterText()
	//----------------------------------------------------
	{
		AkteDTO dto = m_content.GetAkteDTO();
		if (dto==null) return "";

		long stundensatz = AkteDTOHelper.GetStundensatz(dto);
		String hauptbearbeiter_name = KanzleiDaten.GetBearbeiterName(dto.m_hauptuser_uid);
		String währung = LaenderInfo.CurrentWährung();
		return String.format("%s %s für %s",StringHelper.Betrag(stundensatz),währung,hauptbearbeiter_name);
	}
	
	
	/**
	 * Builds the yes/no question shown before moving a record to another file circle. The default
	 * text says the file-number format stays the same. It is replaced when the old circle exists
	 * and its flag differs from the new circle's flag. Button1 is "Wechseln".
	 */
	protected static MessageInfo me_aktenkreis_change(int alte_kreis_nummer, int neue_kreis_nummer)
	//----------------------------------------------------------------------------------------------
	{
		String hinweis = "<p>Bitte beachten Sie, dass bei einem Wechsel des Aktenkreises die Akte nur noch in dem neuen Aktenkreis zu finden ist. </p>"
				+ "<p style=\"margin-top:6px;\">Das <span style=\"color:#304090;font-weight:bold;\">Aktenzeichenformat </span>bleibt bei diesem Wechsel <span style=\"color:#304090;font-weight:bold;\">unverändert. </span> </p>"
				+ "<p style=\"margin-top:6px;\">Möchten Sie den Aktenkreis wechseln und die Akte in den neuen Aktenkreis überführen</p>";

		IObjectInfo alter_aktenkreis =Network.GetClientManager().GetAktenkreis(alte_kreis_nummer);		
		IObjectInfo neuer_aktenkreis =Network.GetClientManager().GetAktenkreis(neue_kreis_nummer);
		
		// 13402: Aktenzeichenformat des Aktenkreises
		if (alter_aktenkreis!=null && alter_aktenkreis.GetDatenBool(13402) != neuer_aktenkreis.GetDatenBool(13402))
		{
			hinweis = "<p>Bitte beachten Sie, dass bei einem Wechsel des Aktenkreises die Akte nur noch in dem neuen Aktenkreis zu finden ist. </p>"
					+ "<p style=\"margin-top:6px;\">Das <span style=\"color:#304090;font-weight:bold;\">Aktenzeichenformat ändert sich</span>, "
							+ "weil die Aktenkreise unterschiedliche Aktenzeichenformate unterstützen</p>"
					+ "<p style=\"margin-top:6px;\">Möchten Sie den Aktenkreis wechseln und die Akte in den neuen Aktenkreis überführen</p>";
		}

		MessageInfo me = new MessageInfo("Aktenkreis wechseln",hinweis, "Wechseln","Beibehalten", Modus.Frage);
		me.SetExtraSize(40);
		return me;
	}
	
	/**
	 * Compares the DTO's stored circle number with the control's current one, so choosing the
	 * stored circle again does nothing. On confirmation the change is committed. Otherwise the
	 * control is set back to the stored number under m_nochange.
	 */
	public void OnAktenkreisChanged()
	//---------------------------------------
	{
		AkteDTO dto = m_content.GetAkteDTO();
		if (dto == null) return;
		
		int alter_kreis = dto.m_aktenkreis_nummer;
		int neuer_kreis = m_aktenkreisControl.GetAktenkreisNummer();

		if (alter_kreis == neuer_kreis) return;

		if (SwingMessageDialog.Do(me_aktenkreis_change(alter_kreis, neuer_kreis)) == Ergebnis.Button1)
		{
			this.OnChangeCommit();
		}
		else
		{
			m_nochange = true;
			m_aktenkreisControl.SetCurrentAktenkreisNummer(alter_kreis);
			m_nochange = false;
		}
	}

	public void OnStammdatenClicked()
	//------------------------------
	{
		if (GetDTOBrowse() != null) GetDTOBrowse().SetLocalMessage(12619);
	}
	public void OnAblageClicked()
	//---------------------------
	{
		if (GetDTOBrowse() != null) GetDTOBrowse().SetLocalMessage(12618);
	}
	/**
	 * Does nothing without a browse DTO or when creating the template yields null. Otherwise it
	 * reloads the office-unit combo, selects the new entry, commits and ends the transaction at
	 * once.
	 */
	public void OnReferatNeuClicked()
	//-------------------------------
	{
		if (GetDTOBrowse()==null) return;

		IObjectInfo referatinfo=VorlagenVerwaltung.NeueReferatVorlageExtern(LaenderInfo.GetCurrentLandISO());
		if (referatinfo!=null)
		{
			m_referatCombo.Clear();
			KanzleiDaten.FillAktenReferate(m_referatCombo);
			m_referatCombo.SetCurrentObject(referatinfo);

			this.OnChangeCommit();
			this.SaveBrowseEndTransaction();
		}
	}

	/**
	 * Delegates to InitLanguage, which has no body, so a language change updates nothing here.
	 */
	@Override public void languageChange() 
	//-------------------------------------
	{
		InitLanguage();	
	}

	private void InitLanguage() 	
	//----------------------------------
	{


	}

	/**
	 * Each branch matches one class name. Several branches can run for one notification when the
	 * collection holds several names.
	 */
	public void OnSystemDataChanged(Collection<String> klasse)
	//--------------------------------------------------------
	{
		if (ListHelper.IsMatch(klasse,QPtReferatVorlage.class.getName()))
		{			
			// The current selection is kept across the refill, by object for office units and by
			// number for file circles below.
			IObjectInfo referat = m_referatCombo.GetCurrentInfo();
			m_referatCombo.Clear();
			KanzleiDaten.FillAktenReferate(m_referatCombo);
			m_referatCombo.SetCurrentObject(referat);
		}

		if (ListHelper.IsMatch(klasse,QPtBearbeiter.class.getName())) 
		{
			this.InitBearbeiter();
		}

		if (ListHelper.IsMatch(klasse,QPtAktenNummernKreis.class.getName())) 
		{
			int aktenkreis_nr = m_aktenkreisControl.GetAktenkreisNummer();
			m_aktenkreisControl.Clear();
			m_aktenkreisControl.SetAktenkreisList(KanzleiDaten.GetAktenkreisList(),false);
			m_aktenkreisControl.SetCurrentAktenkreisNummer(aktenkreis_nr);
		}

		if (ListHelper.IsMatch(klasse,QPtDezernatVorlage.class.getName())) 
		{
			m_bearbeiterView.InitDezernate();
		}	
	}
	
	/**
	 * Shows the difficulty combo only when the debt-collection service type is selected.
	 */
	public void OnCheckInkassoRDG()
	//-----------------------------
	{
		m_inkasseSchwierigkeitCombo.SetVisible(m_inkasseRDGCombo.GetCurrentFlag() == FLAG_INKASSODIENSTLEISTUNG);
	}
	
	/**
	 * Does nothing without a DTO. Choosing "Löschen" enables the date and reloads the DTO's stored
	 * date. If that date is undefined or at a start or end of time, it uses a default instead. For
	 * a current year Y the default is the end of year Y+10 plus one day. Any other choice disables
	 * and clears the date.
	 */
	public void OnCheckDSGVO()
	//-------------------------
	{
		AkteDTO dto = m_content.GetAkteDTO();
		if (dto == null) return;

		if (m_DSGVOLöschenCombo.GetCurrentFlag()== FLAG_DSGVO_LÖSCHEN)
		{
			m_DSGVOLöschDateControl.SetEnabled(true);
			m_DSGVOLöschDateControl.SetDate(dto.m_dsgvo_löschdatum);
			MyCalendar date = m_DSGVOLöschDateControl.GetMyDate();
			if (date.IsUndefined() || date.IsZeitEnde() || date.IsZeitAnfang())	m_DSGVOLöschDateControl.SetDate(new MyCalendar().AddYears(10).JahrEnde().AddDays(1));
		}
		else
		{
			m_DSGVOLöschDateControl.SetEnabled(false);
			m_DSGVOLöschDateControl.Delete();
			
		}
	}
	
	/**
	 * Asks before archiving the current browse DTO; the dialog and the archiving are handled by
	 * AktenVerwaltung.
	 */
	public void OnArchivieren()
	//-------------------------
	{
		AktenVerwaltung.AkteArchivierenNachfrage(GetDTOBrowse());
	}

	/**
	 * Enabling is handled directly by setEnabled in ReadAkte instead.
	 */
	@Override protected void SetPageEnabled(boolean enable)
	{
		//nothing to do
	}
	
	/**
	 * Fills the lookup lists under m_nochange, then subscribes to the four classes that
	 * OnSystemDataChanged handles.
	 */
	@Override
	public void InitDatabase()
	//------------------------
	{
		m_nochange = true;
		this.InitBearbeiter();
		m_referatCombo.Clear();
		m_lagerortCombo.Clear();
		KanzleiDaten.FillAktenReferate(m_referatCombo);
		KanzleiDaten.FillLagerort(m_lagerortCombo);
		m_aktenkreisControl.SetAktenkreisList(KanzleiDaten.GetAktenkreisList(),false);
		m_nochange = false;

		Network.GetClientManager().ConnectClassStateChanged(this, new Class[] {QPtReferatVorlage.class});
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[] {QPtBearbeiter.class});
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[] {QPtAktenNummernKreis.class});
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[] {QPtDezernatVorlage.class});

	}

	/**
	 * Notifications are passed to SwingBasic.Run rather than handled in the calling thread.
	 */
	@Override
	public void OnClassStateChanged(Collection<String> klasse)
	//--------------------------------------------------------
	{
		SwingBasic.Run(()->OnSystemDataChanged(klasse));
	}
	@Override public void OnObjectStateChanged(Collection<ZenlatroUID> uid) {}
	@Override public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {}
	@Override public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) {}
	@Override public void OnCallbackMessage(Collection<String> lock_list) {}

	/**
	 * Reverses InitDatabase: it deactivates the page, clears its content and lists, and
	 * unsubscribes from the client manager.
	 */
	@Override
	public void DeinitDatabase()
	//--------------------------
	{
		this.OnDeactivate();
		this.ClearContent();
		
		m_bearbeiterView.ClearAll();
		m_referatCombo.Clear();
		m_lagerortCombo.Clear();
		m_aktenkreisControl.Clear();
		
		Network.GetClientManager().Disconnect(this);
	}
	
	@Override
	public void ClearContent()
	//------------------------
	{
		super.ClearContent();
	}
	
}
