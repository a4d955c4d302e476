/*
 * Builds, in initComponents, a Swing page for a customer's access settings with two tabs and a
 * strip of cancel and accept buttons beneath them. The first tab holds the customer name, login,
 * mail, customer type and notification controls, plus a hidden set of password controls. The
 * second tab holds an explanatory label and a table with plus and minus buttons under it. The
 * constructor must call initComponents before anything else, because every field stays null until
 * it is assigned there; only then does it apply the textured button style and call
 * SwingBasic.InitListButtonGradient on the strip under the table. The class attaches no listeners
 * and loads no data, so other code in the package fills and reads the controls through the
 * package-private fields.
 */
package de.zenlatro.gui.webakte;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.GradientPanel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Its constructor has no explicit super call, so the no-argument SwingMyFramePage constructor
 * runs, unlike Ui_PersonOeffnenDialog, which passes a FrameParam.
 */
public class Ui_KundenZugangDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;

	/**
	 * The order is required: every putClientProperty call below dereferences a field that is null
	 * until initComponents has created it.
	 */
	public Ui_KundenZugangDialog() {
		this.initComponents();
		// Client properties are only hints: a look and feel that reads "JButton.buttonType", such
		// as the macOS Aqua one, draws a textured button, and any other look and feel ignores the
		// key.
		this.fm_OeffnenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AktenHinzuButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AktenEntfernenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_PasswortVergebenButton.putClientProperty("JButton.buttonType", "textured");
		// This runs after initComponents, so it acts on the GradientPanel that already holds the
		// plus and minus buttons and already has its top colour set.
		SwingBasic.InitListButtonGradient(this.fm_ListButtonPanel);
	}

	private void initComponents() {
		this.fm_ButtonPanel = new JPanel();
		this.fm_AbbruchButton = new JButton();
		this.fm_OeffnenButton = new JButton();
		this.fm_TabPanel = new JTabbedPane();
		this.fm_ZugangPanel = new JPanel();
		this.fm_separator1 = new ZenlatroSeparator();
		this.fm_label1 = new JLabel();
		this.fm_KundeNameLabel = new JLabel();
		this.fm_label3 = new JLabel();
		this.fm_BenutzernameEdit = new JTextField();
		this.fm_label_2 = new JLabel();
		this.fm_MailEdit = new JTextField();
		this.fm_label2 = new JLabel();
		this.fm_PasswortAutoCombo = new JComboBox<>();
		this.fm_PasswortVergebenButton = new JButton();
		this.fm_PasswortEdit = new JTextField();
		this.fm_separator3 = new ZenlatroSeparator();
		this.fm_label6 = new JLabel();
		this.fm_KundentypCombo = new JComboBox<>();
		this.fm_label7 = new JLabel();
		this.fm_BenachrichtigenCombo = new JComboBox<>();
		this.fm_AktenPanel = new JPanel();
		this.fm_label5 = new JLabel();
		this.fm_panel4 = new JPanel();
		this.fm_ScrollPane = new JScrollPane();
		this.fm_AktenView = new JTable();
		this.fm_ListButtonPanel = new GradientPanel();
		this.fm_AktenHinzuButton = new ZenlatroSVGButton();
		this.fm_AktenEntfernenButton = new ZenlatroSVGButton();

		// Only the outer FormLayout uses CellConstraints; every nested panel is placed with
		// MigLayout constraint strings instead.
		CellConstraints cc = new CellConstraints();

		//======== this ========

		this.setName("this");
		// A single growing column with two rows: row 1 takes all spare height for the tab pane,
		// and row 2 stays at its preferred height for the buttons. FormLayout counts from 1, so
		// cc.xy(1, 2) means column 1, row 2.
		this.setLayout(new FormLayout(
			"default:grow",
			"fill:default:grow, fill:default"));

		//======== fm_ButtonPanel ========
		{
			this.fm_ButtonPanel.setName("ButtonPanel");
			// Three columns: a fixed 115apt cancel column on the left, a stretchable gap column of
			// at least 12apt in the middle, and a fixed 115apt accept column on the right, so
			// widening the page only widens the gap.
			this.fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[115apt,shrink 0,fill]0[12apt,grow,fill]0[115apt,shrink 0,fill]12apt",
				// rows
				"6apt[shrink 0,center]12apt"));

			//---- fm_AbbruchButton ----
			this.fm_AbbruchButton.setText("Abbruch");
			this.fm_AbbruchButton.setToolTipText("<html>Der Vorgang wird abgebrochen.</html>");
			this.fm_AbbruchButton.setName("AbbruchButton");
			// MigLayout cells count from 0, so "cell 0 0" is the first column and "cell 2 0" below
			// is the third, which places the two buttons at opposite ends.
			this.fm_ButtonPanel.add(this.fm_AbbruchButton, "cell 0 0");

			//---- fm_OeffnenButton ----
			this.fm_OeffnenButton.setText("Übernehmen");
			this.fm_OeffnenButton.setToolTipText("<html>Öffnet die ausgewählte Person.</html>");
			this.fm_OeffnenButton.setName("OeffnenButton");
			this.fm_ButtonPanel.add(this.fm_OeffnenButton, "cell 2 0");
		}
		this.add(this.fm_ButtonPanel, cc.xy(1, 2));

		//======== fm_TabPanel ========
		{
			this.fm_TabPanel.setName("TabPanel");

			//======== fm_ZugangPanel ========
			{
				this.fm_ZugangPanel.setBorder(BorderFactory.createEmptyBorder());
				this.fm_ZugangPanel.setOpaque(true);
				this.fm_ZugangPanel.setFocusable(false);
				this.fm_ZugangPanel.setName("ZugangPanel");
				// The row list defines ten rows, 0 to 9. Rows 0 and 9 both grow and share the
				// spare height, which keeps the controls vertically centred. Row 1 holds the first
				// separator, rows 2 to 4 hold customer, login and mail, row 5 is an empty 24apt
				// spacer with a grow weight of 20, row 6 holds the second separator, and rows 7
				// and 8 hold the two combos.
				this.fm_ZugangPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[150apt,grow 20,fill]6apt[173apt,grow 50,fill]6apt[138apt,shrink 0,fill]12apt",
					// rows
					"12apt[12apt,grow,fill]3apt[12apt,shrink 0,center]12apt[34:n,center]3apt[shrink 0,center]3apt[shrink 0,center][24apt,grow 20,shrink 0,center]3apt[12apt,shrink 0,center]12apt[shrink 0,center]3apt[shrink 0,center]3apt[12apt,grow,center]6apt"));

				//---- fm_separator1 ----
				this.fm_separator1.setText("Benutzername und Mail: ");
				this.fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
				this.fm_separator1.setName("separator1");
				// "cell 0 1 3 1" means column 0, row 1, spanning three columns and one row, so the
				// separator runs across the full width.
				this.fm_ZugangPanel.add(this.fm_separator1, "cell 0 1 3 1");

				//---- fm_label1 ----
				this.fm_label1.setText("Kunde:");
				this.fm_label1.setName("label1");
				this.fm_ZugangPanel.add(this.fm_label1, "cell 0 2");

				//---- fm_KundeNameLabel ----
				this.fm_KundeNameLabel.setToolTipText("<html>Geben Sie hier bitte den Namen<br />der gesuchten Person ein. Ein<br />Asterisk (*) wird als Platzhalter<br />für beliebig viele Zeichen interpretiert.</html>");
				this.fm_KundeNameLabel.setText("Erika Muster");
				this.fm_KundeNameLabel.setName("KundeNameLabel");
				// A JLabel and not a text field, so the customer name is shown but cannot be
				// edited here.
				this.fm_ZugangPanel.add(this.fm_KundeNameLabel, "cell 1 2");

				//---- fm_label3 ----
				this.fm_label3.setText("Login:");
				this.fm_label3.setName("label3");
				this.fm_ZugangPanel.add(this.fm_label3, "cell 0 3");

				//---- fm_BenutzernameEdit ----
				this.fm_BenutzernameEdit.setName("BenutzernameEdit");
				// The span of 2 stretches the field across columns 1 and 2, giving it at least
				// 173apt + 6apt + 138apt of width while the label stays in column 0.
				this.fm_ZugangPanel.add(this.fm_BenutzernameEdit, "cell 1 3 2 1");

				//---- fm_label_2 ----
				this.fm_label_2.setText("Mail:");
				this.fm_label_2.setName("label_2");
				this.fm_ZugangPanel.add(this.fm_label_2, "cell 0 4");

				//---- fm_MailEdit ----
				this.fm_MailEdit.setToolTipText("<html>Geben Sie hier den Vornamen der Person<br />ein (falls es sich bei der gesuchten Person<br />um eine natürliche Person handelt).\nEin<br />Asterisk (*) wird als Platzhalter für beliebig<br />viele Zeichen interpretiert.</html>");
				this.fm_MailEdit.setName("MailEdit");
				this.fm_ZugangPanel.add(this.fm_MailEdit, "cell 1 4 2 1");

				//---- fm_label2 ----
				this.fm_label2.setText("Passwort:");
				// The four password controls start invisible. Because the panel uses hidemode 3,
				// an invisible component takes no space and does not change the grid, so the rows
				// above lay out as if these controls were absent until code makes them visible.
				this.fm_label2.setVisible(false);
				this.fm_label2.setName("label2");
				this.fm_ZugangPanel.add(this.fm_label2, "cell 1 10");

				//---- fm_PasswortAutoCombo ----
				this.fm_PasswortAutoCombo.setModel(new DefaultComboBoxModel<>(new String[] {
					"automatisch",
					"manuell"
				}));
				this.fm_PasswortAutoCombo.setVisible(false);
				this.fm_PasswortAutoCombo.setName("PasswortAutoCombo");
				this.fm_ZugangPanel.add(this.fm_PasswortAutoCombo, "cell 3 10");

				//---- fm_PasswortVergebenButton ----
				this.fm_PasswortVergebenButton.setText("Senden");
				this.fm_PasswortVergebenButton.setVisible(false);
				this.fm_PasswortVergebenButton.setName("PasswortVergebenButton");
				this.fm_ZugangPanel.add(this.fm_PasswortVergebenButton, "cell 5 10");

				//---- fm_PasswortEdit ----
				this.fm_PasswortEdit.setVisible(false);
				this.fm_PasswortEdit.setName("PasswortEdit");
				this.fm_ZugangPanel.add(this.fm_PasswortEdit, "cell 3 12");

				//---- fm_separator3 ----
				this.fm_separator3.setText("Kundentyp und Benachrichtigung:");
				this.fm_separator3.setHorizontalAlignment(SwingConstants.LEFT);
				this.fm_separator3.setName("separator3");
				// Placed in row 6, below the empty spacer row 5, so the growing spacer visually
				// separates the access group from the type and notification group.
				this.fm_ZugangPanel.add(this.fm_separator3, "cell 0 6 3 1");

				//---- fm_label6 ----
				this.fm_label6.setText("Kundentyp:");
				this.fm_label6.setName("label6");
				this.fm_ZugangPanel.add(this.fm_label6, "cell 0 7");

				//---- fm_KundentypCombo ----
				this.fm_KundentypCombo.setModel(new DefaultComboBoxModel<>(new String[] {
					"Mandant",
					"Gegner",
					"Anwalt",
					"Sonstige"
				}));
				// A DefaultComboBoxModel built from an array selects its first element, so a new
				// page shows "Mandant" here and "Immer" below. getSelectedIndex returns positions
				// in array order, for example 3 for "Sonstige".
				this.fm_KundentypCombo.setName("KundentypCombo");
				this.fm_ZugangPanel.add(this.fm_KundentypCombo, "cell 1 7");

				//---- fm_label7 ----
				this.fm_label7.setText("Benachrichtigen:");
				this.fm_label7.setName("label7");
				this.fm_ZugangPanel.add(this.fm_label7, "cell 0 8");

				//---- fm_BenachrichtigenCombo ----
				this.fm_BenachrichtigenCombo.setModel(new DefaultComboBoxModel<>(new String[] {
					"Immer",
					"Täglich",
					"Nie"
				}));
				this.fm_BenachrichtigenCombo.setName("BenachrichtigenCombo");
				this.fm_ZugangPanel.add(this.fm_BenachrichtigenCombo, "cell 1 8");
			}
			// Added first, so it is tab index 0 and is the tab shown when the page opens.
			this.fm_TabPanel.addTab("Zugangsdaten", this.fm_ZugangPanel);

			//======== fm_AktenPanel ========
			{
				this.fm_AktenPanel.setName("AktenPanel");
				// One column of at least 230apt. The 48apt first row keeps the explanatory text a
				// fixed height, and the 213apt second row grows and takes the table and its
				// buttons.
				this.fm_AktenPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"12apt[230apt,grow,fill]12apt",
					// rows
					"12apt[48apt,shrink 0,center]6apt[213apt,grow,fill]12apt"));

				//---- fm_label5 ----
				this.fm_label5.setText("<html><p style = \"margin:0;font-size:0.9em; color:#444444;\">Bitte wählen Sie die Akten, auf die der Kunde zugreifen darf, durch Klick auf den Hinzufügen (+) oder Entfernen (-) Button unter dem Inhaltsfenster.</p></html>");
				// Because the text is HTML, the label wraps it to the column width instead of
				// widening the column. The 48apt row height does not shrink, so it bounds the
				// space the wrapped text can use.
				this.fm_label5.setName("label5");
				this.fm_AktenPanel.add(this.fm_label5, "cell 0 0");

				//======== fm_panel4 ========
				{
					this.fm_panel4.setBorder(null);
					this.fm_panel4.setName("panel4");
					// The 230 here has no unit, so it is measured in pixels, unlike the apt sizes
					// elsewhere. Row 0 grows and fills with the table, and row 1 keeps the button
					// strip at its natural height 3apt below it.
					this.fm_panel4.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"[230,grow,fill]",
						// rows
						"0[grow,fill]3apt[shrink 0,center]0"));

					//======== fm_ScrollPane ========
					{
						// With no horizontal scroll bar, the table's columns must share the
						// viewport width. JTable's default auto-resize mode fits them to that
						// width.
						this.fm_ScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
						this.fm_ScrollPane.setName("ScrollPane");

						//---- fm_AktenView ----
						this.fm_AktenView.setPreferredScrollableViewportSize(null);
						this.fm_AktenView.setBorder(null);
						this.fm_AktenView.setName("AktenView");
						this.fm_ScrollPane.setViewportView(this.fm_AktenView);
					}
					this.fm_panel4.add(this.fm_ScrollPane, "cell 0 0");

					//======== fm_ListButtonPanel ========
					{
						this.fm_ListButtonPanel.setBorder(null);
						this.fm_ListButtonPanel.setTopColor(new Color(0x9ca2b9));
						this.fm_ListButtonPanel.setName("ListButtonPanel");
						// The third column grows and stays empty, which pushes the plus and minus
						// buttons to the left edge of the strip with a 6apt gap between them.
						this.fm_ListButtonPanel.setLayout(new MigLayout(
							"insets 0,hidemode 3,gap 0 0",
							// columns
							"0[shrink 0,fill]6apt[shrink 0,fill]0[grow,fill]0",
							// rows
							"0[shrink 0,fill]0"));

						//---- fm_AktenHinzuButton ----
						this.fm_AktenHinzuButton.setIcon(null);
						this.fm_AktenHinzuButton.setToolTipText("<html>Öffnet eine neue Akte und <br />stellt diese für die Zeiterfassung ein.</html>");
						// Derives a font one point smaller than the default, for example 13pt
						// becomes 12pt. The minus button below repeats this.
						this.fm_AktenHinzuButton.setFont(this.fm_AktenHinzuButton.getFont().deriveFont(this.fm_AktenHinzuButton.getFont().getSize() - 1f));
						// Not focusable, so clicking the button does not take keyboard focus away
						// from the table.
						this.fm_AktenHinzuButton.setFocusable(false);
						this.fm_AktenHinzuButton.setNoText(true);
						this.fm_AktenHinzuButton.setSVGIconTextGap(0.0F);
						this.fm_AktenHinzuButton.setWidthFactor(1.0F);
						this.fm_AktenHinzuButton.setIconHeight(22);
						this.fm_AktenHinzuButton.setIconWidth(22);
						// Each of the four state setters gets its own SVG path under tool/. The
						// minus button below uses the matching Minus set; the order in which the
						// setters are called differs between the two buttons.
						this.fm_AktenHinzuButton.setEnabledUri("tool/PlusRegular.svg");
						this.fm_AktenHinzuButton.setHooverUri("tool/PlusHover.svg");
						this.fm_AktenHinzuButton.setPressedUri("tool/PlusPressed.svg");
						this.fm_AktenHinzuButton.setDisabledUri("tool/PlusDisabled.svg");
						this.fm_AktenHinzuButton.setName("AktenHinzuButton");
						this.fm_ListButtonPanel.add(this.fm_AktenHinzuButton, "cell 0 0");

						//---- fm_AktenEntfernenButton ----
						this.fm_AktenEntfernenButton.setIcon(null);
						this.fm_AktenEntfernenButton.setToolTipText("<html>Öffnet eine neue Akte und <br />stellt diese für die Zeiterfassung ein.</html>");
						this.fm_AktenEntfernenButton.setFont(this.fm_AktenEntfernenButton.getFont().deriveFont(this.fm_AktenEntfernenButton.getFont().getSize() - 1f));
						this.fm_AktenEntfernenButton.setFocusable(false);
						this.fm_AktenEntfernenButton.setNoText(true);
						this.fm_AktenEntfernenButton.setSVGIconTextGap(0.0F);
						this.fm_AktenEntfernenButton.setWidthFactor(1.0F);
						this.fm_AktenEntfernenButton.setIconHeight(22);
						this.fm_AktenEntfernenButton.setIconWidth(22);
						this.fm_AktenEntfernenButton.setEnabledUri("tool/MinusRegular.svg");
						this.fm_AktenEntfernenButton.setHooverUri("tool/MinusHover.svg");
						this.fm_AktenEntfernenButton.setDisabledUri("tool/MinusDisabled.svg");
						this.fm_AktenEntfernenButton.setPressedUri("tool/MinusPressed.svg");
						this.fm_AktenEntfernenButton.setName("AktenEntfernenButton");
						this.fm_ListButtonPanel.add(this.fm_AktenEntfernenButton, "cell 1 0");
					}
					this.fm_panel4.add(this.fm_ListButtonPanel, "cell 0 1");
				}
				this.fm_AktenPanel.add(this.fm_panel4, "cell 0 1");
			}
			// Added second, so it is tab index 1.
			this.fm_TabPanel.addTab("Aktenberechtigung", this.fm_AktenPanel);
		}
		// The tab pane goes into row 1, the growing row, so it takes all height not needed by the
		// button strip in row 2.
		this.add(this.fm_TabPanel, cc.xy(1, 1));
	}

	/**
	 * The fields have no access modifier, so any class in de.zenlatro.gui.webakte can reach the
	 * controls. Each component's setName value is its field name without "fm_", and
	 * Component.getName returns that value.
	 */
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_OeffnenButton;
	JTabbedPane fm_TabPanel;
	JPanel fm_ZugangPanel;
	ZenlatroSeparator fm_separator1;
	JLabel fm_label1;
	JLabel fm_KundeNameLabel;
	JLabel fm_label3;
	JTextField fm_BenutzernameEdit;
	JLabel fm_label_2;
	JTextField fm_MailEdit;
	JLabel fm_label2;
	/**
	 * The three combo fields use the raw JComboBox type, so getSelectedItem returns Object and
	 * callers must cast the result to String.
	 */
	JComboBox fm_PasswortAutoCombo;
	JButton fm_PasswortVergebenButton;
	JTextField fm_PasswortEdit;
	ZenlatroSeparator fm_separator3;
	JLabel fm_label6;
	JComboBox fm_KundentypCombo;
	JLabel fm_label7;
	JComboBox fm_BenachrichtigenCombo;
	JPanel fm_AktenPanel;
	JLabel fm_label5;
	JPanel fm_panel4;
	JScrollPane fm_ScrollPane;
	JTable fm_AktenView;
	GradientPanel fm_ListButtonPanel;
	ZenlatroSVGButton fm_AktenHinzuButton;
	ZenlatroSVGButton fm_AktenEntfernenButton;
}
