/*
 * Builds a location popup panel: a card stack holding a map view and a QR-code pane sits above a
 * bar with a coordinate label and two icon buttons. The constructor only calls initComponents.
 * That method creates every component, configures each container, nests them from the inside out,
 * and finally puts the content panel in the centre of this BorderLayout panel. No listener is
 * attached in this class. All parts are package-private fm_ fields, so code in the same package
 * can reach them.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.MapLabel;
import de.zenlatro.swing.components.StackPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_LocationPopup extends JPanel {

    JPanel fm_ContentPanel;
    JPanel fm_panel1;
    /**
     * Card container whose two cards are the map, keyed "card1", and the QR pane, keyed "card2".
     */
    StackPanel fm_StackPanel;
    MapLabel fm_MapLabel;
    JPanel fm_QRPane;
    JLabel fm_label2;
    JLabel fm_QRLabel;
    JPanel fm_panel4;
    JLabel fm_label1;
    JComboBox fm_DeviceCombo;
    JPanel fm_panel2;
    JLabel fm_OrtLabel;
    ZenlatroSVGButton fm_QRButton;
    ZenlatroSVGButton fm_MenuButton;

    public Ui_LocationPopup() {
        initComponents();
    }

    /**
     * All components are created first, so the nested blocks below can refer to any of them. Each
     * block configures one container and adds it to its parent only after its own children are in
     * place.
     */
    private void initComponents() {
        fm_ContentPanel = new JPanel();
        fm_panel1 = new JPanel();
        fm_StackPanel = new StackPanel();
        fm_MapLabel = new MapLabel();
        fm_QRPane = new JPanel();
        fm_label2 = new JLabel();
        fm_QRLabel = new JLabel();
        fm_panel4 = new JPanel();
        fm_label1 = new JLabel();
        fm_DeviceCombo = new JComboBox<String>();
        fm_panel2 = new JPanel();
        fm_OrtLabel = new JLabel();
        fm_QRButton = new ZenlatroSVGButton();
        fm_MenuButton = new ZenlatroSVGButton();

        //======== this ========
        setName("this");
        setLayout(new BorderLayout());

        //======== fm_ContentPanel ========
        {
            fm_ContentPanel.setBorder(null);
            fm_ContentPanel.setOpaque(false);
            fm_ContentPanel.setFocusable(false);
            fm_ContentPanel.setName("ContentPanel");
            // One column and two rows: row 0 holds the card stack and row 1 the coordinate and
            // button bar. MigLayout hidemode 2 gives an invisible component zero size and zeroes
            // its gaps.
            fm_ContentPanel.setLayout(new MigLayout(
                "insets 0,novisualpadding,hidemode 2",
                // columns
                "3apt[shrink 0,fill]3apt",
                // rows
                "6apt[shrink 0,fill]3apt[shrink 0]3apt"));

            //======== fm_panel1 ========
            {
                fm_panel1.setOpaque(false);
                fm_panel1.setName("panel1");
                // The stack sits left-aligned in a non-shrinking column, with zero gaps on both
                // sides.
                fm_panel1.setLayout(new MigLayout(
                    "novisualpadding,hidemode 2",
                    // columns
                    "0[shrink 0,left]0",
                    // rows
                    "0[shrink 0,fill]0"));

                //======== fm_StackPanel ========
                {
                    fm_StackPanel.setBorder(null);
                    fm_StackPanel.setName("StackPanel");
                    // CardLayout shows one card at a time. The first card added, the map under
                    // "card1", stays visible until another card is shown by its name.
                    fm_StackPanel.setLayout(new CardLayout());

                    //---- fm_MapLabel ----
                    fm_MapLabel.setInsets(new Insets(0, 0, 1, 1));
                    fm_MapLabel.setMapSize(new Dimension(400, 400));
                    fm_MapLabel.setName("MapLabel");
                    fm_StackPanel.add(fm_MapLabel, "card1");

                    //======== fm_QRPane ========
                    {
                        // The third LineBorder argument turns on rounded corners for this
                        // light-grey 1-pixel frame.
                        fm_QRPane.setBorder(new LineBorder(Color.lightGray, 1, true));
                        fm_QRPane.setName("QRPane");
                        // Three rows: a caption, a QR image row that grows to take spare height,
                        // and the device selector. Hidemode 3 removes invisible components from
                        // the layout entirely rather than just shrinking them.
                        fm_QRPane.setLayout(new MigLayout(
                            "insets 0,hidemode 3",
                            // columns
                            "[grow,fill]",
                            // rows
                            "6apt[shrink 0]6apt[grow,fill]6apt[shrink 0,fill]6apt"));

                        //---- fm_label2 ----
                        fm_label2.setText("QR-Code f\u00fcr die \u00dcbertragung auf ein mobiles Device.");
                        fm_label2.setForeground(Color.gray);
                        fm_label2.setName("label2");
                        // MigLayout pad order is top, left, bottom, right. The pane has zero
                        // insets, so this 6apt left pad indents the caption from the border.
                        fm_QRPane.add(fm_label2, "pad 0 6apt 0 0,cell 0 0");

                        //---- fm_QRLabel ----
                        fm_QRLabel.setHorizontalAlignment(SwingConstants.CENTER);
                        // The label gets no text here. Centring plus a zero icon-text gap keep
                        // whatever icon it shows in the middle of the growing cell.
                        fm_QRLabel.setIconTextGap(0);
                        fm_QRLabel.setName("QRLabel");
                        fm_QRPane.add(fm_QRLabel, "cell 0 1");

                        //======== fm_panel4 ========
                        {
                            fm_panel4.setName("panel4");
                            // The label column grows while the combo column starts at 120apt. With
                            // gapx 0, the only horizontal spacing is the explicit 6apt gaps in the
                            // column spec.
                            fm_panel4.setLayout(new MigLayout(
                                "hidemode 3,gapx 0",
                                // columns
                                "6apt[grow,shrink 0,fill]6apt[120apt,shrink 0,fill]6apt",
                                // rows
                                "0[shrink 0,fill]0"));

                            //---- fm_label1 ----
                            fm_label1.setText("Kartenapp f\u00fcr das Device:");
                            fm_label1.setForeground(Color.gray);
                            fm_label1.setName("label1");
                            fm_panel4.add(fm_label1, "cell 0 0");

                            //---- fm_DeviceCombo ----
                            fm_DeviceCombo.setName("DeviceCombo");
                            fm_panel4.add(fm_DeviceCombo, "cell 1 0");
                        }
                        fm_QRPane.add(fm_panel4, "cell 0 2");
                    }
                    fm_StackPanel.add(fm_QRPane, "card2");
                }
                fm_panel1.add(fm_StackPanel, "cell 0 0");
            }
            fm_ContentPanel.add(fm_panel1, "cell 0 0");

            //======== fm_panel2 ========
            {
                fm_panel2.setOpaque(false);
                fm_panel2.setName("panel2");
                // The coordinate label's column grows and so pushes both buttons to the right
                // edge. There are 6apt gaps between cells and only 3apt after the last button.
                fm_panel2.setLayout(new MigLayout(
                    "insets 0,novisualpadding,hidemode 2",
                    // columns
                    "0[grow,shrink 0,fill]6apt[fill]6apt[shrink 0,fill]3apt",
                    // rows
                    "0[shrink 0]3apt"));

                //---- fm_OrtLabel ----
                fm_OrtLabel.setToolTipText("<html>Geben Sie hier bitte den Ort<br />des Termins ein, also z. B. &bdquo;Kanzlei&rdquo;<br />oder &bdquo;ArbG Berlin&rdquo;, &bdquo;Saal 119&rdquo; usw.</html>");
                fm_OrtLabel.setText("N: 51.000000, O: 10.000000");
                fm_OrtLabel.setForeground(Color.gray);
                fm_OrtLabel.setName("OrtLabel");
                fm_panel2.add(fm_OrtLabel, "cell 0 0");

                //---- fm_QRButton ----
                fm_QRButton.setText("text");
                fm_QRButton.setNoText(true);
                fm_QRButton.setSVGIconTextGap(0.0F);
                fm_QRButton.setWidthFactor(1.0F);
                // Each button state gets its own SVG path under tool/. The selected state, set
                // further down, reuses the pressed image path.
                fm_QRButton.setEnabledUri("tool/QRRegular.svg");
                fm_QRButton.setDisabledUri("tool/QRDisabled.svg");
                fm_QRButton.setHooverUri("tool/QRHover.svg");
                fm_QRButton.setPressedUri("tool/QRPressed.svg");
                fm_QRButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // Only the QR button gets a fixed 50×50 preferred size; the menu button keeps the
                // size its class computes.
                fm_QRButton.setPreferredSize(new Dimension(50, 50));
                fm_QRButton.setIconHeight(24);
                fm_QRButton.setIconWidth(24);
                fm_QRButton.setSelectedUri("tool/QRPressed.svg");
                fm_QRButton.setToolTipText("QR-Code mit Location");
                fm_QRButton.setName("QRButton");
                fm_panel2.add(fm_QRButton, "cell 1 0");

                //---- fm_MenuButton ----
                fm_MenuButton.setText("text");
                fm_MenuButton.setNoText(true);
                fm_MenuButton.setSVGIconTextGap(0.0F);
                fm_MenuButton.setWidthFactor(1.0F);
                fm_MenuButton.setEnabledUri("tool/MenuRegular.svg");
                fm_MenuButton.setDisabledUri("tool/MenuDisabled.svg");
                fm_MenuButton.setHooverUri("tool/MenuHover.svg");
                fm_MenuButton.setPressedUri("tool/MenuPressed.svg");
                fm_MenuButton.setIconHeight(24);
                fm_MenuButton.setIconWidth(24);
                fm_MenuButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                fm_MenuButton.setToolTipText("Men\u00fc f\u00fcr Routenplanung");
                fm_MenuButton.setName("MenuButton");
                fm_panel2.add(fm_MenuButton, "cell 2 0");
            }
            fm_ContentPanel.add(fm_panel2, "cell 0 1");
        }
        add(fm_ContentPanel, BorderLayout.CENTER);
    }
}
