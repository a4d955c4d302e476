package de.zenlatro.gui.rahmen.browsewidget;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.fenster.DokumenteLoeschenDialog;
import de.zenlatro.gui.helper.DocAnlagenMenuHelper;
import de.zenlatro.gui.helper.DocFarbMenuHelper;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.IGenericNode;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import javax.swing.JMenu;

import persistent.IObjectInfo;
import persistent.dto.AnlageparamDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;
import persistent.dto.ObjectDTO;

/**
 * Document page of an Akte, showing documents as a simple list or a folder tree, with an
 * attachment table and context menus for both.
 */
public class AkteDocumentPage extends Ui_AkteDocumentPage implements ICallbackListener
{
	// control
	protected XTableModel<DocumentDTO> m_documentTableControl = new XTableModel<>(fm_DocumentView);
	protected GenericNodeControl<DocumentDTO> m_documentTreeControl = new GenericNodeControl<>(fm_DocumentTree);
	protected XTableModel<AnlageparamDTO> m_anlageControl = new XTableModel<>(fm_AnlageView);
	// Document Filter
	enum DokSortOrder { DatumAufsteigend, DatumAbsteigend;
		/**
		 * Every value except 1, including negative and out-of-range ones, maps to
		 * DatumAufsteigend.
		 */
		static DokSortOrder GetFromOrdninal(int value) {
			switch(value) {
				case 0:
				default:
					return DatumAufsteigend;
				case 1:
					return DatumAbsteigend;
			}
		}
	}
	/**
	 * The default is ascending. The sort menu is shown only outside the simple list view.
	 */
	private DokSortOrder m_dok_sortorder = DokSortOrder.DatumAufsteigend;


	///////////////////////////////////////
	// Slots
	//////////////////////////////////////
	@SuppressWarnings("unused")
	public void OnDocumentLoeschen()
	{
		// Document under cursor
		IObjectInfo docinfo = GetSelectedDocument();

		if (DokumentDarfHierBearbeitetWerdenMessage(docinfo))
		{
			// Element bestimmen damit es nach dem Löschen wieder selektiert werden kann
			DocumentDTO next_dto = null; IGenericNode selectable = null;
			// The neighbour must be found while the row to be deleted is still selected, because
			// both lookups start from the current selection.
			try
				{
					next_dto = GetNextSelectableElementFromTable((DocumentDTO) docinfo.GetDTO());
					selectable = GetNextSelectableElementFromTree();
				}
			catch (Exception e)
				{
					LogHelper.LogError("Zu selektierendes Element konnte beim Löschen nicht bestimmt werden");
					LogHelper.Error1(e);
				}

			docinfo.SetLocalMessage(12625);

			// Jetzt die Zeile neu selektieren
			try
				{
					// If neither the table nor the tree yields a neighbour, selectable is null and
					// this line throws; the catch below only logs it, so deletion proceeds without
					// reselection.
					final DocumentDTO final_selectable_dto = ( next_dto != null ? next_dto : (DocumentDTO) selectable.GetContent());
					// Zeile sicher nach DTO-Update neu setzen
					ExecuteInUIAfterDTOUpdate( () -> SelectDocument(final_selectable_dto));
				}
			catch (Exception e)
				{
					LogHelper.LogError("Neu Setzen der Selektion nicht möglich");
					LogHelper.Error1(e);
				}
		}
	}

	private IGenericNode GetNextSelectableElementFromTree()
	{
		// Wenn der Ordnerbaum der Dokumente angezeigt wird
		if ( IsDocumentTree() )
			return m_documentTreeControl.GetNextSelectableElement();
		else return null;
	}

	private DocumentDTO GetNextSelectableElementFromTable(DocumentDTO dto)
	{
		// Wenn einfache Liste der Dokumente angezeigt wird
		if ( IsEinfacheListeAnsicht())
		{
			int index = m_documentTableControl.GetSelectedRow();

			// Prefers the row above and falls back to the row below. For example, with rows 0 to
			// 4, selecting 3 gives 2 and selecting 0 gives 1. A table with a single row gives
			// null.
			if (index > 0)
				return m_documentTableControl.GetObjectAt(index - 1);
			else
				if ( index < m_documentTableControl.GetSize() - 1)
					return m_documentTableControl.GetObjectAt(index + 1);
		}
		return null;
	}

