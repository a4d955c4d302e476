package de.zenlatro.gui.rahmen.browsewidget;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.control.VolltextLazyControl;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.BeteiligungHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.param.MailAnlagenSummary;
import de.zenlatro.swing.components.RoundedPanel;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.GenericNodeComparator;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XTableModel;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import persistent.IObjectInfo;
import persistent.dto.AnlageparamDTO;
import persistent.dto.BeteiligungDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.DocumentDTOHelper;
import persistent.dto.ObjectDTO;

public class AkteDocumentPage extends Ui_AkteDocumentPage implements ICallbackListener
{
	private DocumentDTO m_last_selectdto = null;
    
	// ---------------- DocumentView -------------------------------------------------------------------------------------
	protected XTableModel<DocumentDTO> m_documentTableControl = new XTableModel<>(fm_DocumentView);
	protected GenericNodeControl<DocumentDTO> m_documentTreeControl = new GenericNodeControl<>(fm_DocumentTree);
	protected XTableModel<AnlageparamDTO> m_anlageControl = new XTableModel<>(fm_AnlageView);
	protected StackControl m_anlageStackControl = new StackControl(fm_AnlageStack);
	protected LabelControl m_anlageMailHeaderLabel = new LabelControl(fm_AnlageMailHeaderLabel).ReadFormatString();
	protected ComboControl m_farbCombo = new ComboControl(fm_FarbCodeCombo);
	protected StackControl m_viewStack = new StackControl(fm_VIewStack);
	// -------------------------------------------------------------------------------------------------------------------
	protected TextEditControl m_queryEdit = new TextEditControl(fm_BezeichnungEdit).SetDelay(500, 750);
	// -------------------------------------------------------------------------------------------------------------------
	protected Set<ZenlatroUID> m_volltext_filter_list = ConcurrentHashMap.newKeySet();
	private boolean m_volltextansicht = false;
	private final VolltextLazyControl m_volltext_control = new VolltextLazyControl(fm_VolltextView);
	// -------------------------------------------------------------------------------------------------------------------
	private final AtomicReference<ZenlatroUID> m_mail_attachment_uid = new AtomicReference<>(ZenlatroUID.NullID());
	// -------------------------------------------------------------------------------------------------------------------
	private static final Color ANHANG_MIT_DOC = new Color(47, 158, 68);
	private static final Color ANHANG_OHNE_DOC = new Color(160, 160, 160);
	
	
	
	
	// ***************************************************************************************************************
	//
	// Bereich GetStatusTypname, Ordner
	//
	// ***************************************************************************************************************
	private String GetStatusTypname(int status, int doctyp)
	{
		// Type 170 is checked before the status, so it gets its own folder whatever the status is.
		if(doctyp == 170)
			return "Aus E-Mail übernommene Anlagen";
		else if(status == 30)
		{
			if(doctyp == 120)
				return "E-Mail-Eingang";
			else if(doctyp == 102)
				return "Posteingang#Schriftsätze";
			else if(doctyp == 101)
				return "Posteingang#Schreiben";
			else if(doctyp == 146)
				return "Posteingang#beA-Nachricht";
			else
				return "Posteingang#Sonstige";
		}
		else if(status == 35)
		{
			if(doctyp == 120)
				return "E-Mail-Ausgang";
			else if(doctyp == 102)
				return "Postausgang#Schriftsätze";
			else if(doctyp == 101)
				return "Postausgang#Schreiben";
			else if(doctyp == 149)
				return "Postausgang#eEB";
			else if(doctyp == 106)
				return "Postausgang#Vollstreckung";
			else
				return "Postausgang#Sonstige";
		}
		else if(status == 10)
			return "Interne Dokumente";
		else if(status == 20)
		{
			if(doctyp == 120)
				return "In Bearbeitung#E-Mail";
			else if(doctyp == 102)
				return "In Bearbeitung#Schriftsätze";
			else if(doctyp == 101)
				return "In Bearbeitung#Schreiben";
			else if(doctyp == 149)
				return "In Bearbeitung#eEB";
			else
				return "In Bearbeitung#Sonstige";
		}
		// Any status other than 10, 20, 30 or 35 ends here.
		return "Sonstige Dokumente";
	}
	
