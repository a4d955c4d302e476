/*
 * Wizard page holding one free-text remark for an instance, loaded from and written back to the
 * instance object.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class InstanzBemerkungPage extends Ui_InstanzBemerkungPage {

	MultiLineControl m_bemerkungEdit = new MultiLineControl(fm_BemerkungEdit);

	public InstanzBemerkungPage() {
		Init();
	}

	private void Init() {
		m_eingabeControl.AddEditWidget(fm_BemerkungEdit);
	}

	public void SetAkteInfo(IObjectInfo akteinfo) {
	}

	public void SetInstanzInfo(IObjectInfo instanzInfo) {
		// The stored text is converted to plain text before display, and edit state is reset after
		// loading.
		m_bemerkungEdit.SetText(HtmlHelper.GetPlainText(instanzInfo.GetDatenText(19811)));
		m_eingabeControl.ResetAllEdit();
	}

	public void GetInstanzInfo(IObjectInfo instanzInfo) throws Exception {
		// Saved trimmed; GetNextInfo adds nothing, so an empty remark does not block the wizard.
		instanzInfo.SetDaten(18212, m_bemerkungEdit.GetText().trim());
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {

	}

	@Override
	public String GetTitel() {
		return "Bemerkungen zu diesem Verfahren (optional)";
	}
}
