/*
 * Edits a flat expense line made of a postage amount and a telephone amount, both in euro. A
 * change to either amount runs OnBerechnen. It shows their sum in a read-only field, fills the
 * default description from the fee parameter unless the user edited it, and signals a page change.
 * SetGebühr must come before the first calculation, since the parameter starts null.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class GebuehrRVG7001Page extends Ui_GebuehrRVG7001Page {
	private GebuehrParamDE m_gebühr = null;
	/**
	 * Fixed currency for both amount controls, independent of any invoice currency; the symbol on
	 * the next line matches it.
	 */
	private final String m_währung_iso = "EUR";
	private final String m_währung_zeichen = " €";
	
	private final XWaehrungControl m_portoControl = new XWaehrungControl(fm_PortoCombo);
	private final XWaehrungControl m_telekomControl = new XWaehrungControl(fm_TelefonCombo);
	
	/**
	 * Filled by SetGebühr through FillPortoInfoListe.
	 */
	private final List<IObjectInfo> m_portoinfo_list = new LinkedList<>();
	
	private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	private final TextEditControl m_gebuehrEdit = new TextEditControl(fm_GebuehrEdit);
	private final ButtonControl m_listeButton = new ButtonControl(fm_ListeButton);
	
	public GebuehrRVG7001Page() {
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_GebuehrEdit);
		m_eingabeControl.AddEditWidget(fm_PortoCombo);
		m_eingabeControl.AddEditWidget(fm_TelefonCombo);
		
		// Display only: the sum is computed, not typed.
		m_gebuehrEdit.SetEnabled(false);
		
		// Neither amount can be negative.
		m_portoControl.SetRange(0L, Long.MAX_VALUE);
		m_portoControl.SetWaehrungIso(m_währung_iso);
		m_telekomControl.SetRange(0L, Long.MAX_VALUE);
		m_telekomControl.SetWaehrungIso(m_währung_iso);
		
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_portoControl.ConnectBetragChanged(this, "OnBerechnen()");
		m_telekomControl.ConnectBetragChanged(this, "OnBerechnen()");
		m_listeButton.ConnectClicked(this, "OnListeClicked()");
	}
	
	/**
	 * Sets both amounts and recalculates, so SetGebühr must already have run.
	 */
	public void SetPortoUndTelefon(long porto, long telefon) {
		m_portoControl.SetBetrag(porto);
		m_telekomControl.SetBetrag(telefon);
		OnBerechnen();
	}
	
	public void SetGebühr(final GebuehrParamDE gebühr) {
		m_gebühr = gebühr;
		gebühr.FillPortoInfoListe(m_portoinfo_list);
	}
	
	public void SetBezeichnung(final String bezeichnung, boolean modified) {
		m_bezeichnungEdit.SetText(bezeichnung);
		m_bezeichnungEdit.SetModified(modified);
	}
	
	public void OnBerechnen() {
		long gebühr_porto = m_portoControl.GetBetrag();
		long gebühr_telefon = m_telekomControl.GetBetrag();
		// Shows the sum of both amounts. For example, 250 and 100 show as Betrag(350) followed by
		// the euro sign.
		m_gebuehrEdit.SetText(StringHelper.Betrag(gebühr_porto + gebühr_telefon) + m_währung_zeichen);
		
		// Standardbezeichnung
		if (!m_bezeichnungEdit.IsModified())
			m_bezeichnungEdit.SetText(m_gebühr.GetScriptText());
		
		OnPageChanged();
	}
	
	public long GetPorto() {
		return m_portoControl.GetBetrag();
	}
	
	public long GetTelefon() {
		return m_telekomControl.GetBetrag();
	}
	
	public String GetBezeichnung() {
		return m_bezeichnungEdit.GetText();
	}
	
	public boolean IsBezeichnungModified() {
		return m_bezeichnungEdit.IsModified();
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		// The description must not be empty.
		if (m_bezeichnungEdit.GetText().isEmpty())
			nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein.");
		
		// At least one amount must be non-zero; if both are zero, both controls are marked.
		if (m_portoControl.GetBetrag() == 0 && m_telekomControl.GetBetrag() == 0) {
			nextinfo.AddInvalidComponent(m_portoControl.GetComponent(), "Bitte wählen Sie mindestens einen Betrag aus.");
			nextinfo.AddInvalidComponent(m_telekomControl.GetComponent(), "Bitte wählen Sie mindestens einen Betrag aus.");
		}
	}
	
	public void OnListeClicked() {
	}
	
}
