/*
 * Edit page for the master data of the current browse object. It shows office name, creation date
 * and creator read-only, plus description, Referat, Wegen, Lagerort, remark, main editor, an
 * access checkbox, and a DSGVO deletion flag with date. ReadEditables fills the controls from the
 * object's data items, and SaveEditables writes them back. Update and callback events prefetch
 * those items synchronously, then re-read on the UI thread, but only while this page is active.
 * InitDatabase must fill the combos before content is read so that stored texts can be selected.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;

import java.util.Collection;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

public class OrdnerStammdatenPage extends Ui_OrdnerStammdatenPage
{
	final static String TEXT_REAKTIVIERT			= "Reaktiviert";
	/**
	 * Combo flags for the DSGVO choice; SaveEditables turns the selection into a boolean by
	 * comparing with FLAG_DSGVO_LÖSCHEN.
	 */
	private static final long	FLAG_DSGVO_LÖSCHEN			= 1;
	private static final long	FLAG_DSGVO_NICHT_LÖSCHEN			= 0;

	/**
	 * Groups the editable widgets so ResetAllEdit can reset their edit state after each read.
	 */
	EingabeControl				m_eingabeControl = new EingabeControl();
	ComboControl				m_referatCombo = new ComboControl(fm_ReferatCombo);
	TextEditControl				m_wegenEdit = new TextEditControl(fm_WegenEdit);
	ComboControl				m_lagerortCombo	= new ComboControl(fm_LagerortCombo);
	MultiLineControl			m_bemerkungEdit = new MultiLineControl(fm_BemerkungEdit);
	TextEditControl				m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
	LabelControl				m_kanzleiEdit = new LabelControl(fm_KanzleiEdit);
	LabelControl				m_angelegtVonEdit = new LabelControl(fm_AngelegtVonEdit);
	LabelControl				m_anlagedatumEdit = new LabelControl(fm_AnlageDatumEdit);
	ComboControl				m_hauptbearbeiterControl	= new ComboControl(fm_HauptbearbeiterCombo);
	CheckBoxControl				m_zugriff_check = new CheckBoxControl(fm_ZugriffCheck);
	ComboControl				m_DSGVOLöschenCombo = new ComboControl(fm_DSGCOLöschenCombo);
	XDatumControl				m_DSGVOLöschDateControl = new XDatumControl(fm_DSGVOLöschDate);

	public 		OrdnerStammdatenPage(BrowseWidget widget)
	{
		super(widget);
		InitPage();
	}

	public void	InitPage()
	{
		m_eingabeControl.AddEditWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddEditWidget(fm_ReferatCombo);
		m_eingabeControl.AddEditWidget(fm_WegenEdit);
		m_eingabeControl.AddEditWidget(fm_LagerortCombo);
		m_eingabeControl.AddEditWidget(fm_BemerkungEdit);
		
		m_referatCombo.SetCurrentIndex(0);
		m_lagerortCombo.SetCurrentIndex(0);

		m_bezeichnungEdit.ConnectTextEdited(this, "OnEditCommit");
		m_wegenEdit.ConnectTextEdited(this, "OnEditCommit");
		m_referatCombo.ConnectActivated(this, "OnChangeCommit");
		m_lagerortCombo.ConnectActivated(this, "OnChangeCommit");
		m_bemerkungEdit.ConnectTextEdited(this, "OnChangeCommit");
		m_zugriff_check.ConnectChecked(this, "OnChangeCommit");
		m_hauptbearbeiterControl.ConnectActivated(this, "OnHauptbearbeiterChanged()");
		
		// "Löschen" is appended first, then "Nicht löschen".
		m_DSGVOLöschenCombo.AppendFlag(FLAG_DSGVO_LÖSCHEN, "Löschen");
		m_DSGVOLöschenCombo.AppendFlag(FLAG_DSGVO_NICHT_LÖSCHEN, "Nicht löschen");
		m_DSGVOLöschenCombo.SetEnabled(true);
		// The combo gets two handlers: OnCheckDSGVO adjusts the date control, and the OnEditCommit
		// connection below starts saving.
		m_DSGVOLöschenCombo.ConnectActivated(this, "OnCheckDSGVO()");
		
		m_DSGVOLöschenCombo.ConnectActivated(this, "OnEditCommit");
		m_DSGVOLöschDateControl.ConnectDatumChanged(this, "OnEditCommit");
		// Text the date control shows after Delete, the state SaveEditables treats as no date.
		m_DSGVOLöschDateControl.SetEmptyText("Keine Frist");

		ConnectUpdateBrowse();
		ConnectCallbackDTO();
	}

	@Override
	protected void OnUpdateBrowse()
	{
		if (IsActive()) 
		{
			// Prefetch blocks until the items are loaded, so ReadContent afterwards reads loaded
			// values.
			Prefetch();
			OnActivate();
		}
	}

	@Override
	protected void OnUpdateDTO()
	{
		
	}

	@Override
	protected void OnCallbackDTO()
	{
		// Callback changes take the same path as a browse update, including the active-page check.
		OnUpdateBrowse();
	}
	
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
	{
		
	}
	
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids)
	{
		
	}

	@Override
	protected void OnActivate()
	{
		if (GetBrowse() == null) return;
		// Runs ReadContent through UI, so the reads happen there and not on the calling thread.
		UI(() -> 
		{
			ReadContent();
		});
	}
	
	private void Prefetch()
	{
		// Loads the two text items ReadContent shows and the data items ReadEditables reads in one
		// request.
		new PrefetchHelper()
		.AddTextPrefetch(GetBrowse(), new int[]{5612, 5613})
		.AddDataPrefetch(GetBrowse(), new int[]{9609, 9612, 9611, 6521, 6522, 9610, 9614, 9765, 9607, 9660})
		.RunPrefetchSync();
	}

	public void	ReadContent() 
	{
		m_kanzleiEdit.SetText(KanzleiDaten.GetKanzlei());
		m_anlagedatumEdit.SetText(GetBrowse().GetItemText(5612));
		m_angelegtVonEdit.SetText(GetBrowse().GetItemText(5613));
		
		ReadEditables();
	}
	
	public void OnCheckDSGVO()
	{
		if (GetBrowse() == null) return;
		// With "Löschen" the date is enabled and reloaded from the object. If it is undefined or
		// at either end of the time range, it is replaced by: 10 years added to a fresh
		// MyCalendar, moved to the end of that year, plus one day — the first day of the following
		// year. With "Nicht löschen" the date is cleared, so SaveEditables skips it.
		if (m_DSGVOLöschenCombo.GetCurrentFlag() == FLAG_DSGVO_LÖSCHEN)
		{
			m_DSGVOLöschDateControl.SetEnabled(true);
			m_DSGVOLöschDateControl.SetDate(GetBrowse().GetDatenDate(6522));
			MyCalendar date = m_DSGVOLöschDateControl.GetMyDate();
			if (date.IsUndefined() || date.IsZeitEnde() || date.IsZeitAnfang())
			{
				m_DSGVOLöschDateControl.SetDate(new MyCalendar().AddYears(10).JahrEnde().AddDays(1));
			}
		}
		else
		{
			m_DSGVOLöschDateControl.SetEnabled(false);
			m_DSGVOLöschDateControl.Delete();
		}
	}

	@Override
	protected void ReadEditables()
	{
		if (GetBrowse() == null) return;
		
		// Set while controls are filled programmatically, and reset at the end of this method.
		m_nochange = true;
		
		m_bezeichnungEdit.SetText(GetBrowse().GetDatenText(9609));
		m_referatCombo.SetCurrentItemOrAddText(GetBrowse().GetDatenText(9612));
		m_wegenEdit.SetText(GetBrowse().GetDatenText(9611));
		m_lagerortCombo.SetCurrentItemOrAddText(GetBrowse().GetDatenText(9610));
		m_bemerkungEdit.SetTextRememberCaret(GetBrowse().GetDatenText(9614));
		m_zugriff_check.SetChecked(GetBrowse().GetDatenBool(9765));
		// The access checkbox is editable only when the logged-in editor equals the object's main
		// editor.
		m_zugriff_check.SetEnabled(Network.GetClientManager().GetAnmeldeBearbeiter().equals(GetBrowse().GetDatenObject(9607)));
		m_hauptbearbeiterControl.SetCurrentObject(GetBrowse().GetDatenObject(9607));
		
		SynchronizeView(m_hauptbearbeiterControl.GetCurrentInfo());
		
		boolean is_löschen = GetBrowse().GetDatenBool(6521);
		// Sets the combo from the stored flag. OnCheckDSGVO then repeats the date handling and may
		// insert the default date when none is stored.
		if (is_löschen)
		{
			m_DSGVOLöschenCombo.SetCurrentFlag(FLAG_DSGVO_LÖSCHEN);
			m_DSGVOLöschDateControl.SetDate(GetBrowse().GetDatenDate(6522));
			m_DSGVOLöschDateControl.SetEnabled(true);
		}
		else
		{
			m_DSGVOLöschenCombo.SetCurrentFlag(FLAG_DSGVO_NICHT_LÖSCHEN);
			m_DSGVOLöschDateControl.SetEnabled(false);
			m_DSGVOLöschDateControl.Delete();
		}
		
		OnCheckDSGVO();
		
		// Done after all controls are set, so the values just loaded count as unedited.
		m_eingabeControl.ResetAllEdit();
		m_nochange = false;
	}

	@Override
	public void SaveEditables() throws Exception
	{
		GetBrowse().SetDaten(9110, m_bezeichnungEdit.GetText());
		GetBrowse().SetDaten(9113, m_referatCombo.GetCurrentItemText());
		// Only wegen is trimmed; bemerkung is saved on every key and kept as typed (as the Akte's).
		GetBrowse().SetDaten(9112, m_wegenEdit.GetText().trim());
		GetBrowse().SetDaten(9111, m_lagerortCombo.GetCurrentItemText());
		GetBrowse().SetDaten(9115, m_bemerkungEdit.GetText());
		GetBrowse().SetDaten(9106, m_hauptbearbeiterControl.GetCurrentInfo());
		GetBrowse().SetDaten(9168, m_zugriff_check.IsChecked());
		// The date is written only when set; choosing "Nicht löschen" leaves the stored date as it
		// was, while the boolean flag below is always written.
		if (!m_DSGVOLöschDateControl.IsDeleted())
		{
			GetBrowse().SetDaten(5729, m_DSGVOLöschDateControl.GetDate());
		}
		GetBrowse().SetDaten(5728, m_DSGVOLöschenCombo.GetCurrentFlag() == FLAG_DSGVO_LÖSCHEN);
	}

	public void OnHauptbearbeiterChanged()
	{
		IObjectInfo hauptbearbeiter_info = m_hauptbearbeiterControl.GetCurrentObject();
		// Only a valid selection clears the access checkbox and commits; null or invalid
		// selections save nothing.
		if (hauptbearbeiter_info != null && hauptbearbeiter_info.IsValid())
		{
			m_zugriff_check.SetChecked(false);
			OnChangeCommit();
		}
	}
	
	private void SynchronizeView(IObjectInfo hauptbearbeiter_info)
	{
	}
	@Override
	public void languageChange()
	{
		InitLanguage();
	}

	private void InitLanguage()
	{
	}

	@Override
	public void DeinitDatabase()
	{
		// Empties the combos as well, so InitDatabase refills them from scratch.
		ClearContent();
		m_hauptbearbeiterControl.Clear();
		m_referatCombo.Clear();
		m_lagerortCombo.Clear();
	}

	@Override
	public void InitDatabase()
	{
		m_hauptbearbeiterControl.SetObjectList(KanzleiDaten.GetAlleBearbeiter(false, true));
		// Cleared before filling so repeated InitDatabase calls do not add duplicate entries.
		m_referatCombo.Clear();
		m_lagerortCombo.Clear();
		KanzleiDaten.FillOrdnerReferate(m_referatCombo);
		KanzleiDaten.FillLagerort(m_lagerortCombo);
	}
	
	@Override
	public void ClearContent()
	{
		super.ClearContent();
	}

	@Override
	protected void SetPageEnabled(boolean enable)
	{
	}
}
