/*
 * Registers with the shared tooltip manager. For each mouse position it has the cell renderer set
 * up its component for the node under the mouse and returns that component's tooltip text.
 */
package de.zenlatro.swing.components;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreePath;

/** A tree that shows the tooltip of the renderer of the node under the mouse. */
public class JTooltipTree extends JTree {
	private static final long serialVersionUID = 1L;

	public JTooltipTree() {
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		TreePath path = getPathForLocation(e.getX(), e.getY());
		if (path == null) return null;
		// Passes the node's real selection, expansion and leaf state, so a renderer that sets its
		// tooltip per state gives the matching text; hasFocus is passed as false.
		int row = getRowForPath(path);
		Component c = getCellRenderer().getTreeCellRendererComponent(this, path.getLastPathComponent(), isRowSelected(row), isExpanded(row),
				getModel().isLeaf(path.getLastPathComponent()), row, false);
		return c instanceof JComponent ? ((JComponent) c).getToolTipText() : null;
	}
}
