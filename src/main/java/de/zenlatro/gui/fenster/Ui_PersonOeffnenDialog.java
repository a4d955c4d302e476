/*
 * Lays out an abstract search page for opening a person. A results table sits on top, with a
 * filter section below it: a name field with a phonetic check box, a first-name field and a
 * legal-form combo box. A button row at the bottom holds cancel, new person and open. Only widgets
 * are created and placed; filling the table, reading the filters and reacting to buttons are left
 * to code that uses the package-private fields. Both constructors run initComponents and then
 * IntUiDIalog, an order required because the buttons are null until initComponents has run.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonOeffnenDialog  extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;
	
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	ZenlatroSeparator fm_separator1;
	JLabel fm_label1;
	JInfoTextField fm_NameEdit;
	JCheckBox fm_PhonetischCheck;
	JLabel fm_label_2;
	JInfoTextField fm_VornameEdit;
	JLabel fm_label_3;
	JComboBox fm_RechtsformCombo;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_PersonNeuButton;
	JButton fm_OeffnenButton;
	JButton fm_HilfeButton;

	public Ui_PersonOeffnenDialog() {
		initComponents();
		IntUiDIalog();
	}

	/**
	 * Passes a FrameParam built from the parent window and true to the superclass before the
	 * widgets are built; the no-argument constructor relies on the superclass default instead.
	 */
	public Ui_PersonOeffnenDialog(Window parent) {
		super(new FrameParam(parent, true));
		initComponents();
	    IntUiDIalog();	
	}

	/**
	 * Style hints read by the macOS Aqua look and feel: help gets the round help style, and cancel
	 * and new person get the textured style.
	 */
	private void IntUiDIalog() {
		fm_HilfeButton.putClientProperty("JButton.buttonType", "help");
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
		fm_PersonNeuButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_separator1 = new ZenlatroSeparator();
		fm_label1 = new JLabel();
		fm_NameEdit = new JInfoTextField();
		fm_PhonetischCheck = new JCheckBox();
		fm_label_2 = new JLabel();
		fm_VornameEdit = new JInfoTextField();
		fm_label_3 = new JLabel();
		fm_RechtsformCombo = new JComboBox();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_PersonNeuButton = new JButton();
		fm_OeffnenButton = new JButton();
		fm_HilfeButton = new JButton();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// No insets and no default gaps, so only the explicit apt gaps in the specs apply;
			// hidemode 3 makes a hidden component take no space and drops its gaps. Columns are a
			// label column of at least 115apt that never shrinks, an edit column of at least
			// 230apt that grows, and a check-box column. Rows are the table (500apt, takes extra
			// height), a 24apt separator row, three filter rows 6apt apart, and a 24apt row for
			// the bottom separator.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[115apt:n,shrink 0,fill]" +
				"6apt[230apt:n,grow 50,fill]" +
				"6apt[shrink 0,fill]" +
				"12apt",
				// rows
				"12apt[500apt,grow,fill]" +
				"[24apt,shrink 0,center]" +
				"[shrink 0,center]" +
				"6apt[shrink 0,fill]" +
				"6apt[shrink 0,fill]" +
				"[24apt,shrink 0,center]"));
			
			//======== fm_scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_ErgebnisView ----
			fm_ErgebnisView.setPreferredScrollableViewportSize(new Dimension(200, 250));
			fm_ErgebnisView.setName("ErgebnisView");
			fm_scrollPane1.setViewportView(fm_ErgebnisView);
		}
			// cell 0 0 3 1 means column 0, row 0, spanning three columns and one row, so the table
			// covers the full width under the 12apt top gap.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 0 3 1");
			
			//---- fm_separator1 ----
			fm_separator1.setText(" Auswahl einschränken ");
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, "cell 0 1 3 1");
			
			//---- fm_label1 ----
			fm_label1.setText("Name:");
			// Derives a font one point smaller than the label's current font; each filter widget
			// below repeats this, so the filter section is set smaller than the default.
			fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, "cell 0 2");

			//---- fm_NameEdit ----
			fm_NameEdit.setToolTipText("<html>Geben Sie hier bitte den Namen<br />der gesuchten Person ein. Ein<br />Asterisk (*) wird als Platzhalter"
					+ "<br />für beliebig viele Zeichen interpretiert.</html>");
			fm_NameEdit.setFont(fm_NameEdit.getFont().deriveFont(fm_NameEdit.getFont().getSize() - 1f));
			fm_NameEdit.setDeleteButton(true);
			fm_NameEdit.setName("NameEdit");
			// The name field sits in the growing column and takes the extra width, while the
			// phonetic check box to its right keeps its preferred width.
			fm_ContentPanel.add(fm_NameEdit, "cell 1 2");

			//---- fm_PhonetischCheck ----
			fm_PhonetischCheck.setText("Phonetisch");
			fm_PhonetischCheck.setFont(fm_PhonetischCheck.getFont().deriveFont(fm_PhonetischCheck.getFont().getSize() - 1f));
			fm_PhonetischCheck.setName("PhonetischCheck");
			fm_ContentPanel.add(fm_PhonetischCheck, "cell 2 2");

			//---- fm_label_2 ----
			fm_label_2.setText("Vorname:");
			fm_label_2.setFont(fm_label_2.getFont().deriveFont(fm_label_2.getFont().getSize() - 1f));
			fm_label_2.setName("label_2");
			fm_ContentPanel.add(fm_label_2, "cell 0 3");

			//---- fm_VornameEdit ----
			fm_VornameEdit.setToolTipText("<html>Geben Sie hier den Vornamen der Person" +
					"<br />ein (falls es sich bei der gesuchten Person<br />um eine natürliche Person handelt).\n"
					+ "Ein<br />Asterisk (*) wird als Platzhalter für beliebig"
					+ "<br />viele Zeichen interpretiert.</html>");
			fm_VornameEdit.setFont(fm_VornameEdit.getFont().deriveFont(fm_VornameEdit.getFont().getSize() - 1f));
			fm_VornameEdit.setDeleteButton(true);
			fm_VornameEdit.setName("VornameEdit");
			fm_ContentPanel.add(fm_VornameEdit, "cell 1 3");
			
			//---- fm_label_3 ----
			fm_label_3.setText("Rechtsform:");
			fm_label_3.setFont(fm_label_3.getFont().deriveFont(fm_label_3.getFont().getSize() - 1f));
			fm_label_3.setName("label_3");
			fm_ContentPanel.add(fm_label_3, "cell 0 4");

			//---- fm_RechtsformCombo ----
			fm_RechtsformCombo.setToolTipText("<html>Die Auswahl der angezeigten Akten wird" +
					"<br />auf das eingestellte Referat beschränkt.</html>");
			fm_RechtsformCombo.setFont(fm_RechtsformCombo.getFont().deriveFont(fm_RechtsformCombo.getFont().getSize() - 1f));
			fm_RechtsformCombo.setName("RechtsformCombo");
			// Nothing is placed in column 2 of rows 3 and 4, so the first-name field and the combo
			// box end where the name field ends, and the check-box column stays empty there.
			fm_ContentPanel.add(fm_RechtsformCombo, "cell 1 4");

			//---- separator2 ----
			fm_separator2.setName("separator2");
			// The bottom separator spans all three columns in the 24apt last row, closing the
			// content panel above the buttons.
			fm_ContentPanel.add(fm_separator2, "cell 0 5 3 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Cancel sits in column 0 at the left. Column 1 stays empty, is at least 24apt wide
			// and takes all extra width. New person and open follow in columns 2 and 3, each at
			// least 115apt and never shrinking. Default gaps are off, so the 12apt gaps above,
			// below and at both ends frame the row.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt[115apt:n,shrink 0,fill]" +
				"[24apt:n,grow,fill]" +
				"[115apt:n,shrink 0,fill]" +
				"12apt[115apt:n,shrink 0,fill]" +
				"12apt",
				// rows
				"12apt[shrink 0,fill]" +
				"12apt"));
			
			//---- fm_AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton.setToolTipText("<html>Der Vorgang wird abgebrochen.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 0 0");

			//---- fm_PersonNeuButton ----
			fm_PersonNeuButton.setText("Neue Person");
			fm_PersonNeuButton.setToolTipText("<html>Startet einen Assistenten, der<br />eine neue Person anlegt.</html>");			
			fm_PersonNeuButton.setName("PersonNeuButton");
			fm_ButtonPanel.add(fm_PersonNeuButton, "cell 2 0");

			//---- fm_OeffnenButton ----
			fm_OeffnenButton.setText("Öffnen");
			fm_OeffnenButton.setToolTipText("<html>Öffnet die ausgewählte Person.</html>");			
			fm_OeffnenButton.setName("OeffnenButton");
			fm_ButtonPanel.add(fm_OeffnenButton, "cell 3 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_HilfeButton ----
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
	}
}
