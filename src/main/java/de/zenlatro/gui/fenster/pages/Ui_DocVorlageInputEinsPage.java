/*
 * Builds a form page for one step of the template editor: a checkbox that switches the page on or
 * off beside a page-title field, a table of data-field entries, and four square tool buttons next
 * to the table, all placed on a three-column MigLayout grid. The class is abstract and attaches no
 * listeners or table model, so a subclass must fill the table and react to the buttons through the
 * package-private fields. The constructor has to run initComponents first, because that method
 * creates the buttons.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Unterfenster zum Bearbeiten der Vorlagen-Datenfelder
 */
public abstract class Ui_DocVorlageInputEinsPage extends SwingMyPage
{
	public Ui_DocVorlageInputEinsPage()
	{
		// Must come before the client-property calls below, because every field is null until this
		// runs and those calls would throw a NullPointerException.
		initComponents();
		
		// "JButton.buttonType" set to "textured" is a styling hint for look-and-feels that
		// recognise it, such as the macOS Aqua one. Others ignore it, so the buttons still work
		// there. The checkbox and the text field get no hint.
		fm_ElementDown.putClientProperty("JButton.buttonType", "textured");
		fm_ElementUp.putClientProperty("JButton.buttonType", "textured");
		fm_ElementBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_ElementVisibleScriptButton.putClientProperty("JButton.buttonType", "textured");
	}
	/**
	 * Creates every component first, then configures each one and adds it to the grid.
	 */
	private void initComponents() {
		fm_separator1 = new de.zenlatro.swing.components.ZenlatroSeparator();
		fm_AnschaltCheck = new JCheckBox();
		fm_TitelEdit = new JTextField();
		fm_separator2 = new de.zenlatro.swing.components.ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_Elementview = new JTable();
		fm_ElementBearbeitenButton = new JButton();
		fm_ElementVisibleScriptButton = new JButton();
		fm_ElementUp = new JButton();
		fm_ElementDown = new JButton();

		//======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// Insets 0 removes the layout's own margin, so the 12-pixel empty border above supplies
		// the padding. Hidemode 3 lets a hidden component give up its cell space. The columns are
		// a fixed 54apt label column, a middle column that takes all extra width, and a 30apt
		// button column. Of the eleven rows, row 0 holds a heading, row 1 the checkbox and title,
		// row 2 is empty, row 3 holds a heading, and rows 4 to 10 hold the table. Only row 10
		// grows.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"[54apt,shrink 0,fill]6apt[72apt,grow,fill]6apt[30apt,shrink 0,fill]6apt",
			// rows
			"[12apt,shrink 0,fill]6apt[24apt,shrink 0,fill]0[24apt,shrink 0,fill]0[12apt,shrink 0,fill]6apt" +
			"[24apt,shrink 0,fill]6apt[30apt,shrink 0,fill]6apt[30apt,shrink 0,fill]6apt[24apt,shrink 0,fill]" +
			"6apt[30apt,shrink 0,fill]6apt[30apt,shrink 0,fill]6apt[grow,fill]"));

		//---- fm_separator1 ----
		fm_separator1.setText("Allgemeines ");
		fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator1.setName("separator1");
		// "cell 0 0 3 1" means column 0, row 0, spanning three columns and one row, so the heading
		// runs the full width.
		add(fm_separator1, "cell 0 0 3 1");

		//---- fm_AnschaltCheck ----
		fm_AnschaltCheck.setText("Seitentitel:");
		fm_AnschaltCheck.setToolTipText("<html>Schalten Sie hier die Seite an oder ab.<br />\nWenn das H\u00E4kchen gesetzt ist, wird<br />die Seite im Assistenten dargestellt,<br />ansonsten nicht.</html>");
		fm_AnschaltCheck.setName("AnschaltCheck");
		add(fm_AnschaltCheck, "cell 0 1");

		//---- fm_TitelEdit ----
		fm_TitelEdit.setToolTipText("<html>Geben Sie hier bitte den Titel der Seite an.<br /> Diesen Titel liest der Anwender, wenn<br />die Seite aufgerufen wird.</html>");
		// Starts disabled, and nothing in this class enables it, so editing depends on code
		// outside this constructor.
		fm_TitelEdit.setEnabled(false);
		fm_TitelEdit.setName("TitelEdit");
		add(fm_TitelEdit, "cell 1 1 2 1");

		//---- fm_separator2 ----
		fm_separator2.setText("Datenfelder der Seite  ");
		fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 0 3 3 1");

		//======== fm_scrollPane1 ========
		{
			// The preferred size only seeds the initial size, because the layout stretches the
			// pane across its span.
			fm_scrollPane1.setPreferredSize(new Dimension(327, 234));
			// With the horizontal bar off, the table must fit the viewport width, so it relies on
			// the table's column auto-resizing.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_Elementview ----
			fm_Elementview.setFillsViewportHeight(true);
			fm_Elementview.setName("Elementview");
			fm_scrollPane1.setViewportView(fm_Elementview);
		}
		// Spans columns 0 and 1 and rows 4 to 10. Because row 10 is the only growing row, any
		// extra window height goes to the table.
		add(fm_scrollPane1, "cell 0 4 2 7");

		//---- fm_ElementBearbeitenButton ----
		fm_ElementBearbeitenButton.setMaximumSize(new Dimension(30, 30));
		fm_ElementBearbeitenButton.setMinimumSize(new Dimension(30, 30));
		fm_ElementBearbeitenButton.setPreferredSize(new Dimension(30, 30));
		fm_ElementBearbeitenButton.setToolTipText("<html>\u00D6ffnet das ausgew\u00E4hlte Eingabeelement zur<br /> weiteren Bearbeitung des Typs und des Inhalts.</html>");
		// The leading slash resolves the icon from the classpath root. If the resource is missing,
		// getResource returns null and the ImageIcon constructor throws, which aborts building the
		// page.
		fm_ElementBearbeitenButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
		fm_ElementBearbeitenButton.setName("ElementBearbeitenButton");
		add(fm_ElementBearbeitenButton, "cell 2 5");

		//---- fm_ElementVisibleScriptButton ----
		fm_ElementVisibleScriptButton.setMaximumSize(new Dimension(30, 30));
		fm_ElementVisibleScriptButton.setMinimumSize(new Dimension(30, 30));
		fm_ElementVisibleScriptButton.setPreferredSize(new Dimension(30, 30));
		fm_ElementVisibleScriptButton.setToolTipText("\u00D6ffnet einen Dialog zum Bearbeiten des Scripts f\u00FCr die Aktivierung.");
		// This button shows the letter S instead of an icon.
		fm_ElementVisibleScriptButton.setText("S");
		fm_ElementVisibleScriptButton.setName("ElementVisibleScriptButton");
		add(fm_ElementVisibleScriptButton, "cell 2 6");

		//---- fm_ElementUp ----
		fm_ElementUp.setMaximumSize(new Dimension(30, 30));
		fm_ElementUp.setMinimumSize(new Dimension(30, 30));
		fm_ElementUp.setPreferredSize(new Dimension(30, 30));
		fm_ElementUp.setToolTipText("<html>Element um eins nach oben schieben.</html>");
		fm_ElementUp.setIcon(new ImageIcon(getClass().getResource("/icons/pfeil_up.png")));
		fm_ElementUp.setName("ElementUp");
		// Up and down sit in rows 8 and 9, set apart from the two edit buttons by the empty row 7.
		add(fm_ElementUp, "cell 2 8");

		//---- fm_ElementDown ----
		fm_ElementDown.setMaximumSize(new Dimension(30, 30));
		fm_ElementDown.setMinimumSize(new Dimension(30, 30));
		fm_ElementDown.setPreferredSize(new Dimension(30, 30));
		fm_ElementDown.setToolTipText("<html><head></head><body><p>Klicken Sie hier, wenn Sie eine Bedingung eingeben m\u00F6chten,<br />unter der das Fragment eingebunden werden soll.<br /><br />Beispiel:<br /><br /><i>&lt;script&gt;AnzahlForderungen(\"3\")&lt;script&gt;</i><br /><br /></p>\n<p>\nDas Fragment wird nur dann eingebunden, wenn die Bedingung<br />erf\u00FCllt ist. Wegen der verf\u00FCgbaren Scripte (oder der M\u00F6glichkeit,<br />selbst welche zu schreiben) melden Sie sich bitte bei:<br /> \n<br /><span style=\"color:blue\">service@vendor.example</span><br />\n</p></body></html>");
		fm_ElementDown.setIcon(new ImageIcon(getClass().getResource("/icons/pfeil_down.png")));
		fm_ElementDown.setName("ElementDown");
		add(fm_ElementDown, "cell 2 9");
	}

	/**
	 * Package-private rather than private, so classes in the same package, such as subclasses, can
	 * reach the widgets directly.
	 */
	ZenlatroSeparator fm_separator1;
	JCheckBox fm_AnschaltCheck;
	JTextField fm_TitelEdit;
	ZenlatroSeparator fm_separator2;
	JScrollPane fm_scrollPane1;
	JTable fm_Elementview;
	JButton fm_ElementBearbeitenButton;
	JButton fm_ElementVisibleScriptButton;
	JButton fm_ElementUp;
	JButton fm_ElementDown;
}
