/*
 * Parses mail-provider configuration files with EmailConfigParser: two bundled resources under
 * ispdb, for GMX and for Googlemail, and an inline XML document. The checks cover domain lists in
 * file order and incoming and outgoing server host, port and socket type. They also cover whether
 * OAuth2 settings are present, several providers in one file, and a server with no port. A last
 * check covers the base domain DNSQuery extracts from a host name.
 */
package de.zenlatro.gui.helper.mailkonto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class EmailConfigParserTest {

	@Test
	void AnbieterDateiWirdInServerGelesen() throws Exception {
		// getResourceAsStream gives null when the resource is missing from the test classpath.
		// Try-with-resources closes the stream after the checks.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("ispdb/gmx.net.xml")) {
			List<EmailProvider> providers = new EmailConfigParser(in).getEmailProviders();
			assertEquals(1, providers.size());
			EmailProvider gmx = providers.get(0);
			// The list comparison checks both the domains and the order they appear in.
			assertEquals(List.of("gmx.net", "gmx.de", "gmx.at", "gmx.ch"), gmx.GetDomains());
			ServerConfig imap = gmx.GetIncomingServers().get(0);
			assertEquals("imap", imap.GetType());
			assertEquals("imap.gmx.net", imap.GetHostname());
			assertEquals(993, imap.GetPort());
			assertEquals("SSL", imap.GetSocketType());
			ServerConfig smtp = gmx.GetOutgoingServers().get(0);
			assertEquals("mail.gmx.net", smtp.GetHostname());
			assertEquals(587, smtp.GetPort());
			assertEquals("STARTTLS", smtp.GetSocketType());
			// GMX has no OAuth2 settings, and the parser returns null for them rather than an
			// empty object.
			assertNull(gmx.GetOAuth2Config());
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("ispdb/googlemail.com.xml")) {
			// Only the Googlemail file's first provider is read here, and its OAuth2 issuer is
			// checked.
			OAuth2Config oauth2 = new EmailConfigParser(in).getEmailProviders().get(0).GetOAuth2Config();
			assertNotNull(oauth2);
			assertEquals("accounts.google.com", oauth2.GetIssuer());
		}
	}

	@Test
	void MehrereAnbieterUndFehlenderPort() throws Exception {
		// Provider a has an upper-case domain and a POP3 server without a port. Provider b has two
		// domains and no servers.
		String xml = "<clientConfig version=\"1.1\"><emailProvider id=\"a\"><domain>A.de</domain>"
			+ "<incomingServer type=\"pop3\"><hostname>pop.a.de</hostname></incomingServer></emailProvider>"
			+ "<emailProvider id=\"b\"><domain>b.de</domain><domain>c.de</domain></emailProvider></clientConfig>";
		List<EmailProvider> providers = new EmailConfigParser(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getEmailProviders();
		// "A.de" comes back as "a.de", so domains are lower-cased.
		assertEquals(List.of("a.de"), providers.get(0).GetDomains());
		// A server with no port element reads as port 0.
		assertEquals(0, providers.get(0).GetIncomingServers().get(0).GetPort());
		assertEquals(List.of("b.de", "c.de"), providers.get(1).GetDomains());
		// The trailing dot and the leading host labels are dropped: "mx00.emig.gmx.net." gives
		// "gmx.net".
		assertEquals("gmx.net", DNSQuery.GetBaseDomain("mx00.emig.gmx.net."));
	}
}
