package de.zenlatro.jpa.egvp;

import java.io.Serializable;

/** Settings of the EDA (electronic court dunning) exchange. */
public class EdaVerwaltungParam implements Serializable
{
	private static final long serialVersionUID = 1L;
}
