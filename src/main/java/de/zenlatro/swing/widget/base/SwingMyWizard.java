package de.zenlatro.swing.widget.base;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A modal dialog that shows pages one after the other. Installed pages are known to the wizard,
 * added pages form the order the user walks through with Weiter and Zurück. Before going on, the
 * current page is asked for its NextInfo; the last page finishes the wizard (OnFinish, then ok).
 * Exec returns ok or cancel. SwingMyDialog and SwingMyTabDialog are built on the same frame.
 */
public class SwingMyWizard extends JDialog {
	private static final long serialVersionUID = 1L;

	public enum ReturnCode {
		ok, cancel
	}

	protected SwingHilfe m_hilfe = new SwingHilfe();
	protected ReturnCode m_return_code = ReturnCode.cancel;
	protected Runnable m_ok_run = null;
	protected SwingMyPage m_leerPage = new SwingMyPage();
	protected ZenlatroToolbarPanel fm_toolbar = new ZenlatroToolbarPanel();
	protected JLabel fm_DeclarationLabel = new JLabel();
	protected JPanel fm_ContentPanel = new JPanel(new CardLayout());
	protected JPanel fm_ButtonBarPanek = new JPanel(new BorderLayout());
	protected final JPanel m_left_panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	protected final JPanel m_center_panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
	protected final JPanel m_right_panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final JPanel m_toolbar_component_panel = new JPanel(new BorderLayout());
	private final JPanel m_toolbar_button_panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
	protected final JButton fm_helpButton = new JButton("Hilfe");
	private final JButton fm_sonstButton = new JButton();
	private final JButton fm_backButton = new JButton("< Zurück");
	private final JButton fm_nextButton = new JButton("Weiter >");
	protected JButton fm_cancelButton = new JButton("Abbruch");
	private final JProgressBar m_progressbar = new JProgressBar();
	protected ButtonControl m_hilfeButton = new ButtonControl(fm_helpButton);
	protected ButtonControl m_sonstButton = new ButtonControl(fm_sonstButton);
	private final ButtonControl m_backButton = new ButtonControl(fm_backButton);
	/**
	 * A text the program gave the next/OK button (e.g. "Übernehmen", "Drucken"): it stands instead of "Fertigstellen"/"OK" on the
	 * last page, and instead of "Weiter >" on the page that was showing when it was given.
	 */
	private String m_next_button_text = null;
	private IMyPage m_next_button_page = null;
	private final ButtonControl m_nextButton = new ButtonControl(fm_nextButton) {
		@Override
		public ButtonControl SetText(String text) {
			super.SetText(text);
			// as given, with the mnemonic's '&'
			m_next_button_text = text;
			m_next_button_page = m_current;
			return this;
		}
	};
	private final ButtonControl m_cancelButton = new ButtonControl(fm_cancelButton);
	private final Map<IMyPage, String> m_installed = new LinkedHashMap<>();
	private final List<IMyPage> m_order = new ArrayList<>();
	private final Set<IMyPage> m_no_back = new HashSet<>();
	/** The pages shown once already (their OnPageFirstActivate has run); the tab dialog keeps its own pages here too. */
	protected final Set<IMyPage> m_activated = new HashSet<>();
	private final Signal m_close_signal = new Signal();
	private IMyPage m_current = null;
	private String m_next_text = "Weiter >";
	protected String m_finish_text = "Fertigstellen";
	protected final JButton fm_printButton = new JButton("Drucken");
	protected ButtonControl m_print_button = new ButtonControl(fm_printButton);
	private boolean m_quasi_modal = false;
	private Runnable m_close_run = null;
	private SecondaryLoop m_loop = null;
	private Rectangle m_normal_bounds = null;
	private boolean m_closed = false;
	private boolean m_keep_location = false;
	private boolean m_ok_ran = false;

	public SwingMyWizard() {
		this(false);
	}

	public SwingMyWizard(boolean no_parent) {
		this(no_parent ? null : SwingDialogHelper.GetCurrentParentWindow());
	}

	public SwingMyWizard(Window parent) {
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				OnWindowClosing();
			}

