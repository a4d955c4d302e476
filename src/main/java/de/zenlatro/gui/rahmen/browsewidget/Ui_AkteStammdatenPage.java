/*
 * Builds the fixed Swing layout of a case-file detail page: an abstract BrowsePage whose
 * constructor creates every widget, sets its text, tooltip and name, and places it on one
 * MigLayout grid. The grid has five columns: a label column and a growing field column on the
 * left, a narrow 28apt column holding only the add button, then a label column and a growing field
 * column on the right. The left half stacks the description fields, the Bearbeiter table and the
 * notes area. The right half stacks creation data, filing data, billing and deletion settings. No
 * listeners, models for data or loading logic are set up here; the package-visible fm_ fields are
 * what subclasses or same-package code read and fill after construction.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it only builds widgets and leaves behaviour to subclasses. The fields have no
 * access modifier, so they are reachable from subclasses and from other classes in this package,
 * and each holds the single instance created in initComponents.
 */
public abstract class Ui_AkteStammdatenPage extends BrowsePage {
	private static final long serialVersionUID = 1L;
	ZenlatroSeparator fm_label1;
	JLabel fm_label2;
	JTextField fm_BezeichnungEdit;
	JLabel fm_label10;
	/**
	 * Holds two alternative cards, a fixed label and a combo box, of which only one is visible at
	 * a time.
	 */
	StackPanel fm_AktenkreisStack;
	JLabel fm_SingleAktenkreisLabel;
	JComboBox fm_MultiAktenkreisCombo;
	JLabel fm_label3;
	JComboBox fm_ReferatCombo;
	JPanel fm_panel1;
	ZenlatroSVGButton fm_ReferatNeuButton;
	JLabel fm_label12;
	JComboBox fm_LagerortCombo;
	JLabel fm_label4;
	JTextField fm_WegenEdit;
	JLabel fm_label22;
	JComboBox fm_MailabsenderCombo;
	ZenlatroSeparator fm_label17;
	ZenlatroSeparator fm_label5;
	JScrollPane fm_scrollPane2;
	JTable fm_BearbeiterView;
	JLabel fm_label13;
	JPanel fm_panel2;
	/**
	 * A JLabel despite the Edit suffix: this value and the other gray creation and filing values
	 * on the right are display-only labels, not input fields.
	 */
	JLabel fm_AktenzeichenEdit;
	JLabel fm_label14;
	JLabel fm_AnlageDatumEdit;
	JLabel fm_label15;
	JLabel fm_AngelegtVonEdit;
	ZenlatroSeparator fm_label11;
	JLabel fm_label18;
	JPanel fm_panel3;
	JLabel fm_AblagezeichenEdit;
	JLabel fm_label19;
	JLabel fm_AblagedatumEdit;
	JLabel fm_label20;
	JLabel fm_AbgelegtVonEdit;
	JCheckBox fm_ZugriffCheck;
	JButton fm_ArchivButton;
	JScrollPane fm_scrollPane1;
	JTextArea fm_BemerkungEdit;
	ZenlatroSeparator fm_label16;
	ZenlatroSeparator fm_label6;
	JComboBox fm_InkassoRDGCombo;
	JComboBox fm_InkassoSchwierigkeitCombo;
	JLabel fm_label9;
	JPopTextField fm_StreitwertCombo;
	JLabel fm_label7;
	JLabel fm_StundesatzHauptbearbeiterLabel;
	ZenlatroSeparator fm_label23;
	JLabel fm_label21;
	JComboBox fm_DSGCOLöschenCombo;
	JLabel fm_AufbewahrungsfristLabel;
	JPopTextField fm_DSGVOLöschDate;
	JLabel fm_label8;

	/**
	 * Order matters: super(parent) must come first as Java requires, and every fm_ field stays
	 * null until initComponents returns, so a subclass can rely on the widgets only after this
	 * constructor has finished.
	 */
	public Ui_AkteStammdatenPage(BrowseWidget parent)  {
		super(parent);
		initComponents();
	}

