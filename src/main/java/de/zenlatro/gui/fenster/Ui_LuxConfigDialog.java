/*
 * Lays out a configuration page with a server field, a multi-line database list and two
 * office-program check boxes, above a bar with apply and cancel buttons. initComponents, called
 * from the constructor, builds one JGoodies FormLayout grid for the content in the centre and a
 * second one for the buttons in the south of this BorderLayout page. The class is abstract and
 * attaches no listeners here. Its package-private fm_ fields let code in the same package read the
 * inputs and wire the buttons.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public abstract class Ui_LuxConfigDialog extends SwingMyFramePage {

    private static final long serialVersionUID = 1L;
    JPanel fm_ContentPanel;
    JComponent fm_separator1;
    JLabel fm_label_2;
    JTextField fm_StandardServerEdit;
    JLabel fm_label_3;
    JScrollPane fm_scrollPane1;
    JTextArea fm_DatenbankEdit;
    JComponent fm_separator2;
    JCheckBox fm_OOCheckBox;
    JCheckBox fm_MSCheckBox;
    JPanel fm_ButtonPanel;
    JButton fm_buttonOk;
    JButton fm_buttonCancel;

    public Ui_LuxConfigDialog() {
        initComponents();
    }

    private void initComponents() {
        // The factory returns the titled separators as plain JComponents, which is why both
        // separator fields have that type.
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        fm_ContentPanel = new JPanel();
        fm_separator1 = compFactory.createSeparator("Netzwerkeinstellungen:");
        fm_label_2 = new JLabel();
        fm_StandardServerEdit = new JTextField();
        fm_label_3 = new JLabel();
        fm_scrollPane1 = new JScrollPane();
        fm_DatenbankEdit = new JTextArea();
        fm_separator2 = compFactory.createSeparator("Verf\u00fcgbare Office-Programme:");
        fm_OOCheckBox = new JCheckBox();
        fm_MSCheckBox = new JCheckBox();
        fm_ButtonPanel = new JPanel();
        fm_buttonOk = new JButton();
        fm_buttonCancel = new JButton();

        CellConstraints cc = new CellConstraints();

        //======== this ========
        setName("this");
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
            fm_ContentPanel.setOpaque(true);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // Columns: 1 and 5 are 12dlu margins, 2 holds labels (min 50dlu), 3 is a 12dlu gap,
            // and 4 holds inputs (min 150dlu, grows). "2*(fill:12dlu, default)" expands to four
            // rows, giving 14 in all: 2 separator, 4 server, 6–7 databases, 9 separator, 11 and 13
            // check boxes. Rows 1 and 14 both grow, so the block stays vertically centred.
            fm_ContentPanel.setLayout(new FormLayout(
                "[12dlu,default], [50dlu,pref], 12dlu, [150dlu,pref]:grow, [12dlu,default]",
                "fill:[3dlu,default]:grow, default, fill:12dlu, fill:[12dlu,default], $lgap, fill:[12dlu,default], [30dlu,pref], 2*(fill:12dlu, default), $lgap, default, fill:[3dlu,default]:grow"));

            //---- fm_separator1 ----
            fm_separator1.setName("separator1");
            // xywh(2, 2, 3, 1) spans columns 2 to 4, letting the separator run under both the
            // label and input columns.
            fm_ContentPanel.add(fm_separator1, cc.xywh(2, 2, 3, 1));

            //---- fm_label_2 ----
            fm_label_2.setText("Server:");
            fm_label_2.setName("label_2");
            fm_ContentPanel.add(fm_label_2, cc.xy(2, 4));

            //---- fm_StandardServerEdit ----
            fm_StandardServerEdit.setToolTipText("<html>Geben Sie hier bitte den Namen des Standard-Servers ein,<br />auf den Sie regelm\u00e4\u00dfig zugreifen. Der Rechner, an dem Sie<br />gerade arbeiten, ist immer unter &bdquo;localhost&rdquo; zu erreichen.</html>");
            fm_StandardServerEdit.setName("StandardServerEdit");
            fm_ContentPanel.add(fm_StandardServerEdit, cc.xy(4, 4));

            //---- fm_label_3 ----
            fm_label_3.setText("Datenbanken:");
            fm_label_3.setName("label_3");
            fm_ContentPanel.add(fm_label_3, cc.xy(2, 6));

            //======== fm_scrollPane1 ========
            {
                fm_scrollPane1.setName("scrollPane1");

                //---- fm_DatenbankEdit ----
                fm_DatenbankEdit.setToolTipText("<html><p>Geben Sie hier bitte die Namen<br />der verf\u00fcgbaren Datenbanken ein.</p><br />\n<p>Bei einer Erstinstallation sollten Sie<br />die voreingestellten Werte nicht ver\u00e4ndern.</p><br />\n<p>N\u00e4heres entnehmen Sie bitte der Kontexthilfe<br />(Klick auf das Fragezeichen und auf dieses Fenster).</p></html>");
                fm_DatenbankEdit.setName("DatenbankEdit");
                fm_scrollPane1.setViewportView(fm_DatenbankEdit);
            }
            // The list spans rows 6 and 7, so it is at least 12dlu plus 30dlu tall, while its
            // label sits beside row 6 only.
            fm_ContentPanel.add(fm_scrollPane1, cc.xywh(4, 6, 1, 2));

            //---- fm_separator2 ----
            fm_separator2.setName("separator2");
            fm_ContentPanel.add(fm_separator2, cc.xywh(2, 9, 3, 1));

            //---- fm_OOCheckBox ----
            fm_OOCheckBox.setText("LibreOffice");
            fm_OOCheckBox.setToolTipText("<html>Bitte anklicken, falls OpenOffice.org auf<br />diesem Rechner installiert ist (auch wenn<br />zugleich MS-Word installiert ist).</html>");
            fm_OOCheckBox.setName("OOCheckBox");
            fm_ContentPanel.add(fm_OOCheckBox, cc.xywh(2, 11, 3, 1));

            //---- fm_MSCheckBox ----
            fm_MSCheckBox.setText("Microsoft Word");
            fm_MSCheckBox.setToolTipText("<html>Bitte anklicken, falls MS-Word auf<br />diesem Rechner installiert ist (auch wenn<br />zugleich OpenOffice.org installiert ist).</html>");
            fm_MSCheckBox.setName("MSCheckBox");
            fm_ContentPanel.add(fm_MSCheckBox, cc.xywh(2, 13, 3, 1));
        }
        add(fm_ContentPanel, BorderLayout.CENTER);

        //======== fm_ButtonPanel ========
        {
            fm_ButtonPanel.setName("ButtonPanel");
            // Grow weights 0.1 and 1.0 split spare width about 1:10. For example, 110 extra pixels
            // give about 10 to the OK column and 100 to empty column 4. That pushes Cancel, in
            // column 6, toward the right margin.
            fm_ButtonPanel.setLayout(new FormLayout(
                "[12dlu,default], default:grow(0.1), $lcgap, default:grow, $lcgap, default, [12dlu,default]",
                "fill:8px, fill:[12dlu,default], 0dlu, fill:8px"));

            //---- fm_buttonOk ----
            fm_buttonOk.setText("\u00dcbernehmen");
            fm_buttonOk.setToolTipText("<html>\u00dcbernimmt die Einstellungen<br />in die Datei &bdquo;lux.cfg&rdquo;.</html>");
            fm_buttonOk.setName("buttonOk");
            fm_ButtonPanel.add(fm_buttonOk, cc.xy(2, 2));

            //---- fm_buttonCancel ----
            fm_buttonCancel.setText("Abbruch");
            fm_buttonCancel.setToolTipText("<html>Verwirft die \u00c4nderungen und<br />beendet diesen Dialog.</html>");
            fm_buttonCancel.setName("buttonCancel");
            fm_ButtonPanel.add(fm_buttonCancel, cc.xy(6, 2));
        }
        add(fm_ButtonPanel, BorderLayout.SOUTH);
    }

}
