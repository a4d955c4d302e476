package persistent.hilfsklassen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.PDataParam;
import persistent.IObjectInfo;
import persistent.QPtSKRLogik;

/**
 * Reads and writes the XML exchange files of the program: a root element "zenlatro" with an "info" element (name, type, date, ...)
 * and the object elements named by their class tag (akte, person, ordner, foko, ...). Object references carry "uid" and "udb".
 */
public class ObjectXmlHelper
{
	static final String ROOT = "zenlatro", INFO = "info", UDB = "udb", SESSION_FILE = "import_session.txt";
	private static final String DATUM_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private String m_input_dir = "";

	/** The directory the files named in an imported XML are taken from. */
	public void SetInputDir(String dir)
	{
		m_input_dir = dir == null ? "" : dir;
	}

	public Element GetRootElement(String file) throws Exception
	{
		String pfad = new File(file).isAbsolute() || m_input_dir.isEmpty() || new File(file).exists() ? file : m_input_dir + "/" + file;
		return new SAXBuilder().build(new File(pfad)).getRootElement();
	}

	public Element GetRootElement(URL url) throws Exception
	{
		return new SAXBuilder().build(url).getRootElement();
	}

	public Element GetRootElement(InputStream in, String name) throws Exception
	{
		return new SAXBuilder().build(in, name).getRootElement();
	}

	/** The root of an exchange file; throws if it is no "zenlatro" file. */
	public Element GetZenlatroRoot(String file) throws Exception
	{
		return CheckRoot(GetRootElement(file), file);
	}

	public Element GetZenlatroRoot(URL url) throws Exception
	{
		return CheckRoot(GetRootElement(url), url.toString());
	}

	private static Element CheckRoot(Element root, String name) throws Exception
	{
		if (root == null || root.getName().equalsIgnoreCase(ROOT) == false)
			throw new Exception("Keine gültige Austauschdatei: " + name);
		return root;
	}

	public Element GetInfoElement(Element root) throws Exception
	{
		return GetElement(root, INFO);
	}

	/** The first child with the tag; throws if there is none. */
	public Element GetElement(Element parent, String tag) throws Exception
	{
		Element e = parent == null ? null : parent.getChild(tag);
		if (e == null)
			throw new Exception("Element '" + tag + "' fehlt");
		return e;
	}

	@SuppressWarnings("unchecked")
	public List<Element> GetElementList(Element parent, String tag)
	{
		return parent == null ? new ArrayList<>() : new ArrayList<>(tag == null ? parent.getChildren() : parent.getChildren(tag));
	}

	/** The element of the exported object, whose tag is the type named in the info element. */
	public Element GetObjectElement(Element root, String typ) throws Exception
	{
		return GetElement(root, typ);
	}

	/** The text of a child; "" if it is missing and not required. */
	public String GetText(Element parent, String tag, boolean required) throws Exception
	{
		Element e = parent == null ? null : parent.getChild(tag);
		if (e == null)
		{
			if (required)
				throw new Exception("Element '" + tag + "' fehlt");
			return "";
		}
		return e.getText();
	}

	public int GetInt(Element parent, String tag, boolean required) throws Exception
	{
		return (int) GetLong(parent, tag, required);
	}

	public long GetLong(Element parent, String tag, boolean required) throws Exception
	{
		String t = GetText(parent, tag, required).trim();
		return t.isEmpty() ? 0 : Long.parseLong(t);
	}

	/** A date written as "yyyy-MM-dd HH:mm:ss" (or milliseconds); null if it is missing and not required. */
	public Date GetDate(Element parent, String tag, boolean required) throws Exception
	{
		String t = GetText(parent, tag, required).trim();
		if (t.isEmpty())
			return null;
		return t.matches("-?\\d+") ? new Date(Long.parseLong(t)) : new SimpleDateFormat(DATUM_FORMAT).parse(t);
	}

