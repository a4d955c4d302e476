/*
 * Builds a transparent panel with a header label and a small arrow button above a scrollable
 * single-selection list. Only layout and appearance are set here. The fields are protected so that
 * a subclass can fill the list and react to the button. The outer FormLayout puts the inner panel
 * in its growing first row and leaves the gap row and the third row empty.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.ZenlatroPictureButton;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.MatteBorder;

public class Ui_PoststueckPanel extends JPanel {
	protected JPanel fm_panel1;
	protected JLabel fm_AufgabenLabel;
	protected ZenlatroPictureButton fm_AufgabeUpDownButton;
	protected JScrollPane fm_AufgabenScrollPane;
	protected JList fm_AufgabenList;

	public Ui_PoststueckPanel() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_panel1 = new JPanel();
		fm_AufgabenLabel = new JLabel();
		fm_AufgabeUpDownButton = new ZenlatroPictureButton();
		fm_AufgabenScrollPane = new JScrollPane();
		fm_AufgabenList = new JList<>();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setOpaque(false);
		setName("this");
		setLayout(new FormLayout(
			// columns
			"default:grow",
			// rows
			"fill:default:grow, $lgap, default"));

		// ======== panel1 ========
		{
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// The columns are a 12px indent, a growing header column, a 16px column matching the
			// arrow button's preferred size, and a 4px right margin. The header row is at least
			// 18dlu tall. A 2dlu gap follows, then the list row with a 100dlu base that grows.
			fm_panel1.setLayout(new FormLayout(
				// columns
				"12px, default:grow, 16px, 4px",
				// rows
				"[18dlu,default], 2dlu, fill:100dlu:grow"));

			// ---- AufgabenLabel ----
			fm_AufgabenLabel.setText("<html>Offene Aufgaben<small><font color=gray> (bis heute)</font></small></html>");
			fm_AufgabenLabel.setName("AufgabenLabel");
			fm_panel1.add(fm_AufgabenLabel, cc.xy(2, 1));

			// ---- AufgabeUpDownButton ----
			fm_AufgabeUpDownButton.setDefaultImage("/icons/pfeil_down_center.png");
			fm_AufgabeUpDownButton.setPreferredSize(new Dimension(16, 16));
			fm_AufgabeUpDownButton.setName("AufgabeUpDownButton");
			fm_panel1.add(fm_AufgabeUpDownButton, cc.xy(3, 1));

			// ======== AufgabenScrollPane ========
			{
				// All three layers must be see-through for the panel's background to show. The
				// scroll pane, its viewport and the list are each non-opaque and get a fully
				// transparent background colour.
				fm_AufgabenScrollPane.setOpaque(false);
				// The matte border draws a 1px line on the top edge only, separating the list from
				// the header.
				fm_AufgabenScrollPane.setBorder(new MatteBorder(1, 0, 0, 0, new Color(153, 163, 203)));
				fm_AufgabenScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_AufgabenScrollPane.setToolTipText("Dieses Fenster zeigt die gerade geöffneten Akten, wobei die oberste Akte ausgewählt ist.");
				fm_AufgabenScrollPane.setDoubleBuffered(true);
				fm_AufgabenScrollPane.setBackground(new Color(0, 0, 0, 0));
				fm_AufgabenScrollPane.getViewport().setOpaque(false);
				fm_AufgabenScrollPane.setName("AufgabenScrollPane");

				// ---- AufgabenList ----
				fm_AufgabenList.setOpaque(false);
				fm_AufgabenList.setBorder(null);
				fm_AufgabenList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// A count of 0 means the list asks for no row-based viewport height. The 100dlu
				// growing row then decides how tall the list area is.
				fm_AufgabenList.setVisibleRowCount(0);
				fm_AufgabenList.setDoubleBuffered(true);
				fm_AufgabenList.setBackground(new Color(0, 0, 0, 0));
				fm_AufgabenList.setName("AufgabenList");
				fm_AufgabenScrollPane.setViewportView(fm_AufgabenList);
			}
			// The scroll pane spans all four columns of row 3, so the list runs under the indent
			// and the right margin that the header row leaves free.
			fm_panel1.add(fm_AufgabenScrollPane, cc.xywh(1, 3, 4, 1));
		}
		add(fm_panel1, cc.xy(1, 1));
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}
}
