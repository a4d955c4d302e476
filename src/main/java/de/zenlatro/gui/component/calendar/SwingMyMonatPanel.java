/*
 * Draws one month as a 6-by-7 grid of day cells under a centred month-and-year title and a row of
 * weekday names, and turns mouse clicks into date selections and signals. Each paint first
 * measures the fonts into a shared metric object. The title, the grid rectangles and the click hit
 * test all take their geometry from those numbers, so hit testing uses the layout of the most
 * recent paint. The shown month is kept as its first day plus the first day of the previous month,
 * and cells before and after it show days of the neighbouring months in grey. When a calendar
 * model is set, each cell also lists per-category counts for its date and, if enabled, a holiday
 * reason.
 */
package de.zenlatro.gui.component.calendar;

import de.zenlatro.core.helper.FeiertagsHelperDE;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.swing.helper.ZenlatroPaintHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.IKalenderModel;
import de.zenlatro.swing.util.signal.Signal1;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
public class SwingMyMonatPanel extends JPanel {

    static final int TITELZEILE_HÖHE = 30;

    /**
     * Runs once when the class loads, so the helper setup and font registration happen before any
     * panel builds its fonts.
     */
    static
    {
        SwingBasic.Init();
        SwingFontHelper.RegisterFonts();
    }

    /**
     * Layout measurements taken from the fonts at the start of every paint. GetTitelRect,
     * GetMonatRect and the hit test read them; until the first paint they are all zero, which
     * makes the grid cover the whole panel.
     */
    class MonatPageMetric
    {
        Dimension m_titel_text_size = new Dimension( 0, 0 );
        int m_titel_text_ascent = 0;
        /**
         * Extra vertical padding, 40 percent of the line height; half of it is placed above the
         * baseline when drawing.
         */
        int m_titel_extra = 0;

        /**
         * Pixel widths of the seven weekday names, used to centre each name in its column.
         */
        int m_montag_text_width = 0;
        int m_dienstag_text_width = 0;
        int m_mittwoch_text_width = 0;
        int m_donnerstag_text_width = 0;
        int m_freitag_text_width = 0;
        int m_samstag_text_width = 0;
        int m_sonntag_text_width = 0;
        int m_wochentag_text_height = 0;
        int m_wochentag_text_ascent = 0;
        int m_wochentag_extra = 0;

        /**
         * Width of one weekday column: panel width divided by 7 with integer division, so up to 6
         * pixels remain unused on the right.
         */
        int m_tag_breite = 0;
        /**
         * Zeroes every measurement so that no value from a previous paint survives when
         * ComputePageMetric refills them.
         */
        public void Clear()
        {
            m_titel_text_size = new Dimension( 0, 0 );
            m_titel_text_ascent = 0;
            m_titel_extra = 0;

            m_montag_text_width = 0;
            m_dienstag_text_width = 0;
            m_mittwoch_text_width = 0;
            m_donnerstag_text_width = 0;
            m_freitag_text_width = 0;
            m_samstag_text_width = 0;
            m_sonntag_text_width = 0;
            m_wochentag_text_height = 0;
            m_wochentag_text_ascent = 0;
            m_wochentag_extra = 0;

            m_tag_breite = 0;
        }
    }

    protected static final int DOUBLE_CLICK = 2;

    /**
     * Sentinel returned by the hit tests when a point lies outside the day grid; it cannot collide
     * with grid numbers, which run from 1 to 42.
     */
    protected static final int FLAG_KEINE_AUSWAHL = -1234;
    /**
     * Date of the outlined cell; it is changed in place through SetDate and AddDays and may lie
     * outside the shown month.
     */
    MyCalendar m_selected_date = MyCalendar.currentDate();

    /**
     * First day of the shown month; every cell's date is derived from it together with
     * GetFirstDayOffset.
     */
    MyCalendar m_monat_anfang = MyCalendar.currentDate();
    /**
     * First day of the month before; only its length is used, to number the leading grey cells.
     * The constructor's call to SetShowDatum replaces this initial value with a month start.
     */
    MyCalendar m_vormonat_anfang = MyCalendar.currentDate().AddMonth( -1 );
    
    MonatPageMetric m_metric = new MonatPageMetric();

    /**
     * Emitted after a left click has moved the selection, carrying the new selected date.
     */
    Signal1<Date> m_signal_select_date = new Signal1<Date>(Date.class);
    /**
     * Emitted on any double click with the currently selected date, not with the date of the cell
     * under the pointer.
     */
    Signal1<Date> m_signal_double_clicked = new Signal1<Date>(Date.class);
    /**
     * Emitted on a right click with the clicked cell's date.
     */
    Signal1<Date> m_signal_right_clicked = new Signal1<Date>(Date.class);
    
