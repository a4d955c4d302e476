/*
 * Lays out a frame for tabbed property pages. A header strip with a centred label sits at the top,
 * a tabbed pane fills the middle, and a bar with help, discard and apply buttons sits at the
 * bottom. The class is abstract and adds no tabs, label text or listeners. All components are
 * protected fields, so subclasses can fill the tabbed pane, set the header text and hook up the
 * buttons. The constructor builds everything in initComponents and only then changes opacity and
 * the button style, because the fields are null before that.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

//~--- JFormDesigner file that contains the generated Java source ----------------------------------------------------------------------------------------------------------------------------

public abstract class Ui_TabPropPage extends PropPage {
    /**
     * Konstruktor.
     */
    public Ui_TabPropPage() {
        initComponents();
        // initComponents has just set a background colour; with opacity off, this panel no longer
        // paints it, and the opaque child panels carrying the same colour cover the area instead.
        setOpaque(false);
        // Only the discard button gets the textured style hint; help and apply keep the default
        // style.
        fm_cancelButton.putClientProperty("JButton.buttonType", "textured");
    }

    /**
     * initComponents.
     */
    private void initComponents() {

        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        fm_dialogPane          = new JPanel();
        fm_contentPanel        = new JTabbedPane();
        fm_buttonBar           = new JPanel();
        fm_subButtonBar        = new JPanel();
        fm_helpButton          = new JButton();
        fm_cancelButton        = new JButton();
        fm_okButton            = new JButton();
        fm_HeaderPanel         = new JPanel();
        fm_DeclarationLabel = new JLabel();
        // One CellConstraints instance is reused; each cc.xy call resets it, and the layout copies
        // it on add.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBackground(new Color(245, 245, 250));
        setName("this");
        // BorderLayout regions: header in NORTH, dialog pane in CENTER taking all remaining space,
        // button bar in SOUTH.
        setLayout(new BorderLayout());

        //======== fm_dialogPane ========
        {
            // There is no top margin, so the tabs start directly below the header; the other three
            // sides get 12 pixels.
            fm_dialogPane.setBorder(new EmptyBorder(0, 12, 12, 12));
            // The pane itself never takes keyboard focus, which leaves focus to the components
            // inside the tabs.
            fm_dialogPane.setFocusable(false);
            fm_dialogPane.setRequestFocusEnabled(false);
            fm_dialogPane.setBackground(new Color(245, 245, 250));
            fm_dialogPane.setName("dialogPane");
            fm_dialogPane.setLayout(new BorderLayout(12, 12));

            //======== contentPanel ========
            {
                fm_contentPanel.setBackground(new Color(245, 245, 250));
                fm_contentPanel.setDoubleBuffered(true);
                // Scroll tab layout keeps all tabs in one row with scroll arrows instead of
                // wrapping them into several rows when space runs out.
                fm_contentPanel.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
                fm_contentPanel.setName("contentPanel");
            }

            fm_dialogPane.add(fm_contentPanel, BorderLayout.CENTER);
        }

        add(fm_dialogPane, BorderLayout.CENTER);

        //======== fm_buttonBar ========
        {
            fm_buttonBar.setBorder(new MatteBorder(0,0, 0, 0, Color.lightGray));
            fm_buttonBar.setBackground(new Color(245, 245, 250));
            fm_buttonBar.setFocusable(false);
            fm_buttonBar.setName("buttonBar");
            // CardLayout shows one child at a time, the first one added by default. With only
            // card1 present, the inner bar is always shown. Other cards added under different
            // names could be swapped in with CardLayout.show using those names.
            fm_buttonBar.setLayout(new CardLayout());

            //======== fm_subButtonBar ========
            {
                fm_subButtonBar.setBorder(new EmptyBorder(6, 12, 6, 12));
                fm_subButtonBar.setBackground(new Color(245, 245, 250));
                fm_subButtonBar.setToolTipText("Verwirft alle Änderungen");
                fm_subButtonBar.setName("subButtonBar");
                // Ten columns: help in 2, discard in 5 (at least 50px), apply right-aligned in 9
                // (at least 50dlu). Columns 7 and 8 share spare width 70 to 30, so 100 spare
                // pixels give 70 to column 7 and 30 to column 8, pushing apply to the right edge.
                fm_subButtonBar.setLayout(new FormLayout(
                    "3dlu, left:pref, 12dlu, $lcgap, [50px,pref], $lcgap, [24px,pref]:grow(0.7000000000000001),"
                    + " 3dlu:grow(0.30000000000000004), right:[50dlu,pref], 3dlu",
                    "[24dlu,pref]"));

                //---- helpButton ----
                fm_helpButton.setText("?");
                // These buttons cannot take focus, so clicking one does not pull keyboard focus
                // away from a field being edited in a tab, and no focus ring is drawn.
                fm_helpButton.setFocusable(false);
                fm_helpButton.setFocusPainted(false);
                fm_helpButton.setName("helpButton");
                fm_subButtonBar.add(fm_helpButton, cc.xy(2, 1));

                //---- cancelButton ----
                fm_cancelButton.setText("Verwerfen");
                fm_cancelButton.setFocusable(false);
                fm_cancelButton.setFocusPainted(false);
                fm_cancelButton.setName("cancelButton");
                fm_subButtonBar.add(fm_cancelButton, cc.xy(5, 1));

                //---- okButton ----
                fm_okButton.setText("Übernehmen");
                fm_okButton.setFocusable(false);
                fm_okButton.setFocusPainted(false);
                fm_okButton.setName("okButton");
                fm_subButtonBar.add(fm_okButton, cc.xy(9, 1));
            }

            fm_buttonBar.add(fm_subButtonBar, "card1");
        }

        add(fm_buttonBar, BorderLayout.SOUTH);

        //======== fm_HeaderPanel ========
        {
            // AWT returns the parent's background for a component whose own background is null, so
            // the header follows this panel's colour.
            fm_HeaderPanel.setBorder(null);
            fm_HeaderPanel.setBackground(null);
            fm_HeaderPanel.setName("HeaderPanel");
            // Columns 1, 3, 7 and 9 are narrow and hold nothing, so the label in growing column 5
            // gets nearly the full width and its centred text lands mid-header.
            fm_HeaderPanel.setLayout(new FormLayout(
                "[9px,pref], $lcgap, pref, $lcgap, pref:grow, $lcgap, pref, $lcgap, center:[5px,pref]",
                "[18dlu,pref]"));

            //---- DeclarationLabel ----
            fm_DeclarationLabel.setHorizontalAlignment(SwingConstants.CENTER);
            // The font is one point smaller than the label's default, for example 13 becomes 12;
            // only the size changes.
            fm_DeclarationLabel.setFont(fm_DeclarationLabel.getFont().deriveFont(fm_DeclarationLabel.getFont().getSize() - 1f));
            fm_DeclarationLabel.setName("DeclarationLabel");
            // The label starts without text; its protected field lets subclasses set it.
            fm_HeaderPanel.add(fm_DeclarationLabel, cc.xy(5, 1));
        }

        // NORTH gives the header its preferred height, which the row spec keeps at no less than
        // 18dlu.
        add(fm_HeaderPanel, BorderLayout.NORTH);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    /** fm_dialogPane */
    protected JPanel fm_dialogPane;

    /** fm_contentPanel */
    protected JTabbedPane fm_contentPanel;

    /** fm_buttonBar */
    protected JPanel fm_buttonBar;

    /** fm_subButtonBar */
    protected JPanel fm_subButtonBar;

    /** fm_helpButton */
    protected JButton fm_helpButton;

    /** fm_cancelButton */
    protected JButton fm_cancelButton;

    /** fm_okButton */
    protected JButton fm_okButton;

    /** fm_HeaderPanel */
    protected JPanel fm_HeaderPanel;

    /** fm_DeclarationLabel */
    protected JLabel fm_DeclarationLabel;

    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
