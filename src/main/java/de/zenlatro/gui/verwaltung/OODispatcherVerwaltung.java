/*
 * Registers the context actions of the GUI in one place. Each call hands OODispatcher.Connect a
 * query class for a persistent entity type, a numeric action id, the Verwaltung class that handles
 * the action, and the name of the slot to call on it. The same action id comes back across many
 * entity types. The inline comment on each id gives its meaning, and the pair of entity class and
 * id decides which handler is chosen. For example, id 12628 (Bearbeiten or Öffnen) goes to
 * TerminVerwaltung.DatumBearbeiten for QPtTermin, to PersonVerwaltung.EmailBearbeiten for QPtEmail
 * and to GuiVerwaltung.Open for QPtAkte. The class keeps no state, so these registrations exist
 * only once InitOODispatcher has run.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.jpa.network.OODispatcher;

import persistent.QPtAkte;
import persistent.QPtAnlageParam;
import persistent.QPtAnschrift;
import persistent.QPtAufgabe;
import persistent.QPtBankVerbindung;
import persistent.QPtBasisRechnung;
import persistent.QPtBeteiligung;
import persistent.QPtBrowse;
import persistent.QPtBuchung;
import persistent.QPtBuchungsPeriode;
import persistent.QPtDocument;
import persistent.QPtEmail;
import persistent.QPtFile;
import persistent.QPtFoko;
import persistent.QPtForderung;
import persistent.QPtFrist;
import persistent.QPtGericht;
import persistent.QPtInstanz;
import persistent.QPtKfA;
import persistent.QPtLayoutFile;
import persistent.QPtObject;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.QPtRechnung;
import persistent.QPtTefax;
import persistent.QPtTelefonEintrag;
import persistent.QPtTermin;
import persistent.QPtTitel;
import persistent.QPtVermerk;
import persistent.QPtWV;
import persistent.QPtZahlung;
import persistent.QPtZeiteinheit;

/**
 * Holds no fields and no instance methods, so it is only ever used through its static initializer
 * method.
 */
public class OODispatcherVerwaltung {