    /**
     * Optional source of holidays and per-day entries; while it is null, cells show only day
     * numbers.
     */
    IKalenderModel m_kalender_info = null;
    
    public SwingMyMonatPanel()
    {
        InitPanel();
    }

    /**
     * Created on first use and then reused, so their scaled sizes stay fixed for the panel's
     * lifetime.
     */
    private Font m_titel_font = null;
    private Font m_content_font = null;
    private Font m_wochtentag_font = null;
    private void InitPanel()
    {
        addMouseListener( new MouseAdapter() {
            @Override
            public void mouseClicked( MouseEvent event )
            {
                Point mouse_pos = event.getPoint();
                
                // The click count is tested before the button, so the second click of a double
                // click does not select again; the first click, with count 1, has already selected
                // the cell under the pointer if it was a left click.
                if ( event.getClickCount() == 2)
                    {
                        Date datum = GetSelectedDatum();
                        m_signal_double_clicked.Emit( datum );
                    }                
                else if (SwingUtilities.isLeftMouseButton( event ) )
                    {
                    	// Clicks on the title or weekday row yield the sentinel and are ignored.
                    	int nummer = GetGitterNummer( mouse_pos );
                    	if ( nummer != FLAG_KEINE_AUSWAHL )
                    		SelectGitterNummer( nummer );
                    }

                else if ( SwingUtilities.isRightMouseButton( event ) )
                {
                	int nummer = GetGitterNummer( mouse_pos );
                	if ( nummer != FLAG_KEINE_AUSWAHL )
                	{
                   	    // Unlike a left click, a right click leaves the selection unchanged and
                   	    // works on a fresh calendar object for the clicked cell, which may belong
                   	    // to a neighbouring month; the current instant is applied to it through
                   	    // SetOnlyTime before emitting.
                   	    MyCalendar mydatum = GetDatumFromGitterNummer( nummer );
                   	    mydatum.SetOnlyTime( ( new Date() ).getTime() );
                   	
                        m_signal_right_clicked.Emit( mydatum.GetDate() );
                	}
                }
            }

            @Override
            public void mouseMoved( MouseEvent event )
            {}
        });

        SetShowDatum( MyCalendar.currentDate().GetDate() );
    }
    
    /**
     * Only stores the model; nothing is repainted here, so the next repaint shows its data.
     */
    public void SetKalenderInfo( IKalenderModel kalenderinfo )
    {
    	m_kalender_info = kalenderinfo;
    }

    /**
     * Moves the view to the month containing date without touching the selection. The previous
     * month's start comes from stepping one day back from this month's start and taking that day's
     * month start: for 1 March, the day before is in February, which yields 1 February.
     */
    public void SetShowDatum( Date date )
    {
        MyCalendar anfang = new MyCalendar( date );
        m_monat_anfang = anfang.MonatAnfang();
        m_vormonat_anfang = anfang.MonatAnfang().AddDays( -1 ).MonatAnfang();
        repaint();
    }
    
    /**
     * Sets the selection and shows its month; no signal is emitted here, only selection by mouse
     * emits one.
     */
    public void SetSelectDatum( Date date )
    {
        m_selected_date.SetDate( date );
        SetShowDatum( date );
    }
    
    public Date GetShowDatum()
    {
        return m_monat_anfang.GetDate();
    }

    public Date GetSelectedDatum()
    {
        return m_selected_date.GetDate();
    }
    
    /**
     * Converts a grid number (1 to 42) to a date by adding nummer plus the first-day offset minus
     * one days to the month start. With an offset of -2, cell 3 adds 0 days and gives the 1st,
     * while cell 1 adds -2 days and gives the second-last day of the previous month.
     */
    public MyCalendar GetDatumFromGitterNummer( int nummer )
    {
    	int tag_offset = GetFirstDayOffset( m_monat_anfang );
    	int tag = nummer + tag_offset;
    	MyCalendar datum = new MyCalendar( m_monat_anfang );
    	datum.AddDays( tag - 1);
    	return datum;
    }
    
