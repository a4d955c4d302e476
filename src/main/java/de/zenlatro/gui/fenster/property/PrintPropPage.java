/*
 * Shows and saves print settings for one of two modes, Zenlatro printing or batch printing into a
 * directory. Init loads PrintConfig and the OfficeConfig desktop suffix list, then selects a mode
 * by whether a batch directory is stored. Each mode's handler enables its own controls and
 * disables the other mode's. The batch directory lives in m_batch_print_dir between the directory
 * chooser, the label and saving. Exit saves only the currently selected mode's settings. The
 * print-path button saves its result at once, independent of Exit.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.config.PrintConfig;
import de.zenlatro.gui.fenster.pages.DruckPfadPage;
import de.zenlatro.jpa.verwaltung.SystemVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.RadioButtonControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;

import persistent.IObjectInfo;
import persistent.hilfsklassen.DruckPfadVerwaltung;

@SuppressWarnings("serial")
public class PrintPropPage extends Ui_PrintPropPage
{
    /**
     * Two-button group; OnDruckartChanged and Exit compare the selected button against
     * fm_BatchRadio and fm_ZenlatroRadio.
     */
    RadioButtonControl m_druckart_radio = new RadioButtonControl(new AbstractButton[]{fm_ZenlatroRadio, fm_BatchRadio});
    CheckBoxControl m_word_druck_check = new CheckBoxControl(fm_WordDokCheck);
    CheckBoxControl m_pdf_druck_check = new CheckBoxControl(fm_PdfDokCheck);
    CheckBoxControl m_oo_druck_check = new CheckBoxControl(fm_OODokCheck);
    CheckBoxControl m_anlagen_dir_check = new CheckBoxControl(fm_AnlagenDirCheck);
    CheckBoxControl m_doc_dir_check = new CheckBoxControl(fm_DocDirCheck);
    /**
     * Connected through a lambda, so this private handler needs no name-string binding.
     */
    ButtonControl m_druckpfade_button = new ButtonControl(fm_DruckpfadeButton).ConnectClicked(()->OnDruckpfadeClicked());
    TextEditControl m_batch_path_label = new TextEditControl(fm_ExportPfadLabel);
    LabelControl m_oo_hinweis = new LabelControl(fm_OOHinweis);
    ButtonControl m_batch_path_button = new ButtonControl(fm_ExportPfadButton);
    /**
     * An empty string means no directory chosen; it drives the label text, Init's mode choice and
     * the early return when saving batch mode.
     */
    String m_batch_print_dir = "";
    private List<String> m_desktop_print_list;
    
    public PrintPropPage()
    {
        m_druckart_radio.ConnectRadioChanged(this, "OnDruckartChanged()");
        m_batch_path_button.ConnectClicked(this, "OnBatchDirPath()");
    }
    
    @Override
    public String GetFrameTitel() 
    {
        return "Einstellungen für Druckservice";
    }
 // installiere dialogbedienelemente
    @Override
    public boolean Init(IObjectInfo paraminfo)
    {
        PrintConfig pc = new PrintConfig();
        m_batch_print_dir = pc.GetBatchPrintDir();
        m_desktop_print_list = OfficeConfig.GetDesktopPrintSuffixLis();
        // A box is checked when its suffix is missing from the desktop print list, which means
        // Zenlatro prints that type itself; GetDesktopPrintSuffixList does the reverse mapping.
        m_word_druck_check.SetChecked(!m_desktop_print_list.contains("docx"));
        m_pdf_druck_check.SetChecked(!m_desktop_print_list.contains("pdf"));
        m_oo_druck_check.SetChecked(!m_desktop_print_list.contains("odt"));
        m_anlagen_dir_check.SetChecked(pc.IsAnlagenDir());
        m_doc_dir_check.SetChecked(pc.IsDokDir());
        // A non-empty stored batch directory selects batch mode; otherwise Zenlatro print mode is
        // shown.
        if (!m_batch_print_dir.isEmpty())
            SetBatchPrintDir();
        else
            SetZenlatroPrint();
        // Always reports success.
        return true;
    }
 // Slots
    public void OnDruckartChanged()
    {
        // Anything other than the batch radio is treated as Zenlatro mode.
        if (m_druckart_radio.GetSelectedRadio() == fm_BatchRadio)
            OnSelectBatchPrint();
        else
            OnSelectZenlatroPrint();
    }
    
    public void OnBatchDirPath()
    {
        String old_dir = m_batch_print_dir;
        String new_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das Batch-Verzeichnis", old_dir);
        // An empty result from the chooser leaves the previous directory and label unchanged.
        if (!new_dir.isEmpty()) {
            m_batch_print_dir = new_dir;
            SetBatchDirText();
        }
    }

    private void SetZenlatroPrint()
    {
        m_druckart_radio.SelectButton(fm_ZenlatroRadio);
        OnSelectZenlatroPrint();
    }

    public void OnSelectZenlatroPrint()
    {
        // The batch directory stays in memory and is still shown; it is only cleared when Exit
        // saves Zenlatro mode.
        SetBatchDirText();
        // Zenlatro mode uses the three document-type checks; the batch path button and both
        // directory checks are disabled.
        m_batch_path_button.SetEnabled(false);
        m_word_druck_check.SetEnabled(true);
        m_pdf_druck_check.SetEnabled(true);
        m_oo_druck_check.SetEnabled(true);
        m_oo_hinweis.SetVisible(true);
        m_doc_dir_check.SetEnabled(false);
        m_anlagen_dir_check.SetEnabled(false);
    }

    private void SetBatchPrintDir()
    {
        m_druckart_radio.SelectButton(fm_BatchRadio);
        OnSelectBatchPrint();
    }

    private void OnSelectBatchPrint()
    {
        SetBatchDirText();
        // Batch mode is the inverse: type checks disabled and the OO hint hidden, while the path
        // button and directory checks are enabled.
        m_word_druck_check.SetEnabled(false);
        m_pdf_druck_check.SetEnabled(false);
        m_oo_druck_check.SetEnabled(false);
        m_batch_path_button.SetEnabled(true);
        m_oo_hinweis.SetVisible(false);
        m_doc_dir_check.SetEnabled(true);
        m_anlagen_dir_check.SetEnabled(true);
    }

    private void OnDruckpfadeClicked()
    {
        DruckPfadVerwaltung verwaltung = SystemVerwaltungCore.GetDruckPfade();
        DruckPfadVerwaltung new_verwaltung = DruckPfadPage.Exec(verwaltung);
        // A null result from the page leaves the stored print paths untouched; otherwise they are
        // stored immediately.
        if (new_verwaltung != null)
            SystemVerwaltungCore.SetDruckPfade(new_verwaltung);
    }
 // eigene Methoden   
    public void SetBatchDirText()
    {
        // For example, after Init with no stored directory, the label shows the gray placeholder;
        // choosing a directory turns it black.
        if (m_batch_print_dir.isEmpty()) {
            m_batch_path_label.SetText("- Keine Auswahl -");
            m_batch_path_label.SetColor(Color.LIGHT_GRAY);
        } else {
            m_batch_path_label.SetText(m_batch_print_dir);
            m_batch_path_label.SetColor(Color.black);
        }
    }
    
    @Override
    public void Exit()
    {
        // Only the selected mode is saved.
        if (m_druckart_radio.GetSelectedRadio() == fm_ZenlatroRadio)
            ReadZenlatroPrintData();
        else
            ReadBatchPrintDate();
    }

    private void ReadBatchPrintDate()
    {
        PrintConfig pc = new PrintConfig();
        // With no directory chosen, nothing is saved and the previous configuration remains.
        if (m_batch_print_dir.isEmpty()) {
            SwingMessageDialog.Do("Batch-Verzeichnis", "Es wurde kein Batch-Verzeichnis ausgewählt. Die Einstellung wird nicht übernommen.");
            return;
        }
        File batch_path = new File(m_batch_print_dir);
        // The directory is saved before the existence and write checks below, so a missing or
        // read-only directory is still stored and only produces a warning.
        pc.SetBatchPrintDir(m_batch_print_dir);
        pc.SetAnlagenDir(m_anlagen_dir_check.IsChecked());
        pc.SetDocDir(m_doc_dir_check.IsChecked());
        pc.SaveConfig();
        // An empty list means that, next time, Init shows all three type checks as checked.
        OfficeConfig.SetDesktopPrintSuffixList(new LinkedList<>());
        if (!batch_path.exists()) {
            SwingMessageDialog.Do("Batch-Verzeichnis", "Das eingestellte Batch-Verzeichnis existiert nicht. Ein Batch-Druck kann nicht erfolgen.");
            return;
        }
        if (!batch_path.canWrite()) {
            SwingMessageDialog.Do("Batch-Verzeichnis", "Zenlatro hat keine Schreibrechte für das eingestellte Batch-Verzeichnis.");
            return;
        }
    }

    private void ReadZenlatroPrintData()
    {
        PrintConfig pc = new PrintConfig();
        // An empty batch directory is what makes Init choose Zenlatro mode next time.
        pc.SetBatchPrintDir("").SaveConfig();
        OfficeConfig.SetDesktopPrintSuffixList(GetDesktopPrintSuffixList());
    }

    // Suffixes of the document types that are not printed by Zenlatro
    private List<String> GetDesktopPrintSuffixList()
    {
        // Example: Word unchecked, PDF checked and OO unchecked give ["docx", "odt"]; Init then
        // shows exactly those two boxes unchecked again.
        List<String> list = new LinkedList<>();
        if (!m_word_druck_check.IsChecked())
            list.add("docx");
        if (!m_pdf_druck_check.IsChecked())
            list.add("pdf");
        if (!m_oo_druck_check.IsChecked())
            list.add("odt");
        return list;
    }
}
