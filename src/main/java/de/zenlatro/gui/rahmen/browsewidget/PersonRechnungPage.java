/*
 * Shows the Rechnung rows for the object held by the parent browse in a lazy table, with buttons,
 * a double-click action and a right-click menu that each send a local message for the selected
 * row. A browse update or DTO callback reaches OnActivate only while the page is active.
 * OnActivate schedules OnInhaltFiltern on the UI, which builds a query capped at 1000 results and
 * hands it to the thread pool. The worker stores the returned UIDs in m_rechnung_list and switches
 * back to Swing to fill the table. The column layout is built in InitLanguage and saved again on
 * DeinitDatabase.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.QueryHelper;
import de.zenlatro.jpa.helper.RechnungQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

public class PersonRechnungPage extends Ui_PersonRechnungPage {
	private static final long serialVersionUID = 1L;
	
	protected EingabeControl m_eingabeControl = new EingabeControl();
	protected LazyTableControl m_rechnungView = new LazyTableControl(fm_RechnungenView);

	protected ButtonControl m_listeDruckenButton = new ButtonControl(fm_ListeDruckenButton);
	protected ButtonControl m_akteOeffnenButton = new ButtonControl(fm_AkteOeffnenButton);
	protected ButtonControl m_rechnungOeffnenButton = new ButtonControl(fm_RechnungOeffnenButton);
	
	private final String m_waehrung_zeichen = " \u20ac";
	private List<ZenlatroUID> m_rechnung_list = new LinkedList<>();
	private LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

	public PersonRechnungPage(BrowseWidget parent) {
		super(parent);
		InitPage();
	}

	protected void InitPage() 
	{
		m_eingabeControl.AddWidget(fm_RechnungenView);
		
		// Double-click sends the same local message, 12628, as OnRechnungOeffnen, so both open the
		// same thing.
		m_rechnungView.SetDoubleClickAction((item)-> item.SetLocalMessage(12628));
		
		// Connectors für uiactivate
		m_rechnungView.AddSelectOnButton(m_akteOeffnenButton.GetComponent());
		m_rechnungView.AddSelectOnButton(m_rechnungOeffnenButton.GetComponent());
		
		// Right-click is wired by method name with a JComponent parameter, so the string must keep
		// matching OnRechnungMenu's name and signature.
		m_rechnungView.ConnectRightButton(this, "OnRechnungMenu()", JComponent.class);
		
		m_listeDruckenButton.ConnectClicked(this, "OnListeDrucken()");
		m_akteOeffnenButton.ConnectClicked(this, "OnAkteOeffnen()");
		m_rechnungOeffnenButton.ConnectClicked(this, "OnRechnungOeffnen()");

		// Columns are built here, before the update and callback connectors below, so the table
		// has its columns before any rows can arrive.
		InitLanguage();
		
		ConnectUpdateBrowse();
		ConnectCallbackDTO();
	}
	
	public void RechnungenListToView()
	{
		String name = GetBrowse().GetItemText(22602);
		m_rechnungView.SetAndPrefetchObjectList(m_rechnung_list);
		m_rechnungView.SetLeerText(String.format("Keine Rechnungen an %s ",name));
		// The 1000 must stay equal to SetMaxResult in OnInhaltFiltern; for example, 999 rows hide
		// the hint, while exactly 1000 show it even if nothing was cut off.
		m_hinweis_label.SetVisible(m_rechnung_list.size() == 1000);// result list may be cut off at the maximum
	}

	public void OnAkteOeffnen()
	{
		IObjectInfo rechnunginfo = m_rechnungView.GetSelectedLazyObject();
		// Null when no row is selected, so the button then does nothing.
		if(rechnunginfo != null)
			rechnunginfo.SetLocalMessage(12630);
	}
	public void OnRechnungOeffnen()
	{
		IObjectInfo rechnunginfo = m_rechnungView.GetSelectedLazyObject();
		if(rechnunginfo != null)
			rechnunginfo.SetLocalMessage(12628);
	}
	
	@Override
	public void languageChange() {
		InitLanguage();
	}
	
	private void InitLanguage()
	{
		// Columns are cleared first because languageChange calls this again, and without clearing
		// every call would append a second set.
		m_rechnungView.ClearSpalten();
		// Column 0 has an empty header and no sorting; it is the icon column set by SetIconFlag(0,
		// ...) below.
		m_rechnungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("",5634, 0,40,40).NoSort());
		m_rechnungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Re-Nr.",1704,10));
		m_rechnungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum",1721,12).SortDate());
		m_rechnungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung",1710,30));
		m_rechnungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte",1720,10));
		m_rechnungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag ",1702,13)).SetAlignRight();
		m_rechnungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Zahlung ", 1715,13)).SetAlignRight();
		m_rechnungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Offen ",1732,14)).SetAlignRight();
		m_rechnungView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ausgebucht",1733,14)).SetAlignRight();
		m_rechnungView.SetIconFlag(0, 15709);
	
		// Saved layout is loaded only after all columns exist; it is written back in
		// DeinitDatabase.
		m_rechnungView.LoadSpalteInfoParam(this);
	}
	
	public void OnListeDrucken()
	{
		if(GetBrowse() != null)
			GetBrowse().SetLocalMessage(12621);
	}
	
	public void OnRechnungMenu(JComponent view)
	{
		IObjectInfo rechnungInfo = m_rechnungView.GetSelectedLazyObject();
		// The popup is offered only when a row is selected, and its items call the same handlers
		// as the buttons.
		if(rechnungInfo != null) {
			// Popup
			PopmenuControl popmenu = new PopmenuControl();
			popmenu.AddMenuItem("Rechnung öffnen",this,"OnRechnungOeffnen()");
			popmenu.AddMenuItem("Akte öffnen",this,"OnAkteOeffnen()");
			popmenu.ShowPopup(m_rechnungView.GetComponent());
		}
	}
	
	private void OnInhaltFiltern()
	{	
		if(GetBrowse() != null) {
			// The result limit of 1000 is what the hint label in RechnungenListToView checks
			// against.
			RechnungQueryInfo query = QueryHelper.GetRechnungFuerPerson(GetBrowse().GetZenlatroUID()).SetMaxResult(1000);
			// The network query runs on the thread pool so that the UI is not blocked while it
			// runs.
			ZenlatroThreadPoolHelper.AddTask(()-> OnRechnungenFiltern(query));
		}
	}
	
	private void OnRechnungenFiltern(RechnungQueryInfo query) {
		// The list reference is replaced on the worker thread and read afterwards on the Swing
		// thread by RechnungenListToView.
		m_rechnung_list = Network.GetClientManager().GetQueryUID(new IQueryInfo[]{query});
		SwingBasic.Run(()-> RechnungenListToView());	
	}

	@Override
	public void InitDatabase() {
	}

	@Override
	public void DeinitDatabase() {
		// Column layout is saved before ClearContent empties the table.
		m_rechnungView.SaveSpalteInfoParam(this);
		ClearContent();
	}

	@Override
	public void ClearContent() {
		super.ClearContent();
		m_rechnungView.ClearAll();
	}

	@Override
	protected void SetPageEnabled(boolean enable) {
	}
	
	@Override
	protected void OnUpdateBrowse()
	{
		// Inactive pages skip the query entirely.
		if(IsActive())
			OnActivate();
	}
	
	@Override
	protected void OnUpdateDTO() {
	}
	
	@Override
	protected void OnCallbackDTO()
	{
		// DTO callbacks take the same path as browse updates, so they also trigger a reload only
		// while the page is active.
		OnUpdateBrowse();
	}
	
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos) {
	}
	
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids) {
	}
	
	@Override
	protected void OnActivate() {
		if(GetBrowse() == null)
			return;		
		UI(() -> OnInhaltFiltern());
	}
}
