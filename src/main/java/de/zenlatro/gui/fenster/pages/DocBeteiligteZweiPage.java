/*
 * Wizard page on top of BeteiligteCheckPage that works like DocBeteiligteEinsPage but reads
 * template fields 930 to 938. It writes the ticked persons and the male label to keys 19327 and
 * 19305 instead. SetDocVorlageInfo sets the title, preset, labels and the allowed tick range,
 * trimming excess ticks. GetNextInfo then rejects any count outside that range.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.util.NextInfo;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class DocBeteiligteZweiPage extends BeteiligteCheckPage
{
    
    protected String m_männliche_bezeichnung = "";
    protected String m_weibliche_bezeichnung = "";
    protected String m_plural_bezeichnung = "";
    
    private String m_titel_text = "";
    
    /**
     * The default bounds allow exactly one ticked person until SetDocVorlageInfo reads the
     * template's bounds.
     */
    protected int m_min_auswahl = 1;
    protected int m_max_auswahl = 1;
    
    public DocBeteiligteZweiPage()
    {
    }
    
    @Override
    public void GetDocInfo(IObjectInfo docInfo) throws Exception
    {
        // Collects the ticked persons into a fresh list on each call, so repeated calls do not
        // accumulate entries.
        List<IObjectInfo> person_liste = new LinkedList<>();
        this.FillCheckedPersonInfoList(person_liste);
        
        docInfo.SetDaten(19327, person_liste);
        docInfo.SetDaten(19305, this.m_männliche_bezeichnung);
    }
    
    public void SetDocVorlageInfo(IObjectInfo docvorlageinfo)
    {
        String titel = docvorlageinfo.GetDatenText(930);
        this.m_titel_text = this.m_scriptObject.GetScriptedText(titel);
        
        docvorlageinfo.GetDatenInt(904);
        
        this.m_beteiligung_voreinstellung = docvorlageinfo.GetDatenText(931);
        // Only the exact text JA makes the preset exclusive.
        this.m_voreinstellung_exklusiv = docvorlageinfo.GetDatenText(932).equals("JA");
        
        this.m_männliche_bezeichnung = docvorlageinfo.GetDatenText(934);
        this.m_weibliche_bezeichnung = docvorlageinfo.GetDatenText(935);
        this.m_plural_bezeichnung = docvorlageinfo.GetDatenText(936);
        
        // Filling runs after the preset, exclusivity and labels are assigned and before the bounds
        // are read, so the trimming below works on the ticks present after filling.
        this.BeteiligteFüllen();
        
        this.m_min_auswahl = docvorlageinfo.GetDatenInt(937);
        this.m_max_auswahl = docvorlageinfo.GetDatenInt(938);
        
        // A negative minimum becomes 1; a minimum of 0 stays and lets the page pass with nothing
        // ticked.
        if (this.m_min_auswahl < 0)
        {
            this.m_min_auswahl = 1;
        }
        
        // Values below 1 lift the upper bound. Otherwise the checked list is shortened from its
        // end, e.g. four ticked with maximum 1 keeps only the first, and it is set back on the
        // table only if it changed.
        if (this.m_max_auswahl < 1)
        {
            this.m_max_auswahl = Integer.MAX_VALUE;
        }
        else
        {
            LinkedList<IObjectInfo> begrenzte_check_list = new LinkedList<>();
            this.m_objectviewControl.FillCheckedList(begrenzte_check_list);
            
            boolean changed = false;

            while (begrenzte_check_list.size() > this.m_max_auswahl)
            {
                begrenzte_check_list.removeLast();
                changed = true;
            }
            
            if (changed)
            {
                this.m_objectviewControl.SetCheckObjectList(begrenzte_check_list, true);
            }
        }
        
        this.m_eingabeControl.ResetAllEdit();
        this.OnPageChanged();
    }
    
    @Override
    public String GetTitel()
    {
        return this.m_titel_text;
    }
    
    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        int checked = this.m_objectviewControl.GetCheckCount();

        // Too few and too many are exclusive cases, so at most one message is added; bounds above
        // 1 switch to the plural wording, e.g. maximum 2 gives maximal 2 with the plural label.
        if (checked < this.m_min_auswahl)
        {
            String hinweis = String.format("Bitte wählen Sie mindestens einen %s aus", this.m_männliche_bezeichnung);
            
            if (this.m_min_auswahl > 1)
            {
                hinweis = String.format("Bitte wählen Sie mindestens %s %s aus", this.m_min_auswahl, this.m_plural_bezeichnung);
            }
            
            nextinfo.AddInvalidComponent(this.m_objectviewControl.GetComponent(), hinweis);
        }
        else if (checked > this.m_max_auswahl)
        {
            String hinweis = String.format("Bitte wählen Sie maximal einen %s aus", this.m_männliche_bezeichnung);
            
            if (this.m_max_auswahl > 1)
            {
                hinweis = String.format("Bitte wählen Sie maximal %s %s aus", this.m_max_auswahl, this.m_plural_bezeichnung);
            }
            
            nextinfo.AddInvalidComponent(this.m_objectviewControl.GetComponent(), hinweis);
        }
    }
}
