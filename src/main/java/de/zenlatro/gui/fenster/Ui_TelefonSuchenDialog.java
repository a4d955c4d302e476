/*
 * Builds, but does not wire up, a Swing page for looking up people and courts by name, first name,
 * telephone and fax number. It holds four labelled text fields, a results table beside an address
 * text area, and a row of four buttons. The constructor runs initComponents once, which creates
 * every widget and puts the input grid in the centre and the button row at the bottom of a
 * BorderLayout. No models or listeners are attached here, so the abstract class's subclasses, or
 * other code in the same package, must add them through the package-private fields.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public abstract class
Ui_TelefonSuchenDialog
extends SwingMyFramePage { 
	private static final long serialVersionUID = 1L;

	public Ui_TelefonSuchenDialog() {
		// Runs inside the constructor, so every field is non-null before any subclass constructor
		// body executes. Being private, it cannot be overridden by a subclass that would then see
		// half-built state.
		initComponents();
	}

	private void
	initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label1= new JLabel();
		fm_NameEdit= new JTextField();
		fm_label2= new JLabel();
		fm_TelefonEdit= new JTextField();
		fm_label3= new JLabel();
		fm_VornameEdit= new JTextField();
		fm_label4= new JLabel();
		fm_TelefaxEdit= new JTextField();
		fm_scrollPane1= new JScrollPane();
		fm_PersonView= new JTable();
		fm_scrollPane2= new JScrollPane();
		fm_AnschriftBrowser= new JTextArea();
		fm_ButtonPanel = new JPanel();
		fm_PersonOeffnenButton= new JButton();
		fm_GerichtBearbeitenButton= new JButton();
		fm_CloseButton= new JButton();
		fm_HilfeButton= new JButton();
		// One CellConstraints object is reused for every add. FormLayout keeps its own copy on
		// each add, so later xy calls do not move components already placed.
		CellConstraints cc= new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// The nine columns are margins at 1 and 9, two label/field pairs at 2–4 and 6–8, and a
			// fixed 18px gap at 5. A label column takes the larger of 40 dlu and the label's
			// preferred width. A field column takes the larger of 80 dlu and its preferred width,
			// and the two field columns split spare width evenly. The ${...} entries are layout
			// variables resolved by FormLayout, not in this class.
			fm_ContentPanel.setLayout(new FormLayout(
				"${ZenlatroRandFest}, [40dlu,pref], $lcgap, [80dlu,pref]:grow, 18px, [40dlu,pref], $lcgap, [80dlu,pref]:grow, ${ZenlatroRandFest}",
				"${ZenlatroRand}, ${ZenlatroZeile}, $lgap, ${ZenlatroZeile}, ${ZenlatroExtraGap}, fill:default, ${ZenlatroRand}"));

			//---- label1 ----
			fm_label1.setText("Name:");
			fm_label1.setName("label1");
			// Rows 2 and 4 hold the two input lines, and row 6 holds the table and address area.
			// No row spec carries a grow weight.
			fm_ContentPanel.add(fm_label1, cc.xy(2, 2));

			//---- NameEdit ----
			fm_NameEdit.setToolTipText("<html>Geben Sie den Namen der Person<br />oder des Gerichts ein. Bei der Suche<br />nach Gerichten muss der Gerichtstyp<br />in Kurzform (z. B. &bdquo;AG&rdquo;, &bdquo;LG&rdquo; usw.)<br />eingegeben werden.</html>");
			fm_NameEdit.setName("NameEdit");
			fm_ContentPanel.add(fm_NameEdit, cc.xy(4, 2));

			//---- label2 ----
			fm_label2.setText("Telefon:");
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, cc.xy(6, 2));

			//---- TelefonEdit ----
			fm_TelefonEdit.setToolTipText("<html>Geben Sie hier bitte die Anschlussnummer<br />(ohne Apparatnummer) der zu suchenden<br />Telefonnummer ein.</html>");
			fm_TelefonEdit.setName("TelefonEdit");
			fm_ContentPanel.add(fm_TelefonEdit, cc.xy(8, 2));

			//---- label3 ----
			fm_label3.setText("Vorname:");
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, cc.xy(2, 4));

			//---- VornameEdit ----
			fm_VornameEdit.setToolTipText("<html>Hier k\u00f6nnen Sie den Vornamen<br />der Person eingeben.</html>");
			fm_VornameEdit.setName("VornameEdit");
			fm_ContentPanel.add(fm_VornameEdit, cc.xy(4, 4));

			//---- label4 ----
			fm_label4.setText("Telefax:");
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, cc.xy(6, 4));

			//---- TelefaxEdit ----
			fm_TelefaxEdit.setToolTipText("<html>Geben Sie hier bitte die Anschlussnummer<br />(ohne Apparatnummer) der zu suchenden<br />Telefaxnummer ein.</html>");
			fm_TelefaxEdit.setName("TelefaxEdit");
			fm_ContentPanel.add(fm_TelefaxEdit, cc.xy(8, 4));

			//======== scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");

				//---- PersonView ----
				fm_PersonView.setName("PersonView");
				fm_scrollPane1.setViewportView(fm_PersonView);
			}
			// A width of 3 spans columns 2 to 4, so the table sits under the left label/field
			// pair. The address area below likewise spans columns 6 to 8.
			fm_ContentPanel.add(fm_scrollPane1, cc.xywh(2, 6, 3, 1));

			//======== scrollPane2 ========
			{
				fm_scrollPane2.setName("scrollPane2");

				//---- AnschriftBrowser ----
				fm_AnschriftBrowser.setName("AnschriftBrowser");
				fm_scrollPane2.setViewportView(fm_AnschriftBrowser);
			}
			fm_ContentPanel.add(fm_scrollPane2, cc.xywh(6, 6, 3, 1));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The empty column 7 has grow weight 1.0, and the three button columns at 2, 4 and 8
			// have 0.1 each. With 120px spare width, column 7 gets 120 × 1/1.3 ≈ 92px and each 0.1
			// column about 9px. This pushes the last two buttons to the right edge.
			fm_ButtonPanel.setLayout(new FormLayout(
				"${ZenlatroRandFest}, [30dlu,pref]:grow(0.1), $lcgap, [30dlu,default]:grow(0.1), 6px, $lcgap, default:grow, [30dlu,pref]:grow(0.1), 6px, [20dlu,pref], ${ZenlatroRandFest}",
				"${ButtonPanelRand}, ${ZenlatroZeile}, 0dlu, ${ButtonPanelRand}"));

			//---- PersonOeffnenButton ----
			fm_PersonOeffnenButton.setText("Person \u00f6ffnen");
			fm_PersonOeffnenButton.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Person<br />in Zenlatro und schlie\u00dft diesen Dialog.</html>");
			fm_PersonOeffnenButton.setName("PersonOeffnenButton");
			fm_ButtonPanel.add(fm_PersonOeffnenButton, cc.xy(2, 2));

			//---- GerichtBearbeitenButton ----
			fm_GerichtBearbeitenButton.setText("Gericht bearbeiten");
			fm_GerichtBearbeitenButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Gericht<br />zur weiteren Bearbeitung der<br />Kontaktdaten.</html>");
			fm_GerichtBearbeitenButton.setName("GerichtBearbeitenButton");
			fm_ButtonPanel.add(fm_GerichtBearbeitenButton, cc.xy(4, 2));

			//---- CloseButton ----
			fm_CloseButton.setIcon(null);
			fm_CloseButton.setToolTipText("<html>Schlie\u00dft diesen Dialog.</html>");
			fm_CloseButton.setText("Schlie\u00dfen");
			fm_CloseButton.setName("CloseButton");
			// Close goes in column 8, right of the filler column, with the help button after it in
			// column 10.
			fm_ButtonPanel.add(fm_CloseButton, cc.xy(8, 2));

			//---- HilfeButton ----
			fm_HilfeButton.setIcon(new ImageIcon(getClass().getResource("/icons/hilfeOnline18.png")));
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, cc.xy(10, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}

	/**
	 * These fields are package-private and assigned only in initComponents.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JTextField fm_NameEdit;
	JLabel fm_label2;
	JTextField fm_TelefonEdit;
	JLabel fm_label3;
	JTextField fm_VornameEdit;
	JLabel fm_label4;
	JTextField fm_TelefaxEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_PersonView;
	JScrollPane fm_scrollPane2;
	JTextArea fm_AnschriftBrowser;
	JPanel fm_ButtonPanel;
	JButton fm_PersonOeffnenButton;
	JButton fm_GerichtBearbeitenButton;
	JButton fm_CloseButton;
	JButton fm_HilfeButton;
}
