/*
 * Bundles static administration actions behind menu commands. They cover creating, editing,
 * locking, unlocking and deleting staff accounts, password changes, first-time setup of the
 * database objects, clearing a file's protocol, creating and removing the mobile database, adding
 * sync and connection configurations, toggling JVM options in vmoptions files, and opening
 * self-test, heartbeat and avatar dialogs. Most write actions follow one pattern against the
 * shared client manager from Network: optionally TryLock the object, StartTransaction, change
 * data, EndTransaction, sometimes ReloadVorlageCache, and on an exception RollbackTransaction and
 * show the error. Confirmation and warning texts come from the MessageInfo builders and fields at
 * the end, which the actions call before they act.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ClassLauncher;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.FileHistoryHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.QC;
import de.zenlatro.core.helper.RunHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.SupplyHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.dialogbase.PasswortEingabeDialog;
import de.zenlatro.fx.helper.FxBasic;
import de.zenlatro.fx.selftest.SelfTestDialog;
import de.zenlatro.fx.widget.FxMessageDialog;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.AdressConfigurationAnlegenWizard;
import de.zenlatro.gui.fenster.BearbeiterPasswortDialog;
import de.zenlatro.gui.fenster.BearbeiterWizard;
import de.zenlatro.gui.fenster.CheckConfigurationAnlegenWizard;
import de.zenlatro.gui.fenster.ErsteAnmeldungWizard;
import de.zenlatro.gui.fenster.IbanConverterDialog;
import de.zenlatro.gui.fenster.KalenderConfigurationAnlegenWizard;
import de.zenlatro.gui.fenster.NachrichtDialog;
import de.zenlatro.gui.fenster.UserAndPasswortEingabeDialog;
import de.zenlatro.gui.fenster.egvp.EDAConfigDialog;
import de.zenlatro.gui.fenster.pages.AvatarPanel;
import de.zenlatro.gui.fenster.pages.BearbeiterPasswortUpdate2900WorkaroundPage;
import de.zenlatro.gui.fenster.pages.GenericAuswahlPage;
import de.zenlatro.gui.fenster.property.FarbkategorieDialog;
import de.zenlatro.gui.fenster.property.FilePdfConfigDialog;
import de.zenlatro.gui.fenster.property.MacMetalPipelineDialog;
import de.zenlatro.gui.fenster.property.PropertyDialog;
import de.zenlatro.gui.fenster.property.WindowsRDPDialog;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.rahmen.panel.HinweisWarteDialog;
import de.zenlatro.jpa.config.AddressConnectionConfig;
import de.zenlatro.jpa.config.KalenderConnectionConfig;
import de.zenlatro.jpa.egvp.EdaHelper;
import de.zenlatro.jpa.egvp.EdaVerwaltungParam;
import de.zenlatro.jpa.helper.ZenlatroAutoAppVerwaltung;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.jpa.helper.MessageItemHelper;
import de.zenlatro.jpa.helper.ObjectQueryInfo;
import de.zenlatro.jpa.helper.UserFormatter;
import de.zenlatro.jpa.importexport.BasicAddressenConnectionManager;
import de.zenlatro.jpa.importexport.BasicKalenderConnectionManager;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DbWrapper;
import de.zenlatro.jpa.network.helper.MobileDBHelper;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.socket.ZenlatroSocketClient;
import de.zenlatro.jpa.network.sync.AkteCheckHelper;
import de.zenlatro.jpa.network.sync.AktePdfHelper;
import de.zenlatro.jpa.network.sync.BaseCheckConfiguration;
import de.zenlatro.jpa.network.sync.FilePdfConfiguration;
import de.zenlatro.jpa.param.FarbCodeParam;
import de.zenlatro.jpa.selftest.LocalSelfTestHelper;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.jpa.verwaltung.SystemVerwaltungCore;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import persistent.IObjectInfo;
import persistent.QPtBrowse;
import persistent.dto.ErsteAnmeldungDTO;

/**
 * Extends SystemVerwaltungCore, which supplies the unqualified IsSystemRechte(IObjectInfo) used by
 * IsSystemRechte(). Every member is static, so the class is used without instances.
 */
public class SystemVerwaltung extends SystemVerwaltungCore
{
	/**
	 * Delegates with an empty extra parameter and returns true whatever the property dialog did.
	 */
	public static boolean   BearbeiterBearbeiten(IObjectInfo bearbeiterInfo)
	{
		SystemVerwaltung.BearbeiterBearbeiten(bearbeiterInfo,"");
		
		return true;
	}
	
	/**
	 * Opens the property dialog page for editing a staff member and passes the object and the
	 * extra parameter through. The result is always true, so callers cannot tell whether anything
	 * was saved.
	 */
	public static boolean   BearbeiterBearbeiten(IObjectInfo bearbeiterInfo,String extraparam)
	{
		PropertyDialog.ShowPropertyDialog("PROP_MITARBEITER_BEARBEITEN_PAGE", true, bearbeiterInfo,extraparam);
		
		return true;
		
	}
	
	
	
	/**
	 * Returns true only when TryLock(500, true) succeeded and the transaction committed. Null
	 * input or a failed lock returns false without any message.
	 */
	public static boolean   BearbeiterFreigeben(IObjectInfo bearbeiterInfo)
	{
		if (bearbeiterInfo == null)
			return false;
		boolean gesperrt = false;
	
		// The lock is taken before the transaction and released in finally, so it is freed on both
		// the commit path and the rollback path.
		if (bearbeiterInfo.TryLock(500, true) == false)
			return false;
		
			try
		{
			Network.GetClientManager().StartTransaction();
			// Sends message code 23528 to the object inside the transaction; BearbeiterSperren
			// sends 23527 at the same point.
			bearbeiterInfo.SetMessage(23528);
	
			Network.GetClientManager().EndTransaction();
			// Reached only after EndTransaction returned, so the rollback path skips the cache
			// reload.
			Network.GetClientManager().ReloadVorlageCache();
			gesperrt = true;
	
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}
		finally
		{
			bearbeiterInfo.Unlock();
		}
		return gesperrt;
	
	}
	
	/**
	 * Checks run in this order: null, then the user's own account (refused with a notice), then a
	 * confirmation where any answer other than Button1 cancels, and only then the lock. As a
	 * result, no lock is held while the question is open.
	 */
	public static boolean BearbeiterSperren(IObjectInfo bearbeiterInfo)
	{
		if (bearbeiterInfo == null)
			return false;
	
		// Compares the object with the logged-in staff member by equals, so the current user
		// cannot lock their own account.
		if (Network.GetClientManager().GetAnmeldeBearbeiter().equals(bearbeiterInfo))
		{
			SwingMessageDialog.Do(me_bearbeiter_selbst_sperren());
	
			return false;
		}
	
		if (SwingMessageDialog.Do(me_hinweis_sperren()) != Ergebnis.Button1)
			return false;
	
		boolean gesperrt = false;
	
		if (bearbeiterInfo.TryLock(500, true)== false)
			return false;
		
			try
		{
			Network.GetClientManager().StartTransaction();
			bearbeiterInfo.SetMessage(23527);
	
			Network.GetClientManager().EndTransaction();
			Network.GetClientManager().ReloadVorlageCache();
			gesperrt = true;
	
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}
		
		finally
		{
			bearbeiterInfo.Unlock();
		}
		return gesperrt;
	
	}
	
	
	