    /**
     * Uses the same mapping as GetDatumFromGitterNummer, but moves m_selected_date and repaints
     * before emitting, so listeners receive the new date. Leading or trailing cells select a date
     * in the adjacent month without changing the shown month.
     */
    protected void SelectGitterNummer( int nummer )
    {
    	int tag_offset = GetFirstDayOffset( m_monat_anfang );
    	int tag = nummer + tag_offset;
    	
    	SelectTag( tag );
        m_signal_select_date.Emit( m_selected_date.GetDate() );
    }

    /**
     * tag counts from 1 at the month start; values below 1 or above the month length step into
     * adjacent months through AddDays.
     */
    protected void SelectTag( int tag )
    {
        m_selected_date.SetDate( m_monat_anfang );
        m_selected_date.AddDays( tag - 1 );
        repaint();
    }
    
    /**
     * Adds the same month difference to both month starts, keeping them one month apart; the
     * selection is not moved and no signal is emitted.
     */
    protected void AddMonat( int monat_diff )
    {
        m_monat_anfang.AddMonth( monat_diff );
        m_vormonat_anfang.AddMonth( monat_diff );
        repaint();
    }
 
    /**
     * Maps a point to grid number row*7+column+1. Cell size comes from integer division, and the
     * leftover pixels at the right and bottom would give column 7 or row 6, hence the clamps.
     * Example: a 703-pixel-wide grid has 100-pixel columns, so x offset 702 gives 7, clamped to 6.
     * The grid area must be at least 7 pixels wide and 6 high, otherwise a divisor is zero.
     */
    protected int GetGitterNummer( Point mouse_pos )
    {
        Rectangle monat_rect = GetMonatRect();
        if ( monat_rect.contains( mouse_pos ) )
        {
            int x_off = mouse_pos.x - monat_rect.x;
            int y_off = mouse_pos.y - monat_rect.y;
            
            int spalte = Math.min( x_off / ( monat_rect.width / 7 ), 6 );
            int zeile = Math.min( y_off / ( monat_rect.height / 6 ), 5 );

            return zeile * 7 + spalte + 1;
        }

        return FLAG_KEINE_AUSWAHL;
    }
    
    protected int GetTagesNummer( Point mouse_pos )
    {
        int tage_offset = GetFirstDayOffset( m_monat_anfang );

        int gitter_nummer = GetGitterNummer( mouse_pos );
        if ( gitter_nummer != FLAG_KEINE_AUSWAHL )
            return gitter_nummer - tage_offset - 7;
        else
            return FLAG_KEINE_AUSWAHL;
    }

    /**
     * Must run before anything that reads m_metric, since it first clears it. Text is measured
     * with the component's font metrics for the same fonts set on g. The title padding is 40
     * percent of the title line height, rounded: a 25-pixel line gets 10 pixels.
     */
    private void ComputePageMetric( Graphics g )
    {
        m_metric.Clear();
        
        String monat_text = GetMonatText();

        Rectangle page_rect = getBounds();

        g.setFont( GetTitelFont() );
        FontMetrics fm = getFontMetrics( GetTitelFont() );
        
        m_metric.m_titel_text_size = new Dimension( fm.stringWidth( monat_text ), fm.getHeight() );
        m_metric.m_titel_text_ascent = fm.getAscent();
        m_metric.m_titel_extra = (int) Math.round( m_metric.m_titel_text_size.getHeight() * 0.4 );

        // Wochentag Metrics
        g.setFont( GetWochentagFont() );
        fm = getFontMetrics( GetWochentagFont() );
        m_metric.m_wochentag_text_height = fm.getHeight();
        m_metric.m_wochentag_extra = (int) Math.round( m_metric.m_wochentag_text_height * 0.4 );
        m_metric.m_wochentag_text_ascent = fm.getAscent();
        
        m_metric.m_montag_text_width = fm.stringWidth( "Montag" );
        m_metric.m_dienstag_text_width = fm.stringWidth( "Dienstag" );
        m_metric.m_mittwoch_text_width = fm.stringWidth( "Mittwoch" );
        m_metric.m_donnerstag_text_width = fm.stringWidth( "Donnerstag" );
        m_metric.m_freitag_text_width = fm.stringWidth( "Freitag" );
        m_metric.m_samstag_text_width = fm.stringWidth( "Samstag" );
        m_metric.m_sonntag_text_width = fm.stringWidth( "Sonntag" );

        // Uses the full panel width, the same width the grid columns divide, so each weekday name
        // sits above its column.
        m_metric.m_tag_breite = page_rect.width / 7;
    }

