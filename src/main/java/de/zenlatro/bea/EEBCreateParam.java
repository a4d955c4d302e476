package de.zenlatro.bea;

import java.io.Serializable;

/** What is to be sent back for an electronic acknowledgement of receipt (eEB) requested with an incoming beA message. */
public class EEBCreateParam implements Serializable
{
	private static final long serialVersionUID = 1L;
}
