/*
 * A Swing table model that shows the individual bookings of one split booking, each wrapped with a
 * running balance, and lets the user edit amount, booking text, counter account and tax key
 * inline. An inner cell editor writes edits straight into the booking objects and emits a
 * data-changed signal, plus a separate amount-changed signal when an amount really changed. The
 * constructor wires that amount signal to OnBetragChanged, which rebalances the other bookings
 * toward the split's distributable amount, appends a remainder booking when needed, drops bookings
 * left at zero and rebuilds the rows. SetSplitParam must be called before rebalancing does
 * anything, and SetBuchungsKreis hands the Buchungskreis to the account and tax controls and loads
 * its booking texts for autocompletion.
 */
package de.zenlatro.gui.control;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.buchhaltung.param.BuchungParamSaldoWrapper;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.util.signal.Signal1;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import persistent.BuchungErfassungParam;
import persistent.BuchungSplitParam;
import persistent.IObjectInfo;
import persistent.dto.BuchungDTOHelper;

public class BuchungSplitParamEinzelControl extends MyAbstractTableModel<BuchungParamSaldoWrapper>
{
    /**
     * Negative text flags identifying the columns; the constructor registers eight of them as
     * columns, while BUCHUNG_DATUM, BELEG_NUMMER and SALDO are only rendered by GetItemText when a
     * caller passes them explicitly.
     */
    public static final int BELEG_NR          = -133;
    public static final int BUCHUNG_DATUM     = -123;
    public static final int BELEG_NUMMER      = -124;
    public static final int SALDO             = -125;
    public static final int BETRAG            = -126;
    public static final int BUCHUNG_TEXT      = -127;
    public static final int GEGENKONTO        = -128;
    public static final int STEUERSATZ        = -129;
    public static final int AKTE              = -130;
    public static final int OP_TYP            = -131;
    public static final int FOKO              = -132;
    
    /**
     * Shared edit controls created in InitEditControls and reused by every editor instance; each
     * editor loads the current row's values into them before returning their component.
     */
    protected XWaehrungControl  m_betrag_control = null;
    protected SteuerControl     m_steuer_control = null;
    protected TextEditControl   m_bezeichnung_control = null;
    protected XKontoControl     m_konto_control = null;    
    private   boolean           m_init = false;
    
    /**
     * Emitted after each write-back to a booking; the amount signal below fires only when the
     * stored amount actually changed, and the constructor connects it to OnBetragChanged.
     */
    protected Signal1<BuchungErfassungParam>            m_datachanged_signal = new Signal1(BuchungErfassungParam.class);
    protected Signal1<BuchungErfassungParam>            m_betrag_changed_signal = new Signal1(BuchungErfassungParam.class);
    
    protected BuchungskreisProxy            m_buchungskreis = null;
    /**
     * When true, a counter account of 0 is accepted by the editor in addition to valid accounts.
     */
    private boolean                         m_kein_konto_erlaubt = false;
    
    private BuchungSplitParam   m_split_param;
    /**
     * Signed total of the split taken from GetPlusMinusBetrag; the balancing checks compare
     * absolute values, so the sign only matters for the editor's amount range.
     */
    private long                m_verteilbarer_betrag;
    /**
     * Set from IsFixed of the split; when true only the booking text column can be edited.
     */
    private boolean             m_nur_text_editabnle = false;
    private Collection<String>  m_buchungstext_list = new ArrayList();
	/**
	 * When true, every rebalance copies the split's transaction document number into its document
	 * number.
	 */
	private boolean             m_belegnummern_auto =true; 

    /**
     * Cell editor for the editable columns; getTableCellEditorComponent remembers the row's
     * wrapper and booking plus the column's text flag, and getCellEditorValue later uses that flag
     * to decide which control's value to write back.
     */
    class BuchungErfassungEditor extends AbstractCellEditor implements TableCellEditor
    {
        BuchungErfassungParam m_erfassungsparam = null;        
        BuchungParamSaldoWrapper m_wrapper = null;
        
        /**
         * Text flag of the column currently being edited; 0 until a cell with a booking has been
         * opened.
         */
        int m_current_textflag = 0;
        
        public BuchungErfassungEditor()
        {
        }

        public boolean shouldSelectCell(EventObject event)
        {
            return true;
        }
        
