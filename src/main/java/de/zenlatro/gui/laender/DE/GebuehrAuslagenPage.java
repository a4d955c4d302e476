/*
 * Wizard page for a fee made of expenses (Auslagen). The page holds a description, an amount, and
 * a choice between billing selected file-account entries or entering its own amount. The caller
 * first passes all expenses and the ones already billed through SetAlleAuslagenList, then the
 * current selection and amount through SetAuslagen. Selection-dialog results, amount edits and
 * combo changes all refresh the hint label through CheckAbrechnungHinweis. GetNextInfo, GetWert
 * and GetAbrechnungList read the result back. The three lists are the state that all these steps
 * share.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.GebuehrAuslagenAuswahlDialog;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class GebuehrAuslagenPage extends Ui_GebuehrAuslagenPage {

	/**
	 * Combo flags: AKTENKONTO bills the entries in m_abrechnung_liste and shows the selection
	 * button, while EIGENE keeps the typed amount and hands back no entries.
	 */
	private static final long FLAG_ABRECHNUNG_AKTENKONTO = 1L;
	private static final long FLAG_ABRECHNUNG_EIGENE = 2L;
	
	protected XWaehrungControl m_währungControl = new XWaehrungControl(fm_WertCombo);
	protected ComboControl m_abrechnungCombo = new ComboControl(fm_AbrechnungCombo);
	protected TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	protected ButtonControl m_auswahlButton = new ButtonControl(fm_AuswahlButton);
	protected LabelControl m_erlaeuterungLabel = new LabelControl(this.fm_ErlaeuterungLabel);
	protected LabelControl m_wertTextLabel = new LabelControl(fm_WertTextLabel);
	
	
	protected GebuehrParamDE m_gebühr = null;
	/**
	 * Starts empty and gets a leading space plus the currency sign in SetAuslagen, so a hint built
	 * before that call has no sign.
	 */
	protected String m_währung_zeichen = "";
	/**
	 * Copies kept by the page: every expense offered in the dialog, the ones billed elsewhere
	 * (used for the double-billing check), and the current selection for this fee.
	 */
	protected List<IObjectInfo> m_alle_auslagen = new LinkedList<IObjectInfo> ();
	protected List<IObjectInfo> m_abgerechnete_auslagen = new LinkedList<IObjectInfo> ();
	protected List<IObjectInfo> m_abrechnung_liste = new LinkedList<IObjectInfo> ();
	
	/**
	 * Handlers are connected by method-name strings, which must match the public On... methods
	 * below, so renaming one of those methods breaks its wiring without any compile error.
	 */
	public GebuehrAuslagenPage () {
		m_eingabeControl.AddWidget (fm_BezeichnungEdit);
		m_eingabeControl.AddWidget (fm_AbrechnungCombo);
		m_eingabeControl.AddWidget (fm_WertCombo);
		m_erlaeuterungLabel.SetText("");
		m_währungControl.ConnectBetragChanged(this, "OnBetragChanged()");
		m_abrechnungCombo.AppendFlag(FLAG_ABRECHNUNG_AKTENKONTO, "Abrechnung des Aktenkonto");
		m_abrechnungCombo.AppendFlag(FLAG_ABRECHNUNG_EIGENE, "eigene Abrechnung");
		m_abrechnungCombo.ConnectActivated(this, "OnAbrechnungChanged()");
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_auswahlButton.ConnectClicked(this, "OnAuswahlChanged()");
		
		SetPkhFähig(false);
	}

	/**
	 * Replaces both lists with the given contents; call this before SetAuslagen, which then
	 * removes the selection from the billed list.
	 */
	public void SetAlleAuslagenList (List<IObjectInfo> alle_auslagen, List<IObjectInfo> abgerechnete_auslagen) {
		m_alle_auslagen.clear();
		m_abgerechnete_auslagen.clear();
		m_alle_auslagen.addAll (alle_auslagen);
		m_abgerechnete_auslagen.addAll (abgerechnete_auslagen);
	}
	
	/**
	 * Removing the selection from the billed list keeps this fee's own entries from being reported
	 * as double. An empty selection switches to own billing and keeps wert. Otherwise the page
	 * switches to file-account billing and, when wert is 0, uses the selection sum (entries
	 * holding 1200 and 800 give 2000). The handler calls at the end set button visibility, the
	 * hint and the page state.
	 */
	public void SetAuslagen(long wert, List<IObjectInfo> abrechnung_list) {
		m_abrechnung_liste.clear();
		m_abrechnung_liste.addAll (abrechnung_list);
		m_abgerechnete_auslagen.removeAll (abrechnung_list);
		m_währungControl.SetWaehrungIso (RechnungVerwaltung.GetTempWährungIso ());
		m_währung_zeichen = " "+LaenderInfo.GetWährungZeichen (RechnungVerwaltung.GetTempWährungIso());
		
		if (m_abrechnung_liste.isEmpty() == true) {
			m_abrechnungCombo.SetCurrentFlag(FLAG_ABRECHNUNG_EIGENE);
			m_währungControl.SetBetrag(wert);
		}
		else {
			m_abrechnungCombo.SetCurrentFlag(FLAG_ABRECHNUNG_AKTENKONTO);
			
			if (wert == 0) { // keine gespeicherte Daten -> Auswahl
				wert = GetAbrechnungWert();
			}
			m_währungControl.SetBetrag(wert);
		}
		
		m_währungControl.SetBetrag(wert);
		OnAbrechnungChanged();
		OnPageChanged ();
	}
	
	/**
	 * Adds up the long value stored under key 1300 in each selected entry; an empty selection
	 * gives 0.
	 */
	private long GetAbrechnungWert() {
		long wert = 0L;
		for (Iterator<IObjectInfo> abrechenbar_it=m_abrechnung_liste.iterator(); abrechenbar_it.hasNext();) {
			IObjectInfo abrechenbar = abrechenbar_it.next();
			wert += abrechenbar.GetDatenLong(1300);
		}
		return wert;
	}
	
	/**
	 * Clears the caller's list and fills it with the selection only in file-account mode, so own
	 * billing always yields an empty list.
	 */
	public void GetAbrechnungList (List<IObjectInfo> abrechnung_liste) {
		abrechnung_liste.clear();
		if (m_abrechnungCombo.GetCurrentFlag() == FLAG_ABRECHNUNG_AKTENKONTO) { // Aktenkonto Auslagen
			abrechnung_liste.addAll(m_abrechnung_liste);
		} 
	}
	
	public void SetGebühr (GebuehrParamDE gebühr) {
		m_gebühr = gebühr;
	}
	
	public void SetBezeichnung (String bezeichnung, boolean modified) {
		m_bezeichnungEdit.SetText (bezeichnung);
		m_bezeichnungEdit.SetModified(modified);
	}

	public void OnBerechnen () {
		OnPageChanged();
	}
	
	public long GetWert () { 
		return m_währungControl.GetBetrag();
	}
	
	public String GetBezeichnung () { 
		return m_bezeichnungEdit.GetText ();
	}
	
	public boolean IsBezeichnungModified () {
		return m_bezeichnungEdit.IsModified();
	}
	
	@Override
	public void GetNextInfo (NextInfo nextinfo) {
		if (m_bezeichnungEdit.GetText().isEmpty()) {
			nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Gebühr ein.");
		}
		// A zero amount is rejected only while the currency control is enabled.
		if (m_währungControl.GetBetrag() == 0 && m_währungControl.IsEnabled()) {
			nextinfo.AddInvalidComponent(m_währungControl.GetComponent(), "Bitte geben Sie einen Betrag ungleich Null ein.");
		}
	}
	
	public void SetErläuterung (String erläuterung) {
		m_erlaeuterungLabel.SetText(erläuterung);
	}

	public void SetAuslagenLabel(String text) {
		m_wertTextLabel.SetText (text);
	}
	
	public void OnBetragChanged () {
		CheckAbrechnungHinweis();
		OnPageChanged();
	}
	
	public void OnAbrechnungChanged() {
		m_auswahlButton.SetVisible (m_abrechnungCombo.GetCurrentFlag() == FLAG_ABRECHNUNG_AKTENKONTO);
		CheckAbrechnungHinweis();
	}
	
	/**
	 * The hint stays empty outside file-account mode. In that mode there are three cases. No
	 * selection gives a warning. An amount equal to the selection sum leads to a check for any
	 * selected entry in the billed list. Any other amount shows the sum: an amount of 2500 against
	 * a sum of 2000 shows the formatted 2000 with the currency sign.
	 */
	private void CheckAbrechnungHinweis () {
		String hinweis = "";
		if (m_abrechnungCombo.GetCurrentFlag() == FLAG_ABRECHNUNG_AKTENKONTO) {
			long abrechnung_wert = GetAbrechnungWert();
			if (m_abrechnung_liste.isEmpty() == true)
				hinweis = "Es sind keine abzurechnenden Auslagen ausgewählt";
			else if (m_währungControl.GetBetrag() == abrechnung_wert) {
				boolean doppel = false;
				for (Iterator<IObjectInfo> abrechenbar_it=m_abrechnung_liste.iterator(); abrechenbar_it.hasNext();) {
					IObjectInfo abrechenbar = abrechenbar_it.next();
					if (m_abgerechnete_auslagen.contains(abrechenbar) == true) {
						doppel = true; // Auslage ist schon abgerechnet worden
						break;
					}
				}
				if (doppel == true)
					hinweis = "Es werden Auslagen doppelt abgerechnet";
			} else 
				hinweis = String.format("Die Summe der abgerechneten Auslagen beträgt %s%s", StringHelper.Betrag(abrechnung_wert), m_währung_zeichen);
		}

		m_erlaeuterungLabel.SetText(hinweis);
	}
	
	/**
	 * Opens the dialog with all expenses and the billed ones, with the current selection checked.
	 * Only OK replaces the selection and resets the amount to its sum. On cancel the selection and
	 * amount stay as they were, but the hint and page state are refreshed either way.
	 */
	public void OnAuswahlChanged () { 
		GebuehrAuslagenAuswahlDialog auswahldialog = new GebuehrAuslagenAuswahlDialog (); 
		auswahldialog.SetAlleAuslagenList (m_alle_auslagen, m_abgerechnete_auslagen);
		auswahldialog.SetCheckedList(m_abrechnung_liste);
		if (auswahldialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			m_abrechnung_liste.clear();
			m_abrechnung_liste.addAll(auswahldialog.GetAuswahlAuslagenListe());
			m_währungControl.SetBetrag(GetAbrechnungWert());
		}
		CheckAbrechnungHinweis();
		OnPageChanged();
	}
}
