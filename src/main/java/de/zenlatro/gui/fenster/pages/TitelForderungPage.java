/*
 * Lets the user tick which claims of a case a title covers. It shows the ticked amount against the
 * total and warns once per claim when a ticked claim already belongs to another title. SetFokoInfo
 * loads the claim rows and gathers the claims of the case's other titles. SetTitelInfo does the
 * same for an existing title, ticks that title's claims and leaves the title out of the
 * comparison. Every tick change runs OnPageChanged and OnAuswahlChanged, and the date combo drives
 * OnCheckDatum, which disables claims dated on or after the cut-off.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class TitelForderungPage extends Ui_ForderungAuswahlPage
	{
	public static final String TEXT_FORDERUNG_TITEL="Titulierte Forderungen";

	public static final String TEXT_BIS_ENDE="künftige";
	public static final String TEXT_ALLE_FORDERUNGEN="Forderungen bis:";
	public static final int FLAG_BIS_DATUM=1;
	public static final int FLAG_BIS_ENDE=2;

	/**
	 * Builds the content of the hint dialog, with the claim text placed inside HTML font markup.
	 * The mode is Modus.Hinweis, and CheckForderung does not untick the claim afterwards, so the
	 * claim stays ticked.
	 */
	protected static MessageInfo me_forderung_ist_tituliert(String forderung)
		{
		String hinweis=String.format("Die von Ihnen ausgewählte Forderung <font color=#333399>'%s'</font> ist bereits anderweitig tituliert",forderung);
		return new MessageInfo("Forderung ist tituliert",hinweis,"Weiter...",Modus.Hinweis,"Dies war nur ein Hinweis. Die angeklickte Forderung wird übernommen.");
		}
	
	TableControl m_forderungView=new TableControl(fm_ForderungView);
	ComboControl m_datumCombo=new ComboControl(fm_DatumCombo);
	LabelControl m_saldoLabel=new LabelControl(fm_SaldoLabel);
	LabelControl m_forderungLabel=new LabelControl(fm_ForderungLabel);
	StackControl m_forderungStack=new StackControl(fm_ForderungStack);
	
	protected String m_währung_iso="";	
	protected MyCalendar m_ausstell_datum=MyCalendar.currentDate();
	/**
	 * Claims that belong to the case's other titles. CheckForderung looks a ticked claim up here
	 * with contains, which compares with equals.
	 */
	protected List<IObjectInfo> m_andere_titulierte_forderungen=new LinkedList<IObjectInfo>();
	protected List<IObjectInfo> m_andere_titel=new LinkedList<IObjectInfo>();
	/**
	 * Claims already passed to CheckForderung. Entries are never removed, so each claim can show
	 * the hint at most once while this page exists.
	 */
	protected List<IObjectInfo> m_bereits_gecheckte_forderungen=new LinkedList<IObjectInfo>();
	
	public TitelForderungPage()
		{
		InitPage();
		}

	private void InitPage()
		{	
		m_eingabeControl.AddEditWidget(fm_DatumCombo);		
		m_eingabeControl.AddEditWidget(fm_ForderungView);		

		m_forderungLabel.SetText(TEXT_ALLE_FORDERUNGEN);		
		m_forderungStack.ShowPage(fm_LabelPage);

		m_forderungView.SetNoDoubleClickAction();
		m_forderungView.AddCheckSpalte();
		m_forderungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum",14400, 30));
		m_forderungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Forderung",14402, 50));
		m_forderungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag",14403, 20));
		// Two slots are connected to the same tick signal: OnPageChanged for the page state and
		// OnAuswahlChanged for the totals and the hint.
		m_forderungView.ConnectCheckState(this,"OnPageChanged()");
		m_forderungView.ConnectCheckState(this,"OnAuswahlChanged()");
		m_forderungView.SetItemHeight(26);
		
		// The FLAG_BIS_DATUM entry is labelled with the issue date. AusstelldatumÜbernehmen
		// relabels it when that date changes.
		m_datumCombo.AppendFlag(FLAG_BIS_DATUM,m_ausstell_datum.GetDatumKurz());
		m_datumCombo.AppendFlag(FLAG_BIS_ENDE,TEXT_BIS_ENDE);
		m_datumCombo.ConnectActivated(this,"OnCheckDatum()");
		// Applies the cut-off once for the initial combo selection, so the disabled rows match the
		// combo from the start.
		OnCheckDatum();
		}
	
	public void SetFokoInfo(IObjectInfo fokoInfo)
		{
		m_währung_iso=fokoInfo.GetDatenText(9915);
		List<IObjectInfo> forderunginfo_list=fokoInfo.GetObjectInfoList(9909);
		m_forderungView.SetObjectList(forderunginfo_list);
		m_andere_titel.addAll(fokoInfo.GetObjectInfoList(9912));
		m_andere_titulierte_forderungen.clear();
		// Rebuilds the flat list of claims from every title now held in m_andere_titel.
		for(Iterator<IObjectInfo> titelinfo_it=m_andere_titel.iterator();titelinfo_it.hasNext();)
			{
			IObjectInfo titelinfo=titelinfo_it.next();
			m_andere_titulierte_forderungen.addAll(titelinfo.GetObjectInfoList(23402));
			}
		// Recomputes the amount label for the newly loaded rows.
		OnAuswahlChanged();
		}
	
	public void AusstelldatumÜbernehmen(Date datum)
		{
		m_ausstell_datum.SetDate(datum);
		m_datumCombo.SetTextForFlag(FLAG_BIS_DATUM,m_ausstell_datum.GetDatumKurz(),"");
		// Reapplies the cut-off, because which rows are disabled depends on the issue date.
		OnCheckDatum();
		}
		
	public void GetTitelInfo(IObjectInfo titelInfo) throws Exception
		{
		titelInfo.SetDaten(24302,m_forderungView.GetCheckedList());
		}

	public void SetTitelInfo(IObjectInfo titelInfo)
		{
		// Loads the case first, because ticking needs the claim rows to already be in the table.
		SetFokoInfo(titelInfo.GetDatenObject(23401));
		List<IObjectInfo> forderung_list=titelInfo.GetObjectInfoList(23402);
		m_forderungView.SetCheckObjectList(forderung_list,true);
		m_ausstell_datum=titelInfo.GetDatenDate(23406);
		// Removes the edited title itself, so its own claims are not reported as titled elsewhere.
		// The claim list is then rebuilt without it before OnAuswahlChanged runs the hint check.
		m_andere_titel.remove(titelInfo);
		m_andere_titulierte_forderungen.clear();
		for(Iterator<IObjectInfo> titelinfo_it=m_andere_titel.iterator();titelinfo_it.hasNext();)
			{
			IObjectInfo titelinfo=titelinfo_it.next();
			m_andere_titulierte_forderungen.addAll(titelinfo.GetObjectInfoList(23402));
			}		
		// Must run after the issue date has been read and before OnCheckDatum. That way, stored
		// claims dated after that day switch the combo to "künftige" and stay selectable.
		CheckKünftigeForderungen(forderung_list);
		OnAuswahlChanged();
		OnCheckDatum();
		}

	private void CheckKünftigeForderungen(List<IObjectInfo> forderung_list)
		{
		for(IObjectInfo forderung : forderung_list)
			{
			MyCalendar foko_date=forderung.GetDatenDate(2801);
			// Example: with issue date 15.03, a claim dated 16.03 lies after the end of 15.03. The
			// combo switches to FLAG_BIS_ENDE and the loop stops at that first match.
			if(foko_date.After(m_ausstell_datum.Copy().TagEnde()))
				{
				m_datumCombo.SetCurrentFlag(FLAG_BIS_ENDE);
				return;
				}
			}
		}

	protected void CheckForderung(IObjectInfo checkinfo)
		{
		// Only ticked claims are tested, so unticking a claim never shows the hint.
		if(m_forderungView.IsCheckedObject(checkinfo))
			{
			if(m_andere_titulierte_forderungen.contains(checkinfo))
				{
				SwingMessageDialog.Do(me_forderung_ist_tituliert(checkinfo.GetItemText(14402)));
				}
			}
		}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
		{
		if(!m_forderungView.IsChecked())
			{
			nextinfo.AddInvalidComponent(m_forderungView.GetComponent(), "Bitte wählen Sie mindestens eine Forderung");
			}
		}
	
	public List<IObjectInfo> GetTitelForderungSet()
		{
		return m_forderungView.GetCheckedList();
		}
	
	public void ConnectForderungChecked(Object receiver,String slot)
		{
		m_forderungView.ConnectCheckState(receiver,slot);
		}

	public void OnCheckDatum()
		{
		// The default cut-off is MyCalendar.End(), used for "künftige". It disables only claims
		// dated on or after that end date.
		Date refdate=MyCalendar.End().GetDate();
		if(m_datumCombo.GetCurrentFlag()==FLAG_BIS_DATUM)
			refdate=m_ausstell_datum.TagAnfang().AddDays(1).GetDate();
		List<IObjectInfo> forderunginfo_list=new LinkedList<IObjectInfo>();
		List<IObjectInfo> inaktiv_list=new LinkedList<IObjectInfo>();	
		m_forderungView.FillObjectInfoList(forderunginfo_list);
		for(Iterator<IObjectInfo> forderung_it=forderunginfo_list.iterator();forderung_it.hasNext();)
			{
			IObjectInfo forderungInfo = forderung_it.next();
			if(!forderungInfo.GetDatenDate(2801).GetDate().before(refdate))
				inaktiv_list.add(forderungInfo);
			}
		// Clears the table's neutral set, then replaces the disabled set with the newly computed
		// list.
		m_forderungView.ClearNeutralSet(true);
		m_forderungView.SetCheckDisabledSet(inaktiv_list);
		}
	
	public void OnAuswahlChanged()
		{
		List<IObjectInfo> forderunginfo_list=new LinkedList<IObjectInfo>();
		List<IObjectInfo> checkinfo_list=new LinkedList<IObjectInfo>();
		
		m_forderungView.FillObjectInfoList(forderunginfo_list);
		m_forderungView.FillCheckedList(checkinfo_list);

		// Amounts are read as long values from key 10014, formatted with StringHelper.Betrag, and
		// both totals carry the same currency sign.
		long summe_forderungen=0,summe_auswahl=0;
		for(Iterator<IObjectInfo> forderung_it=forderunginfo_list.iterator();forderung_it.hasNext();)
			{
			IObjectInfo forderungInfo = forderung_it.next();
			long betrag=forderungInfo.GetDatenLong(10014);
			summe_forderungen+=betrag;
			// Example: rows of 100, 250 and 50 with the first two ticked give summe_auswahl 350
			// and summe_forderungen 400.
			if(checkinfo_list.contains(forderungInfo))
				{
				summe_auswahl+=betrag;
				}
			}
		m_saldoLabel.SetText(StringHelper.Betrag(summe_auswahl)+" "+LaenderInfo.GetWährungZeichen(m_währung_iso)+" von "+StringHelper.Betrag(summe_forderungen)+" "+LaenderInfo.GetWährungZeichen(m_währung_iso));
		// Only ticked claims not seen before are passed on to CheckForderung, so unticking and
		// reticking a claim shows no second hint.
		List<IObjectInfo> check_info_list=m_forderungView.GetCheckedList();
		for(Iterator<IObjectInfo> check_it=check_info_list.iterator();check_it.hasNext();)
			{
			IObjectInfo checkinfo=check_it.next();
			if(!m_bereits_gecheckte_forderungen.contains(checkinfo))
				{
				m_bereits_gecheckte_forderungen.add(checkinfo);
				CheckForderung(checkinfo);
				}
			}		
		}
	
	@Override
	public String GetTitel()
		{
		return "Tenorierte Forderungen des Titels";
		}

	public List<IObjectInfo> GetCheckedForderungen()
		{
		return m_forderungView.GetCheckedList();
		}
	}
