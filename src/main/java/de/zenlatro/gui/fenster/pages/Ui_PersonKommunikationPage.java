/*
 * Builds the Swing layout for an ordered list of a person's contact entries, with a column of
 * buttons beside it, and adds no listeners and no data. The constructor runs initComponents, so
 * every field is assigned before a subclass constructor body starts and can attach handlers or a
 * list model. The layout nests MigLayout grids: a hint panel across the top, the scrolled list
 * below it on the left, and a button panel on the right whose rows hold the edit button at the top
 * and the remaining four at the bottom.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PersonKommunikationPage
	extends SwingMyPage
{
	/**
	 * Fields are package-private and not final, so classes in this package reach the components
	 * directly; each is assigned only inside initComponents.
	 */
	JPanel fm_panel1;
	JLabel fm_label1;
	JScrollPane fm_scrollPane1;
	JList fm_dtoList;
	JPanel fm_panel3;
	ZenlatroSVGButton fm_DTOEditButton;
	ZenlatroSVGButton fm_UpButton;
	ZenlatroSVGButton fm_DownButton;
	ZenlatroSVGButton fm_DTOPlusButton;
	ZenlatroSVGButton fm_DTOMinusButton;

	public Ui_PersonKommunikationPage()
	{
		initComponents();
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_dtoList = new JList<>();
		fm_panel3 = new JPanel();
		fm_DTOEditButton = new ZenlatroSVGButton();
		fm_UpButton = new ZenlatroSVGButton();
		fm_DownButton = new ZenlatroSVGButton();
		fm_DTOPlusButton = new ZenlatroSVGButton();
		fm_DTOMinusButton = new ZenlatroSVGButton();

		//======== this ========
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// Only the list column grows, starting from 300apt; the button column keeps 24apt and,
		// with shrink 0, does not narrow below that. Only the list row grows, so all extra height
		// goes to the list. With hidemode 2 a hidden child keeps its cell but drops to zero size
		// and zero gaps.
		setLayout(new MigLayout(
			"insets 0,hidemode 2",
			"12apt[300apt,grow,fill]6apt[24apt,shrink 0,fill]12apt",
			"12apt[shrink 0,fill]6apt[200apt,grow,fill]12apt"));

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"0[100apt,grow,fill]0",
				"0[grow,shrink 0,fill]0"));

			//---- fm_label1 ----
			fm_label1.setText("<html><span style = \"margin:0;color:gray;font-size:0.9em;\">An dieser Stelle k\u00f6nnen Sie Telefonnummern, Telefaxnummern, E-Mails und Bankverbindungen zu der Person eintragen. Der jeweils oberste Eintrag wird dann Haupt-Telefon, Haupt-E.Mail usw. </span></html>");
			fm_label1.setName("label1");
			// The hint says the topmost entry becomes the main phone number, e-mail and so on, so
			// the order of the list items carries meaning.
			fm_panel1.add(fm_label1, "cell 0 0");
		}
		// Spanning two cells lets the hint run above both the list and the button column.
		add(fm_panel1, "cell 0 0 2 1");

		//======== fm_scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_dtoList ----
			fm_dtoList.setName("dtoList");
			// As the viewport view, the list gets scroll bars once its entries exceed the height
			// of its row.
			fm_scrollPane1.setViewportView(fm_dtoList);
		}
		add(fm_scrollPane1, "cell 0 1");

		//======== fm_panel3 ========
		{
			fm_panel3.setName("panel3");
			// Of the six rows only row 1, which holds no button, grows and takes all spare height,
			// so up, down, plus and minus sit at the bottom, with a 24apt gap between the move
			// pair and the add/remove pair. Example: if the panel is 100 units taller than the
			// buttons need, those 100 units land in row 1 and the edit button alone stays at the
			// top.
			fm_panel3.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				"0[shrink 0,fill]0",
				"0[24apt,shrink 0]12apt[grow,fill]12apt[]12apt[]24apt[24apt,shrink 0]12apt[shrink 0]0"));

			//---- fm_DTOEditButton ----
			fm_DTOEditButton.setText("text");
			fm_DTOEditButton.setIconHeight(24);
			fm_DTOEditButton.setIconWidth(24);
			fm_DTOEditButton.setNoText(true);
			fm_DTOEditButton.setSVGIconTextGap(0.0F);
			fm_DTOEditButton.setWidthFactor(1.0F);
			fm_DTOEditButton.setEnabledUri("tool/EditRegular.svg");
			fm_DTOEditButton.setDisabledUri("tool/EditDisabled.svg");
			fm_DTOEditButton.setPressedUri("tool/EditPressed.svg");
			fm_DTOEditButton.setHooverUri("tool/EditHover.svg");
			fm_DTOEditButton.setName("DTOEditButton");
			fm_panel3.add(fm_DTOEditButton, "cell 0 0");

			//---- fm_UpButton ----
			fm_UpButton.setText("text");
			fm_UpButton.setIconHeight(20);
			fm_UpButton.setIconWidth(20);
			fm_UpButton.setNoText(true);
			fm_UpButton.setSVGIconTextGap(0.0F);
			fm_UpButton.setWidthFactor(1.0F);
			fm_UpButton.setEnabledUri("tool/PfeilUpRegular.svg");
			fm_UpButton.setHooverUri("tool/PfeilUpHover.svg");
			fm_UpButton.setPressedUri("tool/PfeilUpPressed.svg");
			fm_UpButton.setDisabledUri("tool/PfeilUpDisabled.svg");
			fm_UpButton.setName("UpButton");
			fm_panel3.add(fm_UpButton, "cell 0 2");

			//---- fm_DownButton ----
			fm_DownButton.setText("text");
			fm_DownButton.setIconHeight(20);
			fm_DownButton.setIconWidth(20);
			fm_DownButton.setNoText(true);
			fm_DownButton.setSVGIconTextGap(0.0F);
			fm_DownButton.setWidthFactor(1.0F);
			fm_DownButton.setEnabledUri("tool/PfeilDownRegular.svg");
			fm_DownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
			fm_DownButton.setPressedUri("tool/PfeilDownPressed.svg");
			fm_DownButton.setHooverUri("tool/PfeilDownHover.svg");
			fm_DownButton.setName("DownButton");
			fm_panel3.add(fm_DownButton, "cell 0 3");

			//---- fm_DTOPlusButton ----
			fm_DTOPlusButton.setText("text");
			fm_DTOPlusButton.setIconHeight(22);
			fm_DTOPlusButton.setIconWidth(22);
			fm_DTOPlusButton.setNoText(true);
			fm_DTOPlusButton.setSVGIconTextGap(0.0F);
			fm_DTOPlusButton.setWidthFactor(1.0F);
			fm_DTOPlusButton.setEnabledUri("tool/PlusRegular.svg");
			fm_DTOPlusButton.setHooverUri("tool/PlusHover.svg");
			fm_DTOPlusButton.setPressedUri("tool/PlusPressed.svg");
			fm_DTOPlusButton.setName("DTOPlusButton");
			fm_panel3.add(fm_DTOPlusButton, "cell 0 4");

			//---- fm_DTOMinusButton ----
			fm_DTOMinusButton.setText("text");
			fm_DTOMinusButton.setIconHeight(22);
			fm_DTOMinusButton.setIconWidth(22);
			fm_DTOMinusButton.setNoText(true);
			fm_DTOMinusButton.setSVGIconTextGap(0.0F);
			fm_DTOMinusButton.setWidthFactor(1.0F);
			fm_DTOMinusButton.setEnabledUri("tool/MinusRegular.svg");
			fm_DTOMinusButton.setDisabledUri("tool/MinusDisabled.svg");
			fm_DTOMinusButton.setPressedUri("tool/MinusPressed.svg");
			fm_DTOMinusButton.setHooverUri("tool/MinusHover.svg");
			fm_DTOMinusButton.setName("DTOMinusButton");
			fm_panel3.add(fm_DTOMinusButton, "cell 0 5");
		}
		// Placed in the list row, the button panel is as tall as the list, so its growing row
		// follows the list's height.
		add(fm_panel3, "cell 1 1");
	}// </editor-fold>//GEN-END:initComponents
}
