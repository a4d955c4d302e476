/*
 * Builds a fixed Swing form on a SwingMyFramePage when constructed. A single-selection table in a
 * scroll pane sits on top, with a label area and a separator below it and a bottom row holding
 * Abbruch on the left and Übernehmen on the right. No listeners are attached here, so code in this
 * package or a subclass fills the table and handles the buttons through the package-private
 * fields.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.SheetTable;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public abstract class Ui_PDataAuswahlDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1;
	JScrollPane fm_scrollPane1;
	SheetTable fm_Elementview;
	JPanel fm_TooltipPanel;
	JSeparator fm_separator1;
	JLabel fm_TooltipLabel;
	JSeparator fm_separator2;
	JButton fm_cancelButton;
	JButton fm_OkButton;
	/**
	 * initComponents must run first because fm_cancelButton is null until it is created there, so
	 * swapping the two calls would throw a NullPointerException; the "textured" style only shows
	 * under a look-and-feel that reads this client property.
	 */
	public Ui_PDataAuswahlDialog() {
		initComponents();
		this.fm_cancelButton.putClientProperty("JButton.buttonType", "textured");
	}
	private void initComponents() {
		this.fm_scrollPane1 = new JScrollPane();
		this.fm_Elementview = new SheetTable();
		this.fm_TooltipPanel = new JPanel();
		this.fm_separator1 = new JSeparator();
		this.fm_TooltipLabel = new JLabel();
		this.fm_separator2 = new JSeparator();
		this.fm_cancelButton = new JButton();
		this.fm_OkButton = new JButton();

		CellConstraints cc = new CellConstraints();

		setBorder(new EmptyBorder(12, 12, 12, 12));
		setPreferredSize(new Dimension(467, 500));
		setName("this");
		// There are six rows: the table spans rows 1 to 3 (a 24px-minimum row, a gap and the
		// growing row), followed by the label panel, an 18dlu separator row and the button row;
		// the middle column is the only one that grows, so extra width opens between the two
		// buttons.
		setLayout(new FormLayout(
				"[60dlu,pref], [100dlu,default]:grow, [60dlu,default]",
				"fill:[24px,default], $lgap, fill:default:grow, default, 18dlu, default"));

		// ======== this.fm_scrollPane1 ========
		{
			this.fm_scrollPane1.setPreferredSize(new Dimension(327, 234));
			// 31 is the ScrollPaneConstants value for never showing a horizontal scroll bar.
			this.fm_scrollPane1.setHorizontalScrollBarPolicy(31);
			this.fm_scrollPane1.setName("scrollPane1");

			// ---- this.fm_Elementview ----
			this.fm_Elementview.setFillsViewportHeight(true);
			// 0 is the ListSelectionModel value for single selection.
			this.fm_Elementview.setSelectionMode(0);
			this.fm_Elementview.setName("Elementview");
			this.fm_scrollPane1.setViewportView(this.fm_Elementview);
		}
		add(this.fm_scrollPane1, cc.xywh(1, 1, 3, 3));

		// ======== this.fm_TooltipPanel ========
		{
			this.fm_TooltipPanel.setName("TooltipPanel");
			this.fm_TooltipPanel.setLayout(new FormLayout(
					"100dlu:grow",
					"18dlu, default"));

			// ---- this.fm_separator1 ----
			this.fm_separator1.setName("separator1");
			this.fm_TooltipPanel.add(this.fm_separator1, cc.xy(1, 1));

			// ---- this.fm_TooltipLabel ----
			this.fm_TooltipLabel.setText("text");
			this.fm_TooltipLabel.setName("TooltipLabel");
			this.fm_TooltipPanel.add(this.fm_TooltipLabel, cc.xy(1, 2));
		}
		add(this.fm_TooltipPanel, cc.xywh(1, 4, 3, 1));

		// ---- this.fm_separator2 ----
		this.fm_separator2.setName("separator2");
		add(this.fm_separator2, cc.xywh(1, 5, 3, 1));

		// ---- this.fm_cancelButton ----
		this.fm_cancelButton.setText("Abbruch");
		this.fm_cancelButton.setName("cancelButton");
		add(this.fm_cancelButton, cc.xy(1, 6));

		// ---- this.fm_OkButton ----
		this.fm_OkButton.setText("Übernehmen");
		this.fm_OkButton.setName("OkButton");
		add(this.fm_OkButton, cc.xy(3, 6));
	}
}
