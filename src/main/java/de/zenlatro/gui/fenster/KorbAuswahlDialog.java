/*
 * Shows a single-selection table of work steps in the object-delete dialog layout, so the user can
 * pick one. Selection changes call OnPageChanged, and double-clicking a row calls Accept.
 * GetNextInfo reports an empty selection as invalid. Callers fill the list with SetKorbList and,
 * after acceptance, read GetSelectedObject.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Collection;

import persistent.IObjectInfo;

public class KorbAuswahlDialog extends Ui_ObjectLoeschenDialog
{
    private static final long serialVersionUID = 1L;

    public static final String HINWEIS_KORB_AUSWAHL =
            "<html><p style=\"color:#444444;font-size:0.9em;\">"
            + "Bitte wählen Sie den passenden Arbeitschritt aus "
            + "und klicken Sie auf 'Übernehmen'. "
            + "</p></html>";

    // ---------------------> Kontrolle ------------------------//
    LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);
    ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
    ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
    TableControl m_korb_table = new TableControl(fm_ObjectView);

    // --------------------> Fehlervariablen ------------------------
    String m_nextinfo_text = "Bitte wählen Sie einen Arbeitsschritt aus";

    public KorbAuswahlDialog()
    {
        InitSlots();
        InitTexte();
        // The title set here replaces the one set by InitTexte just before.
        SetFrameTitel("Arbeitsschritt auswählen");

        // The button starts disabled; SetOkButton hands its component to the base dialog.
        m_ok_button.SetEnabled(false);
        SetOkButton(m_ok_button.GetComponent());

        m_korb_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 12801, 70));
        // The second column is right-aligned.
        m_korb_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Inhalte", 12805, 30).SetAlignRight());
        m_korb_table.SetItemHeight(34);

        m_ok_button.SetText("Übernehmen");

        // The filter field from the shared layout is hidden because the caller supplies the list.
        fm_FilterEdit.setVisible(false);
    }

    public void InitSlots()
    {
        m_ok_button.ConnectClicked(this, "Accept");
        m_cancel_button.ConnectClicked(this, "Reject");
        m_korb_table.ConnectSelectionChanged(this, "OnPageChanged()");
        // Double-clicking a row calls Accept, the same method the OK button calls.
        m_korb_table.ConnectDoubleClicked(this, "Accept");
    }

    public void InitTexte()
    {
        m_nextinfo_text = "Bitte wählen Sie einen Arbeitschritt aus";
        m_hinweis_label.SetText(HINWEIS_KORB_AUSWAHL);
        SetFrameTitel("Arbeitschritt auswählen");
    }

    public void SetKorbList(Collection<IObjectInfo> korb_list)
    {
        // Replaces the table content with the given collection.
        m_korb_table.SetObjectList(korb_list);
    }

    public IObjectInfo GetSelectedObject()
    {
        // Returns the row currently selected in the table.
        return m_korb_table.GetSelectedObject();
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        if (!m_korb_table.IsSelectedObject())
        {
            // A null component attaches the message to no particular widget.
            nextinfo.AddInvalidComponent(null, m_nextinfo_text);
        }
    }
}
