package de.zenlatro.jpa.store;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.LockState;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.ZenlatroLockException;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.builder.ScriptHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.BaseClientManager;
import de.zenlatro.jpa.network.OODispatcher;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.ClassSchema;
import persistent.DtoMapper;
import persistent.FieldDef;
import persistent.IObjectInfo;
import persistent.QPtDocument;
import persistent.SchemaRegistry;
import persistent.ValueConv;
import persistent.dto.ObjectDTO;

/**
 * The handle of a stored object: its uid and QPt class. Values are read and written through the client
 * manager (the open transaction first, then the record cache); what an id means comes from the schema
 * of the class (SchemaRegistry): storage key, computed values, item texts, children lists, handlers.
 */
public class ObjectInfo implements IObjectInfo
{
	/** Key of the per-object parameter map (Set/GetParam*). */
	public static final int PARAM_KEY = -1;
	/** Key of the document input variables (SetInputText). */
	public static final int INPUT_KEY = -2;

	protected final ZenlatroUID m_uid;
	protected final Class<?> m_class;
	protected final BaseClientManager m_cm;
	private Map<Integer, String> m_local_text;

	public ObjectInfo(BaseClientManager cm, ZenlatroUID uid, Class<?> klasse)
	{
		m_cm = cm;
		m_uid = uid;
		m_class = klasse;
	}

	@SuppressWarnings("unchecked")
	static <T extends Throwable> RuntimeException Sneaky(Throwable t) throws T
	{
		throw (T) t;
	}

	// ---------------------------------------------------------------- identity

	@Override
	public ZenlatroUID GetZenlatroUID()
	{
		return m_uid;
	}

	@Override
	public Class<?> GetObjectClass()
	{
		return m_class;
	}

	@Override
	public boolean IsInstanceOf(Class<?> c)
	{
		return c != null && c.isAssignableFrom(m_class);
	}

	@Override
	public boolean IsClass(Class<?> c)
	{
		return m_class == c;
	}

	@Override
	public boolean IsValid()
	{
		return m_cm != null && m_cm.IsValid(m_uid);
	}

	@Override
	public boolean IsStored()
	{
		return m_cm != null && m_cm.IsCommitted(m_uid);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof IObjectInfo i && m_uid.equals(i.GetZenlatroUID());
	}

	@Override
	public int hashCode()
	{
		return m_uid.hashCode();
	}

	/** The object's name (its generic title 5621, e.g. "1/26 Meier ./. Schulz"); class and uid where it has none. */
	@Override
	public String toString()
	{
		try {
			String name = m_cm == null ? "" : GetItemText(5621);
			if (name != null && !name.isBlank())
				return name;
		} catch (RuntimeException e) {
			// an object that cannot be read (deleted, no store) is named by class and uid
		}
		return m_class.getSimpleName() + "(" + m_uid.GetTextFromUID() + ")";
	}

	// ---------------------------------------------------------------- values

	/** The value stored under key (a transient object keeps its values itself). */
	protected Object GetValue(int key)
	{
		return m_cm.GetValue(m_uid, key);
	}

	protected void SetValue(int key, Object v)
	{
		m_cm.SetValue(m_uid, key, v);
	}

	/** The value of id: computed, children list, or stored under its key. */
	private Object Read(int id, DataInfo arg)
	{
		ClassSchema.Derived d = SchemaRegistry.GetDerived(m_class, id);
		if (d != null) {
			try {
				return d.Get(this, arg);
			} catch (Exception e) {
				throw Sneaky(e);
			}
		}
		FieldDef back = SchemaRegistry.GetBackref(m_class, id);
		if (back != null)
			return m_cm.FindReferrers(m_uid, back);
		return GetValue(SchemaRegistry.Key(m_class, id));
	}

