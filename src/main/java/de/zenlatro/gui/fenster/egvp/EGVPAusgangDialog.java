/*
 * Wraps one EGVPExportFilePage, set up for a dunning application message, in a dialog and returns
 * its results as new EgvpParam and EdaVersandParam objects. GetEdaVersandParam copies the dispatch
 * type from the dialog's own EdaVersandParam, then lets the page fill the rest. RememberGovelloId
 * stores an ID the page marks as new on the recipient record inside a transaction.
 */
package de.zenlatro.gui.fenster.egvp;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.egvp.EgvpParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.widget.base.SwingMyDialog;

import persistent.EdaVersandParam;
import persistent.IObjectInfo;

public class EGVPAusgangDialog extends SwingMyDialog {
    EGVPExportFilePage m_egvp_page = new EGVPExportFilePage();

    EdaVersandParam m_versandParam = new EdaVersandParam();

    public EGVPAusgangDialog() {
        SetFrameTitel("EGVP Daten exportieren");
        m_egvp_page.SetNachrichtMahnantrag();
        AddPage(m_egvp_page);
        pack();
        OnPageChanged(m_egvp_page);
    }

    public void SetEGVPVersand(IObjectInfo docinfo) {
        m_egvp_page.SetDocInfo(docinfo);
    }

    private String GetGovelloID() {
        return m_egvp_page.GetGovelloID();
    }

    private boolean IsNeueGovelloID() {
        return m_egvp_page.IsNeueGovelloID();
    }

    private IObjectInfo GetEmpfaenger() {
        return m_egvp_page.GetEmpfaenger();
    }

    public EgvpParam GetEgvpParam() {
        EgvpParam egvpparam = new EgvpParam();
        m_egvp_page.GetEgvpParam(egvpparam);
        return egvpparam;
    }

    public EdaVersandParam GetEdaVersandParam() {
        EdaVersandParam versandparam = new EdaVersandParam();
        versandparam.CopyVersandArt(m_versandParam);
        m_egvp_page.GetVersandParam(versandparam);
        return versandparam;
    }

    public void RememberGovelloId() {
        if (IsNeueGovelloID()) {
            try {
                Network.GetClientManager().StartTransaction();
                GetEmpfaenger().SetDaten(2129, GetGovelloID());
                Network.GetClientManager().EndTransaction();
            } catch (Exception e) {
                // On failure the transaction is rolled back and the error only logged, so the
                // caller sees no exception.
                Network.GetClientManager().RollbackTransaction();
                LogHelper.Error(e);

            }
        }
    }
}