        /**
         * Writes the control's value into the remembered booking, then returns the wrapper itself
         * as the cell value, also after a logged exception; with no booking nothing is written.
         */
        public Object getCellEditorValue()
        {
            if(m_erfassungsparam!=null)
            {
                try
                {
                    // The amount is stored as an absolute value; the sign shown in the table comes
                    // from GetPlusMinusBetrag. Example: a value of -250 read on a booking holding
                    // 300 stores 250 and fires both signals, while reading 300 again fires
                    // neither.
                    if(m_current_textflag==BETRAG)
                    {
                        // Control betrag stand
                        m_betrag_control.ReadBetragFromTextField(false);
                        
                        long betrag = m_betrag_control.GetBetrag();
                        
                        long old_betrag = m_erfassungsparam.GetBetrag();
                        
                        if (old_betrag!=Math.abs(betrag))
                        {
                            m_erfassungsparam.SetBetrag(Math.abs(betrag));
                            m_datachanged_signal.Emit(m_erfassungsparam);
                            m_betrag_changed_signal.Emit(m_erfassungsparam);
                        }
                    }
                    
                    // Only one branch of this chain can match because the flags are distinct, and
                    // the amount case above has already been handled separately.
                    if(m_current_textflag==BUCHUNG_TEXT)
                    {
                        String bezeichnung = m_bezeichnung_control.GetText();
                        m_erfassungsparam.SetBuchungstext(bezeichnung);

                        // The text is added to autocompletion even if it was not changed, and the
                        // data-changed signal is emitted unconditionally in this branch.
                        m_bezeichnung_control.AddAutocomplete(bezeichnung);
                        if(m_bezeichnung_control.IsModified())
                            m_bezeichnung_control.SetModified(false);
                        
                        m_datachanged_signal.Emit(m_erfassungsparam);
                    }
                    else
                    if(m_current_textflag==GEGENKONTO)
                    {
                        // Control konto stand 
                        m_konto_control.ReadKontoFromTextField(false);
                        
                        int gegenkonto   = m_konto_control.GetKonto();
                        // The counter account is read and written relative to the model's context
                        // account, the same flag used when displaying the column.
                        int konto        = GetKontoKontextFlag();
                        int old_gegenkonto = m_erfassungsparam.GetGegenKonto(konto);

                        // An invalid account entry is dropped silently: the booking keeps its old
                        // counter account and no signal is emitted. 0 passes only when
                        // SetKeinKontoErlaubt(true) was set.
                        if(IsKeinKontoErlaubt() && gegenkonto==0 ||
                           m_konto_control.IsValidKonto(gegenkonto))
                        {
                            m_erfassungsparam.SetGegenKonto(konto, gegenkonto);                     
                                      
                            // A new counter account calls VorschlagSchlüssel on the booking, an
                            // unchanged one only ValidateSchlüssel.
                            if(old_gegenkonto != gegenkonto)
                                m_erfassungsparam.VorschlagSchlüssel();
                            else
                                m_erfassungsparam.ValidateSchlüssel();
                            
                            m_datachanged_signal.Emit(m_erfassungsparam);
                        } 
                    }
                    else
                    if(m_current_textflag==STEUERSATZ)
                    {
                        // The combo editor is closed before the key is read so the value reflects
                        // the user's last choice.
                        m_steuer_control.CloseEditor();
                        
                        // Steuer Control stand
                        int schlüssel = m_steuer_control.GetCurrentSchlüssel();
                        m_erfassungsparam.SetSteuerSchlüssel(schlüssel);
                        
                        m_datachanged_signal.Emit(m_erfassungsparam);
                    }
                }
                catch(Exception e)
                {
                    LogHelper.Error(e);
                }
            }                        
            return m_wrapper;
        }
        
        private int GetKontoKontextFlag()
        {
            return BuchungSplitParamEinzelControl.this.GetKontextFlag();
        }

