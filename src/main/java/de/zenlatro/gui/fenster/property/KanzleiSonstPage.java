/*
 * Shows and edits the miscellaneous office-data settings: how entries are grouped, whether a time
 * listing goes into an attachment, which master-sheet template is used, and the user-defined
 * JavaScript functions. A parent page first calls SetKanzleiDatenInfo to fill the three combo
 * boxes from an office-data object. It later calls GetKanzleiDatenInfo to write the current
 * choices back into that object. The JavaScript button opens a separate dialog that reads and
 * writes the client manager's office data directly and does not go through those two methods.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.Ui_KanzleiSonstPage;
import de.zenlatro.gui.fenster.pages.UserFunctionsPage;
import de.zenlatro.jpa.helper.StammblattHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.List;

import persistent.IObjectInfo;

public class KanzleiSonstPage extends Ui_KanzleiSonstPage
{
	//Sonderflags
	public final static int FLAG_ZENLATRO_STAMMBLATT	= -123;
	
	//Messages
	protected static MessageInfo me_userfunctions_kanzleidaten()
	{
		// Shown by OnJavascriptButton when no client manager is present.
		return new MessageInfo ("Eigene Funktionen","Sie k\u00f6nnen eigene Funktionen erst eingeben, wenn die Kanzleidaten ordnungsgem\u00E4\u00DF initialisier sind. ","Abbruch",Modus.Hinweis);
	}

	public KanzleiSonstPage()
	{
		// The flag values are what GetKanzleiDatenInfo stores; for example, choosing "Einzeln
		// darstellen" writes 124.
		m_zusammenfassen_combo.AppendFlag(123L,"Alle zusammenfassen");
		m_zusammenfassen_combo.AppendFlag(0L,"Kategorien zusammenfassen");
		m_zusammenfassen_combo.AppendFlag(124L,"Einzeln darstellen");
		
		m_anlage_combo.AppendFlag(0L, "Zeitaufstellung in der Anlage");
		m_anlage_combo.AppendFlag(125L, "Keine Anlage");

		m_javascript_button.ConnectClicked(this,"OnJavascriptButton()");
	}

	public void SetKanzleiDatenInfo(IObjectInfo kanzleidaten_info)
	{
		List<IObjectInfo> stammblatt_vorlagen_list = StammblattHelper.GetStammblattList();
		// Clearing first rebuilds the list on every call, so loading the page twice does not
		// duplicate entries.
		m_stammblatt_combo.Clear();
		// The built-in entry goes in first, ahead of the templates returned by StammblattHelper.
		m_stammblatt_combo.AppendFlag(FLAG_ZENLATRO_STAMMBLATT,"Zenlatro Stammblatt");
		m_stammblatt_combo.AppendObjectList(stammblatt_vorlagen_list);

		m_anlage_combo.SetCurrentFlag(kanzleidaten_info.GetDatenInt(11528));
		m_zusammenfassen_combo.SetCurrentFlag(kanzleidaten_info.GetDatenInt(11527));

		// Stammblattvorlage
		String stammblatt_vorlage = kanzleidaten_info.GetDatenText(11532);
		// An empty stored text means the built-in sheet; any other text is looked up among the
		// combo items by their displayed text.
		if (!stammblatt_vorlage.isEmpty())
		{
			m_stammblatt_combo.SetCurrentItemText(stammblatt_vorlage);
		}
		else //Zenlatro Stammblatt
		{
			m_stammblatt_combo.SetCurrentFlag(FLAG_ZENLATRO_STAMMBLATT);
		}
	}

	public void GetKanzleiDatenInfo(IObjectInfo kanzleidaten_info) throws Exception
	{
		kanzleidaten_info.SetDaten(10830, m_anlage_combo.GetCurrentFlag());
		kanzleidaten_info.SetDaten(10829, m_zusammenfassen_combo.GetCurrentFlag());

		// Stammblattvorlage
		if (m_stammblatt_combo.GetCurrentFlag() == FLAG_ZENLATRO_STAMMBLATT)
		{
			// Selecting the built-in sheet stores an empty text, which SetKanzleiDatenInfo turns
			// back into FLAG_ZENLATRO_STAMMBLATT.
			kanzleidaten_info.SetDaten(10831, "");
		}
		else
		{
			// For any other entry the combo must hold a template object, and its text field 1910
			// is what gets stored.
			IObjectInfo stammblatt_vorlage = m_stammblatt_combo.GetCurrentInfo();
			kanzleidaten_info.SetDaten(10831, stammblatt_vorlage.GetDatenText(1910));
		}
	}
	
	@Override
	public String GetTitel()
	{
		return "Sonstige Kanzleidaten";
	}
	
	//Slots
	public void OnJavascriptButton() throws Exception
	{
		// The functions live in the client manager's office data, so the editor opens only when a
		// client manager exists.
		if (Network.IsClientManager())
		{
			SwingMyDialog dialog = new SwingMyDialog();
			UserFunctionsPage functionpage = new UserFunctionsPage();
			
			dialog.AddPage(functionpage);
			
			dialog.SetOkButtonText("\u00dcbernehmen");
			dialog.SetFrameTitel("User Functions bearbeiten");
			dialog.SetHilfeParam("Eigene Funktionen", "Erl\u00e4uterung zum Erstellen eigener Funktionen in Javascript", "System.Userfunctions");
			
			//Get Data
			String userfunction = Network.GetClientManager().GetKanzleiDaten().GetDatenText(11522);
			// Preloads the editor with the stored function text.
			functionpage.SetFunctions(userfunction);
			
			// The functions are written back only when the dialog returns ok; cancelling leaves
			// the stored text untouched.
			if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
			{
				//Set Data
				Network.GetClientManager().GetKanzleiDaten().SetDaten(10824,functionpage.GetFunctions());
			}
		}
		else
		{
			SwingMessageDialog.Do(me_userfunctions_kanzleidaten());
		}
	}	
	
	//members
	ComboControl m_zusammenfassen_combo = new ComboControl(fm_ZusammenfassenCombo);
	ComboControl m_anlage_combo = new ComboControl(fm_AnlageCombo);
	ComboControl m_stammblatt_combo = new ComboControl(fm_StammblattCombo);
	ButtonControl m_javascript_button = new ButtonControl(fm_JavascriptButton);
}
