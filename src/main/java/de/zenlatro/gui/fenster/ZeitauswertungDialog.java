/*
 * Dialog collecting the filter for a time-tracking evaluation: date range, Bearbeiter, Referat and
 * which kind of times. Each combo starts with a flag entry standing for all. The getters and
 * GetAuswertungParam turn that entry into null, an empty string or a parameter left unset. The
 * date range starts as today plus or minus 14 days and is overwritten whenever the period button
 * reports a new Zeitraum.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.param.ZeiterfassungAuswertungParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.ZeitraumControl;

import java.util.Date;

import persistent.IObjectInfo;

public class ZeitauswertungDialog extends Ui_ZeitauswertungDialog
{
	
	/**
	 * Sentinel flags of the all entries; every getter compares the current flag against these, not
	 * the displayed text.
	 */
	private static final long FLAG_BEARBEITER_ALLE=-123;
	private static final long FLAG_JAHR_ALLE=-124;
	private static final long FLAG_REFERAT_ALLE=-125;
	
	
	ComboControl m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
	ComboControl m_referatCombo = new ComboControl(fm_ReferatCombo);
	ComboControl m_zeitenCombo  = new ComboControl(fm_ZeitenCombo);
	ZeitraumControl m_zeitraumControl= new ZeitraumControl(fm_ZeitraumButton);
	XDatumControl m_vondatumControl = new XDatumControl(fm_VonDatum);
	XDatumControl m_bisdatumControl = new XDatumControl(fm_BisDatum);

	ButtonControl m_okButton  = new ButtonControl(fm_OkButton);
	ButtonControl m_cancelButton  = new ButtonControl(fm_CancelButton);


	public ZeitauswertungDialog()
	{
		m_eingabeControl.AddWidget(fm_BearbeiterCombo);
		m_eingabeControl.AddWidget(fm_BisDatum);
		m_eingabeControl.AddWidget(fm_VonDatum);
		m_eingabeControl.AddWidget(fm_ReferatCombo);

		// Bearbeiterliste anzeigen
		{
			m_bearbeiterCombo.AppendFlag(FLAG_BEARBEITER_ALLE,"Alle Bearbeiter");
			m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());
		}
		
		// Referatliste anzeigen
		{
			m_referatCombo.AppendFlag(FLAG_REFERAT_ALLE,"Alle Referate");
			KanzleiDaten.FillAktenReferate(m_referatCombo);
		}

		// Alle/abgerechnete/nicht abgerechnete/ignorierte Zeiten
		{
			// These flags are cast to int in GetAuswertungParam and passed unchanged to SetZeiten.
			m_zeitenCombo.AppendFlag(-234L,"Alle Zeiten");
			m_zeitenCombo.AppendFlag(235L,"Abgerechnete Zeiten");
			m_zeitenCombo.AppendFlag(-236L,"Nicht abgerechnete Zeiten");
			m_zeitenCombo.AppendFlag(-237L,"Ignorierte Zeiten");
		}
		m_okButton.ConnectClicked(this,"Accept()");
		m_cancelButton.ConnectClicked(this,"Reject()");
		
		// Runs last, once all controls exist.
		InitZeitraum();		
	}
	



	public Date GetVonZeit()
	{
		return m_vondatumControl.GetDate ();
	}
	
	public Date GetBisZeit()
	{
		return m_bisdatumControl.GetDate ();
	}
	
	public IObjectInfo GetBearbeiterInfo()
	{
		// Null stands for no Bearbeiter filter.
		if (m_bearbeiterCombo.GetCurrentFlag()==FLAG_BEARBEITER_ALLE)
			return null;
		else
			return m_bearbeiterCombo.GetCurrentObject();
		
	}
	
	public String GetReferat()
	{
		// An empty string stands for no Referat filter.
		if (m_referatCombo.GetCurrentFlag()==FLAG_REFERAT_ALLE)
			return "";
		else
			return m_referatCombo.GetCurrentObject().GetDatenText(20303);
		
	}

	public String GetTitel()
	{
		return "Zeitraum und Bereich auswählen";
	}

	private void InitZeitraum()
	{
		m_zeitraumControl.ConnectZeitraumChanged(this,"OnZeitraumChanged()",ZeitraumControl.Zeitraum.class);
		
		// A 28-day window around today: on the 20th of a 31-day month it runs from the 6th to the
		// 3rd of the next month.
		m_vondatumControl.SetDate(MyCalendar.currentDate().AddDays(-14).GetDate());
		m_bisdatumControl.SetDate(MyCalendar.currentDate().AddDays(14).GetDate());

		m_zeitraumControl.SetNoMorgen();
	}
	
	
	public void OnZeitraumChanged( ZeitraumControl.Zeitraum zeitraum)
	{
		// Overwrites both date fields, discarding any manual edits.
		m_vondatumControl.SetDate(zeitraum.get_von());
		m_bisdatumControl.SetDate(zeitraum.get_bis());
	}

	
	public ZeiterfassungAuswertungParam GetAuswertungParam()
	{
		// A fresh parameter object is built on each call. Referat and Bearbeiter are set only for
		// a concrete choice, and the Bearbeiter goes in as a UID rather than as an object.
		ZeiterfassungAuswertungParam auswertung_param = new ZeiterfassungAuswertungParam();
		
		auswertung_param.SetZeitraum(m_vondatumControl.GetDate(),m_bisdatumControl.GetDate());
		auswertung_param.SetZeiten((int) m_zeitenCombo.GetCurrentFlag() );
		// Referat
		if (m_referatCombo.GetCurrentFlag()!=FLAG_REFERAT_ALLE)
			auswertung_param.SetReferat(m_referatCombo.GetCurrentObject().GetDatenText(20303));
		
		// Bearbeiter als UID
		if (m_bearbeiterCombo.GetCurrentFlag()!=FLAG_BEARBEITER_ALLE)
			auswertung_param.SetBearbeiterUID(m_bearbeiterCombo.GetCurrentObject().GetDatenZenlatroUID(1905));
		
		return auswertung_param;
	}



	
}
