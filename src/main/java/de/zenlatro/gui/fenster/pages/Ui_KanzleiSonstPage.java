/*
 * Builds the form for office-wide miscellaneous settings as three stacked sections in one
 * MigLayout grid, each with a bold heading, a wrapped grey HTML hint and one or two controls. The
 * constructor runs initComponents first, which creates every component and places it by explicit
 * cell coordinates. Only after that does it style the script button, because the fields are null
 * until initComponents returns. The combo boxes are left empty and no listeners are attached here.
 * The fields are protected, so subclasses of this abstract class can fill and read the three
 * combos and react to the button.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_KanzleiSonstPage extends SwingMyPage {

    
	public Ui_KanzleiSonstPage() {
		initComponents();
		
        // "JButton.buttonType" is a client property that look-and-feels which support it, such as
        // the macOS Aqua one, read to draw the button in its textured style; other look-and-feels
        // ignore it.
        fm_JavascriptButton.putClientProperty("JButton.buttonType", "textured"); 
	}

	
    private void initComponents() {
        fm_label5 = new JLabel();
        fm_panel2 = new JPanel();
        fm_label10 = new JLabel();
        fm_StammblattCombo = new JComboBox<Object>();
        fm_label4 = new JLabel();
        fm_panel1 = new JPanel();
        fm_label9 = new JLabel();
        fm_label2 = new JLabel();
        fm_ZusammenfassenCombo = new JComboBox<Object>();
        fm_label1 = new JLabel();
        fm_AnlageCombo = new JComboBox<Object>();
        fm_label6 = new JLabel();
        fm_panel3 = new JPanel();
        fm_label11 = new JLabel();
        fm_JavascriptButton = new JButton();

        // One CellConstraints instance serves all three wrapper panels; each cc.xy(1, 1) call
        // points it at column 1, row 1 of FormLayout's one-based grid before the label is added.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(12, 0, 12, 0));
        setName("this");
        // There are six columns. Columns 0 and 5 are 24-pixel outer margins with a low grow
        // weight, 1 holds labels and hints, 2 is a spacer, and 3 holds the combos and the button;
        // columns 1 and 3 are each at least 177 pixels wide. Of the sixteen rows, 0, 6, 8, 10, 13
        // and 15 stay empty and only add spacing. Rows 0, 10 and 15 grow with weight 50, so extra
        // height goes above, between and below the sections, while content rows keep their size
        // through shrink 0.
        setLayout(new MigLayout(
            "insets 0,hidemode 3",
            // columns
            "[24,grow 10,fill]" +
            "0[177:n,grow 30.000002,fill]" +
            // columns
            "0[24:n,grow,fill]" +
            "0[177:n,grow 20,fill]" +
            // columns
            "0[grow 30.000002,fill]" +
            "0[24,grow 10,fill]",
            // rows
            "[5,grow 50,center]" +
            "0[12apt,shrink 0,center]" +
            "12apt[shrink 0,center]" +
            "0[24apt,shrink 0,center]" +
            "12apt[12apt,shrink 0,center]" +
            "6apt[shrink 0,center]" +
            "6apt[7,center]" +
            "0[24apt,shrink 0,fill]" +
            "6apt[5,center]" +
            "0[24apt,shrink 0,fill]" +
            "6apt[15,grow 50,center]" +
            "0[12apt,shrink 0,center]" +
            "6apt[shrink 0,center]" +
            "0[7,center]" +
            "0[24apt,shrink 0,center]" +
            "0[12apt:n,grow 50,fill]"));

        //---- label5 ----
        fm_label5.setText("Stammblatt");
        // OR-ing Font.BOLD into the current style keeps any italic flag of the inherited font: a
        // plain font becomes BOLD, an italic one BOLD|ITALIC.
        fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getStyle() | Font.BOLD));
        fm_label5.setName("label5");
        add(fm_label5, "cell 1 1");

        //======== panel2 ========
        {
            fm_panel2.setOpaque(false);
            fm_panel2.setName("panel2");
            // The single FormLayout column has a constant 150-dialog-unit base that does not
            // depend on the label's preferred width. This lets the one-line HTML paragraph wrap to
            // the column instead of widening the page to its full text length.
            fm_panel2.setLayout(new FormLayout(
                "150dlu:grow",
                "default"));

            //---- label10 ----
            fm_label10.setText("<html><p style=\"color:#505050;font-size:0.95em;\">Bitte w\u00e4hlen Sie zwischen einer eigenen Vorlage für das Stammblatt oder der Standardeinstellung von Zenlatro. Sie können in den Referatvorlagen jedem Referat zusätzlich ein Stammblatt zuordnen. </p></html>");
            fm_label10.setName("label10");
            fm_panel2.add(fm_label10, cc.xy(1, 1));
        }
        // Spanning columns 1 to 4 lets the hint run under both the label and combo columns and
        // into the growing column 4.
        add(fm_panel2, "cell 1 2 4 1");

        //---- StammblattCombo ----
        fm_StammblattCombo.setName("StammblattCombo");
        add(fm_StammblattCombo, "cell 3 3");

        //---- label4 ----
        fm_label4.setText("Zeiten abrechnen");
        fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getStyle() | Font.BOLD));
        fm_label4.setName("label4");
        add(fm_label4, "cell 1 4 3 1");

        //======== panel1 ========
        {
            fm_panel1.setOpaque(false);
            fm_panel1.setName("panel1");
            fm_panel1.setLayout(new FormLayout(
                "150dlu:grow",
                "default"));

            //---- label9 ----
            fm_label9.setText("<html><p style=\"color:#505050;font-size:0.95em;\">Bitte entscheiden Sie, wie die abgerechneten Zeiten in der Rechnung aufgeführt werden sollen und ob der Rechnung eine detaillierte Aufstellung als Anlage angefügt werden soll.</p></html>");
            fm_label9.setName("label9");
            fm_panel1.add(fm_label9, cc.xy(1, 1));
        }
        add(fm_panel1, "cell 1 5 4 1");

        //---- label2 ----
        fm_label2.setText("Zeiteinheiten in der Rechnung:");
        // The float overload of deriveFont changes only the size, making it two points smaller
        // than the inherited font (13 pt becomes 11 pt); the style is kept.
        fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
        fm_label2.setName("label2");
        // gapx 12 adds a 12-pixel leading gap, so these sub-labels sit indented against the bold
        // headings that share column 1.
        add(fm_label2, "cell 1 7,gapx 12");

        //---- ZusammenfassenCombo ----
        fm_ZusammenfassenCombo.setName("ZusammenfassenCombo");
        add(fm_ZusammenfassenCombo, "cell 3 7");

        //---- label1 ----
        fm_label1.setText("Anlage mit Einzelnachweis:");
        fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
        fm_label1.setName("label1");
        add(fm_label1, "cell 1 9,gapx 12");

        //---- AnlageCombo ----
        fm_AnlageCombo.setName("AnlageCombo");
        add(fm_AnlageCombo, "cell 3 9");

        //---- label6 ----
        fm_label6.setText("Eigene Scripte");
        fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getStyle() | Font.BOLD));
        fm_label6.setName("label6");
        add(fm_label6, "cell 1 11");

        //======== panel3 ========
        {
            fm_panel3.setOpaque(false);
            fm_panel3.setName("panel3");
            fm_panel3.setLayout(new FormLayout(
                "150dlu:grow",
                "default"));

            //---- label11 ----
            fm_label11.setText("<html><p style=\"color:#505050;font-size:0.95em;\">An dieser Stelle können Sie bestehende Scripte abändern oder neue Scripte eingeben. Die Änderungen erfolgen kanzleiweit und werden bei einem Update nicht überschrieben. </p></html>");
            fm_label11.setName("label11");
            fm_panel3.add(fm_label11, cc.xy(1, 1));
        }
        add(fm_panel3, "cell 1 12 4 1");

        //---- JavascriptButton ----
        fm_JavascriptButton.setText("Eigene Scripte");
        fm_JavascriptButton.setName("JavascriptButton");
        add(fm_JavascriptButton, "cell 3 14");
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    protected JLabel fm_label5;
    protected JPanel fm_panel2;
    protected JLabel fm_label10;
    protected JComboBox fm_StammblattCombo;
    protected JLabel fm_label4;
    protected JPanel fm_panel1;
    protected JLabel fm_label9;
    protected JLabel fm_label2;
    protected JComboBox fm_ZusammenfassenCombo;
    protected JLabel fm_label1;
    protected JComboBox fm_AnlageCombo;
    protected JLabel fm_label6;
    protected JPanel fm_panel3;
    protected JLabel fm_label11;
    protected JButton fm_JavascriptButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
	
}
