/*
 * Shows the bookings of one account in one period of a booking circle as a table with a running
 * balance, an opening and a closing balance, and offers actions to create, edit and delete
 * bookings and to attach or remove receipts or invoices. SetBuchungskreis loads the periods and
 * restores the working account and period. OnKontoChanged and OnPeriodeChanged then run
 * BuchungenFiltern, which fills the table through SetBuchungen and refreshes the buttons in
 * CheckButtonState. CheckBebuchbar stores two flags, bookable and sealed, that the edit and button
 * logic read later. OnActivate registers a network listener and OnDeactivate removes it. Remote
 * booking changes arrive through a delayed signal that clears the search and refilters.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.buchhaltung.AuswertungInfo;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.CleanHtml;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.core.verwaltung.UserInterfaceCore;
import de.zenlatro.gui.buchhaltung.param.BuchungSaldoWrapper;
import de.zenlatro.gui.buchhaltung.param.GotoKontoParam;
import de.zenlatro.gui.buchhaltung.stapel.BuchungStapelDialogHelper;
import de.zenlatro.gui.buchhaltung.stapel.StapelBuchungVerwaltung;
import de.zenlatro.gui.control.XKontoControl;
import de.zenlatro.gui.fenster.RechnungOeffnenDialog;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.helper.PreviewDownloadHelper;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBuchung;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOFormatter;
import persistent.dto.BelegDTOHelper;
import persistent.dto.BuchungDTO;
import persistent.dto.BuchungDTOHelper;

/**
 * The fm_* components wired below come from the Ui_BuchungWidget base class. This class wraps them
 * in control objects and implements the IBuchungPage lifecycle (SetBuchungskreis, OnActivate,
 * OnDeactivate, OnCallback).
 */
