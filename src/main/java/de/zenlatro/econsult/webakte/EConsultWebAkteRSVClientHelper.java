package de.zenlatro.econsult.webakte;

public class EConsultWebAkteRSVClientHelper
{
	public static class FormularParam {}
}
