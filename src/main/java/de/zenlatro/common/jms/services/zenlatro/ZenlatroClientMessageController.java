/*
 * Answers object requests from the Zenlatro client queue through one process-wide instance.
 * InitController builds that instance, and its constructor opens a session on the queue and starts
 * a listener. Each incoming message goes to a new inner listener, which runs ComputeMessage and
 * sends the result back through the shared session helper with SetResponse. ComputeMessageEx
 * chooses the handler from the request's runtime type, and any exception becomes the reply itself.
 * ExitController closes the session and clears the instance, so InitController must run again
 * before requests are served.
 */
package de.zenlatro.common.jms.services.zenlatro;

import de.zenlatro.config.file.CloseHelper;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.jms.ZenlatroMessageListener;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.jms.XDienstSessionHelper;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAbsenderParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAddParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAnfrageParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAuswahlParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangShowParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailErstellenParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailInformationParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktAnfrageParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktOeffnenParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktQueryParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktUebernehmenParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailSaveParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailSendenParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailStartParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailTextPasteParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailTextbausteinParam;
import de.zenlatro.jpa.mail.MailSenderProvider;
import de.zenlatro.jpa.mail.smime.MailSecurityHelper;

import jakarta.jms.JMSException;
import jakarta.jms.Message;

import java.io.Serializable;

/**
 * Singleton that answers requests arriving on the Zenlatro client queue; the static instance exists
 * only between InitController and ExitController.
 */
public class ZenlatroClientMessageController implements AutoCloseable
{
  /**
   * Shared instance; it is null before InitController runs and after ExitController.
   */
  static  ZenlatroClientMessageController m_controller = null;

  XDienstSessionHelper m_session_helper = null;

  /**
   * A second call while an instance exists does nothing, so only one queue listener is started.
   */
  public static void InitController() throws Exception
  {
    if (m_controller == null)
    {
      m_controller = new ZenlatroClientMessageController();
    }
  }

  public static void ExitController()
  {
    if (m_controller != null)
    {
      // Clearing the reference after closing lets a later InitController build a new controller
      // with a new session.
      CloseHelper.Close(m_controller);

      m_controller = null;
    }
  }

  private ZenlatroClientMessageController() throws Exception
  {
    m_session_helper = new XDienstSessionHelper(MessageParam.QueueZenlatroClient());

    // The listener is registered only after the session helper is assigned, because every reply
    // goes out through m_session_helper.
    m_session_helper.StartQueueListener((message) -> new ZenlatroClientMessageListener().onMessage(message));
  }

  @Override
  public void close()
  {
    CloseHelper.Close(m_session_helper);
  }

  private void SetResponse(Message message, final Serializable status) throws JMSException
  {
    m_session_helper.SetObjectResponse(message, status);
  }

  /**
   * Non-static inner class, so it can reach the enclosing controller's ComputeMessage and
   * SetResponse.
   */
  class ZenlatroClientMessageListener extends ZenlatroMessageListener
  {
    @Override
    public void OnObjectCall(Message message, Serializable object) throws Exception
    {
      Serializable response = ComputeMessage(message, object);

      // The result is sent back whether it is a value, null or a caught exception.
      SetResponse(message, response);
    }
  }

  /**
   * Any Exception from a handler is logged and returned as the reply object instead of being
   * thrown. This works because Throwable is Serializable.
   */
  protected Serializable ComputeMessage(final Message message, Serializable object)
  {
    try
    {
      return ComputeMessageEx(message, object);
    }
    catch (Exception e)
    {
      LogHelper.Error("ZenlatroClientMessageController.ComputeMessage", e);

      return e;
    }
  }

