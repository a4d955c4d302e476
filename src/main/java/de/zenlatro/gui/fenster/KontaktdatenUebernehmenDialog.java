/*
 * Shows contact data entries in a checkable table, using the object-delete dialog layout, so the
 * user can pick which entries to take over. Check-state changes call OnPageChanged, and
 * GetNextInfo reports an empty selection as invalid. The OK button is registered with the base
 * dialog through SetOkButton and starts disabled. Callers fill the table with SetKontakteDaten
 * and, after acceptance, read GetCheckedList.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Collection;
import java.util.List;

import persistent.IObjectInfo;

public class KontaktdatenUebernehmenDialog extends Ui_ObjectLoeschenDialog
{
    private static final long serialVersionUID = 1L;

    public static final String HINWEIS_KONTAKTDATEN_UEBERNEHMEN =
            "<html><p style=\"color:#444444;font-size:0.9em;\">"
            + "Bitte wählen Sie die zu übernehmenden Kontaktdaten aus "
            + "und klicken Sie auf 'Übernehmen'. "
            + "Die Kontaktdaten werden vom Ansprechpartner auf die zugeordnete Person übertragen."
            + "</p></html>";

    // ---------------------> Kontrolle ------------------------//
    LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);
    ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
    ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
    TableControl m_doc_table = new TableControl(fm_ObjectView);

    // --------------------> Fehlervariablen ------------------------
    String m_nextinfo_text = "Bitte wählen Sie mindestens ein Poststück aus";

    public KontaktdatenUebernehmenDialog()
    {
        InitSlots();
        // Sets the hint label and the window title.
        SetHinweisKontaktdatenÜbernehmen();
        SetFrameTitel("Kontaktdaten übernehmen");

        // The button starts disabled; SetOkButton hands its component to the base dialog.
        m_ok_button.SetEnabled(false);
        SetOkButton(m_ok_button.GetComponent());

        // The check column is added first, so it is the leftmost column.
        m_doc_table.AddCheckSpalte();
        m_doc_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Typ", 5626, 10));
        m_doc_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 5621, 60));
        m_doc_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bemerkung", 20801, 30));
        m_doc_table.SetItemHeight(28);

        m_ok_button.SetText("Übernehmen");
        m_cancel_button.SetText("Nicht übernehmen");

        // The filter field from the shared layout is hidden because the caller supplies the full
        // list.
        fm_FilterEdit.setVisible(false);
    }

    public void InitSlots()
    {
        m_ok_button.ConnectClicked(this, "Accept");
        m_cancel_button.ConnectClicked(this, "Reject");
        // Toggling any check box triggers OnPageChanged, which re-evaluates GetNextInfo.
        m_doc_table.ConnectCheckState(this, "OnPageChanged()");
    }

    public void SetHinweisKontaktdatenÜbernehmen()
    {
        m_nextinfo_text = "";
        m_hinweis_label.SetText(HINWEIS_KONTAKTDATEN_UEBERNEHMEN);
        SetFrameTitel("Kontaktdaten übernehmen");
    }

    public void SetKontakteDaten(Collection<IObjectInfo> kontaktdaten_list, boolean set_checked)
    {
        m_doc_table.SetObjectList(kontaktdaten_list);
        // With set_checked true, every entry starts checked, so the selection is valid right away.
        if (set_checked)
        {
            m_doc_table.CheckAll();
        }
    }

    public List<IObjectInfo> GetCheckedList()
    {
        // Returns the entries whose check box is set, in the form the table provides.
        return m_doc_table.GetCheckedList();
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        if (!m_doc_table.IsChecked())
        {
            // A null component attaches the message to no particular widget.
            nextinfo.AddInvalidComponent(null, m_nextinfo_text);
        }
    }
}
