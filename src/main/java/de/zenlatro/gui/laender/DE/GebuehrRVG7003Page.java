/*
 * Computes travel costs from a distance in kilometres. The spinner drives OnBerechnen, which gets
 * the amount from BerechneKilometerGeld and shows it with the currency sign. Unless the user
 * edited the description, OnBerechnen also rewrites it from GetKmScript, using the same kilometre
 * value. SetGebühr must come before SetKilometer or any spinner change, because m_gebühr starts as
 * null.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.util.NextInfo;

/**
 * Eingabe-Seite für <b>Auslagen: Fahrtkosten [Nr. 7003 RVG]</b>
 */
public class GebuehrRVG7003Page extends Ui_GebuehrRVG7003Page 
{
    private static final long   serialVersionUID = 1L;

    private GebuehrParamDE      m_gebühr         = null;
    private final String        m_währung_iso    = "EUR";
    private final String        m_währung_zeichen= " " + LaenderInfo.GetWährungZeichen(m_währung_iso);

    private final TextEditControl m_bezeichnungEdit = new TextEditControl(this.fm_BezeichnungEdit);
    private final TextEditControl m_gebuehrEdit     = new TextEditControl(this.fm_GebuehrEdit);
    private final XIntegerSpinnerControl m_kilometerSpin  = new XIntegerSpinnerControl(this.fm_KilometerSpin);

    public GebuehrRVG7003Page()
    {
        m_eingabeControl.AddWidget(fm_BezeichnungEdit);
        m_eingabeControl.AddWidget(fm_GebuehrEdit);
        m_eingabeControl.AddEditWidget(fm_KilometerSpin);

        m_gebuehrEdit.SetEnabled(false);

        // Editing the description only calls OnPageChanged; only the spinner recomputes the
        // amount.
        m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");

        m_kilometerSpin.ConnectChanged(this, "OnBerechnen()");
    }

    public void SetKilometer(int kilometer)
    {
        m_kilometerSpin.SetCurrentValue(kilometer);
        // Recalculating right after setting the value makes the fee and description match the
        // loaded distance without depending on the spinner emitting a change signal.
        OnBerechnen();
    }

    public void SetGebühr(GebuehrParamDE gebühr)
    {
        m_gebühr = gebühr;
    }

    public void SetBezeichnung(String bezeichnung, boolean modified)
    {
        m_bezeichnungEdit.SetText(bezeichnung);
        m_bezeichnungEdit.SetModified(modified);
    }

    public void OnBerechnen()
    {
        int kilometer = m_kilometerSpin.GetCurrentValue();
        long gebühr = m_gebühr.BerechneKilometerGeld(kilometer);

        m_gebuehrEdit.SetText(StringHelper.Betrag(gebühr) + m_währung_zeichen);

        if(m_bezeichnungEdit.IsModified() == false)
            m_bezeichnungEdit.SetText(m_gebühr.GetKmScript(kilometer));

        OnPageChanged();
    }

    public int GetKilometer()
    {
        return m_kilometerSpin.GetCurrentValue();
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
        if(m_bezeichnungEdit.GetText().isEmpty()) nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(),   "Bitte geben Sie eine Bezeichnung für die Gebühr ein."   );
        // A distance of 0 km is rejected, and both checks can add entries in one pass.
        if(m_kilometerSpin.GetCurrentValue() == 0) nextinfo.AddInvalidComponent(m_kilometerSpin.GetComponent(), "Bitte geben Sie eine Entfernung (in Kilometern) an.");
    }
}
