/*
 * Shows a firm's number circles as a one-column table of HTML cards and wires the page's buttons
 * to abstract handlers that subclasses fill in. The inner table model turns each row's IObjectInfo
 * into an HTML string. It picks the template by the object's type and, for invoice and file
 * circles, by whether an integer field is 0. The page constructor connects selection, click and
 * double-click events, styles the grid lines and hides the year panel and the debitor checkbox.
 * SetKanzleiDatenInfo hands loading to OnReadCheckConfiguration, so each subclass decides which
 * list fills the table.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.renderer.HtmlCellRenderer;

import java.awt.Color;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.IObjectInfo;
import persistent.QPtAktenNummernKreis;
import persistent.QPtBuchungsKreis;

public abstract class KanzleiKreisPage extends Ui_KanzleiKreisPropPage implements IPostCommitActionExecutor {
	/**
	 * Table model whose single column holds one complete HTML card per row. GetItemData builds the
	 * card anew on every call instead of storing it, so the text reflects the object's values at
	 * the time of that call.
	 */
	public class KanzleikreisTableControl extends MyAbstractTableModel<IObjectInfo> {

		/**
		 * Four %s slots, filled in order by GetRechnungskreisBeschreibungung: two in the heading,
		 * then one for each labelled line. The colored spans are used when the 7103 value is
		 * non-zero.
		 */
		private static final String HTML_BESCHREIBUNG_RECHNUNGSKREIS = "<html><body style=\"margin-top:3px;margin-bottom:6px;\">"
				+ "<p style=\"font-size:1.05em;color:#252525;font-weight:bold;margin-left:6px;margin-top:6px;margin-bottom:3px;\">"
				+ "Rechnungskreis %s - <span style=\"color:#4d73b0\">%s</span></p>"
				+ "<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:bold;\">"
				+ "Rechnungsnummer: <span style=\"color:#4d73b0\">%s</span></p>"
				+ "<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:0px;margin-bottom:3px;font-weight:bold;\">"
				+ "Vorlage: <span style=\"color:#4d73b0;\">%s</span></p>"
				+ "</body></html>";

		/**
		 * Same layout and slot order as the template above but with empty span styles, chosen when
		 * the 7103 value is 0. Both templates are filled with the same argument list, so their
		 * slot order must stay identical.
		 */
		private static final String HTML_BESCHREIBUNG_STANDARD_RECHNUNGSKREIS = "<html><body style=\"margin-top:3px;margin-bottom:6px;\">"
				+ "<p style=\"font-size:1.05em;color:#252525;font-weight:bold;margin-left:6px;margin-top:6px;margin-bottom:3px;\">"
				+ "Rechnungskreis %s - <span style=\"\">%s</span></p>"
				+ "<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:bold;\">"
				+ "Rechnungsnummer: <span style=\"\">%s</span></p>"
				+ "<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:0px;margin-bottom:3px;font-weight:bold;\">"
				+ "Vorlage: <span style=\"\">%s</span></p>"
				+ "</body></html>";

		/**
		 * Five %s slots: two in the heading, two on the second line and one on the third.
		 * GetAktenkreisBeschreibung uses it when the 13410 value is non-zero.
		 */
		private static final String HTML_BESCHREIBUNG_AKTENKREIS = "<html><body style=\"margin-top:3px;margin-bottom:6px;\">"
				+ "<p style=\"font-size:1.1em;color:#252525;font-weight:bold;margin-left:6px;margin-top:6px;margin-bottom:3px;\">"
				+ "Aktenkreis %s - <span style=\"color:#3b5f99\">%s</span></p>"
				+ "<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:bold;\">"
				+ "Aktenzeichen: <span style=\"color:#3e64a0\">%s</span> - Ablagezeichen: <span style=\"color:#3e64a0\">%s</span></p>"
				+ "<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:0px;margin-bottom:3px;font-weight:bold;\">"
				+ "Briefkopf: <span style=\"color:#3e64a0;\">%s</span></p>"
				+ "</body></html>";

		/**
		 * Uncolored twin of the template above, chosen when the 13410 value is 0. Its slot order
		 * must match because both receive the same five arguments.
		 */
		private static final String HTML_BESCHREIBUNG_STANDARD_AKTENKREIS = "<html><body style=\"margin-top:3px;margin-bottom:6px;\">"
				+ "<p style=\"font-size:1.1em;color:#252525;font-weight:bold;margin-left:6px;margin-top:6px;margin-bottom:3px;\">"
				+ "Aktenkreis %s - <span style=\"\">%s</span></p>"
				+ "<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:bold;\">"
				+ "Aktenzeichen: <span style=\"\">%s</span> - Ablagezeichen: <span style=\"\">%s</span></p>"
				+ "<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:0px;margin-bottom:3px;font-weight:bold;\">"
				+ "Briefkopf: <span style=\"\">%s</span></p>"
				+ "</body></html>";

		/**
		 * Six %s slots. The last one receives an int, which %s prints as its decimal text, e.g. 42
		 * becomes "42". There is no standard variant, so every booking circle uses this colored
		 * layout.
		 */
		private static final String HTML_BESCHREIBUNG_BUCHUNGSKREIS = "<html><body style=\"margin-top:3px;margin-bottom:6px;\">"
				+ "<p style=\"font-size:1.1em;color:#252525;font-weight:bold;margin-left:6px;margin-top:6px;margin-bottom:3px;\">"
				+ "Buchungskreis %s - <span style=\"color:#3b5f99\">%s</span></p>"
				+ "<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:bold;\">"
				+ "Steuernummer: <span style=\"color:#3e64a0\">%s</span> - USt-ID: <span style=\"color:#3e64a0\">%s</span></p>"
				+ "<p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:0px;margin-bottom:3px;font-weight:bold;\">"
				+ "Kontenrahmen: <span style=\"color:#3e64a0;\">%s</span>&nbsp;&nbsp;&nbsp; "
				+ "aktuelle Transaktion: <span style=\"color:#3e64a0\">%s</span></p>"
				+ "</body></html>";

		/**
		 * Installs the HTML renderer for all Object-typed cells, drops the header and adds the one
		 * untitled column that GetItemData fills.
		 */
		public KanzleikreisTableControl(JTable table) {
			super(table);
			table.setDefaultRenderer(Object.class, new HtmlCellRenderer());
			m_table.setTableHeader(null);
			AddSpalte(new MyAbstractTableModel.SpalteInfo(""));
		}

		@Override
		public Object GetItemData(int rowIndex, int columnIndex) {
			// Out-of-range cells yield null instead of a card. The column index needs no further
			// check because the model has a single column.
			if (this.CheckCell(rowIndex, columnIndex)) {
				IObjectInfo kreisinfo = GetObjectAt(rowIndex);
				return GetHtmlBeschreibung(kreisinfo);
			}
			return null;
		}

		/**
		 * Dispatch order matters: file circles are tested first, then booking circles. Any other
		 * object falls through to the invoice template, so a further circle type would render as
		 * an invoice circle unless it gets its own branch here.
		 */
		private String GetHtmlBeschreibung(IObjectInfo kreisinfo) {
			if (kreisinfo.IsInstanceOf(QPtAktenNummernKreis.class)) {
				return GetAktenkreisBeschreibung(kreisinfo);
			}
			if (kreisinfo.IsInstanceOf(QPtBuchungsKreis.class)) {
				return GetBuchungskreisBeschreibung(kreisinfo);
			}

			return GetRechnungskreisBeschreibungung(kreisinfo);
		}

		private String GetRechnungskreisBeschreibungung(IObjectInfo kreisinfo) {
			if (kreisinfo.GetDatenInt(7103) == 0) {
				return String.format(HTML_BESCHREIBUNG_STANDARD_RECHNUNGSKREIS, kreisinfo.GetItemText(24101),
						kreisinfo.GetItemText(24100), kreisinfo.GetItemText(24103), kreisinfo.GetItemText(24102));
			}
			return String.format(HTML_BESCHREIBUNG_RECHNUNGSKREIS, kreisinfo.GetItemText(24101),
					kreisinfo.GetItemText(24100), kreisinfo.GetItemText(24103), kreisinfo.GetItemText(24102));
		}

		private String GetAktenkreisBeschreibung(IObjectInfo kreisinfo) {
			// Both branches pass items 6305 and 6304 to the heading, 6300 and 6303 to the second
			// line and 6306 to the third line; only the styling differs.
			if (kreisinfo.GetDatenInt(13410) == 0) {
				return String.format(HTML_BESCHREIBUNG_STANDARD_AKTENKREIS, kreisinfo.GetItemText(6305),
						kreisinfo.GetItemText(6304), kreisinfo.GetItemText(6300), kreisinfo.GetItemText(6303),
						kreisinfo.GetItemText(6306));
			}
			return String.format(HTML_BESCHREIBUNG_AKTENKREIS, kreisinfo.GetItemText(6305),
					kreisinfo.GetItemText(6304), kreisinfo.GetItemText(6300), kreisinfo.GetItemText(6303),
					kreisinfo.GetItemText(6306));
		}

		private String GetBuchungskreisBeschreibung(IObjectInfo kreisinfo) {
			// Items 401 and 402 are joined with a slash into the first slot, e.g. "12" and "3"
			// give "12/3". The second slot is read with GetDatenText rather than GetItemText.
			return String.format(HTML_BESCHREIBUNG_BUCHUNGSKREIS, kreisinfo.GetItemText(401) + "/" + kreisinfo.GetItemText(402),
					kreisinfo.GetDatenText(7400), kreisinfo.GetItemText(404), kreisinfo.GetItemText(405),
					kreisinfo.GetItemText(403), kreisinfo.GetDatenInt(7404));
		}

		@Override
		public Icon GetItemIcon(int rowIndex, int columnIndex) {
			// Cards carry no icon; all visible content comes from the HTML.
			return null;
		}

	}

	/**
	 * These wrappers are built after the superclass constructor has run and before the body of
	 * KanzleiKreisPage(), so the wiring in that body can already use them.
	 */
	KanzleikreisTableControl m_kreisviewControl = new KanzleikreisTableControl(fm_KreisView);
	ButtonControl m_neu_button = new ButtonControl(fm_NeuButton);
	LabelControl m_titel_label = new LabelControl(fm_TitelLabel);
	ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_loeschen_button = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_hilfe_button = new ButtonControl(fm_HelpButton);
	ComponentControl m_jahr_panel = new ComponentControl(fm_JahrPanel);
	ComboControl m_jahr_combo = new ComboControl(fm_JahrCombo);
	SwingHilfe m_hilfe = new SwingHilfe();
	CheckBoxControl m_rechnung_debitor_check = new CheckBoxControl(fm_RechnungDebitorCheck);

	public KanzleiKreisPage() {
		m_kreisviewControl.SetNoDoubleClickAction();
		// Handlers are passed by name as strings, so renaming one of the abstract handlers below
		// also means changing the matching string here.
		m_kreisviewControl.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_kreisviewControl.SetItemHeight(96);

		m_bearbeiten_button.ConnectClicked(this, "OnBearbeitenClicked()");
		m_neu_button.ConnectClicked(this, "OnNeuClicked()");
		m_loeschen_button.ConnectClicked(this, "OnLoeschenClicked()");
		// A double click on a row runs the same handler as the edit button.
		m_kreisviewControl.ConnectDoubleClicked(this, "OnBearbeitenClicked()");
		m_kreisviewControl.SetLeerText("Keine Akten- o. Rechnungkreise");
		// In JTable, setShowGrid(false) turns off lines in both directions. The call after next
		// turns horizontal lines back on, so rows are separated by lines in the color set here
		// while columns have none.
		fm_KreisView.setShowGrid(false);
		fm_KreisView.setGridColor(new Color(210, 210, 215));
		fm_KreisView.setShowHorizontalLines(true);

		m_kreisviewControl.SetItemHeight(80);
		// The year selector and the debitor checkbox start hidden; nothing in this class shows
		// them again.
		m_jahr_panel.SetVisible(false);
		m_rechnung_debitor_check.SetVisible(false);
		m_hilfe.SetHilfeParam("Hilfe zu 'Akten- u. Rechnungskreisen'",
				"Hilfestellung zum Verwalten von Akten- und Rechnungskreisen", "System.Kreise.verwalten", m_hilfe_button);

	}

	public abstract void OnNeuClicked();

	public abstract void OnBearbeitenClicked();

	public abstract void OnLoeschenClicked();

	/**
	 * Called from SetKanzleiDatenInfo; implementations load the list that the table displays.
	 */
	public abstract void OnReadCheckConfiguration();

	public abstract void OnSelectionChanged();

	@Override
	public void SetKanzleiDatenInfo(IObjectInfo kanzleidaten_info) {
		OnReadCheckConfiguration();
	}

	@Override
	public void GetKanzleiDateninfo(IObjectInfo kanzleidaten_info) {
	}

	/**
	 * Sorts the caller's list in place, so the caller sees it reordered. Each entry becomes a
	 * combo item whose flag is the number and whose label is its decimal text; e.g. 7, 3, 5 are
	 * added as 3, 5, 7. Afterwards current_jahr is selected by flag.
	 */
	protected void SetJahrList(List<Long> jahr_list, long current_jahr) {
		m_jahr_combo.Clear();
		Collections.sort(jahr_list);

		Iterator<Long> jahr_it = jahr_list.iterator();
		while (jahr_it.hasNext()) {
			Long jahr = jahr_it.next();
			m_jahr_combo.AppendFlag(jahr, String.format("%s", jahr));
		}
		m_jahr_combo.SetCurrentFlag(current_jahr);

	}

	public void ClearAll() {
		// Empties only the table model; button states are not changed here.
		m_kreisviewControl.ClearAll();
	}

}