    /**
     * Registers a receiver and slot name on the selection signal; the two Connect methods below do
     * the same for double and right clicks.
     */
    public void ConnectSelectionChanged( Object receiver, String slot, Class<? extends Date> klasse )
    {
        m_signal_select_date.Connect( receiver, slot, klasse );
    }

    public void ConnectDoubleClicked( Object receiver, String slot, Class<? extends Date> klasse )
    {
        m_signal_double_clicked.Connect( receiver, slot, klasse );
    }

    public void ConnectRightClicked( Object receiver, String slot, Class<? extends Date> klasse )
    {
    	m_signal_right_clicked.Connect( receiver, slot, klasse );
    }
    
    private Color GetLineColor()
    {
        return new Color( 200, 200, 200 );
    }
    
    private Color GetTitelColor()
    {
        return new Color( 70, 70, 80 );
    }

    private Color GetWochentagColor()
    {
        return new Color( 130, 130, 140 );
    }
    
    private Font GetTitelFont()
    {
        if ( m_titel_font == null )
             m_titel_font = new Font( "Nunito", Font.BOLD, SwingSizeHelper.GetScaleInt( 18 ) );
        return m_titel_font;
    }

    private Font GetContentFont()
    {
        if ( m_content_font == null )
             m_content_font = SwingFontHelper.GetRobotoFont( 11f );
        return m_content_font;
    }

    private Font GetWochentagFont()
    {
        if ( m_wochtentag_font == null )
             m_wochtentag_font = new Font( "Nunito", Font.PLAIN,  SwingSizeHelper.GetScaleInt( 11 ) );
        return m_wochtentag_font;
    }

    /**
     * Header height is the title line plus its padding plus the weekday line plus its padding; for
     * example 25+10+15+6 gives 56 pixels at the top of the panel.
     */
    private Rectangle GetTitelRect()
    {
        Rectangle titel_rect = new Rectangle( 0, 0, getWidth(), getHeight() );

        int titelzeile_höhe = m_metric.m_titel_text_size.height  + m_metric.m_titel_extra + m_metric.m_wochentag_text_height + m_metric.m_wochentag_extra;

        titel_rect.setSize( titel_rect.width, titelzeile_höhe );
        return titel_rect;
    }

    /**
     * The day grid is everything below the header height, at full panel width; with zeroed metrics
     * it is the whole panel.
     */
    private Rectangle GetMonatRect()
    {
        Rectangle titel_rect = new Rectangle( 0, 0, getWidth(), getHeight() );

        int titel_höhe = m_metric.m_titel_text_size.height + m_metric.m_titel_extra + m_metric.m_wochentag_text_height + m_metric.m_wochentag_extra;

        titel_rect.setLocation( titel_rect.x, titel_rect.y + titel_höhe );
        titel_rect.setSize( titel_rect.width, titel_rect.height - titel_höhe );
        return titel_rect;
    }
    
    /**
     * Inverse of the tag mapping: grid number equals tag minus the first-day offset, so with an
     * offset of -2 the 1st lands in cell 3.
     */
    private Rectangle GetTagesRect( int tag )
    {
        int tage_offset = GetFirstDayOffset( m_monat_anfang );
        return GetGitterRect( tag - tage_offset );
    }

    private Rectangle GetTagesRect( MyCalendar datum )
    {
        int tag_vom_anfang = datum.GetDayDiff( m_monat_anfang );
        return GetTagesRect( tag_vom_anfang );
    }
    /**
     * Rectangle of grid cell nummer, counted row by row from 1; nummer 10 gives row 1, column 2.
     * Sizes use integer division before multiplying, so the last column and row are stretched to
     * the grid's right and bottom edge, less a small inset, to take up the remainder pixels.
     * Numbers below 1 give a negative row or column, and 43 or more give a row index of six or
     * more.
     */
    private Rectangle GetGitterRect( int nummer )
    {
        Rectangle page_rect = GetMonatRect();

        int zeile = ( nummer - 1 ) / 7;
        int spalte = nummer - ( zeile ) * 7 - 1;

        int spalte_links = Math.round( page_rect.width / 7 * spalte );
        int zeile_oben = Math.round( page_rect.height / 6 * zeile );
        int spalte_rechts = Math.round( page_rect.width / 7 * ( spalte+1 ) );
        int zeile_unten = Math.round( page_rect.height / 6 * ( zeile+1 ) );

        if ( spalte == 6 )
            spalte_rechts = page_rect.width - SwingSizeHelper.PI_2;

        if ( zeile == 5 )
            zeile_unten = page_rect.height - SwingSizeHelper.PI_1;

        return new Rectangle( page_rect.x + spalte_links, page_rect.y + zeile_oben, spalte_rechts - spalte_links, zeile_unten - zeile_oben );
    }
    