public class BuchungWidget extends Ui_BuchungWidget implements IBuchungPage
{
	/**
	 * Builds an information message with a single "Abbruch" button, shown by
	 * OnBuchungBearbeitenButton when the selected period is sealed; the period text is inserted
	 * into the HTML.
	 */
	protected static MessageInfo me_periode_versiegelt(String periodetext)
	{
		String hinweistext = String.format("<p>Die <font>%s</font> wurde bereits versiegelt und kann nicht mehr bebucht werden", periodetext);
		return new MessageInfo("Buchung bearbeiten",
				hinweistext,
				"Abbruch",
				Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es werden keine Buchungssätze bearbeitet");
	}

	/**
	 * Builds the information message shown when the current account is not bookable, for example a
	 * Vorsteuer or Umsatzsteuer account as decided in CheckBebuchbar.
	 */
	protected static MessageInfo me_konto_nicht_bebuchbar(String kontotext)
	{
		String hinweistext = String.format("<p>Das Konto <font>%s</font> kann nicht bebucht werden. ", kontotext);
		return new MessageInfo("Buchung bearbeiten",
				hinweistext,
				"Abbruch",
				Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es werden keine Buchungssätze bearbeitet");
	}

	/**
	 * Two-button question; OnBuchungBearbeitenButton continues editing only when the first button
	 * ("Bearbeiten") is returned as Ergebnis.Button1.
	 */
	protected static MessageInfo me_buchung_abgerechnet_ändern()
	{
		return new MessageInfo("Buchung ist abgerechnet",
				"<p>Über diese Buchung wurde bereits in der Akte abgerechnet. Eine nachträgliche Bearbeitung beeinflußt das den Rechnungsbetrag nicht.</p>" +
						"<p>Möchten Sie die Buchung dennoch bearbeiten?</p> ",
				"Bearbeiten",
				"Abbruch",
				Modus.Frage,
				"Die Buchung wird bearbeitet, die Rechnung bleibt unverändert",
				"Der Vorgang wird abgebrochen");
	}

	/**
	 * Single-button warning that ends OnBuchungBearbeitenButton for debit bookings of an invoice
	 * to an Erfolgskonto.
	 */
	protected static MessageInfo me_kein_debit_honorar_ändern()
	{
		return new MessageInfo("Buchung ist Debitbuchung",
				"<p>Die Debitbuchung einer Rechnung an ein Erfolgskonto darf nicht nachträglich bearbeitet werden.</p> ",
				"Abbruch",
				Modus.Warnung);
	}

	//================
	// Callbacklistener

	class CallbackListener implements ICallbackListener
	{
		/**
		 * Class-level and object-level state changes both end in FilternUndDataChanged. That
		 * method only emits the delayed m_callback_signal, so a burst of notifications leads to
		 * one refilter rather than one per message.
		 */
		public void OnClassStateChanged(Collection<String> klassen)
		{
			FilternUndDataChanged();
		}

		public void OnObjectStateChanged(Collection<ZenlatroUID> uids)
		{
			FilternUndDataChanged();
		}

		public void OnObjectDeletedChanged(Collection<ZenlatroUID> uids) { }

		public void OnObjectLockChanged(Collection<ZenlatroUID> lock_list, boolean lock) { }

		public void OnCallbackMessage(Collection<String> message_list) { }
	}

	/**
	 * The same listener instance is passed to both Connect calls in AddCallbackListener and to
	 * Disconnect in RemoveCallbackListener, so it must stay one object for the widget's lifetime.
	 */
	private CallbackListener m_callback_listener = new CallbackListener();
	//================

	EingabeControl m_eingabeControl = new EingabeControl();

	/**
	 * Each row is a BuchungSaldoWrapper holding a booking DTO plus the running balance that
	 * BuchungenFiltern writes into it.
	 */
	XTableModel<BuchungSaldoWrapper> m_buchungenView = new XTableModel<BuchungSaldoWrapper>(fm_BuchungView);

	/**
	 * Emitted by OnDataChanged and OnKontoChanged; outside receivers subscribe through
	 * ConnectDataChangedSignal and ConnectKontoChangedSignal.
	 */
	Signal m_signal_data_changed = new Signal();
	Signal m_signal_konto_changed = new Signal();

	/**
	 * Delayed signal, configured with SetDelay(500, 1500), that reacts to network callbacks. It
	 * clears the search text before refiltering, so a remote change drops any filter the user
	 * typed, and then emits the data-changed signal.
	 */
	Signal m_callback_signal = new Signal()
			.SetDelay(500, 1500)
			.Connect(() -> {
				ResetSuchfeld();
				BuchungenFiltern();
				OnDataChanged();
			});

	ComboControl m_periodeCombo = new ComboControl(fm_PeriodeCombo);
	XKontoControl m_kontoControl = new XKontoControl(fm_KontoEdit);

	CheckBoxControl m_vorschauCheck = new CheckBoxControl(fm_VorschauButton);

	/**
	 * Null means no booking circle is set. Almost every method checks this first and then clears
	 * the view or does nothing.
	 */
	private BuchungskreisProxy m_buchungskreis = null;
	/**
	 * Both flags are written only by CheckBebuchbar, which BuchungenFiltern calls on every
	 * refilter. They start false, so edit and new-booking stay blocked until a period has been
	 * checked.
	 */
	private boolean m_bebuchbar = false;
	private boolean m_periode_versiegelt = false;

	ButtonControl m_neueBuchungButton = new ButtonControl(fm_NeueBuchungButton);
	ButtonControl m_akteOeffnenButton = new ButtonControl(fm_AkteOeffnenButton);
	ButtonControl m_buchungBearbeitenButton = new ButtonControl(fm_BuchungBearbeitenButton);
	ButtonControl m_buchungLoeschenButton = new ButtonControl(fm_BuchungLoeschenButton);
	ButtonControl m_buchungStapelButton = new ButtonControl(fm_BuchungStapelButton);
	/**
	 * Connected here rather than in InitSlot; CheckButtonState sets its visibility and its text
	 * (receipt or invoice, add or remove).
	 */
	ButtonControl m_belegChangeButton = new ButtonControl(fm_BelegChangeButton)
			.ConnectClicked(() -> OnBelegChangeButton());

	LabelControl m_anfangsaldoLabel = new LabelControl(fm_AnfangsaldoLabel);
	LabelControl m_endsaldoLabel = new LabelControl(fm_EndsaldoLabel);
	LabelControl m_kontoBezeichnungLabel = new LabelControl(fm_KontoBezeichnungLabel);

	/**
	 * Typing calls OnSuchen through the delayed connection with the values 500 and 300, so the
	 * table is refiltered after input, not on every key.
	 */
	TextEditControl m_suchEdit = new TextEditControl(fm_SuchEdit)
			.ConnectTextEdited(this, "OnSuchen()", 500, 300);
	/**
	 * Search-active indicator: hidden at start and toggled by OnSuchen whenever the search field
	 * is non-empty.
	 */
	ComponentControl m_kreisRotImage = new ComponentControl(fm_KreisRotImage)
			.SetVisible(false);

	public BuchungWidget()
	{
		m_eingabeControl.AddWidget(m_buchungenView.GetComponent());
		m_eingabeControl.AddWidget(m_periodeCombo.GetComponent());
		m_eingabeControl.AddWidget(m_kontoControl.GetComponent());

		m_periodeCombo.SetTextFlag(23705);

		// Icon column filled by GetBelegIcon; it is fixed-width and not sortable.
		m_buchungenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 0, 15, 26, 26))
				.SetValue(wrapper -> GetBelegIcon(wrapper))
				.SetAlignLeft()
				.NoSort();
		m_buchungenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("TaNr.", 7220, 4, false))
				.SetValue(wrapper -> wrapper.GetTANr());
		m_buchungenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("BNr.", 7211, 5, false))       // Grundbuchnummer
				.SetValue(wrapper -> wrapper.GetBNr());
		m_buchungenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("BDatum", 7217, 15, false))       // Belegdatum
				.SetValue(wrapper -> wrapper.GetBelegDatum());
		m_buchungenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 7213, 20, true))
				.SetValue(wrapper -> wrapper.GetBezeichnung());
		// Soll, Haben and Gegenkonto are computed at render time relative to GetKonto(). The same
		// booking therefore shows on the other side and with the other counter account when viewed
		// from its counter account.
		m_buchungenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Soll", 7203, 13, false))
				.SetValue(wrapper -> wrapper.GetKontoSollSpalte(GetKonto()))
				.SetAlignRight();
		m_buchungenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Haben", 7204, 13, false))
				.SetValue(wrapper -> wrapper.GetKontoHabenSpalte(GetKonto()))
				.SetAlignRight();

		m_buchungenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gegenkonto", 7224, 10, false))
				.SetValue(wrapper -> wrapper.GetGegenkonto(GetKonto()))
				.SetAlignCenter();

		m_buchungenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Steuersatz", 7227, 10, false))
				.SetValue(wrapper -> wrapper.GetSteuersatz())
				.SetAlignCenter();

		// Shows the running balance that BuchungenFiltern stored in each wrapper.
		m_buchungenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Saldo", -1234, 10, false))
				.SetValue(wrapper -> wrapper.GetSaldoText())
				.SetAlignRight();

		m_buchungenView.SetItemHeight(28);

		// The running balances are accumulated in the order the bookings are delivered. Sorting
		// the table would place balances next to rows they were not computed after, so the whole
		// table stays unsorted.
		m_buchungenView.SetNoSort();

		// Selection changes are connected twice: here to the preview (OnSelectionChanged) and in
		// InitSlot to the button refresh (OnBuchungSelect).
		m_buchungenView.ConnectSelectionChanged(this, "OnSelectionChanged");
		m_kontoControl.ConnectKontoChanged(this, "OnKontoChanged()");
		// The preview checkbox state is persisted under the local config key
		// CHECK_SHOW_BUCHUNGVORSCHAU and restored again in OnActivate.
		m_vorschauCheck.SetChecked(LocalConfig.IsBoolean("CHECK_SHOW_BUCHUNGVORSCHAU"));
		m_vorschauCheck.ConnectChecked(this, "OnVorschauChecked()");

		InitSlot();
	}

	/**
	 * Shared static icons at the PI_20 presentation size, reused for every row instead of being
	 * built per cell.
	 */
	public static ZenlatroIcon empty_icon = new ZenlatroIcon("").SetPresentationSize(SwingSizeHelper.PI_20);
	public static ZenlatroIcon beleg_icon = new ZenlatroIcon("Beleg.svg").SetPresentationSize(SwingSizeHelper.PI_20);
	public static ZenlatroIcon rechung_icon = new ZenlatroIcon("DocRechnung.svg").SetPresentationSize(SwingSizeHelper.PI_20);

	/**
	 * A linked receipt takes precedence over a linked invoice, so a booking with both valid shows
	 * the receipt icon. Null wrappers, null bookings and bookings with neither link get the empty
	 * icon.
	 */
	private Object GetBelegIcon(BuchungSaldoWrapper wrapper)
	{
		if (wrapper == null)
			return empty_icon;
		if (wrapper.GetBuchung() == null)
			return empty_icon;
		if (wrapper.GetBuchung().m_beleg_uid.IsValid())
			return beleg_icon;
		if (wrapper.GetBuchung().m_rechnung_uid.IsValid())
			return rechung_icon;
		return empty_icon;
	}

	private int GetKonto()
	{
		return m_kontoControl.GetKonto();
	}

	private void InitSlot()
	{
		m_periodeCombo.ConnectActivated(this, "OnPeriodeChanged()");
		m_neueBuchungButton.ConnectClicked(this, "OnBuchungNeu()");
		m_buchungBearbeitenButton.ConnectClicked(this, "OnBuchungBearbeitenButton()");
		m_buchungLoeschenButton.ConnectClicked(this, "OnBuchungLoeschenButton()");
		m_buchungStapelButton.ConnectClicked(this, "OnBuchungStapel()");
		m_buchungenView.ConnectSelectionChanged(this, "OnBuchungSelect()");
		m_buchungenView.ConnectDoubleClicked(this, "OnBuchungBearbeitenButton()");
		m_akteOeffnenButton.ConnectClicked(this, "OnAkteButton()");
	}

	/**
	 * The order matters. The account control must know the circle before ReadCurrentKontoPeriode
	 * calls SetKonto, and the period combo must be filled before SetPeriode selects an entry. When
	 * the widget is visible, OnActivate reloads the view and registers the listener again.
	 */
	@Override
	public void SetBuchungskreis(BuchungskreisProxy buchungskreis)
	{
		m_buchungskreis = buchungskreis;
		m_kontoControl.SetBuchungskreis(buchungskreis);

		PeriodenAuslesen();
		ReadCurrentKontoPeriode(); // automatische das Konto lesen

		if (isShowing())
			OnActivate();
	}

	/**
	 * The combo is cleared in both branches, so a null circle leaves it empty and
	 * GetCurrentPeriode then falls back to period 1.
	 */
	private void PeriodenAuslesen()
	{
		if (m_buchungskreis == null)
		{
			m_periodeCombo.Clear();
			return;
		}

		m_periodeCombo.Clear();
		List<IObjectInfo> periodeinfo_list = m_buchungskreis.GetPeriodenInfoList();
		m_periodeCombo.AppendObjectList(periodeinfo_list);
	}

	/**
	 * Restores the account and period the circle marks as in work. Period 0 leaves the combo
	 * selection unchanged. OnKontoChanged is always called afterwards, which refreshes the label
	 * and refilters.
	 */
	public void ReadCurrentKontoPeriode()
	{
		if (m_buchungskreis != null)
		{
			m_kontoControl.SetKonto(m_buchungskreis.GetCurrentKontoInWork());

			int periode = m_buchungskreis.GetWorkPeriode();
			if (periode != 0)
				SetPeriode(periode);

			OnKontoChanged();
		}
	}

	/**
	 * Erfolgskonten always start each period at 0. Other accounts take their opening balance from
	 * the circle. Without a circle the result is 0.
	 */
	private long GetAnfangsSaldo(int konto, int periode)
	{
		if (m_buchungskreis != null)
		{
			if (m_buchungskreis.IsErfolgskonto(konto))
				return 0;

			return m_buchungskreis.GetAnfangsSaldo(konto, periode);
		}

		return 0;
	}

	// Buchungen auf die vorange eingestelte Periode filtern
	private void BuchungenFiltern()
	{
		// Without a circle, both balance labels and the table are emptied and nothing else is
		// computed.
		if (m_buchungskreis == null)
		{
			m_anfangsaldoLabel.SetText("");
			m_endsaldoLabel.SetText("");
			m_buchungenView.ClearObjectSet();
			return;
		}

		int konto = m_kontoControl.GetKonto();
		int periode = GetCurrentPeriode();
		// Updates m_bebuchbar and m_periode_versiegelt before the rows are set, because
		// SetBuchungen ends in CheckButtonState, which reads m_bebuchbar.
		CheckBebuchbar();

		List<BuchungSaldoWrapper> buchung_info_list = null;

		m_buchungenView.SetKontextFlag(konto);
		m_buchungenView.ClearSelection();

		// An account the control does not accept as valid yields an empty list; the balance labels
		// are not touched in this branch.
		if (!m_kontoControl.IsKonto())
		{
			buchung_info_list = new LinkedList<>();
		}
		else
		{
			// Only Bezeichnung and Belegnummer are lowercased for comparison; amount, date and
			// counter account are compared against the lowercased search text as they are.
			String suchtext = m_suchEdit.GetText().toLowerCase();
			long anfang_saldo = GetAnfangsSaldo(konto, periode);
			long end_sollsaldo = 0;
			long end_habensaldo = 0;

			AuswertungInfo auswertunginfo = new AuswertungInfo();
			auswertunginfo.setKonto(konto);
			auswertunginfo.setPeriodeinfo(periode);

			// Worked example: with an opening balance of 100, a Soll booking of 50 gives a row
			// balance of 150, and a following Haben booking of 30 gives 120. The closing balance
			// label then shows 120.
			buchung_info_list = BuchungSaldoWrapper.GetWrapperList(m_buchungskreis.GetBuchungenDTOList(auswertunginfo));

			Iterator<BuchungSaldoWrapper> buchunginfo_it = buchung_info_list.iterator();
			DataInfo buchungdata = new DataInfo(konto);

			// Balances are accumulated over every booking before the search filter removes rows.
			// Visible rows keep the balance they would have in the full list, and the closing
			// balance always covers all bookings of the period, not only the matches.
			while (buchunginfo_it.hasNext())
			{
				BuchungSaldoWrapper wrapper = buchunginfo_it.next();
				end_sollsaldo += BuchungDTOHelper.GetKontoSollSpalte(wrapper.GetBuchung(), konto);
				end_habensaldo += BuchungDTOHelper.GetKontoHabenSpalte(wrapper.GetBuchung(), konto);

				wrapper.SetSaldo(anfang_saldo + end_sollsaldo - end_habensaldo);

				// Removing through the iterator keeps the loop valid while the list shrinks; the
				// removed row's amounts have already been added to the totals.
				if (!BuchungFitsSuchfeld(wrapper.GetBuchung(), suchtext, konto))
					buchunginfo_it.remove();
			}

			String anfangsaldo_text = GetAnfangSaldoText("Anfangssaldo:", anfang_saldo);
			m_anfangsaldoLabel.SetText(anfangsaldo_text);

			String endsaldo_text = GetEndSaldoText("Endsaldo:", anfang_saldo, end_sollsaldo, end_habensaldo);
			m_endsaldoLabel.SetText(endsaldo_text);
		}

		SetBuchungen(buchung_info_list);
	}

	/**
	 * A blank search matches everything. Otherwise a booking matches when its text or document
	 * number contains the search, its amount or date starts with it, or its counter account number
	 * equals it exactly. For example, if the amount text is "1.250,00", the search "1250" matches
	 * only through the version without dots.
	 */
	private boolean BuchungFitsSuchfeld(BuchungDTO buchungDTO, String suchtext, int konto)
	{
		if (suchtext.isBlank())
			return true;

		String betrag = BuchungDTOHelper.GetBetragText(buchungDTO);
		String betrag_ohne_punkt = betrag.replace(".", "");
		String buchungtext = BuchungDTOHelper.GetBezeichnung(buchungDTO).toLowerCase();
		String gegenkonto = StringHelper.Int(BuchungDTOHelper.GetGegenkonto(buchungDTO, konto));
		String belegnunmer = BuchungDTOHelper.GetBelegNummerText(buchungDTO).toLowerCase();
		String datum = BuchungDTOHelper.GetBelegDatum(buchungDTO);

		return buchungtext.contains(suchtext) ||
				betrag.startsWith(suchtext) || betrag_ohne_punkt.startsWith(suchtext) ||
				gegenkonto.equals(suchtext) ||
				belegnunmer.contains(suchtext) ||
				datum.startsWith(suchtext);
	}

	/**
	 * Closing balance = opening + Soll sum − Haben sum, for example 100 + 50 − 30 = 120, formatted
	 * with StringHelper.Betrag.
	 */
	private String GetEndSaldoText(String label, long anfang_saldo, long end_sollsaldo, long end_habensaldo)
	{
		long saldo = anfang_saldo + end_sollsaldo - end_habensaldo;
		return StringHelper.Format("Endsaldo: %s", StringHelper.Betrag(saldo));
	}

	private String GetAnfangSaldoText(String label, long anfang_saldo)
	{
		return StringHelper.Format("Anfangssaldo: %s", StringHelper.Betrag(anfang_saldo));
	}

	private boolean IsBebuchbar()
	{
		return m_bebuchbar;
	}

	private boolean IsPeriodeVersiegelt()
	{
		return m_periode_versiegelt;
	}

	/**
	 * Replaces all rows and redraws. The selection was cleared in BuchungenFiltern, so
	 * CheckButtonState runs in its no-selection branch unless something is selected again
	 * afterwards.
	 */
	private void SetBuchungen(List<BuchungSaldoWrapper> buchungenlist)
	{
		m_buchungenView.ClearObjectSet(false);
		m_buchungenView.SetObjectList(buchungenlist);
		m_buchungenView.Redraw();
		CheckButtonState();
	}

	/** PeriodeCombo **/

	public void OnPeriodeChanged()
	{
		// The search is cleared before filtering so the new period is shown unfiltered. The chosen
		// period is then stored locally and in the circle together with the current account.
		ResetSuchfeld();
		BuchungenFiltern();
		LocalConfig.SetLastPeriode(GetCurrentPeriode());

		if (m_buchungskreis != null)
			m_buchungskreis.SetCurrentKontoPeriode(m_kontoControl.GetKonto(), GetCurrentPeriode());

		CheckLeerText();
	}

	public void OnSuchen()
	{
		// Shows the red indicator while a search is active, then refilters with the new text.
		m_kreisRotImage.SetVisible(!m_suchEdit.IsEmpty());
		BuchungenFiltern();
	}

	private void ResetSuchfeld()
	{
		m_suchEdit.SetText("");
	}

	/**
	 * Runs only while the preview checkbox is set. It builds one preview selection from the
	 * booking's linked invoice, receipt and file (Akte), each added only when ObjectInfoHelper
	 * returns an object for its uid.
	 */
	public void OnSelectionChanged()
	{
		if (m_vorschauCheck.IsChecked())
		{
			BuchungDTO buchung = GetSelectedBuchungDTO();
			if (buchung != null)
			{
				String titel = StringHelper.Format("TA: %s Beleg: %s", buchung.m_ta_nummer, buchung.m_belegnummer_eins);
				String hinweis = StringHelper.Format("%s | %s EUR | %s", StringHelper.datum_kurz(buchung.m_belegdatum), StringHelper.Betrag(buchung.m_betrag), buchung.m_buchungstext);
				IObjectInfo rechnung = ObjectInfoHelper.GetObject(buchung.m_rechnung_uid);
				IObjectInfo akte = ObjectInfoHelper.GetObject(buchung.m_akte_uid);
				IObjectInfo beleg = ObjectInfoHelper.GetObject(buchung.m_beleg_uid);

				VorschauWindow.VorschauAuswahl auswahl = new VorschauWindow.VorschauAuswahl(titel).SetHinweis(hinweis)
						.SetLeertext("Kein Beleg verfügbar");

				if (rechnung != null)
				{
					auswahl.Add("Dokument", rechnung);
					// When boolean field 13356 of the invoice is set, two more tabs are added with
					// the HTML from fields 13358 and 13359.
					if (rechnung.GetDatenBool(13356))
					{
						String html = rechnung.GetDatenText(13358);
						auswahl.Add("e-Rechnung", html);
						String validierung_html = rechnung.GetDatenText(13359);
						auswahl.Add("Validierung", validierung_html);
					}
				}

				if (beleg != null)
				{
					// The receipt is read as a DTO. Its rendered HTML is labelled "E-Rechnung" or
					// "Rechnung" depending on IsErechnung. A validation tab is added when
					// IsValidierung holds, and a mail tab when flag 17043 is set and a preview
					// file could be obtained.
					BelegDTO belegDTO = ObjectInfoHelper.GetDTO(beleg, BelegDTO.class);
					String rechnung_html = BelegDTOFormatter.GetBelegHtml(belegDTO);

					auswahl.Add("Dokument", ObjectInfoHelper.GetObject(belegDTO));
					if (BelegDTOHelper.IsErechnung(belegDTO))
						auswahl.Add("E-Rechnung", rechnung_html);
					else
						auswahl.Add("Rechnung", rechnung_html);

					if (BelegDTOHelper.IsValidierung(belegDTO))
					{
						String html = beleg.GetDatenText(17046);
						auswahl.Add("Validierung", html);
					}

					if (beleg.GetDatenBool(17043))
					{
						File mail_vorschau_file = PreviewDownloadHelper.GetBelegMailVorschau(beleg);
						if (mail_vorschau_file != null)
							auswahl.Add("E-Mail zur Rechnung", mail_vorschau_file);
					}
				}

				if (akte != null)
				{
					// The HTML from item 18460 of the file is passed through CleanHtml before
					// display.
					String akte_abrechnung_html = akte.GetItemText(18460);
					akte_abrechnung_html = CleanHtml.GetCleanHtmlString(akte_abrechnung_html);

					auswahl.Add("Aktenkonto", akte_abrechnung_html);
				}

				VorschauWindow.SetVorschau(auswahl);
			}
			else
			{
				// With no selection, the preview still gets an empty selection so it shows "Keine
				// Buchung ausgewählt" instead of the previous booking.
				VorschauWindow.SetVorschau(new VorschauWindow.VorschauAuswahl()
						.SetLeertext("Keine Buchung ausgewählt"));
			}
		}
	}

	/**
	 * Opening the preview immediately fills it for the current selection; closing it simply closes
	 * the window. Either way the new state is persisted.
	 */
	public void OnVorschauChecked()
	{
		if (m_vorschauCheck.IsChecked())
		{
			VorschauWindow.OpenVorschau()
					.ShowToolbar();
			OnSelectionChanged();
		}
		else
		{
			VorschauWindow.CloseVorschau();
		}
		LocalConfig.SetBoolean("CHECK_SHOW_BUCHUNGVORSCHAU", m_vorschauCheck.IsChecked());
	}

	/**
	 * Keeps the checkbox and the stored setting in line when the preview window is opened or
	 * closed from outside this widget. This is ignored while the widget is not showing.
	 */
	public void OnVorschauOpenOrClose()
	{
		if (isShowing())
		{
			boolean open = VorschauWindow.IsOpen();
			m_vorschauCheck.SetChecked(open);
			LocalConfig.SetBoolean("CHECK_SHOW_BUCHUNGVORSCHAU", open);
		}
	}

	/**
	 * Account 0 clears the name label and leaves the last-used account and the circle untouched.
	 * Any other account is shown by name and remembered locally and in the circle. Both cases then
	 * reset the search, update the empty-table text, refilter and notify listeners.
	 */
	public void OnKontoChanged()
	{
		if (m_buchungskreis == null)
			return;

		int konto = m_kontoControl.GetKonto();

		if (konto == 0)
		{
			m_kontoBezeichnungLabel.SetText("");
		}
		else
		{
			String kontobezeichnung = m_buchungskreis.GetKontoBezeichnung(konto);
			m_kontoBezeichnungLabel.SetText(kontobezeichnung);

			LocalConfig.SetLastKonto(konto);

			m_buchungskreis.SetCurrentKontoPeriode(konto, GetCurrentPeriode());
		}

		ResetSuchfeld();
		CheckLeerText();
		BuchungenFiltern();
		m_signal_konto_changed.Emit();
	}

	/**
	 * Picks the text the table shows when it has no rows: an invalid or inactive account, or no
	 * bookings for this account in the named period.
	 */
	protected void CheckLeerText()
	{
		int konto = m_kontoControl.GetKonto();

		if (!m_kontoControl.IsKonto())
		{
			m_buchungenView.SetLeerText("Das eingestellte Konto ist nicht vorhanden oder nicht akriv");
		}
		else
		{
			String leertext = String.format("Keine Buchungen auf das Konto %s in %s", konto, m_periodeCombo.GetCurrentItemText());
			m_buchungenView.SetLeerText(leertext);
		}
	}

	private int GetCurrentPeriode()
	{
		IObjectInfo periodeinfo = m_periodeCombo.GetCurrentObject();
		return GetPeriodeNummer(periodeinfo);
	}

	/**
	 * Reads the period number from field 11700 of the period object. With no period selected,
	 * period 1 is assumed.
	 */
	private int GetPeriodeNummer(IObjectInfo periodeinfo)
	{
		if (periodeinfo != null)
			return periodeinfo.GetDatenInt(11700);

		return 1;
	}

	/**
	 * Selects the combo entry for the given period number; it needs a circle to look up the period
	 * object.
	 */
	private void SetPeriode(int periode)
	{
		if (m_buchungskreis != null)
		{
			IObjectInfo periodeinfo = m_buchungskreis.GetPeriodeInfo(periode);
			m_periodeCombo.SetCurrentObject(periodeinfo);
		}
	}

	public void OnDruckenButton()
	{
		LogHelper.LogError("TODO BuchungWidget: DruckenButton nicht implementiert");
	}

	/**
	 * Warning used by OnBuchungNeu when IsPeriodeBebuchbar rejects the selected period.
	 */
	protected static MessageInfo me_periode_in_zukunft(long periode)
	{
		String hinweis = StringHelper.Format("Die %s. Buchungsperiode liegt in der Zukunft und darf noch nicht bebucht werden.", periode);

		return new MessageInfo("Buchungsperiode",
				hinweis,
				"OK",
				Modus.Warnung);
	}

	/**
	 * The checks run in a fixed order. An open batch-booking dialog is brought forward instead of
	 * starting a single booking. A period in the future is refused. Account 0 is refused. Only
	 * then is a new booking started for the current account and period.
	 */
	public void OnBuchungNeu()
	{
		if (m_buchungskreis == null)
			return;

		if (BuchungStapelDialogHelper.IsBuchungStapelDialog())
		{
			BuchungStapelDialogHelper.ShowBuchungStapelDialog();
			return;
		}

		if (!IsPeriodeBebuchbar())
		{
			int periode_nr = GetPeriodeNummer(m_periodeCombo.GetCurrentInfo());
			SwingMessageDialog.Do(me_periode_in_zukunft(periode_nr));
			return;
		}

		if (m_kontoControl.GetKonto() == 0)
		{
			SwingMessageDialog.Do("Konto bebuchen", "Bitte wählen Sie vor dem Buchen ein valides Konto aus.");
			return;
		}

		BuchungVerwaltung.NeueBuchung(m_buchungskreis, m_kontoControl.GetKonto(), GetCurrentPeriode()
				, () -> {
				}
		);
	}

	/**
	 * Called from network callbacks; only emits the delayed signal and does not refilter directly.
	 */
	private void FilternUndDataChanged()
	{
		m_callback_signal.Emit();
	}

	/**
	 * The period number is treated as a month of the booking year, and numbers above 12 are always
	 * allowed. Otherwise the first day of that month is compared to the start of today. Period 5
	 * becomes bookable on the first day of month 5 of the booking year, and any later day also
	 * passes. Without a circle the answer is false.
	 */
	private boolean IsPeriodeBebuchbar()
	{
		if (m_buchungskreis == null)
			return false;

		int jahr = m_buchungskreis.GetBuchungsjahr();
		int monat = GetPeriodeNummer(m_periodeCombo.GetCurrentObject());
		if (monat > 12) // komische Periode
			return true;

		MyCalendar periode_date = new MyCalendar(jahr, monat, 1).MonatAnfang();
		MyCalendar heute = MyCalendar.currentDate().TagAnfang();

		return !heute.Before(periode_date);
	}

	/**
	 * Confirmation whose first button ("Entfernen") is checked as Ergebnis.Button1 by
	 * OnBelegEntfernen; the transaction number is shown in the text.
	 */
	MessageInfo me_beleg_entfernen(int ta_nr)
	{
		String hinweis = StringHelper.Format("Möchten Sie den Beleg zur ausgewählten Buchung mit der Transaktionsnummer: %s entfernen?", ta_nr);
		return new MessageInfo("Beleg entfernen",
				hinweis,
				"Entfernen",
				"Abbruch",
				Modus.Frage);
	}

	/**
	 * Same confirmation for removing an invoice linked to a debit booking, checked by
	 * OnRechnungsBelegEntfernen.
	 */
	MessageInfo me_recnungbeleg_entfernen(int ta_nr)
	{
		String hinweis = StringHelper.Format("Möchten Sie den Beleg (Rechnung) zur ausgewählten Buchung mit der Transaktionsnummer: %s entfernen?", ta_nr);
		return new MessageInfo("Beleg entfernen",
				hinweis,
				"Entfernen",
				"Abbruch",
				Modus.Frage);
	}

	/**
	 * Toggles the link on the selected booking. When the debit-invoice setting applies, the button
	 * acts on the invoice link; otherwise it acts on the receipt link. In each case a valid uid
	 * means remove and an invalid one means add.
	 */
	private void OnBelegChangeButton()
	{
		BuchungDTO buchung_dto = GetSelectedBuchungDTO();
		if (buchung_dto == null)
			return;

		if (IsConfigForDebitBeleg(buchung_dto)) // muss vor den normalen Beleg abtesten
		{
			if (buchung_dto.m_rechnung_uid.IsValid())
				OnRechnungsBelegEntfernen(buchung_dto);
			else
				OnRechnungDebitBelegHinzu(buchung_dto);
		}
		else
		{
			if (buchung_dto.m_beleg_uid.IsValid())
				OnBelegEntfernen(buchung_dto);
			else
				OnBelegHinzu(buchung_dto);
		}
	}

	/**
	 * Opens the receipt side window; the chosen receipt is linked through SetBeleg in the
	 * callback.
	 */
	private void OnBelegHinzu(BuchungDTO buchung_dto)
	{
		BelegSideWindow.Exec(buchung_dto,
				beleg -> SetBeleg(buchung_dto, beleg));
	}

	/**
	 * A null result from the dialog means nothing was chosen. Otherwise the link is written in a
	 * background transaction through TAHelper, so the UI thread is not blocked.
	 */
	private void OnRechnungDebitBelegHinzu(BuchungDTO buchung_dto)
	{
		IObjectInfo rechnung = RechnungOeffnenDialog.GetRechnung("Rechnung für Debitbuchung", "Übernehmen");
		if (rechnung != null)
			new TAHelper((ThrowingRunnable) () -> BuchungVerwaltung.AddDebitRechnungBeleg(buchung_dto, rechnung.GetZenlatroUID())).StartInThread();
	}

	/**
	 * Ignores a missing booking or receipt; the link is written in a background transaction.
	 */
	private void SetBeleg(BuchungDTO buchung_dto, BelegDTO beleg_dto)
	{
		if (buchung_dto == null || beleg_dto == null)
			return;

		new TAHelper((ThrowingRunnable) () -> BuchungVerwaltung.AddBeleg(buchung_dto, beleg_dto.m_zenlatro_uid)).StartInThread();
	}

	/**
	 * Removes the receipt link only after the user confirms with the first button.
	 */
	private void OnBelegEntfernen(BuchungDTO buchungDto)
	{
		if (SwingMessageDialog.Do(me_beleg_entfernen(buchungDto.m_ta_nummer)) == Ergebnis.Button1)
			new TAHelper((ThrowingRunnable) () -> BuchungVerwaltung.EntferneBeleg(buchungDto)).StartInThread();
	}

	private void OnRechnungsBelegEntfernen(BuchungDTO buchungDto)
	{
		if (SwingMessageDialog.Do(me_recnungbeleg_entfernen(buchungDto.m_ta_nummer)) == Ergebnis.Button1)
			new TAHelper((ThrowingRunnable) () -> BuchungVerwaltung.EntferneRechnungDebitBeleg(buchungDto)).StartInThread();
	}

	/**
	 * Edit checks run in this order: sealed period, account not bookable, no selection, debit
	 * booking of an invoice to an Erfolgskonto, and an abgerechnet booking (flag 23239) that needs
	 * confirmation. The flags come from the last CheckBebuchbar run. Only then is the booking
	 * opened for editing from the view of the current account.
	 */
	public void OnBuchungBearbeitenButton()
	{
		if (IsPeriodeVersiegelt())
		{
			UserInterfaceCore.DoMessage(me_periode_versiegelt(m_periodeCombo.GetCurrentItemText()));
			return;
		}
		else if (!IsBebuchbar())
		{
			UserInterfaceCore.DoMessage(me_konto_nicht_bebuchbar(m_kontoControl.GetKontoText()));
			return;
		}

		int konto = m_kontoControl.GetKonto();
		BuchungDTO buchung_dto = GetSelectedBuchungDTO();
		IObjectInfo buchunginfo = ObjectInfoHelper.GetObject(buchung_dto);
		if (buchunginfo == null)
			return;

		if (BuchungDTOHelper.IsRechnungDebitBuchungAnErfolg(buchung_dto, m_buchungskreis))
		{
			SwingMessageDialog.Do(me_kein_debit_honorar_ändern());
			return;
		}

		if (buchunginfo.GetDatenBool(23239))
		{
			if (UserInterfaceCore.DoMessage(me_buchung_abgerechnet_ändern()) != Ergebnis.Button1)
				return;
		}

		BuchungVerwaltung.BuchungBearbeitenAusKontosicht(buchunginfo, konto
				, () -> {
				}
		);
	}

	/**
	 * Returns the DTO of the selected row, or null when nothing is selected.
	 */
	BuchungDTO GetSelectedBuchungDTO()
	{
		BuchungSaldoWrapper selected = m_buchungenView.GetSelectedObject();
		return (selected != null) ? selected.GetBuchung() : null;
	}

	/**
	 * Like GetSelectedBuchungDTO, but returns the object wrapper that the delete and file actions
	 * send messages to.
	 */
	IObjectInfo GetSelectedBuchung()
	{
		BuchungSaldoWrapper selected = m_buchungenView.GetSelectedObject();
		return (selected != null) ? ObjectInfoHelper.GetObject(selected.GetBuchung()) : null;
	}

	/**
	 * Sends local message 12625 to the selected booking; nothing happens without a selection.
	 */
	public void OnBuchungLoeschenButton()
	{
		IObjectInfo buchunginfo = GetSelectedBuchung();

		if (buchunginfo != null)
			if (buchunginfo.SetLocalMessage(12625))
			{
				// nix in einer Instanz, da die callbacks das machen
			}
	}

	public void OnBuchungStapel()
	{
		StapelBuchungVerwaltung.BuchungsstapelEinlesen();
	}

	/***************/
	/* Gui Action  */
	/***************/
	@Override
	public void OnActivate()
	{
		// Reloads account and period, which already refilters through OnKontoChanged. It then
		// connects to the preview window, restores the stored checkbox and lets OnVorschauChecked
		// open or close the preview to match. The network listener is added last.
		ReadCurrentKontoPeriode();
		BuchungenFiltern();

		VorschauWindow.ConnectOpenOrClosed(this, "OnVorschauOpenOrClose()");

		m_vorschauCheck.SetChecked(LocalConfig.IsBoolean("CHECK_SHOW_BUCHUNGVORSCHAU"));

		OnVorschauChecked();
		AddCallbackListener();
	}

	/**
	 * Registers for class and object state changes of QPtBuchung; both end in the delayed
	 * refilter.
	 */
	private void AddCallbackListener()
	{
		Network.GetClientManager().ConnectClassStateChanged(m_callback_listener, QPtBuchung.class);
		Network.GetClientManager().ConnectObjectStateChanged(m_callback_listener, QPtBuchung.class);
	}

	@Override
	public void OnDeactivate()
	{
		// Mirrors OnActivate: the period is saved to the circle, the checkbox state is persisted,
		// the preview is disconnected and closed, and the listener is removed so a hidden widget
		// gets no callbacks.
		SavePeriode();

		LocalConfig.SetBoolean("CHECK_SHOW_BUCHUNGVORSCHAU", m_vorschauCheck.IsChecked());
		VorschauWindow.Disconnect(this);
		VorschauWindow.CloseVorschau(false);

		RemoveCallbackListener();
	}

	private void RemoveCallbackListener()
	{
		Network.GetClientManager().Disconnect(m_callback_listener);
	}

	/**
	 * Sets the combo by flag from the circle's work period; SavePeriode writes the current flag
	 * back as an int.
	 */
	public void ReadPeriode()
	{
		if (m_buchungskreis != null)
			m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetWorkPeriode());
	}

	public void SavePeriode()
	{
		if (m_buchungskreis != null)
			m_buchungskreis.SetWorkPeriode((int) m_periodeCombo.GetCurrentFlag());
	}

	//**********************
	// IBuchungPage
	//**********************/

	@Override
	public void OnCallback()
	{
		// Only while visible, the refilter runs through SwingBasic.Run, so the callback can arrive
		// from any thread while the table is touched via that helper.
		if (isShowing())
			SwingBasic.Run(() -> {
				BuchungenFiltern();
			});
	}

	//================================

	public void OnBuchungMenu()
	{
		LogHelper.LogError("TODO BuchungWidget: OnBuchung nicht implementiert");
	}

	/**
	 * Selection changes only affect which buttons are enabled.
	 */
	public void OnBuchungSelect()
	{
		CheckButtonState();
	}

	public void OnDataChanged()
	{
		m_signal_data_changed.Emit();
	}

	/**
	 * Sends local message 12631 to the selected booking and refilters afterwards.
	 */
	public void OnAkteButton()
	{
		IObjectInfo buchunginfo = GetSelectedBuchung();

		if (buchunginfo != null)
		{
			buchunginfo.SetLocalMessage(12631);
			BuchungenFiltern();
		}
	}

	/**
	 * The search is cleared first, so the changed amounts are shown over the full list.
	 */
	public void OnBetragChanged()
	{
		ResetSuchfeld();
		BuchungenFiltern();
	}

	/**
	 * Three cases. In a period flagged by 11705, every edit button is off and the receipt button
	 * is hidden; the file button follows flag 23234 of a selected booking and keeps its previous
	 * state without one. With no selection, only new booking (if bookable) and batch are enabled.
	 * With a selection, the receipt button is shown only when no invoice is linked, unless the
	 * debit-invoice setting applies; then it is always shown for the invoice link.
	 */
	protected void CheckButtonState()
	{
		IObjectInfo periodeinfo = m_periodeCombo.GetCurrentObject();
		BuchungDTO buchung_dto = GetSelectedBuchungDTO();
		IObjectInfo buchunginfo = ObjectInfoHelper.GetObject(buchung_dto);

		if (periodeinfo != null && periodeinfo.GetDatenBool(11705)) // de Buchungen sind in der Periode gesperrt
		{
			m_neueBuchungButton.SetEnabled(false);
			m_buchungBearbeitenButton.SetEnabled(false);
			m_buchungLoeschenButton.SetEnabled(false);
			m_buchungStapelButton.SetEnabled(false);
			m_belegChangeButton.SetVisible(false);
			if (buchunginfo != null)
				m_akteOeffnenButton.SetEnabled(buchunginfo.GetDatenBool(23234));
		}
		else
		{
			if (buchunginfo == null) // es ist keine Buchung ausgewählt
			{
				m_neueBuchungButton.SetEnabled(m_bebuchbar);
				m_buchungBearbeitenButton.SetEnabled(false);
				m_buchungLoeschenButton.SetEnabled(false);
				m_akteOeffnenButton.SetEnabled(false);
				m_buchungStapelButton.SetEnabled(true);
				m_belegChangeButton.SetVisible(false);
			}
			else
			{
				m_neueBuchungButton.SetEnabled(m_bebuchbar);
				m_buchungBearbeitenButton.SetEnabled(m_bebuchbar);
				m_buchungLoeschenButton.SetEnabled(true);

				m_akteOeffnenButton.SetEnabled(buchunginfo.GetDatenBool(23234));
				m_buchungStapelButton.SetEnabled(true);

				m_belegChangeButton.SetVisible(!buchung_dto.m_rechnung_uid.IsValid()); // nur keine Rechnung verknüpft ist
				m_belegChangeButton.SetText(buchung_dto.m_beleg_uid.IsValid() ? "Beleg entfernen" : "Beleg zuordnen");
				m_belegChangeButton.SetToolTip(buchung_dto.m_beleg_uid.IsValid() ? "Entfernt den zugeordneten Beleg" : "Verbindet einen Beleg mit der Buchung");
				if (IsConfigForDebitBeleg(buchung_dto)) // liegt eine Konfig für Rechnungen in der Debitbuchung abgelegt?
				{
					m_belegChangeButton.SetVisible(true);
					m_belegChangeButton.SetText("Rechnung zuordnen");
					m_belegChangeButton.SetToolTip("");
					m_belegChangeButton.SetText(buchung_dto.m_rechnung_uid.IsValid() ? "Rechnung entfernen" : "Rechnung zuordnen");
					m_belegChangeButton.SetToolTip(buchung_dto.m_rechnung_uid.IsValid() ? "Entfernt die zugeordnete Rechnung" : "Verbindet eine Rechnung mit der Buchung");
				}
			}
		}
	}

	/**
	 * All three must hold: the firm uses debit invoices, the booking is a debit booking, and the
	 * local key BELEG_DEBIT_RECHNUNG is set.
	 */
	private static boolean IsConfigForDebitBeleg(BuchungDTO buchung_dto)
	{
		return KanzleiDaten.IsRechnungDebit() &&
				BuchungDTOHelper.IsDebitBuchung(buchung_dto) &&
				LocalConfig.GetKeyBool("BELEG_DEBIT_RECHNUNG");
	}

	/**
	 * With no circle or no period object, both flags keep their previous values. A period with
	 * flag 11705 counts as sealed and not bookable. Vorsteuer and Umsatzsteuer accounts are not
	 * bookable, though not sealed. In both of these cases the table is disabled. Any other account
	 * is bookable and the table is enabled.
	 */
	protected void CheckBebuchbar()
	{
		if (m_buchungskreis == null)
			return;

		IObjectInfo periodeinfo = m_periodeCombo.GetCurrentObject();
		int konto = m_kontoControl.GetKonto();

		if (periodeinfo == null) // sollte eigentlich nicht passieren
			return;

		if (periodeinfo.GetDatenBool(11705))
		{
			m_bebuchbar = false;
			m_periode_versiegelt = true;
			m_buchungenView.SetEnabled(false);
		}
		else
		{
			if (m_buchungskreis.IsVorsteuerkonto(konto) || m_buchungskreis.IsUmsatzsteuerkonto(konto))
			{
				m_bebuchbar = false;
				m_periode_versiegelt = false;
				m_buchungenView.SetEnabled(false);
			}
			else
			{
				m_bebuchbar = true;
				m_periode_versiegelt = false;
				m_buchungenView.SetEnabled(true);
			}
		}
	}

	/**
	 * Jumps to a given booking. It takes the period from field 23215, selects the account,
	 * refilters, selects the booking and then opens it for editing through the same checks as the
	 * edit button.
	 */
	public void SetBuchungInfo(IObjectInfo buchunginfo, int konto)
	{
		if (buchunginfo != null)
		{
			ResetSuchfeld();

			int periode = buchunginfo.GetDatenInt(23215);

			SetPeriode(periode);
			m_kontoControl.SetKonto(konto);

			BuchungenFiltern();

			m_buchungenView.SelectObject(buchunginfo);

			OnBuchungBearbeitenButton();
		}
	}

	/**
	 * Slots are named by string, as in the other Connect calls of this widget.
	 */
	public void ConnectDataChangedSignal(Object receiver, String slot)
	{
		m_signal_data_changed.Connect(receiver, slot);
	}

	public void ConnectKontoChangedSignal(Object receiver, String slot)
	{
		m_signal_konto_changed.Connect(receiver, slot);
	}

	/**
	 * Drops the circle and empties the table, account and period; later calls then take their
	 * null-circle branches.
	 */
	public void Clear()
	{
		m_buchungskreis = null;

		m_buchungenView.ClearAll();
		m_kontoControl.ClearKonto();
		m_periodeCombo.Clear();
	}

	public void InitAnwender()
	{
	}

	public void ExitAnwender()
	{
		m_buchungenView.ClearAll();
		m_periodeCombo.Clear();
		m_kontoControl.ClearKonto();
		m_buchungskreis = null;

		Clear();
	}

	/**
	 * Sets account and period first. OnKontoChanged refilters and replaces all rows, so the
	 * booking can only be selected afterwards.
	 */
	public void SelectBuchung(GotoKontoParam param)
	{
		m_kontoControl.SetKonto(param.GetKonto());
		m_periodeCombo.SetCurrentFlag(param.GetPeriode());

		OnKontoChanged();

		SelectBuchung(param.GetBuchungInfo());
	}

	/**
	 * The booking is converted to a DTO and wrapped in a new BuchungSaldoWrapper, which is passed
	 * to SelectObject.
	 */
	public void SelectBuchung(IObjectInfo buchung)
	{
		BuchungDTO dto = ObjectInfoHelper.GetDTO(buchung, BuchungDTO.class);
		m_buchungenView.SelectObject(new BuchungSaldoWrapper(dto));
	}

}
