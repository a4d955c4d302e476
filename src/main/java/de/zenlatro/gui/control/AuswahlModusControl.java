/*
 * Combo box of six selection modes with a check table of claims or titles and a date combo. Flags
 * 0 to 3 are automatic modes, 4 assigns titles and 5 selects claims by hand. SetView and
 * SetDatumCombo must run before SetAuswahlModus or any mode change, because those paths use both
 * controls without null checks, and any of the three Set*Anzeige methods must run before SetView.
 * Mode and check changes are written into the held AuswahlModusParam and then announced through
 * m_auswahl_changed. The sum methods add one of three long fields per row, chosen by the display
 * flag.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.param.AuswahlModusParam;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.Color;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import persistent.IObjectInfo;

public class AuswahlModusControl extends ComboControl
{
  public static final String TEXT_ALLE_FORDERUNGEN = "Alle Forderungen (auto)";
  public static final String TEXT_ALLE_HAUPTFORDERUNGEN = "Alle Hauptforderungen (auto)";
  public static final String TEXT_ALLE_KOSTENFORDERUNGEN = "Alle Kostenforderungen (auto)";
  public static final String TEXT_ALLE_NEBENFORDERUNGEN = "Alle Nebenforderungen (auto)";
  public static final String TEXT_AUSWAHL_TITEL = "Titel zuordnen (manuell)";
  public static final String TEXT_AUSWAHL_FORDERUNGEN = "Forderungen auswählen (manuell)";

  public static final String TEXT_BIS_ENDE = "unbeschränkt";
  public static final int FLAG_BIS_DATUM = 1;
  public static final int FLAG_BIS_ENDE = 2;
  /**
   * GetAuswahlModusParam returns this object itself, while GetAuswahlModus copies from it into the
   * caller's object.
   */
  AuswahlModusParam m_auswahlModusParam = new AuswahlModusParam();
  TableControl m_viewControl = null;
  ComboControl m_datumCombo = null;
  /**
   * Field of the amount column. It also decides which long field the sum methods add.
   */
  private int m_anzeige_flag = 14403;
  private String m_anzeige_titel = "Betrag";
  /**
   * End date used when the "unbeschränkt" entry of the date combo is selected.
   */
  private final Date m_unbegrenzt_datum = MyCalendar.End().GetDate();
  /**
   * Starts at today and is replaced by SetFälligkeitDatum.
   */
  private Date m_bis_datum = MyCalendar.currentDate().GetDate();
  /**
   * Emitted after each mode change and each check change.
   */
  Signal m_auswahl_changed = new Signal();

  public AuswahlModusControl(JComboBox combobox)
  {
    super(combobox);
    InitComboBox();
  }

  public void InitComboBox()
  {
    AppendFlag(0, TEXT_ALLE_FORDERUNGEN );
    AppendFlag(1, TEXT_ALLE_HAUPTFORDERUNGEN);
    AppendFlag(2, TEXT_ALLE_KOSTENFORDERUNGEN);
    AppendFlag(3, TEXT_ALLE_NEBENFORDERUNGEN);
    AppendFlag(4, TEXT_AUSWAHL_TITEL);
    AppendFlag(5, TEXT_AUSWAHL_FORDERUNGEN);

    ConnectActivated(this, "OnAuswahlChanged()");
  }

  public void SetAuswahlModus(AuswahlModusParam auswahlmodus)
  {
    // Rows are filled before the current flag is set, so OnAuswahlChanged works on the new rows.
    m_auswahlModusParam.CopyFrom(auswahlmodus);
    FillViewControl();
    SetCurrentFlag(m_auswahlModusParam.get_auswahlModus());

    if (m_auswahlModusParam.IsUnbeschränkt())
      m_datumCombo.SetCurrentFlag(FLAG_BIS_ENDE);
    else
      m_datumCombo.SetCurrentFlag(FLAG_BIS_DATUM);
    
    // Called directly so the mode's column title, enabled state and date rule are applied.
    OnAuswahlChanged();
  }

  public void GetAuswahlModus(AuswahlModusParam auswahlmodus)
  {
    auswahlmodus.CopyFrom(m_auswahlModusParam);
  }

  public AuswahlModusParam GetAuswahlModusParam()
  {
    return m_auswahlModusParam;
  }

  public void SetView(JTable viewcontrol)
  {
    m_viewControl = new TableControl(viewcontrol);
    m_viewControl.AddCheckSpalte();
    m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 14400, 30));
    m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Forderung", 14402, 50));
    // Takes the title and flag current at this call; later changes are refused by the Set*Anzeige
    // methods.
    m_viewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo(m_anzeige_titel, m_anzeige_flag, 20));
    m_viewControl.SetNoDoubleClickAction();
    m_viewControl.SetAlignRight(2);
    m_viewControl.ConnectCheckState(this, "OnCheckChanged()");

    m_viewControl.SetItemHeight(24);

    m_viewControl.SetRowDisabledColor(new Color(100, 100, 100), false);

    m_viewControl.SetSyncPrefetch();
  }

  public boolean IsChecked()
  {
    return m_viewControl.IsChecked();
  }

  private void FillViewControl()
  {
    // Title mode lists titles, all other modes list claims; each then checks the stored selection.
    if (m_auswahlModusParam.IsTitelAuswahl())
    {
      FillTitelControl();
      CheckTitel();
    }
    else
    {
      FillForderungControl();
      CheckForderungen();
    }
  }

  private void CheckForderungen()
  {
    m_viewControl.SetCheckObjectList(m_auswahlModusParam.GetAuswahlInfo(), true);
  }

  private void CheckTitel()
  {
    m_viewControl.SetCheckObjectList(m_auswahlModusParam.GetTitelInfo(), true);
  }

  public void FillForderungControl()
  {
    List<IObjectInfo> forderung_list = new LinkedList<IObjectInfo>();
    m_auswahlModusParam.FillFokoForderungList(forderung_list);
    m_viewControl.SetObjectList(forderung_list);
  }

  private void FillTitelControl()
  {
    List<IObjectInfo> titel_list = new LinkedList<IObjectInfo>();
    m_auswahlModusParam.FillFokoTitelList(titel_list);
    m_viewControl.SetObjectList(titel_list);
  }

  public void SetDatumCombo(JComboBox combobox)
  {
    m_datumCombo = new ComboControl(combobox);
    m_datumCombo.AppendFlag(FLAG_BIS_DATUM, MyCalendar.currentDate().GetDatumKurz());
    m_datumCombo.AppendFlag(FLAG_BIS_ENDE, TEXT_BIS_ENDE);
    m_datumCombo.ConnectActivated(this, "OnDatumChanged()");
    m_datumCombo.SetCurrentFlag(FLAG_BIS_DATUM);
  }

  /**
   * Throws once SetView has run, because the column built in SetView keeps the title and field it
   * had then. The same holds for the two methods below.
   */
  public void SetSaldoAnzeige()
  {
    // Throws once SetView has run, because the column built in SetView keeps the title and field
    // it had then. The same holds for the two methods below.
    if (m_viewControl != null)
      throw new RuntimeException("AuswahlModusControl.SetForderungRestAnzeige: Aufruf nach Initialisierung des View");

    m_anzeige_titel = "Saldo m. Zins";
    m_anzeige_flag = 14405;
  }
  
  public void SetForderungAnzeige()
  {
    if (m_viewControl != null)
      throw new RuntimeException("AuswahlModusControl.SetForderungRestAnzeige: Aufruf nach Initialisierung des View");

    m_anzeige_titel = "Betrag";
    m_anzeige_flag = 14403;
  }

  public void SetForderungRestAnzeige()
  {
    if (m_viewControl != null)
      throw new RuntimeException("AuswahlModusControl.SetForderungRestAnzeige: Aufruf nach Initialisierung des View");

    m_anzeige_titel = "Saldo o. Zins";
    m_anzeige_flag = 8813;
  }

  public void ConnectAuswahlChanged(Object receiver, String slot)
  {
    m_auswahl_changed.Connect(receiver, slot);
  }
  
  public long GetCheckSumme()
  {
    // Mode 4 is the manual title assignment, whose rows are titles, not claims.
    if (m_auswahlModusParam.get_auswahlModus() == 4)
    {
      return GetCheckTitel();
    }
    else
    {
      return GetCheckForderungen();
    }

  }

  private long GetCheckTitel()
  {
    long summe = 0;
    List<IObjectInfo> checkedtitel_list = new LinkedList<IObjectInfo>();
    m_viewControl.FillCheckedList(checkedtitel_list);
    Iterator<IObjectInfo> titel_it = checkedtitel_list.iterator();
    while (titel_it.hasNext())
    {
      IObjectInfo titelinfo = titel_it.next();
      // Display flag 14405 sums field 23408, flag 8813 sums 23409, and any other flag sums 23410;
      // the claim sums use 10021, 10022 and 10014 the same way.
      if (m_anzeige_flag == 14405)
        summe += titelinfo.GetDatenLong(23408);
      else if (m_anzeige_flag == 8813)
        summe += titelinfo.GetDatenLong(23409);
      else
        summe += titelinfo.GetDatenLong(23410);
    }
    return summe;
  }

  /**
   * Adds only checked rows, whereas GetSumme adds every row.
   */
  protected long GetCheckForderungen()
  {
    long summe = 0;
    List<IObjectInfo> checkedforderung_list = new LinkedList<IObjectInfo>();
    m_viewControl.FillCheckedList(checkedforderung_list);
    Iterator<IObjectInfo> forderung_it = checkedforderung_list.iterator();
    while (forderung_it.hasNext())
    {
      IObjectInfo forderunginfo = forderung_it.next();
      if (m_anzeige_flag == 14405)
        summe += forderunginfo.GetDatenLong(10021); 
      else if (m_anzeige_flag == 8813)
        summe += forderunginfo.GetDatenLong(10022);
      else
        summe += forderunginfo.GetDatenLong(10014);
    }
    return summe;
  }

  public long GetSumme()
  {
    if (m_auswahlModusParam.get_auswahlModus() == 4)
    {
      return GetSummeTitel();
    }
    else
    {
      return GetSummeForderungen();
    }

  }

  public long GetSummeForderungen()
  {
    long summe = 0;
    List<IObjectInfo> checkedforderung_list = new LinkedList<IObjectInfo>();
    // Fills every row in the table, checked or not.
    m_viewControl.FillObjectInfoList(checkedforderung_list);
    Iterator<IObjectInfo> forderung_it = checkedforderung_list.iterator();
    while (forderung_it.hasNext())
    {
      IObjectInfo forderunginfo = forderung_it.next();
      if (m_anzeige_flag == 14405)
        summe += forderunginfo.GetDatenLong(10021); 
      else if (m_anzeige_flag == 8813)
        summe += forderunginfo.GetDatenLong(10022);
      else
        summe += forderunginfo.GetDatenLong(10014);
    }

    return summe;
  }

  public long GetSummeTitel()
  {
    long summe = 0;
    List<IObjectInfo> checkedtitel_list = new LinkedList<IObjectInfo>();
    m_viewControl.FillObjectInfoList(checkedtitel_list);
    Iterator<IObjectInfo> titel_it = checkedtitel_list.iterator();
    while (titel_it.hasNext())
    {
      IObjectInfo titelinfo = titel_it.next();
      if (m_anzeige_flag == 14405)
        summe += titelinfo.GetDatenLong(23408);
      else if (m_anzeige_flag == 8813)
        summe += titelinfo.GetDatenLong(23409);
      else
        summe += titelinfo.GetDatenLong(23410);
    }

    return summe;
  }

  public void OnCheckChanged()
  {
    if (m_viewControl == null)
      return;

    // In the automatic modes neither branch runs, but the signal is still emitted.
    if (m_auswahlModusParam.IsForderungAuswahl())
    {
      List<IObjectInfo> forderung_list = new LinkedList<IObjectInfo>();
      m_viewControl.FillCheckedList(forderung_list);
      m_auswahlModusParam.SetAuswahlForderungenInfo(forderung_list);
    }
    else if (m_auswahlModusParam.IsTitelAuswahl())
    {
      List<IObjectInfo> titel_list = new LinkedList<IObjectInfo>();
      m_viewControl.FillCheckedList(titel_list);
      m_auswahlModusParam.SetAuswahlTitelInfo(titel_list);
    }

    m_auswahl_changed.Emit();
  }

  public void OnAuswahlChanged()
  {
    // The mode is stored and the rows refilled before the branch below sets checks on them.
    m_auswahlModusParam.set_auswahlModus((int) GetCurrentFlag());
    FillViewControl();
    if (GetCurrentFlag() == 5)
    {
      m_viewControl.SetViewEnabled(true);
      CheckDatum();
      m_viewControl.SetSpalteText(2, "Forderungen");
      m_viewControl.SetCheckObjectList(m_auswahlModusParam.GetAuswahlInfo(), true);
      m_auswahlModusParam.set_auswahlModus(5);
      OnCheckChanged();
    }
    else if (GetCurrentFlag() == 4)
    {
      m_viewControl.SetViewEnabled(true);
      m_viewControl.SetSpalteText(2, "Titel");
      m_viewControl.SetCheckObjectList(m_auswahlModusParam.GetTitelInfo(), true);
    }
    else
    {
      m_viewControl.SetSpalteText(2, "Forderungen");
      // Automatic modes show the selection read-only, with the date rule still greying out late
      // claims.
      m_viewControl.SetViewEnabled(false);
      CheckDatum();
      m_viewControl.SetCheckObjectList(m_auswahlModusParam.GetAuswahlInfo(), true);
    }

    m_auswahl_changed.Emit();
  }

  private void CheckDatum()
  {
    // Titles have no due-date rule, so mode 4 keeps all rows selectable.
    if (m_auswahlModusParam.get_auswahlModus() == 4)
      return;

    m_auswahlModusParam.set_auswahlEndDatum(GetDatumEnde());
    // Forderungen, die erst nach dem Stichtag fällig werden, sind nicht auswählbar
    Date refdate = new MyCalendar(GetDatumEnde()).TagAnfang().AddDays(1).GetDate();
    List<IObjectInfo> forderunginfo_list = new LinkedList<IObjectInfo>();
    List<IObjectInfo> inaktiv_list = new LinkedList<IObjectInfo>();
    m_viewControl.FillObjectInfoList(forderunginfo_list);
    Iterator<IObjectInfo> forderung_it = forderunginfo_list.iterator();
    while (forderung_it.hasNext())
    {
      IObjectInfo forderungInfo = forderung_it.next();
      if (forderungInfo.GetDatenDate(2801).GetDate().before(refdate) == false)
        inaktiv_list.add(forderungInfo);
    }

    m_viewControl.ClearNeutralSet(true);
    m_viewControl.SetCheckDisabledSet(inaktiv_list);
  }

  public void OnDatumChanged()
  {
    // Automatic modes store the new end date and recalculate. Manual claim selection recalculates,
    // and CheckDatum stores the date there. Title mode ignores date changes.
    if (m_auswahlModusParam.IsAutoModus())
    {
      m_auswahlModusParam.set_auswahlEndDatum(GetDatumEnde());
      OnAuswahlChanged();
    }
    else if (m_auswahlModusParam.IsForderungAuswahl())
    {
      OnAuswahlChanged();
    }
  }

  private Date GetDatumEnde()
  {
    // Flag 1 gives the chosen due date; any other flag gives the end-of-calendar date.
    if (m_datumCombo.GetCurrentFlag() == FLAG_BIS_DATUM)
      return m_bis_datum;
    else
      return m_unbegrenzt_datum;
  }

  public void AuswahlÜbernehmen()
  {
    // Takes over the combo mode and the checked rows without refilling the table.
    m_auswahlModusParam.set_auswahlModus((int) GetCurrentFlag());
    OnCheckChanged();
  }
  
  public void SetFälligkeitDatum(Date enddate)
  {
    m_bis_datum = enddate;
    // The date entry's text follows the new date. The selection is recalculated only while that
    // entry is selected.
    m_datumCombo.SetTextForFlag(FLAG_BIS_DATUM, new MyCalendar(m_bis_datum).GetDatumKurz(), "");
    if (m_datumCombo.GetCurrentFlag() == FLAG_BIS_DATUM)
    {
      m_auswahlModusParam.set_auswahlEndDatum(m_bis_datum);
      OnAuswahlChanged();
    }
  }

  public List<IObjectInfo> GetAuswahlListe()
  {
    // Only checked rows, in the view's order.
    return m_viewControl.GetCheckedList();
  }
  
}
