package de.zenlatro.jpa.param;

import java.io.Serializable;

/** Input of the dialog that picks the fee an earlier fee is credited against (Anrechnung). */
public class AnrechnungSatzParam implements Serializable
{
	private static final long serialVersionUID = 1L;
}
