/*
 * Lets the user choose the format of file numbers (Aktenzeichen) and filing numbers
 * (Ablagezeichen). Each format is either the standard one or a user script: a server template or
 * an unmatched "unknown" script for Aktenzeichen, and an editable script for Ablagezeichen. A
 * preview label shows an example built from a sample number. InitDB must fill the combos before
 * SetAktenkreisInfo can select entries in them. GetAktenkreisInfo writes the chosen mode and
 * script back. The page keeps m_unbekanntes_format, m_ablagezeichen_format and m_kürzel as state
 * between these calls.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.helper.ScriptAktenzeichenControl;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class KanzleiFormatPage extends Ui_KanzleiFormatPage
{
	/**
	 * These negative flag ids mark the fixed combo entries; template objects share the
	 * Aktenzeichen combo, and the script getters tell entries apart by comparing the current flag
	 * with these constants.
	 */
	private static final long FLAG_AKTENZEICHEN_AUTO			= -123;

	private static final long FLAG_AKTENZEICHEN_UNBEKANNT		= -124;

	private static final long FLAG_ABLAGEZEICHEN_AUTO			= -125;

	private static final long FLAG_ABLAGEZEICHEN_ANWENDER		= -126;

	protected LabelControl	   m_aktenzeichenBeispielEdit	= new LabelControl(fm_AktenzeichenBeispielEdit);

	protected LabelControl	   m_ablagezeichenBeispielEdit	= new LabelControl(fm_AblagezeichenBeispielEdit);

	protected ButtonControl	   m_aktenzeichenNeuButton		= new ButtonControl(fm_AktenzeichenNeuButton);

	protected ComboControl	   m_aktenzeichenAutoManuellCombo	= new ComboControl(fm_AktenzeichenAutoManuellCombo);

	protected ComboControl	   m_ablagezeichenAutoManuellCombo	= new ComboControl(fm_AbagezeichenAutoManuellCombo);

	protected ButtonControl	   m_scriptdialog_button		= new ButtonControl(fm_ScriptDialogButton);

	protected String		   m_unbekanntes_format			= "";					// falls ein fremdes Format angegeben ist.
	/**
	 * Default script for an own Ablagezeichen, used until SetAktenkreisInfo or the script dialog
	 * replaces it; it is handed to ScriptAktenzeichenControl.GetScriptedText for the preview.
	 */
	protected String		   m_ablagezeichen_format		= "A-<LFD_NR>-<JAHR>";
	/**
	 * Fallback abbreviation for the previews, set through SetKürzel; the abbreviation of a
	 * logged-in user takes precedence over it.
	 */
	protected String		   m_kürzel						= "";

	public KanzleiFormatPage()
	{
		m_aktenzeichenAutoManuellCombo.ConnectActivated(this, "OnAutoAktenzeichenChanged()");
		m_ablagezeichenAutoManuellCombo.ConnectActivated(this, "OnAutoAblagezeichenChanged()");
		m_aktenzeichenNeuButton.ConnectClicked(this, "OnAktenzeichenNeu()");
		m_scriptdialog_button.ConnectClicked(this, "OnScriptDialogButton()");
	}

	/**
	 * When the user flag is false, auto mode is selected. Otherwise the stored Aktenzeichen script
	 * is matched against the templates, and the Ablagezeichen script is kept in
	 * m_ablagezeichen_format. Both previews are refreshed at the end, so the labels and the script
	 * button match the loaded state.
	 */
	public void SetAktenkreisInfo(IObjectInfo aktenkreis_info)
	{
		boolean anwender_aktenzeichen = aktenkreis_info.GetDatenBool(13402);
		boolean anwender_ablagezeichen = aktenkreis_info.GetDatenBool(13404);
		String aktenzeichen_script = aktenkreis_info.GetDatenText(13403);
		String ablagezeichen_script = aktenkreis_info.GetDatenText(13405);
		if (!anwender_aktenzeichen)
		{
			m_aktenzeichenAutoManuellCombo.SetCurrentFlag(FLAG_AKTENZEICHEN_AUTO);
		}
		else
		{
			SetAktenzeichenScript(aktenzeichen_script);
		}

		if (!anwender_ablagezeichen)
		{
			m_ablagezeichenAutoManuellCombo.SetCurrentFlag(FLAG_ABLAGEZEICHEN_AUTO);
		}
		else
		{
			m_ablagezeichenAutoManuellCombo.SetCurrentFlag(FLAG_ABLAGEZEICHEN_ANWENDER);
			m_ablagezeichen_format = ablagezeichen_script;
		}

		OnAutoAktenzeichenChanged();
		OnAutoAblagezeichenChanged();
	}

	public void GetAktenkreisInfo(IObjectInfo aktenkreis_info) throws Exception
	{
		String aktenzeichen_script = GetAktenzeichenScript();
		// Any entry other than auto counts as user-defined, including a template and the
		// "Unbekanntes Format" entry; in auto mode the saved script is the empty string from
		// GetAktenzeichenScript. Values are read under 134xx keys and written under 136xx keys.
		boolean anwender_aktenzeichen = m_aktenzeichenAutoManuellCombo.GetCurrentFlag() != FLAG_AKTENZEICHEN_AUTO;
		aktenkreis_info.SetDaten(13602, anwender_aktenzeichen);
		aktenkreis_info.SetDaten(13603, aktenzeichen_script);

		String ablagezeichen_script = GetAblagezeichenScript();
		boolean anwender_ablagezeichen = m_ablagezeichenAutoManuellCombo.GetCurrentFlag() != FLAG_ABLAGEZEICHEN_AUTO;
		aktenkreis_info.SetDaten(13604, anwender_ablagezeichen);
		aktenkreis_info.SetDaten(13605, ablagezeichen_script);
	}

	public void OnAutoAktenzeichenChanged()
	{
		// The preview uses the fixed sample sequence number 123 and the current year. The combined
		// number is then shown either through the standard text format or by running the selected
		// script with today's date and the abbreviation.
		int lfdnr = 123;
		int jahr = MyCalendar.currentDate().GetYear();
		long aktenzeichen = KanzleiDaten.GetAktenzeichen(lfdnr, jahr);
		String kürzel = m_kürzel;
		// Wenn einer angemeldet ist, wird das Kürzel geändert
		IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();
		if (bearbeiter_info != null)
		{
			kürzel = bearbeiter_info.GetDatenText(16234);
		}

		if (m_aktenzeichenAutoManuellCombo.GetCurrentFlag() == FLAG_AKTENZEICHEN_AUTO)
		{
			m_aktenzeichenBeispielEdit.SetText(KanzleiDaten.GetAktenzeichenText(aktenzeichen));
		}
		else
		{
			String script = GetAktenzeichenScript();
			String beispiel = ScriptAktenzeichenControl.GetScriptedText(script, MyCalendar.currentDate(), aktenzeichen, kürzel);
			m_aktenzeichenBeispielEdit.SetText(beispiel);
		}
	}

	public void OnAutoAblagezeichenChanged()
	{
		int lfdnr = 123;
		int jahr = MyCalendar.currentDate().GetYear();
		// The sample number is built with GetAktenzeichen here too, the same as in the
		// Aktenzeichen preview.
		long ablagezeichen = KanzleiDaten.GetAktenzeichen(lfdnr, jahr);
		String kürzel = m_kürzel;
		// Wenn einer angemeldet ist, wird das Kürzel geändert
		IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();
		if (bearbeiter_info != null)
		{
			kürzel = bearbeiter_info.GetDatenText(16234);
		}
		if (m_ablagezeichenAutoManuellCombo.GetCurrentFlag() == FLAG_ABLAGEZEICHEN_AUTO)
		{
			m_ablagezeichenBeispielEdit.SetText(KanzleiDaten.GetAblagezeichenText(ablagezeichen));
			// The script button is enabled only in user mode, because m_ablagezeichen_format is
			// only used there.
			m_scriptdialog_button.SetEnabled(false);
		}
		else
		{
			String script = GetAblagezeichenScript();
			String beispiel = ScriptAktenzeichenControl.GetScriptedText(script, MyCalendar.currentDate(), ablagezeichen, kürzel);
			m_scriptdialog_button.SetEnabled(true);
			m_ablagezeichenBeispielEdit.SetText(beispiel);
		}
	}

	public void OnAktenzeichenNeu()
	{
		// The templates are reloaded only when creating a new one returned true.
		if (VorlagenVerwaltung.NeueAktenzeichenVorlage(LaenderInfo.GetCurrentLandISO()))
		{
			AktualisiereVorlagen();
		}
	}

	/**
	 * Appends each server template not yet in the combo and selects the last one appended. For
	 * example, a combo holding A and B with a server list A, B, C gains C and selects it; if
	 * nothing is new, the selection is left unchanged.
	 */
	private void AktualisiereVorlagen()
	{
		IObjectInfo neue_vorlage_info = null;
		List<IObjectInfo> alle_vorlagen_list = Network.GetClientManager().GetAktenzeichenVorlagenList();
		Iterator<IObjectInfo> vorlage_it = alle_vorlagen_list.iterator();
		while (vorlage_it.hasNext())
		{
			IObjectInfo vorlage_info = vorlage_it.next();
			if (!m_aktenzeichenAutoManuellCombo.ContainsObject(vorlage_info))
			{
				m_aktenzeichenAutoManuellCombo.AppendObject(vorlage_info);
				neue_vorlage_info = vorlage_info;
			}
		}

		if (neue_vorlage_info != null)
		{
			m_aktenzeichenAutoManuellCombo.SetCurrentObject(neue_vorlage_info);
		}
	}

	public void OnScriptDialogButton()
	{
		// The dialog starts from the current m_ablagezeichen_format; only OK copies the edited
		// script back and refreshes the preview, while any other result keeps the old format.
		SwingMyDialog dialog = new SwingMyDialog();
		AktenzeichenVorlagePage aktenzeichen_page = new AktenzeichenVorlagePage();
		dialog.AddPage(aktenzeichen_page);
		dialog.SetFrameTitel("Ablagescript bearbeiten");
		dialog.SetHilfeParam("Eigenes Ablagezeichen", "Erläuterung zum Erstellen eigener Ablagezeichen", "System.Eigenes.Ablagezeichen");
		aktenzeichen_page.SetTitel("");
		aktenzeichen_page.SetAblageDialog();
		aktenzeichen_page.SetScript(m_ablagezeichen_format);

		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			m_ablagezeichen_format = aktenzeichen_page.GetScript();
			OnAutoAblagezeichenChanged();
		}
	}

	public void OnJavascriptButton() throws Exception
	{
		// Requires a client manager; the functions are read under key 11522 and, on OK, written
		// under key 10824 directly to the object returned by GetKanzleiDaten.
		if (Network.IsClientManager())
		{
			SwingMyDialog dialog = new SwingMyDialog();
			UserFunctionsPage functionpage = new UserFunctionsPage();
			dialog.AddPage(functionpage);
			dialog.SetOkButtonText("Übernehmen");
			dialog.SetFrameTitel("User Functions bearbeiten");
			dialog.SetHilfeParam("Eigene Funktionen", "Erläuterung zum Erstellen eigener Funktionen in Javascript", "System.Userfunctions");

			// Daten vom Server
			String userfunction = Network.GetClientManager().GetKanzleiDaten().GetDatenText(11522);
			functionpage.SetFunctions(userfunction);

			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				// Daten an den Server
				Network.GetClientManager().GetKanzleiDaten().SetDaten(10824, functionpage.GetFunctions());
			}
		}
		else
		{
			// Eigene Funktionen kann man erst angeben wenn die Daten initialisiert sind.
			SwingMessageDialog.Do(me_userfunctions_kanzleidaten());
		}
	}

	@Override
	public String GetTitel()
	{
		return "Eingabe von Aktenzeichen  und Rechnungsnummer.";
	}

	@Override
	public void InitDB()
	{
		// Both combos are cleared before filling, so repeated calls add no duplicates. The
		// Aktenzeichen combo gets auto plus all server templates, the Ablagezeichen combo only its
		// two fixed flags, and then both previews are computed.
		m_aktenzeichenAutoManuellCombo.Clear();
		m_aktenzeichenAutoManuellCombo.AppendFlag(FLAG_AKTENZEICHEN_AUTO, "Standardformat von Zenlatro");
		m_aktenzeichenAutoManuellCombo.AppendObjectList(Network.GetClientManager().GetAktenzeichenVorlagenList());
		m_aktenzeichenAutoManuellCombo.SetCurrentFlag(FLAG_AKTENZEICHEN_AUTO);
		m_aktenzeichenAutoManuellCombo.ConnectActivated(this, "OnAutoAktenzeichenChanged()");

		m_ablagezeichenAutoManuellCombo.Clear();
		m_ablagezeichenAutoManuellCombo.AppendFlag(FLAG_ABLAGEZEICHEN_AUTO, "Standardformat von Zenlatro");
		m_ablagezeichenAutoManuellCombo.AppendFlag(FLAG_ABLAGEZEICHEN_ANWENDER, "Eigenes Ablagezeichen");

		OnAutoAktenzeichenChanged();
		OnAutoAblagezeichenChanged();

	}

	@Override
	public void ExitDB()
	{
		// Only the Aktenzeichen combo, whose template entries come from the server, is cleared
		// here.
		m_aktenzeichenAutoManuellCombo.Clear();
	}

	private String GetAktenzeichenScript()
	{
		// The unknown check must come first: that entry is also not auto, but it has no template
		// object whose script could be read.
		if (m_aktenzeichenAutoManuellCombo.GetCurrentFlag() == FLAG_AKTENZEICHEN_UNBEKANNT)
		{
			return m_unbekanntes_format;
		}
		if (m_aktenzeichenAutoManuellCombo.GetCurrentFlag() != FLAG_AKTENZEICHEN_AUTO)
		{
			IObjectInfo aktenzeichen_vorlage_info = m_aktenzeichenAutoManuellCombo.GetCurrentObject();
			// The script is read under key 12100, the same key SetAktenzeichenScript compares
			// against.
			String script = aktenzeichen_vorlage_info.GetDatenText(12100);
			return script;
		}
		return "";
	}

	private String GetAblagezeichenScript()
	{
		if (m_ablagezeichenAutoManuellCombo.GetCurrentFlag() != FLAG_ABLAGEZEICHEN_AUTO)
		{
			return m_ablagezeichen_format;
		}
		return "";
	}

	private void SetAktenzeichenScript(String format)
	{
		// Any earlier unknown entry is removed first, so at most one such entry exists at a time.
		m_aktenzeichenAutoManuellCombo.RemoveFlag(FLAG_AKTENZEICHEN_UNBEKANNT);
		m_unbekanntes_format = "";

		Iterator<IObjectInfo> aktenzeichen_vorlagen_it = Network.GetClientManager().GetAktenzeichenVorlagenList().iterator();
		while (aktenzeichen_vorlagen_it.hasNext())
		{
			IObjectInfo aktenzeichen_vorlagen_info = aktenzeichen_vorlagen_it.next();
			String script = aktenzeichen_vorlagen_info.GetDatenText(12100);
			// The comparison is an exact string match, so a script differing only in whitespace
			// matches no template and ends up as the unknown entry.
			if (script.equals(format))
			{
				m_aktenzeichenAutoManuellCombo.SetCurrentObject(aktenzeichen_vorlagen_info);
				return;
			}
		}

		// keine passende Vorlage: Format als unbekannt merken und anzeigen
		m_unbekanntes_format = format;
		m_aktenzeichenAutoManuellCombo.AppendFlag(FLAG_AKTENZEICHEN_UNBEKANNT, "Unbekanntes Format");
		m_aktenzeichenAutoManuellCombo.SetCurrentFlag(FLAG_AKTENZEICHEN_UNBEKANNT);
	}

	protected static MessageInfo me_userfunctions_kanzleidaten()
	{
		// Builds the notice shown by OnJavascriptButton, with a single "Abbruch" button.
		return new MessageInfo("Eigene Funktionen", "Sie können eigene Funktionen erst eingeben, wenn die Kanzleidaten ordnungsgemäß initialisier sind. ", "Abbruch", Modus.Hinweis);
	}

	public void SetKürzel(String kürzel)
	{
		m_kürzel = kürzel;
	}

	public void InitErsteAnmeldung()
	{
		// The first registration runs the same combo setup and previews as InitDB.
		InitDB();
	}
}
