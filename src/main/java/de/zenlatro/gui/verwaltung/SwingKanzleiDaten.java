/*
 * Produces HTML reports from the client's data: registers of files, of filed-away files, of
 * persons and of court proceedings, plus a time evaluation. The register methods copy their filter
 * values into final locals and queue a ZenlatroReadOnlyRunnable through ZenlatroThreadPoolHelper.
 * That runnable queries through Network.GetClientManager(), fills one HtmlHelper table per group
 * and collects everything in a PrintHelper. The registers end by writing the HTML to a temporary
 * file through OpenInBrowser. The time evaluation instead hands its runnable to PrintDialog and
 * returns the HTML with EmitFinished. The static year helpers split a query result into per-year
 * lists and read its year range from its first and last element.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.gui.fenster.ReferatBearbeiterAuswahlDialog;
import de.zenlatro.gui.fenster.ZeitauswertungDialog;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.InstanzQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.PrintHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.ZeiterfassungAuswertungParam;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

/**
 * Swing-side extension of KanzleiDaten that builds the register reports as HTML. Each public Print
 * method reads its selection on the calling thread and then builds the report in an
 * ZenlatroReadOnlyRunnable.
 */
public class SwingKanzleiDaten extends KanzleiDaten {

  /**
   * Builds a new hint message on each call. PrintProzessregister and PrintAblageregister show it
   * and stop when IsAkten() reports no files, before any dialog opens.
   */
  protected static MessageInfo me_keine_akten()
  {
    return new MessageInfo("Keine Akten",
        "Sie haben noch keine Akten angelegt. Ein Prozessregister kann daher nicht erstellt werden.",
        "OK",
        Modus.Hinweis);
  }
  