	public void OnMehrereDocumenteLoeschen()
	{
		DokumenteLoeschenDialog dialog = new DokumenteLoeschenDialog();
		List<DocumentDTO> dto_list = m_documentTableControl.GetObjectList();

		// Postausgang und PostWorkflow nicht löschen
		for(Iterator<DocumentDTO> dto_it = dto_list.iterator(); dto_it.hasNext();)
		{
			DocumentDTO dto = dto_it.next();
			if ((PostVerwaltung.IsPostausgang(dto) || PostVerwaltung.IsPostworkflow(dto)))
				dto_it.remove();
		}

		// ObjectInfos zu den Dokumenten holen
		List<IObjectInfo> doc_list =  ObjectInfoHelper.GetObjectList(ListHelper.CastList(dto_list));
		dialog.SetDokumente(doc_list, false);
		
		// Dialog anzeigen
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			// Only entries checked in the dialog are deleted. Any return code other than ok
			// deletes nothing.
			List<IObjectInfo> delete_list = dialog.GetCheckedList();
			DocumentVerwaltung.LöscheDocumente(delete_list);
		}
	}

	protected static MessageInfo me_hinweis_pdf()
	{
		MessageInfo me = new MessageInfo(
				"PDF Dokument freigeben",
				"<p>Bitte beachten Sie, dass Änderungen an dem PDF-Dokument "
			  + "<span style=\"font-weight:bold;color:b00000\">von jetzt an</span> nicht mehr in Kanzleo übernommen werden.</p>"
			  + "<p style=\"margin-top:3px;\">Schließen Sie gegebenenfalls vorsorglich das noch geöffnete PDF-Dokument manuell.</p>",
				"OK",
				Modus.Hinweis);
		me.SetExtraSize(20);
		return me;
	}

	public void OnDocumentSchliessen()
	{
		IObjectInfo docinfo = GetSelectedDocument();
		if ( docinfo != null )
		{
			// With the literal on the left, a null file type counts as not a PDF instead of
			// throwing.
			if( "pdf".equalsIgnoreCase(docinfo.GetDatenText(18737)) )
			{
				// bei pdf - Hinweis einblenden, dass ggf. manuelle Schließung der Viewer-Session notwendig ist
				SwingMessageDialog.Do(me_hinweis_pdf());
			}
			docinfo.SetLocalMessage(12674);
		}
	}


	@SuppressWarnings("unused")
	public void OnDocumentMenu()
	{
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo doc = GetSelectedDocument();

		popmenu.AddMenuItem("Dokument neu", this, "OnDocumentNeu()");
		popmenu.AddMenuItem("Dokument importieren", this, "OnDocumentImport()");

		if (doc != null)
		{
			popmenu.AddSeparator();
			// The return value decides between two item sets: close and bring-to-front while the
			// document is open and editable, otherwise open, status and delete.
			boolean geöffnet = doc.SetLocalMessage(12640);
			boolean is_postworkflow = (PostVerwaltung.IsPostworkflow(doc) || PostVerwaltung.IsPostausgang(doc));
			boolean is_editable = doc.GetDatenBool(18822);
			boolean is_signatur_prüf_file = doc.GetDatenBool(18829);
			boolean is_signatur = doc.GetDatenBool(18827);
			boolean is_eeb_todo = IsBeaNachrichtAndEebTodo(doc);
			boolean is_bea_nachricht = doc.GetDatenInt(18713) == 146;
			boolean is_bea_attachment = doc.GetDatenBool(18797);
			boolean is_eeb = doc.GetDatenInt(18713) == 149;
			boolean is_eeb_availabe = doc.GetDatenBool(18793);
			boolean is_pdf = "pdf".equalsIgnoreCase(doc.GetDatenText(18737));
			boolean is_erechnung = doc.GetDatenBool(18861);
			boolean is_posteingang = PostVerwaltung.IsPosteingang(doc);
			boolean is_postausgang = PostVerwaltung.IsPostausgang(doc) || PostVerwaltung.IsPostworkflow(doc);
			boolean is_mail = DocumentDTOHelper.IsMail(doc);
			boolean is_bearbeitung = doc.GetDatenBool(18783);

			if( geöffnet && is_editable )
			{
				String schließen_text = String.format("Dokument %s", GetSchließenBezeichnung(doc).toLowerCase());
				popmenu.AddMenuItem(schließen_text, this , "OnDocumentSchliessen()");
				popmenu.AddMenuItem("Dokument nach vorne", this , "OnDocumentTop()");
			}
			else
			{
				popmenu.AddMenuItem("Dokument öffnen", this, "OnDocumentOeffnen()");
				popmenu.AddMenuItem("Dokument Status", this, "OnDocumentStatus()");
				popmenu.AddMenuItem("Dokument löschen", this, "OnDocumentLoeschen()");
			}

			// Bulk delete is offered whenever the table has rows, with or without a selected
			// document.
			if (!m_documentTableControl.IsEmpty())
				popmenu.AddMenuItem("Mehrere Dokumente löschen", this, "OnMehrereDocumenteLoeschen()");

			popmenu.AddSeparator();
			JMenu verfügen_menu = popmenu.AddMenu("Dokument verfügen");
				popmenu.AddMenuItem(verfügen_menu, "Frist", this, "OnDokFrist");
				popmenu.AddMenuItem(verfügen_menu, "Termin", this, "OnDokTermin");
				verfügen_menu.addSeparator();
				popmenu.AddMenuItem(verfügen_menu, "Wiedervorlage", this, "OnDokWV");
				popmenu.AddMenuItem(verfügen_menu, "Aufgabe", this, "OnDokAufgabe");
				popmenu.AddMenuItem(verfügen_menu, "Vermerk", this, "OnDokVermerk");

			new DocFarbMenuHelper(popmenu, doc).AddFarbMenu();
			// RotZettel
			if (doc.GetDatenBool(18825))
			{
				boolean ungelesen = doc.GetDatenBool(18766);
				JMenu rotzettel_menu = popmenu.AddMenu("Lesestatus");
				popmenu.AddMenuItem(rotzettel_menu, "Als gelesen setzen", this, "OnDocumentGelesen()").setEnabled(ungelesen);
				popmenu.AddMenuItem(rotzettel_menu, "Als ungelesen setzen", this, "OnDocumentUngelesen()").setEnabled(!ungelesen);
			}
			popmenu.AddSeparator();
			popmenu.AddMenuItem("Dokument duplizieren", this, "OnDocumentKopieren()");

			//---- konvertieren
			if( ! is_pdf && CanConvertToPdf(doc) )
			{
				popmenu.AddMenuItem("Dokument in PDF wandeln", this, "OnDocumentPdf()");
				if(BriefkopfHintergrundMöglich(doc))
				{
					popmenu.AddMenuItem("Dokument in PDF (Briefkopf) wandeln", this, "OnDocumentBriefkopfPdf()");
				}
			}
			// Rotzettel
			JMenu rotzettel_menu = popmenu.AddMenu("Abschrift an Mandanten");
				popmenu.AddMenuItem(rotzettel_menu, "Als Anlage zum Rotzettel", this, "OnDocumentRotZettel()");
				List<IObjectInfo> anlagen_list = doc.GetObjectInfoList(18768);
				// Without attachments a single mail item is shown. With attachments a submenu
				// offers the choice with or without them.
				if (anlagen_list.isEmpty())
				{
					popmenu.AddMenuItem(rotzettel_menu, "Als Anlage zur E-Mail", this, "OnDocumentRotMail()");
				}
				else
				{
					JMenu rotzettel_mail_menu = popmenu.AddSubmenu(rotzettel_menu, "als Anlage zur E-Mail");
					popmenu.AddMenuItem(rotzettel_mail_menu, "Ohne Anlagen", this, "OnDocumentRotMail()");
					popmenu.AddMenuItem(rotzettel_mail_menu, "Mit Anlagen", this, "OnDocumentRotMailAnlagen()");
				}

			popmenu.AddSeparator();
			// Postworkflow or Postausgang documents that are not mails get neither the attachment
			// menu nor the mail attachment menu.
			if( !is_postworkflow && !is_mail)
			{
				// Anlagenmenü
				new DocAnlagenMenuHelper(popmenu, doc)
					.ConnectFinished(selected_info -> OnDocumentMenuAnlageAdded(doc, (IObjectInfo) selected_info))
					.AddAnlagenMenu();
			}
			// mail anhang
			else if(is_mail && is_bearbeitung)
			{
				JMenu mailanlagen_menu = popmenu.AddMenu("E-Mail Anhang");
				// The menu stays visible but is disabled while the document is open.
				mailanlagen_menu.setEnabled(!geöffnet);
				// The UID is read when the item is clicked, not when the menu is built.
				popmenu.AddMenuItem(mailanlagen_menu, "Anhang von Akte hinzufügen", () -> OnMailAnhangVonAkte(doc.GetZenlatroUID()));
				popmenu.AddMenuItem(mailanlagen_menu, "Anhang von File hinzufügen", () -> OnMailAnhangVonFile(doc.GetZenlatroUID()));
			}
			// Menüpunkte für beA
			if (is_bea_attachment || is_eeb)
				popmenu.AddMenuItem("<html><span style=\"font-weight:bold;color:#2566b1;\"><i>beA</i></span> Nachricht anzeigen</html>", this, "OnBeaNachrichtAnzeigen()");
			if(is_bea_attachment || is_eeb || is_posteingang)
				popmenu.AddMenuItem("<html>Mit <span style=\"font-weight:bold;color:#2566b1;\"><i>beA</i></span> weiterleiten</html>", this, "OnBeaWeiterleiten()");
			if (is_bea_nachricht )
			{
				 // IsBeaNachrichtAndEebTodo already requires 18793 to be false, so the create and
				 // show items never appear together.
				 if (is_eeb_todo ) // muss EEB erstellt werden?
					popmenu.AddMenuItem("<html><span style=\"font-weight:bold;color:#b20005;\"><i>eEB</i></span> erstellen</html>", this, "OnBeaNachrichtEEBTodo()");
				else if( is_eeb_availabe )  // EEB vorhanden
					popmenu.AddMenuItem("<html><span style=\"font-weight:bold;color:#b20005;\"><i>eEB</i></span> anzeigen</html>", this, "OnBeaNachrichtEEBAnzeigen()");
			}
			// Signaturprüfung-File
			if( is_signatur_prüf_file )
				popmenu.AddMenuItem("Prüfprotokoll ansehen", this, "OnDocPrüfFile()");

			// Signieren
			if( !is_erechnung)  // eRechnungen dürfen nicht signiert werden.
			{
				// Signed documents in Posteingang get neither the sign item nor the
				// remove-signature item.
				if( !is_postworkflow && ! is_signatur  )
					popmenu.AddMenuItem("Dokument signieren", this, "OnDocSignieren()");
				else if( !is_postworkflow && is_signatur && !is_posteingang)
					popmenu.AddMenuItem("Signatur entfernen", this, "OnDocSignaturEntfernen()");
			}

			// Postausgang
			if (!is_posteingang)
			{
				if (is_postausgang)
				{
					popmenu.AddMenuItem("Aus Postausgang entfernen", this, "OnDocumentRemovePostausgang()");
					popmenu.AddMenuItem("Zum Postausgang springen", this, "OnDocumentJumpPostausgang()");
				}
				else
				{
					popmenu.AddMenuItem("In Postausgang legen", this, "OnDocumentPostAusgang()");
				}
			}
		}
		else
		{
			if (!m_documentTableControl.IsEmpty())
				popmenu.AddMenuItem("Mehrere Dokumente löschen", this, "OnMehrereDocumenteLoeschen()");
		}

		popmenu.AddSeparator();
		popmenu.AddMenuItem("Dokumentliste", this, "OnDocumentDruckliste()");
		popmenu.AddSeparator();
		// View
		if (IsEinfacheListeAnsicht())
		{	popmenu.AddMenuItem("Darstellung", m_documentTableControl, "SlotOnColumnDialog");	}
		else // IsEigeneOrdnerAnsicht
		{
			JMenu sortier_submenu = popmenu.AddMenu("Dokumente sortieren");
			// The item for the active sort order is disabled.
			popmenu.AddMenuItem(sortier_submenu, "Datum aufsteigend", this, "SetSortDatumAufsteigend").setEnabled(!IsSortDatumAufsteigend());
			popmenu.AddMenuItem(sortier_submenu, "Datum absteigend", this, "SetSortDatumAbsteigend").setEnabled(!IsSortDatumAbsteigend());
		}
		// Ordner anzeigen
		if( IsEigeneOrdnerAnsicht() )
		{
			popmenu.AddSeparator();
			OrdnerItem ordner = (OrdnerItem) m_documentTreeControl.GetSelectedNode(OrdnerItem.class);
				popmenu.AddMenuItem("Neuer Ordner", this, "OnNeuerOrdner()");
				popmenu.AddMenuItem("Ordnerstruktur bearbeiten", this, "OnOrdnerBearbeiten()");
				// Umbenennen und Löschen nur wenn ein Ordner selektiert wurde
				if (ordner != null)
				{
					// The folder name is cut to 35 characters to keep the menu labels short.
					String ordner_name = StringHelper.TextBegrenzen(ordner.GetDisplayValue(GenericNodeControl.DEFAULT_STATE), 35);
					popmenu.AddMenuItem(String.format("Ordner '%s' umbennenen", ordner_name), this, "OnOrdnerUmbenennen()");
					popmenu.AddMenuItem(String.format("Ordner '%s' löschen", ordner_name), this, "OnOrdnerLoeschen()");
				}
		}

		popmenu.ShowPopup(fm_VIewStack);
	}

	/**
	 * Changing the sort order reloads the document list straight away.
	 */
	public void SetSortDatumAufsteigend() { m_dok_sortorder = DokSortOrder.DatumAufsteigend; ReadDocumentList(); }
	public void SetSortDatumAbsteigend() { m_dok_sortorder = DokSortOrder.DatumAbsteigend; ReadDocumentList(); }
	public boolean IsSortDatumAufsteigend() { return m_dok_sortorder == DokSortOrder.DatumAufsteigend; }
	public boolean IsSortDatumAbsteigend() { return m_dok_sortorder == DokSortOrder.DatumAbsteigend; }
	public boolean IsBeaNachrichtAndEebTodo(IObjectInfo docInfo) { return (docInfo != null) && (docInfo.GetDatenInt(18713) == 146) &&
																docInfo.GetDatenBool(18838) &&
																!docInfo.GetDatenBool(18793); }

	public void OnNeuerOrdner()
	{
		OrdnerItem ordner = (OrdnerItem) m_documentTreeControl.GetSelectedNode(OrdnerItem.class);

 		// No folder is selected (for example, a document node is), so its nearest parent folder is
 		// used. If that is also null, the folder is created at the top level of the Akte.
 		if (ordner == null)
 		{
			IGenericNode selected_node = m_documentTreeControl.GetSelectedNode();
			ordner = (OrdnerItem) m_documentTreeControl.GetParentNode(selected_node, OrdnerItem.class);
		}
 		String neuer_ordner_name = TextEingabeDialog.GetEingabe("Neuen Ordner anlegen", "Ordnername", "");
 		// '#' separates folder levels, so a typed "A#B" becomes "A-B" instead of creating two
 		// levels.
 		neuer_ordner_name = neuer_ordner_name.replace("#",  "-");	// '#' trennt die Ordnerebenen, Bindestrich erlaubt
 		// The empty check runs after the replacement, so an empty or cancelled entry creates no
 		// folder.
 		if( neuer_ordner_name.isEmpty() )
 		{ 	return;  }
		if (ordner == null) {
			AktenVerwaltung.NeuerDokOrdnerFürAkte(GetBrowse(), neuer_ordner_name);
		} else {
			String parent_name = ordner.GetFullOrdnerName();
			// Builds the full path from the parent, e.g. "Briefe" and "Neu" give "Briefe#Neu".
			AktenVerwaltung.NeuerDokOrdnerFürAkte(GetBrowse(), parent_name + "#" + neuer_ordner_name);
		}
	}

	// Methoden Anlagen von Dokument
	private IObjectInfo GetSelectedAnlage()
	{
		// Returns null while the attachment view is hidden, even if a row is still selected in it.
		if (m_anlageControl.IsVisible())
		{
			ObjectDTO anlageDTO = (ObjectDTO) m_anlageControl.GetSelectedObject();
			return ObjectInfoHelper.GetObject(anlageDTO);
		}
		return null;
	}

	private File GetSelectedAnlageFile()
	{
		IObjectInfo selected_anlage = GetSelectedAnlage();

		if (selected_anlage != null)
		{
			// Underscores become spaces and a double space is collapsed in a single pass. For
			// example, "Vertrag_Entwurf" with extension "pdf" gives "Vertrag Entwurf.pdf" in the
			// temp directory, while three underscores still leave two spaces.
			String tempfilename = LocalConfig.GetTempDir() + "/" +
					FileHelper.GetAllowedFilename(selected_anlage.GetItemText(9003)).replace("_", " ").replace("  ", " ") +
					"." + selected_anlage.GetDatenText(22015);
			try
			{
				// On any download failure the error is logged and null is returned, the same
				// result as having no selected attachment.
				selected_anlage.DownloadFile(14105, new File(tempfilename));
				return new File(tempfilename);
			}
			catch(Exception e)
			{
				LogHelper.LogError("AkteDocumentPage.GetSelectedAnlageFile: " + e.getLocalizedMessage());
				return null;
			}
		}
		return null;
	}

	// Slots
	@SuppressWarnings("unused")
	public void OnAnlageSelectionChanged()
	{
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage != null)
		{
			// The cached value is cleared first so the preview check that follows reads it fresh.
			anlage.ClearCache(9008L);
			CheckVorschauState(anlage);
		}
	}

	@SuppressWarnings("unused")
	public void OnAnlageMenu()
	{
		IObjectInfo doc = GetSelectedDocument();
		IObjectInfo anlage = GetSelectedAnlage();
		boolean is_postworkflow = (PostVerwaltung.IsPostworkflow(doc) || PostVerwaltung.IsPostausgang(doc));

		if( anlage != null )
		{
			PopmenuControl popmenu = new PopmenuControl();
			// Adding a new attachment needs a selected document that is neither in Postworkflow
			// nor in Postausgang.
			if ( (doc != null) && !is_postworkflow)
			{
				new DocAnlagenMenuHelper(popmenu, doc)
						.ConnectFinished(selected_info -> OnAnlageMenuAnlageAdded(doc, (IObjectInfo) selected_info))
						.HideAssistent()
						.AddAnlagenMenu("Neue Anlage");
			}
			popmenu.AddMenuItem("Anlage öffnen", this, "OnAnlageDoubleClicked()");
			// Original zeigen
			if(anlage.GetDatenBool(22019))
				popmenu.AddMenuItem("Original zeigen", this, "OnAnlageOriginalZeigen()");
			popmenu.AddSeparator();
			// Aktualisieren needs 22019 set and 22020 unset. The signature items below require
			// 22020.
			if ( anlage.GetDatenBool(22019) && !anlage.GetDatenBool(22020))
				popmenu.AddMenuItem("Anlage aktualisieren", this, "OnAnlageAktualisieren()");
			popmenu.AddMenuItem("Anlage bearbeiten", this, "OnAnlageBearbeiten()");
			popmenu.AddMenuItem("Anlage entfernen", this, "OnAnlageEntfernen()");

			// Signatur exportieren und prüfen
			if (anlage.GetDatenBool(22020))
			{
				popmenu.AddSeparator();
				popmenu.AddMenuItem("Signatur exportieren", () -> OnAnlageSigExportieren());
				popmenu.AddMenuItem("Signatur prüfen", () -> OnAnlageSigPrüf());
				// Prüfprotokoll öffnen / exportieren
				if (anlage.GetDatenBool(1933))
				{
					popmenu.AddSeparator();
					popmenu.AddMenuItem("Prüfprotokoll öffnen", () -> OnAnlagePrueprotokollOeffnen());
					popmenu.AddMenuItem("Prüfprotokoll exportieren", () -> OnAnlagePruefProtokollExportieren());
				}
			}
			popmenu.ShowPopup(m_anlageControl.GetComponent());
		}
	}

	MessageInfo me_ansehen()
	{
		return new MessageInfo(
				"Prüfprotokoll",
				"Es wurde ein Prüfprotokoll erstellt. Möchten Sie das Prüfprotokoll jetzt ansehen?",
				"Ansehen",
				"Abbruch",
				Modus.Frage);
	}
}
