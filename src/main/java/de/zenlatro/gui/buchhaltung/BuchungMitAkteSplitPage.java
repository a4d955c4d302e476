/*
 * Collects the individual amounts of a split booking against a case file in an editable table and
 * keeps their sum matched to the total entered for the account. Any edited amount, or a new total
 * through SetBetrag, goes through GesamtbetragVerteilen: rows are corrected in the order kept in
 * m_last_modified_list, and empty booking texts are filled from SetTextvorschlag.
 * FokoMeldungAnpassen sorts the non-zero rows by their op flags, sets the label and the
 * preselected entry of the combo, and GetBuchungAufFokoList applies the same sorting to return the
 * rows to book. SetAkte must run before the text suggestions, the info button and the combo are
 * used, because it fills the case number, m_akteinfo and the combo entries.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.buchhaltung.param.SollHabenParam;
import de.zenlatro.gui.control.BuchungErfassungTableControl;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.BuchungAkteErfassungParam;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;

public class BuchungMitAkteSplitPage extends Ui_BuchungMitAkteSplitPage
{
	/**
	 * Values of the two entries in m_kontoAnCombo; IsKontoImSoll compares the current flag with
	 * FLAG_SOLL.
	 */
	private final static int FLAG_SOLL = 1;
	private final static int FLAG_HABEN = 2;
	/**
	 * Table column indices, matching the "Betrag (Haben)" and "Betrag (Soll)" columns added in
	 * InitBuchungView at positions 2 and 1.
	 */
	private final static int SPALTE_HABEN = 2;
	private final static int SPALTE_SOLL = 1;
	/**
	 * Flag of the "Nicht buchen" entry that SetAkte always puts first in m_fokoCombo; the getters
	 * test for it before reading the selected object.
	 */
	private final static long FLAG_NICHT_BUCHEN = -123;

	/**
	 * Account number of the booking; passed to GetGegenKonto to find the other account of each
	 * row.
	 */
	int m_konto = 0;
	private BuchungskreisProxy m_buchungskreis = null;

	/**
	 * Rows in the order of their last amount change, with the most recent at the end;
	 * SplitBuchungenKorrigieren works through it from the front.
	 */
	LinkedList<BuchungErfassungParam> m_last_modified_list = new LinkedList<BuchungErfassungParam>();

	// widget controls
	BuchungErfassungTableControl
			m_splitbuchung_view_control = new BuchungErfassungTableControl(
			fm_SplitView);
	ComboControl m_kontoAnCombo = new ComboControl(fm_KontoAnCombo);
	XWaehrungControl m_betragControl = new XWaehrungControl(fm_BetragCombo);

	Signal1<SollHabenParam> m_signal_betrag_changed = new Signal1(
			SollHabenParam.class);
	ButtonControl m_infoButton = new ButtonControl(fm_InfoButton);
	ComponentControl m_fokoPanel = new ComponentControl(fm_FokoPanel);
	LabelControl m_fokoLabel = new LabelControl(fm_FokoLabel);
	ComboControl m_fokoCombo = new ComboControl(fm_FokoCombo);

	/**
	 * Set only by SetAkte; OnInfoButtonClicked uses it without a null check.
	 */
	private IObjectInfo m_akteinfo = null;
	private String m_aktenzeichen_text = "";
	/**
	 * True when the case file has no receivable accounts; the combo is then hidden and
	 * GetBuchungAufFokoList returns an empty list.
	 */
	private boolean m_no_foko = false;

	public BuchungMitAkteSplitPage()
	{
		// Registers the three input widgets with the inherited input control.
		m_eingabeControl.AddWidget(fm_SplitView);
		m_eingabeControl.AddWidget(fm_BetragCombo);
		m_eingabeControl.AddWidget(fm_KontoAnCombo);

		InitBuchungView();
		InitBetrag();
		InitSlots();

		m_fokoCombo.SetTextFlag(14800);
	}

	private void InitBetrag()
	{
		m_betragControl.SetEnabled(false);

		m_kontoAnCombo.AppendFlag(FLAG_SOLL, "(+) Konto im Soll buchen");
		m_kontoAnCombo.AppendFlag(FLAG_HABEN, "(-) Konto im Haben buchen");
		m_kontoAnCombo.SetEnabled(false);
	}

	private void InitSlots()
	{
		m_infoButton.ConnectClicked(this, "OnInfoButtonClicked()");
	}

	private void InitBuchungView()
	{
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ",
				7826, 15, false));
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag (Soll)",
				7203, 15, false));
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag (Haben)",
				7204, 15, false));
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gegenkonto",
				7224, 10, false));
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Steuersatz",
				7227, 10, false));
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung",
				7213, 35, true));
		m_splitbuchung_view_control.SetAlignRight(SPALTE_SOLL);
		m_splitbuchung_view_control.SetAlignRight(SPALTE_HABEN);
		m_splitbuchung_view_control.SetItemHeight(28);
		m_splitbuchung_view_control.SetNullbuchung(true);

		// Columns 1 to 5 can be edited; column 0 ("Typ") cannot.
		m_splitbuchung_view_control
				.SetErfassungSpalteEditable(1);
		m_splitbuchung_view_control
				.SetErfassungSpalteEditable(2);
		m_splitbuchung_view_control
				.SetErfassungSpalteEditable(3);
		m_splitbuchung_view_control
				.SetErfassungSpalteEditable(4);
		m_splitbuchung_view_control
				.SetErfassungSpalteEditable(5);

		m_splitbuchung_view_control.SetSpalteColor(
				0, Color.gray);
		m_splitbuchung_view_control.SetSpalteColor(
				1, Color.gray);

		// Both slots take the changed row as their argument: OnDataChanged for general edits and
		// OnSplitBetragChanged for amount edits.
		m_splitbuchung_view_control.ConnectDataChanged(this,
				"OnDataChanged()", BuchungErfassungParam.class);
		m_splitbuchung_view_control.ConnectBetragChangedSignal(this,
				"OnSplitBetragChanged()", BuchungErfassungParam.class);
	}

	public void SetBuchungskreis(BuchungskreisProxy buchungskreis)
	{
		m_buchungskreis = buchungskreis;
		m_splitbuchung_view_control.SetBuchungsKreis(m_buchungskreis);
	}

	public void SetBuchungErfassung(BuchungSplitParam splitparam)
	{
		// akte muss evtl. gesetzt werden
		if (splitparam.IsAkte())
		{
			SetAkte(splitparam.GetAkteInfo());
		}

		// Only the field is updated here; the view control keeps the Buchungskreis passed through
		// SetBuchungskreis.
		m_buchungskreis = splitparam.GetBuchungkreisProxy();
	}

	/**
	 * With exactly one positive row it is stored as a single booking, with more as a split list;
	 * with none, splitinfo is left unchanged.
	 */
	public void GetBuchungErfassung(BuchungSplitParam splitinfo)
	{
		List<BuchungErfassungParam> gebuchte_list = GetGebuchteSplitList();

		if (gebuchte_list.size() == 1)
		{
			splitinfo.SetBuchungParam(gebuchte_list.get(0));
		}
		else if (gebuchte_list.size() > 1)
		{
			splitinfo.SetBuchungSplitParamList(gebuchte_list);
		}
	}

	/**
	 * Keeps only rows with a positive amount, while GetSplitParamList keeps every non-zero row,
	 * including negative ones.
	 */
	public List<BuchungErfassungParam> GetGebuchteSplitList()
	{
		List<BuchungErfassungParam> gebuchte_list = new LinkedList<BuchungErfassungParam>();
		Iterator<BuchungAkteErfassungParam> param_it = GetSplitParamList().iterator();

		while (param_it.hasNext())
		{
			BuchungErfassungParam param = param_it.next();

			if (param.GetBetrag() > 0)
			{
				gebuchte_list.add(param);
			}
		}

		return (gebuchte_list);
	}

	/**
	 * Every object in the table must be a BuchungAkteErfassungParam, or the cast throws a
	 * ClassCastException; rows with amount 0 are skipped.
	 */
	protected List<BuchungAkteErfassungParam> GetSplitParamList()
	{
		List<BuchungAkteErfassungParam> erfassung_param_list = new LinkedList<BuchungAkteErfassungParam>();

		Iterator<BuchungErfassungParam> param_it = m_splitbuchung_view_control
				.GetObjectList().iterator();

		while (param_it.hasNext())
		{
			BuchungAkteErfassungParam param = (BuchungAkteErfassungParam) param_it
					.next();

			if (param.GetBetrag() != 0)
			{
				erfassung_param_list.add(param);
			}
		}

		return (erfassung_param_list);
	}

	/**
	 * The account number is also passed to the table as its context flag.
	 */
	public void SetKonto(int konto)
	{
		m_konto = konto;

		m_splitbuchung_view_control.SetKontextFlag(konto);
	}

	/**
	 * Clears the rows, the change order and the user's choice flag on the combo, so the next
	 * booking starts with a fresh preselection.
	 */
	public void NextBuchung()
	{
		m_splitbuchung_view_control.ClearObjectSet();
		m_last_modified_list.clear();
		m_fokoCombo.SetModified(false);
	}

	/**
	 * The text is replaced only while it is empty or not edited by the user, so typed texts
	 * survive later edits to amount or account.
	 */
	public void OnDataChanged(BuchungErfassungParam erfassungparam)
	{
		// neuen vorschlagstext setzen
		if (erfassungparam instanceof BuchungAkteErfassungParam)
		{
			BuchungAkteErfassungParam akte_erfassungparam = (BuchungAkteErfassungParam) erfassungparam;
			if ((akte_erfassungparam.GetBuchungstext().isEmpty())
					|| (!m_splitbuchung_view_control.IsBuchungstextModified(akte_erfassungparam)))
			{
				// buchungstext anpassen
				SetTextvorschlag(akte_erfassungparam);
			}
		}
		FokoMeldungAnpassen();

		OnPageChanged();
	}

	/**
	 * The text is "Az.: " plus the case number from SetAkte, then a part chosen by the row's op
	 * flags, for example op flag 14 on the credit side with cash flow 2 gives "Az.: <number>
	 * Fremdgeld ein (vom Gegner)". The branches that append the account name need m_buchungskreis
	 * to be set.
	 */
	protected void SetTextvorschlag(BuchungAkteErfassungParam erfassungparam)
	{
		String rechnungs_nummer = "";
		String vorschlag_text = "";

		int gegenkonto = erfassungparam.GetGegenKonto(m_konto);
		String aktenzeichentext = String.format("Az.: %s", m_aktenzeichen_text);

		if (erfassungparam.IsRechnung())
		{
			// Item 1704 of the invoice info is placed between " Re: " and a trailing space.
			rechnungs_nummer = String.format(" Re: %s ",
					erfassungparam.GetRechnungInfo().GetItemText(1704));

			if (erfassungparam.IsOpFlag(10))
			{
				// The credit-side op flag decides between the two wordings: 10 gives "Honorar",
				// anything else gives "Gutschrift".
				if (erfassungparam.GetHabenOpFlag() == 10)
				{
					vorschlag_text = aktenzeichentext + rechnungs_nummer + " Honorar";
				}
				else
				{
					vorschlag_text = aktenzeichentext + rechnungs_nummer + " Gutschrift";
				}

				if (erfassungparam.GetGeldfluss() == 2)
				{
					vorschlag_text += " (vom Gegner)";
				}
			}
			else if (erfassungparam.IsOpFlag(11))
			{
				if (erfassungparam.GetHabenOpFlag() == 11)
				{
					vorschlag_text = aktenzeichentext + rechnungs_nummer + " durchl. Posten";
				}
				else
				{
					vorschlag_text = aktenzeichentext + rechnungs_nummer + " Erstattung";
				}

				if (erfassungparam.GetGeldfluss() == 2)
				{
					vorschlag_text += " (vom Gegner)";
				}
			}
			else
			{
				// Invoice rows without op flag 10 or 11 end with the name of the other account.
				vorschlag_text = aktenzeichentext + rechnungs_nummer
						+ m_buchungskreis.GetKontoBezeichnung(gegenkonto);
			}

		}
		else if (erfassungparam.IsOpFlag(14))
		{
			// The cash flow value picks the suffix; unknown values fall back to the text without
			// brackets.
			int zahlung_flag = erfassungparam.GetGeldfluss();
			if (erfassungparam.GetHabenOpFlag() == 14)
			{
				switch (zahlung_flag)
				{
					case 1:
						vorschlag_text = aktenzeichentext + " Fremdgeld ein (vom Mandanten)";
						break;
					case 2:
						vorschlag_text = aktenzeichentext + " Fremdgeld ein (vom Gegner)";
						break;
					case 3:
						vorschlag_text = aktenzeichentext + " Fremdgeld ein (von der RSV)";
						break;
					case 4:
						vorschlag_text = aktenzeichentext + " Fremdgeld ein (von der Gerichtsvollz.)";
						break;
					case 5:
						vorschlag_text = aktenzeichentext + " Fremdgeld ein (vom Drittschuldner)";
						break;
					default:
						vorschlag_text = aktenzeichentext + " Fremdgeld ein";
				}
			}
			else
			{
				switch (zahlung_flag)
				{
					case 1:
						vorschlag_text = aktenzeichentext + " Fremdgeld aus (an Mandanten)";
						break;
					case 2:
						vorschlag_text = aktenzeichentext + " Fremdgeld aus (an Gegner)";
						break;
					case 3:
						vorschlag_text = aktenzeichentext + " Fremdgeld aus (an die RSV)";
						break;
					default:
						vorschlag_text = aktenzeichentext + " Fremdgeld aus";
				}
			}
		}
		else
		{
			// rechnungs_nummer is still empty in this branch, because it is set only for invoices.
			vorschlag_text = aktenzeichentext + " " + rechnungs_nummer
					+ m_buchungskreis.GetKontoBezeichnung(gegenkonto);
		}

		erfassungparam.SetBuchungstext(vorschlag_text);
	}

	/**
	 * Moving the row to the end of the list means rows changed earlier take up the difference
	 * first, and the row just edited is adjusted only when they cannot. Amounts are corrected
	 * before the page and the message are updated, so both see the balanced values.
	 */
	public void OnSplitBetragChanged(BuchungErfassungParam erfassungparam)
	{
		m_last_modified_list.remove(erfassungparam);
		m_last_modified_list.add(erfassungparam);
		erfassungparam.SetModified(true);

		GesamtbetragVerteilen();

		OnPageChanged();

		FokoMeldungAnpassen();
	}

	/**
	 * Each non-zero row counts in only the first matching group: debit op flag 12 or 13, then
	 * credit op flag 14, then credit op flag 10 or 11. betrag adds up every matched row, and the
	 * label shows the combined groups first, then honorar, then fremdgeld, then auslagen.
	 */
	private void FokoMeldungAnpassen()
	{
		boolean fremdgeld_ein = false;
		boolean auslagen_aus = false;
		boolean honorar_ein = false;
		boolean foko_vorschlag = false;

		if (!m_no_foko)
		{
			long betrag = 0;

			Iterator<BuchungErfassungParam> buchung_it = m_splitbuchung_view_control
					.GetObjectList().iterator();

			while (buchung_it.hasNext())
			{
				BuchungErfassungParam buchung = buchung_it.next();

				if (buchung.GetBetrag() == 0)
				{
					continue;
				}

				// Forderungkonto ist angesprochen? => immer buchen
				if ((buchung.GetSollOpFlag() == 13)
						|| ((buchung.GetSollOpFlag() == 12)))
				{
					auslagen_aus = true;
					betrag += buchung.GetBetrag();
					// foko_vorschlag is overwritten by each matched row, so the last matched row
					// in table order decides the preselection.
					foko_vorschlag = true;
				}
				else

				// Fremdgeld?
				if (buchung.GetHabenOpFlag() == 14)
				{
					fremdgeld_ein = true;
					betrag += buchung.GetBetrag();
					foko_vorschlag = (buchung.GetGeldfluss() == 2);
				}
				else

				// Honorar?
				if ((buchung.GetHabenOpFlag() == 10)
						|| (buchung.GetHabenOpFlag() == 11))
				{
					honorar_ein = true;
					betrag += buchung.GetBetrag();
					foko_vorschlag = (buchung.GetGeldfluss() == 2);
				}

			}

			if (fremdgeld_ein && honorar_ein)
			{
				m_fokoCombo.SetVisible(true);
				m_fokoLabel.SetAlignRight();
				m_fokoLabel.SetText(String.format("%s € Honorar und Fremdgeld als Zahlung in Forderungskonto übernehmen:", //$NON-NLS-1$
						StringHelper.Betrag(betrag)));
			}
			else if (honorar_ein)
			{
				m_fokoCombo.SetVisible(true);
				m_fokoLabel.SetAlignRight();
				m_fokoLabel.SetText(String.format("%s € Honorar als Zahlung in Forderungskonto übernehmen:", //$NON-NLS-1$
						StringHelper.Betrag(betrag)));
			}
			else if (fremdgeld_ein)
			{
				m_fokoCombo.SetVisible(true);
				m_fokoLabel.SetAlignRight();
				m_fokoLabel.SetText(String.format("%s € Fremdgeld als Zahlung in Forderungskonto übernehmen:", //$NON-NLS-1$
						StringHelper.Betrag(betrag)));
			}
			else if (auslagen_aus)
			{
				m_fokoCombo.SetVisible(true);
				m_fokoLabel.SetAlignRight();
				m_fokoLabel.SetText(String.format("%s € Auslagen als Forderung in Forderungkonto übernehmen:", //$NON-NLS-1$
						StringHelper.Betrag(betrag)));
			}
			else
			{
				m_fokoCombo.SetVisible(false);
				m_fokoLabel.SetAlignLeft();

				if (IsKontoImSoll())
				{
					m_fokoLabel.SetText("Es kann keine Zahlung in das Forderungskonto übernommen werden"); //$NON-NLS-1$
				}
				else
				{
					m_fokoLabel.SetText("Es kann keine Forderung in das Forderungskonto übernommen werden"); //$NON-NLS-1$
				}
			}

			// Without a suggestion the first entry ("Nicht buchen") is selected; with one, the
			// last entry is selected only if the user has not chosen yet. The saved flag is then
			// restored, so this preselection does not count as a user choice.
			boolean modified = m_fokoCombo.IsModified();

			if (!foko_vorschlag)
			{
				m_fokoCombo.SetFirstItem();
			}
			else if (!modified)
			{
				m_fokoCombo.SetLastItem();
			}

			m_fokoCombo.SetModified(modified);
		}
		else
		{
			m_fokoCombo.SetVisible(false);
			m_fokoLabel.SetAlignLeft();
			m_fokoLabel.SetText("Diese Akte enthält keine Forderungskonten");
		}
	}

	public void OnInfoButtonClicked()
	{
		// Needs SetAkte to have set m_akteinfo first.
		m_akteinfo.SetLocalMessage(12617);
	}

	/**
	 * Replaces all rows; the change order is then the order of the given list, so its first rows
	 * take up differences first.
	 */
	public void SetSplitList(List<BuchungAkteErfassungParam> erfassungparam_list)
	{
		m_splitbuchung_view_control.ClearObjectSet();

		Iterator<BuchungAkteErfassungParam> paraminfo_it = erfassungparam_list
				.iterator();

		while (paraminfo_it.hasNext())
		{
			BuchungErfassungParam param = paraminfo_it.next();
			m_splitbuchung_view_control.AppendObject(param);
		}

		m_last_modified_list.clear();
		m_last_modified_list.addAll(erfassungparam_list);

		FokoMeldungAnpassen();
	}

	/**
	 * haben is unboxed, so a null value throws; a positive credit amount chooses the credit side,
	 * otherwise the debit amount is used. The combo flag must be set before GesamtbetragVerteilen,
	 * because GetBetrag reads its sign from it.
	 */
	public void SetBetrag(Long soll, Long haben)
	{
		if (haben > 0)
		{
			// Haben Buchung (-)
			m_betragControl.SetBetrag(haben);
			m_kontoAnCombo.SetCurrentFlag(FLAG_HABEN);
			m_splitbuchung_view_control.HideColumn(SPALTE_SOLL);
			m_splitbuchung_view_control.ShowColumn(SPALTE_HABEN);
		}
		else
		{
			// Soll Buchung (+)
			m_betragControl.SetBetrag(soll);
			m_kontoAnCombo.SetCurrentFlag(FLAG_SOLL);
			m_splitbuchung_view_control.HideColumn(SPALTE_HABEN);
			m_splitbuchung_view_control.ShowColumn(SPALTE_SOLL);
		}

		GesamtbetragVerteilen();

		m_splitbuchung_view_control.Redraw();
		FokoMeldungAnpassen();

		OnPageChanged();
	}

	/**
	 * The total is positive on the debit side and negative on the credit side, for example 100 on
	 * the credit side gives -100, matching the signs used in GetSplitBetrag.
	 */
	private long GetBetrag()
	{
		if (IsKontoImSoll())
		{
			return m_betragControl.GetBetrag();
		}
		else
		{
			return -m_betragControl.GetBetrag();
		}
	}

	protected boolean IsKontoImSoll()
	{
		return (m_kontoAnCombo.GetCurrentFlag() == FLAG_SOLL);
	}

	/**
	 * Amounts are corrected before the text suggestions, because BuchungstextAutoErstellen only
	 * looks at rows that are non-zero after the correction.
	 */
	private void GesamtbetragVerteilen()
	{
		SplitBuchungenKorrigieren();
		BuchungstextAutoErstellen();

		m_splitbuchung_view_control.Redraw();
	}

	private void BuchungstextAutoErstellen()
	{
		// buchungstitel erstellen?
		List<BuchungAkteErfassungParam> erfassung_list = GetSplitParamList();
		Iterator<BuchungAkteErfassungParam> param_it = erfassung_list
				.iterator();

		while (param_it.hasNext())
		{
			BuchungAkteErfassungParam erfassungparam = param_it.next();
			int gegenkonto = erfassungparam.GetGegenKonto(m_konto);
			// Rows without another account get no suggestion, and rows whose text holds more than
			// spaces are left alone.
			if (gegenkonto != 0)
			{
				// buchungstext anpassen?
				if ((erfassungparam.GetBuchungstext().trim().isEmpty()))
				{
					// buchungstext anpassen
					SetTextvorschlag(erfassungparam);
				}
			}
		}
	}

	/**
	 * The difference between total and split sum is removed row by row, and each row is limited to
	 * between 0 and its edit maximum. Example: debit total 100, rows A=30 (max 200) and B=50 in
	 * that order gives rest 20, so A becomes min(50,200)=50 and the loop stops at B with rest 0.
	 * Any rest that no row can absorb is left and reported by GetNextInfo.
	 */
	private void SplitBuchungenKorrigieren()
	{
		long splitbetrag = GetSplitBetrag();
		long gesamtbetrag = GetBetrag();
		long rest = gesamtbetrag - splitbetrag;

		// zuletzt geaenderte buchungen durchgehen, bis der rest verteilt ist
		Iterator<BuchungErfassungParam> param_it = m_last_modified_list
				.iterator();

		while (param_it.hasNext())
		{
			BuchungErfassungParam param = param_it.next();

			if (rest > 0)
			{
				// soll kann erhoeht werden
				if (param.IsSollBetragEdit())
				{
					long möglich = Math.min(param.GetBetrag() + rest,
							param.GetEditMaxBetrag()) - param.GetBetrag();

					param.SetBetrag(param.GetBetrag() + möglich);
					rest -= möglich;

				}
				else if (param.IsHabenBetragEdit()) // haben kann nur
													// verkleinert werden
				{
					long möglich = Math.min(rest, param.GetBetrag());

					param.SetBetrag(param.GetBetrag() - möglich);
					rest -= möglich;
				}
			}
			else if (rest < 0)
			{
				// soll kann nur verkleinert werden
				if (param.IsSollBetragEdit())
				{
					long möglich = Math.min(-rest, param.GetBetrag());

					param.SetBetrag(param.GetBetrag() - möglich);
					rest += möglich;
				}
				else if (param.IsHabenBetragEdit()) // haben kann erhoeht
													// werden
				{
					// rest is negative here, so GetBetrag() - rest raises the credit amount by up
					// to -rest, capped by the edit maximum.
					long möglich = Math.min(param.GetBetrag() - rest,
							param.GetEditMaxBetrag()) - param.GetBetrag();

					param.SetBetrag(param.GetBetrag() + möglich);
					rest += möglich;
				}
			}
			else if (rest == 0)
			{
				// alles schon soweit OK
				break;
			}
		}
	}

	/**
	 * Debit-editable rows add their amount and all other rows subtract it, for example debit 80
	 * and credit 30 give 50; rows with amount 0 do not count.
	 */
	private long GetSplitBetrag()
	{
		long splitbetrag = 0;

		Iterator<BuchungAkteErfassungParam> param_it = GetSplitParamList()
				.iterator();

		while (param_it.hasNext())
		{
			BuchungAkteErfassungParam param = param_it.next();

			if (param.IsSollBetragEdit())
			{
				splitbetrag += param.GetBetrag();
			}
			else
			// Haben
			{
				splitbetrag -= param.GetBetrag();
			}
		}

		return (splitbetrag);
	}

	@Override
	public void GetNextInfo(NextInfo next_info)
	{
		Iterator<BuchungAkteErfassungParam> param_it = GetSplitParamList().iterator();
		// The number counts only non-zero rows, so it can differ from the visible table row when
		// rows are empty.
		int zeile = 1;

		while (param_it.hasNext())
		{
			BuchungAkteErfassungParam param = param_it.next();

			if ((param.GetBetrag() != 0)
					&& (param.GetBuchungstext().trim().isEmpty()))
			{
				next_info.AddInvalidComponent(
						m_splitbuchung_view_control.GetComponent(), String
								.format("Buchungszeile %s enthält keinen Buchungstext",
										zeile));
			}
			++zeile;
		}

		// Catches any difference that SplitBuchungenKorrigieren could not spread.
		if (GetBetrag() != GetSplitBetrag())
		{
			next_info
					.AddInvalidComponent(
							m_splitbuchung_view_control.GetComponent(),
							"Der ausgewiesene Gesamtbetrag stimmt nicht mit den einzelnen Splitbeträgen überein");
		}
	}

	/**
	 * Item 18400 is used as the case number in the text suggestions and list 9674 gives the
	 * accounts offered in the combo. "Nicht buchen" comes first, so SetLastItem selects the last
	 * account, or "Nicht buchen" when there is none.
	 */
	public void SetAkte(IObjectInfo akteinfo)
	{
		m_akteinfo = akteinfo;
		m_aktenzeichen_text = akteinfo.GetItemText(18400);

		List<IObjectInfo> active_foko_list = akteinfo.GetObjectInfoList(9674);

		m_fokoCombo.Clear();
		m_fokoCombo.AppendFlag(FLAG_NICHT_BUCHEN, "Nicht buchen");
		m_fokoCombo.AppendObjectList(active_foko_list);
		m_fokoCombo.SetVisible(!active_foko_list.isEmpty());
		m_no_foko = active_foko_list.isEmpty();
		m_fokoLabel.SetText("Die Akte enthält keine Forderungskonten");
		m_fokoCombo.SetLastItem();
	}

	@Override
	public String GetTitel()
	{
		return "Eingabe der Teilbeträge der gesplitteten Buchung.";
	}

	@Override public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
		// Closes open cell editors so values still being edited are not left behind when the page
		// is left.
		m_splitbuchung_view_control.CloseAllEditors();
	}

	/**
	 * Uses the same grouping as FokoMeldungAnpassen, so every row counted in the label is
	 * returned; the list is empty when the case file has no such accounts or "Nicht buchen" is
	 * selected.
	 */
	public List<BuchungErfassungParam> GetBuchungAufFokoList()
	{
		List<BuchungErfassungParam> buchung_foko_list = new LinkedList<BuchungErfassungParam>();

		if (!m_no_foko)
		{
			if (m_fokoCombo.GetCurrentFlag() != FLAG_NICHT_BUCHEN)
			{
				Iterator<BuchungErfassungParam> buchung_it = m_splitbuchung_view_control
						.GetObjectList().iterator();

				while (buchung_it.hasNext())
				{
					BuchungErfassungParam buchung = buchung_it.next();

					if (buchung.GetBetrag() == 0)
					{
						continue;
					}

					// Forderungkonto ist angesprochen? => immer buchen
					if ((buchung.GetSollOpFlag() == 13)
							|| ((buchung.GetSollOpFlag() == 12)))
					{
						buchung_foko_list.add(buchung);
					}
					else

					// Fremdgeld?
					if (buchung.GetHabenOpFlag() == 14)
					{
						buchung_foko_list.add(buchung);
					}
					else

					// Honorar?
					if ((buchung.GetHabenOpFlag() == 10)
							|| (buchung.GetHabenOpFlag() == 11))
					{
						buchung_foko_list.add(buchung);
					}

				}
			}
		}

		return (buchung_foko_list);
	}

	/**
	 * Returns null while "Nicht buchen" is selected; otherwise the object of the selected combo
	 * entry.
	 */
	public IObjectInfo GetBuchungFoko()
	{
		IObjectInfo foko_info = null;

		if (m_fokoCombo.GetCurrentFlag() != FLAG_NICHT_BUCHEN)
		{
			foko_info = m_fokoCombo.GetCurrentInfo();
		}

		return foko_info;
	}

	/**
	 * Returns ZenlatroUID.NullID() instead of null when "Nicht buchen" is selected.
	 */
	public ZenlatroUID GetBuchungFokoUID()
	{
		// A non-sentinel flag means an account entry is selected, so GetCurrentInfo is read for
		// its UID.
		if (m_fokoCombo.GetCurrentFlag() != FLAG_NICHT_BUCHEN)
		{
			return m_fokoCombo.GetCurrentInfo().GetZenlatroUID();
		}
		else
		{
			return (ZenlatroUID.NullID());
		}
	}
}