    private String GetMonatText()
    {
        return m_monat_anfang.GetMonatLang() + " " + m_monat_anfang.GetJahrLang();
    }
    
    /**
     * The result is added to a grid number to get the day of the shown month. A weekday value of 3
     * gives -2, so cell 3 holds the 1st; a value of 2 gives -1 and cell 2 holds the 1st; a value
     * of 1 gives -7, so the 1st lands in cell 8, the start of the second row.
     */
    private int GetFirstDayOffset( MyCalendar erster_tag )
    {
        // 1 = Sonntag, 2 Montag, ...
        // Weeks start on Monday; a month starting on Sunday shows a full previous week first
        int first_day_of_month = erster_tag.GetDayOfWeek();

        if ( first_day_of_month == 1 )
        {
            return -7;
        }
        else
            return -first_day_of_month + 1;
    }

    /**
     * Metrics are computed first because the title and grid rectangles depend on them. Days are
     * drawn before the lines and the selection so the today fill does not cover those, and the
     * saved clip is restored because PaintTage narrows it per cell.
     */
    @Override
    protected void paintComponent( Graphics g )
    {
        Shape shape =  g.getClip();
        
        Graphics2D g2d = (Graphics2D)g;
        ZenlatroPaintHelper.SetAntialiasing( g2d );

        Rectangle this_rect = new Rectangle( 0, 0, getWidth(), getHeight() );

        g2d.setClip( shape );
        g2d.setColor( Color.white );
        g2d.fillRect( this_rect.x, this_rect.y, this_rect.width, this_rect.height );
        
        ComputePageMetric( g2d );

        PaintTitelRect( g2d );

        PaintTage( g2d);

        g2d.setClip( shape );
        PaintMonatGitter( g2d );
        
        g2d.setClip( shape );
    }

    @SuppressWarnings("unused")
    private void PaintImage( Graphics g, Rectangle current_rect, BufferedImage image, int position )
    {
        Point image_pos = GetPosition( current_rect, position , image.getWidth() );
        if ( image_pos != null )
        {
            g.drawImage( image, image_pos.x, image_pos.y, null );
        }
    }

    /**
     * Finds the top-left point of the position-th square of side size inside the cell minus
     * margins, laid out in slots of size+6 pixels. Example: inner width 100 and height 66 with
     * size 16 give 22-pixel slots, 4 columns and 3 rows; position 6 becomes index 5, row 1, column
     * 1. Returns null when position exceeds the available slots; position must be at least 1.
     */
    private Point GetPosition( Rectangle current_rect, int position, int size )
    {
        Rectangle mögliches_rect = (Rectangle)current_rect.clone();
        mögliches_rect.x += SwingSizeHelper.PI_10;
        mögliches_rect.width -= SwingSizeHelper.PI_15;
        mögliches_rect.y += SwingSizeHelper.PI_20;
        mögliches_rect.height -= SwingSizeHelper.PI_25;

        position--;
        size = size + 6;
        
        int mögliche_spalten = mögliches_rect.width / size;
        int mögliche_zeilen = mögliches_rect.height / size;

        if ( position < mögliche_spalten * mögliche_zeilen )
        {
            int zeile = position / mögliche_spalten;
            int spalte = position - mögliche_spalten * zeile;
            Point point = new Point( SwingSizeHelper.PI_3 + mögliches_rect.x + spalte * size, SwingSizeHelper.PI_3 + mögliches_rect.y + zeile * size );
            return point;
        }
        else
            return null;
    }

