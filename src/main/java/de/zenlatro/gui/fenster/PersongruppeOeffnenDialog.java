package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.PersonGruppeQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtPerson;

/**
 * Dialog lässt den Benutzer ein Persongruppe auf verschiedene Weisen aussuchen
 * (Ähnlichkeitssuche, Inhaber usw.)
 * 
 */
public class PersongruppeOeffnenDialog extends Ui_PersongruppeOeffnenDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Flag für den ComboControl der den Inhaber enthält. Steht dafür, dass 
	 * kein bestimmter Bearbeiter ausgesucht wurde und damit alle Gruppen durchsucht werden.
	 */
	private static final int FLAG_ALLE_BEARBEITER = -123;
	
	/**
	 * Spaltenindex der Bezeichnungsspalte
	 */
	private static final int SPALTE_NAME = 1;

	protected static final String TEXT_KEINE_UEBEREINSTIMMUNG = "Keine Gruppe gefunden";	

	/**
	 * Meldung, wenn das Leserecht auf Personen nicht vorhanden ist
	 * 
	 * @return Hinweismeldung
	 */
	protected static MessageInfo me_rule_persongruppe_lesen() {
		return new MessageInfo(
				"Person öffnen",
				"Sie haben leider keine Berechtigung, Personengruppen zu öffnen oder deren Daten zu lesen. Bitte wenden Sie sich ggf. an den Systemverwalter",
				"Abbruch",
				Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es können keine Personengruppe geöffnet werden");
	}

	/**
	 * Die Gruppe, die zurückgegeben wird
	 */
	protected IObjectInfo m_auswahl_gruppe = null;

	protected boolean m_nosignal = false;
	protected LazyTableControl m_personViewControl = new LazyTableControl(fm_ErgebnisView);
	protected TextEditControl m_nameEdit = new TextEditControl(fm_NameEdit);
	protected CheckBoxControl m_phonetik_check = new CheckBoxControl(fm_PhonetischCheck);
	protected ComboControl m_bearbeiter_combo = new ComboControl(fm_BearbeiterCombo);
	protected ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	protected ButtonControl m_abbruchButton = new ButtonControl(fm_AbbruchButton);
	protected ButtonControl m_oeffnenButton = new ButtonControl(fm_OeffnenButton);
	protected List<IObjectInfo> m_referenzSet = new LinkedList<>();
	protected SwingHilfe m_hilfe = new SwingHilfe();

	/**
	 * Statische Funktion, die den ganzen Dialogprozess durchführt. Nimmt einen
	 * Suchnamen entgegen.
	 * 
	 * @return Personengruppe, die ausgewählt wurde. Oder null
	 */
	public static IObjectInfo GetPersonengruppe(String bezeichnung) {
		// Darf der Anwender über das Fenster überhaupt
		// in der JPA-Ebene Personen lesen bzw. öffnen?
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 100)) {
			// The right is checked before any dialog is built. Without it the user sees only the
			// message, and null is returned.
			SwingMessageDialog.Do(me_rule_persongruppe_lesen());
			return null;
		}

		IObjectInfo personInfo = null;
		PersongruppeOeffnenDialog persongruppe_oeffnen_dialog = new PersongruppeOeffnenDialog();
		// man will idealerweise gleich mit einer Suche beginnen
		persongruppe_oeffnen_dialog.SetBezeichnung(bezeichnung);
		// Only OK hands back a selection. Cancelling returns null.
		if (persongruppe_oeffnen_dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			personInfo = persongruppe_oeffnen_dialog.GetAuswahlPersongruppe();
		}
		// The selection is read before FreeAll, and FreeAll runs on both paths.
		persongruppe_oeffnen_dialog.FreeAll();
		return personInfo;
	}

	/**
	 * Statische Funktion, die den ganzen Dialogprozess ohne Suchnamen
	 * durchführt.
	 * 
	 * @return Die Personengruppe, die ausgewählt wurde. Oder null
	 */
	public static IObjectInfo GetPersongruppe() {
		// An empty name means the first search runs without a name filter.
		return GetPersonengruppe("");
	}

	/**
	 * Standardkonstruktor
	 */
	public PersongruppeOeffnenDialog() {
		InitDialog();
	}

	/**
	 * Initialisiert alle Controls des Dialoges
	 */
	private void InitDialog() {
		SetFrameTitel("Personengruppe öffnen");
		
		// The dialog starts unchecked. OnPageActivate then restores the stored setting, which
		// OnPageDeactivate writes back.
		m_phonetik_check.SetChecked(false);
		m_nameEdit.ConnectTextEdited(this, "OnPersongruppeFiltern()");
		m_oeffnenButton.ConnectClicked(this, "OnOeffnenClicked()");
		m_bearbeiter_combo.ConnectActivated(this, "OnBearbeiterChanged()");
		m_phonetik_check.ConnectChecked(this, "OnPersongruppeFiltern");
		m_abbruchButton.ConnectClicked(this, "Reject()");

		m_nameEdit.SetDelay(400, 500);
		m_oeffnenButton.SetEnabled(false);


		// Der View
		m_personViewControl.SetSortable(true);
		m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42).NoSort());
		m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 16100, 50));
		m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter", 16102, 50).NoSort());
		m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Mitglieder", 16101, 50).Hide().NoSort());
		m_personViewControl.SetItemHeight(40);
		m_personViewControl.SetDragDrop(true, false);
		m_personViewControl.SetNoDoubleClickAction();
		m_personViewControl.SetIconFlag(0, 15709);

		m_personViewControl.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG);
		m_personViewControl.AddSelectOnButton(new JComponent[]{m_oeffnenButton.GetComponent()});
		m_personViewControl.ConnectDataChanged(this, "OnDataChanged()");
		m_personViewControl.LoadSpalteInfoParam(this);

		// Bearbeiterliste laden
		m_bearbeiter_combo.AppendFlag(FLAG_ALLE_BEARBEITER, "Alle ...");
		// Appended after the "Alle ..." flag, so "Alle" is always the first entry.
		m_bearbeiter_combo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter(false, true));

		m_personViewControl.ConnectDoubleClicked(this, "OnOeffnenClicked()");
		// A change of sort order runs the query again, because sorting by name is done by the
		// query, not in the table.
		m_personViewControl.ConnectSortOrderChanged(this, "OnPersongruppeFiltern()");

		// Der Cursor wird zu Beginn in das Namensfeld gesetzt
		m_nameEdit.SetFirstFocus(this);
		
		// Default button
		// Ein Druck auf Enter führt den Button "Öffnen" durch
		SetActiveDefaultButton(fm_OeffnenButton);
		
		// Den Hilfebutton einrichten
		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Person.oeffnen"), m_hilfeButton);
	}

	/**
	 * Startet die Suche neu, wenn ein anderer Bearbeiter ausgesucht wurde
	 */
	public void OnBearbeiterChanged() {
		// Die Suche neu starten
		OnPersongruppeFiltern();
	}

	/**
	 * Gleich einen Suchnamen eingeben
	 * 
	 * @param name
	 */
	private void SetBezeichnung(String name) {
		m_nameEdit.SetText(name);
		OnPersongruppeFiltern();
	}

	/**
	 * Startet die Suche nach Personengruppen mit den aktuellen Filtern.
	 * Asynchron
	 */
	public void OnPersongruppeFiltern() {
		PersonGruppeQueryInfo gruppe_query_info = new PersonGruppeQueryInfo();
		
		// Nur wenn es auch eine Bezeichnung gibt, wird ein Suchfilter gesetzt
		if (!m_nameEdit.GetText().isEmpty()) {
			// An empty text sets no name filter, so all groups are listed, narrowed only by the
			// editor. The text is not trimmed, so a single blank still sets a filter.
			gruppe_query_info.set_bezeichnung(m_nameEdit.GetText(), m_phonetik_check.IsChecked());
		}

		// Bei einem bestimmten Bearbeiter wird nach dem Inhaber gefiltert
		if (m_bearbeiter_combo.GetCurrentFlag() != FLAG_ALLE_BEARBEITER) {
			// Any entry other than the "Alle" flag is an editor object, whose id filters by owner.
			gruppe_query_info.set_gruppe_inhaber(m_bearbeiter_combo.GetCurrentObject().GetZenlatroUID());
		}

		// Only sorting by the name column is passed to the query. Direction 1 means ascending; any
		// other value means descending.
		if (m_personViewControl.GetCurrentSortSpalte() == SPALTE_NAME) {
			boolean is_aufsteigend = (m_personViewControl.GetCurrentSortDirection() == 1);
			gruppe_query_info.sort_aufsteigend(is_aufsteigend);
		}
		
		// Im Leerbildtext wird angezeigt, dass jetzt gesucht wird
		m_personViewControl.SetLeerText("Bitte warten ...");
		// The result list arrives through the callback, which sets it and prefetches it into the
		// lazy table.
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, gruppe_query_info, list -> m_personViewControl.SetAndPrefetchObjectList(list));

		// Die Abfrage wird im Threadpool ausgeführt
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	/**
	 * Färbt das Namensfeld je nachdem, ob eine Übereinstimmung gefunden wurde
	 */
	private void CheckNameEditFarbe() {
		// Ohne Ergebnis wird das Namensfeld rot
		if (!m_personViewControl.IsEmpty()) {
			m_nameEdit.SetColor(Color.black);
		} else {
			// The field turns red only when the finished result is empty, because this runs from
			// OnDataChanged.
			m_nameEdit.SetColor(Color.red);
		}
	}

	/**
	 * Gibt die Personengruppe zurück, die im Dialog ausgesucht wurde
	 * 
	 * @return Die ausgewählte Personengruppe oder null
	 */
	public IObjectInfo GetAuswahlPersongruppe() {
		return m_auswahl_gruppe;
	}

	/**
	 * Ein Klick auf den "Öffnen"-Button übernimmt die ausgewählte Gruppe
	 */
	public void OnOeffnenClicked() {
		// If nothing is selected, the result is null. Open is then disabled instead of accepting.
		m_auswahl_gruppe = m_personViewControl.GetSelectedLazyObject();
		if (m_auswahl_gruppe != null) {
			Accept();
		} else {
			m_oeffnenButton.SetEnabled(false);
		}
	}

	/**
	 * Wenn die Liste sich verändert kann es schon sein dass damit einer
	 * Übereinstimmung gefunden wird
	 */
	public void OnDataChanged() {
		// Natürlich entsprechenden Platzhaltertext eintragen
		m_personViewControl.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG);
		CheckNameEditFarbe();

		// Wenn ein Eintrag in der Liste aufgetaucht ist, dann sollte
		// er automatisch selektiert werden
		if (!m_personViewControl.IsSelectedObject()) {
			// The first hit is selected automatically, so Enter, which triggers the default Open
			// button, accepts it at once.
			m_personViewControl.SelectFirstObject();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.zenlatro.swing.widget.base.SwingMyWizardPage#OnPageDeactivate()
	 */
	@Override
	public void OnPageDeactivate() {
		super.OnPageDeactivate();
		m_personViewControl.SaveSpalteInfoParam(this);
		// The phonetic choice is stored locally and restored in OnPageActivate.
		LocalConfig.SetBoolean("PERSON_PHONETIC", m_phonetik_check.IsChecked());
	}

	/* (non-Javadoc)
	 * @see de.zenlatro.swing.widget.base.SwingMyWizardPage#OnPageActivate()
	 */
	@Override
	public void OnPageActivate() {
		super.OnPageActivate();
		m_phonetik_check.SetChecked(LocalConfig.IsBoolean("PERSON_PHONETIC"));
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
}
