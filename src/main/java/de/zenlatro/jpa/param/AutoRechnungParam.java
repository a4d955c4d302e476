package de.zenlatro.jpa.param;

import java.util.ArrayList;
import java.util.List;

import persistent.IObjectInfo;

/** The data of a Rechnung made automatically (from a document template or as a correction). */
public class AutoRechnungParam
{
	public IObjectInfo t_akte;
	public IObjectInfo t_gebührvorlageinfo;
	public String t_autorechnung_bezeichnung = "";
	public String t_docvorlage_name = "";
	public String t_fmv_kosten_typ = "";
	public String t_nebenkosten_typ = "";
	public int t_autokosten;
	public boolean t_autoprüfen = true;
	public double t_steuersatz;
	public long t_streitwert;
	public List<GebuehrParam> t_auto_gebühren_list = new ArrayList<>();
}
