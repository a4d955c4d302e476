/*
 * Edits, per dunning court, the settings held in an EdaVerwaltungParam: a counter range (von, bis,
 * current), a file prefix and a participant code (PVKEZI), plus a mailbox choice and an optional
 * separate account. SetEdaVerwaltung fills the court combo from a server query and loads the
 * settings of the court the combo then shows. On each court switch, the visible values are written
 * back under the previous key before the new court's values are loaded, so the fields edit one
 * entry at a time. GetEdaVerwaltung writes the fields and the mailbox choice back into the same
 * object it returns. SetFixMahngericht switches between a locked mode, in which OK needs both text
 * fields filled, and a free mode, in which any change enables OK.
 */
package de.zenlatro.gui.fenster.egvp;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.BankverbindungDialog;
import de.zenlatro.jpa.egvp.EdaHelper;
import de.zenlatro.jpa.egvp.EdaParam;
import de.zenlatro.jpa.egvp.EdaVerwaltungParam;
import de.zenlatro.jpa.helper.GerichtQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AnderkontoParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.hilfsklassen.PlzInfo;

public class EDAConfigDialog extends Ui_EDAConfigDialog
{
    ComboControl        m_mahngerichtCombo              = new ComboControl(fm_mahncombo);
    TextEditControl     m_pkeziEdit                     = new TextEditControl(fm_pkeziedit);
    TextEditControl     m_kreisEdit                     = new TextEditControl(fm_kreisedit);
    XIntegerSpinnerControl m_vonspin                    = new XIntegerSpinnerControl(fm_vonspin);
    XIntegerSpinnerControl m_bisspin                    = new XIntegerSpinnerControl(fm_bisspin);
    XIntegerSpinnerControl m_currentspin                = new XIntegerSpinnerControl(fm_currentspin);
    ButtonControl       m_okButton                      = new ButtonControl(fm_okButton);
    ButtonControl       m_cancelButton                  = new ButtonControl(fm_cancelButton);
    ComboControl        m_persönliches_postfach_combo   = new ComboControl(fm_PosteingangCombo);
    ButtonControl       m_anderkonto_menu               = new ButtonControl(fm_AnderkontoMenu)
                                                          .ConnectClicked(() -> { OnAnderkontoMenu(); });
    LabelControl        m_anderkonto_label              = new LabelControl(fm_anderKontoLabel);

    /**
     * Key of the court whose values the fields belong to; -1 until OnMahngerichtChanged stores a
     * combo flag, and while it is not positive nothing is written back on a court switch.
     */
    long                m_current_mahnkey               = -1;
    /**
     * Re-entry guard shared by OnMahngerichtChanged and the three spinner handlers: while it is
     * set they return at once, so values a handler sets on other spinners do not start further
     * handlers.
     */
    boolean             m_nomessage                     = false;
    /**
     * Set only by SetFixMahngericht with a positive key; it makes OnPageChanged and GetNextInfo
     * require both text fields.
     */
    boolean             m_fixed_mode                    = false;
    EdaVerwaltungParam  m_eda_verwaltung                = null;


    public EDAConfigDialog() throws Exception
    {
        Init();
    }
    
    /**
     * Must run before the court handlers and GetEdaVerwaltung, which all read m_eda_verwaltung.
     */
    public void SetEdaVerwaltung(EdaVerwaltungParam edaVerwaltung)
    {
        m_eda_verwaltung = edaVerwaltung;
        InitEdaVerwaltung();
        m_okButton.SetEnabled(false); // false, weil Daten nicht verändert wurden
    }
    
    public EdaVerwaltungParam GetEdaVerwaltung()
    {
        ReadEdaVerwaltung();
        return m_eda_verwaltung;
    }
    
    /**
     * Writes the mailbox flag and an EdaParam built from the visible fields under
     * m_current_mahnkey.
     */
    private void ReadEdaVerwaltung()
    {
        // The mailbox flags added in Init are 0, 1 and 2, so the int cast keeps the value.
        m_eda_verwaltung.SetPostfachValue((int)m_persönliches_postfach_combo.GetCurrentFlag());

    	m_eda_verwaltung.SetEdaParam(m_current_mahnkey, GetCurrentEdaParam());
    }

