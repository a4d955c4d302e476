/*
 * Assigns an appointment to an editor and participants and spreads it over a series of dates.
 * InitPage fills the editor combo and the interval type, then SetBrowse or SetTerminInfo load the
 * file context or an existing appointment. m_is_currentuser, set in InitPage, stops SetBrowse from
 * replacing a preselected editor. The participant list in m_teilnehmer_list is edited through
 * TeilnehmerDialog and read by ReadTerminDTO and GetAlleTeilnehmerList. GetAnzahlTermine and
 * GetTermin give the number of dates and the date for each 1-based index, derived from the
 * interval spinner and type.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.TeilnehmerDialog;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.TerminDTO;

public class TerminZuordnungPage extends Ui_TerminZuordnungPage
{
	private static final long serialVersionUID = 1L;

	/**
	 * Negative flag values for the interval type; GetTermin switches on them, with FLAG_TAGE
	 * handled by the default branch.
	 */
	private static final int FLAG_TAGE = -123;
	private static final int FLAG_WOCHEN = -124;
	private static final int FLAG_MONATE = -125;

	ComboControl m_bearbeiterCombo;
	List<IObjectInfo> m_teilnehmer_list;
	ComboControl m_zeitraumCombo;
	ButtonControl m_teilnehmerButton;
	LabelControl m_aktenPersonNameLabel;
	LabelControl m_teilnehmerLabel;
	XIntegerSpinnerControl m_wiederholungSpin;
	XIntegerSpinnerControl m_tageSpin;
	LabelControl m_notiertVonLabel;

	/**
	 * Starts true and becomes false only when SetTerminInfo receives a non-null appointment.
	 */
	boolean m_neu;
	IObjectInfo m_terminInfo;
	IObjectInfo m_browseInfo;
	/**
	 * True when InitPage preselected the current user from TerminVerwaltung; SetBrowse then keeps
	 * that choice instead of taking the editor from the file.
	 */
	private boolean m_is_currentuser = false;

	public TerminZuordnungPage()
	{
		m_bearbeiterCombo = new ComboControl(fm_TerminBearbeiterCombo);
		// Must exist before InitPage runs, because InitPage calls CheckTeilnehmer, which reads its
		// size.
		m_teilnehmer_list = new LinkedList<IObjectInfo>();
		m_zeitraumCombo = new ComboControl(fm_TageCombo);
		m_teilnehmerButton = new ButtonControl(fm_TeilnehmerButton);
		m_aktenPersonNameLabel = new LabelControl(fm_AktenPersonNameLabel);
		m_teilnehmerLabel = new LabelControl(fm_TeilnehmerLabel);
		m_wiederholungSpin = new XIntegerSpinnerControl(fm_WiederholungSpin);
		m_tageSpin = new XIntegerSpinnerControl(fm_TageSpin);
		m_notiertVonLabel = new LabelControl(fm_NotiertVonLabel);

		m_neu = true;
		m_terminInfo = null;
		m_browseInfo = null;

		InitPage();
	}

	/** Initialisiert die Controls der Seite */
	protected void InitPage()
	{

		m_eingabeControl.AddEditWidget(fm_TerminBearbeiterCombo);

		// Termineröffner = anwählen ersteller
		m_notiertVonLabel.SetText(Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600));

		// Alle Bearbeiter -> Combo
		m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());
		if (TerminVerwaltung.IsCurrentUser())
		{
			m_bearbeiterCombo.SetCurrentObject(TerminVerwaltung.GetCurrentUser());
			m_is_currentuser = true;
		}

		// Zeitraumtyp
		m_zeitraumCombo.AppendFlag(FLAG_TAGE, "Tage");
		m_zeitraumCombo.AppendFlag(FLAG_WOCHEN, "Wochen");
		m_zeitraumCombo.AppendFlag(FLAG_MONATE, "Monate");

		m_eingabeControl.ResetAllEdit();

		m_teilnehmerButton.ConnectClicked(this, "OnTeilnehmerButton()");
		CheckTeilnehmer();
		// Ignore stays on for a new appointment; SetTerminInfo turns it off when an existing one
		// is loaded.
		m_eingabeControl.SetIgnore(true);

		// The interval runs from 1 to 99 units and the repetitions from 2 to 99, so a new page
		// yields two dates one interval apart.
		m_tageSpin.SetRange(1, 99);
		m_wiederholungSpin.SetRange(2, 99);
		m_tageSpin.SetCurrentValue(1);
		m_wiederholungSpin.SetCurrentValue(2);
	}

	/**
	 * A null browseInfo shows "Ohne Aktenbezug" and leaves the editor combo unchanged.
	 */
	public void SetBrowse(IObjectInfo browseInfo)
	{
		m_browseInfo = browseInfo;

		if (m_browseInfo != null)
		{
			m_aktenPersonNameLabel.SetText(browseInfo.GetItemText(5614));
		}
		else
		{
			m_aktenPersonNameLabel.SetText("Ohne Aktenbezug");
		}
		m_eingabeControl.ResetAllEdit();

		// Wenn wir nicht als der aktuelle User innerhalb der Terminverwaltung die Termine
		// anlegen, dann belegen wir den Zuständigen nach der Akte

		if (m_browseInfo != null && !m_is_currentuser)
		{
			// The object stored under key 9607 of the file becomes the selected editor.
			m_bearbeiterCombo.SetCurrentObject(m_browseInfo.GetDatenObject(9607));
		}
	}

	/**
	 * A null argument is ignored, leaving the page in its new-appointment state.
	 */
	public void SetTerminInfo(IObjectInfo termininfo)
	{
		if (termininfo == null)
		{
			return;
		}

		m_neu = false;
		m_eingabeControl.SetIgnore(false);

		m_terminInfo = termininfo;
		// The file context now comes from the appointment, replacing any value set through
		// SetBrowse.
		m_browseInfo = termininfo.GetDatenObject(1908);

		m_notiertVonLabel.SetText(termininfo.GetItemText(5623) + String.format(", am %s", termininfo.GetItemText(5622)));
		m_aktenPersonNameLabel.SetText(termininfo.GetItemText(5619));

		m_bearbeiterCombo.SetCurrentObject(termininfo.GetDatenObject(5204));

		m_eingabeControl.ResetAllEdit();

		// Replaces the list object with the appointment's list, so later dialog edits go into that
		// list.
		m_teilnehmer_list = termininfo.GetObjectInfoList(4808);
		CheckTeilnehmer();
	}

	public void ReadTerminDTO(TerminDTO dto)
	{
		// Converts the selected editor and the participant list to UIDs for the DTO.
		dto.m_user_uid = ObjectInfoHelper.GetZenlatroUID(m_bearbeiterCombo.GetCurrentObject());
		dto.m_ext_bearbeiter_uid_set = ObjectInfoHelper.ConvertToUIDList(m_teilnehmer_list);
	}

	/**
	 * The dialog receives the page's own list and the current editor; on OK it writes the result
	 * into that same list, and the label is refreshed in every case.
	 */
	public void OnTeilnehmerButton()
	{
		TeilnehmerDialog teilnehmerDialog = new TeilnehmerDialog();
		teilnehmerDialog.SetTeilnehmer(m_teilnehmer_list, m_bearbeiterCombo.GetCurrentObject());
		if (teilnehmerDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			teilnehmerDialog.GetTeilnehmerList(m_teilnehmer_list);
		}
		CheckTeilnehmer();
	}

	private void CheckTeilnehmer()
	{
		// E.g. 0 gives "keine Teilnehmer" and 3 gives "3 Teilnehmer".
		int teilnehmer = m_teilnehmer_list.size();
		if (teilnehmer == 0)
		{
			m_teilnehmerLabel.SetText("keine Teilnehmer");
		}
		else
		{
			m_teilnehmerLabel.SetText(String.format("%s Teilnehmer", teilnehmer));
		}

	}

	/**
	 * Repetition count, which InitPage limits to 2 to 99.
	 */
	public int GetAnzahlTermine()
	{
		// Wiederholungsspin
		return m_wiederholungSpin.GetCurrentValue();
	}

	/**
	 * Index 1 gives a date equal to datum (offset 0), and each later index adds (index - 1)
	 * intervals of the spinner value in the chosen unit. For Wochen with spinner 2, index 3 is (3
	 * - 1) × 7 × 2 = 28 days later; for Monate with spinner 1, index 4 is 3 months later.
	 */
	public MyCalendar GetTermin(MyCalendar datum, int termin_index)
	{
		// Index darf nicht unter 1 liegen
		if (termin_index < 1)
		{
			throw new RuntimeException("TerminZuordnungPage.GetTermin: unzulässiger Index" + termin_index);
		}

		// Zeitraum ermitteln
		switch ((int) m_zeitraumCombo.GetCurrentFlag())
		{
			case FLAG_MONATE:
				return new MyCalendar(datum).AddMonth((termin_index - 1) * m_tageSpin.GetCurrentValue());
			case FLAG_WOCHEN:
				return new MyCalendar(datum).AddDays((termin_index - 1) * 7 * m_tageSpin.GetCurrentValue());
			// Also covers FLAG_TAGE and any other flag value.
			default:
				return new MyCalendar(datum).AddDays((termin_index - 1) * m_tageSpin.GetCurrentValue());
		}
	}

	public String GetBearbeiterText()
	{
		return m_bearbeiterCombo.GetCurrentItemText();
	}

	public List<ZenlatroUID> GetAlleTeilnehmerList()
	{
		// Teilnehmerliste initialisieren (Bearbeiter muss als Teilnehmer eingetragen sein)
		List<ZenlatroUID> alle_teilnehmer_list = new LinkedList<ZenlatroUID>();
		// The selected editor always comes first, and participants follow in list order with no
		// duplicate removal, so an editor also in the participant list appears twice.
		alle_teilnehmer_list.add(m_bearbeiterCombo.GetCurrentObject().GetDatenZenlatroUID(1905));

		// Alle Teilnehmer durch gehen und ZenlatroUIDs sammeln
		for (IObjectInfo teilnehmer_info : m_teilnehmer_list)
		{
			alle_teilnehmer_list.add(teilnehmer_info.GetDatenZenlatroUID(1905));
		}
		return alle_teilnehmer_list;
	}

	@Override
	public String GetTitel()
	{
		return "Termine zuordnen.";
	}
}
