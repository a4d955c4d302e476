/*
 * Shows license and key-order HTML texts from the classpath in a print dialog, choosing the file
 * by operating system, and returns a license text filled with office data; every method is static
 * and the class adds no fields.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.gui.fenster.SwingPrintDialog;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.verwaltung.MietVerwaltungCore;

public class MietVerwaltung extends MietVerwaltungCore 
{	
	  public static void LizenzvertragDrucken()
	  {
	      if(Config.IsWindows())
	        SwingPrintDialog.ShowHinweisHtmlFile("classpath:text/haufe_mietlizenz.html");
          else
            SwingPrintDialog.ShowHinweisHtmlFile("classpath:text/zenlatro_mietlizenz.html");
      }
	  
	  public static String GetLizenzHtmlDaten()
	  {
	    String lizenz_html = FileHelper.ReadFileText("classpath:text/mietmodellinfo.txt");
	    // Callers get the text after KanzleiDaten.ReplaceKanzleiDaten, not the file as stored.
	    lizenz_html = KanzleiDaten.ReplaceKanzleiDaten(lizenz_html);
	    return lizenz_html;
	  }

	  public static void BasisKeyBestellungDrucken() 
	  {
	    // This check uses LocalConfig, while LizenzvertragDrucken uses Config.
	    if(LocalConfig.IsWindows()) {
  	    SwingPrintDialog.ShowHinweisHtmlFile("classpath:text/bestellung_basiskey_windows.html");
	    }
	    else {
        SwingPrintDialog.ShowHinweisHtmlFile("classpath:text/bestellung_basiskey_other.html");
	    }
	  }
}
