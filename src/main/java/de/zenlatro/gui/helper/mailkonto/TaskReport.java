/*
 * Collects the course of a multi-step task as typed events plus a result message and a success
 * flag, and renders them as HTML. Each Add method and SetResultMessage changes the state and then
 * emits the update signal with the report, so listeners connected through ConnectUpdate can show
 * progress while the task runs. The HTML formatter reads a copy of the event list and styles each
 * event by its type.
 */
package de.zenlatro.gui.helper.mailkonto;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.util.signal.Signal1;

import java.util.ArrayList;
import java.util.List;

public class TaskReport
{
	
	public static final String SUCCESS = "SUCCESS";
	public static final String WARNING = "WARNING";
	public static final String ERROR = "ERROR";
	public static final String INFO = "INFO";
	
	/**
	 * Each Emit passes the report itself, so listeners read its whole current state rather than
	 * only the changed item.
	 */
	private Signal1<TaskReport> m_signal_update = new Signal1<TaskReport>( TaskReport.class );
	
	/**
	 * An unchangeable entry whose type should be one of the four constants, because the formatter
	 * matches on them.
	 */
	public static class Event
	{
		
		private final String description;
		private final String type;
		private final Exception exception;
		
		public Event( String description, String type )
		{
			this.description = description;
			this.type = type;
			this.exception = null;
		}
		
		public Event( String description, String type, Exception exception )
		{
			this.description = description;
			this.type = type;
			this.exception = exception;
		}
		
		public String getDescription()
		{
			return description;
		}
		
		public String getType()
		{
			return type;
		}
		
		public Exception getException()
		{
			return exception;
		}
		
		@Override
		public String toString()
		{
			return description;
		}
		
	}
	
	/**
	 * Kept in insertion order, which is the order the HTML shows.
	 */
	private final List<Event> events = new ArrayList<>();
	/**
	 * False until SetSuccessful is called; changing it emits no update signal, unlike the Add
	 * methods.
	 */
	private boolean successful;
	private String result_message;
	
	public void AddSuccessEvent( String description )
	{
		events.add( new Event( description, SUCCESS ) );
		m_signal_update.Emit( this );
	}
	
	public void AddInfoEvent( String description )
	{
		events.add( new Event( description, INFO ) );
		m_signal_update.Emit( this );
	}
	
	public void AddWarningEvent( String description )
	{
		events.add( new Event( description, WARNING ) );
		m_signal_update.Emit( this );
	}
	
	public void AddErrorEvent( String description, Exception exception )
	{
		events.add( new Event( description, ERROR, exception ) );
		m_signal_update.Emit( this );
	}
	
	public void SetResultMessage( String message )
	{
		result_message = message;
		m_signal_update.Emit( this );
	}
	
	public String GetResultMessage()
	{
		return result_message;
	}
	
	/**
	 * Returns a copy, so callers and the formatter cannot change the report's list; the Event
	 * objects themselves are shared.
	 */
	public List<Event> GetEvents()
	{
		return new ArrayList<>( events );
	}
	
	public void SetSuccessful()
	{
		this.successful = true;
	}
	
	public void SetSuccessful( boolean b )
	{
		this.successful = b;
	}
	
	public boolean IsSuccessful()
	{
		return successful;
	}
	
	public String GetHtml()
	{
		return HtmlReportFormatter.GetHtml( this );
	}
	
	public String GetHtml( String title_message )
	{
		return HtmlReportFormatter.GetHtml( this, title_message );
	}
	
	/**
	 * Hands target and slot name to the update signal, which each later Add call or
	 * SetResultMessage emits with this report.
	 */
	public void ConnectUpdate( Object target, String slot )
	{
		m_signal_update.Connect( target, slot, TaskReport.class );
	}
	
	private static class HtmlReportFormatter
	{
		
		public static String GetHtml( TaskReport report )
		{
			StringBuilder html_report = new StringBuilder( "<html>" );
			html_report.append(
				"<body style=\"font-family: Arial, sans-serif; padding: 10px; background-color: #ffffff;\">" );
			html_report.append( "<div style=\"width: 94%; margin: auto;\">" );
			report.GetEvents().forEach( event -> html_report.append( GetHtmlFor( event ) ) );
			html_report.append( "</div></body></html>" );
			return html_report.toString();
		}
		
