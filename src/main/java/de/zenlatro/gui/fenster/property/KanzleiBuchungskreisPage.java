/*
 * Manages the Buchungskreise of the Kanzlei, grouped by Buchungsjahr. All entries are held in
 * m_buchungskreis_info_list, and the view shows only those whose year field matches the year
 * chosen in m_jahr_combo. The year list is built from the entries plus the current year and is
 * rebuilt after loading, creating and deleting. A Buchungskreis created here is remembered by its
 * number-year ID, which disables the new button until that ID is gone again. A checkbox holds a
 * Kanzlei setting and shows a warning each time it is toggled.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.buchhaltung.BuchungskreisPage;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class KanzleiBuchungskreisPage extends KanzleiKreisPage
{
	/**
	 * HTML help text placed in the title label by the constructor.
	 */
	protected final static String TITEL_BUCHUNGSKREIS = "<html><p style=\"margin-top:9px;margin-bottom:9px;font-size:0.95em;color:#606060;\">Bitte verwalten Sie die Buchungskreise dieser Kanzlei. "+
			"Die Darstellung erfolgt nach Buchungsjahren, bitte wählen Sie das gewünschte Buchungsjahr aus.</p><html>";
	
	/**
	 * Holds all years unfiltered. OnJahrChanged copies the selected year's subset into the view.
	 */
	private List<IObjectInfo> m_buchungskreis_info_list = new LinkedList<IObjectInfo>();
	/**
	 * Holds IDs from GetJahrKreisID for entries created on this page. While it is non-empty the
	 * new button stays disabled, so only one new Buchungskreis can be added until that one is
	 * deleted.
	 */
	private final HashSet<String> m_new_kreisnummer_list = new HashSet<String>();;

	/**
	 * Warns that deleting removes all bookings of this Buchungskreis. The ID shown comes from
	 * GetJahrKreisID.
	 */
	protected static MessageInfo me_buchungkreis_löschen(IObjectInfo conf)
	{
		String meldung = String.format("<p>Möchten Sie den Buchungskreis %s - <span style=\"color:#405090;font-weight:bold;\">%s </span>endgültig löschen?</p>"+
				"<p style=\"margin-top:6px;\">Alle in diesem Buchungskreis gebuchten Vorgänge werden unwiderruflich gelöscht. </p><p style=\"margin-top:6px;\"><font color=#ff0000>Etwa "+
				"gebuchte Aktenbezüge werden nicht aktualisiert.</font>.</p>",GetJahrKreisID(conf),conf.GetItemText(400));
		MessageInfo me = new MessageInfo("Buchungskreis löschen", meldung,"Löschen","Abbruch", Modus.DringendeWarnung);
		me.SetExtraSize(30);
		me.SetTimer(10);
		return me;
	}

	
	public KanzleiBuchungskreisPage() 
	{
		m_neu_button.SetText("Buchungskreis neu");		
		m_titel_label.SetText(TITEL_BUCHUNGSKREIS);
		m_kreisviewControl.SetLeerText("Keine Buchungskreise");
		
		m_jahr_panel.SetVisible(true);
		// Handlers are bound by method name. Renaming OnJahrChanged or OnHinweisBuchungCheck
		// breaks the binding without a compile error.
		m_jahr_combo.ConnectActivated(this, "OnJahrChanged()");
		m_rechnung_debitor_check.SetVisible(true);
		m_rechnung_debitor_check.ConnectChecked(this, "OnHinweisBuchungCheck()");
	}

	/**
	 * Shown on every toggle of the checkbox, including toggling it back. It doesn't undo or block
	 * the change.
	 */
	MessageInfo me_hinweis_buchung()
	{
		MessageInfo  me = new MessageInfo("Bilanzbuchhaltung", "<p>Bitte beachten Sie, dass diese Einstellung nur zu Beginn eines Buchungsjahres geändert werden "+
										  "darf. Eine Änderung im laufenden Buchungsjahr führt zu einer unbrauchbaren Buchhaltung.</p>"+
										  "<p>Wenn Sie sich nicht sicher sind, machen Sie die Einstellung bitte wieder rückgängig. </p>"+
										  "<p>Wenn Sie 'Bilanzieren' ausgewählt haben, müssen Sie das Sammeldebitkonto 10000 aktivieren.</p>","Ok",Modus.Warnung);
		me.SetTimer(10);
		me.SetExtraSize(20);
		return me;
	}
	
	public void OnHinweisBuchungCheck()
	{
		SwingMessageDialog.Do(me_hinweis_buchung());
	}
	
	@Override
	public void OnReadCheckConfiguration()	
	{
		// The list is reloaded from the server and the year list is rebuilt with the current year
		// as target.
		m_buchungskreis_info_list = Network.GetClientManager().GetBuchungskreisInfoList();
		ReadBuchungsjahrList(MyCalendar.currentDate().GetYear());
	}
	
	/**
	 * After a removal the year list is rebuilt for the current year, not the year of the removed
	 * entry.
	 */
	public void RemoveBuchunskreis(IObjectInfo kreis)
	{
		m_buchungskreis_info_list.remove(kreis);
		ReadBuchungsjahrList(MyCalendar.currentDate().GetYear());
	}
	
	public void ReadBuchungsjahrList(int current_jahr)
	{
		// The combo is refilled first, because OnJahrChanged reads the year from the combo's
		// current flag.
		List<Long> jahr_set = GetJahrList();
		SetJahrList(jahr_set,current_jahr);
		OnJahrChanged();		
	}
	
	public List<Long> GetJahrList()
	{
		// Year values of 1900 or less are skipped, and the current year is always added, so the
		// list is never empty. No sorting happens here; the order comes from the HashSet.
		long current_jahr = MyCalendar.currentDate().GetYear();
		Iterator<IObjectInfo> buchungskreisinfo_it = m_buchungskreis_info_list.iterator();			
		HashSet<Long> jahr_set = new HashSet<Long>();
		while (buchungskreisinfo_it.hasNext())
		{
			IObjectInfo buchungskreisinfo = buchungskreisinfo_it.next();
			long jahr = buchungskreisinfo.GetDatenInt(7403);
			
			if (jahr>1900&&!jahr_set.contains(jahr))
			{
				jahr_set.add(jahr);
			}
		}
		
		// Das laufende Jahr ist immer enthalten
		jahr_set.add(current_jahr);		
		return new LinkedList<Long>(jahr_set);
	}
	
	public void OnJahrChanged()
	{
		// The combo flag holds the year. The view is cleared before filling, so the empty text
		// names the chosen year when no entry matches.
		int jahr =(int) m_jahr_combo.GetCurrentFlag();
		m_kreisviewControl.ClearObjectSet();
		m_kreisviewControl.SetLeerText(String.format("Keine Buchungskreise in %s",jahr));
		
		Iterator<IObjectInfo> buchungskreisinfo_it = m_buchungskreis_info_list.iterator();			
		while (buchungskreisinfo_it.hasNext())
		{
			IObjectInfo buchungskreisinfo = buchungskreisinfo_it.next();
			if (buchungskreisinfo.GetDatenInt(7403)==jahr)
			{
				m_kreisviewControl.AppendObject(buchungskreisinfo);					
			}
		}
	}
	
	@Override
	public void OnSelectionChanged() 
	{
		// Unlike the Aktenkreis page, any selected Buchungskreis can be edited and deleted.
		IObjectInfo kreisInfo = m_kreisviewControl.GetSelectedObject();
		if (kreisInfo==null)
		{
			m_bearbeiten_button.SetEnabled(false);
			m_loeschen_button.SetEnabled(false);			
		}
		else
		{
			m_bearbeiten_button.SetEnabled(true);
			m_loeschen_button.SetEnabled(true);			
		}
	}

	@Override 
	public String GetTitel()
	{
		return "Die Buchungskreise der Kanzlei";
	}
	
	@Override
	public void OnLoeschenClicked()
	{
		IObjectInfo kreisinfo = m_kreisviewControl.GetSelectedObject();
		if (kreisinfo==null)
			return;
		// The ID is dropped before the delete transaction. On failure the error is shown,
		// OnCancelClicked runs and the return skips the new-button update.
		if (SwingMessageDialog.Do(me_buchungkreis_löschen(kreisinfo))==Ergebnis.Button1)
		{
			try
			{
				m_new_kreisnummer_list.remove(GetJahrKreisID(kreisinfo));
				BuchungVerwaltung.BuchungskreisLoeschenTA(kreisinfo);
				RemoveBuchunskreis(kreisinfo);				
			}
			catch (Exception e1)
			{
				SwingMessageDialog.Error(e1);
				OnCancelClicked();
				return;
			}
			
			m_neu_button.SetEnabled(m_new_kreisnummer_list.isEmpty());
		}
	}
	
	@Override
	public void OnNeuClicked()
	{
		try
		{
			// NeuerBuchungskreisTA gets this page and returns null when nothing was created. The
			// new button is updated in both cases.
			IObjectInfo buchungskreis = BuchungVerwaltung.NeuerBuchungskreisTA(this);
			if (buchungskreis!=null)
			{
				m_buchungskreis_info_list.add(buchungskreis);
				m_new_kreisnummer_list.add(GetJahrKreisID(buchungskreis));
				// The year list is rebuilt for the new entry's year, so it shows up in the view at
				// once.
				ReadBuchungsjahrList(buchungskreis.GetDatenInt(7403));
			}
				
			m_neu_button.SetEnabled(m_new_kreisnummer_list.isEmpty());
		}
		catch (Exception e1)
		{
			SwingMessageDialog.Error(e1);
			OnCancelClicked();
		}
	}

	
	// Kennung aus Buchungskreisnummer und Buchungsjahr
	private static String GetJahrKreisID(IObjectInfo buchungskreis)
	{
		// Joins the number and the year field with a dash. Number 7 gives "7-" followed by the
		// year, so equal numbers in different years stay distinct.
		return StringHelper.Format("%s-%s",
				new Object[]{buchungskreis.GetDatenInt(7402),
				buchungskreis.GetDatenInt(7403)});				
	   
	}
	
	@Override
	public void OnBearbeitenClicked()
	{
		IObjectInfo kreisinfo = m_kreisviewControl.GetSelectedObject();
		if (kreisinfo==null)
			return;

		BuchungskreisPage buchungskreis_page = new BuchungskreisPage();
		buchungskreis_page.SetBuchungskreis(kreisinfo);

		SwingMyDialog myDialog = new SwingMyDialog();
		myDialog.SetFrameTitel("Buchungskreis bearbeiten");
		myDialog.AddPage(buchungskreis_page);
		myDialog.SetOkButtonText("Übernehmen");
		// Exec is outside the try. Only errors from writing the values back are caught, and no
		// OnCancelClicked follows.
		if (myDialog.Exec()==SwingMyWizard.ReturnCode.ok)
		{
			// Einträge speichern
			try
			{
				buchungskreis_page.GetBuchungskreis(kreisinfo);					
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}

	@Override
	public void SetKanzleiDatenInfo(IObjectInfo kanzleidaten_info)
	{
		super.SetKanzleiDatenInfo(kanzleidaten_info);
		
		// The base class handles the Kanzlei data first, then the checkbox is set from field
		// 11564.
		m_rechnung_debitor_check.SetChecked(kanzleidaten_info.GetDatenBool(11564));	
	}
	

	public void GetKanzleiDatenInfo(IObjectInfo kanzleidatenInfo) throws Exception
	{
		// Writes only the checkbox, to field 10861. It doesn't call any base method.
		kanzleidatenInfo.SetDaten(10861,m_rechnung_debitor_check.IsChecked());
	}
}
