/*
 * Collects the input for forwarding a document: a title, a recipient taken from the persons of the
 * document's file, a signature flag, optional text and a workflow mailbox user. SetOriginal fills
 * the fields from the source document, and GetNextInfo requires a title and a selected recipient.
 * The page runs inside a private dialog with two accepting buttons. The caller reads IsSenden to
 * tell "Direkt senden" from "Weiter bearbeiten".
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.gui.fenster.pages.Ui_BeaWeiterleitenPage;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.jpa.verwaltung.PostworkflowVerwaltungCore;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.List;

import persistent.IObjectInfo;

public class BeaWeiterleitenPage extends Ui_BeaWeiterleitenPage
{
	/**
	 * Both the OK button and the extra button accept the dialog; only the extra button clears
	 * m_senden, so it is the one flag that separates the two choices.
	 */
	private class BeaWeiterleitenDialog extends SwingMyDialog
	{
		BeaWeiterleitenDialog()
		{
			SetFrameTitel("Dokument weiterleiten");

			m_ok_button.SetText("Direkt senden");
			
			m_extra_button.SetText("Weiter bearbeiten");
			m_extra_button.SetVisible(true);
			m_extra_button.ConnectClicked(() -> OnBearbeiten());
		}

		void OnBearbeiten()
		{
			m_senden = false;
			accept();
		}
	}
	
	/**
	 * Stays true unless "Weiter bearbeiten" was pressed, because only OnBearbeiten sets it to
	 * false.
	 */
	boolean m_senden = true;
	
	LabelControl m_original_label = new LabelControl(fm_OriginalLabel);
	TextEditControl m_bezeichnung_edit = new TextEditControl(fm_BezeichnungEdit);
	CheckBoxControl m_signatur_check = new CheckBoxControl(fm_SignaturCheck);
	ComboControl m_empfänger_combo = new ComboControl(fm_EmpfaengerCombo);
	ComboControl m_postfach_combo = new ComboControl(fm_PostfachCombo);
	MultiLineControl m_optionaler_text =  new MultiLineControl(fm_OptTextEdit);
	
	public BeaWeiterleitenPage()
	{
		// Editing the title or picking a recipient re-runs validation through OnPageChanged.
		m_bezeichnung_edit.ConnectTextEdited(this, "OnPageChanged()", 300, 300); 
		m_empfänger_combo.ConnectActivated(this, "OnPageChanged()");
		
		// The mailbox list is filled once here, independent of the document; SetOriginal later
		// only preselects an entry.
		m_postfach_combo.SetObjectList(PostworkflowVerwaltungCore.GetUsersWithWorkflow());
		
		InitDialog(new BeaWeiterleitenDialog());
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if (m_bezeichnung_edit.IsEmpty()) {
			nextinfo.AddInvalidComponent(m_bezeichnung_edit.GetComponent(), "Bitte eine Bezeichnung eingeben.");
		}

		// An empty list and a list with nothing selected get different hints; for example, a file
		// with no persons yields "Bitte fügen Sie einen Empfänger hinzu."
		if (m_empfänger_combo.IsEmpty()) {
			nextinfo.AddInvalidComponent(m_empfänger_combo.GetComponent(), "Bitte f\u00fcgen Sie einen Empf\u00e4nger hinzu.");
		} else if (m_empfänger_combo.GetCurrentObject() == null) {
			nextinfo.AddInvalidComponent(m_empfänger_combo.GetComponent(), "Bitte einen Empf\u00e4nger ausw\u00e4hlen.");
		}
	}

	@Override
	public String GetTitel()
	{
		return "";
	}

	public boolean IsSenden()
	{
		return m_senden;
	}

	public boolean IsSignaturCheck()
	{
		return m_signatur_check.IsChecked();
	}
	
	public String GetBezeichnung()
	{
		return m_bezeichnung_edit.GetText();
	}
	
	public String GetOptionalerText()
	{
		return m_optionaler_text.GetText().trim();
	}
	
	public IObjectInfo GetEmpfänger()
	{
		return m_empfänger_combo.GetCurrentObject();
	}

	/**
	 * Returns the object stored under key 16251 of the selected mailbox entry, or null when no
	 * entry is selected.
	 */
	public IObjectInfo GetWorkflow()
	{
		IObjectInfo workflow_bearbeiter = m_postfach_combo.GetCurrentInfo();
		if (workflow_bearbeiter != null) {
			return workflow_bearbeiter.GetDatenObject(16251);
		} else {
			return null;
		}
	}
	
	public void SetOriginal(IObjectInfo original)
	{
		m_original_label.SetText(original.GetItemText(11300));
		m_bezeichnung_edit.SetText(m_original_label.GetText());
		// The signature box is enabled only when the original carries the flag, so the user can
		// switch signing off but cannot switch it on for an unflagged document.
		m_signatur_check.SetChecked(original.GetDatenBool(18827));
		m_signatur_check.SetEnabled(m_signatur_check.IsChecked());
		IObjectInfo akte = original.GetDatenObject(1908);
		// Without a file, no recipients or mailbox proposal are loaded and validation is not
		// refreshed here.
		if (akte == null) {
			return;
		}
		
		List<IObjectInfo> personen_list = akte.GetObjectInfoList(9749);
		m_empfänger_combo.SetObjectList(personen_list);
		
		IObjectInfo workflow = PostworkflowVerwaltung.GetVorschlagWorkflow(original);
		IObjectInfo user = PostworkflowVerwaltung.GetUserForWorkflow(workflow);
		m_postfach_combo.SetCurrentObject(user);
		
		// Validation re-runs after the recipients and mailbox are in place.
		OnPageChanged();
	}
}
