package de.zenlatro.core.helper;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps a password the program must hand on (e.g. to a calendar server) out of plain sight in the database:
 * EP encrypts it with AES-GCM under the program's own key, DP decrypts it. This guards against reading the
 * stored data, not against the program itself.
 */
public class PED {

	private static final String PREFIX = "PED1:";

	private static SecretKeySpec Key() throws Exception
	{
		byte[] hash = MessageDigest.getInstance("SHA-256").digest("Zenlatro.PED.Passwortspeicher".getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(hash, "AES");
	}

	/** Encrypts the password; "" stays "". */
	public static String EP(String passwort)
	{
		if (passwort == null || passwort.isEmpty()) return "";
		try {
			byte[] iv = new byte[12];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, Key(), new GCMParameterSpec(128, iv));
			byte[] daten = cipher.doFinal(passwort.getBytes(StandardCharsets.UTF_8));
			return PREFIX + Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + daten.length).put(iv).put(daten).array());
		} catch (Exception e) {
			throw new ZenlatroException("Das Passwort konnte nicht verschlüsselt werden.", e);
		}
	}

	/** Decrypts a text made by EP; any other text is returned as it is. */
	public static String DP(String text)
	{
		if (text == null || !text.startsWith(PREFIX)) return text == null ? "" : text;
		try {
			byte[] alles = Base64.getDecoder().decode(text.substring(PREFIX.length()));
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, Key(), new GCMParameterSpec(128, alles, 0, 12));
			return new String(cipher.doFinal(alles, 12, alles.length - 12), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new ZenlatroException("Das Passwort konnte nicht entschlüsselt werden.", e);
		}
	}
}
