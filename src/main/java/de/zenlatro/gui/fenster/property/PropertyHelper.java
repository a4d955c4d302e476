/*
 * Holds the string keys under which PropertyDialog registers its pages and by which callers open
 * them through ShowPropertyDialog. Only the string values matter: they are compared with equals,
 * used as HashMap keys and stored as page names in the dialog's history and single-mode map, so
 * each value must be unique.
 */
package de.zenlatro.gui.fenster.property;

/**
 * Only static constants; no instance is needed.
 */
public class PropertyHelper
{

    /**
     * Each constant has a page registered under it in InitPages. A new page needs both a key here
     * and a put there, or ShowPropertyDialog fails in GetPropPage.
     */
    public static final String PROP_MAINPAGE = "PROP_MAINPAGE";
    public static final String PROP_VORLAGEN_SUBPAGE = "PROP_VORLAGEN_SUBPAGE";
    public static final String PROP_SYNC_SUBPAGE = "PROP_SYNC_SUBPAGE";
    public static final String PROP_APP_PROPERTY_SUBPAGE = "PROP_APP_PROPERTY_SUBPAGE";
    public static final String PROP_APP_SERVICE_PROPERTY_SUBPAGE = "PROP_APP_SERVICE_PROPERTY_SUBPAGE";
    public static final String PROP_PRONOTAR_SUBPAGE = "PROP_PRONOTAR_SUBPAGE";
    public static final String PROP_OFFICE_PAGE = "PROP_OFFICE_PAGE";
    public static final String PROP_KANZLEIDATEN_PAGE = "PROP_KANZLEIDATEN_PAGE";
    public static final String PROP_MITARBEITER_VERWALTEN_PAGE = "PROP_MITARBEITER_VERWALTEN_PAGE";
    public static final String PROP_CHECKOUT_VERWALTEN_PAGE = "PROP_CHECKOUT_VERWALTEN_PAGE";
    public static final String PROP_AKTEPDF_VERWALTEN_PAGE = "PROP_AKTEPDF_VERWALTEN_PAGE";
    public static final String PROP_ECONSULT_VERWALTEN_PAGE = "PROP_ECONSULT_VERWALTEN_PAGE";
    public static final String PROP_ADRESSCONFIG_VERWALTEN_PAGE = "PROP_ADRESSCONFIG_VERWALTEN_PAGE";
    public static final String PROP_KALENDERCONFIG_VERWALTEN_PAGE = "PROP_KALENDERCONFIG_VERWALTEN_PAGE";
    public static final String PROP_MITARBEITER_BEARBEITEN_PAGE = "PROP_MITARBEITER_BEARBEITEN_PAGE";
    public static final String PROP_LIZENZ_MIETVERWALTUNG_PAGE = "PROP_LIZENZ_MIETVERWALTUNG_PAGE";
    public static final String PROP_LIZENZ_AKTENMODELL_PAGE = "PROP_LIZENZ_AKTENMODELL_PAGE";
    public static final String PROP_EMAIL_CONFIG_PAGE = "PROP_EMAIL_CONFIG_PAGE";
    public static final String PROP_LAYOUT_VERWALTEN_PAGE = "PROP_LAYOUT_VERWALTEN_PAGE";
    /**
     * Together with the proxy key below, one of the two pages that IsStandAlonePropPage lets open
     * without the client manager check.
     */
    public static final String PROP_NETWORK_CONFIG_PAGE = "PROP_NETWORK_CONFIG_PAGE";
    public static final String PROP_BEA_CONFIG_PAGE = "PROP_BEA_CONFIG_PAGE";
    public static final String PROP_CALDAV_CONFIG_PAGE = "PROP_CALDAV_CONFIG_PAGE";
    public static final String PROP_MAIL_CONFIG_PAGE = "PROP_MAIL_CONFIG_PAGE";
    public static final String PROP_TERMINALSERVER_CONFIG_PAGE = "PROP_TERMINALSERVER_CONFIG_PAGE";
    public static final String PROP_SHORTCUT_PAGE = "PROP_SHORTCUT_PAGE";
    public static final String PROP_HINWEISE_CONFIG_PAGE = "PROP_HINWEISE_CONFIG_PAGE";
    public static final String PROP_VORLAGEN_BEARBEITEN_PAGE = "PROP_VORLAGEN_BEARBEITEN_PAGE";
    public static final String PROP_GERICHT_VERWALTEN_PAGE = "PROP_GERICHT_VERWALTEN_PAGE";   
    public static final String PROP_VERZEICHNIS_PAGE = "PROP_VERZEICHNIS_PAGE";   
    /**
     * The value differs from the constant's name, so code must use the constant rather than its
     * name written as text.
     */
    public static final String PROP_SERVER_PROP_PAGE = "PROP_SERVER_PAGE";   
    public static final String PROP_PROXY_EINSTELLUNGEN_PAGE = "PROP_PROXY_EINSTELLUNGEN_PAGE";   
    public static final String PROP_PRINT_PROP_PAGE = "PROP_PRINT_PROP_PAGE";   

}
