/*
 * Looks up persons matching a given name and first name and lists them in a dialog where the user
 * takes one over, ignores the matches or cancels. A caller can use the static IsDoubletten to skip
 * the dialog when the query returns nothing, and the constructor runs the same query to fill the
 * table. Each button handler stores an Ergebnis and closes with Reject(). The caller then reads
 * the outcome through IsVerwerfen, IsÜbernehmen and GetPerson.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.helper.SwingHilfe;

import java.util.List;

import persistent.IObjectInfo;

public class PersonDoublettenDialog
	extends Ui_PersonDoublettenDialog
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays Ignorieren unless a handler stores another result.
	 */
	protected Ergebnis m_ergebnis= Ergebnis.Ignorieren;
	protected TableControl m_doubleControl= new TableControl(fm_DoublettenView);
	protected ButtonControl m_hilfeButton= new ButtonControl(fm_HilfeButton);
	protected ButtonControl m_abbruchButton= new ButtonControl(fm_AbbruchButton);
	protected ButtonControl m_uebernehmenButton= new ButtonControl(fm_UebernehmenButton);
	protected ButtonControl m_ignorierenButton= new ButtonControl(fm_IgnorierenButton);
	protected SwingHilfe m_hilfe= new SwingHilfe();
	protected String m_person_name= "";
	
	public static boolean IsDoubletten(String name, String vorname)	
	{
		// The query runs only if at least one of the two is non-empty.
		if ( name.isEmpty() && vorname.isEmpty() )
		{ 
			return false;
		}
		
		return !GetNamensgleichePersonen(name, vorname).isEmpty();
	}
	
	static List<IObjectInfo> GetDoubletten(String name, String vorname)	
	{
		return GetNamensgleichePersonen(name, vorname);
	}
	
	private static List<IObjectInfo> GetNamensgleichePersonen(String name, String vorname)
	{
		PersonQueryInfo personquery= new PersonQueryInfo();
		personquery.SetVorname(vorname, true);
		personquery.SetName(name, true);
		
		List<IObjectInfo> person_info_list= Network.GetClientManager().GetQuery(personquery);
		
		return person_info_list;
	}
	
	public PersonDoublettenDialog(String name, String vorname)
	{
        SetFrameTitel("Namensgleiche Personen");

        // Joins first name and name for the title returned by GetTitel.
        m_person_name= vorname + StringHelper.GetZusatzWennNichtLeer(vorname, " ") + name;

        m_eingabeControl.AddWidget(fm_DoublettenView);
		m_doubleControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Person", 22602));
		m_doubleControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift", 22604));
		m_doubleControl.SetIconFlag(0, 15702);
		m_doubleControl.SetNoDoubleClickAction();
		// A double click goes through the same handler as the button, so it also needs a selected
		// row.
		m_doubleControl.ConnectDoubleClicked(this, "OnUebernehmen()");
		m_doubleControl.AddSelectOnButton(m_uebernehmenButton.GetComponent());
		
		m_uebernehmenButton.ConnectClicked(this, "OnUebernehmen()");
		m_ignorierenButton.ConnectClicked(this, "OnIgnorieren()");
		m_abbruchButton.ConnectClicked(this, "OnVerwerfen()");

		m_doubleControl.SetObjectList(GetDoubletten(name, vorname));
		
		m_hilfe.SetHilfeParam("Hilfe zu 'Doublettenprüfung'", "Hilfestellung zur Überprüfung von Personen mit gleichem Namen",
				"Person.doubletten.pruefen", m_hilfeButton);
	}
	
	public boolean IsVerwerfen()
	{
		return (m_ergebnis == Ergebnis.Abbrechen);
	}

	public boolean IsÜbernehmen()
	{
		return (m_ergebnis == Ergebnis.Übernehmen);
	}

	public IObjectInfo GetPerson()
	{
		return m_doubleControl.GetSelectedObject();
	}
	
	public ZenlatroUID GetPersonUID()
	{
		IObjectInfo personinfo= GetPerson();
		if ( personinfo != null )
		{
			return personinfo.GetZenlatroUID();
		}
		
		// Gives NullID rather than null when no row is selected.
		return ZenlatroUID.NullID();
	}
	
	public void OnUebernehmen()
	{
		// With no selection the click does nothing and the dialog stays open.
		if ( m_doubleControl.IsSelectedObject() )
		{
			m_ergebnis= Ergebnis.Übernehmen;
			// Every handler closes with Reject; callers read the outcome from m_ergebnis, not from
			// how the dialog closed.
			Reject();
		}
	}
	
	public void OnIgnorieren()
	{
		m_ergebnis= Ergebnis.Ignorieren;
		Reject();
	}
	
	public void OnVerwerfen()
	{
		m_ergebnis= Ergebnis.Abbrechen;
		Reject();
	}
	
	@Override
	public String GetTitel()
	{
		return String.format("Ähnliche Personen zu %s", m_person_name);
	}
}
