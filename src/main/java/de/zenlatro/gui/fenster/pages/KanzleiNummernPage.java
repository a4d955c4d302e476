/*
 * Edits the starting file number, filing number and invoice number, each as a year plus a running
 * number, and lets the user pick the file-number format from a combo box with a live preview.
 * Stored codes are split into year and number spins by SetAktenkreisInfo and
 * SetRechnungsverwaltungInfo, then joined again by the Get and ReadAnmeldeDTO methods. The combo
 * holds two sentinel flags besides the template objects, and the format choice is written back
 * only while m_erste_anmeldung is still true. InitDB must fill the combo before a script can be
 * matched or previewed.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.gui.helper.ScriptAktenzeichenControl;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.helper.WidgetHelper;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.dto.ErsteAnmeldungDTO;

public class KanzleiNummernPage extends Ui_KanzleiNummernPage
{
    /**
     * Sentinel flag values that mark combo entries which are not template objects; they are
     * compared against GetCurrentFlag to tell the standard format, an unmatched script and a real
     * template apart.
     */
    private static final long FLAG_AKTENZEICHEN_AUTO = -123;
    private static final long FLAG_AKTENZEICHEN_UNBEKANNT = -124;

    protected LabelControl m_beispielEdit = new LabelControl(fm_BeispielEdit);
    protected ButtonControl m_aktenzeichenNeuButton = new ButtonControl(fm_AktenzeichenNeuButton);
    protected ComboControl m_autoManuellCombo = new ComboControl(fm_AutoManuellCombo);
    protected LabelControl m_formatLabel = new LabelControl(fm_FormatLabel);
    protected LabelControl m_formatBeispielLabel = new LabelControl(fm_FormatBeispielLabel);
    protected XIntegerSpinnerControl m_ablageJahrSpin = new XIntegerSpinnerControl(fm_AblageJahrSpin);
    protected XIntegerSpinnerControl m_ablageNummerSpin = new XIntegerSpinnerControl(fm_AblageNummerSpin);

    protected XIntegerSpinnerControl m_aktenJahrSpin = new XIntegerSpinnerControl(fm_AktenJahrSpin);
    protected XIntegerSpinnerControl m_aktenNummerSpin = new XIntegerSpinnerControl(fm_AktenNummerSpin);
    protected XIntegerSpinnerControl m_rechnungJahrSpin = new XIntegerSpinnerControl(fm_RechnungJahrSpin);
    protected XIntegerSpinnerControl m_rechnungNummerSpin = new XIntegerSpinnerControl(fm_RechnungNummerSpin);

    /**
     * Holds a stored script that matched no template, so GetAktenzeichenScript can hand it back
     * unchanged while the "unknown" entry is selected.
     */
    protected String m_unbekanntes_format = "";
    /**
     * Stays true until SetAktenkreisInfo loads existing data; while true, the getters also write
     * out the chosen format and script.
     */
    private boolean m_erste_anmeldung = true;
    /**
     * Fallback short code for the preview, used only when no logged-in user is available.
     */
    private String m_kürzel = "";

    /**
     * Registers every spin and the combo with the inherited input control, then gives the years
     * the current year and the numbers zero.
     */
    public KanzleiNummernPage()
    {
        m_eingabeControl.AddEditWidget(fm_AktenNummerSpin);
        m_eingabeControl.AddEditWidget(fm_AktenJahrSpin);
        m_eingabeControl.AddEditWidget(fm_AblageNummerSpin);
        m_eingabeControl.AddEditWidget(fm_AblageJahrSpin);
        m_eingabeControl.AddEditWidget(fm_RechnungNummerSpin);
        m_eingabeControl.AddEditWidget(fm_RechnungJahrSpin);
        m_eingabeControl.AddEditWidget(fm_AutoManuellCombo);

        // Defaultwerte setzen
        m_ablageJahrSpin.SetCurrentValue(MyCalendar.currentDate().GetYear());
        m_aktenJahrSpin.SetCurrentValue(MyCalendar.currentDate().GetYear());
        m_rechnungJahrSpin.SetCurrentValue(MyCalendar.currentDate().GetYear());
        m_aktenNummerSpin.SetCurrentValue(0);
        m_ablageNummerSpin.SetCurrentValue(0);

        m_rechnungNummerSpin.SetCurrentValue(0);

        // keine Nachkommastellen bei den Spins
        m_ablageJahrSpin.SetNoDecimalPoint();
        m_aktenJahrSpin.SetNoDecimalPoint();
        m_rechnungJahrSpin.SetNoDecimalPoint();
        m_aktenNummerSpin.SetNoDecimalPoint();
        m_ablageNummerSpin.SetNoDecimalPoint();
        m_rechnungNummerSpin.SetNoDecimalPoint();

        // Wertebereich setzen
        m_ablageJahrSpin.SetRange(1800, 9999);
        m_aktenJahrSpin.SetRange(1800, 9999);
        m_rechnungJahrSpin.SetRange(1800, 9999);
        m_aktenNummerSpin.SetRange(0, 99999);
        m_ablageNummerSpin.SetRange(0, 99999);
        m_rechnungNummerSpin.SetRange(0, 99999);

        // Only the file-number spins drive the preview, because OnAutoAktenzeichenChanged reads no
        // other spin.
        m_aktenJahrSpin.ConnectChanged(this, "OnAutoAktenzeichenChanged()");
        m_aktenNummerSpin.ConnectChanged(this, "OnAutoAktenzeichenChanged()");

        m_aktenzeichenNeuButton.ConnectClicked(this, "OnAktenzeichenNeu()");
    }

    /**
     * Splits the stored file and filing codes into year and number, then selects the standard
     * format or looks the stored script up among the templates.
     */
    public void SetAktenkreisInfo(IObjectInfo aktenverwaltung)
    {
        long aktenzeichen = aktenverwaltung.GetDatenLong(13400);
        long ablagezeichen = aktenverwaltung.GetDatenLong(13401);
        m_aktenJahrSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenJahr(aktenzeichen));
        m_aktenNummerSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenNummer(aktenzeichen));

        m_ablageJahrSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenJahr(ablagezeichen));
        m_ablageNummerSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenNummer(ablagezeichen));

        boolean anwender_aktenzeichen = aktenverwaltung
                .GetDatenBool(13402);
        String script = aktenverwaltung
                .GetDatenText(13403);

        if (anwender_aktenzeichen == false)
            m_autoManuellCombo.SetCurrentFlag(FLAG_AKTENZEICHEN_AUTO);
        else SetAktenzeichenScript(script);

        // Runs after every value has been set, so the input control treats the loaded values as
        // its new starting state.
        m_eingabeControl.ResetAllEdit();

        // keine erste Anmeldung mehr
        m_erste_anmeldung = false;

        // Once data exists the format rows are hidden and, as m_erste_anmeldung is now false, the
        // format is no longer written back.
        HideAktenzeichenFormat();

        // Refreshes the preview explicitly so it reflects the values just loaded.
        OnAutoAktenzeichenChanged();
    }

    private void HideAktenzeichenFormat()
    {
        // Hides layout rows 9, 10 and 11 of this page.
        WidgetHelper.SetHideLayoutZeile(this, 9);
        WidgetHelper.SetHideLayoutZeile(this, 10);
        WidgetHelper.SetHideLayoutZeile(this, 11);
    }

    /**
     * Splits one stored invoice code into the invoice year and number spins.
     */
    public void SetRechnungsverwaltungInfo(IObjectInfo rechnungverwaltung)
    {
        long rechnungsnummer = rechnungverwaltung
                .GetDatenLong(7100);
        m_rechnungJahrSpin.SetCurrentValue(KanzleiDaten
                .GetRechnungsnummerJahr(rechnungsnummer));
        m_rechnungNummerSpin.SetCurrentValue(KanzleiDaten
                .GetRechnungsnummerNummer(rechnungsnummer));

        m_eingabeControl.ResetAllEdit();
    }

    /**
     * Joins number and year back into single codes; the format flag and script are written only on
     * first login.
     */
    public void GetAktenkreisInfo(IObjectInfo aktenverwaltung_info) throws Exception
    {
        long aktenzeichen = KanzleiDaten.GetAktenzeichen(m_aktenNummerSpin
                .GetCurrentValue(), m_aktenJahrSpin.GetCurrentValue());

        long ablagezeichen = KanzleiDaten.GetAktenzeichen(m_ablageNummerSpin
                .GetCurrentValue(), m_ablageJahrSpin.GetCurrentValue());

        aktenverwaltung_info.SetDaten(13600,
                aktenzeichen);
        aktenverwaltung_info.SetDaten(13601,
                ablagezeichen);

        if (m_erste_anmeldung)
        {
            String script = GetAktenzeichenScript();

            // Any selection other than the standard flag counts as a user format, including the
            // unknown entry; with the standard flag this writes false and an empty script.
            boolean anwender_aktenzeichen = m_autoManuellCombo.GetCurrentFlag() != FLAG_AKTENZEICHEN_AUTO;
            aktenverwaltung_info.SetDaten(13602,
                    anwender_aktenzeichen);
            aktenverwaltung_info.SetDaten(
                    13603, script);

        }
    }

    /**
     * Fills the first-login transfer object with all three codes and, while still on first login,
     * the format choice.
     */
    public void ReadAnmeldeDTO(ErsteAnmeldungDTO anmeldungDTO)
    {
        anmeldungDTO.anlagezeichen = KanzleiDaten.GetAktenzeichen(m_aktenNummerSpin
                .GetCurrentValue(), m_aktenJahrSpin.GetCurrentValue());

        anmeldungDTO.ablagezeichen = KanzleiDaten.GetAktenzeichen(m_ablageNummerSpin
                .GetCurrentValue(), m_ablageJahrSpin.GetCurrentValue());

        anmeldungDTO.rechnung_nummer = KanzleiDaten.GetRechnungsnummer(m_rechnungNummerSpin
                .GetCurrentValue(), m_rechnungJahrSpin.GetCurrentValue());

        if (m_erste_anmeldung)
        {
            anmeldungDTO.anwender_aktenzeichen = m_autoManuellCombo.GetCurrentFlag() != FLAG_AKTENZEICHEN_AUTO;
            anmeldungDTO.anwender_aktenzeichen_script = GetAktenzeichenScript();
        }
    }

    public void GetRechnungsverwaltungInfo(IObjectInfo rechnungverwaltung) throws Exception
    {
        long rechnungsnummer = KanzleiDaten.GetRechnungsnummer(m_rechnungNummerSpin
                .GetCurrentValue(), m_rechnungJahrSpin.GetCurrentValue());
        rechnungverwaltung.SetDaten(8300,
                rechnungsnummer);
    }

    /**
     * Builds a sample file number from the current spins and shows it either in the standard text
     * or rendered by the selected script.
     */
    public void OnAutoAktenzeichenChanged()
    {
        int lfdnr = m_aktenNummerSpin.GetCurrentValue();
        int jahr = m_aktenJahrSpin.GetCurrentValue();
        long aktenzeichen = KanzleiDaten.GetAktenzeichen(lfdnr, jahr);

        String kürzel = m_kürzel;

        // A logged-in user overrides the stored short code; without one, m_kürzel is used.
        IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();
        if (bearbeiter_info != null)
            kürzel = bearbeiter_info.GetDatenText(16234);

        if (m_autoManuellCombo.GetCurrentFlag() == FLAG_AKTENZEICHEN_AUTO)
            m_beispielEdit.SetText(KanzleiDaten.GetAktenzeichenText(aktenzeichen));
        else
        {
            String script = GetAktenzeichenScript();
            // The script is rendered with today's date, so the sample may change from day to day.
            String beispiel = ScriptAktenzeichenControl.GetScriptedText(script,
                    MyCalendar.currentDate(), aktenzeichen, kürzel);

            m_beispielEdit.SetText(beispiel);
        }
    }

    /**
     * Reloads the template list only when creating a new template reports success.
     */
    public void OnAktenzeichenNeu()
    {
        if (VorlagenVerwaltung.NeueAktenzeichenVorlage(LaenderInfo.GetCurrentLandISO()))
            AktualisiereVorlagen();
    }

    /**
     * Appends every template the combo does not yet contain and selects the last one added; if
     * nothing is new, the selection stays as it was.
     */
    private void AktualisiereVorlagen()
    {
        IObjectInfo neue_vorlage_info = null;

        List<IObjectInfo> alle_vorlagen_list = Network.GetClientManager()
                .GetAktenzeichenVorlagenList();
        Iterator<IObjectInfo> vorlage_it = alle_vorlagen_list.iterator();
        while (vorlage_it.hasNext())
        {
            IObjectInfo vorlage_info = vorlage_it.next();

            if (m_autoManuellCombo.ContainsObject(vorlage_info) == false)
            {
                m_autoManuellCombo.AppendObject(vorlage_info);
                neue_vorlage_info = vorlage_info;
            }
        }

        if (neue_vorlage_info != null)
            m_autoManuellCombo.SetCurrentObject(neue_vorlage_info);
    }

    /**
     * Returns the kept unknown script, the selected template's script text, or an empty string for
     * the standard format.
     */
    private String GetAktenzeichenScript()
    {
        if (m_autoManuellCombo.GetCurrentFlag() == FLAG_AKTENZEICHEN_UNBEKANNT)
            return m_unbekanntes_format;

        if (m_autoManuellCombo.GetCurrentFlag() != FLAG_AKTENZEICHEN_AUTO)
        {
            IObjectInfo aktenzeichen_vorlage_info = m_autoManuellCombo.GetCurrentObject();
            String script = aktenzeichen_vorlage_info
                    .GetDatenText(12100);
            return script;
        }
        else return "";
    }

    /**
     * Removes any earlier unknown entry first, so the combo never holds more than one.
     */
    private void SetAktenzeichenScript(String format)
    {
        m_autoManuellCombo.RemoveFlag(FLAG_AKTENZEICHEN_UNBEKANNT);
        m_unbekanntes_format = "";

        Iterator<IObjectInfo> aktenzeichen_vorlagen_it = Network.GetClientManager()
                .GetAktenzeichenVorlagenList().iterator();
        while (aktenzeichen_vorlagen_it.hasNext())
        {
            IObjectInfo aktenzeichen_vorlagen_info = aktenzeichen_vorlagen_it.next();
            String script = aktenzeichen_vorlagen_info
                    .GetDatenText(12100);

            // Only an exact text match counts, and the first matching template in list order is
            // selected.
            if (script.equals(format))
            {
                m_autoManuellCombo.SetCurrentObject(aktenzeichen_vorlagen_info);
                return;
            }
        }

        // Keine passende Vorlage gefunden, also Unbekannt setzen
        m_unbekanntes_format = format;
        m_autoManuellCombo.AppendFlag(FLAG_AKTENZEICHEN_UNBEKANNT, "Unbekanntes Format");
        m_autoManuellCombo.SetCurrentFlag(FLAG_AKTENZEICHEN_UNBEKANNT);
    }

    @Override
    public String GetTitel()
    {
        return "Eingabe von Aktenzeichen  und Rechnungsnummer.";
    }

    /**
     * Rebuilds the combo from scratch; without a client manager there are no templates, so all
     * format widgets are hidden and only the standard flag remains.
     */
    @Override
    public void InitDB()
    {
        m_autoManuellCombo.Clear();
        m_autoManuellCombo.AppendFlag(FLAG_AKTENZEICHEN_AUTO, "Standardformat von Zenlatro");
        if (Network.IsClientManager())
            m_autoManuellCombo.AppendObjectList(Network.GetClientManager()
                    .GetAktenzeichenVorlagenList());
        else
        {
            m_autoManuellCombo.SetVisible(false);
            m_beispielEdit.SetVisible(false);
            m_aktenzeichenNeuButton.SetVisible(false);
            m_formatLabel.SetVisible(false);
            m_formatBeispielLabel.SetVisible(false);
        }
        // The standard format is preselected; SetAktenkreisInfo may change this later.
        m_autoManuellCombo.SetCurrentFlag(FLAG_AKTENZEICHEN_AUTO);
        m_autoManuellCombo.ConnectActivated(this, "OnAutoAktenzeichenChanged()");
    }

    @Override
    public void ExitDB()
    {
        m_autoManuellCombo.Clear();
    }

    public void SetKürzel(String kürzel)
    {
        m_kürzel = kürzel;
    }

    /**
     * Prepares the combo for first login, while m_erste_anmeldung keeps its initial value of true.
     */
    public void InitErsteAnmeldung()
    {
        InitDB();
    }
}
