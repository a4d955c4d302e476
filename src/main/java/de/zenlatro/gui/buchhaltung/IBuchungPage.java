/*
 * Contract for bookkeeping pages: they receive a Buchungskreis and are activated, deactivated and
 * called back by their container.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;

public interface IBuchungPage {
    void SetBuchungskreis(BuchungskreisProxy buchungskreis);
    void OnActivate();
    void OnDeactivate();
    void OnCallback();
}
