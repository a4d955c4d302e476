/*
 * Final wizard page where the user enters a name, an area and a status for a document template.
 * The caller first passes the existing template names to SetVorhandeneNamenList and then the
 * current name to SetName, which removes that name from the set so the template's own name is not
 * flagged as a duplicate. GetNextInfo checks the trimmed name against that set. When an existing
 * template gets a new name, it sets the page title to a rename notice.
 */
package de.zenlatro.gui.easydocument;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.util.HashSet;
import java.util.List;

public class EasyDocAbschlussPage extends Ui_EasyDocAbschlussPage
{
	String 				m_titel_text = "";
    String              m_vorlage_name = "";

	ButtonControl 		m_testenButton = new ButtonControl(fm_TestenButton);
    TextEditControl 	m_nameEdit = new TextEditControl(fm_NameEdit);
	ComboControl 		m_bereichEdit = new ComboControl(fm_BereichEdit);
    ComboControl 	    m_statusCombo = new ComboControl(fm_StatusCombo);

    /**
     * Holds the names of other templates; a trimmed name found here blocks the page.
     */
    HashSet<String> m_vorhandene_namen_list = new HashSet<String>();


    public EasyDocAbschlussPage()
    {
        this.m_eingabeControl.AddWidget(fm_BereichEdit);
        this.m_eingabeControl.AddWidget(fm_NameEdit);
        this.m_eingabeControl.AddWidget(fm_StatusCombo);

        m_statusCombo.AppendFlag(10, "Intern");
        m_statusCombo.AppendFlag(20, "Bearbeitung");
        m_statusCombo.AppendFlag(35, "Postausgang");

        m_nameEdit.ConnectTextEdited(this, "OnPageChanged()");
        m_bereichEdit.SetEditable(true);
    }

    /**
     * Must run after SetVorhandeneNamenList, because that call clears the set and would put the
     * removed name back. An empty name is never removed and marks the template as new, so no
     * rename title appears.
     */
    public void SetName(String name)
    {
        if (name.isEmpty() == false)
        {
            m_vorhandene_namen_list.remove(name);
        }
        m_nameEdit.SetText(name);
        m_vorlage_name = name;
        this.OnPageChanged();
    }

    public void SetBereich(String bereich)
    {
        m_bereichEdit.SetCurrentItemText(bereich);
    }

    public void SetVorhandeneNamenList(List<String> vorhanden_list)
    {
        m_vorhandene_namen_list.clear();
        m_vorhandene_namen_list.addAll(vorhanden_list);
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        String name = m_nameEdit.GetText().trim();
        if (name.isEmpty())
        {
            nextinfo.AddInvalidComponent(m_nameEdit.GetComponent(), "Geben Sie bitte einen Namen für die Vorlage ein");
            m_eingabeControl.SetColor(m_nameEdit.GetComponent(), Color.black);
        }
        else if (m_vorhandene_namen_list.contains(name))
        {
            m_eingabeControl.SetColor(m_nameEdit.GetComponent(), Color.darkGray);
            nextinfo.AddInvalidComponent(m_nameEdit.GetComponent(), "Eine Vorlage dieses Namens ist bereits vorhanden");
        }
        else
        {
            m_eingabeControl.SetColor(m_nameEdit.GetComponent(), Color.black);
            // Example: a template loaded as "Brief" and typed as "Brief 2" gives the rename title;
            // typing "Brief" again, or loading with an empty name, clears the title.
            if ((m_vorlage_name.isEmpty() == false) && (m_vorlage_name.equals(name) == false))
            {
                m_titel_text = "Die ausgewählte Vorlage wird umbenannt";
            }
            else
            {
                m_titel_text = "";
            }
        }
    }

    public String GetName()
    {
        return m_nameEdit.GetText().trim();
    }

    public String GetBereich()
    {
        return m_bereichEdit.GetCurrentItemText().trim();
    }

    public int GetStatus()
    {
        // The status flags are 10, 20 or 35, as added in the constructor, and the current flag is
        // cast to int.
        return (int) m_statusCombo.GetCurrentFlag();
    }

    public void SetStatus(int status)
    {
        m_statusCombo.SetCurrentFlag(status);
    }
	@Override
	public String GetTitel() 
	{
		return m_titel_text;
	}
}
