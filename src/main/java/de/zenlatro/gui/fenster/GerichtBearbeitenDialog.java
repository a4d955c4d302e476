/*
 * Edits one court record in a form that holds its text fields, a court-type combo, a key spinner,
 * a set of combos that link it to other courts, and its beA Safe-ID. The constructor loads every
 * court once and fills each linking combo from that same list. SetContentNew or SetGerichtInfo
 * then prepares the form for a new or an existing record, and GetGerichtInfo writes the form back
 * under the same data ids that SetGerichtInfo reads. The court type decides, through
 * OnGerichtTypChanged, which linking combos stay editable. Changing the Safe-ID needs a
 * confirmation whenever one is already stored.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.postausgang.BeaSafeIdHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.List;

import persistent.IObjectInfo;

/**
  * Dialog, um die Daten von Gerichten anzupassen. <br>
  * Dabei kann auch die beA-Safe-ID des Gerichts ermittelt werden.
  */
public class GerichtBearbeitenDialog extends Ui_GerichtBearbeitenDialog 
{
	private static final long serialVersionUID = 1;	
	/**
	 * Flag of the "Keine Zuordnung" entry that is prepended to every linking combo;
	 * OnGerichtTypChanged selects it to clear a combo, and GetGerichtInfo then stores 0 for that
	 * link.
	 */
	static final int FLAG_KEIN_GERICHT = 0;
	
	/** Schluesselbereich fuer eigene Gerichte */
	private static final int INT_MINRANGE_EIGENE  = 100000;
	private static final int INT_MAXRANGE_EIGENE  = 1000000;
	/** Schluesselbereich fuer systeminterne Gerichte */
	private static final int INT_MINRANGE_SYSTEM  = 1;		
	private static final int INT_MAXRANGE_SYSTEM  = 99999;	
	
	static final String TEXT_KEIN_GERICHT = "Keine Zuordnung";
	/**
	 * Each linking combo returns the flag of the chosen court through GetCurrentFlag, and that
	 * flag is stored as the link.
	 */
	ComboControl					m_gerichttypControl					= new ComboControl(fm_GerichtTypCombo);
	ComboControl					m_nebengerichtControl				= new ComboControl(fm_NebenstelleCombo);
	ComboControl					m_obergerichtControl				= new ComboControl(fm_ObergerichtCombo);
	ComboControl					m_arbeitsgerichtControl				= new ComboControl(fm_ArbeitsgerichtCombo);
	ComboControl					m_sozialgerichtControl				= new ComboControl(fm_SozialgerichtCombo);
	ComboControl					m_verwaltgerichtControl				= new ComboControl(fm_VerwaltungGerichtCombo);
	ComboControl					m_mahngerichtControl				= new ComboControl(fm_MahngerichtCombo);
	ComboControl					m_insogerichtControl				= new ComboControl(fm_InsoGerichtCombo);
	ComboControl					m_famgerichtControl					= new ComboControl(fm_FamGerichtCombo);
	ComboControl					m_finanzgerichtControl				= new ComboControl(fm_FinanzgerichtCombo);
	ComboControl					m_staatsanwaltControl				= new ComboControl(fm_StaatsanwaltschaftCombo);
	ComboControl					m_kfhControl						= new ComboControl(fm_KfHCombo);
	TextEditControl					m_nameEdit							= new TextEditControl(fm_NameEdit);
	TextEditControl					m_zusatzEdit						= new TextEditControl(fm_ZusatzEdit);
	TextEditControl					m_realStrasseEdit					= new TextEditControl(fm_RealStrasseEdit);
	TextEditControl					m_realOrtEdit						= new TextEditControl(fm_RealOrtEdit);
	TextEditControl					m_realPlzEdit						= new TextEditControl(fm_RealPlzEdit);
	TextEditControl					m_postPostfachEdit					= new TextEditControl(fm_PostPostfachEdit);
	TextEditControl					m_postOrtEdit						= new TextEditControl(fm_PostOrtEdit);
	TextEditControl					m_postPlzEdit						= new TextEditControl(fm_PostPlzEdit);
	TextEditControl					m_telefonEdit						= new TextEditControl(fm_TelefonEdit);
	TextEditControl					m_telefaxEdit						= new TextEditControl(fm_TelefaxEdit);
	TextEditControl					m_webEdit							= new TextEditControl(fm_WebEdit);
	TextEditControl					m_mailEdit							= new TextEditControl(fm_MailEdit);
	TextEditControl					m_govelloEdit						= new TextEditControl(fm_GovelloEdit);
	TextEditControl					m_xjustizEdit						= new TextEditControl(fm_XJustizIDEdit);
	TextEditControl					m_safeIDEdit						= new TextEditControl(fm_SafeIDEdit);
	ButtonControl					m_safeIDButton						= new ButtonControl(fm_SafeIdButton);
	/**
	 * The Safe-ID data shown in the read-only edit; it is replaced by SetGerichtInfo and
	 * OnSafeIDButton and written as a whole object by GetGerichtInfo.
	 */
	BeaSafeIdParam					m_bea_safeid						= new BeaSafeIdParam();
	/**
	 * The key's allowed range is set in three places: the constructor, SetContentNew and
	 * SetGerichtInfo. The last two decide whether system keys up to 99999 may be entered.
	 */
	XIntegerSpinnerControl			m_schluesselSpin					= new XIntegerSpinnerControl(fm_SchluesselSpin);
	ButtonControl					m_okButton							= new ButtonControl( fm_UebernehmenButton );
	ButtonControl					m_cancelButton						= new ButtonControl( fm_AbbruchButton );
	ButtonControl					m_hilfeButton						= new ButtonControl( fm_HilfeButton );
	SwingHilfe						m_hilfe								= new SwingHilfe();
	/**
	 * Set only by SetContentNew, to mark that the dialog is preparing a new record.
	 */
	boolean							m_neu								= false;
	
