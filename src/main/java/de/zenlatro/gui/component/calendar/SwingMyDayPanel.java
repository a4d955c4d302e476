/*
 * Shows one calendar day as a twelve-hour time grid, with the day's appointments drawn as boxes
 * and header buttons that open lists of deadlines, resubmissions, tasks and birthdays for that
 * day. SetShowDate or SetSelectedDate loads the day from the IKalenderModel. Appointments become
 * pooled Zeiteinheit objects in a single list, and each header category becomes a UID list in a
 * TagesInhalt, with a button shown only when its list is non-empty. Every paint recomputes the
 * DayPageMetric and then the box rectangles, so the layout manager and mouse hit-testing both work
 * from the values of the last paint. Mouse presses and clicks select a box or a snapped time and
 * report it through Signal1 signals, while the wheel and the scroll bar move the first visible
 * hour.
 */
package de.zenlatro.gui.component.calendar;

import de.zenlatro.core.helper.ColorHelper;
import de.zenlatro.core.helper.FeiertagsHelperDE;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.component.calendar.SwingMyWochePanel.ContentArt;
import de.zenlatro.gui.component.calendar.SwingMyWochePanel.TagesInhalt;
import de.zenlatro.gui.fenster.TerminPopup;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.helper.ZenlatroPaintHelper;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.SwingSvgHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.util.IKalenderModel;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.util.signal.Signal1;

import java.awt.BorderLayout;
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.dto.AufgabeDTO;
import persistent.dto.FristDTO;
import persistent.dto.PersonDTO;
import persistent.dto.TerminDTO;
import persistent.dto.WvDTO;

public class SwingMyDayPanel extends JPanel 
{

	/**
	 * Pixel measurements gathered by ComputePageMetric at the start of each paint and read by the
	 * layout, hit-testing and painting code; numbers stay zero and texts empty until the first
	 * paint.
	 */
	class DayPageMetric 
	{
		
		int m_content_font_ascent = 0;
		int m_content_font_height = 0;
		int m_tag_breite = 0;

		int m_wochentag_font_width = 0;
		int m_wochentag_font_ascent = 0;
		int m_wochentag_font_height = 0;
		int m_wochentag_total_height  = 0;
		int m_feiertag_font_width = 0;
		String m_wochentag_text_array[] = new String[7];
		int m_wochentag_width_array[] = new int[7];

		int m_zeit_total_width = 0;
		int m_zeit_y_offset = 0;			//!< Y-offset fuer Zeitangabe
		int m_zeit_ziffern_offset = 0;

		protected DayPageMetric() 
		{
			Clear();
		}

		/**
		 * Resets the measurements before each recomputation; m_wochentag_font_width and
		 * m_feiertag_font_width are not touched here, ComputePageMetric sets them itself.
		 */
		public void Clear() 
		{
			for (int i=0;i < 7 ;i ++ ) {
				m_wochentag_width_array[i] = 0;
				m_wochentag_text_array[i] = "";
			}
			m_wochentag_font_height = 0;
			m_wochentag_font_ascent = 0;
			m_wochentag_total_height = 0;

			m_tag_breite  = 0;

			m_content_font_height = 0;
			m_content_font_ascent = 0;

			m_zeit_total_width    = 0;
			m_zeit_y_offset       = 0;
			m_zeit_ziffern_offset = 0;
		}

		/**
		 * Index 0 is the displayed day and each further index one day later, as filled by
		 * ComputePageMetric; indices outside 0 to 6 yield an empty string instead of an exception.
		 */
		public String GetWochentagText( int wochentag ) 
		{
			if( wochentag >= 0 && wochentag < 7 )
				{ return m_wochentag_text_array[wochentag]; }
			else 
				{ return ""; }
		}
	}

	/**
	 * Positions the panel's children: the hour scroll bar along the right edge below the header,
	 * and the day-content buttons in a row right of the header text. It reads m_metric from the
	 * last paint, so before the first paint the header height is 0 and the scroll bar starts at
	 * the top.
	 */
	class TagScrollbarLayout implements LayoutManager 
	{

		public void addLayoutComponent( String name, Component component ) 
		{
		}

		public void layoutContainer( Container container ) 
		{

			//meine Position und Größe
			if( !WidgetHelper.IsShowing(SwingMyDayPanel.this) ) 
				{ return; }

			//ich setze die Scrollbar rechts an meinen Rand.
			Dimension size = container.getSize();

			int offset_oben = m_metric.m_wochentag_total_height;

			int c = container.getComponentCount();
			for( int i = 0; i < c; i++ ) 
			{
				Component component = container.getComponent(i);
				// Only the first visible scroll bar is placed, using its preferred width and
				// spanning from the header bottom to the panel bottom. Example: panel 500x400,
				// header 64, preferred width say 17, giving bounds x 483, y 64, 17 wide, 336 high.
				if (component instanceof JScrollBar && component.isVisible()) 
				{
					//die erste und einzige Scrollbar setze ich an die Stelle
					int component_width = component.getPreferredSize().width;
					component.setBounds(size.width - component_width, offset_oben, component_width, size.height - offset_oben);
					break;
				}
			}
			layoutWochentag(container);
		}

		private void layoutWochentag(Container container)
		{

			// Start x is the time column width plus the width of the fixed sample date text plus
			// PI_12, plus the width of " - " and the holiday reason when the holiday is shown, so
			// the buttons clear the header text. The same Value holders pass through all six
			// SetButtonPos calls, so x advances past each visible button, and the call order fixes
			// the left-to-right order Frist, Vorfrist2, Vorfrist1, Aufgabe, WV, Geburtstag.
			int feiertag_offset = 0;
			if( SwingMyDayPanel.this.IsFeiertagDisplay() ) 
			{
				feiertag_offset = getFontMetrics(GetWochentagFont()).stringWidth( " - " + FeiertagsHelperDE.getInstance().FristVerschiebeGrund(m_tag_date) );
			}

			Value<Integer> start_x = new Value<>(GetWochentagTextOffset() + SwingMyDayPanel.this.m_metric.m_wochentag_font_width + SwingSizeHelper.PI_12 + feiertag_offset);
			// Vertical position is half the header height minus one weekday-font line plus PI_10,
			// the same for every button.
			Value<Integer> start_y = new Value<>(SwingMyDayPanel.this.m_metric.m_wochentag_total_height / 2 - SwingMyDayPanel.this.m_metric.m_wochentag_font_height + SwingSizeHelper.PI_10);

			SetButtonPos( start_x, start_y, SwingMyDayPanel.this.GetPopButton(ContentArt.Frist) );
			SetButtonPos( start_x, start_y, SwingMyDayPanel.this.GetPopButton(ContentArt.Vorfrist2) );
			SetButtonPos( start_x, start_y, SwingMyDayPanel.this.GetPopButton(ContentArt.Vorfrist1) );
			SetButtonPos( start_x, start_y, SwingMyDayPanel.this.GetPopButton(ContentArt.Aufgabe) );
			SetButtonPos( start_x, start_y, SwingMyDayPanel.this.GetPopButton(ContentArt.WV) );
			SetButtonPos( start_x, start_y, SwingMyDayPanel.this.GetPopButton(ContentArt.Geburtstag) );
		}

		/**
		 * Visible buttons go to the current x and move it on by PI_40; hidden buttons are parked
		 * at 0,0 and take no space. Example: with only Frist and WV visible and start x 300, Frist
		 * lands at 300 and WV at 300 + PI_40.
		 */
		public void SetButtonPos( Value<Integer> start_x, Value<Integer> start_y, AbstractButton button )
		{	
			if( !button.isVisible() )
			{
				button.setLocation(0, 0);
			}
			else
			{
				button.setLocation(start_x.Get(), start_y.Get());
				start_x.Set( start_x.Get() + SwingSizeHelper.PI_40 );
			}
		}

		public Dimension minimumLayoutSize( Container container ) 
		{
			return preferredLayoutSize(container);
		}

		/**
		 * Fixed at 300 by 300 regardless of the children; minimumLayoutSize returns the same.
		 */
		public Dimension preferredLayoutSize( Container container ) 
		{
			return new Dimension(300, 300);
		}

		public void removeLayoutComponent (Component container ) 
		{
		}
	}

	/**
	 * Edge length passed to SwingSvgHelper.InitSvgButton for all six day-content buttons.
	 */
	private static final int BUTTON_SIZE = 32;

	// Toolmetriken
	private final Image m_jetzt_img = SwingSvgHelper.ReadSVGImage("tool/PfeilRHover.svg", SwingMyDayPanel.this, SwingSizeHelper.PI_16, SwingSizeHelper.PI_16 );
	/**
	 * m_jetzt_img is drawn where the now-line starts at the time column edge; these offsets shift
	 * it left by PI_12 and up by PI_8 from that point.
	 */
	private final int m_heute_xoff = -SwingSizeHelper.PI_12;
	private final int m_heute_yoff = -SwingSizeHelper.PI_8;	

	protected DayPageMetric m_metric = new DayPageMetric();
	/**
	 * Shared label that PaintZeiteinheit reuses to render each box's HTML body text into a child
	 * Graphics; it is never added to the panel.
	 */
	private final JLabel m_ref_label = new JLabel();

	/**
	 * Its value is the first visible hour; TagScrollbarLayout places it and OnValueChanged copies
	 * its value into m_stunden_offset.
	 */
	private final JScrollBar m_scroll_bar = new JScrollBar(JScrollBar.VERTICAL);