        /**
         * Loads the clicked row's values into the matching shared control and returns its
         * component; it returns null when the row has no booking, when the column is not one of
         * the four edit columns, or when the tax control reports no tax key for the row's
         * accounts.
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            m_wrapper = GetWrapper(row);
            m_erfassungsparam = GetErfassungParam(row);
            
            JComponent editor_component = null;
            if(m_erfassungsparam!=null)
            {
                m_current_textflag = GetSpalteInfo(column).GetTextFlag();

                // The allowed range spans zero and the distributable amount; for a minus booking
                // the two bounds are passed in the other order.
                if(m_current_textflag==BETRAG)
                {
                    long habenbetrag = m_erfassungsparam.GetPlusMinusBetrag();
                    
                    if(m_erfassungsparam.IsMinus())
                        m_betrag_control.SetRange(m_verteilbarer_betrag, 0);
                    else            
                        m_betrag_control.SetRange(0,m_verteilbarer_betrag);

                    m_betrag_control.SetBetrag(habenbetrag);
                    m_betrag_control.SelectAll();   
                    editor_component = m_betrag_control.GetComponent();
                }                              
                
                if(m_current_textflag==BUCHUNG_TEXT)
                {
                    m_bezeichnung_control.SetText(m_erfassungsparam.GetBuchungstext());
                    m_bezeichnung_control.SelectAll();
                    editor_component = m_bezeichnung_control.GetComponent();
                } 
                else
                if(m_current_textflag==GEGENKONTO)
                {
                    int konto = GetKontoKontextFlag();
                    
                    int gegenkonto = m_erfassungsparam.GetGegenKonto(konto);

                    m_konto_control.SetKonto(gegenkonto);
                    
                    // The context account itself is taken out of the list handed to the account
                    // control, so it is not offered as a counter account.
                    List<Integer> konten_list = m_erfassungsparam.GetEditKontenList();                    
                    if(konten_list.contains(konto))
                        konten_list.remove(Integer.valueOf(konto));
                    m_konto_control.SetKontenList(konten_list);
                    
                    m_konto_control.SetKonto(gegenkonto);
                    m_konto_control.SetUnkontiert(IsKeinKontoErlaubt());
                    m_konto_control.SelectAll();
                    editor_component = m_konto_control.GetComponent();
                }
                else
                if(m_current_textflag==STEUERSATZ)
                {
                    // The booking's debit and credit accounts are passed before its current key;
                    // if the control then reports no tax key, no editor component is returned.
                    int sollkonto  = m_erfassungsparam.GetSollKonto();
                    int habenkonto = m_erfassungsparam.GetHabenKonto();
                    int schlüssel = m_erfassungsparam.GetSteuerSchlüssel();
                    
                    m_steuer_control.SetSteuerKonten(sollkonto, habenkonto);
                    m_steuer_control.SetCurrentSchlüssel(schlüssel);  
                    
                    if(m_steuer_control.IsSteuerSchlüssel())
                        editor_component = m_steuer_control.GetComponent();
                }                 
            }

            if(editor_component!=null)
            {
                final JComponent comp = editor_component;
                try
                {
                    // Focus is requested later on the event thread so it reaches the control after
                    // the table has installed it as editor; scheduling failures are ignored.
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            comp.requestFocus();
                        }
                    });
                } catch(Exception e1){}
            }
            
            return editor_component;
        }

        private BuchungParamSaldoWrapper GetWrapper(int row)
        {
            return GetObjectAt(row);
        }
        
        /**
         * Returns null for a row without a wrapper, which makes the editor skip all writing and
         * return no component.
         */
        protected BuchungErfassungParam GetErfassungParam(int row)
        {
            BuchungParamSaldoWrapper wrapper = GetObjectAt(row);

            if(wrapper!=null)
                return wrapper.GetBuchungParam();

            return null;
        }      
    };
    
    /**
     * Column order here defines the indices used below: 0 BelegNr, 1 Betrag, 2 Buchungstext, 3
     * Gegenkonto, 4 Steuer, then Akte, Typ and F.
     */
    public BuchungSplitParamEinzelControl(JTable table)
    {
        super(table);
        
        AddSpalte(new SpalteInfo("BelegNr", BELEG_NR, 20, 50, 150));
        AddSpalte(new SpalteInfo("Betrag", BETRAG, 20, 50, 150).SetAlignRight());
        AddSpalte(new SpalteInfo("Buchungstext", BUCHUNG_TEXT, 40));        
        AddSpalte(new SpalteInfo("Gegenkonto", GEGENKONTO, 15, 50, 100));
        AddSpalte(new SpalteInfo("Steuer", STEUERSATZ, 15, 50, 100));
        AddSpalte(new SpalteInfo("Akte", AKTE, 15, 50, 100));
        AddSpalte(new SpalteInfo("Typ", OP_TYP, 15, 50, 100));
        AddSpalte(new SpalteInfo("F", FOKO, 0, 20, 20));
        
        SetItemHeight(28);
        // Besides the per-column editors set below, this editor is the table's fallback for any
        // Object column.
        table.setDefaultEditor(Object.class, new BuchungErfassungEditor());

        // Spaltenindizes von Betrag, Buchungstext, Gegenkonto und Steuer
        SetErfassungSpalteEditable(1);
        SetErfassungSpalteEditable(2);
        SetErfassungSpalteEditable(3);
        SetErfassungSpalteEditable(4);
        
        // Init the Controls....
        InitEditControls();
        
        // Connecting the model's own slot means every real amount change from the editor triggers
        // rebalancing of the whole split.
        ConnectBetragChanged(this, "OnBetragChanged()");
    }

