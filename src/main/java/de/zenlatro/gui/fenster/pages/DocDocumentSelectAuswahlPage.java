/*
 * Lets the user pick one document by table selection instead of by checks. Its InitPage, run from
 * the inherited constructor, adds no check column and routes selection changes to OnPageChanged.
 * GetSelectedDocument returns the choice.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class DocDocumentSelectAuswahlPage extends DocDocumentCheckAuswahlPage
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void InitPage()
	{
		m_documentView.SetItemHeight(32);
		m_documentView.SetNoDoubleClickAction();
		// Here selection changes go to OnPageChanged, not to the preview handler.
		m_documentView.ConnectSelectionChanged(this, "OnPageChanged()");

		m_documentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 32, 32).NoSort());
		m_documentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 70));
		m_documentView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 30).SortDate());
		m_documentView.SetIconFlag(1, 15702);
		m_documentView.SetNoInternalPrefetch();

		m_documentView.InitSorter();

		m_bezeichnungEdit.ConnectTextEdited(this, "OnBezeichnungChanged()");
		
		m_verschluessel_check.SetVisible(false);
		m_schluesselEdit.SetVisible(false);
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// A required choice is tested against the selected row, since this table has no check
		// column.
		if (m_auswahl_erforderlich && m_documentView.GetSelectedObject() == null)
		{
			nextinfo.AddInvalidComponent(m_documentView.GetComponent(), "Bitte w\u00e4hlen Sie ein Dokument aus");
		}
	}

	public IObjectInfo GetSelectedDocument()
	{
		return m_documentView.GetSelectedObject();
	}
}
