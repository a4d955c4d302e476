package de.zenlatro.jpa.mail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.zenlatro.jpa.mail.param.MailKontoParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import persistent.IObjectInfo;

/** The office's mail accounts (kept with the office data, 11552) and sender suggestions (name -&gt; address) from them. */
public class MailHelper
{
	/** The accounts of the office; none while no database is open. */
	public static List<MailKontoParam> GetMailKonten()
	{
		try
		{
			IObjectInfo kanzleidaten = Network.GetClientManager() == null ? null : Network.GetClientManager().GetKanzleiDaten();
			DataInfo info = kanzleidaten == null ? null : kanzleidaten.GetDataInfo(11552);
			return info == null || info.GetMailKontenVerwaltung() == null ? new ArrayList<>() : info.GetMailKontenVerwaltung().GetMailKonten();
		}
		catch (RuntimeException e) { return new ArrayList<>(); }
	}

	public static Map<String, String> GetNameAdresseVorschlag()
	{
		Map<String, String> map = new LinkedHashMap<>();
		for (MailKontoParam konto : GetMailKonten())
			if (!konto.GetMailAbsenderAddressOnly().isEmpty()) map.put(konto.GetMailkontoName(), konto.GetMailAbsenderAddressOnly());
		return map;
	}

	/** The suggestions for a file: the accounts filed to it come first. */
	public static Map<String, String> GetNameAdresseVorschlagFuerAkte(IObjectInfo akte)
	{
		Map<String, String> map = new LinkedHashMap<>();
		if (akte != null)
			for (MailKontoParam konto : GetMailKonten())
				if (konto.GetZuordnung().equals(akte.GetZenlatroUID())) map.put(konto.GetMailkontoName(), konto.GetMailAbsenderAddressOnly());
		GetNameAdresseVorschlag().forEach(map::putIfAbsent);
		return map;
	}
}
