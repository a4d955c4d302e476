/*
 * Builds a two-tab settings page out of Swing components and gives a subclass, which must exist
 * because the class is abstract, access to every control through package-private fields. The
 * constructor runs initComponents, which creates all components and then configures and places
 * them, before it styles two buttons. The first tab holds the name, letterhead, number range,
 * current file and filing numbers and the two format choices, all on one MigLayout grid. The
 * second tab holds the filing check, the data-field logging choice and the EDA assignment, each
 * explained by an HTML text in a small FormLayout wrapper panel. The class registers no listeners
 * and fills only one combo model, so the rest of the wiring happens outside this class.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract page: it only lays out components, and a concrete subclass supplies the behaviour
 * behind them.
 */
public abstract class Ui_AktenkreisPage extends SwingMyFramePage {
	
	/**
	 * Every field below stays null until initComponents assigns it in the constructor, and its
	 * name without the fm_ prefix is passed to setName.
	 */
	JTabbedPane fm_tabbedPane1;
	JPanel fm_AktenzeichenPanel;
	ZenlatroSeparator fm_label5;
	JLabel fm_FormatLabel3;
	JTextField fm_BezeichnungEdit;
	JLabel fm_FormatLabel5;
	JComboBox fm_BriefkopfCombo;
	JLabel fm_FormatLabel4;
	JUpDownTextField fm_NummerSpin;
	ZenlatroSeparator fm_label2;
	JLabel fm_label1;
	JUpDownTextField fm_AktenNummerSpin;
	JLabel fm_label7;
	JUpDownTextField fm_AktenJahrSpin;
	JLabel fm_label3;
	JUpDownTextField fm_AblageNummerSpin;
	JLabel fm_label8;
	JUpDownTextField fm_AblageJahrSpin;
	ZenlatroSeparator fm_label4;
	JLabel fm_FormatLabel;
	JComboBox fm_AktenzeichenAutoManuellCombo;
	JButton fm_AktenzeichenNeuButton;
	JLabel fm_FormatBeispielLabel;
	JLabel fm_AktenzeichenBeispielEdit;
	JLabel fm_FormatLabel2;
	JComboBox fm_AblagezeichenAutoManuellCombo;
	JButton fm_ScriptDialogButton;
	JLabel fm_Beispiel1Label;
	JLabel fm_AblagezeichenBeispielEdit;
	JPanel fm_EDAPanel;
	ZenlatroSeparator fm_label17;
	JPanel fm_panel3;
	JLabel fm_label11;
	JLabel fm_FormatLabel12;
	JComboBox fm_AblagePrüfenCombo;
	JPanel fm_panel4;
	JLabel fm_label12;
	JLabel fm_label18;
	JComboBox fm_DatenfeldLogCombo;
	ZenlatroSeparator fm_label19;
	JPanel fm_panel2;
	JLabel fm_label10;
	JLabel fm_label6;
	JComboBox fm_EDAConfigCombo;
	JLabel fm_EDAAktenkreisLabel;
	JButton fm_EDABearbeitenButton;

