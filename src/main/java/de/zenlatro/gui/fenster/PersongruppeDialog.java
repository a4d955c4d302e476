package de.zenlatro.gui.fenster;

import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.KollisionParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.HilfeButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.HashSet;

import persistent.IObjectInfo;

/**
 * Nimmt Arbeitsdaten zu einer Personengruppe auf. Eine Personengruppe
 * bezeichnet eine Menge von Personendaten, die anhand dieser Gruppe in einer
 * Beteiligung angesprochen werden kann. Ziel der Gruppierung von Personen ist
 * die Vereinfachung von wiederkehrenden Beteiligungen, bei denen
 * entsprechenden viele Personen angesprochen werden müssen (z. B. Mandanten).
 */
public class PersongruppeDialog extends Ui_PersongruppeDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Gibt ein MessageInfo zurück, wenn man die übergebene Person der Gruppe
	 * zufügen will, die bereit drin ist.
	 * 
	 * @param person
	 *            Person die schon in der Gruppe ist
	 * @return InfoMessage
	 */
	protected static MessageInfo me_person_doppelt(IObjectInfo person) {
		String hinweis = String.format("'%s' ist bereits in dieser Personengruppe enthalten",
				person.GetItemText(22602));
		return new MessageInfo("Person doppelt", hinweis, "Abbruch", Modus.Hinweis);
	}

	/**
	 * Gibt ein MessageInfo zurück, wenn man die übergebene Person aus der
	 * Gruppe löschen will.
	 * 
	 * @param person
	 *            Person die gelöscht werden soll
	 * @return InfoMessage
	 */
	protected static MessageInfo me_person_löschen(IObjectInfo person) {
		String hinweis = String.format("Möchten Sie '%s' aus der Personengruppe entfernen",
				person.GetItemText(22602));
		return new MessageInfo(
				"Person entfernen", hinweis, "Entfernen", "Abbruch", Modus.Frage);
	}

	HilfeButtonControl m_hilfeButton = new HilfeButtonControl(
			fm_HilfeButton, "Hilfe zu 'Personengruppe bearbeiten'",
			"Hilfestellung zum Anlegen und Bearbeiten von Personengruppen",
			"Persongruppe.bearbeiten");
	ButtonControl m_abbrechenButton = new ButtonControl(fm_AbbruchButton);
	ButtonControl m_druckenButton = new ButtonControl(fm_DruckenButton);
	ButtonControl m_okButton = new ButtonControl(fm_OkButton);
	ButtonControl m_personHinzuButton = new ButtonControl(fm_PersonHinzuButton);
	ButtonControl m_personEntfernenButton = new ButtonControl(fm_PersonEntfernenButton);
	ComboControl m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
	TextEditControl m_gruppeNameEdit = new TextEditControl(fm_GruppenNameEdit);

	/**
	 * Hält die Personen, die zur Gruppe gehören.
	 */
	TableControl m_personen_view = new TableControl(fm_PersonenView);

	/**
	 * Welche Personengruppe gerade bearbeitet wird. Oder null, wenn eine neue Personengruppe angelegt wird
	 */
	IObjectInfo m_persongruppe = null;

	/**
	 * Personen, die in diesem Dialog neu zur Gruppe hinzugefügt wurden.
	 * Gebraucht, damit man beim Hinzufügen einer Person die
	 * Kollisionskontrolle mit den anderen neuen Personen machen kann.
	 */
	HashSet<IObjectInfo> m_neue_personen_list = new HashSet<>();

	public PersongruppeDialog() {
		SetFrameTitel("Personengruppe bearbeiten");
		InitDialog();
		// Enter triggers OK.
		SetActiveDefaultButton(fm_OkButton);
	}

	/**
	 * Baut alle Controle auf. Stellt Controls ein. Wird von jedem Konstruktor
	 * aufgerufen.
	 */
	protected void InitDialog() {
		m_bearbeiterCombo.SetTextFlag(17622);
		m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());
		// The logged-in editor is the default. SetPersonengruppe replaces it with the group's
		// editor.
		m_bearbeiterCombo.SetCurrentObject(Network.GetClientManager()
				.GetAnmeldeBearbeiter());
		m_abbrechenButton.ConnectClicked(this, "Reject()");
		m_okButton.ConnectClicked(this, "Accept()");
		m_druckenButton.ConnectClicked(this, "OnDrucken()");
		m_personHinzuButton.ConnectClicked(this, "OnPersonHinzu");
		m_personEntfernenButton.ConnectClicked(this, "OnPersonEntfernen()");
		m_bearbeiterCombo.ConnectActivated(this, "OnPageChanged()");
		m_bearbeiterCombo.ConnectActivated(this, "OnPageChanged()");
		m_gruppeNameEdit.ConnectTextEdited(this, "OnPageChanged()");

		m_personen_view.SetLeerText("Keine Personen zugeordnet");
		m_personen_view.AddSelectOnButton(new ButtonControl[]{m_personEntfernenButton});
		m_personen_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 50, 50).NoSort());
		m_personen_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 22602, 30));
		m_personen_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Strasse", 22618, 30));
		m_personen_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ort", 22650, 30));
		m_personen_view.SetIconFlag(0, 15701);
		m_personen_view.SetKontextFlag(1);
		// The column layout is loaded here and saved again in OnPageDeactivate.
		m_personen_view.LoadSpalteInfoParam(this);

	}

	/* (non-Javadoc)
	 * @see de.zenlatro.swing.widget.base.SwingMyWizardPage#OnPageDeactivate()
	 */
	@Override
	public void OnPageDeactivate() {
		super.OnPageDeactivate();
		m_personen_view.SaveSpalteInfoParam(this);
	}

	/**
	 * Die Parameter, die zur Personengruppe gehören, werden im Dialog angezeigt
	 * 
	 * @param personengruppe
	 *            Personengruppe, die zur Anzeige gebracht wird
	 */
	public void SetPersonengruppe(IObjectInfo personengruppe) {
		// Kept for the collision check and for printing. It stays null for a new group, so both
		// skip the group-specific steps.
		m_persongruppe = personengruppe; // Sichern für die Kollisionskontrolle
		m_gruppeNameEdit.SetText(personengruppe.GetDatenText(4401));
		m_bearbeiterCombo.SetCurrentObject(personengruppe
				.GetDatenObject(4402));
		// Persons loaded from the group are not put into m_neue_personen_list. In the collision
		// check they are covered by the group's own collision data, not checked one by one.
		m_personen_view.SetObjectList(personengruppe.GetObjectInfoList(4400));
		// Loading a group counts as no change. OK stays off until a later GetNextInfo pass turns
		// it on again.
		m_okButton.SetEnabled(false);
	}

	/**
	 * Params, die im Dialog eingetragen wurden werden für die Persongruppe
	 * geholt. ACHTUNG: Die params gehen direkt in die Persongruppe ein, indem
	 * das Param kopiert wird. Sie werden nicht gespeichert. Zum speichern der
	 * Persongruppe sind dann noch weitere Schritte nötig
	 * 
	 * @param personengruppe
	 *            Persongruppe, für die die Werte gesetzt werden sollen.
	 * @throws Exception
	 */
	public void GetPersonengruppe(IObjectInfo personengruppe) throws Exception {
		// This writes only into the passed object and saves nothing. The name is trimmed the same
		// way the validation below trims it.
		personengruppe.SetDaten(5501, m_gruppeNameEdit.GetText().trim());
		personengruppe.SetDaten(5502, m_bearbeiterCombo.GetCurrentInfo());
		personengruppe.SetDaten(5500, m_personen_view.GetObjectList());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.zenlatro.swing.widget.base.SwingMyWizardPage#GetNextInfo(de.zenlatro
	 * .swing.widget.util.NextInfo)
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		// A name made only of blanks counts as empty, which matches the trimmed value that
		// GetPersonengruppe stores.
		if (m_gruppeNameEdit.GetText().trim().isEmpty()) {
			nextinfo.AddInvalidComponent(m_gruppeNameEdit.GetComponent(),
					"Bitte geben Sie eine Gruppenbezeichnung ein");
		}
		// OK follows the validation result and stays disabled while any component is invalid.
		m_okButton.SetEnabled(nextinfo.IsWeiter());
	}

	public void OnDrucken() {
		if (m_persongruppe != null) {
			// For a new, unsaved group, printing does nothing.
			m_persongruppe.SetLocalMessage(12624);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.zenlatro.swing.widget.base.SwingMyWizardPage#GetTitel()
	 */
	@Override
	public String GetTitel() {
		return "";
	}

	/**
	 * Eine neue Person zur Gruppe hinzufügen.
	 */
	public void OnPersonHinzu() {
		IObjectInfo neue_person = PersonOeffnenDialog.GetPerson();
		AddPersonMitKollisionskontrolle(neue_person);
	}

	/**
	 * Eine Person hinzufügen. Bei der Hinzunahme wird eine
	 * Kollisionskontrolle der Person gegen die bearbeitete Persongruppe und
	 * die bereits neu hinzugefügten Personen gemacht.
	 * 
	 * @param neue_person
	 *            Die Person, die hinzugefügt werden soll
	 * @return true, wenn die Person hinzugefügt wurde
	 */
	public boolean AddPersonMitKollisionskontrolle(IObjectInfo neue_person) {
		// A null person adds nothing and returns false without any message.
		if (neue_person == null)
			return false;
		// Person ist bereits in der Gruppe
		// --> sofortiger Fehler
		if (m_personen_view.ContainsObject(neue_person)) {
			SwingMessageDialog.Do(me_person_doppelt(neue_person));
			return false; // Kollisionsfehler-Bearbeitungsdialog darf nicht
			// anschwingen
		}
		if (!Kollisionskontrolle(neue_person))
			return false;

		// The duplicate check inside runs again, but it cannot fire here because it was already
		// done above.
		AddPersonOhneKollisionskontrolle(neue_person);
		return true;
	}

	/**
	 * Die Kollisionskontrolle direkt machen
	 * @param neue_person Die neue Person, die mit den vorhandenen kollidieren kann
	 * @return False, wenn die Kollisionskontrolle gelaufen ist und sie wurde nicht bestanden. 
	 */
	private boolean Kollisionskontrolle(IObjectInfo neue_person) {
		KollisionParam gesamt_param = new KollisionParam();		
		// For a new group this stays NullID, so the collisions of newly added persons are grouped
		// under the null id.
		ZenlatroUID gruppe_uid = ZenlatroUID.NullID();
		if (m_persongruppe != null) {
			// The group's collision data is cleared before it is read, so persons added in this
			// dialog are checked against fresh data.
			m_persongruppe.ClearCache(4404L);		  
			KollisionParam kolli_gruppe_param = m_persongruppe.GetDataInfo(4404).GetKollisionParam();
			gesamt_param.AddKollision(kolli_gruppe_param);		
			gruppe_uid = m_persongruppe.GetZenlatroUID();
		}

		// Alle bereits neu hinzugefügten Personen
		for (IObjectInfo person : m_neue_personen_list) {
			// Kollisionen der Person holen
			KollisionParam kolli_person_param = person.GetDataInfo(1202).GetKollisionParam();
			// Kollisionen jeder neu hinzugefügten Person zählen als Gruppenkollisionen der Gesamtgruppe
			gesamt_param.AddKollisionAlsGruppe(gruppe_uid, kolli_person_param);
		}

		// The candidate is checked against the group's collisions, then against those of every
		// person already added in this dialog, and finally against its own.
		KollisionParam kolli_neue_person_param = neue_person.GetDataInfo(1202).GetKollisionParam();
		kolli_neue_person_param.RemoveGruppen(); // Nur die eigenen Kollisionen der Person, ohne Gruppen
		gesamt_param.AddKollision(kolli_neue_person_param);
		
		// Kollision gefunden --> Entscheidung im Kollisionsdialog
		if (gesamt_param.IsKollisionÜberAlle()) {
			BeteiligungKollisionDialog kolli_dialog = new BeteiligungKollisionDialog();
			kolli_dialog.SetPersonGruppeMitPerson(m_persongruppe, neue_person, gesamt_param);
			// Only OK in the collision dialog accepts the person. Any other return code rejects
			// it, and nothing is added.
			return (kolli_dialog.Exec() == SwingMyWizard.ReturnCode.ok);
		}
		// Without a collision the person is accepted and no dialog is shown.
		return true;
	}

	/**
	 * Eine Person wird wieder aus der Gruppe entfernt.
	 */
	public void OnPersonEntfernen() {
		IObjectInfo person = m_personen_view.GetSelectedObject();
		if (person != null) {
			if (SwingMessageDialog.Do(me_person_löschen(person)) == Ergebnis.Button1) {
				m_personen_view.RemoveObject(person);
				// This also drops the person from later collision checks. For a person loaded with
				// the group, the call changes nothing.
				m_neue_personen_list.remove(person);
			}
		}
	}

	/**
	 * Eine Person zum Gruppenobjekt hinzufügen, direkt ohne
	 * Kollisionskontrolle. Verwendet zum Hinzufügen von Personen über z. Bsp.
	 * Drag & Drop
	 * 
	 * @param person
	 *            Die Person, die hinzugeügt werden soll
	 */
	public void AddPersonOhneKollisionskontrolle(IObjectInfo person) {
		// Person ist bereits in der Gruppe
		// --> sofortiger Fehler
		if (m_personen_view.ContainsObject(person)) {
			SwingMessageDialog.Do(me_person_doppelt(person));
			return;
		}
		if (person != null) {
			m_personen_view.AppendObject(person, true);
			// The person is recorded so that later additions are checked against it. Because this
			// is a set, the same person is never counted twice.
			m_neue_personen_list.add(person);
		}
	}
}
