/*
 * Opens a PDF help document for a self-test entry by copying it from the classpath to a temp file
 * and handing that file to the desktop. ShowInfo builds the temp file name from the given id and
 * picks the resource through GetClasspathForID. If the export or the opening throws, it shows a
 * warning naming that resource.
 */
package de.zenlatro.fx.selftest;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroDesktopHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.fx.helper.QualifiedTextHelper;
import de.zenlatro.fx.widget.FxMessageDialog;
import de.zenlatro.jpa.helper.ResourceHelper;

import java.io.File;

public class SelfTestInfo {
    protected static MessageInfo me_info_not_found(String pdf_file_name) {
        var helper = new QualifiedTextHelper();
        helper.
                AddText("Das Infofile ").
                AddBoldOn().
                AddColorText(pdf_file_name, "#3b4E77").
                AddBoldOff().
                AddText(" konnte nicht in den Resourcen  gefunden werden.");

        return new MessageInfo("Information", helper.GetText(), "Abbruch", Modus.Warnung);
    }


    //--------------------------------------------------------------------------
    //	Pdf-Info anzeigen
    //--------------------------------------------------------------------------
    public static void ShowInfo(String id) {
        // Tempfile erzeugen
        File temp_file = new File(Config.GetTempDir() + "/info_" + id + ".pdf");
        // The copy is marked for removal when the JVM exits; repeated Info clicks for one id write
        // to the same path.
        temp_file.deleteOnExit();

        // Dokument anhand der ID holen
        final var classpath_pdf = GetClasspathForID(id);

        try {
            // pdf exportieren und oeffnen
            ResourceHelper.ExportFromClasspath("classpath:pdf/" + classpath_pdf, temp_file);
            ZenlatroDesktopHelper.Open(temp_file);
        } catch (Exception e) {
            FxMessageDialog.Do(me_info_not_found(classpath_pdf));
        }
    }

    //----------------------------------------------------------------------------------------------
    //	Zur ID das richtige Dokument finden
    //----------------------------------------------------------------------------------------------
    private static String GetClasspathForID(String id) {
        // liefert derzeit unabhaengig von der ID immer dasselbe Dokument
        return "TEST_H1.pdf";
    }
}
