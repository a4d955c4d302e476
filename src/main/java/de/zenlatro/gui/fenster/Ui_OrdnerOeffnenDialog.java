/*
 * Builds a page for finding and opening a folder: a results table at the top, a titled separator,
 * two filter fields for name and category, and a bottom row with help, cancel, new-folder and open
 * buttons. initComponents creates and places every widget in two JGoodies FormLayout grids inside
 * a BorderLayout. The constructor then marks cancel and new-folder as textured, which needs those
 * buttons to exist. The tooltips describe * as a wildcard in both filter fields, but no matching
 * happens in this class.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public abstract class Ui_OrdnerOeffnenDialog extends SwingMyFramePage
{
	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	/**
	 * Typed JComponent because DefaultComponentFactory.createSeparator returns a JComponent, not a
	 * JSeparator.
	 */
	JComponent fm_separator2;
	JLabel fm_label_2;
	JTextField fm_BezeichnungEdit;
	JLabel fm_label1;
	JTextField fm_KategorieEdit;
	JSeparator fm_separator3;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_AbbruchButton;
	JButton fm_OrdnerNeuButton;
	JButton fm_OeffnenButton;
	JComponent fm_separator1;
	public Ui_OrdnerOeffnenDialog()
	{
		initComponents();
		fm_AbbruchButton.putClientProperty("JButton.buttonType",
				"textured");
		fm_OrdnerNeuButton.putClientProperty("JButton.buttonType",
				"textured");
	}
	private void initComponents()
	{
		// construct components
		DefaultComponentFactory compFactory = DefaultComponentFactory
				.getInstance();
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		// Titled separator: the HTML text is drawn smaller and grey, and SwingConstants.CENTER
		// centres it on the line.
		fm_separator2 = compFactory
				.createSeparator(
						"<html><span style=\"font-size:0.8em;color:#777788;\">"
								+ "Auswahl einschränken  " + "</span></html>",
						SwingConstants.CENTER);
		fm_label_2 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_KategorieEdit = new JTextField();
		fm_separator3 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_AbbruchButton = new JButton();
		fm_OrdnerNeuButton = new JButton();
		fm_OeffnenButton = new JButton();
		fm_separator1 = compFactory.createSeparator("Auswahl einschränken:");
		CellConstraints cc = new CellConstraints();
		// adjust layout
		setName("this");
		setLayout(new BorderLayout());
		// ContentPanel
		fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
		fm_ContentPanel.setOpaque(true);
		fm_ContentPanel.setFocusable(false);
		fm_ContentPanel.setName("ContentPanel");
		// Columns are a 6dlu edge, labels at default width, a 3dlu gap, the fields (at least
		// 50dlu), and a 6dlu edge. The fields column is the only growing one, so despite its
		// weight of about 0.2 it receives all extra width. Row 2 holds the table (at least 200dlu,
		// the only growing row), row 3 the separator, rows 4 and 6 the two filters with 1dlu gaps,
		// and row 8 the closing separator.
		fm_ContentPanel
				.setLayout(new FormLayout("6dlu, default, 3dlu, "
						+ "[50dlu,pref]:grow(0.19999999999999998), 6dlu",
						"fill:6dlu, fill:[200dlu,default]:grow, 22dlu, "
								+ "fill:[12dlu,default], 1dlu, "
								+ "fill:[12dlu,min], 1dlu, " + "[12dlu,default]"));
		// ======== scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");
			// ---- ErgebnisView ----
			fm_ErgebnisView.setPreferredScrollableViewportSize(new Dimension(
					200, 250));
			fm_ErgebnisView.setName("ErgebnisView");
			fm_scrollPane1.setViewportView(fm_ErgebnisView);
		}
		// Spans columns 2 to 4, so the table is as wide as label, gap and field together.
		fm_ContentPanel.add(fm_scrollPane1, cc.xywh(2, 2, 3, 1));
		// ---- separator2 ----
		fm_separator2.setName("separator2");
		fm_ContentPanel.add(fm_separator2, cc.xywh(2, 3, 3, 1));
		// ---- label_2 ----
		fm_label_2.setText("Bezeichnung:");
		// One point smaller, e.g. 13pt becomes 12pt; both fields and the other label get the same
		// shrink, so the filter rows match.
		fm_label_2.setFont(fm_label_2.getFont()
				.deriveFont(fm_label_2.getFont().getSize() - 1f));
		fm_label_2.setName("label_2");
		fm_ContentPanel.add(fm_label_2, cc.xy(2, 4));
		// ---- BezeichnungEdit ----
		fm_BezeichnungEdit
				.setToolTipText("<html>Geben Sie hier die Bezeichnung des Ordners<br />(z. B. &bdquo;Büromiete&rdquo;) ein.<br /> \nEin Asterisk (*) wird als Platzhalter für beliebig<br />viele Zeichen interpretiert.</html>");
		fm_BezeichnungEdit.setFont(fm_BezeichnungEdit.getFont().deriveFont(
				fm_BezeichnungEdit.getFont().getSize() - 1f));
		fm_BezeichnungEdit.setName("BezeichnungEdit");
		fm_ContentPanel.add(fm_BezeichnungEdit, cc.xy(4, 4));
		// ---- label1 ----
		fm_label1.setText("Kategorie:");
		fm_label1.setFont(fm_label1.getFont().deriveFont(
				fm_label1.getFont().getSize() - 1f));
		fm_label1.setName("label1");
		fm_ContentPanel.add(fm_label1, cc.xy(2, 6));
		// ---- KategorieEdit ----
		fm_KategorieEdit
				.setToolTipText("<html><p>Geben Sie (soweit gewünscht) die Kategorie<br />des Ordners (z. B. &bdquo;Organisation&rdquo;) ein.</p><br /><p>\nEin Asterisk (*) wird als Platzhalter für beliebig<br />viele Zeichen interpretiert.</p></html>\n");
		fm_KategorieEdit.setFont(fm_KategorieEdit.getFont().deriveFont(
				fm_KategorieEdit.getFont().getSize() - 1f));
		fm_KategorieEdit.setName("KategorieEdit");
		fm_ContentPanel.add(fm_KategorieEdit, cc.xy(4, 6));
		// ---- separator3 ----
		fm_separator3.setName("separator3");
		fm_ContentPanel.add(fm_separator3, cc.xywh(2, 8, 3, 1));
		add(fm_ContentPanel, BorderLayout.CENTER);
		// ========== ButtonPanel ==========
		fm_ButtonPanel.setName("ButtonPanel");
		// Help is in column 2 (a fixed 28px, enough for its 26px preferred width), cancel in 4,
		// new folder in 6 and open in 8. Column 5 is the only growing column, so it takes all
		// extra width and pushes new folder and open to the right.
		fm_ButtonPanel
				.setLayout(new FormLayout("9dlu, left:28px, 9dlu, "
						+ "[50dlu,default], [12dlu,default]:grow(0.5), "
						+ "[50dlu,default], $lcgap, " + "default, 9dlu",
						"${ButtonPanelRand}, [12dlu,default], 0dlu, ${ButtonPanelRand}"));
		// ---- HilfeButton ----
		fm_HilfeButton
				.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
		fm_HilfeButton.setName("HilfeButton");
		fm_ButtonPanel.add(fm_HilfeButton, cc.xy(2, 2));
		// ---- AbbruchButton ----
		fm_AbbruchButton.setText("Abbruch");
		fm_AbbruchButton
				.setToolTipText("<html>Bricht den Dialog unverrichtet ab.</html>");
		fm_AbbruchButton.setName("AbbruchButton");
		fm_ButtonPanel.add(fm_AbbruchButton, cc.xy(4, 2));
		// ---- OrdnerNeuButton ----
		fm_OrdnerNeuButton.setText("Neuer Ordner");
		fm_OrdnerNeuButton
				.setToolTipText("<html>Startet einen Assistenten, der<br />einen neuen Ordner anlegt.</html>");
		fm_OrdnerNeuButton.setName("OrdnerNeuButton");
		fm_ButtonPanel.add(fm_OrdnerNeuButton, cc.xy(6, 2));
		// ---- OeffnenButton ----
		fm_OeffnenButton.setText("Öffnen");
		fm_OeffnenButton.setToolTipText("<html>Öffnet den ausgewählten Ordner.</html>");
		fm_OeffnenButton.setName("OeffnenButton");
		fm_ButtonPanel.add(fm_OeffnenButton, cc.xy(8, 2));
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// ---- separator1 ----
		fm_separator1.setName("separator1");
	}
}
