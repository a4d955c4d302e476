/*
 * Loads preview page images for a document object, caching the downloaded preview zip in a shared
 * preview directory and reusing it while it is no older than the object's change date.
 * GetPreviewImageList checks the object's preview flag, compares the cached file with the change
 * date, downloads when needed and hands the zip to PreviewZipHelper for decoding. GetDocPreviewDir
 * resolves and creates that directory once per JVM. GetBelegMailVorschau uses the same directory
 * for a separate "_mail.zip" file.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.preview.PreviewZipHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class PreviewDownloadHelper {
    /**
     * Filled lazily by GetDocPreviewDir and then cached for the rest of the run.
     */
    private static String PREVIEW_DIR = null;

    /**
     * Returns an empty list for a null object, a missing preview flag, a failed download or a
     * missing file, so callers only need to test isEmpty(). Being static synchronized, concurrent
     * callers cannot download the same zip at once.
     */
    public static synchronized List<BufferedImage> GetPreviewImageList(IObjectInfo docinfo) {

        List<BufferedImage> image_list = new LinkedList<BufferedImage>();

        if (docinfo == null) {
            return image_list;
        }

        // ClearCache is called with the same key that GetDatenBool reads next.
        docinfo.ClearCache(1930L);
        boolean is_preview_file = docinfo.GetDatenBool(1930);
        if (!is_preview_file) {
            // The message is sent on a background TAHelper thread, so the caller gets its empty
            // list without waiting.
            new TAHelper((ThrowingRunnable) () -> docinfo.SetMessage(3220)).StartInThread();
            return image_list;
        }

        File preview_file = new File(
                GetDocPreviewDir() + "/" + docinfo.GetZenlatroUID().GetFileNameFromUID() + ".zip");
        // The cached zip is removed when the JVM exits, so this cache lasts for one session only.
        preview_file.deleteOnExit();

        Date last_change_date = docinfo.GetDatenDate(1929).GetDate();
        // Downloads only when the local zip is absent or older than the object's change date.
        if (!IsLokalesPreviewFileAktuell(preview_file, last_change_date)) {
            try {
                docinfo.DownloadFile(3212, preview_file);
            } catch (Exception e) {
                LogHelper.LogError("PreviewDownloadHelper.GetPreviewImageList(" + docinfo.GetItemText(11300)
                        + ")");
                LogHelper.Error1(e);
                return image_list;
            }
        }

        if (!preview_file.exists()) {
            return image_list;
        }

        return PreviewZipHelper.GetImageListFromPreviewZipFile(preview_file);
    }

    /**
     * Not synchronized; if CreateDir fails, the error is logged but the path is still cached and
     * returned, and creation is not retried.
     */
    public static String GetDocPreviewDir() {
        if (PREVIEW_DIR == null) {
            PREVIEW_DIR = Config.GetDocPreviewDir();
            if (!FileHelper.CreateDir(PREVIEW_DIR)) {
                LogHelper.LogError("Das PreviewDir '" + PREVIEW_DIR + "' konnte nicht erstellt werden.");
            }
        }

        return PREVIEW_DIR;
    }

    public static File GetBelegMailVorschau(IObjectInfo beleg) {
        File mail_vorschau_file = new File(GetDocPreviewDir() + "/" + beleg.GetZenlatroUID().GetFileNameFromUID()
                + "_mail.zip");

        // Downloads only when no file exists yet, with no date check; if the download fails, the
        // returned File may not exist, so callers have to check.
        if (!mail_vorschau_file.exists())
            ExHelper.Execute((ThrowingSupplier) () -> beleg.DownloadFile(22805, mail_vorschau_file));

        return mail_vorschau_file;
    }

    /**
     * Equal dates count as current: the file must exist and the change date must not be after its
     * modification date.
     */
    private static boolean IsLokalesPreviewFileAktuell(File preview_file, Date last_change_date) {
        Date modi_date = FileHelper.GetModifiedDate(preview_file, 1000);
        return (preview_file.exists() && !last_change_date.after(modi_date));
    }
}
