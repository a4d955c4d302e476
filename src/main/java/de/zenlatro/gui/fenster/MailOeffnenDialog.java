/*
 * Lets the user pick one person's e-mail address from a table filtered by the typed name. GetMail
 * shows a message and returns early when no person exists or the client lacks the class rule for
 * QPtPerson. Otherwise it builds the dialog, filters once and runs it, and returns the chosen
 * address only on an ok result. Each edit of the name field queues a background query whose result
 * list is written into the lazy table. The table's data-changed signal recolours the name field
 * and selects a row. The Open button and a double-click both store the selected object and accept.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.EmailQueryHelper;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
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

@SuppressWarnings("serial")
public class MailOeffnenDialog extends Ui_MailOeffnenDialog {

	private static final int FLAG_ALLE_RECHTSFORMEN = -123;
	protected static final String TEXT_KEINE_UEBEREINSTIMMUNG = "Keine passende E-Mail gefunden";
	protected static final String TEXT_TOOLTIP = "<html>Anzeige der gefundenen E-Mail-Adressen<br>"
			+ "<nobr><b>Doppelklick</b>: Öffnet die ausgewählte E-Mail</nobr><br>"
			+ "<b>rechte Maustaste</b>: Kontextmenü</html>";
	/**
	 * Shared, static message used when the database holds no person yet.
	 */
	protected static MessageInfo m_erste_person = new MessageInfo( "Person auswählen",
			"<p>In der Datenbank wurde noch keine Person angelegt. Bevor Sie eine Person auswählen können, müssen"
					+ " Sie zunächst mindestens eine Person anlegen.</p>"
					+ "<p>Wählen Sie hierzu den Menüeintrag <br><b><font color=#4040bb >"
					+ "Personen -> Neue Person</font></b> und folgen Sie dem Assistenten.</p>",
			"OK",
			Modus.Hinweis,
			"Sie können derzeit keine Person auswählen. Legen Sie zuvor eine Person an." );

	/**
	 * Builds a new MessageInfo on every call for the missing read rule.
	 */
	protected static MessageInfo me_rule_person_lesen() {
		return new MessageInfo(
				"E-Mailadresse öffnen",
				"Sie haben leider keine Berechtigung, Personen zu öffnen oder deren E-Mailadressen zu lesen. "
				+ "Bitte wenden Sie sich ggf. an den Systemverwalter.",
				"Abbruch",
				Modus.Hinweis,
				"Der Vorgang wird abgebrochen, es können keine Personen geöffnet werden." );
		}

	/**
	 * Set only by OnOeffnenClicked and read by GetAuswahlMail; stays null until a row has been
	 * opened.
	 */
	protected IObjectInfo m_auswahl_personinfo = null;
	protected boolean m_nosignal = false;
	// form
	protected LazyTableControl m_personViewControl = new LazyTableControl( fm_ErgebnisView );
	protected TextEditControl m_nameEdit = new TextEditControl( fm_NameEdit );
	protected ButtonControl m_abbruchButton = new ButtonControl( fm_AbbruchButton );
	protected ButtonControl m_oeffnenButton = new ButtonControl( fm_OeffnenButton );
	protected ButtonControl m_hilfeButton = new ButtonControl( fm_HilfeButton );
	protected List<IObjectInfo> m_referenzSet = new LinkedList<>();
	protected SwingHilfe m_hilfe = new SwingHilfe();

	/**
	 * Returns "" when there is no person, null when the rule check fails, "" when the dialog is
	 * cancelled, and otherwise the selected row's text for flag 18109, the same flag as the
	 * Mailadresse column.
	 */
	public static String GetMail() {

		if ( !PersonVerwaltung.IsPersonen() ) {
			SwingMessageDialog.Do( m_erste_person );
			return "";
		}
		
		if ( !Network.GetClientManager().CheckClassRule( QPtPerson.class, 100 ) ) {
			SwingMessageDialog.Do( me_rule_person_lesen() );
			return null;
		}
		
		MailOeffnenDialog personOeffnenDialog = new MailOeffnenDialog();
		// Filtering once before Exec sets the table's list and empty text to match the name field
		// before the dialog appears.
		personOeffnenDialog.OnPersonFiltern();
		String mail = "";
		if ( personOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok )
			mail = personOeffnenDialog.GetAuswahlMail();
		
		// The address is read into mail before FreeAll is called on the dialog.
		personOeffnenDialog.FreeAll();
		return mail;
	}

	public MailOeffnenDialog() {
		
		m_eingabeControl.AddWidget( fm_ErgebnisView );
		m_eingabeControl.AddWidget( fm_NameEdit );
		// Slots are bound by method-name strings, so renaming OnPersonFiltern, OnOeffnenClicked or
		// Reject requires changing these strings too.
		m_nameEdit.ConnectTextEdited( this, "OnPersonFiltern()" );
		m_oeffnenButton.ConnectClicked( this, "OnOeffnenClicked()" );
		m_abbruchButton.ConnectClicked( this, "Reject()" );
		// Open starts disabled; OnOeffnenClicked disables it again whenever it finds no selection.
		m_oeffnenButton.SetEnabled( false );
		m_personViewControl.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Name", 5653, 50 ) );
		// GetAuswahlMail reads the same text flag, 18109, as this column.
		m_personViewControl.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Mailadresse", 18109, 50 ) );
		m_personViewControl.SetItemHeight( 40 );
		m_personViewControl.SetDragDrop( true, false );
		m_personViewControl.SetNoDoubleClickAction();
		m_personViewControl.SetIconFlag( 0, 15709 );
		m_personViewControl.SetLeerText( TEXT_KEINE_UEBEREINSTIMMUNG );
		m_personViewControl.AddSelectOnButton( new JComponent[] { m_oeffnenButton.GetComponent() } );
		m_personViewControl.SetTooltip( TEXT_TOOLTIP );
		// Slots
		m_personViewControl.ConnectDataChanged( this, "OnDataChanged()" );
		// The table's own double-click action is switched off above, so a double-click runs the
		// same path as the Open button.
		m_personViewControl.ConnectDoubleClicked( this, "OnOeffnenClicked()" );
		// Fokus nach dem Öffnen des Dialogs
		m_nameEdit.SetFirstFocus( this );
		// Hilfe
		m_hilfe.SetHilfeParam(
				"Hilfe zu 'Mailadresse auswählen'",
				"Hilfestellung zum Auswählen der Mailadresse einer Person",
				"Person.mail.auswaehlen",
				m_hilfeButton );
	}

	public void OnRechtsformChanged() {
		OnPersonFiltern();
	}
	
	/**
	 * For example, SetName("A", "B") puts "A, B" into the field and refilters immediately.
	 */
	private void SetName( String name, String vorname ) {
		m_nameEdit.SetText( name + ", " + vorname );
		OnPersonFiltern();
	}

	/**
	 * With text present, a query on the trimmed name is queued on the thread pool and its callback
	 * fills and prefetches the table; with an empty field, the table is cleared and prompts for a
	 * name instead.
	 */
	public void OnPersonFiltern() {
		
		if ( !m_nameEdit.IsEmpty() ) {
			
			m_personViewControl.SetLeerText( TEXT_KEINE_UEBEREINSTIMMUNG );
			
			EmailQueryHelper mail_query_helper = new EmailQueryHelper( m_nameEdit.GetTrimText() );

			// The runnable gets this dialog, the query helper built from the name and a callback
			// that receives the result list.
			XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(
					this,
					mail_query_helper,
					list -> m_personViewControl.SetAndPrefetchObjectList( list ) );

			ZenlatroThreadPoolHelper.AddTask( query_thread );
			
		} else {
			
			m_personViewControl.SetLeerText( "Bitte Name eingeben" );
			m_personViewControl.ClearObjectSet();
		}
	}

	/**
	 * Reagiert auf Änderungen in der ViewControl. Passt Farbe des Eingabefeldes an
	 * und setzt die Auswahl auf das erste Objekt in der Liste.
	 */
	public void OnDataChanged() {
		
		// The name field turns black when the table holds rows and red when the filter found
		// nothing.
		CheckNameEditFarbe();

		// An existing selection is kept; only when none exists is the first row selected, so Open
		// has a target after every refresh.
		if ( !m_personViewControl.IsSelectedObject() )
			m_personViewControl.SelectFirstObject();
	}

	private void CheckNameEditFarbe() {
		
		if ( !m_personViewControl.IsEmpty() )
			m_eingabeControl.SetColor( m_nameEdit.GetComponent(), Color.black );
		else
			m_eingabeControl.SetColor( m_nameEdit.GetComponent(), Color.red );
	}

	/**
	 * Returns "" when no row was opened.
	 */
	public String GetAuswahlMail() {

		String mail = "";
		if ( m_auswahl_personinfo != null )
			mail = m_auswahl_personinfo.GetItemText( 18109 );
		return mail;
	}

	public void OnOeffnenClicked() {

		// The selection is read at click time; with no selection the dialog stays open and Open is
		// disabled.
		m_auswahl_personinfo = m_personViewControl.GetSelectedLazyObject();
		if ( m_auswahl_personinfo != null )
			Accept();
		else
			m_oeffnenButton.SetEnabled( false );
	}

	public void OnPersonMenu() {
	}

	@Override
	public String GetTitel() {
		return "Bitte wählen Sie eine E-Mailadresse aus";
	}
}
