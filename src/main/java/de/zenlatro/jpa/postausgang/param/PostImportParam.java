package de.zenlatro.jpa.postausgang.param;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Icon;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import persistent.IObjectInfo;
import persistent.dto.ObjectDTO;

/** One document of an incoming post item as it is to be imported: the stored part (Posteingang) it comes from, the file, name, type, date, sender, target file, folder, colour and to-dos. Attachments ("Anlagen") are gathered under the document before them. */
public class PostImportParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final ZenlatroUID m_posteingang_uid;
	private final String m_file_name;
	private final String m_original_bezeichnung;
	private boolean m_eeb = false;
	private boolean m_signatur_ohne_prüffile = false;
	private String m_import_bezeichnung;
	private int m_doctype = 140;
	private Date m_date = new Date();
	private ZenlatroUID m_akte = ZenlatroUID.NullID();
	private ZenlatroUID m_gericht_oder_person = ZenlatroUID.NullID();
	private ZenlatroUID m_empfänger = ZenlatroUID.NullID();
	private String m_absender_name = "";
	private String m_anlage_nummer = "";
	private String m_ordner_name = "";
	private int m_farb_code = 0;
	private List<ObjectDTO> m_todo_list = new ArrayList<>();
	private final List<PostImportParam> m_anlagen = new ArrayList<>();
	private File m_file = null;

	public PostImportParam(ZenlatroUID posteingang_uid, String file_name, String original_bezeichnung)
	{
		m_posteingang_uid = posteingang_uid == null ? ZenlatroUID.NullID() : posteingang_uid;
		m_file_name = file_name == null ? "" : file_name;
		m_original_bezeichnung = original_bezeichnung == null ? "" : original_bezeichnung;
		m_import_bezeichnung = m_original_bezeichnung;
	}

	/** What the part is, as the sort page's radios set its type: 140 an attachment of the document before it, 195 metadata (not imported as a document), any other type a document of its own. */
	public boolean IsAnlage() { return m_doctype == 140; }
	public boolean IsMeta() { return m_doctype == 195; }
	public void SetEEB(boolean eeb) { m_eeb = eeb; }
	public boolean IsEEB() { return m_eeb; }
	public void SetSignaturOhnePrüffile(boolean b) { m_signatur_ohne_prüffile = b; }
	public boolean IsSignaturOhnePrüffile() { return m_signatur_ohne_prüffile; }

	public ZenlatroUID GetPosteingangUID() { return m_posteingang_uid; }
	public boolean IsPosteingang() { return m_posteingang_uid.IsNotNull(); }
	public IObjectInfo GetPosteingang() { return IsPosteingang() ? ObjectInfoHelper.GetObject(m_posteingang_uid) : null; }
	public String GetFileName() { return m_file_name; }
	/** The file to import when the item is a file in an incoming directory (else the stored part is read, see GetPosteingangUID). */
	public File GetFile() { return m_file; }
	void SetFile(File file) { m_file = file; }
	public String GetOriginalBezeichnung() { return m_original_bezeichnung; }

	public String GetImportBezeichnung() { return m_import_bezeichnung; }
	public void SetImportBezeichnung(String bezeichnung) { m_import_bezeichnung = bezeichnung; }
	public int GetDoctype() { return m_doctype; }
	public void SetDoctype(int doctype) { m_doctype = doctype; }
	public String GetDocTypeText(int flag) { return DocumentVerwaltungCore.DoctypeToText(m_doctype); }
	public Icon GetDocTypeIcon(int flag) { return DocumentVerwaltungCore.DoctypeToIcon(m_doctype); }

	/** Name proposed for a document type: the type's name with the original name, or the original name alone for a plain document. */
	public String GetTextvorschlag(int doctype)
	{
		String typ_text = DocumentVerwaltungCore.DoctypeToText(doctype);
		if (doctype == 140 || typ_text == null || typ_text.isEmpty()) return m_original_bezeichnung;
		return m_original_bezeichnung.isEmpty() ? typ_text : typ_text + " " + m_original_bezeichnung;
	}

	public Date GetDate() { return m_date; }
	public void SetDate(Date date) { m_date = date; }

	public IObjectInfo GetAkte() { return m_akte.IsNull() ? null : ObjectInfoHelper.GetObject(m_akte); }
	public void SetAkte(ZenlatroUID akte) { m_akte = akte == null ? ZenlatroUID.NullID() : akte; }

	public IObjectInfo GetGerichtOderPerson() { return m_gericht_oder_person.IsNull() ? null : ObjectInfoHelper.GetObject(m_gericht_oder_person); }
	public void SetGerichtOderPerson(ZenlatroUID uid) { m_gericht_oder_person = uid == null ? ZenlatroUID.NullID() : uid; }
	public void SetGerichtOderPerson(IObjectInfo info) { SetGerichtOderPerson(info == null ? null : info.GetZenlatroUID()); }
	public String GetGerichtOderPersonName()
	{
		IObjectInfo info = GetGerichtOderPerson();
		return info != null ? info.GetItemText(0) : m_absender_name;
	}
	public IObjectInfo GetAbsender() { return GetGerichtOderPerson(); }
	public boolean IsAbsender() { return m_gericht_oder_person.IsNotNull() || !m_absender_name.isEmpty(); }
	public String GetAbsenderName() { return m_absender_name; }
	public void SetAbsenderName(String name) { m_absender_name = name == null ? "" : name; }
	public void SetEmpfängerUID(ZenlatroUID uid) { m_empfänger = uid == null ? ZenlatroUID.NullID() : uid; }
	public ZenlatroUID GetEmpfängerUID() { return m_empfänger; }

	public String GetAnlageNummer() { return m_anlage_nummer; }
	public void SetAnlageNummer(String nummer) { m_anlage_nummer = nummer; }
	public void AddAnlage(PostImportParam anlage) { m_anlagen.add(anlage); }
	public List<PostImportParam> GetAnlagen() { return m_anlagen; }

	public String GetOrdnerName() { return m_ordner_name; }
	public void SetOrdnerName(String name) { m_ordner_name = name == null ? "" : name; }
	public int GetFarbCode() { return m_farb_code; }
	public void SetFarbCode(int code) { m_farb_code = code; }
	public List<ObjectDTO> GetTodoList() { return m_todo_list; }
	public void SetTodoList(List<ObjectDTO> list) { m_todo_list = list == null ? new ArrayList<>() : list; }
	public boolean IsTodoList() { return !m_todo_list.isEmpty(); }

	@Override
	public String toString() { return m_import_bezeichnung; }
}
