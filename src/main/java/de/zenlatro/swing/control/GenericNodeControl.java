/*
 * Adapts a JTree to a tree of IGenericNode. An inner TreeModel reads children straight from the
 * nodes under a hidden root Node, and the tree's listeners hear of changes only through
 * FireTreeStructureChanged, ClearNodes, SetObjectList and Update; the other add methods fire
 * nothing. Objects are wrapped in Node, while own IGenericNode nodes are used directly. A node's
 * key is its content for a Node and the node itself otherwise; it identifies the node for the
 * check set, for Find and for the remembered selection. The hooks drive rendering, tooltips and
 * selectability, and selection, clicks and checks emit the signals.
 */
package de.zenlatro.swing.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.util.signal.Signal1;

/**
 * Tree of objects of type T (or of own IGenericNode nodes). Nodes can be checked, rendered per
 * content class, expanded and selected; the selection, clicks and check changes call the slots.
 */
public class GenericNodeControl<T>
{
	/** How a node is shown: selected, expanded, checked. */
	public static class ItemState
	{
		/**
		 * Passed to the value, icon and renderer calls so that they can vary with how a row is
		 * shown.
		 */
		public boolean m_selected, m_expanded, m_checked;

		public ItemState(boolean selected, boolean expanded, boolean checked)
		{
			m_selected = selected;
			m_expanded = expanded;
			m_checked = checked;
		}
	}

	/**
	 * Used where no row is involved, for example when the comparator asks for display values.
	 */
	public static final ItemState DEFAULT_STATE = new ItemState(false, false, false);

	/** The node of an object added by AddObject. */
	class Node implements IGenericNode
	{
		/**
		 * Not final because Update swaps the content in place, which keeps the node, its children
		 * and its position.
		 */
		Object m_content;
		final List<IGenericNode> m_children = new ArrayList<>();

		Node(Object content)
		{
			m_content = content;
		}

		public int GetChildCount()
		{
			return m_children.size();
		}

		public IGenericNode GetChildItem(int index)
		{
			return m_children.get(index);
		}

		public int IndexOf(IGenericNode child)
		{
			return m_children.indexOf(child);
		}

		public Object GetContent()
		{
			return m_content;
		}

		public IGenericNode AddNode(IGenericNode node)
		{
			m_children.add(node);
			return node;
		}

		public IGenericNode ClearNode()
		{
			m_children.clear();
			return this;
		}

		public String GetDisplayValue(ItemState state)
		{
			// A node without content shows an empty text.
			return m_content == null ? "" : m_content.toString();
		}

		public Icon GetDisplayIcon(ItemState state)
		{
			return null;
		}
	}

	/**
	 * Keine gives check boxes only to registered check types, Blatt to leaves and registered
	 * types, and Alle to every node.
	 */
	enum CheckModus
	{
		Keine, Blatt, Alle
	}

	final JTree m_tree;
	final Node m_root = new Node(null);
	/**
	 * The tree registers itself here through the model; these listeners are notified by hand.
	 */
	final List<TreeModelListener> m_listeners = new ArrayList<>();
	/**
	 * Keys of the checked nodes, in the order they were checked, which GetCheckedObjects keeps.
	 */
	final Set<Object> m_checked = new LinkedHashSet<>();
	final Set<Class<?>> m_check_types = new LinkedHashSet<>();
	/**
	 * A HashMap, so when a key matches several registered classes, which renderer wins is not
	 * fixed.
	 */
	final Map<Class<?>, BiFunction<IGenericNode, ItemState, JComponent>> m_renderers = new HashMap<>();
	final Signal m_selection = new Signal(), m_double = new Signal(), m_right = new Signal(), m_clicked = new Signal(), m_check_changed = new Signal();
	final Signal1<IGenericNode> m_check_changed1 = new Signal1<>(IGenericNode.class);
	private CheckModus m_check_modus = CheckModus.Keine;
	private BiFunction<T, ItemState, String> m_value_call;
	private BiFunction<T, ItemState, Icon> m_icon_call;
	private Function<T, String> m_tooltip_call;
	private Predicate<T> m_not_selectable, m_titel_before, m_titel_call;
	private Function<T, List<T>> m_auto_child;
	/**
	 * m_intern is set while the selection listener resets the selection itself, so that reset
	 * neither checks again nor emits.
	 */
	private boolean m_alternate = false, m_custom_colors = true, m_intern = false;
	/**
	 * The key of the node selected before the last ClearNodes that had a selection. Clears without
	 * a selection keep it.
	 */
	private Object m_remembered;

