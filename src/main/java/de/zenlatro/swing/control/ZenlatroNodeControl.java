package de.zenlatro.swing.control;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import persistent.IObjectInfo;

/** Node renderers for trees of data objects. */
public class ZenlatroNodeControl
{
	/** Draws a tree row: a data object by its text and icon, anything else by its text. */
	public static class DefaultNodeRenderer extends DefaultTreeCellRenderer
	{
		private static final long serialVersionUID = 1L;
		private Object m_value;

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focus)
		{
			m_value = value;
			super.getTreeCellRendererComponent(tree, IsNode() ? GetNode().GetItemText(0) : value, selected, expanded, leaf, row, focus);
			if (IsNode() && GetNode().GetItemIcon(0) != null)
				setIcon(GetNode().GetItemIcon(0));
			return this;
		}

		public boolean IsNode()
		{
			return m_value instanceof IObjectInfo;
		}

		public IObjectInfo GetNode()
		{
			return (IObjectInfo) m_value;
		}
	}
}
