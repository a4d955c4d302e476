/*
 * Represents one incoming post item in one of two forms: a file in an incoming directory
 * (m_ref_file set, no stored item or DTO) or a stored item (m_posteingang and a DTO that is never
 * null). Most getters branch on which form is held to give name, file name, sender, date and
 * workflow. Choices made in the import wizard live in flags and in a string map read back as
 * numbers through GetParamZahl. GetPostImportParam builds the main document's import data on its
 * first call and then keeps returning that object. MailHeader reads the header block of .eml files
 * to get subject and sender.
 */
package de.zenlatro.jpa.postausgang.param;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.Icon;

import de.zenlatro.bea.EEBCreateParam;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.postausgang.EDAInputHelper;
import persistent.IObjectInfo;
import persistent.dto.PosteingangDTO;
import persistent.dto.PosteingangDTOHelper;

/**
 * One item of the incoming post basket: either a file in an incoming directory (letter scan, fax, EDA record)
 * or a stored incoming item (mail, beA message) with its display data. Holds what the import wizard chose for it.
 */
public class PoststueckInfo
{
	public enum PostType { brief, fax, eda, mail, bea, bea_eeb_rück }

	/** Orders by date of receipt, newest first unless up. */
	public static class PoststueckComparator implements Comparator<PoststueckInfo>
	{
		private final boolean m_up;
		public PoststueckComparator(boolean up) { m_up = up; }
		@Override
		public int compare(PoststueckInfo a, PoststueckInfo b)
		{
			// GetEingangsDatum never returns null, so both dates can be compared directly.
			int result = a.GetEingangsDatum().compareTo(b.GetEingangsDatum());
			// With m_up false the sign flips, so later receipt dates sort first.
			return m_up ? result : -result;
		}
	}

	/**
	 * Built once and shared by all callers of GetPrototyp, so any setter called on it changes it
	 * for everyone; its file need not exist.
	 */
	private static final PoststueckInfo PROTOTYP = new PoststueckInfo(PostType.brief, new File("Poststück mit einem langen Namen.pdf"));

	private final PostType m_typ;
	private final File m_ref_file;
	private final IObjectInfo m_posteingang;
	/**
	 * Stays null only for file items; the second constructor swaps a null DTO for an empty one, so
	 * stored-item getters can read its fields directly.
	 */
	private final PosteingangDTO m_dto;
	private boolean m_rechnung = false;
	private boolean m_anhang = false;
	private File m_preview_file = null;
	private File m_vorschau_html_file = null;
	/**
	 * m_postworkflow_uid is only read when there is no DTO; stored items take the workflow from
	 * the DTO.
	 */
	private ZenlatroUID m_vorschlag_absender = ZenlatroUID.NullID(), m_postworkflow_uid = ZenlatroUID.NullID();
	private boolean m_gelesen = false;
	private boolean m_spam = false;
	private boolean m_weiteres = false;
	private boolean m_meta_übernehmen = true;
	private boolean m_safeid_übernehmen = false;
	private Runnable m_import_ok_call = null;
	private EEBCreateParam m_eeb_create_param = null;
	private PostImportParam m_import_param = null;
	/**
	 * Replaced by a copy in SetPosteingangAnhangList, never shared with the caller's list.
	 */
	private List<PostImportParam> m_anhang_list = new ArrayList<>();
	private final List<String> m_ordner_namen = new ArrayList<>();
	/**
	 * Values are never null; SetParam stores null as an empty string.
	 */
	private final Map<String, String> m_params = new HashMap<>();

	/** A file in an incoming directory. */
	public PoststueckInfo(PostType typ, File ref_file)
	{
		m_typ = typ;
		m_ref_file = ref_file;
		m_posteingang = null;
		m_dto = null;
	}

	/** A stored incoming item. */
	public PoststueckInfo(PostType typ, IObjectInfo posteingang, PosteingangDTO dto)
	{
		m_typ = typ;
		m_ref_file = null;
		m_posteingang = posteingang;
		m_dto = dto == null ? new PosteingangDTO() : dto;
		m_gelesen = false;
	}

	public static PoststueckInfo GetPrototyp() { return PROTOTYP; }