	@Override
	public boolean SetDaten(int id, Object v)
	{
		ClassSchema.Writer w = SchemaRegistry.GetWriter(m_class, id);
		if (w != null) {
			try {
				w.Set(this, v);
			} catch (Exception e) {
				throw Sneaky(e);
			}
			return true;
		}
		SetValue(SchemaRegistry.Key(m_class, id), ValueConv.Store(v));
		return true;
	}

	@Override
	public String GetDatenText(int id)
	{
		return ValueConv.ToText(Read(id, null));
	}

	@Override
	public String GetDatenText(int id, DataInfo arg)
	{
		return ValueConv.ToText(Read(id, arg));
	}

	@Override
	public boolean GetDatenBool(int id)
	{
		return ValueConv.ToBool(Read(id, null));
	}

	@Override
	public boolean GetDatenBool(int id, DataInfo arg)
	{
		return ValueConv.ToBool(Read(id, arg));
	}

	@Override
	public int GetDatenInt(int id)
	{
		return ValueConv.ToInt(Read(id, null));
	}

	@Override
	public long GetDatenLong(int id)
	{
		return ValueConv.ToLong(Read(id, null));
	}

	@Override
	public double GetDatenDouble(int id)
	{
		return ValueConv.ToDouble(Read(id, null));
	}

	@Override
	public MyCalendar GetDatenDate(int id)
	{
		return ValueConv.ToDate(Read(id, null));
	}

	@Override
	public ZenlatroUID GetDatenZenlatroUID(int id)
	{
		return ValueConv.ToUID(Read(id, null));
	}

	@Override
	public List<String> GetDatenStringList(int id)
	{
		return ValueConv.ToStringList(Read(id, null));
	}

	@Override
	public Map<String, String> GetDatenStringMap(int id)
	{
		return ValueConv.ToStringMap(Read(id, null));
	}

	@Override
	public IObjectInfo GetDatenObject(int id)
	{
		return GetDatenObject(id, null);
	}

	@Override
	public IObjectInfo GetDatenObject(int id, DataInfo arg)
	{
		Object v = Read(id, arg);
		if (v instanceof DataInfo d)
			v = d.GetValue();
		if (v instanceof IObjectInfo o)
			return o;
		ZenlatroUID uid = ValueConv.ToUID(v);
		return uid.IsNull() ? null : m_cm.GetObjectInfoFromZenlatroUID(uid);
	}

	@Override
	public DataInfo GetDataInfo(int id)
	{
		return GetDataInfo(id, null);
	}

	@Override
	public DataInfo GetDataInfo(int id, DataInfo arg)
	{
		Object v = Read(id, arg);
		return v instanceof DataInfo d ? d : new DataInfo(ValueConv.Store(v));
	}

	@Override
	public List<IObjectInfo> GetObjectInfoList(int id)
	{
		Object v = Read(id, null);
		List<IObjectInfo> list = new ArrayList<>();
		if (v instanceof DataInfo d)
			v = d.GetValue();
		if (v instanceof Collection<?> c && c.stream().allMatch(e -> e instanceof IObjectInfo)) {
			for (Object e : c)
				list.add((IObjectInfo) e);
			return list;
		}
		for (ZenlatroUID uid : ValueConv.ToUIDList(v)) {
			IObjectInfo o = m_cm.GetObjectInfoFromZenlatroUID(uid);
			if (o != null)
				list.add(o);
		}
		return list;
	}

	@Override
	public List<ZenlatroUID> GetObjectUIDList(int id)
	{
		return ValueConv.ToUIDList(Read(id, null));
	}

	// ---------------------------------------------------------------- display

	@Override
	public String GetItemText(int flag)
	{
		return ItemText(flag, null);
	}

	@Override
	public String GetItemText(int flag, int kontext)
	{
		return ItemText(flag, new DataInfo(kontext));
	}

	private String ItemText(int flag, DataInfo kontext)
	{
		if (m_local_text != null && m_local_text.containsKey(flag))
			return m_local_text.get(flag);
		ClassSchema.Derived d = SchemaRegistry.GetItemText(m_class, flag);
		if (d == null)
			return GetDatenText(flag);
		try {
			return ValueConv.ToText(d.Get(this, kontext));
		} catch (Exception e) {
			throw Sneaky(e);
		}
	}