	/**
	 * Time picked by the last left press (snapped to 5 minutes) or by SetSelectedDate, changed in
	 * place through SetTime; GetSelectedDate hands out copies. It starts three days before today.
	 */
	protected MyCalendar m_selected_date = MyCalendar.currentDate().AddDays(-3);

	/**
	 * m_signal_date_select carries the selected time and m_signal_info_select the UID of the
	 * selected box, or ZenlatroUID.NullID() when none; the other three fire on a left
	 * double-click, a right-click on empty space and a right-click on a box.
	 */
	Signal1<Date> m_signal_date_select = new Signal1<>(Date.class);
	Signal1<ZenlatroUID> m_signal_info_select = new Signal1<>(ZenlatroUID.class);
	Signal1<Date> m_signal_date_double_clicked = new Signal1<>(Date.class);
	Signal1<Date> m_signal_date_right_clicked = new Signal1<>(Date.class);
	Signal1<ZenlatroUID> m_signal_object_right_clicked = new Signal1<>(ZenlatroUID.class);


	/**
	 * Supplies appointments and day contents; null until SetKalenderInfo, and while null
	 * TermineVerteilen loads nothing and no holiday text is shown.
	 */
	IKalenderModel m_kalender_info = null;

	/**
	 * Box painted last in the selected style; null when nothing is selected. RemoveZeiteinheiten
	 * clears it together with the day list.
	 */
	private Zeiteinheit m_selected_zeiteinheit = null;

	/**
	 * The field is final and moved in place through SetTime, so methods that hand it out copy it
	 * first.
	 */
	private final MyCalendar m_tag_date = MyCalendar.currentDate().TagAnfang();

	/**
	 * First hour at the top of the grid; the grid always spans 12 hours from here, and the wheel
	 * and the scroll bar range keep it within 0 to 12.
	 */
	private int m_stunden_offset = 8;
	/**
	 * All boxes of the day sit in the list under key 0; InstallZeiteinheiten creates it and the
	 * other accessors assume it exists.
	 */
	private final HashMap<Integer,LinkedList<Zeiteinheit> > m_tag_zeiteinheit_map = new HashMap<>();
	/**
	 * Units released by RemoveZeiteinheiten and reused by CreateZeiteinheit in insertion order, so
	 * reloading a day reuses Zeiteinheit objects instead of creating one per appointment.
	 */
	private final LinkedHashSet<Zeiteinheit> m_zeiteinheit_pool = new LinkedHashSet<>();

	private Font m_tagesinhalt_font = null;

	private boolean m_show_tagesinhalt = false;

	private final HashMap<Color, Paint> m_color_schraffur_map = new HashMap<>();
	/**
	 * Maps each day-content category to its header button; filled once in InstallTagesbuttons, and
	 * ResetTagesinhaltButtons expects all six entries.
	 */
	private HashMap<ContentArt,ZenlatroSVGButton> m_art_button_map = new HashMap<>();
	/**
	 * UID lists per category for the displayed day, set by TagesinhaltVerteilen and read when a
	 * button is clicked.
	 */
	private TagesInhalt m_tagesinhalt;

	/**
	 * Stand-alone demo: a 500x400 frame showing the panel with Testinstall's sample boxes and no
	 * model.
	 */
	public static void main( String[] args ) 
	{
		JFrame frame = new JFrame();
		frame.setLayout(new BorderLayout());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setPreferredSize(new Dimension(500, 400));
		frame.setMinimumSize(new Dimension(500, 400));

		SwingMyDayPanel tag_panel = new SwingMyDayPanel();
		tag_panel.Testinstall();

		WidgetHelper.CenterOnScreen(frame);
		frame.add(tag_panel, BorderLayout.CENTER);
		frame.setVisible(true);
	}

