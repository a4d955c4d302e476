/*
 * Models a folder node in a document tree, with a display name, a stored path and an optional
 * target path for moves. Adding a child moves it here from any earlier parent, and subfolders or
 * documents can be collected from the node.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.swing.control.GenericNodeControl;

import java.util.ArrayList;
import java.util.List;

public class OrdnerItem extends TreeItem
{
	private String	m_name;
	private String	m_path;
	private String	m_new_path;
	private boolean	m_user_check_state;

	public OrdnerItem(String name, String path)
	{
		m_name	= name;
		m_path	= path;
	}

	@Override
	public String		GetText(GenericNodeControl.ItemState state)	{ return m_name; }
	
	@Override
	public boolean	IsOrdner()				{ return true;}

	@Override
	public ZenlatroIcon	GetIcon (GenericNodeControl.ItemState state)
	{
		// An expanded folder shows the open icon even when it has no children.
		if (state.m_expanded)				return new ZenlatroIcon("DokOrdnerGreenOpen.svg");
		if (HasChildren())					return new ZenlatroIcon("DokOrdnerGreen.svg");
		else								return new ZenlatroIcon("DokOrdnerGreenLeer.svg");
	}

	@Override
	public void AddChild(TreeItem child)
	{
		super.AddChild(child);
		// GetParent is read before SetParent replaces it, so the child is taken out of its former
		// parent's list.
		TreeItem parent	= child.GetParent();
		if (parent != null)					parent.RemoveChild(child);
		child.SetParent(this);
	}

	public String GetPath()									{ return m_path; }
	public void		SetName(String name)					{ m_name = name; }
	public void		SetNewPath(String new_path)				{ m_new_path = new_path; }
	/**
	 * While StringHelper.IsEmpty reports no new path, a move uses the current path.
	 */
	public String	GetMovePath()							{ return StringHelper.IsEmpty(m_new_path) ? m_path : m_new_path; }

	public void		SetUserCheckState(boolean check)		{ m_user_check_state = check; }
	public boolean	IsCheckedByUser()						{ return m_user_check_state; }

	/**
	 * Depth first: A holding B holding C yields A, B, C. Children reporting IsAkte are skipped
	 * along with their subtrees.
	 */
	public List<OrdnerItem> GetChildOrdner()
	{
		List<OrdnerItem> ordner_list = new ArrayList<>();
		GetChildren().stream().
			filter (item -> item.IsOrdner() && (!item.IsAkte())).
			forEach (ordner ->
					 {
						 ordner_list.add((OrdnerItem) ordner);
						 ordner_list.addAll(((OrdnerItem) ordner).GetChildOrdner());
					 });

		return ordner_list;
	}
	/**
	 * Only direct children are checked, so documents inside subfolders are left out.
	 */
	public List<DocumentItem> GetDokumente()
	{
		List<DocumentItem> dokument_list = new ArrayList<>();
		GetChildren().stream().
			forEach (item ->
					 {
						 if (item instanceof DocumentItem)	dokument_list.add((DocumentItem) item);
					 });

		return dokument_list;
	}
}