	@Override
	public Icon GetItemIcon(int flag)
	{
		return ItemIcon(flag, null);
	}

	@Override
	public Icon GetItemIcon(int flag, int kontext)
	{
		return ItemIcon(flag, new DataInfo(kontext));
	}

	private Icon ItemIcon(int flag, DataInfo kontext)
	{
		ClassSchema.Derived d = SchemaRegistry.GetItemIcon(m_class, flag);
		if (d == null)
			return null;
		try {
			Object icon = d.Get(this, kontext);
			return icon instanceof Icon i ? i : null;
		} catch (Exception e) {
			throw Sneaky(e);
		}
	}

	@Override
	public void SetLocalTextFlag(int flag, String text)
	{
		if (m_local_text == null)
			m_local_text = new HashMap<>();
		m_local_text.put(flag, text);
	}

	/** Resolves the fields Text("KEY") from the office variables (KANZLEI.*), the Akte (AKTE.*), the invoice (RECHNUNG.*, with its recipient RECHNUNG.EMPFAENGER.*), the object's own fields (its schema's Felder; "DOC." before a key is dropped) and the document's inputs (INPUT.*); others stay. */
	@Override
	public String GetScriptedText(String text)
	{
		if (text == null || text.contains("<script>") == false)
			return text;
		HashMap<String, String> werte = new HashMap<>(KanzleiDaten.GetDocTexte());
		// the file data of the document templates, from the Akte of this object (1908)
		IObjectInfo akte = IsAkte() ? this : GetDatenObject(1908);
		if (akte != null && akte.IsAkte()) {
			werte.put("AKTE.AKTENZEICHEN", akte.GetItemText(18400));
			werte.put("AKTE.WEGEN", akte.GetItemText(18410));
			werte.put("AKTE.MANDANT", akte.GetDatenText(9790));
			werte.put("AKTE.GEGNER", akte.GetDatenText(9792));
		}
		// an invoice document: the invoice it belongs to (19312), its designation, number, date and body as plain text
		IObjectInfo rechnung = IsClass(persistent.QPtDocument.class) ? GetDatenObject(19312) : null;
		if (rechnung != null) {
			werte.put("RECHNUNG.BEZEICHNUNG", rechnung.GetItemText(1710));
			werte.put("RECHNUNG.NUMMER", rechnung.GetItemText(1704));
			werte.put("RECHNUNG.DATUM", rechnung.GetItemText(1701));
			werte.put("RECHNUNG.TEXT", de.zenlatro.jpa.helper.HtmlHelper.GetPlainText(rechnung.GetItemText(1729).replace("</td>", " </td>").replace("</tr>", "<br></tr>")));
			// the address block: the recipient (13300, a person or the person of a party) with his main address
			IObjectInfo empfänger = rechnung.GetDatenObject(13300);
			if (empfänger != null && empfänger.IsInstanceOf(persistent.QPtBeteiligung.class))
				empfänger = empfänger.GetDatenObject(21201);
			IObjectInfo anschrift = empfänger == null ? null : empfänger.GetDatenObject(1111);
			werte.put("RECHNUNG.EMPFAENGER", empfänger == null ? "" : empfänger.GetItemText(5621));
			// the address block's fields (STRASSE, ORT), the address's addition (c/o line) above the street, as in a letter's
			persistent.SchemaRegistry.Felder(persistent.QPtAnschrift.class, anschrift, "RECHNUNG.EMPFAENGER.", werte);
			persistent.QPtAnschrift.ZusatzUeberStrasse(werte, "RECHNUNG.EMPFAENGER.");
		}
		// the object's own fields (a document: the recipient, court, debtor ... chosen in the wizard; see the Felder of its schema)
		persistent.SchemaRegistry.Felder(this, werte);
		text = text.replaceAll("Text\\((\"|&quot;)DOC\\.", "Text($1");
		// DATUM: today where the object's fields give no date (a document's is its own date)
		werte.putIfAbsent("DATUM", MyCalendar.currentDate().GetDatum());
		werte.putAll(Map(INPUT_KEY));
		ScriptHelper scripter = new ScriptHelper();
		scripter.SetScriptMap(werte);
		return scripter.Script(text, text.startsWith("<?xml"));
	}

