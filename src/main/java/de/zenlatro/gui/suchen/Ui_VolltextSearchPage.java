/*
 * Builds the Swing layout of a full-text search page. At the top is a filter area with a type
 * choice, a sort order, word lists that must or must not appear, and two from/to date ranges.
 * Below it a split pane shows a result table on the left and a print preview on the right, and a
 * bottom bar holds a preview toggle, a zoom slider and action buttons. The constructor runs
 * initComponents, which creates each component, configures it and places it by MigLayout cell
 * coordinates, then applies look-and-feel tweaks that need the finished components. No listeners,
 * data or search logic are attached here; other code in the package has to fill and wire up the
 * fields.
 */
package de.zenlatro.gui.suchen;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.helper.SwingColorHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import sos.preview.JPrintPreviewPane;

/**
 * The panel uses BorderLayout with the filters and split pane in CENTER and the button bar in
 * SOUTH, so the page can be embedded as a single component.
 */
public class Ui_VolltextSearchPage extends JPanel {
	/**
	 * Fields are package-private, so any class in de.zenlatro.gui.suchen can reach them.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label4;
	/**
	 * Starts with the default empty model, so the list of types has to be supplied by other code
	 * before the user can pick one.
	 */
	JComboBox fm_TypCombo;
	JLabel fm_label12;
	JComboBox fm_SortierCombo;
	JSeparator fm_separator2;
	JLabel fm_label10;
	JSeparator fm_separator3;
	JLabel fm_label11;
	JLabel fm_label2;
	JInfoTextField fm_EnthaltenEdit;
	JLabel fm_label6;
	JPopTextField fm_VonAnlage;
	JLabel fm_label8;
	JPopTextField fm_VonModified;
	JLabel fm_label3;
	JInfoTextField fm_NichtEnthaltenEdit;
	JLabel fm_label7;
	JPopTextField fm_BisAnlage;
	JLabel fm_label9;
	JPopTextField fm_BisModified;
	JSplitPane fm_SplitPane;
	JPanel fm_SearchPane;
	JPanel fm_PreviewHeaderPanel2;
	JLabel fm_SearchLabel;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	JPanel fm_PreviewPanel;
	JPanel fm_PreviewHeaderPanel;
	JLabel fm_PreviewLabel;
	JScrollPane fm_PrintScrollPane;
	JPrintPreviewPane fm_PrintPane;
	JPanel fm_ButtonPanel;
	JCheckBox fm_VorschauCheck;
	JSlider fm_ZoomSlider;
	JButton fm_OeffnenButton;
	JButton fm_ZurAkteButton;
	JButton fm_SchliessenButton;
	JButton fm_HilfeButton;

	public Ui_VolltextSearchPage() {
		// Must run first: every fm_ field is null until initComponents creates it, so the tweaks
		// below would throw NullPointerException if moved above this call.
		initComponents();
		
		//UI Fixes
		fm_OeffnenButton.putClientProperty("JButton.buttonType", "textured");
		fm_ZurAkteButton.putClientProperty("JButton.buttonType", "textured");
		fm_SchliessenButton.putClientProperty("JButton.buttonType", "textured");
		
		// Colors the whole header strip above each side of the split pane with the shared
		// table-header color, not only its label.
		fm_PreviewHeaderPanel.setBackground(SwingColorHelper.TABLEHEADER_REGULAR_COLOR);
		fm_PreviewHeaderPanel2.setBackground(SwingColorHelper.TABLEHEADER_REGULAR_COLOR);

	}

