/*
 * Tab dialog for editing interest-rate templates. A generic template page and an interest-scale
 * page both load from and write into the same IObjectInfo.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.VorlagePage;
import de.zenlatro.gui.fenster.pages.ZinsVorlagePage;
import de.zenlatro.swing.widget.base.SwingMyTabDialog;

import persistent.IObjectInfo;

public class ZinsVorlageDialog extends SwingMyTabDialog
{
    protected VorlagePage      m_vorlagePage       = new VorlagePage();
    protected ZinsVorlagePage  m_zinsstaffelPage = new ZinsVorlagePage();

    public ZinsVorlageDialog()
    {
        SetFrameTitel("Zinsvorlagen bearbeiten");

        AddPage(m_vorlagePage, "Vorlage");
        AddPage(m_zinsstaffelPage, "Zinsstaffeln");

        m_vorlagePage.SetVorlageName("zinsstaffelvorlage");
        m_vorlagePage.SetVorlageTyp(110);
        
        
        m_hilfe.SetHilfeParam("Hilfe zu Zinsstaffeln",
            "Hilfestellung zum Bearbeiten von Zinsstaffeln",
            "System.Vorlagen.Staffel", m_hilfeButton);
    }

    /**
     * Both pages load from the same object first, and only then does CheckButtonState update the
     * buttons.
     */
    public void SetZinsstaffelInfo(IObjectInfo zinsstaffelInfo)
    {
        m_vorlagePage.SetVorlageInfo(zinsstaffelInfo);
        m_zinsstaffelPage.SetZinsvorlageInfo(zinsstaffelInfo);        
        CheckButtonState();
    }

    /**
     * Each page writes its fields into the object the caller supplies. An exception from the
     * template page ends the call before the scale page writes anything.
     */
    public void GetZinsstaffelInfo(IObjectInfo zinsstaffelInfo) throws Exception
    {
        m_vorlagePage.GetVorlageInfo(zinsstaffelInfo);
        m_zinsstaffelPage.GetZinsvorlageInfo(zinsstaffelInfo);
    }

    public void InitLand(String landkürzel)
    {
        m_vorlagePage.InitLand(landkürzel);        
    }
}
