package de.zenlatro.gui.webakte;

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

/**
 * Lists existing persons that share the given e-mail address. The caller reads the selection or
 * the cancel flag after the dialog closes.
 */
public class WebAktePersonDoublettenDialog extends Ui_WebAktePersonDoublettenDialog
{
	// Private Deklarationen

	private static final long serialVersionUID = 1L;

	/**
	 * Stays Ignorieren unless OnVerwerfen runs, so IsVerwerfen is true only after cancelling.
	 */
	protected Ergebnis m_ergebnis = Ergebnis.Ignorieren; // Ob das Fenster mit Abbrechen geschlossen wurde

	/**
	 * Field initializers run after the superclass constructor, so the fm_ widgets already exist
	 * here.
	 */
	protected TableControl m_doubleControl = new TableControl(fm_DoublettenView);
	protected ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	protected ButtonControl m_abbruchButton = new ButtonControl(fm_AbbruchButton);
	protected SwingHilfe m_hilfe = new SwingHilfe();
	protected String m_person_name = "";

	// Konstruktor

	public WebAktePersonDoublettenDialog(String name, String vorname, String email)
	{
		this.SetFrameTitel("Person mit selber E-Mail-Adresse bereits vorhanden");

		m_person_name = vorname + StringHelper.GetZusatzWennNichtLeer(vorname, " ") + name;

		m_eingabeControl.AddWidget(fm_DoublettenView);

		m_doubleControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Person", 22602));

		m_doubleControl.SetIconFlag(0, 15702);

		// The table is for selection only; a double click triggers nothing.
		m_doubleControl.SetNoDoubleClickAction();

		m_abbruchButton.ConnectClicked(this, "OnVerwerfen()");

		// Einträge laden
		m_doubleControl.SetObjectList(GetDoubletten(email));

		// Hilfe

		m_hilfe.SetHilfeParam("Hilfe zu 'Doublettenprüfung'", "Hilfestellung zur Überprüfung von Personen mit selber E-Mail", "Person.doubletten.pruefen", m_hilfeButton);
	}

	/**
	 * Test, ob zur E-Mail-Adresse bereits Personen existieren
	 *
	 * @param email
	 * @return true, wenn Personen mit dieser E-Mail gefunden wurden
	 */
	public static boolean IsDoubletten(String email)
	{
		// Empty addresses skip the query. A null address throws a NullPointerException here.
		if (email.isEmpty()){
			return false;
		}
		return !GetEmailgleichePersonen(email).isEmpty();
	}

	/**
	 * Bestimmt die möglichen Doubletten zur übergebenen E-Mail-Adresse
	 *
	 * @param email
	 * @return Personen mit dieser E-Mail
	 */
	static List<IObjectInfo> GetDoubletten(String email)
	{
		// Unlike IsDoubletten, this path runs the query even for an empty address.
		return GetEmailgleichePersonen(email);
	}

	private static List<IObjectInfo> GetEmailgleichePersonen(String email)
	{
		PersonQueryInfo personquery = new PersonQueryInfo();
		personquery.SetMail(email);
		List<IObjectInfo> person_info_list = Network.GetClientManager().GetQuery(personquery);
		return person_info_list;
	}

	/**
	 * @return Ob das Fenster mit Abbrechen geschlossen wurde
	 */
	public boolean IsVerwerfen()
	{
		return m_ergebnis == Ergebnis.Abbrechen;
	}

	/**
	 * @return Derzeit ausgewählten Eintrag zurückliefern
	 */
	public IObjectInfo GetPerson()
	{
		return m_doubleControl.GetSelectedObject();
	}

	/**
	 * @return UID der ausgewählten Person, sonst NullID
	 */
	public ZenlatroUID GetPersonUID()
	{
		// With nothing selected, this returns NullID instead of null.
		IObjectInfo personinfo = GetPerson();
		if (personinfo != null)
		{
			return personinfo.GetZenlatroUID();
		}

		return ZenlatroUID.NullID();
	}

	public void OnVerwerfen()
	{
		// The result is set before Reject so that IsVerwerfen already reads true once the dialog
		// closes.
		m_ergebnis = Ergebnis.Abbrechen;
		Reject();
	}

	/**
	 * @see SwingMyFramePage#GetTitel()
	 */
	@Override
	public String GetTitel()
	{
		return String.format("Ähnliche Personen zu %s", m_person_name);
	}
}
