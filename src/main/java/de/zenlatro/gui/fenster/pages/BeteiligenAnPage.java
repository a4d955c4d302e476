/*
 * Wizard page with two buttons for attaching a new participant: directly to the browsed folder, or
 * through a person who already takes part in it. Callers subscribe to the buttons via
 * ConnectAnAkte and ConnectAnPerson.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.util.PixmapCache;

import persistent.IObjectInfo;
import persistent.QPtOrdner;

public class BeteiligenAnPage extends Ui_BeteiligenAnPage {

    ButtonControl m_anAkteButton = new ButtonControl(fm_AnAkteButton);
    ButtonControl m_personButton = new ButtonControl(fm_AnPersonButton);

    static final String ORDNER_BUTTON_TEXT = "<html><b>Direkt dem Ordner zuordnen</b><br>Die neue Person wird direkt dem Ordner zugeordnet.</html>";
    static final String PERSON_BUTTON_TEXT = "<html><b>Indirekt über eine beteiligte Person</b><br>Die neue Person wird einer anderen am Ordner beteiligten Person zugeordnet.</html>";

    public void ConnectAnAkte(Object receiver, String slot){
        m_anAkteButton.ConnectClicked(receiver, slot);
    }
    public void ConnectAnPerson(Object receiver, String slot){
        m_personButton.ConnectClicked(receiver, slot);
    }

    @Override
    public void OnWeiterClicked(){
        super.OnWeiterClicked();
    }

    /**
     * Icon and texts are replaced only when the browsed object is a folder; any other object keeps
     * the labels from the generated UI.
     */
    @Override
    public void SetBrowseInfo(IObjectInfo browse_info){
        if ( browse_info.IsClass(QPtOrdner.class) ){
            fm_AnAkteButton.setLabelIcon( PixmapCache.GetIcon("Ordner32.png") );
            fm_AnAkteButton.setText(ORDNER_BUTTON_TEXT);

            fm_AnAkteButton.setText("Direkt dem Ordner zuordnen");
            fm_AnPersonButton.setText(PERSON_BUTTON_TEXT);
        }
    }

    @Override
    public String GetTitel(){
        return "Zuordnung der neu zu beteiligenden Person";
    }
}