    /**
     * Draws the 42 cells in order, while tag is the day number relative to the shown month and
     * ref_tag holds the calendar date of the cell being drawn.
     */
    private void PaintTage( Graphics2D g )
    {
        Shape clip_shape =  g.getClip();
        
        g.setColor( GetTageColor() );
        Font tage_font = GetTageFont();
        Font inhalt_font =  GetContentFont();
        
        FontMetrics fm =  getFontMetrics( GetContentFont() );
        int font_height = fm.getHeight();
        int font_ascent = fm.getAscent();

        int tage_offset = GetFirstDayOffset( m_monat_anfang );
        int tage_im_monat = m_monat_anfang.GetDaysInMonth();
        int tage_im_vormonat = m_vormonat_anfang.GetDaysInMonth();
        
        MyCalendar current_date = MyCalendar.currentDate();
        int current_tag = current_date.GetDay();
        
        // Starting at the month start plus the offset makes ref_tag the date of cell 1; the
        // AddDays at the bottom of the loop keeps it in step with the grid number.
        MyCalendar ref_tag = new MyCalendar( m_monat_anfang );
        ref_tag.AddDays( tage_offset );
        
        for ( int gitter = 1; gitter <= 42; gitter++ )
        {
            Rectangle rect = GetGitterRect( gitter );
            
            int tag = gitter + tage_offset;
            g.setFont( tage_font );
            
            boolean heute = false;
            // Today is filled only for a cell inside the shown month: month and day of month must
            // match, and the day difference from the month start plus one must equal the still
            // unmapped tag. The check runs before tag is rewritten for neighbouring months.
            if ( current_date.GetMonth() == m_monat_anfang.GetMonth() && current_tag == tag && current_date.GetDayDiff( m_monat_anfang ) + 1 == tag )
            {
                g.setColor( GetTodayColor() );
                g.fillRect( rect.x, rect.y, rect.width, rect.height );
                heute = true;
            }
            
            // Maps day numbers of neighbouring months to their own day of month, drawn in grey:
            // with a 31-day previous month, tag 0 becomes 31 and -1 becomes 30; in a 30-day month,
            // tag 31 becomes 1.
            if ( tag < 1 )
            {
                tag = tage_im_vormonat + tag;
                g.setColor( GetTageHellColor() );
            }
            else if ( tag > tage_im_monat )
            {
                tag = tag - tage_im_monat;
                g.setColor( GetTageHellColor() );
            }
            else
                g.setColor( GetTageColor() );
            
            // Narrows the clip to the cell less a small inset so long holiday texts and count
            // lines are cut at the cell border instead of spilling into neighbours.
            g.clipRect( rect.x, rect.y, rect.width-SwingSizeHelper.PI_4, rect.height - SwingSizeHelper.PI_4 );
            
            // A holiday text takes priority over the "Heute" label, so on a holiday today's cell
            // shows the day number and the holiday reason.
            if ( IsFeiertagDisplay(ref_tag ) )
                g.drawString( Integer.toString( tag ) + "    " + FeiertagsHelperDE.getInstance().FristVerschiebeGrund( ref_tag ), rect.x + SwingSizeHelper.PI_5, rect.y + SwingSizeHelper.PI_18 );
            else
            {
                if ( heute )
                    g.drawString( "Heute" , rect.x + SwingSizeHelper.PI_5, rect.y + SwingSizeHelper.PI_18 );
                else
                    g.drawString( Integer.toString( tag ), rect.x + SwingSizeHelper.PI_5, rect.y + SwingSizeHelper.PI_18 );
            }
            
            if ( m_kalender_info != null )
            {
                g.setFont(inhalt_font );

                // Each category is queried with the cell date as both start and end of the range,
                // and only the number of results is used.
                int termine = m_kalender_info.GetTermine(ref_tag, ref_tag).size();
                int vorfrist1 = m_kalender_info.GetVorFristenEins(ref_tag, ref_tag).size();
                int vorfrist2 = m_kalender_info.GetVorFristenZwei(ref_tag, ref_tag).size();
                int fristablauf = m_kalender_info.GetFristenAblauf(ref_tag, ref_tag).size();
                int aufgaben = m_kalender_info.GetAufgaben(ref_tag, ref_tag).size();
                int wvorlagen = m_kalender_info.GetWiedervorlagen(ref_tag, ref_tag).size();
                int geburtstage = m_kalender_info.GetGeburtstage(ref_tag, ref_tag).size();
                
                // Count lines start three content-font line heights below the cell top and move
                // down one line height plus a scaled gap for each category actually shown, so
                // empty categories leave no gap. Example: one Termin and three Vorfristen give "1
                // Termin" on the first line and "3 Vorfristen" directly below.
                float y_offset =  font_height * 3f;
                float x_offset =  SwingSizeHelper.GetScaleFloat( 30 );
                
                if ( termine > 0  )
                {
                    g.setColor( new Color( 0, 0, 200 ) );
                    String termin_text = "1 Termin" ;
                    if ( termine > 1 )
                        termin_text = String.format( "%s Termine", termine );
                    DrawInhalt( g, termin_text,rect.x+x_offset, rect.y + y_offset );
                    y_offset += font_height + SwingSizeHelper.PF_6;
                }
                
                // Both Vorfrist lists are summed into one line: 1 and 2 entries give "3
                // Vorfristen".
                if ( ( vorfrist1 + vorfrist2 ) > 0  )
                {
                    g.setColor( new Color( 220, 100, 0 ) );
                    String vorfrist_text = "1 Vorfrist" ;
                    if ( ( vorfrist1 + vorfrist2 ) > 1 )
                        vorfrist_text = String.format( "%s Vorfristen", vorfrist1 + vorfrist2 );
                    DrawInhalt( g, vorfrist_text ,rect.x+x_offset, rect.y + y_offset );
                    y_offset += font_height + SwingSizeHelper.PF_6;
                }
                
                if ( fristablauf > 0  )
                {
                    g.setColor( new Color( 200, 0, 0 ) );
                    String frist_text = "1 Fristablauf" ;
                    if ( fristablauf > 1 )
                        frist_text = String.format( "%s Fristabläufe", fristablauf );
                    DrawInhalt( g, frist_text, rect.x + x_offset, rect.y + y_offset );
                    y_offset += font_height + SwingSizeHelper.PF_6;
                }

                if ( aufgaben > 0  )
                {
                    g.setColor( new Color( 0, 130, 0 ) );
                    String aufgaben_text = "1 Aufgabe" ;
                    if ( aufgaben > 1 )
                        aufgaben_text = String.format( "%s Aufgaben", aufgaben );
                    DrawInhalt( g, aufgaben_text, rect.x + x_offset, rect.y + y_offset );
                    y_offset += font_height + SwingSizeHelper.PF_6;
                }

                if ( wvorlagen > 0  )
                {
                    g.setColor( new Color( 120, 120, 120 ) );
                    String wv_text = "1 Wiedervorl." ;
                    if ( wvorlagen > 1 )
                        wv_text = String.format( "%s Wiedervorl.", wvorlagen );
                    DrawInhalt( g, wv_text, rect.x + x_offset, rect.y + y_offset );
                    y_offset += font_height + SwingSizeHelper.PF_6;
                }

                if ( geburtstage > 0  )
                {
                    g.setColor( new Color( 0, 110, 170 ) );
                    String geburtstags_text = "1 Geburtstag" ;
                    if ( geburtstage > 1 )
                    	geburtstags_text = String.format( "%s Geburtstage", geburtstage );
                    DrawInhalt( g, geburtstags_text, rect.x + x_offset, rect.y + y_offset );
                    y_offset += font_height + SwingSizeHelper.PF_6;
                }
            }
            
            // Restores the clip saved before the loop so the next cell starts from the full area
            // again.
            g.setClip( clip_shape );
            
            ref_tag.AddDays( 1 );
        }
    }
    
