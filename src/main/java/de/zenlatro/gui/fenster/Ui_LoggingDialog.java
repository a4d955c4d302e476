/*
 * Lays out an update progress window. It shows a bold centred title, a scrolling log text area, a
 * progress bar, a hint line and a separator, with a centred cancel button beneath. The class is
 * abstract: the constructor builds the frame through initComponents, and a click on the cancel
 * button calls onCancelAction, which a subclass must supply. The fm_ fields are protected, so
 * subclasses can write log text, move the progress bar and change the hint.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public abstract class Ui_LoggingDialog extends JFrame {

    protected JPanel fm_dialogPane;
    protected JPanel fm_contentPanel;
    protected JLabel fm_TitelLabel;
    protected JScrollPane fm_scrollPane1;
    protected JTextArea fm_LogPane;
    protected JProgressBar fm_progressBar;
    protected JLabel fm_hinweisLabel;
    protected JSeparator fm_separator2;
    protected JPanel fm_buttonBar;
    protected JButton fm_cancelButton;

    /**
     * Runs on the Swing event thread each time the cancel button fires. Because only the listener
     * calls it, it never runs during construction, before subclass fields exist.
     */
    protected abstract void onCancelAction();

    public Ui_LoggingDialog() {
        initComponents();
    }

    private void initComponents() {
        fm_dialogPane = new JPanel();
        fm_contentPanel = new JPanel();
        fm_TitelLabel = new JLabel();
        fm_scrollPane1 = new JScrollPane();
        fm_LogPane = new JTextArea();
        fm_progressBar = new JProgressBar();
        fm_hinweisLabel = new JLabel();
        fm_separator2 = new JSeparator();
        fm_buttonBar = new JPanel();
        fm_cancelButton = new JButton();

        // One CellConstraints serves every add: xy sets and returns the same object, and
        // FormLayout keeps its own copy when a component is added.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setTitle("Zenlatro Update ");
        setName("this");
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //======== fm_dialogPane ========
        {
            fm_dialogPane.setBorder(Borders.DIALOG_BORDER);
            fm_dialogPane.setName("dialogPane");
            fm_dialogPane.setLayout(new BorderLayout());

            //======== fm_contentPanel ========
            {
                fm_contentPanel.setName("contentPanel");
                // A single growing column at least 300dlu wide. The rows are 1 title, 2 log
                // (filled, and the only one taking spare height), 3 gap, 4 progress bar, 5 gap, 6
                // hint, 7 gap, 8 separator, matching the y values given to cc.xy below.
                fm_contentPanel.setLayout(new FormLayout(
                    "[300dlu,default]:grow",
                    "[18dlu,default], fill:[150dlu,default]:grow, 6dlu, default, 6dlu, [12dlu,default], 6dlu, default"));

                //---- fm_TitelLabel ----
                fm_TitelLabel.setText("Update auf Version 2.5");
                // OR-ing BOLD into the current style keeps any italic, and the size grows by one
                // point, e.g. 12 to 13.
                fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(fm_TitelLabel.getFont().getStyle() | Font.BOLD, fm_TitelLabel.getFont().getSize() + 1f));
                fm_TitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
                fm_TitelLabel.setForeground(new Color(0x2c5878));
                fm_TitelLabel.setName("TitelLabel");
                fm_contentPanel.add(fm_TitelLabel, cc.xy(1, 1));

                //======== fm_scrollPane1 ========
                {
                    fm_scrollPane1.setName("scrollPane1");

                    //---- fm_LogPane ----
                    fm_LogPane.setBorder(null);
                    fm_LogPane.setName("LogPane");
                    fm_scrollPane1.setViewportView(fm_LogPane);
                }
                fm_contentPanel.add(fm_scrollPane1, cc.xy(1, 2));

                //---- fm_progressBar ----
                fm_progressBar.setName("progressBar");
                fm_contentPanel.add(fm_progressBar, cc.xy(1, 4));

                //---- fm_hinweisLabel ----
                fm_hinweisLabel.setText("%s");
                // The hint starts as the literal "%s" and is drawn one point smaller than the
                // default font.
                fm_hinweisLabel.setFont(fm_hinweisLabel.getFont().deriveFont(fm_hinweisLabel.getFont().getSize() - 1f));
                fm_hinweisLabel.setName("hinweisLabel");
                fm_contentPanel.add(fm_hinweisLabel, cc.xy(1, 6));

                //---- fm_separator2 ----
                fm_separator2.setName("separator2");
                fm_contentPanel.add(fm_separator2, cc.xy(1, 8));
            }
            fm_dialogPane.add(fm_contentPanel, BorderLayout.CENTER);

            //======== fm_buttonBar ========
            {
                fm_buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
                fm_buttonBar.setName("buttonBar");
                // A middle column at least 60dlu wide sits between two columns that share spare
                // width equally, so the button stays centred however wide the frame gets.
                fm_buttonBar.setLayout(new FormLayout(
                    "default:grow, [60dlu,pref], default:grow",
                    "pref"));

                //---- fm_cancelButton ----
                fm_cancelButton.setText("Abbruch");
                fm_cancelButton.setName("cancelButton");
                fm_cancelButton.addActionListener(e -> onCancelAction());
                fm_buttonBar.add(fm_cancelButton, cc.xy(2, 1));
            }
            fm_dialogPane.add(fm_buttonBar, BorderLayout.SOUTH);
        }
        contentPane.add(fm_dialogPane, BorderLayout.CENTER);
        // pack must come before centring, because setLocationRelativeTo uses the current size. A
        // JFrame created without an owner returns null from getOwner, which centres the window on
        // the screen.
        pack();
        setLocationRelativeTo(getOwner());
    }
}
