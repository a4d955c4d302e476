/*
 * Edits one fee line priced as a rate (Satz) applied to an amount, with an optional
 * debt-collection (Inkasso) mode that swaps the rate bounds and the default rate. SetGebühr takes
 * the fee parameter, restores the Inkasso state and runs the handlers. Changes to the amount, the
 * rate or the PKH box all end in OnBerechnen, which asks the parameter for the fee and the default
 * description. Every handler reads m_gebühr, which starts null, so SetGebühr must run before any
 * input can fire. The getters read the edited values back for the caller.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehrRVG2300Page extends Ui_GebuehrRVG2300Page {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Wraps the Streitwert combo as an amount editor; its amount is what the fee calculation uses,
	 * and any change to it reruns OnBerechnen.
	 */
	private final XWaehrungControl m_währungControl = new XWaehrungControl(fm_StreitwertCombo);
	private GebuehrParamDE m_gebühr = null;
	/**
	 * Currency symbol with a leading space, appended to each displayed amount; it stays empty
	 * until SetStreitwert fills it.
	 */
	private String m_währung_zeichen = "";
	/**
	 * Last value given to SetMaxwert; it is Long.MAX_VALUE until one is given.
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
	private final CheckBoxControl m_inkasso_check = new CheckBoxControl(fm_InkassoCheck);
	private final ComboControl m_inkasso_schwierigkeit_combo = new ComboControl(fm_InkassoSchwierigkeitCombo);
	
	
	/**
	 * The PKH box starts hidden and only CheckPkhWegenInkasso shows it again. The combo flags 0, 1
	 * and 2 are the difficulty values that OnInkassoSchwierigkeit switches on.
	 */
	public GebuehrRVG2300Page() {
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_SatzSpin);
		m_eingabeControl.AddWidget(fm_StreitwertCombo);
		
		m_richtsatzLabel.SetText("");
		m_maxWertLabel.SetText("");
		
		m_währungControl.ConnectBetragChanged(this, "OnBerechnen()");
		m_satzSpin.ConnectChanged(this, "OnBerechnen()");
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_pkhCheck.ConnectChecked(this, "OnBerechnen()");
		m_pkhCheck.SetVisible(false);
		m_inkasso_check.ConnectChecked(this, "OnInkassoCheck()");
		m_inkasso_schwierigkeit_combo.ConnectActivated(this, "OnInkassoSchwierigkeit()");
		m_inkasso_schwierigkeit_combo.AppendFlag(0L, "Einfach (z.B. sofortige Zahlung)");
		m_inkasso_schwierigkeit_combo.AppendFlag(1L, "Regelfall");
		m_inkasso_schwierigkeit_combo.AppendFlag(2L, "Besondere Schwierigkeit");
	}
	
	/**
	 * Passes the checkbox to the fee parameter and hides or shows PKH. It then reapplies the
	 * difficulty so the rate bounds and default rate match the new mode. It needs SetGebühr to
	 * have run, since m_gebühr starts null.
	 */
	public void OnInkassoCheck() {
		boolean inkasso = m_inkasso_check.IsChecked();   
		m_inkasso_schwierigkeit_combo.SetVisible(inkasso);
		m_gebühr.SetInkassoDienstleistung(inkasso);
		CheckPkhWegenInkasso();
		
		OnInkassoSchwierigkeit();
		OnBerechnen();
	}
	
	/**
	 * Inkasso and PKH exclude each other here: with Inkasso on, PKH is hidden and also unchecked,
	 * so IsPkh() reports false in the next calculation.
	 */
	private void CheckPkhWegenInkasso() {
		if (m_inkasso_check.IsChecked()) {
			m_pkhCheck.SetVisible(false);
			m_pkhCheck.SetChecked(false);
		} else {
			m_pkhCheck.SetVisible(true);
		}
	}
	
	public void OnInkassoSchwierigkeit() {
		boolean inkasso = m_inkasso_check.IsChecked();
		if (inkasso) {
			// The flag is one of the 0, 1 or 2 appended in the constructor.
			int schwierigkeit = (int)m_inkasso_schwierigkeit_combo.GetCurrentFlag();
			m_gebühr.SetInkassoSchwierigkeit(schwierigkeit);
			
			// The bounds are set before the value, so the spinner already has the Inkasso range
			// when the default rate is placed.
			SetSatzrahmen(m_gebühr.GetMinSatz(), m_gebühr.GetInkassoMaxSatz());
			// Each difficulty picks a default rate and shows it as Richtwert. For example, flag 2
			// sets the spinner to GetInkassoSchwerSatz(). Any other flag, including 0, falls to
			// the simple rate. This replaces whatever rate was typed before.
			switch(schwierigkeit) {
			case 1:
				SetSatz(m_gebühr.GetInkassoMittelSatz(), true);
				SetRichtsatz(m_gebühr.GetInkassoMittelSatz());
				break;
				
			case 2:
				SetSatz(m_gebühr.GetInkassoSchwerSatz(), true);
				SetRichtsatz(m_gebühr.GetInkassoSchwerSatz());
				break;

			default:
				SetSatz(m_gebühr.GetInkassoEinfachSatz(), true);
				SetRichtsatz(m_gebühr.GetInkassoEinfachSatz());
				break;
			}
		} else {
			// Without Inkasso the ordinary bounds and the ordinary Richtsatz apply.
			SetSatzrahmen(m_gebühr.GetMinSatz(), m_gebühr.GetMaxSatz());
			SetSatz(m_gebühr.GetRichtSatz(), true);
			SetRichtsatz(m_gebühr.GetRichtSatz());
		}
		OnBerechnen();
	}
	
	/**
	 * The passed amount goes into the editable control, while the label shows the invoice's stored
	 * Streitwert from RechnungVerwaltung. Both use the invoice's temporary currency.
	 */
	public void SetStreitwert(long streitwert) {
		m_währungControl.SetWaehrungIso(RechnungVerwaltung.GetTempWährungIso());
		m_währungControl.SetBetrag(streitwert);
		
		m_währung_zeichen = " " + LaenderInfo.GetWährungZeichen(RechnungVerwaltung.GetTempWährungIso());
		m_rechnungStreitwertLabel.SetText(StringHelper.Betrag(RechnungVerwaltung.GetTempStreitwert()) + m_währung_zeichen);
	}
	
	/**
	 * Passing false for edit locks the spinner, so the rate cannot be changed by hand.
	 */
	public void SetSatz(double satz, boolean edit) {
		m_satzSpin.SetCurrentValue(satz);
		m_satzSpin.SetEnabled(edit);
	}
	
	public void SetSatzrahmen(double minsatz, double maxsatz) {
		m_satzSpin.SetRange(minsatz, maxsatz);
		
		m_minSatzLabel.SetText(StringHelper.Satz(minsatz));
		m_maxSatzLabel.SetText(StringHelper.Satz(maxsatz));
	}
	
	public void SetRichtsatz(double richtsatz) {
		m_richtsatzLabel.SetText( "Richtwert: " + StringHelper.Satz(richtsatz) );
	}
	
	/**
	 * The label uses the current symbol, so calling this before SetStreitwert shows the amount
	 * without one.
	 */
	public void SetMaxwert(long maxwert) {
		m_maxWertLabel.SetText( "max. " + StringHelper.Betrag(maxwert) + m_währung_zeichen );
		m_maxwert = maxwert;
	}
	
	/**
	 * The handlers below call the Inkasso setters on the result of CopyGebühr, not on the passed
	 * object. The combo flag is restored before OnInkassoCheck, so the difficulty it reads is the
	 * stored one.
	 */
	public void SetGebühr(final GebuehrParamDE gebühr) {
		m_gebühr = gebühr.CopyGebühr();
		
		boolean inkasso = gebühr.IsInkassoDienstleistung();
		int inkasso_schwierigkeit = gebühr.GetInkassoSchwierigkeit();
		
		m_inkasso_check.SetChecked(inkasso);
		m_inkasso_schwierigkeit_combo.SetCurrentFlag(inkasso_schwierigkeit);
		
		OnInkassoCheck();
		OnInkassoSchwierigkeit();
		CheckPkhWegenInkasso();
	}
	
	public boolean IsInkasso() {
		return m_inkasso_check.IsChecked();
	}
	
	public int GetInkassoSchwierigkeit() {
		return (int)m_inkasso_schwierigkeit_combo.GetCurrentFlag();
	}
	
	public void SetBezeichnung(final String bezeichnung, boolean modified) {
		m_bezeichnungEdit.SetText(bezeichnung);
		m_bezeichnungEdit.SetModified(modified);
	}
	
	public void SetPKH(boolean pkh) {
		m_pkhCheck.SetChecked(pkh);
	}
	
	/**
	 * The fee and the default label are both computed with IsPkh() as the third argument.
	 */
	public void OnBerechnen() {
		long streitwert = m_währungControl.GetBetrag();
		double satz = m_satzSpin.GetCurrentValue();
		long gebühr = m_gebühr.BerechneSatzGebühr(satz, streitwert, IsPkh());
		
		// The fee label is refreshed on every call. The description is only rewritten while the
		// user has not edited it, so a typed description survives changes to the rate or amount.
		m_wertEdit.SetText(StringHelper.Betrag(gebühr) + m_währung_zeichen);
		
		// Standardbezeichnung
		if (!m_bezeichnungEdit.IsModified())
			m_bezeichnungEdit.SetText(m_gebühr.GetSatzScript(satz, streitwert, IsPkh()));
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
		// The only check this page makes is that an empty description blocks moving on.
		if (m_bezeichnungEdit.GetText().isEmpty())
			nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein.");
	}
	
	/**
	 * Reads the PKH box, which CheckPkhWegenInkasso clears whenever Inkasso is turned on.
	 */
	public boolean IsPkh() {
		return m_pkhCheck.IsChecked();
	}
}
