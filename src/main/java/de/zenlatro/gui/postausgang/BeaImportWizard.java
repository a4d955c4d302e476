/*
 * Drives a three-page wizard that imports a received message into a case file. The file-selection
 * page picks the target, the name page edits the message data, and the sort page reads the final
 * details on finish. SetPoststückInfo must run before the pages are used, because next, OnFinish
 * and the preview all work on the shared m_poststückinfo. The sort-page checkbox states and the
 * preview visibility are stored in LocalConfig and restored from it. Files created while the
 * wizard runs are collected and opened once it closes.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.fenster.pages.AkteAuswahlPage;
import de.zenlatro.gui.helper.PostInputHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class BeaImportWizard extends SwingMyWizard {

	AkteAuswahlPage m_akteauswahlPage = new AkteAuswahlPage();
	BeaPoststueckNamePage m_namePage = new BeaPoststueckNamePage();
	BeaSortPage m_sortPage = new BeaSortPage();
	PoststueckInfo m_poststückinfo = null;
	Ui_PostImportWizardToolbar m_toolbar = null;

	CheckBoxControl m_vorschau_check = null;

	/**
	 * Files created with the 'Akte neu' button; NeueAktenOeffnen opens them after the wizard
	 * closes.
	 */
	List<IObjectInfo> m_neue_akten_list = new LinkedList<IObjectInfo>();

	public BeaImportWizard() {
		super(true);

		InitPages();
		HideProgressbar();
		
		m_hilfe.SetHilfeParam("Hilfe zu 'beA Nachricht importieren'",
				"Hilfestellung zum Importieren einer beA Nachricht.", "Postfach.bea.import", GetHelp());

		setPreferredSize(new Dimension(650, 500));


		SetFrameTitel("bea Nachrichten importieren");
		InitToolbar();
		ConnectClose(this, "OnCloseWizard()");
		VorschauWindow.ConnectClosed(this, "OnVorschauClosed()");
		InitAkteNeuButton();
		
		// Modeless here; Exec instead blocks the main frame with SetModusDisabled.
		setModalityType(Dialog.ModalityType.MODELESS);
		
		m_akteauswahlPage.SetAkteUndOrdner();
		
		// Paired with DisconnectCallback in OnCloseWizard.
		m_sortPage.ConnectCallback();

	}

	
	private void InitAkteNeuButton() {
		m_sonstButton.SetText("Akte neu");
		m_sonstButton.SetVisible(true);
		m_sonstButton.ConnectClicked(this, "OnAkteNeu()");
	}
	
	/**
	 * The 'Akte neu' button is visible only while the file-selection page is current; back and
	 * next call this after every page change.
	 */
	private void CheckAkteNeuButton() {
		
		boolean akte_auswahl = (GetCurrentPage() == m_akteauswahlPage);
		m_sonstButton.SetVisible(akte_auswahl);
		
	}

	/**
	 * Creates a new file and, unless creation returns null, remembers it for opening later. It
	 * then narrows the selection page's filter to the file's Aktenzeichen so the file can be
	 * picked, and asks about a new involvement or proceeding.
	 */
	public void OnAkteNeu() {
		
		if(GetCurrentPage() == m_akteauswahlPage)
		{
			IObjectInfo akte = AktenVerwaltung.AkteNeu(false);
			if(akte != null)
			{
				m_neue_akten_list.add(akte);
				// 18400: Aktenzeichen der Akte
				String aktenzeichen = akte.GetItemText(18400);
				m_akteauswahlPage.SetAktenzeichen(aktenzeichen);
				m_akteauswahlPage.OnAkteFiltern();
				AktenVerwaltung.FrageNachNeuerBeteiligungOderNeuemVerfahren(akte,false);
			}
		}
		
	}
	
	/**
	 * Disables the main frame for the wizard's run and re-enables it in finally, even if Exec
	 * throws; settings are saved on every normal return, including cancel.
	 */
	@Override
	public ReturnCode Exec() {
		try {
			Rahmenfenster.GetRahmenfenster().SetModusDisabled(this);
			ReturnCode return_code = super.Exec();
			RememberSettings();
			return return_code;
		} finally {
			Rahmenfenster.GetRahmenfenster().SetModusEnabled();
		}
	}
	
	public void RememberSettings()
	{
		LocalConfig.SetBoolean("CHECK_NEXT_POSTIMPORT", m_sortPage.IsNextImport());
		LocalConfig.SetBoolean("CHECK_REJECT_METADATEN", m_sortPage.IsRejectMeta());
	}

	/**
	 * Hands data over from the page being left before super.next moves on: the selected file goes
	 * to the name and sort pages, and the name page writes its fields into m_poststückinfo. After
	 * the move, the sort page is prepared with the updated info, so edits from the name page reach
	 * it.
	 */
	@Override
	protected void next() {

		if (GetCurrentPage() == m_akteauswahlPage) {
			m_namePage.SetAkte(m_akteauswahlPage.GetAuswahlAkte());
			m_sortPage.SetAkte(m_akteauswahlPage.GetAuswahlAkte());
		} else if (GetCurrentPage() == m_namePage) {
			m_namePage.ReadPoststück(m_poststückinfo);
		}

		super.next();
		
		
		CheckAkteNeuButton();
		
		if (GetCurrentPage() == m_sortPage) {
			m_sortPage.InitAkteBeteiligung();
			m_sortPage.SetPoststück(m_poststückinfo);
		} 

	}
	
	/**
	 * The sort page writes its fields into the shared info before the settings are saved and the
	 * wizard completes.
	 */
	@Override
	public void OnFinish() {

		m_sortPage.ReadPoststück(m_poststückinfo);

		RememberSettings();
		super.OnFinish();
	}
	
	/**
	 * Replaces the default toolbar with one that holds the preview checkbox and the declaration
	 * label; the checkbox starts checked unless CHECK_HIDE_VORSCHAU is set.
	 */
	private void InitToolbar() {

		m_toolbar = new Ui_PostImportWizardToolbar();
		m_vorschau_check = new CheckBoxControl(m_toolbar.fm_VorschauCheck);

		ClearToobarComponent();
		SetToolbarComponent(m_toolbar);
		m_toolbar.addLabel(fm_DeclarationLabel);

		m_vorschau_check.ConnectChecked(this, "OnVorschauCheck()");
		m_vorschau_check.SetChecked(!LocalConfig.IsBoolean("CHECK_HIDE_VORSCHAU"));
	}
	
	@Override
	protected void back() {
		super.back();
		CheckAkteNeuButton();
	}
	
	private void InitPages() {
		AddPage(m_akteauswahlPage, "Akte auswählen");
		AddPage(m_namePage, "beA Message");
		AddPage(m_sortPage, "beA Sort");
	}

	/**
	 * Fills every page from the message. Its Aktenzeichen list feeds the selection page, which
	 * tries to preselect the first entry, and the title is cut to 50 characters. The sort page's
	 * next-import option combines the message's own flag with the stored setting. It ends by
	 * applying the checkbox, so the preview shows this message.
	 */
	public void SetPoststückInfo(PoststueckInfo poststückinfo) {
		this.m_poststückinfo = poststückinfo;

		List<String> aktenzeichen_list = PostInputHelper.GetAktenzeichenList(poststückinfo);

		m_akteauswahlPage.SetAktenzeichenList(aktenzeichen_list);
		m_akteauswahlPage.TrySelectAktenzeichen(ListHelper.GetFirstElement(aktenzeichen_list));

		m_namePage.SetPoststück(poststückinfo);
		SetFrameTitel(String.format("%s importieren", StringHelper.TextBegrenzen(poststückinfo.GetBezeichnung(), 50)));

		m_sortPage.SetNextImport(poststückinfo.IsWeiteresPoststück(), LocalConfig.IsBoolean("CHECK_NEXT_POSTIMPORT"));
		m_sortPage.SetRejectMeta(LocalConfig.IsBoolean("CHECK_REJECT_METADATEN"));

		OnVorschauCheck();
		
	}

	/**
	 * Opens or closes the preview to match the checkbox and stores the inverse, so the next wizard
	 * starts in the same state.
	 */
	public void OnVorschauCheck() {

		if (m_vorschau_check.IsChecked()) {
			VorschauWindow.OpenVorschau();
			VorschauWindow.SetVorschau(m_poststückinfo);
		} else {
			VorschauWindow.CloseVorschau();
		}
		LocalConfig.SetBoolean("CHECK_HIDE_VORSCHAU", !m_vorschau_check.IsChecked());

	}
	
	/**
	 * Detaches the callbacks and the preview; opening the new files is deferred with invokeLater
	 * so it runs after the close event has been handled.
	 */
	public void OnCloseWizard() {
		m_sortPage.DisconnectCallback();
		VorschauWindow.Disconnect(this);
		VorschauWindow.CloseVorschau();
		
		EventQueue.invokeLater (() -> NeueAktenOeffnen());
	}
	
	public void NeueAktenOeffnen()
	{
		GuiVerwaltung.OpenAkten(m_neue_akten_list);
	}
	
	/**
	 * Keeps the checkbox and the stored setting in line when the preview window closes; it acts
	 * only while the wizard is showing.
	 */
	public void OnVorschauClosed() {
		
		if(this.isShowing()) {
			m_vorschau_check.SetChecked(false);
			LocalConfig.SetBoolean("CHECK_HIDE_VORSCHAU", true);
		}
		
	}
	
	public IObjectInfo GetAkteInfo()
	{
		return m_akteauswahlPage.GetAuswahlAkte();
	}
}
