/*
 * Builds the Swing layout of an abstract property page that shows directory settings in sections:
 * scanned post, fax, manual beA import and export, receipts and e-invoices by processing state,
 * outgoing e-invoices, and EGVP send and receive. The constructor calls initComponents, which
 * creates every child widget and nests it in MigLayout and FormLayout panels. Those panels sit in
 * one vertically scrolling content panel. Each widget is kept in a package-private field, so
 * subclasses and same-package code use the widgets directly. All fields stay null until
 * initComponents has run, and the constructor sets row backgrounds only after that call.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPathTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Declares only the constructor and the private layout builder, so it adds no listeners, loading
 * or saving of its own; being abstract, it is used through a subclass.
 */
public abstract class Ui_VerzeichnisPropPage extends PropPage {
	
	/**
	 * Fixed serial version for this serializable Swing component, so a layout change does not
	 * change the serialized class identity by itself.
	 */
	private static final long serialVersionUID = 1L;
	
	public Ui_VerzeichnisPropPage() {
		// Must come first: every fm_ field is null before this call, so the setBackground calls
		// below would throw a NullPointerException if moved above it.
		initComponents();
		
		// JPanel is opaque by default and would paint its own look-and-feel colour; copying the
		// page's background makes these row panels match the page behind them. PanelZeile5, 8, 9
		// and 10 are not in this list and keep their default background.
		fm_PanelZeile1.setBackground(getBackground());
		fm_PanelZeile2.setBackground(getBackground());
		fm_PanelZeile3.setBackground(getBackground());
		fm_PanelZeile4.setBackground(getBackground());
		fm_PanelZeile6.setBackground(getBackground());
		fm_PanelZeile7.setBackground(getBackground());
	}
	