	/**
	 * initComponents must run before the two putClientProperty calls, because the button fields
	 * are null until it assigns them, and calling a method on them earlier would throw a
	 * NullPointerException.
	 */
	public Ui_AktenkreisPage() {
		initComponents();
        
		// Client properties are only entries in the component's property map, so a look and feel
		// that does not read the "JButton.buttonType" key leaves the button unchanged.
		fm_AktenzeichenNeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_ScriptDialogButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * All components are constructed in one block before any is configured, so each setup block
	 * can refer to any field regardless of the order in which the blocks run.
	 */
	private void initComponents() {

		fm_tabbedPane1 = new JTabbedPane();
		fm_AktenzeichenPanel = new JPanel();
		fm_label5 = new ZenlatroSeparator();
		fm_FormatLabel3 = new JLabel();
		fm_BezeichnungEdit = new JTextField();
		fm_FormatLabel5 = new JLabel();
		fm_BriefkopfCombo = new JComboBox<>();
		fm_FormatLabel4 = new JLabel();
		fm_NummerSpin = new JUpDownTextField();
		fm_label2 = new ZenlatroSeparator();
		fm_label1 = new JLabel();
		fm_AktenNummerSpin = new JUpDownTextField();
		fm_label7 = new JLabel();
		fm_AktenJahrSpin = new JUpDownTextField();
		fm_label3 = new JLabel();
		fm_AblageNummerSpin = new JUpDownTextField();
		fm_label8 = new JLabel();
		fm_AblageJahrSpin = new JUpDownTextField();
		fm_label4 = new ZenlatroSeparator();
		fm_FormatLabel = new JLabel();
		fm_AktenzeichenAutoManuellCombo = new JComboBox<>();
		fm_AktenzeichenNeuButton = new JButton();
		fm_FormatBeispielLabel = new JLabel();
		fm_AktenzeichenBeispielEdit = new JLabel();
		fm_FormatLabel2 = new JLabel();
		fm_AblagezeichenAutoManuellCombo = new JComboBox<>();
		fm_ScriptDialogButton = new JButton();
		fm_Beispiel1Label = new JLabel();
		fm_AblagezeichenBeispielEdit = new JLabel();
		fm_EDAPanel = new JPanel();
		fm_label17 = new ZenlatroSeparator();
		fm_panel3 = new JPanel();
		fm_label11 = new JLabel();
		fm_FormatLabel12 = new JLabel();
		fm_AblagePrüfenCombo = new JComboBox<>();
		fm_panel4 = new JPanel();
		fm_label12 = new JLabel();
		fm_label18 = new JLabel();
		fm_DatenfeldLogCombo = new JComboBox<>();
		fm_label19 = new ZenlatroSeparator();
		fm_panel2 = new JPanel();
		fm_label10 = new JLabel();
		fm_label6 = new JLabel();
		fm_EDAConfigCombo = new JComboBox<>();
		fm_EDAAktenkreisLabel = new JLabel();
		fm_EDABearbeitenButton = new JButton();

		// One CellConstraints instance is reused for all three FormLayout wrapper panels, because
		// each cc.xy(1, 1) call produces the constraints for that add.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		// BorderLayout with the tab pane in CENTER lets the tabs take the page's full size.
		setLayout(new BorderLayout());

		//======== fm_tabbedPane1 ========
		{
			// Each setName value matches the field name without the fm_ prefix, so components can
			// be found by getName().
			fm_tabbedPane1.setName("tabbedPane1");

			//======== fm_AktenzeichenPanel ========
			{
				// The panel's constraints use "insets 0", so this 18-pixel EmptyBorder alone sets
				// the margin around the grid.
				fm_AktenzeichenPanel.setBorder(new EmptyBorder(18, 18, 18, 18));
				fm_AktenzeichenPanel.setName("AktenzeichenPanel");
				// Nine columns (0 to 8) and eighteen rows (0 to 17); "hidemode 3" gives hidden
				// components no space. Column 1 holds labels, columns 2 to 6 hold the inputs,
				// column 4 is the narrow slash column and column 7 the button column. Extra width
				// is split by grow weight: columns 0 and 1 get 20 each, 2 and 5 get 30 each and 8
				// gets 80, so 180 spare units become 20, 20, 30, 30 and 80. Rows 0, 5, 9, 10, 16
				// and 17 stay empty and act as spacers.
				fm_AktenzeichenPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"[20apt:30apt,grow 20,shrink 20,fill]" +
					"0[180apt,grow 20,fill]" +
					"6apt[60apt,grow 30,fill]" +
					"[30apt,shrink 0,fill]" +
					"6apt[6apt,fill]" +
					"6apt[59:60apt,grow 30,fill]" +
					"[30apt,fill]" +
					"[32,left]0" +
					"[grow 80,left]0",
					// rows
					"[grow,center]0" +
					"[30apt,shrink 0,center]0" +
					"[24apt,center]6apt" +
					"[24apt,center]6apt" +
					"[24apt,center]0" +
					"[12apt,grow 75]0" +
					"[30apt,shrink 0,fill]0" +
					"[24apt,shrink 0,fill]6apt" +
					"[24apt,shrink 0,fill]0" +
					"[12apt,grow 75]0" +
					"[shrink 0]0" +
					"[30apt,shrink 0,fill]0" +
					"[24apt,shrink 0,top]0" +
					"[18apt,fill]6apt" +
					"[24apt,shrink 0,center]0" +
					"[18apt,shrink 0,fill]12apt" +
					"[24apt,shrink 0,center]0" +
					"[grow,fill]"));

				//---- fm_label5 ----
				fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
				// Every section separator and bold example label uses this same colour integer, so
				// changing one without the others breaks the uniform look.
				fm_label5.setForeground(new Color(5399154));
				fm_label5.setText("Eigenschaften des Aktenkreises");
				fm_label5.setHorizontalAlignment(SwingConstants.LEFT);
				fm_label5.setName("label5");
				// "cell 0 1 9 1" means column 0, row 1, spanning nine columns and one row, which
				// is the full grid width.
				fm_AktenzeichenPanel.add(fm_label5, "cell 0 1 9 1");

				//---- fm_FormatLabel3 ----
				fm_FormatLabel3.setText("Bezeichnung:");
				fm_FormatLabel3.setName("FormatLabel3");
				fm_AktenzeichenPanel.add(fm_FormatLabel3, "cell 1 2");

				//---- fm_BezeichnungEdit ----
				fm_BezeichnungEdit.setName("BezeichnungEdit");
				// Spanning five columns (2 to 6) makes the text field end where the year spinners
				// in columns 5 and 6 end.
				fm_AktenzeichenPanel.add(fm_BezeichnungEdit, "cell 2 2 5 1");

				//---- fm_FormatLabel5 ----
				fm_FormatLabel5.setText("Briefkopf (opt.):");
				fm_FormatLabel5.setName("FormatLabel5");
				fm_AktenzeichenPanel.add(fm_FormatLabel5, "cell 1 3");

				//---- fm_BriefkopfCombo ----
				fm_BriefkopfCombo.setName("BriefkopfCombo");
				fm_AktenzeichenPanel.add(fm_BriefkopfCombo, "cell 2 3 5 1");

				//---- fm_FormatLabel4 ----
				fm_FormatLabel4.setText("Nummernkreis:");
				fm_FormatLabel4.setName("FormatLabel4");
				fm_AktenzeichenPanel.add(fm_FormatLabel4, "cell 1 4");

				//---- fm_NummerSpin ----
				fm_NummerSpin.setName("NummerSpin");
				// Spans columns 2 and 3, the same width as the file and filing number spinners
				// below.
				fm_AktenzeichenPanel.add(fm_NummerSpin, "cell 2 4 2 1");

				//---- fm_label2 ----
				fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getStyle() | Font.BOLD));
				fm_label2.setForeground(new Color(5399154));
				fm_label2.setText("Aktuelles (zuletzt vergebenes) Aktenzeichen:");
				fm_label2.setHorizontalAlignment(SwingConstants.LEFT);
				fm_label2.setName("label2");
				fm_AktenzeichenPanel.add(fm_label2, "cell 0 6 9 1");

