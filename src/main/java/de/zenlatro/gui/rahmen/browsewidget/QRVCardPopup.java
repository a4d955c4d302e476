/*
 * Shows a person as a vCard QR code and lets the user save the vCard text. `SetPerson` sets the
 * name label, converts the person's `PersonDTO` to vCard text and renders it as a square QR image.
 * `OnSave` builds a file name from the label and offers both the vcf and vcard suffixes, with the
 * preferred one taken from `LocalConfig`.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.BarcodeHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.gui.fenster.Ui_QRVCardPopup;
import de.zenlatro.jpa.importexport.VCardConverter;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import persistent.IObjectInfo;
import persistent.dto.PersonDTO;

public class QRVCardPopup extends Ui_QRVCardPopup
{
    LabelControl m_qr_label = new LabelControl(fm_QRLabel);
    LabelControl m_name_label = new LabelControl(fm_NameLabel);
    ButtonControl m_save_button = new ButtonControl(fm_SaveButton);

    BufferedImage m_qr_img = null;

    /**
     * Holds the vCard text from the last `SetPerson`; it is empty before that, and saving then
     * writes an empty file.
     */
    private String m_vcard_string = "";

    public QRVCardPopup()
    {
        super();

        Init();
    }

    private void Init()
    {
        m_save_button.ConnectClicked(() -> OnSave());
    }

    private void OnSave()
    {
        String name = m_name_label.GetText();
        // Spaces and dots become underscores before `GetAllowedFilename`, e.g. "A. B" becomes
        // "A._B" and then "A__B".
        name = name.replace(" ", "_")
                .replace(".", "_");
        name = FileHelper.GetAllowedFilename(name);
        // Whichever suffix `IsVCardVCF` favours comes first and is used in the proposed name; the
        // other is still offered as a filter.
        String def_suffix = LocalConfig.IsVCardVCF() ? "vcf"
                : "vcard";
        String nodef_suffix = LocalConfig.IsVCardVCF() ? "vcard"
                : "vcf";
        String save_path = SwingFileHelper.GetSaveFileName(name + "." + def_suffix, "Bitte w\u00E4hlen Sie einen Speicherort", new String[] { def_suffix, nodef_suffix });
        // An empty path from the dialog skips writing.
        if (!save_path.isEmpty())
            ExHelper.ExecuteMessage((ThrowingRunnable) () -> FileHelper.SaveFileText(m_vcard_string, save_path));
    }

    public void SetPerson(IObjectInfo person)
    {
        // A null person leaves the popup unchanged.
        if (person == null)
            return;

        // This label text is also the source of the save file name in `OnSave`.
        m_name_label.SetText(person.GetItemText(22602));

        // The cast requires `GetDTO` to return a `PersonDTO`; any other type throws
        // `ClassCastException` here.
        PersonDTO dto = (PersonDTO) person.GetDTO();

        // The conversion is not wrapped in `ExHelper`, unlike the QR generation below.
        m_vcard_string = VCardConverter.convertPersonToVCardString(dto);

        int width = SwingSizeHelper.GetScaleInt(300);

        m_qr_img = ExHelper.Execute((ThrowingSupplier) () -> BarcodeHelper.GenerateQRCodeImage(m_vcard_string, width, width), (BufferedImage) null);

        // When QR generation fails to give an image, the previous icon stays on the label.
        if (m_qr_img != null)
            m_qr_label.SetIcon(new ImageIcon(m_qr_img));
    }
}
