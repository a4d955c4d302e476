/*
 * Property page where the user picks the word processor (Word or OpenOffice/LibreOffice) and the
 * default document format, with colored HTML hints for each combination. Init loads both radio
 * groups from LocalConfig and refreshes the hints. Every radio change goes through OnChanged,
 * which marks the page dirty and re-runs CheckHinweis and CheckOOPath. CheckOOPath may run a
 * background search for the LibreOffice installation and store what it finds in OfficeConfig. Exit
 * writes the selections to LocalConfig only when something changed and reloads the template cache
 * in that case, but always saves the config. A separate button opens OfficeKonfigureDialog for
 * further settings.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroSearchOORunnable;
import de.zenlatro.core.helper.ColorHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.helper.ZenlatroRunAndWaitGUI;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.office.OfficeInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.RadioButtonControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;

import persistent.IObjectInfo;

public class OfficePropPage extends Ui_OfficePropPage
{
	private static final String   WORD_HINWEIS_WIN = "Unterstützte Microsoft Word Versionen für Windows: Office365, 2019 (64-Bit Versionen)";
	private static final String   WORD_HINWEIS_MAC = "Unterstützte Microsoft Word Versionen für MacOS: Office365, 2019 (64-Bit Versionen)";
	
	/**
	 * HTML template with two slots, filled by GetHiweisText: first the CSS color, then the hint
	 * text.
	 */
	private static final String   TEXT_HINWEIS = "<html><p style=\"color:%s;margin-left:20px;\">%s<p></html>";
	private static final String   TEXT_MSWORD_RTF = "Das Rich-Text-Format (*.rtf) ist weniger gut geeignet als das neuere Word-(*.docx)-Format. Es wird empfohlen, auf das *.docx-Format zu wechseln.";
	private static final String   TEXT_MSWORD_DOCX = "Das neue Word-Format (*.docx) ist für die Arbeit mit allen Word-Versionen gut geeignet.";
	private static final String   TEXT_MSWORD_ODT = "Das OpenDocument Format (*.odt) ist für die Arbeit ab Word 2019 gut geeignet.";
	
	private static final String   TEXT_OPENOFFICE_ODT = "Das OpenDocument Format (*.odt) ist für die Arbeit mit LibreOffice optimal geeignet.";
	private static final String   TEXT_OPENOFFICE_RTF = "Das Rich-Text-Format (*.rtf) ist weniger gut geeignet als das neuere OpenDocument-Format (*.odt). Es wird empfohlen, auf das OpenDocument-Format zu wechseln.";
	private static final String   TEXT_OPENOFFICE_DOCX = "Das neue Word-Format (*.docx) ist für die Arbeit mit LibreOffice geeignet.";
	private static final String   OO_SUBTEXT = "<html><p style=\"color:#586871;margin-left:20px;\">Alle Versionen von OpenOffice.</p></html>";
	private static final String   LO_SUBTEXT = "<html><p style=\"color:#586871;margin-left:20px;\">LibreOffice ab der Version 7.2.x.</p></html>";
	private static final String   OO_RADIO_TEXT = "OpenOffice";
	private static final String   LO_RADIO_TEXT = "LibreOffice";
	
	
	
	/**
	 * Warning shown by Exit when no word processor radio is selected; Exit still goes on to save.
	 */
	protected static MessageInfo  me_noch_kein_office()
	{
		return new MessageInfo(
				"Keine Textverarbeitung",
				"Sie haben noch keine Textverarbeitung ausgewählt. Das Öffnen und Bearbeiten von Dokumenten "
				+ "ist daher noch nicht möglich.",
				"OK",
				Modus.Warnung);
	}
	
	/**
	 * Warning shown by Exit when an office is chosen but no document format is; because of the
	 * else-if it never appears together with the one above.
	 */
	protected static MessageInfo  me_noch_kein_format()
	{
		return new MessageInfo(
				"Kein Dokumentformat",
				"Sie haben noch kein Dokumentformat ausgewählt. Das Anlegen neuer Textdokumente ist daher nicht möglich.",
				"OK",
				Modus.Warnung);
	}
	
	/**
	 * Dirty flag that Init resets and that OnChanged sets, as does CheckOOPath when the stored
	 * LibreOffice path moved; Exit writes the selections only when it is true.
	 */
	private boolean   m_changed = false;
	private boolean   m_initial_libre_office = false;
	private boolean   m_libre_office_hinweis = false;
	
	RadioButtonControl m_office_radio = new RadioButtonControl(new AbstractButton[]{fm_WordRadio,fm_OpenOfficeRadio});
	RadioButtonControl m_docformat_radio = new RadioButtonControl(new AbstractButton[]{fm_ODTRadio,fm_OOXMLRadio,fm_RTFRadio});
	LabelControl m_hinweis_control = new LabelControl(fm_HinweisLabel);
	LabelControl m_hinweis_oo_office = new LabelControl(fm_HinweisLabelOOOffice);
	LabelControl m_hinweis_ms_office = new LabelControl(fm_HinweisLabeMSOffice);
	LabelControl m_word_version_label = new LabelControl(fm_WordVersionLabel);
	ButtonControl m_hilfe_button = new ButtonControl(fm_HelpButoon);
	ButtonControl m_oo_suchen_button = new ButtonControl(fm_OOSuchenButton);
	LabelControl  m_oo_suchen_label = new LabelControl(fm_OOSuchenLabel);
	/**
	 * Second wrapper around the OpenOffice radio, used only to relabel it as OpenOffice or
	 * LibreOffice.
	 */
	ButtonControl  m_oo_radio = new ButtonControl(fm_OpenOfficeRadio);
	LabelControl  m_oo_subtext = new LabelControl(fm_OOSubtextLabel);
	ButtonControl m_officeKonfigure_button = new ButtonControl(fm_OfficeKonfigureButton);
	SwingHilfe    m_hilfe = new SwingHilfe();
	
	public OfficePropPage()
	{
		// Both radio groups share OnChanged, bound by a method-name string like the buttons below.
		m_office_radio.ConnectRadioChanged(this, "OnChanged()");
		m_oo_suchen_button.ConnectClicked(this, "OnOOSuchenClicked()");
		m_docformat_radio.ConnectRadioChanged(this, "OnChanged()");
		m_officeKonfigure_button.ConnectClicked(this, "OnOfficeKonfigure()");
		m_hilfe.SetHilfeParam("Hilfe zur Auswahl der Textverarbeitung",
				                  "Erläuterung zur Auswahl der Textverarbeitung und des Dokumentenformats.",
				                  "System.Office",m_hilfe_button);
	}

	public void OnChanged()
	{
		m_changed = true;
		CheckHinweis();
		// Passing true lets CheckOOPath start the background search if the stored path is invalid.
		CheckOOPath(true);
	}
	
	
	public void OnOOSuchenClicked()
	{
		// The directory chooser starts at the stored path if it is valid, otherwise at a freshly
		// searched one, which is empty when the search finds nothing.
		String vorschlag = OfficeConfig.GetKeyText("OPENOFFICE_PATH");
		if (!OfficeInfo.CheckOOPath(vorschlag))
		{
			vorschlag = GetVorschlagOOPath();
		}
		
		String ergebnis = SwingFileHelper.GetExistingDirectory("Bitte suchen Sie die LibreOffice Installation",vorschlag);
		// Whatever the chooser returns is stored, then the page is refreshed without a new
		// automatic search.
		OfficeConfig.SetOOPath(ergebnis);
		CheckOOPath(false);
	}
	
	private String GetVorschlagOOPath()
	{
		String vorschlag = "";
		// Runs the LibreOffice search through a waiter with a limit of 10000 and a progress text;
		// without a result the proposal stays the empty string.
		ZenlatroRunAndWaitGUI waiter = new ZenlatroRunAndWaitGUI(new ZenlatroSearchOORunnable(),10000,"LibreOffice Pfad wird gesucht ...").Start();
		if (waiter.IsResult())
		{
			vorschlag = (String) waiter.GetResult();
		}
		return vorschlag;
	}
	
	private void  CheckOOPath(boolean auto_search)
	{
		// Both hint labels are cleared first, so only the label for the selected office ends up
		// with text.
		m_hinweis_ms_office.SetText("");
		m_hinweis_oo_office.SetText("");  // bei MS Office off.
		
		if (m_office_radio.GetSelectedRadio() == fm_OpenOfficeRadio)
		{
		  m_oo_suchen_button.SetVisible(true);
		  m_oo_suchen_label.SetVisible(true);
		  
		  String current_path = OfficeConfig.GetOOPath();
		  boolean oo_gefunden = OfficeInfo.CheckOOPath(current_path);
		  
		  // A searched path is stored only if it passes CheckOOPath, so a failed search leaves the
		  // configured path as it was.
		  if (!oo_gefunden && auto_search)
		  {
			String search_path = GetVorschlagOOPath();	
      if (OfficeInfo.CheckOOPath(search_path))
      {
      	oo_gefunden = true;
      	OfficeConfig.SetOOPath(search_path);
      }
		  }
		  
		  boolean libre_office_from_path = OfficeConfig.IsLibreOfficeFromPath();
		  
		  // The hint is red when no valid installation is known and blue when one is, in either
		  // case of IsLibreOfficeFromPath.
		  if (!oo_gefunden)
		  {
		  	if (libre_office_from_path)
		  	{
		      m_hinweis_oo_office.SetText(GetHiweisText("Das Installationsverzeichnis von LibreOffice wurde nicht gefunden. "
		                                                + "Bitte suchen Sie das Installationsverzeichnis.",
		                                                new Color(200,20,50)));
		      }
		  	else
		  	{
		  		m_hinweis_oo_office.SetText(GetHiweisText("Das Installationsverzeichnis von LibreOffice wurde nicht gefunden. "
                                                  + "Bitte suchen Sie das Installationsverzeichnis.",
                                                  new Color(200,20,50)));
		  	}
		  }
		  else
		  {
			  if (libre_office_from_path)
			  {
			  	m_hinweis_oo_office.SetText(GetHiweisText("Das Installationsverzeichnis von LibreOffice wurde erkannt.",
                      new Color(50,50,180)));
			  }
			  else
			  {
			  	m_hinweis_oo_office.SetText(GetHiweisText("Das Installationsverzeichnis von LibreOffice wurde erkannt.",
                      new Color(50,50,180)));
			  }
		  }
		  
		  // The radio label and subtext follow IsLibreOfficeFromPath, naming either LibreOffice
		  // 7.2.x and later or OpenOffice.
		  if (libre_office_from_path)
		  {
		  	m_oo_radio.SetText(LO_RADIO_TEXT);
		  	m_oo_subtext.SetText(LO_SUBTEXT);
		  }
		  else
		  {
		  	m_oo_radio.SetText(OO_RADIO_TEXT);
		  	m_oo_subtext.SetText(OO_SUBTEXT);
		  }
		  
		  File newpath = new File(OfficeConfig.GetOOPath());
		  File oldpath = new File(current_path);
		  // Compares the path before and after a possible auto-search. For example, an invalid
		  // stored path replaced by a found one makes the two files differ and marks the page
		  // changed even without a radio click.
		  boolean pfad_wurde_geaendert = !newpath.equals(oldpath);
		  m_changed = m_changed||pfad_wurde_geaendert;
		}
		else
		{
			m_oo_suchen_button.SetVisible(false);
			m_oo_suchen_label.SetVisible(false);
			
			// With Word selected the search controls are hidden, and the hint reports whether
			// OfficeInfo detects Word.
			if (OfficeInfo.IsMSWord())
			{
			  m_hinweis_ms_office.SetText(GetHiweisText("Eine Installation von Microsoft Word wurde erkannt.",new Color(50,50,180)));
			}
			else
			{
				m_hinweis_ms_office.SetText(GetHiweisText("Das Installation von Microsort Word wurde nicht gefunden. Bitte überprüfen Sie die Installation von Word.",new Color(200,20,50)));
			}
		}
	}
	
	private void CheckHinweis()
	{
		// Chooses one of six hint texts by office and format. With no office selected the
		// OpenOffice texts apply, and with no format selected the RTF text appears, because both
		// cases fall into the last else.
		if (m_office_radio.GetSelectedRadio() == fm_WordRadio)
		{
		  if (m_docformat_radio.GetSelectedRadio() == fm_ODTRadio)
		  {	
		    m_hinweis_control.SetText(GetMSWordOdtText());
		  }
		  else if (m_docformat_radio.GetSelectedRadio() == fm_OOXMLRadio)
		  {	
			m_hinweis_control.SetText(GetMSWordDocxText());
		  }
		  else
		  {	
			m_hinweis_control.SetText(GetMSWordRtfText());
		  }
		}
		else
		{	
			
			if (m_docformat_radio.GetSelectedRadio() == fm_ODTRadio)
			{	
			  m_hinweis_control.SetText(GetOpenOfficeOdtText());
			}
			else if (m_docformat_radio.GetSelectedRadio() == fm_OOXMLRadio)
			{	
				m_hinweis_control.SetText(GetOpenOfficeDocxText());
			}
			else
			{	
				m_hinweis_control.SetText(GetOpenOfficeRtfText());
			}
		}		
  }
	
	public void OnOfficeKonfigure()
	{
		// The dialog saves its own values on OK, independent of this page's dirty flag.
		OfficeKonfigureDialog officekonfiguredialog = new OfficeKonfigureDialog();
		officekonfiguredialog.Exec();
	}
	
	@Override
	public boolean Init(IObjectInfo paraminfo) 
	{
		// The flags are reset on every Init, so changes made on an earlier visit do not carry
		// over.
		m_changed = false;
		m_libre_office_hinweis = false;
		m_initial_libre_office = OfficeConfig.IsLibreOfficeFromPath();
		
		if (Config.IsWindows())
		{
		  m_word_version_label.SetFormatString(WORD_HINWEIS_WIN);
		}
		else if (Config.IsMac())
		{
			m_word_version_label.SetFormatString(WORD_HINWEIS_MAC);
		}
		else
		{
			m_word_version_label.SetFormatString("Word wird auf Linux nicht unterstützt.");
		}
		
		// A missing DOC_START_SERVER key is taken as no choice yet: both office radios are
		// cleared, and on Linux Word is disabled and OpenOffice preselected.
		if (!LocalConfig.IsKey("DOC_START_SERVER"))
		{
			fm_OpenOfficeRadio.setSelected(false);
			fm_WordRadio.setSelected(false);
			if (OfficeInfo.IsLinux())
			{
				fm_WordRadio.setEnabled(false);
				m_office_radio.SelectButton(fm_OpenOfficeRadio);
			}
		}
		else if (LocalConfig.IsMsWord())
		{
		  m_office_radio.SelectButton(fm_WordRadio);
		}
		else 
		{
			m_office_radio.SelectButton(fm_OpenOfficeRadio);
		}
		
		// The format follows the same pattern: without a stored subtype no format radio is
		// selected; otherwise RTF is checked first, then DOCX, and ODT is the fallback.
		if (!LocalConfig.IsDocSubtype())
		{
			fm_ODTRadio.setSelected(false);
			fm_OOXMLRadio.setSelected(false);
			fm_RTFRadio.setSelected(false);
		}
		else if (LocalConfig.IsRTF())
		{
			m_docformat_radio.SelectButton(fm_RTFRadio);
		}
		else if (LocalConfig.IsDocX())
		{
		  m_docformat_radio.SelectButton(fm_OOXMLRadio);
		}
		else 
		{
		  m_docformat_radio.SelectButton(fm_ODTRadio);
		}
		
		CheckHinweis();
		// Runs with auto-search, so opening the page can already search for LibreOffice and store
		// the path it finds.
		CheckOOPath(true);
		return true;
	}

	@Override
	public void Exit() 
	{
		// Missing selections only produce a warning; the code below still runs and writes nothing
		// for an empty group.
		if (m_office_radio.GetSelectedRadio() == null)
		{
			SwingMessageDialog.Do(me_noch_kein_office());
		}
		else if (m_docformat_radio.GetSelectedRadio() == null)
		{
			SwingMessageDialog.Do(me_noch_kein_format());
		}
		
		if (IsChanged())
		{
		  if (m_office_radio.GetSelectedRadio() == fm_WordRadio)
		  {	
			LocalConfig.SetWord();
		  }
		  else if (m_office_radio.GetSelectedRadio() == fm_OpenOfficeRadio)
		  {			
			LocalConfig.SetOpenOffice();
		  }
		  
		  if (m_docformat_radio.GetSelectedRadio() == fm_RTFRadio)
		  {	
			LocalConfig.SetRTF();
		  }
		  else if (m_docformat_radio.GetSelectedRadio() == fm_OOXMLRadio)
		  {			
			LocalConfig.SetDOCX();
		  }
		  else if (m_docformat_radio.GetSelectedRadio() == fm_ODTRadio)
		  {			
			LocalConfig.SetODT();
		  }
		  // The template cache is reloaded only on this changed path, while SaveConfig below runs
		  // on every Exit.
		  Network.GetClientManager().ReloadVorlageCache();
		}
		LocalConfig.SaveConfig();
		CheckLibreOfficeHinweis();
	}

	public void CheckLibreOfficeHinweis()
	{
		if (m_office_radio.GetSelectedRadio() != fm_OpenOfficeRadio)
		{
			return;
		}
	}
	
	private boolean IsChanged()
	{
		return m_changed;
	}
	
	public static String GetHiweisText(String text,Color color)
	{
		// For example, GetHiweisText(t, new Color(200,20,50)) fills the template with
		// ColorHelper's HTML form of that red, followed by t.
		String html_color = ColorHelper.ColorToHtmlString(color);
		return String.format(TEXT_HINWEIS, html_color,text);  
	}
	
	/**
	 * In the hint colors, grey-blue (80,80,113) marks a suitable combination, and red (200,20,50)
	 * marks Word with RTF and LibreOffice with RTF or DOCX.
	 */
	public static String  GetMSWordOdtText()
	{
		return GetHiweisText(TEXT_MSWORD_ODT,new Color(80,80,113));
	}
	
	public static String  GetMSWordRtfText()
	{
		return GetHiweisText(TEXT_MSWORD_RTF,new Color(200,20,50));
	}
	
	public static String  GetMSWordDocxText()
	{
		return GetHiweisText(TEXT_MSWORD_DOCX,new Color(80,80,113));
	}
	
	public static String  GetOpenOfficeOdtText()
	{
		return GetHiweisText(TEXT_OPENOFFICE_ODT,new Color(80,80,113));
	}
	
	public static String  GetOpenOfficeDocxText()
	{
		return GetHiweisText(TEXT_OPENOFFICE_DOCX,new Color(200,20,50));
	}
	
	public static String  GetOpenOfficeRtfText()
	{
		return GetHiweisText(TEXT_OPENOFFICE_RTF,new Color(200,20,50));
	}
	
	@Override
	public String GetFrameTitel() 
	{
		return "Zenlatro Textverarbeitung";
	}

	@Override
	public List<SwingMyAction> GetActionList() 
	{
		// Appends the help action to the list from the base page.
		List<SwingMyAction> action_list = super.GetActionList();
		action_list.add(m_hilfe.GetHelpAction());
		return action_list;
	}
}
