/*
 * Lays out an abstract Swing status page showing a status line with an indicator icon, a
 * responsibility line with an update button, and a table inside a bordered scroll pane. All
 * widgets are created and placed once, from the constructor through initComponents, on a
 * three-column, three-row MigLayout. The fields are package-private, so code in this package can
 * set the status and responsibility texts, swap the icon, fill the table and wire the button. This
 * page sets only initial looks: a red status foreground, a green icon and an empty table.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is shown only through a subclass that adds the page's behaviour.
 */
public abstract class Ui_BeaConnectionStatePage extends SwingMyPage
{
  JLabel fm_EmpfaengerLabel;

  JLabel fm_StatusLabel;

  JLabel fm_StateImgLabel;

  JLabel fm_label2;

  JLabel fm_ZuständigLabel;

  ZenlatroSVGButton fm_UpdateButton;

  JScrollPane fm_ScrollPane;

  JTable fm_ConnectionTable;

  public Ui_BeaConnectionStatePage()
  {

    initComponents();
  }

  private void initComponents()
  {
    fm_EmpfaengerLabel = new JLabel();
    fm_StatusLabel = new JLabel();
    fm_StateImgLabel = new JLabel();
    fm_label2 = new JLabel();
    fm_ZuständigLabel = new JLabel();
    fm_UpdateButton = new ZenlatroSVGButton();
    fm_ScrollPane = new JScrollPane();
    fm_ConnectionTable = new JTable();

    // ======== this ========
    setBorder(null);
    setBackground(new Color(0xebf0f5));
    setName("this");
    // Columns: captions (at least 120apt, no shrink), values (grow), icon/button (22apt,
    // centered). Rows: 24apt top gap, two rows capped at 22apt, then a growing table row with
    // 12apt gaps. hidemode 3 lets hidden widgets take no space.
    setLayout(new MigLayout(("insets 0,hidemode 3,gap 0 0"),
        ("0[120apt:n,shrink 0,fill]6apt[138apt,grow,fill]6apt[22apt,shrink 0,center]0"),
        ("24apt[:22apt:22apt,shrink 0,center]0[:22apt:22apt,shrink 0,center]12apt[grow,fill]12apt")));

    // ---- EmpfaengerLabel ----
    fm_EmpfaengerLabel.setText("Status: ");
    fm_EmpfaengerLabel.setForeground(Color.gray);
    fm_EmpfaengerLabel.setName("EmpfaengerLabel");
    // The caption column holds gray labels; the value labels sit beside them in column 1.
    add(fm_EmpfaengerLabel, "cell 0 0");

    // ---- StatusLabel ----
    fm_StatusLabel.setForeground(Color.red);
    fm_StatusLabel.setName("StatusLabel");
    add(fm_StatusLabel, "cell 1 0");

    // ---- StateImgLabel ----
    fm_StateImgLabel.setPreferredSize(new Dimension(16, 16));
    // getResource yields null if the icon is missing from the classpath, and ImageIcon's URL
    // constructor then throws, so the page fails to build.
    fm_StateImgLabel.setIcon(new ImageIcon(getClass().getResource(
        "/icons/ping_green.png")));
    fm_StateImgLabel.setName("StateImgLabel");
    add(fm_StateImgLabel, "cell 2 0");

    // ---- label2 ----
    fm_label2.setText("Zuständigkeit:");
    fm_label2.setForeground(Color.gray);
    fm_label2.setName("label2");
    add(fm_label2, "cell 0 1");

    // ---- ZuständigLabel ----
    fm_ZuständigLabel.setBackground(null);
    fm_ZuständigLabel.setName("ZuständigLabel");
    add(fm_ZuständigLabel, "cell 1 1");

    // ---- UpdateButton ----
    fm_UpdateButton
        .setToolTipText("<html><p>Aktualisiert die Statusinformationen</p></html>");
    // The 18-pixel icon and preferred size keep the button inside the 22apt column.
    fm_UpdateButton.setIconHeight(18);
    fm_UpdateButton.setIconWidth(18);
    fm_UpdateButton.setNoText(true);
    fm_UpdateButton.setSVGIconTextGap(0.0F);
    fm_UpdateButton.setWidthFactor(1.0F);
    // Sets one SVG per button state: enabled, hover, disabled and pressed.
    fm_UpdateButton.setEnabledUri("tool/UpdateRegular.svg");
    fm_UpdateButton.setHooverUri("tool/UpdateHover.svg");
    fm_UpdateButton.setDisabledUri("tool/UpdateDisabled.svg");
    fm_UpdateButton.setPressedUri("tool/UpdatePressed.svg");
    fm_UpdateButton.setPreferredSize(new Dimension(18, 18));
    fm_UpdateButton.setName("UpdateButton");
    add(fm_UpdateButton, "cell 2 1");

    // ======== ScrollPane ========
    {
      // Without a horizontal scrollbar, the table is fitted to the viewport width.
      fm_ScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      // Setting the scroll pane and table non-opaque lets the page's light-blue background show
      // behind them.
      fm_ScrollPane.setOpaque(false);
      fm_ScrollPane.setViewportBorder(null);
      fm_ScrollPane.setBorder(new LineBorder(Color.lightGray));
      fm_ScrollPane.setName("ScrollPane");

      // ---- ConnectionTable ----
      fm_ConnectionTable.setBorder(null);
      fm_ConnectionTable.setOpaque(false);
      fm_ConnectionTable.setName("ConnectionTable");
      fm_ScrollPane.setViewportView(fm_ConnectionTable);
    }
    // Spans all three columns in row 2, the only growing row, so the table takes the remaining
    // height.
    add(fm_ScrollPane, "cell 0 2 3 1");
  }

}
