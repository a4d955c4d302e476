/*
 * Picks a fee from a fee table for a given amount and opens fee editing, with the dialogs handled
 * by RVGGebuehrGuiHelper. GetAuswahlGebühr gets a selection, sets the amount, calculates and
 * initialises it.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.gui.laender.DE.RVGGebuehrGuiHelper;
import de.zenlatro.jpa.helper.RechnungHelperCore;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.jpa.param.GebuehrParamDE;

import persistent.QPtBasisGebuehrenTabelle;
import persistent.QPtRVG2004;

public class RechnungHelper extends RechnungHelperCore {

    /**
     * Only the five listed table ids are handled, and for them the table must be a QPtRVG2004, or
     * the cast fails. A null selection yields null. With no_init true, the fee is returned even
     * when Init() fails. Any other id throws ZenlatroException.
     */
    public static GebuehrParam GetAuswahlGebühr(QPtBasisGebuehrenTabelle tabelle, long streitwert, boolean no_init)
            throws ZenlatroException {
        GebuehrParam gebühr = null;
        switch (tabelle.GetTabelleId()) {
            case 2004:
            case 2006:
            case 2013:
            case 2021:
            case 2025:
                gebühr = GetAuswahlGebührRVG((QPtRVG2004) tabelle);
                if (gebühr == null) {
                    return null;
                }
                // The amount is set only for amount-based fees and before Berechnen(), so the
                // calculation uses it.
                if (gebühr.IsStreitwert()) {
                    gebühr.SetStreitwert(streitwert);
                }

                gebühr.Berechnen();

                if (!gebühr.Init() && !no_init)
                    return null;

                return gebühr;

            default:
                throw new ZenlatroException(String.format("Ungültige Tabelle: %s", tabelle.GetTabelleId()));
        }
    }

    public static GebuehrParamDE GetAuswahlGebührRVG(QPtRVG2004 tabelle) {
        return RVGGebuehrGuiHelper.GetAuswahlGebührRVG(tabelle);
    }

    /**
     * Only GebuehrParamDE instances can be edited; anything else, including null, returns false.
     */
    public static boolean GebührBearbeiten(GebuehrParam gebühr) {
        if (gebühr instanceof GebuehrParamDE) {
            return RVGGebuehrGuiHelper.BearbeiterRVGGebühr((GebuehrParamDE) gebühr);
        }

        return false;
    }

}
