/*
 * Shows one Monday-to-Sunday week as a Swing panel: a title strip, a header row of day names, a
 * time column and a grid of twelve visible hours whose first hour comes from a scroll bar or the
 * mouse wheel. OnZeiteinheitenChanged drives the data path. Appointments from the IKalenderModel
 * become pooled Zeiteinheit boxes kept per weekday, and optional per-day lists of deadlines,
 * resubmissions, tasks and birthdays become small icon buttons that open popup lists. Each paint
 * first measures fonts into the shared WochePageMetric, then computes and draws the box
 * rectangles. The layout manager and the mouse hit tests reuse the measurements and rectangles
 * from the most recent paint. Mouse presses and clicks change the selected date and box and report
 * them through Signal1 signals.
 */
package de.zenlatro.gui.component.calendar;

import de.zenlatro.core.helper.ColorHelper;
import de.zenlatro.core.helper.FeiertagsHelperDE;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.TerminPopup;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.helper.ZenlatroPaintHelper;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.SwingSvgHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.util.IKalenderModel;
import de.zenlatro.swing.util.signal.Signal1;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import persistent.dto.AufgabeDTO;
import persistent.dto.FristDTO;
import persistent.dto.PersonDTO;
import persistent.dto.TerminDTO;
import persistent.dto.WvDTO;

/**
 * Holds all per-weekday state in maps keyed 0 (Monday) to 6 (Sunday). The calendars for the
 * displayed week's start and end are final objects; SetShowDate moves them with SetTime rather
 * than replacing them.
 */
@SuppressWarnings("unchecked")
public class SwingMyWochePanel extends JPanel
{
    /**
     * Size handed to SwingSvgHelper.InitSvgButton for every day-content button. The layout step
     * spaces the buttons with PI_26 and PI_22 instead of this value.
     */
    private static final int BUTTON_SIZE = 22;

    // Art des Tagesinhalts
    public static enum ContentArt
    {
        Vorfrist1, // 1. Vorfrist
        Vorfrist2, // 2. Vorfrist
        Frist, // Fristablauf
        WV, // Wiedervorlage
        Aufgabe, // Aufgabe
        Geburtstag, // Geburtstag
        /**
         * Termin has no list in TagesInhalt and no day button. GetList answers it with a new empty
         * list and SetList ignores it. Appointments go through the Zeiteinheit maps instead.
         */
        Termin; // Termin
    }

    /**
     * Per-day set of UID lists, one for each ContentArt except Termin. TagesinhaltVerteilen fills
     * it, and the day buttons read it when clicked.
     */
    public static class TagesInhalt
    {
        List<ZenlatroUID> m_vorfrist1_list = new LinkedList<>();
        List<ZenlatroUID> m_vorfrist2_list = new LinkedList<>();
        List<ZenlatroUID> m_wv_list = new LinkedList<>();
        List<ZenlatroUID> m_frist_list = new LinkedList<>();
        List<ZenlatroUID> m_aufgabe_list = new LinkedList<>();
        List<ZenlatroUID> m_geb_list = new LinkedList<>();

        public TagesInhalt()
        {
        }

        /**
         * Empties whichever lists are held at that moment. After SetList these are the caller's
         * own list objects, so the caller sees them emptied too.
         */
        public void Clear()
        {
            m_vorfrist1_list.clear();
            m_vorfrist2_list.clear();
            m_frist_list.clear();
            m_wv_list.clear();
            m_aufgabe_list.clear();
            m_geb_list.clear();
        }

        /**
         * Stores the passed list itself, not a copy, so later Complete and Clear calls modify that
         * same list object.
         */
        public void SetList(ContentArt art, List<ZenlatroUID> list)
        {
            switch (art)
            {
                case Vorfrist1:
                    m_vorfrist1_list = list;
                    break;
                case Vorfrist2:
                    m_vorfrist2_list = list;
                    break;
                case Frist:
                    m_frist_list = list;
                    break;
                case WV:
                    m_wv_list = list;
                    break;
                case Aufgabe:
                    m_aufgabe_list = list;
                    break;
                case Geburtstag:
                    m_geb_list = list;
                    break;
                default:
                    break;
            }

        }

        /**
         * Returns the stored list itself, so a caller that modifies it changes this day's content.
         */
        public List<ZenlatroUID> GetList(ContentArt art)
        {
            switch (art)
            {
                case Vorfrist1:
                    return m_vorfrist1_list;
                case Vorfrist2:
                    return m_vorfrist2_list;
                case Frist:
                    return m_frist_list;
                case WV:
                    return m_wv_list;
                case Aufgabe:
                    return m_aufgabe_list;
                case Geburtstag:
                    return m_geb_list;
                default:
                    return new LinkedList<>();
            }

        }

        /**
         * One deadline shows under one button only. The Frist list takes precedence over both
         * Vorfrist lists, and Vorfrist2 over Vorfrist1. Matching relies on ZenlatroUID equality.
         */
        public TagesInhalt Complete()
        {
            // Nicht mehrfach ausgeben
            m_vorfrist1_list.removeAll(m_frist_list);
            // Example: a UID present in Frist, Vorfrist2 and Vorfrist1 leaves Vorfrist1 in the
            // step above and Vorfrist2 in the step below, so only the Frist button lists it. A UID
            // present only in Vorfrist2 and Vorfrist1 stays under Vorfrist2.
            m_vorfrist1_list.removeAll(m_vorfrist2_list);
            m_vorfrist2_list.removeAll(m_frist_list);
            return this;
        }
    }

    /**
     * Maps weekday index 0..6 to the six content buttons of that day. InstallTagesbuttons fills it
     * once, so every weekday and every ContentArt other than Termin has an entry.
     */
    private HashMap<Integer, HashMap<ContentArt, ZenlatroSVGButton>> m_tag_poplist_map = new HashMap<>();
    /**
     * Maps weekday index 0..6 to that day's TagesInhalt. These objects stay for the panel's
     * lifetime; only their lists are swapped or emptied.
     */
    private HashMap<Integer, TagesInhalt> m_tag_inhalt_map = new HashMap<>();

    /**
     * Pixel measurements that ComputePageMetric fills at the start of every paint.
     * WocheScrollbarLayout and the mouse conversions read the values left by the most recent
     * paint, so before the first paint they are zero.
     */
    class WochePageMetric
    {
        int m_content_font_ascent = 0;
        int m_content_font_height = 0;

        int m_tag_breite = 0;

        int m_tagesinhalt_font_ascent = 0;
        int m_tagesinhalt_font_height = 0;

        // Wochentage
        int m_wochentag_font_ascent = 0;
        int m_wochentag_font_height = 0;
        int m_wochentag_total_height = 0;
        // Kalenderwoche
        int m_kalenderwoche_font_ascent = 0;
        int m_kalenderwoche_font_height = 0;
        int m_kalenderwoche_total_height = 0;
        int m_kalenderwoche_width = 0;

        String[] m_wochentag_text_array = new String[7];
        int[] m_wochentag_width_array = new int[7];

        int m_zeit_total_width = 0;
        int m_zeit_y_offset = 0;
        int m_zeit_ziffern_offset = 0;

        protected WochePageMetric()
        {
            Clear();
        }

        public void Clear()
        {
            for (int i = 0; i < 7; i++)
            {
                m_wochentag_width_array[0] = 0;
                m_wochentag_text_array[0] = "";
            }
            m_wochentag_font_height = 0;
            m_wochentag_font_ascent = 0;
            m_wochentag_total_height = 0;
            m_tag_breite = 0;
            m_content_font_height = 0;
            m_content_font_ascent = 0;
            m_zeit_total_width = 0;
            m_zeit_y_offset = 0;
            m_zeit_ziffern_offset = 0;
        }

        /**
         * Returns the label ComputePageMetric stored for that column, possibly prefixed with '#'
         * to mark today. Any index outside 0..6 yields an empty string.
         */
        public String GetWochentagText(int wochentag)
        {
            if (wochentag >= 0 && wochentag < 7)
            {
                return m_wochentag_text_array[wochentag];
            }

            return "";
        }

        public int GetWochentagTextOffset(int wochentag)
        {
            if (wochentag >= 0 && wochentag < 7)
            {
                // Centres the label in its column. For a column 140 wide and a label 80 wide, the
                // label starts 30 pixels in. A label wider than the column gives a negative
                // offset.
                return (m_tag_breite - m_wochentag_width_array[wochentag]) / 2;
            }

            return 0;
        }
    }

    /**
     * Positions the child components: the vertical scroll bar along the right edge below the
     * header, and each weekday's visible content buttons in rows at the top of that day's column.
     * The calendar grid itself is drawn by paintComponent, not laid out here.
     */
    class WocheScrollbarLayout implements LayoutManager
    {

        @Override
        public void addLayoutComponent(String name, Component component)
        {
            // nothing to do
        }

        @Override
        public void layoutContainer(Container container)
        {
            // Nothing is placed while the panel is not showing. A doLayout from
            // OnZeiteinheitenChanged in that state leaves the buttons where they were.
            if (!WidgetHelper.IsShowing(SwingMyWochePanel.this))
                return;

            Dimension size = container.getSize();

            // Component coordinates are not translated. The header height must therefore be
            // shifted by TRANSLATE_GRAPHICS, the title strip that paintComponent moves the grid
            // down by.
            int offset_oben = m_metric.m_wochentag_total_height + TRANSLATE_GRAPHICS;

            int c = container.getComponentCount();
            for (int i = 0; i < c; i++)
            {
                Component component = container.getComponent(i);
                if(component instanceof JScrollBar)
                {
                    int component_width = component.getPreferredSize().width;

                    component.setBounds(size.width-component_width, offset_oben, component_width, size.height-offset_oben);
                    // Only the first scroll bar found is placed; the constructor adds one.
                    break;
                }
            }

            for (int wochentag = 0; wochentag < 7; wochentag++)
            {
                layoutWochentag(container, wochentag);
            }
        }

        private void layoutWochentag(Container container, int wochentag)
        {
            Rectangle bounds = GetKalenderBounds();

            // Column edges come from GetWochentagPos, the same truncating formula the grid painter
            // uses, inset by PI_3 on both sides.
            int left_x = GetWochentagPos(container, wochentag) + SwingSizeHelper.PI_3;
            int right_x = GetWochentagPos(container, wochentag+1) - SwingSizeHelper.PI_3;
            // start_x and start_y are mutable holders shared by the six SetButtonPos calls below.
            // Each visible button advances the position for the next one. The call order fixes the
            // sequence Frist, Vorfrist2, Vorfrist1, Aufgabe, WV, Geburtstag, left to right and
            // then row by row.
            Value<Integer> start_x = new Value<>(left_x+SwingSizeHelper.PI_2);
            Value<Integer> start_y = new Value<>(m_metric.m_wochentag_total_height + TRANSLATE_GRAPHICS + SwingSizeHelper.PI_3);

            AbstractButton button = GetPopButton(wochentag, ContentArt.Frist);
            SetButtonPos(left_x, right_x, start_x, start_y, button);

            button = GetPopButton(wochentag, ContentArt.Vorfrist2);
            SetButtonPos(left_x, right_x, start_x, start_y, button);

            button = GetPopButton(wochentag, ContentArt.Vorfrist1);
            SetButtonPos(left_x, right_x, start_x, start_y, button);

            button = GetPopButton(wochentag, ContentArt.Aufgabe);
            SetButtonPos(left_x, right_x, start_x, start_y, button);

            button = GetPopButton(wochentag, ContentArt.WV);
            SetButtonPos(left_x, right_x, start_x, start_y, button);

            button = GetPopButton(wochentag, ContentArt.Geburtstag);
            SetButtonPos(left_x, right_x, start_x, start_y, button);

        }