	public PostType get_typ() { return m_typ; }
	public boolean IsBrief() { return m_typ == PostType.brief; }
	public boolean IsFax() { return m_typ == PostType.fax; }
	public boolean IsEDA() { return m_typ == PostType.eda; }
	public boolean IsMail() { return m_typ == PostType.mail; }
	public boolean IsBea() { return m_typ == PostType.bea; }
	public boolean IsBeaOrEebRück() { return m_typ == PostType.bea || m_typ == PostType.bea_eeb_rück; }
	public boolean IsEEB() { return m_dto != null && m_dto.m_display_bea_is_justiz_eeb_anforderung; }
	public boolean IsPostEingang() { return m_posteingang != null; }
	public boolean IsRefFile() { return m_ref_file != null; }
	public boolean IsMarkable() { return IsPostEingang(); }
	/**
	 * A file item is valid while its file exists; a stored item needs an object that reports
	 * itself valid.
	 */
	public boolean IsValid() { return m_ref_file != null ? m_ref_file.exists() : m_posteingang != null && m_posteingang.IsValid(); }

	/** Marks a letter as an invoice, a mail part as an attachment item or an invoice attachment. */
	public void SetRechnung(boolean rechnung) { m_rechnung = rechnung; }
	public void SetMailAnhang(boolean anhang) { m_anhang = anhang; }
	/**
	 * The flags count only with a matching type: SetRechnung(true) on a fax makes no getter return
	 * true.
	 */
	public boolean IsBriefRechnung() { return IsBrief() && m_rechnung; }
	public boolean IsMailAnhang() { return IsMail() && m_anhang; }
	public boolean IsMailRechnungAnhang() { return IsMailAnhang() && m_rechnung; }

	public File GetRefFile() { return m_ref_file; }
	public File GetEdaTempFile() { return IsEDA() ? m_ref_file : null; }
	public IObjectInfo GetPosteingang() { return m_posteingang; }
	public PosteingangDTO GetPosteingangDTO() { return m_dto; }

	public String GetBezeichnung()
	{
		// Mail files use their Subject header and fall back to the file name when the header is
		// missing or the file can't be read.
		if (m_ref_file != null && IsMail()) { String betreff = MailHeader(m_ref_file, "Subject"); return betreff.isEmpty() ? m_ref_file.getName() : betreff; }
		if (m_ref_file != null) return m_ref_file.getName();
		return m_posteingang != null ? m_posteingang.GetItemText(0) : "";
	}

	/** The file name: of the file, or of the stored item's file (name 16401 with suffix 16403). */
	public String GetFileName()
	{
		if (m_ref_file != null) return m_ref_file.getName();
		String suffix = m_posteingang == null ? "" : m_posteingang.GetDatenText(16403);
		// Example: a name of "Schreiben" and a suffix of "pdf" give "Schreiben.pdf"; an empty
		// suffix leaves the name alone.
		return suffix.isEmpty() ? GetBezeichnung() : GetBezeichnung() + "." + suffix;
	}

	/** The sender: the mail address of a mail, the SAFE-ID name of a beA message, empty for a file. */
	public String GetAbsender()
	{
		// A file item has a sender only when it is a mail file, taken from its From header.
		if (m_posteingang == null) return IsMail() && m_ref_file != null ? MailHeader(m_ref_file, "From") : "";
		if (IsMail()) return m_posteingang.GetDatenText(16419);
		return m_dto.m_display_bea_safeid_name;
	}

	public Date GetEingangsDatum()
	{
		if (m_dto != null && m_dto.m_eingang_datum != null) return m_dto.m_eingang_datum;
		// Dates are tried in this order: the DTO date, then the file's modification time, then the
		// epoch. An item with neither sorts as the oldest.
		return m_ref_file != null ? new Date(m_ref_file.lastModified()) : new Date(0);
	}

	/** -123 date of receipt, -127 file number of the court (of an EDA record: the office's file number it names); otherwise the name. */
	public String GetItemText(int flag)
	{
		switch (flag)
		{
		case -123: return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(GetEingangsDatum());
		case -127:
			// Any item with a DTO returns the DTO field, whatever its type. Only an EDA file has
			// its record parsed, and it is parsed again on every call.
			if (m_dto != null) return m_dto.m_display_bea_gericht_aktenzeichen;
			EDAInputHelper.EdaInputParam eda = IsEDA() && m_ref_file != null ? EDAInputHelper.GetEdaInputParam(m_ref_file) : null;
			return eda != null ? eda.get_aktenzeichen() : "";
		default: return GetBezeichnung();
		}
	}

	public Icon GetItemIcon(int flag)
	{
		// The type checks run in order, so bea and bea_eeb_rück share the beA icon, and brief
		// falls through to the letter icon.
		return new ZenlatroIcon(IsMail() ? "Mail.svg" : IsBeaOrEebRück() ? "Bea.svg" : IsFax() ? "Fax.svg" : IsEDA() ? "Eda.svg" : "Brief.svg");
	}

	public int GetFarbStatus() { return GetParamZahl("BEA_IMPORT_FARBCODE"); }

