/*
 * Lets the user choose whether a court or a public prosecutor's office takes part. InitLandIso
 * loads the two system participation templates, warns through a dialog when either is missing, and
 * enables only the buttons whose template exists. Button clicks set m_is_gericht, and
 * GetBeteiligungsVorlage returns the template for that choice. Other receivers can attach to the
 * same buttons through the Connect methods.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class InstitutionBestimmenPage extends Ui_InstitutionBestimmenPage
{
	/**
	 * Message for the case where neither template exists. It uses Warnung mode, while the two
	 * single-missing messages below use Hinweis; the land name is inserted into blue HTML text.
	 */
	protected MessageInfo me_kein_gericht_sta( String land )
	{
		String hinweis = String.format(
			"Derzeit ist das Rechtsschema des Landes " +
			"<font color=blue>%s</font>" + " zugeordnet. " +
			"Für dieses Rechtsschema gibt es keine Beteiligungsvorlagen " +
			"für Gerichte oder Staatsanwaltschaft.",
			land );
		
		return new MessageInfo(
			"Institution beteiligen",
			hinweis,
			"OK",
			Modus.Warnung,
			"Ein Gericht oder eine Staatsanwaltschaft " +
			"kann nicht beteiligt werden" );
	}

	
	protected MessageInfo me_kein_gericht( String land )
	{
		String hinweis = String.format(
			"Derzeit ist das Rechtsschema des Landes " +
			"<font color=blue>%s</font>" + " zugeordnet. " +
			"Für dieses Rechtsschema gibt es keine Beteiligungsvorlagen " +
			"für Gerichte. Sie können nur Staatsanwaltschaften zuordnen",
			land );
		
		return new MessageInfo(
			"Institution beteiligen",
			hinweis,
			"OK",
			Modus.Hinweis,
			"Sie können nur Staatanwaltschaften auswählen und beteiligen" );
	}


	protected MessageInfo me_kein_sta( String land )
	{
		String hinweis = String.format(
			"Derzeit ist das Rechtsschema des Landes "+
			"<font color=blue>%s</font>" + " zugeordnet. " +
			"Für dieses Rechtsschema gibt es keine Beteiligungsvorlagen " +
			"für Staatsanwaltschaften. Sie können nur Gerichte zuordnen.",
			land );

		return new MessageInfo(
			"Institution beteiligen",
			hinweis,
			"OK",
			Modus.Hinweis,
			"Sie können nur Gerichte auswählen und beteiligen" );
	}

	
	ButtonControl m_gerichtButton =
		new ButtonControl( fm_GerichtButton );

	ButtonControl m_staButton =
			new ButtonControl( fm_StaButton );

	
	/**
	 * Both stay null until InitLandIso runs, and remain null when the client manager finds no
	 * template.
	 */
	private IObjectInfo m_gericht_beteiligung_info = null;
	private IObjectInfo m_sta_beteiligung_info = null;
	
	/**
	 * Defaults to court. GetBeteiligungsVorlage therefore returns the court template before any
	 * button click, even if that template is null.
	 */
	private boolean m_is_gericht = true;

	
	/**
	 * The page's own slots connect first; ConnectGerichtClicked and ConnectStaClicked add further
	 * receivers to the same buttons.
	 */
	public InstitutionBestimmenPage()
	{
		m_gerichtButton.ConnectClicked( this, "OnGerichtClicked()" );
		m_staButton.ConnectClicked( this, "OnStaClicked()" );
	}
	

	public void InitLandIso( String land_iso )
	{
		// land_iso must not be null, because isEmpty is called on it. An empty code falls back to
		// the current land.
		m_land_iso = land_iso;
		if( m_land_iso.isEmpty() )
			m_land_iso = LaenderInfo.GetCurrentLandISO();
		
		// System-Beteiligungsvorlagen für Gericht bzw. Staatsanwaltschaft
		m_gericht_beteiligung_info =
			Network.GetClientManager().GetSysVorlage( 109, 7 );

		m_sta_beteiligung_info =
			Network.GetClientManager().GetSysVorlage( 109, 8 );

		// Four cases: neither, only court, or only prosecutor missing each show their message, and
		// the all-present case shows none. The buttons are enabled for exactly the templates that
		// exist.
		if( m_gericht_beteiligung_info == null &&
			m_sta_beteiligung_info == null )
		{
			SwingMessageDialog.Do(
				me_kein_gericht_sta(
					LaenderInfo.GetLand( m_land_iso ) ) );
			m_gerichtButton.SetEnabled( false );
			m_staButton.SetEnabled( false );
		}
		else if( m_gericht_beteiligung_info == null )
		{
			SwingMessageDialog.Do(
				me_kein_gericht(
					LaenderInfo.GetLand( m_land_iso ) ) );
			m_gerichtButton.SetEnabled( false );
			m_staButton.SetEnabled( true );
		}
		else if( m_sta_beteiligung_info == null )
		{
			SwingMessageDialog.Do(
				me_kein_sta(
					LaenderInfo.GetLand( m_land_iso ) ) );
			m_gerichtButton.SetEnabled( true );
			m_staButton.SetEnabled( false );
		}
		else
		{
			m_gerichtButton.SetEnabled( true );
			m_staButton.SetEnabled( true );
		}
	}
	

	/**
	 * True when at least one template was found, which is also when at least one button is
	 * enabled.
	 */
	public boolean IsAuswahlMöglich()
	{
		return m_gericht_beteiligung_info != null ||
			m_sta_beteiligung_info != null;
	}
	
	
	@Override
	public void GetNextInfo( NextInfo nextinfo )
	{

	}
	
	
	/**
	 * Returns the template matching the last button clicked, or null when that template was not
	 * found.
	 */
	public IObjectInfo GetBeteiligungsVorlage()
	{
		if( m_is_gericht )
			return m_gericht_beteiligung_info;
		
		return m_sta_beteiligung_info;
	}
	

	public void ConnectGerichtClicked( Object receiver, String slot )
	{
		m_gerichtButton.ConnectClicked( receiver, slot );
	}
	
	
	public void ConnectStaClicked( Object receiver, String slot )
	{
		m_staButton.ConnectClicked( receiver, slot );
	}

	
	public void OnGerichtClicked()
	{
		m_is_gericht = true;
	}
	
	
	public void OnStaClicked()
	{
		m_is_gericht = false;
	}
	
	
	/**
	 * Title text of the page.
	 */
	@Override
	public String GetTitel()
	{
		return "Gericht oder Staatsanwaltschaft beteiligen";
	}
}