	// nur im Entwicklermodus sichtbar
	XDatumControl                   m_datum_combo                       = new XDatumControl( fm_DatumCombo );
    LabelControl                    m_datum_label                       = new LabelControl(  fm_DatumLabel );
	
	/**
	 * Builds every control, fills all combos from one load of the courts, and connects the buttons
	 * and the type combo.
	 */
	public GerichtBearbeitenDialog()
	{
		super();
		SetFrameTitel( "Gericht bearbeiten" );
		// Each widget registered here is tracked by the inherited input control; SetGerichtInfo
		// resets that tracking once all values are loaded.
		m_eingabeControl.AddEditWidget(fm_NameEdit);
		m_eingabeControl.AddEditWidget(fm_ZusatzEdit);
		m_eingabeControl.AddEditWidget(fm_GerichtTypCombo);
		m_eingabeControl.AddEditWidget(fm_ObergerichtCombo);
		m_eingabeControl.AddEditWidget(fm_SchluesselSpin);
		m_eingabeControl.AddEditWidget(fm_RealStrasseEdit);
		m_eingabeControl.AddEditWidget(fm_RealOrtEdit);
		m_eingabeControl.AddEditWidget(fm_RealPlzEdit);
		m_eingabeControl.AddEditWidget(fm_PostPostfachEdit);
		m_eingabeControl.AddEditWidget(fm_PostOrtEdit);
		m_eingabeControl.AddEditWidget(fm_PostPlzEdit);
		m_eingabeControl.AddEditWidget(fm_TelefonEdit);
		m_eingabeControl.AddEditWidget(fm_TelefaxEdit);
		m_eingabeControl.AddEditWidget(fm_WebEdit);
		m_eingabeControl.AddEditWidget(fm_MailEdit);
		m_eingabeControl.AddEditWidget(fm_GovelloEdit);
		m_eingabeControl.AddEditWidget(fm_XJustizIDEdit);
		m_eingabeControl.AddEditWidget(fm_NebenstelleCombo);
		m_eingabeControl.AddEditWidget(fm_KfHCombo);
		m_eingabeControl.AddEditWidget(fm_MahngerichtCombo);
		m_eingabeControl.AddEditWidget(fm_FamGerichtCombo);
		m_eingabeControl.AddEditWidget(fm_InsoGerichtCombo);
		m_eingabeControl.AddEditWidget(fm_ArbeitsgerichtCombo);
		m_eingabeControl.AddEditWidget(fm_SozialgerichtCombo);
		m_eingabeControl.AddEditWidget(fm_VerwaltungGerichtCombo);
		m_eingabeControl.AddEditWidget(fm_FinanzgerichtCombo);
		m_eingabeControl.AddEditWidget(fm_StaatsanwaltschaftCombo);
		
		// Gerichte aus der Kanzleidatenbank holen
		List<IObjectInfo> gerichte_list = KanzleiDaten.GetAlleGerichte();
		
		// Daten einlesen und vorhalten
		new PrefetchHelper()
			.AddDataPrefetch( gerichte_list, 
				new int[] { 	2115
							,	2110 })
			.AddTextPrefetch(gerichte_list, 
					new int[] { 21300 })
			.RunPrefetchSync();
		
		// Gerichtstyp ermitteln und anzeigen
		RechtswegInfo.FillGerichtstypCombo( m_gerichttypControl );
		
		// Gerichtsliste ermitteln und anzeigen
		m_obergerichtControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		// The "Keine Zuordnung" entry is added before the fill so that flag 0 exists in every
		// linking combo; each combo is filled from the same list with its own type argument.
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_obergerichtControl, 0);
		
