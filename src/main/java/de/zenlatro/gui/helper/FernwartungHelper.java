/*
 * Starts remote support sessions after asking the user, and on client-manager installations it
 * checks consent first. Two launchers show a confirm dialog and then start a helper program, while
 * the third opens a support web page only when the address can be reached.
 * CheckFernwartungZustimmungAndStart reads the consent setting on a pool thread and continues on
 * the Swing thread. From there it runs the given launcher directly, hands it on after the consent
 * wizard records approval, or does nothing.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.helper.ZenlatroLambdaWrapper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.WebInfo;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.DSGVOFernwartungWizard;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.update.LizenzUpdateHelper;
import de.zenlatro.jpa.update.param.LizenzDSGVOParam;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.IOException;

public class FernwartungHelper
{
	final static String HAUFE_CITRIX_FERNWARTUNG_URL = "http://www.kundendienst.example";
	
	protected static MessageInfo me_hinweis_teamviewer()
	{
		// Button1 is Starten and Button2 is Abbruch, and the callers compare only against Button1.
		MessageInfo me = new MessageInfo("Fernwartung Zenlatro","<p>Die Fernwartung ermöglicht unserem Service-Team, Sie bei einem Problem direkt an Ihrem Computer zu unterstützen.</p><p style=\"margin-top:6px;margin-bottom:6px;\">Bitte starten Sie die Fernwartung in <b><font color=#203090>Absprache und nach Aufforderung</font></b> eines Service-Mitarbeiters.</p>","Starten","Abbruch",Modus.Hinweis);
		me.SetExtraSize(30);
		return me;
	}
	
	protected static MessageInfo me_fehler_citrix()
	{
		// This message has a single Abbruch button, and its result is ignored.
		MessageInfo me = new MessageInfo("Fernwartung Beispiel Support","<p>Auf die Fernwartung des Beispiel-Supports kann derzeit nicht zugegriffen werden. Bitte überprüfen Sie Ihre Internetverbindung. </p>","Abbruch",Modus.Warnung);
		me.SetExtraSize(30);
		return me;
	}
	
	protected static MessageInfo me_fehler_start(String titel)
	{
		return new MessageInfo(titel,"<p>Die Fernwartung konnte nicht gestartet werden.</p>","Abbruch",Modus.Warnung);
	}
	
	protected static MessageInfo me_hinweis_netviewer()
	{
		MessageInfo me = new MessageInfo("Fernwartung Beispiel Support","<p>Die Fernwartung ermöglicht unserem Service-Team, Sie bei einem Problem direkt an Ihrem Computer zu unterstützen.</p><p style=\"margin-top:6px;margin-bottom:6px;\">Bitte starten Sie die Fernwartung in <b><font color=#203090>Absprache und nach Aufforderung</font></b> eines Service-Mitarbeiters.</p>","Starten","Abbruch",Modus.Hinweis);
		me.SetExtraSize(30);
		return me;
	}
	
	public static void StartTeamViewer()
	{
		// Only Button1, the Starten button, launches the tool. An IOException from launching is
		// printed and shown to the user as a warning.
		if (SwingMessageDialog.Do(me_hinweis_teamviewer())==Ergebnis.Button1)
		{
			try
			{
				TeamViewerHelper.StartTeamviewer();
			} catch (IOException e) {e.printStackTrace(); SwingMessageDialog.Do(me_fehler_start("Fernwartung Zenlatro"));}
		}		
	}

	public static void StartNetViewer()
	{
		if (SwingMessageDialog.Do(me_hinweis_netviewer())==Ergebnis.Button1)
		{
			try
			{
				NetViewerHelper.StartNetviewer();
			} catch (IOException e) {e.printStackTrace(); SwingMessageDialog.Do(me_fehler_start("Fernwartung Beispiel Support"));}
		}		
	}

	/**
	 * Opens the page only when IsUrlConnection reports the address reachable, and otherwise shows
	 * a warning.
	 */
	public static void StartCitrixViewer()
	{
		if (WebInfo.IsUrlConnection(HAUFE_CITRIX_FERNWARTUNG_URL))
		{
			WebInfo.ShowURI(HAUFE_CITRIX_FERNWARTUNG_URL);
		}
		else
		{
			SwingMessageDialog.Do(me_fehler_citrix());
		}
	}
	
	static MessageInfo me_fernwartung_zustimmung()
	{
		return new MessageInfo("Zustimmung zur Fernwartung",
				"Beispiel Zenlatro benötigt Ihre Einwilligung zur Fernwartung. Möchten Sie diese Einwilligung jetzt erteilen?",
				"Erteilen","Abbruch",Modus.Frage);		
	}
	
	public static void CheckFernwartungZustimmungAndStart( Runnable fernwartung_runner )
	{
		// Only client-manager setups check consent, and all others run the launcher at once on the
		// calling thread.
		if (Network.IsClientManager())
		{
			// ReadDSGVOParam runs as a pool task, and its result goes to StartNachCheck on the
			// Swing thread, so the dialogs there open on the event thread.
			ZenlatroThreadPoolHelper.AddTask(() -> LizenzUpdateHelper.ReadDSGVOParam(), 
												result -> StartNachCheck(result, fernwartung_runner), 
												ZenlatroRunnable.ThreadTarget.SwingThread);
		}
		else
		{
			fernwartung_runner.run();
		}
	}
	
	/**
	 * Any answer other than Erteilen, or a wizard that ends without approval, returns here without
	 * launching.
	 */
	private static void StartNachCheck( LizenzDSGVOParam param, Runnable fernwartung_runner )
	{
		if (param.isFernwartung())
		{
			fernwartung_runner.run();
		}
		else
		{
			if (SwingMessageDialog.Do(me_fernwartung_zustimmung())==Ergebnis.Button1)
			{
				DSGVOFernwartungWizard	zustimmung_wizard = new DSGVOFernwartungWizard();
				
				zustimmung_wizard.Exec();
				if (zustimmung_wizard.IsZugestimmt())
				{
					// Stores the consent with fernwartung_runner as the follow-up step on the
					// Swing thread and LizenzServerError as the error handler, so the launch is
					// not run directly here.
					ZenlatroLambdaWrapper.Get(() -> LizenzVerwaltung.SetZustimmungFernwartung(true), fernwartung_runner, 
											 ZenlatroRunnable.ThreadTarget.SwingThread,
											 error -> SwingMessageDialog.LizenzServerError(error)).Start();
				}
			}
		}		
	}
}
