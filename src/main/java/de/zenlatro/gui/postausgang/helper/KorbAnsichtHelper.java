/*
 * Sorts the content items of a list of baskets into display groups for the logged-in user.
 * GetKorbAnsicht walks each basket once and compares the user's ID with the basket's responsible
 * IDs, deputy IDs and owner. Each basket's items go into exactly one of the own, deputy or other
 * lists. The items may also go into the auxiliary-responsibility list, so one item can sit in two
 * lists.
 */
package de.zenlatro.gui.postausgang.helper;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.postausgang.control.PostworkflowDisplayFilter;
import de.zenlatro.jpa.network.Network;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import persistent.KorbContentParam;
import persistent.dto.KorbDTO;

public class KorbAnsichtHelper
{
   /**
    * Gathers the items of every basket, whatever group they fall into.
    */
   public List<KorbContentParam> doc_list = new LinkedList<>();
   
   public List<KorbContentParam> meine_list = new LinkedList<>();
   public List<KorbContentParam> vertreter_list = new LinkedList<>();
   public List<KorbContentParam> sonst_list = new LinkedList<>();
   public List<KorbContentParam> hilfszuständigkeit_list = new LinkedList<>();
   
   /**
    * Builds a fresh helper on each call, so the lists never carry over from an earlier call. An
    * empty basket list yields five empty lists.
    */
   public static KorbAnsichtHelper GetKorbAnsicht(List<KorbDTO> korb_list, PostworkflowDisplayFilter filter)
   {
      KorbAnsichtHelper ansicht = new KorbAnsichtHelper();
      // The user's ID is read once and used for every basket.
      ZenlatroUID eigene_uid = Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID();
      for(KorbDTO korb : korb_list)
      {
         List<ZenlatroUID> gesamt_zuständigkeit_list = korb.m_display_gesamt_zuständig_list;
         List<ZenlatroUID> gesamt_vertreter_zuständigkeit_list = korb.m_display_gesamt_vertreter_zuständig_list;
         ZenlatroUID inhaber_uid = korb.m_display_workflow_inhaber;
         Collection<KorbContentParam> content_list = ListHelper.GetList(korb.m_content_list);
         
         ansicht.doc_list.addAll(content_list);
         
         // The checks run in order, so the responsible list wins over the deputy list. For
         // example, a user in both the responsible and deputy lists of a basket only gets its
         // items in meine_list.
         if(gesamt_zuständigkeit_list.contains(eigene_uid))
         {
            ansicht.meine_list.addAll(content_list);
         }
         else if(gesamt_vertreter_zuständigkeit_list.contains(eigene_uid))
         {
            ansicht.vertreter_list.addAll(content_list);
         }
         else
         {
            ansicht.sonst_list.addAll(content_list);
         }
         
         // This check is separate from the chain above and depends only on the basket owner. An
         // item can therefore appear both here and in one of meine_list, vertreter_list or
         // sonst_list.
         if (filter.IsHilfszuständigkeit(inhaber_uid))
         {
           ansicht.hilfszuständigkeit_list.addAll(content_list);
         }
      }
      return ansicht;
   }	 
}