		m_nebengerichtControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_nebengerichtControl, 0);
		
		m_kfhControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_kfhControl, 11);
				
		m_mahngerichtControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_mahngerichtControl, 80);
		
		m_insogerichtControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_insogerichtControl, 10);
		
		m_famgerichtControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_famgerichtControl, 81);
		
		m_arbeitsgerichtControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_arbeitsgerichtControl, 20);
		
		m_sozialgerichtControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_sozialgerichtControl, 50);
		
		m_verwaltgerichtControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_verwaltgerichtControl, 30);
		
		m_finanzgerichtControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_finanzgerichtControl, 40);
		
		m_staatsanwaltControl.AppendFlag(FLAG_KEIN_GERICHT, TEXT_KEIN_GERICHT);
		RechtswegInfo.FillGerichteCombo(gerichte_list, m_staatsanwaltControl, 70);
		
		// Range fuer den Schluessel
		m_schluesselSpin.SetRange(INT_MINRANGE_EIGENE, INT_MAXRANGE_EIGENE);
		// Default for a fresh dialog; SetContentNew and SetGerichtInfo replace both the range and
		// the value.
		m_schluesselSpin.SetCurrentValue(INT_MINRANGE_EIGENE);
		
		// Connections
		m_gerichttypControl.ConnectActivated( this, "OnGerichtTypChanged()" );
		// The slots are named as strings, so renaming OnGerichtTypChanged, Accept, Reject or
		// OnSafeIDButton breaks the connection without any compile error.
		m_okButton.ConnectClicked( this, "Accept()" );
		m_cancelButton.ConnectClicked( this, "Reject()" );
		m_safeIDButton.ConnectClicked( this, "OnSafeIDButton()" );
		
		// Hilfe
		m_hilfe.SetHilfeParam
			(  "Gericht bearbeiten"
			,  "Hilfe für den Dialog zum Bearbeiten von Gerichten"
			,  "System.Gericht.Bearbeiten"
			, m_hilfeButton
			);
		
		// Entwicklermodus
		m_datum_combo.SetVisible(LocalConfig.IsDeveloper());
		// The date controls are shown only in developer mode; GetGerichtInfo also writes the date
		// only then.
		m_datum_label.SetVisible(LocalConfig.IsDeveloper());
	}

	/**
	 * Werte fuer ein neues Objekt setzen
	 */
	@Override
	public void SetContentNew()
	{
		// In debug mode the key may take any value from 1 to 1000000, including the system range;
		// otherwise only own keys from 100000 to 1000000 are allowed.
		if (LocalConfig.IsDebug())
		{
			m_schluesselSpin.SetRange( INT_MINRANGE_SYSTEM, INT_MAXRANGE_EIGENE);
			m_schluesselSpin.SetEnabled( true );
		}
		else{
			m_schluesselSpin.SetRange( INT_MINRANGE_EIGENE, INT_MAXRANGE_EIGENE);
			m_schluesselSpin.SetEnabled( true );
		}
		
		// The range is set first so that the suggested key, cast from the value KanzleiDaten
		// returns, is checked against the range for this mode.
		m_schluesselSpin.SetCurrentValue( (int)KanzleiDaten.GetVorschlagGerichtKey() );
				
		// Input tracking is switched off for a new record, unlike SetGerichtInfo, which resets it
		// after loading.
		m_eingabeControl.SetIgnore( true );
		m_neu = true;
	}


	/**
	 * Gerichtsinformationen von der Eingabemaske abholen
	 */
	public void GetGerichtInfo( IObjectInfo gerichtInfo ) throws Exception 
	{
		// Objektdaten setzen
		gerichtInfo.SetDaten(2100, m_nameEdit.GetText().trim());
		gerichtInfo.SetDaten(2102, m_zusatzEdit.GetText().trim());
		// Every combo stores its current flag, so a cleared or disabled linking combo writes 0
		// here.
		gerichtInfo.SetDaten(2110, m_gerichttypControl.GetCurrentFlag());
		gerichtInfo.SetDaten(2115, m_schluesselSpin.GetCurrentValue());
		gerichtInfo.SetDaten(2124, m_obergerichtControl.GetCurrentFlag());
		// Anschriftdaten - Allgemein
		gerichtInfo.SetDaten(2103, m_realStrasseEdit.GetText().trim());
		gerichtInfo.SetDaten(2104, m_realPlzEdit.GetText().trim());
		gerichtInfo.SetDaten(2105, m_realOrtEdit.GetText().trim());
		// Anschriftdaten - Postdaten
		gerichtInfo.SetDaten(2109, m_postPostfachEdit.GetText().trim());
		gerichtInfo.SetDaten(2107, m_postPlzEdit.GetText().trim());
		gerichtInfo.SetDaten(2108, m_postOrtEdit.GetText().trim());
		
		gerichtInfo.SetDaten(2113, m_telefonEdit.GetText().trim());
		gerichtInfo.SetDaten(2114, m_telefaxEdit.GetText().trim());
		gerichtInfo.SetDaten(2127, m_webEdit.GetText().trim());
		gerichtInfo.SetDaten(2128, m_mailEdit.GetText().trim());
		gerichtInfo.SetDaten(2129, m_govelloEdit.GetText().trim());
		gerichtInfo.SetDaten(2132, m_xjustizEdit.GetText().trim());
		// The whole BeaSafeIdParam is stored, not the text shown in m_safeIDEdit.
		gerichtInfo.SetDaten(2133, m_bea_safeid);
		gerichtInfo.SetDaten(2123, m_nebengerichtControl.GetCurrentFlag());
		gerichtInfo.SetDaten(2125, m_kfhControl.GetCurrentFlag());
		gerichtInfo.SetDaten(2116, m_famgerichtControl.GetCurrentFlag());
		gerichtInfo.SetDaten(2117, m_mahngerichtControl.GetCurrentFlag());
		gerichtInfo.SetDaten(2126, m_insogerichtControl.GetCurrentFlag());
		gerichtInfo.SetDaten(2119, m_arbeitsgerichtControl.GetCurrentFlag());
		gerichtInfo.SetDaten(2118, m_sozialgerichtControl.GetCurrentFlag());
		gerichtInfo.SetDaten(2121, m_verwaltgerichtControl.GetCurrentFlag());
		gerichtInfo.SetDaten(2122, m_finanzgerichtControl.GetCurrentFlag());
		gerichtInfo.SetDaten(2120, m_staatsanwaltControl.GetCurrentFlag());
		
		// Entwicklermodus
		if (LocalConfig.IsDeveloper()) {gerichtInfo.SetDaten(1202, m_datum_combo.GetDate());}
	}

	/**
	 * Dialog fuellen mit Gerichtsinformationen
	 */
	public void SetGerichtInfo(IObjectInfo gerichtInfo) 
	{
		// Daten einlesen und vorhalten
		new PrefetchHelper()
			.AddDataPrefetch( gerichtInfo, 
				new int[] { 	2115
							,	2100
							,	2102
							,	2110
							,	2124
							,	2103
							,	2104
							,	2105
							,	2109
							,	2107
							,	2108
							,	2113
							,	2114
							,	2127
							,	2128
							,	2129
							,	2132
							,	2133
							,	2123
							,	2125
							,	2116
							,	2117
							,	2126
							,	1902
							,	2119
							,	2118
							,	2121
							,	2122
							,	2120
							})
			.RunPrefetchSync();

		// The stored key decides whether it may be edited; it is read before the range is set,
		// because SetCurrentValue below must land inside that range.
		int findkey = gerichtInfo.GetDatenInt(2115);
		if (LocalConfig.IsDebug()) 
		{
			m_schluesselSpin.SetRange( INT_MINRANGE_SYSTEM, INT_MAXRANGE_EIGENE);
			m_schluesselSpin.SetEnabled( true );
		}
		else{
			// Daten sind systemintern, darf nicht geaendert werden
			if (findkey <= INT_MAXRANGE_SYSTEM)
			{
				// System key, for example 4711 outside debug mode: the range shrinks to 1..99999
				// and the spinner is locked, so the key cannot be moved into the own range.
				m_schluesselSpin.SetRange( INT_MINRANGE_SYSTEM, INT_MAXRANGE_SYSTEM);
				m_schluesselSpin.SetEnabled( false );
			}
			else{ // in allen anderen Faellen editierbar
				// Own key, for example 100001: the spinner stays editable, but only within
				// 100000..1000000.
				m_schluesselSpin.SetRange( INT_MINRANGE_EIGENE, INT_MAXRANGE_EIGENE);
				m_schluesselSpin.SetEnabled( true );
			}
		}
		// Allgemeine Daten fuellen
		m_nameEdit.SetText(gerichtInfo.GetDatenText(2100));
		m_zusatzEdit.SetText(gerichtInfo.GetDatenText(2102));
		m_gerichttypControl.SetCurrentFlag(gerichtInfo.GetDatenInt(2110));
		m_schluesselSpin.SetCurrentValue(gerichtInfo.GetDatenInt(2115));
		m_obergerichtControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2124));
		// Realanschrift
		m_realStrasseEdit.SetText(gerichtInfo.GetDatenText(2103));
		m_realPlzEdit.SetText(gerichtInfo.GetDatenText(2104));
		m_realOrtEdit.SetText(gerichtInfo.GetDatenText(2105));
		// Postanschrift
		m_postPostfachEdit.SetText(gerichtInfo.GetDatenText(2109));
		m_postPlzEdit.SetText(gerichtInfo.GetDatenText(2107));
		m_postOrtEdit.SetText(gerichtInfo.GetDatenText(2108));
		// Kontaktinformationen
		m_telefonEdit.SetText(gerichtInfo.GetDatenText(2113));
		m_telefaxEdit.SetText(gerichtInfo.GetDatenText(2114));
		m_webEdit.SetText(gerichtInfo.GetDatenText(2127));
		m_mailEdit.SetText(gerichtInfo.GetDatenText(2128));
		m_govelloEdit.SetText(gerichtInfo.GetDatenText(2129));
		m_xjustizEdit.SetText(gerichtInfo.GetDatenText(2132));
		// SafeID
		m_bea_safeid = gerichtInfo.GetDataInfo(2133).GetBeaSafeIdParam();
		SetSafeIdToEditControl();
		// weitere Gerichte
		m_nebengerichtControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2123));
		m_kfhControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2125));
		m_famgerichtControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2116));
		m_mahngerichtControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2117));
		m_insogerichtControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2126));
		m_arbeitsgerichtControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2119));
		m_sozialgerichtControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2118));
		m_verwaltgerichtControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2121));
		m_finanzgerichtControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2122));
		m_staatsanwaltControl.SetCurrentFlag(gerichtInfo.GetDatenLong(2120));
		// Entwicklermodus
		m_datum_combo.SetDate(gerichtInfo.GetDatenDate(1902));
				
		// Passe Combos fuer die weiteren Gerichte an
		OnGerichtTypChanged();
		
		// Daten setzen
		m_eingabeControl.ResetAllEdit();
	}
	
	
	/** 
	 * Message-Informationen
	 */
	protected static MessageInfo me_hinweis_safeid()
	{
		// OnSafeIDButton goes on with the lookup only when this dialog returns Button1.
		MessageInfo me = new MessageInfo( 
				"beA Postfach ändern"
			,	"<p>Möchten Sie die beA-Safe-ID des Gerichts ändern?</p>"
				+"<p>Bitte beachten Sie, dass diese Änderungen sich auf alle Verfahren auswirken, an denen das Gericht beteiligt ist.</p>"
			,	"Ändern"
			,	"Abbruch"
			, 	Modus.Warnung
			);
		me.SetExtraSize( 10 );
		me.SetTimer( 20 );
		return me;
	}
	
	
	/** 
	 * beA-Safe-ID des Gerichtes bestimmen
	 */
	public void OnSafeIDButton()
	{
		// Asks for confirmation only when a Safe-ID is already stored; an empty one goes straight
		// to the lookup.
		if (    !m_bea_safeid.IsEmpty()
			&&  SwingMessageDialog.Do( me_hinweis_safeid() ) != Ergebnis.Button1 )
		{
			return;
		}
				
		// The lookup starts from the current Safe-ID data and the trimmed court name from the
		// form.
		BeaSafeIdParam param = new BeaSafeIdHelper(m_bea_safeid).SetName(
				"",
				m_nameEdit.GetTrimText()).Lookup();
		// The lookup result always replaces the stored value; GetGerichtInfo writes it back only
		// when the caller reads the form.
		m_bea_safeid = param;
		SetSafeIdToEditControl();
	}

	/** 
	 * SafeID an das Edit-Control uebergeben
	 */
	public void SetSafeIdToEditControl() 
	{
		// An empty Safe-ID shows a placeholder text. Otherwise the field shows the holder, an
		// arrow and the Safe-ID, which is passed through TextBegrenzen with a limit of 37.
		if ( m_bea_safeid.IsEmpty() ) {
			m_safeIDEdit.SetText("Noch nicht ermittelt");
		} else {
			m_safeIDEdit.SetText(m_bea_safeid.GetInhaber() + "  --> " 
				+ StringHelper.TextBegrenzen(m_bea_safeid.GetSafeId(), 37));
		}
	}
	
	/**
	 * Auswahl der weiteren Gerichte je nach Gerichtstyp freigeben oder sperren
	 */
	public void OnGerichtTypChanged() 
	{
		//Prüfe, welcher Typ ausgewählt ist
		if (m_gerichttypControl.GetCurrentFlag() == 10L)
		{
			// Type flag 10 enables the eight links to the general courts, while KfH is disabled
			// and cleared.
			m_arbeitsgerichtControl.SetEnabled(true);
			m_sozialgerichtControl.SetEnabled(true);
			m_verwaltgerichtControl.SetEnabled(true);
			m_finanzgerichtControl.SetEnabled(true);
			m_famgerichtControl.SetEnabled(true);
			m_insogerichtControl.SetEnabled(true);
			m_mahngerichtControl.SetEnabled(true);
			m_staatsanwaltControl.SetEnabled(true);
			// KfH ungültig
			m_kfhControl.SetEnabled(false);
			m_kfhControl.SetCurrentFlag(FLAG_KEIN_GERICHT);
		}
		else
		{
			// For any other type, the eight links are first reset to "Keine Zuordnung" and then
			// disabled. For example, switching from 10 to 11 loses those links, and KfH becomes
			// selectable with its current value kept.
			m_arbeitsgerichtControl.SetCurrentFlag(FLAG_KEIN_GERICHT);
			m_sozialgerichtControl.SetCurrentFlag(FLAG_KEIN_GERICHT);
			m_verwaltgerichtControl.SetCurrentFlag(FLAG_KEIN_GERICHT);
			m_finanzgerichtControl.SetCurrentFlag(FLAG_KEIN_GERICHT);
			m_famgerichtControl.SetCurrentFlag(FLAG_KEIN_GERICHT);
			m_insogerichtControl.SetCurrentFlag(FLAG_KEIN_GERICHT);
			m_mahngerichtControl.SetCurrentFlag(FLAG_KEIN_GERICHT);
			m_staatsanwaltControl.SetCurrentFlag(FLAG_KEIN_GERICHT);
			
			// KfH-Auswahl nur bei Typ 11 freigeben
			if (m_gerichttypControl.GetCurrentFlag() == 11L)
			{
				// KfH keeps its current flag here; it is cleared only for types other than 10 and
				// 11.
				m_kfhControl.SetEnabled(true);
			}
			else
			{
				m_kfhControl.SetEnabled(false);
				m_kfhControl.SetCurrentFlag(FLAG_KEIN_GERICHT);
			}
			m_arbeitsgerichtControl.SetEnabled(false);
			m_sozialgerichtControl.SetEnabled(false);
			m_verwaltgerichtControl.SetEnabled(false);
			m_finanzgerichtControl.SetEnabled(false);
			m_famgerichtControl.SetEnabled(false);
			m_insogerichtControl.SetEnabled(false);
			m_mahngerichtControl.SetEnabled(false);
			m_staatsanwaltControl.SetEnabled(false);
		}
	}


	/**
	 * An empty title is returned for the edited object.
	 */
	@Override
	public String GetTitel() {
		// Bezeichnung des zu editierenden Objekts
		return "";
	}
}