  /**
   * Asks for year range, editor, department and file circle. It then queues a worker that queries
   * the matching files sorted by file number and prints one table for each year from the first to
   * the last year found.
   */
  public static void PrintProzessregister()
  {
    if (!IsAkten()) {
      SwingMessageDialog.Do(me_keine_akten());
      return;
    }
    ReferatBearbeiterAuswahlDialog auswahlDialog = new ReferatBearbeiterAuswahlDialog();
    // Any result other than ok, such as a cancelled dialog, ends here without queueing a task.
    if (auswahlDialog.Exec() != SwingMyWizard.ReturnCode.ok) {
      return;
    }
    // The dialog values are copied into final locals because the anonymous runnable below can only
    // capture effectively final variables. The worker uses these copies, not the dialog.
    final int anfangsjahr = auswahlDialog.GetVonJahr();
    final int endjahr = auswahlDialog.GetBisJahr();
    final IObjectInfo bearbeiterinfo = auswahlDialog.GetBearbeiterInfo();
    final String referat = auswahlDialog.GetReferat();
    final boolean is_alle_aktenkreise = auswahlDialog.IsAlleAktenkreise();
    final int aktenkreis_nummer = auswahlDialog.GetAktenkreisNummer();
    ZenlatroReadOnlyRunnable akte_runner = new ZenlatroReadOnlyRunnable() {

      @Override
      public void RunThreadSafe()
      {
        String aktenkreisname = "Alle Aktenkreise";
        String bearbeitername = "Alle Bearbeiter";
        String referatname = "Alle Referate";
        String zeitraum = "";

        // Datenbank Abfrage
        AkteQueryInfo aktequery = new AkteQueryInfo();
        // A year of 0 or less leaves that bound open and adds nothing to the period text. Example:
        // start 2020 and end 0 give only a lower bound and zeitraum "von 2020 ". Start 2020 and
        // end 2022 give "von 2020 bis 2022".
        if (anfangsjahr > 0) {
          aktequery.SetVonAktenzeichen(KanzleiDaten.GetAktenzeichen(0L, anfangsjahr));
          zeitraum = "von " + anfangsjahr + " ";
        }
        if (endjahr > 0) {
          // The upper bound is built from running number 99999 of the end year, the counterpart of
          // running number 0 used for the lower bound.
          aktequery.SetBisAktenzeichen(KanzleiDaten.GetAktenzeichen(99999L, endjahr));
          zeitraum += "bis " + endjahr;
        }
        // The file circle goes into the query. Its display name is looked up separately and stays
        // "Alle Aktenkreise" if the lookup returns null.
        if (!is_alle_aktenkreise) {
          aktequery.SetAktenkreisNummer(aktenkreis_nummer);
          IObjectInfo aktenkreis = Network.GetClientManager().GetAktenkreis(aktenkreis_nummer);
          if (aktenkreis != null) {
            aktenkreisname = aktenkreis.GetItemText(6304);
          }
        }
        // A null editor means no editor filter. Otherwise the query filters by the editor's UID,
        // and the header shows item 17600 of the editor.
        if (bearbeiterinfo != null) {
          aktequery.SetBearbeiterUID(bearbeiterinfo.GetZenlatroUID());
          bearbeitername = bearbeiterinfo.GetItemText(17600);
        }
        // An empty department string keeps the "Alle Referate" label. The string itself is still
        // passed to SetReferat below, empty or not.
        if (!referat.isEmpty()) {
          referatname = referat;
        }
        // Create Helper
        HtmlHelper htmlhelper = new HtmlHelper();
        PrintHelper printhelper = new PrintHelper();
        StringBuilder csv_text = new StringBuilder();

        // Titel und Informationen setzen
        printhelper.SetPrintTitel("Liste der Akten im Prozessregister", "");
        printhelper.AddPrintInfo("Aktenkreis:", aktenkreisname);
        printhelper.AddPrintInfo("Bearbeiter:", bearbeitername);
        printhelper.AddPrintInfo("Referat:", referatname);
        printhelper.AddPrintInfo("Zeitraum:", zeitraum);
        // An empty label and value add a spacer line between the filter details and the creation
        // time.
        printhelper.AddPrintInfo("", "");
        printhelper.AddPrintInfo("Erstellt am:",
            MyCalendar.currentDateTime().GetDatumUmZeitUhr());
        printhelper.AppendPrintText(htmlhelper.nl());

        // Numbering and alternating rows are set once and stay on for every table built from this
        // helper.
        htmlhelper.SetNumerieren(true);
        htmlhelper.SetAlternateOn(true);

        // Datenbank Abfrage
        aktequery.SetReferat(referat);
        aktequery.SetNurAkten();
        aktequery.SortAktenzeichen(true);

        List<IObjectInfo> akte_list = Network.GetClientManager().GetQuery(
            new IQueryInfo[] {aktequery});

        // Both helpers read field 9602 of the first and last element, so they rely on the
        // ascending sort requested above.
        int begin_jahr = GetAkteAnfangsJahr(akte_list);
        int end_jahr = GetAkteEndJahr(akte_list);

        // Loads the text of the seven column fields for every file in one synchronous call, before
        // the per-year tables read them.
        new PrefetchHelper().AddTextPrefetch(
            akte_list,
            new int[] {18400,
                18418,
                18436,
                18410,
                5622,
                5631,
                18434})
            .RunPrefetchSync();

        // Walks every year from first to last inclusive, so years without files get a "Keine Akten
        // in" box. Example: files in 2019 and 2021 give three passes, and 2020 is printed as
        // "Keine Akten in 2020". IsCanceled() is checked before each year; after a cancel, the
        // part built so far is still opened.
        for (int jahr = begin_jahr; jahr <= end_jahr && !IsCanceled(); jahr++) {
          // Scans the whole result once for each year.
          List<IObjectInfo> akte_jahr_list = GetAkteJahrList(akte_list, jahr);
          if (!akte_jahr_list.isEmpty()) {
            printhelper.AppendPrintText(htmlhelper.nl());
            printhelper.AppendPrintText(htmlhelper.GetSubRahmen(String.format("Geschäftsjahr %s",
                jahr), new Color(250, 250, 250)));
            printhelper.AppendPrintText(htmlhelper.nl());
            // The same HtmlHelper is reused for every year. This year's list becomes the object
            // set, and the columns are reset with ClearSpalten before the seven columns are added
            // again.
            htmlhelper.SetObjectSet(akte_jahr_list);
            htmlhelper.ClearSpalten();
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Az.", 18400, 10));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Referat", 18418, 15));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("In Sachen", 18436, 25));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Wegen", 18410, 15));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Anlage", 5622, 10));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Status", 5631, 11));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Bearbeiter", 18434, 15));
            printhelper.AppendPrintText(htmlhelper.GetTabelle());
            printhelper.AppendPrintText(htmlhelper.nl());
            if (csv_text.length() == 0) {
              csv_text.append(htmlhelper.GetCSVHeader());
            }
            csv_text.append(htmlhelper.GetCSVRows());
          } else {
            printhelper.AppendPrintText(htmlhelper.GetSubRahmen(
                String.format("Keine Akten in %s", jahr), new Color(250, 250, 250)));
          }
        }
        // GetPrintHtml joins the title, info lines and appended text. OpenInBrowser does nothing
        // if the result is empty.
        String print_text = printhelper.GetPrintHtml();
        OpenInBrowser("Prozessregister", print_text);
      }

    };
    ZenlatroThreadPoolHelper.AddTask(akte_runner);
  }
  
  /**
   * Returns a new list, in input order, of the elements whose integer field 9602 equals jahr, or
   * an empty list when none match. The input list is not changed.
   */
  static List<IObjectInfo> GetAkteJahrList(List<IObjectInfo> akte_list, int jahr) {
    List<IObjectInfo> akte_jahr_list = new LinkedList<IObjectInfo>();
    Iterator<IObjectInfo> akteinfo_it = akte_list.iterator();
    while (akteinfo_it.hasNext()) {
      IObjectInfo akteinfo = akteinfo_it.next();
      if (akteinfo.GetDatenInt(9602) == jahr) {
        akte_jahr_list.add(akteinfo);
      }
    }
    return akte_jahr_list;
  }
  
  /**
   * Same filtering as GetAkteJahrList but on field 9604, which PrintAblageregister uses for its
   * year grouping.
   */
  static List<IObjectInfo> GetAblageJahrList(List<IObjectInfo> akte_list, int jahr) {
    List<IObjectInfo> akte_jahr_list = new LinkedList<IObjectInfo>();
    Iterator<IObjectInfo> akteinfo_it = akte_list.iterator();
    while (akteinfo_it.hasNext()) {
      IObjectInfo akteinfo = akteinfo_it.next();
      if (akteinfo.GetDatenInt(9604) == jahr) {
        akte_jahr_list.add(akteinfo);
      }
    }
    return akte_jahr_list;
  }

  /**
   * Returns field 9602 of the last element, or 0 for an empty list. It is the highest year only if
   * the list is sorted ascending by that field.
   */
  static int GetAkteEndJahr(List<IObjectInfo> akte_list)
  {
    if (akte_list.size() > 0) {
      int last_index = akte_list.size() - 1;
      return akte_list.get(last_index).GetDatenInt(9602);
    }
    return 0;
  }

  /**
   * Reads the first element instead of the last. With an empty list, both this and GetAkteEndJahr
   * return 0.
   */
  static int GetAkteAnfangsJahr(List<IObjectInfo> akte_list)
  {
    if (akte_list.size() > 0) {
      return akte_list.get(0).GetDatenInt(9602);
    }
    return 0;
  }

  /**
   * Like GetAkteEndJahr, but on field 9604.
   */
  static int GetAblageEndJahr(List<IObjectInfo> akte_list)
  {
    if (akte_list.size() > 0) {
      int last_index = akte_list.size() - 1;
      return akte_list.get(last_index).GetDatenInt(9604);
    }
    return 0;
  }

  /**
   * First-element counterpart for field 9604; returns 0 for an empty list.
   */
  static int GetAblageAnfangsJahr(List<IObjectInfo> akte_list)
  {
    if (akte_list.size() > 0) {
      return akte_list.get(0).GetDatenInt(9604);
    }
    return 0;
  }

  /**
   * Same flow as PrintProzessregister, with these differences: the range filters and the sort use
   * the filing number, and the query is also restricted to status 1. Years come from field 9604,
   * and the tables gain an extra first column, "AblZ.".
   */
  public static void PrintAblageregister()
  {
    if (!IsAkten()) {
      SwingMessageDialog.Do(me_keine_akten());
      return;
    }
    ReferatBearbeiterAuswahlDialog auswahlDialog = new ReferatBearbeiterAuswahlDialog();
    if (auswahlDialog.Exec() != SwingMyWizard.ReturnCode.ok) {
      return;
    }
    final int anfangsjahr = auswahlDialog.GetVonJahr();
    final int endjahr = auswahlDialog.GetBisJahr();
    final IObjectInfo bearbeiterinfo = auswahlDialog.GetBearbeiterInfo();
    final String referat = auswahlDialog.GetReferat();
    final boolean is_alle_aktenkreise = auswahlDialog.IsAlleAktenkreise();
    final int aktenkreis_nummer = auswahlDialog.GetAktenkreisNummer();

    ZenlatroReadOnlyRunnable akte_runner = new ZenlatroReadOnlyRunnable() {

      @Override
      public void RunThreadSafe()
      {
        String aktenkreisname = "Alle Aktenkreise";
        String bearbeitername = "Alle Bearbeiter";
        String referatname = "Alle Referate";
        String zeitraum = "";

        // Datenbank Abfrage
        AkteQueryInfo aktequery = new AkteQueryInfo();
        if (anfangsjahr > 0) {
          // The filing-number bounds are built with the same GetAktenzeichen helper and the same
          // running numbers 0 and 99999 as the file-number bounds.
          aktequery.SetVonAblagezeichen(KanzleiDaten.GetAktenzeichen(0L, anfangsjahr));
          zeitraum = "von " + anfangsjahr + " ";
        }
        if (endjahr > 0) {
          aktequery.SetBisAblagezeichen(KanzleiDaten.GetAktenzeichen(99999L, endjahr));
          zeitraum += "bis " + endjahr;
        }
        if (!is_alle_aktenkreise) {
          aktequery.SetAktenkreisNummer(aktenkreis_nummer);
          IObjectInfo aktenkreis = Network.GetClientManager().GetAktenkreis(aktenkreis_nummer);
          if (aktenkreis != null) {
            aktenkreisname = aktenkreis.GetItemText(6304);
          }
        }
        if (bearbeiterinfo != null) {
          aktequery.SetBearbeiterUID(bearbeiterinfo.GetZenlatroUID());
          bearbeitername = bearbeiterinfo.GetItemText(17600);
        }
        if (!referat.isEmpty()) {
          referatname = referat;
        }
        // Create Helper
        HtmlHelper htmlhelper = new HtmlHelper();
        PrintHelper printhelper = new PrintHelper();
        StringBuffer csv_text = new StringBuffer();

        // Titel und Informationen setzen
        printhelper.SetPrintTitel("Register der abgelegten Akten", "");
        printhelper.AddPrintInfo("Aktenkreis:", aktenkreisname);
        printhelper.AddPrintInfo("Bearbeiter:", bearbeitername);
        printhelper.AddPrintInfo("Referat:", referatname);
        printhelper.AddPrintInfo("Zeitraum:", zeitraum);
        printhelper.AddPrintInfo("", "");
        printhelper.AddPrintInfo("Erstellt am:",
            MyCalendar.currentDateTime().GetDatumUmZeitUhr());
        printhelper.AppendPrintText(htmlhelper.nl());

        htmlhelper.SetNumerieren(true);
        htmlhelper.SetAlternateOn(true);

        // Datenbank Abfrage
        aktequery.SetReferat(referat);
        aktequery.SetNurAkten();
        // Only this register adds the status 1 filter; PrintProzessregister does not filter on
        // status.
        aktequery.SetStatus(1);
        aktequery.SortAblagezeichen(true);

        List<IObjectInfo> akte_list = Network.GetClientManager().GetQuery(
            new IQueryInfo[] {aktequery});

        // Both helpers rely on SortAblagezeichen(true) above putting the lowest year first and the
        // highest last.
        int begin_jahr = GetAblageAnfangsJahr(akte_list);
        int end_jahr = GetAblageEndJahr(akte_list);

        // The year walk, the empty-year box and the cancel check work as in PrintProzessregister.
        for (int jahr = begin_jahr; jahr <= end_jahr && !IsCanceled(); jahr++) {
          List<IObjectInfo> akte_jahr_list = GetAblageJahrList(akte_list, jahr);
          if (!akte_jahr_list.isEmpty()) {
            printhelper.AppendPrintText(htmlhelper.nl());
            printhelper.AppendPrintText(htmlhelper.GetSubRahmen(String.format("Geschäftsjahr %s",
                jahr), new Color(250, 250, 250)));
            printhelper.AppendPrintText(htmlhelper.nl());
            htmlhelper.SetObjectSet(akte_jahr_list);
            htmlhelper.ClearSpalten();
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("AblZ.", 18413, 10));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Az.", 18400, 8));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Referat", 18418, 16));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("In Sachen", 18436, 24));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Wegen", 18410, 16));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Anlage", 5622, 10));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Bearbeiter", 18434, 16));
            printhelper.AppendPrintText(htmlhelper.GetTabelle());
            printhelper.AppendPrintText(htmlhelper.nl());
            if (csv_text.length() == 0) {
              csv_text.append(htmlhelper.GetCSVHeader());
            }
            csv_text.append(htmlhelper.GetCSVRows());
          } else {
            printhelper.AppendPrintText(htmlhelper.GetSubRahmen(
                String.format("Keine abgelegten Akten in %s", jahr), new Color(250, 250, 250)));
          }
        }

        String print_html = printhelper.GetPrintHtml();
        // Export
        OpenInBrowser("Ablageregister", print_html);
      }

    };
    ZenlatroThreadPoolHelper.AddTask(akte_runner);
  }
  
  /**
   * Opens no dialog and does not check for files. It queues a worker that lists persons letter by
   * letter from A to Z, one table per letter, under a title built from GetKanzlei().
   */
  public static void PrintPersonregister()
  {
    ZenlatroReadOnlyRunnable person_runner = new ZenlatroReadOnlyRunnable() {

      @Override
      public void RunThreadSafe()
      {
        // The <br> inside the format string puts the office name and the list title on two lines
        // of the frame.
        String titel = String.format("%s<br>Liste aller Personen (nach Alphabet)",
            GetKanzlei());

        // Create Helper
        HtmlHelper htmlhelper = new HtmlHelper();
        PrintHelper printhelper = new PrintHelper();
        StringBuffer csv_text = new StringBuffer();
        printhelper.AppendPrintText(htmlhelper.GetRahmen(titel, new Color(240, 240, 250)));
        printhelper.AppendPrintText(htmlhelper.nl());
        
        // Only alternating rows are enabled here; unlike the other registers, rows are not
        // numbered.
        htmlhelper.SetAlternateOn(true);
        
        String[] buchstaben_array = {
            "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"
        };
        // Runs one query per letter, 26 in total. GetAllePersonen decides which persons belong to
        // a letter.
        for (String buchstabe : buchstaben_array) {
          List<IObjectInfo> person_list = PersonVerwaltung.GetAllePersonen(buchstabe);
          new PrefetchHelper().AddTextPrefetch(person_list,
              new int[] {
                  22602,
                  22604,
                  22605,
                  22606,
                  22622
              }).RunPrefetchSync();
          
          // Letters without persons are skipped with no box at all, whereas the year-based
          // registers print a box for empty years.
          if (!person_list.isEmpty()) {
            printhelper.AppendPrintText(htmlhelper.nl());
            printhelper.AppendPrintText(htmlhelper.GetSubRahmen(String.format("%s", buchstabe),
                new Color(250, 250, 250)));
            printhelper.AppendPrintText(htmlhelper.nl());
            htmlhelper.SetObjectSet(person_list);
            htmlhelper.ClearSpalten();
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Name", 22601, 20));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Anschrift", 22604, 30));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Telefon", 22605, 16));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Telefax", 22606, 16));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Rechtsform", 22622, 18));
            printhelper.AppendPrintText(htmlhelper.GetTabelle());
            printhelper.AppendPrintText(htmlhelper.nl());
            if (csv_text.length() == 0) {
              csv_text.append(htmlhelper.GetCSVHeader());
            }
            csv_text.append(htmlhelper.GetCSVRows());
          }
        }
        String print_text = printhelper.GetPrintHtml();
        
        // Export
        OpenInBrowser("Personenregister", print_text);
      }
    };
    ZenlatroThreadPoolHelper.AddTask(person_runner);
  }

  /**
   * Lists proceedings grouped by court and ordered by court name. Only the year range is sent to
   * the database. Editor, department and file circle are checked for each proceeding afterwards by
   * IsFitting.
   */
  public static void PrintVerfahrenregister()
  {
    ReferatBearbeiterAuswahlDialog auswahlDialog = new ReferatBearbeiterAuswahlDialog();
    if (auswahlDialog.Exec() != SwingMyWizard.ReturnCode.ok) {
      return;
    }
    final int anfangsjahr = auswahlDialog.GetVonJahr();
    final int endjahr = auswahlDialog.GetBisJahr();
    final IObjectInfo bearbeiterinfo = auswahlDialog.GetBearbeiterInfo();
    final String referat = auswahlDialog.GetReferat();
    final boolean is_alle_aktenkreise = auswahlDialog.IsAlleAktenkreise();
    final int aktenkreis_nummer = auswahlDialog.GetAktenkreisNummer();

    ZenlatroReadOnlyRunnable instanz_runner = new ZenlatroReadOnlyRunnable() {

      @Override
      public void RunThreadSafe()
      {
        String aktenkreisname = "Alle Aktenkreise";
        String bearbeitername = "Alle Bearbeiter";
        // These two stay empty when no editor or department is chosen, and IsFitting treats an
        // empty string as no filter. The "Alle ..." labels are kept apart because they serve only
        // the header.
        String bearbeitername_oder_leer = "";
        String referatname = "Alle Referate";
        String referatname_oder_leer = "";
        String zeitraum = "";

        // Datenbank Abfrage
        InstanzQueryInfo instanz_query = new InstanzQueryInfo();
        if (anfangsjahr > 0) {
          // Year bounds become whole calendar days. Example: start year 2021 and end year 2022
          // span from the first day of 2021 to the last day of 2022.
          instanz_query.SetVonDate(new MyCalendar(anfangsjahr, 1, 1).GetDate());
          zeitraum = "von " + anfangsjahr + " ";
        }
        if (endjahr > 0) {
          instanz_query.SetBisDate(new MyCalendar(endjahr, 12, 31).GetDate());
          zeitraum += "bis " + endjahr;
        }
        // Unlike the file registers, the file circle is not set on the query. It is used only for
        // the header name and for the per-row check in IsFitting.
        if (!is_alle_aktenkreise) {
          IObjectInfo aktenkreis = Network.GetClientManager().GetAktenkreis(aktenkreis_nummer);
          if (aktenkreis != null) {
            aktenkreisname = aktenkreis.GetItemText(6304);
          }
        }
        if (bearbeiterinfo != null) {
          bearbeitername = bearbeiterinfo.GetItemText(17600);
          bearbeitername_oder_leer = bearbeitername;
        }
        if (!referat.isEmpty()) {
          referatname = referat;
          referatname_oder_leer = referatname;
        }
        // Create Helper
        HtmlHelper htmlhelper = new HtmlHelper();
        PrintHelper printhelper = new PrintHelper();
        StringBuffer csv_text = new StringBuffer();

        // Titel und Informationen setzen
        printhelper.SetPrintTitel("Register der Verfahren", "(nach Gerichten sortiert)");
        printhelper.AddPrintInfo("Aktenkreis:", aktenkreisname);
        printhelper.AddPrintInfo("Bearbeiter:", bearbeitername);
        printhelper.AddPrintInfo("Referat:", referatname);
        printhelper.AddPrintInfo("Zeitraum:", zeitraum);
        printhelper.AddPrintInfo("", "");
        printhelper.AddPrintInfo("Erstellt am:",
            MyCalendar.currentDateTime().GetDatumUmZeitUhr());
        printhelper.AppendPrintText(htmlhelper.nl());

        htmlhelper.SetNumerieren(true);
        htmlhelper.SetAlternateOn(true);

        // Datenbank Abfrage
        List<IObjectInfo> verfahren_list = Network.GetClientManager().GetQuery(
            new IQueryInfo[] {instanz_query});
        
        // Holds each court name once, in first-seen order, so the keys can be sorted after
        // grouping.
        List<String> gericht_sort_list = new LinkedList<String>();
        // Prefetches, in one synchronous call, the court field, the fields IsFitting reads and the
        // column fields. The loop below then reads them for each proceeding.
        new PrefetchHelper().AddTextPrefetch(verfahren_list,
            new int[] {
                4701,
                4724,
                4711,
                4734,
                4702,
                4735,
                4725,
                4708,
                5631
            }).RunPrefetchSync();
        HashMap<String, List<IObjectInfo>> gericht_map = new HashMap<String, List<IObjectInfo>>();
        Iterator<IObjectInfo> instanzinfo_it = verfahren_list.iterator();
        // Proceedings that fail IsFitting are removed from verfahren_list through the iterator,
        // which needs the list from GetQuery to support removal. The rest are grouped by the text
        // of field 4701. A new court adds its key to both the map and the sort list.
        while (instanzinfo_it.hasNext()) {
          IObjectInfo instanzinfo = instanzinfo_it.next();
          if (!IsFitting(instanzinfo, bearbeitername_oder_leer, referatname_oder_leer,
              is_alle_aktenkreise, aktenkreis_nummer)) {
            instanzinfo_it.remove();
            continue;
          }
          String gericht = instanzinfo.GetItemText(4701);
          if (!gericht_map.containsKey(gericht)) {
            gericht_map.put(gericht, new LinkedList<IObjectInfo>());
            gericht_sort_list.add(gericht);
          }
          gericht_map.get(gericht).add(instanzinfo);
        }
        // Uses natural String order, which is case-sensitive and compares character codes. For
        // example, "Amtsgericht" sorts before "Landgericht".
        Collections.sort(gericht_sort_list);
        Iterator<String> gericht_it = gericht_sort_list.iterator();
        while (gericht_it.hasNext()) {
          String gericht = gericht_it.next();
          List<IObjectInfo> instanz_list = gericht_map.get(gericht);
          // Every name in the sort list was put into the map together with at least one
          // proceeding, so each listed court produces a table.
          if (instanz_list != null && !instanz_list.isEmpty()) {
            printhelper.AppendPrintText(htmlhelper.nl());
            printhelper.AppendPrintText(htmlhelper.GetSubRahmen(gericht, new Color(250, 250, 250)));
            printhelper.AppendPrintText(htmlhelper.nl());
            htmlhelper.SetObjectSet(instanz_list);
            htmlhelper.ClearSpalten();
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Akte", 4724, 25));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Aktenzeichen", 4702, 15));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Hauptbearbeiter", 4734, 15));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Referat", 4711, 15));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Verfahren", 4725, 20));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Richter", 4708, 25));
            htmlhelper.AddSpalte(
                new MyAbstractTableModel.SpalteInfo("Status", 5631, 15));
            printhelper.AppendPrintText(htmlhelper.GetTabelle());
            printhelper.AppendPrintText(htmlhelper.nl());
            if (csv_text.length() == 0) {
              csv_text.append(htmlhelper.GetCSVHeader());
            }
            csv_text.append(htmlhelper.GetCSVRows());
          }
        }

        String print_text = printhelper.GetPrintHtml();
        // Export
        OpenInBrowser("Verfahrensregister", print_text);
      }

    };
    ZenlatroThreadPoolHelper.AddTask(instanz_runner);
  }

  /**
   * Returns false for a null proceeding. An empty bearbeitername or referatname disables that
   * check; otherwise the text must equal the proceeding's field exactly, case included. Unless all
   * circles are selected, the circle number is turned into text and compared with the text of
   * field 4735. Example: number 3 with all circles off keeps only proceedings whose field 4735
   * equals StringHelper.Int(3).
   */
  private static boolean IsFitting(IObjectInfo instanzinfo, String bearbeitername,
      String referatname, boolean is_alle_aktenkreise, int aktenkreisNummer)
  {
    if (instanzinfo == null) {
      return false;
    }
    String aktenkreis_nr = StringHelper.Int(aktenkreisNummer);
    String v_aktenkreis_nr = instanzinfo.GetItemText(4735);
    String v_referat_name = instanzinfo.GetItemText(4711);
    String v_bearbeiter_name = instanzinfo.GetItemText(4734);
    
    // Ausfiltern falls Hauptbearbeiter oder Referat gesetzt ist,
    // aber nicht mit dem Verfahren übereinstimmt
    if (!bearbeitername.isEmpty() && !bearbeitername.equals(v_bearbeiter_name)) {
      return false;
    }
    if (!referatname.isEmpty() && !referatname.equals(v_referat_name)) {
      return false;
    }
    
    // Ausfiltern falls aktenkreis_nr gesetzt ist nicht aber mit dieser übereinstimmt 
    if (!is_alle_aktenkreise && !aktenkreis_nr.equals(v_aktenkreis_nr)) {
      return false;
    }
    return true;
  }

  /**
   * Unlike the registers, the worker runs through PrintDialog with PreviewMode.Listen. It hands
   * its HTML back with EmitFinished instead of opening a browser file.
   */
  public static void PrintZeitauswertung()
  {
    ZeitauswertungDialog auswahlDialog = new ZeitauswertungDialog();
    if (auswahlDialog.Exec() != SwingMyWizard.ReturnCode.ok) {
      return;
    }
    final ZeiterfassungAuswertungParam param = auswahlDialog.GetAuswertungParam();
    // The invoice administration object is fetched on the calling thread; the worker later asks it
    // for the report body.
    final IObjectInfo rechnungverwaltung_info = Network.GetClientManager().GetRechnungVerwaltung(
        0);
    ZenlatroReadOnlyRunnable zeiten_runner = new ZenlatroReadOnlyRunnable() {

      @Override
      public void RunThreadSafe()
      {
        String titel = String.format("%s<br>Zeitauswertung", GetKanzlei());

        // Create Helper
        HtmlHelper htmlhelper = new HtmlHelper();

        PrintHelper printhelper = new PrintHelper();
        // The framed title, with border and background colours, is set as ready HTML rather than
        // through SetPrintTitel.
        printhelper.SetPrintTitelHtmlText(htmlhelper.GetRahmen(titel, new Color(150, 150, 150),
            new Color(245, 245, 245)));
        printhelper.AppendPrintText(htmlhelper.nl());
        htmlhelper.SetNumerieren(true);
        htmlhelper.SetAlternateOn(true);
        printhelper.AddPrintInfo("Dargestellte Zeiten", param.GetZeiteText());
        printhelper.AddPrintInfo("Zeitraum von", new MyCalendar(param.GetVonDate())
            .GetDatumKurz());
        // A blank label and value separate the start and end of the period.
        printhelper.AddPrintInfo(" ", " ");
        printhelper.AddPrintInfo("Zeitraum bis", new MyCalendar(param.GetBisDate())
            .GetDatumKurz());

        String referat = param.GetReferat();
        if (referat.isEmpty()) {
          referat = "Alle Referate";
        }
        String bearbeiter = "Alle Bearbeiter";
        // The editor is resolved only for a non-null UID. If the lookup returns null, the header
        // keeps "Alle Bearbeiter".
        if (ZenlatroUID.IsNotNull(param.GetBearbeiterUid())) {
          IObjectInfo bearbeiterinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param
              .GetBearbeiterUid());
          if (bearbeiterinfo != null) {
            bearbeiter = bearbeiterinfo.GetItemText(17600);
          }
        }
        printhelper.AddPrintInfo("Referat", referat);
        printhelper.AddPrintInfo("Bearbeiter", bearbeiter);

        // The report body arrives as ready HTML from field 7102 of the invoice administration
        // object. It is computed from the dialog's parameters, wrapped in a DataInfo.
        String html_text = rechnungverwaltung_info
            .GetDatenText(7102,
                new DataInfo(param));
        printhelper.AppendPrintText(htmlhelper.nl());
        printhelper.AppendPrintText(html_text);
        printhelper.AppendPrintText(htmlhelper.nl());
        EmitFinished(printhelper.GetPrintHtml());
      }
    };
    // The export title is set before Print is called, so it is in place when the print starts.
    PrintDialog.SetExportTitel("Zeitauswertung");
    PrintDialog.Print(zeiten_runner, PreviewMode.Listen);
  }

  /**
   * Writes the HTML to a new unique temporary .html file named after name and opens it with the
   * desktop helper. An empty string does nothing. html must not be null, since isEmpty is called
   * outside the try. Any exception while saving or opening is logged and shown in an error dialog
   * rather than thrown to the caller.
   */
  public static void OpenInBrowser(String name, String html)
  {
    if (!html.isEmpty()) {
      try {
        File browser_html_file = FileHelper.GetUniqueTempFile(name, "html");
        FileHelper.SaveFileText(html, browser_html_file);
        ZenlatroDesktopHelper.Open(browser_html_file);
      } catch (Exception e) {
        LogHelper.Error(e);
        SwingMessageDialog.Error(e);
      }
    }
  }
}
