/*
 * Collects the workflow and the target basket for putting a document in the outgoing mail. The
 * first page always chooses the workflow and its handler. A second page chooses the basket unless
 * the constructor was given a fixed basket id. GetKorbID returns the fixed id if there is one, or
 * else the basket page's choice. Navigation hides the wizard buttons on the basket page and shows
 * them on every other page.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.fenster.pages.PostworkflowAuswahlPage;
import de.zenlatro.gui.fenster.pages.PostworkflowKorbPage;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

public class PostWorkflowWizard extends SwingMyWizard
{
	private String m_fixed_korb_id;
	IObjectInfo m_doc_info = null;

	PostworkflowAuswahlPage m_workflow_auswahl_page = new PostworkflowAuswahlPage();
	PostworkflowKorbPage m_workflow_korb_page = new PostworkflowKorbPage();

	public PostWorkflowWizard()
	{
		SetFrameTitel("Dokument in Postausgang legen");
		Init();
		pack();
	}

	/**
	 * m_fixed_korb_id must be assigned before Init runs, because Init reads it to decide whether
	 * to add the basket page.
	 */
	public PostWorkflowWizard(String korb_id)
	{
		m_fixed_korb_id = korb_id;
		SetFrameTitel("Dokument in Postausgang legen");
		Init();
		pack();
	}

	private void Init()
	{
		AddPage(m_workflow_auswahl_page, "Workflow auswählen");
		if (StringHelper.IsEmpty(m_fixed_korb_id))
			AddPage(m_workflow_korb_page, "Korb auswählen");
		HideProgressbar();
	}

	public String GetKorbID()
	{
		// An empty fixed id counts as none, so the basket page's selection is returned.
		return StringHelper.IsEmpty(m_fixed_korb_id) ? m_workflow_korb_page.GetPostworkflowConstant() : m_fixed_korb_id;
	}

	public IObjectInfo GetWorkflowBearbeiter()
	{
		return m_workflow_auswahl_page.GetWorkflowBearbeiter();
	}

	public IObjectInfo GetWorkflow()
	{
		return m_workflow_auswahl_page.GetWorkflow();
	}

	/**
	 * docinfo must not be null. Its data object under key 18725 is passed to the selection page as
	 * the user.
	 */
	public void SetDocInfo(IObjectInfo docinfo)
	{
		m_doc_info = docinfo;
		m_workflow_auswahl_page.SetUser(m_doc_info.GetDatenObject(18725));
	}

	/**
	 * On arrival at the basket page, the page's bea option is enabled or disabled from the chosen
	 * handler's boolean flag under key 16255. A timer is then started with repaint() connected.
	 * Without a chosen handler, the page is left unchanged.
	 */
	@Override
	protected void next()
	{
		super.next();
		CheckButtons();

		if (GetCurrentPage() == m_workflow_korb_page)
		{
			IObjectInfo bearbeiter = m_workflow_auswahl_page.GetWorkflowBearbeiter();
			if (bearbeiter != null)
			{
				m_workflow_korb_page.SetBeaEnabled(bearbeiter.GetDatenBool(16255));
				new TimerControl(100, 1).ConnectTimer(this, "repaint()").Start();
			}
		}
	}

	@Override
	protected void back()
	{
		super.back();
		CheckButtons();
	}

	private void CheckButtons()
	{
		if (GetCurrentPage() == m_workflow_korb_page)
			HideButtons();
		else
			ShowButtons();

	}

}
