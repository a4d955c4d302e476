/*
 * Builds a suggested title for an incoming document from a numeric document type, the sender text
 * and the document date. beA and mail items keep the title they already carry. Otherwise a
 * non-blank sender selects the phrasing with the sender in it, and a blank one selects the shorter
 * form. Type codes that are not listed fall back to the supplied type name.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;

import java.util.Date;

public class PostInputBezeichnungHelper 
{
    /**
     * empfänger must not be null, since startsWith is called on it before anything else. Example:
     * for type 144 and sender "Zentrales Mahngericht X", the genitive rewrite gives "Beschluss des
     * Zentralen Mahngerichts X vom " followed by the formatted date.
     */
    public static String GetBezeichnungVorschlag(PoststueckInfo poststückinfo, int doc_type, String doc_typ_name, String empfänger, Date dokdatum)
    {
        
        if (poststückinfo.IsBea()==true)
            return poststückinfo.GetBezeichnung();

        if (poststückinfo.IsMail()==true)
            return poststückinfo.GetBezeichnung();
        
        // Genitivform für den Bezeichnungstext
        if (empfänger.startsWith("Zentrales Mahngericht"))
        {
        	// replaceAll takes a regex, but this literal has no special characters, so every
        	// occurrence is replaced as plain text.
        	empfänger = empfänger.replaceAll("Zentrales Mahngericht", "Zentralen Mahngerichts");
        } 
        
        String datum_text = StringHelper.datum_ohne_zeit_kurz(dokdatum);

        
        // A sender made only of whitespace counts as empty and gets the shorter form.
        if (empfänger.trim().isEmpty() == false)   
        {
         
            switch (doc_type) {
          case 101 -> { return String.format("Schreiben von %s vom %s", empfänger, datum_text); }
          case 102 -> { return String.format("Schriftsatz von %s vom %s", empfänger, datum_text); }
          case 105 -> { return String.format("Rechnung d. %s vom %s", empfänger, datum_text); }
          case 103 -> { return String.format("Vertrag von %s vom %s", empfänger, datum_text); }
          case 143 -> { return String.format("Ladung des %s vom %s", empfänger, datum_text); }
          case 142 -> { return String.format("Mitteilung des %s vom %s", empfänger, datum_text); }
          case 141 -> { return String.format("Verfügung des %s vom %s", empfänger, datum_text); }
          case 144 -> { return String.format("Beschluss des %s vom %s", empfänger, datum_text); }
          case 127 -> { return String.format("Klageschrift d. %s vom %s", empfänger, datum_text); }
          case 145 -> { return String.format("Urteil des %s vom %s", empfänger, datum_text); }
          case 146 -> { return String.format("beA-Nachricht des %s vom %s", empfänger, datum_text); }
          case 147 -> { return String.format("EDA-Nachricht des %s vom %s", empfänger, datum_text);  }
          case 148 -> { return String.format("Webakten-Nachricht des %s vom %s", empfänger, datum_text);  }
          case 120 -> { return String.format("E-Mail von %s vom %s", empfänger, datum_text); }
          // Type 130 keeps the Poststück's own title and appends the date and sender to it.
          case 130 -> { return String.format("%s vom %s des %s", poststückinfo.GetBezeichnung(), datum_text, empfänger); }
          case 150 -> {
                
                return "Literatur zur Akte";

            }
          // Codes not listed use the type name passed in by the caller, e.g. doc_typ_name
          // "Gutachten" gives "Gutachten vom " followed by the date.
          default -> { return String.format("%s vom %s", doc_typ_name, datum_text); }
            
            }
        }
        else
        {
           
            
            // This branch has no cases for 146, 147 and 148, so those codes fall through to the
            // type-name default when the sender is blank.
            switch (doc_type) {
          case 101 -> { return String.format("Schreiben vom %s", datum_text); }
          case 102 -> { return String.format("Schriftsatz vom %s", datum_text); }
          case 105 -> { return String.format("Rechnung vom %s", datum_text); }
          case 103 -> { return String.format("Vertrag vom %s", datum_text); }
          case 143 -> { return String.format("Ladung vom %s", datum_text); }
          case 142 -> { return String.format("Mitteilung vom %s", datum_text); }
          case 141 -> { return String.format("Verfügung vom %s", datum_text); }
          case 144 -> { return String.format("Beschluss vom %s", datum_text); }
          case 127 -> { return String.format("Klageschrift vom %s", datum_text); }
          case 145 -> { return String.format("Urteil vom %s", datum_text); }
          case 120 -> { return String.format("E-Mail vom %s", datum_text); }
          case 130 -> { return String.format("%s vom %s", poststückinfo.GetBezeichnung(), datum_text); }
          case 150 -> { return "Literatur zur Akte"; }
          default -> { return String.format("%s vom %s", doc_typ_name, datum_text); }
            }
        }
        
        
    }    
}
