/*
 * Shows information popups anchored to a button in the work area, for entries such as follow-ups,
 * deadlines, tasks, notes, appointments, documents, calls and birthdays. Each list method closes
 * the current popup and returns on an empty list. Otherwise it either shows one entry's detail
 * popup directly or builds a ListCallPopup whose items open detail popups. Every display ends in
 * the three-argument OnPopupDocument, which stores the shown popup in the inherited
 * m_message_popup and ignores new requests while that field is set.
 */
package de.zenlatro.helper;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.AufgabePopup;
import de.zenlatro.gui.fenster.DocumentPopup;
import de.zenlatro.gui.fenster.FristPopup;
import de.zenlatro.gui.fenster.PhoneCallPopup;
import de.zenlatro.gui.fenster.TerminPopup;
import de.zenlatro.gui.fenster.VermerkPopup;
import de.zenlatro.gui.fenster.WvPopup;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.components.ListCallPopup;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.AufgabeDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;
import persistent.dto.FristDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;
import persistent.dto.PersonDTOHelper;
import persistent.dto.TerminDTO;
import persistent.dto.VermerkDTO;
import persistent.dto.WvDTO;

/*
 * Klasse zum Anzeigen von Mitteilungen und Infos im Arbeitsbereich
 */
public class PopHelper extends PopHelperBase
{
	// Popups

	/*
	 * WV-Infos
	 */
	public static void PopupWv(AbstractButton button, List<WvDTO> list, String titel, boolean pop_single)
	{
		// ClosePopup runs before the empty check, so an empty list still closes whatever popup was
		// open.
		ClosePopup();
		if (list.size() == 0)
			return;

		// pop_single=false with exactly one entry shows that entry's detail at once.
		// pop_single=true shows a one-item selection list even for a single entry. Two or more
		// entries always produce the list.
		if (!pop_single && list.size() == 1)
		{
			// Eintrag direkt anzeigen
			OnPopupDocument(button, new WvPopup(list.get(0)));
		}
		else
		{
			// Auswahl
			ListCallPopup list_popup = new ListCallPopup(titel)//
					.SetCloseCall(() -> ClosePopup())//
					.SetHoverBackColor(SwingColorHelper.POPUP_HOVER_COLOR);

			for (WvDTO dto : list)
			{
				// The enhanced-for variable is a fresh variable on each pass, so each item's
				// lambda opens its own entry.
				list_popup.AddItem(dto.m_grund, //
						StringHelper.Format("Vorlegen am %s", StringHelper.datum_kurz(dto.m_datum)), //
						() -> OnPopupDocument(button, new WvPopup(dto)));
			}

			// The list popup is shown without a close button; detail popups opened through the
			// two-argument overload get one.
			OnPopupDocument(button, list_popup, false);
		}
	}

	/*
	 * Frist-Infos
	 */
	public static void PopupFrist(AbstractButton button, List<FristDTO> list, String titel, boolean pop_single)
	{
		ClosePopup();
		if (list.size() == 0)
			return;

		if (!pop_single && list.size() == 1)
		{
			// Eintrag direkt anzeigen
			OnPopupDocument(button, new FristPopup(list.get(0)));
		}
		else
		{
			// Auswahl
			ListCallPopup popup = new ListCallPopup(titel)//
					.SetCloseCall(() -> ClosePopup())//
					.SetHoverBackColor(SwingColorHelper.POPUP_HOVER_COLOR);

			for (FristDTO dto : list)
				popup.AddItem(dto.m_fristVorlage, //
						StringHelper.Format("Fristablauf am %s", StringHelper.datum_kurz(dto.m_datum)), //
						() -> OnPopupDocument(button, new FristPopup(dto)));

			OnPopupDocument(button, popup, false);
		}
	}

	/*
	 * Aufgabe-Infos
	 */
	public static void PopupAufgabe(AbstractButton button, List<AufgabeDTO> list, String titel, boolean pop_single)
	{
		ClosePopup();
		if (list.size() == 0)
			return;

		if (!pop_single && list.size() == 1)
		{
			// Eintrag direkt anzeigen
			OnPopupDocument(button, new AufgabePopup(list.get(0)));
		}
		else
		{
			// Auswahl
			ListCallPopup popup = new ListCallPopup(titel)//
					.SetCloseCall(() -> ClosePopup())//
					.SetHoverBackColor(SwingColorHelper.POPUP_HOVER_COLOR);

			for (AufgabeDTO dto : list)
			{
				// The hint is the short date of m_ausführenAm followed by m_kurzBemerkung, limited
				// by TextBegrenzen to 30 characters.
				String hinweis = StringHelper.Format("%s: %s", StringHelper.datum_kurz(dto.m_ausführenAm), StringHelper.TextBegrenzen(dto.m_kurzBemerkung, 30));

				popup.AddItem("Aufgabe für " + KanzleiDaten.GetBearbeiterName(dto.m_bestimmtFuer), hinweis, //
						() -> OnPopupDocument(button, new AufgabePopup(dto)));
			}

			OnPopupDocument(button, popup, false);
		}
	}

