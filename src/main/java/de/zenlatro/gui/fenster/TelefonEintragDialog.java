/*
 * Edits one phone-call record (TelefonEintragResult) in a dialog whose widgets come from
 * Ui_TelefonEintragDialog. SetEintrag fills the controls from an existing record, and the
 * SetTelefonAnruf…Neu methods prepare a new one. OnEintragOk writes the controls back through
 * ReadEintrag and passes the record to TelefonEintragNetworkHelper. Typing a caller name starts a
 * background person query that fills an autocomplete list and a name-to-UID map. A restarted timer
 * or focus loss then matches the typed text against that map to pick the current person, whose
 * phone numbers and file references are loaded. Status, callback date and callback time cascade
 * visibility: the status decides whether the date shows, and the date decides whether the time
 * shows.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.control.PopupControl;
import de.zenlatro.gui.helper.TelefonEintragNetworkHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.TelefonEintragResult;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.AutoCompleteControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XTimeSpinnerControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.Window;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.AkteDTO;
import persistent.dto.AkteDTOHelper;
import persistent.dto.ObjectDTO;

public class TelefonEintragDialog extends Ui_TelefonEintragDialog
{
	/**
	 * Upper bound passed to ListHelper.ReduceList for the autocomplete results in SetAnruferList.
	 */
	private static final int MAX_ANRUFERLISTE_SIZE = 50;
	/**
	 * Upper bound passed to ListHelper.ReduceList for the person's linked file UIDs before their
	 * DTOs are fetched.
	 */
	private static final int MAX_AKTENLIST_SIZE = 50;

	// Eintrag
	ComboControl m_eintrag_angenommen_von = new ComboControl(fm_AufgenommenCombo);
	ComboControl m_eintrag_fuer = new ComboControl(fm_AnrufFuerCombo);
	ComboControl m_eintrag_status_combo = new ComboControl(fm_StatusCombo);
	ComboControl m_eintrag_prio_combo = new ComboControl(fm_EintragPrioCombo);
	
	XDatumControl m_eintrag_anruf_datum = new XDatumControl(fm_AnrufDatum);
	XTimeSpinnerControl m_eintrag_anruf_zeit = new XTimeSpinnerControl(fm_AnrufZeit);
	XDatumControl m_eintrag_rückruf_datum = new XDatumControl(fm_RueckrufDatum);
	XTimeSpinnerControl m_eintrag_rückruf_zeit = new XTimeSpinnerControl(fm_RueckrufZeit);
	LabelControl m_eintrag_rückruf_datum_label = new LabelControl(fm_RückrufDatumLabel);
	LabelControl m_eintrag_rückruf_zeit_label = new LabelControl(fm_RückrufZeitLabel);
	LabelControl m_titel_label = new LabelControl(fm_TitelLabel);
	
	ButtonControl m_eintrag_verwerfen_button = new ButtonControl(fm_EditCancelButton);
	ButtonControl m_eintrag_ok_button = new ButtonControl(fm_EditOkButton);
	ButtonControl m_eintrag_anrufer_button = new ButtonControl(fm_AnruferButton);
	ButtonControl m_eintrag_anrufer_tel_button = new ButtonControl(fm_AnruferTelButton);
	ButtonControl m_eintrag_anrufer_akte_button = new ButtonControl(fm_AnruferAkteButton); 
	TextEditControl m_eintrag_akte_edit = new TextEditControl(fm_AnruferAkteEdit);
	/**
	 * File references offered by the file button; rebuilt per person by ReadCurrentPersonAkteList,
	 * and ReadAktenBezeichnung prepends the selected one if missing.
	 */
	List<String> m_current_akte_az_list = new LinkedList<String>();
	/**
	 * Caller whose data drives the number popup, file list and saved anrufer UID; null while the
	 * typed text matches no known person.
	 */
	IObjectInfo m_eintrag_current_person = null;
	
	TextEditControl m_eintrag_anrufer_edit = new TextEditControl(fm_AnruferEdit);
	AutoCompleteControl m_eintrag_anrufer_complete = new AutoCompleteControl(m_eintrag_anrufer_edit);
	TextEditControl m_eintrag_rückrufnummer_edit = new TextEditControl(fm_RufnummerEdit);
	PopupControl m_eintrag_rückruf_popup = new PopupControl(m_eintrag_rückrufnummer_edit);
	MultiLineControl m_eintrag_notiz_edit = new MultiLineControl(fm_NotizEdit);
	/**
	 * Maps displayed person text to its UID; filled from query results and from a person picked in
	 * the dialog, and read by OnCheckEintragAnrufer with an exact, trimmed key match.
	 */
	HashMap<String, ZenlatroUID> m_eintrag_name_id_map = new HashMap<String, ZenlatroUID>();
	LinkedList<String> m_eintrag_current_person_tel_list = new LinkedList<String>();
	/**
	 * True while an autocomplete list is shown; it stops OnEintragAnruferEdit from starting
	 * further queries until the text drops to two characters or a query returns nothing.
	 */
	boolean m_is_eintrag_wordlist = false;
	
	boolean m_is_eintrag_modus = false;
	TimerControl m_eintrag_edit_timer = new TimerControl(300, 1);

	/**
	 * Record being edited; null means OnEintragOk creates a new record with a null UID.
	 */
	TelefonEintragResult m_current_eintrag = null;
	/**
	 * Selected file UID; ZenlatroUID.NullID() when none, and reset to it when the file edit is
	 * emptied.
	 */
	private ZenlatroUID m_eintrag_akte = ZenlatroUID.NullID();

	public TelefonEintragDialog(Window parent)
	{
		super(parent);
		InitEintragDialog();
	}

	private void InitEintragDialog()
	{
	    SetFrameTitel("Telefonanruf");

		m_titel_label.SetText("Telefonanruf bearbeiten");
		
		m_eintrag_anrufer_edit.ConnectTextEdited(this, "OnEintragAnruferEdit()");
		m_eintrag_anrufer_edit.ConnectFocusOut(this, "OnEintragAnruferFocusOut()");
		m_eintrag_akte_edit.ConnectTextEdited(this, "OnEintragAkteEdit()");
		
		List<IObjectInfo> alle_bearbeiter_list = KanzleiDaten.GetAlleBearbeiter(false, false);
		// Both bearbeiter combos get the same text flag and the same object list, so they show
		// identical entries.
		m_eintrag_angenommen_von.SetTextFlag(17618);
		m_eintrag_fuer.SetTextFlag(17618);
		m_eintrag_angenommen_von.SetObjectList(alle_bearbeiter_list);
        m_eintrag_fuer.SetObjectList(alle_bearbeiter_list);
		
		// Only with a client manager is the logged-in bearbeiter preselected as the person who
		// took the call.
		if (Network.IsClientManager())
		{
			m_eintrag_angenommen_von.SetCurrentObject(Network.GetClientManager().GetAnmeldeBearbeiter()); 
		}
		
		m_eintrag_status_combo.AppendFlag(0L,  "Telefonat offen");
		m_eintrag_status_combo.AppendFlag(2L,  "Telefonat erfolgt");
		m_eintrag_status_combo.AppendFlag(3L,  "Telefonat abgelehnt");
		m_eintrag_status_combo.AppendFlag(1L,  "Telefonat hinfällig");
		m_eintrag_status_combo.AppendFlag(4L,  "Anrufer meldet sich");
		m_eintrag_status_combo.AppendFlag(5L,  "Anrufer schickt E-Mail");
		m_eintrag_status_combo.AppendFlag(6L,  "Anrufer schickt Fax");
		m_eintrag_status_combo.AppendFlag(7L,  "Rückruf offen");		
		m_eintrag_status_combo.AppendFlag(8L,  "Rückruf erfolgt");
		m_eintrag_status_combo.AppendFlag(9L,  "Rückruf abgelehnt");
		// Flag 0 ("Telefonat offen") is the default status for a new entry.
		m_eintrag_status_combo.SetCurrentFlag(0L);
		
		// Called once here, before the activation handler is connected, so the callback date and
		// time are hidden and cleared to match status 0.
		OnEintragStatusChanged();
	
		m_eintrag_status_combo.ConnectActivated(this, "OnEintragStatusChanged()");
		
		m_eintrag_prio_combo.AppendFlag(3L,  "hoch");
		m_eintrag_prio_combo.AppendFlag(2L,  "mittel");
		m_eintrag_prio_combo.AppendFlag(1L,  "gering");
		
		// The timer restarted on each keystroke ends in OnCheckEintragAnrufer, so the person match
		// runs after typing pauses rather than on every character.
		m_eintrag_edit_timer.ConnectTimer(this, "OnCheckEintragAnrufer()");
		
		m_eintrag_ok_button.ConnectClicked(this, "OnEintragOk()");
		m_eintrag_verwerfen_button.ConnectClicked(this, "OnEintragCancel()");
		m_eintrag_anrufer_button.ConnectClicked(this, "OnEintragAnruferButtonClicked()");
		m_eintrag_anrufer_tel_button.ConnectClicked(this, "OnEintragAnruferTelButtonClicked()");
		m_eintrag_anrufer_akte_button.ConnectClicked(this, "OnEintragAnruferAkteButtonClicked()");
		m_is_eintrag_modus = false;
		
		// The callback date and time may be cleared, unlike the call date and time; ReadEintrag
		// and SetEintrag rely on their deleted state.
		m_eintrag_rückruf_datum.SetDeletable();
		m_eintrag_rückruf_zeit.SetDeletable(true);
		m_eintrag_rückruf_datum.ConnectDatumChanged(this, "OnEintragDatumChanged()");

	    SetNoFade(true);
	}

	public void OnEintragStatusChanged()
	{
		// Flags 4 to 7 ("Anrufer meldet sich", "Anrufer schickt E-Mail", "Anrufer schickt Fax",
		// "Rückruf offen") show the callback date; every other flag hides it and deletes its
		// value, so no stale date is saved.
		switch((int)m_eintrag_status_combo.GetCurrentFlag())
		{
			// Status mit vereinbartem Rückruf-/Meldetermin
			case 4:
			case 5:
			case 6:
			case 7: 
			{
				m_eintrag_rückruf_datum.SetVisible(true);
				m_eintrag_rückruf_datum_label.SetVisible(true);
				break;
			}
			default:
			{
				m_eintrag_rückruf_datum.SetVisible(false);
				m_eintrag_rückruf_datum_label.SetVisible(false);
				m_eintrag_rückruf_datum.Delete();
				break;
			}
		}
		
		// Cascades to the time field, which depends on the date's visibility and deleted state.
		OnEintragDatumChanged();
	}

	public void OnEintragDatumChanged()
	{
		// Remembered so focus moves to the time only when the field changes from hidden to shown,
		// not on every date change.
		boolean war_visible = m_eintrag_rückruf_zeit.IsVisible();
		if (!m_eintrag_rückruf_datum.IsDeleted() && m_eintrag_rückruf_datum.IsVisible())
		{
			m_eintrag_rückruf_zeit_label.SetVisible(true);
			m_eintrag_rückruf_zeit.SetVisible(true);
			// The parent is revalidated so the newly shown label and spinner get laid out.
			GetParent().validate();
			if (!war_visible)
				m_eintrag_rückruf_zeit.SetFocus();
		}
		else
		{
			m_eintrag_rückruf_zeit_label.SetVisible(false);
			m_eintrag_rückruf_zeit.SetVisible(false);
			// Deleting the hidden time ensures ReadEintrag does not merge an invisible time into
			// the callback date.
			m_eintrag_rückruf_zeit.Delete();
		}
	}

	public void SetEintrag(TelefonEintragResult eintrag)
	{
		m_current_eintrag = eintrag;
		
		m_eintrag_anruf_datum.SetDate(eintrag.get_anruf_datum());
		m_eintrag_anruf_zeit.SetCurrentDate(eintrag.get_anruf_datum().GetDate());

		IObjectInfo anrufer = Network.GetClientManager().GetObjectInfoFromZenlatroUID(eintrag.get_anrufer_uid()); 
		// The person is resolved first; CheckEintragAnrufer loads their numbers and files, and the
		// anrufer text set just below overrides the edit content.
		CheckEintragAnrufer(anrufer);

		m_eintrag_prio_combo.SetCurrentFlag(eintrag.get_prio());
		m_eintrag_anrufer_edit.SetText(eintrag.get_anrufer_text());
		m_eintrag_notiz_edit.SetText(eintrag.get_notiz());
		m_eintrag_status_combo.SetCurrentFlag(eintrag.get_status());
		m_eintrag_fuer.SetCurrentObject(eintrag.get_anruf_für());
		m_eintrag_angenommen_von.SetCurrentObject(eintrag.get_aufgenommen_von());
		
		MyCalendar rückruf_datum = eintrag.get_rückruf_datum();
		// Three cases: undefined clears date and time; a date at day start sets only the date;
		// otherwise the date and the time spinner are both set from the stored value.
		if (rückruf_datum.IsUndefined())
		{
			m_eintrag_rückruf_datum.Delete();
			m_eintrag_rückruf_zeit.Delete();
		}
		else if (rückruf_datum.IsTagAnfang())
		{
			m_eintrag_rückruf_datum.SetDate(rückruf_datum);
			m_eintrag_rückruf_zeit.Delete();
		}
		else
		{
			m_eintrag_rückruf_datum.SetDate(rückruf_datum);
			m_eintrag_rückruf_zeit.SetCurrentDate(rückruf_datum.GetDate());
		}
		
		m_eintrag_rückrufnummer_edit.SetText(eintrag.get_rückruf_nummer());
		
		m_eintrag_akte = eintrag.get_akte_uid();
		// Run after the status and date are loaded: for a status outside 4 to 7 this deletes the
		// callback date just set and hides date and time.
		OnEintragStatusChanged();
		ReadAktenBezeichnung();
		CheckAnruferButtons();
	}
	
	public void ReadEintrag(TelefonEintragResult eintrag)
	{
		// The call date comes from the date control, and only its time part is replaced by the
		// spinner value.
		MyCalendar anruf_datum = m_eintrag_anruf_datum.GetMyDate();
		anruf_datum.SetOnlyTime(m_eintrag_anruf_zeit.GetCurrentDate());
		eintrag.set_anruf_datum(anruf_datum);

		MyCalendar rückruf_datum = m_eintrag_rückruf_datum.GetMyDate();
		// The callback time is merged only when a date is set and the time field is not deleted;
		// otherwise the date is stored as read from the date control.
		if (!rückruf_datum.IsUndefined())
		{
			if (!m_eintrag_rückruf_zeit.IsDeleted())
				rückruf_datum.SetOnlyTime(m_eintrag_rückruf_zeit.GetCurrentDate());
		}
		eintrag.set_rückruf_datum(rückruf_datum);
		
		eintrag.set_anrufer_text(m_eintrag_anrufer_edit.GetText());			
		// Reset to the null UID first so a record previously linked to a person loses the link
		// when no person matches now.
		eintrag.set_anrufer_uid(ZenlatroUID.NullID());
		if (m_eintrag_current_person != null)
			eintrag.set_anrufer_uid(m_eintrag_current_person.GetZenlatroUID());
		// Combo flags are longs; prio and status are stored as int.
		eintrag.set_prio((int)m_eintrag_prio_combo.GetCurrentFlag());
		eintrag.set_notiz(m_eintrag_notiz_edit.GetText());
		eintrag.set_status((int)m_eintrag_status_combo.GetCurrentFlag());
		eintrag.set_rückruf_nummer(m_eintrag_rückrufnummer_edit.GetText());
		eintrag.set_anruf_für(m_eintrag_fuer.GetCurrentInfo());
		eintrag.set_aufgenommen_von(m_eintrag_angenommen_von.GetCurrentInfo());
		eintrag.set_akte_uid(m_eintrag_akte);
	}
	
	private void CheckEintragAnrufer(IObjectInfo anrufer)
	{
		ZenlatroSVGButton icon_button = (ZenlatroSVGButton) m_eintrag_anrufer_button.GetComponent();
		// A new, non-null person reloads numbers and files and picks an icon. A null person, or
		// the same object as the current one, takes the else branch and resets person, numbers and
		// file list.
		if (anrufer != null && anrufer != m_eintrag_current_person)
		{
			m_eintrag_current_person = anrufer;
			m_eintrag_current_person_tel_list.clear();
			m_eintrag_rückruf_popup.ClearPopupList();
			
			ReadCurrentPersonTelList(anrufer);
			ReadCurrentPersonAkteList(anrufer);
			
			icon_button.setHooverUri("tool/PersonHover.svg");
			icon_button.setPressedUri("tool/PersonPressed.svg");
			// The integer under 1198 picks the icon: 1 gives PersonMandant.svg, 2 or 6
			// PersonGegner.svg, 3 to 5 PersonAnwalt.svg, anything else PersonEinfach.svg.
			int farb_flag = anrufer.GetDatenInt(1198);
			switch(farb_flag)
			{
			case 1: 
				icon_button.setEnabledUri("PersonMandant.svg");
				break;
			case 2: 
			case 6: 
				icon_button.setEnabledUri("PersonGegner.svg");
				break;
			case 3: 
			case 4: 
			case 5: 
				icon_button.setEnabledUri("PersonAnwalt.svg");
				break;
			default:
				icon_button.setEnabledUri("PersonEinfach.svg");
				break;
			}
			m_eintrag_anrufer_tel_button.SetEnabled(true);
		}
		else
		{
			m_eintrag_current_person = null;
			m_eintrag_current_person_tel_list.clear();
			m_current_akte_az_list.clear();
			m_eintrag_rückruf_popup.ClearPopupList();
			icon_button.setHooverUri("PersonNeuHover.svg");
			icon_button.setPressedUri("PersonNeuPressed.svg");
			icon_button.setEnabledUri("PersonNeu.svg");
			m_eintrag_anrufer_tel_button.SetEnabled(false);
		}
		// Repaint so the changed icon URIs take effect at once.
		m_eintrag_anrufer_button.GetComponent().repaint();
	}

	private void ReadCurrentPersonTelList(IObjectInfo anrufer)
	{
		m_eintrag_current_person_tel_list.clear();
		if (anrufer == null) return;
		
		m_eintrag_current_person_tel_list.addAll(anrufer.GetDatenStringList(1167));				
		// The popup shares this list object, and the number button is visible only when the person
		// has at least one number.
		m_eintrag_rückruf_popup.SetPopupList(m_eintrag_current_person_tel_list);
		m_eintrag_anrufer_tel_button.SetVisible(!m_eintrag_current_person_tel_list.isEmpty());
	}
	
	private void ReadCurrentPersonAkteList(IObjectInfo anrufer)
	{
		m_current_akte_az_list.clear();
		if (anrufer == null) return;
		
		List<ZenlatroUID> akten_list = anrufer.GetDataInfo(1204).GetZenlatroUIDList();
		// The file UIDs are capped before fetching, and the DTOs are then fetched in a single
		// GetDtoList call.
		akten_list = ListHelper.ReduceList(akten_list, MAX_AKTENLIST_SIZE);
		List<ObjectDTO> akte_dto_list = Network.GetClientManager().GetDtoList(akten_list);
		
		// The currently selected file is appended so its file reference is offered even when it is
		// not among the person's linked files.
		if (ZenlatroUID.IsNotNull(m_eintrag_akte))
		{
			AkteDTO dto = (AkteDTO) ObjectInfoHelper.GetDTO(m_eintrag_akte);
			akte_dto_list.add(dto);
		}
		
		for(ObjectDTO dto : akte_dto_list)
		{
			// Only AkteDTO entries contribute a file reference; other DTO types are skipped.
			if (dto instanceof AkteDTO)
			{
				GetAktenBezeichnung((AkteDTO) dto);
				m_current_akte_az_list.add(AkteDTOHelper.GetAktenzeichen((AkteDTO) dto));
			}
		}
	}
	
	private void SetEintragAnrufer(IObjectInfo anrufer)
	{
		m_eintrag_current_person = anrufer;
		// The name is registered in the map so the next OnCheckEintragAnrufer, from the timer or
		// focus loss, finds this person and keeps them current.
		m_eintrag_name_id_map.put(anrufer.GetDatenText(1197), anrufer.GetZenlatroUID());
		m_eintrag_anrufer_edit.SetText(anrufer.GetDatenText(1197));
		
		// The person's number replaces the callback number only if the user has not edited it or
		// it is blank; a typed number is kept.
		if (!m_eintrag_rückrufnummer_edit.IsModified()  || m_eintrag_rückrufnummer_edit.GetText().trim().isEmpty())
		{
			m_eintrag_rückrufnummer_edit.SetText(anrufer.GetItemText(22605));
			m_eintrag_ok_button.SetEnabled(true);
		}
	}

	public void OnEintragAnruferEdit()
	{
		// A query starts only above two characters and only if no word list is active. Typing
		// "Mül" queries once; further characters filter the existing list without a new query.
		if (m_eintrag_anrufer_edit.GetText().length() > 2)
		{
			if (!m_is_eintrag_wordlist)
				LookForAnrufer(StringHelper.GetNachname(m_eintrag_anrufer_edit.GetText()));
		}
		else
		{
			m_eintrag_anrufer_complete.ClearWordList();
			m_is_eintrag_wordlist = false;
		}
			
		CheckAnruferButtons();
		// Each keystroke pushes the person match back until typing pauses.
		m_eintrag_edit_timer.Restart(300);
	}

	public void OnEintragAkteEdit()
	{
		// Only an empty edit clears the selected file; partial edits keep the previous UID.
		if (m_eintrag_akte_edit.IsEmpty())
			m_eintrag_akte = ZenlatroUID.NullID();
	}

	private void LookForAnrufer(String nametext)
	{
		PersonQueryInfo person_query = new PersonQueryInfo();
		person_query.SetNameStartWith(nametext);
		person_query.SortName(true);
		// The query runs on the thread pool, and its result comes back through
		// OnLookForAnruferFinished.
		XZenlatroQueryRunnable query_runner = new XZenlatroQueryRunnable(this, person_query, (List<ZenlatroUID> list ) -> OnLookForAnruferFinished(list));
		ZenlatroThreadPoolHelper.AddTask(query_runner);
	}
	
	public void OnLookForAnruferFinished(List<ZenlatroUID> list)
	{
		// The result is moved onto the Swing thread before any control is touched.
		SwingBasic.Run(() -> SetAnruferList(list));
	}
	
	private void SetAnruferList(List<ZenlatroUID> result_list)
	{
		// The map is cleared for each new result, so only the latest query's names, plus persons
		// picked later, can be matched.
		m_eintrag_name_id_map.clear();
		
		result_list = ListHelper.ReduceList(result_list, MAX_ANRUFERLISTE_SIZE);
		if (result_list.size() > 0)
		{
			List<String> word_list = new LinkedList<String>();
			Iterator<ZenlatroUID> result_it = result_list.iterator();
			while (result_it.hasNext())
			{
				ZenlatroUID result_uid = result_it.next();
				IObjectInfo person_info = Network.GetClientManager().GetObjectInfoFromZenlatroUID(result_uid);
				String name_komma_vorname = person_info.GetDatenText(1197);
				word_list.add(name_komma_vorname);
				// Equal display texts share one key, so the later UID replaces the earlier one
				// while the word list keeps both entries.
				m_eintrag_name_id_map.put(name_komma_vorname, result_uid);
			}
			m_is_eintrag_wordlist = true;
			m_eintrag_anrufer_complete.SetWordList(word_list);
			m_eintrag_anrufer_complete.MarkMatch();
		}
		else
		{
			m_eintrag_anrufer_complete.ClearWordList();
			m_is_eintrag_wordlist = false;
		}
	}
	
	protected static MessageInfo me_telefonnummer_übernehmen(String nummer, String person)
	{
		String hinweis = String.format("<p>Für die Person '<span style=\"font-weight:bold; color:#4a5d7a;\">%s</span>' "
				+ "ist die Telefonnummer '<span style=\"font-weight:bold; color:#4a5d7a;\">%s</span>' nicht bekannt.</p> "
				+ "<p style=\"margin-top:3px;margin-bottom:6px;\" >Soll die Telefonnummer automatisch übernommen werden? </p>", person, nummer);
		// Modus.Frage with two buttons; CheckEintragNeueTelefonnummer treats the first
		// ("Übernehmen") as consent.
		return new MessageInfo("Telefonnummer übernehmen", hinweis, "Übernehmen", "Abbruch", Modus.Frage);
	}
	
	public boolean CheckEintragNeueTelefonnummer()
	{
		// Returns true only when the number is not blank, a person is set, the person check under
		// 1220 for this number fails, and the user picks the first button; every other path
		// returns false.
		if (!m_eintrag_rückrufnummer_edit.GetText().trim().isEmpty() && m_eintrag_current_person != null)
		{
			String telefon = m_eintrag_rückrufnummer_edit.GetText();
			if (!m_eintrag_current_person.GetDatenBool(1220, new DataInfo(telefon)))
			{
				String person = m_eintrag_current_person.GetItemText(22602);
				return SwingMessageDialog.Do(GetParent(), me_telefonnummer_übernehmen(telefon, person)) == Ergebnis.Button1;
			}
		}
		return false;
	}
	
	public void SetTelefonAnrufPersonNeu(IObjectInfo person)
	{
		if (person != null)
		{
			CheckEintragAnrufer(person);
			// Icon and lists are set up before SetEintragAnrufer fills the name and number;
			// SetTelefonAnrufNeu then marks the number as modified, so the prefilled value is not
			// replaced on focus loss.
			SetEintragAnrufer(person);
			CheckAnruferButtons();
		}
		// Runs even for a null person, so the dialog is always switched into new-entry mode.
		SetTelefonAnrufNeu();
	}

	private void CheckAnruferButtons()
	{
		m_eintrag_ok_button.SetEnabled(!m_eintrag_anrufer_edit.GetText().trim().isEmpty());
		m_eintrag_anrufer_akte_button.SetEnabled(!m_eintrag_anrufer_edit.GetText().trim().isEmpty());
	}

	public void SetTelefonAnrufAkteNeu(IObjectInfo akte)
	{
		if (akte != null)
		{
			m_eintrag_akte = akte.GetZenlatroUID();
			ReadAktenBezeichnung();
			CheckAnruferButtons();
		}
		SetTelefonAnrufNeu();
	}
	
	public void SetTelefonAnrufNeu()
	{
		// The OK button is enabled here even with an empty caller, until CheckAnruferButtons runs
		// again.
		m_eintrag_ok_button.SetEnabled(true);
		// Marking the number as modified stops SetEintragAnrufer and
		// CheckEintragTelefonnummerForAnrufer from replacing a non-empty number.
		m_eintrag_rückrufnummer_edit.SetModified(true);
	
		m_titel_label.SetText("Telefonanruf aufnehmen");
	}

	public void OnEintragAnruferFocusOut()
	{
		// On focus loss the match runs at once, without waiting for the timer, so the number fill
		// below sees the current person.
		OnCheckEintragAnrufer();
		CheckEintragTelefonnummerForAnrufer();
	}

	private void CheckEintragTelefonnummerForAnrufer()
	{
		if (m_eintrag_current_person != null && !m_eintrag_current_person_tel_list.isEmpty())
		{
			// The person's first number is used only if the field is empty or untouched, and only
			// if that number is not empty.
			if (m_eintrag_rückrufnummer_edit.GetText().isEmpty() || !m_eintrag_rückrufnummer_edit.IsModified())
			{
				String haupt_nummer = m_eintrag_current_person_tel_list.get(0);
				if (!haupt_nummer.isEmpty())
					m_eintrag_rückrufnummer_edit.SetText(haupt_nummer);
			}
		}
	}

	public void OnCheckEintragAnrufer()
	{
		String match_name_komma_vorname = m_eintrag_anrufer_edit.GetText().trim();
		if (m_eintrag_name_id_map.containsKey(match_name_komma_vorname))
		{
			ZenlatroUID uid = m_eintrag_name_id_map.get(match_name_komma_vorname);
			IObjectInfo anrufer = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
			// The reference check avoids reloading numbers and files for an unchanged person;
			// going through CheckEintragAnrufer with the same object would reset it.
			if (m_eintrag_current_person != anrufer)
				CheckEintragAnrufer(anrufer);
		}
		else
		{
			CheckEintragAnrufer(null);
		}
	}

	public void OnEintragCancel()
	{
		// Cleared so a later OK on this instance creates a new record instead of reusing the
		// discarded one.
		m_current_eintrag = null;
		GetParent().reject();
	}

	public void OnEintragAnruferButtonClicked()
	{
		String vorname = StringHelper.GetVorname(m_eintrag_anrufer_edit.GetText());
		String name = StringHelper.GetNachname(m_eintrag_anrufer_edit.GetText());
		IObjectInfo anrufer = PersonOeffnenDialog.GetPerson(GetParent(), name, vorname);
		// Brings the dialog back in front after the modal person picker closes.
		GetParent().toFront();
		if (anrufer != null)
		{
			CheckEintragAnrufer(anrufer);
			SetEintragAnrufer(anrufer);
		}
		// Runs whether or not a person was chosen, since the caller text may have changed.
		CheckAnruferButtons();
	}

	public void OnEintragAnruferTelButtonClicked()
	{
		m_eintrag_rückruf_popup.OnPopup();
	}

	public void OnEintragAnruferAkteButtonClicked()
	{
		// Duplicates are removed because the list can hold the same file reference twice: from the
		// person's files, the appended selection and ReadAktenBezeichnung.
		List<String> aktenzeichen_list = ListHelper.RemoveDoppelte(m_current_akte_az_list);
		// The temporary parent is set only for the file picker call and cleared right after it.
		SwingDialogHelper.SetTempParent(GetWindow());
		IObjectInfo akte = AkteOeffnenDialog.GetAkte(aktenzeichen_list, "Akte auswählen");
		if (akte != null)
			m_eintrag_akte = akte.GetZenlatroUID();
		SwingDialogHelper.ClearTempParent(GetWindow());
		// Runs even when the picker is cancelled, so the edit again shows the kept selection.
		ReadAktenBezeichnung();
	}

	private void ReadAktenBezeichnung()
	{
		AkteDTO dto = (AkteDTO) ObjectInfoHelper.GetDTO(m_eintrag_akte);
		String aktenbezeichnung = GetAktenBezeichnung(dto);
		String aktenzeichen = AkteDTOHelper.GetAktenzeichen(dto);
		// The current file reference goes to the front of the list only if it is not already
		// present.
		if (!m_current_akte_az_list.contains(aktenzeichen))
			m_current_akte_az_list.add(0, aktenzeichen);
		
		m_eintrag_akte_edit.SetText(aktenbezeichnung);
	}

	private String GetAktenBezeichnung(AkteDTO dto)
	{
		// Display text is the file reference and its in-Sachen text, separated by a space.
		return StringHelper.Format("%s %s", AkteDTOHelper.GetAktenzeichen(dto), AkteDTOHelper.GetInSachen(dto));
	}
	
	public void OnEintragOk()
	{
		TelefonEintragResult eintrag = null;
		
		// Text typed but not yet committed in the date and time fields is read into the controls
		// before ReadEintrag uses them.
		m_eintrag_rückruf_datum.ReadDatumFromTextField(false);
		m_eintrag_rückruf_zeit.SilentReadValue();
		
		if (m_current_eintrag == null)
			m_current_eintrag = new TelefonEintragResult(ZenlatroUID.NullID());
		if (m_current_eintrag != null)
		{
			ReadEintrag(m_current_eintrag);
			eintrag = m_current_eintrag;
		}
		
		if (eintrag != null)
		{
			// Asked after the controls are read and before sending, so the adopt flag travels with
			// the same record.
			if (CheckEintragNeueTelefonnummer())
				eintrag.set_telefon_übernehmen();

			TelefonEintragNetworkHelper.GetNetworkHelper().ChangeTelefonEintrag(eintrag);
		}

		// The record is released and the dialog is accepted after the change has been handed to
		// the network helper.
		m_current_eintrag = null;
		GetParent().accept();
	}
}
