/*
 * Computes an absence allowance from three parts: arrival-day hours, a count of whole days and
 * departure-day hours, with an abroad switch that applies to all three. Changing either combo, the
 * day spinner or the abroad box runs OnBerechnen. OnBerechnen prices each part separately through
 * GebuehrParamDE, shows each subtotal in its own label and puts their sum in the read-only fee
 * field. SetReiseTage and SetAusland load stored values and recalculate, so SetGebühr must come
 * first. Unlike the other pages, this one never generates the description; it only holds what
 * SetBezeichnung or the user put there.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehrRVG7005Page extends Ui_GebuehrRVG7005Page 
{
    private static final long   serialVersionUID    = 1L;

    /**
     * The flag values are the hours handed to BerechneAnAbreise: "Keine" passes 0, "bis 4 Stunden"
     * passes 4, "bis 8 Stunden" passes 8 and "über 8 Stunden" passes 10.
     */
    protected final long FLAG_COMBO_KEINE           = 0;
    protected final long FLAG_COMBO_BIS_4_H         = 4;
    protected final long FLAG_COMBO_BIS_8_H         = 8;
    protected final long FLAG_COMBO_ÜBER_8_H        = 10;
    protected final long FLAG_TAGESSATZ             = 6000;
    protected final String TEXT_COMBO_KEINE         = "Keine";
    protected final String TEXT_COMBO_BIS_4_H       = "bis 4 Stunden";
    protected final String TEXT_COMBO_BIS_8_H       = "bis 8 Stunden";
    protected final String TEXT_COMBO_ÜBER_8_H      = "über 8 Stunden";

    private GebuehrParamDE      m_gebühr            = null;
    private final String        m_währung_iso       = "EUR";
    private final String        m_währung_zeichen   = " "+LaenderInfo.GetWährungZeichen(m_währung_iso);

    private final ComboControl  m_anreise_combo     = new ComboControl( fm_AnreiseCombo );
    private final ComboControl  m_abreise_combo     = new ComboControl( fm_AbreiseCombo );
    private final TextEditControl m_gebuehrEdit     = new TextEditControl( this.fm_GebuehrEdit );
    private final TextEditControl m_bezeichnungEdit = new TextEditControl( this.fm_BezeichnungEdit );
    private final XIntegerSpinnerControl m_tageSpin   = new XIntegerSpinnerControl( this.fm_TageSpin );
    private final CheckBoxControl m_auslandCheck    = new CheckBoxControl( fm_AuslandCheck );

    private final LabelControl    m_anreiseLabel    = new LabelControl( fm_AnreiseLabel );
    private final LabelControl    m_abreiseLabel    = new LabelControl( fm_AbreiseLabel );
    private final LabelControl    m_tageLabel       = new LabelControl( fm_TageLabel );
    
    public GebuehrRVG7005Page()
    {
        m_eingabeControl.AddWidget(fm_BezeichnungEdit);
        m_eingabeControl.AddWidget(fm_GebuehrEdit);

        m_eingabeControl.AddEditWidget(fm_TageSpin);
        m_eingabeControl.AddEditWidget(fm_AnreiseCombo);
        m_eingabeControl.AddEditWidget(fm_AbreiseCombo);

        m_gebuehrEdit.SetEnabled(false);

        // Both combos get the same four entries in the same order; selecting and reading back go
        // through these flag values, so SetReiseTage and the hour getters deal in 0, 4, 8 or 10
        // rather than in list positions.
        m_anreise_combo.AppendFlag(FLAG_COMBO_KEINE,    TEXT_COMBO_KEINE);
        m_anreise_combo.AppendFlag(FLAG_COMBO_BIS_4_H,  TEXT_COMBO_BIS_4_H);
        m_anreise_combo.AppendFlag(FLAG_COMBO_BIS_8_H,  TEXT_COMBO_BIS_8_H);
        m_anreise_combo.AppendFlag(FLAG_COMBO_ÜBER_8_H, TEXT_COMBO_ÜBER_8_H);

        m_anreise_combo.ConnectActivated(this, "OnBerechnen()");

        m_abreise_combo.AppendFlag(FLAG_COMBO_KEINE,    TEXT_COMBO_KEINE);
        m_abreise_combo.AppendFlag(FLAG_COMBO_BIS_4_H,  TEXT_COMBO_BIS_4_H);
        m_abreise_combo.AppendFlag(FLAG_COMBO_BIS_8_H,  TEXT_COMBO_BIS_8_H);
        m_abreise_combo.AppendFlag(FLAG_COMBO_ÜBER_8_H, TEXT_COMBO_ÜBER_8_H);

        m_abreise_combo.ConnectActivated(this, "OnBerechnen()");

        m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");

        m_tageSpin.ConnectChanged(this, "OnBerechnen()");
        m_anreise_combo.ConnectActivated(this, "OnBerechnen()");
        m_abreise_combo.ConnectActivated(this, "OnBerechnen()");
        m_auslandCheck.ConnectChecked(this, "OnBerechnen()");
    }

    /**
     * Arrival hours, whole days and departure hours are all set before a single OnBerechnen runs,
     * so the labels never show a half-updated mix.
     */
    public void SetReiseTage(int anreise_stunden, int ganze_tage, int abreise_stunden)
    {
        m_anreise_combo.SetCurrentFlag(anreise_stunden);
        m_tageSpin.SetCurrentValue(ganze_tage);
        m_abreise_combo.SetCurrentFlag(abreise_stunden);
        OnBerechnen();
    }

    public void SetAusland(boolean ausland)
    {
        m_auslandCheck.SetChecked(ausland);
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
        // The long flags are narrowed to int; with values from 0 to 10 nothing is lost.
        int anreisestunden = (int)m_anreise_combo.GetCurrentFlag();
        int abreisestunden = (int)m_abreise_combo.GetCurrentFlag();
        int ganze_tage     = m_tageSpin.GetCurrentValue();
        boolean is_ausland = m_auslandCheck.IsChecked();

        // Arrival and departure use the same pricing call, so equal hours with the same abroad
        // setting give equal amounts.
        long anreise_gebühr = m_gebühr.BerechneAnAbreise(anreisestunden, is_ausland);
        long abreise_gebühr = m_gebühr.BerechneAnAbreise(abreisestunden, is_ausland);
        long tage_gebühr    = m_gebühr.BerechneTage(ganze_tage, is_ausland);

        // Example: arrival "bis 8 Stunden", two whole days and departure "Keine" lead to
        // BerechneAnAbreise(8, x), BerechneTage(2, x) and BerechneAnAbreise(0, x), where x is the
        // abroad flag. Each result gets its own label, and the fee field shows the sum of the
        // three.
        m_anreiseLabel.SetText(StringHelper.Betrag(anreise_gebühr) + m_währung_zeichen);
        m_abreiseLabel.SetText(StringHelper.Betrag(abreise_gebühr) + m_währung_zeichen);
        m_tageLabel.SetText(StringHelper.Betrag(tage_gebühr) + m_währung_zeichen);

        // The total exists only as displayed text; the getters expose the inputs, not the sum.
        m_gebuehrEdit.SetText(StringHelper.Betrag(anreise_gebühr + abreise_gebühr + tage_gebühr) + m_währung_zeichen);

        OnPageChanged();
    }

    /**
     * The getters read the controls directly, so they reflect the current selection even when no
     * recalculation has happened since.
     */
    public int GetAnreiseStunden()
    {
        return (int)m_anreise_combo.GetCurrentFlag();
    }

    public int GetAbreiseStunden()
    {
        return (int)m_abreise_combo.GetCurrentFlag();
    }

    public int GetGanzeTage()
    {
        return m_tageSpin.GetCurrentValue();
    }

    public boolean IsAusland()
    {
        return m_auslandCheck.IsChecked();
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
        if(m_bezeichnungEdit.GetText().isEmpty()) nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein.");

        // Only the case with no absence at all is rejected. If any one of arrival hours, departure
        // hours or whole days is non-zero, the check passes. On failure, all three inputs are
        // marked with the same message.
        if(m_anreise_combo.GetCurrentFlag() == FLAG_COMBO_KEINE && m_abreise_combo.GetCurrentFlag() == FLAG_COMBO_KEINE && m_tageSpin.GetCurrentValue() == 0)
        {
            nextinfo.AddInvalidComponent(m_anreise_combo.GetComponent(), "Bitte geben Sie die Stunden oder Tage der Abwesenheit (sowie die Anreisezeit und die Abreisezeit) ein.");
            nextinfo.AddInvalidComponent(m_abreise_combo.GetComponent(), "Bitte geben Sie die Stunden oder Tage der Abwesenheit (sowie die Anreisezeit und die Abreisezeit) ein.");
            nextinfo.AddInvalidComponent(m_tageSpin.GetComponent(),      "Bitte geben Sie die Stunden oder Tage der Abwesenheit (sowie die Anreisezeit und die Abreisezeit) ein.");
        }
    }
}
