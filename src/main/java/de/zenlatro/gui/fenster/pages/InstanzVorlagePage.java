/*
 * Edits an instance template: SetInstanzVorlage copies an IObjectInfo's data fields into combos,
 * check boxes and text edits, and GetInstanzVorlage writes the widget values back under the same
 * numeric keys. Several check boxes control other widgets. Aktive, passive and neutrale each
 * enable their text edit, weitere shows the two participation combos, and streitwert shows the
 * currency combo. Those toggle handlers run once in InitPage and again at the end of each load, so
 * widget state always follows the check states. Every user-editable widget except the currency
 * combo also raises OnPageChanged.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class InstanzVorlagePage extends Ui_InstanzVorlagePage
{
	/**
	 * Flag of the "Keine" entry in the follow-up combo; GetInstanzVorlage compares against it to
	 * store an empty follow-up key instead of reading a selected object.
	 */
	private static final long FLAG_KEINE = -123;
		
	/**
	 * Pseudo-entry of the currency combo, appended before the real currencies and preselected in
	 * InitPage.
	 */
	private static final String TEXT_AKTUELLE_WÄHRUNG	= "aktuelle Währung";
	private static final long FLAG_AKTUELLE_WÄHRUNG		= -123;


	public InstanzVorlagePage()
	{
		InitPage();
	}

	// class ComboControl
	//**************************************************************************
	ComboControl m_behoerdeCombo =
		new ComboControl( fm_BeteiligungCombo );
	ComboControl m_beteiligungOptionCombo =
		new ComboControl( fm_BeteiligungOptionCombo );
	/**
	 * Wraps the same widget as m_beteiligungOptionCombo, so the optional/zwingend entries appear
	 * in the combo that OnWeitereChecked shows and hides.
	 */
	ComboControl m_zwingendCombo =
		new ComboControl( fm_BeteiligungOptionCombo );
	ComboControl m_folgevorlage =
		new ComboControl( fm_FolgeCombo );
	ComboControl m_waehrungCombo =
		new ComboControl( fm_WaehrungCombo );


	// class TextEditControl
	//**************************************************************************
	TextEditControl m_kurzRubrumEdit =
		new TextEditControl( fm_KurzrubrumEdit );

	TextEditControl m_aktiveEdit =
		new TextEditControl( fm_AktiveEdit );
	TextEditControl m_passiveEdit =
		new TextEditControl( fm_PassiveEdit );
	TextEditControl m_neutraleEdit =
		new TextEditControl( fm_NeutraleEdit );


	// class CheckBoxControl
	//**************************************************************************
	CheckBoxControl m_abgabeGerichtCheck =
		new CheckBoxControl( fm_AbgabegerichtCheck );
	CheckBoxControl m_aktiveCheck =
		new CheckBoxControl( fm_AktiveCheck );
	CheckBoxControl m_gerichtCheck =
		new CheckBoxControl( fm_GerichtCheck );
	CheckBoxControl m_neutraleCheck =
		new CheckBoxControl( fm_NeutraleCheck );
	CheckBoxControl m_passiveCheck =
		new CheckBoxControl( fm_PassiveCheck );
	CheckBoxControl m_streitwertCheck =
		new CheckBoxControl( fm_StreitwertCheck );
	CheckBoxControl m_weitereCheck =
		new CheckBoxControl( fm_WeitereCheck );

	
	private void InitPage()
	{
		// Registers the four text edits with m_eingabeControl, whose ResetAllEdit is called after
		// each load.
		m_eingabeControl.AddEditWidget( fm_KurzrubrumEdit );
		m_eingabeControl.AddEditWidget( fm_AktiveEdit );
		m_eingabeControl.AddEditWidget( fm_PassiveEdit );
		m_eingabeControl.AddEditWidget( fm_NeutraleEdit );
		
		m_behoerdeCombo.SetTextFlag( 22700 );
		// The order matters: append the pseudo-entry first, fill the currencies behind it, then
		// select it, so a fresh page starts on "aktuelle Währung".
		m_waehrungCombo.AppendFlag(
			FLAG_AKTUELLE_WÄHRUNG, TEXT_AKTUELLE_WÄHRUNG );
		LaenderInfoHelper.FillWährungCombo( m_waehrungCombo );
		m_waehrungCombo.SetCurrentFlag(
			FLAG_AKTUELLE_WÄHRUNG );
		
		// The third argument is the stored text. GetInstanzVorlage saves "NEIN"/"JA" under 9507
		// and SetInstanzVorlage selects by that text; the fallback "NEIN" there matches flag 0,
		// "optional".
		m_zwingendCombo.AppendFlag( 0L, "optional", "NEIN" );
		m_zwingendCombo.AppendFlag( 1L, "zwingend", "JA" );
		
		m_folgevorlage.AppendFlag(
			FLAG_KEINE, "Keine" );

		m_behoerdeCombo.ConnectActivated(
			this, "OnPageChanged()" );
		m_zwingendCombo.ConnectActivated(
			this, "OnPageChanged()" );
		m_folgevorlage.ConnectActivated(
			this, "OnPageChanged()" );

		m_kurzRubrumEdit.ConnectTextEdited(
			this, "OnPageChanged()" );
		m_aktiveEdit.ConnectTextEdited(
			this, "OnPageChanged()" );
		m_passiveEdit.ConnectTextEdited(
			this, "OnPageChanged()" );
		m_neutraleEdit.ConnectTextEdited(
			this, "OnPageChanged()" );

		m_gerichtCheck.ConnectChecked(
			this, "OnPageChanged()" );
		m_abgabeGerichtCheck.ConnectChecked(
			this, "OnPageChanged()" );
		m_streitwertCheck.ConnectChecked(
			this, "OnPageChanged()" );
		// The streitwert box has two slots, one marking the page changed and one toggling currency
		// visibility.
		m_streitwertCheck.ConnectChecked(
			this, "OnStreitwertChecked()" );
		m_weitereCheck.ConnectChecked(
			this, "OnPageChanged()" );
		m_aktiveCheck.ConnectChecked(
			this, "OnPageChanged()" );
		m_passiveCheck.ConnectChecked(
			this, "OnPageChanged()" );
		m_neutraleCheck.ConnectChecked(
			this, "OnPageChanged()" );

		m_weitereCheck.ConnectChecked(
			this, "OnWeitereChecked()" );
		m_aktiveCheck.ConnectChecked(
			this, "OnAktiveChecked()" );
		m_passiveCheck.ConnectChecked(
			this, "OnPassiveChecked()" );
		m_neutraleCheck.ConnectChecked(
			this, "OnNeutraleChecked()" );

		// Applies the toggle rules to the initial check states so the page does not open with
		// enabled edits or visible combos for unchecked boxes.
		OnWeitereChecked();
		OnAktiveChecked();
		OnPassiveChecked();
		OnNeutraleChecked();
		OnStreitwertChecked();
	}
	
	
	/**
	 * Unchecking both disables and clears the edit. An unchecked party therefore saves an empty
	 * text under 9513 in GetInstanzVorlage.
	 */
	public void OnNeutraleChecked()
	{
		if( m_neutraleCheck.IsChecked() )
			m_neutraleEdit.SetEnabled( true );
		else
		{
			m_neutraleEdit.SetEnabled( false );
			m_neutraleEdit.SetText( "" );
		}
	}	


	public void OnPassiveChecked()
	{
		if( m_passiveCheck.IsChecked() )
			m_passiveEdit.SetEnabled( true );
		else
		{
			m_passiveEdit.SetEnabled( false );
			m_passiveEdit.SetText( "" );
		}
	}


	/**
	 * Only visibility changes; GetInstanzVorlage still saves the combo's flag text under 9515 when
	 * the box is unchecked.
	 */
	public void OnStreitwertChecked()
	{
		m_waehrungCombo.SetVisible( m_streitwertCheck.IsChecked() );
	}


	public void OnAktiveChecked()
	{
		if( m_aktiveCheck.IsChecked() )
			m_aktiveEdit.SetEnabled( true );
		else
		{
			m_aktiveEdit.SetEnabled( false );
			m_aktiveEdit.SetText( "" );
		}
	}


	public void OnWeitereChecked()
	{
		if( m_weitereCheck.IsChecked() )
		{ 
			m_behoerdeCombo.SetVisible( true );
			m_beteiligungOptionCombo.SetVisible( true );
		}
		else
		{ 
			m_behoerdeCombo.SetVisible( false );
			m_beteiligungOptionCombo.SetVisible( false );
		}	
	}


	/**
	 * Order: fill the combo lists through InitLand, set checks and texts, select the referenced
	 * templates, reset edit tracking, then rerun the toggle handlers.
	 */
	public void SetInstanzVorlage( IObjectInfo vorlageInfo )
	{
		String landkürzel = vorlageInfo.GetDatenText( 20307 );
		InitLand( landkürzel );
		
		m_kurzRubrumEdit.SetText( vorlageInfo.GetDatenText( 9501 ) );
		
		m_gerichtCheck.SetChecked( vorlageInfo.GetDatenBool( 9502 ) );
		m_abgabeGerichtCheck.SetChecked( vorlageInfo.GetDatenBool( 9503 ) );
		// Fields 9502 and 9503 are booleans, while the other flags are stored as JA/NEIN text
		// converted by StringHelper.JaNein. GetInstanzVorlage writes each field back in the same
		// form.
		m_streitwertCheck.SetChecked( StringHelper.JaNein(
			vorlageInfo.GetDatenText( 9504 ) ) );
		m_weitereCheck.SetChecked( StringHelper.JaNein(
			vorlageInfo.GetDatenText( 9505 ) ) );
		
		m_aktiveCheck.SetChecked( StringHelper.JaNein(
			vorlageInfo.GetDatenText( 9508 ) ) );
		m_passiveCheck.SetChecked( StringHelper.JaNein(
			vorlageInfo.GetDatenText( 9509 ) ) );
		m_neutraleCheck.SetChecked( StringHelper.JaNein(
			vorlageInfo.GetDatenText( 9510 ) ) );

		// Texts are loaded regardless of their check boxes; the handler calls at the end then
		// clear any text whose box is unchecked.
		m_aktiveEdit.SetText( vorlageInfo.GetDatenText( 9511 ) );
		m_passiveEdit.SetText( vorlageInfo.GetDatenText( 9512 ) );
		m_neutraleEdit.SetText( vorlageInfo.GetDatenText( 9513 ) );
		
		m_waehrungCombo.SetCurrentFlagText(
			vorlageInfo.GetDatenText( 9515 ) );
		
		m_zwingendCombo.SetCurrentFlagText(
			vorlageInfo.GetDatenText( 9507 ) );
		
		String beteiligung = vorlageInfo.GetDatenText( 9506 );
		String folgevorlage = vorlageInfo.GetDatenText( 9500 );
		
		// Both templates are looked up by the key text stored in the template. A null result
		// leaves the combo selection unchanged instead of failing.
		IObjectInfo beteiligung_info =
			Network.GetClientManager().GetBeteiligungVorlage(
				beteiligung );
			
		IObjectInfo folgevorlage_info =
			Network.GetClientManager().GetInstanzVorlage(
				folgevorlage );
		
		if( beteiligung_info != null )
			m_behoerdeCombo.SetCurrentObject( beteiligung_info );
		if( folgevorlage_info != null )
			m_folgevorlage.SetCurrentObject( folgevorlage_info );

		m_eingabeControl.ResetAllEdit();

		// Reapplies enabled and visible state to the freshly loaded check states.
		OnAktiveChecked();
		OnPassiveChecked();
		OnNeutraleChecked();
		OnWeitereChecked();
		OnStreitwertChecked();
	}
	
	
	/**
	 * Mirrors SetInstanzVorlage key by key. For example, an unchecked aktive box gives 9508 =
	 * JaNein(false) and 9511 = "" because OnAktiveChecked cleared the edit.
	 */
	public void GetInstanzVorlage( IObjectInfo vorlageInfo ) throws Exception
	{	
		vorlageInfo.SetDaten( 9501, m_kurzRubrumEdit.GetText() );
		
		vorlageInfo.SetDaten( 9502, m_gerichtCheck.IsChecked() );
		vorlageInfo.SetDaten( 9503, m_abgabeGerichtCheck.IsChecked() );
		vorlageInfo.SetDaten( 9504,
			StringHelper.JaNein( m_streitwertCheck.IsChecked() ) );
		vorlageInfo.SetDaten( 9505, 
			StringHelper.JaNein( m_weitereCheck.IsChecked() ) );

		vorlageInfo.SetDaten( 9508,
			StringHelper.JaNein( m_aktiveCheck.IsChecked() ) );
		vorlageInfo.SetDaten( 9509,
			StringHelper.JaNein( m_passiveCheck.IsChecked() ) );
		vorlageInfo.SetDaten( 9510,
			StringHelper.JaNein( m_neutraleCheck.IsChecked() ) );
		
		vorlageInfo.SetDaten( 9511, m_aktiveEdit.GetText() );		
		vorlageInfo.SetDaten( 9512, m_passiveEdit.GetText() );
		vorlageInfo.SetDaten( 9513, m_neutraleEdit.GetText() );

		vorlageInfo.SetDaten( 9515,
			m_waehrungCombo.GetCurrentFlagText() );
		
		// "Keine" saves an empty follow-up. Otherwise text field 20303 of the selected template
		// object is stored.
		if( m_folgevorlage.GetCurrentFlag() == FLAG_KEINE )
			vorlageInfo.SetDaten( 9500, "" );
		else
		vorlageInfo.SetDaten( 9500,
			m_folgevorlage.GetCurrentObject().GetDatenText( 20303 ) );

		// The participation is saved only when weitere is checked and the authority combo has
		// entries. The GetSize guard keeps GetCurrentObject from being read on an empty combo. In
		// every other case the fields are reset to "" and "NEIN".
		if( m_weitereCheck.IsChecked() &&
			m_behoerdeCombo.GetSize() > 0 )
		{
			vorlageInfo.SetDaten( 9506,
				m_behoerdeCombo.GetCurrentObject().GetDatenText( 20303 ) );
			vorlageInfo.SetDaten( 9507,
				m_zwingendCombo.GetCurrentFlagText() );
		}
		else
		{
			vorlageInfo.SetDaten( 9506, "" );
			vorlageInfo.SetDaten( 9507, "NEIN" );
		}
	}

	
	/**
	 * Appends the participation and instance template lists from the client manager to the two
	 * object combos. Each call appends again.
	 */
	public void InitLand( String landkürzel )
	{
		m_behoerdeCombo.AppendObjectList(
			Network.GetClientManager().GetBeteiligungVorlagenList() );
		
		m_folgevorlage.AppendObjectList(
			Network.GetClientManager().GetInstanzVorlagenList() );
	}
	
	
	/**
	 * Title text of the page.
	 */
	@Override
	public String GetTitel()
	{
		return "Art des Verfahrens auswählen.";
	}
}