				//---- fm_label1 ----
				fm_label1.setText("<html>Aktenzeichen <small><span style=\"color:#526272;\">(Nr. / Jahr)<span></small>:</html>");
				fm_label1.setName("label1");
				fm_AktenzeichenPanel.add(fm_label1, "cell 1 7");

				//---- fm_AktenNummerSpin ----
				fm_AktenNummerSpin.setToolTipText("<html>Geben Sie hier das aktuelle Aktenzeichen ein.<br />Wenn Sie noch keine Akte im aktuellen Jahr<br />angelegt haben, geben Sie bitte eine <span style=\"font-weight:bold;\">Null</span> ein.</html>");
				fm_AktenNummerSpin.setName("AktenNummerSpin");
				// The number spinner fills columns 2 and 3, the slash label sits in column 4 and
				// the year spinner fills columns 5 and 6, so each number and its year line up in
				// one row.
				fm_AktenzeichenPanel.add(fm_AktenNummerSpin, "cell 2 7 2 1");

				//---- fm_label7 ----
				fm_label7.setText("/");
				fm_label7.setHorizontalAlignment(SwingConstants.CENTER);
				fm_label7.setName("label7");
				// Column 4 is only 6apt wide with 6apt gaps on either side, which keeps the slash
				// visually tight between the number and the year.
				fm_AktenzeichenPanel.add(fm_label7, "cell 4 7");

				//---- fm_AktenJahrSpin ----
				fm_AktenJahrSpin.setToolTipText("<html>Geben Sie hier bitte das aktuelle Jahr<br />(f\u00fcr Ihre Aktenzeichen) ein.</html>");
				fm_AktenJahrSpin.setName("AktenJahrSpin");
				fm_AktenzeichenPanel.add(fm_AktenJahrSpin, "cell 5 7 2 1");

