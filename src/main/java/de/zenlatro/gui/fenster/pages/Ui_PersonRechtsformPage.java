/*
 * Builds the legal-form section of a person form: a combo box with a button beside it, and below
 * them a stack of cards showing birth-date input, register number and court, or nothing. No
 * listeners are wired. The card names passed to add are the keys that CardLayout.show takes to
 * switch cards. The card panels repeat the outer column widths so their labels and fields line up
 * under the combo row.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonRechtsformPage
	extends SwingMyPage
{
	JLabel fm_label2;
	JComboBox fm_RechtsformCombo;
	ZenlatroSVGButton fm_RechtsformNeuButton;
	StackPanel fm_RechtsformStack;
	JPanel fm_GeburtsdatumPage;
	JLabel fm_label4;
	JPopTextField fm_GeburtsdatumCombo;
	ZenlatroSVGButton fm_GeburtsdatumLoeschenButton;
	JPanel fm_RegisterPage;
	JLabel fm_label5;
	JTextField fm_HrbNummerEdit;
	JLabel fm_label6;
	JLabel fm_RegistergerichtLabel;
	ZenlatroSVGButton fm_RegistergerichtButton;
	JPanel fm_LeerPage;

	public Ui_PersonRechtsformPage()
	{
		initComponents();
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
		fm_label2 = new JLabel();
		fm_RechtsformCombo = new JComboBox<>();
		fm_RechtsformNeuButton = new ZenlatroSVGButton();
		fm_RechtsformStack = new StackPanel();
		fm_GeburtsdatumPage = new JPanel();
		fm_label4 = new JLabel();
		fm_GeburtsdatumCombo = new JPopTextField();
		fm_GeburtsdatumLoeschenButton = new ZenlatroSVGButton();
		fm_RegisterPage = new JPanel();
		fm_label5 = new JLabel();
		fm_HrbNummerEdit = new JTextField();
		fm_label6 = new JLabel();
		fm_RegistergerichtLabel = new JLabel();
		fm_RegistergerichtButton = new ZenlatroSVGButton();
		fm_LeerPage = new JPanel();

		//======== this ========
		setBorder(null);
		setBackground(new Color(0xeeeeee));
		setOpaque(false);
		setName("this");
		// Columns 1 to 3 (140apt label, field of at least 138apt, 22apt button) hold the content,
		// with growing spacers on both sides. Rows 0 and 3 grow alike, so spare height is split
		// above the combo row and below the card area, and a 24apt gap separates those two.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			"0[12apt:n,grow 30,fill]0[140apt,shrink 0,fill]6apt[138apt:n,grow 50,fill]3apt[22apt,shrink 0,center]0[12apt:n,grow 30,fill]0",
			"12apt[grow,fill]0[shrink 0,fill]24apt[shrink 0,center]0[grow,fill]12apt"));

		//---- fm_label2 ----
		fm_label2.setText("Rechtsform:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 1");

		//---- fm_RechtsformCombo ----
		fm_RechtsformCombo.setPreferredSize(new Dimension(100, 27));
		fm_RechtsformCombo.setName("RechtsformCombo");
		// The preferred size fixes the combo's height at 27 pixels; fill in column 2 still
		// stretches its width to the column.
		add(fm_RechtsformCombo, "cell 2 1");

		//---- fm_RechtsformNeuButton ----
		fm_RechtsformNeuButton.setZenlatroStyleOnly(false);
		fm_RechtsformNeuButton.setIconHeight(22);
		fm_RechtsformNeuButton.setIconWidth(22);
		fm_RechtsformNeuButton.setWidthFactor(1.0F);
		fm_RechtsformNeuButton.setSVGIconTextGap(0.0F);
		fm_RechtsformNeuButton.setNoText(true);
		fm_RechtsformNeuButton.setEnabledUri("tool/StarRegular.svg");
		fm_RechtsformNeuButton.setDisabledUri("tool/StarDisabled.svg");
		fm_RechtsformNeuButton.setPressedUri("tool/StarPressed.svg");
		fm_RechtsformNeuButton.setHooverUri("tool/StarHover.svg");
		fm_RechtsformNeuButton.setName("RechtsformNeuButton");
		add(fm_RechtsformNeuButton, "cell 3 1");

		//======== fm_RechtsformStack ========
		{
			fm_RechtsformStack.setOpaque(false);
			fm_RechtsformStack.setName("RechtsformStack");
			// CardLayout shows one card at a time, at first the first card added, so the
			// birth-date card is visible until another is shown. Its preferred size is the largest
			// of all cards, so the stack keeps the height of the two-row register card even while
			// the empty card is shown.
			fm_RechtsformStack.setLayout(new CardLayout());

			//======== fm_GeburtsdatumPage ========
			{
				fm_GeburtsdatumPage.setOpaque(false);
				fm_GeburtsdatumPage.setName("GeburtsdatumPage");
				// The column list repeats the outer 140apt, 6apt, 138apt, 3apt, 22apt sequence;
				// because the stack spans outer columns 1 to 3, the label, field and delete button
				// sit directly under the label, combo box and button of the row above.
				fm_GeburtsdatumPage.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					"0[140apt,shrink 0,fill]6apt[138apt:n,grow,fill]3apt[22apt,shrink 0,center]0",
					"[center]"));

				//---- fm_label4 ----
				fm_label4.setText("Geburtsdatum:");
				fm_label4.setName("label4");
				fm_GeburtsdatumPage.add(fm_label4, "cell 0 0");

				//---- fm_GeburtsdatumCombo ----
				fm_GeburtsdatumCombo.setEditable(true);
				fm_GeburtsdatumCombo.setName("GeburtsdatumCombo");
				fm_GeburtsdatumPage.add(fm_GeburtsdatumCombo, "cell 1 0");

				//---- fm_GeburtsdatumLoeschenButton ----
				fm_GeburtsdatumLoeschenButton.setZenlatroStyleOnly(false);
				fm_GeburtsdatumLoeschenButton.setImageInsets(new Insets(3, 3, 2, 1));
				fm_GeburtsdatumLoeschenButton.setIconHeight(22);
				fm_GeburtsdatumLoeschenButton.setIconWidth(22);
				fm_GeburtsdatumLoeschenButton.setWidthFactor(1.0F);
				fm_GeburtsdatumLoeschenButton.setSVGIconTextGap(0.0F);
				fm_GeburtsdatumLoeschenButton.setNoText(true);
				fm_GeburtsdatumLoeschenButton.setEnabledUri("tool/DeleteRegular.svg");
				fm_GeburtsdatumLoeschenButton.setHooverUri("tool/DeleteHover.svg");
				fm_GeburtsdatumLoeschenButton.setPressedUri("tool/DeletePressed.svg");
				fm_GeburtsdatumLoeschenButton.setDisabledUri("tool/DeleteDisabled.svg");
				fm_GeburtsdatumLoeschenButton.setName("GeburtsdatumLoeschenButton");
				fm_GeburtsdatumPage.add(fm_GeburtsdatumLoeschenButton, "cell 2 0");
			}
			// The string is the card name that CardLayout.show needs to bring this card forward;
			// the other cards follow the same pattern.
			fm_RechtsformStack.add(fm_GeburtsdatumPage, "GeburtsdatumPage");

			//======== fm_RegisterPage ========
			{
				fm_RegisterPage.setOpaque(false);
				fm_RegisterPage.setName("RegisterPage");
				// It uses the same columns as the birth-date card, with two rows: the register
				// number, then the court label with its button.
				fm_RegisterPage.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					"0[140apt,shrink 0,fill]6apt[138apt:n,grow,fill]3apt[22apt,shrink 0,center]0",
					"0[shrink 0,fill]3apt[shrink 0,fill]0"));

				//---- fm_label5 ----
				fm_label5.setText("Registernummer:");
				fm_label5.setName("label5");
				fm_RegisterPage.add(fm_label5, "cell 0 0");

				//---- fm_HrbNummerEdit ----
				fm_HrbNummerEdit.setToolTipText("<html>Die Registernummer f\u00fcr die<br />juristische Person.<br />Die Eingabe ist optional.</html>");
				fm_HrbNummerEdit.setName("HrbNummerEdit");
				// The register number is free text, and the tooltip marks it as optional.
				fm_RegisterPage.add(fm_HrbNummerEdit, "cell 1 0");

				//---- fm_label6 ----
				fm_label6.setText("Registergericht:");
				fm_label6.setName("label6");
				fm_RegisterPage.add(fm_label6, "cell 0 1");

				//---- fm_RegistergerichtLabel ----
				fm_RegistergerichtLabel.setText("<html>&nbsp;</html>");
				fm_RegistergerichtLabel.setName("RegistergerichtLabel");
				// The &nbsp; placeholder keeps this label one text line high while no court is
				// set. With empty text a JLabel has no text height, and the row would collapse.
				fm_RegisterPage.add(fm_RegistergerichtLabel, "cell 1 1");

				//---- fm_RegistergerichtButton ----
				fm_RegistergerichtButton.setText("text");
				// In the court row only this button sits beside the label, so the court appears as
				// label text rather than in an input field.
				fm_RegistergerichtButton.setNoText(true);
				fm_RegistergerichtButton.setSVGIconTextGap(0.0F);
				fm_RegistergerichtButton.setWidthFactor(1.0F);
				fm_RegistergerichtButton.setIconHeight(22);
				fm_RegistergerichtButton.setIconWidth(22);
				fm_RegistergerichtButton.setDisabledUri("tool/PfeilRDisabled.svg");
				fm_RegistergerichtButton.setEnabledUri("tool/PfeilR.svg");
				fm_RegistergerichtButton.setHooverUri("tool/PfeilRHover.svg");
				fm_RegistergerichtButton.setPressedUri("tool/PfeilRPressed.svg");
				fm_RegistergerichtButton.setName("RegistergerichtButton");
				fm_RegisterPage.add(fm_RegistergerichtButton, "cell 2 1");
			}
			fm_RechtsformStack.add(fm_RegisterPage, "RegisterPage");

			//======== fm_LeerPage ========
			{
				fm_LeerPage.setOpaque(false);
				fm_LeerPage.setName("LeerPage");
				// A one-cell FormLayout with no children, so showing this card leaves the area
				// blank while the stack keeps its height.
				fm_LeerPage.setLayout(new FormLayout(
					"default",
					"default"));
			}
			fm_RechtsformStack.add(fm_LeerPage, "LeerPage");
		}
		// Spanning columns 1 to 3 gives the stack the full width of the label, combo and button
		// columns, which the card layouts need in order to line up.
		add(fm_RechtsformStack, "cell 1 2 3 1");
	}// </editor-fold>//GEN-END:initComponents

}
