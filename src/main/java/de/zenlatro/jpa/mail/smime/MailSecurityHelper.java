package de.zenlatro.jpa.mail.smime;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import de.zenlatro.jpa.mail.param.MailKontoParam;

/** S/MIME certificates of mail accounts. */
public class MailSecurityHelper
{
	/**
	 * Opens the PKCS#12 file with the password and checks that it holds a private key whose certificate is valid now and
	 * made out to the sender address of the account. A wrong password or an unreadable file throws.
	 */
	public static boolean ValidateCertificate(MailKontoParam konto, String file, String passwort) throws Exception
	{
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) { store.load(in, passwort == null ? new char[0] : passwort.toCharArray()); }
		String adresse = konto.GetMailAbsenderAddressOnly().toLowerCase();
		for (String alias : Collections.list(store.aliases()))
		{
			if (!store.isKeyEntry(alias) || !(store.getCertificate(alias) instanceof X509Certificate)) continue;
			X509Certificate cert = (X509Certificate) store.getCertificate(alias);
			try { cert.checkValidity(); } catch (Exception e) { continue; }
			if (cert.getSubjectX500Principal().getName().toLowerCase().contains(adresse)) return true;
			Collection<List<?>> alt_names = cert.getSubjectAlternativeNames();
			if (alt_names != null) for (List<?> name : alt_names) if (Integer.valueOf(1).equals(name.get(0)) && adresse.equalsIgnoreCase(String.valueOf(name.get(1)))) return true;
		}
		return false;
	}
}
