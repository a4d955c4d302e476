/*
 * Builds the widget tree of a search form with filter inputs, a result table and an action button
 * row, using nested Swing panels. The constructor calls initComponents once. That method creates
 * every widget, sets its texts, tooltips and icons, and places it in a cell of a JGoodies
 * FormLayout grid. Nothing here adds listeners, fills combo boxes or adds table columns. The
 * package-visible fields exist so a subclass can reach every widget and supply that behaviour.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Declared abstract, so only a subclass can be instantiated; by the time a subclass constructor
 * body runs, every widget field already holds its component.
 */
public abstract class Ui_VerfahrenSuchenDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;

	public Ui_VerfahrenSuchenDialog() {
		// Runs after the superclass constructor and before any subclass field initializers, so a
		// subclass must not reassign these fields in its own initializers.
		initComponents();
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_VerfahrenCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_label4 = new JLabel();
		fm_ReferatCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_ZeitraumButton = new JButton();
		fm_VonDatumCombo = new JComboBox<>();
		fm_separator3 = new JSeparator();
		fm_label2 = new JLabel();
		fm_GerichttypCombo = new JComboBox<>();
		fm_label5 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_label7 = new JLabel();
		fm_BisDatumCombo = new JComboBox<>();
		fm_label3 = new JLabel();
		fm_GerichtEdit = new JTextField();
		fm_GerichtButton = new JButton();
		fm_label8 = new JLabel();
		fm_AktenzeichenEdit = new JTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_DruckenButton = new JButton();
		fm_VerfahrenBearbeitenButton = new JButton();
		fm_ZurAkteButton = new JButton();
		fm_SchliessenButton = new JButton();
		fm_HilfeButton = new JButton();
		fm_comboBox3 = new JComboBox<>();
		fm_textField4 = new JTextField();
		// One CellConstraints is reused for every add call in both panels; FormLayout keeps its
		// own copy of the constraints at each add, so later xy calls do not move earlier
		// components.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setName("this");
		// The filter form and table go to CENTER and take all remaining space; the button row goes
		// to SOUTH and keeps its preferred height.
		setLayout(new BorderLayout());

		// ======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			// Each component is named after its field without the fm_ prefix, so it can be located
			// by getName().
			fm_ContentPanel.setName("ContentPanel");
			// The spec yields 21 columns and 9 rows. Labels sit in columns 2, 10 and 16, inputs in
			// 4, 12 and 18, and separators in 8, 14 and 20; filter rows are 2, 4 and 6, and the
			// table is row 8. The ${...} variables must be registered in the FormLayout layout map
			// before this line or parsing fails. Label columns grow with weight 0.2 and input
			// columns with 1. For example, 68 spare pixels split over weights 0.2+1+0.2+1+1 = 3.4
			// give each input column 20 px and each label column 4 px.
			fm_ContentPanel.setLayout(new FormLayout(
					"${ZenlatroRandFest}, [30dlu,pref]:grow(0.19999999999999998), $lcgap, [75dlu,pref]:grow, $rgap, default, $lcgap, center:18px, $lcgap, [30dlu,pref]:grow(0.19999999999999998), $rgap, [75dlu,pref]:grow, $rgap, center:18px, $rgap, [30dlu,pref], $lcgap, [75dlu,pref]:grow, $lcgap, center:18px, ${ZenlatroRandFest}",
					"${ZenlatroRand}, 2*(${ZenlatroZeile}, $lgap), ${ZenlatroZeile}, ${ZenlatroExtraGap}, ${ZenlatroZeile}, ${ZenlatroRand}"));

			// ---- label1 ----
			fm_label1.setText("Verfahren:");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, cc.xy(2, 2));

			// ---- VerfahrenCombo ----
			fm_VerfahrenCombo.setToolTipText(
					"<html>Wählen Sie bitte, ob nur bestimmte<br />oder alle Verfahrensarten dargestellt<br />werden sollen.</html>");
			fm_VerfahrenCombo.setName("VerfahrenCombo");
			fm_ContentPanel.add(fm_VerfahrenCombo, cc.xy(4, 2));

			// ---- separator1 ----
			fm_separator1.setOrientation(SwingConstants.VERTICAL);
			fm_separator1.setName("separator1");
			// The vertical separator spans rows 2 to 6, covering all three filter rows and the
			// gaps between them.
			fm_ContentPanel.add(fm_separator1, cc.xywh(8, 2, 1, 5));

			// ---- label4 ----
			fm_label4.setText("Referat:");
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, cc.xy(10, 2));

			// ---- ReferatCombo ----
			fm_ReferatCombo.setToolTipText(
					"<html>Wählen Sie das Referat aus.<br />Es werden nur diejenigen<br />Verfahren angezeigt, die zu<br />einer Akte mit dem eingestellten<br />Referat passen.</html>");
			fm_ReferatCombo.setName("ReferatCombo");
			fm_ContentPanel.add(fm_ReferatCombo, cc.xy(12, 2));

			// ---- separator2 ----
			fm_separator2.setOrientation(SwingConstants.VERTICAL);
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, cc.xywh(14, 2, 1, 5));

			// ---- ZeitraumButton ----
			fm_ZeitraumButton.setText("Anhängig von");
			fm_ZeitraumButton.setIcon(new ImageIcon(
					getClass().getResource("/icons/pfeil_updown_hover.png")));
			fm_ZeitraumButton.setName("ZeitraumButton");
			// This button takes the label position for the first date row; column 16 has no grow
			// weight and stays at least 30dlu or its preferred width.
			fm_ContentPanel.add(fm_ZeitraumButton, cc.xy(16, 2));

			// ---- VonDatumCombo ----
			fm_VonDatumCombo.setToolTipText(
					"<html>Der Zeitraum (der Anhängigkeit),<br />ab dem die Verfahren dargestellt<br />werden.</html>");
			fm_VonDatumCombo.setName("VonDatumCombo");
			fm_ContentPanel.add(fm_VonDatumCombo, cc.xy(18, 2));

			// ---- separator3 ----
			fm_separator3.setPreferredSize(new Dimension(2, 0));
			fm_separator3.setOrientation(SwingConstants.VERTICAL);
			fm_separator3.setName("separator3");
			fm_ContentPanel.add(fm_separator3, cc.xywh(20, 2, 1, 5));

			// ---- label2 ----
			fm_label2.setText("Gerichttyp:");
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, cc.xy(2, 4));

			// ---- GerichttypCombo ----
			fm_GerichttypCombo.setToolTipText(
					"<html>Hier können Sie wählen,<br />ob alle Gerichtstypen oder<br />nur bestimmte dargestellt<br />werden sollen.</html>");
			fm_GerichttypCombo.setName("GerichttypCombo");
			fm_ContentPanel.add(fm_GerichttypCombo, cc.xy(4, 4));

			// ---- label5 ----
			fm_label5.setText("Status:");
			fm_label5.setName("label5");
			fm_ContentPanel.add(fm_label5, cc.xy(10, 4));

			// ---- StatusCombo ----
			fm_StatusCombo.setToolTipText(
					"<html>Hier können Sie wählen, ob nur<br />Verfahren mit einem bestimmten<br />Status (z. B. &bdquo;Anhängig&rdquo;) dargestellt<br />werden sollen.</html>");
			fm_StatusCombo.setName("StatusCombo");
			fm_ContentPanel.add(fm_StatusCombo, cc.xy(12, 4));

			// ---- label7 ----
			fm_label7.setText("Bis:");
			fm_label7.setName("label7");
			// The Bis label shares column 16 with the button two rows above, so both date combos
			// line up in column 18.
			fm_ContentPanel.add(fm_label7, cc.xy(16, 4));

			// ---- BisDatumCombo ----
			fm_BisDatumCombo.setToolTipText(
					"<html>Der Zeitraum (der Anhängigkeit),<br />bis zu dem die Verfahren dargestellt<br />werden.</html>");
			fm_BisDatumCombo.setName("BisDatumCombo");
			fm_ContentPanel.add(fm_BisDatumCombo, cc.xy(18, 4));

			// ---- label3 ----
			fm_label3.setText("Gericht:");
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, cc.xy(2, 6));

			// ---- GerichtEdit ----
			fm_GerichtEdit.setToolTipText(
					"<html>Nach Verfahren beim ausgewählten<br />Gericht oder bei allen Gerichten suchen.</html>");
			fm_GerichtEdit.setName("GerichtEdit");
			fm_ContentPanel.add(fm_GerichtEdit, cc.xy(4, 6));

			// ---- GerichtButton ----
			fm_GerichtButton.setText("...");
			fm_GerichtButton.setToolTipText(
					"<html>Wählen Sie hier bitte in<br />einem gesonderten Dialog<br />ein bestimmtes Gericht.</html>");
			fm_GerichtButton.setName("GerichtButton");
			// Column 6 is used only by this button, so its default width opens a gap between the
			// text field in column 4 and the separator in column 8 only as wide as the button
			// needs.
			fm_ContentPanel.add(fm_GerichtButton, cc.xy(6, 6));

			// ---- label8 ----
			fm_label8.setText("Gerichtl. Aktenzeichen:");
			fm_label8.setName("label8");
			fm_ContentPanel.add(fm_label8, cc.xy(10, 6));

			// ---- AktenzeichenEdit ----
			fm_AktenzeichenEdit.setToolTipText(
					"<html>Geben Sie hier das gerichtliche Aktenzeichen<br />ein oder einen Teil davon. Es werden alle Verfahren<br />angezeigt, deren Aktenzeichen ganz oder teilweise<br />auf die Eingabe passt.</html>");
			fm_AktenzeichenEdit.setName("AktenzeichenEdit");
			fm_ContentPanel.add(fm_AktenzeichenEdit, cc.xy(12, 6));

			// ======== scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");

				// ---- ErgebnisView ----
				fm_ErgebnisView.setModel(new DefaultTableModel());
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// Spans columns 2 through 20, the full width between the outer margins, in the single
			// row reserved for results.
			fm_ContentPanel.add(fm_scrollPane1, cc.xywh(2, 8, 19, 1));
		}
		// Added only after all its children are placed, so the panel is complete before it becomes
		// part of this container.
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The button grid has 15 columns; columns 4 and 10 hold no component and grow with
			// weight 1. They push the print button left, the edit and file buttons to the middle,
			// and the close and help buttons right. Row 2 holds the buttons, and row 3 has zero
			// height.
			fm_ButtonPanel.setLayout(new FormLayout(
					"${ZenlatroRandFest}, default:grow(0.1), $lcgap, default:grow, $lcgap, [50dlu,pref], 18px, [50dlu,pref]:grow(0.1), $lcgap, default:grow, $lcgap, default, 18px, center:default, ${ZenlatroRandFest}",
					"${ButtonPanelRand}, ${ZenlatroZeile}, 0dlu, ${ButtonPanelRand}"));

			// ---- DruckenButton ----
			fm_DruckenButton.setText("Liste drucken");
			fm_DruckenButton.setToolTipText(
					"<html>Druckt eine Liste mit allen<br />(zur Filtereinstellung passenden)<br />Verfahren.</html>");
			fm_DruckenButton.setName("DruckenButton");
			// Reuses the same CellConstraints instance; the indices here refer to the button panel
			// grid, not the content grid.
			fm_ButtonPanel.add(fm_DruckenButton, cc.xy(2, 2));

			// ---- VerfahrenBearbeitenButton ----
			fm_VerfahrenBearbeitenButton.setText("Verfahren bearbeiten");
			fm_VerfahrenBearbeitenButton.setToolTipText(
					"<html>Öffnet einen Dialog<br />zum Bearbeiten eines<br /> Verfahrens.</html>");
			fm_VerfahrenBearbeitenButton
					.setName("VerfahrenBearbeitenButton");
			// Columns 6 and 8 are separated by a fixed 18px column, so these two buttons stay
			// together as a group.
			fm_ButtonPanel.add(fm_VerfahrenBearbeitenButton, cc.xy(6, 2));

			// ---- ZurAkteButton ----
			fm_ZurAkteButton.setText("Zur Akte");
			fm_ZurAkteButton.setToolTipText(
					"<html>Öffnet die zum Verfahren<br />passende Akte.</html>");
			fm_ZurAkteButton.setName("ZurAkteButton");
			fm_ButtonPanel.add(fm_ZurAkteButton, cc.xy(8, 2));

			// ---- SchliessenButton ----
			fm_SchliessenButton.setText("Schlie\u00dfen");
			fm_SchliessenButton.setToolTipText(
					"<html>Schließt diesen Dialog.</html>");
			fm_SchliessenButton.setName("SchliessenButton");
			fm_ButtonPanel.add(fm_SchliessenButton, cc.xy(12, 2));

			// ---- HilfeButton ----
			fm_HilfeButton.setIcon(new ImageIcon(
					getClass().getResource("/icons/hilfeOnline18.png")));
			// This button carries only an icon and no text, so its tooltip is the only text
			// description it shows.
			fm_HilfeButton.setToolTipText(
					"<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, cc.xy(14, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- comboBox3 ----
		fm_comboBox3.setName("comboBox3");

		// ---- textField4 ----
		fm_textField4.setName("textField4");
	}

	/**
	 * Fields are package-private and not final, so code in this package and subclasses can read
	 * and wire each widget after construction.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JComboBox fm_VerfahrenCombo;
	JSeparator fm_separator1;
	JLabel fm_label4;
	JComboBox fm_ReferatCombo;
	JSeparator fm_separator2;
	JButton fm_ZeitraumButton;
	JComboBox fm_VonDatumCombo;
	JSeparator fm_separator3;
	JLabel fm_label2;
	JComboBox fm_GerichttypCombo;
	JLabel fm_label5;
	JComboBox fm_StatusCombo;
	JLabel fm_label7;
	JComboBox fm_BisDatumCombo;
	JLabel fm_label3;
	JTextField fm_GerichtEdit;
	JButton fm_GerichtButton;
	JLabel fm_label8;
	JTextField fm_AktenzeichenEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	JPanel fm_ButtonPanel;
	JButton fm_DruckenButton;
	JButton fm_VerfahrenBearbeitenButton;
	JButton fm_ZurAkteButton;
	JButton fm_SchliessenButton;
	JButton fm_HilfeButton;
	JComboBox fm_comboBox3;
	JTextField fm_textField4;
}