	@Override
	public void CreateTempScriptEngine(String script)
	{
	}

	@Override
	public void ReleaseTempScriptEngine()
	{
	}

	@Override
	public void SetInputText(String key, String value)
	{
		Map<String, String> map = Map(INPUT_KEY);
		map.put(key, value);
		SetValue(INPUT_KEY, map);
	}

	// ---------------------------------------------------------------- messages

	@Override
	public boolean SetMessage(int id)
	{
		return SetMessage(id, null);
	}

	@Override
	public boolean SetMessage(int id, DataInfo arg)
	{
		ClassSchema.Handler h = SchemaRegistry.GetHandler(m_class, id);
		if (h == null) {
			LogHelper.LogError("SetMessage " + id + " auf " + m_class.getSimpleName() + " ohne Handler");
			return false;
		}
		try {
			return h.Run(this, arg);
		} catch (Exception e) {
			throw Sneaky(e);
		}
	}

	@Override
	public boolean SetLocalMessage(int id)
	{
		return OODispatcher.Dispatch(this, id, null);
	}

	@Override
	public boolean SetLocalMessage(int id, DataInfo arg)
	{
		return OODispatcher.Dispatch(this, id, arg);
	}

	// ---------------------------------------------------------------- locks and rights

	@Override
	public boolean TryLock(int wait_ms, boolean retry_dialog)
	{
		return m_cm.TryLock(m_uid, wait_ms, retry_dialog);
	}

	@Override
	public void Unlock()
	{
		m_cm.Unlock(m_uid);
	}

	@Override
	public void SetLocked(int wait_ms)
	{
		SetLocked(wait_ms, true);
	}

	@Override
	public void SetLocked(int wait_ms, boolean retry_dialog)
	{
		try {
			m_cm.SetLocked(m_uid, wait_ms, retry_dialog);
		} catch (ZenlatroLockException e) {
			throw Sneaky(e);
		}
	}

	@Override
	public LockState GetLockState()
	{
		return m_cm.GetLockState(m_uid);
	}

	@Override
	public boolean SetOfficeLocked()
	{
		return m_cm.TryLock(m_uid, 0, false);
	}

	@Override
	public void OfficeUnlock()
	{
		m_cm.Unlock(m_uid);
	}

	@Override
	public boolean CheckRule(int rule)
	{
		return m_cm.CheckRule(this, rule);
	}

	@Override
	public boolean CheckRuleLesen()
	{
		return CheckRule(100);
	}

	@Override
	public boolean CheckRuleBearbeiten()
	{
		return CheckRule(120);
	}

	// ---------------------------------------------------------------- DTO, files, cache

	@Override
	public <T extends ObjectDTO> T GetDTO()
	{
		T dto = DtoMapper.ToDTO(this);
		if (m_cm != null)
			m_cm.MerkeDTO(this, dto, true);
		return dto;
	}

	@Override
	public void SetDTO(ObjectDTO dto)
	{
		if (m_cm != null)
			m_cm.MerkeDTO(this, dto, false);
		DtoMapper.FromDTO(this, dto);
	}

	@Override
	public boolean DownloadFile(int slot, File file)
	{
		return DownloadFile(slot, "", file);
	}

	@Override
	public boolean DownloadFile(int slot, String name, String path)
	{
		return DownloadFile(slot, name, new File(path));
	}

