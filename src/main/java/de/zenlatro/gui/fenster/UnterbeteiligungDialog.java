/*
 * Shows a checklist of proposed assignments of other persons so the user can pick which ones to
 * take over for a file. The caller passes the proposals to SetVorschlagUnterbeteiligungenList,
 * which loads the table and pre-checks one entry per distinct value. SetBeteiligung fills the
 * heading text from the linked person. After OK, the caller reads the checked rows with
 * GetCheckedUnterbeteiigungen. Column settings are saved when the page is deactivated and loaded
 * again when it is activated.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class UnterbeteiligungDialog extends Ui_UnterbeteiligungDialog {
	/**
	 * These initializers wrap components of the superclass, so those components must already exist
	 * by the time the superclass constructor returns, since field initializers run only after it.
	 */
	ButtonControl m_ok_button = new ButtonControl( this.fm_okButton );
	ButtonControl m_cancel_button = new ButtonControl( this.fm_cancelButton );
	TableControl m_beteiligung_table = new TableControl( this.fm_BeteiligungTable );
	LabelControl m_titel_label = new LabelControl( this.fm_TitelLabel );
	/**
	 * The %s is replaced by the person's description, which may have an article in front of it.
	 */
	private static final String TEXT_HINWEIS = "<html><p style=\"font-size:0.95em;\">%s wurden bereits andere Personen zugeordnet. Bitte wählen Sie, ob und welche Zuordnungen für diese Akte übernommen werden sollen.</p></html>";

	public UnterbeteiligungDialog() {
		this.InitDialog();
		this.SetFrameTitel( "Unterbeteiligungen übernehmen" );
		HideToolbar();

	}

	private void InitDialog() {
		// Handlers are bound by method-name strings, so renaming Accept or Reject also requires
		// changing these strings.
		m_ok_button.ConnectClicked( this, "Accept()" );
		m_cancel_button.ConnectClicked( this, "Reject()" );

		m_beteiligung_table.AddCheckSpalte();
		m_beteiligung_table.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Person", 6225 ) );
		m_beteiligung_table.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Akte", 5615 ) );
		m_beteiligung_table.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Art", 6221 ) );
		// Column settings are loaded only after all four columns, including the leading check
		// column, have been added, so that the stored values can apply to them.
		m_beteiligung_table.LoadSpalteInfoParam( this );
		m_beteiligung_table.AddCheckOnButton( this.fm_okButton );
	}

	public void SetVorschlagUnterbeteiligungenList( List<IObjectInfo> vorschlag_list ) {
		m_beteiligung_table.SetObjectList( vorschlag_list );
		// The table must hold the new list before MakeCheckVorschlag runs, because that method
		// reads its rows back from the table.
		this.MakeCheckVorschlag();
	}

	public void SetBeteiligung( IObjectInfo beteiligung ) {
		// If no linked object is found, the heading label keeps its previous text.
		IObjectInfo person = beteiligung.GetDatenObject( 21201 );
		if( person != null ) {
			boolean is_natürlich = person.GetDatenBool( 1188 );
			boolean is_weiblich = person.GetDatenBool( 1187 );
			String person_beschreibung = person.GetDatenText( 1174 );
			// non-natural persons get a leading article
			if( !is_natürlich ) {
				// Example: a non-natural person with the flag read into is_weiblich set to true
				// gets "Die X", and with it false gets "Der X". A natural person gets no article.
				if( is_weiblich ) {
					person_beschreibung = "Die " + person_beschreibung;
				}
				else {
					person_beschreibung = "Der " + person_beschreibung;
				}
			}
			m_titel_label.SetText( String.format( TEXT_HINWEIS, person_beschreibung ) );
		}

	}

	// pre-check only the first entry per distinct value
	private void MakeCheckVorschlag() {
		// Example: rows whose text values are A, B and A leave the first two checked and the third
		// unchecked. A HashSet accepts null, so the first row with a null value is checked as
		// well.
		List<IObjectInfo> check_list = new LinkedList<IObjectInfo>();
		HashSet<String> beteiligung_set = new HashSet<String>();
		for( Iterator<IObjectInfo> beteiligung_it = m_beteiligung_table.GetObjectList().iterator(); beteiligung_it
				.hasNext(); ) {
			IObjectInfo beteiligung = beteiligung_it.next();
			String beteiligung_name = beteiligung.GetDatenText( 6221 );
			if( !beteiligung_set.contains( beteiligung_name ) ) {
				beteiligung_set.add( beteiligung_name );
				check_list.add( beteiligung );
			}
		}
		m_beteiligung_table.SetCheckObjectList( check_list, true );
	}

	public List<IObjectInfo> GetCheckedUnterbeteiigungen() {
		// Returns the rows that are checked at the time of the call, including changes the user
		// made to the pre-checked selection.
		return m_beteiligung_table.GetCheckedList();
	}

	@Override
	public void OnPageDeactivate() {
		super.OnPageDeactivate();
		m_beteiligung_table.SaveSpalteInfoParam( this );
	}

	@Override
	public void OnPageActivate() {
		super.OnPageActivate();
		m_beteiligung_table.LoadSpalteInfoParam( this );
	}
}
