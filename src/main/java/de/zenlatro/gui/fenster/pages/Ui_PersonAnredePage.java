/*
 * Builds an abstract Swing page for how a person is addressed: a "Vorlage" combo with a button
 * beside it, gender radio buttons, and text fields for the address-block salutation, the letter
 * opening and the closing greeting. The constructor runs initComponents once. That method creates
 * every component, sets labels, tooltips and SVG button states, then places each one with
 * MigLayout cell constraints. The two single-field panels use a JGoodies FormLayout instead. No
 * listeners or data binding are set up here; the package-private fields are left for other code,
 * such as a concrete subclass, to fill and read.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Cursor;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is only used through a subclass. The component fields get no initializers and
 * are assigned only in initComponents, so each is null until the constructor has run.
 */
public abstract class Ui_PersonAnredePage extends SwingMyPage{
    JLabel fm_label2;
    JComboBox fm_AnredeCombo;
    ZenlatroSVGButton fm_AnredeNeuButton;
    JLabel fm_label1;
    JRadioButton fm_WeiblichRadio;
    JRadioButton fm_MaennlichRadio;
    JRadioButton fm_DiversRadio;
    JLabel fm_label3;
    JPanel fm_VertraulichPanel;
    JTextField fm_AnredeAdressfeldEdit;
    ZenlatroSVGButton fm_VertraulichButton;
    JLabel fm_VertraulichLabel;
    JLabel fm_label6;
    JPanel fm_panel1;
    JTextField fm_AnredeBriefEdit;
    JLabel fm_label5;
    JPanel fm_panel2;
    JTextField fm_GrussBriefEdit;
    
    /**
     * Because the components are built here, a subclass constructor can rely on every fm_ field
     * being set once super() returns.
     */
    public Ui_PersonAnredePage() {
        initComponents();
    }
    