			@Override
			public void windowActivated(WindowEvent e) {
				SwingMyWizard.this.windowActivated(e);
			}
		});
		// Escape closes the window as its close box does (a page's own close step, see SwingMyDialog.OnWindowClosing)
		getRootPane().registerKeyboardAction(e -> OnWindowClosing(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		fm_toolbar.setLayout(new BorderLayout(8, 0));
		fm_toolbar.setBorder(BorderFactory.createEmptyBorder(8, 12, 8, 12));
		fm_DeclarationLabel.setFont(fm_DeclarationLabel.getFont().deriveFont(15f));
		fm_toolbar.add(fm_DeclarationLabel, BorderLayout.WEST);
		m_toolbar_component_panel.setOpaque(false);
		m_toolbar_button_panel.setOpaque(false);
		fm_toolbar.add(m_toolbar_component_panel, BorderLayout.CENTER);
		fm_toolbar.add(m_toolbar_button_panel, BorderLayout.EAST);
		fm_sonstButton.setVisible(false);
		fm_printButton.setVisible(false);
		m_toolbar_button_panel.add(fm_printButton);
		m_progressbar.setPreferredSize(new java.awt.Dimension(80, 8));
		m_left_panel.add(fm_helpButton);
		m_left_panel.add(m_progressbar);
		m_right_panel.add(fm_sonstButton);
		m_right_panel.add(fm_backButton);
		m_right_panel.add(fm_nextButton);
		m_right_panel.add(fm_cancelButton);
		fm_ButtonBarPanek.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
		fm_ButtonBarPanek.add(m_left_panel, BorderLayout.WEST);
		fm_ButtonBarPanek.add(m_center_panel, BorderLayout.CENTER);
		fm_ButtonBarPanek.add(m_right_panel, BorderLayout.EAST);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fm_toolbar, BorderLayout.NORTH);
		getContentPane().add(fm_ContentPanel, BorderLayout.CENTER);
		getContentPane().add(fm_ButtonBarPanek, BorderLayout.SOUTH);
		m_backButton.ConnectClicked(() -> back());
		m_nextButton.ConnectClicked(() -> OnNextButtonClicked());
		m_cancelButton.ConnectClicked(() -> OnCancelButtonClicked());
		fm_helpButton.setVisible(false);
		getRootPane().setDefaultButton(fm_nextButton);
	}

	/** Hook: the wizard window became the active window. */
	public void windowActivated(WindowEvent e) {
	}

	// ---- frame

	public void SetFrameTitel(String titel) {
		setTitle(titel);
		fm_DeclarationLabel.setText(titel);
	}

	protected String GetFrameTitel() {
		return getTitle();
	}

	public Window GetWindow() {
		return this;
	}

	public ButtonControl GetNextButton() {
		return m_nextButton;
	}

	public ButtonControl GetBackButton() {
		return m_backButton;
	}

	public ButtonControl GetCancelButton() {
		return m_cancelButton;
	}

	public ButtonControl GetHelp() {
		return m_hilfeButton;
	}

	public JButton helpButton() {
		return fm_helpButton;
	}

	public void HideProgressbar() {
		m_progressbar.setVisible(false);
	}

	/** Return presses no hidden button: Weiter is the default button only while the buttons show. */
	public void HideButtons() {
		m_right_panel.setVisible(false);
		if (getRootPane().getDefaultButton() == fm_nextButton) getRootPane().setDefaultButton(null);
	}

	public void ShowButtons() {
		m_right_panel.setVisible(true);
		if (getRootPane().getDefaultButton() == null) getRootPane().setDefaultButton(fm_nextButton);
	}

	public void SetToolbarHeight(int height) {
		fm_toolbar.setPreferredSize(new java.awt.Dimension(fm_toolbar.getPreferredSize().width, height));
	}

	public void HideToolbar() {
		fm_toolbar.setVisible(false);
	}

	public SwingMyWizard SetToolbarComponent(JComponent component) {
		ClearToobarComponent();
		m_toolbar_component_panel.add(component, BorderLayout.CENTER);
		fm_toolbar.revalidate();
		return this;
	}

	public void ClearToobarComponent() {
		m_toolbar_component_panel.removeAll();
		fm_toolbar.revalidate();
		fm_toolbar.repaint();
	}

	public void RemoveToolbarComponent() {
		ClearToobarComponent();
	}

	/** Puts a component right in the title bar; gap is the space to its left. */
	public void AddToolbarButton(JComponent component, int gap) {
		if (gap > 0) m_toolbar_button_panel.add(Box.createHorizontalStrut(gap));
		m_toolbar_button_panel.add(component);
		fm_toolbar.revalidate();
	}

	public JLabel GetToolbarDeclarationLabel() {
		return fm_DeclarationLabel;
	}

	public void AddLeftPanelComponent(JComponent component) {
		AddPanelComponent(m_left_panel, component);
	}

	public void AddCenterPanelComponent(JComponent component) {
		AddPanelComponent(m_center_panel, component);
	}

	public void AddRightPanelComponent(JComponent component) {
		AddPanelComponent(m_right_panel, component);
	}

	private void AddPanelComponent(JPanel panel, JComponent component) {
		if (component == null) return;
		panel.add(component, panel == m_right_panel ? 0 : panel.getComponentCount());
		fm_ButtonBarPanek.setVisible(true);
		panel.revalidate();
	}

	/** Makes the dialog bigger by the given margins around its content. */
	public void OnExtraSpace(int left, int top, int right, int bottom) {
		OnNormalSpace();
		m_normal_bounds = getBounds();
		setBounds(m_normal_bounds.x - left, m_normal_bounds.y - top, m_normal_bounds.width + left + right, m_normal_bounds.height + top + bottom);
		validate();
	}

	public void OnNormalSpace() {
		if (m_normal_bounds != null) setBounds(m_normal_bounds);
		m_normal_bounds = null;
		validate();
	}

	public boolean IsExtraSpace() {
		return m_normal_bounds != null;
	}

	// ---- pages

	public void InstallPage(IMyPage page, String name) {
		if (m_installed.containsKey(page)) return;
		m_installed.put(page, name);
		fm_ContentPanel.add((Component) page, page.GetUniqueCardName());
		ConnectPage(page);
	}

	protected void ConnectPage(IMyPage page) {
		page.ConnectPageChanged(this, page instanceof SwingMyPage ? "OnPageChanged" : "CheckButtonState", page.getClass());
		page.ConnectWeiter(this, "OnWeiterClicked", page.getClass());
		page.ConnectCancel(this, "OnCancelButtonClicked", null);
	}

	public void AddPage(IMyPage page, String name) {
		AddPage(page, name, true);
	}

	/**
	 * Installs the page and appends it to the pages the user walks through, with either flag: a wizard
	 * that installs all its pages first (the document wizard) starts on the first and removes the others itself.
	 */
	public void AddPage(IMyPage page, String name, boolean aktiv) {
		InstallPage(page, name);
		if (!m_order.contains(page)) m_order.add(page);
		Changed();
	}

	/** Inserts the page after (or before) the given page of the order. */
	public void InsertPage(IMyPage page, String name, IMyPage bei_page, boolean danach) {
		InstallPage(page, name);
		m_order.remove(page);
		int index = m_order.indexOf(bei_page);
		if (index < 0) m_order.add(page);
		else m_order.add(danach ? index + 1 : index, page);
		Changed();
	}

	/** Inserts the page at the place in the order (or only installs it). */
	public void InsertPage(IMyPage page, String name, int index, boolean aktiv) {
		InstallPage(page, name);
		m_order.remove(page);
		if (aktiv) m_order.add(Math.max(0, Math.min(index, m_order.size())), page);
		Changed();
	}

	/** Appends the page; from it the user cannot go back. */
	public void AddNoBackPage(IMyPage page) {
		if (page == null) return;
		AddPage(page, m_installed.getOrDefault(page, ""));
		m_no_back.add(page);
		Changed();
	}

	public void RemovePage(IMyPage page) {
		m_order.remove(page);
		Changed();
	}

	/** The order changed: the buttons follow while the dialog shows (Exec checks them anyway). */
	private void Changed() {
		if (isShowing()) CheckButtonState();
	}

	public boolean IsPage(IMyPage page) {
		return m_order.contains(page);
	}

	public boolean IsAktivePage(IMyPage page) {
		return m_order.contains(page);
	}

	public boolean IsVisiblePage(IMyPage page) {
		return m_order.contains(page);
	}

	/** Shows the page as start of the walk: there is no way back from it. */
	public void SetFirstPage(IMyPage page) {
		m_no_back.add(page);
		ShowPage(page);
	}

	public void ShowPage(IMyPage page) {
		if (page == null) return;
		InstallPage(page, "");
		if (m_current != null && m_current != page) m_current.OnPageDeactivate();
		m_current = page;
		((CardLayout) fm_ContentPanel.getLayout()).show(fm_ContentPanel, page.GetUniqueCardName());
		String titel = page.GetTitel();
		if (titel != null && !titel.isEmpty()) fm_DeclarationLabel.setText(titel);
		if (page.GetTitelColor() != null) fm_DeclarationLabel.setForeground(page.GetTitelColor());
		page.OnPageActivate();
		if (m_activated.add(page) && page instanceof SwingMyPage) ((SwingMyPage) page).OnPageFirstActivate();
		CheckButtonState();
	}

	public IMyPage currentPage() {
		return m_current;
	}

	public SwingMyPage GetCurrentPage() {
		return m_current instanceof SwingMyPage ? (SwingMyPage) m_current : null;
	}

	/** All installed pages. */
	public List<SwingMyPage> GetPageList() {
		return Pages(m_installed.keySet());
	}

	/** The pages of the current order. */
	public List<SwingMyPage> GetCurrentPageList() {
		return Pages(m_order);
	}

	private static List<SwingMyPage> Pages(Iterable<IMyPage> pages) {
		List<SwingMyPage> list = new ArrayList<>();
		for (IMyPage page : pages) if (page instanceof SwingMyPage) list.add((SwingMyPage) page);
		return list;
	}

	/** The page after the current one; the first of the order when the current page was taken out of it. */
	public IMyPage GetNextPage() {
		int index = m_order.indexOf(m_current);
		return index + 1 < m_order.size() ? m_order.get(index + 1) : null;
	}

	public IMyPage GetLastPage() {
		return m_order.isEmpty() ? null : m_order.get(m_order.size() - 1);
	}

	private boolean IsLastPage() {
		return GetNextPage() == null;
	}

	protected void CheckButtonState() {
		int index = m_order.indexOf(m_current);
		m_backButton.SetEnabled(index > 0 && !m_no_back.contains(m_current) && m_current.CanBack());
		// CanNext is the page's check when it is left (it may ask the user), so the button follows GetNextInfo alone
		boolean weiter = m_current != null;
		if (weiter) {
			NextInfo info = new NextInfo();
			m_current.GetNextInfo(info);
			weiter = info.IsWeiter();
			// a page that gets its title with its data (after it was shown) names it in the header
			if (m_current.GetTitel() != null && !m_current.GetTitel().isEmpty()) fm_DeclarationLabel.setText(m_current.GetTitel());
			fm_nextButton.setToolTipText(info.IsWeiter() ? null : "<html>" + info.GetInvalidGrund().replace("\n", "<br>") + "</html>");
			if (info.GetButtonText() != null) ButtonControl.SetText(fm_nextButton, info.GetButtonText());
			else if (m_next_button_text != null && (IsLastPage() || m_next_button_page == m_current)) ButtonControl.SetText(fm_nextButton, m_next_button_text);
			else ButtonControl.SetText(fm_nextButton, IsLastPage() ? m_finish_text : m_next_text);
		}
		m_nextButton.SetEnabled(weiter);
		m_progressbar.setMaximum(Math.max(1, m_order.size()));
		m_progressbar.setValue(index + 1);
	}

	/** Slot: a page says its input changed. */
	public void OnPageChanged(SwingMyPage page) {
		if (page == m_current) CheckButtonState();
	}

	/** Slot: a page wants to go on by itself. */
	public void OnWeiterClicked(IMyPage page) {
		if (page == m_current) OnNextButtonClicked();
	}

	/** On the last page the button finishes (without next(), which only pages on). */
	public void OnNextButtonClicked() {
		if (m_current != null && IsLastPage()) Finish();
		else next();
	}

	public void OnCancelButtonClicked() {
		reject();
	}

	protected void next() {
		if (m_current == null || !IsWeiter()) return;
		IMyPage next = GetNextPage();
		if (next == null) Finish();
		else if (m_current.CanNext()) ShowPage(next);
	}

	private void Finish() {
		if (!IsWeiter() || !m_current.CanNext()) return;
		for (IMyPage page : m_order) if (!page.CanFinish()) return;
		OnFinish();
	}

	/** The current page's input is complete; else its reason is shown. */
	private boolean IsWeiter() {
		NextInfo info = new NextInfo();
		m_current.GetNextInfo(info);
		if (!info.IsWeiter()) {
			SwingMessageDialog.Do(new MessageInfo(getTitle(), info.GetInvalidGrund(), "OK", Modus.Hinweis));
			CheckButtonState();
		}
		return info.IsWeiter();
	}

	protected void back() {
		int index = m_order.indexOf(m_current);
		if (index > 0 && !m_no_back.contains(m_current)) ShowPage(m_order.get(index - 1));
	}

	/** The last page is done: closes with ok. Subclasses that must not close yet do not call it. */
	protected void OnFinish() {
		accept();
	}

	// ---- run

	public void SetQuasiModal() {
		m_quasi_modal = true;
		setModalityType(Dialog.ModalityType.MODELESS);
	}

	public boolean CheckQuasiModal() {
		return m_quasi_modal;
	}

	/** Hook right before the dialog is shown. */
	/** Prepares the showing: first page, buttons, size and place. */
	protected void PreExec() {
		if (m_current == null && !m_order.isEmpty()) ShowPage(m_order.get(0));
		CheckButtonState();
		// not sized yet, or only enlarged to the minimum size a page set (Window.setMinimumSize)
		if (getWidth() == 0 || isMinimumSizeSet() && getSize().equals(getMinimumSize())) pack();
		if (getOwner() != null && !m_keep_location) setLocationRelativeTo(getOwner());
	}

	public ReturnCode Exec() {
		m_return_code = ReturnCode.cancel;
		Show();
		if (m_quasi_modal && isVisible()) {
			m_loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			m_loop.enter();
		}
		// the window below is painted while this one closes, before the caller stores the result: it is painted again after that
		if (getOwner() != null)
			SwingUtilities.invokeLater(getOwner()::repaint);
		return m_return_code;
	}

	/** Shows the dialog without waiting; run_ok runs when it closes with ok. */
	public void Exec(Runnable run_ok) {
		Exec(run_ok, null);
	}

	public void Exec(Runnable run_ok, Runnable run_close) {
		m_ok_run = run_ok == null ? null : () -> {
			m_ok_ran = true;
			run_ok.run();
		};
		m_close_run = run_close;
		SetQuasiModal();
		Show();
	}

	private void Show() {
		m_closed = false;
		m_ok_ran = false;
		PreExec();
		SwingDialogHelper.OnDialogOpen(this, m_quasi_modal);
		setVisible(true);
	}

	/** Exec keeps the location set before. */
	void SetKeepLocation() {
		m_keep_location = true;
	}

	public void accept() {
		m_return_code = ReturnCode.ok;
		Close();
	}

	public void reject() {
		m_return_code = ReturnCode.cancel;
		Close();
	}

	protected void OnWindowClosing() {
		OnCancelButtonClicked();
	}

	/** Closes the window after an error, as cancel. */
	public void SetWindowClosed() {
		reject();
	}

	public void ConnectClose(Object receiver, String slot) {
		m_close_signal.Connect(receiver, slot);
	}

	public void ConnectClose(Runnable runnable) {
		m_close_signal.Connect(runnable::run);
	}

	protected void Close() {
		if (m_closed) return;
		m_closed = true;
		if (m_current != null) m_current.OnPageDeactivate();
		setVisible(false);
		dispose();
		SwingDialogHelper.OnDialogClosed(this, m_quasi_modal);
		if (m_loop != null) m_loop.exit();
		m_loop = null;
		m_close_signal.Emit();
		if (m_return_code == ReturnCode.ok && m_ok_run != null && !m_ok_ran) m_ok_run.run();
		if (m_close_run != null) m_close_run.run();
	}
}
