package de.zenlatro.core.helper;

/** A column of a table: heading, item-text flag of its cells, editability. */
public interface ISpalteInfo {

	int GetTextFlag();

	ISpalteInfo SetTextFlag(int flag);

	ISpalteInfo SetName(String name);

	ISpalteInfo SetEditable(boolean editable);

	boolean is_editable();
}
