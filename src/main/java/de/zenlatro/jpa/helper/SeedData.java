package de.zenlatro.jpa.helper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.jpa.network.IClientManager;
import de.zenlatro.jpa.param.GebuehrParam;
import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;
import persistent.StaffelEintrag;

/**
 * The templates a new database starts with (resource datalayer/vorlagen.tsv: type, system id, name,
 * setter id=value ...; gebuehren= lists the catalogue fees of a fee template, staffel= the steps of an interest scale, datei= the file of a document template under datalayer/vorlagen/), so that the template combo boxes are not empty,
 * and the court list (datalayer/gerichte.tsv: court key, court type, name, setter id=value ...). Runs in the caller's transaction.
 */
public class SeedData
{
	static final String RESOURCE = "/datalayer/vorlagen.tsv", GERICHTE = "/datalayer/gerichte.tsv";

	static IObjectInfo Create(IClientManager cm, int typ)
	{
		switch (typ)
		{
			case 101: return cm.CreateGebührVorlage();
			case 102: return cm.CreateFristVorlage();
			case 103: return cm.CreateTerminVorlage();
			case 104: return cm.CreateWvVorlage();
			case 105: return cm.CreateInstanzVorlage();
			case 106: return cm.CreateReferatVorlage();
			case 107: return cm.CreateDocVorlage();
			case 108: return cm.CreateAnredeVorlage();
			case 109: return cm.CreateBeteiligungVorlage();
			case 110: return cm.CreateZinsstaffelVorlage();
			case 112: return cm.CreateRechtsformVorlage();
			case 114: return cm.CreateNebenforderungVorlage();
			case 115: return cm.CreateAktenzeichenVorlage();
			case 116: return cm.CreateZeitVorlage();
			case 117: return cm.CreateDezernatVorlage();
			default: throw new IllegalArgumentException("Vorlagentyp " + typ + " kann nicht angelegt werden");
		}
	}

	/** Creates the templates of the resource; returns how many. */
	public static int Install(IClientManager cm) throws Exception
	{
		int anzahl = 0;
		try (InputStream in = SeedData.class.getResourceAsStream(RESOURCE);
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
		{
			for (String zeile; (zeile = reader.readLine()) != null;)
			{
				if (zeile.isBlank() || zeile.startsWith("#"))
					continue;
				String[] teile = zeile.split("\t");
				IObjectInfo vorlage = Create(cm, Integer.parseInt(teile[0].trim()));
				if (Integer.parseInt(teile[1].trim()) != 0)
					vorlage.SetDaten(VorlagenCache.SYS_ID, Integer.parseInt(teile[1].trim()));
				vorlage.SetDaten(VorlagenCache.NAME, teile[2]);
				for (int i = 3; i < teile.length; i++)
				{
					int gleich = teile[i].indexOf('=');
					String wert = teile[i].substring(gleich + 1);
					if (teile[i].startsWith("gebuehren="))
					{
						QPtBasisGebuehrenTabelle tabelle = ResourceHelper.GetGebuehrTabelle(vorlage.GetDatenInt(21001));
						List<GebuehrParam> gebuehren = new ArrayList<>();
						for (String nummer : wert.split(","))
							gebuehren.add(tabelle.GetNeueGebühr(nummer.trim()));
						vorlage.SetDaten(21000, gebuehren);
						continue;
					}
					if (teile[i].startsWith("datei="))
					{
						File datei = File.createTempFile("vorlage", wert.substring(wert.lastIndexOf('.')));
						try (InputStream quelle = SeedData.class.getResourceAsStream("/datalayer/vorlagen/" + wert))
						{
							Files.copy(quelle, datei.toPath(), StandardCopyOption.REPLACE_EXISTING);
							vorlage.UploadFile(0, datei);
						}
						finally
						{
							datei.delete();
						}
						continue;
					}
					if (teile[i].startsWith("staffel="))
					{
						List<StaffelEintrag> staffel = new ArrayList<>();
						for (String stufe : wert.split(","))
						{
							StaffelEintrag eintrag = new StaffelEintrag();
							String[] datum = stufe.substring(0, stufe.indexOf(':')).split("-");
							eintrag.set_staffel_begin(new MyCalendar(Integer.parseInt(datum[0]), Integer.parseInt(datum[1]), Integer.parseInt(datum[2])).GetDate());
							eintrag.set_staffel(Double.valueOf(stufe.substring(stufe.indexOf(':') + 1)));
							staffel.add(eintrag);
						}
						vorlage.SetDaten(19200, staffel);
						continue;
					}
					vorlage.SetDaten(Integer.parseInt(teile[i].substring(0, gleich).trim()), wert.matches("-?\\d+") ? (Object) Long.valueOf(wert) : wert);
				}
				vorlage.SetMessage(3201);
				anzahl++;
			}
		}
		return anzahl + InstallGerichte(cm);
	}

	/** Creates the courts of the court list as courts of the delivered list (2131); returns how many. */
	static int InstallGerichte(IClientManager cm) throws Exception
	{
		int anzahl = 0;
		try (InputStream in = SeedData.class.getResourceAsStream(GERICHTE);
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
		{
			for (String zeile; (zeile = reader.readLine()) != null;)
			{
				if (zeile.isBlank() || zeile.startsWith("#"))
					continue;
				String[] teile = zeile.split("\t");
				IObjectInfo gericht = cm.CreateGericht();
				gericht.SetDaten(2115, Long.parseLong(teile[0].trim()));
				gericht.SetDaten(2110, Long.parseLong(teile[1].trim()));
				gericht.SetDaten(2100, teile[2]);
				gericht.SetDaten(2131, true);
				for (int i = 3; i < teile.length; i++)
				{
					int id = Integer.parseInt(teile[i].substring(0, teile[i].indexOf('=')).trim());
					String wert = teile[i].substring(teile[i].indexOf('=') + 1);
					// 2116..2126 are the keys of the linked courts, the rest is text (postcodes keep their leading zero)
					gericht.SetDaten(id, id >= 2116 && id <= 2126 ? (Object) Long.valueOf(wert.trim()) : wert);
				}
				anzahl++;
			}
		}
		return anzahl;
	}
}
