package de.zenlatro.core.kollision;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.zenlatro.config.database.PersonAbgleichConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.jpa.jms.XDienstSessionHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.rmi.RMIMessageParam;

/**
 * The Personenabgleich service: it answers on the queue SERVICE_PERSONENABGLEICH when this PC runs it (personabgleich.properties
 * SERVICE=JA). ME_CHECK_PERSON compares the person with the persons ProNotar leaves in its exchange folder (PRONOTAR_IMPORT): every
 * *.tsv file there, UTF-8, one person a line, separated by tabs: name, address, date of birth, telephone, then for each deed
 * Urkunde, wegen, Akte. A person whose name has the same words (in any order and case) is a hit; the answer is the list of hits.
 */
public class PersonAbgleichService
{
	static final String QUEUE = "SERVICE_PERSONENABGLEICH";

	public static void LookupAndStartService()
	{
		if (!PersonAbgleichConfig.GetConfig().IsPersonabgleichService()) return;
		XDienstSessionHelper.StartService(QUEUE, PersonAbgleichService::Handle);
	}

	public static Serializable Handle(Serializable request)
	{
		ArrayList<KollisionData.Person> treffer = new ArrayList<>();
		if (!(request instanceof RMIMessageParam param) || !param.getMessage().equals("ME_CHECK_PERSON")) return new DataInfo(treffer);
		List<String> gesucht = NameWorte(((KollisionData.Person) param.getData().GetValue()).name_text);
		File dir = new File(PersonAbgleichConfig.GetConfig().GetPronotarImportPath());
		File[] dateien = dir.listFiles((d, name) -> name.toLowerCase().endsWith(".tsv"));
		if (dateien == null) throw new ZenlatroException("Das ProNotar Austauschverzeichnis '" + dir + "' ist nicht vorhanden.");
		for (File datei : dateien)
			for (String zeile : ReadLines(datei))
			{
				String[] felder = zeile.split("\t", -1);
				if (!gesucht.isEmpty() && gesucht.equals(NameWorte(felder[0]))) treffer.add(Person(felder));
			}
		return new DataInfo(treffer);
	}

	private static List<String> ReadLines(File datei)
	{
		try
		{
			return Files.readAllLines(datei.toPath(), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private static List<String> NameWorte(String name)
	{
		return Arrays.stream(name.toLowerCase().split("[^\\p{L}\\p{N}]+")).filter(s -> !s.isEmpty()).sorted().toList();
	}

	private static KollisionData.Person Person(String[] felder)
	{
		KollisionData.Person person = new KollisionData.Person();
		person.name_text = felder[0].trim();
		person.anschrift_text = Feld(felder, 1);
		person.geburtsdatum_text = Feld(felder, 2);
		person.telefon_text = Feld(felder, 3);
		for (int i = 4; i < felder.length; i += 3)
		{
			KollisionData.Beteiligungen beteiligung = new KollisionData.Beteiligungen();
			beteiligung.urkunde = Feld(felder, i);
			beteiligung.wegen = Feld(felder, i + 1);
			beteiligung.akte = Feld(felder, i + 2);
			person.beteiligung_list.add(beteiligung);
		}
		return person;
	}

	private static String Feld(String[] felder, int index)
	{
		return index < felder.length ? felder[index].trim() : "";
	}
}
