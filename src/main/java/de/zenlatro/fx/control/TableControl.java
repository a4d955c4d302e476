/*
 * Shows a list of row objects in a table where each column is tied to an item number. A cell's
 * text comes from a per-row text cache when one exists, and otherwise is read live through
 * IObjectInfo.GetItemText or toString. SetPrefetchObjectList fills that cache on a daemon thread
 * and then puts the rows in place on the FX thread. A generation counter drops a prefetch result
 * when a later list call has overtaken it. A double-click on a filled row and every selection
 * change emit signals to the connected slots.
 */
package de.zenlatro.fx.control;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.fx.util.signal.Signal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;

import persistent.IObjectInfo;

/**
 * Table of objects: each column shows the item text (GetItemText) of the row object for its
 * item number. SetPrefetchObjectList reads the texts of all rows on a worker thread first and
 * then shows the list.
 */
public class TableControl extends ComponentControl<TableView<Object>> {
	/**
	 * Item number per column, indexed by column position; that same position also indexes the
	 * cached text arrays.
	 */
	private final List<Integer> m_item_list = new ArrayList<>();
	/**
	 * Filled only by a prefetch and keyed by the row object itself, so rows that are equal share
	 * one entry; it is emptied whenever a new list is set or the table is cleared.
	 */
	private final Map<Object, String[]> m_text_map = new ConcurrentHashMap<>();
	private final Signal m_double_clicked_signal = new Signal();
	private final Signal m_selection_signal = new Signal();
	private boolean m_select_first = false;
	/**
	 * Raised by every list change. Example: a prefetch starts as generation 3, then SetObjectList
	 * raises the counter to 4, and the late prefetch result is thrown away.
	 */
	private int m_generation = 0;

	public class Spalte {
		private final TableColumn<Object, String> m_column;

		Spalte(TableColumn<Object, String> column) {
			m_column = column;
		}

		/** Width of the column in percent of the table width. */
		public Spalte SetPercent(int percent) {
			// A binding, so the width follows later resizes: 25 percent of an 800 px table gives
			// 200 px.
			m_column.prefWidthProperty().bind(m_component.widthProperty().multiply(percent / 100.0));
			return this;
		}
	}

	public TableControl(TableView<Object> table) {
		super(table);
		table.setRowFactory(view -> {
			TableRow<Object> row = new TableRow<>();
			row.setOnMouseClicked(e -> {
				// The row must be non-empty so that double-clicks on the filler rows below the
				// data do not emit.
				if (e.getButton() == MouseButton.PRIMARY && e.getClickCount() == 2 && !row.isEmpty()) m_double_clicked_signal.Emit();
			});
			return row;
		});
		table.getSelectionModel().selectedItemProperty().addListener((obs, alt, neu) -> m_selection_signal.Emit());
	}

	public Spalte AddSpalte(String titel, int item) {
		// The position is fixed before the item is added, so the third column added gets index 2
		// for its whole life.
		int spalte = m_item_list.size();
		m_item_list.add(item);
		TableColumn<Object, String> column = new TableColumn<>(titel);
		column.setCellValueFactory(cell -> new ReadOnlyStringWrapper(GetText(cell.getValue(), spalte)));
		m_component.getColumns().add(column);
		return new Spalte(column);
	}

	private String GetText(Object row, int spalte) {
		String[] texte = m_text_map.get(row);
		// The cached array can be shorter than the column count when columns were added after the
		// prefetch took its snapshot; those cells fall back to a live read.
		if (texte != null && spalte < texte.length) return texte[spalte];
		return ReadText(row, m_item_list.get(spalte));
	}

	private static String ReadText(Object row, int item) {
		if (row instanceof IObjectInfo info) return info.GetItemText(item);
		return row == null ? "" : row.toString();
	}

	public void ConnectDoubleClicked(Object receiver, String slot) {
		m_double_clicked_signal.Connect(receiver, slot);
	}

	public void ConnectSelectionChanged(Object receiver, String slot) {
		m_selection_signal.Connect(receiver, slot);
	}

	public void SetLeerText(String text) {
		m_component.setPlaceholder(new Label(text));
	}

	/** The next list that is set selects its first row. */
	public void SetSelectFirst(boolean select_first) {
		m_select_first = select_first;
	}

	public void SetObjectList(List<?> list) {
		// Raising the counter makes any prefetch still running discard its result.
		m_generation++;
		m_text_map.clear();
		m_component.getItems().setAll(list);
		if (m_select_first) SelectFirstObject();
	}

	public void SetPrefetchObjectList(List<?> list) {
		int generation = ++m_generation;
		// Both lists are snapshots, so the worker is unaffected by later changes to the caller's
		// list or by newly added columns.
		List<Object> rows = new ArrayList<>(list);
		List<Integer> items = new ArrayList<>(m_item_list);
		Thread thread = new Thread(() -> {
			Map<Object, String[]> text_map = new ConcurrentHashMap<>();
			try {
				for (Object row : rows) {
					String[] texte = new String[items.size()];
					for (int i = 0; i < texte.length; i++) texte[i] = ReadText(row, items.get(i));
					// ConcurrentHashMap takes no null keys, so a null row is not cached and is
					// later read live as an empty text.
					if (row != null) text_map.put(row, texte);
				}
			} catch (Exception e) {
				// An exception ends the loop; rows not reached have no cache entry but are still
				// shown, with their texts read live.
				LogHelper.Error(e);
			}
			Platform.runLater(() -> {
				// Only the newest list call may install its rows; an older prefetch result is
				// dropped here.
				if (generation != m_generation) return;
				m_text_map.clear();
				m_text_map.putAll(text_map);
				m_component.getItems().setAll(rows);
				if (m_select_first) SelectFirstObject();
			});
		}, "TablePrefetch");
		thread.setDaemon(true);
		thread.start();
	}

	public void ClearObjectSet() {
		m_generation++;
		m_text_map.clear();
		m_component.getItems().clear();
	}

	public void SelectFirstObject() {
		if (!m_component.getItems().isEmpty()) m_component.getSelectionModel().select(0);
	}

	public boolean IsSelectedObject() {
		return GetSelectedObject() != null;
	}

	public Object GetSelectedObject() {
		return m_component.getSelectionModel().getSelectedItem();
	}
}
