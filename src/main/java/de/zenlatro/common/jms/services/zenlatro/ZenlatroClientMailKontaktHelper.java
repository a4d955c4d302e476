/*
 * Answers contact requests for mail addresses by combining the Kanzlei data's mail account maps
 * with database queries through Network.GetClientManager(). KontaktAnfrage builds a result param
 * that marks senders and recipients which are the Kanzlei data's own accounts, and attaches
 * contact records and phone numbers to the other recipients. KontaktOeffnen and KontaktUebernehmen
 * resolve records by ZenlatroUID and do their GUI work through UserInterfaceCore.RunInGuiThread.
 * KontaktUebernehmen reports a newly created contact back through MailViewerHelper. KontaktQuery
 * fills the given param with matches found by address prefix or by name. No state is kept between
 * calls.
 */
package de.zenlatro.common.jms.services.zenlatro;

import de.zenlatro.core.helper.KontaktHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.MailQueryInfo;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktAnfrageParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktOeffnenParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktQueryParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktUebernehmenParam;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.mail.service.MailViewerHelper;
import de.zenlatro.jpa.mail.smime.MailSecurityHelper;
import de.zenlatro.jpa.network.Network;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class ZenlatroClientMailKontaktHelper
{

  /**
   * Returns null for a null param. Otherwise the new param holds the matched senders, then the own
   * accounts no sender matched, then the recipients that were found. Own accounts are added with
   * the flag true and contact records with false.
   */
  public static XMailKontaktAnfrageParam KontaktAnfrage(XMailKontaktAnfrageParam param)
  {
    if (param == null)
      return null;

    XMailKontaktAnfrageParam result = new XMailKontaktAnfrageParam();
    HashMap<String, MailKontoParam> eigene_name_konten_map = GetEigeneNameKontenMap();
    HashMap<String, MailKontoParam> eigene_displayname_konten_map = GetEigeneDisplaynameKontenMap();
    // The copy is taken before the sender loop removes matched accounts, so recipient matching
    // below still sees every own account.
    HashMap<String, MailKontoParam> vergleich_name_konten_map = new HashMap<>(eigene_name_konten_map);

    List<XMailKontaktAnfrageParam.XMailAddress> sender_mail_list = param.GetSenderMailAddressList();
    Iterator<XMailKontaktAnfrageParam.XMailAddress> address_it = sender_mail_list.iterator();

    while (address_it.hasNext())
    {
      XMailKontaktAnfrageParam.XMailAddress address = address_it.next();

      // Only the address part is lowercased for key lookups. The display part keeps its case for
      // the result.
      String address_part = address.get_mail_address().toLowerCase();
      String display_part = address.get_real_name();
      String complett_address = StringHelper.GetMailAddress(address_part, display_part).toLowerCase();

      // The full "name plus address" form is tried first, so a sender matching a display-name
      // entry keeps its own display text. In both branches the account is removed from the name
      // map so the loop below does not add it a second time.
      if (eigene_displayname_konten_map.containsKey(complett_address)) 
      {
        result.AddMailSenderAddress(address_part, ZenlatroUID.NullID(), display_part, true);
        eigene_name_konten_map.remove(address_part);
      }
      else if (eigene_name_konten_map.containsKey(address_part)) 
      { 
        MailKontoParam eigenes_konto = eigene_name_konten_map.get(address_part);
        result.AddMailSenderAddress(address_part, ZenlatroUID.NullID(), eigenes_konto.GetMailkontoName(), true);
        eigene_name_konten_map.remove(address_part);
      }
    }

    // Every own account that no sender matched is appended. Example: accounts a and b with only b
    // as sender gives b first, then a.
    for (String mailaddresse : eigene_name_konten_map.keySet()) 
    {
      MailKontoParam konto_param = eigene_name_konten_map.get(mailaddresse);

      String address_part = StringHelper.GetMailAdressPart(mailaddresse).toLowerCase();
      String display_part = StringHelper.GetMailDisplayPart(mailaddresse);

      // An account key without a display part falls back to the account's configured name.
      if (display_part.isEmpty()) 
         display_part = konto_param.GetMailkontoName();

      result.AddMailSenderAddress(address_part, ZenlatroUID.NullID(), display_part, true);
    }

    List<XMailKontaktAnfrageParam.XMailAddress> empfänger_mail_list = param.GetEmpfängerMailAddressList();

    for (XMailKontaktAnfrageParam.XMailAddress mailAddress : empfänger_mail_list)
    {
      IObjectInfo email = GetFittingMailAddress(mailAddress);
      // The public-key check runs for every recipient, including ones that end up neither as a
      // contact nor as an own account.
      boolean public_key_present = MailSecurityHelper.IsPublicKeyAvailable(mailAddress.get_mail_address());
      
      if (email != null)
      {
        IObjectInfo person = email.GetDatenObject(6403);
        String vorname_name = email.GetItemText(18107);
        XMailKontaktAnfrageParam.XMailAddress xMailAddress = null;

        // The recipient's own real name wins. The record's item text is used only when the request
        // carries no name.
        if (StringHelper.IsEmpty(mailAddress.get_real_name()))
          xMailAddress = result.AddMailEmpfängerAddress(mailAddress.get_mail_address(), email.GetZenlatroUID(), vorname_name, false, public_key_present);
        else
          xMailAddress = result.AddMailEmpfängerAddress(mailAddress.get_mail_address(), email.GetZenlatroUID(), mailAddress.get_real_name(), false, public_key_present);

        // Phones are attached only when the contact has a linked person and the result accepted
        // the address.
        if ((person != null) && (xMailAddress != null))
        {
          List<IObjectInfo> phone_list = person.GetObjectInfoList(1153);
          phone_list = ListHelper.CopyList(phone_list, 5);

          for (IObjectInfo phone : phone_list)
          {
            String phone_number = phone.GetItemText(20803);

            // Entries with an empty number are skipped, so they never reach the result.
            if (StringHelper.IsEmpty(phone_number))
              continue;

            boolean mobil = phone.GetDatenBool(22405);
            xMailAddress.AddPhone(phone_number, mobil);
          }
        }
      }
      else if (vergleich_name_konten_map.containsKey(mailAddress.get_mail_address().toLowerCase()))
      {
        MailKontoParam eigenes_konto = vergleich_name_konten_map.get(mailAddress.get_mail_address().toLowerCase());
        result.AddMailEmpfängerAddress(mailAddress.get_mail_address(), ZenlatroUID.NullID(), eigenes_konto.GetMailkontoName(), true, public_key_present);
      }
    }
    return result;
  }

  /**
   * Looks up records by exact address, capped at 100 results, and picks the one whose names match
   * the requested real name ignoring case.
   */
  private static IObjectInfo GetFittingMailAddress(XMailKontaktAnfrageParam.XMailAddress mailAddress)
  {
    String anfrage_display_name = mailAddress.GetRealName().toLowerCase();
    MailQueryInfo mail_query = new MailQueryInfo();
    mail_query.set_email_adresse(mailAddress.get_mail_address());
    mail_query.SetMaxResult(100);

    List<IObjectInfo> email_list = Network.GetClientManager().GetQuery(mail_query);

    for (IObjectInfo email : email_list)
    {
      String person_name = email.GetItemText(18107).toLowerCase();
      String display_name = email.GetItemText(18108).toLowerCase();
      
      // For each record the display-name text is compared before the person-name text, and the
      // first record matching either one wins.
      if (anfrage_display_name.equals(display_name))
        return email;

      if (anfrage_display_name.equals(person_name))
        return email;
    }

    // When no name matches, the first queried record is returned regardless of its names.
    return ListHelper.GetFirstElement(email_list);
  }

  /**
   * Both map getters read the Kanzlei data afresh on each call rather than caching it.
   */
  private static HashMap<String, MailKontoParam> GetEigeneNameKontenMap()
  {
    IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
    return kanzleidaten.GetDataInfo(11552).GetMailKontenVerwaltung().GetNameKontenMap();
  }

  private static HashMap<String, MailKontoParam> GetEigeneDisplaynameKontenMap()
  {
    IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
    return kanzleidaten.GetDataInfo(11552).GetMailKontenVerwaltung().GetDisplaynameKontenMap();
  }

  /**
   * Resolves the address record by UID. Only when it has a linked person is a local message posted
   * to that person on the GUI thread, and the answer carries true. Every other case answers false
   * with the same UID.
   */
  public static Serializable KontaktOeffnen(final XMailKontaktOeffnenParam param)
  {
    ZenlatroUID email_address_uid = param.GetEmailAddressUID();
    IObjectInfo email_address = Network.GetClientManager().GetObjectInfoFromZenlatroUID(email_address_uid);

    if (email_address != null)
    {
      IObjectInfo person = email_address.GetDatenObject(6403);
      
      if (person != null)
      {
        UserInterfaceCore.RunInGuiThread(() -> person.SetLocalMessage(12628));
        return new XMailKontaktOeffnenParam(email_address_uid, true);
      }
    }

    return new XMailKontaktOeffnenParam(email_address_uid, false);
  }

  public static void KontaktUebernehmen(final XMailKontaktUebernehmenParam param)
  {
    // The whole lookup and creation runs on the GUI thread, because
    // PersonVerwaltung.MailKontaktNeu is called here after the main frame is brought to the front.
    UserInterfaceCore.RunInGuiThread(() ->
    {
      String address = param.GetAddress();
      String display_name = param.GetDisplayName();
      IObjectInfo mail = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetMailUID());
      // A mail that is not found gives a null akte, and MailKontaktNeu is still called with it.
      IObjectInfo akte = GetAkteVonMail(mail);

      Rahmenfenster.GetRahmenfenster().toFront();
      IObjectInfo email_address = PersonVerwaltung.MailKontaktNeu(akte, address, display_name);

      // The param is filled and sent back only when a record was returned. Otherwise the mail
      // viewer receives nothing.
      if (email_address != null)
      {
        param.SetAddressUID(email_address.GetZenlatroUID());
        param.SetDisplayName(email_address.GetItemText(18107));
        MessageAnMailViewer(param);
      }
    });

  }

  private static void MessageAnMailViewer(final XMailKontaktUebernehmenParam param)
  {
    try
    {
      MailViewerHelper.GetHelper().SendObjectDontListen(param, 6000);
    }
    catch (Exception e)
    {

    }
  }

  /**
   * Null-tolerant accessor, so KontaktUebernehmen can pass an unresolved mail straight through.
   */
  private static IObjectInfo GetAkteVonMail(final IObjectInfo mail)
  {
    if (mail != null)
      return mail.GetDatenObject(1908);
    else
      return null;
  }

  /**
   * A non-empty address takes priority over the real name. With both empty the param comes back
   * unchanged.
   */
  public static Serializable KontaktQuery(XMailKontaktQueryParam param)
  {
    if (!param.GetAddress().isEmpty())
    {
      MailQueryInfo query_info = new MailQueryInfo();
      // Prefix search on the address, capped at 300 results. Every hit is added without
      // deduplication.
      query_info.set_email_adresse_start_width(param.m_addresse);
      query_info.SetMaxResult(300);
      List<IObjectInfo> email_address_set = Network.GetClientManager().GetQuery(query_info);

      for (IObjectInfo mail_address : email_address_set)
        param.AddResulKontakt(mail_address.GetDatenText(6402), mail_address.GetItemText(18107),
            mail_address.GetItemText(5653), mail_address.GetZenlatroUID());

      return param;
    }
    else if (!param.GetRealName().isEmpty())
    {
      // Collects the records already reported, so the second and third name searches add only new
      // addresses.
      final HashSet<IObjectInfo> email_address_set = new HashSet<>();
      PersonQueryInfo person_query = new PersonQueryInfo();
      // The real name is split into first and last name. The first search matches the last name by
      // prefix together with the first name.
      String vorname = KontaktHelper.GetVorname(param.GetRealName());
      String nachname = KontaktHelper.GetNachname(param.GetRealName());
      person_query.SetNameStartWith(nachname);
      person_query.SetVorname(vorname);
      person_query.SetMaxResult(300);

      List<IObjectInfo> person_set = Network.GetClientManager().GetQuery(person_query);

      for (IObjectInfo person : person_set)
      {
        List<IObjectInfo> mail_set = person.GetObjectInfoList(1155);

        for (IObjectInfo mail_address : mail_set)
        {
          email_address_set.add(mail_address);
          param.AddResulKontakt(mail_address.GetDatenText(6402), mail_address.GetItemText(18107),
              mail_address.GetItemText(5653), mail_address.GetZenlatroUID());
        }
      }

      // The second search matches the full real name as one combined first-and-last-name value.
      person_query = new PersonQueryInfo();
      person_query.SetVornameName(param.GetRealName());
      person_query.SetMaxResult(300);
      person_set = Network.GetClientManager().GetQuery(person_query);

      for (IObjectInfo person : person_set)
      {
        List<IObjectInfo> mail_set = person.GetObjectInfoList(1155);

        for (IObjectInfo mail_address : mail_set)
        {
          if (!email_address_set.contains(mail_address))
          {
            email_address_set.add(mail_address);
            param.AddResulKontakt(mail_address.GetDatenText(6402), mail_address.GetItemText(18107),
                mail_address.GetItemText(5653), mail_address.GetZenlatroUID());
          }
        }
      }

      // The third search matches the address records' display name directly, so contacts without a
      // matching person can still be found.
      MailQueryInfo mail_query = new MailQueryInfo();
      mail_query.set_email_display_name(param.GetRealName());
      mail_query.SetMaxResult(300);

      List<IObjectInfo> email_result_list = Network.GetClientManager().GetQuery(mail_query);

      for (IObjectInfo mail_address : email_result_list)
      {
        if (!email_address_set.contains(mail_address))
        {
          email_address_set.add(mail_address);
          param.AddResulKontakt(mail_address.GetDatenText(6402), mail_address.GetItemText(18107),
              mail_address.GetItemText(5653), mail_address.GetZenlatroUID());
        }
      }

      return param;
    }
    else
      return param;
  }

}
