/*
 * Shows the preview of one post item as image pages with back and forward paging, an HTML page, or
 * an empty page. SetPoststückInfo picks the page, and for image previews it loads every page image
 * from the preview zip and shows the first one. The arrow buttons move through the loaded list,
 * and all page changes go through SetCurrentVorschauBild.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.preview.PreviewZipHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

public class PosteingangPreviewPage extends Ui_PosteingangPreviewPage {

    private static final long serialVersionUID = 1L;

    private List<BufferedImage> m_vorschau_bild_list = null;
    /**
     * The current page is 1-based, so list index = page - 1.
     */
    private int m_current_vorschau_page = 1;

    private final ButtonControl m_leftButton = new ButtonControl(fm_LeftButton);
    private final ButtonControl m_rightButton = new ButtonControl(fm_RightButton);
    LabelControl m_seiteLabel = new LabelControl(fm_SeiteLabel);
    StackControl m_vorschauStack = new StackControl(fm_VorschauStack);

    public PosteingangPreviewPage() {
        m_leftButton.ConnectClicked(this, "OnVorschauLeft()");
        m_rightButton.ConnectClicked(this, "OnVorschauRight()");
    }
    /**
     * The left arrow stops at page 1.
     */
    public void OnVorschauLeft() {
        if (m_current_vorschau_page > 1) {
            SetCurrentVorschauBild(m_current_vorschau_page - 1);
        }
    }
    /**
     * The right arrow stops at the last loaded image.
     */
    public void OnVorschauRight() {
        if (m_current_vorschau_page < m_vorschau_bild_list.size()) {
            SetCurrentVorschauBild(m_current_vorschau_page + 1);
        }
    }

    /**
     * Out-of-range numbers are ignored and leave the current page unchanged. Example: with 3
     * images, page 2 shows list element 1 and the label "Seite 2 von 3".
     */
    private void SetCurrentVorschauBild(int pagenummer) {
        int anzahl_bilder = m_vorschau_bild_list.size();
        if (pagenummer >= 1 && pagenummer <= anzahl_bilder) {
            m_current_vorschau_page = pagenummer;
            fm_BildVorschauLabel.SetImage(m_vorschau_bild_list.get(pagenummer - 1));
            fm_BildVorschauLabel.invalidate();
            fm_BildVorschauLabel.repaint();
            m_seiteLabel.SetText(String.format("Seite %s von %s", m_current_vorschau_page, anzahl_bilder));
        }
    }

    @Override
    public void OnPageActivate() {
    }
    /**
     * Only image previews load the list. HTML and empty previews keep the list from an earlier
     * item.
     */
    public void SetPoststückInfo(PoststueckInfo poststückinfo) {
        if (poststückinfo.IsVorschauBild()) {
            m_vorschauStack.ShowPage(fm_PagePixmap);
            File vorschau_file = poststückinfo.GetPreviewFile();
            m_vorschau_bild_list = PreviewZipHelper.GetImageListFromPreviewZipFile(vorschau_file);
            SetCurrentVorschauBild(1);
        } else if (poststückinfo.IsVorschauHtml()) {
            m_vorschauStack.ShowPage(fm_PageHtml);
        } else {
            m_vorschauStack.ShowPage(fm_PageLeer);
        }
    }
    @Override
    public String GetTitel() {
        return "Vorschau auf das Poststück";
    }
}
