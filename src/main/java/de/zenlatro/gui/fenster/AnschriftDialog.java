/*
 * Edits an address through a single PersonAnschriftExtendPage. Each setter and getter forwards to
 * that page, either for an object-info record or for an AnschriftDTO. GetAnschriftInfo passes on
 * any exception from the page, and GetStrasse returns the page's street value.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.PersonAnschriftExtendPage;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import persistent.IObjectInfo;
import persistent.dto.AnschriftDTO;

public class AnschriftDialog extends SwingMyDialog
{
    protected PersonAnschriftExtendPage m_anschriftPage = new PersonAnschriftExtendPage();

    public AnschriftDialog()
    {
    	SetFrameTitel("Anschrift bearbeiten");

    	// The page is installed once here, and every accessor below acts on this instance.
    	InstallPage(m_anschriftPage);

    	m_hilfe.SetHilfeParam("Hilfe zu 'Anschriften'","Hilfestellung zum Anlegen und Bearbeiten von Anschriften zu einer Person","Person.anschrift", m_hilfeButton);
    }

    public void SetAnschriftInfo(IObjectInfo anschriftinfo)
    {
		m_anschriftPage.SetAnschriftInfo(anschriftinfo);
    }

    public void SetAnschriftDTO(AnschriftDTO dto)
    {
        m_anschriftPage.SetAnschriftDTO(dto);
    }

    public void GetAnschriftInfo(IObjectInfo anschriftinfo) throws Exception
    {
    	m_anschriftPage.GetAnschriftInfo(anschriftinfo);
    }

    public void GetAnschriftDTO(AnschriftDTO dto)
    {
        m_anschriftPage.GetAnschriftDTO(dto);
    }

    public String GetStrasse()
    {
    	return m_anschriftPage.GetStrasse();
    }

}
