/*
 * Abstract base for wizards that book a claim into an account. GetCurrentForderungWizard returns
 * the DE variant when the current country ISO is "DE" and the standard one otherwise. Subclasses
 * supply the booking values and fill the target object.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public abstract class ForderungWizard extends SwingMyWizard
{
	public static ForderungWizard GetCurrentForderungWizard()
	{
		if (LaenderInfo.GetCurrentLandISO().equals("DE"))
			return new ForderungWizardDE();

		return new ForderungWizardStandard();
	}

	protected IObjectInfo m_fokoInfo = null;
	protected String m_währung_iso = "";

	// wir verwenden virtuelle Funktionen, hier als Default
	public void OnTypChanged()
	{
	}

	public abstract String GetBuchungstext();

	public abstract int GetWiederholungen();

	public abstract int GetIntervall();

	public abstract void GetForderungInfo(IObjectInfo forderungInfo) throws Exception;

	public void SetFokoInfo(IObjectInfo fokoInfo)
	{
		m_fokoInfo = fokoInfo;
		// Keeps the account and its currency ISO from data item 9915 for use by subclasses.
		m_währung_iso = fokoInfo.GetDatenText(9915);
	}

	public void SetKostenforderung()
	{
	}

	public List<IObjectInfo> GetVerrechneteTitelList()
	{
		// By default no titles are offset, so an empty list is returned.
		return new LinkedList<IObjectInfo>();
	}
}
