/*
 * Abstract frame page that lays out a selection dialog. A table in a vertically scrolling pane
 * fills the centre, and a bottom strip holds a cancel button on the left and an accept button on
 * the right. The constructor runs initComponents first and only then sets the button client
 * properties, because the buttons exist only after that call. The table starts with an empty
 * DefaultTableModel, so it shows no columns or rows until a model is set or filled.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * UI-Dialog für Gebühren, die abgerechnet werden können.
 */
public abstract class Ui_GebuehrAbrechenbarAuswahlDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane11;
	JTable fm_AuslagenView;
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_OkButton;

	public Ui_GebuehrAbrechenbarAuswahlDialog() {
		initComponents();
		// The macOS Aqua look and feel reads this client property to choose the button style.
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_scrollPane11 = new JScrollPane();
		fm_AuslagenView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Margins of 12apt on the left, right and top and 6apt at the bottom. The table area
			// prefers 461 by 319apt and grows in both directions.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt" +
				"[461apt,grow,fill]" +
				"12apt",
				// rows
				"12apt" +
				"[319apt,grow,fill]" +
				"6apt"));

			//======== fm_scrollPane11 ========
			{
				// With horizontal scrolling switched off, the table is laid out to the viewport
				// width instead of scrolling sideways.
				fm_scrollPane11.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane11.setName("scrollPane11");

				//---- fm_AuslagenView ----
				fm_AuslagenView.setModel(new DefaultTableModel());
				fm_AuslagenView.setName("AuslagenView");
				fm_scrollPane11.setViewportView(fm_AuslagenView);
			}
			fm_ContentPanel.add(fm_scrollPane11, "cell 0 0");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The growing middle column pushes the cancel button to the left edge and the accept
			// button to the right edge.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt" +
				"[shrink 0,fill]" +
				"0" +
				"[grow,fill]" +
				"0" +
				"[shrink 0,fill]" +
				"12apt",
				// rows
				"6apt" +
				"[shrink 0,fill]" +
				"12apt"));

			//---- fm_AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton.setToolTipText("<html>Bricht den Vorgang ab<br />und \u00fcbernimmt keine<br /> Auslagen.</html>");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 0 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setToolTipText("<html>\u00dcbernimmt die<br />ausgew\u00e4hlten<br />Auslagen.</html>");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
