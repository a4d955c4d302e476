/*
 * Shows one row per account with its booking count and its opening, debit, credit and closing
 * balances for the selected booking circle (Buchungskreis), period and account group.
 * SetBuchungskreis loads the account-number lists per group and the period entries.
 * BuchungenFiltern then fetches one balance map per refresh and turns the chosen groups' lists
 * into table rows through GetKontenSalden. The selected period is shared with the Buchungskreis as
 * its work period: it is read back on OnActivate and written on OnDeactivate and on period
 * changes. Opening an account emits m_gotoKontoSignal with the account number and the period.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.SaldoInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.buchhaltung.param.GotoKontoParam;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.TextInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.signal.Signal1;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtBuchung;

public class SaldenWidget extends Ui_SaldenWidget implements IBuchungPage
{
	/**
	 * Groups the table and the group and period combos. The display combo is not added to it.
	 */
	EingabeControl		m_eingabeControl = new EingabeControl();
	ComboControl		m_kontengruppeCombo = new ComboControl(fm_KontengruppeCombo);
	ComboControl		m_periodeCombo = new ComboControl(fm_PeriodeCombo);
	ComboControl		m_darstellungCombo = new ComboControl(fm_DarstellungCombo);
	TableControl		m_kontoviewControl = new TableControl(fm_KontoView);

	private BuchungskreisProxy	m_buchungskreis = null;
	/**
	 * KontenAuslesen fills these together from the Buchungskreis and sets them all to null when
	 * there is none. GetKontenSalden treats a null list as an empty group.
	 */
	private List<Integer>		m_finanzkonten_list = null, m_fremdgeldkonten_list = null, 
								m_sonstigekonten_list = null, m_erlöskonten_list = null, 
								m_aufwandkonten_list = null, m_usteuerkonten_list = null, 
								m_vsteuerkonten_list = null, m_forderungskonten_list = null, 
								m_verbindlichkeitskonten_list = null, m_debitorenkonten_list = null, 
								m_kreditorenkonten_list = null, m_saldenkonten_list = null;

	ButtonControl	m_kontoButton = new ButtonControl(fm_KontoButton);
	/**
	 * Carries the account number and the current period (0 for all periods) to whatever receiver
	 * is connected through ConnectGotoSignal.
	 */
	Signal1<GotoKontoParam> m_gotoKontoSignal = new Signal1<>(GotoKontoParam.class);

	
	public SaldenWidget()
	{
		m_eingabeControl.AddWidget(m_kontoviewControl.GetComponent());
		m_eingabeControl.AddWidget(m_kontengruppeCombo.GetComponent());
		m_eingabeControl.AddWidget(m_periodeCombo.GetComponent());
		
		// Display-mode flags. With -10 every account of a group is listed. With the default -11,
		// GetKontenSalden skips accounts that have no bookings.
		m_darstellungCombo.AppendFlag(-10L, "Alle Konten");
		m_darstellungCombo.AppendFlag(-11L, "nur bebuchte Konten");
		m_darstellungCombo.SetCurrentFlag(-11L);
		
		// BuchungenFiltern compares the current flag against these group flags, and -61 selects
		// every group. The order in which entries are appended only sets the combo order. Row
		// order is fixed by the sequence of checks in BuchungenFiltern.
		m_kontengruppeCombo.AppendFlag(-61L, "Alle Gruppen");
		m_kontengruppeCombo.AppendFlag(-62L, "Finanzkonten");
		m_kontengruppeCombo.AppendFlag(-63L, "Fremdgeld");
		m_kontengruppeCombo.AppendFlag(-67L, "Erlöse");
		m_kontengruppeCombo.AppendFlag(-68L, "Aufwand");
		m_kontengruppeCombo.AppendFlag(-69L, "Vorsteuer");
		m_kontengruppeCombo.AppendFlag(-70L, "Umsatzsteuer");
		m_kontengruppeCombo.AppendFlag(-66L, "Sonstige");
		m_kontengruppeCombo.AppendFlag(-64L, "Forderungen");
		m_kontengruppeCombo.AppendFlag(-65L, "Verbindlichkeiten");
		m_kontengruppeCombo.AppendFlag(-72L, "Debitorenkonten");
		m_kontengruppeCombo.AppendFlag(-71L, "Kreditorenkonten");
		m_kontengruppeCombo.SetCurrentFlag(-61);	//Alle Gruppen
		
		// The numeric ids 2500 to 2506 are the item keys that GetKontenSalden fills in each
		// TextInfo. OnKontoButton reads key 2500 back to recover the account number. The count
		// column (2505) is placed third, ahead of the amounts.
		m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Konto.",         2500, 10, false));
		m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung",    2501, 25, true));
		m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anzahl",		  2505,  5, false));
		m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anfangssaldo",   2502, 15, false));
		m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Soll",           2503, 15, true));
		m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Haben",          2504, 15, false));
		m_kontoviewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Endsaldo",       2506, 15, false));
		
		// Zero-based column indices 3 to 6 are the four amount columns: Anfangssaldo, Soll, Haben
		// and Endsaldo.
		m_kontoviewControl.SetAlignRight(3);
		m_kontoviewControl.SetAlignRight(4);
		m_kontoviewControl.SetAlignRight(5);
		m_kontoviewControl.SetAlignRight(6);
		
		m_kontoviewControl.SetItemHeight(28);
		// A double click opens the account the same way the account button does.
		m_kontoviewControl.ConnectDoubleClicked(this, "OnKontoButton()");
		m_kontoviewControl.SetNoIcon();

		InitSlot();
	}
	
	/**
	 * Handlers are bound by method-name strings, so renaming any On... method also requires
	 * changing the matching string here, in the constructor and in OnKontoMenu.
	 */
	private void InitSlot()
	{
		m_kontengruppeCombo.ConnectActivated(this, "OnKontengruppeChanged()");
		m_periodeCombo.ConnectActivated(this, "OnPeriodeChanged()");
		m_darstellungCombo.ConnectActivated(this, "OnFilterChanged()");

		m_kontoButton.ConnectClicked(this, "OnKontoButton()");
		
		m_kontoviewControl.ConnectSelectionChanged(this, "OnKontoSelect()");
		m_kontoviewControl.ConnectRightButton(this, "OnKontoMenu()", JComponent.class);
	}

	@Override
	public void SetBuchungskreis(BuchungskreisProxy buchungskreis)
	{
		m_buchungskreis = buchungskreis;
		KontenAuslesen();
		PeriodenAuslesen();
		
		if(isShowing()) OnActivate();
	}
	
	public void ConnectGotoSignal(Object receiver, String slot, Class<GotoKontoParam> klasse)
	{
		m_gotoKontoSignal.Connect(receiver, slot, klasse);
	}
		
	/**
	 * Flag 0 stands for all periods, and flags 1 to GetAnzahlPerioden are the single periods. With
	 * 12 periods the combo gets 13 entries. The selected flag is later passed unchanged to
	 * GetKontoSaldoMap.
	 */
	private void PeriodenAuslesen()
	{
		if(m_buchungskreis == null)
		{
			m_periodeCombo.Clear();
			return;
		}
		
		m_periodeCombo.Clear();
		m_periodeCombo.AppendFlag(0, "Alle Perioden");
		
		int periode = 0;
		int max_periode = m_buchungskreis.GetAnzahlPerioden();
			
		for(periode=1; periode <= max_periode; periode++)
			m_periodeCombo.AppendFlag(periode, m_buchungskreis.GetPeriodeBezeichung(periode));
			
		LocalConfig.GetLastPeriode();
		
		m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetCurrentPeriode());
	}
	
	private void KontenAuslesen()
	{
		if(m_buchungskreis == null)
		{
		    m_finanzkonten_list = null;
		    m_fremdgeldkonten_list = null;
		    m_sonstigekonten_list = null;
		    m_erlöskonten_list = null;
		    m_aufwandkonten_list = null;
		    m_usteuerkonten_list = null;
		    m_vsteuerkonten_list = null;
		    m_forderungskonten_list = null;
		    m_verbindlichkeitskonten_list = null;
		    m_debitorenkonten_list = null;
		    m_kreditorenkonten_list = null;
		    m_saldenkonten_list = null;
		    
		    return;
		}
		    
		m_finanzkonten_list = m_buchungskreis.GetFinanzKonten();
		m_fremdgeldkonten_list = m_buchungskreis.GetFremdgeldKonten();
		m_sonstigekonten_list = m_buchungskreis.GetSonstigeKonten();
		m_erlöskonten_list = m_buchungskreis.GetErlöskonten();
		m_aufwandkonten_list = m_buchungskreis.GetAufwandskonten();
		m_usteuerkonten_list = m_buchungskreis.GetUSteuerKonten();
		m_vsteuerkonten_list = m_buchungskreis.GetVSteuerKonten();
		m_forderungskonten_list = m_buchungskreis.GetForderungsKonten();
		m_verbindlichkeitskonten_list = m_buchungskreis.GetVerbindlichkeitsKonten();
		m_debitorenkonten_list = m_buchungskreis.GetDebitorenKonten();
		m_kreditorenkonten_list = m_buchungskreis.GetKreditorenKonten();	
		m_saldenkonten_list = m_buchungskreis.GetSaldoKonten();
	}
	
	/**
	 * The table is emptied first. Without a Buchungskreis, or without the class rule check on
	 * QPtBuchung, it stays empty; in the second case CheckLeerText supplies the message. A single
	 * balance map is fetched and shared by all groups in this refresh.
	 */
	private void BuchungenFiltern()
	{	
		m_kontoviewControl.ClearObjectSet();
				
		if(m_buchungskreis == null)
		{
			m_kontoviewControl.SetLeerText("Keine Buchungskreis");
			return;
		}
		
		if(Network.GetClientManager().CheckClassRule(QPtBuchung.class, 100))
		{
			int periode = GetCurrentPeriode();
			
			List<IObjectInfo> kontoinfolist = new LinkedList<>();
			HashMap<Integer, SaldoInfo> kontomap = m_buchungskreis.GetKontoSaldoMap(periode, false);
			// The combo stores long flags, but all group flags are small negative values, so the
			// int cast keeps them unchanged.
			int kontogruppe_flag = (int) m_kontengruppeCombo.GetCurrentFlag();
			boolean alle_konten = (kontogruppe_flag == -61);
			
			// The order of these checks fixes the row order when all groups are shown. Each
			// group's rows are appended as they are, so an account number present in two lists
			// appears once per list.
			if(alle_konten || kontogruppe_flag == -62) kontoinfolist.addAll(FinanzkontenFiltern(kontomap));
			if(alle_konten || kontogruppe_flag == -63) kontoinfolist.addAll(FremdgeldkontenFiltern(kontomap));
			if(alle_konten || kontogruppe_flag == -66) kontoinfolist.addAll(SonstigekontenFiltern(kontomap));

			if(alle_konten || kontogruppe_flag == -68) kontoinfolist.addAll(AufwandskontenFiltern(kontomap));
			if(alle_konten || kontogruppe_flag == -67) kontoinfolist.addAll(ErlöskontenFiltern(kontomap));
			if(alle_konten || kontogruppe_flag == -70) kontoinfolist.addAll(UmsatzsteuerkontenFiltern(kontomap));
			if(alle_konten || kontogruppe_flag == -69) kontoinfolist.addAll(VorsteuerkontenFiltern(kontomap));
			
			if(alle_konten || kontogruppe_flag == -64) kontoinfolist.addAll(ForderungskontenFiltern(kontomap));
			if(alle_konten || kontogruppe_flag == -65) kontoinfolist.addAll(VerbindlichkeitskontenFiltern(kontomap));

			if(alle_konten || kontogruppe_flag == -72) kontoinfolist.addAll(DebitorenFiltern(kontomap));
			if(alle_konten || kontogruppe_flag == -71) kontoinfolist.addAll(KreditorenFiltern(kontomap));			
			// No combo entry carries -73, so Saldenkonten rows are added only under "Alle
			// Gruppen".
			if(alle_konten || kontogruppe_flag == -73) kontoinfolist.addAll(SaldenkontenFiltern(kontomap));
			
			SetBuchungen(kontoinfolist);
		}
	}
	
	/**
	 * Each of these wrappers passes one group list, together with the shared balance map, to
	 * GetKontenSalden.
	 */
	private List<IObjectInfo> DebitorenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_debitorenkonten_list, kontomap);
		return kontoinfolist;
	}
	
	private List<IObjectInfo> KreditorenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_kreditorenkonten_list, kontomap);
		return kontoinfolist;
	}

	private List<IObjectInfo> VorsteuerkontenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_vsteuerkonten_list, kontomap);
		return kontoinfolist;
	}
	
	private List<IObjectInfo> UmsatzsteuerkontenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_usteuerkonten_list, kontomap);
		return kontoinfolist;
	}
	
	private List<IObjectInfo> AufwandskontenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_aufwandkonten_list, kontomap);
		return kontoinfolist;
	}
	
	private List<IObjectInfo> ErlöskontenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_erlöskonten_list, kontomap);
		return kontoinfolist;
	}
	
	private List<IObjectInfo> ForderungskontenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_forderungskonten_list, kontomap);
		return kontoinfolist;
	}
	
	private List<IObjectInfo> VerbindlichkeitskontenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_verbindlichkeitskonten_list, kontomap);
		return kontoinfolist;
	}

	
	private List<IObjectInfo> FinanzkontenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_finanzkonten_list, kontomap);
		return kontoinfolist;
	}
	
	private List<IObjectInfo> FremdgeldkontenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_fremdgeldkonten_list, kontomap);
		return kontoinfolist;
	}
	
	private List<IObjectInfo> SonstigekontenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_sonstigekonten_list, kontomap);
		return kontoinfolist;
	}
	
	private List<IObjectInfo> SaldenkontenFiltern(HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = GetKontenSalden(m_saldenkonten_list, kontomap);
		return kontoinfolist;
	}
	
	/**
	 * Builds one TextInfo row per account number, in list order. Every account in the list is
	 * expected to have an entry in kontomap. In "nur bebuchte Konten" mode, accounts whose booking
	 * count is zero or less are skipped.
	 */
	private List<IObjectInfo> GetKontenSalden(List<Integer> kontenlist, HashMap<Integer, SaldoInfo> kontomap)
	{
		List<IObjectInfo> kontoinfolist = new LinkedList<>();
		
		if(kontenlist == null) return kontoinfolist;
		boolean alle_konten_darstellen = (m_darstellungCombo.GetCurrentFlag() == -10);
		for(int konto : kontenlist)
		{
			TextInfo	kontoinfo = new TextInfo();
			SaldoInfo saldo = kontomap.get(konto);
			
			if(!alle_konten_darstellen)
				if(saldo.getAnzahlBuchungen() <= 0) continue;
			
			kontoinfo.SetItemText(2500, StringHelper.Int(konto));
			kontoinfo.SetItemText(2501, saldo.getBezeichnung());
			kontoinfo.SetItemText(2505, StringHelper.Int(saldo.getAnzahlBuchungen()));
			// For example, an Anfangssaldo of 100 and an Eröffnungssaldo of 50 give 150, which is
			// then formatted by GetSollHaben.
			kontoinfo.SetItemText(2502, SaldoInfo.GetSollHaben(saldo.GetAnfangsSaldo() + saldo.GetEröffnungssaldo()));		// Eröffnungssaldo der Periode berücksichtigen
			kontoinfo.SetItemText(2503, SaldoInfo.GetSollHaben(saldo.GetSoll()));
			// Haben is passed with its sign flipped: a GetHaben of 200 is formatted from -200.
			kontoinfo.SetItemText(2504, SaldoInfo.GetSollHaben(-saldo.GetHaben()));
			kontoinfo.SetItemText(2506, SaldoInfo.GetSollHaben(saldo.GetEndSaldo() + saldo.GetEröffnungssaldo()));			// Eröffnungssaldo der Periode berücksichtigen
			kontoinfolist.add(kontoinfo);
		}
		
		return kontoinfolist;
	}
	
	/**
	 * The old object set is cleared before the new list is set and the table is redrawn.
	 */
	private void SetBuchungen(List<IObjectInfo> buchungenlist)
	{
		m_kontoviewControl.ClearObjectSet(false);
		m_kontoviewControl.SetObjectList(buchungenlist);
		m_kontoviewControl.Redraw();
	}
	
	/**
	 * Reads the account number back from the row text under key 2500 and pairs it with the
	 * selected period.
	 */
	public void OnKontoButton()
	{
		IObjectInfo kontoinfo = m_kontoviewControl.GetSelectedObject();

		if(kontoinfo != null)
		{
			int konto = StringHelper.IntExt(kontoinfo.GetItemText(2500));
			m_gotoKontoSignal.Emit(new GotoKontoParam(konto, GetCurrentPeriode()));
		}
	}
	
	public void OnDruckenButton()
	{
		LogHelper.LogError("TODO SaldenWidget: DruckenButton nicht implementiert");
	}
	
	public void OnFilterChanged()
	{
		BuchungenFiltern();
	}

	/**
	 * The empty-table text is updated before refilling, so an empty result for the new group shows
	 * the matching message.
	 */
	public void OnKontengruppeChanged()
	{
		CheckLeerText();
		BuchungenFiltern();
	}
	
	/**
	 * Refills the table first, then stores the period both in LocalConfig and as the circle's work
	 * period.
	 */
	public void OnPeriodeChanged()
	{
		OnFilterChanged();
		LocalConfig.SetLastPeriode(GetCurrentPeriode());
		
		CheckLeerText();
		
		if(m_buchungskreis != null)
			m_buchungskreis.SetWorkPeriode(GetCurrentPeriode());
	}
		
	/**
	 * Returns 0 when "Alle Perioden" is selected.
	 */
	private int GetCurrentPeriode()
	{
		return (int) m_periodeCombo.GetCurrentFlag();
	}
	
	/**
	 * The account button is enabled only while the selected row reports itself valid.
	 */
	public void OnKontoSelect()
	{
		IObjectInfo kontoinfo = m_kontoviewControl.GetSelectedObject();
		m_kontoButton.SetEnabled(kontoinfo != null && kontoinfo.IsValid());
	}
	
	/**
	 * "Konto öffnen" is offered only when a row is selected, while the print entry is always
	 * present.
	 */
	public void OnKontoMenu()
	{
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo buchunginfo = m_kontoviewControl.GetSelectedObject();

		if(buchunginfo != null)
		{
			popmenu.AddMenuItem("Konto öffnen", this, "OnKontoButton()");
			popmenu.AddSeparator();
		}
		
		popmenu.AddMenuItem("Salden drucken", this, "OnDruckenButton()");
		popmenu.ShowPopup(m_kontoviewControl.GetComponent());
	}
	
	/**
	 * Leaves the current text unchanged when no Buchungskreis is set. Example: with period flag 0
	 * and group "Aufwand", the text becomes "Keine Buchungen auf Aufwand im Buchungsjahr" followed
	 * by the year.
	 */
	protected void CheckLeerText()
	{
		if(m_buchungskreis == null) return;
		
		String leertext = "";
		
		if(Network.GetClientManager().CheckClassRule(QPtBuchung.class, 100))
		{
			String gruppe = m_kontengruppeCombo.GetCurrentItemText();
			
			if(m_periodeCombo.GetCurrentFlag() == 0)
			{
				if(m_kontengruppeCombo.GetCurrentFlag() == -61)
					leertext = String.format("Keine Buchungen im Buchungsjahr %s", m_buchungskreis.GetBuchungsjahr());
				else
					leertext = String.format("Keine Buchungen auf %s im Buchungsjahr %s", gruppe, m_buchungskreis.GetBuchungsjahr());
			}
			else
			{
				if(m_kontengruppeCombo.GetCurrentFlag() == -61)
					leertext = String.format("Keine Buchungen in %s", m_periodeCombo.GetCurrentItemText());
				else
					leertext = String.format("Keine Buchungen auf %s in %s", gruppe, m_periodeCombo.GetCurrentItemText());
			}
		}
		else
		{
			leertext = "Keine Leseberechtigung";
		}
		
		m_kontoviewControl.SetLeerText(leertext);
	}

	/**
	 * Acts only while a Buchungskreis is set. It drops the reference, empties the table and the
	 * period combo, and clears each group list in place.
	 */
	public void Clear()
	{
		if(m_buchungskreis != null)
		{
			m_buchungskreis = null;
	
			m_kontoviewControl.ClearAll();
			
			m_debitorenkonten_list.clear();
			m_erlöskonten_list.clear();
			m_finanzkonten_list.clear();
			m_forderungskonten_list.clear();
			m_fremdgeldkonten_list.clear();
			m_kreditorenkonten_list.clear();
			m_periodeCombo.Clear();
			m_saldenkonten_list.clear();
			m_sonstigekonten_list.clear();
			m_usteuerkonten_list.clear();
			m_verbindlichkeitskonten_list.clear();
			m_vsteuerkonten_list.clear();
		}	
	}

	public void InitAnwender()
	{	
	}

	/**
	 * Disconnects this page from the client manager before clearing its data.
	 */
	public void ExitAnwender()
	{
		Network.GetClientManager().Disconnect(this);
		Clear();
	}
		
	@Override
	public void OnActivate()
	{
		ReadPeriode();
		BuchungenFiltern();
	}
	
	@Override
	public void OnDeactivate()
	{
		SavePeriode();
	}
	
	public void ReadPeriode()
	{
		if(m_buchungskreis != null)
			m_periodeCombo.SetCurrentFlag(m_buchungskreis.GetWorkPeriode());
	}

	public void SavePeriode()
	{
		if(m_buchungskreis != null)
			m_buchungskreis.SetWorkPeriode((int) m_periodeCombo.GetCurrentFlag());
	}
	
	/**
	 * Ignored while the page is hidden. Otherwise the refill is handed to SwingBasic.Run.
	 */
	@Override
	public void OnCallback()
	{
		if(isShowing())
			SwingBasic.Run(() -> { BuchungenFiltern(); });
	}
   }
