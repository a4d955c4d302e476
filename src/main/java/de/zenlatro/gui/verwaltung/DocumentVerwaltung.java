/*
 * Holds the desktop-side document workflows on top of DocumentVerwaltungCore: message dialogs,
 * combo contents for document types, file types, subtypes and status, creating documents from
 * templates, and importing, copying, moving, deleting, opening and closing documents, plus
 * attachments, mail attachments, signatures and exports. Most user actions first run a chain of
 * guards (license, the flag under 1916, permission rules, collision lock). A failed guard shows a
 * MessageInfo and returns null or false. Writes then happen inside a TAHelper transaction locked
 * on the Akte or document, and follow-up steps such as protocol entries or opening run in OnOk
 * after commit. Creation reads static state inherited from the core class (m_filetype, m_doctype,
 * m_current_ordner, current Foko and Titel), so callers set it just before DocumentNeu.
 */
package de.zenlatro.gui.verwaltung;

import com.aspose.email.MailMessage;

import de.zenlatro.bea.EEBCreateParam;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.appengine.ZenlatroAppEngine;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.config.MailViewerConfig;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.ZenlatroSilentException;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.helper.VerzeichnisInfo;
import de.zenlatro.core.laender.DE.GerichtskostenDE;
import de.zenlatro.core.lambda.ThrowingConsumer;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.appengine.DocJavaAppHelper;
import de.zenlatro.gui.fenster.AkteOeffnenWizard;
import de.zenlatro.gui.fenster.AnlageCreateWizard;
import de.zenlatro.gui.fenster.BeaWeiterleitenPage;
import de.zenlatro.gui.fenster.ContentDialog;
import de.zenlatro.gui.fenster.DocumentAnlegenWizard;
import de.zenlatro.gui.fenster.DocumentBearbeitenDialog;
import de.zenlatro.gui.fenster.DocumentImportWizard;
import de.zenlatro.gui.fenster.EEBCreateDialog;
import de.zenlatro.gui.fenster.VersandBearbeitenDialog;
import de.zenlatro.gui.fenster.pages.StempelBearbeitenDialog;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.helper.InitHelper;
import de.zenlatro.gui.helper.PersonHelper;
import de.zenlatro.gui.postausgang.SignaturDialog;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.helper.ZenlatroReadRunImpl;
import de.zenlatro.jpa.helper.ZenlatroTARunnable;
import de.zenlatro.jpa.helper.AnlageQueryInfo;
import de.zenlatro.jpa.helper.BeteiligungHelper;
import de.zenlatro.jpa.helper.DocImportInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.StreitwertHelper;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.mail.service.MailViewerHelper;
import de.zenlatro.jpa.manager.DocumentManager;
import de.zenlatro.jpa.manager.MbEdaXmlStartClient;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.AnlageCreateParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.verwaltung.AnlagenVerwaltung;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ForderungVerwaltungCore;
import de.zenlatro.jpa.verwaltung.PostVerwaltungCore;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.office.OfficeInfo;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bouncycastle.util.Objects;

import persistent.BuildHelper;
import persistent.IObjectInfo;
import persistent.QPtBasisRechnung;
import persistent.QPtDocument;
import persistent.QPtKfA;
import persistent.QPtOrdner;
import persistent.QPtPerson;
import persistent.QPtRechnung;
import persistent.QPtTitel;
import persistent.dto.DocumentDTO;
import persistent.hilfsklassen.FolgeDocVorlage;
import persistent.hilfsklassen.FolgeVorlageHelper;

public class DocumentVerwaltung extends DocumentVerwaltungCore {
	/**
	 * LocalConfig key for the last attachment location. AddAnlageMitAuswahlDatei stores the full
	 * chosen file path under it, and AddAnlageMulitMitAuswahlDatei stores the parent path of the
	 * first chosen file.
	 */
	public static final String PARAM_LAST_GETANLAGE_DIR = "PARAM_LAST_GETANLAGE_DIR";
	/**
	 * Cache from a Posteingang UID to its downloaded temp file, filled by
	 * GetTempFileForPosteingang. It lets repeated opens reuse one download. Nothing in this class
	 * removes entries.
	 */
	private static final Map<ZenlatroUID, File> posteingang_file_map = new HashMap<>();
	/**
	 * Suffixes offered by the attachment file choosers. After selection the chosen file's suffix
	 * is lower-cased and checked again against the list below, so 'Scan.PDF' passes as 'pdf' while
	 * 'notes.rtf' is dropped.
	 */
	public static final String[] ALLOWED_ARRAY_FOR_ANLAGE = {"pdf","docx","odt","png","jpg","jpeg", "txt" };
	/**
	 * List view of the same suffixes, used for the contains() checks after a file was chosen.
	 */
	public static final List<String> ALLOWED_SUFFIX_LIST_FOR_ANLAGE = ListHelper.GetList(ALLOWED_ARRAY_FOR_ANLAGE);

	/**
	 * Warning for a template whose letterhead is missing: the template name and the letterhead
	 * name are read from the template and put into the HTML text.
	 * CheckVorlageLayoutOrCreateLayouot treats Button1 of this dialog as the request to create the
	 * letterhead.
	 */
	protected static MessageInfo me_kein_layout(IObjectInfo docvorlageinfo) {
		String name = docvorlageinfo.GetDatenText(20303);
		String layoutname = docvorlageinfo.GetDatenText(903);
		String hinweis = String.format("<p>Für die Dokumentvorlage <font color=blue>%s</font> fehlt der passende Briefkopf <font color= blue>%s</font>. </p>"
				+ "<p>Bitte erstellen Sie zunächst einen Briefkopf.</p>",name,layoutname) ;
		return new MessageInfo("Dokument-Layout",hinweis,"Abbruch",Modus.Warnung,"Der Vorgang wird abgebrochen, Sie können die Dokumentvorlage nicht ausführen.");
	}

	/**
	 * Question used by AlleDokumenteSchliessen. Button1 saves and closes all, Button2 closes all
	 * without saving, and any other answer leaves the documents open.
	 */
	protected static MessageInfo me_ungesicherte_dokumente() {
		MessageInfo me = new MessageInfo("Ungesicherte Inhalte",
				"<p>Es gibt noch geöffnete Dokumente mit ungesicherten Änderungen. Sollen diese Änderungen gespeichert oder verworfen werden?</p>"+
						"<p style=\"margin-top:6px;margin-bottom=6px;\">Wenn Sie auf 'Abbruch' klicken, werden die Dokumente nicht geschlossen.</p>",
				"Speichern","Verwerfen","Abbruch", Modus.Frage,"Die Änderungen werden vor dem Schließen des Dokuments gespeichert.",
				"Die Änderungen werden verworfen und das Dokument geschlossen.",
				"Die Dokumente bleiben mit den Änderungen geöffnet."
				);
		me.SetExtraSize(30);
		return me;
	}

	/**
	 * Logout variant of the same question, used by CheckAbmeldenAlleDokumenteSchliessen. Its
	 * answer decides whether the logout may go on.
	 */
	protected static MessageInfo me_abmelden_ungesicherte_dokumente() {
		MessageInfo me = new MessageInfo("Ungesicherte Inhalte",
				"<p>Es gibt noch geöffnete Dokumente mit ungesicherten Änderungen. Sollen diese Änderungen beim Abmelden von Zenlatro gespeichert oder verworfen werden?</p>"+
						"<p style=\"margin-top:6px;margin-bottom=6px;\">Wenn Sie auf 'Abbruch' klicken, wird Zenlatro nicht abgemeldet und Sie können weiter arbeiten.</p>",
				"Speichern","Verwerfen","Abbruch", Modus.Frage,"Die Änderungen werden vor dem Abmelden von Zenlatro gespeichert.",
				"Zenlatro wird abgemeldet und die Änderungen werden verworfen.",
				"Zenlatro wird nicht abgemeldet, die Dokumente bleiben mit den Änderungen geöffnet."
				);
		me.SetExtraSize(30);
		return me;
	}


	/**
	 * Shown by CheckOffice just before it opens the office property page, when either the office
	 * program or the document format setting is missing.
	 */
	protected static MessageInfo me_kein_office_oder_format() {
		return new MessageInfo("Office-Einstellungen",
				"Sie haben derzeit keine Textverarbeitung oder kein gültiges Textformat ausgewählt. Bitte vervollständigen Sie zunächst Ihre Eingaben.",
				"Weiter",Modus.Hinweis);
	}

	protected static MessageInfo me_file_ist_offen(String name) {
		String hinweis = String.format("Das Dokument <font color=blue>%s</font> wird derzeit noch von Ihnen bearbeitet. Bitte schließen Sie das Dokument und löschen es anschließend.",name);
		return new MessageInfo("Dokument ist geöffnet",hinweis,"Abbruch",Modus.Frage,"Der Vorgang wird abgebrochen und das Dokument nicht gelöscht.");
	}

	/**
	 * Used by DocumentOpen when the document's flag under 18813 is set: the document is then
	 * opened read-only after this hint.
	 */
	protected static MessageInfo me_versand_readonly(IObjectInfo docinfo) {
		String hinweis =  String.format("Das Dokument '<font color=blue>%s</font>' befindet sich bereits im Postausgang und kann nur im schreibgeschützten Modus geöffnet werden.",
				docinfo.GetItemText(11300));
		return new MessageInfo("Schreibschutz", hinweis,"OK",Modus.Hinweis);
	}

	/**
	 * Used by DocumentOpen when the flag under 18761 is set. This case is checked before the 18813
	 * case, so a document with both flags gets this text.
	 */
	protected static MessageInfo me_postworkflow_readonly(IObjectInfo docinfo) {
		String hinweis =  String.format("Das Dokument '<font color=blue>%s</font>' befindet sich bereits im Postausgangskorb und kann außerhalb des Postausgangskorb nur im schreibgeschützten Modus geöffnet werden.",
				docinfo.GetItemText(11300));
		return new MessageInfo("Schreibschutz", hinweis,"OK",Modus.Hinweis);
	}

	protected static MessageInfo me_akte_ausgecheckt() {
		return new MessageInfo("Akte ausgecheckt",
				"Die zum Dokument gehörende Akte wurde ausgecheckt. Das Dokument kann daher nur gelesen, aber nicht bearbeitet werden. Etwaige Änderungen werden nicht übernommen.",
				"Weiter",Modus.Hinweis);
	}

	/**
	 * The cached value of 11372 is cleared before reading, so the name shown is fetched again
	 * rather than taken from a cache filled before the lock changed. Shown when SetOfficeLocked
	 * fails while opening.
	 */
	protected static MessageInfo me_doc_locked(IObjectInfo docinfo) {
		docinfo.ClearCache(11372L);
		String lock_anwender = docinfo.GetItemText(11372);
		String hinweis = String.format("Das Dokument '<font color=blue>%s</font>' wird gerade von <font color=blue>%s </font> bearbeitet. Sie können das Dokument daher nur ansehen und nicht bearbeiten."
				,docinfo.GetItemText(11300)
				,lock_anwender);
		MessageInfo me = new MessageInfo("Anderweitige Bearbeitung",
				hinweis
				,"OK",Modus.Hinweis);
		me.SetExtraSize(20);
		return me;
	}

	/**
	 * Shown by the status dialogs when SetLocalMessage(12640) on the document answers true. That
	 * answer makes them stop before any dialog opens.
	 */
	protected static MessageInfo me_doc_office(IObjectInfo docinfo) {
		String message = String.format("Das Dokument <font color = blue>%s</font> wird derzeit noch bearbeitet. Bitte schließen Sie das Dokument, bevor Sie dessen Status bearbeiten.",
				docinfo.GetItemText(11300));
		return new MessageInfo("Dokument wird bearbeitet", message, "Abbruch", Modus.Hinweis, "Der Status des Dokuments kann erst bearbeitet werden, wenn das Dokument selbst geschlossen wurde.");
	}


	protected static MessageInfo me_rule_doc_löschen() {
		return new MessageInfo("Dokument löschen",
				"Sie haben leider nicht die Berechtigung, dieses Dokument zu löschen. Bitte wenden Sie sich an den Administrator, wenn er Ihnen diese Berechtigung verschaffen soll."
				,"Abbruch",Modus.Warnung,
				"Der Vorgang wird abgebrochen und das Dokument wird nicht gelöscht.");
	}

	protected static MessageInfo me_rule_doc_bearbeiten() {
		return new MessageInfo("Dokument bearbeiten",
				"Sie haben nicht das Recht, dieses Dokument zu bearbeiten und können es nur anschauen.",
				"Weiter",Modus.Hinweis,
				"Sie können das Dokument nicht bearbeiten.");
	}

	/**
	 * Shown only by DocumentOeffnenImPostworkflow when DocumentManager reports the document as
	 * already open read-only.
	 */
	protected static MessageInfo me_rule_open_readonly() {
		return new MessageInfo("Dokument bearbeiten",
				"Das Dokument wurde (außerhalb des Postausgangskorbs) im Lesemodus geöffnet. Bitte schließen Sie das Dokument vor dem Bearbeiten.",
				"Abbruch",Modus.Hinweis);
	}

	protected static MessageInfo me_rule_doc_lesen() {
		return new MessageInfo("Dokument anschauen",
				"Sie haben leider nicht die Berechtigung, dieses Dokument zu lesen oder zu bearbeiten. Bitte wenden Sie sich an den Administrator, wenn er Ihnen diese Berechtigung verschaffen soll."
				,"Abbruch",Modus.Warnung,
				"Der Vorgang wird abgebrochen und das Dokument wird nicht geöffnet.");
	}

	protected static MessageInfo me_rule_doc_liste_lesen() {
		return new MessageInfo("Dokument lesen",
				"Sie haben leider nicht die Berechtigung, eines oder mehrere Dokumente aus der Liste zu lesen. Bitte wenden Sie sich an den Administrator, wenn er Ihnen diese Berechtigung verschaffen soll."
				,"Abbruch",Modus.Warnung);
	}

	public static MessageInfo me_rule_doc_import() {
		return new MessageInfo("Dokument importieren",
				"Sie haben leider nicht die Berechtigung, Dokumente zu importieren. Bitte wenden Sie sich an den Administrator, wenn er Ihnen diese Berechtigung verschaffen soll."
				,"Abbruch",Modus.Warnung,
				"Der Vorgang wird abgebrochen und es wird kein Dokument importiert.");
	}

	protected static MessageInfo me_rule_doc_neu() {
		return new MessageInfo("neues Dokument",
				"Sie haben leider nicht die Berechtigung, neue Dokumente anzulegen. Bitte wenden Sie sich an den Administrator, wenn er Ihnen diese Berechtigung verschaffen soll."
				,"Abbruch",Modus.Warnung,
				"Der Vorgang wird abgebrochen und ein neues Dokument wird nicht angelegt.");
	}


	/**
	 * Confirmation for LöscheDocument. Only Button1 ('Löschen') starts the deleting transaction.
	 */
	protected static MessageInfo me_doc_löschen(String document) {
		String hinweis = String.format("Möchten Sie das Dokument <font color=#222299>%s</font> wirklich löschen? Dieser Vorgang löscht das Dokument endgültig und kann nicht mehr rückgängig gemacht werden."
				,document);
		return new MessageInfo("Dokument löschen",
				hinweis
				,"Löschen","Abbruch",Modus.Warnung,
				"Das Dokument wird aus der Akte gelöscht und ist endgültig verloren.",
				"Der Vorgang wird abgebrochen, das Dokument bleibt vollständig erhalten.");
	}

	protected static MessageInfo me_layout_löschen(String name) {
		String hinweis = String.format("Möchten Sie das ausgewählte Layout <font color=#335599>'%s'</font> löschen? Das Layout steht anschließend für keine Vorlage mehr zur Verfügung. </p>"
				+ "<p>Wenn andere Vorlagen auf dieses Basisdokument zugreifen, müssen Sie ein Layout gleichen Namens neu erstellen.",name);
		return new MessageInfo("Layout löschen",
				hinweis
				,"Löschen","Abbruch",Modus.Fehler,
				"Das Layout wird dauerhaft gelöscht.",
				"Der Vorgang wird abgebrochen.");
	}

	protected static MessageInfo me_nachfrage_schliessen(String name) {

		String hinweis = String.format("<p>An dem Dokument <font color=#202099>%s</font> wurden Änderungen vorgenommen.</p>"
				+ "<p>Möchten Sie die Änderungen vor dem Schließen speichern oder verwerfen?</p>", name);
		return new MessageInfo("Änderungen am Dokument",
				hinweis
				,"Speichern","Verwerfen","Abbruch",Modus.Frage,
				"Die Änderungen an dem Dokument werden vor dem Schließen gespeichert.",
				"Die seit dem letzten Speichern vorgenommenen Änderungen werden verworfen.",
				"Der Vorgang wird abgebrochen, das Dokument bleibt geöffnet.");
	}

	/**
	 * Asked after a document is deleted whose lead object is a stored QPtRechnung. Button1 sends
	 * local message 12626 to that object.
	 */
	protected static MessageInfo me_rechnung_auch_löschen(String rechnung) {
		String hinweis = String.format("Das Dokument ist der Rechnung <font color=blue>%s</font>"
				+ " zugeordnet. Möchten Sie diese Rechnung auch löschen oder, falls das nicht möglich ist, stornieren?",
				rechnung);
		return new MessageInfo("zugeordnete Rechnung",
				hinweis
				,"Löschen","Nicht löschen",Modus.Frage,
				"Die Rechnung wird gelöscht. Falls das nicht möglich ist, weil es sich nicht um die letzte Rechnungsnummer handelt, können Sie die Rechnung stornieren.",
				"Die Rechnung wird weder gelöscht noch storniert. Ihr ist aber kein Dokument mehr zugeordnet.");
	}

	/**
	 * Asked for a lead object of class QPtBasisRechnung. It is reached only when neither the
	 * QPtRechnung nor the QPtKfA test matched first.
	 */
	protected static MessageInfo me_berechnung_auch_löschen(String berechnung) {
		String hinweis = String.format("Das Dokument ist der Kostenberechnung <font color=blue>%s</font>"
				+ " zugeordnet. Möchten Sie diese Kostenberechnung auch löschen?",
				berechnung);
		return new MessageInfo("zugeordnete Kostenberechnung",
				hinweis
				,"Löschen","Nicht löschen",Modus.Frage,
				"Die Kostenberechnung wird ebenfalls gelöscht.",
				"Die Kostenberechnung wird nicht gelöscht.");
	}

	protected static MessageInfo me_kfa_auch_löschen(String kfa) {
		String hinweis = String.format("Das Dokument ist dem Kostenantrag <font color=blue>%s</font>"
				+ " zugeordnet. Möchten Sie diesen Kostenantrag auch löschen?",
				kfa);
		return new MessageInfo("zugeordneter Kostenantrag",
				hinweis
				,"Löschen","Nicht löschen",Modus.Frage,
				"Der Kostenantrag wird ebenfalls gelöscht.",
				"Der Kostenantrag wird nicht gelöscht.");
	}

