package de.zenlatro.fx.widget.base;

import de.zenlatro.fx.widget.util.NextInfo;

import javafx.scene.Node;

/**
 * A page of a wizard. Its layout comes from the FXML of its Ui_ controller (InitPage) or is set by
 * the subclass. GetNextInfo names what is missing before the page can be left.
 */
public class PageBase {
	private Node m_root = null;
	private String m_titel = "";
	WizardBase m_wizard = null;

	protected void InitPage(Object ui) throws Exception {
		m_root = FXWindow.Load(ui);
	}

	protected void SetRoot(Node root) {
		m_root = root;
	}

	Node GetRoot() {
		return m_root;
	}

	public void SetTitel(String titel) {
		m_titel = titel;
	}

	public String GetTitel() {
		return m_titel;
	}

	/** Called each time the page is shown. */
	public void OnPageActivate() {
		OnPageChanged();
	}

	/** The content of the page changed: the wizard checks its buttons again. */
	public void OnPageChanged() {
		if (m_wizard != null) m_wizard.UpdateButtons();
	}

	public void GetNextInfo(NextInfo nextinfo) {
	}

	/** Goes on to the next page, as the Weiter button does. */
	public void OnWeiterClicked() {
		if (m_wizard != null) m_wizard.next();
	}
}
