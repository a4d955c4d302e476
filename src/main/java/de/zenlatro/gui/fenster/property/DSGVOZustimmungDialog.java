/*
 * Shows and changes three GDPR consents: data processing, remote maintenance and the map service.
 * Data-processing consent is read directly from LizenzVerwaltung. The other two consents start
 * disabled in tri-state and are filled in when a background read of LizenzDSGVOParam completes on
 * the Swing thread. Granting any consent runs a wizard and stores it only if the user agrees,
 * while revoking remote maintenance or maps first asks for confirmation. Their writes also run in
 * the background, each returned value is fed back into its checkbox, and any error resets both to
 * tri-state. m_systemrechte decides whether the checkboxes can be edited at all.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.gui.fenster.DSGVODatenverarbeitungWizard;
import de.zenlatro.gui.fenster.DSGVOFernwartungWizard;
import de.zenlatro.gui.fenster.DSGVOGeoMapsWizard;
import de.zenlatro.gui.fenster.SwingPrintDialog;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.jpa.update.LizenzUpdateHelper;
import de.zenlatro.jpa.update.param.LizenzDSGVOParam;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.TriCheckBoxControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.EventQueue;
import java.io.File;

public class DSGVOZustimmungDialog extends Ui_DSGVOZustimmungDialog
{
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	CheckBoxControl m_datenverarbeitung_check = new CheckBoxControl(fm_DatenverarbeitungCheck);
	TriCheckBoxControl m_google_maps_check = new TriCheckBoxControl(fm_GoogleMapsCheck);
	TriCheckBoxControl m_fernwartung_check = new TriCheckBoxControl(fm_FernwartungCheck);
	ButtonControl m_fernwartung_button = new ButtonControl(fm_FernwartungVereinbarungButton);
	ButtonControl m_datenverarbeitung_button = new ButtonControl(fm_DatenverarbeitungVereinbarungButton);
	ButtonControl m_geomaps_button = new ButtonControl(fm_MapsVereinbarungButton);
	/**
	 * Defaults to true, so the no-argument constructor yields an editable dialog. False keeps the
	 * checkboxes disabled and changes GetTitel.
	 */
	boolean m_systemrechte = true;
	
	public static void main(String[] args)
	{
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		
		EventQueue.invokeLater(()->
		{
			DSGVOZustimmungDialog dialog = new DSGVOZustimmungDialog(false);
			dialog.Exec();
		});
	}

	@Override
	public String GetTitel()
	{
		return m_systemrechte
				? ""
				: "Keine Systemrechte zur Bearbeitung";
	}

	public DSGVOZustimmungDialog()
	{	
		InitDialog();
	}

	/**
	 * The flag must be set before InitDialog, because InitDialog enables the data-processing
	 * checkbox from it.
	 */
	public DSGVOZustimmungDialog(boolean systemrechte)
	{
		m_systemrechte = systemrechte;
		InitDialog();
	}

	public void InitDialog()
	{
		SetFrameTitel("Zustimmung zur Datenverarbeitung");
		m_ok_button.ConnectClicked(this,"Accept");
		m_datenverarbeitung_check.ConnectChecked(this, "OnDatenverarbeitungCheck");
		m_fernwartung_check.ConnectChecked(this, "OnFernwartungCheck()");
		m_google_maps_check.ConnectChecked(this, "OnGeoMapsCheck()");
		m_fernwartung_button.ConnectClicked(this, "OnFernwartungVereinbarungAnzeigen()");
		m_datenverarbeitung_button.ConnectClicked(this, "OnDatenverarbeitungVereinbarungAnzeigen()");
		m_geomaps_button.ConnectClicked(this, "OnGeomapsVereinbarungAnzeigen()");		
		m_datenverarbeitung_check.SetEnabled(m_systemrechte);
		// Both server-backed checkboxes stay disabled in tri-state until the read task's callback
		// or OnError enables them, so they cannot be toggled before the stored value is known.
		m_google_maps_check.SetEnabled(false);
		m_google_maps_check.SetTriState();
		m_fernwartung_check.SetEnabled(false);
		m_fernwartung_check.SetTriState();
		// Agreement buttons start hidden; each is shown only once its consent is known to be
		// checked.
		m_datenverarbeitung_button.SetVisible(false);
		m_fernwartung_button.SetVisible(false);
		m_geomaps_button.SetVisible(false);
		// Runs last because the read callbacks enable and set the controls configured above.
		ReadDSGVO();
	}
	
	private void ReadDSGVO()
	{
		ReadDatenverarbeitung();
		// ReadDSGVOParam runs off the Swing thread. Its result reaches SetFernwartungUndGeoMaps on
		// the Swing thread, and failures go to OnError.
		ZenlatroThreadPoolHelper.AddTask(
			()->LizenzUpdateHelper.ReadDSGVOParam(),
			param->SetFernwartungUndGeoMaps(param),
			ZenlatroRunnable.ThreadTarget.SwingThread,
			error->OnError(error));
	}
	
	/**
	 * Shared by the read task and both write tasks. It resets both checkboxes to tri-state and
	 * enables them when rights allow, so the user can try again even though the stored value is
	 * unknown.
	 */
	private void OnError(Throwable error)
	{
		SwingMessageDialog.Error("Zugriff auf Lizenzserver", 
				"<p>Der Lizenzserver ist nicht erreichbar. Bitte prüfen Sie Ihre "
				+"Internetverbindung und die Firewall.</p>"
				+"<p style=\"margin-top:3px\">Benötigt wird ein Zugriff zum Zenlatro Lizenzserver auf dem Port 443</p>");
		m_fernwartung_check.SetTriState();
		m_google_maps_check.SetTriState();
		m_fernwartung_check.SetEnabled(m_systemrechte);
		m_google_maps_check.SetEnabled(m_systemrechte);
		
	}

	private void SetFernwartungUndGeoMaps(LizenzDSGVOParam param)
	{
		SetFernwartungCheck(param.m_fernwartung);
		SetGeoMapCheck(param.m_geomap);
	}

	/**
	 * Called with the value returned by the license side, so the checkbox and agreement button
	 * show the stored state rather than the click.
	 */
	private void SetFernwartungCheck(boolean fernwartung)
	{
		m_fernwartung_check.SetChecked(fernwartung);
		m_fernwartung_check.SetEnabled(m_systemrechte);
		m_fernwartung_button.SetVisible(fernwartung);
	}
	private void SetGeoMapCheck(boolean geomap)
	{
		m_google_maps_check.SetChecked(geomap);
		m_google_maps_check.SetEnabled(m_systemrechte);
		m_geomaps_button.SetVisible(geomap);
	}
	private void ReadDatenverarbeitung()
	{
		// Checked means consent is no longer required, that is, it has been given.
		m_datenverarbeitung_check.SetChecked(!LizenzVerwaltung.IsDSGVOZustimmungErforderlich());
		m_datenverarbeitung_button.SetVisible(m_datenverarbeitung_check.IsChecked());
	}

	
	public void OnDatenverarbeitungCheck()
	{
		if(m_datenverarbeitung_check.IsChecked())
		{
			OnDatenverarbeitungJa();
		}
		else
		{
			OnDatenverarbeitungNein();
		}
		// Whatever the wizard or revocation did, the checkbox and button are re-read from
		// LizenzVerwaltung afterwards, so they follow the stored state rather than the click.
		ReadDatenverarbeitung();
	}
	
	/**
	 * Unlike data processing, this checkbox is corrected directly by the branches: a declined
	 * wizard unchecks it, and a cancelled revocation checks it again.
	 */
	public void OnFernwartungCheck()
	{
		if (m_fernwartung_check.IsChecked())
			OnFernwartungJa();
		else
			OnFernwartungNein();
	}
	
	public void OnGeoMapsCheck()
	{
		if(m_google_maps_check.IsChecked())
		{
			OnGeoMapsJa();
		}
		else
		{
			OnGeoMapsNein();
		}
	}
	
