/*
 * Records status, error, success and failure entries of one operation by forwarding every call to
 * a single MappedProtokollParam; all calls except AddStatusMessageForID file their entry under the
 * STANDARD id.
 */
package de.zenlatro.core.helper;

import de.zenlatro.jpa.network.Network;

/** Collects the report of an operation in memory (one report, id "DEFAULT", plus any by id). */
public class DefaultProtokollHandler implements IProtokollHandler {

	public static final String STANDARD = "DEFAULT";
	/**
	 * Built once per handler with the login name read at construction; GetMappedProtokollParam
	 * returns this same instance, so callers see entries added later.
	 */
	private final MappedProtokollParam m_mapped_protokoll_param = new MappedProtokollParam(Network.GetAnmeldeName());

	@Override
	public void AddStatusMessage(String message) {
		AddStatusMessageForID(STANDARD, message);
	}

	@Override
	public void AddStatusMessageForID(String id, String message) {
		m_mapped_protokoll_param.AddStatusMessageForID(id, message);
	}

	@Override
	public void AddErrorMessage(String message) {
		m_mapped_protokoll_param.AddErrorMessageForID(STANDARD, message);
	}

	@Override
	public void AddError(Throwable e) {
		m_mapped_protokoll_param.AddErrorForID(STANDARD, e);
	}

	@Override
	public void AddSuccess() {
		m_mapped_protokoll_param.AddSuccessForID(STANDARD);
	}

	@Override
	public void AddFailure() {
		m_mapped_protokoll_param.AddFailureForID(STANDARD);
	}

	public ProtokollParam GetProtokollParam() {
		return m_mapped_protokoll_param.GetSingleProtokollParam();
	}

	public MappedProtokollParam GetMappedProtokollParam() {
		return m_mapped_protokoll_param;
	}
}
