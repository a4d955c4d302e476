/*
 * Builds the HTML strings for a signature dialog's card-reader status area. Two fixed messages
 * cover waiting for a reader and finding neither reader nor card. Templates cover a qualified
 * card, a remote signature ("Fernsignatur"), a card without a qualified certificate, and an error
 * text. Each template is a static constant. The getters either return it as is or pass it to
 * StringHelper.Format with the values in placeholder order.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.helper.StringHelper;

public class SignaturDialogFormatter
{
  /**
   * Has no placeholders, so GetBitteWarten returns it unchanged.
   */
  private static final String HTML_BITTE_WARTEN = "<html><p style=\"color:#444444;\">Kartenleser wird gesucht, bitte warten ...</p></html>";
  /**
   * Fixed two-row table shown when neither a reader nor a card is found, with both value cells in
   * red italics.
   */
  private static final String HTML_KARTE_LEER =
      "<html><body style=\"margin-left: 0px;\">"
          + "<table cellpadding=\"1\">" + "	<tr>"
          + "	<td><b>Kartenleser:&nbsp;&nbsp;</b></td>"
          + "	<td><i><font color=\"#bb0000\">nicht gefunden</font></i></td>"
          + "	</tr>" + "	<tr>"
          + "	<td><b>Karte:&nbsp;&nbsp;</b></td>"
          + "	<td><i><font color=\"#bb0000\">nicht gefunden</font></i></td>"
          + "	</tr>" + "</table>" + "</body></html>";
  /**
   * Placeholders run in document order: reader and holder in the first row, then card name in the
   * second. The signature-type cell is the fixed text "Qualifiziert".
   */
  private static final String HTML_KARTE_QUALIFIZIERT =
      "<html><body style=\"margin-left: 0px;\">"
          + "<table cellpadding=\"1\">"
          + "	<tr>"
          + "	<td><b>Kartenleser:&nbsp;</b></td>"
          + "	<td>%s</td>"
          + "	<td width=\"50\"></td> "
          + "	<td><b>Inhaber:&nbsp;</b></td>   <td>%s</td>"
          + "	</tr>"
          + "	<tr>"
          + "	<td><b>Karte:&nbsp;</b></td>"
          + "	<td>%s</td>"
          + "	<td width=\"50\"></td>"
          + "	<td><b>Signaturtyp:&nbsp;</b></td>"
          + "	<td>Qualifiziert</td> " + "	</tr>" + "</table>"
          + "</body></html>";

  /**
   * Same layout and placeholder order as the qualified template; only the signature-type cell
   * differs.
   */
  private static final String HTML_KARTE_FERNSIGNATUR =
      "<html><body style=\"margin-left: 0px;\">"
          + "<table cellpadding=\"1\">"
          + "	<tr>"
          + "	<td><b>Kartenleser:&nbsp; </b></td>"
          + "	<td>%s</td>"
          + "	<td width=\"50\"></td> "
          + "	<td><b>Inhaber:&nbsp;</b></td>   <td>%s</td>"
          + "	</tr>"
          + "	<tr>"
          + "	<td><b>Karte:&nbsp;</b></td>"
          + "	<td>%s</td>"
          + "	<td width=\"50\"></td>"
          + "	<td><b>Signaturtyp:&nbsp;</b></td>"
          + "	<td>Fernsignatur</td> " + "	</tr>" + "</table>"
          + "</body></html>";
  /**
   * The second row's last cell spans two columns and puts a red warning where the signature type
   * would stand. The three placeholders keep the reader, holder, card order.
   */
  private static final String HTML_KARTE_NICHT_QUALIFIZIERT =
      "<html><body style=\"margin-left: 0px;\">"
          + "<table cellpadding=\"1\">"
          + "	<tr>"
          + "    <td><b>Kartenleser:&nbsp;</b></td>"
          + "    <td>%s</td>"
          + "    <td width=\"50\"></td>"
          + "    <td><b>Inhaber:&nbsp;</b></td>" + "    <td>%s</td>"
          + "	</tr>"
          + "	<tr>"
          + "	<td><b>Karte:&nbsp;</b></td>"
          + "	<td>%s</td>"
          + "	<td width=\"50\"></td>"
          + "	<td colspan=\"2\"><i><font color=\"#bb1010\">Die Karte enthält kein qualifiziertes Zertifikat</font></i></td> "
          + "	</tr>" + "</table>" + "</body></html>";
  /**
   * Has a single placeholder, which takes the error text.
   */
  private static final String HTML_KARTE_FEHLER =
      "<html><p style=\"margin-left:10px; margin-left:10px;color:#bb0000;font-style:italic;\">%s</p></body></html>";

  public static String GetBitteWarten()
  {
    return HTML_BITTE_WARTEN;
  }

  public static String GetKarteLeer()
  {
    return HTML_KARTE_LEER;
  }

  public static String GetKarteFehler(String fehler)
  {
    // fehler is inserted into the only placeholder, inside a red italic paragraph.
    return StringHelper.Format(HTML_KARTE_FEHLER, fehler);
  }

  public static String GetKarteNichtQualifiziert(String kartenleser,
      String kartenname, String inhaber)
  {
    // The arguments are reordered against the parameter list because the template reads reader,
    // holder, card. For example ("R1", "Karte A", "Holder X") renders Kartenleser R1, Inhaber
    // Holder X, Karte Karte A.
    return StringHelper.Format(HTML_KARTE_NICHT_QUALIFIZIERT, kartenleser,
        inhaber, kartenname);
  }

  public static String GetKarteQualifiziert(String kartenleser,
      String kartenname, String inhaber, String seriennummer)
  {
    // Uses the same reader, holder, card reordering as the other card templates, so swapping
    // parameters here would put the holder in the card cell.
    return StringHelper.Format(HTML_KARTE_QUALIFIZIERT, kartenleser, inhaber,
        kartenname, seriennummer);
  }

  public static String GetKarteFernsignatur(String kartenleser,
      String kartenname, String inhaber, String seriennummer)
  {
    // Same reordering as the qualified variant; only the template differs.
    return StringHelper.Format(HTML_KARTE_FERNSIGNATUR, kartenleser, inhaber,
        kartenname, seriennummer);
  }

}