private void OnDatenverarbeitungNein()
	{
		MainActionTarget.OnWiderrufDSGVO();
	}

	private void OnDatenverarbeitungJa()
	{
		DSGVODatenverarbeitungWizard zustimmung_wizard = new DSGVODatenverarbeitungWizard();
		zustimmung_wizard.Exec();
		if (zustimmung_wizard.IsZugestimmt())
		{
			LizenzVerwaltung.SetDSGVOZustimmung(true);
			// The system protocol entry is written only when the wizard reports agreement, right
			// after the consent is stored.
			ProtokollVerwaltung.AddSystemProtokoll("Zustimmung zur Datenverarbeitung gem. Art. 6 Abs. 1 lit a DSGVO");
		}
	}
	
	MessageInfo me_fernwartung_aus()
	{
		return new MessageInfo( "Zustimmung zur Fernwartung",
				"Möchten Sie die erteilte Zustimmung zur Durchführung von Fernwartungen widerrufen?",
				"Widerrufen", "Abbruch",
				Modus.Frage);
	}
	
	MessageInfo me_geomaps_aus()
	{
		return new MessageInfo( "Zustimmung zur Auftragsdatenverarbeitung",
				"Möchten Sie die erteilte Zustimmung zur Auftragsverarbeitung (Kartendienst) widerrufen?",
				"Widerrufen", "Abbruch",
				Modus.Frage);
	}

	private void OnFernwartungNein()
	{
		// Button1 is the revoke button of me_fernwartung_aus. Any other result keeps the consent
		// and restores the check mark.
		if (SwingMessageDialog.Do(me_fernwartung_aus())==Ergebnis.Button1)
			FernwartungÜbernehmen(false);
		else
			m_fernwartung_check.SetChecked(true);
	}

	private void OnFernwartungJa()
	{
		DSGVOFernwartungWizard zustimmung_wizard = new DSGVOFernwartungWizard();
		zustimmung_wizard.Exec();
		if (zustimmung_wizard.IsZugestimmt())
		{
			FernwartungÜbernehmen(true);
		}
		else
		{
			m_fernwartung_check.SetChecked(false);
		}
	}
	
	/**
	 * The consent is written in the background, and the boolean the call returns, not the
	 * requested one, goes to SetFernwartungCheck. GeoMapsÜbernehmen below follows the same
	 * pattern.
	 */
	private void FernwartungÜbernehmen(boolean fernwartung)
	{
		ZenlatroThreadPoolHelper.AddTask(
				()->LizenzVerwaltung.SetZustimmungFernwartung(fernwartung),
				übernommen -> SetFernwartungCheck(übernommen),
				ZenlatroRunnable.ThreadTarget.SwingThread,
				error->OnError(error));
	}
	
	private void GeoMapsÜbernehmen(boolean geomaps)
	{
		ZenlatroThreadPoolHelper.AddTask(
				()->LizenzVerwaltung.SetZustimmungGeoMaps(geomaps),
				übernommen -> SetGeoMapCheck(übernommen),
				ZenlatroRunnable.ThreadTarget.SwingThread,
				error->OnError(error));		
	}

	private void OnGeoMapsNein()
	{
		if (SwingMessageDialog.Do(me_geomaps_aus())==Ergebnis.Button1)
		{
			GeoMapsÜbernehmen(false);
		}
		else
		{
			m_google_maps_check.SetChecked(true);
		}
	}

	private void OnGeoMapsJa()
	{
		DSGVOGeoMapsWizard zustimmung_wizard = new DSGVOGeoMapsWizard();
		zustimmung_wizard.Exec();
		if (zustimmung_wizard.IsZugestimmt())
		{
			GeoMapsÜbernehmen(true);
		}
		else
		{
			m_google_maps_check.SetChecked(false);
		}		
	}

	
	public void OnFernwartungVereinbarungAnzeigen()
	{
		// The remote-maintenance agreement is generated as HTML and written to a unique temp file
		// for display, while the other two agreements come from classpath resources.
		File temp_vertrag = FileHelper.GetUniqueTempFile("fernwartung_vertrag", "html");
		try
		{
			FileHelper.SaveFileText(DSGVOFernwartungWizard.GetVertragHtml(),temp_vertrag);
			SwingPrintDialog.ShowHinweisHtmlFile(temp_vertrag.getAbsolutePath());
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error("Vereinbarung zur Fernwartung",
					"<p>Die Vereinbarung konnte nicht angezeigt werden.</p><p>" + e.getMessage() + "</p>");
		}
	}
	
	public void OnDatenverarbeitungVereinbarungAnzeigen()
	{
		SwingPrintDialog.ShowHinweisHtmlFile("classpath:text/zustimmung_datenverarbeitung_dsgvo.html");
	}
	
	public void OnGeomapsVereinbarungAnzeigen()
	{
		SwingPrintDialog.ShowHinweisHtmlFile("classpath:text/zustimmung_geomaps_dsgvo.html");
	}

}