	private void MonatOrdnerÜbernehmen()
	{
		// The expansion state is read before ClearNodes so it can be restored on the rebuilt tree.
		String expand_state = m_documentTreeControl.GetExpansionState();
		HashMap<String, OrdnerItem> monat_ordner_map = new HashMap<>();
		List<OrdnerItem> ordner_list = new LinkedList<>();
		for(DocumentDTO doc : GetFilterList())
		{
			MyCalendar doc_datum = new MyCalendar(doc.m_doc_datum);
			String monatname = doc_datum.GetMonatJahrText();
			if(!monat_ordner_map.containsKey(monatname))
			{
				// Folders keep the order in which their month first appears in the filter list.
				// They are not sorted.
				OrdnerItem ordner = new OrdnerItem(monatname);
				monat_ordner_map.put(monatname, ordner);
				ordner_list.add(ordner);
			}
			OrdnerItem ordner = monat_ordner_map.get(monatname);
			m_documentTreeControl.AddObject(ordner, doc);
		}
		m_documentTreeControl.ClearNodes();
		m_documentTreeControl.AddNodes(ordner_list);
		m_documentTreeControl.FireTreeStructureChanged();
		
		CheckExpandState(expand_state);
	}

	public void CheckExpandState(String expand_state)
	{
		// While a text query or a colour flag filters the list, every folder is expanded so all
		// matches are visible. Otherwise the saved state is restored.
		if(m_queryEdit.GetText().trim().isEmpty() && m_farbCombo.GetCurrentFlag() == 0)
			m_documentTreeControl.SetExpansionState(expand_state);
		else
			m_documentTreeControl.ExpandAll();
	}
	
	private void KorrespondenzBeteiligungOrdnerÜbernehmen()
	{
		String expand_state = m_documentTreeControl.GetExpansionState();
		HashMap<String, OrdnerItem> beteiligung_ordner_map = new HashMap<>();
		List<BeteiligungDTO> beteiligung_list = m_content.GetDTOs(BeteiligungDTO.class);
		HashMap<ZenlatroUID, Integer> person_flag_map = BeteiligungHelper.GetPersonBeteiligungFlagMap(beteiligung_list);
		List<String> reihenfolge_list = ListHelper.GetList(
				"Korrespondenz mit Mandanten", 
				"Korrespondenz mit Gegnern",
				"Korrespondenz mit Rechtsanwalt",
				"Korrespondenz mit RSV",
				"Korrespondenz mit Gerichten",
				"Korrespondenz mit Behörden",
				"Korrespondenz mit Gerichtsvollzieher",
				"Korrespondenz mit sonstigen Beteiligten",
				"Interne Dokumente");

		List<OrdnerItem> ordner_list = CreateOrdnerList(reihenfolge_list, beteiligung_ordner_map);
		// "Interne Dokumente" must stay in reihenfolge_list, otherwise this lookup returns null
		// and the call fails.
		beteiligung_ordner_map.get("Interne Dokumente").SetIconName("DokOrdnerHellGrau.svg", "DokOrdnerHellGrauLeer.svg");
		for(DocumentDTO doc : GetFilterList())
		{
			String path_name = GetBeteiligungText(doc, person_flag_map);
			// GetBeteiligungText only returns names from reihenfolge_list. A new return value
			// there must be added to the list too, or matching documents are logged and left out
			// of the tree.
			if(beteiligung_ordner_map.containsKey(path_name))
			{
				OrdnerItem ordner = beteiligung_ordner_map.get(path_name);
				m_documentTreeControl.AddObject(ordner, doc);
			}
			else
			{
				LogHelper.LogError(StringHelper.Format("Ordner-Pfad nicht gefunden: %s", path_name));
				LogHelper.PrintErrorStackTrace();
			}
		}
		RemoveEmptyOrdner(ordner_list);
		m_documentTreeControl.ClearNodes();
		m_documentTreeControl.AddNodes(ordner_list);
		m_documentTreeControl.FireTreeStructureChanged();
		
		CheckExpandState(expand_state);
	}
	
