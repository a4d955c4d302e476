/*
 * A JAXB-mapped interim batch that maps each field to an XML element: account package name,
 * account number and a list of split booking parameters. LoadFromXml parses through a SAX reader
 * that rejects DOCTYPE declarations. Save writes indented output. Both log failures, then either
 * throw ZenlatroException or, when silent, return null or false.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.StringHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import persistent.BuchungSplitParam;

//---------------------------------------------------------------------------
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "BuchungStapelParam")
public class BuchungStapelParam
{
	//-----------------------------------------------------------------------------------------
	@XmlElement
	public String					kontopaket = "";

	@XmlElement
	public int					konto = 0;

	@XmlElement
	public List<BuchungSplitParam>	buchung_list = new LinkedList<BuchungSplitParam>();
		
	//-----------------------------------------------------------------------------
	public static BuchungStapelParam LoadFromXml(File file, boolean silent) throws ZenlatroException
	{
		// A missing file returns null without error, even when not silent.
		if(file.exists()) {
			try{
				
				JAXBContext context = JAXBContext.newInstance(BuchungStapelParam.class);
				Unmarshaller um = context.createUnmarshaller();
				// DTDs verbieten, damit keine externen Entitäten aufgelöst werden
				SAXParserFactory spf = SAXParserFactory.newInstance();
				spf.setNamespaceAware(true);
				spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				XMLReader reader = spf.newSAXParser().getXMLReader();
				// Passing a Reader makes the parser decode the bytes as UTF-8 regardless of the
				// encoding the XML declaration names; try-with-resources closes the stream after
				// unmarshalling.
				try (InputStreamReader isr = new InputStreamReader(new BufferedInputStream(new FileInputStream(file)),StandardCharsets.UTF_8)) {
					return (BuchungStapelParam) um.unmarshal(new SAXSource(reader, new InputSource(isr)));
				}
			}
			catch (Exception e) {
				LogHelper.LogError("BuchungStapelParam.LoadAkteImportParam: "+e.getLocalizedMessage());
				if(!silent) {
					// Any failure, whether I/O, parse or cast, is wrapped with its localized
					// message.
					throw new ZenlatroException(String.format("Fehler beim Lesen der Xml-Struktur: %s",e.getLocalizedMessage()));
				}
			}
		}
		
		
		return null;
	}

	//-----------------------------------------------------------------------------
	public boolean Save( File file, boolean silent) throws ZenlatroException
	{
		try{
			
			JAXBContext context = JAXBContext.newInstance(BuchungStapelParam.class);
			Marshaller marshaler= context.createMarshaller();
			marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			// JAXB's default output encoding is UTF-8, which matches the UTF-8 reader in
			// LoadFromXml.
			marshaler.marshal(this, file);
			
			return true;
		}
		catch (Exception e) {
			LogHelper.LogError("BuchungStapelParam.SaveXml: "+e.getLocalizedMessage());
			// False is returned only in silent mode; otherwise a failure surfaces as
			// ZenlatroException.
			if(!silent) {
				throw new ZenlatroException(String.format("Fehler beim Schreiben der Xml-Struktur der BuchungStapelParam: %s",e.getLocalizedMessage()));
			}
		}
		return false;
	}
	
	//-----------------------------------------------------------------------------
	public String GetKontoPaket()
	{
		return StringHelper.GetText(kontopaket);
	}

	//-----------------------------------------------------------------------------
	public int GetKonto()
	{
		return konto;
	}

}
