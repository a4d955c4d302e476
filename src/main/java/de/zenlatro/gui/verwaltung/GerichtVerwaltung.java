/*
 * Creates, edits and deletes courts (Gerichte) through Swing dialogs and also looks courts up.
 * Each change follows the same order: the dialog comes first, and only after ok does a TAHelper
 * transaction write the data. On success an OnOk callback adds a system protocol entry. Start
 * returns the transaction result, which is cast to Boolean, and the lambdas return true on
 * success. A static flag shows the court-key hint only before the first creation in a running
 * process. Lookups go through GerichtOeffnenDialog or through a query limited to one result.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.GerichtBearbeitenDialog;
import de.zenlatro.gui.fenster.GerichtOeffnenDialog;
import de.zenlatro.jpa.helper.GerichtQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Date;

import persistent.IObjectInfo;

public class GerichtVerwaltung
{	
	/**
	 * Button1 ("Löschen") confirms. The two trailing texts describe the outcome of each button.
	 */
	protected static MessageInfo me_gericht_loeschen(String gericht)
	{
		final String hinweis = String.format("<p>Sie sollten ein Gericht niemals löschen. Wenn Sie es dennoch löschen, riskieren Sie, dass "
			+ "Zenlatro nicht mehr ordnungsgemäß arbeitet.</p>" + "<p>Möchten Sie das Gericht <b><font color=#333366>%s</font></b> wirklich löschen?", gericht);

		final MessageInfo me = new MessageInfo("Gericht Löschen !!!", hinweis, "Löschen", "Abbruch", Modus.DringendeWarnung,
			"Das Gericht wird gelöscht. Etwaige Referenzen gehen verloren, wenn Sie das Gericht nicht wieder importieren.",
			"Der Vorgang wird vollständig abgebrochen und das Gericht nicht gelöscht.");
		return me;
	}

	/**
	 * A static message whose text still holds a %s placeholder that is not filled in here.
	 */
	protected static MessageInfo me_plz_loeschen = new MessageInfo("Zuständigkeit Löschen !!!",
		"<p>Sie sollten eine Zuständigkeitsregel niemals löschen. Wenn Sie diese dennoch löschen, riskieren Sie, dass "
			+ "Zenlatro nicht mehr ordnungsgemäß arbeitet.</p>" + "<p>Möchten Sie die Zuständigkeitsregel für <b><font color=#333366>%s</font></b> wirklich löschen?",
		"Löschen", "Abbruch", Modus.Fehler,
		"<p>Die Zuständigkeitsregel wird gelöscht. Für den Zuständkeitsbereich kann dann nicht mehr automatisch das zuständige Gericht ermittelt werden.",
		"Der Vorgang wird vollständig abgebrochen und die Zuständigkeitsregel nicht gelöscht.");

	/**
	 * Offers only the "Abbruch" button, so it can inform the user but cannot confirm anything.
	 */
	protected static MessageInfo me_exclusiv_zugriff = new MessageInfo("Gerichte u. Zuständigkeiten bearbeiten",
	    "Sie können die Gerichte und Zuständigkeiten nur im Exklusiv-Modus bearbeiten, d. h., neben Ihnen darf kein anderer Bearbeiter angemeldet sein. Bitte sorgen Sie dafür, dass sämtliche anderen Anwender abgemeldet werden. ",
	    "Abbruch", Modus.Warnung, "Sie können die Gerichte und Zuständigkeiten derzeit nicht bearbeiten.");	
	
	/**
	 * Warns that user-created court keys start at 100.000 and must each be used only once.
	 * SetExtraSize(50) enlarges the dialog for this longer text.
	 */
	protected static MessageInfo me_hinweis_gericht_key()
	{		
		MessageInfo me = new MessageInfo("Neues Gericht anlegen",
			"<p>Die Zuordnung von Gerichten erfolgt bei Zenlatro über sog. Gerichtsschlüssel. Für die vom Anwender erstellten Gerichte "
				+ "sind die Schlüssel ab 100.000 reserviert.</p>"
				+ "<p style =\"margin-top:6px;\">Bitte achten Sie darauf, dass jeder Gerichtsschlüssel <b><font color=#bb0000>nur genau einmal</font></b> verwendet wird.</p> ",			
			"Weiter", Modus.Warnung);
		me.SetExtraSize(50);
		return me;
	}
	/**
	 * Starts false when the class loads and is never reset. It is not synchronized, so the hint
	 * appears once per process on the Swing thread.
	 */
	static boolean sm_hinweis_gericht_key = false;
	
	public static boolean GerichtNeu() throws ZenlatroObjectException
	{
		EinmaligerHinweisGericht();
		
		// Carries the court created inside the transaction lambda out to the OnOk callback. It is
		// also registered with ResetValuesOnError.
		final Value<IObjectInfo> gericht_value = new Value<>();
		
		GerichtBearbeitenDialog dialog = new GerichtBearbeitenDialog();
		dialog.SetContentNew();

		// A cancelled dialog returns false before any transaction starts.
		if(dialog.Exec() != SwingMyWizard.ReturnCode.ok) return false;

		return (Boolean) new TAHelper(false, () ->
		{

			final IObjectInfo gericht = Network.GetClientManager().CreateGericht();
			// The dialog's input is copied into the newly created object inside the transaction.
			dialog.GetGerichtInfo(gericht);

			// DEBUG
			if(LocalConfig.IsDeveloper()) gericht.SetDaten(1202, new Date());

			gericht.SetMessage(9701);
			gericht_value.Set(gericht);
			return true;
		})
			.OnOk(() ->
			{
				// The log entry uses text 21300 as the court name and value 2115 as its ID, as in
				// the other protocol entries.
				String eintrag = StringHelper.Format("Das Gericht '%s' mit der ID '%s' wurde neu angelegt.", gericht_value.Get().GetItemText(21300),
					gericht_value.Get().GetDatenLong(2115));
				ProtokollVerwaltung.AddSystemProtokoll(eintrag, true);
			})
			.ResetValuesOnError(gericht_value)
			.Start();
	}

	private static void EinmaligerHinweisGericht()
	{
		if(!sm_hinweis_gericht_key)
		{
			SwingMessageDialog.Do(me_hinweis_gericht_key());
			// The flag is set after the dialog returns, so a second call while the hint is still
			// open would show it again.
			sm_hinweis_gericht_key = true;
		}
	}

	public static boolean GerichtBearbeiten(IObjectInfo gericht)
	{
		if(gericht == null) return false;

		GerichtBearbeitenDialog dialog = new GerichtBearbeitenDialog();
		dialog.SetGerichtInfo(gericht);

		if(dialog.Exec() != SwingMyWizard.ReturnCode.ok) return false;

		return (Boolean) new TAHelper(false, () ->
		{
			// The input is written straight into the passed object while it is locked by the
			// transaction.
			dialog.GetGerichtInfo(gericht);
			return true;
		})
			.OnOk(() ->
			{
				String eintrag = StringHelper.Format("Die Daten des Gerichts '%s' mit der ID '%s' wurden verändert.", gericht.GetItemText(21300),
					gericht.GetDatenLong(2115));
				ProtokollVerwaltung.AddSystemProtokoll(eintrag, true);				
			})
			.Lock(gericht)
			.Start();
	}

	public static boolean GerichtLöschen(IObjectInfo gericht) throws ZenlatroObjectException
	{
		if(gericht == null) return false;

		// Declining the confirmation returns false before anything is changed.
		if(SwingMessageDialog.Do(me_gericht_loeschen(gericht.GetItemText(21300))) != Ergebnis.Button1) return false;
		
		// The protocol text is built before the transaction, from the court's name and ID as they
		// were before the delete.
		String gelöscht_eintrag = StringHelper.Format("Das Gericht '%s' mit der ID '%s' wurde gelöscht.", gericht.GetItemText(21300),
			gericht.GetDatenLong(2115));	

		return (Boolean) new TAHelper(false, () ->
		{
			Network.GetClientManager().DoDelete(gericht);
			return true;
		})
			.OnOk(() -> ProtokollVerwaltung.AddSystemProtokoll(gelöscht_eintrag, true))
			.Lock(gericht)
			.Start();
	}

	public static IObjectInfo GetGericht()
	{
		return GerichtOeffnenDialog.GetGericht();
	}

	public static IObjectInfo GetGericht(long findkey)
	{
		return GerichtOeffnenDialog.GetGericht(findkey);
	}

	/**
	 * With an object, the open dialog is preset with its 2115 key. With null, the plain dialog is
	 * shown instead.
	 */
	public static IObjectInfo GetGericht(IObjectInfo gerichtinfo)
	{
		if (gerichtinfo != null) {
			return GetGericht(gerichtinfo.GetDatenLong(2115));
		}
		else
		{
			return GetGericht();
		}
	}

	public static IObjectInfo FindGericht(String safe_id) {
		final GerichtQueryInfo gericht_query = new GerichtQueryInfo();
		gericht_query.SetSafeID(safe_id);
		gericht_query.SetMaxResult(1);
		// Returns the first hit of a query for the given safe ID, limited to a single result.
		return ListHelper.GetFirstElement(Network.GetClientManager().GetQuery(new IQueryInfo[]{gericht_query}));
	}
}