	/**
	 * Picks the wording by the browse object's class: QPtPerson, then QPtOrdner, and everything
	 * else falls back to the Akte text. For example, a QPtOrdner gives the title 'Ordner
	 * bearbeiten' and 'diesen Ordner' in the sentence.
	 */
	public static MessageInfo me_rule_browse_bearbeiten(IObjectInfo browseinfo) {
		String browse = "diese Akte";
		String browsetitel = "Akte bearbeiten";
		if (browseinfo.IsInstanceOf(QPtPerson.class)) {
			browse = "diese Person";
			browsetitel = "Person bearbeiten";
		}else if (browseinfo.IsInstanceOf(QPtOrdner.class)) {
			browse = "diesen Ordner";
			browsetitel = "Ordner bearbeiten";
		}
		String hinweis = String.format("Sie sind leider nicht berechtigt, %s zu bearbeiten oder Änderungen vorzunehmen."
				+ " Bitte wenden Sie sich ggf. an Ihren Systembetreuer.",browse);
		return new MessageInfo(browsetitel,
				hinweis,"Abbruch",Modus.Warnung,"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}

	/**
	 * Shown from the OnError handler of the separate transaction that creates the resubmission
	 * after a new document was committed.
	 */
	protected static MessageInfo me_keine_wiedervorlage_zum_dokument() {
		String hinweis = "Die Wiedervorlage zum Dokument konnte nicht erstellt werden";
		return new MessageInfo("Keine Wiedervorlage erstellt",hinweis,"Ok",Modus.Fehler);
	}


	/**
	 * Full list of document type flags in display order, not in numeric order (181 'KfA' follows
	 * 102). The numeric flag is the stored value and the text is only the label.
	 */
	public static void FillDocTypeCombo(ComboControl combo) {
		combo.AppendFlag(101L,"Schreiben");
		combo.AppendFlag(102L,"Schriftsatz");
		combo.AppendFlag(181L,"KfA");
		combo.AppendFlag(103L,"Vertrag");
		combo.AppendFlag(104L,"Rotzettel");
		combo.AppendFlag(105L,"Rechnung");
		combo.AppendFlag(200L,"Beleg");
		combo.AppendFlag(106L,"Vollstreckung");
		combo.AppendFlag(130L,"Mahnbescheid (AUMAV)");
		combo.AppendFlag(108L,"Auskunft");
		combo.AppendFlag(110L,"Tabelle");
		combo.AppendFlag(112L,"Mahnung");
		combo.AppendFlag(113L,"Sonstige");
		combo.AppendFlag(114L,"Aufforderung");
		combo.AppendFlag(115L,"Report");
		combo.AppendFlag(117L,"Logdatei");
		combo.AppendFlag(120L,"E-Mail");
		combo.AppendFlag(121L,"Weblink");
		combo.AppendFlag(122L,"Webinhalt");
		combo.AppendFlag(123L,"PDF");
		combo.AppendFlag(124L,"Grafik");
		combo.AppendFlag(125L,"Bild");
		combo.AppendFlag(126L,"Formular");
		combo.AppendFlag(140L,"Anlage");
		combo.AppendFlag(142L,"Gerichtl. Mitteilung");
		combo.AppendFlag(143L,"Ladung");
		combo.AppendFlag(141L,"Gerichtl. Verfügung");
		combo.AppendFlag(145L,"Urteil");
		combo.AppendFlag(144L,"Beschluss");
		combo.AppendFlag(150L,"Literatur");
		combo.AppendFlag(155L,"Protokoll (Gericht)");
		combo.AppendFlag(109L,"Blanko");
		combo.AppendFlag(149L,"eEB");
		combo.AppendFlag(190L,"einfaches EB");
		combo.AppendFlag(146L,"beA Nachricht");
	}


	/**
	 * Restricts the document types to one file type code. The codes are the same as in
	 * FillFileTypCombo: 1 text, 2 table, 3 graphic, 7 PDF, 8 image, 11 form, 12 web, 14 mail, 15
	 * data file. Any other code adds nothing. Some flags, such as 127 'Klage', 180 'Bescheid' and
	 * 196, appear only in these per-type lists.
	 */
	public static void FillDocTypeCombo(ComboControl combo, int filetyp) {
		switch(filetyp) {
		case 1 :
			combo.AppendFlag(101L,"Schreiben");
			combo.AppendFlag(127L,"Klage");
			combo.AppendFlag(102L,"Schriftsatz");
			combo.AppendFlag(104L,"Rotzettel");
			combo.AppendFlag(103L,"Vertrag");
			combo.AppendFlag(105L,"Rechnung");
			combo.AppendFlag(106L,"Vollstreckung");
			combo.AppendFlag(108L,"Auskunft");
			combo.AppendFlag(112L,"Mahnung");
			combo.AppendFlag(113L,"Sonstige");
			combo.AppendFlag(114L,"Aufforderung");
			combo.AppendFlag(115L,"Report");
			combo.AppendFlag(117L,"Logdatei");
			combo.AppendFlag(109L,"Blanko");
			combo.AppendFlag(144L,"Beschluss");
			combo.AppendFlag(145L,"Urteil");
			combo.AppendFlag(150L,"Literatur");
			combo.AppendFlag(155L,"Protokoll (Gericht)");
			combo.AppendFlag(181L,"KfA");
			break;
		case 2 :
			combo.AppendFlag(110L,"Tabelle");
			combo.AppendFlag(109L,"Blanko");
			break;
		case 3 :
			combo.AppendFlag(124L,"Grafik");
			combo.AppendFlag(109L,"Blanko");
			break;
		case 7 :
			combo.AppendFlag(101L,"Schreiben");
			combo.AppendFlag(127L,"Klage");
			combo.AppendFlag(102L,"Schriftsatz");
			combo.AppendFlag(104L,"Rotzettel");
			combo.AppendFlag(103L,"Vertrag");
			combo.AppendFlag(105L,"Rechnung");
			combo.AppendFlag(106L,"Vollstreckung");
			combo.AppendFlag(126L,"Formular");
			combo.AppendFlag(110L,"Tabelle");
			combo.AppendFlag(108L,"Auskunft");
			combo.AppendFlag(112L,"Mahnung");
			combo.AppendFlag(113L,"Sonstige");
			combo.AppendFlag(114L,"Aufforderung");
			combo.AppendFlag(115L,"Report");
			combo.AppendFlag(123L,"PDF");
			combo.AppendFlag(109L,"Blanko");
			combo.AppendFlag(140L,"Anlage");
			combo.AppendFlag(141L,"Gerichtl. Verfügung");
			combo.AppendFlag(142L,"Gerichtl. Mitteilung");
			combo.AppendFlag(143L,"Ladung");
			combo.AppendFlag(144L,"Beschluss");
			combo.AppendFlag(145L,"Urteil");
			combo.AppendFlag(150L,"Literatur");
			combo.AppendFlag(155L,"Protokoll (Gericht)");
			combo.AppendFlag(180L,"Bescheid");
			combo.AppendFlag(181L,"KfA");
			break;
		case 8 :
			combo.AppendFlag(125L,"Bild");
			combo.AppendFlag(109L,"Blanko");
			break;
		case 11 :
			combo.AppendFlag(126L,"Tabelle");
			combo.AppendFlag(109L,"Blanko");
			break;
		case 12 :
			combo.AppendFlag(122L,"Webinhalt");
			combo.AppendFlag(121L,"Weblink");
			combo.AppendFlag(126L,"Formular");
			combo.AppendFlag(110L,"Tabelle");
			combo.AppendFlag(109L,"Blanko");
			combo.AppendFlag(150L,"Literatur");
			combo.AppendFlag(155L,"Protokoll (Gericht)");
			break;
		case 14 :
			combo.AppendFlag(120L,"E-Mail");
			combo.AppendFlag(109L,"Blanko");
			combo.AppendFlag(196L,"E-Mail Lesebestätigung");
			break;
		case 15 :
			combo.AppendFlag(130L,"Mahnbescheid (AUMAV)");
			combo.AppendFlag(131L,"Audio");
			combo.AppendFlag(132L,"Video");
			combo.AppendFlag(133L,"Diktat");
			combo.AppendFlag(113L,"Sonstige");
			break;
		default :
			break;
		}
	}


	/**
	 * File type codes that serve as keys for FillDocTypeCombo(combo, filetyp) and
	 * FillSubtypeCombo(combo, filetyp).
	 */
	public static void FillFileTypCombo(ComboControl combo) {
		combo.AppendFlag(1L,"Textdokument");
		combo.AppendFlag(2L,"Tabellendokument");
		combo.AppendFlag(3L,"Grafikdatei");
		combo.AppendFlag(14L,"E-Mail");
		combo.AppendFlag(12L,"Webdokument");
		combo.AppendFlag(8L,"Bilddatei");
		combo.AppendFlag(7L,"PDF (Portable Document Format)");
		combo.AppendFlag(11L,"Formular-Dokument");
		combo.AppendFlag(15L,"Datenfile");
	}

	/**
	 * Status codes. DocumentOpen compares the value under 18720 with 30 and 35, the codes labelled
	 * Posteingang and Postausgang here, and CopyDocumentToPdf stores 20 for new PDFs.
	 */
	public static void FillStatusCombo(ComboControl combo) {
		combo.AppendFlag(30L,"Posteingang");
		combo.AppendFlag(35L,"Postausgang");
		combo.AppendFlag(20L,"Bearbeitung");
		combo.AppendFlag(10L,"Intern");
		combo.AppendFlag(50L,"Veraltet");
	}

	/**
	 * File format subtypes per file type code, and unknown codes add nothing. For example, filetyp
	 * 15 only offers subtype 120 (*.edaxml), which is the filetyp/subtyp pair the Egvp export
	 * methods test for.
	 */
	public static void FillSubtypeCombo(ComboControl combo, int filetyp) {
		switch(filetyp) {
		case 1 :
			combo.AppendFlag(100L,"OpenDocument Format (*.odt)");
			combo.AppendFlag(104L,"MS Word XP Format (*.doc)");
			combo.AppendFlag(114L,"Textformat (*.sxw)");
			combo.AppendFlag(115L,"MS Word 2007 Format (*.docx)");
			combo.AppendFlag(103L,"Rich Text Format (*.rtf)");
			combo.AppendFlag(105L,"Textformat (*.txt)");
			break;
		case 2 :
			combo.AppendFlag(101L,"OpenDocumentFormat (*.ods)");
			combo.AppendFlag(116L,"MS Excel Xp Format (*.xls)");
			combo.AppendFlag(117L,"MS Excel 2007 (*.xlsx)");
			combo.AppendFlag(118L,"MS Excel 2007 m. Makro (*.xlsm)");
			break;
		case 3 :
			combo.AppendFlag(102L,"OpenDocumentFormat (*.odg)");
			break;
		case 7 :
			combo.AppendFlag(108L,"Portable Document Format (*.pdf)");
			break;
		case 8 :
			combo.AppendFlag(111L,"Portable network graphics (*.png)");
			combo.AppendFlag(109L,"Joint photographic (expert) group (*.jpg)");
			combo.AppendFlag(110L,"Graphic interchange (*.gif)");
			combo.AppendFlag(140L,"Tagged Immage File (*.tif)");
			combo.AppendFlag(141L,"Tagged Immage File (*.tiff)");
			break;
		case 11 :
			combo.AppendFlag(113L,"Zenlatro Formular (*.xmlf)");
			break;
		case 12 :
			combo.AppendFlag(106L,"Hypertext markup language (*.html)");
			break;
		case 14 :
			combo.AppendFlag(131L,"E-Mail (*.eml)");
			break;
		case 15 :
			combo.AppendFlag(120L,"Mahnbescheid (AUMAV) (*.edaxml)");
			break;
		default :
			break;
		}
	}

	/**
	 * Subtypes for all file types together. It also holds 107 (*.htm) and 121 (*.eda), which no
	 * per-type list offers.
	 */
	public static void FillSubtypeCombo(ComboControl combo) {
		combo.AppendFlag(100L,"Text (*.odt)");
		combo.AppendFlag(115L,"Text (*.docx)");
		combo.AppendFlag(104L,"Text (*.doc)");
		combo.AppendFlag(114L,"Text (*.sxw)");
		combo.AppendFlag(103L,"Text (*.rtf)");
		combo.AppendFlag(105L,"Text (*.txt)");
		combo.AppendFlag(101L,"Tabelle (*.ods)");
		combo.AppendFlag(116L,"Tabelle (*.xls)");
		combo.AppendFlag(117L,"Tabelle (*.xlsx)");
		combo.AppendFlag(118L,"Tabelle m. Makro (*.xlsm)");
		combo.AppendFlag(102L,"Grafik (*.odg)");
		combo.AppendFlag(106L,"Websprache (*.html)");
		combo.AppendFlag(107L, "Websprache  (*.htm)");
		combo.AppendFlag(111L,"Bild(*.png)");
		combo.AppendFlag(109L,"Bild (*.jpg)");
		combo.AppendFlag(110L,"Bild(*.gif)");
		combo.AppendFlag(140L,"Bild(*.tif)");
		combo.AppendFlag(141L,"Bild(*.tiff)");
		combo.AppendFlag(108L,"Dokument (*.pdf)");
		combo.AppendFlag(120L,"Mahndokument (*.edaxml)");
		combo.AppendFlag(121L,"Mahndokument (*.eda)");
		combo.AppendFlag(131L,"E-Mail (*.eml)");
	}

	/**
	 * Entry point for a new document when no Akte is given yet. If KanzleiDaten reports no Akten,
	 * Button1 of the hint creates or opens one through GuiVerwaltung. Otherwise the wizard offers
	 * the current Akte or another one. Only an ok result with a non-null selection leads to
	 * DocumentNeu with open=true; cancelling does nothing.
	 */
	public static void DocumentNeuMitAkteZuordnen() {
		if(!KanzleiDaten.IsAkten() ) {
			if (SwingMessageDialog.Do(TerminVerwaltung.me_keine_akte("Das neue Dokument"))==Ergebnis.Button1) {
				IObjectInfo akteinfo = GuiVerwaltung.AkteAnlegenÖffnen();
				if(akteinfo != null) {
					DocumentNeu(akteinfo,true);
				}
			}
		}
		else {
			IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
			AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
			param.SetTitel("Bitte wählen Sie eine Akte für das Dokument","");
			param.SetAktuellText("Aktuelle Akte (%s) wählen","Wenn Sie hier klicken, wird das Dokument für die aktuelle Akte '%s %s' erstellt.",currentAkte);
			param.SetAuswahlText("Eine andere Akte auswählen","Sie können eine Akte auswählen, das Dokument wird für die ausgewählte Akte erstellt.");
			if(AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
				IObjectInfo akteinfo = param.GetAuswahlInfo();
				if (akteinfo != null) {
					DocumentNeu(akteinfo,true);
				}
			}
		}
	}

	/**
	 * Import counterpart of DocumentNeuMitAkteZuordnen with the same Akte selection. It returns
	 * whatever ImportAssistentZuAkte returns, or null when no Akte was chosen.
	 */
	public static IObjectInfo DocumentImportMitAkteZuordnen() {
		if(!KanzleiDaten.IsAkten() ) {
			if(SwingMessageDialog.Do(TerminVerwaltung.me_keine_akte("Das zu importierende Dokument"))==Ergebnis.Button1) {
				IObjectInfo akteinfo = GuiVerwaltung.AkteAnlegenÖffnen();
				if(akteinfo != null) {
					return ImportAssistentZuAkte(akteinfo);
				}
			}
		}
		else {
			IObjectInfo currentAkte = GuiVerwaltung.GetAktuelleAkte();
			AkteOeffnenWizard.AuswahlParam param = new AkteOeffnenWizard.AuswahlParam();
			param.SetTitel("Bitte wählen Sie eine Akte für das Dokument","");
			param.SetAktuellText("Aktuelle Akte (%s) wählen","Wenn Sie hier klicken, wird das Dokument für die aktuelle Akte '%s %s' importiert.",currentAkte);
			param.SetAuswahlText("Eine andere Akte auswählen","Sie können eine Akte auswählen, das Dokument wird für die ausgewählte Akte importiert.");
			if(AkteOeffnenWizard.GetAkteInfo(param) == SwingMyWizard.ReturnCode.ok) {
				IObjectInfo akteinfo = param.GetAuswahlInfo();
				if (akteinfo!=null) {
					return ImportAssistentZuAkte(akteinfo);
				}
			}
		}
		return null;
	}


	/**
	 * Shortcut for DocumentNeu with measure group 0 and no finish callback.
	 */
	public static void DocumentNeu(IObjectInfo akteinfo, boolean open) {
		DocumentNeu(akteinfo,open,0);
	}

	/**
	 * If the Akte has an object under 9627 and a document is given, this builds an automatic
	 * document from the template named 'Kurzmitteilung (Ankreuzvariante)'. UNTERLAGEN gets '<name>
	 * vom <date>' and VERBLEIB and KENNTNIS are ticked. The build runs in a ZenlatroTARunnable,
	 * and with open set the result is opened on the AWT thread. Otherwise it falls back to the
	 * interactive wizard with file type 1 and doc type 104 preset. finish_call is passed on only
	 * in that fallback.
	 */
	public static void DocumentAbschriftAnMandanten(IObjectInfo doc, IObjectInfo akte, boolean open, Consumer<IObjectInfo> finish_call) {
		IObjectInfo mandant_beteiligung = akte.GetDatenObject(9627);
		if ((mandant_beteiligung != null) && (doc != null)) {
			AutoDocumentParam auto_param = new AutoDocumentParam();
			auto_param.AddPDataText("UNTERLAGEN",doc.GetItemText(11300)+" vom "+doc.GetItemText(11302));
			auto_param.AddPDataCheck("VERBLEIB",true,"X");
			auto_param.AddPDataCheck("KENNTNIS",true,"X");
			auto_param.set_empfänger(mandant_beteiligung);
			auto_param.set_doc_subtyp(LocalConfig.GetTextDefaultSubtype());
			ZenlatroTARunnable session_run = new ZenlatroTARunnable((ThrowingSupplier) () -> AutoDocumentNeuTA(akte,"Kurzmitteilung (Ankreuzvariante)", 0, auto_param));
			if(open) {
				session_run.ConnectAWTFinished((ThrowingConsumer) DocumentVerwaltung::OnDocumentOpen);
			}
			session_run.Start();
		}
		else {
			// Sets the static file and doc type that DocumentNeu reads after its ResetTemp call,
			// so the wizard starts with these values preselected.
			SetFileAndDocType(1, 104);
			DocumentNeu(akte,true,0,finish_call);
		}
	}

	/**
	 * Callback for finished runs. Anything that is not an IObjectInfo, null included, is ignored,
	 * and the document is opened without being marked as read.
	 */
	public static void OnDocumentOpen(Object docobject) {
		if (docobject instanceof IObjectInfo doc) {
			DocumentOpen(doc, false);
		}
	}

	/**
	 * Builds an automatic mail from the template 'Auto E-Mail Rechnung' with re_file attached. The
	 * recipient is the person's Beteiligung in the Akte. The subject joins the Aktenzeichen
	 * (18400) and the invoice number (1704); for example '12/24' and 'R-7' give 'Az: 12/24 -
	 * Rechnung: R-7'. The build runs in a ZenlatroReadRunImpl and is opened afterwards only when
	 * open is set.
	 */
	public static void MailRechnungAnPerson(IObjectInfo rechnung, File re_file, IObjectInfo akte, IObjectInfo person, boolean open) {
		String aktenzeichen = akte.GetItemText(18400);
		AutoDocumentParam auto_param = new AutoDocumentParam();
		String rechnung_name = rechnung.GetItemText(1710);
		String re_nr = rechnung.GetItemText(1704);
		String re_datum = rechnung.GetItemText(1701);
		IObjectInfo beteiligung = BeteiligungHelper.GetBeteiligungInAkte(person, akte);
		auto_param.AddPDataText("UNTERLAGEN",rechnung_name+" vom "+re_datum);
		auto_param.set_empfänger(beteiligung);
		auto_param.set_file_typ(120);
		auto_param.set_rechnung(rechnung);
		String subject = StringHelper.Format("Az: %s - Rechnung: %s",aktenzeichen,re_nr);
		auto_param.set_mail_subject(subject);
		ZenlatroReadRunImpl session_run = new ZenlatroReadRunImpl(() -> AutoMailNeu(akte, "Auto E-Mail Rechnung", auto_param, new File[]{re_file}));
		if(open) {
			session_run.ConnectAWTFinished(DocumentVerwaltung::OnDocumentOpen);
		}
		session_run.Start();
	}

	/**
	 * Mails the document, and with mit_anlagen also every object under 18768 of it, in that order,
	 * using the template 'Auto E-Mail (Kurzmitteilung)'. The subject uses the document's 11359 and
	 * '<name> vom <date>'. With mit_anlagen the placeholder text ends in ' nebst Anlagen' while
	 * the subject does not. Without an object under 9627 or without a document, it presets file
	 * type 14 and doc type 104 and opens the wizard instead.
	 */
	public static void MailAnPersonMitDokument(IObjectInfo dokument, IObjectInfo akte, IObjectInfo person, boolean mit_anlagen, boolean open) {
		String aktenzeichen;
		String unterlagen;
		String nebst_anlagen;
		AutoDocumentParam auto_param;
		List<IObjectInfo> gesamt_anlagen_list = new LinkedList<>();
		IObjectInfo mandant_beteiligung = akte.GetDatenObject(9627);
		if ((mandant_beteiligung != null) && (dokument != null)) {
			aktenzeichen = dokument.GetItemText(11359);
			unterlagen = dokument.GetItemText(11300)+" vom "+dokument.GetItemText(11302);
			nebst_anlagen = "";
			if (mit_anlagen) {
				nebst_anlagen = " nebst Anlagen";
			}
			auto_param = new AutoDocumentParam();
			auto_param.AddPDataText("UNTERLAGEN",unterlagen+nebst_anlagen);
			auto_param.AddPDataCheck("VERBLEIB",true,"X");
			auto_param.AddPDataCheck("KENNTNIS",true,"X");
			auto_param.set_empfänger(mandant_beteiligung);
			auto_param.set_file_typ(120);
			String subject = StringHelper.Format("Az: %s - Unterlagen: %s",aktenzeichen,unterlagen);
			auto_param.set_mail_subject(subject);
			gesamt_anlagen_list.add(dokument);
			if (mit_anlagen) {
				gesamt_anlagen_list.addAll(dokument.GetObjectInfoList(18768));
			}
			ZenlatroReadRunImpl session_run = new ZenlatroReadRunImpl(() -> AutoMailNeu(akte, "Auto E-Mail (Kurzmitteilung)", auto_param, ListHelper.ToArray(gesamt_anlagen_list, IObjectInfo.class)));
			if(open) {
				session_run.ConnectAWTFinished(DocumentVerwaltung::OnDocumentOpen);
			}
			session_run.Start();
		}
		else {
			SetFileAndDocType(14, 104);
			DocumentNeu(akte,true);
		}
	}

	/**
	 * Hint used when the Foko could not be locked for booking. rechnung_typ is a full subject
	 * phrase chosen by the booking methods from the invoice's class.
	 */
	static MessageInfo me_foko_rechnung_buchen_lock(String rechnung_typ, String bearbeiter) {
		String hinweis = String.format("<p>%s konnte nicht in das Forderungskonto gebucht werden, weil dieses derzeit von <b><font color=#304060>%s</font></b> bearbeitet wird.</p>"+
				"<p>Sie müssen den Rechnungsbetrag nachträglich in das Forderungskonto buchen.</p>",rechnung_typ,bearbeiter);
		MessageInfo message = new MessageInfo("Rechnung buchen", hinweis, "Weiter ...", Modus.Hinweis);
		message.SetExtraSize(20);
		return message;
	}

	/**
	 * Question used in DocAnlegenExec when the Foko that needs new interest cannot be locked.
	 * Button1 ('Erstellen') goes on with the outdated state, and any other answer aborts the whole
	 * creation.
	 */
	static MessageInfo me_foko_neu_berechnen_lock(String bearbeiter) {
		String hinweis = String.format("<p>Die Zinsen des Forderungskontos können nicht neu berechnet werden, weil das Forderungskonto derzeit von <b><font color=#304060>%s</font></b> bearbeitet wird.</p>"+
						"<p>Möchten Sie das Dokument (mit veralteter Zinsberechnung) dennoch erstellen.</p>",
				bearbeiter);
		MessageInfo message = new MessageInfo("Zinsen berechnen",
				hinweis,
				"Erstellen",
				"Abbrechen",
				Modus.Frage);
		message.SetExtraSize(20);
		return message;
	}

	/**
	 * Returns true at once if either template flag 1038 or 1041 is set. Otherwise it asks the
	 * user, and on Button1 it returns whether VorlagenVerwaltung could create a text letterhead
	 * named after the template's 903. Any other answer returns false, and BaueDokumentTA then
	 * builds nothing and returns null.
	 */
	private static boolean CheckVorlageLayoutOrCreateLayouot(IObjectInfo docvorlageinfo) {
		if(docvorlageinfo.GetDatenBool(1038)) return true;
		if(docvorlageinfo.GetDatenBool(1041)) return true;
		if(SwingMessageDialog.Do(me_kein_layout(docvorlageinfo))==Ergebnis.Button1) {
			String layout_name = docvorlageinfo.GetDatenText(903);
			return VorlagenVerwaltung.ErstelleTextBriefkopf(layout_name);
		}
		return false;
	}

	/**
	 * Forwards a document through a beA page: nothing happens without a document, without its Akte
	 * (1908) or when the page is cancelled. The new document is built from the template
	 * 'Weiterleiten_beA' with the page's recipient, name, the original's date (11301), an optional
	 * text and the original as attachment. If direct sending is chosen it is sent through the
	 * workflow. Otherwise it is opened and handed to finish_call, and with a null finish_call it
	 * is only created.
	 */
	public static void WeiterleitenBea(IObjectInfo anlage, Consumer<IObjectInfo> finish_call) {
		if(anlage == null) return;
		IObjectInfo akte = anlage.GetDatenObject(1908);
		if(akte == null) return;
		BeaWeiterleitenPage weiterleitenPage = new BeaWeiterleitenPage();
		weiterleitenPage.SetOriginal(anlage);
		if(weiterleitenPage.Exec() == SwingMyWizard.ReturnCode.cancel) return;

		boolean direkt_senden = weiterleitenPage.IsSenden();
		AutoDocumentParam auto_param = new AutoDocumentParam();
		auto_param.set_empfänger(weiterleitenPage.GetEmpfänger());
		auto_param.AddPDataText("SCHRIFTSATZ_NAME", weiterleitenPage.GetBezeichnung());
		auto_param.AddPDataText("SCHRIFTSATZ_DATUM", anlage.GetItemText(11301));
		String optionaler_text = weiterleitenPage.GetOptionalerText();
		// Only '\n' is turned into the document's line-break tag; a '\r' left from Windows line
		// ends stays in the text.
		optionaler_text = optionaler_text.replaceAll("\n", "<text:line-break>"); // Zeilenumbrüche als Zeilenumbruch im Dokument übernehmen
		auto_param.AddPDataText("ROTZETTELTEXT",optionaler_text);
		auto_param.AddAnlage(anlage,weiterleitenPage.GetBezeichnung(),"Anlage",false,weiterleitenPage.IsSignaturCheck());
		auto_param.set_docname(StringHelper.Format("beA Weiterleitung (%s)",anlage.GetItemText(11300)));
		IObjectInfo post_workflow = weiterleitenPage.GetWorkflow();
		// Checked before the background task starts, so no document is created when sending is
		// requested without a workflow.
		if(post_workflow == null && direkt_senden) {
			SwingMessageDialog.Do(me_weiterleiten_kein_postworkflow());
			return;
		}
		// Runs in the thread pool, so this method returns before the document exists. The wait
		// dialog covers only the build, and both branches use the document only when the build
		// returned one.
		ZenlatroThreadPoolHelper.AddTask(() -> {
			WarteDialogHelper.Start("Dokument erstellen", "Bitte warten ...");
			IObjectInfo doc = AutoDocumentNeu(akte, "Weiterleiten_beA", 0, auto_param);
			WarteDialogHelper.Close();
			if(doc != null) {
				if(direkt_senden == true) {
					PostVerwaltung.SendBeaFromLocal(post_workflow, doc);
				}
				else if(finish_call != null) {
					DocumentOpen(doc,false);
					finish_call.accept(doc);
				}
			}
		});
	}

	private static MessageInfo me_weiterleiten_kein_postworkflow() {
		return new MessageInfo("beA Nachricht weiterleiten", "Die Nachricht kann nicht weitergeleitet werden, weil kein gültiger Postworkflow gefunden wurde.", "OK", Modus.Warnung);
	}

	public static void WeiterleitenBea(IObjectInfo anlage) {
		WeiterleitenBea(anlage, null);
	}

	/**
	 * Overload without a finish callback.
	 */
	public static void DocumentNeu(IObjectInfo akteinfo, boolean open, int massnahme_gruppe) {
		DocumentNeu(akteinfo, open, massnahme_gruppe, null);
	}
	
	
	/**
	 * Null-safe bridge to the optional callback. It lets every early return in the creation and
	 * import paths report null in one line.
	 */
	private static void FinishCall(Consumer<IObjectInfo> finish_call, IObjectInfo object) {
		if(finish_call != null) finish_call.accept(object);
	}

	/**
	 * Guard order: license, the Akte flag under 1916, office settings, edit right on the Akte, the
	 * class rule 120 for QPtDocument, then the collision lock. Each failing guard shows its
	 * message where it has one, reports null to finish_call and returns. Only after all of them
	 * pass does the wizard run. The created document (or null) reaches the caller through
	 * finish_call from DocAnlegenExec.
	 */
	public static void DocumentNeu(IObjectInfo akte, boolean open, int massnahme_gruppe, Consumer<IObjectInfo> finish_call) {
		ResetTemp();
		if(!LizenzVerwaltung.CheckNeueDokumente()) {
			FinishCall(finish_call,null);
			return;
		}
		if (akte.GetDatenBool(1916)){
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			FinishCall(finish_call,null);
			return;
		}
		if (! CheckOffice()) {
			FinishCall(finish_call,null);
			return;
		}
		CheckStandardDocFormat();
		// File type and doc type are taken from the core class's static state here, before
		// ClearDoctypeKategorie runs, so values set through SetFileAndDocType just before the call
		// still reach the wizard.
		int filetype = DocumentVerwaltungCore.m_filetype;
		int doctype = DocumentVerwaltungCore.m_doctype;
		String current_ordner = DocumentVerwaltungCore.m_current_ordner;
		ClearDoctypeKategorie();
		if(!akte.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte));
			FinishCall(finish_call,null);
			return;
		}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class,120)) {
			SwingMessageDialog.Do(me_rule_doc_neu());
			FinishCall(finish_call,null);
			return;
		}
		if(!AktenVerwaltung.CheckKollisionSperre(akte)) {
			FinishCall(finish_call,null);
			return;
		}
		// Temporäre Script-Engine der Akte für das Erstellen aufbauen
		ExHelper.Execute((ThrowingRunnable) () -> akte.CreateTempScriptEngine(""));
		// The temporary script engine built just above stays alive until DocAnlegenExec releases
		// it after both of its transactions.
		DocumentAnlegenWizard docAnlegenWizard = new DocumentAnlegenWizard();
		docAnlegenWizard.SetFileAndDocType(filetype, doctype,massnahme_gruppe);
		docAnlegenWizard.SetBrowseInfo(akte);
		// The current Foko and Titel come from static state, for example set by VollstreckungNeu
		// through SetCurrentTitel before it calls DocumentNeu.
		docAnlegenWizard.SetCurrentFoko(m_current_fokoinfo);
		docAnlegenWizard.SetCurrentTitel(m_current_titelinfo);
		docAnlegenWizard.SetQuasiModal();
		// The creation step is handed to Exec as a callback. Everything after the wizard,
		// including finish_call, happens in DocAnlegenExec.
		docAnlegenWizard.Exec(() -> DocAnlegenExec(akte, docAnlegenWizard, open, finish_call));
	}
	
	/**
	 * Creates the document and its follow-ups in one transaction locked on the Akte. The order is:
	 * optional Foko interest step, automatic procedure and invoice, booking the invoice and court
	 * costs into a Foko, Java build hook, document build, end hook, follow-up documents, then
	 * audit texts. After commit, OnOk logs the recipient link, creates a resubmission in its own
	 * transaction, marks documents for opening and shows the template hint. A second transaction
	 * may then build the Forderungsaufstellung PDF, and finally the script engine is released and
	 * finish_call receives the document or null.
	 */
	private static void DocAnlegenExec(IObjectInfo akte, DocumentAnlegenWizard docAnlegenWizard, boolean open, Consumer<IObjectInfo> finish_call) {
		// Value holders carry results out of the transaction lambdas, which cannot assign local
		// variables. The later check on doc_value relies on it staying null when the first
		// transaction did not complete.
		Value<IObjectInfo> doc_value = new Value<>();
		Value<List<IObjectInfo>> folge_doc_list = new Value<>(new LinkedList<>());
		Value<IObjectInfo> auto_honorar_forderung_value = new Value<>();
		Value<IObjectInfo> auto_gk_forderung_value = new Value<>();
		Value<IObjectInfo> auto_rechnung_value = new Value<>();
		Value<IObjectInfo> auto_verfahren_value = new Value<>();
		Value<List<IObjectInfo>> temp_titel_list_value = new Value<>(new LinkedList<>());
		Value<List<IObjectInfo>> temp_forderung_list_value = new Value<>(new LinkedList<>());
		// Read once before the transaction because both the transaction and OnOk (the template
		// hint) use it.
		IObjectInfo doc_vorlage = docAnlegenWizard.GetDocVorlageInfo(); // Eine Docvorlage - Die Hauptvorlage für das Erstellen des Dokuments
		new TAHelper(() -> {
			IObjectInfo doc = null;
			IObjectInfo foko = docAnlegenWizard.GetAuswahlFoko();
			// The Foko step only runs when the wizard chose a Foko whose date under 9900 lies
			// before the start of today. For example, a date of yesterday 18:00 is before today
			// 00:00 and triggers it, while a date from today does not.
			if(foko != null ) {
				MyCalendar berechnet_bis = foko.GetDatenDate(9900);
				if(berechnet_bis.Before(MyCalendar.currentDate().TagAnfang())) {
					// If another user holds the Foko, the user decides whether to go on with the
					// old state; if the lock succeeds, message 16900 is sent to the Foko.
					if(!foko.TryLock(500,true)) {
						String block_bearbeiter = foko.GetItemText(5625);
						// The ZenlatroSilentException aborts the whole transaction before any
						// document has been created.
						if(SwingMessageDialog.Do(me_foko_neu_berechnen_lock(block_bearbeiter)) != Ergebnis.Button1) throw new  ZenlatroSilentException();
					}
					else {
						foko.SetMessage(16900);
					}
				}
			}
			doc = Network.GetClientManager().CreateDokument(akte);
			// Shared static for the document being created, set right after creation.
			m_current_docinfo = doc;
			doc.SetOfficeLocked();  // Beim Erstellen des Dokuments, ist es automatisch gelockt.
			// Copies the wizard's entries into the new document before any automatic step reads
			// from it.
			docAnlegenWizard.GetDocInfo(doc);
			auto_verfahren_value.Set(BaueAutoVerfahrenTA(doc, docAnlegenWizard.GetAutoVerfahrenSysId()));
			// Returns null when no automatic invoice was made, which the copy of Anrechnung
			// parameters below accepts.
			auto_rechnung_value.Set(BaueAutoRechnungTA(doc, docAnlegenWizard.GetAutorechnungParam()));
			// The booking methods return the created claim or null. Both results are kept in Value
			// holders because the Forderungsaufstellung transaction adds them to the claim list
			// later.
			auto_honorar_forderung_value.Set(BucheRechnungInFokoTA(akte, doc, docAnlegenWizard)); // Wird nur ausgeführt, wenn es eine gültige Rechnung gibt
			auto_gk_forderung_value.Set(BucheGkInFokoTA(akte, doc, docAnlegenWizard.GetDocVorlageInfo(), foko, docAnlegenWizard.GetTitelList(),docAnlegenWizard.GetKostenStreitwert()));
			// The call receives null when no automatic invoice was made.
			CopyAnrechnungsParameterFromRechnungToDocTA(auto_rechnung_value.Get(),doc);
			DoJavaBuildCode(docAnlegenWizard.GetAnlegenContext(),doc_vorlage,doc); // Nach allen automatischen Aktionen
			BaueDokumentTA(doc,doc_vorlage);
			DoJavaEndCode(docAnlegenWizard.GetAnlegenContext(),doc_vorlage,doc); // Nach dem Dokument bauen
			// Follow-up templates come as a JSON list in the template parameter
			// PARAM_FOLGEVORLAGE_LIST. Each entry may have a condition, a flag to attach the
			// follow-up to the main document, and a flag to open it after the main document.
			String folge_vorlagen_liststring = doc_vorlage.GetParamText("PARAM_FOLGEVORLAGE_LIST");
			List<FolgeDocVorlage> folge_vorlagen_list =  FolgeVorlageHelper.GetFolgeVorlagenFromJsonString(folge_vorlagen_liststring);
			for(FolgeDocVorlage folge_vorlage_param : folge_vorlagen_list) {
				boolean bedingung = true;
				if(folge_vorlage_param.IsBedingung()) {
					String bedingung_string = folge_vorlage_param.GetBedingung();
					// A condition holds only when the document's scripted evaluation returns
					// exactly 'JA'. Any other result, including 'ja' or an empty text, skips that
					// entry.
					bedingung = doc.GetScriptedText(bedingung_string).equals("JA");
				}
				if(bedingung) {
					// A text template with the given name is looked up first, then any template
					// with that name. If neither exists, a hint is shown and the loop goes on with
					// the next entry.
					IObjectInfo folge_vorlage = Network.GetClientManager().GetTextDocVorlage(folge_vorlage_param.GetVorlage());
					if(folge_vorlage == null) folge_vorlage = Network.GetClientManager().GetDocVorlage(folge_vorlage_param.GetVorlage());
					if(folge_vorlage != null) {
						IObjectInfo folge_doc = Network.GetClientManager().CreateDokument(akte);
						docAnlegenWizard.GetDocInfo(folge_doc);
						String vorschlag_bezeichnung = folge_vorlage.GetDatenText(998);
						// The follow-up's name is the template's suggested name (998) run through
						// the follow-up document's scripting, then stored under 19309.
						String bezeichnung = folge_doc.GetScriptedText(vorschlag_bezeichnung);
						folge_doc.SetDaten(19309,bezeichnung);
						DoJavaBuildCode(docAnlegenWizard.GetAnlegenContext(),folge_vorlage,folge_doc);
						BaueDokumentTA(folge_doc, folge_vorlage);
						DoJavaEndCode(docAnlegenWizard.GetAnlegenContext(),folge_vorlage,folge_doc);
						if(folge_vorlage_param.IsAnhang()) {
							// Adds the follow-up as an attachment of the main document inside the
							// same transaction, so both are committed or rolled back together.
							AddAnlageVonDocTA(doc,folge_doc);
						}
						if(folge_vorlage_param.IsOpen()) { // zum späteren Öffen (nach dem dokument)
							// Follow-ups are only collected here. The local open messages are sent
							// in OnOk after commit, as for the main document.
							folge_doc_list.Get().add(folge_doc);
						}
					}
					else SwingMessageDialog.Do(me_keine_folgevorlage(folge_vorlage_param.GetVorlage()));
				}
			}
			// The folder comes from the static m_current_ordner, read at this point inside the
			// transaction.
			doc.SetDaten(19376, m_current_ordner);
			akte.SetDaten(5722, String.format("Erstellen des neuen Dokuments '%s'", doc.GetItemText(11300)));
			doc.SetDaten(19366,"Dokument aus Vorlage erstellt");
			// Titles (18716) and claims (18700) are copied out here. The Forderungsaufstellung
			// transaction writes them back to the document, with the automatic claims added,
			// before it builds the PDF.
			temp_titel_list_value.Set(doc.GetObjectInfoList(18716));
			temp_forderung_list_value.Set(doc.GetObjectInfoList(18700));
			doc_value.Set(doc);
		}).OnOk(() -> {
			// Runs only after a successful commit, so the protocol entry is written only for a
			// document that exists.
			IObjectInfo empfänger = doc_value.Get().GetDatenObject(18727);
			ProtokollVerwaltung.AddBDSG76Protokoll(empfänger, "Neue Verknüpfung: Dokument an Empfänger erstellt");
			// The resubmission runs in a transaction of its own. If it fails, the error is logged
			// and shown, but the already committed document stays.
			new TAHelper((ThrowingRunnable) () -> TerminVerwaltung.WvZuDokumentErstellen(doc_value.Get(),docAnlegenWizard.GetDocVorlageInfo()))
					.OnError(e -> {
						LogHelper.LogError(StringHelper.Format("Fehler beim Anlegen der Wiedervorlage zum Dokument (%s)",doc_value.Get().toString()));
						LogHelper.Error1((Exception) e);
						SwingMessageDialog.Do(me_keine_wiedervorlage_zum_dokument());
					})
					.Start();
			// With open set, local messages 12630 and 12628 go to the main document and to each
			// follow-up that was marked for opening. 12628 is the same message
			// DocumentNeuAusVorlage sends when open is set.
			if(open) {
				doc_value.Get().SetLocalMessage(12630);
				doc_value.Get().SetLocalMessage(12628);
				List<IObjectInfo> folge_doc_open_list = folge_doc_list.Get();
				for(IObjectInfo folge_doc : folge_doc_open_list) {
					folge_doc.SetLocalMessage(12630);
					folge_doc.SetLocalMessage(12628);
				}
			}
			// Existing template hints are shown once the document exists, after the open messages
			// were sent.
			HinweisVerwaltung.ShowHinweisVorlage(doc_vorlage); // Der Hinweis, der möglicherweise beim Öffenen angezeigt wird.
		})
		.Lock(akte)
		.ResetValuesOnError(doc_value,temp_forderung_list_value,temp_forderung_list_value)
		.Start();
		// The second transaction runs only if the first produced a document and the wizard asked
		// for a Forderungsaufstellung. It appends the automatic fee claim and court-cost claim to
		// the copied claim list, writes titles and claims back to the document, and builds the
		// PDF. With open set, that PDF is opened as well.
		Value<IObjectInfo> aufstellung_doc_value = new Value<>(); // Kann null sein
		if((doc_value.Get() != null) && (docAnlegenWizard.IsForderungsaufstellung())) {
			new TAHelper(() -> {
				if(auto_honorar_forderung_value.Get() != null) temp_forderung_list_value.Get().add(auto_honorar_forderung_value.Get());
				if(auto_gk_forderung_value.Get() != null) temp_forderung_list_value.Get().add(auto_gk_forderung_value.Get());
				doc_value.Get().SetDaten(19317,temp_titel_list_value.Get());
				doc_value.Get().SetDaten(19300,temp_forderung_list_value.Get());
				aufstellung_doc_value.Set(BaueForderungsaufstellungAusDocumentTA(doc_value.Get(),true));
			})
			.OnOk(() -> {
				if(open && aufstellung_doc_value.Get() != null) {
					aufstellung_doc_value.Get().SetLocalMessage(12628);
				}
			})
			.Lock(akte)
			.Start();
		}
		// Released after both transactions and before finish_call, which gets null when the first
		// transaction did not yield a document.
		akte.ReleaseTempScriptEngine();
		FinishCall(finish_call,doc_value.Get());
	}

	/**
	 * Wrapper for UI callers: any Throwable from sending the read receipt is turned into an error
	 * dialog instead of being thrown on.
	 */
	public static void MailLesebestätigungSendenCheckEx(IObjectInfo eingegangene_mail, IObjectInfo akte) {
		try {
			MailLesebestätigungSenden(eingegangene_mail, akte);
		}
		catch (Throwable e) {
			SwingMessageDialog.Error(e,"E-Mail Lesebestätigung");
		}
	}
	/**
	 * Runs the read receipt in a transaction locked on both the Akte and the received mail.
	 */
	public static void MailLesebestätigungSenden(IObjectInfo eingegangene_mail, IObjectInfo akte) throws Exception {
		new TAHelper(() -> MailLesebestätigungSendenTA(eingegangene_mail, akte))
		.Lock(akte, eingegangene_mail)
		.Start();
	}

	/**
	 * The received mail is downloaded from 18906 into a temp file, read as EML, and its From or
	 * Sender address is reduced to the bare address. A suggested person for that address becomes
	 * the recipient. The created read-receipt mail is put into the mail outbox. When no receipt
	 * could be created, a ZenlatroException is thrown so the surrounding transaction fails.
	 */
	public static void MailLesebestätigungSendenTA(IObjectInfo eingegangene_mail, IObjectInfo akte) throws Exception {
		File mail = new File(FileHelper.GetUniqueTempFile("mail"));
		eingegangene_mail.DownloadFile(18906, mail);
		String absender = AsposeMailFunctions.GetPureAddress(AsposeMailFunctions.GetFromOrSender(AsposeMailFunctions.ReadMessageFromEml(mail)).getAddress());
		IObjectInfo empfänger = PersonHelper.GetVorschlagPersonFromMail(absender);
		IObjectInfo lesebestaetigung_mail = MailLesebestätigungErstellenTA(eingegangene_mail,akte,empfänger);
		if(lesebestaetigung_mail != null) {
			PostVerwaltung.PutMailausgangTA(lesebestaetigung_mail);
		}
		else throw new ZenlatroException("Lesebestätigungs-Mail konnte nicht erstellt werden");
	}

	/**
	 * Returns the given Foko, or for null a new one created for the Akte through
	 * RechnungVerwaltungCore.FokoErstellenOhneTA.
	 */
	private IObjectInfo GetOrCreateFoko(IObjectInfo akteinfo, IObjectInfo foko) throws Exception {
		if(foko == null) {
			foko = RechnungVerwaltungCore.FokoErstellenOhneTA(akteinfo);
		}
		return foko;
	}

	/**
	 * Runs the template's build script (20313) after validation. An empty or whitespace-only
	 * script returns true without starting an engine. Otherwise the script gets the document
	 * through an embedded context named 'finishkontext' and is entered through its function
	 * 'Start', whose result is returned. DocAnlegenExec ignores that result.
	 */
	private static boolean DoJavaBuildCode(DocJavaAppHelper.DocumentAnlegenContext context, IObjectInfo docvorlage_info, IObjectInfo doc_info) {
		String java_endsource = DocJavaAppHelper.GetValidatedJavaSource(docvorlage_info.GetDatenText(20313));
		if(java_endsource.trim().isEmpty()) return true; // Ganz schnell ausführbar
		ZenlatroAppEngine engine = new ZenlatroAppEngine();
		DocJavaAppHelper.DocumentFinishContext finish_contest = DocJavaAppHelper.CreateDocumentFinishContext(context, doc_info);
		engine.SetEmbeddedObject(finish_contest, "finishkontext");
		engine.SetScript(java_endsource);
		return engine.DoFunction("Start");
	}

	/**
	 * Variant for callers without a wizard: the context is built from Akte, template and document
	 * instead of a DocumentAnlegenContext.
	 */
	static boolean DoJavaBuildCode(IObjectInfo akte, IObjectInfo docvorlage, IObjectInfo doc) {
		String java_endsource = DocJavaAppHelper.GetValidatedJavaSource(docvorlage.GetDatenText(20313));
		if(java_endsource.trim().isEmpty()) return true; // Ganz schnell ausführbar
		ZenlatroAppEngine engine = new ZenlatroAppEngine();
		DocJavaAppHelper.DocumentFinishContext finish_contest = DocJavaAppHelper.CreateDocumentFinishContext(akte,docvorlage,doc);
		engine.SetEmbeddedObject(finish_contest, "finishkontext");
		engine.SetScript(java_endsource);
		return engine.DoFunction("Start");
	}


	/**
	 * Same mechanism as DoJavaBuildCode but with the end script stored under 20314, run after the
	 * document has been built.
	 */
	private static boolean DoJavaEndCode(DocJavaAppHelper.DocumentAnlegenContext context, IObjectInfo docvorlage_info, IObjectInfo doc_info) {
		String java_endsource = DocJavaAppHelper.GetValidatedJavaSource(docvorlage_info.GetDatenText(20314));
		if(java_endsource.trim().isEmpty()) return true; // Ganz schnell ausführbar
		ZenlatroAppEngine engine = new ZenlatroAppEngine();
		DocJavaAppHelper.DocumentFinishContext finish_contest = DocJavaAppHelper.CreateDocumentFinishContext(context,doc_info);
		engine.SetEmbeddedObject(finish_contest, "finishkontext");
		engine.SetScript(java_endsource);
		return engine.DoFunction("Start");
	}

	/**
	 * End-script variant that builds its context from Akte, template and document.
	 */
	static boolean DoJavaEndCode(IObjectInfo akte, IObjectInfo docvorlage, IObjectInfo doc) {
		String java_endsource = DocJavaAppHelper.GetValidatedJavaSource(docvorlage.GetDatenText(20314));
		if(java_endsource.trim().isEmpty()) return true; // Ganz schnell ausführbar
		ZenlatroAppEngine engine = new ZenlatroAppEngine();
		DocJavaAppHelper.DocumentFinishContext finish_contest = DocJavaAppHelper.CreateDocumentFinishContext(akte,docvorlage,doc);
		engine.SetEmbeddedObject(finish_contest, "finishkontext");
		engine.SetScript(java_endsource);
		return engine.DoFunction("Start");
	}


	/**
	 * Builds a PDF from the Foko's HTML under 9928 and returns null when that text is blank. The
	 * HTML is written to a temp file, converted to a temp PDF and imported with doc type 126 into
	 * the object under 9906 of the Foko. Conversion and import failures propagate to the caller's
	 * transaction.
	 */
	public static IObjectInfo BaueForderungsaufstellungAusFokoTA(IObjectInfo foko, String bezeichnung) throws Exception {
		String html_forderungsaufstellung = foko.GetDatenText(9928);
		if(html_forderungsaufstellung.trim().isEmpty()) return null; // Keine gültige
		String temp_html_name = FileHelper.GetUniqueTempFile("aufstellung.html");
		String temp_pdf_name = FileHelper.GetUniqueTempFile ("aufstellung.pdf");
		FileHelper.SaveFileText(html_forderungsaufstellung, temp_html_name);
		DocConvertHelper.ConvertDoc(temp_html_name,temp_pdf_name);
		DocImportInfo importinfo = new DocImportInfo();
		importinfo.SetImportFile(temp_pdf_name);
		importinfo.SetImportName(bezeichnung);
		importinfo.SetDoctyp(126);
		importinfo.SetBrowse(foko.GetDatenObject(9906));
		return ImportDocumentTA(importinfo);
	}

	/**
	 * Returns null when not requested or when the document's HTML (11371) is blank. The name comes
	 * from the template parameter PARAM_AUFSTELLUNG_DOKNAME with <DOKNAME> and <DATUM> replaced,
	 * or defaults to "Aufstellung zu '<name>'". The document name is first cut by TextBegrenzen to
	 * 60. For example, an empty parameter and the name 'Mahnschreiben' give "Aufstellung zu
	 * 'Mahnschreiben'".
	 */
	private static IObjectInfo BaueForderungsaufstellungAusDocumentTA(IObjectInfo docInfo, boolean isForderungsaufstellung) throws Exception {
		if(!isForderungsaufstellung) return null; // Es soll keine Forderungsaufstellung generiert werden
		String html_forderungsaufstellung = docInfo.GetItemText(11371);
		if(html_forderungsaufstellung.trim().isEmpty()) return null; // Keine gültige
		String doc_name = StringHelper.TextBegrenzen(docInfo.GetDatenText(18707),60);
		String aufstellung_name = docInfo.GetParamText("PARAM_AUFSTELLUNG_DOKNAME");
		if(aufstellung_name.isEmpty()){
			aufstellung_name = String.format("Aufstellung zu '%s'",doc_name);
		}
		else {
			aufstellung_name = aufstellung_name.replace("<DOKNAME>", doc_name).replace("<DATUM>",docInfo.GetItemText(11301));
		}
		String temp_html_name = FileHelper.GetUniqueTempFile("aufstellung.html");
		String temp_pdf_name = FileHelper.GetUniqueTempFile ("aufstellung.pdf");
		FileHelper.SaveFileText(html_forderungsaufstellung, temp_html_name);
		DocConvertHelper.ConvertDoc(temp_html_name,temp_pdf_name);
		DocImportInfo importinfo = new DocImportInfo();
		importinfo.SetImportFile(temp_pdf_name);
		importinfo.SetImportName(aufstellung_name);
		importinfo.SetDoctyp(126);
		importinfo.SetBrowse(docInfo.GetDatenObject(1908));
		return ImportDocumentTA(importinfo);
	}


	/**
	 * Same conversion with a name given by the caller. Failures while writing or converting are
	 * shown and yield null instead of an exception, while import failures still propagate.
	 */
	public static IObjectInfo BaueForderungsaufstellungAusDocTA(IObjectInfo docInfo, String aufstellung_name) throws Exception {
		String html_forderungsaufstellung = docInfo.GetItemText(11371);
		if(html_forderungsaufstellung.trim().isEmpty()) return null; // Keine gültige
		String doc_name = StringHelper.TextBegrenzen(docInfo.GetDatenText(18707),60);
		String temp_html_name = FileHelper.GetUniqueTempFile("aufstellung.html");
		String temp_pdf_name = FileHelper.GetUniqueTempFile ("aufstellung.pdf");
		try {
			FileHelper.SaveFileText(html_forderungsaufstellung, temp_html_name);
			DocConvertHelper.ConvertDoc(temp_html_name,temp_pdf_name);
		}
		catch (Throwable e) {
			SwingMessageDialog.Error(e);
			return null;
		}

		DocImportInfo importinfo = new DocImportInfo();
		importinfo.SetImportFile(temp_pdf_name);
		importinfo.SetImportName(aufstellung_name);
		importinfo.SetDoctyp(126);
		importinfo.SetBrowse(docInfo.GetDatenObject(1908));
		return ImportDocumentTA(importinfo);
	}


	/**
	 * Books the document's invoice (18710) into a Foko only if the invoice is stored and the
	 * wizard asked for booking. The Foko is a new one or the one chosen in the wizard. The claim
	 * is taken from the invoice's 15505 after booking, and with Vollstreckung booking the wizard's
	 * titles are booked onto it. If the Foko lock fails, a hint names the invoice kind and null is
	 * returned, so the document is still created without a claim.
	 */
	private static IObjectInfo BucheRechnungInFokoTA(IObjectInfo akteinfo, IObjectInfo docInfo, DocumentAnlegenWizard docAnlegenWizard) throws Exception {
		IObjectInfo fokoinfo;
		IObjectInfo forderung = null;
		if(docInfo != null) {
			IObjectInfo rechnungInfo = docInfo.GetDatenObject(18710);
			if((rechnungInfo != null) && (rechnungInfo.IsStored()) && (docAnlegenWizard.IsRechnungFoko()) ) {
				if(docAnlegenWizard.IsRechnungNeuesFoko()) {
					fokoinfo = RechnungVerwaltungCore.FokoErstellenOhneTA(akteinfo);  
				}
				else {
					fokoinfo = docAnlegenWizard.GetRechnungFoko();
				}
				// Versuch des Sperrens des Forderungskontos
				if(fokoinfo.TryLock(500,true)) {
					RechnungVerwaltungCore.ForderungErstellenOhneTA(rechnungInfo,fokoinfo);
					forderung = rechnungInfo.GetDatenObject(15505);
					if(docAnlegenWizard.IsVollstreckungBuchen()) {
						List<IObjectInfo> titelinfo_list = new LinkedList<>();
						docAnlegenWizard.FillTitelList(titelinfo_list);
						ForderungVerwaltung.TitelVollstreckungBuchenTA(titelinfo_list, forderung);
					}
				}else {
					String rechnung_typ = "Die für dieses Dokument erstelle Kostenberechnung";
					// The phrase follows the class: QPtKfA first, then QPtRechnung, otherwise the
					// generic Kostenberechnung text.
					if(rechnungInfo.IsClass(QPtKfA.class)) {
						rechnung_typ =  "Der für dieses Dokument erstellte Kostenantrag";
					}
					else if (rechnungInfo.IsClass(QPtRechnung.class)) {
						rechnung_typ =  "Die für dieses Dokument erstellte Rechnung";
					}
					String block_bearbeiter = fokoinfo.GetItemText(5625);
					SwingMessageDialog.Do(me_foko_rechnung_buchen_lock(rechnung_typ,block_bearbeiter));
				}
			}
		}
		return forderung;
	}

	/**
	 * Public booking variant: a null Foko is replaced by a new one for the Akte, and titles are
	 * booked only when the list is non-empty. titel_list must not be null. If the lock fails,
	 * nothing is booked and no message is shown.
	 */
	public static void BucheRechnungInFokoTA(IObjectInfo akteinfo, IObjectInfo docInfo, IObjectInfo fokoinfo, List<IObjectInfo> titel_list) throws Exception {
		IObjectInfo rechnungInfo = docInfo.GetDatenObject(18710);
		if((rechnungInfo != null) && (rechnungInfo.IsStored()) ) {
			if(fokoinfo == null) fokoinfo = RechnungVerwaltungCore.FokoErstellenOhneTA(akteinfo);
			if(fokoinfo.TryLock(500,true)) {
				RechnungVerwaltungCore.ForderungErstellenOhneTA(rechnungInfo,fokoinfo);
				IObjectInfo forderunginfo =  rechnungInfo.GetDatenObject(15505);
				if(!titel_list.isEmpty()) ForderungVerwaltungCore.TitelVollstreckungBuchenTA(titel_list,forderunginfo);
			}
		}
	}

	/**
	 * A streitwert of 0 means it is computed from the Akte and template. Null Foko and titles are
	 * passed so the Akte's own Foko (9689) and its titles are used.
	 */
	public static IObjectInfo BucheGkInFokoTA(IObjectInfo akte, IObjectInfo doc, IObjectInfo doc_vorlage, long streitwert) throws Exception {
		if(streitwert==0) streitwert = StreitwertHelper.GetStreitwert(akte, doc_vorlage);
		return BucheGkInFokoTA(akte, doc, doc_vorlage, null, null, streitwert);
	}


	
	/**
	 * Returns null when Akte, document or template is missing, when no Foko is found, when the
	 * template's flag 992 is 0, or when the costs come out as 0. Flag 1 computes the GKG fee from
	 * streitwert and the rate under 993; any other non-zero flag takes the fixed amount under 994.
	 * The claim is booked with today's date and the template's text, where <STREITWERT> is
	 * replaced and an empty text defaults to 'Gerichtskosten'.
	 */
	public static IObjectInfo BucheGkInFokoTA(IObjectInfo akte, IObjectInfo doc, IObjectInfo doc_vorlage,IObjectInfo foko, List<IObjectInfo> titel_list, long streitwert) throws Exception {
		IObjectInfo gk_kosten;
		if((akte == null) || (doc == null) || (doc_vorlage == null)) return null;
		if(foko == null) foko = akte.GetDatenObject(9689); // Kann null sein .. keine gültige Akte/Foko vorhanden
		if(foko == null) return null;
		if((titel_list == null) || (titel_list.isEmpty())){
			// With no titles passed, the Foko's own titles (9912) are used, so any title there
			// turns the claim into Vollstreckung costs below.
			titel_list = foko.GetObjectInfoList(9912);
		}
		int gk_flag = doc_vorlage.GetDatenInt(992);
		if(gk_flag==0) return null; // Keine Gerichtskosten
		String gk_text = doc_vorlage.GetDatenText(995);
		// The replacement happens before the empty check, so a text that was empty stays empty and
		// falls back to the plain default.
		gk_text = gk_text.replace("<STREITWERT>",StringHelper.Betrag(streitwert));
		if(gk_text.isEmpty()) gk_text = "Gerichtskosten";
		long gerichtskosten = 0L;
		if(gk_flag == 1) {
			double gk_satz =  doc_vorlage.GetDatenDouble(993);
			gerichtskosten = GerichtskostenDE.BerechneGebuehrGKG(streitwert,gk_satz);
		}
		else { // Betrag liegt als long vor
			gerichtskosten = doc_vorlage.GetDatenLong(994);
		}
		if(gerichtskosten==0L) return null;
		gk_kosten = ForderungVerwaltungCore.AutoKostenForderungTA(foko,MyCalendar.currentDateTime().GetDate(), gerichtskosten,gk_text, "");
		// 8604 is first set from the template's 989. It is overwritten with
		// 'FMV_VOLLSTRECKUNGSKOSTEN' whenever titles exist, and those titles are then booked onto
		// the claim.
		gk_kosten.SetDaten(8604,doc_vorlage.GetDatenText(989));
		if(!titel_list.isEmpty()) {
			gk_kosten.SetDaten(8604, "FMV_VOLLSTRECKUNGSKOSTEN" );
			ForderungVerwaltungCore.TitelVollstreckungBuchenTA(titel_list,gk_kosten);
		}
		return gk_kosten;
	}

	protected static MessageInfo me_docvorlage_existiert_nicht(String titel,String docvorlage) {
		String message =  String.format("Die Dokumentvorlage '%s' existiert nicht, das Dokument kann nicht gebaut werden.",docvorlage);

		return new MessageInfo(titel, message, "Abbruch", Modus.Hinweis);
	}

	/**
	 * Used inside DocAnlegenExec's transaction when a follow-up template name resolves to nothing.
	 * The dialog is shown and the loop continues.
	 */
	protected static MessageInfo me_keine_folgevorlage(String folgevorlage) {
		String message =  String.format("Die Folgevorlage '%s' existiert nicht, das Folgedokument wird nicht erstellt.",folgevorlage);

		return new MessageInfo("Folgevorlage", message, "OK", Modus.Hinweis);
	}



	/**
	 * Creates a document from a known template without the wizard. After the guards it runs
	 * DocumentNeuAusVorlageTA in a transaction locked on the Akte. OnOk logs the recipient link
	 * and, with open set, sends 12628. The return value is the document set inside the
	 * transaction, or null when a guard failed or the transaction was reset.
	 */
	public static IObjectInfo DocumentNeuAusVorlage(IObjectInfo akte, IObjectInfo docvorlage, IObjectInfo empfaenger, boolean open) {
		ResetTemp();
		if(!LizenzVerwaltung.CheckNeueDokumente()) return null;
		if (! CheckOffice()) {
			return null;
		}
		if(!AktenVerwaltung.CheckKollisionSperre(akte)) return null;
		CheckStandardDocFormat();
		ClearDoctypeKategorie();
		if(!akte.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte));
			return null;
		}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class,120)) {
			SwingMessageDialog.Do(me_rule_doc_neu());
			return null;
		}
		Value<IObjectInfo> document_value = new Value<>();
		new TAHelper(() -> {
			IObjectInfo document = DocumentNeuAusVorlageTA(akte,docvorlage,empfaenger);
			document_value.Set(document);
		})
		.OnOk(() -> {
			IObjectInfo empfänger = document_value.Get().GetDatenObject(18727);
			ProtokollVerwaltung.AddBDSG76Protokoll(empfänger, "Neue Verknüpfung: Dokument an Empfänger erstellt");
			if(open) {
				document_value.Get().SetLocalMessage(12628);
			}
		})
		.Lock(akte)
		.ResetValuesOnError(document_value)
		.Start();
		return document_value.Get();
	}

	/**
	 * Fills the new document from the template. The name is 998 run through the document's
	 * scripting, the doc type is 1002, the status is 1006, and the postage text 1004 is parsed
	 * with BetragExt. The author is the logged-in Bearbeiter and the date is now. The recipient is
	 * set only when given. The document is then built and the Akte gets an audit text with its
	 * name.
	 */
	private static IObjectInfo DocumentNeuAusVorlageTA(IObjectInfo akte, IObjectInfo docvorlage, IObjectInfo empfaenger) throws Exception {
		IObjectInfo document = Network.GetClientManager().CreateDokument(akte);
		m_current_docinfo = document;
		document.SetOfficeLocked();  // Beim Erstellen des Dokuments, ist es automatisch gelockt.
		String bezeichnung = docvorlage.GetDatenText(998);
		int doctype = docvorlage.GetDatenInt(1002);
		String porto_betrag = docvorlage.GetDatenText(1004);
		int status = docvorlage.GetDatenInt(1006);
		IObjectInfo bearbeiterInfo = Network.GetClientManager().GetAnmeldeBearbeiter();
		bezeichnung=document.GetScriptedText(bezeichnung);
		document.SetDaten(19309,bezeichnung);
		document.SetDaten(19329,bearbeiterInfo);
		document.SetDaten(19322,MyCalendar.currentDateTime());
		document.SetDaten(19323,status);
		document.SetDaten(19330,StringHelper.BetragExt(porto_betrag));
		if(empfaenger != null) {
			document.SetDaten(19328,empfaenger);
		}
		document.SetDaten(19315,doctype);
		BaueDokumentTA(document,docvorlage);
		akte.SetDaten(5722, String.format("Erstellen des neuen Dokuments '%s'", document.GetItemText(11300)));
		return document;
	}

	/**
	 * Check order: edit right on the Akte, class rule 120, then the flag under 1916. A failing
	 * class rule shows the import message rather than the new-document one.
	 */
	public static boolean CheckDokumentErstellen(IObjectInfo akteinfo) {
		if(!akteinfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(akteinfo));
			return false;
		}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class,120)) {
			SwingMessageDialog.Do(me_rule_doc_import());
			return false;
		}
		if (akteinfo.GetDatenBool(1916)){
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return false;
		}
		return true;
	}

	/**
	 * Books the invoice through the transactional RechnungVerwaltung and ForderungVerwaltung
	 * calls. A new Foko gets the currency that LaenderInfo derives from the Akte's country code
	 * (1906), otherwise the wizard's chosen Foko is used.
	 */
	private static void BaueNeuesFoko(IObjectInfo docInfo, DocumentAnlegenWizard docAnlegenWizard) throws Exception {
		IObjectInfo fokoinfo;
		if(docInfo == null) return;
		IObjectInfo rechnungInfo = docInfo.GetDatenObject(18710);
		IObjectInfo akteinfo = docInfo.GetDatenObject(1908);
		if((akteinfo!= null) && (rechnungInfo != null) && (rechnungInfo.IsStored())  && (docAnlegenWizard.IsRechnungFoko()) ) {
			if(docAnlegenWizard.IsRechnungNeuesFoko()) {
				String land_iso = akteinfo.GetDatenText(1906);
				fokoinfo = ForderungVerwaltung.AutoFokoTA(akteinfo,"Forderungskonto",LaenderInfo.GetWährungISO(land_iso));
			}
			else {
				fokoinfo = docAnlegenWizard.GetRechnungFoko();
			}
			if(!fokoinfo.TryLock(500,true)) {
				RechnungVerwaltung.ForderungErstellen(rechnungInfo,fokoinfo);
				IObjectInfo forderunginfo =  rechnungInfo.GetDatenObject(15505);
				if(docAnlegenWizard.IsVollstreckungBuchen()) {
					List<IObjectInfo> titelinfo_list = new LinkedList<>();
					docAnlegenWizard.FillTitelList(titelinfo_list);
					ForderungVerwaltung.TitelVollstreckungBuchen(titelinfo_list,forderunginfo);
				}
			}
			else {
				String rechnung_typ = "Die für dieses Dokument erstelle Kostenberechnung";
				if(rechnungInfo.IsClass(QPtKfA.class)) {
					rechnung_typ =  "Der für dieses Dokument erstellte Kostenantrag";
				}
				else if (rechnungInfo.IsClass(QPtRechnung.class)) {
					rechnung_typ =  "Die für dieses Dokument erstellte Rechnung";
				}
				String block_bearbeiter = fokoinfo.GetItemText(5625);
				SwingMessageDialog.Do(me_foko_rechnung_buchen_lock(rechnung_typ,block_bearbeiter));
			}
		}
	}

	/**
	 * Returns null without building when the template has no letterhead and none was created.
	 * Otherwise message 18902 is sent to the document and BuildHelper builds it from the template,
	 * returning the resulting file.
	 */
	public static File BaueDokumentTA(IObjectInfo docinfo, IObjectInfo docvorlage) throws Exception {
		if(!CheckVorlageLayoutOrCreateLayouot(docvorlage)) return null;
		docinfo.SetMessage(18902);
		return BuildHelper.BuildDocument(docinfo, docvorlage);
	}

	/**
	 * True when a file was built from the template linked on the document.
	 */
	public static boolean OnBaueDokument(IObjectInfo docinfo) throws Exception {
		return BaueDokumentTA(docinfo) !=null;
	}

	public static File BaueDokumentTA(IObjectInfo docinfo) throws Exception {
		// The template is the one stored on the document under 18752, which lets a document be
		// rebuilt without its wizard.
		IObjectInfo temp_docvorlage = docinfo.GetDatenObject(18752);
		return BaueDokumentTA(docinfo,temp_docvorlage);
	}

	/**
	 * On Linux OpenOffice is set before checking. When the office program or the document format
	 * is missing, the hint and the office property page are shown, and both settings are read
	 * again afterwards. The result is true only if the user completed them there.
	 */
	static boolean CheckOffice() {
		 if(OfficeInfo.IsLinux()) LocalConfig.SetOpenOffice();
		 boolean office = LocalConfig.IsOffice();
		 boolean format = LocalConfig.IsDocSubtype();
		 if(office && format) return true;
		 // Zunächst muss das Programm gesetzt werden
		 SwingMessageDialog.Do(me_kein_office_oder_format());
		 PropertyDialog.ShowPropertyDialog("PROP_OFFICE_PAGE",false);
		 office = LocalConfig.IsOffice();
		 format = LocalConfig.IsDocSubtype();
		 return office && format;
	}


	// Den letzten Verzeichnisteil aus dem Ordnerpfad heraustrennen
	public static String OrdnerPathZuOrdnerName(String ordner_text) {
		// For example, 'Akte#Schriftverkehr#Eingang' gives 'Eingang', and a text without '#' is
		// returned whole.
		int last_hash_index = ordner_text.lastIndexOf("#");
		if(last_hash_index <0) return ordner_text;
		return StringHelper.SubString(ordner_text, last_hash_index+1);
	}

	public static String GetParentPath(String ordner_text) {
		int last_hash_index = ordner_text.lastIndexOf("#");
		// For example, 'A#B#C' gives 'A#B'. No '#' at all, or only one at index 0 such as '#X',
		// gives an empty parent.
		if(last_hash_index <1) return "";
		return StringHelper.SubString(ordner_text, 0, last_hash_index);
	}


	/**
	 * Import into the Akte's top level, with no folder and no callback.
	 */
	public static IObjectInfo ImportAssistentZuAkte(IObjectInfo akteinfo) {
		return ImportAssistentZuAkte(akteinfo,"",null);
	}

	public static IObjectInfo ImportAssistentZuAkte(IObjectInfo akte, String ordner_path) {
		return ImportAssistentZuAkte(akte,ordner_path,null);
	}


	/**
	 * The checks cover the flag under 1916, the edit right on the Akte and class rule 120. The
	 * wizard then either copies documents from another Akte, moves them, or imports a new one. The
	 * trimmed path is stored as the folder, and an empty path leaves the folder unset. In all
	 * three branches finish_call runs inside the transaction, before commit. Cancelling, or any
	 * failed check, reports null.
	 */
	public static IObjectInfo ImportAssistentZuAkte(IObjectInfo akte, String ordner_path, Consumer<IObjectInfo> finish_call) {
		String path = ordner_path.trim();
		ResetTemp();
		if (akte.GetDatenBool(1916)){
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			FinishCall(finish_call,null);
			return null;
		}
		if(!akte.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte));
			FinishCall(finish_call,null);
			return null;
		}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class,120)) {
			SwingMessageDialog.Do(me_rule_doc_import());
			FinishCall(finish_call,null);
			return null;
		}
		DocumentImportWizard docImportWizard = new DocumentImportWizard();
		WidgetHelper.Center(docImportWizard);
		docImportWizard.SetBrowseInfo(akte);
		// The subtitle is based on the untrimmed parameter and its last '#' segment.
		if(!ordner_path.isEmpty()) {
			String ordner_name = OrdnerPathZuOrdnerName(ordner_path);
			docImportWizard.SetSubtitel(StringHelper.Format("Es wird in den Ordner '%s' importiert.",ordner_name));
		}
		if(docImportWizard.Exec() == SwingMyWizard.ReturnCode.ok) {
			if(docImportWizard.IsAkteCopy()) {
				List<IObjectInfo> copy_doc_list = docImportWizard.GetCopyDocList();
				return CopyDocFromAkte(akte,path,copy_doc_list,finish_call);
			}
			else if(docImportWizard.IsAkteVerschieben()) {
				List<IObjectInfo> copy_doc_list = docImportWizard.GetCopyDocList();
				return VerschiebeDocFromAkte(akte,path,copy_doc_list,finish_call);
			}
			else {
				return (IObjectInfo)(new TAHelper(null, () -> {
					// Creates the document, lets the wizard fill it, writes the audit text to the
					// Akte and sets the folder. All of this happens in one transaction locked on
					// the Akte.
					IObjectInfo neu_doc = Network.GetClientManager().CreateDokument(akte);
					docImportWizard.GetDocInfo(neu_doc);
					akte.SetDaten(5722,String.format("Import des Dokuments '%s'",neu_doc.GetItemText(11300)));
					if(!path.isEmpty()) {
						neu_doc.SetDaten(19376,path);
					}
					FinishCall(finish_call,neu_doc);
					return neu_doc;
					}) )
					.Lock(akte)
					.Start();
			}
		}
		FinishCall(finish_call,null);
		return null;
	}

	/**
	 * Copies each document into the Akte with its name (18707) and its original date (keep_date
	 * true), sets the folder if given, and returns the first copy. An empty list returns null.
	 */
	private static IObjectInfo CopyDocFromAkte(IObjectInfo akte,String ordner_path, List<IObjectInfo> copy_doc_list, Consumer<IObjectInfo> finish_call) {
		return (IObjectInfo)(new TAHelper(null, () -> {
			IObjectInfo first_doc = null;
			for(IObjectInfo doc : copy_doc_list) {
				String name = doc.GetDatenText(18707);
				IObjectInfo copy_doc = CopyDocumentTA(doc,akte,name,true);
				if(!ordner_path.isEmpty()) {
					copy_doc.SetDaten(19376,ordner_path);
				}
				if(first_doc == null) first_doc = copy_doc;
			}
			FinishCall(finish_call,first_doc);
			return first_doc;
			}) )
			.Lock(akte)
			.Start();
	}

	/**
	 * Moves each document through MoveDocumentTA and returns the first one. A check failure on any
	 * document throws and ends the whole transaction.
	 */
	private static IObjectInfo VerschiebeDocFromAkte(IObjectInfo akte,String ordner_path, List<IObjectInfo> move_doc_list, Consumer<IObjectInfo> finish_call) {
		return (IObjectInfo)(new TAHelper(null, () -> {
			IObjectInfo first_doc = null;
			for(IObjectInfo doc : move_doc_list) {
				MoveDocumentTA(doc,akte);
				if(first_doc == null) first_doc = doc;
			}
			FinishCall(finish_call,first_doc);
			return first_doc;
		}) )
		.Lock(akte)
		.Start();
	}

	/**
	 * Checks in order: a Browse object must exist, Word template suffixes are refused with a hint,
	 * then the flag under 1916, the edit right and class rule 120. A missing file is only logged.
	 * The import runs in a transaction locked on the Akte.
	 */
	public static IObjectInfo ImportDocument(DocImportInfo importinfo) {
		IObjectInfo akte = importinfo.GetBrowse();
		String docfilename = importinfo.GetImportFile();
		if(akte == null) return null;
		if(FileHelper.IsDotSuffix(FileHelper.GetSuffix(docfilename))) {
			SwingMessageDialog.Do(me_hinweis_dot_datei_import(FileHelper.GetSuffix(docfilename)));
			return null;
		}
		if (akte.GetDatenBool(1916)){
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return null;
		}
		if(!akte.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte));
			return null;
		}
		if(!Network.GetClientManager().CheckClassRule(QPtDocument.class,120)) {
			SwingMessageDialog.Do(me_rule_doc_import());
			return null;
		}
		if(!new File(docfilename).exists()) {
			LogHelper.LogError(String.format("DocumentVerwaltung.ImportDocument: Das Dokument %s existiert nicht", docfilename));
			return null;
		}

		return (IObjectInfo)(new TAHelper(null, () -> ImportDocumentTA(importinfo)))
				.Lock(akte)
				.Start();
	}

	/**
	 * Opens the status dialog after the guards. A missing edit right only shows a hint and the
	 * dialog still opens. If SetLocalMessage(12640) answers true, the office message is shown and
	 * nothing is edited. After commit, OnOk compares the person link (18755) before and after: a
	 * removed link logs a removal, a new link logs a creation, and a changed link logs both. The
	 * flag 18825 picks 'von Empfänger erhalten' over 'an Empfänger erstellt'.
	 */
	public static boolean BearbeiteDocumentStatus(IObjectInfo doc) {
		if (doc == null)  {
			return false;
		}
		boolean geändert = false;
		ResetTemp();
		if (doc.GetDatenBool(1916)){
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return false;
		}
		if(!doc.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_doc_lesen());
			return false;
		}
		if(!doc.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_doc_bearbeiten());
		}
		IObjectInfo akteinfo = doc.GetDatenObject(1908);
		if(!AktenVerwaltung.CheckKollisionSperre(akteinfo)) return false;
		if(doc.SetLocalMessage(12640)) {
			SwingMessageDialog.Do(me_doc_office(doc));
			return false;
		}
		IObjectInfo alte_person_zuordnung = doc.GetDatenObject(18755);
		DocumentBearbeitenDialog docDialog = new DocumentBearbeitenDialog();
		docDialog.SetDocInfo(doc);
		if (docDialog.Exec()!=SwingMyWizard.ReturnCode.ok) {
			return false;
		}
		// The dialog result is copied into the document inside a transaction locked on the
		// document, and the call returns the transaction's Boolean result.
		return (Boolean)(new TAHelper(false, () -> {
			docDialog.GetDocInfo(doc);
			return true;
			}) )
			.OnOk(() -> {
				IObjectInfo neue_person_zuordnung = doc.GetDatenObject(18755);
				if(neue_person_zuordnung == null && alte_person_zuordnung != null) {
					ProtokollVerwaltung.AddBDSG76Protokoll(alte_person_zuordnung,"Aufhebung einer Verknüpfung: Zugeordnetes Dokument gelöscht");
				}
				else if(neue_person_zuordnung != null && alte_person_zuordnung == null) {
					if(doc.GetDatenBool(18825)) {
						ProtokollVerwaltung.AddBDSG76Protokoll(neue_person_zuordnung,"Neue Verknüpfung: Dokument von Empfänger erhalten");
					}
					else {
						ProtokollVerwaltung.AddBDSG76Protokoll(neue_person_zuordnung,"Neue Verknüpfung: Dokument an Empfänger erstellt");
					}
				}
				else if(neue_person_zuordnung != null && alte_person_zuordnung != null && !alte_person_zuordnung.equals(neue_person_zuordnung)) {
					if(doc.GetDatenBool(18825)) {
						ProtokollVerwaltung.AddBDSG76Protokoll(alte_person_zuordnung,"Aufhebung einer Verknüpfung: Zugeordnetes Dokument gelöscht");
						ProtokollVerwaltung.AddBDSG76Protokoll(neue_person_zuordnung,"Neue Verknüpfung: Dokument von Empfänger erhalten");
					}
					else {
						ProtokollVerwaltung.AddBDSG76Protokoll(alte_person_zuordnung,"Aufhebung einer Verknüpfung: Zugeordnetes Dokument gelöscht");
						ProtokollVerwaltung.AddBDSG76Protokoll(neue_person_zuordnung,"Neue Verknüpfung: Dokument an Empfänger erstellt");
					}
				}
			})
			.Lock(doc)
			.Start();
	}

	/**
	 * Returns false at once for a null document or one whose status under 18720 is 30. Otherwise
	 * it uses the same read-right and office checks as the status dialog and copies the shipping
	 * dialog's values in a transaction locked on the document. No protocol entry is written.
	 */
	public static boolean BearbeiteDocumentVersandStatus(IObjectInfo doc) {
		if (doc == null || doc.GetDatenInt(18720) == 30 )  {
			return false;
		}
		boolean gelöscht = false;
		ResetTemp();
		if(!doc.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_doc_lesen());
			return false;
		}
		if(!doc.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_doc_bearbeiten());
		}
		if(doc.SetLocalMessage(12640)) {
			SwingMessageDialog.Do(me_doc_office(doc));
			return false;
		}
		VersandBearbeitenDialog versandDialog = new VersandBearbeitenDialog();
		versandDialog.SetDocInfo(doc);
		if (versandDialog.Exec()!=SwingMyWizard.ReturnCode.ok) {
			return false;
		}
		return (Boolean)(new TAHelper(false, () -> {
			versandDialog.GetDocInfo(doc);
			return true;
			}) )
			.Lock(doc)
			.Start();

	}

	/**
	 * All guards run only on the first document, and its Akte receives the audit texts for every
	 * document in the list. There is no confirmation question. After commit, every collected
	 * person link gets one removal entry in the protocol.
	 */
	public static boolean LöscheDocumente(List<IObjectInfo> doc_list) {
		if(doc_list.isEmpty()) return false;
		IObjectInfo first_doc = doc_list.get(0);
		if (first_doc.GetDatenBool(1916)){
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return false;
		}
		IObjectInfo akte = first_doc.GetDatenObject(1908);
		if(akte == null) return false;
		if(!akte.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte));
			return false;
		}
		if(!first_doc.CheckRule(150)) {
			SwingMessageDialog.Do(me_rule_doc_löschen());
			return false;
		}
		List<IObjectInfo> person_zuordnung_list = new LinkedList<>();
		return (Boolean)(new TAHelper(false, () -> {
			LöscheDokumenteTA(doc_list,akte,person_zuordnung_list);
			return true;
			}) )
			.OnOk(() -> {
				ProtokollVerwaltung.AddBDSG76Protokoll(person_zuordnung_list,"Aufhebung einer Verknüpfung: Zugeordnetes Dokument gelöscht");
			})
			.Lock()
			.Start();

	}

	/**
	 * Type and name are read before DoDelete because the document is gone afterwards. Person links
	 * are collected only when the linked object IsPerson. Type 117 additionally writes a system
	 * protocol entry with the document name.
	 */
	private static void LöscheDokumenteTA(List<IObjectInfo> doc_list,IObjectInfo akte,  List<IObjectInfo> person_zuordnung_list) throws Exception {
		for(IObjectInfo document : doc_list) {
			int typ = document.GetDatenInt(18713);
			String docname = document.GetItemText(11300);
			akte.SetDaten(5722,String.format("Löschen des Dokuments '%s' vom %s",document.GetItemText(11300),document.GetItemText(11301)));
			IObjectInfo person_zuordnung = document.GetDatenObject(18755);
			if(person_zuordnung != null && person_zuordnung.IsPerson()) person_zuordnung_list.add(person_zuordnung);
			Network.GetClientManager().DoDelete(document);
			if(typ == 117) {
				String systemhinweis = StringHelper.Format("Protokolldatei '%s' wurde gelöscht",docname);
				ProtokollVerwaltung.AddSystemProtokoll(systemhinweis);
			}
		}
	}


	/**
	 * Everything OnOk needs (recipient, lead object under 1907, type, name) is read before the
	 * transaction, because OnOk runs after the document has been deleted. After commit the
	 * recipient link is logged, type 117 adds a system entry, and a stored lead object leads to
	 * one follow-up question chosen by its class. The false initial value is returned only when
	 * the user does not confirm.
	 */
	public static boolean LöscheDocument(IObjectInfo document){
		boolean gelöscht = false;
		if (document == null) return false;
		if (document.GetDatenBool(1916)){
			SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
			return false;
		}
		IObjectInfo browseinfo = document.GetDatenObject(1908);
		if (browseinfo == null) return false;
		if(!browseinfo.CheckRuleBearbeiten()) {
			SwingMessageDialog.Do(me_rule_browse_bearbeiten(browseinfo));
			return false;
		}
		if(!document.CheckRule(150)) {
			SwingMessageDialog.Do(me_rule_doc_löschen());
			return false;
		}
		IObjectInfo akteinfo = document.GetDatenObject(1908);
		if(!AktenVerwaltung.CheckKollisionSperre(akteinfo)) return false;
		MessageInfo me=me_doc_löschen(document.GetItemText(11300));
		IObjectInfo empfänger = document.GetDatenObject(18727);
		IObjectInfo leadobject = document.GetDatenObject(1907);
		int typ = document.GetDatenInt(18713);
		String docname = document.GetItemText(11300);
		if (SwingMessageDialog.Do(me)==Ergebnis.Button1) {
			return (Boolean)(new TAHelper(false, () -> {
				akteinfo.SetDaten(5722,String.format("Löschen des Dokuments '%s' vom %s",document.GetItemText(11300),document.GetItemText(11301)));
				Network.GetClientManager().DoDelete(document);
				return true;
			}))
			.OnOk(() -> {
				ProtokollVerwaltung.AddBDSG76Protokoll(empfänger,"Aufhebung einer Verknüpfung: Zugeordnetes Dokument gelöscht");
				if(typ == 117) {
					String systemhinweis = StringHelper.Format("Protokolldatei '%s' wurde gelöscht",docname);
					ProtokollVerwaltung.AddSystemProtokoll(systemhinweis);
				}
				if (leadobject!=null && leadobject.IsStored()){
					// The class tests run in this order and the first match wins, so an object
					// that is a QPtRechnung never reaches the QPtBasisRechnung question.
					if (leadobject.IsInstanceOf(QPtRechnung.class)) {
						MessageInfo me1=me_rechnung_auch_löschen(leadobject.GetDatenText(1710));
						if (SwingMessageDialog.Do(me1)==Ergebnis.Button1) {
							leadobject.SetLocalMessage(12626,new DataInfo(false));
						}
					}
					else if(leadobject.IsInstanceOf(QPtKfA.class)) {
						MessageInfo me2=me_kfa_auch_löschen(leadobject.GetDatenText(1710));
						if (SwingMessageDialog.Do(me2)==Ergebnis.Button1) {
							leadobject.SetLocalMessage(12626,new DataInfo(false));
						}
					}
					else if(leadobject.IsInstanceOf(QPtBasisRechnung.class)) {
						MessageInfo me3=me_berechnung_auch_löschen(leadobject.GetDatenText(1710));
						if (SwingMessageDialog.Do(me3)==Ergebnis.Button1) {
							leadobject.SetLocalMessage(12626,new DataInfo(false));
						}
					}
				}
			})
			.Lock(document)
			.Start();
		}
		return gelöscht;
	}

	/**
	 * Asks with the letterhead name (19601) and deletes the file object only on Button1, in a
	 * transaction locked on it.
	 */
	public static boolean LöscheBriefkopf(IObjectInfo fileinfo) {
		if (fileinfo == null) {
			return false;
		}
		String name = fileinfo.GetDatenText(19601);
		if (SwingMessageDialog.Do(me_layout_löschen(name))==Ergebnis.Button1) {
			return (Boolean)(new TAHelper(false, () -> {
				Network.GetClientManager().DoDeleteFile(fileinfo);
				return true;
				}))
				.Lock(fileinfo)
				.Start();
		}
		return false;
	}

	/**
	 * Deletes the file object without asking, locked on the object itself.
	 */
	public static boolean LöscheFile(IObjectInfo fileinfo) {
		if (fileinfo == null) {
			return false;
		}
		return (Boolean)(new TAHelper(false, () -> {
			Network.GetClientManager().DoDeleteFile(fileinfo);
			return true;
			}))
			.Lock(fileinfo)
			.Start();
	}

	/**
	 * Works only for QPtTitel: the Foko is read from 23401 and the Akte from the Foko's 9906. The
	 * title is stored as the current title, which DocumentNeu passes to the wizard, and the wizard
	 * is opened with measure group 4.
	 */
	public static void VollstreckungNeu(IObjectInfo titel) {
		if (titel.IsInstanceOf(QPtTitel.class)) {
			IObjectInfo foko = titel.GetDatenObject(23401);
			IObjectInfo akte = foko.GetDatenObject(9906);
			SetCurrentTitel(titel);
			DocumentNeu(akte,true,4);
		}
	}

	/**
	 * Guards: the flag under 1916, the edit right on the target Akte and the read right on the
	 * source. The copy runs in a transaction locked on the target Akte. Null arguments return
	 * null.
	 */
	public static IObjectInfo CopyDocument(IObjectInfo doc, IObjectInfo akte, String name) {
		ResetTemp();
		if((doc != null)&&(akte != null)) {
			if (akte.GetDatenBool(1916)){
				SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
				return null;
			}
			if (!akte.CheckRuleBearbeiten()) {
				SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte));
				return null;
			}
			if (!doc.CheckRuleLesen()) {
				SwingMessageDialog.Do(me_rule_doc_lesen());
				return null;
			}
			return (IObjectInfo)(new TAHelper(null,() -> CopyDocumentTA(doc,akte,name)))
					.Lock(akte)
					.Start();
		}
		return null;
	}

	/**
	 * The source file (18906) is downloaded into a temp file with its own suffix and converted to
	 * PDF. A new document takes over name, date, author, person link, doc type and folder, with
	 * status 20 and the file type for 'pdf', and the PDF is imported into it. OnFinally deletes
	 * both temp files whether the transaction succeeded or not.
	 */
	public static IObjectInfo CopyDocumentToPdf(IObjectInfo doc, IObjectInfo akte, String name) {
		ResetTemp();
		if((doc != null)&&(akte != null)) {
			if (akte.GetDatenBool(1916)){
				SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
				return null;
			}
			if (!akte.CheckRuleBearbeiten()) {
				SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte));
				return null;
			}
			if (!doc.CheckRuleLesen()) {
				SwingMessageDialog.Do(me_rule_doc_lesen());
				return null;
			}
			String suffix = doc.GetDatenText(18737);
			String temp_source = FileHelper.GetUniqueTempFile("document."+suffix);
			String temp_pdf = FileHelper.GetUniqueTempFile ("document.pdf");
			return (IObjectInfo)(new TAHelper(null, () -> {
				doc.DownloadFile(18906,new File(temp_source));
				DocConvertHelper.ConvertDoc(temp_source,temp_pdf);
				IObjectInfo neudocInfo = Network.GetClientManager().CreateDokument(akte);
				neudocInfo.SetDaten(19309,name);
				neudocInfo.SetDaten(19322,doc.GetDatenDate(18719) );
				neudocInfo.SetDaten(19329,doc.GetDatenObject(18725) );
				neudocInfo.SetDaten(19371,doc.GetDatenObject(18755) );
				neudocInfo.SetDaten(19323,20);
				neudocInfo.SetDaten(19331,DocumentVerwaltungCore.SuffixToFiletyp("pdf"));
				neudocInfo.SetDaten(19315,doc.GetDatenInt(18713));
				neudocInfo.SetDaten(19376, doc.GetDatenText(18769));
				ImportFile(neudocInfo,new DataInfo(temp_pdf));
				akte.SetDaten(5722, String.format("Umwandeln in Pdf '%s'", doc.GetItemText(11300)));
				return neudocInfo;
			})
			)
			.OnFinally(() -> {
				FileHelper.DeleteFile(temp_source);
				FileHelper.DeleteFile(temp_pdf);
			})
			.Lock(akte)
			.Start();
		}
		return null;
	}

	/**
	 * Same guards as CopyDocumentToPdf, then the silent variant does the work.
	 */
	public static IObjectInfo CopyDocumentToBriefkopfPdf(IObjectInfo doc, IObjectInfo akte, String name) {
		ResetTemp();
		if((doc != null)&&(akte != null)) {
			if (akte.GetDatenBool(1916)){
				SwingMessageDialog.Do(AktenVerwaltung.me_akte_ausgecheckt());
				return null;
			}
			if (!akte.CheckRuleBearbeiten()) {
				SwingMessageDialog.Do(me_rule_browse_bearbeiten(akte));
				return null;
			}
			if (!doc.CheckRuleLesen()) {
				SwingMessageDialog.Do(me_rule_doc_lesen());
				return null;
			}
			return CopyDocumentToBriefkopfPdfSilent(doc, akte, name);
		}
		return null;
	}
	/**
	 * Copy that does not keep the date by default.
	 */
	public static IObjectInfo CopyDocumentTA(IObjectInfo docinfo, IObjectInfo akteinfo, String name) throws Exception {
		return CopyDocumentTA(docinfo,akteinfo,name,false);
	}

	/**
	 * Must be called inside an open transaction, otherwise a RuntimeException is thrown; a missing
	 * read right throws a ZenlatroObjectException for the source. The source gets message 18900
	 * with the new document. The date rule: with keep_date the source date (18719) is kept.
	 * Without it, a source with status 30 also keeps its date, and any other source gets the
	 * current time. Folder and the value under 18790 are copied.
	 */
	public static IObjectInfo CopyDocumentTA(IObjectInfo docinfo, IObjectInfo akteinfo, String name,boolean keep_date) throws Exception {
		if(!Network.GetClientManager().IsTransaction())
		{
			throw new RuntimeException("Aufruf von CopyDocumentTransaction ohne Transaktion");
		}

		if(!docinfo.CheckRuleLesen()) {
			throw new ZenlatroObjectException(docinfo.GetZenlatroUID(),"Für diese Aktion fehlen die notwendigen Zugriffsrechte für das Dokument");
		}

		IObjectInfo neudocInfo = null;
		neudocInfo = Network.GetClientManager().CreateDokument(akteinfo);
		m_current_docinfo = neudocInfo;

		docinfo.SetMessage(18900,new DataInfo(neudocInfo));
		neudocInfo.SetDaten(19309,name);
		neudocInfo.SetDaten(19388,docinfo.GetDatenInt(18790));
		if(keep_date) {
			neudocInfo.SetDaten(19322,docinfo.GetDatenDate(18719));
		}else {
			if(docinfo.GetDatenInt(18720) == 30) {
				neudocInfo.SetDaten(19322,docinfo.GetDatenDate(18719));
			}
			else {
				neudocInfo.SetDaten(19322,MyCalendar.currentDateTime());
			}
		}
		neudocInfo.SetDaten(19376, docinfo.GetDatenText(18769));
		akteinfo.SetDaten(5722, String.format("Kopieren des Dokuments '%s' nach '%s'", docinfo.GetItemText(11300),neudocInfo.GetItemText(11300)));
		return neudocInfo;
	}

	/**
	 * Needs an open transaction and a read right on the document. It throws when the target is
	 * already the document's Akte (Objects.areEqual also accepts nulls) and when the edit right on
	 * either Akte is missing. The document is linked to the new Akte, both Akten are told of it
	 * (9175 old, 9176 new), and each gets an audit text naming the other.
	 */
	public static IObjectInfo MoveDocumentTA(IObjectInfo doc, IObjectInfo neue_akte) throws Exception {
		if(!Network.GetClientManager().IsTransaction())
		{
			throw new RuntimeException("Aufruf von CopyDocumentTransaction ohne Transaktion.");
		}
		if(!doc.CheckRuleLesen()) {
			throw new ZenlatroObjectException(doc.GetZenlatroUID(),"Für diese Aktion fehlen die notwendigen Zugriffsrechte für das Dokument.");
		}
		IObjectInfo alte_akte = doc.GetDatenObject(1908);
		if(Objects.areEqual(alte_akte, neue_akte)) {
			throw new ZenlatroObjectException(doc.GetZenlatroUID(),"Das Dokument ist bereits in der ausgewählten Akte enthalten.");
		}
		if(!neue_akte.CheckRuleBearbeiten()) {
			throw new ZenlatroObjectException(doc.GetZenlatroUID(),"Für diese Aktion fehlen die notwendigen Zugriffsrechte auf die Zielakte.");
		}
		if(!alte_akte.CheckRuleBearbeiten()) {
			throw new ZenlatroObjectException(doc.GetZenlatroUID(),"Für diese Aktion fehlen die notwendigen Zugriffsrechte auf die Ausgangsakte.");
		}
		doc.SetDaten(19321,neue_akte);
		alte_akte.SetDaten(9175,doc);
		neue_akte.SetDaten(9176,doc);
		neue_akte.SetDaten(5722, String.format("Übernahme des Dokuments '%s' von der Akte '%s'", doc.GetItemText(11300),alte_akte.GetItemText(18441)));
		alte_akte.SetDaten(5722, String.format("Verschieben des Dokuments '%s' in die Akte '%s'", doc.GetItemText(11300), neue_akte.GetItemText(18441)));
		return doc;
	}


	/**
	 * Hint shown before opening a file with a Word template suffix. Opening still goes on after
	 * it.
	 */
	protected static MessageInfo me_hinweis_dot_datei_oeffnen(String suffix) {
		String hinweis = String.format("<p>Bitte beachten Sie, dass das verwendete Dokument-Template vom Typ <b>'*.%s'</b> nicht von Zenlatro verwaltet wird.</p>"+
				"<p stlye=\"margin-top:6px;\">Beim Bearbeiten erzeugt Word automatisch eine neue Dateizuordnung, so dass alle nachträglichen Änderungen für Zenlatro verloren sind.</p>",suffix);
		MessageInfo me =  new MessageInfo("Dokument Template", hinweis, "OK", Modus.Warnung);
		me.SetExtraSize(20);
		return me;
	}

	/**
	 * Import counterpart, used by ImportDocument, which refuses such files outright.
	 */
	protected static MessageInfo me_hinweis_dot_datei_import(String suffix) {
		String hinweis = String.format("Der Import einer Template-Datei vom Typ '*.%s' ist nicht erlaubt. "
				+ "Beim Bearbeiten einer solchen Datei erstellt Word automatisch eine neue Dateizuordnung, "
				+ "so dass alle nachträglichen Änderungen für Zenlatro verloren wären.",suffix);
		return new MessageInfo("Dokument Template", hinweis,"OK",Modus.Warnung);
	}


	/**
	 * Incoming mail goes to PosteingangÖffnen. Letters and faxes open with the desktop
	 * application. Mail opens with the desktop application unless the mail viewer config asks for
	 * the internal viewer. EDA files go to the external client. An IOException while opening a
	 * letter or fax is only logged.
	 */
	public static void PoststueckOpen(PoststueckInfo poststück) {
		if(poststück != null) {
			if(poststück.IsPostEingang()){
				PosteingangÖffnen(poststück);
			}
			else {
				String filename = poststück.GetRefFile().getAbsolutePath();
				if (poststück.IsBrief() || poststück.IsFax()) {
					try {
						ZenlatroDesktopHelper.Open(new File(filename));
					} catch (IOException e) {
						LogHelper.Error1(e);
					}
				} else if(poststück.IsMail()) {
					try {
						if(!MailViewerConfig.GetConfig().IsAlwaysZenlatro()) {
							ZenlatroDesktopHelper.Open(new File(filename));
						}
						else MailViewerHelper.GetHelper().ShowMailFile(new File(filename));
					}
					catch (Exception e) {
						SwingMessageDialog.Error(e);
					}
				} else if(poststück.IsEDA()) {
					MbEdaXmlStartClient.OpenDocument(poststück.GetRefFile().getAbsolutePath());
				}
			}
		}
	}


	/**
	 * Signature used by generic callers. exportparam is ignored and the document is marked as
	 * read.
	 */
	public static boolean DocumentOpen (IObjectInfo docinfo, DataInfo exportparam) {
		return DocumentOpen(docinfo,true);
	}

	/**
	 * Decides read-only in a fixed order where the first match wins. The flag under 1916 means
	 * read-only with a message, and a document that is not editable (18822) is read-only silently.
	 * For editable ones the order is: Posteingang silently, postworkflow, shipping flag, missing
	 * right, lock held by another user, and finally a mail (type 120) in Postausgang silently.
	 * SetOfficeLocked is only tried after the earlier checks, so those cases never take the lock.
	 * Then the document is marked read, mail viewing is prepared, a mailzip is converted, the
	 * attachment warning is given, and the document is opened.
	 */
	public static boolean DocumentOpen (IObjectInfo doc,boolean mark_as_read) {
		if(doc == null) return false;
		ZenlatroUID file_uid = doc.GetZenlatroUID();
		if(!doc.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_doc_lesen());
			return false;
		}
		int doc_typ = doc.GetDatenInt(18713);
		boolean is_editable =  doc.GetDatenBool(18822);
		boolean is_versand = doc.GetDatenBool(18813);
		boolean is_leseberechtigung = doc.CheckRuleLesen();
		boolean is_posteingang = doc.GetDatenInt(18720) == 30;
		boolean is_postausgang = doc.GetDatenInt(18720) == 35;
		boolean is_postworkflow = doc.GetDatenBool(18761);
		boolean readonly = false;
		if (doc.GetDatenBool(1916)){
			SwingMessageDialog.Do(me_akte_ausgecheckt());
			readonly = true;
		}
		else if(is_editable) {
			if(is_posteingang) {
				readonly = true;
			}
			else if(is_postworkflow) {
				SwingMessageDialog.Do(me_postworkflow_readonly(doc));
				readonly = true;
			}
			else if(is_versand) {
				SwingMessageDialog.Do(me_versand_readonly(doc));
				readonly = true;
			}
			else if (!is_leseberechtigung) {
				SwingMessageDialog.Do(me_rule_doc_bearbeiten());
				readonly = true;
			}else if (!doc.SetOfficeLocked()) {
				SwingMessageDialog.Do(me_doc_locked(doc));
				readonly = true;
			}
			else if(is_postausgang && doc_typ == 120) {
				readonly = true;
			}
		}
		else {
			readonly = true;
		}
		if(mark_as_read) MarkAsRead(doc);
		String suffix = doc.GetDatenText(18737);
		if(FileHelper.IsDotSuffix(suffix)) {
			SwingMessageDialog.Do(me_hinweis_dot_datei_oeffnen(suffix));
		}
		// The mail viewer is started in the background for any mail document, read-only or not.
		if( doc_typ == 120) {
			ZenlatroThreadPoolHelper.AddTask(() -> InitHelper.CheckAndStartMailViewerOnClient());
		}
		// Conversion is tried only when the document could be opened for editing. If it fails, the
		// document is opened read-only instead.
		if(suffix.equalsIgnoreCase("mailzip") && !readonly) {
			if(!ConvertMailzipToEml(doc)) readonly = true;
		}
		// The warning is only useful when changes are possible, so read-only opens skip it.
		if(!readonly) {
			WarneVorDemOeffnenWennDokumentAnlageIst(doc);
		}
		DocumentManager.OpenDocument(file_uid,readonly);
		return true;
	}

	protected static MessageInfo me_warnung_umwandlung_to_eml() {
		return new MessageInfo("Altes Mailformat","Die Mail konnte nicht in *.eml umgewandelt und kann daher nur schreibgschützt geöffnet werden.","OK",Modus.Warnung);
	}

	// Wandelt ein altes Mailzip-Dokument in eml um. Bei einem Fehler wird gewarnt und false geliefert, das Dokument wird dann nur lesend geöffnet
	private static boolean ConvertMailzipToEml(IObjectInfo docinfo) {
		// Uses its own transaction: message 18926 is sent to the document, and any exception rolls
		// back and shows the warning so the caller can fall back to read-only.
		try {
			Network.GetClientManager().StartTransaction();
			docinfo.SetMessage(18926);  // Umwandeln in Eml
			Network.GetClientManager().EndTransaction();
			return true;
		} catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Do(me_warnung_umwandlung_to_eml());
			return false;
		}
	}

	/**
	 * Reduced open path with the checked-out, editable, right and lock tests only. It does not
	 * mark the document as read and passes filepath_message on to DocumentManager.
	 */
	public static boolean DocumentOpenFileMessage(IObjectInfo docinfo, int filepath_message) {
		ZenlatroUID file_uid = docinfo.GetZenlatroUID();
		if(!docinfo.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_doc_lesen());
			return false;
		}
		boolean is_editable =  docinfo.GetDatenBool(18822);
		boolean is_leseberechtigung = docinfo.CheckRuleLesen();
		boolean readonly = false;
		if (docinfo.GetDatenBool(1916)){
			SwingMessageDialog.Do(me_akte_ausgecheckt());
			readonly = true;
		}

		else if(is_editable) {
			if(!is_leseberechtigung) {
				SwingMessageDialog.Do(me_rule_doc_bearbeiten());
				readonly = true;
			}else if (!docinfo.SetOfficeLocked()) {
				SwingMessageDialog.Do(me_doc_locked(docinfo));
				readonly = true;
			}
		}
		else {
			readonly = true;
		}
		String suffix = docinfo.GetDatenText(18737);
		if(FileHelper.IsDotSuffix(suffix)) {
			SwingMessageDialog.Do(me_hinweis_dot_datei_oeffnen(suffix));
		}
		if(!readonly) {
			WarneVorDemOeffnenWennDokumentAnlageIst(docinfo);
		}

		DocumentManager.OpenDocument(file_uid,readonly,filepath_message);
		return true;
	}

	/**
	 * The master document's name and Aktenzeichen are inserted into the HTML, which asks the user
	 * to refresh the attachment after editing.
	 */
	protected static MessageInfo me_warnung_dokment_ist_anlage(String dokname,String aktenzeichen) {
		String hinweis = StringHelper.Format("<p>Dieses Dokument ist einem anderen Dokument als <span style='color:#D12B2B;font-weight:bold;'>Anlage</span> zugeordnet:</p>"+
				" <p>Anlage von: <b>%s</b><br>Akte: <b>%s</b></p>"+
				" <p>Wenn Sie dieses Dokument ändern, müssen Sie die <span style='color:#D12B2B;font-weight:bold;'>Anlage auswählen und aktualiseren</span> (rechte Maustaste).</p>"	,dokname,aktenzeichen);
		MessageInfo me = new MessageInfo("Dokument als Anlage", hinweis,"OK",Modus.Warnung);
		me.SetExtraSize(20);
		return me;
	}

	/**
	 * Downloads the check file (18913) into a temp PDF named 'Prüfung <name>' and opens it with
	 * the desktop application. Errors are shown and give false.
	 */
	public static boolean DocumentSignaturPrüfFileÖffnen(IObjectInfo doc) {
		if(doc == null) return false;
		try {
			String file_name = FileHelper.GetAllowedFilename(doc.GetItemText(11300));
			File temp_file = FileHelper.GetUniqueTempFile("Prüfung "+file_name,"pdf");
			doc.DownloadFile(18913, temp_file);
			ZenlatroDesktopHelper.Open(temp_file);
			return true;
		}
		catch (Exception e) {
			SwingMessageDialog.Error(e);
			return false;
		}
	}

	/**
	 * Null-safe shortcut to the IObjectInfo variant.
	 */
	public static boolean PosteingangÖffnen(PoststueckInfo poststück) {
		if(poststück == null) return false;
		return PosteingangÖffnen(poststück.GetPosteingang());
	}

	/**
	 * The file is taken from the per-run cache. EML files go to the internal viewer when the
	 * config asks for it, everything else to the desktop application. Any failure is shown and
	 * gives false.
	 */
	public static boolean PosteingangÖffnen(IObjectInfo posteingang) {
		if(posteingang == null) return false;
		try {
			String suffix = posteingang.GetDatenText(16403);
			String file_name = FileHelper.GetAllowedFilename(posteingang.GetItemText(20400));
			File temp_file = GetTempFileForPosteingang(posteingang, file_name, suffix);
			if("eml".equalsIgnoreCase(suffix) && MailViewerConfig.GetConfig().IsAlwaysZenlatro()) {
				MailViewerHelper.GetHelper().ShowMailFile(temp_file);
			}
			else {
				ZenlatroDesktopHelper.Open(temp_file);
			}
			return true;
		}
		catch (Exception e) {
			SwingMessageDialog.Error(e);
			return false;
		}
	}

	// Die Datei eines Posteingangs wird nur einmal heruntergeladen und danach wiederverwendet
	private static File GetTempFileForPosteingang(IObjectInfo posteingang, String file_name, String suffix) throws Exception {
		// On a cache hit, name and suffix are ignored and the first downloaded file is returned,
		// even if the Posteingang's file has changed since.
		if(posteingang_file_map.containsKey(posteingang.GetZenlatroUID())) {
			return posteingang_file_map.get(posteingang.GetZenlatroUID());
		}
		File temp_file = FileHelper.GetUniqueTempFile(file_name, suffix);
		posteingang.DownloadFile(14300, temp_file);
		posteingang_file_map.put(posteingang.GetZenlatroUID(), temp_file);
		return temp_file;
	}

	/**
	 * Same as the document variant but downloads the check file stored under 14302 of the
	 * Posteingang.
	 */
	public static boolean PosteingangSignaturPrüfFileÖffnen(IObjectInfo posteingang) {
		if(posteingang == null) return false;
		try {
			String file_name = FileHelper.GetAllowedFilename(posteingang.GetItemText(20400));
			File temp_file = FileHelper.GetUniqueTempFile("Prüfung "+file_name,"pdf");
			posteingang.DownloadFile(14302, temp_file);
			ZenlatroDesktopHelper.Open(temp_file);
			return true;
		}
		catch (Exception e) {
			SwingMessageDialog.Error(e);
			return false;
		}
	}

	/**
	 * Open path for the postworkflow. A missing edit right makes it read-only with a hint, and a
	 * non-editable document is read-only. If DocumentManager already has it open read-only, the
	 * hint is shown and the lock attempt is skipped; otherwise a failed lock makes it read-only.
	 * No read marking, mail or attachment handling takes place here.
	 */
	public static boolean DocumentOeffnenImPostworkflow(IObjectInfo doc) {
		ZenlatroUID file_uid = doc.GetZenlatroUID();
		if(!doc.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_doc_lesen());
			return false;
		}
		boolean is_editable =  doc.GetDatenBool(18822);
		boolean is_leseberechtigung = doc.CheckRuleLesen();
		boolean is_open_read_only = DocumentManager.IsOpenReadOnly(doc.GetZenlatroUID());
		boolean readonly = false;
		if (doc.GetDatenBool(1916)){
			SwingMessageDialog.Do(me_akte_ausgecheckt());
			readonly = true;
		}
		else if(is_editable) {
			if(!is_leseberechtigung) {
				SwingMessageDialog.Do(me_rule_doc_bearbeiten());
				readonly = true;
			}
			if(is_open_read_only) {
				SwingMessageDialog.Do(me_rule_open_readonly());
			}
			else if (!doc.SetOfficeLocked()) {
				SwingMessageDialog.Do(me_doc_locked(doc));
				readonly = true;
			}
		}
		else {
			readonly = true;
		}
		String suffix = doc.GetDatenText(18737);
		if(FileHelper.IsDotSuffix(suffix)) {
			SwingMessageDialog.Do(me_hinweis_dot_datei_oeffnen(suffix));
		}
		DocumentManager.OpenDocument(file_uid,readonly);
		return true;
	}

	/**
	 * Warns only for editable documents that are not yet open, so reopening an open document does
	 * not repeat the hint. The first attachment record pointing to this document gives the master
	 * document, whose name and Akte's Aktenzeichen (18441) are shown.
	 */
	private static void WarneVorDemOeffnenWennDokumentAnlageIst(IObjectInfo docinfo) {
		String suffix = docinfo.GetDatenText(18737).toLowerCase();
		boolean is_editable =  docinfo.GetDatenBool(18822);
		if(!is_editable) return;
		if(DocumentManager.IsOpen(docinfo.GetZenlatroUID())) return; // Ist das Dokument bereits geöffnet, wird der Hinweis nicht mehr angezeigt
		IObjectInfo parent_doc = GetAnlageMasterDokument(docinfo);

		if(parent_doc != null) {
			IObjectInfo akte = parent_doc.GetDatenObject(1908);
			String dokument_text = parent_doc.GetItemText(11300);
			String aktenzeichen = akte.GetItemText(18441);
			SwingMessageDialog.Do(me_warnung_dokment_ist_anlage(dokument_text, aktenzeichen));
		}

	}

	/**
	 * Queries attachment records whose attachment document is this one, limited to one result.
	 * Null means the document is not an attachment anywhere.
	 */
	private static IObjectInfo GetDokumentAlsAnlage(IObjectInfo docinfo) {
		AnlageQueryInfo anlage_query = new AnlageQueryInfo();
		anlage_query.set_anlage_doc(docinfo.GetZenlatroUID());
		anlage_query.SetMaxResult(1);
		List<IObjectInfo> anlage_list = Network.GetClientManager().GetQuery(anlage_query);
		if(!anlage_list.isEmpty()) {
			return anlage_list.get(0);
		}
		return null;
	}


	private static IObjectInfo GetAnlageMasterDokument(IObjectInfo docinfo) {
		IObjectInfo anlage = GetDokumentAlsAnlage(docinfo);
		if(anlage !=null) {
			// The master document is the object stored under 22000 of the attachment record.
			return anlage.GetDatenObject(22000);
		}
		return null;
	}

	public static boolean AnlageOpen(IObjectInfo docinfo, DataInfo exportparam) {
		return AnlageOpen(docinfo);
	}

	/**
	 * Removal is delegated entirely to AnlagenVerwaltung, and param is ignored.
	 */
	public static boolean LöscheAnlage(IObjectInfo anlage,DataInfo param){
		return AnlagenVerwaltung.RemoveAnlage(anlage);
	}

	/**
	 * Resolves the UID through the client manager and returns false when it is unknown.
	 */
	public static boolean AnlageOpen(ZenlatroUID uid) {
		IObjectInfo anlage = Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
		if(anlage != null) {
			return AnlageOpen(anlage);
		}
		return false;
	}

	/**
	 * Attachments are always opened read-only, after the read-right check. Their suffix is read
	 * from 22015 for the template hint.
	 */
	public static boolean AnlageOpen(IObjectInfo anlage) {
		ZenlatroUID file_uid = anlage.GetZenlatroUID();
		if(!anlage.CheckRuleLesen()) {
			SwingMessageDialog.Do(me_rule_doc_lesen());
			return false;
		}
		String suffix = anlage.GetDatenText(22015);
		if(FileHelper.IsDotSuffix(suffix)) {
			SwingMessageDialog.Do(me_hinweis_dot_datei_oeffnen(suffix));
		}
		DocumentManager.OpenDocument(file_uid,true);
		return true;
	}

	/**
	 * Only the user whose UID is stored under 18725 marks a document as read, and only while flag
	 * 18766 is set. It also skips while a transaction is open on the client manager. Message 18901
	 * is then sent in a new transaction started in a thread.
	 */
	public static void MarkAsRead(IObjectInfo docinfo) {
		if(!Network.GetAnmeldeUID().equals(docinfo.GetDatenZenlatroUID(18725))) return;
		if(!docinfo.GetDatenBool(18766)) return;
		if(Network.GetClientManager().IsTransaction()) return;
		new TAHelper((ThrowingRunnable) () -> docinfo.SetMessage(18901))
		.StartInThread();
	}

	/**
	 * The name is normalized with GetText once here and again for each document. All changes share
	 * one transaction bracketed by StartStoreFetch and EndStoreFetch. Any exception rolls back
	 * silently and gives false, and an empty list gives false.
	 */
	public static boolean ChangeOrdnerName(List<IObjectInfo> doc_list, String ordnername) {
		if(doc_list.isEmpty()) return false;
		try {
			ordnername = StringHelper.GetText(ordnername);
			Network.GetClientManager().StartTransaction();
			Network.GetClientManager().StartStoreFetch();
			ChangeOrdnerNameTA(doc_list,ordnername);
			Network.GetClientManager().EndStoreFetch();
			Network.GetClientManager().EndTransaction();
			return true;
		}
		catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
		}
		return false;
	}

	public static void ChangeOrdnerNameTA(List<IObjectInfo> doc_list, String ordnername) throws Exception {
		for ( IObjectInfo doc : doc_list) {
			doc.SetDaten(19376, StringHelper.GetText(ordnername));
		}
	}

	/**
	 * DTO variant: the folder is set on each DTO and each is written back separately through
	 * SetDTO.
	 */
	public static void ChangeOrdnerNameDTOTA(List<DocumentDTO> doc_list, String ordnername) throws Exception {
		for ( DocumentDTO doc : doc_list) {
			doc.m_ordner = StringHelper.GetText(ordnername);
			Network.GetClientManager().SetDTO(doc.m_zenlatro_uid, doc);
		}
	}

	/**
	 * Sets the folder of one document and adds its Akte to the callback list in the same
	 * transaction. Errors roll back and give false.
	 */
	public static boolean ChangeOrdnerName(IObjectInfo doc, String ordnername) {
		if(doc==null) return false;
		try {
			Network.GetClientManager().StartTransaction();
			doc.SetDaten(19376, StringHelper.GetText(ordnername));
			IObjectInfo akte = doc.GetDatenObject(1908);
			if(akte != null) akte.AddToCallback();
			Network.GetClientManager().EndTransaction();
			return true;
		}
		catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
		}
		return false;
	}

	/**
	 * All or nothing: if the read right is missing on any document, the whole transaction is
	 * rolled back, including documents already marked, and one message is shown.
	 */
	public static void SetPostGelesen(List<IObjectInfo> docinfo_list) {
		if(docinfo_list.isEmpty()) return;
		try {
			Network.GetClientManager().StartTransaction();
			for(IObjectInfo docinfo : docinfo_list) {
				if(!docinfo.CheckRuleLesen()) {
					Network.GetClientManager().RollbackTransaction();
					SwingMessageDialog.Do(me_rule_doc_liste_lesen());
					return; // Wenn das Recht auf eines nicht vorliegt, wird die gesamte Transaktion verworfen
				}
				docinfo.SetMessage(18901);
			}
			Network.GetClientManager().EndTransaction();
		}
		catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}
	}

	/**
	 * Does nothing without a client manager or for an unknown UID. Otherwise it releases the
	 * office lock, lets CheckFileState look at the document and logs the name.
	 */
	private static void FreeOfficeLock(ZenlatroUID office_uid) {
		if(!Network.IsClientManager()) return;
		IObjectInfo docinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(office_uid);
		if(docinfo != null) {
			docinfo.OfficeUnlock();
			CheckFileState(docinfo);
			LogHelper.Log2("Free Lock: "+docinfo.GetItemText(11300));
		}
	}

	public static void UnlockOfficeUID(ZenlatroUID file_uid) {
		FreeOfficeLock(file_uid);
	}

	/**
	 * Returns true when the document was closed. It returns false when the document is not open or
	 * when the user cancels the save question. An unmodified document is closed without asking.
	 */
	public static boolean DocumentNachfrageSchliessen(IObjectInfo docinfo) {
		if (docinfo==null) return false;
		ZenlatroUID uid = docinfo.GetZenlatroUID();
		if (DocumentManager.IsOpen(uid)) {
			if (DocumentManager.IsModified(uid)) {
				Ergebnis ergebnis = SwingMessageDialog.Do(me_nachfrage_schliessen(docinfo.GetItemText(11300)));
				if (ergebnis==Ergebnis.Button1) {
					DocumentManager.SaveDocument(uid);
					DocumentManager.CloseDocument(uid);
				} else if (ergebnis==Ergebnis.Button2) {
					DocumentManager.CloseDocument(uid);
				} else {
					return false;
				}
			} else {
				DocumentManager.CloseDocument(uid);
			}
			return true;
		}
		return false;
	}

	/**
	 * Closes without asking, so unsaved changes follow whatever DocumentManager does on close.
	 */
	public static boolean DocumentSchliessen(IObjectInfo docinfo) {
		if (docinfo==null) return false;
		ZenlatroUID uid = docinfo.GetZenlatroUID();
		if (DocumentManager.IsOpen(uid)) {
			DocumentManager.CloseDocument(uid);
			return true;
		}
		return false;
	}

	public static boolean AnlageSchliessen(IObjectInfo anlage) {
		if (anlage==null) return false;
		ZenlatroUID uid = anlage.GetZenlatroUID();
		if (DocumentManager.IsOpen(uid)) {
			DocumentManager.CloseDocument(uid);
			return true;
		}
		return false;
	}


	public static boolean DocumentStatusBearbeiten(IObjectInfo docinfo) {
		return BearbeiteDocumentStatus(docinfo);
	}

	/**
	 * True while DocumentManager has the document open; null gives false.
	 */
	public static boolean IsOffice(IObjectInfo docinfo) {
		if (docinfo!=null) {
			return DocumentManager.IsOpen(docinfo.GetZenlatroUID());
		}
		return false;
	}

	public static boolean IsModified(IObjectInfo docinfo) {
		if (docinfo!=null) {
			return DocumentManager.IsModified(docinfo.GetZenlatroUID());
		}
		return false;
	}

	public static boolean CanBriefAusgang(IObjectInfo docinfo,DataInfo exportparam) {
		return PostVerwaltungCore.CanBriefAusgang(docinfo);
	}

	public static boolean CanFaxAusgang(IObjectInfo docinfo,DataInfo exportparam) {
		return PostVerwaltungCore.CanFaxAusgang(docinfo);
	}

	public static boolean CanMailAusgang(IObjectInfo docinfo,DataInfo exportparam) {
		return PostVerwaltungCore.CanMailAusgang(docinfo);
	}

	/**
	 * The Egvp check is answered by the core's e-justice check.
	 */
	public static boolean CanEgvpAusgang(IObjectInfo docinfo,DataInfo exportparam) {
		return PostVerwaltungCore.CanEjusticeAusgang(docinfo);
	}


	// Fehler-Handling: Wirft eine Exception bei Fehlern
	public static boolean ExportFirstDocument(IObjectInfo docinfo,DataInfo exportparam) throws ZenlatroObjectException {
		// The target file name comes from the text of exportparam. An empty name and any download
		// failure become a ZenlatroObjectException tied to the document's UID.
		String filename = exportparam.GetText();
		if (filename.isEmpty()) {
			throw new ZenlatroObjectException(docinfo.GetZenlatroUID(),"Es wurde ein leerer Dateiname übergeben. Die Datei kann nicht importiert werden");
		}
		try {
			return docinfo.DownloadFile(18906,new File(filename));
		}catch (Exception e) {
			throw new ZenlatroObjectException(docinfo.GetZenlatroUID(),String.format("<p>Der Import der Datei %s ist fehlgeschlagen</p><p>Mitteilung:%s</p>", new File(filename).getName(),e.getMessage()));
		}
	}

	// Fehler-Handling: Wirft eine Exception bei Fehlern
	public static boolean ExportSecondDocument(IObjectInfo docinfo,DataInfo exportparam) throws ZenlatroObjectException {
		// Same as ExportFirstDocument but exports the second stored file (18907).
		String filename = exportparam.GetText();
		if (filename.isEmpty()) {
			throw new ZenlatroObjectException(docinfo.GetZenlatroUID(),"Es wurde ein leerer Dateiname übergeben. Die Datei kann nicht importiert werden");
		}
		try {
			return docinfo.DownloadFile(18907,new File(filename));
		}catch (Exception e) {
			throw new ZenlatroObjectException(docinfo.GetZenlatroUID(),String.format("<p>Der Import der Datei %s ist fehlgeschlagen</p><p>Mitteilung:%s</p>", new File(filename).getName(),e.getMessage()));
		}
	}

	/**
	 * Prints the text under 11367 with the export title 'Versanddetails' and always returns true.
	 */
	public static boolean VersanddetailDrucken(IObjectInfo docinfo) {
		PrintDialog.SetExportTitel("Versanddetails");
		PrintDialog.PrintText(docinfo.GetItemText(11367));
		return true;
	}

	public static boolean VersandstatusBearbeiten(IObjectInfo docinfo, DataInfo exportparam) {
		return BearbeiteDocumentVersandStatus(docinfo);
	}

	public static void AlleDokumenteSichern() {
		DocumentManager.SaveAllDocuments();
	}


	/**
	 * Same three-way choice as at logout, but without a result, so a cancel simply leaves
	 * everything open.
	 */
	public static void AlleDokumenteSchliessen() {
		if (DocumentManager.IsModifiedDocuments()) {
			Ergebnis ergebnis = SwingMessageDialog.Do(me_ungesicherte_dokumente());
			if (ergebnis==Ergebnis.Button1) {
				DocumentManager.SaveAllDocuments();
				DocumentManager.CloseAllDocuments();
			} else if (ergebnis==Ergebnis.Button2) {
				DocumentManager.CloseAllDocuments();
			}
		}
		else {
			DocumentManager.CloseAllDocuments();
		}
	}


	/**
	 * True when the logout may go on: after saving and closing, after closing without saving, or
	 * when nothing was modified. False only on cancel.
	 */
	public static boolean CheckAbmeldenAlleDokumenteSchliessen() {
		if (DocumentManager.IsModifiedDocuments()) {
			Ergebnis ergebnis = SwingMessageDialog.Do(me_abmelden_ungesicherte_dokumente());
			if (ergebnis==Ergebnis.Button1) {
				DocumentManager.SaveAllDocuments();
				DocumentManager.CloseAllDocuments();
				return true;
			} else if (ergebnis==Ergebnis.Button2) {
				DocumentManager.CloseAllDocuments();
				return true;
			}
			else {
				return false;
			}
		}
		else {
			DocumentManager.CloseAllDocuments();
			return true;
		}
	}

	/**
	 * Enables or disables main actions 77 and 78 by whether modified or open documents exist. The
	 * disabled text names the reason.
	 */
	public static void CheckDokumentStatus() {
		if(DocumentManager.IsModifiedDocuments()) {
			MainActionManager.SetEnabled(77, true);
		}else {
			MainActionManager.SetDisabled(77, "Es gibt derzeit keine geänderten (ungesicherten) Dokumente.");
		}
		if(DocumentManager.IsOpenDocuments()) {
			MainActionManager.SetEnabled(78, true);
		}else {
			MainActionManager.SetDisabled(78, "Es gibt derzeit keine geöffneten Dokumente.");
		}
	}

	// Fehler-Handling: Wirft eine Exception bei Fehlern
	public static boolean ExportEgvpFile(IObjectInfo docinfo,DataInfo exportparam) throws ZenlatroObjectException {
		// For file type 15 with subtype 120 the second stored file is exported, for all others the
		// first.
		int filetyp = docinfo.GetDatenInt(18735);
		int subtyp = docinfo.GetDatenInt(18736);
		if ( (filetyp == 15) && (subtyp == 120)){
			return ExportSecondDocument(docinfo,exportparam);
		}
		else {
			return ExportFirstDocument(docinfo,exportparam);
		}
	}

	/**
	 * For file type 15 with subtype 120 the first stored file is returned. Otherwise the XML
	 * parameter text under 18764 is written to the target file, and a write error is swallowed by
	 * ExHelper and gives false. An empty parameter text also gives false.
	 */
	public static boolean ExportEgvpXmlFile(IObjectInfo docinfo,DataInfo exportparam) throws ZenlatroObjectException {
		int filetyp = docinfo.GetDatenInt(18735);
		int subtyp = docinfo.GetDatenInt(18736);

		if ( (filetyp == 15) && (subtyp == 120)){
			return ExportFirstDocument(docinfo,exportparam);
		}
		else {
			String filename = exportparam.GetText();
			String xml_param_string = docinfo.GetDatenText(18764);
			if(!xml_param_string.isEmpty()) {
				return ExHelper.Execute(() -> {
					FileHelper.SaveFileText(xml_param_string, filename);
					return true;
				}, false);
			}
		}
		return false;
	}

	// Fehler-Handling: Wirft eine Exception bei Fehlern
	public static boolean ExportEgvpXslFile(IObjectInfo document, DataInfo param) throws ZenlatroObjectException {
		return ExportEgvpXslFile(document,param.GetText());
	}

	/**
	 * The XSL file depends on the same type test. Any failure is turned into an
	 * ZenlatroObjectException for this document.
	 */
	public static boolean ExportEgvpXslFile(IObjectInfo document, String filename) throws ZenlatroObjectException {
		// For file type 15 with subtype 120 the EDA stylesheet is copied to the target, otherwise
		// the document stylesheet.
		try {
			int filetyp = document.GetDatenInt(18735);
			int subtyp = document.GetDatenInt(18736);
			if((filetyp == 15) && (subtyp == 120)) {
				FileHelper.copyFile(VerzeichnisInfo.GetEdaXsl(), filename);
			}
			else {
				FileHelper.copyFile(VerzeichnisInfo.GetDocXsl(), filename);
			}
			return true;
		}
		catch (Exception e) {
			throw new ZenlatroObjectException(document.GetZenlatroUID(),e.getLocalizedMessage());
		}
	}


	public static void ExitAnwender() {
	}

	/**
	 * The user picks an Akte, preferring the given one. Its contents (6506) are listed without
	 * ohne_doc, and the dialog's choice is returned, or null on cancel or when no Akte was picked.
	 */
	public static IObjectInfo GetDocumentAuswahl(IObjectInfo prefered_akte, IObjectInfo ohne_doc) {
		IObjectInfo akte = AkteOeffnenWizard.GetAkteFürContent(prefered_akte);
		if(akte != null) {
			List<IObjectInfo> content_list = akte.GetObjectInfoList(6506);
			content_list.remove(ohne_doc);
			ContentDialog dialog = ContentDialog.GetEinContentDialog(content_list);
			dialog.SetFrameTitel("Dokument auswählen");
			if(dialog.Exec() == SwingMyWizard.ReturnCode.ok ){
				return dialog.GetSelectedContent();
			}
		}
		return null;
	}

	/**
	 * The second constructor argument distinguishes the single mode (true) from the multi mode in
	 * the next method. finish_call is wrapped so a null callback is allowed.
	 */
	public static void AddAnlageMitAuswahlAkte(IObjectInfo doc, ThrowingConsumer<IObjectInfo> finish_call) {
		AnlageCreateWizard wizard = new AnlageCreateWizard(doc,true);
		wizard.Exec(() -> OnAnlageFinished(wizard.GetCreateParam(), anlage -> {
			if(finish_call != null) finish_call.accept(anlage);
		}));
	}

	public static void AddAnlageMultiMitAuswahlAkte(IObjectInfo doc, ThrowingConsumer<IObjectInfo> finish_call) {
		AnlageCreateWizard wizard = new AnlageCreateWizard(doc, false);
		wizard.Exec(() -> OnAnlagenFinished(wizard.GetCreateParamList(), anlage -> {
			if(finish_call != null) finish_call.accept(anlage);
		}));
	}

	/**
	 * Wizard callback that hands the single parameter set to the asynchronous attachment creation.
	 */
	private static void OnAnlageFinished(AnlageCreateParam anlageCreateParam, ThrowingConsumer<IObjectInfo> finish_call) {
		AddAnlageAsync(anlageCreateParam, finish_call);
	}

	private static void OnAnlagenFinished(List<AnlageCreateParam> anlageCreateParamList, ThrowingConsumer<IObjectInfo> finish_call) {
		AddAnlagenAsync(anlageCreateParamList, finish_call);
	}
	public static MessageInfo me_anlagen_stempeln() {
		return new MessageInfo("Neue Anlagen", "Sollen die neuen Anlagen automatisch numeriert und gestempelt werden?", "Stempeln", "Nicht stempeln",Modus.Frage);
	}

	/**
	 * Lets the user pick one file, remembers its full path and silently ignores suffixes outside
	 * the allowed list. One question decides stamping. The cache for 18862 is cleared before
	 * reading, so the proposed stamp uses the current next attachment number. The single parameter
	 * set is then added asynchronously.
	 */
	public static void AddAnlageMitAuswahlDatei(IObjectInfo doc, ThrowingConsumer<IObjectInfo> finish_call ) {
		String last_path = LocalConfig.GetText(PARAM_LAST_GETANLAGE_DIR);
		String filepath = SwingFileHelper.GetXOpenFileName(last_path,"Anlagen auswählen (mehrere)","Anlagen",ALLOWED_ARRAY_FOR_ANLAGE);
		if(filepath.isBlank()) return;
		LocalConfig.SetText(PARAM_LAST_GETANLAGE_DIR,filepath);
		File file = new File(filepath);
		if(!ALLOWED_SUFFIX_LIST_FOR_ANLAGE.contains(FileHelper.GetSuffix(file).toLowerCase())) return; // (nur) Anlagen sind als Anhänge erlaubt
		boolean stempeln =  SwingMessageDialog.Do(me_anlagen_stempeln()) == Ergebnis.Button1;
		doc.ClearCache(18862L);
		int anlage_nummer = doc.GetDatenInt(18862);
		AnlageCreateParam param = new AnlageCreateParam();
		param.m_doc = doc.GetZenlatroUID();
		param.m_anlage_file = file;
		param.m_anlage_text = FileHelper.GetName(file);
		param.m_anlage_nummer = "";
		param.m_signatur_uebernehmen = false;
		param.m_anlage_stempeln = stempeln;
		if(param.m_anlage_stempeln) {
			param.m_anlage_stempeltext = GetVorschlagAnlagenStempel(doc,anlage_nummer);
		}
		AddAnlagenListAsync(ListHelper.GetList(param),finish_call);
	}

	/**
	 * Remembers the folder of the first chosen file and removes files with disallowed suffixes
	 * through the iterator; nothing happens if none remain. One stamping question covers all
	 * files. Numbers count up per file: with next number 3 and two files, the stamp proposals are
	 * built from 3 and 4.
	 */
	public static void AddAnlageMulitMitAuswahlDatei(IObjectInfo doc,  ThrowingConsumer<IObjectInfo> finish_call) {
		String last_path = LocalConfig.GetText(PARAM_LAST_GETANLAGE_DIR);
		List<File> result_list = SwingFileHelper.GetXOpenMultiFileNames(last_path,"Anlagen auswählen (mehrere)","Anlagen",ALLOWED_ARRAY_FOR_ANLAGE);
		if(!result_list.isEmpty()) {
			File first_file = ListHelper.GetFirstElement(result_list);
			last_path = FileHelper.GetPath(first_file);
			LocalConfig.SetText(PARAM_LAST_GETANLAGE_DIR,last_path);
		}
		Iterator<File> file_it = result_list.iterator();
		while(file_it.hasNext()) {
			File file = file_it.next();
			if(!ALLOWED_SUFFIX_LIST_FOR_ANLAGE.contains(FileHelper.GetSuffix(file).toLowerCase())) {
				file_it.remove(); // (nur) Anlagen sind als Anhänge erlaubt
			}
		}
		if(result_list.isEmpty()) return;
		boolean stempeln =  SwingMessageDialog.Do(me_anlagen_stempeln()) == Ergebnis.Button1;
		doc.ClearCache(18862L);
		int anlage_nummer =doc.GetDatenInt(18862);
		List<AnlageCreateParam> anlage_param_list= new LinkedList<>();
		for ( File file : result_list) {
			AnlageCreateParam param = new AnlageCreateParam();
			param.m_doc = doc.GetZenlatroUID();
			param.m_anlage_file = file;
			param.m_anlage_text = FileHelper.GetName(file);
			param.m_anlage_nummer = "";
			param.m_signatur_uebernehmen = false;
			param.m_anlage_stempeln = stempeln;
			if(param.m_anlage_stempeln) {
				param.m_anlage_stempeltext = GetVorschlagAnlagenStempel(doc,anlage_nummer);
			}
			anlage_param_list.add(param);
			anlage_nummer++;
		}
		AddAnlagenListAsync(anlage_param_list,finish_call);
	}


	/**
	 * When flag 22016 of the attachment is set, only its name can be edited; otherwise the stamp
	 * dialog opens. Returns whether anything was saved.
	 */
	public static boolean AnlageBearbeiten(IObjectInfo anlage) {
		if(anlage == null) return false;
		boolean changed = false;
		if(anlage.GetDatenBool(22016)) {
			changed = AnlageBearbeitenOhneStempel(anlage);
		}
		else {
			changed = AnlageBearbeitenMitStempel(anlage);
		}
		return changed;
	}


	/**
	 * An empty input counts as no change. The new name is written under 20507 in its own
	 * transaction, and errors are rolled back and shown.
	 */
	private static boolean AnlageBearbeitenOhneStempel(IObjectInfo anlage) {
		boolean changed = false;
		String anlage_text = anlage.GetDatenText(22007);
		String neu_text = TextEingabeDialog.GetEingabe("Bezeichnung bearbeiten", anlage_text);
		if(!neu_text.isEmpty()) {
			try {
				Network.GetClientManager().StartTransaction();
				anlage.SetDaten(20507,neu_text);
				Network.GetClientManager().EndTransaction();
				changed = true;
			}catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		return changed;
	}

	/**
	 * The dialog's values are copied into the attachment only on ok, in a transaction of its own.
	 */
	private static boolean AnlageBearbeitenMitStempel(IObjectInfo anlage) {
		boolean changed = false;
		StempelBearbeitenDialog dialog = new StempelBearbeitenDialog();
		dialog.SetAnlage(anlage);
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			try {
				Network.GetClientManager().StartTransaction();
				dialog.GetAnlage(anlage);
				Network.GetClientManager().EndTransaction();
				changed = true;
			}catch (Exception e) {
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		return changed;
	}

	/**
	 * Only documents with flag 18861 can be signed this way; others get a hint and false.
	 */
	public static boolean SigniereERechnung(IObjectInfo rechnung_doc) {
		boolean is_e_rechnung = rechnung_doc.GetDatenBool(18861);
		if(!is_e_rechnung) {
			SwingMessageDialog.Do("Rechnung signieren", "Nur e-Rechnungen können signiert werden.");
			return false;
		}
		return SigniereERechnungIntern(rechnung_doc);
	}

	/**
	 * Protocol entries from the dialog are added whether or not signing succeeded. The result is
	 * the dialog's signed state.
	 */
	private static boolean SigniereERechnungIntern(IObjectInfo rechnung_doc) {
		SignaturDialog dialog = new SignaturDialog();
		dialog.StartProcessWithERechnungDoc(rechnung_doc);
		dialog.Exec();
		ProtokollVerwaltung.AddPostausgangProtokoll(dialog.GetMappedProtokollHandler());
		return dialog.IsSigned();
	}


	public static boolean Signieren(IObjectInfo doc) {
		// When LocalConfig holds exactly 'JA' for SIMULATE.SIGNATURE, signing is only simulated
		// and reported as done.
		if(LocalConfig.GetText("SIMULATE.SIGNATURE").equals("JA")) {
			SignaturDialog.SimulateSignatur(ListHelper.GetList(doc));
			return true;
		}

		SignaturDialog dialog = new SignaturDialog();
		dialog.StartProcessWithDoc(doc);
		dialog.Exec();
		ProtokollVerwaltung.AddPostausgangProtokoll(dialog.GetMappedProtokollHandler());
		return dialog.IsSigned();
	}

	/**
	 * List variant with the same simulation switch. Its result is not returned, but protocol
	 * entries are still written.
	 */
	public static void Signieren(List<IObjectInfo> signatur_todo_list) {
		if(LocalConfig.GetText("SIMULATE.SIGNATURE").equals("JA")) {
			SignaturDialog.SimulateSignatur(signatur_todo_list);
			return;
		}
		SignaturDialog dialog = new SignaturDialog();
		dialog.SetDokList(signatur_todo_list);
		dialog.Exec();
		ProtokollVerwaltung.AddPostausgangProtokoll(dialog.GetMappedProtokollHandler());
	}

	/**
	 * The signature is only removed when the document is neither in the postworkflow nor in the
	 * Postausgang; in those cases a hint is shown instead.
	 */
	public static void SignaturEntfernen(IObjectInfo doc) {
		if(PostVerwaltung.IsPostworkflow(doc)) {
			SwingMessageDialog.Do("Signatur entfernen", "Das Dokument befindet sich im Postworkflow. Die Signatur nicht entfernt werden.");
		}
		else if(PostVerwaltung.IsPostausgang(doc)) {
			SwingMessageDialog.Do("Signatur entfernen", "Das Dokument befindet sich im Postausgang. Die Signatur nicht entfernt werden.");
		}
		else {
			PostworkflowVerwaltung.RemoveBeaPdfFile(doc);
		}
	}

	/**
	 * Stand-alone wrapper with its own transaction. Errors are rolled back and shown.
	 */
	public static void AddVersandProtokoll(IObjectInfo doc, String text) {
		try {
			Network.GetClientManager().StartTransaction();
			AddVersandProtokollTA(doc,text);
			Network.GetClientManager().EndTransaction();
		}
		catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}
	}

	public static void AddVersandProtokollTA(IObjectInfo doc, String text) throws Exception {
		doc.SetDaten(19366,text);
	}

	/**
	 * Prefills the default parameters with the workflow UID of the beA message (18722). The eEB
	 * file is created only when the dialog ends with ok; otherwise null is returned.
	 */
	public static IObjectInfo EEBNeu(IObjectInfo bea_nachricht) {
		if(bea_nachricht == null) return null;
		IObjectInfo eeb = null;
		// Der Dialog zum Erstellen des EEB
		EEBCreateParam create_param = EEBCreateParam.GetDefault();
		create_param.SetPostworkflow(bea_nachricht.GetDatenZenlatroUID(18722));
		EEBCreateDialog dialog = new EEBCreateDialog();
		dialog.SetEEBCreateParam(create_param);
		dialog.SetOkTextErstellen();
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			dialog.ReadEEBCreateParam(create_param);
			eeb = PostworkflowVerwaltung.CreateBeaEEBFile(bea_nachricht, create_param);
		}
		return eeb;
	}

	/**
	 * Both mails are downloaded as EML temp files. The attachments of the first are copied into
	 * the second file, which is then uploaded back under 18906. The first mail is not changed.
	 */
	public static void CopyMailAnhang(IObjectInfo mail_eins, IObjectInfo mail_zwei) throws Exception {
		File mail_eins_file = FileHelper.GetUniqueTempFile("msg_1","eml");
		File mail_zwei_file = FileHelper.GetUniqueTempFile("msg_1","eml");
		mail_eins.DownloadFile(18906, mail_eins_file);
		mail_zwei.DownloadFile(18906, mail_zwei_file);
		AsposeMailFunctions.CopyMailAttachment(mail_eins_file, mail_zwei_file);
		mail_zwei.UploadFile(18906, mail_zwei_file);
	}

	/**
	 * Each document is downloaded under its own suffix and, if requested, converted to PDF. The
	 * attachment name is the sanitized name under 18707 plus the final suffix: 'Klage' from a docx
	 * gives 'Klage.pdf' when converting, otherwise 'Klage.docx'. Since the map is a HashMap keyed
	 * by File, the list order is not kept.
	 */
	public static void AddMailDocumentAnhang(IObjectInfo mail, List<IObjectInfo> anhang_list, boolean convert_to_pdf) throws Exception {
		HashMap<File,String>  mailfile_name_map = new HashMap<>();
		for(IObjectInfo anhang : anhang_list) {
			String suffix = anhang.GetDatenText(18737);
			String name = FileHelper.GetAllowedFilename(anhang.GetDatenText(18707));
			File anhang_file = FileHelper.GetUniqueTempFile("anhang",suffix);
			anhang.DownloadFile(18906, anhang_file);
			if(convert_to_pdf) {
				File pdf_file = FileHelper.GetUniqueTempFile("anhang","pdf");
				DocConvertHelper.ConvertDoc(anhang_file,pdf_file);
				mailfile_name_map.put(pdf_file,name+".pdf");
			}
			else {
				mailfile_name_map.put(anhang_file, name+"."+suffix);
			}
		}
		AddMailFileAnhang(mail,mailfile_name_map);
	}

	/**
	 * Downloads the mail as EML, adds every file under its mapped name, saves the message back to
	 * the same temp file and uploads it under 18906.
	 */
	public static void AddMailFileAnhang(IObjectInfo mail, HashMap<File,String>  mailfile_name_map) throws Exception {
		File mail_file = FileHelper.GetUniqueTempFile("msg","eml");
		mail.DownloadFile(18906, mail_file);
		MailMessage mail_message = AsposeMailFunctions.ReadMessageFromEml(mail_file);
		for(File mailfile : mailfile_name_map.keySet()) {
			String name = mailfile_name_map.get(mailfile);
			AsposeMailFunctions.AddAttachment(mail_message,mailfile,name);
		}
		AsposeMailFunctions.SaveMessageToEml(mail_message,mail_file);
		mail.UploadFile(18906, mail_file);
	}

	/**
	 * Fluent parameter set for document creation: the Akte is fixed at construction, and open,
	 * measure group, wizard and finish consumer are set by chained calls. Open defaults to false
	 * and the group to 0. As a non-static inner class it can only be created through a
	 * DocumentVerwaltung instance.
	 */
	public class DocCreateParam{
		private final IObjectInfo m_akte;
		private boolean m_open;
		private int m_massname_gruppe;
		private DocumentAnlegenWizard m_wizard = null;
		private Consumer<IObjectInfo> m_ok_call = null;
		
		public DocCreateParam(IObjectInfo akte) {
			m_akte = akte;
		}

		public IObjectInfo GetAkte() {
			return m_akte;
		}
		
		public DocCreateParam Open(boolean open) {
			m_open = open;
			return this;
		}
		
		public boolean IsOpen() {
			return m_open;
		}
		
		public DocCreateParam Massnahme(int massnahmengruppe) {
			m_massname_gruppe = massnahmengruppe;
			return this;
		}
		
		public int GetMassnameGruppe() {
			return m_massname_gruppe;
		}

		public DocCreateParam Wizard(DocumentAnlegenWizard wizard) {
			m_wizard = wizard;
			return this;
		}

		public DocCreateParam Finish(Consumer<IObjectInfo> consumer) {
			m_ok_call = consumer;
			return this;
		}
		
		/**
		 * Null-safe call of the consumer set through Finish.
		 */
		public void CallFinish(IObjectInfo doc) {
			if(m_ok_call!=null) {
				m_ok_call.accept(doc);
			}
		}
	}
}
