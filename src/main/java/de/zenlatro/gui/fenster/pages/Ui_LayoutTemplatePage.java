/*
 * Builds a template preview page. A picture label sits inside a vertically scrolling pane that
 * fills the page, and a small panel holds a caption and a template selection combo. The
 * constructor runs initComponents once. The class is abstract and only provides the components
 * through package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroPictureLabel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

public abstract class Ui_LayoutTemplatePage extends de.zenlatro.swing.widget.base.SwingMyPage {
	public Ui_LayoutTemplatePage() {
		initComponents();
	}

	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_PreviewLabel = new ZenlatroPictureLabel();
		fm_toolbarComponent = new JPanel();
		fm_label3 = new JLabel();
		fm_AuswahlCombo = new JComboBox();

		//======== this ========
		setBorder(new EmptyBorder(18, 18, 18, 18));
		setName("this");
		// One column at least 200 dialog units wide and one row at least 80dlu tall, both growing,
		// so the scroll pane fills all space inside the 18 pixel border.
		setLayout(new FormLayout(
			"200dlu:grow",
			"fill:[80dlu,default]:grow"));
		CellConstraints cc = new CellConstraints();

		//======== scrollPane1 ========
		{
			// Only vertical scrolling is offered, so a preview wider than the view is clipped at
			// the right rather than scrolled.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- PreviewLabel ----
			fm_PreviewLabel.setName("PreviewLabel");
			fm_scrollPane1.setViewportView(fm_PreviewLabel);
		}
		add(fm_scrollPane1, cc.xy(1, 1));

		//======== toolbarComponent ========
		{
			// Transparent, so the background of its containing component shows through.
			fm_toolbarComponent.setOpaque(false);
			fm_toolbarComponent.setName("toolbarComponent");
			// Two default-size columns separated by the label-component gap: the caption goes in
			// column 1 and the combo in column 3.
			fm_toolbarComponent.setLayout(new FormLayout(
				"default, $lcgap, default",
				"default"));

			//---- label3 ----
			fm_label3.setText("Vorlage f\u00fcr den neuen Briefkopf:");
			// One point smaller than the default label font, since deriveFont with a float sets
			// the size.
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
			fm_label3.setName("label3");
			// The page's CellConstraints is reused for this panel's own FormLayout; each xy call
			// resets column and row before the add.
			fm_toolbarComponent.add(fm_label3, cc.xy(1, 1));

			//---- AuswahlCombo ----
			fm_AuswahlCombo.setName("AuswahlCombo");
			fm_toolbarComponent.add(fm_AuswahlCombo, cc.xy(3, 1));
		}
	}

	JScrollPane fm_scrollPane1;
	ZenlatroPictureLabel fm_PreviewLabel;
	JPanel fm_toolbarComponent;
	JLabel fm_label3;
	JComboBox fm_AuswahlCombo;
}
