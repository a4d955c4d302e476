/*
 * Lets the user pick a document recipient from the participants of the object held in
 * m_akte_oder_person, then an address or mail entry and a contact person for that recipient.
 * SetDocVorlageInfo stores the template settings and then fills the participant table, so it must
 * run after that inherited object is set. Selecting a row runs OnEmpfaengerChanged, which rebuilds
 * both combos and, unless the user already chose a hint from the popup menu, the confidentiality
 * label. GetNextInfo blocks progress while no participant is selected, and GetDocInfo writes the
 * final choices into the document object.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class DocEmpfaengerPage extends Ui_DocEmpfaengerPage implements IDocPage
{
	/*
	 *	Controls
	 */
	ComboControl m_anschriftCombo = new ComboControl(fm_AnschriftCombo);
	ComboControl m_ansprechpartnerCombo = new ComboControl(fm_AnsprechpartnerCombo);
	LabelControl m_anschriftTextLabel = new LabelControl(fm_AnschriftText);
	TableControl m_beteiligungControl = new TableControl(fm_EmpfaengerView);
	ComponentControl m_ansprechPanel = new ComponentControl(fm_AnsprechPanel);
	ButtonControl  m_vertraulich_button = new ButtonControl (fm_VertraulichButton);
	LabelControl m_vertraulich_label = new LabelControl(fm_VertraulichLabel);
	
	
	/*
	 *	Parameter
	 */
	protected int m_anschriftFlag = 0;
	protected int m_darstellung = 0;
	protected String m_beteiligung_voreinstellung = "";	// leer, oder Beteiligungsart, die ausgewählt werden soll
	/**
	 * When true, participants of other types are removed from the table; when false they stay and
	 * only the preselection changes.
	 */
	protected boolean m_voreinstellung_exklusiv = false;
	protected String m_titel_text = "";
	/**
	 * Set only by OnSetVetraulich and never reset, so once the user picks a hint, later recipient
	 * changes keep it.
	 */
	private boolean m_vertraulich_modified = false;
	
	
	/**
	 * Flag of the "Kein Ansprechpartner" combo entry; GetDocInfo compares against it so that
	 * choosing this entry writes no contact person.
	 */
	private final static long FLAG_KEIN_AP = -123;
	
	
	
    public DocEmpfaengerPage()
    {
    	Init();
    }
    
    /**
     * Registers the input widgets, defines two sortable columns and connects the table events.
     */
    public void Init()
    {
    	m_eingabeControl.AddWidget(fm_AnschriftCombo);
    	m_eingabeControl.AddWidget(fm_EmpfaengerView);
    	
    	m_anschriftCombo.SetTextFlag(5601);
    
    	m_beteiligungControl.AddSpalte( new MyAbstractTableModel.SpalteInfo("Beteiligung", 6221, 50).SortAlpha() );
    	m_beteiligungControl.AddSpalte( new MyAbstractTableModel.SpalteInfo("Name", 6224, 50) ).SortAlpha();
    	m_beteiligungControl.SetIconFlag( 0, 15702);
  		m_beteiligungControl.SetNoInternalPrefetch();  	
  		m_beteiligungControl.InitSorter();
    	
  		// Handlers are passed by method name as text, so renaming OnWeiterClicked,
  		// OnEmpfaengerChanged or OnPageChanged means changing these strings too.
  		m_beteiligungControl.ConnectDoubleClicked(this, "OnWeiterClicked()");
  		m_beteiligungControl.ConnectOnSelect(this, "OnEmpfaengerChanged()");
    	m_beteiligungControl.ConnectSelectionChanged(this, "OnPageChanged()");
    	m_beteiligungControl.SetNoDoubleClickAction();
    	m_vertraulich_button.ConnectClicked(() -> OnVertraulichButton());
    }
    
	/**
	 * Builds a fresh popup each click; "Kein Hinweis" sets an empty text, which still counts as a
	 * user choice.
	 */
	private void OnVertraulichButton() {
		PopmenuControl menu = new PopmenuControl();
		menu.AddMenuItem("Kein Hinweis", ()->OnSetVetraulich(""));
		
		menu.AddSeparator();
		
		menu.AddMenuItem("Vertraulich", ()->OnSetVetraulich("Persönlich/Vertraulich"));
		menu.AddMenuItem("Verteidigerpost", ()->OnSetVetraulich("Verteidigerpost"));
		menu.AddMenuItem("Einschreiben", ()->OnSetVetraulich("Einwurf-Einschreiben"));
		
		menu.ShowPopup(this.m_vertraulich_button.GetComponent());
	}



	/**
	 * Marking the hint as modified stops OnEmpfaengerChanged from replacing it with the
	 * participant's stored value.
	 */
	private void OnSetVetraulich(String wert) {
		m_vertraulich_modified = true;
		m_vertraulich_label.SetText(wert);
	}



	/**
	 * The trimmed label text is always written, even when empty; the contact person is written
	 * only when a real entry is current, so with "Kein Ansprechpartner" selected that value stays
	 * unset.
	 */
	@Override
	public void GetDocInfo(IObjectInfo docInfo) throws Exception
	{
		docInfo.SetDaten(19328, m_beteiligungControl.GetSelectedObject() );
		docInfo.SetDaten(19302, m_anschriftCombo.GetCurrentObject() );
		docInfo.SetDaten(19301, m_vertraulich_label.GetText().trim() );
		if(m_ansprechpartnerCombo.GetCurrentFlag() != FLAG_KEIN_AP)
		{
			docInfo.SetDaten(19303, m_ansprechpartnerCombo.GetCurrentObject());
		}
	}
	
	
	/*
	 *	IDocPage
	 */
    public void SetDocVorlageInfo(IObjectInfo docvorlageinfo)
    {
    	// All settings are stored before EmpfängerFüllen because BeteiligteLinearFüllen reads the
    	// preselection type and exclusivity; OnPageChanged then runs with the freshly filled
    	// table.
    	String titel = docvorlageinfo.GetDatenText(909);
    	m_titel_text = titel;
    	m_beteiligung_voreinstellung = docvorlageinfo.GetDatenText(911);		// leer, nichts wird eingestellt
    	// Only the exact text "JA" enables exclusivity; any other text leaves it false.
    	m_voreinstellung_exklusiv = docvorlageinfo.GetDatenText(912).equals("JA" );
    	
    	m_anschriftFlag = docvorlageinfo.GetDatenInt(913);
    	
    	m_darstellung = docvorlageinfo.GetDatenInt(910);

    	EmpfängerFüllen();
    	OnPageChanged();
    }
    
    protected void EmpfängerFüllen()
    {
			m_beteiligungControl.ClearObjectSet();
			// This selects the preselected participant if one matched; when none matched, or no
			// type was requested, the check below falls back to the first row.
			BeteiligteLinearFüllen();

			// Vorbelegen der Liste
			if (!m_beteiligungControl.IsSelectedObject())
				m_beteiligungControl.SelectFirstObject();
    }
    
    
    /*
     * Tabelle wird linear mit allen Beteiligten gefuellt, vorbelegen, wenn angegeben.
     */
    public void BeteiligteLinearFüllen()
    {
    	// Holds the first participant whose type equals the requested preselection; stays null if
    	// none matches.
    	IObjectInfo auswahlInfo = null;	
    	
    	if(m_akte_oder_person == null)
    	{
    		throw new RuntimeException("DocEmpfaengerPage: Aufruf von BeteiligteLinearFüllen() vor SetBrowseInfo()");
    	}
    	List<IObjectInfo> beteiligung_liste = m_akte_oder_person.GetObjectInfoList(6509);

    	// Vorauswahl
    	if(!m_beteiligung_voreinstellung.isEmpty())	// Vorauswahl verlangt?
    	{
    		// Example: requested type B, list [A1, B1, B2]: non-exclusive keeps all three and
    		// selects B1; exclusive removes A1, leaves B1 and B2 and still selects B1.
    		for (Iterator<IObjectInfo> beteiligung_it = beteiligung_liste.iterator(); beteiligung_it.hasNext();)
    		{
    			IObjectInfo beteiligungInfo = beteiligung_it.next();
    			String beteiligung_art = beteiligungInfo.GetDatenText(21206);
    			if(!beteiligung_art.equals(m_beteiligung_voreinstellung))
    			{
    				if(m_voreinstellung_exklusiv)	// voreingestellter Typ ist exklusiv
    				{
    					// Removal goes through the iterator so the list can shrink during the loop
    					// without a ConcurrentModificationException.
    					beteiligung_it.remove();	// -> entfernen
    				}
    			}
    			else	// Vorauswahl Type gefunden
    			{
    				// Later matches are ignored, so the first match in list order wins.
    				if(auswahlInfo == null)
    					auswahlInfo = beteiligungInfo;
    			}
    		}
    	}
    	    	
        // Sorting happens after the preselected object has been found, and selection uses that
        // object itself, so the new order does not change which row is selected.
        PersonVerwaltung.SortBeteiligte(beteiligung_liste);
    	m_beteiligungControl.SetObjectList(beteiligung_liste);
    	
		// Vorbelegen der Liste
		m_beteiligungControl.SelectObject(auswahlInfo);
    }

    /*
     * Tabelle wird mit allen Beteiligten gefuellt, vorbelegen, wenn angegeben.
     */
    public void BeteiligteHierarchischFüllen()
    {
    	IObjectInfo auswahlInfo = null;	
    	
    	if(m_akte_oder_person == null)
    	{
    		throw new RuntimeException("DocEmpfaengerPage: Aufruf von BeteiligteHierarchischFüllen() vor SetBrowseInfo()");
    	}
    	// Filters, preselects and sorts in the same way as BeteiligteLinearFüllen, with the same
    	// guard for a missing object.
    	List<IObjectInfo> beteiligung_list = m_akte_oder_person.GetObjectInfoList(6509);

    	// Vorauswahl
    	if(!m_beteiligung_voreinstellung.isEmpty())	// Vorauswahl verlangt?
    	{
    		for (Iterator<IObjectInfo> beteiligung_it = beteiligung_list.iterator(); beteiligung_it.hasNext();)
    		{
    			IObjectInfo beteiligungInfo = beteiligung_it.next();
    			if(!beteiligungInfo.GetDatenText(21206).equals(m_beteiligung_voreinstellung))
    			{
    				if(m_voreinstellung_exklusiv)	// voreingestellter Typ ist exklusiv
    				{
    					beteiligung_it.remove();	// -> entfernen
    				}
    			}
    			else
    			{
    				if(auswahlInfo == null)
    					auswahlInfo = beteiligungInfo;
    			}
    		}
    	}
        
        PersonVerwaltung.SortBeteiligte(beteiligung_list);
    	m_beteiligungControl.SetObjectList(beteiligung_list);
    	
		// Vorbelegen der Liste
		m_beteiligungControl.SelectObject(auswahlInfo);
    }
    @Override
	public void GetNextInfo(NextInfo nextinfo) 
	{
    	// Reports the table as invalid with a message while no participant is selected.
    	if(!m_beteiligungControl.IsSelectedObject())
    	{
    		nextinfo.AddInvalidComponent(m_beteiligungControl.GetComponent(),"Bitte wählen Sie zunächst einen Empfänger aus.");
    	}
	}
    
    /**
     * Both combos are cleared first so values from the previous recipient never remain, even when
     * the method returns early for no selection or no person.
     */
    public void OnEmpfaengerChanged()
    {
    	m_anschriftCombo.Clear();
    	m_ansprechpartnerCombo.Clear();
    	
    	IObjectInfo empfängerInfo = m_beteiligungControl.GetSelectedObject();
		if(empfängerInfo == null)	
			return;
    	
    	IObjectInfo personInfo = empfängerInfo.GetDatenObject(21201);  
    	if(personInfo == null)
    		return;

    	// Both addresses are read once up front and serve as preselection candidates in modes 30
    	// and default.
    	IObjectInfo ansprechanschrift = empfängerInfo.GetDatenObject(21225);
    	IObjectInfo hauptanschrift = empfängerInfo.GetDatenObject(21229);

    	
    	// Je nach Anschrift-Flag die Anschriften des Beteiligten holen.
    	if(m_anschriftFlag == 20)	// Hauptanschrift
    	{
    		m_anschriftCombo.AppendObject(empfängerInfo.GetDatenObject(21229));
    	}
        else if (m_anschriftFlag == 30)    //Liste mit
                                           // Anschriften
                                           // der
                                           // Beteiligten
        {
        	// Mode 30 prefers the contact address only when it is actually in the combo list;
        	// otherwise the main address is preselected.
        	List<IObjectInfo> anschriften_list = empfängerInfo.GetObjectInfoList(21231);
        	m_anschriftCombo.AppendObjectList(anschriften_list);
        	
        	// Vorzugsweise den Ansprechpartner, darauf Hauptadresse
        	if (ansprechanschrift != null && m_anschriftCombo.ContainsObject(ansprechanschrift))	// nur, wenn auch in Liste vorhanden
        	{
        		m_anschriftCombo.SetCurrentObject(ansprechanschrift);
        	}
        	else	// Vorauswahl HauptAnschrift 
        	{
        		m_anschriftCombo.SetCurrentObject(hauptanschrift);				
        	}
        }
		else if(m_anschriftFlag == 40)	//  Mails anstatt Anschriften
		{
        	// Mode 40 shows mail entries and sets no preselection.
        	List<IObjectInfo> mail_list = empfängerInfo.GetObjectInfoList(21232);
        	m_anschriftCombo.AppendObjectList(mail_list);
    	}
    	else	// Anschriften der Beteiligten
    	{
         	// The default mode prefers the contact address when it exists and IsValid returns
         	// true, without checking list membership; otherwise it preselects the main address.
         	List<IObjectInfo> anschriften_list = empfängerInfo.GetObjectInfoList( 21230);
        	m_anschriftCombo.AppendObjectList(anschriften_list);
        	
        	// Vorauswahl AnsprechAnschrift, wenn keine AP, hauptanschrift
    		m_anschriftCombo.SetCurrentObject(ansprechanschrift);
        	if (ansprechanschrift != null && ansprechanschrift.IsValid())
        	{
        		m_anschriftCombo.SetCurrentObject(ansprechanschrift);
        	}
        	else	// Vorauswahl HauptAnschrift 
        	{
        		m_anschriftCombo.SetCurrentObject(hauptanschrift);				
        	}
    	}
    	
    	// Vertraulich-Hinweis nur füllen, wenn nicht von Benutzer gesetzt.
    	if(!m_vertraulich_modified) {
	    	empfängerInfo.ClearCache(1225L);
	    	m_vertraulich_label.SetText(empfängerInfo.GetDatenText(1225));
    	}
    	
    	// Ansprechpartner der Person holen
    	List<IObjectInfo> ansprechpartner_list = personInfo.GetObjectInfoList(1163);
    	
    	// Both branches put the "Kein Ansprechpartner" entry first, so the user can always choose
    	// none; with an empty list it is the only entry.
    	if(ansprechpartner_list.isEmpty())	// Liste leer: nur "Kein Ansprechpartner"
    	{
			m_ansprechpartnerCombo.Clear();
			m_ansprechpartnerCombo.AppendFlag(FLAG_KEIN_AP,"Kein Ansprechpartner");
    	}
    	else	// Liste enthält mindestens einen AP
    	{
    		// AP Combo mit AP der Person füllen
    		m_ansprechpartnerCombo.Clear();
			m_ansprechpartnerCombo.AppendFlag(FLAG_KEIN_AP,"Kein Ansprechpartner");
    		m_ansprechpartnerCombo.AppendObjectList(ansprechpartner_list);
    		
    		// Vorauswahl Ansprechpartner
    		if(empfängerInfo.GetDatenBool(21238))	// manuellen Ansprechpartner freigegeben?
    		{
    			// The stored contact person is preselected only when the flag read just above is
    			// true; otherwise the combo keeps its default entry.
    			m_ansprechpartnerCombo.SetCurrentObject(empfängerInfo.GetDatenObject(21224));
    		}
    	}
    }
    
    /**
     * Returns null when no participant is selected.
     */
    public IObjectInfo GetSelectedPerson()
    {
    	IObjectInfo empfängerInfo = m_beteiligungControl.GetSelectedObject();
		if(empfängerInfo!=null)
		{
			return empfängerInfo.GetDatenObject(21201);  
		}
		return null;
    }

    /**
     * Same as GetSelectedPerson, but returns a different related object of the selected
     * participant.
     */
    public IObjectInfo GetSelectedGericht()
    {
    	IObjectInfo empfängerInfo = m_beteiligungControl.GetSelectedObject();
		if(empfängerInfo!=null)
		{
			return empfängerInfo.GetDatenObject(21202);  
		}
		return null;
    }

    public IObjectInfo GetSelectedBeteiligung()
    {
    	return m_beteiligungControl.GetSelectedObject();  
    }    

    public IObjectInfo GetSelectedAnschrift()
    {
    	return m_anschriftCombo.GetCurrentObject();
    }
    
    /**
     * Returns null when nothing is current or the current object is not valid.
     */
    public IObjectInfo GetAnsprechpartner()
    {
    	IObjectInfo ansprechpartner = m_ansprechpartnerCombo.GetCurrentObject();
    	if(ansprechpartner!=null && ansprechpartner.IsValid())
    	{
    		return ansprechpartner; 
    	}
    	return null;
    }
    
	@Override
	public String GetTitel() {
		return m_titel_text;
	}
	
    /**
     * Puts the focus on the participant table each time the page becomes active.
     */
    @Override
    public void OnPageActivate()
    {
    	m_beteiligungControl.SetFocus();
    }

}
