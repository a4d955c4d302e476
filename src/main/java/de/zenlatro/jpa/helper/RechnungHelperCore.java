package de.zenlatro.jpa.helper;

import java.util.List;

import de.zenlatro.jpa.network.helper.DataInfo;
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

	/** A fixed position of the amount (negative for a credit), labelled with the text. */
	public static GebuehrParam GetNeuePauschalGebühr(int tabelle_id, String text, long betrag)
	{
		GebuehrParamDE gebuehr = new GebuehrParamDE(tabelle_id, "Pauschale", "FREI", "Pauschale");
		gebuehr.SetGebührenWert(betrag);
		gebuehr.SetText(text);
		gebuehr.SetManuellerText(true);
		gebuehr.Berechnen();
		return gebuehr;
	}

	/** The advance invoiced before (the net sum of its positions, 13314) deducted in the final Rechnung. */
	public static GebuehrParam GetNeueVorschussGebühr(int tabelle_id, IObjectInfo vorschuss_rechnung)
	{
		long netto = 0;
		DataInfo info = vorschuss_rechnung.GetDataInfo(13314);
		List<GebuehrParam> positionen = info == null ? null : info.GetGebuehrParamList();
		if (positionen != null)
			for (GebuehrParam g : positionen)
				netto += g.GetBetrag();
		GebuehrParamDE gebuehr = new GebuehrParamDE(tabelle_id, "Vorschuss", "VORSCHUSS", "Vorschuss");
		gebuehr.SetBetrag(-netto);
		gebuehr.SetText(String.format("Vorschuss gem. Rechnung Nr. %s vom %s", vorschuss_rechnung.GetItemText(1704), vorschuss_rechnung.GetItemText(1721)));
		gebuehr.SetManuellerText(true);
		// the position names the advance invoice it deducts (QPtBasisRechnung 13315)
		gebuehr.SetAbrechnungListe(List.of(vorschuss_rechnung));
		return gebuehr;
	}

	public static void CheckInkassoRVG(IObjectInfo akte, GebuehrParam gebuehr)
	{
		CheckInkassoRVG(akte, List.of(gebuehr));
	}
}
