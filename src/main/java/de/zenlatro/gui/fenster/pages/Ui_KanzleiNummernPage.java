/*
 * Builds the fixed layout of a settings page that shows the last used Aktenzeichen, Ablagezeichen
 * and invoice number, each as a number/year pair of JUpDownTextField widgets. It also holds a
 * format combo box with an icon button and an example label. The constructor runs initComponents,
 * which creates every widget and places it in a MigLayout grid, and afterwards sets a client
 * property on the button, which is null before that call. No values, combo items or listeners are
 * set here; the package-private fields are left for other code in the package, such as a concrete
 * subclass, to fill and read.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_KanzleiNummernPage extends SwingMyPage{
	JLabel fm_label2;
	JLabel fm_label1;
	JUpDownTextField fm_AktenNummerSpin;
	JLabel fm_label7;
	JUpDownTextField fm_AktenJahrSpin;
	JLabel fm_label3;
	JUpDownTextField fm_AblageNummerSpin;
	JLabel fm_label8;
	JUpDownTextField fm_AblageJahrSpin;
	JLabel fm_FormatLabel;
	JComboBox fm_AutoManuellCombo;
	ZenlatroSVGButton fm_AktenzeichenNeuButton;
	JLabel fm_FormatBeispielLabel;
	JLabel fm_BeispielEdit;
	JLabel fm_label4;
	JLabel fm_label9;
	JUpDownTextField fm_RechnungNummerSpin;
	JLabel fm_label10;
	JUpDownTextField fm_RechnungJahrSpin;

	public Ui_KanzleiNummernPage() {
		initComponents();
		// Swing ignores client property keys a look and feel does not read, so this affects the
		// look only where "JButton.buttonType" is supported.
		fm_AktenzeichenNeuButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_label2 = new JLabel();
		fm_label1 = new JLabel();
		fm_AktenNummerSpin = new de.zenlatro.swing.components.JUpDownTextField();
		fm_label7 = new JLabel();
		fm_AktenJahrSpin = new JUpDownTextField();
		fm_label3 = new JLabel();
		fm_AblageNummerSpin = new de.zenlatro.swing.components.JUpDownTextField();
		fm_label8 = new JLabel();
		fm_AblageJahrSpin = new JUpDownTextField();
		fm_FormatLabel = new JLabel();
		fm_AutoManuellCombo = new JComboBox();
		fm_AktenzeichenNeuButton = new ZenlatroSVGButton();
		fm_FormatBeispielLabel = new JLabel();
		fm_BeispielEdit = new JLabel();
		fm_label4 = new JLabel();
		fm_label9 = new JLabel();
		fm_RechnungNummerSpin = new de.zenlatro.swing.components.JUpDownTextField();
		fm_label10 = new JLabel();
		fm_RechnungJahrSpin = new de.zenlatro.swing.components.JUpDownTextField();

		//======== this ========
		setBorder(null);
		setName("this");
		// "insets 0" removes the outer margin, and "hidemode 3" makes hidden components take no
		// space in the layout. Columns 0 to 4 hold the caption, the number, the "/", the year and
		// a 32apt button slot. Spare width goes to columns 0, 1 and 3 by weights 20, 30 and 30, so
		// 80px extra becomes 20, 30 and 30px; the "shrink 0" columns never drop below their
		// preferred width. Spare height goes to rows 0, 6 and 9 by weights 50, 20 and 100 (a plain
		// grow), so 170px becomes 50, 20 and 100px.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			"0[100apt,grow 20,fill]9apt[70apt,grow 30,shrink 0,fill]6apt[shrink 0,fill]6apt[100apt,grow 30,shrink 0,fill]6apt[32apt,shrink 0,left]0",
			"0[12apt:n,grow 50,fill]0[shrink 0,fill]3apt[shrink 0,fill]6apt[shrink 0,fill]24apt[shrink 0,center]6apt[shrink 0,fill]0[32apt,grow 20,fill]0[shrink 0,fill]3apt[shrink 0,center]0[12apt,grow,fill]0"));

		//---- fm_label2 ----
		fm_label2.setText("Aktuelles (zuletzt vergebenes) Aktenzeichen:");
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
		fm_label2.setName("label2");
		// "cell 0 1 4 1" means column 0, row 1, spanning four columns (0 to 3) and one row, so the
		// heading stays clear of button column 4.
		add(fm_label2, "cell 0 1 4 1");

		//---- fm_label1 ----
		fm_label1.setText("<html>Aktenzeichen <small><span style=\"color:#526272;\">(Nr. / Jahr)<span></small>:</html>");
		// Passing a float to deriveFont sets the point size, so each caption is one point smaller
		// than the default label font; for example, 13pt becomes 12pt.
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- fm_AktenNummerSpin ----
		fm_AktenNummerSpin.setToolTipText("<html>Geben Sie hier das aktuelle Aktenzeichen ein.<br />Wenn Sie noch keine Akte im aktuellen Jahr<br />angelegt haben, geben Sie bitte eine <span style=\"font-weight:bold;\">Null</span> ein.</html>");
		fm_AktenNummerSpin.setName("AktenNummerSpin");
		// The number sits in column 1 and its year in column 3 of the same row, with the "/" label
		// in column 2 between them; row 3 (Ablage) and row 8 (Rechnung) repeat this pattern.
		add(fm_AktenNummerSpin, "cell 1 2");

		//---- fm_label7 ----
		fm_label7.setText("/");
		// Column 2 never grows, so the centered slash stays between the number and year fields at
		// any width.
		fm_label7.setHorizontalAlignment(SwingConstants.CENTER);
		fm_label7.setName("label7");
		add(fm_label7, "cell 2 2");

		//---- fm_AktenJahrSpin ----
		fm_AktenJahrSpin.setToolTipText("<html>Geben Sie hier bitte das aktuelle Jahr<br />(f\u00fcr Ihre Aktenzeichen) ein.</html>");
		fm_AktenJahrSpin.setName("AktenJahrSpin");
		add(fm_AktenJahrSpin, "cell 3 2");

		//---- fm_label3 ----
		fm_label3.setText("<html>Ablagezeichen <small><span style=\"color:#526272;\">(Nr. / Jahr)<span></small>:</html>");
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 3");

		//---- fm_AblageNummerSpin ----
		fm_AblageNummerSpin.setToolTipText("<html>Geben Sie hier das aktuelle Ablagezeichen ein.<br />Wenn Sie in diesem Jahr noch keine Akte<br />abgelegt haben, geben Sie bitte eine <span style=\"font-weight:bold;\">Null</span> ein.</html>");
		fm_AblageNummerSpin.setName("AblageNummerSpin");
		add(fm_AblageNummerSpin, "cell 1 3");

		//---- fm_label8 ----
		fm_label8.setText("/");
		fm_label8.setHorizontalAlignment(SwingConstants.CENTER);
		fm_label8.setName("label8");
		add(fm_label8, "cell 2 3");

		//---- fm_AblageJahrSpin ----
		fm_AblageJahrSpin.setToolTipText("<html>Geben Sie hier bitte das aktuelle Jahr<br />(f\u00fcr Ihre Aktenablagenummern) ein.</html>");
		fm_AblageJahrSpin.setName("AblageJahrSpin");
		add(fm_AblageJahrSpin, "cell 3 3");

		//---- fm_FormatLabel ----
		fm_FormatLabel.setText("Aktenzeichen Format:");
		fm_FormatLabel.setFont(fm_FormatLabel.getFont().deriveFont(fm_FormatLabel.getFont().getSize() - 1f));
		fm_FormatLabel.setName("FormatLabel");
		add(fm_FormatLabel, "cell 0 4");

		//---- fm_AutoManuellCombo ----
		fm_AutoManuellCombo.setToolTipText("<html><p>W\u00e4hlen Sie, ob Zenlatro das Aktenzeichen mit fortlaufenden Nummern<br />automatisch vergeben soll (die Sie allerdings individuell \u00e4ndern k\u00f6nnen)<br />oder ob Sie ein <span style=\"color:blue\">eigenes Aktenzeichen</span> - Format bevorzugen.</p><br />\n<p>Zenlatro verwendet folgendes Format f\u00fcr die Aktenzeichen : 123-08</p><br />\n<p>Wenn Sie eigenes Aktenzeichen ausw\u00e4hlen, k\u00f6nnen Sie jede Art von<br />Aktenzeichen vergeben, wobei Sie selbst f\u00fcr den Inhalt verantwortlich sind.</p></html>");
		fm_AutoManuellCombo.setName("AutoManuellCombo");
		// "cell 1 4 3 1" spans columns 1 to 3, the full number, slash and year width, which leaves
		// column 4 of this row for the button.
		add(fm_AutoManuellCombo, "cell 1 4 3 1");

		//---- fm_AktenzeichenNeuButton ----
		fm_AktenzeichenNeuButton.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png")));
		fm_AktenzeichenNeuButton.setToolTipText("<html>Erstellt eine neue Vorlage f\u00fcr<br />ein Aktenzeichen (Profimodus).</html>");
		// Kept out of the Tab order, so keyboard focus moves between the input fields without
		// stopping on the button.
		fm_AktenzeichenNeuButton.setFocusable(false);
		fm_AktenzeichenNeuButton.setEnabledUri("tool/PlusRegular.svg");
		fm_AktenzeichenNeuButton.setHooverUri("tool/PlusHover.svg");
		fm_AktenzeichenNeuButton.setPressedUri("tool/PlusPressed.svg");
		fm_AktenzeichenNeuButton.setDisabledUri("tool/PlusDisabled.svg");
		fm_AktenzeichenNeuButton.setNoText(true);
		fm_AktenzeichenNeuButton.setSVGIconTextGap(0.0F);
		fm_AktenzeichenNeuButton.setWidthFactor(1.0F);
		fm_AktenzeichenNeuButton.setIconHeight(24);
		fm_AktenzeichenNeuButton.setIconWidth(24);
		// The 24 by 24 preferred size is smaller than the 32apt column, and that column is
		// left-aligned, so the button sits at the left of its slot.
		fm_AktenzeichenNeuButton.setPreferredSize(new Dimension(24, 24));
		fm_AktenzeichenNeuButton.setName("AktenzeichenNeuButton");
		add(fm_AktenzeichenNeuButton, "cell 4 4");

		//---- fm_FormatBeispielLabel ----
		fm_FormatBeispielLabel.setText("Beispiel:");
		fm_FormatBeispielLabel.setFont(fm_FormatBeispielLabel.getFont().deriveFont(fm_FormatBeispielLabel.getFont().getSize() - 1f));
		fm_FormatBeispielLabel.setName("FormatBeispielLabel");
		add(fm_FormatBeispielLabel, "cell 0 5");

		//---- fm_BeispielEdit ----
		fm_BeispielEdit.setToolTipText("<html><p>Hier k\u00f6nnen Sie eingeben, wie Zenlatro Sie bei der<br />manuellen Vergabe von Aktenzeichen unterst\u00fctzen soll.<br />Sie k\u00f6nnen Scripts eingeben, die dann von Zenlatro<br />automatisch ausgef\u00fcllt werden.</p><br />\n<p>Der Script &lt;JJ&gt;/&lt;BEARBEITERZEICHEN&gt;-&lt;LFD&gt; wird zu 08/sto-123  f\u00fcr die Akte 123/08<br />und den Bearbeiter mit dem K\u00fcrzel sto.</p><br />\n<p>Klicken Sie auf den rechten Button, um die m\u00f6glichen<br />Scripte automatisch einzuf\u00fcgen.</p></html>");
		fm_BeispielEdit.setFont(fm_BeispielEdit.getFont().deriveFont(fm_BeispielEdit.getFont().getSize() - 1f));
		fm_BeispielEdit.setName("BeispielEdit");
		add(fm_BeispielEdit, "cell 1 5 3 1");

		//---- fm_label4 ----
		fm_label4.setText("Aktuelle (zuletzt vergebene) Rechnungsnummer:");
		fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
		fm_label4.setName("label4");
		// Row 7 comes after row 6, the 32apt spacer that also takes part of the extra height, so
		// the invoice block stands apart from the Aktenzeichen block above it.
		add(fm_label4, "cell 0 7 4 1");

		//---- fm_label9 ----
		fm_label9.setText("<html>Rechnung Nr. <small><span style=\"color:#526272;\">(Nr. / Jahr)<span></small>:</html>");
		fm_label9.setFont(fm_label9.getFont().deriveFont(fm_label9.getFont().getSize() - 1f));
		fm_label9.setName("label9");
		add(fm_label9, "cell 0 8");

		//---- fm_RechnungNummerSpin ----
		fm_RechnungNummerSpin.setToolTipText("<html>Geben Sie hier die aktuelle Rechnungsnummer ein.<br />Wenn Sie im aktuellen Jahr noch keine Rechnung<br />geschrieben haben, geben Sie bitte eine <span style=\"font-weight:bold;\">Null</span> ein.</html>");
		fm_RechnungNummerSpin.setName("RechnungNummerSpin");
		add(fm_RechnungNummerSpin, "cell 1 8");

		//---- fm_label10 ----
		fm_label10.setText("/");
		fm_label10.setHorizontalAlignment(SwingConstants.CENTER);
		fm_label10.setName("label10");
		add(fm_label10, "cell 2 8");

		//---- fm_RechnungJahrSpin ----
		fm_RechnungJahrSpin.setToolTipText("<html>Geben Sie hier bitte das aktuelle Jahr<br />(f\u00fcr Ihre Rechnungsnummern) ein.</html>");
		fm_RechnungJahrSpin.setName("RechnungJahrSpin");
		// Row 8, like row 4, is laid out "center" rather than "fill", so these fields keep their
		// preferred height and are centered vertically in the row.
		add(fm_RechnungJahrSpin, "cell 3 8");
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

}