	/**
	 * The wizard collects its data before any transaction is opened. CreateBearbeiter and the copy
	 * of the wizard's values run in one transaction, so on an exception the newly created object
	 * is rolled back with the rest. Cancelling the wizard returns false without touching the
	 * database.
	 */
	public static boolean BearbeiterNeu()
	{
	
		boolean neuerBearbeiter = false;
		BearbeiterWizard bearbeiter_wizard = new BearbeiterWizard();
		if (bearbeiter_wizard.Exec() == SwingMyWizard.ReturnCode.ok)
		{
	
			try
			{
				Network.GetClientManager().StartTransaction();
				IObjectInfo bearbeiter_info = Network.GetClientManager().CreateBearbeiter();
				bearbeiter_wizard.GetBearbeiterInfo(bearbeiter_info);
	
					Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
	
				neuerBearbeiter = true;
	
			}
			catch (Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
				neuerBearbeiter = false;
			}
	
		} // wizard.exec==ok
			return neuerBearbeiter;
	
	}
	
	/**
	 * Unlike BearbeiterSperren, this method takes the lock before asking, so the object stays
	 * locked while the confirmation is open. Unlock runs after either answer.
	 */
	public static boolean BearbeiterLoeschen(IObjectInfo bearbeiterInfo)
	{
		if (bearbeiterInfo == null)
			return false;
	
		if (Network.GetClientManager().GetAnmeldeBearbeiter().equals(bearbeiterInfo))
		{
			SwingMessageDialog.Do(me_bearbeiter_selbst_löschen());
	
			return false;
		}
	
		boolean gelöscht = false;
	
		if (bearbeiterInfo.TryLock(500,true) == false)
			return false;
	
	
		// Field 17600 supplies the name shown in the question.
		if (SwingMessageDialog.Do(me_bearbeiter_löschen(bearbeiterInfo.GetItemText(17600))) == Ergebnis.Button1)
		{
			try
			{
				Network.GetClientManager().StartTransaction();
				Network.GetClientManager().DoDelete(bearbeiterInfo);
				Network.GetClientManager().EndTransaction();
				Network.GetClientManager().ReloadVorlageCache();
				gelöscht = true;
	
			}
			catch (Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
		bearbeiterInfo.Unlock();
	
		return gelöscht;
	}
	
	/**
	 * Always edits the logged-in staff member and returns true only after the dialog was confirmed
	 * and the transaction committed. No lock is taken and no cache reload follows.
	 */
	public static boolean BearbeiterPasswortBearbeiten()
	{
		boolean geändert = false;
	
		IObjectInfo bearbeiterInfo = Network.GetClientManager().GetAnmeldeBearbeiter();
		BearbeiterPasswortDialog bearbeiterDialog = new BearbeiterPasswortDialog();
		bearbeiterDialog.SetBearbeiterInfo(bearbeiterInfo);
		if (bearbeiterDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			try
			{
				Network.GetClientManager().StartTransaction();
				// The dialog writes its values into the object while the transaction is open.
				bearbeiterDialog.GetBearbeiterInfo(bearbeiterInfo);
				Network.GetClientManager().EndTransaction();
				geändert = true;
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}
		return geändert;
	}
	
	
	/**
	 * Follows the same flow as BearbeiterPasswortBearbeiten but uses the workaround page, which
	 * receives the staff object only after Exec, through GetBearbeiterInfo. There is no return
	 * value, so failures show only through the error dialog.
	 */
	public static void WORKAROUND_PASSWORT_2900()
	{
		IObjectInfo bearbeiterInfo = Network.GetClientManager().GetAnmeldeBearbeiter();
		BearbeiterPasswortUpdate2900WorkaroundPage bearbeiterDialog = new BearbeiterPasswortUpdate2900WorkaroundPage();
	
		if (bearbeiterDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			try
			{
				Network.GetClientManager().StartTransaction();
				bearbeiterDialog.GetBearbeiterInfo(bearbeiterInfo);
				Network.GetClientManager().EndTransaction();
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}
		
	}

	
	/**
	 * Runs the first-login wizard and commits its data through Network.CommitErsteAnnmeldung, with
	 * ExHelper.ExecuteMessage turning that call into a success flag. On success the entered name
	 * is stored as the last user in the local config and saved, and a system protocol entry is
	 * written with its second argument false.
	 */
	public static boolean BearbeiterErsteAnmeldung(ConnectionParam connectionParam)
	{	
		ErsteAnmeldungWizard ersteanmeldung = new ErsteAnmeldungWizard();
		boolean antwort = false;
	
		String user_name="";
		String user_status="";
		
		try
		{
			// Cancelling the wizard leaves antwort false, so neither the local config nor the
			// protocol is touched.
			if (ersteanmeldung.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				ErsteAnmeldungDTO anmeldungDTO = ersteanmeldung.GetErsteAnmeldungDTO();
			
				boolean success = ExHelper.ExecuteMessage(() ->
				Network.CommitErsteAnnmeldung(connectionParam, anmeldungDTO));
				
				if(success)
				{
					// SaveConfig is called right after SetLastUser so that the new value is
					// written out.
					LocalConfig.SetLastUser(anmeldungDTO.name);
					LocalConfig.SaveConfig();
				}
	
				antwort = success;
			}
		}
		catch (Exception e)
		{
			
			SwingMessageDialog.Error(e);
			antwort = false;
		}
		if(antwort)
		{
			// Builds the text from the two local variables declared at the top of the method.
			String systemhinweis = StringHelper.Format("Erste Anmeldung von %s als %s", user_name, user_status);
			ProtokollVerwaltung.AddSystemProtokoll(systemhinweis,false);
		}
	
		return antwort;
	
	}

	/**
	 * Creates the six base objects returned by the Create calls in one transaction and fills the
	 * staff object with fixed values. Each object then receives message 3210, and the template
	 * cache is reloaded only after EndTransaction. Any exception rolls back all six objects
	 * together.
	 */
	public static boolean InitVerwaltungOhneAnmeldung()
	{
		boolean antwort = false;
		try
		{
			Network.GetClientManager().StartTransaction();
			IObjectInfo akteverwaltung_info = Network.GetClientManager().CreateAktenverwaltung();
			akteverwaltung_info.SetMessage(12505);
	
			IObjectInfo mietverwaltung_info = Network.GetClientManager().CreateMietverwaltung();
	
			IObjectInfo aktenkreis_info = Network.GetClientManager().CreateAktenkreis();
			IObjectInfo kanzleidaten_info = Network.GetClientManager().CreateKanzleidaten();
			IObjectInfo rechnungverwaltung_info = Network.GetClientManager().CreateRechnungverwaltung();
			IObjectInfo bearbeiter_info = Network.GetClientManager().CreateBearbeiter();
			// Fields 15940 to 15942 receive the three literal texts, 15944 receives a numeric
			// code, and 15943 receives the value QC derives from its literal.
			bearbeiter_info.SetDaten(15940, "admin");
			bearbeiter_info.SetDaten(15941, "Administrator");
			bearbeiter_info.SetDaten(15942, "adm");
	
			bearbeiter_info.SetDaten(15944, 15701);
			bearbeiter_info.SetDaten(15943, QC.GS(QC.GH("passwort")));
	
			// Message 3210 goes to each object only after all six exist; the first object already
			// received 12505 right after it was created.
			akteverwaltung_info.SetMessage(3210);
			aktenkreis_info.SetMessage(3210);
			mietverwaltung_info.SetMessage(3210);
			kanzleidaten_info.SetMessage(3210);
			rechnungverwaltung_info.SetMessage(3210);
			bearbeiter_info.SetMessage(3210);
	
			Network.GetClientManager().EndTransaction();
			Network.GetClientManager().ReloadVorlageCache();
			antwort = true;
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
			Network.GetClientManager().RollbackTransaction();
		}
	
		return antwort;
	}
	
	/**
	 * Creates the same object set in the same order as InitVerwaltungOhneAnmeldung, but leaves the
	 * staff object unfilled. Errors are reported through UserInterfaceCore.DoError after the
	 * rollback instead of through a Swing dialog.
	 */
	public static boolean InitKanzleidaten()
	{
		boolean antwort = false;
	
		try
		{
			Network.GetClientManager().StartTransaction();
	
			IObjectInfo akteverwaltung_info = Network.GetClientManager().CreateAktenverwaltung();
			akteverwaltung_info.SetMessage(12505);
	
			IObjectInfo mietverwaltung_info = Network.GetClientManager().CreateMietverwaltung();
	
			IObjectInfo aktenkreis_info = Network.GetClientManager().CreateAktenkreis();
			IObjectInfo kanzleidaten_info = Network.GetClientManager().CreateKanzleidaten();
			IObjectInfo rechnungverwaltung_info = Network.GetClientManager().CreateRechnungverwaltung();
			IObjectInfo bearbeiter_info = Network.GetClientManager().CreateBearbeiter();
	
			akteverwaltung_info.SetMessage(3210);
			aktenkreis_info.SetMessage(3210);
			mietverwaltung_info.SetMessage(3210);
			kanzleidaten_info.SetMessage(3210);
			rechnungverwaltung_info.SetMessage(3210);
			bearbeiter_info.SetMessage(3210);
	
			Network.GetClientManager().EndTransaction();
			Network.GetClientManager().ReloadVorlageCache();
			antwort = true;
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			UserInterfaceCore.DoError(e);
		}
		
		return antwort;
	}
	
	/**
	 * Löscht das Protokoll zur Akte
	 */

	public static boolean LoescheProtokoll(IObjectInfo browseinfo)
	{
		
		// Anything that is not a QPtBrowse object only produces a line on stderr and a false
		// result, with no dialog.
		if ((browseinfo == null) || (browseinfo.IsInstanceOf(QPtBrowse.class) == false))
		{
			System.err.println("SystemVerwaltung.LoescheProtokoll: ungültiges browseinfo");
	
			return false;
		}
	
		// CheckSystemRule(160) must return true; otherwise a notice is shown and nothing is
		// locked.
		if (Network.GetClientManager().CheckSystemRule(160) == false)
		{
			SwingMessageDialog.Do(me_rule_protokoll_löschen());
			return false;
		}
		
		if (browseinfo.TryLock(500,true)==false)
			return false;
		
	
		boolean gelöscht = false;
	
		// The confirmation carries SetTimer(10), and only Button1 proceeds to the deletion.
		MessageInfo me = me_protokoll_löschen(browseinfo).SetTimer(10);
	
		if (SwingMessageDialog.Do(me) == Ergebnis.Button1)
		{
			try
			{
				Network.GetClientManager().StartTransaction();
				// Field 5723 is cleared and 5722 receives a fixed note, so the object itself stays
				// and only its content is replaced.
				browseinfo.SetDaten(5723, "");
				browseinfo.SetDaten(5722, "Protokoll gelöscht");
	
				Network.GetClientManager().EndTransaction();
				gelöscht = true;
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
				Network.GetClientManager().RollbackTransaction();
			}
		}
		// Unlock runs after either answer and before the protocol entry is written.
		browseinfo.Unlock();
		if(gelöscht)
		{
			// The entry is written only after a committed change and uses field 18441 in its text,
			// whereas the question used field 18400.
			String systemhinweis = StringHelper.Format("Das Protokoll der Akte '%s' wurde gelöscht", browseinfo.GetItemText(18441));
			ProtokollVerwaltung.AddSystemProtokoll(systemhinweis);
		}
	
		return gelöscht;
	}
	
	public static void LayoutVerwalten()
	{
		PropertyDialog.ShowPropertyDialog("PROP_LAYOUT_VERWALTEN_PAGE",false);
	
	}

			
	/**
	 * Checks the logged-in staff member through the inherited overload.
	 */
	public static boolean IsSystemRechte()
	{
		return IsSystemRechte(Network.GetClientManager().GetAnmeldeBearbeiter());
	}
	
	/**
	 * Builds one message per selected recipient, each with the sender's name from field 17600 and
	 * the same text, and appends them all in a single call as an array. With no recipients,
	 * AppendMessage is called with an empty array.
	 */
	public static void NachrichtVersenden()
	{
		NachrichtDialog nachrichtDialog = new NachrichtDialog();
	
		if (nachrichtDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			String sender = Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600);
	
			List<ZenlatroUID> empfänger_uid_list = nachrichtDialog.GetEmpfängerUidList();
			String message = nachrichtDialog.GetMessage();
	
			List<MessageItem> message_list = new LinkedList<MessageItem>();
			for (ZenlatroUID user_uid : empfänger_uid_list)
			{
				message_list.add(MessageItemHelper.CreateNachrichtMitarbeiter(sender, user_uid, message));
			}
	
			MessageItemHelper.AppendMessage(ListHelper.ToArray(message_list, MessageItem.class));
		}
	}
	
	/**
	 * Returns false at once when IsTransaction() reports an open transaction, so this method only
	 * ever commits its own change. It returns true after the value is committed on the logged-in
	 * staff member.
	 */
	public static boolean SetBerechtigungToAnmeldeBearbeiter(int rule_bereich, int rule_wert)
	{
		if (Network.GetClientManager().IsTransaction())
			return false;
		try
		{
			Network.GetClientManager().StartTransaction();
			Network.GetClientManager().GetAnmeldeBearbeiter().SetDaten(rule_bereich, rule_wert);
			Network.GetClientManager().EndTransaction();
			return true;
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
			return false;
		}
	}
	
	/**
	 * Adds the wizard's configuration to AkteCheckHelper only when the wizard ended with ok; the
	 * result tells the caller whether one was added.
	 */
	public static boolean NeueCheckOutConfiguration()
	{
		CheckConfigurationAnlegenWizard conf_wizard = new CheckConfigurationAnlegenWizard();
	
		boolean neu = false;
		if (conf_wizard.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			BaseCheckConfiguration check_conf = conf_wizard.GetCheckConfiguration();
			AkteCheckHelper.AddConfiguration(check_conf);
			neu = true;
		}
	
		return neu;
	}
	
	/**
	 * Does nothing when the current database is already the mobile one. Otherwise it builds the
	 * mobile database through RunHelper started via StartSwing, calls finish_runner in OnFinish if
	 * one was given, and shows exceptions in an error dialog.
	 */
	public static void CreateMobileKanzlei(Runnable finish_runner)
	{
		if (MobileDBHelper.IsMobileDatenbank() == false)
		{
			new RunHelper(() -> CreateMobileKanzleiRunner()).
			OnFinish(() ->{
				if (finish_runner != null)
					finish_runner.run();
			}).
			OnException(e -> SwingMessageDialog.Error(e)).
			StartSwing();
		}
	}
	
	/**
	 * Shows a waiting hint while MobileDBHelper creates the mobile database, then writes a
	 * protocol entry with the local host ID and the login name. The finally block stops the hint
	 * even when creation throws, and the exception then reaches RunHelper's OnException.
	 */
	private static void CreateMobileKanzleiRunner() throws Exception 
	{
		HinweisWarteDialog dialog = new HinweisWarteDialog("Prüfe mobile Datenbank").SetTimer(10);
		dialog.Start();
		try
		{
			MobileDBHelper.CreateMobileKanzlei();
			
			String protokoll= StringHelper.Format("Auf dem Rechner  '%s' wurde vom Bearbeiter '%s' eine mobile Kanzlei angelegt. ",Network.GetLocalHostID(),Network.GetAnmeldeName());
			ProtokollVerwaltung.AddSystemProtokoll(protokoll);
		}
		finally
		{
			dialog.Stop();
		}
	}
	
	
	/**
	 * Uses SupplyHelper to check first whether the mobile database holds any file, then passes the
	 * answer to DeleteMobileKanzleiRunner and calls finish_call. Because finish_call runs after
	 * the runner returns, it also runs when the user declines the deletion.
	 */
	public static void DeleteMobileKanzleiMitNachfrageWennAkten(Runnable finish_call)
	{
		new SupplyHelper(() -> CheckIsMobileEmpty()).
		OnFinish(empty -> {
			DeleteMobileKanzleiRunner(empty);
			if (finish_call != null)
				finish_call.run();
		}).
		OnException(e -> SwingMessageDialog.Error(e)).
		StartSwing();
	}

	/**
	 * For a database that is not empty, deletion continues only on Button1 in the warning; an
	 * empty one is deleted without asking. The protocol text gains an extra sentence when the user
	 * was warned, and it is written after the deletion.
	 */
	private static void DeleteMobileKanzleiRunner(boolean empty) 
	{
		if (empty == false) //not empty
		{
			if (SwingMessageDialog.Do(me_mobile_kanzlei_not_empty_löschen()) != Ergebnis.Button1)
				return;
		}
		
		String protokoll = StringHelper.Format("Die mobile Kanzlei auf dem Rechner '%s' wurde vom Bearbeiter '%s' gelöscht. ",Network.GetLocalHostID(),Network.GetAnmeldeName());
		
		if (empty == false) //not empty
			protokoll +="Der User wurde darauf hingewiesen, dass die mobile Kanzlei noch Akten enthält.";
 			
		
		MobileDBHelper.DeleteMobileKanzlei();
		ProtokollVerwaltung.AddSystemProtokoll(protokoll);
	}
	
	/**
	 * Opens the mobile database file and asks for at most one file object, which is enough to
	 * decide whether it is empty. Any exception while opening or querying yields false, so the
	 * caller asks before deleting. Try-with-resources closes the wrapper before the hint is
	 * stopped.
	 */
	private static boolean CheckIsMobileEmpty() 
	{
		HinweisWarteDialog dialog = new HinweisWarteDialog("Prüfe mobile Datenbank").SetTimer(10);
		dialog.Start();
		boolean empty = true;
		try (DbWrapper wrapper = new DbWrapper(MobileDBHelper.GetMobileDBPath()))
		{
			AkteQueryInfo query = new AkteQueryInfo();
			// With a limit of one, a database holding thousands of files still returns at most one
			// UID, and a non-empty list already means not empty.
			query.SetMaxResult(1);
			Collection<ZenlatroUID> uidList = wrapper.GetQuery(query);
			empty = uidList.isEmpty();
		}
		catch (Exception e)
		{
			empty = false;
		}
		
		dialog.Stop();
		
		return empty;
	}

	
	/**
	 * Follows the same pattern as NeueCheckOutConfiguration, using the PDF configuration dialog
	 * and AktePdfHelper.
	 */
	public static boolean NeueAktePdfConfiguration()
	{
		FilePdfConfigDialog dialog = new FilePdfConfigDialog();
	
		boolean neu = false;
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			FilePdfConfiguration config = dialog.GetPdfConfiguration();
			AktePdfHelper.AddConfiguration(config);
			neu = true;
		}
	
		return neu;
	}
	
	/**
	 * Registers the wizard's connection manager with the address configuration from
	 * AddressConnectionConfig only after ok; cancelling returns false.
	 */
	public static boolean NeueAddressConfiguration() 
	{
		AdressConfigurationAnlegenWizard conf_wizard = new AdressConfigurationAnlegenWizard();
		
		boolean neu=false;
		if(conf_wizard.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			BasicAddressenConnectionManager conf = conf_wizard.GetCheckConfiguration();
			AddressConnectionConfig.GetAddressConfig().AddConfiguration(conf);
			neu = true;
		}
		
		return neu;
	}

	
	/**
	 * Calendar counterpart of NeueAddressConfiguration, using KalenderConnectionConfig.
	 */
	public static boolean NeueKalenderConfiguration() 
	{
		KalenderConfigurationAnlegenWizard conf_wizard = new KalenderConfigurationAnlegenWizard();
		
		boolean neu=false;
		if(conf_wizard.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			BasicKalenderConnectionManager conf = conf_wizard.GetCheckConfiguration();
			KalenderConnectionConfig.GetKalenderConfig().AddConfiguration(conf);
			neu = true;
		}
		
		return neu;
	}
	
	/**
	 * Queries every object, deleted or not, and loads the whole list before the first transaction
	 * starts. The batch is committed and reopened whenever count modulo 100 is 0, and the check
	 * runs before count is incremented. The first commit therefore follows the first object (count
	 * 0), the next follows the 101st (count 100), then the 201st, and the final EndTransaction
	 * commits the rest. An exception rolls back only the open batch, and earlier batches stay
	 * committed.
	 */
	public static void VersionUpdate()
	{
	
		// copies field 1902 into field 1202 for all objects, committing every 100 objects
	
		ObjectQueryInfo object_query = new ObjectQueryInfo();
		object_query.look_for_deleted_and_not_deleted_objects();
		
		List<IObjectInfo> alle_objecte_list = Network.GetClientManager().GetQuery(object_query);
		Iterator<IObjectInfo> objectinfo_it = alle_objecte_list.iterator();
		int count;
		try
		{
			Network.GetClientManager().StartTransaction();
			count = 0;
			while (objectinfo_it.hasNext())
			{
				IObjectInfo objectinfo = objectinfo_it.next();		
				objectinfo.SetDaten(1202, objectinfo.GetDatenDate(1902));

				if (count % 100 == 0)
				{
					Network.GetClientManager().EndTransaction();
					Network.GetClientManager().StartTransaction();
					LogHelper.Log(String.format("Committed: %s", count));
				}
				count++;
			}
			Network.GetClientManager().EndTransaction();
			// The logged total is the number of objects processed; for example, 250 objects log
			// "finished: 250".
			LogHelper.Log(String.format("finished: %s", count));
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			SwingMessageDialog.Error(e);
		}
		
	}

	/**
	 * Any exception while creating or showing the dialog is shown as an error instead of
	 * propagating.
	 */
	public static void IbanConverter()
	{
		try
		{
			IbanConverterDialog dialog = new IbanConverterDialog();
			dialog.Exec();
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}
	}

	/**
	 * Connects to the socket service on the database host at the database port plus one, so port
	 * 5432 gives 5433, and returns LogoutUser's result.
	 */
	public static boolean BearbeiterAbmeldenViaHost(ConnectionParam param, ZenlatroUID user_uid)
	{
		return ZenlatroSocketClient.GetZenlatroSocketClient(param.get_database_host(), param.get_database_port()+1).LogoutUser(user_uid);
	}
	
	/**
	 * Chooses the warning from the two states, checked in order. A remote error or wrong password
	 * on the user side wins over the system side; next comes a system password error, then a
	 * missing system rule. Any other combination falls through to the text for an unknown user
	 * name.
	 */
	protected static MessageInfo me_auth_error(String name,UserAndPasswortEingabeDialog.UserAuthState user_state, UserAndPasswortEingabeDialog.UserAuthState system_state) 
	{
		if (user_state == UserAndPasswortEingabeDialog.UserAuthState.auth_remote_error)
		{
			String hinweis = "Eine Verbindung zum Server konnte nicht aufgebaut werden.";
			return new  MessageInfo("Verbindung zum Server", hinweis, "Abbruch", Modus.Warnung);
		}
		else if (user_state == UserAndPasswortEingabeDialog.UserAuthState.auth_passwort_error)
		{
			String hinweis = StringHelper.Format("Das Passwort des Anwenders '%s' ist fehlerhaft.", name);
			return new  MessageInfo("Passwort fehlerhaft", hinweis, "Abbruch", Modus.Warnung);
		}
		else if (system_state == UserAndPasswortEingabeDialog.UserAuthState.auth_passwort_error)
		{
			String hinweis = StringHelper.Format("Das Passwort des Anwenders '%s' ist fehlerhaft.", name);
			return new  MessageInfo("Passwort fehlerhaft", hinweis, "Abbruch", Modus.Warnung);
		}
		else if (system_state == UserAndPasswortEingabeDialog.UserAuthState.auth_system_rule)
		{
			String hinweis = StringHelper.Format("Der Anwender '%s' ist nicht berechtigt, andere Anwender abzumelden. Hierfür sind Systemrechte erforderlich.", name);
			return new  MessageInfo("Keine Berechtigung", hinweis, "Abbruch", Modus.Warnung);
		}
		else
		{
			String hinweis = StringHelper.Format("Einen Anwender mit dem Namen '%s' gibt es nicht.", name);
			return new  MessageInfo("Keine Berechtigung", hinweis, "Abbruch", Modus.Warnung);
		}
		
	}
	
	/**
	 * Searches only the list returned with both flags false.
	 */
	public static IObjectInfo GetAnwender(String user_name)
	{
		return GetAnwender(user_name,false,false);
	}
	
	/**
	 * Searches GetAlleBearbeiter(gesperrte, fremde) linearly, comparing user_name with field 1912
	 * by equals, so case matters and the first match wins. It returns null when nothing matches.
	 * user_name must not be null, because equals is called on it.
	 */
	public static IObjectInfo GetAnwender(String user_name,boolean gesperrte,boolean fremde)
	{
		List<IObjectInfo> anwender_list = Network.GetClientManager().GetAlleBearbeiter(gesperrte,fremde);
		for (IObjectInfo anwender : anwender_list)
		{
			String anwender_name = anwender.GetDatenText(1912);
			
			if (user_name.equals(anwender_name))
				return anwender;
		}
		return null;
	}
	
	/**
	 * Requires system rights. Reads the current colour code from data info 11554 of the office
	 * data and, after ok, writes the edited value to field 10849 in its own transaction.
	 */
	public static void BearbeiteFarbKategorie()
	{
		if (IsSystemRechte() == false)
		{
			SwingMessageDialog.Do(me_bearbeiter_keine_systemrechte());
			return;
		}
	
		IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
		FarbCodeParam farb_code_param = kanzleidaten.GetDataInfo(11554).GetFarbCodeParam();
		
		FarbkategorieDialog dialog = new FarbkategorieDialog();
		dialog.SetFarbCode(farb_code_param);
		
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			farb_code_param = dialog.GetFarbCode();
			try
			{
				Network.GetClientManager().StartTransaction();
				kanzleidaten.SetDaten(10849, farb_code_param);
				Network.GetClientManager().EndTransaction();
			}
			catch (Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				SwingMessageDialog.Error(e);
			}
		}
	}
	
	/**
	 * SelbstTest routes through FxBasic.Run, while SelbstTestFx builds and runs the dialog itself.
	 */
	public static void SelbstTest()
	{
		FxBasic.Run(() -> SelbstTestFx());
	}
	
	/**
	 * Shows the viewer first, then adds the local tasks, the document-service tasks and one task
	 * that fetches the client manager's self-test list, and only then runs them. Errors go to the
	 * JavaFX error dialog.
	 */
	public static void SelbstTestFx()
	{
		try
		{
			SelfTestDialog viewer = new SelfTestDialog();
			viewer.Show();
			viewer.AddTaskList(LocalSelfTestHelper.GetLocalSelfTestTasks());
			viewer.AddTaskList(LocalSelfTestHelper.GetDocumentDiensteTasks());
			viewer.AddTask(() -> Network.GetClientManager().GetSelfTestList());
			viewer.RunTaskList();
			
		}
		catch (Exception e)
		{
			FxMessageDialog.Error(e);
		}
	}
	
	/**
	 * Removes the installed apps, reinstalls local apps and then network apps, reloads the main
	 * frame's search-control actions, and initializes the auto-app client last.
	 */
	public static void ReloadZenlatroApps()
	{
		MainActionManager.RemoveApps();
		MainActionManager.InstallLocalApps();
		MainActionManager.InstallNetworkApps(false,0);
		Rahmenfenster.GetRahmenfenster().OnLoadActionsForSearchControl();
		ZenlatroAutoAppVerwaltung.InitClient();
	}
	
	/**
	 * The two .vmoptions files in the install directory hold the Windows RDP setting, and the two
	 * vmoptions.txt files inside the .app bundles hold the Metal pipeline setting. All four paths
	 * are computed once when the class loads.
	 */
	public final static File ZENLATRO_VMOPTIONS = new File(Config.GetInstallDir() + "/Zenlatro Kanzleisoftware.vmoptions");
	public final static File MAILVIEWER_VMOPTIONS = new File(Config.GetInstallDir() + "/ZenlatroMailViewerService.vmoptions");
	
	public final static File ZENLATRO_APP_VMOPTIONS = new File(Config.GetInstallDir() + "/Zenlatro Kanzleisoftware.app/Contents/vmoptions.txt");
	public final static File MAILVIEWER_APP_VMOPTIONS = new File(Config.GetInstallDir() + "/ZenlatroMailViewerService.app/Contents/vmoptions.txt");
	
	/**
	 * The full option is the line that gets written and detected, while the _PART prefix is what
	 * removal matches. For example, a line "-Dsun.java2D.metal=false" contains the part, so it is
	 * dropped before "=true" is appended.
	 */
	public final static String DSUN_JAVA2D_METAL="-Dsun.java2D.metal=true";
	public final static String DSUN_JAVA2D_METAL_PART="-Dsun.java2D.metal";
	
	/**
	 * Uses the same full/part split for the prism order option, so a line "-Dprism.order=es2"
	 * would be removed by SetDPrismVmOption.
	 */
	public final static String DPRISM_SW="-Dprism.order=sw";
	private final static String DPRISM_SW_PART="-Dprism.order";

	
	
	/**
	 * Writes the same setting to both .vmoptions files. An IOException on the first file stops the
	 * method before the second is changed.
	 */
	public static void SetWORKAROUNDWindowsRdp_DPRISM_SW(boolean workaround) throws IOException
	{
		SetDPrismVmOption(ZENLATRO_VMOPTIONS, workaround);
		SetDPrismVmOption(MAILVIEWER_VMOPTIONS, workaround);
		
	}
	
	/**
	 * Reports the option only when a trimmed line starts with the full "-Dprism.order=sw", so
	 * other prism orders count as off, while "-Dprism.order=sw,d3d" would count as on. A read
	 * error is printed and treated as off.
	 */
	public static boolean IsWORKAROUND_WindowsRPD_DPRISM_SW(File file)
	{	

		
		try 
		{
			List<String> zeilen = FileHelper.ReadLines(file.getAbsolutePath());
			for (String line:zeilen)
			{
				if (line.trim().startsWith(DPRISM_SW))
				{
					return true;
				}
			}
			
			return false;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	
	/**
	 * Metal counterpart of SetWORKAROUNDWindowsRdp_DPRISM_SW, writing to the two app-bundle files.
	 */
	public static void SetMacMetalPipeline(boolean pipeline) throws IOException
	{		
		SetDMetalVmOption(ZENLATRO_APP_VMOPTIONS, pipeline);
		SetDMetalVmOption(MAILVIEWER_APP_VMOPTIONS, pipeline);
	}
	
	/**
	 * Detects the Metal option the same way IsWORKAROUND_WindowsRPD_DPRISM_SW detects the prism
	 * option; a read error gives false.
	 */
	public static boolean IsMacMetalPipeline(File file)
	{	

		try 
		{
			List<String> zeilen = FileHelper.ReadLines(file.getAbsolutePath());
			for (String line:zeilen)
			{
				if (line.trim().startsWith(DSUN_JAVA2D_METAL))
				{
					return true;
				}
			}
			
			return false;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return false;
	}

	/**
	 * Rewrites the file without any line containing "-Dprism.order" and, when workaround is true,
	 * appends the full option at the end. Repeated calls therefore leave at most one such line,
	 * and false removes it entirely. For example, [-Xmx2g, -Dprism.order=d3d] with true becomes
	 * [-Xmx2g, -Dprism.order=sw].
	 */
	private static void SetDPrismVmOption(File vm_option_file, boolean workaround) throws IOException
	{
		List<String> zeilen = FileHelper.ReadLines(vm_option_file.getAbsolutePath());
		List<String> copy_zeilen = new LinkedList<String>();
		
		for (String zeile : zeilen)
		{
			if (!zeile.contains(DPRISM_SW_PART))
			{
				copy_zeilen.add(zeile);
			}
		}
		
		if (workaround)
		{
			copy_zeilen.add(DPRISM_SW);
		}
		
		FileHelper.SaveLines(copy_zeilen, vm_option_file.getAbsolutePath());
	
	}
	
	/**
	 * Applies the same rewrite to the Metal option, keeping the order of the other lines. When
	 * pipeline is true, the option ends up as the last line.
	 */
	private static void SetDMetalVmOption(File vm_option_file,boolean pipeline) throws IOException
	{
		List<String> zeilen = FileHelper.ReadLines(vm_option_file.getAbsolutePath());
		List<String> copy_zeilen = new LinkedList<String>();
		
		for (String zeile : zeilen)
		{
			if (!zeile.contains(DSUN_JAVA2D_METAL_PART))
			{
				copy_zeilen.add(zeile);
			}
		}
		
		if (pipeline)
		{
			copy_zeilen.add(DSUN_JAVA2D_METAL);
		}
		
		FileHelper.SaveLines(copy_zeilen, vm_option_file.getAbsolutePath());
	
	}
	
	public static void ShowWindowsRDPWorkaroundDialog()
	{
		WindowsRDPDialog dialog = new WindowsRDPDialog();
		dialog.Exec();
	}
	
	public static void ShowMacMetalPipelineDialog()
	{
		MacMetalPipelineDialog dialog = new MacMetalPipelineDialog();
		dialog.Exec();
		
	}
	
	/**
	 * Builds one HTML listing of logged-in users and services, sets the export title, and sends
	 * the listing to the print dialog.
	 */
	public static void ShowAngemeldeteUser()
	{
		List<IObjectInfo> user_list = Network.GetClientManager().GetAngemeldeteUserList();
		List<String> dienste_list = Network.GetClientManager().GetAngemeldeteServiceList();
		
		String user_dienste_html = UserFormatter.GetPersonenServiceHtml(user_list,dienste_list);
		
		
		PrintDialog.SetExportTitel("Userliste");
		PrintDialog.PrintText(user_dienste_html);
	}
	
	/**
	 * Returns the edited parameters after ok, or null on cancel or on any exception (the latter
	 * after an error dialog), so callers treat null as keeping the old value. The mahngericht
	 * value is handed to the dialog as fixed; ConfigEdaParam passes 0.
	 */
	public static EdaVerwaltungParam EditEdaVerwaltung(long mahngericht,EdaVerwaltungParam verwaltung_param)
	{
		try
		{
			EDAConfigDialog edaConfigDialog = new EDAConfigDialog();
			edaConfigDialog.SetEdaVerwaltung(verwaltung_param);
			edaConfigDialog.SetFixMahngericht(mahngericht);
		
			if (edaConfigDialog.Exec() != SwingMyWizard.ReturnCode.ok)
			{
				return null;
			
			}

			
			return edaConfigDialog.GetEdaVerwaltung();
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
			return null;
		}
	}
	
	/**
	 * Locks the office data object with TryLock(3000, true) before opening a transaction that
	 * spans the whole dialog; if the lock fails, nothing happens. A null result from the dialog
	 * means an empty transaction is committed. Unlock runs after both the commit path and the
	 * rollback path.
	 */
	public static void ConfigEdaParam()
	{
		IObjectInfo kanzleiinfo = Network.GetClientManager().GetKanzleiDaten();

		if (kanzleiinfo.TryLock(3000, true) == false)
			return;
		
		try
		{
			Network.GetClientManager().StartTransaction();
		
			EdaVerwaltungParam verwaltung_param = EdaHelper.GetEdaVerwaltung();
			EdaVerwaltungParam result_param = EditEdaVerwaltung(0L, verwaltung_param);
			// Saves through the TA variant inside the transaction opened above, and only when the
			// dialog returned parameters.
			if (result_param != null)
				EdaHelper.SaveEdaVerwaltungTA(result_param);
			
			Network.GetClientManager().EndTransaction();
		
		}
		catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction();
			UserInterfaceCore.DoError(e);
		}
		
		kanzleiinfo.Unlock();

	}
	
	/**
	 * Lists heartbeat log files by date from the log directory and lets the user pick one. If none
	 * exist, none is picked, or the dialog is cancelled, logfile stays null and the method
	 * returns. The chosen file is checked again for existence before the visualizer class is
	 * launched with "-logfile" and its absolute path.
	 */
	public static void ShowHeartBeatVisualizer()
	{
		File logfile = null;
		Map<LocalDate, File> filemap =FileHistoryHelper.getFiles(Config.GetLogDir(), "heartbeat.log");
		if (filemap.isEmpty())
		{
			SwingMessageDialog.Do("Hearbeat anzeigen", "Es gibt keine Heartbeat-Logfiles auf diesem Rechner.");
		}
		else
		{
			GenericAuswahlPage<LocalDate> page = new GenericAuswahlPage<LocalDate>();
			SwingMyDialog dialog = new SwingMyDialog(page);

			dialog.SetFrameTitel("Logfiles auswählen");
		
			dialog.HideDrucken();
			dialog.SetOkButtonText("Übernehmen");
			// OK starts disabled, and double-clicking an entry is wired to the dialog's
			// OnOkClicked.
			dialog.SetOkButtonEnabled(false);
			page.ConnectDoubleClicked(dialog,"OnOkClicked()");

			page.SetTitel("");
			page.SetFixedHeight(40);
			page.SetHinweis("Bitte wählen Sie ein Logfile für den Heartbeat-Monitor aus.");
			
			page.SetContentList(new LinkedList<LocalDate>(filemap.keySet()));
			// Each entry shows its date in short form rather than the LocalDate's default text.
			page.SetTextFunction(localdate -> StringHelper.Format("Logfile vom %s", StringHelper.datum_kurz(localdate)));
	

			page.HidePlusMinusButton();
			page.HideEditButton();
			page.HideUpDown();

			dialog.OnPageChanged(page);

			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				LocalDate selected = page.GetSelectedObject();
				if (selected != null)
				{
					logfile = filemap.get(selected);
				}
			}
		}
		
		// no logfile available or none selected
		if (logfile == null)
			return;
		
		if (logfile.exists())
		{
			ClassLauncher launcher = new ClassLauncher("de.zenlatro.fx.widget.HeartbeatVisualizer");
			launcher.setParams(new String[] { "-logfile", logfile.getAbsolutePath() });
			ExHelper.Execute(() -> launcher.Start());
		}
		else
		{
			// This branch covers a file that was listed by date but no longer exists when chosen.
			SwingMessageDialog.Do("Hearbeat anzeigen", "Das augewählte Logfile existiert nicht (mehr).");
		}
	}
	
	/**
	 * Wraps EditAvatarTA without throwing, showing any exception in an error dialog.
	 */
	public static void EditAvatar(IObjectInfo bearbeiter,Runnable change_call)
	{
		try
		{
			EditAvatarTA(bearbeiter,change_call);
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}
	}
	
	/**
	 * Loads the current avatar settings and the name from field 1912 into the panel. When flag
	 * 16270 is set, it also downloads the stored image under 23533 into a unique temp PNG. After
	 * ok, the update runs through TAHelper, then the avatar cache and the object's cache are
	 * cleared and change_call is invoked; cancelling changes nothing.
	 */
	public static void EditAvatarTA(IObjectInfo bearbeiter,Runnable change_call) throws Exception
	{
		AvatarPanel avatarPanel = new AvatarPanel();
		
		AvatarHelper.AvatarProps props = AvatarHelper.GetAvatarProps(bearbeiter);
		

		avatarPanel.SetUserName(bearbeiter.GetDatenText(1912));
		avatarPanel.SetAvatarProps(props);
		
	
		if (bearbeiter.GetDatenBool(16270))
		{
			File tempfile = FileHelper.GetUniqueTempFile("avatar", "png");
			bearbeiter.DownloadFile(23533, tempfile);
			avatarPanel.SetImageFile(tempfile);
		}
		
		if (avatarPanel.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			File new_temp_file = avatarPanel.GetImageFile();
			AvatarHelper.AvatarProps new_props = avatarPanel.GetAvatarProps();
		
	
			new TAHelper(() ->  UpdateAvatar(bearbeiter,new_temp_file,new_props)).Start();
		
			// Both caches are cleared after the update call so that later reads do not reuse the
			// old entries.
			AvatarHelper.ClearCache();
			bearbeiter.ClearCache();
			
			if (change_call != null)
				change_call.run();
		}
		
	}
	
	/**
	 * Always stores the props. A new image is then resized into a temp PNG and uploaded under
	 * 23533, whereas no image with flag 16270 set sends message 23534. With no image and the flag
	 * clear, only the props change.
	 */
	private static void UpdateAvatar(IObjectInfo bearbeiter,File image_file,AvatarHelper.AvatarProps props) throws Exception 
	{
		AvatarHelper.SetAvatarProps(bearbeiter, props);

		if (image_file != null)
		{
			File new_png_file = AvatarHelper.CreateSizedAvatarTempFile(image_file.getAbsolutePath());
			bearbeiter.UploadFile(23533, new_png_file);
		}
		else if (bearbeiter.GetDatenBool(16270))
		{
			// remove the file
			bearbeiter.SetMessage(23534);
		}
	}
	
	/**
	 * Requires system rights, and a blank result changes nothing. The new value is written to
	 * field 10865 of the office data inside TAHelper, and exceptions from StartWithException are
	 * shown in a dialog.
	 */
	public static void ApiPasswortBearbeiten()
	{
		if (IsSystemRechte() == false)
		{
			SwingMessageDialog.Do(me_bearbeiter_keine_systemrechte());
			return;
		}
	
		String neues_pw = new PasswortEingabeDialog().SetHinweis("Bitte geben Sie das neue Passwort für die Connection-API ein.").ShowBestätigung(true).GetPasswort();
		if (StringHelper.IsBlank(neues_pw) == false)
		{
			IObjectInfo kanzleidaten = KanzleiDaten.GetKanzleidaten();
			
			try
			{
				new TAHelper(()-> kanzleidaten.SetDaten(10865, neues_pw)).StartWithException();
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}
	
	
	
	
	
	/**
	 * A static message whose text contains a %s placeholder; it is not formatted here.
	 */
	protected static MessageInfo me_tabelle_loeschen = new MessageInfo("Gebührentabelle löschen", 
			"Möchten Sie die Gebührentabelle <font color=blue>%s</font> wirklich löschen? Bitte löschen Sie eine Gebührentabelle nur, wenn Sie wirklich wissen was Sie tun.",
			"Löschen", "Abbruch",
			Modus.Warnung,"Die ausgewählte Gebührentabelle wird vollständig gelöscht. Alle Gebührenvorlagen, die auf diese Gebührentabelle zugreifen, können nicht mehr verwendet werden.",
			"Der Vorgang wird abgebrochen, die ausgewählte Gebührentabelle wird nicht gelöscht.");

	/**
	 * Wraps the name in HTML font markup inside the question; BearbeiterLoeschen supplies it from
	 * field 17600.
	 */
	protected static MessageInfo me_bearbeiter_löschen(String name)
	{
		String hinweis = String.format("Möchten Sie den Bearbeiter '<font color=blue>%s</font> löschen? Dieser Bearbeiter hat sich noch nicht an die Datenbank angemeldet.", name);
		return new MessageInfo("Bearbeiter löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
				"Der Bearbeiter wird gelöscht.", "Der Vorgang wird abgebrochen.");
	}

	/**
	 * Used by BearbeiteFarbKategorie and ApiPasswortBearbeiten before they refuse to continue.
	 */
	public static MessageInfo me_bearbeiter_keine_systemrechte()
	{
		return new MessageInfo("Keine Systemrechte",
				"Sie haben keine ausreichende Berechtigung, um Änderungen an den Systemdaten vorzunehmen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.",
				"Abbruch", Modus.Warnung);
	}

	public static MessageInfo me_bearbeiter_keine_dbrechte()
	{
		return new MessageInfo("Keine Datenbankrechte",
				"Sie haben keine ausreichende Berechtigung, um Änderungen an den Einstellungen zur Datenbank vorzunehmen. Bitte setzen Sie sich ggf. mit dem Systemverwalter in Verbindung.",
				"Abbruch", Modus.Warnung);
	}
	
	/**
	 * Single-button notice shown when the selected account equals the logged-in one.
	 */
	protected static MessageInfo me_bearbeiter_selbst_sperren()
	{
		return new MessageInfo("Bearbeiter sperren", "Sie haben sich selbst ausgewählt. Das Sperren des eigenen Accounts ist nicht zulässig.", "Abbruch",
				Modus.Hinweis, "Der Bearbeiter wird nicht gesperrt.");

	}

	/**
	 * A question whose first button confirms; BearbeiterSperren proceeds only on Button1.
	 */
	protected static MessageInfo me_hinweis_sperren()
	{
		return new MessageInfo("Bearbeiter sperren", "Beim Sperren eines Bearbeiters werden dessen Postworkflows sowie eventuell vorhandene beA-Zugangsdaten gelöscht. Möchten Sie den Bearbeiter sperren? ", "Sperren", "Abbruch", Modus.Frage);

	}

	protected static MessageInfo me_bearbeiter_selbst_löschen()
	{
		return new MessageInfo("Bearbeiter löschen", "Sie haben sich selbst ausgewählt. Das Löschen des eigenen Accounts ist nicht zulässig.", "Abbruch",
				Modus.Hinweis, "Der Bearbeiter wird nicht gelöscht.");

	}

	/**
	 * These are shared static instances rather than factory methods, so the same MessageInfo
	 * object is reused on every call.
	 */
	protected static MessageInfo me_mitarbeiter_exclusiv_zugriff = new MessageInfo("Mitarbeiter verwalten",
			"Sie können die Mitarbeiter nur im Exklusiv-Modus verwalten, d. h., neben Ihnen darf kein anderer Mitarbeiter angemeldet sein. Bitte sorgen Sie dafür, dass sämtliche anderen Anwender abgemeldet werden. ", "Abbruch",
			Modus.Warnung, "Sie können die Mitarbeiter derzeit nicht bearbeiten.");
	
	protected static MessageInfo me_kanzleidaten_exclusiv_zugriff = new MessageInfo("Kanzleidaten bearbeiten",
			"Sie können die Kanzleidaten nur im Exklusiv-Modus verwalten, d. h., neben Ihnen darf kein anderer Mitarbeiter angemeldet sein. Bitte sorgen Sie dafür, dass sämtliche anderen Anwender abgemeldet werden. ", "Abbruch",
			Modus.Warnung, "Sie können die Kanzleidaten derzeit nicht bearbeiten.");
	
	protected static MessageInfo me_rule_protokoll_löschen()
	{
		return new MessageInfo("Protokoll löschen",
				"Sie haben nicht die Berechtigung, das Protokoll zu einer Akte zu löschen. Bitte setzten Sie sich mit dem Systemverwalter in Verbindung.", "Abbruch", Modus.Frage,
				"Der Vorgang wird abgebrochen. Das Protokoll der ausgewählten Akte wird nicht gelöscht.");
	}
	
	/**
	 * Uses field 18400 of the browse object for the name shown in the question.
	 */
	protected static MessageInfo me_protokoll_löschen(IObjectInfo browseInfo)
	{
		String hinweis = String.format(
				"<p>Möchten Sie das Protokoll zur Akte '%s' wirklich löschen? </p><p>Der Löschvorgang selbst wird protokolliert.</p>",
				browseInfo.GetItemText(18400));
		
		return new MessageInfo("Protokoll löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung,
				"Das Protokoll wird nach Ablauf der Wartezeit gelöscht und der Löschvorgang selbst in das Protokoll geschrieben.",
				"Der Vorgang wird abgebrochen und das Protokoll nicht gelöscht.");

	}
	
	/**
	 * Shown only when CheckIsMobileEmpty found a file or failed.
	 */
	protected static MessageInfo me_mobile_kanzlei_not_empty_löschen()
	{
		String hinweis = "<p>Die mobile Kanzlei enthält noch Akten und ist nicht leer.</p><p>Möchten Sie die <b>mobile Kanzlei</b> dennoch löschen? </p>";
		
		return new MessageInfo("Mobile Kanzlei löschen", hinweis, "Löschen", "Abbruch", Modus.Warnung);

	}


	
	
	
}
