/*
 * Drives an always-on-top window for automatic time recording: it keeps one ZeitParam per listed
 * Akte (plus at most one without an Akte), runs a stopwatch for the selected one and turns the
 * recorded seconds into an amount via the Akte's rounding rules and an hourly rate. Only one
 * ZeitParam is current at a time; switching always copies the form into the old one
 * (DialogZuZeitparam) before loading the new one (ZeitparamZuDialog). Start, pause and stop
 * buttons move the current entry between the ZeitStatus values, while three timers refresh the
 * display, blink the status LED and collapse the window after inactivity. Taking over or
 * discarding writes to or clears the entry, and closing first asks about every entry that is not
 * in status no.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.action.ZenlatroEventQueue;
import de.zenlatro.gui.helper.ZeiterfassungHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.gui.verwaltung.ZeitVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AbrechnungParam;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.PixmapCache;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;

import persistent.IObjectInfo;
import persistent.QPtAkte;

public class ZeiterfassungAutoDialog implements ICallbackListener
{
	// ------------------------------------------------------------------

	private static final int FLAG_KEINE_VORLAGE = -123;

	protected static MessageInfo me_verwerfen(ZeitParam param)
	{
		// The activity is wrapped in a coloured HTML span only when non-empty, so an empty
		// activity adds no markup to the question.
		String tätigkeit = param.GetTätigkeit();
		if (!tätigkeit.isEmpty())
			tätigkeit = String.format("'<font color=#203090>%s</font>'", tätigkeit);

		String hinweis = "";
		// Entries without an Akte have no Akte text to show, so they get the shorter question.
		if (param.IsNoAkte())
		{
			hinweis = String.format("Möchten Sie die erfasste Tätigkeit '%s' verwerfen? Der Vorgang kann nicht rückgängig gemacht werden.", tätigkeit);
		}
		else
		{
			hinweis = String.format("Möchten Sie die erfasste Tätigkeit %s für die Akte '<font color=#203090>%s</font>' verwerfen? Der Vorgang kann nicht rückgängig gemacht werden.", tätigkeit, param.GetAkteInfo().GetItemText(18441));
		}

		return new MessageInfo("Zeiten verwerfen", hinweis, "Verwerfen", "Abbruch", Modus.Frage);
	}

	protected static MessageInfo me_zeit_stoppen_und_übernehmen(String akte)
	{
		String hinweis = String.format(
				"Für die Akte '<font color=#203090>%s</font> läuft gerade die automatische Zeiterfassung. Möchten Sie die bereits erfasste Zeit übernehmen oder verwerfen?'",
				akte);

		// The three buttons map to Ergebnis.Button1 (take over), Button2 (discard) and a third
		// result that CanRemoveAkte treats as cancel.
		return new MessageInfo("Zeiterfassung läuft", hinweis, "Übernehmen", "Verwerfen", "Zurück", Modus.Frage);
	}

	protected static MessageInfo me_zeit_übernehmen(String akte)
	{
		String hinweis = String.format(
				"Für die Akte '<font color=#203090>%s</font> wurden automatisch erfasste Zeiten noch nicht übernommen. Möchten Sie die erfasste Zeit übernehmen oder verwerfen?'",
				akte);

		return new MessageInfo("Ungesicherte Zeiten", hinweis, "Übernehmen", "Verwerfen", "Zurück", Modus.Frage);
	}

	protected static MessageInfo me_hinweis_sichern()
	{
		return new MessageInfo("Ungesicherte Zeiten", "Vor dem Schließen müssen Sie entscheiden, ob die ungesicherten Zeiten 'übernommen' oder 'verworfen' werden sollen.",
				"OK", Modus.Hinweis);
	}

	protected static MessageInfo me_stop_wegen_leerstart()
	{
		// Button1 ("Unterbrechen") is the only answer that lets StartLeer pause the running entry
		// and continue.
		return new MessageInfo("Neue Zeiterfassung starten","Es läuft derzeit eine Zeiterfassung. Soll die aktuelle Zeiterfassung <font color=#304090><b>unterbrochen</b></font> und auf <font color=#304090><b>'Pause'</b></font> gesetzt werden?", "Unterbrechen", "Zurück", Modus.Frage);
	}

	protected static MessageInfo me_doppelter_leerstart()
	{
		return new MessageInfo("Laufende Zeiterfassung",
				"<p>Sie haben bereits eine Zeiterfassung ohne Zuordnung einer Akte gestartet.</p><p style=\"margin-top:3px;\">Bitte beenden Sie die laufende Erfassung und ordnen Sie eine Akte zu.</p>",
				"Zurück", Modus.Hinweis);
	}

	protected static MessageInfo me_close_leerstart()
	{
		return new MessageInfo("Laufende Zeiterfassung",
				"Sie haben eine Zeiterfassung ohne Zuordnung einer Akte gestartet. Bitte beenden Sie die laufende Erfassung und ordnen Sie eine Akte zu.",
				"Zurück", Modus.Hinweis);

	}

	/**
	 * Lifecycle of one entry: no (nothing recorded), run (stopwatch live), pause (time kept, can
	 * resume), stop (ready to take over or discard).
	 */
	public enum ZeitStatus
	{
		no,
		run,
		pause,
		stop
	}

	// ------------------------------------------------
	// Datenkapsel für die Zeiterfassung
	// -> Merkt sich alle Werte, auch wenn das Akte nicht aktiv ist
	// -> Die Zeiterfassungs-GUI wird gemäß der festgelegten Kriterien
	// verwaltet
	public static class ZeitParam
	{
		ZenlatroUID m_akte_uid = ZenlatroUID.NullID();
		long m_temp_betrag = 0;
		ZenlatroUID m_zeiteinheit_uid = ZenlatroUID.NullID();

		/**
		 * Filled by DialogZuZeitparam from GetGesamtZeit, so it holds whole seconds;
		 * ZeitparamZuDialog multiplies it by 1000 when restoring the stopwatch.
		 */
		long m_dauer_in_msek = 0;
		long m_stundensatz = 0;

		String m_tätigkeit = "";
		String m_bemerkung = "";
		String m_vorlage = "";
		Date m_datum = new Date();

		ZeitStatus m_status = ZeitStatus.no;
		boolean m_stundensatz_modified = false;
		/**
		 * True only for entries built with the no-argument constructor; such entries are removed
		 * from the list once taken over or discarded.
		 */
		boolean m_leer_start_param = false;
		boolean m_ignore = false;

		public ZeitParam(IObjectInfo akteinfo)
		{
			m_akte_uid = akteinfo.GetZenlatroUID();
			m_zeiteinheit_uid = ZenlatroUID.NullID();

			// The value under item 9647 of the Akte seeds the rate of a new entry;
			// AkteNachtraeglichZuordnen reads the same item.
			m_stundensatz = akteinfo.GetDatenLong(9647);
		}

		// Konstruktor für unspezifischen Param
		public ZeitParam()
		{
			m_zeiteinheit_uid = ZenlatroUID.NullID();
			m_stundensatz = 0;
			// No Akte UID is set, so m_akte_uid stays NullID and IsNoAkte returns true.
			m_leer_start_param = true;
		}

		/**
		 * Compares every field, including mutable ones, so the same entry compares unequal to a
		 * copy taken before the user edited it.
		 */
		@Override
		public boolean equals(Object o)
		{
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			ZeitParam zeitParam = (ZeitParam) o;

			if (m_temp_betrag != zeitParam.m_temp_betrag)
				return false;
			if (m_dauer_in_msek != zeitParam.m_dauer_in_msek)
				return false;
			if (m_stundensatz != zeitParam.m_stundensatz)
				return false;
			if (m_stundensatz_modified != zeitParam.m_stundensatz_modified)
				return false;
			if (m_leer_start_param != zeitParam.m_leer_start_param)
				return false;
			if (m_ignore != zeitParam.m_ignore)
				return false;
			if (!Objects.equals(m_akte_uid, zeitParam.m_akte_uid))
				return false;
			if (!Objects.equals(m_zeiteinheit_uid, zeitParam.m_zeiteinheit_uid))
				return false;
			if (!Objects.equals(m_tätigkeit, zeitParam.m_tätigkeit))
				return false;
			if (!Objects.equals(m_bemerkung, zeitParam.m_bemerkung))
				return false;
			if (!Objects.equals(m_vorlage, zeitParam.m_vorlage))
				return false;
			if (!Objects.equals(m_datum, zeitParam.m_datum))
				return false;
			return m_status == zeitParam.m_status;
		}

		@Override
		public int hashCode()
		{
			int result;
			result = (m_akte_uid != null ? m_akte_uid.hashCode() : 0);
			// Folds each long into an int by XOR of its high and low halves, the same scheme
			// Long.hashCode uses.
			result = 31 * result + (int) (m_temp_betrag ^ (m_temp_betrag >>> 32));
			result = 31 * result + (m_zeiteinheit_uid != null ? m_zeiteinheit_uid.hashCode() : 0);
			result = 31 * result + (int) (m_dauer_in_msek ^ (m_dauer_in_msek >>> 32));
			result = 31 * result + (int) (m_stundensatz ^ (m_stundensatz >>> 32));
			result = 31 * result + (m_tätigkeit != null ? m_tätigkeit.hashCode() : 0);
			result = 31 * result + (m_bemerkung != null ? m_bemerkung.hashCode() : 0);
			result = 31 * result + (m_vorlage != null ? m_vorlage.hashCode() : 0);
			result = 31 * result + (m_datum != null ? m_datum.hashCode() : 0);
			result = 31 * result + (m_status != null ? m_status.hashCode() : 0);
			result = 31 * result + (m_stundensatz_modified ? 1 : 0);
			result = 31 * result + (m_leer_start_param ? 1 : 0);
			result = 31 * result + (m_ignore ? 1 : 0);
			return result;
		}

		// -----------------------------------------------

		public Icon GetIcon()
		{
			switch (m_status)
			{
				case no:
					return PixmapCache.GetIcon("leer16.png");
				case run:
					return PixmapCache.GetIcon("player_start16.png");
				case pause:
					return PixmapCache.GetIcon("player_pause16.png");
				case stop:
					return PixmapCache.GetIcon("player_stop16.png");
			}

			// Java requires a return after a switch statement; this gives the empty icon whenever
			// no case returns.
			return PixmapCache.GetIcon("leer16.png");
		}

		public String GetText()
		{
			// Resolves the Akte from the UID at call time, so the list shows current data; an
			// unresolved UID yields an empty text.
			IObjectInfo akteinfo = Network.GetClientManager().GetObjectInfoFromZenlatroUID(m_akte_uid);
			if (akteinfo != null)
				return akteinfo.GetItemText(18441);
			return "";
		}

		@Override
		public String toString()
		{
			return "";
		}

		public void fromString(String fromString)
		{
		}

		public void SetVorlageName(String vorlagename)
		{
			m_vorlage = vorlagename;
		}

		public String GetVorlageName()
		{
			return m_vorlage;
		}

		public IObjectInfo GetAkteInfo()
		{
			return Network.GetClientManager().GetObjectInfoFromZenlatroUID(m_akte_uid);
		}

		public boolean IsAkte(IObjectInfo akte)
		{
			return akte != null && akte.GetZenlatroUID().equals(m_akte_uid);
		}

		public void SetStatus(ZeitStatus status)
		{
			m_status = status;

			// The date is stamped only on the first start, when no time has been kept yet;
			// resuming after a pause keeps the original date.
			if ((status == ZeitStatus.run) && (m_dauer_in_msek == 0))
			{
				m_datum = MyCalendar.currentDateTime().GetDate();
			}
		}

		public ZeitStatus GetStatus()
		{
			return m_status;
		}

		public long GetGemerkteZeit()
		{
			return m_dauer_in_msek;
		}

		public void SetGemerkteZeit(long zeit)
		{
			m_dauer_in_msek = zeit;
		}

		public String GetBemerkung()
		{
			return m_bemerkung;
		}

		public String GetTätigkeit()
		{
			return m_tätigkeit;
		}

		/**
		 * Falls back to a fixed label when the activity is blank or only whitespace.
		 */
		public String GetEnsureTätigkeit()
		{
			if (m_tätigkeit.trim().isEmpty())
				return "Ohne Bezeichnung";
			return m_tätigkeit;
		}

		public long GetStundensatz()
		{
			return m_stundensatz;
		}

		public boolean IsStundensatzModified()
		{
			return m_stundensatz_modified;
		}

		public void SetBemerkung(String bemerkung)
		{
			m_bemerkung = bemerkung;
		}

		public void SetTätigkeit(String tätigkeit)
		{
			m_tätigkeit = tätigkeit;
		}

		public void SetStundensatz(long stundensatz)
		{
			m_stundensatz = stundensatz;
		}

		public void SetStundensatzModified(boolean modified)
		{
			m_stundensatz_modified = modified;
		}

		public void SetTempBetrag(long temp_betrag)
		{
			m_temp_betrag = temp_betrag;
		}

		public long GetTempBetrag()
		{
			return m_temp_betrag;
		}

		/**
		 * Resets time, texts, status and the ignore flag, but leaves the Akte, rate, template
		 * name, date and m_temp_betrag as they are.
		 */
		public void Verwerfen()
		{
			m_bemerkung = "";
			m_tätigkeit = "";
			m_dauer_in_msek = 0;
			m_status = ZeitStatus.no;
			m_ignore = false;
		}

		public void Übernehmen()
		{
			IObjectInfo neue_zeitinfo = null;

			// If the entry was loaded from an existing time unit (SetZeiteinheit), that unit is
			// updated; otherwise ZeitVerwaltung builds a new one.
			IObjectInfo current_zeitinfo = GetZeiteinheit();
			if (current_zeitinfo != null)
			{
				neue_zeitinfo = ZeitVerwaltung.AlteZeiteinheitFromZeitparam(this, current_zeitinfo);
			}
			else
			{
				neue_zeitinfo = ZeitVerwaltung.NeueZeiteinheitFromZeitparam(this);
			}

			// The entry is cleared only when ZeitVerwaltung returns a unit; on a null result the
			// recorded time, texts and status stay, so nothing is lost.
			if (neue_zeitinfo != null)
			{
				m_bemerkung = "";
				m_tätigkeit = "";
				m_temp_betrag = 0;
				m_dauer_in_msek = 0;
				m_zeiteinheit_uid = ZenlatroUID.NullID();
				m_status = ZeitStatus.no;
				m_ignore = false;
			}

		}

		/**
		 * Loads an existing time unit into the entry and sets status stop, so the form offers take
		 * over or discard rather than a running stopwatch.
		 */
		public void SetZeiteinheit(IObjectInfo zeitinfo)
		{
			m_zeiteinheit_uid = zeitinfo.GetZenlatroUID();

			m_bemerkung = zeitinfo.GetDatenText(3300);
			m_tätigkeit = zeitinfo.GetDatenText(3307);

			m_dauer_in_msek = zeitinfo.GetDatenLong(3304);

			m_stundensatz = zeitinfo.GetDatenLong(3302);
			m_vorlage = zeitinfo.GetDatenText(3318);

			m_status = ZeitStatus.stop;
			m_ignore = zeitinfo.GetDatenBool(3303);
		}

		public IObjectInfo GetZeiteinheit()
		{
			IObjectInfo zeiteinheit = Network.GetClientManager().GetObjectInfoFromZenlatroUID(m_zeiteinheit_uid);
			return zeiteinheit;
		}

		public Date GetDatum()
		{
			return m_datum;
		}

		public boolean IsNoAkte()
		{
			return m_akte_uid.IsNull();
		}

		public boolean IsLeerStartParam()
		{
			return m_leer_start_param;
		}

		public void SetAkteInfo(IObjectInfo akteinfo)
		{
			m_akte_uid = akteinfo.GetZenlatroUID();
		}

		public boolean IsIgnore()
		{
			return m_ignore;
		}

		public void SetIgnore(boolean ignore)
		{
			m_ignore = ignore;
		}
	}


	// ----------------------------------------------

	private static final String LED_OFF = "tool/KreisHellGrau.svg";

	/**
	 * Each blinking state alternates between two icons as OnLedTimer flips m_led_on; stop and off
	 * use a single icon.
	 */
	private static final String LED_RUN1 = "tool/KreisGruen.svg";
	private static final String LED_RUN2 = "tool/KreisGruenOff.svg";
	private static final String LED_PAUSE1 = "tool/KreisOrange.svg";
	private static final String LED_PAUSE2 = "tool/KreisOrangeOff.svg";
	private static final String LED_STOP = "tool/KreisRot.svg";

	ZeiterfassungAutoDialogControl m_ui = null;

	/**
	 * Refreshes the time and amount display each tick while the stopwatch runs.
	 */
	TimerControl m_betrag_timer = new TimerControl(1000);
	TimerControl m_led_timer = new TimerControl(750);

	/**
	 * Milliseconds from finished run intervals; m_last_start_time is the start of the interval now
	 * running, or 0 when none runs.
	 */
	long m_gemerkte_zeit = 0;
	long m_last_start_time = 0;

	private Dimension m_old_size = null;
	private final AbrechnungParam m_abrechnungparam = new AbrechnungParam();

	/**
	 * Rounding parameters of the current Akte read by ReadRundung and passed to
	 * AbrechnungParam.Runden; they keep their old values when the current entry has no Akte.
	 */
	private long m_zeit_minsek = 0;
	private long m_zeit_rundungsek = 0;
	private int m_zeit_rundungflag = 0;
	private ZeitParam m_current_zeitparam = null;

	private boolean m_led_on = false;

	boolean	m_can_close = false;

	/**
	 * Collapses the window after inactivity; m_no_autocollapse blocks restarting it while a child
	 * dialog owns the focus.
	 */
	private final TimerControl	m_autocollapse_timer = new TimerControl(5000, 1);
	private boolean m_no_autocollapse = false;

	/**
	 * Set on activation, expand and collapse; OnDeactivate ignores deactivations within 300 ms of
	 * it so the window's own resizing does not start an auto-collapse.
	 */
	private long m_last_activate_time = 0;
	private boolean	m_verkleinert_in_rahmenfenster;
	private boolean	m_is_disposed = false;
	/**
	 * Reentrancy guard: selecting an object programmatically can fire OnAkteAuswahl, which returns
	 * at once while this is true.
	 */
	private boolean	m_no_selection_change = false;

	public static final String HINWEIS_SICHERN = "<html><p style=\"margin:0;font-size:1em;color:#000000;margin-left:6px;margin-right:12px;\">Es wurden noch nicht alle erfassten Zeiten übernommen. Bitte wählen Sie die gewünschten Zeiten aus und klicken Sie anschließend auf '<span style=\"color:#5060a2;font-weight:bold;\">Übernehmen</span>'.</p></html>";
	public static final String HINWEIS_OEFFNEN = "<html><p style=\"margin:0;font-size:1em;color:#000000;margin-left:6px;margin-right:12px;\">Bitte wählen Sie eine Akte für die Sie Zeiten erfassen möchten. Die ausgewählte Akte wird vollständig zur weiteren Bearbeitung geöffnet.</p></html>";

	// ----------------------------------------------

	public ZeiterfassungAutoDialog(JFrame parent)
	{
		// The UI object must exist before InitPage wires its widgets to the handlers below.
		m_ui = new ZeiterfassungAutoDialogControl(parent);
		m_ui.setAlwaysOnTop(true);

		InitPage();

		SetExpand();
		SetErweiternIcon();

		// Paints the initial time and amount once, before any timer has fired.
		OnBetragTimer();

		m_ui.m_hilfe.SetHilfeParam("Zeiten automatisch erfassen", "Hilfestellung zum automatischen Erfassen von Zeiten.", "Zeiteinheit.Auto",
				m_ui.m_hilfe_button);
		m_ui.SetLedIcon(LED_OFF);

		// Standardmäßig: Clean and clear ...
		SetDisplayOn(false);
		m_ui.ShowToolbar();
		m_ui.ShowZeitdialog();
		m_ui.m_az_label.SetText("- - -");
		m_ui.m_user_label.SetText(KanzleiDaten.GetBearbeiterKürzel(Network.GetAnmeldeUID()).toUpperCase());
	}

	private void InitPage()
	{
		// -------------------------------------------

		m_betrag_timer.ConnectTimer(this, "OnBetragTimer()");
		// Handlers are bound by method-name strings, so renaming any On... method breaks its
		// binding without a compile error.
		m_led_timer.ConnectTimer(this, "OnLedTimer()");

		m_ui.m_expand_button.ConnectClicked(this, "OnExpandChange()");
		m_ui.m_akte_oeffnen_button.ConnectClicked(this, "OnAkteOeffnen()");
		m_ui.m_akte_entfernen_button.ConnectClicked(this, "OnAkteEntfernen()");
		m_ui.m_property_button.ConnectClicked(this, "OnPropery()");
		m_ui.m_close_button.ConnectClicked(this, "OnClose()");
		m_ui.m_verwerfen_button.ConnectClicked(this, "OnVerwerfen()");
		m_ui.m_übernehmen_button.ConnectClicked(this, "OnUebernehmen()");
		m_ui.m_zur_akte_button.ConnectClicked(this, "OnZurAkte()");

		// The templates are loaded before the combo's activation handlers are connected.
		ReadZeitvorlagen();
		m_ui.m_vorlage_combo.ConnectActivated(this, "OnVorlageChanged()");

		m_ui.m_zeitparam_control.ConnectSelectionChanged(this, "OnAkteAuswahl()");

		m_ui.m_zeitvorlage_neu_button.ConnectClicked(this, "OnZeitvorlageNeuButton()");
		m_ui.m_stundensatz_combo.ConnectBetragChanged(this, "OnStundensatzChanged()");

		m_ui.m_taetigkeit_edit.ConnectTextEdited(this, "OnTaetigkeitChanged()");

		m_ui.m_bemerkung_edit.ConnectTextEdited(this, "OnEdit()");
		// The template combo triggers three handlers: template values, auto-collapse delay and
		// amount recalculation.
		m_ui.m_vorlage_combo.ConnectActivated(this, "OnEdit()");

		m_ui.m_vorlage_combo.ConnectActivated(this, "OnBetragBerechnen()");

		// The list starts with one entry per Akte returned by GuiVerwaltung.GetAlleAkten, each
		// with status no.
		m_ui.m_zeitparam_control.SetObjectList(GetAlleZeitparam());

		m_ui.m_button_control.AddToggleButton(m_ui.fm_StartPauseButton, this, "OnButtonStart()");
		m_ui.m_button_control.AddToggleButton(m_ui.fm_PauseButton, this, "OnButtonPause()");
		m_ui.m_button_control.AddToggleButton(m_ui.fm_StopButton, this, "OnButtonStop()");
		m_ui.m_button_control.CompleteButtonBar();

		m_ui.ConnectClosing(this, "OnClose()");
		m_ui.AddValidateLayer();

		m_ui.m_oeffnen_dialog.m_oeffnen.ConnectClicked(this, "OnAkteOeffnenAuswahl()");
		m_ui.m_oeffnen_dialog.m_oeffnen.SetText("Übernehmen");
		m_ui.m_oeffnen_dialog.m_ergebnisView.ConnectDoubleClicked(this, "OnAkteOeffnenAuswahl()");
		m_ui.m_oeffnen_dialog.m_akteNeu.SetVisible(false);

		m_ui.m_oeffnen_dialog.m_abbruch.ConnectClicked(this, "OnAkteOeffnenZurueck()");

		m_ui.m_sichern_dialog.m_weiter_button.ConnectClicked(this, "OnSichernWeiter()");
		m_ui.m_sichern_dialog.m_abbruch_button.ConnectClicked(this, "OnSichernZurueck()");

		m_autocollapse_timer.ConnectTimer(this, "OnAutoCollapse()");

		// Verbinde Deactivation, damit nach Verlassen des Fensters dieses
		// automatisch minimiert wird ...
		m_ui.ConnectDeactivate(this);

		m_ui.m_zeitparam_control.SetSelectDoubleClicked(AnsichtConfig.GetAnsichtConfig().IsZeiterfassungDoppeklick());
		m_ui.m_zeitparam_control.AddSelectOnButton(new JComponent[]{m_ui.m_akte_oeffnen_button.GetComponent()});

		// Registers this object as ICallbackListener for Akte state changes; only
		// OnObjectStateChanged does any work.
		Network.GetClientManager().ConnectObjectStateChanged(this, QPtAkte.class);
	}

	public void OnClassStateChanged(Collection<String> klasse)
	{}

	public void OnObjectStateChanged(Collection<ZenlatroUID> uids)
	{
		// Changes arrive from the network side and are handed to SwingBasic.Run rather than
		// updating the window directly from the callback.
		SwingBasic.Run(() -> OnAkteStored(uids));
	}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uids)
	{ }

	public void OnObjectLockChanged(Collection<ZenlatroUID> uids, boolean lock)
	{}

	public void OnCallbackMessage(Collection<String> lock_list)
	{}

	// -------------------------------------------------

	private List<ZeitParam> GetAlleZeitparam()
	{
		List<ZeitParam> zeitparam_list = new LinkedList<>();

		List<IObjectInfo> akteinfo_list = GuiVerwaltung.GetAlleAkten();
		for (Iterator<IObjectInfo> akteinfo_it = akteinfo_list.iterator(); akteinfo_it.hasNext();)
		{
			IObjectInfo akteinfo = akteinfo_it.next();
			zeitparam_list.add(new ZeitParam(akteinfo));
		}

		return zeitparam_list;
	}

	public void OnCheckInvalidComponent()
	{


		// Field warnings are shown only while the form is visible and expanded and the current
		// entry has recorded something; an idle entry never shows them.
		if (m_ui.isVisible() && m_ui.IsExpanded())
		{
			if ((m_current_zeitparam == null) ||
				m_current_zeitparam.GetStatus() == ZeitStatus.no)
			{
				m_ui.m_validator.removeComponentWarning();
			}
			else
			{
				List<JComponent> invalid_component_list = GetInvalidComponentList();
				if (!invalid_component_list.isEmpty())
				{
					m_ui.m_validator.setInvalidComponents(invalid_component_list);
				}
				else
				{
					m_ui.m_validator.removeComponentWarning();
				}
			}
		}

		// Button and hint state are refreshed on every call, even when the window is hidden or
		// collapsed.
		CheckButtonState();
		CheckHinweisState();
	}

	private List<JComponent> GetInvalidComponentList()
	{
		List<JComponent> invalid_component_list = new LinkedList<JComponent>();

		// An empty activity and a zero rate are the two conditions marked as invalid;
		// CheckHinweisState tests the same two in the stop case.
		if (m_ui.m_taetigkeit_edit.GetText().trim().isEmpty())
			invalid_component_list.add(m_ui.m_taetigkeit_edit.GetComponent());

		if (m_ui.m_stundensatz_combo.GetBetrag() == 0)
			invalid_component_list.add(m_ui.m_stundensatz_combo.GetComponent());

		return invalid_component_list;
	}

	private void ReadZeitvorlagen()
	{
		// Templates whose item 12706 is empty are kept for everyone; those naming another user are
		// removed, so each user sees shared templates and their own.
		String anwender_name = Network.GetClientManager().GetAnmeldeBearbeiter().GetItemText(17600);

		// Lese alle Zeitvorlagen
		// -> Merke Anwender_Name der Zeitvorlage
		// -> Eliminiere "fremde" Zeitvorlagen
		// -> Speichere die "eigenen" Zeitvorlagen im Combo

		m_ui.m_vorlage_combo.Clear();
		m_ui.m_vorlage_combo.AppendFlag(FLAG_KEINE_VORLAGE, "Keine Vorlage verwenden");
		List<IObjectInfo> zeitvorlagen_list = Network.GetClientManager().GetZeitVorlagenList();
		for (Iterator<IObjectInfo> zeitvorlagen_it = zeitvorlagen_list.iterator(); zeitvorlagen_it.hasNext();)
		{
			IObjectInfo zeitvorlage = zeitvorlagen_it.next();

			String vorlage_name = zeitvorlage.GetDatenText(12706);
			if (!vorlage_name.isEmpty() && !anwender_name.equals(vorlage_name))
				zeitvorlagen_it.remove();
		}

		m_ui.m_vorlage_combo.AppendObjectList(zeitvorlagen_list);

		// Always starts with "no template", whichever template was chosen before.
		m_ui.m_vorlage_combo.SetCurrentFlag(FLAG_KEINE_VORLAGE);
	}

	/**
	 * Collapses in one of two ways chosen by configuration: shrinking the window to toolbar
	 * height, or moving the toolbar into the bottom panel of the Rahmenfenster and hiding the
	 * dialog. Does nothing outside the time view.
	 */
	public void SetCollapse()
	{
		m_autocollapse_timer.Stop();

		if (!m_ui.IsZeitDialog())
			return;

		if (m_ui.IsExpanded())
		{
			// Kept so SetExpand can restore the size the user had before collapsing.
			m_old_size = m_ui.getSize();

			m_ui.m_sperr_label.SetVisible(false);

			if ( AnsichtConfig.GetAnsichtConfig().IsZeiterfassungFensterCollapse() )
			{
				m_ui.setResizable(false);
				m_ui.m_validator.removeComponentWarning();

				// Example: a toolbar 40 px high gives a window height of 40 + sm_titelbar_height -
				// 1.
				m_ui.setSize(m_ui.getPreferredSize().width, m_ui.fm_Toolbar.getHeight() + ZeiterfassungAutoDialogControl.sm_titelbar_height - 1);

				m_verkleinert_in_rahmenfenster = false;
				if (!m_ui.isVisible())
					SetDialogVisible();
			}
			else
			{
				m_ui.m_toolbarStackControl.RemoveComponent(m_ui.fm_Toolbar);
				m_ui.SetBottombarLayout();

				// The trailing spaces pad the title text placed in the east side of the bottom
				// panel.
				m_ui.fm_bottom_hinweis.setText(m_ui.getTitle() + "    ");

				Rahmenfenster.GetRahmenfenster().AddBottomPanelEast(m_ui.fm_bottom_hinweis);
				Rahmenfenster.GetRahmenfenster().AddBottomPanelWest(m_ui.fm_Toolbar);

				SetDialogInvisble();
				// Tells SetExpand and Hide that the toolbar now lives in the Rahmenfenster and
				// must be taken back from there.
				m_verkleinert_in_rahmenfenster = true;
			}

			m_ui.m_expanded = false;
		}

		SetErweiternIcon();

		m_last_activate_time = System.currentTimeMillis();
	}

	private void SetDialogVisible()
	{
		// After Dispose the window must not be shown again, so the flag turns this into a no-op.
		if ( !m_is_disposed )
		{
			m_ui.doLayout();
			m_ui.setVisible(true);
		}
	}

	public void SetExpand()
	{
		m_autocollapse_timer.Stop();

		if ( !m_ui.m_expanded )
		{
			// The docked case moves the toolbar from the Rahmenfenster back into the toolbar stack
			// before showing the dialog; the shrunk case only restores size and resizing.
			if ( m_verkleinert_in_rahmenfenster )
			{
				Rahmenfenster.GetRahmenfenster().ClearBottomPanel(m_ui.fm_Toolbar);
				Rahmenfenster.GetRahmenfenster().ClearBottomPanel(m_ui.fm_bottom_hinweis);

				m_ui.SetToolbarLayout();
				m_ui.m_toolbarStackControl.AddComponent(m_ui.fm_Toolbar, "TOOLBAR");
				m_ui.m_toolbarStackControl.ShowPage(m_ui.fm_Toolbar);

				SetDialogVisible();
			}
			else
			{
				m_ui.setResizable(true);
				m_ui.m_sperr_label.SetVisible(true);

				if (m_old_size != null)
					m_ui.setSize(m_old_size);

				// Rechecks the warnings, which SetCollapse removed while the form was hidden.
				OnCheckInvalidComponent();
			}

			m_ui.m_expanded = true;
			m_verkleinert_in_rahmenfenster = false;
		}

		SetErweiternIcon();

		m_last_activate_time = System.currentTimeMillis();
	}

	private void SetErweiternIcon()
	{
		if (m_ui.IsExpanded())
		{
			m_ui.fm_ErweiternButton.setEnabledUri("tool/DoppelpfeilL.svg");
			m_ui.fm_ErweiternButton.setHooverUri("tool/DoppelpfeilLHover.svg");
			m_ui.fm_ErweiternButton.setPressedUri("tool/DoppelpfeilLPressed.svg");
		}
		else
		{
			m_ui.fm_ErweiternButton.setEnabledUri("tool/DoppelpfeilR.svg");
			m_ui.fm_ErweiternButton.setHooverUri("tool/DoppelpfeilRHover.svg");
			m_ui.fm_ErweiternButton.setPressedUri("tool/DoppelpfeilRPressed.svg");
		}
	}

	public void OnVorlageChanged()
	{
		if (m_ui.m_vorlage_combo.GetCurrentFlag() != FLAG_KEINE_VORLAGE)
		{
			IObjectInfo zeitvorlage_info = m_ui.m_vorlage_combo.GetCurrentInfo();

			// The template fills the activity only when it is empty or untouched by the user, so
			// typed text is never overwritten; the remark below follows the same rule.
			if (m_ui.m_taetigkeit_edit.GetText().trim().isEmpty() || !m_ui.m_taetigkeit_edit.IsModified())
			{
				String taetigkeit = zeitvorlage_info.GetDatenText(12702);
				m_ui.m_taetigkeit_edit.SetText(taetigkeit);
			}

			m_ui.m_ignore_check.SetChecked(StringHelper.JaNein(zeitvorlage_info.GetDatenText(12704)));

			// ReadStundensatz keeps a rate the user changed by hand, unless it is zero.
			ReadStundensatz();

			if (m_ui.m_bemerkung_edit.GetText().trim().isEmpty() || !m_ui.m_bemerkung_edit.IsModified())
			{
				String bemerkung = zeitvorlage_info.GetDatenText(12703);
				m_ui.m_bemerkung_edit.SetText(bemerkung);
			}

			OnBetragBerechnen();
			OnCheckInvalidComponent();

			// These two calls also copy the filled activity and rate into the current entry and
			// push back auto-collapse.
			OnTaetigkeitChanged();
			OnStundensatzChanged();
		}
	}

	public void OnAkteAuswahl()
	{
		if ( m_no_selection_change )
			return;

		m_no_selection_change = true;
		ZeitParam current_zeitparam = GetSelectedZeitParam();
		// A reference check: reselecting the current entry, or a null selection, leaves the form
		// alone.
		if ( (current_zeitparam != null) && (current_zeitparam != m_current_zeitparam) )
		{
			m_ui.m_button_control.ClearSelection();
			// Setting pause first makes DialogZuZeitparam skip its stop branch and store the live
			// total from GetGesamtZeit; SetCurrentZeitParam then stops the stopwatch and resets
			// the counters.
			if ( (m_current_zeitparam != null) && (m_current_zeitparam.GetStatus() == ZeitStatus.run) )
				m_current_zeitparam.SetStatus(ZeitStatus.pause);

			DialogZuZeitparam(m_current_zeitparam);
			SetCurrentZeitParam(current_zeitparam);
			ZeitparamZuDialog(current_zeitparam);
			OnBetragBerechnen();
			OnCheckInvalidComponent();
			ReadStundensatz();

			IObjectInfo akte = current_zeitparam.GetAkteInfo();
			SetAkteToDisplay(akte);
		}
		m_no_selection_change = false;
	}

	private void SetAkteToDisplay(IObjectInfo akte)
	{
		String user_kk = KanzleiDaten.GetBearbeiterKürzel(Network.GetAnmeldeUID());
		if (akte != null)
		{
			m_ui.m_az_label.SetText(akte.GetItemText(18400));

			String haupt_user_kk = KanzleiDaten.GetBearbeiterKürzel(akte.GetDatenZenlatroUID(9607));

			// Example: user "AB" on an Akte whose main user is "CD" shows "CD / AB"; if both match
			// only "AB" is shown.
			String kk = user_kk.equals(haupt_user_kk) ? user_kk : haupt_user_kk + " / " + user_kk;
			m_ui.m_user_label.SetText(kk);
		} else
		{
			m_ui.m_az_label.SetText("- - -");
			m_ui.m_user_label.SetText(user_kk);
		}
	}

	/**
	 * Copies the form and the stopwatch into an entry; must run before the form is loaded with
	 * another entry, or that entry's edits and time are lost. A running entry is first stopped and
	 * paused.
	 */
	private void DialogZuZeitparam(ZeitParam zeitparam)
	{
		if (zeitparam != null)
		{
			if (zeitparam.GetStatus() == ZeitStatus.run)
			{
				StopTiming();
				zeitparam.SetStatus(ZeitStatus.pause);

				CheckButtonState();
				CheckHinweisState();
				OnCheckInvalidComponent();
			}

			zeitparam.SetTätigkeit(m_ui.m_taetigkeit_edit.GetText());
			zeitparam.SetBemerkung(m_ui.m_bemerkung_edit.GetText());
			zeitparam.SetStundensatz(m_ui.m_stundensatz_combo.GetBetrag());
			zeitparam.SetStundensatzModified(m_ui.m_stundensatz_combo.IsModified());
			// Stores whole seconds; GetAbrechnungBetrag computes the amount from the same total.
			zeitparam.SetGemerkteZeit(GetGesamtZeit());
			zeitparam.SetTempBetrag(GetAbrechnungBetrag());
			zeitparam.SetIgnore(m_ui.m_ignore_check.IsChecked());

			if (m_ui.m_vorlage_combo.GetCurrentFlag() != FLAG_KEINE_VORLAGE)
				zeitparam.SetVorlageName(m_ui.m_vorlage_combo.GetCurrentItemText());
			else
				zeitparam.SetVorlageName("");
		}
	}

	/**
	 * Restores the stopwatch from an entry: for pause and stop the stored seconds become
	 * milliseconds (90 s gives 90000), for no and run it starts from zero with nothing running.
	 */
	private void ZeitparamZuDialog(ZeitParam zeitparam)
	{
		if (zeitparam != null)
		{
			switch (zeitparam.GetStatus())
			{
			case no:
			case run:
				m_betrag_timer.Stop();
				m_gemerkte_zeit = 0;
				m_last_start_time = 0;
				break;
			case stop:
			case pause:
				m_betrag_timer.Stop();
				m_gemerkte_zeit = zeitparam.GetGemerkteZeit() * 1000;
				m_last_start_time = 0;
				break;
			}

			m_ui.m_taetigkeit_edit.SetText(zeitparam.GetTätigkeit());
			m_ui.m_bemerkung_edit.SetText(zeitparam.GetBemerkung());

			m_ui.m_stundensatz_combo.SetBetrag(zeitparam.GetStundensatz());
			m_ui.m_stundensatz_combo.SetModified(zeitparam.IsStundensatzModified());

			m_ui.m_ignore_check.SetChecked(zeitparam.IsIgnore());

			String vorlagename = zeitparam.GetVorlageName();
			// A blank name selects "no template"; otherwise the combo is matched by item text.
			if (!vorlagename.trim().isEmpty())
				m_ui.m_vorlage_combo.SetCurrentItemText(vorlagename);
			else
				m_ui.m_vorlage_combo.SetCurrentFlag(FLAG_KEINE_VORLAGE);
		}
	}

	public void OnZeitvorlageNeuButton()
	{
		// The temporary parent makes the template dialog belong to this window and suppresses
		// auto-collapse while it has focus; templates are reloaded only when one was created.
		SetTempParent();
		if (VorlagenVerwaltung.NeueZeitVorlageExtern(LaenderInfo.GetCurrentLandISO()))
			ReadZeitvorlagen();
		ClearTempParent();
	}

	private void ClearTempParent()
	{
		SwingDialogHelper.ClearTempParent();
		// Must pair with SetTempParent, or OnDeactivate would never restart the auto-collapse
		// timer again.
		m_no_autocollapse = false;
	}

	private void SetTempParent()
	{
		m_no_autocollapse = true;
		SwingDialogHelper.SetTempParent(m_ui.GetWindow());
	}


	private long GetAbrechnungBetrag()
	{
		long stundensatz = m_ui.m_stundensatz_combo.GetBetrag();

		// Rounds the total seconds with the Akte's minimum and rounding values; the amount is rate
		// times billable seconds divided by 3600 as an integer quotient, e.g. rate 12000 and 1800
		// s give 6000.
		m_abrechnungparam.Runden(GetGesamtZeit(), m_zeit_minsek, m_zeit_rundungsek, m_zeit_rundungflag);
		long abrechenbare_zeit = m_abrechnungparam.GetAbrechenbareZeit();
		long betrag = Math.round((stundensatz * abrechenbare_zeit) / 3600);

		return betrag;
	}

	public void OnStundensatzChanged()
	{
		OnBetragBerechnen();

		if (m_current_zeitparam != null)
		{
			m_current_zeitparam.SetStundensatz(m_ui.m_stundensatz_combo.GetBetrag());
			// Repaints the list so its cells show the new rate of the current entry.
			m_ui.fm_ZeitparamTable.repaint();
		}

		OnCheckInvalidComponent();
		OnEdit();
	}

	public void OnTaetigkeitChanged()
	{
		if (m_current_zeitparam != null)
		{
			m_current_zeitparam.SetTätigkeit(m_ui.m_taetigkeit_edit.GetText());
			m_ui.fm_ZeitparamTable.repaint();
		}

		OnCheckInvalidComponent();
		OnEdit();
	}

	public void OnEdit()
	{
		// Any edit postpones a pending auto-collapse by 10 s so the window does not shrink while
		// the user types.
		m_autocollapse_timer.AddDelay(10000);
	}

	public void OnBetragBerechnen()
	{
		long stundensatz = m_ui.m_stundensatz_combo.GetBetrag();

		long gesamt_zeit = GetGesamtZeit();

		// Same calculation as GetAbrechnungBetrag; the label shows "--,-" instead of an amount
		// while the rate is zero.
		m_abrechnungparam.Runden(GetGesamtZeit(), m_zeit_minsek, m_zeit_rundungsek, m_zeit_rundungflag);
		long abrechenbare_zeit = m_abrechnungparam.GetAbrechenbareZeit();

		long betrag = Math.round((stundensatz * abrechenbare_zeit) / 3600);

		String zeit_text = StringHelper.DauerInSekundenShort(gesamt_zeit);
		m_ui.m_time_label.SetText(String.format(" %s", zeit_text));
		if (stundensatz == 0)
		{
			m_ui.m_betrag_label.SetText(" --,-");
		} else
		{
			m_ui.m_betrag_label.SetText(String.format(" %s", StringHelper.Betrag(betrag)));
		}
	}


	/**
	 * The "off" state draws all labels with alpha 25 and shows zero time and amount;
	 * CheckButtonState turns it on for every status except no.
	 */
	public void SetDisplayOn(boolean on)
	{
		if (on)
		{
			m_ui.m_time_label.SetColor(new Color(100, 100, 100));
			m_ui.m_betrag_label.SetColor(new Color(100, 100, 100));
			m_ui.m_eur_label.SetColor(new Color(100, 100, 100));
			m_ui.m_run_status_label.SetColor(new Color(100, 100, 100));
			m_ui.m_az_label.SetColor(new Color(100, 100, 100));
			m_ui.m_user_label.SetColor(new Color(100, 100, 100));

			m_ui.m_run_status_label.SetVisible(true);
			m_ui.fm_LedLabel.setVisible(true);
			m_ui.fm_DisplayPanel.set_blur(true);
			m_ui.fm_DisplayPanel.set_glow_color(new Color(120, 120, 150, 50));
			m_ui.fm_DisplayPanel.set_fade_to_transparent(true);
		} else
		{
			m_ui.m_time_label.SetColor(new Color(100, 100, 100, 25));
			m_ui.m_betrag_label.SetColor(new Color(100, 100, 100, 25));
			m_ui.m_eur_label.SetColor(new Color(100, 100, 100, 25));
			m_ui.m_run_status_label.SetColor(new Color(100, 100, 100, 25));
			m_ui.m_az_label.SetColor(new Color(100, 100, 100, 25));
			m_ui.m_user_label.SetColor(new Color(100, 100, 100, 25));

			m_ui.fm_LedLabel.setVisible(false);
			m_ui.m_time_label.SetText(" 00:00:00");
			m_ui.m_betrag_label.SetText("0,00");
			m_ui.m_run_status_label.SetVisible(false);
			m_ui.fm_DisplayPanel.set_blur(false);
			m_ui.fm_DisplayPanel.setBackground(new Color(195, 195, 200));
		}
	}


	/**
	 * Selects the first list entry when nothing is selected, so callers get an entry whenever the
	 * list has one.
	 */
	private ZeitParam GetSelectedZeitParam()
	{
		if (!m_ui.m_zeitparam_control.IsSelectedObject())
		{
			m_ui.m_zeitparam_control.SelectFirstObject();
		}

		return m_ui.m_zeitparam_control.GetSelectedObject();
	}

	private void PaintLed()
	{
		// Reads the selected entry, not m_current_zeitparam; both normally point to the same
		// entry.
		ZeitStatus status = GetSelectedZeitParam().GetStatus();
		if (status == ZeitStatus.no)
		{
			// "Auf 'Starten' klicken, um Zeiterfassung zu starten."
			m_ui.SetLedIcon(LED_OFF);
			// Resetting the blink phase makes the next run or pause start its blinking from the
			// same icon.
			m_led_on = false;
		} else if (status == ZeitStatus.run)
		{
			// "Erfassung läuft"
			m_ui.SetLedIcon(m_led_on ? LED_RUN1 : LED_RUN2);
		} else if (status == ZeitStatus.pause)
		{
			// "Erfassung pausiert."
			m_ui.SetLedIcon(m_led_on ? LED_PAUSE1 : LED_PAUSE2);
		} else if (status == ZeitStatus.stop)
		{
			// "Erfassung gestoppt."
			m_ui.SetLedIcon(LED_STOP);
		} else
		{
			m_ui.SetLedIcon(LED_OFF);
		}
	}

	public void OnExpandChange()
	{
		if (m_ui.IsExpanded())
			SetCollapse();
		else
			SetExpand();
	}

	public void OnClose()
	{
		// An entry without an Akte blocks closing; the user must stop it and assign an Akte first.
		if ( IsZeitOhneAkte() )
		{
			//Es existiert eine Zeit ohne Akte ...
			SetTempParent();
			SwingMessageDialog.Do(me_close_leerstart());
			ClearTempParent();
			return;
		}

		// While the save panel is shown, closing only repeats that the user must decide on the
		// unsaved times.
		if (m_ui.IsSichernDialog())
		{
			SetTempParent();
			SwingMessageDialog.Do(me_hinweis_sichern());
			ClearTempParent();
		} else
		{
			// Closing proceeds only when ZeiterfassungHelper reports that all Akten can be
			// removed.
			if (ZeiterfassungHelper.GetZeiterfassungHelper().CanRemoveAllAkten())
				CloseVeranlassen();
		}
	}

	/**
	 * Stops all three timers and removes both listeners before handing over to
	 * ZeiterfassungHelper, so no tick or callback reaches a closed window.
	 */
	private void CloseVeranlassen()
	{
		m_betrag_timer.Stop();
		m_led_timer.Stop();
		m_autocollapse_timer.Stop();

		Network.GetClientManager().Disconnect(this);
		m_ui.m_zeitparam_control.Disconnect(this);

		ZeiterfassungHelper.GetZeiterfassungHelper().AutoZeiterfassungAus();
	}

	public void OnVerwerfen()
	{
		SetTempParent();
		// Button1 is "Verwerfen"; any other answer leaves the entry untouched.
		if (SwingMessageDialog.Do(me_verwerfen(m_current_zeitparam)) == Ergebnis.Button1)
		{
			StopTiming();
			m_current_zeitparam.Verwerfen();
			ZeitparamZuDialog(m_current_zeitparam);
			OnBetragBerechnen();
			CheckButtonState();
			CheckHinweisState();
			OnCheckInvalidComponent();
			m_ui.m_button_control.ClearSelection();

			// An entry without an Akte has nothing left once discarded, so it is removed from the
			// list.
			if (m_current_zeitparam.IsLeerStartParam())
			{
				RemoveZeitparam(m_current_zeitparam);
			}
		}
		ClearTempParent();
	}

	public void OnActivate()
	{
		m_last_activate_time = System.currentTimeMillis();
	}

	public void OnDeactivate()
	{
		// Example: a deactivation 200 ms after activation is ignored; at 400 ms the auto-collapse
		// timer restarts with the configured delay.
		if ( System.currentTimeMillis() - m_last_activate_time > 300 )
		{
			if (!m_no_autocollapse && m_ui.IsZeitDialog() && AnsichtConfig.GetAnsichtConfig().IsZeiterfassungFocusCollapse())
				m_autocollapse_timer.Restart(AnsichtConfig.GetAnsichtConfig().GetZeiterfassungAutoCollapseTime());
		}
	}

	public void OnAutoCollapse()
	{
		if ( m_ui.IsZeitDialog() )
		{
			// Collapses only when none of the three input fields has focus, so a user still typing
			// keeps the form open.
			if ( !m_ui.fm_TaetigkeitEdit.hasFocus() &&
				 !m_ui.fm_BemerkungEdit.hasFocus() &&
				 !m_ui.fm_StundensatzCombo.hasFocus() )
			{
				SetCollapse();
			}
		}
	}


	private void CheckButtonState()
	{
		if (m_current_zeitparam != null)
		{
			m_ui.m_button_control.ClearSelection();
			ZeitStatus status = m_current_zeitparam.GetStatus();

			m_ui.m_verwerfen_button.SetEnabled((status != ZeitStatus.no));
			// Take over needs an assigned Akte, status stop and a non-blank activity; a zero rate
			// does not disable it.
			m_ui.m_übernehmen_button.SetEnabled(!m_current_zeitparam.IsNoAkte() && (status == ZeitStatus.stop) &&
												!m_ui.m_taetigkeit_edit.GetText().trim().isEmpty());

			// Start is always enabled, so a paused or stopped entry can be resumed.
			m_ui.m_start_button.SetEnabled(true);
			m_ui.m_start_button.SetSelected(status == ZeitStatus.run);

			m_ui.m_stop_button.SetEnabled((status == ZeitStatus.run) || (status == ZeitStatus.pause) || (status == ZeitStatus.stop));
			m_ui.m_stop_button.SetSelected(status == ZeitStatus.stop);

			m_ui.m_pause_button.SetEnabled((status == ZeitStatus.run) || (status == ZeitStatus.pause));
			m_ui.m_pause_button.SetSelected(status == ZeitStatus.pause);

			m_ui.m_zur_akte_button.SetEnabled(!m_current_zeitparam.IsNoAkte());

			switch (status)
			{
				case run:
					m_ui.m_run_status_label.SetText("RUN");
					break;
				case pause:
					m_ui.m_run_status_label.SetText("PAUSE");
					break;
				case stop:
					m_ui.m_run_status_label.SetText("STOP");
					break;
				default:
					m_ui.m_run_status_label.SetText("");
					break;
			}

			SetDisplayOn(status != ZeitStatus.no);

			m_ui.repaint();
		}
	}

	private void CheckHinweisState()
	{
		if (m_current_zeitparam != null)
		{
			switch (m_current_zeitparam.GetStatus())
			{
				case run:
					m_ui.m_anmerkungLabel.SetText("<html>Klicken Sie auf Stop, um die Erfassung zu beenden oder Pause um die Erfassung auszusetzen.</html>");
					break;
				case pause:
					m_ui.m_anmerkungLabel
							.SetText("<html>Klicken Sie auf Start um die Erfassung fortzusetzen, oder auf Stop um sie zu beenden und anschließend zu übernehmen.</html>");
					break;
				case stop:
					// Hints for the stop state are checked in order: missing activity first, then
					// zero rate, then the take-over prompt.
					if (m_ui.m_taetigkeit_edit.GetText().trim().isEmpty())
					{
						m_ui.m_anmerkungLabel.SetText("<html>Bitte geben Sie vor der Übernahme der erfassten Zeit in die Akte eine Tätigkeit ein.</html>");
					}
					else if (m_ui.m_stundensatz_combo.GetBetrag() == 0)
					{
						m_ui.m_anmerkungLabel
								.SetText("<html>Bitte geben Sie vor der Übernahme der erfassten Zeit in die Akte einen Stundensatz ein.</html>");
					}
					else
					{
						m_ui.m_anmerkungLabel.SetText("<html>Klicken Sie auf Übernehmen um die erfasste Zeit für diese Akte zu übernehmen.</html>");
					}
					break;
				case no:
				default:
					m_ui.m_anmerkungLabel.SetText("<html>Klicken Sie auf Start um Zeiten für diese Akte zu erfassen.</html>");
					break;
			}
		} else
		{
			m_ui.m_anmerkungLabel.SetText("");
		}
	}

	public void OnUebernehmen()
	{
		// The form is copied into the entry first, so Übernehmen writes the latest edits and time.
		DialogZuZeitparam(m_current_zeitparam);
		m_current_zeitparam.Übernehmen();
		ZeitparamZuDialog(m_current_zeitparam);
		OnBetragBerechnen();
		CheckButtonState();
		CheckHinweisState();
		OnCheckInvalidComponent();
		m_ui.m_button_control.ClearSelection();

		// A taken-over entry without an Akte is removed, as after discarding.
		if (m_current_zeitparam.IsLeerStartParam())
		{
			RemoveZeitparam(m_current_zeitparam);
		}
	}

	public void OnZurAkte()
	{
		IObjectInfo akteinfo = GetCurrentAkte();
		if (akteinfo != null)
		{
			// Collapses before opening the Akte so the main window gets the room.
			SetCollapse();
			GuiVerwaltung.Open(akteinfo);
		}
	}

	public void OnButtonStart()
	{
		// A click on the already selected start button while the stopwatch runs is ignored,
		// preventing a second start.
		if (m_ui.fm_StartPauseButton.isSelected())
		{
			if (m_betrag_timer.IsRunning())
				return;
		}

		if (!m_betrag_timer.IsRunning())
			StartTiming();

		m_led_timer.Stop();
		m_led_timer.Start(1000);

		// Saved while the status is not yet run, so DialogZuZeitparam skips its stop branch; on a
		// first start the stored time is 0, which lets SetStatus stamp the start date.
		DialogZuZeitparam(m_current_zeitparam);
		m_current_zeitparam.SetStatus(ZeitStatus.run);

		CheckButtonState();
		CheckHinweisState();
		OnCheckInvalidComponent();

		IObjectInfo akteinfo = GetSelectedZeitParam().GetAkteInfo();
		if ( akteinfo != null )
			ZeitVerwaltung.CheckHonorarVereinbarung(akteinfo);

		// Optionally collapses the window some time after starting, unless a collapse is already
		// pending.
		if ( AnsichtConfig.GetAnsichtConfig().IsZeiterfassungRunCollapse() && !m_autocollapse_timer.IsRunning() )
			m_autocollapse_timer.Start(AnsichtConfig.GetAnsichtConfig().GetZeiterfassungAutoCollapseTime());
	}

	public void OnButtonPause()
	{
		// StopTiming adds the running interval to m_gemerkte_zeit, so resuming continues from the
		// kept total.
		if (m_betrag_timer.IsRunning())
			StopTiming();

		m_led_timer.Stop();
		m_led_timer.Start(750);

		// Status is set before DialogZuZeitparam so it does not try to stop and pause again.
		m_current_zeitparam.SetStatus(ZeitStatus.pause);
		DialogZuZeitparam(m_current_zeitparam);

		CheckButtonState();
		CheckHinweisState();
		OnCheckInvalidComponent();
	}

	public void OnButtonStop()
	{
		// An entry without an Akte cannot be taken over, so the user is asked for one; if none is
		// chosen, the stop below still runs and a short timer then calls OnButtonPause, leaving
		// the entry paused.
		if ( m_current_zeitparam.IsNoAkte() )
		{
			// Ohne zugeordnete Akte: verzögert zurück auf Pause
			if ( !AkteNachtraeglichZuordnen() )
			{
				TimerControl pause_timer = new TimerControl(10, 1).ConnectTimer(this, "OnButtonPause()");
				pause_timer.Start();
			}
		}

		StopTiming();

		m_led_timer.Stop();
		// With the LED timer stopped, PaintLed at the end shows the stop icon, which does not
		// blink.
		m_led_on = true;

		m_current_zeitparam.SetStatus(ZeitStatus.stop);
		DialogZuZeitparam(m_current_zeitparam);

		CheckButtonState();
		CheckHinweisState();
		OnCheckInvalidComponent();

		// Expands the window so the user sees the take over and discard options.
		SetExpand();
		PaintLed();
	}

	private boolean AkteNachtraeglichZuordnen()
	{
		SetTempParent();
		IObjectInfo akteinfo = AkteOeffnenDialog.GetAkte("Bitte wählen Sie eine Akte für die erfasste Zeit aus");
		ClearTempParent();

		if ( akteinfo != null )
		{
			ZeitParam old_akte_zeitparam = GetZeitParam(akteinfo);

			ZeitParam current_zeitparam = m_current_zeitparam;
			current_zeitparam.SetAkteInfo(akteinfo);
			// The rate is reset from the chosen Akte and shown in the combo, replacing whatever
			// rate was used while no Akte was assigned.
			current_zeitparam.SetStundensatz(akteinfo.GetDatenLong(9647));

			m_ui.m_stundensatz_combo.SetBetrag(current_zeitparam.GetStundensatz());

			// An entry for the chosen Akte with no recorded time is removed so that Akte is not
			// listed twice, and the assigned entry is selected in its place.
			if ( (old_akte_zeitparam != null) && (old_akte_zeitparam.m_dauer_in_msek == 0) )
			{
				RemoveZeitparam(old_akte_zeitparam);
				m_ui.m_zeitparam_control.SelectObject(current_zeitparam);
			}

			return true;
		}

		return false;
	}

	/**
	 * Adds the running interval to the kept milliseconds and divides to whole seconds: 65000 ms
	 * kept plus 2500 ms running gives 67500 ms, which the long division truncates to 67.
	 */
	public long GetGesamtZeit()
	{
		long vergangene_zeit = m_gemerkte_zeit;
		if (m_last_start_time > 0)
			vergangene_zeit += (System.currentTimeMillis() - m_last_start_time);
		return Math.round(vergangene_zeit / 1000);
	}

	public void OnBetragTimer()
	{
		OnBetragBerechnen();
	}

	public void OnLedTimer()
	{
		m_led_on = !m_led_on;
		PaintLed();
	}

	public void StartTiming()
	{
		if (!m_betrag_timer.IsRunning())
		{
			// The start time is set only when the timer was idle, so repeated calls do not restart
			// the interval.
			m_last_start_time = System.currentTimeMillis();
			m_betrag_timer.Start();
		}
		OnBetragBerechnen();
	}

	public void StopTiming()
	{
		if (m_betrag_timer.IsRunning())
		{
			// Folding the elapsed interval into m_gemerkte_zeit and zeroing the start time keeps
			// GetGesamtZeit correct while stopped; the auto-collapse timer also stops.
			m_gemerkte_zeit += (System.currentTimeMillis() - m_last_start_time);
			m_last_start_time = 0;
			m_betrag_timer.Stop();
			m_autocollapse_timer.Stop();
			OnBetragTimer();
		}
		OnBetragBerechnen();
	}

	public void SetCurrentZeitParam(ZeitParam zeitparam)
	{
		// Drops the previous entry's stopwatch; the form shows this entry's values, and
		// ZeitparamZuDialog restores its time afterwards where callers need it.
		m_betrag_timer.Stop();
		m_gemerkte_zeit = 0;
		m_last_start_time = 0;

		// Assigned before SelectObject, so a selection event it fires finds this entry already
		// current and OnAkteAuswahl does nothing.
		m_current_zeitparam = zeitparam;
		AddZeitParam(zeitparam);

		m_ui.m_taetigkeit_edit.SetText(zeitparam.GetTätigkeit());
		m_ui.m_bemerkung_edit.SetText(zeitparam.GetBemerkung());
		m_ui.m_stundensatz_combo.SetBetrag(zeitparam.GetStundensatz());
		m_ui.m_vorlage_combo.SetCurrentFlag(FLAG_KEINE_VORLAGE);
		m_ui.m_zeitparam_control.SelectObject(zeitparam);
		m_ui.m_ignore_check.SetChecked(zeitparam.IsIgnore());

		// Rounding must be read before the amount is computed, since OnBetragBerechnen uses the
		// new Akte's rounding fields.
		ReadRundung();
		ReadStundensatz();
		OnBetragBerechnen();
		OnCheckInvalidComponent();
		ReadTitel();
		CheckButtonState();
		CheckHinweisState();
		OnCheckInvalidComponent();

		SetAkteToDisplay(zeitparam.GetAkteInfo());
	}

	private void ReadRundung()
	{
		IObjectInfo current_akte = GetCurrentAkte();
		if (current_akte != null)
		{
			m_zeit_minsek = current_akte.GetDatenLong(9734);
			m_zeit_rundungsek = current_akte.GetDatenLong(9737);
			m_zeit_rundungflag = current_akte.GetDatenInt(9736);
		}
	}

	private void ReadStundensatz()
	{
		IObjectInfo current_akte = GetCurrentAkte();

		// A rate the user changed by hand is kept unless it is zero; otherwise the helper
		// recommends one from the Akte, the logged-in user and the chosen template.
		if ((m_ui.m_stundensatz_combo.GetBetrag() == 0) || !m_ui.m_stundensatz_combo.IsModified())
		{
			IObjectInfo zeitvorlageinfo = m_ui.m_vorlage_combo.GetCurrentInfo();
			long stundensatz = ZeiterfassungHelper.GetRecommendStundensatz(current_akte,
					Network.GetClientManager().GetAnmeldeBearbeiter(), zeitvorlageinfo);

			m_ui.m_stundensatz_combo.SetBetrag(stundensatz);
		}
	}

	private void ReadTitel()
	{
		IObjectInfo current_akte = GetCurrentAkte();

		if (current_akte != null)
		{
			m_ui.setTitle(String.format("Zeiterfassung: %s %s", current_akte.GetItemText(18400), current_akte.GetItemText(18436)));
		}
	}

	//-----------------------------------------------

	public void AddZeitParam(ZeitParam zeitparam)
	{
		// Adds each entry at most once, so repeated calls for the same entry are harmless.
		if (!m_ui.m_zeitparam_control.ContainsObject(zeitparam))
		{
			m_ui.m_zeitparam_control.AppendObject(zeitparam);
		}
	}

	public void OnAkteStored(Collection<ZenlatroUID> uids)
	{
		IObjectInfo akteinfo = GetCurrentAkte();
		// Reacts only when the changed objects include the current Akte, refreshing title,
		// rounding and amount.
		if ( (akteinfo != null) && ListHelper.IsMatch(uids, akteinfo.GetZenlatroUID()) )
		{
			ReadTitel();
			ReadRundung();
			OnBetragBerechnen();
			m_ui.repaint();
		}
	}

	//-----------------------------------------------

	public void OnAkteOeffnen()
	{
		m_autocollapse_timer.Stop();
		// Switches the window to the Akte picker; OnAkteOeffnenAuswahl and OnAkteOeffnenZurueck
		// switch back.
		m_ui.ShowHinweisToolbar(HINWEIS_OEFFNEN);
		m_ui.ShowAkteOeffnen();
	}

	public void OnAkteEntfernen()
	{
		m_autocollapse_timer.Stop();
		// Suppresses auto-collapse while any confirmation dialog of the three cases is open.
		m_no_autocollapse = true;

		ZeitParam param = m_current_zeitparam;
		if ( param.IsNoAkte() )
		{
			// Zeit ohne Akte -> Entspricht "Verwerfen"
			OnVerwerfen();
		}
		else if ( param.IsLeerStartParam() )
		{
			// Noch nicht aktiv -> Dann kann es einfach entfernt werden
			if ( param.GetStatus() == ZeitStatus.no )
			{
				RemoveZeitparam(param);
			}
			else
			{
				// Es lief noch etwas -> Verwerfen
				OnVerwerfen();
			}
		}
		else
		{
			// An ordinary Akte goes through RemoveAkte, which also switches or closes when the
			// entry was current or last.
			IObjectInfo akte_info = param.GetAkteInfo();
			RemoveAkte(akte_info);
		}

		m_no_autocollapse = false;
	}

	public void OnAkteOeffnenAuswahl()
	{
		m_autocollapse_timer.Stop();

		IObjectInfo akteinfo = m_ui.m_oeffnen_dialog.GetAuswahlAkte();
		if (akteinfo != null)
		{
			// Opens the chosen Akte in the main GUI, then saves the form into the old entry before
			// switching to the chosen Akte's entry.
			GuiVerwaltung.Open(akteinfo);

			DialogZuZeitparam(m_current_zeitparam);
			SetCurrentZeitParam(GetZeitParam(akteinfo));
			ZeitparamZuDialog(m_current_zeitparam);
			OnBetragBerechnen();
		}

		m_ui.ShowToolbar();
		m_ui.ShowZeitdialog();
	}

	public void OnAkteOeffnenZurueck()
	{
		m_autocollapse_timer.Stop();

		m_ui.ShowToolbar();
		m_ui.ShowZeitdialog();
	}

	public void OnPropery()
	{
		SetTempParent();

		m_autocollapse_timer.Stop();
		ZeiterfassungPropDialog dialog = new ZeiterfassungPropDialog();
		dialog.Exec();

		// The property dialog may change the double-click setting, so it is reapplied to the list
		// afterwards.
		m_ui.m_zeitparam_control.SetSelectDoubleClicked(AnsichtConfig.GetAnsichtConfig().IsZeiterfassungDoppeklick());

		ClearTempParent();
	}

	// -----------------------------------------------------------

	public boolean CanRemoveAkte(IObjectInfo akte)
	{
		// GetZeitParam returns a fresh unlisted entry when the Akte has none, which the
		// ContainsObject check lets through as removable.
		ZeitParam zeitparam = GetZeitParam(akte);
		if (zeitparam == null)
			return true;

		if (m_ui.m_zeitparam_control.ContainsObject(zeitparam))
		{
			if (zeitparam.GetStatus() != ZeitStatus.no)
			{
				Ergebnis ergebnis = null;

				SetExpand();
				SetTempParent();

				if (zeitparam.GetStatus() == ZeitStatus.run)
					ergebnis = SwingMessageDialog.DoQuasiModal(m_ui.GetWindow(), me_zeit_stoppen_und_übernehmen(akte.GetItemText(18436)));
				else
					ergebnis = SwingMessageDialog.DoQuasiModal(m_ui.GetWindow(), me_zeit_übernehmen(akte.GetItemText(18436)));

				ClearTempParent();

				if (ergebnis == Ergebnis.Button1)
				{
					// Only the current entry has form values newer than its stored fields, so only
					// it is synced before taking over.
					if (m_current_zeitparam == zeitparam)
						DialogZuZeitparam(zeitparam);
					zeitparam.Übernehmen();
				}
				else if (ergebnis == Ergebnis.Button2)
					zeitparam.Verwerfen();
				else
					return false;

			}

			if (m_current_zeitparam == zeitparam)
				RemoveZeitparam(zeitparam);
			else
			{
				// Removing a non-current entry must not switch the form, so selection events are
				// suppressed and the current entry is reselected.
				m_no_selection_change = true;

				m_ui.m_zeitparam_control.RemoveObject(zeitparam);
				m_ui.m_zeitparam_control.SelectObject(m_current_zeitparam);

				m_no_selection_change = false;
			}
		}
		return true;
	}

	private void RemoveZeitparam(ZeitParam zeitparam)
	{
		if ( zeitparam != null )
		{
			m_ui.m_zeitparam_control.RemoveObject(zeitparam);

			// Removing the last entry closes the window; removing the current one switches to
			// whatever entry is selected after removal.
			if ( m_ui.m_zeitparam_control.GetSize() == 0 )
			{
				OnClose();
			}
			else if ( zeitparam == m_current_zeitparam )
			{
				ZeitParam current_param = GetSelectedZeitParam();
				SetCurrentZeitParam(current_param);
			}
		}
	}

	// -----------------------------------------------------------

	public boolean CanRemoveAllAkten()
	{
		m_no_autocollapse = true;
		// The current form is saved first so the check sees up-to-date status and time.
		DialogZuZeitparam(m_current_zeitparam);

		List<ZeitParam> active_zeitparam_list = GetActiveZeitparam();
		if (active_zeitparam_list.isEmpty())
			return true;

		SetExpand();
		m_can_close = false;

		m_ui.m_sichern_dialog.SetUngesicherteZeitParamList(active_zeitparam_list);

		// User events are blocked while the save panel decides; OnSichernWeiter or
		// OnSichernZurueck unblock them and set m_can_close, which is returned below.
		ZenlatroEventQueue.BlockUserEvent(m_ui);
		m_ui.ShowHinweisToolbar(HINWEIS_SICHERN);
		m_ui.ShowZeitenSichern();

		m_no_autocollapse = false;
		m_last_activate_time = System.currentTimeMillis();

		return m_can_close;
	}

	public void OnSichernWeiter()
	{
		List<ZeitParam> sichere_zeitparam_list = m_ui.m_sichern_dialog.GetZuSicherndeZeitParamList();
		for (Iterator<ZeitParam> zeitparam_it = sichere_zeitparam_list.iterator(); zeitparam_it.hasNext();)
		{
			ZeitParam zeitparam = zeitparam_it.next();
			// Takes over only the entries chosen on the save panel; the rest are closed without
			// saving.
			zeitparam.Übernehmen();
		}

		ZenlatroEventQueue.UnblockUserEvent();
		m_can_close = true;

		StopTiming();
		CloseVeranlassen();
	}

	public void OnSichernZurueck()
	{
		m_ui.ShowToolbar();
		m_ui.ShowZeitdialog();

		ZenlatroEventQueue.UnblockUserEvent();
		m_can_close = false;
	}

	private List<ZeitParam> GetActiveZeitparam()
	{
		// Filters out entries in status no from the list returned by the control, leaving those
		// with recorded time.
		List<ZeitParam> active_zeitparam_list = m_ui.m_zeitparam_control.GetObjectList();
		for (Iterator<ZeitParam> zeitparam_it = active_zeitparam_list.iterator(); zeitparam_it.hasNext();)
		{
			ZeitParam zeitparam = zeitparam_it.next();
			if (zeitparam.GetStatus().equals(ZeitStatus.no))
				zeitparam_it.remove();
		}

		return active_zeitparam_list;
	}

	// ---------------------------------------------------------------------

	ZeitParam GetZeitParam(IObjectInfo akteinfo)
	{
		// Matching is by Akte UID; with no match a new entry is returned that is not yet in the
		// list, so the result is never null.
		for (Iterator<ZeitParam> zeitparam_it = m_ui.m_zeitparam_control.GetObjectList().iterator(); zeitparam_it.hasNext();)
		{
			ZeitParam zeitparam = zeitparam_it.next();
			if (zeitparam.IsAkte(akteinfo))
				return zeitparam;
		}

		return new ZeitParam(akteinfo);
	}

	ZeitParam GetLeerZeitParam()
	{
		for (Iterator<ZeitParam> zeitparam_it = m_ui.m_zeitparam_control.GetObjectList().iterator(); zeitparam_it.hasNext();)
		{
			ZeitParam zeitparam = zeitparam_it.next();
			// Returns the listed entry without an Akte if there is one, so at most one such entry
			// is created.
			if (zeitparam.IsNoAkte())
				return zeitparam;
		}

		return new ZeitParam();
	}

	IObjectInfo GetAkteInfo(ZeitParam param)
	{
		if (param != null)
			return param.GetAkteInfo();
		return null;
	}

	IObjectInfo GetCurrentAkte()
	{
		return GetAkteInfo(m_current_zeitparam);
	}

	// ---------------------------------------------------------------------

	public void RemoveAllAkten()
	{
	}

	public void RemoveAkte(IObjectInfo akte)
	{
		RemoveZeitparam(GetZeitParam(akte));
	}

	public void AddAkte(IObjectInfo akte)
	{
		// While any entry is recording, adding an Akte must not switch the form away from the
		// current entry, so selection events are suppressed and the current entry is reselected
		// afterwards.
		if ( IsZeitAuto() )
		{
			//Command: "Zeiterfassung auf Akte zu setzen"
			m_no_selection_change = true;
		}

		try
		{
			ZeitParam zeitparam = GetZeitParam(akte);
			AddZeitParam(zeitparam);
		}
		catch(Exception e)
		{
			// A failure while adding is logged, and the guard below is still reset.
			LogHelper.Error1(e);
		}

		if ( IsZeitAuto() )
		{
			//Command: "Zeiterfassung auf Akte zu setzen" Ende
			m_ui.m_zeitparam_control.SelectObject(m_current_zeitparam);
			m_no_selection_change = false; // Wieder zurück ...
		}
	}

	public void AddLeereZeiterfassung()
	{
		ZeitParam zeitparam = GetLeerZeitParam();
		AddZeitParam(zeitparam);
	}

	public void SetCurrentAkte(IObjectInfo akteinfo)
	{
		if (m_current_zeitparam != null)
		{
			// A running current entry is saved; DialogZuZeitparam stops and pauses it before the
			// switch.
			if (m_current_zeitparam.GetStatus() == ZeitStatus.run)
			{
				DialogZuZeitparam(m_current_zeitparam);
				m_ui.m_button_control.ClearSelection();
			}
		}

		SetAkteToDisplay(akteinfo);

		ZeitParam zeitparam = GetZeitParam(akteinfo);
		SetCurrentZeitParam(zeitparam);
	}

	public void StartLeer()
	{
		// Only one entry without an Akte may exist at a time.
		if ( IsZeitOhneAkte() )
		{
			//Es existiert eine Zeit ohne Akte ...
			SetTempParent();
			SwingMessageDialog.Do(me_doppelter_leerstart());
			ClearTempParent();
			return;
		}

		if ( m_current_zeitparam != null )
		{
			if ( m_current_zeitparam.GetStatus() == ZeitStatus.run )
			{
				SetTempParent();
				if (SwingMessageDialog.Do(me_stop_wegen_leerstart()) != Ergebnis.Button1)
				{
					ClearTempParent();
					return;
				}

				ClearTempParent();
				// Clicking the buttons routes through OnButtonPause and OnButtonStart, so pausing
				// and starting take the same paths as user clicks.
				m_ui.m_pause_button.DoKlick();
			}
		}

		ZeitParam zeitparam = GetLeerZeitParam();
		SetCurrentZeitParam(zeitparam);

		m_ui.m_start_button.DoKlick();
	}

	private boolean IsZeitOhneAkte()
	{
		for (Iterator<ZeitParam> zeitparam_it = m_ui.m_zeitparam_control.GetObjectList().iterator(); zeitparam_it.hasNext();)
		{
			ZeitParam zeitparam = zeitparam_it.next();
			if ( zeitparam.IsNoAkte())
			{
				return true;
			}
		}

		return false;
	}

	public void SetCurrentZeiteinheit(IObjectInfo zeitinfo)
	{
		// The Akte comes from item 3314 of the time unit; after switching to it the stored unit
		// replaces the entry's values with status stop.
		IObjectInfo akteinfo = zeitinfo.GetDatenObject(3314);
		SetCurrentAkte(akteinfo);

		m_current_zeitparam.SetZeiteinheit(zeitinfo);
		ZeitparamZuDialog(m_current_zeitparam);

		OnBetragBerechnen();
		CheckButtonState();
		CheckHinweisState();
	}


	// ---------------------------------------------------------------------

	public boolean IsZeitAuto()
	{
		List<ZeitParam> zeitparam_list = m_ui.m_zeitparam_control.GetObjectList();
		for (Iterator<ZeitParam> zeitparam_it = zeitparam_list.iterator(); zeitparam_it.hasNext();)
		{
			ZeitParam zeitparam = zeitparam_it.next();
			if (zeitparam.GetStatus() != ZeitStatus.no)
				return true;
		}
		return false;
	}

	public boolean IsZeitAuto(IObjectInfo akte)
	{
		List<ZeitParam> zeitparam_list = m_ui.m_zeitparam_control.GetObjectList();
		for (Iterator<ZeitParam> zeitparam_it = zeitparam_list.iterator(); zeitparam_it.hasNext();)
		{
			ZeitParam zeitparam = zeitparam_it.next();

			if (zeitparam.GetStatus() != ZeitStatus.no)
			{
				if (akte.equals(zeitparam.GetAkteInfo()))
					return true;
			}
		}
		return false;
	}

	public boolean IsZeitAuto(IObjectInfo akte, IObjectInfo zeiteinheit)
	{
		List<ZeitParam> zeitparam_list = m_ui.m_zeitparam_control.GetObjectList();
		for (Iterator<ZeitParam> zeitparam_it = zeitparam_list.iterator(); zeitparam_it.hasNext();)
		{
			ZeitParam zeitparam = zeitparam_it.next();

			if (zeitparam.GetStatus() != ZeitStatus.no)
			{
				// The first recording entry for the Akte decides: true only if it was loaded from
				// that same time unit.
				if (akte.equals(zeitparam.GetAkteInfo()))
					return zeiteinheit.equals(zeitparam.GetZeiteinheit());
			}
		}
		return false;
	}

	// ---------------------------------------------------------------------

	public void ReadFensterPos()
	{
		if ( AnsichtConfig.GetAnsichtConfig().IsVisibleFensterPos(m_ui) )
			AnsichtConfig.GetAnsichtConfig().ReadFensterPos(m_ui);
	}

	public void RememberFensterPos()
	{
		// Saves position and size only while expanded, so a collapsed size is never stored.
		if ( m_ui.IsExpanded() )
			AnsichtConfig.GetAnsichtConfig().RememberFensterPos(m_ui);
	}

	// ---------------------------------------------------------------------

	public void Show()
	{
		SwingDialogHelper.SetZeitAutoDialog(m_ui);
		SetDialogVisible();
	}

	public void ShowMinimized()
	{
		SwingDialogHelper.SetZeitAutoDialog(m_ui);
		// Marking the window expanded makes SetCollapse take its collapsing branch even before the
		// window was shown.
		m_ui.m_expanded = true;
		SetCollapse();
	}

	public void Hide()
	{
		// When docked, the toolbar and hint are taken back from the Rahmenfenster's bottom panel
		// before hiding.
		if ( m_verkleinert_in_rahmenfenster )
		{
			Rahmenfenster.GetRahmenfenster().ClearBottomPanel(m_ui.fm_Toolbar);
			Rahmenfenster.GetRahmenfenster().ClearBottomPanel(m_ui.fm_bottom_hinweis);
		}

		SwingDialogHelper.ClearTempParent();
		SwingDialogHelper.ClearZeitAutoDialog();
		SetDialogInvisble();
	}

	private void SetDialogInvisble()
	{
		m_ui.setVisible(false);
	}

	public void ToFront()
	{
		// A minimised window is restored first, since bringing it to the front alone would leave
		// it minimised.
		if ( m_ui.getState() == Frame.ICONIFIED )
		{
			m_ui.setState(Frame.NORMAL);
		}
        m_ui.toFront();
	}

	public void Dispose()
	{
		// Set before disposal so SetDialogVisible will not show the window again afterwards.
		m_is_disposed = true;
		m_ui.dispose();
	}

	public boolean IsShortCutAllowed(SwingMyAction action)
	{
		if ( !m_ui.IsZeitDialog() )
			return false;

		// In the wide expanded window with focus-collapse on, or a collapse pending, only the two
		// time-recording actions pass; any other shortcut collapses the window and is refused.
		if ( m_ui.IsExpanded() &&
			 !AnsichtConfig.GetAnsichtConfig().IsZeiterfassungFensterCollapse() )
		{
			// Fenster ist breit: Nur bestimmte Shortcuts sind erlaubt
			if ( AnsichtConfig.GetAnsichtConfig().IsZeiterfassungFocusCollapse() ||
				 m_autocollapse_timer.IsRunning() )
			{
				if ( (action.GetActionID() == MainActionManager.ACTION_START_ZEITERFASSUNG_LEER) ||
					 (action.GetActionID() == MainActionManager.ACTION_RAHMENFENSTER_ZEITERFASSUNG) )
				{
					// Explizit erlaubt
					return true;
				}

				SetCollapse();
				return false;
			}
		}

		return true;
	}

	// ---------------------------------------------------------------------

}
