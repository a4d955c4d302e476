/*
 * Gives ObjektKopierenPage the wording for templates: the prompt for the copy's name, the message
 * for a name that already exists and the message for an empty name.
 */
package de.zenlatro.gui.fenster.property;

public class VorlageKopierenPage extends ObjektKopierenPage {

	@Override
	protected String GetLabelText() {
		return "Bitte geben Sie einen Namen für die Kopie der Vorlage ein:";
	}

	@Override
	protected String GetDuplicateNameMessage() {
		return "Eine Vorlage mit diesem Namen ist bereits vorhanden.";
	}

	@Override
	protected String GetEmptyNameMessage() {
		return "Bitte geben Sie einen Namen für die Vorlage ein.";
	}
}
