/*
 * A dialog for splitting an invoice's fee across Bearbeiter, using three views: planned Soll
 * shares, the actual Ist distribution, and a table of the Ist distribution postings already booked
 * for that invoice. SetRechnungInfo fills all three from one invoice and stores it in m_rechnung.
 * The delete and booking paths rely on that stored invoice and on the loaded table. Ist edits are
 * compared against m_origin_ist_verteil_list, a snapshot rebuilt on every load. A difference shows
 * the booking-date fields and enables OK. IstBuchungenÜbernehmen then deletes postings with the
 * chosen date before inserting a new one, and SollBuchungenÜbernehmen writes the non-empty Soll
 * rows into an invoice.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.control.HonorarVerteilIstControl;
import de.zenlatro.gui.control.HonorarVerteilSollControl;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.jpa.helper.HonorarVerteilBuchungQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.IstVerteilParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import persistent.IObjectInfo;
import persistent.PHonorarVerteilParam;
import de.zenlatro.gui.helper.IstHonorarHelper;
import persistent.hilfsklassen.IstHonorarVerteilHelper;

/**
 * The fm_ widgets wrapped by the fields below are not declared here, so they come from
 * Ui_HonorarVerteilDialog or its supertypes.
 */
public class HonorarVerteilDialog extends Ui_HonorarVerteilDialog
{
	private static final long serialVersionUID = 1L;

	//Beinhaltet die Buttons
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_abbruch_button = new ButtonControl(fm_AbbruchButton);
	ButtonControl m_vorschlag_button = new ButtonControl(fm_VorschlagButton);
	ButtonControl m_buchung_loeschen_button = new ButtonControl(fm_BuchungLoeschenButton);
	
	//Beinhaltet die Prozentzuteilung
	HonorarVerteilSollControl m_soll_view = new HonorarVerteilSollControl(fm_HonorarSollView);
	
	//Beinhaltet die bereits gebuchten Verteilungen
	HonorarVerteilIstControl m_ist_view = new HonorarVerteilIstControl(fm_HonorarIstView);
		
	//enthält die Liste der Buchungen
	TableControl m_buchung_view = new TableControl(fm_IstBuchungView);
	
	//CheckBox für die Neubuchung
	CheckBoxControl m_neu_buchen_check = new CheckBoxControl(fm_NeubuchenCheck);
	/**
	 * Hidden in InitPage and shown together with the date control only while the Ist distribution
	 * differs from the snapshot.
	 */
	LabelControl m_buchungsdatum_label  = new LabelControl(fm_BuchungsdatumLabel);
	/**
	 * Its date is cut to the start of the day and then used twice: to pick which postings are
	 * replaced, and as the date of the new posting.
	 */
	XDatumControl m_buchungsdatum_control = new XDatumControl(fm_BuchungsdatumControl);
	
	//ursprüngliche Ist-Verteilung
	List<IstVerteilParam> m_origin_ist_verteil_list = new LinkedList<>();
	
	//definiert das Tab
	TabControl m_tab_control = new TabControl(fm_TabbedPane);
	/**
	 * Toggled together with the booking-date label and control by CheckIstVerteilParamForChanges.
	 */
	ComponentControl<JPanel> m_aenderung_datum_panel = new ComponentControl<JPanel>(fm_AenderungDatumPanel);	
	
	/**
	 * Invoice last passed to SetRechnungInfo, null before the first call; reused to reload after a
	 * deletion and as the target of the new posting.
	 */
	private IObjectInfo m_rechnung = null;
	
	
	/**
	 * Only delegates to the base class; nothing here writes Soll or Ist data, which happens only
	 * through the public Übernehmen methods.
	 */
	@Override
	public void Accept() 
	{
		super.Accept();
	}
	

	/**
	 * HonorarVerteilDialog contructor
	 */
	public HonorarVerteilDialog() 
	{
		InitPage();	
		
		SetFrameTitel("Erlösverteilung auf Bearbeiter");
	}