	/*
	 * Vermerk-Infos
	 */
	public static void PopupVermerk(AbstractButton button, List<VermerkDTO> list, String titel, boolean pop_single)
	{
		ClosePopup();
		if (list.size() == 0)
			return;

		if (!pop_single && list.size() == 1)
		{
			// Eintrag direkt anzeigen
			OnPopupDocument(button, new VermerkPopup(list.get(0)));
		}
		else
		{
			// Auswahl
			ListCallPopup popup = new ListCallPopup(titel)//
					.SetCloseCall(() -> ClosePopup())//
					.SetHoverBackColor(SwingColorHelper.POPUP_HOVER_COLOR);

			for (VermerkDTO dto : list)
			{
				String lesen_von = KanzleiDaten.GetBearbeiterName(dto.m_lesen_von);
				// When GetBearbeiterName returns an empty string, the hint reads "Vermerk für
				// Alle".
				lesen_von = lesen_von.isEmpty() ? "Alle" : lesen_von;

				popup.AddItem(dto.m_kurzBemerkung, //
						StringHelper.Format("Vermerk für %s", lesen_von), //
						() -> OnPopupDocument(button, new VermerkPopup(dto)));
			}

			OnPopupDocument(button, popup, false);
		}
	}

	/*
	 * Termin-Infos
	 */
	public static void PopupTermin(AbstractButton button, List<TerminDTO> list, String titel, boolean pop_single)
	{
		ClosePopup();
		if (list.size() == 0)
			return;

		if (!pop_single && list.size() == 1)
		{
			// Eintrag direkt anzeigen
			OnPopupDocument(button, new TerminPopup(list.get(0)));
		}
		else
		{
			// Auswahl
			ListCallPopup popup = new ListCallPopup(titel)//
					.SetCloseCall(() -> ClosePopup())//
					.SetHoverBackColor(SwingColorHelper.POPUP_HOVER_COLOR);

			for (TerminDTO dto : list)
			{
				// The date and the time in the hint both come from the same m_datum value.
				popup.AddItem(dto.m_terminVorlage, //
						StringHelper.Format("%s um %s", StringHelper.datum_kurz(dto.m_datum), StringHelper.zeit_ohne_datum(dto.m_datum)), //
						() -> OnPopupDocument(button, new TerminPopup(dto)));
			}

			OnPopupDocument(button, popup, false);
		}
	}

	/*
	 * Im Arbeitsbereich ein Popup mit einen beliebigen Element anzeigen
	 */
	public static void OnPopupDocument(ButtonControl control, JComponent popup)
	{
		// Unwraps the ButtonControl to its component and always requests a close button.
		OnPopupDocument(control.GetComponent(), popup, true);
	}

	public static void OnPopupDocument(JComponent parent, JComponent popup)
	{
		OnPopupDocument(parent, popup, true);
	}

	public static void OnPopupDocument(JComponent parent, JComponent popup, boolean close_button)
	{
		// While a popup is stored, a new request is dropped rather than replacing it; the list
		// methods therefore call ClosePopup before they display anything.
		if (m_message_popup != null)
			return;

		// The arrow points left. The popup is placed at x = SwingSizeHelper.PI_32 and at half the
		// parent's height, so a 40-pixel-high button gives y = 20. Closing is routed to
		// OnPopupClosed, and the result of the chain ending in Show() becomes the stored popup.
		m_message_popup = new MessagePopup(parent, popup, MessagePopup.Modus.PfeilLinks)//
				.SetLocation(SwingSizeHelper.PI_32, parent.getHeight() / 2)//
				.SetRound(12.0F, 12)//
				.SetCloseButton(close_button)//
				.ConnectClose(() -> OnPopupClosed())//
				.Show();
	}

	/*
	 * Infos zu einem Dokument anzeigen
	 */
	public static void PopupDoc(AbstractButton button, DocumentDTO dto)
	{
		// Popup erstellen
		DocumentPopup docPopup = new DocumentPopup(dto);

		// und anzeigen
		OnPopupDocument(button, docPopup);
	}

