package de.zenlatro.fx.control;

import de.zenlatro.fx.util.signal.Signal;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;

/**
 * Popup menu. A menu item calls its slot with the given parameter, if the slot takes one.
 */
public class PopmenuControl {
	private final ContextMenu m_menu = new ContextMenu();

	public MenuItem AddMenuItem(String text, Object receiver, String slot, Object param) {
		MenuItem item = new MenuItem(text);
		item.setOnAction(e -> Signal.CallSlot(receiver, slot, param));
		m_menu.getItems().add(item);
		return item;
	}

	public void AddSeparator() {
		m_menu.getItems().add(new SeparatorMenuItem());
	}

	/** Shows the menu at x, y in the coordinates of the node. */
	public void ShowPopup(Node node, double x, double y) {
		Point2D pos = node.localToScreen(x, y);
		if (pos != null) m_menu.show(node, pos.getX(), pos.getY());
	}
}
