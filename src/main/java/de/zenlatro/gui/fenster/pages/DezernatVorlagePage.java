/*
 * Wizard page that edits three settings of a template: a singular flag, a percentage share and an
 * hourly rate. SetDezernatVorlage loads them from an object info, and GetDezernatVorlage writes
 * them back under the same three keys, so the two methods must be kept in step. Any edit in the
 * three controls calls OnPageChanged.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.XDoubleSpinnerControl;
import de.zenlatro.swing.control.XWaehrungControl;

import persistent.IObjectInfo;

public class DezernatVorlagePage extends Ui_DezernatVorlagePage {

    CheckBoxControl m_singular_check = new CheckBoxControl(this.fm_SingularCheck);
    XDoubleSpinnerControl m_anteil_control = new XDoubleSpinnerControl(this.fm_AnteilSpin);
    XWaehrungControl m_stundensatz_control = new XWaehrungControl(this.fm_StundensatzCombo);

    public DezernatVorlagePage() {

        this.InitPage();
    }

    private void InitPage() {

        this.m_singular_check.ConnectChecked(this, "OnPageChanged()");
        this.m_anteil_control.ConnectValueChanged(this, "OnPageChanged()");
        this.m_stundensatz_control.ConnectBetragChanged(this, "OnPageChanged()");

        // The share is a percentage from 0 to 100; the rate below accepts any non-negative long
        // amount.
        this.m_anteil_control.SetRange(0.0, 100.0);
        this.m_anteil_control.SetSuffix("%");

        this.m_stundensatz_control.SetRange(0L, Long.MAX_VALUE);
    }

    public void SetDezernatVorlage(IObjectInfo vorlageInfo) {

        boolean singular = vorlageInfo.GetDatenBool(12200);
        this.m_singular_check.SetChecked(singular);

        this.m_anteil_control.SetCurrentValue(vorlageInfo.GetDatenDouble(12201));
        this.m_stundensatz_control.SetBetrag(vorlageInfo.GetDatenLong(12202));

        // System flag 90 or 100 forces the singular box ticked and locked, overriding the stored
        // value read above. Any other flag re-enables the box, so a page reused for a different
        // template is not left locked.
        int system_flag = vorlageInfo.GetDatenInt(20301);
        switch (system_flag) {
            case 90:
            case 100:

                this.m_singular_check.SetChecked(true);
                this.m_singular_check.SetEnabled(false);
                break;

            default:

                this.m_singular_check.SetEnabled(true);
                break;
        }
    }

    public void GetDezernatVorlage(IObjectInfo vorlageInfo) throws Exception {

        vorlageInfo.SetDaten(12200, this.m_singular_check.IsChecked());
        vorlageInfo.SetDaten(12201, this.m_anteil_control.GetCurrentValue());
        vorlageInfo.SetDaten(12202, this.m_stundensatz_control.GetBetrag());
    }

    @Override
    public String GetTitel() {
        return "Zuordnungen und Honoraranteil wählen.";
    }

    public void InitLand(String landkürzel) {

    }


}
