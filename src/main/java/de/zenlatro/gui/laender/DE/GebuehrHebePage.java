/*
 * Wizard page for a collection fee (Hebegebühr). The Hebewert, entered in euros, goes through
 * GebuehrParamDE.BerechneHebegebuehr, and the result appears in a disabled label. A description
 * the user has not edited is rebuilt from the amount each time. SetGebühr must be called before
 * SetHebewert or any amount change, because OnBerechnen dereferences m_gebühr.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehrHebePage extends Ui_GebuehrHebePage {

	
	private static final long serialVersionUID = 1L;
	private GebuehrParamDE m_gebühr = null;
	private final String m_währung_iso = "EUR";
	private final String m_währung_zeichen = " "+LaenderInfo.GetWährungZeichen(m_währung_iso);
	private final XWaehrungControl m_hebewertCombo = new XWaehrungControl(fm_BetragCombo);
	private final TextEditControl  m_bezeichnungEdit = new TextEditControl (fm_BezeichnungEdit);
	private final LabelControl     m_gebuehrEdit = new LabelControl (fm_GebuehrEdit);
	
	public GebuehrHebePage () {
		m_eingabeControl.AddWidget (fm_BezeichnungEdit);
		m_eingabeControl.AddWidget (fm_BetragCombo);
		m_gebuehrEdit.SetEnabled(false);
		// Negative amounts are excluded here; zero is still allowed by the control but rejected in
		// GetNextInfo.
		m_hebewertCombo.SetRange (0L, Long.MAX_VALUE);
		m_hebewertCombo.SetWaehrungIso(m_währung_iso);
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_hebewertCombo.ConnectBetragChanged(this, "OnBerechnen()");
	}
	
	/**
	 * Recalculates at once, so the fee label and the generated description follow the new amount.
	 */
	public void SetHebewert(long honorar) {
		m_hebewertCombo.SetBetrag(honorar);
		OnBerechnen();
	}
	
	public void SetGebühr (GebuehrParamDE gebühr) {
		m_gebühr = gebühr;
	}
	
	public void SetBezeichnung (String bezeichnung, boolean modified) {
		m_bezeichnungEdit.SetText (bezeichnung);
		m_bezeichnungEdit.SetModified(modified);
	}
	
	/**
	 * Only a description not marked as modified is overwritten. Text passed to SetBezeichnung with
	 * modified set to true therefore survives recalculation, while false lets the template replace
	 * it, with the formatted amount filled in for the HEBEWERT placeholder.
	 */
	public void OnBerechnen () {
		long hebewert = m_hebewertCombo.GetBetrag();
		long gebühr = m_gebühr.BerechneHebegebuehr (hebewert);
		m_gebuehrEdit.SetText (StringHelper.Betrag (gebühr)+m_währung_zeichen);
		if (m_bezeichnungEdit.IsModified() == false) {
			String scripted_text = "Hebegebühr auf <value>HEBEWERT</value> € gem. 1009 VV RVG";
			scripted_text = StringHelper.ReplaceValue (scripted_text, "HEBEWERT", StringHelper.Betrag(hebewert));
			m_bezeichnungEdit.SetText (scripted_text);
		}
		OnPageChanged();
	}
	
	public long GetHebewert () { 
		return m_hebewertCombo.GetBetrag();
	}
	
	public String GetBezeichnung () {
		return m_bezeichnungEdit.GetText();
	}
	
	public boolean IsBezeichnungModified () {
		return m_bezeichnungEdit.IsModified();
	}

	@Override
	public void GetNextInfo (NextInfo nextinfo) {
		if (m_bezeichnungEdit.GetText().isEmpty()) {
			nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Hebegebühr ein");
		}
		if (m_hebewertCombo.GetBetrag() == 0) {
			nextinfo.AddInvalidComponent(m_hebewertCombo.GetComponent(), "Bitte geben Sie einen Hebewert zur Berechnung der Hebegebühr ein");
		}
	}
}
