/*
 * Lets the user create or edit a task (Aufgabe) in a dialog and writes the result back to the
 * task's DTO. The constructor wires every control to handlers and prepares an empty task.
 * SetBrowse or SetNoBrowse then set up a new task, while SetAufgabeInfo or SetAufgabeDto load an
 * existing one. ReadAufgabeDTO and GetAufgabeInfo copy the edited values back. CheckStatus and
 * CheckButtons recompute visibility and enabled state after each change. An optional linked
 * content object is kept in m_link and shown by CheckLinkDisplay.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FeiertagsHelperDE;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.ObjectHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.TerminVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XTimeSpinnerControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.dto.AufgabeDTO;

/**
 * The fm_ components wrapped by the control fields below are inherited from Ui_AufgabeDialog, as
 * is m_akte_oder_person, the file, folder or person the task belongs to.
 */
public class AufgabeDialog extends Ui_AufgabeDialog
{
	private static final long serialVersionUID = 1L;
	private final String TEXT_AUFGABE_BEARBEITEN = "Aufgabe bearbeiten";

	static int FLAG_KEIN_BEARBEITER = 123;
	String m_titel_text = "";
	SwingHilfe m_hilfe = new SwingHilfe();

	/**
	 * Groups the four edit widgets added in the constructor and reports their changes to
	 * OnPageChanged; ResetAllEdit is called after loading so that the loaded values do not count
	 * as user edits.
	 */
	EingabeControl m_eingabeControl = new EingabeControl();

	LabelControl m_zuordnungLabel = new LabelControl(fm_ZuordnungLabel);
	LabelControl m_zuordnungHinweisLabel = new LabelControl(fm_ZuordnungHinweisLabel);
	LabelControl m_bearbeiterDatumLabel = new LabelControl(fm_BearbeiterDatumLabel);
	ComboControl m_bearbeiterCombo = new ComboControl(fm_BestimmtFuer);
	XDatumControl m_ausgeführt_am = new XDatumControl(fm_AusgefuehrtAmCombo);
	XDatumControl m_erledigt_am = new XDatumControl(fm_ErledigtAmCombo);
	CheckBoxControl m_ausgeführt_check = new CheckBoxControl(fm_AusfuehrenButton);
	XDatumControl m_ausführen_am = new XDatumControl(fm_AusfuehrenAmCombo);
	XTimeSpinnerControl m_uhrzeit_control = new XTimeSpinnerControl(fm_UhrzeitSpin);
	TextEditControl m_kurzBemerkung = new TextEditControl(fm_KurzBemerkung);
	MultiLineControl m_inhaltEdit = new MultiLineControl(fm_InhaltEdit);
	ButtonControl m_speichernButton = new ButtonControl(fm_SpeichernButton);
	CheckBoxControl m_erledigt_check = new CheckBoxControl(fm_ErledigenButton);
	ButtonControl m_abbruchButton = new ButtonControl(fm_AbbruchButton);
	ButtonControl m_verbindenButton = new ButtonControl(fm_VerbindenButton);
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	LabelControl m_ausführen_am_label = new LabelControl(fm_AusgefuehrtAmLabel);
	LabelControl m_erledigt_am_label = new LabelControl(fm_ErledigtAmLabel);
	LabelControl m_ausführen_label = new LabelControl(fm_AusfuehrenLabel);
	LabelControl m_empfänger_label = new LabelControl(fm_EmpfaengerLabel);
	LabelControl m_aufgabe_label = new LabelControl(fm_AufgabeLabel);
	ComboControl m_caldavSync_combo = new ComboControl(fm_caldavSyncComboBox);
	ButtonControl m_linkLabel = new ButtonControl(fm_LinkLabel);
	ComponentControl m_linkPanel = new ComponentControl(fm_LinkPanel);
	LabelControl m_linkHinweisLabel = new LabelControl(fm_LinkHinweisLabel);

	/**
	 * m_aufgabe is the task being edited and stays null for a new task; m_link is the attached
	 * content object, or null when nothing is attached.
	 */
	IObjectInfo m_aufgabe = null;
	IObjectInfo m_link = null;