    /**
     * Slots receive the edited BuchungErfassungParam as their single argument.
     */
    public void ConnectBetragChanged(Object receiver, String slot)
    {
        m_betrag_changed_signal.Connect(receiver, slot, BuchungErfassungParam.class);        
    }
    
    public void ConnectBuchungChanged(Object receiver, String slot)
    {
        m_datachanged_signal.Connect(receiver, slot, BuchungErfassungParam.class);
    }
    
    /**
     * Returns an empty string for cells outside the model; otherwise the column's text flag
     * selects the text, with the model's context flag used for the counter account.
     */
    @Override
    public Object GetItemData(int row, int column)
    {
        if(CheckCell(row, column))
        {
            int flag = m_spalte_column_model.GetSpalte(column).GetTextFlag();
            
            BuchungParamSaldoWrapper wrapper = m_object_info_list.get(row);
            
            return GetItemText(wrapper, flag, m_kontext_flag);
        }
        return "";
    }

    
    /**
     * Empty wrappers and wrappers without a booking render as empty strings in every column, as do
     * flags not handled below.
     */
    public String GetItemText(BuchungParamSaldoWrapper wrapper, int text_flag, int kontext_flag)
    {
        if(wrapper.IsLeer()||wrapper.GetBuchungParam()==null)
            return "";
        
        switch(text_flag)
        { 
            case BELEG_NR:  return BuchungDTOHelper.GetBelegAnzeige(wrapper.GetBuchungParam());
            case BELEG_NUMMER:  return wrapper.GetBuchungParam().GetBelegnummerEins();
            case BUCHUNG_DATUM: return StringHelper.datum_ohne_zeit_kurz(wrapper.GetBuchungParam().GetBuchungsdatum());
            case BUCHUNG_TEXT:  return wrapper.GetBuchungParam().GetBuchungstext();
            // Amounts show the signed value with the current currency symbol followed by padding
            // spaces; the balance column shows the running total stored in the wrapper when the
            // rows were built.
            case BETRAG:        return StringHelper.Betrag(wrapper.GetBuchungParam().GetPlusMinusBetrag())+" "+LaenderInfo.GetCurrentWährungZeichen()+"      ";
            case SALDO:         return StringHelper.Betrag(wrapper.GetSaldo())+" "+LaenderInfo.GetCurrentWährungZeichen();
            case GEGENKONTO:    return GetGegenkonto(wrapper.GetBuchungParam(), kontext_flag);
            case STEUERSATZ:    return GetSteuersatz(wrapper.GetBuchungParam());
            case AKTE:          return GetAkte(wrapper.GetBuchungParam());
            case OP_TYP:        return GetOPTyp(wrapper.GetBuchungParam());
            case FOKO:          return GetFokoText(wrapper.GetBuchungParam());
        }
        return "";
    }

    private String GetFokoText(BuchungErfassungParam buchung_param)
    {
        if(buchung_param.IsFokoBuchung())
            return "X";
        
        return "";
    }
    
    /**
     * Minus bookings are labelled from the debit OP flag and other bookings from the credit OP
     * flag; flag 14 has a label on both sides, and any unlisted flag shows "-".
     */
    private String GetOPTyp(BuchungErfassungParam buchung_param)
    {
        if(buchung_param.IsMinus())
        {
            switch(buchung_param.GetSollOpFlag())
            {
                case 12:
                    return "Ausl. steuer";
                case 13:
                    return "Ausl. frei";
                case 14:
                    return "FG aus";
                default:
                    return "-";
            }            
        }
        else
        {
            switch(buchung_param.GetHabenOpFlag())
            {
                case 10:
                    return "Ho.";
                case 11:
                    return "DLP";
                case 14:
                    return "FG ein";
                default:
                    return "-";
            }            
        }
    }
    
    /**
     * Shows "-" when no file is attached, otherwise the file's text for the fixed flag passed
     * here.
     */
    private String GetAkte(BuchungErfassungParam buchung_param)
    {
        IObjectInfo akte = buchung_param.GetAkteInfo();
        
        if(akte!=null)
            return akte.GetItemText(18400);
        
        return "-";
    }
    
    /**
     * Counter account 0 is shown as an empty cell rather than "0".
     */
    private String GetGegenkonto(BuchungErfassungParam buchung_param, int sicht_konto)
    {
        int konto = buchung_param.GetGegenKonto(sicht_konto);
        
        if(konto==0)
            return "";
        
        return StringHelper.Int(konto);
    }
    
