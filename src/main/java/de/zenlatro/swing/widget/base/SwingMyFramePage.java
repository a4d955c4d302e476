package de.zenlatro.swing.widget.base;


import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.Timer;


/**
 * A page that is a window of its own: Exec shows it in a SwingMyDialog frame (title bar, toolbar)
 * and returns ok when the page calls Accept, cancel on Reject or when the window is closed. The
 * page brings its own buttons. In a wizard it is a page like any other. The size the user gave the window is kept for the next time.
 */
public class SwingMyFramePage extends SwingMyPage implements IDialogInterface {
	private static final long serialVersionUID = 1L;
	private static final Map<String, Dimension> sm_size_map = new HashMap<>();

	/** How the frame is made: its parent window and whether it has a toolbar. */
	public static class FrameParam {
		Window m_parent;
		boolean m_toolbar;
		boolean m_no_parent = false;

		public FrameParam(Window parent, boolean toolbar) {
			m_parent = parent;
			m_toolbar = toolbar;
		}

		public static FrameParam DEFAULT() {
			return new FrameParam(null, true);
		}

		public static FrameParam DEFAULT_NO_TOOLBAR() {
			return new FrameParam(null, false);
		}

		public static FrameParam NO_PARENT_AND_TOOLBAR() {
			return DEFAULT().SetNoParent();
		}

		public FrameParam SetNoParent() {
			m_no_parent = true;
			return this;
		}
	}

	protected SwingMyDialog m_my_frame = null;
	private final FrameParam m_param;
	private JButton m_default_button = null;
	JComponent m_ok_button = null;
	private boolean m_customer_size = true;
	private Runnable m_activate_call = null;

	public SwingMyFramePage() {
		this(FrameParam.DEFAULT());
	}

	public SwingMyFramePage(FrameParam param) {
		m_param = param;
	}

	/** The frame the page is shown in. */
	public SwingMyDialog GetParent() {
		if (m_my_frame == null) {
			m_my_frame = new SwingMyDialog(m_param, this);
			m_my_frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowActivated(WindowEvent e) {
					if (m_activate_call != null) m_activate_call.run();
				}
			});
		}
		return m_my_frame;
	}

	/** Before the page is in a window (e.g. in its constructor) the root pane is that of its own frame. */
	@Override
	public javax.swing.JRootPane getRootPane() {
		javax.swing.JRootPane root = super.getRootPane();
		return root != null ? root : GetParent().getRootPane();
	}

	@Override
	public JDialog GetWindow() {
		return GetParent();
	}

	@Override
	public JDialog GetAncestor() {
		return GetParent();
	}

	@Override
	public JButton GetActiveDefaultButton() {
		return m_default_button;
	}

	public void SetActiveDefaultButton(JButton button) {
		m_default_button = button;
		GetParent().getRootPane().setDefaultButton(button);
	}

	/** The page's own OK button: default button, enabled on each OnPageChanged while GetNextInfo allows it. */
	public void SetOkButton(JComponent button) {
		m_ok_button = button;
		if (button instanceof JButton) SetActiveDefaultButton((JButton) button);
	}

	public void SetFrameTitel(String titel) {
		GetParent().SetFrameTitel(titel);
	}

	@Override
	public SwingMyWizard.ReturnCode Exec() {
		SwingMyDialog frame = GetParent();
		Dimension size = m_customer_size ? sm_size_map.get(getClass().getName()) : null;
		frame.ConnectClose(() -> {
			sm_size_map.put(getClass().getName(), frame.getSize());
			FreeAll();
		});
		if (size != null) {
			frame.pack();
			frame.setSize(size);
		}
		return frame.Exec();
	}

	/** Shows the window with its top left at the screen point (centred when null). */
	public SwingMyWizard.ReturnCode Exec(java.awt.Point location) {
		if (location != null) {
			GetParent().pack();
			GetParent().setLocation(location);
			GetParent().SetKeepLocation();
		}
		return Exec();
	}

	/** Shows the window without waiting; run_ok runs when it closes with ok. */
	public void Exec(Runnable run_ok) {
		GetParent().ConnectClose(() -> FreeAll());
		GetParent().Exec(run_ok);
	}

	/** Shows the window without waiting. */
	public void ShowDialog() {
		Exec((Runnable) null);
	}

	public void SetQuasiModal() {
		GetParent().SetQuasiModal();
	}

	public void Accept() {
		GetParent().accept();
	}

	public void Reject() {
		GetParent().reject();
	}

	public void Close() {
		Reject();
	}

	/** Hook: frees what the page holds when its window closes. */
	public void FreeAll() {
	}

	public void IgnoreCustomerSize() {
		m_customer_size = false;
	}

	public void RespectCustomerSize() {
		m_customer_size = true;
	}

	public void SetToolbarHeight(int height) {
		GetParent().SetToolbarHeight(height);
	}

	public void HideToolbar() {
		GetParent().HideToolbar();
	}

	public void SetToolbarComponent(JComponent component) {
		GetParent().SetToolbarComponent(component);
	}

	public void ClearToobarComponent() {
		GetParent().ClearToobarComponent();
	}

	public void AddToolbarButton(JComponent component, int gap) {
		GetParent().AddToolbarButton(component, gap);
	}

	public void ConnectDrucken(Object receiver, String slot) {
		GetParent().m_print_button.DisconnectAll();
		GetParent().m_print_button.ConnectClicked(receiver, slot).SetVisible(true);
	}

	public void SetDruckenState(boolean visible, boolean enabled) {
		GetParent().m_print_button.SetVisible(visible).SetEnabled(enabled);
	}

	/** The slot runs instead of closing when the user closes the window. */
	public void ConnectWindowClosing(Object receiver, String slot) {
		GetParent().ConnectWindowClosing(receiver, slot);
	}

	public void SetNoWindowClosing() {
		GetParent().SetNoWindowClosing();
	}

	/** The call runs, delayed by the given milliseconds, whenever the window becomes active. */
	public void SetActivateCall(Runnable call, int delay) {
		m_activate_call = () -> {
			Timer timer = new Timer(delay, e -> call.run());
			timer.setRepeats(false);
			timer.start();
		};
	}

	/** The frame shows at once; there is no fading to switch off. */
	public void SetNoFade(boolean no_fade) {
	}

	/** A picture (e.g. the user's avatar) beside the title. */
	public void SetImage(java.awt.image.BufferedImage image) {
		GetParent().GetToolbarDeclarationLabel().setIcon(image == null ? null : new javax.swing.ImageIcon(image));
	}

	public void SetBackgroundColor(Color color) {
		setBackground(color);
		GetParent().getContentPane().setBackground(color);
	}
}
