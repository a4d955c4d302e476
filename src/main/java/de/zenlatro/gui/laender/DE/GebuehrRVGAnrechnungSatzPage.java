/*
 * Computes a credited (Anrechnung) fee from a rate and a Streitwert. The rate spinner and the
 * amount control both drive OnBerechnen. It calls BerechneAnrechnungGebühr with rate, value and
 * PKH flag, shows the result and refreshes the description from GetSatzScript unless the user
 * changed it. The currency symbol and the invoice-level Streitwert label come from
 * RechnungVerwaltung's temporary values when SetStreitwert runs. The inkasso box shows or hides
 * the PKH box and writes its state onto the stored fee parameters before recalculating.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

/**
 * Eingabe-Seite für Anrechnungsgebühr bei <b>Gebührensätze nach Streitwert</b>
 */
public class GebuehrRVGAnrechnungSatzPage extends Ui_GebuehrRVGAnrechnungSatzPage 
{
    private static final long   serialVersionUID  = 1L;

    private final XWaehrungControl m_währungControl     = new XWaehrungControl(this.fm_StreitwertCombo);

    private GebuehrParamDE      m_gebühr                = null;
    /**
     * Starts as a fixed euro sign and is replaced in SetStreitwert by the symbol for
     * RechnungVerwaltung's current currency; amounts formatted before that call carry the euro
     * sign.
     */
    private String              m_währung_zeichen       = " €";

    private final TextEditControl  m_bezeichnungEdit    = new TextEditControl(this.fm_BezeichnungEdit);
    private final LabelControl     m_wertEdit           = new LabelControl(this.fm_WertEdit);
    private final XDoubleSpinnerControl m_satzSpin      = new XDoubleSpinnerControl(this.fm_SatzSpin);
    private final LabelControl     m_rechnungStreitwertLabel = new LabelControl(this.fm_RechnungStreitwertLabel);
    private final LabelControl     m_satzText1Label     = new LabelControl(this.fm_SatzText1);

    private final CheckBoxControl  m_inkassoCheck       = new CheckBoxControl(this.fm_InkassoCheckBox);

    public GebuehrRVGAnrechnungSatzPage()
    {
        m_eingabeControl.AddWidget(this.fm_BezeichnungEdit);
        m_eingabeControl.AddWidget(this.fm_SatzSpin);
        m_eingabeControl.AddWidget(this.fm_StreitwertCombo);

        m_währungControl.ConnectBetragChanged(this, "OnBerechnen()");

        m_satzSpin.ConnectChanged(this, "OnBerechnen()");

        m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");

        // The PKH box triggers a recalculation on change but starts hidden; only OnInkassoCheck
        // shows it, and only while inkasso is unchecked.
        m_pkhCheck.ConnectChecked(this, "OnBerechnen()");
        m_pkhCheck.SetVisible(false);

        m_inkassoCheck.ConnectChecked(this, "OnInkassoCheck()");
    }

    public void SetStreitwert(long streitwert)
    {
        // The symbol and the control's currency are set before the amount, so the amount appears
        // in the invoice's currency.
        m_währung_zeichen = " " + LaenderInfo.GetWährungZeichen(RechnungVerwaltung.GetTempWährungIso());
        m_währungControl.SetWaehrungIso(RechnungVerwaltung.GetTempWährungIso());
        m_währungControl.SetBetrag(streitwert);

        // This label shows the invoice-wide Streitwert from RechnungVerwaltung, which can differ
        // from the value in the control that this fee is computed from.
        m_rechnungStreitwertLabel.SetText(StringHelper.Betrag(RechnungVerwaltung.GetTempStreitwert()) + m_währung_zeichen);
    }

    /**
     * With edit false, the rate is shown but cannot be changed.
     */
    public void SetSatz(double satz, boolean edit)
    {
        m_satzSpin.SetCurrentValue(satz);
        m_satzSpin.SetEnabled(edit);
    }

    public void SetGebühr(GebuehrParamDE gebühr)
    {
        // Keeps what CopyGebühr returns rather than the argument; OnInkassoCheck later writes the
        // inkasso setting onto this stored object. The checkbox appears only when the fee is
        // inkasso-capable.
        m_gebühr = gebühr.CopyGebühr();
        m_inkassoCheck.SetChecked(m_gebühr.IsInkassoDienstleistung());
        m_inkassoCheck.SetVisible(m_gebühr.IsInkassoFähig());
    }

    public void SetBezeichnung(String bezeichnung, boolean modified)
    {
        m_bezeichnungEdit.SetText(bezeichnung);
        m_bezeichnungEdit.SetModified(modified);
    }

    public void SetPKH(boolean pkh)
    {
        m_pkhCheck.SetChecked(pkh);
    }
    
    public void OnInkassoCheck()
    {
        // The flag is written to m_gebühr before OnBerechnen so that the new amount already
        // reflects it; ticking inkasso hides the PKH box.
        m_pkhCheck.SetVisible(!m_inkassoCheck.IsChecked());
        m_gebühr.SetInkassoDienstleistung(m_inkassoCheck.IsChecked());
        OnBerechnen();
    }

    public void OnBerechnen()
    {
        long streitwert = m_währungControl.GetBetrag();
        double satz     = m_satzSpin.GetCurrentValue();

        // IsPkh reads the checkbox whatever its visibility, so its checked state is passed to the
        // calculation even while it is hidden.
        long gebühr = m_gebühr.BerechneAnrechnungGebühr(satz, streitwert, IsPkh());

        m_wertEdit.SetText(StringHelper.Betrag(gebühr) + m_währung_zeichen);

        if(m_bezeichnungEdit.IsModified() == false)
            m_bezeichnungEdit.SetText(m_gebühr.GetSatzScript(satz, streitwert, IsPkh()));

        OnPageChanged();
    }

    public double GetSatz()
    {
        return m_satzSpin.GetCurrentValue();
    }

    public long GetStreitwert()
    {
        return m_währungControl.GetBetrag();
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
        // Only a rate of exactly 0.0 is rejected here; the description check runs independently.
        if(m_satzSpin.GetCurrentValue() == 0.0) nextinfo.AddInvalidComponent(m_satzSpin.GetComponent(),          "Bitte geben Sie einen gültigen Satz über 0,0 ein.");
    }

    public boolean IsPkh()
    {
        return  m_pkhCheck.IsChecked();
    }

    public boolean IsInkassoDienstleistung()
    {
        return m_inkassoCheck.IsChecked();
    }
}
