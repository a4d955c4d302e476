/*
 * Edits a copy-cost fee line from four counts: copies, documents, colour copies and block
 * documents. The last two are only priced in 2013 mode. Each count change goes through
 * OnBerechnen, which only starts or extends a timer. The pricing itself runs in OnTimerBerechnen,
 * which asks the fee parameter for each part, shows the parts and their sum, fills the default
 * description and signals a page change. SetGebühr must supply the parameter before the timer
 * fires, and SetRVG2013 decides whether the two extra counts are priced.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class GebuehrRVG7000Page extends Ui_GebuehrRVG7000Page {
	private static final long serialVersionUID = 1L;
	
	private GebuehrParamDE m_gebühr = null;
	/**
	 * The constructor replaces this with a space plus the current currency symbol.
	 */
	private String m_währung_zeichen = "\u0080";
	
	private final LabelControl m_gebuehrEdit = new LabelControl(fm_GebuehrEdit);
	private final LabelControl m_hinweis2013Label = new LabelControl(fm_Hinweis2013Label);
	private final LabelControl m_block2013Label = new LabelControl(fm_Block2013Label);
	private final LabelControl m_farb2013Label = new LabelControl(fm_Farb2013Label);
	private final TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	
	private final LabelControl m_anzahlDateiLabel = new LabelControl(fm_AnzahlDateiText);
	private final LabelControl m_anzahlKopienLabel = new LabelControl(fm_AnzahlKopienText);
	private final LabelControl m_anzahlBlockDateiLabel = new LabelControl(fm_AnzahlBlockDateiText);
	private final LabelControl m_anzahlFarbKopienLabel = new LabelControl(fm_AnzahlFarbKopienText);
	
	private final XIntegerSpinnerControl m_anzahlDateiSpin = new XIntegerSpinnerControl(fm_AnzahlDateiSpin);
	private final XIntegerSpinnerControl m_anzahlKopieSpin = new XIntegerSpinnerControl(fm_AnzahlKopieSpin);
	private final XIntegerSpinnerControl m_anzahlBlockDateiSpin = new XIntegerSpinnerControl(fm_AnzahlBlockDateiSpin);
	private final XIntegerSpinnerControl m_anzahlFarbKopieSpin = new XIntegerSpinnerControl(fm_AnzahlFarbKopieSpin);
	
	/**
	 * Set by SetRVG2013. While it is false, colour copies and block documents are priced as zero.
	 */
	private boolean m_rvg_2013;
	/**
	 * This timer batches recalculation: OnBerechnen starts it and OnTimerBerechnen is its handler.
	 */
	private final TimerControl m_berechne_timer = new TimerControl(300, 1);
	
	public GebuehrRVG7000Page() {
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddWidget(fm_GebuehrEdit);
		
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_anzahlDateiSpin.ConnectChanged(this, "OnBerechnen()");
		m_anzahlKopieSpin.ConnectChanged(this, "OnBerechnen()");
		m_anzahlBlockDateiSpin.ConnectChanged(this, "OnBerechnen()");
		m_anzahlFarbKopieSpin.ConnectChanged(this, "OnBerechnen()");
		
		// No count can go below zero, so each fee part starts from a non-negative count.
		m_anzahlDateiSpin.SetRange(0, Integer.MAX_VALUE);
		m_anzahlKopieSpin.SetRange(0, Integer.MAX_VALUE);
		m_anzahlBlockDateiSpin.SetRange(0, Integer.MAX_VALUE);
		m_anzahlFarbKopieSpin.SetRange(0, Integer.MAX_VALUE);
		
		m_währung_zeichen = " " + LaenderInfo.GetWährungZeichen(LaenderInfo.GetCurrentWährungISO());
		
		m_berechne_timer.ConnectTimer(this, "OnTimerBerechnen()");
		
		SetPkhFähig(false);
	}
	
	/**
	 * Only shows or hides the extra widgets and records the mode. It does not recalculate, so the
	 * totals change on the next timer run.
	 */
	public void SetRVG2013(boolean enable) {
		m_hinweis2013Label.SetVisible(enable);
		m_farb2013Label.SetVisible(enable);
		m_block2013Label.SetVisible(enable);
		
		m_anzahlBlockDateiSpin.SetVisible(enable);
		m_anzahlFarbKopieSpin.SetVisible(enable);
		
		m_anzahlFarbKopienLabel.SetVisible(enable);
		m_anzahlBlockDateiLabel.SetVisible(enable);
		
		m_rvg_2013 = enable;
	}
	
	/**
	 * Sets both spinners before one OnBerechnen call, which still leads to a single delayed
	 * calculation.
	 */
	public void SetKopienUndDokumente(int kopien, int dokumente) {
		m_anzahlKopieSpin.SetCurrentValue(kopien);
		m_anzahlDateiSpin.SetCurrentValue(dokumente);
		OnBerechnen();
	}
	
	public void SetFarbKopienUndBlockDokumente(int kopien, int dokumente) {
		m_anzahlFarbKopieSpin.SetCurrentValue(kopien);
		m_anzahlBlockDateiSpin.SetCurrentValue(dokumente);
		OnBerechnen();
	}
	
	/**
	 * Keeps the passed parameter, which OnTimerBerechnen reads when the timer fires.
	 */
	public void SetGebühr(final GebuehrParamDE gebühr) {
		m_gebühr = gebühr;
	}
	
	public void SetBezeichnung(final String bezeichnung, boolean modified) {
		m_bezeichnungEdit.SetText(bezeichnung);
		m_bezeichnungEdit.SetModified(modified);
	}
	
	/**
	 * While the timer runs, another change adds 300 to its delay instead of starting it again. A
	 * burst of spinner edits therefore ends in one OnTimerBerechnen call rather than one per edit.
	 */
	public void OnBerechnen() {
		if (m_berechne_timer.IsRunning())
			m_berechne_timer.AddDelay(300);
		else
			m_berechne_timer.Start();
	}
	
	/**
	 * Needs m_gebühr set, since it starts null.
	 */
	public void OnTimerBerechnen() {
		long gebühr_kopie = m_gebühr.BerechneKopien(m_anzahlKopieSpin.GetCurrentValue());
		long gebühr_datei = m_gebühr.BerechneDokumente(m_anzahlDateiSpin.GetCurrentValue());
		long gebühr_farb_kopie = 0;
		long gebühr_block_datei = 0;
		
		// Outside 2013 mode the hidden spinners may still hold values, but they are not priced.
		if (m_rvg_2013) {
			gebühr_farb_kopie = m_gebühr.BerechneFarbKopien(m_anzahlFarbKopieSpin.GetCurrentValue());
			gebühr_block_datei = m_gebühr.BerechneBlockDokumente(m_anzahlBlockDateiSpin.GetCurrentValue());
		}
		
		m_anzahlKopienLabel.SetText(StringHelper.Betrag(gebühr_kopie) + m_währung_zeichen);
		m_anzahlDateiLabel.SetText(StringHelper.Betrag(gebühr_datei) + m_währung_zeichen);
		m_anzahlFarbKopienLabel.SetText(StringHelper.Betrag(gebühr_farb_kopie) + m_währung_zeichen);
		m_anzahlBlockDateiLabel.SetText(StringHelper.Betrag(gebühr_block_datei) + m_währung_zeichen);
		// The total adds the four parts. For example, with 2013 mode off it is copies plus
		// documents, because the other two stay 0.
		m_gebuehrEdit.SetText(StringHelper.Betrag(gebühr_kopie + gebühr_datei + gebühr_farb_kopie + gebühr_block_datei) + m_währung_zeichen);
		
		// Standardbezeichnung
		if (!m_bezeichnungEdit.IsModified())
			m_bezeichnungEdit.SetText(m_gebühr.GetScriptText());
		
		// The page change is signalled here because the spinners are wired only to OnBerechnen,
		// not to OnPageChanged.
		OnPageChanged();
	}
	
	public int GetKopien() {
		return m_anzahlKopieSpin.GetCurrentValue();
	}
	
	public int GetDokumente() {
		return m_anzahlDateiSpin.GetCurrentValue();
	}
	
	public int GetFarbKopien() {
		return m_anzahlFarbKopieSpin.GetCurrentValue();
	}
	
	public int GetBlockDokumente() {
		return m_anzahlBlockDateiSpin.GetCurrentValue();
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
		
		// At least one of the four counts must be above zero. If all are zero, every spinner is
		// marked, including the two hidden outside 2013 mode.
		if (m_anzahlDateiSpin.GetCurrentValue() == 0 && m_anzahlKopieSpin.GetCurrentValue() == 0 &&
			m_anzahlBlockDateiSpin.GetCurrentValue() == 0 && m_anzahlFarbKopieSpin.GetCurrentValue() == 0) {
			nextinfo.AddInvalidComponent(m_anzahlDateiSpin.GetComponent(), "Bitte wählen Sie mindestens eine Kopie oder eine kopierte Datei aus");
			nextinfo.AddInvalidComponent(m_anzahlKopieSpin.GetComponent(), "Bitte wählen Sie mindestens eine Kopie oder eine kopierte Datei aus");
			nextinfo.AddInvalidComponent(m_anzahlBlockDateiSpin.GetComponent(), "Bitte wählen Sie mindestens eine Kopie oder eine kopierte Datei aus");
			nextinfo.AddInvalidComponent(m_anzahlFarbKopieSpin.GetComponent(), "Bitte wählen Sie mindestens eine Kopie oder eine kopierte Datei aus");
		}
	}
	
}
