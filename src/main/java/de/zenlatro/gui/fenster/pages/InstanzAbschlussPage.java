/*
 * Drives a wizard page that records how far a court proceeding has progressed through four ordered
 * stages, each with a checkbox and a date control, plus the kind of conclusion, a success value
 * and two objection checkboxes where checking one disables the other. SetInstanzInfo turns a
 * stored integer status into checked stages and their dates. CheckStatus then enables or clears
 * each date control to match its checkbox. The click handlers keep the stages cumulative: checking
 * a stage checks every earlier one, and unchecking a stage unchecks every later one. GetNextInfo
 * flags checked stages without data, CanNext rejects dates out of order, and GetInstanzInfo writes
 * the values back.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class InstanzAbschlussPage extends Ui_InstanzAbschlussPage {

	/**
	 * Builds the warning shown by CanNext: each objection becomes an HTML list item inside one
	 * list after an intro paragraph, e.g. two entries A and B give
	 * "<ul><li>A</li><li>B</li></ul>"; an empty list gives an empty ul.
	 */
	protected static MessageInfo me_einwand_liste(List<String> einwand_liste) {
		String einwand_ul = "";
		Iterator<String> einwand_it = einwand_liste.iterator();
		while (einwand_it.hasNext()) {
			String einwand = einwand_it.next();
			einwand_ul += String.format("<li>%s</li>", einwand);
		}

		String hinweis = String.format("<p>Folgende Eingaben sind fehlerhaft: </p><ul>%s</ul>", einwand_ul);

		return new MessageInfo("Fehlerhafte Eingabe", hinweis, "Zurück", Modus.Warnung,
				"Bitte korrigieren Sie die Daten");
	}

	public InstanzAbschlussPage() {
		Init();
	}

	/**
	 * The four date widgets are registered with the edit tracker and then deleted, so every date
	 * starts empty until its stage is checked.
	 */
	private void Init() {
		m_eingabeControl.AddEditWidget(fm_AnhaengigCombo);
		m_eingabeControl.AddEditWidget(fm_RechtshaengigCombo);
		m_eingabeControl.AddEditWidget(fm_AbschlussCombo);
		m_eingabeControl.AddEditWidget(fm_RechtskraftCombo);
		m_anhängigControl.Delete();
		m_rechtshängigControl.Delete();
		m_abschlussControl.Delete();
		m_rechtskraftControl.Delete();

		// The combo is editable, so the kind of conclusion may be free text besides the entries
		// RechtswegInfo fills in.
		m_abschlussDurchCombo.SetEditable(true);
		RechtswegInfo reweinfo = RechtswegInfo.GetRechtswegInfo();
		reweinfo.FillInstanzAbschlussCombo(m_abschlussDurchCombo);

		// Handlers are connected by their method name as a string, so renaming a handler method
		// requires changing the matching string here.
		m_anhaengigCheck.ConnectChecked(this, "OnAnhaengigClicked()");
		m_rechtshaengigCheck.ConnectChecked(this, "OnRechtshaengigClicked()");
		m_abschlussCheck.ConnectChecked(this, "OnAbschlussClicked()");
		m_rechtskraftCheck.ConnectChecked(this, "OnRechtskraftClicked()");

		m_abschlussDurchCombo.ConnectEditet(this, "OnPageChanged()");
		m_abschlussDurchCombo.ConnectActivated(this, "OnPageChanged()");

		m_anhängigControl.ConnectDatumChanged(this, "OnAnhaengigDateChanged()");
		m_rechtshängigControl.ConnectDatumChanged(this, "OnRechtshaengigDateChanged()");
		m_abschlussControl.ConnectDatumChanged(this, "OnAbschlussDateChanged()");
		m_rechtskraftControl.ConnectDatumChanged(this, "OnPageChanged()");
		m_quoteSpin.ConnectChanged(this, "OnPageChanged()");

		// Applies the initial checkbox state to the date controls once, before any record is
		// loaded.
		OnAnhaengigClicked();

		// The objection checkboxes start hidden; SetInstanzInfo shows each one only when the
		// loaded record's flag says so.
		m_widerspruchCheck.SetVisible(false);
		m_einspruchCheck.SetVisible(false);
		m_widerspruchCheck.ConnectChecked(this, "OnWiderspruch()");
		m_einspruchCheck.ConnectChecked(this, "OnEinspruch()");
	}

	public void SetAkteInfo(IObjectInfo akteinfo) {
	}

	public void SetInstanzInfo(IObjectInfo instanzInfo) {
		// Clears the kind of conclusion first, so statuses below 3 leave it empty.
		m_abschlussDurchCombo.SetCurrentItemOrAddText("");
		m_quoteSpin.SetCurrentValue(instanzInfo.GetDatenInt(19803));

		// Status 1 to 4 checks that many stages in order and loads their dates; any other value,
		// e.g. 0, unchecks all four and loads no dates, and CheckStatus then deletes them.
		int status_flag = instanzInfo.GetDatenInt(19804);

		switch (status_flag) {
		case 1:
			m_anhaengigCheck.SetChecked(true);
			m_rechtshaengigCheck.SetChecked(false);
			m_abschlussCheck.SetChecked(false);
			m_rechtskraftCheck.SetChecked(false);
			m_anhängigControl.SetDate(instanzInfo.GetDatenDate(19820));
			break;
		case 2:
			m_anhaengigCheck.SetChecked(true);
			m_rechtshaengigCheck.SetChecked(true);
			m_abschlussCheck.SetChecked(false);
			m_rechtskraftCheck.SetChecked(false);
			m_anhängigControl.SetDate(instanzInfo.GetDatenDate(19820));
			m_rechtshängigControl.SetDate(instanzInfo.GetDatenDate(19806));
			break;
		case 3:
			m_anhaengigCheck.SetChecked(true);
			m_rechtshaengigCheck.SetChecked(true);
			m_abschlussCheck.SetChecked(true);
			m_rechtskraftCheck.SetChecked(false);
			m_anhängigControl.SetDate(instanzInfo.GetDatenDate(19820));
			m_rechtshängigControl.SetDate(instanzInfo.GetDatenDate(19806));
			m_abschlussControl.SetDate(instanzInfo.GetDatenDate(19819));
			m_abschlussDurchCombo.SetCurrentItemOrAddText(instanzInfo.GetDatenText(19826));
			break;
		case 4:
			m_anhaengigCheck.SetChecked(true);
			m_rechtshaengigCheck.SetChecked(true);
			m_abschlussCheck.SetChecked(true);
			m_rechtskraftCheck.SetChecked(true);
			m_anhängigControl.SetDate(instanzInfo.GetDatenDate(19820));
			m_rechtshängigControl.SetDate(instanzInfo.GetDatenDate(19806));
			m_abschlussControl.SetDate(instanzInfo.GetDatenDate(19819));
			m_rechtskraftControl.SetDate(instanzInfo.GetDatenDate(19812));
			m_abschlussDurchCombo.SetCurrentItemOrAddText(instanzInfo.GetDatenText(19826));
			m_quoteSpin.SetCurrentValue(instanzInfo.GetDatenInt(19803));
			break;
		default:
			m_anhaengigCheck.SetChecked(false);
			m_rechtshaengigCheck.SetChecked(false);
			m_abschlussCheck.SetChecked(false);
			m_rechtskraftCheck.SetChecked(false);
			break;
		}

		m_widerspruchCheck.SetVisible(instanzInfo.GetDatenBool(19837));
		m_einspruchCheck.SetVisible(instanzInfo.GetDatenBool(19839));

		boolean is_widerspruch = instanzInfo.GetDatenBool(19836);
		boolean is_einspruch = instanzInfo.GetDatenBool(19838);

		// If both flags are set, the Einspruch branch wins: Einspruch stays checked and
		// Widerspruch is cleared and disabled.
		if (is_einspruch) {
			m_einspruchCheck.SetChecked(true);
			m_einspruchCheck.SetEnabled(true);
			m_widerspruchCheck.SetChecked(false);
			m_widerspruchCheck.SetEnabled(false);
		} else if (is_widerspruch) {
			m_widerspruchCheck.SetChecked(true);
			m_widerspruchCheck.SetEnabled(true);
			m_einspruchCheck.SetEnabled(false);
			m_einspruchCheck.SetChecked(false);
		} else {
			m_widerspruchCheck.SetChecked(false);
			m_einspruchCheck.SetChecked(false);
			m_widerspruchCheck.SetEnabled(true);
			m_einspruchCheck.SetEnabled(true);
		}

		// CheckStatus must run after the checkboxes are set so that unchecked stages get their
		// controls cleared and disabled; the edit tracking is reset last, after all the loading.
		CheckStatus();
		m_eingabeControl.ResetAllEdit();
	}

	public void GetInstanzInfo(IObjectInfo instanzInfo) throws Exception {
		instanzInfo.SetDaten(18222, m_anhängigControl.GetDate());
		instanzInfo.SetDaten(18207, m_rechtshängigControl.GetDate());
		instanzInfo.SetDaten(18220, m_abschlussControl.GetDate());
		instanzInfo.SetDaten(18213, m_rechtskraftControl.GetDate());
		
		instanzInfo.SetDaten(18227, m_abschlussDurchCombo.GetCurrentItemText());
		instanzInfo.SetDaten(18203, m_quoteSpin.GetCurrentValue());

		// the status is the furthest checked stage
		int status_flag = 0;
		// Because the handlers keep the stages cumulative, this equals the number of checked
		// boxes, e.g. anhängig and rechtshängig checked gives 2.
		if (m_anhaengigCheck.IsChecked())
			status_flag = 1;
		if (m_rechtshaengigCheck.IsChecked())
			status_flag = 2;
		if (m_abschlussCheck.IsChecked())
			status_flag = 3;
		if (m_rechtskraftCheck.IsChecked())
			status_flag = 4;
		instanzInfo.SetDaten(18205, status_flag);
		
		// Each objection flag is written only while its checkbox is shown; a hidden one is not
		// written at all.
		if (m_widerspruchCheck.IsVisible()) {
			instanzInfo.SetDaten(18234, m_widerspruchCheck.IsChecked());
		}
		
		if (m_einspruchCheck.IsVisible()) {
			instanzInfo.SetDaten(18235, m_einspruchCheck.IsChecked());
		}
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		if (m_anhaengigCheck.IsChecked() && m_anhängigControl.IsDeleted())
			nextinfo.AddInvalidComponent(m_anhängigControl.GetComponent(),
					"Bitte geben Sie das Datum ein, zu dem das Verfahren anhängig gemacht wurde");

		if (m_rechtshaengigCheck.IsChecked() && m_rechtshängigControl.IsDeleted())
			nextinfo.AddInvalidComponent(m_rechtshängigControl.GetComponent(),
					"Bitte geben Sie ein, wann das Verfahren rechtshängig geworden ist");

		if (m_abschlussCheck.IsChecked() && m_abschlussControl.IsDeleted())
			nextinfo.AddInvalidComponent(m_abschlussControl.GetComponent(),
					"Bitte geben Sie das Datum ein, an dem das Verfahren abgeschlossen wurde");

		if (m_abschlussCheck.IsChecked() && m_abschlussDurchCombo.GetCurrentItemText().isEmpty())
			nextinfo.AddInvalidComponent(m_abschlussDurchCombo.GetComponent(),
					"Bitte geben Sie an, auf welche Weise das Verfahren abgeschlossen wurde");

		if (m_rechtskraftCheck.IsChecked() && m_rechtskraftControl.IsDeleted())
			nextinfo.AddInvalidComponent(m_rechtskraftControl.GetComponent(),
					"Bitte geben Sie an, wann das Verfahren rechtskräftig beendet wurde");
	}

	public void OnAnhaengigClicked() {
		// Unchecking the first stage clears all later ones; checking it changes no other box.
		if (!m_anhaengigCheck.IsChecked()) {
			m_rechtshaengigCheck.SetChecked(false);
			m_abschlussCheck.SetChecked(false);
			m_rechtskraftCheck.SetChecked(false);
		}

		CheckStatus();
		OnPageChanged();
	}

	/**
	 * Checking this stage also checks the earlier one; unchecking it clears the two later ones.
	 */
	public void OnRechtshaengigClicked() {
		if (m_rechtshaengigCheck.IsChecked()) {
			m_anhaengigCheck.SetChecked(true);
		} else {
			m_abschlussCheck.SetChecked(false);
			m_rechtskraftCheck.SetChecked(false);
		}
		CheckStatus();
		OnPageChanged();
	}

	/**
	 * Checking the conclusion checks both earlier stages; unchecking it clears only Rechtskraft.
	 */
	public void OnAbschlussClicked() {
		if (m_abschlussCheck.IsChecked()) {
			m_anhaengigCheck.SetChecked(true);
			m_rechtshaengigCheck.SetChecked(true);
		} else {
			m_rechtskraftCheck.SetChecked(false);
		}
		CheckStatus();
		OnPageChanged();
	}

	public void OnRechtskraftClicked() {
		// Rechtskraft is the last stage, so unchecking it changes no other box.
		if (m_rechtskraftCheck.IsChecked()) {
			m_anhaengigCheck.SetChecked(true);
			m_rechtshaengigCheck.SetChecked(true);
			m_abschlussCheck.SetChecked(true);
		}
		CheckStatus();
		OnPageChanged();
	}
	
	public void OnWiderspruch() {
		// Checking one objection disables the other; unchecking it enables the other again.
		m_einspruchCheck.SetEnabled(!m_widerspruchCheck.IsChecked());
		OnPageChanged();
	}

	public void OnEinspruch() {
		m_widerspruchCheck.SetEnabled(!m_einspruchCheck.IsChecked());
		OnPageChanged();
	}
	
	/**
	 * For each stage: when checked, the control is enabled, an empty date is refilled from the
	 * remembered value and the control is made non-deletable so the user cannot clear it. When
	 * unchecked, the current date is remembered if there is one, then the control is made
	 * deletable, cleared and disabled. Example: the conclusion has date X and is unchecked, so
	 * m_old_abschluss becomes X and the control empties; checking it again restores X.
	 */
	private void CheckStatus() {
		if (m_anhaengigCheck.IsChecked()) {
			m_anhängigControl.SetEnabled(true);
			m_anhängigControl.SetDeletable(false);
			if (m_anhängigControl.IsDeleted())
				m_anhängigControl.SetDate(m_old_anhängig);
		} else {
			m_anhängigControl.SetEnabled(false);
			if (!m_anhängigControl.IsDeleted())
				m_old_anhängig = m_anhängigControl.GetMyDate();
			m_anhängigControl.SetDeletable();
			m_anhängigControl.Delete();
		}

		if (m_rechtshaengigCheck.IsChecked()) {
			m_rechtshängigControl.SetEnabled(true);
			if (m_rechtshängigControl.IsDeleted())
				m_rechtshängigControl.SetDate(m_old_rechtshängig);
			m_rechtshängigControl.SetDeletable(false);
		} else {
			m_rechtshängigControl.SetEnabled(false);
			if (!m_rechtshängigControl.IsDeleted())
				m_old_rechtshängig = m_rechtshängigControl.GetMyDate();
			m_rechtshängigControl.SetDeletable();
			m_rechtshängigControl.Delete();
		}

		if (m_abschlussCheck.IsChecked()) {
			m_abschlussControl.SetEnabled(true);
			m_abschlussDurchCombo.SetEnabled(true);
			m_abschlussLabel.SetEnabled(true);
			if (m_abschlussControl.IsDeleted())
				m_abschlussControl.SetDate(m_old_abschluss);
			m_abschlussControl.SetDeletable(false);
			// An empty kind text is refilled from the remembered one; on unchecking, only a
			// non-empty text is remembered, so an earlier kind survives a blank combo.
			if (m_abschlussDurchCombo.GetCurrentItemText().isEmpty())
				m_abschlussDurchCombo.SetCurrentItemOrAddText(m_old_abschlussart);
		} else {
			m_abschlussControl.SetEnabled(false);
			m_abschlussLabel.SetEnabled(false);
			if (!m_abschlussControl.IsDeleted())
				m_old_abschluss = m_abschlussControl.GetMyDate();
			if (!m_abschlussDurchCombo.GetCurrentItemText().isEmpty())
				m_old_abschlussart = m_abschlussDurchCombo.GetCurrentItemText();
			m_abschlussControl.SetDeletable();
			m_abschlussControl.Delete();
			m_abschlussDurchCombo.SetEnabled(false);
			m_abschlussDurchCombo.SetCurrentItemOrAddText("");
		}

		// Only the final stage shows the success spinner and its label text; otherwise the spinner
		// is hidden and the label blanked.
		if (m_rechtskraftCheck.IsChecked()) {
			m_rechtskraftControl.SetEnabled(true);
			m_quoteSpin.SetVisible(true);
			m_quoteTextLabel.SetText("Erfolg: ");
			if (m_rechtskraftControl.IsDeleted())
				m_rechtskraftControl.SetDate(m_old_rechtskraft);
			m_rechtskraftControl.SetDeletable(false);
		} else {
			m_rechtskraftControl.SetEnabled(false);
			if (!m_rechtskraftControl.IsDeleted())
				m_old_rechtskraft = m_rechtskraftControl.GetMyDate();
			m_rechtskraftControl.SetDeletable();
			m_rechtskraftControl.Delete();
			m_quoteSpin.SetVisible(false);
			m_quoteTextLabel.SetText("");
		}
	}

	public void OnAnhaengigDateChanged() {
		OnPageChanged();
	}

	public void OnRechtshaengigDateChanged() {
		OnPageChanged();
	}

	public void OnAbschlussDateChanged() {
		OnPageChanged();
	}

	@Override
	public boolean CanNext() {
		List<String> einwand_liste = new LinkedList<String>();
		boolean einwand = false;

		if (m_rechtshängigControl.GetDate().before(m_anhängigControl.GetDate())) {
			einwand = true;
			einwand_liste.add("Rechtshängigkeit vor Anhängigkeit");
		}

		if (m_abschlussControl.GetDate().before(m_rechtshängigControl.GetDate())) {
			einwand = true;
			einwand_liste.add("Abschluss vor Rechtshängigkeit");
		}

		if (m_rechtskraftControl.GetDate().before(m_abschlussControl.GetDate())) {
			einwand = true;
			einwand_liste.add("Rechtskraft vor Abschluss");
		}

		if (einwand) {
			SwingMessageDialog.Do(me_einwand_liste(einwand_liste));
			return false;
		}
		return true;
	}

	@Override
	public String GetTitel() {
		return "Daten zum Stand des Verfahrens";
	}

	/**
	 * Dates remembered by CheckStatus while a stage is unchecked; they start as
	 * MyCalendar.currentDate(), which is what a stage shows when it is checked before any date was
	 * remembered.
	 */
	MyCalendar m_old_anhängig = MyCalendar.currentDate();
	MyCalendar m_old_rechtshängig = MyCalendar.currentDate();
	MyCalendar m_old_abschluss = MyCalendar.currentDate();
	MyCalendar m_old_rechtskraft = MyCalendar.currentDate();
	/**
	 * Last non-empty kind of conclusion, restored when the conclusion stage is checked again.
	 */
	String m_old_abschlussart = "";

	/**
	 * Wrappers around the widgets of the Ui_ base class; instance field initialisers run before
	 * the constructor body, so these exist when Init runs.
	 */
	XIntegerSpinnerControl m_quoteSpin = new XIntegerSpinnerControl(this.fm_QuoteSpin);
	XDatumControl m_anhängigControl = new XDatumControl(this.fm_AnhaengigCombo);
	XDatumControl m_rechtshängigControl = new XDatumControl(this.fm_RechtshaengigCombo);
	XDatumControl m_abschlussControl = new XDatumControl(this.fm_AbschlussCombo);
	XDatumControl m_rechtskraftControl = new XDatumControl(this.fm_RechtskraftCombo);
	ComboControl m_abschlussDurchCombo = new ComboControl(this.fm_AbschlussDurchCombo);
	CheckBoxControl m_abschlussCheck = new CheckBoxControl(this.fm_AbschlussCheck);
	CheckBoxControl m_anhaengigCheck = new CheckBoxControl(this.fm_AnhaengigCheck);
	CheckBoxControl m_rechtshaengigCheck = new CheckBoxControl(this.fm_RechtshaengigCheck);
	CheckBoxControl m_rechtskraftCheck = new CheckBoxControl(this.fm_RechtskraftCheck);
	CheckBoxControl m_widerspruchCheck = new CheckBoxControl(this.fm_WiderspruchCheck);
	CheckBoxControl m_einspruchCheck = new CheckBoxControl(this.fm_EinspruchCheck);
	LabelControl m_abschlussLabel = new LabelControl(this.fm_AbschlussLabel);
	LabelControl m_quoteTextLabel = new LabelControl(this.fm_QuoteText);

}
