/*
 * Configures the generic object selection dialog for choosing documents to delete. The constructor
 * registers three table columns and the dialog's title, hint, button and prompt texts, and
 * SetDokumente passes the document list on to the inherited SetObjekte.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.MyAbstractTableModel;

import java.util.Collection;

import persistent.IObjectInfo;

public class DokumenteLoeschenDialog extends ObjekteAuswahlDialog {
	private static final long serialVersionUID = 1L;

	public static final String HINWEIS_DOK_LOESCHEN  = "Bitte wählen Sie die zu löschenden Dokumente aus und klicken Sie auf 'Löschen'. Die ausgewählten Dokumente werden unwiederbringlich gelöscht.";

	public DokumenteLoeschenDialog() {
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 11301, 20));
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 11373, 10));
		AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 11300, 70));

		SetHinweisTexte(
			"Dokumente löschen",
			HINWEIS_DOK_LOESCHEN,
			"Löschen",
			"Bitte wählen sie ein Dokument");
	}

	/**
	 * set_checked is forwarded unchanged, so SetObjekte decides whether the entries start ticked.
	 */
	public void SetDokumente(Collection<IObjectInfo> poststück_list, boolean set_checked) {
		SetObjekte(poststück_list, set_checked);
	}
}
