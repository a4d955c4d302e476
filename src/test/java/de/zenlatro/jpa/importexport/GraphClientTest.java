package de.zenlatro.jpa.importexport;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/** Microsoft Graph on a server of this machine. */
class GraphClientTest
{
	/** A contact list that the server hands out in two pages (@odata.nextLink): the contacts of both pages are read. */
	@Test
	void ListeLiestAlleSeiten() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String host = "127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/v1.0/me/contacts", x -> {
			byte[] antwort = (x.getRequestURI().getQuery().contains("skip") ? "{\"value\":[{\"id\":\"2\"}]}"
				: "{\"value\":[{\"id\":\"1\"}],\"@odata.nextLink\":\"http://" + host + "/v1.0/me/contacts?$skip=1\"}").getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(200, antwort.length);
			x.getResponseBody().write(antwort);
			x.close();
		});
		server.start();
		try
		{
			assertEquals(2, new GraphClient(host, false, "{\"access_token\":\"t\"}").Liste("/contacts?$top=1").size());
		}
		finally
		{
			server.stop(0);
		}
	}
}
