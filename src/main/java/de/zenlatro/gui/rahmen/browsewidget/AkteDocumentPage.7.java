package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.bea.SignatureHelper;
import de.zenlatro.bea.SignatureLauncher;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.fenster.AkteItem;
import de.zenlatro.gui.fenster.DocumentItem;
import de.zenlatro.gui.fenster.DocumentOrdnerDialog;
import de.zenlatro.gui.update.UpdateHelper;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.AnlagenVerwaltung;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.IGenericNode;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.WarteDialogHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import persistent.IObjectInfo;
import persistent.dto.AnlageparamDTO;
import persistent.dto.DocumentDTO;

public class AkteDocumentPage extends Ui_AkteDocumentPage implements ICallbackListener {
	protected GenericNodeControl<DocumentDTO>		m_documentTreeControl = new GenericNodeControl<>(fm_DocumentTree);
	protected XTableModel<AnlageparamDTO>			m_anlageControl = new XTableModel<>(fm_AnlageView);
	protected ComboControl							m_ansichtCombo = new ComboControl(fm_AnsichtCombo);
	/**
	 * This list is handed to DocumentOrdnerDialog as the set of documents to arrange.
	 */
	protected List<DocumentDTO>						m_dto_list = new LinkedList<>();
	

	private void OnAnlagePruefProtokollExportieren() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage == null) {
			return;
		}
		String export_name = SwingFileHelper.GetSaveFileName("pruefdatei.pdf", "Bitte wählen Sie den Speicherort", new String[]{"pdf"});
		// An empty name aborts without downloading.
		if(!export_name.isEmpty()) {
			ExHelper.ExecuteMessage(()->anlage.DownloadFile(14108, new File(export_name)));
		}		
	}

	private void OnAnlagePrueprotokollOeffnen() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage == null) {
			return;
		}
		ExHelper.ExecuteMessage(()-> {
			// A unique temp file keeps a repeated open from overwriting a report still shown in a
			// viewer.
			File temp_pdf = FileHelper.GetUniqueFile(Config.GetTempDir(), "pruefdatei.pdf");
			anlage.DownloadFile(14108, temp_pdf);
			ZenlatroDesktopHelper.Open(temp_pdf);
		});
		
	}
	
	MessageInfo me_prüf() {
		return new MessageInfo("Signatur prüfen",
				"Es wurde bereits ein Prüfprotokoll erstellt. Möchten Sie das Prüfprotokoll neu erstellen?", 
				"Neu erstellen", "Abbruch", Modus.Frage);
	}
	
	
	private void OnAnlageSigPrüf() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage == null) {
			return ;
		}
		// When 22019 would not matter here: 1933 set means a report already exists, and only
		// Button1 continues to overwrite it.
		if (anlage.GetDatenBool(1933)) {
			Ergebnis e = SwingMessageDialog.Do(me_prüf()); 
			if( e != Ergebnis.Button1)
				return;
		}
		
		WarteDialogHelper.Start("Signatur prüfen", "Bitte warten ...");
		
		// Both branches hand the work to the thread pool so the UI stays responsive while the wait
		// dialog is visible.
		if (!SignatureLauncher.IsLauncherRunning()) {
			ZenlatroThreadPoolHelper.AddTask(()->StarteLauncherUndPruefen(anlage));
		} else {
			ZenlatroThreadPoolHelper.AddTask(()->OnAnlageSigPruefen(anlage));
		}
	}

	/**
	 * Waits a fixed 4000 ms after starting the launcher and then verifies, whether or not the
	 * start or the update retry succeeded. This is acceptable only because it runs off the Swing
	 * thread.
	 */
	private void StarteLauncherUndPruefen(IObjectInfo anlage) {

		try {
			SignatureLauncher.StartLauncher();
		} catch (ZenlatroException e) {
			UpdateHelper.UpdateProcilonMitNachfrage(SignatureLauncher::RetryStartOnlyOnce);
		}
		Config.Sleep(4000);
		OnAnlageSigPruefen(anlage);
		return;
	}

	/**
	 * Runs on a pool thread and must close the wait dialog opened by OnAnlageSigPrüf on every
	 * path, so both the success branch and the catch close it before any other dialog is shown.
	 * Catching Throwable keeps the dialog from staying open on errors too.
	 */
	private void OnAnlageSigPruefen(IObjectInfo anlage) {
		try {
			final String suffix = anlage.GetDatenText(22015);
			final File temp_sig_export = FileHelper.GetUniqueTempFile("signatur", "pkcs7");
			final File temp_doc_export = FileHelper.GetUniqueTempFile("document", suffix);
			final File temp_report = FileHelper.GetUniqueTempFile("report", "pdf");
			// Both the document and its signature must be downloaded before verification. The
			// document's temp file takes its extension from 22015 rather than a fixed one.
			anlage.DownloadFile(14105, temp_doc_export);
			anlage.DownloadFile(14106, temp_sig_export);
			String docname = FileHelper.GetAllowedFilename(anlage.GetDatenText(9004));
			SignatureHelper.VerifyQualifiedSignature(temp_doc_export, temp_sig_export, temp_report, docname);
			// The report is stored under 14108. That is the same id the export and open actions
			// download, so they only work after a check has run.
			anlage.UploadFile(14108, temp_report);
			WarteDialogHelper.Close();
			if (SwingMessageDialog.Do(me_ansehen()) == Ergebnis.Button1)
				ZenlatroDesktopHelper.Open(temp_report);
		} catch (Throwable e) {
			WarteDialogHelper.Close();
			SwingMessageDialog.Error(e);
		}

	}

	private void OnAnlageSigExportieren() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (anlage != null) {
			String export_name = SwingFileHelper.GetSaveFileName("signatur.pkcs7", "Bitte wählen Sie den Speicherort", new String[]{"pkcs7"});
			if(!export_name.isEmpty())
				ExHelper.ExecuteMessage(()->anlage.DownloadFile(14106, new File(export_name)));
		}

	}
	
	public void OnAnlageDoubleClicked() {
		IObjectInfo anlage = GetSelectedAnlage();
		if(anlage != null)
			anlage.SetLocalMessage(12628);
	}
	
	public void OnAnlageOriginalZeigen() {
		IObjectInfo anlage = GetSelectedAnlage();
		if(anlage != null)
			anlage.SetLocalMessage(12630);
	}
	
	protected static MessageInfo me_anlage_noedit_postworkflow() {
		return new MessageInfo("Anlagen verändern", 
				"<p style=\"margin:0;\">Das zur Anlage gehörende Dokument befindet sich bereits im Postworkflow.</p>"
				+ "<p style=\"margin:0;margin-top:6px;\"> Anlagen können nur noch dort hinzugefügt, bearbeitet oder entfernt werden.</p>", 
				"Abbruch", Modus.Hinweis);
	}
	
	protected static MessageInfo me_anlage_noedit_postausgang() {
		return new MessageInfo("Anlagen verändern", 
				"<p style=\"margin:0;\">Das zur Anlage gehörende Dokument befindet sich im Postausgang.</p>"
				+ "<p style=\"margin:0;margin-top:6px;\"> Anlagen können nicht mehr hinzugefügt, bearbeitet oder entfernt werden.</p>", 
				"Abbruch", Modus.Hinweis);
	}
	
	
	/**
	 * Shows the reason itself and returns false for a missing document or Anlage. Callers such as
	 * OnAnlageEntfernen rely on this as their null check. Postworkflow is tested first, so only
	 * one message appears.
	 */
	private boolean AnlageDarfHierBearbeitetWerden(IObjectInfo anlage) {
		IObjectInfo doc = GetSelectedDocument();
		if (doc == null || anlage == null)
			return false;
		boolean is_postworkflow = PostVerwaltung.IsPostworkflow(doc);
		boolean is_postausgang = PostVerwaltung.IsPostausgang(doc);

		if (is_postworkflow) {
			SwingMessageDialog.Do(me_anlage_noedit_postworkflow());
			return false;
		}

		if (is_postausgang) {
			SwingMessageDialog.Do(me_anlage_noedit_postausgang());
			return false;
		}

		return true;
	}
	
	
	protected static MessageInfo me_doc_noedit_postworkflow() {
		return new MessageInfo("Dokument bearbeiten", 
				"<p style=\"margin:0;\">Das Dokument befindet sich bereits im Postworkflow und kann nur noch dort verändert oder bearbeitet werden.</p>", 
				"Abbruch", Modus.Hinweis);
	}
	
	
	protected static MessageInfo me_doc_noedit_postausgang() {
		return new MessageInfo("Dokument bearbeiten", 
				"<p style=\"margin:0;\">Das Dokument befindet sich im Postausgang und kann nicht mehr bearbeitet werden.</p>", 
				"Abbruch", Modus.Hinweis);
	}
	
	
	
	
	/**
	 * Same rules as AnlageDarfHierBearbeitetWerden, but for the document itself and with
	 * document-specific texts.
	 */
	private boolean DokumentDarfHierBearbeitetWerdenMessage(IObjectInfo doc) {
		if (doc == null)
			return false;
		boolean is_postworkflow = PostVerwaltung.IsPostworkflow(doc);
		boolean is_postausgang = PostVerwaltung.IsPostausgang(doc);

		if (is_postworkflow) {
			SwingMessageDialog.Do(me_doc_noedit_postworkflow());
			return false;
		}

		if (is_postausgang) {
			SwingMessageDialog.Do(me_doc_noedit_postausgang());
			return false;
		}

		return true;
	}

	public void OnAnlageEntfernen() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (AnlageDarfHierBearbeitetWerden(anlage) ) {
			anlage.SetLocalMessage(12625);
			// Reloads the document selection so the removed Anlage disappears from the view.
			OnDocumentSelectionChanged();
		}
	}
	
	
	public void OnAnlageAktualisieren() {
		IObjectInfo anlage = GetSelectedAnlage();
		// Silently ignored unless 22019 is set. No message is shown in that case.
		if(anlage == null || !anlage.GetDatenBool(22019))
			return;
		
		if (AnlageDarfHierBearbeitetWerden(anlage) && BestätigungDurchAnwender(anlage)) {
			IObjectInfo doc = anlage.GetDatenObject(22001);
			// The document query is closed before the PDF is rebuilt asynchronously. The finish
			// callback runs on the Swing thread.
			DocumentVerwaltung.DocumentNachfrageSchliessen(doc);
			AnlagenVerwaltung.CreateAnlagePdfAsync(anlage, this::OnAnlagePdfFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
		}
	}
	
	protected static MessageInfo me_bestätigung_orignal_nicht_neuer() {
		final String hinweis = "<p style=\"margin:0;\">Das Orginaldokument wurde seit dem Erstellen der Anlage "
				+ "<b>nicht verändert</b>.</p>"
				+ "<p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage dennoch aktualisieren?</p>";
		return new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
	}
	protected static MessageInfo me_bestätigung_orignal_neuer() {
		final String hinweis = "<p style= \"margin:0;\">Das Originaldokument wurde seit dem Erstellen der"
				+ " Anlage <b>geändert</b>.</p>"
				+ "<p style=\"margin:0;margin-top:6px;\">Möchten Sie die Anlage aktualisieren?</p>";
		return new MessageInfo("Anlage aktualisieren", hinweis, "Aktualisieren", "Abbruch", Modus.Frage);
		
	}
	/**
	 * Je nachdem, ob das verknüpfte Originaldokument seit dem Erstellen der Anlage 
	 * geändert wurde, wird eine entsprechende Bestätigung des Anwenders eingeholt. 
	 * @param anlage
	 * @return True, wenn das Update gestartet werden soll.
	 */
	private boolean BestätigungDurchAnwender(IObjectInfo anlage) {
		final boolean original_is_neuer = anlage.GetDatenBool(22018); 
		if(original_is_neuer) {
			return SwingMessageDialog.Do(me_bestätigung_orignal_neuer()) == Ergebnis.Button1;
		}
		return SwingMessageDialog.Do(me_bestätigung_orignal_nicht_neuer()) == Ergebnis.Button1;
	}

	/**
	 * Wird nach dem Erstellen aufgerufen. Der Cache der Anlage wird dabei geleert.
	 * @param param Es wird erwartet, dass param die übertragene Anlage ist.
	 */
	public void OnAnlagePdfFinished(final Object param) {
		// Any parameter that is not an IObjectInfo is ignored.
		if (param instanceof IObjectInfo anlage) {
			anlage.ClearCache();
		}
	}
	
	public void OnAnlageStampFinished(final Object param) {
		if (param instanceof IObjectInfo anlage) {
			m_anlageControl.SelectObject(anlage);
			CheckVorschauState(anlage);
		}
	}

	public void OnAnlageBearbeiten() {
		IObjectInfo anlage = GetSelectedAnlage();
		if (AnlageDarfHierBearbeitetWerden(anlage)) {
			if (DocumentVerwaltung.AnlageBearbeiten(anlage)) {
				// A stamp is only made when 22016 is not set, and only after the edit returned
				// true.
				if (!anlage.GetDatenBool(22016)) {
					AnlagenVerwaltung.MakeAnlageStampAsync(anlage, this::OnAnlageStampFinished, ZenlatroRunnable.ThreadTarget.SwingThread);
				}
			}
		}
	}
	
	/**
	 * Erstellt und gibt die MessageInfo für das Löschen des Ordners zurück. 
	 */
	protected static MessageInfo me_ordner_löschen(String name) {
		String hinweis = String.format("Möchten Sie den Dokumentordner '%s' aus der Akte löschen? Alle Dokumente der Akte bleiben erhalten.", 
				name);
		
		return new MessageInfo("Ordner löschen", hinweis, "Löschen", "Abbruch", Modus.Frage);
		
	}
	public void OnOrdnerLoeschen() {
		final OrdnerItem ordner = (OrdnerItem) m_documentTreeControl.GetSelectedNode(OrdnerItem.class);
		if (ordner == null)
				return;
		if (SwingMessageDialog.Do(me_ordner_löschen(ordner.GetDisplayValue(GenericNodeControl.DEFAULT_STATE)))!= Ergebnis.Button1)
				return;
		AktenVerwaltung.LöscheDokOrdnerFürAkte(GetBrowse(), ordner.GetFullOrdnerName());
	}
	
	protected static MessageInfo me_ordner_vorhanden(String ordnername) {
		String hinweis = StringHelper.Format("Es gibt bereits einen Ordner mit dem Namen '<b>%s</b>'. "
				+ "Sollen die Inhalte beider Ordner zusammengeführt werden?", ordnername);
		
		return new MessageInfo("Ordner bereits vorhanden", hinweis, "Zusammenführen", "Abbruch", Modus.Frage);
		
	}
	
	public void OnOrdnerUmbenennen() {
		final OrdnerItem ordner = GetSelectedOrdner();
		if (ordner == null)
			return;
		final String alter_ordner_name = ordner.GetDisplayValue(GenericNodeControl.DEFAULT_STATE);
		String geänderter_ordner_name = TextEingabeDialog.GetEingabe("Ordnernamen ändern", "Ordnername", alter_ordner_name);
		// The list is copied before renaming, so the duplicate check sees the folder names as they
		// were.
		final List<String> old_ordner_list = ListHelper.CopyCollection(GetBrowse().GetDatenStringList(9763));
		
		// An empty entry leaves the folder unchanged.
		if(!geänderter_ordner_name.isEmpty()) {
			final String new_full_name = AktenVerwaltung.GetNewFullDokOrdnerName(ordner.GetFullOrdnerName(), geänderter_ordner_name);
			// If the name already exists, going ahead merges both folders. Only Button1 continues.
			if (old_ordner_list.contains(new_full_name)) {
				if (SwingMessageDialog.Do(me_ordner_vorhanden(geänderter_ordner_name))!= Ergebnis.Button1)
					return;
			}
			AktenVerwaltung.OrdnerNamenÄndern(GetBrowse(), ordner.GetFullOrdnerName(), geänderter_ordner_name);
		}
		
	}
	
	public void OnOrdnerBearbeiten() {
		DocumentOrdnerDialog dialog = new DocumentOrdnerDialog();
		dialog.SetAkte(GetBrowse());
		dialog.SetDocumentDTOs(m_dto_list);
		dialog.SetQuasiModal();
		
		// The structure is only applied through the dialog's Exec callback.
		dialog.Exec(()->OrdnerStrukturAnpassen(dialog));

	}
	
	/**
	 * The folder structure is created before documents are moved, so every target path exists.
	 * Documents lying directly under the Akte get the empty folder name. Errors are shown in a
	 * dialog.
	 */
	private void OrdnerStrukturAnpassen(DocumentOrdnerDialog dialog) {
		final AkteItem akte = dialog.GetAkteItem();
		if(akte != null) {
			new TAHelper(()->{
				//Ordnerliste erstellen
				final List<de.zenlatro.gui.fenster.OrdnerItem> ordner_liste = akte.GetChildOrdner();
				List<String> ordner_pfade = new ArrayList<String>();
				ordner_liste.stream().forEach(ordner_item -> ordner_pfade.add(ordner_item.GetMovePath()));
				AktenVerwaltung.OrdnerStrukturAnlegenTA(GetBrowse(), ordner_pfade);
				
				// Verschieben der Dokumente
				for (de.zenlatro.gui.fenster.OrdnerItem ordner : ordner_liste) {
					List<DocumentItem> doc_items = ordner.GetDokumente();
					if(!doc_items.isEmpty()) {
						List<DocumentDTO> dto_list = new ArrayList<>();
						dto_list.addAll(doc_items.stream()
								.map(doc->doc.GetDocument())
								.collect(Collectors.toList()));
						DocumentVerwaltung.ChangeOrdnerNameDTOTA(dto_list, ordner.GetMovePath());
					}	
				}
				// Freie Dokumente auf Akte verschieben
				 List<DocumentItem> doc_items = akte.GetDokumente();
				 if(!doc_items.isEmpty()) {
					 List<DocumentDTO> dto_list = new ArrayList<>();
					 dto_list.addAll(doc_items.stream()
								.map(doc->doc.GetDocument())
								.collect(Collectors.toList()));
					 DocumentVerwaltung.ChangeOrdnerNameDTOTA(dto_list, "");
				 }
			})
			.OnError(e->SwingMessageDialog.Error(e))
			.Start();
		}		
	}

	
	/**
	 * All folder moves and the callback registration run inside one transaction and store-fetch
	 * bracket, closed in reverse order. Any exception rolls the transaction back and shows the
	 * error.
	 */
	private void ChangeNameAndContent(Map<String, List<DocumentDTO>> moved_to_ordner_map, List<DocumentDTO> moved_to_akte_list) {
		try {
			Network.GetClientManager().StartTransaction();
			Network.GetClientManager().StartStoreFetch();
			
			for(String ordner: moved_to_ordner_map.keySet()) {
				List<DocumentDTO> content_list = moved_to_ordner_map.get(ordner);
				// Folders with a null or empty list are skipped. The list for the Akte itself is
				// always passed on, even if empty.
				if(content_list != null && content_list.size() > 0)					
					DocumentVerwaltung.ChangeOrdnerNameDTOTA(content_list, ordner);
			}
			
			DocumentVerwaltung.ChangeOrdnerNameDTOTA(moved_to_akte_list, "");
			
			GetBrowse().AddToCallback();
			
			Network.GetClientManager().EndStoreFetch();
			Network.GetClientManager().EndTransaction();
		} catch (Exception e) {
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}
	}
	
	private OrdnerItem GetSelectedOrdner() {
		return (OrdnerItem) m_documentTreeControl.GetSelectedNode(OrdnerItem.class);
	}

	private OrdnerItem GetParentOrdner(DocumentDTO dto) {
		IGenericNode node = m_documentTreeControl.GetNode(dto);
		return (OrdnerItem) m_documentTreeControl.GetParentNode(node, OrdnerItem.class);
	}

	private boolean IsEigeneOrdnerAnsicht() {
		return m_ansichtCombo.GetCurrentFlag() == -204L;
	}

	private boolean IsEinfacheListeAnsicht() {
		return m_ansichtCombo.GetCurrentFlag() == -201L;
	}

	private boolean IsPostOrdnerAnsicht() {
		return m_ansichtCombo.GetCurrentFlag() == -205L;
	}

	/**
	 * Only the extension matters. For example, extension "docx" tests "dummy.docx" against
	 * "dummy.pdf".
	 */
	private boolean CanConvertToPdf(IObjectInfo docInfo) {
		// Prüft anhand der Dateiendung, ob eine Konvertierung nach PDF möglich ist
		String testfile = "dummy." + docInfo.GetDatenText(18737);
		return DocConvertHelper.CanConvert(testfile, "dummy.pdf");
	}

	private boolean BriefkopfHintergrundMöglich(IObjectInfo docInfo) {
		return docInfo.GetDatenBool(18832);
	}

	public void OnDocumentRotZettel() {
		IObjectInfo selected_doc = GetSelectedDocument();
		// Without a selection, file and document type 1 and 104 are set before a new document is
		// created.
		if (selected_doc != null) {
			DocumentVerwaltung.DocumentAbschriftAnMandanten(selected_doc, GetBrowse(), true, null);
		} else {
			DocumentVerwaltung.SetFileAndDocType(1, 104);
			DocumentVerwaltung.DocumentNeu(GetBrowse(), true);
		}
		OnDocumentSelectionChanged();
	}

	public void OnDocumentRotMail() {
		IObjectInfo selected_doc = GetSelectedDocument();
		IObjectInfo mandant = GetBrowse().GetDatenObject(9627);
		// Returns without a message when the Akte has no Mandant under 9627.
		if (mandant == null)
			return;
		// The boolean flags whether attachments are included and must match the fourth argument of
		// MailAnPersonMitDokument.
		if (CheckRotMailSize(selected_doc, false)) {
			DocumentVerwaltung.MailAnPersonMitDokument(selected_doc, GetBrowse(), mandant, false, true);
			OnDocumentSelectionChanged();
		}
	}

	public void OnDocumentRotMailAnlagen() {
		IObjectInfo selected_doc = GetSelectedDocument();
		IObjectInfo mandant = GetBrowse().GetDatenObject(9627);
		if (mandant == null)
			return;
		if (CheckRotMailSize(selected_doc, true)) {
			DocumentVerwaltung.MailAnPersonMitDokument(selected_doc, GetBrowse(), mandant, true, true);
			OnDocumentSelectionChanged();
		}
	}

	protected static MessageInfo me_hinweis_mailsize(long size) {
		// The size is shown in MB or KB. The dialog has no title.
		String size_text = StringHelper.GetMegaByteOrKiloByte(size);
		String hinweis = StringHelper.Format("Die E-Mail wird mit den Anhängen %s groß. "
				+ "Möchten Sie die E-Mail dennoch erstellen?", size_text);
		return new MessageInfo("", hinweis, "Erstellen", "Abbruch", Modus.Frage);
	}

}
