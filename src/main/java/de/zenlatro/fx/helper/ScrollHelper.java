package de.zenlatro.fx.helper;

import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;

/**
 * Scrolls FX scroll panes. The scrolling runs after the next layout pass, so content added just
 * before is taken into account.
 */
public class ScrollHelper {

	/** The scroll pane that shows the node, or null. */
	public static ScrollPane GetScrollpaneParent(Node node) {
		for (Node parent = node == null ? null : node.getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof ScrollPane pane) return pane;
		}
		return null;
	}

	public static void ScrollToEnde(ScrollPane pane) {
		if (pane != null) Platform.runLater(() -> {
			pane.layout();
			pane.setVvalue(pane.getVmax());
		});
	}

	public static void ScrollToAnfang(ScrollPane pane) {
		if (pane != null) Platform.runLater(() -> pane.setVvalue(pane.getVmin()));
	}

	/** Scrolls vertically just as far as needed to show the node completely. */
	public static void EnsureVisible(ScrollPane pane, Node node) {
		if (pane == null || node == null || pane.getContent() == null) return;
		Platform.runLater(() -> {
			pane.layout();
			Node content = pane.getContent();
			double content_height = content.getBoundsInLocal().getHeight();
			double view_height = pane.getViewportBounds().getHeight();
			if (content_height <= view_height) return;
			Bounds bounds = content.sceneToLocal(node.localToScene(node.getBoundsInLocal()));
			double top = (pane.getVvalue() - pane.getVmin()) / (pane.getVmax() - pane.getVmin()) * (content_height - view_height);
			if (bounds.getMinY() < top) top = bounds.getMinY();
			else if (bounds.getMaxY() > top + view_height) top = bounds.getMaxY() - view_height;
			else return;
			pane.setVvalue(pane.getVmin() + (pane.getVmax() - pane.getVmin()) * top / (content_height - view_height));
		});
	}
}
