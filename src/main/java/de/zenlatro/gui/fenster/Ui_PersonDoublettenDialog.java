/*
 * Builds the Swing layout of a page that shows a table of persons with similar names above a row
 * of four buttons: help, cancel, create a new person anyway, and take over the selected person.
 * The abstract class only creates, configures and places the widgets. Filling the table and
 * attaching actions are left to code that uses its package-private fields. The constructor runs
 * initComponents first, because the button style hints can only be set once the buttons exist.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

public abstract class Ui_PersonDoublettenDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;
	
	JPanel fm_ContentPanel;
	JLabel fm_label1;
	JScrollPane fm_scrollPane1;
	JTable fm_DoublettenView;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_AbbruchButton;
	JButton fm_IgnorierenButton;
	JButton fm_UebernehmenButton;

	public Ui_PersonDoublettenDialog() {
		// Must come first: every fm_ field is null until initComponents assigns it, so the
		// putClientProperty calls below would throw a NullPointerException if moved above it.
		initComponents();
		// JButton.buttonType is a client property read by the macOS Aqua look and feel to draw a
		// round help button or a textured button; under other look and feels the buttons keep
		// their usual style.
		fm_HilfeButton.putClientProperty("JButton.buttonType", "help");
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
		fm_UebernehmenButton.putClientProperty("JButton.buttonType", "textured");
		fm_IgnorierenButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_DoublettenView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_AbbruchButton = new JButton();
		fm_IgnorierenButton = new JButton();
		fm_UebernehmenButton = new JButton();

		// One CellConstraints serves every add call: xy sets its column and row and returns the
		// same object, and FormLayout keeps its own copy for each added component, so reusing it
		// does not move components added earlier.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(null);
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Three columns: a 9dlu margin on each side of a 290dlu content column that takes all
			// extra width. Row 1 holds the explanation label and is at least 32dlu tall, taller if
			// the wrapped text needs it; row 2 holds the table and takes all extra height.
			fm_ContentPanel.setLayout(new FormLayout(
					"9dlu, 290dlu:grow, 9dlu",
					"fill:[32dlu,default], fill:default:grow"));
			
			//---- fm_label1 ----
			fm_label1.setText("<html><p style=\"font-size:0.95em;color:#606060\">"
					+ "Zenlatro hat eine oder mehrere Personen mit ähnlichem Namen gefunden. "
					+ "Bitte entscheiden Sie, ob eine bereits <span style=\"color:#304050;font-weight:bold;\">"
					+ "vorhandene Person übernommen</span> oder eine <span style=\"color:#304050;font-weight:bold;\">"
					+ "neue Person angelegt</span> werden soll. </p></html>");
			fm_label1.setName("label1");
			// FormLayout counts cells from 1, so (2, 1) is the content column of the first row,
			// between the two margins.
			fm_ContentPanel.add(fm_label1, cc.xy(2, 1));
			
			//======== fm_scrollPane1 ========
			{
				// With no horizontal scroll bar the table must fit the viewport width, so its
				// columns are squeezed rather than scrolled when the page is narrow.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_DoublettenView ----
				fm_DoublettenView.setPreferredScrollableViewportSize(new Dimension(350, 250));
				fm_DoublettenView.setName("DoublettenView");
				// The preferred viewport size set above asks for 350 by 250 pixels; the growing
				// row and column can give the scroll pane more than that.
				fm_scrollPane1.setViewportView(fm_DoublettenView);
			}
			fm_ContentPanel.add(fm_scrollPane1, cc.xy(2, 2));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Buttons go in columns 2, 4, 6 and 8 between 9dlu margins, and the last three are at
			// least 35dlu wide. Column 5 is the only growing one, so extra width opens a gap
			// there: help and cancel stay at the left and the two decision buttons at the right.
			// Rows 1 and 4 are 6dlu padding around a button row of at least 12dlu.
			fm_ButtonPanel.setLayout(new FormLayout(
					"9dlu, center:pref, 6dlu, [35dlu,pref], 24dlu:grow, [35dlu,pref], 6dlu, [35dlu,pref], 9dlu",
					"fill:6dlu, [12dlu,default], 0dlu, fill:6dlu"));
			fm_ButtonPanel.add(fm_HilfeButton,	cc.xy(2, 2));
			fm_ButtonPanel.add(fm_AbbruchButton,		cc.xy(4, 2));
			fm_ButtonPanel.add(fm_IgnorierenButton,		cc.xy(6, 2));
			fm_ButtonPanel.add(fm_UebernehmenButton,	cc.xy(8, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- fm_HilfeButton ----
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
		
		//---- fm_AbbruchButton ----
		fm_AbbruchButton.setText("Abbruch");
		fm_AbbruchButton.setToolTipText("<html>Der Vorgang wird abgebrochen,<br />alle bisherigen Eingaben und<br />Änderungen gehen verloren.</html>");
		fm_AbbruchButton.setName("AbbruchButton");
		
		//---- fm_IgnorierenButton ----
		fm_IgnorierenButton.setText("Person neu anlegen");
		fm_IgnorierenButton.setToolTipText("<html>Die Namensgleichheit wird ignoriert<br />und - sofern Sie den Vorgang fortsetzen -<br />die neue Person unter gleichem Namen<br />angelegt.</html>");
		fm_IgnorierenButton.setName("IgnorierenButton");
		
		//---- fm_UebernehmenButton ----
		fm_UebernehmenButton.setText("Person übernehmen");
		fm_UebernehmenButton.setToolTipText("<html>Die ausgewählte Person wird<br />übernommen. Eine neue Person<br />wird nicht angelegt.</html>");		
		fm_UebernehmenButton.setName("UebernehmenButton");
	}
	
}
