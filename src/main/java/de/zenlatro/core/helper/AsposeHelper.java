package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import javax.xml.bind.JAXBContext;

/** Set-up of the mail library (reading and writing mail messages). */
public final class AsposeHelper {

	private AsposeHelper() {
	}

	/** MIME settings for German mail: UTF-8 and encoded attachment names. */
	public static void InitEmailLib() {
		System.setProperty("mail.mime.charset", "UTF-8");
		System.setProperty("mail.mime.encodefilename", "true");
		System.setProperty("mail.mime.decodefilename", "true");
		System.setProperty("mail.mime.splitlongparameters", "false");
	}

	/**
	 * The first XML binding context takes seconds to build; building one in the background at
	 * start keeps that delay away from the first mail the user opens.
	 */
	public static void WORKAROUND_JAXDelay() {
		try {
			JAXBContext.newInstance(Vorlauf.class);
		} catch (Exception e) {
			LogHelper.Error1(e);
		}
	}

	@javax.xml.bind.annotation.XmlRootElement
	private static class Vorlauf {
		public String value;
	}
}
