/*
 * Exports the postings of one accounting period as semicolon-separated CSV files, one file per
 * financial account, into a subdirectory named after the period. SKRDatevFileExport prepares that
 * directory: it asks before emptying a non-empty one and creates it if it is absent.
 * DatevFileExportPeriodeDir then groups the postings by account through GetKontoErfassungMap.
 * GetPrimanotaListe turns each group into a header plus one line per posting, using the Get*Format
 * helpers, and every group is written in ISO-8859-1.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.helper.ZenlatroBuchungException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.BuchungErfassungParam;
import persistent.IObjectInfo;

public class DatevHelper {
    /**
     * The header has 13 columns and DATEV_ZEILE has 13 placeholders; the argument order in
     * GetPrimanotaListe follows this column order, so all three must change together.
     */
    public static final String DATEV_HEADER = "Währung;Umsatz;Schlüssel;Gegenkonto;Belegfeld1;Belegfeld2;Datum;Konto;Kostenfeld1;Kostenfeld2;Kostenmenge;Skonto;Buchungstext";
    public static final String DATEV_ZEILE = "%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s";

    /**
     * The "Löschen" button comes first here, which is why SKRDatevFileExport treats
     * Ergebnis.Button1 as consent to delete.
     */
    protected static MessageInfo me_verzeichnis_leeren(String unterverzeichnis) {
        String frage = String.format(
                "Das Unterverzeichnis <font>%s</font> ist nicht leer. Soll der Inhalt gelöscht werden?", unterverzeichnis);

        return new MessageInfo("Inhalte löschen", frage, "Löschen", "Abbruch", Modus.Frage, "Der Inhalt des Unterverzeichnisses wird gelöscht.",
                              "Der Vorgang wird abgebrochen.");
    }
    
    /**
     * Returns false only when the user declines to clear a non-empty directory. Throws if clearing
     * or creating the directory fails. Otherwise returns the result of the actual export.
     */
    public static boolean SKRDatevFileExport(IObjectInfo periodeinfo, String exportdir) throws ZenlatroBuchungException {
        String periodename = FileHelper.GetAllowedFilename(periodeinfo.GetItemText(23705));
        String periodedir = exportdir + "/" + periodename;
        File unterverzeichnis = new File(periodedir);
        if (unterverzeichnis.exists()) {
            if (unterverzeichnis.list().length > 0) {
                // Any answer other than the first button aborts before anything is deleted or
                // written.
                if (UserInterfaceCore.DoMessage(me_verzeichnis_leeren(periodename)) != Ergebnis.Button1)
                    return false;
                if (!FileHelper.ClearDir(periodedir)) {
                    String fehler = String.format("Der Inhalt des Unterverzeichnisses %s konnte nicht gelöscht werden.", periodename);
                    throw new ZenlatroBuchungException(fehler);
                }
            }
        } else {
            // mkdir creates only the last path level, so exportdir itself must already exist.
            if (!(new File(periodedir)).mkdir()) {
                String fehler = String.format("Das Unterverzeichnis %s konnte nicht erstellt werden.", periodename);
                throw new ZenlatroBuchungException(fehler);
            }
        }

        return DatevFileExportPeriodeDir(periodeinfo, periodedir);
    }

    /**
     * Returns true as soon as the map holds at least one account, and false when the period yields
     * no grouped postings. HashMap order is unspecified, but each account gets its own file, e.g.
     * account 1200 becomes "Konto 1200.csv" after GetAllowedFilename.
     */
    private static boolean DatevFileExportPeriodeDir(IObjectInfo periodeinfo, String periodedir) throws ZenlatroBuchungException {
        boolean erfolg = false;
        List<BuchungErfassungParam> erfassung_param_list = BuchungExportHelper.GetErfassungParamList(periodeinfo);
        HashMap<Integer, List<BuchungErfassungParam> > single_konto_erfassung_map = GetKontoErfassungMap(erfassung_param_list);
        Iterator<Integer> konto_it = single_konto_erfassung_map.keySet().iterator();
        while (konto_it.hasNext()) {
            Integer konto = konto_it.next();
            String filename = FileHelper.GetAllowedFilename(String.format("Konto %s", konto)) + ".csv";
            List<BuchungErfassungParam> buchungparam_list = single_konto_erfassung_map.get(konto);
            List<String> primanota_list = GetPrimanotaListe(konto, buchungparam_list);
            if (!primanota_list.isEmpty()) {
                try {
                    // An IOException keeps only its localized message in the
                    // ZenlatroBuchungException, and the loop stops there. Files already written
                    // for earlier accounts stay in the directory.
                    FileHelper.SaveLines(primanota_list, periodedir + "/" + filename, "ISO-8859-1");
                } catch (IOException e) {
                    throw new ZenlatroBuchungException(e.getLocalizedMessage());
                }
            }

            erfolg = true;
        }

        return erfolg;
    }

    /**
     * Produces the header and then one line per posting, with the amount signed from the view of
     * konto. Example: a posting of 5000 with Haben account 1200 appears as -5000 in the file for
     * 1200, and StringHelper.Betrag then formats that value.
     */
    private static List<String> GetPrimanotaListe(Integer konto, List<BuchungErfassungParam> buchungparam_list) {
        List<String> primanota_list = new LinkedList<String>();
        primanota_list.add(DATEV_HEADER);
        Iterator<BuchungErfassungParam> param_it = buchungparam_list.iterator();
        while (param_it.hasNext()) {
            BuchungErfassungParam param = param_it.next();
            long betrag = param.GetBetrag();
            // Buchungen im Haben des Kontos werden negativ ausgegeben
            if (param.GetHabenKonto() == konto)
                betrag = - betrag;
            // Belegfeld2 and the four cost and discount columns are always left empty. Only
            // Belegnummer and Buchungstext go through the quoting in GetDatevTextFormat.
            String zeile = String.format(DATEV_ZEILE, "EUR", 
              GetDatevBetragFormat(betrag), 
              GetDatevSchlüsselFormat(param.GetDatevSchlüssel()), 
              GetDatevKontoFormat(param.GetGegenKonto(konto)), 
              GetDatevTextFormat(param.GetBelegnummerEins()), 
              "", 
              GetDatevDatumFormat(param.GetBelegdatum()), 
              GetDatevKontoFormat(konto), 
              "", "", "", "", 
              GetDatevTextFormat(param.GetBuchungstext())
            );
            primanota_list.add(zeile);
        }

        return primanota_list;
    }

    /**
     * Declared as Object, so String.format inserts whatever MyCalendar.GetDatum returns via its
     * string form.
     */
    static public Object GetDatevDatumFormat(Date datum) {
        return((new MyCalendar(datum)).GetDatum());
    }
    
    static public String GetDatevKontoFormat(int konto) {
        return(Integer.toString(konto));
    }

    /**
     * A key of zero or below leaves the Schlüssel column empty rather than writing 0.
     */
    static public String GetDatevSchlüsselFormat(int schlüssel) {
        if (schlüssel > 0)
            return(Integer.toString(schlüssel));
        return("");
    }

    /**
     * A text with a semicolon, a quote or a line break goes in quotes, its quotes doubled, so the
     * columns stay in place.
     */
    static String GetDatevTextFormat(String text) {
        // "(?s)" lets . match line breaks, so a break anywhere in the text triggers quoting.
        // Example: a"b;c becomes "a""b;c".
        if (text.matches("(?s).*[;\"\r\n].*"))
            return("\"" + text.replace("\"", "\"\"") + "\"");
        return(text);
    }

    static public String GetDatevBetragFormat(long betrag) {
        return(StringHelper.Betrag(betrag));
    }

    /**
     * Each posting goes into exactly one group. It goes to the Soll account when IsFinanzkonto
     * accepts that account; otherwise it goes to the Haben account, which is not checked.
     * abgerechnete_list skips a posting that equals one already grouped, so duplicates in the
     * input are exported only once.
     */
    private static HashMap<Integer, List<BuchungErfassungParam>> GetKontoErfassungMap(List<BuchungErfassungParam> erfassung_param_list) {
        HashMap<Integer, List<BuchungErfassungParam>> konto_erfassung_map = new HashMap<>();
        List<BuchungErfassungParam> abgerechnete_list = new LinkedList<>();
        Iterator<BuchungErfassungParam> param_it = erfassung_param_list.iterator();
        while (param_it.hasNext()) {
            BuchungErfassungParam param = param_it.next();
            if (!abgerechnete_list.contains(param)) {
                int sollkonto = param.GetSollKonto();
                int habenkonto = param.GetHabenKonto();
                if (param.IsFinanzkonto(sollkonto)) {
                    if (!konto_erfassung_map.containsKey(sollkonto))
                        konto_erfassung_map.put(sollkonto, new LinkedList<>());
                    konto_erfassung_map.get(sollkonto).add(param);
                } else {
                    if (!konto_erfassung_map.containsKey(habenkonto))
                        konto_erfassung_map.put(habenkonto, new LinkedList<>());
                    konto_erfassung_map.get(habenkonto).add(param);
                }
    
                abgerechnete_list.add(param);
            }
        }

        return konto_erfassung_map;
    }

}
