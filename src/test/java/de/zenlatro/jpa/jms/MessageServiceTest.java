/*
 * Starts the message broker through a ClassLauncher, runs the document-conversion service on it,
 * and sends a status request through the queue. When LibreOffice is found, it also sends an
 * HTML-to-PDF conversion. The second test converts a text file to PDF directly with
 * DocConvertHelper. Each test is skipped by assumeTrue when the Artemis classes or a soffice
 * program are missing. BrokerStarten and BrokerBeenden are public static helpers.
 */
package de.zenlatro.jpa.jms;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ClassLaunchParam;
import de.zenlatro.core.helper.ClassLauncher;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.document.param.XStatusParam;
import de.zenlatro.jpa.document.service.XDocConverterService;
import de.zenlatro.jpa.jms.broker.MessageBroker;
import de.zenlatro.office.OfficeInfo;

/** The message broker and a service process on it; document conversion with LibreOffice. */
public class MessageServiceTest
{
	@TempDir
	Path m_home;

	private static boolean IsBroker()
	{
		try
		{
			// Checks whether the embedded Artemis server class is on the classpath without
			// starting anything.
			Class.forName("org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ");
			return true;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
	}

	/** The message broker on a free port of this machine (BROKER_PORT in the local config of home), started and answering. */
	public static ClassLauncher BrokerStarten(String home) throws Exception
	{
		// The OS picks a free port, and try-with-resources closes the socket again before the
		// broker starts.
		try (ServerSocket frei = new ServerSocket(0))
		{
			LocalConfig.SetKey("BROKER_PORT", Integer.toString(frei.getLocalPort()));
		}
		// The port is written to disk so the broker, launched with only the home directory as its
		// parameter, can read it there.
		LocalConfig.SaveConfig();
		ClassLauncher broker = new ClassLauncher(new ClassLaunchParam(MessageBroker.class.getName()));
		broker.setParams(new String[] { home });
		broker.Start();
		// Waits up to 60 times 500 ms, 30 s, and returns the launcher even if the broker never
		// answered.
		for (int i = 0; i < 60 && MessageServiceHelper.IsMessageBrokerStarted() == false; i++)
			Thread.sleep(500);
		return broker;
	}

	public static void BrokerBeenden(ClassLauncher broker) throws Exception
	{
		MessageServiceHelper.StopMessageBroker();
		// The broker gets 2 s to shut down after the stop request before the launcher is stopped.
		Thread.sleep(2000);
		broker.Stop();
	}

	@Test
	void RequestReachesServiceAndReturns() throws Exception
	{
		assumeTrue(IsBroker(), "Artemis fehlt");
		Config.SetHomeDir(m_home.toString());
		ClassLauncher broker = BrokerStarten(m_home.toString());
		try
		{
			MessageServiceHelper.StartService(XDocConverterService.class, MessageParam.QueueDocConvert());
			// The same 30 s wait, this time for the service on the conversion queue.
			for (int i = 0; i < 60 && MessageServiceHelper.IsServiceRunning(MessageParam.QueueDocConvert()) == false; i++)
				Thread.sleep(500);
			// A status request with a 5000 ms timeout must come back as an XStatusParam.
			assertInstanceOf(XStatusParam.class, XSessionHelper.Request(MessageParam.QueueDocConvert(), new MessageParam(MessageParam.STATUS), 5000));
			if (OfficeInfo.GetSoffice() != null)
			{
				File html = m_home.resolve("brief.html").toFile(), pdf = m_home.resolve("brief.pdf").toFile();
				Files.writeString(html.toPath(), "<html><body><p>Sehr geehrte Damen und Herren</p></body></html>");
				// The request is the pair of source path and target path, the reply is the target
				// path, and the timeout is 120 s.
				assertEquals(pdf.getPath(), XSessionHelper.Request(MessageParam.QueueDocConvert(), new String[] { html.getPath(), pdf.getPath() }, 120000));
				// ISO-8859-1 maps every byte to a character, so the binary PDF reads without
				// decoding errors before the "%PDF" header is checked.
				assertTrue(Files.readString(pdf.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
			}
			// The service is stopped inside try, and the broker is stopped in finally even when an
			// assertion fails.
			MessageServiceHelper.StopService(XDocConverterService.class, MessageParam.QueueDocConvert());
		}
		finally
		{
			BrokerBeenden(broker);
		}
	}

	@Test
	void DocumentIsConvertedToPdf() throws Exception
	{
		assumeTrue(OfficeInfo.GetSoffice() != null, "LibreOffice fehlt");
		Config.SetHomeDir(m_home.toString());
		File text = m_home.resolve("notiz.txt").toFile(), pdf = m_home.resolve("notiz.pdf").toFile();
		Files.writeString(text.toPath(), "Notiz zur Akte");
		// CanConvert decides from the two file names alone.
		assertTrue(DocConvertHelper.CanConvert(text.getName(), pdf.getName()));
		DocConvertHelper.ConvertDoc(text, pdf);
		assertTrue(Files.readString(pdf.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
	}
}
