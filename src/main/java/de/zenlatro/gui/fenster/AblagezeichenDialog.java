/*
 * Reuses the file number dialog inherited from AktenzeichenDialog to edit a filing mark, changing
 * only its title and labels and choosing which input page to show.
 * KanzleiDaten.IsAnwenderAblagezeichen, asked for the file circle number passed to the
 * constructor, decides both which page is shown and which rules GetNextInfo checks. GetNextInfo
 * adds at most one validation message and then enables the OK button only while nextinfo allows
 * the dialog to continue.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class AblagezeichenDialog extends AktenzeichenDialog {

	LabelControl m_text_altesaktenzeichen = new LabelControl(fm_TextAltesAktenzeichen);
	LabelControl m_text_neuesaktenzeichen = new LabelControl(fm_TextNeuesAktenzeichen);
	
	public AblagezeichenDialog(int aktenkreis_nummer) {
		super(aktenkreis_nummer);

		SetFrameTitel("Ablagezeichen bearbeiten");
		m_text_altesaktenzeichen.SetText("Altes Ablagezeichen");
		m_text_neuesaktenzeichen.SetText("Neues Ablagezeichen");
		
		// The user-defined page sets m_is_anwender_zeichen to true. Otherwise the built-in page is
		// shown and m_ablage_a gets the prefix text "A- ".
		if (KanzleiDaten.IsAnwenderAblagezeichen(m_aktenkreis_nummer)) {
			m_aktenzeichenStack.ShowPage(fm_AnwenderAktenzeichenPage);
			m_is_anwender_zeichen = true;
		} else {
			m_aktenzeichenStack.ShowPage(fm_ZenlatroAktenzeichenPage);
			m_ablage_a.SetText("A- ");
			m_is_anwender_zeichen = false;
		}
	}
	

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		if (KanzleiDaten.IsAnwenderAblagezeichen(m_aktenkreis_nummer)) {
			// The checks form an else-if chain, so only the first failing rule is reported: an
			// unchanged value that also contains a comma reports only "unchanged". The unchanged
			// test reads GetAnwenderAktenzeichne(), while the two later tests read the edit
			// field's text directly.
			if (m_anwender_aktenzeichen.equals(GetAnwenderAktenzeichne())) {
				LogHelper.LogDebug(GetAnwenderAktenzeichne());
				LogHelper.LogDebug(m_anwender_aktenzeichen);
				nextinfo.AddInvalidComponent(m_anwenderAktenzeichenEdit.GetComponent(),
						"Das Aktenzeichen ist unverändert");

			} else if (m_anwenderAktenzeichenEdit.GetText().contains(",")) {
				nextinfo.AddInvalidComponent(m_anwenderAktenzeichenEdit.GetComponent(), "Ein Komma ist nicht erlaubt");
			} else if (m_anwenderAktenzeichenEdit.GetText().trim().isEmpty()) {
				nextinfo.AddInvalidComponent(m_anwenderAktenzeichenEdit.GetComponent(),
						"Bitte geben Sie ein Aktenzeichen ein");
			}
			
		} else {
			// For the built-in mark only the unchanged case is checked, and the message is
			// attached to the new number spinner.
			if (m_aktenzeichen == GetAktenzeichen()) {
				nextinfo.AddInvalidComponent(m_neuNummerSpin.GetComponent(), "Das Aktenzeichen ist unverändert");
			}
			
		}
		// Runs after the checks, so the OK button follows the validity just computed.
		m_okButton.SetEnabled(nextinfo.IsWeiter());
	}
}
