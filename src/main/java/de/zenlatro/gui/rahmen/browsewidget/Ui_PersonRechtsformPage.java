/*
 * Builds the fixed Swing layout of a browse page about a person: two tables with button rows for
 * contact persons and legal representatives, read-only fields for the responsible courts, the
 * legal form with a switchable detail area, and optional IDs. The constructor first runs
 * initComponents(), which creates every widget, sets its look and tooltip, and places it on a
 * six-column MigLayout grid. Only after that does it mark most buttons as "textured". No
 * listeners, models or data loading appear here. Filling the fields and reacting to the buttons is
 * left to code that extends this abstract class or reaches its package-private fields.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is never shown on its own. A concrete page extends it and gets the already built
 * widget tree through the fm_ fields.
 */
public abstract class Ui_PersonRechtsformPage extends BrowsePage {
	/**
	 * The parent widget goes straight to BrowsePage. All widget setup happens in this constructor,
	 * so a subclass constructor that runs after super(parent) finds every fm_ field built and
	 * placed.
	 */
	public Ui_PersonRechtsformPage(BrowseWidget parent) {
		super(parent);

		// Must come first. Every fm_ field is null until initComponents() assigns it, so the
		// putClientProperty calls below would throw NullPointerException if they ran earlier.
		initComponents();
		
		// "JButton.buttonType" = "textured" is a client property that the macOS Aqua look and feel
		// reads to draw a compact textured button. Other look and feels do not read this key, so
		// it has no effect there. The court arrow buttons, the Vorschlag and birth-date clear
		// buttons, the external-ID button and the table action buttons are the ones set here.
		this.fm_R_AmtsgerichtButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_R_LandgerichtButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_R_OLGButton.putClientProperty("JButton.buttonType", "textured");

		this.fm_R_FamiliengerichtButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_R_VollstreckungsgerichtButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_R_MahngerichtButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_R_RegistergerichtButton.putClientProperty("JButton.buttonType", "textured");

		
		this.fm_ParteibezeichnungSchriftsatzButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_GeburtsdatumLoeschenButton.putClientProperty("JButton.buttonType", "textured");

		this.fm_ExternIDButton.putClientProperty("JButton.buttonType", "textured");

		this.fm_AnsprechpartnerNeuButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AnsprechpartnerBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AnsprechpartnerLoeschenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_AnsprechpartnerOeffnenButton.putClientProperty("JButton.buttonType", "textured");

		this.fm_VertreterLoeschenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_VertreterOeffnenButton.putClientProperty("JButton.buttonType", "textured");
		this.fm_VertreterNeuButton.putClientProperty("JButton.buttonType", "textured");
	}
	
	//<editor-fold desc="UI Variables">
	private static final long serialVersionUID = 1L;

	/**
	 * The widget fields have no access modifier, so only classes in this package, subclasses among
	 * them, can read or change them. The labelN names carry no meaning. What a label shows is set
	 * in initComponents().
	 */
	ZenlatroSeparator	            fm_label1;
    ZenlatroSeparator	            fm_label6;
    JScrollPane	        fm_scrollPane1;
    JTable	            fm_AnsprechpartnerView;
    JScrollPane	        fm_scrollPane3;
    JTable	            fm_VertreterView;
    JPanel	            fm_panel3;
    JButton	            fm_AnsprechpartnerNeuButton;
    JButton	            fm_AnsprechpartnerOeffnenButton;
    JButton	            fm_AnsprechpartnerBearbeitenButton;
    JButton	            fm_AnsprechpartnerLoeschenButton;
    JPanel	            fm_panel4;
    JButton	            fm_VertreterNeuButton;
    JButton	            fm_VertreterOeffnenButton;
    JButton	            fm_VertreterBearbeitenButton;
    JButton	            fm_VertreterLoeschenButton;
    ZenlatroSeparator	            fm_label5;
    ZenlatroSeparator	            fm_label7;
    JLabel	            fm_label2;
    /**
     * Each court has the same trio: a label in grid column 0, a read-only text field in column 1
     * and a small arrow SVG button in column 2, all in one row.
     */
    JTextField	        fm_R_AmtsgerichtText;
    ZenlatroSVGButton	            fm_R_AmtsgerichtButton;
    JLabel	            fm_label8;
    /**
     * Raw JComboBox with no items or model. The entries must come from elsewhere before the user
     * can pick a legal form.
     */
    JComboBox	        fm_RechtsformCombo;
    JLabel	            fm_label4;
    JTextField	        fm_R_LandgerichtText;
    ZenlatroSVGButton	            fm_R_LandgerichtButton;
    JLabel	            fm_label9;
    JTextField	        fm_SteuerIDEdit;
    JLabel	            fm_label22;
    JTextField	        fm_R_OLGText;
    ZenlatroSVGButton	            fm_R_OLGButton;
    JLabel	            fm_IdentText;
    /**
     * Card container for the field to the right of "Geburtsdatum u. Ort:". It holds three cards:
     * register data, birth data, or nothing.
     */
    StackPanel	        fm_RechtsformStack;
    JPanel	            fm_RegisterPage;
    JTextField	        fm_HrbNummerEdit;
    JLabel	            fm_RegistergerichtText;
    ZenlatroSVGButton	            fm_R_RegistergerichtButton;
    JPanel	            fm_GeburtsdatumPage;
    /**
     * Date entry for the birth date. It sits on the GeburtsdatumPage card together with its clear
     * button.
     */
    JPopTextField	        fm_GeburtsdatumCombo;
    ZenlatroSVGButton	            fm_GeburtsdatumLoeschenButton;
    JTextField	        fm_GeburtsortEdit;
    ZenlatroSVGButton	            fm_GeburtsortLoeschenButton;
    JPanel  	            fm_LeerPage;
    JPanel	            fm_panel1;
    JScrollPane	        fm_scrollPane2;
    JTextArea	        fm_ParteibezeichnungSchriftsatzBrowse;
    ZenlatroSeparator 	fm_label10;
    JButton	            fm_ParteibezeichnungSchriftsatzButton;
    JLabel	            fm_LabelName2;
    JTextField	        fm_R_VollstreckungsgerichtText;
    ZenlatroSVGButton	            fm_R_VollstreckungsgerichtButton;
    JLabel	            fm_ExternIdentLabel;
    JPanel	            fm_ExternIDPage;
    /**
     * Read-only, unfocusable field for the external ID. It gets an info text of "Keine" and a
     * start text, both set in initComponents().
     */
    JInfoTextField	    fm_ExternIdentEdit;
    ZenlatroSVGButton	            fm_ExternIDButton;
    JLabel	            fm_label13;
    JTextField	        fm_R_FamiliengerichtText;
    ZenlatroSVGButton	            fm_R_FamiliengerichtButton;
    JLabel	            fm_AnderkontoLabel;
    JPanel	            fm_AnderKontoPanel;
    JInfoTextField	    fm_AnderkontoEdit;
    ZenlatroSVGButton	            fm_AnderkontoButton;
    JLabel	            fm_label3;
    JTextField	        fm_R_MahngerichtText;
    ZenlatroSVGButton	            fm_R_MahngerichtButton;
    ZenlatroSeparator                   fm_label11;
    JLabel	            fm_label12;
    JPanel	            fm_panel2;
    JTextField	        fm_ASKEZIEdit;
    JLabel	            fm_ASKEZILabel;
    JLabel	            fm_label28;
    JTextField	        fm_SafeIDEdit;
    ZenlatroSVGButton	            fm_SafeIdButton;
    JLabel	            fm_label14;
    JTextField	        fm_PEPPOLEdit;
    ZenlatroSVGButton	            fm_PeppolButton;

