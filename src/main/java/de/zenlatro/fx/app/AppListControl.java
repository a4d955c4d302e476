/*
 * List control for AppVerwaltenItem entries whose cells are AppVerwaltenListCell instances sharing
 * one edit signal; ConnectEdited registers a receiver and slot on that signal.
 */
package de.zenlatro.fx.app;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.fx.control.AbstractListControl;
import de.zenlatro.fx.util.signal.Signal;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

public class AppListControl extends AbstractListControl<AppVerwaltenItem> {
	/**
	 * Initialized before the constructor body runs, so the cell factory can hand it out; every
	 * cell gets this same instance.
	 */
	Signal m_edited_signal = new Signal();
	
	public AppListControl(ListView<AppVerwaltenItem> list) {
		super(list);
		InitAppCellFactory();
		SetObservableItemList();
	}

	public void ConnectEdited(Object receiver, String slot) {
		m_edited_signal.Connect(receiver, slot);
	}
	
	private void InitAppCellFactory() {
		m_list.setCellFactory(new Callback<ListView<AppVerwaltenItem>, ListCell<AppVerwaltenItem>> () {
	        @Override
	        public  ListCell<AppVerwaltenItem> call(ListView<AppVerwaltenItem> listView) {
	            return new AppVerwaltenListCell(m_edited_signal);
	        }
	    });
	}

	/**
	 * The base-class text and icon hooks yield empty strings and no icon for every item.
	 */
	@Override
	protected String GetContent(AppVerwaltenItem item) {
		return "";
	}

	@Override
	protected String GetTitel(AppVerwaltenItem item) {
		return "";
	}

	@Override
	protected ZenlatroIcon GetIcon(AppVerwaltenItem item) {
		return null;
	}
}
