package de.zenlatro.fx.app;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.fx.control.PopmenuControl;
import de.zenlatro.fx.control.TextFlowControl;
import de.zenlatro.fx.helper.QualifiedTextHelper;
import de.zenlatro.fx.util.signal.Signal;

import java.util.Date;
import java.util.List;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.text.TextFlow;

public class AppVerwaltenListCell extends ListCell<AppVerwaltenItem> {
	private final HBox m_content;
	private final Label m_applink;
	private final TextFlow m_apptext;
	private final TextFlowControl m_apptext_control;
	private final Signal m_edit_signal;

	public AppVerwaltenListCell(Signal edit_signal) {
		m_apptext = new TextFlow();
		m_content = new HBox();
		m_edit_signal=edit_signal;

		AnchorPane panel = new AnchorPane();
		// The panel keeps at least 80 px and never grows, so any extra row width goes to the text
		// flow, which is set to SOMETIMES below.
		panel.setMinWidth(80);
		m_apptext_control= new TextFlowControl(m_apptext);
		m_content.getChildren().addAll(m_apptext, panel);

		HBox.setHgrow(m_apptext, Priority.SOMETIMES);
		HBox.setHgrow(panel, Priority.NEVER);
		
		m_applink = new Label("leer");
		m_applink.setCursor(Cursor.HAND);
		m_applink.setStyle("-fx-font-size:0.9em;-fx-min-width:100px;");
		m_applink.getStyleClass().add("PaperButton");
		AddKontextMenuListener(m_applink);

		panel.getChildren().add(m_applink);
		AnchorPane.setRightAnchor(m_applink, 6.0);
		AnchorPane.setTopAnchor(m_applink, 0.0);

		m_content.setSpacing(20);

		m_content.setPadding(new Insets(18, 0, 6, 9));

		// Binding the cell's preferred height to the content makes each row's height follow its
		// content, for example when the description wraps onto more lines.
		prefHeightProperty().bind(m_content.heightProperty());
		setStyle("-zenlatro-list-hover-color:#e2F2fc;-zenlatro-list-select-color:#e2F2fc; ");
	}
	private void AddKontextMenuListener(final Node component) {
		// An event filter runs in the capture phase, so the menu opens on press before any handler
		// on the label itself sees the event.
		component.addEventFilter(MouseEvent.MOUSE_PRESSED, new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				OnNodeMenu(component, event.getX(), event.getY());
			}
		});
	}

	private void OnNodeMenu(Node component, double x, double y) {
		// The label is only part of the graphic set for a non-empty cell, so an item is expected
		// here.
		AppVerwaltenItem item = getItem();
		List<AppVerwaltenItem.Todo> todo_list = item.GetTodoList();

		PopmenuControl pop_control = GetPopMenu(todo_list);
		pop_control.ShowPopup(component, 0, 0);
	}
	private PopmenuControl GetPopMenu(List<AppVerwaltenItem.Todo> todo_list) {
		PopmenuControl pop_control = new PopmenuControl();
		for (AppVerwaltenItem.Todo todo : todo_list) {
			pop_control.AddMenuItem(AppVerwaltenItem.GetTodoPopupText(todo), this, "OnMenuPopup()", todo);
		}
		return pop_control;
	}
	public void OnMenuPopup(Object param) {
		if (param instanceof AppVerwaltenItem.Todo) {
			getItem().SetTodo((AppVerwaltenItem.Todo) param);

			commitEdit(this.getItem());
			m_edit_signal.Emit();
		}
	}

	@Override
	protected void updateItem(AppVerwaltenItem item, boolean empty) {
		super.updateItem(item, empty);

		// Empty or null cells drop the graphic, because cells are reused and would otherwise keep
		// showing an earlier item.
		if ((item != null) && !empty) {
			m_apptext_control.SetQualifiedText(GetQualifiedText(item).GetText());
			m_applink.setText(item.GetTodoText());
			if (item.GetTodo() == AppVerwaltenItem.Todo.bereits_installiert) {
				if (item.GetState() == AppVerwaltenItem.State.aktuell) {
					m_applink.setStyle("-fx-background-radius: 14px;  -fx-text-fill:white; -fx-background-color:#bbbbbb;");
				} else {
					m_applink.setStyle("-fx-background-radius: 14px;  -fx-text-fill:white; -fx-background-color:#fc7F04;");
					m_applink.setText(item.GetStateText());
				}
			} else if (item.GetTodo() == AppVerwaltenItem.Todo.update) {
				m_applink.setStyle("-fx-background-radius: 14px;  -fx-text-fill:white; -fx-background-color:#3162a5;");
			} else if (item.GetTodo() == AppVerwaltenItem.Todo.entfernen) {
				m_applink.setStyle("-fx-background-radius: 14px;  -fx-text-fill:white; -fx-background-color:#b93D3d;");
			} else if (item.GetTodo() == AppVerwaltenItem.Todo.nicht_installieren) {
				m_applink.setStyle("-fx-background-radius: 14px;  -fx-text-fill:gray; -fx-background-color:white;");
			} else if (item.GetTodo() == AppVerwaltenItem.Todo.installieren) {
				m_applink.setStyle("-fx-background-radius: 14px;  -fx-text-fill:white; -fx-background-color:#2bAC3f;");
			} else {
				m_applink.setStyle("-fx-background-radius: 5px;");
			}
			setGraphic(m_content);
			setPrefWidth(100f);
		} else {
			setGraphic(null);
		}
	}
	/**
	 * Pieces are appended in display order: the title, an optional warning icon, then a
	 * smaller-size paragraph with ID, category, status and signature, then the description and the
	 * version. AddSignaturText ends the smaller-size run opened here, so the state and signature
	 * calls must stay between this chain and the description.
	 */
	private QualifiedTextHelper GetQualifiedText(AppVerwaltenItem item) {
		QualifiedTextHelper helper = new QualifiedTextHelper();
		String titel_color_string = "#4e698f";
		helper.AddColorOn(titel_color_string).AddSizeOn(1.2).AddBoldText(item.GetZenlatroApp().GetName()).AddSizeOff();
		if (IsWarnung(item)) {
			helper.AddSpace(12).AddZenlatroIcon("WarnungRot22.png", -4);
		}
		helper.AddParagraph(6).AddSizeOn(0.9)

				.AddColorOn("#4e698f").AddBoldText("ID: ").AddText(item.GetZenlatroApp().GetAppId() + "").AddSpace(20)

				.AddColorOn("#4e698f").AddBoldText("Kategorie: ").AddText(item.GetZenlatroApp().GetKatetorieEins()).AddSpace(20);
		AddStateText(item, helper);
		AddSignaturText(item, helper);
		helper.AddColorOn("#778Caa").AddParagraphText(item.GetZenlatroApp().GetDescription(), 6);
		AddVersionText(item, helper);
		return helper;
	}
	private boolean IsWarnung(AppVerwaltenItem item) {
		// Both states count as warnings. They trigger the icon after the title and the colored
		// status text in AddStateText.
		return (item.GetState() == AppVerwaltenItem.State.signatur_ungültig) || (item.GetState() == AppVerwaltenItem.State.versionskonflikt);
	}
	private void AddSignaturText(AppVerwaltenItem item, QualifiedTextHelper helper) {
		if (item.GetZenlatroApp().CheckSignatur()) {
			helper.AddColorOn("#4e698f").AddBoldText("Signatur: ").AddText("OK").AddSizeOff();
		} else {
			helper.AddColorOn("#4e698f").AddBoldText("Signatur: ").AddColorOn("#a00000").AddText("FEHLER").AddSizeOff();

		}
	}
	private void AddStateText(AppVerwaltenItem item, QualifiedTextHelper helper) {
		helper.AddColorOn("#4e698f").AddBoldText("Status: ");
		if (IsWarnung(item)) {
			helper.AddColorOn("#a00000");
		} else {
			helper.AddColorOn("#778Caa");
		}
		helper.AddText(item.GetStateText()).AddSpace(20);
	}
	private void AddVersionText(AppVerwaltenItem item, QualifiedTextHelper helper) {
		helper.AddParagraph(6).AddColorOn("#4e698f").AddBoldText("Version: ").AddColorOn("#778Caa").AddText(GetVersionText(item));
	}
	private String GetVersionText(AppVerwaltenItem item) {
		int version = item.GetZenlatroApp().GetVersion();
		Date app_date = item.GetZenlatroApp().GetAppDate();
		if (!MyCalendar.IsUndefined(app_date)) {
			// For version 3 with a set date this gives "3 vom " followed by the date without time.
			// With an undefined date it gives just "3".
			return StringHelper.Format("%s vom %s", version, StringHelper.datum_ohne_zeit(app_date));
		} else {
			return StringHelper.Format("%s", version);
		}
	}
}
