/*
 * Lets the user pick one person from a lazily loaded table, filtered by a name entry of the form
 * "name, vorname" and a legal-form combo. Each edit or combo choice builds a PersonQueryInfo and
 * runs it on the thread pool, and the result list fills the table. The table's data-changed,
 * selection-changed and double-click handlers update the page, notify listeners through a Signal
 * and can advance the wizard. Callers may preset a required legal form, the title and a name
 * before the page is activated; activation then checks that a person with that legal form exists.
 * GetNextInfo keeps the page open while no row is selected.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;

import persistent.IObjectInfo;

public class PersonAuswahlPage extends Ui_PersonAuswahlPage {
	
	/**
	 * Marks the "Alle ..." entry of the legal-form combo; while it is current, OnPersonFiltern
	 * adds no legal-form condition to the query.
	 */
	private static final int FLAG_ALLE_RECHTSFORMEN = -123;
	
	protected static final String TOOL_KEINE_PERSON = "Wählen Sie zunächst eine Person aus. Geben Sie hierzu den gewünschten Namen (oder einen Teil davon) in das Eingabefeld 'Name' ein."; 	
	protected static final String WTHIS_KEINE_PERSON = "<b>Person auswählen</b><p>Sie müssen zunächst eine Person auswählen. Geben Sie hierzu den gewünschten Namen (oder einen Teil davon) in das Eingabefeld 'Name' ein.</p><p>Alle auf diesen Namen (oder Namensteil) passenden Personen werden angezeigt und können ausgewählt werden.</p>";
	protected static final String TEXT_KEINE_UEBEREINSTIMMUNG = "Keine passende Person gefunden";
	
	/**
	 * Builds the hint shown by OnPageActivate when no person with the required legal form exists;
	 * the form's name is inserted in blue HTML.
	 */
	protected static MessageInfo me_keine_person_rechtsform(String rechtsform) {
		String hinweis = String.format("Es muss eine Person mit der Rechtsform '<font color=blue>%s</font>' ausgewählt werden. Eine solche Person ist derzeit nicht vorhanden.", rechtsform);
		return new MessageInfo("Fehlende Rechtsform", hinweis,  "OK", Modus.Hinweis, "Sie können keine Person mit der gewünschten Rechtsform auswählen.");
	}
	
	/**
	 * Holds the selection taken by GetNextInfo or OnFertigstellen; it stays null until one of them
	 * runs, and GetNextInfo can reset it to null.
	 */
	protected IObjectInfo m_auswahl_personinfo = null; 
	protected  boolean m_nosignal = false;
	
	protected TextEditControl m_auswahlNameEdit = new TextEditControl(fm_AuswahlNameEdit);
	protected LazyTableControl m_auswahlView = new LazyTableControl(fm_AuswahlView);
	protected ComboControl m_auswahlRechtsformCombo = new ComboControl(fm_AuswahlRechtsformCombo);
	
	/**
	 * Empty means no legal form is required; only SetRechtsform changes it.
	 */
	protected String m_rechtsform = "";

	private String m_titel = "Auswahl der zu beteiligenden Person";

	/**
	 * Emitted on each selection change; receivers register through ConnectPersonAuswahlChanged.
	 */
	private final Signal m_selection_changed;
	
	public PersonAuswahlPage() {
		m_selection_changed = new Signal();
	
		m_eingabeControl.AddWidget(fm_AuswahlView);		
		m_eingabeControl.AddWidget(fm_AuswahlNameEdit);
		m_eingabeControl.AddWidget(fm_AuswahlRechtsformCombo);
		
		// Person filtern...
		m_auswahlNameEdit.ConnectTextEdited(this, "OnPersonFiltern()");
		// Typing a name and choosing a legal form both rerun the whole query with all current
		// filter values.
		m_auswahlRechtsformCombo.ConnectActivated(this, "OnPersonFiltern()");		
		// Auswahl-Tabelle initialisieren ...		
		m_auswahlView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 22602, 50));
		m_auswahlView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift", 22604, 50));		
		m_auswahlView.SetItemHeight(40);
		m_auswahlView.SetDragDrop(true, false);
		m_auswahlView.SetNoDoubleClickAction();
		m_auswahlView.SetIconFlag(0, 15709);
		m_auswahlView.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG);
		
		m_auswahlView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		// A double click goes to OnFertigstellen, which moves on only when a row is selected.
		m_auswahlView.ConnectDoubleClicked(this, "OnFertigstellen()");
		m_auswahlView.ConnectDataChanged(this, "OnDataChanged()");
	    
		// Auswahl Rechtsform ...
		m_auswahlRechtsformCombo.AppendFlag(FLAG_ALLE_RECHTSFORMEN, "Alle ...");
		// The "all" flag entry is appended before the legal-form templates from the client
		// manager, so it comes first in the list.
		m_auswahlRechtsformCombo.AppendObjectList(Network.GetClientManager().GetRechtsformVorlagenList());		
	} 


	
	@Override
	public void OnPageActivate() {
		super.OnPageActivate();
	   m_auswahlNameEdit.SetFocus();

    // With a required legal form, a server query first checks whether any matching person exists;
    // if none does, the table is cleared and the hint is shown instead of filtering.
    if (HasPersonMitRechtsform()) {
    	OnPersonFiltern();
    } else {
    	m_auswahlView.ClearObjectSet();
    	SwingMessageDialog.Do(me_keine_person_rechtsform(m_rechtsform));
    }
    
    // Replaces the empty-table text set in the constructor, from the first activation on.
    m_auswahlView.SetLeerText("Keine passenden Personen gefunden");
	 }

	private boolean HasPersonMitRechtsform() {
		// With no required legal form no query is sent; otherwise the result is true when the
		// server returns at least one UID for a person with that legal form.
		if (m_rechtsform.isEmpty())
			return true;
		
		PersonQueryInfo personqueryinfo = new PersonQueryInfo();
		personqueryinfo.SetRechtsform(m_rechtsform);
		
		return Network.GetClientManager().GetQueryUID(new IQueryInfo[]{personqueryinfo}).size() > 0;
	}


	/**
	 * Hier wird geprüft, ob der Inhalt dieser Seite Vorbedingung für das Verlassen dieser Seite erfüllt.
	 */
  @Override
  public void GetNextInfo(NextInfo nextinfo) {
  	
		// The current selection is read again on every check, so the stored person follows the
		// latest state, including null when nothing is selected.
		m_auswahl_personinfo = m_auswahlView.GetSelectedLazyObject();
		
		// Wenn es keine passende Person gibt, dann Seite NICHT verlassen können ...
		if (m_auswahl_personinfo == null) {
			nextinfo.AddInvalidComponent(m_auswahlView.GetComponent(), TEXT_KEINE_UEBEREINSTIMMUNG);
		}
	}

	public void OnPersonFiltern() {			
		PersonQueryInfo person_query_info = new PersonQueryInfo();

    // The entry is split at the comma into name and first name, the format SetPersonName writes;
    // an empty part is left out of the query so it does not restrict the result.
    String name = StringHelper.GetBisString(m_auswahlNameEdit.GetText(), ",").trim();
    String vorname = StringHelper.GetVonString(m_auswahlNameEdit.GetText(), ",").trim();
    
    if (!name.isEmpty()) person_query_info.SetName(name);
    if (!vorname.isEmpty()) person_query_info.SetVorname(vorname);
    
  	if (m_auswahlRechtsformCombo.GetCurrentFlag() != FLAG_ALLE_RECHTSFORMEN) {
  		// When a real legal form is chosen, its text is taken from the current template object
  		// rather than from the combo's display text.
  		String rechtsform = m_auswahlRechtsformCombo.GetCurrentObject().GetDatenText(20303);
  		person_query_info.SetRechtsform(rechtsform);
  	}  

		// Filter starten
    XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable( this, person_query_info, list -> {
    	m_auswahlView.SetAndPrefetchObjectList(list);
    });
		ZenlatroThreadPoolHelper.AddTask( query_thread );
	}

	public void OnDataChanged() {
		// Edit-Felder:
		m_auswahlNameEdit.SetColor(Color.black);
		
		// Korrektur
		if (!m_auswahlNameEdit.GetText().isEmpty()) {
			if (m_auswahlView.IsEmpty())
				m_eingabeControl.SetColor(m_auswahlNameEdit.GetComponent(), Color.red);
		}		
		
		// If no row is selected after new data arrives, the first row is selected, and selection
		// handling runs so that listeners see the new state.
		if (!m_auswahlView.IsSelectedObject()) {
			m_auswahlView.SelectFirstObject();
		}
		
		OnSelectionChanged();
	}
	
	public void OnSelectionChanged() {
		// The page state is updated before listeners are notified, so receivers see the page
		// already updated.
		OnPageChanged();
		m_selection_changed.Emit();
	}

	public IObjectInfo GetAuswahlPerson() {
		return m_auswahlView.GetSelectedLazyObject();
	}

	public void OnFertigstellen() {
		// Moves on only with a selected row; the selection is stored first so it is available once
		// the wizard advances.
		IObjectInfo personInfo = m_auswahlView.GetSelectedLazyObject();
		if (personInfo != null) {
			m_auswahl_personinfo = personInfo;
			OnWeiterClicked();
		}
	}
	
	public void SetRechtsform(String rechtsform) {
		// With this overload the combo is disabled whenever a legal form is given.
		SetRechtsform(rechtsform, false);
	}

	/**
	 * Blank input clears the requirement and leaves the combo's state and selection as they are.
	 * Otherwise the value is stored untrimmed, the combo is enabled only when the form may be
	 * changed, and a known template is selected or the text is added as an entry. Example:
	 * SetRechtsform("X") disables the combo and requires form X.
	 */
	public void SetRechtsform(String rechtsform, boolean rechtsform_auswählbar) {
		if (!rechtsform.trim().isEmpty()) {
			m_rechtsform = rechtsform;
			m_auswahlRechtsformCombo.SetEnabled(rechtsform_auswählbar);
			
			IObjectInfo rechtforminfo = Network.GetClientManager().GetRechtformVorlage(rechtsform);
			
			if (rechtforminfo != null) {
				m_auswahlRechtsformCombo.SetCurrentObject(rechtforminfo);
			} else {
				m_auswahlRechtsformCombo.SetCurrentItemOrAddText(rechtsform);
			}
		} else {
			m_rechtsform = "";
		}
	}
	
	public void SetTitel(String titel) {
		m_titel = titel;
	}
	
	@Override
	public String GetTitel() {
		return m_titel;
	}
	
	public void SetPersonName(String name, String vorname) {
		// With an empty first name only the name is written; name "A" and first name "B" give "A,
		// B", which OnPersonFiltern splits back apart.
		String name_komma_vorname = name;
		if (!vorname.isEmpty()) {
			name_komma_vorname = name + ", " + vorname;  
		}
		
		m_auswahlNameEdit.SetText(name_komma_vorname);
	}

	public void ConnectPersonAuswahlChanged(Object receiver, String slot) {
		m_selection_changed.Connect(receiver, slot);
	}
}
