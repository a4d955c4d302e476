/*
 * Builds the editing form for one court record as a Swing page: five tabs for names and type,
 * addresses, contact data, and two tabs of court assignments, with a button row underneath. The
 * constructor calls initComponents, which creates every component first, then configures each
 * MigLayout panel and places its labels and inputs by cell, and finally puts the tabs in the
 * centre and the buttons at the bottom. The class is abstract and its component fields are
 * package-private. Code in the same package reads and fills the inputs and attaches behaviour
 * through those fields. This class only sets up the layout and the static texts.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Extends SwingMyFramePage, so the page itself is the container: initComponents sets its layout
 * and adds the tabbed pane and button panel to it directly. Every fm_ field is null until the
 * constructor's call to initComponents returns.
 */
public abstract class Ui_GerichtBearbeitenDialog extends SwingMyFramePage {

    private static final long serialVersionUID = 1L;

    /**
     * Fields are grouped by the tab that holds them, in tab order. Each fm_labelN sits directly
     * before the input it describes.
     */
    JTabbedPane fm_tabbedPane1;
    JPanel fm_NameTypPage;
    JLabel fm_label1;
    JTextField fm_NameEdit;
    JLabel fm_label2;
    JTextField fm_ZusatzEdit;
    JLabel fm_label3;
    JComboBox fm_GerichtTypCombo;
    JLabel fm_label4;
    JComboBox fm_ObergerichtCombo;
    JLabel fm_label5;
    JUpDownTextField fm_SchluesselSpin;
    JLabel fm_label27;
    JTextField fm_XJustizIDEdit;
    JPanel fm_RealAnschriftPage;
    JLabel fm_label6;
    JTextField fm_RealStrasseEdit;
    JLabel fm_label7;
    JTextField fm_RealPlzEdit;
    JTextField fm_RealOrtEdit;
    JLabel fm_label8;
    JTextField fm_PostPostfachEdit;
    JLabel fm_label9;
    JTextField fm_PostPlzEdit;
    JTextField fm_PostOrtEdit;
    JPanel fm_KommunikationPage;
    JLabel fm_label10;
    JTextField fm_TelefonEdit;
    JLabel fm_label11;
    JTextField fm_TelefaxEdit;
    JLabel fm_label12;
    JTextField fm_WebEdit;
    JLabel fm_label13;
    JTextField fm_MailEdit;
    JLabel fm_label14;
    JTextField fm_GovelloEdit;
    JLabel fm_label28;
    JTextField fm_SafeIDEdit;
    ZenlatroSVGButton fm_SafeIdButton;
    JPanel fm_ZuordnungPage;
    JLabel fm_label15;
    JComboBox fm_NebenstelleCombo;
    JLabel fm_label16;
    JComboBox fm_KfHCombo;
    JLabel fm_label17;
    JComboBox fm_MahngerichtCombo;
    JLabel fm_label18;
    JComboBox fm_FamGerichtCombo;
    JLabel fm_label19;
    JComboBox fm_InsoGerichtCombo;
    JLabel fm_label20;
    JPanel fm_Zuordnung2Page;
    JLabel fm_label21;
    JComboBox fm_ArbeitsgerichtCombo;
    JLabel fm_label22;
    JComboBox fm_SozialgerichtCombo;
    JLabel fm_label23;
    JComboBox fm_VerwaltungGerichtCombo;
    JLabel fm_label24;
    JComboBox fm_FinanzgerichtCombo;
    JLabel fm_label25;
    JComboBox fm_StaatsanwaltschaftCombo;
    JLabel fm_label26;
    JPanel fm_ButtonPanel;
    JButton fm_AbbruchButton;
    JLabel fm_DatumLabel;
    JPopTextField fm_DatumCombo;
    JButton fm_UebernehmenButton;
    JButton fm_HilfeButton;

