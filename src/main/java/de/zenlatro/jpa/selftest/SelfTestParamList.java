package de.zenlatro.jpa.selftest;

import java.io.Serializable;

/** Results of a self test. */
public class SelfTestParamList implements Serializable
{
	private static final long serialVersionUID = 1L;
}
