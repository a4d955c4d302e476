// STAND-IN for the bank-statement reader library (not on Maven Central): own code, called members only.
package de.mt940;

import java.io.File;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import de.zenlatro.core.config.LocalConfig;

/** The statement format chosen for batch booking and the folder last used, kept in the local configuration. */
public class StapelFormatHelper
{
	public enum StapelFormat
	{
		CAMT053("CAMT.053 (Kontoauszug)"), CAMT052("CAMT.052 (Umsatzinformation)"), MT940("MT940");

		final String m_text;

		StapelFormat(String text)
		{
			m_text = text;
		}

		@Override
		public String toString()
		{
			return m_text;
		}
	}

	static final String FORMAT = "STAPEL_FORMAT", PFAD = "STAPEL_KONTO_PFAD";

	public static StapelFormat GetCurrentFormat()
	{
		try
		{
			return StapelFormat.valueOf(LocalConfig.GetKey(FORMAT));
		}
		catch (IllegalArgumentException e)
		{
			return StapelFormat.CAMT053;
		}
	}

	public static void SetCurrentFormat(StapelFormat format)
	{
		LocalConfig.SetKey(FORMAT, (format == null ? StapelFormat.CAMT053 : format).name());
	}

	public static String GetLastKontoPath()
	{
		return LocalConfig.GetKey(PFAD);
	}

	public static void SaveLastKontoPath(String pfad)
	{
		if (pfad != null && pfad.isBlank() == false)
			LocalConfig.SetKey(PFAD, pfad);
	}

	/** The namespace of the XML file's root element ("urn:iso:std:iso:20022:tech:xsd:camt.053.001.08"), "" if it has none. */
	public static String GetHeader(File file) throws Exception
	{
		XMLInputFactory f = XMLInputFactory.newInstance();
		f.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		try (var in = new java.io.FileInputStream(file))
		{
			XMLStreamReader r = f.createXMLStreamReader(in);
			while (r.hasNext())
				if (r.next() == XMLStreamConstants.START_ELEMENT)
					return r.getNamespaceURI() == null ? "" : r.getNamespaceURI();
		}
		return "";
	}
}
