/*
 * Builds a panel for a document's attachments, using only layout and component properties. The
 * current document's attachments are listed on the left and the documents available in the Akte on
 * the right. Arrow buttons sit between the two lists, with help, cancel and apply buttons along
 * the bottom. The components are package-visible fields, so other code in this package can reach
 * them.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

public class DokAnlageDialog extends JPanel
	{
	JPanel fm_ContentPanel;

	JLabel fm_label1;
	JLabel fm_label2;
	JScrollPane fm_AnlageScrollPanel;
	JTable fm_AnlageView;
	JScrollPane fm_AnlageScrollPanel2;
	JTable fm_AnlageView2;
	JButton fm_EntfernenButton;
	JButton fm_HinzuButton;
	JButton fm_UpButton;
	JButton fm_DownButton;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_CancelButton;
	JButton fm_OkButton;

	public DokAnlageDialog()
		{
		initComponents();
		}

	private void initComponents()
		{
		fm_ContentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_label2 = new JLabel();
		fm_AnlageScrollPanel = new JScrollPane();
		fm_AnlageView = new JTable();
		fm_AnlageScrollPanel2 = new JScrollPane();
		fm_AnlageView2 = new JTable();
		fm_EntfernenButton = new JButton();
		fm_HinzuButton = new JButton();
		fm_UpButton = new JButton();
		fm_DownButton = new JButton();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		// A single CellConstraints object serves every add in both panels.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setName("this");
		setLayout(new BorderLayout());

		// ======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Eight columns: the tables sit in growing columns 2 and 7, and the buttons in column
			// 4, with column 5 as extra width. Sixteen rows: the labels are in row 2 and the arrow
			// buttons in rows 6 and 8. Row 12 grows, so extra height opens between those buttons
			// and the up/down buttons in rows 14 and 16.
			fm_ContentPanel
					.setLayout(new FormLayout(
							"6dlu, [50dlu,pref]:grow, 3dlu, [24px,default], [8dlu,default], 3dlu, [100dlu,pref]:grow, 6dlu",
							"fill:6dlu, [12dlu,default], $lgap, 6dlu, $lgap, [32px,default], 6dlu, [32px,default], $lgap, default, $lgap, fill:default:grow, 2*($lgap, [24px,default])"));

			// ---- label1 ----
			fm_label1.setText("<html><p style=\"font-size:0.9em; color:#444444;\">Anlagen zum aktuellen Dokument:</p></html>");
			fm_label1.setName("label1");
			fm_ContentPanel.add(fm_label1, cc.xy(2, 2));

			// ---- label2 ----
			fm_label2
					.setText("<html><p style=\"font-size:0.9em; color:#444444;\">Verfügbare Dokumente in der Akte:</p></html>");
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, cc.xy(7, 2));

			// ======== AnlageScrollPanel ========
			{
				// Only vertical scrolling is offered for this list.
				fm_AnlageScrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_AnlageScrollPanel.setName("AnlageScrollPanel");

				// ---- AnlageView ----
				fm_AnlageView.setPreferredScrollableViewportSize(new Dimension(200, 250));
				fm_AnlageView.setName("AnlageView");
				fm_AnlageScrollPanel.setViewportView(fm_AnlageView);
			}
			// The span of 13 rows starting at row 4 covers rows 4 to 16, so the table runs from
			// below the label to the bottom row; the right-hand table uses the same span.
			fm_ContentPanel.add(fm_AnlageScrollPanel, cc.xywh(2, 4, 1, 13));

			// ======== AnlageScrollPanel2 ========
			{
				fm_AnlageScrollPanel2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_AnlageScrollPanel2.setName("AnlageScrollPanel2");

				// ---- AnlageView2 ----
				fm_AnlageView2.setPreferredScrollableViewportSize(new Dimension(200, 250));
				fm_AnlageView2.setName("AnlageView2");
				fm_AnlageScrollPanel2.setViewportView(fm_AnlageView2);
			}
			fm_ContentPanel.add(fm_AnlageScrollPanel2, cc.xywh(7, 4, 1, 13));

			// ---- EntfernenButton ----
			fm_EntfernenButton.setIcon(new ImageIcon(getClass().getResource("icons/clbutton_pfeil32.png")));
			fm_EntfernenButton.setName("EntfernenButton");
			// Spans columns 4 and 5, while the up and down buttons below take column 4 only.
			fm_ContentPanel.add(fm_EntfernenButton, cc.xywh(4, 6, 2, 1));

			// ---- HinzuButton ----
			fm_HinzuButton.setIcon(new ImageIcon(getClass().getResource("icons/pfeil32_left.png")));
			fm_HinzuButton.setName("HinzuButton");
			fm_ContentPanel.add(fm_HinzuButton, cc.xywh(4, 8, 2, 1));

			// ---- UpButton ----
			fm_UpButton.setIcon(new ImageIcon(getClass().getResource("icons/pfeil_up_center.png")));
			fm_UpButton.setName("UpButton");
			fm_ContentPanel.add(fm_UpButton, cc.xy(4, 14));

			// ---- DownButton ----
			fm_DownButton.setIcon(new ImageIcon(getClass().getResource("icons/pfeil_down_center.png")));
			fm_DownButton.setName("DownButton");
			fm_ContentPanel.add(fm_DownButton, cc.xy(4, 16));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Nine columns: help in column 2, cancel in column 4 and OK in column 8. The growing
			// column 5 takes the spare width, pushing OK to the right edge while help and cancel
			// stay left.
			fm_ButtonPanel
					.setLayout(new FormLayout(
							"9dlu, left:default, [12dlu,default], [50dlu,default], [10dlu,pref]:grow, [50dlu,pref], 3dlu, [50dlu,pref], 9dlu",
							"fill:6dlu, [12dlu,default], 0dlu, fill:6dlu"));

			// ---- HilfeButton ----
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
			fm_HilfeButton.setText("?");
			fm_HilfeButton.setName("HilfeButton");
			fm_ButtonPanel.add(fm_HilfeButton, cc.xy(2, 2));

			// ---- CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setToolTipText("<html>Der Vorgang wird abgebrochen.</html>");
			fm_CancelButton.setName("CancelButton");
			fm_ButtonPanel.add(fm_CancelButton, cc.xy(4, 2));

			// ---- OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Person.</html>");
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, cc.xy(8, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		}
	}
