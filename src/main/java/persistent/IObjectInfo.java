/*
 * Declares what callers can do with one data-layer object: typed reads and one generic write by
 * numeric id, relation lists, display texts and icons by flag, messages, locks, rights checks, DTO
 * conversion, file slots and a string-keyed parameter map. All of it is abstract except the four
 * type tests, which each call IsInstanceOf with a schema class. DtoMapper, FokoClientHelper and
 * FokoZinsen work only through these methods.
 */
package persistent;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import de.zenlatro.core.helper.LockState;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.dto.ObjectDTO;

/**
 * Handle of one object of the data layer: values by id, relations, display texts, messages, locks and rights.
 */
public interface IObjectInfo
{
	// Identity and type
	ZenlatroUID GetZenlatroUID();
	Class<?> GetObjectClass();
	boolean IsInstanceOf(Class<?> c);
	boolean IsClass(Class<?> c);
	/**
	 * Each of these four defaults only passes its class to IsInstanceOf.
	 */
	default boolean IsAkte() { return IsInstanceOf(QPtAkte.class); }
	default boolean IsPerson() { return IsInstanceOf(QPtPerson.class); }
	default boolean IsOrdner() { return IsInstanceOf(QPtOrdner.class); }
	default boolean IsBeteiligung() { return IsInstanceOf(QPtBeteiligung.class); }
	boolean IsValid();
	boolean IsStored();

	// Values
	/** Writes a value; true when it was written. */
	boolean SetDaten(int id, Object v);
	String GetDatenText(int id);
	String GetDatenText(int id, DataInfo arg);
	boolean GetDatenBool(int id);
	boolean GetDatenBool(int id, DataInfo arg);
	int GetDatenInt(int id);
	long GetDatenLong(int id);
	double GetDatenDouble(int id);
	/**
	 * FokoZinsen.Tag reads a null or undefined result as no date, while DtoMapper calls GetDate on
	 * it directly.
	 */
	MyCalendar GetDatenDate(int id);
	ZenlatroUID GetDatenZenlatroUID(int id);
	/**
	 * DtoMapper copies this list into a new ArrayList before putting it in a DTO field.
	 */
	List<String> GetDatenStringList(int id);
	Map<String, String> GetDatenStringMap(int id);
	IObjectInfo GetDatenObject(int id);
	IObjectInfo GetDatenObject(int id, DataInfo arg);
	/**
	 * DtoMapper and FokoZinsen check the result for null and then treat the value as absent.
	 */
	DataInfo GetDataInfo(int id);
	DataInfo GetDataInfo(int id, DataInfo arg);
	List<IObjectInfo> GetObjectInfoList(int id);
	/**
	 * DtoMapper copies this list into a new ArrayList for List or Collection fields of
	 * ZenlatroUID.
	 */
	List<ZenlatroUID> GetObjectUIDList(int id);

	// Display
	String GetItemText(int flag);
	String GetItemText(int flag, int kontext);
	/**
	 * DtoMapper keeps the result only when it is a ZenlatroIcon and otherwise stores null.
	 */
	Icon GetItemIcon(int flag);
	Icon GetItemIcon(int flag, int kontext);
	void SetLocalTextFlag(int flag, String text);
	String GetScriptedText(String text);
	void CreateTempScriptEngine(String script) throws Exception;
	void ReleaseTempScriptEngine();
	void SetInputText(String key, String value);

	// Messages
	boolean SetMessage(int id);
	boolean SetMessage(int id, DataInfo arg);
	boolean SetLocalMessage(int id);
	boolean SetLocalMessage(int id, DataInfo arg);

	// Locks
	boolean TryLock(int wait_ms, boolean retry_dialog);
	void Unlock();
	void SetLocked(int wait_ms);
	void SetLocked(int wait_ms, boolean retry_dialog);
	LockState GetLockState();
	boolean SetOfficeLocked();
	void OfficeUnlock();

	// Rights
	boolean CheckRule(int rule);
	boolean CheckRuleLesen();
	boolean CheckRuleBearbeiten();

	// DTO, files, cache
	<T extends ObjectDTO> T GetDTO();
	void SetDTO(ObjectDTO dto);
	boolean DownloadFile(int slot, File file);
	boolean DownloadFile(int slot, String name, File file);
	boolean DownloadFile(int slot, String name, String path);
	boolean UploadFile(int slot, File file);
	boolean UploadFile(int slot, String name, File file);
	/** Path of the stored file of a slot as the store owner sees it (local mode: a temporary copy). */
	String GetFilePathOnServer(int slot, String name);
	void ClearCache();
	void ClearCache(long id);
	void AddToCallback();

	// Parameter map
	void SetParamText(String key, String value);
	String GetParamText(String key);
	void SetParamBool(String key, boolean value);
	boolean GetParamBool(String key);
	void SetParamZahl(String key, long value);
	int GetParamInt(String key);
	void ClearParamKey(String key);
	boolean IsParam(String key);
}
