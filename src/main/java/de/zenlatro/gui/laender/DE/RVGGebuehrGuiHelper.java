/*
 * Edits a single RVG fee position interactively. A dispatcher chooses a wizard page from the fee's
 * type, and for expenses and special fees also from its number. Each editor fills its page from
 * the GebuehrParamDE and runs it modally. Only when the page returns ok does the editor copy the
 * edited values back and call Berechnen, so the fee can recompute itself. Some editors also read
 * static context from RechnungVerwaltungCore: the temporary case file, the invoice and the dispute
 * value. They use it to prefill selection lists or to decide whether a dispute value counts as
 * manually entered. A separate entry point opens a selection dialog over a fee table and returns
 * the chosen fee or null.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.GebuehrenAuswahlDialogRVG;
import de.zenlatro.jpa.param.GebuehrParamDE;
import de.zenlatro.jpa.verwaltung.RechnungVerwaltungCore;
import de.zenlatro.swing.widget.base.SwingMyWizard.ReturnCode;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtRVG2004;

/**
 * Every method is static, and the class holds no state apart from three label constants, so its
 * methods can be called in any order and need no instance.
 */
public class RVGGebuehrGuiHelper {
	//bearbeitet mit Hilfsklassen (wizards) eine Gebührenposition
	public static boolean BearbeiterRVGGebühr(GebuehrParamDE gebühr){
	      
	      // Returns true when the fee was edited and recalculated, and also for VORSCHUSS, which
	      // opens no dialog. Returns false when the user cancels or when the type matches no
	      // branch, so callers cannot tell those two cases apart. GetTyp must not return null,
	      // because typ.equals would then throw a NullPointerException.
	      String typ = gebühr.GetTyp();   

	      // This check runs before any type comparison, so a fee with number 2300 that reports
	      // itself Inkasso-capable goes to the 2300 page whatever its type string says. For
	      // example, such a fee of type SATZRAHMEN never reaches BearbeiteSatzrahmen.
	      if(IsRVG2300Inkassofähig(gebühr))
	             return BearbeiteRVG2300rahmen(gebühr);
	      
	      else if(typ.equals("SATZ"))
	         return BearbeiteSatz(gebühr);
	      
	      else if(typ.equals("SATZRAHMEN"))
	         return BearbeiteSatzrahmen(gebühr);
	      
	      else if(typ.equals("WERT"))
	         return BearbeiteWert(gebühr);

	      else if(typ.equals("WERTRAHMEN"))
	         return BearbeiteWertrahmen(gebühr);
	         
	      else if(typ.equals("AUSLAGEN"))
	         return BearbeiteRVGAuslagen(gebühr);
	    
	      else if(typ.equals("GERICHTSKOSTEN"))
	         return BearbeiteGerichtskosten(gebühr);
	         
	      else if(typ.equals("AUSLAGEN_FREI"))
	         return BearbeiteAuslagenFrei(gebühr);
	      
	      else if(typ.equals("AUSLAGEN_STEUER"))
	         return BearbeiteAuslagenSteuer(gebühr);
	      
	      else if(typ.equals("GUTSCHRIFT"))
	         return BearbeiteGutschrift(gebühr);
	      
	      else if(typ.equals("ERMAESSIGUNG"))
	         return BearbeiteErmaessigung(gebühr);
	      
	      else if(typ.equals("ANWENDER"))
	         return BearbeiteAnwender(gebühr);

	      else if(typ.equals("ANRECHNUNG"))
	         return BearbeiteAnrechnung(gebühr);

	      else if(typ.equals("VORSCHUSS")) // Vorschuss braucht keine Bearbeitung
	         return true;
	     
	      else if(typ.equals("ZAHLUNG"))
	         return BearbeiteZahlung(gebühr);
	      
	      else if(typ.equals("BERECHNUNG"))
	         return BearbeiteSpezielleGebühren(gebühr);
	      
	      else if(typ.equals("ZEIT"))
	         return BearbeitZeitMan(gebühr);
	      
	      else if(typ.equals("ZEIT_AUTO"))
	         return BearbeitZeitAuto(gebühr);
	      
	      else if(typ.equals("WERTFOLGE"))
	         return BearbeiteWertFolge(gebühr);
	      
	      else if(typ.equals("FREI"))
	            return BearbeiteFrei(gebühr);
	      
	      // Reached for any type string not listed above, including a differently cased one such
	      // as "satz", because equals is case-sensitive; the fee is left untouched.
	      return false;
	}




/**
 * True only when the number test for "2300" and the fee's own Inkasso flag both hold; both tests
 * are delegated to GebuehrParamDE.
 */
private static boolean IsRVG2300Inkassofähig(GebuehrParamDE gebühr)
{
	return gebühr.IsNummer("2300") && gebühr.IsInkassoFähig();
}

/**
 * Edits a WERTFOLGE fee. The page receives the factor with its allowed range, the follow-up number
 * and amount, and the user amount. Only the text, the manual-text flag, the factor and the user
 * amount are written back before Berechnen.
 */
private static boolean BearbeiteWertFolge(GebuehrParamDE gebühr)
{
	      GebuehrRVGWertfolgePage wertfolgepage = new GebuehrRVGWertfolgePage();
	      
	      // SetGebühr is the first page call in each editor of this class except the 2300 editor,
	      // which calls it only after range, guide rate and maximum are set.
	      wertfolgepage.SetGebühr(gebühr);
	      wertfolgepage.SetTitel(gebühr.GetKurzText());
	      wertfolgepage.SetNummer(gebühr.GetNummer());
	      
	      wertfolgepage.SetFaktor(gebühr.GetFaktor());
          wertfolgepage.SetRange(gebühr.GetMinFaktor(), gebühr.GetMaxFaktor());
          wertfolgepage.SetFolgenummer(gebühr.GetFolgenummer());
          wertfolgepage.SetFolgebetrag(gebühr.GetFolgebetrag());
          wertfolgepage.SetUserBetrag(gebühr.GetUserbetrag());
          wertfolgepage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
	      // Fires the page's user-amount handler once, on the values loaded above and after every
	      // setter, before the dialog is shown.
	      wertfolgepage.OnUserBetragChanged();
	      
	      // Only ReturnCode.ok leads to writing back; any other result leaves the fee exactly as
	      // it was and the method returns false. Each editor below follows the same rule.
	      if(wertfolgepage.Exec() == ReturnCode.ok)
	      {
	           gebühr.SetText(wertfolgepage.GetBezeichnung());
	           gebühr.SetManuellerText(wertfolgepage.IsBezeichnungModified());
	           gebühr.SetFaktor(wertfolgepage.GetFaktor());
               gebühr.SetUserBetrag(wertfolgepage.GetUserBetrag());
	           // Berechnen runs after every setter, so the recalculation sees the new factor and
	           // user amount.
	           gebühr.Berechnen();
	           return true;
	      }
	      
	      return false;
}

/**
 * Edits a ZEIT fee from hand-entered hours and an hourly rate. Hours are a double and the rate a
 * long, so fractional hours such as 1.5 are kept as entered. PKH is switched off on this page
 * regardless of the fee.
 */
private static boolean BearbeitZeitMan(GebuehrParamDE gebühr)
{
	      GebuehrRVGZeitManPage zeitpage = new GebuehrRVGZeitManPage();
	      
	      zeitpage.SetGebühr(gebühr);
	      zeitpage.SetTitel(gebühr.GetKurzText());
	      zeitpage.SetNummer(gebühr.GetNummer());
	      
			long stundensatz = gebühr.GetStundensatz();
			double stunden = gebühr.GetStunden();
	      
		
	      zeitpage.SetStundenUndSatz(stunden, stundensatz);
	      zeitpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
	      // Both text lines are passed the same manual-text flag, because the fee keeps only one
	      // such flag.
	      zeitpage.SetBezeichnungZeileZwei(gebühr.GetGebührenTextZwei(), gebühr.IsManuellerText());
	      zeitpage.SetPkhFähig(false);
	      
	      if(zeitpage.Exec() == ReturnCode.ok)
	      {
	           gebühr.SetText(zeitpage.GetBezeichnung());
	           // The second line is not a field of its own; it is stored as the text attribute
	           // "zeilezwei", while the first line goes through SetText.
	           gebühr.SetTextAttribut("zeilezwei", zeitpage.GetBezeichnungZeileZwei());
	           gebühr.SetManuellerText(zeitpage.IsBezeichnungModified());
			  gebühr.SetStundensatz(zeitpage.GetStundensatz());
			  gebühr.SetStunden(zeitpage.GetStunden());
	           gebühr.Berechnen();
	           return true;
	      }
	      
	      return false;
}

/**
 * Edits a ZEIT_AUTO fee by choosing recorded time entries. Title and number are fixed strings
 * instead of the fee's own. The entries chosen on the page become the fee's billing list.
 */
private static boolean BearbeitZeitAuto(GebuehrParamDE gebühr)
{
	      GebuehrRVGZeitAutoPage zeitpage = new GebuehrRVGZeitAutoPage();
	      
	      zeitpage.SetGebühr(gebühr);
	      zeitpage.SetTitel("Erfasste Zeiteinheiten abrechnen");
	      zeitpage.SetNummer("Zeitabrechnung");
	      zeitpage.SetBezeichnung(gebühr.GetText(),gebühr.IsManuellerText());
	      zeitpage.SetPkhFähig(false);

		  // Null when no case file is loaded. In that case SetAlleZeitenList is skipped, and the
		  // page only receives the fee's own entries below.
		  IObjectInfo akte = RechnungVerwaltungCore.GetTempAkte();
	      if(akte != null)
	      {
                // Fresh lists are filled so that removeAll below changes only these copies and
                // never the lists returned by GetObjectInfoList.
                List<IObjectInfo> zeiten_alle_list      = new LinkedList<IObjectInfo>();
                List<IObjectInfo> zeiten_abgerechnet_list     = new LinkedList<IObjectInfo>();

                // alle Zeiteinheiten der Akte und die davon schon abgerechneten
                zeiten_alle_list.addAll(akte.GetObjectInfoList(9725));
                zeiten_abgerechnet_list.addAll(akte.GetObjectInfoList(9726));

                //wir ermitteln die schon abgerechneten abrechnungsdaten
                List<IObjectInfo> current_rechnung_zeiten_list = new LinkedList<IObjectInfo>();
                // Entries that the current temporary invoice holds are removed from the billed
                // list before it reaches the page. For example, billed {A, B, C} with the invoice
                // holding {B} leaves {A, C}. Without a temporary invoice the billed list is passed
                // on unchanged.
                IObjectInfo temp_rechnung = RechnungVerwaltungCore.GetTempRechnung();
                if(temp_rechnung != null)
                {
                       current_rechnung_zeiten_list.addAll(temp_rechnung.GetObjectInfoList(13325));
                       zeiten_abgerechnet_list.removeAll(current_rechnung_zeiten_list);
                }


            zeitpage.SetAlleZeitenList(zeiten_alle_list,zeiten_abgerechnet_list);
          

      }
      
      // Set whether or not a case file exists, so reopening the fee shows what was chosen before.
      List<IObjectInfo> zeiten_list = gebühr.GetAbrechnungInfoListe();
      zeitpage.SetZeiten(zeiten_list);

      if(zeitpage.Exec() == ReturnCode.ok)
      {
           gebühr.SetText(zeitpage.GetBezeichnung());
           gebühr.SetManuellerText(zeitpage.IsBezeichnungModified());
           // The page's list replaces the stored list; it is not merged with it.
           zeiten_list = zeitpage.GetZeitenList();
           gebühr.SetAbrechnungListe(zeiten_list);
           gebühr.Berechnen();
           return true;
      }
      
      return false;
}


/**
 * Edits a SATZ fee. The fee's IsFrei flag is passed along with the rate and also decides whether
 * the page's rate is stored back, so the rate of a fee that is not free never changes here.
 */
private static boolean BearbeiteSatz(GebuehrParamDE gebühr){

         GebuehrRVGSatzPage satzpage = new GebuehrRVGSatzPage();

          satzpage.SetGebühr(gebühr);
          satzpage.SetTitel(gebühr.GetKurzText());
          satzpage.SetNummer(gebühr.GetNummer());
          satzpage.SetStreitwert(gebühr.GetEditStreitwert());
          satzpage.SetSatz(gebühr.GetSatz(), gebühr.IsFrei());
          satzpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
          
          satzpage.SetPkhFähig(gebühr.IsPkhFähig());
          satzpage.SetPKH(gebühr.IsPkh());
          
          // Runs the page's calculation once on the loaded values before Exec opens the dialog.
          satzpage.OnBerechnen();

          if (satzpage.Exec() == ReturnCode.ok)
          {
             
              
              gebühr.SetText(satzpage.GetBezeichnung());
              gebühr.SetManuellerText(satzpage.IsBezeichnungModified());
              final long streitwert = satzpage.GetStreitwert();
              gebühr.SetStreitwert(streitwert);
              // The dispute value is flagged as manual whenever it differs from the invoice's
              // temporary value. With a temporary value of 5000, entering 5000 clears the flag and
              // entering 6000 sets it.
              gebühr.SetManuellerStreitwert(streitwert != RechnungVerwaltungCore.GetTempStreitwert());
              
              // The reduction and PKH flags are copied back only when the fee supports them, so a
              // page value for an option the fee does not support is ignored.
              if(gebühr.IsVermindertFähig())
                 gebühr.SetVermindert(satzpage.IsVermindert());
              
              if(gebühr.IsPkhFähig())
                 gebühr.SetPkh(satzpage.IsPkh());
          
              if(gebühr.IsFrei())
                 gebühr.SetSatz(satzpage.GetSatz());
                 
              gebühr.Berechnen();
              
              return true;
          }
          return false;
   }

   
/**
 * Edits an ANRECHNUNG fee. Unlike BearbeiteSatz, the rate is always passed with true and always
 * written back. The page's Inkasso service flag is stored as well. The dispute value is handled as
 * in BearbeiteSatz.
 */
private static boolean BearbeiteAnrechnung(GebuehrParamDE gebühr){

         GebuehrRVGAnrechnungSatzPage satzpage = new GebuehrRVGAnrechnungSatzPage();

          satzpage.SetGebühr(gebühr);
          satzpage.SetTitel(gebühr.GetKurzText());
          satzpage.SetNummer(gebühr.GetNummer());
          satzpage.SetStreitwert(gebühr.GetEditStreitwert());
          satzpage.SetSatz(gebühr.GetSatz(), true);
          satzpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
          
          satzpage.SetPkhFähig(gebühr.IsPkhFähig());
          satzpage.SetPKH(gebühr.IsPkh());
          
          satzpage.OnBerechnen();

          if (satzpage.Exec() == ReturnCode.ok)
          {
             
              
              gebühr.SetText(satzpage.GetBezeichnung());
              gebühr.SetManuellerText(satzpage.IsBezeichnungModified());
              final long streitwert = satzpage.GetStreitwert();
              gebühr.SetStreitwert(streitwert);
              gebühr.SetInkassoDienstleistung(satzpage.IsInkassoDienstleistung());
              gebühr.SetManuellerStreitwert(streitwert != RechnungVerwaltungCore.GetTempStreitwert());

              gebühr.SetSatz(satzpage.GetSatz());          

              if(gebühr.IsPkhFähig())
                 gebühr.SetPkh(satzpage.IsPkh());
          
              gebühr.Berechnen();
              
              return true;
          }
          return false;
   }




