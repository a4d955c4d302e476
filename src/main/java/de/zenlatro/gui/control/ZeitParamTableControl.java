/*
 * Shows time-tracking entries in a single-column JTable, one custom-painted row per ZeitParam, and
 * supplies the renderers and editor that draw those rows. The constructor hands the table to the
 * base model and then Init, which installs ZeitParamCellRenderer for every Object cell, adds one
 * untitled column, sets the row height and hides the header. Each renderer fetches its row object
 * with GetObjectAt(row), sets opacity and background for selection or striping, then passes the
 * entry to one reused component whose paintComponent draws icon, title, activity, duration, amount
 * and hourly rate. ZeitParamSichernRenderer also reads IsCheckedObject to label the amount as kept
 * or discarded, while the boolean renderer and editor wrap a JOnOffButton in a centering panel.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.fenster.ZeiterfassungAutoDialog.ZeitParam;
import de.zenlatro.gui.fenster.ZeiterfassungAutoDialog.ZeitStatus;
import de.zenlatro.swing.components.JOnOffButton;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.ZenlatroPaintHelper;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.layoutmanager.CenterLayout;
import de.zenlatro.swing.util.PixmapCache;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import persistent.IObjectInfo;

public class ZeitParamTableControl extends MyAbstractTableModel<ZeitParam> {
    /**
     * Pixel offsets and widths for the paint methods, each computed once per model through
     * GetScaleInt; the number in a name is the value passed in, so layouts keep their proportions
     * under display scaling.
     */
    private int PMI_64 = SwingSizeHelper.GetScaleInt(64);
    private int PMI_68 = SwingSizeHelper.GetScaleInt(68);
    private int PMI_63 = SwingSizeHelper.GetScaleInt(63);
    private int PMI_78 = SwingSizeHelper.GetScaleInt(78);
    private int PMI_102 =SwingSizeHelper.GetScaleInt(102);
    private int PMI_180 =SwingSizeHelper.GetScaleInt(180);
    private int PMI_45 = SwingSizeHelper.GetScaleInt(45);
    private int PMI_79 = SwingSizeHelper.GetScaleInt(79);
    private int PMI_47 = SwingSizeHelper.GetScaleInt(47);
    private int PMI_140 = SwingSizeHelper.GetScaleInt(140);
    private int PMI_150 = SwingSizeHelper.GetScaleInt(150);
    private int PMI_175 = SwingSizeHelper.GetScaleInt(175);
    private int PMI_27 = SwingSizeHelper.GetScaleInt(27);
    private int PMI_72 = SwingSizeHelper.GetScaleInt(72);
    private int PMI_88 = SwingSizeHelper.GetScaleInt(88);
    private int PMI_128 = SwingSizeHelper.GetScaleInt(128);
    private int PMI_28 = SwingSizeHelper.GetScaleInt(28);

    /**
     * A JLabel used only as a painting surface: paintComponent never calls super, so label text
     * and icon are never drawn. One instance serves every row, so the entry and the selection flag
     * must be set before each paint.
     */
    public class ZeitParamComponent extends JLabel {
        /**
         * Icons and fonts load once per component instance, and each renderer holds one instance,
         * so they are not reloaded per row.
         */
        Icon warning= PixmapCache.GetIcon("warning_right_small.png");
        /**
         * One stopwatch icon per status, plus m_no_icon for the fallback case, all drawn at the
         * same spot, PI_4 by PI_14.
         */
        ZenlatroIcon m_run_icon = new ZenlatroIcon("tool/StopuhrRun.svg").SetPresentationSize(SwingSizeHelper.GetScaleInt(40));
        ZenlatroIcon m_stop_icon = new ZenlatroIcon("tool/StopuhrStop.svg").SetPresentationSize(SwingSizeHelper.GetScaleInt(40));
        ZenlatroIcon m_pause_icon = new ZenlatroIcon("tool/StopuhrPause.svg").SetPresentationSize(SwingSizeHelper.GetScaleInt(40));
        ZenlatroIcon m_no_icon = new ZenlatroIcon("tool/StopuhrNo.svg").SetPresentationSize(SwingSizeHelper.GetScaleInt(40));
        /**
         * Stays null until SetZeitParam is called; with null only the background is painted.
         */
        ZeitParam   m_zeit_param = null;
        /**
         * When true the selection colour is filled whether or not the component is opaque, taking
         * precedence over getBackground.
         */
        private boolean m_selected = false;
        Font        m_akte_titel_font = SwingFontHelper.GetLabelBoldFont();
        Font        m_akte_text_font = SwingFontHelper.GetLabelFont(11.5f);

        public ZeitParamComponent() {
            super();
        }

        public void SetZeitParam(ZeitParam p_param) {
            m_zeit_param = p_param;
        }

        @Override
        public void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D) g;
            ZenlatroPaintHelper.SetAntialiasing(g2d);
            int width = getWidth();
            int height = getHeight();

            // Selection fills first; an unselected, non-opaque component fills nothing, so the
            // table's own background shows through, as on odd rows.
            if (m_selected) {
                g2d.setPaint(SwingColorHelper.TABLE_SELECTION_COLOR);
                g2d.fillRect(0,0,width, height);
            }
            else if (isOpaque()) {
                g2d.setPaint(getBackground());
                g2d.fillRect(0,0,width, height);
            }

            // y_off stays 0 unless the last branch below draws the neutral icon; then the title
            // and the "no times" line both move down by PI_12.
            int y_off = 0;
            if (m_zeit_param != null) {
                IObjectInfo akteinfo = m_zeit_param.GetAkteInfo();
                ZeitStatus status = m_zeit_param.GetStatus();

                g2d.setColor(Color.black);
                // Status picks the icon; a status other than pause, run or stop gets the neutral
                // icon only when an Akte is set, and otherwise no icon at all.
                if (status == ZeitStatus.pause)
                    m_pause_icon.paintIcon(this, g2d, SwingSizeHelper.PI_4, SwingSizeHelper.PI_14);
                else if (status == ZeitStatus.run)
                    m_run_icon.paintIcon(this, g2d, SwingSizeHelper.PI_4, SwingSizeHelper.PI_14);
                else if (status == ZeitStatus.stop)
                    m_stop_icon.paintIcon(this, g2d, SwingSizeHelper.PI_4, SwingSizeHelper.PI_14);
                else if (akteinfo != null) {
                    m_no_icon.paintIcon(this, g2d, SwingSizeHelper.PI_4, SwingSizeHelper.PI_14);
                    y_off = SwingSizeHelper.PI_12;
                }

                // The title comes from GetItemText with a fixed key and is clipped by
                // DrawBoundedText to width - PMI_68, leaving a right margin.
                if (akteinfo != null) {
                    ZenlatroPaintHelper.DrawBoundedText(g2d, akteinfo.GetItemText(18441), PMI_64, SwingSizeHelper.PI_3+y_off, width - PMI_68, SwingSizeHelper.PI_20, m_akte_titel_font);
                }
                else {
                    // Without an Akte a red notice takes the title line; y_off is still 0 here, as
                    // it is only raised when an Akte exists.
                    g2d.setColor(new Color(184,35,40));
                    ZenlatroPaintHelper.DrawLeftText(g2d, "Keine Akte zugeordnet", PMI_64, SwingSizeHelper.PI_3, width - PMI_68, SwingSizeHelper.PI_20, m_akte_titel_font);
                }

                g2d.setColor(new Color(80, 80, 80));

                // Status no ends the row with a grey hint: no activity, duration, amount or rate
                // is drawn.
                if (status == ZeitStatus.no) {
                    g2d.setColor(new Color(140, 140, 140));
                    ZenlatroPaintHelper.DrawLeftText(g2d, "Keine erfassten Zeiten", PMI_64, SwingSizeHelper.PI_18+y_off, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                }
                else {
                    // An empty activity gets a red placeholder at PMI_78 instead of PMI_64, making
                    // room for the warning icon drawn at PMI_63.
                    if (m_zeit_param.GetTätigkeit().isEmpty()) {
                        g2d.setColor(new Color(245,30,30));
                        ZenlatroPaintHelper.DrawLeftText(g2d, "unbekannte Tätigkeit", PMI_78, SwingSizeHelper.PI_18, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                        warning.paintIcon(this, g2d, PMI_63, SwingSizeHelper.PI_20);
                    }
                    else {
                        g2d.setColor(new Color(80, 80, 80));
                        ZenlatroPaintHelper.DrawLeftText(g2d, m_zeit_param.GetTätigkeit(), PMI_64, SwingSizeHelper.PI_19, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                    }

                    // Resets the colour after the possibly red activity line so the labels below
                    // are grey.
                    g2d.setColor(new Color(80, 80, 80));
                    ZenlatroPaintHelper.DrawLeftText(g2d, "Dauer: ", PMI_64, SwingSizeHelper.PI_30, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);

                    // While recording runs, a fixed text replaces the stored duration and no
                    // amount is drawn; stopped or paused entries show GetGemerkteZeit and
                    // GetTempBetrag.
                    if (status == ZeitStatus.run) {
                        ZenlatroPaintHelper.DrawLeftText(g2d, "Erfassung läuft", PMI_102, SwingSizeHelper.PI_30, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                    }
                    else {
                        // Duration is formatted by DauerInMinutenShort and the amount by Betrag
                        // with a euro sign, at PMI_102 and PMI_180, with their labels at PMI_64
                        // and PMI_140.
                        ZenlatroPaintHelper.DrawLeftText(g2d, StringHelper.DauerInMinutenShort(m_zeit_param.GetGemerkteZeit())+" ", PMI_102, SwingSizeHelper.PI_30, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                        ZenlatroPaintHelper.DrawLeftText(g2d, "Betrag: ", PMI_140, SwingSizeHelper.PI_30, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                        ZenlatroPaintHelper.DrawLeftText(g2d, StringHelper.Betrag(m_zeit_param.GetTempBetrag())+" €", PMI_180, SwingSizeHelper.PI_30, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                    }

                    // Only a rate above zero is printed; zero or negative gives the red "Kein
                    // Stundensatz" text at PMI_79 with the warning icon at PMI_63 in front of it.
                    if (m_zeit_param.GetStundensatz() > 0 ) {
                        ZenlatroPaintHelper.DrawLeftText(g2d, "Stundensatz: ", PMI_64, PMI_45, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                        ZenlatroPaintHelper.DrawLeftText(g2d, StringHelper.Betrag(m_zeit_param.GetStundensatz())+" €", SwingSizeHelper.PI_140, PMI_45, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                    }
                    else {
                        g2d.setColor(new Color(245,30,30));
                        ZenlatroPaintHelper.DrawLeftText(g2d, "Kein Stundensatz", PMI_79, PMI_45, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                        warning.paintIcon(this, g2d, PMI_63, PMI_47);
                    }

                    g2d.setColor(new Color(100,100,100));
                }
            }
        }

        /**
         * Affects only the next paint; nothing here triggers a repaint.
         */
        public void SetSelected(boolean p_select) {
            m_selected = p_select;
        }
    }

    /**
     * Wider layout of the same entry for the save view: title and activity at the left, duration
     * and amount on a third line, rate block anchored to the right edge, and a kept or discarded
     * label in the top right driven by m_checked.
     */
    public class ZeitSichernComponent extends JLabel {
        Icon warning= PixmapCache.GetIcon("warning_right_small.png");
        ZeitParam   m_zeit_param = null;
        Font        m_akte_titel_font = SwingFontHelper.GetLabelBoldFont();
        Font        m_akte_text_font = SwingFontHelper.GetLabelFont(11.5f);
        /**
         * Set by ZeitParamSichernRenderer from IsCheckedObject before each paint; false shows the
         * discard wording.
         */
        boolean     m_checked = false;

        public ZeitSichernComponent() {
            super();
        }

        public void SetZeitParam(ZeitParam p_param) {
            m_zeit_param = p_param;
        }

        public void SetChecked(boolean p_checked) {
            m_checked = p_checked;
        }

        @Override
        public void paintComponent(Graphics g) {
            Graphics2D g2d = (Graphics2D) g;
            // Sets the rendering hints directly instead of through ZenlatroPaintHelper; GASP text
            // antialiasing lets the font's own table decide per size.
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);
            int width = getWidth();
            int height = getHeight();

            // No selection flag here; selection shows only through the opaque background set by
            // the renderer.
            if (isOpaque()) {
                g2d.setPaint(getBackground());
                g2d.fillRect(0,0,width, height);
            }

            if (m_zeit_param != null) {
                IObjectInfo akteinfo = m_zeit_param.GetAkteInfo();
                g2d.setColor(Color.black);
                // Every line but the kept or discarded label needs an Akte, so a null Akte leaves
                // only that label.
                if (akteinfo != null) {
                    ZenlatroPaintHelper.DrawBoundedText(g2d, akteinfo.GetItemText(18441), SwingSizeHelper.PI_12, SwingSizeHelper.PI_7, width - PMI_68, SwingSizeHelper.PI_20, m_akte_titel_font);
                    g2d.setColor(new Color(80, 80, 80));
                    // An empty activity is indented to PI_26 so the warning icon fits at PI_11 in
                    // front of it.
                    if (m_zeit_param.GetTätigkeit().isEmpty()) {
                        g2d.setColor(new Color(200,21,25));
                        ZenlatroPaintHelper.DrawLeftText(g2d, "unbekannte Tätigkeit", SwingSizeHelper.PI_26, SwingSizeHelper.PI_26, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                        warning.paintIcon(this, g2d, SwingSizeHelper.PI_11, PMI_28);
                    }
                    else {
                        g2d.setColor(new Color(80, 80, 80));
                        ZenlatroPaintHelper.DrawLeftText(g2d, m_zeit_param.GetTätigkeit(), SwingSizeHelper.PI_12, SwingSizeHelper.PI_26, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                    }

                    g2d.setColor(new Color(80, 80, 80));
                    ZenlatroPaintHelper.DrawLeftText(g2d, "Dauer: ", SwingSizeHelper.PI_12, SwingSizeHelper.PI_40, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                    ZenlatroPaintHelper.DrawLeftText(g2d, StringHelper.DauerInMinutenShort(m_zeit_param.GetGemerkteZeit())+" ", SwingSizeHelper.PI_50, SwingSizeHelper.PI_40, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                    ZenlatroPaintHelper.DrawLeftText(g2d, "Betrag: ", PMI_88, SwingSizeHelper.PI_40, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                    ZenlatroPaintHelper.DrawLeftText(g2d, StringHelper.Betrag(m_zeit_param.GetTempBetrag())+" €", PMI_128, SwingSizeHelper.PI_40, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);

                    if (m_zeit_param.GetStundensatz() > 0) {
                        // The rate block starts at width - PMI_175 and follows the column width;
                        // for example, with unscaled values and a width of 600 the label sits at x
                        // 425 and the value at 425 + 72 = 497.
                        ZenlatroPaintHelper.DrawLeftText(g2d, "Stundensatz: ", width - PMI_175, SwingSizeHelper.PI_26, PMI_150, SwingSizeHelper.PI_20, m_akte_text_font);
                        ZenlatroPaintHelper.DrawLeftText(g2d, StringHelper.Betrag(m_zeit_param.GetStundensatz())+" €", width - PMI_175+PMI_72, SwingSizeHelper.PI_26, width - PMI_68, SwingSizeHelper.PI_20, m_akte_text_font);
                    }
                    else {
                        g2d.setColor(new Color(245,30,30));
                        // The red text is shifted by PI_16 from the block start because the
                        // warning icon takes its place at width - PMI_175.
                        ZenlatroPaintHelper.DrawLeftText(g2d, "Kein Stundensatz", width - PMI_175+SwingSizeHelper.PI_16, SwingSizeHelper.PI_26, PMI_150, SwingSizeHelper.PI_20, m_akte_text_font);
                        warning.paintIcon(this, g2d, width - PMI_175, PMI_27);
                    }

                    g2d.setColor(new Color(100,100,100));
                }

                // Drawn even when no Akte is set; it uses the bold title font and the full width
                // as its bound.
                String betrag = StringHelper.Betrag(m_zeit_param.GetTempBetrag());
                // Checked entries show the amount in blue as taken over, unchecked ones in red as
                // discarded.
                if (m_checked) {
                    g2d.setColor(new Color(53,86,138));
                    ZenlatroPaintHelper.DrawLeftText(g2d, betrag+" € übernehmen", width - PMI_175, SwingSizeHelper.PI_7, width, SwingSizeHelper.PI_20, m_akte_titel_font);
                }
                else {
                    g2d.setColor(new Color(184,35,40));
                    ZenlatroPaintHelper.DrawLeftText(g2d, betrag+" € verwerfen", width - PMI_175, SwingSizeHelper.PI_7, width, SwingSizeHelper.PI_20, m_akte_titel_font);
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Editor
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public class ZeitParamCellBooleanEditor extends AbstractCellEditor implements TableCellEditor {
        public JOnOffButton m_zeitparam_component=new JOnOffButton();
        public JPanel m_comp_frame;

        /**
         * The button sits in a CenterLayout panel, so the panel fills the cell while the switch
         * stays centred.
         */
        public ZeitParamCellBooleanEditor() {
            super();
            m_comp_frame = new JPanel();
            m_comp_frame.setLayout(new CenterLayout());
            m_zeitparam_component = new JOnOffButton();
            m_comp_frame.add(m_zeitparam_component);
            m_zeitparam_component.setFont(new Font("Dialog", Font.PLAIN, 14));
            // Every button action ends editing at once, so one click toggles and commits; the
            // table then reads getCellEditorValue.
            m_zeitparam_component.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    stopCellEditing();
                }
            });
        }

        /**
         * @see javax.swing.CellEditor#getCellEditorValue()
         */
        public Object getCellEditorValue() {
            // Autoboxes the button state, so the model receives a Boolean.
            return (m_zeitparam_component.isSelected());
        }


        /**
         * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(JTable, Object, boolean, int, int)
         */
        public Component getTableCellEditorComponent(
                JTable table,
                Object value,
                boolean isSelected,
                int row,
                int column) {
            // Both button and panel always get SELECTION_COLOR, whatever isSelected and row say,
            // so the cell being edited shows as selected.
            m_zeitparam_component.setOpaque(true);
            m_zeitparam_component.setBackground(SELECTION_COLOR);
            m_comp_frame.setOpaque(true);
            m_comp_frame.setBackground(SELECTION_COLOR);

            // value must be a non-null Boolean; a null unboxes with a NullPointerException, and
            // another type fails the cast.
            m_zeitparam_component.setSelected((Boolean) value);
            return m_comp_frame;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // RENDERER
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public class ZeitParamCellRenderer extends DefaultTableCellRenderer {
        /**
         * One component is reused for every row, so everything it paints must be set on each call;
         * a missed setter would show the previous row's data.
         */
        public ZeitParamComponent m_zeitparam_component = new ZeitParamComponent();

        public ZeitParamCellRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                       boolean isSelected, boolean hasFocus, int row, int column) {

            // The row object comes from the model by the row index the table passes; the value
            // argument is not used.
            ZeitParam zeit_param = GetObjectAt(row);

            if (isSelected) {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(SELECTION_COLOR);
            }
            else {
                // Unselected rows alternate: even rows, such as 0 and 2, get an opaque light tint,
                // and odd rows are transparent so the table background shows.
                if ((row % 2) == 0) {
                    m_zeitparam_component.setOpaque(true);
                    m_zeitparam_component.setBackground(new Color(242,248,250));
                }
                else
                    m_zeitparam_component.setOpaque(false);
            }
            // Set last, just before the table paints the returned component into this cell.
            m_zeitparam_component.SetZeitParam(zeit_param);
            return m_zeitparam_component;
         }
    }

    public class ZeitParamSichernRenderer extends DefaultTableCellRenderer {
        public ZeitSichernComponent m_zeitparam_component = new ZeitSichernComponent();

        public ZeitParamSichernRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                       boolean isSelected, boolean hasFocus, int row, int column) {

            ZeitParam zeit_param = GetObjectAt(row);
            // The checked state comes from the base model per entry and only chooses the kept or
            // discarded wording.
            boolean checked = IsCheckedObject(zeit_param);

            if (isSelected) {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(SELECTION_COLOR);
            }
            else {
                if ((row % 2) == 0) {
                    m_zeitparam_component.setOpaque(true);
                    m_zeitparam_component.setBackground(new Color(242,248,250));
                }
                else
                    m_zeitparam_component.setOpaque(false);
            }
            // Both setters run on each call, because the one shared component would otherwise keep
            // the previous row's state.
            m_zeitparam_component.SetChecked(checked);
            m_zeitparam_component.SetZeitParam(zeit_param);
            return m_zeitparam_component;
         }
    }

    /**
     * Draws a boolean cell as a centred JOnOffButton; panel and button always share opacity and
     * background so the cell has no visible seam.
     */
    public class ZeitParamBooleanCellRenderer extends DefaultTableCellRenderer {
        public JOnOffButton m_zeitparam_component;
        public JPanel m_comp_frame = new JPanel();

        public ZeitParamBooleanCellRenderer() {
            m_comp_frame.setLayout(new CenterLayout());
            m_zeitparam_component = new JOnOffButton();
            m_comp_frame.add(m_zeitparam_component);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                       boolean isSelected, boolean hasFocus, int row, int column) {

            if (isSelected) {
                m_zeitparam_component.setOpaque(true);
                m_zeitparam_component.setBackground(SELECTION_COLOR);
                m_comp_frame.setOpaque(true);
                m_comp_frame.setBackground(SELECTION_COLOR);
            }
            else {
                if ((row % 2) == 0) {
                    m_zeitparam_component.setOpaque(true);
                    m_zeitparam_component.setBackground(new Color(242,248,250));
                    m_comp_frame.setOpaque(true);
                    m_comp_frame.setBackground(new Color(242,248,250));
                }
                else {
                    m_zeitparam_component.setOpaque(false);
                    m_comp_frame.setOpaque(false);
                }
            }

            // value must be a non-null Boolean; the cast to boolean unboxes and throws on null.
            m_zeitparam_component.setSelected((boolean) value);
            return m_comp_frame;
         }
    }

    /**
     * Init runs inside the constructor, after the base has stored the table, so an override of
     * Init runs before a subclass's own field initializers.
     */
    public ZeitParamTableControl(JTable p_table) {
        super(p_table);
        Init();
    }

    protected void Init() {
        // Only this renderer is installed; the save renderer, boolean renderer and editor are
        // public inner classes a caller must install itself.
        m_table.setDefaultRenderer(Object.class, new ZeitParamCellRenderer());

        // One column with an empty title, since each entry draws its whole row itself.
        AddSpalte(new SpalteInfo(""));
        // Fits the painted layout, whose lowest line starts at PMI_45 and is PI_20 high.
        SetItemHeight(68);

        m_table.setGridColor(new Color(242, 245, 248));
        m_table.setShowHorizontalLines(true);
        m_table.getTableHeader().setVisible(false);
        // A preferred height of 1 besides hiding keeps the header from taking up space above the
        // rows.
        m_table.getTableHeader().setPreferredSize(new Dimension(10, 1));
    }

    /**
     * Returns the whole entry for any cell CheckCell accepts and null for any it rejects; the
     * renderers read the entry through GetObjectAt instead.
     */
    public Object GetItemData(int rowIndex, int columnIndex) {
        if (CheckCell(rowIndex, columnIndex))
            return (Object) GetObjectAt(rowIndex);

        return null;
    }

    /**
     * Rows carry no model icon; every icon is painted by the components above.
     */
    public Icon GetItemIcon(int rowIndex, int columnIndex) {
        return null;
    }

    /**
     * Passes p_this to Disconnect on each of the twelve signal fields, so one call detaches an
     * owner from every event this model can send.
     */
    public void Disconnect(Object p_this) {
        m_signal_check_changed.Disconnect(p_this);
        m_signal_deselect.Disconnect(p_this);
        m_signal_select.Disconnect(p_this);
        m_signal_selection_changed.Disconnect(p_this);
        m_signal_focus_out.Disconnect(p_this);
        m_signal_doubleclicked.Disconnect(p_this);
        m_signal_doubleclicked_returntrue.Disconnect(p_this);
        m_signal_hovericon_clicked.Disconnect(p_this);
        m_signal_redraw.Disconnect(p_this);
        m_signal_rightclicked.Disconnect(p_this);
        m_signal_updown.Disconnect(p_this);
        m_signal_leftclicked.Disconnect(p_this);
    }
}
