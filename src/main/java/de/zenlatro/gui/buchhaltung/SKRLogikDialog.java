/*
 * Swing dialog for editing the account list of a Buchungskreis. SetKontenLogik loads the
 * QPtSKRLogik entries and derives two sets from them: accounts that already have postings, and
 * active accounts. SetKontoInfoList then filters the full list through the group and status combos
 * into the checkable table. Add, edit, delete, checkbox and default-account handlers change the
 * shared list or the Buchungskreis and raise the m_änderung flag. GetKontenLogik hands the full
 * list back, and OnClose asks before accepting. SetKontenLogik must run before any handler,
 * because they all rely on m_buchungskreis and the derived sets.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.verwaltung.BuchungVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.text.ParseException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;

import persistent.IObjectInfo;
import persistent.QPtSKRLogik;

/**
 * Keeps one full account list plus derived state: posted accounts, checked accounts, search hits
 * and a dirty flag; every table refresh is rebuilt from these.
 */
public class SKRLogikDialog extends Ui_SKRLogikDIalog
{
	/**
	 * Search hits are collected from the full account list in list order; m_matchIndex is the
	 * position of the currently selected hit and is reset to 0 on every new search.
	 */
	private List<QPtSKRLogik.KontoInfo>	m_matchlist		= new LinkedList<>();	;
	private int 			m_matchIndex	= 0;

	/**
	 * Table model over KontoInfo rows; the bulk check actions call back into the dialog so the
	 * aktiv flags follow the checkbox state.
	 */
	public class KontoInfoControl extends MyAbstractTableModel<QPtSKRLogik.KontoInfo>
	{

		public KontoInfoControl(JTable table)
		{
			super(table);
		}

		@Override
		public Object GetItemData(int row, int column)
		{

			// Each column's text flag chooses which field GetItemText renders, together with the
			// model's context flag; a cell outside the data yields an empty string.
			if (CheckCell(row, column))
			{
				QPtSKRLogik.KontoInfo konto_info = m_object_info_list.get(row);
				int text_flag = GetSpalteInfo(column).GetTextFlag();
				return konto_info.GetItemText(text_flag, m_kontext_flag);
			}
			return "";
		}

		@Override
		public Icon GetItemIcon(int rowIndex, int columnIndex)
		{
			return null;
		}

		@Override
		public void OnCheckAlle()
		{
			super.OnCheckAlle();
			// After the base class changes the check marks, every visible row's aktiv flag and the
			// active set are resynchronised from them.
			SKRLogikDialog.this.OnAktivChanged();
		}

		@Override
		public void OnCheckKeine()
		{
			super.OnCheckKeine();
			SKRLogikDialog.this.OnAktivChanged();
		}

		@Override
		public void OnCheckInvert()
		{
			super.OnCheckInvert();
			SKRLogikDialog.this.OnAktivChanged();
		}
	}

	/**
	 * OnClose treats Button1 ("Übernehmen") as accept and any other result as discard.
	 */
	protected static MessageInfo me_änderung_übernehmen()
	{
		return new MessageInfo("Änderungen übernehmen", "Möchten Sie die Änderungen am Kontenrahmen übernehmen?", "Übernehmen", "Verwerfen", Modus.Frage);
	}

	/**
	 * Text flag 2300 is the same one the "Konto" column uses, so the message shows the account
	 * exactly as the table does.
	 */
	protected static MessageInfo me_konto_löschen(QPtSKRLogik.KontoInfo kontoinfo)
	{
		return new MessageInfo(
			"Konto löschen",
			String.format("Möchten Sie das Konto <font color=blue>%s</font> wirklich löschen? ", kontoinfo.GetItemText(2300, 0)),
			"Löschen",
			"Abbruch",
			Modus.Warnung,
			"Das ausgewählte Konto wird gelöscht. Dieser Vorgang ist beendet, wenn Sie anschließend im Dialog auf Übernehmen klicken.",
			"Der Vorgang wird abgebrochen, das Konto wird nicht gelöscht.");
	}

