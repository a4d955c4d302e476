/*
 * Declares what a wizard or dialog asks of a page: header title, icon and colour, a NextInfo
 * deciding whether it may be left, the Can checks, activation hooks and signals back to its host.
 */
package de.zenlatro.swing.widget.base;

import de.zenlatro.core.helper.IScriptable;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;

import javax.swing.Icon;

import persistent.IObjectInfo;

/** A page shown by a wizard or a dialog. */
public interface IMyPage {
	String GetTitel();

	Icon GetIcon();

	Color GetTitelColor();

	void GetNextInfo(NextInfo nextinfo);

	void OnPageActivate();

	void OnPageDeactivate();

	boolean CanNext();

	boolean CanBack();

	boolean CanFinish();

	/**
	 * SwingMyWizard connects its OnPageChanged here by slot name, or CheckButtonState for a page
	 * that is no SwingMyPage.
	 */
	void ConnectPageChanged(Object receiver, String slot, Class<?> klasse);

	void ConnectWeiter(Object receiver, String slot, Class<?> klasse);

	void ConnectCancel(Object receiver, String slot, Class<?> klasse);

	void OnPageChanged();

	void OnWeiterClicked();

	void OnCancelClicked();

	String GetUniqueCardName();

	void SetContentNew();

	void SetScriptabele(IScriptable script_object);

	void SetBrowseInfo(IObjectInfo browse_info);
}
