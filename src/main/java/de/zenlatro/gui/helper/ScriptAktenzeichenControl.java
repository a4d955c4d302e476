/*
 * Builds a button-and-text-field control that offers a menu of placeholder tags for numbering
 * patterns, and resolves such patterns into text. The constructor sets up the file-number tag set.
 * SetAblageScript and SetRechnungFormat replace it with other sets, and GetScriptedText hands the
 * pattern, date, number and user code to ScriptControlHelper.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.script.ScriptControlHelper;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

public class ScriptAktenzeichenControl extends ScriptControl
{
  public ScriptAktenzeichenControl(AbstractButton button, JTextField textfield)
  {
    super(button, textfield);
    // The text blocks end their lines with a backslash, so the HTML tooltip becomes one line
    // without line breaks.
    m_buttonControl.SetToolTip("""
          <p>Klicken Sie diese Schaltfläche, um die Scripts für das automatische Ausscripten von Aktenzeichen einzufügen</p>\
          <p>Es öffnet sich ein Menü, mit dem Sie die <font>\'Tags\'</font> auswählen und an der Position des Cursors einfügen können</p>\
          """);
   
    // The label shows an example result in parentheses, and the second argument is the tag
    // inserted at the cursor.
    AddMenuScript("Bearbeiterkennung", "<BEARBEITERKENNUNG>");
    AddMenuScript("Kennung für Referat", "<REFERAT>");
    AddMenuScript("laufende Aktennummer (123)", "<LFD_NR>");
    AddMenuScript("laufende Aktennummer (0123)", "<LFD_NR_VIER>");
    AddMenuScript("laufendes Aktenjahr kurz (08)", "<LFD_JAHR_KURZ>");
    AddMenuScript("laufendes Aktenjahr lang (2008)", "<LFD_JAHR_LANG>");
    AddMenuScript("Quartal (I)","<QUARTAL>");
    AddMenuScript("Tag (29)", "<TAG>");
    AddMenuScript("Wochentag (Freitag)", "<WOCHENTAG>");
    AddMenuScript("Monat (02)", "<MONAT>");
    AddMenuScript("Monat - Name (Februar)", "<MONATNAME>");
    AddMenuScript("Jahr (2008)", "<JAHR>");
    AddMenuScript("Jahr - kurz (08)", "<JAHRKURZ>");
    AddMenuScript("Kalenderwoche (09)", "<KW>");
  }


  /**
   * Starts with ResetMenuScript and then adds the same tags as the constructor, with Referat
   * placed first and the running-number labels worded for filing.
   */
  public void SetAblageScript()
  {
    ResetMenuScript();
    AddMenuScript("Kennung für Referat", "<REFERAT>");
    AddMenuScript("Bearbeiterkennung", "<BEARBEITERKENNUNG>");
    AddMenuScript("laufende Ablagenummer (123)", "<LFD_NR>");
    AddMenuScript("laufende Ablagenummer (0123)", "<LFD_NR_VIER>");
    AddMenuScript("laufendes Ablagejahr kurz (08)", "<LFD_JAHR_KURZ>");
    AddMenuScript("laufendes Ablagejahr lang (2008)", "<LFD_JAHR_LANG>");
    AddMenuScript("Quartal (I)","<QUARTAL>");
    AddMenuScript("Tag (29)", "<TAG>");
    AddMenuScript("Wochentag (Freitag)", "<WOCHENTAG>");
    AddMenuScript("Monat (02)", "<MONAT>");
    AddMenuScript("Monat - Name (Februar)", "<MONATNAME>");
    AddMenuScript("Jahr (2008)", "<JAHR>");
    AddMenuScript("Jahr - kurz (08)", "<JAHRKURZ>");
    AddMenuScript("Kalenderwoche (09)", "<KW>");
  }

  /**
   * Offers only the four running-number and running-year tags. Date, user and Referat tags are
   * left out of this set.
   */
  public void SetRechnungFormat()
  {
    ResetMenuScript();
    AddMenuScript("laufende Rechnungsnummer (123)", "<LFD_NR>");
    AddMenuScript("laufende Rechnungsnummer (0123)", "<LFD_NR_VIER>");
    AddMenuScript("laufendes Rechnungsjahr kurz (12)", "<LFD_JAHR_KURZ>");
    AddMenuScript("laufendes Rechnungsjahr lang (2012)", "<LFD_JAHR_LANG>");
  }

  /**
   * Static, so patterns can be resolved without building the control. The tags in the text are
   * filled from datum, aktenzeichen and bearbeiter_kürzel.
   */
  public static String GetScriptedText(String text, MyCalendar datum,
      long aktenzeichen, String bearbeiter_kürzel)
  {
    return ScriptControlHelper.GetScriptedText(text, datum, aktenzeichen, bearbeiter_kürzel);
  }
}
