/*
 * Builds an abstract page with two stacked sections: a free-text area on top and, below it, an
 * attachment table with an add and a remove button. The constructor first runs initComponents,
 * which creates every component and nests the panels from the outside in. It then hands the
 * finished button strip to SwingBasic for its gradient styling. No listeners, table model or text
 * content are attached in this class. Subclasses work with the widgets through the fm_ fields.
 */
package de.zenlatro.gui.webakte;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.GradientPanel;
import de.zenlatro.swing.components.SheetTable;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Die Präsentationsschicht eines Benutzerinterfaces für eine Rechtsschutzversicherung
 * 
 */


public abstract class Ui_RSVAnhangPage extends SwingMyPage {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so only code in this package, such as subclasses here, can reach these
	 * widgets.
	 */
	JPanel fm_FreitextPanel;
	JLabel fm_label3;
	JScrollPane fm_FreitextScrollPane;
	JTextArea fm_FreitextMultiEdit;
	JPanel fm_AnhangPanel;
	JPanel fm_panel1;
	JLabel fm_label2;
	JPanel fm_panel4;
	JScrollPane fm_scrollPane1;
	JScrollPane fm_AnhangScrollPane;
	SheetTable fm_ParamView;
	GradientPanel fm_ListButtonPanel;
	ZenlatroSVGButton fm_DokHinzuButton;
	ZenlatroSVGButton fm_DokEntfernenButton;

	public Ui_RSVAnhangPage() {
		initComponents();
		// Must run after initComponents, because fm_ListButtonPanel is still null until it is
		// created there.
		SwingBasic.InitListButtonGradient(fm_ListButtonPanel);
	}

