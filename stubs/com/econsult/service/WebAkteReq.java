// Stand-in for the web file portal's generated SOAP classes (not on Maven Central): a request with the office's access and its XML.
package com.econsult.service;

import javax.xml.bind.JAXBElement;

public class WebAkteReq
{
	private int m_kanzlei_id;
	private String m_login = "", m_passwort = "";
	private JAXBElement<String> m_xml_request;

	public WebAkteReq(int kanzlei_id, String login, String passwort)
	{
		m_kanzlei_id = kanzlei_id;
		m_login = login;
		m_passwort = passwort;
	}

	public int getKanzleiId() { return m_kanzlei_id; }
	public String getLogin() { return m_login; }
	public JAXBElement<String> getXmlRequest() { return m_xml_request; }
	public void setXmlRequest(JAXBElement<String> xml) { m_xml_request = xml; }
}
