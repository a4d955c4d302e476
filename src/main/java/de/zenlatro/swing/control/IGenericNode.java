package de.zenlatro.swing.control;

import javax.swing.Icon;

/** A node of a GenericNodeControl tree: its children, its content and how it is shown. */
public interface IGenericNode
{
	int GetChildCount();

	IGenericNode GetChildItem(int index);

	int IndexOf(IGenericNode child);

	Object GetContent();

	IGenericNode AddNode(IGenericNode node);

	IGenericNode ClearNode();

	String GetDisplayValue(GenericNodeControl.ItemState state);

	Icon GetDisplayIcon(GenericNodeControl.ItemState state);
}
