/*
 * Builds a reusable selection page: a hint line across the top, a list in a scroll pane, and a
 * side column of icon buttons with plus, minus, edit and up and down arrow images. The constructor
 * runs initComponents once, which creates the widgets in package-private fields and places them in
 * a two-column MigLayout grid. The list starts empty and no button gets a listener here, so code
 * in this package supplies the entries and the actions.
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

public abstract class Ui_GenericAuswahlPage extends SwingMyPage {
	JPanel fm_HinweisLabelPanel;
	JLabel fm_HinweisLabel;
	JScrollPane fm_scrollPane1;
	JList fm_ContentList;
	JPanel fm_SidePanel;
	ZenlatroSVGButton fm_PlusButton;
	ZenlatroSVGButton fm_MinusButton;
	ZenlatroSVGButton fm_EditButton;
	ZenlatroSVGButton fm_UpButton;
	ZenlatroSVGButton fm_DownButton;

	public Ui_GenericAuswahlPage() {
		initComponents();
	}

	private void initComponents() {
		fm_HinweisLabelPanel = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_ContentList = new JList<Object>();
		fm_SidePanel = new JPanel();
		fm_PlusButton = new ZenlatroSVGButton();
		fm_MinusButton = new ZenlatroSVGButton();
		fm_EditButton = new ZenlatroSVGButton();
		fm_UpButton = new ZenlatroSVGButton();
		fm_DownButton = new ZenlatroSVGButton();

		//======== this ========
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// The list column starts at 400apt and takes extra width, while the button column does not
		// shrink. Row 1, 200apt and growing, gets the spare height. hidemode 2 gives invisible
		// components zero size but keeps their gaps.
		setLayout(new MigLayout(
			"insets 0,hidemode 2",
			// columns
			"12apt[400apt,grow,fill]" +
			"6apt[shrink 0,fill]" +
			"12apt",
			// rows
			"12apt[shrink 0,fill]" +
			"6apt[200apt,grow,fill]" +
			"12apt"));

		//======== fm_HinweisLabelPanel ========
		{
			fm_HinweisLabelPanel.setName("HinweisLabelPanel");
			// Its single row grows and centers, so the hint label stays vertically centered
			// however tall the panel gets.
			fm_HinweisLabelPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0" +
				"[100apt,grow,shrink 0,fill]" +
				"0",
				// rows
				"0" +
				"[grow,shrink 0,center]" +
				"0"));

			//---- fm_HinweisLabel ----
			fm_HinweisLabel.setText("<html><span style = \"margin:0;color:gray;font-size:0.9em;\">%s</span></html>");
			// The text keeps a %s inside a gray, smaller span; until other code replaces the text,
			// the literal %s is what appears.
			fm_HinweisLabel.setName("HinweisLabel");
			fm_HinweisLabelPanel.add(fm_HinweisLabel, "cell 0 0");
		}
		// The hint spans both columns, above the list and the side buttons.
		add(fm_HinweisLabelPanel, "cell 0 0 2 1");

		//======== fm_scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_ContentList ----
			fm_ContentList.setName("ContentList");
			// The list has the default empty model, so its entries have to come from outside this
			// class.
			fm_scrollPane1.setViewportView(fm_ContentList);
		}
		add(fm_scrollPane1, "cell 0 1");

		//======== fm_SidePanel ========
		{
			fm_SidePanel.setName("SidePanel");
			// Plus, minus and edit take rows 0 to 2 with 12apt gaps between them. Row 3 is an
			// empty growing filler that pushes up and down to the bottom. Because of hidemode 2, a
			// hidden button still leaves its 12apt gaps in place.
			fm_SidePanel.setLayout(new MigLayout(
				"insets 0,hidemode 2",
				// columns
				"0" +
				"[shrink 0,fill]" +
				"0",
				// rows
				"12apt" +
				"[24apt,shrink 0]" +
				"12apt" +
				"[shrink 0]" +
				"12apt" +
				"[24apt,shrink 0]" +
				"12apt" +
				"[grow,fill]" +
				"0" +
				"[]" +
				"[]"));

			//---- fm_PlusButton ----
			fm_PlusButton.setText("text");
			// All five side buttons share the same 20 by 20 icon size, zero icon gap and width
			// factor 1, and differ only in their SVG paths and cell. Changing the size on only one
			// would make the column uneven.
			fm_PlusButton.setIconHeight(20);
			fm_PlusButton.setIconWidth(20);
			fm_PlusButton.setNoText(true);
			fm_PlusButton.setSVGIconTextGap(0.0F);
			fm_PlusButton.setWidthFactor(1.0F);
			fm_PlusButton.setEnabledUri("tool/PlusRegular.svg");
			fm_PlusButton.setHooverUri("tool/PlusHover.svg");
			fm_PlusButton.setPressedUri("tool/PlusPressed.svg");
			fm_PlusButton.setName("PlusButton");
			fm_SidePanel.add(fm_PlusButton, "cell 0 0");

			//---- fm_MinusButton ----
			fm_MinusButton.setText("text");
			fm_MinusButton.setIconHeight(20);
			fm_MinusButton.setIconWidth(20);
			fm_MinusButton.setNoText(true);
			fm_MinusButton.setSVGIconTextGap(0.0F);
			fm_MinusButton.setWidthFactor(1.0F);
			fm_MinusButton.setEnabledUri("tool/MinusRegular.svg");
			fm_MinusButton.setDisabledUri("tool/MinusDisabled.svg");
			fm_MinusButton.setPressedUri("tool/MinusPressed.svg");
			fm_MinusButton.setHooverUri("tool/MinusHover.svg");
			fm_MinusButton.setName("MinusButton");
			fm_SidePanel.add(fm_MinusButton, "cell 0 1");

			//---- fm_EditButton ----
			fm_EditButton.setText("text");
			fm_EditButton.setIconHeight(20);
			fm_EditButton.setIconWidth(20);
			fm_EditButton.setNoText(true);
			fm_EditButton.setSVGIconTextGap(0.0F);
			fm_EditButton.setWidthFactor(1.0F);
			fm_EditButton.setEnabledUri("tool/EditRegular.svg");
			fm_EditButton.setDisabledUri("tool/EditDisabled.svg");
			fm_EditButton.setPressedUri("tool/EditPressed.svg");
			fm_EditButton.setHooverUri("tool/EditHover.svg");
			fm_EditButton.setName("EditButton");
			fm_SidePanel.add(fm_EditButton, "cell 0 2");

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
			// Up and down go in rows 4 and 5, below the filler row 3, which holds no component, so
			// they stay at the bottom of the side column.
			fm_SidePanel.add(fm_UpButton, "cell 0 4");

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
			fm_SidePanel.add(fm_DownButton, "cell 0 5");
		}
		// The side column takes only row 1, so it starts level with the top of the list and its
		// filler row stretches with the list.
		add(fm_SidePanel, "cell 1 1");
	}
}