	/**
	 * Creates, configures and places every widget in one pass. Every field is instantiated first,
	 * then each widget is configured and added in its own block. It is called once, from the
	 * constructor. A second call would create fresh widgets and add them to this panel a second
	 * time.
	 */
	private void initComponents() {
		// Creating everything up front lets later blocks link widgets in any order. For example,
		// scrollPane1 can take AnsprechpartnerView as its viewport, and panel1 can receive
		// scrollPane2, without either depending on where the other was declared.
		fm_label1 = new ZenlatroSeparator();
		fm_label6 = new ZenlatroSeparator();
		fm_scrollPane1 = new JScrollPane();
		fm_AnsprechpartnerView = new JTable();
		fm_scrollPane3 = new JScrollPane();
		fm_VertreterView = new JTable();
		fm_panel3 = new JPanel();
		fm_AnsprechpartnerNeuButton = new JButton();
		fm_AnsprechpartnerOeffnenButton = new JButton();
		fm_AnsprechpartnerBearbeitenButton = new JButton();
		fm_AnsprechpartnerLoeschenButton = new JButton();
		fm_panel4 = new JPanel();
		fm_VertreterNeuButton = new JButton();
		fm_VertreterOeffnenButton = new JButton();
		fm_VertreterBearbeitenButton = new JButton();
		fm_VertreterLoeschenButton = new JButton();
		fm_label5 = new ZenlatroSeparator();
		fm_label7 = new ZenlatroSeparator();
		fm_label2 = new JLabel();
		fm_R_AmtsgerichtText = new JTextField();
		fm_R_AmtsgerichtButton = new ZenlatroSVGButton();
		fm_label8 = new JLabel();
		fm_RechtsformCombo = new JComboBox<>();
		fm_label4 = new JLabel();
		fm_R_LandgerichtText = new JTextField();
		fm_R_LandgerichtButton = new ZenlatroSVGButton();
		fm_label9 = new JLabel();
		fm_SteuerIDEdit = new JTextField();
		fm_label22 = new JLabel();
		fm_R_OLGText = new JTextField();
		fm_R_OLGButton = new ZenlatroSVGButton();
		fm_IdentText = new JLabel();
		fm_RechtsformStack = new StackPanel();
		fm_RegisterPage = new JPanel();
		fm_HrbNummerEdit = new JTextField();
		fm_RegistergerichtText = new JLabel();
		fm_R_RegistergerichtButton = new ZenlatroSVGButton();
		fm_GeburtsdatumPage = new JPanel();
		fm_GeburtsdatumCombo = new JPopTextField();
		fm_GeburtsdatumLoeschenButton = new ZenlatroSVGButton();
		fm_GeburtsortEdit = new JTextField();
		fm_GeburtsortLoeschenButton = new ZenlatroSVGButton();
		fm_LeerPage = new JPanel();
		fm_panel1 = new JPanel();
		fm_scrollPane2 = new JScrollPane();
		fm_ParteibezeichnungSchriftsatzBrowse = new JTextArea();
		fm_label10 = new ZenlatroSeparator();
		fm_ParteibezeichnungSchriftsatzButton = new JButton();
		fm_LabelName2 = new JLabel();
		fm_R_VollstreckungsgerichtText = new JTextField();
		fm_R_VollstreckungsgerichtButton = new ZenlatroSVGButton();
		fm_ExternIdentLabel = new JLabel();
		fm_ExternIDPage = new JPanel();
		fm_ExternIdentEdit = new JInfoTextField();
		fm_ExternIDButton = new ZenlatroSVGButton();
		fm_label13 = new JLabel();
		fm_R_FamiliengerichtText = new JTextField();
		fm_R_FamiliengerichtButton = new ZenlatroSVGButton();
		fm_AnderkontoLabel = new JLabel();
		fm_AnderKontoPanel = new JPanel();
		fm_AnderkontoEdit = new JInfoTextField();
		fm_AnderkontoButton = new ZenlatroSVGButton();
		fm_label3 = new JLabel();
		fm_R_MahngerichtText = new JTextField();
		fm_R_MahngerichtButton = new ZenlatroSVGButton();
		fm_label11 = new ZenlatroSeparator();
		fm_label12 = new JLabel();
		fm_panel2 = new JPanel();
		fm_ASKEZIEdit = new JTextField();
		fm_ASKEZILabel = new JLabel();
		fm_label28 = new JLabel();
		fm_SafeIDEdit = new JTextField();
		fm_SafeIdButton = new ZenlatroSVGButton();
		fm_label14 = new JLabel();
		fm_PEPPOLEdit = new JTextField();
		fm_PeppolButton = new ZenlatroSVGButton();

		//======== this ========
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		// With the border removed and "insets 0" below, the outer margins come only from the 12apt
		// and 6apt gaps written into the column and row strings.
		setBorder(null);
		setName("this");
		// Six columns: 0 label, 1 wide field, 2 and 3 narrow 22apt button columns, 4 label, 5 wide
		// field. Only columns 1 and 5 grow. No component is placed in column 3, so it only widens
		// the gap between the two halves. Fourteen rows, 0 to 13. Only row 1, the tables, grows,
		// starting from 153apt. hidemode 3 makes an invisible component take no space and
		// collapses its gaps.
		setLayout(new MigLayout(
			"insets 0,hidemode 3",
			// columns
			"12apt[140apt,shrink 0,fill]6apt[grow,fill]3apt[22apt,shrink 0,center]" +
			"3apt[22apt,shrink 0,center]3apt[140apt,shrink 0,fill]6apt[grow,fill]12apt",
			// rows
			"6apt[shrink 0,fill]0[153apt,grow,fill]3apt[shrink 0,center]6apt[shrink 0,fill]" +
			"0[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]" +
			"3apt[shrink 0,center]6apt[shrink 0,center]0[shrink 0,center]3apt[shrink 0,center]" +
			"3apt[]12apt"));

		//---- label1 ----
		fm_label1.setText("Ansprechpartner");
		fm_label1.setHorizontalAlignment(SwingConstants.LEFT);
		// Shrinks the separator's own font by two points. For example, a 12-point font becomes
		// 10-point, which sets the section headings apart from the field labels. All section
		// separators below use the same step.
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
		fm_label1.setName("label1");
		// "cell 0 0 2 1" means column 0, row 0, spanning two columns and one row. The heading
		// therefore covers both the label and field columns of the left half.
		add(fm_label1, "cell 0 0 2 1");

		//---- label6 ----
		fm_label6.setText("Gesetzliche Vertreter");
		fm_label6.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
		fm_label6.setName("label6");
		add(fm_label6, "cell 4 0 2 1");

		//======== scrollPane1 ========
		{
			// With no horizontal scroll bar, the table has to fit the viewport width. Only
			// vertical scrolling is offered when there are many rows.
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setName("scrollPane1");

			//---- AnsprechpartnerView ----
			fm_AnsprechpartnerView.setToolTipText("<html>\n"+
"<p>\n"+
"Dieses Fenster enthält die Liste der verfügbaren Anprechpartner.<br />"+
"Bitte beachten Sie, daß nur natürliche Personen Ansprechpartner sein können.</p><br />\n"+
"<p>Ein Ansprechpartner kann einer Akte zugeordnet werden. Etwaige Schreiben,<br />"+
"Faxe usw. werden dann automatisch diesem Ansprechpartner zugeordnet.</p><br />\n"+
"<p>Um Ansprechpartner hinzuzufügen, zu öffnen oder zu entfernen, verwenden<br />"+
"Sie bitte die Schaltflächen unterhalb dieses Fensters.</p>\n"+
"</html>\n\n\n\n\n\n\n");
			fm_AnsprechpartnerView.setName("AnsprechpartnerView");
			// The table goes into the viewport, not into the panel itself. JTable shows its column
			// header only when it sits in a scroll pane's viewport.
			fm_scrollPane1.setViewportView(fm_AnsprechpartnerView);
		}
		// Row 1 is the only growing row of the outer grid. When the page gets taller, this table
		// and the representative table beside it take all extra height.
		add(fm_scrollPane1, "cell 0 1 2 1");

		//======== scrollPane3 ========
		{
			fm_scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane3.setName("scrollPane3");

			//---- VertreterView ----
			fm_VertreterView.setToolTipText("<html><p>In diesem Fenster werden die Vertreter der Person dargestellt,<br />"+
"z. B. der Geschäftsführer für eine Person oder die persönlich haftende<br />"+
"Komplementär GmbH für eine GmbH & Co KG.</p><br />\n"+
"<p>\n"+
"Um Vertreter hinzuzufügen, zu öffnen oder zu entfernen,<br />"+
"verwenden Sie bitte die Schaltflächen unterhalb dieses Fensters.</p></html>");
			fm_VertreterView.setName("VertreterView");
			fm_scrollPane3.setViewportView(fm_VertreterView);
		}
		add(fm_scrollPane3, "cell 4 1 2 1");

		//======== panel3 ========
		{
			fm_panel3.setName("panel3");
			// Five columns, with gaps of 0 and explicit apt spacing between them. Columns 0 to 2
			// hold Neu, Öffnen and Bearbeiten at natural width. Column 3 is empty but grows, and
			// column 4 holds Entfernen.
			fm_panel3.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]" +
				"3apt[grow,fill]3apt[shrink 0,fill]0",
				// rows
				"3apt[shrink 0,center]3apt"));

			//---- AnsprechpartnerNeuButton ----
			fm_AnsprechpartnerNeuButton.setText("Neu");
			fm_AnsprechpartnerNeuButton.setToolTipText("<html>F\u00fcgt einen neuen Ansprechpartner<br />(nur nat\u00fcrliche Personen) hinzu.</html>");
			fm_AnsprechpartnerNeuButton.setName("AnsprechpartnerNeuButton");
			fm_panel3.add(fm_AnsprechpartnerNeuButton, "cell 0 0");

			//---- AnsprechpartnerOeffnenButton ----
			fm_AnsprechpartnerOeffnenButton.setText("\u00d6ffnen");
			fm_AnsprechpartnerOeffnenButton.setToolTipText("<html>\u00d6ffnet ein Fenster mit dem ausgew\u00e4hlten Ansprechpartner<br />zur weiteren Bearbeitung. Diese Schaltfl\u00e4che ist nur aktiv,<br />wenn ein Ansprechpartner ausgew\u00e4hlt ist.</html>");
			fm_AnsprechpartnerOeffnenButton.setName("AnsprechpartnerOeffnenButton");
			fm_panel3.add(fm_AnsprechpartnerOeffnenButton, "cell 1 0");

			//---- AnsprechpartnerBearbeitenButton ----
			fm_AnsprechpartnerBearbeitenButton.setText("Bearbeiten");
			fm_AnsprechpartnerBearbeitenButton.setName("AnsprechpartnerBearbeitenButton");
			fm_panel3.add(fm_AnsprechpartnerBearbeitenButton, "cell 2 0");

			//---- AnsprechpartnerLoeschenButton ----
			fm_AnsprechpartnerLoeschenButton.setText("Entfernen");
			fm_AnsprechpartnerLoeschenButton.setToolTipText("<html>Entfernt die ausgew\u00e4hlte Person als Ansprechpartner.<br />Die Person selbst wird nicht gel\u00f6scht, nur die Zuordnung<br />als Ansprechpartner.</html>");
			fm_AnsprechpartnerLoeschenButton.setName("AnsprechpartnerLoeschenButton");
			// Cell 4 sits after the empty growing column 3. The remove button is therefore pushed
			// to the right edge, away from the other three buttons.
			fm_panel3.add(fm_AnsprechpartnerLoeschenButton, "cell 4 0");
		}
		add(fm_panel3, "cell 0 2 2 1");

		//======== panel4 ========
		{
			fm_panel4.setName("panel4");
			// Same idea as panel3, but without "gap 0 0" and with zero gaps after the first
			// button. Here too, Entfernen in cell 4 lands at the right edge behind an empty
			// growing column.
			fm_panel4.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[shrink 0,fill]6apt[shrink 0,fill]0[shrink 0,fill]" +
				"0[grow,fill]0[fill]0",
				// rows
				"3apt[shrink 0,center]3apt"));

			//---- VertreterNeuButton ----
			fm_VertreterNeuButton.setText("Neu");
			fm_VertreterNeuButton.setToolTipText("<html>F\u00fcgt einen neuen Vertreter hinzu.<br />Etwaige Voreinstellungen der Rechtsform<br />werden beachtet, so dass z. B. f\u00fcr eine GmbH<br />nur eine nat\u00fcrliche Person als Vertreter<br />in Betracht kommt.</html>");
			fm_VertreterNeuButton.setName("VertreterNeuButton");
			fm_panel4.add(fm_VertreterNeuButton, "cell 0 0");

			//---- VertreterOeffnenButton ----
			fm_VertreterOeffnenButton.setText("\u00d6ffnen");
			fm_VertreterOeffnenButton.setToolTipText("<html>\u00d6ffnet ein Fenster mit dem ausgew\u00e4hlten Vertreter<br />zur weiteren Bearbeitung. Diese Schaltfl\u00e4che ist nur<br />aktiv, wenn ein Vertreter ausgew\u00e4hlt ist.</html>");
			fm_VertreterOeffnenButton.setName("VertreterOeffnenButton");
			fm_panel4.add(fm_VertreterOeffnenButton, "cell 1 0");

			//---- VertreterBearbeitenButton ----
			fm_VertreterBearbeitenButton.setText("Bearbeiten");
			fm_VertreterBearbeitenButton.setName("VertreterBearbeitenButton");
			fm_panel4.add(fm_VertreterBearbeitenButton, "cell 2 0");

			//---- VertreterLoeschenButton ----
			fm_VertreterLoeschenButton.setText("Entfernen");
			fm_VertreterLoeschenButton.setToolTipText("<html>Entfernt die ausgew\u00e4hlte Person als Vertreter.<br />Die Person selbst wird nicht gel\u00f6scht, nur die<br />Zuordnung als Vertreter.</html>");
			fm_VertreterLoeschenButton.setName("VertreterLoeschenButton");
			fm_panel4.add(fm_VertreterLoeschenButton, "cell 4 0");
		}
		add(fm_panel4, "cell 4 2 2 1");

		//---- label5 ----
		fm_label5.setText("Zust\u00e4ndige Gerichte");
		fm_label5.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 3 2 1");

		//---- label7 ----
		fm_label7.setText("Rechtsform");
		fm_label7.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 2f));
		fm_label7.setName("label7");
		add(fm_label7, "cell 4 3 2 1");

		//---- label2 ----
		fm_label2.setText("Amtsgericht:");
		fm_label2.setName("label2");
		add(fm_label2, "cell 0 4");

		//---- R_AmtsgerichtText ----
		fm_R_AmtsgerichtText.setToolTipText("<html>Das \u00f6rtlich zust\u00e4ndige Amtsgericht<br />f\u00fcr Klagen gegen die Person.</html>");
		// Display only: the user cannot type the court name. The text field stays focusable, so
		// its content can still be selected and copied.
		fm_R_AmtsgerichtText.setEditable(false);
		fm_R_AmtsgerichtText.setName("R_AmtsgerichtText");
		add(fm_R_AmtsgerichtText, "cell 1 4");

		//---- R_AmtsgerichtButton ----
		fm_R_AmtsgerichtButton.setPreferredSize(new Dimension(16, 16));
		fm_R_AmtsgerichtButton.setNoText(true);
		fm_R_AmtsgerichtButton.setWidthFactor(1f);
		fm_R_AmtsgerichtButton.setSVGIconTextGap(0.0f);
		fm_R_AmtsgerichtButton.setIconHeight(18);
		fm_R_AmtsgerichtButton.setIconWidth(18);
		fm_R_AmtsgerichtButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_R_AmtsgerichtButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_R_AmtsgerichtButton.setHooverUri("tool/PfeilRHover.svg");
		fm_R_AmtsgerichtButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_R_AmtsgerichtButton.setName("R_AmtsgerichtButton");
		add(fm_R_AmtsgerichtButton, "cell 2 4");

		//---- label8 ----
		fm_label8.setText("Rechtsform:");
		fm_label8.setName("label8");
		add(fm_label8, "cell 4 4");

		//---- RechtsformCombo ----
		fm_RechtsformCombo.setToolTipText("<html>Hier k\u00f6nnen Sie die Rechtsform \u00e4ndern.<br />Das sollte nur bei einer Umwandlung oder<br />bei einer urspr\u00fcnglich fehlerhaften Eingabe<br />erforderlich sein.</html>");
		fm_RechtsformCombo.setName("RechtsformCombo");
		// The combo sits in column 5 of row 4, next to the "Rechtsform:" label in column 4. This
		// mirrors the court rows on the left.
		add(fm_RechtsformCombo, "cell 5 4");

		//---- label4 ----
		fm_label4.setText("Landgericht:");
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 5");

		//---- R_LandgerichtText ----
		fm_R_LandgerichtText.setToolTipText("<html>Das \u00f6rtlich zust\u00e4ndige Landgericht<br />f\u00fcr Klagen gegen die Person.</html>");
		fm_R_LandgerichtText.setEditable(false);
		fm_R_LandgerichtText.setName("R_LandgerichtText");
		add(fm_R_LandgerichtText, "cell 1 5");

		//---- R_LandgerichtButton ----
		fm_R_LandgerichtButton.setPreferredSize(new Dimension(16, 16));
		fm_R_LandgerichtButton.setNoText(true);
		fm_R_LandgerichtButton.setWidthFactor(1f);
		fm_R_LandgerichtButton.setSVGIconTextGap(0.0f);
		fm_R_LandgerichtButton.setIconHeight(18);
		fm_R_LandgerichtButton.setIconWidth(18);
		fm_R_LandgerichtButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_R_LandgerichtButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_R_LandgerichtButton.setHooverUri("tool/PfeilRHover.svg");
		fm_R_LandgerichtButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_R_LandgerichtButton.setName("R_LandgerichtButton");
		add(fm_R_LandgerichtButton, "cell 2 5");

		//---- label9 ----
		fm_label9.setText("Steuer-ID:");
		fm_label9.setName("label9");
		add(fm_label9, "cell 4 5");

		//---- SteuerIDEdit ----
		fm_SteuerIDEdit.setName("SteuerIDEdit");
		add(fm_SteuerIDEdit, "cell 5 5");

		//---- label22 ----
		fm_label22.setText("Oberlandesgericht:");
		fm_label22.setName("label22");
		add(fm_label22, "cell 0 6");

		//---- R_OLGText ----
		fm_R_OLGText.setToolTipText("<html>Das \u00f6rtlich zust\u00e4ndige<br />Oberlandesgericht f\u00fcr die Person.</html>");
		fm_R_OLGText.setEditable(false);
		fm_R_OLGText.setName("R_OLGText");
		add(fm_R_OLGText, "cell 1 6");

		//---- R_OLGButton ----
		fm_R_OLGButton.setPreferredSize(new Dimension(16, 16));
		fm_R_OLGButton.setNoText(true);
		fm_R_OLGButton.setWidthFactor(1f);
		fm_R_OLGButton.setSVGIconTextGap(0.0f);
		fm_R_OLGButton.setIconHeight(18);
		fm_R_OLGButton.setIconWidth(18);
		fm_R_OLGButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_R_OLGButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_R_OLGButton.setHooverUri("tool/PfeilRHover.svg");
		fm_R_OLGButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_R_OLGButton.setName("R_OLGButton");
		add(fm_R_OLGButton, "cell 2 6");

		//---- IdentText ----
		fm_IdentText.setText("Geburtsdatum u. Ort:");
		fm_IdentText.setName("IdentText");
		add(fm_IdentText, "cell 4 6");

		//======== RechtsformStack ========
		{
			fm_RechtsformStack.setName("RechtsformStack");
			// With a CardLayout, only one card is visible at a time. The first card added,
			// RegisterPage, is the one shown until code switches to another card by name.
			fm_RechtsformStack.setLayout(new CardLayout());

			//======== RegisterPage ========
			{
				fm_RegisterPage.setName("RegisterPage");
				// Four columns. The register number field grows from a 30apt minimum. Column 1
				// receives no component. The court label and the arrow button keep their natural
				// and 22apt widths.
				fm_RegisterPage.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0[30apt,grow,fill]3apt[fill]3apt[shrink 0,fill]3apt[22apt,shrink 0,center]0",
					// rows
					"0[shrink 0,center]0"));

				//---- HrbNummerEdit ----
				fm_HrbNummerEdit.setToolTipText("<html>Die Registernummer f\u00fcr<br />die juristische Person.</html>");
				fm_HrbNummerEdit.setName("HrbNummerEdit");
				fm_RegisterPage.add(fm_HrbNummerEdit, "cell 0 0");

				//---- RegistergerichtText ----
				fm_RegistergerichtText.setText("AG Tiergarten");
				fm_RegistergerichtText.setName("RegistergerichtText");
				fm_RegisterPage.add(fm_RegistergerichtText, "cell 2 0");

				//---- R_RegistergerichtButton ----
				fm_R_RegistergerichtButton.setPreferredSize(new Dimension(16, 16));
				fm_R_RegistergerichtButton.setToolTipText("<html><p>Bearbeiten der beA Safe ID</p></html>");
				fm_R_RegistergerichtButton.setNoText(true);
				fm_R_RegistergerichtButton.setWidthFactor(1f);
				fm_R_RegistergerichtButton.setSVGIconTextGap(0.0f);
				fm_R_RegistergerichtButton.setIconHeight(18);
				fm_R_RegistergerichtButton.setIconWidth(18);
				fm_R_RegistergerichtButton.setEnabledUri("tool/PfeilRRegular.svg");
				fm_R_RegistergerichtButton.setDisabledUri("tool/PfeilRDisabled.svg");
				fm_R_RegistergerichtButton.setHooverUri("tool/PfeilRHover.svg");
				fm_R_RegistergerichtButton.setPressedUri("tool/PfeilRPressed.svg");
				fm_R_RegistergerichtButton.setName("R_RegistergerichtButton");
				fm_RegisterPage.add(fm_R_RegistergerichtButton, "cell 3 0");
			}
			// The second argument is the card's key. A later CardLayout.show call on the stack
			// must pass exactly "RegisterPage", "GeburtsdatumPage" or "LeerPage", or it shows
			// nothing new.
			fm_RechtsformStack.add(fm_RegisterPage, "RegisterPage");

			//======== GeburtsdatumPage ========
			{
				fm_GeburtsdatumPage.setName("GeburtsdatumPage");
				// Columns are a 130apt date field, a 22apt clear button, a growing birth-place
				// field and a 22apt clear button. The birth place therefore absorbs any width the
				// stack cell gains.
				fm_GeburtsdatumPage.setLayout(new MigLayout(
					"insets 0,hidemode 3,gap 0 0",
					// columns
					"0[130apt,shrink 0,fill]3apt[22apt,shrink 0,center]" +
					"6apt[grow,fill]3apt[22apt,fill]0",
					// rows
					"0[shrink 0,center]0"));

				//---- GeburtsdatumCombo ----
				fm_GeburtsdatumCombo.setToolTipText("<html>W\u00e4hlen Sie hier das Geburtsdatum<br />der nat\u00fcrlichen Person aus.</html>");
				fm_GeburtsdatumCombo.setName("GeburtsdatumCombo");
				fm_GeburtsdatumPage.add(fm_GeburtsdatumCombo, "cell 0 0");

				//---- GeburtsdatumLoeschenButton ----
				fm_GeburtsdatumLoeschenButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete16.png")));
				fm_GeburtsdatumLoeschenButton.setIconTextGap(0);
				fm_GeburtsdatumLoeschenButton.setIconHeight(20);
				fm_GeburtsdatumLoeschenButton.setIconWidth(20);
				fm_GeburtsdatumLoeschenButton.setNoText(true);
				// SVG URIs are set besides the PNG icon. Like the arrow buttons, this gives one
				// image per button state: regular, hover, pressed, disabled.
				fm_GeburtsdatumLoeschenButton.setEnabledUri("tool/DeleteRegular.svg");
				fm_GeburtsdatumLoeschenButton.setHooverUri("tool/DeleteHover.svg");
				fm_GeburtsdatumLoeschenButton.setPressedUri("tool/DeletePressed.svg");
				fm_GeburtsdatumLoeschenButton.setDisabledUri("tool/DeleteDisabled.svg");
				fm_GeburtsdatumLoeschenButton.setName("GeburtsdatumLoeschenButton");
				fm_GeburtsdatumPage.add(fm_GeburtsdatumLoeschenButton, "cell 1 0");

				//---- GeburtsortEdit ----
				fm_GeburtsortEdit.setToolTipText("<html>(opt) Der Geburtsort<br />der nat\u00fcrlichen Person.</html>");
				fm_GeburtsortEdit.setName("GeburtsortEdit");
				fm_GeburtsdatumPage.add(fm_GeburtsortEdit, "cell 2 0");

				//---- GeburtsortLoeschenButton ----
				fm_GeburtsortLoeschenButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete16.png")));
				fm_GeburtsortLoeschenButton.setIconTextGap(0);
				fm_GeburtsortLoeschenButton.setIconHeight(20);
				fm_GeburtsortLoeschenButton.setIconWidth(20);
				fm_GeburtsortLoeschenButton.setNoText(true);
				fm_GeburtsortLoeschenButton.setEnabledUri("tool/DeleteRegular.svg");
				fm_GeburtsortLoeschenButton.setHooverUri("tool/DeleteHover.svg");
				fm_GeburtsortLoeschenButton.setPressedUri("tool/DeletePressed.svg");
				fm_GeburtsortLoeschenButton.setDisabledUri("tool/DeleteDisabled.svg");
				fm_GeburtsortLoeschenButton.setName("GeburtsortLoeschenButton");
				fm_GeburtsdatumPage.add(fm_GeburtsortLoeschenButton, "cell 3 0");
			}
			fm_RechtsformStack.add(fm_GeburtsdatumPage, "GeburtsdatumPage");

			//======== LeerPage ========
			{
				fm_LeerPage.setName("LeerPage");
				// The card has no children. Showing "LeerPage" leaves the stack cell blank while
				// keeping the row in place.
				fm_LeerPage.setLayout(new FormLayout("default", "default"));
			}
			fm_RechtsformStack.add(fm_LeerPage, "LeerPage");
		}
		// The stack takes the field cell of the "Geburtsdatum u. Ort:" row. Switching cards
		// changes what appears there without touching the grid.
		add(fm_RechtsformStack, "cell 5 6");

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// Two rows: a header with the separator and the Vorschlag button, then the text area.
			// The text area starts at 60apt and grows with whatever height panel1 gets.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[100apt,grow,fill]12apt[shrink 0,fill]0",
				// rows
				"0[shrink 0,center]3apt[60apt,grow,fill]0"));

			//======== scrollPane2 ========
			{
				fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				// A fixed preferred size stops the scroll pane from asking for the text area's
				// full content size. Its height then comes from the 60apt growing row rather than
				// from the amount of text.
				fm_scrollPane2.setPreferredSize(new Dimension(100, 23));
				fm_scrollPane2.setName("scrollPane2");

				//---- ParteibezeichnungSchriftsatzBrowse ----
				fm_ParteibezeichnungSchriftsatzBrowse.setToolTipText("<html>Der Vorschlag f\u00fcr die Bezeichnung der Person<br />im Schriftsatz. Dieser Vorschlag wird in das aktive<br />(oder passive) Rubrum eines Schriftsatzes in einem<br />Verfahren \u00fcbernommen, an dem die Person beteiligt ist.</html>");
				// Wrapping breaks at any character, not only at words, because word wrap is not
				// enabled. Together with the missing horizontal scroll bar, long text is wrapped
				// to the viewport width.
				fm_ParteibezeichnungSchriftsatzBrowse.setLineWrap(true);
				fm_ParteibezeichnungSchriftsatzBrowse.setName("ParteibezeichnungSchriftsatzBrowse");
				fm_scrollPane2.setViewportView(fm_ParteibezeichnungSchriftsatzBrowse);
			}
			// The scroll pane spans both columns of row 1 and is added before the header.
			// MigLayout places components by their cell constraint, not by the order in which they
			// are added.
			fm_panel1.add(fm_scrollPane2, "cell 0 1 2 1");

			//---- label10 ----
			fm_label10.setText("Parteibezeichnung Schriftsatz");
			fm_label10.setHorizontalAlignment(SwingConstants.LEFT);
			fm_label10.setFont(fm_label10.getFont().deriveFont(fm_label10.getFont().getSize() - 2f));
			fm_label10.setName("label10");
			fm_panel1.add(fm_label10, "cell 0 0");

			//---- ParteibezeichnungSchriftsatzButton ----
			fm_ParteibezeichnungSchriftsatzButton.setText("Vorschlag");
			fm_ParteibezeichnungSchriftsatzButton.setToolTipText("<html>Erstellt einen automatischen Vorschlag f\u00fcr<br />die Parteibezeichnung unter Ber\u00fccksichtigung<br />der Voreinstellungen in der Vorlage f\u00fcr die Rechtsform.</html>");
			fm_ParteibezeichnungSchriftsatzButton.setName("ParteibezeichnungSchriftsatzButton");
			// growx 0 and alignx left keep the button at its natural width. Otherwise the fill
			// column would stretch it.
			fm_panel1.add(fm_ParteibezeichnungSchriftsatzButton, "cell 1 0,alignx left,growx 0");
		}
		// Spans columns 4-5 and rows 9-12. growy lets it fill that height. It therefore sits
		// beside the Mahngericht row, the optional-ID heading, ASKEZI and Safe-ID rows. Row 13 on
		// the right stays empty.
		add(fm_panel1, "cell 4 9 2 4,growy");

		//---- LabelName2 ----
		fm_LabelName2.setText("Vollstreck.-Gericht:");
		fm_LabelName2.setName("LabelName2");
		add(fm_LabelName2, "cell 0 7");

		//---- R_VollstreckungsgerichtText ----
		fm_R_VollstreckungsgerichtText.setToolTipText("<html>Das Vollstreckungsgericht f\u00fcr<br />Vollstreckungsma\u00dfnahmen<br />gegen die Person.</html>");
		fm_R_VollstreckungsgerichtText.setEditable(false);
		fm_R_VollstreckungsgerichtText.setName("R_VollstreckungsgerichtText");
		add(fm_R_VollstreckungsgerichtText, "cell 1 7");

		//---- R_VollstreckungsgerichtButton ----
		fm_R_VollstreckungsgerichtButton.setPreferredSize(new Dimension(16, 16));
		fm_R_VollstreckungsgerichtButton.setNoText(true);
		fm_R_VollstreckungsgerichtButton.setWidthFactor(1f);
		fm_R_VollstreckungsgerichtButton.setSVGIconTextGap(0.0f);
		fm_R_VollstreckungsgerichtButton.setIconHeight(18);
		fm_R_VollstreckungsgerichtButton.setIconWidth(18);
		fm_R_VollstreckungsgerichtButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_R_VollstreckungsgerichtButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_R_VollstreckungsgerichtButton.setHooverUri("tool/PfeilRHover.svg");
		fm_R_VollstreckungsgerichtButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_R_VollstreckungsgerichtButton.setName("R_VollstreckungsgerichtButton");
		add(fm_R_VollstreckungsgerichtButton, "cell 2 7");

		//---- ExternIdentLabel ----
		fm_ExternIdentLabel.setText("Externe ID:");
		// A gray foreground marks this label differently from the other labels. The same look is
		// used for the Anderkonto row.
		fm_ExternIdentLabel.setForeground(Color.gray);
		fm_ExternIdentLabel.setName("ExternIdentLabel");
		add(fm_ExternIdentLabel, "cell 4 7");

		//======== ExternIDPage ========
		{
			// Not opaque, so the page background shows through around the field and its button.
			fm_ExternIDPage.setOpaque(false);
			fm_ExternIDPage.setName("ExternIDPage");
			fm_ExternIDPage.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0[100apt,grow,fill]3apt[22apt,shrink 0,center]0",
				// rows
				"0[shrink 0,center]0"));

			//---- ExternIdentEdit ----
			fm_ExternIdentEdit.setEditable(false);
			fm_ExternIdentEdit.setInfoText("Keine");
			fm_ExternIdentEdit.setText("test");
			fm_ExternIdentEdit.setFocusable(false);
			fm_ExternIdentEdit.setForeground(Color.gray);
			fm_ExternIdentEdit.setName("ExternIdentEdit");
			fm_ExternIDPage.add(fm_ExternIdentEdit, "cell 0 0");

			//---- ExternIDButton ----
			fm_ExternIDButton.setPreferredSize(new Dimension(16, 16));
			fm_ExternIDButton.setToolTipText("<html><p>Bearbeiten der externden ID</p></html>");
			fm_ExternIDButton.setNoText(true);
			fm_ExternIDButton.setWidthFactor(1f);
			fm_ExternIDButton.setSVGIconTextGap(0.0f);
			fm_ExternIDButton.setIconHeight(18);
			fm_ExternIDButton.setIconWidth(18);
			fm_ExternIDButton.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ExternIDButton.setDisabledUri("tool/PfeilRDisabled.svg");
			fm_ExternIDButton.setHooverUri("tool/PfeilRHover.svg");
			fm_ExternIDButton.setPressedUri("tool/PfeilRPressed.svg");
			fm_ExternIDButton.setName("ExternIDButton");
			fm_ExternIDPage.add(fm_ExternIDButton, "cell 1 0");
		}
		add(fm_ExternIDPage, "cell 5 7");

		//---- label13 ----
		fm_label13.setText("Familiengericht:");
		fm_label13.setName("label13");
		add(fm_label13, "cell 0 8");

		//---- R_FamiliengerichtText ----
		fm_R_FamiliengerichtText.setToolTipText("<html>Das \u00f6rtlich zust\u00e4ndige<br />Familiengericht der Person.</html>");
		fm_R_FamiliengerichtText.setEditable(false);
		fm_R_FamiliengerichtText.setName("R_FamiliengerichtText");
		add(fm_R_FamiliengerichtText, "cell 1 8");

		//---- R_FamiliengerichtButton ----
		fm_R_FamiliengerichtButton.setPreferredSize(new Dimension(16, 16));
		fm_R_FamiliengerichtButton.setNoText(true);
		fm_R_FamiliengerichtButton.setWidthFactor(1f);
		fm_R_FamiliengerichtButton.setSVGIconTextGap(0.0f);
		fm_R_FamiliengerichtButton.setIconHeight(18);
		fm_R_FamiliengerichtButton.setIconWidth(18);
		fm_R_FamiliengerichtButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_R_FamiliengerichtButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_R_FamiliengerichtButton.setHooverUri("tool/PfeilRHover.svg");
		fm_R_FamiliengerichtButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_R_FamiliengerichtButton.setName("R_FamiliengerichtButton");
		add(fm_R_FamiliengerichtButton, "cell 2 8");

		//---- AnderkontoLabel ----
		fm_AnderkontoLabel.setText("Anderkonto:");
		fm_AnderkontoLabel.setForeground(Color.gray);
		fm_AnderkontoLabel.setName("AnderkontoLabel");
		add(fm_AnderkontoLabel, "cell 4 8");

		//======== AnderKontoPanel ========
		{
			fm_AnderKontoPanel.setOpaque(false);
			fm_AnderKontoPanel.setName("AnderKontoPanel");
			// Same two-column layout as ExternIDPage: a growing field from 100apt and a 22apt
			// button column.
			fm_AnderKontoPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0[100apt,grow,fill]3apt[22apt,shrink 0,center]0",
				// rows
				"0[shrink 0,center]0"));

			//---- AnderkontoEdit ----
			fm_AnderkontoEdit.setEditable(false);
			fm_AnderkontoEdit.setInfoText("Keine");
			fm_AnderkontoEdit.setText("test");
			fm_AnderkontoEdit.setFocusable(false);
			fm_AnderkontoEdit.setForeground(Color.gray);
			fm_AnderkontoEdit.setName("AnderkontoEdit");
			fm_AnderKontoPanel.add(fm_AnderkontoEdit, "cell 0 0");

			//---- AnderkontoButton ----
			fm_AnderkontoButton.setPreferredSize(new Dimension(16, 16));
			fm_AnderkontoButton.setToolTipText("<html><p>Bearbeiten der separaten <br>Anderkontos f\u00fcr diese Person</p></html>");
			fm_AnderkontoButton.setNoText(true);
			fm_AnderkontoButton.setWidthFactor(1f);
			fm_AnderkontoButton.setSVGIconTextGap(0.0f);
			fm_AnderkontoButton.setIconHeight(18);
			fm_AnderkontoButton.setIconWidth(18);
			fm_AnderkontoButton.setEnabledUri("tool/PfeilRRegular.svg");
			fm_AnderkontoButton.setDisabledUri("tool/PfeilRDisabled.svg");
			fm_AnderkontoButton.setHooverUri("tool/PfeilRHover.svg");
			fm_AnderkontoButton.setPressedUri("tool/PfeilRPressed.svg");
			fm_AnderkontoButton.setName("AnderkontoButton");
			fm_AnderKontoPanel.add(fm_AnderkontoButton, "cell 1 0");
		}
		add(fm_AnderKontoPanel, "cell 5 8");

		//---- label3 ----
		fm_label3.setText("Mahngericht:");
		fm_label3.setName("label3");
		add(fm_label3, "cell 0 9");

		//---- R_MahngerichtText ----
		fm_R_MahngerichtText.setToolTipText("<html>Das \u00f6rtlich zust\u00e4ndige Mahngericht<br />f\u00fcr die Antr\u00e4ge auf Erlass eines Mahnbescheids.</html>");
		fm_R_MahngerichtText.setEditable(false);
		fm_R_MahngerichtText.setName("R_MahngerichtText");
		add(fm_R_MahngerichtText, "cell 1 9");

		//---- R_MahngerichtButton ----
		fm_R_MahngerichtButton.setPreferredSize(new Dimension(16, 16));
		fm_R_MahngerichtButton.setNoText(true);
		fm_R_MahngerichtButton.setWidthFactor(1f);
		fm_R_MahngerichtButton.setSVGIconTextGap(0.0f);
		fm_R_MahngerichtButton.setIconHeight(18);
		fm_R_MahngerichtButton.setIconWidth(18);
		fm_R_MahngerichtButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_R_MahngerichtButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_R_MahngerichtButton.setHooverUri("tool/PfeilRHover.svg");
		fm_R_MahngerichtButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_R_MahngerichtButton.setName("R_MahngerichtButton");
		add(fm_R_MahngerichtButton, "cell 2 9");

		//---- label11 ----
		fm_label11.setText("optionale Kennziffern und IDs");
		fm_label11.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label11.setFont(fm_label11.getFont().deriveFont(fm_label11.getFont().getSize() - 2f));
		fm_label11.setName("label11");
		// The heading spans columns 0-1 of row 10. It opens the left block of optional codes:
		// ASKEZI, beA Safe-ID and PEPPOL.
		add(fm_label11, "cell 0 10 2 1");

		//---- label12 ----
		fm_label12.setText("ASKEZI:");
		fm_label12.setName("label12");
		add(fm_label12, "cell 0 11");

		//======== panel2 ========
		{
			fm_panel2.setName("panel2");
			// Both columns grow and fill. The edit field and the status label share the width of
			// column 1 of the outer grid, with a 3apt gap between them.
			fm_panel2.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0[grow,fill]3apt[grow,fill]0",
				// rows
				"[fill]"));

			//---- ASKEZIEdit ----
			fm_ASKEZIEdit.setToolTipText("<html>Das \u00f6rtlich zust\u00e4ndige Mahngericht<br />f\u00fcr die Antr\u00e4ge auf Erlass eines Mahnbescheids.</html>");
			fm_ASKEZIEdit.setName("ASKEZIEdit");
			fm_panel2.add(fm_ASKEZIEdit, "cell 0 0");

			//---- ASKEZILabel ----
			fm_ASKEZILabel.setText("<html><span style= \"color:#bb0000;font-size:0.85em;\">ung\u00fcltig</html>");
			// A null tooltip text unregisters the label from the ToolTipManager, so hovering shows
			// nothing.
			fm_ASKEZILabel.setToolTipText(null);
			fm_ASKEZILabel.setName("ASKEZILabel");
			fm_panel2.add(fm_ASKEZILabel, "cell 1 0,gapx 2");
		}
		add(fm_panel2, "cell 1 11");

		//---- label28 ----
		fm_label28.setText("beA Safe-ID:");
		fm_label28.setName("label28");
		add(fm_label28, "cell 0 12");

		//---- SafeIDEdit ----
		fm_SafeIDEdit.setEnabled(false);
		fm_SafeIDEdit.setEditable(false);
		// Color(0xf0f0f0) is RGB 240, 240, 240, a light gray. It is set explicitly so the disabled
		// field looks flat regardless of the look and feel's own disabled color.
		fm_SafeIDEdit.setBackground(new Color(0xf0f0f0));
		fm_SafeIDEdit.setName("SafeIDEdit");
		add(fm_SafeIDEdit, "cell 1 12");

		//---- SafeIdButton ----
		fm_SafeIdButton.setPreferredSize(new Dimension(16, 16));
		fm_SafeIdButton.setNoText(true);
		fm_SafeIdButton.setWidthFactor(1f);
		fm_SafeIdButton.setSVGIconTextGap(0.0f);
		fm_SafeIdButton.setIconHeight(18);
		fm_SafeIdButton.setIconWidth(18);
		fm_SafeIdButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_SafeIdButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_SafeIdButton.setHooverUri("tool/PfeilRHover.svg");
		fm_SafeIdButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_SafeIdButton.setName("SafeIdButton");
		add(fm_SafeIdButton, "cell 2 12");

		//---- label14 ----
		fm_label14.setText("PEPPOL/Leitweg-ID:");
		fm_label14.setName("label14");
		add(fm_label14, "cell 0 13");

		//---- PEPPOLEdit ----
		fm_PEPPOLEdit.setEnabled(false);
		fm_PEPPOLEdit.setEditable(false);
		fm_PEPPOLEdit.setBackground(new Color(0xf0f0f0));
		fm_PEPPOLEdit.setName("PEPPOLEdit");
		add(fm_PEPPOLEdit, "cell 1 13");

		//---- PeppolButton ----
		fm_PeppolButton.setPreferredSize(new Dimension(16, 16));
		fm_PeppolButton.setNoText(true);
		fm_PeppolButton.setWidthFactor(1f);
		fm_PeppolButton.setSVGIconTextGap(0.0f);
		fm_PeppolButton.setIconHeight(18);
		fm_PeppolButton.setIconWidth(18);
		fm_PeppolButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_PeppolButton.setDisabledUri("tool/PfeilRDisabled.svg");
		fm_PeppolButton.setHooverUri("tool/PfeilRHover.svg");
		fm_PeppolButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_PeppolButton.setName("PeppolButton");
		// Row 13 is the last row of the outer grid. Below it only the 12apt bottom gap from the
		// row constraint remains.
		add(fm_PeppolButton, "cell 2 13");
	}

	//</editor-fold>

}
