/*
 * Turns an .ics calendar attachment of a stored mail into a Termin for the mail's Akte. Import
 * resolves the mail, its Akte and the first attachment's temp file, then reads the text.
 * ConvertFirstVEventToParam unfolds that text and maps the first VEvent into a CalendarParam.
 * GetTerminDTO builds a TerminDTO from it and picks the responsible user from attendee names.
 * CreateTermin shows the TerminDialog on the Swing event thread and, on ok, saves the DTO in a
 * TAHelper transaction and stores the new UID on the attachment. A failed step yields
 * ZenlatroUID.NullID().
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.TerminDialog;
import de.zenlatro.jpa.importexport.IcsToHtmlConverter;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAddParam;
import de.zenlatro.jpa.mail.MailAttachmentParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.Parameter;
import net.fortuna.ical4j.model.component.CalendarComponent;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.property.Attendee;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.Location;

import persistent.IObjectInfo;
import persistent.dto.TerminDTO;

public class MailTerminImporter
{
	/**
	 * Dates start as MyCalendar's undefined date and texts as empty; ConvertFirstVEventToParam
	 * overwrites dates, texts and the attendee list.
	 */
	public class CalendarParam
	{
		ZenlatroUID	akte_uid = ZenlatroUID.NullID();
		Date		startdate = MyCalendar.Undefined().GetDate();
		Date		enddate = MyCalendar.Undefined().GetDate();
		String		location = "";
		String		description = "";

		List<String> attendees = new LinkedList<String>();
	};

	/**
	 * Returns the new Termin's UID, or NullID when the mail, Akte, first attachment, temp file or
	 * text is missing, parsing fails, or the dialog is cancelled.
	 */
	public ZenlatroUID Import(XMailAnhangAddParam param)
	{
		// Mail-Info holen

		ZenlatroUID mail_uid = param.GetMailUID();

		IObjectInfo mail =
			Network.GetClientManager().GetObjectInfoFromZenlatroUID(mail_uid);

		if (mail == null)
			return ZenlatroUID.NullID();

		// Akte holen

		IObjectInfo akte = mail.GetDatenObject(
			1908);

		if (akte == null)
			return ZenlatroUID.NullID();

		// Anhang holen

		List<MailAttachmentParam> attachment_list =
			param.GetAttachmentList();

		// Only the first attachment is processed; any further ones are ignored.
		MailAttachmentParam attachment = ListHelper.GetFirstElement(attachment_list);

		if (attachment == null)
			return ZenlatroUID.NullID();

		File temp_file = attachment.GetTempFile();

		if (temp_file == null)
			return ZenlatroUID.NullID();

		// Mail-Inhalt holen

		String ics_string = ExHelper.Execute(
			() -> FileHelper.ReadFileText(temp_file), "");

		if (ics_string.isEmpty())
			return ZenlatroUID.NullID();

		// ics-String parsen

		CalendarParam p = ExHelper.Execute(
			(ThrowingSupplier)() -> ConvertFirstVEventToParam(ics_string),
			(CalendarParam)null);

		// ConvertFirstVEventToParam throws on invalid data or a missing VEvent; with null as the
		// second argument to ExHelper.Execute, such cases end here.
		if (p == null)
			return ZenlatroUID.NullID();

		// Termin-DTO bauen

		TerminDTO dto = GetTerminDTO(p, akte);

		// An AtomicReference lets the lambdas, which may run on the event thread, hand the UID
		// back to this method.
		AtomicReference<ZenlatroUID> new_uid = new AtomicReference<>(ZenlatroUID.NullID());

		// Termin-Eingabe-Dialog anzeigen

		ExHelper.Execute(() ->
		{
			// The dialog runs on the event dispatch thread, and invokeAndWait blocks until it is
			// done so new_uid is set before returning; calling invokeAndWait from that thread
			// itself would throw, hence the direct branch.
			if (SwingUtilities.isEventDispatchThread())
				new_uid.set(CreateTermin(akte, mail, dto, attachment));
			else
				EventQueue.invokeAndWait(() -> new_uid.set(CreateTermin(akte, mail, dto, attachment)));
		});

		return new_uid.get();
	}

	private TerminDTO GetTerminDTO(CalendarParam p, IObjectInfo akte)
	{
		TerminDTO dto = new TerminDTO();
		dto.Init();

		dto.m_browse_uid = akte.GetZenlatroUID();
		dto.m_datum = p.startdate;
		dto.m_ende = p.enddate;
		dto.m_terminVorlage = "Termin";
		// A 150-character description is cut for the Bemerkung and also goes in full into m_notiz;
		// 100 characters or fewer go only into the Bemerkung.
		dto.m_terminBemerkung = StringHelper.TextBegrenzen(p.description, 100); // max. 100 Zeichen in der Bemerkung, längerer Text kommt in die Notiz
		dto.m_terminOrt = p.location;

		if(p.description.length() > 100){
			dto.m_notiz = p.description;
		}

		// Termin dem Bearbeiter der Akte zuordnen

		dto.m_user_uid = akte.GetDatenZenlatroUID(9607);

		// Bearbeiter ggf. anhand der Teilnehmer anpassen.

		List<IObjectInfo> bearbeiter_list = Network.GetClientManager().GetAlleBearbeiter(false, false);
	
		// This is p.attendees itself, not a copy, so matched names are removed from the
		// CalendarParam too.
		List<String> bearbeiter_name_list = p.attendees;

		// If no attendee matches, m_user_uid keeps the value from datum 9607.
		boolean gefunden = false;

		// Matching follows bearbeiter_list order on the whole attendee text, such as "X (V)". With
		// attendees [A, B, C] where A and B are known, the first match becomes m_user_uid, the
		// other goes into m_ext_bearbeiter_uid_set, and C is left for the note.
		for(IObjectInfo bearbeiter : bearbeiter_list)
		{
			String bearbeiter_name = bearbeiter.GetItemText(17600);
			
			if(bearbeiter_name_list.contains(bearbeiter_name))
			{
				if(gefunden)
				{
					// später gefundene Bearbeiter nur in die Liste aufnehmen
		
					dto.m_ext_bearbeiter_uid_set.add(bearbeiter.GetZenlatroUID());
					bearbeiter_name_list.remove(bearbeiter_name);
				}
				else
				{
					// Erster bekannter Bearbeiter wird dem Termin zugeordnet.
						
					dto.m_user_uid = bearbeiter.GetZenlatroUID();
					bearbeiter_name_list.remove(bearbeiter_name);
					gefunden = true;
				}
			}
		}

    	// Attendees left unmatched are appended to m_notiz as a comma list.
    	if(bearbeiter_name_list.size()>0){
        	dto.m_notiz = dto.m_notiz+"Weitere Teilnehmer: "+StringHelper.GetKommaListMitUnd(bearbeiter_name_list);
    	}

		return dto;
	}

	/**
	 * On ok the dialog's changes are read back into dto and saved in a transaction, returning the
	 * new UID; cancelling returns NullID.
	 */
	private ZenlatroUID CreateTermin(IObjectInfo akte, IObjectInfo mail, TerminDTO dto, MailAttachmentParam attachment)
	{
		// Termindaten abfragen

		TerminDialog dialog = new TerminDialog();

		dialog.SetTerminDTO(dto);
		dialog.SetNeu();

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			// geänderte Daten ins DTO übernehmen

			dialog.ReadTerminDTO(dto);

			// Daten in Transaktion als DTO speichern

			return (ZenlatroUID)new TAHelper(
				ZenlatroUID.NullID(),
				() ->
			{
				// Verknüpfung

				DocumentVerwaltung.LinkToObject(dto, mail.GetZenlatroUID());

				// Termin erstellen
				ZenlatroUID termin_uid = NetworkHelper.CreateDtoTA(dto, akte.GetZenlatroUID());


				// Termin-UID im Attachment speichern

				attachment.SetDocUID(termin_uid);
				// The attachment, now carrying the Termin UID, is written back onto the mail.
				mail.SetDaten(19384, attachment);

				return termin_uid;
			})
			.Start();
		}

		return ZenlatroUID.NullID();
	}

    /**
     * Entfaltet eine ICS-Zeichenkette, indem alle Zeilen, die mit einem Leerzeichen oder Tabulator beginnen,
     * mit der vorherigen Zeile verbunden werden.
     * 
     * @param content die Eingabe-ICS-Zeichenkette
     * @return die entfaltete Zeichenkette
     */
    private String unfoldICSContent(String content) {
        // Entfernt Zeilenumbrüche samt dem folgenden Leerzeichen oder Tabulator
        return content.replaceAll("(?m)[\\r\\n]+[ \\t]", "");
    }

	/**
	 * A null calendar or a calendar without a VEvent throws IllegalArgumentException; only the
	 * first VEvent is mapped.
	 */
	public CalendarParam ConvertFirstVEventToParam(String ics_string) throws Exception
	{
	    // Entfalten von ICS-Inhalt
	    Calendar calendar = IcsToHtmlConverter.BuildCalendarFromString(unfoldICSContent(ics_string));

	    if (calendar == null) 
	    {
	        throw new IllegalArgumentException("Ungültige Kalenderdaten");
	    }

	    // Iterate through components of the calendar
	    for (final CalendarComponent component : calendar.getComponents()) 
	    {
	        if (component instanceof VEvent event) 
	        {
	            CalendarParam calendarParam = new CalendarParam();
	
	            // Map VEvent properties to CalendarParam fields
	            Object startValue = event.getStartDate() != null ? event.getStartDate().getDate() : MyCalendar.Undefined().GetDate();
	            // A missing start or end keeps the undefined date; the cast works because ical4j's
	            // date types extend java.util.Date.
	            Object endValue = event.getEndDate() != null ? event.getEndDate().getDate() : MyCalendar.Undefined().GetDate();
	            
				calendarParam.startdate = (Date) startValue;
				calendarParam.enddate = (Date) endValue;
	            
	            Description description = event.getDescription();
	            // Missing description or location get placeholder text, which GetTerminDTO then
	            // puts into the Bemerkung and the Ort.
	            calendarParam.description = description != null ? description.getValue() : "Keine Beschreibung";
	            
	            Location location = event.getLocation();
	            calendarParam.location = location != null ? location.getValue() : "Kein Standort";
	            
	            // Extract attendees information
	            List<Attendee> attendees = event.getProperties("ATTENDEE");
	            List<String> attendeeList = new ArrayList<>();
	            for (Attendee attendee : attendees) 
	            {
	                Parameter cnParam = attendee.getParameter("CN");
	                // A CN of "X" with value "V" gives "X (V)"; without a CN the name is
	                // "Teilnehmer".
	                String part = cnParam != null ? cnParam.getValue() : "Teilnehmer";
	
	                String email = attendee.getValue(); // Get attendee's email or other value
	                attendeeList.add(part + " (" + email + ")");
	            }
	            // Replaces the default LinkedList with this ArrayList, which GetTerminDTO later
	            // shrinks in place.
	            calendarParam.attendees = attendeeList;
	
	            // Return the first found VEvent as CalendarParam
	            return calendarParam;
	        }
	    }

	    // If no VEvent was found, throw an exception
	    throw new IllegalArgumentException("Kein VEvent im Kalender gefunden");
	}
}
