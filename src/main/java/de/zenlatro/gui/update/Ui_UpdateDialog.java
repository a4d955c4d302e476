/*
 * Defines the Swing layout of the update settings window. It offers an interval choice, a
 * read-only-style date field for the last search and a separator in the center. Cancel and apply
 * buttons sit at the bottom. It also prepares an explanatory text label and a "search now" button
 * with their texts and tooltips. The constructor passes a no-toolbar frame parameter to the base
 * class, builds all widgets, and then sets look-and-feel properties on two buttons.
 */
package de.zenlatro.gui.update;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public abstract class Ui_UpdateDialog extends SwingMyFramePage
{
   /**
    * Package-private so code in this package, such as a subclass, can wire these widgets; all are
    * null before initComponents.
    */
   JPanel fm_ContentPanel;
   JLabel fm_label2;
   JComboBox fm_IntervallCombo;
   JLabel fm_label3;
   JPopTextField fm_DatumEdit;
   JSeparator fm_separator1;
   JPanel fm_ButtonPanel;
   JButton fm_CancelButton;
   JButton fm_OkButton;
   JLabel fm_label1;
   JButton fm_PruefenButton;

   public Ui_UpdateDialog()
   {
      super(FrameParam.DEFAULT_NO_TOOLBAR());
      // Must precede the client properties below, which would otherwise be set on null buttons.
      initComponents();

      // Platform - specific init.
      fm_PruefenButton.putClientProperty("JButton.buttonType","textured");
      fm_CancelButton.putClientProperty("JButton.buttonType","textured");
   }

   private void initComponents()
   {
      fm_ContentPanel = new JPanel();
      fm_label2 = new JLabel();
      fm_IntervallCombo = new JComboBox();
      fm_label3 = new JLabel();
      fm_DatumEdit = new JPopTextField();
      fm_separator1 = new JSeparator();
      fm_ButtonPanel = new JPanel();
      fm_CancelButton = new JButton();
      fm_OkButton = new JButton();
      fm_label1 = new JLabel();
      fm_PruefenButton = new JButton();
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
         // Columns: a 12dlu margin, a label column at least 70dlu growing with weight 0.2, a 6dlu
         // gap, a field column at least 70dlu growing with weight 0.5, and a 12dlu margin. Rows: a
         // growing 18dlu top space, the interval row (at least 12dlu), a 3dlu gap, the date row,
         // 12dlu and 3dlu spacers, then a 24dlu row for the separator.
         fm_ContentPanel.setLayout(new FormLayout(
            "12dlu, [70dlu,pref]:grow(0.19999999999999998), 6dlu, [70dlu,pref]:grow(0.5), 12dlu",
            "fill:18dlu:grow, fill:[12dlu,default], 3dlu, default, 12dlu, 3dlu, 24dlu"));

         //---- fm_label2 ----
         fm_label2.setText("Neue Vorlagen suchen:");
         fm_label2.setName("label2");
         // cc.xy(column, row) is 1-based: column 2 is the label column and row 2 the interval row.
         fm_ContentPanel.add(fm_label2, cc.xy(2, 2));

         //---- fm_IntervallCombo ----
         fm_IntervallCombo.setToolTipText("<html>Stellen Sie hier bitte ein, ob und in welchen<br /> Zeitabständen Zenlatro nach Updates suchen soll.</html>");
         fm_IntervallCombo.setName("IntervallCombo");
         fm_ContentPanel.add(fm_IntervallCombo, cc.xy(4, 2));

         //---- fm_label3 ----
         fm_label3.setText("Zuletzt gesucht:");
         fm_label3.setName("label3");
         fm_ContentPanel.add(fm_label3, cc.xy(2, 4));

         //---- fm_DatumEdit ----
         fm_DatumEdit.setName("DatumEdit");
         fm_ContentPanel.add(fm_DatumEdit, cc.xy(4, 4));

         //---- fm_separator1 ----
         fm_separator1.setName("separator1");
         // Starts in column 2 and spans four columns up to the right margin, so the line runs
         // under both labels and fields.
         fm_ContentPanel.add(fm_separator1, cc.xywh(2, 7, 4, 1));
      }
      add(fm_ContentPanel, BorderLayout.CENTER);

      //======== fm_ButtonPanel ========
      {
         fm_ButtonPanel.setName("ButtonPanel");
         // Seven columns: half-weight growing margins at both ends, cancel in column 3 and apply
         // in column 6. A default-width column 5 between them takes the remaining width, so cancel
         // sits left and apply right. Eight-pixel rows pad the button row above and below.
         fm_ButtonPanel.setLayout(new FormLayout(
            "12dlu:grow(0.5), $lcgap, [70dlu,pref], $lcgap, default:grow, [70dlu,pref], 12dlu:grow(0.5)",
            "fill:8px, fill:[12dlu,default], 0dlu, fill:8px"));

         //---- fm_CancelButton ----
         fm_CancelButton.setText("Abbruch");
         // &bdquo; and &rdquo; render typographic quotation marks around the button name inside
         // the HTML tooltip.
         fm_CancelButton.setToolTipText("<html>Klicken Sie auf &bdquo;Abbruch&rdquo;,<br />wenn Sie den Vorgang<br />abbrechen möchten.</html>");
         fm_CancelButton.setName("CancelButton");
         fm_ButtonPanel.add(fm_CancelButton, cc.xy(3, 2));

         //---- fm_OkButton ----
         fm_OkButton.setText("Übernehmen");
         fm_OkButton.setToolTipText("<html>Klicken Sie auf &bdquo;Übernehmen&rdquo;,<br />wenn Sie mit der Bearbeitung<br />fertig sind.</html>");
         fm_OkButton.setName("OkButton");
         // Column 6 is directly followed by the growing right margin, without the label-component
         // gap used on the cancel side.
         fm_ButtonPanel.add(fm_OkButton, cc.xy(6, 2));
      }
      add(fm_ButtonPanel, BorderLayout.SOUTH);

      //---- fm_label1 ----
      fm_label1.setText("<html><p style=\"color:#808080;font-size:0.9em;\">"
               + "Wenn Zenlatro ein Update findet, werden Sie gefragt, ob das Update heruntergeladen und ggf. auch gleich installiert werden soll."
               + " Wenn Zenlatro den eingestellten Zeitraum verpasst, wird die Überprüfung beim nächsten Start nachgeholt."
               + "</p></html>");
      fm_label1.setName("label1");

      //---- fm_PruefenButton ----
      fm_PruefenButton.setText("Jetzt suchen");
      fm_PruefenButton.setToolTipText("<html>Prüft, ob ein neues Update vorliegt. Wenn ein neues<br />Update vorliegt, können Sie es jetzt installieren.</html> ");
      fm_PruefenButton.setName("PruefenButton");
   }
}