				//---- fm_label3 ----
				fm_label3.setText("<html>Ablagezeichen <small><span style=\"color:#526272;\">(Nr. / Jahr)<span></small>:</html>");
				fm_label3.setName("label3");
				fm_AktenzeichenPanel.add(fm_label3, "cell 1 8");

				//---- fm_AblageNummerSpin ----
				fm_AblageNummerSpin.setToolTipText("<html>Geben Sie hier das aktuelle Ablagezeichen ein.<br />Wenn Sie in diesem Jahr noch keine Akte<br />abgelegt haben, geben Sie bitte eine <span style=\"font-weight:bold;\">Null</span> ein.</html>");
				fm_AblageNummerSpin.setName("AblageNummerSpin");
				fm_AktenzeichenPanel.add(fm_AblageNummerSpin, "cell 2 8 2 1");

				//---- fm_label8 ----
				fm_label8.setText("/");
				fm_label8.setHorizontalAlignment(SwingConstants.CENTER);
				fm_label8.setName("label8");
				fm_AktenzeichenPanel.add(fm_label8, "cell 4 8");

				//---- fm_AblageJahrSpin ----
				fm_AblageJahrSpin.setToolTipText("<html>Geben Sie hier bitte das aktuelle Jahr<br />(f\u00fcr Ihre Aktenablagenummern) ein.</html>");
				fm_AblageJahrSpin.setName("AblageJahrSpin");
				fm_AktenzeichenPanel.add(fm_AblageJahrSpin, "cell 5 8 2 1");

				//---- fm_label4 ----
				fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
				fm_label4.setForeground(new Color(5399154));
				fm_label4.setText("Formate f\u00fcr Aktenzeichen und Ablagezeichen:");
				fm_label4.setHorizontalAlignment(SwingConstants.LEFT);
				fm_label4.setName("label4");
				// Row 11 is a 30apt row; the spacer rows 9 and 10 above it give this separator the
				// space between the number section and the format section.
				fm_AktenzeichenPanel.add(fm_label4, "cell 0 11 9 1");

				//---- fm_FormatLabel ----
				fm_FormatLabel.setText("Aktenzeichen-Format:");
				fm_FormatLabel.setName("FormatLabel");
				fm_AktenzeichenPanel.add(fm_FormatLabel, "cell 1 12");

				//---- fm_AktenzeichenAutoManuellCombo ----
				fm_AktenzeichenAutoManuellCombo.setToolTipText("<html><p>W\u00e4hlen Sie, ob Zenlatro das Aktenzeichen mit fortlaufenden Nummern<br />automatisch vergeben soll (die Sie allerdings individuell \u00e4ndern k\u00f6nnen)<br />oder ob Sie ein <span style=\"color:blue\">eigenes Aktenzeichen</span> - Format bevorzugen.</p><br />\n<p>Zenlatro verwendet folgendes Format f\u00fcr die Aktenzeichen : 123-08</p><br />\n<p>Wenn Sie eigenes Aktenzeichen ausw\u00e4hlen, k\u00f6nnen Sie jede Art von<br />Aktenzeichen vergeben, wobei Sie selbst f\u00fcr den Inhalt verantwortlich sind.</p></html>");
				fm_AktenzeichenAutoManuellCombo.setName("AktenzeichenAutoManuellCombo");
				fm_AktenzeichenPanel.add(fm_AktenzeichenAutoManuellCombo, "cell 2 12 5 1");

				//---- fm_AktenzeichenNeuButton ----
				fm_AktenzeichenNeuButton.setIcon(new ImageIcon(getClass().getResource("/icons/neu16.png")));
				fm_AktenzeichenNeuButton.setToolTipText("<html>Erstellt eine neue Vorlage f\u00fcr<br />ein Aktenzeichen (Profimodus).</html>");
				// Without focus, clicking this button leaves keyboard focus in the field the user
				// was editing; the script button below keeps its default focus behaviour.
				fm_AktenzeichenNeuButton.setFocusable(false);
				fm_AktenzeichenNeuButton.setName("AktenzeichenNeuButton");
				fm_AktenzeichenPanel.add(fm_AktenzeichenNeuButton, "cell 7 12");

