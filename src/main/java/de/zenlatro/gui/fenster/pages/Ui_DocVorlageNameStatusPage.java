/*
 * Builds the Swing form for a template page's name and status settings, laid out in three
 * sections: the page title and tooltip, the document name, category and group, then fax, status
 * and postage defaults. The constructor runs initComponents, which creates every control, sets its
 * tooltip and places it in one five-column MigLayout grid. Most input controls are created
 * disabled, and nothing in this class enables them again or fills the combo boxes. The class is
 * abstract and its fields have package access, so it is only used through a subclass, which can
 * reach the controls directly from this package.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DocVorlageNameStatusPage extends SwingMyPage {
	/**
	 * Each field matches its component name with the fm_ prefix removed; initComponents assigns
	 * every one of them, so none is null once construction finishes.
	 */
	ZenlatroSeparator fm_separator1;
	JCheckBox fm_AnschaltCheck;
	JPanel fm_panel4;
	JTextField fm_TitelEdit;
	JLabel fm_label3;
	JPanel fm_panel2;
	JTextField fm_TooltipEdit;
	ZenlatroSeparator fm_separator3;
	JLabel fm_label2;
	JPanel fm_panel3;
	JTextField fm_DocNameEdit;
	JLabel fm_label1;
	JComboBox fm_KategorieCombo;
	JLabel fm_label4;
	JComboBox fm_MassnahmeCombo;
	ZenlatroSeparator fm_separator2;
	JLabel fm_label5;
	JComboBox fm_FaxversandCombo;
	JLabel fm_label6;
	JPanel fm_panel1;
	JTextField fm_FaxVoreinstellungEdit;
	JLabel fm_label7;
	JComboBox fm_StatusCombo;
	JLabel fm_label8;
	JComboBox fm_PortoCombo;
	
	/**
	 * Building the whole component tree here means the page is fully laid out before any subclass
	 * constructor body runs.
	 */
	public Ui_DocVorlageNameStatusPage() {
		initComponents();
	}

	private void initComponents() {
		fm_separator1 = new ZenlatroSeparator();
		fm_AnschaltCheck = new JCheckBox();
		fm_panel4 = new JPanel();
		fm_TitelEdit = new JTextField();
		fm_label3 = new JLabel();
		fm_panel2 = new JPanel();
		fm_TooltipEdit = new JTextField();
		fm_separator3 = new ZenlatroSeparator();
		fm_label2 = new JLabel();
		fm_panel3 = new JPanel();
		fm_DocNameEdit = new JTextField();
		fm_label1 = new JLabel();
		fm_KategorieCombo = new JComboBox<>();
		fm_label4 = new JLabel();
		fm_MassnahmeCombo = new JComboBox<>();
		fm_separator2 = new ZenlatroSeparator();
		fm_label5 = new JLabel();
		fm_FaxversandCombo = new JComboBox<>();
		fm_label6 = new JLabel();
		fm_panel1 = new JPanel();
		fm_FaxVoreinstellungEdit = new JTextField();
		fm_label7 = new JLabel();
		fm_StatusCombo = new JComboBox<>();
		fm_label8 = new JLabel();
		fm_PortoCombo = new JComboBox<>();
		// FormLayout cells are 1-based, so cc.xy(1, 1) below names the only cell of each inner
		// panel, while MigLayout's "cell" indices start at 0.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(12, 12, 12, 12));
		setName("this");
		// The MigLayout uses insets 0 because the 12-unit empty border already gives the page
		// margin. The first two columns are fixed at 120apt and never shrink; columns 2 to 4 grow
		// with weights 50, 50 and the default 100, so 200 extra pixels of width split as 50, 50
		// and 100. Rows 0, 3 and 7 hold the section separators, with larger 24apt and 18apt gaps
		// before the last two, and the final grow row takes leftover height so the controls stay
		// at the top. With hidemode 3, hidden components take no space.
		setLayout(new MigLayout(
		"insets 0,hidemode 3",
		// columns
		"[120apt,shrink 0,fill]" +
		"6apt[120apt,shrink 0,fill]" +
		"6apt[90apt,grow 50,fill]" +
		"[78apt,grow 50,fill]" +
		"[96apt,grow,fill]",
		// rows
		"[12apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"24apt[12apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"18apt[12apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"6apt[24apt,shrink 0,fill]" +
		"[grow,fill]"));

		//---- separator1 ----
		fm_separator1.setText("Allgemein  ");
		fm_separator1.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator1.setName("separator1");
		// The format is cell column row width height, so the separator starts at column 0 of row 0
		// and spans all five columns across the page.
		add(fm_separator1, "cell 0 0 5 1");

		//---- AnschaltCheck ----
		fm_AnschaltCheck.setText("Seitentitel");
		fm_AnschaltCheck.setToolTipText("<html>Schalten Sie hier die Seite an oder ab.\n<br />Wenn das H\u00e4kchen gesetzt ist, wird<br />die Seite im Assistenten<br />dargestellt, ansonsten nicht.</html>");
		fm_AnschaltCheck.setName("AnschaltCheck");
		// The checkbox sits in the label column, so its text also serves as the label for the
		// title field beside it.
		add(fm_AnschaltCheck, "cell 0 1");

		//======== panel4 ========
		{
			fm_panel4.setName("panel4");
			// Each single-field panel has a one-column FormLayout at least 120 dialog units wide
			// that grows with the panel, so the text field fills whatever width its MigLayout cell
			// gives it.
			fm_panel4.setLayout(new FormLayout(
				"120dlu:grow",
				"default"));

			//---- TitelEdit ----
			fm_TitelEdit.setToolTipText("<html>Geben Sie hier bitte den Titel<br />der Seite an. Diesen Titel<br />liest der Anwender, wenn die Seite<br />aufgerufen wird.</html>");
			// The title field starts disabled, and nothing in this class turns it back on.
			fm_TitelEdit.setEnabled(false);
			fm_TitelEdit.setName("TitelEdit");
			fm_panel4.add(fm_TitelEdit, cc.xy(1, 1));
		}
		// Spans columns 1 to 4 of row 1, which is the full width to the right of the checkbox.
		add(fm_panel4, "cell 1 1 4 1");

		//---- label3 ----
		fm_label3.setText("Tooltip der Vorlage:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 2");

		//======== panel2 ========
		{
			fm_panel2.setName("panel2");
			fm_panel2.setLayout(new FormLayout(
				"120dlu:grow",
				"default"));

			//---- TooltipEdit ----
			fm_TooltipEdit.setEnabled(false);
			fm_TooltipEdit.setToolTipText("<html><h4>Bubble - Help</h4><p>Geben Sie hier eine besondere <span style=\"color:blue;\">Bubble - Help</span><br />ein. Dieser Text erscheint \u00fcber der Vorlage,<br />wenn Sie mit der Maus darauf verweilen.</p><br /><p>\nDer Text, den Sie gerade lesen,<br />ist eine <span style=\"color:blue;\">Bubble - Help.</span></p></html>");
			fm_TooltipEdit.setName("TooltipEdit");
			fm_panel2.add(fm_TooltipEdit, cc.xy(1, 1));
		}
		add(fm_panel2, "cell 1 2 4 1");

		//---- separator3 ----
		fm_separator3.setText("Einstellungen f\u00fcr das Dokument");
		fm_separator3.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator3.setName("separator3");
		add(fm_separator3, "cell 0 3 5 1");

		//---- label2 ----
		fm_label2.setText("Dokumentname:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 4");

		//======== panel3 ========
		{
			fm_panel3.setName("panel3");
			fm_panel3.setLayout(new FormLayout(
				"120dlu:grow",
				"default"));

			//---- DocNameEdit ----
			fm_DocNameEdit.setEnabled(false);
			// The script example is written with &lt; and &gt; so the tooltip shows the tag as
			// text instead of parsing it as HTML.
			fm_DocNameEdit.setToolTipText("<html>Geben Sie hier den (voreingestellten) Dokumentnamen ein. Sie k\u00f6nnen<br />entweder einen kompletten Dokumentnamen eingeben \n</p><br /><p>\nLeere Seite</p><br /><p>\noder den k\u00fcnftigen Dokumentnamen unter Ber\u00fccksichtigung der Akteninhalte ausscripten:\n</p><br /><p>\nSchreiben an<br /> &lt;script&gt;Text(\"DOC.EMPFAENGER.PERSON.NAME\")&lt;/script&gt;<br />\n</p><br /><p>\nSelbstverst\u00e4ndlich kann das Dokument sp\u00e4ter beim Anlegen auch umbenannt werden.</p></html>");
			fm_DocNameEdit.setName("DocNameEdit");
			fm_panel3.add(fm_DocNameEdit, cc.xy(1, 1));
		}
		add(fm_panel3, "cell 1 4 4 1");

		//---- label1 ----
		fm_label1.setText("Dokumentkategorie:");
		fm_label1.setName("label1");
		// From row 5 on, labels sit in column 1 instead of column 0, which indents the category,
		// group and mail settings by one column under the document name.
		add(fm_label1, "cell 1 5");

		//---- KategorieCombo ----
		fm_KategorieCombo.setToolTipText("<html>Geben Sie hier bitte die Dokumentkategorie<br />(z. B. &bdquo;Schreiben&rdquo;, &bdquo;Schriftsatz&rdquo; usw.) ein.<br />\nDie ausw\u00e4hlbaren Kategorien richten sich<br />nach dem f\u00fcr diese Vorlage eingestellten<br />Dokumenttyp (&bdquo;Textdokument<&rdquo;, &bdquo;Tabelle&rdquo; usw.).</html>");
		fm_KategorieCombo.setEnabled(false);
		fm_KategorieCombo.setName("KategorieCombo");
		// A span of 2 covers columns 2 and 3, so the combo grows with their combined weight of
		// 100.
		add(fm_KategorieCombo, "cell 2 5 2 1");

		//---- label4 ----
		fm_label4.setText("Dokumentgruppe:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 1 6");

		//---- MassnahmeCombo ----
		fm_MassnahmeCombo.setEnabled(false);
		fm_MassnahmeCombo.setToolTipText("<html>W\u00e4hlen Sie hier, ob das<br />Dokument zu einer besonderen<br />Kategorie von Ma\u00dfnahmen<br />geh\u00f6ren soll, die von Zenlatro<br />aus angesprochen werden<br />k\u00f6nnen.</html>");
		fm_MassnahmeCombo.setName("MassnahmeCombo");
		add(fm_MassnahmeCombo, "cell 2 6 2 1");

		//---- separator2 ----
		fm_separator2.setText("Einstellungen f\u00fcr Porto und Versand  ");
		fm_separator2.setHorizontalAlignment(SwingConstants.LEFT);
		fm_separator2.setName("separator2");
		add(fm_separator2, "cell 0 7 5 1");

		//---- label5 ----
		fm_label5.setText("Faxversand:");
		fm_label5.setName("label5");
		add(fm_label5, "cell 1 8");

		//---- FaxversandCombo ----
		fm_FaxversandCombo.setToolTipText("<html>W\u00e4hlen Sie, ob ein<br />Faxversand zul\u00e4ssig sein<br />soll und geben Sie ggf.<br />die Voreinstellung ein.</html>");
		fm_FaxversandCombo.setEnabled(false);
		fm_FaxversandCombo.setName("FaxversandCombo");
		add(fm_FaxversandCombo, "cell 2 8 2 1");

		//---- label6 ----
		fm_label6.setText("Faxvorschlag:");
		fm_label6.setName("label6");
		add(fm_label6, "cell 1 9");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				"120dlu:grow",
				"default"));

			//---- FaxVoreinstellungEdit ----
			fm_FaxVoreinstellungEdit.setToolTipText("<html>Geben Sie hier ggf. die voreinzustellende Faxnummer (z. B. \u00fcber das Script</p><br /><p>\n&lt;script&gt;Text(\"DOC.EMPFAENGER.ANSPRECHTELEFAX.NUMMER_KOMPLETT\")&lt;/script&gt;</p><p>\nein.</p></html>");
			fm_FaxVoreinstellungEdit.setEnabled(false);
			fm_FaxVoreinstellungEdit.setName("FaxVoreinstellungEdit");
			fm_panel1.add(fm_FaxVoreinstellungEdit, cc.xy(1, 1));
		}
		// The fax number panel spans three columns (2 to 4) and so reaches the right edge, wider
		// than the two-column combos above it.
		add(fm_panel1, "cell 2 9 3 1");

		//---- label7 ----
		fm_label7.setText("Status:");
		fm_label7.setName("label7");
		add(fm_label7, "cell 1 10");

		//---- StatusCombo ----
		fm_StatusCombo.setEnabled(false);
		fm_StatusCombo.setToolTipText("<html>Geben Sie hier bitte den<br />voreingestellten Status<br />des anzulegenden<br />Dokuments ein.</html>");
		fm_StatusCombo.setName("StatusCombo");
		add(fm_StatusCombo, "cell 2 10 2 1");

		//---- label8 ----
		fm_label8.setText("voraussichtl. Porto:");
		fm_label8.setName("label8");
		add(fm_label8, "cell 1 11");

		//---- PortoCombo ----
		fm_PortoCombo.setEnabled(false);
		fm_PortoCombo.setToolTipText("<html>Geben Sie hier bitte das<br />voraussichtliche Porto<br />(oder 0,00) f\u00fcr das<br />anzulegende Dokument<br />ein.</html>");
		fm_PortoCombo.setName("PortoCombo");
		// With no span, the postage combo fills only column 2, which makes it narrower than the
		// other combos in this section.
		add(fm_PortoCombo, "cell 2 11");
	}
}
