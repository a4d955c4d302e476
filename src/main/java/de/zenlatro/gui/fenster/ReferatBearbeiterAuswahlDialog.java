/*
 * Collects filter criteria: Bearbeiter, Referat, Aktenkreis and a from/to year range. The getters
 * map the "all" choices to fixed results: null for the Bearbeiter, an empty string for the Referat
 * and -1 for the Aktenkreis. The constructor fills the combos, sets the year range and wires OK
 * and Cancel to Accept and Reject. OnVonJahrChanged and OnBisJahrChanged keep the two year
 * spinners consistent, so the from year never ends up above the to year.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.control.AktenkreisControl;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;

import persistent.IObjectInfo;

public class ReferatBearbeiterAuswahlDialog extends Ui_ReferatBearbeiterAuswahlDialog{

	// hilfsflags
	private final static long FLAG_BEARBEITER_ALLE = -123;
	private final static long FLAG_JAHR_ALLE = -124;
	private final static long FLAG_REFERAT_ALLE = -125;
	
	
	// bearbeiter- und referatcombo
	ComboControl m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
	ComboControl m_referatCombo = new ComboControl(fm_ReferatCombo);
	
	// aktenkreis controls
	AktenkreisControl m_aktenkreis_control = new AktenkreisControl(fm_AktenkreisStack, fm_SingleAktenkreisLabel, fm_MultiAktenkreisCombo);
	
	// jahre 
	XIntegerSpinnerControl m_vonjahrControl = new XIntegerSpinnerControl(fm_VonDatumCombo);
	XIntegerSpinnerControl m_bisjahrControl = new XIntegerSpinnerControl(fm_BisDatumCombo);
	
	// buttons dialogbox
	ButtonControl m_okButton =  new ButtonControl(fm_OkButton);
	ButtonControl m_cancelButton =  new ButtonControl(fm_CancelButton);
 
	// jahr bereich
	private int m_erstes_jahr; 
	private int m_letztes_jahr;
	
	// standard konstruktor
	public ReferatBearbeiterAuswahlDialog()
	{
		// Registers the input widgets with m_eingabeControl from the base class.
		m_eingabeControl.AddWidget(fm_BearbeiterCombo);
		m_eingabeControl.AddWidget(fm_BisDatumCombo);
		m_eingabeControl.AddWidget(fm_VonDatumCombo);
		m_eingabeControl.AddWidget(fm_ReferatCombo);
		
		// bearbeiter
		m_bearbeiterCombo.AppendFlag(FLAG_BEARBEITER_ALLE, "Alle ...");
		m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());

		// signalslots
		m_okButton.
			ConnectClicked(this, "Accept()");
		m_cancelButton.
			ConnectClicked(this, "Reject()");
		m_vonjahrControl.ConnectChanged(this, "OnVonJahrChanged()");
		m_bisjahrControl.ConnectChanged(this, "OnBisJahrChanged()");
		
		// referate
		m_referatCombo.AppendFlag(FLAG_REFERAT_ALLE, "Alle ...");
		KanzleiDaten.FillAktenReferate(m_referatCombo);
		
		// Jahresbereich
		InitZeitraum();
		
		// aktenkreis list
		m_aktenkreis_control.SetAktenkreisList(KanzleiDaten.GetAktenkreisList(),true);
		
		// defaultbutton
		SetActiveDefaultButton(fm_OkButton);
	}

	public int GetVonJahr()
	{
		return m_vonjahrControl.GetCurrentValue();
	}
	
	public int GetBisJahr()
	{
		return m_bisjahrControl.GetCurrentValue();
	}
	
	// ermittelt sachbearbeiterinfo
	public IObjectInfo GetBearbeiterInfo()
	{
		// Null means no restriction on the Bearbeiter.
		if (m_bearbeiterCombo.GetCurrentFlag() == FLAG_BEARBEITER_ALLE)
			return null;

		return m_bearbeiterCombo.GetCurrentObject();
	}

	public boolean IsAlleAktenkreise()
	{
		return m_aktenkreis_control.IsAlleAktenkreise();
	}
	
	public int GetAktenkreisNummer()
	{
		// -1 stands for all Aktenkreise; otherwise the control's selected number is returned.
		if(IsAlleAktenkreise())
			return -1;
		
		return m_aktenkreis_control.GetAktenkreisNummer();
	}
	
	public String GetReferat()
	{
		// An empty string means no restriction on the Referat.
		if(m_referatCombo.GetCurrentFlag() == FLAG_REFERAT_ALLE)
		{
			return "";
		}
		
		// Reads data field 20303 of the selected combo object; this assumes a real object is
		// selected whenever the flag is not FLAG_REFERAT_ALLE.
		return m_referatCombo.GetCurrentObject().GetDatenText(20303);
	}
	
	@Override
	public String GetTitel()
	{
		return "Zeitraum und Bereich auswählen";
	}

	// initialisiert den jahreszeitraum
	private void InitZeitraum()
	{
		// Both spinners allow 1900 up to eleven years ahead; for a current year Y the range is
		// 1900 to Y+11, and both start at Y.
		int aktuelles_jahr = MyCalendar.currentDate().GetYear();
		m_erstes_jahr = 1900;
		m_letztes_jahr = aktuelles_jahr + 11;	
		
		// von-jahr vorbereiten, voreingestellt auf das aktuelle jahr
		m_vonjahrControl.SetRange(m_erstes_jahr, m_letztes_jahr);
		m_vonjahrControl.SetCurrentValue(aktuelles_jahr);
		m_vonjahrControl.SetNoDecimalPoint();
		
		// bis-jahr vorbereiten, voreingestellt auf das aktuelle jahr
		m_bisjahrControl.SetRange(m_erstes_jahr, m_letztes_jahr);
		m_bisjahrControl.SetCurrentValue(aktuelles_jahr);
		m_bisjahrControl.SetNoDecimalPoint();
	}
	
	/**
	 * Pulls the to year up to the from year. Even if setting it fires OnBisJahrChanged, both
	 * values are then equal and nothing more changes, so the two handlers cannot loop.
	 */
	public void OnVonJahrChanged()
	{
		// falls das von-jahr größer als das bis-jahr ist, dann wird das bis-jahr
		// auf das gleiche gesetzt
		int current_von = m_vonjahrControl.GetCurrentValue();
		int current_bis = m_bisjahrControl.GetCurrentValue();
		
		// check
		if(current_von > current_bis)
		{
			m_bisjahrControl.SetCurrentValue(current_von);
		}
	}
	
	/**
	 * Mirror of OnVonJahrChanged: pulls the from year down to the to year, for example from 2 and
	 * to 1 becomes from 1 and to 1.
	 */
	public void OnBisJahrChanged()
	{
		// falls das bis-jahr kleiner als das von-jahr ist, dann wird das von-jahr
		// auf das gleiche gesetzt
		int current_von = m_vonjahrControl.GetCurrentValue();
		int current_bis = m_bisjahrControl.GetCurrentValue();
		
		// check
		if(current_bis < current_von)
		{
			m_vonjahrControl.SetCurrentValue(current_bis);
		}
	}
}
