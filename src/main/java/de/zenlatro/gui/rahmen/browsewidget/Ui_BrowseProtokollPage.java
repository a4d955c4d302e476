/*
 * Lays out an abstract log page with an HTML viewer filling the top and one bottom bar below it.
 * The bar holds a filter field, a red notice and two buttons. The constructor runs initComponents
 * to create and place every component, then sets a client property on both buttons; that order is
 * required because the fields are null before initComponents. Components sit in package-private
 * fields for code in this package.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.swing.components.JInfoTextField;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BrowseProtokollPage extends BrowsePage {
	JScrollPane fm_scrollPane1;
	JEditorPane fm_ProtokollBrowser;
	JLabel fm_label1;
	JInfoTextField fm_FilterEdit;
	JLabel fm_ProtokollVollstaendigLabel;
	JButton fm_ProtokollDruckenButton;
	JButton fm_ProtokollLoeschenButton;

	private static final long serialVersionUID = 1L;
	
	public Ui_BrowseProtokollPage (BrowseWidget parent) {
		super (parent);
		initComponents();
		fm_ProtokollDruckenButton.putClientProperty ("JButton.buttonType","textured");
		fm_ProtokollLoeschenButton.putClientProperty ("JButton.buttonType","textured");
	}

	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_ProtokollBrowser = new JEditorPane();
		fm_label1 = new JLabel();
		fm_FilterEdit = new JInfoTextField();
		fm_ProtokollVollstaendigLabel = new JLabel();
		fm_ProtokollDruckenButton = new JButton();
		fm_ProtokollLoeschenButton = new JButton();

		//======== this ========
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setBorder(null);
		setName("this");
		// Five columns: caption, filter field (grow, default weight 100), notice (grow 50,
		// right-aligned), and two buttons at least 138apt wide that never shrink. Extra width
		// splits 2:1 between filter and notice, e.g. 150 spare pixels give 100 to the filter and
		// 50 to the notice. Row 0 grows for the viewer; row 1 keeps its height.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"12apt[shrink 0,fill]12apt[grow,fill]6apt[grow 50,right]6apt[138apt:n,shrink 0,fill]12apt[138apt:n,shrink 0,fill]12apt",
			// rows
			"12apt[grow,fill]12apt[shrink 0,fill]0apt"));

		//======== fm_scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_ProtokollBrowser ----
			fm_ProtokollBrowser.setEditable(false);
			// The viewer renders HTML, is read-only and is not focusable, so it only displays text
			// and never takes keyboard focus.
			fm_ProtokollBrowser.setContentType("text/html");
			fm_ProtokollBrowser.setFocusable(false);
			fm_ProtokollBrowser.setName("ProtokollBrowser");
			fm_scrollPane1.setViewportView(fm_ProtokollBrowser);
		}
		// Spanning all five columns lets the viewer run the full width above the bottom bar.
		add(fm_scrollPane1, "cell 0 0 5 1");

		//---- fm_label1 ----
		fm_label1.setText("Filter:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 1");

		//---- fm_FilterEdit ----
		fm_FilterEdit.setDeleteButton(true);
		fm_FilterEdit.setName("FilterEdit");
		add(fm_FilterEdit, "cell 1 1");

		//---- fm_ProtokollVollstaendigLabel ----
		fm_ProtokollVollstaendigLabel.setText("Vollst\u00e4ndiges Protokoll bitte drucken");
		fm_ProtokollVollstaendigLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		// One point smaller than the label's current font, e.g. 12 becomes 11.
		fm_ProtokollVollstaendigLabel.setFont(fm_ProtokollVollstaendigLabel.getFont().deriveFont(fm_ProtokollVollstaendigLabel.getFont().getSize() - 1f));
		fm_ProtokollVollstaendigLabel.setForeground(Color.red);
		fm_ProtokollVollstaendigLabel.setName("ProtokollVollstaendigLabel");
		add(fm_ProtokollVollstaendigLabel, "cell 2 1");

		//---- fm_ProtokollDruckenButton ----
		fm_ProtokollDruckenButton.setText("Protokoll drucken");
		fm_ProtokollDruckenButton.setFocusPainted(false);
		fm_ProtokollDruckenButton.setName("ProtokollDruckenButton");
		add(fm_ProtokollDruckenButton, "cell 3 1");

		//---- fm_ProtokollLoeschenButton ----
		fm_ProtokollLoeschenButton.setText("Protokoll l\u00f6schen");
		fm_ProtokollLoeschenButton.setFocusPainted(false);
		fm_ProtokollLoeschenButton.setName("ProtokollLoeschenButton");
		add(fm_ProtokollLoeschenButton, "cell 4 1");
	}
}
