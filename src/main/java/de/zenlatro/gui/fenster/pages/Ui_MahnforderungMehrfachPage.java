/*
 * Builds a page whose HTML text says that each category of ancillary costs may carry only one
 * interest claim, so duplicate categories need a common interest start and rate. Below the text, a
 * grid lists six cost categories. Each grid row shows an amount, the category name, an icon-only
 * arrow button and an interest description, all set to fixed initial text. Two check boxes at the
 * bottom ask whether to copy the interest claims into the claims account and whether to keep a
 * copy of the old account. The abstract class only creates and lays out components, and subclasses
 * use its package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public abstract class Ui_MahnforderungMehrfachPage extends SwingMyPage {
	
	JPanel fm_panel1;
	JLabel fm_label4;
	JSeparator fm_separator1;
	JPanel fm_panel2;
	/**
	 * Each cost category uses four fields: Saldo for the amount, Typ for the name, Button for the
	 * arrow and Zins for the interest text, placed in grid columns 0 to 3 in that order.
	 */
	JLabel fm_SaldoAnwaltskosten;
	JLabel fm_AnwaltskostenTyp;
	ZenlatroSVGButton fm_ButtonAnwalt;
	JLabel fm_ZinsAnwaltskosten;
	JLabel fm_SaldoAuskunft;
	JLabel fm_AuskunftTyp;
	ZenlatroSVGButton fm_ButtonAuskunft;
	JLabel fm_ZinsAuskunft;
	JLabel fm_SaldoBankruecklast;
	JLabel fm_BankrücklastTyp;
	ZenlatroSVGButton fm_ButtonBankruecklast;
	JLabel fm_ZinsBankruecklast;
	JLabel fm_SaldoInkasso;
	JLabel fm_InkassoTyp;
	ZenlatroSVGButton fm_ButtonInkasso;
	JLabel fm_ZinsInkasso;
	JLabel fm_SaldoMahnkosten;
	JLabel fm_MahnkostenTyp;
	ZenlatroSVGButton fm_ButtonMahnkosten;
	JLabel fm_ZinsMahnkosten;
	JLabel fm_SaldoAuslagen;
	JLabel fm_AuslagenTyp;
	ZenlatroSVGButton fm_ButtonAuslagen;
	JLabel fm_ZinsAuslagen;
	JSeparator fm_separator2;
	JCheckBox fm_NebenkostenUebernehmenCheck;
	JCheckBox fm_FokoCopyCheck;

	public Ui_MahnforderungMehrfachPage() {
		// initComponents runs first, so all fields are set before a subclass constructor body
		// runs.
		initComponents();
		float size = SwingSizeHelper.PF_10;
	}

	private void initComponents() {
		fm_panel1 = new JPanel();
		fm_label4 = new JLabel();
		fm_separator1 = new JSeparator();
		fm_panel2 = new JPanel();
		fm_SaldoAnwaltskosten = new JLabel();
		fm_AnwaltskostenTyp = new JLabel();
		fm_ButtonAnwalt = new ZenlatroSVGButton();
		fm_ZinsAnwaltskosten = new JLabel();
		fm_SaldoAuskunft = new JLabel();
		fm_AuskunftTyp = new JLabel();
		fm_ButtonAuskunft = new ZenlatroSVGButton();
		fm_ZinsAuskunft = new JLabel();
		fm_SaldoBankruecklast = new JLabel();
		fm_BankrücklastTyp = new JLabel();
		fm_ButtonBankruecklast = new ZenlatroSVGButton();
		fm_ZinsBankruecklast = new JLabel();
		fm_SaldoInkasso = new JLabel();
		fm_InkassoTyp = new JLabel();
		fm_ButtonInkasso = new ZenlatroSVGButton();
		fm_ZinsInkasso = new JLabel();
		fm_SaldoMahnkosten = new JLabel();
		fm_MahnkostenTyp = new JLabel();
		fm_ButtonMahnkosten = new ZenlatroSVGButton();
		fm_ZinsMahnkosten = new JLabel();
		fm_SaldoAuslagen = new JLabel();
		fm_AuslagenTyp = new JLabel();
		fm_ButtonAuslagen = new ZenlatroSVGButton();
		fm_ZinsAuslagen = new JLabel();
		fm_separator2 = new JSeparator();
		fm_NebenkostenUebernehmenCheck = new JCheckBox();
		fm_FokoCopyCheck = new JCheckBox();
		// cc is needed only for the FormLayout of panel1, since the other containers take
		// MigLayout constraint strings.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(null);
		setName("this");
		// The layout has nine rows with zero gaps, except 6apt on each side of the grid and 3apt
		// between the check boxes. Rows 0, 1, 5 and 8 grow with weights 10, 25, 100 and 25, so
		// 160apt of spare height gives them 10, 25, 100 and 25apt. The empty row 5 takes most of
		// it and pushes the check boxes toward the bottom. Row 1 has a 110apt minimum, so the text
		// never gets less room.
		setLayout(new MigLayout("insets 0,hidemode 3",
				// columns
				"12apt[grow,fill]12apt",
				// rows
				"[6apt,grow 10,shrink 0]0[110apt:n,grow 25,shrink 0,top]0[12apt,shrink 0,center]6apt[shrink 0,center]6apt[12apt,shrink 0,center]0[grow,shrink 0]0[shrink 0]3apt[shrink 0]0[6apt,grow 25,shrink 0]0"));

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// The one column is 100 dialog units wide and may grow. The one row is aligned to the
			// top, so the wrapped HTML text starts at the upper edge.
			fm_panel1.setLayout(new FormLayout(
					// columns
					"100dlu:grow",
					// rows
					"top:default:grow"));

			//---- label4 ----
			fm_label4.setText("<html>\n<p style=\"margin-top:0;color:#666666;font-size:0.9em;\">Das <b>Formular f\u00FCr Mahnbescheide</b> (EDA-Datensatz) erlaubt nur <b>einen Zinsantrag</b> f\u00FCr jede Kategorie von Nebenkosten. In Ihrem Forderungskonto sind einige Nebenkostenarten mehrfach vorhanden.</p>\n<p style=\"color:#666666;margin-top:6px;font-size:0.9em\">Sie m\u00FCssen daher f\u00FCr diese Forderungen einen <b>einheitlichen Zinsbeginn</b> und einen <b>einheitlichen Zinssatz</b> festlegen. Wenn Sie m\u00F6chten, werden diese \u00C4nderungen in das aktuelle Forderungskonto \u00FCbernommen. Dar\u00FCber hinaus k\u00F6nnen Sie vom alten Forderungskonto eine Kopie anlegen.</p>\n</html>");
			fm_label4.setName("label4");
			// CellConstraints indices start at 1, so xy(1, 1) is the single cell.
			fm_panel1.add(fm_label4, cc.xy(1, 1));
		}
		// Row 1 is aligned top, so the text block stays flush with the top spacer when the row
		// grows.
		add(fm_panel1, "cell 0 1");

		//---- separator1 ----
		fm_separator1.setName("separator1");
		// Both separators sit in 12apt rows centred vertically, so each line is drawn in the
		// middle of its row.
		add(fm_separator1, "cell 0 2");

		//======== panel2 ========
		{
			fm_panel2.setName("panel2");
			// Columns hold right-aligned amounts, category names, the non-shrinking button column
			// after an 18apt gap, and the growing interest column. Each of the six rows has a
			// 24apt minimum and maximum with no gaps, so the grid is exactly 144apt tall (6 × 24).
			fm_panel2.setLayout(new MigLayout("insets 0,hidemode 3",
					// columns
					"12apt[fill]6apt[fill]18apt[shrink 0,left]6apt[grow,fill]12apt",
					// rows
					"0[24apt:n:24apt,center]0[24apt:n:24apt,center]0[24apt:n:24apt,center]0[24apt:n:24apt,center]0[24apt:n:24apt,center]0[24apt:n:24apt,center]0"));

			//---- SaldoAnwaltskosten ----
			fm_SaldoAnwaltskosten.setText("12,00 EUR");
			fm_SaldoAnwaltskosten.setName("SaldoAnwaltskosten");
			// alignx right with growx 0 keeps each amount at its own width, flush right, so
			// amounts of different length line up on their right edge.
			fm_panel2.add(fm_SaldoAnwaltskosten, "cell 0 0,alignx right,growx 0");

			//---- AnwaltskostenTyp ----
			fm_AnwaltskostenTyp.setText("Anwaltskosten");
			fm_AnwaltskostenTyp.setName("AnwaltskostenTyp");
			fm_panel2.add(fm_AnwaltskostenTyp, "cell 1 0");

			//---- ButtonAnwalt ----
			fm_ButtonAnwalt.setNoText(true);
			// The button shows only an icon. Separate SVG resources serve the normal, hover and
			// pressed states, drawn at 16 by 16 with no icon-text gap and a width factor of 1.
			// These settings repeat on the button of every row.
			fm_ButtonAnwalt.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ButtonAnwalt.setHooverUri("tool/PfeilRHover.svg");
			fm_ButtonAnwalt.setPressedUri("tool/PfeilRPressed.svg");
			fm_ButtonAnwalt.setSVGIconTextGap(0.0F);
			fm_ButtonAnwalt.setWidthFactor(1.0F);
			fm_ButtonAnwalt.setIconHeight(16);
			fm_ButtonAnwalt.setIconWidth(16);
			// This row starts with its button disabled while its three labels stay enabled.
			fm_ButtonAnwalt.setEnabled(false);
			fm_ButtonAnwalt.setName("ButtonAnwalt");
			fm_panel2.add(fm_ButtonAnwalt, "cell 2 0");

			//---- ZinsAnwaltskosten ----
			fm_ZinsAnwaltskosten.setText("5 % \u00FCber Basis ab 10.02.25");
			fm_ZinsAnwaltskosten.setName("ZinsAnwaltskosten");
			fm_panel2.add(fm_ZinsAnwaltskosten, "cell 3 0");

			//---- SaldoAuskunft ----
			fm_SaldoAuskunft.setText("0,00 EUR");
			// The Auskunft row starts with its amount, name and interest text disabled, and "- -
			// -" as the interest text, while its button is enabled.
			fm_SaldoAuskunft.setEnabled(false);
			fm_SaldoAuskunft.setName("SaldoAuskunft");
			fm_panel2.add(fm_SaldoAuskunft, "cell 0 1,alignx right,growx 0");

			//---- AuskunftTyp ----
			fm_AuskunftTyp.setText("Ausk\u00FCnfte");
			fm_AuskunftTyp.setEnabled(false);
			fm_AuskunftTyp.setName("AuskunftTyp");
			fm_panel2.add(fm_AuskunftTyp, "cell 1 1");

			//---- ButtonAuskunft ----
			fm_ButtonAuskunft.setNoText(true);
			fm_ButtonAuskunft.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ButtonAuskunft.setHooverUri("tool/PfeilRHover.svg");
			fm_ButtonAuskunft.setPressedUri("tool/PfeilRPressed.svg");
			fm_ButtonAuskunft.setSVGIconTextGap(0.0F);
			fm_ButtonAuskunft.setWidthFactor(1.0F);
			fm_ButtonAuskunft.setIconHeight(16);
			fm_ButtonAuskunft.setIconWidth(16);
			fm_ButtonAuskunft.setName("ButtonAuskunft");
			fm_panel2.add(fm_ButtonAuskunft, "cell 2 1");

			//---- ZinsAuskunft ----
			fm_ZinsAuskunft.setEnabled(false);
			fm_ZinsAuskunft.setText("- - -");
			fm_ZinsAuskunft.setName("ZinsAuskunft");
			fm_panel2.add(fm_ZinsAuskunft, "cell 3 1");

			//---- SaldoBankruecklast ----
			fm_SaldoBankruecklast.setText("123,00 EUR");
			fm_SaldoBankruecklast.setName("SaldoBankruecklast");
			fm_panel2.add(fm_SaldoBankruecklast, "cell 0 2,alignx right,growx 0");

			//---- Bankr\u00FCcklastTyp ----
			fm_BankrücklastTyp.setText("Bankr\u00FCcklast");
			// This component name contains an umlaut, unlike ButtonBankruecklast in the same row,
			// so a lookup by name needs this exact spelling.
			fm_BankrücklastTyp.setName("Bankr\u00FCcklastTyp");
			fm_panel2.add(fm_BankrücklastTyp, "cell 1 2");

			//---- ButtonBankruecklast ----
			fm_ButtonBankruecklast.setNoText(true);
			fm_ButtonBankruecklast.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ButtonBankruecklast.setHooverUri("tool/PfeilRHover.svg");
			fm_ButtonBankruecklast.setPressedUri("tool/PfeilRPressed.svg");
			fm_ButtonBankruecklast.setSVGIconTextGap(0.0F);
			fm_ButtonBankruecklast.setWidthFactor(1.0F);
			fm_ButtonBankruecklast.setIconHeight(16);
			fm_ButtonBankruecklast.setIconWidth(16);
			fm_ButtonBankruecklast.setName("ButtonBankruecklast");
			fm_panel2.add(fm_ButtonBankruecklast, "cell 2 2");

			//---- ZinsBankruecklast ----
			fm_ZinsBankruecklast.setText("5% \u00FCber Basis ab 10.02.25");
			fm_ZinsBankruecklast.setName("ZinsBankruecklast");
			fm_panel2.add(fm_ZinsBankruecklast, "cell 3 2");

			//---- SaldoInkasso ----
			fm_SaldoInkasso.setText("0,00 EUR");
			// The Inkasso row starts fully disabled: amount, name, button and interest text.
			fm_SaldoInkasso.setEnabled(false);
			fm_SaldoInkasso.setName("SaldoInkasso");
			fm_panel2.add(fm_SaldoInkasso, "cell 0 3,alignx right,growx 0");

			//---- InkassoTyp ----
			fm_InkassoTyp.setText("Inkasso");
			fm_InkassoTyp.setEnabled(false);
			fm_InkassoTyp.setName("InkassoTyp");
			fm_panel2.add(fm_InkassoTyp, "cell 1 3");

			//---- ButtonInkasso ----
			fm_ButtonInkasso.setNoText(true);
			fm_ButtonInkasso.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ButtonInkasso.setHooverUri("tool/PfeilRHover.svg");
			fm_ButtonInkasso.setPressedUri("tool/PfeilRPressed.svg");
			fm_ButtonInkasso.setSVGIconTextGap(0.0F);
			fm_ButtonInkasso.setWidthFactor(1.0F);
			fm_ButtonInkasso.setIconHeight(16);
			fm_ButtonInkasso.setIconWidth(16);
			fm_ButtonInkasso.setEnabled(false);
			fm_ButtonInkasso.setName("ButtonInkasso");
			fm_panel2.add(fm_ButtonInkasso, "cell 2 3");

			//---- ZinsInkasso ----
			fm_ZinsInkasso.setEnabled(false);
			fm_ZinsInkasso.setText("- - -");
			fm_ZinsInkasso.setName("ZinsInkasso");
			fm_panel2.add(fm_ZinsInkasso, "cell 3 3");

			//---- SaldoMahnkosten ----
			fm_SaldoMahnkosten.setText("13,00 EUR");
			fm_SaldoMahnkosten.setName("SaldoMahnkosten");
			fm_panel2.add(fm_SaldoMahnkosten, "cell 0 4,alignx right,growx 0");

			//---- MahnkostenTyp ----
			fm_MahnkostenTyp.setText("Mahnkosten");
			fm_MahnkostenTyp.setName("MahnkostenTyp");
			fm_panel2.add(fm_MahnkostenTyp, "cell 1 4");

			//---- ButtonMahnkosten ----
			fm_ButtonMahnkosten.setNoText(true);
			fm_ButtonMahnkosten.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ButtonMahnkosten.setHooverUri("tool/PfeilRHover.svg");
			fm_ButtonMahnkosten.setPressedUri("tool/PfeilRPressed.svg");
			fm_ButtonMahnkosten.setSVGIconTextGap(0.0F);
			fm_ButtonMahnkosten.setWidthFactor(1.0F);
			fm_ButtonMahnkosten.setIconHeight(16);
			fm_ButtonMahnkosten.setIconWidth(16);
			fm_ButtonMahnkosten.setName("ButtonMahnkosten");
			fm_panel2.add(fm_ButtonMahnkosten, "cell 2 4");

			//---- ZinsMahnkosten ----
			fm_ZinsMahnkosten.setText("5% \u00FCber Basis ab 10.02.25");
			fm_ZinsMahnkosten.setName("ZinsMahnkosten");
			fm_panel2.add(fm_ZinsMahnkosten, "cell 3 4");

			//---- SaldoAuslagen ----
			fm_SaldoAuslagen.setText("<html>48,50 EUR</html>");
			// The Auslagen row wraps each of its texts in html tags, so Swing renders them as
			// HTML, like the explanatory label.
			fm_SaldoAuslagen.setBackground(new Color(0, 153, 153));
			fm_SaldoAuslagen.setName("SaldoAuslagen");
			fm_panel2.add(fm_SaldoAuslagen, "cell 0 5,alignx right,growx 0");

			//---- AuslagenTyp ----
			fm_AuslagenTyp.setText("<html>Auslagen</html>");
			fm_AuslagenTyp.setBackground(new Color(153, 255, 153));
			fm_AuslagenTyp.setName("AuslagenTyp");
			fm_panel2.add(fm_AuslagenTyp, "cell 1 5");

			//---- ButtonAuslagen ----
			fm_ButtonAuslagen.setNoText(true);
			fm_ButtonAuslagen.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ButtonAuslagen.setHooverUri("tool/PfeilRHover.svg");
			fm_ButtonAuslagen.setPressedUri("tool/PfeilRPressed.svg");
			fm_ButtonAuslagen.setSVGIconTextGap(0.0F);
			fm_ButtonAuslagen.setWidthFactor(1.0F);
			fm_ButtonAuslagen.setIconHeight(16);
			fm_ButtonAuslagen.setIconWidth(16);
			fm_ButtonAuslagen.setName("ButtonAuslagen");
			fm_panel2.add(fm_ButtonAuslagen, "cell 2 5");

			//---- ZinsAuslagen ----
			fm_ZinsAuslagen.setText("<html>5% \u00FCber Basis ab 10.02.25</html>");
			fm_ZinsAuslagen.setBackground(new Color(255, 102, 204));
			fm_ZinsAuslagen.setName("ZinsAuslagen");
			fm_panel2.add(fm_ZinsAuslagen, "cell 3 5");
		}
		// The grid goes into row 3, centred vertically between the two 12apt separator rows.
		add(fm_panel2, "cell 0 3");

		//---- separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 0 4");

		//---- NebenkostenUebernehmenCheck ----
		fm_NebenkostenUebernehmenCheck.setText("Zinsantr\u00E4ge f\u00FCr Nebenkosten in Forderungskonto \u00FCbernehmen");
		fm_NebenkostenUebernehmenCheck.setName("NebenkostenUebernehmenCheck");
		// The two check boxes sit in rows 6 and 7, only 3apt apart, below the growing empty row 5.
		add(fm_NebenkostenUebernehmenCheck, "cell 0 6");

		//---- FokoCopyCheck ----
		fm_FokoCopyCheck.setText("Kopie des urspr\u00FCnglichen Forderungskontos anlegen");
		fm_FokoCopyCheck.setName("FokoCopyCheck");
		add(fm_FokoCopyCheck, "cell 0 7");
	}
}