	/**
	 * Creates all widgets first, then configures and adds them top-down in nesting order: this
	 * page, the scroll pane, the content panel panel3, and one row panel per setting with its
	 * inner panels. A widget is added to its parent only after its own children are in place. Each
	 * block's "cell column row" string must match a row declared in that parent's MigLayout row
	 * spec.
	 */
	private void initComponents() {
	
		fm_scrollPane1 = new JScrollPane();
		fm_panel3 = new JPanel();
		fm_separator4 = new JSeparator();
		fm_label4 = new JLabel();
		fm_PanelZeile1 = new JPanel();
		fm_EGVPEmpfangLabel5 = new JLabel();
		fm_panel9 = new JPanel();
		fm_ScanLabel = new JPathTextField();
		fm_panel1 = new JPanel();
		fm_ScanLocalCopyCheck = new JCheckBox();
		fm_label2 = new JLabel();
		fm_panel14 = new JPanel();
		fm_ScanDBCheck = new JCheckBox();
		fm_label10 = new JLabel();
		fm_separator6 = new JSeparator();
		fm_label6 = new JLabel();
		fm_PanelZeile2 = new JPanel();
		fm_FaxEmpfangLabel = new JLabel();
		fm_panel8 = new JPanel();
		fm_FaxLabel = new JPathTextField();
		fm_panel2 = new JPanel();
		fm_FaxLocalCopyCheck = new JCheckBox();
		fm_label3 = new JLabel();
		fm_separator8 = new JSeparator();
		fm_label7 = new JLabel();
		fm_PanelZeile7 = new JPanel();
		fm_FaxEmpfangLabel3 = new JLabel();
		fm_panel7 = new JPanel();
		fm_BeaImportLabel = new JPathTextField();
		fm_PanelZeile6 = new JPanel();
		fm_FaxEmpfangLabel2 = new JLabel();
		fm_panel6 = new JPanel();
		fm_BeaExportLabel = new JPathTextField();
		fm_separator1 = new JSeparator();
		fm_label8 = new JLabel();
		fm_PanelZeile5 = new JPanel();
		fm_EGVPEmpfangLabel4 = new JLabel();
		fm_panel10 = new JPanel();
		fm_RechnungUngeprueftLabel = new JPathTextField();
		fm_PanelZeile9 = new JPanel();
		fm_EGVPEmpfangLabel7 = new JLabel();
		fm_panel12 = new JPanel();
		fm_RechnungZuBezahlenLabel = new JPathTextField();
		fm_PanelZeile10 = new JPanel();
		fm_EGVPEmpfangLabel8 = new JLabel();
		fm_panel13 = new JPanel();
		fm_RechnungBezahltLabel = new JPathTextField();
		fm_separator2 = new JSeparator();
		fm_label9 = new JLabel();
		fm_PanelZeile8 = new JPanel();
		fm_EGVPEmpfangLabel6 = new JLabel();
		fm_panel11 = new JPanel();
		fm_ERechnungAusgangLabel = new JPathTextField();
		fm_separator5 = new JSeparator();
		fm_label5 = new JLabel();
		fm_PanelZeile3 = new JPanel();
		fm_EGVPEmpfangLabel2 = new JLabel();
		fm_panel4 = new JPanel();
		fm_EGVPEmpfangLabel = new JPathTextField();
		fm_PanelZeile4 = new JPanel();
		fm_EGVPEmpfangLabel3 = new JLabel();
		fm_panel5 = new JPanel();
		fm_EGVPSendeLabel = new JPathTextField();
		// One CellConstraints instance is reused for every FormLayout placement; cc.xy(1, 1) puts
		// a component into the only column and row of its one-cell FormLayout panel.
		CellConstraints cc = new CellConstraints();
	
		//======== this ========
		setPreferredSize(new Dimension(546, 200));
		// Preferred size is only 546 by 200 pixels, far less than the section content needs, so
		// the scroll pane added below supplies the vertical scrolling.
		setName("this");
		// BorderLayout lets the scroll pane, added at CENTER at the end of this method, take the
		// whole page area.
		setLayout(new BorderLayout());
	
		//======== scrollPane1 ========
		{
			// Horizontal scrolling is turned off, so content wider than the viewport is cut off at
			// the right instead of scrolling; vertical scrolling keeps the default as-needed
			// policy.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// No border on the scroll pane, so the content is not framed inside the page.
			fm_scrollPane1.setBorder(null);
			fm_scrollPane1.setName("scrollPane1");
	
			//======== panel3 ========
			{
				fm_panel3.setBorder(null);
				fm_panel3.setName("panel3");
				// "insets 0" and "gap 0 0" remove MigLayout's default spacing, so only the
				// explicit apt gaps in the row spec separate rows; "hidemode 3" lets hidden
				// components take no space and drops their gaps. The single column sits between
				// 18apt margins, prefers 432 pixels and can grow. The row spec declares 22 rows,
				// cells 0 to 21. A section is a 12apt separator row, a description row, then one
				// row per setting, with 12apt between sections and 6apt, 3apt or 0 inside one. A
				// new row needs a new spec entry and every later "cell 0 n" shifted by one.
				fm_panel3.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					/* columns */"18apt[432,grow 40,fill]18apt",
					/* rows */"12apt[12apt,shrink 0,center]6apt[shrink 0,top]6apt[shrink 0,top]12apt" +
					"[12apt,shrink 0,center]6apt[shrink 0,top]6apt[shrink 0,top]12apt[12apt,shrink 0,center]3apt" +
					"[shrink 0,top]3apt[shrink 0,center]0[shrink 0,center]12apt[12apt]" +
					"3apt[]3apt[]3apt[]3apt[]12apt[12apt,shrink 0]3apt[shrink 0]3apt[]12apt" +
					"[12apt,shrink 0,center]3apt[shrink 0,top]3apt[shrink 0,center]0[shrink 0,center]12apt"));
	
				//---- separator4 ----
				fm_separator4.setName("separator4");
				// Row 0 holds the first section's separator, vertically centred in its fixed 12apt
				// height.
				fm_panel3.add(fm_separator4, "cell 0 0");
	
				//---- label4 ----
				fm_label4.setText("<html><p style=\"margin:0;color:#666666;\">Das Eingangsverzeichnis, in welchem Zenlatro nach gescannten Dokumenten sucht.</p></html>.");
				fm_label4.setName("label4");
				// HTML text is used so the description can carry its own grey colour and zero
				// paragraph margin.
				fm_panel3.add(fm_label4, "cell 0 1");
	
				//======== PanelZeile1 ========
				{
					fm_PanelZeile1.setName("PanelZeile1");
					// Column 0 holds the bold caption, at least 90apt wide and never shrinking;
					// column 1 takes the rest. Rows are the path field, the local-copy option and
					// the mailbox option, with no gaps between them.
					fm_PanelZeile1.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						/* columns */"0[90apt:n,shrink 0,fill]3apt[grow,fill]0",
						/* rows */"0[bottom]0[center]0[]0"));
	
					//---- EGVPEmpfangLabel5 ----
					fm_EGVPEmpfangLabel5.setText("Posteingang:");
					// OR-ing Font.BOLD into the current style keeps an italic bit and the font
					// size; deriveFont returns a new Font and leaves the shared one untouched. The
					// other captions use the same step.
					fm_EGVPEmpfangLabel5.setFont(fm_EGVPEmpfangLabel5.getFont().deriveFont(fm_EGVPEmpfangLabel5.getFont().getStyle() | Font.BOLD));
					fm_EGVPEmpfangLabel5.setName("EGVPEmpfangLabel5");
					// The caption is centred vertically in row 0 and not stretched, so it lines up
					// with the middle of the path field.
					fm_PanelZeile1.add(fm_EGVPEmpfangLabel5, "cell 0 0,aligny center,growy 0");
	
					//======== panel9 ========
					{
						fm_panel9.setName("panel9");
						// A one-cell FormLayout wraps the path field: the column starts at 50
						// dialog units and takes all extra width, and the row uses the field's
						// preferred height, bottom-aligned.
						fm_panel9.setLayout(new FormLayout("50dlu:grow", "bottom:pref"));
	
						//---- ScanLabel ----
						fm_ScanLabel.setText("C:/Test/DIr/EInVerzeichnis/MeineErste/UndZweite/Unterordnergeschichte");
						fm_ScanLabel.setOpaque(false);
						fm_ScanLabel.setEmptyText("Kein Verzeichnis ausgewählt");
						fm_ScanLabel.setHinweis("Bitte wählen Sie den Posteingang");
						fm_ScanLabel.setReadPermission(true);
						fm_ScanLabel.setWritePermission(true);
						// Non-editable, so the user cannot type a path into the field.
						fm_ScanLabel.setEditable(false);
						fm_ScanLabel.setName("ScanLabel");
						fm_panel9.add(fm_ScanLabel, cc.xy(1, 1));
					}
					fm_PanelZeile1.add(fm_panel9, "cell 1 0");
	