	/**
	 * Works in two passes: first every field is instantiated, then each widget is configured and
	 * added, so a nested panel's children already exist when the panel is filled. Each add uses
	 * MigLayout's cell column row [spanX spanY] form against the five-column, twenty-one-row grid
	 * defined below.
	 */
	private void initComponents() {
		fm_label1 = new ZenlatroSeparator();
		fm_label2 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label10 = new JLabel();
		fm_AktenkreisStack = new StackPanel();
		fm_SingleAktenkreisLabel = new JLabel();
		fm_MultiAktenkreisCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_ReferatCombo = new JComboBox();
		fm_panel1 = new JPanel();
		fm_ReferatNeuButton = new ZenlatroSVGButton();
		fm_label12 = new JLabel();
		fm_LagerortCombo = new JComboBox();
		fm_label4 = new JLabel();
		fm_WegenEdit = new JTextField();
		fm_label22 = new JLabel();
		fm_MailabsenderCombo = new JComboBox();
		fm_label17 = new ZenlatroSeparator();
		fm_label5 = new ZenlatroSeparator();
		fm_scrollPane2 = new JScrollPane();
		fm_BearbeiterView = new JTable();
		fm_label13 = new JLabel();
		fm_panel2 = new JPanel();
		fm_AktenzeichenEdit = new JLabel();
		fm_label14 = new JLabel();
		fm_AnlageDatumEdit = new JLabel();
		fm_label15 = new JLabel();
		fm_AngelegtVonEdit = new JLabel();
		fm_label11 = new ZenlatroSeparator();
		fm_label18 = new JLabel();
		fm_panel3 = new JPanel();
		fm_AblagezeichenEdit = new JLabel();
		fm_label19 = new JLabel();
		fm_AblagedatumEdit = new JLabel();
		fm_label20 = new JLabel();
		fm_AbgelegtVonEdit = new JLabel();
		fm_ZugriffCheck = new JCheckBox();
		fm_ArchivButton = new JButton();
		fm_scrollPane1 = new JScrollPane();
		fm_BemerkungEdit = new JTextArea();
		fm_label16 = new ZenlatroSeparator();
		fm_label6 = new ZenlatroSeparator();
		fm_InkassoRDGCombo = new JComboBox();
		fm_InkassoSchwierigkeitCombo = new JComboBox();
		fm_label9 = new JLabel();
		fm_StreitwertCombo = new JPopTextField();
		fm_label7 = new JLabel();
		fm_StundesatzHauptbearbeiterLabel = new JLabel();
		fm_label23 = new ZenlatroSeparator();
		fm_label21 = new JLabel();
		fm_DSGCOLöschenCombo = new JComboBox();
		fm_AufbewahrungsfristLabel = new JLabel();
		fm_DSGVOLöschDate = new JPopTextField();
		fm_label8 = new JLabel();

		//======== this ========
		setBorder(null);
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// insets 0 removes the container margin, so the outer spacing comes only from the explicit
		// gaps: 12apt before column 0, 6apt above row 0, 6apt below row 20 and none after column
		// 4. hidemode 3 keeps invisible components out of the layout altogether. Only columns 1
		// and 4 grow, sharing spare width equally; the column sizes and gaps add up to
		// 12+115+6+100+28+12+200+6+100 = 579apt. Only rows 11 and 20 grow, which is where the
		// spanning table and notes area take extra height.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[115apt,shrink 0,fill]6apt"
			+ "[100apt,grow,fill]0"
			+ "[28apt,shrink 0,center]12apt"
			+ "[200apt,shrink 0,fill]6apt"
			+ "[100apt,grow,fill]0",
			// rows
			"6apt"
			+ "[12apt,shrink 0,center]0"
			+ "[shrink 0,fill]3apt"
			+ "[shrink 0,fill]3apt"
			+ "[shrink 0,center]6apt"
			+ "[12apt,shrink 0,fill]0"
			+ "[shrink 0,fill]3apt"
			+ "[shrink 0,fill]6apt"
			+ "[shrink 0,fill]0"
			+ "[shrink 0,fill]3apt"
			+ "[shrink 0,fill]3apt"
			+ "[shrink 0]0"
			+ "[20apt,grow,center]0"
			+ "[shrink 0,center]0"
			+ "[12apt,shrink 0,center]0"
			+ "[shrink 0,center]3apt"
			+ "[shrink 0,fill]3apt"
			+ "[shrink 0,fill]6apt"
			+ "[shrink 0,fill]0"
			+ "[shrink 0,fill]3apt"
			+ "[shrink 0,fill]0"
			+ "[20apt,grow,fill]6apt"));

		//---- label1 ----
		fm_label1.setHorizontalTextPosition(SwingConstants.LEFT);
		fm_label1.setText("Bezeichnung und Referat");
		fm_label1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label1.setName("label1");
		// Spans all five columns of row 0 as the first section heading.
		add(fm_label1, "cell 0 0 5 1");

		//---- label2 ----
		fm_label2.setText("Bezeichnung:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 1");

		//---- BezeichnungEdit ----
		fm_BezeichnungEdit.setToolTipText("<html>Die Bezeichnung (In Sachen) der Akte,<br />also \u00fcblicherweise &bdquo;Meier ./. M\u00fcller&ldquo;<br />oder \u00e4hnlich.</html>");
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		// Column 1 grows, so this field widens with the page while the 115apt label column, marked
		// shrink 0, keeps its width.
		add(fm_BezeichnungEdit, "cell 1 1");

		//---- label10 ----
		fm_label10.setText("Aktenkreis:");
		fm_label10.setName("label10");
		add(fm_label10, "cell 3 1");

		//======== AktenkreisStack ========
		{
			// Non-opaque, so the page background shows behind whichever card is visible.
			fm_AktenkreisStack.setOpaque(false);
			fm_AktenkreisStack.setName("AktenkreisStack");
			// CardLayout shows one child at a time and starts with the first one added, so the
			// fixed label card1 is visible until code shows card2; any call to CardLayout.show
			// must use exactly these two names.
			fm_AktenkreisStack.setLayout(new CardLayout());

			//---- SingleAktenkreisLabel ----
			fm_SingleAktenkreisLabel.setText("Standardkreis");
			fm_SingleAktenkreisLabel.setForeground(Color.darkGray);
			fm_SingleAktenkreisLabel.setName("SingleAktenkreisLabel");
			fm_AktenkreisStack.add(fm_SingleAktenkreisLabel, "card1");

			//---- MultiAktenkreisCombo ----
			fm_MultiAktenkreisCombo.setToolTipText("W\u00e4hlen Sie ggf. einen (Haupt-) Bearbeiter, auf den Sie die Auswahl beschr\u00e4nken m\u00f6chten");
			fm_MultiAktenkreisCombo.setName("MultiAktenkreisCombo");
			fm_AktenkreisStack.add(fm_MultiAktenkreisCombo, "card2");
		}
		add(fm_AktenkreisStack, "cell 4 1");

		//---- label3 ----
		fm_label3.setText("Referat:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 2");

		//---- ReferatCombo ----
		fm_ReferatCombo.setToolTipText("<html><p>Das Referat, dem diese Akte<br />zugeordnet ist. Sie k\u00f6nnen nur<br />aus den vorhandenen Referaten<br />ausw\u00e4hlen.</p><br />\n<p>\nUm weitere Referate zu erzeugen,<br />\u00e4ndern oder erg\u00e4nzen Sie bitte<br />die Vorlagen in den Systemdaten.</p></html>");
		fm_ReferatCombo.setName("ReferatCombo");
		add(fm_ReferatCombo, "cell 1 2");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// A single centred column keeps the 22-pixel button in the middle of the narrow 28apt
			// outer column 2.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[28apt,grow,shrink 0,center]12apt",
				// rows
				"0[grow,shrink 0,center]"));

			//---- ReferatNeuButton ----
			fm_ReferatNeuButton.setPreferredSize(new Dimension(22, 22));
			fm_ReferatNeuButton.setMinimumSize(new Dimension(22, 22));
			fm_ReferatNeuButton.setMaximumSize(new Dimension(22, 22));
			fm_ReferatNeuButton.setToolTipText("<html>Erstellt ein neues Referat.<br /> Es wird nicht gepr\u00fcft, ob<br />ein gleichnamiges Referat<br />bereits vorhanden ist.</html>");
			// One SVG image per button state; the selected state reuses the pressed image.
			fm_ReferatNeuButton.setDisabledUri("PlusDisabled.svg");
			fm_ReferatNeuButton.setEnabledUri("PlusRegular.svg");
			fm_ReferatNeuButton.setHooverUri("PlusHover.svg");
			fm_ReferatNeuButton.setPressedUri("PlusPressed.svg");
			fm_ReferatNeuButton.setSelectedUri("PlusPressed.svg");
			fm_ReferatNeuButton.setSVGIconTextGap(0.0F);
			fm_ReferatNeuButton.setWidthFactor(1.0F);
			fm_ReferatNeuButton.setNoText(true);
			fm_ReferatNeuButton.setIconHeight(16);
			fm_ReferatNeuButton.setIconWidth(16);
			fm_ReferatNeuButton.setName("ReferatNeuButton");
			fm_panel1.add(fm_ReferatNeuButton, "cell 0 0");
		}
		// Column 2 holds nothing but this panel, placed in row 2 next to the Referat combo.
		add(fm_panel1, "cell 2 2");

		//---- label12 ----
		fm_label12.setText("Lagerort:");
		fm_label12.setName("label12");
		add(fm_label12, "cell 3 2");

		//---- LagerortCombo ----
		fm_LagerortCombo.setToolTipText("<html>Der Lagerort f\u00fcr diese Akte<br />(in den meisten F\u00e4llen Aktendeckel,<br />aber auch z. B. Ordner f\u00fcr umfangreiche<br />Akten).\nSie k\u00f6nnen nur aus den vorhandenen<br />Lagerorten w\u00e4hlen. Um weitere Lagerorte<br />zu erg\u00e4nzen oder vorhandene zu \u00e4ndern,<br />gehen Sie bitte in die Systemdaten.</html>");
		fm_LagerortCombo.setName("LagerortCombo");
		// growx 0 with width 250apt keeps the combo at 250apt, left-aligned, instead of filling
		// growing column 4; the other right-hand combos and the two JPopTextFields (at 150apt)
		// follow the same pattern.
		add(fm_LagerortCombo, "cell 4 2,alignx left,growx 0,width 250apt");

		//---- label4 ----
		fm_label4.setText("Wegen:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 3");

		//---- WegenEdit ----
		fm_WegenEdit.setToolTipText("<html>Der n\u00e4here Gegenstand (Wegen) der Akte.<br />Sie k\u00f6nnen jede beliebige Bezeichnung w\u00e4hlen.<br />Die bereits von Ihnen gew\u00e4hlten Bezeichnungen<br />sind in der Auswahlbox enthalten und werden<br />automatisch vervollst\u00e4ndigt.</html>");
		fm_WegenEdit.setName("WegenEdit");
		add(fm_WegenEdit, "cell 1 3");

		//---- label22 ----
		fm_label22.setText("Mailabsender:");
		fm_label22.setName("label22");
		add(fm_label22, "cell 3 3");

		//---- MailabsenderCombo ----
		fm_MailabsenderCombo.setToolTipText("<html>Der Lagerort f\u00fcr diese Akte<br />(in den meisten F\u00e4llen Aktendeckel,<br />aber auch z. B. Ordner f\u00fcr umfangreiche<br />Akten).\nSie k\u00f6nnen nur aus den vorhandenen<br />Lagerorten w\u00e4hlen. Um weitere Lagerorte<br />zu erg\u00e4nzen oder vorhandene zu \u00e4ndern,<br />gehen Sie bitte in die Systemdaten.</html>");
		fm_MailabsenderCombo.setName("MailabsenderCombo");
		add(fm_MailabsenderCombo, "cell 4 3,alignx left,growx 0,width 250apt");

		//---- label17 ----
		fm_label17.setText("Bearbeiter dieser Akte");
		fm_label17.setHorizontalTextPosition(SwingConstants.LEFT);
		fm_label17.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label17.setName("label17");
		// Row 4 carries two headings: this one spans columns 0-1, the next spans columns 3-4,
		// splitting the page into a left and a right half.
		add(fm_label17, "cell 0 4 2 1");

		//---- label5 ----
		fm_label5.setText("Daten der Aktenanlage");
		fm_label5.setHorizontalTextPosition(SwingConstants.LEFT);
		fm_label5.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label5.setName("label5");
		add(fm_label5, "cell 3 4 2 1");

		//======== scrollPane2 ========
		{
			// With no horizontal scrollbar the table must fit the width of columns 0-1; it can
			// only scroll vertically.
			fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane2.setPreferredSize(new Dimension(100, 35));
			fm_scrollPane2.setName("scrollPane2");

			//---- BearbeiterView ----
			fm_BearbeiterView.setToolTipText("<html><p>In diesem Fenster werden die ausgew\u00e4hlten Bearbeiter<br />(beliebig viele) und der Hauptbearbeiter (nur einer) angezeigt.</p><br />\n<p> Um einen Bearbeiter auszuw\u00e4hlen (oder abzuw\u00e4hlen),<br />klicken Sie auf das K\u00e4stchen. Um einen Hauptbearbeiter<br />auszuw\u00e4hlen, doppelklicken Sie auf das K\u00e4stchen.<br />Hauptbearbeiter werden mit einem blauen Pfeil dargestellt.</html>");
			fm_BearbeiterView.setPreferredScrollableViewportSize(null);
			// A null preferred size makes the table compute its preferred size from its rows and
			// columns instead of returning a stored value.
			fm_BearbeiterView.setPreferredSize(null);
			fm_BearbeiterView.setName("BearbeiterView");
			fm_scrollPane2.setViewportView(fm_BearbeiterView);
		}
		// The pane spans columns 0-1 and rows 5-11; row 11 grows, so spare page height goes into
		// this span even though the pane's own preferred size is only 100x35.
		add(fm_scrollPane2, "cell 0 5 2 7");

		//---- label13 ----
		fm_label13.setText("Aktenzeichen:");
		fm_label13.setName("label13");
		add(fm_label13, "cell 3 5");

		//======== panel2 ========
		{
			fm_panel2.setName("panel2");
			// Nested grid so the Aktenzeichen value, the Anlagedatum label and its value share
			// outer cell 4 5: columns 0 and 2 both start at 80apt and grow, splitting spare width
			// equally, while label column 1 keeps its size.
			fm_panel2.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[80apt,grow,fill]12apt"
				+ "[shrink 0,left]6apt"
				+ "[80apt,grow,fill]0",
				// rows
				"0[shrink 0,fill]3apt"));

			//---- AktenzeichenEdit ----
			fm_AktenzeichenEdit.setToolTipText("<html>Das Aktenzeichen dieser Akte.</html>");
			fm_AktenzeichenEdit.setForeground(Color.gray);
			fm_AktenzeichenEdit.setText("123-23");
			fm_AktenzeichenEdit.setName("AktenzeichenEdit");
			fm_panel2.add(fm_AktenzeichenEdit, "cell 0 0");

			//---- label14 ----
			fm_label14.setText("Anlagedatum:");
			fm_label14.setName("label14");
			fm_panel2.add(fm_label14, "cell 1 0");

			//---- AnlageDatumEdit ----
			fm_AnlageDatumEdit.setToolTipText("<html>Das Datum, an dem diese<br />Akte angelegt wurde.</html>");
			fm_AnlageDatumEdit.setForeground(Color.gray);
			fm_AnlageDatumEdit.setName("AnlageDatumEdit");
			fm_panel2.add(fm_AnlageDatumEdit, "cell 2 0");
		}
		add(fm_panel2, "cell 4 5");

		//---- label15 ----
		fm_label15.setText("Angelegt von:");
		fm_label15.setName("label15");
		add(fm_label15, "cell 3 6");

		//---- AngelegtVonEdit ----
		fm_AngelegtVonEdit.setToolTipText("<html>Der Bearbeiter (nicht notwendig der<br />Hauptbearbeiter), der diese Akte angelegt hat.</html>");
		fm_AngelegtVonEdit.setForeground(Color.gray);
		fm_AngelegtVonEdit.setName("AngelegtVonEdit");
		add(fm_AngelegtVonEdit, "cell 4 6");

		//---- label11 ----
		fm_label11.setText("Daten der Aktenablage:");
		fm_label11.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label11.setName("label11");
		// Heading for the filing data in rows 8 and 9, spanning columns 3-4.
		add(fm_label11, "cell 3 7 2 1");

		//---- label18 ----
		fm_label18.setText("Ablagezeichen:");
		fm_label18.setName("label18");
		add(fm_label18, "cell 3 8");

		//======== panel3 ========
		{
			fm_panel3.setName("panel3");
			// Mirrors panel2, except that the middle label column fills its cell instead of
			// aligning left.
			fm_panel3.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[80apt,grow,fill]12apt"
				+ "[fill]6apt"
				+ "[80apt,grow,fill]0",
				// rows
				"0[shrink 0,fill]3apt"));

			//---- AblagezeichenEdit ----
			fm_AblagezeichenEdit.setToolTipText("<html>Die Ablagenummer (das Ablagezeichen) dieser Akte.<br />Die Ablagenummer bleibt auch dann erhalten, wenn<br />die Akte zwischenzeitlich reaktiviert wurde.</html>");
			fm_AblagezeichenEdit.setForeground(Color.gray);
			fm_AblagezeichenEdit.setName("AblagezeichenEdit");
			fm_panel3.add(fm_AblagezeichenEdit, "cell 0 0");

			//---- label19 ----
			fm_label19.setText("Ablagedatum:");
			fm_label19.setName("label19");
			fm_panel3.add(fm_label19, "cell 1 0");

			//---- AblagedatumEdit ----
			fm_AblagedatumEdit.setToolTipText("<html>Das Datum, an dem diese<br />Akte abgelegt wurde.</html>");
			fm_AblagedatumEdit.setForeground(Color.gray);
			fm_AblagedatumEdit.setName("AblagedatumEdit");
			fm_panel3.add(fm_AblagedatumEdit, "cell 2 0");
		}
		add(fm_panel3, "cell 4 8");

		//---- label20 ----
		fm_label20.setText("Abgelegt von:");
		fm_label20.setName("label20");
		add(fm_label20, "cell 3 9");

		//---- AbgelegtVonEdit ----
		fm_AbgelegtVonEdit.setToolTipText("<html>Der Bearbeiter, der diese<br />Akte abgelegt hat.</html>");
		fm_AbgelegtVonEdit.setForeground(Color.gray);
		fm_AbgelegtVonEdit.setName("AbgelegtVonEdit");
		add(fm_AbgelegtVonEdit, "cell 4 9");

		//---- ZugriffCheck ----
		fm_ZugriffCheck.setText("Zugriff nur f\u00fcr Bearbeiter der Akte");
		fm_ZugriffCheck.setName("ZugriffCheck");
		// Row 12 sits right below growing row 11, so this checkbox and the archive button in the
		// same row stay together beneath the table however tall it gets.
		add(fm_ZugriffCheck, "cell 0 12 2 1");

		//---- ArchivButton ----
		fm_ArchivButton.setText("Akte archivieren");
		fm_ArchivButton.setToolTipText("<html><p style=\"width:400pt;margin-top:0\">Archiviert die abgelegte Akte in eine gesonderte Datenbank. Die Akte ist anschlie\u00dfend nicht mehr in der regul\u00e4ren Datenbank verf\u00fcgbar, kann aber jederzeit zur\u00fcckgelesen werden.</p> </html>");
		fm_ArchivButton.setName("ArchivButton");
		// growx 0 keeps the button at its own width, left-aligned in column 4.
		add(fm_ArchivButton, "cell 4 12,alignx left,growx 0");

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setPreferredSize(new Dimension(100, 50));
			fm_scrollPane1.setName("scrollPane1");

			//---- BemerkungEdit ----
			fm_BemerkungEdit.setToolTipText("<html>In dieses Fenster k\u00f6nnen Sie einige<br />Bemerkungen zu dieser Akte notieren.</html>");
			// Word wrap plus line wrap break long text at word boundaries, so the notes never need
			// horizontal scrolling.
			fm_BemerkungEdit.setWrapStyleWord(true);
			fm_BemerkungEdit.setLineWrap(true);
			// A null preferred size lets the text area's preferred height follow its content,
			// which the scroll pane then scrolls vertically.
			fm_BemerkungEdit.setPreferredSize(null);
			fm_BemerkungEdit.setName("BemerkungEdit");
			fm_scrollPane1.setViewportView(fm_BemerkungEdit);
		}
		// Spans columns 0-1 and rows 14-20; growy together with growing row 20 lets the notes area
		// take the remaining height at the bottom of the page.
		add(fm_scrollPane1, "cell 0 14 2 7,growy");

		//---- label16 ----
		fm_label16.setText("Bemerkungen zur Akte");
		fm_label16.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label16.setName("label16");
		// Added after the notes area but placed in row 13, directly above it: the cell constraint,
		// not the order of add calls, decides position.
		add(fm_label16, "cell 0 13 2 1");

		//---- label6 ----
		fm_label6.setText("Abrechnung");
		fm_label6.setHorizontalTextPosition(SwingConstants.LEFT);
		fm_label6.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label6.setName("label6");
		add(fm_label6, "cell 3 13 2 1");

		//---- InkassoRDGCombo ----
		fm_InkassoRDGCombo.setName("InkassoRDGCombo");
		// This combo sits in label column 3, where other rows place a label, with its partner
		// combo beside it in column 4. Apart from the deletion-plan combo, no combo box in this
		// class gets items, so they all start with an empty model.
		add(fm_InkassoRDGCombo, "cell 3 14");

		//---- InkassoSchwierigkeitCombo ----
		fm_InkassoSchwierigkeitCombo.setName("InkassoSchwierigkeitCombo");
		add(fm_InkassoSchwierigkeitCombo, "cell 4 14,alignx left,growx 0,width 250apt");

		//---- label9 ----
		fm_label9.setText("Vorl\u00e4ufiger Streitwert:");
		fm_label9.setName("label9");
		add(fm_label9, "cell 3 15");

		//---- StreitwertCombo ----
		fm_StreitwertCombo.setName("StreitwertCombo");
		add(fm_StreitwertCombo, "cell 4 15,alignx left,growx 0,width 150apt");

		//---- label7 ----
		fm_label7.setText("Stundensatz:");
		fm_label7.setName("label7");
		add(fm_label7, "cell 3 16");

		//---- StundesatzHauptbearbeiterLabel ----
		fm_StundesatzHauptbearbeiterLabel.setName("StundesatzHauptbearbeiterLabel");
		// Starts without text; nothing in this class fills it.
		add(fm_StundesatzHauptbearbeiterLabel, "cell 4 16");

		//---- label23 ----
		fm_label23.setHorizontalTextPosition(SwingConstants.LEFT);
		fm_label23.setText("L\u00f6schfristen gem. Art. 17 DSGVO");
		fm_label23.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label23.setName("label23");
		add(fm_label23, "cell 3 17 2 1");

		//---- label21 ----
		fm_label21.setText("L\u00f6schplan:");
		fm_label21.setName("label21");
		add(fm_label21, "cell 3 18");

		//---- DSGCOLöschenCombo ----
		fm_DSGCOLöschenCombo.setModel(new DefaultComboBoxModel(new String[] {
			"L\u00f6schen",
			"Nicht l\u00f6schen"
		}));
		// The model set just above holds exactly two entries, index 0 Löschen and index 1 Nicht
		// löschen; a DefaultComboBoxModel built from an array selects its first entry, so Löschen
		// is selected initially.
		fm_DSGCOLöschenCombo.setName("DSGCOL\u00f6schenCombo");
		add(fm_DSGCOLöschenCombo, "cell 4 18,alignx left,growx 0,width 250apt");

		//---- AufbewahrungsfristLabel ----
		fm_AufbewahrungsfristLabel.setText("Aufbewahrungsfrist:");
		fm_AufbewahrungsfristLabel.setName("AufbewahrungsfristLabel");
		add(fm_AufbewahrungsfristLabel, "cell 3 19");

		//---- DSGVOLöschDate ----
		fm_DSGVOLöschDate.setEnabled(false);
		// The line above creates the field disabled, so no date can be entered until other code
		// enables it.
		fm_DSGVOLöschDate.setName("DSGVOL\u00f6schDate");
		add(fm_DSGVOLöschDate, "cell 4 19,alignx left,growx 0,width 150apt");

		//---- label8 ----
		fm_label8.setText("Hauptbearbeiter: ");
		fm_label8.setName("label8");
	}
}