	private void InitPage()
	{
		// Each string names a public handler method of this dialog, so renaming a handler means
		// changing its string too.
		m_ok_button.ConnectClicked(this,"Accept");
		m_abbruch_button.ConnectClicked(this,"Reject");
		m_vorschlag_button.ConnectClicked(this, "OnIstVorschlag()");
		m_buchung_loeschen_button.ConnectClicked(this, "OnBuchungLoeschen()");
		
		// Soll edits are forwarded to the Ist view's OnInhaltChanged, so the Ist side can react to
		// changed shares.
		m_soll_view.ConnectDataChanged(m_ist_view, "OnInhaltChanged()", PHonorarVerteilParam.class);
		
		// Starting an edit in either table stops editing in the other, so only one of the two
		// views is being edited at a time.
		m_soll_view.ConnectStartEdit(m_ist_view, "StopEditing()", PHonorarVerteilParam.class);
		m_ist_view.ConnectStartEdit(m_soll_view, "StopEditing()", PHonorarVerteilParam.class);
		
		// Seven columns in display order; the three amount columns are right-aligned.
		m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("TaNr.", 23902, 5));
		m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 23900, 10));
		m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Mitarbeiter", 23908, 15));
		m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Buchungstext", 23904, 25));
		m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Honorar", 23905, 15).SetAlignRight());
		m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Stpfl. Kosten", 23906, 15).SetAlignRight());
		m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Stfrei. Kosten", 23907, 15).SetAlignRight());
		
		m_buchung_view.SetItemHeight(32);
		
		// The booking date matters only once there is an Ist change to book, so both start hidden.
		m_buchungsdatum_control.SetVisible(false);
		m_buchungsdatum_label.SetVisible(false);
		
		// Every Ist edit re-runs the change check against the snapshot.
		m_ist_view.ConnectDataChanged(this, "OnIstDataChanged", IstVerteilParam.class);
	
		m_tab_control.ConnectTabChanged(this, "OnTabChanged()");
		m_buchung_view.ConnectSelectionChanged(this, "OnBuchungSelectionChanged()");
		
		// Called once directly, so the button visibility fits the initially selected tab before
		// any tab-change event arrives.
		OnTabChanged();
	}


	@SuppressWarnings("unused")
	public void OnIstDataChanged(IstVerteilParam param)
	{
		// The changed row itself is ignored; the whole list is compared again.
		CheckIstVerteilParamForChanges();
	}
	
	
	@SuppressWarnings("unused")
	public void OnIstVorschlag()
	{
		// Rows other than the title are cleared first, so the proposal replaces the current Ist
		// rows instead of being appended to them.
		m_ist_view.ClearWithoutTitel();
		List<IstVerteilParam> ist_verteil_list = IstHonorarVerteilHelper.GetVorschlagVerteilList(m_ist_view.GetIstHonorarKostenSteuer(), m_ist_view.GetIstKostenFrei(), m_soll_view.GetObjectList());
		m_ist_view.AppendObjectList(ist_verteil_list);
	}
	
	@SuppressWarnings("unused")
	public void OnTabChanged()
	{
		JComponent page = m_tab_control.GetCurrentPane();
		// Ist tab shows neither extra button, Soll tab shows only the proposal button, and any
		// other tab, the postings table, shows only the delete button.
		if(page == fm_IstPanel)
		{
			m_vorschlag_button.SetVisible(false);
			m_buchung_loeschen_button.SetVisible(false);
		}
		else if(page == fm_SollPanel)
		{
			m_vorschlag_button.SetVisible(true);
			m_buchung_loeschen_button.SetVisible(false);
		}
		else
		{
			m_vorschlag_button.SetVisible(false);
			m_buchung_loeschen_button.SetVisible(true);
			// Brings the delete button's enabled state in line with the current table selection on
			// entering that tab.
			OnBuchungSelectionChanged();
		}
	}
	
	/**
	 * Quell-Methode für die Ergebnisinfo, ob die Verteilbuchungen gelöscht werden dürfen oder nicht
	 * 
	 * @param datum	Datum, für das die Löschung ausgeführt werden soll
	 * @param anzahl Anzahl betroffener Verteilbuchungen
	 * @return MessageInfo
	 */
	protected static MessageInfo me_verteilbuchungen_loeschen(Date datum, int anzahl)
	{
		// Fills in the posting count and the date without its time of day; the text is HTML with
		// two paragraphs.
		String hinweis = String.format("<p>Möchten Sie alle %s Umbuchungen vom '%s' löschen? Der Vorgang kann nicht mehr rückgängig gemacht werden.</p><p style=\"margin-top:2px;\">Etwaige Änderungen bei der Verteilung, die Sie aktuell in diesem Fenster eingegeben haben, werden zurückgesetzt.</p> ", anzahl, StringHelper.datum_ohne_zeit_kurz(datum));
		MessageInfo me = new MessageInfo("Verteilbuchungen löschen", hinweis, "Löschen", "Abbruch", Modus.Frage);
		me.SetExtraSize(20);
		return me;
	}
	
	@SuppressWarnings("unused")
	public void OnBuchungLoeschen()
	{
		List<IObjectInfo> verteil_umbuchung_list = GetSelectedUmbuchungen();
		if(!verteil_umbuchung_list.isEmpty())
		{
			IObjectInfo verteil_umbuchung = verteil_umbuchung_list.get(0);
			// Every entry in the group shares one date, so the first entry's date stands for all
			// of them in the question.
			Date verteil_date = verteil_umbuchung.GetDatenDate(20102).GetDate();
			
			// Button1 is the first button, labelled "Löschen"; any other result leaves the
			// postings untouched.
			if(SwingMessageDialog.Do(me_verteilbuchungen_loeschen(verteil_date, verteil_umbuchung_list.size())) == Ergebnis.Button1)
			{
				BuchungVerwaltung.DeleteVerteilBuchungen(verteil_umbuchung_list);
				
				// Reloading the same invoice rebuilds all views, the table and the snapshot, which
				// discards unsaved edits as the message warns.
				SetRechnungInfo(m_rechnung);
			}
		}
	}
	
	/**
	 * Returns an empty list when nothing is selected or when the selected row's 20108 UID is set.
	 * Otherwise it returns every row with the same 20102 date and a null 20108 UID, the selected
	 * row included. Example: rows A(d1,null), B(d1,null), C(d1,set), D(d2,null); selecting A
	 * yields A and B, and selecting C yields nothing.
	 */
	private List<IObjectInfo> GetSelectedUmbuchungen()
	{
		List<IObjectInfo> selected_umbuchungen = new LinkedList<>();
		IObjectInfo selectinfo = m_buchung_view.GetSelectedObject();
		if(selectinfo == null)
			return selected_umbuchungen;
		
		ZenlatroUID buchung_uid = selectinfo.GetDatenZenlatroUID(20108);
		if(buchung_uid.IsNotNull())
			return selected_umbuchungen;
		
		Date verteil_buchung_date = selectinfo.GetDatenDate(20102).GetDate();
		
		for(IObjectInfo verteil_buchung : m_buchung_view.GetObjectList())
		{
			Date ref_date = verteil_buchung.GetDatenDate(20102).GetDate();
			ZenlatroUID ref_buchung_uid = verteil_buchung.GetDatenZenlatroUID(20108);
			
			// Date.equals compares exact milliseconds, so only rows with the identical instant
			// join the group.
			if(ref_date.equals(verteil_buchung_date) && ref_buchung_uid.IsNull())
			{
				selected_umbuchungen.add(verteil_buchung);
			}
		}
		
		return selected_umbuchungen;
	}
	
	
	@SuppressWarnings("unused")
	public void OnBuchungSelectionChanged()
	{
		// The button is usable only when the selection names a deletable group of postings.
		m_buchung_loeschen_button.SetEnabled(!GetSelectedUmbuchungen().isEmpty());
	}
		
	private void CheckIstVerteilParamForChanges()
	{	
		boolean changed = IsVerteilParamChanged();
		m_aenderung_datum_panel.SetVisible(changed);
		m_buchungsdatum_control.SetVisible(changed);
		m_buchungsdatum_label.SetVisible(changed);
		// OK stays disabled until the Ist distribution differs from the snapshot.
		m_ok_button.SetEnabled(changed);
	}
	

	/**
	 * prüft, ob die Ist-Verteilung des Rechnungs-Honorares verändert wurde
	 * 
	 * @return <b>true</b> wenn die Zahlen in der Ist-Verteilung verändert wurden
	 */
	public boolean IsVerteilParamChanged()
	{
		// The title row is excluded so the list matches the snapshot, which holds data rows only.
		List<IstVerteilParam> current_list = m_ist_view.GetObjectListWithoutTitel();
		boolean changed = IstHonorarHelper.IsChanged(m_origin_ist_verteil_list, current_list); 
		return changed;
	}
	
	/**
	 * Setzt die Rechnung und initialisiert die Ist- bzw. Soll-Ansichten gemäß der aktuell zugewiesenen Rechnung
	 * 
	 * @param rechnung Rechnung, der das Ist-Honorar für die Verteilung zugeteilt werden soll
	 */
	public void SetRechnungInfo(IObjectInfo rechnung)
	{
		// Clearing first matters because this method is called again after a deletion; without it
		// the rows would be duplicated.
		m_soll_view.ClearWithoutTitel();
		m_ist_view.ClearWithoutTitel();
		m_rechnung = rechnung;
		
		// Neither akteinfo nor hauptbearbeiter is checked for null, so the invoice must carry
		// both.
		IObjectInfo akteinfo = rechnung.GetDatenObject(15506);
		
		IObjectInfo hauptbearbeiter = akteinfo.GetDatenObject(9607);
		m_soll_view.SetHauptBearbeiter(hauptbearbeiter.GetZenlatroUID());
		m_soll_view.SetRechnungsNr(rechnung.GetItemText(1704));
		
		List<IObjectInfo> bearbeiter_list = akteinfo.GetObjectInfoList(9660);
		// The Soll rows are one null-UID entry plus one per Bearbeiter of akteinfo. Entries stored
		// on the invoice then take their place wherever they are equal.
		List<PHonorarVerteilParam> akte_bearbeiter_param_list = GetHonorarVerteilParamList(bearbeiter_list);
		List<PHonorarVerteilParam> rechnung_bearbeiter_param_list = rechnung.GetDataInfo(13333).GetPHonorarVerteilParamList();
		List<PHonorarVerteilParam> merged_list = MergeHonorarVerteilParamList(akte_bearbeiter_param_list, rechnung_bearbeiter_param_list);
		m_soll_view.AppendObjectList(merged_list);
		
		// The same three Soll totals go to both views: to the Soll view as maximums, and to the
		// Ist view for its own display.
		long honorar_stp_soll = rechnung.GetDatenLong(13334);
		long auslagen_stp_soll = rechnung.GetDatenLong(13335); 
		long dlp_soll =  rechnung.GetDatenLong(13336);
		m_soll_view.SetMaxSollSummen(honorar_stp_soll, auslagen_stp_soll, dlp_soll);
	
		m_ist_view.SetHauptBearbeiter(hauptbearbeiter.GetZenlatroUID());
		m_ist_view.SetSollSummen(honorar_stp_soll, auslagen_stp_soll, dlp_soll);
		
		ReadIstSummen(rechnung);
		
		ReadVerteilBuchungen(rechnung);
	}
	
	
	/**
	 * Starts from the helper's map keyed by Bearbeiter UID and adds the defaults only for UIDs not
	 * yet present, so stored actual values win. Example: map {X}, defaults {Null, X, Y} gives {X
	 * from the map, Null, Y}.
	 */
	private void ReadIstSummen(IObjectInfo rechnung)
	{		
		HashMap<ZenlatroUID, IstVerteilParam> uid_verteil_map = IstHonorarHelper.GetVerteilParamMap(rechnung);
		List<IstVerteilParam> default_verteil_list = GetDefaultVerteillist(rechnung);
		for(IstVerteilParam default_verteil_param : default_verteil_list)
		{
			if(!uid_verteil_map.containsKey(default_verteil_param.get_bearbeiter_uid()))
				uid_verteil_map.put(default_verteil_param.get_bearbeiter_uid(), default_verteil_param);
		}
		
		// HashMap order is undefined, so sorting gives the view and the snapshot a stable row
		// order.
		List<IstVerteilParam> result_list = new LinkedList<>(uid_verteil_map.values());
		Collections.sort(result_list, new HonorarIstVerteilParamComparator());
		
		long honorar_stp_ist = 0;
		long auslagen_stp_ist = 0;
		long dlp_ist = 0;
		
		// The snapshot is rebuilt on every load. It holds Copy() of each row while the view gets
		// the originals, so the change check compares against the state at load time.
		m_origin_ist_verteil_list.clear();
		Iterator<IstVerteilParam> verteil_it = result_list.iterator();
		while(verteil_it.hasNext())
		{
			IstVerteilParam verteil_param = verteil_it.next();
			honorar_stp_ist += verteil_param.get_ist_honorar_ust();
			auslagen_stp_ist += verteil_param.get_ist_kosten_ust();
			dlp_ist += verteil_param.get_ist_dlp();
			
			m_origin_ist_verteil_list.add(verteil_param.Copy());
		}
		
		m_ist_view.AppendObjectList(result_list);
		// Honorar and Auslagen are combined into one value and dlp is passed separately. Example:
		// 1000, 200 and 50 yield SetIstSummen(1200, 50).
		m_ist_view.SetIstSummen(honorar_stp_ist + auslagen_stp_ist, dlp_ist);
	}
	
	/**
	 * Mirrors GetHonorarVerteilParamList on the Ist side: a null-UID row first, then one row per
	 * Bearbeiter.
	 */
	private List<IstVerteilParam> GetDefaultVerteillist(IObjectInfo rechnung)
	{
		IObjectInfo akte = rechnung.GetDatenObject(15506);
		List<IObjectInfo> bearbeiter_list = akte.GetObjectInfoList(9660);
		List<IstVerteilParam> verteil_param_list = new LinkedList<>();
		
		// Eintrag mit Null-UID zusätzlich zu den Akten-Bearbeitern
		verteil_param_list.add(new IstVerteilParam(ZenlatroUID.NullID()));
		for(IObjectInfo bearbeiter : bearbeiter_list)
		{
			verteil_param_list.add(new IstVerteilParam(bearbeiter.GetZenlatroUID()));
		}
			
		return verteil_param_list;
	}
	
	private void ReadVerteilBuchungen(IObjectInfo rechnung)
	{
		HonorarVerteilBuchungQueryInfo buchung_query = new HonorarVerteilBuchungQueryInfo();
		buchung_query.set_rechnung(rechnung.GetZenlatroUID());
		// Loads only the postings whose query is set to this invoice's UID; SetObjectList below
		// replaces the table's previous contents.
		List<IObjectInfo> buchung_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{buchung_query});
		
		Collections.sort(buchung_list, new HonorarVerteilBuchungComparator());
		m_buchung_view.SetObjectList(buchung_list);
	}
	
	/**
	 * Writes into the invoice passed in, which need not be m_rechnung.
	 */
	public void SollBuchungenÜbernehmen(IObjectInfo rechnung) throws Exception
	{
		List<PHonorarVerteilParam> alle_list = m_soll_view.GetObjectList();
		// Rows reporting is_leer are dropped, so only filled shares are stored under 13711.
		RemoveLeereParamAusListe(alle_list);
		rechnung.SetDaten(13711, new DataInfo(alle_list));
	}
	
	private void RemoveLeereParamAusListe(List<PHonorarVerteilParam> alle_list)
	{
		// Removal goes through the iterator so the list can be changed during the loop without a
		// ConcurrentModificationException.
		Iterator<PHonorarVerteilParam> param_it = alle_list.iterator();
		while(param_it.hasNext())
		{
			PHonorarVerteilParam param = param_it.next();
			if(param.is_leer())
				param_it.remove();
		}
	}
	
	/**
	 * Which akte rows are replaced depends on PHonorarVerteilParam.equals. Example: akte {Null, A,
	 * B} and invoice {A'} with A' equal to A give {Null, B, A'}, which is then sorted.
	 */
	private List<PHonorarVerteilParam> MergeHonorarVerteilParamList(List<PHonorarVerteilParam> akte_list, List<PHonorarVerteilParam> rechnung_list)
	{
		List<PHonorarVerteilParam> merge_list = new LinkedList<>(akte_list);
		merge_list.removeAll(rechnung_list);
		merge_list.addAll(rechnung_list);
		
		Collections.sort(merge_list, new HonorarSollVerteilParamComparator());
		
		return merge_list;
	}
	
	private List<PHonorarVerteilParam> GetHonorarVerteilParamList(List<IObjectInfo> bearbeiter_list)
	{
		List<PHonorarVerteilParam> verteil_param_list = new LinkedList<>();
		
		// Eintrag mit Null-UID zusätzlich zu den Akten-Bearbeitern
		verteil_param_list.add(new PHonorarVerteilParam(ZenlatroUID.NullID()));
		Iterator<IObjectInfo> bearbeiter_it = bearbeiter_list.iterator();
		while(bearbeiter_it.hasNext())
		{
			IObjectInfo bearbeiter = bearbeiter_it.next();
			verteil_param_list.add(new PHonorarVerteilParam(bearbeiter.GetZenlatroUID()));
		}
		
		return verteil_param_list;
	}
	
	public void IstBuchungenÜbernehmen() throws Exception
	{
		// Does nothing when the Ist rows match the snapshot, so saving unchanged data creates no
		// posting.
		if(IsVerteilParamChanged())
		{
			// Deleting first keeps a second posting on the same date from being added. It also
			// removes the deleted rows from the table list that the insertion receives.
			DeleteUmbuchungenMitGleichemDatum();
			PassendeBuchungEinfügen();
		}
	}
	
	private void PassendeBuchungEinfügen() throws Exception
	{
		List<IstVerteilParam> ist_verteil_list = m_ist_view.GetObjectListWithoutTitel();
		
		List<IObjectInfo> verteilbuchung_list = m_buchung_view.GetObjectList();
		
		// Truncated to the start of the day exactly as in DeleteUmbuchungenMitGleichemDatum, so
		// both steps work on the same date.
		Date buchung_date = m_buchungsdatum_control.GetMyDate().TagAnfang().GetDate();
		// Uses m_rechnung, so SetRechnungInfo must have run before.
		IstHonorarVerteilHelper.VerteileNeueUmbuchung(m_rechnung, buchung_date, ist_verteil_list, verteilbuchung_list);
	}

	
	public void DeleteUmbuchungenMitGleichemDatum() throws Exception
	{
		Date buchung_date = m_buchungsdatum_control.GetMyDate().TagAnfang().GetDate();
		List<IObjectInfo> verteil_buchungen = GetUmbuchungenMitDatum(buchung_date);
		if(!verteil_buchungen.isEmpty())
		{
			// After the deletion call returns, the same rows are removed from the table so that
			// the list later handed to PassendeBuchungEinfügen matches.
			BuchungVerwaltung.DeleteVerteilbuchungInTA(verteil_buchungen);
			m_buchung_view.RemoveObjectList(verteil_buchungen);
		}
	}
	
	/**
	 * Same matching rule as GetSelectedUmbuchungen, with an exact date match and a null 20108 UID,
	 * but for a given date instead of the selection.
	 */
	private List<IObjectInfo> GetUmbuchungenMitDatum(Date buchung_date)
	{
		List<IObjectInfo> buchungen_mit_datum_list = new LinkedList<>();
		List<IObjectInfo> alle_buchungen = m_buchung_view.GetObjectList();
		for(IObjectInfo buchung: alle_buchungen)
		{
			ZenlatroUID uid = buchung.GetDatenZenlatroUID(20108);
			Date date = buchung.GetDatenDate(20102).GetDate();
			if(date.equals(buchung_date) && uid.IsNull())
				buchungen_mit_datum_list.add(buchung);
		}
		
		return buchungen_mit_datum_list;
	}
	
}