   /**
    * Edits a SATZRAHMEN fee whose rate lies in a range from GetMinSatz to GetMaxSatz. A guide rate
    * and a maximum value are passed only when the fee defines them.
    */
   private static boolean BearbeiteSatzrahmen(GebuehrParamDE gebühr){
   
         GebuehrRVGSatzrahmenPage satzrahmenpage = new GebuehrRVGSatzrahmenPage();
                   
         satzrahmenpage.SetGebühr(gebühr);
         satzrahmenpage.SetTitel(gebühr.GetKurzText());
         satzrahmenpage.SetNummer(gebühr.GetNummer());
         satzrahmenpage.SetStreitwert(gebühr.GetEditStreitwert());
         satzrahmenpage.SetSatzrahmen(gebühr.GetMinSatz(), gebühr.GetMaxSatz());
         
         satzrahmenpage.SetPkhFähig(gebühr.IsPkhFähig());
         satzrahmenpage.SetPKH(gebühr.IsPkh());
         
         if(gebühr.IsRichtSatz())
            satzrahmenpage.SetRichtsatz(gebühr.GetRichtSatz());
         
         if(gebühr.IsMaxwert())
            satzrahmenpage.SetMaxwert(gebühr.GetMaxwert());
         
         // A fee without its own rate starts at the value BerechneMittelSatz returns for its two
         // bounds. For example, with a range of 0.5 to 2.5 and IsSatz false, the page opens with
         // BerechneMittelSatz(0.5, 2.5).
         if(gebühr.IsSatz())
            satzrahmenpage.SetSatz(gebühr.GetSatz(),true);
         else
            satzrahmenpage.SetSatz(gebühr.BerechneMittelSatz(gebühr.GetMinSatz(), gebühr.GetMaxSatz()),true);
         
         satzrahmenpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());

