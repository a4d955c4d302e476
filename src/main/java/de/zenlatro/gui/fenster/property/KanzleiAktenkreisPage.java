/*
 * Manages the Aktenkreise of the Kanzlei in the inherited kreis view. The list comes from
 * KanzleiDaten, and new or edited entries go through an AktenkreisPage shown in a SwingMyDialog.
 * Deleting removes the Aktenkreis through the network client manager, then queries every Akte
 * carrying that number and sets each one's Aktenkreis back to 0. Aktenkreis number 0 can't be
 * deleted unless LocalConfig.IsDebug() is set, and both the button state and OnLoeschenClicked
 * enforce this.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.AktenkreisPage;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class KanzleiAktenkreisPage extends KanzleiKreisPage
{
	/**
	 * OnLoeschenClicked deletes only when this dialog returns Ergebnis.Button1. The two item texts
	 * fill the number and the highlighted name.
	 */
	protected static MessageInfo me_aktenkreis_loeschen(IObjectInfo conf)
	{
		String meldung = String.format("<p>Möchten Sie den Aktenkreis %s - <span style=\"color:#405090;font-weight:bold;\">%s </span>endgültig löschen?</p>"+
				"<p style=\"margin-top:6px;margin-bottom:6px;\">Alle diesem Aktenkreis zugeordneten Akten werden in den Standard-Aktenkreis überführt.</p>",
				conf.GetItemText(6305),
				conf.GetItemText(6304));
		MessageInfo me = new MessageInfo("Aktenkreis löschen", meldung,"Löschen","Abbruch", Modus.Warnung);
		me.SetExtraSize(15);
		me.SetTimer(10);
		return me;
	}
	
	/**
	 * anzahl is the count of Akten whose reset failed in OnLoeschenClicked; each one is also
	 * written to the error log by name.
	 */
	protected static MessageInfo me_nicht_alle_akten_zurueckgesetzt(int anzahl)
	{
		String hinweis = String.format("Der Aktenkreis konnte für %s Akten nicht zurückgesetzt werden. "+
				"Für Details schauen Sie bitte in die Datei '/log/error.log' im Installationsverzeichnis.",anzahl);
		return new MessageInfo("Aktenkreis zurücksetzten", hinweis, "OK", Modus.DringendeWarnung);
	}
	
	@Override
	public void OnReadCheckConfiguration()
	{
		m_kreisviewControl.SetObjectList(KanzleiDaten.GetAktenkreisList());
	}
	
	@Override 
	public String GetTitel()
	{
		return "Die Aktenkreise der Kanzlei";
	}
	
	public KanzleiAktenkreisPage() 
	{
		m_neu_button.SetText("Aktenkreis neu");
		m_kreisviewControl.SetLeerText("Keine Aktenkreise");		
	}
	
	@Override
	public void OnLoeschenClicked()
	{
		IObjectInfo kreisinfo = m_kreisviewControl.GetSelectedObject();
		if (kreisinfo==null)
			return;
		// Number 0 is the target that other Akten are reset to, so deleting it is refused outside
		// debug mode. OnSelectionChanged also disables the button for it.
		int kreis_nummer = kreisinfo.GetDatenInt(13410);
		if (kreis_nummer==0&&!LocalConfig.IsDebug())
			return;
		
		if (SwingMessageDialog.Do(me_aktenkreis_loeschen(kreisinfo))==Ergebnis.Button1)
		{
			// Physisch löschen
			try 
			{
				// The server delete runs before the view is updated. If it throws, the error is
				// shown, OnCancelClicked runs and no Akte is touched.
				Network.GetClientManager().DoDelete(kreisinfo);
				m_kreisviewControl.RemoveObject(kreisinfo);
			} 
			catch (Exception e1)
			{
				SwingMessageDialog.Error(e1);
				OnCancelClicked();
				return;
			}
			
			// The query uses kreis_nummer saved before the delete, not the deleted object. It
			// selects only Akten of that Aktenkreis.
			AkteQueryInfo akte_query_info = new AkteQueryInfo();
			akte_query_info.SetNurAkten();
			akte_query_info.SetAktenkreisNummer(kreis_nummer);
			List<IObjectInfo> akten_zu_kreisnummer_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{akte_query_info});
			
			// Failures are counted rather than thrown, so one Akte that can't be reset doesn't
			// stop the rest. With 3 of 10 failing, the loop still visits all 10 and reports 3.
			int  error_akte = 0;
			Iterator<IObjectInfo> akte_it = akten_zu_kreisnummer_list.iterator();
			while (akte_it.hasNext())
			{
				IObjectInfo akte = akte_it.next();
				// Aktenkreis der Akte auf den Standard-Aktenkreis zurücksetzen
				try
				{
					akte.SetDaten(9153, 0);
				}
				catch (Exception e)
				{
					LogHelper.LogError(String.format("Der Aktenkreis der Akte %s konnte nicht zurückgesetzt werden.",
													akte.GetItemText(18441)));
					error_akte++;
				}
			}
			
			// The summary dialog appears only when at least one reset failed. A full success shows
			// nothing.
			if (error_akte>0)
			{
				SwingMessageDialog.Do(me_nicht_alle_akten_zurueckgesetzt(error_akte));
			}
		}
	}
	
	
	@Override
	public void OnBearbeitenClicked()
	{
		IObjectInfo kreisinfo = m_kreisviewControl.GetSelectedObject();
		if (kreisinfo==null)
			return;

		// The page is filled from the selected object. On OK its values are written back into that
		// same object. An exception from Exec or from writing back shows the error and calls
		// OnCancelClicked.
		AktenkreisPage aktenkreispage = new AktenkreisPage();
		aktenkreispage.SetAktenkreisInfo(kreisinfo);
		
		 SwingMyDialog myDialog = new SwingMyDialog();
		 myDialog.SetFrameTitel("Aktenkreis bearbeiten");
		 myDialog.AddPage(aktenkreispage);
		 myDialog.SetOkButtonText("Übernehmen");
		 try
		 {
			 if (myDialog.Exec()==SwingMyWizard.ReturnCode.ok)
			 {
				 // Einträge speichern
				 aktenkreispage.GetAktenkreisInfo(kreisinfo);
			 }
		 }
		 catch (Exception e)
		 {
			 SwingMessageDialog.Error(e);
			 OnCancelClicked();
		 }
	}
	
	@Override
	public void OnNeuClicked() 
	{
		AktenkreisPage aktenkreispage = new AktenkreisPage();
		// The current view list goes to the page before the dialog opens.
		aktenkreispage.RememberExistingAktenkreisNummern(m_kreisviewControl.GetObjectList());
		
		SwingMyDialog myDialog = new SwingMyDialog();
		myDialog.AddPage(aktenkreispage);
		myDialog.SetOkButtonText("Übernehmen");
		if (myDialog.Exec()==SwingMyWizard.ReturnCode.ok)
		{
			// Einträge neu anlegen
			try
			{
				// The server object is created only after OK, so a cancelled dialog never calls
				// CreateAktenkreis. If creating or filling fails, nothing is appended to the view.
				IObjectInfo kreisinfo = Network.GetClientManager().CreateAktenkreis();
					aktenkreispage.GetAktenkreisInfo(kreisinfo);
					m_kreisviewControl.AppendObject(kreisinfo);
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
				OnCancelClicked();
			}
		}
	}
	
	@Override
	public void OnSelectionChanged() 
	{
		// With no selection both buttons are off. Number 0 can always be edited, but deleting it
		// is enabled only in debug mode. Any other Aktenkreis enables both.
		IObjectInfo kreisInfo = m_kreisviewControl.GetSelectedObject();
		if (kreisInfo==null)
		{
			m_bearbeiten_button.SetEnabled(false);
			m_loeschen_button.SetEnabled(false);			
		}
		else
		{
			// Im Debug-Modus kann auch Aktenkreis0 'gelöscht' werden 
			if (kreisInfo.GetDatenInt(13410)==0)
			{
				m_bearbeiten_button.SetEnabled(true);
				m_loeschen_button.SetEnabled(LocalConfig.IsDebug());
			}
			else
			{
				m_bearbeiten_button.SetEnabled(true);
				m_loeschen_button.SetEnabled(true);			
			}
		}
	}


}
