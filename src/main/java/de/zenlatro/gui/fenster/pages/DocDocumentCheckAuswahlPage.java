/*
 * Shows the documents of the object passed to SetBrowseInfo in a sortable table with a check
 * column, a name filter and a context menu to check all, none or invert, and writes the checked
 * documents into the document info. SetBrowseInfo loads the full list and builds the rows through
 * OnBezeichnungChanged, which also reruns on every filter edit. Check toggles and bulk actions
 * both end in OnPageChanged, and GetNextInfo blocks continuing when m_auswahl_erforderlich is set
 * and nothing is checked.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public class DocDocumentCheckAuswahlPage extends Ui_DocDocumentAuswahlPage implements IDocPage
{
	protected TextEditControl	 m_bezeichnungEdit	= new TextEditControl(fm_BezeichnungEdit);
	protected TableControl		 m_documentView		= new TableControl(fm_DocumentView);
	protected boolean			 m_auswahl_erforderlich	= false;	// Bei true muss Dokument ausgewählt sein
	/**
	 * Holds the full unfiltered list and stays null until SetBrowseInfo runs; the table only ever
	 * shows this list or a filtered subset of it.
	 */
	protected List<IObjectInfo>	 m_document_info_list	= null;

	protected String			 m_titel_text		= "";

	protected CheckBoxControl	 m_verschluessel_check	= new CheckBoxControl(fm_checkBox);
	protected TextEditControl	 m_schluesselEdit	= new TextEditControl(fm_lineEdit);

	public DocDocumentCheckAuswahlPage()
	{
		InitPage();
	}

	/**
	 * Runs from the constructor, so a subclass override replaces this whole setup;
	 * m_verschluessel_check and m_schluesselEdit are hidden in both versions.
	 */
	protected void InitPage()
	{
		m_eingabeControl.AddWidget(fm_DocumentView);
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);

		m_documentView.SetItemHeight(32);
		m_documentView.SetNoDoubleClickAction();
		// Check toggles and selection changes go to separate handlers: toggles refresh page state,
		// while selection only updates the preview.
		m_documentView.ConnectCheckState(this, "OnPageChanged()");
		m_documentView.ConnectRightButton(this, "OnDocumentMenu()", JComponent.class);
		m_documentView.ConnectSelectionChanged(this, "OnDocumentSelected()");

		m_documentView.AddCheckSpalte();
		m_documentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 32, 32).NoSort());
		m_documentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 30).SortDate());
		m_documentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 70).SortAlpha());
		m_documentView.SetIconFlag(1, 15702);
		m_documentView.InitSorter();
		m_documentView.Sortieren(2);

		m_bezeichnungEdit.ConnectTextEdited(this, "OnBezeichnungChanged()");

		m_verschluessel_check.SetVisible(false);
		m_schluesselEdit.SetVisible(false);
	}

	@Override
	public void SetBrowseInfo(IObjectInfo akteInfo)
	{
		super.SetBrowseInfo(akteInfo);

		// The full list must be loaded first, because OnBezeichnungChanged reads it to build the
		// rows.
		m_document_info_list = akteInfo.GetObjectInfoList(6506);

		OnBezeichnungChanged();
	}

	public void SetDocVorlageInfo(IObjectInfo docvorlageinfo)
	{
	}

	@Override
	public void GetDocInfo(IObjectInfo docInfo) throws Exception
	{
		// Hands over the checked rows, not the selected one.
		docInfo.SetDaten(19358, m_documentView.GetCheckedList());
	}

	public void OnDocumentSelected()
	{
		IObjectInfo document_info = m_documentView.GetSelectedObject();
		// Selection only drives the preview window and has no effect on what GetDocInfo writes.
		VorschauWindow.SetVorschau(document_info);
	}

	public void OnDocumentMenu()
	{
		PopmenuControl popmenu = new PopmenuControl();

		popmenu.AddMenuItem("Alle Dokumente ausw\u00e4hlen", this, "OnAlleAuswaehlen()");
		popmenu.AddMenuItem("Alle Dokumente abw\u00e4hlen", this, "OnAlleAbwaehlen()");
		popmenu.AddSeparator();
		popmenu.AddMenuItem("Auswahl invertieren", this, "OnAuswahlInvertieren()");

		popmenu.ShowPopup(m_documentView.GetComponent());
	}

	public void OnAlleAuswaehlen()
	{
		// Each bulk action ends with OnPageChanged, the same handler that InitPage connects to
		// single check changes.
		m_documentView.CheckAll();
		OnPageChanged();
	}

	public void OnAlleAbwaehlen()
	{
		m_documentView.UncheckAll();
		OnPageChanged();
	}

	public void OnAuswahlInvertieren()
	{
		m_documentView.InvertCheck();
		OnPageChanged();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Blocks only when the flag is set and no row is checked.
		if (m_auswahl_erforderlich && !m_documentView.IsChecked())
		{
			nextinfo.AddInvalidComponent(m_documentView.GetComponent(), "Bitte w\u00e4hlen Sie mind. ein Dokument aus");
		}
	}

	public void OnBezeichnungChanged()
	{
		// The checked set is read before SetObjectList replaces the rows and reapplied after it,
		// so this order must stay.
		List<IObjectInfo> old_check_list = m_documentView.GetAsyncCheckSet();

		// The filter is trimmed and lowercased, and names are lowercased below, so matching is a
		// case-insensitive substring test: " Brief " becomes "brief" and matches "Antwortbrief".
		String filter = m_bezeichnungEdit.GetText().trim().toLowerCase();

		// An empty or blank filter shows the complete list.
		if (filter.isEmpty())
		{
			m_documentView.SetObjectList(m_document_info_list);
		}
		else
		{
			List<IObjectInfo> filter_info_list = new LinkedList<IObjectInfo>();

			Iterator<IObjectInfo> docinfo_it = m_document_info_list.iterator();
			while (docinfo_it.hasNext())
			{
				IObjectInfo docinfo = docinfo_it.next();
				String name = docinfo.GetDatenText(18707).toLowerCase();
				if (name.contains(filter))
				{
					filter_info_list.add(docinfo);
				}
			}

			m_documentView.SetObjectList(filter_info_list);
		}

		m_documentView.SetCheckObjectList(old_check_list, true);
	}

	public void ClearAnhang()
	{
		// Clears only the check set and leaves the rows in place.
		m_documentView.ClearCheckSet();
	}

	@Override
	public String GetTitel()
	{
		return m_titel_text;
	}
}
