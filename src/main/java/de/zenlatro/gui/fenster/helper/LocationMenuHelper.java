/*
 * Builds and shows a context popup for a location map control. It offers map display, routes by
 * car, bicycle or on foot, copying the address, marking the result as wrong, and resetting it.
 * Each action reads the address or map result from the control when it is clicked, not when the
 * menu is built.
 */
package de.zenlatro.gui.fenster.helper;

import de.zenlatro.core.helper.ClipboardHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.LocationMapHelper;
import de.zenlatro.swing.control.LocationMapControl;
import de.zenlatro.swing.control.PopmenuControl;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenu;

public class LocationMenuHelper {

    Component component = null;
    LocationMapControl mapControl = null;

    public LocationMenuHelper(LocationMapControl control_) {
        mapControl = control_;
    }

    /**
     * Uses the map control's own component as the popup's parent.
     */
    public void Start() {
        Start( mapControl.GetComponent() );
    }

    public void Start(JComponent parent) {
        PopmenuControl popmenu = new PopmenuControl();

        popmenu.AddMenuItem( "Google Maps", () -> OnMapClicked() );

        JMenu routemenu = popmenu.AddMenu( "Google Route" );
        popmenu.AddMenuItem( routemenu, "Auto", () -> OnCarRoute() );
        popmenu.AddMenuItem( routemenu, "Fahrrad", () -> OnBycicleRoute() );
        popmenu.AddMenuItem( routemenu, "Zu Fuß", () -> OnWalkRoute() );

        popmenu.AddSeparator();

        popmenu.AddMenuItem( "Adresse kopieren", () -> OnCopy() );
        popmenu.AddMenuItem( "Falsches Ergebnis", () -> OnInvalid() );
        popmenu.AddMenuItem( "Zurücksetzen", () -> OnReset() );

        popmenu.ShowPopup( parent );
    }

    private void OnCopy() {
        String copy_string = mapControl.GetAddressString();
        ClipboardHelper.SetText( copy_string );
    }

    private void OnWalkRoute() {
        // All three route actions start at the office address from KanzleiDaten and end at the
        // control's address; only the mode string differs.
        LocationMapHelper.StartGoogleRoute( KanzleiDaten.GetKanzleiAnschrift(), mapControl.GetAddressString(), "walking" );
    }

    private void OnBycicleRoute() {
        LocationMapHelper.StartGoogleRoute( KanzleiDaten.GetKanzleiAnschrift(), mapControl.GetAddressString(), "bicycling" );
    }

    private void OnCarRoute() {
        LocationMapHelper.StartGoogleRoute( KanzleiDaten.GetKanzleiAnschrift(), mapControl.GetAddressString(), "driving" );
    }

    private void OnReset() {
        // Removes the stored location data for the current result first, then starts a fresh
        // search on the control.
        LocationMapHelper.RemoveLocationParam( mapControl.GetMapResult() );
        mapControl.StartSearch();
    }

    private void OnInvalid() {
        LocationMapHelper.SetInvalidLocationParam( mapControl.GetMapResult() );
    }

    private void OnMapClicked() {
        LocationMapHelper.StartGoogleMaps( mapControl.GetMapResult() );
    }

}