	/**
	 * Offers a single "Abbruch" button, since a posted account may never be deleted here.
	 */
	protected static MessageInfo me_konto_bebucht(QPtSKRLogik.KontoInfo kontoinfo)
	{
		return new MessageInfo(
			"Konto ist bebucht",
			String.format("Das Konto <font color=blue>%s</font> ist bereits bebucht. Es kann daher nicht gelöscht werden.", kontoinfo.GetItemText(2300, 0)),
			"Abbruch",
			Modus.Hinweis,
			"Der Vorgang wird abgebrochen, das Konto kann nicht gelöscht werden.");
	}

	/**
	 * Both combos filter only the table view; they never change the underlying account list.
	 */
	ComboControl m_kontengruppeCombo	= new ComboControl(fm_KontogruppeCombo);
	ComboControl m_statusCombo			= new ComboControl(fm_StatusCombo);

	/**
	 * Its object list is always a filtered copy of m_kontoinfo_list produced by SetKontoInfoList.
	 */
	KontoInfoControl m_kontoView = new KontoInfoControl(fm_InhaltView);

	List<QPtSKRLogik.KontoInfo> m_kontoinfo_list = new LinkedList<QPtSKRLogik.KontoInfo>();

	ButtonControl m_kontoBearbeitenButton = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_kontoNeuButton = new ButtonControl(fm_NeuButton);
	ButtonControl m_defaultButton = new ButtonControl(fm_DefaultButton);
	ButtonControl m_kontoLoeschenButton = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_cancelButton = new ButtonControl(fm_CancelButton);
	TextEditControl m_konto_suchfeld = new TextEditControl(fm_KontoSuchEdit).SetDelay(500, 500);
	ButtonControl m_next_button        = new ButtonControl(fm_NextButton);
	ButtonControl m_prev_button        = new ButtonControl(fm_PrevButton);
	ButtonControl m_klonen_button	   = new ButtonControl(fm_KlonButton);

	/**
	 * Set by OnKontoChanged and OnAktivChanged; OnClose asks whether to keep changes only while
	 * this is true.
	 */
	private boolean m_änderung = false;


	/**
	 * Accounts whose number occurs in the Buchungskreis's posted-account list; filled only in
	 * SetKontenLogik, and membership blocks deletion and disables the checkbox.
	 */
	private final LinkedList<QPtSKRLogik.KontoInfo> m_bebuchte_kontoinfo_list  = new LinkedList<>();
	/**
	 * Mirrors each account's is_aktiv flag and serves as the checked set of the table; being a
	 * HashSet, adding an account twice has no effect.
	 */
	private final HashSet<QPtSKRLogik.KontoInfo>    m_aktive_kontoinfo_list   = new HashSet<>();
	/**
	 * Null until SetKontenLogik is called; the clone, new, edit and default-account handlers all
	 * dereference it.
	 */
	private BuchungskreisProxy  m_buchungskreis               			       = null;