		public static String GetHtml( TaskReport report, String title_message )
		{
			StringBuilder html_report = new StringBuilder( "<html>" );
			html_report.append(
				"<body style=\"font-family: Arial, sans-serif; padding: 10px; background-color: #ffffff;\">" );
			html_report.append( "<div style=\"width: 94%; margin: auto;\">" );
			// title_message and every description are inserted without escaping, so markup such as
			// <br/> inside them renders as HTML.
			html_report.append( "<h3>" + title_message + "</h3><hr/>" );
			report.GetEvents().forEach( event -> html_report.append( GetHtmlFor( event ) ) );
			html_report.append( "</div></body></html>" );
			return html_report.toString();
		}
		
		public static String GetHtmlFor( Event event )
		{
			String html = "";
			// A switch on a String throws NullPointerException for a null type; a type matching
			// none of the four cases yields an empty string, so the event is left out.
			switch( event.getType() )
			{
				case WARNING:
					html = "<p style=\"display: flex; align-items: flex-start; padding: 10px; background-color: #f0f0f0; border-left: 5px solid #ffae42; margin-bottom: 10px;\">\n"
						+ "            <span style=\"flex: 1;\">"
						+ event.getDescription()
						+ "</span>\n"
						+ "        </p>";
					break;
				case ERROR:
					html = "<p style=\"display: flex; align-items: flex-start; padding: 10px; background-color: #f0f0f0; border-left: 5px solid #dc3545; margin-bottom: 10px;\">\n"
						+ "            <span style=\"flex: 1;\">"
						+ event.getDescription()
						+ "</span>\n"
						+ "        </p>"
						+ (event.getException() == null
							? ""
							: GetHtmlForException( event.getException() ));
					break;
				case SUCCESS:
					html = "<p style=\"display: flex; align-items: flex-start; padding: 10px; background-color: #f0f0f0; border-left: 5px solid #28a745; margin-bottom: 10px;\">\n"
						+ "            <span style=\"flex: 1;\">"
						+ event.getDescription()
						+ "</span>\n"
						+ "        </p>";
					break;
				case INFO:
					html = "<p style=\"display: flex; align-items: flex-start; padding: 10px; background-color: #f0f0f0; border-left: 5px solid #17a2b8; margin-bottom: 10px;\">\n"
						+ "            <span style=\"flex: 1;\">"
						+ event.getDescription()
						+ "</span>\n"
						+ "        </p>";
					break;
				
			}
			return html;
		}
		
		public static String GetHtmlForException( Exception e )
		{
			String template = "<div id=\"stacktrace\" style=\"display: block; font-family: monospace; white-space: pre-wrap; background: #fff; padding: 10px; margin-top: 10px; border-left: 5px solid #721c24; margin-bottom: 10px;\">\n"
				+ "    <strong>Beschreibung:</strong>\n"
				+ "    <pre id=\"stack-description\">%s</pre>\n"
				+ "    <strong>Stacktrace:</strong>\n"
				+ "    <pre id=\"stack-content\">%s</pre>\n" + "</div>\n";
			
			StackTraceElement[] stack = e.getStackTrace();
			StringBuilder builder = new StringBuilder( 1000 );
			// Example: with 25 frames, frame 0 is written after 'call: ' and frames 1 to 9 follow
			// on indented lines, ten in all, and the rest are dropped. An empty stack leaves the
			// stack block empty.
			if( stack.length > 0 )
			{
				int start_index = 0;
				builder.append( "call: " + stack[start_index++] );
				for( int i = start_index; i < stack.length && i < 10; i++ )
				{
					builder.append( "\n     " + stack[i] );
				}
			}
			// The first %s takes the exception's localized message and the second the frame list
			// built above.
			return StringHelper.Format( template, e.getLocalizedMessage(), builder.toString() );
		}
		
	}
	
}
