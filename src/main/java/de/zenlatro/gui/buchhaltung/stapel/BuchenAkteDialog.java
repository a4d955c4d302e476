/*
 * A booking dialog that ties one amount to a case file (Akte), to a posting entry in the booking
 * combo and to an optional Foko of that file. A caller first picks the account kind and amount
 * through one of the Set...konto/Geldeingang methods, then proposes a file or an invoice. Typing
 * in the reference or invoice-number field starts a background search whose result is passed back
 * through SwingBasic.Run into SetAkte or SetRechnung. SetAkte refills the Foko and booking combos
 * from the current file, and the label and OK button follow. Afterwards the caller reads UIDs,
 * flag, maximum amount and booking text from the getters, most of which depend on m_kontierung.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.AkteOeffnenDialog;
import de.zenlatro.gui.fenster.NoModalPrintDialog;
import de.zenlatro.jpa.buchhaltung.DefaultOpInfoManager;
import de.zenlatro.jpa.buchhaltung.IOPInfoManager;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.ClientQueryHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.OpInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.AbstractComboControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.PrintDialog;

import java.awt.Color;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;

import persistent.IObjectInfo;

public class BuchenAkteDialog extends Ui_BuchenAkteDialog
{
	private static final long FLAG_AZ = 0;
	private static final long FLAG_RENR = 0;

	private IObjectInfo m_rechnung = null;
	private String m_old_aktenzeichen = "";
	
	/**
	 * Sentinel flag for the Foko entry meaning "do not book to a Foko"; GetBuchungFoko returns
	 * null while it is selected, and SetFokoVorschlag falls back to it.
	 */
	private static final int FLAG_FOKO_NICHT_BUCHEN = -123;
	
	static final int FLAG_KEINE_RECHNUNGEN = -124;
	
	/**
	 * Account kind chosen by the Set...konto/Geldeingang methods; GetMaxbetrag, GetBuchungText and
	 * ReadRechnungenVonAkte all branch on it.
	 */
	enum Kontierung
	{
		AufwandkontoAusgang,
		ErlöskontoEingang,
		FremdgeldkontoEingang,
		FremdgeldkontoAusgang;
	}
	
	/**
	 * Current bookable file; stays null both when no file matches and when the found file is shown
	 * as "abgelegt", so OK stays disabled in both cases.
	 */
	IObjectInfo m_akte = null;
	
	TextEditControl m_aktenzeichen_edit = new TextEditControl(fm_AktenzeichenEdit).SetDelay(500, 500);
	TextEditControl m_renummmer_edit = new TextEditControl(fm_ReNummerEdit).SetDelay(500, 500);

	ButtonControl m_akten_button = new ButtonControl(fm_AkteButton);
	LabelControl m_insachen_label = new LabelControl(fm_InsachenLabel);
	ButtonControl m_info_button = new ButtonControl(fm_InfoButton);
	LabelControl m_buchen_label = new LabelControl(fm_BuchenLabel);
	OpInfoCombo m_buchen_auswahl_combo = new OpInfoCombo(fm_BuchenAuswahlCombo);

	LabelControl m_foko_label = new LabelControl(fm_FokoLabel);
	ComboControl m_foko_auswahl_combo = new ComboControl(fm_FokoAuswahlCombo);

	ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);

	
	/**
	 * Amount to book, compared against the open amount of each posting to split it into booked and
	 * remaining parts.
	 */
	private long m_betrag;
	private Kontierung m_kontierung = null;

	private IOPInfoManager m_opinfo_manager = new DefaultOpInfoManager();
	
	private boolean m_print_info = false; //Hier wird erzeugt und geschlossen...
	
	private static final String BUCHUNG_TEXT = "<html><p style=\"margin:0;color:#505050\">%s<br>%s<br></p></html>";
	private static final String HONORAR_TEILBETRAG = "Honorar %s€, davon offen %s€";
	private static final String HONORAR_GESAMTBETRAG = "Honorar %s€";
	private static final String BUCHUNG_TEILBETRAG = "buche %s€ von %s€ (verbleiben %s€)";
	private static final String BUCHUNG_GESAMTBETRAG = "buche %s€";
	private static final String KEINE_RECHNUNG_TEXT = "<html><p style=\"margin:0;color:#505050\">Keine Rechnung ausgewählt<br>&nbsp;</p></html>";

	/**
	 * Combo adapter holding OpInfo entries next to plain flag entries; each OpInfo is displayed
	 * through GetOpText.
	 */
	class OpInfoCombo extends AbstractComboControl<OpInfo>
	{

		
		public OpInfoCombo(JComboBox combo)
		{
			super(combo);
		}

		@Override
		public OpInfo GetCurrentObject() 
		{
			return GetCurrentObjectIntern();
		}
		
		@Override
		public String GetItemText(OpInfo op_info) 
		{
			return GetOpText(op_info);
		}
		
	}

	/**
	 * Returns "ReNr: <number> (DLP)" for opflag 11 and "(Ho)" for any other flag, or an empty
	 * string when the OpInfo's invoice UID cannot be resolved by the client manager.
	 */
	private String GetOpText(OpInfo op_info)
	{
		if(op_info != null)
		{
			IObjectInfo rechnung = GetRechnung(op_info);
			if(rechnung != null)
			{
				if(op_info.GetOpflag() == 11)
					return StringHelper.Format("ReNr: %s (DLP)", rechnung.GetItemText(1704));
				
				return StringHelper.Format("ReNr: %s (Ho)", rechnung.GetItemText(1704));
			}
		}
		
		return "";
	}
	
	/**
	 * True only when the OpInfo's invoice resolves to an object equal to ref_rechnung; a null
	 * OpInfo or an unresolved invoice gives false.
	 */
	private boolean EqualsOp(IObjectInfo ref_rechnung, OpInfo op_info)
	{
		if(op_info != null)
		{
			IObjectInfo rechnung = GetRechnung(op_info);
			return rechnung != null && rechnung.equals(ref_rechnung);
		}
		
		return false;
	}

	protected IObjectInfo GetRechnung(OpInfo op_info)
	{
		if(op_info != null)
		{
			ZenlatroUID re_uid = op_info.GetRechnungUid();
			return Network.GetClientManager().GetObjectInfoFromZenlatroUID(re_uid);
		}
		
		return null;
	}

	/**
	 * Closing is only needed after OnInfoButton has shown the account text, so the hide listener
	 * checks m_print_info before closing the non-modal print dialog.
	 */
	public BuchenAkteDialog()
	{
		InitPage();
		
		SetFrameTitel("Akten bebuchen");

		SetToolbarHeight(24);
		
		GetWindow().addComponentListener(new ComponentAdapter()
		{
			@Override
			public void componentHidden(ComponentEvent e)
			{
				if(m_print_info == true)
					NoModalPrintDialog.Close();
			}
		});
	}
	
	/**
	 * Handlers are named by string, so renaming a handler method needs the matching string here
	 * changed as well. The invoice-number field starts disabled and is only enabled by
	 * SetErlöskontoGeldeingang.
	 */
	private void InitPage()
	{
		m_cancel_button.ConnectClicked(this, "Reject");
		m_ok_button.ConnectClicked(this, "Accept");

		m_akten_button.ConnectClicked(this, "OnAkteButton()");
		m_aktenzeichen_edit.ConnectTextEdited(this, "OnAktenzeichenChanged()");
		m_aktenzeichen_edit.ConnectFocusOut(this, "OnAkteFocusOut()");
		m_renummmer_edit.ConnectTextEdited(this, "OnReNummerChanged()");
		m_renummmer_edit.ConnectFocusOut(this, "OnReNummerFocusOut()");
		m_info_button.ConnectClicked(this, "OnInfoButton()");
		
		m_foko_auswahl_combo.SetTextFlag(14800);
		
		m_buchen_auswahl_combo.ConnectActivated(this, "OnBuchungAuswahlChanged()");
		m_renummmer_edit.SetEnabled(false);
		m_renummmer_edit.SetInfoText("");
		
		// No file is set yet, so this fills the Foko combo with only the "Keine Akte ausgewählt"
		// sentinel.
		ReadFokoVonAkte();
		
		OnPageChanged();
	}
	
	public IObjectInfo GetBuchungFoko()
	{
		if(m_foko_auswahl_combo.GetCurrentFlag() != FLAG_FOKO_NICHT_BUCHEN)
			return m_foko_auswahl_combo.GetCurrentInfo();
		
		return null;
	}

	/**
	 * Requires that a Set...konto method has run first: a switch on a null m_kontierung throws
	 * NullPointerException.
	 */
	public long GetMaxbetrag()
	{
		switch (m_kontierung)
		{
			case ErlöskontoEingang:
			{
				return GetErlöskontoMaxbetrag();
			}
			default:
			{
				return GetFremdgeldkontoMaxbetrag();
			}
		}
	}

	/**
	 * Without a selected OpInfo a Fremdgeld or expense booking has no upper limit, hence
	 * Long.MAX_VALUE.
	 */
	private long GetFremdgeldkontoMaxbetrag()
	{
		OpInfo current_info = m_buchen_auswahl_combo.GetCurrentInfo();
		if(current_info != null)
			return current_info.GetMaxBetrag();
		
		return Long.MAX_VALUE;
	}
	
	/**
	 * Without a selected posting nothing may be booked to the revenue account, so the limit is 0.
	 */
	private long GetErlöskontoMaxbetrag()
	{
		OpInfo current_info = m_buchen_auswahl_combo.GetCurrentInfo();
		if(current_info != null)
			return current_info.GetMaxBetrag();
		
		return 0;
	}

	/**
	 * The combo stores flags as long; the values used here (10 to 14) fit an int without loss.
	 */
	public int GetOpFlag()
	{
		return (int)m_buchen_auswahl_combo.GetCurrentFlag();
	}


	public ZenlatroUID GetAkteUID()
	{
		if(m_akte != null)
			return m_akte.GetZenlatroUID();
		
		return ZenlatroUID.NullID();
	}

	public ZenlatroUID GetRechnungUID()
	{
		OpInfo op_info = m_buchen_auswahl_combo.GetCurrentInfo();
		
		if(op_info != null)
			return op_info.GetRechnungUid();
		
		return ZenlatroUID.NullID();
	}

	public long GetOpRechnungNr()
	{
		OpInfo op_info = m_buchen_auswahl_combo.GetCurrentInfo();
		if(op_info != null)
			return op_info.GetReNummer();
		
		return 0;
	}
	
	/**
	 * Shows the file's account text in the non-modal print dialog; m_print_info makes the hide
	 * listener close that dialog later.
	 */
	public void OnInfoButton()
	{
		if(m_akte != null)
		{
			String mandanten_konto = m_akte.GetDatenText(9711);
			PrintDialog.SetExportTitel("Mandantenkonto");
			NoModalPrintDialog.PrintText(mandanten_konto);
			m_print_info = true;
		}
	}
	
	/**
	 * A cancelled file chooser (null) resets the whole page instead of leaving the previous file.
	 */
	public void OnAkteButton()
	{
		IObjectInfo akteinfo = AkteOeffnenDialog.GetAkte();
		
		if(akteinfo != null)
			SetAkte(akteinfo, true, true);
		else
			ResetAkte();
	}
	
	/**
	 * Example: m_betrag 50000 and GetOpOffen 30000 give buchung_betrag 30000 and rest 20000, so
	 * the partial text "buche 30000 von 50000 (verbleiben 20000)" is shown (amounts formatted by
	 * StringHelper.Betrag). With GetOpOffen 60000 the booked part is 50000, rest is 0 and the
	 * full-amount text is used.
	 */
	public void OnBuchungAuswahlChanged()
	{
		if(m_akte == null)
		{
			m_buchen_label.SetText(KEINE_RECHNUNG_TEXT);
		}
		else
		{
			OpInfo current_op = m_buchen_auswahl_combo.GetCurrentObject();
			if(current_op != null)
			{
				long buchung_betrag = Math.min(m_betrag, current_op.GetOpOffen());
				long rest = m_betrag - buchung_betrag;
				
				String honorartext = current_op.GetOpBetrag() == current_op.GetOpOffen() ? 
										StringHelper.Format(HONORAR_GESAMTBETRAG, StringHelper.Betrag(current_op.GetOpBetrag())) : 
										StringHelper.Format(HONORAR_TEILBETRAG, StringHelper.Betrag(current_op.GetOpBetrag()), StringHelper.Betrag(current_op.GetOpOffen()));
				
				
						
				String buchung_text = rest <= 0? 
								StringHelper.Format(BUCHUNG_GESAMTBETRAG, StringHelper.Betrag(buchung_betrag)) : 
								StringHelper.Format(BUCHUNG_TEILBETRAG, StringHelper.Betrag(buchung_betrag), StringHelper.Betrag(m_betrag), StringHelper.Betrag(rest));
				
				String gesamt_text = StringHelper.Format(BUCHUNG_TEXT, honorartext, buchung_text);
				m_buchen_label.SetText(gesamt_text);
			}	
			else
			{
				m_buchen_label.SetText(KEINE_RECHNUNG_TEXT);
			}
		}
	}
	
	/**
	 * Background search for a file by the typed reference; an empty match skips the query and
	 * reports null, which clears the file.
	 */
	private class AktenzeichenRunner extends ZenlatroRunnable
	{
		
		String m_match = "";
		Consumer<IObjectInfo> m_result_run;
		
		
		public AktenzeichenRunner(String match, Consumer<IObjectInfo> result_run)
		{
			super();
			m_match = match;
			m_result_run = result_run;
		}


		@Override
		public void run()
		{
			if(StringHelper.IsEmpty(m_match))
				m_result_run.accept(null);
			else
				m_result_run.accept(SucheAkteVonAz());
		}


		private IObjectInfo SucheAkteVonAz()
		{
			return ClientQueryHelper.SucheAkte(m_match);
		}
	}

	/**
	 * Background search for an invoice by the typed number; an empty match reports null without
	 * querying.
	 */
	private class ReNummerRunner extends ZenlatroRunnable
	{
		
		String m_match = "";
		boolean m_rechnungsnummer = false;
		Consumer<IObjectInfo> m_result_run;
		
		
		public ReNummerRunner(String match, boolean re_nr, Consumer<IObjectInfo> result_run)
		{
			super();
			m_match = match;
			m_rechnungsnummer = re_nr;
			m_result_run = result_run;
		}


		@Override
		public void run()
		{
			if(StringHelper.IsEmpty(m_match))
				m_result_run.accept(null);
			else
				m_result_run.accept(SucheRechnung());
		}


		private IObjectInfo SucheRechnung()
		{
			IObjectInfo rechnung = ClientQueryHelper.SucheRechnung(m_match);
			return rechnung;
		}


		
	}


	

	/**
	 * Each edit queues a new search; its result is handed through SwingBasic.Run to SetAkte with
	 * mit_aktenzeichen false, so the user's typing is not overwritten.
	 */
	public void OnAktenzeichenChanged()
	{		
		String match = m_aktenzeichen_edit.GetTrimText();
		
		ZenlatroThreadPoolHelper.AddTask(new AktenzeichenRunner(match, akte -> SwingBasic.Run(() -> SetAkte(akte, false, true))));
		
	}

	/**
	 * mit_re_nr is false, so a failed lookup (null) leaves the field text and the current file
	 * untouched.
	 */
	public void OnReNummerChanged()
	{
		String match = m_renummmer_edit.GetTrimText();
		
		ZenlatroThreadPoolHelper.AddTask(new ReNummerRunner(match, true, rechnung -> SwingBasic.Run(() -> SetRechnung(rechnung, false))));		
	}


	
	/**
	 * On leaving the field, partial input is replaced by the full reference of the found file;
	 * with no file the typed text stays.
	 */
	public void OnAkteFocusOut()
	{
		if(m_akte != null)
		{
			String aktenzeichen = m_akte.GetItemText(18400);
			
			if(m_aktenzeichen_edit.GetText().equals(aktenzeichen) == false)
				m_aktenzeichen_edit.SetText(aktenzeichen);
		}
	}

	public void OnReNummerFocusOut()
	{
		if(m_rechnung != null)
		{
			String renummer = m_rechnung.GetItemText(1704);
			
			if(m_renummmer_edit.GetText().equals(renummer) == false)
				m_renummmer_edit.SetText(renummer);
		}
	}

	/**
	 * SetAkte(null, ...) clears both text fields, and the lines after it rebuild the combos a
	 * second time so the page is consistent even if SetAkte returned early.
	 */
	private void ResetAkte()
	{
		m_info_button.SetEnabled(false);
		m_insachen_label.SetText("");
		SetAkte(null, true, true);
		m_ok_button.SetEnabled(false);
		m_aktenzeichen_edit.SetFocus();
		
		ReadFokoVonAkte();
		ReadRechnungenVonAkte();				
		OnPageChanged();
	}
	
	/**
	 * The order matters: SetAkte clears m_rechnung and rebuilds the booking combo, so SetOp must
	 * run after it and m_rechnung is assigned last. delete_renummer is false so the invoice number
	 * just typed survives the file switch.
	 */
	public void SetRechnung(IObjectInfo rechnung, boolean mit_re_nr)
	{
		//Re. angeben..sollte sie nicht gefunden werden.
		if(rechnung == null)
		{
			if(mit_re_nr == true)
				m_renummmer_edit.SetText("");
			
			return;
		}			
		//Akte aus der Rechnung ermitteln
		IObjectInfo akte = rechnung.GetDatenObject(15506);
		
		SetAkte(akte, true, false);

		// With an archived or missing file m_akte is null and no posting is preselected, but
		// m_rechnung is still stored for OnReNummerFocusOut.
		if(m_akte != null)
		{
			SetOp(rechnung);

			if(mit_re_nr)
			{
				String rechnungsnummer = rechnung.GetItemText(1704);
				m_renummmer_edit.SetText(rechnungsnummer);
			}
			
		}
		
		m_rechnung = rechnung;
		
	}

	/**
	 * Linear search over the combo entries; the first OpInfo whose invoice equals the given one
	 * becomes current, and nothing changes if none matches.
	 */
	private void SetOp(IObjectInfo rechnung)
	{
		if(rechnung == null)
			return;
		
		List<OpInfo> op_info_list = m_buchen_auswahl_combo.GetObjectList();
		for(OpInfo op : op_info_list)
		{
			if(EqualsOp(rechnung, op) == true)
			{
				m_buchen_auswahl_combo.SetCurrentObject(op);
				return;
			}
		}
	}

	/**
	 * Three outcomes: null clears the file and marks the fields red; a file whose
	 * GetDatenBool(9606) is set is shown grey as "abgelegt" but not taken as m_akte; any other
	 * file becomes current in black. All three end by rebuilding both combos and the OK state.
	 */
	public void SetAkte(IObjectInfo akte, boolean mit_aktenzeichen, boolean delete_renummer)
	{
		m_rechnung = null;
		
		if(akte == null)
		{
			m_akte = null;
			m_aktenzeichen_edit.SetColor(Color.red);
			m_insachen_label.SetColor(Color.red);
			m_info_button.SetEnabled(false);
			
			if(mit_aktenzeichen)
				m_aktenzeichen_edit.SetText("");
				
			// Distinguishes an empty field (no message) from typed text without a match ("Keine
			// passende Akte gefunden").
			if(m_aktenzeichen_edit.GetText().trim().isEmpty())
				m_insachen_label.SetText("");
			else
				m_insachen_label.SetText("Keine passende Akte gefunden");
			
			if(delete_renummer)
				m_renummmer_edit.SetText("");
			
		}
		else	if(akte.GetDatenBool(9606))
		{
			if(mit_aktenzeichen)
				m_aktenzeichen_edit.SetText(akte.GetItemText(18400));
			
			m_info_button.SetEnabled(true);
			
			m_akte = null;
			m_aktenzeichen_edit.SetColor(Color.darkGray);
			m_insachen_label.SetColor(Color.darkGray);
			
			m_insachen_label.SetText("abgelegt: " + akte.GetItemText(18400));
			
			if(delete_renummer)
				m_renummmer_edit.SetText("");
		}
		else
		{
			if(mit_aktenzeichen)
				m_aktenzeichen_edit.SetText(akte.GetItemText(18400));
	
			m_info_button.SetEnabled(true);
			
			m_aktenzeichen_edit.SetColor(Color.black);
			m_insachen_label.SetColor(Color.black);
			
			
			// The invoice number is only cleared when the file really changes, so confirming the
			// same file again keeps it.
			if(m_akte != akte)
			{
				m_akte = akte;
				
				if(delete_renummer)
					m_renummmer_edit.SetText("");
			}
			
			if(KanzleiDaten.IsAnwenderAktenzeichen(0) == true)
				m_insachen_label.SetText(akte.GetItemText(18400) + " " + akte.GetItemText(18436));
			else
				m_insachen_label.SetText(akte.GetItemText(18436));
		}
		
		ReadFokoVonAkte();
		ReadRechnungenVonAkte();				
		OnPageChanged();
	}



	/**
	 * Only the two incoming kinds rebuild the booking combo from the file; for the outgoing kinds
	 * the fixed flag entries from SetAufwandkonto or SetFremdgeldKontoAusgang are kept.
	 */
	private void ReadRechnungenVonAkte()
	{
		if(m_kontierung == Kontierung.ErlöskontoEingang)
		{
			long diff_betrag = Long.MAX_VALUE;
			OpInfo current_op_info = null;
			
			m_buchen_auswahl_combo.Clear();

			
			List<OpInfo> op_honorar_list = m_opinfo_manager.GetAkteOffeneOpList(m_akte);
			
			if(op_honorar_list.isEmpty())
			{
				m_buchen_auswahl_combo.AppendFlag(0L, "Keine Rechnungen");
			}
			else
			{
				// Vorauswahl: offener Posten, dessen Betrag dem Buchungsbetrag am naechsten kommt
				for(OpInfo opInfo : op_honorar_list)
				{
					// Example: m_betrag 1000 and maximum amounts 1200, 900, 1100 give differences
					// 200, 100, 100; the strict < keeps the first best, so the 900 entry is
					// preselected.
					long current_diff = Math.abs(opInfo.GetMaxBetrag() - m_betrag);
					if(current_diff < diff_betrag)
					{
						diff_betrag = current_diff;
						current_op_info = opInfo;
					}
					
					m_buchen_auswahl_combo.AppendObject(opInfo, 10L);
				}
				
				
				if(current_op_info != null)
					m_buchen_auswahl_combo.SetCurrentObject(current_op_info);
			}

			OnBuchungAuswahlChanged();
		}
		else	if(m_kontierung == Kontierung.FremdgeldkontoEingang)
		{
			// DLP postings are offered first as flag 11 entries, followed by the plain Fremdgeld
			// entry (flag 14), which stays available even without DLP postings.
			m_buchen_auswahl_combo.Clear();

			List<OpInfo> op_dlp_list = m_opinfo_manager.GetAkteOpDLPList(m_akte);
			
			for(OpInfo opInfo : op_dlp_list)
				m_buchen_auswahl_combo.AppendObject(opInfo, 11L);

			m_buchen_auswahl_combo.AppendFlag(14L, "Fremdgeld eingang");
			OnBuchungAuswahlChanged();
		}
		
	}

	/**
	 * Each branch starts with a FLAG_FOKO_NICHT_BUCHEN entry. With Fokos the list becomes for
	 * example "Nicht buchen", A, B, and SetLastItem preselects B.
	 */
	public void ReadFokoVonAkte()
	{		
		if(m_akte == null)
		{
			m_foko_auswahl_combo.Clear();
			m_foko_auswahl_combo.AppendFlag(FLAG_FOKO_NICHT_BUCHEN, "Keine Akte ausgewählt");
		}
		else
		{
			m_foko_auswahl_combo.Clear();
			
			List<IObjectInfo> active_foko_list = m_akte.GetObjectInfoList(9674);
			
			if(active_foko_list.isEmpty() == true)
				m_foko_auswahl_combo.AppendFlag(FLAG_FOKO_NICHT_BUCHEN, "Kein Foko vorhanden");
			else
			{
				m_foko_auswahl_combo.AppendFlag(FLAG_FOKO_NICHT_BUCHEN, "Nicht buchen");
				m_foko_auswahl_combo.AppendObjectList(active_foko_list);
				m_foko_auswahl_combo.SetLastItem();
			}
			
				
		}
	}


	/**
	 * Builds a query for active files only: with user-defined references it matches the trimmed
	 * text; otherwise the parsed number is used as both lower and upper bound. Empty text or a
	 * parsed value of 0 gives null.
	 */
	private AkteQueryInfo GetAkteQuery()
	{
		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		akte_query_info.SetNurAkten();
		akte_query_info.SetStatusAktive();
		
		if(KanzleiDaten.IsAnwenderAktenzeichen(0))
		{
			String anwender_aktenzeichen = GetAnwenderAktenzeichen();
			if(anwender_aktenzeichen.isEmpty())
				return null;
			
			akte_query_info.SetAnwenderAktenzeichen(anwender_aktenzeichen);
		}
		else
		{
			long aktenzeichen = GetAktenzeichen();
			if(aktenzeichen == 0)
				return null;
			
			akte_query_info.SetVonAktenzeichen(aktenzeichen);
			akte_query_info.SetBisAktenzeichen(aktenzeichen);
		}
		
		return akte_query_info;
	}

	protected String GetAnwenderAktenzeichen()
	{
		return m_aktenzeichen_edit.GetText().trim();
	}


	protected long GetAktenzeichen()
	{
		return StringHelper.GetAktenzeichenFromText(m_aktenzeichen_edit.GetText().trim(), 0);
	}
	
	@Override
	public void OnPageChanged()
	{
		super.OnPageChanged();

		// Booking needs a bookable file and a booking combo that is not empty.
		m_ok_button.SetEnabled(m_akte != null && m_buchen_auswahl_combo.IsEmpty() == false);
	}
	
	public void SetAkteVorschlag(IObjectInfo akte)
	{
		if(akte != null)
			SetAkte(akte, true, true);
		else
			ResetAkte();
	}

	/**
	 * Dispatches on IsAkte: a file is set directly, anything else is treated as an invoice whose
	 * file is looked up in SetRechnung.
	 */
	public void SetAkteOderRechnungVorschlag(IObjectInfo akte_oder_rechnung)
	{
		if(akte_oder_rechnung != null)
		{
			if(akte_oder_rechnung.IsAkte())
				SetAkte(akte_oder_rechnung, true, true);
			else
				SetRechnung(akte_oder_rechnung, true);
		}
		else
		ResetAkte();
	}

	/**
	 * The combo stays empty here; it is filled with the file's open postings when SetAkte calls
	 * ReadRechnungenVonAkte, so this must precede any file proposal.
	 */
	public void SetErlöskontoGeldeingang(long betrag)
	{
		m_kontierung = Kontierung.ErlöskontoEingang;
		m_betrag = betrag;

		m_buchen_auswahl_combo.Clear();
		
		m_renummmer_edit.SetEnabled(true);
		m_renummmer_edit.SetInfoText("Rechnungsnummer (optional)");
	}
	
	/**
	 * Until a file is set only the plain Fremdgeld entry exists; ReadRechnungenVonAkte later
	 * rebuilds it with the file's DLP postings.
	 */
	public void SetFremdgeldKontoGeldeingang(long betrag)
	{
		m_kontierung = Kontierung.FremdgeldkontoEingang;  //Fremdgeld und DLP ein
		m_betrag = betrag;
		
		m_buchen_auswahl_combo.Clear();

		m_buchen_auswahl_combo.AppendFlag(14L, "Fremdgeld eingang");
	}

	public void SetFremdgeldKontoAusgang(long betrag)
	{
		m_kontierung = Kontierung.FremdgeldkontoAusgang; //Fremdgeld und steuerfreie Auslagen aus
		m_betrag = betrag;

		m_buchen_auswahl_combo.Clear();

		m_buchen_auswahl_combo.AppendFlag(14L, "Fremdgeld ausgang");
		m_buchen_auswahl_combo.AppendFlag(13L, "Steuerfreie Auslagen");

		OnBuchungAuswahlChanged();
	}

	public void SetAufwandkonto(long betrag)
	{
		m_kontierung = Kontierung.AufwandkontoAusgang;
		m_betrag = betrag;
		
		m_buchen_auswahl_combo.Clear();
		
		m_buchen_auswahl_combo.AppendFlag(12L, "Steuerpflichtige Auslagen");
		m_buchen_auswahl_combo.AppendFlag(13L, "Steuerfreie Auslagen");

		OnBuchungAuswahlChanged();
	}

	/**
	 * Selects flag 13 or 12, which only exist after SetAufwandkonto (13 also after
	 * SetFremdgeldKontoAusgang).
	 */
	public void SetAufwandSteuerfrei(boolean fremdgeld_konto)
	{
		if(fremdgeld_konto)
			m_buchen_auswahl_combo.SetCurrentFlag(13L);
		else
			m_buchen_auswahl_combo.SetCurrentFlag(12L);
	}

	/**
	 * Each helper returns an empty string when the selected flag does not belong to its account
	 * kind; like GetMaxbetrag this needs m_kontierung to be set.
	 */
	public String GetBuchungText()
	{
		switch (m_kontierung)
		{
			case AufwandkontoAusgang:
			{
				return GetAufwandkontoAusgangText();
			}
			case FremdgeldkontoAusgang:
			{
				return GetFremdgeldkontoAusgangText();
			}
			case FremdgeldkontoEingang:
			{
				return GetFremdgeldkontoEingangText();
			}
			case ErlöskontoEingang:
			{
				return GetErlöskontoEingangText();
			}
			default:
			{
				return "";
			}
		}
	}
	
	/**
	 * Resolves the selected posting's invoice UID; with no posting the NullID is passed and an
	 * unresolved invoice gives an empty number.
	 */
	private String GetRechnungNummer()
	{
		IObjectInfo rechnung = Network.GetClientManager().GetObjectInfoFromZenlatroUID(GetRechnungUID());
		
		if(rechnung != null)
			return rechnung.GetItemText(1704);
		
		return "";
	}

	private String GetErlöskontoEingangText()
	{
		if(GetOpFlag() == 10)
		{
			// Uses the reference as shown in the text field, not read from the file object.
			return StringHelper.Format("Akte: %s, Re.: %s Honorar ein", m_aktenzeichen_edit.GetText(), GetRechnungNummer());
		}
		return ""; 
	}
		
	private String GetFremdgeldkontoEingangText()
	{
		if(GetOpFlag() == 14)
		{
			return StringHelper.Format("Akte: %s, Fremdgeld ein", m_aktenzeichen_edit.GetText());
		}
		else if(GetOpFlag() == 11)
		{
			return StringHelper.Format("Akte: %s, Re.: %s DLP ein", m_aktenzeichen_edit.GetText(), GetRechnungNummer());
		}
		
		return ""; 
	}

	private String GetFremdgeldkontoAusgangText()
	{
		if(GetOpFlag() == 14)
		{
			return StringHelper.Format("Akte: %s, Fremdgeld aus", m_aktenzeichen_edit.GetText());
		}
		else if(GetOpFlag() == 13)
		{
			return StringHelper.Format("Akte: %s, Steuerfreie Auslagen", m_aktenzeichen_edit.GetText());
		}
		
		return ""; 
	}

	private String GetAufwandkontoAusgangText()
	{
		if(GetOpFlag() == 12)
		{
			return StringHelper.Format("Akte: %s, steuerpfl. Auslagen", m_aktenzeichen_edit.GetText());
		}
		else if(GetOpFlag() == 13)
		{
			return StringHelper.Format("Akte: %s, steuerfreie Auslagen", m_aktenzeichen_edit.GetText());
		}
		
		return ""; 
	}

	/**
	 * Returns NullID when the Foko combo yields no info object.
	 */
	public ZenlatroUID GetFokoUID()
	{
		IObjectInfo foko = m_foko_auswahl_combo.GetCurrentInfo();
		
		if(foko != null)
			return foko.GetZenlatroUID();
		
		return ZenlatroUID.NullID();
	}
	
	/**
	 * An unknown or unresolved UID selects the "do not book" sentinel instead of keeping the
	 * previous Foko.
	 */
	public void SetFokoVorschlag(ZenlatroUID foko_uid)
	{
		IObjectInfo foko = Network.GetClientManager().GetObjectInfoFromZenlatroUID(foko_uid);
		if(foko != null)
			m_foko_auswahl_combo.SetCurrentObject(foko);
		else
			m_foko_auswahl_combo.SetCurrentFlag(FLAG_FOKO_NICHT_BUCHEN);		
	}
	
	/**
	 * Replaces the default manager; it only affects lists built afterwards, so it should be set
	 * before a file is proposed.
	 */
	public void SetOpManager(IOPInfoManager op_manager)
	{
		m_opinfo_manager = op_manager;
	}
	
}
