/*
 * Lays out a page of four icon buttons, labelled for name and address, database, communication
 * data and running numbers, above a row of confirm, cancel and help buttons, with no behaviour of
 * its own. The constructor only runs initComponents, which creates the components, fills the
 * package-private fields and places them with JGoodies FormLayout. The specs use ${...} layout
 * variables, so margins and row heights come from the FormLayout layout map rather than from this
 * class. Actions have to be wired to the fields by subclasses after construction.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class Ui_KanzleiVerwaltenDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;

	public Ui_KanzleiVerwaltenDialog() {
        initComponents();
	}

    private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_ContentPanel = new JPanel();
		fm_NameAnschriftButton = new JButton();
		fm_DatenbankButton = new JButton();
		fm_TelefonButton = new JButton();
		fm_NummerButton = new JButton();
		fm_ButtonPanel = new JPanel();
		fm_okButton = new JButton();
		fm_cancelButton = new JButton();
		fm_HilfeButton = new JButton();
		// One CellConstraints object serves every add call. Each cc.xy call overwrites its values
		// and FormLayout keeps a copy when the component is added, so each xy call has to come
		// directly before its own add.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			// ORing Font.BOLD into the current style keeps the other style bits, so an italic font
			// would become bold italic.
			fm_ContentPanel.setFont(fm_ContentPanel.getFont().deriveFont(fm_ContentPanel.getFont().getStyle() | Font.BOLD));
			fm_ContentPanel.setName("ContentPanel");
			// Columns are a margin, two equally growing columns of at least 30dlu separated by
			// 6px, a gap, a third column with a growth weight of about 0.2, and a margin. The
			// 2*(...) group expands the rows to margin, row, gap, row, gap, row, margin. For
			// example, 100px of spare width split by the weights 1, 1 and 0.2 gives the columns
			// about 45, 45 and 9px.
			fm_ContentPanel.setLayout(new FormLayout(
				// columns
				"${ZenlatroRandFest}, [30dlu,pref]:grow, 6px, [30dlu,pref]:grow, $lcgap, "
				+ "[15dlu,pref]:grow(0.19999999999999998), ${ZenlatroRandFest}",
				// rows
				"${ZenlatroRand}, 2*(${ZenlatroZeile}, $lgap), "
				+ "${ZenlatroZeile}, ${ZenlatroRand}"));

			//---- NameAnschriftButton ----
			fm_NameAnschriftButton.setText("Name und Anschrift");
			// getResource returns null when the icon is not on the classpath, and ImageIcon then
			// throws a NullPointerException. Every icon path here must therefore exist, or the
			// page cannot be built.
			fm_NameAnschriftButton.setIcon(new ImageIcon(getClass().getResource("/icons/haus32.png")));
			fm_NameAnschriftButton.setToolTipText("<html>Bearbeiten von Name und Anschrift der Kanzlei.</html>");
			fm_NameAnschriftButton.setName("NameAnschriftButton");
			// FormLayout counts cells from 1 and includes margin and gap columns. So (2,2) is the
			// first content cell, (4,2) the cell to its right, and (2,4) and (2,6) the cells below
			// it in the first column; column 6 stays empty.
			fm_ContentPanel.add(fm_NameAnschriftButton, cc.xy(2, 2));

			//---- DatenbankButton ----
			fm_DatenbankButton.setText("Datenbank");
			fm_DatenbankButton.setIcon(new ImageIcon(getClass().getResource("/icons/Database32.png")));
			fm_DatenbankButton.setToolTipText("<html>Informationen zur Datenbank,<br />zur aktuellen Datenbanknummer<br />und zum Datum der Anlage<br />der Datenbank.</html>");
			fm_DatenbankButton.setName("DatenbankButton");
			fm_ContentPanel.add(fm_DatenbankButton, cc.xy(4, 2));

			//---- TelefonButton ----
			fm_TelefonButton.setText("Kommunikationsdaten");
			fm_TelefonButton.setIcon(new ImageIcon(getClass().getResource("/icons/KanzleiTelefon32.png")));
			fm_TelefonButton.setToolTipText("<html>Bearbeiten der Kommunikationsdaten<br />wie Bankverbindung, Telefon und Telefax.</html>");
			fm_TelefonButton.setName("TelefonButton");
			fm_ContentPanel.add(fm_TelefonButton, cc.xy(2, 4));

			//---- NummerButton ----
			fm_NummerButton.setText("laufende Nummern");
			fm_NummerButton.setIcon(new ImageIcon(getClass().getResource("/icons/KanzleiLaufendeNummern32.png")));
			fm_NummerButton.setToolTipText("<html>Laufende Nummern f\u00fcr Aktenanlage,<br />Aktenablage und Rechnungen.</html>");
			fm_NummerButton.setName("NummerButton");
			fm_ContentPanel.add(fm_NummerButton, cc.xy(2, 6));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Confirm, cancel and help sit in columns 2, 6 and 8. Columns 2, 4 and 6 share the
			// spare width equally, and column 4 stays empty but keeps at least 35dlu between
			// confirm and cancel. The center:default column keeps the icon-only help button at its
			// natural width. The rows are an edge, the button row, a zero-height row and an edge.
			fm_ButtonPanel.setLayout(new FormLayout(
				// columns
				"${ZenlatroRandFest}, "
				+ "[35dlu,pref]:grow, 12px, "
				+ "[35dlu,default]:grow, 12px, "
				+ "[35dlu,pref]:grow, 12px, "
				+ "center:default, ${ZenlatroRandFest}",
				// rows
				"${ButtonPanelRand}, ${ZenlatroZeile}, 0dlu, "
				+ "${ButtonPanelRand}"));

			//---- okButton ----
			fm_okButton.setText("\u00dcbernehmen");
			fm_okButton.setToolTipText("<html>\u00dcbernimmt die \u00c4nderungen in die Datenbank.<br />Dieser Vorgang ist endg\u00fcltig.</html>");
			fm_okButton.setName("okButton");
			fm_ButtonPanel.add(fm_okButton, cc.xy(2, 2));

			//---- cancelButton ----
			fm_cancelButton.setText("Abbruch");
			fm_cancelButton.setToolTipText("<html>Bricht die weitere Bearbeitung ab<br />und verwirft s\u00e4mtliche \u00c4nderungen.</html>");
			fm_cancelButton.setName("cancelButton");
			fm_ButtonPanel.add(fm_cancelButton, cc.xy(6, 2));

			//---- HilfeButton ----
			fm_HilfeButton.setIcon(new ImageIcon(getClass().getResource("/icons/hilfeOnline18.png")));
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br /> zu diesem Dialog.</html>");
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, cc.xy(8, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JPanel fm_ContentPanel;
	JButton fm_NameAnschriftButton;
	JButton fm_DatenbankButton;
	JButton fm_TelefonButton;
	JButton fm_NummerButton;
	JPanel fm_ButtonPanel;
	JButton fm_okButton;
	JButton fm_cancelButton;
	JButton fm_HilfeButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
