package de.zenlatro.jpa.helper;

import java.util.List;

import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.param.GebuehrParamDE;
import persistent.IObjectInfo;
import persistent.QPtAkte;

/** Rechnung rules shared by client and services. */
public class RechnungHelperCore
{
	/** Inkasso service flag of an Akte. */
	static final int AKTE_INKASSO = BaseQueryInfo.Key(QPtAkte.class, "m_inkasso_dl", 9783);

	/** In an Akte of an Inkasso service the RVG fees are calculated as Inkasso fees. */
	public static void CheckInkassoRVG(IObjectInfo akte, List<GebuehrParam> gebuehren)
	{
		boolean inkasso = akte != null && akte.GetDatenBool(AKTE_INKASSO);
		for (GebuehrParam g : gebuehren)
			if (g instanceof GebuehrParamDE de)
				de.SetInkassoDienstleistung(inkasso);
	}

	public static void CheckInkassoRVG(IObjectInfo akte, GebuehrParam gebuehr)
	{
		CheckInkassoRVG(akte, List.of(gebuehr));
	}
}
