/*
 * Edit page for a rate-range fee: the rate spinner is bounded by SetSatzrahmen, and labels show
 * the bounds, a guide rate and a maximum amount. Amount, rate or PKH changes go to OnBerechnen,
 * which calculates like a plain rate fee and refills an unedited description. The currency suffix
 * is set only in SetStreitwert, so SetMaxwert should follow it if its label is to show the sign.
 * GetNextInfo checks only the description, since the spinner range already bounds the rate.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehrRVGSatzrahmenPage extends Ui_GebuehrRVGSatzrahmenPage {
	private static final long serialVersionUID = 1L;
	private final XWaehrungControl m_währungControl = new XWaehrungControl(fm_StreitwertCombo);
	private GebuehrParamDE m_gebühr = null;
    private String m_währung_zeichen = "";
    /**
     * Stays at Long.MAX_VALUE until SetMaxwert stores a limit.
     */
    protected long m_maxwert = Long.MAX_VALUE;
    private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	private final LabelControl m_wertEdit = new LabelControl(fm_WertEdit);
	private final XDoubleSpinnerControl m_satzSpin = new XDoubleSpinnerControl(fm_SatzSpin);
	private final LabelControl m_richtsatzLabel = new LabelControl(fm_RichtsatzLabel);
	private final LabelControl m_maxWertLabel = new LabelControl(fm_MaxWertLabel);
	private final LabelControl m_maxSatzLabel = new LabelControl(fm_MaxSatzLabel);
	private final LabelControl m_minSatzLabel = new LabelControl(fm_MinSatzLabel);
	private final LabelControl m_rechnungStreitwertLabel = new LabelControl(fm_RechnungStreitwertLabel);
	  
	public GebuehrRVGSatzrahmenPage() {
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_SatzSpin);
		m_eingabeControl.AddWidget(fm_StreitwertCombo);
		
		// The guide-rate and maximum labels stay empty unless SetRichtsatz or SetMaxwert fill
		// them.
		m_richtsatzLabel.SetText("");
		m_maxWertLabel.SetText("");
		m_währungControl.ConnectBetragChanged(this, "OnBerechnen()");
		m_satzSpin.ConnectChanged(this, "OnBerechnen()");
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
		
		m_pkhCheck.ConnectChecked(this, "OnBerechnen()");
		m_pkhCheck.SetVisible(false);
	}
	
	public void SetStreitwert(long streitwert) {
		m_währungControl.SetWaehrungIso(RechnungVerwaltung.GetTempWährungIso());
		m_währungControl.SetBetrag(streitwert);
		m_währung_zeichen = " " + LaenderInfo.GetWährungZeichen(RechnungVerwaltung.GetTempWährungIso());
		// The label shows the invoice's temporary Streitwert, not the argument.
		m_rechnungStreitwertLabel.SetText(StringHelper.Betrag(RechnungVerwaltung.GetTempStreitwert()) + m_währung_zeichen);
    }

	public void SetSatz(double satz, boolean edit) {
		m_satzSpin.SetCurrentValue(satz);
		m_satzSpin.SetEnabled(edit);
    }
	
	/**
	 * The range bounds what the spinner accepts, for example 0.5 to 2.5. The bound labels show the
	 * same values formatted as rates.
	 */
	public void SetSatzrahmen(double minsatz, double maxsatz) {
		m_satzSpin.SetRange(minsatz, maxsatz);
		m_minSatzLabel.SetText(StringHelper.Satz(minsatz));
		m_maxSatzLabel.SetText(StringHelper.Satz(maxsatz));
    }
	
	public void SetRichtsatz(double richtsatz) {
		m_richtsatzLabel.SetText("Richtwert: " + StringHelper.Satz(richtsatz));
    }
	
	public void SetMaxwert(long maxwert) {
		// The label uses whatever currency suffix exists at call time, which is empty before
		// SetStreitwert.
		m_maxWertLabel.SetText("max. " + StringHelper.Betrag(maxwert) + m_währung_zeichen);
		m_maxwert = maxwert;
    }
	
    /**
     * Stored as given; no recalculation happens here.
     */
    public void SetGebühr(GebuehrParamDE gebühr) {
    	m_gebühr = gebühr;
    }
    
    public void SetBezeichnung(String bezeichnung, boolean modified) {
    	m_bezeichnungEdit.SetText(bezeichnung);
    	m_bezeichnungEdit.SetModified(modified);
    }
    
    public void SetPKH(boolean pkh) {
    	m_pkhCheck.SetChecked(pkh);
    }
    
	/**
	 * Requires SetGebühr to have run, because m_gebühr is used without a null check.
	 */
	public void OnBerechnen() {
    	long streitwert = m_währungControl.GetBetrag();
    	double satz = m_satzSpin.GetCurrentValue();
    	long gebühr = m_gebühr.BerechneSatzGebühr(satz, streitwert, IsPkh());
    	
    	m_wertEdit.SetText(StringHelper.Betrag(gebühr) + m_währung_zeichen);
    	// An edited description is kept; an unmodified one follows the current rate, Streitwert
    	// and PKH state.
    	if(!m_bezeichnungEdit.IsModified())
    		m_bezeichnungEdit.SetText(m_gebühr.GetSatzScript(satz, streitwert, IsPkh()));
    	OnPageChanged();
    }

    public double GetSatz() {
    	return m_satzSpin.GetCurrentValue();
    }

    public long GetStreitwert() {
    	return m_währungControl.GetBetrag();
    }
    
    public String GetBezeichnung() {
    	return m_bezeichnungEdit.GetText();
    }
    
    public boolean IsBezeichnungModified() {
    	return m_bezeichnungEdit.IsModified();
    }
    
    @Override
    public void GetNextInfo(NextInfo nextinfo) {
    	if(m_bezeichnungEdit.GetText().isEmpty())
    		nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein.");
    }

	public boolean IsPkh() {
    	return m_pkhCheck.IsChecked();
    }
	
}
