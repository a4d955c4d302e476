/*
 * Manages one batch-booking dialog kept in a static field. The dialog is registered with the main
 * frame on first access and unregistered by OnDialogClosed. The Init methods fetch that dialog,
 * set the booking circle, and fill it from an interim batch or an account file. A batch can be
 * stored as XML in the work directory. On error or cancel, the file-based Init methods unregister
 * the dialog and return null. The interim file is deleted when the user discards it, or after it
 * is taken over in the STA flow.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;

public class BuchungStapelDialogHelper
{

	/**
	 * Non-null exactly between the first GetAutoBuchungDialog call and OnDialogClosed; every
	 * method here reads or sets it.
	 */
	private static StapelAutoBuchungDialog s_auto_dialog = null; 
			    
	//----------------------------------------------------------------------------------------------------
	public static boolean IsBuchungStapelDialog()
	{
		return !(s_auto_dialog == null);
	}

	//----------------------------------------------------------------------------------------------------
	public static void ShowBuchungStapelDialog() 
	{
		// Only raises an existing dialog and never creates one.
		if (s_auto_dialog != null) { 
			s_auto_dialog.GetWindow().toFront();
		}
	}

	//----------------------------------------------------------------------------------------------------
	public static StapelAutoBuchungDialog GetAutoBuchungDialog() 
	{
		// Created and registered lazily under the title "Stapelbuchen"; later calls return the
		// same instance.
		if (s_auto_dialog == null) { 
			s_auto_dialog = new StapelAutoBuchungDialog();
			Rahmenfenster.GetRahmenfenster().AddFenster(s_auto_dialog.GetWindow(), "Stapelbuchen");
		}
		
		return s_auto_dialog;
	}

	//----------------------------------------------------------------------------------------------------
	public static File GetZwischenstapelFile()
	{
		// A fixed name under the configured work directory, so at most one interim batch exists at
		// a time.
		File zwischenstapel = new File(Config.GetWorkDir()+"/zwischenstapel.xml"); 
		return zwischenstapel;
	}

	//----------------------------------------------------------------------------------------------------
	public static boolean IsZwischenstapel()
	{
		File zwischenstapel = GetZwischenstapelFile();
		return zwischenstapel.exists(); 
	}
	
	//----------------------------------------------------------------------------------------------------
	public static BuchungStapelParam GetZwischenstapel()
	{
		// Returns null both when no file exists and when loading fails.
		if (IsZwischenstapel()) { 
			return LoadZwischenstapel();
		}
		
		return null;
	}

	//----------------------------------------------------------------------------------------------------
	public static BuchungStapelParam LoadZwischenstapel()
	{
		try {
			// silent=true makes a parse failure log and yield null instead of throwing.
			return BuchungStapelParam.LoadFromXml(GetZwischenstapelFile(), true);
		}
		catch (ZenlatroException e) {
			SwingMessageDialog.Error(e);
		}
		
		return null;
		
	}

	//----------------------------------------------------------------------------------------------------
	protected static MessageInfo me_zwischenstapel_laden(String paketdatei)
	{
		String frage = StringHelper.Format(
				"<p>"+
				"Der Buchungsstapel aus dem Kontenpaket <br>"+
				"<span style=\"color:#304060; font-weight:bold;\">'%s'</span><br>"+
				" wurde zwischengespeichert und noch nicht übernommen. "+
				"</p>"+ 
				"<p style=\"margin-top:2px;\">"+
				"Möchten Sie die Arbeit an diesem Buchungsstapel fortsetzen oder den Zwischenstand verwerfen?" +
				"</p>",
				paketdatei);
		
		// NachfrageZwischenstapelÜbernehmen treats Ergebnis.Button1 as the answer to continue.
		MessageInfo me = new MessageInfo("Zwischenstand", frage, "Fortsetzen", "Verwerfen", Modus.Frage);
		me.SetExtraSize(20);
		return me;
	}

	//----------------------------------------------------------------------------------------------------
	public static boolean NachfrageZwischenstapelÜbernehmen(BuchungStapelParam zwischenstapel)
	{
		// A missing batch returns false without asking the user.
		if (zwischenstapel == null) return false;
		
		String kontopaket = zwischenstapel.GetKontoPaket();
		// Any result other than Button1 deletes the interim file, so it is not offered again.
		if(SwingMessageDialog.Do(me_zwischenstapel_laden(kontopaket)) == Ergebnis.Button1) {
			return true;
		} else {
			FileHelper.DeleteFile(GetZwischenstapelFile());
		}
		return false;
	}
	
	//----------------------------------------------------------------------------------------------------
	public static void OnDialogClosed()
	{
		// Requires an open dialog; with s_auto_dialog null this throws NullPointerException. The
		// Init error paths call it only after GetAutoBuchungDialog has set the field.
		Rahmenfenster.GetRahmenfenster().RemoveFenster(s_auto_dialog.GetWindow());
		s_auto_dialog = null;
	}

	//----------------------------------------------------------------------------------------------------
	public static StapelAutoBuchungDialog InitBuchungAutoDialogZwischenstapel( 
			BuchungStapelParam zwischenstapel,  
			BuchungskreisProxy buchungproxy, 
			IPackageAnalyser analyser) 
	{
		
		// Reuses any open dialog, so its booking circle and batch are replaced.
		StapelAutoBuchungDialog dialog = GetAutoBuchungDialog();
		dialog.SetBuchungskreis(buchungproxy);
		dialog.SetZwischenStapel(zwischenstapel);

		return dialog;
		
	}	
	
	//----------------------------------------------------------------------------------------------------
	public static StapelAutoBuchungDialog InitBuchungAutoDialogFile( 
			String konto_datei, 
			BuchungskreisProxy buchungproxy,
			IPackageAnalyser analyser) 
	{
		
		StapelAutoBuchungDialog dialog = GetAutoBuchungDialog();
		dialog.SetBuchungskreis(buchungproxy);
		//-------- Kontodatei einlesen...

		if (!konto_datei.isEmpty()) {
			try {
				// Order: path first, then the optional analyser, then the reader. Any exception
				// unregisters the dialog, shows the error and returns null.
				dialog.SetKontoDateiPath(konto_datei);
				if (analyser != null) dialog.SetPackageAnalyser(analyser);
				dialog.SetKontoReader(konto_datei);
			
			} catch (Exception e) {
				OnDialogClosed();
				SwingMessageDialog.Error(e);
				return null;
			}
			
		}
			
		else
			return null;
		
		return dialog;
		
	}	
	
	//----------------------------------------------------------------------------------------------------
	public static StapelAutoBuchungDialog InitBuchungAutoDialogSTAMitDateiabfrage( 
			BuchungskreisProxy buchungproxy,
			IPackageAnalyser analyser) 
	{
		StapelAutoBuchungDialog dialog = GetAutoBuchungDialog();
		dialog.SetBuchungskreis(buchungproxy);
		//-------- Ursprünglichen Zwischenstapel einlesen...
		
		BuchungStapelParam zwischenstapel = GetZwischenstapel();

		// On continue, the loaded batch goes into the dialog and the file is deleted at once. On
		// discard, the prompt has already deleted it, and the flow falls through to choosing a
		// file.
		if (NachfrageZwischenstapelÜbernehmen(zwischenstapel)) {

			dialog.SetZwischenStapel(zwischenstapel);
			FileHelper.DeleteFile(GetZwischenstapelFile());

			return dialog;
			
		}
		//-------- Kontodatei einlesen...
		
		String konto_path = StapelAutoBuchungDialog.GetKontoPath();
		// An empty result means the user cancelled the file chooser.
		String konto_datei = SwingFileHelper.GetOpenFileName(konto_path, "Bitte wählen Sie eine Kontodatei", "STA");

		// Cancelling unregisters the dialog before returning null.
		if (konto_datei.isEmpty()) {
			OnDialogClosed();
			return null;
		}
		try {
			dialog.SetKontoDateiPath(konto_datei);
			if (analyser != null) dialog.SetPackageAnalyser(analyser);
			dialog.SetKontoReader(konto_datei);
		} catch (Exception e) {
			OnDialogClosed();
			SwingMessageDialog.Error(e);
			return null;
		}
		
		return dialog;
		
	}	
	
}