        /**
         * Places one button at the running position and advances it; hidden buttons are parked at
         * 0,0 and take no slot. Example: if PI_26 and PI_22 come to 26 and 22 pixels and a column
         * spans 100 to 160, the first button lands at 102 and the cursor moves to 128. Since
         * 128+22 fits, the second lands at 128. The cursor then reaches 154, and 154+22 exceeds
         * 160, so the third wraps back to 102 one row (26) lower.
         */
        public void SetButtonPos(int left_x, int right_x, Value<Integer> start_x, Value<Integer> start_y, AbstractButton button)
        {
            if(button.isVisible() == false)
            {
                button.setLocation(0, 0);
            }
            else
            {

                button.setLocation(start_x.Get(), start_y.Get());

                start_x.Set(start_x.Get() + SwingSizeHelper.PI_26);

                if(start_x.Get() + SwingSizeHelper.PI_22 > right_x)
                {
                    start_x.Set(left_x + SwingSizeHelper.PI_2);
                    start_y.Set(start_y.Get() + SwingSizeHelper.PI_26);
                }
            }
        }

        @Override
        public Dimension minimumLayoutSize(Container container)
        {
            return preferredLayoutSize(container);
        }

        @Override
        public Dimension preferredLayoutSize(Container container)
        {
            // A fixed 300 by 300 request; the minimum size returns the same value.
            return new Dimension(300, 300);
        }

        @Override
        public void removeLayoutComponent(Component component)
        {
            // Nothing to do
        }

        private int GetWochentagPos(Container container, int wochentag)
        {
            // Left edge of column wochentag: the time column width plus wochentag sevenths of the
            // remaining width. The product and division are integer arithmetic, so Math.round sees
            // an already truncated value. For a width of 800 and a time column 65 wide, column 3
            // starts at 65 + 735*3/7 = 380. Index 7 gives Sunday's right edge.
            return m_metric.m_zeit_total_width + Math.round((container.getWidth() - m_metric.m_zeit_total_width) * wochentag / 7);
        }
    }

    /**
     * Height of the week-title strip. The grid is painted in a Graphics translated down by this
     * amount, and every mouse handler subtracts it from the pointer's y before converting to dates
     * or boxes.
     */
    private static final int TRANSLATE_GRAPHICS = SwingSizeHelper.PI_30;
    private final Image m_jetzt_img = SwingSvgHelper.ReadSVGImage("tool/PfeilRHover.svg", this, SwingSizeHelper.PI_16, SwingSizeHelper.PI_16);
    private final Image m_warn_img = SwingSvgHelper.ReadSVGImage("tool/Warnung.svg", this, SwingSizeHelper.PI_16, SwingSizeHelper.PI_16);
    private final Image m_teilnehmer_img = SwingSvgHelper.ReadSVGImage("tool/Teilnehmer.svg", this, SwingSizeHelper.PI_16, SwingSizeHelper.PI_16);
    /**
     * Offsets applied to the arrow image drawn where the current-time line meets the time column.
     */
    private final int m_heute_xoff = -SwingSizeHelper.PI_12;
    private final int m_heute_yoff = -SwingSizeHelper.PI_8;

    protected WochePageMetric m_metric = new WochePageMetric();
    BufferedImage m_schraffur = null;

    /**
     * Shared label used only as an HTML renderer. For each box, PaintZeiteinheit sets its bounds,
     * text and colour and paints it into a sub-graphics. It is never added to the panel.
     */
    private final JLabel m_ref_label = new JLabel();
    /**
     * Its value is the first visible hour; the constructor sets its range.
     */
    private final JScrollBar m_scroll_bar = new JScrollBar(Adjustable.VERTICAL);
    /**
     * Selected day and time, starting three days before today. The mouse handlers and
     * SetSelectedDate change it in place with SetTime, and GetSelectedDate hands out copies.
     */
    protected MyCalendar m_selected_date = MyCalendar.currentDate().AddDays(-3);

    /**
     * Signals emitted by the mouse handlers. A left press fires date and info selection. A right
     * click on a box fires date, info and object-right-click, while a right click elsewhere fires
     * date-right-click. A left double click fires date-double-click.
     */
    Signal1<Date> m_signal_date_select = new Signal1<>(Date.class);
    Signal1<ZenlatroUID> m_signal_info_select = new Signal1<>(ZenlatroUID.class);
    Signal1<Date> m_signal_date_double_clicked = new Signal1<>(Date.class);
    Signal1<Date> m_signal_date_right_clicked = new Signal1<>(Date.class);
    Signal1<ZenlatroUID> m_signal_object_right_clicked = new Signal1<>(ZenlatroUID.class);

    /**
     * Data source for appointments, day contents and the holiday flag. Painting reaches it through
     * GetWochentagText and IsFeiertagDisplay without a null check, so SetKalenderInfo must run
     * before the panel is first painted. Only TermineVerteilen tolerates null.
     */
    IKalenderModel m_kalender_info = null;

    String m_kalenderwoche_titel = "";
    /**
     * Currently selected box, compared by identity throughout, or null when nothing is selected.
     * It points into the per-day lists and is cleared when those boxes go back to the pool.
     */
    private Zeiteinheit m_selected_zeiteinheit = null;

    // Wochenstart beginnt montags, endet am Sonntag (immer 7 Tage anzeigen)
    private final MyCalendar m_wochenstart_date = GetMontag(MyCalendar.currentDate()).TagAnfang();
    /**
     * Sunday's end, six days after the Monday start above. Both calendars are final, but
     * SetShowDate moves them with SetTime, and IsSelectDieseWoche uses them as an inclusive range.
     */
    private final MyCalendar m_wochenend_date = m_wochenstart_date.Copy().AddDays(6).TagEnde();
    /**
     * First hour shown at the top of the grid. Twelve hours are always visible, and the wheel
     * clamp and the scroll bar's range keep the value within 0..12, so 12 shows 12:00 to 24:00.
     */
    private int m_stunden_offset = 8;

    /**
     * Maps weekday index 0..6 to that day's boxes, in the order the model returned them. The
     * overlap passes in PaintZeiteinheiten depend on that order.
     */
    private final HashMap<Integer, LinkedList<Zeiteinheit>> m_tag_zeiteinheit_map = new HashMap<Integer, LinkedList<Zeiteinheit>>();
    /**
     * Filled by AddZeiteinheit and keyed by the appointment UID.
     */
    private final HashMap<ZenlatroUID, Zeiteinheit> m_uid_zeiteinheit_map = new HashMap<ZenlatroUID, Zeiteinheit>();

    protected long m_last_clicked_millis = 0;
    /**
     * Created on first use by GetTagesInhaltFont and then reused.
     */
    private Font m_tagesinhalt_font = null;
    /**
     * Whether the day-content buttons are filled and shown; SetShowTagesinhalt toggles it.
     */
    private boolean m_show_tagesinhalt = false;
    private final HashMap<Color, Paint> m_color_schraffur_map = new HashMap<>();

    /**
     * Wires the mouse, wheel and scroll handlers, then creates the per-day lists and buttons.
     * InstallZeiteinheiten must run before any handler or paint looks up a weekday list. The final
     * SetStundenOffset(8) moves the scroll bar so the view starts at 8:00.
     */
    public SwingMyWochePanel()
    {
        setDoubleBuffered(true);
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent event)
            {
                Point mouse_pos = event.getPoint();
                // Removes the title strip so the point matches the translated grid coordinates.
                mouse_pos.y -= TRANSLATE_GRAPHICS;
                if (SwingUtilities.isLeftMouseButton(event))
                {
                    // The hit test runs before the selection changes. It uses the current
                    // selection to choose among overlapping boxes, and the shift key to step
                    // through them.
                    Zeiteinheit zeiteinheit = GetZeiteiheitFromPos(mouse_pos, event.isShiftDown());
                    MyCalendar select_date = GetDatumFromPos(mouse_pos);

                    // Compared before SelectZeiteinheit overwrites the selection. A press on the
                    // box that is already selected shows its popup; a press on a different box
                    // only selects it.
                    boolean neue_zeiteinheit = zeiteinheit != m_selected_zeiteinheit;

                    // The selected date is the pointer's day and time rounded to five minutes,
                    // even when the press hits a box whose start differs.
                    m_selected_date.SetTime(select_date.GetTime());
                    SelectZeiteinheit(zeiteinheit);

                    // Shift always opens the popup for the box the hit test stepped to.
                    // ShowZeiteinheit does nothing for null, so a press on an empty cell opens
                    // nothing.
                    if (event.isShiftDown())
                    {
                        ShowZeiteinheit(mouse_pos.getX(), zeiteinheit);
                    }
                    else if (neue_zeiteinheit == false)
                    {
                        ShowZeiteinheit(mouse_pos.getX(), zeiteinheit);
                    }

                    // With no unit under the press, listeners get ZenlatroUID.NullID() rather than
                    // null.
                    ZenlatroUID selected_uid = zeiteinheit != null ? zeiteinheit.GetUID() : ZenlatroUID.NullID();
                    m_signal_date_select.Emit(select_date.GetDate());
                    m_signal_info_select.Emit(selected_uid);
                    repaint();
                }
            }

