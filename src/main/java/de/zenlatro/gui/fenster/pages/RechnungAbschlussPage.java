/*
 * Lets the user set an invoice-like object's date, status, receivable account, dunning data, fee
 * distribution and document handling, then writes the choices back. SetAkteInfo fills the account
 * combo from a file record. SetRechnungClass or SetRechnungInfo decides, through m_rechnung,
 * whether the dunning and distribution sections apply and which status entries exist.
 * GetRechnungInfo copies the selections into an IObjectInfo and skips dunning and distribution
 * unless m_rechnung is set. SetRechnungInfo loads an existing record in a fixed order and resets
 * edit tracking last. m_is_document decides which document options appear and how
 * OnDocInhaltChanged reacts.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XDatumControl;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBasisRechnung;
import persistent.QPtKfA;
import persistent.QPtRechnung;

public class RechnungAbschlussPage extends Ui_RechnungAbschlussPage
{
	/**
	 * Negative sentinels for the fixed account entries, kept apart from the objects the combo also
	 * holds; IsFoko counts every entry except FLAG_NICHT_ÜBERNEHMEN as taking over an account.
	 */
	protected static final int FLAG_NICHT_ÜBERNEHMEN = -123;
	protected static final int FLAG_NEUES_KONTO = -122;
	protected static final String TEXT_NICHT_ÜBERNEHMEN = "nicht übernehmen";
	protected static final String TEXT_NEUES_KONTO = "neues Forderungskonto";
	protected static final String TEXT_DOKUMENT = "Entwurf";
	protected static final String TEXT_GEBUCHT = "Gebucht";
	protected static final String TEXT_POSTAUSGANG = "Postausgang";
	protected static final String TEXT_STORNIERT = "Storniert";
	protected static final String TEXT_MAHNSTUFE_KEINE = "Keine Mahnstufe";
	protected static final String TEXT_MAHNSTUFE_1 = "Mahnstufe 1";
	protected static final String TEXT_MAHNSTUFE_2 = "Mahnstufe 2";
	protected static final String TEXT_MAHNSTUFE_3 = "Mahnstufe 3";
	protected static final String TEXT_AUSGLEICH = "ausgebucht";

	/**
	 * Document choice flags; both ERSTELLEN and NEU_ERSTELLEN make IsNeuesDokument return true.
	 */
	private static final int FLAG_DOC_NICHT_ERSTELLEN = 23;
	private static final int FLAG_DOC_ERSTELLEN = 24;
	private static final int FLAG_DOC_UNVERÄNDERT = 25;
	private static final int FLAG_DOC_NEU_ERSTELLEN = 26;
	private static final String TEXT_DOC_NICHT_ERSTELLEN = "kein Dokument erstellen";
	private static final String TEXT_DOC_ERSTELLEN = "Dokument erstellen";
	private static final String TEXT_DOC_UNVERÄNDERT = "altes Dokument beibehalten";
	private static final String TEXT_DOC_NEU_ERSTELLEN = "Dokument aktualisieren";
	
	XDatumControl m_datumCombo = new XDatumControl(fm_DatumCombo);
	XDatumControl m_vonLeistungZeit = new XDatumControl(fm_VonLeistungZeit);
	XDatumControl m_bisLeistungZeit = new XDatumControl(fm_BisLeistungZeit);
	ComboControl m_statusCombo = new ComboControl(fm_StatusCombo);
	ComboControl m_honorarVerteilCombo = new ComboControl(fm_HonorarVerteilCombo);
	ComboControl m_fokoCombo = new ComboControl(fm_FokoCombo);
	ComboControl m_mahnstufeCombo = new ComboControl(fm_MahnstufeCombo);
	ComboControl m_dokumentCombo = new ComboControl(fm_DokumentCombo);
	XDatumControl m_zahlungszielControl = new XDatumControl(fm_MahnstufeDatumCombo);
	LabelControl m_honorarVerteilLabel = new LabelControl(fm_HonorarVerteilLabel);
	LabelControl m_leistungzeitLabel = new LabelControl(fm_LeistungzeitLabel);
	LabelControl m_leistungszeitBis = new LabelControl(fm_LeistungszeitBis);
		
	/**
	 * Set only by SetRechnungClass and true only for QPtRechnung; it gates dunning and
	 * distribution reads and writes as well as OnStatusChanged.
	 */
	private boolean m_rechnung = false;
	/**
	 * Set by SetRechnungInfo from key 15522 and read by OnDocInhaltChanged.
	 */
	private boolean m_is_document = false;
	
	
	
	public RechnungAbschlussPage()
	{
		// Service period stays hidden until a QPtRechnung class or SetLeistungszeit shows it.
		ShowLeistungszeit(false);
		// Registered widgets are tracked by m_eingabeControl; SetRechnungInfo clears their edit
		// state after loading.
		m_eingabeControl.AddEditWidget(fm_DatumCombo);
		m_eingabeControl.AddEditWidget(fm_StatusCombo);
		m_eingabeControl.AddEditWidget(fm_FokoCombo);
		m_eingabeControl.AddEditWidget(fm_MahnstufeCombo);
		m_statusCombo.ConnectActivated(this, "OnStatusChanged()");
		
		m_dokumentCombo.AppendFlag(FLAG_DOC_NICHT_ERSTELLEN, TEXT_DOC_NICHT_ERSTELLEN);
		m_dokumentCombo.AppendFlag(FLAG_DOC_ERSTELLEN, TEXT_DOC_ERSTELLEN);
		m_dokumentCombo.SetCurrentFlag(FLAG_DOC_ERSTELLEN);
		
		m_fokoCombo.SetTextFlag(14800);
		
		
		m_mahnstufeCombo.AppendFlag(0, TEXT_MAHNSTUFE_KEINE);
		m_mahnstufeCombo.AppendFlag(1, TEXT_MAHNSTUFE_1);
		m_mahnstufeCombo.AppendFlag(2, TEXT_MAHNSTUFE_2);
		m_mahnstufeCombo.AppendFlag(3, TEXT_MAHNSTUFE_3);
		// -1 is an extra "ausgebucht" entry, not a dunning level.
		m_mahnstufeCombo.AppendFlag(-1, TEXT_AUSGLEICH);
		
		// Default payment target is today plus KanzleiDaten.GetZahlungsziel() days, so a value of
		// 14 gives a date 14 days ahead.
		m_zahlungszielControl.SetDate(MyCalendar.currentDate().AddDays(KanzleiDaten.GetZahlungsziel()));
		
		m_statusCombo.ConnectActivated(this, "OnStatusChanged()");
		// A changed payment target date triggers OnPageChanged.
		m_zahlungszielControl.ConnectDatumChanged(this, "OnPageChanged()");
	}
	
	/**
	 * True for the new-account flag and for any appended account object.
	 */
	public boolean IsFoko()
	{
		return m_fokoCombo.GetCurrentFlag() != FLAG_NICHT_ÜBERNEHMEN;
	}
	
	public boolean IsNeuesFoko()
	{
		return m_fokoCombo.GetCurrentFlag() == FLAG_NEUES_KONTO;
	}
	
	/**
	 * Returns null when the current entry's object reports IsValid as false.
	 */
	public IObjectInfo GetFoko()
	{
		IObjectInfo current_selection = m_fokoCombo.GetCurrentObject();
		return current_selection.IsValid() ? current_selection : null;
	}
	
	/**
	 * The typed date is parsed first so that an uncommitted text edit is used. The picked day
	 * keeps its calendar day but takes the current hour, minute and second before it is stored
	 * under 16508.
	 */
	public void GetRechnungInfo(IObjectInfo rechnung) throws Exception
	{
		m_datumCombo.ReadDatumFromTextField(false);
		rechnung.SetDaten(16503, m_statusCombo.GetCurrentFlag());
		MyCalendar now = MyCalendar.currentDateTime();
		MyCalendar mdate = m_datumCombo.GetMyDate();
		mdate.SetHour(now.GetHour()).SetMinute(now.GetMinute()).SetSecond(now.GetSecond());
		rechnung.SetDaten(16508, mdate);
		
		rechnung.SetDaten(13715, m_vonLeistungZeit.GetDate());
		rechnung.SetDaten(13716, m_bisLeistungZeit.GetDate());
				
		// Both helpers write nothing unless m_rechnung is set.
		GetMahndaten(rechnung);
		
		GetVerteilparam(rechnung);
	}
	
	public void GetMahndaten(IObjectInfo rechnungInfo) throws Exception
	{
		if (m_rechnung)
		{
			// Parses typed text first so that an edited but uncommitted payment target is written.
			m_zahlungszielControl.ReadDatumFromTextField(false);
			rechnungInfo.SetDaten(13704, m_mahnstufeCombo.GetCurrentFlag());
			rechnungInfo.SetDaten(13702, m_zahlungszielControl.GetDate());
		}
	}
	
	public void GetVerteilparam(IObjectInfo rechnungInfo) throws Exception
	{		
		if (m_rechnung)
		{
			rechnungInfo.SetDaten(13713, m_honorarVerteilCombo.GetCurrentFlag());
		}
	}
	
	public void SetAkteInfo(IObjectInfo akteinfo) 
	{
		// Rebuilds the combo from scratch: the two fixed flag entries first, then one entry per
		// object from list 9674, in list order.
		m_fokoCombo.Clear();
		m_fokoCombo.AppendFlag(FLAG_NICHT_ÜBERNEHMEN, TEXT_NICHT_ÜBERNEHMEN);
		m_fokoCombo.AppendFlag(FLAG_NEUES_KONTO, TEXT_NEUES_KONTO);
		
		List<IObjectInfo> fokoinfo_list = akteinfo.GetObjectInfoList(9674);
		Iterator<IObjectInfo> foko_it = fokoinfo_list.iterator();
		while (foko_it.hasNext())
		{
			IObjectInfo fokoinfo = foko_it.next();
			m_fokoCombo.AppendObject(fokoinfo);
		}
	}
	
	/**
	 * Only QPtRechnung shows the dunning, distribution and service period sections. The other
	 * branches hide dunning and distribution but leave the service period as it is. The KfA and
	 * fallback branches set the same flags and differ only in the default status below.
	 */
	public void SetRechnungClass(Class<?> klasse) 
	{
		if (klasse == QPtRechnung.class)
		{
			ShowMahnrahmen(true);
			ShowVerteilung(true);
			ShowLeistungszeit(true);
			m_rechnung = true;
		}
		else if (klasse == QPtKfA.class) 
		{
			ShowMahnrahmen(false);
			ShowVerteilung(false);
			m_rechnung = false; 
		}
		else 
		{
			ShowMahnrahmen(false);
			ShowVerteilung(false);
			m_rechnung = false;
		}
		
		
		// Cleared first so that repeated calls do not duplicate the 20 and 35 entries.
		m_statusCombo.Clear();
		if (m_rechnung)
		{
			m_statusCombo.AppendFlag(20, TEXT_DOKUMENT);
			m_statusCombo.AppendFlag(35, TEXT_GEBUCHT);
			m_statusCombo.SetCurrentFlag(35);
			// In debit mode invoices start as 20 and entry 35 is relabelled, overriding the
			// default of 35 set just before.
			if (KanzleiDaten.IsRechnungDebit())
			{
				m_statusCombo.SetCurrentFlag(20);
				m_statusCombo.SetTextForFlag(35, "Buchen (Debit)");
			}
		}
		else
		{
			m_statusCombo.AppendFlag(20, TEXT_DOKUMENT);
			m_statusCombo.AppendFlag(35, TEXT_POSTAUSGANG);
			// Non-invoices label 35 as Postausgang; QPtKfA defaults to 35, every other class to
			// 20.
			if (klasse == QPtKfA.class)
			{
				m_statusCombo.SetCurrentFlag(35);
			}
			else
			{
				m_statusCombo.SetCurrentFlag(20);
			}
		}
		
	}
	
	private void ShowLeistungszeit(boolean show)
	{
		m_vonLeistungZeit.SetVisible(show);
		m_bisLeistungZeit.SetVisible(show);
		m_leistungszeitBis.SetVisible(show);
		m_leistungzeitLabel.SetVisible(show);
	}
	
	private void ShowMahnrahmen(boolean show)
	{
		fm_MahnstufeCombo.setVisible(show);
		fm_MahnstufeDatumCombo.setVisible(show);
		fm_MahnrahmenLabel1.setVisible(show);
		fm_MahnstufeDatumLabel.setVisible(show);
	}
	
	private void ShowVerteilung(boolean show)
	{
		m_honorarVerteilCombo.SetVisible(show);
		m_honorarVerteilLabel.SetVisible(show);
	}
	
	/**
	 * Rebuilds the entries: 0 always, 3 only for time billing (and then preselected), 1 always, 2
	 * only with a Dezernent. With both flags true the order is 0, 3, 1, 2.
	 */
	public void InitAutoVerteilgung(boolean dezernent, boolean zeitabrechnung)
	{
		m_honorarVerteilCombo.Clear();
		m_honorarVerteilCombo.AppendFlag(0L, "Nach vereinbarter Quote");
		if (zeitabrechnung) 
		{
			m_honorarVerteilCombo.AppendFlag(3L, "Nach abgerechneter Zeit");
			m_honorarVerteilCombo.SetCurrentFlag(3L);
		}
		m_honorarVerteilCombo.AppendFlag(1L, "Hauptbearbeiter");
		if (dezernent) m_honorarVerteilCombo.AppendFlag(2L, "Dezernent");
	}

	public boolean IsNeuesDokument()
	{
		return m_dokumentCombo.GetCurrentFlag() == FLAG_DOC_ERSTELLEN 
			|| m_dokumentCombo.GetCurrentFlag() == FLAG_DOC_NEU_ERSTELLEN; 
	}
	
	/**
	 * Has no effect for non-invoices. Status 35 enables dunning; any other status resets the level
	 * to 0 and disables the dunning controls. OnPageChanged then fires in both cases.
	 */
	public void OnStatusChanged()
	{
		if (!m_rechnung) return;
		if (m_statusCombo.GetCurrentFlag() == 35)
		{
			m_mahnstufeCombo.SetEnabled(true);
			m_zahlungszielControl.SetEnabled(true);
			fm_MahnstufeDatumLabel.setText("Erinnerung am:");
		}
		else 
		{
			m_mahnstufeCombo.SetCurrentFlag(0);
			m_mahnstufeCombo.SetEnabled(false);
			m_zahlungszielControl.SetEnabled(false);
			fm_MahnstufeDatumLabel.setText("");
		}
		OnPageChanged();
	}

	public void SetRechnungInfo(IObjectInfo rechnunginfo) 
	{
		// 15515 selects QPtRechnung, otherwise 15516 selects QPtKfA, otherwise the base class;
		// only the first shows the service period.
		if (rechnunginfo.GetDatenBool(15515))
		{
			SetRechnungClass(QPtRechnung.class);
			ShowLeistungszeit(true);
		}
		else if (rechnunginfo.GetDatenBool(15516))
		{
			SetRechnungClass(QPtKfA.class);
			ShowLeistungszeit(false);
		}
		else 
		{
			SetRechnungClass(QPtBasisRechnung.class);
			ShowLeistungszeit(false);
		}
		
		m_datumCombo.SetDate(rechnunginfo.GetDatenDate(15508));
		int status = rechnunginfo.GetDatenInt(15503);
		// SetRechnungClass adds only 20 and 35, so a status of 50 needs its own entry before it
		// can be selected. In debit mode any other status is replaced by 35 when 13352 is true and
		// by 20 otherwise.
		if (status == 50)
		{
			m_statusCombo.AppendFlag(50L, TEXT_STORNIERT);
		}
		else 
		{
			if (KanzleiDaten.IsRechnungDebit())
			{
				status = rechnunginfo.GetDatenBool(13352) ? 35 : 20;
			}
		}
		m_statusCombo.SetCurrentFlag(status);
		// Enabled according to 15524, but debit mode disables it below regardless.
		m_statusCombo.SetEnabled(rechnunginfo.GetDatenBool(15524));
		m_dokumentCombo.SetEnabled(!rechnunginfo.GetDatenBool(13356));
		if (KanzleiDaten.IsRechnungDebit())
		{
			m_statusCombo.SetEnabled(false);
		}
		
		// With 15523 set, the combo is locked to the object under 2802 of the 15505 object;
		// otherwise it is unlocked and reset to "nicht übernehmen".
		if (rechnunginfo.GetDatenBool(15523))
		{
			m_fokoCombo.SetEnabled(false);
			IObjectInfo forderunginfo = rechnunginfo.GetDatenObject(15505);
			m_fokoCombo.SetCurrentObject(forderunginfo.GetDatenObject(2802));
		}
		else 
		{
			m_fokoCombo.SetEnabled(true);
			m_fokoCombo.SetCurrentFlag(FLAG_NICHT_ÜBERNEHMEN);
		}
		
		if (m_rechnung) 
		{
			// Clears the cache entry for 13340 right before that key is read.
			rechnunginfo.ClearCache(13340L);
			boolean dezernent = rechnunginfo.GetDatenBool(13340);
			boolean zeitabrechnung = rechnunginfo.GetDatenBool(13341);
			InitAutoVerteilgung(dezernent, zeitabrechnung);
			// The entries are rebuilt first so that the stored flag from 13339 can match one of
			// them.
			m_honorarVerteilCombo.SetCurrentFlag(rechnunginfo.GetDatenInt(13339));
		}
		
		// Without 15522 the choices are create / don't create, defaulting to create; with it they
		// are keep / update, defaulting to keep.
		if (!rechnunginfo.GetDatenBool(15522))
		{
			m_is_document = false;
			m_dokumentCombo.Clear();
			m_dokumentCombo.AppendFlag(FLAG_DOC_NICHT_ERSTELLEN, TEXT_DOC_NICHT_ERSTELLEN);
			m_dokumentCombo.AppendFlag(FLAG_DOC_ERSTELLEN, TEXT_DOC_ERSTELLEN);
			m_dokumentCombo.SetCurrentFlag(FLAG_DOC_ERSTELLEN);
			m_dokumentCombo.SetEnabled(true);
		}
		else 
		{
			m_is_document = true;
			m_dokumentCombo.Clear();
			m_dokumentCombo.AppendFlag(FLAG_DOC_UNVERÄNDERT, TEXT_DOC_UNVERÄNDERT);
			m_dokumentCombo.AppendFlag(FLAG_DOC_NEU_ERSTELLEN, TEXT_DOC_NEU_ERSTELLEN);
			m_dokumentCombo.SetEnabled(true);
			m_dokumentCombo.SetCurrentFlag(FLAG_DOC_UNVERÄNDERT);
		}
		// Must stay after the document block, whose SetEnabled(true) calls this overrides when
		// 13356 is set.
		boolean errechnung = rechnunginfo.GetDatenBool(13356);
		m_dokumentCombo.SetEnabled(!errechnung);
		m_datumCombo.SetEnabled(!errechnung);
		
		if (m_rechnung) 
		{
			// Dunning values are loaded only for invoices: the level from 13304 and the date from
			// 13302.
			m_mahnstufeCombo.SetCurrentFlag(rechnunginfo.GetDatenInt(13304));
			m_zahlungszielControl.SetDate(rechnunginfo.GetDatenDate(13302));
		}
		
		MyCalendar von_leistungzeit = rechnunginfo.GetDatenDate(133631);
		MyCalendar bis_leistungzeit = rechnunginfo.GetDatenDate(133632);
		m_vonLeistungZeit.SetDate(von_leistungzeit);
		m_bisLeistungZeit.SetDate(bis_leistungzeit);
		
		// Brings the dunning controls in line with the loaded status; for any status other than 35
		// this resets the level just loaded to 0. ResetAllEdit comes last so that loaded values do
		// not count as user edits.
		OnStatusChanged();
		m_eingabeControl.ResetAllEdit();
	}
	
	
	/**
	 * Switches to "update" only when an existing document is present and the user has not touched
	 * the document combo.
	 */
	public void OnDocInhaltChanged()
	{
		if (m_is_document)
		{
			if (!m_dokumentCombo.IsModified()) 
			{
				m_dokumentCombo.SetCurrentFlag(FLAG_DOC_NEU_ERSTELLEN);
			}
		}
	}
	
	@Override
	public String GetTitel() 
	{
		return "Auswahl des Rechnungsdatums und des Status der Rechnung.";
	}

	/**
	 * Swaps the dates when von lies after bis, so the von field never shows the later date.
	 */
	public void SetLeistungszeit(MyCalendar von_zeit, MyCalendar bis_zeit) 
	{
		ShowLeistungszeit(true);
		if (von_zeit.After(bis_zeit))
		{
			m_vonLeistungZeit.SetDate(bis_zeit);
			m_bisLeistungZeit.SetDate(von_zeit);
		}
		else 
		{
			m_vonLeistungZeit.SetDate(von_zeit);
			m_bisLeistungZeit.SetDate(bis_zeit);
		}
	}
	
}
