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
import de.zenlatro.swing.helper.WebViewHelper;
import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

/** Buchhaltung › Auswertung › Summen u. Salden, Erfolgsrechnung and Kontoauszug: the pages' choices of grouping and accounts. */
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

	/** The list as a page shows it in view after the choices of wahl, once it bears its titel. */
	static String Liste(Runnable wahl, WebViewHelper view, String titel) throws Exception
	{
		FutureTask<Void> task = new FutureTask<>(wahl, null);
		SwingUtilities.invokeAndWait(task);
		task.get();
		for (int i = 0; i < 200 && !view.GetHtml().contains(titel); i++)
			Thread.sleep(50);
		return view.GetHtml();
	}

	static String Liste(AuswertungSaldenWidget widget, long gruppieren, long konten) throws Exception
	{
		return Liste(() -> {
			widget.m_gruppierenCombo.SetCurrentFlag(gruppieren);
			widget.m_kontenCombo.SetCurrentFlag(konten);
			widget.OnFilterChanged();
		}, widget.m_webView, "Summen und Salden");
	}

	/** The page, made on the Swing thread, on a Buchungskreis of this year with revenue on 8400 and expenses on 4910 (no tax) and 4930. */
	static <T extends IBuchungPage> T Seite(Path dir, java.util.function.Supplier<T> neu) throws Exception
	{
		ErsteAnmeldungDTO dto = new ErsteAnmeldungDTO();
		dto.name = "Anna Anwalt";
		Network.CommitErsteAnnmeldung(ConnectionParam.Local(dir.toString(), dir.toString(), false, false), dto);
		SwingSizeHelper.Init();
		IClientManager cm = Network.GetClientManager();
		cm.StartTransaction();
		IObjectInfo kreis = cm.CreateBuchungskreis();
		kreis.SetDaten(6803, MyCalendar.currentDate().GetYear());
		cm.EndTransaction();
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(kreis);
		for (int[] zeile : new int[][] { { 1200, 8400, 59500, 3 }, { 4910, 1200, 1000, 0 }, { 4930, 1200, 11900, 9 } })
		{
			BuchungErfassungParam p = new BuchungErfassungParam();
			p.SetSollHabenKonto(zeile[0], zeile[1], 0, zeile[2]);
			p.SetSteuerSchlüssel(zeile[3]);
			p.SetPeriode(MyCalendar.currentDate().GetMonth());
			BuchungSplitParam split = new BuchungSplitParam();
			split.SetBuchungParam(p);
			cm.StartTransaction();
			proxy.NeueBuchung(split);
			cm.EndTransaction();
		}
		FutureTask<T> seite = new FutureTask<>(() -> {
			T widget = neu.get();
			widget.SetBuchungskreis(proxy);
			return widget;
		});
		SwingUtilities.invokeAndWait(seite);
		return seite.get();
	}

	@Test
	void GruppierenUndKontenwahlGeltenInDerListe() throws Exception
	{
		AuswertungSaldenWidget widget = Seite(m_dir, AuswertungSaldenWidget::new);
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

	/**
	 * A month's Summen u. Salden with "nur bebuchte Konten": an account booked only in an earlier month carries its balance and stays listed;
	 * the month's Umsatzsteuer shows the month's own tax only.
	 */
	@Test
	void MonatBehältKontenFrühererMonate() throws Exception
	{
		AuswertungSaldenWidget widget = Seite(m_dir, AuswertungSaldenWidget::new);
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(Network.GetClientManager().GetBuchungskreisInfoList().get(0));
		BuchungErfassungParam p = new BuchungErfassungParam();	// another month (January, or February in January): 4940 with 7 % Vorsteuer, 100,00 and 7,00 on 1571
		p.SetSollHabenKonto(4940, 1200, 0, 10700);
		p.SetSteuerSchlüssel(8);
		p.SetPeriode(MyCalendar.currentDate().GetMonth() == 1 ? 2 : 1);
		BuchungSplitParam split = new BuchungSplitParam();
		split.SetBuchungParam(p);
		Network.GetClientManager().StartTransaction();
		proxy.NeueBuchung(split);
		Network.GetClientManager().EndTransaction();
		String html = Liste(() -> {
			widget.m_periodeCombo.SetCurrentFlag(12L);
			widget.OnFilterChanged();
		}, widget.m_webView, "Summen und Salden Dezember");
		assertTrue(html.contains("4940 Zeitschriften, Bücher</td><td align=right>100,00") && html.contains("Summe aufwand</b></td><td align=right>210,00")
			&& html.contains("Summe vorsteuer</b></td><td align=right>26,00"), html);
		de.zenlatro.core.buchhaltung.AuswertungInfo steuern = new de.zenlatro.core.buchhaltung.AuswertungInfo();
		steuern.SetAuswertungSteuern();
		steuern.setPeriodeinfo(MyCalendar.currentDate().GetMonth());
		String html_steuern = proxy.GetAuswertungHtml(steuern);
		assertTrue(html_steuern.contains("1576 Abziehbare Vorsteuer 19 %</td><td align=right>19,00") && !html_steuern.contains("1571"), html_steuern);
	}

	/** Erfolgsrechnung: the accounts by tax rate with the sum of each; "Alle Konten" lists the unbooked ones, "nur bebuchte" leaves them out. */
	@Test
	void ErfolgsrechnungGruppiertNachWahl() throws Exception
	{
		AuswertungGuVWidget widget = Seite(m_dir, AuswertungGuVWidget::new);
		String html = Liste(() -> {
			widget.m_gruppierenCombo.SetCurrentFlag(-84L);
			widget.OnFilterChanged();
			widget.OnGruppierenChanged();
		}, widget.m_webView, "Ergebnis");
		assertTrue(html.contains("Summe Aufwand – ohne Steuer</b></td><td align=right>10,00") && html.contains("Summe Aufwand – Vorsteuer 19 %</b></td><td align=right>100,00")
			&& html.contains("Summe Erlöse – Umsatzsteuer 19 %</b></td><td align=right>500,00") && html.contains("4210 Miete</td><td align=right>0,00"), html);
		html = Liste(() -> {
			widget.m_gruppierenCombo.SetCurrentFlag(-82L);
			widget.OnGruppierenChanged();
			widget.m_kontenCombo.SetCurrentFlag(-11L);
			widget.OnFilterChanged();
		}, widget.m_webView, "Ergebnis");
		assertTrue(html.contains("<h4>Aufwand – Keine Gruppe</h4>") && !html.contains("4210 Miete") && html.contains("Ergebnis</b></td><td align=right>390,00"), html);
	}

	/** Kontoauszug of all booked accounts: by account, each under its heading; "Neue Seite pro Konto" only adds the page breaks. */
	@Test
	void KontoauszugAllerKontenNachKonten() throws Exception
	{
		AuswertungKontoauszugWidget widget = Seite(m_dir, AuswertungKontoauszugWidget::new);
		String html = Liste(widget::OnFilterChanged, widget.m_webView, "Kontoauszug");
		assertTrue(html.contains("<h4>1200 Bank</h4>") && html.contains("<h4>4930 Bürobedarf</h4>") && !html.contains("page-break"), html);
		html = Liste(() -> {
			widget.m_seiteProKontoCheck.SetChecked(true);
			widget.OnFilterChanged();
		}, widget.m_webView, "page-break");
		assertTrue(html.contains("<h4 style=\"page-break-before:always\">4930 Bürobedarf</h4>"), html);
	}

	/** Umsatzsteuer: the work period changed on another page, then this page shown again: the list follows the new period. */
	@Test
	void SteuernFolgenDerArbeitsperiode() throws Exception
	{
		AuswertungSteuernWidget widget = Seite(m_dir, AuswertungSteuernWidget::new);
		BuchungskreisProxy proxy = BuchungskreisProxy.GetBuchungskreisProxy(Network.GetClientManager().GetBuchungskreisInfoList().get(0));
		int monat = MyCalendar.currentDate().GetMonth(), andere = monat == 1 ? 2 : 1;
		String titel = "Umsatzsteuer und Vorsteuer ";
		String html = Liste(() -> {
			proxy.SetWorkPeriode(monat);
			widget.OnActivate();
		}, widget.m_webView, titel + proxy.GetPeriodeBezeichung(monat));
		assertTrue(html.contains("1576 Abziehbare Vorsteuer 19 %</td><td align=right>19,00"), html);
		html = Liste(() -> {
			proxy.SetWorkPeriode(andere);
			widget.OnActivate();
		}, widget.m_webView, titel + proxy.GetPeriodeBezeichung(andere));
		assertTrue(html.contains(titel + proxy.GetPeriodeBezeichung(andere)) && !html.contains("1576"), html);
	}
}
