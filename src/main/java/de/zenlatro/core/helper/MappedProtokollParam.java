/*
 * Keeps one report per object id and creates it on first use, so every Add...ForID call and
 * GetProtokollParam add an entry for an id not seen before. The map keeps insertion order, which
 * GetIdList and GetSingleProtokollParam follow. Map access is synchronized, but the calls on each
 * ProtokollParam run outside that lock.
 */
package de.zenlatro.core.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports of an operation on several objects, one ProtokollParam per object id, written by one user.
 */
public class MappedProtokollParam implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String m_user;
	private final Map<String, ProtokollParam> m_map = new LinkedHashMap<>();

	public MappedProtokollParam(String user) { m_user = user == null ? "" : user; }

	public String GetUser() { return m_user; }

	/**
	 * Running computeIfAbsent under the instance lock means two threads that ask for the same new
	 * id get the same ProtokollParam.
	 */
	private synchronized ProtokollParam Get(String id) { return m_map.computeIfAbsent(id, k -> new ProtokollParam()); }

	public void AddStatusMessageForID(String id, String message) { Get(id).AddStatusMessage(message); }
	public void AddErrorMessageForID(String id, String message) { Get(id).AddErrorMessage(message); }
	public void AddErrorForID(String id, Throwable e) { Get(id).AddError(e); }
	public void AddSuccessForID(String id) { Get(id).AddSuccess(); }
	public void AddFailureForID(String id) { Get(id).AddFailure(); }
	public void AddParamForID(String id, String key, String value) { Get(id).AddParam(key, value); }

	public synchronized List<String> GetIdList() { return new ArrayList<>(m_map.keySet()); }

	/**
	 * Never null: an unknown id gets an empty report, which then shows up in GetIdList.
	 */
	public ProtokollParam GetProtokollParam(String id) { return Get(id); }

	/** All reports merged into one, in the order of their ids. */
	public synchronized ProtokollParam GetSingleProtokollParam()
	{
		// A new ProtokollParam, so merging does not change the stored reports.
		ProtokollParam single = new ProtokollParam();
		for (ProtokollParam param : m_map.values()) single.AddAll(param);
		return single;
	}
}
