/*
 * Lets the user split one booking into several rows whose amounts must add up to a fixed total,
 * shown in an editable table with a spinner for the row count. Rows live in m_split_param_list,
 * and m_last_modified_list holds the same objects ordered by when their amount was last edited.
 * The modified flag on each row separates user-entered amounts from ones the page fills in. Each
 * amount edit, row-count change or SetBetrag call runs GesamtbetragVerteilen, which first shares
 * the unclaimed remainder among unmodified rows and then forces the sum to the total. SetKonto and
 * SetBuchungskreis set values that the loading and editing methods read.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.gui.buchhaltung.param.SollHabenParam;
import de.zenlatro.gui.control.BuchungErfassungTableControl;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;

public class BuchungOhneAkteSplitPage extends Ui_BuchungOhneAkteSplitPage
{
	private static final Color m_spalte_grau = new Color(220, 220, 220);
	private static final int FLAG_AN_SOLL = 0x1;
	private static final int FLAG_AN_HABEN = 0x2;
	/**
	 * Column indices follow the order of AddSpalte in InitBuchungView: Soll is added first (0) and
	 * Haben second (1).
	 */
	private static final int SPALTE_HABEN = 1;
	private static final int SPALTE_SOLL = 0;

	int m_konto = 0;
	boolean m_soll_haben_modus = false;
	private BuchungskreisProxy m_buchungskreis = null;
	
	/**
	 * Source copied by GetErfassungTemplate for each new row; its amount, tax key, counter account
	 * and text are reset, so new rows start blank.
	 */
	BuchungErfassungParam m_erfassungparam_template = new BuchungErfassungParam();
	LinkedList<BuchungErfassungParam> m_split_param_list  = new LinkedList<BuchungErfassungParam>();
	/**
	 * Holds the same row objects as m_split_param_list; OnSplitBetragChanged moves an edited row
	 * to the end, so the head is the row SplitBuchungenKorrigieren corrects first.
	 */
	LinkedList<BuchungErfassungParam> m_last_modified_list = new LinkedList<BuchungErfassungParam>();
	
	BuchungErfassungTableControl m_splitbuchung_view_control = new BuchungErfassungTableControl(fm_SplitView);
	XWaehrungControl m_betragControl = new XWaehrungControl(fm_BetragCombo);
	ComboControl m_kontoanCombo = new ComboControl(fm_KontoAnCombo);
	XIntegerSpinnerControl m_anzahlSpin = new XIntegerSpinnerControl(fm_AnzahlSpin);
	
	Signal1<SollHabenParam> m_signal_betrag_changed = new Signal1<SollHabenParam>(SollHabenParam.class);

	public BuchungOhneAkteSplitPage()
	{
		m_eingabeControl.AddWidget(fm_SplitView);
		m_eingabeControl.AddWidget(fm_BetragCombo);
		m_eingabeControl.AddWidget(fm_KontoAnCombo);
		m_eingabeControl.AddWidget(fm_AnzahlSpin);
		InitBuchungView();
		InitBetrag();
		m_anzahlSpin.ConnectChanged(this, "OnSplitAnzahlChanged()");
	}

	/**
	 * The total and the Soll/Haben direction are display-only here; both are set through
	 * SetBetrag.
	 */
	private void InitBetrag()
	{
		// Betrag-Ctrl
		m_betragControl.SetEnabled(false);

		// On Soll, on Haben
		m_kontoanCombo.AppendFlag(FLAG_AN_SOLL, "(+) an Soll buchen");
		m_kontoanCombo.AppendFlag(FLAG_AN_HABEN, "(-) an Haben buchen");
		m_kontoanCombo.SetEnabled(false);
	}

	private void InitBuchungView()
	{
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag (Soll)", 7203, 15, false));
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag (Haben)", 7204, 15, false));
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gegenkonto", 7224, 10, false));
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Steuersatz", 7227, 10, false));
		m_splitbuchung_view_control.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 7213, 25, true));

		m_splitbuchung_view_control.SetAlignRight(SPALTE_SOLL);
		m_splitbuchung_view_control.SetAlignRight(SPALTE_HABEN);
		m_splitbuchung_view_control.SetItemHeight(28);
		m_splitbuchung_view_control.SetNullkonto(true);

		// All five columns become editable, Soll and Haben through the named indices and the rest
		// by positions 2 to 4.
		m_splitbuchung_view_control.SetErfassungSpalteEditable(SPALTE_SOLL);
		m_splitbuchung_view_control.SetErfassungSpalteEditable(SPALTE_HABEN);
		// Gegenkonto, Steuersatz, Bezeichnung
		m_splitbuchung_view_control.SetErfassungSpalteEditable(2);
		m_splitbuchung_view_control.SetErfassungSpalteEditable(3);
		m_splitbuchung_view_control.SetErfassungSpalteEditable(4);
		
		// Both signals pass the edited row, so the handlers below act on that one object.
		m_splitbuchung_view_control.ConnectDataChanged(this, "OnDataChanged()", BuchungErfassungParam.class);
		m_splitbuchung_view_control.ConnectBetragChangedSignal(this, "OnSplitBetragChanged()", BuchungErfassungParam.class);
	}

	public void SetBuchungskreis(BuchungskreisProxy buchungskreis)
	{
		m_buchungskreis = buchungskreis;
		m_splitbuchung_view_control.SetBuchungsKreis(m_buchungskreis);
	}
	
	/**
	 * Prepares the template for new rows from the main entry and copies its document date and
	 * first document number onto every existing row. ClearModified keeps template-made rows
	 * unmodified, so distribution may overwrite their amounts.
	 */
	public void SetSplitParamTemplate(BuchungErfassungParam erfassungparam)
	{
		m_erfassungparam_template.SetErfassungParam(erfassungparam);
		m_erfassungparam_template.SetBetrag(0L);
		m_erfassungparam_template.SetSteuerSchlüssel(0);
		
		m_erfassungparam_template.SetGegenKonto(m_konto, 0);
		m_erfassungparam_template.SetBuchungstext("");
		
		// Änderung löschen, Betrag wird initial gesetzt
		m_erfassungparam_template.ClearModified();
		
		// Leere Liste: mit zwei Buchungen beginnen
		if( m_split_param_list.isEmpty() )
		{
			// On an empty list the page starts with two rows: the spinner is set to 2 and the
			// handler is called directly to build them, after which the total read beforehand is
			// written back and distributed again.
			long oldbetrag = m_betragControl.GetBetrag();
			m_anzahlSpin.SetCurrentValue(2);
			OnSplitAnzahlChanged();
			m_betragControl.SetBetrag(oldbetrag);
			GesamtbetragVerteilen();
		}
		
		Iterator<BuchungErfassungParam> param_it = m_split_param_list.iterator();
		boolean erste_buchung = true;
		while( param_it.hasNext() )
		{
			BuchungErfassungParam param = param_it.next();
			param.SetBelegdatum(erfassungparam.GetBelegdatum());
			param.SetBelegnummerEins(erfassungparam.GetBelegnummerEins());
			// Only the first row inherits the main entry's text and counter account, and only
			// where it has none yet (empty text, counter account 0).
			if( erste_buchung )
			{
				if( param.GetBuchungstext().isEmpty() )
					param.SetBuchungstext(erfassungparam.GetBuchungstext());
				if( param.GetGegenKonto(m_konto) == 0 )
					param.SetGegenKonto(m_konto, erfassungparam.GetGegenKonto(m_konto));
					
				erste_buchung = false;
			}
			param.ValidateSchlüssel();
		}
	}

	/**
	 * Loads an existing booking. For a split booking each row is copied and marked modified, so
	 * the loaded amounts count as user-entered and are not redistributed. For a non-split booking
	 * the list stays empty, and SetBetrag only sets the total and the direction, since
	 * GesamtbetragVerteilen returns on an empty list.
	 */
	public void SetBuchungErfassung(BuchungSplitParam splitparam)
	{
		// Erfassungszeilen kopieren
		m_split_param_list.clear();
		m_last_modified_list.clear();
		if( splitparam.IsSplitBuchung() )
		{
			m_erfassungparam_template.SetErfassungParam(splitparam.GetFirstSplitParam());
			m_erfassungparam_template.SetKontoGegenKonto(m_konto, 0, 0, 0L, 0L);
			m_erfassungparam_template.SetGegenKonto(m_konto, 0);
			m_erfassungparam_template.SetBuchungstext("");
			Iterator<BuchungErfassungParam> param_it = splitparam.GetSplitParamList().iterator();
			while( param_it.hasNext() )
			{
				BuchungErfassungParam param = param_it.next();
				BuchungErfassungParam modifiedparam = new BuchungErfassungParam(param);
				m_split_param_list.add(modifiedparam);
				m_last_modified_list.add(modifiedparam);
				modifiedparam.SetModified(true);
			}
			// Anzeige Anzahl ...
			m_anzahlSpin.SetCurrentValue(m_split_param_list.size());
		}
		SetSplitList();
		SetBetrag(splitparam.GetSollBetrag(m_konto), splitparam.GetHabenBetrag(m_konto));
	}
	
	
	/**
	 * Writes the rows only when there are at least two; with zero or one row splitinfo is left
	 * untouched.
	 */
	public void GetBuchungErfassung(BuchungSplitParam splitinfo)
	{
		if( m_split_param_list.size() > 1 )
			splitinfo.SetBuchungSplitParamList(GetSplitParamList());
	}

	/**
	 * Returns a new list holding the same row objects, so callers can change the rows but not the
	 * page's list.
	 */
	protected List<BuchungErfassungParam> GetSplitParamList()
	{
		List<BuchungErfassungParam> erfassung_param_list = new LinkedList<BuchungErfassungParam>();
		Iterator<BuchungErfassungParam> param_it = m_split_param_list.iterator();
		while( param_it.hasNext() )
		{
			BuchungErfassungParam param = param_it.next();
			erfassung_param_list.add(param);
		}
		return erfassung_param_list;
	}

	/**
	 * Sets the account from whose side counter account, Soll and Haben are read; the loading and
	 * editing methods pass m_konto, so it should be set before they run.
	 */
	public void SetKonto(int konto)
	{
		m_konto = konto;
		m_splitbuchung_view_control.SetKontextFlag(m_konto);
	}

	/**
	 * Resets for the next entry: the spinner goes back to 1 and both lists and the view are
	 * emptied, so the next SetSplitParamTemplate sees an empty list and builds two fresh rows.
	 */
	public void NextBuchung()
	{
		m_anzahlSpin.SetCurrentValue(1);
		m_splitbuchung_view_control.ClearObjectSet();
		m_split_param_list.clear();
		m_last_modified_list.clear();
	}

	protected boolean IsSollHabenModus()
	{
		return m_soll_haben_modus;
	}

	/**
	 * Proposes the counter account's name as the text when the row has no text and a counter
	 * account above 0; this needs SetBuchungskreis to have been called.
	 */
	public void OnDataChanged(BuchungErfassungParam erfassungparam)
	{
		int gegenkonto = erfassungparam.GetGegenKonto(m_konto);
		
		if( erfassungparam.GetBuchungstext().isEmpty() && gegenkonto > 0 )
		{
			String vorschlag_text = m_buchungskreis.GetKontoBezeichnung(gegenkonto);
			erfassungparam.SetBuchungstext(vorschlag_text);
		}
		OnPageChanged();
	}

	/**
	 * Removing and re-adding moves the row to the end of m_last_modified_list, so the row just
	 * typed in is the last one an excess is taken from. Marking it modified keeps
	 * VerteileUnbearbeiteteBuchungen from overwriting it.
	 */
	public void OnSplitBetragChanged(BuchungErfassungParam erfassungparam)
	{
		m_last_modified_list.remove(erfassungparam);
		m_last_modified_list.add(erfassungparam);
		erfassungparam.SetModified(true);
		GesamtbetragVerteilen();
		OnPageChanged();
	}

	/**
	 * Soll mode: each row books m_konto on the Soll side and its counter account on the Haben
	 * side, and ValidateSchlüssel runs after the accounts change.
	 */
	private void SetSollBuchung()
	{
		m_splitbuchung_view_control.SetSpalteColor(SPALTE_SOLL, null);
		m_splitbuchung_view_control.SetSpalteEdit(SPALTE_SOLL, true);
		m_splitbuchung_view_control.SetSpalteEdit(SPALTE_HABEN, true);
		Iterator<BuchungErfassungParam> param_it = m_split_param_list.iterator();
		while( param_it.hasNext() )
		{
			BuchungErfassungParam param = param_it.next();
			int gegenkonto = param.GetGegenKonto(m_konto);
			param.SetSollKonto(m_konto);
			param.SetHabenKonto(gegenkonto);
			param.ValidateSchlüssel();
		}
	}

	/**
	 * Mirror of SetSollBuchung, with m_konto on the Haben side.
	 */
	private void SetHabenBuchung()
	{
		m_splitbuchung_view_control.SetSpalteColor(SPALTE_HABEN, null);
		m_splitbuchung_view_control.SetSpalteEdit(SPALTE_HABEN, true);
		m_splitbuchung_view_control.SetSpalteEdit(SPALTE_SOLL, true);
		Iterator<BuchungErfassungParam> param_it = m_split_param_list.iterator();
		while( param_it.hasNext() )
		{
			BuchungErfassungParam param = param_it.next();
			int gegenkonto = param.GetGegenKonto(m_konto);
			param.SetSollKonto(gegenkonto);
			param.SetHabenKonto(m_konto);
			param.ValidateSchlüssel();
		}
	}

	/**
	 * Shrinks from the end, removing each row from both lists, and grows with unmodified template
	 * copies appended to both. The view is refreshed and the total redistributed only if the count
	 * changed. Example: with 4 rows and the spinner at 2, rows 4 and 3 are dropped.
	 */
	public void OnSplitAnzahlChanged()
	{
		int split_anzahl = m_anzahlSpin.GetCurrentValue();
		boolean änderung = false;
		// Liste Schrumpfen ...
		while( m_split_param_list.size() > split_anzahl )
		{
			// Jüngste Buchung entfernen: Beginne mit letzter Buchung
			BuchungErfassungParam modifyparam = m_split_param_list.getLast();
			m_split_param_list.remove(modifyparam);
			m_last_modified_list.remove(modifyparam);
			änderung = true;
		}
		while( m_split_param_list.size() < split_anzahl )
		{
			BuchungErfassungParam modifyparam = GetErfassungTemplate();
			m_split_param_list.add(modifyparam);
			m_last_modified_list.add(modifyparam);
			änderung = true;
		}
		if( änderung )
		{
			SetSplitList();
			GesamtbetragVerteilen();
		}
		OnPageChanged();
	}

	/**
	 * Resets checks and objects before passing the live row list, so the view shows the same
	 * objects the page edits.
	 */
	private void SetSplitList()
	{
		m_splitbuchung_view_control.ClearCheckSet();
		m_splitbuchung_view_control.ClearObjectSet(false);
		m_splitbuchung_view_control.SetObjectList(m_split_param_list);
	}

	private BuchungErfassungParam GetErfassungTemplate()
	{
		BuchungErfassungParam erfassungParam = new BuchungErfassungParam();
		erfassungParam.SetErfassungParam(m_erfassungparam_template);
		erfassungParam.SetBuchungskreis(m_buchungskreis);
		erfassungParam.ClearModified();
		return erfassungParam;
	}
	
	/**
	 * A Haben amount above 0 selects Haben mode; otherwise, including when both are zero, Soll
	 * mode is used with the Soll amount as the total. haben is unboxed for the comparison, so it
	 * must not be null. Only the matching amount column is shown.
	 */
	public void SetBetrag(Long soll, Long haben)
	{
		if( haben > 0 )
		{
			m_betragControl.SetBetrag(haben);
			m_kontoanCombo.SetCurrentFlag(FLAG_AN_HABEN);
			m_splitbuchung_view_control.HideColumn(SPALTE_SOLL);
			m_splitbuchung_view_control.ShowColumn(SPALTE_HABEN);
			SetHabenBuchung();
		}
		else
		{
			m_betragControl.SetBetrag(soll);
			m_kontoanCombo.SetCurrentFlag(FLAG_AN_SOLL);
			m_splitbuchung_view_control.HideColumn(SPALTE_HABEN);
			m_splitbuchung_view_control.ShowColumn(SPALTE_SOLL);
			SetSollBuchung();
		}
		GesamtbetragVerteilen();
	}
		
	/**
	 * Order matters: unmodified rows first receive their share of what the modified rows leave,
	 * then the correction forces the sum to exactly the total.
	 */
	private void GesamtbetragVerteilen()
	{
		if( m_split_param_list.isEmpty() )
			return;
		VerteileUnbearbeiteteBuchungen();		
		SplitBuchungenKorrigieren();
		m_splitbuchung_view_control.Redraw();
	}

	/**
	 * Makes the row sum equal the total. A shortfall goes wholly to the head of
	 * m_last_modified_list. An excess is taken from rows in that list's order, never below 1,
	 * skipping rows already at 1 or less. Example: total 1000 with rows 700 and 600 in that order
	 * gives an excess of 300, leaving 400 and 600.
	 */
	private void SplitBuchungenKorrigieren()
	{
		if( m_split_param_list.isEmpty() )
			return;
		long splitbetrag = GetSplitBetrag();
		long gesamtbetrag = m_betragControl.GetBetrag();
		if( splitbetrag < gesamtbetrag )
		{
			long rest = gesamtbetrag - splitbetrag;
			m_last_modified_list.getFirst().AddBetrag(rest);
		}
		else
		if( splitbetrag > gesamtbetrag )
		{
			long zuviel = splitbetrag - gesamtbetrag;
	
			// Iterator vorwärts: Beginne mit erfasster Buchung
			ListIterator<BuchungErfassungParam> param_it = m_last_modified_list.listIterator(0);
			while( param_it.hasNext() && zuviel > 0 )
			{
				BuchungErfassungParam param = param_it.next();
				if( param.GetBetrag() > 1 )
				{
					// When the excess equals the row amount, the row drops to 1, which leaves
					// exactly 1 still to remove from the next row; e.g. an excess of 50 on a row
					// of 50 gives 1 and an excess of 1.
					if( zuviel == param.GetBetrag() )
					{
						// Betrag muss mindenstens 1 Cent sein
						zuviel = 1L;
						param.SetBetrag(zuviel);
					}
					else
					if( zuviel <= param.GetBetrag() )
					{
						param.SetBetrag(param.GetBetrag() - zuviel);
						zuviel = 0L;
						return;
					}
					else
					{
						// Row too small: it keeps 1 and the excess shrinks by the rest; e.g. an
						// excess of 80 on a row of 30 leaves 51.
						zuviel -= param.GetBetrag() - 1L;
						// Betrag muss mindenstens 1 Cent sein
						param.SetBetrag(1L);
					}
				}
			}
		}
	}

	/**
	 * Splits the total minus the sum of modified rows evenly over the unmodified rows, with the
	 * integer-division remainder going to the first. Example: total 1000, modified sum 300, three
	 * unmodified rows: 700/3 = 233 with rest 1, giving 234, 233, 233. With no positive difference
	 * or no unmodified row nothing changes.
	 */
	private void VerteileUnbearbeiteteBuchungen()
	{
		long gesamtbetrag = m_betragControl.GetBetrag();
		long summe_bearbeitete_buchungen = 0L;
		List<BuchungErfassungParam> unbearbeitete_buchungen_list = new LinkedList<BuchungErfassungParam>();
		
		boolean rest_verteilt = false;
		Iterator<BuchungErfassungParam> param_it = m_split_param_list.iterator();
		while( param_it.hasNext() )
		{
			BuchungErfassungParam param = param_it.next();
			if( param.IsModified() )
				summe_bearbeitete_buchungen += param.GetBetrag();
			else
				unbearbeitete_buchungen_list.add(param);
			}
		
		long differenz = gesamtbetrag - summe_bearbeitete_buchungen;
		int unbearbeitete_buchungen = unbearbeitete_buchungen_list.size();
		if( (differenz > 0) && (unbearbeitete_buchungen > 0) )
		{
			long verteile_split_betrag = (differenz) / unbearbeitete_buchungen;
			// Rundungsdifferenz beim ersten Split aufschlagen
			long rest = differenz - (verteile_split_betrag * unbearbeitete_buchungen);
			param_it = unbearbeitete_buchungen_list.iterator();
			while( param_it.hasNext() )
			{
				BuchungErfassungParam param = param_it.next();
				if( ! rest_verteilt )
				{
					param.SetBetrag(verteile_split_betrag + rest);
					rest_verteilt = true;
				}
				else
					param.SetBetrag(verteile_split_betrag);
			}
		}
	}

	/**
	 * True if any row has amount 0; false for an empty list.
	 */
	private boolean IsNullBuchung()
	{
		Iterator<BuchungErfassungParam> param_it = m_split_param_list.iterator();
		while( param_it.hasNext() )
		{
			BuchungErfassungParam param = param_it.next();
			if( param.GetBetrag() == 0L )
				return true;
		}
		return false;
	}

	private long GetSplitBetrag()
	{
		long splitbetrag = 0;
		Iterator<BuchungErfassungParam> param_it = m_split_param_list.iterator();
		while( param_it.hasNext() )
		{
			BuchungErfassungParam param = param_it.next();
			splitbetrag += param.GetBetrag();
		}
		return splitbetrag;
	}

	/**
	 * True if any row's text is blank after trimming; false for an empty list.
	 */
	private boolean IsLeereBuchung()
	{
		Iterator<BuchungErfassungParam> param_it = m_split_param_list.iterator();
		while( param_it.hasNext() )
		{
			BuchungErfassungParam param = param_it.next();
			if( param.GetBuchungstext().trim().isEmpty() )
					return true;
		}
		return false;
	}

	/**
	 * Reports the table as invalid when any row's text is blank after trimming; an empty list
	 * passes.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		boolean is_kein_text = false;
		long summe_split_betrag = 0L;
		boolean is_kein_betrag = false;
		Iterator<BuchungErfassungParam> param_it = m_split_param_list.iterator();
		while( param_it.hasNext() )
		{
			BuchungErfassungParam param = param_it.next();
			if( param.GetBuchungstext().trim().isEmpty() )
				is_kein_text = true;
			if( param.GetBetrag() == 0L )
				is_kein_betrag = true;
			summe_split_betrag += param.GetBetrag();
		}
		
		if( is_kein_text )
			nextinfo.AddInvalidComponent(m_splitbuchung_view_control.GetComponent(), "Nicht alle Buchungen enthalten einen Buchungstext");
	}

	@Override
	public String GetTitel()
	{
		return "Eingabe der Teilbeträge der gesplitteten Buchung.";
	}

	@Override
	public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
		m_splitbuchung_view_control.CloseAllEditors();
	}
	
}
