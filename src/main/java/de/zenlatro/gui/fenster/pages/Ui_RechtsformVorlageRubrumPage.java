/*
 * Stacks three labelled inputs in one column: a word-wrapping text area inside a scroll pane, then
 * two single-line text fields. The constructor only calls initComponents, which places each label
 * and input with JGoodies FormLayout. The abstract class adds no listeners or data and exposes the
 * components through package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public abstract class Ui_RechtsformVorlageRubrumPage extends SwingMyPage {
  public Ui_RechtsformVorlageRubrumPage() {
    initComponents();
  }

	private void initComponents() {
    fm_label2 = new JLabel();
    fm_scrollPane1 = new JScrollPane();
    fm_SchriftsatzEdit = new JTextArea();
    fm_label1 = new JLabel();
    fm_AUMAVRechtsform = new JTextField();
    fm_label3 = new JLabel();
    fm_AUMAVVertreter = new JTextField();
    CellConstraints cc = new CellConstraints();

    //======== this ========
    setBorder(new EmptyBorder(12, 12, 12, 12));
    setName("this");
    // The layout has eight rows, indexed from 1 by cc.xy: labels in rows 1, 4 and 7, inputs in 2,
    // 5 and 8, and 6dlu spacers in 3 and 6. Row 2 is the only growing row and is filled and at
    // least 12dlu tall, so all extra height goes to the scroll pane; row 5 is also at least 12dlu.
    // The single column is at least 110dlu and grows with the page width.
    setLayout(new FormLayout(
      "[110dlu,default]:grow",
      "default, fill:[12dlu,pref]:grow, 6dlu, default, [12dlu,default], 6dlu, 2*(default)"));

    //---- fm_label2 ----
    fm_label2.setText("Parteibezeichnung im Rubrum (Schriftsatz):");
    fm_label2.setVerticalAlignment(SwingConstants.TOP);
    fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
    fm_label2.setForeground(Color.darkGray);
    fm_label2.setName("label2");
    add(fm_label2, cc.xy(1, 1));

    //======== fm_scrollPane1 ========
    {
      // With horizontal scrolling off and the text area wrapping at word boundaries, long text
      // flows down within the viewport width and only vertical scrolling remains.
      fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      fm_scrollPane1.setBorder(LineBorder.createGrayLineBorder());
      fm_scrollPane1.setName("scrollPane1");

      //---- fm_SchriftsatzEdit ----
      fm_SchriftsatzEdit.setToolTipText("<html>Geben Sie hier bitte den Vorschlag<br />eines Rubrums f\u00fcr den Schriftsatz<br />ein. Der Text wird anschlie\u00dfend per<br />JavaScript aufgel\u00f6st.</html>");
      fm_SchriftsatzEdit.setLineWrap(true);
      // Removing the text area's own border leaves the scroll pane's gray line border as the only
      // frame around the text.
      fm_SchriftsatzEdit.setBorder(null);
      fm_SchriftsatzEdit.setWrapStyleWord(true);
      fm_SchriftsatzEdit.setName("SchriftsatzEdit");
      fm_scrollPane1.setViewportView(fm_SchriftsatzEdit);
    }
    add(fm_scrollPane1, cc.xy(1, 2));

    //---- fm_label1 ----
    fm_label1.setText("Bezeichnung der Rechtsform (AUMAV/EDA):");
    fm_label1.setVerticalAlignment(SwingConstants.TOP);
    fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
    fm_label1.setForeground(Color.darkGray);
    fm_label1.setName("label1");
    add(fm_label1, cc.xy(1, 4));

    //---- fm_AUMAVRechtsform ----
    fm_AUMAVRechtsform.setToolTipText("<html>Geben Sie hier bitte den Vorschlag<br />eines Rubrums f\u00fcr den Schriftsatz<br />ein. Der Text wird anschlie\u00dfend per<br />JavaScript aufgel\u00f6st.</html>");
    fm_AUMAVRechtsform.setName("AUMAVRechtsform");
    add(fm_AUMAVRechtsform, cc.xy(1, 5));

    //---- fm_label3 ----
    fm_label3.setText("Bezeichnung des Vertreters (AUMAV/EDA):");
    fm_label3.setVerticalAlignment(SwingConstants.TOP);
    fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
    fm_label3.setForeground(Color.darkGray);
    fm_label3.setName("label3");
    add(fm_label3, cc.xy(1, 7));

    //---- fm_AUMAVVertreter ----
    fm_AUMAVVertreter.setToolTipText("<html>Geben Sie hier bitte den Vorschlag<br />eines Rubrums f\u00fcr den Schriftsatz<br />ein. Der Text wird anschlie\u00dfend per<br />JavaScript aufgel\u00f6st.</html>");
    fm_AUMAVVertreter.setName("AUMAVVertreter");
    add(fm_AUMAVVertreter, cc.xy(1, 8));
  }

  JLabel fm_label2;
  JScrollPane fm_scrollPane1;
  JTextArea fm_SchriftsatzEdit;
  JLabel fm_label1;
  JTextField fm_AUMAVRechtsform;
  JLabel fm_label3;
  JTextField fm_AUMAVVertreter;
}
