/*
 * Handles two requests about a stored mail, each found by its ZenlatroUID: saving viewer options
 * into the mail's parameters, and handing the mail over to the outgoing queue. Each request fails
 * at once when the mail is not found or TryLock does not succeed. Otherwise the work runs inside a
 * TAHelper, and the same param object is returned carrying success or an error message. Sending
 * first polls until the server's checksum of the mail file equals the checksum sent in the
 * request.
 */
package de.zenlatro.common.jms.services.zenlatro;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroSilentLockException;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.gui.verwaltung.PostVerwaltung;
import de.zenlatro.jpa.jms.services.zenlatro.XMailSaveParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailSendenParam;
import de.zenlatro.jpa.manager.DocumentManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;

import java.io.Serializable;

import persistent.IObjectInfo;

public class ZenlatroClientMailSendHelper
{

  public static Serializable SetSaveParam(XMailSaveParam param)
  {
    IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetMailUID());

    if (mail != null)
    {
      // When the lock is not obtained the error is returned at once, and none of the mail's
      // parameters are written.
      if (mail.TryLock(5000, false) == false)
        return param.SetError("Die Mail wird gerade von einem anderen Prozess verwendet.");

      new TAHelper((ThrowingRunnable) () ->
      {
        CheckMail(mail);

        // Incoming mails store only the external-images choice. Outgoing mails store the signing,
        // encryption, receipt and spell-check options.
        if (param.IsEingangsMail())
          mail.SetParamBool("PARAM_MAIL_EINGANG_EXTERN_IMAGES", param.IsExternalImages());
        else
        {
          mail.SetParamBool("PARAM_MAIL_IS_SIGNED", param.IsSigned());
          mail.SetParamBool("PARAM_MAIL_IS_SIGNEATURE_VALID", param.IsSigned());
          mail.SetParamBool("PARAM_MAIL_IS_ENCRYPTED", param.IsEncrypted());
          mail.SetParamBool("PARAM_MAIL_AUSGANG_REQUEST_READ_RECEIPT", param.IsAusgangReceiptRequested());
          mail.SetParamText("PARAM_MAIL_SPELLCHECK_LANG", param.GetSpellCheckLanguage().GetLangText());
        }
        param.SetSuccess();

        // DocumentManager.NotifyChanges is called after the parameters are written and success is
        // recorded.
        DocumentManager.NotifyChanges();

      }).OnError((thr) -> param.SetError("Fehler beim Speichern: " + thr.getLocalizedMessage())).Start();
    }
    else
      return param.SetError("Die Mail konnte in der Datenbank nicht gefunden werden.");

    return param;
  }

  public static Serializable SendeMail(XMailSendenParam param)
  {
    IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetMailUID());

    if (mail != null)
    {
      if (mail.TryLock(5000, false) == false)
        return param.SetError("Die Mail wird gerade von einem anderen Prozess verwendet.");

      new TAHelper((ThrowingRunnable) () ->
      {
        CheckMail(mail);
        // The checksum check runs before PutMailausgangTA, so the mail is queued only once the
        // server holds the expected file. If it throws, OnError records "Fehler beim Senden" and
        // the OnOk message is not reached.
        CheckFileAufDemServer(mail, param);
        PostVerwaltung.PutMailausgangTA(mail);
        param.SetSuccess();

      }).OnOk(() -> mail.SetLocalMessage(12630)).OnError((thr) -> param.SetError("Fehler beim Senden: " + thr.getLocalizedMessage())).Start();
    }
    else
      return param.SetError("Die Mail konnte in der Datenbank nicht gefunden werden.");

    return param;
  }

  private static void CheckLock(final IObjectInfo mail, final int wait_sec) throws Exception
  {
    long current_time = System.currentTimeMillis();

    while ((current_time + wait_sec) > System.currentTimeMillis())
    {
      if (mail.TryLock(500, false))
        return;

      Config.Sleep(1000L);
    }

    throw new ZenlatroSilentLockException(mail.GetLockState());
  }

  /**
   * Reads the checksum up to 20 times: one initial read plus at most 19 retries, each after
   * Config.Sleep(500L). A mismatch after the last read throws a ZenlatroException.
   */
  private static void CheckFileAufDemServer(final IObjectInfo mail, final XMailSendenParam param) throws ZenlatroException
  {
    int count = 1; 
    // The cache entry is cleared before every read, so each comparison uses a fresh server value
    // rather than the one read before.
    mail.ClearCache(18789L);
    long check_sum_on_server = mail.GetDatenLong(18789);
    
    while ((count < 20) && (check_sum_on_server != param.GetCheckSum()))
    {
      Config.Sleep(500L);
      mail.ClearCache(18789L);
      check_sum_on_server = mail.GetDatenLong(18789);
      count++;
    }
    
    if (check_sum_on_server != param.GetCheckSum())
      throw new ZenlatroException("Die E-Maildatei konnte nicht innerhalb der vorgesehenen Zeit auf den Server kopiert werden. Bitte versuchen Sie es später noch einmal.");
  }

  private static void CheckMail(final IObjectInfo mail) throws Exception
  {
    if (mail == null)
      throw new ZenlatroException("Die Mail konnte in der Datenbank nicht gefunden werden.");
  }

}
