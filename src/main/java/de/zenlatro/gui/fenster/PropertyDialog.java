/*
 * A modal property dialog of preferred size 500 by 400 with a search field and textured buttons.
 * The close button hides the dialog.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ActionSearchControl;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;

import java.awt.Dimension;

import javax.swing.JFrame;

public class PropertyDialog extends Ui_PropertyDialog
{
	ButtonControl m_close_button = new ButtonControl(fm_CloseButton);
	ButtonControl m_alle_button = new ButtonControl(fm_AlleButton);
	ActionSearchControl m_search_control = new ActionSearchControl(fm_SearchField);

	public PropertyDialog(JFrame owner)
	{
		super(owner);
		this.setPreferredSize(new Dimension(500, 400));
		this.setModal(true);
		m_close_button.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		m_alle_button.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		// Sets "Hilfe" as the search field's Aufforderung text.
		m_search_control.SetAufforderung("Hilfe");
		m_close_button.ConnectClicked(this, "OnClose()");
	}
	
	public void OnClose()
	{
		this.setVisible(false);
	}
}
