package de.zenlatro.jpa.verwaltung;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.param.AktenImportParam;
import persistent.DezernatParam;
import persistent.IObjectInfo;
import persistent.QPtVorlage;
import persistent.hilfsklassen.ObjectXmlHelper;

/** Import of objects (templates, courts, layouts, ...) from the program's XML exchange files (also zipped, "*.xml.zip"). */
public class ImportExportVerwaltungCore
{
	/** Imports the file in the open transaction and notes it in the import session of its directory. */
	public static IObjectInfo ImportTA(String datei) throws Exception
	{
		IObjectInfo o;
		if (datei.toLowerCase().endsWith(".zip"))
			o = Network.GetClientManager().ImportObjectFromXmlZip(datei, FileHelper.GetName(datei).replaceFirst("(?i)\\.zip$", ""));
		else
			o = Network.GetClientManager().ImportObjectFromXml(datei);
		ObjectXmlHelper.AddImportSessionUID(new File(datei).getAbsoluteFile().getParent(), o);
		return o;
	}

	/** Akte fields of an import file and their setters. */
	static final Map<String, Integer> AKTE_FELDER = Map.of("insachen", 9110, "in_sachen", 9110, "wegen", 9112, "referat", 9113, "lagerort", 9111,
		"notizen", 9115, "aktenzeichen", 9139);

	/**
	 * Creates the Akte of the import with its persons (existing ones by their UID) in their roles and its documents, in the open
	 * transaction; in the Akten model the import uses one Akte credit.
	 */
	public static IObjectInfo ImportAkteTA(AktenImportParam param) throws Exception
	{
		if (!AktenVerwaltungCore.IsMietModell() && !Network.GetClientManager().GetAktenVerwaltung().SetMessage(12508, new DataInfo(Integer.valueOf(1))))
			throw new ZenlatroException("Das Aktenguthaben ist verbraucht. Die Akte kann nicht importiert werden.");
		IObjectInfo akte = Network.GetClientManager().CreateAkte();
		AKTE_FELDER.forEach((feld, id) -> {
			if (!param.GetAkteText(feld).isEmpty())
				akte.SetDaten(id, param.GetAkteText(feld));
		});
		// as the new-Akte wizard gives it: the first Referat of the list unless the file names one, the importing user as Hauptbearbeiter
		if (param.GetAkteText("referat").isEmpty() && !KanzleiDaten.GetAktenReferateStringList().isEmpty())
			akte.SetDaten(9113, KanzleiDaten.GetAktenReferateStringList().get(0));
		DezernatParam hauptbearbeiter = new DezernatParam(Network.GetAnmeldeUID());
		hauptbearbeiter.SetHauptbearbeiter();
		hauptbearbeiter.set_anteil(100.0);
		akte.SetDaten(9137, new DataInfo(java.util.List.of(hauptbearbeiter)));
		de.zenlatro.jpa.helper.ReferatHelper.CheckPflichtfelderTA(akte);
		// the next Aktenzeichen of the Akte's Aktenkreis, as a new or copied Akte gets it
		int kreis = akte.GetDatenInt(9758);
		IObjectInfo aktenkreis = KanzleiDaten.GetAktenkreis(kreis);
		aktenkreis.SetLocked(2000);
		long aktenzeichen = KanzleiDaten.GetNeuesAktenzeichen(kreis);
		if (param.GetAkteText("aktenzeichen").isEmpty())
			akte.SetDaten(9139, KanzleiDaten.GetNeuesAnwenderzeichen(kreis));
		akte.SetDaten(9127, aktenzeichen);
		aktenkreis.SetDaten(13600, aktenzeichen);
		akte.SetMessage(3201);
		for (AktenImportParam.PersonImportParam p : param.GetAllePersonenParamList())
		{
			IObjectInfo person = Network.FromUID(p.GetZenlatroUID());
			if (person == null)
				person = NeuePersonTA(p);
			p.SetZenlatroUID(person.GetZenlatroUID());
			IObjectInfo beteiligung = Network.GetClientManager().CreateBeteiligung(person);
			beteiligung.SetDaten(22101, akte);
			beteiligung.SetDaten(22100, p.GetRolle());
			// the role's system flag (Mandant, Gegner ...) from the participation template of that name
			IObjectInfo rolle = Network.GetClientManager().GetBeteiligungVorlage(p.GetRolle());
			if (rolle != null)
				beteiligung.SetDaten(22122, rolle.GetDatenInt(20301));
			beteiligung.SetMessage(3201);
		}
		for (Map.Entry<String, String> e : param.GetDocumentMap().entrySet())
		{
			File datei = new File(e.getValue());
			if (!datei.isAbsolute())
				datei = new File(param.GetTransientTempDir(), e.getValue());
			IObjectInfo doc = DocumentVerwaltungCore.ImportDocumentTA(akte, datei);
			if (!e.getKey().isEmpty())
				doc.SetDaten(19309, e.getKey());
		}
		akte.SetDaten(5722, "Import der Akte");
		return akte;
	}

