/*
 * Holds a script together with its label, area, tooltip and object type, which defaults to "DOC".
 * It presents itself as a leaf in an IAdvoluxNode tree, with the label as the item text and itself
 * as the content.
 */
package de.zenlatro.gui.easydocument;

import javax.swing.Icon;

import persistent.hilfsklassen.IAdvoluxNode;

public class ScriptInfo implements IAdvoluxNode {
	
	private final static String TAG_SCRIPT_ON = "&lt;script&gt;";
	private final static String TAG_SCRIPT_OFF = "&lt;/script&gt;";
	private final static String TAG_MY_SCRIPT_ON = "[script]";
	private final static String TAG_MY_SCRIPT_OFF = "[/script]";
	
	String m_script = "";
	String m_bezeichnung = "";
	String m_bereich = "";
	String m_tip = "";
	String m_objekt_typ = "DOC";
	
	// Konstruktoren
	public ScriptInfo() { }
	
	/**
	 * The tip's [script] and [/script] markers are turned into their HTML-entity forms, so the tag
	 * text appears literally in HTML output.
	 */
	public ScriptInfo(String script, String bezeichnung, String bereich, String tip) {
		m_script = script;
		m_bezeichnung = bezeichnung;
		m_bereich = bereich;
		// spezielle TAGs ersetzen
		m_tip = tip
				.replace(TAG_MY_SCRIPT_ON, TAG_SCRIPT_ON)
				.replace(TAG_MY_SCRIPT_OFF, TAG_SCRIPT_OFF);
		
	}
	

	// GETTER

	public String GetScript() {
		return m_script;
	}
	public String GetBezeichnung() {
		return m_bezeichnung;
	}
	public String GetBereich() {
		return m_bereich;
	}
	public String GetTip() {
		
		return m_tip;
	}
	public String GetObjektTyp() {
		return m_objekt_typ;
	}

	// SETTER
	
	public void SetScript(String script) {
		m_script = script;
	}
	
	public void SetBereich(String bereich) {
		this.m_bereich = bereich;
	}
	
	/**
	 * Unlike the constructor, this stores the tip without replacing the markers.
	 */
	public void SetTip(String tip) {
		m_tip = tip;
	}
	
	public void SetObjektTyp(String objekt_typ) {
		this.m_objekt_typ = objekt_typ;
	}
	

	// IADVOLUXNODE IMPLEMENTIEREN
	
	@Override
	public int GetChildCount(int kontext) {
		// A leaf node: it reports no children, so GetChildItem and IndexOf are never meaningful.
		return 0;
	}
	
	@Override
	public IAdvoluxNode GetChildItem(int index, int kontext) {
		return null;
	}
	
	@Override
	public Icon GetItemIcon(int flag, int kontext) {
		return null;
	}
	
	@Override
	public String GetItemText(int flag, int kontext) {
		return m_bezeichnung;
	}
	
	@Override
	public int IndexOf(IAdvoluxNode child, int kontext) {
		return 0;
	}
	
	@Override
	public Object GetContent() {
		return this;
	}
}
