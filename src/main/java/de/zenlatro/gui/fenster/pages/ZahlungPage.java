/*
 * Collects a payment: amount, date, booking text and an optional repetition count with an
 * interval. Changes to amount, date, booking text and script-menu input all call the inherited
 * OnPageChanged. GetNextInfo blocks continuing while the amount is zero or the trimmed text is
 * empty, and OnPageActivate puts focus on the first of those two fields that needs input. Callers
 * read results either through GetZahlungInfo into an IObjectInfo or through the separate getters
 * for date, repetitions, interval and text.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.gui.control.ScriptDatumControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Date;

import persistent.IObjectInfo;

public class ZahlungPage extends Ui_ZahlungPage
{
	/**
	 * Non-final field returned by GetTitel, so it can be changed per instance.
	 */
	String m_titel_text = "Zahlbetrag, Datum und Buchungstext eingeben.";

	private static final String TEXT_WÖCHENTLICH 	= "wöchentlich";
	private static final String TEXT_MONATLICH 		= "monatlich";
	private static final String TEXT_QUARTAL 		= "vierteljährlich";
	
	TextEditControl 			m_buchungstextEdit 			= new TextEditControl(fm_BuchungstextEdit);
	ButtonControl 				m_scriptButton 				= new ButtonControl(fm_ScriptButton);
	ComboControl 				m_wiederholungCombo 		= new ComboControl(fm_WiederholungCombo);
	LabelControl 				m_wiederholungLabel 		= new LabelControl(fm_WiederholungLabel);
	XDatumControl 				m_datumControl 				= new XDatumControl(fm_DatumCombo);
	XWaehrungControl 			m_betragControl 			= new XWaehrungControl(fm_BetragCombo);
	XIntegerSpinnerControl 		m_wiederholungControl 		= new XIntegerSpinnerControl(fm_WiederholungSpin);
	/**
	 * Shares the script button and the booking text field with the two controls above.
	 */
	ScriptDatumControl 			m_scriptDatumControl 		= new ScriptDatumControl(fm_ScriptButton, fm_BuchungstextEdit);

	
	public ZahlungPage()
	{
		InitPage();
	}
	
	protected void InitPage()
	{
		m_eingabeControl.AddEditWidget(fm_BetragCombo);
		m_eingabeControl.AddEditWidget(fm_DatumCombo);
		m_eingabeControl.AddEditWidget(fm_BuchungstextEdit);
		m_eingabeControl.AddEditWidget(fm_WiederholungSpin);
		m_eingabeControl.AddEditWidget(fm_WiederholungCombo);
		
		// Negative amounts are excluded; the upper bound is the largest long.
		m_betragControl.SetRange(0, Long.MAX_VALUE);
		m_betragControl.ConnectBetragChanged(this, "OnPageChanged()");
		m_datumControl.ConnectDatumChanged(this, "OnPageChanged()");
		
		m_wiederholungCombo.AppendFlag(0, TEXT_WÖCHENTLICH);
		m_wiederholungCombo.AppendFlag(1, TEXT_MONATLICH);
		m_wiederholungCombo.AppendFlag(2, TEXT_QUARTAL);
		// Monthly is preselected.
		m_wiederholungCombo.SetCurrentFlag(1);
		
		m_wiederholungControl.SetRange(1, 100);
		m_wiederholungControl.SetCurrentValue(1);
		// Called once by hand because the change handler is connected only afterwards; with the
		// value 1 this hides the interval combo.
		OnWiederholungChanged();

		m_scriptDatumControl.ConnectMenuEingabe(this, "OnPageChanged()");
		
		m_wiederholungControl.ConnectChanged(this, "OnWiederholungChanged()");

		m_buchungstextEdit.ConnectTextEdited(this, "OnPageChanged()");
		
		// Alle Felder markieren wenn sie den Fokus aufnehmen.
		m_datumControl.FocusShouldSelectAll(true);
		m_betragControl.FocusShouldSelectAll(true);
		m_buchungstextEdit.FocusShouldSelectAll(true);
	}
	
	public void ConnectDatumChanged(Object receiver, String slot)
	{
		m_datumControl.ConnectDatumChanged(receiver, slot);
	}
	
	public void OnWiederholungChanged()
	{
		// The interval only matters when more than one payment is made, so the combo is visible
		// only for values other than 1 (range 1 to 100).
		m_wiederholungCombo.SetVisible(m_wiederholungControl.GetCurrentValue() != 1);
	}
	
	public void SetFokoInfo(IObjectInfo fokoInfo)
	{
		m_betragControl.SetWaehrungIso(fokoInfo.GetDatenText(9915));
	}
	
	public void GetZahlungInfo(IObjectInfo zahlungInfo) throws Exception
	{
		// The booking text is stored trimmed, matching the emptiness check in GetNextInfo.
		zahlungInfo.SetDaten(10900, m_betragControl.GetBetrag());
		zahlungInfo.SetDaten(3601, m_datumControl.GetDate());
		zahlungInfo.SetDaten(10902, m_buchungstextEdit.GetText().trim());
	
		m_eingabeControl.ResetAllEdit();

		// After the data is taken, the repetition spinner, interval combo and label are hidden or
		// cleared.
		m_wiederholungControl.SetVisible(false);
		m_wiederholungCombo.SetVisible(false);
		m_wiederholungLabel.SetText("");
	}
	
	public void SetZahlungInfo(IObjectInfo zahlungInfo)
	{
		// Reads under other keys than GetZahlungInfo writes: 11600, 2801 and 1910.
		m_betragControl.SetBetrag(zahlungInfo.GetDatenLong(11600));
		m_datumControl.SetDate(zahlungInfo.GetDatenDate(2801));
		m_buchungstextEdit.SetText(zahlungInfo.GetDatenText(1910));
		
		m_eingabeControl.ResetAllEdit();
	}
	
	@Override
	public void OnPageActivate()
	{
		// Focus order: a zero amount wins, then an empty trimmed text; if both are filled focus
		// still returns to the amount.
		if (m_betragControl.GetBetrag() == 0)
		{
			m_betragControl.SetFocus();
		} else if (m_buchungstextEdit.GetText().trim().isEmpty())
		{
			m_buchungstextEdit.SetFocus();
		} else
		{
			m_betragControl.SetFocus();
		}
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// The base class checks run first; the checks below add their own invalid components, and
		// both can be reported together.
		super.GetNextInfo(nextinfo);
		
		if (m_betragControl.GetBetrag() == 0)
		{
			nextinfo.AddInvalidComponent(m_betragControl.GetComponent(), "Bitte geben Sie zunächst einen Betrag größer als Null ein.");
		}
		
		if (m_buchungstextEdit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_buchungstextEdit.GetComponent(), "Bitte geben Sie zunächst einen Buchungstext ein.");
		}
	}

	public Date GetZahlDatum()
	{
		return m_datumControl.GetDate();
	}
	
	public int GetWiederholungen()
	{
		// The spinner counts all payments from 1, so the result counts from 0: a spinner value of
		// 3 gives 2, the minimum of 1 gives 0.
		return m_wiederholungControl.GetCurrentValue() - 1;
	}
	
	public int GetIntervall()
	{
		// Returns the combo flag 0, 1 or 2, narrowed from its flag type to int.
		return (int)m_wiederholungCombo.GetCurrentFlag();
	}
	
	public String GetBuchungstext()
	{
		return m_buchungstextEdit.GetText().trim();
	}

	@Override
	public String GetTitel()
	{
		return m_titel_text;
	}
}
