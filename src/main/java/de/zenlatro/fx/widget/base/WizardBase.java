/*
 * Runs a list of PageBase pages inside one WindowBase window, showing one page at a time in a
 * StackPane. The title above and a button row below are built once. m_current holds the index of
 * the shown page, or -1 when no page is shown. UpdateButtons recomputes the title, the enabled
 * state and text of the buttons, and the tooltip from the current page's NextInfo. Pages reach it
 * again through their m_wizard back-reference. next and OnFinish both run CheckPage before moving
 * on or accepting. Abbrechen ends through OnReject.
 */
package de.zenlatro.fx.widget.base;

import de.zenlatro.fx.helper.FxBasic;
import de.zenlatro.fx.widget.util.NextInfo;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

/**
 * Wizard: shows its pages one after the other, with the title of the current page above and the
 * buttons Zurück, Weiter (Fertig on the last page) and Abbrechen below. Weiter is enabled only
 * while the page reports nothing missing (GetNextInfo); leaving the last page ends the wizard
 * with ok.
 */
public class WizardBase extends WindowBase {
	private final List<PageBase> m_page_list = new ArrayList<>();
	/**
	 * -1 means no page is shown, and GetCurrentPage then returns null.
	 */
	private int m_current = -1;
	private final Label m_titel_label = new Label();
	private final StackPane m_page_pane = new StackPane();
	private final Button m_back_button = new Button("Zurück");
	private final Button m_next_button = new Button("Weiter");
	private final Button m_cancel_button = new Button("Abbrechen");

	public WizardBase() {
		this(null);
	}

	public WizardBase(Stage stage) {
		FxBasic.InitInSwing();
		m_titel_label.setStyle("-fx-font-size:1.3em;-fx-font-weight:bold;");
		m_titel_label.setPadding(new Insets(12));
		m_page_pane.setPadding(new Insets(0, 12, 0, 12));
		Region space = new Region();
		// The growing empty region pushes the three buttons to the right edge.
		HBox.setHgrow(space, Priority.ALWAYS);
		HBox buttons = new HBox(8, space, m_back_button, m_next_button, m_cancel_button);
		buttons.setAlignment(Pos.CENTER_RIGHT);
		buttons.setPadding(new Insets(12));
		m_back_button.setOnAction(e -> back());
		m_next_button.setOnAction(e -> next());
		m_next_button.setDefaultButton(true);
		m_cancel_button.setOnAction(e -> OnReject());
		m_cancel_button.setCancelButton(true);
		InitWindow(new BorderPane(m_page_pane, m_titel_label, null, buttons, null), stage != null ? stage : new Stage());
		// With no pages yet, Zurück is disabled. Weiter reads "Fertig" because -1 >= -1, and it
		// stays enabled because an empty NextInfo is valid.
		UpdateButtons();
	}

	public void AddPage(PageBase page, String name) {
		m_page_list.add(page);
		page.m_wizard = this;
		// Only the first added page is shown right away. Later pages just refresh the buttons,
		// because the former last page now needs "Weiter" instead of "Fertig".
		if (m_current < 0) ShowPage(0);
		else UpdateButtons();
	}

	public void RemovePage(PageBase page) {
		int index = m_page_list.indexOf(page);
		if (index < 0) return;
		m_page_list.remove(index);
		page.m_wizard = null;
		// A removed page before the current one shifts the index down. Removing the current page
		// shows the page now at its index, or the new last page. With pages 0–2 and current 2,
		// removing page 2 shows page 1. An emptied list gives ShowPage(-1).
		if (index < m_current) m_current--;
		else if (index == m_current) ShowPage(Math.min(m_current, m_page_list.size() - 1));
		UpdateButtons();
	}

	public PageBase GetCurrentPage() {
		return m_current >= 0 ? m_page_list.get(m_current) : null;
	}

	protected void next() {
		if (!CheckPage()) return;
		// On the last page, next finishes instead of advancing. OnFinish runs CheckPage a second
		// time before OnAccept ends the dialog with ok.
		if (m_current >= m_page_list.size() - 1) OnFinish();
		else ShowPage(m_current + 1);
	}

	protected void back() {
		if (m_current > 0) ShowPage(m_current - 1);
	}

	/** Ends the wizard with ok, if the current page is complete. */
	protected void OnFinish() {
		if (CheckPage()) OnAccept();
	}

	private boolean CheckPage() {
		PageBase page = GetCurrentPage();
		if (page == null) return true;
		NextInfo info = new NextInfo();
		page.GetNextInfo(info);
		// The first reported component gets the focus so the user sees what to fix.
		if (!info.IsValid() && info.GetFirstComponent() != null) info.GetFirstComponent().requestFocus();
		return info.IsValid();
	}

	private void ShowPage(int index) {
		m_current = index;
		m_page_pane.getChildren().clear();
		PageBase page = GetCurrentPage();
		if (page != null) {
			if (page.GetRoot() != null) m_page_pane.getChildren().add(page.GetRoot());
			// OnPageActivate normally calls UpdateButtons through OnPageChanged. The explicit call
			// below still covers pages that override it.
			page.OnPageActivate();
		}
		UpdateButtons();
	}

	void UpdateButtons() {
		PageBase page = GetCurrentPage();
		NextInfo info = new NextInfo();
		if (page != null) page.GetNextInfo(info);
		m_titel_label.setText(page != null ? page.GetTitel() : "");
		m_back_button.setDisable(m_current <= 0);
		m_next_button.setText(m_current >= m_page_list.size() - 1 ? "Fertig" : "Weiter");
		m_next_button.setDisable(!info.IsValid());
		// The tooltip lists every missing item, one per line, only while Weiter is disabled.
		m_next_button.setTooltip(info.IsValid() ? null : new Tooltip(info.GetText()));
	}
}
