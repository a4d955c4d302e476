/*
 * Moves documents through the post-workflow baskets from the Swing client. Static predicates
 * classify a basket entry's state string, choose its icon and pick out the entries that can run
 * automatically. WorkflowAusführen hands a list to PostAutoRunnable inside a ProgressDialog, and
 * the runnable dispatches each selected entry by state to one MoveTo method. Each MoveTo method
 * resolves the document, opens a client-manager transaction and delegates to its TA counterpart,
 * which resolves basket, workflow and document and calls PostVerwaltung. It then ends or rolls
 * back the transaction and records the outcome in the shared protocol handler. Further helpers
 * message the beA and mail services, move a document into another workflow's basket and propose a
 * workflow for a document.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.IProtokollHandler;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.ObjectHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.fenster.ProgressDialog;
import de.zenlatro.jpa.bea.BeaDocumentHelper;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.DefaultPostausgangProtokollHandler;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.PostProtokollHelper;
import de.zenlatro.jpa.jms.services.mail.MailConnectionStateSummary;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.rmi.MessageClientHelper;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.Icon;

import persistent.IObjectInfo;
import persistent.KorbContentParam;

public class PostworkflowVerwaltung extends PostworkflowVerwaltungCore
{
	/**
	 * Background task run by the ProgressDialog in WorkflowAusführen. It works through the
	 * automatic entries of the list passed to SetContentList and writes to the runnable's protocol
	 * and progress handlers.
	 */
	static class PostAutoRunnable extends ZenlatroSessionRunnable
	{
		/**
		 * Must be set through SetContentList before the run. If it is still null, GetAutoTodoList
		 * throws a NullPointerException, which RunThreadSafe catches and logs as an error.
		 */
		private List<KorbContentParam> m_content_list;

		@Override
		public void RunThreadSafe() throws Exception
		{
			// The MoveTo methods catch their own exceptions per entry, so anything caught here
			// comes from outside them, such as filtering or progress reporting. It aborts the rest
			// of the run.
			try
			{
				AutoAusführen();
			}
			catch( Exception e )
			{
				m_protokoll_handler.AddErrorMessage( "Es ist folgender Fehler auftreten:" );
				m_protokoll_handler.AddErrorMessage( e.getLocalizedMessage() );
				m_protokoll_handler.AddErrorMessage( "Die weitere Ausführung wird abgebrochen" );
				m_protokoll_handler.AddError( e );
			}

			// Reached on both the normal and the error path, because the catch above does not
			// rethrow.
			EmitAllways( "" );
		}

		public void AutoAusführen()
		{
			int current = 0;
			// Only entries whose state GetAutoTodoList accepts are processed, and the progress
			// total is the size of this filtered list, not of the full content list.
			List<KorbContentParam> auto_todo_list = GetAutoTodoList( m_content_list );

			// Reports total and zero done before any work, so the dialog shows the full count from
			// the start.
			m_progress_handler.SendProgress( auto_todo_list.size(), 0 );
			m_protokoll_handler.AddStatusMessage( "Automatisches Ausführen des Postkorbs." );
			m_protokoll_handler.AddStatusMessage( StringHelper.Format( "Ausgeführt von '%s' am %s um %s", new Object[] {Network.GetAnmeldeName(), MyCalendar.currentDateTime().GetDatumKurz(), MyCalendar.currentDateTime().GetZeitSekunden() } ) );
			for( KorbContentParam content : auto_todo_list )
			{
				// Cancellation is checked once per entry before it starts, so an entry that is
				// already running finishes its transaction. With three entries and a cancel during
				// the first, progress stops at 3/1.
				if( IsCanceled() )
				{
					m_progress_handler.SendMessage( "Ausführung gestoppt" );
					break;
				}

				// The state string selects exactly one transaction method. Each case passes the
				// same protocol handler, so all entries share one protocol.
				switch( content.GetState() )
				{
					case "WEITER_BEAKORB":
						MoveToBeaKorb( content, m_protokoll_handler );
						break;
					case "WEITER_BRIEFKORB":
						MoveToBriefKorb( content, m_protokoll_handler );
						break;
					case "WEITER_SIGNATURKORB":
						MoveToSignaturKorb( content, m_protokoll_handler );
						break;
					case "WEITER_KORREKTURKORB":
						MoveToKorrekturKorb( content, m_protokoll_handler );
						break;
					case "WEITER_AUSFERTIGUNGKORB":
						MoveToAusfertigungKorb( content, m_protokoll_handler );
						break;
					case "WEITER_BRIEF_POSTAUSGANG":
						MoveToBriefPostausgang( content, m_protokoll_handler );
						break;
					case "WEITER_BEA_POSTAUSGANG":
						MoveToBeaUpload( content, m_protokoll_handler );
						break;
					case "WEITER_BEA_MANUELLAUSGANG":
						MoveToBeaManuell( content, m_protokoll_handler );
						break;
					case "WEITER_EGVP_MANUELLAUSGANG":
						MoveToEgvpManuell( content, m_protokoll_handler );
						break;
					// BRIEF_DRUCKEN is accepted by GetAutoTodoList but has no case here, so such
					// entries do nothing. They still advance the progress counter.
					default:
				}
				// Counted after the dispatch whether the move succeeded or failed, because the
				// MoveTo methods do not throw.
				current++;
				m_progress_handler.SendProgress( auto_todo_list.size(), current );
			}
		}

		public void SetContentList( List<KorbContentParam> content_list )
		{
			m_content_list = content_list;
		}
	}

	/* ########################################################
	 * ################# Image API ############################
	 * ######################################################## */

	public static Icon GetIconForContent( KorbContentParam param )
	{
		// The icon depends only on the entry's state string. A null param throws before
		// GetIconForState is reached.
		String state = param.GetState();
		return GetIconForState( state );
	}

	public static ZenlatroIcon GetIconForState( String state )
	{
		// The null check must come first, because IsDrucken and IsDruckfehler switch on the string
		// and would throw on null.
		if( state == null )
		{
			return new ZenlatroIcon( "" ).SetPresentationSize( SwingSizeHelper.PI_20 );
		}
		// The order of the checks decides overlaps. For example, "WEITER_BRIEF_POSTAUSGANG" also
		// satisfies IsAutoTodo, but IsBriefSenden matches first, so it gets the Versand icon
		// rather than the arrow.
		if( IsBriefSenden( state ) )
		{
			return new ZenlatroIcon( "tool/Versand.svg" ).SetPresentationSize( SwingSizeHelper.PI_20 );
		}
		if( IsDrucken( state ) )
		{
			return new ZenlatroIcon( "tool/DruckerHover.svg" ).SetPresentationSize( SwingSizeHelper.PI_22 );
		}
		if( IsDruckfehler( state ) )
		{
			return new ZenlatroIcon( "tool/DeleteHover.svg" ).SetPresentationSize( SwingSizeHelper.PI_20 );
		}
		if( IsAutoTodo( state ) )
		{
			return new ZenlatroIcon( "tool/PfeilRHover.svg" ).SetPresentationSize( SwingSizeHelper.PI_18 );
		}
		if( IsSignature( state ) )
		{
			return new ZenlatroIcon( "tool/KreisRot.svg" ).SetPresentationSize( SwingSizeHelper.PI_16 );
		}

		// Any state not matched above, including "SIGNATUR_SIGN"'s neighbours and unknown values,
		// gets an icon with an empty path at size PI_20.
		return new ZenlatroIcon( "" ).SetPresentationSize( SwingSizeHelper.PI_20 );
	}

	/* ########################################################
	 * ################# STATE API ############################
	 * ######################################################## */

	public static List<KorbContentParam> GetAutoTodoList( List<KorbContentParam> content_list )
	{
		// A new list is built in input order, and the input list is left unchanged. An empty input
		// gives an empty list.
		List<KorbContentParam> auto_todo_list = new LinkedList<KorbContentParam>();

		for( KorbContentParam content : content_list )
		{
			// Switching on a String requires GetState() to be non-null for every entry, otherwise
			// a NullPointerException ends the loop.
			switch( content.GetState() )
			{
				case "WEITER_BEAKORB":
				case "WEITER_BRIEFKORB":
				case "WEITER_SIGNATURKORB":
				case "WEITER_KORREKTURKORB":
				case "WEITER_AUSFERTIGUNGKORB":
				case "WEITER_BRIEF_POSTAUSGANG":
				case "WEITER_BEA_POSTAUSGANG":
				case "WEITER_BEA_MANUELLAUSGANG":
				case "WEITER_EGVP_MANUELLAUSGANG":
				// The only state here that IsAutoTodo does not accept. The two lists therefore
				// differ by this one entry, which AutoAusführen passes over without action.
				case "BRIEF_DRUCKEN":
					auto_todo_list.add( content );
					break;
				default:
			}
		}

		return auto_todo_list;
	}

	public static boolean IsBriefSenden( String state )
	{
		// The constant is the receiver of equals, so a null state yields false instead of
		// throwing. The other equals-based checks work the same way.
		return "WEITER_BRIEF_POSTAUSGANG".equals( state );
	}

	public static boolean IsBeaSenden( KorbContentParam content )
	{
		// The content overloads return false for null content and otherwise test the entry's state
		// with the String overload.
		if( content == null )
		{
			return false;
		}
		return IsBeaSenden( content.GetState() );
	}

	public static boolean IsBeaSenden( String state )
	{
		return "WEITER_BEA_POSTAUSGANG".equals( state );
	}

	public static boolean IsBeaExportManuell( KorbContentParam content )
	{
		if( content == null )
		{
			return false;
		}
		return IsBeaExportManuell( content.GetState() );
	}

	public static boolean IsBeaExportManuell( String state )
	{
		return "WEITER_BEA_MANUELLAUSGANG".equals( state );
	}

	public static boolean IsEgvpExportManuell( KorbContentParam content )
	{
		if( content == null )
		{
			return false;
		}
		return IsEgvpExportManuell( content.GetState() );
	}

	public static boolean IsEgvpExportManuell( String state )
	{
		return "WEITER_EGVP_MANUELLAUSGANG".equals( state );
	}

	public static boolean IsBeaZuständig( IObjectInfo bearbeiter, ZenlatroUID postworkflow_uid )
	{
		return false;
	}

	public static boolean IsBeaHilfsZuständig( IObjectInfo bearbeiter, ZenlatroUID postworkflow_uid )
	{
		return false;
	}

	public static boolean IsAutoTodo( KorbContentParam content )
	{
		if( content == null )
		{
			return false;
		}
		return IsAutoTodo( content.GetState() );
	}

	public static boolean IsAutoTodo( String state )
	{
		// Requires a non-null state because of the String switch. It accepts the nine WEITER_
		// states that AutoAusführen dispatches.
		switch( state )
		{
			case "WEITER_BEAKORB":
			case "WEITER_BRIEFKORB":
			case "WEITER_SIGNATURKORB":
			case "WEITER_KORREKTURKORB":
			case "WEITER_AUSFERTIGUNGKORB":
			case "WEITER_BRIEF_POSTAUSGANG":
			case "WEITER_BEA_POSTAUSGANG":
			case "WEITER_BEA_MANUELLAUSGANG":
			case "WEITER_EGVP_MANUELLAUSGANG":
				return true;
			default:
				return false;
		}
	}

	/* ########################################################
	 * ################# Print Document #######################
	 * ######################################################## */

	public static boolean IsDrucken( KorbContentParam content )
	{
		if( content == null )
		{
			return false;
		}
		return IsDrucken( content.GetState() );
	}

	public static boolean IsDrucken( String todo )
	{
		// Unlike the equals-based checks, a null value throws here rather than returning false.
		switch( todo )
		{
			case "BRIEF_DRUCKEN":
				return true;
			default:
				return false;
		}
	}

	public static boolean IsDruckfehler( String todo )
	{
		// This check has only a String form and is used by GetIconForState for the delete icon.
		switch( todo )
		{
			case "BRIEF_DRUCKFEHLER":
				return true;
			default:
				return false;
		}
	}

	public static boolean IsSignature( KorbContentParam content )
	{
		if( content == null )
		{
			return false;
		}
		return IsSignature( content.GetState() );
	}

	public static boolean IsSignature( String state )
	{
		// True only for the exact string "SIGNATUR_SIGN", and false for null.
		return "SIGNATUR_SIGN".equals( state );
	}

	public static boolean IsQualifiedSignatur( KorbContentParam content )
	{
		if( content == null )
		{
			return false;
		}
		// The content UID is resolved through the client manager. If that yields null, the
		// IObjectInfo overload returns false.
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );
		return IsQualifiedSignatur( doc );
	}

	public static boolean IsQualifiedSignatur( IObjectInfo doc )
	{
		if( doc == null )
		{
			return false;
		}
		// Reads boolean field 18827 of the document object.
		return doc.GetDatenBool( 18827 );
	}

	public static boolean IsBeaConnectionForDoc( KorbContentParam content )
	{
		if( content == null )
		{
			return false;
		}
		// Resolves the document, then follows a chain of references. A null at any step makes the
		// result false.
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );
		return IsBeaConnectionForDoc( doc );
	}

	public static boolean IsBeaConnectionForDoc( IObjectInfo doc )
	{
		if( doc == null )
		{
			return false;
		}
		// Field 18722 of the document is read as its post workflow, the same field
		// GetVorschlagWorkflow checks first.
		IObjectInfo postworkflow = doc.GetDatenObject( 18722 );
		return IsBeaConnectionForPostworkflow( postworkflow );
	}

	public static boolean IsBeaConnectionForPostworkflow( IObjectInfo postworkflow )
	{
		if( postworkflow == null )
		{
			return false;
		}
		// Field 17505 of the workflow is read as its Bearbeiter.
		IObjectInfo bearbeiter = postworkflow.GetDatenObject( 17505 );
		return IsBeaConnectionForBearbeiter( bearbeiter );
	}

	public static boolean IsBeaConnection()
	{
		// Unlike the overloads that take an object, this delegates entirely to BeaDocumentHelper
		// and takes no document.
		return BeaDocumentHelper.IsBeaBearbeiter();
	}

	public static boolean IsBeaConnectionForBearbeiter( IObjectInfo bearbeiter )
	{
		if( bearbeiter == null )
		{
			return false;
		}
		// The final link in the chain is boolean field 16255 of the Bearbeiter.
		return bearbeiter.GetDatenBool( 16255 );
	}

	/* ########################################################
	 * ################# Runner ###############################
	 * ######################################################## */


	public static void WorkflowAusführen( List<KorbContentParam> content_list, String titel, String hinweis )
	{
		// The runner gets the caller's list itself, and GetAutoTodoList filters it later, so the
		// list should not be changed while the dialog runs.
		PostAutoRunnable runner = new PostAutoRunnable();
		runner.SetContentList( content_list );

		ProgressDialog progress_dialog = new ProgressDialog( titel, hinweis, runner );
		progress_dialog.Exec();

		// Runs after Exec returns and stores the dialog's collected protocol as a Postausgang
		// protocol, including the entries of any failed moves.
		ProtokollVerwaltung.AddPostausgangProtokoll( progress_dialog.GetMappedProtokollParam() );
	}

	/* ########################################################
	 * ################# Transaction Part #####################
	 * ######################################################## */

	public static void MoveToAusfertigungKorb( KorbContentParam content, IProtokollHandler protokoll )
	{
		// The document is resolved outside the transaction, so both the success and the failure
		// message can name it, even when the TA step throws.
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		try
		{
			// Every MoveTo method follows this pattern: start the transaction, run the TA method,
			// and end the transaction before the entry is recorded as a success. On any exception
			// the catch rolls back, so the basket change is not left half done.
			Network.GetClientManager().StartTransaction();
			// Writes an empty status message to separate this document's entries from those of the
			// previous one in the protocol.
			protokoll.AddStatusMessage( "" );
			MoveToAusfertigungKorbTA( content, protokoll );
			Network.GetClientManager().EndTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Erfolgreich in das Ausfertigungskörbchen verschoben." );
			protokoll.AddSuccess();
		}
		catch( Exception e )
		{
			// Rollback comes before logging, and the exception is not rethrown. A caller such as
			// AutoAusführen therefore goes on to the next entry.
			Network.GetClientManager().RollbackTransaction();
			// The exception text is passed through HtmlHelper.GetPlainText before it is added to
			// the document message.
			PostProtokollHelper.AddComplexMessageForDoc( protokoll, doc, "Fehler beim Verschieben ins Ausfertigungskörbchen: " + HtmlHelper.GetPlainText( e.getLocalizedMessage() ) );
			protokoll.AddFailure();
			protokoll.AddError( e );
		}
	}

	/**
	 * Must run inside a transaction opened by the caller. It resolves basket, workflow and
	 * document from the entry's two UIDs and does no error handling of its own.
	 */
	private static void MoveToAusfertigungKorbTA( KorbContentParam content, IProtokollHandler protokoll ) throws Exception
	{
		IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetKorbUID() );
		// Field 22306 of the basket object is read as the workflow that PostVerwaltung receives. A
		// null basket throws here, which the caller turns into a rollback.
		IObjectInfo workflow = korb.GetDatenObject( 22306 );
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		PostVerwaltung.AddAusfertigungKorbTA( workflow, doc, protokoll );
	}

	public static void MoveToBriefPostausgang( KorbContentParam content, IProtokollHandler protokoll )
	{
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		try
		{
			Network.GetClientManager().StartTransaction();
			protokoll.AddStatusMessage( "" );
			// For the outgoing (Postausgang) moves, a heading message for the document is added
			// before the transactional work, as well as the success or failure line.
			PostProtokollHelper.AddComplexMessageForDoc( protokoll, doc, "Übernahme in den (Brief) Postausgang:" );
			MoveToBriefPostausgangTA( content, protokoll );
			Network.GetClientManager().EndTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Erfolgreich in den (Brief) Postausgang übernommen." );
			protokoll.AddSuccess();
		}
		catch( Exception e )
		{
			Network.GetClientManager().RollbackTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Fehler bei Übernahme in den (Brief) Postausgang: " + HtmlHelper.GetPlainText( e.getLocalizedMessage() ) );
			protokoll.AddFailure();
			protokoll.AddError( e );
		}
	}

	private static void MoveToBriefPostausgangTA( KorbContentParam content, IProtokollHandler protokoll ) throws Exception
	{
		IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetKorbUID() );
		IObjectInfo workflow = korb.GetDatenObject( 22306 );
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		// Unlike the basket moves, this call receives no protocol handler.
		PostVerwaltung.SendBriefDirektTA( workflow, doc );
	}

	public static void MoveToBeaUpload( KorbContentParam content, IProtokollHandler protokoll )
	{
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		try
		{
			Network.GetClientManager().StartTransaction();
			protokoll.AddStatusMessage( "" );
			PostProtokollHelper.AddComplexMessageForDoc( protokoll, doc, "Übergabe zum beA-Versand:" );
			MoveToBeaUploadTA( content, protokoll );
			Network.GetClientManager().EndTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Erfolgreich dem beA-Versand übergeben." );
			protokoll.AddSuccess();
		}
		catch( Exception e )
		{
			Network.GetClientManager().RollbackTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Fehler bei der Übergabe an den beA-Versand: " + HtmlHelper.GetPlainText( e.getLocalizedMessage() ) );
			protokoll.AddFailure();
			protokoll.AddError( e );
		}
	}

	private static void MoveToBeaUploadTA( KorbContentParam content, IProtokollHandler protokoll ) throws Exception
	{
		IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetKorbUID() );
		IObjectInfo workflow = korb.GetDatenObject( 22306 );
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		// Delegates to the package-level overload so that callers which already hold workflow and
		// document objects can skip the UID lookups.
		MoveToBeaUploadTA( workflow, doc );
	}

	static void MoveToBeaUploadTA( IObjectInfo workflow, IObjectInfo doc ) throws Exception
	{
		// The upload transfer happens in the transaction first, and the timer only starts after it
		// returns without an exception.
		PostVerwaltung.SendBeaUploadTA( workflow, doc );
		// Schedules SendLookupMessageToBeaService through a TimerControl. The target is named by a
		// string, so renaming that method requires changing this string too.
		new TimerControl( 2000, 2 ).ConnectTimer( PostworkflowVerwaltung.class, "SendLookupMessageToBeaService()" ).Start();
	}

	public static void MoveToBeaManuell( KorbContentParam content, IProtokollHandler protokoll )
	{
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		try
		{
			Network.GetClientManager().StartTransaction();
			protokoll.AddStatusMessage( "" );
			PostProtokollHelper.AddComplexMessageForDoc( protokoll, doc, "Dokument ins beA Versandverzeichnis exportieren: " );
			MoveToBeaManuellTA( content, protokoll );
			Network.GetClientManager().EndTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Dokument erfolgreich exportiert" );
			protokoll.AddSuccess();
		}
		catch( Exception e )
		{
			Network.GetClientManager().RollbackTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Fehler beim Dokumentexport: " + HtmlHelper.GetPlainText( e.getLocalizedMessage() ) );
			protokoll.AddFailure();
			protokoll.AddError( e );
		}
	}

	private static void MoveToBeaManuellTA( KorbContentParam content, IProtokollHandler protokoll ) throws Exception
	{
		IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetKorbUID() );
		IObjectInfo workflow = korb.GetDatenObject( 22306 );
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		// The PDF is created before the export in the same transaction, so a failure in either
		// step rolls back both.
		CreateBeaPdfFileTA( doc, protokoll );
		PostVerwaltung.ExportBeaTA( workflow, doc );
	}

	public static void MoveToEgvpManuell( KorbContentParam content, IProtokollHandler protokoll )
	{
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		try
		{
			Network.GetClientManager().StartTransaction();
			protokoll.AddStatusMessage( "" );
			PostProtokollHelper.AddComplexMessageForDoc( protokoll, doc, "Dokument in EGVP Versandverzeichnis exportieren:" );
			MoveToEgvpManuellTA( content, protokoll );
			Network.GetClientManager().EndTransaction();
			protokoll.AddSuccess();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Dokument erfolgreich exportiert" );
		}
		catch( Exception e )
		{
			Network.GetClientManager().RollbackTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Fehler beim Dokumentexport: " + HtmlHelper.GetPlainText( e.getLocalizedMessage() ) );
			protokoll.AddFailure();
			protokoll.AddError( e );
		}
	}

	private static void MoveToEgvpManuellTA( KorbContentParam content, IProtokollHandler protokoll ) throws Exception
	{
		IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetKorbUID() );
		IObjectInfo workflow = korb.GetDatenObject( 22306 );
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		// The EGVP export uses the same CreateBeaPdfFileTA step as the beA export before its own
		// export call.
		CreateBeaPdfFileTA( doc, protokoll );
		PostVerwaltung.ExportEgvpTA( workflow, doc, protokoll );
	}

	public static void MoveToKorrekturKorb( KorbContentParam content, IProtokollHandler protokoll )
	{
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		try
		{
			Network.GetClientManager().StartTransaction();
			protokoll.AddStatusMessage( "" );
			MoveToKorrekturKorbTA( content, protokoll );
			Network.GetClientManager().EndTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Erfolgreich in das Korrekturkörbchen verschoben." );
			protokoll.AddSuccess();
		}
		catch( Exception e )
		{
			Network.GetClientManager().RollbackTransaction();
			PostProtokollHelper.AddComplexMessageForDoc( protokoll, doc, "Fehler beim Verschieben in das Korrekturkörchen: " + HtmlHelper.GetPlainText( e.getLocalizedMessage() ) );
			protokoll.AddFailure();
			protokoll.AddError( e );
		}
	}

	/**
	 * Public, so other code can combine it with further steps inside one transaction of its own.
	 * The caller must start and end that transaction.
	 */
	public static void MoveToKorrekturKorbTA( KorbContentParam content, IProtokollHandler protokoll ) throws Exception
	{
		IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetKorbUID() );
		IObjectInfo workflow = korb.GetDatenObject( 22306 );
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		PostVerwaltung.AddKorrekturKorbTA( workflow, doc, protokoll );
	}

	public static void MoveToSignaturKorb( KorbContentParam content, IProtokollHandler protokoll )
	{
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		try
		{
			Network.GetClientManager().StartTransaction();
			protokoll.AddStatusMessage( "" );
			MoveToSignaturKorbTA( content, protokoll );
			Network.GetClientManager().EndTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Erfolgreich in das Signaturkörbchen verschoben." );
			protokoll.AddSuccess();
		}
		catch( Exception e )
		{
			Network.GetClientManager().RollbackTransaction();
			PostProtokollHelper.AddComplexMessageForDoc( protokoll, doc, "Fehler beim Verschieben in das Signaturkörbchen: " + HtmlHelper.GetPlainText( e.getLocalizedMessage() ) );
			protokoll.AddFailure();
			protokoll.AddError( e );
		}
	}

	/**
	 * Like the other public TA methods, it expects an open transaction and lets exceptions
	 * propagate to the caller.
	 */
	public static void MoveToSignaturKorbTA( KorbContentParam content, IProtokollHandler protokoll ) throws Exception
	{
		IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetKorbUID() );
		IObjectInfo workflow = korb.GetDatenObject( 22306 );
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		PostVerwaltung.AddSignaturKorbTA( workflow, doc, protokoll );
	}

	public static void MoveToBriefKorb( KorbContentParam content, IProtokollHandler protokoll )
	{
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		try
		{
			Network.GetClientManager().StartTransaction();
			protokoll.AddStatusMessage( "" );
			MoveToBriefKorbTA( content, protokoll );
			Network.GetClientManager().EndTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Erfolgreich in das Briefausgangskörbchen verschoben." );
			protokoll.AddSuccess();
		}
		catch( Exception e )
		{
			Network.GetClientManager().RollbackTransaction();
			PostProtokollHelper.AddComplexMessageForDoc( protokoll, doc, "Fehler beim Verschieben ins Briefausgangskörbchen: " + HtmlHelper.GetPlainText( e.getLocalizedMessage() ) );
			protokoll.AddFailure();
			protokoll.AddError( e );
		}
	}

	public static void MoveToBriefKorbTA( KorbContentParam content, IProtokollHandler protokoll ) throws Exception
	{
		IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetKorbUID() );
		IObjectInfo workflow = korb.GetDatenObject( 22306 );
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		PostVerwaltung.AddBriefKorbTA( workflow, doc, protokoll );
	}

	public static void MoveToBeaKorb( KorbContentParam content, IProtokollHandler protokoll )
	{
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		try
		{
			Network.GetClientManager().StartTransaction();
			protokoll.AddStatusMessage( "" );
			// The state WEITER_BEAKORB maps to the beA outgoing basket through MoveToBeaAusKorbTA.
			MoveToBeaAusKorbTA( content, protokoll );
			Network.GetClientManager().EndTransaction();
			PostProtokollHelper.AddSimpleMessageForDoc( protokoll, doc, "Erfolgreich in das beA-Ausgangskörbchen verschoben." );
			protokoll.AddSuccess();
		}
		catch( Exception e )
		{
			Network.GetClientManager().RollbackTransaction();
			PostProtokollHelper.AddComplexMessageForDoc( protokoll, doc, "Fehler beim Verschieben ins beA-Ausgangskörbchen: " + HtmlHelper.GetPlainText( e.getLocalizedMessage() ) );
			protokoll.AddFailure();
			protokoll.AddError( e );
		}
	}

	public static void MoveToBeaAusKorbTA( KorbContentParam content, IProtokollHandler protokoll ) throws Exception
	{
		IObjectInfo korb = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetKorbUID() );
		IObjectInfo workflow = korb.GetDatenObject( 22306 );
		IObjectInfo doc = Network.GetClientManager().GetObjectInfoFromZenlatroUID( content.GetContentUID() );

		PostVerwaltung.AddBeaAusKorbTA( workflow, doc, protokoll );
	}

	/* ########################################################
	 * ################# MessageClient Part ###################
	 * ######################################################## */

	public static void SendLookupMessageToBeaService()
	{
		// A fire-and-forget request to SERVICE_BEA with an empty payload. Failures are only
		// logged, so a timer or caller never sees an exception.
		try
		{
			MessageClientHelper.SendMessageToService( "SERVICE_BEA", "BEA_SERVICE_ME_LOOKUP", DataInfo.EMPTY() );
		}
		catch( Exception e )
		{
			LogHelper.LogError( e.getLocalizedMessage() );
		}
	}

	public static void SendBearbeiterChangedMessageToBeaService()
	{
		try
		{
			// Same pattern as the lookup message, with a different message id.
			MessageClientHelper.SendMessageToService( "SERVICE_BEA", "BEA_SERVICE_ME_BEARBEITER_CHANGED", DataInfo.EMPTY() );
		}
		catch( Exception e )
		{
			LogHelper.LogError( e.getLocalizedMessage() );
		}
	}

	public static MailConnectionStateSummary GetMailState()
	{
		try
		{
			// The request is sent with 13000 as its last argument, and a Future is returned for
			// the reply.
			Future<DataInfo> data_future = MessageClientHelper.GetSendMessageToService( "SERVICE_MAIL", "MAIL_SERVICE_GET_STATUS", DataInfo.EMPTY(), 13000 );
			// Blocks the calling thread until the Future completes or fails. Any failure,
			// including an interrupt, falls into the catch below.
			DataInfo data = data_future.get();

			if( data != null )
			{
				// Reached only when a reply object arrived. A null reply falls through to the
				// no-service summary.
				return data.GetMailConnectionStateSummary();
			}
		}
		catch( Exception e )
		{
			LogHelper.LogError( e.getLocalizedMessage() );
		}

		// The method never returns null. Errors and missing replies both produce GetNoService().
		return MailConnectionStateSummary.GetNoService();
	}

	public static void ChangeWorkflow( IObjectInfo document, IObjectInfo neuer_workflow, String postkorb_id )
	{
		// A fresh handler collects this single change, and it is stored as its own Postausgang
		// protocol afterwards, even when the change failed.
		DefaultPostausgangProtokollHandler protokoll = new DefaultPostausgangProtokollHandler();
		ChangeWorkflow( document, neuer_workflow, postkorb_id, protokoll );
		ProtokollVerwaltung.AddPostausgangProtokoll( protokoll.GetMappedProtokollParam() );
	}

	public static void ChangeWorkflow( IObjectInfo document, IObjectInfo neuer_workflow, String postkorb_id, IProtokollHandler protokoll )
	{
		// Returns without a transaction or protocol entry when either object is null.
		if( ObjectHelper.IsNull( document, neuer_workflow ) )
		{
			return;
		}

		// Wraps ChangeWorkflowTA in its own transaction. Callers that already hold one should call
		// ChangeWorkflowTA directly.
		try
		{
			Network.GetClientManager().StartTransaction();
			ChangeWorkflowTA( document, neuer_workflow, postkorb_id, protokoll );
			Network.GetClientManager().EndTransaction();
		}
		catch( Exception e )
		{
			// Rolls back, writes the error to the protocol and shows it in a Swing dialog. The
			// exception is not rethrown, so callers cannot detect the failure from the return.
			Network.GetClientManager().RollbackTransaction();

			protokoll.AddErrorMessage( "Fehler beim Verschieben in einen anderen Postworkflow." );
			protokoll.AddError( e );

			SwingMessageDialog.Error( e );
		}
	}

	/**
	 * Expects an open transaction. The basket id picks the target basket in the new workflow, and
	 * the document is removed first and then added there.
	 */
	public static void ChangeWorkflowTA( IObjectInfo document, IObjectInfo neuer_workflow, String postkorb_id, IProtokollHandler protokoll ) throws Exception
	{
		if( ObjectHelper.IsNull( document, neuer_workflow ) )
		{
			return;
		}

		// A null postkorb_id throws a NullPointerException from the String switch. Inside
		// ChangeWorkflow that leads to a rollback.
		switch( postkorb_id )
		{
			case "PW_ID_DIKTATKORB":
				RemoveOnlyDokumentTA( document );
				PostVerwaltung.AddDiktatKorbTA( neuer_workflow, document, protokoll );
				break;
			case "PW_ID_KORREKTURKORB":
				RemoveOnlyDokumentTA( document );
				PostVerwaltung.AddKorrekturKorbTA( neuer_workflow, document, protokoll );
				break;
			case "PW_ID_AUSFERTIGUNGKORB":
				RemoveOnlyDokumentTA( document );
				PostVerwaltung.AddAusfertigungKorbTA( neuer_workflow, document, protokoll );
				break;
			case "PW_ID_SIGNATURKORB":
				RemoveOnlyDokumentTA( document );
				PostVerwaltung.AddSignaturKorbTA( neuer_workflow, document, protokoll );
				break;
			case "PW_ID_BEAKORB_AUS":
				RemoveOnlyDokumentTA( document );
				PostVerwaltung.AddBeaAusKorbTA( neuer_workflow, document, protokoll );
				break;
			// "PW_ID_BEAKORB_EIN" falls through to default. The call is logged and nothing is
			// moved, and because no exception is thrown, the surrounding transaction still ends
			// normally.
			case "PW_ID_BEAKORB_EIN":
			default:
				LogHelper.LogError( "Ungültiger Aufruf von ChangeWorkflow mit id: " + postkorb_id );
		}
	}

	/* ########################################################
	 * ################# Vorschlag ############################
	 * ######################################################## */

	public static ZenlatroUID GetVorschlagWorkflowUID( IObjectInfo doc )
	{
		// Maps the proposal to its UID. When no workflow is found, ZenlatroUID.NullID() is
		// returned instead of null.
		IObjectInfo workflow = GetVorschlagWorkflow( doc );
		if( workflow != null )
		{
			return workflow.GetZenlatroUID();
		}
		return ZenlatroUID.NullID();
	}

	public static IObjectInfo GetVorschlagWorkflow( IObjectInfo doc )
	{
		// The proposal is the first non-null of three sources, tried in order: the document's own
		// workflow field, the logged-in user's workflow, and the workflow of the Akte's main
		// Bearbeiter.
		if( doc == null )
		{
			return null;
		}

		// Field 18722 wins whenever set, so a document that already has a workflow always gets it
		// back.
		IObjectInfo workflow = doc.GetDatenObject( 18722 );
		if( workflow != null )
		{
			return workflow;
		}

		//Anmeldebearbeiter
		IObjectInfo bearbeiter = Network.GetClientManager().GetAnmeldeBearbeiter();
		// The logged-in Bearbeiter comes second and overrides the main Bearbeiter of the Akte.
		workflow = GetWorkflowForUser( bearbeiter );
		if( workflow != null )
		{
			return workflow;
		}

		//Hauptbearbeiter
		IObjectInfo akte = doc.GetDatenObject( 1908 );
		// Field 1908 of the document is read as its Akte. Without one, there is no third source
		// and the result is null.
		if( akte == null )
		{
			return null;
		}
		// Field 9607 of the Akte is read as its main Bearbeiter. Its workflow is returned even if
		// it is null.
		IObjectInfo hauptbearbeiter = akte.GetDatenObject( 9607 );
		workflow = GetWorkflowForUser( hauptbearbeiter );
		return workflow;
	}
}
