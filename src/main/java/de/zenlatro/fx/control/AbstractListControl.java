package de.zenlatro.fx.control;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.fx.helper.QualifiedTextHelper;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.Observable;
import javafx.collections.FXCollections;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.layout.Region;
import javafx.scene.text.TextFlow;

/**
 * List of objects of type T. Subclasses give title and content of an entry; by default a cell
 * shows the title in bold and the content below it.
 */
public abstract class AbstractListControl<T> {
	protected final ListView<T> m_list;

	protected AbstractListControl(ListView<T> list) {
		m_list = list;
		m_list.setCellFactory(view -> new ListCell<T>() {
			private final TextFlowControl m_flow = new TextFlowControl(new TextFlow());

			@Override
			protected void updateItem(T item, boolean empty) {
				super.updateItem(item, empty);
				if (empty || item == null) {
					setGraphic(null);
				} else {
					m_flow.SetQualifiedText(new QualifiedTextHelper().AddBoldText(GetTitel(item)).AddParagraph(2).AddText(GetContent(item)).GetText());
					setGraphic(m_flow.GetComponent());
				}
			}
		});
	}

	protected abstract String GetTitel(T item);

	protected abstract String GetContent(T item);

	protected abstract ZenlatroIcon GetIcon(T item);

	/**
	 * Replaces the item list by one that watches its items: an item that is an Observable (e.g.
	 * ObservableBase) redraws its row when it reports a change.
	 */
	protected void SetObservableItemList() {
		List<T> items = new ArrayList<>(m_list.getItems());
		m_list.setItems(FXCollections.observableArrayList(item -> item instanceof Observable observable ? new Observable[] { observable } : new Observable[0]));
		m_list.getItems().setAll(items);
	}

	/** Each row takes the height of its content. */
	public void SetDynamicItemHeight() {
		m_list.setFixedCellSize(Region.USE_COMPUTED_SIZE);
	}

	public void SetLeerText(String text) {
		m_list.setPlaceholder(new Label(text));
	}

	public void SetObjectList(List<T> list) {
		m_list.getItems().setAll(list);
	}

	public List<T> GetObjectList() {
		return new ArrayList<>(m_list.getItems());
	}

	public void AddObject(T item) {
		m_list.getItems().add(item);
	}

	public void RemoveObject(T item) {
		m_list.getItems().remove(item);
	}
}
