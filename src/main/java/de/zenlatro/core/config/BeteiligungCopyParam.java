/*
 * Holds, for one kind of Beteiligung, whether it is taken over automatically and one flag per
 * field that is copied. AnsichtConfig.GetBeteiligungCopy fills it from stored keys; the public
 * fields and the getters give the same values.
 */
package de.zenlatro.core.config;

import java.io.Serializable;

/**
 * For one kind of Beteiligung: whether it is taken over into a new Akte automatically, and which fields are copied.
 */
public class BeteiligungCopyParam implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults: automatic takeover off and every copy flag on; GetBeteiligungCopy uses these same
	 * values for keys that are missing.
	 */
	public boolean m_auto = false;
	public boolean m_copy_insachen = true;
	public boolean m_copy_ihr_zeichen = true;
	public boolean m_copy_schadennr = true;
	public boolean m_copy_versicherungnr = true;
	public boolean m_copy_vertragnr = true;
	public boolean m_copy_eigen_eins = true;
	public boolean m_copy_eigen_zwei = true;

	public boolean isAuto() { return m_auto; }
	public boolean isCopyInsachen() { return m_copy_insachen; }
	public boolean isCopyIhrZeichen() { return m_copy_ihr_zeichen; }
	public boolean isCopySchadennr() { return m_copy_schadennr; }
	public boolean isCopyVersicherungnr() { return m_copy_versicherungnr; }
	public boolean isCopyVertragnr() { return m_copy_vertragnr; }
	public boolean isCopyEigenEins() { return m_copy_eigen_eins; }
	public boolean isCopyEigenZwei() { return m_copy_eigen_zwei; }
}
