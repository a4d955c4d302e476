package de.zenlatro.jpa.formatter;

import de.zenlatro.jpa.param.PDataParam;

/** Texts of the free data fields (PData) of a Browse. */
public class PDataFormatter
{
	/** The script field that puts the value of the data field into a template. */
	public static String GetScriptFunction(String key)
	{
		return "<script>Text(\"DATA." + key + "\")</script>";
	}

	public static String GetHtmlContent(PDataParam param)
	{
		return new HtmlTabelle(param.get_anzeige_name()).Zeile("Wert", param.GetDataDocText()).Zeile("Typ", param.GetItemText(15405, 0))
			.Zeile("Schlüssel", param.GetKey()).Zeile("Script", GetScriptFunction(param.GetKey())).Zeile("Hinweis", param.GetToolTip()).Html();
	}
}