    private void InitEdaVerwaltung()
    {
        // Each query result adds one combo entry, with a long data field as flag and an item text
        // as label.
        GerichtQueryInfo mahngerichtquery = new GerichtQueryInfo();
        mahngerichtquery.SetGerichtTyp(80);  // Mahngerichte
        List<IObjectInfo> mahngericht_list = Network.GetClientManager().GetQuery(new IQueryInfo[]{mahngerichtquery});

        Iterator<IObjectInfo> mahngericht_it = mahngericht_list.iterator();
        while(mahngericht_it.hasNext())
        {
            IObjectInfo mahngericht = mahngericht_it.next();
            m_mahngerichtCombo.AppendFlag(mahngericht.GetDatenLong(2115),mahngericht.GetItemText(21300));
        }

        // Uses whatever entry the combo shows after filling; this loads its values into the fields
        // but leaves m_current_mahnkey unchanged.
        long first_gericht_flag = m_mahngerichtCombo.GetCurrentFlag();
        EdaParam eda_param = m_eda_verwaltung.GetEdaParam(first_gericht_flag);
        SetCurrentEdaParam(eda_param);
        m_persönliches_postfach_combo.SetCurrentFlag(m_eda_verwaltung.GetPostfachValue());
        CheckAnderkontoText();
    }
    
    /**
     * With a separate account the label shows its formatted IBAN cut to 45 characters, otherwise a
     * fixed text for the general office account.
     */
    private void CheckAnderkontoText()
    {
        if(m_eda_verwaltung.IsAnderkonto() == true)
        {
            AnderkontoParam anderkonto = m_eda_verwaltung.GetAnderkontoParam();
            m_anderkonto_label.SetText(StringHelper.TextBegrenzen(anderkonto.getFormatIban(),45));  // Um Platz zu sparen wird erstmal der iban dargestellt.
        }
        else
        {
            m_anderkonto_label.SetText("Allgemeines Kanzleikonto");
        }
    }

    public void Init()
    {
    	// Hier alles rein was nur einmal gemacht werden muss, also wirklich nur einmal!
    	
    	m_persönliches_postfach_combo.AppendFlag(0, "Hauptbearbeiter");
        m_persönliches_postfach_combo.AppendFlag(1, "Aktueller Bearbeiter");
        m_persönliches_postfach_combo.AppendFlag(2, "Kein pers\u00f6nl. Postfach");
        
    	// Handlers are connected by method name as a string, so renaming any handler method means
    	// changing its string here too.
    	m_mahngerichtCombo.ConnectActivated(this, "OnMahngerichtChanged()");  
        
        // Auf alle Änderungen hören um OK-Button ggf. zu aktivieren
        m_kreisEdit.ConnectTextEdited(this, "OnPageChanged()");
        m_pkeziEdit.ConnectTextEdited(this, "OnPageChanged()");
        
        m_vonspin.ConnectChanged(this, "OnMinChanged()");
        m_bisspin.ConnectChanged(this, "OnMaxChanged()");
        m_currentspin.ConnectChanged(this, "OnCurrentChanged()");
        // All three counters share the range 0 to 999; the spinner handlers keep von <= current <=
        // bis within it.
        m_vonspin.SetRange(0, 999);
        m_bisspin.SetRange(0, 999);
        m_currentspin.SetRange(0, 999);
        
        ConnectDrucken(this, "OnEDAInfo");
        
        m_okButton.ConnectClicked(this, "OnOk()");
        m_cancelButton.ConnectClicked(this, "Reject()");
        
        MainActionManager.GetHelpAction("System.EDA.config");
    }
    
    /**
     * Looks up the local court for the office postcode and city in Germany and, if a key other
     * than 0 comes back, selects that court's dunning court in the combo; with no postcode or key
     * 0 the selection stays as it was.
     */
    private void SucheEigenenMahnkey()
    {
        IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
        String plz =  kanzleidaten.GetDatenText(11504);
        String ort = kanzleidaten.GetDatenText(11512);
        if(plz != null && !plz.isEmpty())
        {
            // Plz war der Einstieg in zuständigen Gerichten vorhanden
            long agkey = PlzInfo.GetGerichtKey(plz, ort, "DE");
            if(agkey != 0)
            {
                RechtswegInfo reweinfo = RechtswegInfo.GetRechtswegInfo(agkey, "DE");
                long mahnkey = reweinfo.GetMahnGKey();
                m_mahngerichtCombo.SetCurrentFlag(mahnkey);
            }
        }
    }
    
    ////////////////////////////////////////////////////

