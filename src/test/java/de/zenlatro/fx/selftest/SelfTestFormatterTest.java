package de.zenlatro.fx.selftest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import de.zenlatro.jpa.selftest.LocalSelfTestHelper;
import de.zenlatro.jpa.selftest.SelfTestParam;

/** Selbsttest (Analyse) › Speichern …: the saved report. */
class SelfTestFormatterTest
{
	/** The report names its sections as the dialog shows them ("Arbeitsplatz", "Dokumentendienste"), above their results. */
	@Test
	void BerichtNenntDieBereiche()
	{
		// the results of the workstation's tasks as the dialog collects them (m_result_list), its own title line too (AddTaskTitel)
		List<SelfTestParam> ergebnisse = new ArrayList<>();
		for (Supplier<SelfTestParam> task : LocalSelfTestHelper.GetLocalSelfTestTasks())
			ergebnisse.add(task.get());
		ergebnisse.add(new SelfTestParam().SetHeader("Dokumentendienste"));
		String html = SelfTestFormatter.GetAnalyseHtml(ergebnisse);
		assertTrue(html.contains(">Arbeitsplatz</p>"), html);
		assertTrue(html.contains(">Dokumentendienste</p>"), html);
		assertTrue(html.indexOf(">Arbeitsplatz</p>") < html.indexOf("Temporäres Verzeichnis"), html);
	}
}
