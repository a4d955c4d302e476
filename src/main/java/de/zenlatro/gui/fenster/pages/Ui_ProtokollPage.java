/*
 * Lays out a log page: a log pane fills all spare space, and a thin progress bar sits below it.
 * Subclasses write the log output and drive the progress through the package-private fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroLogPane;
import de.zenlatro.swing.widget.base.SwingMyPage;

import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_ProtokollPage extends SwingMyPage {
    public Ui_ProtokollPage() {
        initComponents();
    }

    private void initComponents() {
        fm_LogPane = new ZenlatroLogPane();
        fm_progressBar = new JProgressBar();

        setName("this");
        // The log row grows and fills. The progress bar row is fixed at 12apt and never shrinks,
        // so resizing changes only the log area.
        setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            // columns
            "12apt[461apt,grow,fill]12apt",
            // rows
            "12apt[grow,fill]6apt" +
            "[12apt,shrink 0,fill]12apt"));

        //======== fm_LogPane ========
        {
            fm_LogPane.setBorder(null);
            fm_LogPane.setName("LogPane");
        }
        add(fm_LogPane, "cell 0 0");

        //---- fm_progressBar ----
        fm_progressBar.setName("progressBar");
        add(fm_progressBar, "cell 0 1");
    }

    ZenlatroLogPane fm_LogPane;
    JProgressBar fm_progressBar;
}
