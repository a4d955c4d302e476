// STAND-IN for the licensor's licence/update web service, which cannot be had. It always refuses: every request ends with a
// WebServiceException, so no licence, key, trial extension, consent or app update is ever granted through it.
package de.zenlatro.jpa.update;

import javax.xml.ws.WebServiceException;

import de.zenlatro.jpa.update.param.RequestParam;

class LizenzServer
{
	static Object Send(RequestParam request)
	{
		throw new WebServiceException(String.format("Der Lizenzserver lehnt die Anfrage '%s' ab.", request.m_request));
	}
}
