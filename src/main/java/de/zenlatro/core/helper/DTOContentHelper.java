package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.CallbackAdapter;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.stream.Stream;
import persistent.IObjectInfo;
import persistent.QPtDocument;
import persistent.dto.AkteDTO;
import persistent.dto.AufgabeDTO;
import persistent.dto.BeteiligungDTO;
import persistent.dto.BrowseDTO;
import persistent.dto.DatumDTO;
import persistent.dto.DocumentDTO;
import persistent.dto.FristDTO;
import persistent.dto.ObjectDTO;
import persistent.dto.PersonDTO;
import persistent.dto.TerminDTO;
import persistent.dto.VermerkDTO;
import persistent.dto.WvDTO;

/**
 * The content shown by a browse widget (a file, a person, a folder): the browse object, its
 * transfer object and the transfer objects of everything it refers to, two levels deep
 * (participants and their persons, documents and their attachments, dates, tasks, notes ...).
 * The content is reloaded when another browse is set and when the store reports changes; the
 * connected pages are told through the update and callback hooks. The static methods filter
 * the mixed lists of a file's time line.
 */
public final class DTOContentHelper {

	private volatile IObjectInfo m_browse = null;
	private volatile DTOContent m_content = new DTOContent();
	private final List<Runnable> m_update_browse = new CopyOnWriteArrayList<>();
	private final List<Runnable> m_update_dto = new CopyOnWriteArrayList<>();
	private final List<Runnable> m_callback_dto = new CopyOnWriteArrayList<>();
	private final List<Consumer<Collection<ObjectDTO>>> m_callback_uids = new CopyOnWriteArrayList<>();
	private final List<Consumer<Collection<ObjectDTO>>> m_callback_locks = new CopyOnWriteArrayList<>();
	private final ICallbackListener m_listener = new CallbackAdapter() {
		@Override
		public void OnObjectStateChanged(Collection<ZenlatroUID> uid_list) {
			OnChanged(uid_list, false);
		}

		@Override
		public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid_list) {
			OnChanged(uid_list, true);
		}

