/*
 * Declares what a hosted property page must provide: set-up from an object info (optionally with a
 * configuration key), Exit and OnActivate hooks, a frame title, a page-closed callback given as an
 * object and method name, back/forward/close button availability, its actions, a validation layer,
 * a filter hook with info text, and the Swing component to show.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.widget.util.ComponentValidator;

import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;

public interface IPropPage
{
	boolean Init(IObjectInfo kanzlei_daten_info);
	
	boolean Init(IObjectInfo kanzlei_daten_info, String konfig_key);
	
	void Exit();

	void OnActivate();
	
	String GetFrameTitel();
	
	void ConnectPageClosed(Object obj, String memfunc);
	
	boolean IsBackButton();

	boolean IsForwardButton();

	boolean IsCloseButton();

	List<SwingMyAction> GetActionList();
	
	void SetValidationLayer(ComponentValidator componentvalidator);
	
	ComponentValidator GetComponentValidator() ;

	void OnFilterChanged(String filtertext);
	
	String GetFilterInfoText();
	
	public JComponent GetComponent();
	
}
