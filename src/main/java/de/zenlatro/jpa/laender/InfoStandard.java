package de.zenlatro.jpa.laender;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.laender.DE.InfoDE;

/** Country data: bank directory, mobile prefixes, fee areas. GetInfo gives the data of a country (Germany has its own). */
public class InfoStandard
{
	protected final String m_land_iso;
	private List<String> m_blz_list;

	protected InfoStandard(String land_iso)
	{
		m_land_iso = land_iso;
	}

	public static InfoStandard GetInfo()
	{
		return GetInfo(LaenderInfo.GetCurrentLandISO());
	}

	public static InfoStandard GetInfo(String land_iso)
	{
		String land = StringHelper.IsBlank(land_iso) ? LaenderInfo.GetCurrentLandISO() : land_iso.trim().toUpperCase();
		return land.equals("DE") ? InfoDE.GetInfo() : new InfoStandard(land);
	}

	/** The bank directory of the country: one record a line (&lt;blz&gt;, &lt;bic&gt;, &lt;institut&gt; tags) from the resource laender/blz_LAND.txt. */
	public synchronized List<String> GetBlzXmlList()
	{
		if (m_blz_list == null)
		{
			m_blz_list = new ArrayList<>();
			try (InputStream in = InfoStandard.class.getResourceAsStream("/laender/blz_" + m_land_iso + ".txt"))
			{
				if (in != null)
					for (String zeile : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R"))
						if (zeile.isBlank() == false)
							m_blz_list.add(zeile);
			}
			catch (Exception e)
			{
				de.zenlatro.config.local.LogHelper.LogError(e.getMessage());
			}
		}
		return m_blz_list;
	}

	/** Mobile numbers by their prefix (national form "0..."); countries without own data know none. */
	public boolean IsMobil(String vorwahl)
	{
		return false;
	}

	/** The fee area a document template's name points to; "Alle Bereiche" when none does. */
	public String GetGebührenBereich(String vorlage_name)
	{
		return "Alle Bereiche";
	}
}