	/**
	 * SetPostWorkflowUID has no effect on this result for stored items, because the DTO's UID
	 * wins.
	 */
	public ZenlatroUID GetPostWorkflowUID() { return m_dto != null ? m_dto.m_postworkflow_uid : m_postworkflow_uid; }
	/** The post workflow a file item was filed to (a mail of an account filed to it). */
	public void SetPostWorkflowUID(ZenlatroUID uid) { m_postworkflow_uid = uid == null ? ZenlatroUID.NullID() : uid; }
	public String GetPostWorkflowName()
	{
		if (m_dto != null) return PosteingangDTOHelper.GetPostWorkflowName(m_dto);
		// A null UID skips the lookup and yields an empty name.
		IObjectInfo workflow = m_postworkflow_uid.IsNull() ? null : de.zenlatro.jpa.helper.ObjectInfoHelper.GetObject(m_postworkflow_uid);
		return workflow == null ? "" : workflow.GetItemText(0);
	}
	public ZenlatroUID GetVorschlagAbsenderUID() { return m_vorschlag_absender; }
	public void SetVorschlagAbsenderUID(ZenlatroUID uid) { m_vorschlag_absender = uid == null ? ZenlatroUID.NullID() : uid; }

	public void SetPreviewFile(File zip_file) { m_preview_file = zip_file; }
	public File GetPreviewFile() { return m_preview_file; }
	/**
	 * The file's existence is checked again on every call, so a preview deleted meanwhile reports
	 * false.
	 */
	public boolean IsVorschauBild() { return m_preview_file != null && m_preview_file.exists(); }
	public void SetVorschauHtmlFile(File html_file) { m_vorschau_html_file = html_file; }
	public File GetVorschauHtmlFile() { return m_vorschau_html_file; }
	public boolean IsVorschauHtml() { return m_vorschau_html_file != null && m_vorschau_html_file.exists(); }

	public boolean IsGelesen() { return m_gelesen; }
	public void SetGelesen() { m_gelesen = true; }
	public boolean IsSpam() { return m_spam; }
	/**
	 * Both always return true.
	 */
	public boolean SpamMarkieren() { m_spam = true; return true; }
	public boolean SpamEntfernen() { m_spam = false; return true; }

	public boolean IsWeiteresPoststück() { return m_weiteres; }
	public void SetWeiteresPoststueck(boolean weiteres) { m_weiteres = weiteres; }
	public void SetImportOkCall(Runnable call) { m_import_ok_call = call; }
	/**
	 * Does nothing when no callback was set.
	 */
	public void CallImportOkCall() { if (m_import_ok_call != null) m_import_ok_call.run(); }

	public boolean IsMetaÜbernehmen() { return m_meta_übernehmen; }
	public void SetMetaÜbernehmen(boolean b) { m_meta_übernehmen = b; }
	public boolean IsSafeIdÜbernehmen() { return m_safeid_übernehmen; }
	public void SetSafeIdÜbernehmen(boolean b) { m_safeid_übernehmen = b; }

	/**
	 * Created on first access, so it never returns null, even after SetEEBCreateParam(null).
	 */
	public EEBCreateParam GetEEBCreateParam() { if (m_eeb_create_param == null) m_eeb_create_param = new EEBCreateParam(); return m_eeb_create_param; }
	public void SetEEBCreateParam(EEBCreateParam param) { m_eeb_create_param = param; }

	public void SetParam(String key, String value) { m_params.put(key, value == null ? "" : value); }
	public void SetParamZahl(String key, int value) { m_params.put(key, Integer.toString(value)); }
	public String GetParam(String key) { return m_params.getOrDefault(key, ""); }
	/**
	 * Missing or non-numeric values give 0: an unset key reads as "" and "abc" both fail to parse.
	 */
	public int GetParamZahl(String key) { try { return Integer.parseInt(GetParam(key)); } catch (NumberFormatException e) { return 0; } }

	/** Tasks to create after the import, chosen in the wizard ("CREATE_FRIST" ... set as 1). */
	public boolean GeCreateFrist() { return GetParamZahl("CREATE_FRIST") == 1; }
	/**
	 * Only exactly 1 counts; "2" or an unset key reads as false.
	 */
	public boolean GetCreateTermin() { return GetParamZahl("CREATE_TERMIN") == 1; }
	public boolean GetCreateWv() { return GetParamZahl("CREATE_WV") == 1; }
	public boolean GetCreateAufgabe() { return GetParamZahl("CREATE_AUFGABE") == 1; }

