/*
 * Resolves the SSL files and their passwords under the config folder's ssl subfolder, and checks
 * keystore formats and passwords. Every path goes through Dir(), which creates the folder on each
 * call. Passwords are kept through Config as properties of ssl.properties in that folder, except
 * the client trust store's, which is a constant. LoadKeyStore, also used by CertificateHelper, is
 * the loader that the password checks build on.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Enumeration;

/**
 * Where the SSL certificates live and their passwords: the program's own server keystore and
 * client trust store (config/ssl) and the keystore of the CalDAV server (config/ssl/caldav.jks or
 * caldav.p12). The passwords are kept in config/ssl/ssl.properties.
 */
public final class CertificateConfigHelper {

	private static final String SERVER_FILE = "zenlatro_server.p12";
	private static final String CLIENT_FILE = "zenlatro_client.p12";
	/** The client file holds only the public server certificate, so its password is fixed. */
	private static final String CLIENT_PASSWORT = "zenlatro-client-truststore";

	private CertificateConfigHelper() {
	}

	private static File Dir() {
		File dir = new File(Config.GetConfigDir(), "ssl");
		dir.mkdirs();
		return dir;
	}

	private static String PropFile() {
		return new File(Dir(), "ssl.properties").getPath();
	}

	/**
	 * Writes the value, then reads it back, so true means the stored text equals the value; a null
	 * value is compared as empty text.
	 */
	private static boolean SetProp(String key, String value) {
		Config.SetConfigProp(PropFile(), key, value);
		return Config.GetConfigProp(PropFile(), key).equals(value == null ? "" : value);
	}

	// --- own server and client certificate --------------------------------------------------

	public static File GetZenlatroServerSSLCertificate() {
		return new File(Dir(), SERVER_FILE);
	}

	public static File GetZenlatroClientSSLCertificate() {
		return new File(Dir(), CLIENT_FILE);
	}

	public static String GetZenlatroClientSSLCertFileName() {
		return CLIENT_FILE;
	}

	public static boolean IsZenlatroServerSSLCertificate() {
		return GetZenlatroServerSSLCertificate().isFile();
	}

	public static boolean IsZenlatroClientSSLCertificate() {
		return GetZenlatroClientSSLCertificate().isFile();
	}

	public static String GetZenlatroServerSSLPasswort() {
		return Config.GetConfigProp(PropFile(), "SERVER_SSL_PASSWORT");
	}

	public static void SetZenlatroServerSSLPasswort(String passwort) {
		SetProp("SERVER_SSL_PASSWORT", passwort);
	}

	public static String GetZenlatroClientSSLPasswort() {
		return CLIENT_PASSWORT;
	}

	/** Random password of letters and digits. */
	public static String GeneratePasswort(int laenge) {
		// Each of these 57 characters is drawn uniformly by SecureRandom, so laenge 12 gives 57^12
		// possible passwords; laenge 0 gives empty text.
		String zeichen = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(laenge);
		for (int i = 0; i < laenge; i++)
			sb.append(zeichen.charAt(random.nextInt(zeichen.length())));
		return sb.toString();
	}

	// --- CalDAV server keystore -------------------------------------------------------------

	/** The CalDAV keystore: caldav.jks when present, else caldav.p12. */
	public static String GetCertificatePath() {
		// Example: with both files present the .jks path is returned; with neither, the .p12 path
		// is returned although that file does not exist.
		File jks = new File(Dir(), "caldav.jks");
		return (jks.isFile() ? jks : new File(Dir(), "caldav.p12")).getPath();
	}

	public static boolean IsKeyStoreJKS() {
		// True only when caldav.jks exists and its first four bytes match a fixed pattern; a
		// shorter file gives fewer bytes and so false.
		byte[] kopf = ReadKopf(new File(Dir(), "caldav.jks"));
		return kopf.length == 4 && (kopf[0] & 0xff) == 0xFE && (kopf[1] & 0xff) == 0xED && (kopf[2] & 0xff) == 0xFE && (kopf[3] & 0xff) == 0xED;
	}

	public static boolean IsKeyStorePKCS12() {
		// Only checks that caldav.p12 has four readable bytes and one fixed first byte, a quick
		// format hint rather than a full parse.
		byte[] kopf = ReadKopf(new File(Dir(), "caldav.p12"));
		return kopf.length == 4 && kopf[0] == 0x30;
	}

	/**
	 * A missing file or a read error gives an empty array, which both format checks reject.
	 */
	private static byte[] ReadKopf(File file) {
		if (!file.isFile())
			return new byte[0];
		try (InputStream in = new FileInputStream(file)) {
			return in.readNBytes(4);
		} catch (Exception e) {
			return new byte[0];
		}
	}

	public static String GetCaldavCertificatePassword() {
		return Config.GetConfigProp(PropFile(), "CALDAV_KEY_PASSWORT");
	}

	public static boolean SetCaldavCertificatePassword(String passwort) {
		return SetProp("CALDAV_KEY_PASSWORT", passwort);
	}

	public static String GetCaldavKeyStorePassword() {
		return Config.GetConfigProp(PropFile(), "CALDAV_KEYSTORE_PASSWORT");
	}

	public static boolean SetCaldavKeyStorePassword(String passwort) {
		return SetProp("CALDAV_KEYSTORE_PASSWORT", passwort);
	}

	/**
	 * Each type gets a fresh stream because a failed load has already read from the first one; a
	 * null password becomes an empty char array. When both types fail, the PKCS12 exception is
	 * thrown.
	 */
	static KeyStore LoadKeyStore(File file, String passwort) throws Exception {
		Exception fehler = null;
		for (String typ : new String[] { "JKS", "PKCS12" }) {
			try (InputStream in = new FileInputStream(file)) {
				KeyStore store = KeyStore.getInstance(typ);
				store.load(in, passwort == null ? new char[0] : passwort.toCharArray());
				return store;
			} catch (Exception e) {
				fehler = e;
			}
		}
		throw fehler;
	}

	/**
	 * A wrong password, a wrong type or a missing file all give false.
	 */
	public static boolean IsKeystorePasswordValid(String path, String passwort) {
		try {
			LoadKeyStore(new File(path), passwort);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** True when the keystore holds a private key that opens with key_passwort. */
	public static boolean IsPrivateKeyPasswordCorrect(String path, String store_passwort, String key_passwort) {
		try {
			KeyStore store = LoadKeyStore(new File(path), store_passwort);
			// Returns true at the first key entry whose key opens with key_passwort; an exception
			// while loading or from getKey ends the method with false.
			for (Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements();) {
				String alias = aliases.nextElement();
				if (store.isKeyEntry(alias) && store.getKey(alias, key_passwort == null ? new char[0] : key_passwort.toCharArray()) != null)
					return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
