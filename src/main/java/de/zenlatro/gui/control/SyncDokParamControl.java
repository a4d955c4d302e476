/*
 * Shows the documents of a sync parameter list in a two-column JTable. Column 0 paints each
 * document's title, editor, change date, status and web sync status, and column 1 holds an on/off
 * switch. Init registers the renderers and the editor by column class, so Boolean cells use the
 * switch renderer and editor and all other cells use DokSyncParamRenderer. Each renderer reuses
 * one component for all rows and resets its background and data on every call before returning it.
 * Document details are fetched at paint time from Network's client manager by the row's UID, and a
 * value stored through setValueAt is followed by SetUnbekannt on that row's SyncDocParam.
 */
package de.zenlatro.gui.control;

import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.components.JOnOffButton;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.ZenlatroPaintHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.webakte.SyncDocParam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import persistent.IObjectInfo;

public class SyncDokParamControl extends MyAbstractTableModel<SyncDocParam>
{
    private static final long serialVersionUID = 1L;

    /**
     * Paints one document row itself in paintComponent instead of using the label text. The row
     * data comes from SetZeitParam, which the renderer calls before each paint.
     */
    public class DokSyncParamComponent extends JLabel
    {
        /**
         * Both offsets are measured from the right edge: editor and status start at width - 320
         * and web status at width - 150. For an 800 px row, that puts them at x 480 and x 650. The
         * title then gets 800 - 470 = 330 px from x 125, and the change date gets 800 - 150 - 320
         * = 330 px.
         */
        private static final int SPALTE_EINS_DIFF = 320;
        private static final int SPALTE_ZWEI_DIFF = 150;
        Icon warning = PixmapCache.GetIcon("warning_right_small.png");
        SyncDocParam m_sync_param = null;
        Font m_dok_titel_font = getFont().deriveFont(Font.BOLD);
        /**
         * Replaced by an 11 pt font on each paint that has a sync parameter.
         */
        Font m_dok_info_font = getFont().deriveFont(10.0f);
        boolean m_checked = false;

        public void SetZeitParam(SyncDocParam param)
        {
            m_sync_param = param;
        }

        public void SetChecked(boolean checked)
        {
            m_checked = checked;
        }

        @Override
        public void paintComponent(Graphics g)
        {
            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);

            int width = getWidth();
            int height = getHeight();

            // Only opaque rows fill their background; the renderer leaves odd unselected rows
            // transparent.
            if(isOpaque())
            {
                g2d.setPaint(getBackground());
                g2d.fillRect(0, 0, width, height);
            }

            if(m_sync_param != null)
            {
                // Derived from the current font on every paint, so it follows any font change made
                // to the component.
                m_dok_info_font = getFont().deriveFont(11.0f);
                //1. DOK Titel ---------------------------------------------------------------
                IObjectInfo docinfo = GetDocInfo();

                g2d.setColor(Color.black);
                // A UID with no object info leaves the row empty apart from the background.
                if(docinfo != null)
                {
                    // Each GetItemIcon and GetItemText call here takes a fixed numeric argument.
                    // The results are laid out in two lines at y 4 and y 22, each 20 px high,
                    // which fits the 48 px item height set in Init.
                    Icon docicon = docinfo.GetItemIcon(15702);
                    if(docicon != null)
                        docicon.paintIcon(this, g2d, 4, 4);

                    //Name
                    if(docinfo.IsStored())
                    {
                        // Stored documents show an extra text at x 50, 80 px wide, to the left of
                        // the bold title. Otherwise, a deleted-document notice takes the title's
                        // place.
                        ZenlatroPaintHelper.DrawBoundedText(g2d, docinfo.GetItemText(11302), 50, 5, 80, 20, m_dok_titel_font.deriveFont(Font.PLAIN));
                        ZenlatroPaintHelper.DrawBoundedText(g2d, docinfo.GetItemText(11300), 125, 4, width - 470, 20, m_dok_titel_font);
                        g2d.setColor(new Color(80, 80, 80));
                    }
                    else
                    {
                        //Name
                        ZenlatroPaintHelper.DrawBoundedText(g2d, "Dokument wurde gelöscht", 125, 4, width - 470, 20, m_dok_titel_font);
                        g2d.setColor(new Color(80, 80, 80));
                    }

                    //Bearbeiter
                    ZenlatroPaintHelper.DrawBoundedText(g2d, "Bearbeiter: " + docinfo.GetItemText(11305), width - SPALTE_EINS_DIFF, 4, 200, 20, m_dok_info_font);
                    //Änderungstatum
                    ZenlatroPaintHelper.DrawBoundedText(g2d, "letzte Änderung am " + docinfo.GetItemText(11374), 125, 22, width - SPALTE_ZWEI_DIFF - SPALTE_EINS_DIFF, 20, m_dok_info_font);
                    //Status
                    ZenlatroPaintHelper.DrawBoundedText(g2d, "Status: " + docinfo.GetItemText(5631), width - SPALTE_EINS_DIFF, 22, 200, 20, m_dok_info_font);
                    //Webstatus
                    String webstatus = GetWebStatus();
                    // The web status text and its color square share the x position width - 150:
                    // the square sits on the first line and the text on the second.
                    ZenlatroPaintHelper.DrawBoundedText(g2d, "Webstatus: " + webstatus, width - SPALTE_ZWEI_DIFF, 22, SPALTE_ZWEI_DIFF, 20, m_dok_info_font);
                    g2d.setPaint(GetWebStatusPaint());
                    g2d.fillRect(width - SPALTE_ZWEI_DIFF, 4, 16, 16);

                    g2d.setColor(new Color(100, 100, 100));
                }
            }
        }

