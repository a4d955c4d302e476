/*
 * Builds an abstract Swing settings page: a first separator, five labelled setting rows, then a
 * second separator over a scrollable table. The constructor calls initComponents once. That method
 * creates every widget and places each one in a five-column MigLayout grid by cell index. Two of
 * the setting rows use a StackPanel with CardLayout, so a grey label ("card1") and a combo box
 * ("card2") share one cell. Nothing in this class switches cards. The fields are package-private,
 * so a subclass or a class in this package can fill models and add listeners once construction is
 * done.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Being abstract, it can only be created through a subclass, and the whole component tree exists
 * before the subclass constructor body runs.
 */
public abstract class Ui_BearbeiterVorschlagPage extends SwingMyPage {
	ZenlatroSeparator fm_zenlatroSeparator1;
	JLabel fm_label6;
	JComboBox fm_ComboAktenfarbe;
	JLabel fm_AktendeckelBildLabel;
	JLabel fm_label8;
	StackPanel fm_AktenkreisStack;
	JLabel fm_SingleAktenkreisLabel;
	JComboBox fm_MultiAktenkreisCombo;
	JLabel fm_label7;
	StackPanel fm_RechnungskreisStack;
	JLabel fm_SingleRechnungskreisCombo;
	JComboBox fm_MultiRechnungskeisCombo;
	JLabel fm_label2;
	JPanel fm_panel2;
	JPopTextField fm_StundensatzCombo;
	JLabel fm_label1;
	JComboBox fm_MailKontoCombo;
	ZenlatroSeparator fm_zenlatroSeparator2;
	JScrollPane fm_scrollPane1;
	JTable fm_BriefkopfTable;

	public Ui_BearbeiterVorschlagPage() {
		// Every field stays null until this call returns, so nothing may touch the widgets before
		// it.
		initComponents();
	}
	