	private void KorrespondenzPersonOrdnerÜbernehmen()
	{
		String expand_state = m_documentTreeControl.GetExpansionState();
		HashMap<String, OrdnerItem> person_ordner_map = new HashMap<>();
		List<OrdnerItem> ordner_list = new LinkedList<>();
		for(DocumentDTO doc : GetFilterList())
		{
			String person_name = GetPersonText(doc);
			if(!person_ordner_map.containsKey(person_name))
			{
				OrdnerItem kategorie = new OrdnerItem(person_name);
				// Same grey icon as the internal folder in the Beteiligung view.
				if(person_name.equals("Interne Dokumente"))
					kategorie.SetIconName("DokOrdnerHellGrau.svg", "DokOrdnerHellGrauLeer.svg");
				person_ordner_map.put(person_name, kategorie);
				ordner_list.add(kategorie);
			}
			OrdnerItem ordner = person_ordner_map.get(person_name);
			m_documentTreeControl.AddObject(ordner, doc);
		}
		Collections.sort(ordner_list, new GenericNodeComparator());
		// After the alphabetical sort, the internal documents folder is moved to the end.
		if(person_ordner_map.containsKey("Interne Dokumente"))
		{
			OrdnerItem kein_item = person_ordner_map.get("Interne Dokumente");
			ordner_list.remove(kein_item);
			ordner_list.add(kein_item);
		}
		m_documentTreeControl.ClearNodes();
		m_documentTreeControl.AddNodes(ordner_list);
		m_documentTreeControl.FireTreeStructureChanged();
		
		CheckExpandState(expand_state);
	}
	
	private String GetPersonText(DocumentDTO doc)
	{
		String zuordnung_text = DocumentDTOHelper.GetZuordnungText(doc);
		if(StringHelper.IsEmpty(zuordnung_text))
			return "Interne Dokumente";
		return "Korrespondenz mit " + zuordnung_text;
	}
	
	public String GetBeteiligungText(DocumentDTO doc, HashMap<ZenlatroUID, Integer> person_flag_map)
	{
		// A set instance or a positive findkey takes precedence over the person, so such documents
		// always land under courts even when a person is assigned.
		if(doc.m_instanz_uid.IsValid() || doc.m_findkey > 0) // Instanz oder Findkey gesetzt
			return "Korrespondenz mit Gerichten";
		else if(doc.m_person_uid.IsValid())
		{
			int beteiligung_flag = 0;
			// A person with no entry in the flag map keeps flag 0 and falls to the default folder.
			if(person_flag_map.containsKey(doc.m_person_uid))
			{
				beteiligung_flag = person_flag_map.get(doc.m_person_uid);
			}
			switch(beteiligung_flag)
			{
			case 6:
						return "Korrespondenz mit Mandanten";
			case 1:
						return "Korrespondenz mit Gegnern";
				
			case 4:
						return "Korrespondenz mit RSV";
						
			case 11:
						return "Korrespondenz mit Behörden";
				
			case 2:
						return "Korrespondenz mit Rechtsanwalt";
				
			case 9:
						return "Korrespondenz mit Gerichtsvollzieher";
						
			default:
						return "Korrespondenz mit sonstigen Beteiligten";
			}
		}
		else
			return "Interne Dokumente";
	}
	
