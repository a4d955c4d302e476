/*
 * Turns a basket table row into a document uid and reads its column values. Name, date, recipient,
 * signer, suffix and file come from a static DocumentDTO cache, filled in bulk by CacheKorbContent
 * or one uid at a time by Dto. Type, size, flags and icons come from the object that Doc fetches
 * anew on each call. Where an object is not found, the getters give empty text, false, 0 or a null
 * icon.
 */
package de.zenlatro.jpa.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import persistent.IObjectInfo;
import persistent.KorbContentParam;
import persistent.dto.DocumentDTO;
import persistent.dto.KorbDTO;

/**
 * Column values of the post basket tables: the documents in the baskets, read once into a cache
 * (CacheKorbContent) and then shown by their DTO. A row is a KorbContentParam or a document uid.
 */
public class KorbContentHelper
{
	/**
	 * Data ids for the object getters below: AKTENZEICHEN_TEXT and IN_SACHEN are read from the
	 * file object at m_browse_uid, WORKFLOW_INHABER from the basket object, and the rest from the
	 * document.
	 */
	static final int AKTENZEICHEN_TEXT = 18400, IN_SACHEN = 9609, WORKFLOW_INHABER = 22307, DOC_ICON = 5634, QUAL_SIGNATUR = 18827,
			EEB_ANFORDERUNG = 18844, SAFE_ID = 11380, XJUSTIZ_PRIO = 18848, GROESSE = 18796;
	/**
	 * Shared by all tables; this class only adds or overwrites entries, so a DTO stays until a
	 * later read replaces it.
	 */
	private static final Map<ZenlatroUID, DocumentDTO> m_cache = new ConcurrentHashMap<>();

	/** Reads the DTOs of all documents in the baskets into the cache. */
	public static void CacheKorbContent(List<KorbDTO> korb_list)
	{
		// Gathers the uids for one GetDTOList call; a document in several baskets is listed more
		// than once, but put keeps one entry per uid.
		List<ZenlatroUID> uids = new ArrayList<>();
		for (KorbDTO korb : korb_list)
			for (KorbContentParam content : korb.m_content_list)
				uids.add(content.GetContentUID());
		for (DocumentDTO dto : ObjectInfoHelper.GetDTOList(uids, DocumentDTO.class))
			m_cache.put(dto.m_zenlatro_uid, dto);
	}

	static ZenlatroUID Uid(Object row)
	{
		// A KorbContentParam gives its content uid and a bare ZenlatroUID is used as is; anything
		// else, null included, gives NullID.
		return row instanceof KorbContentParam p ? p.GetContentUID() : row instanceof ZenlatroUID u ? u : ZenlatroUID.NullID();
	}

	static DocumentDTO Dto(Object row)
	{
		ZenlatroUID uid = Uid(row);
		DocumentDTO dto = m_cache.get(uid);
		// On a miss one DTO is read and cached only if found, so a uid without a document is
		// looked up again on every call.
		if (dto == null)
		{
			dto = ObjectInfoHelper.GetDTO(uid, DocumentDTO.class);
			if (dto != null)
				m_cache.put(uid, dto);
		}
		// Never null, so the getters read fields straight off the result.
		return dto == null ? new DocumentDTO() : dto;
	}

	static IObjectInfo Doc(Object row)
	{
		return ObjectInfoHelper.GetObject(Uid(row));
	}

	public static String GetDocName(Object row)
	{
		return StringHelper.GetText(Dto(row).m_doc_name);
	}

	public static String GetDocTyp(Object row)
	{
		IObjectInfo doc = Doc(row);
		return doc == null ? "" : doc.GetItemText(11313);
	}

	public static String GetDocDatumZeit(Object row)
	{
		DocumentDTO dto = Dto(row);
		return dto.m_doc_datum == null ? "" : StringHelper.datum(dto.m_doc_datum);
	}

	public static String GetDocAktenzeichen(Object row)
	{
		IObjectInfo akte = ObjectInfoHelper.GetObject(Dto(row).m_browse_uid);
		return akte == null ? "" : akte.GetItemText(AKTENZEICHEN_TEXT);
	}

	public static String GetDocAkteInsachen(Object row)
	{
		IObjectInfo akte = ObjectInfoHelper.GetObject(Dto(row).m_browse_uid);
		return akte == null ? "" : akte.GetDatenText(IN_SACHEN);
	}

	public static String GetDocEmpfänger(Object row)
	{
		return StringHelper.GetText(Dto(row).m_display_empfaenger);
	}

	public static String GetDocUnterzeichner(Object row)
	{
		return StringHelper.GetText(Dto(row).m_display_unterzeichner);
	}

	public static String GetDocSuffix(Object row)
	{
		return StringHelper.GetText(Dto(row).m_suffix);
	}

	/** Owner of the workflow whose basket holds the document. */
	public static String GetDocPostworkflowInhaber(Object row)
	{
		// Only a KorbContentParam row knows its basket, so a bare uid row gives "".
		IObjectInfo korb = row instanceof KorbContentParam p ? ObjectInfoHelper.GetObject(p.GetKorbUID()) : null;
		IObjectInfo inhaber = korb == null ? null : korb.GetDatenObject(WORKFLOW_INHABER);
		return inhaber == null ? "" : inhaber.GetItemText(KanzleiDaten.BEARBEITER_NAME);
	}

	/** Size of the document file, as "12 KB" when formatiert. */
	public static Object GetDocSize(Object row, boolean formatiert)
	{
		IObjectInfo doc = Doc(row);
		long size = doc == null ? 0 : doc.GetDatenLong(GROESSE);
		// Rounds up to whole KB: 0 gives "0 KB", 1 or 1024 bytes give "1 KB", and 1025 gives "2
		// KB"; unformatted, the raw long is returned.
		return formatiert ? (size + 1023) / 1024 + " KB" : size;
	}

	public static boolean GetDocIsQualSignature(Object row)
	{
		IObjectInfo doc = Doc(row);
		return doc != null && doc.GetDatenBool(QUAL_SIGNATUR);
	}

	public static boolean GetDocIsEebEigenAnforderung(Object row)
	{
		IObjectInfo doc = Doc(row);
		return doc != null && doc.GetDatenBool(EEB_ANFORDERUNG);
	}

	/** The recipient's SAFE-ID chosen for the document (item text 11380). */
	public static String GetDocIsSafeIDOderVorschlag(Object row)
	{
		IObjectInfo doc = Doc(row);
		return doc == null ? "" : doc.GetItemText(SAFE_ID);
	}

	public static boolean IsXJustizPrio(Object row)
	{
		IObjectInfo doc = Doc(row);
		return doc != null && !doc.GetDatenText(XJUSTIZ_PRIO).isEmpty();
	}

	public static Icon GetIcon(Object row)
	{
		IObjectInfo doc = Doc(row);
		return doc == null ? null : doc.GetItemIcon(DOC_ICON);
	}

	public static Icon GetItemIcon(Object row)
	{
		return GetIcon(row);
	}

	/** The colour mark of the document in the size. */
	public static Icon GetDocMarkierungIcon(Object row, int size)
	{
		IObjectInfo doc = Doc(row);
		return doc == null ? null : doc.GetItemIcon(15725, size);
	}
}
