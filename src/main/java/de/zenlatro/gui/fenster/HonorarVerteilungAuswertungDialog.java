/*
 * Shows distributed fee postings for a date range and, optionally, one user, and exports them as
 * semicolon-separated CSV. OnFiltern builds a HonorarVerteilBuchungQueryInfo from the two date
 * controls and the user combo and runs it on the thread pool; the callback fills the lazy table.
 * Export goes from the popup menu through GetExportPath and Export to GetExportBuchungenList. Each
 * IST row is written from a table posting and each SOLL row from an invoice queried over the same
 * date range, and the combined format sorts both with the comparator. The date controls are the
 * state shared by the table query and the invoice query.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.HonorarVerteilBuchungQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.RechnungQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.PHonorarVerteilParam;
import persistent.QPtHonorarVerteilBuchung;

public class HonorarVerteilungAuswertungDialog extends Ui_HonorarVerteilungAuswertungDialog {

  

  /**
   * Pins the combo to the given user and disables it so the user cannot be changed, then reloads
   * the table with that user as the filter.
   */
  public void SetNurUser(IObjectInfo user) {
    m_anwender_combo.SetCurrentObject(user);
    m_anwender_combo.SetEnabled(false);
    OnFiltern();
    
  }

  /**
   * Orders a mix of postings and invoices by date, then by type: on the same date the invoice (-1)
   * comes before the posting (1). Null pairs are left to the compareNull that ICompareHelper
   * provides.
   */
  public class RechnungUndHonorarvereilComparator implements
      Comparator<IObjectInfo>, ICompareHelper {

    @Override
    public int compare(IObjectInfo buchung1, IObjectInfo buchung2) {
      if (isNull(buchung1, buchung2)){
        return compareNull(buchung1, buchung2);
      }
      // Both dates are normalized through TagAnfang before comparing, so only equal normalized
      // dates fall through to CompareType.
      Date date_1 = GetDate(buchung1);
      Date date_2 = GetDate(buchung2);
      if (date_1.equals(date_2)){
        return CompareType(buchung1, buchung2);
      }
      return date_1.compareTo(date_2);
    }
    
    private int CompareType(IObjectInfo buchung1, IObjectInfo buchung2){
      Integer  compare_num1 = GetCompareNum(buchung1);
      Integer compare_num2 = GetCompareNum(buchung2);
      return compare_num1.compareTo(compare_num2);
    }
    
    
    private Integer GetCompareNum(IObjectInfo buchung){
      if (buchung.IsInstanceOf(QPtHonorarVerteilBuchung.class)){
        // ist buchungen kommen immer nach den soll buchungen
        return 1;
      }
      return -1;
    }
    
    /**
     * Postings and invoices keep their date in different items: 20102 for
     * QPtHonorarVerteilBuchung, 15508 otherwise. The 15508 date is the same one
     * GetHonorarSollLines writes as the invoice date.
     */
    private Date GetDate(IObjectInfo buchung){
      if (buchung.IsInstanceOf(QPtHonorarVerteilBuchung.class) ){
        return buchung.GetDatenDate(20102).TagAnfang().GetDate();
      }
      return buchung.GetDatenDate(15508).TagAnfang().GetDate();
    }
    
    
    
    
    
  }



  /**
   * Selects which rows Export writes: invoice-based SOLL rows, table-based IST rows, or both
   * merged by date.
   */
  enum ExportFormat{
    export_soll,
    export_ist,
    export_soll_ist
  }
  
  /**
   * Id of the "Alle Anwender" combo entry. When it is selected, OnFiltern adds no user restriction
   * to the query.
   */
  private static final long FLAG_ALLE = -123;

  ButtonControl m_export_button = new ButtonControl(fm_ExportButton);
  
  ButtonControl m_abbruch_button = new ButtonControl(fm_AbbruchButton);

  /**
   * Filled asynchronously by OnFiltern. Its current content is also the source of every IST export
   * row.
   */
  LazyTableControl m_buchung_view = new LazyTableControl(fm_IstBuchungView);

  ComboControl m_anwender_combo = new ComboControl(fm_AnwenderCombo);

  ZeitraumControl m_zeitraum_control = new ZeitraumControl(fm_ZeitraumButton);

  /**
   * Both date controls feed the posting query in OnFiltern and the invoice query in
   * GetRechnungenList.
   */
  XDatumControl m_von_datum = new XDatumControl(fm_VonDatumCombo);
  XDatumControl m_bis_datum = new XDatumControl(fm_BisDatumCombo);
  
  

  public HonorarVerteilungAuswertungDialog() {
    InitPage();
    SetFrameTitel("Verteilte Honorarbuchungen");
  }

  private void InitPage() {

    m_export_button.ConnectClicked(this, "OnExportClicked()");
    m_abbruch_button.ConnectClicked(this, "Reject");
    

    // Each SpalteInfo takes a title, an item id and a width. GetHonorarIstLine reads the same item
    // ids, so the table columns and the IST CSV columns line up.
    m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("TaNr.",
        23902, 10));
    m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum",
        23900, 10));
    m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte",
        23910, 15));
    m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("ReNr.",
        23913, 15));
    m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("ReEmpfänger.",
        23915, 15));
    m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Mitarbeiter",
        23908, 15));
    m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Buchungstext",
        23904, 25));
    m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Honorar",
        23905, 15).SetAlignRight());
    m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Stpfl. Kosten",
        23906, 15).SetAlignRight());
    m_buchung_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Stfrei. Kosten",
        23907, 15).SetAlignRight());
    m_buchung_view.SetItemHeight(32);
    
    m_zeitraum_control.ConnectZeitraumChanged(this, "OnZeitraumChanged()",
        ZeitraumControl.Zeitraum.class);
    m_zeitraum_control.SetNoMorgen();
    
    
    m_von_datum.ConnectDatumChanged(this,"OnFiltern()");
    m_bis_datum.ConnectDatumChanged(this,"OnFiltern()");
    
    

    m_anwender_combo.AppendFlag(FLAG_ALLE, "Alle Anwender");
    // Users are listed only when a client manager exists. Otherwise the combo holds just the "Alle
    // Anwender" entry.
    if (Network.IsClientManager()) {
      m_anwender_combo.AppendObjectList(KanzleiDaten
          .GetAlleBearbeiter(false, false));
    }
    m_anwender_combo.ConnectActivated(this, "OnFiltern()");

    // The default range is the current year. The initial query runs only after both dates are set.
    m_von_datum.SetDate(MyCalendar.currentDate().JahrAnfang());
    m_bis_datum.SetDate(MyCalendar.currentDate().JahrEnde());
    
    OnFiltern();
  }

  protected static MessageInfo me_datei_exists(String path) {
    String message = String.format(
        "Die Datei '%s' existiert bereits. Soll sie überschrieben werden?",
        FileHelper.GetFileName(path));
    return new MessageInfo("Exportdatei überschreiben", message,
        "Überschreiben", "Abbruch", Modus.Frage);
  }

  protected static MessageInfo me_datei_exported(String path, int size) {
    String message = String.format(
        "%s Buchungen wurden in die Datei '%s' exportiert.",
        StringHelper.Number(size), FileHelper.GetFileName(path));
    return new MessageInfo("Export", message, "Ok", Modus.Hinweis);
  }

  
  /**
   * Returns the chosen CSV path, or "" when the dialog result is empty or the user declines to
   * overwrite. The stored default is the path before ".csv" is appended. For example, picking
   * "bericht" saves "bericht" and returns "bericht.csv".
   */
  public   String GetExportPath(){
    String honorar_export_path = LocalConfig
        .GetText("HONORAR_EXPORT_PATH");
    honorar_export_path = SwingFileHelper.GetOpenFileName(
        honorar_export_path, "Expordatei wählen", "csv");
    if (!honorar_export_path.isEmpty()) {
      LocalConfig.SetText("HONORAR_EXPORT_PATH",
          honorar_export_path);
      if (!honorar_export_path.endsWith(".csv")) {
        honorar_export_path = honorar_export_path + ".csv";
      }
      if (FileHelper.Exists(honorar_export_path)) {
        // Only Button1 ("Überschreiben") continues. Any other answer aborts the export with "".
        if (SwingMessageDialog.Do(me_datei_exists(honorar_export_path)) != Ergebnis.Button1) {
         return "";
        }
      }
      return honorar_export_path;
    }
    return "";
  }
  
  /**
   * Each menu entry asks for a path first and calls Export only when a path came back.
   */
  public void OnExportClicked(){
    PopmenuControl pop_menu = new PopmenuControl();
    pop_menu.AddMenuItem("Soll und Ist", this, "OnExportSollIst()");
    pop_menu.AddMenuItem("Soll", this, "OnExportSoll()");
    pop_menu.AddMenuItem("Ist", this, "OnExportIst()");
    pop_menu.ShowPopup(m_export_button.GetComponent(), 0, 0);
    
  }
  
  public void OnExportSollIst(){
    String honorar_export_path = GetExportPath();
    if (!honorar_export_path.isEmpty()){
      Export(honorar_export_path,ExportFormat.export_soll_ist);
    }
  }
  
  public void OnExportSoll(){
    String honorar_export_path = GetExportPath();
    if (!honorar_export_path.isEmpty()){
      Export(honorar_export_path,ExportFormat.export_soll);
    }
  }
  public void OnExportIst(){
    String honorar_export_path = GetExportPath();
    if (!honorar_export_path.isEmpty()){
      Export(honorar_export_path,ExportFormat.export_ist);
    }
  }
  
  /**
   * Builds the whole file in memory, sizing the buffer at about 100 characters per table row. The
   * count in the final message covers data rows only; the header is not counted. An IOException is
   * shown as an error dialog.
   */
  public void Export( String honorar_export_path, ExportFormat export_format) {
    try {
      StringBuilder builder = new StringBuilder(
          m_buchung_view.GetSize() * 100);
      builder.append(GetTitelLine());
      List<IObjectInfo> verteilbuchung_und_rechnung_list = GetExportBuchungenList(export_format);
      int lines = 0;
      for (IObjectInfo buchung : verteilbuchung_und_rechnung_list) {
        // The runtime type decides the row kind: postings give one IST row, anything else is
        // treated as an invoice and gives SOLL rows.
        if (buchung.IsInstanceOf(QPtHonorarVerteilBuchung.class)){
        lines += GetHonorarIstLine(builder, buchung);
        }else{
          lines += GetHonorarSollLines(builder, buchung);
        }
      }
      FileHelper.SaveFileText(builder.toString(), honorar_export_path);
      SwingMessageDialog.Do(me_datei_exported(honorar_export_path, lines));
    } catch (IOException e) {
      SwingMessageDialog.Error(e);
    }
  }

  /**
   * Eleven headers matching the eleven placeholders of CSV_LINE. The first column holds the row
   * type IST or SOLL.
   */
  public String GetTitelLine() {
    return StringHelper.Format(CSV_LINE, "Typ", "TaNr", "Datum", "Akte",
        "ReNr.", "ReEmpfänger", "Mitarbeiter", "Buchungstext", "Honorar",
        "Stpfl.Kosten", "Stfrei. Kosten");
  }

  /**
   * Writes one SOLL row per PHonorarVerteilParam of the invoice, so an invoice with three params
   * adds three rows. When item 13345 is true, nothing is written and 0 is returned. Text fields
   * have ';' replaced by a space so the column count stays at eleven.
   */
  private int GetHonorarSollLines(StringBuilder builder, IObjectInfo rechnung) {
    int lines =0;
    if (rechnung.GetDatenBool(13345)){
      return lines;
    }
    String re_datum = StringHelper.datum_ohne_zeit_kurz(rechnung.GetDatenDate(
        15508).GetDate());
    String re_nummer = rechnung.GetItemText(1704);
    String re_aktenzeichen = rechnung.GetItemText(1720);
    String re_empfänger = rechnung.GetItemText(1705);
    String re_text = rechnung.GetItemText(1710);

    List<PHonorarVerteilParam> verteil_list = rechnung.GetDataInfo(
        13333).GetPHonorarVerteilParamList();
    for (PHonorarVerteilParam verteil_param : verteil_list) {
      builder.append(StringHelper.Format(
          CSV_LINE,
          TEXT_SOLL,
          "", // Ta-Number
          re_datum.replace(";", " "),
          re_aktenzeichen.replace(";", " "),
          re_nummer.replace(";", " "),
          re_empfänger.replace(";", " "),
          GetBearbeiterText(verteil_param),
          re_text.replace(";", " "),
          StringHelper.Betrag(verteil_param.get_soll_honorar_ust()), // soll
                                                                     // honoar
          StringHelper.Betrag(verteil_param.get_soll_kosten_ust()),// soll
                                                                      // kosten
                                                                      // ust
          StringHelper.Betrag(verteil_param.get_soll_dlp()) // soll kosten DLP
          ));
      lines++;
    }
    return lines;
  }

  /**
   * Resolves the user by UID through the client manager. An unknown UID yields an empty text.
   */
  private String GetBearbeiterText(PHonorarVerteilParam verteil_param) {
    IObjectInfo bearbeiter = Network.GetClientManager()
        .GetObjectInfoFromZenlatroUID(verteil_param.get_bearbeiter_uid());
    if (bearbeiter != null) {
      return bearbeiter.GetItemText(17600);
    }
    return "";
  }

  /**
   * Eleven ';'-separated fields, each row ended by CR LF.
   */
  static final String CSV_LINE = "%s;%s;%s;%s;%s;%s;%s;%s;%s;%s;%s\r\n";
  private static final String TEXT_IST = "IST";
  private static final String TEXT_SOLL = "SOLL";

  /**
   * Always writes exactly one row. Text columns lose ';', the three amount columns lose the '€'
   * sign, and the TaNr and date texts are written as they are.
   */
  public int GetHonorarIstLine(StringBuilder builder, IObjectInfo buchung) {

    builder.append(StringHelper.Format(CSV_LINE, TEXT_IST,
        buchung.GetItemText(23902),
        buchung.GetItemText(23900),
        buchung.GetItemText(23910).replace(";", " "),
        buchung.GetItemText(23913).replace(";", " "),
        buchung.GetItemText(23915).replace(";", " "),
        buchung.GetItemText(23908).replace(";", " "),
        buchung.GetItemText(23904).replace(";", " "),
        buchung.GetItemText(23905).replace("€", ""),
        buchung.GetItemText(23906).replace("€", ""),
        buchung.GetItemText(23907).replace("€", "")));
    return 1;
  }
  
  /**
   * Any unhandled format yields an empty list, so only the header would be written.
   */
  private List<IObjectInfo> GetExportBuchungenList( ExportFormat export_format){
    switch (export_format) {
    
    case export_soll_ist:
      return GetRechnungUndHonorarVerteilList();
    case export_ist:
      return GetHonorarVerteilList();
     case export_soll:
       return GetRechnungenList();
     default:
       return new LinkedList<IObjectInfo> ();
    }
  }
  
  /**
   * Appends table postings and queried invoices, then sorts them so SOLL and IST rows interleave
   * by date.
   */
  private List<IObjectInfo> GetRechnungUndHonorarVerteilList(){
    List<IObjectInfo> all_list = new LinkedList<IObjectInfo> ();
    all_list.addAll(GetHonorarVerteilList());
    all_list.addAll(GetRechnungenList());
    Collections.sort(all_list, new RechnungUndHonorarvereilComparator());
    return all_list;
    
  }

  /**
   * Reflects the last OnFiltern result, so the user filter applies to IST rows.
   */
  public List<IObjectInfo> GetHonorarVerteilList() {
    return m_buchung_view.GetLazyObjectSet();

  }
  
  /**
   * Queries all invoices in ascending order between the two dates. The user combo does not
   * restrict this query.
   */
  private List<IObjectInfo> GetRechnungenList(){
    RechnungQueryInfo re_query = new RechnungQueryInfo();
    re_query.SetRechnungAlle();
    re_query.SortAufsteigend();
    re_query.SetVonDatum(m_von_datum.GetDate());
    re_query.SetBisDatum(m_bis_datum.GetDate());
    return Network.GetClientManager().GetQuery(re_query);
    
    
  }

  /**
   * Called on every date, user or period change. Each call starts a new background query whose
   * callback replaces the table list.
   */
  public void OnFiltern() {
    HonorarVerteilBuchungQueryInfo query = new HonorarVerteilBuchungQueryInfo();
    query.set_von_date(m_von_datum.GetDate());
    query.set_bis_date(m_bis_datum.GetDate());
    if (m_anwender_combo.GetCurrentFlag() != FLAG_ALLE) {
      query.add_bearbeiter(m_anwender_combo.GetCurrentInfo().GetZenlatroUID());
    }
    XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, query,
        list -> m_buchung_view.SetAndPrefetchObjectList( list));
    ZenlatroThreadPoolHelper.AddTask(query_thread);

  }

  /**
   * Copies both bounds of the chosen period into the date controls before reloading.
   */
  public void OnZeitraumChanged(ZeitraumControl.Zeitraum zeitraum) {
    m_von_datum.SetDate(zeitraum.get_von());
    m_bis_datum.SetDate(zeitraum.get_bis());
    OnFiltern();
  }

}
