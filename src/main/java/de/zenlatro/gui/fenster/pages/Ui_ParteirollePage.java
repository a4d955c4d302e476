/*
 * Builds a page with a hint label on top and, below it, a bordered panel holding a table with a
 * strip of up and down picture buttons under it. The constructor runs initComponents and then sets
 * the strip's gradient from SwingBasic's list-button color and position. That call must follow
 * initComponents, because the panel does not exist earlier. The page only creates and arranges
 * components: no table model or button listener is set here. The hint text says the buttons set
 * the order of the plaintiffs.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.ZenlatroPictureButton;
import de.zenlatro.swing.components.GradientPanel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public abstract class Ui_ParteirollePage extends SwingMyPage {

	private static final long serialVersionUID = 1L;
	
	JPanel fm_panel4;
    JLabel fm_HinweisLabel;
    JPanel fm_panel5;
    JScrollPane fm_ScrollPanel;
    JTable fm_ParteiTable;
    GradientPanel fm_ListButtonPanel;
    ZenlatroPictureButton fm_UpButton;
    ZenlatroPictureButton fm_DownButton;

    public Ui_ParteirollePage() {
        initComponents();
        
        this.fm_ListButtonPanel.SetGradient(
                SwingBasic.GetListButtonColor(), 
                SwingBasic.GetListButtonGradientPos());
    }

    private void initComponents() {
        this.fm_panel4 = new JPanel();
        this.fm_HinweisLabel = new JLabel();
        this.fm_panel5 = new JPanel();
        this.fm_ScrollPanel = new JScrollPane();
        this.fm_ParteiTable = new JTable();
        this.fm_ListButtonPanel = new GradientPanel();
        this.fm_UpButton = new ZenlatroPictureButton();
        this.fm_DownButton = new ZenlatroPictureButton();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(0, 9, 9, 9));
        // Preferred size of 474 by 300 pixels, inside an empty border with no top inset and 9
        // pixels on the other sides.
        setPreferredSize(new Dimension(474, 300));
        setName("this");
        // One column filling the width. The hint row takes its natural height, and the bordered
        // panel below gets at least 70dlu and all spare height.
        setLayout(new FormLayout(
            "default:grow",
            "default, $lgap, fill:70dlu:grow"));

        //======== panel4 ========
        {
            this.fm_panel4.setName("panel4");
            this.fm_panel4.setLayout(new FormLayout(
                "100dlu:grow",
                "fill:[24dlu,default]"));

            //---- HinweisLabel ----
            this.fm_HinweisLabel.setText("<html><p style =\"color:#606060;font-size:0.9em;\">Bitte w\u00e4hlen Sie aus den beteiligten Mandanten die Kl\u00e4ger aus. Mit den Auf- und Ab- Tasten k\u00f6nnen sie die Reihenfolge der Kl\u00e4ger bestimmen.</p></html>");
            this.fm_HinweisLabel.setName("HinweisLabel");
            this.fm_panel4.add(this.fm_HinweisLabel, cc.xy(1, 1));
        }
        add(this.fm_panel4, cc.xy(1, 1));

        //======== panel5 ========
        {
            // The outer line border uses the same grey as the button strip's top color. The scroll
            // pane and table borders are cleared, so only this one frame is drawn around the list.
            this.fm_panel5.setBorder(new LineBorder(new Color(164, 166, 175)));
            this.fm_panel5.setName("panel5");
            // The table row gets at least 50dlu and grows; the button strip row is a fixed 20
            // pixels, aligned to the top.
            this.fm_panel5.setLayout(new FormLayout(
                "default:grow",
                "fill:50dlu:grow, top:20px"));

            //======== ScrollPanel ========
            {
                this.fm_ScrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                this.fm_ScrollPanel.setBorder(null);
                this.fm_ScrollPanel.setName("ScrollPanel");

                //---- ParteiTable ----
                this.fm_ParteiTable.setBorder(null);
                this.fm_ParteiTable.setName("ParteiTable");
                this.fm_ScrollPanel.setViewportView(this.fm_ParteiTable);
            }
            this.fm_panel5.add(this.fm_ScrollPanel, cc.xy(1, 1));

            //======== ListButtonPanel ========
            {
                this.fm_ListButtonPanel.setBorder(null);
                this.fm_ListButtonPanel.setTopColor(new Color(164, 166, 175));
                this.fm_ListButtonPanel.setName("ListButtonPanel");
                // Two 24-pixel columns hold the buttons, then a filler column of at least 64dlu
                // takes the rest of the strip. The single row matches the panel's 20-pixel strip
                // row.
                this.fm_ListButtonPanel.setLayout(new FormLayout(
                    "2*(24px), 64dlu:grow",
                    "20px"));

                //---- UpButton ----
                this.fm_UpButton.setIcon(null);
                this.fm_UpButton.setToolTipText(
                                "<html>\u00d6ffnet eine neue Akte und <br />stellt diese f\u00fcr die Zeiterfassung ein.</html>");
                // Derives a font one point smaller than the button's current one, e.g. 12 becomes
                // 11.
                this.fm_UpButton.setFont(this.fm_UpButton.getFont().deriveFont(this.fm_UpButton.getFont().getSize() - 1f));
                // Non-focusable, so clicking the button does not move keyboard focus away from the
                // component that had it, such as the table.
                this.fm_UpButton.setFocusable(false);
                this.fm_UpButton.setDefaultImage("/icons/list_up_enabled.png");
                this.fm_UpButton.setPressedImage("/icons/list_up_selected.png");
                this.fm_UpButton.setDisabledImage("/icons/list_up_disabled.png");
                this.fm_UpButton.setName("UpButton");
                this.fm_ListButtonPanel.add(this.fm_UpButton, cc.xy(1, 1));

                //---- DownButton ----
                this.fm_DownButton.setIcon(null);
                this.fm_DownButton.setToolTipText(
                                "<html>\u00d6ffnet eine neue Akte und <br />stellt diese f\u00fcr die Zeiterfassung ein.</html>");
                this.fm_DownButton.setFont(this.fm_DownButton.getFont().deriveFont(this.fm_DownButton.getFont().getSize() - 1f));
                this.fm_DownButton.setFocusable(false);
                this.fm_DownButton.setDefaultImage("/icons/list_down_enabled.png");
                this.fm_DownButton.setPressedImage("/icons/list_down_selected.png");
                this.fm_DownButton.setDisabledImage("/icons/list_down_disabled.png");
                this.fm_DownButton.setName("DownButton");
                // Column 2 puts the down button directly right of the up button in column 1.
                this.fm_ListButtonPanel.add(this.fm_DownButton, cc.xy(2, 1));
            }
            this.fm_panel5.add(this.fm_ListButtonPanel, cc.xy(1, 2));
        }
        add(this.fm_panel5, cc.xy(1, 3));
    }
}
