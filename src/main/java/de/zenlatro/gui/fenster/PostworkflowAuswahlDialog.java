/*
 * Lets the user pick one workflow from a table and returns it through GetSelectedWorkflow. The
 * caller fills the table with SetPostworkflowList and can pass a list to InvalidateWorkflowList,
 * which hands it to the table's disabled set. The Übernehmen button and a double click on a row
 * are both wired to Accept. While no row is selected, GetNextInfo reports the hint text.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Collection;
import java.util.List;

import persistent.IObjectInfo;

/**
 * Realisiert Dialogbox, in der ein Postworkflow ausgewählt werden kann
 *
 */
public class PostworkflowAuswahlDialog extends Ui_ObjectLoeschenDialog
{
	private static final long serialVersionUID = 1L;
	
	public static final String HINWEIS_KORB_AUSWAHL = "<html><p style=\"color:#444444;font-size:0.9em;\">" +
			"Bitte w\u00e4hlen Sie den den gew\u00fcnschten Postworkflow aus und klicken Sie auf '\u00dcbernehmen'. " +
			"</p></html>";
	
	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
	TableControl m_workflow_table = new TableControl(fm_ObjectView);
	String m_nextinfo_text = "Bitte w\u00e4hlen Sie einen Workflow aus";
	
	public PostworkflowAuswahlDialog()
	{
		InitSlots();
		// InitTexte also sets a frame title, but the SetFrameTitel call on the next line runs
		// later and replaces it, so "Postworkflow auswählen" is the title that stays.
		InitTexte();
		
		SetFrameTitel("Postworkflow ausw\u00e4hlen");
		// The button is disabled before SetOkButton registers its component as the dialog's OK
		// button.
		m_ok_button.SetEnabled(false);
		SetOkButton(m_ok_button.GetComponent());
		
		m_workflow_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 17400, 70));
		m_workflow_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Hauptverantwortlich", 17402, 30));
		m_workflow_table.SetItemHeight(34);
		m_ok_button.SetText("\u00DCbernehmen");
		fm_FilterEdit.setVisible(false);
	}
	
	public void InitSlots()
	{
		m_ok_button.ConnectClicked(this, "Accept");
		m_cancel_button.ConnectClicked(this, "Reject");
		m_workflow_table.ConnectSelectionChanged(this, "OnPageChanged()");
		// A double click on a row calls Accept, the same slot as the Übernehmen button.
		m_workflow_table.ConnectDoubleClicked(this, "Accept");
	}

	public void InitTexte()
	{
		m_nextinfo_text = "Bitte w\u00e4hlen Sie einen Workflow aus";
		m_hinweis_label.SetText(HINWEIS_KORB_AUSWAHL);
		SetFrameTitel("Workflow ausw\u00e4hlen");
	}
	
	public void SetPostworkflowList(Collection<IObjectInfo> korb_list)
	{
        m_workflow_table.SetObjectList(korb_list);
	}
	
	public void InvalidateWorkflowList(List<IObjectInfo> korb_list)
	{
		m_workflow_table.SetCheckDisabledSet(korb_list);
	}

	public IObjectInfo GetSelectedWorkflow()
	{
		return m_workflow_table.GetSelectedObject();
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if (!m_workflow_table.IsSelectedObject())
		{
			// No component is passed, so only the hint text is reported; once the table has a
			// selected object, nothing is added.
			nextinfo.AddInvalidComponent(null, m_nextinfo_text);
		}
	}
}
