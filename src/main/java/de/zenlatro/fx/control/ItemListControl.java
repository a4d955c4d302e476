/*
 * Wraps a list view of any item type without adding calls.
 */
package de.zenlatro.fx.control;

import javafx.scene.control.ListView;

public class ItemListControl extends ComponentControl<ListView<?>> {

	public ItemListControl(ListView<?> list) {
		super(list);
	}
}
