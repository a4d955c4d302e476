package de.zenlatro.core.helper;

/** Data or peer of a version this program cannot handle; carries that version number. */
public class ZenlatroVersionException extends ZenlatroException {

	private static final long serialVersionUID = 1L;
	private final int m_version;

	public ZenlatroVersionException(String message) {
		this(0, message);
	}

	public ZenlatroVersionException(int version, String message) {
		super(message);
		m_version = version;
	}

	/** The version found (number times 1000, see Global.GetVersionNummer). */
	public int GetVersion() {
		return m_version;
	}
}
