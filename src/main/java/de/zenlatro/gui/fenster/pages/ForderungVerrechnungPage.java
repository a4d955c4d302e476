/*
 * Sets how a payment is offset against claims, using a single VerrechnungModusParam as the state
 * that every method reads or changes. The combo picks the offset mode. When the order entry is
 * selected, the table becomes editable with up and down buttons, and its row order is copied into
 * the param on combo changes and when the page is left. SetZahlungInfo loads the param from a
 * payment record, and OnPageActivate copies in an AuswahlModusParam if one was set, adding or
 * removing the combo's order entry to match. GetZahlungInfo wraps the param for storage.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.laender.VerrechnungInfoCore;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.AuswahlModusParam;
import de.zenlatro.jpa.param.VerrechnungModusParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class ForderungVerrechnungPage extends Ui_ForderungReihenfolgePage
{
   ButtonControl          m_upButton           = new ButtonControl(fm_UpButton);
   ButtonControl          m_downButton         = new ButtonControl(fm_DownButton);

   ComboControl           m_reihenfolgeCombo   = new ComboControl(fm_AutoCombo);
   TableControl           m_reihenfolgeView    = new TableControl(fm_ForderungView);

   /**
    * The single mode object behind the page; GetZahlungInfo wraps it as it stands at the time of
    * the call.
    */
   VerrechnungModusParam  m_verrechnungModus   = new VerrechnungModusParam();
   /**
    * Stays null until SetAuswahlModus is called; after that, each page activation overwrites the
    * mode from it.
    */
   AuswahlModusParam      m_auswahlModusParam  = null;
   public ForderungVerrechnungPage()
   {
      InitPage();
   }

   private void InitPage()
   {
      m_eingabeControl.AddEditWidget(fm_ForderungView);
      m_eingabeControl.AddEditWidget(fm_AutoCombo);

      VerrechnungInfoCore.FillAutoVerrechnngsCombo(m_reihenfolgeCombo);

      m_reihenfolgeCombo.ConnectActivated(this, "OnVerrechnungChanged()");

      // The first column is a narrow icon column, which SetIconFlag fills.
      m_reihenfolgeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 40, 40));
      m_reihenfolgeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 14400, 20));
      m_reihenfolgeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 14402, 50));
      m_reihenfolgeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 14403, 30));
      m_reihenfolgeView.SetIconFlag(0, 15726);
      m_reihenfolgeView.SetItemHeight(26);
      m_reihenfolgeView.SetItemKlein();
      // The up and down buttons reorder the table rows.
      m_reihenfolgeView.SetUpDownButton(m_upButton, m_downButton);
      // Brings the table and buttons in line with the combo's starting selection.
      OnVerrechnungChanged();
   }

   /**
    * Only the UID is kept from the record and stored as the foko id in the mode object.
    */
   public void SetFokoInfo(IObjectInfo fokoInfo)
   {
      //Objektem aus der Datenbank den UID zuweisen
      m_verrechnungModus.set_foko_id(fokoInfo.GetZenlatroUID());
   }

   public void SetAuswahlModus(AuswahlModusParam auswahlmodus)
   {
      m_auswahlModusParam = auswahlmodus;
   }

   public void GetZahlungInfo(IObjectInfo zahlungInfo) throws Exception
   {
      // Row moves reach the param only through OnVerrechnungChanged or OnPageDeactivate, so the
      // stored order is the one from the last of those calls.
      DataInfo dataInfo = new DataInfo(m_verrechnungModus);
      zahlungInfo.SetDaten(10903, dataInfo);
   }

   public void SetZahlungInfo(IObjectInfo zahlungInfo)
   {
      IObjectInfo fokoInfo = zahlungInfo.GetDatenObject(2802);
      SetFokoInfo(fokoInfo);
      DataInfo dataInfo = zahlungInfo.GetDataInfo(11603);
      m_verrechnungModus.CopyFrom(dataInfo.GetVerrechnungModusParam());

      int verrechnung_modus = m_verrechnungModus.get_verrechnungs_modus();

      // The order entry is offered only for stored LISTE records, and only then is the stored
      // order loaded into the table.
      if (verrechnung_modus == VerrechnungModusParam.LISTE)
      {
         VerrechnungInfoCore.AddReihenfolgeModus(m_reihenfolgeCombo);
         // nur im Fall eines Reihenfolgemodus übernehmen wir die Datenbankreihenfolge
         m_reihenfolgeView.SetObjectList(m_verrechnungModus.GetReihenfolgeInfoSolo());
      }
      else
      {
         VerrechnungInfoCore.RemoveReihenfolgeModus(m_reihenfolgeCombo);
      }

      m_reihenfolgeCombo.SetCurrentFlag(verrechnung_modus);
      // The edit state is reset before the refresh, so the loaded state counts as the starting
      // point.
      m_eingabeControl.ResetAllEdit();
      OnVerrechnungChanged();
   }


   public void OnVerrechnungChanged()
   {
      // wenn "Liste" ausgewählt wurde, dann werden die Daten aus der Tabelle übernommen und dann ein neues Info Objekt erzeugt
      if (m_reihenfolgeCombo.GetCurrentFlag() == VerrechnungInfoCore.REIHENFOLGE)
      {
         // Order mode: the table and buttons are enabled, CheckUpDownButtonState disables a button
         // that cannot move the current row, and the current rows become the param's order.
         m_reihenfolgeView.SetViewEnabled(true);
         m_upButton.SetEnabled(true);
         m_downButton.SetEnabled(true);
         m_reihenfolgeView.CheckUpDownButtonState(); // correct enable/disable
         List<IObjectInfo> reihenfolgeinfo_list = new LinkedList<IObjectInfo>();
         m_reihenfolgeView.FillObjectInfoList(reihenfolgeinfo_list);
         m_verrechnungModus.SetVerrechnungReihenfolge(reihenfolgeinfo_list);
      }
      else // wenn nicht "Liste" dann nur die Auswahl ändern
      {
         m_reihenfolgeView.SetViewEnabled(false);
         m_upButton.SetEnabled(false);
         m_downButton.SetEnabled(false);
         // Other modes store only the combo flag as the offset mode and leave the stored order
         // unchanged.
         m_verrechnungModus.set_verrechnungs_modus((int) m_reihenfolgeCombo.GetCurrentFlag());
      }

      // Runs in both branches, so in a non-order mode the table shows the stored order but cannot
      // be edited.
      m_reihenfolgeView.SetObjectList(m_verrechnungModus.GetReihenfolgeInfoSolo());
   }

   @Override
   public void OnPageActivate()
   {
      AuswahlModusÜbernehmen();
   }

   public void AuswahlModusÜbernehmen()
   {
      // Without a selection mode there is nothing to copy, and the current state is kept.
      if (m_auswahlModusParam == null)
      {
         return;
      }
      m_verrechnungModus.CopyFrom(m_auswahlModusParam);

      // An auswahlModus of 5 offers the order entry; any other value removes it before the combo
      // is set.
      if (m_verrechnungModus.get_auswahlModus() == 5)
      {
         VerrechnungInfoCore.AddReihenfolgeModus(m_reihenfolgeCombo);
      }
      else
      {
         VerrechnungInfoCore.RemoveReihenfolgeModus(m_reihenfolgeCombo);
      }
      m_reihenfolgeCombo.SetCurrentFlag(m_verrechnungModus.get_verrechnungs_modus());

      OnVerrechnungChanged();
   }

   @Override
   public void OnPageDeactivate()
   {
      // wichtig: die Info muss aktualisiert werden!

      if (m_reihenfolgeCombo.GetCurrentFlag() == VerrechnungInfoCore.REIHENFOLGE)
      {
         // neues Infoobjekt anlegen und füllen
         List<IObjectInfo> reihenfolgeinfo_list = new LinkedList<IObjectInfo>();
         // Copies the table order into the param on leaving the page, so it holds the order that
         // was shown last.
         m_reihenfolgeView.FillObjectInfoList(reihenfolgeinfo_list);
         m_verrechnungModus.SetVerrechnungReihenfolge(reihenfolgeinfo_list);
      }
   }

   @Override
   public String GetTitel()
   {
      return "Verrechungsreihenfolge bestimmen";
   }
}
