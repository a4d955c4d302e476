/*
 * Builds the widget tree of a person's call-list browse page, which other code fills with data and
 * wires to actions; this abstract BrowsePage adds no listeners and no table data itself. The
 * constructor runs initComponents, then sets a "textured" client property on four of the five
 * bottom buttons. The page holds one StackPanel with two CardLayout cards. One is an empty-state
 * card with a centered message and a large "new call" button. The other is a list card with a
 * filter row, a hint label, a scrolling table and a button row. Every widget is a package-private
 * field that stays null until initComponents has run.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.richclient.CommandLineButton;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Because the stack's layout is a CardLayout, the first card added, the empty-state page, is the
 * one visible until code shows another card by its key.
 */
public abstract class Ui_PersonAnruflistePage extends BrowsePage{
	private static final long serialVersionUID = 1L;
    /**
     * Switching cards uses the keys "LeerPage" and "ReferenzPage" given when the two pages are
     * added to this panel.
     */
    StackPanel fm_AnruflisteStack;
    JPanel fm_LeerPage;
    JPanel fm_panel1;
    JLabel fm_TitelLeerLabel;
    CommandLineButton fm_AnrufNeuZweiButton;
    JPanel fm_AnruflistePage;
    JPanel fm_TelefonListeFilter;
    JLabel fm_labelx2;
    JLabel fm_labelx;
    JLabel fm_AnruferLabel;
    JLabel fm_label15;
    JLabel fm_labelx3;
    JLabel fm_label16;
    ZenlatroSVGButton fm_ListeZeitraumButton;
    JPopTextField fm_AnrufVonDatum;
    JPopTextField fm_AnrufBisDatum;
    /**
     * Raw JComboBox fields, so items are untyped Objects. The caller, for and priority combos get
     * no model here and start empty. The status combo gets three fixed strings.
     */
    JComboBox fm_AnruferCombo;
    JComboBox fm_AnrufFuerCombo;
    JComboBox fm_AnrufPrioCombo;
    JComboBox fm_AnrufStatusCombo;
    JLabel fm_ListeHinweisLabel;
    JScrollPane fm_scrollPane1;
    JTable fm_AnruflisteView;
    JPanel fm_ButtonPanel;
    JButton fm_AnrufNeuButton;
    JButton fm_AnrufBearbeitenButton;
    JButton fm_RueckrufButton;
    JButton fm_AnruflisteDruckenButton;
    JButton fm_AnrufLoeschenButton;

