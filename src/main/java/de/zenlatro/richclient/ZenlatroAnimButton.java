/*
 * Keeps two sets of three URIs (enabled, hover, pressed). The normal set mirrors what is passed to
 * the superclass setters, while the alternative set is only stored. A Swing timer, 800 ms unless
 * changed, flips a flag and pushes one set or the other to the superclass. Stopping resets to the
 * normal set.
 */
package de.zenlatro.richclient;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import javax.swing.Timer;

/**
 * An SVG button that, while its animator runs, switches between its images and the alternative
 * images every duration milliseconds (a blinking hint). Hidden, it takes no space.
 */
public class ZenlatroAnimButton extends ZenlatroSVGButton {
	private static final long serialVersionUID = 1L;
	private String[] m_uri = { "", "", "" }, m_alt = { "", "", "" };
	private boolean m_alt_shown = false;
	private final Timer m_timer = new Timer(800, e -> Toggle());

	public void setDuration(int duration) {
		m_timer.setDelay(duration);
	}

	@Override
	public void setEnabledUri(String uri) {
		// m_uri is still null if this override runs during the superclass constructor, before
		// field initialisers have run.
		if (m_uri != null) m_uri[0] = uri;
		super.setEnabledUri(uri);
	}

	@Override
	public void setHooverUri(String uri) {
		m_uri[1] = uri;
		super.setHooverUri(uri);
	}

	@Override
	public void setPressedUri(String uri) {
		m_uri[2] = uri;
		super.setPressedUri(uri);
	}

	public void setEnabledUriAlt(String uri) { m_alt[0] = uri; }
	public void setHoverUriAlt(String uri) { m_alt[1] = uri; }
	public void setPressedUriAlt(String uri) { m_alt[2] = uri; }

	/**
	 * Calls the superclass setters directly, so the stored normal URIs are not overwritten by the
	 * alternative ones.
	 */
	private void Show(String[] uris) {
		super.setEnabledUri(uris[0]);
		super.setHooverUri(uris[1]);
		super.setPressedUri(uris[2]);
	}

	private void Toggle() {
		m_alt_shown = !m_alt_shown;
		Show(m_alt_shown ? m_alt : m_uri);
	}

	public void setStarted(boolean started) {
		if (started) StartAnimator();
		else StopAnimator();
	}

	public void StartAnimator() {
		m_timer.start();
	}

	public void StopAnimator() {
		m_timer.stop();
		// Clearing the flag makes the next start begin by showing the alternative images.
		m_alt_shown = false;
		Show(m_uri);
	}

	public void SetHide(boolean hide) {
		setVisible(!hide);
		if (hide) StopAnimator();
	}
}
