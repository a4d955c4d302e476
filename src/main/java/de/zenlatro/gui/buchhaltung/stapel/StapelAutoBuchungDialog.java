/*
 * Imports bank account transactions and lets the user assign counter accounts, receipts (Belege)
 * and files (Akten) to them before the whole stack is committed or saved for later. A statement
 * file is read by a reader chosen from the file type, or a previously saved stack is restored;
 * either way SetBuchungSplitParamList turns the bookings into rows that carry a running balance.
 * Selecting a row fills the lower split table, and selecting a split line drives the account
 * suggestions, the Akte booking dialogs and the side window that shows receipts. The rows, the
 * open-item manager m_op_info_manager, the set of reset rows and the booking circle
 * m_buchungskreis are shared by all handlers. SetBuchungskreis must run before any loading,
 * because most steps read m_buchungskreis.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MathHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.PatternHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.OneShotTimer;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.buchhaltung.BelegSideWindow;
import de.zenlatro.gui.buchhaltung.BuchungWizard;
import de.zenlatro.gui.buchhaltung.param.BuchungSplitParamSaldoWrapper;
import de.zenlatro.gui.control.BuchungSplitParamEinzelControl;
import de.zenlatro.gui.control.BuchungSplitParamSaldoControl;
import de.zenlatro.gui.control.XKontoControl;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.postausgang.Ui_BuchungWizardToolbar;
import de.zenlatro.gui.verwaltung.BuchungVerwaltung;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.buchhaltung.IOPInfoManager;
import de.zenlatro.jpa.buchhaltung.StapelOpBuchungManager;
import de.zenlatro.jpa.helper.ClientQueryHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.PrefixNumberControl;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.camt052.reader.Camt052Reader;
import de.camt052.reader.MergeXMLs;
import de.camt052v8.reader.Camt052v8Reader;
import de.camt053.reader.CSVReader;
import de.camt053.reader.Camt053Reader;
import de.camt053v8.reader.Camt053v8Reader;
import de.mt940.StapelFormatHelper;
import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.IBankKontoReader;
import de.mt940.reader.MT940Reader;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.QPtSKRLogik;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOFormatter;
import persistent.dto.BelegDTOHelper;
import persistent.hilfsklassen.BelegKontoVorschlag;

public class StapelAutoBuchungDialog extends Ui_StapelAutoBuchungDialog
{
	/**
	 * LocalConfig key for the last statement file path; SetKontoDateiPath writes it and
	 * GetKontoPath reads it back.
	 */
	private static final String KONTO_STA_PATH = "KONTO_STA_PATH";
	private static final String MERGED_PREFIX = "camt052_merged_";
	/**
	 * LocalConfig keys that keep the two auto-checkbox states between sessions; they are read in
	 * InitPage and written by the checkbox handlers.
	 */
	private static final String PARAM_AUTO_GEGENKONTO = "PARAM_AUTO_GEGENKONTO";
	private static final String PARAM_AUTO_NUMMER = "PARAM_AUTO_BELEGNUMMER";

	LabelControl m_institut_label = new LabelControl(fm_InstitutLabel);
	LabelControl m_bankkonto_label = new LabelControl(fm_BankkontoLabel);
	LabelControl m_datei_label = new LabelControl(fm_DateinameLabel);
	LabelControl m_datei_label_text = new LabelControl(fm_DateinameLabelText);
	LabelControl m_vondatum_label = new LabelControl(fm_VonDatumLabel);
	LabelControl m_bisdatum_label = new LabelControl(fm_BisDatumLabel);
	LabelControl m_anfangsaldo_label = new LabelControl(fm_AnfangsaldoLabel);
	LabelControl m_endsaldo_label = new LabelControl(fm_EndsaldoLabel);
	XKontoControl m_konto_control = new XKontoControl(fm_KontoControl);
	ButtonControl m_abbruch_button = new ButtonControl(fm_AbbruchButton);
	ButtonControl m_zurücksetzen_button = new ButtonControl(fm_ZuruecksetzenButton);
	ButtonControl m_aktebuchen_button = new ButtonControl(fm_AkteBuchenButton);
	ButtonControl m_vorschlag_button = new ButtonControl(fm_VorschlagButton);
	ButtonControl m_stapel_ok_button = new ButtonControl(fm_StabelOkButton);
	ButtonControl m_stapel_zwischenspeichern_button = new ButtonControl(fm_ZwischenspeichernButton);
	/**
	 * Statement number edit with prefix 'K'; it accepts empty text, and each edit calls
	 * OnAuszugNummerChanged, which copies the number into every row.
	 */
	PrefixNumberControl m_auszug_edit = (PrefixNumberControl) new PrefixNumberControl('K', fm_AuszugEdit)
			.AllowEmpty()
			.ConnectTextEdited(this, "OnAuszugNummerChanged()", 800, 800);
	/**
	 * Receipt number edit with prefix 'B'; its edits call OnBelegNummerChanged, which renumbers
	 * the rows only while automatic numbering is checked.
	 */
	PrefixNumberControl m_beleg_edit = (PrefixNumberControl) new PrefixNumberControl('B', fm_BelegEdit)
			.AllowEmpty()
			.ConnectTextEdited(this, "OnBelegNummerChanged()", 800, 800);

	BuchungSplitParamSaldoControl m_buchung_control = new BuchungSplitParamSaldoControl(fm_BuchungTable);
	BuchungSplitParamEinzelControl m_split_control = new BuchungSplitParamEinzelControl(fm_SplitBuchungTable);
	CheckBoxControl m_auto_belegnummer = new CheckBoxControl(fm_BelegAutoNummer).ConnectChecked(() -> OnAutoBelegNummer());
	/**
	 * When checked, OnSplitSelectionChanged fills an empty counter account from a suggestion
	 * without asking.
	 */
	CheckBoxControl m_auto_gegenkonto = new CheckBoxControl(fm_GegenkontoCheck);

	/**
	 * Optional analyser; when it is null, RunPackageAnalyser does nothing and the rows stay as
	 * they were read.
	 */
	IPackageAnalyser m_package_analyser = null;

	Ui_BuchungWizardToolbar m_toolbar = null;
	CheckBoxControl m_vorschau_check = null;
	CheckBoxControl m_beleg_check = null;
	ButtonControl m_menu_button = null;
	/**
	 * Created in InitBelegView, so it stays null until the delayed setup after ShowDialog has run.
	 */
	OneShotTimer m_follow_timer = null;
	/**
	 * Opening balance of the first statement; GetSplitWrapperList adds each row's signed amount to
	 * it to build the running balance.
	 */
	long m_anfang_saldo = 0;

	private BuchungskreisProxy m_buchungskreis;
	private final StapelOpBuchungManager m_op_info_manager = new StapelOpBuchungManager();
	/**
	 * Next transaction number to assign. SetBuchungskreis starts it one past the circle's current
	 * number, and GetBuchungSplitParam takes one per imported booking. Example: a current number
	 * of 41 makes the first import 42, then 43.
	 */
	private int m_current_ta_nummer = 0;
	/**
	 * File name of the loaded statement; it is saved with the intermediate stack and restored from
	 * it.
	 */
	private String m_kontopaket = "";
	/**
	 * Emitted by OnStapelUebernehmen so that the receiver can post the stack; m_übernommen keeps
	 * it to a single emission.
	 */
	private final Signal1<StapelAutoBuchungDialog> m_signal_übernehmen = new Signal1<>(StapelAutoBuchungDialog.class);
	/**
	 * Stays cancel unless OnStapelUebernehmen gets past all its confirmations.
	 */
	private SwingMyWizard.ReturnCode m_return_code = SwingMyWizard.ReturnCode.cancel;
	private boolean m_übernommen = false;
	/**
	 * Set by SetActive, which disables the controls while the asynchronous booking assistant is
	 * open.
	 */
	private boolean m_is_active = true;
	/**
	 * Period and year passed to the side window. SetBuchungskreis resets the period to 1, and
	 * SetAnfangUndEndDate sets it to the month of the earliest receipt date.
	 */
	private int m_periode = 1;
	private int m_jahr = MyCalendar.currentDate().GetYear();

	public StapelAutoBuchungDialog()
	{
		// The controls are wired first; the toolbar is then built and installed, and its
		// checkboxes are restored from the current window state and config.
		InitPage();
		SetFrameTitel("Buchungsstapel bearbeiten");
		InitToolBar();
	}

	/**
	 * Connects the buttons, the two tables and the account control to their handlers, and restores
	 * both auto checkboxes from LocalConfig.
	 */
	private void InitPage()
	{
		m_abbruch_button.ConnectClicked(this, "OnVerwerfen()");
		ConnectWindowClosing(this, "OnFrageZwischenspeichern()");

		m_stapel_ok_button.ConnectClicked(this, "OnStapelUebernehmen()");
		m_stapel_zwischenspeichern_button.ConnectClicked(this, "OnStapelZwischenspeichern()");

		m_zurücksetzen_button.ConnectClicked(this, "OnBuchungZuruecksetzen()");
		m_aktebuchen_button.ConnectClicked(this, "OnAkteBuchen()");
		m_vorschlag_button.ConnectClicked(() -> OnVorschlagButton());
		// The Akte button stays off until OnSplitSelectionChanged finds a suitable split line. The
		// suggestion button stays hidden until a suggestion exists.
		m_aktebuchen_button.SetEnabled(false);
		m_vorschlag_button.SetVisible(false);

		m_buchung_control.ConnectSelectionChanged(this, "OnBuchungSelectionChanged()");
		m_buchung_control.ConnectDoubleClicked(() -> OnBuchungDoubleClicked());
		m_buchung_control.SetLeerText("Leere Buchungsliste");

		m_split_control.SetLeerText("Keine Splitbuchung");
		m_split_control.ConnectSelectionChanged(this, "OnSplitSelectionChanged()");
		m_split_control.ConnectBuchungChanged(this, "OnSplitSelectionChanged");
		m_split_control.ConnectBetragChanged(this, "OnSplitBetragChanged()");
		m_split_control.ConnectClicked(this, "CheckBelegState()");
		m_konto_control.ConnectKontoChanged(this, "OnKontoChanged()");

		// The stored states are applied before the handlers are connected here, so restoring a
		// state does not go through this connection.
		m_auto_belegnummer.SetChecked(LocalConfig.IsBoolean(PARAM_AUTO_NUMMER));
		m_auto_belegnummer.ConnectChecked(this, "OnAutoBelegNummer()");

		m_auto_gegenkonto.SetChecked(LocalConfig.IsBoolean(PARAM_AUTO_GEGENKONTO));
		m_auto_gegenkonto.ConnectChecked(this, "OnAutoGegenkonto()");

		// Brings the receipt side window to the front whenever this dialog is activated.
		SetActivateCall(() -> BelegSideWindow.ToFront(), 2000);
	}

	/**
	 * Builds the toolbar with the preview and receipt checkboxes and the position menu button. It
	 * also keeps the preview checkbox in step when the preview window closes on its own.
	 */
	private void InitToolBar()
	{
		m_toolbar = new Ui_BuchungWizardToolbar();
		m_vorschau_check = new CheckBoxControl(m_toolbar.fm_VorschauCheck);
		m_beleg_check = new CheckBoxControl(m_toolbar.fm_BelegCheck);
		ClearToobarComponent();
		SetToolbarComponent(m_toolbar);

		m_vorschau_check.ConnectChecked(this, "OnVorschauChecked()");
		m_vorschau_check.SetChecked(VorschauWindow.IsOpen());
		m_beleg_check.ConnectChecked(this, "OnBelegChecked()");
		m_beleg_check.SetChecked(LocalConfig.IsBoolean("CHECK_SHOW_BELEGDETAIL"));

		m_menu_button = new ButtonControl(m_toolbar.fm_MenuButton);
		m_menu_button.ConnectClicked(this, "OnMenuClicked()");
		VorschauWindow.AddConnectClosed(this, "OnVorschauClosed()");
	}

	public void OnVorschauClosed()
	{
		m_vorschau_check.SetChecked(VorschauWindow.IsOpen());
	}

	/**
	 * Opens the preview window with its toolbar or closes it, then stores the checkbox state under
	 * CHECK_SHOW_BUCHUNGVORSCHAU.
	 */
	public void OnVorschauChecked()
	{
		if (m_vorschau_check.IsChecked())
		{
			VorschauWindow.OpenVorschau().ShowToolbar();
			SelectVorschau();
		}
		else
		{
			VorschauWindow.CloseVorschau();
		}
		LocalConfig.SetBoolean("CHECK_SHOW_BUCHUNGVORSCHAU", m_vorschau_check.IsChecked());
	}

	public void SelectVorschau()
	{
	}

	/**
	 * Offers the three placement modes for the receipt window as check items. Only the item equal
	 * to the stored BELEGSTAPELDIALOG_POS value is ticked, so none is ticked while nothing is
	 * stored.
	 */
	public void OnMenuClicked()
	{
		PopmenuControl popmenu = new PopmenuControl();
		String state = LocalConfig.GetText(BELEGSTAPELDIALOG_POS);

		popmenu.AddCheckItem("Belegdialog frei beweglich", this, "OnBelegDialogFree()").setState(PARAM_BELEGDIALOG_FREE.equals(state));
		popmenu.AddCheckItem("Belegdialog startet linksbündig", this, "OnBelegDialogLeft()").setState(PARAM_BELEGDIALOG_LEFT.equals(state));
		popmenu.AddCheckItem("Belegdialog folgt Buchung", this, "OnBelegeFollow()").setState(PARAM_BELEGDIALOG_FOLLOW.equals(state));

		popmenu.ShowPopup(m_menu_button.GetComponent());
	}

	/**
	 * Each placement handler stores its mode and then calls OnBelegChecked, so an open side window
	 * is reopened at the new position at once.
	 */
	public void OnBelegeFollow()
	{
		LocalConfig.SetText(BELEGSTAPELDIALOG_POS, PARAM_BELEGDIALOG_FOLLOW);
		OnBelegChecked();
	}

	public void OnBelegDialogLeft()
	{
		LocalConfig.SetText(BELEGSTAPELDIALOG_POS, PARAM_BELEGDIALOG_LEFT);
		OnBelegChecked();
	}

	public void OnBelegDialogFree()
	{
		LocalConfig.SetText(BELEGSTAPELDIALOG_POS, PARAM_BELEGDIALOG_FREE);
		OnBelegChecked();
	}

	@Override
	public void ShowDialog()
	{
		super.ShowDialog();

		// InitBelegView is started through a TimerControl instead of being called inline, so the
		// side window setup runs after ShowDialog returns and not within it.
		new TimerControl(300, 1).Start(() -> InitBelegView());
	}

	/**
	 * Restores the receipt checkbox and creates the follow timer. Every move of the parent window
	 * restarts that timer instead of moving the side window directly, so CheckFollowBelegWindow
	 * runs from the timer. It then opens or closes the side window and connects its closed, add,
	 * remove and selection callbacks.
	 */
	private void InitBelegView()
	{
		m_beleg_check.SetChecked(LocalConfig.IsBoolean("CHECK_SHOW_BELEGDETAIL"));
		m_follow_timer = new OneShotTimer(200, 800, () -> CheckFollowBelegWindow());
		GetParent().addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentMoved(ComponentEvent componentEvent)
			{
				m_follow_timer.start();
			}
		});
		OnBelegChecked();
		ConnectClosed();
		ConnectButtonsAndSelection();
	}

	private void ConnectClosed()
	{
		BelegSideWindow.ConnectClosed(this, "OnBelegDialogClosed()");
	}

	private void ConnectButtonsAndSelection()
	{
		BelegSideWindow.ConnectAddBelegClicked(dto -> OnBelegAdd(dto));
		BelegSideWindow.ConnectRemoveBelegClicked(dto -> OnBelegRemove(dto));
		BelegSideWindow.ConnectSelectionChanged(dto -> OnBelegSelectionChanged(dto));
	}

	public void OnBelegDialogClosed()
	{
		m_beleg_check.SetChecked(BelegSideWindow.IsOpen());
	}

	private void OnBelegSelectionChanged(BelegDTO dto)
	{
		CheckBelegDialogButtons(dto);
	}

	/**
	 * Popup for the receipt search button. When the row has a receipt it offers to show or detach
	 * it, and it always offers an amount filter toggle. Example: with the side window filtered to
	 * 1250 and a row amount of 1250, the item resets the filter to 0; any other row amount sets
	 * the filter to that amount.
	 */
	private void OnBelegSuchClicked()
	{
		PopmenuControl popmenu = new PopmenuControl();
		BuchungSplitParamSaldoWrapper split_param = m_buchung_control.GetSelectedObject();
		if (split_param == null)
			return;

		ZenlatroUID current_beleg = split_param.GetFirstBeleg();
		// Filters by the row amount, the same value the double click uses.
		long value = split_param.GetBetrag();

		if (current_beleg.IsValid())
		{
			BelegDTO dto = (BelegDTO) ObjectInfoHelper.GetDTO(current_beleg, BelegDTO.class);
			popmenu.AddMenuItem("Beleg zeigen", () -> BelegSideWindow.SelectBeleg(dto));
			popmenu.AddMenuItem("Beleg entfernen", () -> OnBelegRemove(dto));
		}

		if (BelegSideWindow.GetBetragFilter() == value)
			popmenu.AddMenuItem("Filter zurücksetzen", () -> BelegSideWindow.FilterBetrag(0));
		else
			popmenu.AddMenuItem("Betrag filtern", () -> BelegSideWindow.FilterBetrag(value));

		popmenu.ShowPopup(m_beleg_such_button.GetComponent());
	}

	/**
	 * Placeholder text for the receipt label when the current booking has no receipt.
	 */
	public static final String KEIN_BELEG = "- - -";

	LabelControl m_beleg_text_label = new LabelControl(fm_BelegTextLabel).SetEnabled(false).SetText(KEIN_BELEG);
	LabelControl m_beleg_label = new LabelControl(fm_BelegLabel).SetEnabled(false);
	ButtonControl m_beleg_such_button = new ButtonControl(fm_BelegSuchButton).ConnectClicked(() -> OnBelegSuchClicked());
	/**
	 * Maps a receipt's booking category to a suggested counter account; SetBeleg uses it when it
	 * attaches a receipt.
	 */
	private BelegKontoVorschlag m_beleg_vorschlag = BelegVerwaltungCore.GetBelegVorschlag();

	/**
	 * Refreshes every piece of receipt UI after a selection or assignment change. It first sets
	 * the side window's add and remove buttons for the receipt selected there. It then looks up
	 * the receipt of the current booking: if found, its name is shown and it is pushed to the
	 * preview; otherwise the labels go back to KEIN_BELEG.
	 */
	public void CheckBelegState()
	{
		CheckBelegDialogButtons(BelegSideWindow.GetSelectedBeleg());
		ZenlatroUID beleg_uid = GetCurrentBelegUID();
		if (ObjectInfoHelper.GetDTO(beleg_uid, BelegDTO.class) instanceof BelegDTO dto)
		{
			m_beleg_label.SetEnabled(true);
			m_beleg_text_label.SetText(dto.m_name);
			OnSelectBeleg(dto);
		}
		else
		{
			m_beleg_label.SetEnabled(false);
			m_beleg_text_label.SetText(KEIN_BELEG);
		}
	}

	/**
	 * Add is enabled only when the side-window receipt is not yet the current booking's receipt,
	 * and Remove only when it is. With no side selection both are disabled.
	 */
	private void CheckBelegDialogButtons(BelegDTO dto)
	{
		if (dto == null)
		{
			BelegSideWindow.EnableBelegAddButton(false);
			BelegSideWindow.EnableBelegRemoveButton(false);
		}
		else
		{
			BelegSideWindow.EnableBelegAddButton(!IsCurrentBelegDTO(dto));
			BelegSideWindow.EnableBelegRemoveButton(IsCurrentBelegDTO(dto));
		}
	}

	private boolean IsCurrentBelegDTO(BelegDTO dto)
	{
		if (dto == null)
			return false;

		return dto.m_zenlatro_uid.equals(GetCurrentBelegUID());
	}

	/**
	 * Returns ZenlatroUID.NullID when no booking is selected, so callers can compare or look it up
	 * without a null check.
	 */
	private ZenlatroUID GetCurrentBelegUID()
	{
		BuchungErfassungParam selected = GetSelectedBuchung();
		if (selected == null)
			return ZenlatroUID.NullID();

		return selected.GetBelegUID();
	}

	/**
	 * A selected split line takes precedence. Without one, the first param of the selected upper
	 * row is used, and null means nothing is selected in either table.
	 */
	private BuchungErfassungParam GetSelectedBuchung()
	{
		BuchungSplitParam split_buchung = m_buchung_control.GetSelectedBuchung();
		BuchungErfassungParam einzel_buchung = m_split_control.GetSelectedBuchung();

		if (einzel_buchung != null)
		{
			return einzel_buchung;
		}
		if (split_buchung != null)
		{
			return split_buchung.GetFirstParam();
		}

		return null;
	}

	/**
	 * Detaches only when the given receipt is the one on the current booking; a remove request for
	 * any other receipt is ignored.
	 */
	private void OnBelegRemove(BelegDTO dto)
	{
		if (IsCurrentBelegDTO(dto))
		{
			RemoveBeleg();
		}
	}

	private void OnBelegAdd(BelegDTO dto)
	{
		if (dto == null)
		{
			RemoveBeleg();
		}
		else
		{
			SetBeleg(dto);
		}
	}

	/**
	 * Clears the receipt from the current booking, then refreshes the labels and renumbers,
	 * because the numbering step also works on receipt changes.
	 */
	private void RemoveBeleg()
	{
		BuchungErfassungParam selected = GetSelectedBuchung();
		if (selected != null)
		{
			selected.SetBelegUID(ZenlatroUID.NullID());
			CheckBelegState();
			OnBelegNummerChanged();
		}
	}

	/**
	 * Attaches a side-window receipt to the current booking, but only when that booking has no
	 * invoice UID yet. The booking text becomes the receipt's transfer text, or its name when that
	 * is blank. A null receipt detaches instead.
	 */
	private void SetBeleg(BelegDTO dto)
	{
		if (dto == null)
		{
			RemoveBeleg();
		}
		else
		{
			BuchungErfassungParam selected = GetSelectedBuchung();
			if (selected != null && selected.GetRechungUid().IsNull())
			{
				selected.SetBelegUID(dto.m_zenlatro_uid);
				String bezeichnung = !dto.m_ueberweisung_text.isBlank() ? dto.m_ueberweisung_text : dto.m_name;
				selected.SetBuchungstext(bezeichnung);
				// The booking amount is capped at the receipt's checked sum, and the split control
				// is told so that it can react to the new amount. Example: a booking of 15000 with
				// a receipt sum of 12000 becomes 12000; a booking of 9000 stays 9000.
				if (selected.GetBetrag() > dto.m_summe_geprüft)
				{
					selected.SetBetrag(dto.m_summe_geprüft);
					m_split_control.OnBetragChanged(selected);
				}
				// A counter account is suggested only when the receipt has a category and the
				// booking is not yet assigned. A suggestion of 0 means the category has no
				// mapping, and then nothing is set.
				if (!dto.m_buchung_kategorie.isBlank() && !selected.IsKontiert())
				{
					int gegenkonto = m_beleg_vorschlag.GetVorschlag(dto.m_buchung_kategorie);
					if (gegenkonto != 0)
					{
						selected.SetGegenKonto(m_konto_control.GetKonto(), gegenkonto);
						double steuersatz = BelegDTOHelper.GetVorschlagSteuer(dto);
						boolean im_soll = !selected.IsSteuerkontoImHaben();
						// Unless the booking already has an output-tax key (IsSteuerkontoImHaben), the
						// VSt key for the suggested rate is used, otherwise the USt key.
						int schlüssel = im_soll ? m_buchungskreis.GetVSTSchlüssel(steuersatz) : m_buchungskreis.GetUSTSchlüssel(steuersatz);
						selected.SetSteuerSchlüssel(schlüssel);
					}
				}

				CheckBelegState();
				OnBelegNummerChanged();
			}
		}
	}

	public static final String BELEGSTAPELDIALOG_POS = "BELEGSTAPELDIALOG_POS";
	public static final String PARAM_BELEGDIALOG_LEFT = "PARAM_BELEGDIALOG_LEFT";
	public static final String PARAM_BELEGDIALOG_FOLLOW = "PARAM_BELEGDIALOG_FOLLOW";
	public static final String PARAM_BELEGDIALOG_FREE = "PARAM_BELEGDIALOG_FREE";

	/**
	 * Called from the follow timer; it moves the side window only while the receipt checkbox is on
	 * and the stored mode is follow.
	 */
	private void CheckFollowBelegWindow()
	{
		if (m_beleg_check.IsChecked() && PARAM_BELEGDIALOG_FOLLOW.equals(LocalConfig.GetText(BELEGSTAPELDIALOG_POS)))
		{
			Point beleg_pos = CalculateBelegPos();
			BelegSideWindow.SetPosition(beleg_pos);
		}
	}

	/**
	 * Shows or closes the side window, passing it the current period and year when shown, and
	 * stores the checkbox state.
	 */
	public void OnBelegChecked()
	{
		if (m_beleg_check.IsChecked())
		{
			ShowBelegView();
			BelegSideWindow.SetPeriodeJahr(m_periode, m_jahr);
		}
		else
		{
			BelegSideWindow.CloseWindow();
		}
		LocalConfig.SetBoolean("CHECK_SHOW_BELEGDETAIL", m_beleg_check.IsChecked());
	}

	/**
	 * Reconnects the side-window callbacks, then picks the placement. Free mode opens at the
	 * window's own position, while left, follow and an unset mode all open left of the dialog; in
	 * follow mode the timer keeps the window aligned later.
	 */
	private void ShowBelegView()
	{
		ConnectButtonsAndSelection();
		String belegdialog_pos = LocalConfig.GetText(BELEGSTAPELDIALOG_POS);
		if (PARAM_BELEGDIALOG_LEFT.equals(belegdialog_pos))
			ShowBelegLeft();
		else if (PARAM_BELEGDIALOG_FREE.equals(belegdialog_pos))
			ShowBelegFree();
		else
			ShowBelegLeft();
	}

	private void ShowBelegFollow()
	{
		ShowBelegLeft();
	}

	private void ShowBelegFree()
	{
		BelegSideWindow.OpenWindow().SetBuchungskreis(m_buchungskreis.GetBuchungskreisNummer());
	}

	private void ShowBelegLeft()
	{
		Point beleg_pos = CalculateBelegPos();
		BelegSideWindow.OpenWindow(beleg_pos).SetBuchungskreis(m_buchungskreis.GetBuchungskreisNummer());
	}

	// Places the Beleg window left of this dialog; shifts the dialog right if there is not enough room
	private Point CalculateBelegPos()
	{
		// Worked example with screen x of 0: a dialog at x=100 and a 400-wide side window give
		// beleg_pos.x = -300. That is below the margin, so the dialog moves right by 300 to x=400,
		// or back to screen width minus its own width if that would overflow, and the side window
		// is placed at PI_2.
		Rectangle screen_rect = WidgetHelper.GetInnerScreenRect(GetParent());
		Point beleg_pos = GetParent().getLocation();
		Point orig_pos = new Point(beleg_pos);

		int width = GetParent().getWidth();
		int beleg_window_width = BelegSideWindow.GetWindowWidth();
		beleg_pos.x -= beleg_window_width;
		if (beleg_pos.x < screen_rect.x + SwingSizeHelper.PI_2)
		{
			orig_pos.x += screen_rect.x - beleg_pos.x;
			if(orig_pos.x + width > screen_rect.width)
				orig_pos.x = screen_rect.width - width;

			GetParent().setLocation(orig_pos);
			beleg_pos.x = SwingSizeHelper.PI_2;
		}

		return beleg_pos;
	}

	/**
	 * Must be called before a statement or stack is loaded. It hands the circle to the controls
	 * and offers its financial accounts. It sets the next transaction number, the booking year and
	 * a proposed receipt number, and picks the default financial account.
	 */
	public void SetBuchungskreis(BuchungskreisProxy buchungskreis)
	{
		m_buchungskreis = buchungskreis;
		m_konto_control.SetBuchungskreis(buchungskreis);
		m_buchung_control.SetBuchungsKreis(buchungskreis);
		m_konto_control.SetKontenList(buchungskreis.GetFinanzKonten());
		m_current_ta_nummer = buchungskreis.GetCurrentTaNummer() + 1;
		m_split_control.SetBuchungsKreis(buchungskreis);
		m_split_control.SetKontextFlag(1200);

		m_periode = 1;
		m_jahr = buchungskreis.GetBuchungsjahr();
		m_beleg_edit.SetText(m_buchungskreis.GetVorschlagBelegnummer());
		InitFinanzkonto();
	}

	/**
	 * Default financial account is 1800 when the circle uses SKR04 and 1200 otherwise. The same
	 * value goes to the split control's context flag.
	 */
	private void InitFinanzkonto()
	{
		if (m_buchungskreis != null)
		{
			BuchungskreisProxy buchungskreis_proxy = GetBuchungProxy();
			boolean is_skr_04 = buchungskreis_proxy.GetSKRLogik().GetSKRTyp() == QPtSKRLogik.SKRTyp.SKR04;
			m_konto_control.SetKonto(is_skr_04 ? 1800 : 1200);
			m_split_control.SetKontextFlag(is_skr_04 ? 1800 : 1200);
		}
	}

	/**
	 * A stored account of 0 is ignored, so the default from InitFinanzkonto stays in place.
	 */
	public void SetFinanzKonto(int konto)
	{
		if (konto != 0)
		{
			m_konto_control.SetKonto(konto);
			m_buchung_control.SetKontextFlag(konto);
		}
	}

	/**
	 * Must run before SetBuchungSplitParamList, since the running balances are computed from
	 * m_anfang_saldo at that point.
	 */
	public void SetAnfanssaldo(long saldo)
	{
		m_anfang_saldo = saldo;
		m_anfangsaldo_label.SetText(StringHelper.Betrag(saldo));
	}

	/**
	 * Builds the table from bookings in a fixed order. The analyser runs first, then the financial
	 * account goes on each row's bank side. Next come the date range and period, then the
	 * open-item manager is rebuilt. Only then are the rows wrapped with running balances and the
	 * statement and receipt numbers applied to them.
	 */
	public void SetBuchungSplitParamList(List<BuchungSplitParam> split_param_list)
	{
		RunPackageAnalyser(split_param_list);
		SetSollKontoToList(split_param_list);
		SetAnfangUndEndDate(split_param_list);
		ReadOpManager(split_param_list);

		m_buchung_control.SetObjectList(GetSplitWrapperList(m_anfang_saldo, split_param_list));
		OnBuchungSelectionChanged();
		OnAuszugNummerChanged();
		OnBelegNummerChanged();
	}

	public void OnAuszugNummerChanged()
	{
		// Does nothing while the edit is disabled or its text is invalid, so partial input never
		// reaches the rows.
		if (!m_auszug_edit.IsEnabled())
			return;

		if (!m_auszug_edit.IsValid())
			return;

		AuszugNummerCount();
	}

	/**
	 * Writes the same statement number into every row and repaints; there is no per-row counting.
	 */
	private void AuszugNummerCount()
	{
		String nummer = m_auszug_edit.GetTrimText();
		for(BuchungSplitParamSaldoWrapper wrap : m_buchung_control.GetObjectList())
		{
			wrap.SetAuszugNummer(nummer);
		}
		m_buchung_control.Repaint();
	}

	public void OnBelegNummerChanged()
	{
		// The auto flag is handed to the split control even when it is off, so that control always
		// matches the checkbox.
		m_split_control.SetAutoBelegnummern(m_auto_belegnummer.IsChecked());

		if (!m_auto_belegnummer.IsChecked())
			return;

		if (!m_beleg_edit.IsValid())
			return;

		BelegNummerCount();
	}

	/**
	 * Numbers the rows in table order from the start number. The number advances to the next
	 * proposal only when a row reports that it took the number. A blank start number is written to
	 * all rows without advancing.
	 */
	private void BelegNummerCount()
	{
		String start_belegnummer = m_beleg_edit.GetText();
		String belegnummer = start_belegnummer;

		for(BuchungSplitParamSaldoWrapper wrap : m_buchung_control.GetObjectList())
		{
			boolean changed = wrap.SetBelegNummer(belegnummer);
			if (changed && !start_belegnummer.isBlank())
			{
				belegnummer = BuchungskreisProxy.GetNextVorschlag("B", belegnummer, "");
			}
		}
		m_buchung_control.Repaint();
		m_split_control.Repaint();
	}

	/**
	 * Rebuilds the open-item manager from scratch, so the open-item state always matches the rows
	 * passed in.
	 */
	private void ReadOpManager(List<BuchungSplitParam> split_param_list)
	{
		m_op_info_manager.Clear();

		for (BuchungSplitParam split_param : split_param_list)
		{
			m_op_info_manager.Aktualisiere(split_param);
		}
	}

	private void RunPackageAnalyser(List<BuchungSplitParam> split_param_list)
	{
		if (m_package_analyser != null)
		{
			for (BuchungSplitParam split_param : split_param_list)
			{
				m_package_analyser.AnalyseBuchungParam(m_buchungskreis, split_param);
			}
		}
	}

	/**
	 * Starts with the latest possible date as the minimum and the earliest as the maximum, and
	 * narrows both over all receipt dates. The period is the month of the earliest date, clamped
	 * to 1..12. Example: dates 14.03 and 02.02 give period 2. With an empty list the labels show
	 * the two start values and the period is 1.
	 */
	private void SetAnfangUndEndDate(List<BuchungSplitParam> split_param_list)
	{
		Date anfang_date = MyCalendar.End().GetDate();
		Date end_date = MyCalendar.Beginn().GetDate();
		int month = 1;

		for (BuchungSplitParam param : split_param_list)
		{
			if (anfang_date.after(param.GetBelegDatum()))
			{
				anfang_date = param.GetBelegDatum();
				month = MathHelper.GetInRange(new MyCalendar(anfang_date).GetMonth(), 1, 12);
			}
			if (end_date.before(param.GetBelegDatum()))
			{
				end_date = param.GetBelegDatum();
			}
		}

		m_periode = month;

		m_vondatum_label.SetText(StringHelper.datum_ohne_zeit_kurz(anfang_date));
		m_bisdatum_label.SetText(StringHelper.datum_ohne_zeit_kurz(end_date));
	}

	/**
	 * Wraps each booking with the balance after it. Example: an opening balance of 100000 with
	 * +2500 and then -1000 gives 102500 and 101500, and the end label shows 101500. An empty list
	 * shows the opening balance as the end balance.
	 */
	private List<BuchungSplitParamSaldoWrapper> GetSplitWrapperList(long anfangsaldo, List<BuchungSplitParam> split_param_list)
	{
		List<BuchungSplitParamSaldoWrapper> wrapper_list = new LinkedList<>();

		long saldo = anfangsaldo;

		for (BuchungSplitParam param : split_param_list)
		{
			saldo += param.GetPlusMinusBetrag();
			wrapper_list.add(new BuchungSplitParamSaldoWrapper(param, saldo));
		}

		m_endsaldo_label.SetText(StringHelper.Betrag(saldo));

		return wrapper_list;
	}

	/**
	 * Puts the financial account on the debit side of incoming bookings and on the credit side of
	 * outgoing ones, leaving the counter side as it is.
	 */
	protected void SetSollKontoToList(List<BuchungSplitParam> split_param_list)
	{
		for (BuchungSplitParam param : split_param_list)
		{
			if (param.IsPlus())
			{
				param.SetSollKonto(m_konto_control.GetKonto());
			}
			else
			{
				param.SetHabenKonto(m_konto_control.GetKonto());
			}
		}
	}

	/**
	 * Shows the split table at half height for the selected row; open editors are closed before
	 * the table gets a new param.
	 */
	private void SetSplitBuchungWrapper(BuchungSplitParamSaldoWrapper wrapper)
	{
		BuchungSplitParam split_param = wrapper.GetSpitParam();
		m_zurücksetzen_button.SetText("Buchung zurücksetzen");
		fm_SplitBuchungScrollbar.setVisible(true);
		fm_BuchungSplit.setDividerLocation(0.5);
		m_split_control.CloseAllEditors();
		m_split_control.SetSplitParam(split_param);
	}

	/**
	 * Collapses the split table and disables the reset and Akte buttons when no row is selected.
	 */
	private void SetKeineBuchung()
	{
		m_split_control.CloseAllEditors();
		m_split_control.ClearObjectSet();
		m_zurücksetzen_button.SetEnabled(false);
		fm_SplitBuchungScrollbar.setVisible(false);
		fm_BuchungSplit.setDividerLocation(1);
		m_aktebuchen_button.SetEnabled(false);
	}

	/**
	 * Switches the split table to the selected row and selects its first line, or collapses it
	 * when nothing is selected. The receipt UI is refreshed in both cases.
	 */
	public void OnBuchungSelectionChanged()
	{
		BuchungSplitParamSaldoWrapper split_param = m_buchung_control.GetSelectedObject();

		if (split_param == null || split_param.GetSpitParam() == null)
		{
			SetKeineBuchung();
			m_beleg_such_button.SetEnabled(false);
		}
		else
		{
			SetSplitBuchungWrapper(split_param);
			m_split_control.SelectFirstObject();
			m_zurücksetzen_button.SetEnabled(true);
			m_beleg_such_button.SetEnabled(true);
		}
		CheckBelegState();
	}

	/**
	 * Toggles the side window's amount filter between the row amount and 0, like the entry in
	 * OnBelegSuchClicked.
	 */
	public void OnBuchungDoubleClicked()
	{
		BuchungSplitParamSaldoWrapper split_param = m_buchung_control.GetSelectedObject();
		long value = split_param.GetBetrag();

		if (BelegSideWindow.GetBetragFilter() == value)
			BelegSideWindow.FilterBetrag(0);
		else
			BelegSideWindow.FilterBetrag(value);
	}

	/**
	 * Rows reset by the user. It is an identity set, so rows are matched by reference rather than
	 * by equals. Rows in it no longer get automatic counter-account suggestions.
	 */
	Set<BuchungSplitParam> m_zurückgesetzt_set = Collections.newSetFromMap(new IdentityHashMap<>());

	/**
	 * Runs for each split selection. The suggestion button is hidden first, and fixed rows cannot
	 * be booked to an Akte. For other rows, a suggestion is looked up unless the line is already
	 * an Akte booking or its row was reset. The suggestion fills the counter account and tax key
	 * only when auto-fill is checked and the counter account is still 0, and the button is shown
	 * whenever a suggestion exists.
	 */
	public void OnSplitSelectionChanged()
	{
		m_vorschlag_button.SetVisible(false);

		BuchungSplitParam split_param = m_buchung_control.GetSelectedBuchung();
		BuchungErfassungParam erfassung_param = m_split_control.GetSelectedBuchung();
		if (split_param != null && erfassung_param != null)
		{
			if (split_param.IsFixed())
			{
				m_aktebuchen_button.SetEnabled(false);
			}
			else
			{
				ZenlatroUID current_beleg = split_param.GetFirstBeleg();
				BelegDTO belegDTO = (BelegDTO) ObjectInfoHelper.GetDTO(current_beleg, BelegDTO.class);
				m_aktebuchen_button.SetEnabled(IsAkteBuchungFaehig(erfassung_param));

				if (!erfassung_param.IsAkte() && !m_zurückgesetzt_set.contains(split_param))
				{
					BuchungErfassungParam vorschlag_param = GetVorschlag(erfassung_param);
					if (vorschlag_param != null && m_auto_gegenkonto.IsChecked())
					{
						int konto = m_konto_control.GetKonto();
						if (erfassung_param.GetGegenKonto(konto) == 0)
						{
							erfassung_param.SetGegenKonto(konto, vorschlag_param.GetGegenKonto(konto));
							erfassung_param.SetSteuerSchlüssel(vorschlag_param.GetSteuerSchlüssel());
							m_split_control.Repaint();
						}
					}
					m_vorschlag_button.SetVisible(vorschlag_param != null);
				}
			}
		}
		else
		{
			m_aktebuchen_button.SetEnabled(false);
		}

		CheckBelegState();
	}

	/**
	 * Fills the preview with the receipt's document and content. An e-invoice tab is added only
	 * for e-invoices, and a validation tab only when the receipt is marked for validation.
	 */
	public void OnSelectBeleg(BelegDTO belegDTO)
	{
		if (belegDTO != null)
		{
			String titel = StringHelper.Format("Beleg: %s", belegDTO.m_rechnung_name);
			String hinweis = StringHelper.Format("%s | %s EUR", StringHelper.datum_kurz(belegDTO.m_rechnung_datum), BelegDTOHelper.GetGesamtbetragText(belegDTO, KEIN_BELEG));
			VorschauWindow.VorschauAuswahl auswahl = new VorschauWindow.VorschauAuswahl(titel).SetHinweis(hinweis).SetLeertext("Kein Beleg verfügbar");
			IObjectInfo beleg = ObjectInfoHelper.GetObject(belegDTO);
			auswahl.Add("Dokument", beleg);
			auswahl.Add("Inhalt", belegDTO);
			if (BelegDTOHelper.IsErechnung(belegDTO))
			{
				String erechnung_html = BelegDTOFormatter.GetBelegHtml(belegDTO);
				auswahl.Add("e-Rechnung", erechnung_html);
			}
			if (BelegDTOHelper.IsValidierung(belegDTO))
			{
				String html = beleg.GetDatenText(17046);
				auswahl.Add("Validierung", html);
			}

			VorschauWindow.SetVorschau(auswahl);
		}
	}

	/**
	 * Prefers a match from this stack; only without one does it ask the booking circle for a
	 * suggestion based on the booking text.
	 */
	private BuchungErfassungParam GetVorschlag(BuchungErfassungParam erfassung_param)
	{
		BuchungErfassungParam param = GetVorschlagVonDiesemStapel(erfassung_param);
		if (param == null)
		{
			param = m_buchungskreis.GetVorschlagParam(erfassung_param.GetBuchungstext());
		}
		return param;
	}

	/**
	 * Returns the first other booking, compared by reference, that has both a debit and a credit
	 * account and the same text ignoring case. GetAlleErfassungParam reverses the list, so the
	 * match nearest the end of the stack wins.
	 */
	private BuchungErfassungParam GetVorschlagVonDiesemStapel(BuchungErfassungParam erfassungParam)
	{
		List<BuchungErfassungParam> alle_erfassungs_param = GetAlleErfassungParam();
		for (BuchungErfassungParam vorschlag_param : alle_erfassungs_param)
		{
			if (vorschlag_param != erfassungParam)
			{
				if (vorschlag_param.GetSollKonto() != 0 && vorschlag_param.GetHabenKonto() != 0)
				{
					if (vorschlag_param.GetBuchungstext().equalsIgnoreCase(erfassungParam.GetBuchungstext()))
					{
						return vorschlag_param;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Collects the bookings of all rows in table order and then reverses them, which gives later
	 * rows priority in the suggestion search.
	 */
	private List<BuchungErfassungParam> GetAlleErfassungParam()
	{
		List<BuchungErfassungParam> alle_param = new LinkedList<>();
		for (BuchungSplitParamSaldoWrapper wrap : m_buchung_control.GetObjectList())
		{
			alle_param.addAll(wrap.GetSpitParam().GetAlleBuchungen());
		}
		Collections.reverse(alle_param);
		return alle_param;
	}

	/**
	 * Unlike the automatic path in OnSplitSelectionChanged, this button overwrites a counter
	 * account that is already set.
	 */
	public void OnVorschlagButton()
	{
		BuchungErfassungParam erfassung_param = m_split_control.GetSelectedBuchung();
		if (erfassung_param != null)
		{
			BuchungErfassungParam vorschlag_param = GetVorschlag(erfassung_param);
			if (vorschlag_param != null)
			{
				int konto = m_konto_control.GetKonto();
				erfassung_param.SetGegenKonto(konto, vorschlag_param.GetGegenKonto(konto));
				erfassung_param.SetSteuerSchlüssel(vorschlag_param.GetSteuerSchlüssel());
				m_split_control.Repaint();
			}
		}
	}

	/**
	 * An unassigned booking qualifies, because OnAkteBuchenUnkontiert then offers the choices.
	 * Incoming amounts need a revenue or trust-money counter account, and outgoing amounts an
	 * expense or trust-money account.
	 */
	private boolean IsAkteBuchungFaehig(BuchungErfassungParam buchung_param)
	{
		int gegenkonto = buchung_param.GetGegenKonto(m_konto_control.GetKonto());
		if (gegenkonto == 0)
		{
			return true;
		}
		if (buchung_param.GetPlusMinusBetrag() > 0)
		{
			return m_buchungskreis.IsErlöskonto(gegenkonto) || m_buchungskreis.IsFremdgeldKonto(gegenkonto);
		}
		else
		{
			return m_buchungskreis.IsAufwandKonto(gegenkonto) || m_buchungskreis.IsFremdgeldKonto(gegenkonto);
		}
	}

	private boolean IsBuchungKontiert(BuchungErfassungParam buchung_param)
	{
		int gegenkonto = buchung_param.GetGegenKonto(m_konto_control.GetKonto());
		return gegenkonto != 0;
	}

	/**
	 * An amount change can change open items, so the manager is rebuilt from all rows.
	 */
	public void OnSplitBetragChanged(BuchungErfassungParam erfassung_param)
	{
		ReadOpManager();
	}

	public void ReadOpManager()
	{
		ReadOpManager(m_buchung_control.GetBuchungParamList());
	}

	/**
	 * Warning shown before an automatically assigned package is dissolved; the second argument
	 * names the package number.
	 */
	protected static MessageInfo me_paketnummer_auflösen(String paketnummer)
	{
		String hinweis = StringHelper.Format("<p>Dieser Buchung ist die Paketnummer <br>'<b>%s</b>' automatisch zugordnet. </p><p>Wenn Sie die automatische Verteileung aufheben, müssen Sie anschließend manuell buchen.</p>", paketnummer);
		MessageInfo me = new MessageInfo("Automatische Buchung", hinweis, "Auflösen", "Abbruch", Modus.Warnung);

		me.SetExtraSize(30);
		me.SetTimer(10);
		return me;
	}

	/**
	 * Dissolves the selected row back to one unassigned booking. A fixed row with a package number
	 * needs the "Auflösen" answer first. The row is remembered in m_zurückgesetzt_set before the
	 * split is dissolved, so later selections do not refill it automatically.
	 */
	public void OnBuchungZuruecksetzen()
	{
		BuchungSplitParamSaldoWrapper wrapper = m_buchung_control.GetSelectedObject();
		if (wrapper == null)
			return;

		m_split_control.CloseAllEditors();

		BuchungSplitParam split_param = wrapper.GetSpitParam();
		String paket_nummer = split_param.GetParamText("PARAM_PACKAGE");
		if (split_param.IsFixed() && !paket_nummer.isEmpty())
		{
			if (SwingMessageDialog.Do(GetWindow(), me_paketnummer_auflösen(paket_nummer)) != Ergebnis.Button1)
				return;
		}

		m_zurückgesetzt_set.add(split_param);
		SplitBuchungAufheben(wrapper);
		OnBuchungSelectionChanged();
		OnBelegNummerChanged();
	}

	public void OnAutoGegenkonto()
	{
		LocalConfig.SetBoolean(PARAM_AUTO_GEGENKONTO, m_auto_gegenkonto.IsChecked());
	}

	/**
	 * Stores the flag; turning it on enables the edit and renumbers at once, while turning it off
	 * only disables the edit.
	 */
	public void OnAutoBelegNummer()
	{
		LocalConfig.SetBoolean(PARAM_AUTO_NUMMER, m_auto_belegnummer.IsChecked());
		if (m_auto_belegnummer.IsChecked())
		{
			m_beleg_edit.SetEnabled(true);
			OnBelegNummerChanged();
		}
		else
		{
			m_beleg_edit.SetEnabled(false);
		}
	}

	/**
	 * Ends editing in the split table first. Assigned lines then go to the booking dialog for
	 * their account type, and unassigned lines get a popup to choose how to book.
	 */
	public void OnAkteBuchen()
	{
		m_split_control.StopEditing();
		BuchungErfassungParam selected_split_param = m_split_control.GetSelectedBuchung();
		if (IsBuchungKontiert(selected_split_param))
		{
			OnAkteBuchenKontiert(selected_split_param);
		}
		else
		{
			OnAkteBuchenUnkontiert(selected_split_param);
		}
	}

	/**
	 * The popup depends on direction: incoming lines can be booked as fee, trust money or via the
	 * assistant, and outgoing lines as trust money, taxable or tax-free expenses, or via the
	 * assistant.
	 */
	private void OnAkteBuchenUnkontiert(BuchungErfassungParam selected_split_param)
	{
		PopmenuControl pop_menu = new PopmenuControl();
		if (selected_split_param.IsPlus())
		{
			pop_menu.AddMenuItem("Honorar ein", this, "OnBuchenUnkontiertHonorarEin()");
			pop_menu.AddMenuItem("Fremdgeld ein", this, "OnBuchenUnkontiertFremdgeldEin()");
			pop_menu.AddSeparator();
			pop_menu.AddMenuItem("Assistent", this, "OnBuchenAssistentGeldEin()");
		}
		else
		{
			pop_menu.AddMenuItem("Fremdgeld aus", this, "OnBuchenUnkontiertFremdgeldAus()");
			pop_menu.AddMenuItem("Auslagen steuerpflicht.", this, "OnBuchenUnkontiertAuslagenSteuer()");
			pop_menu.AddMenuItem("Auslagen steuerfrei", this, "OnBuchenUnkontiertAuslagenFrei()");
			pop_menu.AddSeparator();
			pop_menu.AddMenuItem("Assistent", this, "OnBuchungAssistentGeldAus()");
		}
		pop_menu.ShowPopup(m_aktebuchen_button.GetComponent(), 2, m_aktebuchen_button.GetComponent().getHeight() - 3);
	}

	/**
	 * Asynchronous assistant for incoming money. The dialog is disabled first, replacement
	 * bookings come back through OnBuchungAustauschen, and the final callback enables the dialog
	 * again.
	 */
	public void OnBuchenAssistentGeldEin()
	{
		SwingDialogHelper.SetTempParent(this);
		BuchungErfassungParam selected_split_param = m_split_control.GetSelectedBuchung();
		BuchungskreisProxy proxy = GetBuchungProxy();
		int konto = m_konto_control.GetKonto();
		SetActive(false);
		BuchungVerwaltung.StapelbuchungBearbeitenKontoImSoll(proxy, selected_split_param, konto, GetOpManager(), b -> OnBuchungAustauschen(b), () -> SetActive(true));
	}

	/**
	 * Enables or disables every action control and both tables together, so nothing can be changed
	 * while the assistant is open.
	 */
	private void SetActive(boolean active)
	{
		m_is_active = active;

		m_abbruch_button.SetEnabled(active);
		m_stapel_zwischenspeichern_button.SetEnabled(active);
		m_zurücksetzen_button.SetEnabled(active);
		m_aktebuchen_button.SetEnabled(active);
		m_vorschlag_button.SetEnabled(active);
		m_stapel_ok_button.SetEnabled(active);
		m_buchung_control.SetEnabled(active);
		m_split_control.SetEnabled(active);
	}

	/**
	 * Replaces the selected split line with the assistant's bookings and rebuilds open items; an
	 * invalid result changes nothing.
	 */
	public void OnBuchungAustauschen(BuchungTauschParam tauschen)
	{
		if (tauschen.IsValid())
		{
			m_split_control.BuchungAustauschen(tauschen.selected_buchung, tauschen.ersetzen_list);
			ReadOpManager();
		}
	}

	/**
	 * Synchronous assistant for outgoing money; an empty result list leaves the split line
	 * unchanged.
	 */
	public void OnBuchungAssistentGeldAus()
	{
		SwingDialogHelper.SetTempParent(this);
		BuchungErfassungParam selected_split_param = m_split_control.GetSelectedBuchung();
		BuchungskreisProxy buchungskreis_prosy = GetBuchungProxy();
		int konto = m_konto_control.GetKonto();

		List<BuchungErfassungParam> result_list = BuchungVerwaltung.StapelbuchungBearbeitenKontoImHaben(buchungskreis_prosy, selected_split_param, konto, GetOpManager());
		if (!result_list.isEmpty())
		{
			m_split_control.BuchungAustauschen(selected_split_param, result_list);
			ReadOpManager();
		}
		SwingDialogHelper.ClearTempParent();
	}

	/**
	 * With debit invoicing the debtor collective account is proposed, otherwise the revenue
	 * account.
	 */
	public int GetVorschlagHonorarkonto()
	{
		if (KanzleiDaten.IsRechnungDebit())
		{
			return m_buchungskreis.GetVorschlagDebitorSammelKonto();
		}
		else
		{
			m_buchungskreis.GetVorschlagSteuersatz();
			return m_buchungskreis.GetVorschlagErlösKonto();
		}
	}

	public int GetVorschlagAufwandkonto()
	{
		return m_buchungskreis.GetVorschlagAllgemeinerAufwand();
	}

	/**
	 * Assigns the fee account and its tax key only for the duration of the dialog. If the dialog
	 * is cancelled both go back to 0; if it is confirmed the rows are renumbered.
	 */
	public void OnBuchenUnkontiertHonorarEin()
	{
		int honorarkonto = GetVorschlagHonorarkonto();
		BuchungErfassungParam selected_split_param = m_split_control.GetSelectedBuchung();
		selected_split_param.SetGegenKonto(m_konto_control.GetKonto(), honorarkonto);
		selected_split_param.SetSteuerSchlüssel(m_buchungskreis.GetVorschlagSchlüssel(m_konto_control.GetKonto(), honorarkonto));

		boolean changed = OnAkteKontiertErlöskontoEingangBuchen(selected_split_param);
		if (!changed)
		{
			selected_split_param.SetGegenKonto(m_konto_control.GetKonto(), 0);
			selected_split_param.SetSteuerSchlüssel(0);
		}
		else
		{
			OnBelegNummerChanged();
		}
	}

	/**
	 * Like the fee case, but only the counter account is set and rolled back on cancel, while the
	 * tax key is left alone.
	 */
	public void OnBuchenUnkontiertFremdgeldEin()
	{
		int fremdgeldkonto = m_buchungskreis.GetVorschlagFremdgeltKonto();
		BuchungErfassungParam selected_split_param = m_split_control.GetSelectedBuchung();
		selected_split_param.SetGegenKonto(m_konto_control.GetKonto(), fremdgeldkonto);

		boolean changed = OnAkteKontiertFremdgeldEingangBuchen(selected_split_param);
		if (!changed)
		{
			selected_split_param.SetGegenKonto(m_konto_control.GetKonto(), 0);
		}
	}

	/**
	 * The counter account stays set whatever the dialog returns, because the outgoing trust-money
	 * booking gives no result back.
	 */
	public void OnBuchenUnkontiertFremdgeldAus()
	{
		int fremdgeldkonto = m_buchungskreis.GetVorschlagFremdgeltKonto();
		BuchungErfassungParam selected_split_param = m_split_control.GetSelectedBuchung();
		selected_split_param.SetGegenKonto(m_konto_control.GetKonto(), fremdgeldkonto);

		OnAkteKontiertFremdgeldAusgangBuchen(selected_split_param);
	}

	/**
	 * Taxable expenses: the tax key is taken from the expense and financial accounts, with the
	 * expense account passed first, while OnBuchenUnkontiertHonorarEin passes the financial
	 * account first.
	 */
	public void OnBuchenUnkontiertAuslagenSteuer()
	{
		int aufwand = GetVorschlagAufwandkonto();
		BuchungErfassungParam selected_split_param = m_split_control.GetSelectedBuchung();
		selected_split_param.SetGegenKonto(m_konto_control.GetKonto(), aufwand);
		selected_split_param.SetSteuerSchlüssel(m_buchungskreis.GetVorschlagSchlüssel(aufwand, m_konto_control.GetKonto()));

		OnAkteKontiertAufwandAusgangBuchen(selected_split_param);
	}

	/**
	 * Tax-free expenses use the circle's proposed account with tax key 0 and then go through the
	 * same expense dialog.
	 */
	public void OnBuchenUnkontiertAuslagenFrei()
	{
		int dlp_konto = m_buchungskreis.GetVorschlagDLPKonto();
		BuchungErfassungParam selected_split_param = m_split_control.GetSelectedBuchung();
		selected_split_param.SetGegenKonto(m_konto_control.GetKonto(), dlp_konto);
		selected_split_param.SetSteuerSchlüssel(0);

		OnAkteKontiertAufwandAusgangBuchen(selected_split_param);
	}

	/**
	 * Removes the line from the open-item manager, then picks the dialog from the counter account
	 * type and the direction. A combination that fits no branch opens no dialog. Open items are
	 * rebuilt in every case.
	 */
	public void OnAkteBuchenKontiert(BuchungErfassungParam selected_split_param)
	{
		if (selected_split_param != null)
		{
			m_op_info_manager.Remove(selected_split_param);
			int finanzkonto = m_konto_control.GetKonto();
			int gegenkonto = selected_split_param.GetGegenKonto(finanzkonto);
			if (m_buchungskreis.IsErlöskonto(gegenkonto) && selected_split_param.IsPlus())
			{
				OnAkteKontiertErlöskontoEingangBuchen(selected_split_param);
			}
			else if (m_buchungskreis.IsFremdgeldKonto(gegenkonto) && selected_split_param.IsPlus())
			{
				OnAkteKontiertFremdgeldEingangBuchen(selected_split_param);
			}
			else if (m_buchungskreis.IsFremdgeldKonto(gegenkonto) && selected_split_param.IsMinus())
			{
				OnAkteKontiertFremdgeldAusgangBuchen(selected_split_param);
			}
			else if (m_buchungskreis.IsAufwandkonto(gegenkonto) && selected_split_param.IsMinus())
			{
				OnAkteKontiertAufwandAusgangBuchen(selected_split_param);
			}
		}
		ReadOpManager();
	}

	/**
	 * Expense booking dialog. It is flagged tax-free when the counter account is a trust account,
	 * and the OP flag goes in the first slot of SetOpFlag, while the incoming dialogs use the
	 * second. The booking text gets the dialog's text as a prefix only while it still equals the
	 * bank text. Example: "Miete" with dialog text "Akte 12" becomes "Akte 12 : Miete".
	 */
	private void OnAkteKontiertAufwandAusgangBuchen(BuchungErfassungParam selected_split_param)
	{
		SwingDialogHelper.SetTempParent(this);
		BuchenAkteDialog buchen_dialog = new BuchenAkteDialog();
		buchen_dialog.SetAufwandkonto(selected_split_param.GetBetrag());
		buchen_dialog.SetAkteVorschlag(GetAkteVorschlag(selected_split_param));
		buchen_dialog.SetFokoVorschlag(selected_split_param.GetFoko());
		boolean fremdgeld_konto = m_buchungskreis.IsFremdgeldKonto(selected_split_param.GetGegenKonto(m_konto_control.GetKonto()));
		buchen_dialog.SetAufwandSteuerfrei(fremdgeld_konto);
		if (buchen_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			selected_split_param.SetMaxbetrag(buchen_dialog.GetMaxbetrag());
			selected_split_param.SetOpFlag(buchen_dialog.GetOpFlag(), 0);
			selected_split_param.SetRechnungUid(buchen_dialog.GetRechnungUID());
			selected_split_param.SetAkteUID(buchen_dialog.GetAkteUID());
			selected_split_param.SetFokoBuchung(buchen_dialog.GetFokoUID());

			if (selected_split_param.GetBuchungstext().equals(GetSelectedKontoText()))
			{
				String vorschlag_text = buchen_dialog.GetBuchungText();
				if (!vorschlag_text.isEmpty())
				{
					selected_split_param.SetBuchungstext(vorschlag_text + " : " + GetSelectedKontoText());
				}
			}
			m_split_control.OnBetragChanged(selected_split_param);
		}
		SwingDialogHelper.ClearTempParent();
	}

	/**
	 * Outgoing trust-money dialog; on confirmation it also sets the Foko text to "Zahlung an" plus
	 * the account holder.
	 */
	private void OnAkteKontiertFremdgeldAusgangBuchen(BuchungErfassungParam selected_split_param)
	{
		SwingDialogHelper.SetTempParent(this);
		BuchenAkteDialog buchen_dialog = new BuchenAkteDialog();
		buchen_dialog.SetFremdgeldKontoAusgang(selected_split_param.GetBetrag());
		buchen_dialog.SetAkteVorschlag(GetAkteVorschlag(selected_split_param));
		buchen_dialog.SetFokoVorschlag(selected_split_param.GetFoko());

		if (buchen_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			selected_split_param.SetMaxbetrag(buchen_dialog.GetMaxbetrag());
			selected_split_param.SetOpFlag(buchen_dialog.GetOpFlag(), 0);
			selected_split_param.SetRechnungUid(buchen_dialog.GetRechnungUID());
			selected_split_param.SetAkteUID(buchen_dialog.GetAkteUID());
			selected_split_param.SetFokoBuchung(buchen_dialog.GetFokoUID());
			selected_split_param.SetFokoBuchungstext(GetZahlungAnText());

			if (selected_split_param.GetBuchungstext().equals(GetSelectedKontoText()))
			{
				String vorschlag_text = buchen_dialog.GetBuchungText();
				if (!vorschlag_text.isEmpty())
				{
					selected_split_param.SetBuchungstext(vorschlag_text + " : " + GetSelectedKontoText());
				}
			}
			m_split_control.OnBetragChanged(selected_split_param);
		}
		SwingDialogHelper.ClearTempParent();
	}

	/**
	 * Returns an empty string when no row is selected or the row has no account holder.
	 */
	private String GetZahlungVonText()
	{
		BuchungSplitParam buchung_wrapper = m_buchung_control.GetSelectedBuchung();
		if (buchung_wrapper != null && !buchung_wrapper.GetKontoDebtor().isEmpty())
		{
			return StringHelper.Format("Zahlung von %s", buchung_wrapper.GetKontoDebtor());
		}
		return "";
	}

	private String GetZahlungAnText()
	{
		BuchungSplitParam buchung_wrapper = m_buchung_control.GetSelectedBuchung();
		if (buchung_wrapper != null && !buchung_wrapper.GetKontoDebtor().isEmpty())
		{
			return StringHelper.Format("Zahlung an %s", buchung_wrapper.GetKontoDebtor());
		}
		return "";
	}

	/**
	 * Incoming trust-money dialog. It gets the open-item manager so that open items can be
	 * offered. It returns true only when confirmed, which the unassigned callers use to roll back.
	 */
	private boolean OnAkteKontiertFremdgeldEingangBuchen(BuchungErfassungParam selected_split_param)
	{
		SwingDialogHelper.SetTempParent(this);
		BuchenAkteDialog buchen_dialog = new BuchenAkteDialog();
		buchen_dialog.SetOpManager(GetOpManager());
		buchen_dialog.SetFremdgeldKontoGeldeingang(selected_split_param.GetBetrag());
		buchen_dialog.SetAkteVorschlag(GetAkteVorschlag(selected_split_param));
		buchen_dialog.SetFokoVorschlag(selected_split_param.GetFoko());

		if (buchen_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			selected_split_param.SetMaxbetrag(buchen_dialog.GetMaxbetrag());
			selected_split_param.SetOpFlag(0, buchen_dialog.GetOpFlag());
			selected_split_param.SetRechnungUid(buchen_dialog.GetRechnungUID());
			selected_split_param.SetAkteUID(buchen_dialog.GetAkteUID());
			selected_split_param.SetFokoBuchung(buchen_dialog.GetFokoUID());
			selected_split_param.SetFokoBuchungstext(GetZahlungVonText());

			if (selected_split_param.GetBuchungstext().equals(GetSelectedKontoText()))
			{
				String vorschlag_text = buchen_dialog.GetBuchungText();
				if (!vorschlag_text.isEmpty())
				{
					selected_split_param.SetBuchungstext(vorschlag_text + " : " + GetSelectedKontoText());
				}
			}
			m_split_control.OnBetragChanged(selected_split_param);
			SwingDialogHelper.ClearTempParent();
			return true;
		}

		SwingDialogHelper.ClearTempParent();
		return false;
	}

	/**
	 * Incoming revenue dialog. It works like the trust-money case, but the Akte suggestion may
	 * also be an invoice. A positive invoice number from the dialog becomes the second receipt
	 * number with an "R" prefix.
	 */
	private boolean OnAkteKontiertErlöskontoEingangBuchen(BuchungErfassungParam selected_split_param)
	{
		SwingDialogHelper.SetTempParent(this);

		BuchenAkteDialog buchen_dialog = new BuchenAkteDialog();
		buchen_dialog.SetOpManager(GetOpManager());
		buchen_dialog.SetErlöskontoGeldeingang(selected_split_param.GetBetrag());
		buchen_dialog.SetAkteOderRechnungVorschlag(GetAkteOderRechnungVorschlag(selected_split_param));
		buchen_dialog.SetFokoVorschlag(selected_split_param.GetFoko());

		if (buchen_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			selected_split_param.SetMaxbetrag(buchen_dialog.GetMaxbetrag());
			selected_split_param.SetOpFlag(0, buchen_dialog.GetOpFlag());
			selected_split_param.SetRechnungUid(buchen_dialog.GetRechnungUID());
			selected_split_param.SetAkteUID(buchen_dialog.GetAkteUID());
			selected_split_param.SetFokoBuchung(buchen_dialog.GetFokoUID());
			selected_split_param.SetFokoBuchungstext(GetZahlungVonText());

			long belegnr = buchen_dialog.GetOpRechnungNr();
			if (belegnr > 0)
			{
				selected_split_param.SetBelegnummerZwei("R" + KanzleiDaten.GetRechnungsnummerText(belegnr));
			}

			if (selected_split_param.GetBuchungstext().equals(GetSelectedKontoText()))
			{
				String vorschlag_text = buchen_dialog.GetBuchungText();
				if (!vorschlag_text.isEmpty())
				{
					selected_split_param.SetBuchungstext(vorschlag_text + " : " + GetSelectedKontoText());
				}
			}
			m_split_control.OnBetragChanged(selected_split_param);
			SwingDialogHelper.ClearTempParent();
			return true;
		}
		SwingDialogHelper.ClearTempParent();
		return false;
	}

	/**
	 * Keywords searched in the normalized booking text to pull out an invoice number, a file
	 * reference and a customer number.
	 */
	private static final String[] RECHNUNG_PATTERN =
	{
			"Rechn.", "Rechnung Nummer", "Rechnung-Nr", "Rechnung Nr", "Rechnung-Re", "Rechnung-R", "Rechnung", "RechnungNr", "RechnungsNummer", "RechnungsNr", "RechnNr", "ReNr", "RNr", "Re -Nr", "Re-Nr", "R-Nr",
			"Re Nr", "Re", "Rg Nr", "RgNr", "Rg-Nr", "Rg", "Rn" };

	private static final String[] AKTE_PATTERN = { "Aktenzeichen", "Aktenzeich", "Aktenz", "Aktz", "AktZeich", "Az", };
	private static final String[] KUNDEN_PATTERN = { "Kundenummer", "Kundennummer", "Kunden Nummer", "Kunden-Nummer", "KundenNr", "Kunden Nr", "Kunden-Nr", "Kund Nr", "Kund-Nr", "KundNr", "K Nr", "K-Nr", "KNr",
			"Kunde", "Kd Nr", "Kd-Nr", "KdNr", "Kn" };

	/**
	 * Reduces the suggestion to an Akte: an Akte is returned as is, while an invoice is replaced
	 * by the object it links to.
	 */
	private static IObjectInfo GetAkteVorschlag(BuchungErfassungParam selected_split_param)
	{
		IObjectInfo akte_oder_rechnung = GetAkteOderRechnungVorschlag(selected_split_param);
		if (akte_oder_rechnung != null)
		{
			if (akte_oder_rechnung.IsAkte())
			{
				return akte_oder_rechnung;
			}
			else
			{
				return akte_oder_rechnung.GetDatenObject(15506);
			}
		}
		return null;
	}

	/**
	 * Tries the sources in order and returns the first hit, or null. First comes an explicit Akte
	 * UID on the booking. Next is an invoice number found in the text, which is accepted only when
	 * that invoice links to an object. Then come a file reference and finally a customer number.
	 * The text first has punctuation and repeated blanks replaced.
	 */
	private static IObjectInfo GetAkteOderRechnungVorschlag(BuchungErfassungParam selected_split_param)
	{
		ZenlatroUID vorschlag_uid = selected_split_param.GetAkteUniqueMember();
		if (ZenlatroUID.IsNotNull(vorschlag_uid))
		{
			return Network.GetClientManager().GetObjectInfoFromZenlatroUID(vorschlag_uid);
		}

		String belegtext = selected_split_param.GetBuchungstext();
		belegtext = PatternHelper.ReplaceInterpunktion(belegtext);
		belegtext = PatternHelper.ReplaceMultiBlanks(belegtext);

		String re_nummer = ListHelper.GetFirstElement(PatternHelper.LookForContent(belegtext, RECHNUNG_PATTERN));
		if (!StringHelper.IsEmpty(re_nummer))
		{
			// Normalizes the found invoice number before the lookup; for example "12/ 7" becomes
			// "12-7".
			re_nummer = re_nummer.replace("/", "-").replace(" ", "");
		}
		IObjectInfo rechnung = ClientQueryHelper.SucheRechnung(re_nummer);
		if (rechnung != null)
		{
			IObjectInfo akte = rechnung.GetDatenObject(15506);
			if (akte != null)
			{
				return rechnung;
			}
		}

		String aktenzeichen = ListHelper.GetFirstElement(PatternHelper.LookForContent(belegtext, AKTE_PATTERN));
		IObjectInfo akte = ClientQueryHelper.SucheAkte(aktenzeichen);
		if (akte != null)
		{
			return akte;
		}

		String kundenzeichen = ListHelper.GetFirstElement(PatternHelper.LookForContent(belegtext, KUNDEN_PATTERN));
		IObjectInfo kundenakte = ClientQueryHelper.SucheAkte(kundenzeichen);
		if (kundenakte != null)
		{
			return kundenakte;
		}
		return null;
	}

	private IOPInfoManager GetOpManager()
	{
		return m_op_info_manager;
	}

	/**
	 * Returns the selected row's original bank text, or "" when nothing is selected; the booking
	 * dialogs compare against it to see whether the text was edited.
	 */
	private String GetSelectedKontoText()
	{
		BuchungSplitParam split_param = m_buchung_control.GetSelectedBuchung();
		if (split_param != null)
		{
			return split_param.GetKontoText();
		}
		return "";
	}

	/**
	 * Removes the row from the open items and collapses it to a single reset booking without
	 * receipt numbers. It clears the counter side, credit for incoming and debit for outgoing, and
	 * unfixes the row so it can be assigned again.
	 */
	private void SplitBuchungAufheben(BuchungSplitParamSaldoWrapper wrapper)
	{
		BuchungSplitParam split_param = wrapper.GetSpitParam();
		m_op_info_manager.Remove(split_param);

		BuchungErfassungParam erfassung_param = GetSingleParam(split_param);
		erfassung_param.SetBelegnummerZwei("");
		erfassung_param.SetBelegUID(ZenlatroUID.NullID());
		split_param.SetBuchungParam(erfassung_param);
		if (split_param.IsPlus())
		{
			split_param.SetHabenKonto(0);
		}
		else
		{
			split_param.SetSollKonto(0);
		}
		split_param.SetFixed(false);

		m_split_control.ClearSelection();
		OnBelegNummerChanged();
	}

	/**
	 * Reuses the first booking, sets it to the row's full amount, and clears its counter account,
	 * tax key, bank text override, Akte, invoice, Foko link and OP flags.
	 */
	private BuchungErfassungParam GetSingleParam(BuchungSplitParam split_param)
	{
		long gesamt_betrag = split_param.GetBetrag();
		BuchungErfassungParam single_param = split_param.GetFirstParam();
		single_param.SetBetrag(gesamt_betrag);
		single_param.SetGegenKonto(m_konto_control.GetKonto(), 0);
		single_param.SetSteuerSchlüssel(0);
		single_param.SetBuchungstext(split_param.GetKontoText());
		single_param.SetAkteUID(ZenlatroUID.NullID());
		single_param.SetRechnungUid(ZenlatroUID.NullID());
		single_param.SetFokoBuchung(ZenlatroUID.NullID());
		single_param.SetOpFlag(0, 0);
		single_param.SetMaxbetrag(Long.MAX_VALUE);

		return single_param;
	}

	/**
	 * Rewrites the financial account onto every row and passes it to both tables as their context.
	 */
	public void OnKontoChanged()
	{
		SetSollKontoToList(m_buchung_control.GetBuchungParamList());
		m_buchung_control.SetKontextFlag(m_konto_control.GetKonto());
		m_split_control.SetKontextFlag(m_konto_control.GetKonto());
	}

	/**
	 * Loads a statement file and replaces all rows. Merged camt.052 and ".xml" camt.053 files are
	 * read with the version 8 reader when their namespace header names it, ".sta" with MT940, and
	 * names ending ".intern.csv" as internal CSV. Any other file shows an error and loads nothing.
	 * Only the first account sets the labels and only the first statement sets the opening
	 * balance, while the bookings of all accounts and statements are joined in order. An empty
	 * name does nothing.
	 */
	public void SetKontoReader(String konto_file_name) throws Exception
	{
		StapelFormatHelper.GetCurrentFormat();

		m_op_info_manager.Clear();
		boolean first_auszug = true;
		boolean first_konto = true;

		if (!konto_file_name.isEmpty())
		{
			File konto_file = new File(konto_file_name);
			m_datei_label.SetText(FileHelper.GetFileName(konto_file));
			List<BuchungSplitParam> buchung_param_list = new LinkedList<>();

			IBankKontoReader reader = null;

			if (MergeXMLs.IsMergedCamt052File(konto_file))
			{
				if (StapelFormatHelper.GetHeader(konto_file).equalsIgnoreCase("urn:iso:std:iso:20022:tech:xsd:camt.052.001.08"))
					reader = new Camt052v8Reader();
				else
					reader = new Camt052Reader();
				// A merged file has no single source name, so the file label is replaced.
				m_datei_label.SetText("nicht verfügbar");
			}
			else if (FileHelper.GetSuffix(konto_file).equalsIgnoreCase("sta") && !konto_file.isDirectory())
			{
				reader = new MT940Reader();
			}
			else if (FileHelper.GetSuffix(konto_file).equalsIgnoreCase("xml") && !konto_file.isDirectory())
			{
				if (StapelFormatHelper.GetHeader(konto_file).equalsIgnoreCase("urn:iso:std:iso:20022:tech:xsd:camt.053.001.08"))
					reader = new Camt053v8Reader();
				else
					reader = new Camt053Reader();
			}
			else if (FileHelper.GetName(konto_file).toLowerCase().endsWith(".intern.csv"))
			{
				reader = new CSVReader();
			}
			else
			{
				SwingMessageDialog.Do(me_unsupported_file());
				return;
			}

			List<IBankKonto> konto_list = reader.GetAlleBankKontoVonFile(konto_file_name);
			for (IBankKonto konto : konto_list)
			{
				if (first_konto)
				{
					SetKontoDaten(konto);
					first_konto = false;
				}
				List<IBankKontoAuszug> auszug_list = konto.GetAlleAuszug();
				for (IBankKontoAuszug auszug : auszug_list)
				{
					if (first_auszug)
					{
						SetAnfanssaldo(auszug.GetAnfangSaldoAmount());
						first_auszug = false;
					}

					List<IBankBuchung> buchung_list = auszug.GetAlleBuchungenList();
					for (IBankBuchung buchung : buchung_list)
					{
						buchung_param_list.add(GetBuchungSplitParam(m_buchungskreis, konto, auszug, buchung));
					}
				}
			}
			SetBuchungSplitParamList(buchung_param_list);
		}
	}

	public void OnFormatChanged()
	{
		StapelFormatHelper.StapelFormat format_flag = StapelFormatHelper.GetCurrentFormat();
		StapelFormatHelper.SetCurrentFormat(format_flag);
	}

	/**
	 * Shows the account name and reference and sets the statement number. The default financial
	 * account is applied first and then replaced by the account last used for this bank account
	 * name, if one was stored.
	 */
	private void SetKontoDaten(IBankKonto konto)
	{
		m_bankkonto_label.SetText(konto.GetKontobezeichnung());
		m_institut_label.SetText(konto.GetAuftragsreferenzNummer());
		SetKontoNummerVonBankKonto(konto.GetAuszugNummer());
		InitFinanzkonto();

		int old_konto = StringHelper.IntExt(LocalConfig.GetKey("BANK_" + konto.GetKontobezeichnung()));
		if (old_konto != 0)
		{
			m_konto_control.SetKonto(old_konto);
			OnKontoChanged();
		}
	}

	/**
	 * A statement number from the file is taken and any input is allowed. Without one, the
	 * circle's proposal is used and the edit keeps its restricted input.
	 */
	private void SetKontoNummerVonBankKonto(String konto_nr)
	{
		if (!StringHelper.IsBlank(konto_nr))
		{
			m_auszug_edit.SetText(konto_nr);
			m_auszug_edit.SetEditable(true);
			m_auszug_edit.AllowAll(true);
		}
		else
		{
			m_auszug_edit.SetText(m_buchungskreis.GetVorschlagKontonummer());
			m_auszug_edit.SetEditable(true);
			m_auszug_edit.AllowAll(false);
		}
	}

	/**
	 * Stores the chosen financial account under "BANK_" plus the account name; SetKontoDaten reads
	 * it back on the next import.
	 */
	public void RememberKontoDaten()
	{
		if (!m_bankkonto_label.GetText().isEmpty())
		{
			LocalConfig.SetKey("BANK_" + m_bankkonto_label.GetText(), StringHelper.Int(m_konto_control.GetKonto()));
		}
	}

	/**
	 * Example: 3 gives "3 Buchungen sind …", while 1 uses the singular sentence instead.
	 */
	protected static MessageInfo me_ungebuchte_übernehmen(int ungebuchte)
	{
		String hinweis = StringHelper.Format("%s Buchungen sind nicht oder nicht vollständig kontiert. Möchten Sie den Buchungsstapel dennoch übernehmen?", ungebuchte);
		if (ungebuchte == 1)
		{
			hinweis = "Eine Buchung ist nicht oder nicht vollständig kontiert. Möchten Sie den Buchungsstapel dennoch übernehmen?";
		}
		return new MessageInfo("Buchungsstapel übernehmen", hinweis, "Übernehmen", "Abbruch", Modus.Frage);
	}

	protected static MessageInfo me_different_buchungsjahr(int anzahl, int jahr)
	{
		String anzahl_text = anzahl == 1 ? "einer Buchung" : "von " + anzahl + " Buchungen";
		String hinweis = StringHelper.Format("Das Belegdatum %s passt nicht zum eingestellten Buchungsjahr %s. Möchten Sie den Buchungsstapel dennoch übernehmen?", anzahl_text, jahr);
		return new MessageInfo("Buchungsstapel übernehmen", hinweis, "Übernehmen", "Abbruch", Modus.Frage);
	}

	public void OnVerwerfen()
	{
		OnClose();
		Reject();
	}

	/**
	 * Shared close path: stores the account mapping, notifies the helper, and closes and
	 * disconnects the side window and preview before rejecting the dialog.
	 */
	public void OnClose()
	{
		RememberKontoDaten();
		BuchungStapelDialogHelper.OnDialogClosed();
		BelegSideWindow.CloseWindow();
		BelegSideWindow.DisconnectAll();
		VorschauWindow.Disconnect(this);
		Reject();
	}

	protected static MessageInfo me_transaction()
	{
		return new MessageInfo("Laufende Transaktion", "Sie befinden sich gerade in einer laufenden Bearbeitung der Datenbank. Bitte beenden Sie den aktuellen Vorgang und klicken Sie dann auf Übernehmen.", "OK", Modus.Hinweis);
	}

	/**
	 * Commits the stack after three checks in order. It refuses while a database transaction is
	 * running, then asks about receipt dates outside the booking year, then about unassigned rows.
	 * Any answer other than the first button stops it. The return code is set to ok, and the
	 * signal is emitted only once even if this runs again.
	 */
	public void OnStapelUebernehmen()
	{
		if (Network.GetClientManager().IsTransaction())
		{
			SwingMessageDialog.Do(GetWindow(), me_transaction());
			return;
		}

		int diff_buchungsjahr = GetAnzahlDiffBuchungsjahr();
		if (diff_buchungsjahr > 0 && SwingMessageDialog.Do(GetWindow(), me_different_buchungsjahr(diff_buchungsjahr, m_buchungskreis.GetBuchungsjahr())) != Ergebnis.Button1)
			return;

		int anzahl_unkontierte = GetAnzahlUnkontierte();
		if (anzahl_unkontierte > 0 && SwingMessageDialog.Do(GetWindow(), me_ungebuchte_übernehmen(anzahl_unkontierte)) != Ergebnis.Button1)
			return;

		m_return_code = SwingMyWizard.ReturnCode.ok;
		if (!m_übernommen)
		{
			m_übernommen = true;
			m_signal_übernehmen.Emit(this);
		}
		OnClose();
	}

	/**
	 * Counts rows whose receipt date falls in another year than the circle's booking year.
	 */
	private int GetAnzahlDiffBuchungsjahr()
	{
		int anzahl = 0;
		int buchungskreis_jahr = m_buchungskreis.GetBuchungsjahr();
		for (BuchungSplitParam buchung : GetSplitBuchungen())
		{
			int buchung_jahr = new MyCalendar(buchung.GetBelegDatum()).GetYear();
			if(buchung_jahr != buchungskreis_jahr)
				anzahl++;
		}
		return anzahl;
	}

	protected static MessageInfo me_frage_zwischenspeichern()
	{
		String hinweis = "<p>Möchten Sie den aktuellen Bearbeitungsstand zwischenspeichern oder verwerfen?";
		return new MessageInfo("Bearbeitung zwischenspeichern", hinweis, "Zwischenspeichern", "Verwerfen", Modus.Frage);
	}

	/**
	 * The first button saves for later; any other answer discards. The current wizard is closed
	 * afterwards in both cases.
	 */
	public void OnFrageZwischenspeichern()
	{
		if (SwingMessageDialog.Do(me_frage_zwischenspeichern()) == Ergebnis.Button1)
			OnStapelZwischenspeichern();
		else
			OnVerwerfen();
		BuchungWizard.CloseCurrent();
	}

	protected static MessageInfo me_hinweis_zwischenspeichern()
	{
		String hinweis = "<p>Der aktuelle Buchungsstapel wurde zur späteren Weiterbearbeitung zwischengespeichert.</p><p style=\"margin-top:2px;\">Neue Kontenpakete können erst nach Übernahme dieses Stapels importiert werden.</p>";
		return new MessageInfo("Bearbeitung zwischenspeichern", hinweis, "OK", Modus.Hinweis);
	}

	/**
	 * If saving fails, the error is shown and the dialog stays open with its data.
	 */
	public void OnStapelZwischenspeichern()
	{
		try
		{
			StapelZwischenspeichern();
			SwingMessageDialog.Do(GetWindow(), me_hinweis_zwischenspeichern());
			OnClose();
		}
		catch (ZenlatroException e)
		{
			SwingMessageDialog.Error(e);
		}
	}

	/**
	 * Saves the rows, the statement file name and the financial account to the fixed intermediate
	 * stack file.
	 */
	private void StapelZwischenspeichern() throws ZenlatroException
	{
		BuchungStapelParam stapel = new BuchungStapelParam();
		stapel.buchung_list.addAll(GetSplitBuchungen());
		stapel.kontopaket = m_kontopaket;
		stapel.konto = m_konto_control.GetKonto();
		stapel.Save(BuchungStapelDialogHelper.GetZwischenstapelFile(), false);
	}

	private int GetAnzahlUnkontierte()
	{
		int unkontierte = 0;
		for (BuchungSplitParam split_param : GetSplitBuchungen())
		{
			if (!split_param.IsKontiert())
			{
				unkontierte++;
			}
		}
		return unkontierte;
	}

	/**
	 * Creates one row from a bank booking. It takes the next transaction number and sets the
	 * amount with a plus or minus indicator from the booking's direction. The bank comment becomes
	 * both the booking text and the row's original text, and the holder information becomes the
	 * account holder.
	 */
	private BuchungSplitParam GetBuchungSplitParam(BuchungskreisProxy buchungproxy, IBankKonto konto, IBankKontoAuszug auszug, IBankBuchung buchung)
	{
		String auszugnummer = auszug.GetAuszugsNummer();
		auszugnummer = IBankKonto.CheckAuszugNr(auszugnummer);

		BuchungErfassungParam erfassungparam = BuchungVerwaltung.CreateBuchungErfassungParam(buchungproxy, 0, 0, 0L, 0, new Date(), buchung.GetBuchungDatum(), buchung.GetComment(), auszugnummer);
		erfassungparam.SetTaNummer(m_current_ta_nummer);
		m_current_ta_nummer++;
		if (buchung.IsGeldeingang())
		{
			erfassungparam.SetBetrag(buchung.GetBuchungAmount(), BuchungErfassungParam.PlusMinusIndikator.plus);
		}
		else
		{
			erfassungparam.SetBetrag(buchung.GetBuchungAmount(), BuchungErfassungParam.PlusMinusIndikator.minus);
		}
		BuchungSplitParam splitparam = new BuchungSplitParam();
		splitparam.SetBuchungParam(erfassungparam);
		splitparam.SetKontoText(buchung.GetComment());
		splitparam.SetKontoDebtor(buchung.GetKontoInhaberInformation());

		return splitparam;
	}

	/**
	 * Remembers the path for the next import and keeps the file name as the stack's statement
	 * name.
	 */
	public void SetKontoDateiPath(String konto_datei)
	{
		LocalConfig.SetKey(KONTO_STA_PATH, konto_datei);
		m_kontopaket = FileHelper.GetFileName(konto_datei);
	}

	public static String GetKontoPath()
	{
		return LocalConfig.GetKey(KONTO_STA_PATH);
	}

	public void SetPackageAnalyser(IPackageAnalyser analyser)
	{
		m_package_analyser = analyser;
	}

	public List<BuchungSplitParam> GetSplitBuchungen()
	{
		return m_buchung_control.GetBuchungParamList();
	}

	/**
	 * Restores a saved stack after SetBuchungskreis. No opening balance is read from the stack, so
	 * the running balances start from the current m_anfang_saldo.
	 */
	public void SetZwischenStapel(BuchungStapelParam zwischenstapel)
	{
		m_kontopaket = zwischenstapel.GetKontoPaket();
		SetFinanzKonto(zwischenstapel.GetKonto());
		SetBuchungSplitParamList(zwischenstapel.buchung_list);
	}

	public BuchungskreisProxy GetBuchungProxy()
	{
		return m_buchungskreis;
	}

	/**
	 * Lets a receiver get the commit signal that OnStapelUebernehmen emits at most once.
	 */
	public void ConnectBuchungUebernehmen(Object receiver, String slot, Class<StapelAutoBuchungDialog> klasse)
	{
		m_signal_übernehmen.Connect(receiver, slot, klasse);
	}

	public SwingMyWizard.ReturnCode GetReturnCode()
	{
		return m_return_code;
	}


	private MessageInfo me_unsupported_file()
	{
		return new MessageInfo("Unsupported File", "File choosen is not in Mt940 or Camt053 or Camt052 format", "Abbruch", Modus.Fehler);
	}
}
