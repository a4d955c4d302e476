/*
 * Lets the user enter a customer number and accepts it only if it passes one of two format checks
 * in KundenHelper. The OK button is enabled or disabled after each edit: spaces are stripped, then
 * a leading "K" decides which one check to apply. Clicking OK checks again, this time accepting a
 * number that passes either check; otherwise it shows a notice and leaves the dialog open.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.KundenHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.LizenzVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.EventQueue;

public class KundennummerDialog extends Ui_KundennummerDialog
{
    private static final long serialVersionUID = 1L;
    /**
     * These wrappers are created by field initializers, which run after the superclass
     * constructor, so they wrap the components that constructor has set up.
     */
    ButtonControl m_ok_button = new ButtonControl(fm_UebernehmenButton);
    ButtonControl m_cancel_button = new ButtonControl(fm_AbbruchButton);
    LabelControl m_hinweis_eins_label = new LabelControl(fm_HinweisEinsLabel);
    LabelControl m_hinweis_zwei_label = new LabelControl(fm_HinweisZweiLabel);
    TextEditControl m_kundennummer_edit = new TextEditControl(fm_KundennummerEdit);

    public static void main(String[] args) throws Exception
    {
        SwingBasic.Init();
        SwingBasic.SetZenlatroStyle();
        // Global Swing setup runs first; the dialog is then built and executed on the event
        // thread, and invokeAndWait blocks main until run returns.
        EventQueue.invokeAndWait(new Runnable()
        {
            @Override
            public void run()
            {
                KundennummerDialog dialog = new KundennummerDialog();
                dialog.Exec();
            }
        });
    }

    public KundennummerDialog()
    {
        InitPage();
        SetFrameTitel("Zenlatro Jahresupdate");
        HideToolbar();
        IgnoreCustomerSize();
    }

    private void InitPage()
    {
        m_kundennummer_edit.ConnectTextEdited(this, "OnKundennummerEdit()");
        m_cancel_button.ConnectClicked(this, "Reject");
        m_ok_button.ConnectClicked(this, "OnUebernehmen");

        // Fills the "[RUFNUMMER]" placeholder in the second hint label with the service hotline
        // number.
        m_hinweis_zwei_label.ReplaceText("[RUFNUMMER]", LizenzVerwaltung.GetServiceHotline());

        // Sets the OK button state for the initial text before the user types anything.
        OnKundennummerEdit();
    }
    
    /**
     * Builds a new notice each time it is called; "OK" is the only button offered.
     */
    protected static MessageInfo me_hinweis_kundennummer ()
    {
        String hinweis = "Die eingegebene Kundennummer ist ungültig. Bitte überprüfen Sie Ihre Eingaben. ";
        return new MessageInfo ("Ungültige Kundennummer", hinweis, "OK", Modus.Hinweis);
    }

    public void OnKundennummerEdit()
    {
        String kundennummer = GetKundennummer();
        boolean valide_kundennummer = IsValide(kundennummer);
        m_ok_button.SetEnabled(valide_kundennummer);
    }

    /**
     * Example: " K 12" becomes "K12", which goes to the K check; "1234" goes to the other check; "
     * " becomes empty and is rejected without calling either check.
     */
    private boolean IsValide(String kundennummer)
    {
        kundennummer = kundennummer.replace(" ", "");
        if (kundennummer.isEmpty())
        {
            return false;
        }
        if (kundennummer.startsWith("K"))
        {
            return CheckZenlatroKundennummer(kundennummer);
        }
        return CheckHaufeKundennummer(kundennummer);
    }

    private boolean CheckHaufeKundennummer(String kundennummer)
    {
        return KundenHelper.CheckKundennummerHaufe(kundennummer);
    }

    public boolean CheckZenlatroKundennummer(String kundennummer)
    {
        return KundenHelper.CheckKundennummerZenlatro(kundennummer);
    }

    public void OnUebernehmen()
    {
        String kundennummer = GetKundennummer();
        // Unlike IsValide, this does not route by the "K" prefix; either check passing is enough.
        if (CheckKundennummer(kundennummer))
        {
            Accept();
        }
        else
        {
            SwingMessageDialog.Do(me_hinweis_kundennummer());
        }
    }

    private boolean CheckKundennummer(String kundennummer)
    {
        return CheckHaufe(kundennummer) || CheckZenlatro(kundennummer);
    }

    private boolean CheckZenlatro(String kundennummer)
    {
        return KundenHelper.CheckKundennummerZenlatro(kundennummer);
    }

    private boolean CheckHaufe(String kundennummer)
    {
        return KundenHelper.CheckKundennummerHaufe(kundennummer);
    }

    /**
     * Removes every space, not only leading and trailing ones, e.g. "K 12 34" gives "K1234".
     */
    public String GetKundennummer()
    {
        return m_kundennummer_edit.GetText().replace(" ", "");
    }
}
