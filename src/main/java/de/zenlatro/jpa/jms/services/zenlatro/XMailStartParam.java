/*
 * Bundles the answers to the attachment, information and contact requests for one mail, together
 * with the spell check language. The setters return this, so a whole answer can be built in one
 * chain. Any part that is never set stays null, and the language starts as de_DE.
 */
package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;

import de.zenlatro.core.spell.SpellCheck;

/** First request of the mail viewer for a mail: attachments, mail information and contacts in one answer, with the spell check language. */
public class XMailStartParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private XMailAnhangAnfrageParam m_anhang_anfrage;
	private XMailInformationParam m_information;
	private XMailKontaktAnfrageParam m_kontakt_anfrage;
	private SpellCheck.Lang m_lang = SpellCheck.Lang.de_DE;

	/**
	 * These getters return null for a part that was never set, so callers must check before use.
	 */
	public XMailAnhangAnfrageParam get_anhang_anfrage() { return m_anhang_anfrage; }
	public XMailInformationParam get_information() { return m_information; }
	public XMailKontaktAnfrageParam get_kontakt_anfrage() { return m_kontakt_anfrage; }
	public XMailStartParam set_anhang_anfrage(XMailAnhangAnfrageParam anhang_anfrage) { m_anhang_anfrage = anhang_anfrage; return this; }
	public XMailStartParam set_information(XMailInformationParam information) { m_information = information; return this; }
	public XMailStartParam set_kontakt_anfrage(XMailKontaktAnfrageParam kontakt_anfrage) { m_kontakt_anfrage = kontakt_anfrage; return this; }
	public XMailStartParam set_lang(SpellCheck.Lang lang) { m_lang = lang; return this; }
}
