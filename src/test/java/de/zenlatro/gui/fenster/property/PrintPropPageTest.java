package de.zenlatro.gui.fenster.property;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.jpa.document.param.DocPrintServiceParam;
import de.zenlatro.jpa.document.service.DocPrintService;
import de.zenlatro.swing.helper.SwingSizeHelper;

/** Weitere Einstellungen › Einstellungen Druckaufträge: a type whose „im Hintergrund drucken" box is unticked is handed to the platform, a ticked one is printed by the program. */
@Timeout(60)
class PrintPropPageTest
{
	@TempDir Path m_dir;
	/** Registered once: a lookup asks every registered printer. */
	static final TestDrucker DRUCKER = new TestDrucker();
	static { PrintServiceLookup.registerServiceProvider(DRUCKER); }

	/** A printer of the program's own printing, which counts its jobs. */
	static class TestDrucker extends PrintServiceLookup
	{
		List<String> m_jobs = new ArrayList<>();
		PrintService m_service = (PrintService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { PrintService.class }, (s, m, a) ->
			m.getName().equals("getName") ? "Testdrucker" : Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { DocPrintJob.class }, (j, jm, ja) -> m_jobs.add(jm.getName())));

		@Override public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) { return new PrintService[] { m_service }; }
		@Override public PrintService[] getPrintServices() { return getPrintServices(null, null); }
		@Override public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) { return new MultiDocPrintService[0]; }
		@Override public PrintService getDefaultPrintService() { return m_service; }
	}

	/** PDF box unticked and the page left, the print service running since before: a PDF is not printed on the program's printer; ticked again: it is. */
	@Test
	void PdfOhneHakenDrucktDiePlattform() throws Exception
	{
		String home = Config.GetHomeDir();
		LocalConfig.SetHomeDir(m_dir.resolve("home").toString());
		DRUCKER.m_jobs.clear();
		DocPrintServiceParam param = new DocPrintServiceParam();
		param.AddPrintFile(Files.writeString(m_dir.resolve("schreiben.pdf"), "%PDF-1.4").toString(), "Testdrucker", false, false);
		try
		{
			SwingSizeHelper.Init();
			PrintPropPage page = new PrintPropPage();
			SwingUtilities.invokeAndWait(() -> { page.Init(null); page.fm_PdfDokCheck.setSelected(false); page.Exit(); });
			// the print service runs as its own process and read the settings at its start, before the box was unticked
			LocalConfig.SetKey("DESKTOP_PRINT_SUFFIX", "");
			DocPrintService.Print(param);
			assertEquals(List.of(), DRUCKER.m_jobs, "PDF box unticked");
			SwingUtilities.invokeAndWait(() -> { page.Init(null); page.fm_PdfDokCheck.setSelected(true); page.Exit(); });
			assertTrue(DocPrintService.Print(param));
			assertEquals(List.of("print"), DRUCKER.m_jobs, "PDF box ticked");
		}
		finally
		{
			LocalConfig.SetHomeDir(home);
		}
	}

	/** A print job of two documents, as WorkflowVerwaltung hands it on: both are printed, then the job's folder goes. */
	@Test
	void AuftragMitZweiDokumenten() throws Exception
	{
		DRUCKER.m_jobs.clear();
		Path auftrag = Files.createDirectories(m_dir.resolve("auftrag"));
		DocPrintServiceParam param = new DocPrintServiceParam();
		param.SetRemoveIfPrinted(true);
		param.SetRemoveParent(true);
		for (String name : List.of("brief.pdf", "schriftsatz.pdf"))
			param.AddPrintFile(Files.writeString(auftrag.resolve(name), "%PDF-1.4").toString(), "Testdrucker", false, false);
		assertTrue(DocPrintService.Print(param));
		assertEquals(List.of("print", "print"), DRUCKER.m_jobs);
		assertFalse(Files.exists(auftrag));
	}
}