    private void DrawInhalt( Graphics2D g, String text,  float x, float y )
    {
        g.drawString( text, x, y );
    }

    private Color GetSelectedColor()
    {
        return new Color( 89, 160, 238 );
    }

    private Color GetTodayColor()
    {
    	 return SwingColorHelper.KALENDER_TODAY_BACK_COLOR;
    }
    
    /**
     * Builds a new font on every call, that is on every paint, unlike the cached title, content
     * and weekday fonts.
     */
    private Font GetTageFont()
    {
        return new Font( "Nunito", Font.PLAIN, SwingSizeHelper.GetScaleInt( 12 ) );
    }

    private Color GetTageColor()
    {
        return Color.black;
    }
    
    private Color GetTageHellColor()
    {
        return new Color( 120, 120, 120);
    }
    
    /**
     * The title is centred horizontally, with its baseline at ascent plus half the padding so the
     * padding is split above and below. Each weekday name is centred the same way in its
     * m_tag_breite column on the line below the title.
     */
    private void PaintTitelRect( Graphics g )
    {
        Rectangle titel_rect = GetTitelRect();

        g.setColor( GetTitelColor() );
        g.setFont( GetTitelFont() );

        int xoffset = ( titel_rect.width - m_metric.m_titel_text_size.width ) / 2;
        int yoffset = m_metric.m_titel_text_ascent + m_metric.m_titel_extra / 2;
        g.drawString( GetMonatText(), titel_rect.x + xoffset, titel_rect.y + yoffset );

        // Wochentage
        g.setFont(GetWochentagFont());
        g.setColor(GetWochentagColor());

        int montag_offset =  (m_metric.m_tag_breite - m_metric.m_montag_text_width) / 2;
        int dienstag_offset =  (m_metric.m_tag_breite - m_metric.m_dienstag_text_width) / 2;
        int mittwoch_offset =  (m_metric.m_tag_breite - m_metric.m_mittwoch_text_width) / 2;
        int donnerstag_offset =  (m_metric.m_tag_breite - m_metric.m_donnerstag_text_width) / 2;
        int freitag_offset =  (m_metric.m_tag_breite - m_metric.m_freitag_text_width) / 2;
        int samstag_offset =  (m_metric.m_tag_breite - m_metric.m_samstag_text_width) / 2;
        int sonntag_offset =  (m_metric.m_tag_breite - m_metric.m_sonntag_text_width) / 2;
        
        // Baseline of the weekday row: title line and its padding, then weekday ascent plus half
        // the weekday padding.
        int wochen_offset = m_metric.m_titel_text_size.height  + m_metric.m_titel_extra + m_metric.m_wochentag_text_ascent  + m_metric.m_wochentag_extra / 2;

        g.drawString( "Montag",    titel_rect.x+montag_offset + 0 * m_metric.m_tag_breite, titel_rect.y + wochen_offset );
        g.drawString( "Dienstag",  titel_rect.x+dienstag_offset + 1 * m_metric.m_tag_breite, titel_rect.y + wochen_offset );
        g.drawString( "Mittwoch",    titel_rect.x+mittwoch_offset + 2 * m_metric.m_tag_breite, titel_rect.y + wochen_offset );
        g.drawString( "Donnerstag",  titel_rect.x+donnerstag_offset + 3 * m_metric.m_tag_breite, titel_rect.y + wochen_offset );
        g.drawString( "Freitag",  titel_rect.x+freitag_offset + 4 * m_metric.m_tag_breite, titel_rect.y + wochen_offset );
        g.drawString( "Samstag",  titel_rect.x+samstag_offset + 5 * m_metric.m_tag_breite, titel_rect.y + wochen_offset );
        g.drawString( "Sonntag",  titel_rect.x+sonntag_offset + 6 * m_metric.m_tag_breite, titel_rect.y + wochen_offset );
    }

