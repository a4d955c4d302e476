package de.zenlatro.swing.widget.base;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/**
 * A modal dialog showing one page with OK and Abbruch (and an optional extra button). OK and the extra
 * button are enabled while the page's NextInfo allows it; the reason why not stands in its own row above the buttons. It also hosts
 * a SwingMyFramePage, which brings its own buttons.
 */
public class SwingMyDialog extends SwingMyWizard {
	private static final long serialVersionUID = 1L;
	protected ButtonControl m_ok_button = GetNextButton();
	protected ButtonControl m_cancel_button = GetCancelButton();
	protected JButton fm_extraButton = new JButton();
	protected ButtonControl m_extra_button = new ButtonControl(fm_extraButton);
	protected JComponent fm_Toolbar = fm_toolbar;
	private final JTextArea m_alert_label = new JTextArea();
	private final Signal m_window_closing = new Signal();
	private boolean m_window_closing_connected = false;
	private boolean m_no_window_closing = false;

	public SwingMyDialog() {
		m_finish_text = "OK";
		GetBackButton().SetVisible(false);
		HideProgressbar();
		fm_extraButton.setVisible(false);
		m_right_panel.add(fm_extraButton, 0);
		m_alert_label.setForeground(new Color(170, 40, 40));
		// its own row above the buttons, wrapped at the dialog's width, so a long hint is read whole
		m_alert_label.setFont(UIManager.getFont("Label.font"));
		m_alert_label.setLineWrap(true);
		m_alert_label.setWrapStyleWord(true);
		m_alert_label.setEditable(false);
		m_alert_label.setFocusable(false);
		m_alert_label.setOpaque(false);
		fm_ButtonBarPanek.add(m_alert_label, java.awt.BorderLayout.NORTH);
	}

	public SwingMyDialog(IMyPage page) {
		this();
		AddPage(page);
	}

	/** Host of a frame page: the page brings its own buttons. */
	SwingMyDialog(SwingMyFramePage.FrameParam param, SwingMyFramePage page) {
		super(param.m_no_parent ? null : param.m_parent != null ? param.m_parent : SwingDialogHelper.GetCurrentParentWindow());
		HideProgressbar();
		HideButtons();
		helpButton().setVisible(false);
		if (!param.m_toolbar) HideToolbar();
		AddPage(page, "");
	}

	/**
	 * An HTML label that wraps is as high as one line until it is painted at its width: the root pane is laid out at its
	 * preferred size, the labels' texts get the width the layout gave them, as painting does, and the dialog is packed to their
	 * wrapped height. The window is sized once: a new X window sized twice may get the late answer to the first size after the
	 * second, and the next move then gives it the first size again.
	 */
	@Override
	public void pack() {
		if (!isDisplayable()) addNotify();
		getRootPane().setSize(getRootPane().getPreferredSize());
		getRootPane().validate();
		SetHtmlBreite(this);
		super.pack();
	}

	private static void SetHtmlBreite(Container container) {
		for (Component c : container.getComponents()) {
			Object view = c instanceof JLabel && c.getWidth() > 0 ? ((JLabel) c).getClientProperty(BasicHTML.propertyKey) : null;
			if (view instanceof View) {
				JLabel label = (JLabel) c;
				Insets i = label.getInsets();
				int icon = label.getIcon() == null ? 0 : label.getIcon().getIconWidth() + label.getIconTextGap();
				((View) view).setSize(label.getWidth() - i.left - i.right - icon, label.getHeight() - i.top - i.bottom);
			}
			if (c instanceof Container) SetHtmlBreite((Container) c);
		}
	}

	public SwingMyDialog AddPage(IMyPage page) {
		AddPage(page, "");
		return this;
	}

	public SwingMyDialog InstallPage(IMyPage page) {
		return AddPage(page);
	}

	@Override
	protected void CheckButtonState() {
		super.CheckButtonState();
		if (currentPage() == null) return;
		NextInfo info = new NextInfo();
		currentPage().GetNextInfo(info);
		m_alert_label.setText(info.IsWeiter() ? "" : info.GetInvalidGrund().split("\n")[0]);
		// the extra button closes the dialog as accepted too, so it follows the same check
		m_extra_button.SetEnabled(info.IsWeiter());
	}

	/** A framed page's own OK button follows its GetNextInfo whenever the page reports a change (also before it shows). */
	@Override
	public void OnPageChanged(SwingMyPage page) {
		super.OnPageChanged(page);
		if (page instanceof SwingMyFramePage && ((SwingMyFramePage) page).m_ok_button != null) {
			NextInfo info = new NextInfo();
			page.GetNextInfo(info);
			((SwingMyFramePage) page).m_ok_button.setEnabled(info.IsWeiter());
		}
	}

	public SwingMyDialog SetOkButtonText(String text) {
		m_finish_text = text;
		m_ok_button.SetText(text);
		return this;
	}

	public SwingMyDialog SetOkButtonEnabled(boolean enabled) {
		m_ok_button.SetEnabled(enabled);
		return this;
	}

	public SwingMyDialog SetHilfeParam(String titel, String beschreibung, String einsprung) {
		m_hilfe.SetHilfeParam(titel, beschreibung, einsprung, m_hilfeButton);
		return this;
	}

	public SwingMyDialog HideHilfe() {
		m_hilfeButton.SetVisible(false);
		return this;
	}

	public SwingMyDialog HideDrucken() {
		m_print_button.SetVisible(false);
		return this;
	}

	public SwingMyDialog HideAlert() {
		m_alert_label.setVisible(false);
		return this;
	}

	public SwingMyDialog ConnectDrucken(Runnable drucken) {
		m_print_button.SetVisible(drucken != null);
		m_print_button.DisconnectAll();
		if (drucken != null) m_print_button.ConnectClicked(() -> drucken.run());
		return this;
	}

	/** Runs when the dialog closes with OK. */
	public SwingMyDialog ConnectOk(Runnable ok) {
		m_ok_run = ok;
		return this;
	}

	@Override
	public SwingMyDialog SetToolbarComponent(JComponent component) {
		super.SetToolbarComponent(component);
		return this;
	}

	public SwingMyDialog SetTexturedButtons() {
		for (JComponent c : new JComponent[] { m_ok_button.GetComponent(), m_cancel_button.GetComponent(), fm_extraButton })
			c.putClientProperty("JButton.buttonType", "textured");
		return this;
	}

	/** Space around the page: horizontal and vertical. */
	public SwingMyDialog SetAbstand(int horizontal, int vertical) {
		fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder(vertical, horizontal, vertical, horizontal));
		return this;
	}

	/** Gives every page a fresh start. */
	public SwingMyDialog SetContentNew() {
		for (SwingMyPage page : GetPageList()) page.SetContentNew();
		return this;
	}

	public void OnOkClicked() {
		OnNextButtonClicked();
	}

	public void OnCancelClicked() {
		OnCancelButtonClicked();
	}

	void ConnectWindowClosing(Object receiver, String slot) {
		m_window_closing.Connect(receiver, slot);
		m_window_closing_connected = true;
	}

	void ConnectWindowClosing(ThrowingRunnable runnable) {
		m_window_closing.Connect(runnable);
		m_window_closing_connected = true;
	}

	void SetNoWindowClosing() {
		m_no_window_closing = true;
	}

	@Override
	protected void OnWindowClosing() {
		if (m_no_window_closing) return;
		if (m_window_closing_connected) m_window_closing.Emit();
		else super.OnWindowClosing();
	}
}