    /**
     * super(parent) must run first, as Java requires. The client properties are set only after
     * initComponents, because before it every button field is still null and putClientProperty
     * would throw a NullPointerException.
     */
    public Ui_PersonAnruflistePage(BrowseWidget parent) {
        super(parent);

	//---- initComponents ----
	initComponents();

	// The client property is only a look-and-feel hint: look and feels that read
	// "JButton.buttonType" draw a textured button, and others ignore it. fm_RueckrufButton is not
	// given this property and keeps the default look.
	fm_AnrufNeuButton.putClientProperty("JButton.buttonType", "textured");

	fm_AnrufBearbeitenButton.putClientProperty("JButton.buttonType", "textured");

	fm_AnruflisteDruckenButton.putClientProperty("JButton.buttonType", "textured");

	fm_AnrufLoeschenButton.putClientProperty("JButton.buttonType", "textured");
    }
	/**
	 * Creates every component first, then configures containers from the outside in. Each
	 * container gets its layout before children are added with MigLayout "cell column row [spanx
	 * spany]" constraints, so the cell strings must match the column and row specs of the parent.
	 */
	private void initComponents()
	{
		fm_AnruflisteStack = new StackPanel();
		fm_LeerPage = new JPanel();
		fm_panel1 = new JPanel();
		fm_TitelLeerLabel = new JLabel();
		fm_AnrufNeuZweiButton = new CommandLineButton();
		fm_AnruflistePage = new JPanel();
		fm_TelefonListeFilter = new JPanel();
		fm_labelx2 = new JLabel();
		fm_labelx = new JLabel();
		fm_AnruferLabel = new JLabel();
		fm_label15 = new JLabel();
		fm_labelx3 = new JLabel();
		fm_label16 = new JLabel();
		fm_ListeZeitraumButton = new ZenlatroSVGButton();
		fm_AnrufVonDatum = new JPopTextField();
		fm_AnrufBisDatum = new JPopTextField();
		fm_AnruferCombo = new JComboBox();
		fm_AnrufFuerCombo = new JComboBox();
		fm_AnrufPrioCombo = new JComboBox();
		fm_AnrufStatusCombo = new JComboBox();
		fm_ListeHinweisLabel = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_AnruflisteView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_AnrufNeuButton = new JButton();
		fm_AnrufBearbeitenButton = new JButton();
		fm_RueckrufButton = new JButton();
		fm_AnruflisteDruckenButton = new JButton();
		fm_AnrufLoeschenButton = new JButton();

		//======== this ========
		{
			setBorder(null);
			setFont(new Font("SansSerif", Font.PLAIN, 12));
			setOpaque(false);
			setMinimumSize(new Dimension(445, 400));
			setName("this");
			// The page's own CardLayout has a single child, "card1", so the stack always fills the
			// whole page.
			setLayout(new CardLayout());

			//======== AnruflisteStack ========
			{
				fm_AnruflisteStack.setBorder(null);
				fm_AnruflisteStack.setName("AnruflisteStack");
				// CardLayout(1, 1) leaves a 1-pixel horizontal and vertical gap around whichever
				// card is shown.
				fm_AnruflisteStack.setLayout(new CardLayout(1, 1));

				//======== LeerPage ========
				{
					fm_LeerPage.setOpaque(true);
					fm_LeerPage.setName("LeerPage");
					// The two growing outer columns center the fixed 140 + 345 + 150 = 635apt
					// middle block. The growing first and last rows center it vertically, with the
					// message row above a 48apt gap and a 110apt row for the button.
					fm_LeerPage.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"12apt[grow,fill]" +
						"0[140apt,shrink 0,fill]" +
						"0[345apt,shrink 0,fill]" +
						"0[150apt,shrink 0,fill]" +
						"0[grow,fill]12apt",
						// rows
						"12apt[6apt:n,grow,fill]" +
						"0[shrink 0,fill]" +
						"48apt[110apt,shrink 0,fill]" +
						"[6apt:n,grow,fill]12apt"));

					//======== panel1 ========
					{
						fm_panel1.setName("panel1");
						// A single cell at least 34apt high, so the message keeps its height even
						// when the page is short.
						fm_panel1.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							// columns
							"0[100apt,grow,fill]0",
							// rows
							"0[34apt:n,shrink 0,fill]0"));

						//---- TitelLeerLabel ----
						fm_TitelLeerLabel.setText("<html><p style=\"magin:0;margin-left:38px;font-size:1.1em;color:#666666;\">F\u00fcr diese %s gibt es derzeit keine Eintr\u00e4ge in der Anrufliste.</p></html>");
						// The text contains a literal %s placeholder, which the JLabel shows as-is
						// unless code replaces the text with a formatted version.
						fm_TitelLeerLabel.setHorizontalAlignment(SwingConstants.CENTER);
						fm_TitelLeerLabel.setName("TitelLeerLabel");
						fm_panel1.add(fm_TitelLeerLabel, "cell 0 0");
					}
					// "cell 1 1 3 1" puts the message at column 1, row 1, spanning three columns,
					// so it is as wide as the whole 635apt middle block.
					fm_LeerPage.add(fm_panel1, "cell 1 1 3 1");

