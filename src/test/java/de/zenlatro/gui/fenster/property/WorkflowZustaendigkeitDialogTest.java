/*
 * Checks that selecting a basket in the Zuständigkeit dialog of a Postworkflow shows that basket's
 * own Hauptbearbeiter and leaves the workflow-wide ones alone. A colleague is created as a second
 * user. A parameter object gives the workflow Anna as its only Hauptbearbeiter and the Diktat
 * basket the colleague. The dialog is given this parameter before the basket is selected in its
 * list. All assertions run on the event thread, against both the checkbox controls and the
 * parameter the dialog holds.
 */
package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.gui.control.SideBarParam;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.WorkflowZustaendigParam;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Postworkflow › Zuständigkeit: the baskets each keep their own Hauptbearbeiter. */
@Timeout(60)
class WorkflowZustaendigkeitDialogTest
{
	@TempDir Path m_dir;

	/** Workflow with Anna Anwalt as only Hauptbearbeiter, Diktat with her colleague: Diktat shows and keeps only the colleague, Anna can be picked. */
	@Test
	void KorbWechselMitEinzigemHauptbearbeiter() throws Exception
	{
		String home = Config.GetHomeDir();
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		try
		{
			ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO(); dto.name = "Anna Anwalt";
			Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
			IClientManager cm = Network.GetClientManager();
			cm.StartTransaction();
			// Created in its own transaction; only its UID and the object itself are used below.
			IObjectInfo kollege = cm.CreateBearbeiter();
			cm.EndTransaction();
			// The user of the first login, Anna Anwalt.
			IObjectInfo anna = cm.GetAnmeldeBearbeiter();
			SwingSizeHelper.Init();
			SwingUtilities.invokeAndWait(() -> {
				WorkflowZustaendigParam param = new WorkflowZustaendigParam("PW", "Postworkflow", "Postworkflow Anna Anwalt", anna.GetZenlatroUID());
				param.SetHauptbearbeiter(List.of(anna.GetZenlatroUID()));
				param.SetKorbHauptbearbeiter("PW_ID_DIKTATKORB", List.of(kollege.GetZenlatroUID()));
				WorkflowZustaendigkeitDialog dialog = new WorkflowZustaendigkeitDialog();
				dialog.SetWorkflowParam(param);
				// the user clicks the basket „Diktat"
				for (int i = 0; i < dialog.fm_KorbList.getModel().getSize(); i++)
					if (dialog.fm_KorbList.getModel().getElementAt(i) instanceof SideBarParam korb && korb.GetID().equals("PW_ID_DIKTATKORB"))
						dialog.fm_KorbList.setSelectedIndex(i);
				// After the switch to Diktat only the colleague is ticked, so Anna from the
				// workflow-wide list does not carry over.
				assertEquals(List.of(kollege), dialog.m_hauptbearbeiter_control.GetCheckedList());
				// Anna stays selectable in both lists for this basket.
				assertFalse(dialog.m_hauptbearbeiter_control.IsDisabled(anna));
				assertFalse(dialog.m_vertreter_control.IsDisabled(anna));
				// The switch leaves both the basket's list and the workflow's list in the
				// parameter unchanged.
				assertEquals(List.of(kollege.GetZenlatroUID()), dialog.m_workflow_param.GetKorbHauptbearbeiter("PW_ID_DIKTATKORB"));
				assertEquals(List.of(anna.GetZenlatroUID()), dialog.m_workflow_param.GetHauptbearbeiter());
			});
		}
		finally
		{
			Network.Abmelden();
			LocalConfig.SetHomeDir(home);
		}
	}
}
