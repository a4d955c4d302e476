package de.zenlatro.jpa.mail.smime;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.jms.services.zenlatro.XMailInformationParam;
import de.zenlatro.jpa.mail.MailHelper;
import de.zenlatro.jpa.mail.param.MailKontoParam;
import persistent.IObjectInfo;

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

	/**
	 * A certificate of the address is at hand: an own account with that sender address has a PKCS#12 file that opens with
	 * its password and holds a valid certificate for it. Certificates of outside addresses are not kept in the program.
	 */
	public static boolean IsPublicKeyAvailable(String address)
	{
		for (MailKontoParam konto : MailHelper.GetMailKonten())
		{
			String file = konto.GetCertificateFile();
			if (file == null || file.isBlank() || !konto.GetMailAbsenderAddressOnly().equalsIgnoreCase(address == null ? "" : address.trim())) continue;
			try { if (ValidateCertificate(konto, file, konto.GetSmimePassword())) return true; } catch (Exception e) { /* unreadable file or wrong password: no key */ }
		}
		return false;
	}

	/** Fills in the S/MIME state stored with the mail document; an unknown mail comes back unchanged, no request gives null. */
	public static XMailInformationParam GetMailInformation(XMailInformationParam param)
	{
		IObjectInfo mail = param == null ? null : ObjectInfoHelper.GetObject(param.GetEmailDocumentUID());
		if (mail != null) param.SetSecurity(mail.GetParamBool("PARAM_MAIL_IS_SIGNED"), mail.GetParamBool("PARAM_MAIL_IS_SIGNEATURE_VALID"), mail.GetParamBool("PARAM_MAIL_IS_ENCRYPTED"));
		return param;
	}
}
