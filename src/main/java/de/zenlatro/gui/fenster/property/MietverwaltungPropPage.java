/*
 * Property page that shows the rental and licence state, the licensee's name and address, and the
 * database and customer numbers. Init fills every section through AllesLesen and then subscribes
 * to class-state changes for QPtMietVerwaltung. When such a change arrives, OnClassStateChanged
 * reads all three sections again. MietverwaltungLesen picks one of four display cases from the
 * stored order mode and expansion level, and that case sets the labels, the licence button's text
 * and the probation widgets. The button handlers write data or start a licence check, then refresh
 * the part of the page they affect, and Exit ends the subscription.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Collection;

import persistent.IObjectInfo;
import persistent.QPtMietVerwaltung;

public class MietverwaltungPropPage extends Ui_MietverwaltungPropPage implements ICallbackListener
{
	/**
	 * The strings name the public handler methods below, so they must be kept in step when a
	 * handler is renamed.
	 */
	public MietverwaltungPropPage()
	{
		m_lizenz_aendern_button.ConnectClicked(this, "OnLizenzAendernClicked()");
		m_kundennummer_button.ConnectClicked(this, "OnKundennummerClicked()");
		m_dsgvo_button.ConnectClicked(this, "OnDsgvoClicked()");
 	}

	public void OnDsgvoClicked()
	{
		MainActionManager.DoAction(400);
	}
	
	/**
	 * Opens a dialog pre-filled with the stored customer number and trims the result. It writes
	 * only when the trimmed text differs from the stored value. A failed write is rolled back and
	 * reported.
	 */
	public void OnKundennummerClicked()
	{
		IObjectInfo aktenverwaltung = Network.GetClientManager().GetAktenVerwaltung();
		String kundennummer = aktenverwaltung.GetDatenText(218);
		String neue_kundennummer = TextEingabeDialog.GetEingabe("Kundennummer bearbeiten", HINWEIS_KUNDENNUMMER, "Kundennummer", kundennummer).trim();

		if(!neue_kundennummer.equals(kundennummer))
		{
			try
			{
				// The write is bracketed by a transaction, and the catch block rolls that
				// transaction back so that no transaction is left open after an exception.
				Network.GetClientManager().StartTransaction();
				aktenverwaltung.SetDaten(509, neue_kundennummer);
				Network.GetClientManager().EndTransaction();
			}
			catch (Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		
		// Runs on every path, including cancel and failure, so the label and the edit button's
		// visibility always match what is stored.
		AktenverwaltungLesen();

		
	}
	
	
	private void OnCancel()
	{
		m_page_closed.Emit();
	}

	/**
	 * Starts the licence server check and then rereads the rental data, so the page shows whatever
	 * state exists once the check call returns.
	 */
	public void OnLizenzAendernClicked()
	{

		if(LocalConfig.IsDebug())
		{
		}
		LizenzVerwaltung.StartLizenzServerCheck();
		MietverwaltungLesen();
	}
	
	
	/**
	 * Reads the rental info object, stores the order mode, the expansion level and whether the
	 * rental is still running, then fills the rental labels from one of four cases.
	 */
	protected void MietverwaltungLesen()
	{
		IObjectInfo miet_verwaltung_info = Network.GetClientManager().GetMietVerwaltung();

		// Infoobjekt lesen
		MyCalendar mietbeginn = miet_verwaltung_info.GetDatenDate(15109);
		MyCalendar mietende = miet_verwaltung_info.GetDatenDate(15107);
		// Laufendes Mietjahr seit Mietbeginn
		int verlängerung = ((MyCalendar.currentDate().GetDayDiff(mietbeginn) / 365) + 1);
		m_bestell_modus = miet_verwaltung_info.GetDatenInt(15115);
		m_ausbaustufe = miet_verwaltung_info.GetDatenInt(15111);
		m_mietzeit = MyCalendar.currentDate().Before(mietende);
		int arbeitsplätze = miet_verwaltung_info.GetDatenInt(15110);
		int probezeit_dauer = miet_verwaltung_info.GetDatenInt(15102);

		// Textfelder
		String mietbeginn_text = mietbeginn.GetDatum();
		String verlängerung_text;
		String arbeitsplatz_text = "";
	
		m_produktLabel.SetText(GetProduktText(m_ausbaustufe));
		
		// Order mode 0 is the probation case: the start date label is replaced and the progress
		// bar and probation labels are shown.
		if (m_bestell_modus == 0)
		{
			verlängerung_text = "Kein Mietvertrag";
			mietbeginn_text = "Probezeit";
			arbeitsplatz_text = "unbegrenzt (Probezeit)";
			
			m_probezeitBar.SetRange(0, probezeit_dauer);
			// Negative differences are clamped to 0. For example, -3 days gives 0 remaining days,
			// which selects the "expired" text and leaves the bar at its minimum of the
			// 0..probezeit_dauer range.
			int tage_diff = mietende.GetDayDiff(MyCalendar.currentDate()) ;
			int resttage = Math.max(0, tage_diff);
			m_probezeitBar.SetCurrentValue(resttage);

			m_lizenz_aendern_button.SetText("Zenlatro freischalten");
			m_lizenz_aendern_button.SetToolTip("<html>Zenlatro mieten und freischalten.</html>");
			
			m_probezeitLabel.SetVisible(true);
			m_probezeitHinweisLabel.SetVisible(true);
			m_probezeitBar.SetVisible(true);
			m_probezeitLabel.SetText(GetProbezeitText(resttage));
		}
		else if (m_bestell_modus == 1)
		{

			// In mode 1 the real start date stays in the label and the licence button offers a
			// check instead of a change.
			verlängerung_text = "Zenlatro wurde bestellt";
			arbeitsplatz_text = GetArbeitsplatzText(arbeitsplätze);

			m_lizenz_aendern_button.SetText("Lizenz überprüfen");
			m_lizenz_aendern_button.SetToolTip("<html>Übernimmt eine Lizenzänderung im<br />Anschluss an einen Änderungwunsch.</html>");

			m_probezeitLabel.SetVisible(false);
			m_probezeitBar.SetVisible(false);
			m_probezeitHinweisLabel.SetVisible(false);
		}
		else if(m_ausbaustufe == 10)
		{
			m_probezeitLabel.SetVisible(false);
			m_probezeitBar.SetVisible(false);
			m_probezeitHinweisLabel.SetVisible(false);
			
			// m_mietzeit is true while today is before the rental end date. It decides between the
			// rental-year text and the expired text.
			if (m_mietzeit)
			{
				verlängerung_text = String.format("%s. Mietjahr", verlängerung);
				m_lizenz_aendern_button.SetText("Lizenz ändern");
				m_lizenz_aendern_button.SetToolTip("<html>Übermittelt einen Änderungwunsch<br />an den Lizenzserver.</html>");
			}
			else
			{
				verlängerung_text = String.format("Mietvertrag ist abgelaufen");
				m_lizenz_aendern_button.SetText("Lizenzhinweis");
				m_lizenz_aendern_button.SetToolTip(null);
			}
			
			arbeitsplatz_text = "1 Arbeitsplatz";
		}
		else
		{
			// Every other expansion level uses the stored workstation count, formatted by
			// GetArbeitsplatzText.
			m_probezeitLabel.SetVisible(false);
			m_probezeitBar.SetVisible(false);
			m_probezeitHinweisLabel.SetVisible(false);
			
			if (m_mietzeit)
			{
				verlängerung_text = String.format("%s. Mietjahr", verlängerung);
				m_lizenz_aendern_button.SetText("Lizenz ändern");
				m_lizenz_aendern_button.SetToolTip("<html>Übermittelt einen Änderungwunsch<br />an den Lizenzserver.</html>");
			}
			else
			{
				verlängerung_text = String.format("Mietvertrag ist abgelaufen");
				m_lizenz_aendern_button.SetText("Lizenzhinweis");
				m_lizenz_aendern_button.SetToolTip(null);
			}
			
			arbeitsplatz_text = GetArbeitsplatzText(arbeitsplätze);
		}
		
		
		
		// Written after the case selection. mietbeginn_text keeps the formatted start date unless
		// mode 0 replaced it.
		m_mietbeginnLabel.SetText(mietbeginn_text);
		m_mietverlaengerungLabel.SetText(verlängerung_text);
		m_arbeitsplaetzeLabel.SetText(arbeitsplatz_text);
		m_hotlineLabel.SetText(LizenzVerwaltung.GetServiceHotline());
	
	}

	/**
	 * Exactly 1 gives the singular text and values above 500 give a placeholder. Every other
	 * value, including 0 and negatives, is formatted in the plural, so 3 becomes "3
	 * Arbeitsplätze".
	 */
	public String GetArbeitsplatzText(int arbeitsplätze)
	{
		String arbeitsplatz_text;
		if(arbeitsplätze == 1)
			arbeitsplatz_text = "1 Arbeitsplatz";
		else if(arbeitsplätze > 500)
			arbeitsplatz_text = "wird eingetragen";
		else
			arbeitsplatz_text = String.format("%s Arbeitsplätze", arbeitsplätze);
		return arbeitsplatz_text;
	}

	/**
	 * Maps expansion level 10 and level 20 to their own product names, and any other value to the
	 * standard name.
	 */
	private String GetProduktText(int ausbaustufe)
	{
		switch(ausbaustufe)
		{
		case 10:
			return "Zenlatro (Start)";
		case 20:
			return "Zenlatro (Premium)";
		default:
			return "Zenlatro (Standard)";
		}
	}

	/**
	 * Zero or fewer days gives the expired text, 1 gives the singular text, and larger values go
	 * into the plural format string, so 5 gives "... 5 Tage."
	 */
	private String GetProbezeitText(int resttage)
	{
		if(resttage <= 0)
			return probezeit_hinweis_ablauf;
		if(resttage == 1)
		    return probezeit_hinweis_single;
		return String.format(probezeit_hinweis_plural, resttage);
	}

	protected void KanzleidatenLesen()
	{
		IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
		// Joins three address items as "first, second third" and then cuts the result to at most
		// 50 characters for the label.
		String anschrift = kanzleidaten.GetItemText(7001) + ", " + kanzleidaten.GetItemText(7003) + " " + kanzleidaten.GetItemText(7008);
		m_lizenznehmer_anschrift_label.SetText(StringHelper.TextBegrenzen(anschrift, 50));
		// Lizenznehmer
		m_lizenznehmerLabel.SetText(kanzleidaten.GetItemText(7007));
	}

	protected void AktenverwaltungLesen()
	{
		IObjectInfo aktenverwaltung = Network.GetClientManager().GetAktenVerwaltung();
		m_dbnummerLabel.SetText(aktenverwaltung.GetItemText(15003));
		String kundennummer = aktenverwaltung.GetDatenText(218);
		// The config flag alone can show the edit button, even when a customer number already
		// exists.
		boolean kundennummer_bearbeitbar_config = LocalConfig.IsJAValue("KUNDENNUMMER");	
		
		m_kundennummerLabel.SetText(StringHelper.GetText(kundennummer));
		// Without the config flag, editing is offered only while no customer number is stored and
		// the database is neither in probation, demo nor mobile mode.
		boolean kundennummer_bearbeitbar = kundennummer.isEmpty() && !LizenzVerwaltung.IsProbeModus() && !LizenzVerwaltung.IsDemoDatenbank() && !LizenzVerwaltung.IsMobileDatenbank();
		m_kundennummer_button.SetVisible(kundennummer_bearbeitbar || kundennummer_bearbeitbar_config);
	}

	@Override
	public void Exit()
	{
		// Removes this page from the client manager, the same object it registered with in Init.
		Network.GetClientManager().Disconnect(this);
	}

	@Override
	public String GetFrameTitel()
	{
		return "Zenlatro Lizenzverwaltung";
	}

	/**
	 * Field initializers run before the constructor body, so these controls already exist when the
	 * constructor connects the buttons.
	 */
	protected ButtonControl m_dsgvo_button = new ButtonControl(fm_DSGVOButton);
	protected ButtonControl m_lizenz_aendern_button = new ButtonControl(fm_LizenzAendernButton);
	protected ButtonControl m_kundennummer_button = new ButtonControl(fm_KundennummerButton);
	protected ButtonControl m_lizent = new ButtonControl(fm_LizenzAendernButton);
	protected LabelControl m_produktLabel = new LabelControl(fm_ProduktLabel);
	protected LabelControl m_lizenznehmerLabel = new LabelControl(fm_LizenznehmerLabel);
	protected LabelControl m_lizenznehmer_anschrift_label = new LabelControl(fm_LizenznehmerAnschriftLabel);
	protected LabelControl m_mietbeginnLabel = new LabelControl(fm_MietbeginnLabel);
	protected LabelControl m_dbnummerLabel = new LabelControl(fm_DatenbanknummerLabel);
	protected LabelControl m_kundennummerLabel = new LabelControl(fm_KundennummerLabel);
	protected LabelControl m_arbeitsplaetzeLabel = new LabelControl(fm_ArbeitsplaetzeLabel);
	protected LabelControl m_mietverlaengerungLabel = new LabelControl(fm_MietverlaengerungLabel);
	protected LabelControl m_probezeitHinweisLabel = new LabelControl(fm_DemoHinweisLabel);
	protected LabelControl m_hotlineLabel = new LabelControl(fm_HotlineLabel);
	protected LabelControl m_probezeitLabel = new LabelControl(fm_ProbezeitLabel);
	protected ProgressbarControl m_probezeitBar = new ProgressbarControl(fm_ProbezeitBar);

	/**
	 * Set by MietverwaltungLesen on each read and used to choose the display case.
	 */
	private int m_bestell_modus = 0;
	private int m_ausbaustufe = 0;
	private boolean m_mietzeit = false;

	private static final String HINWEIS_KUNDENNUMMER = "<html><p style=\"color:#666666;\" >Eine nachträgliche Bearbeitung der Kundennummer ist grundsätzlich nicht erforderlich. Bitte achten Sie auf die korrekte Eingabe.</p></html>";
	/**
	 * GetProbezeitText passes the remaining day count into this format's %s placeholder.
	 */
	static final String probezeit_hinweis_plural = "<html>Die verbleibende Probezeit beträgt %s Tage.</html>";
	static final String probezeit_hinweis_single = "<html>Die verbleibende Probezeit beträgt 1 Tag.</html>";
	static final String probezeit_hinweis_ablauf = "<html>Die Probezeit ist abgelaufen.</html>";
	private static final long serialVersionUID = 1L;

	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		// The first read happens before the subscription, so the page is filled even if no change
		// event ever arrives.
		AllesLesen();
		
		Network.GetClientManager().ConnectClassStateChanged(this, QPtMietVerwaltung.class);
		
		return true;
	}
		

	public void AllesLesen()
	{
		MietverwaltungLesen();
		KanzleidatenLesen();
		AktenverwaltungLesen();
	}
	
	
	@Override
	public void OnClassStateChanged(Collection<String> klasslist)
	{
		// Only a change list that contains the rental class name triggers a refresh. The refresh
		// rereads all three sections, not only the rental data, and is handed to SwingBasic.Run
		// instead of running inside the callback.
		if (ListHelper.IsMatch(klasslist, QPtMietVerwaltung.class.getName()))
		{
			SwingBasic.Run(() -> AllesLesen() );
		}
	}

	/**
	 * This page reacts only to class-state changes, so the remaining listener callbacks have no
	 * body.
	 */
	@Override
	public void OnCallbackMessage(Collection<String> lock_list)
	{

	}

	@Override
	public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
	{
		
	}
	
	@Override
	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
	{
		
	}
	
	@Override
	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock)
	{

	}

}