    public void OnMahngerichtChanged()
    {
        if(m_nomessage == true) return;
        m_nomessage = true;

        if (m_eda_verwaltung == null || m_mahngerichtCombo.IsEmpty() == true)  
        {
            return;
        }
        // Saves the fields under the court they were loaded for before they are overwritten;
        // skipped while the key is not positive, such as the initial -1.
        if(m_current_mahnkey > 0)
        {
            EdaParam old_eda_param = GetCurrentEdaParam();
            m_eda_verwaltung.SetEdaParam(m_current_mahnkey, old_eda_param);
        }

        // Example: switching from court 5 to court 7 first stores the fields under 5, then loads
        // the entry for 7 into them.
        m_current_mahnkey = m_mahngerichtCombo.GetCurrentFlag();
        SetCurrentEdaParam(m_eda_verwaltung.GetEdaParam(m_current_mahnkey));
        
        OnPageChanged();
        m_nomessage=false;
    }
    
    @Override
    public void OnPageChanged()
    {
        // In fixed mode OK follows IsValidEingabe; otherwise any change enables OK.
        if(m_fixed_mode==true)
        {
            m_okButton.SetEnabled(IsValidEingabe());
        }
        else
        {
            m_okButton.SetEnabled(true);
        }
        super.OnPageChanged();
    }

    ////////////////////////////////////////////////////

    public void OnMinChanged()
    {
        // The flag is set before the other spinners are adjusted, so their change events do not
        // run OnCurrentChanged or OnMaxChanged.
        if(m_nomessage == true) return;
        m_nomessage = true;
        int min = m_vonspin.GetCurrentValue();
        // Raising von pushes current and bis up to it: von set to 50 with current 30 and bis 40
        // gives 50, 50, 50.
        if(m_currentspin.GetCurrentValue() < min)
        {
            m_currentspin.SetCurrentValue(min);
        }
        if(m_bisspin.GetCurrentValue() < min)
        {
            m_bisspin.SetCurrentValue(min);
        }
        // Cleared before OnPageChanged, so later user edits are handled again.
        m_nomessage=false;
        OnPageChanged();
    }

    ////////////////////////////////////////////////////
    
    public void OnMaxChanged()
    {
        if(m_nomessage == true) return;
        m_nomessage = true;
        int max = m_bisspin.GetCurrentValue();
        // Lowering bis pulls current and von down to it: bis set to 20 with current 30 and von 25
        // gives 20, 20, 20.
        if(m_currentspin.GetCurrentValue() > max)
        {
            m_currentspin.SetCurrentValue(max);
        }
        if(m_vonspin.GetCurrentValue() > max)
        {
            m_vonspin.SetCurrentValue(max);
        }
        m_nomessage=false;
        OnPageChanged();
    }

    ////////////////////////////////////////////////////
    
    public void OnCurrentChanged()
    {
        if(m_nomessage == true) return;
        m_nomessage = true;
        // Current drags the bounds along: current 500 with bis 400 raises bis to 500; current
        // below von lowers von to it.
        int current = m_currentspin.GetCurrentValue();
        if(m_bisspin.GetCurrentValue() < current)
        {
            m_bisspin.SetCurrentValue(current);
        }
        if(m_vonspin.GetCurrentValue() > current)
        {
            m_vonspin.SetCurrentValue(current);
        }
        m_nomessage=false;
        OnPageChanged();
    }
    
    ////////////////////////////////////////////////////

    public void OnOk()
    {
        OnMahngerichtChanged();  // Nochmal Werte speichern
        Accept();
    }

    ////////////////////////////////////////////////////
    
    public void OnEDAInfo()
    {
        EdaHelper.ShowEdaInfo();
    }

    ///// Eigene Funktionen ////////////////////////////
    
    private EdaParam GetCurrentEdaParam()
    {
        // Builds a new EdaParam keyed by m_current_mahnkey from the spinners and the trimmed
        // texts.
        EdaParam edaparam = new EdaParam(m_current_mahnkey);
        edaparam.SetCurrent(m_currentspin.GetCurrentValue());
        edaparam.SetMin(m_vonspin.GetCurrentValue());
        edaparam.SetMax(m_bisspin.GetCurrentValue());
        edaparam.SetDateiprefix(m_kreisEdit.GetText().trim());
        edaparam.SetPvkezi(m_pkeziEdit.GetText().trim());
        return edaparam;
    }
    
    private void SetCurrentEdaParam(EdaParam edaParam)
    {
        // On null the fields keep the values of the previous court.
        if(edaParam != null)
        {
            m_currentspin.SetCurrentValue(edaParam.GetCurrent());
            m_vonspin.SetCurrentValue(edaParam.GetMin());
            m_bisspin.SetCurrentValue(edaParam.GetMax());
            m_kreisEdit.SetText(edaParam.GetDateiprefix());
            m_pkeziEdit.SetText(edaParam.GetPvkezi());
        }
    }
    
