/*
 * Runs one wizard page for a person's salutation: the address-field salutation, the letter
 * salutation, the closing formula, gender, a salutation template and a confidentiality note.
 * SetPersonDummy must be called first, since it supplies the person and rebuilds the suggestion
 * helper from it; until then, activation and deactivation do nothing. On activation the helper's
 * template suggestions are copied into the edits unless the user has typed since the last template
 * was applied (m_change). On deactivation all values are written back into the person through
 * GetPersonInfo, and GetNextInfo blocks moving on while the letter salutation or the closing is
 * blank.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.helper.PersonVorschlagHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.RadioButtonControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import javax.swing.AbstractButton;

import persistent.IObjectInfo;

public class PersonAnredePage extends Ui_PersonAnredePage
{
	// -------------------------------------------------------------------
	ComboControl m_anredeCombo = new ComboControl(fm_AnredeCombo);

	ButtonControl m_anredeNeuButton = new ButtonControl(fm_AnredeNeuButton);

	/**
	 * Groups the male and female radios; GetPersonInfo stores true only when the female radio is
	 * the selected one.
	 */
	RadioButtonControl m_mw_radioControl = new RadioButtonControl(new AbstractButton[] { fm_MaennlichRadio, fm_WeiblichRadio });

	TextEditControl m_anredeBriefEdit = new TextEditControl(fm_AnredeBriefEdit);

	TextEditControl m_anredeAdressfeldEdit = new TextEditControl(fm_AnredeAdressfeldEdit);

	TextEditControl m_grussBriefEdit = new TextEditControl(fm_GrussBriefEdit);

	ButtonControl m_vertraulichButton = new ButtonControl(fm_VertraulichButton);

	LabelControl m_vertraulichLabel = new LabelControl(fm_VertraulichLabel);

	/**
	 * Person that supplies suggestions and receives the entered values; it stays null until
	 * SetPersonDummy is called.
	 */
	IObjectInfo m_person_dummy = null;

	/**
	 * Becomes true once the user edits one of the three text fields, which stops OnPageActivate
	 * from refilling them from the template; applying a non-null template sets it back to false.
	 */
	boolean m_change = false;

	/**
	 * Replaced in SetPersonDummy by a helper built from the person, so suggestions before that
	 * call have no person behind them.
	 */
	PersonVorschlagHelper m_vorschlag_helper = new PersonVorschlagHelper();

	/**
	 * Note picked from the popup; the same text is shown in the label and stored by GetPersonInfo.
	 */
	private String m_vertraulichText = "";

	// -------------------------------------------------------------------
	public PersonAnredePage()
	{
		Init();
	}

	// -------------------------------------------------------------------
	protected void Init()
	{
		// add all edits to edit control
		m_eingabeControl.AddWidget(fm_AnredeAdressfeldEdit);
		m_eingabeControl.AddWidget(fm_AnredeBriefEdit);
		m_eingabeControl.AddWidget(fm_AnredeCombo);
		m_eingabeControl.AddWidget(fm_GrussBriefEdit);
		m_eingabeControl.AddWidget(fm_AnredeBriefEdit);
		m_eingabeControl.AddWidget(fm_AnredeBriefEdit);

		m_anredeCombo.SetTextFlag(22700);
		m_anredeCombo.AppendObjectList(Network.GetClientManager().GetAnredeVorlagenList());

		// Handlers are given by method name as strings, so renaming OnEingabeChanged or
		// OnVorlageChanged means updating these strings too.
		m_anredeAdressfeldEdit.ConnectTextEdited(this, "OnEingabeChanged()");
		m_anredeBriefEdit.ConnectTextEdited(this, "OnEingabeChanged()");
		m_grussBriefEdit.ConnectTextEdited(this, "OnEingabeChanged()");

		// Picking a combo entry runs OnVorlageChanged, which overwrites the three edits and the
		// gender choice with the template's suggestions.
		m_anredeCombo.ConnectActivated(this, "OnVorlageChanged()");
		m_anredeNeuButton.SetVisible(false);

		m_vertraulichButton.ConnectClicked(this, SlotOnVertraulich);
	}

	// -------------------------------------------------------------------
	public static final String SlotOnVertraulich = "OnVertraulich";

	public void OnVertraulich()
	{
		// The menu is rebuilt on every click, and the stored text can differ from the menu label:
		// "Vertraulich" stores "Persönlich/Vertraulich" and "Einschreiben" stores
		// "Einwurf-Einschreiben".
		PopmenuControl popmenuControl = new PopmenuControl();

		popmenuControl.AddMenuItem("Kein Hinweis", () -> OnSetVetraulich(""));
		popmenuControl.AddSeparator();
		popmenuControl.AddMenuItem("Vertraulich", () -> OnSetVetraulich("Persönlich/Vertraulich"));
		popmenuControl.AddMenuItem("Verteidigerpost", () -> OnSetVetraulich("Verteidigerpost"));
		popmenuControl.AddMenuItem("Einschreiben", () -> OnSetVetraulich("Einwurf-Einschreiben"));
		popmenuControl.ShowPopup(m_vertraulichButton.GetComponent());
	}

	// -------------------------------------------------------------------
	private void OnSetVetraulich(String text)
	{
		m_vertraulichText = text;

		m_vertraulichLabel.SetText(text);
	}

	// -------------------------------------------------------------------
	public void GetPersonInfo(IObjectInfo personInfo) throws Exception
	{
		// A null target is ignored, so nothing is written.
		if (personInfo == null)
		{
			return;
		}

		// Texts are trimmed before being stored, so surrounding spaces never reach the person.
		personInfo.SetDaten(2006, m_anredeAdressfeldEdit.GetText().trim());
		personInfo.SetDaten(2007, m_anredeBriefEdit.GetText().trim());
		personInfo.SetDaten(2008, m_grussBriefEdit.GetText().trim());
		personInfo.SetDaten(2061, m_mw_radioControl.GetSelectedRadio() == fm_WeiblichRadio);
		personInfo.SetDaten(2074, m_anredeCombo.GetCurrentItemText());
		personInfo.SetDaten(2093, m_vertraulichText);
	}

	// -------------------------------------------------------------------
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Whitespace-only input counts as empty; both checks always run, so both fields can be
		// reported at once, while the address-field edit and the combo are not checked.
		if (m_anredeBriefEdit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(//
				m_anredeBriefEdit.GetComponent(), //
				"Bitte geben Sie eine Anrede für den Briefanfang ein.");
		}

		if (m_grussBriefEdit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(//
				m_grussBriefEdit.GetComponent(), //
				"Bitte geben Sie eine Grußformel ein. ");
		}
	}

	// -------------------------------------------------------------G------
	@Override
	public void OnPageActivate()
	{
		if (m_person_dummy == null)
		{
			return;
		}

		// The helper is reset on every activation before any suggestion is read from it.
		m_vorschlag_helper.Reset();

		// Without user edits the template is reapplied and focus goes to the combo; otherwise the
		// typed text is kept and focus goes to the address-field edit.
		if (m_change == false)
		{
			// die Anredevorlage setzen, wenn noch keine gegeben wurde
			if (m_anredeCombo.IsModified() == false)
			{
				// The suggested template is chosen only when the user has not touched the combo;
				// OnVorlageChanged then fills the edits from whichever template is current.
				IObjectInfo anredevorlage_info = m_vorschlag_helper.GetVorschlagAnredeVorlage();
				m_anredeCombo.SetCurrentObject(anredevorlage_info);
			}

			OnVorlageChanged();

			m_anredeCombo.SetFocus();
		}
		else
		{
			// den Focus auf das erste AnredeAdressfeldEdit setzen
			m_anredeAdressfeldEdit.SetFocus();
		}
	}

	// -------------------------------------------------------------G------
	@Override
	public void OnPageDeactivate()
	{
		if (m_person_dummy != null)
		{
			try
			{
				// update informatione
				GetPersonInfo(m_person_dummy);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	// -------------------------------------------------------------------
	public void SetPersonDummy(IObjectInfo person_dummy)
	{
		// The helper is rebuilt here so that later suggestions are derived from this person.
		m_person_dummy = person_dummy;
		m_vorschlag_helper = new PersonVorschlagHelper(person_dummy);
	}

	// -------------------------------------------------------------------
	public void OnVorlageChanged()
	{
		// Without a person, only OnPageChanged runs and no field is changed.
		if (m_person_dummy != null)
		{
			// erzeugte Anredefelder entsprechend der Vorlage auffüllen
			IObjectInfo anredevorlage = m_anredeCombo.GetCurrentInfo();

			// die Anwentung sagen, die aktuelle Anredevorlage zu nehmen
			m_vorschlag_helper.SetAnredeVorlage(anredevorlage);

			// A null template is still handed to the helper, but the fields and m_change stay as
			// they are, and the method returns before OnPageChanged.
			if (anredevorlage == null)
			{
				return;
			}

			// die Vorschläge der Vorlage in die Felder übernehmen
			m_anredeAdressfeldEdit.SetText(m_vorschlag_helper.GetVorschlagAnredeAdressfekd());
			m_anredeBriefEdit.SetText(m_vorschlag_helper.GetVorschlagAnredeBrief());
			m_grussBriefEdit.SetText(m_vorschlag_helper.GetVorschlagGrussBrief());

			if (m_vorschlag_helper.IsAnredeWeiblich())
			{
				m_mw_radioControl.SelectButton(fm_WeiblichRadio);
			}
			else
			{
				m_mw_radioControl.SelectButton(fm_MaennlichRadio);
			}

			// Values just filled from a template count as unedited, so the next activation may
			// refill them.
			m_change = false;
		}

		OnPageChanged();
	}

	// -------------------------------------------------------------------
	public void OnEingabeChanged()
	{
		// The flag is set after notifying, and from now on OnPageActivate leaves the typed text
		// alone.
		OnPageChanged();

		// ab jetzt nicht mehr automatisch umstellen
		m_change = true;
	}

	// -------------------------------------------------------------------
	@Override
	public String GetTitel()
	{
		return "Bearbeiten der Anrede und der Grußformel";
	}

	// -------------------------------------------------------------------
	// -------------------------------------------------------------------
	// -------------------------------------------------------------------
}
