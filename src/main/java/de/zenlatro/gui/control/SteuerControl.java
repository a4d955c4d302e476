/*
 * A combo box for choosing a tax key for a pair of debit and credit accounts. The keys and rates
 * come from the BuchungskreisProxy, so SetBuchungskreis must be called before SetSteuerKonten or
 * GetCurrentSteuerkonto. The loaded keys are kept in m_steuerschlüssel_list.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.helper.ComponentHelper;
import de.zenlatro.swing.util.signal.Signal1;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComboBox;

/*
 * Auswahl Steuerkonto/Steuerschlüssel
 */
public class SteuerControl extends ComboControl {

	// Steuerschlüssel, werden im Hintergrund verwaltet
	protected List<Integer> m_steuerschlüssel_list = new LinkedList<Integer>();
	public Signal1<Integer> m_steuerChangedEvent = new Signal1<Integer>(Integer.class);
	private BuchungskreisProxy m_buchungskreis = null;
		
	public SteuerControl(JComboBox aCombo) {
		super(aCombo);			
	}

	public void SetBuchungskreis(BuchungskreisProxy aBuchungskreis) {
		m_buchungskreis = aBuchungskreis;
	}

	public void SetSteuerKonten(int aSollkonto, int aHabenkonto) {
		
		// Reads the current key before clearing, so that the same key is selected again after the
		// reload if it is still offered.
		int current_schlüssel = GetCurrentSchlüssel();
		m_steuerschlüssel_list.clear();
		Clear();
	
		m_steuerschlüssel_list.addAll(m_buchungskreis.GetSchlüsselList( aSollkonto, aHabenkonto));
		
		for (Iterator<Integer> schlüssel_it = m_steuerschlüssel_list.iterator(); schlüssel_it.hasNext(); ) {
			Integer schlüssel = schlüssel_it.next();
			double satz = m_buchungskreis.GetSteuerSatz(schlüssel);		
			// Each entry uses the key as its flag, the account text as its display text and the
			// formatted rate as its flag text.
			AppendFlag(schlüssel.intValue(), m_buchungskreis.GetSteuerKontoText(schlüssel.intValue()), StringHelper.Double(satz) );
		}		
		// Key 0 is relabelled "Keine" instead of showing account text.
		if (m_steuerschlüssel_list.contains(0) == true) {
			SetTextForFlag(0L, "Keine");
		}		
		SetCurrentSchlüssel(current_schlüssel);
	}
		
	public void SetCurrentSteuersatz(double aSatz) {
		// Formats the rate the same way SetSteuerKonten does, so the flag-text lookup matches that
		// formatting.
		String satz_flagtext = StringHelper.Double(aSatz);
		SetCurrentFlagText(satz_flagtext);
	}

	public void SetCurrentSchlüssel(int aCurrentSchlüssel) {
		SetCurrentFlag(aCurrentSchlüssel);
	}
	
	public int GetCurrentSchlüssel() {
		return (int) GetCurrentFlag();
	}
	
	public int GetCurrentSteuerkonto() {
		int schlüssel = (int) GetCurrentFlag();
		// Maps the selected key back to its tax account through the proxy.
		return m_buchungskreis.GetSteuerKonto(schlüssel);
	}
	
	public SteuerControl RemovePopupKeySet(int aKeyCode) {
		ComponentHelper.RemoveKeyStrokeForButton(this.GetComponent(), aKeyCode, 0);		
		return this;
	}
	
	public boolean IsSteuerSchlüssel() {
		// True whenever the combo holds any entry.
		return IsEmpty() == false;
	}
	
}