    /**
     * Works in three phases: construct all components, configure and fill each tab panel and add
     * it to the tabbed pane, then build the button panel. A new input needs a field, a constructor
     * call in the first block, and an add call with a free cell on its panel. Without the add call
     * it exists but never appears.
     */
    private void initComponents() {
        // Creating everything up front means every later setter and add call works on a non-null
        // field, whatever order the configuration blocks are in.
        this.fm_tabbedPane1 = new javax.swing.JTabbedPane();
        this.fm_NameTypPage = new javax.swing.JPanel();
        this.fm_label1 = new javax.swing.JLabel();
        this.fm_NameEdit = new javax.swing.JTextField();
        this.fm_label2 = new javax.swing.JLabel();
        this.fm_ZusatzEdit = new javax.swing.JTextField();
        this.fm_label3 = new javax.swing.JLabel();
        this.fm_GerichtTypCombo = new javax.swing.JComboBox<>();
        this.fm_label4 = new javax.swing.JLabel();
        this.fm_ObergerichtCombo = new javax.swing.JComboBox<>();
        this.fm_label5 = new javax.swing.JLabel();
        this.fm_SchluesselSpin = new de.zenlatro.swing.components.JUpDownTextField();
        this.fm_label27 = new javax.swing.JLabel();
        this.fm_XJustizIDEdit = new javax.swing.JTextField();
        this.fm_RealAnschriftPage = new javax.swing.JPanel();
        this.fm_label6 = new javax.swing.JLabel();
        this.fm_RealStrasseEdit = new javax.swing.JTextField();
        this.fm_label7 = new javax.swing.JLabel();
        this.fm_RealPlzEdit = new javax.swing.JTextField();
        this.fm_RealOrtEdit = new javax.swing.JTextField();
        this.fm_label8 = new javax.swing.JLabel();
        this.fm_PostPostfachEdit = new javax.swing.JTextField();
        this.fm_label9 = new javax.swing.JLabel();
        this.fm_PostPlzEdit = new javax.swing.JTextField();
        this.fm_PostOrtEdit = new javax.swing.JTextField();
        this.fm_KommunikationPage = new javax.swing.JPanel();
        this.fm_label10 = new javax.swing.JLabel();
        this.fm_TelefonEdit = new javax.swing.JTextField();
        this.fm_label11 = new javax.swing.JLabel();
        this.fm_TelefaxEdit = new javax.swing.JTextField();
        this.fm_label12 = new javax.swing.JLabel();
        this.fm_WebEdit = new javax.swing.JTextField();
        this.fm_label13 = new javax.swing.JLabel();
        this.fm_MailEdit = new javax.swing.JTextField();
        this.fm_label14 = new javax.swing.JLabel();
        this.fm_GovelloEdit = new javax.swing.JTextField();
        this.fm_label28 = new javax.swing.JLabel();
        this.fm_SafeIDEdit = new javax.swing.JTextField();
        this.fm_SafeIdButton = new de.zenlatro.swing.components.ZenlatroSVGButton();
        this.fm_ZuordnungPage = new javax.swing.JPanel();
        this.fm_label15 = new javax.swing.JLabel();
        this.fm_NebenstelleCombo = new javax.swing.JComboBox<>();
        this.fm_label16 = new javax.swing.JLabel();
        this.fm_KfHCombo = new javax.swing.JComboBox<>();
        this.fm_label17 = new javax.swing.JLabel();
        this.fm_MahngerichtCombo = new javax.swing.JComboBox<>();
        this.fm_label18 = new javax.swing.JLabel();
        this.fm_FamGerichtCombo = new javax.swing.JComboBox<>();
        this.fm_label19 = new javax.swing.JLabel();
        this.fm_InsoGerichtCombo = new javax.swing.JComboBox<>();
        this.fm_label20 = new javax.swing.JLabel();
        this.fm_Zuordnung2Page = new javax.swing.JPanel();
        this.fm_label21 = new javax.swing.JLabel();
        this.fm_ArbeitsgerichtCombo = new javax.swing.JComboBox<>();
        this.fm_label22 = new javax.swing.JLabel();
        this.fm_SozialgerichtCombo = new javax.swing.JComboBox<>();
        this.fm_label23 = new javax.swing.JLabel();
        this.fm_VerwaltungGerichtCombo = new javax.swing.JComboBox<>();
        this.fm_label24 = new javax.swing.JLabel();
        this.fm_FinanzgerichtCombo = new javax.swing.JComboBox<>();
        this.fm_label25 = new javax.swing.JLabel();
        this.fm_StaatsanwaltschaftCombo = new javax.swing.JComboBox<>();
        this.fm_label26 = new javax.swing.JLabel();
        this.fm_ButtonPanel = new javax.swing.JPanel();
        this.fm_AbbruchButton = new javax.swing.JButton();
        this.fm_DatumLabel = new javax.swing.JLabel();
        this.fm_DatumCombo = new de.zenlatro.swing.components.JPopTextField();
        this.fm_UebernehmenButton = new javax.swing.JButton();
        this.fm_HilfeButton = new javax.swing.JButton();

        // The page has no border of its own and uses BorderLayout. Only the CENTER and SOUTH
        // regions are used below.
        setBorder(null);
        setName("this"); // NOI18N
        setLayout(new java.awt.BorderLayout());

        this.fm_tabbedPane1.setToolTipText("<html>Dialog zum Bearbeiten der Gerichte.</html>");
        // Keeps all five tab titles in one row with scroll arrows when the pane is too narrow,
        // instead of wrapping them into several rows.
        this.fm_tabbedPane1.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        this.fm_tabbedPane1.setName("tabbedPane1"); // NOI18N

        this.fm_NameTypPage.setName("NameTypPage"); // NOI18N
        // Three columns: a fixed 130apt label column, then two 115apt columns that grow equally.
        // Rows 0 and the last row grow to absorb extra height. The 24apt gaps split the fields
        // into three groups: name/addition, type/higher court, key/ID. hidemode 3 makes hidden
        // components take no space.
        this.fm_NameTypPage
                .setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3",
                        "12apt[130apt,shrink 0,fill]12apt[115apt,grow,fill]0[115apt,grow,fill]12apt",
                        "[6apt,grow,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]24apt[shrink 0,fill]6apt[shrink 0,fill]24apt[shrink 0,fill]6apt[shrink 0,fill]6apt[24apt,grow,fill]0"));

        this.fm_label1.setText("Name:");
        this.fm_label1.setName("label1"); // NOI18N
        // "cell 0 1" means column 0, row 1. Row 0 is the growing spacer, so content starts at row
        // 1.
        this.fm_NameTypPage.add(this.fm_label1, "cell 0 1");

        this.fm_NameEdit.setName("NameEdit"); // NOI18N
        // "cell 1 1 2 1" spans two columns and one row, so the name field covers both growing
        // columns. Zusatz below does the same.
        this.fm_NameTypPage.add(this.fm_NameEdit, "cell 1 1 2 1");

        this.fm_label2.setText("Zusatz:");
        this.fm_label2.setName("label2"); // NOI18N
        this.fm_NameTypPage.add(this.fm_label2, "cell 0 2");

        this.fm_ZusatzEdit.setName("ZusatzEdit"); // NOI18N
        this.fm_NameTypPage.add(this.fm_ZusatzEdit, "cell 1 2 2 1");

        this.fm_label3.setText("Gerichttyp:");
        this.fm_label3.setName("label3"); // NOI18N
        this.fm_NameTypPage.add(this.fm_label3, "cell 0 3");

        // Fills the combo with three fixed strings as its initial model. A JComboBox sizes its
        // preferred width from its widest entry, so these long texts also set how wide it starts.
        this.fm_GerichtTypCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {
                "Das ist ein langes Gericht, z.B. der Bundesgerichtshof in Strafsachen ",
                "Das ist ein langes Gericht, z.B. der Bundesgerichtshof in Zivilsachen ",
                "Das ist ein langes Gericht, z.B. der Bundesgerichtshof in nichts " }));
        this.fm_GerichtTypCombo.setName("GerichtTypCombo"); // NOI18N
        // Placed in column 1 only, unlike the name fields, so it takes one of the two equal
        // growing columns. The same holds for the Obergericht, Schlüssel and XJustiz inputs below.
        this.fm_NameTypPage.add(this.fm_GerichtTypCombo, "cell 1 3");

        this.fm_label4.setText("Obergericht:");
        this.fm_label4.setName("label4"); // NOI18N
        this.fm_NameTypPage.add(this.fm_label4, "cell 0 4");

        this.fm_ObergerichtCombo.setName("ObergerichtCombo"); // NOI18N
        this.fm_NameTypPage.add(this.fm_ObergerichtCombo, "cell 1 4");

        this.fm_label5.setText("Schlüssel:");
        this.fm_label5.setName("label5"); // NOI18N
        this.fm_NameTypPage.add(this.fm_label5, "cell 0 5");

        this.fm_SchluesselSpin.setName("SchluesselSpin"); // NOI18N
        this.fm_NameTypPage.add(this.fm_SchluesselSpin, "cell 1 5");

        this.fm_label27.setText(" XJustiz-ID:");
        this.fm_label27.setName("label27"); // NOI18N
        this.fm_NameTypPage.add(this.fm_label27, "cell 0 6");

        this.fm_XJustizIDEdit.setName("XJustizIDEdit"); // NOI18N
        this.fm_NameTypPage.add(this.fm_XJustizIDEdit, "cell 1 6");

        // Tabs are added in this order, so their indices are 0 Bezeichnung, 1 Anschrift, 2
        // Kommunikation, 3 Zuordnung, 4 Weitere Zuordnung. Inserting a tab earlier shifts every
        // index after it.
        this.fm_tabbedPane1.addTab("Bezeichnung", this.fm_NameTypPage);

        this.fm_RealAnschriftPage.setName("RealAnschriftPage"); // NOI18N
        // The postcode and place columns grow with weights 30 and 70. For example, 100 extra
        // pixels of width give 30 to the postcode and 70 to the place. The spacer rows have a 6apt
        // minimum and share the extra height.
        this.fm_RealAnschriftPage
                .setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3",
                        "12apt[130apt,shrink 0,fill]12apt[115apt,grow 30,shrink 0,fill]6apt[230apt,grow 70,fill]12apt",
                        "0[6apt:n,grow,fill]0[shrink 0,fill]6apt[shrink 0,fill]24apt[shrink 0,fill]6apt[shrink 0,fill]0[6apt:n,grow,fill]"));

        this.fm_label6.setText("Straße:");
        this.fm_label6.setName("label6"); // NOI18N
        this.fm_RealAnschriftPage.add(this.fm_label6, "cell 0 1");

        this.fm_RealStrasseEdit.setName("RealStrasseEdit"); // NOI18N
        // Street and P.O. box span both input columns, while each PLZ / Ort row splits into
        // postcode in column 1 and place in column 2.
        this.fm_RealAnschriftPage.add(this.fm_RealStrasseEdit, "cell 1 1 2 1");

        this.fm_label7.setText("PLZ / Ort:");
        this.fm_label7.setName("label7"); // NOI18N
        this.fm_RealAnschriftPage.add(this.fm_label7, "cell 0 2");

        this.fm_RealPlzEdit.setName("RealPlzEdit"); // NOI18N
        this.fm_RealAnschriftPage.add(this.fm_RealPlzEdit, "cell 1 2");

        this.fm_RealOrtEdit.setName("RealOrtEdit"); // NOI18N
        this.fm_RealAnschriftPage.add(this.fm_RealOrtEdit, "cell 2 2");

        this.fm_label8.setText("Postfach:");
        this.fm_label8.setName("label8"); // NOI18N
        this.fm_RealAnschriftPage.add(this.fm_label8, "cell 0 3");

        this.fm_PostPostfachEdit.setName("PostPostfachEdit"); // NOI18N
        this.fm_RealAnschriftPage.add(this.fm_PostPostfachEdit, "cell 1 3 2 1");

        this.fm_label9.setText("PLZ / Ort:");
        this.fm_label9.setName("label9"); // NOI18N
        this.fm_RealAnschriftPage.add(this.fm_label9, "cell 0 4");

        this.fm_PostPlzEdit.setName("PostPlzEdit"); // NOI18N
        this.fm_RealAnschriftPage.add(this.fm_PostPlzEdit, "cell 1 4");

        this.fm_PostOrtEdit.setName("PostOrtEdit"); // NOI18N
        this.fm_RealAnschriftPage.add(this.fm_PostOrtEdit, "cell 2 4");

        this.fm_tabbedPane1.addTab("Anschrift", this.fm_RealAnschriftPage);

        this.fm_KommunikationPage.setName("KommunikationPage"); // NOI18N
        // The middle column holds every input at 345apt and grows. The third, fixed 30apt column
        // with zero gaps exists only for the button next to the Safe ID field in row 6, so the
        // other rows leave it empty.
        this.fm_KommunikationPage
                .setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3",
                        "12apt[130apt,shrink 0,fill]12apt[345apt,grow,fill]0[30apt,shrink 0,fill]0",
                        "0[6apt,grow,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]24apt[shrink 0,fill]6apt[shrink 0,fill]24apt[shrink 0,fill]6apt[shrink 0,fill]6apt[24apt,grow,fill]"));

        this.fm_label10.setText("Telefon:");
        this.fm_label10.setName("label10"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_label10, "cell 0 1");

        this.fm_TelefonEdit.setName("TelefonEdit"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_TelefonEdit, "cell 1 1");

        this.fm_label11.setText("Telefax:");
        this.fm_label11.setName("label11"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_label11, "cell 0 2");

        this.fm_TelefaxEdit.setName("TelefaxEdit"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_TelefaxEdit, "cell 1 2");

        this.fm_label12.setText("Web:");
        this.fm_label12.setName("label12"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_label12, "cell 0 3");

        this.fm_WebEdit.setName("WebEdit"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_WebEdit, "cell 1 3");

        this.fm_label13.setText("E-Mail:");
        this.fm_label13.setName("label13"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_label13, "cell 0 4");

        this.fm_MailEdit.setName("MailEdit"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_MailEdit, "cell 1 4");

        this.fm_label14.setText("Govello-ID:");
        this.fm_label14.setName("label14"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_label14, "cell 0 5");

        this.fm_GovelloEdit.setName("GovelloEdit"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_GovelloEdit, "cell 1 5");

        this.fm_label28.setText("beA Safe ID:");
        this.fm_label28.setName("label28"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_label28, "cell 0 6");

        // Disabled and not editable, so the user cannot type here. Its text changes only when code
        // sets it. The fixed light-grey background keeps it from looking like the editable fields
        // above.
        this.fm_SafeIDEdit.setEnabled(false);
        this.fm_SafeIDEdit.setEditable(false);
        this.fm_SafeIDEdit.setBackground(new java.awt.Color(240, 240, 240));
        this.fm_SafeIDEdit.setName("SafeIDEdit"); // NOI18N
        this.fm_KommunikationPage.add(this.fm_SafeIDEdit, "cell 1 6");

        // The button is configured as an icon-only SVG button with separate images for the normal,
        // hover and pressed states. It is not default-capable, so pressing Enter in the dialog
        // never triggers it.
        this.fm_SafeIdButton.setPreferredSize(new java.awt.Dimension(24, 24));
        this.fm_SafeIdButton.setToolTipText("<html><p>Bearbeiten der beA Safe ID</p></html>");
        this.fm_SafeIdButton.setDefaultCapable(false);
        this.fm_SafeIdButton.setEnabledUri("tool/System.svg"); // NOI18N
        this.fm_SafeIdButton.setNoText(true);
        this.fm_SafeIdButton.setWidthFactor(1.0F);
        this.fm_SafeIdButton.setSVGIconTextGap(0.0F);
        this.fm_SafeIdButton.setHooverUri("tool/SystemHover.svg"); // NOI18N
        this.fm_SafeIdButton.setPressedUri("tool/SystemPressed.svg"); // NOI18N
        this.fm_SafeIdButton.setIconHeight(30);
        this.fm_SafeIdButton.setIconWidth(30);
        this.fm_SafeIdButton.setName("SafeIdButton"); // NOI18N
        // Column 2, row 6 puts the button directly right of the Safe ID field in the 30apt column.
        this.fm_KommunikationPage.add(this.fm_SafeIdButton, "cell 2 6");

        this.fm_tabbedPane1.addTab("Kommunikation", this.fm_KommunikationPage);

        this.fm_ZuordnungPage.setName("ZuordnungPage"); // NOI18N
        // The label column is 170apt here, wider than on the first three tabs, to fit the longer
        // labels with their (*) and (**) markers. The last spacer row centres its content
        // vertically.
        this.fm_ZuordnungPage
                .setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3",
                        "12apt[170apt,shrink 0,fill]12apt[345apt,grow,shrink 0,fill]12apt",
                        "[6apt,grow,fill]0[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]0[6apt,grow,center]"));

        this.fm_label15.setText("Nebenstelle:");
        this.fm_label15.setName("label15"); // NOI18N
        this.fm_ZuordnungPage.add(this.fm_label15, "cell 0 1");

        this.fm_NebenstelleCombo.setName("NebenstelleCombo"); // NOI18N
        this.fm_ZuordnungPage.add(this.fm_NebenstelleCombo, "cell 1 1");

        // A single asterisk marks a combo that only applies to one court type, a double asterisk
        // another. The legend in fm_label20 below defines both for this tab.
        this.fm_label16.setText("KfH (*):");
        this.fm_label16.setName("label16"); // NOI18N
        this.fm_ZuordnungPage.add(this.fm_label16, "cell 0 2");

        this.fm_KfHCombo.setName("KfHCombo"); // NOI18N
        this.fm_ZuordnungPage.add(this.fm_KfHCombo, "cell 1 2");

        this.fm_label17.setText("Mahngericht (**):");
        this.fm_label17.setName("label17"); // NOI18N
        this.fm_ZuordnungPage.add(this.fm_label17, "cell 0 3");

        this.fm_MahngerichtCombo.setName("MahngerichtCombo"); // NOI18N
        this.fm_ZuordnungPage.add(this.fm_MahngerichtCombo, "cell 1 3");

        this.fm_label18.setText("Familiengericht (**):");
        this.fm_label18.setName("label18"); // NOI18N
        this.fm_ZuordnungPage.add(this.fm_label18, "cell 0 4");

        this.fm_FamGerichtCombo.setName("FamGerichtCombo"); // NOI18N
        this.fm_ZuordnungPage.add(this.fm_FamGerichtCombo, "cell 1 4");

        this.fm_label19.setText("Insolvenzgericht (**):");
        this.fm_label19.setName("label19"); // NOI18N
        this.fm_ZuordnungPage.add(this.fm_label19, "cell 0 5");

        this.fm_InsoGerichtCombo.setName("InsoGerichtCombo"); // NOI18N
        this.fm_ZuordnungPage.add(this.fm_InsoGerichtCombo, "cell 1 5");

        // Legend for the (*) and (**) markers in the labels above. If a combo starts to apply to
        // other court types, both the label marker and this text must change. The html wrapper
        // makes the &nbsp; entities render, keeping the two notes apart.
        this.fm_label20.setText("<html>(*) nur Landgericht&nbsp;&nbsp; (**) nur Amtsgericht</html>");
        // Shrinks the legend font by one point from the label's current font. For example, a 12pt
        // default becomes 11pt. Together with the grey colour this sets it apart from the field
        // labels.
        this.fm_label20.setFont(this.fm_label20.getFont().deriveFont(this.fm_label20.getFont().getSize() - 1f));
        this.fm_label20.setForeground(Color.gray);
        this.fm_label20.setName("label20"); // NOI18N
        // Spans both columns in row 6 so the legend can be wider than the label column.
        this.fm_ZuordnungPage.add(this.fm_label20, "cell 0 6 2 1");

        this.fm_tabbedPane1.addTab("Zuordnung", this.fm_ZuordnungPage);

        this.fm_Zuordnung2Page.setName("Zuordnung2Page"); // NOI18N
        // Same column widths as the Zuordnung tab so the two assignment tabs line up when
        // switching. Row 6, the legend row, does not shrink and centres its text.
        this.fm_Zuordnung2Page
                .setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3",
                        "12apt[170apt,shrink 0,fill]12apt[345apt,grow,fill]12apt",
                        "[6apt,grow,fill]0[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,center]0[6apt,grow,fill]"));

        // On this tab a single asterisk means Amtsgericht, as fm_label26 states, while on the
        // Zuordnung tab it means Landgericht. Each legend only applies to its own tab.
        this.fm_label21.setText("Arbeitsgericht (*):");
        this.fm_label21.setName("label21"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_label21, "cell 0 1");

        this.fm_ArbeitsgerichtCombo.setName("ArbeitsgerichtCombo"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_ArbeitsgerichtCombo, "cell 1 1");

        this.fm_label22.setText("Sozialgericht (*):");
        this.fm_label22.setName("label22"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_label22, "cell 0 2");

        this.fm_SozialgerichtCombo.setName("SozialgerichtCombo"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_SozialgerichtCombo, "cell 1 2");

        this.fm_label23.setText("VerwaltGericht (*):");
        this.fm_label23.setName("label23"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_label23, "cell 0 3");

        this.fm_VerwaltungGerichtCombo.setName("VerwaltungGerichtCombo"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_VerwaltungGerichtCombo, "cell 1 3");

        this.fm_label24.setText("Finanzgericht (*):");
        this.fm_label24.setName("label24"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_label24, "cell 0 4");

        this.fm_FinanzgerichtCombo.setName("FinanzgerichtCombo"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_FinanzgerichtCombo, "cell 1 4");

        this.fm_label25.setText("Staatsanwaltschaft(*):");
        this.fm_label25.setName("label25"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_label25, "cell 0 5");

        this.fm_StaatsanwaltschaftCombo.setName("StaatsanwaltschaftCombo"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_StaatsanwaltschaftCombo, "cell 1 5");

        // Plain text without html, since this legend has only one note. It is shrunk and greyed
        // the same way as fm_label20.
        this.fm_label26.setText("(*) nur Amtsgericht");
        this.fm_label26.setFont(this.fm_label26.getFont().deriveFont(this.fm_label26.getFont().getSize() - 1f));
        this.fm_label26.setForeground(Color.gray);
        this.fm_label26.setName("label26"); // NOI18N
        this.fm_Zuordnung2Page.add(this.fm_label26, "cell 0 6 2 1");

        this.fm_tabbedPane1.addTab("Weitere Zuordnung", this.fm_Zuordnung2Page);

        // CENTER gives the tabbed pane all space the button panel in SOUTH does not take.
        add(this.fm_tabbedPane1, java.awt.BorderLayout.CENTER);

        this.fm_ButtonPanel.setName("ButtonPanel"); // NOI18N
        // gap 0 0 turns off default gaps, so only the 12apt and 6apt gaps written in the specs
        // apply. Cancel sits left at a minimum of 69apt, "69apt:n" meaning minimum 69apt with no
        // preferred size given. The second column grows and right-aligns its content, pushing the
        // date and the apply button to the right edge.
        this.fm_ButtonPanel
                .setLayout(new net.miginfocom.swing.MigLayout("insets 0,hidemode 3,gap 0 0",
                        "12apt[69apt:n,shrink 0,left]12apt[grow,right]6apt[120apt:n,shrink 0,fill]12apt[69apt:n,shrink 0,fill]12apt",
                        "6apt[shrink 0,fill]12apt"));

        this.fm_AbbruchButton.setIcon(null);
        this.fm_AbbruchButton.setToolTipText("<html>Bricht den Dialog unverrichtet ab.</html>");
        this.fm_AbbruchButton.setText("Abbruch");
        this.fm_AbbruchButton.setName("AbbruchButton"); // NOI18N
        this.fm_ButtonPanel.add(this.fm_AbbruchButton, "cell 0 0");

        this.fm_DatumLabel.setText("Änderung:");
        this.fm_DatumLabel.setForeground(Color.gray);
        this.fm_DatumLabel.setName("DatumLabel"); // NOI18N
        // Lives in the growing, right-aligned column, so it stays directly left of the date input
        // however wide the panel gets.
        this.fm_ButtonPanel.add(this.fm_DatumLabel, "cell 1 0");

        this.fm_DatumCombo.setName("DatumCombo"); // NOI18N
        // Placed in a column at least 120apt wide that fills its cell, between the change label
        // and the apply button.
        this.fm_ButtonPanel.add(this.fm_DatumCombo, "cell 2 0");

        this.fm_UebernehmenButton.setIcon(null);
        this.fm_UebernehmenButton.setToolTipText("<html>Schließt diesen Dialog und<br />übernimmt alle Änderungen.</html>");
        this.fm_UebernehmenButton.setText("Übernehmen");
        this.fm_UebernehmenButton.setName("UebernehmenButton"); // NOI18N
        this.fm_ButtonPanel.add(this.fm_UebernehmenButton, "cell 3 0");

        // SOUTH gives the button row its preferred height below the tabs. The 6apt top and 12apt
        // bottom row gaps set its vertical spacing.
        add(this.fm_ButtonPanel, java.awt.BorderLayout.SOUTH);

        this.fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
        this.fm_HilfeButton.setText("?");
        this.fm_HilfeButton.setName("HilfeButton"); // NOI18N
    }

    /**
     * Calls super first so the base page is set up before initComponents adds children and
     * replaces its layout.
     */
    public Ui_GerichtBearbeitenDialog() {

        super();
        this.initComponents();
        // Runs after initComponents because the buttons are null before it. "JButton.buttonType"
        // is a client property read by the macOS look-and-feel to draw textured buttons. Other
        // look-and-feels ignore it.
        this.fm_UebernehmenButton.putClientProperty("JButton.buttonType", "textured");
        this.fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
    }

}