	/*
	 * Infos zu den zu einem Dokument gehörigen Dokumenten anzeigen
	 */
	public static void PopupFristLinkDocs(AbstractButton button, DocumentDTO auslösend_dto, DocumentDTO erledigen_dto)
	{
		// Popup erstellen
		ListCallPopup popup = new ListCallPopup("Fristbezogene Dokumente")//
				.SetCloseCall(() -> ClosePopup())//
				.SetHoverBackColor(SwingColorHelper.POPUP_HOVER_COLOR);

		// A null document adds no item; if both are null, an empty list popup is still shown.
		if (auslösend_dto != null)
		{
			String name = DocumentDTOHelper.GetDocName(auslösend_dto);
			popup.AddItem(name, //
					"auslösendes Fristereignis", //
					() -> OnPopupDocument(button, new DocumentPopup(auslösend_dto)));
		}

		if (erledigen_dto != null)
		{
			String name = DocumentDTOHelper.GetDocName(erledigen_dto);
			popup.AddItem(name, //
					"erledigendes Fristereignis", //
					() -> OnPopupDocument(button, new DocumentPopup(erledigen_dto)));
		}

		// und anzeigen
		OnPopupDocument(button, popup, false);
	}

	/*
	 * Infos zu Anrufer/Empfänger anzeigen
	 */
	public static void PopupPhone(AbstractButton button, IObjectInfo empfänger)
	{
		// With a null recipient, nothing is shown.
		if (empfänger != null)
		{
			// Popup erstellen
			PhoneCallPopup phonePopup = new PhoneCallPopup(empfänger);

			// und anzeigen
			OnPopupDocument(button, phonePopup);
		}
	}

	/**
	 * This variant takes the caller's name and number as plain strings instead of an object info.
	 */
	public static void PopupPhone(AbstractButton button, String anrufer, String nummer)
	{
		// Popup erstellen
		PhoneCallPopup phonePopup = new PhoneCallPopup(anrufer, nummer);

		// und anzeigen
		OnPopupDocument(button, phonePopup);
	}

	/*
	 * Person öffnen
	 */
	private static void OpenPerson(PersonDTO personDTO)
	{
		// Resolves the DTO to its object info and calls SetLocalMessage with 12628 on it; no popup
		// is shown.
		IObjectInfo person = ObjectInfoHelper.GetObject(personDTO);
		person.SetLocalMessage(12628);
	}

	/*
	 * Geburtstagsinfo
	 */
	public static void PopupGeburstag(AbstractButton button, List<PersonDTO> list, String titel, boolean pop_single)
	{
		ClosePopup();
		if (list.size() == 0)
			return;

		// Unlike the other list methods, a single entry opens the person instead of showing a
		// detail popup.
		if (!pop_single && list.size() == 1)
		{
			// Person direkt öffnen
			OpenPerson(list.get(0));
		}
		else
		{
			// Auswahl
			ListCallPopup popup = new ListCallPopup(titel)//
					.SetCloseCall(() -> ClosePopup())//
					.SetHoverBackColor(SwingColorHelper.POPUP_HOVER_COLOR);

			for (PersonDTO dto : list)
			{
				String name = PersonDTOHelper.GetVornameName(dto);
				String status = PersonDTOHelper.GetMandantStatus(dto);
				String geburtstag = PersonDTOHelper.GetGeburtstagText(dto);

				// The hint combines the mandate status with the birthday text in the form "status
				// (geb. birthday)".
				popup.AddItem(name, StringHelper.Format("%s (geb. %s)", status, geburtstag), //
						() -> OpenPerson(dto));
			}

			OnPopupDocument(button, popup, false);
		}
	}

	/**
	 * Picks the detail popup class that matches the DTO's runtime type. It returns null for any
	 * other type, such as PersonDTO, and for null, because instanceof is false for null.
	 */
	public static JComponent GetPopup(ObjectDTO dto)
	{
		if (dto instanceof TerminDTO)
			return new TerminPopup((TerminDTO) dto);
		else if (dto instanceof WvDTO)
			return new WvPopup((WvDTO) dto);
		else if (dto instanceof FristDTO)
			return new FristPopup((FristDTO) dto);
		else if (dto instanceof VermerkDTO)
			return new VermerkPopup((VermerkDTO) dto);
		else if (dto instanceof DocumentDTO)
			return new DocumentPopup((DocumentDTO) dto);
		else if (dto instanceof AufgabeDTO)
			return new AufgabePopup((AufgabeDTO) dto);

		return null;
	}
}