    private String GetSteuersatz(BuchungErfassungParam erfassung_param)
    {
        return erfassung_param.GetSteuerKontoText();
    }

    @Override
    public Icon GetItemIcon(int row, int column)
    {
        return null;
    }    
    
    public BuchungErfassungParam GetSelectedBuchung()
    {
        BuchungParamSaldoWrapper wrapper = GetSelectedObject();
        
        if(wrapper!=null)
            return wrapper.GetBuchungParam();
        
        return null;
    }
    
    /**
     * Appends one row per booking using the wrapper constructor without a balance argument; unlike
     * SetSplitParam it does not recompute running balances or touch the split.
     */
    public void AddBuchungSplitParam(List<BuchungErfassungParam> split_param_list)
    {
        for(BuchungErfassungParam param:split_param_list)
        {
            AppendObject(new BuchungParamSaldoWrapper(param));
        }                                          
    }

    /**
     * Collects the bookings in row order, including those changed in place by the editor.
     */
    public List<BuchungErfassungParam> GetBuchungParamList()
    {
        List<BuchungErfassungParam> param_list = new LinkedList();
        
        for(BuchungParamSaldoWrapper wrapper:GetObjectList())
        {
            param_list.add(wrapper.GetBuchungParam());
        }
        return param_list;
    }

    /**
     * In a fixed split only the text stays editable; every cell outside the model is read-only in
     * any case.
     */
    public boolean isCellEditable(int row, int column)
    {
        boolean editable = false;
        
        if(CheckCell(row, column))
        {
            int flag = m_spalte_column_model.GetSpalte(column).GetTextFlag();
            
            if(m_nur_text_editabnle)
                return flag == BUCHUNG_TEXT;
            
            return (flag == BETRAG ||
                    flag == GEGENKONTO ||
                    flag == BUCHUNG_TEXT ||
                    flag == STEUERSATZ);
        }
        return editable;
    }

    boolean IsKeinKontoErlaubt()
    {
        return m_kein_konto_erlaubt;
    }

    public void SetKeinKontoErlaubt(boolean nullkonto)
    {
        m_kein_konto_erlaubt = nullkonto;
    }
    
    /**
     * InitControl runs before the controls receive the Buchungskreis; the argument is dereferenced
     * for the autocompletion texts, so it must not be null.
     */
    public void SetBuchungsKreis(BuchungskreisProxy buchungskreis)
    {
        m_buchungskreis = buchungskreis;
        
        InitControl();
        
        m_konto_control.SetBuchungskreis(buchungskreis);
        m_steuer_control.SetBuchungskreis(buchungskreis);
        m_bezeichnung_control.SetAutocomplete(buchungskreis.GetBuchungTextList());
    }
    
    /**
     * Each editable column gets its own editor instance, so each keeps its own remembered row and
     * column state; the argument is a column index, not a text flag.
     */
    public void SetErfassungSpalteEditable(int spalte)
    {
        SpalteInfo spalteinfo = GetSpalteInfo(spalte);

        spalteinfo.SetEditable(true);
        
        spalteinfo.setCellEditor(new BuchungErfassungEditor());
    }
    
    /**
     * Builds the four shared controls: a right-aligned currency field in the current currency, a
     * tax combo box, a plain text field for the booking text and an account field.
     */
    private void InitEditControls()
    {
        if(!m_init)
        {
            m_init = true;
            
            m_betrag_control = new XWaehrungControl(new JPopTextField().SetRoundBorder(false));
            m_betrag_control.RemovePopupKeySet(KeyEvent.VK_UP).RemovePopupKeySet(KeyEvent.VK_DOWN);
            m_betrag_control.SetAlignRight();
            m_betrag_control.SetWaehrungIso(LaenderInfo.GetCurrentWährungISO());      
            
            m_steuer_control = new SteuerControl(new JComboBox());
            m_steuer_control.RemovePopupKeySet(KeyEvent.VK_UP).RemovePopupKeySet(KeyEvent.VK_DOWN);
            
            m_bezeichnung_control  = new TextEditControl(new JTextField());
            
            m_konto_control  = new XKontoControl(new JPopTextField().SetRoundBorder(false));
            m_konto_control.RemovePopupKeySet(KeyEvent.VK_UP).RemovePopupKeySet(KeyEvent.VK_DOWN);
            
            m_init = false;
        }
    }
    
