/*
 * Shows a document's dispatch protocol, read as HTML text, in a browser component and builds a
 * printable copy that carries a header with the current time and the document's details.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.ComponentControl;

import persistent.IObjectInfo;

public class DocVersandProtokollPage extends Ui_DocVersandProtokollPage {
	ComponentControl m_protokollBrowser = new ComponentControl(fm_ProtokollBrowser);
	String m_protoll = "";
	IObjectInfo m_doc = null;

	/**
	 * HTML header with five placeholders, filled in GetPrintProtokoll in this order: current date
	 * and time, then four text items of the document.
	 */
	static final String PRINT_PROTOKOLL =
			"<p style='margin-top:0;margin-bottom:18pt;font-weight:bold;font-size:1.3em;'>" +
					"Protokoll-Historie vom %s Uhr" +
					"</p>\n" +
					"<table>\n" +
					"<tr><td>Dokument:</td><td>%s vom %s</td></tr>\n" +
					"<tr><td>Bearbeiter:</td><td>%s</td></tr>\n" +
					"<tr><td>Status:</td><td>%s</td></tr>\n" +
					"</table>\n" +
					"<hr style='margin-top:12pt;margin-bottom:12pt;'/>\n";

	public DocVersandProtokollPage() {
		super();
		InitPage();
	}

	private void InitPage() {
	}

	/**
	 * A null argument is ignored, so the page keeps the document and text it showed before.
	 */
	public void SetDocInfo(IObjectInfo docinfo) {
		if ( docinfo == null ) {
			return;
		}
		m_doc = docinfo;
		m_protoll = docinfo.GetDatenText(18749);
		fm_ProtokollBrowser.setText(m_protoll);
	}

	public String GetPrintProtokoll() {
		// SetDocInfo must have stored a document first, since m_doc starts as null. The header is
		// placed before every "<table" in the stored text: a protocol with three tables gets three
		// headers, and one without tables comes back unchanged.
		String include = StringHelper.Format(PRINT_PROTOKOLL,
				StringHelper.datum_zeit_lang(MyCalendar.currentDateTime().GetDate()),
				m_doc.GetItemText(11300),
				m_doc.GetItemText(11301),
				m_doc.GetItemText(11305),
				m_doc.GetItemText(5631));
		// Kopfbereich vor jeder Tabelle des Protokolls einfügen
		return m_protoll.replace("<table", include + "<table");
	}


	@Override
	public String GetTitel() {
		return null;
	}


}
