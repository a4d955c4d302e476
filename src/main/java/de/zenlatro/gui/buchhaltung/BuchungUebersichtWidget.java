/*
 * Shows the booking journal of one Buchungskreis in a filterable table and lets the user jump to
 * the accounts of a selected booking. Each change of the sort, export, seal, document or text
 * filter runs OnFilterChanged, which sets the empty-table text and then calls BuchungenFiltern.
 * BuchungenFiltern loads the bookings for the chosen period from the Buchungskreis and narrows
 * them in memory. The selected period lives in the combo, in LocalConfig and as the Buchungskreis
 * work period; OnActivate reads it back and OnDeactivate saves it. Selection changes enable the
 * account buttons and, while the preview box is checked, fill the preview window; account jumps
 * leave through m_gotoKontoSignal.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.buchhaltung.AuswertungInfo;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.CleanHtml;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.buchhaltung.param.GotoKontoParam;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.signal.Signal1;

import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.BuchungDTO;
import persistent.dto.BuchungDTOHelper;

public class BuchungUebersichtWidget extends Ui_BuchungUebersichtWidget implements IBuchungPage
{
	/**
	 * Period flag 0 is the "Alle Perioden" entry, and real periods use their number from 1 upward,
	 * so GetCurrentPeriode returns 0 when all periods are shown.
	 */
	static private final int FLAG_ALLE_PERIODEN = 0;
	/**
	 * Flags of m_beleg_combo, tested in BuchungenFiltern: all bookings, only bookings that have a
	 * document or invoice, or only bookings that have neither.
	 */
	static private final long FLAG_ALLE        = 0;
	static private final long FLAG_BELEGHAFT   = 1;
	static private final long FLAG_UNBELEGHAFT = 2;

	Ui_BuchungUebersichtWidget m_ui = new Ui_BuchungUebersichtWidget();

	EingabeControl                    	m_eingabeControl           	= new EingabeControl();

	ComboControl        				m_sortierCombo             	= new ComboControl(fm_SortCombo);
	ComboControl        				m_periodeCombo             	= new ComboControl(fm_PeriodeCombo);
	ComboControl        				m_exportCombo              	= new ComboControl(fm_ExportCombo);
	ComboControl        				m_versiegeltCombo          	= new ComboControl(fm_VersiegeltCombo);
	/**
	 * The table shows the DTOs of m_journal_buchungeninfolist; the column values come straight
	 * from each DTO.
	 */
	XTableModel<BuchungDTO>          	m_journalControl           	= new XTableModel<BuchungDTO>(fm_JournalView);
	TextEditControl     				m_filterEdit              	= new TextEditControl(fm_FilterEdit);
	/**
	 * Carries an account number and a period to every receiver connected through
	 * ConnectGotoSignal.
	 */
	Signal1<GotoKontoParam> 			m_gotoKontoSignal          	= new Signal1<GotoKontoParam>(GotoKontoParam.class);

	ButtonControl	    				m_sollkontoButton          	= new ButtonControl(fm_SollkontoButton);
	ButtonControl	    				m_habenkontoButton         	= new ButtonControl(fm_HabenkontoButton);
	ButtonControl	    				m_steuerkontoButton        	= new ButtonControl(fm_SteuerkontoButton);
	ButtonControl	    				m_akteButton               	= new ButtonControl(fm_AkteButton);
	ButtonControl	    				m_rechnungButton           	= new ButtonControl(fm_RechnungButton);

	/**
	 * Toggling the box opens or closes the preview window and stores the box state (see
	 * OnVorschauCheck).
	 */
	CheckBoxControl 					m_vorschau_check = new CheckBoxControl(fm_VorschauCheck).ConnectChecked(() -> OnVorschauCheck());

	ComboControl		    			m_beleg_combo              	= new ComboControl(fm_BelegeCombo);
	/**
	 * Shown only while the text filter is non-blank; BuchungenFiltern switches it.
	 */
	ComponentControl					m_lupe_img             	   	= new ComponentControl(fm_KreisRotImage);

	/**
	 * Null until SetBuchungskreis, and null again after Clear or ExitAnwender; the loaders then
	 * clear their control and return.
	 */
	private BuchungskreisProxy          m_buchungskreis             = null;
	/**
	 * The list last loaded and filtered by BuchungenFiltern, handed to the table as is; Clear and
	 * ExitAnwender empty it in place.
	 */
	private List<BuchungDTO>		    m_journal_buchungeninfolist = null;

	public BuchungUebersichtWidget()
	{
		// Registers the table and the sort, export, seal and text inputs with m_eingabeControl;
		// the period and document combos and the buttons are not added.
		m_eingabeControl.AddWidget(m_journalControl.GetComponent());
		m_eingabeControl.AddWidget(m_sortierCombo.GetComponent());
		m_eingabeControl.AddWidget(m_exportCombo.GetComponent());
		m_eingabeControl.AddWidget(m_versiegeltCombo.GetComponent());
		m_eingabeControl.AddWidget(m_filterEdit.GetComponent());

		// Combo Sortierung
		m_sortierCombo.AppendFlag(-40L, AuswertungInfo.GetReihenfolgeText(-40));
		m_sortierCombo.AppendFlag(-43L, AuswertungInfo.GetReihenfolgeText(-43));
		m_sortierCombo.AppendFlag(-42L, AuswertungInfo.GetReihenfolgeText(-42));
		m_sortierCombo.AppendFlag(-41L, AuswertungInfo.GetReihenfolgeText(-41));
		m_sortierCombo.AppendFlag(-44L, AuswertungInfo.GetReihenfolgeText(-44));

		// Combo Export
		m_exportCombo.AppendFlag(-30L, "Alle ...");
		m_exportCombo.AppendFlag(-31L, "exportierte Buchungen");

		// Combo Versiegelt
		m_versiegeltCombo.AppendFlag(-20L, "Alle ...");
		m_versiegeltCombo.AppendFlag(-21L, "versiegelte Buchungen");

		// Hidden until a filter text is entered.
		m_lupe_img.SetVisible(false);

		// Buchungen
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Nr.", 7220, 5, false)).SetValue(dto -> BuchungDTOHelper.GetTaNummer(dto));
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Per.", 7216, 5, false)).SetValue(dto -> BuchungDTOHelper.GetPeriodeText(dto));
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Belegdatum", 7217, 10, false)).SetValue(dto -> BuchungDTOHelper.GetBelegDatum(dto));
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Belegnr.", 7211, 5, false)).SetValue(dto -> BuchungDTOHelper.GetBelegNummerText(dto));
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 7226, 12, false)).SetValue(dto -> BuchungDTOHelper.GetBetragText(dto)).SetAlignRight();
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 7213, 23, true)).SetValue(dto -> BuchungDTOHelper.GetBezeichnung(dto));
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("In Sachen", 7208, 20, true).Hide()).SetValue(dto -> BuchungDTOHelper.GetAkteAz(dto));
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kürzel", 7239, 5, true).Hide()).SetValue(dto -> BuchungDTOHelper.GetBearbeiterKürzel(dto));
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Sollkonto", 7206, 10, false)).SetValue(dto -> BuchungDTOHelper.GetSollKonto(dto)).SetAlignCenter();
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Habenkonto", 7205, 10, false)).SetValue(dto -> BuchungDTOHelper.GetHabenKonto(dto)).SetAlignCenter();
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Steuerkonto", 7228, 10, false)).SetValue(dto -> BuchungDTOHelper.GetSteuerKonto(dto)).SetAlignCenter();
		m_journalControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Steuersatz", 7227, 10, false)).SetValue(dto -> BuchungDTOHelper.GetSteuersatzText(dto)).SetAlignRight();

		// Sorting by column header is switched off, so rows keep the order set through setSortinfo
		// in BuchungenFiltern.
		m_journalControl.SetItemHeight(28);
		m_journalControl.SetNoIcon();
		m_journalControl.SetNoSort();

		InitSlot();
	}

	private void InitSlot()
	{
		// Slots are bound by method-name strings, so renaming a handler means changing its string
		// here as well. Sort, export and seal go through OnFilterChanged; the period combo goes
		// through OnPeriodeChanged so that the period is also stored.
		m_sortierCombo.ConnectActivated(this, "OnFilterChanged()");
		m_periodeCombo.ConnectActivated(this, "OnPeriodeChanged()");
		m_exportCombo.ConnectActivated(this, "OnFilterChanged()");
		m_versiegeltCombo.ConnectActivated(this, "OnFilterChanged()");
		m_filterEdit.ConnectTextEdited(this, "OnFilterChanged()", 500, 300);

		m_sollkontoButton.ConnectClicked(this, "OnSollkontoButton()");
		m_habenkontoButton.ConnectClicked(this, "OnHabenkontoButton()");
		m_steuerkontoButton.ConnectClicked(this, "OnSteuerkontoButton()");
		m_akteButton.ConnectClicked(this, "OnAkteButton()");
		m_rechnungButton.ConnectClicked(this, "OnRechnungButton()");

		m_journalControl.ConnectSelectionChanged(this, "OnJournalSelect()");
		m_journalControl.ConnectRightButton(this, "OnJournalMenu()", JComponent.class);
		m_journalControl.ConnectDoubleClicked(this, "OnDoubleClicked()");
		m_journalControl.ConnectSelectionChanged(this, "OnSelectionChanged");

		// The document combo is filled with the three flags that BuchungenFiltern tests, then
		// connected through a lambda rather than a name string.
		m_beleg_combo.AppendFlag(FLAG_ALLE, "Alle");
		m_beleg_combo.AppendFlag(FLAG_BELEGHAFT, "Beleghaft");
		m_beleg_combo.AppendFlag(FLAG_UNBELEGHAFT, "Ohne Belege");

		m_beleg_combo.ConnectActivated(() -> OnFilterChanged());
	}

	/**
	 * Takes a new Buchungskreis, rebuilds the period list, and reloads the table only if the
	 * widget is on screen; a hidden widget loads later through OnActivate.
	 */
	@Override
	public void SetBuchungskreis(BuchungskreisProxy buchungskreis)
	{
		m_buchungskreis = buchungskreis;

		PeriodenAuslesen();

		if (isShowing())
			OnActivate();
	}

	/**
	 * Refills the period combo with entry 0 for all periods and then one entry per period from 1
	 * to GetAnzahlPerioden; for example, 12 periods give 13 entries. The current period of the
	 * Buchungskreis is then selected.
	 */
	private void PeriodenAuslesen()
	{
		if ( m_buchungskreis == null )
		{
			m_periodeCombo.Clear();
			return;
		}

		m_periodeCombo.Clear();
		m_periodeCombo.AppendFlag(FLAG_ALLE_PERIODEN, "Alle Perioden");

		int max_periode = m_buchungskreis.GetAnzahlPerioden();
		for( int periode = 1; periode <= max_periode; ++periode )
		{
			m_periodeCombo.AppendFlag(periode, m_buchungskreis.GetPeriodeBezeichung(periode));
		}

		LocalConfig.GetLastPeriode();

		m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetCurrentPeriode());
	}

	/**
	 * Builds an AuswertungInfo from the sort, period, seal and export combos and lets the
	 * Buchungskreis load the matching bookings. It then removes in memory those that fail the text
	 * or document filter and hands the rest to the table.
	 */
	private void BuchungenFiltern()
	{
		if ( m_buchungskreis == null )
		{
			m_journalControl.ClearObjectSet();
			return;
		}

		AuswertungInfo auswertunginfo = new AuswertungInfo();

		auswertunginfo.setSortinfo((int) m_sortierCombo.GetCurrentFlag());
		auswertunginfo.setPeriodeinfo(GetCurrentPeriode());
		auswertunginfo.setVersiegelunginfo((int)m_versiegeltCombo.GetCurrentFlag());
		auswertunginfo.setExportinfo((int)m_exportCombo.GetCurrentFlag());

		// The returned list is filtered in place with Iterator.remove, so it must support removal.
		m_journal_buchungeninfolist = m_buchungskreis.GetBuchungenDTOList(auswertunginfo);

		// Lowercased and trimmed once here; BuchungFitsSuchfeld compares against this form.
		String filtertext = m_filterEdit.GetText().toLowerCase().trim();

		m_lupe_img.SetVisible(!StringHelper.IsBlank(filtertext));

		int flag = (int)m_beleg_combo.GetCurrentFlag();

		// The loop is skipped when the document filter is "Alle" and no text is set, which leaves
		// the list as loaded.
		if( flag != FLAG_ALLE || !StringHelper.IsBlank(filtertext) )
		{
			var dto_it = m_journal_buchungeninfolist.iterator();
			while (dto_it.hasNext())
			{
				BuchungDTO dto = dto_it.next();

				boolean is_beleg = BuchungDTOHelper.IsBelegOrRechnung(dto);

				// The text test runs first. For example, with "Beleghaft" selected, a booking that
				// matches the text but has no document or invoice passes this test and is removed
				// by the next one.
				if ( !BuchungFitsSuchfeld(dto, filtertext) )
				{
					dto_it.remove();
					continue;
				}

				if ( flag == FLAG_BELEGHAFT && !is_beleg )
				{
					dto_it.remove();
					continue;
				}

				if ( flag == FLAG_UNBELEGHAFT && is_beleg )
				{
					dto_it.remove();
					continue;
				}
			}
		}

		SetBuchungen(m_journal_buchungeninfolist);
	}

	/**
	 * Returns true for blank text and false for a null DTO. Otherwise it returns true if any field
	 * matches: the description or document number contains the text, the amount or date starts
	 * with it, or a Soll or Haben account number equals it exactly. The amount is also tried
	 * without dots, so "1234" matches an amount text "1.234,56". Only the description and the
	 * document number are lowercased here.
	 */
	private boolean BuchungFitsSuchfeld(BuchungDTO buchungDTO, String suchtext)
	{
		if (suchtext.isBlank())
			return true;

		if (buchungDTO == null)
			return false;

		String betrag = BuchungDTOHelper.GetBetragText(buchungDTO);
		String betrag_ohne_punkt = betrag.replace(".", "");
		String buchungtext = BuchungDTOHelper.GetBezeichnung(buchungDTO).toLowerCase();
		String sollkonto = StringHelper.Int(buchungDTO.m_soll_konto);
		String habenkonto = StringHelper.Int(buchungDTO.m_haben_konto);
		String belegnunmer = BuchungDTOHelper.GetBelegNummerText(buchungDTO).toLowerCase();
		String datum = BuchungDTOHelper.GetBelegDatum(buchungDTO);

		return (
				buchungtext.contains(suchtext)                       // Buchungstext
				|| betrag.startsWith(suchtext) || betrag_ohne_punkt.startsWith(suchtext)   // Betrag
				|| sollkonto.equals(suchtext)                        // Sollkonto
				|| habenkonto.equals(suchtext)                       // Habenkonto
				|| belegnunmer.contains(suchtext)                    // Belegnummer
				|| datum.startsWith(suchtext)                        // Datum
				);
	}

	/**
	 * Replaces the table contents with the given list and repaints it.
	 */
	private void SetBuchungen(List<BuchungDTO> buchungenlist)
	{
		m_journalControl.ClearObjectSet(false);
		m_journalControl.SetObjectList(buchungenlist);
		m_journalControl.Redraw();
	}

	/**
	 * Selects the period, stores it in LocalConfig and reloads; the work period of the
	 * Buchungskreis is written only later, by SavePeriode.
	 */
	public void SetPeriode(int periode)
	{
		m_periodeCombo.SetCurrentFlag(periode);
		LocalConfig.SetLastPeriode(periode);
		OnFilterChanged();
	}

	/**
	 * Receivers get each GotoKontoParam emitted by the account buttons, the context menu and
	 * double clicks.
	 */
	public void ConnectGotoSignal(Object receiver, String slot, Class<GotoKontoParam> class1)
	{
		m_gotoKontoSignal.Connect(receiver, slot, class1);
	}

	/**
	 * Resolves the selected DTO to its IObjectInfo; the account handlers read their keyed data
	 * from that object.
	 */
	IObjectInfo GetSelectedBuchung()
	{
		return ObjectInfoHelper.GetObject(m_journalControl.GetSelectedObject());
	}

	BuchungDTO GetSelectedBuchungDTO()
	{
		return m_journalControl.GetSelectedObject();
	}

	/**
	 * Emits the account under key 23206, which OnDoubleClicked reads as the Soll account, together
	 * with the combo's period flag, which is 0 when all periods are shown.
	 */
	public void OnSollkontoButton()
	{
		final IObjectInfo buchunginfo = GetSelectedBuchung();
		if (buchunginfo != null)
			m_gotoKontoSignal.Emit(new GotoKontoParam(buchunginfo.GetDatenInt(23206), (int)m_periodeCombo.GetCurrentFlag()));
	}

	/**
	 * Opens the Soll account if the Buchungskreis counts it as a Bestandskonto, otherwise the
	 * Haben account if that one is, and otherwise the Soll account anyway. For example, when Soll
	 * is not a Bestandskonto and Haben is, the Haben account is emitted.
	 */
	public void OnDoubleClicked()
	{
		final IObjectInfo buchunginfo = GetSelectedBuchung();
		if (buchunginfo == null)
			return;
		int soll_konto  = buchunginfo.GetDatenInt(23206);
		int haben_konto = buchunginfo.GetDatenInt(23205);
		int periode = (int)m_periodeCombo.GetCurrentFlag();

		if( m_buchungskreis.IsBestandskonto(soll_konto) )
		{
			m_gotoKontoSignal.Emit(new GotoKontoParam(soll_konto, periode));
		}
		else if( m_buchungskreis.IsBestandskonto(haben_konto) )
		{
			m_gotoKontoSignal.Emit(new GotoKontoParam(haben_konto, periode));
		}
		else
		{
			m_gotoKontoSignal.Emit(new GotoKontoParam(soll_konto, periode));
		}
	}

	/**
	 * Works like the Soll button, but emits the key that OnDoubleClicked reads as the Haben
	 * account.
	 */
	public void OnHabenkontoButton()
	{
		IObjectInfo buchunginfo = GetSelectedBuchung();
		int periode = (int)m_periodeCombo.GetCurrentFlag();

		if (buchunginfo != null)
			m_gotoKontoSignal.Emit(new GotoKontoParam(buchunginfo.GetDatenInt(23205), periode));
	}

	/**
	 * Emits the account under key 23225; the button is enabled only when the selection's boolean
	 * 23233 is set (see OnJournalSelect).
	 */
	public void OnSteuerkontoButton()
	{
		IObjectInfo buchunginfo = GetSelectedBuchung();
		int periode = (int)m_periodeCombo.GetCurrentFlag();

		if (buchunginfo != null)
			m_gotoKontoSignal.Emit(new GotoKontoParam(buchunginfo.GetDatenInt(23225), periode));
	}

	/**
	 * Sets a local message code on the selected booking object, then reloads the journal.
	 */
	public void OnAkteButton()
	{
		final IObjectInfo buchunginfo = GetSelectedBuchung();
		if (buchunginfo != null)
		{
			buchunginfo.SetLocalMessage(12631);

			BuchungenFiltern();
		}
	}

	/**
	 * Works like OnAkteButton, with a different message code.
	 */
	public void OnRechnungButton()
	{
		final IObjectInfo buchunginfo = GetSelectedBuchung();
		if (buchunginfo != null)
		{
			buchunginfo.SetLocalMessage(12632);

			BuchungenFiltern();
		}
	}

	/**
	 * Either opens the preview with its toolbar and fills it for the current selection, or closes
	 * it; LocalConfig receives the box state in both cases. OnActivate also calls this, so showing
	 * the page again restores the preview according to the checkbox.
	 */
	private void OnVorschauCheck()
	{
		if (m_vorschau_check.IsChecked())
		{
			VorschauWindow.OpenVorschau().ShowToolbar();
			OnSelectionChanged();
		}
		else
		{
			VorschauWindow.CloseVorschau();
		}

		LocalConfig.SetBoolean("CHECK_SHOW_BUCHUNGUEBERSICHTVORSCHAU", m_vorschau_check.IsChecked());
	}

	/**
	 * Does nothing while the preview box is unchecked. Otherwise it shows a title with the TA and
	 * document number, a hint with date, amount and text, and then the invoice document. It adds
	 * the e-invoice and validation HTML when the invoice's boolean 13356 is set, and the case
	 * file's Aktenkonto HTML. Without a selection, only an empty text is shown.
	 */
	public void OnSelectionChanged()
	{
		if ( m_vorschau_check.IsChecked() )
		{
			var buchung = GetSelectedBuchungDTO();

			if (buchung != null)
			{
				String titel = StringHelper.Format("TA: %s Beleg: %s", buchung.m_ta_nummer, buchung.m_belegnummer_eins);
				String hinweis = StringHelper.Format("%s | %s EUR | %s", StringHelper.datum_kurz(buchung.m_belegdatum), StringHelper.Betrag(buchung.m_betrag), buchung.m_buchungstext);

				IObjectInfo rechnung = ObjectInfoHelper.GetObject(buchung.m_rechnung_uid);
				IObjectInfo akte = ObjectInfoHelper.GetObject(buchung.m_akte_uid);

				// Entries appear in the order they are added, and the Leertext is shown when none
				// are added.
				var auswahl = new VorschauWindow.VorschauAuswahl(titel).SetHinweis(hinweis).SetLeertext("Kein Beleg verfügbar");
				if (rechnung != null)
				{
					auswahl.Add("Dokument", rechnung);

					// XChange: einbindung eRechnung
					if( rechnung.GetDatenBool(13356) )
					{
						String html = rechnung.GetDatenText(13358);
						auswahl.Add("e-Rechnung", html);
						
						String validierung_html = rechnung.GetDatenText(13359);
						auswahl.Add("Validierung", validierung_html);
					}
				}
				if ( akte != null )
				{
					String akte_abrechnung_html = akte.GetItemText(18460);
					// The case file's HTML passes through CleanHtml before it is displayed.
					akte_abrechnung_html = CleanHtml.GetCleanHtmlString(akte_abrechnung_html);
					auswahl.Add("Aktenkonto", akte_abrechnung_html);
				}
				VorschauWindow.SetVorschau(auswahl);
			}
			else
			{
				VorschauWindow.SetVorschau(new VorschauWindow.VorschauAuswahl().SetLeertext("Keine Buchung ausgewählt"));
			}
		}
	}

	public void OnDruckenButton()
	{
		LogHelper.LogError("TODO: Drucken Button nicht implementiert");
	}

	/**
	 * Reloads first, then stores the chosen period in LocalConfig and, when a Buchungskreis is
	 * set, as its work period.
	 */
	public void OnPeriodeChanged()
	{
		OnFilterChanged();

		LocalConfig.SetLastPeriode(GetCurrentPeriode());

		if ( m_buchungskreis != null )
			m_buchungskreis.SetWorkPeriode(GetCurrentPeriode());
	}

	private int GetCurrentPeriode()
	{
		return (int)m_periodeCombo.GetCurrentFlag();
	}

	/**
	 * The common path of all filter controls: the empty-table text is set before loading, so an
	 * empty result shows wording that matches the current filters.
	 */
	public void OnFilterChanged()
	{
		CheckLeerText();
		BuchungenFiltern();
	}

	/**
	 * With no selection all five buttons are disabled. Otherwise Soll and Haben are enabled, and
	 * the tax, file and invoice buttons follow the booleans 23233, 23234 and 23235.
	 */
	public void OnJournalSelect()
	{
		IObjectInfo buchunginfo = GetSelectedBuchung();

		if (buchunginfo == null)
		{
			m_sollkontoButton.SetEnabled(false);
			m_habenkontoButton.SetEnabled(false);
			m_steuerkontoButton.SetEnabled(false);
			m_akteButton.SetEnabled(false);
			m_rechnungButton.SetEnabled(false);
		}
		else
		{
			m_sollkontoButton.SetEnabled(true);
			m_habenkontoButton.SetEnabled(true);
			m_steuerkontoButton.SetEnabled(buchunginfo.GetDatenBool(23233));
			m_akteButton.SetEnabled(buchunginfo.GetDatenBool(23234));
			m_rechnungButton.SetEnabled(buchunginfo.GetDatenBool(23235));
		}
	}

	/**
	 * Builds the context menu anew on each right click. The account and file entries appear only
	 * for a valid selection and follow the same booleans as OnJournalSelect; the column dialog and
	 * print entries are always added.
	 */
	public void OnJournalMenu()
	{
		PopmenuControl popmenu = new PopmenuControl();

		IObjectInfo buchunginfo = GetSelectedBuchung();
		if ((buchunginfo != null) && buchunginfo.IsValid())
		{
			popmenu.AddMenuItem("Sollkonto öffnen", this, "OnSollkontoButton()");
			popmenu.AddMenuItem("Habenkonto öffnen", this, "OnHabenkontoButton()");

			if (buchunginfo.GetDatenBool(23233))
				popmenu.AddMenuItem("Steuerkonto öffnen", this, "OnSteuerkontoButton()");

			if (buchunginfo.GetDatenBool(23234))
			{
				popmenu.AddSeparator();
				popmenu.AddMenuItem("Akte öffnen", this, "OnAkteButton()");
			}
			if (buchunginfo.GetDatenBool(23235))
				popmenu.AddMenuItem("Rechnung öffnen", this, "OnRechnungButton()");

			popmenu.AddSeparator();
		}

		popmenu.AddMenuItem("Darstellung", m_journalControl, "SlotOnColumnDialog");
		popmenu.AddMenuItem("Konto drucken", this, "OnDruckenButton()");

		popmenu.ShowPopup(m_journalControl.GetComponent());
	}

	/**
	 * Composes the text shown when the table is empty. For example, "sealed" plus "exported" with
	 * the filter abc in one period gives "Keine versiegelten und exportierten Buchungen 'abc' in "
	 * followed by the period text. With only "exported", und stays empty and the text reads "Keine
	 * exportierten Buchungen". With all periods, the Buchungsjahr replaces the period text.
	 */
	protected void CheckLeerText()
	{
		if ( m_buchungskreis == null ) return;

		String versiegelt = "";
		String und = "";
		String export = "";
		String filter = "";

		if ( m_versiegeltCombo.GetCurrentFlag() == -21L )
		{
			versiegelt = "versiegelten";
			und = " und ";
		}
		if ( m_exportCombo.GetCurrentFlag() == -31L )
			export = und + "exportierten";
		if ( !m_filterEdit.GetText().trim().isEmpty() )
			filter = String.format("'%s' ", m_filterEdit.GetText().trim());

		if (m_periodeCombo.GetCurrentFlag() == FLAG_ALLE_PERIODEN)
		{
			String leertext = String.format("Keine %s%s Buchungen %sim Buchungsjahr %s", versiegelt, export, filter, m_buchungskreis.GetBuchungsjahr());

			m_journalControl.SetLeerText(leertext);
		}
		else
		{
			String leertext = String.format("Keine %s%s Buchungen %sin %s", versiegelt, export, filter, m_periodeCombo.GetCurrentItemText());

			m_journalControl.SetLeerText(leertext);
		}
	}

	/**
	 * Drops the Buchungskreis, the period list and the table contents; the loaded list is emptied
	 * in place.
	 */
	public void Clear()
	{
		m_periodeCombo.Clear();
		m_journalControl.ClearAll();
		if( m_journal_buchungeninfolist != null )
			m_journal_buchungeninfolist.clear();
		m_buchungskreis = null;
	}

	/**
	 * Loads the stored column layout of the journal table.
	 */
	public void InitAnwender()
	{
		m_journalControl.LoadSpalteInfoParam(this);
	}

	/**
	 * Saves the column layout first, then empties the widget through the same steps as Clear.
	 */
	public void ExitAnwender()
	{
		m_buchungskreis = null;

		m_journalControl.SaveSpalteInfoParam(this);
		m_journalControl.ClearAll();
		if( m_journal_buchungeninfolist != null )
			m_journal_buchungeninfolist.clear();
		m_periodeCombo.Clear();

		Clear();
	}

	/**
	 * When the page is shown, the combo takes the work period of the Buchungskreis. The empty text
	 * and the journal are then rebuilt, and the preview is opened or closed according to the
	 * checkbox.
	 */
	@Override
	public void OnActivate()
	{
		ReadPeriode();
		CheckLeerText();
		BuchungenFiltern();

		OnVorschauCheck();
	}

	/**
	 * Writes the selected period back as the work period and closes the preview window.
	 */
	@Override
	public void OnDeactivate()
	{
		SavePeriode();

		VorschauWindow.CloseVorschau();
	}

	/**
	 * Does nothing without a Buchungskreis, so the combo keeps its selection.
	 */
	public void ReadPeriode()
	{
		if( m_buchungskreis != null )
		{
			m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetWorkPeriode());
		}
	}

	public void SavePeriode()
	{
		if( m_buchungskreis != null )
		{
			m_buchungskreis.SetWorkPeriode((int)m_periodeCombo.GetCurrentFlag());
		}
	}

	/**
	 * Reloads the journal through SwingBasic.Run, but only while the widget is showing; a hidden
	 * widget reloads on its next OnActivate.
	 */
	@Override
	public void OnCallback()
	{
		if (isShowing())
			SwingBasic.Run(()->BuchungenFiltern());
	}
}
