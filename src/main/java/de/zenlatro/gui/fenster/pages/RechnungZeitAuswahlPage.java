/*
 * Shows a file's open time entries in a checkable table so the user can pick which ones to bill.
 * SetAkte loads and sorts the main-file and sub-file entry lists once. OnReadZeiteinheiten then
 * rebuilds the table from copies of those lists, filtered by the von/bis dates, and grouped under
 * main-file and sub-file headings. Date, period, sub-file-checkbox and check-state events all lead
 * back to the rebuild or to ReadAusgewaehlteZeiten. That method sums the checked rows into the
 * hint label. GetNextInfo blocks the page while nothing is checked.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.ZeitVerwaltung;
import de.zenlatro.jpa.helper.ZeitenComparator;
import de.zenlatro.jpa.helper.ZeitenHelper;
import de.zenlatro.swing.components.spantable.JSpanTable;
import de.zenlatro.swing.components.spantable.SpanTableControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class RechnungZeitAuswahlPage extends Ui_RechnungZeitAuswahlPage {
	/**
	 * Span table whose rows are time entries plus group title rows, and whose cells are rendered
	 * through IObjectInfo.GetItemText.
	 */
	public class ZeitenControl extends SpanTableControl {
		public ZeitenControl(JSpanTable view) {
			super(view);

			SetTextFormat("<html><p style=\"font-size:1.0em; color:#2e5288;font-weight:bold;\">%s</p></html>");
			SetDisabledTextFormat("<html><p style=\"font-size:1.0em; color:#aaaaaa;font-weight:bold;\">%s</p></html>");
		}
		@Override
    public Object GetItemData(int row, int col) {
			// Rows that are not IObjectInfo, such as group titles, get an empty cell text.
			Object obj = GetObjectAt(row);
			int flag = m_spalte_column_model.GetSpalte(col).GetTextFlag();
	    if (obj instanceof IObjectInfo obj_info)
	    	return obj_info.GetItemText(flag, m_kontext_flag);

	    return "";
    }

		public List<IObjectInfo> GetCheckedInfoList() {
			List<Object> list = GetCheckedList();
			// Gruppenzeilen (Akten-Überschriften) nicht mitliefern
			list.removeAll(m_span_map.keySet());
	    return ListHelper.CastList(list);
    }
	}

	public static final String TEXT_AUSGEWÄHLT = "%s h zu %s";
	public static final String TEXT_NICHT_AUSGEWÄHLT = "Keine Zeiten ausgewählt";

	/**
	 * m_check_changed records whether the user has touched the check marks since the last SetAkte,
	 * which decides how a rebuild restores them.
	 */
	ZeitenControl m_auswahl_view = new ZeitenControl(fm_AuwwahlView);
	LabelControl m_auswahl_hinweis_label = new LabelControl(fm_AuswahlLabel);
	CheckBoxControl m_unterakten_check = new CheckBoxControl(fm_UnteraktenCheck);
	ZeitraumControl m_zeitraumControl = new ZeitraumControl(fm_ZeitraumButton);
	XDatumControl m_vondatumControl = new XDatumControl(fm_VonDatum);
	XDatumControl m_bisdatumControl = new XDatumControl(fm_BisDatum);

  List<IObjectInfo> m_akten_list = new LinkedList<>();
  List<IObjectInfo> m_unterakten_list = new LinkedList<>();

  private boolean m_check_changed = false;
  private IObjectInfo m_akte = null;
  private String m_hauptakte_text = "";

	public RechnungZeitAuswahlPage() {
		super();

		InitControls();
	}

	private void InitControls() {
		m_auswahl_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11000, 15).SortDate());
		m_auswahl_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Dauer", 11004, 12).SortTime());
		m_auswahl_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Tätigkeit", 11001, 36).SortAlpha());
		m_auswahl_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 11014, 20).SortBetrag());
		m_auswahl_view.SetItemHeight(25);
		m_auswahl_view.SetNoDoubleClickAction();
		m_auswahl_view.ConnectDoubleClicked(this, "OnZeitDoubleClicked()");
		m_auswahl_view.SetAlignRight(5);
		m_auswahl_view.SetLeerText("Keine offenen Zeiten im eingestellten Zeitraum");
		m_auswahl_view.ConnectCheckState(this, "OnZeitChecked()");

		m_vondatumControl.SetDate(MyCalendar.currentDate().JahrAnfang());
		m_bisdatumControl.SetDate(MyCalendar.currentDate().MonatEnde());
		m_vondatumControl.ConnectDatumChanged(this, "OnReadZeiteinheiten()");
		m_bisdatumControl.ConnectDatumChanged(this, "OnReadZeiteinheiten()");

		m_zeitraumControl.SetNoMorgen();
  	m_zeitraumControl.SetNoWeek();
  	m_zeitraumControl.SetNoHeute();
  	m_zeitraumControl.SetAlleZeiten();
  	OnReadZeiteinheiten();

  	m_unterakten_check.ConnectChecked(this, "OnUnteraktenCheck()");

  	m_zeitraumControl.ConnectZeitraumChanged(this, "OnZeitraumChanged()", ZeitraumControl.Zeitraum.class);
	}

	public void ReadAusgewaehlteZeiten() {
		// Keys 3305 and 3312 are read as the seconds and the amount of each checked entry. For
		// example, checked entries of 1800 and 3600 seconds give 5400 seconds for the label.
		long sekunden = 0;
		long betrag = 0;
		Iterator<IObjectInfo> zeiteinheit_it = m_auswahl_view.GetCheckedInfoList().iterator();

		while (zeiteinheit_it.hasNext()) {
			IObjectInfo zeiteinheit = zeiteinheit_it.next();
			sekunden += zeiteinheit.GetDatenLong(3305);
			betrag += zeiteinheit.GetDatenLong(3312);
		}

		// Only the seconds decide between the two texts, so checked entries with an amount but
		// zero total duration still show the not-selected text.
		if (sekunden != 0) {
			String hinweistext = String.format(TEXT_AUSGEWÄHLT, StringHelper.DauerInMinutenShort(sekunden), StringHelper.Betrag(betrag)+" €");
			m_auswahl_hinweis_label.SetText(hinweistext);
		} else {
			m_auswahl_hinweis_label.SetText(TEXT_NICHT_AUSGEWÄHLT);
		}
	}

	public void SetAkte(IObjectInfo akte) {
		// The flag is reset so that the first rebuild for a new file checks all rows instead of
		// restoring checks from the previous file.
		m_akte = akte;
		m_hauptakte_text = "Hauptakte:&nbsp;&nbsp;"+akte.GetItemText(18441);
		m_check_changed = false;
		m_akten_list = akte.GetObjectInfoList(9727);
  	m_unterakten_list = akte.GetObjectInfoList(9728);

  	// Sorting happens here once; OnReadZeiteinheiten works on copies, so its date filtering never
  	// shrinks these master lists.
  	SortZeitenList(m_akten_list);
  	SortZeitenList(m_unterakten_list);

		// The sub-file checkbox starts checked and is shown only when the file has sub-file
		// entries.
		m_unterakten_check.SetChecked(!m_unterakten_list.isEmpty());
		m_unterakten_check.SetVisible(!m_unterakten_list.isEmpty());

		OnReadZeiteinheiten();
	}

	private void SortZeitenList(List<IObjectInfo> zeiten_list) {
    Collections.sort(zeiten_list, new ZeitenComparator());
  }

	public void OnReadZeiteinheiten() {
		// The current checks are taken before ClearCheckSet wipes them. They are filtered by the
		// new period as well, so entries that drop out of the range are not re-checked.
		List<IObjectInfo> old_check_info = m_auswahl_view.GetCheckedInfoList();

  	m_auswahl_view.ClearCheckSet();

  	// Copies keep the filter from removing entries from m_akten_list and m_unterakten_list, so
  	// widening the period later brings them back.
  	List<IObjectInfo> local_akten_list = new LinkedList<>(m_akten_list);
  	List<IObjectInfo> local_unterakten_list = new LinkedList<>(m_unterakten_list);

  	FilterZeitraum(local_akten_list);
  	FilterZeitraum(local_unterakten_list);
  	FilterZeitraum(old_check_info);

  	m_auswahl_view.ClearAll();

  	if (m_unterakten_check.IsChecked()) {
  		HashMap<IObjectInfo, List<IObjectInfo>> akten_zeiten_map = ZeitenHelper.GetAktenZeitenMap(local_unterakten_list);
  		List<IObjectInfo> akten_list = new LinkedList<>(akten_zeiten_map.keySet());

    	ZeitenHelper.SortAktenList(akten_list);

     	// With sub-files shown, the main heading is added even when the main list is empty but
     	// sub-file entries exist; without sub-files it is added only for a non-empty main list.
     	if (!akten_zeiten_map.isEmpty() || !local_akten_list.isEmpty())
  			m_auswahl_view.AddList(m_hauptakte_text, local_akten_list);

    	for (IObjectInfo akte : akten_list) {
    		List<IObjectInfo> zeiten = akten_zeiten_map.get(akte);
    		String aktentitel = "Unterakte:&nbsp;&nbsp;&nbsp;"+akte.GetItemText(18441);
    		m_auswahl_view.AddList(aktentitel, zeiten);
    	}
  	} else {
    	if (!local_akten_list.isEmpty())
    		m_auswahl_view.AddList(m_hauptakte_text, local_akten_list);
  	}

  	m_auswahl_view.fireTableStructureChanged();

  	// User-made checks survive a rebuild only while at least one of them is still in range;
  	// otherwise, and always after SetAkte, every row is checked.
  	if (m_check_changed && !old_check_info.isEmpty())
			m_auswahl_view.SetCheckObjectList(ListHelper.CastList(old_check_info), true);
		else
			m_auswahl_view.CheckAll();

  	ReadAusgewaehlteZeiten();
  	OnPageChanged();
	}

	private void FilterZeitraum(List<IObjectInfo> local_list) {
  	// TagAnfang and TagEnde widen the range to whole days, so an entry on the bis day at 17:00 is
  	// still kept. Only dates strictly before von or after bis are removed.
  	MyCalendar von_date = m_vondatumControl.GetMyDate().TagAnfang();
  	MyCalendar bis_date = m_bisdatumControl.GetMyDate().TagEnde();

  	Iterator<IObjectInfo> zeit_it = local_list.iterator();

  	while (zeit_it.hasNext()) {
			IObjectInfo zeit = zeit_it.next();
			MyCalendar datum = zeit.GetDatenDate(3306);

			// Removal goes through the iterator, which lets the list be shortened while it is
			// being walked.
			if (datum.Before(von_date) || datum.After(bis_date))
				zeit_it.remove();
		}
	}

	public void OnUnteraktenCheck() {
		OnReadZeiteinheiten();
	}

	public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum) {
		// Both dates are set before one explicit rebuild, so the table reflects the complete new
		// period.
		m_vondatumControl.SetDate(zeitraum.get_von());
  	m_bisdatumControl.SetDate(zeitraum.get_bis());

  	OnReadZeiteinheiten();
	}

	public void OnZeitChecked() {
		ReadAusgewaehlteZeiten();
  	m_check_changed = true;

  	OnPageChanged();

  	m_auswahl_view.Repaint();
	}

	/**
	 * Only IObjectInfo rows are opened for editing. The cache is cleared only when the edit dialog
	 * reports a change, so the row text and totals are read fresh.
	 */
	public void OnZeitDoubleClicked() {
		Object objekt = m_auswahl_view.GetSelectedObject();

		if (objekt instanceof IObjectInfo zeit) {
			if (ZeitVerwaltung.ZeiteinheitBearbeiten(zeit))
        zeit.ClearCache();
		}

  	m_auswahl_view.Repaint();
		ReadAusgewaehlteZeiten();
		OnPageChanged();
	}

	public List<IObjectInfo> GetCheckedZeitenList() {
		return m_auswahl_view.GetCheckedInfoList();
	}

	@Override
	public String GetTitel() {
		return "Abzurechnende Zeiten auswählen";
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		// Adds the table as an invalid component with a message whenever no row is checked.
		if (!m_auswahl_view.IsChecked())
			nextinfo.AddInvalidComponent(m_auswahl_view.GetComponent(), "Bitte wählen Sie mind. eine Zeiteinheit");
	}

}
