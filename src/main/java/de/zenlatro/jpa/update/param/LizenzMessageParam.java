package de.zenlatro.jpa.update.param;

import java.io.Serializable;

/** A notice of the licence server for the users. */
public class LizenzMessageParam implements Serializable
{
	private static final long serialVersionUID = 1L;
}
