/*
 * Builds a page with two check boxes, a combo box for a base template, and a scrollable table of
 * elements. Four SVG buttons beside the table are meant to add, remove and move entries. The
 * constructor first runs initComponents, which creates every component, sets it up and places it
 * in a three-column MigLayout grid. It then gives the four buttons a look-and-feel client
 * property, which only works after they exist. The class is abstract, and its package-private
 * fields let a subclass or other code in this package supply the table data and button actions.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.SheetTable;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ReferatVorlageDataPage extends SwingMyPage {

	private static final long serialVersionUID = 1L;

	JCheckBox fm_AktenAnlageCheck;
	JCheckBox fm_GlobalReferatCheck;
	JLabel fm_label1;
	JComboBox fm_BasisVorlageCombo;
	JScrollPane fm_scrollPane1;
	SheetTable fm_Elementview;
	ZenlatroSVGButton fm_FeldPlusButton;
	ZenlatroSVGButton fm_FeldMinusButton;
	ZenlatroSVGButton fm_ElementUp;
	ZenlatroSVGButton fm_ElementDown;

	public Ui_ReferatVorlageDataPage() {

		initComponents();
		// This step must follow initComponents, because the button fields are null until then.
		// "JButton.buttonType" is a key read by the macOS Aqua look-and-feel, and a look-and-feel
		// that ignores the key leaves the buttons as they are.
		fm_ElementDown.putClientProperty("JButton.buttonType", "textured");
		fm_ElementUp.putClientProperty("JButton.buttonType", "textured");
		fm_FeldPlusButton.putClientProperty("JButton.buttonType", "textured");
		fm_FeldMinusButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {

		fm_AktenAnlageCheck = new JCheckBox();
		fm_GlobalReferatCheck = new JCheckBox();
		fm_label1 = new JLabel();
		fm_BasisVorlageCombo = new JComboBox();
		fm_scrollPane1 = new JScrollPane();
		fm_Elementview = new SheetTable();
		fm_FeldPlusButton = new ZenlatroSVGButton();
		fm_FeldMinusButton = new ZenlatroSVGButton();
		fm_ElementUp = new ZenlatroSVGButton();
		fm_ElementDown = new ZenlatroSVGButton();
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// The columns are a 54apt label column and a growing 72apt main column, plus a 24apt
		// button column that never shrinks. Rows 0 to 7 are fixed at 24apt each, and rows 4 to 5
		// and 5 to 6 have no gap between them. Row 8 is the only grow row, so all extra height
		// goes to the table that reaches down into it.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[54apt,shrink 0,fill]6apt[72apt,grow,fill]6apt[24apt,shrink 0,fill]",
			// rows
			"[24apt,shrink 0,center]6apt[24apt,shrink 0,center]6apt[24apt,shrink 0,fill]" +
			"6apt[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill][24apt,shrink 0,fill]" +
			"[24apt,shrink 0,fill]6apt[24apt,shrink 0,fill]6apt[grow,fill]"));

		fm_AktenAnlageCheck.setText("Daten bei Aktenanlage abfragen");
		fm_AktenAnlageCheck.setToolTipText("<html>Die Daten werden bei Auswahl<br>dieses Referats im Assistenten abgefragt</html>");
		fm_AktenAnlageCheck.setName("AktenAnlageCheck");
		// The two check boxes share row 0, one in the label column and one in the main column.
		add(fm_AktenAnlageCheck, "cell 0 0");

		fm_GlobalReferatCheck.setText("Globales Referat");
		fm_GlobalReferatCheck.setToolTipText("<html>Die Daten sind f\u00fcr alle Akten Pflicht<br>(unabh\u00e4ngig vom ausgew\u00e4hlten Referat)</html>");
		fm_GlobalReferatCheck.setName("GlobalReferatCheck");
		add(fm_GlobalReferatCheck, "cell 1 0");

		fm_label1.setText("abgeleitet von:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 1");

		fm_BasisVorlageCombo.setName("BasisVorlageCombo");
		add(fm_BasisVorlageCombo, "cell 1 1");

		// This 327 by 234 size is only a preference, since the MigLayout cell stretches the pane
		// to fill columns 0 and 1 and rows 2 to 8.
		fm_scrollPane1.setPreferredSize(new Dimension(327, 234));
		// With the horizontal scroll bar turned off, the table is held to the viewport width and
		// only scrolls vertically.
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setName("scrollPane1");

		// The table is stretched to the full viewport height even when it has few rows, so the
		// empty space below them belongs to the table and not to a bare viewport.
		fm_Elementview.setFillsViewportHeight(true);
		// Only one row can be selected at a time, so the single-row actions of the buttons beside
		// the table always have at most one element to work on.
		fm_Elementview.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fm_Elementview.setName("Elementview");
		fm_scrollPane1.setViewportView(fm_Elementview);
		// "cell 0 2 2 7" starts at column 0, row 2, and spans 2 columns and 7 rows, which covers
		// rows 2 to 8 beside the button column.
		add(fm_scrollPane1, "cell 0 2 2 7");

		// Setting the minimum, preferred and maximum size all to 25 by 20 fixes the plus button at
		// that size. Its 20 by 20 icon then leaves 5 pixels of width.
		fm_FeldPlusButton.setMaximumSize(new Dimension(25, 20));
		fm_FeldPlusButton.setMinimumSize(new Dimension(25, 20));
		fm_FeldPlusButton.setPreferredSize(new Dimension(25, 20));
		fm_FeldPlusButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Eingabeelement zur<br /> weiteren Bearbeitung des Typs und des Inhalts.</html>");
		// Each state gets its own SVG path: enabled, hover, pressed and disabled. setNoText with a
		// text gap of 0 leaves only the icon showing.
		fm_FeldPlusButton.setEnabledUri("tool/PlusRegular.svg");
		fm_FeldPlusButton.setIconHeight(20);
		fm_FeldPlusButton.setIconWidth(20);
		fm_FeldPlusButton.setHooverUri("tool/PlusHover.svg");
		fm_FeldPlusButton.setPressedUri("tool/PlusPressed.svg");
		fm_FeldPlusButton.setSVGIconTextGap(0.0f);
		fm_FeldPlusButton.setWidthFactor(1.0f);
		fm_FeldPlusButton.setNoText(true);
		fm_FeldPlusButton.setDisabledUri("tool/PlusDisabled.svg");
		fm_FeldPlusButton.setName("FeldPlusButton");
		// The plus and minus buttons take rows 2 and 3, next to the top of the table.
		add(fm_FeldPlusButton, "cell 2 2");

		// For the minus button the minimum and maximum are 20 by 20, but the preferred width is
		// 25.
		fm_FeldMinusButton.setMaximumSize(new Dimension(20, 20));
		fm_FeldMinusButton.setMinimumSize(new Dimension(20, 20));
		fm_FeldMinusButton.setPreferredSize(new Dimension(25, 20));
		fm_FeldMinusButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Eingabeelement zur<br /> weiteren Bearbeitung des Typs und des Inhalts.</html>");
		fm_FeldMinusButton.setNoText(true);
		fm_FeldMinusButton.setIconHeight(20);
		fm_FeldMinusButton.setIconWidth(20);
		fm_FeldMinusButton.setEnabledUri("tool/MinusRegular.svg");
		fm_FeldMinusButton.setHooverUri("tool/MinusHover.svg");
		fm_FeldMinusButton.setPressedUri("tool/MinusPressed.svg");
		fm_FeldMinusButton.setSVGIconTextGap(0.0f);
		fm_FeldMinusButton.setWidthFactor(1.0f);
		fm_FeldMinusButton.setDisabledUri("tool/MinusDisabled.svg");
		fm_FeldMinusButton.setName("FeldMinusButton");
		add(fm_FeldMinusButton, "cell 2 3");

		fm_ElementUp.setMaximumSize(new Dimension(20, 20));
		fm_ElementUp.setMinimumSize(new Dimension(20, 20));
		fm_ElementUp.setPreferredSize(new Dimension(25, 20));
		fm_ElementUp.setToolTipText("<html>Element um eins nach oben schieben.</html>");
		fm_ElementUp.setIconHeight(20);
		fm_ElementUp.setIconWidth(20);
		fm_ElementUp.setNoText(true);
		fm_ElementUp.setSVGIconTextGap(0.0f);
		fm_ElementUp.setWidthFactor(1.0f);
		fm_ElementUp.setEnabledUri("tool/PfeilUpRegular.svg");
		fm_ElementUp.setHooverUri("tool/PfeilUpHover.svg");
		fm_ElementUp.setPressedUri("tool/PfeilUpPressed.svg");
		fm_ElementUp.setDisabledUri("tool/PfeilUpDisabled.svg");
		fm_ElementUp.setName("ElementUp");
		// The up and down buttons take rows 6 and 7, so rows 4 and 5 stay empty and split the
		// button column into two groups.
		add(fm_ElementUp, "cell 2 6");

		fm_ElementDown.setMaximumSize(new Dimension(20, 20));
		fm_ElementDown.setMinimumSize(new Dimension(20, 20));
		fm_ElementDown.setPreferredSize(new Dimension(25, 20));
		fm_ElementDown.setToolTipText("<html><head></head><body><p>Klicken Sie hier, wenn Sie eine Bedingung eingeben m\u00f6chten,<br />unter der das Fragment eingebunden werden soll.<br /><br />Beispiel:<br /><br /><i>&lt;script&gt;AnzahlForderungen(\"3\")&lt;script&gt;</i><br /><br /></p>\n<p>\nDas Fragment wird nur dann eingebunden, wenn die Bedingung<br />erf\u00fcllt ist. Wegen der verf\u00fcgbaren Scripte (oder der M\u00f6glichkeit,<br />selbst welche zu schreiben) melden Sie sich bitte bei:<br /> \n<br /><span style=\"color:blue\">service@kanzlei-software.example</span><br />\n</p></body></html>");
		fm_ElementDown.setIconHeight(20);
		fm_ElementDown.setIconWidth(20);
		fm_ElementDown.setSVGIconTextGap(0.0f);
		fm_ElementDown.setWidthFactor(1.0f);
		fm_ElementDown.setEnabledUri("tool/PfeilDownRegular.svg");
		fm_ElementDown.setHooverUri("tool/PfeilDownHover.svg");
		fm_ElementDown.setPressedUri("tool/PfeilDownPressed.svg");
		fm_ElementDown.setDisabledUri("tool/PfeilDownDisabled.svg");
		fm_ElementDown.setName("ElementDown");
		add(fm_ElementDown, "cell 2 7");
	}

}