         satzrahmenpage.OnBerechnen();
          
         if(satzrahmenpage.Exec() == ReturnCode.ok)
         {
             gebühr.SetText(satzrahmenpage.GetBezeichnung());
             gebühr.SetManuellerText(satzrahmenpage.IsBezeichnungModified());
             final long streitwert = satzrahmenpage.GetStreitwert();
             gebühr.SetStreitwert(streitwert);
             gebühr.SetManuellerStreitwert(streitwert != RechnungVerwaltungCore.GetTempStreitwert());
             // Stored unconditionally, so a starting rate that came from BerechneMittelSatz is
             // saved on the fee once the user confirms it.
             gebühr.SetSatz(satzrahmenpage.GetSatz());
             
             if(gebühr.IsPkhFähig())
                gebühr.SetPkh(satzrahmenpage.IsPkh());
             
             gebühr.Berechnen();
             return true;
         }
         return false;
   }    


   /**
    * Edits fee 2300 in Inkasso mode. Beyond the Satzrahmen flow, it stores the page's Inkasso
    * service flag and the chosen Inkasso difficulty. When the fee has no rate of its own, no
    * SetSatz call is made and no middle rate is computed, unlike in BearbeiteSatzrahmen.
    */
   private static boolean BearbeiteRVG2300rahmen(GebuehrParamDE gebühr){
      
      GebuehrRVG2300Page rvg2300_page = new GebuehrRVG2300Page();
      
      rvg2300_page.SetTitel(gebühr.GetKurzText());
      rvg2300_page.SetNummer(gebühr.GetNummer());
      rvg2300_page.SetStreitwert(gebühr.GetEditStreitwert());
      rvg2300_page.SetSatzrahmen(gebühr.GetMinSatz(), gebühr.GetMaxSatz());

      rvg2300_page.SetPkhFähig(gebühr.IsPkhFähig());
      rvg2300_page.SetPKH(gebühr.IsPkh());
      
      if(gebühr.IsRichtSatz())
         rvg2300_page.SetRichtsatz(gebühr.GetRichtSatz());
      
      if(gebühr.IsMaxwert())
      {
         rvg2300_page.SetMaxwert(gebühr.GetMaxwert());
      }
      
      // SetGebühr sets the range and the guide rate of the fee's Inkasso mode; a rate of the fee's
      // own replaces the guide rate afterwards.
      rvg2300_page.SetGebühr(gebühr);
      if(gebühr.IsSatz())
         rvg2300_page.SetSatz(gebühr.GetSatz(),true);
      
      rvg2300_page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      
      rvg2300_page.OnBerechnen();
      
      if(rvg2300_page.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(rvg2300_page.GetBezeichnung());
         gebühr.SetManuellerText(rvg2300_page.IsBezeichnungModified());
         
         long streitwert = rvg2300_page.GetStreitwert();
         gebühr.SetStreitwert(streitwert);
         // The same manual-dispute-value rule applies as in the other rate editors: the flag is
         // set only when the value differs from RechnungVerwaltungCore.GetTempStreitwert.
         gebühr.SetManuellerStreitwert(streitwert != RechnungVerwaltungCore.GetTempStreitwert());
         gebühr.SetSatz(rvg2300_page.GetSatz());
         
         if(gebühr.IsPkhFähig())
            gebühr.SetPkh(rvg2300_page.IsPkh());
         
         // Both Inkasso values are taken from the page on every ok, including when IsInkasso
         // returns false.
         gebühr.SetInkassoDienstleistung(rvg2300_page.IsInkasso());
         gebühr.SetInkassoSchwierigkeit(rvg2300_page.GetInkassoSchwierigkeit());
         
         gebühr.Berechnen();
         return true;     
      }
      
      return false;
   }

    

   /**
    * Edits a WERT fee on the shared value page, passing the fee's IsFrei flag together with its
    * fee value.
    */
   private static boolean BearbeiteWert(GebuehrParamDE gebühr){
      
      GebuehrRVGWertPage wertpage  = new GebuehrRVGWertPage();
      

      wertpage.SetGebühr(gebühr);
      wertpage.SetTitel(gebühr.GetKurzText());
      wertpage.SetNummer(gebühr.GetNummer());
      wertpage.SetWert(gebühr.GetGebührenWert(), gebühr.IsFrei());
      wertpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      
      if(wertpage.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(wertpage.GetBezeichnung());
         gebühr.SetManuellerText(wertpage.IsBezeichnungModified());
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }
   
   
   /**
    * Edits a FREI fee on the same page as BearbeiteWert, but it always passes true and stores the
    * entered value as the fee value before Berechnen.
    */
   private static boolean BearbeiteFrei(GebuehrParamDE gebühr){
	      
	      GebuehrRVGWertPage freipage  = new GebuehrRVGWertPage();
	      

	      freipage.SetGebühr(gebühr);
		  freipage.SetTitel(gebühr.GetKurzText());
	      freipage.SetNummer(gebühr.GetNummer());
	      freipage.SetWert(gebühr.GetGebührenWert(), true);
	      freipage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
	      
		  if(freipage.Exec() == ReturnCode.ok)
	      {
			  gebühr.SetText(freipage.GetBezeichnung());
			  gebühr.SetGebührenWert(freipage.GetWert());
			  gebühr.SetManuellerText(freipage.IsBezeichnungModified());
			  gebühr.Berechnen();
	         return true;
	      }
	      
	      return false;
	   }


   
   
   /**
    * Edits a WERTRAHMEN fee whose value lies between GetMinRahmen and GetMaxRahmen. A guide value
    * and a maximum amount are passed only when the fee defines them. The page starts from
    * GetGebührenWert, while the confirmed value is stored with SetBetrag.
    */
   private static boolean BearbeiteWertrahmen(GebuehrParamDE gebühr){

      GebuehrRVGWertrahmenPage wertrahmenpage = new GebuehrRVGWertrahmenPage();
      
      
      wertrahmenpage.SetGebühr(gebühr);
      wertrahmenpage.SetTitel(gebühr.GetKurzText());
      wertrahmenpage.SetNummer(gebühr.GetNummer());
      wertrahmenpage.SetWertRahmen(gebühr.GetMinRahmen(), gebühr.GetMaxRahmen());
      if(gebühr.IsRichtWert())
         wertrahmenpage.SetRichtwert(gebühr.GetRichtWert());
      
      if(gebühr.IsMaxwert())
         wertrahmenpage.SetMaxBetrag(gebühr.GetMaxwert());
      
      wertrahmenpage.SetWert(gebühr.GetGebührenWert(), true);
      wertrahmenpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      
      if(wertrahmenpage.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(wertrahmenpage.GetBezeichnung());
         gebühr.SetManuellerText(wertrahmenpage.IsBezeichnungModified());
         gebühr.SetBetrag(wertrahmenpage.GetWert());
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }
   
   /**
    * Labels for the value field of the shared value page: used by the 7006 editor, the 7007 editor
    * and the "Vorb.7 Abs.1 S.2" editor. Only the last label is public.
    */
   private static final String TEXT_SPESEN      = "Spesen:";
   private static final String TEXT_VERSICHERUNGSKOSTEN = "Versicherungskosten:";
   public static final String TEXT_SONSTIGE_KOSTEN       = "Sonstige Auslagen"; 
   
   /**
    * Dispatches expense fees by exact number string. The numbers 7000 to 7007 and "Vorb.7 Abs.1
    * S.2" have editors; any other number, including " 7000" with a leading space, returns false
    * without a dialog.
    */
   private static boolean BearbeiteRVGAuslagen(GebuehrParamDE gebühr){
      String nummer = gebühr.GetNummer();
      
      if(nummer.equals("7000"))
      {
         return BearbeiteRVG7000(gebühr);
      }
      else if(nummer.equals("7001"))
      {
         return BearbeiteRVG7001(gebühr);
      }
      else if(nummer.equals("7002"))
      {
         return BearbeiteRVG7002(gebühr);
      }
      else if(nummer.equals("7003"))
      {
         return BearbeiteRVG7003(gebühr);
      }
      else if(nummer.equals("7004"))
      {
         return BearbeiteRVG7004(gebühr);
      }
      else if(nummer.equals("7005"))
      {
         return BearbeiteRVG7005(gebühr);
      }
      else if(nummer.equals("7006"))
      {
         return BearbeiteRVG7006(gebühr);
      }
      else if(nummer.equals("7007"))
      {
         return BearbeiteRVG7007(gebühr); 
      }
      else if (nummer.equals("Vorb.7 Abs.1 S.2"))
      {
    	  return BearbeiteRVG_7_ABS_1_SATZ_2(gebühr);
      }
      
      return false;
   }
      
      
   
   /**
    * Edits expense 7000. It handles the counts of copies and documents, and from table 2013 on
    * also colour copies and block documents. All four are kept as string value attributes,
    * converted to int on the way in and back to strings on the way out.
    */
   private static boolean BearbeiteRVG7000(GebuehrParamDE gebühr){
   
      GebuehrRVG7000Page RVG7000page = new GebuehrRVG7000Page();
      
      RVG7000page.SetGebühr(gebühr);
      RVG7000page.SetTitel(gebühr.GetKurzText());
      RVG7000page.SetNummer(gebühr.GetNummer());
      // Both counts share one try block, so a failure on the second discards an already parsed
      // first value. For example, kopien "12" with an unparseable dokumente shows 0 and 0.
      try{
         int kopien = StringHelper.Int(gebühr.GetWertAttribut("anzahl_kopien"));
         int dokumente = StringHelper.Int(gebühr.GetWertAttribut("anzahl_dokumente"));
         RVG7000page.SetKopienUndDokumente(kopien, dokumente);
      }
      catch(ZenlatroParseException e)
      {
         RVG7000page.SetKopienUndDokumente(0, 0);
      }
      RVG7000page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      //Farbkopien und Blockdokumente erst ab RVG-Tabelle 2013
      if(gebühr.GetTabelleId() >= 2013)
      {
         int farb_kopien = StringHelper.IntExt(gebühr.GetWertAttribut("anzahl_farbkopien"));
         int block_dokumente = StringHelper.IntExt(gebühr.GetWertAttribut("anzahl_block_dokumente"));
         RVG7000page.SetFarbKopienUndBlockDokumente(farb_kopien, block_dokumente);
         RVG7000page.SetRVG2013(true);
      }
      else
      {
         RVG7000page.SetRVG2013(false);
      }
            
      if(RVG7000page.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(RVG7000page.GetBezeichnung());
         gebühr.SetManuellerText(RVG7000page.IsBezeichnungModified());
         gebühr.SetWertAttribut("anzahl_kopien", StringHelper.Int(RVG7000page.GetKopien()));
         gebühr.SetWertAttribut("anzahl_dokumente", StringHelper.Int(RVG7000page.GetDokumente()));
         // On tables before 2013 the colour and block attributes are neither read nor written, so
         // any values already stored for them stay as they are.
         if(gebühr.GetTabelleId() >= 2013)
         {
            gebühr.SetWertAttribut("anzahl_farbkopien", StringHelper.Int(RVG7000page.GetFarbKopien()));
            gebühr.SetWertAttribut("anzahl_block_dokumente", StringHelper.Int(RVG7000page.GetBlockDokumente()));
         }
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }
   
   /**
    * Edits expense 7001, postage and telephone. The values are stored as the string attributes
    * "porto" and "telefon", parsed with StringHelper.Betrag and written back with
    * StringHelper.Long.
    */
   private static boolean BearbeiteRVG7001(GebuehrParamDE gebühr){
   
      GebuehrRVG7001Page RVG7001page = new GebuehrRVG7001Page();

      RVG7001page.SetGebühr(gebühr);
      RVG7001page.SetTitel(gebühr.GetKurzText());
      RVG7001page.SetNummer(gebühr.GetNummer());
      
      long porto = 0l;
      long telefon = 0l;
      // A parse failure is only logged, and whatever parsed before it is kept. If "porto" fails,
      // both values stay 0; if only "telefon" fails, porto keeps its parsed value and telefon
      // stays 0.
      try
      {
         porto = StringHelper.Betrag(gebühr.GetWertAttribut("porto"));
         telefon = StringHelper.Betrag(gebühr.GetWertAttribut("telefon"));
      }
      catch(ZenlatroParseException e)
      {
         System.err.println("RVGGebührGuiHelper.BearbeiteRVG7001"+e.getLocalizedMessage());
      }

      RVG7001page.SetPortoUndTelefon(porto,telefon);
      RVG7001page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      
      if(RVG7001page.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(RVG7001page.GetBezeichnung());
         gebühr.SetManuellerText(RVG7001page.IsBezeichnungModified());         
         porto = RVG7001page.GetPorto();
         telefon = RVG7001page.GetTelefon();
         
         // Both attributes are rewritten on every ok, so an unparseable stored value is replaced
         // by the page's number.
         gebühr.SetWertAttribut("porto", StringHelper.Long(porto));
         gebühr.SetWertAttribut("telefon", StringHelper.Long(telefon));
         
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }
   
   /**
    * Edits expense 7002. A stored "honorar" of 0 is treated as unset, and the page then starts
    * from GebuehrParamDE.GetTempHonorar instead.
    */
   private static boolean BearbeiteRVG7002(GebuehrParamDE gebühr){
   
      GebuehrRVG7002Page RVG7002page = new GebuehrRVG7002Page();
      
      RVG7002page.SetGebühr(gebühr);
      RVG7002page.SetTitel(gebühr.GetKurzText());
      RVG7002page.SetNummer(gebühr.GetNummer());
      long honorar = 0;
      honorar = gebühr.GetWertAttributLong("honorar");
      if(honorar == 0)
         honorar = GebuehrParamDE.GetTempHonorar();
      
      RVG7002page.SetHonorar(honorar);
      RVG7002page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      RVG7002page.SetPkhFähig(gebühr.IsPkhFähig());
      
      if(RVG7002page.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(RVG7002page.GetBezeichnung());
         gebühr.SetManuellerText(RVG7002page.IsBezeichnungModified());         
         long neu_honorar = RVG7002page.GetHonorar();
         
         // Compared with the value that was shown, not with the stored attribute. For example,
         // with a stored 0 and a temporary fee of 800: keeping 800 leaves the attribute at 0, so
         // the next opening again uses the temporary fee, while entering 900 stores "900".
         if(neu_honorar != honorar)
         {
            //honorar wurde manuell übergeben und muss hinterlegt werden
            gebühr.SetWertAttribut("honorar", StringHelper.Long(neu_honorar));
         }
         
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }

   /**
    * Edits the fee reached through number 1009 in BearbeiteSpezielleGebühren, using the stored
    * attribute "hebewert". Unlike the 7002 editor, it has no fallback when that value is 0.
    */
   private static boolean BearbeiteRVGHebegebuehr(GebuehrParamDE gebühr){
	      
	      GebuehrHebePage RVGhebePage = new GebuehrHebePage();
	      
	      RVGhebePage.SetGebühr(gebühr);
	      RVGhebePage.SetTitel(gebühr.GetKurzText());
	      RVGhebePage.SetNummer(gebühr.GetNummer());
	      long hebewert = 0;
	      hebewert = gebühr.GetWertAttributLong("hebewert");
	      
	      RVGhebePage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
	      RVGhebePage.SetPkhFähig(gebühr.IsPkhFähig());
	      RVGhebePage.SetHebewert(hebewert);
	      
	      if(RVGhebePage.Exec() == ReturnCode.ok)
	      {
	         gebühr.SetText(RVGhebePage.GetBezeichnung());
	         gebühr.SetManuellerText(RVGhebePage.IsBezeichnungModified());         
	         long neu_hebwert = RVGhebePage.GetHebewert();
	         
	         // Written only on change, so confirming the shown value leaves the attribute
	         // untouched.
	         if(neu_hebwert != hebewert)
	         {
	            //hebewert wurde manuell übergeben und muss hinterlegt werden
	        	 gebühr.SetWertAttribut("hebewert", StringHelper.Long(neu_hebwert));
	         }
	         
	         gebühr.Berechnen();
	         return true;
	      }
	      
	      return false;
	   }
   
   /**
    * Edits expense 7003 from the attribute "kilometer". A parse failure is only logged, and the
    * page then starts at 0.
    */
   private static boolean BearbeiteRVG7003(GebuehrParamDE gebühr){
   
      GebuehrRVG7003Page RVG7003page = new GebuehrRVG7003Page();
      
      RVG7003page.SetGebühr(gebühr);
      RVG7003page.SetTitel(gebühr.GetKurzText());
      RVG7003page.SetNummer(gebühr.GetNummer());
      int kilometer = 0;
      
      try
      {
         kilometer = StringHelper.Int(gebühr.GetWertAttribut("kilometer"));
      }
      catch(ZenlatroParseException e)
      {
         System.err.println("RVGGebührGuiHelper.BearbeiteRVG7003: "+e.getLocalizedMessage());
      }

      RVG7003page.SetKilometer(kilometer);
      RVG7003page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      
      if(RVG7003page.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(RVG7003page.GetBezeichnung());
         gebühr.SetManuellerText(RVG7003page.IsBezeichnungModified());         
         int neu_kilometer = RVG7003page.GetKilometer();
         
         // Compared with the parsed start value. If parsing failed and the user confirms 0,
         // nothing is written and the unparseable text remains; any other number replaces it.
         if(neu_kilometer != kilometer)
         {
            //kilometer wurde manuell übergeben und muss hinterlegt werden
            gebühr.SetWertAttribut("kilometer", StringHelper.Int(neu_kilometer));
         }
         
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }

   /**
    * Edits expense 7004 on the shared value page. The confirmed value is stored both as the amount
    * and as the fee value, whereas the 7006 and 7007 editors set only the fee value.
    */
   private static boolean BearbeiteRVG7004(GebuehrParamDE gebühr){
      
      GebuehrRVGWertPage konkrete_fahrtkostenpage = new GebuehrRVGWertPage();
      
      konkrete_fahrtkostenpage.SetGebühr(gebühr);
      konkrete_fahrtkostenpage.SetTitel(gebühr.GetKurzText());
      konkrete_fahrtkostenpage.SetNummer(gebühr.GetNummer());
      konkrete_fahrtkostenpage.SetWert(gebühr.GetGebührenWert(), true);
      konkrete_fahrtkostenpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      
      if(konkrete_fahrtkostenpage.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(konkrete_fahrtkostenpage.GetBezeichnung());
         gebühr.SetBetrag(konkrete_fahrtkostenpage.GetWert());
         gebühr.SetGebührenWert(konkrete_fahrtkostenpage.GetWert());
         gebühr.SetManuellerText(konkrete_fahrtkostenpage.IsBezeichnungModified());
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }
   
   /**
    * Edits expense 7005. It handles arrival hours, departure hours, whole days and a
    * foreign-travel flag, all kept as string attributes; the flag passes through
    * StringHelper.JaNein in both directions.
    */
   private static boolean BearbeiteRVG7005(GebuehrParamDE gebühr){
   
      GebuehrRVG7005Page RVG7005page = new GebuehrRVG7005Page();
      
      RVG7005page.SetGebühr(gebühr);
      RVG7005page.SetTitel(gebühr.GetKurzText());
      RVG7005page.SetNummer(gebühr.GetNummer());

      int anreise_stunden = gebühr.GetWertAttributInt("anreise_stunden");
      int abreise_stunden = gebühr.GetWertAttributInt("abreise_stunden");
      int ganze_tage = gebühr.GetWertAttributInt("ganze_tage");
      boolean auslandsreise = StringHelper.JaNein(gebühr.GetWertAttribut("auslandsreise"));
      
      // The arguments run arrival, whole days, departure, which is not the order in which the
      // values were read above.
      RVG7005page.SetReiseTage(anreise_stunden,ganze_tage,abreise_stunden);
      RVG7005page.SetAusland(auslandsreise);
      RVG7005page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      
      if(RVG7005page.Exec() == ReturnCode.ok)
      {      
         gebühr.SetText(RVG7005page.GetBezeichnung());
         gebühr.SetManuellerText(RVG7005page.IsBezeichnungModified());
         
         int neu_anreise_stunden = RVG7005page.GetAnreiseStunden();
         int neu_abreise_stunden = RVG7005page.GetAbreiseStunden();
         int neu_ganze_tage = RVG7005page.GetGanzeTage();
         boolean neu_auslandsreise = RVG7005page.IsAusland();
         
         // All four attributes are rewritten on every ok, whether or not they changed.
         gebühr.SetWertAttribut("anreise_stunden", StringHelper.Int(neu_anreise_stunden));
         gebühr.SetWertAttribut("abreise_stunden", StringHelper.Int(neu_abreise_stunden));
         gebühr.SetWertAttribut("ganze_tage", StringHelper.Int(neu_ganze_tage));
         gebühr.SetWertAttribut("auslandsreise", StringHelper.JaNein(neu_auslandsreise));
         
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }

   /**
    * Expense 7006 uses the shared value page with the TEXT_SPESEN label; the confirmed value is
    * stored as the fee value only.
    */
   private static boolean BearbeiteRVG7006(GebuehrParamDE gebühr){
   
      GebuehrRVGWertPage reisespesen_page = new GebuehrRVGWertPage();
      
      reisespesen_page.SetGebühr(gebühr);
      reisespesen_page.SetTitel(gebühr.GetKurzText());
      reisespesen_page.SetWertLabel(TEXT_SPESEN);
      reisespesen_page.SetNummer(gebühr.GetNummer());
      reisespesen_page.SetWert(gebühr.GetGebührenWert(), true); 
      reisespesen_page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      
      if(reisespesen_page.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(reisespesen_page.GetBezeichnung()); 
         gebühr.SetGebührenWert(reisespesen_page.GetWert()); 
         gebühr.SetManuellerText(reisespesen_page.IsBezeichnungModified());
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }

   /**
    * Same flow as the 7006 editor, with the TEXT_VERSICHERUNGSKOSTEN label.
    */
   private static boolean BearbeiteRVG7007(GebuehrParamDE gebühr){
   
      GebuehrRVGWertPage reisespesen_page = new GebuehrRVGWertPage();

      reisespesen_page.SetGebühr(gebühr);
      reisespesen_page.SetTitel(gebühr.GetKurzText());
      reisespesen_page.SetWertLabel(TEXT_VERSICHERUNGSKOSTEN);
      reisespesen_page.SetNummer(gebühr.GetNummer());
      reisespesen_page.SetWert(gebühr.GetGebührenWert(), true);
      reisespesen_page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      
      if(reisespesen_page.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(reisespesen_page.GetBezeichnung());
         gebühr.SetGebührenWert(reisespesen_page.GetWert());
         gebühr.SetManuellerText(reisespesen_page.IsBezeichnungModified());
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }
   
   /**
    * Same flow for the "Vorb.7 Abs.1 S.2" item, labelled TEXT_SONSTIGE_KOSTEN.
    */
   private static boolean BearbeiteRVG_7_ABS_1_SATZ_2(GebuehrParamDE gebühr){ 
      GebuehrRVGWertPage reisespesen_page = new GebuehrRVGWertPage();
      reisespesen_page.SetGebühr(gebühr);
      reisespesen_page.SetTitel(gebühr.GetKurzText());
      reisespesen_page.SetWertLabel(TEXT_SONSTIGE_KOSTEN);
      reisespesen_page.SetNummer(gebühr.GetNummer());
	      reisespesen_page.SetWert(gebühr.GetGebührenWert(), true);
	      reisespesen_page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
	      
	      if(reisespesen_page.Exec() == ReturnCode.ok)
	      {
	         gebühr.SetText(reisespesen_page.GetBezeichnung()); 
	         gebühr.SetGebührenWert(reisespesen_page.GetWert()); 
	         gebühr.SetManuellerText(reisespesen_page.IsBezeichnungModified());
	         gebühr.Berechnen();
	         return true;
	      }
	      
	      return false;
	   }

   /**
    * Edits a GERICHTSKOSTEN fee. The page starts from the fee value, and the confirmed value is
    * stored with SetBetrag.
    */
   private static boolean BearbeiteGerichtskosten(GebuehrParamDE gebühr){
	      
	      GebuehrRVGWertPage wertpage  = new GebuehrRVGWertPage();
     
	      wertpage.SetGebühr(gebühr);
	      wertpage.SetTitel(gebühr.GetKurzText());
	      wertpage.SetNummer(gebühr.GetNummer());
	      wertpage.SetWert(gebühr.GetGebührenWert(), true); 
	      wertpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
	      
		  if(wertpage.Exec() == ReturnCode.ok)
	      {
			  gebühr.SetText(wertpage.GetBezeichnung());
			  gebühr.SetManuellerText(wertpage.IsBezeichnungModified());
			  gebühr.SetBetrag(wertpage.GetWert());
			  gebühr.Berechnen();
	         return true;
 	      }
	      
	      return false;
	   }

   
   /**
    * Edits tax-free expenses by picking recorded expense entries of the case file. The page
    * receives the fee's amount and its current billing list. On ok, both the list and the amount
    * are taken from the page.
    */
   private static boolean BearbeiteAuslagenFrei(GebuehrParamDE gebühr)   
   {
	      GebuehrAuslagenPage auslagenfrei_page = new GebuehrAuslagenPage();
	      
	      auslagenfrei_page.SetGebühr(gebühr);
		  auslagenfrei_page.SetTitel(gebühr.GetKurzText());
	      auslagenfrei_page.SetAuslagenLabel("steuerfreie Auslagen");
	      auslagenfrei_page.SetNummer(gebühr.GetNummer()); 

		  IObjectInfo akte = RechnungVerwaltungCore.GetTempAkte();
	      if(akte != null)
	      {
               List<IObjectInfo> auslagen_frei_list      = new LinkedList<IObjectInfo>();
                List<IObjectInfo> auslagen_abgerechnet_list     = new LinkedList<IObjectInfo>();
                // steuerfreie Auslagen der Akte und alle schon abgerechneten Auslagen
                auslagen_frei_list.addAll(akte.GetObjectInfoList(9718));
                // The billed list uses a different id from the tax-free list, and
                // BearbeiteAuslagenSteuer passes the same id 9721 for its own billed list.
                auslagen_abgerechnet_list.addAll(akte.GetObjectInfoList(9721));

                //wir ermitteln die schon abgerechneten abrechnungsdaten
                List<IObjectInfo> current_rechnung_zeiten_list = new LinkedList<IObjectInfo>();
                IObjectInfo temp_rechnung = RechnungVerwaltungCore.GetTempRechnung();
                if(temp_rechnung != null)
                {
                       // As in BearbeitZeitAuto, entries held by the current temporary invoice are
                       // removed from the billed list before it reaches the page.
                       current_rechnung_zeiten_list.addAll(temp_rechnung.GetObjectInfoList(13326));
                       auslagen_abgerechnet_list.removeAll(current_rechnung_zeiten_list);
                }
		  

               auslagenfrei_page.SetAlleAuslagenList(auslagen_frei_list, auslagen_abgerechnet_list);
                
	               
	      } 
	      auslagenfrei_page.SetAuslagen(gebühr.GetBetrag(), gebühr.GetAbrechnungInfoListe());
	      auslagenfrei_page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
	      
	      if(auslagenfrei_page.Exec() == ReturnCode.ok)   
	      {
			  gebühr.SetText(auslagenfrei_page.GetBezeichnung());
	    	  
			  // GetAbrechnungList fills a list handed to it rather than returning one, so a new
			  // empty list is passed each time and then stored on the fee.
			  List<IObjectInfo> abrechnung_list      = new LinkedList<IObjectInfo>(); 
	    	   auslagenfrei_page.GetAbrechnungList(abrechnung_list);
			  gebühr.SetAbrechnungListe(abrechnung_list);
	          
			  gebühr.SetBetrag(auslagenfrei_page.GetWert());
			  gebühr.SetManuellerText(auslagenfrei_page.IsBezeichnungModified());
			  gebühr.Berechnen();  
	         return true;
	      }
	      
	      return false;

   }

   /**
    * Same flow as BearbeiteAuslagenFrei, for taxable expenses. Only the label and the id of the
    * first list differ; the billed list and the invoice list use the same ids as there.
    */
   private static boolean BearbeiteAuslagenSteuer(GebuehrParamDE gebühr)
   {
	      GebuehrAuslagenPage auslagensteuer_page = new GebuehrAuslagenPage();
	      
	      auslagensteuer_page.SetGebühr(gebühr);
		  auslagensteuer_page.SetTitel(gebühr.GetKurzText());
	      auslagensteuer_page.SetAuslagenLabel("steuerpfl. Auslagen");
	      auslagensteuer_page.SetNummer(gebühr.GetNummer());

		  IObjectInfo akte = RechnungVerwaltungCore.GetTempAkte();
	      if(akte != null)
	      {
               List<IObjectInfo> auslagen_steuer_list      = new LinkedList<IObjectInfo>();
                List<IObjectInfo> auslagen_abgerechnet_list     = new LinkedList<IObjectInfo>();
                // steuerpflichtige Auslagen der Akte und alle schon abgerechneten Auslagen
                auslagen_steuer_list.addAll(akte.GetObjectInfoList(9719));
                auslagen_abgerechnet_list.addAll(akte.GetObjectInfoList(9721));

               //wir ermitteln die schon abgerechneten abrechnungsdaten
               List<IObjectInfo> current_rechnung_zeiten_list = new LinkedList<IObjectInfo>();
               IObjectInfo temp_rechnung = RechnungVerwaltungCore.GetTempRechnung();
               if(temp_rechnung != null)
               {				   
            	current_rechnung_zeiten_list.addAll(temp_rechnung.GetObjectInfoList(13326));
                  auslagen_abgerechnet_list.removeAll(current_rechnung_zeiten_list);
               }		  
				  auslagensteuer_page.SetAlleAuslagenList(auslagen_steuer_list, auslagen_abgerechnet_list);
	      }
	      auslagensteuer_page.SetAuslagen(gebühr.GetBetrag(), gebühr.GetAbrechnungInfoListe());
	      auslagensteuer_page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
	      
	      if(auslagensteuer_page.Exec() == ReturnCode.ok)
	      {
			  gebühr.SetText(auslagensteuer_page.GetBezeichnung());
	 	   		  
			  List<IObjectInfo> abrechnung_liste      = new LinkedList<IObjectInfo>();
			  auslagensteuer_page.GetAbrechnungList(abrechnung_liste);
			  gebühr.SetAbrechnungListe(abrechnung_liste);
			  
			  gebühr.SetBetrag(auslagensteuer_page.GetWert());
			  gebühr.SetManuellerText(auslagensteuer_page.IsBezeichnungModified());
			  gebühr.Berechnen();
	         return true;
	      }
	      
	      return false;

   }

   
   
   /**
    * Edits an ERMAESSIGUNG fee given as a percentage. The page also receives the fee total up to
    * this position and the fee's script text. Only the text, the manual-text flag and the
    * percentage come back.
    */
   private static boolean BearbeiteErmaessigung(GebuehrParamDE gebühr){
   
      GebuehProzentPage prozentPage = new GebuehProzentPage();
      
      prozentPage.SetGebühr(gebühr);
      prozentPage.SetTitel(gebühr.GetKurzText());
      prozentPage.SetNummer(gebühr.GetNummer());
      prozentPage.SetProzent(gebühr.GetProzent());
      prozentPage.SetHonorarBisHier(gebühr.GetHonorarBisHier());
      prozentPage.SetScriptText(gebühr.GetScriptText());
      prozentPage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      // Runs the page's calculation on the loaded percentage and running total before the dialog
      // opens.
      prozentPage.OnBerechnen();
      
      if(prozentPage.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(prozentPage.GetBezeichnung());
         gebühr.SetManuellerText(prozentPage.IsBezeichnungModified());
         gebühr.SetProzent(prozentPage.GetProzent());
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }
   
   /**
    * Edits a GUTSCHRIFT fee, whose amount is kept negative on the fee but shown as positive. A
    * stored -200 appears as 200, and a confirmed 250 is stored as -250.
    */
   private static boolean BearbeiteGutschrift(GebuehrParamDE gebühr){      
      GebuehrRVGWertPage wertpage  = new GebuehrRVGWertPage();

      wertpage.SetGebühr(gebühr);
      wertpage.SetTitel(gebühr.GetKurzText());
      wertpage.SetNummer(gebühr.GetNummer());
      wertpage.SetGutschrift(-gebühr.GetBetrag());
      wertpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      // The explanation text shown on the page comes from the value attribute "berechnungtext".
      wertpage.SetErläuterung(gebühr.GetWertAttribut("berechnungtext"));
      
      if(wertpage.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(wertpage.GetBezeichnung());
         gebühr.SetManuellerText(wertpage.IsBezeichnungModified());
         gebühr.SetBetrag(-wertpage.GetWert());
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }
   
   
   /**
    * Edits an ANWENDER fee. The amount is passed with true and stored back with SetBetrag, with no
    * change of sign.
    */
   private static boolean BearbeiteAnwender(GebuehrParamDE gebühr){
      
      GebuehrRVGWertPage wertpage  = new GebuehrRVGWertPage();

      wertpage.SetGebühr(gebühr);
      wertpage.SetTitel(gebühr.GetKurzText());
      wertpage.SetNummer(gebühr.GetNummer());
      wertpage.SetWert(gebühr.GetBetrag(), true);
      wertpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      wertpage.SetErläuterung(gebühr.GetWertAttribut("berechnungtext"));
      
      if(wertpage.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(wertpage.GetBezeichnung());
         gebühr.SetManuellerText(wertpage.IsBezeichnungModified());
         gebühr.SetBetrag(wertpage.GetWert());
         gebühr.Berechnen();
         return true;
      }
      
     return false;
   }
   
   /**
    * Edits a ZAHLUNG fee with the same sign flip as the Gutschrift editor, but through SetWert
    * instead of SetGutschrift. A fixed HTML hint replaces the stored explanation.
    */
   private static boolean BearbeiteZahlung(GebuehrParamDE gebühr){      
      GebuehrRVGWertPage wertpage  = new GebuehrRVGWertPage();

      wertpage.SetGebühr(gebühr);
      wertpage.SetTitel(gebühr.GetKurzText());
      wertpage.SetNummer(gebühr.GetNummer());
      wertpage.SetWert(-gebühr.GetBetrag(), true);
      wertpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      wertpage.SetErläuterung(
            "<html>Bitte beachten Sie, dass diese Zahlung nicht<br> durch einen Buchungsvorgang hinterlegt ist</html>");
      
      if(wertpage.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(wertpage.GetBezeichnung());
         gebühr.SetManuellerText(wertpage.IsBezeichnungModified());
         gebühr.SetBetrag(-wertpage.GetWert()); 
         gebühr.Berechnen();
         return true;
      }
      
      return false;
   }
   
   /**
    * Dispatches BERECHNUNG fees by number: "1008", "1009" and "15 Abs.3 RVG" each have an editor,
    * and any other number returns false without a dialog.
    */
   private static boolean BearbeiteSpezielleGebühren(GebuehrParamDE gebühr){     
      String nummer = gebühr.GetNummer();
      
      if(nummer.equals("1008")) //Erhöhung
      {
         return BearbeiteErhöhung(gebühr);
      }
      else if(nummer.equals("1009")) //Hebegebühr
      {
            return BearbeiteRVGHebegebuehr(gebühr);
      }
      else if(nummer.equals("15 Abs.3 RVG")) //Differenzverfahren
      {
            return Bearbeite15Abs3RVG(gebühr); 
      }

      return false;
   }
   
   /**
    * Edits the "15 Abs.3 RVG" position from two partial dispute values and two rates, kept in four
    * value attributes. The dispute values are written with StringHelper.Long and the rates with
    * StringHelper.Double.
    */
   private static boolean Bearbeite15Abs3RVG(GebuehrParamDE gebühr){ 
         
         GebuehrRVG15ABS2Page diff15Abs3Page = new GebuehrRVG15ABS2Page();
         
         long teilstreitwert_eins = gebühr.GetWertAttributLong("TEILSTREITWERT_EINS");
         
         long teilstreitwert_zwei = gebühr.GetWertAttributLong("TEILSTREITWERT_ZWEI");
         
         double teilsatz_eins = gebühr.GetWertAttributDouble("TEILSATZ_EINS");
         
         double teilsatz_zwei = gebühr.GetWertAttributDouble("TEILSATZ_ZWEI");
         
         // The page is editable only when the attribute "prozessdiff_nummern" is blank after trim;
         // any other text locks it. GetWertAttribut must not return null here.
         boolean editable = gebühr.GetWertAttribut("prozessdiff_nummern").trim().isEmpty();
         
        
         diff15Abs3Page.SetGebühr(gebühr);
         diff15Abs3Page.SetTeilbetragEins(teilsatz_eins,teilstreitwert_eins);
         diff15Abs3Page.SetTeilbetragZwei(teilsatz_zwei,teilstreitwert_zwei);
         diff15Abs3Page.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
         diff15Abs3Page.SetPkhFähig(gebühr.IsPkhFähig());
         diff15Abs3Page.SetPkhFähig(true);
         
         diff15Abs3Page.SetPKH(gebühr.IsPkh());
         
         diff15Abs3Page.OnBerechnen();
         // Called after OnBerechnen, so the calculation runs on the loaded values whether or not
         // the page ends up locked.
         diff15Abs3Page.SetEditable(editable);
         
         if(diff15Abs3Page.Exec() == ReturnCode.ok)
         {
            gebühr.SetText(diff15Abs3Page.GetBezeichnung());
            gebühr.SetManuellerText(diff15Abs3Page.IsBezeichnungModified());         
            teilstreitwert_eins = diff15Abs3Page.GetStreitwertEins();
            teilstreitwert_zwei = diff15Abs3Page.GetStreitwertZwei();
            teilsatz_eins = diff15Abs3Page.GetSatzEins();
            teilsatz_zwei = diff15Abs3Page.GetSatzZwei();
            
            gebühr.SetWertAttribut("TEILSTREITWERT_EINS", StringHelper.Long(teilstreitwert_eins));
            gebühr.SetWertAttribut("TEILSTREITWERT_ZWEI", StringHelper.Long(teilstreitwert_zwei));
            gebühr.SetWertAttribut("TEILSATZ_EINS", StringHelper.Double(teilsatz_eins));
            gebühr.SetWertAttribut("TEILSATZ_ZWEI", StringHelper.Double(teilsatz_zwei));
            
            gebühr.SetPkh(diff15Abs3Page.IsPkh());
             

            
            gebühr.Berechnen();
            return true;
         }
         return false;
   }
   
   
   
   /**
    * Edits the increase fee 1008. The page's input depends on the fee's sub-type: WERT passes an
    * amount, WERTRAHMEN passes a range, and any other sub-type passes the dispute value. The
    * number of clients is always passed and stored.
    */
   private static boolean BearbeiteErhöhung(GebuehrParamDE gebühr){ 
      
      GebuehrRVGErhoehungPage erhöhungpage = new GebuehrRVGErhoehungPage();
      
      erhöhungpage.SetGebühr(gebühr);
      erhöhungpage.SetTitel(gebühr.GetKurzText());
      erhöhungpage.SetNummer(gebühr.GetNummer());
      erhöhungpage.SetSubTyp(gebühr.GetSubTyp());
     
      // Must not be null, because equals is called on it.
      final String subtyp = gebühr.GetSubTyp();
      
      if(subtyp.equals("WERT"))
         erhöhungpage.SetBetrag(gebühr.GetBetrag());

      else if(subtyp.equals("WERTRAHMEN"))
      {
         erhöhungpage.SetMinRahmen(gebühr.GetMinRahmen());
         erhöhungpage.SetMaxRahmen(gebühr.GetMaxRahmen());
      }
      else
         erhöhungpage.SetStreitwert(gebühr.GetEditStreitwert());
         
      
      erhöhungpage.SetBezeichnung(gebühr.GetText(), gebühr.IsManuellerText());
      
      erhöhungpage.SetMandanten(gebühr.GetAnzahlMandanten());
      
      erhöhungpage.SetPkhFähig(gebühr.IsPkhFähig());
      
      erhöhungpage.SetPKH(gebühr.IsPkh());
           
      if(erhöhungpage.Exec() == ReturnCode.ok)
      {
         gebühr.SetText(erhöhungpage.GetBezeichnung());
         gebühr.SetManuellerText(erhöhungpage.IsBezeichnungModified());  
         
         // The sub-type can change on the page, so the branches below test the new value. For
         // example, a fee opened as WERT and confirmed as WERTRAHMEN stores the page's range, and
         // its earlier amount is not touched here.
         String neuer_subtyp = erhöhungpage.GetSubTyp();
         gebühr.SetSubTyp(neuer_subtyp);
      
         
         if(neuer_subtyp.equals("WERT"))
            gebühr.SetBetrag(erhöhungpage.GetBetrag());

         else if(neuer_subtyp.equals("WERTRAHMEN"))
         {
            gebühr.SetWertRahmen(erhöhungpage.GetMinRahmen(),erhöhungpage.GetMaxRahmen());
         }
         else
         { 
            long streitwert = erhöhungpage.GetStreitwert();
            gebühr.SetStreitwert(streitwert);
            // Uses the same manual flag rule as BearbeiteSatz: the flag is set only when the value
            // differs from RechnungVerwaltungCore.GetTempStreitwert.
            gebühr.SetManuellerStreitwert(streitwert != RechnungVerwaltungCore.GetTempStreitwert());
            
         }
         
         if(gebühr.IsPkhFähig())
            gebühr.SetPkh(erhöhungpage.IsPkh());
         
         gebühr.SetAnzahlMandanten((erhöhungpage.GetMandanten()));
         
         gebühr.Berechnen();
         
         return true;
      }
      
      return false;
   }

   /**
    * Opens the fee selection dialog for the given RVG table. Returns the selected GebuehrParamDE
    * on ok and null on any other result, so callers must handle null.
    */
   public static GebuehrParamDE GetAuswahlGebührRVG(QPtRVG2004 tabelle){
          
           GebuehrenAuswahlDialogRVG auswahlDialog = new GebuehrenAuswahlDialogRVG();
           auswahlDialog.SetTabelle(tabelle);
           
           
           if(auswahlDialog.Exec() == ReturnCode.ok)
           {
              return auswahlDialog.GetAuswahlParam();
           }
           
           return null;
        }
}