		@Override
		public void OnObjectLockChanged(Collection<ZenlatroUID> uid_list, boolean lock) {
			OnLocks(uid_list);
		}
	};

	public DTOContentHelper() {
	}

	// --- browse -----------------------------------------------------------------------------

	public IObjectInfo GetCurrentBrowse() {
		return m_browse;
	}

	/** Sets the browse object (null for none) and loads its content; none after none (after Clear) tells nobody. */
	public void SetBrowse(IObjectInfo browse) {
		if (browse == null && m_browse == null) return;
		synchronized (this) {
			m_browse = browse;
		}
		m_content = Load(browse);
		Emit(m_update_browse);
		Emit(m_update_dto);
	}

	/** Forgets browse and content; the connected hooks stay. */
	public void Clear() {
		m_browse = null;
		m_content = new DTOContent();
	}

	/** The loaded content; it is replaced (not changed) by every reload. */
	public DTOContent GetDTOContent() {
		return m_content;
	}

	public boolean IsBrowse() {
		return m_browse != null;
	}

	/** A browse object is set and still exists in the store. */
	public boolean IsValidBrowse() {
		IObjectInfo browse = m_browse;
		return browse != null && browse.IsValid();
	}

	/** The content belongs to the current browse object. */
	public boolean IsValid() {
		IObjectInfo browse = m_browse;
		DTOContent content = m_content;
		return browse != null && content.m_valid && browse.GetZenlatroUID().equals(content.m_browse_uid);
	}

	public boolean IsInvalid() {
		return !IsValid();
	}

	// --- hooks ------------------------------------------------------------------------------

	/**
	 * Listens to changes, deletions and locks of objects of these classes, and to changes of the
	 * documents, which a change of a document alone (a colour mark) names as its only class.
	 */
	public void ConnectCallback(Class<?>... klassen) {
		Network.GetClientManager().ConnectObjectStateChanged(m_listener, Stream.concat(Arrays.stream(klassen), Stream.of(QPtDocument.class)).toArray(Class<?>[]::new));
		Network.GetClientManager().ConnectObjectDeleted(m_listener, klassen);
		Network.GetClientManager().ConnectObjectLockChanged(m_listener);
	}

	public void DisconnectCallback() {
		Network.GetClientManager().Disconnect(m_listener);
	}

	/** Called after another browse object was set. */
	public void ConnectUpdateBrowse(Runnable call) {
		m_update_browse.add(call);
	}

	/** Called after the content was loaded for a newly set browse object. */
	public void ConnectUpdateDTO(Runnable call) {
		m_update_dto.add(call);
	}

	/** Called after the browse object itself changed (or lost objects) and the content was reloaded. */
	public void ConnectCallbackDTO(Runnable call) {
		m_callback_dto.add(call);
	}

	/** Called with the new transfer objects of changed objects of the content. */
	public void ConnectCallbackUIDs(Consumer<Collection<ObjectDTO>> call) {
		m_callback_uids.add(call);
	}

	/** Called with the transfer objects of content objects that were locked or unlocked. */
	public void ConnectCallbackLocks(Consumer<Collection<ObjectDTO>> call) {
		m_callback_locks.add(call);
	}

	private static void Emit(List<Runnable> calls) {
		for (Runnable call : calls)
			try {
				call.run();
			} catch (RuntimeException e) {
				LogHelper.Error(e);
			}
	}

	private static void Emit(List<Consumer<Collection<ObjectDTO>>> calls, Collection<ObjectDTO> dtos) {
		for (Consumer<Collection<ObjectDTO>> call : calls)
			try {
				call.accept(dtos);
			} catch (RuntimeException e) {
				LogHelper.Error(e);
			}
	}

	private void OnChanged(Collection<ZenlatroUID> uid_list, boolean deleted) {
		IObjectInfo browse = m_browse;
		DTOContent content = m_content;
		if (browse == null || uid_list == null)
			return;
		if (uid_list.contains(browse.GetZenlatroUID()) || deleted && content.ContainsAny(uid_list)) {
			DTOContent loaded = Load(browse);
			synchronized (this) {
				if (m_browse != browse)
					return;
				m_content = loaded;
			}
			Emit(m_callback_dto);
			return;
		}
		List<ZenlatroUID> betroffen = content.Contained(uid_list);
		if (betroffen.isEmpty())
			return;
		// a participation shows its person's name and main address: it is read again with the person
		for (BeteiligungDTO beteiligung : content.GetDTOs(BeteiligungDTO.class))
			if (betroffen.contains(beteiligung.m_person_uid) && !betroffen.contains(beteiligung.m_zenlatro_uid))
				betroffen.add(beteiligung.m_zenlatro_uid);
		List<ObjectDTO> dtos = Fetch(betroffen);
		content.PutAll(dtos);
		Emit(m_callback_uids, dtos);
	}

	private void OnLocks(Collection<ZenlatroUID> uid_list) {
		DTOContent content = m_content;
		if (m_browse == null || uid_list == null)
			return;
		List<ZenlatroUID> betroffen = content.Contained(uid_list);
		if (betroffen.isEmpty())
			return;
		List<ObjectDTO> dtos = Fetch(betroffen);
		content.PutAll(dtos);
		Emit(m_callback_locks, dtos);
	}

	// --- loading ----------------------------------------------------------------------------

	private static List<ObjectDTO> Fetch(Collection<ZenlatroUID> uids) {
		List<ObjectDTO> result = new ArrayList<>();
		if (uids.isEmpty())
			return result;
		for (ObjectDTO dto : Network.GetClientManager().GetDtoList(new ArrayList<>(uids)))
			if (dto != null)
				result.add(dto);
		return result;
	}

	private static DTOContent Load(IObjectInfo browse) {
		DTOContent content = new DTOContent();
		if (browse == null)
			return content;
		ObjectDTO browse_dto = browse.GetDTO();
		content.m_browse_uid = browse.GetZenlatroUID();
		content.m_browse_dto = browse_dto;
		if (browse_dto != null) {
			content.Put(browse_dto);
			Collection<ObjectDTO> ebene = List.of(browse_dto);
			for (int tiefe = 0; tiefe < 2 && !ebene.isEmpty(); tiefe++) {
				Set<ZenlatroUID> refs = new LinkedHashSet<>();
				for (ObjectDTO dto : ebene)
					if (dto == browse_dto || !(dto instanceof BrowseDTO)) // another file (an Unterakte) brings none of its contents
						CollectRefs(dto, refs);
				refs.removeIf(uid -> content.m_dtos.containsKey(uid));
				ebene = Fetch(refs);
				content.PutAll(ebene);
			}
		}
		content.m_valid = true;
		return content;
	}

	/** Ids the transfer object refers to: its ZenlatroUID fields and lists of ids. */
	private static void CollectRefs(ObjectDTO dto, Set<ZenlatroUID> refs) {
		for (Class<?> c = dto.getClass(); c != null && c != Object.class; c = c.getSuperclass())
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("m_zenlatro_uid"))
					continue;
				try {
					Object value = field.get(dto);
					if (value instanceof ZenlatroUID uid)
						AddRef(refs, uid);
					else if (value instanceof Collection<?> list)
						for (Object item : list)
							if (item instanceof ZenlatroUID uid)
								AddRef(refs, uid);
				} catch (IllegalAccessException | RuntimeException e) {
					// only public fields are read
				}
			}
	}

	private static void AddRef(Set<ZenlatroUID> refs, ZenlatroUID uid) {
		if (ZenlatroUID.IsValid(uid))
			refs.add(uid);
	}

	/** The transfer objects of one browse object and everything it refers to. */
	public static class DTOContent {

		private final Map<ZenlatroUID, ObjectDTO> m_dtos = new java.util.concurrent.ConcurrentHashMap<>();
		/** Ids asked for that the store did not know, so they are not asked for again. */
		private final Set<ZenlatroUID> m_unbekannt = java.util.concurrent.ConcurrentHashMap.newKeySet();
		private volatile ZenlatroUID m_browse_uid = ZenlatroUID.NullID();
		private volatile ObjectDTO m_browse_dto = null;
		private volatile boolean m_valid = false;

		private void Put(ObjectDTO dto) {
			if (dto != null && dto.m_zenlatro_uid != null) {
				m_dtos.put(dto.m_zenlatro_uid, dto);
				m_unbekannt.remove(dto.m_zenlatro_uid);
			}
		}

		private void PutAll(Collection<ObjectDTO> dtos) {
			for (ObjectDTO dto : dtos) {
				Put(dto);
				if (dto.m_zenlatro_uid.equals(m_browse_uid))
					m_browse_dto = dto;
			}
		}

		private boolean ContainsAny(Collection<ZenlatroUID> uids) {
			return !Contained(uids).isEmpty();
		}

		private List<ZenlatroUID> Contained(Collection<ZenlatroUID> uids) {
			List<ZenlatroUID> result = new ArrayList<>();
			for (ZenlatroUID uid : uids)
				if (uid != null && m_dtos.containsKey(uid))
					result.add(uid);
			return result;
		}

		public void Clear() {
			m_dtos.clear();
			m_unbekannt.clear();
			m_browse_uid = ZenlatroUID.NullID();
			m_browse_dto = null;
			m_valid = false;
		}

		public ZenlatroUID GetBrowseUID() {
			return m_browse_uid;
		}

		@SuppressWarnings("unchecked")
		public <T extends ObjectDTO> T GetBrowseDTO() {
			return (T) m_browse_dto;
		}

		/** The browse object's transfer object when the browse is a file, else null. */
		public AkteDTO GetAkteDTO() {
			return m_browse_dto instanceof AkteDTO akte ? akte : null;
		}

		/** The browse object's transfer object when the browse is a person, else null. */
		public PersonDTO GetPersonDTO() {
			return m_browse_dto instanceof PersonDTO person ? person : null;
		}

		/** The transfer object of the id; one not in the content is loaded and kept. */
		@SuppressWarnings("unchecked")
		public <T extends ObjectDTO> T GetDTO(ZenlatroUID uid) {
			if (!ZenlatroUID.IsNotNull(uid))
				return null;
			ObjectDTO dto = m_dtos.get(uid);
			if (dto == null && !m_unbekannt.contains(uid)) {
				List<ObjectDTO> loaded = Fetch(List.of(uid));
				dto = loaded.isEmpty() ? null : loaded.get(0);
				if (dto == null)
					m_unbekannt.add(uid);
				Put(dto);
			}
			return (T) dto;
		}

		public <T extends ObjectDTO> T GetDTO(IObjectInfo info) {
			return info == null ? null : GetDTO(info.GetZenlatroUID());
		}

		/** The transfer object when it is of the class, else null. */
		public <T extends ObjectDTO> T GetDTO(ZenlatroUID uid, Class<T> klasse) {
			ObjectDTO dto = GetDTO(uid);
			return klasse.isInstance(dto) ? klasse.cast(dto) : null;
		}

		public <T extends ObjectDTO> T GetDTO(IObjectInfo info, Class<T> klasse) {
			return info == null ? null : GetDTO(info.GetZenlatroUID(), klasse);
		}

		/** The transfer objects of the ids that are of the class, in the order of the ids. */
		public <T extends ObjectDTO> List<T> GetDTOs(Collection<ZenlatroUID> uids, Class<T> klasse) {
			List<T> result = new ArrayList<>();
			if (uids == null)
				return result;
			List<ZenlatroUID> fehlend = new ArrayList<>();
			for (ZenlatroUID uid : uids)
				if (ZenlatroUID.IsNotNull(uid) && !m_dtos.containsKey(uid) && !m_unbekannt.contains(uid))
					fehlend.add(uid);
			for (ObjectDTO dto : Fetch(fehlend))
				Put(dto);
			for (ZenlatroUID uid : fehlend)
				if (!m_dtos.containsKey(uid))
					m_unbekannt.add(uid);
			for (ZenlatroUID uid : uids) {
				ObjectDTO dto = uid == null ? null : m_dtos.get(uid);
				if (klasse.isInstance(dto))
					result.add(klasse.cast(dto));
			}
			return result;
		}

		/** All transfer objects of the content that are of the class, without the browse object's own. */
		public <T extends ObjectDTO> List<T> GetDTOs(Class<T> klasse) {
			List<T> result = new ArrayList<>();
			for (ObjectDTO dto : m_dtos.values())
				if (klasse.isInstance(dto) && !dto.m_zenlatro_uid.equals(m_browse_uid))
					result.add(klasse.cast(dto));
			return result;
		}

		/** The classes of the transfer objects of the ids. */
		public Set<Class<? extends ObjectDTO>> GetDTOsClasses(Collection<ZenlatroUID> uids) {
			Set<Class<? extends ObjectDTO>> result = new LinkedHashSet<>();
			for (ZenlatroUID uid : uids) {
				ObjectDTO dto = GetDTO(uid);
				if (dto != null)
					result.add(dto.getClass());
			}
			return result;
		}

		/** Ids of the dates, tasks and notes of the content that refer to the object. */
		public Collection<ZenlatroUID> GetRückLinks(ZenlatroUID uid) {
			List<ZenlatroUID> result = new ArrayList<>();
			for (ObjectDTO dto : m_dtos.values())
				if (dto instanceof DatumDTO datum && uid != null && (uid.equals(datum.m_link_object) || dto instanceof AufgabeDTO aufgabe && uid.equals(aufgabe.m_target_uid)))
					result.add(dto.m_zenlatro_uid);
			return result;
		}

		public <T extends ObjectDTO> List<T> GetRückLinks(ZenlatroUID uid, Class<T> klasse) {
			return GetDTOs(GetRückLinks(uid), klasse);
		}

		private List<ZenlatroUID> BrowseSet(String art) {
			if (!(m_browse_dto instanceof BrowseDTO browse))
				return new ArrayList<>();
			List<ZenlatroUID> set = switch (art) {
			case "termine" -> browse.m_termineFristenSet;
			case "aufgaben" -> browse.m_aufgabenSet;
			case "vermerke" -> browse.m_vermerkSet;
			default -> browse instanceof AkteDTO akte ? akte.m_documentSet : null;
			};
			return set == null ? new ArrayList<>() : set;
		}

		public List<TerminDTO> GetTerminDTOs() {
			return GetDTOs(BrowseSet("termine"), TerminDTO.class);
		}

		public List<FristDTO> GetFristDTOs() {
			return GetDTOs(BrowseSet("termine"), FristDTO.class);
		}

		public List<WvDTO> GetWvDTOs() {
			return GetDTOs(BrowseSet("termine"), WvDTO.class);
		}

		public List<AufgabeDTO> GetAufgabeDTOs() {
			return GetDTOs(BrowseSet("aufgaben"), AufgabeDTO.class);
		}

		public List<VermerkDTO> GetVermerkDTOs() {
			return GetDTOs(BrowseSet("vermerke"), VermerkDTO.class);
		}

		public List<DocumentDTO> GetDocDTOs() {
			return GetDTOs(BrowseSet("dokumente"), DocumentDTO.class);
		}

		private boolean IsRolle(ZenlatroUID person_uid, String rolle) {
			if (!ZenlatroUID.IsNotNull(person_uid))
				return false;
			for (BeteiligungDTO beteiligung : GetDTOs(BeteiligungDTO.class))
				if (person_uid.equals(beteiligung.m_person_uid) && beteiligung.m_beteiligungVorlage != null && beteiligung.m_beteiligungVorlage.toLowerCase().contains(rolle))
					return true;
			return false;
		}

		/** The person takes part in the file as client. */
		public boolean IsMandant(ZenlatroUID person_uid) {
			return IsRolle(person_uid, "mandant");
		}

		/** The person takes part in the file as opponent. */
		public boolean IsGegner(ZenlatroUID person_uid) {
			return IsRolle(person_uid, "gegner");
		}

		/** The instance belongs to the file. */
		public boolean IsInstanz(ZenlatroUID instanz_uid) {
			AkteDTO akte = GetAkteDTO();
			return akte != null && akte.m_instanzenSet != null && ZenlatroUID.IsNotNull(instanz_uid) && akte.m_instanzenSet.contains(instanz_uid);
		}

		/** The court (institution key) takes part in the file. */
		public boolean IsGericht(long findkey) {
			if (findkey <= 0)
				return false;
			for (BeteiligungDTO beteiligung : GetDTOs(BeteiligungDTO.class))
				if (beteiligung.m_institutionKey == findkey)
					return true;
			return false;
		}
	}

	/** Only entries that carry a note: notes themselves and dates or tasks with a note text. */
	public static List<ObjectDTO> FilternHinweise(List<ObjectDTO> dto_list) {
		List<ObjectDTO> result = new ArrayList<>();
		for (ObjectDTO dto : dto_list)
			if (dto instanceof VermerkDTO || !GetHinweis(dto).isBlank())
				result.add(dto);
		return result;
	}

	private static String GetHinweis(ObjectDTO dto) {
		String text = null;
		if (dto instanceof TerminDTO termin)
			text = IsEmpty(termin.m_notiz) ? termin.m_terminBemerkung : termin.m_notiz;
		else if (dto instanceof WvDTO wv)
			text = wv.m_notiz;
		else if (dto instanceof FristDTO frist)
			text = frist.m_notiz;
		else if (dto instanceof AufgabeDTO aufgabe)
			text = aufgabe.m_bemerkung;
		return text == null ? "" : text;
	}

	private static boolean IsEmpty(String text) {
		return text == null || text.isBlank();
	}

	/** Only entries of this user (responsible, addressed or taking part). */
	public static List<ObjectDTO> FilternBearbeiter(List<ObjectDTO> dto_list, ZenlatroUID bearbeiter_uid) {
		List<ObjectDTO> result = new ArrayList<>();
		for (ObjectDTO dto : dto_list) {
			boolean passt = false;
			if (dto instanceof DatumDTO datum)
				passt = bearbeiter_uid.equals(datum.m_user_uid);
			if (dto instanceof TerminDTO termin && termin.m_ext_bearbeiter_uid_set != null)
				passt |= termin.m_ext_bearbeiter_uid_set.contains(bearbeiter_uid);
			if (dto instanceof AufgabeDTO aufgabe)
				passt |= bearbeiter_uid.equals(aufgabe.m_bestimmtFuer);
			if (dto instanceof DocumentDTO doc)
				passt = bearbeiter_uid.equals(doc.m_user_uid);
			if (passt)
				result.add(dto);
		}
		return result;
	}

	/** Only entries dated from the day von to the day bis; an undefined date leaves that side open. */
	public static List<ObjectDTO> FilterZeitraum(List<ObjectDTO> dto_list, MyCalendar von, MyCalendar bis) {
		long von_time = von == null || von.IsUndefined() ? Long.MIN_VALUE : von.GetPureDate().GetTime();
		long bis_time = bis == null || bis.IsUndefined() ? Long.MAX_VALUE : bis.Copy().TagEnde().GetTime();
		List<ObjectDTO> result = new ArrayList<>();
		for (ObjectDTO dto : dto_list) {
			Date datum = dto instanceof DatumDTO d ? d.m_datum : dto instanceof DocumentDTO doc ? doc.m_doc_datum : null;
			if (datum != null && datum.getTime() >= von_time && datum.getTime() <= bis_time)
				result.add(dto);
		}
		return result;
	}
}
