/*
 * Swing wizard page that records one booking for a fixed Konto: Gegenkonto, one non-negative
 * amount with a Soll/Haben switch, tax key, Belegdatum, Auszug- and Belegnummer, and booking text.
 * SetBuchungErfassung fills the page from a BuchungSplitParam, and GetBuchungErfassung or
 * GetSplitParamTemplate write it back. A BelegDTO picked in BelegSideWindow can be linked, and it
 * proposes amount, side, text, Gegenkonto and tax rate. m_no_message mutes the change handlers
 * while the page fills itself, and the m_old_* fields let handlers react only to real changes.
 * SetBuchungskreis must come before SetKonto, and SetKonto before SetBuchungErfassung, because
 * these read m_buchungskreis and the displayed Konto.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.SignalCore;
import de.zenlatro.gui.buchhaltung.param.SollHabenParam;
import de.zenlatro.gui.control.SteuerControl;
import de.zenlatro.gui.control.XKontoControl;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.gui.verwaltung.HinweisVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.LinkedList;
import java.util.List;

import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOHelper;
import persistent.hilfsklassen.BelegKontoVorschlag;

public class BuchungOhneAktePage extends Ui_BuchungOhneAktePage
{
	/**
	 * Flag ids stored in m_sollhabenCombo by InitBeträge. IsKontoImSoll compares only against
	 * FLAG_SOLL, so any other current flag counts as Haben.
	 */
	private static final long FLAG_SOLL = -123;
	private static final long FLAG_HABEN = -124;

	/**
	 * Label text shown whenever no BelegDTO is linked. It is set by the label initialiser, by
	 * ClearBeleg and by SetBuchungErfassung.
	 */
	public static final String KEIN_BELEG = "- - -";

	/**
	 * Builds the question OnBelegdatumChanged shows for a date outside the period. The caller
	 * treats Ergebnis.Button1 as accepting the date.
	 */
	private MessageInfo me_buchung_ausserhalb_periode(int periode, MyCalendar belegdatum)
	{
		String hinweis = String.format(
				"Das Belegdatum <font color=blue>%s</font> liegt nicht mehr innerh" +
				"alb der <nobr><font color=blue>%s. Buchungsperiode</font></nob" +
				"r>. Möchten Sie das Belegdatum dennoch übenehmen?", //$NON-NLS-1$
				belegdatum.GetDatum(), periode);

		return new MessageInfo(
				"Buchungsdatum", //$NON-NLS-1$
				hinweis,
				"Übernehmen", //$NON-NLS-1$
				"Nicht übernehmen", //$NON-NLS-1$
				Modus.Frage,
				"Das abweichende Belegdatum wird übernommen", //$NON-NLS-1$
				"Das abweichende Belegdatum wird <b>nicht</b> übernommen"); //$NON-NLS-1$
	}

	/**
	 * Controls are created by the field initialisers before this body runs. Handlers are named as
	 * strings, so renaming a public On... method means changing its string here too.
	 */
	public BuchungOhneAktePage()
	{
		InitKonten();
		InitBeträge();
		InitDatum();
		InitSteuer();
		InitTabOrder();

		// Starts with the Belegdatum of the last booking read out, which GetInterneErfassung
		// stores through BuchungWizard.SetLastBuchungDate.
		m_belegdatumControl.SetDate(BuchungWizard.GetLastBuchungDate());

		m_bezeichnungEdit.ConnectTextEdited(this, "OnBezeichnungChanged()"); //$NON-NLS-1$
		m_belegnummerEdit.ConnectTextEdited(this, "OnPageChanged()"); //$NON-NLS-1$
		m_auszugnummerEdit.ConnectTextEdited(this, "OnPageChanged()"); //$NON-NLS-1$
		m_splitCheck.ConnectChecked(this, "OnBuchungSplit()"); //$NON-NLS-1$

		m_belegnummerEdit.FocusShouldSelectAll(true);
		m_auszugnummerEdit.FocusShouldSelectAll(true);

		m_belegdatumControl.FocusShouldSelectAll(true);
		m_gegenkontoControl.FocusShouldSelectAll(true);
		m_bezeichnungEdit.FocusShouldSelectAll(true);
		m_betragCombo.FocusShouldSelectAll(true);

		// The Rechnungsdatum fields stay disabled and empty until SetBeleg links a Beleg.
		m_rechnung_datum_combo.SetEnabled(false);
		m_rechnung_datum_label.SetEnabled(false);
		m_rechnung_datum_combo.Delete();

		// Both search buttons start hidden. CheckBetragSuchButton, SetKonto and
		// CheckBelegSuchButton show them later.
		m_betrag_such_button.SetVisible(false);
		m_beleg_such_button.SetVisible(false);
	}

	private void InitTabOrder()
	{
	}

	private void InitSteuer()
	{
		m_steuerControl.ConnectActivated(this, "OnSteuerChanged()"); //$NON-NLS-1$
	}

	private void InitDatum()
	{
		m_belegdatumControl.ConnectDatumChanged(this, "OnBelegdatumChanged()"); //$NON-NLS-1$
	}

	private void InitBeträge()
	{
		// The amount is never negative. Its sign is expressed by the Soll/Haben combo, which is
		// why SetBeleg stores Math.abs of the Beleg sum.
		m_betragCombo.SetRange(0, Long.MAX_VALUE);
		m_betragCombo.SetWaehrungIso(LaenderInfo.GetCurrentWährungISO());
		m_betragCombo.ConnectBetragChanged(this, "OnBetragChanged()"); //$NON-NLS-1$

		m_sollhabenCombo.AppendFlag(FLAG_SOLL, "(+) Soll");
		m_sollhabenCombo.AppendFlag(FLAG_HABEN, "(-) Haben");

		// Switching Soll/Haben goes through the same handler as an amount edit, because
		// IsBetragChanged compares both values.
		m_sollhabenCombo.ConnectActivated(this, "OnBetragChanged()"); //$NON-NLS-1$
	}

	private void InitKonten()
	{
		// The Konto is set only through SetKonto. The user edits just the Gegenkonto.
		m_kontoControl.SetEnabled(false);
		m_gegenkontoControl.SetUnkontiert();
		m_gegenkontoControl.ConnectKontoChanged(this, "OnGegenkontoChanged()"); //$NON-NLS-1$
		// Typing only revalidates the page. The full refresh of name, side and tax keys runs on
		// KontoChanged.
		m_gegenkontoControl.ConnectKontoEdited(this, "OnPageChanged()"); //$NON-NLS-1$
		m_gegenkontoControl.ClearKonto();
	}

	/**
	 * Must be called before SetKonto, SetBuchungErfassung or any handler, since they dereference
	 * m_buchungskreis. m_no_message stays true so that events fired while the controls are
	 * retargeted run no handler.
	 */
	public void SetBuchungskreis(BuchungskreisProxy buchungskreis)
	{
		m_no_message = true;

		m_buchungskreis = buchungskreis;
		m_kontoControl.SetBuchungskreis(buchungskreis);
		m_gegenkontoControl.SetBuchungskreis(buchungskreis);
		m_steuerControl.SetBuchungskreis(buchungskreis);

		PeriodeSetzen(buchungskreis);
		CompleterSetzen(buchungskreis);

		m_no_message = false;
	}

	private void CompleterSetzen(BuchungskreisProxy buchungskreis)
	{
		/**
		 * Merken der alten Buchungstexte, um diese nach der Buchung vorschlagen zulassen
		 */
		m_buchungtext_list.clear();
		// The list is cleared first, so switching Buchungskreis does not mix texts from two
		// circles.
		m_buchungtext_list.addAll(buchungskreis.GetBuchungTextList());
		m_bezeichnungEdit.SetAutocomplete(m_buchungtext_list);
	}
	
	/**
	 * Adds a text just read out to the autocompletion, so it is offered for the next booking. A
	 * duplicate leaves the list as it is.
	 */
	private void CompleterErgänzen(String buchungtext)
	{
		if (!m_buchungtext_list.contains(buchungtext))
		{
			m_buchungtext_list.add(buchungtext);
			m_bezeichnungEdit.SetAutocomplete(m_buchungtext_list);		
		}
	}

	private void PeriodeSetzen(BuchungskreisProxy buchungskreis)
	{
	}

	/**
	 * For a split booking the first split part supplies the header fields, while the amount comes
	 * from the whole splitparam's Soll and Haben sums for the displayed Konto. SetKonto must
	 * therefore run first.
	 */
	public void SetBuchungErfassung(BuchungSplitParam splitparam)
	{
		m_no_message = true;
		SetModified();

		BuchungErfassungParam erfassungparam = null;
		if (!splitparam.IsSplitBuchung())
		{
			erfassungparam = splitparam.GetBuchungParam();
		}
		else
		{
			erfassungparam = splitparam.GetFirstSplitParam();
		}

		m_periode = erfassungparam.GetPeriode(); 
		m_periodeCombo.SetText(m_buchungskreis.GetPeriodeBezeichung(m_periode));

		m_belegdatumControl.SetDate(erfassungparam.GetBelegdatum());
		m_taDatumEdit.SetText(new MyCalendar(erfassungparam.GetBuchungsdatum()).GetDatum());

		m_bezeichnungEdit.SetText(erfassungparam.GetBuchungstext());
		m_auszugnummerEdit.SetText(erfassungparam.GetBelegnummerEins());
		m_belegnummerEdit.SetText(erfassungparam.GetBelegnummerZwei());

		SetTaDate(new MyCalendar(erfassungparam.GetBuchungsdatum()));
		SetTaNummer(erfassungparam.GetTaNummer());

		// The Gegenkonto and the sums below are resolved relative to the Konto shown on this page.
		m_gegenkontoControl.SetKonto(erfassungparam.GetGegenKonto(m_kontoControl.GetKonto()));
		m_gegenkontoBezeichnung.SetText(m_buchungskreis.GetKontoBezeichnung(m_gegenkontoControl.GetKonto()));

		int konto = m_kontoControl.GetKonto();    // ==> merke mir Bezugs Konto
		// Example: Soll 0 and Haben 5000 for this Konto show 5000 with Haben selected.
		SetSollHaben(splitparam.GetSollBetrag(konto), splitparam.GetHabenBetrag(konto)); 

		// This clears the tax control and sets a proposed key. The stored key must be set
		// afterwards, or the proposal would replace it.
		SteuerkontenAnpassen();

		m_steuerControl.SetCurrentSchlüssel(erfassungparam.GetSteuerSchlüssel());

		if (splitparam.IsSplitBuchung())
		{
			m_splitCheck.SetChecked(true);
			m_bezeichnungEdit.SetEnabled(false);
			m_bezeichnungEdit.SetText(""); //$NON-NLS-1$
			m_signal_split_changed.Emit();
		} else {
			m_splitCheck.SetChecked(false);
			m_bezeichnungEdit.SetEnabled(true);
			m_signal_split_changed.Emit();
		}

		BerechneSteuern();

		// Edit markers and the remembered date and amount are reset before m_no_message is
		// cleared. The next handler call therefore sees no difference to act on.
		m_eingabeControl.ResetAllEdit();
		BelegdatumMerken();
		BetragMerken();
		m_no_message = false;
		// Later the base of GetBuchungErfassung and GetSplitParamTemplate, so values this page
		// does not edit come from the loaded booking.
		m_erfassungparam_template.SetErfassungParam(erfassungparam);

		// Belegdaten setzen
		m_current_beleg_dto = (BelegDTO)ObjectInfoHelper.GetDTO(erfassungparam.GetBelegUID(), BelegDTO.class);
		// A null DTO means the booking has no Beleg, and the label then shows KEIN_BELEG.
		m_beleg_label.SetEnabled(m_current_beleg_dto != null);
		m_beleg_text_label.SetEnabled(m_current_beleg_dto != null);
		m_beleg_text_label.SetText(m_current_beleg_dto != null ? m_current_beleg_dto.m_name : KEIN_BELEG);
		m_current_beleg_dto = (BelegDTO) ObjectInfoHelper.GetDTO(erfassungparam.GetBelegUID(), BelegDTO.class);

		// Marks Gegenkonto, amount and side as user-set. The proposals in VorschlagSollHaben,
		// CompleteKontoGegenkontoEingabe and SetBeleg check IsModified, so they do not overwrite
		// the loaded values.
		SetModified();
		CheckOkButton();
		CheckBelegDialogButtons();
		CheckBelegText();
		CheckBetragSuchButton();
	}
	
	/**
	 * Shows the linked Beleg's name and Rechnungsdatum. Here the date combo stays read-only.
	 */
	private void CheckBelegText()
	{
		m_rechnung_datum_combo.SetEnabled(false);
		if (m_current_beleg_dto != null)
		{
			m_rechnung_datum_label.SetEnabled(true);
			m_rechnung_datum_combo.SetDate(m_current_beleg_dto.m_rechnung_datum);
			m_rechnung_datum_label.SetText("Belegdatum:");
			m_beleg_text_label.SetEnabled(true);
			m_beleg_text_label.SetText(m_current_beleg_dto.m_name);
		}
	}

	private void BelegdatumMerken()
	{
		// Compared by OnBelegdatumChanged, so the period question is asked once per new date.
		m_old_belegdatum = m_belegdatumControl.GetMyDate();
	}

	private void BetragMerken()
	{
		// Read by IsBetragChanged. Storing both values stops OnBetragChanged from emitting again
		// for an unchanged amount and side.
		m_old_betrag = m_betragCombo.GetBetrag();
		m_old_sollhaben = m_sollhabenCombo.GetCurrentFlag();
	}

	/**
	 * In split mode the splitparam is left untouched. Otherwise a new param is built on the
	 * template, filled from the page, given the Beleg UID (NullID when none) and stored in
	 * splitparam. Its text is then added to the autocompletion.
	 */
	public void GetBuchungErfassung(BuchungSplitParam splitparam)
	{
		// Split bookings are read through GetSplitParamTemplate.
		if (m_splitCheck.IsChecked())
			return; // Buchungsdatum kommt dann von GetSplitParamTemplate()...

		BuchungErfassungParam erfassungparam = new BuchungErfassungParam();
		erfassungparam.SetErfassungParam(m_erfassungparam_template);

		erfassungparam.SetSplitBuchung(false);
		
		GetInterneErfassung(erfassungparam);

		splitparam.SetBuchungParam(erfassungparam);
		
		// Belegsdaten
		ZenlatroUID beleg_uid = m_current_beleg_dto != null ?
				m_current_beleg_dto.m_zenlatro_uid : ZenlatroUID.NullID();
		erfassungparam.SetBelegUID(beleg_uid);
		
		String buchungtext = m_bezeichnungEdit.GetText().trim();
		CompleterErgänzen(buchungtext);
	}

	public boolean IsSplitBuchung()
	{
		return m_splitCheck.IsChecked();
	}

	/**
	 * Auszugnummer goes to BelegnummerEins and Belegnummer to BelegnummerZwei, matching
	 * SetBuchungErfassung. Side effect: the Belegdatum becomes the default date for the next page
	 * built.
	 */
	private void GetInterneErfassung(BuchungErfassungParam erfassungparam)
	{
		erfassungparam.SetBelegnummerZwei(m_belegnummerEdit.GetTrimText());
		erfassungparam.SetBelegnummerEins(m_auszugnummerEdit.GetTrimText());
		erfassungparam.SetBuchungstext(m_bezeichnungEdit.GetText().trim());
		erfassungparam.SetBuchungsdatum(m_ta_date.GetDate());
		erfassungparam.SetBelegdatum(m_belegdatumControl.GetDate());
		erfassungparam.SetTaNummer(m_ta_nummer);

		// The amount fills either the Soll or the Haben slot and the other gets 0. Example: 12000
		// in Haben gives SetKontoGegenKonto(konto, gegenkonto, 0, 0, 12000).
		if (IsKontoImSoll())
		{
			erfassungparam.SetKontoGegenKonto(m_kontoControl.GetKonto(), m_gegenkontoControl.GetKonto(), 0, m_betragCombo.GetBetrag(), 0L);
		} else {
			erfassungparam.SetKontoGegenKonto(m_kontoControl.GetKonto(), m_gegenkontoControl.GetKonto(), 0, 0L, m_betragCombo.GetBetrag());
		}

		erfassungparam.SetSteuerSchlüssel(m_steuerControl.GetCurrentSchlüssel());

		BuchungWizard.SetLastBuchungDate(m_belegdatumControl.GetDate());
	}

	/**
	 * Writes the page into the stored template and returns that same field object, so the caller
	 * holds the page's own template.
	 */
	public BuchungErfassungParam GetSplitParamTemplate()
	{
		GetInterneErfassung(m_erfassungparam_template);
		return m_erfassungparam_template;
	}

	/**
	 * The Finanzkonto flag decides whether the Beleg controls are visible. It also decides whether
	 * GetNextInfo demands a number and where OnPageActivate puts the focus.
	 */
	public void SetKonto(int konto)
	{
		m_kontoControl.SetKonto(konto);
		m_is_finanzkonto = m_buchungskreis.IsFinanzOderGeldtransit(konto);

		/* Das Konto ist entweder ein Bank-, Geldtransit- oder ein Kassenkonto.
		 * Aus der Tatsache, dass das Konto ein Finanzkonto ist kann geschlossen werden,
		 * dass die Belegnummer und/oder die Auszugsnummer benötigt werden.
		 */
		m_beleg_label.SetVisible(m_is_finanzkonto);
		m_beleg_text_label.SetVisible(m_is_finanzkonto);
		m_beleg_such_button.SetVisible(m_is_finanzkonto);

		if (!m_is_finanzkonto)
		{
			m_belegnummerEdit.SetInfoText("(optional)"); //$NON-NLS-1$
			m_auszugnummerEdit.SetInfoText("(optional)"); //$NON-NLS-1$
		}
	}

	/**
	 * Marks the three controls as edited, which blocks the automatic proposals that check
	 * IsModified.
	 */
	public void SetModified()
	{
		m_gegenkontoControl.SetModified(true);
		m_betragCombo.SetModified(true);
		m_sollhabenCombo.SetModified(true);
	}

	/**
	 * Resets the page for the next entry. The TA number becomes the Buchungskreis' current number
	 * plus one, while Belegdatum and Auszugnummer are kept. The cleared modified flags let
	 * proposals apply again.
	 */
	public void NextBuchung()
	{
		SetTaDate(MyCalendar.currentDate());
		SetTaNummer(m_buchungskreis.GetCurrentTaNummer() + 1);

		m_splitCheck.SetChecked(false);
		m_signal_split_changed.Emit();

		m_bezeichnungEdit.SetText(""); //$NON-NLS-1$

		m_gegenkontoControl.ClearKonto();

		m_betragCombo.SetBetrag(0L);

		ClearBeleg();

		m_eingabeControl.ResetAllEdit();
		m_eingabeControl.SetIgnore(true);
		m_belegdatum_warnung = false;

		m_sollhabenCombo.SetCurrentFlag(FLAG_SOLL);

		CheckSplitState();

		m_gegenkontoControl.SetModified(false);
		m_betragCombo.SetModified(false);
		m_sollhabenCombo.SetModified(false);
		// OnPageActivate then fetches a proposed Belegnummer once.
		m_read_next_belegnummer = true;
		BelegdatumMerken();
	}

	private void SetTaNummer(int ta_nummer)
	{
		m_ta_nummer = ta_nummer;
		m_taNummerEdit.SetText(StringHelper.Int(m_ta_nummer));
	}

	private void SetTaDate(MyCalendar ta_date)
	{
		m_ta_date = ta_date;
		m_taDatumEdit.SetText(m_ta_date.GetDatum());
	}

	/**
	 * VorschlagSollHaben runs before SteuerkontenAnpassen, because the order of the tax-key lookup
	 * depends on the chosen side. Without a Buchungskreis only the page is revalidated.
	 */
	public void OnGegenkontoChanged()
	{
		if (m_no_message)
			return;

		if (m_buchungskreis != null)
		{
			int gegenkonto = m_gegenkontoControl.GetKonto();
			String kontobezeichnung = m_buchungskreis.GetKontoBezeichnung(gegenkonto);
			m_gegenkontoBezeichnung.SetText(kontobezeichnung);

			VorschlagSollHaben();
			SteuerkontenAnpassen();
			ReadDtoSteuersatz();

			CheckOkButton();
		}

		OnPageChanged();
	}

	/*
	 * Schlage anhand der Konten vor ob Soll oder Haben genommen werden soll
	 * Erlöse = Soll, Aufwand = Haben
	 */
	private void VorschlagSollHaben()
    {
	    // The side is proposed only while the user has not touched the combo and only for a
	    // Finanzkonto. A Gegenkonto that is neither Erlös nor Aufwand leaves the side unchanged.
	    if (m_sollhabenCombo.IsModified())
	    	return;

	    int konto = m_kontoControl.GetKonto();
	    int gegenkonto = m_gegenkontoControl.GetKonto();

	    if (!m_buchungskreis.IsFinanzKonto(konto))
	    	return;

	    if (m_buchungskreis.IsErlöskonto(gegenkonto))
	    {
	    	m_sollhabenCombo.SetCurrentFlag(FLAG_SOLL);
	    } else if (m_buchungskreis.IsAufwandkonto(gegenkonto))
	    {
	    	m_sollhabenCombo.SetCurrentFlag(FLAG_HABEN);
	    }
    }

	/**
	 * Public entry point that does nothing while the page fills itself.
	 */
	public void OnSteuerkontenAnpassen()
	{
		if (m_no_message)
			return;

		SteuerkontenAnpassen();
	}

	/**
	 * Nachdem das Gegenkonto oder die Sollhaben-Auswahl geändert wurden, werden die Steuerkonten
	 * neu ermittelt
	 */
	private void SteuerkontenAnpassen()
	{
		// The Soll account is always passed first. With the Konto in Soll the lookup is (konto,
		// gegenkonto), in Haben it is (gegenkonto, konto). Without keys, the combo and its label
		// are disabled. The linked Beleg's rate is applied after the proposed key, so it wins.
		int konto = m_kontoControl.GetKonto();
		int gegenkonto = m_gegenkontoControl.GetKonto();

		m_steuerControl.Clear();
		if (IsKontoImSoll())
		{
			m_steuerControl.SetEnabled(true);
			m_steuerControl.SetSteuerKonten(konto, gegenkonto);
			int schlüssel = m_buchungskreis.GetVorschlagSchlüssel(konto, gegenkonto);
			m_steuerControl.SetCurrentSchlüssel(schlüssel);
		} else {
			m_steuerControl.SetEnabled(true);
			m_steuerControl.SetSteuerKonten(gegenkonto, konto);
			int schlüssel = m_buchungskreis.GetVorschlagSchlüssel(gegenkonto, konto);
			m_steuerControl.SetCurrentSchlüssel(schlüssel);
		}

		m_steuernLabel.SetEnabled(m_steuerControl.GetSize() > 0);
		m_steuerControl.SetEnabled(m_steuerControl.GetSize() > 0);

		ReadDtoSteuersatz();
		BerechneSteuern();
	}

	/*
	 * Lese aus dem Beleg den Vorschlag für den Steuersatz 
	 */
	private void ReadDtoSteuersatz()
    {
	    // Without a linked Beleg the current key stays as it is.
	    if (m_current_beleg_dto != null)
	    {
	    	double steuersatz = BelegDTOHelper.GetVorschlagSteuer(m_current_beleg_dto);
	    	m_steuerControl.SetCurrentSteuersatz(steuersatz);
	    }
    }

	/**
	 * Both branches compute the same thing. The amount is the gross value, the Buchungskreis
	 * returns the net value for the key, and the tax is the difference. Example: gross 11900 with
	 * net 10000 shows tax 1900.
	 */
	private void BerechneSteuern()
    {
	    if (IsKontoImSoll())
	    {
	    	int schlüssel = m_steuerControl.GetCurrentSchlüssel();
	    	long soll_brutto = m_betragCombo.GetBetrag();
	    	long soll_netto = m_buchungskreis.GetNettoFromBrutto(soll_brutto, schlüssel);
	    	long soll_steuern = soll_brutto - soll_netto;
	    	m_INettoText.SetText(StringHelper.Betrag(soll_netto));
	    	m_ISteuerText.SetText(StringHelper.Betrag(soll_steuern));
	    } else {
	    	int schlüssel = m_steuerControl.GetCurrentSchlüssel();
	    	long haben_brutto = m_betragCombo.GetBetrag();
	    	long haben_netto = m_buchungskreis.GetNettoFromBrutto(haben_brutto, schlüssel);
	    	long haben_steuern = haben_brutto - haben_netto;
	    	m_INettoText.SetText(StringHelper.Betrag(haben_netto));
	    	m_ISteuerText.SetText(StringHelper.Betrag(haben_steuern));
	    }
    }

	public boolean IsKontoImSoll()
	{
		return m_sollhabenCombo.GetCurrentFlag() == FLAG_SOLL;
	}

	/**
	 * Enables or disables text and Gegenkonto, then tells listeners, which then use
	 * GetSplitParamTemplate.
	 */
	public void OnBuchungSplit()
	{
		CheckSplitState();
		m_signal_split_changed.Emit();
	}

	private void CheckSplitState()
    {
	    m_bezeichnungEdit.SetEnabled(!m_splitCheck.IsChecked());
	    m_gegenkontoControl.SetEnabled(!m_splitCheck.IsChecked());
    }

	/**
	 * Receivers get a SollHabenParam in which at most one of Soll or Haben is nonzero.
	 */
	public void ConnectBetragChanged(Object receiver, String slot, Class<?> klasse)
	{
		((Signal1) m_signal_betrag_changed).Connect(receiver, slot, klasse);
	}

	public void ConnnectSplitChanged(Object receiver, String slot)
	{
		m_signal_split_changed.Connect(receiver, slot);
	}

	/**
	 * Passes through to the control, so receivers get the raw date events.
	 */
	public void ConnectDatumChanged(Object receiver, String slot)
	{
		m_belegdatumControl.ConnectDatumChanged(receiver, slot);
	}

	public void ConnectBelegnummerChanged(Object receiver, String slot)
	{
		m_belegnummerEdit.ConnectTextEdited(receiver, slot);
	}

	/**
	 * Acts only when amount or side differs from the remembered values. BetragMerken runs before
	 * the emit, so a repeated event with the same values emits nothing.
	 */
	public void OnBetragChanged()
	{
		if (m_no_message)
			return;

		if (IsBetragChanged())
		{
			OnPageChanged();
			SteuerkontenAnpassen();
			BetragMerken();
			CheckOkButton();
			
			m_signal_betrag_changed.Emit(new SollHabenParam(GetSollBetrag(), GetHabenBetrag()));
		}
		CheckBetragSuchButton();
	}

	private boolean IsBetragChanged()
	{
		return m_betragCombo.GetBetrag() != m_old_betrag || m_sollhabenCombo.GetCurrentFlag() != m_old_sollhaben;
	}

	/**
	 * Example: 5000 in Haben gives Haben 5000 and Soll 0, and GetSollBetrag mirrors this.
	 */
	public long GetHabenBetrag()
	{
		if (IsKontoImSoll())
			return 0;

		return m_betragCombo.GetBetrag();
	}

	public long GetSollBetrag()
	{
		if (IsKontoImSoll())
			return m_betragCombo.GetBetrag();

		return 0;
	}

	/**
	 * Takes amounts set elsewhere. Neither argument may be null, since SetSollHaben unboxes them.
	 */
	public void OnBetragChanged(Long soll, Long haben)
	{
		if (m_no_message)
			return;

		SetSollHaben(soll, haben);
	}

	/**
	 * A positive Haben wins. Otherwise the Soll value is shown with Soll selected, so Soll 0 and
	 * Haben 0 give 0 in Soll.
	 */
	private void SetSollHaben(Long soll, Long haben)
    {
	    if (haben > 0)
	    {
	    	m_betragCombo.SetBetrag(haben);
    		m_sollhabenCombo.SetCurrentFlag(FLAG_HABEN);
	    } else {
	    	m_betragCombo.SetBetrag(soll);
    		m_sollhabenCombo.SetCurrentFlag(FLAG_SOLL);
    	}
    }

	public void OnSteuerChanged()
	{
		if (m_no_message)
			return;

		BerechneSteuern();
	}

	/**
	 * A date after the end of today is replaced by it and the handler returns. The period question
	 * appears only if warnings are on for the period, the date is new and it lies outside the
	 * period. Either answer keeps the date. Accepting turns off the warning for that period, and
	 * declining only refocuses the field.
	 */
	public void OnBelegdatumChanged()
	{
		if (m_no_message)
			return;

		int periode = m_periode;
		MyCalendar belegdatum = m_belegdatumControl.GetMyDate();
		MyCalendar heutedatum = MyCalendar.currentDate().TagEnde();

		if (belegdatum.After(heutedatum))
		{
			m_belegdatumControl.SetDate(heutedatum);
			return;
		}

		if (BuchungVerwaltung.IsBelegWarnung(m_periode)
				&& !belegdatum.equals(m_old_belegdatum)
				&& !m_buchungskreis.CheckPeriode(periode, belegdatum.GetDate()))
		{
			if (SwingMessageDialog.Do(me_buchung_ausserhalb_periode(periode, belegdatum)) == Ergebnis.Button1)
			{
				BuchungVerwaltung.AddIgnoreBelegdatumWarnung(m_periode);
			} else {
				m_belegdatumControl.SetFocus();
				m_belegdatumControl.SelectAll();
			}
		}

		BelegdatumMerken();
		OnPageChanged();
	}

	/**
	 * Slot for a date sent from elsewhere. It goes through the control and so through
	 * OnBelegdatumChanged's checks if the control reports the change.
	 */
	public void OnBelegdatumChanged(MyCalendar datum)
	{
		m_belegdatumControl.SetDate(datum);
	}

	public void OnBelegnummerChanged(String belegnummer)
	{
		m_belegnummerEdit.SetText(belegnummer);
	}

	/**
	 * Selecting an autocompletion entry runs the same lookup as typing, except while the page
	 * fills itself.
	 */
	public void OnTextComplete(String text)
	{
		if (m_no_message)
			return;

		OnBezeichnungChanged();
	}

	public void OnBezeichnungChanged()
	{
		int konto = m_kontoControl.GetKonto();
		// Looks for a proposal for this text and Konto. Null means nothing is prefilled.
		BuchungErfassungParam erfassungparam = m_buchungskreis.GetVorschlagParam(m_bezeichnungEdit.GetText().trim(), konto);

		if (erfassungparam != null)
		{
			CompleteKontoGegenkontoEingabe(erfassungparam);
		}

		OnPageChanged();
	}

	private void CompleteKontoGegenkontoEingabe(BuchungErfassungParam erfassungparam)
	{
		if (m_no_message)
			return;

		// A proposal with amount 0 is ignored.
		if (erfassungparam.GetBetrag() == 0)
			return;

		int konto = m_kontoControl.GetKonto();
		int gegenkonto = erfassungparam.GetGegenKonto(konto);

		// Each proposed value replaces only what the user has not edited. After an amount is
		// applied the side is marked as modified, so VorschlagSollHaben will not switch it back.
		if (!m_gegenkontoControl.IsModified())
			if (m_gegenkontoControl.GetKonto() != gegenkonto)
				m_gegenkontoControl.SetKonto(gegenkonto);

		long sollbetrag = erfassungparam.GetSollBetrag(konto);
		long habenbetrag = erfassungparam.GetHabenBetrag(konto);
		if (!m_betragCombo.IsModified())
			if (GetSollBetrag() != sollbetrag
				|| GetHabenBetrag() != habenbetrag)
			{
				SetSollHaben(sollbetrag, habenbetrag);

				m_signal_betrag_changed.Emit(new SollHabenParam(GetSollBetrag(), GetHabenBetrag()));
				m_sollhabenCombo.SetModified(true);
			}

		SteuerkontenAnpassen();
		// The proposed key applies only if the user has not changed the tax control.
		if (!m_steuerControl.IsModified())
			m_steuerControl.SetCurrentSchlüssel(erfassungparam.GetSteuerSchlüssel());

		BerechneSteuern();
	}

	@Override
	public void OnPageActivate()
	{
		// For a Finanzkonto the focus goes to the first empty field among Auszugnummer and
		// Belegnummer, else to the date.
		if (m_is_finanzkonto)
		{
			if (m_auszugnummerEdit.IsEmpty())
			{
				m_auszugnummerEdit.SetFocus();
			} else {
				if (m_belegnummerEdit.IsEmpty())
				{
					m_belegnummerEdit.SetFocus();
				} else {
					m_belegdatumControl.SetFocus();
				}
			}
		} else {
			m_belegdatumControl.SetFocus();
		}
		
		super.OnPageActivate();
		// Callbacks are registered on each activation and removed in OnPageDeactivate.
		ConnectButtonsAndSelection();
		CheckBelegSuchButton();
		CheckBelegDialogButtons();
		
		if (m_read_next_belegnummer)
		{
			m_belegnummerEdit.SetText(m_buchungskreis.GetVorschlagBelegnummer());
			m_read_next_belegnummer = false;
		}
	}

	private void ConnectButtonsAndSelection()
	{
		BelegSideWindow.ConnectAddBelegClicked(dto ->OnBelegAdd(dto));
		BelegSideWindow.ConnectRemoveBelegClicked(dto -> OnBelegRemove(dto));
		BelegSideWindow.ConnectSelectionChanged(dto -> OnBelegSelectionChanged(dto));
	}

	private void OnBelegSelectionChanged(BelegDTO dto)
	{
		CheckBelegDialogButtons(dto);
	}

	/**
	 * Setzt Enabled/Disabled der Buttons im BottomBar des BelegDialoges
	 * entsprechend des dort ausgewählten Belegs
	 */
	private void CheckBelegDialogButtons()
	{
		CheckBelegDialogButtons(BelegSideWindow.GetSelectedBeleg());
	}

	/**
	 * Add is enabled only for a Beleg other than the linked one, and Remove only for the linked
	 * one. With no selection both are disabled.
	 */
	private void CheckBelegDialogButtons(BelegDTO dto)
	{
		if (dto == null)
		{
			BelegSideWindow.EnableBelegAddButton(false);
			BelegSideWindow.EnableBelegRemoveButton(false);
		} else {
			BelegSideWindow.EnableBelegAddButton(!IsCurrentBelegDTO(dto));
			BelegSideWindow.EnableBelegRemoveButton(IsCurrentBelegDTO(dto));
		}
	}

	private boolean IsCurrentBelegDTO(BelegDTO dto)
	{
		if (m_current_beleg_dto == null)
			return false;

		if (dto == null)
			return false;

		// Compares by UID, so a new DTO instance of the same Beleg counts as linked.
		return m_current_beleg_dto.m_zenlatro_uid.equals(dto.m_zenlatro_uid);
	}

	private void OnBelegRemove(BelegDTO dto)
	{
		if (IsCurrentBelegDTO(dto))
		{
			RemoveBeleg();
		}
	}

	private void OnBelegAdd(BelegDTO dto)
	{
		// A null DTO unlinks the current Beleg.
		if (dto == null)
			RemoveBeleg();
		else
			SetBeleg(dto);
	}

	/**
	 * Loaded once at class initialisation and shown by the help button.
	 */
	public static final String ERECHNUNG_HTML = FileHelper.ReadFileText("classpath:text/hinweis_buchung_autonummer.html");

	private void OnNummerHelp()
	{
		HinweisVerwaltung.ShowHinweisAllgemein("Automatische Nummerierung", ERECHNUNG_HTML);
	}

	private void SetBeleg(BelegDTO dto)
	{
		if (dto == null)
		{
			RemoveBeleg();
			return;
		}

		// The Rechnungsdatum is editable unless BelegDTOHelper.IsErechnung is true.
		m_rechnung_datum_combo.SetEnabled(!BelegDTOHelper.IsErechnung(dto));
		m_rechnung_datum_label.SetEnabled(true);
		m_rechnung_datum_combo.SetDate(dto.m_rechnung_datum);
		m_rechnung_datum_label.SetText("Belegdatum:");
		
		m_beleg_label.SetEnabled(true);
		m_beleg_text_label.SetEnabled(true);
		m_beleg_text_label.SetText(dto.m_name);

		m_current_beleg_dto = dto;

		// The Beleg sum is taken if it is nonzero and the amount is untouched, or if the amount is
		// 0. Example: a sum of -2500 sets 2500 and, further down, Soll.
		if ((dto.m_summe_geprüft != 0 && !m_betragCombo.IsModified())
			|| m_betragCombo.GetBetrag() == 0)
		{
			m_betragCombo.SetBetrag(Math.abs(dto.m_summe_geprüft));
		}

		// Only a text the user has not edited is replaced. The Überweisungstext is preferred, and
		// the Beleg name is used when it is blank.
		if (!m_bezeichnungEdit.IsModified())
		{
			if (!dto.m_ueberweisung_text.isBlank())
			{
				m_bezeichnungEdit.SetText(dto.m_ueberweisung_text);
			} else {
				m_bezeichnungEdit.SetText(dto.m_name);
			}
		}

		if (!dto.m_buchung_kategorie.isBlank() && !m_gegenkontoControl.IsModified())
		{
			int konto = m_beleg_vorschlag.GetVorschlag(dto.m_buchung_kategorie);
			// 0 means the category has no assigned Gegenkonto.
			if (konto != 0)
			{
				m_gegenkontoControl.SetKonto(konto);
				OnGegenkontoChanged();
			}
		}

		// A positive sum selects Haben and a negative one Soll. A sum of 0 leaves the side as it
		// is.
		if (dto.m_summe_geprüft > 0)
		{
			m_sollhabenCombo.SetCurrentFlag(FLAG_HABEN);
			SteuerkontenAnpassen();
		} else if (dto.m_summe_geprüft < 0)
		{
			m_sollhabenCombo.SetCurrentFlag(FLAG_SOLL);
			SteuerkontenAnpassen();
		}

		ReadDtoSteuersatz();

		OnPageChanged();
		CheckBelegDialogButtons();
		CheckBetragSuchButton();
		BerechneSteuern();
		CheckBelegSuchButton();
	}

	private void CheckBetragSuchButton()
	{
		// Shown only when the side window is open and there is an amount to filter by.
		m_betrag_such_button.SetVisible(BelegSideWindow.IsOpen() && m_betragCombo.GetBetrag() != 0);
	}

	private void CheckBelegSuchButton()
	{
		// While the window is open the button appears only for a linked Beleg, with the arrow
		// icon. While it is closed the button is always shown, with the arrow when linked and the
		// plus when not.
		if (BelegSideWindow.IsOpen())
		{
			m_beleg_such_button.SetVisible(m_current_beleg_dto != null);
			SetBelegPfeil();
		} else {
			fm_BelegSuchButton.setVisible(true);
			if (m_current_beleg_dto != null)
			{
				SetBelegPfeil();
			} else {
				SetBelegPlus();
			}
		}
	}

	private void SetBelegPlus()
	{
		fm_BelegSuchButton.setEnabledUri("tool/PlusRegular.svg");
		fm_BelegSuchButton.setHooverUri("tool/PlusHover.svg");
		fm_BelegSuchButton.setPressedUri("tool/PlusPressed.svg");
	}

	private void SetBelegPfeil()
	{
		fm_BelegSuchButton.setEnabledUri("tool/PfeilLRegular.svg");
		fm_BelegSuchButton.setHooverUri("tool/PfeilLHover.svg");
		fm_BelegSuchButton.setPressedUri("tool/PfeilLPressed.svg");
	}

	/** The Beleg fields, without touching the amount. */
	private void ClearBeleg()
	{
		m_rechnung_datum_combo.SetEnabled(false);
		m_rechnung_datum_label.SetEnabled(false);
		m_rechnung_datum_combo.Delete();
		
		m_beleg_label.SetEnabled(false);
		m_beleg_text_label.SetEnabled(false);
		m_beleg_text_label.SetText(KEIN_BELEG);

		m_current_beleg_dto = null;
	}

	/**
	 * Unlinks the Beleg and zeroes the amount. The text is cleared only if the user has not edited
	 * it, and Gegenkonto and side stay.
	 */
	private void RemoveBeleg()
	{
		ClearBeleg();

		m_betragCombo.SetBetrag(0l);

		if (!m_bezeichnungEdit.IsModified())
		{
			m_bezeichnungEdit.SetText("");
		}

		OnPageChanged();
		CheckBelegDialogButtons();
		CheckBetragSuchButton();
		CheckBelegSuchButton();
		BerechneSteuern();
	}

	/**
	 * With a linked Beleg a menu offers select, reapply and remove, and reapply goes through
	 * SetBeleg's modified checks. Without one the side window opens filtered to this period and
	 * year, and the chosen Beleg is passed to SetBeleg.
	 */
	private void OnBelegSuchClicked()
	{
		if (m_current_beleg_dto != null)
		{
			PopmenuControl popmenu = new PopmenuControl();

			if (BelegSideWindow.IsOpen())
			{
				popmenu.AddMenuItem("Beleg selektieren", () -> BelegSideWindow.SelectBeleg(m_current_beleg_dto));
			}
			popmenu.AddMenuItem("Beleg erneut übernehmen", () -> SetBeleg(m_current_beleg_dto));
			popmenu.AddMenuItem("Beleg entfernen", () -> RemoveBeleg());
			popmenu.ShowPopup(m_beleg_such_button.GetComponent());
		} else {
			BelegSideWindow.Exec(beleg -> SetBeleg(beleg));
			BelegSideWindow.SetPeriodeJahr(m_periode, m_buchungskreis.GetBuchungsjahr());
		}
	}

	private void OnBelegBetragClicked()
	{
		// The amount is captured when clicked, so the filter uses that value.
		long betrag = m_betragCombo.GetBetrag();
		if (betrag != 0)
		{
			PopmenuControl popmenu = new PopmenuControl();
			popmenu.AddMenuItem("Passende Belege anzeigen", () -> BelegSideWindow.FilterBetrag(betrag));

			// A filter value of 0 means all Belege are shown, so the reset entry appears only
			// while a filter is set.
			if (BelegSideWindow.GetBetragFilter() != 0)
				popmenu.AddMenuItem("Alle Belege anzeigen", () -> BelegSideWindow.FilterBetrag(0L));

			popmenu.ShowPopup(m_betrag_such_button.GetComponent());
		}
	}

	public void SelectVorschau()
	{
		if (m_current_beleg_dto != null)
		{
			BelegSideWindow.SelectBeleg(m_current_beleg_dto);
		}
	}

	@Override
	public void OnPageDeactivate()
	{		
		// Disconnecting before closing keeps side-window callbacks from reaching a page that is no
		// longer shown.
		super.OnPageDeactivate();
		BelegSideWindow.DisconnectAll();
		BelegSideWindow.CLoseDialog();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// For a Finanzkonto at least one of the two numbers is required, and both fields are
		// flagged.
		if (m_belegnummerEdit.GetText().isBlank()
				&& m_auszugnummerEdit.GetText().isBlank()
			&& m_is_finanzkonto)
		{
			nextinfo.AddInvalidComponent(m_belegnummerEdit.GetComponent(), "Bitte geben Sie eine Auszug- oder Belegnummer ein"); //$NON-NLS-1$
			nextinfo.AddInvalidComponent(m_auszugnummerEdit.GetComponent(), "Bitte geben Sie eine Auszug- oder Belegnummer ein"); //$NON-NLS-1$
		}

		// Split bookings need no text, since the text field is disabled in split mode.
		if (m_bezeichnungEdit.IsEmpty()
				&& m_splitCheck.IsUnchecked())
		{
			nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie einen Buchungstext ein"); //$NON-NLS-1$
		}

		// The Gegenkonto is checked only when an amount exists. An empty Gegenkonto passes, and
		// only non-empty text that is not a Konto fails.
		if (m_betragCombo.GetBetrag() == 0)
		{
			nextinfo.AddInvalidComponent(m_betragCombo.GetComponent(), "Bitte geben Sie den Wert der Buchung als Soll oder Haben ein"); //$NON-NLS-1$
		} else if (!m_gegenkontoControl.GetKontoText().isEmpty() && !m_gegenkontoControl.IsKonto())
		{
			nextinfo.AddInvalidComponent(m_gegenkontoControl.GetComponent(), String.format("Das angegebene Gegenkonto %s ist ungültig", m_gegenkontoControl.GetKontoText())); //$NON-NLS-1$
		}

		if (!m_belegdatumControl.IsValid())
		{
			nextinfo.AddInvalidComponent(m_belegdatumControl.GetComponent(), "Bitte geben Sie ein gültiges Belegdatum an"); //$NON-NLS-1$
		}
	}

	private void CheckOkButton()
	{
	}

	@Override
	public String GetTitel()
	{
		return "Buchen ohne Akte";
	}

	public MyCalendar GetBelegdatum()
	{
		return m_belegdatumControl.GetMyDate();
	}

	public String GetBelegnummer()
	{
		return m_belegnummerEdit.GetText().trim();
	}

	/**
	 * Refreshes both search buttons after the side window's state has changed.
	 */
	public void OnBelegChecked()
	{
		CheckBelegSuchButton();
		CheckBetragSuchButton();
	}

	public ZenlatroUID GetBelegUID()
	{
		// NullID when no Beleg is linked, as in GetBuchungErfassung.
		return m_current_beleg_dto != null ? m_current_beleg_dto.m_zenlatro_uid : ZenlatroUID.NullID();
	}

	TextEditControl m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);

	TextEditControl m_belegnummerEdit = new TextEditControl(fm_BelegNummerEdit);
	TextEditControl m_auszugnummerEdit = new TextEditControl(fm_AuszugNummerEdit);
	TextEditControl m_taDatumEdit = new TextEditControl(fm_TaDatumEdit);
	TextEditControl m_taNummerEdit = new TextEditControl(fm_TaNummerEdit);
	TextEditControl m_gegenkontoBezeichnung = new TextEditControl(fm_GegenKontoBezeichnungLabel);
	XKontoControl m_kontoControl = new XKontoControl(fm_KontoEdit);
	XKontoControl m_gegenkontoControl = new XKontoControl(fm_GegenKontoEdit);

	XDatumControl m_belegdatumControl = new XDatumControl(fm_BelegDatumCombo);

	CheckBoxControl m_splitCheck = new CheckBoxControl(fm_SplitCheck);

	
	XWaehrungControl m_betragCombo = new XWaehrungControl(fm_BetragCombo);
	SteuerControl m_steuerControl = new SteuerControl(fm_SteuernCombo);
	TextEditControl m_INettoText = new TextEditControl(fm_INettoText);
	TextEditControl m_ISteuerText = new TextEditControl(fm_ISteuerText);
	LabelControl m_steuernLabel = new LabelControl(fm_SteuernLabel);

	/**
	 * Holds the loaded booking's values and serves as the base for every readout.
	 */
	BuchungErfassungParam m_erfassungparam_template = new BuchungErfassungParam();

	TextEditControl m_periodeCombo = new TextEditControl(fm_PeriodeCombo);
	/**
	 * -1 until SetBuchungErfassung stores the booking's period.
	 */
	int m_periode = -1;


	/*
	 * Umschalter Soll / Haben, es wird nur "Soll" oder "Haben" angezeigt
	 */
	ComboControl m_sollhabenCombo = new ComboControl(fm_SollHabenCombo);

	SignalCore m_signal_split_changed = new SignalCore();
	/**
	 * Emits a SollHabenParam whenever the amount or side changes, through OnBetragChanged or a
	 * text proposal.
	 */
	Signal1<SollHabenParam> m_signal_betrag_changed = new Signal1<SollHabenParam>(SollHabenParam.class);

	ButtonControl m_beleg_such_button = new ButtonControl(fm_BelegSuchButton)
			.ConnectClicked(() -> OnBelegSuchClicked());
	ButtonControl m_betrag_such_button = new ButtonControl(fm_BetragSuchButton)
			.ConnectClicked(() -> OnBelegBetragClicked());
	ButtonControl m_nummer_help_button = new ButtonControl(fm_NummerHelpButton)
			.ConnectClicked(() -> OnNummerHelp());
	
	LabelControl m_beleg_text_label = new LabelControl(fm_BelegTextLabel)
			.SetEnabled(false)
			.SetText(KEIN_BELEG);
	LabelControl m_beleg_label = new LabelControl(fm_BelegLabel)
			.SetEnabled(false);
	LabelControl m_rechnung_datum_label = new LabelControl(fm_RechnungDatumLabel);
	XDatumControl m_rechnung_datum_combo = new XDatumControl(fm_RechnungDatumCombo);

	/**
	 * Null means no Beleg is linked. Checked before every access.
	 */
	BelegDTO m_current_beleg_dto = null;
	private boolean m_is_finanzkonto = false;

	private BuchungskreisProxy m_buchungskreis = null;
	/**
	 * Set by NextBuchung and cleared by OnPageActivate once the proposal is read.
	 */
	private boolean m_read_next_belegnummer = false;

	private MyCalendar m_old_belegdatum = MyCalendar.currentDate();
	private long m_old_betrag = 0;
	/**
	 * Starts at 0, which matches neither flag, so the first side check counts as a change unless
	 * BetragMerken has run.
	 */
	private long m_old_sollhaben = 0;
	private boolean m_belegdatum_warnung = false;
	private final List<String> m_buchungtext_list = new LinkedList<>();
	private int m_ta_nummer = 0;
	private MyCalendar m_ta_date = MyCalendar.currentDate();
	/**
	 * True only inside SetBuchungskreis and SetBuchungErfassung. The guarded handlers return at
	 * once while it is set.
	 */
	private boolean m_no_message = false;

	/*
	 * Zuweisung von Gegenkonten anhand der Kategorie
	 */
	private BelegKontoVorschlag m_beleg_vorschlag = BelegVerwaltungCore.GetBelegVorschlag();
}