    private boolean IsValidEingabe()
    {
        // Text made only of spaces counts as empty, since both texts are trimmed first.
        return !m_pkeziEdit.GetText().trim().isEmpty() && !m_kreisEdit.GetText().trim().isEmpty();
    }
    
    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        // Only fixed mode marks empty fields as invalid and sets OK from IsWeiter; in free mode
        // nextinfo is left untouched.
        if(m_fixed_mode==true)
        {
            if(m_pkeziEdit.GetText().trim().isEmpty())
            {
                nextinfo.AddInvalidComponent(m_pkeziEdit.GetComponent(), "Bitte geben Sie eine Teilnehmerkennziffer (PVKEZI) ein");
            }
            if(m_kreisEdit.GetText().trim().isEmpty())
            {
                nextinfo.AddInvalidComponent(m_kreisEdit.GetComponent(), "Bitte geben sie den Dateipräfix (drei Buchstaben) ein");
            }
            m_okButton.SetEnabled(nextinfo.IsWeiter());
        }
    }
    
    /*
     * Sperrt die Mahngerichtseingabe und erzwingt eine Mahngerichtswahl
     */
    public void SetFixMahngericht(long mahngericht)
    {
        // A positive key selects and loads that court, then locks the court combo, the account
        // menu and the mailbox combo.
        if(mahngericht > 0)
        {
            m_mahngerichtCombo.SetCurrentFlag(mahngericht);
            // Runs while the combo is still enabled so the chosen court's values are loaded before
            // it is locked.
            OnMahngerichtChanged();
            m_mahngerichtCombo.SetEnabled(false);
            m_fixed_mode = true;
            m_anderkonto_menu.SetEnabled(false);
            m_persönliches_postfach_combo.SetEnabled(false);
            OnPageChanged();
        }
        else
        {
            // A key of 0 or less preselects the office's own dunning court and reopens only the
            // court combo; the account menu and the mailbox combo are not re-enabled in this
            // branch.
            SucheEigenenMahnkey();
            m_fixed_mode = false;
            m_mahngerichtCombo.SetEnabled(true);
            OnMahngerichtChanged();
            OnPageChanged();
        }
    }
    
    @Override
    public String GetTitel() {
        return "EDA-Daten konfigurieren";
    }

    private void OnAnderkontoMenu()
    {
        PopmenuControl pop = new PopmenuControl();
        // Offers edit and delete when a separate account exists, otherwise only create.
        if(m_eda_verwaltung.IsAnderkonto()== true)
        {
            pop.AddMenuItem("Konto bearbeiten", () -> { OnKontoEdit(); });
            pop.AddMenuItem("Konto löschen", () -> { OnKontoDelete(); });
        }
        else
        {
            pop.AddMenuItem("Konto anlegen", () -> { OnKontoAdd(); });
        }
        pop.ShowPopup(m_anderkonto_menu.GetComponent());
    }
    
    private void OnKontoAdd()
    {
        AnderkontoParam param = new AnderkontoParam();
        BankverbindungDialog bankdialog = new BankverbindungDialog();
        bankdialog.SetFrameTitel("Mahnkonto erstellen");
        // The new account is stored only when the bank dialog ends with OK; cancelling changes
        // nothing.
        if(bankdialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            bankdialog.ReadAnderkonto(param);
            m_eda_verwaltung.SetAnderkontoParam(param);
            CheckAnderkontoText();
            OnPageChanged();
        }
    }
    
    private void OnKontoDelete()
    {
        // Clears the separate account by passing null; the label is then recomputed from
        // IsAnderkonto.
        m_eda_verwaltung.SetAnderkontoParam(null);
        CheckAnderkontoText();
        OnPageChanged();
    }

    private void OnKontoEdit()
    {
        AnderkontoParam param = m_eda_verwaltung.GetAnderkontoParam();
        BankverbindungDialog bankdialog = new BankverbindungDialog();
        bankdialog.SetFrameTitel("Mahnkonto bearbeiten");
        // The bank dialog is filled from the stored account and reads its result back into the
        // same object.
        bankdialog.SetAnderkonto(param);
        if(bankdialog.Exec() == SwingMyWizard.ReturnCode.ok)
        {
            bankdialog.ReadAnderkonto(param);
            m_eda_verwaltung.SetAnderkontoParam(param);
            CheckAnderkontoText();
            OnPageChanged();
        }
    }
}
