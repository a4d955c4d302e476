/*
 * Edit page for a fee increase that depends on the number of clients, with four subtypes chosen in
 * a combo: rate, rate range, value and value range. Changing the subtype swaps the stacked
 * sub-page and its labels, then recalculates. Every change to an amount, a range bound, the client
 * count or the PKH checkbox goes to OnBerechnen. OnBerechnen asks the GebuehrParamDE set through
 * SetGebühr for the amount and refills the description unless the user has edited it. GetNextInfo
 * checks the description, the client count and the amount fields that belong to the current
 * subtype.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehrRVGErhoehungPage extends Ui_GebuehrRVGErhoehungPage {

	/**
	 * The negative flag ids identify the subtype entries in the combo. Each id is paired with a
	 * display text below and a key string ("SATZ", "WERT" and so on). GetSubTyp returns that key
	 * string and OnBerechnen compares against it.
	 */
	protected static final int FLAG_SATZ_TYP = -12;
	protected static final int FLAG_SATZRAHMEN_TYP = -13;
	protected static final int FLAG_WERT_TYP = -14;
	protected static final int FLAG_WERTRAHMEN_TYP = -15;
	
	protected static final String TEXT_SATZ_TYP = "Satzgebühr";
	protected static final String TEXT_SATZRAHMEN_TYP = "Satzrahmengebühr";
	protected static final String TEXT_WERT_TYP = "Wertgebühr";
	protected static final String TEXT_WERTRAHMEN_TYP = "Wertrahmen";
	
	String m_titel_text = null;
	
    /**
     * While this is null, OnBerechnen returns at once, so no amount is shown. SetGebühr only
     * stores it, so some later change or setter call has to trigger the first calculation.
     */
    private GebuehrParamDE m_gebühr = null;
    /**
     * This is the currency suffix with a leading space. Only SetStreitwert sets it, so amounts
     * formatted before that call carry no currency sign.
     */
    private String m_währung_zeichen = "";
    
	private final ComboControl m_subtypCombo = new ComboControl(fm_SubtypCombo);
	private final StackControl m_subtypStack = new StackControl(fm_SubtypStack);
	private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	private final TextEditControl m_wertEdit = new TextEditControl(fm_WertEdit);
	private final XIntegerSpinnerControl m_mandantenSpin = new XIntegerSpinnerControl(fm_MandantenSpin);
	private final XWaehrungControl m_streitwertCombo = new XWaehrungControl(fm_StreitwertCombo);
	private final XWaehrungControl m_maxRahmenCombo = new XWaehrungControl(fm_MaxrahmenCombo);
	private final XWaehrungControl m_minRahmenCombo = new XWaehrungControl(fm_MinrahmenCombo);
	private final LabelControl m_textLabel = new LabelControl(fm_TextLabel);
	private final LabelControl m_satzLabel = new LabelControl(fm_SatzLabel);
	private final LabelControl m_rechnungStreitwertLabel = new LabelControl(fm_RechnungStreitwertLabel);
	
	public GebuehrRVGErhoehungPage() {
		
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_MandantenSpin);
		m_eingabeControl.AddWidget(fm_StreitwertCombo);
		
		m_subtypCombo.AppendFlag(FLAG_SATZ_TYP, TEXT_SATZ_TYP, "SATZ");
		m_subtypCombo.AppendFlag(FLAG_SATZRAHMEN_TYP, TEXT_SATZRAHMEN_TYP, "SATZRAHMEN");
		m_subtypCombo.AppendFlag(FLAG_WERT_TYP, TEXT_WERT_TYP, "WERT");
		m_subtypCombo.AppendFlag(FLAG_WERTRAHMEN_TYP, TEXT_WERTRAHMEN_TYP, "WERTRAHMEN");
		m_subtypCombo.SetCurrentFlag(FLAG_SATZ_TYP);
		m_subtypCombo.ConnectActivated(this, "OnSubtypChanged()");
		
		// Brings labels and stack in line with the preselected rate subtype. The calculation it
		// triggers stops early because no fee is set yet.
		OnSubtypChanged();
		
		m_subtypStack.AddComponent(fm_BetragPage, "PageBetrag");
		m_subtypStack.AddComponent(fm_WertrahmenPage, "PageWertrahmen");
		
		m_streitwertCombo.ConnectBetragChanged(this, "OnBerechnen()");
		m_streitwertCombo.SetRange(0, Long.MAX_VALUE);

		// Each range bound notifies two handlers: one recalculates, the other narrows the other
		// bound's allowed range so the minimum cannot pass the maximum.
		m_minRahmenCombo.ConnectBetragChanged(this, "OnBerechnen()");
		m_minRahmenCombo.ConnectBetragChanged(this, "OnMinrahmenChanged()");
		m_maxRahmenCombo.ConnectBetragChanged(this, "OnBerechnen()");
		m_maxRahmenCombo.ConnectBetragChanged(this, "OnMaxrahmenChanged()");
		
		m_mandantenSpin.ConnectChanged(this, "OnBerechnen()");
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
		// The lower limit of 2 matches the rule checked again in GetNextInfo: the increase applies
		// only from a second client onward.
		m_mandantenSpin.SetRange(2, 9999);
		
		m_pkhCheck.ConnectChecked(this, "OnBerechnen()");
		// The checkbox is hidden, but its state still feeds the rate calculation through IsPkh and
		// can be set with SetPKH.
		m_pkhCheck.SetVisible(false);
	}
	
	/**
	 * Only the value-range subtype shows the range sub-page; the other three share the amount
	 * page. For the value subtype the invoice Streitwert label is cleared, because the value is
	 * entered directly. Both rate subtypes show the invoice's temporary Streitwert.
	 */
	public void OnSubtypChanged() {
		if(m_subtypCombo.GetCurrentFlag() == FLAG_WERTRAHMEN_TYP) {
			m_subtypStack.ShowPage(fm_WertrahmenPage);
			m_textLabel.SetText("Wertrahmen:");
		}
		else if(m_subtypCombo.GetCurrentFlag() == FLAG_WERT_TYP) {
			m_subtypStack.ShowPage(fm_BetragPage);
			m_textLabel.SetText("Wert:");
			m_rechnungStreitwertLabel.SetText("");
		}
		else {
			m_subtypStack.ShowPage(fm_BetragPage);
			m_textLabel.SetText("Streitwert:");
			m_rechnungStreitwertLabel.SetText(StringHelper.Betrag(RechnungVerwaltung.GetTempStreitwert()) + m_währung_zeichen);
		}
		OnBerechnen();
	}
	
	/**
	 * Raising the minimum raises the maximum's lower limit. For example, a minimum of 500 makes
	 * any maximum below 500 out of range.
	 */
	public void OnMinrahmenChanged() {
		m_maxRahmenCombo.SetRange(m_minRahmenCombo.GetBetrag(), Long.MAX_VALUE);
	}
	
	public void OnMaxrahmenChanged() {
		m_minRahmenCombo.SetRange(0, m_maxRahmenCombo.GetBetrag());
	}
	
	/**
	 * Selects by key string, not by flag id, then refreshes exactly as a user selection would.
	 */
	public void SetSubTyp(String subtype) {
		m_subtypCombo.SetCurrentFlagText(subtype);
		OnSubtypChanged();
    }

	/**
	 * The label shows the invoice's temporary Streitwert, not the argument. The currency suffix is
	 * rebuilt from the invoice's temporary ISO code.
	 */
	public void SetStreitwert(long streitwert) {
		m_streitwertCombo.SetWaehrungIso(RechnungVerwaltung.GetTempWährungIso());
		m_streitwertCombo.SetBetrag(streitwert);
		m_währung_zeichen = " " + LaenderInfo.GetWährungZeichen(RechnungVerwaltung.GetTempWährungIso());
		m_rechnungStreitwertLabel.SetText(StringHelper.Betrag(RechnungVerwaltung.GetTempStreitwert()) + m_währung_zeichen);
    }
	
	public void SetMaxRahmen(long maxrahmen) {
		m_maxRahmenCombo.SetBetrag(maxrahmen);
		OnMaxrahmenChanged();
    }
	
	public void SetMinRahmen(long minrahmen) {
		m_minRahmenCombo.SetBetrag(minrahmen);
		OnMinrahmenChanged();
    }
	
	/**
	 * Writes the same control as SetStreitwert but leaves the currency untouched. GetBetrag and
	 * GetStreitwert both read this control.
	 */
	public void SetBetrag(long betrag) {
		m_streitwertCombo.SetBetrag(betrag);
    }
	
	public void SetMandanten(int mandanten) {
		m_mandantenSpin.SetCurrentValue(mandanten);
		OnBerechnen();
    }
	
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
    
	public void OnBerechnen() {
		if(m_gebühr == null)
			return;
    	
		long streitwert = m_streitwertCombo.GetBetrag();
    	int mandanten = m_mandantenSpin.GetCurrentValue();
    	
    	long gebühr = 0;
    	double zu_satz = 0.0f;
    	
    	String subtyp = m_subtypCombo.GetCurrentFlagText();
    	// WERT and WERTRAHMEN use the value-based calculations and blank the rate label. SATZ and
    	// SATZRAHMEN use the rate calculation in the else branch. Any other key text leaves the
    	// fee at 0.
    	if(!subtyp.equals("SATZ") && !subtyp.equals("SATZRAHMEN")) {
    		if(GetSubTyp().equals("WERT")) {
	    		gebühr = m_gebühr.BerechneErhöhungWert(GetBetrag(), mandanten);
	    		m_satzLabel.SetText("");
	    		// An edited description is never overwritten; only an unmodified one follows the
	    		// fee's "scriptwert" text.
	    		if(!m_bezeichnungEdit.IsModified())
	        	m_bezeichnungEdit.SetText(m_gebühr.GetTextAttribut("scriptwert"));
    		}
    		else if(GetSubTyp().equals("WERTRAHMEN")) {
	    		gebühr = m_gebühr.BerechneErhöhungWertrahmen(GetMinRahmen(), GetMaxRahmen(), mandanten);
	    		m_satzLabel.SetText("");
	    		if(!m_bezeichnungEdit.IsModified())
	        	m_bezeichnungEdit.SetText(m_gebühr.GetTextAttribut("scriptwert"));
    		}
    	}
    	else {
    		// The amount comes entirely from BerechneErhöhungSatz. The added rate computed below
    		// only feeds the label and the generated description.
    		gebühr = m_gebühr.BerechneErhöhungSatz(streitwert, mandanten, IsPkh());
    		// 0,3 je weiterem Auftraggeber, höchstens 2,0
    		int weitere_auftraggeber = mandanten-1;
    		// For 3 clients there are 2 further ones, giving 0.6. For 8 clients, 7 × 0.3 = 2.1,
    		// which is capped to 2.0.
    		zu_satz = weitere_auftraggeber * 0.3;
    		if(zu_satz > 2.0)
    			zu_satz = 2.0;

    		m_satzLabel.SetText(StringHelper.Satz(zu_satz) + " Satz");
    		if(!m_bezeichnungEdit.IsModified())
        	m_bezeichnungEdit.SetText(m_gebühr.GetSatzScript(zu_satz, streitwert, IsPkh()));
    	}

    	m_wertEdit.SetText(StringHelper.Betrag(gebühr) + m_währung_zeichen);
    	OnPageChanged();
    }

    public long GetMaxRahmen() {
    	return m_maxRahmenCombo.GetBetrag();
    }
    public long GetMinRahmen() {
    	return m_minRahmenCombo.GetBetrag();
    }
    
    public long GetBetrag() {
    	return m_streitwertCombo.GetBetrag();
    }
    
    public String GetSubTyp() {
    	return m_subtypCombo.GetCurrentFlagText();
    }
    
    public int GetMandanten() {
    	return m_mandantenSpin.GetCurrentValue();
    }

    public long GetStreitwert() {
    	return m_streitwertCombo.GetBetrag();
    }

    public String GetBezeichnung() {
    	return m_bezeichnungEdit.GetText();
    }

    public boolean IsBezeichnungModified() {
    	return m_bezeichnungEdit.IsModified();
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) {
    	// A hidden page reports nothing, so only the visible page's fields can block moving on.
    	if(!isVisible())
    		return;
    	
    	if(m_bezeichnungEdit.GetText().isEmpty())
    		nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein.");
    	if(m_mandantenSpin.GetCurrentValue() < 2)
    		nextinfo.AddInvalidComponent(m_mandantenSpin.GetComponent(), "Eine Erhöhungsgebühr kann erst ab zwei Mandanten verlangt werden. Bitte wählen Sie <font color=blue>mindestens zwei</font> Mandanten für die Erhöhungsgebühr.");
    
    	// A zero amount counts as missing. For the value range, both bounds are flagged if either
    	// one is zero.
    	if(m_subtypCombo.GetCurrentFlag() == FLAG_WERT_TYP) {
    		if(m_streitwertCombo.GetBetrag() == 0)
    			nextinfo.AddInvalidComponent(m_streitwertCombo.GetComponent(), "Bitte geben Sie einen gültigen Wert über 0,00 EUR ein.");
    	}
    	else if(m_subtypCombo.GetCurrentFlag() == FLAG_WERTRAHMEN_TYP) {
    		if(m_minRahmenCombo.GetBetrag() == 0 || m_maxRahmenCombo.GetBetrag() == 0) {
    			nextinfo.AddInvalidComponent(m_minRahmenCombo.GetComponent(), "Bitte geben Sie einen gültigen Wertrahmen ein.");
    			nextinfo.AddInvalidComponent(m_maxRahmenCombo.GetComponent(), "Bitte geben Sie einen gültigen Wertrahmen ein.");
    		}
    	}
    	else {
    		if(m_streitwertCombo.GetBetrag() == 0)
    			nextinfo.AddInvalidComponent(m_streitwertCombo.GetComponent(), "Bitte geben Sie einen gültigen Streitwert ein.");
    	}
    
    }

	public boolean IsPkh() {
    	return m_pkhCheck.IsChecked();
    }
	
}