	/**
	 * Builds the columns and filter combos and wires each control to its handler; no data is shown
	 * until SetKontenLogik runs.
	 */
	public SKRLogikDialog()
	{
		SetFrameTitel("Konten bearbeiten");

		m_eingabeControl.AddWidget(m_kontengruppeCombo.GetComponent());

		m_kontoView.AddCheckSpalte();
		// The second SpalteInfo argument is the text flag that GetItemData passes to
		// KontoInfo.GetItemText for that column.
		m_kontoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktiv", 2310, 10));
		m_kontoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Konto", 2300, 10));
		m_kontoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 1400, 20));
		m_kontoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 2303, 15));
		m_kontoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gruppe", 2304, 20));
		m_kontoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Steuer", 2311, 15));
		m_kontoView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Schlüssel", 2312, 10));
		m_kontoView.AddSelectOnButton(new JComponent[]{m_kontoBearbeitenButton.GetComponent()});
		// A single checkbox toggle calls the one-argument OnAktivChanged with the row's object.
		m_kontoView.ConnectCheckState(this, "OnAktivChanged()", Object.class);
		m_kontoView.ConnectDoubleClicked(this, "OnKontoBearbeiten()");
		m_kontoView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_kontoView.SetItemKlein();

		m_kontoView.SetRowDisabledColor(new Color(30, 90, 153), true);
		m_kontoView.SetRowEnabledColor(new Color(60, 60, 60));

		// Flag -61 means no group filter; every other flag is compared with
		// QPtSKRLogik.GetKontengruppe of the account type. Entries appear in this listed order,
		// not in numeric order.
		m_kontengruppeCombo.AppendFlag(-61, "Alle Gruppen");
		m_kontengruppeCombo.AppendFlag(-62, "Finanzkonten");
		m_kontengruppeCombo.AppendFlag(-63, "Fremdgeld");
		m_kontengruppeCombo.AppendFlag(-67, "Erlöse");
		m_kontengruppeCombo.AppendFlag(-68, "Aufwand");
		m_kontengruppeCombo.AppendFlag(-69, "Vorsteuer");
		m_kontengruppeCombo.AppendFlag(-70, "Umsatzsteuer");
		m_kontengruppeCombo.AppendFlag(-66, "Sonstige");
		m_kontengruppeCombo.AppendFlag(-64, "Forderungen");
		m_kontengruppeCombo.AppendFlag(-65, "Verbindlichkeiten");
		m_kontengruppeCombo.AppendFlag(-72, "Debitorenkonten");
		m_kontengruppeCombo.AppendFlag(-71, "Kreditorenkonten");

		m_kontengruppeCombo.SetCurrentFlag(-61);
		m_kontengruppeCombo.ConnectActivated(this, "OnKontengruppeChanged()");

		// Status flags as SetKontoInfoList reads them: -10 keeps all, -11 posted, -12 not posted,
		// -16 active, -17 inactive. Both combos re-run the same filter.
		m_statusCombo.AppendFlag(-10, "Alle ...");
		m_statusCombo.AppendFlag(-11, "Bebuchte");
		m_statusCombo.AppendFlag(-12, "Nicht bebuchte");
		m_statusCombo.AppendFlag(-16, "Aktive Konten");
		m_statusCombo.AppendFlag(-17, "Inaktive Konten");
		m_statusCombo.ConnectActivated(this, "OnKontengruppeChanged()");

		m_cancelButton.ConnectClicked(this, "OnClose()");
		m_kontoLoeschenButton.ConnectClicked(this, "OnKontoLoeschen()");
		m_kontoBearbeitenButton.ConnectClicked(this, "OnKontoBearbeiten()");
		m_kontoNeuButton.ConnectClicked(this, "OnKontoNeu()");
		m_defaultButton.ConnectClicked(this, "OnKontoDefault()");
		m_konto_suchfeld.ConnectTextEdited(this, "OnKontoSuchen()");
		m_prev_button.ConnectClicked(() -> OnMatchPrev());
		m_next_button.ConnectClicked(() -> OnMatchNext());
		m_klonen_button.ConnectClicked(() -> OnKlonen());
	}

	MessageInfo me_hinweis_klonen()
	{
		return new MessageInfo("Kontenrahmen übernehmen", "<p>Bitte beachten Sie, dass das Übernehmen von anderen Buchungskreisen nur am Anfang eines Buchungsjahres sinnvoll ist. </p>" +
                "<p>Möchten Sie einen Buchungskreis auswählen und dessen Kontoeinstellungen übernehmen?</p>", "Weiter", "Abbruch", Modus.Frage);
	}


	/**
	 * Asks for confirmation, lets the user pick another Buchungskreis and copies its settings into
	 * the current one via CloneBuchungskreis. The logic object is fetched before the copy and then
	 * reloaded through SetKontenLogik, which rebuilds the posted and active sets. Any exception is
	 * shown in an error dialog and leaves the dirty flag unchanged.
	 */
	private void OnKlonen()
	{
		if (SwingMessageDialog.Do(me_hinweis_klonen()) != Ergebnis.Button1)
			return;

		BuchungskreisDialog buchung_dialog = new BuchungskreisDialog()
			.PrepareForKlone(m_buchungskreis.GetBuchungskreisInfo());
		if (buchung_dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{

			IObjectInfo clone_buchungskreis = buchung_dialog.GetBuchungskreis();
			QPtSKRLogik eigene_logik = m_buchungskreis.GetSKRLogik();
			try
			{
				BuchungVerwaltungCore.CloneBuchungskreis(m_buchungskreis, clone_buchungskreis);
				SetKontenLogik(m_buchungskreis, eigene_logik);
				OnKontoChanged();
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
	}

	/**
	 * Writes back the full account list, not the filtered view, so additions and deletions from
	 * this dialog are included.
	 */
	public void GetKontenLogik(QPtSKRLogik skr_logik) throws ZenlatroObjectException
	{
		skr_logik.SetKontoInfoList(m_kontoinfo_list);
	}

	/**
	 * Takes the list returned by GetKontInfoList as the working list, so later additions and
	 * deletions act on that list. For example, with posted numbers [1200, 4400], an active 1200
	 * and an inactive 8400, the posted set becomes {1200} and the active set {1200}.
	 */
	public void SetKontenLogik(BuchungskreisProxy buchungskreis, QPtSKRLogik skr_logik)
	{
		m_buchungskreis = buchungskreis;
		m_kontoinfo_list = skr_logik.GetKontInfoList();

		// Both sets are cleared first so that reloading, as OnKlonen does, leaves no entries from
		// the previous list.
		m_aktive_kontoinfo_list.clear();
		m_bebuchte_kontoinfo_list.clear();

		List<Integer> bebuchte_konten_list = buchungskreis.GetBebuchteKonten();

		Iterator<QPtSKRLogik.KontoInfo> kontoinfo_it  = m_kontoinfo_list.iterator();
		while (kontoinfo_it.hasNext())
		{
			QPtSKRLogik.KontoInfo kontoinfo = kontoinfo_it.next();

			// Prüfen, ob das Konto bebucht ist
			if (bebuchte_konten_list.contains(kontoinfo.get_konto()))
				m_bebuchte_kontoinfo_list.add(kontoinfo);

			if (kontoinfo.is_aktiv())
				m_aktive_kontoinfo_list.add(kontoinfo);
		}
		SetKontoInfoList();
	}

	/**
	 * Copies the full list and removes each entry that fails the group check or a status check, so
	 * the master list is never touched. For example, with group -69 and status -11, a Vorsteuer
	 * account without postings passes the group test but is removed at the posted test. Status -10
	 * matches no test, so every entry of the group stays.
	 */
	private void SetKontoInfoList()
	{
		int kontengruppe_flag	= (int) m_kontengruppeCombo.GetCurrentFlag();
		int status_flag			= (int) m_statusCombo.GetCurrentFlag();

		List<QPtSKRLogik.KontoInfo>	infolist = new LinkedList<>();
		infolist.addAll(m_kontoinfo_list);

		Iterator<QPtSKRLogik.KontoInfo> kontoinfo_it  = infolist.iterator();

		while (kontoinfo_it.hasNext())
		{
			QPtSKRLogik.KontoInfo kontoinfo = kontoinfo_it.next();

			if ((kontengruppe_flag != -61) && (kontengruppe_flag != QPtSKRLogik.GetKontengruppe(kontoinfo.get_konto_typ())))
			{
				kontoinfo_it.remove();
                continue;
			}
			if ((status_flag == -16) && (!kontoinfo.is_aktiv()))
            {
                kontoinfo_it.remove();
                continue;
            }
			if ((status_flag == -17) && ( kontoinfo.is_aktiv()))
			{
				kontoinfo_it.remove();
                continue;
			}

			boolean bebucht = m_bebuchte_kontoinfo_list.contains(kontoinfo);

			if (status_flag == -11 && (!bebucht))
			{
				kontoinfo_it.remove();
                continue;
			}

			if ((status_flag == -12) && bebucht)
				kontoinfo_it.remove();
		}

		// Check state is reapplied after each new object list: the active set marks the checks,
		// and posted accounts get a disabled checkbox. Posted accounts that are currently inactive
		// are then passed to SetCheckEnabledSet.
		m_kontoView.SetObjectList(infolist);
		m_kontoView.SetCheckObjectList(m_aktive_kontoinfo_list, true);
		m_kontoView.SetCheckDisabledSet(m_bebuchte_kontoinfo_list);

		List<QPtSKRLogik.KontoInfo> passive_bebuchte = new LinkedList<>();
		for (QPtSKRLogik.KontoInfo kontoinfo : m_bebuchte_kontoinfo_list)
			if (!kontoinfo.is_aktiv())
			    passive_bebuchte.add(kontoinfo);
	    m_kontoView.SetCheckEnabledSet(passive_bebuchte);
	}

	public void OnKontengruppeChanged()
	{
		SetKontoInfoList();
	}

	/**
	 * Only raises the dirty flag; the caller must refresh the table itself.
	 */
	public void OnKontoChanged()
	{
		m_änderung = true;
	}

	/**
	 * Deletion is allowed only for a selected account without postings; with no selection the
	 * button is off.
	 */
	public void OnSelectionChanged()
	{
	    QPtSKRLogik.KontoInfo kontoinfo = m_kontoView.GetSelectedObject();
	    if (kontoinfo != null)
	    	m_kontoLoeschenButton.SetEnabled(!m_bebuchte_kontoinfo_list.contains(kontoinfo));

	    else
	    	m_kontoLoeschenButton.SetEnabled(false);
	}

	/**
	 * The neighbour row is found before deleting so selection can move to the next row, or to the
	 * previous one when the last row is removed. Posted accounts only get the information message.
	 * Removal acts on the full list, and the view is then rebuilt from it.
	 */
	public void OnKontoLoeschen()
	{
		QPtSKRLogik.KontoInfo kontoinfo = m_kontoView.GetSelectedObject();
		QPtSKRLogik.KontoInfo nextinfo = m_kontoView.GetNextObject(kontoinfo);

		if (nextinfo == null)
			nextinfo = m_kontoView.GetPrevObject(kontoinfo);

		if (kontoinfo != null)
		{
			if (m_bebuchte_kontoinfo_list.contains(kontoinfo))
            SwingMessageDialog.Do(me_konto_bebucht(kontoinfo));
        else if (SwingMessageDialog.Do(me_konto_löschen(kontoinfo)) == Ergebnis.Button1)
            {
                m_kontoinfo_list.remove(kontoinfo);
				OnKontoChanged();
                SetKontoInfoList();

                m_kontoView.SelectObject(nextinfo);
                m_kontoView.ScrollToObject(nextinfo);
				OnKontoChanged();


            }
		}
	}

	/**
	 * KontoDialog writes its values into the selected entry in place, and CheckKontoAktiv then
	 * aligns the active set with a possibly changed aktiv flag. The dirty flag and refresh come
	 * after the catch, so they run even when GetKonto throws a ParseException.
	 */
	public void OnKontoBearbeiten()
	{
	    QPtSKRLogik.KontoInfo kontoinfo = m_kontoView.GetSelectedObject();
	    if (kontoinfo != null)
	    {
            KontoDialog kontodialog = new KontoDialog(m_buchungskreis);
            kontodialog.SetKonto(kontoinfo);

            if (kontodialog.Exec() == SwingMyWizard.ReturnCode.ok)
            {
				try
				{
					kontodialog.GetKonto(kontoinfo);
					CheckKontoAktiv(kontoinfo);
				}
				catch (ParseException e) {SwingMessageDialog.Error(e);}
                OnKontoChanged();
                SetKontoInfoList();
            }
	    }
	}

	/**
	 * Keeps the active set equal to the set of entries whose is_aktiv is true; call after any
	 * change to an entry's flag.
	 */
	public void CheckKontoAktiv(QPtSKRLogik.KontoInfo kontoinfo)
	{
		if (kontoinfo.is_aktiv())
            m_aktive_kontoinfo_list.add(kontoinfo);
        else m_aktive_kontoinfo_list.remove(kontoinfo);

	}

	/**
	 * Gives the dialog the existing account numbers, appends the new entry and sorts the list with
	 * KontoInfoComparator. Both filters are reset to "all" so the new row is visible for selection
	 * and scrolling.
	 */
	public void OnKontoNeu()
	{
		KontoDialog kontodialog = new KontoDialog(m_buchungskreis);

		kontodialog.SetNeu(GetAlleKonten());
		if (kontodialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			try
			{
				QPtSKRLogik.KontoInfo neu_info = new QPtSKRLogik.KontoInfo();
				kontodialog.GetKonto(neu_info);

				m_kontoinfo_list.add(neu_info);
				m_kontoinfo_list.sort(new QPtSKRLogik.KontoInfoComparator());

				m_kontengruppeCombo.SetCurrentFlag(-61);
                m_statusCombo.SetCurrentFlag(-10);
                OnKontengruppeChanged();

				m_kontoView.SelectObject(neu_info);
				m_kontoView.ScrollToObject(neu_info);
				m_buchungskreis.ClearCache();
				// The first refresh ran before the new entry was in the active set, so
				// SetKontoInfoList is called again to show its check state.
				CheckKontoAktiv(neu_info);
				SetKontoInfoList();
				OnKontoChanged();
			}
			catch (ParseException e)
			{
				SwingMessageDialog.Error(e);
			}
			OnKontoChanged();
		}
	}

	/**
	 * Moves only while another hit follows; for example, with 3 hits at index 2 nothing moves, and
	 * CheckMatches disables the button.
	 */
	public void OnMatchNext()
	{
		if (m_matchIndex < m_matchlist.size() - 1)
		{
			m_matchIndex++;
			m_kontoView.SelectObject(ListHelper.GetIndex(m_matchlist, m_matchIndex));
			m_kontoView.ScrollToObject(ListHelper.GetIndex(m_matchlist, m_matchIndex));
		}

		CheckMatches();
	}

	public void OnMatchPrev()
	{
		if (m_matchIndex > 0)
		{
			m_matchIndex--;
			m_kontoView.SelectObject(ListHelper.GetIndex(m_matchlist, m_matchIndex));
			m_kontoView.ScrollToObject(ListHelper.GetIndex(m_matchlist, m_matchIndex));
		}
		CheckMatches();
	}

	/**
	 * Searches the full list, so hits can include accounts the current filters hide. An entry
	 * matches when its lower-cased Bezeichnung contains the search text or its number equals
	 * StringHelper.IntExt of that text; for example, "8400" finds account 8400 and any name
	 * containing "8400".
	 */
	public void OnKontoSuchen()
	{
		m_matchlist.clear();
		m_matchIndex = 0;
		String suchtext = m_konto_suchfeld.GetTrimText().toLowerCase();
		int suchkonto = StringHelper.IntExt(suchtext);

		if (!suchtext.isEmpty())
		{
			m_matchlist = m_kontoinfo_list.stream()
					.filter(k -> k.get_bezeichnung().toLowerCase().contains(suchtext) || k.get_konto() == suchkonto)
					.collect(Collectors.toList());
			QPtSKRLogik.KontoInfo item = ListHelper.GetFirstElement(m_matchlist);
			if (item != null)
			{
				m_kontoView.ScrollToObject(item);
                m_kontoView.SelectObject(item);
            }
		}
		CheckMatches();
	}

	/**
	 * With an empty search field both arrows are hidden. Otherwise each arrow is enabled by index
	 * bounds: with one hit, or none (size - 1 is -1), both are disabled.
	 */
	private void CheckMatches()
	{
		if (m_konto_suchfeld.GetTrimText().isEmpty())
        {
            m_prev_button.SetVisible(false);
            m_next_button.SetVisible(false);
        }
		else
        {
            m_prev_button.SetVisible(true);
            m_next_button.SetVisible(true);
            m_prev_button.SetEnabled(m_matchIndex > 0);
            m_next_button.SetEnabled(m_matchIndex < m_matchlist.size() - 1);
        }
	}

	/**
	 * Each menu entry edits one default account of the Buchungskreis through the same read,
	 * prompt, compare and store pattern; the x offset is scaled with SwingSizeHelper.
	 */
	public void OnKontoDefault()
	{

		PopmenuControl menu = new PopmenuControl();

		menu.AddMenuItem("Fremdgeld-Konto", () -> OnFremdgeldDefault());
		menu.AddMenuItem("Durchlaufender Posten-Konto", () -> OnDLPDefault());
		menu.AddMenuItem("Sammelkonto Debitoren", () -> OnSammelkontoDebitorDefault());
		menu.AddMenuItem("Erlöskonto 19%", () -> OnErlös19Default());
		menu.AddMenuItem("Erlöskonto 7%", () -> OnErlös7Default());
		menu.AddMenuItem("Geldtransit ", () -> OnGeldtransitDefault());

		int x_off = SwingSizeHelper.GetScaleInt(6);
		menu.ShowPopup(m_defaultButton.GetComponent(), x_off, 0);
	}

	/**
	 * A null result or an unchanged number leaves everything as is. A new number is stored
	 * directly on the Buchungskreis, not in the account list, and only the dirty flag records it.
	 */
	private void OnErlös7Default()
	{
		int erlöskonto = m_buchungskreis.getErlösSteuerKontoVorschlag(7.0);

		Integer erlöskonto_neu = TextEingabeDialog.GetEingabeInt(
                "Erlöskonto 7 %",
                "<html><p style=\"margin:0;color:#505050;\">Bitte geben Sie die Voreinstellung <br>für das Erlöskonto 7% ein.</p></html>",
                "Konto:",
                erlöskonto

        );

		if (erlöskonto_neu != null && erlöskonto_neu.intValue() != erlöskonto)
        {
            m_buchungskreis.setErlösSteuerKontoVorschlag(7.0, erlöskonto_neu);
            OnKontoChanged();
        }
	}

	/**
	 * Same pattern as the 7% variant, keyed by the rate 19.0.
	 */
	private void OnErlös19Default()
	{
		int erlöskonto = m_buchungskreis.getErlösSteuerKontoVorschlag(19.0);

		Integer erlöskonto_neu = TextEingabeDialog.GetEingabeInt(
				"Erlöskonto 19 %",
				"<html><p style=\"margin:0;color:#505050;\">Bitte geben Sie die Voreinstellung <br>für das Erlöskonto 19% ein.</p></html>",
				"Konto:",
				erlöskonto

		);

		if (erlöskonto_neu != null && erlöskonto_neu.intValue() != erlöskonto)
		{
			m_buchungskreis.setErlösSteuerKontoVorschlag(19.0, erlöskonto_neu);
			OnKontoChanged();

		}
	}

	/**
	 * Reads the current debtor collective account suggestion and stores a changed, non-null entry
	 * back on the Buchungskreis.
	 */
	void OnSammelkontoDebitorDefault()
	{
		int debit_konto = m_buchungskreis.GetVorschlagDebitorSammelKonto();

		Integer neu_debit_konto = TextEingabeDialog.GetEingabeInt(
			"Sammelkonto Debitoren",
			"<html><p style=\"margin:0;color:#505050;\">Bitte geben Sie die Voreinstellung <br>für das Debitoren-Sammelkonto ein.</p></html>",
			"Konto:",
			debit_konto

		);
		if (neu_debit_konto != null && neu_debit_konto.intValue() != debit_konto)
		{
			m_buchungskreis.SetVorschlagDebitorSammelkonto(neu_debit_konto);
			OnKontoChanged();
		}
	}


	/**
	 * Same read, prompt, compare and store pattern for the account for pass-through items.
	 */
	private void OnDLPDefault()
	{
		int dlp_konto = m_buchungskreis.GetVorschlagDLPKonto();

		Integer neu_dlp_konto = TextEingabeDialog.GetEingabeInt(
			"Durchlaufende Posten",
			"<html><p style=\"margin:0;color:#505050;\">Bitte geben Sie die Voreinstellung <br>für durchlaufende Posten ein.</p></html>",
			"Konto:",
			dlp_konto

		);
		if (neu_dlp_konto != null && neu_dlp_konto.intValue() != dlp_konto)
		{
			m_buchungskreis.SetVorschlaDLPKonto(neu_dlp_konto);
			OnKontoChanged();
		}
	}

	/**
	 * Same pattern for the Fremdgeld account; the comparison is written the other way round but
	 * tests the same condition.
	 */
	private void OnFremdgeldDefault()
	{
		int fremdgeld_konto = m_buchungskreis.GetVorschlagFremdgeltKonto();

		Integer neu_fremdgeld_konto = TextEingabeDialog.GetEingabeInt(
			"Fremdgeld",
			"<html><p style=\"margin:0;color:#505050;\">Bitte geben Sie die Voreinstellung <br>für Fremdgeld ein</p></html>",
			"Konto:",
			fremdgeld_konto
		);

		if (neu_fremdgeld_konto!= null && fremdgeld_konto != neu_fremdgeld_konto.intValue())
		{
			m_buchungskreis.SetVorschlagFremdgeldKonto(neu_fremdgeld_konto);
			OnKontoChanged();
		}
	}

	/**
	 * Same pattern for the Geldtransit account.
	 */
	private void OnGeldtransitDefault()
	{
		int transit_konto = m_buchungskreis.GetVorschlagGeldtransit();

		Integer neu_transit_konto = TextEingabeDialog.GetEingabeInt(
				"Geldtransit",
				"<html><p style=\"margin:0;color:#505050;\">Bitte geben Sie die Voreinstellung <br>für das Geldtransit-Konto ein.</p></html>",
				"Konto:",
				transit_konto

		);
		if (neu_transit_konto != null && neu_transit_konto.intValue() != transit_konto)
		{
			m_buchungskreis.SetVorschlagGeldtransit(neu_transit_konto);
			OnKontoChanged();
		}
	}

	/**
	 * Collects every account number of the full list, ignoring filters, in list order.
	 */
	private List<Integer> GetAlleKonten()
	{
		List<Integer> konto_list = new LinkedList<>();
		Iterator<QPtSKRLogik.KontoInfo> konto_it = m_kontoinfo_list.iterator();
		while (konto_it.hasNext())
		{
			QPtSKRLogik.KontoInfo konto = konto_it.next();
			konto_list.add(Integer.valueOf(konto.get_konto()));
		}
		return konto_list;
	}

	/**
	 * Walks only the rows currently in the view, so hidden accounts keep their aktiv flag. Each
	 * visible row raises the dirty flag, even when its check state did not change.
	 */
	public void OnAktivChanged()
	{
		Iterator<QPtSKRLogik.KontoInfo> kontoinfo_it = m_kontoView.GetObjectList().iterator();
		while (kontoinfo_it.hasNext())
		{
			QPtSKRLogik.KontoInfo konto = kontoinfo_it.next();
			OnAktivChanged(konto);
		}
	}

	/**
	 * Copies the row's check state into both the entry's aktiv flag and the active set, keeping
	 * CheckKontoAktiv's invariant without calling it.
	 */
	public void OnAktivChanged(Object object)
	{
	    QPtSKRLogik.KontoInfo kontoinfo = (QPtSKRLogik.KontoInfo) object;
		if (kontoinfo != null)
		{


            boolean aktiv = m_kontoView.IsCheckedObject(kontoinfo);

			if (aktiv)
            {
				m_aktive_kontoinfo_list.add(kontoinfo);
				kontoinfo.set_aktiv(true);
			}
			else
            {
				m_aktive_kontoinfo_list.remove(kontoinfo);
				kontoinfo.set_aktiv(false);
			}
			m_änderung = true;
		}
		m_kontoView.RedrawObject(kontoinfo);
	}

	/**
	 * Accept happens only with pending changes and Button1; both "Verwerfen" and an unchanged
	 * dialog end in Reject.
	 */
	public void OnClose()
	{
		if (m_änderung && SwingMessageDialog.Do(me_änderung_übernehmen()) == Ergebnis.Button1)
			Accept();
		else
			Reject();
	}
}
