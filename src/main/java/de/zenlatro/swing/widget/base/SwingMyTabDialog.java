/*
 * Shows the pages as tabs of one JTabbedPane that takes the card panel's place, so OK judges all
 * tabs together rather than a walk from page to page. m_page_list keeps each installed page in
 * install order and fixes where its tab goes; only pages with a tab count for IsPage, the OK
 * button and finishing. Selecting a tab or opening the window activates that page and rechecks OK.
 */
package de.zenlatro.swing.widget.base;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A modal dialog whose pages are tabs. OK is enabled while every tab's NextInfo allows it; on OK a
 * tab that does not is shown with its reason, else the dialog closes with ok.
 */
public class SwingMyTabDialog extends SwingMyWizard {
	private static final long serialVersionUID = 1L;
	protected ButtonControl m_ok_button = GetNextButton();
	private final JTabbedPane m_tabs = new JTabbedPane();
	private final List<IMyPage> m_page_list = new ArrayList<>();

	public SwingMyTabDialog() {
		this(SwingDialogHelper.GetCurrentParentWindow());
	}

	public SwingMyTabDialog(Window parent) {
		super(parent);
		m_finish_text = "OK";
		GetBackButton().SetVisible(false);
		HideProgressbar();
		// The pages live in m_tabs instead; InstallPage here never adds them to the card panel.
		getContentPane().remove(fm_ContentPanel);
		getContentPane().add(m_tabs, BorderLayout.CENTER);
		m_tabs.addChangeListener(e -> {
			// Tab changes made while tabs are inserted before the window shows are ignored;
			// windowOpened activates the first shown tab.
			if (isShowing()) OnPageActivated((JPanel) m_tabs.getSelectedComponent());
		});
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowOpened(java.awt.event.WindowEvent e) {
				OnPageActivated((JPanel) m_tabs.getSelectedComponent());
			}
		});
	}

	@Override
	public void InstallPage(IMyPage page, String name) {
		if (m_page_list.contains(page)) return;
		m_page_list.add(page);
		ConnectPage(page);
	}

	@Override
	public void AddPage(IMyPage page, String name, boolean aktiv) {
		InstallPage(page, name);
		if (aktiv && m_tabs.indexOfComponent((Component) page) < 0) {
			// Counts the tabs of pages installed before this one, so tabs keep install order: with
			// A, B, C installed and only A and C as tabs, adding B counts A, stops at B and
			// inserts at 1.
			int index = 0;
			for (IMyPage p : m_page_list) {
				if (p == page) break;
				if (m_tabs.indexOfComponent((Component) p) >= 0) index++;
			}
			m_tabs.insertTab(name, page.GetIcon(), (Component) page, null, index);
		}
		if (isShowing()) CheckButtonState();
	}

	@Override
	public void RemovePage(IMyPage page) {
		// Only the tab goes; the page stays in m_page_list, so AddPage puts it back at its install
		// place.
		m_tabs.remove((Component) page);
		if (isShowing()) CheckButtonState();
	}

	@Override
	public boolean IsPage(IMyPage page) {
		return m_tabs.indexOfComponent((Component) page) >= 0;
	}

	@Override
	public void ShowPage(IMyPage page) {
		if (!IsPage(page)) AddPage(page, "");
		m_tabs.setSelectedComponent((Component) page);
	}

	@Override
	public SwingMyPage GetCurrentPage() {
		Component c = m_tabs.getSelectedComponent();
		return c instanceof SwingMyPage ? (SwingMyPage) c : null;
	}

	/** Slot: the tab shown changed; the dialog hears it as a change of that page (RechnungDialog refills its overview). */
	public void OnPageActivated(JPanel page) {
		if (page instanceof IMyPage) ((IMyPage) page).OnPageActivate();
		// m_activated.add is true only the first time, so OnPageFirstActivate runs once per page.
		if (page instanceof SwingMyPage && m_activated.add((IMyPage) page)) ((SwingMyPage) page).OnPageFirstActivate();
		if (page instanceof SwingMyPage) OnPageChanged((SwingMyPage) page);
		else CheckButtonState();
	}

	public void SetPagesEnabled(boolean enabled) {
		for (int i = 0; i < m_tabs.getTabCount(); i++) m_tabs.setEnabledAt(i, enabled);
	}

	public void SetContentNew() {
		for (IMyPage page : m_page_list) page.SetContentNew();
	}

	private IMyPage GetInvalidPage(NextInfo info) {
		for (int i = 0; i < m_tabs.getTabCount(); i++) {
			Component c = m_tabs.getComponentAt(i);
			if (c instanceof IMyPage) {
				((IMyPage) c).GetNextInfo(info);
				if (!info.IsWeiter()) return (IMyPage) c;
			}
		}
		return null;
	}

	@Override
	protected void CheckButtonState() {
		NextInfo info = new NextInfo();
		boolean ok = GetInvalidPage(info) == null;
		m_ok_button.SetEnabled(ok);
		m_ok_button.SetText(m_finish_text);
		m_ok_button.GetComponent().setToolTipText(ok ? null : info.GetInvalidGrund());
	}

	@Override
	public void OnPageChanged(SwingMyPage page) {
		// Any tab's change can change the OK state, not only the shown page's.
		CheckButtonState();
	}

	@Override
	protected void next() {
		NextInfo info = new NextInfo();
		IMyPage page = GetInvalidPage(info);
		if (page != null) {
			// The failing tab is selected before its reason shows, so the user sees where to fix
			// it.
			m_tabs.setSelectedComponent((Component) page);
			SwingMessageDialog.Do(new MessageInfo(getTitle(), info.GetInvalidGrund(), "OK", Modus.Hinweis));
			return;
		}
		for (int i = 0; i < m_tabs.getTabCount(); i++)
			if (m_tabs.getComponentAt(i) instanceof IMyPage && !((IMyPage) m_tabs.getComponentAt(i)).CanFinish()) return;
		OnFinish();
	}
}
