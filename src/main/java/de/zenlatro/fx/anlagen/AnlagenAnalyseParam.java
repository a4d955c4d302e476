/*
 * Holds one analysed text line with its classification and, for evidence lines, the extracted
 * content and stamp. The constructor used decides the type: one argument gives Plain, two give
 * BA_Sonst, three give BA_Anlage. The bold-beginning flag starts as shown, and
 * RemoveDoppelteBaTexte switches it through HideShowBeginn.
 */
package de.zenlatro.fx.anlagen;

public class AnlagenAnalyseParam
{
  enum Typ
  {
    Plain,
    BA_Anlage,
    BA_Sonst,

    Hidden,
  }

  Typ m_typ = Typ.Plain;
  String m_volltext = "";
  String m_ba_stempel = "";
  String m_ba_inhalt = "";
  /**
   * True means the beginning of the line is shown; HideShowBeginn stores the inverse of its
   * argument here.
   */
  boolean m_show_ba_fett = true;
  /**
   * Stays null until SetZuordnung is called; IsZuordnung reports whether it has been set.
   */
  AnlagenZuordnenParam m_zuordnung = null;

  public AnlagenAnalyseParam(final String volltext)
  {
    m_volltext = volltext;
    m_typ = Typ.Plain;
  }

  public AnlagenAnalyseParam(final String volltext, final String ba_inhalt)
  {
    m_volltext = volltext;
    m_typ = Typ.BA_Sonst;
    m_ba_inhalt = ba_inhalt;
  }

  public AnlagenAnalyseParam(final String volltext, final String ba_inhalt, final String ba_stempel)
  {
    m_volltext = volltext;
    m_typ = Typ.BA_Anlage;
    m_ba_inhalt = ba_inhalt;
    m_ba_stempel = ba_stempel;
  }

  public void SetZuordnung(AnlagenZuordnenParam zuordnung)
  {
    m_zuordnung = zuordnung;
  }

  public AnlagenZuordnenParam GetZuordung()
  {
    return m_zuordnung;
  }

  public boolean IsZuordnung()
  {
    return m_zuordnung != null;
  }

  public Typ GetTyp()
  {
    return m_typ;
  }

  public String GetPlaintext()
  {
    return m_volltext;
  }

  public String GetBaStempel()
  {
    return m_ba_stempel;
  }

  public String GetBaInhalt()
  {
    return m_ba_inhalt;
  }

  public AnlagenAnalyseParam SetShowBeginn(boolean show)
  {
    m_show_ba_fett = show;

    return this;
  }

  public AnlagenAnalyseParam HideShowBeginn(boolean hide)
  {
    m_show_ba_fett = !hide;

    return this;
  }

  public boolean IsShowBeginn()
  {
    return m_show_ba_fett;
  }

  public boolean IsAnlage()
  {
    return m_typ == Typ.BA_Anlage;
  }

}