    /**
     * Takes the split's signed amount as the target total and rebuilds all rows with running
     * balances starting at 0; the fixed flag is read after the rows are set.
     */
    public void SetSplitParam(BuchungSplitParam split_param)
    {
        m_split_param = split_param;
        m_verteilbarer_betrag = split_param.GetPlusMinusBetrag();
                
        SetObjectList(GetWrapperList(0, split_param.GetAlleBuchungen()));
        
        m_nur_text_editabnle = m_split_param.IsFixed();
    }

    /**
     * Each wrapper gets the balance after its own booking. Example: start 0 with amounts +100, -30
     * and +50 gives balances 100, 70 and 120.
     */
    private List<BuchungParamSaldoWrapper> GetWrapperList(long anfangsaldo, List<BuchungErfassungParam> buchung_param_list)
    {
        List<BuchungParamSaldoWrapper> wrapper_list = new LinkedList();
        
        long saldo = anfangsaldo;
        for(BuchungErfassungParam param:buchung_param_list)
        {
            saldo += param.GetPlusMinusBetrag();
            wrapper_list.add(new BuchungParamSaldoWrapper(param, saldo));
        }
        return wrapper_list;
    }

    /**
     *  der Betrag einer Buchung hat sich geändert.
     *  1. Wenn zu viel verteilt wurde, werden rückwärts ausgehend von der
     *     Änderung soviele Beträge reduziert bis der überschüssige betrag verteilt ist.
     *
     *  2. Werde ich zu wenig Verteilt, dann versuche ich den Fehlbetrag nachfolgend
     *     zu verteilen. Wenn auch das Ende erreicht wird obwohl noch zu wenig verteilt
     *     wurde, dann wird eine neue buchung angelegt die den Restbetrag enthält.
     * 
     * @param changed_param 
     */
    public void OnBetragChanged(BuchungErfassungParam changed_param)
    {
        // Without a split there is no target total, so edits are not rebalanced.
        if(m_split_param==null)
            return;
        
         // Bookings above their own maximum are clamped first so the total below is computed from
         // allowed amounts.
         PrüfeWertebereichAllerBuchungen();
        
        // Both checks use this one total, and one uses >= while the other uses <, so exactly one
        // of the two corrections runs.
        long gebuchter_betrag = GetGebuchtenGesamtbetrag();
        
        if(IsZuvielVerteilt(gebuchter_betrag))
            ReduziereNachfolgendeBuchungen(changed_param, gebuchter_betrag);
        
        if(IsZuwenigVerteilt(gebuchter_betrag))
            RestVerteilen(changed_param, gebuchter_betrag);
        
        // Reductions can leave bookings at 0; these are removed and the rows rebuilt before
        // document numbers are adjusted.
        EntferneLeereBuchungen();
        BelegnummernAnpassen();
    }

	/**
	 * Does nothing while automatic document numbers are switched off; they are on by default.
	 */
	private void BelegnummernAnpassen()
	{
		if(m_belegnummern_auto)
		{
			String belegnr = m_split_param.GetTransBelegnummer();
			m_split_param.SetBelegNummer(belegnr);
		}
	}
	
	public void SetAutoBelegnummern(boolean auto)
	{
		m_belegnummern_auto = auto;
	}

    /**
     * Es wurde zu viel verteilt weil ich einen neuen größeren Wert 
     * einer Transaktion zugewiesen habe, deshalb muss ich nun also 
     * die anderen betrage reduzieren.
     * 
     * Reduziere so lange Beträge von hinten bis die Änderung der Buchung
     * wäre. Dort muss ich dann noch den Rest-Betrag von der Buchung selbst
     * abziehen.
     * 
     * @param changed_param
     * @param gebuchter_betrag 
     */
    private void ReduziereNachfolgendeBuchungen(BuchungErfassungParam changed_param, long gebuchter_betrag)
    {
        // Example: distributable 1000 and booked 1300 gives 300 to remove; working from the last
        // booking, one of 200 drops to 0 leaving 100, the next of 500 becomes 400 and the loop
        // stops. A total exactly equal to the target gives 0 and changes nothing.
        long reduzier_betrag = Math.abs(gebuchter_betrag)-Math.abs(m_verteilbarer_betrag);
        
        // The loop walks a reversed copy so the split's own order stays unchanged while the
        // booking objects themselves are modified.
        List<BuchungErfassungParam> split_param_list = ListHelper.CopyList(m_split_param.GetAlleBuchungen());
        
        Collections.reverse(split_param_list);
        
        Iterator<BuchungErfassungParam> split_param_it = split_param_list.iterator();
        
        while(split_param_it.hasNext()&&reduzier_betrag>0)
        {
            BuchungErfassungParam split_param = split_param_it.next();
            
            long betrag = split_param.GetBetrag();
            
            // Amounts are clamped at 0, so one booking absorbs at most its own amount and the rest
            // carries on to earlier bookings.
            long neu_betrag = Math.max(0, betrag-reduzier_betrag); // verhindere minus..
            
            long änderung = betrag - neu_betrag;
            
            reduzier_betrag -= änderung;
            
            split_param.SetBetrag(neu_betrag); 
                        
            // treffe ich die aktuelle buchung dann bin ich fertig...
            if(split_param==changed_param)
                break;
        }
        
        // hat sich immer noch kein sinniger Betrag ergeben, dann muss 
        // ich noch von der geänderten Buchung abziehen.
        if(reduzier_betrag>0)
        {
            // Reached only when the loop stopped at the changed booking or ran out of bookings
            // with excess left; the changed booking, possibly already reduced in the loop, then
            // gives up the remainder down to 0.
            long betrag = changed_param.GetBetrag();
            long neu_betrag = Math.max(0, betrag-reduzier_betrag);
            changed_param.SetBetrag(neu_betrag);
        }       
    }
    
