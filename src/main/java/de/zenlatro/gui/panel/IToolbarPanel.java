/*
 * Contract for a panel that provides a toolbar panel and a list of print actions, and receives
 * show and hide notifications.
 */
package de.zenlatro.gui.panel;

import de.zenlatro.swing.control.SwingMyAction;

import java.util.List;

import javax.swing.JPanel;

public interface IToolbarPanel
{
	public JPanel GetToolPanel();

	public List<SwingMyAction> GetPrintActionList();

	public void OnShow();

	public void OnHide();
}
