/*
 * Runs a modeless Swing wizard that files one incoming Poststück into an Akte and collects how it
 * should be labelled and followed up. The Akte selection page comes first, followed by the
 * placeholder m_leerPage. When the user moves on from the Akte page, next() swaps the placeholder
 * for pages that depend on the Poststück kind, and back() undoes that swap. SetPoststückInfo must
 * be called before the user leaves the Akte page, because page building and most getters
 * dereference m_poststückinfo. After the wizard ends, callers read the result through the getters,
 * GetDocInfo and EdaInformationenÜbernehmenTA. The preview window, two LocalConfig flags and the
 * list of newly created Akten are shared across these handlers.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.fenster.pages.AkteAuswahlPage;
import de.zenlatro.gui.fenster.pages.DocInstanzPage;
import de.zenlatro.gui.helper.PostInputHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.jpa.egvp.EdaHelper;
import de.zenlatro.jpa.helper.VersandHelper;
import de.zenlatro.jpa.laender.DE.InfoDE;
import de.zenlatro.jpa.postausgang.EDAInputHelper;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

public class PostImportWizard extends SwingMyWizard
{
	public static final String CHECK_NEXT_POSTIMPORT = "CHECK_NEXT_POSTIMPORT";
	
	public static final String CHECK_REJECT_METADATEN = "CHECK_REJECT_METADATEN";
	/**
	 * Stored inverted: true means the preview is hidden, so the checkbox is initialised and saved
	 * as the negation of this flag.
	 */
	public static final String CHECK_HIDE_VORSCHAU = "CHECK_HIDE_VORSCHAU";
	
	protected static MessageInfo me_kein_mahnverfahren()
	{
		return new MessageInfo("Kein Mahnverfahren",
				"Zu dieser Akte gibt es kein Mahnverfahren. Sie können das Dokument zwar dennoch zuordnen, es macht aber unter Umständen wenig Sinnn.",
				"Weiter", Modus.Hinweis, "Weiter zur nächsten Seite");
	}
	

	/**
	 * Akten created with the "Akte neu" button during this run. They are opened by
	 * NeueAktenOeffnen only after the wizard has closed.
	 */
	List<IObjectInfo> m_neue_akten_list = new LinkedList<>(); 
	
	AkteAuswahlPage m_akteauswahlPage = new AkteAuswahlPage();
	PoststueckNamePage m_namePage = new PoststueckNamePage();
	PoststueckTodoPage m_todoPage = new PoststueckTodoPage(); 
	DocInstanzPage m_instanzAuswahlPage = new DocInstanzPage();
	/**
	 * Null until SetPoststückInfo is called. SeitenSchaltenAbAkte then adds no pages, and
	 * GetDocInfo, GetFileTyp and EdaInformationenÜbernehmenTA would fail on null.
	 */
	PoststueckInfo m_poststückinfo = null;

	Ui_PostImportWizardToolbar m_toolbar = null;
	CheckBoxControl m_vorschau_check = null;
	
	public PostImportWizard() {
		super(false);

		InitPages();
		HideProgressbar();
		
		m_hilfe.SetHilfeParam("Hilfe zu 'Poststück importieren'", "Hilfestellung zum Importieren von Dokumenten aus dem Posteingang.", "Postfach.poststueck.import", GetHelp()); 
		setPreferredSize(new Dimension(650, 500));
		
		SetFrameTitel("Poststücke importieren");
		// InitToolbar creates m_vorschau_check, which SetPoststückInfo and OnVorschauCheck use
		// later, so it must run in the constructor.
		InitToolbar();

		
		// Handlers are bound by method-name strings, so renaming OnCloseWizard or OnVorschauClosed
		// requires updating these strings as well.
		ConnectClose(this, "OnCloseWizard()");
		VorschauWindow.ConnectClosed(this, "OnVorschauClosed()");
		
		InitAkteNeuButton();
		
		// Modeless, so other windows such as the preview can still take input while the wizard is
		// open.
		setModalityType(Dialog.ModalityType.MODELESS);

		// Paired with DisconnectCallback in OnCloseWizard.
		m_todoPage.ConnectCallback();
		
		
	}
	
	private void InitAkteNeuButton() 
	{
		m_sonstButton.SetText("Akte neu");
		m_sonstButton.SetVisible(true);
		m_sonstButton.ConnectClicked(this, "OnAkteNeu()");
		
	}
	
	/**
	 * Acts only while the Akte page is current. If AkteNeu returns null, nothing changes.
	 * Otherwise the Akte is remembered for opening after close, the selection page is filtered by
	 * the text read from it so the new Akte becomes selectable, and the user is asked about a new
	 * Beteiligung or Verfahren.
	 */
	public void OnAkteNeu()
	{
		if (GetCurrentPage() == m_akteauswahlPage)
    	{
			IObjectInfo akte = AktenVerwaltung.AkteNeu(false);
			if (akte != null)
			{
				m_neue_akten_list.add(akte);
				String aktenzeichen = akte.GetItemText(18400);
				m_akteauswahlPage.SetAktenzeichen(aktenzeichen);
				m_akteauswahlPage.OnAkteFiltern();
				
				AktenVerwaltung.FrageNachNeuerBeteiligungOderNeuemVerfahren(akte, false);
			}
			
    	}
		
	}

	
	
	private void InitToolbar()
	{
		m_toolbar = new Ui_PostImportWizardToolbar(); 
		m_vorschau_check = new CheckBoxControl(m_toolbar.fm_VorschauCheck);
		
		ClearToobarComponent();
		SetToolbarComponent(m_toolbar);
		
		m_toolbar.addLabel(fm_DeclarationLabel);
		
		m_vorschau_check.ConnectChecked(this, "OnVorschauCheck()");
		m_vorschau_check.SetChecked(!LocalConfig.IsBoolean(CHECK_HIDE_VORSCHAU));
		
	}

	/**
	 * The page list is rebuilt for the chosen Akte before super.next(), so the page advanced to
	 * already exists. The button is hidden because OnAkteNeu only works on the Akte page.
	 */
	@Override
	protected void next() {
		if (GetCurrentPage() == m_akteauswahlPage)
    	{
			IObjectInfo akte = m_akteauswahlPage.GetAuswahlAkte();
			SeitenSchaltenAbAkte(akte);
			m_namePage.SetAkteInfo(akte);
			m_todoPage.SetAkte(akte);
			
			m_sonstButton.SetVisible(false);
    	}
		
		super.next();
	}
	
	/**
	 * super.back() runs first so the check sees the page just returned to. Back on the Akte page,
	 * the Akte-specific pages are dropped so that choosing another Akte rebuilds them.
	 */
	@Override
	protected void back() {
		super.back();
		
		if (GetCurrentPage() == m_akteauswahlPage)
    	{
			SeitenEntfernenBisAkte();
			m_sonstButton.SetVisible(true);
    	}
	}
	
	@Override
    public void OnFinish() {		
		
		RememberSettings();
		
		super.OnFinish();
	}
	
	
	/**
	 * Only the Akte page and the placeholder are added at start. The other three pages are
	 * installed and are added to the sequence later by SeitenSchaltenAbAkte.
	 */
	private void InitPages()
	{
		
		AddPage(m_akteauswahlPage, "Akte auswählen");
		InstallPage(m_instanzAuswahlPage, "Verfahren auswählen");
		InstallPage(m_namePage, "Bezeichnung eingeben");
		InstallPage(m_todoPage, "Weitere Todo's");
		AddPage(m_leerPage, "");
		
		//Akten-Ordner wählen
		m_akteauswahlPage.SetAkteUndOrdner();		
	}
	
	@Override
	public ReturnCode Exec()
	{
		try
		{
			// The main frame stays disabled while the wizard runs. The finally block re-enables it
			// even if super.Exec throws.
			Rahmenfenster.GetRahmenfenster().SetModusDisabled(this);
			ReturnCode return_code = super.Exec();
	        return return_code;
		}
		finally
		{
			Rahmenfenster.GetRahmenfenster().SetModusEnabled();
		}
	}

	private void SeitenSchaltenAbAkte(IObjectInfo akteinfo) 
	{
		RemovePage(m_leerPage);
		
		if (m_poststückinfo == null)
			return;
		
		if (akteinfo == null)
			return;
		
		if (m_poststückinfo.IsEDA() == true)
		{
			m_instanzAuswahlPage.SetBrowseInfo(m_akteauswahlPage.GetAuswahlAkte());
			m_instanzAuswahlPage.SetExlusiveVoreinstellung(InfoDE.GetMahnverfahren());
			
			int anzahl_mahnverfahren = m_instanzAuswahlPage.GetAnzahlVerfahren();
			if (anzahl_mahnverfahren > 1)
			{
				AddPage(m_instanzAuswahlPage, "Verfahren auswählen");
			}
			else if (anzahl_mahnverfahren == 1)
			{
				IObjectInfo instanzinfo = m_instanzAuswahlPage.GetFirstInstanzInfo();
				m_instanzAuswahlPage.SelectInstanz(instanzinfo);
			}
			
			AddPage(m_namePage, "Bezeichnung eingeben");
			AddPage(m_todoPage, "Weitere Todo's");
		}
		
		
		else if (m_poststückinfo.IsMail() == true)
		{
			AddPage(m_namePage, "Bezeichnung eingeben");
			AddPage(m_todoPage, "Weitere Todo's");
		}
		else if (m_poststückinfo.IsPostEingang() == true)
		{
			AddPage(m_namePage, "Bezeichnung eingeben");
			AddPage(m_todoPage, "Weitere Todo's");
		}
		else
		{
			AddPage(m_namePage, "Bezeichnung eingeben");
			AddPage(m_todoPage, "Weitere Todo's");
		}
		
	}
	
	/**
	 * Removes all three pages whether or not they were added, then restores the placeholder so the
	 * Akte page is not left as the last page.
	 */
	private void SeitenEntfernenBisAkte()
	{
		RemovePage(m_instanzAuswahlPage);
		RemovePage(m_namePage);
		RemovePage(m_todoPage);
		AddPage(m_leerPage, "");
	}
	

	public void SetPoststückInfo(PoststueckInfo poststückinfo)
	{
		m_poststückinfo = poststückinfo;
		m_namePage.SetPoststückInfo(m_poststückinfo);
		
		List<String> aktenzeichen_list = PostInputHelper.GetAktenzeichenList(poststückinfo);
		
		m_akteauswahlPage.SetAktenzeichenList(aktenzeichen_list);
		m_akteauswahlPage.TrySelectAktenzeichen(ListHelper.GetFirstElement(aktenzeichen_list));	
		
		SetFrameTitel(String.format("%s importieren", StringHelper.TextBegrenzen(poststückinfo.GetBezeichnung(), 50)));
		
		m_todoPage.SetNextImport(poststückinfo.IsWeiteresPoststück(), LocalConfig.IsBoolean(CHECK_NEXT_POSTIMPORT));
		
		m_todoPage.SetPoststueck(poststückinfo);
		
		OnVorschauCheck();
		
	}
	
	public void OnVorschauCheck() 
	{
		if (m_vorschau_check.IsChecked() == true)
		{
			VorschauWindow.OpenVorschau();
			VorschauWindow.SetVorschau(m_poststückinfo);
			// Deferred so that the wizard is brought back in front after the preview window has
			// opened.
			SwingUtilities.invokeLater(() -> toFront());
		}
		else
		{
			VorschauWindow.CloseVorschau();
		}
		
		LocalConfig.SetBoolean(CHECK_HIDE_VORSCHAU, !m_vorschau_check.IsChecked());
	}

	/**
	 * The preview is disconnected before it is closed, so closing it here does not trigger
	 * OnVorschauClosed. Newly created Akten are opened via invokeLater, after the current event
	 * has finished.
	 */
	public void OnCloseWizard() {
		
		m_todoPage.DisconnectCallback();

		VorschauWindow.Disconnect(this);
		VorschauWindow.CloseVorschau();
		
	      RememberSettings();
	      EventQueue.invokeLater(() -> NeueAktenOeffnen());
		
	}
	
	private void RememberSettings() {
		 LocalConfig.SetBoolean(CHECK_NEXT_POSTIMPORT, m_todoPage.IsNextImport());
	}
	
	public void NeueAktenOeffnen()
	{
		GuiVerwaltung.OpenAkten(m_neue_akten_list);
		
	}


	/**
	 * Reacts only while the wizard is visible. When the user closes the preview, the box is
	 * unchecked and the hidden state is saved.
	 */
	public void OnVorschauClosed() {
		if (isShowing() == true)
		{
			m_vorschau_check.SetChecked(false);
			LocalConfig.SetBoolean(CHECK_HIDE_VORSCHAU, true);	
		}
		
	}


	public IObjectInfo GetAkteInfo() 
	{
		return m_akteauswahlPage.GetAuswahlAkte();
	}


	public String GetMailAddresse() {
		return m_namePage.GetMailAddresse();
	}
	public String GetMailÜbernehmenAddresse() {
		return m_namePage.GetMailÜbernehmenAddresse();
	}
	public IObjectInfo GetAbsender()
	{
		return m_namePage.GetAbsender();
	}

	/**
	 * Fills docinfo from the name page's Zustelldatum using the channel-specific receipt setter.
	 * It then adds the name page's data and the file type from GetFileTyp.
	 */
	public void GetDocInfo(IObjectInfo docinfo) throws Exception
	{
		Date datum = m_namePage.GetZustellDatum();
		if (m_poststückinfo.IsBrief() == true)
		{
			VersandHelper.SetBriefEingangTA(docinfo, datum);
		}
		if (m_poststückinfo.IsFax() == true)
		{
			VersandHelper.SetFaxEingangTA(docinfo, datum);
		}
		else if (m_poststückinfo.IsMail() == true)
		{
			VersandHelper.SetMailEingangTA(docinfo, datum);
		}
		else if (m_poststückinfo.IsEDA() == true)
		{
			VersandHelper.SetEgvpEingangTA(docinfo, datum);
		}
		else if (m_poststückinfo.IsBea() == true)
		{
			VersandHelper.SetBeaEingangTA(docinfo, datum);
		}
		
		m_namePage.GetDocInfo(docinfo);
		docinfo.SetDaten(19331, GetFileTyp());
	}

	/**
	 * Returns 0 when the reference file does not exist. Otherwise the type is mapped from the file
	 * suffix.
	 */
	public int GetFileTyp() throws IOException
	{
		if (FileHelper.Exists(m_poststückinfo.GetRefFile())== false)
			return 0;
		
		String extension = FileHelper.GetSuffix(m_poststückinfo.GetRefFile());
		return DocumentVerwaltungCore.SuffixToFiletyp(extension);
	}

	public List<ObjectDTO> GetTodoList()
	{
		return m_todoPage.GetTodoList();
	}


	/**
	 * Prefers the Verfahren chosen on the instance page. If none is selected, for example when the
	 * Akte had no Mahnverfahren, it falls back to the object stored on the Akte. It returns null
	 * when there is no Akte either.
	 */
	private IObjectInfo GetMahnverfahren() 
	{
		IObjectInfo mahnverfahren = m_instanzAuswahlPage.GetInstanzInfo();
		if (mahnverfahren == null)
		{
			IObjectInfo akte = GetAkteInfo();
			if (akte != null)
			{
				mahnverfahren = akte.GetDatenObject(9621);
			}
		}
		return mahnverfahren;
	}



	/**
	 * Only EDA items from the Posteingang are processed. The lock is tried for 10 seconds and the
	 * method throws if it is not obtained. Unlock runs in finally, so the lock is released even
	 * when download or reading fails. The temp file is deleted only after a successful read.
	 */
	public void EdaInformationenÜbernehmenTA() throws Exception 
	{
		if (m_poststückinfo.IsEDA()==true && m_poststückinfo.IsPostEingang()==true)
		{
			if (EdaHelper.TryLock(10) == false)
				throw new ZenlatroException("Der Zugriff auf die EDA Konfigurationsparameter im Netzwerk war innerhalb von 10 Sekunden nicht möglich.");
			
			File temp_file;
			try
			{
				temp_file = m_poststückinfo.GetEdaTempFile();
				if (temp_file == null)
					throw new ZenlatroException("Der Download des EDA Files war nicht möglich.");
				
				EDAInputHelper.EdaInputParam input_param = EDAInputHelper.GetEdaInputParam(temp_file);
				IObjectInfo mahnverfahren = GetMahnverfahren();
				EDAInputHelper.ReadMahnverfahrenTA(input_param, mahnverfahren);
			}
			finally
			{
				EdaHelper.Unlock();
			}
			FileHelper.DeleteFile(temp_file);
		}
		
	}
	
	public boolean IsMailEmpfangBestätigen()
	{
		return m_todoPage.IsMailEmpfangBestätigen();
	}

	public boolean IsAlsGelesenMarkieren()
	{
		return m_todoPage.IsAlsGelesenMarkieren();
	}
	
	
}