					//---- AnrufNeuZweiButton ----
					fm_AnrufNeuZweiButton.setLabelIcon(new ImageIcon(getClass().getResource("/icons/clbutton_pfeil32.png")));
					fm_AnrufNeuZweiButton.setZenlatroStyleOnly(false);
					fm_AnrufNeuZweiButton.setForeground(Color.black);
					fm_AnrufNeuZweiButton.setInsets(new Insets(9, 12, 9, 12));
					fm_AnrufNeuZweiButton.setArc(22.0F);
					// With hasAlpha true, the top byte 0x7d is the alpha (125 of 255, roughly half
					// transparent) and fafaff is the RGB part.
					fm_AnrufNeuZweiButton.setTransColor(new Color(0x7dfafaff, true));
					fm_AnrufNeuZweiButton.setText("<html><p style=\"margin:0;font-weight:bold;font-size:1.2em;color:#246Dbf;\">Anruf aufnehmen</p>\n" +
					"<p style=\"margin:0;margin-top:6px;font-size:1.0em;color:#666666\">\u00d6ffnet den Telefonlisten-Dialog und bereitet den Eintrag eines neuen Anrufs f\u00fcr diese Person vor.</p></html>");
					fm_AnrufNeuZweiButton.setName("AnrufNeuZweiButton");
					// Column 2 is the 345apt middle column and row 2 is the 110apt row, so the
					// button is narrower than the message above it.
					fm_LeerPage.add(fm_AnrufNeuZweiButton, "cell 2 2");
				}
				// Added first, so this card is the one showing initially.
				fm_AnruflisteStack.add(fm_LeerPage, "LeerPage");

				//======== AnruflistePage ========
				{
					fm_AnruflistePage.setBorder(null);
					fm_AnruflistePage.setName("AnruflistePage");
					// One filling column with 12apt margins. The rows are the filter bar, then a
					// 6apt gap and a 12apt hint row, then the table row (preferred 213apt,
					// growing), then a 6apt gap and the button row.
					fm_AnruflistePage.setLayout(new MigLayout(
						"insets 0,hidemode 2,gap 0 0",
						// columns
						"12apt[grow,fill]" +
						"12apt",
						// rows
						"0[shrink 0,fill]" +
						"6apt[12apt,shrink 0,center]" +
						"0[213apt,grow,fill]" +
						"6apt[shrink 0,center]" +
						"0"));

					//======== TelefonListeFilter ========
					{
						fm_TelefonListeFilter.setAutoscrolls(true);
						fm_TelefonListeFilter.setName("TelefonListeFilter");
						// Eight columns. Column 0 holds the 20apt arrow button, columns 1 and 2
						// the two 120apt date fields, column 3 is a growing spacer that pushes the
						// combos right, column 4 is at most 127apt, columns 5 and 6 are 100apt and
						// column 7 is at least 173apt. Row 0 holds the small captions and row 1
						// the inputs below them.
						fm_TelefonListeFilter.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"0[20apt,shrink 0,fill]" +
							"0[120apt,shrink 0,fill]" +
							"9apt[120apt,shrink 0,left]" +
							"0[7apt,grow,fill]" +
							"0[:127apt:127apt,shrink 0,fill]" +
							"9apt[100apt:100apt,shrink 0,fill]" +
							"9apt[100apt:100apt,shrink 0,fill]" +
							"9apt[173apt:n,shrink 0,fill]" +
							"0",
							// rows
							"0[:24apt:24apt,shrink 0,fill]" +
							"0[shrink 0,fill]" +
							"0"));

						//---- labelx2 ----
						fm_labelx2.setText("  von:");
						fm_labelx2.setBackground(new Color(0xb2c4da));
						// Derives a font two points smaller than the label's current one; for
						// example, a 12pt default becomes 10pt. The same step is repeated for each
						// caption label.
						fm_labelx2.setFont(fm_labelx2.getFont().deriveFont(fm_labelx2.getFont().getSize() - 2f));
						fm_labelx2.setForeground(Color.gray);
						fm_labelx2.setAlignmentX(5.0F);
						fm_labelx2.setName("labelx2");
						// Each caption sits in row 0 of the same column as its input in row 1:
						// column 1 holds the from date, 2 the to date, 4 the caller, 5 the "for"
						// combo, 6 the priority and 7 the status.
						fm_TelefonListeFilter.add(fm_labelx2, "cell 1 0");

						//---- labelx ----
						fm_labelx.setText("  bis:");
						fm_labelx.setBackground(new Color(0xb2c4da));
						fm_labelx.setFont(fm_labelx.getFont().deriveFont(fm_labelx.getFont().getSize() - 2f));
						fm_labelx.setForeground(Color.gray);
						fm_labelx.setName("labelx");
						fm_TelefonListeFilter.add(fm_labelx, "cell 2 0,growx");

						//---- AnruferLabel ----
						fm_AnruferLabel.setText("  Anrufer:");
						fm_AnruferLabel.setBackground(new Color(0xb2c4da));
						fm_AnruferLabel.setFont(fm_AnruferLabel.getFont().deriveFont(fm_AnruferLabel.getFont().getSize() - 2f));
						fm_AnruferLabel.setForeground(Color.gray);
						fm_AnruferLabel.setName("AnruferLabel");
						fm_TelefonListeFilter.add(fm_AnruferLabel, "cell 4 0");

						//---- label15 ----
						fm_label15.setText("  Anruf f\u00fcr:");
						fm_label15.setBackground(new Color(0xb2c4da));
						fm_label15.setFont(fm_label15.getFont().deriveFont(fm_label15.getFont().getSize() - 2f));
						fm_label15.setForeground(Color.gray);
						fm_label15.setName("label15");
						fm_TelefonListeFilter.add(fm_label15, "cell 5 0");

						//---- labelx3 ----
						fm_labelx3.setText("  Priorit\u00e4t:");
						fm_labelx3.setBackground(new Color(0xb2c4da));
						fm_labelx3.setFont(fm_labelx3.getFont().deriveFont(fm_labelx3.getFont().getSize() - 2f));
						fm_labelx3.setForeground(Color.gray);
						fm_labelx3.setName("labelx3");
						fm_TelefonListeFilter.add(fm_labelx3, "cell 6 0");

						//---- label16 ----
						fm_label16.setText("  Status:");
						fm_label16.setBackground(new Color(0xb2c4da));
						fm_label16.setFont(fm_label16.getFont().deriveFont(fm_label16.getFont().getSize() - 2f));
						fm_label16.setForeground(Color.gray);
						fm_label16.setName("label16");
						fm_TelefonListeFilter.add(fm_label16, "cell 7 0");

						//---- ListeZeitraumButton ----
						fm_ListeZeitraumButton.setText("test");
						fm_ListeZeitraumButton.setZenlatroStyleOnly(false);
						fm_ListeZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
						fm_ListeZeitraumButton.setActionCommand("<html><p style=\"font-size:1em;margin-right:3px;margin-top:2px;margin.bottom:2px; text-align:right;width:38px;color:#777788;\">von:</p></html>");
						fm_ListeZeitraumButton.setNoText(true);
						fm_ListeZeitraumButton.setSVGIconTextGap(0.0F);
						fm_ListeZeitraumButton.setWidthFactor(1.0F);
						fm_ListeZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
						// The SVG icon is sized 16 by 16, and separate URIs are given for the
						// normal, hover and pressed states.
						fm_ListeZeitraumButton.setIconHeight(16);
						fm_ListeZeitraumButton.setIconWidth(16);
						fm_ListeZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
						fm_ListeZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
						fm_ListeZeitraumButton.setName("ListeZeitraumButton");
						// Cell 0 1 puts the arrow in the narrow 20apt column to the left of the
						// from-date field, with no caption above it.
						fm_TelefonListeFilter.add(fm_ListeZeitraumButton, "cell 0 1");

						//---- AnrufVonDatum ----
						fm_AnrufVonDatum.setEditable(true);
						fm_AnrufVonDatum.setInfoText("Alle");
						fm_AnrufVonDatum.setDeleteButton(true);
						fm_AnrufVonDatum.setInfoColor(Color.gray);
						fm_AnrufVonDatum.setName("AnrufVonDatum");
						fm_TelefonListeFilter.add(fm_AnrufVonDatum, "cell 1 1");

						//---- AnrufBisDatum ----
						fm_AnrufBisDatum.setEditable(true);
						fm_AnrufBisDatum.setInfoText("Alle");
						fm_AnrufBisDatum.setInfoColor(Color.gray);
						fm_AnrufBisDatum.setName("AnrufBisDatum");
						// Column 2 is aligned "left" instead of "fill", so the to-date field and
						// its caption need "growx" to stretch across the 120apt cell.
						fm_TelefonListeFilter.add(fm_AnrufBisDatum, "cell 2 1,growx");

						//---- AnruferCombo ----
						fm_AnruferCombo.setName("AnruferCombo");
						fm_TelefonListeFilter.add(fm_AnruferCombo, "cell 4 1");

						//---- AnrufFuerCombo ----
						fm_AnrufFuerCombo.setName("AnrufFuerCombo");
						fm_TelefonListeFilter.add(fm_AnrufFuerCombo, "cell 5 1");

						//---- AnrufPrioCombo ----
						fm_AnrufPrioCombo.setName("AnrufPrioCombo");
						fm_TelefonListeFilter.add(fm_AnrufPrioCombo, "cell 6 1");

						//---- AnrufStatusCombo ----
						fm_AnrufStatusCombo.setModel(new DefaultComboBoxModel<>(new String[] {
							"R\u00fcckruf erwartet",
							"Ruft nochmal an",
							"Erledigt"
						}));
						// The popup can show up to 11 rows without scrolling, so the three preset
						// statuses, or any added later up to that count, fit without a scroll bar.
						fm_AnrufStatusCombo.setMaximumRowCount(11);
						fm_AnrufStatusCombo.setName("AnrufStatusCombo");
						fm_TelefonListeFilter.add(fm_AnrufStatusCombo, "cell 7 1");
					}
					fm_AnruflistePage.add(fm_TelefonListeFilter, "cell 0 0");

					//---- ListeHinweisLabel ----
					fm_ListeHinweisLabel.setText("  Im o.g. Zeitraum wurden folgende Anrufe dieser Person erfasst:");
					fm_ListeHinweisLabel.setForeground(Color.gray);
					fm_ListeHinweisLabel.setFont(fm_ListeHinweisLabel.getFont().deriveFont(fm_ListeHinweisLabel.getFont().getSize() - 2f));
					fm_ListeHinweisLabel.setName("ListeHinweisLabel");
					fm_AnruflistePage.add(fm_ListeHinweisLabel, "cell 0 1");

					//======== scrollPane1 ========
					{
						fm_scrollPane1.setPreferredSize(new Dimension(74, 300));
						// With the horizontal scroll bar disabled, the table is kept to the
						// viewport width. The fill column and growing row of cell 0 2 set the real
						// size rather than the 74x300 preferred size.
						fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						fm_scrollPane1.setName("scrollPane1");

						//---- AnruflisteView ----
						fm_AnruflisteView.setMaximumSize(new Dimension(72, 300));
						fm_AnruflisteView.setToolTipText("<html>Dieses Fenster enth\u00e4lt alle erfassten Anrufe dar<br />der ausgew\u00e4hlten Person.</html>");
						fm_AnruflisteView.setName("AnruflisteView");
						fm_scrollPane1.setViewportView(fm_AnruflisteView);
					}
					fm_AnruflistePage.add(fm_scrollPane1, "cell 0 2");

					//======== ButtonPanel ========
					{
						fm_ButtonPanel.setName("ButtonPanel");
						// Columns 0 to 2 hold the new, edit and callback buttons with 12apt gaps.
						// Columns 3 and 5 are spacers that take spare width in a 30:60 ratio; for
						// example, 90apt extra puts 30apt before the print button and 60apt after
						// it. The delete button sits last in a fixed 130apt column.
						fm_ButtonPanel.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							// columns
							"0[shrink 0,fill]" +
							"12apt[shrink 0,fill]" +
							"12apt[fill]" +
							"0[grow 30,fill]" +
							"0[shrink 0,fill]" +
							"0[grow 60,fill]" +
							"0[130apt,shrink 0,fill]" +
							"0",
							// rows
							"0[shrink 0,fill]" +
							"0"));

						//---- AnrufNeuButton ----
						fm_AnrufNeuButton.setText("Anruf aufnehmen");
						fm_AnrufNeuButton.setName("AnrufNeuButton");
						fm_ButtonPanel.add(fm_AnrufNeuButton, "cell 0 0");

						//---- AnrufBearbeitenButton ----
						fm_AnrufBearbeitenButton.setText("Anruf bearbeiten");
						fm_AnrufBearbeitenButton.setName("AnrufBearbeitenButton");
						fm_ButtonPanel.add(fm_AnrufBearbeitenButton, "cell 1 0");

						//---- RueckrufButton ----
						fm_RueckrufButton.setText("R\u00fcckruf");
						fm_RueckrufButton.setName("RueckrufButton");
						fm_ButtonPanel.add(fm_RueckrufButton, "cell 2 0");

						//---- AnruflisteDruckenButton ----
						fm_AnruflisteDruckenButton.setText("Anrufliste drucken");
						fm_AnruflisteDruckenButton.setName("AnruflisteDruckenButton");
						fm_ButtonPanel.add(fm_AnruflisteDruckenButton, "cell 4 0");

						//---- AnrufLoeschenButton ----
						fm_AnrufLoeschenButton.setText("L\u00f6schen");
						fm_AnrufLoeschenButton.setName("AnrufLoeschenButton");
						fm_ButtonPanel.add(fm_AnrufLoeschenButton, "cell 6 0");
					}
					fm_AnruflistePage.add(fm_ButtonPanel, "cell 0 3");
				}
				// The list card's key is "ReferenzPage", not its component name "AnruflistePage",
				// so code that switches cards must use this key.
				fm_AnruflisteStack.add(fm_AnruflistePage, "ReferenzPage");
			}
			// "card1" is the only card in the page's own CardLayout, so it is always the one
			// shown.
			add(fm_AnruflisteStack, "card1");
		}
	}



}
