/*
 * Shows a date entry as an iCal QR code and lets the user save the same iCal text as an .ics file.
 * `SetTermin` fills the labels and calls `ReadICal`, which converts the DTO to iCal text and
 * renders it as a square QR image. `OnSave` writes whatever text the last `SetTermin` stored, so
 * before any call it writes an empty string.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.BarcodeHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.gui.fenster.Ui_QRIcalPopup;
import de.zenlatro.jpa.importexport.ICalConverter;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import persistent.dto.TerminDTO;
import persistent.dto.TerminDTOHelper;

public class QRIcalPopup extends Ui_QRIcalPopup
{
    LabelControl        m_qr_label          = new LabelControl(fm_QRLabel);
    LabelControl        m_titel_label       = new LabelControl(fm_TitelLabel);
    LabelControl        m_name_label        = new LabelControl(fm_NameLabel);
    ButtonControl       m_save_button       = new ButtonControl(fm_SaveButton);
  
    BufferedImage m_qr_img = null;

    /**
     * Holds the iCal text from the last conversion; it stays empty until `SetTermin` runs with a
     * non-null DTO.
     */
    private String m_ical_string = "";

    public QRIcalPopup()
    {
        super();
        
        Init();
    }
    
    private void Init()
    {
        m_save_button.ConnectClicked(()-> OnSave());
    }
    
    private void OnSave()
    {
        // The name label holds the date type from `SetTermin` and becomes the proposed file name,
        // e.g. a type T gives "T.ics".
        String name = m_name_label.GetText();
        String save_path = SwingFileHelper.GetSaveFileName(name + ".ics", "Bitte w\u00E4hlen Sie einen Speicherort", new String[]{"ics"});
        // An empty path from the dialog skips writing; the write itself runs through
        // `ExHelper.ExecuteMessage`.
        if(!save_path.isEmpty())
            ExHelper.ExecuteMessage((ThrowingRunnable) ()-> FileHelper.SaveFileText(m_ical_string, save_path));
    }

    public void SetTermin(TerminDTO terminDTO)
    {
        // A null DTO leaves labels, text and image as they were.
        if(terminDTO == null)
            return;
        
        
        m_titel_label.SetFormatString(TerminDTOHelper.GetTerminArt(terminDTO));
        m_name_label.SetText(TerminDTOHelper.GetTerminArt(terminDTO));
        
        ReadICal(terminDTO);
    }

    private void ReadICal(TerminDTO dto)
    {
        // Width and height are both 300 scaled by `SwingSizeHelper`, so the code is square.
        int width = SwingSizeHelper.GetScaleInt(300);

        // `""` is the fallback value handed to `ExHelper.Execute` for the conversion.
        m_ical_string = ExHelper.Execute(()-> ICalConverter.GetIcalFromClient(dto), "");
        m_qr_img = ExHelper.Execute((ThrowingSupplier) ()-> BarcodeHelper.GenerateQRCodeImage(m_ical_string, width, width), (BufferedImage)null);

        // When no image was produced, the label keeps its previous icon.
        if(m_qr_img != null)
            m_qr_label.SetIcon(new ImageIcon(m_qr_img));
    }
}