				//---- fm_FormatBeispielLabel ----
				fm_FormatBeispielLabel.setText("Beispiel:");
				// deriveFont(float) changes only the size, so the label keeps its style and
				// becomes two points smaller than the inherited font.
				fm_FormatBeispielLabel.setFont(fm_FormatBeispielLabel.getFont().deriveFont(fm_FormatBeispielLabel.getFont().getSize() - 2f));
				fm_FormatBeispielLabel.setForeground(new Color(5399154));
				fm_FormatBeispielLabel.setName("FormatBeispielLabel");
				fm_AktenzeichenPanel.add(fm_FormatBeispielLabel, "cell 1 13");

				//---- fm_AktenzeichenBeispielEdit ----
				fm_AktenzeichenBeispielEdit.setFont(fm_AktenzeichenBeispielEdit.getFont().deriveFont(fm_AktenzeichenBeispielEdit.getFont().getStyle() | Font.BOLD, fm_AktenzeichenBeispielEdit.getFont().getSize() - 2f));
				fm_AktenzeichenBeispielEdit.setForeground(new Color(5399154));
				// This sample text is fixed here, and nothing in this class updates it when the
				// format combo changes.
				fm_AktenzeichenBeispielEdit.setText("123/07 me");
				fm_AktenzeichenBeispielEdit.setName("AktenzeichenBeispielEdit");
				// "gapx 3" adds a small horizontal gap so the bold sample sits slightly indented
				// from the combo edges above it.
				fm_AktenzeichenPanel.add(fm_AktenzeichenBeispielEdit, "cell 2 13 5 1,gapx 3");

				//---- fm_FormatLabel2 ----
				fm_FormatLabel2.setText("Ablagezeichen-Format:");
				fm_FormatLabel2.setName("FormatLabel2");
				fm_AktenzeichenPanel.add(fm_FormatLabel2, "cell 1 14");

				//---- fm_AblagezeichenAutoManuellCombo ----
				fm_AblagezeichenAutoManuellCombo.setToolTipText("<html><p>W\u00e4hlen Sie, ob Zenlatro das Aktenzeichen mit fortlaufenden Nummern<br />automatisch vergeben soll (die Sie allerdings individuell \u00e4ndern k\u00f6nnen)<br />oder ob Sie ein <span style=\"color:blue\">eigenes Aktenzeichen</span> - Format bevorzugen.</p><br />\n<p>Zenlatro verwendet folgendes Format f\u00fcr die Aktenzeichen : 123-08</p><br />\n<p>Wenn Sie eigenes Aktenzeichen ausw\u00e4hlen, k\u00f6nnen Sie jede Art von<br />Aktenzeichen vergeben, wobei Sie selbst f\u00fcr den Inhalt verantwortlich sind.</p></html>");
				fm_AblagezeichenAutoManuellCombo.setName("AblagezeichenAutoManuellCombo");
				fm_AktenzeichenPanel.add(fm_AblagezeichenAutoManuellCombo, "cell 2 14 5 1");

				//---- fm_ScriptDialogButton ----
				fm_ScriptDialogButton.setIcon(new ImageIcon(getClass().getResource("/icons/zahnrad16.png")));
				fm_ScriptDialogButton.setToolTipText("<html>\u00d6ffnet einen Dialog zum<br> Bearbeiten des Ablagescripts</html>");
				fm_ScriptDialogButton.setName("ScriptDialogButton");
				fm_AktenzeichenPanel.add(fm_ScriptDialogButton, "cell 7 14");

				//---- fm_Beispiel1Label ----
				fm_Beispiel1Label.setText("<html><small><span style=\"color:#526272;\">Beispiel:<span></small></html>");
				// Smaller text comes from two sources, the one-point smaller font here and the
				// HTML small tag, so both affect the final size.
				fm_Beispiel1Label.setFont(fm_Beispiel1Label.getFont().deriveFont(fm_Beispiel1Label.getFont().getSize() - 1f));
				fm_Beispiel1Label.setName("Beispiel1Label");
				fm_AktenzeichenPanel.add(fm_Beispiel1Label, "cell 1 15");