	public List<String> GetOrdnerNamen()
	{
		// A fresh list, so callers can change it without touching m_ordner_namen.
		List<String> list = new ArrayList<>(m_ordner_namen);
		String unterordner = GetParam("BEA_IMPORT_UNTERORDNER");
		// The subfolder param is appended only when it is set and not already listed.
		if (!unterordner.isEmpty() && !list.contains(unterordner)) list.add(unterordner);
		return list;
	}

	/** The main document of the item; of a beA message a "beA Nachricht" (146). */
	public PostImportParam GetPostImportParam()
	{
		// Built once; later changes to date or name on this item don't reach the cached object.
		if (m_import_param == null)
		{
			String name = GetBezeichnung();
			// Strips the extension only when the name is the file's own name, not a mail subject.
			// "Scan.pdf" becomes "Scan", while ".profile" keeps its name because the dot sits at
			// 0.
			int punkt = m_ref_file != null && name.equals(m_ref_file.getName()) ? name.lastIndexOf('.') : -1;
			// File items pass a null UID, which PostImportParam turns into the null ID.
			m_import_param = new PostImportParam(m_posteingang != null ? m_posteingang.GetZenlatroUID() : null, GetFileName(), punkt > 0 ? name.substring(0, punkt) : name);
			m_import_param.SetDate(GetEingangsDatum());
			m_import_param.SetFile(m_ref_file);
			if (IsBea()) m_import_param.SetDoctype(146);
		}
		return m_import_param;
	}

	public List<PostImportParam> GetPosteingangAnhangList() { return m_anhang_list; }
	/**
	 * Copies the list, so later changes to the caller's list don't reach this item; null yields an
	 * empty list.
	 */
	public void SetPosteingangAnhangList(List<PostImportParam> list) { m_anhang_list = list == null ? new ArrayList<>() : new ArrayList<>(list); }
	/** Takes over the order the user gave the attachments. */
	public void SortPosteingangAnhangList(LinkedList<PostImportParam> list) { SetPosteingangAnhangList(list); }
	/**
	 * A new list on each call holding only the parts typed as metadata.
	 */
	public List<PostImportParam> GetMetaDatenList() { return m_anhang_list.stream().filter(PostImportParam::IsMeta).collect(Collectors.toList()); }

	/** A header of a mail file (.eml), unfolded, with encoded words (RFC 2047) decoded; empty when missing. */
	public static String MailHeader(File file, String name)
	{
		// ISO-8859-1 maps each byte to one char, so raw header bytes survive until the encoded
		// words are decoded. The loop stops at the first empty line, which ends the header block.
		try (java.io.BufferedReader reader = java.nio.file.Files.newBufferedReader(file.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1))
		{
			String wert = null;
			for (String zeile = reader.readLine(); zeile != null && !zeile.isEmpty(); zeile = reader.readLine())
			{
				// Lines starting with a space or tab continue the found value. The first other
				// line after a match ends the search, and the header name is matched
				// case-insensitively with its colon.
				if (wert != null && (zeile.startsWith(" ") || zeile.startsWith("\t"))) wert += " " + zeile.trim();
				else if (wert != null) break;
				else if (zeile.regionMatches(true, 0, name + ":", 0, name.length() + 1)) wert = zeile.substring(name.length() + 1).trim();
			}
			if (wert == null) return "";
			// Captures charset, encoding (B or Q) and text. Whitespace that precedes another
			// encoded word is consumed, so adjacent encoded words join without a space.
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("=\\?([^?]+)\\?([BbQq])\\?([^?]*)\\?=(?:\\s+(?==\\?))?").matcher(wert);
			StringBuffer sb = new StringBuffer();
			while (m.find())
			{
				// An unknown charset throws, and the catch below then returns "".
				java.nio.charset.Charset cs = java.nio.charset.Charset.forName(m.group(1));
				byte[] daten;
				if (m.group(2).equalsIgnoreCase("B")) daten = java.util.Base64.getMimeDecoder().decode(m.group(3));
				else
				{
					java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
					// In Q encoding "_" stands for a space and "=XX" for a hex byte: "=C3=A4"
					// gives bytes C3 A4, which decode as "ä" in UTF-8.
					String q = m.group(3).replace('_', ' ');
					for (int i = 0; i < q.length(); i++)
						if (q.charAt(i) == '=' && i + 2 < q.length()) { out.write(Integer.parseInt(q.substring(i + 1, i + 3), 16)); i += 2; }
						else out.write(q.charAt(i));
					daten = out.toByteArray();
				}
				// quoteReplacement keeps "$" or "\" in decoded text from being read as group
				// references.
				m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(new String(daten, cs)));
			}
			m.appendTail(sb);
			return sb.toString().trim();
		}
		catch (Exception e) { return ""; }
	}

	@Override
	public String toString() { return GetBezeichnung(); }
}
