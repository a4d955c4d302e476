/*
 * Shows one PropPage in a modal dialog that has only a close button. The constructor hides the
 * back, forward and search controls and adds a layer for the validator's error bubbles. It then
 * wires the close button and the window events, puts the page into the content stack and centers
 * the dialog. The close button and closing the window frame both go through OnCloseDialog, which
 * lets the page run Exit before the dialog is hidden and disposed.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.util.ComponentValidator;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.OverlayLayout;

public class PropertyStandAloneDialog extends Ui_PropertyDialog implements WindowListener {
	ButtonControl m_close_button = new ButtonControl(fm_CloseButton);
	StackControl m_content_stack = new StackControl(fm_ContentPanel);
	PropPage m_prop_page = null;

	private final ComponentValidator m_validator = new ComponentValidator();

	public PropertyStandAloneDialog(JFrame owner, PropPage page) {
		super(owner);
		setModal(true);
		fm_ContentPanel.setOpaque(true);
		m_prop_page = page;
		m_close_button.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		fm_BackButton.setVisible(false);
		fm_ForwardButton.setVisible(false);
		fm_SearchField.setVisible(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(this);
		AddValidateLayer();
		m_close_button.ConnectClicked(this, "OnCloseDialog()");

		// InitPages uses the m_prop_page set above, so a null page fails at its first call there.
		InitPages();
		WidgetHelper.Center(this);
	}

	public void InitPages() {
		// The page's closed signal only runs the page's Exit through OnClosePage and leaves the
		// dialog open.
		m_prop_page.ConnectPageClosed(this, "OnClosePage()");
		m_prop_page.SetValidationLayer(GetValidator());
		m_content_stack.AddComponent(m_prop_page, "PropPage");
		pack();
	}

	public void OnCloseDialog() {
		if (GetCurrentPage() != null) {
			GetCurrentPage().Exit();
		}
		setVisible(false);
		dispose();

	}


	public void OnBack() {
		OnClosePage();
	}

	private PropPage GetCurrentPage() {
		return m_prop_page;
	}

	public void OnClosePage() {
		GetCurrentPage().Exit();
	}

	/**
	 * Die Fehlerblasen werden auf eigener Layer eingeblendet
	 */
	private void AddValidateLayer() {
		JLayeredPane layeredPane = getRootPane().getLayeredPane();
		layeredPane.setLayout(new OverlayLayout(layeredPane));
		// The validator sits 50 above the default layer, so its bubbles paint over the content.
		// OverlayLayout stretches it across the whole layered pane.
		layeredPane.add(m_validator, Integer.valueOf(JLayeredPane.DEFAULT_LAYER + 50));
	}

	public ComponentValidator GetValidator() {
		return m_validator;
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
		dispose();
	}

	@Override
	public void windowClosing(WindowEvent e) {
		OnCloseDialog();
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {
		// The dialog is packed again once it is shown, so its size follows the page's preferred
		// size at that point.
		pack();
	}
}
