/*
 * Builds the Swing page on which the user chooses which parts of a case file go into a generated
 * PDF, as the instruction label asks. The constructor runs initComponents, which creates the
 * component for every field and then nests most of them: the page holds an instruction label and a
 * scroll pane, and the scroll pane's view is one check panel. That panel lists checkboxes under
 * section headings, plus two combo boxes, each followed by its own sub-panel of indented
 * checkboxes. No listeners or selection states are set in this class. The fields are
 * package-private, so other code in the package can read and wire them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is only instantiated through a subclass, and its constructor lays out all
 * components before the subclass constructor body runs.
 */
public abstract class Ui_PdfConfigEinstellungPage extends SwingMyPage {
	JLabel fm_label5;
	JScrollPane fm_ScrollPane;
	JPanel fm_CheckPanel;
	ZenlatroSeparator fm_separator1;
	JCheckBox fm_StammblattCheck;
	JCheckBox fm_VermerkeCheck;
	JCheckBox fm_BeteiligteCheck;
	JCheckBox fm_ProtokollCheck;
	ZenlatroSeparator fm_separator7;
	JCheckBox fm_TermineCheck;
	JCheckBox fm_FristenCheck;
	JCheckBox fm_WvCheck;
	JCheckBox fm_AufgabenCheck;
	ZenlatroSeparator fm_separator9;
	JCheckBox fm_InstanzCheck;
	JCheckBox fm_TitelCheck;
	ZenlatroSeparator fm_separator10;
	JComboBox fm_FokoCombo;
	JPanel fm_FokoPanel;
	JCheckBox fm_BuchungslisteCheck;
	JCheckBox fm_AufstellungDatumCheck;
	JCheckBox fm_SaldenlisteCheck;
	JCheckBox fm_ZinsenCheck;
	ZenlatroSeparator fm_separator11;
	JComboBox fm_DokumenteCombo;
	JPanel fm_DokumentPanel;
	JCheckBox fm_DokSchreibenCheck;
	JCheckBox fm_DokSchriftsatzCheck;
	JCheckBox fm_DokAnlagenCheck;
	JCheckBox fm_DokAnlagenSonstCheck;
	JCheckBox fm_DokMailsCheck;
	JCheckBox fm_DokRechnungCheck;
	JCheckBox fm_DokBilderCheck;
	JCheckBox fm_DokSonstCheck;
	ZenlatroSeparator fm_separator12;
	JCheckBox fm_MankoCheck;
	JCheckBox fm_ZeitenCheck;
	JCheckBox fm_KfaDetailCheck;
	JCheckBox fm_BerechnungDetailCheck;
	JCheckBox fm_AufstellungForderungCheck;
	JCheckBox fm_RechnungDetailCheck;

	public Ui_PdfConfigEinstellungPage() {
		initComponents();
		// This must come after initComponents, because the scroll pane is created there and would
		// still be null before. A JPanel view does not implement Scrollable, so the vertical bar
		// would otherwise use its small default unit increment. With this setting each arrow click
		// or wheel unit moves the list by 26 pixels.
		this.fm_ScrollPane.getVerticalScrollBar().setUnitIncrement(26);
	}

