package de.zenlatro.econsult.webakte;

import de.zenlatro.jpa.param.PDataParam;

/** A field of a portal form: free text or a choice, as a data parameter. */
public class EConsultDataParam extends PDataParam
{
	private static final long serialVersionUID = 1L;

	public EConsultDataParam(String key, String name, String wert)
	{
		super(key, name, wert);
	}

	public void SetEditText(String text)
	{
		SetTextToData(text);
	}

	public void SetCurrentAuswahlText(String text)
	{
		SetTextToData(text);
	}
}
