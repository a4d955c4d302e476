/*
 * Drives a Swing dialog for creating, editing or viewing a note (Vermerk) attached to a file,
 * folder or person, or to nothing. The constructor fills the recipient combo with a "no recipient"
 * flag entry plus all processors and wires every widget signal. The caller then prepares the
 * dialog in one of two ways: SetBrowse or SetNoBrowse for a new note, or SetVermerkInfo or
 * SetVermerkDTO to load an existing one. After acceptance, GetVermerkInfo or ReadVermerkDTO copies
 * the widget values back. Every edit runs through OnPageChanged, which recomputes enabled and
 * visible states in CheckButtons and CheckStatus, while m_link holds an optional linked content
 * object that CheckLinkDisplay renders.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.dto.VermerkDTO;

/**
 * Klasse zum Bearbeiten von Vermerken
 */
public class VermerkDialog
        extends Ui_VermerkDialog
{
    private static final long serialVersionUID = 1L;
    static final String TEXT_VERMERK_ERLEDIGT = "Der Vermerk ist erledigt.";
    static final String TEXT_KEIN_BEARBEITER = "Kein Bearbeiter";
    /**
     * Flag value of the recipient combo entry that means no recipient; CheckStatus compares the
     * current flag against it to hide the read checkbox and its date.
     */
    static int FLAG_KEIN_BEARBEITER = 123;
    SwingHilfe m_hilfe = new SwingHilfe();
    ComboControl m_bestimmtFuerCombo = new ComboControl(fm_BestimmtFuerCombo);
    ButtonControl m_abbruchButton = new ButtonControl(fm_AbbruchButton);
    CheckBoxControl m_erledigt_check = new CheckBoxControl(fm_ErledigtCheck);
    CheckBoxControl m_gelesen_check = new CheckBoxControl(fm_GelesenCheck);
    ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
    ButtonControl m_speichernButton = new ButtonControl(fm_SpeichernButton);
    ButtonControl m_verbindenButton = new ButtonControl(fm_VerbindenButton);
    TextEditControl m_kurzBemerkungEdit = new TextEditControl(fm_KurzBemerkung);
    MultiLineControl m_inhaltEdit = new MultiLineControl(fm_InhaltEdit);
    LabelControl m_zuordnungLabel = new LabelControl(fm_ZuordnungLabel);
    LabelControl m_zuordnungHinweisLabel = new LabelControl(fm_ZuordnungHinweisLabel);
    LabelControl m_bearbeiterDatumLabel = new LabelControl(fm_BearbeiterDatumLabel);
    XDatumControl m_gelesen_am_combo = new XDatumControl(fm_GelesenAmCombo);
    XDatumControl m_erledigt_am_combo = new XDatumControl(fm_ErledigtAmCombo);
    ButtonControl m_linkLabel = new ButtonControl(fm_LinkLabel);
    ComponentControl m_linkPanel = new ComponentControl(fm_LinkPanel);
    LabelControl m_linkHinweisLabel = new LabelControl(fm_LinkHinweisLabel);
    /**
     * Note being edited, assigned only in SetVermerkDTO; it stays null for a new note, which
     * CheckButtons treats as editable and OnDruckenClicked ignores.
     */
    IObjectInfo m_vermerk = null;
    /**
     * Optional linked content, changed by OnVerbinden, OnLoesen, SetAttachment and SetVermerkDTO,
     * and written back as a UID in ReadVermerkDTO.
     */
    IObjectInfo m_link = null;
    /**
     * Read only in CheckLinkDisplay, so setting it through SetNoLink takes effect at the next call
     * of that method.
     */
    private boolean m_no_link;

    public VermerkDialog()
    {
        SetFrameTitel("Vermerk bearbeiten");
        // The flag entry is appended before the processors and then selected, so a fresh dialog
        // starts with no recipient and hidden read controls.
        m_bestimmtFuerCombo.AppendFlag(VermerkDialog.FLAG_KEIN_BEARBEITER,
                                       VermerkDialog.TEXT_KEIN_BEARBEITER);
        m_bestimmtFuerCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());
        m_bestimmtFuerCombo.SetCurrentFlag(FLAG_KEIN_BEARBEITER);
        m_bestimmtFuerCombo.SetTextFlag(17622);
        // Starts with the logged-in user and today's date; SetVermerkDTO replaces this with the
        // creator and creation date of an existing note.
        SetBearbeiterDatumLabel(Network.GetAnmeldeName(),
                                MyCalendar.currentDateTime().
                                GetDatumKurz());
        // Signale verdrahten
        m_erledigt_check.ConnectChecked(this, "OnErledigtClicked()");
        m_gelesen_check.ConnectChecked(this, "OnGelesenClicked()");
        // Activation has two handlers, one rechecking the page and one refreshing the avatar for
        // the newly chosen recipient.
        m_bestimmtFuerCombo.ConnectActivated(this, "OnPageChanged()");
        m_bestimmtFuerCombo.ConnectActivated(() -> ReadAvatar());
        m_eingabeControl.Connect(this, "OnPageChanged()");
        m_gelesen_am_combo.ConnectDatumChanged(this, "OnPageChanged()");
        m_erledigt_am_combo.ConnectDatumChanged(this, "OnPageChanged()");
        m_kurzBemerkungEdit.ConnectTextEdited(this, "OnPageChanged()");
        // Content edits only enable saving; the next OnPageChanged runs CheckButtons, which
        // disables it again if the short note is blank.
        m_inhaltEdit.ConnectTextEdited(this, "OnInhaltChanged()");
        m_verbindenButton.ConnectClicked(this, "OnVerbindenLoesenClicked()");
        m_linkLabel.ConnectClicked(this, "OnLinkOeffnen()");
        m_abbruchButton.ConnectClicked(this, "Reject()");
        m_speichernButton.ConnectClicked(this, "Accept()");
        // einstellen
        m_gelesen_am_combo.SetEditable(false);
        m_erledigt_am_combo.SetEditable(false);
        WidgetHelper.Center(GetParent());
        // Hilfe
        m_hilfe.SetHilfeParam("Hilfe zum Vermerk Dialog",
                              "Erläuterung zum dem Dialog, mit dem Vermerke neu angelegt und bearbeitet werden können. ", "Vermerk.Dialog",
                              m_hilfeButton);
        // kein sofortiges check
        m_eingabeControl.SetIgnore(true);
        // Computes the initial states; with the short note still empty, CheckButtons leaves save
        // disabled.
        CheckButtons();
        CheckStatus();
        CheckLinkDisplay();
        SetToolbarHeight(38);
        SetActiveDefaultButton(fm_SpeichernButton);
        ReadAvatar();
    }

    private void ReadAvatar()
    {
        IObjectInfo bearbeiter = m_bestimmtFuerCombo.GetCurrentInfo();
        // Shows the avatar of whatever entry the recipient combo currently holds.
        SetImage(AvatarHelper.GetAvatar(bearbeiter, SwingSizeHelper.PI_22));
    }

    private void SetBearbeiterDatumLabel(String name,
                                         String datum)
    {
        // For name X and date Y the label reads "X am Y".
        m_bearbeiterDatumLabel.SetText(String.
                format("%s am %s", name, datum));
    }

    public void OnInhaltChanged()
    {
        m_speichernButton.SetEnabled(true);
    }

    // --[ Methoden ]---

    public void SetBrowse(IObjectInfo browseInfo)
    {
        // Stores the assigned object, adds its processors to the recipient list and shows its
        // label, then clears edit markers so save stays disabled until the user changes something.
        m_akte_oder_person = browseInfo;
        if (browseInfo != null) {
            AddWeitereBearbeiter(m_akte_oder_person);
            SetZuordnung(browseInfo.GetItemText(5614));
        }
        CheckStatus();
        m_eingabeControl.ResetAllEdit();
        m_speichernButton.SetEnabled(false);
    }

    public void SetNoBrowse()
    {
        // m_akte_oder_person is left as it is, so SetZuordnung returns before touching the hint
        // label.
        SetZuordnung("Vermerk ohne Zuordnung");
        CheckStatus();
        m_eingabeControl.ResetAllEdit();
        m_speichernButton.SetEnabled(false);
    }

    public void SetZuordnung(String browse_text)
    {
        // Long texts are cut to 40 characters. Without an assigned object the hint label keeps its
        // previous text; otherwise folder is tested first, then person, and anything else counts
        // as a file.
        m_zuordnungLabel.SetText(StringHelper.TextBegrenzen(browse_text,
                                                            40));
        if (m_akte_oder_person == null) {
            return;
        }
        if (m_akte_oder_person.IsOrdner()) {
            m_zuordnungHinweisLabel.SetText("Ordner:");
        }
        else if (m_akte_oder_person.IsPerson()) {
            m_zuordnungHinweisLabel.SetText("Person:");
        }
        else {
            m_zuordnungHinweisLabel.SetText("Akte:");
        }
    }

    public void SetVermerkInfo(IObjectInfo vermerk)
    {
        // A null note is ignored; a DTO that is not a VermerkDTO fails the cast with a
        // ClassCastException.
        if (vermerk == null) {
            return;
        }
        VermerkDTO vermerk_dto = (VermerkDTO) vermerk.GetDTO();
        SetVermerkDTO(vermerk_dto);
    }

    public void SetVermerkDTO(VermerkDTO vermerk_dto)
    {
        // Member:
        m_vermerk = ObjectInfoHelper.GetObject(vermerk_dto);
        // If the browse UID does not resolve, the note is shown as unassigned and no extra
        // processors are added.
        m_akte_oder_person = Network.FromUID(vermerk_dto.m_browse_uid);
        if (m_akte_oder_person != null) {
            SetZuordnung(m_akte_oder_person.GetItemText(5650));
            AddWeitereBearbeiter(m_akte_oder_person);
        }
        else {
            SetZuordnung("Vermerk ohne Zuordnung");
        }
        // Werte einstellen:
        m_erledigt_check.SetChecked(vermerk_dto.m_erledigt);
        m_erledigt_am_combo.SetDate(vermerk_dto.m_erledigtAm);
        m_gelesen_check.SetChecked(vermerk_dto.m_gelesen);
        m_gelesen_am_combo.SetDate(vermerk_dto.m_gelesenAm);
        // Shows the creator's name and the creation date instead of the current user and today.
        SetBearbeiterDatumLabel(KanzleiDaten.
                GetBearbeiterName(vermerk_dto.m_angelegt_von_uid),
                                new MyCalendar(vermerk_dto.m_anlage_datum).
                                GetDatumKurz());
        IObjectInfo bearbeiterInfo = Network.
                FromUID(vermerk_dto.m_lesen_von);
        // The recipient is switched only for a valid resolved object; otherwise the combo keeps
        // its current entry.
        if (bearbeiterInfo != null && bearbeiterInfo.IsValid()) {
            m_bestimmtFuerCombo.SetCurrentObject(bearbeiterInfo);
        }
        m_kurzBemerkungEdit.SetText(vermerk_dto.m_kurzBemerkung);
        // HTML content is shown as plain text, and ReadVermerkDTO writes the widget text back, so
        // saving stores that plain text.
        m_inhaltEdit.SetText(HtmlHelper.GetPlainText(vermerk_dto.m_bemerkung));
        // Loaded values must not count as user edits, so markers are reset before validation is
        // switched on.
        m_eingabeControl.ResetAllEdit();
        m_eingabeControl.SetIgnore(false);

        // Without the edit right every input and the save button are locked.
        if (m_vermerk != null && !m_vermerk.CheckRuleBearbeiten()) {
            m_kurzBemerkungEdit.SetEnabled(false);
            m_inhaltEdit.SetEnabled(false);
            m_gelesen_check.SetEnabled(false);
            m_gelesen_am_combo.SetEnabled(false);
            m_erledigt_check.SetEnabled(false);
            m_erledigt_am_combo.SetEnabled(false);
            m_speichernButton.SetEnabled(false);
            m_speichernButton.SetEnabled(false);
            m_bestimmtFuerCombo.SetEnabled(false);
        }
        // The read checkbox is usable only when the selected recipient is the logged-in processor.
        m_gelesen_check
                .SetEnabled(m_bestimmtFuerCombo.GetCurrentObject()
                                             .equals(Network.GetClientManager().
                                                     GetAnmeldeBearbeiter()));
        // Drucken für bestehende Vermerke
        ConnectDrucken(this,"OnDruckenClicked()");
        CheckStatus();
        CheckButtons();
        m_speichernButton.SetEnabled(false);
        m_speichernButton.SetText("Übernehmen");
        // When the logged-in user is the recipient of an unread note, opening it ticks read with
        // today's date and enables save, so accepting stores the read state.
        if(IsEmpfänger() && !m_gelesen_check.IsChecked())
        {
            m_gelesen_check.SetChecked(true);
            m_gelesen_am_combo.SetEnabled(true);
            m_gelesen_am_combo.SetDate(MyCalendar.currentDateTime().GetDate());
            m_speichernButton.SetEnabled(true);
        }
        // The link is resolved last, so CheckLinkDisplay sees the loaded value.
        m_link = Network.FromUID(vermerk_dto.m_link_object);
        CheckLinkDisplay();
        ReadAvatar();
    }

    private void CheckLinkDisplay()
    {
        // Three display states apply: the link area is hidden entirely, or it offers connecting
        // with no panel, or it offers detaching and shows the linked object's text.
        if(m_no_link)
        {
            m_verbindenButton.SetVisible(false);
            m_linkPanel.SetVisible(false);
            m_linkHinweisLabel.SetVisible(false);
        }
        else if (m_link == null)
        {
            m_verbindenButton.SetText("Verbinden");
            m_linkPanel.SetVisible(false);
            m_linkHinweisLabel.SetVisible(false);
        }
        else
        {
            m_verbindenButton.SetText("Lösen");
            m_linkPanel.SetVisible(true);
            m_linkHinweisLabel.SetVisible(true);
            m_linkLabel.SetToolTip(m_link.GetItemText(5650));
            m_linkLabel.SetText(m_link.GetItemText(5650));
        }
    }

    public void GetVermerkInfo(IObjectInfo vermerk)
            throws Exception
    {
        // Loads the object's DTO, overwrites the editable fields from the widgets and hands the
        // DTO back via SetDTO; a null object is ignored.
        if (vermerk == null) {
            return;
        }
        VermerkDTO vermerk_dto = (VermerkDTO) vermerk.GetDTO();
        ReadVermerkDTO(vermerk_dto);
        vermerk.SetDTO(vermerk_dto);
    }

    /**
     * Daten auslesen
     */
    public void ReadVermerkDTO(VermerkDTO vermerk_dto)
    {
        // Only these fields are written; other DTO fields such as the browse UID and creator keep
        // their loaded values.
        vermerk_dto.m_erledigt = m_erledigt_check.IsChecked();
        vermerk_dto.m_erledigtAm = m_erledigt_am_combo.GetDate();
        vermerk_dto.m_gelesen = m_gelesen_check.IsChecked();
        vermerk_dto.m_gelesenAm = m_gelesen_am_combo.GetDate();
        vermerk_dto.m_kurzBemerkung = m_kurzBemerkungEdit.GetText();
        vermerk_dto.m_bemerkung = m_inhaltEdit.GetText();
        vermerk_dto.m_lesen_von = ObjectInfoHelper.GetZenlatroUID(m_bestimmtFuerCombo.GetCurrentObject());
        vermerk_dto.m_link_object = ObjectInfoHelper.GetZenlatroUID(m_link);
    }

    /**
     * Checkt die Status des Vermerkes
     */
    protected void CheckStatus()
    {
        // With no recipient the read controls are hidden. Otherwise the checkbox caption and the
        // date's visibility follow the checked state, and both are enabled only for the recipient.
        if (m_bestimmtFuerCombo.GetCurrentFlag() == VermerkDialog.FLAG_KEIN_BEARBEITER) {
            m_gelesen_check.SetVisible(false);
            m_gelesen_am_combo.SetVisible(false);
        }
        else {
            m_gelesen_check.SetVisible(true);
            if (m_gelesen_check.IsChecked()) {
                m_gelesen_check.SetText("Gelesen am:");
                m_gelesen_am_combo.SetVisible(true);
            }
            else {
                m_gelesen_check.SetText("Gelesen");
                m_gelesen_am_combo.SetVisible(false);
            }
            m_gelesen_check.SetEnabled(IsEmpfänger());
            m_gelesen_am_combo.SetEnabled(IsEmpfänger());
        }
        // The done date is visible only while the done checkbox is ticked, with the caption
        // switching to "Erledigt am:".
        if (m_erledigt_check.IsChecked()) {
            m_erledigt_check.SetText("Erledigt am:");
            m_erledigt_am_combo.SetVisible(true);
        }
        else {
            m_erledigt_check.SetText("Erledigt");
            m_erledigt_am_combo.SetVisible(false);
        }
    }

    public void OnGelesenClicked()
    {
        boolean gelesen = m_gelesen_check.IsChecked();
        // Today's date is filled in only if the user has not changed the date; unticking keeps the
        // old date in the combo.
        if (gelesen && !m_gelesen_am_combo.IsModified()) {
            m_gelesen_am_combo.SetDate(MyCalendar.currentDateTime().
                    GetDate());
        }
        OnPageChanged();
    }

    public void OnErledigtClicked()
    {
        boolean erledigt = m_erledigt_check.IsChecked();
        // Same rule as for read: today's date fills in only when the date is unmodified.
        if (erledigt && !m_erledigt_am_combo.IsModified()) {
            m_erledigt_am_combo.SetDate(MyCalendar.currentDateTime().
                    GetDate());
        }
        OnPageChanged();
    }

    public void OnVerbindenLoesenClicked()
    {
        // The one button toggles: it detaches an existing link, otherwise it starts linking.
        if(m_link != null)
            OnLoesen();
        else
            OnVerbinden();
        OnPageChanged();
    }

    private void OnVerbinden()
    {
        // Lets the user pick a file starting from the current assignment; with no file chosen it
        // returns without refreshing the display.
        IObjectInfo akte = AkteOeffnenWizard.GetAkteFürContent(m_akte_oder_person);
        if(akte == null)
            return;
        List<IObjectInfo> content_list = akte.GetObjectInfoList(6515);
        // The note itself is removed so it cannot be linked to itself.
        content_list.remove(m_vermerk);
        ContentDialog dialog = ContentDialog.GetEinContentDialog(content_list);
        dialog.SetFrameTitel("Inhalte auswählen");
        // Cancelling leaves m_link unchanged, and the display is refreshed either way.
        if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            m_link = dialog.GetSelectedContent();
        }
        CheckLinkDisplay();
    }

    private void OnLoesen()
    {
        m_link = null;
        CheckLinkDisplay();
    }

    public void OnLinkOeffnen()
    {
        if(m_link != null)
        {
            // Sends the local message to the linked object, then reloads the label text from it.
            m_link.SetLocalMessage(12628);
            m_linkLabel.SetText(m_link.GetItemText(5650));
        }
        else
        {
            CheckLinkDisplay();
        }
    }

    public void OnDruckenClicked()
    {
        // Does nothing for a new note, whose m_vermerk is still null.
        if (m_vermerk != null) {
            m_vermerk.SetLocalMessage(12624);
        }
    }

    @Override
    public void OnPageChanged()
    {
        // Buttons are checked before status, and the superclass handling runs last.
        CheckButtons();
        CheckStatus();
        super.OnPageChanged();
    }

    private void CheckButtons()
    {
        // Save requires a non-blank short note; for example "   " trims to empty and disables it.
        m_speichernButton
                .SetEnabled(!m_kurzBemerkungEdit.GetText().trim().isEmpty());
        // Once a note is read or done, or without the edit right, its short note and recipient
        // can no longer be changed.
        boolean darf_bearbeiten = m_vermerk == null || m_vermerk.CheckRuleBearbeiten();
        m_kurzBemerkungEdit.SetEnabled(darf_bearbeiten && !m_gelesen_check.IsChecked() && !m_erledigt_check.IsChecked());
        m_bestimmtFuerCombo.SetEnabled(darf_bearbeiten && !m_gelesen_check.IsChecked() && !m_erledigt_check.IsChecked());
    }

    private boolean IsEmpfänger()
    {
        // The logged-in processor is compared with the combo's current entry.
        return Network.GetClientManager().GetAnmeldeBearbeiter().
                equals(m_bestimmtFuerCombo.GetCurrentInfo());
    }

    protected void BearbeitenAbschalten(boolean enabled)
    {
        // A true argument enables these four controls and false disables them; dates and the done
        // checkbox are not touched.
        m_kurzBemerkungEdit.SetEnabled(enabled);
        m_inhaltEdit.SetEnabled(enabled);
        m_bestimmtFuerCombo.SetEnabled(enabled);
        m_gelesen_check.SetEnabled(enabled);
    }

    @Override
    public String GetTitel()
    {
        // The dialog has an empty page title.
        return "";
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        // Uses the same trim rule as CheckButtons and marks the short-note field as invalid with a
        // message.
        if (m_kurzBemerkungEdit.GetText().trim().isEmpty()) {
            nextinfo.AddInvalidComponent(m_kurzBemerkungEdit.GetComponent(),
                                         "Bitte geben Sie einen Vermerk ein.");
        }
    }

    /**
     * Schaltet den Dialog in den Nur-Lesen-Modus und sperrt alle Felder
     */
    public void SetReadOnly()
    {
        // SetVermerkDTO, CheckButtons and CheckStatus re-enable controls, so this must be called
        // after loading for the lock to hold.
        m_bestimmtFuerCombo.SetTextFlag(17621);
        m_abbruchButton.SetText("Schließen");
        m_speichernButton.SetEnabled(false);
        m_bestimmtFuerCombo.SetEnabled(false);
        m_erledigt_am_combo.SetEnabled(false);
        m_erledigt_check.SetEnabled(false);
        m_gelesen_am_combo.SetEnabled(false);
        m_gelesen_check.SetEnabled(false);
        m_inhaltEdit.SetEnabled(false);
        m_kurzBemerkungEdit.SetEnabled(false);
        SetFrameTitel("Vermerk ansehen");
    }

    private void AddWeitereBearbeiter(IObjectInfo akte)
    {
        // Only file objects contribute processors, and entries already in the combo are skipped,
        // so repeated calls add no duplicates.
        if (akte.IsInstanceOf(QPtAkte.class)) {
            List<IObjectInfo> bearbeiter_info_list =
                              akte.GetObjectInfoList(9660);
            Iterator<IObjectInfo> bearbeiter_it = bearbeiter_info_list.
                    iterator();
            while (bearbeiter_it.hasNext()) {
                IObjectInfo bearbeiter = bearbeiter_it.next();
                if (!m_bestimmtFuerCombo.ContainsObject(bearbeiter)) {
                    m_bestimmtFuerCombo.AppendObject(bearbeiter);
                }
            }
        }
    }

    public void SetAttachment(IObjectInfo attachment)
    {
        // Presets the linked content, for example before showing the dialog, and refreshes the
        // link area.
        m_link = attachment;
        CheckLinkDisplay();
    }

    public IObjectInfo GetAttachment()
    {
        return m_link;
    }

    public void SetNoLink()
    {
        // The flag is only stored here; the link area hides at the next CheckLinkDisplay call.
        m_no_link = true;
    }
}