    /**
     * Draws six inner column lines and six row lines starting at the grid top, the first of which
     * separates the header, then outlines the selected day.
     */
    private void PaintMonatGitter( Graphics2D g )
    {
        Rectangle page_rect = GetMonatRect();

        // Linien mit Spalten
        g.setColor( GetLineColor() );
        for ( int spalten = 1; spalten < 7; spalten++ )
        {
            // Uses the same integer column width as GetGitterRect, so the lines match the cell
            // edges.
            int spalte_off = Math.round( page_rect.width / 7 * spalten );
            
            g.drawLine( page_rect.x + spalte_off, page_rect.y, page_rect.x + spalte_off, page_rect.y + page_rect.height );
        }

        // Linien mit Zeilen
        for ( int zeilen = 0; zeilen < 6; zeilen++ )
        {
            int zeile_off = Math.round( page_rect.height / 6 * zeilen );
            g.drawLine( page_rect.x, page_rect.y + zeile_off, page_rect.x + page_rect.width, page_rect.y + zeile_off );
        }
        
        // Selection Rect
        int selected_tag = m_selected_date.GetDayDiff( m_monat_anfang ) + 1;
        
        // The selected date is turned into a tag by its day difference plus one; a selection far
        // from the shown month maps outside the 42 cells, and the intersects test then skips the
        // outline. A selected neighbouring-month day that is visible is outlined in its grey cell.
        Rectangle tages_rect = GetTagesRect( selected_tag );
        if ( page_rect.intersects( tages_rect ) )
        {
            // The stroke is saved and restored so the thicker outline does not carry over into
            // later drawing on this Graphics.
            Stroke old_stroke = g.getStroke();
            
            g.setColor( GetSelectedColor() );
            g.setStroke( ZenlatroPaintHelper.GetSimpleStroke( SwingSizeHelper.PF_3 ) );
            g.drawRoundRect( tages_rect.x, tages_rect.y, tages_rect.width, tages_rect.height,  SwingSizeHelper.PI_4, SwingSizeHelper.PI_4 );
            
            g.setStroke( old_stroke );
        }
    }

    /**
     * Holidays show only when a model is set and enables them; the null check comes first, so no
     * holiday lookup happens without a model.
     */
    private boolean IsFeiertagDisplay( MyCalendar ref_tag )
    {
        return m_kalender_info != null && m_kalender_info.IsDisplayFeiertag() && FeiertagsHelperDE.getInstance().IsFeiertag( ref_tag );
    }
}