	public GenericNodeControl(JTree tree)
	{
		m_tree = tree;
		// The root is hidden and root handles are shown, so top-level objects appear as roots with
		// expand handles.
		m_tree.setRootVisible(false);
		m_tree.setShowsRootHandles(true);
		m_tree.setModel(new TreeModel()
		{
			public Object getRoot()
			{
				return m_root;
			}

			public Object getChild(Object parent, int index)
			{
				return ((IGenericNode) parent).GetChildItem(index);
			}

			public int getChildCount(Object parent)
			{
				return ((IGenericNode) parent).GetChildCount();
			}

			public boolean isLeaf(Object node)
			{
				return ((IGenericNode) node).GetChildCount() == 0;
			}

			// Edits through the tree are ignored; the content changes only through Update.
			public void valueForPathChanged(TreePath path, Object value)
			{
			}

			public int getIndexOfChild(Object parent, Object child)
			{
				return ((IGenericNode) parent).IndexOf((IGenericNode) child);
			}

			public void addTreeModelListener(TreeModelListener l)
			{
				m_listeners.add(l);
			}

			public void removeTreeModelListener(TreeModelListener l)
			{
				m_listeners.remove(l);
			}
		});
		m_tree.setCellRenderer(new Renderer());
		// Registering with the tooltip manager is what lets the tooltips set by the renderer
		// appear.
		ToolTipManager.sharedInstance().registerComponent(m_tree);
		m_tree.addTreeSelectionListener(e -> {
			if (m_intern)
				return;
			IGenericNode node = GetSelectedNode();
			// Own IGenericNode nodes have no content, so the predicate receives null for them.
			if (node != null && m_not_selectable != null && m_not_selectable.test(Content(node)))
			{
				m_intern = true;
				// Returns to the previous selection, or clears it when there was none, so the
				// signal fires only for accepted selections.
				if (e.getOldLeadSelectionPath() != null)
					m_tree.setSelectionPath(e.getOldLeadSelectionPath());
				else
					m_tree.clearSelection();
				m_intern = false;
				return;
			}
			m_selection.Emit();
		});
		m_tree.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				int row = m_tree.getRowForLocation(e.getX(), e.getY());
				if (row < 0)
					row = m_tree.getClosestRowForLocation(e.getX(), e.getY());
				Rectangle bounds = row < 0 ? null : m_tree.getRowBounds(row);
				if (bounds == null || e.getY() < bounds.y || e.getY() > bounds.y + bounds.height)
					return;
				IGenericNode node = (IGenericNode) m_tree.getPathForRow(row).getLastPathComponent();
				if (SwingUtilities.isRightMouseButton(e))
				{
					// The row is selected first, so the right-click slot finds the clicked node as
					// the selection.
					m_tree.setSelectionRow(row);
					m_right.Emit();
				}
				else if (IsCheckable(node) && e.getX() >= bounds.x && e.getX() < bounds.x + 22)
					ToggleCheck(node);
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Unlike mousePressed, only exact hits on a row count here.
				if (!SwingUtilities.isLeftMouseButton(e) || m_tree.getRowForLocation(e.getX(), e.getY()) < 0)
					return;
				// Swing first reports a double click with count 1, so m_clicked fires before
				// m_double.
				if (e.getClickCount() == 2)
					m_double.Emit();
				else
					m_clicked.Emit();
			}
		});
	}

	/** Draws a node: a registered renderer for its content class, else check box, icon and text. */
	class Renderer implements TreeCellRenderer
	{
		/**
		 * One label, check box and panel are reused for every row, so each call sets every
		 * property again.
		 */
		final DefaultTreeCellRenderer m_label = new DefaultTreeCellRenderer();
		final JCheckBox m_check = new JCheckBox();
		// Measured anew for every row: the renderer label never invalidates the panel when its text changes.
		final JPanel m_panel = new JPanel(new BorderLayout()) {
			private static final long serialVersionUID = 1L;

			@Override
			public Dimension getPreferredSize()
			{
				return getLayout().preferredLayoutSize(this);
			}
		};

		Renderer()
		{
			m_check.setOpaque(false);
			m_panel.setOpaque(false);
			m_panel.add(m_check, BorderLayout.WEST);
			m_panel.add(m_label, BorderLayout.CENTER);
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focus)
		{
			IGenericNode node = (IGenericNode) value;
			T content = Content(node);
			ItemState state = new ItemState(selected, expanded, IsChecked(node));
			// Own nodes are matched by themselves, Node objects by their content.
			Object key = content != null ? content : node;
			for (Map.Entry<Class<?>, BiFunction<IGenericNode, ItemState, JComponent>> entry : m_renderers.entrySet())
				if (entry.getKey().isInstance(key))
					return entry.getValue().apply(node, state);
			String text = m_value_call != null && content != null ? m_value_call.apply(content, state) : node.GetDisplayValue(state);
			// The label is prepared first with the text and the tree's default look, including the
			// default icon and foreground for selection.
			m_label.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, focus);
			Icon icon = m_icon_call != null && content != null ? m_icon_call.apply(content, state) : node.GetDisplayIcon(state);
			// A null icon keeps the default leaf or folder icon that the label has just set.
			if (icon != null)
				m_label.setIcon(icon);
			m_label.setToolTipText(m_tooltip_call != null && content != null ? m_tooltip_call.apply(content) : null);
			if (m_custom_colors && key instanceof IColorProvider && !selected)
			{
				Color fg = ((IColorProvider) key).GetForeground(), bg = ((IColorProvider) key).GetBackground();
				if (fg != null)
					m_label.setForeground(fg);
				// The non-selection background is a kept property of the label, so both branches
				// set it on every call to stop one row's colour reaching the next. A null colour
				// from the provider is applied as well.
				m_label.setBackgroundNonSelectionColor(bg);
			}
			else
				m_label.setBackgroundNonSelectionColor(m_alternate && row % 2 == 1 ? new Color(243, 246, 250) : null);
			// The panel is the component returned, so it must carry the tooltip.
			m_panel.setToolTipText(m_label.getToolTipText());
			m_check.setVisible(IsCheckable(node));
			m_check.setSelected(state.m_checked);
			return m_panel;
		}
	}

	@SuppressWarnings("unchecked")
	T Content(IGenericNode node)
	{
		// Only Node carries an object of type T; own nodes give null.
		return node instanceof GenericNodeControl.Node ? (T) node.GetContent() : null;
	}

	private Object Key(IGenericNode node)
	{
		return node instanceof GenericNodeControl.Node ? node.GetContent() : node;
	}

	boolean IsChecked(IGenericNode node)
	{
		return m_checked.contains(Key(node));
	}

	boolean IsCheckable(IGenericNode node)
	{
		Object key = Key(node);
		// In Blatt mode a node with children is checkable only through a registered type, and a
		// leaf always is; Alle ignores the types.
		boolean typ = m_check_types.stream().anyMatch(c -> c.isInstance(key));
		switch (m_check_modus)
		{
		case Alle:
			return true;
		case Blatt:
			return node.GetChildCount() == 0 || typ;
		default:
			return typ;
		}
	}

	private void ToggleCheck(IGenericNode node)
	{
		Object key = Key(node);
		// remove returns false when the key is absent, which means the node was unchecked, so it
		// is added.
		if (!m_checked.remove(key))
			m_checked.add(key);
		m_tree.repaint();
		// The plain signal is emitted before the one carrying the node.
		m_check_changed.Emit();
		m_check_changed1.Emit(node);
	}

	// ------------------------------------------------------------ content

	public JTree GetComponent()
	{
		return m_tree;
	}

	public void FireTreeStructureChanged()
	{
		TreeModelEvent event = new TreeModelEvent(this, new Object[] { m_root });
		// Iterates over a copy so listeners may register or unregister while they are notified.
		for (TreeModelListener l : new ArrayList<>(m_listeners))
			l.treeStructureChanged(event);
	}

	public void ClearNodes()
	{
		// The key is remembered only when something is selected.
		Object selected = GetSelectedNode() == null ? null : Key(GetSelectedNode());
		if (selected != null)
			m_remembered = selected;
		m_root.ClearNode();
		FireTreeStructureChanged();
	}

	/** Selects again the object selected before the last ClearNodes. */
	public void ReadRememberedSelection()
	{
		if (m_remembered == null)
			return;
		// Matching is by equality of the key, so an equal object in a rebuilt tree is found. The
		// memory is not cleared after use.
		IGenericNode node = Find(m_root, m_remembered);
		if (node != null)
			SelectNode(node);
	}

	private IGenericNode Add(IGenericNode parent, T object)
	{
		Node node = new Node(object);
		parent.AddNode(node);
		if (m_auto_child != null)
		{
			// Children are added through Add again, so the call also applies to grandchildren and
			// further down. A null list leaves the node a leaf.
			List<T> children = m_auto_child.apply(object);
			if (children != null)
				for (T child : children)
					Add(node, child);
		}
		return node;
	}

	public IGenericNode AddObject(T object)
	{
		return Add(m_root, object);
	}

	public IGenericNode AddObject(IGenericNode parent, T object)
	{
		return Add(parent == null ? m_root : parent, object);
	}

	public IGenericNode AddObject(T parent, T object)
	{
		IGenericNode node = GetNode(parent);
		// A parent that is not in the tree puts the object at the top level.
		return Add(node == null ? m_root : node, object);
	}

	public void AddObjectList(Collection<? extends T> list)
	{
		for (T object : list)
			AddObject(object);
	}

	public void SetObjectList(Collection<? extends T> list)
	{
		// ClearNodes fires once for the emptied tree, and the event after adding makes the tree
		// read the new nodes.
		ClearNodes();
		AddObjectList(list);
		FireTreeStructureChanged();
	}

	public IGenericNode AddNode(IGenericNode node)
	{
		// Added at the top level without an event; call FireTreeStructureChanged afterwards.
		return m_root.AddNode(node);
	}

	public void AddNodes(Collection<? extends IGenericNode> nodes)
	{
		for (IGenericNode node : nodes)
			m_root.AddNode(node);
	}

	public boolean IsEmpty()
	{
		return m_root.GetChildCount() == 0;
	}

	/** Replaces the content of the object's node and repaints it. */
	public void Update(T old_object, T new_object)
	{
		IGenericNode node = GetNode(old_object);
		// Own nodes found this way keep their content; only a Node gets the new object.
		if (node instanceof GenericNodeControl.Node)
			((Node) node).m_content = new_object;
		// The check moves to the new object only if the old one was checked.
		if (node instanceof GenericNodeControl.Node && m_checked.remove(old_object))
			m_checked.add(new_object);
		// The tree measures the row again: the new content may need another width.
		TreePath path = TreePathOf(node);
		if (path != null)
			for (TreeModelListener l : new ArrayList<>(m_listeners))
				l.treeNodesChanged(new TreeModelEvent(this, path));
		m_tree.repaint();
	}

	public void Repaint()
	{
		m_tree.repaint();
	}

	// ------------------------------------------------------------ nodes and paths

	private IGenericNode Find(IGenericNode parent, Object key)
	{
		// Depth-first in preorder, so the first match wins. Own nodes match by identity, Node
		// objects by equality of their content.
		for (int i = 0; i < parent.GetChildCount(); i++)
		{
			IGenericNode child = parent.GetChildItem(i);
			if (child == key || Objects.equals(Key(child), key))
				return child;
			IGenericNode found = Find(child, key);
			if (found != null)
				return found;
		}
		return null;
	}

	private List<IGenericNode> Path(IGenericNode parent, IGenericNode node, List<IGenericNode> path)
	{
		// Backtracking: the parent is appended, kept when the node lies in its subtree, and
		// removed again otherwise. The list starts with m_root, as the model's TreePath requires.
		path.add(parent);
		if (parent == node)
			return path;
		for (int i = 0; i < parent.GetChildCount(); i++)
			if (Path(parent.GetChildItem(i), node, path) != null)
				return path;
		path.remove(path.size() - 1);
		return null;
	}

	private TreePath TreePathOf(IGenericNode node)
	{
		// Null when the node is null or not in the tree.
		List<IGenericNode> path = node == null ? null : Path(m_root, node, new ArrayList<>());
		return path == null ? null : new TreePath(path.toArray());
	}

	public IGenericNode GetNode(T object)
	{
		return object == null ? null : Find(m_root, object);
	}

	public IGenericNode GetParent(IGenericNode node)
	{
		TreePath path = TreePathOf(node);
		// A count below 2 means the node is the root itself.
		if (path == null || path.getPathCount() < 2)
			return null;
		Object parent = path.getParentPath().getLastPathComponent();
		// Top-level nodes report no parent, because the hidden root is not returned.
		return parent == m_root ? null : (IGenericNode) parent;
	}

	/** The nearest ancestor of the node that is of the class. */
	@SuppressWarnings("unchecked")
	public <N> N GetParentNode(IGenericNode node, Class<N> klasse)
	{
		for (IGenericNode parent = GetParent(node); parent != null; parent = GetParent(parent))
		{
			// Per ancestor the node itself is tested before its content, as in GetSelectedNode.
			if (klasse.isInstance(parent))
				return (N) parent;
			if (klasse.isInstance(Key(parent)))
				return (N) Key(parent);
		}
		return null;
	}

	public IGenericNode GetSelectedNode()
	{
		TreePath path = m_tree.getSelectionPath();
		return path == null ? null : (IGenericNode) path.getLastPathComponent();
	}

	/** The selected node, or its nearest ancestor, of the class. */
	@SuppressWarnings("unchecked")
	public <N> N GetSelectedNode(Class<N> klasse)
	{
		IGenericNode node = GetSelectedNode();
		if (node == null)
			return null;
		if (klasse.isInstance(node))
			return (N) node;
		if (klasse.isInstance(Key(node)))
			return (N) Key(node);
		return GetParentNode(node, klasse);
	}

	/** The node at the position (in tree coordinates), or its nearest ancestor, of the class. */
	@SuppressWarnings("unchecked")
	public <N> N GetNodeAt(Point pos, Class<N> klasse)
	{
		// The closest path is returned even for a point below the last row; null means the tree is
		// empty.
		TreePath path = m_tree.getClosestPathForLocation(pos.x, pos.y);
		if (path == null)
			return null;
		IGenericNode node = (IGenericNode) path.getLastPathComponent();
		if (klasse.isInstance(node))
			return (N) node;
		if (klasse.isInstance(Key(node)))
			return (N) Key(node);
		return GetParentNode(node, klasse);
	}

	// ------------------------------------------------------------ selection

	public T GetSelectedObject()
	{
		// A selected own node gives null, while IsSelectedObject still reports a selection.
		return Content(GetSelectedNode());
	}

	public boolean IsSelectedObject()
	{
		return GetSelectedNode() != null;
	}

	private void SelectNode(IGenericNode node)
	{
		TreePath path = TreePathOf(node);
		// Does nothing for an object that is not in the tree. A selection made here still passes
		// the not-selectable test and emits the signal.
		if (path != null)
		{
			m_tree.setSelectionPath(path);
			m_tree.scrollPathToVisible(path);
		}
	}

	public void SelectObject(T object)
	{
		SelectNode(GetNode(object));
	}

	public void ScrollToObject(T object)
	{
		TreePath path = TreePathOf(GetNode(object));
		if (path != null)
			m_tree.scrollPathToVisible(path);
	}

	public void ClearSelection()
	{
		m_tree.clearSelection();
	}

	/** The node shown after the selected one, else the one before (for a selection after deleting). */
	public IGenericNode GetNextSelectableElement()
	{
		int row = m_tree.getMinSelectionRow();
		if (row < 0)
			return null;
		// With 5 rows and row 4 selected, row 5 does not exist, so row 3 is returned. A single row
		// 0 gives -1 and thus null. With several rows selected, the lowest selected row counts.
		int next = row + 1 < m_tree.getRowCount() ? row + 1 : row - 1;
		return next < 0 ? null : (IGenericNode) m_tree.getPathForRow(next).getLastPathComponent();
	}

	public void SetFocus()
	{
		m_tree.requestFocusInWindow();
	}

	public void RequestFocus()
	{
		m_tree.requestFocus();
	}

	// ------------------------------------------------------------ expansion

	public void ExpandNode(IGenericNode node)
	{
		TreePath path = TreePathOf(node);
		if (path != null)
			m_tree.expandPath(path);
	}

	public void ExpandAll()
	{
		// getRowCount grows as rows open, so newly shown children are expanded as well and every
		// level opens.
		for (int row = 0; row < m_tree.getRowCount(); row++)
			m_tree.expandRow(row);
	}

	/** The expanded nodes as index paths ("0/2;1"), for SetExpansionState after a rebuild. */
	public String GetExpansionState()
	{
		StringBuilder state = new StringBuilder();
		for (int row = 0; row < m_tree.getRowCount(); row++)
		{
			TreePath path = m_tree.getPathForRow(row);
			if (!m_tree.isExpanded(path))
				continue;
			StringBuilder p = new StringBuilder();
			Object[] nodes = path.getPath();
			// path.getPath()[0] is the hidden root, so entry i is the index of node i within node
			// i-1. For example, the first child of the second top-level node gives "1/0". The
			// indices fit only a rebuilt tree of the same shape.
			for (int i = 1; i < nodes.length; i++)
				p.append(i > 1 ? "/" : "").append(((IGenericNode) nodes[i - 1]).IndexOf((IGenericNode) nodes[i]));
			state.append(p).append(';');
		}
		return state.toString();
	}

	public void SetExpansionState(String state)
	{
		if (state == null)
			return;
		// split drops trailing empty parts, and the isEmpty check skips the part left by an empty
		// string or by ";;".
		for (String p : state.split(";"))
		{
			if (p.isEmpty())
				continue;
			List<Object> path = new ArrayList<>();
			IGenericNode node = m_root;
			path.add(node);
			try
			{
				for (String index : p.split("/"))
				{
					node = node.GetChildItem(Integer.parseInt(index));
					path.add(node);
				}
				// Expanding a path also opens its ancestors; a path that cannot be parsed or is
				// out of range throws and is skipped alone.
				m_tree.expandPath(new TreePath(path.toArray()));
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	// ------------------------------------------------------------ checks

	public void SetNoCheck()
	{
		m_check_modus = CheckModus.Keine;
	}

	public void SetLeafCheck()
	{
		m_check_modus = CheckModus.Blatt;
	}

	public void SetAllCheck()
	{
		m_check_modus = CheckModus.Alle;
	}

	/** Nodes with content of this class get a check box too. */
	public void RegisterCheckType(Class<?> klasse)
	{
		m_check_types.add(klasse);
	}

	/**
	 * Changes the check state by code without emitting the check signals, unlike a click.
	 */
	public void SetCheckState(T object, boolean checked)
	{
		if (checked)
			m_checked.add(object);
		else
			m_checked.remove(object);
		m_tree.repaint();
	}

	@SuppressWarnings("unchecked")
	public List<T> GetCheckedObjects()
	{
		List<T> list = new ArrayList<>();
		// The keys come back in the order they were checked.
		for (Object object : m_checked)
			list.add((T) object);
		return list;
	}

	public void ClearCheckedObjects()
	{
		m_checked.clear();
		m_tree.repaint();
	}

	public void ConnectCheckChanged(Object receiver, String slot)
	{
		m_check_changed.Connect(receiver, slot);
	}

	/** The slot gets the node whose check changed. */
	public void ConnectCheckChanged1(Object receiver, String slot)
	{
		m_check_changed1.Connect(receiver, slot);
	}

	// ------------------------------------------------------------ look and slots

	public void RegisterRenderer(Class<?> klasse, BiFunction<IGenericNode, ItemState, JComponent> renderer)
	{
		// A later renderer for the same class replaces the earlier one.
		m_renderers.put(klasse, renderer);
	}

	public void SetNodeRenderer(TreeCellRenderer renderer)
	{
		// Replaces the built-in Renderer, so the registered renderers, value, icon and tooltip
		// calls and the check boxes are no longer drawn; a press in the check area still toggles
		// checks.
		m_tree.setCellRenderer(renderer);
	}

	public GenericNodeControl<T> SetValueCall(BiFunction<T, ItemState, String> value_call)
	{
		m_value_call = value_call;
		return this;
	}

	public GenericNodeControl<T> SetIconCall(BiFunction<T, ItemState, Icon> icon_call)
	{
		m_icon_call = icon_call;
		return this;
	}

	public GenericNodeControl<T> SetTooltipCall(Function<T, String> tooltip_call)
	{
		m_tooltip_call = tooltip_call;
		return this;
	}

	public GenericNodeControl<T> SetNotSelectableCall(Predicate<T> not_selectable)
	{
		// Replaces a not-selectable test installed by SetTitelSelectable(false).
		m_not_selectable = not_selectable;
		return this;
	}

	/** Children of each added object, added with it. */
	public GenericNodeControl<T> SetAutoChildCall(Function<T, List<T>> auto_child)
	{
		m_auto_child = auto_child;
		return this;
	}

	/** With titles selectable, nodes with children may be selected too (the default). */
	public void SetTitelSelectable(boolean selectable)
	{
		// If the title test is active, the test it wrapped is restored first. So
		// SetTitelSelectable(false) twice does not nest wrappers, and SetTitelSelectable(true)
		// removes the wrapper.
		if (m_titel_call != null && m_not_selectable == m_titel_call)
			m_not_selectable = m_titel_before;
		Predicate<T> before = m_not_selectable;
		m_titel_before = before;
		if (!selectable)
			m_not_selectable = m_titel_call = object -> {
				IGenericNode node = GetNode(object);
				// A node with children is not selectable, nor is anything the earlier test
				// rejects. Own nodes give null content, which GetNode does not find, so only the
				// earlier test applies to them.
				return (node != null && node.GetChildCount() > 0) || (before != null && before.test(object));
			};
	}

	public void SetRowHeight(int height)
	{
		m_tree.setRowHeight(height);
	}

	public void SetAlternate(boolean alternate)
	{
		// Takes effect at the next repaint, as with the colour switch below.
		m_alternate = alternate;
	}

	public void SetAllowCustomNodeColors(boolean allow)
	{
		m_custom_colors = allow;
	}

	public void ConnectSelectionChanged(Object receiver, String slot)
	{
		m_selection.Connect(receiver, slot);
	}

	public void ConnectDoubleClicked(Object receiver, String slot)
	{
		m_double.Connect(receiver, slot);
	}

	public void ConnectRightButtonClicked(Object receiver, String slot)
	{
		m_right.Connect(receiver, slot);
	}

	public void ConnectClicked(Object receiver, String slot)
	{
		m_clicked.Connect(receiver, slot);
	}
}
