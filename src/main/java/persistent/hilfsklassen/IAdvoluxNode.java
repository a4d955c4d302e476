package persistent.hilfsklassen;

import javax.swing.Icon;

/** A node of a display tree (children, texts and icons by flag and context). */
public interface IAdvoluxNode
{
	int GetChildCount(int kontext);
	IAdvoluxNode GetChildItem(int index, int kontext);
	Icon GetItemIcon(int flag, int kontext);
	String GetItemText(int flag, int kontext);
	int IndexOf(IAdvoluxNode child, int kontext);
	Object GetContent();
}
