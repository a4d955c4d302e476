/*
 * Dialog for copying an object under a new name, hosting an ObjektKopierenPage. The constructor
 * builds the title and the page through the overridable GetFrameTitel and CreatePage, so
 * subclasses can swap both. Callers pass the source name and the existing names, then read the
 * entered name.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.widget.base.SwingMyDialog;

import java.util.List;

public class ObjektKopierenDialog extends SwingMyDialog {

	private ObjektKopierenPage m_objekt_kopieren_page;
	
	public ObjektKopierenDialog() {
		SetFrameTitel(GetFrameTitel());
		SetOkButtonText("Kopieren");
		
		m_objekt_kopieren_page = CreatePage();
		InstallPage(m_objekt_kopieren_page);		
	}

	
	public String GetVorlagenName() {
		return m_objekt_kopieren_page.GetObjektName();
	}
	
	/**
	 * Prefills the page's name field from the single given name.
	 */
	public void SetVorhandeneNamen(String vorlagen_name) {
		m_objekt_kopieren_page.SetObjektName(vorlagen_name);
	}
	
	public void SetObjekte(List<String> vorlagen) {
		m_objekt_kopieren_page.SetObjektNamenListe(vorlagen);
	}
	
	protected ObjektKopierenPage CreatePage() {
		return new ObjektKopierenPage();
	}
	
	protected String GetFrameTitel() {
		return "Objekt kopieren";
	}
}
