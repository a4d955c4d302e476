/*
 * Shows a read-only popup for one Wv: a title made of the Vorlage and a short date, the reason,
 * the priority with an optional done date, the user with avatar, and the note. It also holds
 * buttons for the linked Akte and link object. The IObjectInfo constructor first turns the object
 * into a WvDTO; the DTO constructor wires the buttons, fills the controls from the DTO and then
 * looks up the Wv object by its uid. The print, edit and jump handlers pass that object on, and
 * the Akte and link handlers send a local message to their objects.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import persistent.IObjectInfo;
import persistent.dto.WvDTO;
import persistent.dto.WvDTOHelper;

public class WvPopup extends Ui_WvPopup {

    IObjectInfo m_wv = null;
    /**
     * Each control wraps a component declared in Ui_WvPopup.
     */
    LabelControl m_titelLabel = new LabelControl(fm_TitelLabel);
    LabelControl m_avatarLabel = new LabelControl(fm_AvatarLabel);
    ButtonControl m_akte_button = new ButtonControl(fm_AktenPersonNameLabel);
    ButtonControl m_link_button = new ButtonControl(fm_LinkLabel);
    ButtonControl m_jump_button = new ButtonControl(fm_JumpAkteButton);
    LabelControl m_mitarbeiterLabel = new LabelControl(fm_MitarbeiterLabel);
    LabelControl m_grundLabel = new LabelControl(fm_GrundLabel);
    LabelControl m_prioLabel = new LabelControl(fm_PrioLabel);
    MultiLineControl m_notizLabel = new MultiLineControl(fm_NotizLabel);
    ButtonControl m_drucken_button = new ButtonControl(fm_DruckenButton);
    ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
    ComponentControl m_link_separator = new ComponentControl(fm_LinkSeparator);
    LabelControl m_akte_hinweis = new LabelControl(fm_ZuordnungLabel);
    LabelControl m_link_hinweis = new LabelControl(fm_LinkHinweisLabel);

    /**
     * Resolved in InitDTO; a null value hides the matching button and its hint label.
     */
    IObjectInfo m_link = null;
    IObjectInfo m_akte = null;

    public WvPopup(IObjectInfo wv) {
        this((WvDTO) ObjectInfoHelper.GetDTO(wv, WvDTO.class));
    }

    public WvPopup(WvDTO dto) {
        InitPopup();
        InitDTO(dto);
        // Looked up only after the controls are filled, so the display comes from the DTO alone;
        // the looked-up object is used only by the action handlers.
        m_wv = ObjectInfoHelper.GetObject(dto.m_zenlatro_uid);
    }

    private void InitPopup() {
        m_drucken_button.ConnectClicked(this, "OnDrucken()");
        m_bearbeiten_button.ConnectClicked(this, "OnBearbeiten()");

        m_link_button.ConnectClicked(this, "OnLink()");
        m_akte_button.ConnectClicked(this, "OnAkte()");
        m_jump_button.ConnectClicked(this, "OnJump()");
        m_notizLabel.SetEditable(false);
    }

    private void InitDTO(WvDTO dto) {
        String titel = StringHelper.Format("%s zum %s", dto.m_wvVorlage, StringHelper.datum_kurz(dto.m_datum));
        m_titelLabel.SetText(titel);

        m_grundLabel.SetText(dto.m_grund);
        // The priority text is followed by the done suffix, which is empty for an open Wv.
        m_prioLabel.SetText(WvDTOHelper.GetPrioText(dto) + GetErledigtText(dto));

        m_akte = ObjectInfoHelper.GetObject(dto.m_browse_uid);
        m_link = ObjectInfoHelper.GetObject(dto.m_link_object);

        if(m_akte != null) {
            m_akte_button.SetText(m_akte.GetItemText(5650));
        } else {
            m_akte_button.SetVisible(false);
            m_akte_hinweis.SetVisible(false);
        }
        if(m_link != null) {
            m_link_button.SetText(m_link.GetItemText(5650));
        } else  {
            m_link_button.SetVisible(false);
            m_link_hinweis.SetVisible(false);
        }
        // The separator is shown when at least one of the two buttons is visible.
        m_link_separator.SetVisible(m_link != null || m_akte != null);

        IObjectInfo user = ObjectInfoHelper.GetObject(dto.m_user_uid);
        if (user != null) {
            m_mitarbeiterLabel.SetText(user.GetDatenText(1912));
            m_avatarLabel.SetImage(AvatarHelper.GetAvatar(user, 22));
        } else {
            // Without a known user the label reads Unbekannt and the avatar is cleared.
            m_mitarbeiterLabel.SetText("Unbekannt");
            m_avatarLabel.SetImage(null);
        }

        // An empty note hides the note control instead of showing an empty box.
        if (StringHelper.IsEmpty(dto.m_notiz)) {
            m_notizLabel.SetVisible(false);
        } else {
            m_notizLabel.SetText(dto.m_notiz);
        }

        // Fixes the avatar area at the scaled 22 by 22 size, matching the size requested from
        // AvatarHelper.
        m_avatarLabel.GetComponent().setPreferredSize(SwingSizeHelper.GetScale(22, 22));
    }

    private String GetErledigtText(WvDTO dto) {
        if(dto.m_erledigt) {
            return StringHelper.Format(" - Erledigt am %s", StringHelper.datum_kurz(dto.m_erledigtAm));
        } else {
            return "";
        }
    }

    public void OnDrucken() {
        TerminVerwaltung.DatumDrucken(m_wv);
    }

    public void OnBearbeiten() {
        TerminVerwaltung.WvBearbeiten(m_wv);
    }

    public void OnAkte() {
        if (m_akte != null) {
            // Focuses the main window first, then sends local message 12628 to the Akte; OnLink
            // does the same for the link object.
            Rahmenfenster.GetRahmenfenster().requestFocus();
            m_akte.SetLocalMessage(12628);
        }
    }

    public void OnLink() {
        if(m_link != null) {
            Rahmenfenster.GetRahmenfenster().requestFocus();
            m_link.SetLocalMessage(12628);
        }
    }

    public void OnJump() {
        Rahmenfenster.GetRahmenfenster().requestFocus();
        // Focuses the main window, then shows the Wv itself there.
        GuiVerwaltung.ShowContentInBrowse(m_wv);
    }
}
