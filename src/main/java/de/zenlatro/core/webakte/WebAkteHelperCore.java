package de.zenlatro.core.webakte;

/**
 * Base of the web file (Webakte) helper of the GUI.
 */
public class WebAkteHelperCore {
}
