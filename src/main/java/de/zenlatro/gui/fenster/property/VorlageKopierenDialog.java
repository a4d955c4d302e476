/*
 * Copy dialog for templates: it builds a VorlageKopierenPage as its page and gives the frame a
 * fixed title.
 */
package de.zenlatro.gui.fenster.property;

public class VorlageKopierenDialog extends ObjektKopierenDialog {

	@Override
	protected ObjektKopierenPage CreatePage() {
		return new VorlageKopierenPage();
	}

	@Override
	protected String GetFrameTitel() {
		return "Vorlage kopieren";
	}

}
