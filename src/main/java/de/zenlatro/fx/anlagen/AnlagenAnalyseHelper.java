/*
 * Finds evidence references in a document's full text and collects the document's linked
 * attachments so they can be matched against those references. The text comes from a file, a
 * string or the document's data text and is kept as a list of lines. Analysieren normalises the
 * lines and classifies each one as an attachment reference, another evidence reference or plain
 * text. It then hides the bold beginning of repeated references. ZuordnungPrüfen works only after
 * SetDocument and builds one assignment entry per attachment object of that document, along with
 * their UIDs.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PrefetchHelper;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import persistent.IObjectInfo;

public class AnlagenAnalyseHelper
{
  /**
   * Inner class, so each line read from the file goes straight into the enclosing helper's line
   * list. Field initialisers create that list before the constructor starts reading.
   */
  class ZeileListener implements FileHelper.IZeileListener
  {
    public ZeileListener()
    {

    }

    @Override
    public void OnZeile(String zeile)
    {
      m_zeilen_list.add(zeile);
    }
  }

  LinkedList<String> m_zeilen_list = new LinkedList<>();

  List<AnlagenAnalyseParam>  m_analyse_list = new LinkedList<>();
  List<AnlagenZuordnenParam> m_zuordnen_list = new LinkedList<>();
  private List<ZenlatroUID>    m_anlagen_uid_list = new LinkedList<>();

  IObjectInfo m_doc = null;

  public AnlagenAnalyseHelper()
  {

  }

  public AnlagenAnalyseHelper(File file) throws IOException
  {
    FileHelper.ReadLines(file.getAbsolutePath(), new ZeileListener());
  }

  public AnlagenAnalyseHelper(String volltext)
  {
    SetVolltext(volltext);
  }

  public void SetDocument(IObjectInfo doc)
  {
    m_doc = doc;

    SetVolltext(doc.GetDatenText(18799));
  }

  public void SetVolltext(String volltext)
  {
    m_zeilen_list.clear();
    m_zeilen_list.addAll(StringHelper.GetNewLines(volltext));
  }

  public List<AnlagenAnalyseParam> GetAnalyseParamList()
  {
    return m_analyse_list;
  }

  public void Analysieren()
  {
    m_analyse_list.clear();

    // Lines are normalised and empty ones dropped before classification, so the checks below see
    // single-spaced text and only one spelling of "Beweis:".
    JustifyLines();

    // Records whether the previous line was an evidence line, which lets a following line qualify
    // under looser rules.
    boolean last_ba = false;

    for (String zeile : m_zeilen_list)
    {
      if (IsBaAnlage(zeile, last_ba))
      {
        String ba_stempel = GetBaAnlageStempel(zeile);
        String ba_text = GetBaAnlageText(zeile, ba_stempel);

        m_analyse_list.add(new AnlagenAnalyseParam(zeile, ba_text, ba_stempel));

        last_ba = true;
      }
      else if (IsBaSonst(zeile, last_ba))
      {
        String ba_sonst = GetBaSonst(zeile);

        m_analyse_list.add(new AnlagenAnalyseParam(zeile, ba_sonst));

        last_ba = true;
      }
      else
      {
        m_analyse_list.add(new AnlagenAnalyseParam(zeile));

        last_ba = false;
      }
    }

    RemoveDoppelteBaTexte();
  }

  /**
   * Within a run of consecutive evidence lines, only the first keeps its beginning shown. An
   * attachment line is hidden after an earlier attachment line in the run; an other-evidence line
   * is hidden after any evidence line; a plain line ends the run. Example: Anlage, Beweis Zeugnis,
   * Anlage gives shown, hidden, hidden, while Beweis Zeugnis followed by Anlage leaves both shown.
   */
  private void RemoveDoppelteBaTexte()
  {
    boolean is_ba_anlage = false;
    boolean is_ba_sonst = false;

    for (AnlagenAnalyseParam param : m_analyse_list)
    {
      if (param.GetTyp() == AnlagenAnalyseParam.Typ.BA_Anlage)
      {
        param.HideShowBeginn(is_ba_anlage);

        is_ba_anlage = true;
      }
      else if (param.GetTyp() == AnlagenAnalyseParam.Typ.BA_Sonst)
      {
        param.HideShowBeginn(is_ba_anlage||is_ba_sonst);

        is_ba_sonst = true;
      }
      else
      {
        is_ba_sonst = false;
        is_ba_anlage = false;
      }
    }
  }

  /**
   * A line starting with "Beweis" always counts. Any other line can qualify only right after an
   * evidence line, and then only by its keywords.
   */
  private boolean IsBaSonst(String zeile, boolean last_ba)
  {
    if (zeile.startsWith("Beweis ")|| zeile.startsWith("Beweis:"))
    {
      return true;
    }
    else if (last_ba)
    {
      return IsSonstBaInhalt(zeile);
    }

    return false;
  }

  private boolean IsSonstBaInhalt(String zeile)
  {
    // Lines with more than 12 whitespace-separated tokens are treated as running text and rejected
    // even if they contain a keyword.
    if (new StringTokenizer(zeile).countTokens() > 12)
    {
      return false;
    }

    return  zeile.contains("Gutachten") ||
            zeile.contains("Zeugnis d") ||
            zeile.contains("über den Kläg") ||
            zeile.contains("über die Kläg") ||
            zeile.contains("über den Beklag") ||
            zeile.contains("über die Beklag") ||
            zeile.contains("Sachverständig") ||
            zeile.contains("bereits benannt") ||
            zeile.contains("zu laden über") ||
            zeile.contains("Beiziehung") ||
            zeile.toLowerCase().contains("n.n.");
  }

  private String GetBaSonst(String zeile)
  {
    if (zeile.startsWith("Beweis:"))
    {
      zeile = zeile.replace("Beweis:", "").trim();
    }
    else if (zeile.startsWith("Beweis "))
    {
      zeile = zeile.replace("Beweis ", "").trim();
    }

    return zeile;
  }

  /**
   * The last "anlage" (any case) must start within the final 12 characters. Example: "Kaufvertrag,
   * Anlage K1" has length 22 with "anlage" at 13, and 13 + 12 >= 22. It qualifies without "Beweis"
   * because ", anlage" at 11 gives 11 + 4 >= 13. "siehe Anlage K1" fails the comma test, since -1
   * + 4 < 6, unless the previous line was evidence.
   */
  private boolean IsBaAnlage(String zeile, boolean last_ba)
  {
    int anlage_pos = zeile.toLowerCase().lastIndexOf("anlage");
    int anlage_komma_pos = zeile.toLowerCase().lastIndexOf(", anlage");

    if (anlage_pos >= 0 && (anlage_pos + 12) >= zeile.length())
    {
      boolean ba_antrag = zeile.startsWith("Beweis ") || zeile.startsWith("Beweis:");

      if (ba_antrag)
      {
        return true;
      }
      else if (last_ba)
      {
        // A line following an evidence line is accepted if it has fewer than 21 tokens.
        return new StringTokenizer(zeile).countTokens() < 21;
      }
      else
      {
        return ((anlage_komma_pos + 4) >= anlage_pos);
      }
    }

    return false;
  }

  /**
   * Returns the part before the last "anlage", with any leading "Beweis" removed.
   * GetBaAnlageStempel returns the part from that same "anlage" onward.
   */
  private String GetBaAnlageText(String zeile, String ba_stempel)
  {
    if (zeile.startsWith("Beweis:"))
    {
      zeile = zeile.replace("Beweis:", "").trim();
    }
    else if (zeile.startsWith("Beweis "))
    {
      zeile = zeile.replace("Beweis ", "").trim();
    }

    int anlage_pos = zeile.toLowerCase().lastIndexOf("anlage");

    zeile = StringHelper.SubString(zeile, 0, anlage_pos);

    return zeile;
  }

  private String GetBaAnlageStempel(String zeile)
  {
    int anlage_pos = zeile.toLowerCase().lastIndexOf("anlage");

    zeile = StringHelper.SubString(zeile, anlage_pos);

    return zeile;
  }

  /**
   * Rebuilds the line list from a copy, because the list itself is cleared and refilled; empty
   * lines are left out.
   */
  private void JustifyLines()
  {
    List<String> copy_list = new LinkedList<>(m_zeilen_list);

    m_zeilen_list.clear();

    for (final String zeile : copy_list)
    {
      String justify_zeile = JustifyZeile(zeile);

      if (justify_zeile.isEmpty() == false)
      {
        m_zeilen_list.add(justify_zeile);
      }
    }

    for (Iterator<String> zeile_it = m_zeilen_list.iterator(); zeile_it.hasNext();)
    {
      String zeile = zeile_it.next();

      if (zeile.isEmpty() == false)
      {
        break;
      }

      zeile_it.remove();
    }

    for (Iterator<String> zeile_it = m_zeilen_list.descendingIterator(); zeile_it.hasNext();)
    {
      String zeile = zeile_it.next();

      if (zeile.isEmpty() == false)
      {
        break;
      }

      zeile_it.remove();
    }
  }

  private String JustifyZeile(String zeile)
  {
    zeile = StringHelper.ReplaceDoppelSpace(zeile).trim();
    zeile = StringHelper.ReplaceTab(zeile, " ");
    zeile = zeile.replace("Beweis :", "Beweis:");

    return zeile;
  }

  public List<AnlagenZuordnenParam> GetZuordnenList()
  {
    return m_zuordnen_list;
  }

  /**
   * Does nothing until SetDocument has supplied a document. The prefetch covers exactly the data
   * and text fields that AddAnlage then reads from each attachment.
   */
  public void ZuordnungPrüfen()
  {
    if (m_doc != null)
    {
      m_anlagen_uid_list.clear();
      m_zuordnen_list.clear();

      List<IObjectInfo> anlagen_list = m_doc.GetObjectInfoList(18768);

      new PrefetchHelper().AddDataPrefetch(anlagen_list, new int[] { 22007, 22008, 22000, 22001 })
                          .AddTextPrefetch(anlagen_list, new int[] { 9003 })
                          .RunPrefetchSync();

      m_anlagen_uid_list = ObjectInfoHelper.ConvertToUIDList(anlagen_list);

      for (IObjectInfo anlage : anlagen_list)
      {
        AddAnlage(anlage);
      }
    }
  }

  private void AddAnlage(IObjectInfo anlage)
  {
    // Null entries are skipped and get no assignment entry.
    if (anlage == null)
    {
      return;
    }

    AnlagenZuordnenParam zuordnung = new AnlagenZuordnenParam(anlage);

    zuordnung.set_ba_inhalt(anlage.GetDatenText(22007));
    zuordnung.set_ba_original(anlage.GetItemText(9003));
    zuordnung.set_ba_stempel(anlage.GetDatenText(22008));

    zuordnung.set_doc_uid(anlage.GetDatenZenlatroUID(22000));
    zuordnung.set_original_uid(anlage.GetDatenZenlatroUID(22001));

    m_zuordnen_list.add(zuordnung);
  }

  public List<ZenlatroUID> GetAnlagenUIDList()
  {
    return m_anlagen_uid_list;
  }
}