	private void EigeneOrdnerÜbernehmen()
	{
		String expand_state = m_documentTreeControl.GetExpansionState();
		List<String> ordner_text_list = (List<String>)GetBrowse().GetDatenStringList(9763);
		// Natural sorting applies only when the key is set to "JA", compared case-insensitively.
		// Otherwise the order from the browse list is kept.
		if(LocalConfig.IsKey("AKTEDOCUMENTPAGE.NATURAL.SORT.ORDER") && "JA".equalsIgnoreCase(LocalConfig.GetKey("AKTEDOCUMENTPAGE.NATURAL.SORT.ORDER")))
		{
			Collections.sort(ordner_text_list, new OrdnerComparator());
		}
		Iterator<String> ordner_it = ordner_text_list.iterator();
		while(ordner_it.hasNext())
		{
			String ordner = ordner_it.next();
			// Entries containing "<html>" in any letter case are removed before the folders are
			// built.
			if(ordner.toLowerCase().contains("<html>"))
				ordner_it.remove();
		}
		
		HashMap<String, OrdnerItem> name_ordner_map = new HashMap<>();
		List<OrdnerItem> ordner_list = new LinkedList<>();
		List<DocumentDTO> rest_doc_list = new LinkedList<>();
		for(String ordner_text : ordner_text_list)
		{
			String ordner_name = DocumentVerwaltung.OrdnerPathZuOrdnerName(ordner_text);
			OrdnerItem ordner_item = new OrdnerItem(ordner_name, ordner_text).SetIconName("DokOrdnerGreen.svg", "DokOrdnerGreenLeer.svg", "DokOrdnerGreenOpen.svg");
			// The map is keyed by the full path text, not the display name, so equal names under
			// different parents stay separate folders.
			name_ordner_map.put(ordner_text, ordner_item);
		}
		// Parents are resolved in a second pass so the order of ordner_text_list does not matter.
		// A folder whose parent path is not in the list is only logged and is attached nowhere.
		for(String ordner_text : ordner_text_list)
		{
			OrdnerItem ordner_item = name_ordner_map.get(ordner_text);
			String parent_text = DocumentVerwaltung.GetParentPath(ordner_text);
			if(parent_text.isEmpty()) // root-element
			{
				ordner_list.add(ordner_item);
				continue;
			}
			if(name_ordner_map.containsKey(parent_text))
			{
				OrdnerItem ordner = name_ordner_map.get(parent_text);
				ordner.AddOrdner(ordner_item);
				continue;
			}
			LogHelper.LogError("AkteDocumentPage.EigeneOrdnerÜbernehmem: nicht aufgelöster Name '" + ordner_text + "'");
		}
		List<DocumentDTO> filter_list = GetFilterList();
		for(DocumentDTO doc : filter_list)
		{
			
			String doc_ordner = doc.m_ordner;
			if(name_ordner_map.containsKey(doc_ordner))
			{
				OrdnerItem ordner = name_ordner_map.get(doc_ordner);
				m_documentTreeControl.AddObject(ordner, doc);
			}
			else
				rest_doc_list.add(doc);
		}
		m_documentTreeControl.ClearNodes();
		m_documentTreeControl.AddNodes(ordner_list);
		m_documentTreeControl.AddObjectList(rest_doc_list);
		m_documentTreeControl.FireTreeStructureChanged();
		
		CheckExpandState(expand_state);
	}
	
	public IObjectInfo GetSelectedDocument()
	{
		if(m_volltextansicht)
			return m_volltext_control.GetSelectedLazyObject();
		else if(IsDocumentTree())
		{
			DocumentDTO dto = m_documentTreeControl.GetSelectedObject();
			return ObjectInfoHelper.GetObject(dto);
		}
		else
			return ObjectInfoHelper.GetObject((ObjectDTO)m_documentTableControl.GetSelectedObject());
	}
	
	public DocumentDTO GetSelectedDTO()
	{
		if(m_volltextansicht)
			return m_content.GetDTO(m_volltext_control.GetSelectedLazyObject(), DocumentDTO.class);
		else if(IsDocumentTree())
			return m_documentTreeControl.GetSelectedObject();
		else
			return m_documentTableControl.GetSelectedObject();
	}
	
	private boolean IsDocumentTree()
	{
		return m_viewStack.GetCurrentPage() == fm_DocumentTreeScrollPage;
	}
	