	/**
	 * Every component is created first and only then configured and nested; the braced blocks just
	 * group the setup of each container.
	 */
	private void initComponents() {
		fm_FreitextPanel = new JPanel();
		fm_label3 = new JLabel();
		fm_FreitextScrollPane = new JScrollPane();
		fm_FreitextMultiEdit = new JTextArea();
		fm_AnhangPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_label2 = new JLabel();
		fm_panel4 = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_AnhangScrollPane = new JScrollPane();
		fm_ParamView = new SheetTable();
		fm_ListButtonPanel = new GradientPanel();
		fm_DokHinzuButton = new ZenlatroSVGButton();
		fm_DokEntfernenButton = new ZenlatroSVGButton();

		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setName("this");
		// Root grid of one column with 12apt margins that fills the width from a 400apt base, and
		// two rows. shrink 0 keeps the free-text section at its preferred height, while the
		// attachment row below takes any extra height.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"12apt[400apt,grow,fill]12apt",
			// rows
			"12apt[shrink 0,fill]6apt[grow,fill]12apt"));

		// ======== FreitextPanel ========
		{
			fm_FreitextPanel.setName("FreitextPanel");
			// The caption row keeps its height; the text area row starts at 77apt and grows with
			// the panel.
			fm_FreitextPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0[grow,fill]0",
				// rows
				"0[shrink 0,center]6apt[77apt,grow,fill]0"));

			// ---- label3 ----
			fm_label3.setText("<html><p style=\"margin:0;font-size:0.9em;color:#404040;\">Bitte geben Sie (optional) einen Freitext ein:</p></html>");
			fm_label3.setName("label3");
			fm_FreitextPanel.add(fm_label3, "cell 0 0");

			// ======== FreitextScrollPane ========
			{
				// No horizontal bar is needed because the text area below wraps its lines to the
				// viewport width.
				fm_FreitextScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_FreitextScrollPane.setName("FreitextScrollPane");

				// ---- FreitextMultiEdit ----
				fm_FreitextMultiEdit.setLineWrap(true);
				// deriveFont with a float changes only the size, so family and style stay and the
				// size drops by one, for example from 12 to 11.
				fm_FreitextMultiEdit.setFont(fm_FreitextMultiEdit.getFont().deriveFont(fm_FreitextMultiEdit.getFont().getSize() - 1f));
				fm_FreitextMultiEdit.setName("FreitextMultiEdit");
				fm_FreitextScrollPane.setViewportView(fm_FreitextMultiEdit);
			}
			fm_FreitextPanel.add(fm_FreitextScrollPane, "cell 0 1");
		}
		add(fm_FreitextPanel, "cell 0 0");

		// ======== AnhangPanel ========
		{
			fm_AnhangPanel.setName("AnhangPanel");
			fm_AnhangPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0[grow,fill]0",
				// rows
				"0[shrink 0,center]6apt[250apt,grow,fill]0"));

			// ======== panel1 ========
			{
				fm_panel1.setName("panel1");
				// A FormLayout column of at least 100 dialog units that grows, so the long HTML
				// caption gets the full width to wrap in.
				fm_panel1.setLayout(new FormLayout(
					"100dlu:grow",
					"default"));

				// ---- label2 ----
				fm_label2.setText("<html><p style=\"margin:0;font-size:0.9em;color:#404040;\">Bitte f\u00fcgen Sie die anzuh\u00e4ngenden Dokumente hinzu (+) oder entfernen Sie  hinzugef\u00fcgte Dokumente (-).  F\u00fcr jedes angeh\u00e4ngte Dokument muss eine Beschreibung ausgew\u00e4hlt sein.</p></html>");
				fm_label2.setName("label2");
				// cc.xy(1, 1) addresses FormLayout's first column and first row; this is the only
				// place cc is used.
				fm_panel1.add(fm_label2, cc.xy(1, 1));
			}
			fm_AnhangPanel.add(fm_panel1, "cell 0 0");

			// ======== panel4 ========
			{
				fm_panel4.setBorder(null);
				fm_panel4.setName("panel4");
				// The table row takes all extra height, and the button strip below keeps its own
				// height, 3apt further down.
				fm_panel4.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"[grow,fill]",
					// rows
					"0[grow,fill]3apt[shrink 0,fill]0"));

				// ======== scrollPane1 ========
				{
					fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_scrollPane1.setName("scrollPane1");

					// ======== AnhangScrollPane ========
					{
						fm_AnhangScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						fm_AnhangScrollPane.setName("AnhangScrollPane");

						// ---- ParamView ----
						fm_ParamView.setPreferredScrollableViewportSize(new Dimension(100, 100));
						// With the small 100 by 100 preferred viewport set just above, the
						// MigLayout row rather than JTable's larger default decides the table's
						// height. Only one attachment row can be selected at a time.
						fm_ParamView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
						fm_ParamView.setShowHorizontalLines(false);
						fm_ParamView.setShowVerticalLines(false);
						fm_ParamView.setBorder(null);
						fm_ParamView.setName("ParamView");
						fm_AnhangScrollPane.setViewportView(fm_ParamView);
					}
					// The table's scroll pane is itself the view of the outer scroll pane, so the
					// table sits inside two scroll panes.
					fm_scrollPane1.setViewportView(fm_AnhangScrollPane);
				}
				fm_panel4.add(fm_scrollPane1, "cell 0 0");

				// ======== ListButtonPanel ========
				{
					fm_ListButtonPanel.setBorder(null);
					fm_ListButtonPanel.setTopColor(new Color(0x9CA2B9));
					fm_ListButtonPanel.setName("ListButtonPanel");
					// Two fixed button columns 6apt apart, then an empty growing column that
					// pushes both buttons to the left edge of the strip.
					fm_ListButtonPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"0[shrink 0,fill]6apt[shrink 0,fill]0[grow,fill]0",
						// rows
						"0[shrink 0,fill]0"));

					// ---- DokHinzuButton ----
					fm_DokHinzuButton.setIcon(null);
					fm_DokHinzuButton.setToolTipText("<html>\u00d6ffnet eine neue Akte und <br />stellt diese f\u00fcr die Zeiterfassung ein.</html>");
					fm_DokHinzuButton.setFont(fm_DokHinzuButton.getFont().deriveFont(fm_DokHinzuButton.getFont().getSize() - 1f));
					// Not focusable, so clicking the button leaves keyboard focus where it was,
					// for example in the table.
					fm_DokHinzuButton.setFocusable(false);
					// setIcon(null) above leaves the images to the SVG URIs below, one each for
					// the enabled, disabled, hover and pressed states, drawn at 22 by 22 with no
					// text beside them.
					fm_DokHinzuButton.setIconHeight(22);
					fm_DokHinzuButton.setIconWidth(22);
					fm_DokHinzuButton.setNoText(true);
					fm_DokHinzuButton.setWidthFactor(1.0F);
					fm_DokHinzuButton.setSVGIconTextGap(0.0F);
					fm_DokHinzuButton.setEnabledUri("tool/PlusRegular.svg");
					fm_DokHinzuButton.setDisabledUri("tool/PlusDisabled.svg");
					fm_DokHinzuButton.setHooverUri("tool/PlusHover.svg");
					fm_DokHinzuButton.setPressedUri("tool/PlusPressed.svg");
					fm_DokHinzuButton.setName("DokHinzuButton");
					fm_ListButtonPanel.add(fm_DokHinzuButton, "cell 0 0");

					// ---- DokEntfernenButton ----
					fm_DokEntfernenButton.setIcon(null);
					// Set up like the add button in every step; only the minus images and the
					// second cell of the strip differ.
					fm_DokEntfernenButton.setToolTipText("<html>\u00d6ffnet eine neue Akte und <br />stellt diese f\u00fcr die Zeiterfassung ein.</html>");
					fm_DokEntfernenButton.setFont(fm_DokEntfernenButton.getFont().deriveFont(fm_DokEntfernenButton.getFont().getSize() - 1f));
					fm_DokEntfernenButton.setFocusable(false);
					fm_DokEntfernenButton.setIconHeight(22);
					fm_DokEntfernenButton.setIconWidth(22);
					fm_DokEntfernenButton.setNoText(true);
					fm_DokEntfernenButton.setWidthFactor(1.0F);
					fm_DokEntfernenButton.setSVGIconTextGap(0.0F);
					fm_DokEntfernenButton.setEnabledUri("tool/MinusRegular.svg");
					fm_DokEntfernenButton.setDisabledUri("tool/MinusDisabled.svg");
					fm_DokEntfernenButton.setHooverUri("tool/MinusHover.svg");
					fm_DokEntfernenButton.setPressedUri("tool/MinusPressed.svg");
					fm_DokEntfernenButton.setName("DokEntfernenButton");
					fm_ListButtonPanel.add(fm_DokEntfernenButton, "cell 1 0");
				}
				fm_panel4.add(fm_ListButtonPanel, "cell 0 1");
			}
			fm_AnhangPanel.add(fm_panel4, "cell 0 1");
		}
		add(fm_AnhangPanel, "cell 0 1");
	}
}
