/*
 * Edits a script or format text for generating file numbers, filing marks or invoice numbers, and
 * shows a live example of its result. SetAblageDialog and SetRechnungDialog switch the labels and
 * the mode of the script control. Typing, or inserting through the control's menu, re-renders the
 * example with file number 1 of the current year, today's date and the logged-in user's
 * abbreviation, then signals a page change. SetAktenzeichenVorlage loads script and example from
 * field ids 12100 and 12101, and GetAktenzeichenVorlage writes the trimmed values back to them.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.helper.ScriptAktenzeichenControl;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class AktenzeichenVorlagePage extends Ui_AktenzeichenVorlagePage
{
    /**
     * Shares the script button and edit with the controls below; its menu entries also call
     * OnScriptEdit.
     */
    protected ScriptAktenzeichenControl m_scriptAktenzeichenControl = new ScriptAktenzeichenControl(fm_ScriptButton, fm_ScriptEdit);

    TextEditControl m_scriptEdit = new TextEditControl(fm_ScriptEdit);
    LabelControl    m_beispielEdit = new LabelControl(fm_BeispielEdit);
    ButtonControl   m_scriptButton = new ButtonControl(fm_ScriptButton);
    LabelControl    m_scriptLabel = new LabelControl(fm_ScriptLabel);
    LabelControl    m_beispielLabel = new LabelControl(fm_BeispeilLabel);
    private String m_titel = "Eingabe des Scripts für Aktenzeichen";


    
    public AktenzeichenVorlagePage()
    {
        //Edit Widgets
        m_eingabeControl.AddEditWidget(fm_ScriptEdit);
        m_eingabeControl.AddWidget(fm_BeispielEdit);

        m_scriptEdit.ConnectTextEdited(this, "OnScriptEdit()");
        m_scriptAktenzeichenControl.ConnectMenuEingabe(this, "OnScriptEdit()");

    }


    public void SetAktenzeichenVorlage(IObjectInfo aktenzeichenVorlageInfo)
    {
        m_scriptEdit.SetText(aktenzeichenVorlageInfo.GetDatenText(12100));
        m_beispielEdit.SetText(aktenzeichenVorlageInfo.GetDatenText(12101));

        
        // Runs after both fields are filled, so it applies to the loaded values.
        m_eingabeControl.ResetAllEdit();
    }


    public void GetAktenzeichenVorlage(IObjectInfo aktenzeichenVorlageInfo) throws Exception
    {
        aktenzeichenVorlageInfo.SetDaten(12100, m_scriptEdit.GetText().trim());
        aktenzeichenVorlageInfo.SetDaten(12101, m_beispielEdit.GetText().trim());
    }


    public void OnScriptEdit()
    {
        // The example is always built for sequence number 1 of the current year, whatever the real
        // counter is.
        long aktenzeichen = KanzleiDaten.GetAktenzeichen(1L, MyCalendar.currentDate().GetYear());
        // Fallback abbreviation, used when no client manager is available.
        String kürzel = "sto";
        if (Network.IsClientManager()) 
        {
            // Kürzel des angemeldeten Bearbeiters
            kürzel = Network.GetClientManager().GetAnmeldeBearbeiter().GetDatenText(16234);
        }
        String script = m_scriptEdit.GetText().trim();
        String beispiel = ScriptAktenzeichenControl.GetScriptedText(script, MyCalendar.currentDate(), aktenzeichen, kürzel);

        m_beispielEdit.SetText(beispiel);

        
        // Lets the wizard re-check GetNextInfo after each change.
        OnPageChanged();
    }


    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        // Only an empty script is rejected; the example text is not checked.
        if (m_scriptEdit.GetText().trim().isEmpty())
        {
            nextinfo.AddInvalidComponent(m_scriptEdit.GetComponent(), "Bitte geben Sie einen Script ein");
        }
    }


    @Override
    public String GetTitel()
    {
        return m_titel ;
    }


    public void SetTitel(String titel) 
    {
        m_titel = titel;
    }


    public void SetAblageDialog()
    {
        m_scriptLabel.SetText("Ablagezeichen Script:");
        m_beispielLabel.SetText("Ablagezeichen Beispiel:");
        m_scriptAktenzeichenControl.SetAblageScript();
    }


    public void SetRechnungDialog()
    {
        m_scriptLabel.SetText("Rechnungsnummer Format:");
        m_beispielLabel.SetText("Rechnungsnummer Beispiel:");
        m_scriptAktenzeichenControl.SetRechnungFormat();
    }


    public String GetScript()
    {
        return m_scriptEdit.GetText();
    }


    public void SetScript(String script)
    {
        m_scriptEdit.SetText(script);
        // Recomputes the example at once, because a programmatic SetText is not relied on to fire
        // the edit handler.
        OnScriptEdit();
    }
}
