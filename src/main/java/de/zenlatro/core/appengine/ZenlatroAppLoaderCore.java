package de.zenlatro.core.appengine;

/**
 * Base of the GUI's app loader.
 */
public class ZenlatroAppLoaderCore {
}