            @Override
            public void mouseClicked(MouseEvent event)
            {
                Point mouse_pos = event.getPoint();
                mouse_pos.y -= TRANSLATE_GRAPHICS;
                // mousePressed handles only the left button, so right clicks never pass through
                // it; their selection happens here.
                if (SwingUtilities.isRightMouseButton(event))
                {
                    Zeiteinheit zeiteinheit = GetZeiteiheitFromPos(mouse_pos, event.isShiftDown());
                    if (zeiteinheit != null)
                    {
                        // On a box, both the selection and the emitted date take the box's start
                        // time, not the pointer's time.
                        m_selected_date.SetTime(zeiteinheit.m_start_datum.GetTime());
                        SelectZeiteinheit(zeiteinheit);
                        m_signal_date_select.Emit(zeiteinheit.m_start_datum.GetDate());
                        m_signal_info_select.Emit(zeiteinheit.GetUID());
                        m_signal_object_right_clicked.Emit(zeiteinheit.GetUID());
                    }
                    else
                    {
                        // On empty grid only the date-right-click signal fires; the selection and
                        // the selected date stay as they were.
                        MyCalendar select_date = GetDatumFromPos(mouse_pos);
                        m_signal_date_right_clicked.Emit(select_date.GetDate());
                    }
                }
                else if (SwingUtilities.isLeftMouseButton(event) && event.getClickCount() == 2)
                {
                    // The press has already selected the day and unit under the mouse.
                    m_signal_date_double_clicked.Emit(m_selected_date.GetDate());
                }
            }

        });

        addMouseMotionListener(new MouseMotionListener()
        {

            @Override
            public void mouseMoved(MouseEvent event)
            {
                Point mouse_pos = event.getPoint();
                mouse_pos.y -= TRANSLATE_GRAPHICS;
                Cursor current_cursor = SwingMyWochePanel.this.getCursor();

                // Shows a hand cursor over a box and the default cursor elsewhere. setCursor runs
                // only when the cursor type actually has to change.
                if (GetZeiteiheitFromPos(mouse_pos, false) != null)
                {
                    // Setzen, wenn noch nicht gesetzt
                    if (current_cursor.getType() == Cursor.DEFAULT_CURSOR)
                        SwingMyWochePanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }
                else
                {
                    // Default setzen, wenn noch nicht gesetzt
                    if (current_cursor.getType() != Cursor.DEFAULT_CURSOR)
                        SwingMyWochePanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }

            @Override
            public void mouseDragged(MouseEvent e)
            {
            }

        });

        // Both installers must run before layout and painting, which look up every weekday 0..6
        // without checks.
        InstallZeiteinheiten();
        InstallTagesbuttons();
        m_ref_label.setOpaque(false);
        m_ref_label.setFont(GetContentFont());
        m_ref_label.setVerticalAlignment(SwingConstants.TOP);

        // The layout manager places the scroll bar and the 42 day buttons the installers just
        // added. The string passed with the scroll bar is ignored, because addLayoutComponent does
        // nothing.
        setLayout(new WocheScrollbarLayout());
        add(m_scroll_bar, "scroll");
        m_scroll_bar.setMinimum(0);
        // JScrollBar(VERTICAL) keeps its default visible amount of 10, so the largest reachable
        // value is 22 - 10 = 12. This matches the 0..12 clamp in OnMouseWheel and gives a last
        // view of 12:00 to 24:00.
        m_scroll_bar.setMaximum(22);
        m_scroll_bar.addAdjustmentListener(new AdjustmentListener()
        {

            @Override
            public void adjustmentValueChanged(AdjustmentEvent event)
            {
                // Every value change, whether from the user or from SetStundenOffset, lands in
                // OnValueChanged, which copies the value into m_stunden_offset.
                OnValueChanged();
            }
        });

        addMouseWheelListener(new MouseWheelListener()
        {
            @Override
            public void mouseWheelMoved(MouseWheelEvent event)
            {
                // Positive rotation moves the view to later hours, one hour per notch; zero
                // rotation is ignored.
                int notches = event.getWheelRotation();
                if (notches != 0)
                    OnMouseWheel(notches);
            }
        });

        // setValue changes the scroll bar from 0 to 8, which also fires OnValueChanged.
        SetStundenOffset(8);
    }

    /**
     * For each weekday, creates an empty TagesInhalt and six buttons, one for each ContentArt
     * except Termin. Each Get...Button call already adds its button to the panel. The loop index
     * is copied into the final wt so every click lambda keeps its own weekday.
     */
    private void InstallTagesbuttons()
    {
        for (int wochentag = 0; wochentag < 7; wochentag++)
        {
            m_tag_inhalt_map.put(wochentag, new TagesInhalt());

            HashMap<ContentArt, ZenlatroSVGButton> art_button_map = new HashMap<>();
            m_tag_poplist_map.put(wochentag, art_button_map);
            final int wt = wochentag;
            art_button_map.put(ContentArt.Vorfrist1, GetVorfrist1Button().ConnectClicked(() -> OnTagesinhaltClicked(wt, ContentArt.Vorfrist1)));
            art_button_map.put(ContentArt.Vorfrist2, GetVorfrist2Button().ConnectClicked(() -> OnTagesinhaltClicked(wt, ContentArt.Vorfrist2)));
            art_button_map.put(ContentArt.Frist, GetFristButton().ConnectClicked(() -> OnTagesinhaltClicked(wt, ContentArt.Frist)));
            art_button_map.put(ContentArt.WV, GetWvButton().ConnectClicked(() -> OnTagesinhaltClicked(wt, ContentArt.WV)));
            art_button_map.put(ContentArt.Aufgabe, GetAufgabeButton().ConnectClicked(() -> OnTagesinhaltClicked(wt, ContentArt.Aufgabe)));
            art_button_map.put(ContentArt.Geburtstag, GetGebButton().ConnectClicked(() -> OnTagesinhaltClicked(wt, ContentArt.Geburtstag)));
        }
    }

    /**
     * Expects wochentag 0..6 and an art other than Termin; anything else finds no map entry.
     */
    private ZenlatroSVGButton GetPopButton(int wochentag, ContentArt art)
    {
        return m_tag_poplist_map.get(wochentag).get(art);
    }

    /**
     * Takes the UIDs stored for that day and kind, lets the model turn them into DTOs, and opens a
     * titled popup list anchored at the clicked button. All three deadline kinds share PopupFrist
     * and differ only in title. Termin reaches the default branch and shows nothing.
     * m_kalender_info must be set.
     */
    private void OnTagesinhaltClicked(int wochentag, ContentArt art)
    {
        List<ZenlatroUID> uid_list = GetDtoList(wochentag, art);

        switch (art)
        {
            case Vorfrist1:
                PopHelper.PopupFrist(GetPopButton(wochentag, art), m_kalender_info.GetFristDtoList(uid_list), "1. Vorfrist",true);
                break;
            case Vorfrist2:
                PopHelper.PopupFrist(GetPopButton(wochentag, art), m_kalender_info.GetFristDtoList(uid_list), "2. Vorfrist",true);
                break;
            case Frist:
                PopHelper.PopupFrist(GetPopButton(wochentag, art), m_kalender_info.GetFristDtoList(uid_list), "Fristablauf",true);
                break;
            case WV:
                PopHelper.PopupWv(GetPopButton(wochentag, art), m_kalender_info.GetWvDtoList(uid_list), "Wiedervorlagen",true);
                break;
            case Aufgabe:
                PopHelper.PopupAufgabe(GetPopButton(wochentag, art), m_kalender_info.GetAufgabeDtoList(uid_list), "Aufgaben",true);
                break;
            case Geburtstag:
                PopHelper.PopupGeburstag(GetPopButton(wochentag, art), m_kalender_info.GetGebDtoList(uid_list), "Geburtstage",true);
                break;
            default:
                break;
        }
    }

    private List<ZenlatroUID> GetDtoList(int wochentag, ContentArt art)
    {
        return m_tag_inhalt_map.get(wochentag).GetList(art);
    }

    /**
     * Each of the six button factories creates a button, adds it to this panel so the layout
     * manager positions it, sets a hand cursor and loads three icon files. Only the icon files
     * differ between the factories.
     */
    private ZenlatroSVGButton GetVorfrist1Button()
    {
        ZenlatroSVGButton button = new ZenlatroSVGButton();
        add(button);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        SwingSvgHelper.InitSvgButton(button, "tool/FristHalbTrans.svg", "tool/FristHover.svg", "tool/FristPressed.svg", "", BUTTON_SIZE);

        return button;
    }

    private ZenlatroSVGButton GetVorfrist2Button()
    {
        ZenlatroSVGButton button = new ZenlatroSVGButton();
        add(button);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        SwingSvgHelper.InitSvgButton(button, "tool/FristOrangeHalbTrans.svg", "tool/FristOrange.svg", "tool/FristPressed.svg", "", BUTTON_SIZE);

        return button;
    }

    private ZenlatroSVGButton GetFristButton()
    {
        ZenlatroSVGButton button = new ZenlatroSVGButton();
        add(button);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        SwingSvgHelper.InitSvgButton(button, "tool/FristRotHalbTrans.svg", "tool/FristRot.svg", "tool/FristRotPressed.svg", "", BUTTON_SIZE);

        return button;
    }

    private ZenlatroSVGButton GetWvButton()
    {
        ZenlatroSVGButton button = new ZenlatroSVGButton();
        add(button);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        SwingSvgHelper.InitSvgButton(button, "tool/WvHalbTrans.svg", "tool/WvHover.svg", "tool/WvPressed.svg", "", BUTTON_SIZE);

        return button;
    }

    private ZenlatroSVGButton GetAufgabeButton()
    {
        ZenlatroSVGButton button = new ZenlatroSVGButton();
        add(button);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        SwingSvgHelper.InitSvgButton(button, "tool/AufgabeHalbTrans.svg", "tool/AufgabeHover.svg", "tool/AufgabePressed.svg", "", BUTTON_SIZE);

        return button;
    }

    private ZenlatroSVGButton GetGebButton()
    {
        ZenlatroSVGButton button = new ZenlatroSVGButton();
        add(button);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        SwingSvgHelper.InitSvgButton(button, "tool/GebHalbTrans.svg", "tool/GebHover.svg", "tool/GebPressed.svg", "", BUTTON_SIZE);

        return button;
    }

    private boolean CheckLastPopupMillis(int zeitspanne_msek)
    {
        return System.currentTimeMillis() - m_last_clicked_millis < zeitspanne_msek;
    }

    /**
     * Opens a TerminPopup for the box's DTO, with its arrow pointing left at the box. The x
     * position is the larger of two values: the pointer plus PF_18, or the content rectangle's x
     * plus the box width minus PF_36. The y position is the box's vertical centre moved down by
     * the content rectangle's top. PopHelper.SetPopup receives the shown popup, and closing it
     * calls PopHelper.OnPopupClosed.
     */
    private void ShowZeiteinheit(double mousepos_x, Zeiteinheit zeiteinheit)
    {
        if (zeiteinheit == null)
            return;

        Rectangle2D rect = zeiteinheit.GetTempRect();
        Rectangle zeit_content_rect = GetZeitContentRect();

        TerminPopup terminPopup = new TerminPopup(zeiteinheit.m_dto);
        double x_pos = Math.max(mousepos_x+SwingSizeHelper.PF_18, zeit_content_rect.getX()+rect.getWidth()-SwingSizeHelper.PF_36);

        PopHelper.SetPopup(new MessagePopup(this, terminPopup, MessagePopup.Modus.PfeilLinks)
                .SetLocation(x_pos, rect.getY() + zeit_content_rect.y + rect.getHeight() / 2.)
                .SetRound(11f, 11)
                .ConnectClose(()->PopHelper.OnPopupClosed())
                .Show());
    }

    /**
     * tag must be 0..6. InstallZeiteinheiten guarantees a list exists for each of those indices.
     */
    private void AddZeiteinheit(int tag, Zeiteinheit zeiteinheit)
    {
        m_tag_zeiteinheit_map.get(tag).add(zeiteinheit);
        m_uid_zeiteinheit_map.put(zeiteinheit.GetTerminUID(), zeiteinheit);
    }

    /**
     * Each Connect method registers a receiver slot on one signal. This one receives the date from
     * left presses and from right clicks on boxes.
     */
    public void ConnectSelectionChanged(Object receiver, String slot, Class<?> klasse)
    {
        m_signal_date_select.Connect(receiver, slot, klasse);
    }

    /**
     * Receives the UID of the pressed box, or ZenlatroUID.NullID() when a left press hits no box.
     */
    public void ConnectSelectionInfoChanged(Object receiver, String slot, Class<? extends ZenlatroUID> klasse)
    {
        m_signal_info_select.Connect(receiver, slot, klasse);
    }

    /**
     * Receives the selected date, which the preceding press has already set.
     */
    public void ConnectDoubleClicked(Object receiver, String slot, Class<? extends Date> klasse)
    {
        m_signal_date_double_clicked.Connect(receiver, slot, klasse);
    }

    /**
     * Receives the pointer's date when a right click lands on empty grid.
     */
    public void ConnectRightClicked(Object receiver, String slot, Class<? extends Date> klasse)
    {
        m_signal_date_right_clicked.Connect(receiver, slot, klasse);
    }

    /**
     * Receives the UID of a box that was right-clicked.
     */
    public void ConnectRightObjectClicked(Object receiver, String slot, Class<? extends ZenlatroUID> klasse)
    {
        m_signal_object_right_clicked.Connect(receiver, slot, klasse);
    }

    /**
     * Measures every font used by the paint routines and stores the results in m_metric. It runs
     * at the start of each paint, so size or font changes take effect on the next paint. It also
     * builds the weekday labels, which queries the model for holidays.
     */
    private void ComputePageMetric(Graphics g)
    {
        m_metric.Clear();
        Rectangle page_rect = GetKalenderBounds();

        // Bereichsüberschrift für Kalenderwoche

        g.setFont(GetTitelFont());
        // The title's width is used to centre it. paintComponent draws the title before calling
        // this method, so the title is centred with the width measured during the previous paint.
        FontMetrics fm = getFontMetrics(GetTitelFont());
        m_metric.m_kalenderwoche_width = fm.stringWidth(m_kalenderwoche_titel);
        m_metric.m_kalenderwoche_font_ascent = fm.getAscent();
        m_metric.m_kalenderwoche_font_height = fm.getHeight();
        m_metric.m_kalenderwoche_total_height = (int)Math.round(fm.getHeight() * 2.0);

        // Wochentage
        g.setFont(GetWochentagFont());
        fm = getFontMetrics(GetWochentagFont());

        m_metric.m_wochentag_font_height = fm.getHeight();
        m_metric.m_wochentag_font_ascent = fm.getAscent();
        // Twice the font height. PaintZeitangaben centres the day names in this row, leaving half
        // a line above and below.
        m_metric.m_wochentag_total_height = (int)Math.round(fm.getHeight() * 2.0);

        // Tagesinhalt

        g.setFont(GetTagesInhaltFont());
        fm = getFontMetrics(GetTagesInhaltFont());

        m_metric.m_tagesinhalt_font_height = fm.getHeight();
        m_metric.m_tagesinhalt_font_ascent = fm.getAscent();

        // GetWochenstartDate returns a copy, so advancing start_date does not move the displayed
        // week.
        MyCalendar start_date = GetWochenstartDate();
        for (int i = 0; i < 7; i++)
        {
            String text = GetWochentagText(start_date);
            m_metric.m_wochentag_text_array[i] = text;
            m_metric.m_wochentag_width_array[i] = getFontMetrics(GetWochentagFont()).stringWidth(text);
            start_date.AddDays(1);
        }

        // Uhrzeiten
        g.setFont(GetZeitFont());
        fm = getFontMetrics(GetZeitFont());

        // The time column is as wide as '12:00' plus PI_6 of left margin and PI_12 of gap. The
        // hour labels themselves are drawn as '12.00'.
        int ziff_width = fm.stringWidth("12:00");
        m_metric.m_zeit_total_width = ziff_width + SwingSizeHelper.PI_6 + SwingSizeHelper.PI_12;
        m_metric.m_zeit_ziffern_offset = SwingSizeHelper.PI_6;
        // Baseline shift that centres an hour label on its grid line and nudges it down by PI_2.
        // For a font 15 high with ascent 12 and a PI_2 of 2, it is -7 + 12 + 2 = 7.
        m_metric.m_zeit_y_offset = -(fm.getHeight() / 2) + fm.getAscent() + SwingSizeHelper.PI_2;

        // Zeiteinheiten
        g.setFont(GetContentFont());
        fm = getFontMetrics(GetContentFont());
        m_metric.m_content_font_height = fm.getHeight() + SwingSizeHelper.PI_2;
        m_metric.m_content_font_ascent = fm.getAscent();

        // Width of one day column, used only to centre the day names. The columns themselves are
        // placed with the truncating sevenths formula.
        m_metric.m_tag_breite = (page_rect.width - m_metric.m_zeit_total_width) / 7;
    }

    /**
     * Panel bounds with the height reduced by the title strip plus one pixel, so the bottom grid
     * line at y = height still lies inside the panel after the TRANSLATE_GRAPHICS shift. Callers
     * use only width and height.
     */
    Rectangle GetKalenderBounds()
    {
        Rectangle rect = getBounds();
        rect.height -= TRANSLATE_GRAPHICS+1;
        return rect;
    }

    /**
     * Takes a box from the shared ZeiteinheitPool and fills it with the DTO's start, its end and
     * the DTO itself. RemoveZeiteinheiten hands it back to the pool.
     */
    private Zeiteinheit CreateZeiteinheit(TerminDTO dto)
    {
        Zeiteinheit zeiteinheit = ZeiteinheitPool.Get().GetZeiteinheit();
        zeiteinheit.SetZeiteinheit(dto.m_datum, dto.m_ende, dto);
        return zeiteinheit;
    }

    /**
     * Fills one day column. With extra_line, the header cell gets the full colour, the body gets
     * ColorHelper.GetColor(color, 20), and the header cell gets separator lines. Without it, only
     * the body is filled. Column edges use the same formula as the grid.
     */
    private void FillSpalte(Graphics g, int spalte, Color background_color, boolean extra_line)
    {
        Rectangle bounds = GetKalenderBounds();

        int offset_links = m_metric.m_zeit_total_width;
        int offset_oben = m_metric.m_wochentag_total_height;
        int bottom = bounds.height;

        final int x1 = Math.round((bounds.width - offset_links) * spalte / 7) + offset_links;
        final int x2 = Math.round((bounds.width - offset_links) * (spalte + 1) / 7) + offset_links;

        if(extra_line)
        {
            g.setColor(background_color);
            g.fillRect(x1, 0, x2-x1, offset_oben);
            g.setColor(ColorHelper.GetColor(background_color, 20));
            g.fillRect(x1, offset_oben, x2-x1, bottom-offset_oben);

            final Color gitter_farbe = new Color(220,220,220);
            g.setColor(gitter_farbe);
            g.drawLine(x1, 0, x1, offset_oben);
            g.drawLine(x2, 0, x2, offset_oben);
        }
        else
        {
            g.setColor(background_color);
            g.fillRect(x1, offset_oben, x2-x1, bottom-offset_oben);
        }
    }

    /**
     * Builds a new Font on each call, sized by SwingSizeHelper.GetScaleInt(10).
     */
    private static Font GetContentFont()
    {
        return new Font("Nunito", Font.PLAIN, SwingSizeHelper.GetScaleInt(10));
    }

    private static Font GetContentFontBold()
    {
        return new Font("Nunito", Font.BOLD, SwingSizeHelper.GetScaleInt(10));
    }

    /**
     * Turns a point already shifted by TRANSLATE_GRAPHICS into a date and time in the displayed
     * week. The minutes come from the y position plus the first visible hour, rounded to the
     * nearest 5; for example, 483 minutes become round(96.6) * 5 = 485, which is 8:05. The day
     * comes from the column under x. Points in the header give times before the first visible
     * hour.
     */
    protected MyCalendar GetDatumFromPos(Point pos)
    {
        // Starts from Monday of the displayed week; the AddDays call at the end moves it to the
        // column's day.
        MyCalendar datum = new MyCalendar(m_wochenstart_date);

        int offset = pos.y;
        int minuten = GetMinutenFromOffset(offset) + (m_stunden_offset * 60);
        minuten = (int)Math.round(minuten / 5.) * 5;

        int stunden = minuten / 60;
        minuten = minuten - (stunden * 60);

        datum.SetHour(stunden);
        datum.SetMinute(minuten);
        datum.SetSecond(0);

        datum.AddDays(GetMontagOffsetFromPos(pos));

        return datum;
    }

    /**
     * Moves the passed calendar itself back to Monday, treating GetDayOfWeek as 1 for Monday, and
     * sets it to the start of that day. Callers pass fresh objects because the argument is
     * changed.
     */
    private MyCalendar GetMontag(MyCalendar date)
    {
        MyCalendar montag = date;
        int wochentag_offset = montag.GetDayOfWeek() - 1;
        montag.AddDays(-wochentag_offset);
        return montag.TagAnfang();
    }

    /**
     * Index 0..6 of the date's weekday, on the same scale as the column indices.
     */
    private int GetMontagOffset(MyCalendar date)
    {
        int wochentag_offset = date.GetDayOfWeek() - 1;
        return wochentag_offset;
    }

    /**
     * Returns the column index under x. Points left of the grid count as Monday. Otherwise, x
     * minus the time column is divided by a truncated seventh of the grid width. For a panel 800
     * wide with a time column 65 wide, each column is 105 pixels, and x = 400 gives (400 - 65) /
     * 105 = 3, Thursday. When the grid width is not a multiple of 7, the last few pixels give 7,
     * for which no box list exists.
     */
    private int GetMontagOffsetFromPos(Point pos)
    {
        int x_pos = pos.x - m_metric.m_zeit_total_width;

        if (x_pos < 0)
            return 0;

        int ref_breite = GetKalenderBounds().width - m_metric.m_zeit_total_width;
        int spalte_breite = ref_breite / 7;
        int spalte = x_pos / spalte_breite;

        return spalte;
    }

    /**
     * Maps a time to a y in translated grid coordinates, with the twelve visible hours sharing the
     * height below the header. With a grid 600 pixels tall under a 40-pixel header and a first
     * hour of 8, 10:30 lies 2.5 hours down, at 40 + 600 * 2.5 / 12 = 165. Times before the first
     * hour yield values above the header, and later ones yield values past the bottom; the
     * painters clip or test for that.
     */
    private int GetOffsetFromDate(MyCalendar zeit)
    {
        int height = GetKalenderBounds().height;
        int offset_oben = m_metric.m_wochentag_total_height;

        double jetzt = zeit.GetHour() - m_stunden_offset;
        jetzt += zeit.GetMinute() / 60.;

        int y = (int)Math.round((height - offset_oben) * (jetzt / 12.)) + offset_oben;
        return y;
    }

    /**
     * Whole-hour variant of GetOffsetFromDate. Hour 24 marks the end of a day, which falls exactly
     * on the bottom edge only when the first hour is 12.
     */
    private int GetOffsetFromStunde(int stunde)
    {
        int height = GetKalenderBounds().height;
        int offset_oben = m_metric.m_wochentag_total_height;

        double jetzt = stunde - m_stunden_offset;
        int y = (int)Math.round((height - offset_oben) * (jetzt / 12.)) + offset_oben;
        return y;
    }

    /**
     * Inverse of GetOffsetFromDate: gives the minutes after the first visible hour for a
     * translated y. Its height equals GetKalenderBounds().height minus the header. With the
     * 600-pixel grid and 40-pixel header above, y = 165 gives 720 / 600 * 125 = 150 minutes.
     */
    private int GetMinutenFromOffset(int offset)
    {
        offset -= m_metric.m_wochentag_total_height;
        int height = getBounds().height - m_metric.m_wochentag_total_height-TRANSLATE_GRAPHICS-1;
        int minuten = (int)Math.round((12 * 60) / (double)height * offset);
        return minuten;
    }

    public MyCalendar GetWochenstartDate()
    {
        return new MyCalendar(m_wochenstart_date);
    }

    /**
     * Returns the start of the following Monday, an exclusive end. This differs from
     * m_wochenend_date, which is Sunday's end.
     */
    public MyCalendar GetWochenendeDate()
    {
        return new MyCalendar(m_wochenstart_date).AddDays(7);
    }

    public MyCalendar GetSelectedDate()
    {
        return new MyCalendar(m_selected_date);
    }

    private Font GetWochentagFont()
    {
        return SwingFontHelper.GetLabelBoldFont(12);
    }

    private Font GetWochentagHeuteFont()
    {
        return SwingFontHelper.GetLabelBoldFont(14);
    }

    /**
     * Builds the header label from the first two letters of the weekday name, GetTagKurz, and the
     * first three letters of the month name. A displayed holiday replaces the label with its
     * reason text from FeiertagsHelperDE. Otherwise today gets a leading '#', which
     * PaintZeitangaben turns into a drawn 'Heute', so a holiday wins over the today marker. The
     * weekday and month names must have at least two and three characters.
     */
    private String GetWochentagText(MyCalendar date)
    {
        String text = String.format("%s. %s. %s.", date.GetWochentag().subSequence(0,2), date.GetTagKurz(), date.GetMonatLang().subSequence(0,3));

        if (IsFeiertagDisplay(date))
        {
            text = FeiertagsHelperDE.getInstance().FristVerschiebeGrund(date);
        }
        else if (date.IsHeute())
        {
            text = "#"+text;
        }
        return text;
    }

    private int GetWochentagTextOffset(int wochentag)
    {
        return m_metric.GetWochentagTextOffset(wochentag);
    }

    /**
     * Finds the box under a translated point, using the rectangles set during the last paint. No
     * hit gives null, and one hit gives that box. With several hits, a selection outside them
     * yields the first hit in list order. Otherwise, shift steps backwards through the hits,
     * wrapping from first to last, and without shift the current selection is kept. For hits A, B,
     * C with B selected, shift gives A; with A selected, it gives C.
     */
    protected Zeiteinheit GetZeiteiheitFromPos(Point pos, boolean alt_shift)
    {
        int wochentag = GetMontagOffsetFromPos(pos);
        LinkedList<Zeiteinheit> zeiteinheiten_list = m_tag_zeiteinheit_map.get(wochentag);

        if (zeiteinheiten_list == null)
            return null;

        LinkedList<Zeiteinheit> zeiteinheiten_unter_mousepos_list = new LinkedList<>();
        Iterator<Zeiteinheit> zeitenheit_it = zeiteinheiten_list.iterator();
        while (zeitenheit_it.hasNext())
        {
            Zeiteinheit zeiteinheit = zeitenheit_it.next();
            boolean selected = m_selected_zeiteinheit == zeiteinheit;
            // The selected box is tested with its selected rectangle, the same one
            // PaintZeiteinheit draws it with.
            if (zeiteinheit.GetTempRect(selected).contains(pos))
                zeiteinheiten_unter_mousepos_list.add(zeiteinheit);
        }

        if (zeiteinheiten_unter_mousepos_list.isEmpty())
            return null;

        if (zeiteinheiten_unter_mousepos_list.size() == 1)
        {
            return ListHelper.GetLastElement(zeiteinheiten_unter_mousepos_list);
        }
        else
        {
            if (zeiteinheiten_unter_mousepos_list.contains(m_selected_zeiteinheit) == false)
                return ListHelper.GetFirstElement(zeiteinheiten_unter_mousepos_list);

            if (alt_shift)
            {
                if (m_selected_zeiteinheit == zeiteinheiten_unter_mousepos_list.getFirst())
                {
                    return zeiteinheiten_unter_mousepos_list.getLast();
                }
                else
                {
                    int current_index = zeiteinheiten_unter_mousepos_list.indexOf(m_selected_zeiteinheit);
                    return zeiteinheiten_unter_mousepos_list.get(current_index - 1);
                }
            }
            else
            {
                return m_selected_zeiteinheit;
            }
        }
    }

    /**
     * Returns null for an index outside 0..6.
     */
    private LinkedList<Zeiteinheit> GetZeiteinheiten(int wochentag)
    {
        if (wochentag >= 0 && wochentag < 7)
            return m_tag_zeiteinheit_map.get(wochentag);
        else
            return null;
    }

    /**
     * Union of all seven day lists. It is a HashSet, so its iteration order is not defined.
     */
    private HashSet<Zeiteinheit> GetAlleZeiteinheiten()
    {
        HashSet<Zeiteinheit> alle_zeiteinheiten = new HashSet<>();
        for (int wochentag = 0; wochentag < 7; wochentag++)
        {
            alle_zeiteinheiten.addAll(GetZeiteinheiten(wochentag));
        }
        return alle_zeiteinheiten;
    }

    private Font GetZeitFont()
    {
        return new Font("Nunito", Font.PLAIN, SwingSizeHelper.GetScaleInt(11));
    }

    private void InstallZeiteinheiten()
    {
        for (int i = 0; i < 7; i++)
            m_tag_zeiteinheit_map.put(i, new LinkedList<Zeiteinheit>());
    }

    /**
     * Adds the notch count to the first visible hour and clamps the result to 0..12; for 11 and
     * three notches, the sum 14 becomes 12. SetStundenOffset runs only when the clamped value
     * differs.
     */
    protected void OnMouseWheel(int notches)
    {
        int neue_stunde = m_stunden_offset+notches;
        neue_stunde = Math.min(Math.max(0, neue_stunde), 12);

        if (neue_stunde != m_stunden_offset)
        {
            SetStundenOffset(neue_stunde);
        }
    }

    /**
     * The scroll bar's value is the source of the first visible hour. The wheel and
     * SetStundenOffset both set that value and arrive here.
     */
    protected void OnValueChanged()
    {
        m_stunden_offset = m_scroll_bar.getValue();
        repaint();
    }

    private Color GetLineColor()
    {
        return new Color(200,200,200);
    }

    private Color GetTitelColor()
    {
        return new Color(70,70,80);
    }

    private Color GetWochentagColor()
    {
        return new Color(130,130,140);
    }

    private Font GetTitelFont()
    {
        return new Font("Nunito", Font.BOLD, SwingSizeHelper.GetScaleInt(18));
    }

    /**
     * Paints in layers. First a white background and the week title in the untranslated context.
     * Then, in a copy shifted down by TRANSLATE_GRAPHICS, the metrics, the selected-day highlight,
     * the grid, the labels and the boxes. Later layers cover earlier ones, so the highlight lies
     * under the grid lines and the boxes sit on top. ComputePageMetric must come before every grid
     * painter, since they all read m_metric.
     */
    @Override
    protected void paintComponent(Graphics g_origin)
    {
        super.paintComponent(g_origin);

        // The clip is saved so it can be put back on g_origin after drawing.
        Shape shape = g_origin.getClip();
        Rectangle this_rect = getBounds();

        // Komplett mit Weiß übermalen
        g_origin.setColor(Color.white);
        g_origin.fillRect(this_rect.x, this_rect.y, this_rect.width, this_rect.height+SwingSizeHelper.PI_1);

        // Überschrift zeichnen (Kalenderwoche)
        g_origin.setColor(GetTitelColor());
        g_origin.setFont(GetTitelFont());

        int xoffset = (this_rect.width - m_metric.m_kalenderwoche_width) / 2;
        int yoffset = -SwingSizeHelper.PI_6 -  m_metric.m_kalenderwoche_font_ascent + m_metric.m_kalenderwoche_total_height;
        g_origin.drawString(m_kalenderwoche_titel, this_rect.x+xoffset, this_rect.y + yoffset);

        // Verschobenen Graphics-Kontext für den Kalenderbereich unter der Überschrift erzeugen
        Graphics2D g_trans = (Graphics2D) g_origin.create();
        // The translation and antialiasing apply only to this separate context, so g_origin stays
        // unchanged for Swing's further painting.
        g_trans.translate(0, TRANSLATE_GRAPHICS);
        ZenlatroPaintHelper.SetAntialiasing(g_trans);

        // Zuerst Metriken berechnen
        ComputePageMetric(g_trans);

        // Vorhandene Hervorhebungen
        PaintHervorhebungen(g_trans);

        // + Raster der Woche
        PaintWocheGitter(g_trans);

        // + Tagesnamen und Uhrzeiten
        PaintZeitangaben(g_trans);

        // + Zeiteinheiten
        PaintZeiteinheiten(g_trans);

        // The translated copy is released here; it must not be used after this line.
        g_trans.dispose();
        g_origin.setClip(shape);
    }

    /**
     * Tints the selected day's column, header cell included, only when the selected date lies in
     * the displayed week.
     */
    private void PaintHervorhebungen(Graphics g)
    {
        int select_offset = GetMontagOffset(m_selected_date);
        final boolean is_select_diese_woche = IsSelectDieseWoche(m_selected_date);
        if (is_select_diese_woche && (select_offset>=0 && select_offset<7))
        {
            Color select_back_color = ColorHelper.GetColor(SwingColorHelper.ADV_FOCUS_COLOR, 80);
            FillSpalte(g, select_offset, select_back_color, true);
        }
    }

    private boolean IsSelectDieseWoche(MyCalendar selected_date)
    {
        // Inclusive range from Monday's start to Sunday's end.
        return m_wochenstart_date.EqualOrBefore(selected_date) &&  m_wochenend_date.EuqalOrAfter(selected_date);
    }

    /**
     * Draws eight vertical lines (the outer edges and the six separators of seven columns) and
     * thirteen hour lines from the header to the bottom. It also draws a lighter line halfway
     * through each of the twelve hours. With a 600-pixel grid, hour lines fall every 50 pixels and
     * half-hour lines at 25, 75 and so on.
     */
    private void PaintWocheGitter(Graphics g)
    {
        Rectangle bounds = GetKalenderBounds();

        int offset_links = m_metric.m_zeit_total_width;
        int offset_oben = m_metric.m_wochentag_total_height;
        int bottom = bounds.height;
        int right = bounds.width;

        final Color gitter_farbe = new Color(220,220,220);
        g.setColor(gitter_farbe);

        for (int i = 0; i < 8; i++)
        {
            int x = Math.round((bounds.width - offset_links) * i / 7) + offset_links;
            g.drawLine(x, offset_oben, x, bottom);
        }

        int y = 0;
        int y_plus = 0;
        for (int i = 0; i < 13; i++)
        {
            y = Math.round((bounds.height - offset_oben) * i / 12) + offset_oben;
            g.setColor(new Color(200, 200, 200));
            g.drawLine(offset_links, y, right, y);

            if (i < 12)
            {
                // Odd twenty-fourths of the height are the half-hour positions.
                y_plus = Math.round((bounds.height - offset_oben) * (2 * i + 1) / 24) + offset_oben;
                g.setColor(new Color(230, 230, 230));
                g.drawLine(offset_links, y_plus, right, y_plus);
            }
        }
    }

    private Font GetTagesInhaltFont()
    {
        if (m_tagesinhalt_font == null)
        {
            m_tagesinhalt_font = new Font("Nunito",Font.BOLD , SwingSizeHelper.GetScaleInt(11));
        }
        return m_tagesinhalt_font;
    }

    /**
     * Panel bounds starting PI_1 below the header row. PaintZeiteinheit clips boxes to it so they
     * never paint over the day names, and ShowZeiteinheit uses it to place the popup.
     */
    public Rectangle GetZeitContentRect()
    {
        Rectangle zeit_hintergrund_rect = getBounds();
        int offset_oben = m_metric.m_wochentag_total_height+ SwingSizeHelper.PI_1;

        zeit_hintergrund_rect.y += offset_oben;
        zeit_hintergrund_rect.height -= offset_oben;
        return zeit_hintergrund_rect;
    }

    public boolean IsTagesinhalt()
    {
        return m_show_tagesinhalt;
    }

    /**
     * Hides all day buttons and empties their lists, then refills them from the model when showing
     * is switched on. Turning it on therefore needs m_kalender_info to be set.
     */
    public void SetShowTagesinhalt(boolean inhalt)
    {
        m_show_tagesinhalt = inhalt;

        ResetTagesinhaltButtons();

        if (IsTagesinhalt())
        {
            TagesinhaltVerteilen();
        }
    }

    /**
     * Draws the day names in the header, the twelve hour labels in the time column, the
     * current-time line, and the shading outside 8:00 to 20:00.
     */
    private void PaintZeitangaben(Graphics g)
    {
        Rectangle bounds = GetKalenderBounds();

        int offset_links = m_metric.m_zeit_total_width;
        int offset_oben = m_metric.m_wochentag_total_height;
        int right = bounds.width;

        final Color zeit_font_color = new Color(100, 100, 100);
        Font zeit_font = GetZeitFont();

        final Color wochentag_heute_font_color = new Color(150, 155, 160);
        final Color wochentag_font_color = new Color(30, 30, 30);
        Font wochentag_font = GetWochentagFont();
        Font wochentag_heute_font = GetWochentagHeuteFont();

        g.setColor(wochentag_font_color);
        g.setFont(wochentag_font);

        // Baseline that centres the day-name font vertically in the header row.
        int wochentag_oben = (offset_oben - m_metric.m_wochentag_font_height) / 2 + m_metric.m_wochentag_font_ascent;
        for (int i = 0; i < 7; i++)
        {
            int x = Math.round((bounds.width - offset_links) * i / 7) + offset_links;
            x += GetWochentagTextOffset(i);

            String wochen_text = m_metric.GetWochentagText(i);
            // A '#' prefix marks today. The text 'Heute' is drawn instead, in blue, at the offset
            // measured for the full label.
            if (wochen_text.startsWith("#"))
            {
                g.setColor(SwingColorHelper.BLAU_ZENLATRO);
                g.drawString("  Heute", x, wochentag_oben);

                g.setColor(wochentag_font_color);
            }
            else
            {
                g.drawString(wochen_text, x, wochentag_oben);
            }
        }

        g.setColor(zeit_font_color);
        g.setFont(zeit_font);
        int ziffer_offset = m_metric.m_zeit_ziffern_offset;
        int y_offset = m_metric.m_zeit_y_offset;

        for (int i = 0; i < 12; i++)
        {
            int y = Math.round((bounds.height - offset_oben) * i / 12) + offset_oben;
            int stunde = m_stunden_offset + i;

            // Hours below 10 get a leading zero, so 8 reads '08.00'.
            if (stunde < 10)
                g.drawString(String.format("0%s.00", stunde), ziffer_offset, y + y_offset);
            else
                g.drawString(String.format("%s.00", stunde), ziffer_offset, y + y_offset);
        }

        // The current-time line is drawn only while now falls inside the visible twelve hours.
        int y = GetOffsetFromDate(MyCalendar.currentDateTime());
        if (y >= offset_oben && y < bounds.height)
        {
            g.setColor(SwingColorHelper.BLAU_HOVER);
            g.drawLine(offset_links, y, right, y);
            g.drawImage(m_jetzt_img, offset_links+m_heute_xoff, y+m_heute_yoff, null);
        }

        // Shades the hours before 8:00 when they are visible. With a first hour of 6, 8:00 lies
        // two hours down and those two rows are tinted; with a first hour of 8 or later, nothing
        // is. The colour's alpha of 20 lets the grid show through.
        int dark_8_y = GetOffsetFromStunde(8);
        if (dark_8_y > offset_oben)
        {
            g.setColor(new Color(80,100,120,20));
            g.fillRect(offset_links, offset_oben, right-offset_links, dark_8_y-offset_oben);
        }

        // Shades from 20:00 to the bottom in the same way, which happens once the first hour is 9
        // or later.
        int dark_20_y = GetOffsetFromStunde(20);
        if (dark_20_y < bounds.height)
        {
            g.setColor(new Color(80,100,120,20));
            g.fillRect(offset_links, dark_20_y, right-offset_links, bounds.height-dark_20_y);
        }
    }

    /**
     * Draws a sample box titled 'Termin' in the given colour.
     */
    public static void PaintTestZeiteinheit(Graphics2D g2, JComponent comp, Rectangle bounds, Color farbe)
    {
        PaintTestZeiteinheit(g2, comp, bounds, "Termin", farbe);
    }

    /**
     * Draws a sample box into bounds, inset by 5 pixels on each side, using no panel state. The
     * layers are two offset shadows, a white base, a horizontal gradient between two variants of
     * the colour, a title band in a border colour derived from farbe.darker(), the title, and the
     * outline. A fixed sample body text follows when the box is at least two title heights tall.
     * On return, the clip of g2 is set to bounds.
     */
    public static void PaintTestZeiteinheit(Graphics2D g2, JComponent comp, Rectangle bounds, String titel, Color farbe)
    {
        JLabel ref_label = new JLabel();
        boolean selected = false;

        Rectangle temp_rect = new Rectangle(bounds);
        temp_rect.x += 5;
        temp_rect.y += 5;
        temp_rect.width -= 10;
        temp_rect.height -= 10;

        final Color randfarbe = ColorHelper.GetColor(farbe.darker(), 200);
        final Color contentfarbe_1 = ColorHelper.GetColor(farbe, 90);
        final Color contentfarbe_2 = ColorHelper.GetColor(farbe, 30);
        LinearGradientPaint gradientPaint = new LinearGradientPaint(temp_rect.x, 0, temp_rect.x + temp_rect.width, 0, new float[]
        {
                0, 1
        }, new Color[]
        {
                contentfarbe_1, contentfarbe_2
        });

        g2.setFont(GetContentFont());
        FontMetrics fm = g2.getFontMetrics(GetContentFont());
        int font_height = fm.getHeight() + SwingSizeHelper.PI_2;
        int font_ascent = fm.getAscent();
        int titel_height = font_height + SwingSizeHelper.PI_2;
        int round = SwingSizeHelper.PI_6;

        g2.setColor(new Color(50, 50, 50, 30));
        g2.fillRoundRect(temp_rect.x + 3, temp_rect.y + SwingSizeHelper.PI_3, temp_rect.width, temp_rect.height, round, round);

        g2.setColor(new Color(50, 50, 50, 50));
        g2.fillRoundRect(temp_rect.x + 2, temp_rect.y + SwingSizeHelper.PI_2, temp_rect.width, temp_rect.height, round, round);

        g2.setColor(Color.white);
        g2.fillRoundRect(temp_rect.x, temp_rect.y, temp_rect.width, temp_rect.height, round, round);

        // Gesamten Bereich setzen
        g2.setPaint(gradientPaint);
        g2.fillRoundRect(temp_rect.x, temp_rect.y, temp_rect.width, temp_rect.height, round, round);

        // Für Titelbereich
        g2.clipRect(temp_rect.x, temp_rect.y, temp_rect.width+SwingSizeHelper.PI_1, titel_height);
        // The preceding clipRect intersects with the current clip. This fill therefore keeps the
        // rounded top corners but stops at the title height.
        g2.setColor(randfarbe);
        g2.fillRoundRect(temp_rect.x, temp_rect.y, temp_rect.width, temp_rect.height, round, round);

        // Schrift für Titelbereich
        Color content_font_color = new Color(245, 245, 245);

        // A second, narrower intersection keeps the title text PI_2 short of the right edge.
        g2.clipRect(temp_rect.x, temp_rect.y, temp_rect.width-SwingSizeHelper.PI_2, titel_height);
        g2.setFont(GetContentFontBold());
        g2.setColor(content_font_color);
        g2.drawString(titel, temp_rect.x + SwingSizeHelper.PI_5, temp_rect.y + SwingSizeHelper.PI_2 + font_ascent);

        g2.setClip(bounds.x, bounds.y, bounds.width, bounds.height);
        g2.setColor(selected? Color.black : randfarbe);
        g2.drawRoundRect(temp_rect.x, temp_rect.y, temp_rect.width, temp_rect.height, round, round);

        // Inhaltsbereich
        if (temp_rect.height >= titel_height * 2)
        {
            Graphics2D g3 = (Graphics2D) g2.create(temp_rect.x + SwingSizeHelper.PI_5, temp_rect.y + titel_height + SwingSizeHelper.PI_2,
                    temp_rect.width - SwingSizeHelper.PI_7, temp_rect.height - titel_height - SwingSizeHelper.PI_3);

            ref_label.setBounds(0, 0, temp_rect.width - SwingSizeHelper.PI_7, temp_rect.height - titel_height - SwingSizeHelper.PI_4);
            ref_label.setVerticalAlignment(SwingConstants.TOP);
            ref_label.setText(String.format("<html>%s h - %s</html>", "10:00", String.format("Das ist ein %s", titel)));
            ref_label.setForeground(selected ? Color.black : randfarbe.darker().darker());
            ref_label.setFont(GetContentFont());
            ref_label.paint(g3);
            g3.dispose();
        }
    }

    /**
     * Paints one box at the rectangle computed in PaintZeiteinheiten, clipped to the grid area
     * below the header. A selected box is drawn enlarged by PF_2 on each side, with a shadow, a
     * solid frame in the full colour and a white-backed tinted body. An unselected box is a tinted
     * rectangle with a narrow full-colour stripe at its left edge. The title band shows the start
     * time and title, and the two remarks appear only when the box is at least two title heights
     * tall.
     */
    private void PaintZeiteinheit(Graphics2D g2, Zeiteinheit zeiteinheit, boolean selected)
    {
        if (zeiteinheit == null)
            return;

        float titel_height = (m_metric.m_content_font_height+SwingSizeHelper.PF_2);
        final float zeit_title_delta = SwingSizeHelper.GetScaleFloat(1.5f);
        final float min_inhalt = SwingSizeHelper.GetScaleFloat(1f);

        Rectangle2D graphic_clip = g2.getClipBounds();
        Rectangle2D zeit_content_rect = GetZeitContentRect();
        // Intersecting with the incoming clip keeps painting inside both the grid area and the
        // area Swing asked to repaint.
        Rectangle2D clipshape = zeit_content_rect.createIntersection(graphic_clip);
        Rectangle2D frame_rect = zeiteinheit.GetTempRect(selected);
        Rectangle2D content_rect = ZenlatroPaintHelper.CopyRect(frame_rect, SwingSizeHelper.PF_2, SwingSizeHelper.PF_2+titel_height, -SwingSizeHelper.PI_4, -titel_height - SwingSizeHelper.PF_4);
        Rectangle2D frame_rect_selected = ZenlatroPaintHelper.CopyRect(frame_rect, -SwingSizeHelper.PF_2, -SwingSizeHelper.PF_2, SwingSizeHelper.PF_4, SwingSizeHelper.PF_4);
        Rectangle2D temp_rect_shadow = ZenlatroPaintHelper.CopyRectPos(frame_rect_selected, SwingSizeHelper.PF_1, SwingSizeHelper.PF_1);

        final Color contentfarbe = ColorHelper.GetColor(zeiteinheit.GetFarbe(), 90);
        final Color contentfarbe_selected = zeiteinheit.GetFarbe();

        final Color titel_schriftfarbe = selected ? Color.white : ColorHelper.GetColor(zeiteinheit.GetFarbe().darker(), 255);
        final Color schriftfarbe = selected ? Color.black : ColorHelper.GetColor(zeiteinheit.GetFarbe().darker(), 255);

        // Grundrahmen

        float round = SwingSizeHelper.PF_6;

        g2.setClip(clipshape);
        if (selected)
        {
            Color shadow_color = ColorHelper.GetColor(zeiteinheit.GetFarbe().darker(), 50);
            g2.setColor(shadow_color);
            ZenlatroPaintHelper.PaintRoundRect(g2, temp_rect_shadow, round);
        }

        g2.setColor(selected ? contentfarbe_selected : contentfarbe);

        ZenlatroPaintHelper.PaintRoundRect(g2, selected ? frame_rect_selected : frame_rect, round);

        // Farbabschnitt zur Signalisierung
        if (selected)
        {
            g2.setColor(Color.white);
            ZenlatroPaintHelper.PaintRoundRect(g2, content_rect, round - SwingSizeHelper.PF_2);
            g2.setColor(contentfarbe);
            ZenlatroPaintHelper.PaintRoundRect(g2, content_rect, round - SwingSizeHelper.PF_2);
        }
        else
        {
            g2.setColor(contentfarbe_selected);
            content_rect.setRect(frame_rect.getX()-SwingSizeHelper.PI_2, frame_rect.getY(), SwingSizeHelper.PI_5, frame_rect.getHeight());
            ZenlatroPaintHelper.PaintRoundRect(g2, content_rect, round - SwingSizeHelper.PF_2);
        }

        // Titel zeichnen
        g2.clipRect((int)frame_rect.getX(), (int)frame_rect.getY(), (int)frame_rect.getWidth()-SwingSizeHelper.PI_2, Math.round(titel_height));
        // The clip was just narrowed to the title band, so a long title is cut at the band's
        // height and PI_2 before the right edge.
        g2.setFont(GetContentFontBold());
        g2.setColor(titel_schriftfarbe);
        g2.drawString(zeiteinheit.GetStartDatum().GetZeit() + " " + zeiteinheit.GetTitel(), (int)frame_rect.getX() + SwingSizeHelper.PI_5, (int)frame_rect.getY() + SwingSizeHelper.PI_2 + m_metric.m_content_font_ascent);
        if (frame_rect.getHeight() >= titel_height * 2)
        {
            // The title clip is replaced by the grid clip again, so the body can use the box's
            // full height.
            g2.setClip(clipshape);
            Graphics2D g3 = (Graphics2D) g2.create((int)frame_rect.getX() + SwingSizeHelper.PI_6, (int)frame_rect.getY() + (int)titel_height + SwingSizeHelper.PI_4, (int)frame_rect.getWidth() - SwingSizeHelper.PI_8, (int)frame_rect.getHeight() - (int)titel_height - SwingSizeHelper.PI_4);
            ZenlatroPaintHelper.SetAntialiasing(g3);

            // The reused label wraps the HTML text to the body width. paint draws it straight into
            // g3 without adding it to any container.
            m_ref_label.setBounds(0, 0, (int)frame_rect.getWidth() - SwingSizeHelper.PI_7, (int)frame_rect.getHeight() - (int)titel_height - SwingSizeHelper.PI_4);
            m_ref_label.setText(String.format("<html>%s %s</html>", zeiteinheit.GetBemerkungEins(), zeiteinheit.GetBemerkungZwei()));
            m_ref_label.setForeground(schriftfarbe);
            m_ref_label.paint(g3);
            g3.dispose();
        }

        int teilnehmer_off = 0;
        if (zeiteinheit.IsMehrereTeilnehmer())
        {
            g2.drawImage(m_teilnehmer_img, (int)frame_rect.getX() + (int)frame_rect.getWidth() - SwingSizeHelper.PI_20 - teilnehmer_off, (int)frame_rect.getY() + (int)frame_rect.getHeight() - SwingSizeHelper.PI_20, null);
        }

        // Restores the clip that came in, so the next box starts from the same clip.
        g2.setClip(graphic_clip);
    }

    /**
     * Paints each day's unselected boxes, then the selected one last so it lies on top of its
     * neighbours.
     */
    private void PaintZeiteinheiten(Graphics2D g)
    {
        for (int wochentag = 0; wochentag < 7; wochentag++)
        {
            LinkedList<Zeiteinheit> zeiteinheiten_set = GetZeiteinheiten(wochentag);
            PaintZeiteinheiten(g, wochentag, zeiteinheiten_set);
        }

        PaintZeiteinheit(g, m_selected_zeiteinheit, true);
    }

    /**
     * Recomputes every box rectangle of one day from its times, links overlapping neighbours, lets
     * each overlap group rearrange, then paints. Because this runs during paint, the hit tests in
     * the mouse handlers see the rectangles of the most recent paint.
     */
    private void PaintZeiteinheiten(Graphics2D g, int wochentag, LinkedList<Zeiteinheit> zeiteinheiten_set)
    {
        if (zeiteinheiten_set.isEmpty())
            return;

        if (wochentag < 0 || wochentag >= 7)
            return;

        Rectangle bounds = GetKalenderBounds();

        int offset_links = m_metric.m_zeit_total_width;

        final int frame_off = SwingSizeHelper.PI_3;
        // Column edges come from the grid formula, inset by PI_3 so boxes keep a gap to the column
        // lines.
        int x1 = Math.round((bounds.width - offset_links) * wochentag / 7) + offset_links + frame_off;
        int x2 = Math.round((bounds.width - offset_links) * (wochentag + 1) / 7) + offset_links - frame_off;

        ListIterator<Zeiteinheit> zeiteinheit_it = zeiteinheiten_set.listIterator();
        while (zeiteinheit_it.hasNext())
        {
            Zeiteinheit zeiteinheit = zeiteinheit_it.next();

            // A box that ends on a later day is drawn down to 24:00, which lies at or past the
            // bottom of the grid.
            if (zeiteinheit.EndsToday())
            {
                float y1 = GetOffsetFromDate(zeiteinheit.GetStartDatum());
                float y2 = GetOffsetFromDate(zeiteinheit.GetEndDatum());
                zeiteinheit.SetTempRect(x1, y1, x2 - x1, y2 - y1, m_metric.m_content_font_height + SwingSizeHelper.PI_2);
            }
            else
            {
                float y1 = GetOffsetFromDate(zeiteinheit.GetStartDatum());
                float y2 = GetOffsetFromStunde(24);
                zeiteinheit.SetTempRect(x1, y1, x2 - x1, y2 - y1, m_metric.m_content_font_height + SwingSizeHelper.PI_2);
            }
        }

        // Vorwärts: Überlappungen verknüfen
        zeiteinheit_it = zeiteinheiten_set.listIterator();
        // Each box is compared only with its direct predecessor in list order, so the model's
        // ordering decides which overlaps become links.
        Zeiteinheit last_zeiteinheit = null;
        while (zeiteinheit_it.hasNext())
        {
            Zeiteinheit zeiteinheit = zeiteinheit_it.next();
            if (last_zeiteinheit != null && last_zeiteinheit.GetTempRect().intersects(zeiteinheit.GetTempRect()))
            {
                zeiteinheit.AddPrevIntersect(last_zeiteinheit);
            }
            last_zeiteinheit = zeiteinheit;
        }

        // Rückwärts: Kollisionen berechnen
        zeiteinheit_it = zeiteinheiten_set.listIterator(zeiteinheiten_set.size());
        // Walking backwards reaches a group's last member before the others.
        // RearangeWeekIntersectGroup and CheckKollision run on each box that reports itself as
        // last of its group, before any painting.
        while (zeiteinheit_it.hasPrevious())
        {
            Zeiteinheit zeiteinheit = zeiteinheit_it.previous();
            if (zeiteinheit.IsLastElementFromIntersectGroup())
            {
                zeiteinheit.RearangeWeekIntersectGroup();
                zeiteinheit.CheckKollision();
            }
        }

        Graphics2D g2 = g;
        zeiteinheit_it = zeiteinheiten_set.listIterator();
        while (zeiteinheit_it.hasNext())
        {
            Zeiteinheit zeiteinheit = zeiteinheit_it.next();

            // The selected box is skipped here; the caller paints it last.
            if (m_selected_zeiteinheit != zeiteinheit)
                PaintZeiteinheit(g2, zeiteinheit, false);
        }
    }

    /**
     * Hands every day's boxes back to ZeiteinheitPool before clearing the lists. The selection is
     * cleared too, because the selected box has just gone back to the pool.
     */
    private void RemoveZeiteinheiten()
    {
        for (int tag = 0; tag < 7; tag++)
        {
            LinkedList<Zeiteinheit> zeiteinheiten_set = GetZeiteinheiten(tag);
            ZeiteinheitPool.Get().Return(zeiteinheiten_set);
            zeiteinheiten_set.clear();
        }
        m_selected_zeiteinheit = null;
    }

    /**
     * Repaints only when the selection actually changes; null deselects.
     */
    protected void SelectZeiteinheit(Zeiteinheit zeiteinheit)
    {
        if (m_selected_zeiteinheit != zeiteinheit)
        {
            m_selected_zeiteinheit = zeiteinheit;
            repaint();
        }
    }

    /**
     * Only stores the model; nothing is loaded until OnZeiteinheitenChanged runs.
     */
    public void SetKalenderInfo(IKalenderModel kalenderinfo)
    {
        m_kalender_info = kalenderinfo;
    }

    public void SetSelectedDate(MyCalendar select_date)
    {
        SetSelectedDate(select_date.GetDate());
    }

    /**
     * Sets the selected date and shows its week.
     */
    public void SetSelectedDate(Date select_date)
    {
        m_selected_date.SetTime(select_date.getTime());
        SetShowDate(select_date);
    }

    public void SetShowDate(MyCalendar show_date)
    {
        SetShowDate(show_date.GetDate());
    }

    /**
     * Moves the displayed week to the one containing show_date. Appointments and day contents
     * reload only when the week start changes, so showing the current week right after
     * construction loads nothing; OnZeiteinheitenChanged performs the first fill. The title with
     * the calendar week number is updated in every case.
     */
    public void SetShowDate(Date show_date)
    {
        long old_time = m_wochenstart_date.GetTime();

        MyCalendar my_show_date = new MyCalendar(show_date);
        m_wochenstart_date.SetTime(GetMontag(my_show_date).TagAnfang().GetTime());
        m_wochenend_date.SetTime(m_wochenstart_date.Copy().AddDays(6).TagEnde().GetTime());

        if (old_time != m_wochenstart_date.GetTime())
        {
            OnZeiteinheitenChanged();
            repaint();
        }

        m_kalenderwoche_titel = new MyCalendar(show_date).GetKalenderWocheText() + ". Kalenderwoche";
    }

    /**
     * Rebuilds the week's content in order. It returns old boxes to the pool, creates boxes for
     * the model's appointments, hides and clears the day buttons, and refills them when shown. It
     * then runs the layout so visible buttons take their slots, which relies on header metrics
     * from the last paint.
     */
    public void OnZeiteinheitenChanged()
    {
        RemoveZeiteinheiten();
        TermineVerteilen();
        ResetTagesinhaltButtons();

        if (IsTagesinhalt())
        {
            TagesinhaltVerteilen();
        }

        doLayout();
        repaint();
    }

    /**
     * For each of the seven days, asks the model for one-day lists of each kind and stores their
     * UIDs in that day's TagesInhalt. A button is shown only for a non-empty list.
     */
    private void TagesinhaltVerteilen()
    {
        // A copy of the week start, advanced by one day on each pass of the loop.
        MyCalendar tag_date = GetWochenstartDate();
        for (int wochentag = 0; wochentag < 7; wochentag++)
        {
            TagesInhalt tagesinhalt = m_tag_inhalt_map.get(wochentag);
            HashMap<ContentArt, ZenlatroSVGButton> button_map = m_tag_poplist_map.get(wochentag);

            List<WvDTO> wv_set = m_kalender_info.GetWiedervorlagen(tag_date, tag_date);
            List<ZenlatroUID> wv_uid_list = ObjectInfoHelper.GetUIDList(wv_set);
            tagesinhalt.SetList(ContentArt.WV, wv_uid_list);
            button_map.get(ContentArt.WV).setVisible(wv_uid_list.isEmpty()==false);

            List<FristDTO> vorfrist_eins_set = m_kalender_info.GetVorFristenEins(tag_date, tag_date);
            List<ZenlatroUID> vorfrist1_uid_list = ObjectInfoHelper.GetUIDList(vorfrist_eins_set);
            tagesinhalt.SetList(ContentArt.Vorfrist1, vorfrist1_uid_list);
            button_map.get(ContentArt.Vorfrist1).setVisible(vorfrist1_uid_list.isEmpty()==false);

            List<FristDTO> vorfrist_zwei_set = m_kalender_info.GetVorFristenZwei(tag_date, tag_date);
            List<ZenlatroUID> vorfrist2_uid_list = ObjectInfoHelper.GetUIDList(vorfrist_zwei_set);
            tagesinhalt.SetList(ContentArt.Vorfrist2, vorfrist2_uid_list);
            button_map.get(ContentArt.Vorfrist2).setVisible(vorfrist2_uid_list.isEmpty()==false);

            List<FristDTO> frist_set = m_kalender_info.GetFristenAblauf(tag_date, tag_date);
            List<ZenlatroUID> frist_uid_set = ObjectInfoHelper.GetUIDList(frist_set);
            tagesinhalt.SetList(ContentArt.Frist, frist_uid_set);
            button_map.get(ContentArt.Frist).setVisible(frist_uid_set.isEmpty()==false);

            List<AufgabeDTO> aufgaben_set = m_kalender_info.GetAufgaben(tag_date, tag_date);
            List<ZenlatroUID> aufgabe_uid_set = ObjectInfoHelper.GetUIDList(aufgaben_set);
            tagesinhalt.SetList(ContentArt.Aufgabe, aufgabe_uid_set);
            button_map.get(ContentArt.Aufgabe).setVisible(aufgabe_uid_set.isEmpty()==false);

            List<PersonDTO> geb_set = m_kalender_info.GetGeburtstage(tag_date, tag_date);
            List<ZenlatroUID> geb_uid_set = ObjectInfoHelper.GetUIDList(geb_set);
            tagesinhalt.SetList(ContentArt.Geburtstag, geb_uid_set);
            button_map.get(ContentArt.Geburtstag).setVisible(geb_uid_set.isEmpty()==false);

            tag_date.AddDays(1);
            tagesinhalt.Complete();
            // SetList kept these very lists, so Complete's removals reach them. On a day whose
            // Vorfrist1 entries are all also Frist or Vorfrist2 entries, the Vorfrist1 button ends
            // up hidden again.
            button_map.get(ContentArt.Vorfrist1).setVisible(vorfrist1_uid_list.isEmpty()==false);
            button_map.get(ContentArt.Vorfrist2).setVisible(vorfrist2_uid_list.isEmpty()==false);
        }
    }

    /**
     * Does nothing without a model. Otherwise it asks the model for each day's appointments, one
     * day at a time. It adds one pooled box per DTO to that weekday's list, in the order the
     * collection returns them.
     */
    private void TermineVerteilen()
    {
        if (m_kalender_info != null)
        {
            MyCalendar wochenstart = GetWochenstartDate();

            for (int wochentag = 0; wochentag < 7; wochentag++)
            {
                Collection<TerminDTO> termine_set = m_kalender_info.GetTermine(wochenstart, wochenstart);
                Iterator<TerminDTO> termin_it = termine_set.iterator();
                while (termin_it.hasNext())
                {
                    TerminDTO dto = termin_it.next();
                    Zeiteinheit zeiteinheit = CreateZeiteinheit(dto);
                    AddZeiteinheit(wochentag, zeiteinheit);
                }

                wochenstart.AddDays(1);
            }
            repaint();
        }
    }

    /**
     * Hides all 42 buttons and empties each day's lists; after TagesinhaltVerteilen, these are the
     * lists obtained from ObjectInfoHelper.
     */
    private void ResetTagesinhaltButtons()
    {
        for (int wochentag = 0; wochentag < 7; wochentag++)
        {
            HashMap<ContentArt, ZenlatroSVGButton> content_button_map = m_tag_poplist_map.get(wochentag);
            content_button_map.get(ContentArt.WV).setVisible(false);
            content_button_map.get(ContentArt.Frist).setVisible(false);
            content_button_map.get(ContentArt.Vorfrist1).setVisible(false);
            content_button_map.get(ContentArt.Vorfrist2).setVisible(false);
            content_button_map.get(ContentArt.Aufgabe).setVisible(false);
            content_button_map.get(ContentArt.Geburtstag).setVisible(false);

            TagesInhalt tagesinhalt = m_tag_inhalt_map.get(wochentag);
            tagesinhalt.Clear();
        }
    }

    /**
     * Also moves the scroll bar. When its value changes, its listener runs OnValueChanged, which
     * writes the value back and repaints.
     */
    public void SetStundenOffset(int stunde)
    {
        m_stunden_offset = stunde;
        m_scroll_bar.setValue(stunde);
        repaint();
    }

    /**
     * Selects the box whose UID equals uid, searching all seven days. A null or NullID uid, or a
     * UID that is not found, leaves nothing selected. The search runs over a HashSet, so if
     * several boxes share the UID, which one is chosen is not defined. No signal is emitted.
     */
    public void SetSelectInfo(ZenlatroUID uid)
    {
        if (ZenlatroUID.IsNull(uid))
        {
            m_selected_zeiteinheit = null;
            repaint();
        }
        else
        {
            m_selected_zeiteinheit = null;
            HashSet<Zeiteinheit> alle_zeiteinheiten = GetAlleZeiteinheiten();
            Iterator<Zeiteinheit> zeiteinheit_it = alle_zeiteinheiten.iterator();
            while (zeiteinheit_it.hasNext())
            {
                Zeiteinheit zeiteinheit = zeiteinheit_it.next();
                if (uid.equals(zeiteinheit.GetUID()))
                {
                    m_selected_zeiteinheit = zeiteinheit;
                    repaint();
                    return;
                }
            }

            repaint();
        }
    }

    /**
     * Returns ZenlatroUID.NullID() rather than null when nothing is selected.
     */
    public ZenlatroUID GetSelectedUID()
    {
        if (m_selected_zeiteinheit != null)
            return m_selected_zeiteinheit.GetUID();
        else
            return ZenlatroUID.NullID();
    }

    /**
     * True only when the model enables holiday display and FeiertagsHelperDE reports the day as a
     * holiday. It dereferences m_kalender_info.
     */
    private boolean IsFeiertagDisplay(MyCalendar ref_tag)
    {
        return m_kalender_info.IsDisplayFeiertag() && FeiertagsHelperDE.getInstance().IsFeiertag(ref_tag);
    }


}
