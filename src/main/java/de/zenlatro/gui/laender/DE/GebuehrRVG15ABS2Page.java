/*
 * Wizard page that checks a fee split over two partial subjects. Each part's fee comes from its
 * own rate and value, and a control fee applies the higher rate to the combined value. Any amount
 * by which the two parts exceed the control fee is shown as a negative correction. Setters load
 * rates, values and PKH state, and every change of a value, a rate or the hidden PKH box reruns
 * OnBerechnen, which updates all labels and the page state. SetGebühr must be called before the
 * first recalculation, because OnBerechnen dereferences m_gebühr.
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

import java.awt.Color;

public class GebuehrRVG15ABS2Page extends Ui_GebuehrRVG15ABS2Page {

	private final XDoubleSpinnerControl m_satz1Spin = new XDoubleSpinnerControl(fm_Satz1Spin);
	private final XDoubleSpinnerControl m_satz2Spin = new XDoubleSpinnerControl(fm_Satz2Spin);
	private final TextEditControl  m_bezeichnungEdit = new TextEditControl (fm_BezeichnungEdit);
	private final TextEditControl  m_korrekturEdit = new TextEditControl (fm_KorrekturEdit);
	private final LabelControl     m_ergebnis1Label = new LabelControl (fm_Ergebnis1Label);
	private final LabelControl     m_ergebnis2Label = new LabelControl (fm_Ergebnis2Label);
	private final LabelControl     m_kontrollSatzLabel = new LabelControl (fm_KontrollsatzLabel);
	private final LabelControl     m_kontrollStreitwertLabel = new LabelControl (fm_KontrollStreitwertLabel);
	private final LabelControl     m_kontrollErgebnisLabel = new LabelControl (fm_KontrollErgebnisLabel);
	
	private final LabelControl     m_summeLabel = new LabelControl (fm_SummeLabel);
	private final XWaehrungControl m_streitwert1Control = new XWaehrungControl (fm_Streitwert1Combo);
	private final XWaehrungControl m_streitwert2Control = new XWaehrungControl (fm_Streitwert2Combo);
	private GebuehrParamDE m_gebühr = null;
	private String m_währung_zeichen = "";
	/**
	 * The amount by which the two part fees exceed the control fee, never below 0; only
	 * OnBerechnen sets it.
	 */
	private long   m_korrektur_betrag = 0;
	
	
	public GebuehrRVG15ABS2Page() {
		m_eingabeControl.AddWidget (fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_Satz1Spin);
		m_eingabeControl.AddWidget(fm_Satz2Spin);
		m_eingabeControl.AddWidget(fm_Streitwert1Combo);
		m_eingabeControl.AddWidget(fm_Streitwert2Combo);
		
		m_streitwert1Control.ConnectBetragChanged(this, "OnBerechnen()");
		m_streitwert2Control.ConnectBetragChanged(this, "OnBerechnen()");
		m_satz1Spin.ConnectChanged(this,"OnBerechnen()");
		m_satz2Spin.ConnectChanged(this,"OnBerechnen()");
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
		
		// The PKH box stays hidden but is still wired, so the state set through SetPKH reaches
		// every fee calculation through IsPkh.
		m_pkhCheck.ConnectChecked(this, "OnBerechnen()");
		m_pkhCheck.SetVisible(false);
	}
	
	/**
	 * Only this setter refreshes the currency sign, so result labels carry no sign until part one
	 * has been set.
	 */
	public void SetTeilbetragEins (double satz, long streitwert) {
		m_satz1Spin.SetCurrentValue(satz);
		m_streitwert1Control.SetWaehrungIso(RechnungVerwaltung.GetTempWährungIso());
		m_streitwert1Control.SetBetrag(streitwert);
		m_währung_zeichen = " "+LaenderInfo.GetWährungZeichen (RechnungVerwaltung.GetTempWährungIso());
	}
	
	public void SetTeilbetragZwei (double satz, long streitwert) {
		m_satz2Spin.SetCurrentValue(satz);
		m_streitwert2Control.SetWaehrungIso(RechnungVerwaltung.GetTempWährungIso());
		m_streitwert2Control.SetBetrag (streitwert);
	}
	
	public void SetBezeichnung (String bezeichnung, boolean modified) {
		m_bezeichnungEdit.SetText (bezeichnung);
		m_bezeichnungEdit.SetModified(modified);
	}
	
	public void SetGebühr (GebuehrParamDE gebühr) {
		m_gebühr = gebühr;
	}
	
	public void SetPKH(boolean pkh) {
		m_pkhCheck.SetChecked(pkh);
	}
	
	/**
	 * Example: rates 1.3 and 0.8 give a control rate of 1.3, applied to value1+value2. Part fees
	 * of 300 and 200 against a control fee of 450 give a correction of 50, shown as -50, with the
	 * sum in red. If the parts total 450 or less, the correction is 0 and the sum is shown in
	 * blue.
	 */
	public void OnBerechnen() {
		long streitwert1 = m_streitwert1Control.GetBetrag();
		long streitwert2 = m_streitwert2Control.GetBetrag();
		long kontrollstreitwert = streitwert1+streitwert2;
		double satz1 = m_satz1Spin.GetCurrentValue();
		double satz2 = m_satz2Spin.GetCurrentValue();
		double kontrollsatz = Math.max(satz1,satz2);
		
		long gebühr1 = m_gebühr.BerechneSatzGebühr(satz1, streitwert1, IsPkh());
		long gebühr2 = m_gebühr.BerechneSatzGebühr(satz2, streitwert2, IsPkh());
		long kontrollgebühr = m_gebühr.BerechneSatzGebühr(kontrollsatz, kontrollstreitwert, IsPkh());
		
		m_korrektur_betrag = Math.max(0, gebühr1+gebühr2-kontrollgebühr);
		
		m_ergebnis1Label.SetText(StringHelper.Betrag(gebühr1)+m_währung_zeichen);
		m_ergebnis2Label.SetText(StringHelper.Betrag(gebühr2)+m_währung_zeichen);
		m_summeLabel.SetText(StringHelper.Betrag(gebühr1+gebühr2)+m_währung_zeichen);
		
		m_kontrollSatzLabel.SetText(StringHelper.Satz(kontrollsatz)+"  ");
		m_kontrollStreitwertLabel.SetText(StringHelper.Betrag(kontrollstreitwert)+m_währung_zeichen);
		m_kontrollErgebnisLabel.SetText(StringHelper.Betrag(kontrollgebühr)+m_währung_zeichen);

		m_korrekturEdit.SetText(StringHelper.Betrag(-m_korrektur_betrag)+m_währung_zeichen);
		if (gebühr1+gebühr2 > kontrollgebühr ) {
			m_summeLabel.SetForegroundColor(new Color (220, 0, 20));
		} else
			m_summeLabel.SetForegroundColor(new Color (0, 35, 200));
		
		OnPageChanged();
	}
	
	public double GetSatzEins() {
		return m_satz1Spin.GetCurrentValue();
	}
	
	public double GetSatzZwei() {
		return m_satz2Spin.GetCurrentValue();
	}
	
	public long GetStreitwertEins() { 
		return m_streitwert1Control.GetBetrag();
	}
	
	public long GetStreitwertZwei() { 
		return m_streitwert2Control.GetBetrag();
	}
	
	public String GetBezeichnung () { 
		return m_bezeichnungEdit.GetText ();
	}
	
	public boolean IsBezeichnungModified () {
		return m_bezeichnungEdit.IsModified();
	}
	
	@Override
	public void GetNextInfo (NextInfo nextinfo) {
		// A zero in either value marks both value controls with the same message, and the rate
		// check below works the same way, so both fields of a pair show the error.
		if (m_streitwert1Control.GetBetrag() == 0 || m_streitwert2Control.GetBetrag() == 0) {
			nextinfo.AddInvalidComponent(m_streitwert1Control.GetComponent(), "Keiner der Teilstreitwerte darf 0,00 € sein.");
			nextinfo.AddInvalidComponent(m_streitwert2Control.GetComponent(), "Keiner der Teilstreitwerte darf 0,00 € sein.");
		}
		if (m_satz1Spin.GetCurrentValue() == 0.0 || m_satz2Spin.GetCurrentValue() == 0.0) {
			nextinfo.AddInvalidComponent(m_satz1Spin.GetComponent(), "Keiner der Sätze der Teilgegenstände darf 0 sein.");
			nextinfo.AddInvalidComponent(m_satz2Spin.GetComponent(), "Keiner der Sätze der Teilgegenstände darf 0 sein.");
		}
	}
	
	public boolean IsPkh () { 
		return m_pkhCheck.IsChecked();
	}
	
	@Override
	public String GetTitel() {
		return "Korrekturberechnung bei mehreren Teilgegenständen gem. §15 Abs.3 RVG.";
	}

	/**
	 * Locks or unlocks only the rate and value inputs; the description and the hidden PKH box are
	 * left unchanged.
	 */
	public void SetEditable(boolean editable) {
		m_streitwert1Control.SetEnabled(editable);
		m_streitwert2Control.SetEnabled(editable);
		m_satz1Spin.SetEnabled(editable);
		m_satz2Spin.SetEnabled(editable);
	}
	
}
