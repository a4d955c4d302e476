/*
 * Dialog for editing a dispute value and a creditable amount in euros, alongside a fee field, all
 * exchanged as long amounts through the setters and getters. The constructor registers the two
 * editable combos with the input control, restricts them to non-negative values and sends OK
 * clicks to Accept().
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.XWaehrungControl;

public class AnrechnungDialog extends Ui_AnrechnungDialog
{
    private static final long serialVersionUID = 1L;

    ButtonControl m_okButton = new ButtonControl(fm_OkButton);
    XWaehrungControl m_gebuehrEdit = new XWaehrungControl(fm_GebuehrEdit);
    XWaehrungControl m_streitwertCombo = new XWaehrungControl(fm_StreitwertCombo);
    XWaehrungControl m_anrechnungCombo = new XWaehrungControl(fm_AnrechnungCombo);

    public AnrechnungDialog()
    {
        m_eingabeControl.AddWidget(fm_StreitwertCombo);
        m_eingabeControl.AddWidget(fm_AnrechnungCombo);

        m_streitwertCombo.SetRange(0, Long.MAX_VALUE);
        m_streitwertCombo.SetWaehrungIso("EUR");

        m_anrechnungCombo.SetRange(0, Long.MAX_VALUE);
        m_anrechnungCombo.SetWaehrungIso("EUR");

        m_okButton.ConnectClicked(this, "Accept()");
    }

    public void SetVorgerichtlicheGebühr(long gebühr)
    {
        m_gebuehrEdit.SetBetrag(gebühr);
    }

    public void SetAnrechenbareBetrag(long gebühr)
    {
        // Stores the magnitude, so passing -2500 shows 2500; this keeps the value inside the
        // 0..Long.MAX_VALUE range set in the constructor.
        m_anrechnungCombo.SetBetrag(Math.abs(gebühr));
    }

    public void SetStreitwert(long streitwert)
    {
        m_streitwertCombo.SetBetrag(streitwert);
    }

    public long GetStreitwert()
    {
        return m_streitwertCombo.GetBetrag();
    }

    public long GetAnrechenbarBetrag()
    {
        return m_anrechnungCombo.GetBetrag();
    }

    @Override
    public String GetTitel()
    {
        return "Anrechnungsbetrag bearbeiten";
    }
}
