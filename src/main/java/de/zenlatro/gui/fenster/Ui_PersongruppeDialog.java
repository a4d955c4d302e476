/*
 * Builds the editing page for a group of persons. A group-name field and a responsible-staff combo
 * box sit at the top, with a table of member persons under a caption below them. A button row
 * holds help, cancel, add person, remove person and accept. The class is not abstract, yet it
 * still only creates and places widgets; filling the table and attaching actions are left to code
 * using the package-private fields. The constructor sets the textured style hints after
 * initComponents, which must run first because the buttons are null until then.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;

public class Ui_PersongruppeDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JInfoTextField fm_GruppenNameEdit;
	JLabel fm_label_3;
	JComboBox fm_BearbeiterCombo;
	JLabel fm_separator5;
	JScrollPane fm_scrollPane1;
	JTable fm_PersonenView;
	JSeparator fm_separator3;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_AbbruchButton;
	JButton fm_PersonHinzuButton;
	JButton fm_PersonEntfernenButton;
	JButton fm_OkButton;
	JButton fm_DruckenButton;

	/** Konstruktor. */
	public Ui_PersongruppeDialog() {
		initComponents();
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
		fm_PersonHinzuButton.putClientProperty("JButton.buttonType", "textured");
		fm_PersonEntfernenButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_GruppenNameEdit = new JInfoTextField();
		fm_label_3 = new JLabel();
		fm_BearbeiterCombo = new JComboBox();
		fm_separator5 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_PersonenView = new JTable();
		fm_separator3 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_AbbruchButton = new JButton();
		fm_PersonHinzuButton = new JButton();
		fm_PersonEntfernenButton = new JButton();
		fm_OkButton = new JButton();
		fm_DruckenButton = new JButton();

		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Columns: 6dlu margins; two columns of at least 90dlu for labels and fields, with a
			// 12px gap between them; and a column of at least 50dlu that takes all extra width.
			// Rows: a 6dlu top margin, the name row (at least 16dlu), a 3dlu gap, the staff row
			// (at least 12dlu), a 6dlu gap, a 12dlu caption row, the table row that takes all
			// extra height, and a 12dlu row for the closing separator.
			fm_ContentPanel.setLayout(new FormLayout(
					// columns
					"6dlu, [90dlu,default], 12px, [90dlu,default], 50dlu:grow, 6dlu",
					// rows
					"6dlu, " +
					"fill:[16dlu,default], " +
					"3dlu, " +
					"fill:[12dlu,default], " +
					"6dlu, " +
					"12dlu, " +
					"fill:default:grow, " + 
					"12dlu"));

			//---- fm_label1 ----
			fm_label1.setText("Bezeichung der Gruppe:");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, cc.xy(2, 2));

			//---- fm_GruppenNameEdit ----
			fm_GruppenNameEdit.setInfoText("Bezeichnung der Gruppe");
			fm_GruppenNameEdit.setName("GruppenNameEdit");
			// xywh(4, 2, 2, 1) spans columns 4 and 5, so the name field stretches with the growing
			// column, while the combo box below stays in column 4 alone.
			fm_ContentPanel.add(fm_GruppenNameEdit, cc.xywh(4, 2, 2, 1));

			//---- fm_label_3 ----
			fm_label_3.setText("Verantwortlicher Mitarbeiter:");
			fm_label_3.setName("label_3");
			fm_ContentPanel.add(fm_label_3, cc.xy(2, 4));

			//---- fm_BearbeiterCombo ----
			fm_BearbeiterCombo.setToolTipText("<html>Tragen Sie bitte den Sachbearbeiter<br />ein, für den diese Frist bestimmt" +
					"<br />ist. Der jeweilige Hauptbearbeiter<br />einer Akte ist voreingestellt.</html>");
			// Derives a font one point smaller than the combo box's current font.
			fm_BearbeiterCombo.setFont(fm_BearbeiterCombo.getFont().deriveFont(fm_BearbeiterCombo.getFont().getSize() - 1f));
			fm_BearbeiterCombo.setName("BearbeiterCombo");
			fm_ContentPanel.add(fm_BearbeiterCombo, cc.xy(4, 4));
			
			//---- fm_separator5 ----
			fm_separator5.setText("<html><span style=\"font-size:0.8em;color:#777788;\">Personen, die an dieser Personengruppe beteiligt sind: </span></html>");
			fm_separator5.setName("separator5");
			// The caption is a JLabel with small grey HTML text placed in column 2 only. That
			// column sizes to the larger of 90dlu and its widest component, so a long caption can
			// widen it and push the fields in column 4 to the right.
			fm_ContentPanel.add(fm_separator5, cc.xy(2, 6));

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_PersonenView ----
				fm_PersonenView.setName("PersonenView");
				fm_scrollPane1.setViewportView(fm_PersonenView);
			}
			// The table spans columns 2 to 5 in the growing row 7, so it takes all extra width and
			// height of the page.
			fm_ContentPanel.add(fm_scrollPane1, cc.xywh(2, 7, 4, 1));

			//---- separator3 ----
			fm_separator3.setName("separator3");
			fm_ContentPanel.add(fm_separator3, cc.xywh(2, 8, 4, 1));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);
		
		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Buttons sit in columns 2, 4, 6, 8 and 10 between 9dlu margins, with the $lcgap
			// label-component gap after help. Extra width is shared by weight: column 5 gets 1,
			// column 7 about 0.3 and the accept column 10 gets 0.1. With 140 pixels of extra
			// width, column 5 gets 100, column 7 gets 30 and column 10 gets 10. Help and cancel
			// stay left, add and remove move right, and accept widens slightly. 8px rows pad a
			// button row of at least 12dlu.
			fm_ButtonPanel.setLayout(new FormLayout(
					"9dlu, " +
					"default, " +
					"$lcgap, " +
					"default, " +
					"12dlu:grow, " +
					"default, " +
					"[3dlu,default]:grow(0.30000000000000004), "+
					"default, " +
					"12dlu, " +
					"default:grow(0.1), "+
					"9dlu",
					"fill:8px, " +
					"[12dlu,default], " +
					"0dlu, " +
					"fill:8px"));

			//---- fm_HilfeButton ----
			fm_HilfeButton.setIcon(null);
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
			fm_HilfeButton.setText("?");
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, cc.xy(2, 2));

			//---- fm_AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton.setToolTipText("<html>Bricht den Dialog ab und" +
					"<br />verwirft sämtliche Eingaben" +
					"<br />oder Änderungen.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, cc.xy(4, 2));

			//---- fm_PersonHinzuButton ----
			fm_PersonHinzuButton.setText("Person hinzu");
			fm_PersonHinzuButton.setToolTipText("<html>Korrektur der Frist" +
					"<br />\nKlicken Sie auf diese Schaltfläche," +
					"<br />wenn Sie die Frist korrigieren möchten." +
                    "<br /> \nEine Korrektur der Frist ist nur möglich," +
					"<br />solange sie notiert, aber noch nicht" +
					"<br />bestätigt ist. Andernfalls ist diese Schaltfläche" +
					"<br />nicht aktiv und kann nicht ausgewählt werden.</html>");
			fm_PersonHinzuButton.setName("PersonHinzuButton");
			fm_ButtonPanel.add(fm_PersonHinzuButton, cc.xy(6, 2));

			//---- fm_PersonEntfernenButton ----
			fm_PersonEntfernenButton.setText("Person entfernen");
			fm_PersonEntfernenButton.setName("PersonEntfernenButton");
			fm_ButtonPanel.add(fm_PersonEntfernenButton, cc.xy(8, 2));
			
			//---- fm_OkButton ----
			fm_OkButton.setText("Übernehmen");
			fm_OkButton.setToolTipText("<html>Die Frist wird notiert.</html>");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, cc.xy(10, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		
		//---- fm_DruckenButton ----
		fm_DruckenButton.setText("Drucken");
		fm_DruckenButton.setToolTipText("<html>Es wird ein gesonderter Dialog" +
				"<br />geöffnet, mit dem Sie den Inhalt" +
				"<br />der Frist drucken können.</html>");
		fm_DruckenButton.setName("DruckenButton");
	}
}
