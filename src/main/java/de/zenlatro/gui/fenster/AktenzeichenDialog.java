/*
 * Dialog for changing an Akte's Aktenzeichen. If the Aktenkreis uses Anwender-Aktenzeichen, it
 * shows a free-text page; otherwise it shows number and year spinners. The caller first passes the
 * old value with SetAktenzeichen or SetAnwenderAktenzeichen, which also disables OK. Every input
 * is connected to OnPageChanged, and GetNextInfo validates the input and enables OK only when it
 * is valid and changed. After Accept the caller reads GetAktenzeichen or GetAnwenderAktenzeichne.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.util.NextInfo;

public class AktenzeichenDialog extends Ui_AktenzeichenDialog {

	private static final long serialVersionUID = 1L;

	String m_titel_text = "";

	StackControl m_aktenzeichenStack = new StackControl(fm_AktenzeichenStack);

	XIntegerSpinnerControl m_neuNummerSpin = new XIntegerSpinnerControl(
			fm_NeuNummerSpin);
	XIntegerSpinnerControl m_neuJahrSpin = new XIntegerSpinnerControl(
			fm_NeuJahrSpin);
	TextEditControl m_anwenderAktenzeichenEdit = new TextEditControl(
			fm_AnwenderAktenzeichenEdit);

	ButtonControl m_okButton = new ButtonControl(fm_okButton);
	ButtonControl m_cancelButton = new ButtonControl(fm_cancelButton);
	LabelControl m_altesAktenzeichenLabel = new LabelControl(
			fm_AltesAktenzeichenLabel);

	ButtonControl m_hilfe_button = new ButtonControl(fm_HelpButton);
	LabelControl m_ablage_a = new LabelControl(fm_AblageA);

	protected long m_aktenzeichen = 0;
	protected String m_anwender_aktenzeichen = "";

	protected SwingHilfe m_hilfe = new SwingHilfe();
	protected int m_aktenkreis_nummer = 0;

	protected boolean m_is_anwender_zeichen = false;

	public AktenzeichenDialog(int aktenkreis_nummer) {
		SetFrameTitel("Aktenzeichen ändern");
		m_ablage_a.SetText("");

		m_aktenkreis_nummer = aktenkreis_nummer;

		m_aktenzeichenStack.AddComponent(fm_AnwenderAktenzeichenPage,
				"PageAnwenderAktenzeichen");
		m_aktenzeichenStack.AddComponent(fm_ZenlatroAktenzeichenPage,
				"PageZenlatroAktenzeichen");

		// The mode is fixed here at construction. m_is_anwender_zeichen later decides which path
		// GetAnwenderAktenzeichne takes.
		if (KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer)) {
			m_aktenzeichenStack.ShowPage(fm_AnwenderAktenzeichenPage);
			m_is_anwender_zeichen = true;
		} else {
			m_aktenzeichenStack.ShowPage(fm_ZenlatroAktenzeichenPage);
			m_is_anwender_zeichen = false;
		}

		m_okButton.ConnectClicked(this, "OnOkClicked()");
		m_cancelButton.ConnectClicked(this, "Reject()");

		m_neuJahrSpin.ConnectChanged(this, "OnPageChanged()");
		m_neuNummerSpin.ConnectChanged(this, "OnPageChanged()");

		m_anwenderAktenzeichenEdit.ConnectTextEdited(this, "OnPageChanged()");

		m_neuJahrSpin.SetNoDecimalPoint();
		m_neuNummerSpin.SetNoDecimalPoint();
		// Valid years are 1800 to 9999 and valid numbers are 1 to 99999.
		m_neuJahrSpin.SetRange(1800, 9999);
		m_neuNummerSpin.SetRange(1, 99999);

		SetActiveDefaultButton(fm_okButton);

		m_hilfe.SetHilfeParam("Hilfe zum Ändern des Aktenzeichen",
				"Hilfestellung zum Ändern des aktuellen Aktenzeichens der ausgewählten Akte.",
				"Akte.aktenzeichen.aendern", m_hilfe_button);

	}

	/**
	 * Stores the original for the unchanged check. The old-value label is filled only in numeric
	 * mode. The spinners are always loaded with the number and year split from the value.
	 */
	public void SetAktenzeichen(long aktenzeichen) {
		m_aktenzeichen = aktenzeichen;
		if (!KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer)) {
			m_altesAktenzeichenLabel.SetText(KanzleiDaten
					.GetAktenzeichenText(aktenzeichen));
		}

		m_neuNummerSpin.SetCurrentValue(KanzleiDaten
				.GetAktenzeichenNummer(aktenzeichen));
		m_neuJahrSpin.SetCurrentValue(KanzleiDaten
				.GetAktenzeichenJahr(aktenzeichen));

		m_okButton.SetEnabled(false);
	}

	/**
	 * Stores the original text for the unchanged check. The label shows it only in free-text mode,
	 * while the edit field is always filled.
	 */
	public void SetAnwenderAktenzeichen(String anwender_aktenzeichen) {
		m_anwender_aktenzeichen = anwender_aktenzeichen;
		if (KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer)) {
			m_altesAktenzeichenLabel.SetText(anwender_aktenzeichen);
		}
		m_anwenderAktenzeichenEdit.SetText(anwender_aktenzeichen);
		m_okButton.SetEnabled(false);
	}

	/**
	 * Combines the current spinner number and year into one value, even in free-text mode.
	 */
	public long GetAktenzeichen() {
		return KanzleiDaten.GetAktenzeichen(
				m_neuNummerSpin.GetCurrentValue(),
				m_neuJahrSpin.GetCurrentValue());
	}

	/**
	 * Always returns a string: the trimmed edit text in free-text mode, otherwise the formatted
	 * text of the numeric Aktenzeichen.
	 */
	public String GetAnwenderAktenzeichne() {
		if (m_is_anwender_zeichen)
			return m_anwenderAktenzeichenEdit.GetText().trim();
		else
			return KanzleiDaten.GetAktenzeichenText(
					GetAktenzeichen());
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		if (KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer)) {
			// The checks run in order and only the first failure is reported. The unchanged check
			// compares the trimmed input, so with "12/24" stored, " 12/24 " counts as unchanged.
			// The comma check looks at the untrimmed text.
			if (m_anwender_aktenzeichen.equals(GetAnwenderAktenzeichne()))
				nextinfo
						.AddInvalidComponent(
								m_anwenderAktenzeichenEdit.GetComponent(),
								"Das Aktenzeichen ist unverändert");
			else if (m_anwenderAktenzeichenEdit.GetText().contains(","))
				nextinfo.AddInvalidComponent(m_anwenderAktenzeichenEdit
						.GetComponent(), "Ein Komma ist nicht erlaubt");

			else if (m_anwenderAktenzeichenEdit.GetText().trim().isEmpty())
				nextinfo.AddInvalidComponent(m_anwenderAktenzeichenEdit
						.GetComponent(), "Bitte geben Sie ein Aktenzeichen ein");
		} else {
			// In numeric mode the only rule is that the combined number and year differ from the
			// stored original.
			if (m_aktenzeichen == GetAktenzeichen())
				nextinfo.AddInvalidComponent(m_neuNummerSpin.GetComponent(),
						"Das Aktenzeichen ist unverändert");

		}
		// OK follows nextinfo.IsWeiter(), so it stays disabled while the input is invalid or
		// unchanged.
		m_okButton.SetEnabled(nextinfo.IsWeiter());
	}

	public void OnAktenzeichenChanged() {
	}

	@Override
	public String GetTitel() {
		return m_titel_text;
	}

	public void OnOkClicked() {
		Accept();
	}

}