  /**
   * The request type is checked in this order and the first match wins, so a type listed later is
   * reached only when no earlier check matches. Contact takeover and attachment display reply with
   * null, and so does any request type not listed here.
   */
  private Serializable ComputeMessageEx(final Message message, Serializable param) throws Exception
  {
    if (param instanceof XMailKontaktAnfrageParam kontakt_akte_anfrage)
    {
      return ZenlatroClientMailKontaktHelper.KontaktAnfrage(kontakt_akte_anfrage);
    }
    else if (param instanceof XMailKontaktUebernehmenParam uebernehmen)
    {
      ZenlatroClientMailKontaktHelper.KontaktUebernehmen(uebernehmen);

      return null;
    }
    else if (param instanceof XMailKontaktOeffnenParam oeffnen)
    {
      return ZenlatroClientMailKontaktHelper.KontaktOeffnen(oeffnen);
    }
    else if (param instanceof XMailKontaktQueryParam kontakt_query)
    {
      return ZenlatroClientMailKontaktHelper.KontaktQuery(kontakt_query);
    }
    else if (param instanceof XMailAnhangAnfrageParam akte_anhang_anfrage)
    {
      return ZenlatroClientMailAttachmentHelper.AnhangAnfrage(akte_anhang_anfrage);
    }
    else if (param instanceof XMailAnhangAuswahlParam akte_auswahl)
    {
      Serializable result = ZenlatroClientMailAttachmentHelper.AuswahlDokumenteAnfrage(akte_auswahl);

      return result;
    }
    else if (param instanceof XMailAnhangAddParam anhang_add)
    {
      return ZenlatroClientMailAttachmentHelper.AddAnhang(anhang_add);
    }
    else if (param instanceof XMailAnhangShowParam anhang_show)
    {
      ZenlatroClientMailAttachmentHelper.ShowAnhang(anhang_show);

      return null;
    }
    else if (param instanceof XMailErstellenParam mail_create)
    {
      return ZenlatroClientMailCreateHelper.ErstelleMail(mail_create);
    }
    else if (param instanceof XMailSendenParam senden_param)
    {
      return ZenlatroClientMailSendHelper.SendeMail(senden_param);
    }
    else if (param instanceof XMailTextPasteParam text_paste)
    {
      return ZenlatroClientMailTextbausteinHelper.GetTextPasteParam(text_paste);
    }
    else if (param instanceof XMailTextbausteinParam text_baustein)
    {
      // One parameter type serves both directions; its IsSave flag decides whether the text block
      // is stored or read.
      if (text_baustein.IsSave())
      {
        return ZenlatroClientMailTextbausteinHelper.SaveTextbaustein(text_baustein);
      }
      else
      {
        return ZenlatroClientMailTextbausteinHelper.ReadTextbaustein(text_baustein);
      }
    }
    else if (param instanceof XMailSaveParam mail_save)
    {
      // The reply is whatever SetSaveParam returns, not the incoming mail_save. The attachment
      // info is still taken from the original request.
      param = ZenlatroClientMailSendHelper.SetSaveParam(mail_save);

      if (mail_save.HasAnhangAddParam())
      {
        ZenlatroClientMailAttachmentHelper.SetAttachmentInfoToAkte(mail_save.GetAnhangAddParam());
      }

      return param;
    }
    else if (param instanceof XMailInformationParam mail_param)
    {
      return MailSecurityHelper.GetMailInformation(mail_param);
    }
    else if (param instanceof XMailAbsenderParam abs_param)
    {
      // Updates the request in place with the sender chosen from its current sender and mail UID,
      // then returns the same object.
      abs_param.SetAbsender(MailSenderProvider.GetSender(abs_param.GetAbsender(), abs_param.GetMailUid()));

      return abs_param;
    }
    else if (param instanceof XMailStartParam start)
    {
      // Answers the attachment, mail information and contact requests in one round trip. Each part
      // uses the same helper as its standalone request type.
      XMailAnhangAnfrageParam anhang_anfrage = start.get_anhang_anfrage();
      XMailInformationParam info = start.get_information();
      XMailKontaktAnfrageParam kontakt_anfrage = start.get_kontakt_anfrage();

      // The language is looked up from the document UID of the incoming information request, not
      // from the computed information.
      start.set_anhang_anfrage(ZenlatroClientMailAttachmentHelper.AnhangAnfrage(anhang_anfrage))
           .set_information(MailSecurityHelper.GetMailInformation(info))
           .set_kontakt_anfrage(ZenlatroClientMailKontaktHelper.KontaktAnfrage(kontakt_anfrage))
           .set_lang(ZenlatroClientMailAttachmentHelper.GetLang(info.GetEmailDocumentUID()));

      return start;
    }

    return null;
  }

}
