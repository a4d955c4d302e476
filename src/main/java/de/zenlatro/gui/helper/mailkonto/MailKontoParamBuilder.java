package de.zenlatro.gui.helper.mailkonto;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.mail.param.MailKontoParam;

import java.util.function.Consumer;

/**
 * Fluent builder. ForAddress is the only way to create one, so the address is fixed at
 * construction and every other value is optional.
 */
public class MailKontoParamBuilder
{
	
	protected String						m_konto_name;
	protected String						m_address;
	protected String						m_display_name;
	protected ZenlatroUID					m_zuordnung_uid;
	protected MailKontoParam				m_source;
	protected Consumer<TaskReport>	m_report_consumer;
	
	private MailKontoParamBuilder( String address )
	{
		m_address = address;
	}
	
	/**
	 * Erstellt die MailKontoParam basierend auf den gespeicherten Werten.
	 * 
	 * @return MailKontParam mit den gespeicherten Werten.
	 */
	public MailKontoParam Build()
	{
		MailKontoParam param = null;
		TaskReport report = new TaskReport();
		try
		{
			// A source set via CopyFrom takes precedence over autoconfiguration. The address is
			// then used only for the sender, not to look up a provider.
			if( m_source != null )
			{
				param = new MailKontoParam( MailKontoParam.KontoTyp.imap );
				param.CopyFrom( m_source );
				String success = StringHelper.Format(
					"Einstellungen des E-Mail-Kontos '%s' wurden übernommen.",
					m_source.GetMailkontoName() );
				report.AddSuccessEvent( success );
				report.SetResultMessage( success );
				report.SetSuccessful();
			}
			else
			{
				// May return null when no configuration is found; the report then holds the
				// details.
				param = MailKontoAutoconfigHelper.GetKontoFor( m_address, report );
			}
			if( param != null )
			{
				param.SetMailkontoName( m_konto_name );
				if( StringHelper.IsEmpty( m_display_name ) )
				{
					param.SetMailAbsender( m_address );
				}
				else
				{
					param.SetMailAbsender( StringHelper.Format( "\"%s\" <%s>", m_display_name,
						m_address ) );
				}
				param.SetZuordnung( m_zuordnung_uid );
			}
		}
		finally
		{
			// This is in finally, so the consumer gets the report even if building throws, and
			// also when param is null.
			if( m_report_consumer != null )
			{
				m_report_consumer.accept( report );
			}
		}
		return param;
	}
	
	/**
	 * Starts from an empty IMAP parameter set with no copy and no autoconfiguration. Only name,
	 * sender and assignment are filled in, and the report is marked successful.
	 */
	public MailKontoParam PrepareForManualConfiguration()
	{
		MailKontoParam param = new MailKontoParam( MailKontoParam.KontoTyp.imap );
		TaskReport report = new TaskReport();
		try
		{
			if( param != null )
			{
				param.SetMailkontoName( m_konto_name );
				if( StringHelper.IsEmpty( m_display_name ) )
				{
					param.SetMailAbsender( m_address );
				}
				else
				{
					param.SetMailAbsender( StringHelper.Format( "\"%s\" <%s>", m_display_name,
						m_address ) );
				}
				param.SetZuordnung( m_zuordnung_uid );
				report.SetSuccessful();
			}
		}
		finally
		{
			if( m_report_consumer != null )
			{
				m_report_consumer.accept( report );
			}
		}
		return param;
	}
	
	/**
	 * Erstellt einen neuen MailKontoParamBuilder für eine bestimmte Adresse.
	 * 
	 * @param address Adresse des E-Mail-Kontos.
	 * @return der neue Builder.
	 */
	public static MailKontoParamBuilder ForAddress( String address )
	{
		MailKontoParamBuilder builder = new MailKontoParamBuilder( address );
		return builder;
	}
	
	/**
	 * Setzt den Namen des E-Mail-Kontos.
	 * 
	 * @param name Name des E-Mail-Kontos.
	 * @return das angepasste Builder-Objekt.
	 */
	public MailKontoParamBuilder Name( String name )
	{
		m_konto_name = name;
		return this;
	}
	
	/**
	 * Setzt den Anzeigenamen für die E-Mail-Adresse.
	 * 
	 * @param display_name Anzeigename für die E-Mail-Adresse.
	 * @return das angepasste Builder-Objekt.
	 */
	public MailKontoParamBuilder DisplayName( String display_name )
	{
		m_display_name = display_name;
		return this;
	}
	
	/**
	 * Setzt die Zuordnung.
	 * 
	 * @param uid ZenlatroUID der User, Workflow oder Kanzlei, dem/der das
	 *        E-Mail-Konto zugeordnet wird.
	 * @return das angepasste Builder-Objekt.
	 */
	public MailKontoParamBuilder Zuordnung( ZenlatroUID uid )
	{
		m_zuordnung_uid = uid;
		return this;
	}
	
	/**
	 * Übernimmt alle Daten des übergebenen MailKontoParam.
	 * 
	 * @param source Quell MailKontoParam.
	 * @return das angepasste Builder-Objekt.
	 */
	public MailKontoParamBuilder CopyFrom( MailKontoParam source )
	{
		m_source = source;
		return this;
	}
	
	/**
	 * Setzt einen Consumer für den TaskReport, in welchem detaillierte
	 * Informationen über den Vorgang festgehalten werden.
	 * 
	 * @param report_consumer Consumer, welcher den TaskReport erhält.
	 * @return das angepasste Builder-Objekt.
	 */
	public MailKontoParamBuilder ReportTo( Consumer<TaskReport> report_consumer )
	{
		m_report_consumer = report_consumer;
		return this;
	}
	
}
