/*
 * Page that asks for a name for a copied object and reports the name as invalid when it is empty
 * or already in the list of existing names. Edits and prefilling call OnPageChanged, and
 * GetNextInfo then supplies the errors; label and message texts are overridable.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.List;

public class ObjektKopierenPage extends Ui_ObjektKopierenPage {

	private TextEditControl m_objekt_name = new TextEditControl(fm_objektName);
	private LabelControl m_label = new LabelControl(fm_label);
	private List<String> m_vorhandene_namen;
	
	public ObjektKopierenPage() {
		Init();
	}
	
	@Override
	public String GetTitel() {
		//DerzeitNUll
		return null;
	}

	private void Init() 	{
		m_objekt_name.ConnectTextEdited(this, "OnPageChanged()");
		m_label.SetText(GetLabelText());
		
		m_eingabeControl.AddEditWidget(m_objekt_name.GetComponent());
	}

	public String GetObjektName() {
		return m_objekt_name.GetText();
	}

	/**
	 * Setzt den Vorgaben namen der Vorlage bzw. den Vorgabenamen, der sich auf das kopierte Objekt bezieht
	 */
	public void SetObjektName(String vorlagen_name) {
		// Example: "Bericht" becomes "Kopie von Bericht"; OnPageChanged is called explicitly so
		// that validation sees the prefilled name.
		m_objekt_name.SetText("Kopie von " + vorlagen_name);
		OnPageChanged();
	}
	
	
	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		// The duplicate check runs first, so a name found in the list reports only the duplicate
		// message.
		if (IsObjektNameInvalid()) {			
			nextinfo.AddInvalidComponent(m_objekt_name.GetComponent(), GetDuplicateNameMessage());
		}
		else if (StringHelper.IsEmpty(m_objekt_name.GetText())) {
			nextinfo.AddInvalidComponent(m_objekt_name.GetComponent(), GetEmptyNameMessage());
		}
	}
	
	private boolean IsObjektNameInvalid() {
		// Uses an exact, case-sensitive List.contains match on the untrimmed text; a null list
		// means no name counts as a duplicate.
		if ((m_vorhandene_namen != null) && m_vorhandene_namen.contains(m_objekt_name.GetText())) {
			return true;
		}
		
		return false;
	}

	public void SetObjektNamenListe(List<String> namen_liste) {
		m_vorhandene_namen = namen_liste;
	}

	protected String GetLabelText() {
		return "Bitte geben Sie einen Namen für die Kopie des Objekts ein:";
	}
	
	protected String GetDuplicateNameMessage() {
		return "Ein Objekt mit diesem Namen ist bereits vorhanden.";
	}

	protected String GetEmptyNameMessage() {
		return "Bitte geben Sie einen Namen für das Objekt ein.";
	}
}
