package de.zenlatro.jpa.update.param;

import java.io.Serializable;

/** A licence notice to show: title, HTML text, the button texts and the progress bar (value of range). */
public class LizenzHinweisParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String m_lizenz_titel = "", m_lizenz_hinweis = "", m_button_weiter = "", m_button_lizenzdialog = "";
	public int m_progress, m_progress_range;
}
