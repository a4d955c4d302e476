/*
 * Holds one sidebar entry: a title, an explanation, a string ID and one icon for each of the
 * selected and unselected states. The icons come from PixmapCache defaults unless a constructor
 * supplies them. A single static instance with empty texts serves as the divider and is recognised
 * by reference.
 */
package de.zenlatro.gui.control;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.util.PixmapCache;

import javax.swing.Icon;

public class SideBarParam {

	/**
	 * Shared divider; every divider added to a list is this same object.
	 */
	private static final SideBarParam m_divider = new SideBarParam("", "");
	
	String m_titel = "";
	String m_declaration = "";
	Icon m_selected_icon = PixmapCache.GetIcon("pfeilrechts_16.png");
	Icon m_unselected_icon = PixmapCache.GetIcon("leer16.png");
	String m_id = "";
	
	public SideBarParam(String aTitel, String aDeclaration) {
		m_titel = aTitel;
		m_declaration = aDeclaration;
		
	}

	public SideBarParam(String aTitel, String aDeclaration, Icon aIcon) {
		this(aTitel, aDeclaration, aIcon, aIcon, "");		
	}
	
	public SideBarParam(String aTitel, String aDeclaration, Icon aIcon, String aID) {
		this(aTitel, aDeclaration, aIcon, aIcon, aID);		
	}
	
	/**
	 * Only this constructor sets the ID and icons directly; the shorter ones delegate here, or
	 * keep the defaults and an empty ID.
	 */
	public SideBarParam(String aTitel, String aDeclaration, Icon aSelectIcon, Icon aUnSelectIcon, String aID) {
		m_titel = aTitel;
		m_declaration = aDeclaration;
		m_selected_icon = aSelectIcon;
		m_unselected_icon = aUnSelectIcon;
		m_id = aID;
	}
	
	public String GetID() { return m_id; }
	/**
	 * Converts the string ID through StringHelper.IntExt for callers that use numeric flags.
	 */
	public int GetIntID() { return StringHelper.IntExt( GetID()); }
	public void SetID(String aID) { m_id = aID; }
	
	public Icon GetIcon(boolean aSelected) { 
		if (aSelected == true) {
			return m_selected_icon;
		} else {
			return m_unselected_icon;
		}
		
	}
	
	public static SideBarParam GetDivider() {
		return m_divider;
	}
	
	public static boolean IsDevider(SideBarParam aSideParam) {
		// Compares references, so a separately built entry with empty texts is not treated as a
		// divider.
		return m_divider == aSideParam;
	}
	
	public void ChangeText(String aTitel, String aDeclaration) {
		m_titel = aTitel;
		m_declaration = aDeclaration;		
	}
	
	public String GetTitel() { return m_titel; }
	public String GetDeclaration() { return m_declaration; }
		
}
