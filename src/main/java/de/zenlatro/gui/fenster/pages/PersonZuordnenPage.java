/*
 * Asks for the role text of a contact person, and in a second mode for the designation of a
 * representative. SetVertreterPage switches to that mode: it reads the standard designation and
 * the current one from the person for the given representative, then changes the title and the
 * hint. From then on, OnBezeichnungChanged shows the reset button and the deviation hint whenever
 * the text differs from the standard. The reset button writes the standard text back. GetNextInfo
 * rejects an empty or whitespace-only entry, with a message that depends on the mode.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class PersonZuordnenPage extends Ui_PersonZuordnungPage
{
	TextEditControl m_funktionEdit = new TextEditControl(fm_FunktionEdit);

	LabelControl m_hinweisLabel = new LabelControl(fm_ZuordnungLabel).ReadFormatString();
	LabelControl m_zuordnungLabel = new LabelControl(fm_ZuordnungText);
	LabelControl m_abweichungHinweisLabel = new LabelControl(fm_AbweichungHinweisLabel);

	ButtonControl m_reset_button = new ButtonControl(fm_ResetButton);

	private String	m_titel						= "Funktion des Ansprechpartners";
	private String	m_default_vertreter_bezeichnung;
	private boolean	m_vertreter_page	= false;

	public PersonZuordnenPage()
	{
		InitPage();
	}

	protected void InitPage()
	{
		m_eingabeControl.AddWidget(fm_FunktionEdit);

		m_funktionEdit.SetEditable(true);
		// Edits run OnBezeichnungChanged, which keeps the reset button and deviation hint in step
		// with the text.
		m_funktionEdit.ConnectTextEdited(this, "OnBezeichnungChanged()", 300, 500);

		m_hinweisLabel.SetFormatString("Geben Sie an, welche Rolle die Person als Ansprechpartner einnimmt.");

		m_reset_button.ConnectClicked(() -> {
			ResetVertreterName();
		});
		// Both stay hidden until representative mode is on and the text differs from the standard
		// designation.
		m_reset_button.SetVisible(false);
		m_abweichungHinweisLabel.SetVisible(false);
	}

	private void ResetVertreterName()
	{
		// Outside representative mode no standard text has been read, so a reset does nothing.
		if (m_vertreter_page) {
			m_funktionEdit.SetText(m_default_vertreter_bezeichnung);
			OnBezeichnungChanged();
		}
	}

	public String GetFunktionText()
	{
		return m_funktionEdit.GetText().trim();
	}

	public void SetFunktionText(String text)
	{
		m_funktionEdit.SetText(text);
	}

	public void SetVertreterPage(IObjectInfo person, IObjectInfo vertreter)
	{
		// The standard text is read first so that OnBezeichnungChanged at the end can compare
		// against it; person must not be null.
		m_default_vertreter_bezeichnung = person.GetDatenText(1222, new DataInfo(vertreter));
		m_funktionEdit.SetText(person.GetDatenText(1119, new DataInfo(vertreter)));

		m_vertreter_page = true;
		m_titel = "Bezeichnung des Vertreters";
		m_hinweisLabel.SetFormatString(
				StringHelper.Format("Geben Sie Bezeichnung des Vertreters an. Die reguläre Bezeichnung lauted: <b>%s</b>.",
						m_default_vertreter_bezeichnung));
		m_zuordnungLabel.SetText("Bezeichnung:");

		OnBezeichnungChanged();
	}

	public void SetFunktionAuswahl()
	{

	}

	@Override
	public void OnPageActivate()
	{
		super.OnPageActivate();
		m_funktionEdit.SetFocus();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if (m_funktionEdit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_funktionEdit.GetComponent(),
					m_vertreter_page ? "Bitte geben Sie eine gültige Vertreterbezeichnung ein." : "Bitte geben Sie eine gültige Funktionsbezeichnung ein.");
	}

	public void SetTitel(String titel)
	{
		m_titel = titel;
	}

	@Override
	public String GetTitel()
	{
		return m_titel;
	}

	public void OnBezeichnungChanged()
	{
		if (m_vertreter_page) {
			// The comparison is exact and untrimmed, so a trailing space already counts as a
			// deviation and shows the reset button.
			if (m_funktionEdit.GetText().equals(m_default_vertreter_bezeichnung)) {
				m_reset_button.SetVisible(false);
				m_abweichungHinweisLabel.SetVisible(false);
			} else {
				m_reset_button.SetVisible(true);
				m_abweichungHinweisLabel.SetVisible(true);
			}
		}
		OnPageChanged();
	}
}
