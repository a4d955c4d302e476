/*
 * Lets the user search for persons by name and first name and pick one. Each static GetPerson
 * first checks the class read rule and, if it is denied, shows a message and returns null.
 * Otherwise it builds the dialog, starts a first search and runs it modally. It returns the chosen
 * person only when the result is ok, and frees the dialog in either case. Edits to either name
 * field and sort changes call OnPersonFiltern, which runs a PersonQueryInfo on the thread pool and
 * loads the result into the lazy table. The table's data-changed signal then calls OnDataChanged,
 * which restores the empty text, colours the fields and selects the first row.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtPerson;

@SuppressWarnings("boxing")
public class PersonOeffnenDialog extends Ui_PersonOeffnenDialog
{
	protected static final String TEXT_KEINE_UEBEREINSTIMMUNG = "Keine passende Person gefunden";

	private static final long serialVersionUID = 1L;
	
	private static final int FLAG_ALLE_RECHTSFORMEN = -123;
	/**
	 * Index of the Name column, the second one added in InitDialog. Its sort order is the only one
	 * passed to the query.
	 */
	private static final int SPALTE_NAME = 1;

	/**
	 * Set only by OnOeffnenClicked. It stays null when the dialog is cancelled.
	 */
	protected IObjectInfo m_auswahl_personinfo = null;
	protected boolean m_nosignal = false;

	protected LazyTableControl m_personViewControl = new LazyTableControl(fm_PersonErgebnisView);
	protected TextEditControl m_nameEdit = new TextEditControl(fm_NameEdit);
	protected TextEditControl m_vornameEdit = new TextEditControl(fm_VornameEdit);

	protected ButtonControl m_abbruchButton = new ButtonControl(fm_AbbruchButton);
	protected ButtonControl m_oeffnenButton = new ButtonControl(fm_OeffnenButton);

	public PersonOeffnenDialog()
	{
		InitDialog();
	}
	
	public PersonOeffnenDialog(Window parent)
	{
		super(parent);
		InitDialog();
	}
	
	/**
	 * Builds the hint for a database with no persons yet, offering two buttons: create a person or
	 * cancel.
	 */
	protected static MessageInfo me_erste_person()
	{
		MessageInfo me_info = new MessageInfo("Person auswählen",
				"<p>In der Datenbank wurde noch keine Person angelegt. Vor dem Öffnen einer Person müssen Sie eine neue Person anlegen.</p>" + 
						"<p style=\"margin-top:6px;margin-bottom:6px;\">" + 
						"Wählen Sie hierzu den Menüeintrag " + 
						"<b><font color=#303090 >Personen -> Neue Person</font></b> oder klicken Sie auf " + 
						"<b><font color=#303090 >Person anlegen</font></b>" + 
						"</p>",
						"Person anlegen", "Abbruch", Modus.Hinweis,
						"Es startet ein Assistent zum Anlegen einer neuen Person." ,
						"Sie können derzeit keine Person auswählen. Legen Sie zuvor eine Person an");
		me_info.SetExtraSize(40);
		return me_info;
	}
	
	protected static MessageInfo me_rule_person_lesen()
	{
		return new MessageInfo("Person öffnen",
				"Sie haben leider keine Berechtigung, Personen zu öffnen oder deren Daten zu lesen. Bitte wenden Sie sich ggf. an den Systemverwalter", 
				"Abbruch",
				Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es können keine Personen geöffnet werden");
	}
	
	public static IObjectInfo GetPerson(String name, String vorname)
	{
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 100))
		{
			SwingMessageDialog.Do(me_rule_person_lesen());
			return null;			
		}
		IObjectInfo personInfo = null;
		PersonOeffnenDialog personOeffnenDialog = new PersonOeffnenDialog();
		// SetName also starts the first search, so the list loads before Exec shows the dialog.
		personOeffnenDialog.SetName(name, vorname);
		if (personOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			personInfo = personOeffnenDialog.GetAuswahlPerson();
		}
		// The dialog is freed on both ok and cancel, after the selection has already been read.
		personOeffnenDialog.FreeAll();
		
		return personInfo;
	}
	
	public static IObjectInfo GetPerson(Window parent, String name, String vorname)
	{
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 100))
		{
			SwingMessageDialog.Do(me_rule_person_lesen());
			return null;			
		}
		IObjectInfo personInfo = null;
		PersonOeffnenDialog personOeffnenDialog = new PersonOeffnenDialog(parent);
		personOeffnenDialog.SetName(name, vorname);
		if (personOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			personInfo = personOeffnenDialog.GetAuswahlPerson();
		}
		personOeffnenDialog.FreeAll();
		
		return personInfo;
	}
	
	public static IObjectInfo GetPerson()
	{
		if (!Network.GetClientManager().CheckClassRule(QPtPerson.class, 100))
		{
			SwingMessageDialog.Do(me_rule_person_lesen());
			return null;			
		}
		IObjectInfo personInfo = null;
		PersonOeffnenDialog personOeffnenDialog = new PersonOeffnenDialog();
		// With no prefill, the first search runs with no name or first name criteria.
		personOeffnenDialog.OnPersonFiltern();
		if (personOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			personInfo = personOeffnenDialog.GetAuswahlPerson();
		}
		personOeffnenDialog.FreeAll();
		
		return personInfo;
	}
	
	private void InitDialog()
	{
		SetFrameTitel("Person öffnen");

		m_eingabeControl.AddWidget(fm_PersonErgebnisView);
		m_eingabeControl.AddWidget(fm_NameEdit);
		m_eingabeControl.AddWidget(fm_VornameEdit);
		m_nameEdit.ConnectTextEdited(this, "OnPersonFiltern()");
		m_vornameEdit.ConnectTextEdited(this, "OnPersonFiltern()");

		m_oeffnenButton.ConnectClicked(this, "OnOeffnenClicked()");
		m_abbruchButton.ConnectClicked(this, "Reject()");

		// Delays the text-edited signal so that a query is not started on every keystroke.
		m_nameEdit.SetDelay(400, 500);
		m_vornameEdit.SetDelay(400, 500);

		
		m_oeffnenButton.SetEnabled(false);

		m_personViewControl.SetSortable(true);
		// The first column is a fixed-width icon column that cannot be sorted. Name sits at index
		// 1, matching SPALTE_NAME. The Telefon, Rechtsform and Ansprechpartner columns start
		// hidden.
		m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42).NoSort());
		m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name", 22601, 50));
		m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift", 22651, 50).NoSort());
		m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Telefon", 22605, 50).Hide().NoSort());
		m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Rechtsform", 22622, 50).Hide().NoSort());
		m_personViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ansprechpartner", 22660, 50).NoSort().Hide());

		m_personViewControl.SetItemHeight(40);
		m_personViewControl.SetDragDrop(true, false);
		m_personViewControl.SetNoDoubleClickAction();
		m_personViewControl.SetIconFlag(0, 15709);
		m_personViewControl.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG);

		// The open button is tied to the selection state of the table.
		m_personViewControl.AddSelectOnButton(new JComponent[]{m_oeffnenButton.GetComponent()});
		m_personViewControl.ConnectDataChanged(this, "OnDataChanged()");
		m_personViewControl.ConnectDoubleClicked(this, "OnOeffnenClicked()");
		
		// A sort change reruns the query, so that sorting by name happens in the query itself.
		m_personViewControl.ConnectSortOrderChanged(this, "OnPersonFiltern()");

		m_nameEdit.SetFirstFocus(this);

		SetActiveDefaultButton(fm_OeffnenButton);

	}
	
	private void SetName(String name, String vorname)
	{
		m_nameEdit.SetText(name);
		m_vornameEdit.SetText(vorname);
		OnPersonFiltern();
	}	


	public void OnPersonFiltern()
	{
		PersonQueryInfo person_query_info = new PersonQueryInfo();

		// Empty fields leave that criterion unset. When both are empty the query has no name
		// restriction.
		if (!m_nameEdit.GetText().isEmpty())
		{
			person_query_info.SetName(m_nameEdit.GetText());
		}
		if (!m_vornameEdit.GetText().isEmpty())
		{
			person_query_info.SetVorname(m_vornameEdit.GetText());
		}
		
		// A direction of 1 means ascending and any other value descending. Sorting on any other
		// column adds no ordering to the query.
		if (m_personViewControl.GetCurrentSortSpalte() == SPALTE_NAME)
		{
			boolean is_aufsteigend = m_personViewControl.GetCurrentSortDirection() == 1;
			person_query_info.SortName(is_aufsteigend);
		}
		// Placeholder text shown while the query runs. OnDataChanged sets the no-match text again
		// once results arrive.
		m_personViewControl.SetLeerText("Bitte warten ...");
		
		// The query runs on the thread pool. The callback fills the table, which fires the
		// data-changed signal handled by OnDataChanged.
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, person_query_info, (l)-> {
			m_personViewControl.SetAndPrefetchObjectList(l);
		});
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	private void CheckNameEditFarbe()
	{
		// The name fields turn red when the search found nothing and black otherwise.
		if (!m_personViewControl.IsEmpty())
		{
			m_vornameEdit.SetColor(Color.black);
			m_nameEdit.SetColor(Color.black);
		}
		else
		{
			m_vornameEdit.SetColor(Color.red);
			m_nameEdit.SetColor(Color.red);
		}
	}

	public IObjectInfo GetAuswahlPerson()
	{
		return m_auswahl_personinfo;
	}

	public void OnOeffnenClicked()
	{
		// Without a selection the dialog stays open and the open button is disabled.
		m_auswahl_personinfo = m_personViewControl.GetSelectedLazyObject();
		if (m_auswahl_personinfo != null)
		{
			Accept();
		}
		else
		{
			m_oeffnenButton.SetEnabled(false);
		}
	}
	
	public void OnPersonOeffnen()
	{
		IObjectInfo personinfo = m_personViewControl.GetSelectedLazyObject();
		if (personinfo != null)
		{
			// Which follow-up message is set depends on the boolean result of the first
			// SetLocalMessage call.
			if (!personinfo.SetLocalMessage(12635))
			{
				personinfo.SetLocalMessage(12628);
			}
			else
			{
				personinfo.SetLocalMessage(12649);
			}
		}
	}	

	
	@Override
	public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
	}

	@Override
	public String GetTitel()
	{
		return "";
	}

	public void OnDataChanged()
	{
		m_personViewControl.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG);
		CheckNameEditFarbe();
		// An existing selection is kept. Otherwise the first row is selected so that opening is
		// possible right away.
		if (!m_personViewControl.IsSelectedObject())
		{
			m_personViewControl.SelectFirstObject();
		}
		
	}
}
