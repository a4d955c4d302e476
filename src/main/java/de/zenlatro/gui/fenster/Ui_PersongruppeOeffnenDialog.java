/*
 * Lays out a page for finding and opening a person group: a result table on top, a name filter
 * with a phonetic checkbox, a Bearbeiter combo box, and a help, cancel and open button row at the
 * bottom. The constructor first builds and places every component in initComponents, then sets
 * look-and-feel client properties on two buttons, which needs those buttons to exist. No listeners
 * or models are attached here, so filling the table and combo and reacting to the buttons happens
 * outside this class, through the fields.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Abstract form for the person-group open dialog. Its package-private fields are reachable only
 * from classes in de.zenlatro.gui.fenster.
 */
public abstract class Ui_PersongruppeOeffnenDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;

	// AUTO_GEN::fields
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	/**
	 * Typed as JComponent because DefaultComponentFactory.createSeparator returns a labelled
	 * separator as a JComponent, not a JSeparator.
	 */
	JComponent fm_separator1;
	JLabel fm_label1;
	JTextField fm_NameEdit;
	JCheckBox fm_PhonetischCheck;
	JLabel fm_label_3;
	JComboBox fm_BearbeiterCombo;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_AbbruchButton;
	JButton fm_OeffnenButton;

	public Ui_PersongruppeOeffnenDialog() {
		// initComponents must run first, because the client-property calls below use the buttons
		// it creates and would throw NullPointerException before it.
		initComponents();
		IntUiDIalog();
	}

	private void IntUiDIalog() {
		// The Aqua look and feel on macOS reads "JButton.buttonType", and "help" draws the round
		// help button; standard look and feels ignore the property.
		fm_HilfeButton.putClientProperty("JButton.buttonType", "help");

		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
	}

	// AUTO_GEN::initComponents
	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_separator1 = compFactory
				.createSeparator("<html><span style=\"font-size:0.8em;color:#777788;\">Auswahl einschränken  </span></html>",
						SwingConstants.CENTER);

		fm_label1 = new JLabel();
		fm_NameEdit = new JTextField();
		fm_PhonetischCheck = new JCheckBox();
		fm_label_3 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_AbbruchButton = new JButton();
		fm_OeffnenButton = new JButton();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
		fm_ContentPanel.setOpaque(true);
		fm_ContentPanel.setFocusable(false);
		fm_ContentPanel.setName("ContentPanel");
		// There are seven columns: 6dlu margins at both ends, labels in column 2 (at least 50dlu),
		// fields in column 4 (at least 100dlu) and the checkbox in column 6, with 3dlu gaps. Extra
		// width goes only to columns 2 and 4, in a ratio of about 0.2 to 0.5, so 70 extra pixels
		// become 20 and 50. The rows are the growing table row 2, the 22dlu separator row 3, the
		// name row 4, two 1dlu spacers (2*(1dlu) becomes rows 5 and 6), the Bearbeiter row 7 and a
		// 15dlu row 8.
		fm_ContentPanel.setLayout(new FormLayout("6dlu, [50dlu,pref]:grow(0.19999999999999998), 3dlu, "
				+ "[100dlu,pref]:grow(0.5), 3dlu, default, 6dlu", "fill:6dlu, fill:default:grow, 22dlu, "
						+ "default, 2*(1dlu), fill:[12dlu,default], 15dlu"));

		// ======== fm_scrollPane1 ========
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setName("scrollPane1");

		// ---- fm_ErgebnisView ----
		fm_ErgebnisView.setPreferredScrollableViewportSize(new Dimension(200, 250));
		fm_ErgebnisView.setName("ErgebnisView");
		// With horizontal scrolling disabled and JTable's default auto-resize mode, the columns
		// are squeezed into the visible width instead of scrolling. The 200 by 250 pixel viewport
		// is the table's starting size before row 2 grows.
		fm_scrollPane1.setViewportView(fm_ErgebnisView);

		// Columns 2 through 6 cover everything between the margins, so the table and the separator
		// below run under the labels, fields and checkbox alike.
		fm_ContentPanel.add(fm_scrollPane1, cc.xywh(2, 2, 5, 1));

		// ---- fm_separator1 ----
		fm_separator1.setName("separator1");
		fm_ContentPanel.add(fm_separator1, cc.xywh(2, 3, 5, 1));

		// ---- fm_label1 ----
		fm_label1.setText("Name:");
		// Each form control uses a font one point smaller than its look-and-feel default, so 13
		// becomes 12.
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
		fm_label1.setName("label1");
		fm_ContentPanel.add(fm_label1, cc.xy(2, 4));

		// ---- fm_NameEdit ----
		fm_NameEdit.setToolTipText(
				"<html>Geben Sie hier bitte den Namen<br />der gesuchten Person ein. Ein<br />Asterisk (*) wird als Platzhalter<br />für beliebig viele Zeichen interpretiert.</html>");
		fm_NameEdit.setFont(fm_NameEdit.getFont().deriveFont(fm_NameEdit.getFont().getSize() - 1f));
		fm_NameEdit.setName("NameEdit");
		fm_ContentPanel.add(fm_NameEdit, cc.xy(4, 4));

		// ---- fm_PhonetischCheck ----
		fm_PhonetischCheck.setText("Phonetisch");
		fm_PhonetischCheck
				.setFont(fm_PhonetischCheck.getFont().deriveFont(fm_PhonetischCheck.getFont().getSize() - 1f));
		fm_PhonetischCheck.setName("PhonetischCheck");
		fm_ContentPanel.add(fm_PhonetischCheck, cc.xy(6, 4));

		// ---- fm_label_3 ----
		fm_label_3.setText("Bearbeiter:");
		fm_label_3.setFont(fm_label_3.getFont().deriveFont(fm_label_3.getFont().getSize() - 1f));
		fm_label_3.setName("label_3");
		fm_ContentPanel.add(fm_label_3, cc.xy(2, 7));

		// ---- fm_BearbeiterCombo ----
		fm_BearbeiterCombo.setToolTipText("<html>Die Auswahl der angezeigten Akten wird<br />auf das eingestellte Referat beschränkt.</html>");
		fm_BearbeiterCombo.setFont(fm_BearbeiterCombo.getFont().deriveFont(fm_BearbeiterCombo.getFont().getSize() - 1f));
		fm_BearbeiterCombo.setName("BearbeiterCombo");
		fm_ContentPanel.add(fm_BearbeiterCombo, cc.xy(4, 7));

		// ---- fm_separator2 ----
		fm_separator2.setName("separator2");
		fm_ContentPanel.add(fm_separator2, cc.xywh(2, 8, 5, 1));

		// BorderLayout gives the center all extra space, so resizing grows the table row while the
		// south button panel keeps its preferred height.
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== fm_ButtonPanel ========
		fm_ButtonPanel.setName("ButtonPanel");
		// Help sits left in column 2, and cancel (column 4) and open (column 8) are each at least
		// 50dlu wide. Column 5 is the only growing column, so it pushes the open button to the
		// right edge while help and cancel stay left. The 8px first and last rows pad the button
		// row.
		fm_ButtonPanel.setLayout(new FormLayout("9dlu, left:default, [12dlu,default], [50dlu,default],"
				+ " [10dlu,pref]:grow, [10dlu,pref], 3dlu, [50dlu,pref], 9dlu", "fill:8px, [12dlu,default],"
						+ " 0dlu, fill:8px"));

		// ---- fm_HilfeButton ----
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
		fm_ButtonPanel.add(fm_HilfeButton, cc.xy(2, 2));

		// ---- fm_AbbruchButton ----
		fm_AbbruchButton.setText("Abbruch"); //$NON-NLS-1$
		fm_AbbruchButton.setToolTipText("<html>Der Vorgang wird abgebrochen.</html>");
		fm_AbbruchButton.setName("AbbruchButton");
		fm_ButtonPanel.add(fm_AbbruchButton, cc.xy(4, 2));

		// ---- fm_OeffnenButton ----
		fm_OeffnenButton.setText("Öffnen");
		fm_OeffnenButton.setToolTipText("<html>Öffnet die ausgewählte Person.</html>");
		fm_OeffnenButton.setName("OeffnenButton");
		fm_ButtonPanel.add(fm_OeffnenButton, cc.xy(8, 2));

		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
