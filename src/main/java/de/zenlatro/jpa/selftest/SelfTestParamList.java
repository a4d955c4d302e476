package de.zenlatro.jpa.selftest;

import java.util.ArrayList;

/** Results of a self test, in the order they are shown. */
public class SelfTestParamList extends ArrayList<SelfTestParam>
{
	private static final long serialVersionUID = 1L;
}