				//---- fm_AblagezeichenBeispielEdit ----
				fm_AblagezeichenBeispielEdit.setFont(fm_AblagezeichenBeispielEdit.getFont().deriveFont(fm_AblagezeichenBeispielEdit.getFont().getStyle() | Font.BOLD, fm_AblagezeichenBeispielEdit.getFont().getSize() - 2f));
				fm_AblagezeichenBeispielEdit.setForeground(new Color(5399154));
				fm_AblagezeichenBeispielEdit.setText("123/07 me");
				fm_AblagezeichenBeispielEdit.setName("AblagezeichenBeispielEdit");
				fm_AktenzeichenPanel.add(fm_AblagezeichenBeispielEdit, "cell 2 15 5 1,gapx 3");
			}
			// Added first, this panel becomes tab index 0 and is the tab shown initially.
			fm_tabbedPane1.addTab("Aktenzeichen", fm_AktenzeichenPanel);

			//======== fm_EDAPanel ========
			{
				fm_EDAPanel.setBorder(new EmptyBorder(18, 18, 18, 18));
				fm_EDAPanel.setName("EDAPanel");
				// Six columns (0 to 5) and twelve rows (0 to 11). The separators span all six
				// columns, and the text wrappers span columns 1 to 4. Gaps encode grouping: 3apt
				// below each separator, 12apt between an explanation and its control, and 24apt
				// between the two behaviour groups. The spacer rows 0, 6 and 11 each grow with
				// weight 75 and share extra height equally.
				fm_EDAPanel.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[20apt:30apt,grow 20,shrink 20,fill]" +
					"0[180apt,grow 20,fill]" +
					"6apt[60apt,fill]" +
					"6apt[59apt:60apt,grow 30,fill]" +
					"0[30apt,grow 80,shrink 0,fill]" +
					"0[grow 80,left]0",
					// rows
					"0[12apt,grow 75,center]0" +
					"[30apt,shrink 0,center]3apt" +
					"[48apt,shrink 0,fill]12apt" +
					"[shrink 0,center]24apt" +
					"[48apt,shrink 0,fill]12apt" +
					"[shrink 0,center]0" +
					"[12apt,grow 75]0" +
					"[30apt,shrink 0,center]3apt" +
					"[64apt,shrink 0,fill]12apt" +
					"[shrink 0,center]6apt" +
					"[center]0" +
					"[12apt,grow 75,fill]0"));

				//---- fm_label17 ----
				fm_label17.setFont(fm_label17.getFont().deriveFont(fm_label17.getFont().getStyle() | Font.BOLD));
				fm_label17.setForeground(new Color(5399154));
				fm_label17.setText("Verhalten:");
				fm_label17.setHorizontalAlignment(SwingConstants.LEFT);
				fm_label17.setName("label17");
				fm_EDAPanel.add(fm_label17, "cell 0 1 6 1");

				//======== fm_panel3 ========
				{
					fm_panel3.setName("panel3");
					// One column of initially 156 pixels that grows and one filling row, so the
					// HTML label takes whatever width the surrounding MigLayout cell gives the
					// wrapper and can wrap its paragraph inside it.
					fm_panel3.setLayout(new FormLayout(
					    "156px:grow",
					    "fill:default:grow"));

					//---- fm_label11 ----
					fm_label11.setText("<html><p style='margin:0;font-size:0.9em;color:#666666;'>Wie soll Zenlatro sich verhalten, wenn die Akte beim Ablegen noch nicht abgerechnet wurde oder die Honorarforderungen offen sind.</p></html>");
					fm_label11.setName("label11");
					fm_panel3.add(fm_label11, cc.xy(1, 1));
				}
				// The wrapper spans columns 1 to 4 in the 48apt row 2, which fixes the height
				// available for the wrapped explanation.
				fm_EDAPanel.add(fm_panel3, "cell 1 2 4 1");

				//---- fm_FormatLabel12 ----
				fm_FormatLabel12.setText("Beim Ablegen pr\u00fcfen:");
				fm_FormatLabel12.setName("FormatLabel12");
				fm_EDAPanel.add(fm_FormatLabel12, "cell 1 3");

				//---- fm_AblagePrüfenCombo ----
				fm_AblagePrüfenCombo.setToolTipText("<html><p>Entscheiden Sie, ob und wie Zenlatro <br>beim Ablegen das Aktenkonto pr\u00fcfen soll</p></html>");
				// The escaped string spells the same umlaut name as the field, keeping the setName
				// rule intact.
				fm_AblagePrüfenCombo.setName("AblagePr\u00fcfenCombo");
				fm_EDAPanel.add(fm_AblagePrüfenCombo, "cell 2 3 2 1");

				//======== fm_panel4 ========
				{
					fm_panel4.setName("panel4");
					fm_panel4.setLayout(new FormLayout(
					    "156px:grow",
					    "fill:default:grow"));

					//---- fm_label12 ----
					fm_label12.setText("<html><p style='margin:0;font-size:0.9em;color:#666666;'>Bitte entscheiden Sie, ob f\u00fcr diesen Aktenkreis \u00c4nderungen an den freien Datenfeldern protokolliert werden sollen..</p></html>");
					fm_label12.setName("label12");
					fm_panel4.add(fm_label12, cc.xy(1, 1));
				}
				fm_EDAPanel.add(fm_panel4, "cell 1 4 4 1");

				//---- fm_label18 ----
				fm_label18.setText("\u00c4nderungen Datenfelder:");
				fm_label18.setName("label18");
				fm_EDAPanel.add(fm_label18, "cell 1 5");

				//---- fm_DatenfeldLogCombo ----
				fm_DatenfeldLogCombo.setModel(new DefaultComboBoxModel<>(new String[] {
					"\u00c4Nderungen nicht protokollieren"
				}));
				fm_DatenfeldLogCombo.setName("DatenfeldLogCombo");
				fm_EDAPanel.add(fm_DatenfeldLogCombo, "cell 2 5 2 1");

				//---- fm_label19 ----
				fm_label19.setFont(fm_label19.getFont().deriveFont(fm_label19.getFont().getStyle() | Font.BOLD));
				fm_label19.setForeground(new Color(5399154));
				fm_label19.setText("EDA-Konfiguration");
				fm_label19.setHorizontalAlignment(SwingConstants.LEFT);
				fm_label19.setName("label19");
				fm_EDAPanel.add(fm_label19, "cell 0 7 6 1");

				//======== fm_panel2 ========
				{
					fm_panel2.setName("panel2");
					fm_panel2.setLayout(new FormLayout(
					    "156px:grow",
					    "fill:default:grow"));

					//---- fm_label10 ----
					fm_label10.setText("<html><p style='margin:0;font-size:0.9em;color:#666666;'>F\u00fcr Akten aus diesem Aktenkreis werden die kanzleiweiten Einstellungen zur EDA-Konfiguration verwendet, sofern hier keine aktenkreisbezogenenen Einstellungen ausgew\u00e4hlt sind. Die Einstellung gilt f\u00fcr alle Verfahren vor allen Mahngerichten in diesem Aktenkreis.</p></html>");
					fm_label10.setName("label10");
					fm_panel2.add(fm_label10, cc.xy(1, 1));
				}
				// Row 8 is 64apt high, taller than the two 48apt rows above, because this
				// explanation text is the longest on the tab.
				fm_EDAPanel.add(fm_panel2, "cell 1 8 4 1");

				//---- fm_label6 ----
				fm_label6.setText("Zuordnung:");
				fm_label6.setName("label6");
				fm_EDAPanel.add(fm_label6, "cell 1 9");

				//---- fm_EDAConfigCombo ----
				fm_EDAConfigCombo.setToolTipText("<html><p>Entscheiden Sie, ob und wie Zenlatro <br>beim Ablegen das Aktenkonto pr\u00fcfen soll</p></html>");
				fm_EDAConfigCombo.setName("EDAConfigCombo");
				fm_EDAPanel.add(fm_EDAConfigCombo, "cell 2 9 2 1");

				//---- fm_EDAAktenkreisLabel ----
				fm_EDAAktenkreisLabel.setText("EDA f\u00fcr Aktenkreis:");
				fm_EDAAktenkreisLabel.setName("EDAAktenkreisLabel");
				fm_EDAPanel.add(fm_EDAAktenkreisLabel, "cell 1 10");

				//---- fm_EDABearbeitenButton ----
				fm_EDABearbeitenButton.setText("Bearbeiten");
				fm_EDABearbeitenButton.setName("EDABearbeitenButton");
				// Only the button text is set here; with no listener registered in this class,
				// clicking does nothing until other code adds one.
				fm_EDAPanel.add(fm_EDABearbeitenButton, "cell 2 10");
			}
			// This panel is added second and becomes tab index 1.
			fm_tabbedPane1.addTab("Verhalten und EDA", fm_EDAPanel);
		}
		// Added to CENTER last, after both tabs are built, so the page shows one tab pane filling
		// all its space.
		add(fm_tabbedPane1, BorderLayout.CENTER);
	}

}