	/**
	 * Runs the registrations one after another, in the argument order of the pattern below. Slot
	 * names are mostly plain string literals, so a renamed or misspelt handler method in a
	 * Verwaltung class is not caught when compiling this file. Any change to a handler's name has
	 * to be mirrored in the string here by hand.
	 */
	public static void InitOODispatcher()
	{
		/*********************
		 * Pattern: Pointer class,
		 * 								action id,
		 * 								Verwaltung class,
		 * 								"SlotName()"
		 *********************/
	
		//Allg:
		OODispatcher.Connect(
				QPtObject.class
				,12653 /* Object */
				,ImportExportVerwaltung.class
				,"ExportObject()"
				);

		//Termin:
		OODispatcher.Connect(QPtTermin.class,12624 /* Drucken */,TerminVerwaltung.class,"DatumDrucken()");
		// Termin, Frist and WV share the TerminVerwaltung slots DatumDrucken, DatumBearbeiten,
		// DatumErledigen and DatumLöschen under the same ids (12624, 12628, 12603, 12625). A
		// change to one of those slots therefore affects all three date types.
		OODispatcher.Connect(QPtTermin.class,12628 /* Bearbeiten */,TerminVerwaltung.class,"DatumBearbeiten()");
		OODispatcher.Connect(QPtTermin.class,12603 /* Erledigen */,TerminVerwaltung.class,"DatumErledigen()");
		// Verschieben (12600) has a slot for each type: TerminChangeDatum here, WvChangeDatum for
		// WV and AufgabeChangeDatum for Aufgabe. The Frist block registers no 12600 entry at all.
		OODispatcher.Connect(QPtTermin.class,12600 /* Verschieben */,TerminVerwaltung.class,"TerminChangeDatum()");
		OODispatcher.Connect(QPtTermin.class,12625 /* Termin entfernen */,TerminVerwaltung.class,"DatumLöschen()");
		// Navigation uses three ids. 12630 opens the object in the browse view through
		// ShowContentInBrowse, while 12623 and 12605 both go to ShowContentInKalender. So 'springe
		// zu Akte' and 'Zum aktuellen Objekt springen' reach the same slot.
		OODispatcher.Connect(QPtTermin.class,12630 /* Zu aktuellem Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");
		OODispatcher.Connect(QPtTermin.class,12623 /* Zum aktuellen Objekt springen */,GuiVerwaltung.class,"ShowContentInKalender()");
		OODispatcher.Connect(QPtTermin.class,12605 /* springe zu Akte */,GuiVerwaltung.class,"ShowContentInKalender()");

		//Frist:
		OODispatcher.Connect(QPtFrist.class,12624 /* Drucken */,TerminVerwaltung.class,"DatumDrucken()");
		// Matches the Termin block except that no Verschieben (12600) registration is made, so
		// Frist gets one action fewer.
		OODispatcher.Connect(QPtFrist.class,12628 /* Bearbeiten */,TerminVerwaltung.class,"DatumBearbeiten()");
		OODispatcher.Connect(QPtFrist.class,12603 /* Erledigen */,TerminVerwaltung.class,"DatumErledigen()");
		OODispatcher.Connect(QPtFrist.class,12625 /* Frist entfernen */,TerminVerwaltung.class,"DatumLöschen()");
		OODispatcher.Connect(QPtFrist.class,12630 /* Zu aktuellem Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");
		OODispatcher.Connect(QPtFrist.class,12623 /* Zum aktuellen Objekt springen */,GuiVerwaltung.class,"ShowContentInKalender()");
		OODispatcher.Connect(QPtFrist.class,12605 /* springe zu Akte */,GuiVerwaltung.class,"ShowContentInKalender()");

		//WV:
		OODispatcher.Connect(QPtWV.class,12624 /* Drucken */,TerminVerwaltung.class,"DatumDrucken()");
		OODispatcher.Connect(QPtWV.class,12628 /* Bearbeiten */,TerminVerwaltung.class,"DatumBearbeiten()");
		OODispatcher.Connect(QPtWV.class,12603 /* Erledigen */,TerminVerwaltung.class,"DatumErledigen()");
		// Uses the WV-specific WvChangeDatum for 12600 instead of the Termin slot, even though the
		// remaining shared date actions go through the common Datum slots.
		OODispatcher.Connect(QPtWV.class,12600 /* Verschieben */,TerminVerwaltung.class,"WvChangeDatum()");
		OODispatcher.Connect(QPtWV.class,12625 /* Wiedervorlage entfernen */,TerminVerwaltung.class,"DatumLöschen()");
		// Ids 12629 and 12604 are registered for QPtWV only, so these two actions are wired for no
		// other entity type in this file.
		OODispatcher.Connect(QPtWV.class,12629 /* Aus WV eine Frist machen */,TerminVerwaltung.class,"WvVerfristen()");
		OODispatcher.Connect(QPtWV.class,12604 /* WV ohne Aufgabe und Vermerk erledigen! */,TerminVerwaltung.class,"WvErledigen()");
		OODispatcher.Connect(QPtWV.class,12630 /* Zu aktuellem Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");
		// WV stops after 12623, unlike Termin, Frist and Aufgabe, which also register 12605 to
		// ShowContentInKalender.
		OODispatcher.Connect(QPtWV.class,12623 /* Zum aktuellen Objekt springen */,GuiVerwaltung.class,"ShowContentInKalender()");

		
		//Aufgabe:
		OODispatcher.Connect(QPtAufgabe.class,12624 /* Drucken */,TerminVerwaltung.class,"DatumDrucken()");
		// Aufgabe keeps the shared DatumDrucken for printing but uses its own slots for editing,
		// deleting and moving. It also adds 12601 (forward to Termin) and uses 12602, not 12603,
		// for Erledigen.
		OODispatcher.Connect(QPtAufgabe.class,12628 /* Bearbeiten */,TerminVerwaltung.class,"AufgabeBearbeiten()");
		OODispatcher.Connect(QPtAufgabe.class,12601 /* Zu Termin weiterleiten */,TerminVerwaltung.class,"AufgabeAusführen()");
		OODispatcher.Connect(QPtAufgabe.class,12602 /* Erledigen */,TerminVerwaltung.class,"AufgabeErledigen()");
		OODispatcher.Connect(QPtAufgabe.class,12602 /* Erledigen */,TerminVerwaltung.class,"AufgabeErledigen()");
		OODispatcher.Connect(QPtAufgabe.class,12625 /* Aufgabe entfernen */,TerminVerwaltung.class,"AufgabeLöschen()");
		OODispatcher.Connect(QPtAufgabe.class,12600 /* Verschieben */,TerminVerwaltung.class,"AufgabeChangeDatum()");
		OODispatcher.Connect(QPtAufgabe.class,12630 /* Zu aktuellem Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");
		OODispatcher.Connect(QPtAufgabe.class,12623 /* Zum aktuellen Objekt springen */,GuiVerwaltung.class,"ShowContentInKalender()");
		OODispatcher.Connect(QPtAufgabe.class,12605 /* springe zu Akte */,GuiVerwaltung.class,"ShowContentInKalender()");

		
		//Vermerk:
		OODispatcher.Connect(QPtVermerk.class,12624 /* Drucken */,TerminVerwaltung.class,"DatumDrucken()");
		// Vermerk marks done with 12608 and marks read with 12609, instead of the 12603 used by
		// the date types. For navigation it registers only 12630, so it has no calendar jump.
		OODispatcher.Connect(QPtVermerk.class,12628 /* Bearbeiten */,TerminVerwaltung.class,"VermerkBearbeiten()");
		OODispatcher.Connect(QPtVermerk.class,12609 /* Als gelesen markieren */,TerminVerwaltung.class,"SetVermerkGelesen()");
		OODispatcher.Connect(QPtVermerk.class,12608 /* Als erledigt markieren */,TerminVerwaltung.class,"VermerkErledigen()");
		OODispatcher.Connect(QPtVermerk.class,12625 /* Vermerk entfernen */,TerminVerwaltung.class,"VermerkLöschen()");
		OODispatcher.Connect(QPtVermerk.class,12630 /* Wechsle zu aktuellem Objekt */,GuiVerwaltung.class,"ShowContentInBrowse()");
		
		
		//BankVerbindung:
		OODispatcher.Connect(QPtBankVerbindung.class,12628 /* Bearbeiten */,PersonVerwaltung.class,"BankverbindungBearbeiten()");
		// The four contact detail types (BankVerbindung, Email, Tefax, Anschrift) each register
		// exactly the pair 12628 for editing and 12625 for removal. All of these go to
		// PersonVerwaltung with a slot named after the type.
		OODispatcher.Connect(QPtBankVerbindung.class,12625 /* Bankverbindung entfernen */,PersonVerwaltung.class,"BankverbindungLöschen()");

		//EMail:
		OODispatcher.Connect(QPtEmail.class,12628 /* Bearbeiten */,PersonVerwaltung.class,"EmailBearbeiten()");
		OODispatcher.Connect(QPtEmail.class,12625 /* Email Adresse entfernen */,PersonVerwaltung.class,"EmailLöschen()");

		//TEFax:
		OODispatcher.Connect(QPtTefax.class,12628 /* Bearbeiten */,PersonVerwaltung.class,"TefaxBearbeiten()");
		OODispatcher.Connect(QPtTefax.class,12625 /* TEFax entfernen */,PersonVerwaltung.class,"TefaxLöschen()");

		//Anschrift:
		OODispatcher.Connect(QPtAnschrift.class,12628 /* Bearbeiten */,PersonVerwaltung.class,"AnschriftBearbeiten()");
		OODispatcher.Connect(QPtAnschrift.class,12625 /* Anschrift entfernen */,PersonVerwaltung.class,"AnschriftLöschen()");

		//FoKo:
		OODispatcher.Connect(QPtFoko.class,12672 /* Buchungsliste */,ForderungVerwaltung.class,"DruckeBuchungsliste()");
		// Each FoKo print action has its own id in the 12669–12673 range and its own Drucke slot
		// in ForderungVerwaltung. The ids are not listed in numeric order, so look up an id by its
		// value, not its position.
		OODispatcher.Connect(QPtFoko.class,12669 /* Forderungsaufstellung */,ForderungVerwaltung.class,"DruckeForderungsaufstellung()");
		OODispatcher.Connect(QPtFoko.class,12670 /* Zahlungsaufstellung */,ForderungVerwaltung.class,"DruckeZahlungsaufstellung()");
		OODispatcher.Connect(QPtFoko.class,12671 /* Saldenliste */,ForderungVerwaltung.class,"DruckeSaldenliste()");
		OODispatcher.Connect(QPtFoko.class,12673 /* Zinsaufstellung bis heute */,ForderungVerwaltung.class,"DruckeZinstaufstellung()");
		// For FoKo, Bearbeiten (12628), 12630 and 12633 all go to the same
		// GuiVerwaltung.ShowContentInBrowse slot. The three actions are therefore distinguished
		// only by their id, not by the slot name.
		OODispatcher.Connect(QPtFoko.class,12628 /* Bearbeiten */,GuiVerwaltung.class,"ShowContentInBrowse()");
		OODispatcher.Connect(QPtFoko.class,12630 /* Zu aktuellem Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");
		OODispatcher.Connect(QPtFoko.class,12633 /* Zur gleichen Akte springen */,GuiVerwaltung.class,"ShowContentInBrowse()");

		//Forderung:
		OODispatcher.Connect(QPtForderung.class,12625 /* Forderung entfernen */,ForderungVerwaltung.class,"ForderungLöschen()");
		OODispatcher.Connect(QPtForderung.class,12628 /* Bearbeiten */,ForderungVerwaltung.class,"ForderungBearbeiten()");
		// Forderung routes 12630 to ForderungVerwaltung.ForderungJump rather than to
		// GuiVerwaltung.ShowContentInBrowse, which most other types use. Zahlung does the same
		// below with ZahlungJump.
		OODispatcher.Connect(QPtForderung.class,12630 /* Forderung Wechsel zu akt. Objekt */,ForderungVerwaltung.class,"ForderungJump()");

		//Zahlung:
		OODispatcher.Connect(QPtZahlung.class,12625 /* Zahlung entfernen */,ForderungVerwaltung.class,"ZahlungLöschen()");
		OODispatcher.Connect(QPtZahlung.class,12628 /* Bearbeiten */,ForderungVerwaltung.class,"ZahlungBearbeiten()"); 
		OODispatcher.Connect(QPtZahlung.class,12630 /* Zahlung Wechsel akt. Objekt */,ForderungVerwaltung.class,"ZahlungJump()");  

		//Titel:
		OODispatcher.Connect(QPtTitel.class,12625 /* Titel löschen */,ForderungVerwaltung.class,"TitelLöschen()");
		OODispatcher.Connect(QPtTitel.class,12628 /* Bearbeiten */,ForderungVerwaltung.class,"TitelBearbeiten()");
		// Titel actions mostly go to ForderungVerwaltung, but 12692 goes to
		// DocumentVerwaltung.VollstreckungNeu. Each registration names its own handler class, so
		// one entity type can spread across several Verwaltung classes.
		OODispatcher.Connect(QPtTitel.class,12692 /* Eigener Text Zwangsvollstreckung */,DocumentVerwaltung.class,"VollstreckungNeu()"); 
		OODispatcher.Connect(QPtTitel.class,12694 /* Aufstellung nach Titeldaten Vollstreckung */,ForderungVerwaltung.class,"DruckeTitelDatumAufstellung()"); 
		OODispatcher.Connect(QPtTitel.class,12695 /* Aufstellung nach Forderungsdaten Vollstreckung */,ForderungVerwaltung.class,"DruckeTitelForderungAufstellung()"); 
		OODispatcher.Connect(QPtTitel.class,12696 /* Titel und Saldo Vollstreckung drucken */,ForderungVerwaltung.class,"DruckeTitelSalde()"); 
		OODispatcher.Connect(QPtTitel.class,12697 /* Zinsen Vollstreckung drucken */,ForderungVerwaltung.class,"DruckeTitelZinsen()"); 
		OODispatcher.Connect(QPtTitel.class,12698 /* Forderung und Zahlungen Vollstreckung drucken */,ForderungVerwaltung.class,"DruckeTitelÜbersicht()"); 
		// Ids 12692 to 12698 cover the Vollstreckung actions on Titel. 12693 is registered last
		// but sits numerically between the text action and the printouts.
		OODispatcher.Connect(QPtTitel.class,12693 /* Kosten Vollstreckung */,ForderungVerwaltung.class,"TitelKostenNeu()"); 
		
		
		// QPtBrowse and QPtOrdner each get a single registration. QPtBrowse maps 12635 to
		// GuiVerwaltung.IsOpen, and QPtOrdner shares GuiVerwaltung.Open with Akte and Person under
		// 12628.
		OODispatcher.Connect(QPtBrowse.class,12635 /* Aktenliste */,GuiVerwaltung.class,"IsOpen()");
		OODispatcher.Connect(QPtOrdner.class,12628 /* Öffnen */,GuiVerwaltung.class,"Open()");
		
		//Akte:
		
		//liste:
		OODispatcher.Connect(QPtAkte.class,12652 /* Protokoll löschen */,SystemVerwaltung.class,"LoescheProtokoll()");
		OODispatcher.Connect(QPtAkte.class,12628 /* Öffnen */,GuiVerwaltung.class,"Open()");
		OODispatcher.Connect(QPtAkte.class,12649 /* Schliessen */,GuiVerwaltung.class,"Close()");
		// Id 12610 has no inline comment. For Akte, and again for Person below, it is wired to the
		// same Open slot as 12628.
		OODispatcher.Connect(QPtAkte.class,12610,GuiVerwaltung.class,"Open()");

		//Info:
		OODispatcher.Connect(QPtAkte.class,12665 /* Akte Ablegen */,AktenVerwaltung.class,"AkteAblegen()");
		OODispatcher.Connect(QPtAkte.class,12664 /* Akte Reaktivieren */,AktenVerwaltung.class,"AkteReaktivieren()");
		
		// Manko Journal has two ids. 12667 shows it through GuiVerwaltung.ShowAkteMankoAbrechnung,
		// while 12617 in the print group prints it through AktenVerwaltung.MankoDrucken.
		OODispatcher.Connect(QPtAkte.class,12667 /* Manko Journal */,GuiVerwaltung.class,"ShowAkteMankoAbrechnung()");

		//Drucken:
		OODispatcher.Connect(QPtAkte.class,12619 /* Stammblatt */,AktenVerwaltung.class,"StammblattDrucken()");
		OODispatcher.Connect(QPtAkte.class,12618 /* Ablagezettel */,AktenVerwaltung.class,"AblagezettelDrucken()");
		OODispatcher.Connect(QPtAkte.class,12617 /* Manko Journal */,AktenVerwaltung.class,"MankoDrucken()");
		OODispatcher.Connect(QPtAkte.class,12616 /* Forderungskonto */,AktenVerwaltung.class,"FokoDrucken()");
		OODispatcher.Connect(QPtAkte.class,12615 /* Fristen und Termine listen */,AktenVerwaltung.class,"FristenTermineDrucken()");
		OODispatcher.Connect(QPtAkte.class,12614 /* Aufgaben und Vermerke listen */,AktenVerwaltung.class,"AufgabenVermerkeDrucken()");

		//sonstiges:
		OODispatcher.Connect(QPtAkte.class,12625 /* Löschen */,AktenVerwaltung.class,"AkteLoeschen()");
		// Deleting an Akte has two ids with separate slots: 12625 calls AkteLoeschen and 12626
		// calls AkteLoeschenOhneNachfrage. Keep them paired when changing either.
		OODispatcher.Connect(QPtAkte.class,12626 /* Löschen ohne Nachfrage */,AktenVerwaltung.class,"AkteLoeschenOhneNachfrage()");
		OODispatcher.Connect(QPtAkte.class,12606 /* Akte Freigeben (entsperren) */,AktenVerwaltung.class,"AkteFreigebenNachSperre()");
		// Id 12607 has no inline comment. Its slot name reads as a check rather than a command,
		// yet it is registered with the same Connect call as the command actions.
		OODispatcher.Connect(QPtAkte.class,12607,AktenVerwaltung.class,"IsKollisionsSperreAndFreigabeBerechtigung()");

		
		//Person:
		
		//liste:
		OODispatcher.Connect(QPtPerson.class,12628 /* Öffnen */,GuiVerwaltung.class,"Open()");
		OODispatcher.Connect(QPtPerson.class,12649 /* Schliessen */,GuiVerwaltung.class,"Close()");
		// The Person list block repeats the Akte list ids 12628, 12649 and 12610 with the same
		// GuiVerwaltung slots. The two entity types therefore share open and close handling.
		OODispatcher.Connect(QPtPerson.class,12610,GuiVerwaltung.class,"Open()");

		//Drucken:
		OODispatcher.Connect(QPtPerson.class,12620 /* Datenblatt */,PersonVerwaltung.class,"PersonDatenblattDrucken()");
		OODispatcher.Connect(QPtPerson.class,12612 /* Akten-Referenzliste */,PersonVerwaltung.class,"PersonAktenReferenzDrucken()");    
		OODispatcher.Connect(QPtPerson.class,12675 /* Forderungskonto */,PersonVerwaltung.class,"PersonFokoDrucken()");
		OODispatcher.Connect(QPtPerson.class,12613 /* Fristen und Termine listen */,PersonVerwaltung.class,"PersonTermineDrucken()");
		OODispatcher.Connect(QPtPerson.class,12625 /* Löschen */,PersonVerwaltung.class,"PersonLoeschen()");
		//Aufgaben und (keine) Vermerke listen zu Person
		OODispatcher.Connect(QPtPerson.class,12685 /* Aufgaben und (keine) Vermerke listen */,PersonVerwaltung.class,"PersonAufgabenDrucken()");
		// 12621 maps to PersonAbrechnungDrucken. The Forderungskonto print for Person uses 12675,
		// not the 12616 used for Akte.
		OODispatcher.Connect(QPtPerson.class,12621 /* Liquidation aller Akten */,PersonVerwaltung.class,"PersonAbrechnungDrucken()");
		
		OODispatcher.Connect(QPtBeteiligung.class,12638 /* Öffne Person */,GuiVerwaltung.class,"OpenBeteiligungPerson()");
		OODispatcher.Connect(QPtBeteiligung.class,12639 /* Öffne Akte */,GuiVerwaltung.class,"OpenBeteiligungAkte()");
		OODispatcher.Connect(QPtBeteiligung.class,12625 /* Löschen */,PersonVerwaltung.class,"BeteiligungLoeschen()");
		// Id 12627 has no inline comment here. For Beteiligung it reaches the same
		// BeteiligungBearbeiten slot as 12628.
		OODispatcher.Connect(QPtBeteiligung.class,12627,PersonVerwaltung.class,"BeteiligungBearbeiten()");
		OODispatcher.Connect(QPtBeteiligung.class,12628 /* Bearbeiten */,PersonVerwaltung.class,"BeteiligungBearbeiten()");

		
		//Instanz:
		OODispatcher.Connect(QPtInstanz.class,12625 /* Löschen */,InstanzVerwaltung.class,"LöscheInstanz()");
		// Instanz uses 12625 and 12628 with verb-first slot names in InstanzVerwaltung
		// (LöscheInstanz, BearbeiteInstanz). Navigation goes through the shared
		// ShowContentInBrowse.
		OODispatcher.Connect(QPtInstanz.class,12628 /* Bearbeiten */,InstanzVerwaltung.class,"BearbeiteInstanz()");
		OODispatcher.Connect(QPtInstanz.class,12630 /* Zum aktuellen Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");

		//AnlageParam:
		OODispatcher.Connect(QPtAnlageParam.class,12628 /* Öffnen */,DocumentVerwaltung.class,"AnlageOpen()");
		// For AnlageParam, both 12628 (Öffnen) and 12634 (Öffne Dokument) open through AnlageOpen.
		// The Document block below does the same with DocumentOpen.
		OODispatcher.Connect(QPtAnlageParam.class,12634 /* Öffne Dokument */,DocumentVerwaltung.class,"AnlageOpen()");
		OODispatcher.Connect(QPtAnlageParam.class,12630 /* Zum aktuellen Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");
		
		OODispatcher.Connect(QPtAnlageParam.class,12649 /* Schliessen */, DocumentVerwaltung.class,"AnlageSchliessen()");
		OODispatcher.Connect(QPtAnlageParam.class,12625 /* Entfernen */,DocumentVerwaltung.class,"LöscheAnlage()");
		
		
		//Document
		OODispatcher.Connect(QPtDocument.class,12628 /* Öffnen */,DocumentVerwaltung.class,"DocumentOpen()");
		OODispatcher.Connect(QPtDocument.class,12634 /* Öffne Dokument */,DocumentVerwaltung.class,"DocumentOpen()");
		OODispatcher.Connect(QPtDocument.class,12630 /* Zum aktuellen Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");

		OODispatcher.Connect(QPtDocument.class,12625 /* Entfernen */,DocumentVerwaltung.class,"LöscheDocument()");
		// Document has two close actions: 12674 goes to DocumentNachfrageSchliessen and 12649 goes
		// to DocumentSchliessen. Each has its own slot.
		OODispatcher.Connect(QPtDocument.class,12674 /* Docu geöffnet, dennoch schliessen? */,DocumentVerwaltung.class,"DocumentNachfrageSchliessen()");
		OODispatcher.Connect(QPtDocument.class,12649 /* Schliessen */,DocumentVerwaltung.class,"DocumentSchliessen()");
		// Id 12678 has no inline comment. It goes to DocumentStatusBearbeiten here, but the
		// Rechnung block maps the same id to RechnungBearbeiten for all three invoice classes.
		OODispatcher.Connect(QPtDocument.class,12678,DocumentVerwaltung.class,"DocumentStatusBearbeiten()");
		
		// Ids 12640 to 12648 are wired to slots named as queries (IsOffice, IsModified,
		// Can…Ausgang). They are registered just like the command actions.
		OODispatcher.Connect(QPtDocument.class,12640, DocumentVerwaltung.class, "IsOffice()");
		OODispatcher.Connect(QPtDocument.class,12641, DocumentVerwaltung.class, "IsModified()");
		OODispatcher.Connect(QPtDocument.class,12645, DocumentVerwaltung.class, "CanBriefAusgang()");
		OODispatcher.Connect(QPtDocument.class,12646, DocumentVerwaltung.class, "CanFaxAusgang()");
		OODispatcher.Connect(QPtDocument.class,12647, DocumentVerwaltung.class, "CanMailAusgang()");
		OODispatcher.Connect(QPtDocument.class,12648, DocumentVerwaltung.class, "CanEgvpAusgang()");
		// The three Egvp export slots sit at 12687, 12688 and 12689, but they are registered in
		// the order 12689, 12687, 12688.
		OODispatcher.Connect(QPtDocument.class,12689, DocumentVerwaltung.class, "ExportEgvpFile()");
		OODispatcher.Connect(QPtDocument.class,12687, DocumentVerwaltung.class, "ExportEgvpXmlFile()");
		OODispatcher.Connect(QPtDocument.class,12688, DocumentVerwaltung.class, "ExportEgvpXslFile()");

		OODispatcher.Connect(QPtDocument.class,12654, DocumentVerwaltung.class, "VersanddetailDrucken()");
		OODispatcher.Connect(QPtDocument.class,12683, DocumentVerwaltung.class, "VersandstatusBearbeiten()");
		// 12654, 12683 and 12677 carry no inline comment. Their meaning here comes only from the
		// DocumentVerwaltung slot each one is bound to.
		OODispatcher.Connect(QPtDocument.class,12677, DocumentVerwaltung.class, "OnBaueDokument()");
		
		
		//File:
		OODispatcher.Connect(QPtFile.class,12625 /* Löschen */,DocumentVerwaltung.class,"LöscheFile()");

		//LayoutFile:
		OODispatcher.Connect(QPtLayoutFile.class,12625 /* Löschen */,DocumentVerwaltung.class,"LöscheBriefkopf()");

		//Zeiteinheit:
		OODispatcher.Connect(QPtZeiteinheit.class,12625 /* Löschen */,ZeitVerwaltung.class,"ZeiteinheitLoeschen()");
		// Zeiteinheit uses 12627 for Bearbeiten, while most other types use 12628. A menu sending
		// 12628 for a Zeiteinheit finds no registration for that pair in this file.
		OODispatcher.Connect(QPtZeiteinheit.class,12627 /* Bearbeiten */,ZeitVerwaltung.class,"ZeiteinheitBearbeiten()");
		// 12684 goes to ZeiteinheitFortsetzen and is registered only for QPtZeiteinheit.
		OODispatcher.Connect(QPtZeiteinheit.class,12684 /* Ende löschen und weiter */,ZeitVerwaltung.class,"ZeiteinheitFortsetzen()");
		OODispatcher.Connect(QPtZeiteinheit.class,12625 /* Löschen */,ZeitVerwaltung.class,"ZeiteinheitLoeschen()");
		OODispatcher.Connect(QPtZeiteinheit.class,12630 /* Zu aktuellem Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");


		//Rechnung: Detailseite
		OODispatcher.Connect(QPtBasisRechnung.class,12659 /* Rechnungsdokument bearbeiten */,RechnungVerwaltung.class,"OnRechnungDokumentErstellen()");
		// QPtBasisRechnung, QPtRechnung and QPtKfA each get their own Connect line for every
		// shared id (12659, 12642, 12628, 12627, 12678, 12630). In this file, adding a shared
		// invoice action means adding one line per class.
		OODispatcher.Connect(QPtRechnung.class,12659 /* Rechnungsdokument bearbeiten */,RechnungVerwaltung.class,"OnRechnungDokumentErstellen()");
		OODispatcher.Connect(QPtKfA.class,12659 /* Rechnungsdokument erstellen (ACHTUNG! Erstellt lokales Dokument) */,RechnungVerwaltung.class,"OnRechnungDokumentErstellen()");
		OODispatcher.Connect(QPtBasisRechnung.class,12658 /* Kostenforderung anzeigen */,RechnungVerwaltung.class,"KostenforderungAnzeigen()");
		OODispatcher.Connect(QPtBasisRechnung.class,12642 /* Rechnungsdokument in Libre/OpenOffice anzeigen */,RechnungVerwaltung.class,"RechnungOfficeOeffnen()");
		OODispatcher.Connect(QPtRechnung.class,12642 /* Rechnungsdokument in Libre/OpenOffice anzeigen */,RechnungVerwaltung.class,"RechnungOfficeOeffnen()");
		OODispatcher.Connect(QPtKfA.class,12642 /* Rechnungsdokument in Libre/OpenOffice anzeigen */,RechnungVerwaltung.class,"RechnungOfficeOeffnen()");
		OODispatcher.Connect(QPtBasisRechnung.class,12628 /* Rechnungsdaten bearbeiten */,RechnungVerwaltung.class,"RechnungOeffnen()");
		OODispatcher.Connect(QPtRechnung.class,12628 /* Rechnungsdaten bearbeiten */,RechnungVerwaltung.class,"RechnungOeffnen()");
		OODispatcher.Connect(QPtKfA.class,12628 /* Kostenforderungsdaten bearbeiten */,RechnungVerwaltung.class,"RechnungOeffnen()");
		OODispatcher.Connect(QPtBasisRechnung.class,12625 /* Rechnung löschen */,RechnungVerwaltung.class,"RechnungLöschen()");
		OODispatcher.Connect(QPtRechnung.class,12625 /* Rechnung löschen */,RechnungVerwaltung.class,"RechnungLöschen()");
		// Stornieren (12655), Ausbuchen (12656), final buchen (12663) and Gutschrift (12657) are
		// registered only for QPtRechnung, not for QPtBasisRechnung or QPtKfA.
		OODispatcher.Connect(QPtRechnung.class,12655 /* Rechnung stornieren */,RechnungVerwaltung.class,"RechnungStornieren()");
		OODispatcher.Connect(QPtRechnung.class,12656 /* Ausbuchen */,RechnungVerwaltung.class, "RechnungAusbuchen()");
		OODispatcher.Connect(QPtRechnung.class,12663 /* Rechnung final buchen */,RechnungVerwaltung.class, "RechnungBuchen()");
		OODispatcher.Connect(QPtRechnung.class,12657 /* ausgleichende Gutschrift erstellen */,RechnungVerwaltung.class,"OnAusgleichendeGutschriftErstellen()");
		// Deleting (12625) is registered for all three invoice classes, and each points to
		// RechnungLöschen.
		OODispatcher.Connect(QPtKfA.class,12625 /* Kostenforderung löschen */, RechnungVerwaltung.class,"RechnungLöschen()");
		OODispatcher.Connect(QPtBasisRechnung.class,12627 /* Rechnungsdaten bearbeiten */,RechnungVerwaltung.class,"RechnungBearbeiten()");
		OODispatcher.Connect(QPtRechnung.class,12627 /* Rechnungsdaten bearbeiten */,RechnungVerwaltung.class,"RechnungBearbeiten()");
		OODispatcher.Connect(QPtKfA.class,12627 /* Kostenforderungsdaten bearbeiten */,RechnungVerwaltung.class,"RechnungBearbeiten()");
		OODispatcher.Connect(QPtBasisRechnung.class,12678,RechnungVerwaltung.class,"RechnungBearbeiten()");
		OODispatcher.Connect(QPtRechnung.class,12678,RechnungVerwaltung.class,"RechnungBearbeiten()");
		OODispatcher.Connect(QPtKfA.class,12678,RechnungVerwaltung.class,"RechnungBearbeiten()");
		OODispatcher.Connect(QPtBasisRechnung.class,12630 /* Zum aktuellen Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");
		OODispatcher.Connect(QPtRechnung.class,12630 /* Zum aktuellen Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");
		OODispatcher.Connect(QPtKfA.class,12630 /* Zum aktuellen Objekt wechseln */,GuiVerwaltung.class,"ShowContentInBrowse()");
		
		
		//Lokale Datenbank und Buchungsliste in Akte:
		OODispatcher.Connect(QPtBuchung.class,12631 /* Eigentümerakte anzeigen */,BuchungVerwaltung.class,"ShowBuchungInAkte()");
		// Each Buchung action has its own id and its own BuchungVerwaltung slot. Habenkonto
		// (12644) and Sollkonto (12643) are listed in descending id order.
		OODispatcher.Connect(QPtBuchung.class,12632 /* Zur Ausgangsrechnung bzw. zu Mandantenrechnung */,BuchungVerwaltung.class,"ShowRechnung()");
		OODispatcher.Connect(QPtBuchung.class,12644 /* Habenkonto anzeigen */,BuchungVerwaltung.class,"ShowHabenKonto()");
		OODispatcher.Connect(QPtBuchung.class,12643 /* Sollkonto anzeigen */,BuchungVerwaltung.class,"ShowSollKonto()");
		OODispatcher.Connect(QPtBuchung.class,12625 /* Buchung löschen */,BuchungVerwaltung.class,"BuchungLöschen()");

		//Buchungsperiode:
		OODispatcher.Connect(QPtBuchungsPeriode.class,12636 /* Buchungsperiode versiegeln */,BuchungVerwaltung.class,"BuchungsperiodeVersiegeln()");
		// A Buchungsperiode has only two registered actions, sealing (12636) and exporting
		// (12637).
		OODispatcher.Connect(QPtBuchungsPeriode.class,12637 /* Buchungsperiode exportieren */,BuchungVerwaltung.class,"BuchungsperiodeExportieren()");

		//Gericht:
		OODispatcher.Connect(QPtGericht.class,12628 /* Bearbeiten */,GerichtVerwaltung.class,"GerichtBearbeiten()");
		// Gericht follows the common 12628 edit and 12625 delete pair, handled in
		// GerichtVerwaltung.
		OODispatcher.Connect(QPtGericht.class,12625 /* Gericht löschen */,GerichtVerwaltung.class,"GerichtLöschen()");  

		//Adressliste
		OODispatcher.Connect(QPtTelefonEintrag.class,12628 /* Bearbeiten */,PersonVerwaltung.class,PersonVerwaltung.SlotShowTelefonEintrag);
		// Id 3700 lies outside the 126xx range used by every other registration. It is bound to
		// the multi-edit slot constant for telephone entries.
		OODispatcher.Connect(QPtTelefonEintrag.class,3700 /* Mehrfach Bearbeiten */,PersonVerwaltung.class,PersonVerwaltung.SlotEditTelefonEintrag);
	}

}