	/**
	 * Once set by SetNoLink, this flag makes CheckLinkDisplay hide the whole link area whatever
	 * m_link holds; nothing resets it.
	 */
	private boolean m_no_link = false;
	/**
	 * True from the end of the constructor until SetAufgabeDto runs; while true, ReadAufgabeDTO
	 * stores the chosen sync mode in LocalConfig.
	 */
	private boolean m_neue_aufgabe = false;

	public AufgabeDialog()
	{
		SetFrameTitel(TEXT_AUFGABE_BEARBEITEN);
		
		// Zuordnung Hinweis
		m_zuordnungLabel.SetText("Aufgabe ohne Zuordnung");

		// Bearbeiter
		m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());

		// Only these four widgets feed m_eingabeControl; the other controls report changes through
		// their own connections below.
		m_eingabeControl.AddEditWidget(m_bearbeiterCombo.GetComponent());
		m_eingabeControl.AddEditWidget(m_kurzBemerkung.GetComponent());
		m_eingabeControl.AddEditWidget(m_inhaltEdit.GetComponent());
		m_eingabeControl.AddEditWidget(m_ausführen_am.GetComponent());
		
		// Defaults to the logged-in user and today; SetAufgabeDto replaces this with the creator
		// and the creation date.
		SetBearbeiterDatumLabel(Network.GetAnmeldeName(), MyCalendar.currentDate().GetDatumKurz());
		
		m_bearbeiterCombo.SetTextFlag(17622);
		// connections
		m_erledigt_check.ConnectChecked(this, "OnErledigtClicked()");
		m_ausgeführt_check.ConnectChecked(this, "OnAusfuehrenClicked()");
		m_bearbeiterCombo.ConnectActivated(this, "CheckStatus()");
		// Activating the combo both re-runs CheckStatus and reloads the avatar of the newly chosen
		// person.
		m_bearbeiterCombo.ConnectActivated(()-> ReadAvatar());
		
		m_eingabeControl.Connect(this, "OnPageChanged()");
		m_kurzBemerkung.ConnectTextEdited(this, "OnPageChanged()");
		m_inhaltEdit.ConnectTextEdited(this, "OnInhaltChanged()");
		m_caldavSync_combo.ConnectActivated(this, "OnPageChanged()");
		m_uhrzeit_control.ConnectChanged(this, "OnPageChanged()");

		m_abbruchButton.ConnectClicked(this, "Reject()");

		m_speichernButton.ConnectClicked(this, "OnEintragen()");
		m_verbindenButton.ConnectClicked(this, "OnVerbindenLoesenClicked()");
		m_linkLabel.ConnectClicked(this, "OnLinkOeffnen()");

		m_ausführen_am.ConnectDatumChanged(this, "OnPageChanged()");
		m_erledigt_am.ConnectDatumChanged(this, "OnPageChanged()");
		m_ausgeführt_am.ConnectDatumChanged(this, "OnPageChanged()");

		m_ausgeführt_am.SetEditable(true);
		m_erledigt_am.SetEditable(true);

		m_caldavSync_combo.AppendFlag(0L, "Keine");
		m_caldavSync_combo.AppendFlag(1L, "Nur zum Endgerät");
		m_caldavSync_combo.AppendFlag(2L, "Beide Richtungen");
		// The stored last sync choice is checked against the allowed set {0, 1, 2}, which matches
		// the three flags just appended.
		int last_sync = (Integer) ObjectHelper.GetValidValue(LocalConfig.GetLastSync(), new Integer[]{0, 1, 2});
		m_caldavSync_combo.SetCurrentFlag(last_sync);

		WidgetHelper.Center(GetParent());

		// hilfe
		m_hilfe.SetHilfeParam("Hilfe zum Aufgaben Dialog", "Erläuterung zum dem Dialog, mit dem Aufgaben neu angelegt und bearbeitet werden können. ", "Aufgabe.Dialog", m_hilfeButton);