        /**
         * Maps the sync state to a label. Once IsSynced is true, the labels switch to the pending
         * forms, and upload has its own label only in that branch. Any state without a case ends
         * in "ist neu".
         */
        private String GetWebStatus()
        {
            if(m_sync_param.IsSynced() == false)
            {
                switch(m_sync_param.m_sync_state)
                {
                    case aktuell:   return "aktuell";
                    case changed:   return "geändert";
                    case deleted:   return "gelöscht";
                    case remove:    return "entfernt";
                    case unbekannt: return "unbekannt";
                    default:
                        return "ist neu";
                }
            }

            switch(m_sync_param.m_sync_state)
            {
                case aktuell:   return "aktuell";
                case changed:   return "wird geändert";
                case deleted:   return "wird gelöscht";
                case remove:    return "wird entfernt";
                case unbekannt: return "unbekannt";
                case upload:    return "wird übertragen";
                default:
                    return "ist neu";
            }
        }

        /**
         * The square's color depends only on the state, not on IsSynced. The unbekannt state uses
         * a fully transparent color, so no square appears, and any state without a case is drawn
         * green.
         */
        private Paint GetWebStatusPaint()
        {
            switch(m_sync_param.m_sync_state)
            {
                case aktuell:   return Color.lightGray;
                case changed:   return new Color(253, 175, 43);
                case deleted:   return new Color(200, 0, 0);
                case remove:    return new Color(200, 0, 0);
                case unbekannt: return new Color(0, 0, 0, 0);
                case upload:    return new Color(77, 125, 189);
                default:
                    return new Color(0, 200, 0);
            }
        }