	/**
	 * InstallZeiteinheiten must run before any box is added; InstallTagesbuttons creates the six
	 * buttons and adds them as children before the layout manager and scroll bar are set up.
	 */
	public SwingMyDayPanel() 
	{
		// event listeners
		addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mousePressed( MouseEvent event ) 
			{
				Point mouse_pos = event.getPoint();
				if (SwingUtilities.isLeftMouseButton(event)) 
				{
					Zeiteinheit zeiteinheit = GetZeiteiheitFromPos(mouse_pos, event.isShiftDown());
					// m_selected_date is updated even when a box is hit, so a following
					// double-click reports the pressed, snapped time rather than the box start.
					MyCalendar select_date = GetDatumFromPos(mouse_pos);
					// Computed before SelectZeiteinheit changes the selection, so it tells whether
					// the press hit a different box than before.
					boolean neue_zeiteinheit = zeiteinheit != m_selected_zeiteinheit;
					m_selected_date.SetTime(select_date.GetTime());
					SelectZeiteinheit(zeiteinheit);
					// The popup opens on a shift press, or when the press hits the box that was
					// already selected; a first press on a new box only selects it. When nothing
					// is hit, ShowZeiteinheit receives null and returns at once.
					if (event.isShiftDown()) 
					{
						ShowZeiteinheit( mouse_pos.getX(), zeiteinheit );
					}
					else if( !neue_zeiteinheit ) 
					{
						ShowZeiteinheit( mouse_pos.getX(), zeiteinheit );
					}
					// An empty hit is reported as ZenlatroUID.NullID() so the info signal gets a
					// value either way.
					ZenlatroUID selected_uid = zeiteinheit != null ? zeiteinheit.GetUID() : ZenlatroUID.NullID();
					m_signal_date_select.Emit(select_date.GetDate());
					m_signal_info_select.Emit( selected_uid );
					repaint();
				}
			}

			@Override
			public void mouseClicked( MouseEvent event ) 
			{
				Point mouse_pos = event.getPoint();
				// Over a box, a right-click selects it and emits its start date, its UID and the
				// object signal, leaving m_selected_date unchanged. On empty space only the
				// snapped time goes out through the right-click signal, and the selection stays as
				// it was.
				if(SwingUtilities.isRightMouseButton(event)) 
				{
					Zeiteinheit zeiteinheit = GetZeiteiheitFromPos(mouse_pos, event.isShiftDown());
					if(zeiteinheit != null) 
					{
						SelectZeiteinheit(zeiteinheit);
						m_signal_date_select.Emit(zeiteinheit.m_start_datum.GetDate());
						m_signal_info_select.Emit( zeiteinheit.GetUID() );
						m_signal_object_right_clicked.Emit(zeiteinheit.GetUID());
					}
					else 
					{
						MyCalendar select_date = GetDatumFromPos(mouse_pos);
						m_signal_date_right_clicked.Emit(select_date.GetDate());
					}
				}
				else if(SwingUtilities.isLeftMouseButton(event) && event.getClickCount() == 2) 
				{
					// The press has already selected the time and unit under the mouse.
					m_signal_date_double_clicked.Emit(m_selected_date.GetDate());
				}
			}
		});

		addMouseMotionListener(new MouseMotionListener() 
		{
			public void mouseDragged(MouseEvent event) 
			{
			}

			// Hand cursor over any box, default elsewhere; the type checks avoid setting a cursor
			// already in place. Hit-testing uses the box rectangles from the last paint.
			public void mouseMoved(MouseEvent event) 
			{
				Point mouse_pos = event.getPoint();
				Cursor current_cursor = getCursor();
				if (GetZeiteiheitFromPos(mouse_pos, false) != null) 
				{
					if (current_cursor.getType() == Cursor.DEFAULT_CURSOR) 
					{
						setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					}
				}
				else  
				{
					if (current_cursor.getType() != Cursor.DEFAULT_CURSOR) 
					{
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}
			}
		});

		InstallZeiteinheiten();
		InstallTagesbuttons();

		m_ref_label.setOpaque(false);
		m_ref_label.setFont(GetContentFont());
		m_ref_label.setVerticalAlignment(JLabel.TOP);

		//Layout setzen.
		setLayout( new TagScrollbarLayout() );

		// Scrollbar einfuegen
		SwingMyDayPanel.this.add(m_scroll_bar, "scroll");

		// JScrollBar's default visible amount is 10, so a maximum of 22 limits the value to 0 to
		// 12, the same range OnMouseWheel clamps to.
		m_scroll_bar.setMinimum(0);
		m_scroll_bar.setMaximum(22);
		m_scroll_bar.addAdjustmentListener(new AdjustmentListener() 
		{

			public void adjustmentValueChanged(AdjustmentEvent event) 
			{
				OnValueChanged();
			}
		});

		addMouseWheelListener(new MouseWheelListener() 
		{
			public void mouseWheelMoved( MouseWheelEvent event ) 
			{
				int notches = event.getWheelRotation();
				if (notches != 0) 
				{
					// Each wheel notch moves the first visible hour by one.
					OnMouseWheel( notches );
				}
			}
		});
		// The offset field already holds 8, but the scroll bar still stands at 0; this call moves
		// it to 8, and the resulting adjustment event writes the offset again and repaints.
		SetStundenOffset(8);
	}

	/**
	 * Opens a TerminPopup for the box, with its arrow pointing left, at the box's vertical centre.
	 * The x position is the larger of PF_18 right of the mouse and PF_36 before the box's right
	 * edge, keeping the arrow near the box's right end on wide boxes. Example: box ending at x 390
	 * and a press at x 120 opens at 390 − PF_36 unless 120 + PF_18 is larger.
	 */
	private void ShowZeiteinheit( double mousepos_x, Zeiteinheit zeiteinheit )
	{
		if( zeiteinheit == null )
		{
			return;
		}

		Rectangle2D rect = zeiteinheit.GetTempRect();

		// zeiteinheiten rect in parent system
		Rectangle zeit_content_rect = GetZeitContentRect();

		TerminPopup terminPopup = new TerminPopup( zeiteinheit.m_dto );

		double x_pos = Math.max( mousepos_x + SwingSizeHelper.PF_18, rect.getX() + rect.getWidth() - SwingSizeHelper.PF_36 );

		PopHelper.SetPopup(
			new MessagePopup( SwingMyDayPanel.this, terminPopup, MessagePopup.Modus.PfeilLinks )
			.SetLocation( x_pos, rect.getY() + rect.getHeight()/2 )
			.SetRound( 11, 11 )
			.ConnectClose( ()-> PopHelper.OnPopupClosed() )
			.Show() );
	}

	/**
	 * add Event to list
	 * @param zeiteinheit
	 */
	private void AddZeiteinheit( Zeiteinheit zeiteinheit ) 
	{
		// Appends to the day list; this order decides overlap detection in PaintZeiteinheiten and
		// the choice among stacked boxes in GetZeiteiheitFromPos.
		m_tag_zeiteinheit_map.get(0).add( zeiteinheit );
	}

	/**
	 * System anbindung
	 * @param receiver
	 * @param slot
	 * @param klasse
	 */
	public void ConnectSelectionChanged( Object receiver, String slot, Class<? extends Date> klasse ) 
	{
		// Receivers register with Signal1 by slot name and argument class; left presses and
		// right-clicks on boxes emit this signal.
		m_signal_date_select.Connect( receiver, slot, klasse );
	}

	public void ConnectSelectionInfoChanged( Object receiver, String slot, Class<? extends ZenlatroUID> klasse ) 
	{
		m_signal_info_select.Connect( receiver, slot, klasse );
	}

	public void ConnectDoubleClicked( Object receiver, String slot, Class<? extends Date> klasse ) 
	{
		m_signal_date_double_clicked.Connect( receiver, slot, klasse );
	}

	public void ConnectRightClicked( Object receiver, String slot, Class<? extends Date> klasse ) 
	{
		m_signal_date_right_clicked.Connect( receiver, slot, klasse );
	}

	public void ConnectRightObjectClicked( Object receiver, String slot, Class<? extends ZenlatroUID> klasse ) 
	{
		m_signal_object_right_clicked.Connect( receiver, slot, klasse );
	}

	/**
	 * Metrix der Seite
	 * @param g
	 */
	private void ComputePageMetric( Graphics g ) 
	{
		// Runs at the start of every paint, so the metrics follow resizes and scaled fonts; it
		// leaves the content font set on g. The header height is two weekday-font lines plus
		// PI_16.
		m_metric.Clear();

		Rectangle page_rect = getBounds();
		
		g.setFont( GetWochentagFont() );
		FontMetrics fm = getFontMetrics( GetWochentagFont() );
		
		m_metric.m_wochentag_font_height = fm.getHeight();
		m_metric.m_wochentag_font_ascent = fm.getAscent();
		
		// Example: a weekday line height of 24 gives a header of 48 + PI_16.
		m_metric.m_wochentag_total_height = Math.round(fm.getHeight() * 2) + SwingSizeHelper.PI_16;
		// The width of a fixed long sample date serves as the header text width when
		// TagScrollbarLayout places the buttons, whatever the actual day text is.
		m_metric.m_wochentag_font_width = fm.stringWidth("Donnerstag, 24 September 2022");
		m_metric.m_feiertag_font_width = 0;
							
       	// start_date is a copy, so advancing it over seven days leaves m_tag_date unchanged; index
       	// 0 is the displayed day.
       	MyCalendar start_date = GetWochenstartDate();
        for (int i = 0; i < 7 ; i++ ) 
        {
			String text = GetWochentagText( start_date );
			m_metric.m_wochentag_text_array[i] = text;
			m_metric.m_wochentag_width_array[i] = fm.stringWidth( text );
			
			start_date.AddDays(1);
		}

		g.setFont( GetZeitFont() );
		fm = getFontMetrics( GetZeitFont() );
		// The time column is as wide as "12:00" in the time font plus PI_6 and PI_12 of padding;
		// the labels start 6 px from the left.
		int zeit_width = fm.stringWidth("12:00");

		m_metric.m_zeit_total_width    = zeit_width + SwingSizeHelper.PI_6 + SwingSizeHelper.PI_12;
		m_metric.m_zeit_ziffern_offset = 6;
		// Shifts the label baseline so the text centres on its hour line: minus half the line
		// height, plus the ascent, plus PI_2.
		m_metric.m_zeit_y_offset = -(fm.getHeight() / 2) + fm.getAscent() + SwingSizeHelper.PI_2;

		g.setFont( GetContentFont() );
		fm = getFontMetrics( GetContentFont() );

		m_metric.m_content_font_height = fm.getHeight() + SwingSizeHelper.PI_2;
		m_metric.m_content_font_ascent = fm.getAscent();

		// Width of one seventh of the area right of the time column; example: 500 wide with a 60
		// px time column gives 440 / 7 = 62.
		m_metric.m_tag_breite = (page_rect.width - m_metric.m_zeit_total_width) / 7;
	}

	/**
	 * Auf einer Zeile feste Schrift
	 * @return
	 */
	private Font GetTagesInhaltFont() 
	{
		// Created on first use and kept in m_tagesinhalt_font afterwards.
		if (m_tagesinhalt_font == null) 
		{
			m_tagesinhalt_font = new Font("Nunito", Font.BOLD, SwingSizeHelper.GetScaleInt(11));
		}
		return m_tagesinhalt_font;
	}

	/**
	 * Holt eine eventzeiteinheit aus dem pool
	 * @return
	 */
	private Zeiteinheit CreateZeiteinheit( Date startdate, Date enddate, TerminDTO dto ) 
	{
		Zeiteinheit zeiteinheit_wie_neu = null;
		if( !m_zeiteinheit_pool.isEmpty() )
		{
			// The pool is a LinkedHashSet, so the oldest returned unit is taken first;
			// SetZeiteinheit then overwrites its dates and DTO.
			zeiteinheit_wie_neu = m_zeiteinheit_pool.iterator().next();
			m_zeiteinheit_pool.remove(zeiteinheit_wie_neu);
		}

		if( zeiteinheit_wie_neu == null ) 
		{
			zeiteinheit_wie_neu = new Zeiteinheit();
		}
		zeiteinheit_wie_neu.SetZeiteinheit( startdate, enddate, dto );
		return zeiteinheit_wie_neu;
	}

	/**
	 * eine Spalte einfärben
	 * @param g
	 * @param spalte
	 */
	private void FillSpalte( Graphics g, int spalte, Color background_color, boolean extra_line) 
	{
		Rectangle bounds = getBounds();
		int offset_links = m_metric.m_zeit_total_width;
		int offset_oben = m_metric.m_wochentag_total_height;
		int bottom = bounds.height;

		// Column bounds split the width right of the time column into seven; the integer division
		// happens before Math.round, which leaves the value unchanged. Example: width 500, time
		// column 60, column 2 gives 880 / 7 = 125 + 60 = 185 to 1320 / 7 = 188 + 60 = 248.
		int x1 = Math.round(((bounds.width - offset_links) * spalte) / 7) + offset_links;
		int x2 = Math.round(((bounds.width - offset_links) * (spalte + 1)) / 7) + offset_links;

		// With extra_line the fill covers the header too and grey lines mark the column edges
		// inside the header; otherwise only the area below the header is filled.
		if (extra_line) 
		{
			g.setColor(background_color);
			g.fillRect(x1, 0, x2 - x1, bottom);

			Color gitter_farbe = new Color(220, 220, 220);
			g.setColor(gitter_farbe);
			g.drawLine(x1, 0, x1, offset_oben);
			g.drawLine(x2, 0, x2, offset_oben);
		}
		else 
		{
			g.setColor(background_color);
			g.fillRect(x1, offset_oben, x2 - x1, bottom);
		}
	}

	/**
	 * Fonts
	 * @return
	 */
	private static Font GetContentFont() 
	{
		// A new Font is built on each call, scaled by SwingSizeHelper.GetScaleInt; the other font
		// getters work the same way, except GetTagesInhaltFont, which caches.
		return new Font("Nunito", Font.PLAIN, SwingSizeHelper.GetScaleInt(10));
	}

	private static Font GetContentFontBold() 
	{
		return new Font("Nunito", Font.BOLD, SwingSizeHelper.GetScaleInt(10));
	}

	/**
	 * Holt das DatumObjekt zu einer Pixelpos auf dem Tag
	 * @param pos
	 * @return
	 */
	protected MyCalendar GetDatumFromPos( Point pos ) 
	{
		// Maps the y pixel to a time on the displayed day, rounded to 5 minutes; x is ignored.
		// Example: 360 px grid height, y 90 px below the header and first hour 8 give 180 + 480 =
		// 660 minutes, which is 11:00. Points inside the header give a negative offset, which is
		// not clamped.
		MyCalendar datum = new MyCalendar(m_tag_date);
		int offset = pos.y;

		int minuten = GetMinutenFromOffset(offset)+ (m_stunden_offset * 60);
		//automatische SChritte auf 5 minuten
		minuten = (int)Math.round(minuten / 5.0) * 5;
		// Splits the snapped total minutes into the hour and minute fields, and zeroes the
		// seconds.
		int stunden = minuten / 60;
		minuten -= (stunden * 60);
 
		datum.SetHour(stunden);
		datum.SetMinute(minuten);
		datum.SetSecond(0);

		return datum;
	}

	/**
	 * Pixelposition in Montags - Offset
	 * @param pos
	 * @return
	 */
	private int GetMontagOffsetFromPos( Point pos ) 
	{
		// Column index of x in a seven-column split right of the time column; points in the time
		// column give 0.
		int x_pos = pos.x - m_metric.m_zeit_total_width;
		if( x_pos < 0 )
			{ return 0; }
		
		int ref_breite = getBounds().width - m_metric.m_zeit_total_width;
		int spalte_breite = ref_breite / 7;
		int spalte = x_pos / spalte_breite ;
		return spalte;
	}

	/**
	 * Holt den Vertikalen pixel Offset fuer ein Datum
	 * @param zeit
	 * @return
	 */
	private int GetOffsetFromDate( MyCalendar zeit ) 
	{
		// Counterpart of GetMinutenFromOffset: the area below the header stands for 12 hours from
		// m_stunden_offset. Example: height 400 and header 64 give 28 px per hour, so 10:30 with
		// first hour 8 is 2.5 h, y = 70 + 64 = 134. Times before the first hour land above the
		// header.
		int height = getBounds().height;
		int offset_oben = m_metric.m_wochentag_total_height;

		double jetzt = zeit.GetHour() - m_stunden_offset;
		jetzt += ((double)zeit.GetMinute()) / 60;

		int y = (int)Math.round((double)(height - offset_oben) * (jetzt / 12)) + offset_oben;
		return y;
	} 

	private int GetOffsetFromStunde( int stunde ) 
	{
		// Same mapping for a whole hour; PaintZeiteinheiten passes 24 for boxes that do not end
		// today, and PaintZeitangaben uses 8 and 20 for the tinted bands.
		int height = getBounds().height;
		int offset_oben = m_metric.m_wochentag_total_height;
		double jetzt = stunde - m_stunden_offset;
		int y = (int)Math.round((double)(height - offset_oben) * (jetzt / 12)) + offset_oben;
		return y;
	} 

	/**
	 * Holt die Minuten in Abhaengigkeit vom Offset
	 * @param offset
	 * @return
	 */
	private int GetMinutenFromOffset( int offset ) 
	{
		// Converts a y pixel to minutes after the first visible hour, at 720 minutes over the grid
		// height minus PI_1.
		offset -= m_metric.m_wochentag_total_height;
		int height = getBounds().height - m_metric.m_wochentag_total_height - SwingSizeHelper.PI_1;
		int minuten = (int)Math.round((double)(720) / height * offset);
		return minuten;
	}

	/**
	 * Holt das Datum, was wir am Anfang haben wollen
	 * @return
	 */
	public MyCalendar GetWochenstartDate() 
	{
		// Only one day is shown, so the week start and the week end are both copies of m_tag_date,
		// and callers may change the copy freely.
		return new MyCalendar( m_tag_date );
	}

	/**
	 * Holt das Ende der Woche
	 * @return
	 */
	public MyCalendar GetWochenendeDate() 
	{
		// Ein Tag nur widerspiegelung, dann hat wochenanfang und wochenende das gleiche Datum
		return new MyCalendar(m_tag_date);
	}

	public MyCalendar GetSelectedDate() 
	{
		// Returns a copy, so callers cannot move the selection through it.
		return new MyCalendar(m_selected_date);
	}

	/**
	 * Holt die geeignete Wochentagsschirft
	 * @return
	 */
	private Font GetWochentagFont() 
	{
		return new Font("Nunito", Font.BOLD, SwingSizeHelper.GetScaleInt(18));
	}

	/**
	 * Holt den Wochentagtext.
	 * @param date
	 * @return
	 */
	private String GetWochentagText( MyCalendar date ) 
	{
		// Built from the first two characters of the weekday, the short day and the first three
		// characters of the long month, each followed by a dot; names shorter than that make
		// subSequence throw.
		return String.format("%s. %s. %s.", date.GetWochentag().subSequence(0, 2), date.GetTagKurz(), date.GetMonatLang().subSequence(0, 3) );
	}

	/**
	 * Holt die X Position des Textes ( gleicher Offset wie bei Zeiteinheiten ).
	 * @return
	 */
	private int GetWochentagTextOffset() 
	{
		// The header text starts at the time column edge, the same x where the boxes begin.
		return m_metric.m_zeit_total_width;
	}

	/**
	 * Sucht das Event innerhalb des Tages unter der Mousepos raus
	 * @param pos
	 * @param alt_shift
	 * @return
	 */
	protected Zeiteinheit GetZeiteiheitFromPos( Point pos, boolean alt_shift ) 
	{
		// Collects every box whose rectangle from the last paint contains pos, testing the
		// selected box with its selected rectangle, and then chooses among the hits.
		LinkedList<Zeiteinheit> zeiteinheiten_list = m_tag_zeiteinheit_map.get(0);
		LinkedList<Zeiteinheit> zeiteinheiten_unter_mousepos_list = new LinkedList<>();
		if( zeiteinheiten_list == null ) 
		{
			return null;
		}

		Iterator<Zeiteinheit> zeitenheit_it =  zeiteinheiten_list.iterator();
		while( zeitenheit_it.hasNext() ) 
		{
			Zeiteinheit zeiteinheit = zeitenheit_it.next();
			boolean selected = m_selected_zeiteinheit == zeiteinheit;
			if( zeiteinheit.GetTempRect(selected).contains(pos)) 
			{
				zeiteinheiten_unter_mousepos_list.add(zeiteinheit);
			}
		}
		if( zeiteinheiten_unter_mousepos_list.isEmpty()) 
		{
			return null;
		}
		// hit sofort
		if( zeiteinheiten_unter_mousepos_list.size() == 1 ) 
		{
			// A single hit is returned directly.
			return ListHelper.GetLastElement(zeiteinheiten_unter_mousepos_list);
		}
		// es sind ueberlappende selektierbare Zeiteinheiten, oder nicht ausgewaehlt.
		// kann passieren, weil man z.B. auch sehr schmale daneben klicken mag
		if( !zeiteinheiten_unter_mousepos_list.contains( m_selected_zeiteinheit )) 
		{
			// If the current selection is not among the hits, the earliest hit in list order wins.
			return ListHelper.GetFirstElement(zeiteinheiten_unter_mousepos_list);
		}

		// wir haben das aktuelle dazwischen und holen das darunter
		if( alt_shift ) 
		{
 
			// With shift, repeated presses on a stack step backwards through the hits and wrap
			// around: for hits A, B, C, a selected B gives A and a selected A gives C.
			if( m_selected_zeiteinheit == zeiteinheiten_unter_mousepos_list.getFirst() ) 
			{
				// wir nehmen das letzte in der Liste
				return zeiteinheiten_unter_mousepos_list.getLast();
			}
			// wir suchen die naechst niedere Zeiteinheit
			int current_index = zeiteinheiten_unter_mousepos_list.indexOf( m_selected_zeiteinheit );
			// wir gehen vor
			return zeiteinheiten_unter_mousepos_list.get(current_index-1);
		}

		// Fall trifft ein, wenn es mehrere pro spalte gibt, und die aktuelle ausgewaehlt ist.
		return m_selected_zeiteinheit;
	}

	/**
	 * Termine des Tages
	 * @return
	 */
	private LinkedList<Zeiteinheit> GetZeiteinheiten() 
	{
		// Returns the stored list itself, not a copy; RemoveZeiteinheiten clears it in place.
		return m_tag_zeiteinheit_map.get(0);
	}

	/**
	 * Holt alle Zeiteinheiten
	 * @return
	 */
	private HashSet<Zeiteinheit> GetAlleZeiteinheiten() 
	{
		// Each of the seven passes adds the same day list, so the set holds each box of the day
		// once, in no defined order.
		HashSet<Zeiteinheit> alle_zeiteinheiten = new HashSet<>();
		for( int wochentag = 0; wochentag < 7; wochentag++ ) 
		{
			alle_zeiteinheiten.addAll(GetZeiteinheiten());
		}
		return alle_zeiteinheiten;
	}

	/**
	 * Holt den korrekten Zeitfont
	 * @return
	 */
	private Font GetZeitFont() 
	{
		return new Font("Nunito", Font.PLAIN, SwingSizeHelper.GetScaleInt(11));
	}

	private void InstallZeiteinheiten()
	{
		// Creates the single day list under key 0; the constructor calls it before anything can
		// add boxes.
		m_tag_zeiteinheit_map.put(0, new LinkedList<>());
	}

	// Installation der Tageszeilen
	private void InstallTagesbuttons()
	{
		// Each button is created, added to the panel and wired to OnTagesinhaltClicked with its
		// category, and the result of ConnectClicked is stored as that category's button.
		m_tagesinhalt = new TagesInhalt();
		m_art_button_map.put( ContentArt.Vorfrist1, GetVorfrist1Button().ConnectClicked( ()-> OnTagesinhaltClicked( ContentArt.Vorfrist1 ) ) );
		m_art_button_map.put( ContentArt.Vorfrist2, GetVorfrist2Button().ConnectClicked( ()-> OnTagesinhaltClicked( ContentArt.Vorfrist2 ) ) );
		m_art_button_map.put( ContentArt.Frist, GetFristButton().ConnectClicked( ()-> OnTagesinhaltClicked( ContentArt.Frist) ) );
		m_art_button_map.put( ContentArt.WV, GetWvButton().ConnectClicked( ()-> OnTagesinhaltClicked( ContentArt.WV ) ) );
		m_art_button_map.put( ContentArt.Aufgabe, GetAufgabeButton().ConnectClicked( ()-> OnTagesinhaltClicked( ContentArt.Aufgabe ) ) );
		m_art_button_map.put( ContentArt.Geburtstag, GetGebButton().ConnectClicked( ()-> OnTagesinhaltClicked( ContentArt.Geburtstag ) ) );
	}

	private void OnTagesinhaltClicked(ContentArt art) 
	{
		// Resolves the stored UIDs back to DTOs through the model and opens a list popup anchored
		// at the category's button. It needs m_kalender_info, and the buttons only become visible
		// through TagesinhaltVerteilen, which uses the model as well.
		List<ZenlatroUID> uid_list = GetDtoList(art);
		switch( art ) 
		{ 
			case WV: 
				PopHelper.PopupWv( GetPopButton(art), m_kalender_info.GetWvDtoList(uid_list), "Wiedervorlagen", true );  
			break;
			case Vorfrist1: 
				PopHelper.PopupFrist( GetPopButton(art), m_kalender_info.GetFristDtoList(uid_list), "1. Vorfrist", true ); 
			break;  
			case Vorfrist2:
				PopHelper.PopupFrist( GetPopButton(art), m_kalender_info.GetFristDtoList(uid_list), "2. Vorfrist", true );  
			break;
			case Frist: 
				PopHelper.PopupFrist( GetPopButton(art), m_kalender_info.GetFristDtoList(uid_list), "Fristablauf", true );  
			break;
			case Aufgabe: 
				PopHelper.PopupAufgabe( GetPopButton(art), m_kalender_info.GetAufgabeDtoList(uid_list), "Aufgaben", true );  
			break;
			case Geburtstag: 
				PopHelper.PopupGeburstag( GetPopButton(art), m_kalender_info.GetGebDtoList(uid_list), "Geburtstage", true );  
			break;
			default:
			break;
		}
	}
	
	// holt die UID-Liste zur Inhaltsart
	private List<ZenlatroUID> GetDtoList( ContentArt art)
	{
		return m_tagesinhalt.GetList(art);
	}

	// Wir verstecken alle Tagesinhaltbuttons
	private void ResetTagesinhaltButtons()
	{
		// Hides all six buttons and clears the UID lists, so a day without day contents shows no
		// buttons left over from a previous day; TagesinhaltVerteilen shows them again per
		// category.
		m_art_button_map.get( ContentArt.WV ).setVisible(false); 
		m_art_button_map.get( ContentArt.Frist ).setVisible(false); 
		m_art_button_map.get( ContentArt.Vorfrist1 ).setVisible(false); 
		m_art_button_map.get( ContentArt.Vorfrist2 ).setVisible(false); 
		m_art_button_map.get( ContentArt.Aufgabe ).setVisible(false); 
		m_art_button_map.get( ContentArt.Geburtstag ).setVisible(false); 
		m_tagesinhalt.Clear();
	}

	private void TagesinhaltVerteilen()
	{
		// Each category is queried for the displayed day only, with start and end both m_tag_date;
		// the UIDs are stored and the button is shown only for a non-empty list. m_kalender_info
		// must be set before this runs, since it is dereferenced without a check.
		List<WvDTO> wv_set = m_kalender_info.GetWiedervorlagen(m_tag_date, m_tag_date);
		List<ZenlatroUID> wv_uid_list = ObjectInfoHelper.GetUIDList(wv_set);
		m_tagesinhalt.SetList( ContentArt.WV, wv_uid_list );
		m_art_button_map.get( ContentArt.WV ).setVisible( !wv_uid_list.isEmpty() ); 		

		List<FristDTO> vorfrist_eins_set = m_kalender_info.GetVorFristenEins(m_tag_date, m_tag_date);
		List<ZenlatroUID> vorfrist1_uid_list = ObjectInfoHelper.GetUIDList(vorfrist_eins_set);
		m_tagesinhalt.SetList( ContentArt.Vorfrist1, vorfrist1_uid_list );
		m_art_button_map.get( ContentArt.Vorfrist1 ).setVisible( !vorfrist1_uid_list.isEmpty() ); 		

		List<FristDTO> vorfrist_zwei_set = m_kalender_info.GetVorFristenZwei( m_tag_date, m_tag_date );
		List<ZenlatroUID> vorfrist2_uid_list = ObjectInfoHelper.GetUIDList(vorfrist_zwei_set);
		m_tagesinhalt.SetList( ContentArt.Vorfrist2, vorfrist2_uid_list );
		m_art_button_map.get( ContentArt.Vorfrist2 ).setVisible( !vorfrist2_uid_list.isEmpty() ); 		

		List<FristDTO> frist_set = m_kalender_info.GetFristenAblauf( m_tag_date, m_tag_date );
		List<ZenlatroUID> frist_uid_set = ObjectInfoHelper.GetUIDList(frist_set);
		m_tagesinhalt.SetList( ContentArt.Frist, frist_uid_set );
		m_art_button_map.get( ContentArt.Frist ).setVisible( !frist_uid_set.isEmpty() ); 		

		List<AufgabeDTO> aufgaben_set = m_kalender_info.GetAufgaben( m_tag_date, m_tag_date );
		List<ZenlatroUID> aufgabe_uid_set = ObjectInfoHelper.GetUIDList(aufgaben_set);
		m_tagesinhalt.SetList( ContentArt.Aufgabe, aufgabe_uid_set );
		m_art_button_map.get( ContentArt.Aufgabe ).setVisible( !aufgabe_uid_set.isEmpty() ); 		

		List<PersonDTO> geb_set = m_kalender_info.GetGeburtstage( m_tag_date, m_tag_date );
		List<ZenlatroUID> geb_uid_set = ObjectInfoHelper.GetUIDList(geb_set);
		m_tagesinhalt.SetList( ContentArt.Geburtstag, geb_uid_set );
		m_art_button_map.get( ContentArt.Geburtstag ).setVisible( !geb_uid_set.isEmpty() ); 
	}

	private ZenlatroSVGButton GetPopButton( ContentArt art )
	{
		return m_art_button_map.get(art);
	}

	// 1. Vorfrist
	private ZenlatroSVGButton GetVorfrist1Button()
	{
		// The six button factories differ only in their icons; each adds the new button to the
		// panel at once, where TagScrollbarLayout positions it.
		ZenlatroSVGButton button = new ZenlatroSVGButton();
		add(button);
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		SwingSvgHelper.InitSvgButton( button, "tool/FristHalbTrans.svg", "tool/FristHover.svg", "tool/FristPressed.svg", "", BUTTON_SIZE);
		return button;
	}

	// 2. Vorfrist
	private ZenlatroSVGButton GetVorfrist2Button()
	{
		ZenlatroSVGButton button = new ZenlatroSVGButton();
		add(button);
		button.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
		SwingSvgHelper.InitSvgButton( button, "tool/FristOrangeHalbTrans.svg", "tool/FristOrange.svg", "tool/FristPressed.svg", "", BUTTON_SIZE );
		return button;
	}

	// Fristablauf
	private ZenlatroSVGButton GetFristButton()
	{
		ZenlatroSVGButton button = new ZenlatroSVGButton();
		add(button);
		button.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
		SwingSvgHelper.InitSvgButton( button, "tool/FristRotHalbTrans.svg", "tool/FristRot.svg", "tool/FristRotPressed.svg", "", BUTTON_SIZE );
		return button;
	}

	private ZenlatroSVGButton GetWvButton()
	{
		ZenlatroSVGButton button = new ZenlatroSVGButton();
		add(button);
		button.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
		SwingSvgHelper.InitSvgButton( button, "tool/WvHalbTrans.svg", "tool/WvHover.svg", "tool/WvPressed.svg", "", BUTTON_SIZE );
		return button;
	}

	private ZenlatroSVGButton GetAufgabeButton()
	{
		ZenlatroSVGButton button = new ZenlatroSVGButton();
		add(button);
		button.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
		SwingSvgHelper.InitSvgButton( button, "tool/AufgabeHalbTrans.svg", "tool/AufgabeHover.svg", "tool/AufgabePressed.svg", "", BUTTON_SIZE );
		return button;
	}

	private ZenlatroSVGButton GetGebButton()
	{
		ZenlatroSVGButton button = new ZenlatroSVGButton();
		add(button);
		button.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
		SwingSvgHelper.InitSvgButton( button, "tool/GebHalbTrans.svg", "tool/GebHover.svg", "tool/GebPressed.svg", "", BUTTON_SIZE );
		return button;
	}

	/**
	 * Mausrad Scroll
	 * @param notches
	 */
	protected void OnMouseWheel( int notches ) 
	{
		// Clamped to 0 to 12, and SetStundenOffset runs only on a change. Example: at 11, three
		// notches down give 12, and at 12 any further downward notch is ignored.
		int neue_stunde = m_stunden_offset + notches;
		neue_stunde = Math.min(Math.max(0, neue_stunde),12);
		if( neue_stunde != m_stunden_offset ) 
		{
			SetStundenOffset(neue_stunde);
		}
	}

	/**
	 * Value der Stundenscrollbar geaendert
	 */
	protected void OnValueChanged()
	{
		// Scroll bar changes, including those from SetStundenOffset, end here and trigger a
		// repaint.
		m_stunden_offset = m_scroll_bar.getValue();
		repaint();
	}

	/**
	 * Paint Zeitbereich
	 * @param g
	 */
	protected void paintComponent( Graphics g ) 
	{

		// The clip is saved and restored around the painting steps, whose order matters: metrics
		// first, then the grid, the time labels and the now-line, then the boxes on top. The whole
		// panel is filled white first.
		Shape shape = g.getClip();

		// komponenteninformationen holen
		Rectangle this_rect = getBounds();

		// Hintergrundfarbe
		g.setColor( Color.white );
		g.fillRect( 0, 0, this_rect.width, this_rect.height ); 

		// Wir starten in der Starposition
		Graphics2D g2d = (Graphics2D)g;
		ZenlatroPaintHelper.SetAntialiasing(g2d);

		// The metrics are recomputed only here, so layout and hit-testing pick up a resize only
		// after the next paint.
		ComputePageMetric(g2d);

		PaintWocheGitter( g2d );
		PaintZeitangaben( g2d );
		PaintZeiteinheiten(g2d);

		g2d.setClip(shape);
	}

	public boolean IsTagesinhalt()
	{ 
		return m_show_tagesinhalt;
	}

	public void SetShowTagesinhalt(boolean inhalt)
	{
		// Any switch hides the buttons; only when turned on are the day contents reloaded from the
		// model.
		m_show_tagesinhalt = inhalt;
		ResetTagesinhaltButtons();

		if( IsTagesinhalt() )
		{
			TagesinhaltVerteilen();
		}
	}

	private void DrawInhalt( Graphics g, String text, int x, int y )
	{
		g.drawString( text, x, y );
	}

	private void PaintWocheGitter( Graphics g ) 
	{
		Rectangle bounds = getBounds();
		int offset_links = m_metric.m_zeit_total_width;
		int offset_oben = m_metric.m_wochentag_total_height;
		int right = bounds.width;

		Color gitter_farbe = new Color(220, 220, 220);
		g.setColor(gitter_farbe);

		for (int i = 0; i < 13 ; i++ ) 
		{
			// Thirteen darker hour lines and a lighter half-hour line after each. Example: a 336
			// px grid gives hour lines every 28 px and half-hour lines at 14, 42 and so on; the
			// last half-hour line falls below the panel.
			int y = Math.round(((bounds.height - offset_oben) * i) / 12) + offset_oben;
			int y_plus = Math.round(((bounds.height - offset_oben) * (i * 2 + 1)) / 24) + offset_oben;
			g.setColor( new Color(200, 200, 200) );
			g.drawLine( offset_links, y, right, y );
			g.setColor( new Color(230, 230, 230) );
			g.drawLine( offset_links, y_plus, right, y_plus );
		}
	}

	private void PaintZeitangaben( Graphics g ) 
	{
		Rectangle bounds = getBounds();
		int offset_links = m_metric.m_zeit_total_width;
		int offset_oben = m_metric.m_wochentag_total_height;
		int right = bounds.width;

		Color zeit_font_color = new Color(100, 100, 100);
		Font zeit_font = GetZeitFont();
		Color wochentag_font_color = new Color(70, 70, 80);
		Font wochentag_font = GetWochentagFont();

		// Wochentags-Text fuer spalte
		g.setColor( wochentag_font_color );
		g.setFont( wochentag_font );

		// Baseline that centres the weekday font vertically in the header: (header − line height)
		// / 2 + ascent.
		int wochentag_oben = (offset_oben - m_metric.m_wochentag_font_height) / 2 + m_metric.m_wochentag_font_ascent;
		int x = GetWochentagTextOffset();

		// Weekday and long date, followed by " - " and the holiday reason when IsFeiertagDisplay
		// holds; layoutWochentag measures the same suffix to shift the buttons.
		String tag_text = IsFeiertagDisplay() ? m_tag_date.GetWochentag() + " " + m_tag_date.GetDatumLong() + " - " + FeiertagsHelperDE.getInstance().FristVerschiebeGrund(m_tag_date) : m_tag_date.GetWochentag() + " " + m_tag_date.GetDatumLong();
		g.drawString( tag_text, x, wochentag_oben);

		// Zeitangaben in der ersten spalte
		g.setColor( zeit_font_color );
		g.setFont( zeit_font );
		int ziffer_offset = m_metric.m_zeit_ziffern_offset;
		int y_offset = m_metric.m_zeit_y_offset;

		for (int i = 0; i < 12; i++) 
		{
			// Fine Zeitangaben-Line
			int y = Math.round(((bounds.height - offset_oben) * i) / 12) + offset_oben;
			// Twelve labels, one per hour line from the first visible hour, zero-padded to two
			// digits with a dot separator, for example 08.00.
			int stunde = m_stunden_offset + i;
			if( stunde < 10 )
			{
				g.drawString(String.format("0%s.00", stunde), ziffer_offset, y + y_offset);
			} 
			else 
			{
				g.drawString(String.format("%s.00", stunde), ziffer_offset, y + y_offset);
			}
		}

		// Jetzt-Line
		int y = GetOffsetFromDate( MyCalendar.currentDateTime() );
		// Only the hour and minute of the current time are used, so the line appears on any
		// displayed day; it is skipped when the time lies above the first visible hour.
		if( y >= offset_oben ) 
		{
			g.setColor(SwingColorHelper.BLAU_HOVER);
			g.drawLine( offset_links, y, right , y );
			g.drawImage( m_jetzt_img, offset_links + m_heute_xoff, y + m_heute_yoff, null);
		}

		// Hours before 8 and from 20 on get a translucent tint: the top band only when the 8:00
		// line is below the header, the bottom band only when the 20:00 line is above the bottom
		// edge.
		int dark_8_y = GetOffsetFromStunde(8);
		if( dark_8_y > offset_oben ) 
		{
			g.setColor( new Color(80, 100, 120, 20));  
			g.fillRect( offset_links, offset_oben, right - offset_links, dark_8_y - offset_oben);
		}
		int dark_20_y = GetOffsetFromStunde(20);
		if( dark_20_y < bounds.height ) 
		{
			g.setColor( new Color(80, 100, 120, 20));  
			g.fillRect( offset_links, dark_20_y, right - offset_links, bounds.height - dark_20_y);
		}
	}

	private boolean IsFeiertagDisplay()
	{
		// The holiday suffix needs a model, the model's display switch and a holiday on the
		// displayed day.
		return m_kalender_info != null && m_kalender_info.IsDisplayFeiertag() && FeiertagsHelperDE.getInstance().IsFeiertag(m_tag_date);
	}
	
	/**
	 * Draws a sample appointment box with fixed texts into bounds inset by PI_5 on each side. The
	 * layers are two offset shadows, a white base under a horizontal gradient of the colour, a
	 * title band clipped to the title height in a border colour derived from farbe.darker(), the
	 * title "Termin", and the border. A body label follows only when the box is at least two title
	 * heights tall, and the clip ends set to bounds.
	 */
	public void PaintTestZeiteinheit( Graphics2D g2, JComponent comp, Rectangle bounds, Color farbe ) 
	{

		JLabel ref_label = new JLabel();

		Rectangle temp_rect = new Rectangle(bounds);

		temp_rect.x += SwingSizeHelper.PI_5;
		temp_rect.y += SwingSizeHelper.PI_5;
		temp_rect.width -= SwingSizeHelper.PI_10;
		temp_rect.height -= SwingSizeHelper.PI_10;

		Color randfarbe = ColorHelper.GetColor(farbe.darker(), 200);
		Color contentfarbe_1 = ColorHelper.GetColor(farbe, 90);
		Color contentfarbe_2 = ColorHelper.GetColor(farbe, 30);
		LinearGradientPaint gradientPaint = new LinearGradientPaint(temp_rect.x, 0, temp_rect.x + temp_rect.width, 0, new float[] { 0, 1, }, new Color[] { contentfarbe_1, contentfarbe_2 });

		g2.setFont(GetContentFont());
		FontMetrics fm = getFontMetrics(GetContentFont());

		int font_height = fm.getHeight() + SwingSizeHelper.PI_2;
		int font_ascent = fm.getAscent();
		int titel_height = font_height + SwingSizeHelper.PI_2;
		int round = SwingSizeHelper.PI_6;

		g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		g2.setRenderingHint( RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY );
		g2.setRenderingHint( RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY );

		// Schatten bei selektierter Zeiteneintheit
		g2.setColor(new Color(50, 50, 50, 30));
		g2.fillRoundRect(temp_rect.x + 3, temp_rect.y + SwingSizeHelper.PI_3, temp_rect.width, temp_rect.height, round, round);
		g2.setColor(new Color(50, 50, 50, 50));
		g2.fillRoundRect(temp_rect.x + 2, temp_rect.y + SwingSizeHelper.PI_2, temp_rect.width, temp_rect.height, round, round);

		g2.setColor(Color.white);
		g2.fillRoundRect(temp_rect.x, temp_rect.y, temp_rect.width, temp_rect.height, round, round);

		// Rahmen
		g2.setPaint(gradientPaint);
		g2.fillRoundRect(temp_rect.x, temp_rect.y, temp_rect.width, temp_rect.height, round, round);

		// Titelfarbe
		g2.clipRect(temp_rect.x, temp_rect.y, temp_rect.width + 1, titel_height);

		g2.setColor(randfarbe);
		g2.fillRoundRect(temp_rect.x, temp_rect.y, temp_rect.width, temp_rect.height, round, round);

		Color content_font_color = new Color(245, 245, 245);

		// Titel
		int right_width = SwingSizeHelper.PI_2;

		g2.clipRect(temp_rect.x, temp_rect.y, temp_rect.width - right_width, titel_height);

		g2.setFont(GetContentFontBold());
		g2.setColor(content_font_color);
		g2.drawString( "Termin", temp_rect.x + SwingSizeHelper.PI_5, temp_rect.y + SwingSizeHelper.PI_2 + font_ascent );
		g2.setClip(bounds.x, bounds.y, bounds.width, bounds.height);

		// Rand
		g2.setColor(randfarbe);
		g2.drawRoundRect(temp_rect.x, temp_rect.y, temp_rect.width, temp_rect.height, round, round);

		if (temp_rect.height >= titel_height * 2)
		{
			// Inhalt
			Graphics2D g3 = (Graphics2D)g2.create(temp_rect.x + SwingSizeHelper.PI_5, temp_rect.y + titel_height + SwingSizeHelper.PI_2,
					temp_rect.width - SwingSizeHelper.PI_7, temp_rect.height - titel_height - SwingSizeHelper.PI_3);

			ref_label.setBounds(0, 0, temp_rect.width - SwingSizeHelper.PI_7, temp_rect.height - titel_height - SwingSizeHelper.PI_4);
			ref_label.setVerticalAlignment(JLabel.TOP);
			ref_label.setText(String.format("<html>%s h - %s</html>", "10:00", "Das ist ein Testtermin"));
			ref_label.setForeground(randfarbe.darker().darker());
			ref_label.setFont(GetContentFont());
			ref_label.paint(g3);

			g3.dispose();
		}

	}

	/**
	 * Draws one box from the rectangle PaintZeiteinheiten set; null, as when nothing is selected,
	 * draws nothing. Drawing is clipped to where the current clip meets the area below the header,
	 * so boxes starting before the first hour do not cover the header, and the clip is restored at
	 * the end.
	 */
	private void PaintZeiteinheit( Graphics2D g2, Zeiteinheit zeiteinheit, boolean selected ) 
	{
		if( zeiteinheit == null ) 
		{
			return;
		}
		float titel_height = m_metric.m_content_font_height + SwingSizeHelper.PF_2;

		Rectangle2D graphic_clip = g2.getClipBounds();
		Rectangle2D zeit_content_rect = GetZeitContentRect();                 // enthaelt den gesamten Zeit-Container-Inhalt
		Rectangle2D clipshape = zeit_content_rect.createIntersection(graphic_clip);	// alles in parentsystem

		Rectangle2D frame_rect = zeiteinheit.GetTempRect(selected);            // enthaelt den Ereignisrahmen
		Rectangle2D content_rect = ZenlatroPaintHelper.CopyRect(frame_rect, SwingSizeHelper.PF_2, SwingSizeHelper.PF_2 + titel_height, -SwingSizeHelper.PI_4,    -titel_height - SwingSizeHelper.PF_4);
		Rectangle2D frame_rect_selected = ZenlatroPaintHelper.CopyRect(frame_rect, -SwingSizeHelper.PF_2, -SwingSizeHelper.PF_2, SwingSizeHelper.PF_4, SwingSizeHelper.PF_4);

		Rectangle2D temp_rect_shadow = ZenlatroPaintHelper.CopyRectPos(frame_rect_selected, SwingSizeHelper.PF_1, SwingSizeHelper.PF_1 );

		Color contentfarbe = ColorHelper.GetColor(zeiteinheit.GetFarbe(), 90);
		Color contentfarbe_selected  = zeiteinheit.GetFarbe();
		Color titel_schriftfarbe = selected ? Color.white : ColorHelper.GetColor(zeiteinheit.GetFarbe().darker(), 255);

		float round = SwingSizeHelper.PF_6;

		// Eintrag
		g2.setClip(clipshape);

		// Selected boxes use frame_rect_selected with a shadow beneath, a full-colour fill and a
		// white, tinted body; unselected boxes get a lighter fill and a full-colour strip PI_5
		// wide starting PI_2 left of the frame.
		if (selected) 
		{
			Color  shadow_color = ColorHelper.GetColor(zeiteinheit.GetFarbe().darker(), 50);
			g2.setColor( shadow_color );
			ZenlatroPaintHelper.PaintRoundRect(g2, temp_rect_shadow, round);
		}
		g2.setColor(selected ? contentfarbe_selected : contentfarbe);
		ZenlatroPaintHelper.PaintRoundRect(g2, selected ? frame_rect_selected : frame_rect, round);

		// Inhalt
		if (selected) 
		{
			g2.setColor(Color.white);
			ZenlatroPaintHelper.PaintRoundRect(g2, content_rect, round - SwingSizeHelper.PF_2);
			g2.setColor( ColorHelper.GetColor(contentfarbe,50) );
			ZenlatroPaintHelper.PaintRoundRect(g2, content_rect, round - SwingSizeHelper.PF_2);
		}
		else
		{
			g2.setColor( contentfarbe_selected );
			content_rect.setRect( frame_rect.getX() - SwingSizeHelper.PI_2, frame_rect.getY(), SwingSizeHelper.PI_5, frame_rect.getHeight() );
			ZenlatroPaintHelper.PaintRoundRect(g2, content_rect, round - SwingSizeHelper.PF_2 );
		}

		// Titel
		int right_width = SwingSizeHelper.PI_2;

		// The title clip leaves PI_2 free at the right edge, so long titles are cut there; the
		// title reads the start time followed by the title text.
		g2.clipRect((int)frame_rect.getX(), (int)frame_rect.getY(), (int)frame_rect.getWidth() - right_width, Math.round(titel_height));
		g2.setFont(GetContentFontBold());
		g2.setColor(titel_schriftfarbe);
		g2.drawString( zeiteinheit.GetStartDatum().GetZeit() + " " + zeiteinheit.GetTitel(),
				(int)frame_rect.getX() + SwingSizeHelper.PI_5, (int)frame_rect.getY() + SwingSizeHelper.PI_2 + m_metric.m_content_font_ascent );

		// The body needs at least two title heights. The clip is first reset to clipshape because
		// the narrower title clip would hide the body, and the shared m_ref_label renders both
		// remarks as HTML in the child Graphics.
		if ( frame_rect.getHeight() >= titel_height*2) 
		{
			g2.setClip(clipshape);

			Graphics2D g3 = (Graphics2D)g2.create(
					(int)frame_rect.getX() + SwingSizeHelper.PI_6, (int)frame_rect.getY() + (int)titel_height + SwingSizeHelper.PI_4,
					(int)frame_rect.getWidth() - SwingSizeHelper.PI_8, (int)frame_rect.getHeight() - (int)titel_height - SwingSizeHelper.PI_4);

			ZenlatroPaintHelper.SetAntialiasing(g3);

			m_ref_label.setBounds(0, 0, (int)frame_rect.getWidth() - SwingSizeHelper.PI_7, (int)frame_rect.getHeight() - (int)titel_height - SwingSizeHelper.PI_4);
			m_ref_label.setText(String.format("<html>%s %s</html>", zeiteinheit.GetBemerkungEins(), zeiteinheit.GetBemerkungZwei() ));
			m_ref_label.setForeground( selected ? Color.darkGray : titel_schriftfarbe );
			m_ref_label.paint(g3);

			g3.dispose();
		}

		// Boxes with several participants get an icon PI_20 in from the right edge at the top.
		if( zeiteinheit.IsMehrereTeilnehmer() )
		{ 
			g2.drawImage( PixmapCache.GetImageFromPath("/de/zenlatro/swing/util/image/teilnehmer16.png"), 
						  (int)frame_rect.getX() + (int)frame_rect.getWidth() - SwingSizeHelper.PI_20, (int)frame_rect.getY(), null);
		}
	
		g2.setClip(graphic_clip);
	}

	//! Rechteck des Zeitbereichs unterhalb der Kopfzeile
	public Rectangle GetZeitContentRect() 
	{
		// Copy of getBounds moved down by the header height plus PI_1, with the height reduced by
		// the same amount.
		Rectangle zeit_hintergrund_rect = getBounds();
		int offset_oben = m_metric.m_wochentag_total_height + SwingSizeHelper.PI_1;
		zeit_hintergrund_rect.y += offset_oben;
		zeit_hintergrund_rect.height -= offset_oben;
		return zeit_hintergrund_rect;
	}

	/**
	 * Zeiteinheiten anzeigen
	 * @param g
	 */
	private void PaintZeiteinheiten( Graphics2D g ) 
	{
		// aktueller Tag
		LinkedList<Zeiteinheit> zeiteinheiten_set = GetZeiteinheiten();

		// The selected box is painted after the others so it stays on top; PaintZeiteinheiten
		// skips it in its own loop.
		PaintZeiteinheiten(g, 0, zeiteinheiten_set);
		PaintZeiteinheit(g, m_selected_zeiteinheit, true);
	}

	private void PaintZeiteinheiten( Graphics g, int wochentag, LinkedList<Zeiteinheit> zeiteinheiten_set )
	{
		// Nothing happens for an empty list or a day outside 0 to 6.
		if( zeiteinheiten_set.isEmpty() || wochentag < 0 || wochentag >= 7 )
		{
			return;
		}

		int frame_off = SwingSizeHelper.PI_3;

		Rectangle bounds = getBounds();
		int offset_links = m_metric.m_zeit_total_width;

		// Boxes start PI_3 right of the time column and are at most 300 px wide before
		// RearangeDayIntersectGroup receives the panel width for overlapping groups.
		int x1 = offset_links + frame_off;
		int x2 = x1 + Math.min( 300 , bounds.width - frame_off );

		ListIterator<Zeiteinheit> zeiteinheit_it = zeiteinheiten_set.listIterator();
		while( zeiteinheit_it.hasNext() ) 
		{
			Zeiteinheit zeiteinheit = zeiteinheit_it.next();
			// A box that does not end today reaches down to the 24:00 line, which lies below the
			// panel unless the first visible hour is 12.
			if( zeiteinheit.EndsToday() ) 
			{
				int y1 = GetOffsetFromDate( zeiteinheit.GetStartDatum() );
				int y2 = GetOffsetFromDate( zeiteinheit.GetEndDatum() );
				zeiteinheit.SetTempRect( x1, y1, x2 - x1, y2 - y1, m_metric.m_content_font_height + SwingSizeHelper.PI_2 );
			}
			else 
			{
				int y1 = GetOffsetFromDate( zeiteinheit.GetStartDatum() );
				int y2 = GetOffsetFromStunde(24);
				zeiteinheit.SetTempRect( x1, y1, x2 - x1, y2 - y1, m_metric.m_content_font_height + SwingSizeHelper.PI_2 );
			}
		} 

		// wir setzen die Ueberschneidungsinfos
		zeiteinheit_it = zeiteinheiten_set.listIterator();
		// Overlap is only checked between neighbours in list order: each box is linked to its
		// predecessor when their rectangles intersect, so the order of AddZeiteinheit decides how
		// groups form.
		Zeiteinheit last_zeiteinheit = null;
		while( zeiteinheit_it.hasNext() ) 
		{
			Zeiteinheit zeiteinheit = zeiteinheit_it.next();
			if( last_zeiteinheit != null && last_zeiteinheit.GetTempRect().intersects( zeiteinheit.GetTempRect()) ) 
			{
				zeiteinheit.AddPrevIntersect(last_zeiteinheit);
			}
			last_zeiteinheit = zeiteinheit;
		}

		// wir rearangieren die Zeneinheiten
		zeiteinheit_it = zeiteinheiten_set.listIterator(zeiteinheiten_set.size());
		while( zeiteinheit_it.hasPrevious() ) 
		{
			Zeiteinheit zeiteinheit = zeiteinheit_it.previous();
			if( zeiteinheit.IsLastElementFromIntersectGroup() ) 
				{ 
					zeiteinheit.RearangeDayIntersectGroup( getBounds().getWidth() );
					zeiteinheit.CheckKollision(); 
				}
		}

		// Zeichnen.
		Graphics2D g2 = (Graphics2D)g;
		// The rectangles are only final at this point, so painting comes last; the selected box is
		// left out here.
		zeiteinheit_it = zeiteinheiten_set.listIterator();
		while( zeiteinheit_it.hasNext() ) 
		{
			Zeiteinheit zeiteinheit = zeiteinheit_it.next();
			if( zeiteinheit != m_selected_zeiteinheit) 
				{ PaintZeiteinheit( g2, zeiteinheit, false); }
		}
	}

	/**
	 * Alle Zeiteinheiten zuruecksetzen
	 */
	private void RemoveZeiteinheiten() 
	{
		// Units go back into the pool before the list is cleared, and the selection is dropped as
		// well, since its unit can be reused for another appointment.
		LinkedList<Zeiteinheit> zeiteinheiten_set = GetZeiteinheiten();
		m_zeiteinheit_pool.addAll( zeiteinheiten_set );
		zeiteinheiten_set.clear();

		m_selected_zeiteinheit = null;
	}

	/**
	 * Aendert das selektierte Eregnis
	 * @param zeiteinheit
	 */
	protected void SelectZeiteinheit( Zeiteinheit zeiteinheit ) 
	{
		// Repaints only on a real change, so repeated presses on the same box cause no extra
		// repaint here.
		if( m_selected_zeiteinheit != zeiteinheit ) 
		{
			m_selected_zeiteinheit = zeiteinheit;
			repaint();
		}
	}

	/**
	 * Kalendermodell setzen
	 * @param kalenderinfo
	 */
	public void SetKalenderInfo( IKalenderModel kalenderinfo ) 
	{
		// Only stores the model; nothing is loaded until the shown day changes or
		// OnZeiteinheitenChanged is called.
		m_kalender_info = kalenderinfo;
	}

	/**
	 * Selektiertes Datum
	 * @param select_date
	 */
	public void SetSelectedDate( MyCalendar select_date ) 
	{
		SetSelectedDate(select_date.GetDate());
	}

	public void SetSelectedDate( Date select_date ) 
	{
		// The selected time is set first; SetShowDate then switches to its day and reloads only if
		// that day differs.
		m_selected_date.SetTime(select_date.getTime());
		SetShowDate( select_date );
	}

	/**
	 * Angezeigten Tag setzen.
	 * @param show_date
	 */
	public void SetShowDate( MyCalendar show_date )
	{
		SetShowDate(show_date.GetDate());
	}

	public void SetShowDate( Date show_date )
	{
		// The new date is cut to the start of its day, so a date on the same day neither reloads
		// nor repaints. Example: showing 9:00 and then 17:00 of the same day changes nothing.
		long old_time = m_tag_date.GetTime();
		m_tag_date.SetTime( new MyCalendar(show_date).TagAnfang().GetTime() );
		if( old_time != m_tag_date.GetTime() ) 
		{
			OnZeiteinheitenChanged();
			repaint();
		}
	}

	public void OnZeiteinheitenChanged() 
	{
		// Full reload of the displayed day: boxes back to the pool, appointments from the model,
		// then the header buttons hidden and, when day contents are on, refilled.
		RemoveZeiteinheiten();

		TermineVerteilen();
		ResetTagesinhaltButtons();
		if( IsTagesinhalt() )
		{
			TagesinhaltVerteilen();
		}
	}

	private void TermineVerteilen()
	{
		if( m_kalender_info != null ) 
		{
			MyCalendar wochenstart = m_tag_date;
			// The model is asked for a range whose start and end are the same day; each DTO
			// becomes a box from m_datum to m_ende, in the order the collection yields them.
			Collection<TerminDTO> termine_set = m_kalender_info.GetTermine(wochenstart, wochenstart);
			
			Iterator<TerminDTO> termin_it = termine_set.iterator();
			while( termin_it.hasNext() ) 
			{
				TerminDTO dto = termin_it.next();
				Zeiteinheit zeiteinheit = CreateZeiteinheit( dto.m_datum, dto.m_ende, dto );
				AddZeiteinheit(zeiteinheit);
			}
			repaint();
		}
	}

	/**
	 * Stunden offset setzen
	 * @param stunde
	 */
	public void SetStundenOffset( int stunde ) 
	{
		// Not clamped here: the scroll bar model keeps its value within 0 to 12, and any change
		// fires OnValueChanged, which writes the offset again.
		m_stunden_offset = stunde;
		m_scroll_bar.setValue(stunde);
		repaint();
	}

	private void Testinstall() 
	{
		// Four overlapping sample boxes on one fixed day without a DTO, for the demo in main.
		AddZeiteinheit(CreateZeiteinheit(new MyCalendar(2010, 12, 7, 12, 10, 0).GetDate(), new MyCalendar(2010, 12, 7, 13, 23, 0).GetDate(), null));
		AddZeiteinheit(CreateZeiteinheit(new MyCalendar(2010, 12, 7, 12, 30, 0).GetDate(), new MyCalendar(2010, 12, 7, 13, 50, 0).GetDate(), null));
		AddZeiteinheit(CreateZeiteinheit(new MyCalendar(2010, 12, 7, 12, 35, 0).GetDate(), new MyCalendar(2010, 12, 7, 14, 10, 0).GetDate(), null));
		AddZeiteinheit(CreateZeiteinheit(new MyCalendar(2010, 12, 7, 12, 40, 0).GetDate(), new MyCalendar(2010, 12, 7, 13, 23, 0).GetDate(), null));
	}

	public void SetSelectInfo( ZenlatroUID uid )
	{
		// A null UID clears the selection; otherwise the first box whose appointment UID equals
		// uid is selected, and when none matches the selection stays cleared.
		if( ZenlatroUID.IsNull(uid) )
		{ 
			m_selected_zeiteinheit = null;
			repaint(); 
		}
		else 
		{
			m_selected_zeiteinheit = null;

			HashSet<Zeiteinheit> alle_zeiteinheiten = GetAlleZeiteinheiten();
			Iterator<Zeiteinheit> zeiteinheit_it = alle_zeiteinheiten.iterator();

			while( zeiteinheit_it.hasNext() ) 
			{
				Zeiteinheit zeiteinheit = zeiteinheit_it.next();
				if( uid.equals( zeiteinheit.GetTerminUID() )) 
				{
					m_selected_zeiteinheit = zeiteinheit;
					repaint();
					return;
				}
			}
			repaint();
		}
	}

	public IObjectInfo GetSelectedInfo() 
	{
		// Null when nothing is selected.
		if( m_selected_zeiteinheit != null ) 
		{
			return m_selected_zeiteinheit.GetObjectInfo();
		}
		return null;
	}
}
