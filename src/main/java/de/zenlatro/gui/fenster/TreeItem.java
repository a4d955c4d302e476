/*
 * Abstract tree node that keeps a child list and a parent link. It returns neutral defaults for
 * text, icon, document and type checks, which subclasses override, and it picks its text colour
 * from a modified flag.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.IColorProvider;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import persistent.dto.DocumentDTO;

public  abstract class TreeItem implements IColorProvider {
    protected List<TreeItem> m_children = new ArrayList<TreeItem>();
    protected  TreeItem m_parent;

    public boolean HasChildren() {
        return !m_children.isEmpty();
    }

    /**
     * Returns the live list, so a caller that changes it changes this node's children.
     */
    public List<TreeItem> GetChildren() {
        return  m_children;
    }

    /**
     * Only appends. The child's parent is not set here, so SetParent must be called separately,
     * and duplicates are not rejected.
     */
    public void AddChild(TreeItem child) {
        m_children.add(child);
    }

    /**
     * Removes the first element equal to child; does nothing if it is absent.
     */
    public void RemoveChild(TreeItem child) {
        m_children.remove(child);
    }

    public void AddChildren(List<TreeItem> children) {
        m_children.addAll(children);
    }

    public String GetText() {
        return GetText(GenericNodeControl.DEFAULT_STATE);
    }

    public String GetText(GenericNodeControl.ItemState state) {
        return "---";
    }

    public ZenlatroIcon GetIcon(GenericNodeControl.ItemState state) {
        return null;
    }

    public boolean IsOrdner() {
        return false;
    }

    public DocumentDTO GetDocument() {
        return null;
    }

    public TreeItem GetParent() {
        return m_parent;
    }

    public void SetParent(TreeItem parent) { m_parent = parent;}

    public boolean IsAkte() { return false;}

    protected  boolean m_modified;

    protected TreeItem() {}

    public boolean IsModified() {
        return m_modified;
    }

    public void SetModified(boolean modified) {
        m_modified = modified;
    }

    public Color GetForeground() {
        // A modified item uses the dialog's modified colour; any other item uses its standard
        // colour.
        if(IsModified()) {
            return DocumentOrdnerDialog.TEXT_COLOR_MODIFIED;
        }
        return DocumentOrdnerDialog.TEXT_COLOR_STANDARD;
    }

    public Color GetBackground() {
        return null;    // Standard
    }

}
