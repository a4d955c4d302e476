/*
 * Shows two VAT dialogs and stores the answers in LocalConfig. CheckUstHinweis shows a notice
 * about changed VAT rates unless IsCoronaVorCoronaUstZeit reports the earlier period. It shows the
 * notice at most once per run through HINWEIS_ERFOLGT, and only while the local setting allows it;
 * its link button calls OnHinweis. BearbeiteLocalUST lets the user pick the preset VAT rate for
 * new invoices. main runs just that choice standalone and then saves the configuration.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.Covid19HelperCore;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.WebInfo;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;

public class Covid19Helper extends Covid19HelperCore {
	private static final String URL_HINWEIS_COVID_UMSATZSTEUER = "https://support.vendor.example/mehrwertsteuer-aenderung";

	/**
	 * Static per-process flag set after the notice was shown, so later calls in the same run skip
	 * it.
	 */
	public static boolean HINWEIS_ERFOLGT = false;
	public static void main(String[]args) {
		LogHelper.LOG_DEBUG = true;
		LocalConfig.ConfigZenlatroKanzleisoftwareDirs();
		LocalConfig.LoadConfig();
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();

		BearbeiteLocalUST();

		// Persists the rate chosen in BearbeiteLocalUST; without this step the standalone run
		// would lose the choice.
		LocalConfig.SaveConfig();
	}

	//Tool für den ersten Corona-Hinweis
	protected static MessageInfo me_hinweis_ust_corona() {
		String hinweis = """
				<p style="font-size:1.1em;">Für Leistungen ab dem 01.07.2020 bis zum 31.12.2020 gelten geänderte Mehrwertsteuersätze.\
				 Wegen der erforderlichen steuerrechtlichen Abgrenzung kann Kanzlix keine automatische Vorhersage treffen.</p>""";

		hinweis += """
				<p style="font-size:1.1em;margin-top:6px; margin-bottom:12px;">Bitte wählen Sie den passenden Steuersatz.\
				 Für weitere Hinweise folgen Sie bitte dem angegebenen Link.</p>""";

		// The second button is the opt-out that CheckUstHinweis turns into a stored setting.
		MessageInfo me = new MessageInfo("Geänderter Mehrwertsteuersatz", hinweis,
				"   OK   ", "Nicht mehr anzeigen",Modus.Hinweis);
		me.SetExtLink("Weitere Hinweise");
		me.SetExtraSize(80);

		return me;
	}

	public static void CheckUstHinweis() {
		if ( IsCoronaVorCoronaUstZeit() ) {
			LogHelper.LogDebug("MwSt 16: Vor dem Corona Stichtag");
			return;
		}

		if (HINWEIS_ERFOLGT) return;

		if ( LocalConfig.IsCoronaHinweis() ) {
			// Choosing the second button, Nicht mehr anzeigen, clears the stored flag so later
			// runs skip the notice; any other result keeps it.
			if ( SwingMessageDialog.DoWithLink( me_hinweis_ust_corona(), ()->OnHinweis() ) == Ergebnis.Button2 ) {
				LocalConfig.SetCoronaHinweis(false);
			}
			// The flag is set whatever the user chose, so the notice shows at most once per run.
			HINWEIS_ERFOLGT = true;
		} else {
			LogHelper.LogDebug("MwSt 16: Hinweis nicht konfiguriert");
		}
	}

	public static void OnHinweis() {
		// The link is opened only after a connection check; otherwise an error dialog is shown
		// instead of the browser.
		if ( WebInfo.IsUrlConnection(URL_HINWEIS_COVID_UMSATZSTEUER) ) {
			WebInfo.ShowURI(URL_HINWEIS_COVID_UMSATZSTEUER);
		} else {
			SwingMessageDialog.Do("Nicht erreichbar","Die Webseite ist nicht erreichbar.");
		}
	}

	protected static MessageInfo me_ust_local() {
		String satz_string = "Standard";
		// Shows the stored rate as a whole number, so 16.0 becomes 16 Prozent; without a stored
		// rate the text stays Standard.
		if ( LocalConfig.IsLocalUSTSatz() ) satz_string = StringHelper.Int((int) LocalConfig.GetLocalUSTSatz()) + " Prozent";

		String hinweis = """
				<p style="font-size:1.1em;">Bitte wählen Sie die voreingestellte Umsatzsteuer für neu zu erstellende Rechnungen.\
				 Sie können den voreingestellten Wert jederzeit während der Rechnungserstellung ändern</p>""";

		String hinweis1 = StringHelper.Format("""
				<p style="font-size:1.1em;margin-top:6px;"><b>Voreingestellt ist</b>: %s</p>""", satz_string);

		String hinweis2 = """
				<p style="margin-top:6px;margin-bottom:12px;font-size:1.1em;">\
				Wenn Sie <span style="color:#405090; font-weight:bold;">Standard</span> wählen,\
				 wird vom <span style="color:#405090; font-weight:bold;">01.07.2020 bis zum 31.12.2020</span>\
				 ein Satz in Höhe von <span style="color:#405090; font-weight:bold;">16%</span> und ansonsten in Höhe von <span style="color:#405090; font-weight:bold;">19%</span> voreingestellt.</p>""";

		MessageInfo me = new MessageInfo("Voreingestellte Mehrwertsteuer", hinweis + hinweis1 + hinweis2,
				"Standard", "16 Prozent", "19 Prozent", Modus.Frage );
		me.SetExtraSize(50);


		return me;
	}

	public static void BearbeiteLocalUST() {
		Ergebnis ergebnis = SwingMessageDialog.Do(me_ust_local() );
		// Button1 (Standard) removes the stored rate, Button2 and Button3 store 16 and 19, and any
		// other result leaves the setting unchanged.
		if ( ergebnis.equals( Ergebnis.Button1 ) ) {
			LocalConfig.ClearLocalUSTSatz();
		} else if ( ergebnis.equals( Ergebnis.Button2 ) ) {
			LocalConfig.SetLocalUSTSatz( 16.0 );
		} else if ( ergebnis.equals( Ergebnis.Button3 ) ) {
			LocalConfig.SetLocalUSTSatz( 19.0 );
		}
	}
}
