// Stand-in for the web file portal's client (not on Maven Central): reads an insurer's form and sends it filled in.
package com.econsult.zenlatro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdom.Element;

import de.zenlatro.econsult.webakte.EConsultDataParam;
import de.zenlatro.econsult.webakte.EConsultWebAkteRSVClientHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.jpa.jms.services.webakte.EConsultZugangParam;

import persistent.IObjectInfo;

public class EConsultWebAkteRSVHelper
{
	public static EConsultWebAkteRSVClientHelper.FormularParam ReadFormular(EConsultZugangParam zugang, EConsultWebAkteRSVClientHelper.FormularParam formular,
			IObjectInfo rsv) throws Exception
	{
		Element form = EConsultSOAPHelper.Call(zugang, new Element("getForm").setAttribute("formid", String.valueOf(formular.GetID())).setAttribute("insurer", rsv.GetItemText(22602)))
				.getChild("form");
		if (form == null) throw new Exception("Das Formular '" + formular.GetFormularName() + "' konnte nicht gelesen werden.");
		List<PDataParam> display = new ArrayList<>(), invisible = new ArrayList<>();
		List<EConsultDataParam> anhang = new ArrayList<>(), auswahl = new ArrayList<>();
		HashMap<String, String> doctypen = new HashMap<>();
		EConsultDataParam text_area = null;
		for (Object o : form.getChildren())
		{
			Element e = (Element) o;
			EConsultDataParam param = new EConsultDataParam(e.getAttributeValue("key", ""), e.getAttributeValue("name", ""), e.getTextTrim());
			switch (e.getName())
			{
			case "field": ("true".equals(e.getAttributeValue("invisible")) ? invisible : display).add(param); break;
			case "textarea": text_area = param; break;
			case "attachment": anhang.add(param); auswahl.add(param); break;
			case "doctype": doctypen.put(param.get_anzeige_name(), e.getAttributeValue("key", "")); break;
			}
		}
		formular.SetRead(display, invisible, text_area, anhang, auswahl, doctypen);
		return formular;
	}

	public static void SendRSVFormular(EConsultZugangParam zugang, String akte_ident, EConsultWebAkteRSVClientHelper.FormularParam formular, IObjectInfo rsv)
			throws Exception
	{
		Element form = new Element("sendForm").setAttribute("formid", String.valueOf(formular.GetID())).setAttribute("akte", akte_ident);
		formular.GetDisplayParamList().forEach(p -> form.addContent(new Element("field").setAttribute("key", p.get_key()).setText(p.GetDataDocText())));
		formular.m_anhang_document_list.forEach(d -> form.addContent(new Element("document").setAttribute("name", d.GetItemText(11300))));
		EConsultSOAPHelper.Call(zugang, form);
	}

	/** The insurers the portal serves, as {id, name}. */
	public static List<String[]> GetVersichererList(EConsultZugangParam zugang) throws Exception
	{
		List<String[]> liste = new ArrayList<>();
		for (Object o : EConsultSOAPHelper.Call(zugang, new Element("getInsurers")).getChildren("insurer"))
			liste.add(new String[] { ((Element) o).getAttributeValue("id", ""), ((Element) o).getAttributeValue("name", "") });
		return liste;
	}

	/** The forms of the insurer for a request of the kind (0 cover, 1 further correspondence, 2 invoice). */
	public static List<EConsultWebAkteRSVClientHelper.FormularParam> GetFormularList(EConsultZugangParam zugang, String versicherer_id, int art) throws Exception
	{
		List<EConsultWebAkteRSVClientHelper.FormularParam> liste = new ArrayList<>();
		for (Object o : EConsultSOAPHelper.Call(zugang, new Element("getForms").setAttribute("insurer", versicherer_id).setAttribute("kind", String.valueOf(art))).getChildren("form"))
			liste.add(new EConsultWebAkteRSVClientHelper.FormularParam(Long.parseLong(((Element) o).getAttributeValue("id", "0")), ((Element) o).getAttributeValue("name", "")));
		return liste;
	}
}
