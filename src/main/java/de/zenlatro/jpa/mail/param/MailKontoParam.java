/*
 * Keeps every setting as a string in one Properties table under a fixed key, with typed getters
 * that parse it and fall back to "", false, 0 or an enum default when the key is missing or
 * malformed. Setters store values with String.valueOf and remove the key when given null, which
 * brings back the getter's default. Save writes the table as XML, optionally without the secret
 * keys, and Load reads such a file over a new object's defaults. The connection test result is
 * held outside the table, so it is neither saved nor loaded.
 */
package de.zenlatro.jpa.mail.param;

import de.zenlatro.core.helper.ZenlatroException;
import java.io.File;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Properties;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Settings of one mail account: its kind, the incoming and outgoing server, Exchange, OAuth2, proxy and S/MIME. Kept as named values so that copy, save and load stay in one place. */
public class MailKontoParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Enum values are stored by name, so renaming a constant makes values already saved fall back
	 * to the getter's default.
	 */
	public enum KontoTyp { imap, pop3, exchange, outlook }
	public enum EncryptTyp { keine, tls, starttls, auto }
	public enum AuthenticationTyp { standard, OAuth2, OAuth2_Gmail }
	public enum ExchangeLibraryTyp { Aspose, Microsoft, Moyosoft }
	public enum ProxyTyp { keine, SOCKSv4, SOCKSv5 }
	public enum TestResult { offen, ok, failed }

	/**
	 * Save splits this list at spaces and drops these keys; a new secret setting must be added
	 * here, or it is written even into files saved without passwords.
	 */
	private static final String PW_KEYS = "eingang_pw ausgang_pw exchange_pw proxy_pw smime_pw oauth2_secret oauth2_token oauth2_refresh";
	private final Properties m_werte = new Properties();
	/**
	 * Being transient, it is null after Java deserialization, which is why GetTestResult maps null
	 * to offen.
	 */
	private transient TestResult m_test_result = TestResult.offen;

	public MailKontoParam()
	{
		this(KontoTyp.imap);
	}

	public MailKontoParam(KontoTyp konto_typ)
	{
		Set("typ", konto_typ.name());
		// These defaults are 30 s to connect and 60 s to read; Load starts from them, so a file
		// without these keys keeps them.
		SetConnectionTimeout(30000);
		SetSessionTimeout(60000);
	}

	/**
	 * Never returns null: a missing key gives "".
	 */
	private String Get(String key) { return m_werte.getProperty(key, ""); }
	/**
	 * A boolean is stored as "true"/"false", a number in decimal and an enum by its name.
	 */
	private void Set(String key, Object value) { if (value == null) m_werte.remove(key); else m_werte.setProperty(key, String.valueOf(value)); }
	/**
	 * Only "true", in any letter case, gives true, so a missing key reads as false.
	 */
	private boolean GetBool(String key) { return Boolean.parseBoolean(Get(key)); }
	/**
	 * A missing or non-numeric value gives 0; for example an unset port reads as 0.
	 */
	private int GetInt(String key) { try { return Integer.parseInt(Get(key)); } catch (NumberFormatException e) { return 0; } }
	/**
	 * The lookup is case-sensitive and "" throws too, so "IMAP" or a missing key both give def.
	 */
	private <E extends Enum<E>> E GetEnum(Class<E> c, String key, E def) { try { return Enum.valueOf(c, Get(key)); } catch (IllegalArgumentException e) { return def; } }

	/**
	 * Clearing first keeps keys that other lacks from surviving; since the entries are strings,
	 * the two objects are independent afterwards, and the test result is copied as well.
	 */
	public void CopyFrom(MailKontoParam other) { m_werte.clear(); m_werte.putAll(other.m_werte); m_test_result = other.m_test_result; }

	/** Writes the account as XML; without passwords unless with_passwords. */
	public void Save(File file, boolean with_passwords)
	{
		// Works on a copy so that removing the secrets does not change this account.
		Properties p = new Properties();
		p.putAll(m_werte);
		if (!with_passwords) for (String key : PW_KEYS.split(" ")) p.remove(key);
		try (OutputStream out = new FileOutputStream(file)) { p.storeToXML(out, "Mailkonto"); }
		catch (IOException e) { throw new ZenlatroException("Das Mailkonto kann nicht gespeichert werden: " + file, e); }
	}

	public static MailKontoParam Load(File file) throws Exception
	{
		MailKontoParam param = new MailKontoParam();
		// loadFromXML adds the file's keys over the constructor defaults, so a file without "typ"
		// loads as IMAP.
		try (InputStream in = new FileInputStream(file)) { param.m_werte.loadFromXML(in); }
		return param;
	}

	public KontoTyp GetKontoTyp() { return GetEnum(KontoTyp.class, "typ", KontoTyp.imap); }
	/**
	 * Any type not matched, including imap, is labelled "IMAP".
	 */
	public String GetKontoTypBezeichnung() { switch (GetKontoTyp()) { case pop3: return "POP3"; case exchange: return "Exchange"; case outlook: return "Outlook"; default: return "IMAP"; } }
	public boolean IsImap() { return GetKontoTyp() == KontoTyp.imap; }
	public boolean IsPop3() { return GetKontoTyp() == KontoTyp.pop3; }
	public boolean IsExchange() { return GetKontoTyp() == KontoTyp.exchange; }
	public boolean IsOutlook() { return GetKontoTyp() == KontoTyp.outlook; }
	public void SetOutlook() { Set("typ", KontoTyp.outlook.name()); }

	public String GetMailkontoName() { return Get("name"); }
	public void SetMailkontoName(String name) { Set("name", name); }
	/**
	 * When parsing gives null, the null id is returned, so callers can always call IsNull.
	 */
	public ZenlatroUID GetMailKontoUID() { ZenlatroUID uid = ZenlatroUID.GetUIDFromText(Get("uid")); return uid == null ? ZenlatroUID.NullID() : uid; }
	public void SetMailKontoUID(ZenlatroUID uid) { Set("uid", uid == null ? null : uid.GetTextFromUID()); }
	public String GetMailAbsender() { return Get("absender"); }
	public void SetMailAbsender(String absender) { Set("absender", absender); }

	/** The bare address of the sender, without a display name ("Name" &lt;a@b&gt; gives a@b). */
	public String GetMailAbsenderAddressOnly()
	{
		String absender = GetMailAbsender().trim();
		int start = absender.lastIndexOf('<'), end = absender.lastIndexOf('>');
		return start >= 0 && end > start ? absender.substring(start + 1, end).trim() : absender;
	}

	/**
	 * Each password is kept in plain text in the table; its key is in PW_KEYS.
	 */
	public void SetEingangServer(String server, String user, String pw) { Set("eingang_server", server); Set("eingang_user", user); Set("eingang_pw", pw); }
	public String GetEingangServer() { return Get("eingang_server"); }
	public String GetEingangUser() { return Get("eingang_user"); }
	public String GetEingangPw() { return Get("eingang_pw"); }
	public void SetEingangPort(int port) { Set("eingang_port", port); }
	public int GetEingangPort() { return GetInt("eingang_port"); }
	public void SetEingangEncryption(EncryptTyp encryption) { Set("eingang_encryption", encryption); }
	public EncryptTyp GetEingangEncryption() { return GetEnum(EncryptTyp.class, "eingang_encryption", EncryptTyp.keine); }
	public String GetEingangFolder() { return Get("eingang_folder"); }
	public void SetEingangFolder(String folder) { Set("eingang_folder", folder); }

	public void SetAusgangServer(String server, String user, String pw) { Set("ausgang_server", server); Set("ausgang_user", user); Set("ausgang_pw", pw); }
	public String GetAusgangServer() { return Get("ausgang_server"); }
	public String GetAusgangUser() { return Get("ausgang_user"); }
	public String GetAusgangPw() { return Get("ausgang_pw"); }
	public void SetAusgangPort(int port) { Set("ausgang_port", port); }
	public int GetAusgangPort() { return GetInt("ausgang_port"); }
	public void SetAusgangEncryption(EncryptTyp encryption) { Set("ausgang_encryption", encryption); }
	public EncryptTyp GetAusgangEncryption() { return GetEnum(EncryptTyp.class, "ausgang_encryption", EncryptTyp.keine); }
	public String GetAusgangFolder() { return Get("ausgang_folder"); }
	public void SetAusgangFolder(String folder) { Set("ausgang_folder", folder); }

	public void SetExchangeZugang(String host, String user, String pw, String domain, boolean https) { Set("exchange_host", host); Set("exchange_user", user); Set("exchange_pw", pw); Set("exchange_domain", domain); Set("exchange_https", https); }
	public String GetExchangeHost() { return Get("exchange_host"); }
	public String GetExchangeUser() { return Get("exchange_user"); }
	public String GetExchangePasswort() { return Get("exchange_pw"); }
	public String GetExchangeDomain() { return Get("exchange_domain"); }
	public boolean IsExchangeHttps() { return GetBool("exchange_https"); }
	/**
	 * Unset means Microsoft, so XMailHelper then checks the account through Graph.
	 */
	public ExchangeLibraryTyp GetExchangeLibraryTyp() { return GetEnum(ExchangeLibraryTyp.class, "exchange_lib", ExchangeLibraryTyp.Microsoft); }
	public void SetExchangeLibraryTyp(ExchangeLibraryTyp typ) { Set("exchange_lib", typ); }

	/**
	 * Unset means standard, which Post turns into Basic authorization.
	 */
	public AuthenticationTyp GetAuthenticationTyp() { return GetEnum(AuthenticationTyp.class, "auth", AuthenticationTyp.standard); }
	public void SetAuthenticationTyp(AuthenticationTyp typ) { Set("auth", typ); }
	public boolean IsAuthenticationTypOAuth2Gmail() { return GetAuthenticationTyp() == AuthenticationTyp.OAuth2_Gmail; }
	public String GetOAuth2Authority() { return Get("oauth2_authority"); }
	public void SetOAuth2Authority(String v) { Set("oauth2_authority", v); }
	public String GetOAuth2ClientId() { return Get("oauth2_client"); }
	public void SetOAuth2ClientId(String v) { Set("oauth2_client", v); }
	public String GetOAuth2ClientSecret() { return Get("oauth2_secret"); }
	public void SetOAuth2ClientSecret(String v) { Set("oauth2_secret", v); }
	/**
	 * OAuth2GoogleTokenProvider also reads the pasted Gmail authorization code from this field.
	 */
	public String GetOAuth2Scope() { return Get("oauth2_scope"); }
	public void SetOAuth2Scope(String v) { Set("oauth2_scope", v); }
	public boolean IsOAuth2NonInteractiveFlow() { return GetBool("oauth2_noninteractive"); }
	public void SetOAuth2NonInteractiveFlow(boolean v) { Set("oauth2_noninteractive", v); }
	/**
	 * The token is one of the PW_KEYS, so Save without passwords leaves it out.
	 */
	public String GetOAuth2TokenCache() { return Get("oauth2_token"); }
	public void SetOAuth2TokenCache(String v) { Set("oauth2_token", v); }
	public String GetOAuth2GmailRefreshToken() { return Get("oauth2_refresh"); }
	public void SetOAuth2GmailRefreshToken(String v) { Set("oauth2_refresh", v); }

	public ProxyTyp GetProxyAuswahl() { return GetEnum(ProxyTyp.class, "proxy", ProxyTyp.keine); }
	public void SetProxyAuswahl(ProxyTyp typ) { Set("proxy", typ); }
	public String GetProxyHost() { return Get("proxy_host"); }
	public void SetProxyHost(String v) { Set("proxy_host", v); }
	/**
	 * Boxed from GetInt, so it is never null; an unset port gives 0.
	 */
	public Integer GetProxyPort() { return GetInt("proxy_port"); }
	public void SetProxyPort(Integer v) { Set("proxy_port", v); }
	public String GetProxyUser() { return Get("proxy_user"); }
	public void SetProxyUser(String v) { Set("proxy_user", v); }
	public String GetProxyPw() { return Get("proxy_pw"); }
	public void SetProxyPw(String v) { Set("proxy_pw", v); }

	public boolean GetSignieren() { return GetBool("smime_sign"); }
	public void SetSignieren(boolean v) { Set("smime_sign", v); }
	public boolean GetVerschluesseln() { return GetBool("smime_encrypt"); }
	public void SetVerschluesseln(boolean v) { Set("smime_encrypt", v); }
	public String GetSmimePassword() { return Get("smime_pw"); }
	public void SetSmimePassword(String v) { Set("smime_pw", v); }
	public String GetCertificateFile() { return Get("smime_file"); }
	public void SetCertificateFile(String v) { Set("smime_file", v); }
	/**
	 * Removing the keys for file and password brings back "", and both flags are stored as false.
	 */
	public void RemoveCertificate() { Set("smime_file", null); Set("smime_pw", null); Set("smime_sign", false); Set("smime_encrypt", false); }

	public int GetConnectionTimeout() { return GetInt("connection_timeout"); }
	public void SetConnectionTimeout(int ms) { Set("connection_timeout", ms); }
	public int GetSessionTimeout() { return GetInt("session_timeout"); }
	public void SetSessionTimeout(int ms) { Set("session_timeout", ms); }
	/**
	 * Kept as epoch milliseconds; a missing key or 0 gives null, which
	 * XMailFunctions.CheckMailDate also treats as an open span.
	 */
	public Date GetLastDate() { long t = m_werte.containsKey("last_date") ? Long.parseLong(Get("last_date")) : 0; return t == 0 ? null : new Date(t); }
	public void SetLastDate(Date date) { Set("last_date", date == null ? null : date.getTime()); }
	public boolean IsDeleteMail() { return GetBool("delete"); }
	public void SetMailDelete(boolean v) { Set("delete", v); }
	public boolean IsMailMarkAsRead() { return GetBool("mark_read"); }
	public void SetMailMarkAsRead(boolean v) { Set("mark_read", v); }
	public boolean IsImportOtherMails() { return GetBool("other_mails"); }
	public void SetImportOtherMails(boolean v) { Set("other_mails", v); }
	public boolean IsImapWorkaround() { return GetBool("imap_workaround"); }
	public void SetImapWorkaround(boolean v) { Set("imap_workaround", v); }
	public boolean IsLesebestaetigungImportieren() { return GetBool("receipt_import"); }
	public void SetLesebestaetigungImportieren(boolean v) { Set("receipt_import", v); }

	/** The mailbox the incoming mails are filed to; the null id stands for the general incoming post. */
	public ZenlatroUID GetZuordnung() { ZenlatroUID uid = ZenlatroUID.GetUIDFromText(Get("zuordnung")); return uid == null ? ZenlatroUID.NullID() : uid; }
	/**
	 * Storing nothing for null or the null id makes GetZuordnung return the null id, which means
	 * the general incoming post.
	 */
	public void SetZuordnung(ZenlatroUID uid) { Set("zuordnung", uid == null || uid.IsNull() ? null : uid.GetTextFromUID()); }
	public boolean IsZuordnungAllgemeinerPosteingang() { return GetZuordnung().IsNull(); }
	public void SetZuordnungAllgemeinerPosteingang() { SetZuordnung(null); }

	/**
	 * A null value, after deserialization or SetTestResult(null), reads as offen.
	 */
	public TestResult GetTestResult() { return m_test_result == null ? TestResult.offen : m_test_result; }
	public void SetTestResult(TestResult result) { m_test_result = result; }
}
