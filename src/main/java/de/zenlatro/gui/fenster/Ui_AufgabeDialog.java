/*
 * Builds the Swing widget tree for a task form and keeps every widget in a package-visible field,
 * so a subclass in this package can fill in data and attach behaviour; no listeners or data
 * binding are set up here. The constructor first runs initComponents, which creates all widgets
 * and then configures and adds them container by container, and only afterwards adjusts a few of
 * them. The page uses a BorderLayout: a MigLayout content grid sits in the centre and a MigLayout
 * button row sits at the bottom. Two nested sub panels use JGoodies FormLayout, and one nested
 * grid uses MigLayout for the dates and the recipient.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroLinkButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.DefaultCaret;

import net.miginfocom.swing.MigLayout;

/**
 * Oberfläche für das Erfassen und Bearbeiten von Aufgaben.
 */

public abstract class Ui_AufgabeDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;

	/**
	 * Centre panel of the page, a two-column MigLayout grid with captions in column 0 and values
	 * or inputs in column 1, across rows 0 to 7.
	 */
	JPanel fm_ContentPanel;

	JLabel fm_ZuordnungHinweisLabel;

	JPanel fm_panel1;

	JLabel fm_ZuordnungLabel;

	JLabel fm_label4;

	JLabel fm_BearbeiterDatumLabel;

	JLabel fm_LinkHinweisLabel;

	JPanel fm_LinkPanel;

	ZenlatroLinkButton fm_LinkLabel;

	JSeparator fm_separator2;

	/**
	 * Nested four-column grid for recipient, dates, time, status checkboxes and the sync choice;
	 * it spans both columns of content row 4.
	 */
	JPanel fm_panel2;

	JLabel fm_EmpfaengerLabel;

	JComboBox fm_BestimmtFuer;

	JLabel fm_AusfuehrenLabel;

	JPopTextField fm_AusfuehrenAmCombo;

	JLabel fm_label7;

	JUpDownTextField fm_UhrzeitSpin;

	JLabel fm_AusgefuehrtAmLabel;

	JCheckBox fm_AusfuehrenButton;

	JPopTextField fm_AusgefuehrtAmCombo;

	JLabel fm_ErledigtAmLabel;

	JCheckBox fm_ErledigenButton;

	JPopTextField fm_ErledigtAmCombo;

	JLabel fm_label1;

	JComboBox fm_caldavSyncComboBox;

	JSeparator fm_separator3;

	JLabel fm_AufgabeLabel;

	JTextField fm_KurzBemerkung;

	JScrollPane fm_scrollPane1;

	JTextArea fm_InhaltEdit;

	/**
	 * Bottom button row, added at BorderLayout.SOUTH.
	 */
	JPanel fm_ButtonPanel;

	JButton fm_AbbruchButton;

	JButton fm_VerbindenButton;

	JButton fm_SpeichernButton;

	JCheckBox fm_AusfuehrenButton2;

	JButton fm_HilfeButton;

	/**
	 * Erzeuge den Dialog.
	 * 
	 */
	Ui_AufgabeDialog() {
		// Has to come first: every field is null until initComponents has created it, and each
		// line below dereferences one.
		initComponents();
		// Checkboxen sollen nur klein sein.
		this.fm_AusfuehrenButton.putClientProperty(
				"JComponent.sizeVariant", "small");
		// The size-variant and button-type keys are client properties read by the macOS Aqua look
		// and feel; a look and feel that doesn't read them simply keeps them in the component's
		// client property map.
		this.fm_ErledigenButton.putClientProperty(
				"JComponent.sizeVariant", "small");
		// Spezielle Optionen für Verbinden- und Abbruch-Button.
		this.fm_VerbindenButton.putClientProperty("JButton.buttonType",
				"textured");
		this.fm_AbbruchButton.putClientProperty("JButton.buttonType",
				"textured");
		// Scrollen des Textareas.
		final DefaultCaret caret = (DefaultCaret) this.fm_InhaltEdit
				.getCaret();
		// The cast requires the text area's caret to be a DefaultCaret, or it throws
		// ClassCastException. ALWAYS_UPDATE moves the caret on every document change, even when
		// the change is made off the event thread, whereas the default policy only follows changes
		// made on the event thread.
		caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
	}

	/**
	 * Creates all widgets up front so that later steps can reference any of them, then configures
	 * each container and its children in order and adds the finished containers to this page.
	 */
	private void initComponents() {
		this.fm_ContentPanel = new JPanel();
		this.fm_ZuordnungHinweisLabel = new JLabel();
		this.fm_panel1 = new JPanel();
		this.fm_ZuordnungLabel = new JLabel();
		this.fm_label4 = new JLabel();
		this.fm_BearbeiterDatumLabel = new JLabel();
		this.fm_LinkHinweisLabel = new JLabel();
		this.fm_LinkPanel = new JPanel();
		this.fm_LinkLabel = new ZenlatroLinkButton();
		this.fm_separator2 = new JSeparator();
		this.fm_panel2 = new JPanel();
		this.fm_EmpfaengerLabel = new JLabel();
		this.fm_BestimmtFuer = new JComboBox();
		this.fm_AusfuehrenLabel = new JLabel();
		this.fm_AusfuehrenAmCombo = new JPopTextField();
		this.fm_label7 = new JLabel();
		this.fm_UhrzeitSpin = new JUpDownTextField();
		this.fm_AusgefuehrtAmLabel = new JLabel();
		this.fm_AusfuehrenButton = new JCheckBox();
		this.fm_AusgefuehrtAmCombo = new JPopTextField();
		this.fm_ErledigtAmLabel = new JLabel();
		this.fm_ErledigenButton = new JCheckBox();
		this.fm_ErledigtAmCombo = new JPopTextField();
		this.fm_label1 = new JLabel();
		this.fm_caldavSyncComboBox = new JComboBox();
		this.fm_separator3 = new JSeparator();
		this.fm_AufgabeLabel = new JLabel();
		this.fm_KurzBemerkung = new JTextField();
		this.fm_scrollPane1 = new JScrollPane();
		this.fm_InhaltEdit = new JTextArea();
		this.fm_ButtonPanel = new JPanel();
		this.fm_AbbruchButton = new JButton();
		this.fm_VerbindenButton = new JButton();
		this.fm_SpeichernButton = new JButton();
		this.fm_AusfuehrenButton2 = new JCheckBox();
		this.fm_HilfeButton = new JButton();
		// Shared by the FormLayout panels, whose cells are numbered from 1; the MigLayout panels
		// instead use zero-based "cell column row [spanX spanY]" strings.
		final CellConstraints cc = new CellConstraints();

		// ======== this ========
		this.setOpaque(false);
		// Every component gets a name, so it can be identified through getName.
		this.setName("this");
		// The centre component gets all the remaining space, while the SOUTH component keeps its
		// preferred height.
		this.setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		{
			this.fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			// Non-opaque panels let the parent's background show through; this page and the button
			// panel are set the same way.
			this.fm_ContentPanel.setOpaque(false);
			this.fm_ContentPanel.setFocusable(false);
			// getStyle() | Font.BOLD is an int, so the deriveFont(int style) overload applies and
			// only the style changes. PLAIN (0) becomes 1, bold; ITALIC (2) becomes 3, bold
			// italic.
			this.fm_ContentPanel.setFont(this.fm_ContentPanel.getFont()
					.deriveFont(this.fm_ContentPanel.getFont().getStyle()
							| Font.BOLD));
			this.fm_ContentPanel.setName("ContentPanel");
			// Column 0 holds left-aligned captions with a minimum width of 128apt that never
			// shrinks, and column 1 fills with a minimum of 150apt and grow weight 50; both have
			// 12apt outer margins. Rows 3 and 5 are 12apt tall for the separators. Row 7 is the
			// only growing row, so extra height goes to the text area, and the trailing 0 leaves
			// no gap under it. hidemode 3 makes invisible components take no space and drops their
			// gaps.
			this.fm_ContentPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[128apt:n,shrink 0,left]"
									+ "6apt[150apt:n,grow 50,fill]" + "12apt",
							// rows
							"12apt[shrink 0,center]"
									+ "3apt[shrink 0,center]"
									+ "3apt[shrink 0,center]"
									+ "3apt[12apt,shrink 0,center]"
									+ "3apt[26:n,shrink 0,fill]"
									+ "3apt[12apt,shrink 0,center]"
									+ "3apt[shrink 0,fill]"
									+ "3apt[117apt:n,grow,fill]" + "0"));

			// ---- fm_ZuordnungHinweisLabel ----
			this.fm_ZuordnungHinweisLabel.setText("Akte:");
			// "& ~Font.BOLD" clears only the bold bit: BOLD|ITALIC is 3, and 3 & ~1 gives 2,
			// italic; a plain font stays plain.
			this.fm_ZuordnungHinweisLabel
					.setFont(this.fm_ZuordnungHinweisLabel.getFont()
							.deriveFont(
									this.fm_ZuordnungHinweisLabel.getFont()
											.getStyle()
											& ~Font.BOLD));
			this.fm_ZuordnungHinweisLabel.setName("ZuordnungHinweisLabel");
			// Column 0, row 0.
			this.fm_ContentPanel.add(this.fm_ZuordnungHinweisLabel, "cell 0 0");

			// ======== fm_panel1 ========
			{
				this.fm_panel1.setName("panel1");
				// A single growing column with a bounded size made from the preferred size and
				// 120dlu, and a single row that fills its height.
				this.fm_panel1.setLayout(new FormLayout("[pref,120dlu]:grow",
						"fill:default:grow"));

				// ---- fm_ZuordnungLabel ----
				this.fm_ZuordnungLabel
						.setText("202/08 Meier ./. Müllers  adsfsdf adsfsdf adsfsdf adsfsdf adsfsdf adsfsdf adsfsdf adsfsdf");
				this.fm_ZuordnungLabel.setForeground(Color.gray);
				this.fm_ZuordnungLabel.setName("ZuordnungLabel");
				// First column and first row in FormLayout's 1-based numbering.
				this.fm_panel1.add(this.fm_ZuordnungLabel, cc.xy(1, 1));
			}
			this.fm_ContentPanel.add(this.fm_panel1, "cell 1 0");

			// ---- fm_label4 ----
			this.fm_label4.setText("Verfügt von:");
			this.fm_label4.setFont(this.fm_label4.getFont().deriveFont(
					this.fm_label4.getFont().getStyle() & ~Font.BOLD));
			this.fm_label4.setName("label4");
			this.fm_ContentPanel.add(this.fm_label4, "cell 0 1");

			// ---- fm_BearbeiterDatumLabel ----
			this.fm_BearbeiterDatumLabel.setText("Erika Muster");
			this.fm_BearbeiterDatumLabel.setForeground(Color.gray);
			this.fm_BearbeiterDatumLabel.setName("BearbeiterDatumLabel");
			this.fm_ContentPanel.add(this.fm_BearbeiterDatumLabel, "cell 1 1");

			// ---- fm_LinkHinweisLabel ----
			this.fm_LinkHinweisLabel.setText("Verbunden mit:");
			this.fm_LinkHinweisLabel
					.setFont(this.fm_LinkHinweisLabel.getFont().deriveFont(
							this.fm_LinkHinweisLabel.getFont().getStyle()
									& ~Font.BOLD));
			this.fm_LinkHinweisLabel.setName("LinkHinweisLabel");
			this.fm_ContentPanel.add(this.fm_LinkHinweisLabel, "cell 0 2");

			// ======== fm_LinkPanel ========
			{
				this.fm_LinkPanel.setName("LinkPanel");
				// The column has a minimum of 50dlu and grows; the single row has a fixed height
				// of 12dlu.
				this.fm_LinkPanel.setLayout(new FormLayout(
						"50dlu:grow",
						"12dlu"));

				// ---- fm_LinkLabel ----
				this.fm_LinkLabel
						.setToolTipText("<html>Dieser Termin wurde<br />(erstmalig) notiert von ... </html>");
				this.fm_LinkLabel.setText("Telefonat mit Mandanten");
				this.fm_LinkLabel.setForeground(Color.gray);
				this.fm_LinkLabel.setName("LinkLabel");
				this.fm_LinkPanel.add(this.fm_LinkLabel, cc.xy(1, 1));
			}
			// The link panel takes the value cell in row 2, next to its caption.
			this.fm_ContentPanel.add(this.fm_LinkPanel, "cell 1 2");

			// ---- fm_separator2 ----
			this.fm_separator2.setName("separator2");
			// Starts at column 0 of row 3, spans 2 columns and 1 row; growx stretches the
			// separator across the full width, since a horizontal JSeparator on its own prefers
			// almost no width.
			this.fm_ContentPanel.add(this.fm_separator2, "cell 0 3 2 1,growx");

			// ======== fm_panel2 ========
			{
				this.fm_panel2.setName("panel2");
				// Column 0 holds captions (minimum 128apt), column 1 has a minimum of 130apt,
				// column 2 is the only growing column, and column 3 has a minimum of 100apt. All
				// columns fill and never shrink, with no outer gaps. There are five rows separated
				// by 3apt.
				this.fm_panel2
						.setLayout(new MigLayout(
								"insets 0,hidemode 3",
								// columns
								"0"
										+ "[128apt:n,shrink 0,fill]"
										+ "6apt[130apt:n,shrink 0,fill]"
										+ "6apt[grow,shrink 0,fill]"
										+ "6apt[100apt:n,shrink 0,fill]" + "0",
								// rows
								"0"
										+ "[shrink 0,center]"
										+ "3apt[shrink 0,center]"
										+ "3apt[shrink 0,center]"
										+ "3apt[shrink 0,center]"
										+ "3apt[center]"));

				// ---- fm_EmpfaengerLabel ----
				this.fm_EmpfaengerLabel.setText("Empfänger:");
				this.fm_EmpfaengerLabel.setFont(this.fm_EmpfaengerLabel
						.getFont().deriveFont(
								this.fm_EmpfaengerLabel.getFont().getStyle()
										& ~Font.BOLD));
				this.fm_EmpfaengerLabel.setName("EmpfaengerLabel");
				this.fm_panel2.add(this.fm_EmpfaengerLabel, "cell 0 0");

				// ---- fm_BestimmtFuer ----
				this.fm_BestimmtFuer
						.setToolTipText("<html>Stellen Sie hier bitte ein, wer<br />die Aufgabe ausführen soll.<br />Jede Aufgabe muss an einen<br /> Bearbeiter gerichtet sein.</html>");
				// Tooltip text starting with <html> is rendered by Swing as HTML, so each <br />
				// forces a line break and span styles apply.
				this.fm_BestimmtFuer.setName("BestimmtFuer");
				// Starts at column 1 and spans columns 1 to 3 of row 0, so the recipient combo box
				// takes the whole width beside its caption.
				this.fm_panel2.add(this.fm_BestimmtFuer, "cell 1 0 3 1");

				// ---- fm_AusfuehrenLabel ----
				this.fm_AusfuehrenLabel.setText("Ausführen am:");
				// getSize() - 1f is a float, so the deriveFont(float size) overload applies and
				// only the size changes while the style is kept: a 13pt font becomes 12pt.
				this.fm_AusfuehrenLabel.setFont(this.fm_AusfuehrenLabel
						.getFont().deriveFont(
								this.fm_AusfuehrenLabel.getFont().getSize() - 1f));
				this.fm_AusfuehrenLabel.setName("AusfuehrenLabel");
				this.fm_panel2.add(this.fm_AusfuehrenLabel, "cell 0 1");

				// ---- fm_AusfuehrenAmCombo ----
				this.fm_AusfuehrenAmCombo
						.setToolTipText("<html>Geben Sie an, wann die Aufgabe<br />ausgeführt werden soll.<br />Voreingestellt ist heute.</html>");
				this.fm_AusfuehrenAmCombo.setFont(this.fm_AusfuehrenAmCombo
						.getFont().deriveFont(
								this.fm_AusfuehrenAmCombo.getFont().getSize() - 1f));
				this.fm_AusfuehrenAmCombo.setName("AusfuehrenAmCombo");
				this.fm_panel2.add(this.fm_AusfuehrenAmCombo, "cell 1 1");

				// ---- fm_label7 ----
				this.fm_label7.setText("Uhrzeit:");
				this.fm_label7.setFont(this.fm_label7.getFont()
						.deriveFont(this.fm_label7.getFont().getSize() - 1f));
				this.fm_label7.setName("label7");
				// This caption sits in column 2, the growing column, so spare width opens up
				// beside it and the time field keeps column 3.
				this.fm_panel2.add(this.fm_label7, "cell 2 1");

				// ---- fm_UhrzeitSpin ----
				this.fm_UhrzeitSpin
						.setToolTipText("<html>Die Uhrzeit des Termins<br />in Stunden und Minuten.</html>");
				this.fm_UhrzeitSpin.setFont(this.fm_UhrzeitSpin.getFont()
						.deriveFont(this.fm_UhrzeitSpin.getFont().getSize() - 1f));
				this.fm_UhrzeitSpin.setName("UhrzeitSpin");
				this.fm_panel2.add(this.fm_UhrzeitSpin, "cell 3 1");

				// ---- fm_AusgefuehrtAmLabel ----
				this.fm_AusgefuehrtAmLabel
						.setFont(this.fm_AusgefuehrtAmLabel.getFont()
								.deriveFont(
										this.fm_AusgefuehrtAmLabel.getFont()
												.getStyle()
												& ~Font.BOLD));
				this.fm_AusgefuehrtAmLabel.setName("AusgefuehrtAmLabel");
				this.fm_panel2.add(this.fm_AusgefuehrtAmLabel, "cell 0 2");

				// ---- fm_AusfuehrenButton ----
				this.fm_AusfuehrenButton
						.setToolTipText("<html>Markiert die Aufgabe als ausgeführt.<br />Diese Schaltfläche ist nur aktiv, wenn<br />die Aufgabe noch nicht ausgeführt<br />und noch nicht erledigt wurde.</html>");
				this.fm_AusfuehrenButton.setText("Ausgeführt");
				// A non-focusable checkbox is skipped by keyboard focus traversal, and clicking it
				// doesn't take focus away from the field being edited.
				this.fm_AusfuehrenButton.setFocusable(false);
				this.fm_AusfuehrenButton.setFont(this.fm_AusfuehrenButton
						.getFont().deriveFont(
								this.fm_AusfuehrenButton.getFont().getSize() - 1f));
				this.fm_AusfuehrenButton.setName("AusfuehrenButton");
				this.fm_panel2.add(this.fm_AusfuehrenButton, "cell 1 2");

				// ---- fm_AusgefuehrtAmCombo ----
				this.fm_AusgefuehrtAmCombo
						.setToolTipText("<html>Das Datum, an dem die Aufgabe<br />ausgeführt wurde. </html>");
				this.fm_AusgefuehrtAmCombo.setFont(this.fm_AusgefuehrtAmCombo
						.getFont().deriveFont(
								this.fm_AusgefuehrtAmCombo.getFont().getSize() - 1f));
				this.fm_AusgefuehrtAmCombo.setName("AusgefuehrtAmCombo");
				// Spans columns 2 and 3, lining up under the time caption and time field of row 1.
				this.fm_panel2.add(this.fm_AusgefuehrtAmCombo, "cell 2 2 2 1");

				// ---- fm_ErledigtAmLabel ----
				this.fm_ErledigtAmLabel.setName("ErledigtAmLabel");
				this.fm_panel2.add(this.fm_ErledigtAmLabel, "cell 0 3");

				// ---- fm_ErledigenButton ----
				this.fm_ErledigenButton
						.setToolTipText("<html>Markiert die Aufgabe als <span style=\"font-weight:bold;\">hinfällig</span>.<br />Eine hinfällige Aufgabe muss nicht\n<br> mehr ausgeführt werden. </html>");
				this.fm_ErledigenButton.setText("Hinfällig");
				this.fm_ErledigenButton.setFocusable(false);
				this.fm_ErledigenButton.setFont(this.fm_ErledigenButton.getFont()
						.deriveFont(this.fm_ErledigenButton.getFont().getSize() - 1f));
				this.fm_ErledigenButton.setName("ErledigenButton");
				this.fm_panel2.add(this.fm_ErledigenButton, "cell 1 3");

				// ---- fm_ErledigtAmCombo ----
				this.fm_ErledigtAmCombo.setFont(this.fm_ErledigtAmCombo
						.getFont().deriveFont(
								this.fm_ErledigtAmCombo.getFont().getSize() - 1f));
				this.fm_ErledigtAmCombo
						.setToolTipText("<html>Das Datum, an dem sich die Aufgabe<br />erledigt hat. </html>");
				this.fm_ErledigtAmCombo.setName("ErledigtAmCombo");
				// Same span as the executed-on date in the row above, so both date fields line up.
				this.fm_panel2.add(this.fm_ErledigtAmCombo, "cell 2 3 2 1");

				// ---- fm_label1 ----
				this.fm_label1.setText("CalDAV-Synchronisation:");
				this.fm_label1.setName("label1");
				// In the last row the caption spans columns 0 and 1 and the combo box spans
				// columns 2 and 3.
				this.fm_panel2.add(this.fm_label1, "cell 0 4 2 1");

				// ---- fm_caldavSyncComboBox ----
				this.fm_caldavSyncComboBox.setName("caldavSyncComboBox");
				this.fm_panel2.add(this.fm_caldavSyncComboBox, "cell 2 4 2 1");
			}
			// growx stretches the nested grid across both content columns; its own growing column
			// 2 absorbs the extra width.
			this.fm_ContentPanel.add(this.fm_panel2, "cell 0 4 2 1,growx");

			// ---- fm_separator3 ----
			this.fm_separator3.setName("separator3");
			this.fm_ContentPanel.add(this.fm_separator3, "cell 0 5 2 1,growx");

			// ---- fm_AufgabeLabel ----
			this.fm_AufgabeLabel.setText("Aufgabe:");
			this.fm_AufgabeLabel.setFont(this.fm_AufgabeLabel.getFont().deriveFont(
					this.fm_AufgabeLabel.getFont().getStyle() & ~Font.BOLD));
			this.fm_AufgabeLabel.setName("AufgabeLabel");
			// Row 6 pairs this caption with the single-line short text in column 1.
			this.fm_ContentPanel.add(this.fm_AufgabeLabel, "cell 0 6");

			// ---- fm_KurzBemerkung ----
			this.fm_KurzBemerkung
					.setToolTipText("<html>Eine kurze Beschreibung der Aufgabe.</html>");
			this.fm_KurzBemerkung.setName("KurzBemerkung");
			this.fm_ContentPanel.add(this.fm_KurzBemerkung, "cell 1 6");

			// ======== fm_scrollPane1 ========
			{
				// With line wrapping switched on below, text wraps at the viewport width, so no
				// horizontal scrollbar is shown.
				this.fm_scrollPane1
						.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				this.fm_scrollPane1.setName("scrollPane1");

				// ---- fm_InhaltEdit ----
				this.fm_InhaltEdit
						.setToolTipText("<html>Der eigentliche Inhalt der Aufgabe.<br />Hier können Sie zusätzlich zu der<br />kurzen Beschreibung <span style=\"font-weight:bold;\">ausführliche<br /> Informationen</span> notieren.</html>");
				this.fm_InhaltEdit.setLineWrap(true);
				// Word wrapping only takes effect together with setLineWrap(true) and breaks lines
				// at word boundaries.
				this.fm_InhaltEdit.setWrapStyleWord(true);
				this.fm_InhaltEdit.setDoubleBuffered(true);
				this.fm_InhaltEdit.setName("InhaltEdit");
				this.fm_scrollPane1.setViewportView(this.fm_InhaltEdit);
			}
			// Spans both columns in row 7, the only growing row, so the text area takes all spare
			// height and the full width.
			this.fm_ContentPanel.add(this.fm_scrollPane1, "cell 0 7 2 1,growx");
		}
		this.add(this.fm_ContentPanel, BorderLayout.CENTER);

		// ======== fm_ButtonPanel ========
		{
			this.fm_ButtonPanel.setOpaque(false);
			this.fm_ButtonPanel.setName("ButtonPanel");
			// "gap 0 0" turns off default gaps, so only the explicit ones apply. There is a 12apt
			// margin, the cancel button in column 0, an empty growing column 1 that pushes columns
			// 2 and 3 to the right edge, and 12apt between and after them. The row has 6apt above
			// and 12apt below.
			this.fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[shrink 0,center][grow,fill]"
							+ "0[shrink 0,fill]" + "12apt[shrink 0,fill]"
							+ "12apt",
					// rows
					"6apt[shrink 0,center]" + "12apt"));

			// ---- fm_AbbruchButton ----
			this.fm_AbbruchButton.setText("Abbruch");
			this.fm_AbbruchButton
					.setToolTipText("<html>Beendet den Dialog und<br /> verwirft alle Änderungen.</html>");
			this.fm_AbbruchButton.setName("AbbruchButton");
			this.fm_ButtonPanel.add(this.fm_AbbruchButton, "cell 0 0");

			// ---- fm_VerbindenButton ----
			this.fm_VerbindenButton.setText("Verbinden");
			this.fm_VerbindenButton
					.setToolTipText("<html>Verbindet diese Aufgabe mit Inhalten aus einer Akte.</html>");
			this.fm_VerbindenButton.setName("VerbindenButton");
			// Column 1 is skipped and stays empty as the stretching spacer.
			this.fm_ButtonPanel.add(this.fm_VerbindenButton, "cell 2 0");

			// ---- fm_SpeichernButton ----
			this.fm_SpeichernButton.setText("Notieren");
			this.fm_SpeichernButton
					.setToolTipText("<html>Speichert die Aufgabe.</html>");
			this.fm_SpeichernButton.setName("SpeichernButton");
			this.fm_ButtonPanel.add(this.fm_SpeichernButton, "cell 3 0");
		}
		// Added at SOUTH, so the button row keeps its preferred height under the form.
		this.add(this.fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- fm_AusfuehrenButton2 ----
		this.fm_AusfuehrenButton2
				.setToolTipText("<html>Markiert die Aufgabe als ausgeführt.<br />Diese Schaltfläche ist nur aktiv, wenn<br />die Aufgabe noch nicht ausgeführt<br />und noch nicht erledigt wurde.</html>");
		this.fm_AusfuehrenButton2.setText("Erinnern");
		// Configured like fm_AusfuehrenButton: not focusable and one point smaller.
		this.fm_AusfuehrenButton2.setFocusable(false);
		this.fm_AusfuehrenButton2.setFont(this.fm_AusfuehrenButton2.getFont().deriveFont(
				this.fm_AusfuehrenButton2.getFont().getSize() - 1f));
		this.fm_AusfuehrenButton2.setName("AusfuehrenButton2");

		// ---- fm_HilfeButton ----
		this.fm_HilfeButton.setIcon(null);
		this.fm_HilfeButton
				.setToolTipText("<html>Startet die Online-Hilfe<br /> zu diesem Dialog.</html>");
		this.fm_HilfeButton.setText("?");
		this.fm_HilfeButton.setName("HilfeButton");
	}

}
