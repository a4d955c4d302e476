/*
 * Builds an abstract Swing panel for moving Akten between an internal list and a checked-out list,
 * with filter inputs above both lists. The constructor first runs initComponents, which creates
 * every component, lays them out in a two-column MigLayout grid and assigns them to
 * package-private fields. It then styles the action buttons. The left column holds the filters,
 * the "Interne Akten" table and the Auschecken, Verschieben and Freischalten buttons. The right
 * column holds the export target, a hint text, the "Ausgecheckte Akten" table and the Einchecken,
 * Löschen and Schließen buttons. No table models, listeners or combo contents other than the
 * status list are set here, so a subclass or other same-package code must supply them through the
 * fields.
 */
package de.zenlatro.gui.importexport;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.StackPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_OrgaCheckInOutWindow extends JPanel
{

	/**
	 * initComponents must run first, because the client-property calls below dereference button
	 * fields that are null until it assigns them.
	 */
	public Ui_OrgaCheckInOutWindow() {
		initComponents();
		// Requests the "textured" button style through a client property; look-and-feels that do
		// not read this key ignore it. fm_HelpButton is styled the same way even though
		// initComponents adds it to no container.
		fm_AuscheckButton.putClientProperty("JButton.buttonType", "textured" );
		fm_EincheckButton.putClientProperty("JButton.buttonType", "textured" );
		fm_FreeButton.putClientProperty("JButton.buttonType", "textured" );
		fm_CloseButton.putClientProperty("JButton.buttonType", "textured" );
		fm_HelpButton.putClientProperty("JButton.buttonType", "textured" );
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured" );
		fm_UebertragButton.putClientProperty("JButton.buttonType", "textured" );
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_panel1 = new JPanel();
		fm_panel4 = new JPanel();
		fm_label3 = new JLabel();
		fm_BezeichungEdit = new JInfoTextField();
		fm_label4 = new JLabel();
		fm_AktenzeichzenEdit = new JInfoTextField();
		fm_label12 = new JLabel();
		fm_AktenkreisStack = new StackPanel();
		fm_MultiAktenkreisCombo = new JComboBox<>();
		fm_SingleAktenkreisLabel = new JLabel();
		fm_label7 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_label11 = new JLabel();
		fm_ReferatCombo = new JComboBox<>();
		fm_label5 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_panel5 = new JPanel();
		fm_label6 = new JLabel();
		fm_ExportCombo = new JComboBox<>();
		fm_panel6 = new JPanel();
		fm_hinweislabel = new JLabel();
		fm_separator1 = new ZenlatroSeparator();
		fm_separator2 = new ZenlatroSeparator();
		fm_EincheckScrollPane = new JScrollPane();
		fm_EincheckView = new JTable();
		fm_AuscheckScrollPane = new JScrollPane();
		fm_AuscheckView = new JTable();
		fm_panel2 = new JPanel();
		fm_AuscheckButton = new JButton();
		fm_UebertragButton = new JButton();
		fm_FreeButton = new JButton();
		fm_panel3 = new JPanel();
		fm_EincheckButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_CloseButton = new JButton();
		fm_HelpButton = new JButton();

		//======== this ========
		CellConstraints cc = new CellConstraints();
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// Lays out a grid of two equal columns that start at 368apt and grow, with 12apt
			// margins. Its four rows are: the filter or export block, a 12apt separator row, the
			// table row (200apt, takes the extra height) and the button row. hidemode 3 lets
			// invisible children take no space.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[368apt,grow,fill]12apt[368apt,grow,fill]12apt",
				// rows
				"12apt[shrink 0,fill]6apt[12apt,shrink 0,center]6apt[200apt,grow,fill]12apt[shrink 0,top]12apt"));

			//======== fm_panel4 ========
			{
				fm_panel4.setName("panel4");
				// Lays out four columns in label, field, label, field order, and both field
				// columns share extra width equally through grow 50. There are four rows with 3apt
				// spacing.
				fm_panel4.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[shrink 0,fill]6apt[130apt,grow 50,fill]6apt[shrink 0,fill]6apt[115apt,grow 50,fill]0",
					// rows
					"0[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]0"));

				//---- label3 ----
				fm_label3.setText("Bezeichnung:");
				fm_label3.setName("label3");
				fm_panel4.add(fm_label3, "cell 0 0");

				//---- fm_BezeichungEdit ----
				fm_BezeichungEdit.setDeleteButton(true);
				fm_BezeichungEdit.setName("BezeichungEdit");
				// "cell 1 0 3 1" spans columns 1 to 3, so the text field covers the field, label
				// and field columns of the row below.
				fm_panel4.add(fm_BezeichungEdit, "cell 1 0 3 1");

				//---- label4 ----
				fm_label4.setText("Aktenzeichen:");
				fm_label4.setName("label4");
				fm_panel4.add(fm_label4, "cell 0 1");

				//---- fm_AktenzeichzenEdit ----
				fm_AktenzeichzenEdit.setDeleteButton(true);
				fm_AktenzeichzenEdit.setName("AktenzeichzenEdit");
				fm_panel4.add(fm_AktenzeichzenEdit, "cell 1 1 3 1");

				//---- label12 ----
				fm_label12.setText("Aktenkreis:");
				fm_label12.setName("label12");
				fm_panel4.add(fm_label12, "cell 0 2");

				//======== fm_AktenkreisStack ========
				{
					fm_AktenkreisStack.setOpaque(false);
					fm_AktenkreisStack.setName("AktenkreisStack");
					// With CardLayout only one child is shown at a time. The first card added
					// ("card2", the combo) is visible until code switches cards by the names given
					// below, so renaming "card2" or "card3" breaks any call that shows a card by
					// name.
					fm_AktenkreisStack.setLayout(new CardLayout());

					//---- fm_MultiAktenkreisCombo ----
					fm_MultiAktenkreisCombo.setFont(fm_MultiAktenkreisCombo.getFont().deriveFont(fm_MultiAktenkreisCombo.getFont().getSize() - 1f));
					fm_MultiAktenkreisCombo.setName("MultiAktenkreisCombo");
					fm_AktenkreisStack.add(fm_MultiAktenkreisCombo, "card2");

					//---- fm_SingleAktenkreisLabel ----
					fm_SingleAktenkreisLabel.setText("Standardkreis");
					fm_SingleAktenkreisLabel.setForeground(Color.darkGray);
					fm_SingleAktenkreisLabel.setName("SingleAktenkreisLabel");
					fm_AktenkreisStack.add(fm_SingleAktenkreisLabel, "card3");
				}
				fm_panel4.add(fm_AktenkreisStack, "cell 1 2");

				//---- label7 ----
				fm_label7.setText("Status:");
				fm_label7.setName("label7");
				fm_panel4.add(fm_label7, "cell 2 2");

				//---- fm_StatusCombo ----
				fm_StatusCombo.setModel(new DefaultComboBoxModel<>(new String[] {
					"alle",
					"ausgecheckt",
					"intern"
				}));
				fm_StatusCombo.setName("StatusCombo");
				fm_panel4.add(fm_StatusCombo, "cell 3 2");

				//---- label11 ----
				fm_label11.setText("Referat:");
				fm_label11.setName("label11");
				fm_panel4.add(fm_label11, "cell 0 3");

				//---- fm_ReferatCombo ----
				fm_ReferatCombo.setName("ReferatCombo");
				fm_panel4.add(fm_ReferatCombo, "cell 1 3");

				//---- label5 ----
				fm_label5.setText("Bearbeiter:");
				fm_label5.setName("label5");
				fm_panel4.add(fm_label5, "cell 2 3");

				//---- fm_BearbeiterCombo ----
				fm_BearbeiterCombo.setName("BearbeiterCombo");
				fm_panel4.add(fm_BearbeiterCombo, "cell 3 3");
			}
			fm_panel1.add(fm_panel4, "cell 0 0");

			//======== fm_panel5 ========
			{
				fm_panel5.setName("panel5");
				// Puts the label and export combo in row 0. Row 1 holds the hint panel in the
				// second column, directly under the combo, and that row grows.
				fm_panel5.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[fill]6apt[grow,fill]0",
					// rows
					"0[shrink 0,center]3apt[grow,center]3apt"));

				//---- label6 ----
				fm_label6.setText("Exportziel:");
				fm_label6.setName("label6");
				fm_panel5.add(fm_label6, "cell 0 0");

				//---- fm_ExportCombo ----
				fm_ExportCombo.setName("ExportCombo");
				fm_panel5.add(fm_ExportCombo, "cell 1 0");

				//======== fm_panel6 ========
				{
					fm_panel6.setName("panel6");
					// Uses a JGoodies FormLayout with one column of at least 100dlu that grows.
					// Its row fills the height with a 40dlu minimum. The shared CellConstraints cc
					// is used only for this panel.
					fm_panel6.setLayout(new FormLayout(
						"100dlu:grow",
						"fill:[40dlu,default]:grow"));

					//---- hinweislabel ----
					fm_hinweislabel.setText("<html><p style=\"margin:0;font-size:0.95em;color:#404040;\">Die Akten werden gegen einen <span style=\"color:405090;font-weight:bold;\">anderen Standort</span> (Datenbank (im Serverbetrieb)  ausgecheckt. Das ausgewählte Exportziel ist folgender Netzadresse zugeordnet:</p><p style=\"font-size:0.95em;margin-top:6px;\">Netzadresse: <span style=\";color:#405090;font-weight:bold;\">203.0.113.123</span></p></html>");
					fm_hinweislabel.setName("hinweislabel");
					fm_panel6.add(fm_hinweislabel, cc.xy(1, 1));
				}
				fm_panel5.add(fm_panel6, "cell 1 1");
			}
			fm_panel1.add(fm_panel5, "cell 1 0");

			//---- separator1 ----
			fm_separator1.setText("Interne Akten:");
			fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
			fm_separator1.setName("separator1");
			// The separators share row 1 of the outer grid, so each one titles the table directly
			// below it in the same column.
			fm_panel1.add(fm_separator1, "cell 0 1");

			//---- separator2 ----
			fm_separator2.setText("Ausgecheckte Akten:");
			fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
			fm_separator2.setName("separator2");
			fm_panel1.add(fm_separator2, "cell 1 1");

			//======== fm_EincheckScrollPane ========
			{
				fm_EincheckScrollPane.setName("EincheckScrollPane");

				//---- fm_EincheckView ----
				fm_EincheckView.setName("EincheckView");
				// The tables get no model here, so they stay empty until a model is set on
				// fm_EincheckView and fm_AuscheckView.
				fm_EincheckScrollPane.setViewportView(fm_EincheckView);
			}
			fm_panel1.add(fm_EincheckScrollPane, "cell 0 2");

			//======== fm_AuscheckScrollPane ========
			{
				fm_AuscheckScrollPane.setName("AuscheckScrollPane");

				//---- fm_AuscheckView ----
				fm_AuscheckView.setName("AuscheckView");
				fm_AuscheckScrollPane.setViewportView(fm_AuscheckView);
			}
			fm_panel1.add(fm_AuscheckScrollPane, "cell 1 2");

			//======== fm_panel2 ========
			{
				fm_panel2.setName("panel2");
				// The two 130apt columns hold Auschecken and Verschieben, column 2 is an empty
				// spacer that takes extra width and column 3 holds Freischalten. Placing
				// Freischalten in cell 3 pushes it to the right edge. "21:n" gives the row a
				// 21-pixel minimum height.
				fm_panel2.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[130apt,shrink 0,fill]12apt[130apt,shrink 0,fill]0[grow,fill]0[130apt,shrink 0,fill]12apt",
					// rows
					"0[21:n,center]0"));

				//---- fm_AuscheckButton ----
				fm_AuscheckButton.setText("Auschecken");
				fm_AuscheckButton.setName("AuscheckButton");
				fm_panel2.add(fm_AuscheckButton, "cell 0 0");

				//---- fm_UebertragButton ----
				fm_UebertragButton.setText("Verschieben");
				fm_UebertragButton.setName("UebertragButton");
				fm_panel2.add(fm_UebertragButton, "cell 1 0");

				//---- fm_FreeButton ----
				fm_FreeButton.setText("Freischalten");
				fm_FreeButton.setName("FreeButton");
				fm_panel2.add(fm_FreeButton, "cell 3 0");
			}
			// This button row sits under the internal table, so the Auschecken actions line up
			// with the list they act on.
			fm_panel1.add(fm_panel2, "cell 0 3");

			//======== fm_panel3 ========
			{
				fm_panel3.setName("panel3");
				// Mirrors the left button row but starts with a 12apt gap, and the spacer column
				// never shrinks below 12apt. Schließen, in cell 3, is right-aligned.
				fm_panel3.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"12apt[130apt,shrink 0,fill]12apt[130apt,shrink 0,fill]0[12apt:12apt,grow,fill]0[130apt,shrink 0,fill]0",
					// rows
					"[center]"));

				//---- fm_EincheckButton ----
				fm_EincheckButton.setText("Einchecken");
				fm_EincheckButton.setName("EincheckButton");
				fm_panel3.add(fm_EincheckButton, "cell 0 0");

				//---- fm_LoeschenButton ----
				fm_LoeschenButton.setText("Löschen");
				fm_LoeschenButton.setName("LoeschenButton");
				fm_panel3.add(fm_LoeschenButton, "cell 1 0");

				//---- fm_CloseButton ----
				fm_CloseButton.setText("Schließen");
				fm_CloseButton.setName("CloseButton");
				fm_panel3.add(fm_CloseButton, "cell 3 0");
			}
			// Einchecken and Löschen sit under the checked-out table, whose entries they act on.
			fm_panel1.add(fm_panel3, "cell 1 3");
		}
		add(fm_panel1, BorderLayout.CENTER);

		//---- fm_HelpButton ----
		fm_HelpButton.setText("?");
		// Fixes the help button's preferred size at 26 by 26 pixels. Only layouts that honour
		// preferred size keep it square.
		fm_HelpButton.setPreferredSize(new Dimension(26, 26));
		fm_HelpButton.setName("HelpButton");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	JPanel fm_panel1;
	JPanel fm_panel4;
	JLabel fm_label3;
	JInfoTextField fm_BezeichungEdit;
	JLabel fm_label4;
	JInfoTextField fm_AktenzeichzenEdit;
	JLabel fm_label12;
	StackPanel fm_AktenkreisStack;
	/**
	 * This and the other combo fields are raw JComboBox types, although they are created with a
	 * diamond. Typed access to their items therefore needs casts.
	 */
	JComboBox fm_MultiAktenkreisCombo;
	JLabel fm_SingleAktenkreisLabel;
	JLabel fm_label7;
	JComboBox fm_StatusCombo;
	JLabel fm_label11;
	JComboBox fm_ReferatCombo;
	JLabel fm_label5;
	JComboBox fm_BearbeiterCombo;
	JPanel fm_panel5;
	JLabel fm_label6;
	JComboBox fm_ExportCombo;
	JPanel fm_panel6;
	JLabel fm_hinweislabel;
	ZenlatroSeparator fm_separator1;
	ZenlatroSeparator fm_separator2;
	JScrollPane fm_EincheckScrollPane;
	JTable fm_EincheckView;
	JScrollPane fm_AuscheckScrollPane;
	JTable fm_AuscheckView;
	JPanel fm_panel2;
	JButton fm_AuscheckButton;
	JButton fm_UebertragButton;
	JButton fm_FreeButton;
	JPanel fm_panel3;
	JButton fm_EincheckButton;
	JButton fm_LoeschenButton;
	JButton fm_CloseButton;
	JButton fm_HelpButton;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
