/*
 * Lets the user pick one account from two lists of the object passed to SetBrowseInfo, and shows
 * count, total and balance for three groups of the selected account. SetBrowseInfo loads both
 * lists, and SetDocVorlageInfo then picks which one the table shows and the matching title, so it
 * must be called afterwards or the table shows the empty initial lists. Each selection change
 * refreshes the nine summary labels and the page state, GetNextInfo blocks progress without a
 * selection, and GetDocInfo stores the selected account.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class DocFokoAuswahlPage extends Ui_DocFokoAuswahlPage implements IDocPage
{
    /*
	 *	Controls
	 */
    TableControl m_fokoView= new TableControl(fm_FokoView);
    LabelControl m_anzahlKFEdit= new LabelControl(fm_AnzahlKFEdit);
    LabelControl m_saldoHFEdit= new LabelControl(fm_SaldoHFEdit);
    LabelControl m_saldoKFEdit= new LabelControl(fm_SaldoKFEdit);
    LabelControl m_saldoTitelEdit= new LabelControl(fm_SaldoTitelEdit);
    LabelControl m_anzahlTitelEdit= new LabelControl(fm_AnzahlTitelEdit);
    LabelControl m_anzahlHFEdit= new LabelControl(fm_AnzahlHFEdit);
    LabelControl m_summeHFEdit= new LabelControl(fm_SummeHFEdit);
    LabelControl m_summeKFEdit= new LabelControl(fm_SummeKFEdit);
    LabelControl m_summeTitelEdit= new LabelControl(fm_SummeTitelEdit);
    
    
    /*
	 *	Daten 
	 */
    List<IObjectInfo> m_foko_list = new LinkedList<IObjectInfo>();
    List<IObjectInfo> m_schuko_list = new LinkedList<IObjectInfo>();    
    private String m_titel = "";

    public DocFokoAuswahlPage()
    {
    	InitPage();
    	
    }
    
    private void InitPage()
    {
    	m_eingabeControl.AddWidget(fm_FokoView);
    	// Both handlers run on a selection change: first the summary labels, then the page state.
    	m_fokoView.ConnectSelectionChanged(this, "OnFokoAuswahlChanged()");
    	m_fokoView.ConnectSelectionChanged(this, "OnPageChanged()");
    	m_fokoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Forderungkonto", 14800, 50));
    	m_fokoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 5631, 25));
    	m_fokoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Saldo", 14804, 25));
    	
  		m_fokoView.SetNoInternalPrefetch();
  		  		  		
    }
    
	@Override
	public void GetDocInfo(IObjectInfo docInfo) throws Exception 
	{
		// Null when nothing is selected; GetNextInfo keeps the page from being left in that state.
		IObjectInfo fokoInfo = m_fokoView.GetSelectedObject();	
		docInfo.SetDaten(19307, fokoInfo);
	}

    
	@Override
    public void SetBrowseInfo(IObjectInfo akteInfo)
    {
        super.SetBrowseInfo(akteInfo);
        // The fields take the lists returned here, replacing the initial empty lists.
        m_foko_list = akteInfo.GetObjectInfoList(9664);
        m_schuko_list = akteInfo.GetObjectInfoList(9787);
    }
	
    public void OnFokoAuswahlChanged()
    {
    	// With no selection, count 0 makes each setter show its placeholders.
    	if(!m_fokoView.IsSelectedObject())
    	{
    		SetHauptforderungen(0, "", "");
    		SetKostenforderungen(0, "", "");
    		SetTitel(0, "", "");	
    	}
    	else
    	{
    		IObjectInfo fokoInfo = m_fokoView.GetSelectedObject();		
     		SetHauptforderungen(fokoInfo.GetDatenInt(9923), fokoInfo.GetItemText(14813), fokoInfo.GetItemText(14816));
    		SetKostenforderungen(fokoInfo.GetDatenInt(9924), fokoInfo.GetItemText(14814), fokoInfo.GetItemText(14817));
    		SetTitel(fokoInfo.GetDatenInt(9925), fokoInfo.GetItemText(14815), fokoInfo.GetItemText(14818));
    	}
    }
  
    
    /**
     * A count of zero or less shows "-" and "--,--" and ignores the given texts; e.g. count 0 with
     * total "12,00" still shows "--,--".
     */
    private void SetHauptforderungen(int anzahl, String summe, String saldo)
    {
    	if(anzahl > 0)
    	{
    		m_anzahlHFEdit.SetText(StringHelper.Int(anzahl));
    		m_summeHFEdit.SetText(summe);
    		m_saldoHFEdit.SetText(saldo);

    	}
    	else
    	{
    		m_anzahlHFEdit.SetText("-");
    		m_summeHFEdit.SetText("--,--");
    		m_saldoHFEdit.SetText("--,--");

    	}
    }
    
    
    /**
     * Same placeholder rule as SetHauptforderungen, for the second group of labels.
     */
    private void SetKostenforderungen(int anzahl, String summe, String saldo)
    {
    	if(anzahl > 0)
    	{
    		m_anzahlKFEdit.SetText(StringHelper.Int(anzahl));
    		m_summeKFEdit.SetText(summe);
    		m_saldoKFEdit.SetText(saldo);

    	}
    	else
    	{
    		m_anzahlKFEdit.SetText("-");
    		m_summeKFEdit.SetText("--,--");
    		m_saldoKFEdit.SetText("--,--");
    	}
    }
    
    
    /**
     * Same placeholder rule again, for the third group of labels.
     */
    private void SetTitel(int anzahl, String summe, String saldo)
    {
    	if(anzahl > 0)
    	{
    		m_anzahlTitelEdit.SetText(StringHelper.Int(anzahl));
    		m_summeTitelEdit.SetText(summe);
    		m_saldoTitelEdit.SetText(saldo);

    	}
    	else
    	{	
    		m_anzahlTitelEdit.SetText("-");
    		m_summeTitelEdit.SetText("--,--");
    		m_saldoTitelEdit.SetText("--,--");

    	}
    }

    @Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if(!m_fokoView.IsSelectedObject())
		{
			nextinfo.AddInvalidComponent(m_fokoView.GetComponent(), "Bitte wählen Sie eines der vorhandenen Forderungskonten");			
		}
	}

	public IObjectInfo GetFokoInfo() 
	{
		return m_fokoView.GetSelectedObject();
	}    
    
    /**
     * Only takes effect once SetDocVorlageInfo has put a list containing this object into the
     * table.
     */
    public void SetCurrentFoko(IObjectInfo current_fokoinfo)
    {
    	m_fokoView.SelectObject(current_fokoinfo);
    }
    

	@Override
	public String GetTitel()
	{
		return m_titel;
	}

	/**
	 * A true template value shows the list from 9787 with its title; otherwise the list from 9664
	 * is shown.
	 */
	public void SetDocVorlageInfo(IObjectInfo docvorlage)
	{
		if(docvorlage.GetDatenBool(1051))
		{
			m_fokoView.SetObjectList(m_schuko_list);
			m_titel = "Bitte wählen Sie ein Schuldenkonto aus";	
		}
		else
		{		
			m_fokoView.SetObjectList(m_foko_list);
			m_titel = "Bitte wählen Sie ein Forderungskonto aus";
		}
	}    
}
