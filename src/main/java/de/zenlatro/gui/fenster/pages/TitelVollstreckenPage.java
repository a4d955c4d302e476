/*
 * Reuses the claim table so the user can tick a title's enforcement costs, drawn from a separate
 * list of the case. This page has no date cut-off, no required selection and no hint about other
 * titles. SetTitelForderungSet disables and unticks the given claims, so they cannot also be
 * ticked here.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class TitelVollstreckenPage extends TitelForderungPage
	{
	public static final String TEXT_VOLLSTRECKUNG_TITEL="Vollstreckungskosten des Titels (auch festgesetzte)";
	public static final String TEXT_ALLE_KOSTEN="Alle Kostenforderungen";

	public TitelVollstreckenPage()
		{
		// The parent constructor has already run InitPage, and its OnCheckDatum call dispatches to
		// the empty override here, so no row is disabled by date. The combo is then fixed to
		// "künftige" and hidden.
		m_datumCombo.SetCurrentFlag(FLAG_BIS_ENDE);
		m_forderungLabel.SetText(TEXT_ALLE_KOSTEN);		
		m_datumCombo.SetVisible(false);
		}

	@Override
	public void SetFokoInfo(IObjectInfo fokoInfo)
		{
		// Unlike the parent, no other titles are gathered, since CheckForderung does nothing on
		// this page.
		m_währung_iso=fokoInfo.GetDatenText(9915);
		List<IObjectInfo> forderunginfo_list=fokoInfo.GetObjectInfoList(9919);
		m_forderungView.SetObjectList(forderunginfo_list);
		}

	@Override
	public void GetTitelInfo(IObjectInfo titelInfo) throws Exception
		{
		titelInfo.SetDaten(24307,m_forderungView.GetCheckedList());
		}

	@Override
	public void SetTitelInfo(IObjectInfo titelInfo)
		{
		SetFokoInfo(titelInfo.GetDatenObject(23401));
		m_forderungView.SetCheckObjectList(titelInfo.GetObjectInfoList(23407),true);
		OnAuswahlChanged();
		}
		
	@Override
	public void GetNextInfo(NextInfo nextinfo)
		{
		}
	
	@Override
	protected void CheckForderung(IObjectInfo checkinfo)
		{
		}
	
	public void SetTitelForderungSet(List<IObjectInfo> forderung_list)
		{
		m_forderungView.ClearNeutralSet(false);		
		m_forderungView.SetCheckDisabledSet(forderung_list);
		for(Iterator<IObjectInfo> forderung_it=forderung_list.iterator();forderung_it.hasNext();)
			{
			IObjectInfo forderunginfo=forderung_it.next();			 
			// Unticks each given claim, and Redraw then shows the disabled and unticked rows at
			// once.
			m_forderungView.SetCheckObject(forderunginfo, false);
			}
		m_forderungView.Redraw();
		}
	
	@Override
	public void OnCheckDatum()
		{
		}
	
	@Override
	public String GetTitel()
		{
		return TEXT_VOLLSTRECKUNG_TITEL;
		}
	}
