/*
 * Adapts a two-level tree to JTree. An invisible root holds the categories added by AddNode, and
 * each category's children are nodes read through the IAdvoluxNode calls with flag and kontext 0.
 * The constructor installs this object as the tree's model, renderer owner and listener, feeding
 * the selection and double-click signals. AddNode only appends to the root list. Listeners learn
 * of changes only through FireTreeStructureChanged, which Clear calls itself. SetSelectedItem
 * looks only at paths root, category, node.
 */
package de.zenlatro.swing.control;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import de.zenlatro.swing.util.signal.Signal;
import persistent.hilfsklassen.IAdvoluxNode;

/** A tree of categories holding nodes (IAdvoluxNode), shown by their texts. */
public class KategorieTreeModel implements TreeModel
{
	/** A category: a named node with child nodes. */
	public static class ZenlatroKategorieItem implements IAdvoluxNode
	{
		/**
		 * m_flag is stored but read by no method here. Every GetItemText and GetItemIcon call
		 * returns the name and null whatever flag is passed.
		 */
		final String m_name;
		final int m_flag;
		final List<IAdvoluxNode> m_children = new ArrayList<>();

		public ZenlatroKategorieItem(String name, int flag)
		{
			m_name = name;
			m_flag = flag;
		}

		public void AddZenlatroNode(IAdvoluxNode node)
		{
			m_children.add(node);
		}

		public int GetChildCount(int kontext)
		{
			return m_children.size();
		}

		public IAdvoluxNode GetChildItem(int index, int kontext)
		{
			return m_children.get(index);
		}

		public Icon GetItemIcon(int flag, int kontext)
		{
			return null;
		}

		public String GetItemText(int flag, int kontext)
		{
			return m_name;
		}

		public int IndexOf(IAdvoluxNode child, int kontext)
		{
			return m_children.indexOf(child);
		}

		public Object GetContent()
		{
			// A category is its own content.
			return this;
		}
	}

	final JTree m_tree;
	final ZenlatroKategorieItem m_root = new ZenlatroKategorieItem("", 0);
	final List<TreeModelListener> m_listeners = new ArrayList<>();
	final Signal m_selection = new Signal(), m_double = new Signal();

	public KategorieTreeModel(JTree tree)
	{
		m_tree = tree;
		// The model is set before the renderer and listeners, so the tree asks this object for
		// nodes from the start.
		tree.setModel(this);
		// The unnamed root is hidden. Its categories show as top rows, with handles to expand
		// them.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(new DefaultTreeCellRenderer()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean exp, boolean leaf, int row, boolean focus)
			{
				IAdvoluxNode node = (IAdvoluxNode) value;
				// The node's text replaces the value, so the default renderer shows GetItemText
				// instead of toString.
				super.getTreeCellRendererComponent(t, node.GetItemText(0, 0), sel, exp, leaf, row, focus);
				// The icon is set only when non-null. Otherwise the default folder or leaf icon
				// chosen by the superclass stays.
				if (node.GetItemIcon(0, 0) != null)
					setIcon(node.GetItemIcon(0, 0));
				return this;
			}
		});
		tree.addTreeSelectionListener(e -> m_selection.Emit());
		tree.addMouseListener(new java.awt.event.MouseAdapter()
		{
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e)
			{
				// getRowForLocation is -1 off any row, so double clicks on empty tree space emit
				// nothing.
				if (e.getClickCount() == 2 && tree.getRowForLocation(e.getX(), e.getY()) >= 0)
					m_double.Emit();
			}
		});
	}

	public Object getRoot()
	{
		return m_root;
	}

	public Object getChild(Object parent, int index)
	{
		return ((IAdvoluxNode) parent).GetChildItem(index, 0);
	}

	public int getChildCount(Object parent)
	{
		return ((IAdvoluxNode) parent).GetChildCount(0);
	}

	public boolean isLeaf(Object node)
	{
		// A category is never a leaf, even when empty, so it keeps its folder look. Any other node
		// is a leaf exactly when it has no children.
		return ((IAdvoluxNode) node).GetChildCount(0) == 0 && !(node instanceof ZenlatroKategorieItem);
	}

	/**
	 * Values are not edited in this tree, so there is nothing to store.
	 */
	public void valueForPathChanged(TreePath path, Object value)
	{
	}

	public int getIndexOfChild(Object parent, Object child)
	{
		return ((IAdvoluxNode) parent).IndexOf((IAdvoluxNode) child, 0);
	}

	public void addTreeModelListener(TreeModelListener l)
	{
		m_listeners.add(l);
	}

	public void removeTreeModelListener(TreeModelListener l)
	{
		m_listeners.remove(l);
	}

	public void AddNode(IAdvoluxNode node)
	{
		// This appends without firing an event. After adding, call FireTreeStructureChanged so the
		// JTree reloads.
		m_root.AddZenlatroNode(node);
	}

	public void Clear()
	{
		m_root.m_children.clear();
		// The event fires after clearing, so listeners rebuild from the empty root.
		FireTreeStructureChanged();
	}

	public void FireTreeStructureChanged()
	{
		TreeModelEvent event = new TreeModelEvent(this, new Object[] { m_root });
		// The listener list is copied before dispatch, so a listener may add or remove listeners
		// while being notified.
		for (TreeModelListener l : new ArrayList<>(m_listeners))
			l.treeStructureChanged(event);
	}

	public IAdvoluxNode GetSelectedItem()
	{
		TreePath path = m_tree.getSelectionPath();
		// Each selected path is root, category, node or root, category. The last element is cast
		// to IAdvoluxNode.
		return path == null ? null : (IAdvoluxNode) path.getLastPathComponent();
	}

	/** Selects the node (below its category) and shows it. */
	public void SetSelectedItem(IAdvoluxNode node)
	{
		// Only the two levels below the root are searched. A node matches by identity or equals,
		// and the first match in category order wins.
		for (IAdvoluxNode kategorie : m_root.m_children)
			for (int i = 0; i < kategorie.GetChildCount(0); i++)
				if (kategorie.GetChildItem(i, 0) == node || kategorie.GetChildItem(i, 0).equals(node))
				{
					// The full path from the root is needed. scrollPathToVisible also expands the
					// category so the node shows.
					TreePath path = new TreePath(new Object[] { m_root, kategorie, kategorie.GetChildItem(i, 0) });
					m_tree.setSelectionPath(path);
					m_tree.scrollPathToVisible(path);
					return;
				}
	}

	public void ClearSelection()
	{
		m_tree.clearSelection();
	}

	public void ConnectSelectionChanged(Object receiver, String slot)
	{
		m_selection.Connect(receiver, slot);
	}

	public void ConnectDoubleClicked(Object receiver, String slot)
	{
		m_double.Connect(receiver, slot);
	}
}
