/*
 * Abstract frame for a database-defragmentation progress view: a bold centred title, a log pane, a
 * "please wait" hint, a separator and one cancel button. The constructor builds every component
 * through initComponents. Subclasses implement onCancelAction, which the cancel button triggers,
 * and use the protected fields to write to the log or change the hint while the job runs.
 */
package de.zenlatro.gui.helper;

import com.jgoodies.forms.factories.Borders;

import de.zenlatro.swing.components.ZenlatroLogPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_DefragmentDialog
    extends JFrame
{
	protected JPanel fm_dialogPane;
    protected JPanel fm_contentPanel;
    protected JLabel fm_TitelLabel;
    protected ZenlatroLogPane fm_LogPane;
    protected JLabel fm_hinweisLabel;
    protected JSeparator fm_separator2;
    protected JPanel fm_buttonBar;
    protected JButton fm_cancelButton;

    public Ui_DefragmentDialog() {
        initComponents();
        // This Aqua look-and-feel client property asks for a segmented textured button style;
        // other look-and-feels ignore it. It must come after initComponents, because the button
        // does not exist before then.
        fm_cancelButton.putClientProperty( "JButton.buttonType", "segmentedTextured" );
    }

    /**
     * Called from the cancel button's ActionListener, so it runs on the Swing event thread;
     * subclasses decide what cancelling stops.
     */
    protected abstract void onCancelAction();

    private void initComponents() {
        fm_dialogPane = new JPanel();
        fm_contentPanel = new JPanel();
        fm_TitelLabel = new JLabel();
        fm_LogPane = new ZenlatroLogPane();
        fm_hinweisLabel = new JLabel();
        fm_separator2 = new JSeparator();
        fm_buttonBar = new JPanel();
        fm_cancelButton = new JButton();

        //======== this ========
        setTitle("Datenbanktool");
        setName("this");
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //======== dialogPane ========
        {
            fm_dialogPane.setBorder(null);
            fm_dialogPane.setName("dialogPane");
            fm_dialogPane.setLayout(new BorderLayout());

            //======== contentPanel ========
            {
                fm_contentPanel.setName("contentPanel");
                // One column of at least 600apt between 12apt margins that grows and fills. The
                // rows are title, log, hint and separator; the title, hint and separator rows have
                // shrink 0 and no grow, so only the log row, 320apt to start with, takes extra
                // height when the window is resized.
                fm_contentPanel.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "12apt[600apt:n,grow,fill]12apt",
                    // rows
                    "12apt[shrink 0,center]3apt[320apt,grow,fill]6apt[shrink 0,center]6apt[12apt,shrink 0,center]0"));

                //---- TitelLabel ----
                fm_TitelLabel.setText("Defragmentieren der Datenbank");
                // ORing Font.BOLD into the existing style keeps any other style bits, and the size
                // goes up one point, for example from 12 to 13.
                fm_TitelLabel.setFont(fm_TitelLabel.getFont().deriveFont(fm_TitelLabel.getFont().getStyle() | Font.BOLD, fm_TitelLabel.getFont().getSize() + 1f));
                fm_TitelLabel.setHorizontalAlignment(SwingConstants.CENTER);
                fm_TitelLabel.setForeground(new Color(0x2c5878));
                fm_TitelLabel.setName("TitelLabel");
                fm_contentPanel.add(fm_TitelLabel, "cell 0 0");

                //======== LogPane ========
                {
                    fm_LogPane.setBorder(null);
                    fm_LogPane.setName("LogPane");
                }
                fm_contentPanel.add(fm_LogPane, "cell 0 1");

                //---- hinweisLabel ----
                fm_hinweisLabel.setText("Bitte warten ...");
                // Same base font, one point smaller, for example from 12 to 11.
                fm_hinweisLabel.setFont(fm_hinweisLabel.getFont().deriveFont(fm_hinweisLabel.getFont().getSize() - 1f));
                fm_hinweisLabel.setName("hinweisLabel");
                fm_contentPanel.add(fm_hinweisLabel, "cell 0 2");

                //---- separator2 ----
                fm_separator2.setName("separator2");
                fm_contentPanel.add(fm_separator2, "cell 0 3");
            }
            fm_dialogPane.add(fm_contentPanel, BorderLayout.CENTER);

            //======== buttonBar ========
            {
                fm_buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
                fm_buttonBar.setName("buttonBar");
                // The button sits in a 138apt middle column between two equal growing columns,
                // which keeps it centred at any width.
                fm_buttonBar.setLayout(new MigLayout(
                    "insets 0,hidemode 3,gap 0 0",
                    // columns
                    "0[grow,fill]0[138apt,shrink 0,fill]0[grow,fill]0",
                    // rows
                    "0[shrink 0,center]12apt"));

                //---- cancelButton ----
                fm_cancelButton.setText("Abbruch");
                fm_cancelButton.setName("cancelButton");
                fm_cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        onCancelAction();
                    }
                });
                fm_buttonBar.add(fm_cancelButton, "cell 1 0");
            }
            fm_dialogPane.add(fm_buttonBar, BorderLayout.SOUTH);
        }
        contentPane.add(fm_dialogPane, BorderLayout.CENTER);
        // Sizes the frame to its layout's preferred sizes; this has to happen before positioning,
        // because centring depends on the final size.
        pack();
        // A JFrame normally has no owner, so getOwner returns null here and the frame is centred
        // on the screen.
        setLocationRelativeTo(getOwner());
    }
}
