/*
 * Page for choosing which claims or titles a claim or payment refers to, built on
 * AuswahlModusControl. SetFokoInfo, SetForderungInfo and SetZahlungInfo load a selection mode and
 * currency into the control. GetForderungInfo and GetZahlungInfo store the control's current
 * parameters back, wrapped in a DataInfo. Every selection change refreshes the page state and a
 * sum label in that currency. GetNextInfo blocks moving on while a mode that needs a ticked entry
 * has none.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.control.AuswahlModusControl;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.AuswahlModusParam;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtTitel;

public class ForderungAuswahlPage extends Ui_ForderungAuswahlPage
{
// Attribute
	AuswahlModusControl m_auswahlmodusControl = new AuswahlModusControl(fm_AutoCombo);
	StackControl 		m_forderungStack = new StackControl(fm_ForderungStack);
	LabelControl 		m_saldoLabel = new LabelControl(fm_SaldoLabel);
	LabelControl 		m_forderungLabel = new LabelControl(fm_ForderungLabel);	// TODO Evtl. Editcontrol

	/**
	 * Read only by SetFokoInfo, so SetAuswahlVoreinstellung must be called before it; the default
	 * is 0.
	 */
	int 				m_auswahlmodus_voreinstellung = 0;
	/**
	 * Currency code set by each Set*Info method and used only to build the label's currency sign.
	 */
	private String		m_währung_iso = "";
	
	private String 		m_titel = "Zuordnung der Kostenforderung";

	public ForderungAuswahlPage()
	{
		InitPage();
	}
	
	public void SetTitel(String titel)
	{
		m_titel = titel;
	}

	private void InitPage()
	{
	// Im Eingabeverify berücksichtigt werden
		m_eingabeControl.AddEditWidget(fm_AutoCombo);
		m_eingabeControl.AddEditWidget(fm_DatumCombo);
		m_eingabeControl.AddEditWidget(fm_ForderungView);
		
		m_forderungStack.ShowPage(fm_ComboPage);
		m_auswahlmodusControl.SetView(fm_ForderungView);
		m_auswahlmodusControl.SetDatumCombo(fm_DatumCombo);
		// Bound by name string; renaming OnAuswahlChanged breaks this link silently.
		m_auswahlmodusControl.ConnectAuswahlChanged(this,"OnAuswahlChanged()");
	}

// Operationen
	public AuswahlModusParam GetAuswahlModus()
	{
		return (m_auswahlmodusControl.GetAuswahlModusParam());
	}

	public void SetAuswahlVoreinstellung(int auswahlmodus)
	{
		m_auswahlmodus_voreinstellung = auswahlmodus;
	}

	public void SetFokoInfo(IObjectInfo fokoInfo)
	{
		m_währung_iso = fokoInfo.GetDatenText(9915);
		AuswahlModusParam auswahlmodusparam = new AuswahlModusParam();
		auswahlmodusparam.SetFokoInfo(fokoInfo);
		// Builds new parameters rather than reusing stored ones: the end date is always today, and
		// the mode is the preset.
		auswahlmodusparam.set_auswahlEndDatum(MyCalendar.currentDate().GetDate()); // immer vom heutigen Tag
		auswahlmodusparam.set_auswahlModus(m_auswahlmodus_voreinstellung);
		m_auswahlmodusControl.SetAuswahlModus(auswahlmodusparam);
	}

	public void GetForderungInfo(IObjectInfo forderungInfo) throws Exception
	{
		DataInfo daten = new DataInfo();
		daten.SetAuswahlModusParam(m_auswahlmodusControl.GetAuswahlModusParam());
		// Same as GetZahlungInfo except for the target field; each call wraps the control's
		// current parameters in a new DataInfo.
		forderungInfo.SetDaten(8633, daten);
	}

	public void GetZahlungInfo(IObjectInfo zahlungInfo) throws Exception
	{
		DataInfo daten = new DataInfo();
		daten.SetAuswahlModusParam(m_auswahlmodusControl.GetAuswahlModusParam());
		zahlungInfo.SetDaten(10904, daten);
	}

	public void SetForderungInfo(IObjectInfo forderungInfo)
	{
		m_währung_iso = forderungInfo.GetDatenText(2803);
		DataInfo daten = forderungInfo.GetDataInfo(10011);
		m_auswahlmodusControl.SetAuswahlModus(daten.GetAuswahlModusParam());
		// The stored due date is passed to the control after the mode is set.
		FälligkeitÜbernehmen(forderungInfo.GetDatenDate(2801).GetDate());
	}

	public void SetZahlungInfo(IObjectInfo zahlungInfo)
	{
		m_währung_iso = zahlungInfo.GetDatenText(2803);
		DataInfo daten = zahlungInfo.GetDataInfo(11603);
		// Payments restore from GetVerrechnungModusParam, not GetAuswahlModusParam.
		m_auswahlmodusControl.SetAuswahlModus(daten.GetVerrechnungModusParam());
		FälligkeitÜbernehmen(zahlungInfo.GetDatenDate(2801).GetDate());
	}

	public void OnAuswahlChanged()
	{
		OnPageChanged();
		long summe_auswahl = m_auswahlmodusControl.GetSumme();
		long summe_gesamt = m_auswahlmodusControl.GetCheckSumme();
		// Shows the check sum, then " von ", then GetSumme. For example, check sum 15000 and sum
		// 40000 give Betrag(15000), the currency sign, " von ", Betrag(40000) and the sign again.
		m_saldoLabel.SetText(StringHelper.Betrag(summe_gesamt) + " " + LaenderInfo.GetWährungZeichen(m_währung_iso)
						+ " von " +
						StringHelper.Betrag(summe_auswahl) + " " + LaenderInfo.GetWährungZeichen(m_währung_iso));
	}
	
	// Ruft die Konkrete Gui dazu auf, die benötigten Parameter der entsprechende Nextinfo zu übergeben
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Going by the messages, flag 5 asks for a claim and flag 4 for a title; any other flag
		// adds no check here.
		if(m_auswahlmodusControl.GetCurrentFlag() == 5L)
		{
			if(m_auswahlmodusControl.IsChecked() == false)
			{
				nextinfo.AddInvalidComponent(fm_ForderungView, "Bitte wählen Sie eine Forderung aus.");
			}
		}
		else if(m_auswahlmodusControl.GetCurrentFlag() == 4L)
		{
			if(m_auswahlmodusControl.IsChecked() == false)
			{
				nextinfo.AddInvalidComponent(fm_ForderungView, "Bitte wählen Sie einen Titel aus.");
			}
		}
	}

	@Override
	public void OnPageActivate()
	{
		// Recomputes the label and page state each time the page is shown.
		OnAuswahlChanged();
	}

	@Override
	public String GetTitel()
	{
		return m_titel;
	}

	@Override
	public void OnPageDeactivate()
	{
	}
	
	public void FälligkeitÜbernehmen(Date enddate)
	{
		m_auswahlmodusControl.SetFälligkeitDatum(enddate);
	}
	
	public List<IObjectInfo> GetAusgewählteTitelList()
	{
		// Keeps only QPtTitel entries in their original order; the result is empty if none are
		// selected.
		List<IObjectInfo> auswahl_titel_list = new LinkedList<IObjectInfo>();
		for(Iterator<IObjectInfo> inhalt_it = m_auswahlmodusControl.GetAuswahlListe().iterator(); inhalt_it.hasNext();)
		{
			IObjectInfo inhalt = inhalt_it.next();
			if(inhalt.IsInstanceOf(QPtTitel.class))
			{
				auswahl_titel_list.add(inhalt);
			}
		}
		return auswahl_titel_list;
	}
}
