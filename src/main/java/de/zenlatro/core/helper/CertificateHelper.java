package de.zenlatro.core.helper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Makes the self-signed SSL certificate of the program's own server (with the JDK's keytool) and
 * checks certificate files.
 */
public final class CertificateHelper {

	private CertificateHelper() {
	}

	/**
	 * New key pair and self-signed certificate (RSA 3072, 10 years) in the server keystore
	 * (PKCS12, password passwort) and the certificate alone in the client trust store.
	 */
	public static void CreateCertFile(File server_cert_file, File client_cert_file, String passwort) throws Exception {
		File cer_file = File.createTempFile("zenlatro_server", ".cer");
		try {
			server_cert_file.delete();
			client_cert_file.delete();
			String host = java.net.InetAddress.getLocalHost().getHostName();
			Keytool("-genkeypair", "-alias", "zenlatro", "-keyalg", "RSA", "-keysize", "3072", "-validity", "3650",
					"-dname", "CN=" + host.replace(",", "\\,") + ", O=Zenlatro Kanzlei", "-ext", "SAN=dns:" + host + ",dns:localhost,ip:127.0.0.1",
					"-storetype", "PKCS12", "-keystore", server_cert_file.getPath(), "-storepass", passwort, "-keypass", passwort);
			cer_file.delete();
			Keytool("-exportcert", "-alias", "zenlatro", "-keystore", server_cert_file.getPath(), "-storepass", passwort, "-file", cer_file.getPath());
			Keytool("-importcert", "-noprompt", "-alias", "zenlatro", "-file", cer_file.getPath(), "-storetype", "PKCS12",
					"-keystore", client_cert_file.getPath(), "-storepass", CertificateConfigHelper.GetZenlatroClientSSLPasswort());
		} finally {
			cer_file.delete();
		}
	}

	private static void Keytool(String... args) throws IOException, InterruptedException, ZenlatroException {
		List<String> command = new ArrayList<>();
		command.add(new File(System.getProperty("java.home"), "bin" + File.separator + "keytool").getPath());
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String ausgabe = new String(process.getInputStream().readAllBytes());
		if (!process.waitFor(120, TimeUnit.SECONDS) || process.exitValue() != 0)
			throw new ZenlatroException("Das Zertifikat konnte nicht erstellt werden: " + ausgabe.trim());
	}

	/** True when the certificate file opens with the password. */
	public static boolean IsCorrectPassword(File cert_file, String passwort) {
		try {
			CertificateConfigHelper.LoadKeyStore(cert_file, passwort);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
