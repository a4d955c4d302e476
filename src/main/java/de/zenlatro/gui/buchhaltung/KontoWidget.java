/*
 * Shows the postings of one account in a Buchungskreis as a table with a running balance, plus
 * optional opening and closing balance rows. Changes to the account control, the period combo or
 * the display-mode combo end in BuchungenFiltern, which loads the postings, computes balances and
 * hands the rows to SetBuchungen; SetBuchungen reselects the remembered row and sets the button
 * states. Most handlers do nothing while m_buchungskreis is null, so SetBuchungskreis must run
 * before anything is shown. OnActivate reads the account and work period from the Buchungskreis,
 * and OnDeactivate writes the period back. Handlers are bound by method-name strings, which the
 * compiler does not check, so renaming a handler silently breaks its binding.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.buchhaltung.AuswertungInfo;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.gui.buchhaltung.param.BuchungSaldoWrapper;
import de.zenlatro.gui.buchhaltung.param.GotoKontoParam;
import de.zenlatro.gui.control.XKontoControl;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.signal.Signal;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtBuchung;
import persistent.dto.BuchungDTO;
import persistent.dto.BuchungDTOHelper;

public class KontoWidget extends Ui_KontoWidget implements IBuchungPage {

   /**
    * Flag of the "Alle Perioden" combo entry; real periods are numbered from 1 in
    * PeriodenAuslesen, so 0 cannot clash with one.
    */
   private static final int FLAG_ALLE_PERIODEN = 0;
   /**
    * Column indexes follow the order of the AddSpalte calls in the constructor, counted from 0
    * (Soll is the seventh column, Saldo the twelfth); inserting or moving a column there shifts
    * these values.
    */
   private static final int COLUMN_SOLL = 6;
   private static final int COLUMN_HABEN = 7;
   private static final int COLUMN_PLUSMINUSBETRAG = 8;
   private static final int COLUMN_SALDO = 11;
   /**
    * Negative flags keep the two display-mode entries apart from any period number.
    */
   private static final int FLAG_SOLLHABEN = -140;
   private static final int FLAG_PLUSMINUS = -141;

   EingabeControl m_eingabeControl = new EingabeControl();
   ComboControl m_periodeCombo = new ComboControl(fm_PeriodeCombo);
   ComboControl m_sollhabenCombo = new ComboControl(fm_SollHabenCombo);
   XKontoControl m_kontoControl = new XKontoControl(fm_KontoEdit);
   XTableModel<BuchungSaldoWrapper> m_kontoviewControl = new XTableModel<BuchungSaldoWrapper>(fm_KontoView);
   ButtonControl m_bearbeitenButton = new ButtonControl(fm_BearbeitenButton);
   ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);
   ButtonControl m_akteButton = new ButtonControl(fm_AkteButton);
   ButtonControl m_rechnungButton = new ButtonControl(fm_RechnungButton);
   ButtonControl m_gegenkontoButton = new ButtonControl(fm_GegenkontoButton);
   LabelControl m_kontoBezeichnungLabel = new LabelControl(fm_KontoBezeichnungLabel);
   LabelControl m_kontoArtLabel = new LabelControl(fm_KontoArtLabel);
   
   private BuchungskreisProxy m_buchungskreis = null;
   /**
    * Records whether plus/minus mode was selected before the combo is forced to Soll/Haben for
    * account 0 or an Erfolgskonto; it is reapplied when a Bestandskonto is chosen.
    */
   private boolean m_lastplusminus = false;
   /**
    * Receives the edit request from OnBearbeitenButton; it is set only through
    * ConnectBearbeitenClick.
    */
   Consumer<GotoKontoParam> m_bearbeiten_call = null;
   Signal m_signal_konto_changed = new Signal();
   /**
    * Row reselected after every reload in SetBuchungen; only SelectBuchung assigns it.
    */
   private BuchungSaldoWrapper m_last_select = null; 

   public KontoWidget() {
      m_eingabeControl.AddWidget(m_kontoControl.GetComponent());
      m_eingabeControl.AddWidget(m_kontoviewControl.GetComponent());
      m_eingabeControl.AddWidget(m_periodeCombo.GetComponent());
      m_eingabeControl.AddWidget(m_sollhabenCombo.GetComponent());
      // The account control starts unassigned; OnKontoChanged runs whenever the user picks another
      // account.
      m_kontoControl.ConnectKontoChanged(this, "OnKontoChanged()");
      m_kontoControl.SetUnkontiert();
      m_sollhabenCombo.AppendFlag(FLAG_SOLLHABEN, "Soll (+) und Haben (-) ");
      m_sollhabenCombo.AppendFlag(FLAG_PLUSMINUS, "Plus (+) und Minus (-) ");

      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Per.", 7216, 5, false)).SetValue((wrapper) -> wrapper.GetPeriode());
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("BNr.", 7211, 5, false)).SetValue((wrapper) -> wrapper.GetBNr());
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("BDatum", 7217, 10, false)).SetValue((wrapper) -> wrapper.GetBelegDatum());
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 7213, 18, true)).SetValue((wrapper) -> wrapper.GetBezeichnung());
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 7208, 20, true).Hide()).SetValue((wrapper) -> wrapper.GetAkteAz());
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kürzel", 7239, 5, true).Hide()).SetValue((wrapper) -> wrapper.GetBearbeiterKürzel());
      // The Soll, Haben, Betrag and Gegenkonto columns call GetKonto() each time a cell is drawn,
      // so their values always depend on the account currently set.
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Soll", 7203, 10, false)).SetValue((wrapper) -> wrapper.GetKontoSollSpalte(GetKonto())).SetAlignRight();
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Haben", 7204, 10, false)).SetValue((wrapper) -> wrapper.GetKontoHabenSpalte(GetKonto())).SetAlignRight();
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 7202, 10, false)).SetValue((wrapper) -> wrapper.GetPlusMinusBetrag(GetKonto())).SetAlignRight();
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gegenkonto", 7224, 10, false)).SetValue((wrapper) -> wrapper.GetGegenkonto(GetKonto())).SetAlignCenter();
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Steuersatz", 7227, 8, false)).SetValue((wrapper) -> wrapper.GetSteuersatz()).SetAlignRight();
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Saldo", -1234, 10, false)).SetValue((wrapper) -> wrapper.GetSaldoText()).SetAlignRight();
      m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Fest", 7200, 5, false)).SetValue((wrapper) -> wrapper.GetVersiegeltText()).SetAlignCenter();

      m_kontoviewControl.SetNoDoubleClickAction();
      m_kontoviewControl.SetItemHeight(28);
      m_kontoviewControl.SetNoIcon();
      m_kontoviewControl.SetNoSort();

      // OnSollHaben runs after wiring so that the initial column visibility matches the combo's
      // first entry, Soll/Haben.
      InitSlot();
      OnSollHaben();
   }

   private int GetKonto() {
      return m_kontoControl.GetKonto();
   }

   private void InitSlot() {
      m_periodeCombo.ConnectActivated(this, "OnPeriodeChanged()");
      m_sollhabenCombo.ConnectActivated(this, "OnSollHaben()");
      m_bearbeitenButton.ConnectClicked(this, "OnBearbeitenButton()");
      m_loeschenButton.ConnectClicked(this, "OnLoeschenButton()");
      m_akteButton.ConnectClicked(this, "OnAkteButton()");
      m_rechnungButton.ConnectClicked(this, "OnRechnungButton()");
      m_gegenkontoButton.ConnectClicked(this, "OnGegenkontoButton()");
      m_kontoviewControl.ConnectSelectionChanged(this, "OnKontoSelect()");
      m_kontoviewControl.ConnectRightButton(this, "OnKontoMenu()", JComponent.class);
      m_kontoviewControl.ConnectDoubleClicked(this, "OnBearbeitenButton()");
   }

   public void ConnectBearbeitenClick(Consumer<GotoKontoParam> call) {
      m_bearbeiten_call = call;
   }
   
   public void ConnectKontoChangedSignal(Object receiver, String slot) {
      m_signal_konto_changed.Connect(receiver, slot);
   }

   @Override
   public void SetBuchungskreis(BuchungskreisProxy buchungskreis) {
      // The same instance returns at once, so a repeated call does not reset the account or
      // period.
      if (m_buchungskreis == buchungskreis)
	 return;

      // The saved account is applied only after the control has received the new Buchungskreis.
      int last_konto = LocalConfig.GetLastKonto();
      m_buchungskreis = buchungskreis;
      m_kontoControl.SetBuchungskreis(buchungskreis);
      m_kontoControl.SetKonto(last_konto);
      PeriodenAuslesen();
      // A hidden widget is filled later by OnActivate, which also sets the account and period from
      // the Buchungskreis.
      if (this.isShowing()) {
	 OnActivate();
      }
   }

   protected void SetPeriode(int periode) {
      if (m_buchungskreis != null) {
	 // Selects the entry through the period's object info, while the other setters select by flag.
	 IObjectInfo periodeinfo = m_buchungskreis.GetPeriodeInfo(periode);
	 m_periodeCombo.SetCurrentObject(periodeinfo);
      }
   }

   /**
    * With a booking, its own period is selected; without one, all periods. OnKontoChanged rebuilds
    * the rows before SelectBuchung searches them, so this order is required.
    */
   protected void SetKonto(int konto, IObjectInfo buchunginfo) {
      m_kontoControl.SetKonto(konto);
      if (buchunginfo != null) {
	 m_periodeCombo.SetCurrentFlag(buchunginfo.GetDatenInt(23215));
      } else {
	 m_periodeCombo.SetCurrentFlag(FLAG_ALLE_PERIODEN);
      }
      m_kontoviewControl.SetFocus();
      OnKontoChanged();
      if (buchunginfo != null)
	 SelectBuchung(buchunginfo);
      else
	 m_kontoviewControl.SelectObject(buchunginfo);
   }
   
   /**
    * Sets account and period by flag and reloads; the row selection is left to SetBuchungen.
    */
   protected void SetKonto(int konto, int periode) {
      m_kontoControl.SetKonto(konto);
      m_periodeCombo.SetCurrentFlag(periode);
      OnKontoChanged();
   }

   /**
    * Example: with 12 periods the combo holds flag 0 "Alle Perioden" and then flags 1 to 12 with
    * their names; with 0 periods only the first entry remains.
    */
   private void PeriodenAuslesen() {
      if (m_buchungskreis == null) {
	 m_periodeCombo.Clear();
	 return;
      }
      m_periodeCombo.Clear();
      m_periodeCombo.AppendFlag(FLAG_ALLE_PERIODEN, "Alle Perioden");
      int max_periode = m_buchungskreis.GetAnzahlPerioden();
      for (int periode = 1; periode <= max_periode; periode++) {
	 m_periodeCombo.AppendFlag(periode,
		 m_buchungskreis.GetPeriodeBezeichung(periode));
      }
      m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetCurrentPeriode());
   }


   /**
    * Builds the rows for the current account and period and hands them to SetBuchungen.
    */
   private void BuchungenFiltern() {
      if (m_buchungskreis == null) {
	 m_kontoviewControl.ClearObjectSet();
	 return;
      }
      // The result of this class rule decides whether opening and closing balance rows are added.
      boolean alle_lese_rechte = Network.GetClientManager().CheckClassRule(QPtBuchung.class,
	      100);
      int konto = m_kontoControl.GetKonto();
      int periode = GetCurrentPeriode();
      List<BuchungSaldoWrapper> buchung_wrapper_list = null; 
      m_kontoviewControl.SetKontextFlag(konto);
      // Without a valid account the list stays empty, so the table shows the text set by
      // CheckLeerText.
      if (m_kontoControl.IsKonto() == false) {
	 buchung_wrapper_list = new LinkedList<BuchungSaldoWrapper>();
      } else if (periode == FLAG_ALLE_PERIODEN) {
         // For all periods the running balance starts from the opening balance of period 1.
         long anfang_saldo = GetAnfangsSaldo(konto, 1);
         long end_sollsaldo = 0;
         long end_habensaldo = 0;
	 AuswertungInfo auswertunginfo = new AuswertungInfo();
         auswertunginfo.setKonto(konto);
         buchung_wrapper_list = BuchungSaldoWrapper.GetWrapperList(m_buchungskreis.GetBuchungenDTOList(auswertunginfo));
         
         // Each row's balance is the opening balance plus the cumulative Soll minus the cumulative
         // Haben. Example: opening 1000, first row Soll 200, second row Haben 50 gives 1200, then
         // 1150.
         for (BuchungSaldoWrapper buchungwrapper : buchung_wrapper_list) {
            end_sollsaldo += BuchungDTOHelper.GetKontoSollSpalte(buchungwrapper.GetBuchung(), konto);
            end_habensaldo += BuchungDTOHelper.GetKontoHabenSpalte(buchungwrapper.GetBuchung(), konto);
            buchungwrapper.SetSaldo(anfang_saldo + end_sollsaldo - end_habensaldo);
         }
         
         // Both inserts go to index 0, so the opening balance row ends up first and the row built
         // with false second. Only a Bestandskonto with at least one posting gets them.
         if(alle_lese_rechte && buchung_wrapper_list.size()>0 && m_buchungskreis.IsBestandskonto(konto)){
            buchung_wrapper_list.add(0, new BuchungSaldoWrapper(false));
            buchung_wrapper_list.add(0, new BuchungSaldoWrapper(anfang_saldo));
         }
         // Appends the row built with false and then the closing balance; for an Erfolgskonto the
         // opening balance is 0, so the closing row is Soll minus Haben.
         if(alle_lese_rechte && buchung_wrapper_list.size()>0){
            buchung_wrapper_list.add(new BuchungSaldoWrapper(false));
            buchung_wrapper_list.add(new BuchungSaldoWrapper(anfang_saldo + end_sollsaldo - end_habensaldo));
         }

      } else {
         // For a single period the balance starts from that period's opening balance, and the
         // query is limited to that period.
         long anfang_saldo = GetAnfangsSaldo(konto, periode);
         long end_sollsaldo = 0;
         long end_habensaldo = 0;
	 AuswertungInfo auswertunginfo = new AuswertungInfo();
         auswertunginfo.setKonto(konto);
         auswertunginfo.setPeriodeinfo(periode);
         buchung_wrapper_list = BuchungSaldoWrapper.GetWrapperList(m_buchungskreis.GetBuchungenDTOList(auswertunginfo));
         
         DataInfo key_periode = new DataInfo(0L);
         DataInfo key_konto = new DataInfo(konto);
         for (BuchungSaldoWrapper buchungwrapper : buchung_wrapper_list) {
            end_sollsaldo += BuchungDTOHelper.GetKontoSollSpalte(buchungwrapper.GetBuchung(), konto);
            end_habensaldo += BuchungDTOHelper.GetKontoHabenSpalte(buchungwrapper.GetBuchung(), konto);
            buchungwrapper.SetSaldo(anfang_saldo + end_sollsaldo - end_habensaldo);
         }
         
         if(alle_lese_rechte && buchung_wrapper_list.size()>0 && m_buchungskreis.IsBestandskonto(konto)){
            buchung_wrapper_list.add(0, new BuchungSaldoWrapper(false));
            buchung_wrapper_list.add(0, new BuchungSaldoWrapper(anfang_saldo));
         }
         if(alle_lese_rechte && buchung_wrapper_list.size()>0){
            buchung_wrapper_list.add(new BuchungSaldoWrapper(false));
            buchung_wrapper_list.add(new BuchungSaldoWrapper(anfang_saldo + end_sollsaldo - end_habensaldo));
         }

      }
      
      SetBuchungen(buchung_wrapper_list);


   }

   /**
    * An Erfolgskonto always starts at 0; without a Buchungskreis the result is also 0.
    */
   private long GetAnfangsSaldo(int konto, int periode) {
      if (m_buchungskreis != null) {
	 if (m_buchungskreis.IsErfolgskonto(konto))
	    return 0;
	 return m_buchungskreis.GetAnfangsSaldo(konto, periode);
      } else
	 return 0;
   }


   private int GetCurrentPeriode() {
      return (int) m_periodeCombo.GetCurrentFlag();
   }

   /**
    * Reselects m_last_select after the reload and then updates the buttons, so a vanished row
    * leaves them disabled.
    */
   private void SetBuchungen(List<BuchungSaldoWrapper> buchungenlist) {
      m_kontoviewControl.ClearObjectSet(false);
      m_kontoviewControl.SetObjectList(buchungenlist);
      m_kontoviewControl.Redraw();
      m_kontoviewControl.SelectObject(m_last_select);
      OnKontoSelect();
   }


   /**
    * Asks the booking for key 23226 with the current account as input and jumps to the account it
    * returns, keeping the same booking selected.
    */
   public void OnGegenkontoButton() {
      IObjectInfo buchunginfo = GetSelectedBuchung();
      if(buchunginfo != null){
         DataInfo indaten = new DataInfo(m_kontoControl.GetKonto());
         DataInfo outdaten = buchunginfo.GetDataInfo(23226, indaten);
         SetKonto(outdaten.GetInt(), buchunginfo);
      }
   }
   
   /**
    * Returns null when no row is selected, otherwise whatever BuchungDTO the row holds.
    */
   public BuchungDTO GetSelectedBuchungDTO() {
      BuchungSaldoWrapper wrapper = m_kontoviewControl.GetSelectedObject();
      return wrapper != null ? wrapper.GetBuchung() : null;
   }

   /**
    * Callers check the result for null, and most also check IsValid, before using it.
    */
   public IObjectInfo GetSelectedBuchung() {
      BuchungDTO dto = GetSelectedBuchungDTO();
      return ObjectInfoHelper.GetObject(dto);
   }

   /**
    * Passes the account, the booking and its period, read under key 23215 (the same value SetKonto
    * uses as period flag), to the consumer set through ConnectBearbeitenClick.
    */
   public void OnBearbeitenButton() {
      IObjectInfo buchunginfo = GetSelectedBuchung();
      if (buchunginfo != null) {
	 m_bearbeiten_call.accept(new GotoKontoParam(m_kontoControl.GetKonto(), buchunginfo).SetPeriode(buchunginfo.GetDatenInt(23215)));
      }
   }

   /**
    * Sends message 12625 to the selected booking and reloads the rows afterwards.
    */
   public void OnLoeschenButton() {
      IObjectInfo buchunginfo = GetSelectedBuchung();
      if (buchunginfo != null) {
	 buchunginfo.SetLocalMessage(12625);
	 BuchungenFiltern();
      }
   }

   /**
    * Sends message 12631 to the selected booking, then reloads.
    */
   public void OnAkteButton() {
      IObjectInfo buchunginfo = GetSelectedBuchung();
      if (buchunginfo != null) {
	 buchunginfo.SetLocalMessage(12631);
	 BuchungenFiltern();
      }
   }

   /**
    * Sends message 12632 to the selected booking, then reloads.
    */
   public void OnRechnungButton() {
      IObjectInfo buchunginfo = GetSelectedBuchung();
      if (buchunginfo != null) {
	 buchunginfo.SetLocalMessage(12632);
	 BuchungenFiltern();
      }
   }

   public void OnDruckenButton() {
      LogHelper.LogError("TODO KontoWidget: DruckenButton nicht implementiert");
   }

   /**
    * Reloads first, then stores the period locally, updates the empty-table text and reports the
    * account/period pair to the Buchungskreis.
    */
   public void OnPeriodeChanged() {
      BuchungenFiltern();
      LocalConfig.SetLastPeriode(GetCurrentPeriode());
      CheckLeerText();

      if (m_buchungskreis != null) {
         m_buchungskreis.SetCurrentKontoPeriode(m_kontoControl.GetKonto(), GetCurrentPeriode());
      }
   }

   /**
    * Updates labels and modes for the new account, then reloads and emits the change signal.
    */
   public void OnKontoChanged() {
      if (m_buchungskreis == null) {
	 return;
      }
      int konto = m_kontoControl.GetKonto();
      if (m_kontoControl.IsKonto() == false) {
	 m_kontoBezeichnungLabel.SetText("");
      } else {
	 String kontobezeichnung = m_buchungskreis.GetKontoBezeichnung(konto);
	 m_kontoBezeichnungLabel.SetText(kontobezeichnung);
	 LocalConfig.SetLastKonto(konto);
      }
      // Account 0 and an Erfolgskonto hide the balance column and lock the combo on Soll/Haben,
      // since no running balance is shown for them.
      if (konto == 0) {
	  m_lastplusminus = m_sollhabenCombo.GetCurrentFlag() == FLAG_PLUSMINUS;
	 m_kontoviewControl.HideColumn(COLUMN_SALDO);
	 m_sollhabenCombo.SetCurrentFlag(FLAG_SOLLHABEN); 
	 m_sollhabenCombo.SetEnabled(false);
	 m_kontoArtLabel.SetText("");
	 OnSollHaben();
      } else if (m_buchungskreis.IsErfolgskonto(konto) == true) {
	  m_lastplusminus = m_sollhabenCombo.GetCurrentFlag() == FLAG_PLUSMINUS;
	 m_kontoviewControl.HideColumn(COLUMN_SALDO);
	 m_sollhabenCombo.SetCurrentFlag(FLAG_SOLLHABEN); 
	 m_sollhabenCombo.SetEnabled(false);
	 m_kontoArtLabel.SetText("Erfolgskonto");
	 OnSollHaben();
      } else {
	 // A Bestandskonto shows the balance column and reapplies plus/minus mode if it was recorded.
	 m_kontoviewControl.ShowColumn(COLUMN_SALDO);
	 if(m_lastplusminus)m_sollhabenCombo.SetCurrentFlag(FLAG_PLUSMINUS);
         m_sollhabenCombo.SetEnabled(true);
	 m_kontoArtLabel.SetText("Bestandskonto");
	 OnSollHaben();
      }
      // The rows are rebuilt before the signal is emitted, so receivers see the new state.
      CheckLeerText();
      BuchungenFiltern();
      m_signal_konto_changed.Emit();
      if (m_buchungskreis != null) {
         m_buchungskreis.SetCurrentKontoPeriode(m_kontoControl.GetKonto(), GetCurrentPeriode());
      }
   }
   
   /**
    * Entry point for account changes coming from outside this widget.
    */
   public void OnFremdKontoChanged(int konto) {
      m_kontoControl.SetKonto(konto);
      OnKontoChanged();
   }

   /**
    * Only switches column visibility; no reload is needed because the cell values come from the
    * column lambdas.
    */
   public void OnSollHaben() {
      if (FLAG_SOLLHABEN == m_sollhabenCombo.GetCurrentFlag() ) {
	 m_kontoviewControl.HideColumn(COLUMN_PLUSMINUSBETRAG);
	 m_kontoviewControl.ShowColumn(COLUMN_SOLL);
	 m_kontoviewControl.ShowColumn(COLUMN_HABEN);
      } else {
	 m_kontoviewControl.HideColumn(COLUMN_SOLL);
	 m_kontoviewControl.HideColumn(COLUMN_HABEN);
	 m_kontoviewControl.ShowColumn(COLUMN_PLUSMINUSBETRAG);
      }

   }

   /**
    * Rows that yield no valid booking, such as balance rows, disable every button. Key 23236 set
    * disables edit and delete; keys 23234 and 23235 enable the Akte and Rechnung buttons.
    */
   public void OnKontoSelect() {
      IObjectInfo buchunginfo = GetSelectedBuchung();
      if (buchunginfo != null && buchunginfo.IsValid() == true) {
	 m_gegenkontoButton.SetEnabled(true);
	 m_bearbeitenButton.SetEnabled(buchunginfo.GetDatenBool(23236) == false);
	 m_loeschenButton.SetEnabled(buchunginfo.GetDatenBool(23236) == false);
	 m_akteButton.SetEnabled(buchunginfo.GetDatenBool(23234));
	 m_rechnungButton.SetEnabled(buchunginfo.GetDatenBool(23235));
      } else {
	 m_gegenkontoButton.SetEnabled(false);
	 m_bearbeitenButton.SetEnabled(false);
	 m_loeschenButton.SetEnabled(false);
	 m_akteButton.SetEnabled(false);
	 m_rechnungButton.SetEnabled(false);
      }
   }

   /**
    * Menu entries follow the same rules as the buttons in OnKontoSelect; "Darstellung" and "Konto
    * drucken" appear for every row and also with no selection.
    */
   public void OnKontoMenu() {
      PopmenuControl popmenu = new PopmenuControl();
      IObjectInfo buchunginfo = GetSelectedBuchung();
      if(buchunginfo != null && buchunginfo.IsValid() == true){
         popmenu.AddMenuItem("zum Gegenkonto", this, "OnGegenkontoButton()");
         if (buchunginfo.GetDatenBool(23236) == false) {
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Buchung bearbeiten", this, "OnBearbeitenButton()");
            popmenu.AddMenuItem("Buchung löschen", this, "OnLoeschenButton()");
         }
         if (buchunginfo.GetDatenBool(23234) == true) {
            popmenu.AddSeparator();
            popmenu.AddMenuItem("Akte öffnen", this, "OnAkteButton()");
         }
         if (buchunginfo.GetDatenBool(23235) == true) {
            popmenu.AddMenuItem("Rechnung öffnen", this, "OnRechnungButton()");
         }
         popmenu.AddSeparator();
      }
      popmenu.AddMenuItem("Darstellung", m_kontoviewControl, "SlotOnColumnDialog");
      popmenu.AddMenuItem("Konto drucken", this, "OnDruckenButton()");
      popmenu.ShowPopup(m_kontoviewControl.GetComponent());

   }


   public void SelectBuchung(IObjectInfo buchung) {
      // The booking's object has no BuchungDTO of its own, so the listed row with its id is taken.
      BuchungDTO dto = null;
      // When several rows match, the last one wins.
      for (BuchungSaldoWrapper wrapper : m_kontoviewControl.GetObjectList())
	 if (buchung != null && wrapper.GetBuchung() != null && buchung.GetZenlatroUID().equals(wrapper.GetBuchung().m_zenlatro_uid))
	    dto = wrapper.GetBuchung();
      // A new wrapper is remembered so later reloads reselect this booking; with no match the
      // remembered selection becomes null.
      m_last_select = dto != null ? new BuchungSaldoWrapper(dto) : null;
      m_kontoviewControl.SelectObject(m_last_select);
      OnKontoSelect();
      m_kontoviewControl.SetFocus();
   }



   /**
    * Picks one of three texts shown when the table is empty: for account 0, for all periods of the
    * Buchungsjahr, or for the selected period.
    */
   protected void CheckLeerText() {
      if (m_buchungskreis == null) {
	 return;
      }
      int konto = m_kontoControl.GetKonto();
      if (konto == 0) {
	 m_kontoviewControl.SetLeerText("Das eingestellte Konto ist nicht vorhanden oder nicht akriv");
      } else if (m_periodeCombo.GetCurrentFlag() == FLAG_ALLE_PERIODEN) {
	 String leertext = String.format("Keine Buchungen auf das Konto %s im Buchungsjahr %s", konto, m_buchungskreis.GetBuchungsjahr());
	 m_kontoviewControl.SetLeerText(leertext);
      } else {
	 String leertext = String.format("Keine Buchungen auf das Konto %s in %s", konto, m_periodeCombo.GetCurrentItemText());
	 m_kontoviewControl.SetLeerText(leertext);
      }
   }


   public void Clear() {
      m_buchungskreis = null;
      m_periodeCombo.Clear();
      m_kontoControl.ClearKonto();
      m_kontoviewControl.ClearAll();
      m_periodeCombo.Clear();
   }

   public void InitAnwender() {
      m_kontoviewControl.LoadSpalteInfoParam(this);
   }

   /**
    * Column settings are saved before ClearAll; the widget is then disconnected from the client
    * manager and cleared.
    */
   public void ExitAnwender() {
      m_buchungskreis = null;
      m_kontoviewControl.SaveSpalteInfoParam(this);
      m_kontoviewControl.ClearAll();
      m_kontoControl.ClearKonto();
      Network.GetClientManager().Disconnect(this);
      Clear();
   }

   /**
    * Reloads through SwingBasic.Run only while visible; a hidden widget is filled again by
    * OnActivate.
    */
   @Override
   public void OnCallback() {
      if (isShowing())
	 SwingBasic.Run(() -> BuchungenFiltern());
   }

   /**
    * Reads the account in work and the work period from the Buchungskreis, then reloads through
    * OnKontoChanged.
    */
   @Override
   public void OnActivate() {
      if (m_buchungskreis != null) {
	 m_kontoControl.SetKonto(m_buchungskreis.GetCurrentKontoInWork());
	 m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetWorkPeriode());
	 OnKontoChanged();
      }
   }

   @Override
   public void OnDeactivate() {
      SavePeriode();
   }

   /**
    * Reads the work period back without reloading the rows.
    */
   public void ReadPeriode() {
      if (m_buchungskreis != null) {
	 m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetWorkPeriode());
      }
   }

   /**
    * Stores the selected period flag, 0 for all periods, as the work period.
    */
   public void SavePeriode() {
      if (m_buchungskreis != null) {
	 m_buchungskreis.SetWorkPeriode((int) m_periodeCombo.GetCurrentFlag());
      }
   }
}