	/** Replaces the child's text (the child is created if missing). */
	public void SetText(Element parent, String value, String tag)
	{
		Element e = parent.getChild(tag);
		if (e == null)
			parent.addContent(e = new Element(tag));
		e.setText(value == null ? "" : value);
	}

	public void RemoveTag(Element parent, String tag)
	{
		parent.removeChildren(tag);
	}

	/** Writes the root element to a file (the doctype names the kind of export, e.g. ZENLATRO_DOKUMENTVORLAGE). */
	public void WriteXMLFile(Element root, String file, String doctype) throws Exception
	{
		if (root.getDocument() != null)
			root = (Element) root.clone();
		Document doc = new Document(root);
		if (doctype != null && doctype.isEmpty() == false)
			root.setAttribute("typ", doctype);
		try (OutputStream out = new FileOutputStream(file))
		{
			new XMLOutputter(Format.getPrettyFormat().setEncoding("UTF-8")).output(doc, out);
		}
	}

	/** Sets every "udb" element of the file to udb, so the imported objects get new UIDs of this database. */
	public void ResetZenlatroUDB(String file, long udb) throws Exception
	{
		Element root = GetZenlatroRoot(file);
		SetUdb(root, udb);
		WriteXMLFile(root, file, root.getAttributeValue("typ"));
	}

	@SuppressWarnings("unchecked")
	private static void SetUdb(Element e, long udb)
	{
		if (e.getName().equals(UDB))
			e.setText(Long.toString(udb));
		for (Object c : e.getChildren())
			SetUdb((Element) c, udb);
	}

