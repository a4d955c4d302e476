// Stand-in for the web file portal's generated SOAP classes (not on Maven Central): the XML answer to a request.
package com.econsult.service;

import javax.xml.bind.JAXBElement;

public class WebAkteResp
{
	private final JAXBElement<String> m_xml_response;

	public WebAkteResp(JAXBElement<String> xml)
	{
		m_xml_response = xml;
	}

	public JAXBElement<String> getXmlResponse() { return m_xml_response; }
}