	static IObjectInfo NeuePersonTA(AktenImportParam.PersonImportParam p)
	{
		IObjectInfo person = Network.GetClientManager().CreatePerson();
		person.SetDaten(2003, p.GetName());
		person.SetDaten(2002, p.GetVorname());
		person.SetDaten(2001, p.GetText("titel"));
		if (!p.GetText("ort").isEmpty())
		{
			IObjectInfo anschrift = Network.GetClientManager().CreateAnschrift(person);
			anschrift.SetDaten(2220, p.GetText("strasse"));
			anschrift.SetDaten(2221, p.GetText("plz"));
			anschrift.SetDaten(2222, p.GetText("ort"));
			anschrift.SetDaten(2223, p.GetText("land").isEmpty() ? "DE" : p.GetText("land"));
			anschrift.SetMessage(3201);
			person.SetDaten(2011, anschrift);
		}
		person.SetMessage(3201);
		return person;
	}

	/** Writes the object with its children to the exchange file named by datei (a "*.zip" file with the object's files); slot of the "export" message 12653. */
	public static boolean ExportObject(IObjectInfo info, DataInfo datei) throws Exception
	{
		new ObjectXmlHelper().ExportObject(info, datei.GetText());
		return true;
	}

	/** Exports the template into the directory as "type-name.xml" (".xml.zip" for document templates); true when the file was written. */
	public static boolean ExportVorlage(String dir, IObjectInfo vorlage)
	{
		int typ = vorlage.GetDatenInt(20302);
		String name = FileHelper.GetAllowedFilename(QPtVorlage.GetVorlageText(typ) + "-" + vorlage.GetItemText(22700));
		String datei = FileHelper.GetUniqueFilename(dir + "/" + name + (typ == 107 ? ".xml.zip" : ".xml"));
		try
		{
			return ExportObject(vorlage, new DataInfo(datei)) && new File(datei).length() > 0;
		}
		catch (Exception e)
		{
			de.zenlatro.config.local.LogHelper.Error(e);
			return false;
		}
	}

	/** Imports the file in a transaction of its own, without any question; null when it failed. */
	public static IObjectInfo ImportSilent(String datei)
	{
		return (IObjectInfo) new TAHelper<IObjectInfo>(null, () -> ImportTA(datei)).OnError(e -> de.zenlatro.config.local.LogHelper.Error(e)).Start();
	}

	/** Fetches the file from the address and imports it as ImportSilent does. */
	public static IObjectInfo ImportSilentFromURL(URL url)
	{
		String name = new File(url.getPath()).getName();
		File datei = new File(FileHelper.GetUniqueTempFile(name.isEmpty() ? "import.xml" : name));
		try (InputStream in = url.openStream())
		{
			Files.copy(in, datei.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return ImportSilent(datei.getAbsolutePath());
		}
		catch (Exception e)
		{
			de.zenlatro.config.local.LogHelper.Error(e);
			return null;
		}
		finally
		{
			datei.delete();
		}
	}
}
