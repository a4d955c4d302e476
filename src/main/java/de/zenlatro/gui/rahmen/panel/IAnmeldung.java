/*
 * Declares four no-argument hooks, an init and exit pair for the window and an init and exit pair
 * for the Anwender.
 */
package de.zenlatro.gui.rahmen.panel;

public interface IAnmeldung {
	
	public void InitWindow();
	public void ExitWindow();
	public void InitAnwender();
	public void ExitAnwender();

}