		// CheckStatus sets captions and editability first; CheckButtons then disables saving,
		// because the short remark is still empty.
		CheckStatus();
		CheckButtons();
		m_eingabeControl.SetIgnore(true);
		
		SetActiveDefaultButton(fm_SpeichernButton);
		SetToolbarHeight(38);
		
		// At this point m_link is null, so the button reads "Verbinden" and the link panel stays
		// hidden.
		CheckLinkDisplay();
		
		m_neue_aufgabe = true;
	}

	/**
	 * Shows the avatar of whoever is selected in the person combo at PI_22 size; called after
	 * combo activation, SetBrowse and SetAufgabeDto.
	 */
	private void ReadAvatar() 
	{
	    IObjectInfo bearbeiter = m_bearbeiterCombo.GetCurrentInfo();
	    SetImage(AvatarHelper.GetAvatar(bearbeiter, SwingSizeHelper.PI_22));
	}

	private void SetBearbeiterDatumLabel(String name, String datum) 
	{
		m_bearbeiterDatumLabel.SetText(String.format("%s am %s", name, datum));		
	}
	
	public void OnPageFirstActivate()
	{
	}

	/**
	 * Prepares a new task for the given file or person; with null, only the execution date, status
	 * and edit state are reset, and the assignment label keeps its previous text.
	 */
	public void SetBrowse(IObjectInfo browseInfo)
	{
		m_akte_oder_person = browseInfo;
		if (browseInfo != null)
		{
			// Runs before SetCurrentObject, so that a person listed only on this file is already
			// in the combo when it is preselected.
			AddWeitereBearbeiter(m_akte_oder_person);
			m_bearbeiterCombo.SetCurrentObject(browseInfo.GetDatenObject(9607));
			SetZuordnung(browseInfo.GetItemText(5614));
		}
		m_ausführen_am.SetDate(TerminVerwaltungCore.GetCurrentDate().GetDate());
		CheckStatus();
		m_eingabeControl.ResetAllEdit();
		// Saving stays off until an edit triggers CheckButtons through OnPageChanged or
		// OnInhaltChanged.
		m_speichernButton.SetEnabled(false);
		ReadAvatar();
	}

	public void SetZuordnung(String browse_text)
	{
		// Text is cut to 40 characters; when there is no assigned object, the hint label keeps its
		// current text.
		m_zuordnungLabel.SetText(StringHelper.TextBegrenzen(browse_text, 40));
		if (m_akte_oder_person == null)
			return;
		if (m_akte_oder_person.IsOrdner())
		{
			m_zuordnungHinweisLabel.SetText("Ordner:");
		}
		else if (m_akte_oder_person.IsPerson())
		{
			m_zuordnungHinweisLabel.SetText("Person:");
		}
		else
			m_zuordnungHinweisLabel.SetText("Akte:");
	}

	/**
	 * Same reset as SetBrowse(null), but it also sets the assignment label to the no-assignment
	 * text and does not reload the avatar.
	 */
	public void SetNoBrowse()
	{
		SetZuordnung("Aufgabe ohne Zuordnung");
		m_ausführen_am.SetDate(TerminVerwaltungCore.GetCurrentDate().GetDate());
		CheckStatus();
		m_eingabeControl.ResetAllEdit();
		m_speichernButton.SetEnabled(false);
	}
	
	public void SetAufgabeInfo(IObjectInfo aufgabe)
	{
		if (aufgabe == null)
			return;
		// The DTO is cast without a check, so the object must carry an AufgabeDTO.
		AufgabeDTO aufgabe_dto = (AufgabeDTO)aufgabe.GetDTO();
		SetAufgabeDto(aufgabe_dto);
	}

	public void SetAufgabeDto(AufgabeDTO aufgabe_dto)
	{
		// Ab jetzt keine neue Aufgabe mehr!
		m_neue_aufgabe = false;
		// From here on the dialog edits an existing task, so ReadAufgabeDTO no longer writes the
		// sync choice to LocalConfig.
		m_aufgabe = ObjectInfoHelper.GetObject(aufgabe_dto);
		m_akte_oder_person =  ObjectInfoHelper.GetObject(aufgabe_dto.m_browse_uid);
		if (m_akte_oder_person != null)
		{
			AddWeitereBearbeiter(m_akte_oder_person);
			SetZuordnung(m_akte_oder_person.GetItemText(5650));
		}
		else
			SetZuordnung("Aufgabe ohne Zuordnung");
		
		SetBearbeiterDatumLabel(KanzleiDaten.GetBearbeiterName(aufgabe_dto.m_angelegt_von_uid), 
				new MyCalendar(aufgabe_dto.m_anlage_datum).GetDatumKurz());
		// One timestamp holds both date and time; it is split into the time spinner (seconds
		// forced to 0) and the date control, and GetAufgabeDatumZeit joins them again.
		MyCalendar date_time = new MyCalendar(aufgabe_dto.m_ausführenAm);
		m_uhrzeit_control.SetTime(date_time.GetHour(), date_time.GetMinute(), 0);
		m_ausführen_am.SetDate(date_time.GetDate());

		m_kurzBemerkung.SetText(aufgabe_dto.m_kurzBemerkung);

		// The stored remark is shown as plain text; ReadAufgabeDTO writes the editor text back
		// unchanged.
		m_inhaltEdit.SetText(HtmlHelper.GetPlainText(aufgabe_dto.m_bemerkung));

		m_erledigt_check.SetChecked(aufgabe_dto.m_erledigt);
		m_erledigt_am.SetDate(aufgabe_dto.m_erledigtAm);
		// Marking the date modified when the box is checked keeps OnErledigtClicked from
		// overwriting it with today: unchecking and rechecking a finished task keeps its stored
		// date.
		m_erledigt_am.SetModified(m_erledigt_check.IsChecked());

		m_ausgeführt_check.SetChecked(aufgabe_dto.m_ausgeführt);
		m_ausgeführt_am.SetDate(aufgabe_dto.m_ausgeführtAm);
		m_ausgeführt_am.SetModified(m_ausgeführt_check.IsChecked());

		IObjectInfo bearbeiterInfo = Network.FromUID(aufgabe_dto.m_bestimmtFuer);
		m_bearbeiterCombo.SetCurrentObject(bearbeiterInfo);
		
		ConnectDrucken(this, "OnDruckenClicked()");

		// abhängige Felder
		CheckStatus();
		CheckButtons();

		// Clears edit tracking after all fields are filled, so loading does not count as a change.
		m_eingabeControl.ResetAllEdit();
		
		m_link = Network.FromUID(aufgabe_dto.m_target_uid);
		m_caldavSync_combo.SetCurrentFlag(aufgabe_dto.m_caldav_sync_flag);
		
		// Runs after CheckStatus, so it overrides any enabling done by BearbeitenZulassen when the
		// rule forbids editing.
		if (m_aufgabe != null && !m_aufgabe.CheckRuleBearbeiten())
		{
			// controls ausgrauen
			m_erledigt_check.SetEnabled(false);
			m_ausgeführt_check.SetEnabled(false);
			m_speichernButton.SetEnabled(false);
			m_ausgeführt_am.SetEnabled(false);
			m_erledigt_am.SetEnabled(false);
			m_kurzBemerkung.SetEnabled(false);
			m_inhaltEdit.SetEnabled(false);
			m_ausführen_am.SetEnabled(false);
			m_bearbeiterCombo.SetEnabled(false);
			m_uhrzeit_control.SetEnabled(false);
			m_caldavSync_combo.SetEnabled(false);
			m_verbindenButton.SetEnabled(false);
		}
		m_speichernButton.SetText("Übernehmen");
		m_abbruchButton.SetText("Verwerfen");
		
		m_eingabeControl.SetIgnore(false);
		// Disabled again because CheckButtons above enables it whenever the short remark is not
		// blank; the next edit re-evaluates it.
		m_speichernButton.SetEnabled(false);
		
		CheckLinkDisplay();
		
		ReadAvatar();
	}

	/**
	 * Three display states: link area hidden entirely, no link (button "Verbinden", panel hidden),
	 * or link present (button "Lösen", panel showing the link's text).
	 */
	private void CheckLinkDisplay()
	{
		if (m_no_link)
		{
			m_verbindenButton.SetVisible(false);
			m_linkPanel.SetVisible(false);
			m_linkHinweisLabel.SetVisible(false);
		}
		else if (m_link == null)
		{
			m_verbindenButton.SetText("Verbinden");
			m_linkPanel.SetVisible(false);
			m_linkHinweisLabel.SetVisible(false);
		}
		else
		{
			m_verbindenButton.SetText("Lösen");
			m_linkPanel.SetVisible(true);
			m_linkHinweisLabel.SetVisible(true);
			m_linkLabel.SetToolTip(m_link.GetItemText(5650));
			m_linkLabel.SetText(m_link.GetItemText(5650));
		}
	}

	/**
	 * Combines the day from the date control with the time of day from the spinner; for example, a
	 * chosen day with the spinner at 14:30 yields that day at 14:30.
	 */
	protected MyCalendar GetAufgabeDatumZeit()
	{
		MyCalendar terminzeit = new MyCalendar(m_ausführen_am.GetDate());;
		terminzeit.SetOnlyTime(m_uhrzeit_control.GetCurrentDate().getTime());
		return terminzeit;
	}

	/**
	 * Overwrites the dialog-controlled fields of the given DTO in place; the assignment, creator
	 * and creation date are left untouched.
	 */
	public void ReadAufgabeDTO(AufgabeDTO dto)
	{
		GetAufgabeDatumZeit();
		dto.m_erledigt = m_erledigt_check.IsChecked();
		dto.m_erledigtAm = m_erledigt_am.GetDate();
	
		dto.m_ausgeführt = m_ausgeführt_check.IsChecked();
		dto.m_ausgeführtAm = m_ausgeführt_am.GetDate();
		
		dto.m_kurzBemerkung = m_kurzBemerkung.GetText();
		dto.m_bemerkung = m_inhaltEdit.GetText();
		dto.m_bestimmtFuer = ObjectInfoHelper.GetZenlatroUID(m_bearbeiterCombo.GetCurrentObject());
		dto.m_ausführenAm = GetAufgabeDatumZeit().GetDate();
		dto.m_target_uid = ObjectInfoHelper.GetZenlatroUID(m_link);
		dto.m_caldav_sync_flag = (int) m_caldavSync_combo.GetCurrentFlag();
		// letzte Einstellung übernehmen - für eine neue Aufgabe!
		if (m_neue_aufgabe)
			LocalConfig.SetLastSync((int) m_caldavSync_combo.GetCurrentFlag());
	}

	/**
	 * Round trip on the task's own DTO: it is read, filled from the dialog and set back; null is
	 * ignored.
	 */
	public void GetAufgabeInfo(IObjectInfo aufgabe) throws Exception
	{
		if (aufgabe == null)
			return;

		AufgabeDTO dto = (AufgabeDTO)aufgabe.GetDTO();
		ReadAufgabeDTO(dto);
		aufgabe.SetDTO(dto);
	}

	/**
	 * Each checkbox shows its date field and label only while checked and changes its caption;
	 * text fields stay editable only while neither box is checked.
	 */
	public void CheckStatus()
	{
		// Prüfung für
		// a) das "Ausgeführt am" Datum
		// b) Button OnAusfuehrenClicked für ausgef. am/erle. am
		if(m_ausgeführt_check.IsChecked())
		{
			m_ausgeführt_am.SetVisible(true);
			m_ausführen_am_label.SetVisible(true);
			m_ausgeführt_check.SetText("Ausgeführt am:");
		}
		else
		{
			m_ausgeführt_am.SetVisible(false);		
			m_ausführen_am_label.SetVisible(false);
			m_ausgeführt_check.SetText("Ausgeführt");
		}
		
		// Erledigt oder hinfällig?
		if(m_erledigt_check.IsChecked())
		{
			m_erledigt_am.SetVisible(true);
			m_erledigt_am_label.SetVisible(true);
			m_erledigt_check.SetText("Hinfällig am:");
		}
		else
		{
			m_erledigt_am.SetVisible(false);
			m_erledigt_am_label.SetVisible(false);
			m_erledigt_check.SetText("Hinfällig");
		}
		BearbeitenZulassen((! m_erledigt_check.IsChecked()) && (! m_ausgeführt_check.IsChecked()));
	}

	public void OnInhaltChanged()
	{
			// Allgemeine Verfügbarkeit Evaluieren
			CheckButtons();
	}


	/**
	 * All three controls depend on the trimmed short remark, so a remark of only spaces disables
	 * saving and both status boxes.
	 */
	public void CheckButtons()
	{
		m_speichernButton.SetEnabled(!m_kurzBemerkung.GetText().trim().isEmpty());
		m_ausgeführt_check.SetEnabled(!m_kurzBemerkung.GetText().trim().isEmpty());
		m_erledigt_check.SetEnabled(!m_kurzBemerkung.GetText().trim().isEmpty());
	}

	/**
	 * Makes "Ausgeführt" and "Hinfällig" exclusive by unchecking the other box, and fills in today
	 * only if the date was never set or edited.
	 */
	public void OnAusfuehrenClicked()
	{
		// Setze Datum für Ausgeführt am
        boolean ausgeführt = m_ausgeführt_check.IsChecked();
        if (ausgeführt)
        {
    		m_erledigt_check.SetChecked(false);
        	// Gabs schon Aktionen auf den Daten? Wenn nicht, dann heute setzen. 
        	if (!m_ausgeführt_am.IsModified())
        		m_ausgeführt_am.SetDate(MyCalendar.currentDateTime().GetDate());
        }
		CheckStatus();
		OnPageChanged();
	}

	/**
	 * Mirror of OnAusfuehrenClicked for the "Hinfällig" box and its date.
	 */
	public void OnErledigtClicked()
	{
		boolean erledigt = m_erledigt_check.IsChecked();
        // Setze Datum für Hinfällig am
        if (erledigt)
        {
    		m_ausgeführt_check.SetChecked(false);
        	// Gabs schon Aktionen auf den Daten? Wenn nicht, dann heute setzen. 
        	if (!m_erledigt_am.IsModified())
        		m_erledigt_am.SetDate(MyCalendar.currentDateTime().GetDate());
        }	
		CheckStatus();
		OnPageChanged();
	}
	
	/**
	 * The button toggles: with a link it detaches it, otherwise it opens the selection; either way
	 * the page is marked changed.
	 */
	public void OnVerbindenLoesenClicked()
	{
		if (m_link != null)
			OnLoesen();
		else
			OnVerbinden();
		// markiere geändert
		OnPageChanged();
	}
	
	private void OnVerbinden()
	{
		// Starts from the assigned object; if no file is chosen, the method returns without
		// changing anything.
		IObjectInfo akte = AkteOeffnenWizard.GetAkteFürContent(m_akte_oder_person);
		if (akte == null)
			return;
		List<IObjectInfo> content_list = akte.GetObjectInfoList(6515);
		// Removes the task itself from the candidates, so it cannot be linked to itself.
		content_list.remove(m_aufgabe);
		ContentDialog dialog = ContentDialog.GetEinContentDialog(content_list);
		dialog.SetFrameTitel("Inhalte auswählen");

		// The link is replaced only on OK; a cancelled selection keeps the previous link.
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			m_link = dialog.GetSelectedContent();
		CheckLinkDisplay();
	}
	
	/**
	 * A holiday only triggers a notice; the dialog is accepted in every case.
	 */
	public void OnEintragen() 
	{
		MyCalendar eintragen_termin = new MyCalendar(m_ausführen_am.GetDate());
		if (FeiertagsHelperDE.getInstance().IsFeiertag(eintragen_termin))
		{
			MyCalendar.FrageFeiertagNurHinweis(eintragen_termin);
		}
		Accept();
	}

	private void OnLoesen()
	{
		m_link = null;
		CheckLinkDisplay();
	}

	/**
	 * Sends a local message to the linked object, then re-reads its text into the label; without a
	 * link it only refreshes the display.
	 */
	public void OnLinkOeffnen()
	{
		if (m_link != null)
		{
			m_link.SetLocalMessage(12628);
			m_linkLabel.SetText(m_link.GetItemText(5650));
		}
		else
			CheckLinkDisplay();
	}
	
	public void OnDruckenClicked()
	{
		
		if (m_aufgabe != null)
			m_aufgabe.SetLocalMessage(12624);
	}
	
	/**
	 * Recomputes button state before the base class handles the change.
	 */
	@Override
	public void OnPageChanged()
	{
			CheckButtons();
		super.OnPageChanged();
	}
	
	////////////////////////
	// Helper
	////////////////////////

	protected void BearbeitenZulassen(boolean zulassen)
	{
		if(!zulassen)
			requestFocus();
		m_kurzBemerkung.SetEnabled(zulassen);
		m_inhaltEdit.SetEnabled(zulassen);
		m_bearbeiterCombo.SetEnabled(zulassen);
		m_ausführen_am.SetEnabled(zulassen);
		m_uhrzeit_control.SetEnabled(zulassen);
		m_ausführen_label.SetEnabled(zulassen);
		m_empfänger_label.SetEnabled(zulassen);
		m_aufgabe_label.SetEnabled(zulassen);
	}

	///////////////////////
	// Wizard
	///////////////////////
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if(m_kurzBemerkung.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_kurzBemerkung.GetComponent(), "Bitte geben Sie eine Aufgabe ein.");
	}

	@Override
	public String GetTitel()
	{
		 return m_titel_text;
	}

	/**
	 * Used for viewing: it disables the editing controls and renames the cancel button to
	 * "Schließen".
	 */
	public void SetReadOnly()
	{
		m_bearbeiterCombo.SetTextFlag(17621);
		m_ausgeführt_am.SetEnabled(false);
		m_ausgeführt_check.SetEnabled(false);
		m_bearbeiterCombo.SetEnabled(false);
		m_erledigt_am.SetEnabled(false);
		m_erledigt_check.SetEnabled(false);
		m_inhaltEdit.SetEnabled(false);
		m_kurzBemerkung.SetEnabled(false);
		m_speichernButton.SetEnabled(false);
		m_uhrzeit_control.SetEnabled(false);
		m_ausführen_am.SetEnabled(false);
		m_abbruchButton.SetText("Schließen");
		SetFrameTitel("Aufgabe ansehen");
	}

	/**
	 * Only file objects (QPtAkte) add people; entries already in the combo are skipped, so
	 * repeated calls add no duplicates.
	 */
	private void AddWeitereBearbeiter(IObjectInfo akte) 
	{
		if (akte.IsInstanceOf(QPtAkte.class))
		{
			List<IObjectInfo> bearbeiter_info_list = akte.GetObjectInfoList(9660);
			Iterator<IObjectInfo> bearbeiter_it = bearbeiter_info_list.iterator();
			while (bearbeiter_it.hasNext())
			{
				IObjectInfo bearbeiter = bearbeiter_it.next();
				if (!m_bearbeiterCombo.ContainsObject(bearbeiter))
					m_bearbeiterCombo.AppendObject(bearbeiter);
			}
		}
	}

	/**
	 * Replaces the link from outside and refreshes the display; GetAttachment returns the current
	 * link, which is null after "Lösen".
	 */
	public void SetAttachment(IObjectInfo attachment)
	{
		m_link = attachment;
		CheckLinkDisplay();
	}

	public IObjectInfo GetAttachment()
	{
		return m_link;
	}

	/**
	 * Only sets the flag; the link area disappears at the next CheckLinkDisplay call, so calling
	 * this before SetAufgabeDto or SetAttachment applies it right away.
	 */
	public void SetNoLink()
	{
		m_no_link  = true;
	}
}