	/** Imports the objects of an exchange file into the database (inside the caller's transaction) and notes them in the session file. */
	public IObjectInfo StartXmlImport(String file) throws Exception
	{
		String pfad = new File(file).isAbsolute() || m_input_dir.isEmpty() ? file : m_input_dir + "/" + file;
		IObjectInfo o = Network.GetClientManager().ImportObjectFromXml(pfad);
		if (o != null && m_input_dir.isEmpty() == false)
			Files.writeString(new File(m_input_dir, SESSION_FILE).toPath(), o.GetZenlatroUID().GetUIDPart() + "\n",
				java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
		return o;
	}

	/** The UIDs imported into this directory in earlier sessions. */
	public List<Long> GetImportSessionUIDs(String dir) throws Exception
	{
		List<Long> list = new ArrayList<>();
		File f = new File(dir, SESSION_FILE);
		if (f.exists())
			for (String zeile : Files.readAllLines(f.toPath()))
				if (zeile.isBlank() == false)
					list.add(Long.parseLong(zeile.trim()));
		return list;
	}

	/**
	 * Reads a chart of accounts ("classpath:" for a resource of the program): info (bezeichnung, gueltig, status, skrtyp) and one
	 * element per account: {@code <konto nr="1000" typ="finanz" guv="keine" gruppe="0" aktiv="true" vorsteuer="false" vst="0"
	 * umsatzsteuer="false" ust="0" fest="0">Kasse</konto>}.
	 */
	public void ReadXMLFile(QPtSKRLogik logik, String file) throws Exception
	{
		Element root;
		if (file.startsWith("classpath:"))
		{
			try (InputStream in = ObjectXmlHelper.class.getResourceAsStream("/" + file.substring("classpath:".length())))
			{
				if (in == null)
					throw new Exception("Kontenrahmen nicht gefunden: " + file);
				root = CheckRoot(GetRootElement(in, file), file);
			}
		}
		else
			root = GetZenlatroRoot(file);
		Element info = GetInfoElement(root);
		logik.SetInfo(GetText(info, "bezeichnung", true), GetText(info, "gueltig", false), GetText(info, "status", false));
		logik.SetSKRTyp(GetText(info, "skrtyp", false).equals("SKR04") ? QPtSKRLogik.SKRTyp.SKR04 : QPtSKRLogik.SKRTyp.SKR03);
		List<QPtSKRLogik.KontoInfo> konten = new ArrayList<>();
		for (Element e : GetElementList(root, "konto"))
		{
			QPtSKRLogik.KontoInfo k = new QPtSKRLogik.KontoInfo();
			k.set_konto(Integer.parseInt(e.getAttributeValue("nr")));
			k.set_bezeichnung(e.getTextTrim());
			k.set_konto_typ(QPtSKRLogik.GetKontoTyp(e.getAttributeValue("typ")));
			k.set_guv_typ(QPtSKRLogik.GetGUVTyp(e.getAttributeValue("guv")));
			k.set_gruppe(Attr(e, "gruppe"));
			k.set_aktiv("false".equals(e.getAttributeValue("aktiv")) == false);
			k.set_vorsteuer("true".equals(e.getAttributeValue("vorsteuer")));
			k.set_vorsteuer_vorschlag(Attr(e, "vst"));
			k.set_umsatzsteuer("true".equals(e.getAttributeValue("umsatzsteuer")));
			k.set_umsatzsteuer_vorschlag(Attr(e, "ust"));
			k.set_steuer_fest(Attr(e, "fest"));
			konten.add(k);
		}
		logik.SetKontoInfoList(konten);
	}

	/** The chart of accounts as exchange element (format see ReadXMLFile). */
	public Element ToXml(QPtSKRLogik logik)
	{
		Element root = new Element(ROOT);
		Element info = new Element(INFO);
		root.addContent(info);
		SetText(info, logik.GetItemText(1400, 0), "bezeichnung");
		SetText(info, logik.GetItemText(1401, 0), "gueltig");
		SetText(info, logik.GetItemText(1402, 0), "status");
		SetText(info, logik.GetSKRTyp().name(), "skrtyp");
		for (QPtSKRLogik.KontoInfo k : logik.GetKontInfoList())
		{
			Element e = new Element("konto").setText(k.get_bezeichnung());
			e.setAttribute("nr", Integer.toString(k.get_konto()));
			e.setAttribute("typ", QPtSKRLogik.GetKontoTyp(k.get_konto_typ()));
			e.setAttribute("guv", QPtSKRLogik.GetGUVTyp(k.get_guv_typ()));
			e.setAttribute("gruppe", Integer.toString(k.get_gruppe()));
			e.setAttribute("aktiv", Boolean.toString(k.is_aktiv()));
			e.setAttribute("vorsteuer", Boolean.toString(k.is_vorsteuer()));
			e.setAttribute("vst", Integer.toString(k.get_vorsteuer_vorschlag()));
			e.setAttribute("umsatzsteuer", Boolean.toString(k.is_umsatzsteuer()));
			e.setAttribute("ust", Integer.toString(k.get_umsatzsteuer_vorschlag()));
			e.setAttribute("fest", k.is_steuer_fest() ? Integer.toString(k.is_vorsteuer() ? k.get_vorsteuer_vorschlag() : k.get_umsatzsteuer_vorschlag()) : "0");
			root.addContent(e);
		}
		return root;
	}

	private static int Attr(Element e, String name)
	{
		String v = e.getAttributeValue(name);
		return v == null || v.isBlank() ? 0 : Integer.parseInt(v.trim());
	}

	/**
	 * Reads the input fields of a template: each child of the element tag under parent is one field with the children key, name,
	 * wert, typ (1 text .. 9 title) and tooltip.
	 */
	public void GetPDataParamList(Element parent, List<PDataParam> list, String tag) throws Exception
	{
		for (Element e : GetElementList(GetElement(parent, tag), null))
		{
			PDataParam p = new PDataParam(GetText(e, "key", true), GetText(e, "name", false), GetText(e, "wert", false));
			String typ = GetText(e, "typ", false).trim();
			if (typ.isEmpty() == false)
				p.SetDaten(21707, Long.parseLong(typ));
			p.SetDaten(21708, GetText(e, "tooltip", false));
			list.add(p);
		}
	}

	/** True if the file is an exchange file whose object element has the given class tag. */
	public static boolean IsXmlClassType(String file, String tag)
	{
		try
		{
			return new ObjectXmlHelper().GetZenlatroRoot(file).getChild(tag) != null;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
