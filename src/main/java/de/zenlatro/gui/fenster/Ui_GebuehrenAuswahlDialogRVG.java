/*
 * Abstract frame page for choosing a fee from a tree. The centre holds a scrolling tree and the
 * bottom a cancel and accept strip. A tool strip (combo box and label) and an info button are
 * built here but handed to the parent frame rather than added to this panel. The constructor fixes
 * the order of calls: super with the default frame parameters, then initComponents to create every
 * field, then the hand-over through GetParent() and the icon setup. The hand-over and icon setup
 * would fail on null fields if they ran before initComponents.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.swing.components.JTooltipTree;
import de.zenlatro.swing.helper.ComponentHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_GebuehrenAuswahlDialogRVG extends SwingMyFramePage {
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTree fm_GebuehrenView;
	JPanel fm_ButtonPanel;
	JButton fm_cancelButton;
	JButton fm_okButton;
	JPanel fm_ToolPanel;
	JComboBox fm_GebuehrCombo;
	JLabel fm_GebuehrLabel;
	JButton fm_InfoButton;
	JButton fm_HilfeButton;

	public Ui_GebuehrenAuswahlDialogRVG() {
		super(SwingMyFramePage.FrameParam.DEFAULT());

		initComponents();

		// Same Aqua button-style hint as in the other dialogs. It has to come after initComponents
		// creates the button.
		fm_InfoButton.putClientProperty("JButton.buttonType", "textured");
		// initComponents never adds fm_ToolPanel or fm_InfoButton to this page's layout. These two
		// calls are the only places where they are placed.
		GetParent().AddCenterPanelComponent(fm_ToolPanel);
		GetParent().AddRightPanelComponent(fm_InfoButton);

		ComponentHelper.SetButtonTransparent(fm_InfoButton);
		// Rollover must be enabled for the hover icon set below to appear.
		fm_InfoButton.setRolloverEnabled(true);

		// One scaled size is used for all three states, so the icon keeps its size when hovered or
		// pressed.
		int icon_size = SwingSizeHelper.GetScaleInt(28);
		// These icons replace the null icon that initComponents set, because they are assigned
		// after it.
		fm_InfoButton.setIcon(new ZenlatroIcon("tool/InfoRegular.svg").SetPresentationSize(icon_size, icon_size));
		fm_InfoButton.setRolloverIcon(new ZenlatroIcon("tool/InfoHover.svg").SetPresentationSize(icon_size, icon_size));
		fm_InfoButton.setPressedIcon(new ZenlatroIcon("tool/InfoPressed.svg").SetPresentationSize(icon_size, icon_size));
	}


	private void createUIComponents() {
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		// Built as a JTooltipTree but held in a JTree field, so only JTree methods are reachable
		// without a cast.
		fm_GebuehrenView = new JTooltipTree();
		fm_ButtonPanel = new JPanel();
		fm_cancelButton = new JButton();
		fm_okButton = new JButton();
		fm_ToolPanel = new JPanel();
		fm_GebuehrCombo = new JComboBox<>();
		fm_GebuehrLabel = new JLabel();
		fm_InfoButton = new JButton();
		fm_HilfeButton = new JButton();

		//======== this ========
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// A single cell with 12apt side and top margins. The tree prefers 622apt width and
			// takes all extra space.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt" +
				"[622apt,grow,fill]" +
				"12apt",
				// rows
				"12apt" +
				"[grow,fill]" +
				"6apt"));

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_GebuehrenView ----
				fm_GebuehrenView.setVisibleRowCount(18);
				// Expanding a node scrolls the tree so that as many of the new child rows as
				// possible come into view.
				fm_GebuehrenView.setScrollsOnExpand(true);
				fm_GebuehrenView.setName("GebuehrenView");
				fm_scrollPane1.setViewportView(fm_GebuehrenView);
			}
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 0");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The growing middle column keeps cancel at the left and accept at the right. The
			// buttons are centred in a row with 6apt above and 12apt below.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"12apt" +
				"[shrink 0,fill]" +
				"0" +
				"[grow,fill]" +
				"0" +
				"[shrink 0,fill]" +
				"12apt",
				// rows
				"6apt" +
				"[shrink 0,center]" +
				"12apt"));

			//---- fm_cancelButton ----
			fm_cancelButton.setText("Abbruch");
			fm_cancelButton.setToolTipText("<html>Der Dialog wird geschlossen,<br />es wird keine Geb\u00fchr ausgew\u00e4hlt.</html>");
			fm_cancelButton.setName("cancelButton");
			fm_ButtonPanel.add(fm_cancelButton, "cell 0 0");

			//---- fm_okButton ----
			fm_okButton.setText("\u00dcbernehmen");
			fm_okButton.setToolTipText("<html>\u00dcbernimmt die ausgew\u00e4hlte Geb\u00fchr.</html>");
			fm_okButton.setName("okButton");
			fm_ButtonPanel.add(fm_okButton, "cell 2 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//======== fm_ToolPanel ========
		{
			fm_ToolPanel.setOpaque(false);
			fm_ToolPanel.setName("ToolPanel");
			// The combo box column prefers 184apt and never shrinks. After 12apt, the label column
			// starts at 184apt and takes any extra width.
			fm_ToolPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0" +
				"[184apt,shrink 0,fill]" +
				"12apt" +
				"[184apt,grow,fill]" +
				"0",
				// rows
				"0" +
				"[shrink 0,center]" +
				"0"));

			//---- fm_GebuehrCombo ----
			fm_GebuehrCombo.setToolTipText("<html>Sie k\u00f6nnen sowohl hier<br />als auch in dem unten<br />stehenden Fenster die<br />Geb\u00fchren ausw\u00e4hlen.</html>");
			fm_GebuehrCombo.setName("GebuehrCombo");
			fm_ToolPanel.add(fm_GebuehrCombo, "cell 0 0");

			//---- fm_GebuehrLabel ----
			fm_GebuehrLabel.setText("Gesch\u00e4ftsgeb\u00fchr 2100 VV RVG");
			fm_GebuehrLabel.setName("GebuehrLabel");
			fm_ToolPanel.add(fm_GebuehrLabel, "cell 1 0");

			//---- fm_InfoButton ----
			fm_InfoButton.setIcon(null);
			fm_InfoButton.setToolTipText("<html>Stellt den Wortlaut aus dem<br /> Verg\u00fctungsverzeichnis f\u00fcr<br />die ausgew\u00e4hlte Geb\u00fchr dar.</html>");
			fm_InfoButton.setIconTextGap(0);
			fm_InfoButton.setFocusable(false);
			fm_InfoButton.setName("InfoButton");

			//---- fm_HilfeButton ----
			fm_HilfeButton.setIcon(null);
			fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
			fm_HilfeButton.setText("?");
			fm_HilfeButton.setName("HilfeButton");
		}
	}
}
