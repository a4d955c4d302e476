/*
 * Builds the fixed layout of a settings page for the Aktenzeichen and Ablagezeichen formats. The
 * page shows a bold heading and, for each of the two formats, a combo box with an icon button
 * beside it and an example label under it, with a separator below them all. The constructor runs
 * initComponents first, which creates every widget and places it in a JGoodies FormLayout grid,
 * and only then sets client properties on the two buttons. Nothing here adds combo items, example
 * texts or listeners; the package-private fields are left for other code in the package, such as a
 * concrete subclass, to fill and wire.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public abstract class Ui_KanzleiFormatPage extends SwingMyPage{
	JLabel fm_label2;
	JLabel fm_FormatLabel;
	/**
	 * Created empty and untyped; nothing in this class adds items, so the combo offers no choice
	 * until other code fills it.
	 */
	JComboBox fm_AktenzeichenAutoManuellCombo;
	JButton fm_AktenzeichenNeuButton;
	JLabel fm_FormatBeispielLabel;
	/**
	 * Despite the name this is a read-only JLabel, not a text field; it starts with no text and
	 * carries only a tooltip.
	 */
	JLabel fm_AktenzeichenBeispielEdit;
	JLabel fm_FormatLabel2;
	JComboBox fm_AbagezeichenAutoManuellCombo;
	JButton fm_ScriptDialogButton;
	JLabel fm_Beispiel1Label;
	JLabel fm_AblagezeichenBeispielEdit;
	JSeparator fm_separator1;

	public Ui_KanzleiFormatPage() {
		initComponents();
		// Swing ignores client property keys a look and feel does not read, so this changes the
		// look only where "JButton.buttonType" is supported. It must come after initComponents
		// because the button fields are null before that call.
		fm_ScriptDialogButton.putClientProperty("JButton.buttonType", "textured");
		fm_AktenzeichenNeuButton.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_label2 = new JLabel();
		fm_FormatLabel = new JLabel();
		fm_AktenzeichenAutoManuellCombo = new JComboBox();
		fm_AktenzeichenNeuButton = new JButton();
		fm_FormatBeispielLabel = new JLabel();
		fm_AktenzeichenBeispielEdit = new JLabel();
		fm_FormatLabel2 = new JLabel();
		fm_AbagezeichenAutoManuellCombo = new JComboBox();
		fm_ScriptDialogButton = new JButton();
		fm_Beispiel1Label = new JLabel();
		fm_AblagezeichenBeispielEdit = new JLabel();
		fm_separator1 = new JSeparator();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 0, 18, 0));
		setName("this");
		// Columns, counting from 1: columns 1 and 17 are fixed 6dlu margins, column 3 holds the
		// captions, columns 5 to 13 hold the combos and examples, and column 15 is a 32px slot for
		// the icon buttons. Spare width goes to columns 2, 3, 5, 11 and 16 by weights 1, 0.2, 0.3,
		// 0.3 and 1, so 280px extra becomes 100, 20, 30, 30 and 100px. Spare height is split 0.5 :
		// 1 : 1 between rows 1, 13 and 19, so 50px becomes 10, 20 and 20px.
		setLayout(new FormLayout(
			"6dlu, [3dlu,default]:grow, [90dlu,pref]:grow(0.19999999999999998), $lcgap, [30dlu,default]:grow(0.30000000000000004), 2*($lcgap, default), $lcgap, [30dlu,default]:grow(0.30000000000000004), $lcgap, 16dlu, $lcgap, left:32px, left:[3dlu,default]:grow, 6dlu",
			"fill:[3dlu,default]:grow(0.5), $lgap, fill:[12dlu,default], 6dlu, [12dlu,default], $lgap, fill:[12dlu,default], 12dlu, default, $lgap, fill:[12dlu,default], $lgap, 24dlu:grow, fill:[12dlu,default], 6dlu, default, 2*($lgap), fill:3dlu:grow"));

		//---- label2 ----
		fm_label2.setText("Formate f\u00fcr Aktenzeichen und Ablagezeichen");
		// OR-ing BOLD into the current style keeps any italic that is already set and leaves the
		// size unchanged.
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
		fm_label2.setName("label2");
		// Starts at column 3 and spans 11 columns, covering columns 3 to 13, so the heading never
		// reaches the button column 15.
		add(fm_label2, cc.xywh(3, 3, 11, 1));

		//---- fm_FormatLabel ----
		fm_FormatLabel.setText("Aktenzeichen Format:");
		// Passing a float to deriveFont sets the point size, so a 13pt default becomes 12pt; every
		// caption below gets the same one-point reduction.
		fm_FormatLabel.setFont(fm_FormatLabel.getFont().deriveFont(fm_FormatLabel.getFont().getSize() - 1f));
		fm_FormatLabel.setName("FormatLabel");
		add(fm_FormatLabel, cc.xy(3, 5));

		//---- fm_AktenzeichenAutoManuellCombo ----
		fm_AktenzeichenAutoManuellCombo.setToolTipText("<html><p>W\u00e4hlen Sie, ob Zenlatro das Aktenzeichen mit fortlaufenden Nummern<br />automatisch vergeben soll (die Sie allerdings individuell \u00e4ndern k\u00f6nnen)<br />oder ob Sie ein <span style=\"color:blue\">eigenes Aktenzeichen</span> - Format bevorzugen.</p><br /> \n<p>Zenlatro verwendet folgendes Format f\u00fcr die Aktenzeichen : 123-08</p><br />\n<p>Wenn Sie eigenes Aktenzeichen ausw\u00e4hlen, k\u00f6nnen Sie jede Art von<br />Aktenzeichen vergeben, wobei Sie selbst f\u00fcr den Inhalt verantwortlich sind.</p></html>");
		fm_AktenzeichenAutoManuellCombo.setName("AktenzeichenAutoManuellCombo");
		add(fm_AktenzeichenAutoManuellCombo, cc.xywh(5, 5, 9, 1));

		//---- fm_AktenzeichenNeuButton ----
		fm_AktenzeichenNeuButton.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png")));
		// The icon set above is loaded from the classpath; if /icons/neu16.png is missing,
		// getResource returns null and the ImageIcon constructor throws, so the page cannot be
		// built.
		fm_AktenzeichenNeuButton.setToolTipText("<html>Erstellt eine neue Vorlage f\u00fcr<br />ein Aktenzeichen (Profimodus).</html>");
		// Keeps this button out of the Tab order; the script button below gets no such call and
		// stays focusable.
		fm_AktenzeichenNeuButton.setFocusable(false);
		fm_AktenzeichenNeuButton.setName("AktenzeichenNeuButton");
		add(fm_AktenzeichenNeuButton, cc.xy(15, 5));

		//---- fm_FormatBeispielLabel ----
		fm_FormatBeispielLabel.setText("Beispiel:");
		fm_FormatBeispielLabel.setFont(fm_FormatBeispielLabel.getFont().deriveFont(fm_FormatBeispielLabel.getFont().getSize() - 1f));
		fm_FormatBeispielLabel.setName("FormatBeispielLabel");
		add(fm_FormatBeispielLabel, cc.xy(3, 7));

		//---- fm_AktenzeichenBeispielEdit ----
		fm_AktenzeichenBeispielEdit.setToolTipText("<html><p>Hier k\u00f6nnen Sie eingeben, wie Zenlatro Sie bei der<br />manuellen Vergabe von Aktenzeichen unterst\u00fctzen soll.<br />Sie k\u00f6nnen Scripts eingeben, die dann von Zenlatro<br />automatisch ausgef\u00fcllt werden.</p><br />\n<p>Der Script &lt;JJ&gt;/&lt;BEARBEITERZEICHEN&gt;-&lt;LFD&gt; wird zu 08/sto-123  f\u00fcr die Akte 123/08<br />und den Bearbeiter mit dem K\u00fcrzel sto.</p><br />\n<p>Klicken Sie auf den rechten Button, um die m\u00f6glichen<br />Scripte automatisch einzuf\u00fcgen.</p></html>");
		fm_AktenzeichenBeispielEdit.setName("AktenzeichenBeispielEdit");
		add(fm_AktenzeichenBeispielEdit, cc.xywh(5, 7, 9, 1));

		//---- fm_FormatLabel2 ----
		fm_FormatLabel2.setText("Ablagezeichen Format:");
		fm_FormatLabel2.setFont(fm_FormatLabel2.getFont().deriveFont(fm_FormatLabel2.getFont().getSize() - 1f));
		fm_FormatLabel2.setName("FormatLabel2");
		add(fm_FormatLabel2, cc.xy(3, 9));

		//---- fm_AbagezeichenAutoManuellCombo ----
		fm_AbagezeichenAutoManuellCombo.setToolTipText("<html><p>W\u00e4hlen Sie, ob Zenlatro das Aktenzeichen mit fortlaufenden Nummern<br />automatisch vergeben soll (die Sie allerdings individuell \u00e4ndern k\u00f6nnen)<br />oder ob Sie ein <span style=\"color:blue\">eigenes Aktenzeichen</span> - Format bevorzugen.</p><br /> \n<p>Zenlatro verwendet folgendes Format f\u00fcr die Aktenzeichen : 123-08</p><br />\n<p>Wenn Sie eigenes Aktenzeichen ausw\u00e4hlen, k\u00f6nnen Sie jede Art von<br />Aktenzeichen vergeben, wobei Sie selbst f\u00fcr den Inhalt verantwortlich sind.</p></html>");
		fm_AbagezeichenAutoManuellCombo.setName("AbagezeichenAutoManuellCombo");
		add(fm_AbagezeichenAutoManuellCombo, cc.xywh(5, 9, 9, 1));

		//---- fm_ScriptDialogButton ----
		fm_ScriptDialogButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
		fm_ScriptDialogButton.setToolTipText("<html>\u00d6ffnet einen Dialog zum<br> Bearbeiten des Ablagescripts</html>");
		fm_ScriptDialogButton.setName("ScriptDialogButton");
		// Column 15 of row 9, directly below the other icon button, so both buttons share the 32px
		// column.
		add(fm_ScriptDialogButton, cc.xy(15, 9));

		//---- fm_Beispiel1Label ----
		fm_Beispiel1Label.setText("Beispiel:");
		fm_Beispiel1Label.setFont(fm_Beispiel1Label.getFont().deriveFont(fm_Beispiel1Label.getFont().getSize() - 1f));
		fm_Beispiel1Label.setName("Beispiel1Label");
		add(fm_Beispiel1Label, cc.xy(3, 11));

		//---- fm_AblagezeichenBeispielEdit ----
		fm_AblagezeichenBeispielEdit.setToolTipText("<html><p>Hier k\u00f6nnen Sie eingeben, wie Zenlatro Sie bei der<br />manuellen Vergabe von Aktenzeichen unterst\u00fctzen soll.<br />Sie k\u00f6nnen Scripts eingeben, die dann von Zenlatro<br />automatisch ausgef\u00fcllt werden.</p><br />\n<p>Der Script &lt;JJ&gt;/&lt;BEARBEITERZEICHEN&gt;-&lt;LFD&gt; wird zu 08/sto-123  f\u00fcr die Akte 123/08<br />und den Bearbeiter mit dem K\u00fcrzel sto.</p><br />\n<p>Klicken Sie auf den rechten Button, um die m\u00f6glichen<br />Scripte automatisch einzuf\u00fcgen.</p></html>");
		fm_AblagezeichenBeispielEdit.setName("AblagezeichenBeispielEdit");
		add(fm_AblagezeichenBeispielEdit, cc.xywh(5, 11, 9, 1));

		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		// Spans columns 2 to 16, wider than any other widget, stopping only at the two 6dlu
		// margins. Its row 13 is one of the rows that takes extra height.
		add(fm_separator1, cc.xywh(2, 13, 15, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

}