    /** der Restbetrag wird in den nachfolgenden Buchungen verteilt..., 
     *  wenn dort die MaxBeträge nicht mehr reichen, die Maximalbeträge 
     *  vergeben und letztendlich mit einer neuen buchung versuchen.
     * 
     *  Start wäre die Buchung nach der Änderungsbuchung...
     * @param changed_param
     * @param gebuchter_betrag 
     */
    public void RestVerteilen(BuchungErfassungParam changed_param, long gebuchter_betrag)
    {
        // Example: distributable 1000 and booked 700 gives 300 to add; a following booking of 100
        // with maximum 250 rises to 250, leaving 150 for the next one, and anything left at the
        // end goes into a new booking.
        long erhöhungs_betrag = Math.abs(m_verteilbarer_betrag)-Math.abs(gebuchter_betrag);
        
        List<BuchungErfassungParam> split_param_list = ListHelper.CopyList(m_split_param.GetAlleBuchungen());
        
        // indexOf compares with equals; if the changed booking is not found, -1 + 1 starts at the
        // first booking. The changed booking itself and those before it are not raised here.
        int changed_index = split_param_list.indexOf(changed_param) + 1; // +1 nach dem Änderungsindex beginnen...
        
        int next_index = changed_index;
        while(next_index<split_param_list.size())
        {
            BuchungErfassungParam split_param = split_param_list.get(next_index);
            long betrag = split_param.GetBetrag();
            // The cap is the smaller of the booking's own maximum and the absolute distributable
            // amount.
            long max_betrag = GetMaxBetrag(split_param);
            
            long neu_betrag = Math.min(max_betrag, betrag+erhöhungs_betrag);
            
            long änderung = neu_betrag - betrag;
            
            erhöhungs_betrag -= änderung;
            
            split_param.SetBetrag(neu_betrag); 
            
            // ist der Restbetrag verteilt, dann bin ich fertig...
            if(erhöhungs_betrag<=0)
                break;
            
            next_index++;
        }        
        
        if(erhöhungs_betrag>0)
            NeueBuchungAnfügen(erhöhungs_betrag);
    }
    
    /**
     * Die übergebene Buchung wird durch die angegebene List von Buchungen ersetzt
     * 
     * @param remove_buchung
     * @param add_buchungen_list 
     */
    public void BuchungAustauschen(BuchungErfassungParam remove_buchung, List<BuchungErfassungParam> add_buchungen_list)
    {
        // Bookings are matched by identity; if remove_buchung is not in the split, nothing
        // changes.
        List<BuchungErfassungParam> split_param_list = ListHelper.CopyList(m_split_param.GetAlleBuchungen());
        
        int index = 0;
        for(BuchungErfassungParam ref_buchung:split_param_list)
        {
            if(ref_buchung==remove_buchung)
            {
                // The replacements are inserted at the old booking's position before it is
                // removed, so they take its place in order; returning right away ends iteration
                // over the list just modified.
                split_param_list.addAll(index, add_buchungen_list);
                split_param_list.remove(remove_buchung);
                
                m_split_param.SetBuchungSplitParamList(split_param_list);
        
                SetObjectList(GetWrapperList(0, m_split_param.GetAlleBuchungen()));
                
                return;
            }            
            index++;
        }
    }    

