/*
 * Builds the fixed layout of a page with a list of areas beside a table of invoice templates and a
 * plus button above the table. The constructor runs initComponents, which creates each widget,
 * sets it up and places it in a three-column, two-row MigLayout grid, and only then sets a client
 * property on the button. The class is abstract and its fields are package-private, so code in
 * this package reaches the widgets. No models with data and no listeners are attached here.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_RechnungVorlagenPage extends SwingMyPage {

  JLabel fm_label5;
  JLabel fm_label6;
  ZenlatroSVGButton fm_VorlageNeuButton;
  JScrollPane fm_scrollPane2;
  JList fm_BereichList;
  JScrollPane fm_scrollPane1;
  JTable fm_VorlageView;
  JComboBox fm_BereichCombo;

  public Ui_RechnungVorlagenPage() {
    initComponents();

    // This must come after initComponents, because the button field is null until that method has
    // run. The "JButton.buttonType" key is a client property that a look and feel may read to pick
    // a button style; others ignore it.
    fm_VorlageNeuButton.putClientProperty("JButton.buttonType", "textured");
  }

  private void initComponents() {
    fm_label5 = new JLabel();
    fm_label6 = new JLabel();
    fm_VorlageNeuButton = new ZenlatroSVGButton();
    fm_scrollPane2 = new JScrollPane();
    fm_BereichList = new JList<>();
    fm_scrollPane1 = new JScrollPane();
    fm_VorlageView = new JTable();
    fm_BereichCombo = new JComboBox<>();

    setBorder(null);
    setName("this");
    // Extra width is split 30 to 70 between the list and table columns, so 100 spare pixels give
    // about 30 to the list and 70 to the table. The button column never shrinks. hidemode 3 makes
    // hidden components take no space.
    setLayout(new MigLayout("insets 0,hidemode 3", "12apt[115apt,grow 30,fill]6apt[230apt,grow 70,fill]6apt[shrink 0,fill]12apt",
        "6apt[shrink 0,center]6apt[106apt,grow,fill]12apt"));

    // The HTML sets the top margin, grey colour and smaller size in the text itself, so the
    // label's font stays untouched; both headings share this style.
    fm_label5.setText("<html><p style=\"margin-top:6px;color:#444444;font-size:0.95em;\">Bereiche:</p></html>");
    fm_label5.setName("label5");
    add(fm_label5, "cell 0 0,gapx 1");

    fm_label6.setText("<html><p style=\"margin-top:6px;color:#444444;font-size:0.95em;\">Rechnungsvorlagen:</p></html>");
    fm_label6.setName("label6");
    add(fm_label6, "cell 1 0,gapx 1");

    // With 22x22 icons and no text, this is an icon-only button. The four URIs supply one SVG per
    // state: enabled, disabled, hover and pressed.
    fm_VorlageNeuButton.setIconHeight(22);
    fm_VorlageNeuButton.setIconWidth(22);
    fm_VorlageNeuButton.setNoText(true);
    fm_VorlageNeuButton.setSVGIconTextGap(0.0F);
    fm_VorlageNeuButton.setWidthFactor(1.0F);
    fm_VorlageNeuButton.setEnabledUri("tool/PlusRegular.svg");
    fm_VorlageNeuButton.setDisabledUri("tool/PlusDisabled.svg");
    fm_VorlageNeuButton.setHooverUri("tool/PlusHover.svg");
    fm_VorlageNeuButton.setPressedUri("tool/PlusPressed.svg");
    fm_VorlageNeuButton.setName("VorlageNeuButton");
    add(fm_VorlageNeuButton, "cell 2 0");

    // Without a horizontal scroll bar, list entries wider than the column are clipped and do not
    // widen the pane.
    fm_scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    fm_scrollPane2.setName("scrollPane2");

    fm_BereichList.setName("BereichList");
    fm_scrollPane2.setViewportView(fm_BereichList);
    add(fm_scrollPane2, "cell 0 1");

    fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    fm_scrollPane1.setBackground(Color.white);
    fm_scrollPane1.setName("scrollPane1");

    // This size is only a preference; the fill and grow settings of the grid cell decide the real
    // size.
    fm_VorlageView.setPreferredScrollableViewportSize(new Dimension(200, 200));
    fm_VorlageView.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    // An empty model with no columns, so the table shows nothing until another model replaces it.
    fm_VorlageView.setModel(new DefaultTableModel());
    fm_VorlageView.setName("VorlageView");
    fm_scrollPane1.setViewportView(fm_VorlageView);
    // Spanning columns 1 and 2 puts the table under both the templates heading and the plus
    // button.
    add(fm_scrollPane1, "cell 1 1 2 1");

    // The tooltip explains the two special entries, but no items or model are given to the combo
    // here.
    fm_BereichCombo.setToolTipText("<html>W\u00e4hlen Sie hier, aus welchem Bereich<br />" +
        "die Vorlage sein soll. Wenn Sie &bdquo;Alle Bereiche&rdquo;<br />w\u00e4hlen, werden alle Vorlagen dargestellt,<br />" +
        "wenn Sie &bdquo;\u00dcberspringen&rdquo; w\u00e4hlen, wird<br />\u00fcberhaupt keine Vorlage verwendet.</html>");
    fm_BereichCombo.setName("BereichCombo");
  }
}
