/*
 * Builds the Swing form for a claim's interest settings: the interest type, a rate or
 * percentage-point field, an interest table, a checkbox, and a nested panel of date fields, delete
 * buttons and grey hint texts. The constructor runs initComponents, which creates every component,
 * gives the page a MigLayout grid and places the top controls in rows 0 to 2 and the nested panel
 * in row 3. No listeners or data binding are set here, and the fields are package-private, so
 * same-package subclasses can read and wire them.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstrakte Swing-Seite für die Zinseinstellungen einer Forderung
 *
 */
public abstract class Ui_ZinsenPage extends SwingMyPage {
	/**
	 * Builds the whole form in the constructor, so every field is non-null before any subclass
	 * constructor body runs.
	 */
	public Ui_ZinsenPage() {
		initComponents();
	}

	/**
	 * Every component is created first and then configured and added in layout order. Each gets a
	 * component name equal to its field name without the "fm_" prefix.
	 */
	private void initComponents() {
		fm_label2 = new JLabel();
		fm_ZinstypCombo = new JComboBox<>();
		fm_Zinssatzspin = new JUpDownTextField();
		fm_StaffelText = new JLabel();
		fm_ZinsstaffelCombo = new JComboBox<>();
		fm_ZinsAbRechtshaengigkeitCheck = new JCheckBox();
		fm_ZinsberechnungPanel = new JPanel();
		fm_label3 = new JLabel();
		fm_ZinsBeginnCombo = new JPopTextField();
		fm_ZinsEndeCombo = new JPopTextField();
		fm_ZinsEndeLoeschenButton = new ZenlatroSVGButton();
		fm_panel2 = new JPanel();
		fm_label6 = new JLabel();
		fm_separator1 = new JSeparator();
		fm_label5 = new JLabel();
		fm_ExtraZinsBis = new JPopTextField();
		fm_ExtraZinsDeleteButton = new ZenlatroSVGButton();
		fm_HinweisPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_separator2 = new JSeparator();
		fm_label4 = new JLabel();
		fm_HistorischeZinsen = new JPopTextField();
		fm_ZinsBeginDeleteButton = new ZenlatroSVGButton();
		fm_HinweisPanel2 = new JPanel();
		fm_label7 = new JLabel();
		// One CellConstraints instance is reused for the three FormLayout hint panels, each of
		// which has a single cell at xy(1, 1).
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(null);
		setName("this");
		// Five columns follow a 12apt edge gap: column 0 (12apt, growable), column 1 (160apt
		// labels), column 2 (280apt), column 3 (110apt) and column 4 (growable filler), with a
		// 12apt right gap. Rows 0 to 2 hold the controls, row 3 the nested panel, and row 4
		// absorbs extra height. With hidemode 3, hidden components take no space and their gaps
		// collapse, so hiding for example the interest-table row closes it up.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[12apt,grow,shrink 0,fill]" +
			"0[160apt,shrink 0,fill]" +
			"6apt[280apt,shrink 0,fill]" +
			"9apt[110apt,shrink 0,fill]" +
			"0[grow,fill]" +
			"12apt",
			// rows
			"12apt[shrink 0,fill]" +
			"3apt[shrink 0,center]" +
			"3apt[shrink 0,center]" +
			"3apt[grow,shrink 0,top]" +
			"0[grow,fill]" +
			"12apt"));

		//---- label2 ----
		fm_label2.setText("Zinsen:");
		fm_label2.setName("label2");
		// MigLayout cells are "cell column row", so this is column 1, row 0.
		add(fm_label2, "cell 1 0");

		//---- fm_ZinstypCombo ----
		fm_ZinstypCombo.setToolTipText("<html>Stellen Sie hier bitte ein,<br />ob die Forderung <span style=\"font-weight:bold;\">nicht verzinslich</span><br />oder mit einem <span style=\"font-weight:bold;\">festen Zinssatz</span><br />oder einer <span style=\"font-weight:bold;\">Zinsstaffel</span><br />zu verzinsen ist.</html>");
		fm_ZinstypCombo.setName("ZinstypCombo");
		add(fm_ZinstypCombo, "cell 2 0");

		//---- fm_Zinssatzspin ----
		fm_Zinssatzspin.setToolTipText("<html>W\u00e4hlen Sie hier den festen Zinssatz aus<br />oder (bei einer Zinsstaffel)<br />die Anzahl der Prozentpunkte \u00fcber<br />dem jeweiligen Eintrag der Zinsstaffel.</html>");
		fm_Zinssatzspin.setName("Zinssatzspin");
		// The gapx argument keeps the default leading gap and adds a 27apt gap to the right of the
		// spinner.
		add(fm_Zinssatzspin, "cell 3 0,gapx null 27apt");

		//---- fm_StaffelText ----
		fm_StaffelText.setText("Prozentpunkte \u00fcber:");
		fm_StaffelText.setName("StaffelText");
		add(fm_StaffelText, "cell 1 1");

		//---- fm_ZinsstaffelCombo ----
		fm_ZinsstaffelCombo.setToolTipText("<html>W\u00e4hlen Sie hier die<br />gew\u00fcnschte Zinsstaffel.</html>");
		fm_ZinsstaffelCombo.setName("ZinsstaffelCombo");
		add(fm_ZinsstaffelCombo, "cell 2 1");

		//---- fm_ZinsAbRechtshaengigkeitCheck ----
		fm_ZinsAbRechtshaengigkeitCheck.setText("Gesetzliche Zinsen ab Rechtsh\u00e4ngigkeit beantragen");
		fm_ZinsAbRechtshaengigkeitCheck.setName("ZinsAbRechtshaengigkeitCheck");
		// Spans two columns (2 and 3), so the long checkbox text can use 280 + 9 + 110 = 399apt.
		add(fm_ZinsAbRechtshaengigkeitCheck, "cell 2 2 2 1");

		//======== fm_ZinsberechnungPanel ========
		{
			fm_ZinsberechnungPanel.setPreferredSize(null);
			fm_ZinsberechnungPanel.setName("ZinsberechnungPanel");
			// This panel uses hidemode 2, not 3: hidden components shrink to 0x0 but their gaps
			// remain, so hiding a row still leaves its spacing. Columns are a 160apt label column,
			// two growable 140apt field columns and a button column. The rows alternate between
			// content rows and 12apt separator rows (2 and 5).
			fm_ZinsberechnungPanel.setLayout(new MigLayout(
				"hidemode 2",
				// columns
				"0[160apt,shrink 0,fill]" +
				"6apt[140apt,grow,shrink 0,fill]" +
				"6apt[140apt,grow,shrink 0,fill]" +
				"3apt[shrink 0,fill]" +
				"0",
				// rows
				"3apt[shrink 0,fill]" +
				"3apt[shrink 0,top]" +
				"12apt[12apt,shrink 0]" +
				"6apt[shrink 0,fill]" +
				"3apt[shrink 0,bottom]" +
				"12apt[12apt,shrink 0]" +
				"6apt[shrink 0,fill]" +
				"3apt[shrink 0,top]" +
				"3apt"));

			//---- label3 ----
			fm_label3.setText("Zinsbeginn und Ende:");
			fm_label3.setName("label3");
			fm_ZinsberechnungPanel.add(fm_label3, "cell 0 0");

			//---- fm_ZinsBeginnCombo ----
			fm_ZinsBeginnCombo.setToolTipText("<html>Bitte geben Sie den Beginn der<br />Zinsberechnung an. Der erste Tag<br />wird bei der Berechnung ber\u00fccksichtigt.</html>");
			fm_ZinsBeginnCombo.setName("ZinsBeginnCombo");
			fm_ZinsberechnungPanel.add(fm_ZinsBeginnCombo, "cell 1 0");

			//---- fm_ZinsEndeCombo ----
			fm_ZinsEndeCombo.setToolTipText("<html><p>Bitte geben Sie das Ende der<br />Zinsen an. Der letzte Tag wird bei der<br />Berechnung nicht ber\u00fccksichtigt.</p><br />\n<p>Wenn Sie den Eintrag l\u00f6schen,<br />werden die Zinsen immer bis<br />zum aktuellen Datum berechnet.</p></html>");
			fm_ZinsEndeCombo.setName("ZinsEndeCombo");
			// An extra 3apt leading gap separates the end date from the start date in column 1.
			fm_ZinsberechnungPanel.add(fm_ZinsEndeCombo, "cell 2 0,gapx 3apt");

			//---- fm_ZinsEndeLoeschenButton ----
			fm_ZinsEndeLoeschenButton.setIcon(null);
			fm_ZinsEndeLoeschenButton.setZenlatroStyleOnly(false);
			fm_ZinsEndeLoeschenButton.setHorizontalAlignment(SwingConstants.LEADING);
			fm_ZinsEndeLoeschenButton.setNoText(true);
			fm_ZinsEndeLoeschenButton.setIconHeight(24);
			fm_ZinsEndeLoeschenButton.setIconWidth(24);
			fm_ZinsEndeLoeschenButton.setPreferredSize(null);
			fm_ZinsEndeLoeschenButton.setSVGIconTextGap(0f);
			fm_ZinsEndeLoeschenButton.setWidthFactor(1.0F);
			fm_ZinsEndeLoeschenButton.setEnabledUri("tool/DeleteRegular.svg");
			fm_ZinsEndeLoeschenButton.setHooverUri("tool/DeleteHover.svg");
			fm_ZinsEndeLoeschenButton.setPressedUri("tool/DeletePressed.svg");
			fm_ZinsEndeLoeschenButton.setName("ZinsEndeLoeschenButton");
			fm_ZinsberechnungPanel.add(fm_ZinsEndeLoeschenButton, "cell 3 0");

			//======== fm_panel2 ========
			{
				fm_panel2.setName("panel2");
				// Single-cell FormLayout: one column at least 101 dialog units wide that grows,
				// and one row that fills and grows. The label inside can wrap to the width the
				// MigLayout cell gives it.
				fm_panel2.setLayout(new FormLayout(
					"101dlu:grow",
					"fill:default:grow"));

				//---- label6 ----
				fm_label6.setText("<html><span style=\"font-size:0.9em;color:#666666;\">Der 'Zinsbeginn' wird bei der Zinsberechnung <b>mitgez\u00e4hlt</b>, das 'Zinsende' wird <b>nicht mitgez\u00e4hlt</b>.</html>");
				fm_label6.setName("label6");
				fm_panel2.add(fm_label6, cc.xy(1, 1));
			}
			// Spans all four inner columns (0 to 3) so the hint text runs under the whole row
			// above.
			fm_ZinsberechnungPanel.add(fm_panel2, "cell 0 1 4 1");

			//---- fm_separator1 ----
			fm_separator1.setName("separator1");
			// The separator sits in the 12apt row 2 and spans the full panel width.
			fm_ZinsberechnungPanel.add(fm_separator1, "cell 0 2 4 1");

			//---- label5 ----
			fm_label5.setText("Extra ausrechnen bis:");
			fm_label5.setName("label5");
			fm_ZinsberechnungPanel.add(fm_label5, "cell 0 3");

			//---- fm_ExtraZinsBis ----
			fm_ExtraZinsBis.setToolTipText("<html>Zinsen die bis zu diesem Tag berechnet werden,<br />werden im Mahnbescheid gesondert ausgewiesen. <br />Weitere Zinsen werden ab diesem Zeitpunkt berechnet.</html>");
			fm_ExtraZinsBis.setName("ExtraZinsBis");
			fm_ZinsberechnungPanel.add(fm_ExtraZinsBis, "cell 1 3");

			//---- fm_ExtraZinsDeleteButton ----
			fm_ExtraZinsDeleteButton.setIcon(null);
			fm_ExtraZinsDeleteButton.setZenlatroStyleOnly(false);
			fm_ExtraZinsDeleteButton.setHorizontalAlignment(SwingConstants.LEADING);
			fm_ExtraZinsDeleteButton.setNoText(true);
			fm_ExtraZinsDeleteButton.setIconHeight(24);
			fm_ExtraZinsDeleteButton.setIconWidth(24);
			fm_ExtraZinsDeleteButton.setPreferredSize(null);
			fm_ExtraZinsDeleteButton.setSVGIconTextGap(0f);
			fm_ExtraZinsDeleteButton.setWidthFactor(1.0F);
			fm_ExtraZinsDeleteButton.setEnabledUri("tool/DeleteRegular.svg");
			fm_ExtraZinsDeleteButton.setHooverUri("tool/DeleteHover.svg");
			fm_ExtraZinsDeleteButton.setPressedUri("tool/DeletePressed.svg");
			fm_ExtraZinsDeleteButton.setName("ExtraZinsDeleteButton");
			// The column itself is "fill", so alignx left with growx 0 keeps the button at its
			// preferred size at the left edge of column 2 instead of stretching it.
			fm_ZinsberechnungPanel.add(fm_ExtraZinsDeleteButton, "cell 2 3,alignx left,growx 0");

			//======== fm_HinweisPanel ========
			{
				fm_HinweisPanel.setName("HinweisPanel");
				// Unlike panel2, the minimum width here is in pixels (101px). The row uses its
				// preferred height, aligned to the top.
				fm_HinweisPanel.setLayout(new FormLayout(
					"101px:grow",
					"top:pref"));

				//---- label1 ----
				fm_label1.setText("<html><span style=\"font-size:0.9em;color:#666666;\">Extra ausgerechnete Zinsen werden bei einem Mahnantrag <b>automatisch</b> bis zum Zeitpunkt des Mahnantrags berechnet und dort <b>gesondert ausgewiesen</b>. Weitere Zinsen werden ab diesem Zeitpunkt automatisch berechnet.</html>");
				fm_label1.setName("label1");
				fm_HinweisPanel.add(fm_label1, cc.xy(1, 1));
			}
			// Row 4 is a "bottom"-aligned row, so this hint is placed at the bottom of its row,
			// above the second separator.
			fm_ZinsberechnungPanel.add(fm_HinweisPanel, "cell 0 4 4 1");

			//---- fm_separator2 ----
			fm_separator2.setName("separator2");
			fm_ZinsberechnungPanel.add(fm_separator2, "cell 0 5 4 1");

			//---- label4 ----
			fm_label4.setText("Fester Zinsbetrag:");
			fm_label4.setName("label4");
			fm_ZinsberechnungPanel.add(fm_label4, "cell 0 6");

			//---- fm_HistorischeZinsen ----
			fm_HistorischeZinsen.setToolTipText("<html>Bitte geben Sie hier die gesondert ermittelten<br /> Zinsen bis zum eingestellten Zinsbeginn an.</html>");
			fm_HistorischeZinsen.setName("HistorischeZinsen");
			fm_ZinsberechnungPanel.add(fm_HistorischeZinsen, "cell 1 6");

			//---- fm_ZinsBeginDeleteButton ----
			fm_ZinsBeginDeleteButton.setIcon(null);
			fm_ZinsBeginDeleteButton.setZenlatroStyleOnly(false);
			fm_ZinsBeginDeleteButton.setHorizontalAlignment(SwingConstants.LEADING);
			fm_ZinsBeginDeleteButton.setNoText(true);
			fm_ZinsBeginDeleteButton.setIconHeight(24);
			fm_ZinsBeginDeleteButton.setIconWidth(24);
			fm_ZinsBeginDeleteButton.setPreferredSize(null);
			fm_ZinsBeginDeleteButton.setSVGIconTextGap(0f);
			fm_ZinsBeginDeleteButton.setWidthFactor(1.0F);
			fm_ZinsBeginDeleteButton.setEnabledUri("tool/DeleteRegular.svg");
			fm_ZinsBeginDeleteButton.setHooverUri("tool/DeleteHover.svg");
			fm_ZinsBeginDeleteButton.setPressedUri("tool/DeletePressed.svg");
			fm_ZinsBeginDeleteButton.setName("ZinsBeginDeleteButton");
			fm_ZinsberechnungPanel.add(fm_ZinsBeginDeleteButton, "cell 2 6,alignx left,growx 0");

			//======== fm_HinweisPanel2 ========
			{
				fm_HinweisPanel2.setName("HinweisPanel2");
				// The row has no alignment prefix, so FormLayout's default row alignment applies
				// to this label.
				fm_HinweisPanel2.setLayout(new FormLayout(
					"101px:grow",
					"pref"));

				//---- label7 ----
				fm_label7.setText("<html><span style=\"font-size:0.9em;color:#666666;\">Zus\u00e4tzlich kann ein <b>fest ausgerechneter Zinsbetrag</b> f\u00fcr diese Forderung eingetragen werden, der z.&nbsp;B. vom Mandanten mitgeteilt wurde. Dieser Betrag wird beim Erstellen eines Mahnbescheides zus\u00e4tzlich zu den laufenden Zinsen <b>automatisch</b> ber\u00fccksichtigt.</html>");
				fm_label7.setName("label7");
				fm_HinweisPanel2.add(fm_label7, cc.xy(1, 1));
			}
			fm_ZinsberechnungPanel.add(fm_HinweisPanel2, "cell 0 7 4 1");
		}
		// Placed in outer row 3, spanning columns 1 to 3. Its minimum width there is 160 + 6 + 280
		// + 9 + 110 = 565apt.
		add(fm_ZinsberechnungPanel, "cell 1 3 3 1");
	}

	/**
	 * Package-private fields are assigned only in initComponents. The combo boxes are raw-typed,
	 * so code reading their items must cast.
	 */
	JLabel fm_label2;
	JComboBox fm_ZinstypCombo;
	JUpDownTextField fm_Zinssatzspin;
	JLabel fm_StaffelText;
	JComboBox fm_ZinsstaffelCombo;
	JCheckBox fm_ZinsAbRechtshaengigkeitCheck;
	JPanel fm_ZinsberechnungPanel;
	JLabel fm_label3;
	JPopTextField fm_ZinsBeginnCombo;
	JPopTextField fm_ZinsEndeCombo;
	ZenlatroSVGButton fm_ZinsEndeLoeschenButton;
	JPanel fm_panel2;
	JLabel fm_label6;
	JSeparator fm_separator1;
	JLabel fm_label5;
	JPopTextField fm_ExtraZinsBis;
	ZenlatroSVGButton fm_ExtraZinsDeleteButton;
	JPanel fm_HinweisPanel;
	JLabel fm_label1;
	JSeparator fm_separator2;
	JLabel fm_label4;
	JPopTextField fm_HistorischeZinsen;
	ZenlatroSVGButton fm_ZinsBeginDeleteButton;
	JPanel fm_HinweisPanel2;
	JLabel fm_label7;
}