					//======== panel1 ========
					{
						fm_panel1.setName("panel1");
						// Column 0 is a fixed 24apt slot for the checkbox that never shrinks, so
						// the explanation in column 1 starts at the same x in each option row that
						// uses this spec.
						fm_panel1.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							/* columns */"0[24apt,shrink 0,left]0[left]0",
							/* rows */"0[center]0"));
	
						//---- ScanLocalCopyCheck ----
						fm_ScanLocalCopyCheck.setVerticalTextPosition(SwingConstants.TOP);
						// The checkbox has no text of its own, so its explanation is the separate
						// label in cell 1 0. TOP alignment places the box at the top edge of its
						// bounds rather than its middle.
						fm_ScanLocalCopyCheck.setVerticalAlignment(SwingConstants.TOP);
						fm_ScanLocalCopyCheck.setName("ScanLocalCopyCheck");
						fm_panel1.add(fm_ScanLocalCopyCheck, "cell 0 0");
	
						//---- label2 ----
						fm_label2.setText("<html><p style=\"margin:0;font-size:0.95em;color:#808080;margin-left:6px;\">"
								+ "Lokale Kopie für das Preview (z.B. bei Problemen mit Netzfreigaben).</p></html>");
						fm_label2.setName("label2");
						fm_panel1.add(fm_label2, "cell 1 0");
					}
					fm_PanelZeile1.add(fm_panel1, "cell 1 1");
	
					//======== panel14 ========
					{
						fm_panel14.setName("panel14");
						// Without "insets 0" and "gap 0 0", MigLayout's default insets and gaps
						// apply here. This option row therefore sits with different spacing from
						// the local-copy row above.
						fm_panel14.setLayout(new MigLayout(
							"hidemode 3",
							/* columns */"0[24apt,left]0[left]0",
							/* rows */"0[]0"));
	
						//---- ScanDBCheck ----
						fm_ScanDBCheck.setVerticalTextPosition(SwingConstants.TOP);
						fm_ScanDBCheck.setVerticalAlignment(SwingConstants.TOP);
						fm_ScanDBCheck.setName("ScanDBCheck");
						fm_panel14.add(fm_ScanDBCheck, "cell 0 0");
	
						//---- label10 ----
						fm_label10.setText("<html><p style=\"margin:0;font-size:0.95em;color:#808080;margin-left:6px;\">"
								+ "Übernahme in das zentrale Postfach der Kanzlei.</p></html>");
						fm_label10.setName("label10");
						fm_panel14.add(fm_label10, "cell 1 0");
					}
					fm_PanelZeile1.add(fm_panel14, "cell 1 2");
				}
				// Row 2 of panel3 is top-aligned and does not shrink, so the three-row block keeps
				// its full height when the page is short.
				fm_panel3.add(fm_PanelZeile1, "cell 0 2");
	
				//---- separator6 ----
				fm_separator6.setName("separator6");
				fm_panel3.add(fm_separator6, "cell 0 3");
	
				//---- label6 ----
				fm_label6.setText("<html><p style=\"margin:0;font-size:0.9em;color:#666666;\">"
						+ "Das Eingangsverzeichnis, in dem Zenlatro nach eingegangenen Telefaxen sucht.</p></html>");
				fm_label6.setName("label6");
				fm_panel3.add(fm_label6, "cell 0 4");
	
				//======== PanelZeile2 ========
				{
					fm_PanelZeile2.setName("PanelZeile2");
					// Same caption and field columns as PanelZeile1, minus "shrink 0" on the
					// caption column, and only two rows: the path field and its local-copy option.
					fm_PanelZeile2.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						/* columns */"0[90apt:n,fill]3apt[grow,fill]0",
						/* rows */"0[bottom]0[center]0"));
	
					//---- FaxEmpfangLabel ----
					fm_FaxEmpfangLabel.setText("Faxeingang:");
					fm_FaxEmpfangLabel.setFont(fm_FaxEmpfangLabel.getFont().deriveFont(fm_FaxEmpfangLabel.getFont().getStyle() | Font.BOLD));
					fm_FaxEmpfangLabel.setName("FaxEmpfangLabel");
					fm_PanelZeile2.add(fm_FaxEmpfangLabel, "cell 0 0,aligny center,growy 0");
	
					//======== panel8 ========
					{
						fm_panel8.setName("panel8");
						fm_panel8.setLayout(new FormLayout("50dlu:grow", "bottom:pref"));
	
						//---- FaxLabel ----
						fm_FaxLabel.setText("C:/Test/DIr/EInVerzeichnis/MeineErste/UndZweite/Unterordnergeschichte");
						fm_FaxLabel.setOpaque(false);
						// Double buffering makes Swing paint the field into an offscreen image
						// first, which avoids flicker on repaint.
						fm_FaxLabel.setDoubleBuffered(true);
						fm_FaxLabel.setEmptyText("Kein Verzeichnis ausgewählt");
						fm_FaxLabel.setHinweis("Bitte wählen Sie den Postausgang");
						fm_FaxLabel.setReadPermission(true);
						fm_FaxLabel.setWritePermission(true);
						fm_FaxLabel.setEditable(false);
						fm_FaxLabel.setName("FaxLabel");
						fm_panel8.add(fm_FaxLabel, cc.xy(1, 1));
					}
					fm_PanelZeile2.add(fm_panel8, "cell 1 0");
	
					//======== panel2 ========
					{
						fm_panel2.setName("panel2");
						// Unlike panel1, the checkbox column centres its content and the text
						// column fills, so the box sits in the middle of its 24apt slot.
						fm_panel2.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							/* columns */"0[24apt,shrink 0,center]0[fill]0",
							/* rows */"0[center]0"));
	
						//---- FaxLocalCopyCheck ----
						fm_FaxLocalCopyCheck.setVerticalTextPosition(SwingConstants.TOP);
						fm_FaxLocalCopyCheck.setVerticalAlignment(SwingConstants.TOP);
						fm_FaxLocalCopyCheck.setName("FaxLocalCopyCheck");
						fm_panel2.add(fm_FaxLocalCopyCheck, "cell 0 0");
	
						//---- label3 ----
						fm_label3.setText("<html><p style=\"margin:0;font-size:0.95em;color:#808080;margin-left:6px;\">"
								+ "Lokale Kopie für das Preview (z.B. bei Problemen mit Netzfreigaben).</p></html>");
						fm_label3.setName("label3");
						fm_panel2.add(fm_label3, "cell 1 0");
					}
					fm_PanelZeile2.add(fm_panel2, "cell 1 1");
				}
				fm_panel3.add(fm_PanelZeile2, "cell 0 5");
	
				//---- separator8 ----
				fm_separator8.setName("separator8");
				fm_panel3.add(fm_separator8, "cell 0 6");
	
				//---- label7 ----
				fm_label7.setText("<html><p style=\"margin:0;font-size:1em;color:000000;font-weight:bold;\">beA Import u. Export (manuell):</p>\n"
					+ "<p style=\"margin:0;font-size:0.9em;color:666666;margin-top:4px;\">Die Verzeichnisse für den hilfsweisen manuellen "
					+ "Export und Import von beA-Nachrichten über den beA-Webbrowser.</p></html>");
				fm_label7.setName("label7");
				fm_panel3.add(fm_label7, "cell 0 7");
	
				//======== PanelZeile7 ========
				{
					fm_PanelZeile7.setName("PanelZeile7");
					// A single fill row stretches the caption and field to the row's full height;
					// rows 8 and 9 of panel3 have a zero gap between them, so Empfang and Senden
					// read as one pair.
					fm_PanelZeile7.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						/* columns */"0[90apt:n,fill]3apt[grow,fill]0",
						/* rows */"0[fill]0"));
	
					//---- FaxEmpfangLabel3 ----
					fm_FaxEmpfangLabel3.setText("Empfang:");
					fm_FaxEmpfangLabel3.setFont(fm_FaxEmpfangLabel3.getFont().deriveFont(fm_FaxEmpfangLabel3.getFont().getStyle() | Font.BOLD));
					fm_FaxEmpfangLabel3.setName("FaxEmpfangLabel3");
					fm_PanelZeile7.add(fm_FaxEmpfangLabel3, "cell 0 0");
	
					//======== panel7 ========
					{
						fm_panel7.setName("panel7");
						// "fill:pref" makes the field take the full height of its preferred-height
						// row instead of aligning to the bottom.
						fm_panel7.setLayout(new FormLayout("50dlu:grow", "fill:pref"));
	
						//---- BeaImportLabel ----
						fm_BeaImportLabel.setDoubleBuffered(true);
						fm_BeaImportLabel.setEmptyText("Kein Verzeichnis ausgewählt");
						fm_BeaImportLabel.setEditable(false);
						fm_BeaImportLabel.setHinweis("Bitte wählen Sie das beA-Empfangsverzeichnis");
						fm_BeaImportLabel.setName("BeaImportLabel");
						fm_panel7.add(fm_BeaImportLabel, cc.xy(1, 1));
					}
					fm_PanelZeile7.add(fm_panel7, "cell 1 0");
				}
				fm_panel3.add(fm_PanelZeile7, "cell 0 8");
	
				//======== PanelZeile6 ========
				{
					fm_PanelZeile6.setName("PanelZeile6");
					fm_PanelZeile6.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						/* columns */"0[90apt:n,fill]3apt[19,grow,fill]0",
						/* rows */"0[fill]0"));
	
					//---- FaxEmpfangLabel2 ----
					fm_FaxEmpfangLabel2.setText("Senden:");
					fm_FaxEmpfangLabel2.setFont(fm_FaxEmpfangLabel2.getFont().deriveFont(fm_FaxEmpfangLabel2.getFont().getStyle() | Font.BOLD));
					fm_FaxEmpfangLabel2.setName("FaxEmpfangLabel2");
					fm_PanelZeile6.add(fm_FaxEmpfangLabel2, "cell 0 0");
	
					//======== panel6 ========
					{
						fm_panel6.setName("panel6");
						fm_panel6.setLayout(new FormLayout("50dlu:grow", "fill:pref"));
	
						//---- BeaExportLabel ----
						fm_BeaExportLabel.setText("C:/Test/DIr/EInVerzeichnis/MeineErste/UndZweite/Unterordnergeschichte");
						fm_BeaExportLabel.setOpaque(false);
						fm_BeaExportLabel.setDoubleBuffered(true);
						fm_BeaExportLabel.setEmptyText("Kein Verzeichnis ausgewählt");
						fm_BeaExportLabel.setHinweis("Bitte wählen Sie das beA-Exportverzeichnis");
						fm_BeaExportLabel.setReadPermission(true);
						fm_BeaExportLabel.setWritePermission(true);
						fm_BeaExportLabel.setEditable(false);
						fm_BeaExportLabel.setName("BeaExportLabel");
						fm_panel6.add(fm_BeaExportLabel, cc.xy(1, 1));
					}
					fm_PanelZeile6.add(fm_panel6, "cell 1 0");
				}
				fm_panel3.add(fm_PanelZeile6, "cell 0 9");
	
				//---- separator1 ----
				fm_separator1.setName("separator1");
				fm_panel3.add(fm_separator1, "cell 0 10");
	
				//---- label8 ----
				fm_label8.setText("<html><p style=\"margin:0;font-size:1em;color:000000;font-weight:bold;\">Eingang für Belege und e-Rechnungen:</p>\n"
						+ "<p style=\"margin:0;font-size:0.9em;color:666666;margin-top:4px;\">Eingangsverzeichnis für Belege und e-Rechnungen, soweit diese nic"
						+ "ht per E-Mail eingegangen sind. Je nach Bearbeitungsstand können verschiedene Verz"
						+ "eichnisse ausgewählt werden.</p></html>");
				fm_label8.setName("label8");
				fm_panel3.add(fm_label8, "cell 0 11");
	
				//======== PanelZeile5 ========
				{
					fm_PanelZeile5.setName("PanelZeile5");
					// Each receipt row has a single centred row that does not shrink; the caption
					// and the field columns follow the same pattern as the earlier rows.
					fm_PanelZeile5.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						/* columns */"0[90apt:n,fill]3apt[grow,fill]0",
						/* rows */"0[shrink 0,center]0"));
	
					//---- EGVPEmpfangLabel4 ----
					fm_EGVPEmpfangLabel4.setText("Ungeprüft:");
					fm_EGVPEmpfangLabel4.setFont(fm_EGVPEmpfangLabel4.getFont().deriveFont(fm_EGVPEmpfangLabel4.getFont().getStyle() | Font.BOLD));
					fm_EGVPEmpfangLabel4.setName("EGVPEmpfangLabel4");
					fm_PanelZeile5.add(fm_EGVPEmpfangLabel4, "cell 0 0");
	
					//======== panel10 ========
					{
						fm_panel10.setName("panel10");
						// This field starts at 100 dialog units rather than 50, so this row asks
						// for more width before it can grow.
						fm_panel10.setLayout(new FormLayout("100dlu:grow", "fill:pref"));
	
						//---- RechnungUngeprueftLabel ----
						fm_RechnungUngeprueftLabel.setText("C:/Test/DIr/EInVerzeichnis/MeineErste/UndZweite/Unterordnergeschichte");
						fm_RechnungUngeprueftLabel.setOpaque(false);
						fm_RechnungUngeprueftLabel.setDoubleBuffered(true);
						fm_RechnungUngeprueftLabel.setEmptyText("Kein Verzeichnis ausgewählt");
						fm_RechnungUngeprueftLabel.setHinweis("Bitte wählen Sie das Verzeichnis für ungeprüfte Belege");
						fm_RechnungUngeprueftLabel.setReadPermission(true);
						fm_RechnungUngeprueftLabel.setWritePermission(true);
						fm_RechnungUngeprueftLabel.setEditable(false);
						fm_RechnungUngeprueftLabel.setName("RechnungUngeprueftLabel");
						fm_panel10.add(fm_RechnungUngeprueftLabel, cc.xy(1, 1));
					}
					fm_PanelZeile5.add(fm_panel10, "cell 1 0");
				}
				// Rows 12 to 14 of panel3 hold the three states Ungeprüft, Zu bezahlen and
				// Bezahlt, 3apt apart, each with its own directory field.
				fm_panel3.add(fm_PanelZeile5, "cell 0 12");
	
				//======== PanelZeile9 ========
				{
					fm_PanelZeile9.setName("PanelZeile9");
					fm_PanelZeile9.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						/* columns */"0[90apt:n,fill]3apt[grow,fill]0",
						/* rows */"0[shrink 0,center]0"));
	
					//---- EGVPEmpfangLabel7 ----
					fm_EGVPEmpfangLabel7.setText("Zu bezahlen:");
					fm_EGVPEmpfangLabel7.setFont(fm_EGVPEmpfangLabel7.getFont().deriveFont(fm_EGVPEmpfangLabel7.getFont().getStyle() | Font.BOLD));
					fm_EGVPEmpfangLabel7.setName("EGVPEmpfangLabel7");
					fm_PanelZeile9.add(fm_EGVPEmpfangLabel7, "cell 0 0");
	
					//======== panel12 ========
					{
						fm_panel12.setName("panel12");
						fm_panel12.setLayout(new FormLayout("100dlu:grow", "fill:pref"));
	
						//---- RechnungZuBezahlenLabel ----
						fm_RechnungZuBezahlenLabel.setText("C:/Test/DIr/EInVerzeichnis/MeineErste/UndZweite/Unterordnergeschichte");
						fm_RechnungZuBezahlenLabel.setOpaque(false);
						fm_RechnungZuBezahlenLabel.setDoubleBuffered(true);
						fm_RechnungZuBezahlenLabel.setEmptyText("Kein Verzeichnis ausgewählt");
						fm_RechnungZuBezahlenLabel.setHinweis("Bitte wählen Sie das Verzeichnis für zu bezahlende Belege");
						fm_RechnungZuBezahlenLabel.setReadPermission(true);
						fm_RechnungZuBezahlenLabel.setWritePermission(true);
						fm_RechnungZuBezahlenLabel.setEditable(false);
						fm_RechnungZuBezahlenLabel.setName("RechnungZuBezahlenLabel");
						fm_panel12.add(fm_RechnungZuBezahlenLabel, cc.xy(1, 1));
					}
					fm_PanelZeile9.add(fm_panel12, "cell 1 0");
				}
				fm_panel3.add(fm_PanelZeile9, "cell 0 13");
	
				//======== PanelZeile10 ========
				{
					fm_PanelZeile10.setName("PanelZeile10");
					fm_PanelZeile10.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						/* columns */"0[90apt:n,fill]3apt[grow,fill]0",
						/* rows */"0[shrink 0,center]0"));
	
					//---- EGVPEmpfangLabel8 ----
					fm_EGVPEmpfangLabel8.setText("Bezahlt:");
					fm_EGVPEmpfangLabel8.setFont(fm_EGVPEmpfangLabel8.getFont().deriveFont(fm_EGVPEmpfangLabel8.getFont().getStyle() | Font.BOLD));
					fm_EGVPEmpfangLabel8.setName("EGVPEmpfangLabel8");
					fm_PanelZeile10.add(fm_EGVPEmpfangLabel8, "cell 0 0");
	
					//======== panel13 ========
					{
						fm_panel13.setName("panel13");
						fm_panel13.setLayout(new FormLayout("100dlu:grow", "fill:pref"));
	
						//---- RechnungBezahltLabel ----
						fm_RechnungBezahltLabel.setText("C:/Test/DIr/EInVerzeichnis/MeineErste/UndZweite/Unterordnergeschichte");
						fm_RechnungBezahltLabel.setOpaque(false);
						fm_RechnungBezahltLabel.setDoubleBuffered(true);
						fm_RechnungBezahltLabel.setEmptyText("Kein Verzeichnis ausgewählt");
						fm_RechnungBezahltLabel.setHinweis("Bitte wählen Sie das Verzeichnis für bezahlte Belege");
						fm_RechnungBezahltLabel.setReadPermission(true);
						fm_RechnungBezahltLabel.setWritePermission(true);
						fm_RechnungBezahltLabel.setEditable(false);
						fm_RechnungBezahltLabel.setName("RechnungBezahltLabel");
						fm_panel13.add(fm_RechnungBezahltLabel, cc.xy(1, 1));
					}
					fm_PanelZeile10.add(fm_panel13, "cell 1 0");
				}
				fm_panel3.add(fm_PanelZeile10, "cell 0 14");
	
				//---- separator2 ----
				fm_separator2.setName("separator2");
				fm_panel3.add(fm_separator2, "cell 0 15");
	
				//---- label9 ----
				fm_label9.setText("<html><p style=\"margin:0;font-size:1em;color:000000;font-weight:bold;\">Ausgang für e-Rechnungen:</p>\n"
						+ "<p style=\"margin:0;font-size:0.9em;color:666666;margin-top:4px;\">Das Verzeichnis für den Ausgang von e-Rechnungen, soweit diese nicht per E-Mail "
						+ "übermittelt werden.</p></html>");
				fm_label9.setName("label9");
				fm_panel3.add(fm_label9, "cell 0 16");
	
				//======== PanelZeile8 ========
				{
					fm_PanelZeile8.setName("PanelZeile8");
					// The row spec has no explicit outer gaps, so with "insets 0" the caption and
					// field fill the row flush to the panel edges.
					fm_PanelZeile8.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						/* columns */"0[90apt:n,fill]3apt[grow,fill]0",
						/* rows */"[fill]"));
	
					//---- EGVPEmpfangLabel6 ----
					fm_EGVPEmpfangLabel6.setText("Ausgang:");
					fm_EGVPEmpfangLabel6.setFont(fm_EGVPEmpfangLabel6.getFont().deriveFont(fm_EGVPEmpfangLabel6.getFont().getStyle() | Font.BOLD));
					fm_EGVPEmpfangLabel6.setName("EGVPEmpfangLabel6");
					fm_PanelZeile8.add(fm_EGVPEmpfangLabel6, "cell 0 0");
	
					//======== panel11 ========
					{
						fm_panel11.setName("panel11");
						fm_panel11.setLayout(new FormLayout("100dlu:grow", "fill:pref"));
	
						//---- ERechnungAusgangLabel ----
						fm_ERechnungAusgangLabel.setText("C:/Test/DIr/EInVerzeichnis/MeineErste/UndZweite/Unterordnergeschichte");
						fm_ERechnungAusgangLabel.setOpaque(false);
						fm_ERechnungAusgangLabel.setDoubleBuffered(true);
						fm_ERechnungAusgangLabel.setEmptyText("Kein Verzeichnis ausgewählt");
						fm_ERechnungAusgangLabel.setHinweis("Bitte wählen Sie das Ausgangsverzeichnis E-Rechnungen");
						fm_ERechnungAusgangLabel.setReadPermission(true);
						fm_ERechnungAusgangLabel.setWritePermission(true);
						fm_ERechnungAusgangLabel.setEditable(false);
						fm_ERechnungAusgangLabel.setName("ERechnungAusgangLabel");
						fm_panel11.add(fm_ERechnungAusgangLabel, cc.xy(1, 1));
					}
					fm_PanelZeile8.add(fm_panel11, "cell 1 0");
				}
				// Row 17 is the last row before the 12apt gap that opens the EGVP section.
				fm_panel3.add(fm_PanelZeile8, "cell 0 17");
	
				//---- separator5 ----
				fm_separator5.setName("separator5");
				fm_panel3.add(fm_separator5, "cell 0 18");
	
				//---- label5 ----
				fm_label5.setText("<html><p style=\"margin:0;font-size:1em;color:000000;font-weight:bold;\">EGVP-Verzeichnis (nur Inkasso):</p>\n"
						+ "<p style=\"margin:0;font-size:0.9em;color:666666;margin-top:4px;\">Das Nachrichtenverzeichnis für den EGVP-Client zum Senden und Empfangen von EDA"
						+ "-Daten im AUMAV. Diese Option ist nur noch für Inkassounternehmen und nicht mehr f"
						+ "ür Rechtsanwälte zulässig.</p></html>");
				fm_label5.setName("label5");
				fm_panel3.add(fm_label5, "cell 0 19");
	
				//======== PanelZeile3 ========
				{
					fm_PanelZeile3.setName("PanelZeile3");
					// Caption and field share one fill row, as in the beA rows; the EGVP receive
					// and send rows sit in rows 20 and 21 of panel3 with a zero gap between them.
					fm_PanelZeile3.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						/* columns */"0[90apt:n,fill]3apt[grow,fill]0",
						/* rows */"[fill]"));
	
					//---- EGVPEmpfangLabel2 ----
					fm_EGVPEmpfangLabel2.setText("Empfang:");
					fm_EGVPEmpfangLabel2.setFont(fm_EGVPEmpfangLabel2.getFont().deriveFont(fm_EGVPEmpfangLabel2.getFont().getStyle() | Font.BOLD));
					fm_EGVPEmpfangLabel2.setName("EGVPEmpfangLabel2");
					fm_PanelZeile3.add(fm_EGVPEmpfangLabel2, "cell 0 0");
	
					//======== panel4 ========
					{
						fm_panel4.setName("panel4");
						// Receive field starts at 100 dialog units, while the send field in panel5
						// below starts at 50.
						fm_panel4.setLayout(new FormLayout("100dlu:grow", "fill:pref"));
	
						//---- EGVPEmpfangLabel ----
						fm_EGVPEmpfangLabel.setText("C:/Test/DIr/EInVerzeichnis/MeineErste/UndZweite/Unterordnergeschichte");
						fm_EGVPEmpfangLabel.setOpaque(false);
						fm_EGVPEmpfangLabel.setDoubleBuffered(true);
						fm_EGVPEmpfangLabel.setEmptyText("Kein Verzeichnis ausgewählt");
						fm_EGVPEmpfangLabel.setHinweis("Bitte wählen Sie das EGVP-Empfangsverzeichnis");
						fm_EGVPEmpfangLabel.setReadPermission(true);
						fm_EGVPEmpfangLabel.setWritePermission(true);
						fm_EGVPEmpfangLabel.setEditable(false);
						fm_EGVPEmpfangLabel.setName("EGVPEmpfangLabel");
						fm_panel4.add(fm_EGVPEmpfangLabel, cc.xy(1, 1));
					}
					fm_PanelZeile3.add(fm_panel4, "cell 1 0");
				}
				fm_panel3.add(fm_PanelZeile3, "cell 0 20");
	
				//======== PanelZeile4 ========
				{
					fm_PanelZeile4.setName("PanelZeile4");
					// Column 0 here reads "90apt:0", a 90apt minimum and a 0 preferred size,
					// instead of the "90apt:n" used by the other rows.
					fm_PanelZeile4.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						/* columns */"0[90apt:0,fill]3apt[grow,fill]0",
						/* rows */"[fill]"));
	
					//---- EGVPEmpfangLabel3 ----
					fm_EGVPEmpfangLabel3.setText("Senden:");
					fm_EGVPEmpfangLabel3.setFont(fm_EGVPEmpfangLabel3.getFont().deriveFont(fm_EGVPEmpfangLabel3.getFont().getStyle() | Font.BOLD));
					fm_EGVPEmpfangLabel3.setName("EGVPEmpfangLabel3");
					fm_PanelZeile4.add(fm_EGVPEmpfangLabel3, "cell 0 0");
	
					//======== panel5 ========
					{
						fm_panel5.setName("panel5");
						fm_panel5.setLayout(new FormLayout("50dlu:grow", "fill:pref"));
	
						//---- EGVPSendeLabel ----
						fm_EGVPSendeLabel.setText("C:/Test/DIr/EInVerzeichnis/MeineErste/UndZweite/Unterordnergeschichte");
						fm_EGVPSendeLabel.setOpaque(false);
						fm_EGVPSendeLabel.setDoubleBuffered(true);
						fm_EGVPSendeLabel.setEmptyText("Kein Verzeichnis ausgewählt");
						fm_EGVPSendeLabel.setHinweis("Bitte wählen Sie das EGVP-Sendeverzeichnis");
						fm_EGVPSendeLabel.setReadPermission(true);
						fm_EGVPSendeLabel.setWritePermission(true);
						fm_EGVPSendeLabel.setEditable(false);
						fm_EGVPSendeLabel.setName("EGVPSendeLabel");
						fm_panel5.add(fm_EGVPSendeLabel, cc.xy(1, 1));
					}
					fm_PanelZeile4.add(fm_panel5, "cell 1 0");
				}
				// Row 21 is the last declared row, followed only by the 12apt bottom gap in
				// panel3's spec.
				fm_panel3.add(fm_PanelZeile4, "cell 0 21");
			}
			// panel3 becomes the scroll pane's view; the scroll pane sizes and scrolls it, so
			// nothing else adds panel3 to the page.
			fm_scrollPane1.setViewportView(fm_panel3);
		}
		// Adding the scroll pane last attaches the fully built tree to this page in one step.
		add(fm_scrollPane1, BorderLayout.CENTER);
	}

	/**
	 * Package-private, with no initializer: each field is assigned once in initComponents and is
	 * null before that. The names follow the component names given with setName.
	 */
	JScrollPane fm_scrollPane1;
	JPanel fm_panel3;
	JSeparator fm_separator4;
	JLabel fm_label4;
	JPanel fm_PanelZeile1;
	JLabel fm_EGVPEmpfangLabel5;
	JPanel fm_panel9;
	/**
	 * The JPathTextField fields hold the shown directories, one per setting, and the JCheckBox
	 * fields the per-directory options, so page code reads and writes settings through them.
	 */
	JPathTextField fm_ScanLabel;
	JPanel fm_panel1;
	/**
	 * One of the three checkboxes on this page, each paired with an explanation label in the cell
	 * to its right.
	 */
	JCheckBox fm_ScanLocalCopyCheck;
	JLabel fm_label2;
	JPanel fm_panel14;
	JCheckBox fm_ScanDBCheck;
	JLabel fm_label10;
	JSeparator fm_separator6;
	JLabel fm_label6;
	JPanel fm_PanelZeile2;
	JLabel fm_FaxEmpfangLabel;
	JPanel fm_panel8;
	JPathTextField fm_FaxLabel;
	JPanel fm_panel2;
	JCheckBox fm_FaxLocalCopyCheck;
	JLabel fm_label3;
	JSeparator fm_separator8;
	JLabel fm_label7;
	JPanel fm_PanelZeile7;
	JLabel fm_FaxEmpfangLabel3;
	JPanel fm_panel7;
	JPathTextField fm_BeaImportLabel;
	JPanel fm_PanelZeile6;
	JLabel fm_FaxEmpfangLabel2;
	JPanel fm_panel6;
	JPathTextField fm_BeaExportLabel;
	JSeparator fm_separator1;
	JLabel fm_label8;
	JPanel fm_PanelZeile5;
	JLabel fm_EGVPEmpfangLabel4;
	JPanel fm_panel10;
	JPathTextField fm_RechnungUngeprueftLabel;
	JPanel fm_PanelZeile9;
	JLabel fm_EGVPEmpfangLabel7;
	JPanel fm_panel12;
	JPathTextField fm_RechnungZuBezahlenLabel;
	JPanel fm_PanelZeile10;
	JLabel fm_EGVPEmpfangLabel8;
	JPanel fm_panel13;
	JPathTextField fm_RechnungBezahltLabel;
	JSeparator fm_separator2;
	JLabel fm_label9;
	JPanel fm_PanelZeile8;
	JLabel fm_EGVPEmpfangLabel6;
	JPanel fm_panel11;
	JPathTextField fm_ERechnungAusgangLabel;
	JSeparator fm_separator5;
	JLabel fm_label5;
	JPanel fm_PanelZeile3;
	JLabel fm_EGVPEmpfangLabel2;
	JPanel fm_panel4;
	JPathTextField fm_EGVPEmpfangLabel;
	JPanel fm_PanelZeile4;
	JLabel fm_EGVPEmpfangLabel3;
	JPanel fm_panel5;
	JPathTextField fm_EGVPSendeLabel;
}
