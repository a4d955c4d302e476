/*
 * Declares what a search sub-page offers its host: close wiring, printing, user setup and exit
 * hooks, activation, a default button, and release.
 */
package de.zenlatro.gui.suchen;

import javax.swing.JButton;

public interface ISubPage
{
	public abstract void ConnectClose(Object p_receiver, String p_methode);
	public abstract void OnDrucken();
	public abstract void OnInitAnwender();
	public abstract void OnExitAnwender();
	public abstract void OnAktivatePage();
	public abstract void OnDeaktivatePage();
	public abstract JButton GetDefaultButton();
	public abstract void FreeAll();
}
