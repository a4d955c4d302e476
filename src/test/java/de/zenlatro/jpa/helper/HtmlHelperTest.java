package de.zenlatro.jpa.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/** The framed title of the HTML reports (SwingKanzleiDaten: "Anschriftenliste", "Zeitauswertung"): their titles carry a line break. */
class HtmlHelperTest
{
	@Test
	void TitleKeepsItsLineBreak()
	{
		String titel = String.format("%s<br>Liste aller Personen (nach Alphabet)", "Kanzlei Beispiel");
		String html = new HtmlHelper().GetRahmen(titel, new Color(240, 240, 250));
		assertTrue(html.contains("<h3>Kanzlei Beispiel<br>Liste aller Personen (nach Alphabet)</h3>"), html);
	}
}
