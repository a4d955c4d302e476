/*
 * Chooses how to show a preview for whatever the GUI selects (a UID, a zip file, an object, a mail
 * item or an import parameter), returning one of three pageables that are created once and reused.
 * GetPageable records the selection and its time and then dispatches by type. Object previews go
 * through a read-permission check and then either image previews from PreviewDownloadHelper or
 * HTML text. IsUpdateForPreviewRequired uses the recorded selection and time to decide whether the
 * caller must call GetPageable again. When no images are found, the recorded selection is cleared
 * so that the next check forces a reload.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.helper.ZenlatroEmptyPagable;
import de.zenlatro.core.helper.ZenlatroHtmlPagable;
import de.zenlatro.core.helper.ZenlatroImagePagable;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IZenlatroPageable;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.formatter.RechteFormatter;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.preview.PreviewZipHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtAnlageParam;
import persistent.QPtBeleg;
import persistent.QPtDocument;
import persistent.QPtPostEingang;
import persistent.QPtRechnung;

public class PreviewPageableHelper {
    /**
     * The three pageables are shared. Each call refills the same instance, so an earlier returned
     * pageable shows the newest content.
     */
    ZenlatroImagePagable m_image_pageable = null;
    ZenlatroHtmlPagable m_html_pageable = null;
    ZenlatroEmptyPagable m_empty_pageable = null;
    /**
     * Compared by reference in IsUpdateForPreviewRequired; null forces the next update.
     */
    Object m_last_select_object = null;
    /**
     * Time of the last GetPageable call, compared with the selection's change date.
     */
    MyCalendar m_last_select_date = MyCalendar.Beginn();

    public PreviewPageableHelper() {
        InitPageable();
    }

    private void InitPageable() {
        m_image_pageable = new ZenlatroImagePagable();
        m_html_pageable = new ZenlatroHtmlPagable();
        m_empty_pageable = new ZenlatroEmptyPagable();
    }

    public IZenlatroPageable GetPageable(Object preview_object) {
        // Recorded before dispatch; the image paths may set it back to null when nothing can be
        // shown.
        m_last_select_object = preview_object;
        m_last_select_date = MyCalendar.currentDateTime();

        // A UID is resolved through the client manager and then handled like an IObjectInfo.
        if (preview_object instanceof ZenlatroUID) {
            IObjectInfo objectinfo = Network.GetClientManager()
                    .GetObjectInfoFromZenlatroUID((ZenlatroUID) preview_object);
            return GetObjectPageable(objectinfo);
        }
        if (preview_object instanceof File) {
            File zip_file = (File) preview_object;
            return GetZipImagePageable(zip_file);
        }
        if (preview_object instanceof IObjectInfo) {
            IObjectInfo object = (IObjectInfo) preview_object;
            return GetObjectPageable(object);
        }
        if (preview_object instanceof PoststueckInfo) {
            PoststueckInfo poststück = (PoststueckInfo) preview_object;
            return GetPoststückPageable(poststück);
        }
        if (preview_object instanceof PostImportParam) {
            PostImportParam postimport = (PostImportParam) preview_object;
            return GetPoststückPageable(postimport);
        }

        // Unknown types and null fall through to the empty pageable.
        return GetEmptyPageable();
    }

    /**
     * Every incoming kind listed first (BeaOrEebRück, mail, letter) uses the incoming object's
     * downloaded images.
     */
    private IZenlatroPageable GetPoststückPageable(PoststueckInfo poststückinfo) {
        if (poststückinfo.IsPostEingang() && poststückinfo.IsBeaOrEebRück()) {
            return GetDocImagePageable(poststückinfo.GetPosteingang());
        }
        if (poststückinfo.IsPostEingang() && poststückinfo.IsMail()) {
            return GetDocImagePageable(poststückinfo.GetPosteingang());
        }

        if (poststückinfo.IsPostEingang() && poststückinfo.IsBrief()) {
            return GetDocImagePageable(poststückinfo.GetPosteingang());
        }

        // An EDA incoming item uses only its HTML file. If that file is missing, the result is
        // empty, because the else branches below are not tried.
        if (poststückinfo.IsPostEingang() && poststückinfo.IsEDA()) {
            File vorschau_file = poststückinfo.GetVorschauHtmlFile();
            if (vorschau_file.exists()) {
                m_html_pageable.SetValidHtmlFile(vorschau_file);
                return m_html_pageable;
            }
        } else if (poststückinfo.IsVorschauBild()) {
            List<BufferedImage> vorschau_image_list = PreviewZipHelper
                    .GetImageListFromPreviewZipFile(poststückinfo.GetPreviewFile());
            if (!vorschau_image_list.isEmpty()) {
                m_image_pageable.SetImageList(vorschau_image_list);
                return m_image_pageable;
            }
        } else if (poststückinfo.IsVorschauHtml()) {
            File vorschau_file = poststückinfo.GetVorschauHtmlFile();
            if (vorschau_file.exists()) {
                m_html_pageable.SetValidHtmlFile(vorschau_file);
                return m_html_pageable;
            }
        }

        return GetEmptyPageable();
    }

    private IZenlatroPageable GetPoststückPageable(PostImportParam import_param) {
        if (import_param.IsPosteingang()) {
            return GetDocImagePageable(import_param.GetPosteingang());
        }

        return GetEmptyPageable();
    }

    /**
     * The read permission is checked before anything is downloaded. The document-like classes show
     * images, an incoming item of type eda shows HTML, and every other class shows its HTML text.
     */
    private IZenlatroPageable GetObjectPageable(IObjectInfo preview_object) {
        if (!preview_object.CheckRuleLesen()) {
            return GetFehlendeLeseberechtigungPageable();
        }
        if (preview_object.IsClass(QPtDocument.class) || preview_object.IsClass(QPtAnlageParam.class)
                || preview_object.IsClass(QPtBeleg.class) || preview_object.IsClass(QPtRechnung.class)) {
            return GetDocImagePageable(preview_object);
        } else if (preview_object.IsClass(QPtPostEingang.class)) {
            if (QPtPostEingang.PostEingangTyp.eda == preview_object.GetDataInfo(16400)
                    .GetPostEingangTyp()) {
                return GetObjectHtmlPageable(preview_object);
            }
            return GetDocImagePageable(preview_object);
        }

        return GetObjectHtmlPageable(preview_object);
    }

    /**
     * The object's text may already be the permission-denied text. That case is detected by string
     * equality and replaced with the preview version of that message.
     */
    private IZenlatroPageable GetObjectHtmlPageable(IObjectInfo preview_object) {
        String html = preview_object.GetItemText(5652);

        if (RechteFormatter.GetTextFehlendeLeseberechtigung().equals(html)) {
            return GetFehlendeLeseberechtigungPageable();
        }

        m_html_pageable.SetValidHtml(html);

        return m_html_pageable;
    }

    public IZenlatroPageable GetFehlendeLeseberechtigungPageable() {
        m_html_pageable.SetValidHtml(RechteFormatter.GetVorschauFehlendeLeseberechtigung());
        return m_html_pageable;
    }

    private IZenlatroPageable GetZipImagePageable(File zipfile) {
        List<BufferedImage> vorschau_image_list = PreviewZipHelper.GetImageListFromPreviewZipFile(zipfile);
        if (!vorschau_image_list.isEmpty()) {
            m_image_pageable.SetImageList(vorschau_image_list);
            return m_image_pageable;
        } else {
            // A later IsUpdateForPreviewRequired then sees a different reference and returns true.
            m_last_select_object = null; // Keine Vorschau: das für den InvalidCheck verwendete Objekt löschen,
            // damit beim nächsten Aufruf erneut geladen wird.
        }

        return GetEmptyPageable();
    }

    public void ClearSelectInfo() {
        m_last_select_object = null;
    }

    /**
     * Same as GetZipImagePageable, except that the images come from PreviewDownloadHelper, which
     * may download or refresh the cached zip.
     */
    private IZenlatroPageable GetDocImagePageable(IObjectInfo preview_object) {
        List<BufferedImage> vorschau_image_list = PreviewDownloadHelper.GetPreviewImageList(preview_object);
        if (!vorschau_image_list.isEmpty()) {
            m_image_pageable.SetImageList(vorschau_image_list);
            return m_image_pageable;
        } else {
            m_last_select_object = null; // Keine Vorschau: das für den InvalidCheck verwendete Objekt löschen,
            // damit beim nächsten Aufruf erneut geladen wird.
        }
        return GetEmptyPageable();
    }

    public IZenlatroPageable GetEmptyPageable() {
        return m_empty_pageable;
    }

    /**
     * Resetting the stored time to MyCalendar.Beginn() makes the next IsUpdateForPreviewRequired
     * compare the change date against that value instead of the last load time.
     */
    public void ClearPreviewCache() {
        m_last_select_date = null;
        m_last_select_date = MyCalendar.Beginn();
    }

    /**
     * Returns true for a different (or cleared) selection. For the same one, it returns true only
     * if its change date is after the time of the last GetPageable call.
     */
    public boolean IsUpdateForPreviewRequired(Object selectinfo) {
        if (m_last_select_object != selectinfo) {
            return true;
        }

        MyCalendar last_change_date = GetLastChangeDate(selectinfo);
        return last_change_date.After(m_last_select_date);
    }

    /**
     * Gives the same types as GetPageable a change date, taken from the object's date, or from the
     * reference file's date for a PoststueckInfo. Null and unknown types give Undefined().
     */
    private MyCalendar GetLastChangeDate(Object preview_object) {
        if (preview_object == null) {
            return MyCalendar.Undefined();
        }

        if (preview_object instanceof ZenlatroUID) {
            IObjectInfo objectinfo = Network.GetClientManager()
                    .GetObjectInfoFromZenlatroUID((ZenlatroUID) preview_object);
            return GetLastChangeDate(objectinfo);
        } else if (preview_object instanceof IObjectInfo) {
            return ((IObjectInfo) preview_object).GetDatenDate(1929);
        } else if (preview_object instanceof PoststueckInfo) {
            return FileHelper.GetFileDatum(((PoststueckInfo) preview_object).GetRefFile());
        } else if (preview_object instanceof PostImportParam) {
            PostImportParam import_param = (PostImportParam) preview_object;
            return import_param.GetPosteingang().GetDatenDate(1929);
        }

        return MyCalendar.Undefined();
    }
}