	/**
	 * Instantiates every component first and configures and adds them afterwards, so no field is
	 * null when later steps refer to it. The nesting runs from the page to fm_ScrollPane, then
	 * fm_CheckPanel, then fm_FokoPanel and fm_DokumentPanel.
	 */
	private void initComponents() {
		this.fm_label5 = new JLabel();
		this.fm_ScrollPane = new JScrollPane();
		this.fm_CheckPanel = new JPanel();
		this.fm_separator1 = new ZenlatroSeparator();
		this.fm_StammblattCheck = new JCheckBox();
		this.fm_VermerkeCheck = new JCheckBox();
		this.fm_BeteiligteCheck = new JCheckBox();
		this.fm_ProtokollCheck = new JCheckBox();
		this.fm_separator7 = new ZenlatroSeparator();
		this.fm_TermineCheck = new JCheckBox();
		this.fm_FristenCheck = new JCheckBox();
		this.fm_WvCheck = new JCheckBox();
		this.fm_AufgabenCheck = new JCheckBox();
		this.fm_separator9 = new ZenlatroSeparator();
		this.fm_InstanzCheck = new JCheckBox();
		this.fm_TitelCheck = new JCheckBox();
		this.fm_separator10 = new ZenlatroSeparator();
		this.fm_FokoCombo = new JComboBox();
		this.fm_FokoPanel = new JPanel();
		this.fm_BuchungslisteCheck = new JCheckBox();
		this.fm_AufstellungDatumCheck = new JCheckBox();
		this.fm_SaldenlisteCheck = new JCheckBox();
		this.fm_ZinsenCheck = new JCheckBox();
		this.fm_separator11 = new ZenlatroSeparator();
		this.fm_DokumenteCombo = new JComboBox();
		this.fm_DokumentPanel = new JPanel();
		this.fm_DokSchreibenCheck = new JCheckBox();
		this.fm_DokSchriftsatzCheck = new JCheckBox();
		this.fm_DokAnlagenCheck = new JCheckBox();
		this.fm_DokAnlagenSonstCheck = new JCheckBox();
		this.fm_DokMailsCheck = new JCheckBox();
		this.fm_DokRechnungCheck = new JCheckBox();
		this.fm_DokBilderCheck = new JCheckBox();
		this.fm_DokSonstCheck = new JCheckBox();
		this.fm_separator12 = new ZenlatroSeparator();
		this.fm_MankoCheck = new JCheckBox();
		this.fm_ZeitenCheck = new JCheckBox();
		this.fm_KfaDetailCheck = new JCheckBox();
		this.fm_BerechnungDetailCheck = new JCheckBox();
		this.fm_AufstellungForderungCheck = new JCheckBox();
		this.fm_RechnungDetailCheck = new JCheckBox();

		// ======== this ========
		setBorder(null);
		// Uses three columns: a fixed 24apt left margin, a 345apt content column that absorbs
		// extra width, and a fixed 24apt right margin. The rows are a 12apt top gap, the
		// instruction row (at least 42apt), the scroll row (at least 213 px, growing and filling),
		// and a 19 px bottom row. hidemode 3 removes invisible components from the grid entirely.
		setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "0[24apt,shrink 0,fill]0[345apt,grow 60,fill]0[24apt,shrink 0,fill]0",
				"12apt[42apt:n,shrink 0,center]6apt[213:n,grow,fill][19,center]"));

		// ---- fm_label5 ----
		this.fm_label5.setText("<html><p style=\"margin:0;font-size:0.95em;color:#404040;\">Bitte w\u00e4hlen Sie, " +
				"welche Inhalte der Akte in das zu erstellende PDF \u00fcbernommen werden sollen. </p></html>");
		this.fm_label5.setForeground(Color.gray);
		// Placed in the middle column only, so the HTML paragraph wraps at that column's width
		// instead of reaching into the margins.
		add(this.fm_label5, "cell 1 0");

		// ======== fm_ScrollPane ========
		{
			this.fm_ScrollPane.setBorder(BorderFactory.createEmptyBorder());
			// With the horizontal bar disabled, a check panel wider than the viewport is clipped
			// on the right rather than scrolled.
			this.fm_ScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// This is only a size hint. The outer layout row has a 213 px minimum and grows, so
			// the displayed height follows the page height.
			this.fm_ScrollPane.setPreferredSize(new Dimension(317, 300));

			// ======== fm_CheckPanel ========
			{
				// Column 0 (at least 184apt, grow 20) holds the checkboxes and combos, and column
				// 1 takes the remaining width. Extra width is split 20:100 by the grow weights:
				// 120 spare pixels give 20 to column 0 and 100 to column 1. The 22 rows have zero
				// gaps, except for 9apt before the headings in rows 5, 10, 13, 16 and 19 and 3apt
				// after most headings, which visually separates the sections.
				this.fm_CheckPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "0[184apt:n,grow 20,fill]0[grow,fill]0",
						"0[shrink 0,center]0[shrink 0,center]0[shrink 0,center]0[shrink 0,center]0[shrink 0,center]9apt[shrink 0,center]3apt[shrink 0,center]0[shrink 0,center]0[shrink 0,center]0[shrink 0,center]9apt[shrink 0,center]3apt[shrink 0,center]0[shrink 0,center]9apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]9apt[shrink 0,center]0[shrink 0,center]0[shrink 0,center]9apt[shrink 0,center]3apt[shrink 0,center]0[shrink 0,center]0"));

				// ---- fm_separator1 ----
				this.fm_separator1.setText("Allgemein:");
				this.fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
				// The span "2 1" stretches the heading across both columns, while the checkboxes
				// below sit in column 0 only.
				this.fm_CheckPanel.add(this.fm_separator1, "cell 0 0 2 1");

				// ---- fm_StammblattCheck ----
				this.fm_StammblattCheck.setText("Stammblatt");
				// Derives a font one point smaller than the look-and-feel default; for example, a
				// 13-point default becomes 12 points. Every checkbox and both combos repeat this
				// pattern, so a change of size must be applied to each of them.
				this.fm_StammblattCheck.setFont(
						this.fm_StammblattCheck.getFont().deriveFont(this.fm_StammblattCheck.getFont().getSize() - 1f));
				// Rows 1 to 4 have zero gaps between them, so these four checkboxes stack tightly
				// under the heading.
				this.fm_CheckPanel.add(this.fm_StammblattCheck, "cell 0 1");

				// ---- fm_VermerkeCheck ----
				this.fm_VermerkeCheck.setText("Notizen und Vermerke");
				this.fm_VermerkeCheck.setFont(this.fm_VermerkeCheck.getFont().deriveFont(this.fm_VermerkeCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_VermerkeCheck, "cell 0 2");

				// ---- fm_BeteiligteCheck ----
				this.fm_BeteiligteCheck.setText("Beteiligte");
				this.fm_BeteiligteCheck.setFont(
						this.fm_BeteiligteCheck.getFont().deriveFont(this.fm_BeteiligteCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_BeteiligteCheck, "cell 0 3");

				// ---- fm_ProtokollCheck ----
				this.fm_ProtokollCheck.setText("Protokoll");
				this.fm_ProtokollCheck.setFont(this.fm_ProtokollCheck.getFont().deriveFont(this.fm_ProtokollCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_ProtokollCheck, "cell 0 4");

				// ---- fm_separator7 ----
				this.fm_separator7.setText("Kalenderereignisse:");
				this.fm_separator7.setHorizontalAlignment(SwingConstants.LEFT);
				// The 9apt gap before row 5 in the row constraints opens the space above this
				// second heading.
				this.fm_CheckPanel.add(this.fm_separator7, "cell 0 5 2 1");

				// ---- fm_TermineCheck ----
				this.fm_TermineCheck.setText("Termine");
				this.fm_TermineCheck.setFont(this.fm_TermineCheck.getFont().deriveFont(this.fm_TermineCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_TermineCheck, "cell 0 6");

				// ---- fm_FristenCheck ----
				this.fm_FristenCheck.setText("Fristen");
				this.fm_FristenCheck.setFont(this.fm_FristenCheck.getFont().deriveFont(this.fm_FristenCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_FristenCheck, "cell 0 7");

				// ---- fm_WvCheck ----
				this.fm_WvCheck.setText("Wiedervorlagen");
				this.fm_WvCheck.setFont(this.fm_WvCheck.getFont().deriveFont(this.fm_WvCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_WvCheck, "cell 0 8");

				// ---- fm_AufgabenCheck ----
				this.fm_AufgabenCheck.setText("Aufgaben");
				this.fm_AufgabenCheck.setFont(this.fm_AufgabenCheck.getFont().deriveFont(this.fm_AufgabenCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_AufgabenCheck, "cell 0 9");

				// ---- fm_separator9 ----
				this.fm_separator9.setText("Verfahren und Titel:");
				this.fm_separator9.setHorizontalAlignment(SwingConstants.LEFT);
				this.fm_CheckPanel.add(this.fm_separator9, "cell 0 10 2 1");

				// ---- fm_InstanzCheck ----
				this.fm_InstanzCheck.setText("Verfahren");
				this.fm_InstanzCheck.setFont(this.fm_InstanzCheck.getFont().deriveFont(this.fm_InstanzCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_InstanzCheck, "cell 0 11");

				// ---- fm_TitelCheck ----
				this.fm_TitelCheck.setText("Titel");
				this.fm_TitelCheck.setFont(this.fm_TitelCheck.getFont().deriveFont(this.fm_TitelCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_TitelCheck, "cell 0 12");

				// ---- fm_separator10 ----
				this.fm_separator10.setRequestFocusEnabled(false);
				this.fm_separator10.setText("Forderungskonten:");
				this.fm_separator10.setHorizontalAlignment(SwingConstants.LEFT);
				this.fm_CheckPanel.add(this.fm_separator10, "cell 0 13 2 1");

				// ---- fm_FokoCombo ----
				this.fm_FokoCombo.setFont(this.fm_FokoCombo.getFont().deriveFont(this.fm_FokoCombo.getFont().getSize() - 1f));
				// A DefaultComboBoxModel built from an array selects its first element, so "Keine
				// Forderungskonten" (index 0) is shown until something changes the selection.
				// Indices 1 to 3 widen the scope step by step up to all accounts.
				this.fm_FokoCombo.setModel(new DefaultComboBoxModel(
						new String[] {"Keine Forderungskonten", "Aktuelles Forderungskonto", "Alle aktiven Forderungskonten",
								"Alle Forderungskonten"}));
				// The 3apt gaps after the heading in row 13 and after this combo in row 14 keep
				// the combo close to both the heading and the sub-panel in row 15.
				this.fm_CheckPanel.add(this.fm_FokoCombo, "cell 0 14");

				// ======== fm_FokoPanel ========
				{
					// Uses one left-aligned column and four tight rows. Under hidemode 3 an
					// invisible checkbox gives up its row, and the rows below move up.
					this.fm_FokoPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", "[grow,left]",
							"0[shrink 0,center]0[shrink 0,center]0[shrink 0,center]0[shrink 0,center]0"));

					// ---- fm_BuchungslisteCheck ----
					this.fm_BuchungslisteCheck.setText("Buchungsliste");
					this.fm_BuchungslisteCheck.setFont(this.fm_BuchungslisteCheck.getFont()
							.deriveFont(this.fm_BuchungslisteCheck.getFont().getSize() - 1f));
					// The 24apt horizontal gap indents each sub-option relative to the combo above
					// it.
					this.fm_FokoPanel.add(this.fm_BuchungslisteCheck, "cell 0 0,gapx 24apt");

					// ---- fm_AufstellungDatumCheck ----
					this.fm_AufstellungDatumCheck.setText("Forderungsaufstellung");
					this.fm_AufstellungDatumCheck.setFont(this.fm_AufstellungDatumCheck.getFont()
							.deriveFont(this.fm_AufstellungDatumCheck.getFont().getSize() - 1f));
					this.fm_FokoPanel.add(this.fm_AufstellungDatumCheck, "cell 0 1,gapx 24apt");

					// ---- fm_SaldenlisteCheck ----
					this.fm_SaldenlisteCheck.setText("Saldenliste");
					this.fm_SaldenlisteCheck.setFont(
							this.fm_SaldenlisteCheck.getFont().deriveFont(this.fm_SaldenlisteCheck.getFont().getSize() - 1f));
					this.fm_FokoPanel.add(this.fm_SaldenlisteCheck, "cell 0 2,gapx 24apt");

					// ---- fm_ZinsenCheck ----
					this.fm_ZinsenCheck.setText("Zinsaufstellung");
					this.fm_ZinsenCheck.setFont(this.fm_ZinsenCheck.getFont().deriveFont(this.fm_ZinsenCheck.getFont().getSize() - 1f));
					this.fm_FokoPanel.add(this.fm_ZinsenCheck, "cell 0 3,gapx 24apt");
				}
				// The whole sub-panel occupies the single cell in row 15, so its four checkboxes
				// move as one block below the account combo.
				this.fm_CheckPanel.add(this.fm_FokoPanel, "cell 0 15");

				// ---- fm_separator11 ----
				this.fm_separator11.setText("Dokumente:");
				this.fm_separator11.setHorizontalAlignment(SwingConstants.LEFT);
				this.fm_CheckPanel.add(this.fm_separator11, "cell 0 16 2 1");

				// ---- fm_DokumenteCombo ----
				this.fm_DokumenteCombo.setFont(this.fm_DokumenteCombo.getFont().deriveFont(this.fm_DokumenteCombo.getFont().getSize() - 1f));
				// The model holds three entries, and index 0, "Keine Dokumente anzeigen", is
				// selected initially by the model. Index 1 means a list and index 2 means full
				// text.
				this.fm_DokumenteCombo.setModel(new DefaultComboBoxModel(
						new String[] {"Keine Dokumente anzeigen", "Dokumente als Liste", "Dokumente im Volltext"}));
				this.fm_CheckPanel.add(this.fm_DokumenteCombo, "cell 0 17");

				// ======== fm_DokumentPanel ========
				{
					// Unlike the other panels, this one uses hidemode 2: an invisible checkbox
					// gets zero size and zero gaps but keeps its grid cell, so the rows do not
					// renumber. The single column has a 115 px minimum, and a 3apt gap opens the
					// panel.
					this.fm_DokumentPanel.setLayout(new MigLayout("insets 0,hidemode 2,gap 0 0", "[115:n,grow,fill]",
							"3apt[shrink 0,center]0[shrink 0,center]0[shrink 0,center]6apt[]0[shrink 0,center]0[shrink 0,center]" +
									"0[shrink 0,center]0[shrink 0,center]0"));

					// ---- fm_DokSchreibenCheck ----
					this.fm_DokSchreibenCheck.setText("Schreiben (*)");
					this.fm_DokSchreibenCheck.setFont(this.fm_DokSchreibenCheck.getFont()
							.deriveFont(this.fm_DokSchreibenCheck.getFont().getSize() - 1f));
					// Each document type is indented 24apt, matching the sub-options of the
					// account section.
					this.fm_DokumentPanel.add(this.fm_DokSchreibenCheck, "cell 0 0,gapx 24apt");

					// ---- fm_DokSchriftsatzCheck ----
					this.fm_DokSchriftsatzCheck.setText("Schrifts\u00e4tze (*)");
					this.fm_DokSchriftsatzCheck.setFont(this.fm_DokSchriftsatzCheck.getFont()
							.deriveFont(this.fm_DokSchriftsatzCheck.getFont().getSize() - 1f));
					this.fm_DokumentPanel.add(this.fm_DokSchriftsatzCheck, "cell 0 1,gapx 24apt");

					// ---- fm_DokAnlagenCheck ----
					this.fm_DokAnlagenCheck.setText("(*) jeweils mit Anlagen ");
					this.fm_DokAnlagenCheck.setFont(
							this.fm_DokAnlagenCheck.getFont().deriveFont(this.fm_DokAnlagenCheck.getFont().getSize() - 1f));
					// The 52apt indent sets this option 28apt further right than its neighbours,
					// below the two entries marked "(*)", which its label refers to.
					this.fm_DokumentPanel.add(this.fm_DokAnlagenCheck, "cell 0 2,gapx 52apt");

					// ---- fm_DokAnlagenSonstCheck ----
					this.fm_DokAnlagenSonstCheck.setText("Sonstige Anlagen");
					this.fm_DokAnlagenSonstCheck.setFont(this.fm_DokAnlagenSonstCheck.getFont()
							.deriveFont(this.fm_DokAnlagenSonstCheck.getFont().getSize() - 1f));
					// The 6apt gap before row 3 in this panel's row constraints separates the
					// "(*)" group and its attachment option from the remaining document types.
					this.fm_DokumentPanel.add(this.fm_DokAnlagenSonstCheck, "cell 0 3,gapx 24apt");

					// ---- fm_DokMailsCheck ----
					this.fm_DokMailsCheck.setText("E-Mail");
					this.fm_DokMailsCheck
							.setFont(this.fm_DokMailsCheck.getFont().deriveFont(this.fm_DokMailsCheck.getFont().getSize() - 1f));
					this.fm_DokumentPanel.add(this.fm_DokMailsCheck, "cell 0 4,gapx 24apt");

					// ---- fm_DokRechnungCheck ----
					this.fm_DokRechnungCheck.setText("Rechnungen und KFA");
					this.fm_DokRechnungCheck.setFont(this.fm_DokRechnungCheck.getFont()
							.deriveFont(this.fm_DokRechnungCheck.getFont().getSize() - 1f));
					this.fm_DokumentPanel.add(this.fm_DokRechnungCheck, "cell 0 5,gapx 24apt");

					// ---- fm_DokBilderCheck ----
					this.fm_DokBilderCheck.setText("Bilder");
					this.fm_DokBilderCheck
							.setFont(this.fm_DokBilderCheck.getFont().deriveFont(this.fm_DokBilderCheck.getFont().getSize() - 1f));
					this.fm_DokumentPanel.add(this.fm_DokBilderCheck, "cell 0 6,gapx 24apt");

					// ---- fm_DokSonstCheck ----
					this.fm_DokSonstCheck.setText("Sonstige");
					this.fm_DokSonstCheck.setFont(this.fm_DokSonstCheck.getFont().deriveFont(this.fm_DokSonstCheck.getFont().getSize() - 1f));
					this.fm_DokumentPanel.add(this.fm_DokSonstCheck, "cell 0 7,gapx 24apt");
				}
				// This sub-panel is placed in row 18, directly below the document combo in row 17,
				// with no gap in between.
				this.fm_CheckPanel.add(this.fm_DokumentPanel, "cell 0 18");

				// ---- fm_separator12 ----
				this.fm_separator12.setHorizontalAlignment(SwingConstants.LEFT);
				this.fm_separator12.setText("Abrechnung:");
				// The final heading, in row 19, spans both columns. It is preceded by 9apt and
				// followed by 3apt, like the earlier section breaks.
				this.fm_CheckPanel.add(this.fm_separator12, "cell 0 19 2 1");

				// ---- fm_MankoCheck ----
				this.fm_MankoCheck.setText("Abrechnung Mandantenkonto");
				this.fm_MankoCheck.setFont(this.fm_MankoCheck.getFont().deriveFont(this.fm_MankoCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_MankoCheck, "cell 0 20");

				// ---- fm_ZeitenCheck ----
				this.fm_ZeitenCheck.setText("Erfasste Zeiten");
				this.fm_ZeitenCheck.setFont(this.fm_ZeitenCheck.getFont().deriveFont(this.fm_ZeitenCheck.getFont().getSize() - 1f));
				this.fm_CheckPanel.add(this.fm_ZeitenCheck, "cell 0 21");
			}
			// The check panel becomes the viewport's view, so the outer layout sizes the scroll
			// pane and never the panel itself.
			this.fm_ScrollPane.setViewportView(this.fm_CheckPanel);
		}
		// Spans the content column and the right margin column, so the content area extends 24apt
		// further right than the instruction label above it.
		add(this.fm_ScrollPane, "cell 1 1 2 1");

		// ---- fm_KfaDetailCheck ----
		this.fm_KfaDetailCheck.setText("KfA im Detail");
		this.fm_KfaDetailCheck.setFont(this.fm_KfaDetailCheck.getFont().deriveFont(this.fm_KfaDetailCheck.getFont().getSize() - 1f));

		// ---- fm_BerechnungDetailCheck ----
		this.fm_BerechnungDetailCheck.setText("Berechnungen im Detail");
		this.fm_BerechnungDetailCheck
				.setFont(this.fm_BerechnungDetailCheck.getFont().deriveFont(this.fm_BerechnungDetailCheck.getFont().getSize() - 1f));

		// ---- fm_AufstellungForderungCheck ----
		this.fm_AufstellungForderungCheck.setText("Aufstellung nach Forderung");
		this.fm_AufstellungForderungCheck.setFont(
				this.fm_AufstellungForderungCheck.getFont().deriveFont(this.fm_AufstellungForderungCheck.getFont().getSize() - 1f));

		// ---- fm_RechnungDetailCheck ----
		this.fm_RechnungDetailCheck.setText("Rechnungen im Detail");
		this.fm_RechnungDetailCheck
				.setFont(this.fm_RechnungDetailCheck.getFont().deriveFont(this.fm_RechnungDetailCheck.getFont().getSize() - 1f));
	}
}