    /**
     * Example: distributable -800 and a per-booking maximum of 1000 give a cap of 800.
     */
    private long GetMaxBetrag(BuchungErfassungParam split_param)
    {
        // der Maximale betrag darf nicht größer sein als der übergebene Gesamtbetrag
        return Math.min(Math.abs(m_verteilbarer_betrag), split_param.GetMaxbetrag());
    }
    
    /**
     * Sums the signed amounts of the current rows, so it reflects the bookings as wrapped by the
     * last rebuild of the rows.
     */
    private long GetGebuchtenGesamtbetrag()
    {
        long gesamt_betrag = 0;
        
        List<BuchungParamSaldoWrapper> wrapper_list = GetObjectList();
        
        for(BuchungParamSaldoWrapper wrapper:wrapper_list)
            gesamt_betrag += wrapper.GetBuchungParam().GetPlusMinusBetrag();
        
        return gesamt_betrag;
    }
    
    /**
     * Works on the split's list directly; amounts are only lowered here, never raised.
     */
    private void PrüfeWertebereichAllerBuchungen()
    {
        List<BuchungErfassungParam> split_param_list = m_split_param.GetAlleBuchungen();
        
        for(BuchungErfassungParam split_param:split_param_list) 
        {            
            if(split_param.GetBetrag()>split_param.GetMaxbetrag())
                split_param.SetBetrag(split_param.GetMaxbetrag());
        }        
    }
    
    /**
     * Unlike the other methods, removes directly from the list returned by GetAlleBuchungen rather
     * than from a copy, then rebuilds the rows with fresh running balances.
     */
    private void EntferneLeereBuchungen()
    {
        List<BuchungErfassungParam> split_param_list = m_split_param.GetAlleBuchungen();
        Iterator<BuchungErfassungParam> split_param_it = split_param_list.iterator();        
        while(split_param_it.hasNext())
        {
            BuchungErfassungParam split_param = split_param_it.next();
            if(split_param.GetBetrag()==0)
                split_param_it.remove();
        }        
        
        SetObjectList(GetWrapperList(0, m_split_param.GetAlleBuchungen()));
    }    

    /**
     *  hängt eine neue Buchung mit dem Restbetrag an, die erste Buchung dient als Vorlage
     * 
     * @param rest_betrag 
     */
    public void NeueBuchungAnfügen(long rest_betrag)
    {
        // The first booking serves as template, so the split must hold at least one booking.
        List<BuchungErfassungParam> split_param_list = ListHelper.CopyList(m_split_param.GetAlleBuchungen());
        BuchungErfassungParam neu_param = split_param_list.get(0).Copy();
        // The new booking gets the split's account text, the remainder as amount, no counter
        // account in the current context and tax key 0.
        neu_param.SetBuchungstext(m_split_param.GetKontoText());
        neu_param.SetBetrag(rest_betrag);
        
        int konto = GetKontextFlag(); 
        neu_param.SetGegenKonto(konto, 0);
        neu_param.SetSteuerSchlüssel(0);
        
        // sobald diese Buchung hinzugefügt wird verliert sie alle Eigenschaften einer OP Rechnung...
        // sonst entstehen falsche Saldierungen. wenn ich die folgenden Daten einfach so Übertrage..Nullen ich diese aber...
        neu_param.SetOpFlag(0, 0); 
        neu_param.SetAkteUID(ZenlatroUID.NullID());
        neu_param.SetRechnungUid(ZenlatroUID.NullID());
        neu_param.SetFokoBuchung(ZenlatroUID.NullID());
        // With an unlimited own maximum, GetMaxBetrag caps later increases of this booking only by
        // the distributable amount.
        neu_param.SetMaxbetrag(Long.MAX_VALUE); // no grenzen
        neu_param.SetBelegnummerZwei("");
        neu_param.SetBelegUID(ZenlatroUID.NullID());

        // Appended at the end, then stored back in the split and the rows rebuilt so the new row
        // shows its running balance.
        split_param_list.add(neu_param);
        
        m_split_param.SetBuchungSplitParamList(split_param_list);
        
        SetObjectList(GetWrapperList(0, m_split_param.GetAlleBuchungen()));
    }
    
    /**
     * Compares absolute values, so it works for both signs of the split.
     */
    private boolean IsZuwenigVerteilt(long verteilt)
    {
        return Math.abs(verteilt)<Math.abs(m_verteilbarer_betrag); 
    }
    
    /**
     * Equal totals count as too much; ReduziereNachfolgendeBuchungen then has 0 to remove and
     * leaves all amounts unchanged.
     */
    private boolean IsZuvielVerteilt(long verteilt)
    {
        return Math.abs(verteilt)>=Math.abs(m_verteilbarer_betrag); 
    }
}
