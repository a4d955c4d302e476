package de.zenlatro.gui.buchhaltung;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.helper.SwingSizeHelper;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Buchhaltung › Auswertung › Summen u. Salden: the page's choices of grouping and accounts. */
class AuswertungSaldenWidgetTest
{
	@TempDir
	Path m_dir;

	@AfterEach
	void Abmelden()
	{
		BuchungskreisProxy.ExitAnwender();
		Network.Abmelden();
	}

	/** The list as the page shows it with the given choices of Gruppieren and Konten. */
	static String Liste(AuswertungSaldenWidget widget, long gruppieren, long konten) throws Exception
	{
		FutureTask<Void> task = new FutureTask<>(() -> {
			widget.m_gruppierenCombo.SetCurrentFlag(gruppieren);
			widget.m_kontenCombo.SetCurrentFlag(konten);
			widget.OnFilterChanged();
		}, null);
		SwingUtilities.invokeAndWait(task);
		task.get();
		for (int i = 0; i < 200 && !widget.m_webView.GetHtml().contains("Summen und Salden"); i++)
			Thread.sleep(50);
		return widget.m_webView.GetHtml();
	}

	@Test
	void GruppierenUndKontenwahlGeltenInDerListe() throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(m_dir.toString(), m_dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo kreis = cm.CreateBuchungskreis();
		kreis.SetDaten(6803, MyCalendar.currentDate().GetYear());
		cm.EndTransaction();
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreis);
		BuchungErfassungParam p = new BuchungErfassungParam();
		p.SetSollHabenKonto(1200, 8400, 0, 59500);
		p.SetSteuerSchlüssel(3);
		p.SetPeriode(MyCalendar.currentDate().GetMonth());
		BuchungSplitParam split = new BuchungSplitParam();
		split.SetBuchungParam(p);
		cm.StartTransaction();
		proxy.NeueBuchung(split);
		cm.EndTransaction();
		FutureTask<AuswertungSaldenWidget> neu = new FutureTask<>(() -> {
			AuswertungSaldenWidget widget = new AuswertungSaldenWidget();
			widget.SetBuchungskreis(proxy);
			return widget;
		});
		SwingUtilities.invokeAndWait(neu);
		AuswertungSaldenWidget widget = neu.get();

		String html = Liste(widget, -81L, -11L);
		assertTrue(html.contains("<h4>finanz</h4>") && html.contains("1200 Bank") && html.contains("<h4>erlös</h4>") && !html.contains("1000 Kasse"), html);
		html = Liste(widget, -81L, -10L);
		assertTrue(html.contains("1000 Kasse"), html);
		html = Liste(widget, -83L, -15L);
		assertTrue(html.contains("Summe Nummernblock 8000 – 8999") && !html.contains("8400 "), html);
		// "versiegelte Buchungen" counts the sealed bookings only, as the Buchungsjournal: the booking is not sealed
		SwingUtilities.invokeAndWait(() -> widget.m_versiegeltCombo.SetCurrentFlag(-21L));
		html = Liste(widget, -81L, -11L);
		assertFalse(html.contains("1200 Bank"), html);
	}
}
