/*
 * Wizard page for finishing a data-disclosure export, where the user ticks one or more output
 * formats among Word, OpenOffice, PDF and CSV. Every checkbox reports its toggles to
 * OnPageChanged, so the wizard re-runs GetNextInfo, which keeps the page invalid while no format
 * is ticked. The caller reads the choice through the four Is methods and can set the hint label
 * text through SetOrdnerName.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class DSGVOAuskunftAbschlussPage extends Ui_DSGVOAuskunftAbschlussPage {

    public LabelControl m_hinweis_label = new LabelControl(this.fm_HinweisLabel);
    public CheckBoxControl m_word_check = new CheckBoxControl(this.fm_WordCheck);
    public CheckBoxControl m_openoffice_check = new CheckBoxControl(this.fm_OpenOfficeCheck);
    public CheckBoxControl m_pdf_check = new CheckBoxControl(this.fm_PDFCheck);
    public CheckBoxControl m_csv_check = new CheckBoxControl(this.fm_CSVCheck);

    public DSGVOAuskunftAbschlussPage() {

        this.InitPage();
    }

    private void InitPage() {

        // The label keeps this format string until SetOrdnerName replaces it with the folder name.
        this.m_hinweis_label.SetFormatString("unbekann");

        // Each toggle must reach OnPageChanged; without these connections the validity the wizard
        // shows would not update when a box is ticked or cleared.
        this.m_word_check.ConnectChecked(this, "OnPageChanged");
        this.m_openoffice_check.ConnectChecked(this, "OnPageChanged");
        this.m_pdf_check.ConnectChecked(this, "OnPageChanged");
        this.m_csv_check.ConnectChecked(this, "OnPageChanged");
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo) {

        // With none ticked, all four boxes are flagged with the same message so the error appears
        // at every option; ticking any single box clears all four flags on the next check.
        if (this.m_word_check.IsChecked() == false && this.m_openoffice_check.IsChecked() == false && this.m_pdf_check.IsChecked() == false && this.m_csv_check.IsChecked() == false) {

            nextinfo.AddInvalidComponent(this.m_word_check.GetComponent(), "Bitte wählen Sie mind. ein Auskunftsformat");
            nextinfo.AddInvalidComponent(this.m_openoffice_check.GetComponent(), "Bitte wählen Sie mind. ein Auskunftsformat");
            nextinfo.AddInvalidComponent(this.m_pdf_check.GetComponent(), "Bitte wählen Sie mind. ein Auskunftsformat");
            nextinfo.AddInvalidComponent(this.m_csv_check.GetComponent(), "Bitte wählen Sie mind. ein Auskunftsformat");
        }
    }

    public void SetOrdnerName(String ordnername) {

        this.m_hinweis_label.SetFormatString(ordnername);
    }

    @Override
    public String GetTitel() {

        return "Daten für Auskunft erstellen";
    }

    public boolean IsWord() {

        return this.m_word_check.IsChecked();
    }

    public boolean IsOpenOffice() {

        return this.m_openoffice_check.IsChecked();
    }

    public boolean IsPdf() {

        return this.m_pdf_check.IsChecked();
    }

    public boolean IsCSV() {

        return this.m_csv_check.IsChecked();
    }
}