	protected void ResetFilter()
	{
		m_queryEdit.SetText("");
		m_volltext_filter_list.clear();
	}
	
	// ***************************************************************************************************************
	//
	// DocumentSelectionChanged, Anlagen, Mail-Anlagen
	//
	// ***************************************************************************************************************
	public void OnDocumentSelectionChanged()
	{
		// The selection is captured now, but the checks below run later through the timer.
		m_last_selectdto = GetSelectedDTO();
		IObjectInfo last_select = ObjectInfoHelper.GetObject(m_last_selectdto);
		new TimerControl(100,1).Start(() ->
        {
        	CheckButtonState(last_select);
        	CheckVorschauState(last_select);
        	CheckAnlagenView(m_last_selectdto);
        });
	}
	
	private void CheckAnlagenView(DocumentDTO dto)
	{
		if(IsAnlageViewToShow(dto))
		{
			ShowAnlageView();
			List<AnlageparamDTO> anlage_list = m_content.GetDTOs(dto.m_anlageparam_uid_list, AnlageparamDTO.class);
			m_anlageControl.SetObjectList(anlage_list);
			ClearCacheOfAnlage();
			m_anlageStackControl.ShowPage(fm_AnlageScrollPane);
			// The scroll is deferred so it follows the list update.
			new TimerControl(50,1).ConnectTimer(this, "ScrollToSelectedDocument()").Start();
		}
		else if(IsMailAnlagenViewToShow(dto))
		{
			ShowAnlageView();
			m_anlageControl.ClearObjectSet();
			
			// Panels are cleared only when a different mail is selected. Reselecting the same mail
			// keeps the current panels until SetMailSummary rebuilds them.
			if(!dto.m_zenlatro_uid.equals(m_mail_attachment_uid.get()))
			{
				m_mail_attachment_uid.set(dto.m_zenlatro_uid);
				fm_AnlagenWrapPanel.removeAll();
			}
			MailAnlagenSummary.GetSummary(dto.m_zenlatro_uid, summary -> SetMailSummary(summary));
			new TimerControl(50,1).Start(() ->  m_anlageStackControl.ShowPage(fm_AnlageMailPanel)).Start();
			// This uses a longer delay than the 50 used to switch to the mail page, so the scroll
			// comes after that switch.
			new TimerControl(150,1).ConnectTimer(this, "ScrollToSelectedDocument()").Start();
		}
		else
		{
			// Even when the attachment view is hidden, the matching page is preselected so the
			// view is correct for this document type once shown again.
			m_anlageControl.ClearObjectSet();
			fm_AnlagenWrapPanel.removeAll();
			if(DocumentDTOHelper.IsMail(dto))
			{
				m_anlageStackControl.ShowPage(fm_AnlageMailPanel);
				m_anlageMailHeaderLabel.SetFormatString("Keine Anlagen");
			}
			else
				m_anlageStackControl.ShowPage(fm_AnlageScrollPane);
			HideAnlageView();
		}
	}

	private boolean IsMail(IObjectInfo doc)
	{
		// A null document gives false. 120 is the type that GetStatusTypname labels as E-Mail.
		return doc != null && doc.GetDatenInt(18713) == 120;
	}

