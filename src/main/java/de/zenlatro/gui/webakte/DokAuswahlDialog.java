/*
 * Modal dialog with a single DocSelectAuswahlPage. GetDocument returns the highlighted document on
 * OK, and null on cancel or when no Akte is given.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

public class DokAuswahlDialog extends SwingMyDialog
{
    private static final long serialVersionUID = 1L;
    private DocSelectAuswahlPage m_doc_page = null;

    /**
     * Private, so instances are created only through GetDocument.
     */
    private DokAuswahlDialog()
    {
        super();
        m_doc_page = new DocSelectAuswahlPage();
        AddPage(m_doc_page);
    }
    
    public static IObjectInfo GetDocument(IObjectInfo akte)
    {
        if (akte == null)
        {
            //Nichts zu holen
            return null;
        }
        
        DokAuswahlDialog dialog = new DokAuswahlDialog();
        dialog.SetAkte(akte);
        IObjectInfo document = null;
        // The selection is read only when the dialog ends with OK; any other result returns null.
        if (dialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            document = dialog.GetSelectedDocument();
        }
        return document;
    }
    
    /* ------------------------------------------------
     *                Konfiguration
     * ------------------------------------------------
     */

    private void SetAkte(IObjectInfo akte)
    {
        m_doc_page.SetAkte(akte);

    }

    IObjectInfo GetSelectedDocument()
    {
        return m_doc_page.GetSelectedDocument();
    }
}