	@Override
	public boolean DownloadFile(int slot, String name, File file)
	{
		byte[] data = m_cm.ReadFile(m_uid, Slot(slot), name);
		if (data == null)
			return false;
		try {
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			Files.write(file.toPath(), data);
			return true;
		} catch (Exception e) {
			throw Sneaky(e);
		}
	}

	@Override
	public boolean UploadFile(int slot, File file)
	{
		return UploadFile(slot, "", file);
	}

	@Override
	public boolean UploadFile(int slot, String name, File file)
	{
		try {
			m_cm.WriteFile(m_uid, Slot(slot), name, Files.readAllBytes(file.toPath()));
			if (Slot(slot) == 0 && IsInstanceOf(QPtDocument.class))
				QPtDocument.DateiGespeichert(this, file);
			return true;
		} catch (Exception e) {
			throw Sneaky(e);
		}
	}

	/**
	 * 18906 (DOC_DATA), 14300 (the file of a Posteingang) and 4300 (the layout file of a template) are the callers' names of an object's
	 * main file, slot 0; so is 18908 for a document (its file as printed, mailed or exported), while an invoice keeps its e-invoice PDF under 18908.
	 */
	int Slot(int slot)
	{
		return slot == 18906 || slot == 14300 || slot == 4300 || slot == 18908 && IsInstanceOf(QPtDocument.class) ? 0 : slot;
	}

	@Override
	public String GetFilePathOnServer(int slot, String name)
	{
		try {
			String suffix = IsInstanceOf(QPtDocument.class) ? GetDatenText(18737) : "";
			File file = File.createTempFile("zl_" + m_uid.GetFileNameFromUID() + "_", name == null || name.isEmpty() ? "." + (suffix.isEmpty() ? "dat" : suffix) : "_" + name);
			file.deleteOnExit();
			return DownloadFile(slot, name, file) ? file.getAbsolutePath() : "";
		} catch (Exception e) {
			throw Sneaky(e);
		}
	}

	@Override
	public void ClearCache()
	{
		m_cm.ClearCache(m_uid);
	}

	@Override
	public void ClearCache(long id)
	{
		m_cm.ClearCache(m_uid);
	}

	@Override
	public void AddToCallback()
	{
		m_cm.AddToCallback(m_uid);
	}

	// ---------------------------------------------------------------- parameter map

	@SuppressWarnings("unchecked")
	private Map<String, String> Map(int key)
	{
		Object v = GetValue(key);
		return v instanceof Map ? new LinkedHashMap<>((Map<String, String>) v) : new LinkedHashMap<>();
	}

	@Override
	public void SetParamText(String key, String value)
	{
		// the map is stored whole: start from the stored one, not from this session's copy, which lacks another session's changes
		ClearCache();
		Map<String, String> map = Map(PARAM_KEY);
		map.put(key, value == null ? "" : value);
		SetValue(PARAM_KEY, map);
	}

	@Override
	public String GetParamText(String key)
	{
		String v = Map(PARAM_KEY).get(key);
		return v == null ? "" : v;
	}

	@Override
	public void SetParamBool(String key, boolean value)
	{
		SetParamText(key, value ? "JA" : "NEIN");
	}

	@Override
	public boolean GetParamBool(String key)
	{
		return ValueConv.ToBool(GetParamText(key));
	}

	@Override
	public void SetParamZahl(String key, long value)
	{
		SetParamText(key, Long.toString(value));
	}

	@Override
	public int GetParamInt(String key)
	{
		return ValueConv.ToInt(GetParamText(key));
	}

	@Override
	public void ClearParamKey(String key)
	{
		ClearCache();
		Map<String, String> map = Map(PARAM_KEY);
		if (map.remove(key) != null)
			SetValue(PARAM_KEY, map);
	}

	@Override
	public boolean IsParam(String key)
	{
		String v = Map(PARAM_KEY).get(key);
		return v != null && !v.isEmpty() && !v.equals("NEIN") && !v.equals("0");
	}
}
