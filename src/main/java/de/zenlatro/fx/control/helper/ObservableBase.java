package de.zenlatro.fx.control.helper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Base of list items whose changes the list shows: Invalidate tells the listeners (e.g. an
 * observable item list of AbstractListControl) that the item has changed.
 */
public class ObservableBase implements Observable {
	private final List<InvalidationListener> m_listener_list = new CopyOnWriteArrayList<>();

	@Override
	public void addListener(InvalidationListener listener) {
		m_listener_list.add(listener);
	}

	@Override
	public void removeListener(InvalidationListener listener) {
		m_listener_list.remove(listener);
	}

	public void Invalidate() {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(this::Invalidate);
			return;
		}
		for (InvalidationListener listener : m_listener_list) listener.invalidated(this);
	}
}
