/*
 * Collects an Honorar amount and shows the telecom flat fee derived from it, next to a description
 * that is filled in automatically until the user edits it. Any change to the amount runs
 * OnBerechnen, whether the user typed it or SetHonorar pushed it in. OnBerechnen asks the stored
 * GebuehrParamDE for the fee, writes it into a read-only field and then calls OnPageChanged.
 * GetNextInfo reports a blank description or a zero amount. SetGebühr has to be called before any
 * recalculation, because OnBerechnen dereferences m_gebühr without a check.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

/**
 * Eingabe-Seite für <b>Auslagen: Telekommunikationsgebühr [Nr. 7002 RVG]</b>
 */
public class GebuehrRVG7002Page extends Ui_GebuehrRVG7002Page 
{
    private static final long   serialVersionUID     = 1L;

    private GebuehrParamDE      m_gebühr             = null;
    private final String	    m_währung_iso        = "EUR";
    private final String        m_währung_zeichen    = " "+LaenderInfo.GetWährungZeichen(m_währung_iso);

    private final XWaehrungControl m_honorarCombo    = new XWaehrungControl(this.fm_HonorarCombo);
    private final TextEditControl  m_bezeichnungEdit = new TextEditControl(this.fm_BezeichnungEdit);
    private final TextEditControl  m_gebuehrEdit     = new TextEditControl(this.fm_GebuehrEdit);

    public GebuehrRVG7002Page()
    {
        m_eingabeControl.AddWidget(fm_BezeichnungEdit);
        m_eingabeControl.AddWidget(fm_GebuehrEdit);
        m_eingabeControl.AddEditWidget(fm_HonorarCombo);

        // The fee field only displays the computed result, so it is disabled for input.
        m_gebuehrEdit.SetEnabled(false);

        m_honorarCombo.SetRange(0, Long.MAX_VALUE);
        m_honorarCombo.SetWaehrungIso(m_währung_iso);

        // Handlers are named as strings, so the compiler does not catch a rename of OnBerechnen or
        // OnPageChanged, and the rename silently breaks these links.
        m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");

        m_honorarCombo.ConnectBetragChanged(this, "OnBerechnen()");
    }

    public void SetHonorar(long honorar)
    {
        m_honorarCombo.SetBetrag(honorar);
        OnBerechnen();
    }

    public void SetGebühr(GebuehrParamDE gebühr)
    {
        m_gebühr = gebühr;
    }

    /**
     * The modified flag is set after the text, so the flag, not this programmatic SetText, decides
     * whether OnBerechnen may later overwrite the description.
     */
    public void SetBezeichnung(String bezeichnung, boolean modified)
    {
        m_bezeichnungEdit.SetText(bezeichnung);
        m_bezeichnungEdit.SetModified(modified);
    }

    public void OnBerechnen()
    {
        long honorar = m_honorarCombo.GetBetrag();

        long gebühr = m_gebühr.BerechneTelekomPauschale(honorar);

        m_gebuehrEdit.SetText(StringHelper.Betrag(gebühr) + m_währung_zeichen);

        // A description the user has changed is kept; otherwise every recalculation replaces it
        // with the fee's script text.
        if(m_bezeichnungEdit.IsModified() == false)
            m_bezeichnungEdit.SetText(m_gebühr.GetScriptText());

        OnPageChanged();
    }

    public long GetHonorar()
    {
        return m_honorarCombo.GetBetrag();
    }

    public String GetBezeichnung()
    {
        return m_bezeichnungEdit.GetText();
    }

    public boolean IsBezeichnungModified()
    {
        return m_bezeichnungEdit.IsModified();
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        if(m_bezeichnungEdit.GetText().isEmpty()) nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein." );
        // Both checks run independently, so an empty description and a zero Honorar produce two
        // entries in one pass.
        if(m_honorarCombo.GetBetrag() == 0)       nextinfo.AddInvalidComponent(m_honorarCombo.GetComponent(), "Wählen Sie bitte eine Honorarforderung als Grundlage für die Berechnung der Telekompauschale aus.");
    }

    public void OnListeClicked() {}
}
