package de.zenlatro.jpa.param;

import java.io.Serializable;

/** One fee (Gebühr) of a Rechnung; the fee law of a country fills it (GebuehrParamDE for the RVG). */
public class GebuehrParam implements Serializable
{
	private static final long serialVersionUID = 1L;
}
