package de.zenlatro.swing.widget.base;

import de.zenlatro.core.helper.IScriptable;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;

/**
 * A page of a wizard or dialog. It tells its host through OnPageChanged that its input changed (the
 * host then asks GetNextInfo again), and through OnWeiterClicked/OnCancelClicked that it wants to go on
 * or stop. Shown alone it lives in a SwingMyDialog (InitDialog, Exec).
 */
public class SwingMyPage extends JPanel implements IMyPage {
	private static final long serialVersionUID = 1L;
	protected EingabeControl m_eingabeControl = new EingabeControl();
	protected IObjectInfo m_akte_oder_person = null;
	protected IScriptable m_scriptObject = null;
	protected String m_land_iso = "";
	protected SwingMyDialog m_dialog = null;
	private final Signal1<SwingMyPage> m_changed_signal = new Signal1<>(SwingMyPage.class);
	private final Signal1<SwingMyPage> m_weiter_signal = new Signal1<>(SwingMyPage.class);
	private final Signal1<SwingMyPage> m_cancel_signal = new Signal1<>(SwingMyPage.class);

	@Override
	public String GetTitel() {
		return "";
	}

	@Override
	public Icon GetIcon() {
		return null;
	}

	@Override
	public Color GetTitelColor() {
		return null;
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
	}

	@Override
	public void OnPageActivate() {
	}

	@Override
	public void OnPageDeactivate() {
	}

	/** Hook: runs after OnPageActivate the first time the page is shown. */
	public void OnPageFirstActivate() {
	}

	@Override
	public boolean CanNext() {
		return true;
	}

	@Override
	public boolean CanBack() {
		return true;
	}

	/** Asked before the dialog closes with ok; false keeps it open. */
	@Override
	public boolean CanFinish() {
		return true;
	}

	public void InitDB() {
	}

	public void ExitDB() {
	}

	@Override
	public void ConnectPageChanged(Object receiver, String slot, Class<?> klasse) {
		m_changed_signal.Connect(receiver, slot, klasse);
	}

	@Override
	public void ConnectWeiter(Object receiver, String slot, Class<?> klasse) {
		m_weiter_signal.Connect(receiver, slot, klasse);
	}

	@Override
	public void ConnectCancel(Object receiver, String slot, Class<?> klasse) {
		m_cancel_signal.Connect(receiver, slot, klasse);
	}

	@Override
	public void OnPageChanged() {
		m_changed_signal.Emit(this);
	}

	@Override
	public void OnWeiterClicked() {
		m_weiter_signal.Emit(this);
	}

	@Override
	public void OnCancelClicked() {
		m_cancel_signal.Emit(this);
	}

	@Override
	public String GetUniqueCardName() {
		return getClass().getName() + "@" + System.identityHashCode(this);
	}

	@Override
	public void SetContentNew() {
	}

	@Override
	public void SetScriptabele(IScriptable script_object) {
		m_scriptObject = script_object;
	}

	@Override
	public void SetBrowseInfo(IObjectInfo browse_info) {
		m_akte_oder_person = browse_info;
	}

	/** Hooks of the office data pages: fill the page from the office data, write it back. */
	public void SetKanzleiDatenInfo(IObjectInfo kanzleidaten_info) {
	}

	public void GetKanzleiDateninfo(IObjectInfo kanzleidaten_info) {
	}

	/** The dialog or window the page is shown in. */
	public JDialog GetAncestor() {
		return (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, this);
	}

	/** Shows this page alone in the given dialog. */
	public SwingMyDialog InitDialog(SwingMyDialog dialog) {
		m_dialog = dialog;
		dialog.AddPage(this);
		return dialog;
	}

	public SwingMyDialog InitDialog(String titel, String ok_text) {
		SwingMyDialog dialog = new SwingMyDialog();
		dialog.SetFrameTitel(titel);
		dialog.SetOkButtonText(ok_text);
		return InitDialog(dialog);
	}

	public SwingMyWizard.ReturnCode Exec() {
		if (m_dialog == null) InitDialog(GetTitel(), "OK");
		return m_dialog.Exec();
	}
}
