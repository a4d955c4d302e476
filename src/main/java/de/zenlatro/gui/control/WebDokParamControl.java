/*
 * Table model listing web-file documents, each row showing a document's icon, title and remark in
 * one wide column beside an on/off column that marks whether to take it over. Init registers the
 * inner renderers and the editor on the table by column class. Object cells go through
 * DokSyncParamRenderer, which pulls the row's DokWebContent from the model and hands it to one
 * shared DokWebParamControl label. Boolean cells get an on/off button both for display and for
 * editing. The inner classes are non-static so they can reach the model's GetObjectAt and
 * IsCheckedObject.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.jms.services.webakte.IWebAkteService;
import de.zenlatro.swing.components.JOnOffButton;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.ZenlatroPaintHelper;
import de.zenlatro.swing.util.PixmapCache;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

public class WebDokParamControl extends MyAbstractTableModel<IWebAkteService.DokWebContent> {
    private static final long serialVersionUID = 1L;

    /**
     * Lowercase suffixes grouped by document kind; the lists below wrap these arrays for the icon
     * choice in paintComponent, and a suffix found in none of them keeps the empty-document icon.
     */
    private static final String[] PDF_SET = { "pdf" };
    private static final String[] OFFICE_SET = { "doc", "docx", "odt", "rtf", "txt" };
    private static final String[] IMAGE_SET = { "png", "jpg", "bmp", "wmf", "tiff" };
    private static final String[] VIDEO_SET = { "wmv", "mpg", "mp4", "mov", "ogg" };
    final static List<String> pdf_list = Arrays.asList(PDF_SET);
    final static List<String> office_list = Arrays.asList(OFFICE_SET);
    final static List<String> image_list = Arrays.asList(IMAGE_SET);
    final static List<String> video_list = Arrays.asList(VIDEO_SET);

    /**
     * Label reused for every document cell; it draws everything itself in paintComponent rather
     * than using JLabel text, so what it shows depends entirely on the parameter last set by the
     * renderer.
     */
    public class DokWebParamControl extends JLabel {
        private static final long serialVersionUID = 1L;
        Icon warning = PixmapCache.GetIcon("warning_right_small.png");
        IWebAkteService.DokWebContent m_web_param = null;
        Font m_dok_titel_font;
        Font m_dok_info_font;
        boolean m_checked = false;

        public DokWebParamControl() {
            super();
            m_dok_titel_font = getFont().deriveFont(Font.BOLD);
            m_dok_info_font = getFont().deriveFont(10.0f);
        }

        public void SetZeitParam(IWebAkteService.DokWebContent param) {
            m_web_param = param;
        }

        public void SetChecked(boolean checked) {
            m_checked = checked;
        }

        @Override
        public void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);

            int width = getWidth();
            int height = getHeight();
            // Only opaque cells fill their background; the renderer makes odd rows non-opaque so
            // the table background shows there.
            if (isOpaque()) {
                g2d.setPaint(getBackground());
                g2d.fillRect(0, 0, width, height);
            }

            if (m_web_param != null) {
                // The info font is derived again at 11 points on every paint, so the 10-point font
                // from the constructor is not the one drawn.
                m_dok_info_font = getFont().deriveFont(11.0F);
                g2d.setColor(Color.black);
                ZenlatroIcon icon = new ZenlatroIcon("DokLeer32.png");
                // The suffix is lowercased and trimmed before lookup, so a name ending in "PDF"
                // matches pdf_list and gets DokPdf32.png.
                String suffix = FileHelper.GetSuffix(m_web_param.m_dok_dateiname).toLowerCase().trim();
                if (pdf_list.contains(suffix))
                    icon.SetIcon("DokPdf32.png");
                else if (office_list.contains(suffix))
                    icon.SetIcon("DokBrief32.png");
                else if (image_list.contains(suffix))
                    icon.SetIcon("DokBild32.png");
                else if (video_list.contains(suffix))
                    icon.SetIcon("DokVideo32.png");
                icon.paintIcon(this, g2d, 6, 4);
                // Text starts at x 64, right of the 32-pixel icon drawn at x 6, and is bounded to
                // width minus 420; the y offsets 4 and 22 with 20-pixel lines fit both lines into
                // the 48-pixel row set in Init.
                ZenlatroPaintHelper.DrawBoundedText(g2d, m_web_param.m_dok_bezeichnung, 64, 4, width - 420, 20,
                        m_dok_titel_font);
                g2d.setColor(new Color(80, 80, 80));
                ZenlatroPaintHelper.DrawBoundedText(g2d, "Bemerkung:" + m_web_param.m_dok_beschreibung, 64, 22,
                        width - 420, 20, m_dok_info_font);
            }
        }
    }

    /**
     * The button's action listener calls stopCellEditing, so a single click commits the new state
     * to the model without leaving the cell.
     */
    public class DokWebParamBooleanCellEditor extends AbstractCellEditor implements TableCellEditor {
        private static final long serialVersionUID = 1L;
        public JOnOffButton m_zeitparam_component;

        public DokWebParamBooleanCellEditor() {
            m_zeitparam_component = new JOnOffButton();
            m_zeitparam_component.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    stopCellEditing();
                }
            });
        }

        @Override
        public Object getCellEditorValue() {
            return m_zeitparam_component.isSelected();
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                int column) {
            m_zeitparam_component.setOpaque(true);
            m_zeitparam_component.setBackground(MyAbstractTableModel.SELECTION_COLOR);
            // The cell value must be a non-null Boolean; anything else makes the cast or unboxing
            // throw.
            m_zeitparam_component.setSelected(((Boolean) value).booleanValue());
            return m_zeitparam_component;
        }
    }

    /**
     * Ignores the cell value and reads the row object from the model instead.
     */
    public class DokSyncParamRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;
        public DokWebParamControl m_zeitparam_component;

        public DokSyncParamRenderer() {
            m_zeitparam_component = new DokWebParamControl();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            IWebAkteService.DokWebContent sync_param = GetObjectAt(row);
            boolean checked = IsCheckedObject(sync_param);
            // One component serves every cell, so each branch sets opacity explicitly: selection
            // wins, even rows (0, 2, 4 ...) get a light stripe, and odd rows turn non-opaque so a
            // previous stripe does not carry over.
            if (isSelected) {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(MyAbstractTableModel.SELECTION_COLOR);
            } else if (row % 2 == 0) {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(new Color(242, 248, 250));
            } else
                m_zeitparam_component.setOpaque(false);
            m_zeitparam_component.SetChecked(checked);

            m_zeitparam_component.SetZeitParam(sync_param);
            return m_zeitparam_component;
        }
    }

    /**
     * Display-only twin of the Boolean editor, striped the same way so both columns match row by
     * row.
     */
    public class DokSyncParamBooleanCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;
        public JOnOffButton m_zeitparam_component;

        public DokSyncParamBooleanCellRenderer() {
            m_zeitparam_component = new JOnOffButton();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            if (isSelected) {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(MyAbstractTableModel.SELECTION_COLOR);
            } else if (row % 2 == 0) {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(new Color(242, 248, 250));
            } else
                m_zeitparam_component.setOpaque(false);

            m_zeitparam_component.setSelected(((Boolean) value).booleanValue());
            return m_zeitparam_component;
        }
    }

    public WebDokParamControl(JTable table) {
        super(table);
        Init();
    }

    /**
     * Column 0 is the document column and column 1 the check column added by AddCheckSpalte; equal
     * min and max width pin column 1 to 120 pixels.
     */
    protected void Init() {
        AddSpalte(new SpalteInfo("  Neue Dokumente in der Webakte"));
        AddCheckSpalte();
        GetSpalteInfo(1).setMaxWidth(120);
        GetSpalteInfo(1).setMinWidth(120);
        GetSpalteInfo(1).SetName("  Übernehmen");
        SetItemHeight(48);
        // Swing picks these by column class, so the document column must report Object and the
        // check column Boolean for them to apply.
        m_table.setDefaultRenderer(Object.class, new DokSyncParamRenderer());
        m_table.setDefaultRenderer(Boolean.class, new DokSyncParamBooleanCellRenderer());
        m_table.setDefaultEditor(Boolean.class, new DokWebParamBooleanCellEditor());
        m_table.setGridColor(new Color(242, 245, 248));
        m_table.setShowHorizontalLines(true);
    }

    /**
     * Every cell accepted by CheckCell yields its row's DokWebContent, including the check column;
     * other cells give null.
     */
    public Object GetItemData(int rowIndex, int columnIndex) {
        if (CheckCell(rowIndex, columnIndex))
            return GetObjectAt(rowIndex);
        return null;
    }

    public Icon GetItemIcon(int rowIndex, int columnIndex) {
        return null;
    }

    /**
     * Removes the receiver from all twelve signals of the model, so it receives no further events
     * of any kind.
     */
    public void Disconnect(Object receiver) {
        m_signal_check_changed.Disconnect(receiver);
        m_signal_deselect.Disconnect(receiver);
        m_signal_select.Disconnect(receiver);
        m_signal_selection_changed.Disconnect(receiver);
        m_signal_focus_out.Disconnect(receiver);
        m_signal_doubleclicked.Disconnect(receiver);
        m_signal_doubleclicked_returntrue.Disconnect(receiver);
        m_signal_hovericon_clicked.Disconnect(receiver);
        m_signal_redraw.Disconnect(receiver);
        m_signal_rightclicked.Disconnect(receiver);
        m_signal_updown.Disconnect(receiver);
        m_signal_leftclicked.Disconnect(receiver);
    }
}
