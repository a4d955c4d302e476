/*
 * Builds an abstract split-pane page. The left side is a scrollable, single-selection list whose
 * entries are HTML strings, each with a bold title and a grey description. The right side is a
 * StackPanel laid out with CardLayout. Both sides are built in the constructor before any subclass
 * constructor body runs, so subclasses can use the protected fields right away. Nothing here links
 * list selection to the stack.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.swing.components.StackPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_KontenStackPage extends JSplitPane {
    public Ui_KontenStackPage() {
        initComponents();
    }

    private void OnSideBar(PropertyChangeEvent e) {
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
        fm_panel2 = new JPanel();
        fm_scrollPane1 = new JScrollPane();
        fm_KontenActionList = new JList<>();
        fm_StackPanel = new StackPanel();

        //======== this ========
        setBackground(new Color(0xeeeef5));
        setFocusable(false);
        setName("this");

        //======== panel2 ========
        {
            fm_panel2.setBackground(new Color(0xeeeef5));
            // Offers the split pane a preferred size of 280 x 217 px for the left side. Unless a
            // divider location is set explicitly, the initial divider position follows from this
            // width.
            fm_panel2.setPreferredSize(new Dimension(280, 217));
            fm_panel2.setName("panel2");
            // With no insets, there is one column at least 252apt wide that takes extra width,
            // followed by a 6apt right gap. The single row grows, so the scroll pane fills the
            // full height.
            fm_panel2.setLayout(new MigLayout(
                "insets 0,hidemode 3",
                // columns
                "0[252apt,grow,fill]" +
                "6apt",
                // rows
                "0[grow,fill]" +
                "0"));

            //======== scrollPane1 ========
            {
                // With no horizontal scroll bar, list rows wider than the viewport are cut off
                // rather than scrolled sideways.
                fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                fm_scrollPane1.setOpaque(false);
                fm_scrollPane1.setBorder(null);
                fm_scrollPane1.setDoubleBuffered(true);
                fm_scrollPane1.setName("scrollPane1");

                //---- KontenActionList ----
                fm_KontenActionList.setDoubleBuffered(true);
                fm_KontenActionList.setBackground(new Color(0xeeeef5));
                fm_KontenActionList.setBorder(null);
                fm_KontenActionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                // The model serves a fixed array. getSize returns its length of four, and
                // getElementAt indexes it directly, so an index outside 0 to 3 throws
                // ArrayIndexOutOfBoundsException. The model never fires change events, so the list
                // keeps showing these entries until a different model is set.
                fm_KontenActionList.setModel(new AbstractListModel() {
                    String[] values = {
                        "<html><p style=\"font-weight:bold;font-size:1.1em;margin-bottom:3px;\">Summen u. Salden</p><p style=\"color:#808080\">Eine Übersicht über die Summen und Salden für einen einstellbaren Zeitraum des Buchungsjahrs.</p></html>",
                        "<html><p style=\"font-weight:bold;font-size:1.1em;margin-bottom:3px;\">Summen u. Salden</p><p style=\"color:#808080\">Eine Übersicht über die Summen und Salden für einen einstellbaren Zeitraum des Buchungsjahrs.</p></html>",
                        "<html><p style=\"font-weight:bold;font-size:1.1em;margin-bottom:3px;\">Summen u. Salden</p><p style=\"color:#808080\">Eine Übersicht über die Summen und Salden für einen einstellbaren Zeitraum des Buchungsjahrs.</p></html>",
                        "<html><p style=\"font-weight:bold;font-size:1.1em;margin-bottom:3px;\">Summen u. Salden</p><p style=\"color:#808080\">Eine Übersicht über die Summen und Salden für einen einstellbaren Zeitraum des Buchungsjahrs.</p></html>",
                    };
                    @Override
                    public int getSize() { return values.length; }
                    @Override
                    public Object getElementAt(int i) { return values[i]; }
                });
                fm_KontenActionList.setCellRenderer(null);
                fm_KontenActionList.setName("KontenActionList");
                fm_scrollPane1.setViewportView(fm_KontenActionList);
            }
            fm_panel2.add(fm_scrollPane1, "cell 0 0");
        }
        setLeftComponent(fm_panel2);

        //======== StackPanel ========
        {
            fm_StackPanel.setName("StackPanel");
            // CardLayout shows one child at a time. The first card added to fm_StackPanel is the
            // one visible until the layout is told to show another.
            fm_StackPanel.setLayout(new CardLayout());
        }
        setRightComponent(fm_StackPanel);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    protected JPanel fm_panel2;
    protected JScrollPane fm_scrollPane1;
    protected JList fm_KontenActionList;
    /**
     * Protected so that subclasses can add cards to the right side of the split pane and switch
     * between them.
     */
    protected StackPanel fm_StackPanel;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
