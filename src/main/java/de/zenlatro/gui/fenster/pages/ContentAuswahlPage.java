/*
 * Wizard page listing content objects in a table. It allows either single selection or checkbox
 * multi-selection, fixed at construction. Typing in the name field filters the list by
 * case-insensitive substring and tries to keep existing checks. Selecting a row updates the
 * preview window and signals a page change. A context menu checks all rows, unchecks all, or
 * inverts the checks. GetNextInfo demands a selection or a check only when m_auswahl_erforderlich
 * is true. SetContent should come before the filter field is used, since filtering walks
 * m_content_list.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class ContentAuswahlPage extends Ui_ContentAuswahlPage {

	protected TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);

	protected TableControl m_contentView = new TableControl(fm_ContentView);

	protected boolean m_auswahl_erforderlich = false;
	protected List<IObjectInfo> m_content_list = null;
	protected String m_titel_text = "";

	/**
	 * When true, no check column is added and validation looks at the selected row instead of
	 * checked rows.
	 */
	private boolean m_eine_auswahl = false;

	private boolean m_vorschau = false;

	public ContentAuswahlPage(boolean eine_auswahl) {
		m_eine_auswahl = eine_auswahl;
		InitPage();
	}

	protected void InitPage() {
		m_contentView.SetItemHeight(40);
		// The default double-click action is turned off, and a double-click is routed to
		// OnWeiterClicked instead.
		m_contentView.SetNoDoubleClickAction();
		m_contentView.ConnectDoubleClicked(this, "OnWeiterClicked()");
		m_contentView.ConnectCheckState(this, "OnPageChanged()");
		m_contentView.ConnectSelectionChanged(this, "OnContentChanged()");
		m_contentView.ConnectRightButton(this, "OnContentMenu()", JComponent.class);

		// In multi-selection mode the check column takes index 0, so the icon column shifts to
		// index 1. In single-selection mode it stays at 0.
		int icon_spalte = 0;
		if (m_eine_auswahl == false) {
			m_contentView.AddCheckSpalte();
			icon_spalte = 1;
		}

		m_contentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 40, 490).NoSort());
		m_contentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 5651, 30).SortDate());
		// Item id 5650 of this column is the same id the filter reads in OnBezeichnungChanged, so
		// filtering matches the visible name.
		m_contentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 5650, 70));

		m_contentView.SetIconFlag(icon_spalte, 15702);
		m_contentView.SetNoInternalPrefetch();
		m_contentView.InitSorter();

		m_bezeichnungEdit.ConnectTextEdited(this, "OnBezeichnungChanged()");
	}

	public void OnContentChanged() {
		IObjectInfo selected = m_contentView.GetSelectedObject();
		VorschauWindow.SetVorschau(selected);
		OnPageChanged();
	}

	public void SetContent(List<IObjectInfo> content_list) {
		m_content_list = content_list;

		// Routing new content through the filter applies the current filter text to the new list
		// at once.
		OnBezeichnungChanged();
	}

	public IObjectInfo GetSelectedContent() {
		return m_contentView.GetSelectedObject();
	}

	public List<IObjectInfo> GetCheckedList() {
		return m_contentView.GetCheckedList();
	}

	public void OnContentMenu() {
		PopmenuControl popmenu = new PopmenuControl();
		popmenu.AddMenuItem("Alle Inhalte auswählen", this, "OnAlleAuswaehlen()");
		popmenu.AddMenuItem("Alle Inhalte abwählen", this, "OnAlleAbwaehlen()");
		popmenu.AddSeparator();
		popmenu.AddMenuItem("Auswahl invertieren", this, "OnAuswahlInvertieren()");

		popmenu.ShowPopup(m_contentView.GetComponent());
	}

	public void OnAlleAuswaehlen() {
		m_contentView.CheckAll();
		OnPageChanged();
	}

	public void OnAlleAbwaehlen() {
		m_contentView.UncheckAll();
		OnPageChanged();
	}

	public void OnAuswahlInvertieren() {
		m_contentView.InvertCheck();
		OnPageChanged();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		// With m_auswahl_erforderlich false, the page never reports an invalid component, whatever
		// is selected or checked.
		if (m_auswahl_erforderlich) {
			if (m_eine_auswahl) {
				if (!m_contentView.IsSelectedObject())
					nextinfo.AddInvalidComponent(m_contentView.GetComponent(), "Bitte wählen einen Inhalt aus");
			} else {
				if (!m_contentView.IsChecked())
					nextinfo.AddInvalidComponent(m_contentView.GetComponent(), "Bitte wählen einen Inhalt aus");
			}
		}
	}

	public void OnBezeichnungChanged() {
		// The checks are captured before the table's list is replaced, so SetCheckObjectList can
		// reapply them to the new list.
		List<IObjectInfo> old_check_list = m_contentView.GetCheckedList();

		String filter = m_bezeichnungEdit.GetText().trim().toLowerCase();

		// An empty filter hands the whole m_content_list to the table without copying it.
		if (filter.isEmpty()) {
			m_contentView.SetObjectList(m_content_list);
		} else {
			List<IObjectInfo> filter_info_list = new LinkedList<IObjectInfo>();

			Iterator<IObjectInfo> docinfo_it = m_content_list.iterator();
			while (docinfo_it.hasNext()) {
				IObjectInfo docinfo = docinfo_it.next();
				// Both sides are lower-cased, so " Brief " becomes "brief" and matches a name like
				// "Briefentwurf".
				String name = docinfo.GetItemText(5650).toLowerCase();
				if (name.contains(filter)) {
					filter_info_list.add(docinfo);
				}
			}

			m_contentView.SetObjectList(filter_info_list);
		}

		m_contentView.SetCheckObjectList(old_check_list, true);
	}

	/**
	 * ClearAnhang clears only the check set, and the listed content stays.
	 */
	public void ClearAnhang() {
		m_contentView.ClearCheckSet();
	}

	@Override
	public String GetTitel() {
		return m_titel_text;
	}

	public boolean IsSingleAuswahl() {
		return m_eine_auswahl;
	}
}