	public void SetMailSummary(MailAnlagenSummary summary)
	{
		// Summaries for any mail other than the one currently selected are dropped, so a summary
		// that arrives after the selection has moved on does not overwrite the panels of the newer
		// mail. The UID is held in an AtomicReference because this check can run on another thread
		// than the one that sets it.
		if(!summary.GetMailUID().equals(m_mail_attachment_uid.get()))
			return;

		// The UID check above runs on the calling thread, but all panel and label changes are made
		// on the Swing event thread.
		EventQueue.invokeLater(() -> 
		{
			int anlagen = 0;
			fm_AnlagenWrapPanel.removeAll();
			for(MailAnlagenSummary.MailAnlagenParam param : summary.GetAttachments())
			{
				RoundedPanel<MailAnlagenSummary.MailAnlagenParam> panel = new RoundedPanel<>(param, param.GetAttachmentName());
				fm_AnlagenWrapPanel.add(panel);
				panel.ConnectButtonClick(() -> OnMailAnhangVorschauClicked(param));
				panel.ConnectLabelClickCall(() -> OnMailAnhangClicked(panel, param));
				panel.SetButtonEnabled(false);
				// The preview button stays disabled until the attachment reports its preview as
				// finished. That callback is routed through invokeLater again because it is not
				// tied to the event thread.
				param.ConnectVorschauFinishedCall(() -> EventQueue.invokeLater(() -> panel.SetButtonEnabled(true)));
				SetMailAnhangColorAndImage(panel, param);
				fm_AnlagenWrapPanel.add(panel);
				anlagen++;
			}
			long size = summary.GetAnlagenSize();
			String size_text = StringHelper.GetMegaByteOrKiloByte(size);
			// The count comes from the loop, while the size is taken from the summary total.
			m_anlageMailHeaderLabel.SetFormatString(StringHelper.Format("%s Anlage(n) mit insgesamt %s", anlagen, size_text));			
			fm_AnlagenWrapPanel.revalidate();
			fm_AnlageScrollPane.revalidate();
			fm_AnlagenWrapPanel.repaint();
			fm_AnlageScrollPane.repaint();
		});
	}
	
	public List<MailAnlagenSummary.MailAnlagenParam> GetAttachmentList()
	{
		List<MailAnlagenSummary.MailAnlagenParam> list = new LinkedList<>();
		
		// The list is read back from the panels, so it reflects what SetMailSummary last rendered.
		List<RoundedPanel<MailAnlagenSummary.MailAnlagenParam>> rpanel_list = fm_AnlagenWrapPanel.GetComponents(RoundedPanel.class);
		for(RoundedPanel<MailAnlagenSummary.MailAnlagenParam> rpanel : rpanel_list)
		{
			list.add(rpanel.GetObject());
		}
		return list;
	}
	
	public List<MailAnlagenSummary.MailAnlagenParam> GetFreeAttachmentList()
	{
		List<MailAnlagenSummary.MailAnlagenParam> free_attachment_list = new LinkedList<>();
		List<MailAnlagenSummary.MailAnlagenParam> attachment_list = GetAttachmentList();
		for(MailAnlagenSummary.MailAnlagenParam param : attachment_list)
		{
			// An attachment counts as free while it is not linked to a document, meaning its doc
			// UID is not valid.
			if(!param.GetDocUID().IsValid())
				free_attachment_list.add(param);
		}
		return free_attachment_list;
	}

	private void SetMailAnhangColorAndImage(RoundedPanel panel, MailAnlagenSummary.MailAnlagenParam param)
	{
		// Green marks attachments already stored as a document, grey those that are not.
		Color panel_color = param.GetDocUID().IsValid() ? ANHANG_MIT_DOC : ANHANG_OHNE_DOC;
		panel.SetColor(panel_color);
		if(param.IsTermin())
		{
			if(param.GetDocUID().IsValid())
				panel.SetImage("tool/TerminWhite.svg", "tool/TerminGreenWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
			else
				panel.SetImage("tool/TerminWhite.svg", "tool/TerminGreyWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
		}
		else if(param.IsKontakt())
		{
			if(param.GetDocUID().IsValid())
				panel.SetImage("tool/KontaktWhite.svg", "tool/KontaktGreenWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
			else
				panel.SetImage("tool/KontaktWhite.svg", "tool/KontaktGreyWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
		}
		else
		{
			if(param.GetDocUID().IsValid())
				panel.SetImage("tool/EyeWhite.svg", "tool/EyeGreenWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
			else
				panel.SetImage("tool/EyeWhite.svg", "tool/EyeGreyWhiteBack.svg", "tool/EyeSlashWhiteTrans.svg");
		}
	}

}
