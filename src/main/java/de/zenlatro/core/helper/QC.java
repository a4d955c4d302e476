package de.zenlatro.core.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.HexFormat;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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

	/** Mark of the stored form of GS. */
	private static final String PBKDF2 = "pbkdf2$";

	/** SHA-256 of the UTF-8 text as lower-case hex (the hash a login carries); null gives the hash of the empty text. Stored only through GS. */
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

	/** The stored form of a password hash GH: PBKDF2 (HMAC-SHA-256) over it with a random salt, as "pbkdf2$salt$hash" in hex. */
	public static String GS(String hash) {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return PBKDF2 + HexFormat.of().formatHex(salt) + "$" + HexFormat.of().formatHex(Pbkdf2(hash, salt));
	}

	/** True if the password hash GH belongs to the stored one: the form of GS, or the plain GH that was stored before it. */
	public static boolean IsPasswort(String hash, String gespeichert) {
		if (hash == null || gespeichert == null || gespeichert.startsWith(PBKDF2) == false)
			return hash != null && hash.equals(gespeichert);
		String[] teile = gespeichert.substring(PBKDF2.length()).split("\\$");
		return teile.length == 2 && MessageDigest.isEqual(HexFormat.of().parseHex(teile[1]), Pbkdf2(hash, HexFormat.of().parseHex(teile[0])));
	}

	private static byte[] Pbkdf2(String hash, byte[] salt) {
		try {
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(hash.toCharArray(), salt, 100000, 256)).getEncoded();
		} catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
			throw new IllegalStateException(e);
		}
	}
}