	/**
	 * Creates every component first, then configures them in nested blocks that mirror the
	 * container tree. Each child is added to its parent only after it is set up, and each
	 * container is added to its own parent after its children.
	 */
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label4 = new JLabel();
		fm_TypCombo = new JComboBox<String>();
		fm_label12 = new JLabel();
		fm_SortierCombo = new JComboBox<String>();
		fm_separator2 = new JSeparator();
		fm_label10 = new JLabel();
		fm_separator3 = new JSeparator();
		fm_label11 = new JLabel();
		fm_label2 = new JLabel();
		fm_EnthaltenEdit = new JInfoTextField();
		fm_label6 = new JLabel();
		fm_VonAnlage = new JPopTextField();
		fm_label8 = new JLabel();
		fm_VonModified = new JPopTextField();
		fm_label3 = new JLabel();
		fm_NichtEnthaltenEdit = new JInfoTextField();
		fm_label7 = new JLabel();
		fm_BisAnlage = new JPopTextField();
		fm_label9 = new JLabel();
		fm_BisModified = new JPopTextField();
		fm_SplitPane = new JSplitPane();
		fm_SearchPane = new JPanel();
		fm_PreviewHeaderPanel2 = new JPanel();
		fm_SearchLabel = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_PreviewPanel = new JPanel();
		fm_PreviewHeaderPanel = new JPanel();
		fm_PreviewLabel = new JLabel();
		fm_PrintScrollPane = new JScrollPane();
		fm_PrintPane = new JPrintPreviewPane();
		fm_ButtonPanel = new JPanel();
		fm_VorschauCheck = new JCheckBox();
		fm_ZoomSlider = new JSlider();
		fm_OeffnenButton = new JButton();
		fm_ZurAkteButton = new JButton();
		fm_SchliessenButton = new JButton();
		fm_HilfeButton = new JButton();