        /**
         * May return null when the client manager has no info for the UID; paintComponent checks
         * for that.
         */
        private IObjectInfo GetDocInfo()
        {
            return Network.GetClientManager().GetObjectInfoFromZenlatroUID(m_sync_param.GetZenlatroUID());
        }
    }

    /**
     * Edits the switch column. A click fires the button's action listener, which stops editing at
     * once, so a single click commits the new value.
     */
    public class DokSyncParamBooleanCellEditor extends AbstractCellEditor implements TableCellEditor
    {
        public JOnOffButton m_zeitparam_component = new JOnOffButton();

        public DokSyncParamBooleanCellEditor()
        {
            // Sets the button's font one point smaller than its default.
            m_zeitparam_component.setFont(m_zeitparam_component.getFont().deriveFont(m_zeitparam_component.getFont().getSize() - 1f));
            m_zeitparam_component.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    stopCellEditing();
                }
            });
        }

        @Override
        public Object getCellEditorValue()
        {
            // Returned as a Boolean, which JTable then passes to the model's setValueAt.
            return m_zeitparam_component.isSelected();
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            // A null value yields no editor component; any other value must be a Boolean, or the
            // cast fails.
            if(value == null)
                return null;

            m_zeitparam_component.setOpaque(true);
            m_zeitparam_component.setBackground(SELECTION_COLOR);
            m_zeitparam_component.setSelected((Boolean) value);
            return m_zeitparam_component;
        }
    }

    /**
     * Ignores the value JTable passes and reads the row's SyncDocParam itself; a row without one
     * returns null.
     */
    public class DokSyncParamRenderer extends DefaultTableCellRenderer
    {
        /**
         * One component serves every row, so each call must set its background, opacity and data
         * before returning it.
         */
        public DokSyncParamComponent m_zeitparam_component = new DokSyncParamComponent();

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            SyncDocParam sync_param = GetObjectAt(row);
            if(sync_param == null)
                return null;

            boolean checked = IsCheckedObject(sync_param);

            // Selected rows use SELECTION_COLOR and even rows get a pale fill. Odd unselected rows
            // stay transparent.
            if(isSelected)
            {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(SELECTION_COLOR);
            }
            else if(row % 2 == 0)
            {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(new Color(242, 248, 250));
            }
			else
                m_zeitparam_component.setOpaque(false);

            m_zeitparam_component.SetChecked(checked);
            m_zeitparam_component.SetZeitParam(sync_param);
            return m_zeitparam_component;
        }
    }

    public class DokSyncParamBooleanCellRenderer extends DefaultTableCellRenderer
    {
        public JOnOffButton m_zeitparam_component = new JOnOffButton();

        public DokSyncParamBooleanCellRenderer()
        {
            // Caps the switch at 80 x 24 after SwingSizeHelper scaling.
            m_zeitparam_component.setMaximumSize(SwingSizeHelper.GetScale(80, 24));
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            if(value == null)
                return null;

            // Uses the same striping rule as DokSyncParamRenderer, so both columns of a row share
            // one background.
            if(isSelected)
            {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(SELECTION_COLOR);
            }
            else if(row % 2 == 0)
            {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(new Color(242, 248, 250));
            }
			else
                m_zeitparam_component.setOpaque(false);

            // The value must be a Boolean here; null has already returned above.
            m_zeitparam_component.setSelected((Boolean) value);
            return m_zeitparam_component;
        }
    }

    public SyncDokParamControl(JTable table)
    {
        super(table);
        Init();
    }

    /**
     * Column 1 is added by AddCheckSpalte and pinned to 120 px by equal minimum and maximum
     * widths. The 48 px item height fits the two text lines drawn by DokSyncParamComponent.
     */
    protected void Init()
    {
        AddSpalte(new SpalteInfo("  Dokumente der Akte"));
        AddCheckSpalte();
        GetSpalteInfo(1).setMaxWidth(120);
        GetSpalteInfo(1).setMinWidth(120);
        GetSpalteInfo(1).SetName("  Synchronisieren");
        SetItemHeight(48);

        // JTable picks default renderers by column class, falling back through superclasses to
        // Object. Every column not reported as Boolean therefore uses DokSyncParamRenderer.
        m_table.setDefaultRenderer(Object.class, new DokSyncParamRenderer());
        m_table.setDefaultRenderer(Boolean.class, new DokSyncParamBooleanCellRenderer());
        m_table.setDefaultEditor(Boolean.class, new DokSyncParamBooleanCellEditor());

        m_table.setGridColor(new Color(242, 245, 248));
        m_table.setShowHorizontalLines(true);
    }

    @Override
    public Object GetItemData(int rowIndex, int columnIndex)
    {
        // Returns the row object only for cells that CheckCell accepts, and null otherwise.
        if(CheckCell(rowIndex, columnIndex))
            return GetObjectAt(rowIndex);

        return null;
    }

    @Override
    public Icon GetItemIcon(int rowIndex, int columnIndex)
    {
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        // The superclass stores the value first, and then SetUnbekannt is called on the row's
        // SyncDocParam. The row index must lie within the list, or get throws.
        super.setValueAt(value, rowIndex, columnIndex);
        SyncDocParam doc_param = m_object_info_list.get(rowIndex);
        doc_param.SetUnbekannt();
    }

    /**
     * Removes the receiver from each of the thirteen signals listed, one Disconnect call per
     * signal.
     */
    public void Disconnect(Object receiver)
    {
        m_signal_check_changed.Disconnect(receiver);
        m_signal_deselect.Disconnect(receiver);
        m_signal_select.Disconnect(receiver);
        m_signal_selection_changed.Disconnect(receiver);
        m_signal_focus_out.Disconnect(receiver);
        m_signal_focus_in.Disconnect(receiver);
        m_signal_doubleclicked.Disconnect(receiver);
        m_signal_doubleclicked_returntrue.Disconnect(receiver);
        m_signal_hovericon_clicked.Disconnect(receiver);
        m_signal_redraw.Disconnect(receiver);
        m_signal_rightclicked.Disconnect(receiver);
        m_signal_updown.Disconnect(receiver);
        m_signal_leftclicked.Disconnect(receiver);
    }
}
