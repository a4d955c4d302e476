/*
 * Modal dialog for picking a court. Static helpers build a dialog, optionally preset it from a
 * court key or a court type, run Exec, and on ok return the selected entry or its field 2115,
 * calling FreeAll in either case. OnGerichtFiltern fills the list in one of two ways. When PLZ and
 * Ort resolve to a court key (m_agkey), the courts reached from that key along the selected
 * Rechtsweg are appended directly. Otherwise a GerichtQueryInfo built from land, Rechtsweg,
 * Instanz and name runs on the thread pool, and its result replaces the table. m_nosignal
 * suppresses filtering while several controls are set in a row, so each batch ends in a single
 * filter run.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.control.PlzControl;
import de.zenlatro.jpa.helper.GerichtQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.hilfsklassen.PlzInfo;

public class GerichtOeffnenDialog extends Ui_GerichtOeffnenDialog
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Sentinel flag for the "Alle ..." entry of the Rechtsweg and Instanz combos; comparing
	 * GetCurrentFlag against it means "no restriction" in both filtering paths.
	 */
	protected static final int FLAG_ALLE = -123;
	protected static final String TEXT_ALLE = "Alle ...";
	protected static final String TEXT_KEINE_UEBEREINSTIMMUNG = "Keine Übereinstimmung";
	/**
	 * The backslash at the line end keeps the text block from inserting a newline there, so the
	 * HTML reaches the tooltip as one line.
	 */
	protected static final String TEXT_TOOLTIP =
			"""
			<html>Anzeige der gefundenen Gerichte<br>\
			<nobr><b>Doppelklick</b>: Öffnet das ausgewählte Gericht</nobr></html>""";

	/**
	 * Stays null until OnOeffnenClicked finds a selected row; the static helpers read it after
	 * Exec returns.
	 */
	protected IObjectInfo m_auswahl_gerichtinfo = null;
	/**
	 * While true, OnGerichtFiltern returns at once, so the combo and edit updates made during
	 * setup do not each start a query.
	 */
	protected boolean         m_nosignal = false;
	protected ComboControl    m_landCombo = new ComboControl(fm_LandCombo);
	protected ComboControl    m_rechtswegCombo = new ComboControl(fm_RechtswegCombo);
	protected ComboControl    m_strasseCombo = new ComboControl(fm_StrasseCombo);	
	protected ComboControl    m_instanzCombo = new ComboControl(fm_InstanzCombo);
	protected ButtonControl   m_okButton = new ButtonControl (fm_okButton);
	protected ButtonControl   m_cancelButton = new ButtonControl (fm_cancelButton);
	protected ButtonControl   m_hilfeButton = new ButtonControl (fm_HilfeButton);
	protected TextEditControl m_nameEdit = new TextEditControl (fm_NameEdit);
	protected TextEditControl   m_ortEdit = new TextEditControl (fm_OrtEdit);
	protected TextEditControl   m_plzEdit = new TextEditControl (fm_PlzEdit);
	/**
	 * Built from the PLZ and Ort edits; OnLandChanged passes it the land ISO.
	 */
	protected PlzControl      m_plzControl = new PlzControl(m_plzEdit, m_ortEdit);
	/**
	 * These static presets are shared by every dialog constructed later, until
	 * ResetVoreinstellungen restores them.
	 */
	private static String     m_voreinstellung_land_iso = LaenderInfo.GetCurrentLandISO();
	private static boolean    m_nurGericht = false;
	private static boolean    m_nurSta = false;
	/**
	 * Court key resolved from PLZ, Ort and land in OnPlzChanged; 0 selects the free query, any
	 * other value selects the competence list.
	 */
	private long              m_agkey = 0;
	protected LazyTableControl m_gerichtViewControl = new LazyTableControl(fm_GerichtView);
	protected SwingHilfe      m_hilfe = new SwingHilfe();

	/**
	 * Takes effect for the next constructed dialog; if the land combo has no entry for this ISO,
	 * the constructor falls back to the current land.
	 */
	public static void SetVoreinstellungLandIso (final String land_iso) {
		m_voreinstellung_land_iso = land_iso;
	}

	/**
	 * Each of the two Rechtsweg presets clears the other, so the last call wins.
	 */
	public static void SetVoreinstellungNurGericht () {
		m_nurGericht = true;
		m_nurSta = false;
	}
	
	public static void SetVoreinstellungNurSta () {
		m_nurGericht = false;
		m_nurSta = true;
	}
	
	/**
	 * Returns 0 when the dialog is cancelled or nothing was selected; otherwise it returns field
	 * 2115 of the chosen entry.
	 */
	public static long GetGerichtKey ()
	{
		IObjectInfo       gerichtInfo = null;
		
		GerichtOeffnenDialog gerichtÖffnenDialog = new GerichtOeffnenDialog();
		
		// The selection is read before FreeAll, which runs whether or not the user confirmed.
		if (gerichtÖffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			gerichtInfo = gerichtÖffnenDialog.GetAuswahlGericht();			
		}
		gerichtÖffnenDialog.FreeAll();
		
		if (gerichtInfo != null)
		{
			return gerichtInfo.GetDatenLong (2115);
		}
		return 0;
	}

	
	public static long GetGerichtKey (final int gerichttyp)
	{
		IObjectInfo       gerichtInfo = null;
		
		GerichtOeffnenDialog gerichtÖffnenDialog = new GerichtOeffnenDialog();
		// Preselects Rechtsweg and Instanz after the constructor has already run one unfiltered
		// query; SetGerichtTyp then filters again.
		gerichtÖffnenDialog.SetGerichtTyp (gerichttyp);
		
		if (gerichtÖffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			gerichtInfo = gerichtÖffnenDialog.GetAuswahlGericht();			
		}
		gerichtÖffnenDialog.FreeAll();
		
		if (gerichtInfo != null)
		{
			return gerichtInfo.GetDatenLong (2115);
		}
		return 0;
	}	

	public static long GetGerichtKeyVoreinstellung (long gericht_key)
	{
		// A key of 0 means no preset, so the plain dialog is shown instead.
		if (gericht_key == 0)
		{
			return GetGerichtKey();
		}
		IObjectInfo       gerichtInfo = null;
		
		GerichtOeffnenDialog gerichtÖffnenDialog = new GerichtOeffnenDialog();
		gerichtÖffnenDialog.SetGericht(gericht_key);
		
		if (gerichtÖffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			gerichtInfo = gerichtÖffnenDialog.GetAuswahlGericht();			
		}
		gerichtÖffnenDialog.FreeAll();

		if (gerichtInfo != null)
		{
			return gerichtInfo.GetDatenLong (2115);
		}
		return 0;
	}

	/**
	 * Presets land, Rechtsweg and PLZ from an existing court. The court's own Rechtsweg is looked
	 * up through RechtswegInfo with that land. An unknown key leaves the dialog unchanged.
	 */
	private void SetGericht (final long gericht_key)
	{
		IObjectInfo gericht = Network.GetClientManager().GetGerichtInfo ( gericht_key);
		
		if (gericht == null)
			return;
		
		String plz = gericht.GetDatenText (2104);
		m_land_iso = gericht.GetDatenText (1906);

		// Both handlers below would filter; suppressing them here leaves m_agkey and the Instanz
		// list updated without a query.
		m_nosignal = true;
		RechtswegInfo reweinfo = RechtswegInfo.GetRechtswegInfo (gericht_key, m_land_iso);
		int rechtsweg = reweinfo.GetRechtsweg();
		m_rechtswegCombo.SetCurrentFlag (rechtsweg);

		m_plzEdit.SetText (plz);
		m_landCombo.SetCurrentFlagText (m_land_iso);
		
		OnRechtswegChanged();
		OnPlzChanged();
		
		m_nosignal = false;
		// A single deferred OnGerichtFiltern call replaces the calls that were suppressed above.
		new TimerControl (100, 1).ConnectTimer(this, "OnGerichtFiltern()").Start();
	}

	/**
	 * Values of 0 or below are ignored. Otherwise the handler rebuilds the Instanz list without
	 * filtering, and exactly one filter run follows.
	 */
	protected void SetRechtsweg (final int rechtsweg)
	{
		if (rechtsweg == 0)
			return;

		if (rechtsweg < 0)
			return;

		m_nosignal = true;
		m_rechtswegCombo.SetCurrentFlag (rechtsweg);
		OnRechtswegChanged();
		m_nosignal = false;
		
		OnGerichtFiltern();
	}

	private void SetGerichtTyp (int gerichttyp)
	{
		if (gerichttyp == 0)
			return;
		
		// Maps the court type to its Rechtsweg; a negative result means no match, and the preset
		// is skipped.
		long rechtsweg = RechtswegInfo.GetRechtsweg (gerichttyp);
		
		if (rechtsweg < 0)	
			return;
		
		m_nosignal = true;
		m_rechtswegCombo.SetCurrentFlag (rechtsweg);
		OnRechtswegChanged();
		// This call must come after OnRechtswegChanged, because that method clears and refills the
		// Instanz combo; run earlier, the type could not be selected.
		m_instanzCombo.SetCurrentFlag (gerichttyp);
		m_nosignal = false;
		
		OnGerichtFiltern();
	}
	
	/**
	 * Returns null on cancel or no selection.
	 */
	public static IObjectInfo GetGericht() {
		IObjectInfo gerichtInfo = null;

		GerichtOeffnenDialog gerichtÖffnenDialog = new GerichtOeffnenDialog();

		if (gerichtÖffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			gerichtInfo = gerichtÖffnenDialog.GetAuswahlGericht();
		}
		
		gerichtÖffnenDialog.FreeAll();
		return gerichtInfo;
	}

	/**
	 * A key of 0 falls back to the dialog without a preset.
	 */
	public static IObjectInfo GetGericht(long gericht_key) {
		if (gericht_key == 0) {
			return GetGericht();
		}
		IObjectInfo gerichtInfo = null;

		GerichtOeffnenDialog gerichtÖffnenDialog = new GerichtOeffnenDialog();
		gerichtÖffnenDialog.SetGericht(gericht_key);

		if (gerichtÖffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			gerichtInfo = gerichtÖffnenDialog.GetAuswahlGericht();
		}
		
		gerichtÖffnenDialog.FreeAll();
		return gerichtInfo;
	}

	/**
	 * All wiring and presets run under m_nosignal, and a single OnGerichtFiltern call at the end
	 * runs the first query.
	 */
	public GerichtOeffnenDialog () {
		m_nosignal = true;
		SetFrameTitel("Gericht auswählen");
		
		m_land_iso = LaenderInfo.GetCurrentLandISO();

		m_eingabeControl.AddWidget (fm_GerichtView);
		m_eingabeControl.AddWidget (fm_LandCombo);
		m_eingabeControl.AddWidget (fm_RechtswegCombo);
		m_eingabeControl.AddWidget (fm_InstanzCombo);
		m_eingabeControl.AddWidget (fm_StrasseCombo);
		m_eingabeControl.AddWidget (fm_NameEdit);
		m_eingabeControl.AddWidget (fm_PlzEdit);
		m_eingabeControl.AddWidget (fm_OrtEdit);
		
		m_gerichtViewControl.AddSpalte (new MyAbstractTableModel.SpalteInfo("Typ", 21304, 20));
		m_gerichtViewControl.AddSpalte (new MyAbstractTableModel.SpalteInfo("Name", 21300, 40));
		m_gerichtViewControl.AddSpalte (new MyAbstractTableModel.SpalteInfo("Anschrift", 21313, 40));
		m_gerichtViewControl.SetIconFlag (0, 15703);
		m_gerichtViewControl.SetItemHeight(40);
		m_gerichtViewControl.SetNoDoubleClickAction();
		m_gerichtViewControl.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG);
		m_gerichtViewControl.AddSelectOnButton (new JComponent[] { m_okButton.GetComponent() });
		m_gerichtViewControl.SetTooltip (TEXT_TOOLTIP);
		
		m_plzEdit.ConnectTextEdited(this, "OnPlzChanged()");
		m_plzEdit.ConnectTextChanged(this, "OnPlzChanged()");

		LaenderInfoHelper.FillLänderCombo (m_landCombo);
		// SetCurrentFlagText reports false when the ISO is not in the combo; the current land is
		// then selected instead.
		if (!m_landCombo.SetCurrentFlagText (m_voreinstellung_land_iso))
			m_landCombo.SetCurrentFlagText (LaenderInfo.GetCurrentLandISO());
		m_landCombo.ConnectActivated(this, "OnLandChanged()");
		// OnLandChanged at the end reads m_land_iso back from the combo, so the combo's actual
		// selection wins.
		m_land_iso = m_voreinstellung_land_iso;
	
		m_rechtswegCombo.AppendFlag(FLAG_ALLE, TEXT_ALLE);
		RechtswegInfo.FillRechtswegComboBig(m_rechtswegCombo);
		
		// Rechtsweg 11: Staatsanwaltschaft
		if (m_nurGericht)
			m_rechtswegCombo.RemoveFlag (11L);
		else if (m_nurSta)
		{
			// With the preset Rechtsweg selected and the combo disabled, the user cannot switch to
			// another Rechtsweg.
			m_rechtswegCombo.SetCurrentFlag (11L);
			m_rechtswegCombo.SetEnabled (false);
		}
		// Fills the Instanz combo for the preselected Rechtsweg; filtering is still suppressed
		// here.
		OnRechtswegChanged();

		m_strasseCombo.SetEditable (false);
		
		m_nameEdit.ConnectTextEdited(this, "OnGerichtFiltern()");
		m_rechtswegCombo.ConnectActivated(this, "OnRechtswegChanged()");
		m_instanzCombo.ConnectActivated(this, "OnGerichtFiltern()");
		m_landCombo.ConnectActivated(this, "OnLandChanged()");
		
		m_okButton.ConnectClicked(this, "OnOeffnenClicked()");
		m_cancelButton.ConnectClicked(this, "Reject()");
		// OK starts disabled; the table also has it registered through AddSelectOnButton.
		m_okButton.SetEnabled(false);
		
		m_gerichtViewControl.ConnectDoubleClicked(this, "OnOeffnenClicked()");
		m_nameEdit.SetFirstFocus(this);

		m_hilfe.SetHilfeParam("Hilfe zu 'Gericht auswählen'", "Hilfestellung zur Auswahl von Gerichten und Ermittlung der örtlichen Zuständigkeit", "Gericht.auswahl", m_hilfeButton);

		// Hands the selected land to the PLZ control before filtering is switched back on.
		OnLandChanged();
		m_nosignal = false;
		
		OnGerichtFiltern();
	}

	public IObjectInfo GetAuswahlGericht () {
		return m_auswahl_gerichtinfo;
	}

	/**
	 * Rebuilds the Instanz combo for the chosen Rechtsweg, always starting with the "Alle ..."
	 * entry, then filters. For example, flag 2 gets the FillArbeitsTypCombo entries.
	 */
	public void OnRechtswegChanged () {
		int rechtsweg_flag = (int)m_rechtswegCombo.GetCurrentFlag ();
		m_instanzCombo.SetEnabled(true);
		m_instanzCombo.Clear();
		m_instanzCombo.AppendFlag(FLAG_ALLE, TEXT_ALLE);
		switch (rechtsweg_flag)
		{
		case 0:
			RechtswegInfo.FillZivilTypCombo(m_instanzCombo);
			break;
		case 2:
			RechtswegInfo.FillArbeitsTypCombo(m_instanzCombo);
			break;
		case 3:
			RechtswegInfo.FillSozialTypCombo(m_instanzCombo);
			break;
		case 4:
			RechtswegInfo.FillFinanzTypCombo(m_instanzCombo);
			break;
		case 5:
			RechtswegInfo.FillVerfassungTypCombo(m_instanzCombo);
			break;
		case 8:
			RechtswegInfo.FillVerwaltungTypCombo(m_instanzCombo);
			break;
		case 11:
			RechtswegInfo.FillStrafTypCombo(m_instanzCombo);
			break;
		case 10:
			RechtswegInfo.FillSonstigeTypCombo(m_instanzCombo);
			break;
		case 6:
			RechtswegInfo.FillMahnTypCombo(m_instanzCombo);
			break;
		// Covers FLAG_ALLE and any flag without a type list: the combo is emptied and disabled.
		// AlleGerichteFiltern then ignores it, because it only reads Instanz when Rechtsweg is not
		// FLAG_ALLE.
		default:
			m_instanzCombo.Clear();
			m_instanzCombo.SetEnabled(false);
			break;
		} 
		OnGerichtFiltern();
	}

	public void OnGerichtFiltern ()
	{
		if (m_nosignal)
			return;

		// With a resolved court key, the name filter does not apply, so the field is cleared and
		// locked until the PLZ or Ort no longer resolve.
		if (m_agkey != 0)
		{
			m_nameEdit.SetText("");
			m_nameEdit.SetEnabled(false);
			ZuständigeGerichteFiltern();
		}
		else
		{
			m_nameEdit.SetEnabled(true);
			AlleGerichteFiltern();
		}
	}

	/**
	 * Changing the land can change which PLZ resolve, but m_agkey is only recomputed in
	 * OnPlzChanged.
	 */
	public void OnLandChanged () {
		m_land_iso = m_landCombo.GetCurrentFlagText();
		m_plzControl.SetLand(m_land_iso);
		OnGerichtFiltern();
	}

	/**
	 * Both edits are trimmed. The lookup returns 0 when no court matches, and that switches
	 * filtering back to the free query.
	 */
	public void OnPlzChanged () {
		String plz = m_plzEdit.GetText().trim();
		String ort = m_ortEdit.GetText().trim();
		m_agkey = PlzInfo.GetGerichtKey (plz, ort, m_land_iso);
		OnGerichtFiltern();
	}

	public void OnOeffnenClicked ()
	{
		// A null selection disables OK and keeps the dialog open; Accept ends it with a result for
		// Exec.
		m_auswahl_gerichtinfo = m_gerichtViewControl.GetSelectedLazyObject();
		if (m_auswahl_gerichtinfo != null)
		{
			Accept();
		}
		else
		{
			m_okButton.SetEnabled(false);
		}
	}

	/**
	 * Restores the class-load defaults: the current land and no Rechtsweg restriction.
	 */
	public static void ResetVoreinstellungen ()
	{
		m_voreinstellung_land_iso = LaenderInfo.GetCurrentLandISO();
		m_nurGericht = false;
		m_nurSta = false;
	}

	/**
	 * Clears the table and appends, synchronously, the courts reachable from m_agkey. FLAG_ALLE
	 * and unlisted flags try every chain except SetRwMahn, whose court SetRwOrdentlich already
	 * adds.
	 */
	private void ZuständigeGerichteFiltern () {
		m_gerichtViewControl.ClearObjectSet();
		switch ( (int)m_rechtswegCombo.GetCurrentFlag())
		{
		case 0:
			SetRwOrdentlich (m_agkey);
			break;
		case 2:
			SetRwArbeit (m_agkey);
			break;
		case 3:
			SetRwSozial (m_agkey);
			break;
		case 4:
			SetRwFinanz (m_agkey);
			break;
		case 5:
			SetRwVerfassung (m_agkey);
			break;
		case 8:
			SetRwVerwaltung (m_agkey);
			break;
		case 11:
			SetRwStaatsanwalt (m_agkey);
			break;
		case 10:
			SetRwSonst (m_agkey);
			break;
		case 6:
			SetRwMahn (m_agkey);
			break;
		case FLAG_ALLE:
		default:
			// versuche alles
			SetRwOrdentlich (m_agkey);
			SetRwArbeit (m_agkey);
			SetRwSozial (m_agkey);
			SetRwVerwaltung (m_agkey);
			SetRwVerfassung (m_agkey);
			SetRwFinanz (m_agkey);
			SetRwStaatsanwalt (m_agkey);
			SetRwSonst (m_agkey);
			break;
		}
	}
	
	/**
	 * Only non-default criteria go into the query. Instanz counts only under a concrete Rechtsweg,
	 * and an empty trimmed name is left out.
	 */
	private void AlleGerichteFiltern ()
	{
		GerichtQueryInfo gericht_query_info = new GerichtQueryInfo();
		
		gericht_query_info.SetAnschriftLandISO(m_land_iso);
		if (m_rechtswegCombo.GetCurrentFlag() != FLAG_ALLE)
		{
			gericht_query_info.SetGerichtsbarkeit ( (int)m_rechtswegCombo.GetCurrentFlag());
	
			if (m_instanzCombo.GetCurrentFlag() != FLAG_ALLE)
			{
				gericht_query_info.SetGerichtTyp( (int)m_instanzCombo.GetCurrentFlag());
			}
		}
		String name = m_nameEdit.GetText().trim(); 
		if (!name.isEmpty())
		{
			gericht_query_info.SetName(name);
		}

		// The query runs on the thread pool, and the callback replaces the table's list; the table
		// is not cleared first.
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable (this, gericht_query_info,
				(list) -> m_gerichtViewControl.SetAndPrefetchObjectList(list));
		ZenlatroThreadPoolHelper.AddTask(query_thread);		
	}
	
	/**
	 * Unknown keys yield no info and are skipped. A court is appended when either combo is on
	 * "Alle ...", or when its field 2110 equals the Instanz flag. For example, with Instanz 5
	 * selected, a court whose field 2110 is 7 is not listed.
	 */
	void AddGericht (long gerichtkey)
	{
		IObjectInfo gerichtInfo = Network.GetClientManager().GetGerichtInfo(gerichtkey);
		if (gerichtInfo != null)
		{
			if (m_rechtswegCombo.GetCurrentFlag() == FLAG_ALLE || m_instanzCombo.GetCurrentFlag() == FLAG_ALLE)
			{
				m_gerichtViewControl.AppendObject(gerichtInfo.GetZenlatroUID());
			}
			else if (m_instanzCombo.GetCurrentFlag() == gerichtInfo.GetDatenInt(2110))
			{
				m_gerichtViewControl.AppendObject(gerichtInfo.GetZenlatroUID());
			}			
		}		
	}	
	
	/**
	 * All keys come from one RechtswegInfo of agkey: the court itself, higher courts at levels 1
	 * to 3, plus the keys from GetMahnGKey and GetKfHKey.
	 */
	void SetRwOrdentlich (long agkey)
	{
		RechtswegInfo reweinfo = null;
		reweinfo = RechtswegInfo.GetRechtswegInfo ( agkey, m_land_iso);
		long lgkey = reweinfo.GetOberGerichtKey(1);
		long olgkey = reweinfo.GetOberGerichtKey(2);
		long bghkey = reweinfo.GetOberGerichtKey(3);
		long mahnkey = reweinfo.GetMahnGKey();
		long kfhkey = reweinfo.GetKfHKey();
		
		AddGericht (agkey);
		AddGericht (lgkey);
		AddGericht (olgkey);
		AddGericht (bghkey);
		AddGericht (mahnkey);
		AddGericht (kfhkey);
	}

	/**
	 * Adds only the court from GetMahnGKey for this court key.
	 */
	void SetRwMahn (long agkey)
	{
		RechtswegInfo reweinfo = null;
		reweinfo = RechtswegInfo.GetRechtswegInfo ( agkey, m_land_iso);
		long mahnkey = reweinfo.GetMahnGKey();
		
		AddGericht (mahnkey);
	}

	/**
	 * Works in two steps: agkey gives the court from GetArbGKey, and a second RechtswegInfo of
	 * that court gives its higher courts at levels 1 and 2.
	 */
	void SetRwArbeit (long agkey)
	{
		RechtswegInfo reweinfo = null;
		reweinfo = RechtswegInfo.GetRechtswegInfo ( agkey, m_land_iso);
		long arb_key = reweinfo.GetArbGKey();
		
		reweinfo = RechtswegInfo.GetRechtswegInfo ( arb_key, m_land_iso);
		long lag_key = reweinfo.GetOberGerichtKey(1);
		long bag_key = reweinfo.GetOberGerichtKey(2);
		
		AddGericht (arb_key);
		AddGericht (lag_key);
		AddGericht (bag_key);
	}
	
	/**
	 * Same two-step lookup, starting from GetSozialGKey.
	 */
	void SetRwSozial (long agkey)
	{
		RechtswegInfo reweinfo = null;
		reweinfo = RechtswegInfo.GetRechtswegInfo ( agkey, m_land_iso);
		long soz_key = reweinfo.GetSozialGKey();
		
		reweinfo = RechtswegInfo.GetRechtswegInfo ( soz_key, m_land_iso);
		long lsoz_key = reweinfo.GetOberGerichtKey(1);
		long bsoz_key = reweinfo.GetOberGerichtKey(2);
		
		AddGericht (soz_key);
		AddGericht (lsoz_key);
		AddGericht (bsoz_key);
	}
	
	/**
	 * Same two-step lookup, starting from GetVerwGKey.
	 */
	void SetRwVerwaltung (long agkey)
	{
		RechtswegInfo reweinfo = null;
		reweinfo = RechtswegInfo.GetRechtswegInfo ( agkey, m_land_iso);
		long verw_key = reweinfo.GetVerwGKey();
		
		reweinfo = RechtswegInfo.GetRechtswegInfo ( verw_key, m_land_iso);
		long vgh_key = reweinfo.GetOberGerichtKey(1);
		long bverw_key = reweinfo.GetOberGerichtKey(2);
		
		AddGericht (verw_key);
		AddGericht (vgh_key);
		AddGericht (bverw_key);
	}
	
	void SetRwVerfassung (long agkey)
	{
	}
	
	/**
	 * Same two-step lookup, starting from GetStaatsanwaltKey.
	 */
	void SetRwStaatsanwalt (long agkey)
	{
		RechtswegInfo reweinfo = null;
		reweinfo = RechtswegInfo.GetRechtswegInfo ( agkey, m_land_iso);
		long sta_key = reweinfo.GetStaatsanwaltKey();
		
		reweinfo = RechtswegInfo.GetRechtswegInfo ( sta_key, m_land_iso);
		long gsta_key = reweinfo.GetOberGerichtKey(1);
		long bsta_key = reweinfo.GetOberGerichtKey(2);
		
		AddGericht (sta_key);
		AddGericht (gsta_key);
		AddGericht (bsta_key);
	}
	
	/**
	 * Two-step lookup from GetFinanzGKey; only the level-1 higher court is added.
	 */
	void SetRwFinanz (long agkey)
	{
		RechtswegInfo reweinfo = null;
		reweinfo = RechtswegInfo.GetRechtswegInfo ( agkey, m_land_iso);
		long finanz_key = reweinfo.GetFinanzGKey();
		
		reweinfo = RechtswegInfo.GetRechtswegInfo ( finanz_key, m_land_iso);
		long bfinanz_key = reweinfo.GetOberGerichtKey(1);
		
		AddGericht (finanz_key);
		AddGericht (bfinanz_key);
	}
	
	void SetRwSonst (long agkey)
	{
	}

	/**
	 * Returns an empty string; the window title is set by SetFrameTitel in the constructor.
	 */
	@Override
	public String GetTitel ()
	{
		return "";
	}	
}
