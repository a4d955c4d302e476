/*
 * Builds a page with a table in a scroll pane above a row of five buttons: save selected, save
 * all, discard all, back, and an icon-only help button. The content panel sits in the CENTER of a
 * BorderLayout and the button bar in the SOUTH. The class is abstract and sets no table model or
 * listeners; code that uses it reaches the table and buttons through package-private fields after
 * the constructor has run initComponents. Several sizes are given as ${...} layout variables
 * instead of fixed units.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public abstract class Ui_SpeichernVerwerfenDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;

	JPanel fm_ContentPanel;
	JScrollPane fm_tableView;
	JTable fm_TeilnehmerView;
	JPanel fm_ButtonPanel;
	JButton fm_SpeichernButton;
	/**
	 * Java allows the Ü in this identifier, but the source must be compiled with the encoding it
	 * was saved in, or the name will not match where it is used.
	 */
	JButton fm_ÜbernehmenButton;
	JButton fm_VerwerfenButton;
	JButton fm_AbbruchButton;
	JButton fm_HilfeButton;

	public Ui_SpeichernVerwerfenDialog() {

		// super() completes the base page before initComponents adds the child panels.
		super();
		initComponents();
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_tableView = new JScrollPane();
		fm_TeilnehmerView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_SpeichernButton = new JButton();
		fm_ÜbernehmenButton = new JButton();
		fm_VerwerfenButton = new JButton();
		fm_AbbruchButton = new JButton();
		fm_HilfeButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// ${ZenlatroRandFest}, ${ZenlatroRand} and ${ZenlatroZeile} are JGoodies layout
			// variables that have to be defined when this FormLayout is built. The table column
			// takes its preferred width but never less than 50dlu, and the table's row height
			// comes from ${ZenlatroZeile}.
			fm_ContentPanel.setLayout(new FormLayout(
					"${ZenlatroRandFest}, "
					+ "[50dlu,pref], "
					+ "${ZenlatroRandFest}",
					"${ZenlatroRand}, "
					+ "${ZenlatroZeile}, "
					+ "fill:6dlu"
					));

			//======== tableView ========
			{
				// The tooltip is set on the scroll pane, not on the JTable inside it.
				fm_tableView.setToolTipText("<html>Dieses Fenster zeigt sämtliche<br />noch nicht gesicherten Inhalte<br />der Datenbank. Die ausgewählten<br />Einträge können gesichert werden.</html>");
				fm_tableView.setName("tableView");

				//---- TeilnehmerView ----
				fm_TeilnehmerView.setName("TeilnehmerView");
				// Placed in a scroll pane's viewport, the JTable installs its own header as the
				// scroll pane's column header once it is shown.
				fm_tableView.setViewportView(fm_TeilnehmerView);
			}
			fm_ContentPanel.add(fm_tableView, cc.xy(2, 2));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Buttons sit in odd-numbered... no: in columns 2, 4, 6, 8 and 10, with $lcgap gaps
			// between them and ${ZenlatroRandFest} at the right edge. Only columns 4 and 6 grow,
			// at a ratio of 0.1 : 1, so of 110 spare pixels column 4 gets 10 and column 6 gets
			// 100. Columns fill by default, so those two buttons widen and push Zurück and the
			// help button to the right.
			fm_ButtonPanel.setLayout(new FormLayout(
					"$lcgap, "
					+ "default, "
					+ "$lcgap, "
					+ "default:grow(0.1), "
					+ "$lcgap, "
					+ "default:grow, "
					+ "2*($lcgap, default), "
					+ "${ZenlatroRandFest}",
					"${ButtonPanelRand}, "
					+ "${ZenlatroZeile}, "
					+ "0dlu, "
					+ "${ButtonPanelRand}"
					));

			//---- SpeichernButton ----
			fm_SpeichernButton.setText("Speichern");
			fm_SpeichernButton.setToolTipText("<html>Die ausgewählten Inhalte<br />werden gespeichert, die nicht<br />ausgewählten Inhalte werden<br />verworfen.</html>");
			fm_SpeichernButton.setName("SpeichernButton");
			fm_ButtonPanel.add(fm_SpeichernButton, cc.xy(2, 2));

			//---- ÜbernehmenButton ----
			fm_ÜbernehmenButton.setText("Alle speichern");
			fm_ÜbernehmenButton.setToolTipText("<html>Alle Inhalte werden gespeichert<br />(auch die derzeit nicht ausgewählten).</html>");
			fm_ÜbernehmenButton.setName("ÜbernehmenButton");
			fm_ButtonPanel.add(fm_ÜbernehmenButton, cc.xy(4, 2));

			//---- VerwerfenButton ----
			fm_VerwerfenButton.setText("Alle verwerfen");
			fm_VerwerfenButton.setToolTipText("<html>Alle Inhalte werden verworfen<br />(auch die derzeit ausgewählten).</html>");
			fm_VerwerfenButton.setName("VerwerfenButton");
			fm_ButtonPanel.add(fm_VerwerfenButton, cc.xy(6, 2));

			//---- AbbruchButton ----
			fm_AbbruchButton.setText("Zurück");
			fm_AbbruchButton.setToolTipText("<html>Der gesamte Vorgang wird abgebrochen,<br />es werden keine Inhalte gespeichert oder<br />verworfen.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, cc.xy(8, 2));

			//---- HilfeButton ----
			fm_HilfeButton.setIcon(new ImageIcon(getClass().getResource("/icons/hilfeOnline18.png")));
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, cc.xy(10, 2));
		}

		// In the SOUTH slot the button bar keeps its preferred height, and the content panel above
		// gets all remaining height.
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