	private void initComponents() {
		fm_zenlatroSeparator1 = new ZenlatroSeparator();
		fm_label6 = new JLabel();
		fm_ComboAktenfarbe = new JComboBox();
		fm_AktendeckelBildLabel = new JLabel();
		fm_label8 = new JLabel();
		fm_AktenkreisStack = new StackPanel();
		fm_SingleAktenkreisLabel = new JLabel();
		fm_MultiAktenkreisCombo = new JComboBox();
		fm_label7 = new JLabel();
		fm_RechnungskreisStack = new StackPanel();
		fm_SingleRechnungskreisCombo = new JLabel();
		fm_MultiRechnungskeisCombo = new JComboBox();
		fm_label2 = new JLabel();
		fm_panel2 = new JPanel();
		fm_StundensatzCombo = new JPopTextField();
		fm_label1 = new JLabel();
		fm_MailKontoCombo = new JComboBox();
		fm_zenlatroSeparator2 = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_BriefkopfTable = new JTable();

		// Used only for the FormLayout inside panel2, which MigLayout's string constraints do not
		// cover.
		final CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(9, 0, 9, 0));
		setName("this");
		// Columns 0 and 4 are fixed 18apt side margins. Column 1 holds labels at 180apt and never
		// shrinks. Column 2 holds inputs and takes extra width with weight 30. Column 3 is a 32apt
		// slot for the folder icon. Rows 1 to 5 are the setting rows and row 7 is the only row
		// that grows, so added height all goes to the table. hidemode 3 makes an invisible
		// component take no space.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"0[18apt,fill]0[180apt,shrink 0,fill]6apt[150apt,grow 30,fill]0[32apt,shrink 0,fill]0[18apt,fill]",
			// rows
			"3apt[12apt,shrink 0,center]3apt" +
			"[shrink 0,center]3apt" +
			"[shrink 0,center]3apt" +
			"[shrink 0,center]3apt" +
			"[shrink 0,center]3apt" +
			"[shrink 0,center]9apt" +
			"[12apt,shrink 0]3apt" +
			"[grow,fill]0" +
			"[12apt,shrink 0,fill]0"));

		//---- zenlatroSeparator1 ----
		fm_zenlatroSeparator1.setText("Voreinstellungen: ");
		fm_zenlatroSeparator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_zenlatroSeparator1.setName("advoluxSeparator1");
		// "cell 1 0 3 1" means column 1, row 0, spanning 3 columns and 1 row, so the separator
		// runs across the label, input and icon columns.
		add(fm_zenlatroSeparator1, "cell 1 0 3 1");

		//---- label6 ----
		fm_label6.setText("Farbe f\u00fcr Aktendeckel:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 1 1");

		//---- ComboAktenfarbe ----
		fm_ComboAktenfarbe.setToolTipText("<html><p>W\u00e4hlen Sie hier, welcher Aktendeckel<br />f\u00fcr diesen Bearbeiter genommen werden soll.</p></html>");
		fm_ComboAktenfarbe.setName("ComboAktenfarbe");
		add(fm_ComboAktenfarbe, "cell 2 1");

		//---- AktendeckelBildLabel ----
		fm_AktendeckelBildLabel.setIcon(new ImageIcon(getClass().getResource("/icons/AkteZu32.png")));
		fm_AktendeckelBildLabel.setName("AktendeckelBildLabel");
		// Column 3 has no gap before it, so gapx 6 keeps the icon off the combo's edge.
		add(fm_AktendeckelBildLabel, "cell 3 1,gapx 6");

		//---- label8 ----
		fm_label8.setText("Aktenkreis:");
		fm_label8.setName("label8");
		add(fm_label8, "cell 1 2");

		//======== AktenkreisStack ========
		{
			fm_AktenkreisStack.setOpaque(false);
			fm_AktenkreisStack.setName("AktenkreisStack");
			// CardLayout shows the first card added, here the "Standardkreis" label, until a
			// caller picks the other card by name.
			fm_AktenkreisStack.setLayout(new CardLayout());

			//---- SingleAktenkreisLabel ----
			fm_SingleAktenkreisLabel.setText("Standardkreis");
			fm_SingleAktenkreisLabel.setForeground(Color.darkGray);
			fm_SingleAktenkreisLabel.setName("SingleAktenkreisLabel");
			fm_AktenkreisStack.add(fm_SingleAktenkreisLabel, "card1");

			//---- MultiAktenkreisCombo ----
			fm_MultiAktenkreisCombo.setToolTipText("W\u00e4hlen Sie ggf. einen (Haupt-) Bearbeiter, auf den Sie die Auswahl beschr\u00e4nken m\u00f6chten");
			fm_MultiAktenkreisCombo.setName("MultiAktenkreisCombo");
			// "card2" is the name a CardLayout.show call must use to bring the combo forward.
			fm_AktenkreisStack.add(fm_MultiAktenkreisCombo, "card2");
		}
		add(fm_AktenkreisStack, "cell 2 2");

		//---- label7 ----
		fm_label7.setText("Rechnungskreis:");
		fm_label7.setName("label7");
		add(fm_label7, "cell 1 3");

		//======== RechnungskreisStack ========
		{
			fm_RechnungskreisStack.setOpaque(false);
			fm_RechnungskreisStack.setName("RechnungskreisStack");
			fm_RechnungskreisStack.setLayout(new CardLayout());

			//---- SingleRechnungskreisCombo ----
			fm_SingleRechnungskreisCombo.setText("Standardkreis");
			fm_SingleRechnungskreisCombo.setForeground(Color.darkGray);
			fm_SingleRechnungskreisCombo.setName("SingleRechnungskreisCombo");
			// This JLabel is the "card1" counterpart in the second stack, working the same way as
			// the stack above.
			fm_RechnungskreisStack.add(fm_SingleRechnungskreisCombo, "card1");

			//---- MultiRechnungskeisCombo ----
			fm_MultiRechnungskeisCombo.setToolTipText("W\u00e4hlen Sie ggf. einen (Haupt-) Bearbeiter, auf den Sie die Auswahl beschr\u00e4nken m\u00f6chten");
			fm_MultiRechnungskeisCombo.setName("MultiRechnungskeisCombo");
			fm_RechnungskreisStack.add(fm_MultiRechnungskeisCombo, "card2");
		}
		add(fm_RechnungskreisStack, "cell 2 3");

		//---- label2 ----
		fm_label2.setText("Stundensatz:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 1 4");

		//======== panel2 ========
		{
			fm_panel2.setOpaque(false);
			fm_panel2.setName("panel2");
			// "[70dlu,pref]" gives the field at least 70dlu, or its preferred width if larger. The
			// trailing default column stays empty, so the field does not stretch across the whole
			// fill cell of column 2. The row is at least 12dlu tall and the field fills it.
			fm_panel2.setLayout(new FormLayout(
				"[70dlu,pref], $lcgap, default",
				"fill:[12dlu,default]"));

			//---- StundensatzCombo ----
			fm_StundensatzCombo.setToolTipText("<html><head></head><body><p>Geben Sie hier den Vorschlag f\u00fcr den<br />Stundensatz dieses Bearbeiters ein.</p></body></html>");
			fm_StundensatzCombo.setName("StundensatzCombo");
			fm_panel2.add(fm_StundensatzCombo, cc.xy(1, 1));
		}
		add(fm_panel2, "cell 2 4");

		//---- label1 ----
		fm_label1.setText("E-Mail-Konto:");
		fm_label1.setName("label1");
		add(fm_label1, "cell 1 5");

		//---- MailKontoCombo ----
		fm_MailKontoCombo.setName("MailKontoCombo");
		add(fm_MailKontoCombo, "cell 2 5");

		//---- zenlatroSeparator2 ----
		fm_zenlatroSeparator2.setText("Briefk\u00f6pfe:");
		fm_zenlatroSeparator2.setHorizontalAlignment(SwingConstants.LEFT);
		fm_zenlatroSeparator2.setName("advoluxSeparator2");
		add(fm_zenlatroSeparator2, "cell 1 6 3 1");

		//======== scrollPane1 ========
		{
			// With horizontal scrolling off, the table's columns must fit the viewport width.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- BriefkopfTable ----
			fm_BriefkopfTable.setPreferredScrollableViewportSize(new Dimension(450, 100));
			fm_BriefkopfTable.setName("BriefkopfTable");
			fm_scrollPane1.setViewportView(fm_BriefkopfTable);
		}
		// Spans the same three columns as the separator above it, at row 7.
		add(fm_scrollPane1, "cell 1 7 3 1");
	}
}
