package de.zenlatro.core.helper;

/** Receives the report lines of a longer operation. */
public interface IProtokollHandler {

	void AddStatusMessage(String message);

	void AddStatusMessageForID(String id, String message);

	void AddErrorMessage(String message);

	void AddError(Throwable e);

	void AddSuccess();

	void AddFailure();
}
