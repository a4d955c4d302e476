// Stand-in for the web file portal's generated SOAP classes (not on Maven Central): makes the elements of a request.
package com.econsult.service;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ObjectFactory
{
	public JAXBElement<String> createWebAkteReqXmlRequest(String xml)
	{
		return new JAXBElement<>(new QName("http://service.econsult.com/", "xmlRequest"), String.class, WebAkteReq.class, xml);
	}
}
