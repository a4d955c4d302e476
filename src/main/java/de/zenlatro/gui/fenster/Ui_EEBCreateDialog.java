/*
 * Lays out a form page for creating an eEB. The top row holds a choice combo. Below it is a card
 * stack that switches between a date entry and a text area for a rejection reason, followed by a
 * checkbox for placing the eEB in the outbox, a combo choosing whose outbox, and a Cancel/Apply
 * row. The constructor builds the components and then hands the stack panel to
 * ZenlatroCardLayout.SetLayout. The fields are package-private with no listeners here, so code in
 * the same package fills the combos, switches cards and reacts to the buttons.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.layoutmanager.ZenlatroCardLayout;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.CardLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_EEBCreateDialog extends SwingMyFramePage {
	public Ui_EEBCreateDialog() {
		initComponents();
		// Must follow initComponents: fm_StackPanel is null before it runs, and both cards are
		// already added when it is passed on here.
		ZenlatroCardLayout.SetLayout(fm_StackPanel);
		// "JButton.buttonType" is a client property read by the macOS Aqua look and feel to pick a
		// button style. Look-and-feels that do not read the property leave the button unchanged.
		fm_CancelButton.putClientProperty("JButton.buttonType", "segmentedTextured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_BeaEebLabel = new JLabel();
		fm_BeaEebCombo = new JComboBox<>();
		fm_StackPanel = new StackPanel();
		fm_DatumPanel = new JPanel();
		fm_label2 = new JLabel();
		fm_EingangDatum = new JPopTextField();
		fm_GrundPanel = new JPanel();
		fm_EebGrundLabel = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_EebGrundArea = new JTextArea();
		fm_PostaugangCheck = new JCheckBox();
		fm_label1 = new JLabel();
		fm_PostausgangLabel = new JLabel();
		fm_PostausgangCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_panel1 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();

		//======== this ========
		setBorder(null);
		setName("this");
		// There are three columns: a fixed 22apt one (the ! stops it from changing) for the
		// checkbox, a 110apt minimum-and-preferred one for captions, and a 230apt growing one for
		// inputs. Of the six rows, only row 1, the card stack, grows, so a resized dialog gives
		// its extra height to the date or reason card.
		setLayout(new MigLayout(
			"insets 0,hidemode 2,gap 0 0",
			// columns
			"12apt" +
			"[22apt!,shrink 0,fill]" +
			"6apt" +
			"[110apt:110apt,shrink 0,fill]" +
			"6apt" +
			"[230apt,grow,fill]" +
			"12apt",
			// rows
			"12apt" +
			"[shrink 0,fill]" +
			"6apt" +
			"[grow,fill]" +
			"6apt" +
			"[shrink 0,fill]" +
			"6apt" +
			"[shrink 0,fill]" +
			"6apt" +
			"[12apt,shrink 0,center]" +
			"6apt" +
			"[shrink 0,center]" +
			"12apt"));

		//---- fm_BeaEebLabel ----
		fm_BeaEebLabel.setText("<html><p style=\"margin:0;\"><i><span style=\"color:#b20005;font-weight:bold;\">eEB</span></i> erstellen:</p></html>");
		fm_BeaEebLabel.setName("BeaEebLabel");
		add(fm_BeaEebLabel, "cell 0 0 2 1");

		//---- fm_BeaEebCombo ----
		fm_BeaEebCombo.setName("BeaEebCombo");
		add(fm_BeaEebCombo, "cell 2 0");

		//======== fm_StackPanel ========
		{
			fm_StackPanel.setName("StackPanel");
			// The strings passed to add below are the card keys, "card2" for the date panel and
			// "card1" for the reason panel. Code that shows a card must use exactly these names.
			fm_StackPanel.setLayout(new CardLayout());

			//======== fm_DatumPanel ========
			{
				fm_DatumPanel.setName("DatumPanel");
				// The date caption and the field get fixed widths of 136 and 138apt. The third,
				// growing column stays empty, keeping the field at its width.
				fm_DatumPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[136apt,shrink 0,fill]" +
					"6apt[138apt,shrink 0,fill]" +
					"[grow,fill]",
					// rows
					"12apt[shrink 0,center]" +
					"6apt"));

				//---- fm_label2 ----
				fm_label2.setText("Zustelldatum:");
				fm_label2.setName("label2");
				fm_DatumPanel.add(fm_label2, "cell 0 0");

				//---- fm_EingangDatum ----
				fm_EingangDatum.setName("EingangDatum");
				fm_DatumPanel.add(fm_EingangDatum, "cell 1 0");
			}
			fm_StackPanel.add(fm_DatumPanel, "card2");

			//======== fm_GrundPanel ========
			{
				fm_GrundPanel.setName("GrundPanel");
				fm_GrundPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[100apt,grow,fill]0",
					// rows
					"0[12apt,shrink 0,center]" +
					"0[100apt,grow,fill]" +
					"0"));

				//---- fm_EebGrundLabel ----
				fm_EebGrundLabel.setText("<html><p style=\"margin:0; font-size:0.9em;color:#666666;\">Grund f\u00fcr die Ablehnung:</p></html>");
				fm_EebGrundLabel.setName("EebGrundLabel");
				fm_GrundPanel.add(fm_EebGrundLabel, "cell 0 0");

				//======== fm_scrollPane1 ========
				{
					// A horizontal scrollbar is never shown. With line wrap and word wrap on the
					// area, long reasons break at word boundaries to the viewport width, and only
					// vertical scrolling is needed.
					fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_scrollPane1.setName("scrollPane1");

					//---- fm_EebGrundArea ----
					fm_EebGrundArea.setLineWrap(true);
					fm_EebGrundArea.setWrapStyleWord(true);
					fm_EebGrundArea.setMargin(new Insets(3, 3, 3, 3));
					fm_EebGrundArea.setName("EebGrundArea");
					fm_scrollPane1.setViewportView(fm_EebGrundArea);
				}
				fm_GrundPanel.add(fm_scrollPane1, "cell 0 1");
			}
			fm_StackPanel.add(fm_GrundPanel, "card1");
		}
		// The stack spans all three columns of row 1, so either card gets the full form width.
		add(fm_StackPanel, "cell 0 1 3 1");

		//---- fm_PostaugangCheck ----
		fm_PostaugangCheck.setHorizontalTextPosition(SwingConstants.RIGHT);
		fm_PostaugangCheck.setName("PostaugangCheck");
		// The checkbox has no text of its own. Its caption is the separate HTML label fm_label1 in
		// columns 1 and 2, and nothing here links the two, so clicking the caption does not toggle
		// the box.
		add(fm_PostaugangCheck, "cell 0 2");

		//---- fm_label1 ----
		fm_label1.setText("<html><p style=\"margin:0;\"><i><span style=\"color:#b20005;font-weight:bold;\">eEB</span></i> zum Signieren in den Postausgang legen:</p></html>");
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 2 2 1");

		//---- fm_PostausgangLabel ----
		fm_PostausgangLabel.setText("Postausgang von: ");
		fm_PostausgangLabel.setName("PostausgangLabel");
		// The caption and combo start in column 1, indented under the checkbox caption, leaving
		// the 22apt checkbox column empty.
		add(fm_PostausgangLabel, "cell 1 3");

		//---- fm_PostausgangCombo ----
		fm_PostausgangCombo.setName("PostausgangCombo");
		add(fm_PostausgangCombo, "cell 2 3");

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 4 3 1");

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// The middle column grows, pushing Cancel to the left edge and Apply to the right,
			// with a 12apt trailing gap.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0[shrink 0,fill]" +
				"0[7apt,grow,fill]" +
				"0[shrink 0,fill]" +
				"12apt",
				// rows
				"[shrink 0,center]"));

			//---- fm_CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel1.add(fm_CancelButton, "cell 0 0");

			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			fm_panel1.add(fm_OkButton, "cell 2 0");
		}
		// The button row spans all three columns in the last row, below the 12apt separator row.
		add(fm_panel1, "cell 0 5 3 1");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JLabel fm_BeaEebLabel;
	JComboBox fm_BeaEebCombo;
	StackPanel fm_StackPanel;
	JPanel fm_DatumPanel;
	JLabel fm_label2;
	JPopTextField fm_EingangDatum;
	JPanel fm_GrundPanel;
	JLabel fm_EebGrundLabel;
	JScrollPane fm_scrollPane1;
	JTextArea fm_EebGrundArea;
	JCheckBox fm_PostaugangCheck;
	JLabel fm_label1;
	JLabel fm_PostausgangLabel;
	JComboBox fm_PostausgangCombo;
	JSeparator fm_separator1;
	JPanel fm_panel1;
	JButton fm_CancelButton;
	JButton fm_OkButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
