/*
 * Provides a wizard page for choosing a document template. It loads all text template infos from
 * the client manager, fills an area combo from them and shows a filtered table. Editing the name
 * field or changing either combo re-runs OnVorlageFiltern. That method rebuilds a working copy of
 * the full list, drops the entries that fail a filter and selects the first remaining row.
 * GetNextInfo marks the table invalid while no row is selected, and GetVorlageInfo returns the
 * selected row.
 */
package de.zenlatro.gui.easydocument;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class EasyDocVorlagePage extends Ui_EasyDocVorlagePage {

	/**
	 * Flag ids of the "all" entries; while one of them is current, its filter is skipped.
	 */
	private static final int FLAG_ALLE_BEREICHE = -2;
	private static final int FLAG_ALLE_DOCTYPEN = -3;

	String m_titel_text = "Auswahl der zu bearbeitenden Dokumentvorlage.";

	ComboControl m_documenttypCombo = new ComboControl(fm_DokumenttypCombo);
	ComboControl m_bereichCombo = new ComboControl(fm_BereichCombo);
	TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	TableControl m_vorlageView = new TableControl(fm_VorlageView);

	/**
	 * Full list as loaded; m_copy_speed_list is the filtered working copy handed to the table on
	 * each filter run.
	 */
	List<IObjectInfo> m_alle_textdocvorlagen_list = new LinkedList<>();
	List<IObjectInfo> m_copy_speed_list = new LinkedList<>();

	/**
	 * Nothing here fills the table; it stays empty until a filter event runs OnVorlageFiltern.
	 */
	public EasyDocVorlagePage() {
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_BereichCombo);
		m_eingabeControl.AddWidget(fm_DokumenttypCombo);
		m_eingabeControl.AddWidget(fm_VorlageView);
		m_bezeichnungEdit.ConnectTextEdited(this, "OnVorlageFiltern()");
		InitCombo();
		InitView();
		GetTextDocVorlagen();
	}

	private void GetTextDocVorlagen() {
		m_alle_textdocvorlagen_list.clear();
		m_alle_textdocvorlagen_list.addAll(Network.GetClientManager().GetTextDocVorlagenInfoList());
		FillBereichCombo();
	}

	private void InitView() {
		m_vorlageView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 5634, 0, 42, 42));
		m_vorlageView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung der Vorlage", 22700, 70));
		m_vorlageView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 30));

		m_vorlageView.SetIconFlag(0, 15702);

		m_vorlageView.SetNoDoubleClickAction();
		m_vorlageView.ConnectDoubleClicked(this, "OnWeiterClicked()");
		m_vorlageView.ConnectSelectionChanged(this, "OnPageChanged()");
	}

	private void InitCombo() {
		m_documenttypCombo.AppendFlag(FLAG_ALLE_DOCTYPEN, "Alle Kategorien");
		m_documenttypCombo.ConnectActivated(this, "OnDoctypeChanged()");
		m_bereichCombo.ConnectActivated(this, "OnBereichChanged()");
	}

	/**
	 * Clearing first prevents duplicate entries on a refill; "Alle Bereiche" is always the first
	 * entry.
	 */
	private void FillBereichCombo() {
		List<String> bereich_list = GetVorlagenBereichList(LaenderInfo.GetCurrentLandISO());

		m_bereichCombo.Clear();
		m_bereichCombo.AppendFlag(FLAG_ALLE_BEREICHE, "Alle Bereiche");
		m_bereichCombo.AppendStringList(bereich_list);
	}

	/**
	 * Collects the distinct non-empty area texts in first-seen order, unsorted; e.g. A, B, A and
	 * "" give [A, B].
	 */
	public List<String> GetVorlagenBereichList(String land_iso) {
		List<String> bereich_list = new LinkedList<>();

		List<IObjectInfo> docvorlage_info_list = m_alle_textdocvorlagen_list;
		Iterator<IObjectInfo> docvorlage_it = docvorlage_info_list.iterator();
		while (docvorlage_it.hasNext()) {
			IObjectInfo docvorlageinfo = docvorlage_it.next();
			String bereich = docvorlageinfo.GetDatenText(20306);
			if (!bereich.isEmpty()) {
				if (!bereich_list.contains(bereich)) {
					bereich_list.add(bereich);
				}
			}
		}

		return bereich_list;
	}

	public void OnDoctypeChanged() {
		OnVorlageFiltern();
	}

	public void OnBereichChanged() {
		OnVorlageFiltern();
	}

	// filters the templates by name words, area and document type
	public void OnVorlageFiltern() {
		// The copy is filtered through its own iterator so entries can be removed in place; an
		// entry is dropped at the first filter it fails, and continue skips the remaining checks.
		m_vorlageView.ClearAll();
		m_copy_speed_list.clear();
		m_copy_speed_list.addAll(m_alle_textdocvorlagen_list);

		Iterator<IObjectInfo> docvorlage_it = m_copy_speed_list.iterator();
		while (docvorlage_it.hasNext()) {
			IObjectInfo docvorlage = docvorlage_it.next();

			if (!m_bezeichnungEdit.GetText().trim().isEmpty()) {

				// Each space-separated word, lower-cased, must occur in the lower-cased name; e.g.
				// "miet künd" keeps "Kündigung Mietvertrag" and drops "Mietvertrag".
				String[] name_array = StringHelper.GetSplitArray(m_bezeichnungEdit.GetText().toLowerCase(), " ");
				String vorlagename = docvorlage.GetDatenText(1910).toLowerCase();
				boolean removed = false;

				for (int i = 0; i < name_array.length && removed != true; i++) {
					if (!vorlagename.contains(name_array[i])) {
						docvorlage_it.remove();
						removed = true;
					}
				}
				if (removed) {
					continue;
				}
			}

			// The area filter compares the combo text exactly with the template's area text.
			if (m_bereichCombo.GetCurrentFlag() != FLAG_ALLE_BEREICHE) {
				String bereich = m_bereichCombo.GetCurrentItemText();
				String vorlagebereich = docvorlage.GetDatenText(20306);
				if (!vorlagebereich.equals(bereich)) {
					docvorlage_it.remove();
					continue;
				}
			}

			int doctype = (int) m_documenttypCombo.GetCurrentFlag();
			if (doctype != FLAG_ALLE_DOCTYPEN) {
				if (docvorlage.GetDatenInt(904) != doctype) {
					docvorlage_it.remove();
					continue;
				}
			}
		}
		// Selecting the first row means a selection exists whenever at least one template matches.
		m_vorlageView.SetObjectList(m_copy_speed_list);
		m_vorlageView.SelectFirstObject();
	}

	/**
	 * Adds to the base checks a hint on the table when no template is selected.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		super.GetNextInfo(nextinfo);

		if (!m_vorlageView.IsSelectedObject()) {
			nextinfo.AddInvalidComponent(m_vorlageView.GetComponent(), "Bitte wählen Sie eine Dokumentvorlag aus");
		}
	}

	public IObjectInfo GetVorlageInfo() {
		return m_vorlageView.GetSelectedObject();
	}

	@Override
	public String GetTitel() {
		return m_titel_text;
	}

}
