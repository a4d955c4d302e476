package de.zenlatro.swing.components;


/** The program's tree: whole rows are selectable and the tooltips of the renderer show. */
public class ZenlatroTree extends JTooltipTree {
	private static final long serialVersionUID = 1L;

	public ZenlatroTree() {
		setRowHeight(0);
		setShowsRootHandles(true);
		putClientProperty("JTree.lineStyle", "None");
	}
}