		// ======== this ========
		setName("this");
		// CENTER holds the filter area and split pane and takes all extra space, SOUTH holds the
		// button bar at its preferred height.
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			// Transparent and borderless so the parent background shows through; with insets 0 the
			// margins come from the 12apt edge gaps in the constraint strings.
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Eleven columns, 0 to 10, and four rows. Column 4 is the only growing column and has
			// no gap before it, so extra width goes there; fields spanning columns 1 to 4 widen
			// with the window while the date columns keep fixed widths. Columns 5 and 8 are narrow
			// centered slots for the vertical separators. Rows 0 to 2 hold the filters at fixed
			// height and row 3 grows to hold the split pane.
			fm_ContentPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[80apt,shrink 0,fill]"
									+ "6apt[140apt,shrink 0,fill]"
									+ "6apt[80apt,shrink 0,fill]"
									+ "6apt[184:n,fill]"
									+ "0[grow,fill]"
									+ "3apt[12apt,shrink 0,center]"
									+ "3apt[40apt,shrink 0,fill]"
									+ "6apt[140apt,shrink 0,fill]"
									+ "3apt[12apt,shrink 0,center]"
									+ "3apt[40apt,shrink 0,fill]"
									+ "6apt[140apt,shrink 0,fill]"
									+ "12apt", // rows
							"12apt[shrink 0,fill]" + "3apt[shrink 0,fill]"
									+ "3apt[shrink 0,fill]"
									+ "12apt[grow,fill]" + "6apt"));

			// ---- label4 ----
			fm_label4.setText("Typ:");
			// Labels use their default font size minus 2 points and input widgets minus 1 point;
			// for a 13 pt default that gives 11 pt labels and 12 pt fields.
			fm_label4.setFont(fm_label4.getFont().deriveFont(
					fm_label4.getFont().getSize() - 2f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 0 0");

			// ---- TypCombo ----
			fm_TypCombo.setToolTipText("<html>Einschr\u00e4nkung des Typs<br /> der gesuchten Inhalte.</html>");
			fm_TypCombo.setFont(fm_TypCombo.getFont().deriveFont(
					fm_TypCombo.getFont().getSize() - 1f));
			fm_TypCombo.setName("TypCombo");
			fm_ContentPanel.add(fm_TypCombo, "cell 1 0");

			// ---- label12 ----
			fm_label12.setText("Sortierung:");
			fm_label12.setFont(fm_label12.getFont().deriveFont(
					fm_label12.getFont().getSize() - 2f));
			fm_label12.setName("label12");
			fm_ContentPanel.add(fm_label12, "cell 2 0");

			// ---- SortierCombo ----
			fm_SortierCombo
					.setToolTipText("<html>Einschr\u00e4nkung des Typs<br /> der gesuchten Inhalte.</html>");
			fm_SortierCombo.setFont(fm_SortierCombo.getFont().deriveFont(
					fm_SortierCombo.getFont().getSize() - 1f));
			// Five fixed entries at index 0 to 4: hit frequency first, then each of the two date
			// criteria in both directions. Any code that maps the selected index to a sort order
			// depends on this order.
			fm_SortierCombo
					.setModel(new DefaultComboBoxModel<String>(
							new String[] { "Trefferh\u00e4ufigkeit",
									"Anlagedatum (auf)", "Anlagedatum (ab)",
									"letzte \u00c4nderung (auf)",
									"letzte \u00c4nderung (ab)" }));
			fm_SortierCombo.setName("SortierCombo");
			// Column 3 has a minimum width of 184, so the combo does not shrink below it when the
			// window narrows.
			fm_ContentPanel.add(fm_SortierCombo, "cell 3 0");

			// ---- separator2 ----
			fm_separator2.setOrientation(SwingConstants.VERTICAL);
			fm_separator2.setName("separator2");
			// cell 5 0 1 3 means column 5, row 0, one column wide and three rows tall, so the line
			// runs beside all three filter rows between the word filters and the creation-date
			// range.
			fm_ContentPanel.add(fm_separator2, "cell 5 0 1 3");

			// ---- label10 ----
			fm_label10
					.setText("<html><p style=\"font-size:0.9em;color:#808080;\">Zeitraum der Anlage</p></html>");
			fm_label10.setVerticalAlignment(SwingConstants.TOP);
			fm_label10.setName("label10");
			// Spans columns 6 and 7 so the caption sits above the von and bis labels and their
			// fields; TOP alignment keeps it at the top of row 0.
			fm_ContentPanel.add(fm_label10, "cell 6 0 2 1");

			// ---- separator3 ----
			fm_separator3.setOrientation(SwingConstants.VERTICAL);
			fm_separator3.setName("separator3");
			// Same three-row span in column 8, between the creation range and the modification
			// range.
			fm_ContentPanel.add(fm_separator3, "cell 8 0 1 3");

			// ---- label11 ----
			fm_label11
					.setText("<html><p style=\"font-size:0.9em;color:#808080;\">Zeitraum der letzten \u00c4nderung</p></html>");
			fm_label11.setVerticalAlignment(SwingConstants.TOP);
			fm_label11.setName("label11");
			fm_ContentPanel.add(fm_label11, "cell 9 0 2 1");

			// ---- label2 ----
			fm_label2.setText("Enthalten:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(
					fm_label2.getFont().getSize() - 2f));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 1");

			// ---- EnthaltenEdit ----
			fm_EnthaltenEdit
					.setToolTipText("<html>Wortliste mit enthaltenen W\u00f6rtern</html>");
			fm_EnthaltenEdit.setFont(fm_EnthaltenEdit.getFont().deriveFont(
					fm_EnthaltenEdit.getFont().getSize() - 1f));
			fm_EnthaltenEdit
					.setInfoText("Alle Suchbegriffe m\u00fcssen enthalten sein (* ist Wildcard)");
			fm_EnthaltenEdit.setName("EnthaltenEdit");
			// cell 1 1 4 1 spans columns 1 to 4, including the growing column 4, so this field
			// widens with the window.
			fm_ContentPanel.add(fm_EnthaltenEdit, "cell 1 1 4 1");

			// ---- label6 ----
			fm_label6.setText("von:");
			fm_label6.setFont(fm_label6.getFont().deriveFont(
					fm_label6.getFont().getSize() - 2f));
			fm_label6.setName("label6");
			fm_ContentPanel.add(fm_label6, "cell 6 1");

			// ---- VonAnlage ----
			fm_VonAnlage.setFont(fm_VonAnlage.getFont().deriveFont(
					fm_VonAnlage.getFont().getSize() - 1f));
			fm_VonAnlage.setName("VonAnlage");
			// Creation range: column 7 holds the start in row 1 and the end in row 2; the
			// modification range uses column 10 the same way.
			fm_ContentPanel.add(fm_VonAnlage, "cell 7 1");

			// ---- label8 ----
			fm_label8.setText("von:");
			fm_label8.setFont(fm_label8.getFont().deriveFont(
					fm_label8.getFont().getSize() - 2f));
			fm_label8.setName("label8");
			fm_ContentPanel.add(fm_label8, "cell 9 1");

			// ---- VonModified ----
			fm_VonModified.setFont(fm_VonModified.getFont().deriveFont(
					fm_VonModified.getFont().getSize() - 1f));
			fm_VonModified.setName("VonModified");
			fm_ContentPanel.add(fm_VonModified, "cell 10 1");

			// ---- label3 ----
			fm_label3.setText("Nicht enthalten");
			fm_label3.setFont(fm_label3.getFont().deriveFont(
					fm_label3.getFont().getSize() - 2f));
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 0 2");

			// ---- NichtEnthaltenEdit ----
			fm_NichtEnthaltenEdit
					.setToolTipText("<html>Wortliste mit nicht enthaltenen W\u00f6rtern.</html>");
			fm_NichtEnthaltenEdit.setFont(fm_NichtEnthaltenEdit.getFont()
					.deriveFont(fm_NichtEnthaltenEdit.getFont().getSize() - 1f));
			fm_NichtEnthaltenEdit
					.setInfoText("Keiner der Suchbegriffe darf enthalten sein (* ist Wildcard)");
			fm_NichtEnthaltenEdit.setName("NichtEnthaltenEdit");
			// Same span as the Enthalten field, so both word lists line up and stretch together.
			fm_ContentPanel.add(fm_NichtEnthaltenEdit, "cell 1 2 4 1");

			// ---- label7 ----
			fm_label7.setText("bis:");
			fm_label7.setFont(fm_label7.getFont().deriveFont(
					fm_label7.getFont().getSize() - 2f));
			fm_label7.setName("label7");
			fm_ContentPanel.add(fm_label7, "cell 6 2");

			// ---- BisAnlage ----
			fm_BisAnlage.setFont(fm_BisAnlage.getFont().deriveFont(
					fm_BisAnlage.getFont().getSize() - 1f));
			fm_BisAnlage.setName("BisAnlage");
			fm_ContentPanel.add(fm_BisAnlage, "cell 7 2");

			// ---- label9 ----
			fm_label9.setText("bis:");
			fm_label9.setFont(fm_label9.getFont().deriveFont(
					fm_label9.getFont().getSize() - 2f));
			fm_label9.setName("label9");
			fm_ContentPanel.add(fm_label9, "cell 9 2");

			// ---- BisModified ----
			fm_BisModified.setFont(fm_BisModified.getFont().deriveFont(
					fm_BisModified.getFont().getSize() - 1f));
			fm_BisModified.setName("BisModified");
			fm_ContentPanel.add(fm_BisModified, "cell 10 2");

			// ======== fm_SplitPane ========
			{
				// A resize weight of 1.0 gives all extra width to the left side, so on resize the
				// result table grows and the preview keeps its width until the divider is moved.
				fm_SplitPane.setResizeWeight(1.0);
				fm_SplitPane.setBorder(new LineBorder(new Color(0xa7b6c3)));
				fm_SplitPane.setName("SplitPane");

				// ======== fm_SearchPane ========
				{
					fm_SearchPane.setBorder(null);
					fm_SearchPane.setName("SearchPane");
					// One filling column; row 0 is the header strip at its fixed height and row 1
					// takes the remaining height for the table. gap 0 0 and the zero row gaps make
					// header and table touch.
					fm_SearchPane
							.setLayout(new MigLayout(
									"insets 0,hidemode 3,gap 0 0",
									// columns
									"[grow,fill]",
									// rows
									"0[shrink 0,center]" + "0[grow,fill]"
											+ "0"));

					// ======== fm_PreviewHeaderPanel2 ========
					{
						fm_PreviewHeaderPanel2.setName("PreviewHeaderPanel2");
						// One centered column and a fixed 20apt row that does not shrink, which
						// keeps the header height the same on both sides of the split pane.
						fm_PreviewHeaderPanel2
								.setLayout(new MigLayout(
										"insets 0,hidemode 3",
										// columns
										"0[grow,center]" + "0",
										// rows
										"0[20apt,shrink 0,fill]" + "0"));

						// ---- SearchLabel ----
						fm_SearchLabel.setText("Keine Vorschau");
						fm_SearchLabel.setFont(fm_SearchLabel.getFont()
								.deriveFont(
										fm_SearchLabel.getFont().getSize() - 1f));
						fm_SearchLabel.setName("SearchLabel");
						fm_PreviewHeaderPanel2.add(fm_SearchLabel,
								"cell 0 0");
					}
					fm_SearchPane.add(fm_PreviewHeaderPanel2, "cell 0 0");

					// ======== fm_scrollPane1 ========
					{
						fm_scrollPane1.setBorder(null);
						fm_scrollPane1.setName("scrollPane1");

						// ---- ErgebnisView ----
						fm_ErgebnisView.setModel(new DefaultTableModel());
						// At most one result row can be selected at a time.
						fm_ErgebnisView
								.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
						fm_ErgebnisView.setBorder(null);
						fm_ErgebnisView.setName("ErgebnisView");
						fm_scrollPane1.setViewportView(fm_ErgebnisView);
					}
					fm_SearchPane.add(fm_scrollPane1, "cell 0 1");
				}
				fm_SplitPane.setLeftComponent(fm_SearchPane);

				// ======== fm_PreviewPanel ========
				{
					fm_PreviewPanel.setName("PreviewPanel");
					fm_PreviewPanel
							.setLayout(new MigLayout(
									"insets 0,hidemode 3,gap 0 0",
									// columns
									"[grow,fill]",
									// rows
									"0[shrink 0,center]" + "0[grow,fill]"
											+ "0"));

					// ======== fm_PreviewHeaderPanel ========
					{
						fm_PreviewHeaderPanel.setName("PreviewHeaderPanel");
						fm_PreviewHeaderPanel
								.setLayout(new MigLayout(
										"insets 0,hidemode 3",
										// columns
										"0[grow,center]" + "0",
										// rows
										"0[20apt,shrink 0,fill]" + "0"));

						// ---- PreviewLabel ----
						fm_PreviewLabel.setText("Keine Vorschau");
						fm_PreviewLabel.setFont(fm_PreviewLabel.getFont()
								.deriveFont(
										fm_PreviewLabel.getFont().getSize() - 1f));
						fm_PreviewLabel.setName("PreviewLabel");
						fm_PreviewHeaderPanel.add(fm_PreviewLabel, "cell 0 0");
					}
					fm_PreviewPanel.add(fm_PreviewHeaderPanel, "cell 0 0");

					// ======== fm_PrintScrollPane ========
					{
						fm_PrintScrollPane.setBorder(null);
						fm_PrintScrollPane.setDoubleBuffered(true);
						fm_PrintScrollPane.setViewportBorder(null);
						fm_PrintScrollPane.setName("PrintScrollPane");

						// ---- PrintPane ----
						fm_PrintPane.setBackground(null);
						fm_PrintPane.setPageNumbersAreShown(true);
						fm_PrintPane.setBorder(null);
						fm_PrintPane.setPageSelectionAllowed(false);
						fm_PrintPane.setOpaque(false);
						fm_PrintPane.setName("PrintPane");
						fm_PrintScrollPane.setViewportView(fm_PrintPane);
					}
					fm_PreviewPanel.add(fm_PrintScrollPane, "cell 0 1");
				}
				fm_SplitPane.setRightComponent(fm_PreviewPanel);
			}
			// cell 0 3 11 1 spans all eleven columns in the growing row 3, so the split pane fills
			// all the space left below the filters.
			fm_ContentPanel.add(fm_SplitPane, "cell 0 3 11 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Six columns: the check box, a 230apt slider column, an empty growing spacer in
			// column 2, and three 140apt button columns. The spacer pushes the buttons toward the
			// right edge, and the 48apt gap sets the close button apart from the other two.
			fm_ButtonPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[shrink 0,fill]"
									+ "6apt[230apt,shrink 0,fill]"
									+ "[grow 10,fill]" + "12apt[140apt,shrink 0,fill]"
									+ "12apt[140apt,shrink 0,fill]"
									+ "48apt[140apt,shrink 0,fill]" + "12apt",
							// rows
							"6apt[shrink 0,center]" + "12apt"));

			// ---- VorschauCheck ----
			fm_VorschauCheck.setText("Dokumentvorschau:");
			fm_VorschauCheck.setName("VorschauCheck");
			fm_ButtonPanel.add(fm_VorschauCheck, "cell 0 0");

			// ---- ZoomSlider ----
			fm_ZoomSlider.setMinorTickSpacing(5);
			fm_ZoomSlider.setFocusable(false);
			fm_ZoomSlider.setMaximum(175);
			fm_ZoomSlider.setValue(100);
			fm_ZoomSlider.setMajorTickSpacing(50);
			fm_ZoomSlider.setFont(fm_ZoomSlider.getFont().deriveFont(
					fm_ZoomSlider.getFont().getSize() - 3f));
			fm_ZoomSlider.setSnapToTicks(true);
			fm_ZoomSlider.setMinimum(25);
			fm_ZoomSlider.setPreferredSize(new Dimension(200, 20));
			fm_ZoomSlider.setName("ZoomSlider");
			fm_ButtonPanel.add(fm_ZoomSlider, "cell 1 0");

			// ---- OeffnenButton ----
			fm_OeffnenButton.setText("\u00d6ffnen");
			fm_OeffnenButton
					.setToolTipText("<html>Erstellt eine druckbare Liste<br />mit allen Akten, die zur<br />aktuellen Filtereinstellung<br />passen.</html>");
			fm_OeffnenButton.setName("OeffnenButton");
			// Column 2 stays empty, so the buttons start at column 3 to the right of the growing
			// spacer.
			fm_ButtonPanel.add(fm_OeffnenButton, "cell 3 0");

			// ---- ZurAkteButton ----
			fm_ZurAkteButton.setText("Zur Akte");
			fm_ZurAkteButton
					.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Akte.<br />Der Suchdialog wird dabei<br />geschlossen.</html>");
			// Not focusable, so clicking it leaves keyboard focus where it was, for example in the
			// result table.
			fm_ZurAkteButton.setFocusable(false);
			fm_ZurAkteButton.setName("ZurAkteButton");
			fm_ButtonPanel.add(fm_ZurAkteButton, "cell 4 0");

			// ---- SchliessenButton ----
			fm_SchliessenButton.setText("Schlie\u00dfen");
			fm_SchliessenButton
					.setToolTipText("<html>Schlie\u00dft diesen Dialog.</html>");
			fm_SchliessenButton.setFocusable(false);
			fm_SchliessenButton.setName("SchliessenButton");
			fm_ButtonPanel.add(fm_SchliessenButton, "cell 5 0");
		}
		// The button bar sits in SOUTH below the content panel and keeps its preferred height when
		// the window is resized.
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- HilfeButton ----
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton
				.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setFocusable(false);
		fm_HilfeButton.setName("HilfeButton");
	}

}
