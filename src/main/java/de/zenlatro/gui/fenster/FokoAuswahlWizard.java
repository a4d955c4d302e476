/*
 * Lets the user pick an Akte and then one of its Forderungskonten in a two-page modeless wizard,
 * and shows the highlighted Foko in the shared VorschauWindow. Each call to next() or back() ends
 * in OnVorschauCheck, which hides the preview checkbox and closes the preview on the first page,
 * and on the second page opens or closes the preview to match the checkbox. The checkbox state is
 * stored as an inverted "hide" flag in LocalConfig when the wizard closes. While Exec runs, the
 * main frame is put into a disabled mode.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.AkteAuswahlPage;
import de.zenlatro.gui.fenster.pages.GenericAuswahlPage;
import de.zenlatro.gui.postausgang.Ui_PostImportWizardToolbar;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dialog;
import java.awt.Dimension;
import java.util.List;

import javax.swing.SwingUtilities;

import persistent.IObjectInfo;

public class FokoAuswahlWizard extends SwingMyWizard
{
	AkteAuswahlPage m_akteauswahlPage = new AkteAuswahlPage();
	/**
	 * The hint set here is replaced by an empty hint in InitPages, which runs later in the
	 * constructor.
	 */
	GenericAuswahlPage<IObjectInfo> m_fokoPage = new GenericAuswahlPage<IObjectInfo>().SetHinweis("Bitte wählen Sie ein Forderungskonto aus.").SetNurAuswahl();
	
	CheckBoxControl            m_vorschau_check = null;
	Ui_PostImportWizardToolbar m_toolbar = null;
	
	/**
	 * LocalConfig key; true means the preview starts unchecked the next time the wizard is built.
	 */
	final static public String CHECK_HIDE_FOKO_VORSCHAU = "CHECK_HIDE_FOKO_VORSCHAU";
	
	public FokoAuswahlWizard()
	{
		super(false);
		
		InitPages();
		this.HideProgressbar();
		
		this.setPreferredSize( new Dimension(650, 500) );
		this.SetFrameTitel("Forderungskonto auswählen");
		
		InitToolbar();
		
		this.ConnectClose(this, "OnCloseWizard()");
		// Subscribes to a static window's signal, so OnCloseWizard must disconnect it again.
		VorschauWindow.ConnectClosed(this, "OnVorschauClosed()");
    	
        this.setModalityType(Dialog.ModalityType.MODELESS);
	}
	
	private void InitToolbar()
	{
		m_toolbar = new Ui_PostImportWizardToolbar();
		m_vorschau_check = new CheckBoxControl(m_toolbar.GetCheckBox());
		
		ClearToobarComponent();
		SetToolbarComponent(m_toolbar);
		m_toolbar.addLabel(fm_DeclarationLabel);
		
	    m_vorschau_check.SetVisible(false);
	    m_vorschau_check.ConnectChecked(this, "OnVorschauCheck()");
	    // The check is the inverse of the stored hide flag, matching the inversion in
	    // OnCloseWizard.
	    m_vorschau_check.SetChecked(!LocalConfig.IsBoolean(CHECK_HIDE_FOKO_VORSCHAU));
	}
	
	MessageInfo me_kein_foko(String aktenname)
    {
    	String hinweis = StringHelper.Format( "	Die Akte '%s' enthält keine Forderungskonten. Bitte wählen Sie eine andere Akte aus.\n",
    										  aktenname );
    	return new MessageInfo("Forderungkonto auswählen", hinweis, "Zurück", Modus.Hinweis);
    }
	
	/**
	 * On the Akte page the wizard only advances if the chosen Akte has at least one Foko; an empty
	 * list shows a hint and leaves the current page unchanged.
	 */
	@Override protected void next()
    {
		if(GetCurrentPage() == m_akteauswahlPage)
	    {
			IObjectInfo akte = m_akteauswahlPage.GetAuswahlAkte();
			// The Foko list comes from the selected Akte via the numeric selector 9663 and becomes
			// the content of the second page.
			List<IObjectInfo> foko_list = akte.GetObjectInfoList(9663);
			
	    	if(foko_list.size() == 0)
	    	{	
	    		SwingMessageDialog.Do(me_kein_foko(akte.GetItemText(18441)));
	    	}
	    	else
	    	{
	    		m_fokoPage.SetContentList(foko_list);

	    		super.next();
	    	}
	    }
	    else
	    {
	    	super.next();
	    }
	    
	    // Runs on both branches, so an empty Akte keeps the preview closed and the checkbox hidden
	    // on the first page.
	    OnVorschauCheck();
    }
	
	@Override protected void back()
    {
    	super.back();
    	OnVorschauCheck();
    }
	
	@Override
	public void OnFinish()
	{
		super.OnFinish();
	}
	
	private void InitPages() 
    {
		AddPage(m_akteauswahlPage ,"Akte auswählen");
		AddPage(m_fokoPage,    "Foko auswählen");
		
		m_fokoPage.SetHinweis("");
		m_fokoPage.SetFixedHeight(48);
		// Each selection change on the Foko page is pushed straight into the preview window.
		m_fokoPage.ConnectSelectionChanged( () -> VorschauWindow.SetVorschau(m_fokoPage.GetSelectedObject()) );
		m_fokoPage.SetTextFunction(foko -> GetFokoText(foko));
		m_fokoPage.SetHtmlText();
	}
	
	/**
	 * Builds a two-line HTML label: the account name in bold, then Gesamtforderung, Zahlungen and
	 * Saldo in grey, each taken from the Foko by its numeric item key.
	 */
	private String GetFokoText(IObjectInfo foko)
	{
		return StringHelper.Format(""
				+ "	<html>\n"
				+ "	<p style=\"margin:3px;margin-left:6px;color:black;\"><b>Forderungskonto: %s</b><br>\n"
				+ "	<span style=\"color:#666666;\">Gesamtforderung: %s - Zahlungen: %s - Saldo: %s</span></p>\n"
				+ "	</html\n",
				foko.GetItemText(14800),
				foko.GetItemText(14812),
				foko.GetItemText(14807),
				foko.GetItemText(14804));
	}
	
	@Override
	public ReturnCode Exec()
	{
		try
		{
			// The finally block re-enables the main frame even when super.Exec throws.
			Rahmenfenster.GetRahmenfenster().SetModusDisabled(this);
			SwingMyWizard.ReturnCode return_code = super.Exec();
			
			return return_code;
		}
		finally
		{
			Rahmenfenster.GetRahmenfenster().SetModusEnabled();
		}
	}
	
	public void OnVorschauCheck()
    {
    	if(GetCurrentPage() == m_akteauswahlPage)
    	{
    		VorschauWindow.CloseVorschau();
    		m_vorschau_check.SetVisible(false);
    	}
    	else
    	{
    		m_vorschau_check.SetVisible(true);
    		
	    	if(m_vorschau_check.IsChecked())
	    	{
	    		VorschauWindow.OpenVorschau();
	    		VorschauWindow.SetVorschau(m_fokoPage.GetSelectedObject());
	    		
	    		// Queued on the event thread so that the wizard is raised after the preview window
	    		// has opened.
	    		SwingUtilities.invokeLater( () -> this.toFront() );
	    	}
	    	else
	    	{
	    		VorschauWindow.CloseVorschau();
	    	}
    	}    	
    }

    public void OnCloseWizard()
    {
    	// Stores the inverse of the checkbox, so an unchecked box is saved as true.
    	LocalConfig.SetBoolean(CHECK_HIDE_FOKO_VORSCHAU, !m_vorschau_check.IsChecked());
    	VorschauWindow.Disconnect(this);
    	VorschauWindow.CloseVorschau();
    }
    
    public void OnVorschauClosed()
    {
    }
	
	public IObjectInfo GetAkteInfo()
    {
    	return m_akteauswahlPage.GetAuswahlAkte();
    }
	public IObjectInfo GetFoko()
    {
    	return m_fokoPage.GetSelectedObject();
    }
}
