/*
 * Lays out a page with two tabs and, below them, three check boxes. The "Hinzufügen" tab holds a
 * hint, a list and a strip of edit, plus and minus buttons. The "Vorhandene" tab holds a hint and
 * a second list. Contents, button actions and check box states are left to subclasses and
 * same-package code, which use the package-private fields. createUIComponents must run before the
 * rest of initComponents because it creates the list the add tab shows. removeTab can later drop
 * the tab pane and show the add tab's panel on its own.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_PoststueckTodoPage extends SwingMyPage {

	private static final long serialVersionUID = 1L;
	JTabbedPane fm_TodoTabPane;
	JPanel fm_TodoPanel;
	JPanel fm_panel1;
	JLabel fm_HinweisLabel;
	JScrollPane fm_scrollPane1;
	JList fm_dtoList;
	JPanel fm_panel3;
	ZenlatroSVGButton fm_DTOEditButton;
	ZenlatroSVGButton fm_DTOPlusButton;
	ZenlatroSVGButton fm_DTOMinusButton;
	JPanel fm_VorhandenPanel;
	JPanel fm_panel5;
	JLabel fm_label2;
	JScrollPane fm_scrollPane2;
	JList fm_VorhandeneList;
	JCheckBox fm_MailEmpfangCheck;
	JCheckBox fm_NextPoststueckCheck;
	JCheckBox fm_GelesenCheck;

	public Ui_PoststueckTodoPage() {
		initComponents();
	}

	/**
	 * Swaps the tab pane for the add panel in the same cell 0 0. Adding fm_TodoPanel here also
	 * takes it out of the tab pane, because a Swing component has only one parent. revalidate and
	 * repaint are needed because the hierarchy may change after the page is already shown. Without
	 * them, layout and painting would not update until some other event triggers them.
	 */
	protected void removeTab() {
		remove(fm_TodoTabPane);
		add(fm_TodoPanel, "cell 0 0");
		revalidate();
		repaint();
	}

	private void createUIComponents() {
		// Returning true makes the list always as wide as its scroll pane's viewport. No
		// horizontal scrolling occurs, and cells are laid out at the visible width. The second
		// list keeps the default behaviour.
		fm_dtoList = new JList() {

			@Override
			public boolean getScrollableTracksViewportWidth() {
				return true;
			}

		};
	}

	private void initComponents() {
		// This call must come first because it assigns fm_dtoList, which the block below uses but
		// never creates. Moving it later would make fm_dtoList.setName throw a
		// NullPointerException.
		createUIComponents();
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_TodoTabPane = new JTabbedPane();
		fm_TodoPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_HinweisLabel = new JLabel();
		fm_scrollPane1 = new JScrollPane();
		fm_panel3 = new JPanel();
		fm_DTOEditButton = new ZenlatroSVGButton();
		fm_DTOPlusButton = new ZenlatroSVGButton();
		fm_DTOMinusButton = new ZenlatroSVGButton();
		fm_VorhandenPanel = new JPanel();
		fm_panel5 = new JPanel();
		fm_label2 = new JLabel();
		fm_scrollPane2 = new JScrollPane();
		fm_VorhandeneList = new JList<>();
		fm_MailEmpfangCheck = new JCheckBox();
		fm_NextPoststueckCheck = new JCheckBox();
		fm_GelesenCheck = new JCheckBox();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setName("this");
		// The single column is 400apt wide, grows, and has 3apt side gaps. Row 0 is 200apt, holds
		// the tab pane and takes all spare height. Rows 1 to 3 hold the check boxes at their
		// preferred heights. hidemode 2 gives a hidden component zero size but keeps its gaps.
		setLayout(new MigLayout("insets 0,hidemode 2", "3apt[400apt,grow,fill]3apt",
				"0[200apt,grow,fill]6apt[]6apt[shrink 0]6apt[]6apt"));

		// ======== TodoTabPane ========
		{
			fm_TodoTabPane.setName("TodoTabPane");

			// ======== TodoPanel ========
			{
				fm_TodoPanel.setName("TodoPanel");
				fm_TodoPanel.setLayout(
						new MigLayout("hidemode 3", "0[grow,fill]3apt[fill]0", "6apt[]6apt[grow,fill]0"));

				// ======== panel1 ========
				{
					fm_panel1.setName("panel1");
					fm_panel1.setLayout(
							new FormLayout("100px:grow", "fill:pref:grow"));

					// ---- HinweisLabel ----
					fm_HinweisLabel.setText(
							"<html><span style = \"margin:0;color:gray;font-size:0.9em;\">" + "An dieser Stelle können Sie neue Termine, Fristen, Aufgaben und " + "Wiedervorlagen eintragen. Alle Einträge werden zu der ausgewählten Akte notiert und mit dem Posteingangsdokument verbunden.</span></html>");
					fm_HinweisLabel.setName("HinweisLabel");
					fm_panel1.add(fm_HinweisLabel, cc.xy(1, 1));
				}
				fm_TodoPanel.add(fm_panel1, "cell 0 0");

				// ======== scrollPane1 ========
				{
					fm_scrollPane1.setName("scrollPane1");

					// ---- dtoList ----
					fm_dtoList.setName("dtoList");
					fm_scrollPane1.setViewportView(fm_dtoList);
				}
				fm_TodoPanel.add(fm_scrollPane1, "cell 0 1");

				// ======== panel3 ========
				{
					fm_panel3.setName("panel3");
					fm_panel3.setLayout(
							new MigLayout("insets 0,hidemode 3", "0[shrink 0,right]0", "0[24apt,shrink 0]12apt[grow,fill]12apt[24apt,shrink 0]12apt[shrink 0]0"));

					// ---- DTOEditButton ----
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

					// ---- DTOPlusButton ----
					fm_DTOPlusButton.setText("text");
					fm_DTOPlusButton.setIconHeight(24);
					fm_DTOPlusButton.setIconWidth(24);
					fm_DTOPlusButton.setNoText(true);
					fm_DTOPlusButton.setSVGIconTextGap(0.0F);
					fm_DTOPlusButton.setWidthFactor(1.0F);
					fm_DTOPlusButton.setEnabledUri("tool/PlusRegular.svg");
					fm_DTOPlusButton.setHooverUri("tool/PlusHover.svg");
					fm_DTOPlusButton.setPressedUri("tool/PlusPressed.svg");
					fm_DTOPlusButton.setName("DTOPlusButton");
					fm_panel3.add(fm_DTOPlusButton, "cell 0 2");

					// ---- DTOMinusButton ----
					fm_DTOMinusButton.setText("text");
					fm_DTOMinusButton.setIconHeight(24);
					fm_DTOMinusButton.setIconWidth(24);
					fm_DTOMinusButton.setNoText(true);
					fm_DTOMinusButton.setSVGIconTextGap(0.0F);
					fm_DTOMinusButton.setWidthFactor(1.0F);
					fm_DTOMinusButton.setEnabledUri("tool/MinusRegular.svg");
					fm_DTOMinusButton.setDisabledUri("tool/MinusDisabled.svg");
					fm_DTOMinusButton.setPressedUri("tool/MinusPressed.svg");
					fm_DTOMinusButton.setHooverUri("tool/MinusHover.svg");
					fm_DTOMinusButton.setName("DTOMinusButton");
					fm_panel3.add(fm_DTOMinusButton, "cell 0 3");
				}
				// The strip shares row 1 with the list, so it gets the list's height and its
				// spacer row can grow.
				fm_TodoPanel.add(fm_panel3, "cell 1 1");
			}
			fm_TodoTabPane.addTab("Hinzufügen", fm_TodoPanel);

			// ======== VorhandenPanel ========
			{
				fm_VorhandenPanel.setName("VorhandenPanel");
				// This tab uses the same row pattern as the add tab but has no button column.
				fm_VorhandenPanel.setLayout(
						new MigLayout("hidemode 3", "0[grow,fill]0", "6apt[]6apt[grow,fill]0"));

				// ======== panel5 ========
				{
					fm_panel5.setName("panel5");
					
					fm_panel5.setLayout(
							new FormLayout("100px:grow", "fill:pref:grow"));

					// ---- label2 ----
					fm_label2.setText(
							"<html><span style = \"margin:0;color:gray;font-size:0.9em;\">" + "Darstellung der bereits vorhandenen Termin, Fristen, Wiedervorlagen, " + "Aufgaben und Vermerke. Mit einem Doppeklick werden weitere Details angezeigt " + "und eine Bearbeitung der Inhalte ist möglich.</span></html>");
					fm_label2.setName("label2");
					fm_panel5.add(fm_label2, cc.xy(1, 1));
				}
				fm_VorhandenPanel.add(fm_panel5, "cell 0 0");

				// ======== scrollPane2 ========
				{
					fm_scrollPane2.setName("scrollPane2");

					// ---- VorhandeneList ----
					fm_VorhandeneList.setName("VorhandeneList");
					fm_scrollPane2.setViewportView(fm_VorhandeneList);
				}
				fm_VorhandenPanel.add(fm_scrollPane2, "cell 0 1");
			}
			fm_TodoTabPane.addTab("Vorhandene", fm_VorhandenPanel);
		}
		// removeTab later removes this tab pane and puts the add panel into this same cell.
		add(fm_TodoTabPane, "cell 0 0");

		// ---- MailEmpfangCheck ----
		fm_MailEmpfangCheck.setText("Angeforderte Lesebest\u00e4tigung automatisch senden");
		fm_MailEmpfangCheck.setName("MailEmpfangCheck");
		add(fm_MailEmpfangCheck, "cell 0 1");

		// ---- NextPoststueckCheck ----
		fm_NextPoststueckCheck.setText("Weitere Postst\u00fccke importieren");
		fm_NextPoststueckCheck.setName("NextPoststueckCheck");
		add(fm_NextPoststueckCheck, "cell 0 2");

		// ---- GelesenCheck ----
		fm_GelesenCheck.setText("Posteingang als gelesen markieren");
		fm_GelesenCheck.setName("GelesenCheck");
		add(fm_GelesenCheck, "cell 0 3");

	}

}
