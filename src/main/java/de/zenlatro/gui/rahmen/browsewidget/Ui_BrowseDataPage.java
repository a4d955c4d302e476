/*
 * Builds the Swing layout of an abstract page for browsing data fields. A header row shows a
 * caption and a value label. Below it, a scrollable table sits on the left, and on the right are a
 * content label and two groups of buttons under gray captions. The constructor first calls
 * initComponents, which creates every component and nests them (this, then fm_AufgabePage, then
 * fm_panel2 and fm_panel1, then fm_panel3 and fm_scrollPane1); only after that does it set client
 * properties on the finished buttons.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.SheetTable;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BrowseDataPage extends BrowsePage {
	/**
	 * Package-private fields, so code in this package can fill the labels and table; each stays
	 * null until initComponents assigns it.
	 */
	JPanel fm_AufgabePage;
	JPanel fm_panel2;
	JLabel fm_BearbeiterLabel;
	JLabel fm_AktuellesReferatLabel;
	JPanel fm_panel1;
	ZenlatroSeparator fm_label1;
	ZenlatroSeparator fm_label2;
	JPanel fm_panel3;
	JLabel fm_DataContentLabel;
	JButton fm_ScriptKopierenButton;
	ZenlatroSeparator fm_label3;
	JButton fm_FeldHinzufügenButton;
	JButton fm_FeldLöschenButton;
	JScrollPane fm_scrollPane1;
	SheetTable fm_FeldView;
	JButton fm_AlleScripteKopierenButton;
	JButton fm_AlleLöschenButton;

	private static final long serialVersionUID = 1L;
	
	public Ui_BrowseDataPage (BrowseWidget parent) {
		super (parent);
		initComponents();
		// This must follow initComponents: the button fields are null before it runs, and
		// putClientProperty would then throw a NullPointerException. "JButton.buttonType" set to
		// "textured" is a client property read by the macOS Aqua look and feel.
		fm_FeldHinzufügenButton.putClientProperty ("JButton.buttonType","textured");
		fm_FeldLöschenButton.putClientProperty ("JButton.buttonType","textured");
		fm_AlleLöschenButton.putClientProperty ("JButton.buttonType","textured");
		fm_ScriptKopierenButton.putClientProperty ("JButton.buttonType","textured");
	}

	/**
	 * All components are created before any is configured, so the nested blocks below can add
	 * children to containers that already exist. The single CellConstraints instance serves the
	 * JGoodies FormLayout of fm_panel3.
	 */
	private void initComponents() {
		fm_AufgabePage = new JPanel();
		fm_panel2 = new JPanel();
		fm_BearbeiterLabel = new JLabel();
		fm_AktuellesReferatLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_label1 = new ZenlatroSeparator();
		fm_label2 = new ZenlatroSeparator();
		fm_panel3 = new JPanel();
		fm_DataContentLabel = new JLabel();
		fm_ScriptKopierenButton = new JButton();
		fm_label3 = new ZenlatroSeparator();
		fm_FeldHinzufügenButton = new JButton();
		fm_FeldLöschenButton = new JButton();
		fm_scrollPane1 = new JScrollPane();
		fm_FeldView = new SheetTable();
		fm_AlleScripteKopierenButton = new JButton();
		fm_AlleLöschenButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(null);
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setOpaque(false);
		setName("this");
		// The CardLayout gets only one card, fm_AufgabePage, which is added under "card1" at the
		// end, so that page fills this panel.
		setLayout(new CardLayout());

		//======== fm_AufgabePage ========
		{
			fm_AufgabePage.setBorder(null);
			fm_AufgabePage.setName("AufgabePage");
			// One column between 12apt margins and two rows. Row 0 (fm_panel2) keeps its preferred
			// height because shrink 0 forbids shrinking, and row 1 (fm_panel1) takes all extra
			// height. hidemode 3 makes hidden components take no space.
			fm_AufgabePage.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[grow,fill]12apt",
				// rows
				"12apt[shrink 0,fill]6apt[grow,fill]12apt"));

			//======== fm_panel2 ========
			{
				fm_panel2.setName("panel2");
				// Column 0 is fixed at 115apt for the caption and column 1 at 230apt for the
				// value, both with shrink 0. Column 2 stays empty and grows, taking the extra
				// width so both labels stay at the left.
				fm_panel2.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[115apt,shrink 0,fill]12apt[230apt,shrink 0,fill]0[grow,fill]0",
					// rows
					"0[shrink 0,fill]0"));

				//---- fm_BearbeiterLabel ----
				fm_BearbeiterLabel.setToolTipText("<html>Symbol f\u00fcr das Forderungskonto<br />(oder Schuldenkonto oder<br />Berechnungskonto).</html>");
				fm_BearbeiterLabel.setText("Aktuelles Referat:");
				fm_BearbeiterLabel.setName("BearbeiterLabel");
				fm_panel2.add(fm_BearbeiterLabel, "cell 0 0");

				//---- fm_AktuellesReferatLabel ----
				fm_AktuellesReferatLabel.setText("text");
				fm_AktuellesReferatLabel.setName("AktuellesReferatLabel");
				fm_panel2.add(fm_AktuellesReferatLabel, "cell 1 0");
			}
			fm_AufgabePage.add(fm_panel2, "cell 0 0");

			//======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// Ten rows and six columns. The table spans columns 0–1 and rows 1–9, and the rest
				// sits in columns 3–5. Rows 4 and 9 grow, so spare height goes into those gaps:
				// rows 1–3 (content and copy buttons) stay at the top, and rows 5–8 (caption and
				// data buttons) start after row 4's gap. Columns 2 (28) and 4 (7) are fixed
				// spacers.
				fm_panel1.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"[230:n,fill]0[115,grow,fill]0[28,fill]0[207:n,fill]0[7,fill]0[115,grow,fill]",
					// rows
					"[center]3apt[48apt,shrink 0,center]3apt[shrink 0,center]3apt[]3apt[24apt,grow,center]0[19,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[24apt,grow,center]0"));

				//---- fm_label1 ----
				fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
				fm_label1.setForeground(Color.gray);
				fm_label1.setText("Daten zu dieser Akte:");
				fm_label1.setHorizontalAlignment(SwingConstants.LEFT);
				fm_label1.setName("label1");
				fm_panel1.add(fm_label1, "cell 0 0 2 1");

				//---- fm_label2 ----
				fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
				fm_label2.setForeground(Color.gray);
				fm_label2.setText("Inhalt des ausgew\u00e4hlten Datenfelds:");
				fm_label2.setHorizontalAlignment(SwingConstants.LEFT);
				fm_label2.setName("label2");
				// "cell 3 0 3 1" means column 3, row 0, spanning columns 3–5, the same span as
				// fm_panel3 below it.
				fm_panel1.add(fm_label2, "cell 3 0 3 1");

				//======== fm_panel3 ========
				{
					fm_panel3.setName("panel3");
					// One column of 150 dialog units that may grow, and one row of preferred
					// height, holding the single content label at cell (1,1).
					fm_panel3.setLayout(new FormLayout(
						"150dlu:grow",
						"default"));

					//---- fm_DataContentLabel ----
					fm_DataContentLabel.setText("text");
					fm_DataContentLabel.setBorder(null);
					fm_DataContentLabel.setName("DataContentLabel");
					fm_panel3.add(fm_DataContentLabel, cc.xy(1, 1));
				}
				fm_panel1.add(fm_panel3, "cell 3 1 3 1");

				//---- fm_ScriptKopierenButton ----
				fm_ScriptKopierenButton.setText("Script kopieren");
				fm_ScriptKopierenButton.setToolTipText("<html>Kopiert den Inhalt des Scripts in das Clibboard</html>");
				fm_ScriptKopierenButton.setFocusPainted(false);
				fm_ScriptKopierenButton.setFocusable(false);
				fm_ScriptKopierenButton.setName("ScriptKopierenButton");
				// Column 3 has a minimum of 207 and fill, so each button placed there without a
				// span stretches to the column's width and the stacked buttons share one width.
				fm_panel1.add(fm_ScriptKopierenButton, "cell 3 2");

				//---- fm_label3 ----
				fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
				fm_label3.setForeground(Color.gray);
				fm_label3.setText("Sonstige Daten verwalten:");
				fm_label3.setHorizontalAlignment(SwingConstants.LEFT);
				fm_label3.setName("label3");
				fm_panel1.add(fm_label3, "cell 3 5 3 1");

				//---- fm_FeldHinzufügenButton ----
				fm_FeldHinzufügenButton.setText("Daten hinzuf\u00fcgen");
				fm_FeldHinzufügenButton.setToolTipText("<html>F\u00fcgt ein (vordefiniertes) 'sonstiges Datenfeld' der Akte hinzu.</html>");
				fm_FeldHinzufügenButton.setFocusPainted(false);
				fm_FeldHinzufügenButton.setFocusable(false);
				fm_FeldHinzufügenButton.setName("FeldHinzuf\u00fcgenButton");
				fm_panel1.add(fm_FeldHinzufügenButton, "cell 3 6");

				//---- fm_FeldLöschenButton ----
				fm_FeldLöschenButton.setText("Daten l\u00f6schen");
				fm_FeldLöschenButton.setToolTipText("<html>L\u00f6scht das ausgew\u00e4hlte 'sonstige Datenfeld'.</html>");
				fm_FeldLöschenButton.setFocusPainted(false);
				fm_FeldLöschenButton.setFocusable(false);
				fm_FeldLöschenButton.setName("FeldL\u00f6schenButton");
				fm_panel1.add(fm_FeldLöschenButton, "cell 3 7");

				//======== fm_scrollPane1 ========
				{
					// No horizontal scroll bar is ever shown; the table only scrolls vertically.
					fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_scrollPane1.setName("scrollPane1");

					//---- fm_FeldView ----
					fm_FeldView.setSelectionMode(0);
					fm_FeldView.setName("FeldView");
					fm_scrollPane1.setViewportView(fm_FeldView);
				}
				// "cell 0 1 2 9" is column 0, row 1, spanning 2 columns and 9 rows; growy
				// stretches the scroll pane over that whole height instead of its preferred
				// height.
				fm_panel1.add(fm_scrollPane1, "cell 0 1 2 9,growy");

				//---- fm_AlleScripteKopierenButton ----
				fm_AlleScripteKopierenButton.setText("Alle Scripte kopieren");
				fm_AlleScripteKopierenButton.setToolTipText("<html>Kopiert den Inhalt aller Scripte in einen Texteditor</html>");
				fm_AlleScripteKopierenButton.setFocusPainted(false);
				fm_AlleScripteKopierenButton.setFocusable(false);
				fm_AlleScripteKopierenButton.setName("AlleScripteKopierenButton");
				// Lands in row 3, between the script copy button and the growing row 4, although
				// it is added after the scroll pane; the cell constraint, not the order of add
				// calls, sets its place.
				fm_panel1.add(fm_AlleScripteKopierenButton, "cell 3 3");

				//---- fm_AlleLöschenButton ----
				fm_AlleLöschenButton.setText("Alle Daten l\u00f6schen");
				fm_AlleLöschenButton.setToolTipText("<html>L\u00f6scht alle sonstigen Datenfelder.</html>");
				fm_AlleLöschenButton.setFocusPainted(false);
				fm_AlleLöschenButton.setFocusable(false);
				fm_AlleLöschenButton.setName("AlleL\u00f6schenButton");
				fm_panel1.add(fm_AlleLöschenButton, "cell 3 8");
			}
			fm_AufgabePage.add(fm_panel1, "cell 0 1");
		}
		// "card1" is the key under which the CardLayout can show this card.
		add(fm_AufgabePage, "card1");
	}
}
