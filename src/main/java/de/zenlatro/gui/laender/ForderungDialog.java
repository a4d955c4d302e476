/*
 * Abstract base for claim-edit tab dialogs. The static factory returns the German subclass when
 * the current country ISO is DE and the standard one otherwise, and subclasses implement loading
 * and saving claim data.
 */
package de.zenlatro.gui.laender;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.gui.laender.DE.ForderungDialogDE;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public abstract class ForderungDialog extends SwingMyTabDialog
{
	protected String m_währung_iso = "";
	protected IObjectInfo m_fokoInfo = null;
	
    static public ForderungDialog GetCurrentForderungDialog()
    {
    	if (LaenderInfo.GetCurrentLandISO().equals("DE"))
    	{
    		return new ForderungDialogDE();
    	}

		return new ForderungDialogStandard();
    }
    
    protected void SetFokoInfo(IObjectInfo fokoInfo)
    {
        m_fokoInfo = fokoInfo;
        // The currency ISO stays empty until this runs, and comes from field 9915 of the given
        // info.
        m_währung_iso = fokoInfo.GetDatenText(9915);
    }

    abstract public void GetForderungInfo(IObjectInfo forderungInfo) throws Exception;
    abstract public void SetForderungInfo(IObjectInfo forderungInfo);
}
