/*
 * Builds a page that asks for a name for a copy. It shows a label above a text field, which sit in
 * a MigLayout content panel inside a BorderLayout dialog pane. The constructor creates every
 * component, so each protected field is non-null once a subclass constructor body runs.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ObjektKopierenPage extends SwingMyPage {
	protected JPanel fm_dialogPane;
	protected JPanel fm_contentPanel;
	protected JLabel fm_label;
	protected JInfoTextField fm_objektName;

	public Ui_ObjektKopierenPage() {
		initComponents();
	}

	private void initComponents() {
		fm_dialogPane = new JPanel();
		fm_contentPanel = new JPanel();
		fm_label = new JLabel();
		fm_objektName = new JInfoTextField();

		setName("this");
		setLayout(new BorderLayout());

		fm_dialogPane.setName("dialogPane");
		fm_dialogPane.setLayout(new BorderLayout());

		fm_contentPanel.setName("contentPanel");
		// MigLayout has one fill column and three row slots, of which only rows 0 and 1 are used;
		// hidemode 3 makes hidden components take no space.
		fm_contentPanel.setLayout(new MigLayout("fillx,insets dialog,hidemode 3", "[fill]", "[][][]"));

		fm_label.setText("Bitte geben Sie einen Namen f\u00fcr die Kopie der Vorlage ein:");
		fm_label.setName("label");
		fm_contentPanel.add(fm_label, "cell 0 0");

		fm_objektName.setDeleteButton(true);
		fm_objektName.setName("objektName");
		// Minimum, preferred and maximum width are all 500, so the field keeps one width, and the
		// fill column follows it.
		fm_contentPanel.add(fm_objektName, "cell 0 1,width 500apt:500apt:500apt");

		fm_dialogPane.add(fm_contentPanel, BorderLayout.CENTER);

		add(fm_dialogPane, BorderLayout.CENTER);
	}
}
