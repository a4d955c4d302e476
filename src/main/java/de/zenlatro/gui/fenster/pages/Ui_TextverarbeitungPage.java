/*
 * Builds a settings panel with a bold caption and a combo box side by side, followed by a
 * multi-line HTML notice, all placed on a JGoodies FormLayout grid. The combo starts empty and no
 * listeners are attached here. The concrete subclass of this abstract page supplies the items and
 * reacts to the choice through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public abstract class Ui_TextverarbeitungPage extends SwingMyPage {
	JLabel fm_label2;
	JComboBox fm_TextverarbeitungCombo;
	JLabel fm_label1;

	public Ui_TextverarbeitungPage() {
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_label2 = new JLabel();
		fm_TextverarbeitungCombo = new JComboBox<>();
		fm_label1 = new JLabel();
		// One CellConstraints object serves every add call, because each xy or xywh call resets
		// its cell before it is passed on.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Eleven columns and seven rows. The first and last rows grow, which keeps the content
		// vertically centred. The fixed 12dlu row 4 separates the combo line in row 3 from the
		// notice in row 5.
		setLayout(new FormLayout(
				"[12dlu,default], $lcgap, [40dlu,default], $lcgap, [12px,pref], $lcgap, [110dlu,default]:grow, $lcgap, [12dlu,pref], $lcgap, [12dlu,default]",
				"fill:[12dlu,default]:grow, $lgap, fill:[12dlu,default], fill:12dlu, fill:[12dlu,default], $lgap, fill:[12dlu,default]:grow"));

		// ---- label2 ----
		fm_label2.setText("Aktuelle Textverarbeitung:");
		// ORing Font.BOLD into the existing style keeps an inherited italic instead of replacing
		// it.
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(3, 3));

		// ---- TextverarbeitungCombo ----
		fm_TextverarbeitungCombo.setToolTipText("<html>W\u00e4hlen Sie hier die von Ihnen<br />verwendete Textverarbeitung aus.</html>");
		fm_TextverarbeitungCombo.setName("TextverarbeitungCombo");
		add(fm_TextverarbeitungCombo, cc.xy(7, 3));

		// ---- label1 ----
		fm_label1
				.setText("<html><p><span style=\"color:red;font-weight:bold;\">Bitte beachten Sie:</span> Alle k\u00fcnftigen Dokumente werden mit der<br />ausgew\u00e4hlten Textverarbeitung erstellt. Stellen Sie daher sicher,<br /> dass die ausgew\u00e4hlte Textverarbeitung auf allen Arbeitspl\u00e4tzen<br />installiert und lizensiert ist.</p><br /><p>Sie k\u00f6nnen die Einstellung jederzeit ver\u00e4ndern. Wenn Sie sich nicht<br />sicher sind, installieren auf allen Arbeitspl\u00e4tzen das frei erh\u00e4ltliche<br /><span style=\"color:blue;font-weight:bold;\">LibreOffice</span> (siehe Installationsanleitung).</p></html>");
		fm_label1.setName("label1");
		// Spans columns 3 to 7, so the notice runs from under the caption to the right edge of the
		// growing combo column.
		add(fm_label1, cc.xywh(3, 5, 5, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
}
