/*
 * Supplies text blocks for a mail, read from a JSON configuration stored in the Kanzlei data under
 * "PARAM_MAIL_TEXTBAUSTEIN". For a mail, GetTextPasteParam keeps the blocks meant for the
 * logged-in user. It runs their text and conditions through a temporary script engine on that
 * mail, and lets the user's own blocks replace general ones with the same name and category.
 * SaveTextbaustein writes the whole JSON back in a background transaction. ReadTextbaustein
 * returns the JSON, or a fresh default, together with the current user, the system-rights flag and
 * the list of users.
 */
package de.zenlatro.common.jms.services.zenlatro;

import de.zenlatro.core.config.MailTextBausteinConfig;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.jms.services.zenlatro.XMailTextPasteParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailTextbausteinParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;

import java.util.HashMap;
import java.util.List;

import persistent.IObjectInfo;

public class ZenlatroClientMailTextbausteinHelper
{

  /**
   * Returns null when the param is null or its mail UID resolves to nothing. In those cases no
   * script engine is created.
   */
  public static XMailTextPasteParam GetTextPasteParam(XMailTextPasteParam param) throws Exception
  {

    if (param == null)
      return null;

    IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.getMailUid());

    if (mail == null)
      return null;

    try
    {
      // The temporary engine is used by every GetScriptedText call below. The finally block
      // releases it even when the config fails to load or a script throws.
      mail.CreateTempScriptEngine("");

      ZenlatroUID user_uid = Network.GetAnmeldeUID();
      IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
      String config_json = kanzleidaten.GetParamText("PARAM_MAIL_TEXTBAUSTEIN");
      MailTextBausteinConfig config = MailTextBausteinConfig.LoadConfig(config_json);
      HashMap<String, MailTextBausteinConfig.MailTextPaste> name_paste_map = new HashMap<>();
      HashMap<String, MailTextBausteinConfig.MailTextPaste> eigene_name_paste_map = new HashMap<>();

      for (MailTextBausteinConfig.MailTextBaustein baustein : config.GetBausteinList())
      {
        if (IsBausteinForUser(baustein, user_uid))
        {
          MailTextBausteinConfig.MailTextPaste paste = baustein.GetTextPaste();
          String scripted_text = mail.GetScriptedText(paste.getPaste_text());
          // Script output uses "<text:line-break>" markers, and these are turned into "<br>"
          // before the text is sent.
          scripted_text = scripted_text.replace("<text:line-break>", "<br>");

          paste.setActive(IsActive(mail, baustein.getBedingung_script()));
          paste.setPaste_text(scripted_text);

          // Blocks are keyed by getNameKategorie, so a later block with the same key replaces an
          // earlier one in name_paste_map.
          name_paste_map.put(paste.getNameKategorie(), paste);

          if (user_uid.equals(baustein.getUser()))
            eigene_name_paste_map.put(paste.getNameKategorie(), paste);
        }
      }

      // The own blocks are applied only after the loop. For example, a personal block listed
      // before a general one with the same key still wins, although the loop alone would have let
      // the general one overwrite it.
      name_paste_map.putAll(eigene_name_paste_map); // Eigene Bausteine ueberschreiben allgemeine mit gleichem Namen

      // The blocks are added in HashMap order, not in the order of the configuration.
      for (MailTextBausteinConfig.MailTextPaste paste : name_paste_map.values())
        param.addTextbaustein(paste);

      return param;
    }
    finally
    {
      mail.ReleaseTempScriptEngine();
    }
  }

  /**
   * A blank condition means always active. Otherwise the condition is active when it is exactly
   * "JA" as written, or when "JA" occurs anywhere in it after script evaluation.
   */
  private static boolean IsActive(IObjectInfo mail, String bedingungScript)
  {
    if (bedingungScript.isBlank())
      return true;

    if (bedingungScript.trim().equals("JA")) // Schnellcheck ohne Scriptauswertung
      return true;

    String scripted_bedingung = mail.GetScriptedText(bedingungScript);
    return scripted_bedingung.trim().contains("JA");
  }

  private static boolean IsBausteinForUser(MailTextBausteinConfig.MailTextBaustein baustein, ZenlatroUID userUid)
  {
    // A block whose user is the null ID is offered to every user. Otherwise it is offered only to
    // its owner.
    return baustein.getUser().IsNull() || baustein.getUser().equals(userUid);
  }

  /**
   * The write runs in its own thread through StartInThread, and the param is returned without any
   * outcome of that write.
   */
  public static XMailTextbausteinParam SaveTextbaustein(XMailTextbausteinParam param)
  {
    String config = param.GetTextbausteinJSON();
    IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();

    new TAHelper((ThrowingRunnable) () ->
    {
      kanzleidaten.SetParamText("PARAM_MAIL_TEXTBAUSTEIN", config);
    }).StartInThread();

    return param;

  }

  public static XMailTextbausteinParam ReadTextbaustein(XMailTextbausteinParam param)
  {
    IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
    String kanzleidaten_json = kanzleidaten.GetParamText("PARAM_MAIL_TEXTBAUSTEIN");

    // A blank stored value is answered with the JSON of MailTextBausteinConfig.GetNewConfig().
    // That default is not saved here.
    if (kanzleidaten_json.isBlank())
    {
      MailTextBausteinConfig config = MailTextBausteinConfig.GetNewConfig();
      kanzleidaten_json = config.GetJSON();
    }

    param.SetTextbaustein(kanzleidaten_json);
    param.SetUser(Network.GetAnmeldeUID());
    param.SetSystemUser(SystemVerwaltung.IsSystemRechte());

    // Each user is reported with its UID and two text fields, used as the name and the web colour.
    List<IObjectInfo> userlist = Network.GetClientManager().GetAlleBearbeiter(true, false);

    for (IObjectInfo user : userlist)
    {
      String name = user.GetDatenText(1912);
      String webcolor = user.GetDatenText(16238);
      param.AddUser(user.GetZenlatroUID(), name, webcolor);
    }

    return param;
  }

}
