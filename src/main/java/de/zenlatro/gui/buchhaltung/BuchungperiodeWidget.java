/*
 * Shows the accounting periods of one Buchungskreis in a table and lets the user open, seal or
 * export the selected period. SetBuchungskreis stores the circle and reloads the table only while
 * the widget is showing; otherwise the load waits for OnActivate, and OnCallback reloads through
 * SwingBasic.Run. Loading first checks a class rule on QPtBuchung, so without that right the table
 * stays empty with a message. The buttons and the context menu act on the current selection.
 * Opening emits the period number through the goto signal, and an accepted seal emits the
 * data-changed signal so receivers can refresh.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.util.signal.Signal1;

import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtBuchung;
import persistent.dto.BuchungsperiodeDTO;
import persistent.dto.BuchungsperiodeDTOHelper;
import persistent.dto.ObjectDTO;

public class BuchungperiodeWidget extends Ui_BuchungperiodeWidget implements IBuchungPage
{

	EingabeControl m_eingabeControl = new EingabeControl();

	/**
	 * Rows are BuchungsperiodeDTO objects. The column order added in the constructor fixes the
	 * indexes used by SetIconFlag and the alignment calls.
	 */
	XTableModel<BuchungsperiodeDTO>	m_buchungperiodeView = new XTableModel<BuchungsperiodeDTO>(fm_PeriodeView);
	
	private BuchungskreisProxy m_buchungskreis = null;
	
	/**
	 * Carries the period number of the selected row to every receiver registered through
	 * ConnectGotoSignal.
	 */
	Signal1<Integer>	m_gotoOeffnenSignal = new Signal1<Integer>(Integer.class);
	
	/**
	 * Emitted without arguments, and only after a seal request on the selected period has been
	 * accepted.
	 */
	Signal	m_dataChangedSignal = new Signal();
	
	ButtonControl	m_oeffnenButton = new ButtonControl(fm_OeffnenButton);
	ButtonControl	m_festschreibenButton = new ButtonControl(fm_FestschreibenButton);
	ButtonControl	m_exportButton = new ButtonControl(fm_ExportButton);


	public BuchungperiodeWidget()
	{
		// Scaled from a base of 16 and captured by the export column's lambda, so the icons follow
		// the display scale.
		int icon_size = SwingSizeHelper.GetScaleInt(16);
		
		m_eingabeControl.AddWidget(m_buchungperiodeView.GetComponent());
		
		// Counted from zero, the columns are 0 Periode, 1 Bezeichnung, 2 Anzahl, 3 Erlöse, 4
		// Aufwand, 5 Umsatzsteuer, 6 Vorsteuer, 7 Vers., 8 Export. Inserting or moving a column
		// shifts the indexes passed to SetIconFlag, SetAlignRight and SetAlignCenter below.
		m_buchungperiodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Periode", 23704, 5, false))
		.SetValue((dto) -> BuchungsperiodeDTOHelper.GetPeriodeText(dto));

		m_buchungperiodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 23705, 25, true)
				).SetValue((dto) ->BuchungsperiodeDTOHelper.GetBezeichnung(dto));

		m_buchungperiodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anzahl", 0, 5, false)).SetValue((dto) -> 
				BuchungsperiodeDTOHelper.GetSummeBuchungen(dto));
		
		m_buchungperiodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Erlöse", 0, 12, false)).SetValue((dto) ->
				BuchungsperiodeDTOHelper.GetSummeErlöse(dto));

		m_buchungperiodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aufwand", 0, 12, false)).SetValue((dto)
			-> BuchungsperiodeDTOHelper.GetSummeAufwand(dto));

		m_buchungperiodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Umsatzsteuer", 0, 12, false)).SetValue((dto)
			-> BuchungsperiodeDTOHelper.GetUmsatzsteuer(dto));

		m_buchungperiodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Vorsteuer", 0, 12, false)).SetValue((dto)
			-> BuchungsperiodeDTOHelper.GetVorsteuer(dto));

		m_buchungperiodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Vers.", 23700, 8, false)).SetValue((dto) ->
				BuchungsperiodeDTOHelper.GetVersiegeltText(dto));
		
		m_buchungperiodeView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Export", 5634, 5, false)).SetValue((dto)
			-> BuchungsperiodeDTOHelper.GetExportIcon(dto, icon_size));
		
		// Index 8 is the Export column, whose values come from GetExportIcon.
		m_buchungperiodeView.SetIconFlag(8, 15733);
		
		// Indexes 3 to 6 are the four amount columns, so they are right-aligned.
		m_buchungperiodeView.SetAlignRight(3);
		m_buchungperiodeView.SetAlignRight(4);
		m_buchungperiodeView.SetAlignRight(5);
		m_buchungperiodeView.SetAlignRight(6);
		m_buchungperiodeView.SetAlignCenter(7);
		m_buchungperiodeView.SetAlignCenter(8);
		
		m_buchungperiodeView.SetItemHeight(28);
		
		// A double click does the same as the Öffnen button, so it also depends on a selected row.
		m_buchungperiodeView.ConnectDoubleClicked(this, "OnOeffnenButton()");

		// Text for an empty table; PeriodenAuslesen replaces it with a message that matches why no
		// rows are shown.
		m_buchungperiodeView.SetLeerText("Keine Leseberechtigung");
		
		InitSlot();
	}
	
	private void InitSlot()
	{
		// Each string names a handler method of this class, so renaming a handler means changing
		// its string here too.
		m_oeffnenButton.ConnectClicked(this, "OnOeffnenButton()");
		m_festschreibenButton.ConnectClicked(this, "OnFestschreibenButton()");
		m_exportButton.ConnectClicked(this, "OnExportButton()");
		m_buchungperiodeView.ConnectSelectionChanged(this, "OnPeriodeSelect()");
		m_buchungperiodeView.ConnectRightButton(this, "OnPeriodeMenu()", JComponent.class);
	}
	
	/**
	 * Buchungskreis setzen
	 */
	public void SetBuchungskreis(BuchungskreisProxy buchungskreis)
	{
		m_buchungskreis = buchungskreis;
		// A hidden widget only keeps the new circle, and its periods are loaded on the next
		// OnActivate.
		if(isShowing())
		{
			OnActivate();
		}
	}
	
	public void ConnectGotoSignal(Object receiver, String slot, Class<?> klasse)
	{
		m_gotoOeffnenSignal.Connect(receiver, slot, klasse);
	}
	
	public void ConnectDataChangedSignal(Object receiver, String slot)
	{
		m_dataChangedSignal.Connect(receiver, slot);;
	}
	
	/**
	 * Perioden aus der Datenbank laden
	 */
	private void PeriodenAuslesen()
	{
		// Cleared first, so rows of a previous circle do not remain when the circle is null or the
		// read right is missing.
		m_buchungperiodeView.ClearObjectSet();

		if(m_buchungskreis == null)
		{
			m_buchungperiodeView.SetLeerText("Kein Buchungskreis");
			return;
		}
		// Rows are loaded only when the client manager grants the class rule 100 on QPtBuchung;
		// otherwise the empty text explains the missing right.
		if(Network.GetClientManager().CheckClassRule(QPtBuchung.class, 100))
		{
			List<BuchungsperiodeDTO> periode_dto_list = m_buchungskreis.GetPeriodenDTOList();
			m_buchungperiodeView.SetObjectList(periode_dto_list);
			// Runs after the fetched list has already been handed to the table.
			m_buchungskreis.BuchungsperiodenAktualisieren();
		}
		else
		{
			m_buchungperiodeView.SetLeerText("Keine Leseberechtigung");
		}
		
	}

	
	public void OnOeffnenButton() 
	{
		// The selected DTO is resolved to its object info; when that gives null, nothing is
		// emitted.
		IObjectInfo periodeinfo = ObjectInfoHelper.GetObject((ObjectDTO)m_buchungperiodeView.GetSelectedObject());
		if(periodeinfo != null)
		{
			// GetPeriode reads the selected DTO again to get the period number sent to the
			// receivers.
			m_gotoOeffnenSignal.Emit(GetPeriode());
		}
	}

	public void OnFestschreibenButton()
	{
		IObjectInfo periodeinfo = ObjectInfoHelper.GetObject((ObjectDTO)m_buchungperiodeView.GetSelectedObject());
		if(periodeinfo != null)
		{
			// Data-changed is emitted only when SetLocalMessage reports success, so receivers do
			// not refresh after a refused seal.
			if(periodeinfo.SetLocalMessage(12636))
			{
				m_dataChangedSignal.Emit();
			}
		}		
	}

	public void OnExportButton()
	{
		IObjectInfo periodeinfo = ObjectInfoHelper.GetObject((ObjectDTO)m_buchungperiodeView.GetSelectedObject());
		if(periodeinfo != null)
		{
			// The result is ignored, and unlike sealing no signal follows an export.
			periodeinfo.SetLocalMessage(12637);
		}		
	}

	
	private int GetPeriode()
	{
		BuchungsperiodeDTO dto = m_buchungperiodeView.GetSelectedObject();
		return BuchungsperiodeDTOHelper.GetPeriode(dto);
	}
	
	public void OnDruckenButton()
	{
		LogHelper.LogError("TODO BuchungPeriodeWidget: DruckenButton nicht implementiert");
	}

	public void OnPeriodeSelect() 
	{
		IObjectInfo periodeinfo = ObjectInfoHelper.GetObject((ObjectDTO)m_buchungperiodeView.GetSelectedObject());
		// Without a valid object info all three buttons are disabled. Seal is also disabled when
		// flag 11705 is set, the same flag that hides the seal entry in the context menu.
		if(periodeinfo != null && periodeinfo.IsValid())
		{
			m_oeffnenButton.SetEnabled(true);
			m_festschreibenButton.SetEnabled(!periodeinfo.GetDatenBool(11705));
			m_exportButton.SetEnabled(true);
		}
		else
		{
			m_oeffnenButton.SetEnabled(false);
			m_festschreibenButton.SetEnabled(false);
			m_exportButton.SetEnabled(false);
		}
	}
	
	public void OnPeriodeMenu()
	{
		// The print entry is added in every case, and the period entries appear only when a row
		// resolves to an object info.
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo periodeinfo = ObjectInfoHelper.GetObject((ObjectDTO)m_buchungperiodeView.GetSelectedObject());
		if(periodeinfo != null)
		{
			popmenu.AddMenuItem("Periode anzeigen", this, "OnOeffnenButton()");
			if(!periodeinfo.GetDatenBool(11705))
			{
				popmenu.AddMenuItem("Periode versiegeln", this, "OnFestschreibenButton()");
			}
			popmenu.AddMenuItem("Periode exportieren", this, "OnExportButton()");
			popmenu.AddSeparator();
		}
		popmenu.AddMenuItem("Perioden drucken", this, "OnDruckenButton()");
		popmenu.ShowPopup(m_buchungperiodeView.GetComponent());
	}
	
	public void Clear()
	{
		m_buchungskreis = null;
		m_buchungperiodeView.ClearAll();
	}

	public void ExitAnwender()
	{
		// Clear repeats the same two steps, so leaving the user ends in the same state as Clear.
		m_buchungskreis = null;
		m_buchungperiodeView.ClearAll();
		Clear();
	}
	
	public void InitAnwender()
	{
		
	}

	@Override
	public void OnActivate()
	{
		PeriodenAuslesen();
	}

	@Override
	public void OnDeactivate()
	{
		
	}

	@Override
	public void OnCallback()
	{
		// Hidden widgets skip the reload; OnActivate loads fresh data when the widget is shown
		// again.
		if(isShowing())
		{
			SwingBasic.Run(() -> PeriodenAuslesen());
		}
	}

	
}
