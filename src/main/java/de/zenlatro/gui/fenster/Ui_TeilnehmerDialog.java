/*
 * Builds an abstract Swing page with a `BorderLayout`. The centre shows a single-selection
 * `JTable` in a vertical-only scroll pane, and the south shows a button bar with an icon-only help
 * button, a cancel button and an accept button. The constructor first creates and places the
 * widgets, then marks the help button through a client property, an order that needs the button to
 * exist. No table model or listener is set here.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public abstract class Ui_TeilnehmerDialog extends SwingMyFramePage
{
	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTable fm_TeilnehmerView;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_CancelButton;
	JButton fm_OkButton;
	/**
	 * Private and called only from the constructor, so each instance builds its widget tree
	 * exactly once.
	 */
	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_TeilnehmerView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();

		CellConstraints cc = new CellConstraints();

		setName("this");
		setLayout(new BorderLayout());

		fm_ContentPanel.setBorder(null);
		fm_ContentPanel.setOpaque(true);
		fm_ContentPanel.setFocusable(false);
		fm_ContentPanel.setName("ContentPanel");
		// The margins are fixed 9dlu. The middle column is at least 50dlu and row 2 is at least
		// 12dlu, and both grow, so the scroll pane in cell (2, 2) takes all remaining space.
		fm_ContentPanel.setLayout(new FormLayout("9dlu, [50dlu,default]:grow, 9dlu", "fill:9dlu, fill:[12dlu,default]:grow, fill:6dlu"));

		// With no horizontal scroll bar, the table's columns are fitted to the viewport width by
		// `JTable`'s default auto-resize mode.
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setName("scrollPane1");

		fm_TeilnehmerView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Stretches the table to the full viewport height, so the area below the last row also
		// belongs to the table.
		fm_TeilnehmerView.setFillsViewportHeight(true);
		// Sets the preferred viewport to 300 × 250 px, which becomes the scroll pane's preferred
		// content size when the page is packed.
		fm_TeilnehmerView.setPreferredScrollableViewportSize(new Dimension(300, 250));
		fm_TeilnehmerView.setName("TeilnehmerView");
		fm_scrollPane1.setViewportView(fm_TeilnehmerView);

		fm_ContentPanel.add(fm_scrollPane1, cc.xy(2, 2));

		add(fm_ContentPanel, "Center");

		fm_ButtonPanel.setName("ButtonPanel");
		// The help button sits left-aligned in column 2, and columns 3 and 5 are minimum-width
		// gaps. Spare width goes to columns 5 and 6 in the ratio 1 to 0.1, which keeps cancel
		// beside help and the accept button near the right edge.
		fm_ButtonPanel.setLayout(new FormLayout("12dlu, left:pref, [9dlu,min], pref, [15dlu,min]:grow, pref:grow(0.1), 12dlu", "fill:3px, [12dlu,default], 0dlu, fill:9px"));

		// The icon must be on the classpath. If it is not, `getResource` returns null and
		// `ImageIcon` fails while this page is built.
		fm_HilfeButton.setIcon(new ImageIcon(getClass().getResource("/icons/hilfeOnline18.png")));
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setName("HilfeButton");
		fm_ButtonPanel.add(fm_HilfeButton, cc.xy(2, 2));

		fm_CancelButton.setText("Abbruch");
		fm_CancelButton.setToolTipText("<html>Bricht den Dialog ab und verwirft<br />sämtliche Eingaben oder Änderungen.</html>");
		fm_CancelButton.setName("CancelButton");
		fm_ButtonPanel.add(fm_CancelButton, cc.xy(4, 2));

		fm_OkButton.setText("Übernehmen");
		fm_OkButton.setToolTipText("<html>Übernimmt die Auswahl.</html>");
		fm_OkButton.setName("OkButton");
		fm_ButtonPanel.add(fm_OkButton, cc.xy(6, 2));

		add(fm_ButtonPanel, "South");
	}

	public Ui_TeilnehmerDialog()
	{
		initComponents();
		// Set only after `initComponents` has created the button. Look and feels that read the key
		// `JButton.buttonType`, such as the macOS Aqua one, draw the button as a round help
		// button.
		fm_HilfeButton.putClientProperty("JButton.buttonType", "help");
	}
}
