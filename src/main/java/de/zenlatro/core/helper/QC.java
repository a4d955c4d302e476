package de.zenlatro.core.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password hash; and the import key that belongs to a licence key.
 */
public final class QC {

	/** The licence key the import key would belong to (unused: see GI). */
	public QC(long schluessel) {
	}

	/**
	 * The import key of the licence key. The project holds no key algorithm, so there is no valid
	 * import key: -1 never equals an entered key (its signs are stripped), and key entry refuses.
	 */
	public long GI() {
		return -1;
	}

	/** SHA-256 of the UTF-8 text as lower-case hex; null gives the hash of the empty text. */
	public static String GH(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(hash.length * 2);
			for (byte b : hash)
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
