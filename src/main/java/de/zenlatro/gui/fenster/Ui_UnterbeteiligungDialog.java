/*
 * Lays out an abstract page that, going by its hint text, asks which of a person's existing
 * assignments to other persons should carry over to the current file. A hint label sits above a
 * single-selection table in a scroll pane, with two buttons below. No table model or listeners are
 * set here, and the class is abstract, so a subclass supplies the data and button actions through
 * the protected fields. The constructor builds the layout first and then styles both buttons.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public abstract class Ui_UnterbeteiligungDialog extends SwingMyFramePage {
	protected JPanel fm_dialogPane;
	protected JPanel fm_contentPanel;
	protected JPanel fm_panel1;
	protected JLabel fm_TitelLabel;
	protected JScrollPane fm_ScrollPanel;
	protected JTable fm_BeteiligungTable;
	protected JPanel fm_buttonBar;
	protected JButton fm_cancelButton;
	protected JButton fm_okButton;

	public Ui_UnterbeteiligungDialog() {
		initComponents();
        // The macOS Aqua look and feel reads this client property to draw a textured button. It
        // must follow initComponents, since the button fields are null before that call.
        fm_okButton.putClientProperty( "JButton.buttonType", "textured" );
        fm_cancelButton.putClientProperty( "JButton.buttonType", "textured");

    }

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_dialogPane = new JPanel();
		fm_contentPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_TitelLabel = new JLabel();
		fm_ScrollPanel = new JScrollPane();
		fm_BeteiligungTable = new JTable();
		fm_buttonBar = new JPanel();
		fm_cancelButton = new JButton();
		fm_okButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== dialogPane ========
		{
			fm_dialogPane.setBorder(Borders.DIALOG_BORDER);
			fm_dialogPane.setName("dialogPane");
			fm_dialogPane.setLayout(new BorderLayout());

			//======== contentPanel ========
			{
				fm_contentPanel.setName("contentPanel");
				// The single column is at least 250dlu and takes all extra width. Row 3 fills and
				// grows from a 100dlu minimum, so the table absorbs extra dialog height while the
				// hint row keeps at least 18dlu.
				fm_contentPanel.setLayout(new FormLayout(
					"250dlu:grow",
					"[18dlu,default], 9dlu, fill:100dlu:grow"));

				//======== panel1 ========
				{
					fm_panel1.setName("panel1");
					fm_panel1.setLayout(new FormLayout(
						"120dlu:grow",
						"default"));

					//---- TitelLabel ----
					fm_TitelLabel.setText("<html><p style=\"font-size:0.95em;\">Der Person wurden bereits andere Personen zugeordnet. Bitte wählen Sie, ob und welche Zuordnungen für diese Akte übernommen werden sollen.</p></html>");
					fm_TitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
					fm_TitelLabel.setForeground(new Color(44, 88, 120));
					fm_TitelLabel.setName("TitelLabel");
					fm_panel1.add(fm_TitelLabel, cc.xy(1, 1));
				}
				fm_contentPanel.add(fm_panel1, cc.xy(1, 1));

				//======== ScrollPanel ========
				{
					// With horizontal scrolling turned off, the table's columns have to fit the
					// viewport width instead of extending past it.
					fm_ScrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_ScrollPanel.setBorder(new LineBorder(Color.lightGray));
					fm_ScrollPanel.setName("ScrollPanel");

					//---- BeteiligungTable ----
					fm_BeteiligungTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					// A small 100×100-pixel preferred viewport keeps the table from dictating the
					// dialog size, leaving the 100dlu grid row to set the real minimum height.
					fm_BeteiligungTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
					fm_BeteiligungTable.setBorder(null);
					fm_BeteiligungTable.setName("BeteiligungTable");
					fm_ScrollPanel.setViewportView(fm_BeteiligungTable);
				}
				fm_contentPanel.add(fm_ScrollPanel, cc.xy(1, 3));
			}
			fm_dialogPane.add(fm_contentPanel, BorderLayout.CENTER);

			//======== buttonBar ========
			{
				fm_buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
				fm_buttonBar.setName("buttonBar");
				fm_buttonBar.setLayout(new FormLayout(
					"[50dlu,pref], default:grow, 9dlu, default",
					"pref"));

				//---- cancelButton ----
				fm_cancelButton.setText("Nicht zuordnen");
				// The left button is labeled as declining the assignment, not as a plain cancel;
				// what it does is left to the subclass.
				fm_cancelButton.setName("cancelButton");
				fm_buttonBar.add(fm_cancelButton, cc.xy(1, 1));

				//---- okButton ----
				fm_okButton.setText("Übernehmen");
				fm_okButton.setName("okButton");
				fm_buttonBar.add(fm_okButton, cc.xy(4, 1));
			}
			fm_dialogPane.add(fm_buttonBar, BorderLayout.SOUTH);
		}
		add(fm_dialogPane, BorderLayout.CENTER);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
