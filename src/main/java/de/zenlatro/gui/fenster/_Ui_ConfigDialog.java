/*
 * Builds the fixed Swing layout of a configuration panel. At the top sits a "Konfiguriere:" label
 * with a selector combo, below it a CardLayout stack of three scrollable table pages, and at the
 * bottom an apply/cancel button row. The code only creates and positions components and attaches
 * no listeners. The fields are package-private, so other code in the same package can reach the
 * controls and connect them.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class _Ui_ConfigDialog extends JPanel
{
	JPanel fm_ContentPanel;
	JPanel fm_ComboRahmen;
	JLabel fm_label;
	JPanel fm_hSpacer1;
	JComboBox<?> fm_DarstellungCombo;
	JPanel fm_ViewStack;
	JPanel fm_PageAnwender;
	JScrollPane fm_scrollPane1;
	JTable fm_AnwenderView;
	JPanel fm_PageSystem;
	JScrollPane fm_scrollPane2;
	JTable fm_DarstellungView;
	JPanel fm_PageDarstellung;
	JScrollPane fm_scrollPane3;
	JTable fm_SystemView;
	JPanel fm_ButtonPanel;
	JButton fm_OkButton;
	JButton fm_CancelButton;

	public _Ui_ConfigDialog()
	{
		initComponents();
	}

	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_ComboRahmen = new JPanel();
		fm_label = new JLabel();
		// A JPanel with a null layout and no children, used only as an empty spacer in column 2
		// between the label and the combo.
		fm_hSpacer1 = new JPanel(null);
		fm_DarstellungCombo = new JComboBox<Object>();
		fm_ViewStack = new JPanel();
		fm_PageAnwender = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_AnwenderView = new JTable();
		fm_PageSystem = new JPanel();
		fm_scrollPane2 = new JScrollPane();
		fm_DarstellungView = new JTable();
		fm_PageDarstellung = new JPanel();
		fm_scrollPane3 = new JScrollPane();
		fm_SystemView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_OkButton = new JButton();
		fm_CancelButton = new JButton();
		// One CellConstraints object is reused for every add. cc.xy(column, row) uses the 1-based
		// column and row numbers of the FormLayout grid.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			// The outer columns are margins at least 12dlu wide around a growing center column.
			// Rows 1 and 5 grow, which vertically centers the combo row (row 2) and the table
			// stack (row 4), with a fixed 12dlu gap in row 3 between them.
			fm_ContentPanel.setLayout(new FormLayout(
				"[12dlu,default], default:grow, [12dlu,default]",
				"fill:[12dlu,default]:grow, fill:[12dlu,default], fill:12dlu, fill:[12dlu,default], fill:[12dlu,default]:grow"));

			//======== fm_ComboRahmen ========
			{
				// A "[100dlu,default]" column takes at least 100dlu, or the preferred size if that
				// is larger. Because both columns 2 and 3 grow, the spacer and the combo share any
				// extra width.
				fm_ComboRahmen.setLayout(new FormLayout(
					"default, default:grow, [100dlu,default]:grow",
					"fill:default"));

				//---- fm_label ----
				fm_label.setText("Konfiguriere:");
				fm_label.setHorizontalAlignment(SwingConstants.LEFT);
				fm_ComboRahmen.add(fm_label, cc.xy(1, 1));
				fm_ComboRahmen.add(fm_hSpacer1, cc.xy(2, 1));

				//---- fm_DarstellungCombo ----
				fm_DarstellungCombo.setToolTipText("<html>Wählen Sie bitte, welche Gruppe<br />von Daten Sie konfigurieren möchten.</html>");
				fm_ComboRahmen.add(fm_DarstellungCombo, cc.xy(3, 1));
			}
			fm_ContentPanel.add(fm_ComboRahmen, cc.xy(2, 2));

			//======== fm_ViewStack ========
			{
				// CardLayout shows one page at a time, and the first card added, "card1", is
				// visible at first. Another page appears only when code shows it by its card name.
				fm_ViewStack.setLayout(new CardLayout());

				//======== fm_PageAnwender ========
				{
					// The table sits in row 2, which fills vertically but does not grow. Rows 1
					// and 3 stay empty, so this page does not stretch the table the way the other
					// two pages do.
					fm_PageAnwender.setLayout(new FormLayout(
						"default:grow",
						"default, fill:[12dlu,default], default"));

					//======== fm_scrollPane1 ========
					{
						fm_scrollPane1.setViewportView(fm_AnwenderView);
					}
					fm_PageAnwender.add(fm_scrollPane1, cc.xy(1, 2));
				}
				// The card names are the only handles for switching pages, so they must match
				// whatever later calls show.
				fm_ViewStack.add(fm_PageAnwender, "card1");

				//======== fm_PageSystem ========
				{
					fm_PageSystem.setLayout(new FormLayout(
						"default:grow",
						"fill:default:grow"));

					//======== fm_scrollPane2 ========
					{
						fm_scrollPane2.setViewportView(fm_DarstellungView);
					}
					fm_PageSystem.add(fm_scrollPane2, cc.xy(1, 1));
				}
				fm_ViewStack.add(fm_PageSystem, "card2");

				//======== fm_PageDarstellung ========
				{
					fm_PageDarstellung.setLayout(new FormLayout(
						"default:grow",
						"fill:default:grow"));

					//======== fm_scrollPane3 ========
					{
						fm_scrollPane3.setViewportView(fm_SystemView);
					}
					fm_PageDarstellung.add(fm_scrollPane3, cc.xy(1, 1));
				}
				fm_ViewStack.add(fm_PageDarstellung, "card3");
			}
			fm_ContentPanel.add(fm_ViewStack, cc.xy(2, 4));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			// The apply button sits in column 2, which has a small grow weight of 0.1. Column 4
			// takes most of the extra width and pushes the cancel button in column 6 to the right.
			// The 8px rows above and below pad the row vertically.
			fm_ButtonPanel.setLayout(new FormLayout(
				"[12dlu,default], default:grow(0.1), $lcgap, default:grow, $lcgap, default, [12dlu,default]",
				"fill:8px, fill:[12dlu,default], 0dlu, fill:8px"));

			//---- fm_OkButton ----
			fm_OkButton.setText("Übernehmen");
			fm_OkButton.setToolTipText("<html>Übernimmt die Änderungen in<br />die lokale Konfigurationsdatei.</html>");
			fm_ButtonPanel.add(fm_OkButton, cc.xy(2, 2));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbrechen");
			fm_CancelButton.setToolTipText("<html>Bricht den Vorgang ab, es werden<br />keine Änderungen übernommen.</html>");
			fm_ButtonPanel.add(fm_CancelButton, cc.xy(6, 2));
		}
		// The button row goes in SOUTH, so it keeps its preferred height while the content panel
		// in CENTER takes the rest of the space.
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
