package de.zenlatro.jpa.update.param;

import java.io.Serializable;

/** An answer of the licence/update web service. */
public class ResponseParam implements Serializable
{
	private static final long serialVersionUID = 1L;
}
