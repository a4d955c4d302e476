/*
 * Lists the users who have a post workflow and lets the user pick one. A selection change updates
 * the access-test button and the page, and a double click moves straight on. The selected row
 * supplies both the user object and, through its data object 16251, the workflow, whose text
 * becomes the page title. GetNextInfo requires a selection, and SetUser preselects a given user.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;
import java.util.List;

import persistent.IObjectInfo;

public class PostworkflowAuswahlPage extends Ui_PostworkflowAuswahlPage {

	private static final long serialVersionUID = 1L;
	private final TableControl	m_workflow_user_table	= new TableControl(fm_WorkflowUserList);
	private final ButtonControl m_zugangTestenButton	= new ButtonControl(fm_ZugangTestButton);

	@SuppressWarnings("unused")
	private final File m_temp_bea_certificate_file = new File("");
	private IObjectInfo	m_user							= null;

	public PostworkflowAuswahlPage() {
		InitPage();
	}

	private void InitPage() {
		m_workflow_user_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Mitarbeiter", 17600, 60));
		m_workflow_user_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kürzel", 17618, 20));
		m_workflow_user_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("beA", 17625, 20));
		
		m_workflow_user_table.SetLeerText("Kein Postworkflow konfiguriert");
		// The user list is fetched once in the constructor; nothing on this page fetches it again.
		List<IObjectInfo> user_list = PostworkflowVerwaltungCore.GetUsersWithWorkflow();
		m_workflow_user_table.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_workflow_user_table.ConnectDoubleClicked(this, "OnSelectionDoubleClicked()");
		m_workflow_user_table.SetObjectList(user_list);
		
		m_zugangTestenButton.ConnectClicked(this,"OnZugangTest()");
	}

	public void OnSelectionDoubleClicked() {
		OnWeiterClicked();
	}

	public void OnSelectionChanged() {
		ShowSelectedData();
		OnPageChanged();
	}

	private void ShowSelectedData() {
		IObjectInfo bearbeiter_info = m_workflow_user_table.GetSelectedObject();
		// With no selection, the test button is disabled.
		if (bearbeiter_info == null) {
			SetKeineAuswahl();
			return;
		}

		SetAuswahl(bearbeiter_info);
	}

	private void SetAuswahl(IObjectInfo bearbeiter_info) {
		IObjectInfo postworkflow = bearbeiter_info.GetDatenObject(16251);
		boolean is_bea = bearbeiter_info.GetDatenBool(16255);
		// The test button is enabled only when the user has a workflow and flag 16255 is set; a
		// user without a workflow is handled like no selection.
		if (postworkflow != null) {
			if  (is_bea) {
				m_zugangTestenButton.SetEnabled(true);
			} else {
				m_zugangTestenButton.SetEnabled(false);
			}
		} else {
			SetKeineAuswahl();
		}
	}

	private void SetKeineAuswahl() {
		m_zugangTestenButton.SetEnabled(false);
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		if (!m_workflow_user_table.IsSelectedObject())
			nextinfo.AddInvalidComponent(m_workflow_user_table.GetComponent(),
					"Bitte wählen Sie den Postausgang eines Bearbeiters");
	}

	@Override
	public String GetTitel() {
		IObjectInfo workflow = GetWorkflow();
		// Falls back to the fixed title while nothing is selected or the selected user has no
		// workflow.
		if (workflow != null)
			return workflow.GetDatenText(1910);

		return "Postausgang auswählen";
	}

	public IObjectInfo GetWorkflowBearbeiter() {
		return m_workflow_user_table.GetSelectedObject();
	}

	// Rückgabe des verwendeten Postworkflows
	public IObjectInfo GetWorkflow() {
		// Returns null when nothing is selected or when the row has no object under 16251.
		IObjectInfo workflow_bearbeiter = GetWorkflowBearbeiter();
		if (workflow_bearbeiter != null)
			return workflow_bearbeiter.GetDatenObject(16251);

		return null;
	}

	public void OnZugangTest() {
		
	}

	public void SetUser(IObjectInfo user) {
		m_workflow_user_table.SelectObject(user);
		m_user = user;
	}

	@SuppressWarnings("unused")
	private void ReselectUser() {
		if (m_user != null) {
			m_workflow_user_table.SelectObject(m_user);
			m_workflow_user_table.ScrollToObject(m_user);
			OnSelectionChanged();
		}
	}
}
