/*
 * Edit page for a plain rate fee: the user sets a rate, and together with the Streitwert this
 * gives the amount. Changes to the amount, rate or PKH checkbox go to OnBerechnen. OnBerechnen
 * calculates with the stored fee parameters and refills the description unless the user has edited
 * it. The reduced-rate checkbox appears only when the fee supports it; toggling it updates the
 * stored parameters and resets the spinner to their rate. GetNextInfo requires a description and a
 * non-zero rate.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehrRVGSatzPage extends Ui_GebuehrRVGSatzPage {
	private static final long serialVersionUID = 1L;
	
	private final XWaehrungControl m_währungControl = new XWaehrungControl(fm_StreitwertCombo);
	private GebuehrParamDE m_gebühr = null;
	private final String m_währung_zeichen = " €"; //Deutschland, also keine Variablen
	private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	private final LabelControl m_wertEdit = new LabelControl(fm_WertEdit);
	private final XDoubleSpinnerControl m_satzSpin = new XDoubleSpinnerControl(fm_SatzSpin);
	private final LabelControl m_rechnungStreitwertLabel = new LabelControl(fm_RechnungStreitwertLabel);
	private final LabelControl m_satzText1Label = new LabelControl(fm_SatzText1);
	private final CheckBoxControl m_vermindertCheck = new CheckBoxControl(fm_VermindertCheck);
	
	public GebuehrRVGSatzPage() {
		
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_SatzSpin);
		m_eingabeControl.AddWidget(fm_StreitwertCombo);
		
		m_währungControl.ConnectBetragChanged(this, "OnBerechnen()");
		
		m_satzSpin.ConnectChanged(this, "OnBerechnen()");
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");

		m_pkhCheck.ConnectChecked(this, "OnBerechnen()");
		m_pkhCheck.SetVisible(false);
		
		m_vermindertCheck.SetVisible(false);
		m_vermindertCheck.ConnectChecked(this, "OnVermindert()");
	}

	
	public void SetStreitwert(long streitwert) {
		m_währungControl.SetWaehrungIso(RechnungVerwaltung.GetTempWährungIso());
		m_währungControl.SetBetrag(streitwert);
		// The label shows the invoice's temporary Streitwert, not the argument.
		m_rechnungStreitwertLabel.SetText(StringHelper.Betrag(RechnungVerwaltung.GetTempStreitwert()) + m_währung_zeichen);
    }

	/**
	 * With edit false, the spinner stays locked at the given rate.
	 */
	public void SetSatz(double satz, boolean edit) {
		m_satzSpin.SetCurrentValue(satz);
		m_satzSpin.SetEnabled(edit);
    }
	
	/**
	 * Reuses the rate spinner for a crediting rate, always editable, and relabels the caption to
	 * match.
	 */
	public void SetAnrechnung(double anrechensatz) {
		m_satzSpin.SetCurrentValue(anrechensatz);
		m_satzSpin.SetEnabled(true);
		m_satzText1Label.SetText("Anrechnung:");
    }
	
    public void SetGebühr(GebuehrParamDE gebühr) {
    	// Stores the object returned by CopyGebühr; OnVermindert changes only this stored object.
    	// The checkbox's visibility, state and text come from the argument.
    	m_gebühr = gebühr.CopyGebühr();
    	
    	m_vermindertCheck.SetVisible(gebühr.IsVermindertFähig());
    	m_vermindertCheck.SetChecked(gebühr.IsVermindertSatz());
    	m_vermindertCheck.SetText(gebühr.GetVermindertText());
    }
    

    
    public void SetBezeichnung(String bezeichnung, boolean modified) {
    	m_bezeichnungEdit.SetText(bezeichnung);
    	m_bezeichnungEdit.SetModified(modified);
    }

    public void SetPKH(boolean pkh) {
    	m_pkhCheck.SetChecked(pkh);
    }
    
    public void OnVermindert() {
    	// The spinner takes the rate the parameters report after the change, which overwrites any
    	// rate the user had entered.
    	m_gebühr.SetVermindert(m_vermindertCheck.IsChecked());
    	m_satzSpin.SetCurrentValue(m_gebühr.GetSatz());
    	OnBerechnen();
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
    public boolean IsVermindert() {
    	return m_vermindertCheck.IsChecked();
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) {
    	if(m_bezeichnungEdit.GetText().isEmpty())
    		nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein.");
    	// A rate of exactly 0 is rejected; the description must not be empty.
    	if(m_satzSpin.GetCurrentValue() == 0)
    		nextinfo.AddInvalidComponent(m_satzSpin.GetComponent(), "Bitte geben Sie einen gültigen Satz über 0,0 ein.");
    }

	public boolean IsPkh() {
    	return m_pkhCheck.IsChecked();
    }
	
}