    /**
     * All components are created first, and only then configured and added. Any later step can
     * therefore refer to any field, for example adding AnredeAdressfeldEdit into VertraulichPanel.
     */
    private void initComponents() {
        this.fm_label2 = new JLabel();
        this.fm_AnredeCombo = new JComboBox<>();
        this.fm_AnredeNeuButton = new ZenlatroSVGButton();
        this.fm_label1 = new JLabel();
        this.fm_WeiblichRadio = new JRadioButton();
        this.fm_MaennlichRadio = new JRadioButton();
        this.fm_DiversRadio = new JRadioButton();
        this.fm_label3 = new JLabel();
        this.fm_VertraulichPanel = new JPanel();
        this.fm_AnredeAdressfeldEdit = new JTextField();
        this.fm_VertraulichButton = new ZenlatroSVGButton();
        this.fm_VertraulichLabel = new JLabel();
        this.fm_label6 = new JLabel();
        this.fm_panel1 = new JPanel();
        this.fm_AnredeBriefEdit = new JTextField();
        this.fm_label5 = new JLabel();
        this.fm_panel2 = new JPanel();
        this.fm_GrussBriefEdit = new JTextField();
        
        // One CellConstraints instance serves both FormLayout panels below. cc.xy(1, 1) means
        // column 1, row 1, because FormLayout counts from 1.
        CellConstraints cc = new CellConstraints();
        
        this.setName("this");
        // Columns 0 and 6 are 12apt margins that grow, so they centre the form horizontally.
        // Columns 1 to 4 hold the label, combo, radios and button and never shrink, and column 5
        // takes the remaining width. Rows 0, 2 and 4 are growing spacers. Rows 5 to 8 have a
        // 26-pixel minimum, and row 8 stays empty but grows, so it soaks up spare height below the
        // last field. hidemode 3 takes invisible components and their gaps out of the layout.
        this.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[12apt,grow,fill]0"
                        + "[shrink 0,fill]6apt"
                        + "[shrink 0,fill]6apt"
                        + "[shrink 0,fill]6apt"
                        + "[shrink 0,fill]6apt"
                        + "[grow,fill]0"
                        + "[12apt,grow,fill]0",
                // rows
                "0[24apt,grow,fill]0"
                        + "[shrink 0,center]0"
                        + "[12apt,grow 10,shrink 0]0"
                        + "[shrink 0,fill]0"
                        + "[12apt,grow 10,shrink 0,fill]0"
                        + "[26:n,fill][26:n,fill][26:n,fill][26:n,grow,fill]"
        ));
        
        // ---- label2 ----
        this.fm_label2.setText("Vorlage:");
        this.fm_label2.setName("label2");
        this.add(this.fm_label2, "cell 1 1");
        
        // ---- AnredeCombo ----
        this.fm_AnredeCombo.setToolTipText("<html>Vorlage für die Anrede.</html>");
        this.fm_AnredeCombo.setName("AnredeCombo");
        // Spans columns 2 and 3, the same columns as the weiblich and männlich radios in row 3.
        // That keeps the button in column 4 aligned above the divers slot.
        this.add(this.fm_AnredeCombo, "cell 2 1 2 1");
        
        // ---- AnredeNeuButton ----
        this.fm_AnredeNeuButton.setText("text");
        // The placeholder text "text" is set, and setNoText(true) is passed right after it, so the
        // button is meant to show only its 22×22 icon.
        this.fm_AnredeNeuButton.setNoText(true);
        this.fm_AnredeNeuButton.setSVGIconTextGap(0.0F);
        this.fm_AnredeNeuButton.setWidthFactor(1.0F);
        this.fm_AnredeNeuButton.setIconHeight(22);
        this.fm_AnredeNeuButton.setIconWidth(22);
        // One SVG path is supplied for each of the disabled, enabled, hover and pressed states,
        // taken from the tool folder.
        this.fm_AnredeNeuButton.setDisabledUri("tool/PfeilRDisabled.svg");
        this.fm_AnredeNeuButton.setEnabledUri("tool/PfeilR.svg");
        this.fm_AnredeNeuButton.setHooverUri("tool/PfeilRHover.svg");
        this.fm_AnredeNeuButton.setPressedUri("tool/PfeilRPressed.svg");
        this.fm_AnredeNeuButton.setName("AnredeNeuButton");
        this.add(this.fm_AnredeNeuButton, "cell 4 1");
        
        // ---- label1 ----
        this.fm_label1.setText("Geschlecht:");
        this.fm_label1.setName("label1");
        this.add(this.fm_label1, "cell 1 3");
        
        // ---- WeiblichRadio ----
        this.fm_WeiblichRadio.setText("weiblich");
        this.fm_WeiblichRadio.setToolTipText("<html>Die Person ist weiblich<br />\n"
                + "(auch die GmbH).</html>");
        this.fm_WeiblichRadio.setName("WeiblichRadio");
        this.add(this.fm_WeiblichRadio, "cell 2 3");
        
        // ---- MaennlichRadio ----
        this.fm_MaennlichRadio.setText("männlich");
        this.fm_MaennlichRadio.setToolTipText("<html>Die Person ist männlich<br />\n"
                + "(auch der Verein).</html>");
        this.fm_MaennlichRadio.setName("MaennlichRadio");
        this.add(this.fm_MaennlichRadio, "cell 3 3");
        
        // ---- DiversRadio ----
        this.fm_DiversRadio.setText("divers");
        this.fm_DiversRadio.setToolTipText("<html>Die Person ist divers.</html>");
        // Starts hidden. Under hidemode 3 it then takes no space in columns 4 and 5, and calling
        // setVisible(true) later brings its cell back.
        this.fm_DiversRadio.setVisible(false);
        this.fm_DiversRadio.setName("DiversRadio");
        this.add(this.fm_DiversRadio, "cell 4 3 2 1");
        
        // ---- label3 ----
        this.fm_label3.setText("Anrede Adressfeld:");
        this.fm_label3.setName("label3");
        this.add(this.fm_label3, "cell 1 5");
        
        // ---- VertraulichPanel ----
        this.fm_VertraulichPanel.setName("VertraulichPanel");
        // Nested three-column layout: the address-block field has at least 90apt and grows, the
        // button sits beside it, and a fixed 110apt column holds VertraulichLabel.
        this.fm_VertraulichPanel.setLayout(new MigLayout(
                "hidemode 3",
                // columns
                "0[90apt:n,grow,shrink 0,fill]6apt"
                        + "[shrink 0,fill]6apt"
                        + "[110apt,shrink 0,fill]0",
                // rows
                "0[grow,shrink 0,fill]0"));
        
        // ---- AnredeAdressfeldEdit ----
        this.fm_AnredeAdressfeldEdit.setToolTipText("<html>Anrede im Adressfeld (oder leer),<br />"
                + "z. B. &bdquo;Herr&rdquo;, &bdquo;Frau&rdquo;, &bdquo;Rechtsanwalt&rdquo;...<html>");
        this.fm_AnredeAdressfeldEdit.setName("AnredeAdressfeldEdit");
        this.fm_VertraulichPanel.add(this.fm_AnredeAdressfeldEdit, "cell 0 0");
        
        // ---- VertraulichButton ----
        this.fm_VertraulichButton.setText("text");
        this.fm_VertraulichButton.setNoText(true);
        this.fm_VertraulichButton.setSVGIconTextGap(0.0F);
        this.fm_VertraulichButton.setWidthFactor(1.0F);
        this.fm_VertraulichButton.setEnabledUri("tool/VertraulichRegular.svg");
        this.fm_VertraulichButton.setHooverUri("tool/VertraulichHover.svg");
        this.fm_VertraulichButton.setPressedUri("tool/VertraulichPressed.svg");
        this.fm_VertraulichButton.setDisabledUri("tool/Leer.svg");
        this.fm_VertraulichButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.fm_VertraulichButton.setIconHeight(24);
        this.fm_VertraulichButton.setIconWidth(24);
        this.fm_VertraulichButton.setToolTipText("<html><p style=\"width:100px;\">"
                + "Ermöglicht die Auswahl <br>vertraulicher Korrespondenz</p></html>");
        this.fm_VertraulichButton.setName("VertraulichButton");
        this.fm_VertraulichPanel.add(this.fm_VertraulichButton, "cell 1 0");
        
        // ---- VertraulichLabel ----
        this.fm_VertraulichLabel.setName("VertraulichLabel");
        // No text is set on this label here, but its 110apt column still reserves width, so the
        // field beside it does not shift when text is added.
        this.fm_VertraulichPanel.add(this.fm_VertraulichLabel, "cell 2 0");
        // Spans columns 2 to 5, so the field and its button share the left edge of the combo and
        // the radios.
        this.add(this.fm_VertraulichPanel, "cell 2 5 4 1");
        
        // ---- label6 ----
        this.fm_label6.setText("Anrede Briefanfang:");
        this.fm_label6.setName("label6");
        this.add(this.fm_label6, "cell 1 6");
        
        // ---- panel1 ----
        this.fm_panel1.setName("panel1");
        // The single column starts at 100 dialog units and grows with the panel. The one
        // default-height row fits the text field.
        this.fm_panel1.setLayout(new FormLayout("100dlu:grow", "default"));
        
        // ---- AnredeBriefEdit ----
        this.fm_AnredeBriefEdit.setToolTipText("<html>Anrede in der ersten Briefzeile zum Briefanfang<br />\n"
                + "(z. B. &bdquo;Sehr geehrter Herr Müller&rdquo;).</html>");
        this.fm_AnredeBriefEdit.setName("AnredeBriefEdit");
        this.fm_panel1.add(this.fm_AnredeBriefEdit, cc.xy(1, 1));
        // Uses the same four-column span as VertraulichPanel, so all three text rows start at
        // column 2.
        this.add(this.fm_panel1, "cell 2 6 4 1");
        
        // ---- label5 ----
        this.fm_label5.setText("Grußformel im Brief:");
        this.fm_label5.setName("label5");
        this.add(this.fm_label5, "cell 1 7");
        
        // ---- panel2 ----
        this.fm_panel2.setName("panel2");
        this.fm_panel2.setLayout(new FormLayout("100dlu:grow", "default"));
        
        // ---- GrussBriefEdit ----
        this.fm_GrussBriefEdit.setToolTipText("<html>Grußformel am Ende des Briefes<br />\n"
                + "(z. B. &bdquo;Mit freundlichen Grüßen&rdquo;).</html>");
        this.fm_GrussBriefEdit.setName("GrussBriefEdit");
        this.fm_panel2.add(this.fm_GrussBriefEdit, cc.xy(1, 1));
        // The greeting takes the last filled row, 7. Row 8 below it is the empty growing row from
        // the outer layout.
        this.add(this.fm_panel2, "cell 2 7 4 1");
    }
}
