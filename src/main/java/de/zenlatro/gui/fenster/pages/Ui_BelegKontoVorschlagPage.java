/*
 * Builds an abstract page with a single-selection table over a button bar. The bar holds two text
 * buttons, "Neuer Vorschlag" and "Vorschlag löschen", at the left and a menu-style SVG button at
 * the right edge. The constructor first runs initComponents, which creates and lays out every
 * component. It then sets a client property on the two text buttons. The outer grid has one column
 * and two rows with 12apt margins and a 6apt gap between table and buttons.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BelegKontoVorschlagPage extends SwingMyPage {
	JScrollPane fm_scrollPane1;
	JTable fm_TableView;
	JPanel fm_panel1;
	JButton fm_NeuButton;
	JButton fm_LoeschenButton;
	ZenlatroSVGButton fm_PopupButton;

	public Ui_BelegKontoVorschlagPage() {
		initComponents();
		
		// activate textured properties for macos
		fm_NeuButton.putClientProperty("JButton.buttonType", "textured");
		// This must follow initComponents, since the buttons are null before it. Look and feels
		// that do not know this client property leave it unused.
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
	}
	
	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_TableView = new JTable();
		fm_panel1 = new JPanel();
		fm_NeuButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_PopupButton = new ZenlatroSVGButton();

		//======== this ========
		setBorder(null);
		setName("this");
		// The table row and column start at 100apt and take all extra space. The button row keeps
		// its natural height.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"12apt[100apt,grow,fill]12apt",
			// rows
			"12apt[100apt,grow,fill]6apt[shrink 0,fill]12apt"));

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setBorder(new LineBorder(Color.lightGray, 1, true));
			fm_scrollPane1.setName("scrollPane1");

			//---- TableView ----
			fm_TableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Starts with an empty DefaultTableModel: no columns, no rows.
			fm_TableView.setModel(new DefaultTableModel());
			fm_TableView.setName("TableView");
			fm_scrollPane1.setViewportView(fm_TableView);
		}
		add(fm_scrollPane1, "cell 0 0");

		//======== panel1 ========
		{
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// The two text buttons sit in columns 0 and 1, 12apt apart. Column 2 stays empty and
			// grows, which pushes the popup button in column 3 to the right edge.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[shrink 0,fill]12apt[shrink 0,fill][grow,fill][fill]",
				// rows
				"[center]"));

			//---- NeuButton ----
			fm_NeuButton.setText("Neuer Vorschlag");
			fm_NeuButton.setIcon(null);
			fm_NeuButton.setToolTipText("<html>F\u00fcgt einen neuen<br />Staffeleintrag hinzu.<br />Der Staffeleintrag<br />wird automatisch<br />richtig einsortiert.</html>");
			fm_NeuButton.setName("NeuButton");
			fm_panel1.add(fm_NeuButton, "cell 0 0");

			//---- LoeschenButton ----
			fm_LoeschenButton.setText("Vorschlag l\u00f6schen");
			fm_LoeschenButton.setIcon(null);
			fm_LoeschenButton.setToolTipText("<html>L\u00f6scht den ausgew\u00e4hlten<br />Staffeleintrag, ohne die<br />Reihenfolge der Staffeln<br />zu ver\u00e4ndern.</html>");
			fm_LoeschenButton.setName("LoeschenButton");
			fm_panel1.add(fm_LoeschenButton, "cell 1 0");

			//---- PopupButton ----
			fm_PopupButton.setText("text");
			fm_PopupButton.setNoText(true);
			// Text gap 0 and width factor 1.0 are set together with setNoText, so the button is
			// sized for an icon only.
			fm_PopupButton.setSVGIconTextGap(0.0F);
			fm_PopupButton.setWidthFactor(1.0F);
			fm_PopupButton.setEnabledUri("tool/MenuBlauHalbTrans.svg");
			fm_PopupButton.setHooverUri("tool/MenuHover.svg");
			fm_PopupButton.setPressedUri("tool/MenuPressed.svg");
			// The hand cursor marks the icon-only button as clickable.
			fm_PopupButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			fm_PopupButton.setName("PopupButton");
			fm_panel1.add(fm_PopupButton, "cell 3 0");
		}
		add(fm_panel1, "cell 0 1");
	}
}
