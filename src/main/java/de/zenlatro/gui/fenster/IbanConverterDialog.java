/*
 * Lists the bank accounts returned by an IBANQueryInfo query, all checked by default, and converts
 * the checked ones to IBAN and BIC through IBANWebService. The office data record is added at the
 * top when its item 11534 is empty. IBANConvertRunnable runs on the thread pool inside one
 * transaction, reporting progress to the table and ending with OK_TAG or ERROR_TAG.
 * OnConvertFinished receives that tag, resets the buttons and reloads the list on OK.
 * m_convert_runner is non-null exactly while a run is active, which turns the convert button and
 * window closing into cancel actions.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.IBANQueryInfo;
import de.zenlatro.jpa.iban.webservice.IBANWebService;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class IbanConverterDialog extends Ui_IbanConverterDialog {

  /**
   * Values passed from EmitAllways to OnConvertFinished. Only OK_TAG triggers a reload of the
   * list.
   */
  static final String OK_TAG = "OK";
  static final String ERROR_TAG = "ERROR";

  ButtonControl m_close_button = new ButtonControl(fm_CloseButton);

  ButtonControl m_convert_button = new ButtonControl(fm_ConvertButton);

  TableControl m_konto_view = new TableControl(fm_KontoView);

  public IbanConverterDialog() {
    SetFrameTitel("IBAN Konvertierung");
    InitPage();

  }

  private void InitPage() {

    m_konto_view.SetCheckMenu(true);
    m_konto_view.AddCheckSpalte();

    m_konto_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kontoinhaber",
        19703, 40));
    m_konto_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("BLZ",
        19701, 25));
    m_konto_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Konto",
        19702, 35));
    m_konto_view.SetLeerText("Keine ungeklärten Bankkonten");
    m_konto_view.SetNoDoubleClickAction();
    m_konto_view.SetItemHeight(26);

    m_konto_view.AddCheckOnButton(m_convert_button.GetComponent());
    ConnectWindowClosing(IbanConverterDialog.this, "OnWindowClosing()");
    m_close_button.ConnectClicked(this, "Reject");
    m_convert_button.ConnectClicked(this, "OnConvertClicked()");
    ReadUnconvertedKonten();
    m_konto_view.CheckAll();

  }

  public void OnClose() {

  }

  private void ReadUnconvertedKonten() {

    List<IObjectInfo> konto_list = Network
        .GetClientManager().GetQuery(new IBANQueryInfo());
    m_konto_view.SetObjectList(konto_list);
    // The office record is inserted at row 0, ahead of the queried accounts, so it can be
    // converted in the same run.
    if (IsKeineKanzleiIBAN()) {
      IObjectInfo kanzleinfo = Network.GetClientManager().GetKanzleiDaten();
      m_konto_view.InsertObject(kanzleinfo, 0);
    }
    CheckButtonState();
  }

  public void CheckButtonState() {

    m_convert_button.SetEnabled(m_konto_view.IsChecked());
  }

  private boolean IsKeineKanzleiIBAN() {
    IObjectInfo keinzleiinfo = Network.GetClientManager().GetKanzleiDaten();
    return keinzleiinfo.GetDatenText(11534).isEmpty();
  }

  /**
   * Works through the given accounts on a pool thread. m_cancel is checked before each account, so
   * a cancel stops after the current conversion, and the accounts already converted are still
   * committed by EndTransaction.
   */
  class IBANConvertRunnable extends ZenlatroSessionRunnable {
    List<IObjectInfo> m_konto_info_list = null;

    IBANConvertRunnable(List<IObjectInfo> konto_list, IProgressHandler handler) {
      m_konto_info_list = konto_list;
      SetProgressHandler(handler);
    }

    public void RunThreadSafe() {
      IBANWebService service = new IBANWebService();
      try {
        // If Init fails, the error is shown and ERROR_TAG is emitted before any transaction
        // starts, so the finish handler resets the buttons without reloading.
        m_progress_handler.SetIntermediate(true);
        service.Init();
      } catch (Exception e) {
        SwingMessageDialog.Error(e);
        EmitAllways(ERROR_TAG);
        return;
      }
      try {
        Network.GetClientManager().StartTransaction();
        int size =  m_konto_info_list.size();
        int count = 0;
        m_progress_handler.SendProgress("Bankdaten konvertieren", size, 0);
        for (Iterator<IObjectInfo> konto_it = m_konto_info_list.iterator(); konto_it
            .hasNext() && !m_cancel;) {

          IObjectInfo bankkonto = konto_it.next();
          String kontonr = bankkonto.GetDatenText(603);
          String blz = bankkonto.GetDatenText(602);
          IBANWebService.IBANConvertParam convert_param = service.Convert(blz, kontonr);
          // A failed conversion leaves the account unchanged but still advances the progress
          // count.
          if (convert_param.IsSuccess()){
            bankkonto.SetDaten(106, convert_param.GetIBAN());
            bankkonto.SetDaten(105, convert_param.GetBIC());
          }
          count++;
          m_progress_handler.SendProgress(count);
        }
        Network.GetClientManager().EndTransaction();
      } catch (Exception e) {
        Network.GetClientManager().RollbackTransaction();
        SwingMessageDialog.Error(e);
      }
      EmitAllways(OK_TAG);
      service.Exit();
    }

  }

  private IBANConvertRunnable m_convert_runner;

  public void OnConvertClicked() {
    // Only one run at a time; a click during a run cancels it.
    if (m_convert_runner != null) {
      m_convert_runner.Cancel();
      return;
    }
    List<IObjectInfo> checked_konto_info_list = m_konto_view.GetCheckedList();
    if (!checked_konto_info_list.isEmpty()) {
      m_convert_runner = new IBANConvertRunnable(checked_konto_info_list,
          m_konto_view.GetProgressEmitter());
      m_convert_runner.ConnectFinished(this, "OnConvertFinished", Object.class);
      ZenlatroThreadPoolHelper.AddTask(m_convert_runner);
      m_close_button.SetEnabled(false);
      m_convert_button.SetText("Stoppen");
    }
  }

  /**
   * Clearing m_convert_runner lets the next click start a new run instead of cancelling.
   */
  public void OnConvertFinished(Object param) {
    m_konto_view.GetProgressEmitter().StoppProgress();
    m_close_button.SetEnabled(true);
    m_convert_button.SetText("Konvertieren");
    m_convert_runner = null;
    if (OK_TAG.equals(param)) {
      ReadUnconvertedKonten();
    }
  }

  /**
   * While a conversion runs, closing only cancels it and the window stays open. Closing again
   * after it finishes rejects the dialog.
   */
  public void OnWindowClosing() {
    if (m_convert_runner != null) {
      m_convert_runner.Cancel();
    } else {
      Reject();
    }
  }

}
