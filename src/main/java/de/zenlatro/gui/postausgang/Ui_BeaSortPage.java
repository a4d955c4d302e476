/*
 * Builds an abstract Swing page for a sorting screen: a list on the left, and on the right a
 * stacked form with three radio rows, a name field, a card stack of detail panels and a three-tab
 * property area, with two check boxes across the bottom. The constructor runs initComponents once.
 * That method first creates the list through createUIComponents, then creates, configures and
 * nests every other component, filling inner panels before adding them to their parents. No
 * listeners, models or button groups are set here; every component is left in a public field.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BeaSortPage extends SwingMyPage {
	/**
	 * The fields are assigned only when this body runs, after the SwingMyPage constructor has
	 * finished, so anything that constructor reaches still sees every fm_ field as null.
	 */
	public Ui_BeaSortPage() {
		initComponents();
	}

	/**
	 * Creates fm_SortList as an anonymous JList whose getScrollableTracksViewportWidth always
	 * returns true. Inside fm_scrollPane1 the list is therefore stretched or squeezed to the
	 * viewport width and never gets a horizontal scroll bar, and cell content wider than the
	 * viewport is cut off.
	 */
	private void createUIComponents() {
        fm_SortList = new JList() {
			@Override
			public boolean getScrollableTracksViewportWidth() {
				return true;
			}
		};
	}

	private void initComponents() {
		// This must run before the block below, which calls setName on fm_SortList and puts it
		// into fm_scrollPane1; that list is created nowhere else, so skipping this call would end
		// in a NullPointerException.
		createUIComponents();

		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		fm_scrollPane1 = new JScrollPane();
		fm_panel1 = new JPanel();
		fm_DokTypSeparator = new ZenlatroSeparator();
		fm_DokRadio = new JRadioButton();
		fm_DokRadioLabel = new JLabel();
		fm_DokTypCombo = new JComboBox<>();
		fm_AnlagenRadio = new JRadioButton();
		fm_AnlageRadioLabel = new JLabel();
		fm_MetaRadio = new JRadioButton();
		fm_MetaRadioLabel = new JLabel();
		fm_MetaButton = new ZenlatroSVGButton();
		fm_zenlatroSeparator3 = new ZenlatroSeparator();
		fm_label1 = new JLabel();
		fm_panel2 = new JPanel();
		fm_BezeichnungEdit = new JInfoTextField();
		fm_DetailStack = new StackPanel();
		fm_DatumZuordnungPanel = new JPanel();
		fm_label2 = new JLabel();
		fm_DatumCombo = new JPopTextField();
		fm_label3 = new JLabel();
		fm_ZuordnungCombo = new JComboBox<>();
		fm_ZuordnungPlusButton = new ZenlatroSVGButton();
		fm_PfeilPanel = new JPanel();
		fm_UpButton = new ZenlatroSVGButton();
		fm_DownButton = new ZenlatroSVGButton();
		fm_LeerPanel = new JPanel();
		fm_PropertyPanel = new JPanel();
		fm_PropTabPanel = new JTabbedPane();
		fm_OrdnerPanel = new JPanel();
		fm_label15 = new JLabel();
		fm_UnterordnerCombo = new JComboBox<>();
		fm_UnterordnerButton = new ZenlatroSVGButton();
		fm_label6 = new JLabel();
		fm_MarkierungCombo = new JComboBox<>();
		fm_TodoPanel = new JPanel();
		fm_scrollPane2 = new JScrollPane();
		fm_TodoList = new JList<>();
		fm_panel3 = new JPanel();
		fm_DTOEditButton = new ZenlatroSVGButton();
		fm_DTOPlusButton = new ZenlatroSVGButton();
		fm_DTOMinusButton = new ZenlatroSVGButton();
		fm_VorhandenePanel = new JPanel();
		fm_scrollPane3 = new JScrollPane();
		fm_VorhandeneList = new JList<>();
		fm_MetadatenVerwerfenCheck = new JCheckBox();
		fm_WeiterNachrichtenCheck = new JCheckBox();
		// This one CellConstraints instance serves the only FormLayout placement,
		// fm_BezeichnungEdit in fm_panel2.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		// There are two columns with no outer inset, 250apt and 200apt wide, and both grow with
		// weights 100 (the MigLayout default) and 75, so 175apt of spare width goes 100apt left
		// and 75apt right. Row 0 grows for the main content; row 1 keeps its size for the check
		// boxes. hidemode 3 makes hidden components take no space and drop their gaps.
		setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"0[250apt,grow,fill]12apt[200apt,grow 75,fill]0",
			// rows
			"12apt[grow,fill]12apt[shrink 0,center]6apt"));

		//======== fm_scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			//---- fm_SortList ----
			fm_SortList.setName("SortList");
			fm_scrollPane1.setViewportView(fm_SortList);
		}
		add(fm_scrollPane1, "cell 0 0");

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			// The first column is fixed at 22apt for the radio buttons (min, pref and max all
			// 22apt, no shrink), the second is a 70apt label column and the third grows. The nine
			// rows are a separator, three radio rows, a second separator, the name row, two rows
			// shared by fm_DetailStack, and a last 100apt row that grows and takes all spare
			// height.
			fm_panel1.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"0[:22apt:22apt,shrink 0,fill]3apt[70apt,shrink 0,fill]6apt[grow,fill]0",
				// rows
				"0[20apt,shrink 0,center]6apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]12apt[12apt,shrink 0,center]6apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]12apt[100apt,grow,fill]0"));

			//---- fm_DokTypSeparator ----
			fm_DokTypSeparator.setText("Dokumenttyp:");
			fm_DokTypSeparator.setHorizontalAlignment(SwingConstants.LEFT);
			fm_DokTypSeparator.setName("DokTypSeparator");
			// cell 0 0 3 1 means column 0, row 0, spanning three columns and one row, so the
			// separator runs across the whole panel.
			fm_panel1.add(fm_DokTypSeparator, "cell 0 0 3 1");

			//---- fm_DokRadio ----
			fm_DokRadio.setName("DokRadio");
			fm_panel1.add(fm_DokRadio, "cell 0 1");

			//---- fm_DokRadioLabel ----
			fm_DokRadioLabel.setText("Dokument");
			fm_DokRadioLabel.setName("DokRadioLabel");
			fm_panel1.add(fm_DokRadioLabel, "cell 1 1");

			//---- fm_DokTypCombo ----
			fm_DokTypCombo.setName("DokTypCombo");
			fm_panel1.add(fm_DokTypCombo, "cell 2 1");

			//---- fm_AnlagenRadio ----
			fm_AnlagenRadio.setName("AnlagenRadio");
			fm_panel1.add(fm_AnlagenRadio, "cell 0 2");

			//---- fm_AnlageRadioLabel ----
			fm_AnlageRadioLabel.setText("Anlage");
			fm_AnlageRadioLabel.setName("AnlageRadioLabel");
			fm_panel1.add(fm_AnlageRadioLabel, "cell 1 2");

			//---- fm_MetaRadio ----
			fm_MetaRadio.setName("MetaRadio");
			fm_panel1.add(fm_MetaRadio, "cell 0 3");

			//---- fm_MetaRadioLabel ----
			fm_MetaRadioLabel.setText("Metadaten");
			fm_MetaRadioLabel.setName("MetaRadioLabel");
			fm_panel1.add(fm_MetaRadioLabel, "cell 1 3");

			//---- fm_MetaButton ----
			fm_MetaButton.setToolTipText("<html>F\u00fcgt der Akte eine neue<br>Beteiligung hinzu.</html>");
			fm_MetaButton.setNoText(true);
			fm_MetaButton.setWidthFactor(1.0F);
			fm_MetaButton.setIconHeight(26);
			fm_MetaButton.setIconWidth(26);
			fm_MetaButton.setEnabledUri("tool/SystemRegular.svg");
			fm_MetaButton.setHooverUri("tool/SystemHover.svg");
			fm_MetaButton.setPressedUri("tool/SystemPressed.svg");
			fm_MetaButton.setName("MetaButton");
			// alignx right with growx 0 keeps the button at its own size, flush with the right
			// edge of the growing column, instead of filling it like the other column-2 entries.
			fm_panel1.add(fm_MetaButton, "cell 2 3,alignx right,growx 0");

			//---- fm_zenlatroSeparator3 ----
			fm_zenlatroSeparator3.setText("Zuordnen:");
			fm_zenlatroSeparator3.setHorizontalAlignment(SwingConstants.LEFT);
			fm_zenlatroSeparator3.setName("advoluxSeparator3");
			// This separator sits in row 4, whose fixed 12apt height and 12apt gap above set the
			// assignment block apart from the radio rows.
			fm_panel1.add(fm_zenlatroSeparator3, "cell 0 4 3 1");

			//---- fm_label1 ----
			fm_label1.setText("Bezeichnung:");
			fm_label1.setName("label1");
			// The label spans columns 0 and 1, so its field starts in column 2, in line with
			// fm_DokTypCombo above.
			fm_panel1.add(fm_label1, "cell 0 5 2 1");

			//======== fm_panel2 ========
			{
				fm_panel2.setName("panel2");
				// The FormLayout column 80px:grow has a minimum of 80px and takes all extra width,
				// and the single row uses the field's preferred height; cc.xy(1, 1) addresses that
				// cell because FormLayout counts from 1.
				fm_panel2.setLayout(new FormLayout(
					"80px:grow",
					"pref"));

				//---- fm_BezeichnungEdit ----
				fm_BezeichnungEdit.setName("BezeichnungEdit");
				fm_panel2.add(fm_BezeichnungEdit, cc.xy(1, 1));
			}
			fm_panel1.add(fm_panel2, "cell 2 5");

			//======== fm_DetailStack ========
			{
				fm_DetailStack.setName("DetailStack");
				// CardLayout shows one child at a time, first the one added first (card1), and
				// sizes the stack to its largest card, so switching cards does not shift the
				// layout; CardLayout.show needs the exact names card1, card2 and card3 given
				// below.
				fm_DetailStack.setLayout(new CardLayout());

				//======== fm_DatumZuordnungPanel ========
				{
					fm_DatumZuordnungPanel.setName("DatumZuordnungPanel");
					// The columns hold a 115apt label, a 140apt field, a growing filler and a
					// fixed column for the plus button at the far right; the third row only grows,
					// which keeps both rows at the top.
					fm_DatumZuordnungPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[115apt,shrink 0,fill]6apt[140apt,shrink 0,fill]0[grow,fill]6apt[shrink 0,fill]0",
						// rows
						"0[shrink 0,fill]3apt[shrink 0,fill]0[grow]0"));

					//---- fm_label2 ----
					fm_label2.setText("Datum:");
					fm_label2.setName("label2");
					fm_DatumZuordnungPanel.add(fm_label2, "cell 0 0");

					//---- fm_DatumCombo ----
					fm_DatumCombo.setName("DatumCombo");
					fm_DatumZuordnungPanel.add(fm_DatumCombo, "cell 1 0");

					//---- fm_label3 ----
					fm_label3.setText("Zuordnung:");
					fm_label3.setName("label3");
					fm_DatumZuordnungPanel.add(fm_label3, "cell 0 1");

					//---- fm_ZuordnungCombo ----
					fm_ZuordnungCombo.setName("ZuordnungCombo");
					// cell 1 1 2 1 spans the field and filler columns, so this combo stretches up
					// to the plus button while fm_DatumCombo above stays 140apt wide.
					fm_DatumZuordnungPanel.add(fm_ZuordnungCombo, "cell 1 1 2 1");

					//---- fm_ZuordnungPlusButton ----
					fm_ZuordnungPlusButton.setToolTipText("<html>F\u00fcgt der Akte eine neue<br>Beteiligung hinzu.</html>");
					fm_ZuordnungPlusButton.setNoText(true);
					fm_ZuordnungPlusButton.setWidthFactor(1.0F);
					fm_ZuordnungPlusButton.setIconHeight(22);
					fm_ZuordnungPlusButton.setIconWidth(22);
					fm_ZuordnungPlusButton.setEnabledUri("tool/PlusRegular.svg");
					fm_ZuordnungPlusButton.setHooverUri("tool/PlusHover.svg");
					fm_ZuordnungPlusButton.setPressedUri("tool/PlusPressed.svg");
					fm_ZuordnungPlusButton.setName("ZuordnungPlusButton");
					fm_DatumZuordnungPanel.add(fm_ZuordnungPlusButton, "cell 3 1");
				}
				fm_DetailStack.add(fm_DatumZuordnungPanel, "card1");

				//======== fm_PfeilPanel ========
				{
					fm_PfeilPanel.setName("PfeilPanel");
					// The growing rows above and below the two 22apt button rows split the spare
					// height, which centres the up and down buttons vertically in the 20apt left
					// column.
					fm_PfeilPanel.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"0[20apt,shrink 0,fill]0[grow,fill]0",
						// rows
						"[grow]0[22apt,shrink 0]6apt[22apt,shrink 0]0apt[grow,fill]0"));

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
					fm_PfeilPanel.add(fm_UpButton, "cell 0 1");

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
					fm_PfeilPanel.add(fm_DownButton, "cell 0 2");
				}
				fm_DetailStack.add(fm_PfeilPanel, "card2");

				//======== fm_LeerPanel ========
				{
					fm_LeerPanel.setName("LeerPanel");
					fm_LeerPanel.setLayout(new MigLayout(
						"hidemode 3",
						// columns
						"[fill]",
						// rows
						"[]"));
				}
				// card3 is an empty panel; showing it blanks the area while the stack keeps the
				// size of its larger cards.
				fm_DetailStack.add(fm_LeerPanel, "card3");
			}
			// cell 0 6 3 2 spans all three columns across rows 6 and 7.
			fm_panel1.add(fm_DetailStack, "cell 0 6 3 2");

			//======== fm_PropertyPanel ========
			{
				fm_PropertyPanel.setName("PropertyPanel");
				// This CardLayout holds a single card, fm_PropTabPanel as card1, so that card is
				// always the one shown.
				fm_PropertyPanel.setLayout(new CardLayout());

				//======== fm_PropTabPanel ========
				{
					fm_PropTabPanel.setName("PropTabPanel");

					//======== fm_OrdnerPanel ========
					{
						fm_OrdnerPanel.setName("OrdnerPanel");
						// The columns hold 95apt labels, growing combos and fixed-size buttons;
						// the rows keep their size below a 12apt top gap.
						fm_OrdnerPanel.setLayout(new MigLayout(
							"hidemode 3",
							// columns
							"0[95apt,shrink 0,fill]6apt[grow,fill]6apt[shrink 0,fill]0",
							// rows
							"12apt[shrink 0,center]3apt[shrink 0,center]3apt"));

						//---- fm_label15 ----
						fm_label15.setText("Unterordner:");
						fm_label15.setName("label15");
						fm_OrdnerPanel.add(fm_label15, "cell 0 0");

						//---- fm_UnterordnerCombo ----
						fm_UnterordnerCombo.setToolTipText("<html><p style=\"margin:0;\">Die Nachricht wird in dem <br>angegeben Unterordner abgelegt.</p></html>");
						fm_UnterordnerCombo.setName("UnterordnerCombo");
						fm_OrdnerPanel.add(fm_UnterordnerCombo, "cell 1 0");

						//---- fm_UnterordnerButton ----
						fm_UnterordnerButton.setToolTipText("<html>F\u00fcgt der Akte einen neuen<br> Unterordner hinzu.</html>");
						fm_UnterordnerButton.setNoText(true);
						fm_UnterordnerButton.setWidthFactor(1.0F);
						fm_UnterordnerButton.setIconHeight(22);
						fm_UnterordnerButton.setIconWidth(22);
						fm_UnterordnerButton.setEnabledUri("tool/PlusRegular.svg");
						fm_UnterordnerButton.setHooverUri("tool/PlusHover.svg");
						fm_UnterordnerButton.setPressedUri("tool/PlusPressed.svg");
						fm_UnterordnerButton.setName("UnterordnerButton");
						fm_OrdnerPanel.add(fm_UnterordnerButton, "cell 2 0");

						//---- fm_label6 ----
						fm_label6.setText("Markierung:");
						fm_label6.setName("label6");
						fm_OrdnerPanel.add(fm_label6, "cell 0 1");

						//---- fm_MarkierungCombo ----
						fm_MarkierungCombo.setName("MarkierungCombo");
						fm_OrdnerPanel.add(fm_MarkierungCombo, "cell 1 1");
					}
					// Tabs take indices in the order they are added: 0 for this one, 1 for
					// fm_TodoPanel and 2 for fm_VorhandenePanel, and selecting a tab by index
					// depends on that order.
					fm_PropTabPanel.addTab("Einsortieren", fm_OrdnerPanel);

					//======== fm_TodoPanel ========
					{
						fm_TodoPanel.setName("TodoPanel");
						fm_TodoPanel.setLayout(new MigLayout(
							"hidemode 3",
							// columns
							"0[100apt,grow,shrink 0,fill]6apt[shrink 0,fill]0",
							// rows
							"12apt[grow,fill]0"));

						//======== fm_scrollPane2 ========
						{
							// With the horizontal bar switched off, entries wider than the
							// viewport are clipped rather than scrollable.
							fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane2.setName("scrollPane2");

							//---- fm_TodoList ----
							fm_TodoList.setName("TodoList");
							fm_scrollPane2.setViewportView(fm_TodoList);
						}
						fm_TodoPanel.add(fm_scrollPane2, "cell 0 0");

						//======== fm_panel3 ========
						{
							fm_panel3.setName("panel3");
							// The edit button sits in the top row, then a 24apt gap, then a
							// growing empty row that pushes the plus and minus buttons, 12apt
							// apart, down to the bottom of the list's height.
							fm_panel3.setLayout(new MigLayout(
								"insets 0,hidemode 3",
								// columns
								"0[shrink 0,fill]0",
								// rows
								"0[24apt,shrink 0]24apt[grow,fill]0[24apt,shrink 0]12apt[24apt,shrink 0]0"));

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
							fm_panel3.add(fm_DTOPlusButton, "cell 0 2");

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
							fm_panel3.add(fm_DTOMinusButton, "cell 0 3");
						}
						// The button column goes to the right of the list, which fills the growing
						// column with a 100apt minimum.
						fm_TodoPanel.add(fm_panel3, "cell 1 0");
					}
					fm_PropTabPanel.addTab("Hinzuf\u00fcgen", fm_TodoPanel);

					//======== fm_VorhandenePanel ========
					{
						fm_VorhandenePanel.setName("VorhandenePanel");
						fm_VorhandenePanel.setLayout(new MigLayout(
							"hidemode 3",
							// columns
							"0[grow,fill]0",
							// rows
							"12apt[grow,fill]0"));

						//======== fm_scrollPane3 ========
						{
							// Entries wider than the viewport are clipped here too, since the
							// horizontal bar never appears.
							fm_scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
							fm_scrollPane3.setName("scrollPane3");

							//---- fm_VorhandeneList ----
							fm_VorhandeneList.setName("VorhandeneList");
							fm_scrollPane3.setViewportView(fm_VorhandeneList);
						}
						fm_VorhandenePanel.add(fm_scrollPane3, "cell 0 0");
					}
					fm_PropTabPanel.addTab("Vorhandene", fm_VorhandenePanel);
				}
				fm_PropertyPanel.add(fm_PropTabPanel, "card1");
			}
			fm_panel1.add(fm_PropertyPanel, "cell 0 8 3 1");
		}
		// The whole right-hand form goes into the second outer column, next to the list.
		add(fm_panel1, "cell 1 0");

		//---- fm_MetadatenVerwerfenCheck ----
		fm_MetadatenVerwerfenCheck.setText("Metadaten verwerfen");
		fm_MetadatenVerwerfenCheck.setName("MetadatenVerwerfenCheck");
		// Both check boxes share outer row 1, each under its column's content, so they line up
		// with the list and the form.
		add(fm_MetadatenVerwerfenCheck, "cell 0 1");

		//---- fm_WeiterNachrichtenCheck ----
		fm_WeiterNachrichtenCheck.setText("weitere beA Nachrichten importieren");
		fm_WeiterNachrichtenCheck.setName("WeiterNachrichtenCheck");
		add(fm_WeiterNachrichtenCheck, "cell 1 1");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	public JScrollPane fm_scrollPane1;
	/**
	 * This field is assigned in createUIComponents, not in the construction block of
	 * initComponents.
	 */
	public JList fm_SortList;
	public JPanel fm_panel1;
	public ZenlatroSeparator fm_DokTypSeparator;
	public JRadioButton fm_DokRadio;
	public JLabel fm_DokRadioLabel;
	public JComboBox fm_DokTypCombo;
	public JRadioButton fm_AnlagenRadio;
	public JLabel fm_AnlageRadioLabel;
	public JRadioButton fm_MetaRadio;
	public JLabel fm_MetaRadioLabel;
	public ZenlatroSVGButton fm_MetaButton;
	public ZenlatroSeparator fm_zenlatroSeparator3;
	public JLabel fm_label1;
	public JPanel fm_panel2;
	public JInfoTextField fm_BezeichnungEdit;
	public StackPanel fm_DetailStack;
	public JPanel fm_DatumZuordnungPanel;
	public JLabel fm_label2;
	public JPopTextField fm_DatumCombo;
	public JLabel fm_label3;
	public JComboBox fm_ZuordnungCombo;
	public ZenlatroSVGButton fm_ZuordnungPlusButton;
	public JPanel fm_PfeilPanel;
	public ZenlatroSVGButton fm_UpButton;
	public ZenlatroSVGButton fm_DownButton;
	public JPanel fm_LeerPanel;
	public JPanel fm_PropertyPanel;
	public JTabbedPane fm_PropTabPanel;
	public JPanel fm_OrdnerPanel;
	public JLabel fm_label15;
	public JComboBox fm_UnterordnerCombo;
	public ZenlatroSVGButton fm_UnterordnerButton;
	public JLabel fm_label6;
	public JComboBox fm_MarkierungCombo;
	public JPanel fm_TodoPanel;
	public JScrollPane fm_scrollPane2;
	public JList fm_TodoList;
	public JPanel fm_panel3;
	public ZenlatroSVGButton fm_DTOEditButton;
	public ZenlatroSVGButton fm_DTOPlusButton;
	public ZenlatroSVGButton fm_DTOMinusButton;
	public JPanel fm_VorhandenePanel;
	public JScrollPane fm_scrollPane3;
	public JList fm_VorhandeneList;
	public JCheckBox fm_MetadatenVerwerfenCheck;
	public JCheckBox fm_WeiterNachrichtenCheck;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
