/*
 * Shows a modal dialog for searching case files (Akten), and optionally folders, and returns the
 * one the user picks. The static GetAkte, GetAkteOderOrdner and GetAkteOhneAkte entry points
 * follow the same steps: check preconditions, build and configure a dialog, run a first query,
 * call Exec, read GetAuswahlAkte on ok, then FreeAll. Edits in the Aktenzeichen, In Sachen and
 * Wegen fields, and filter changes, pick either an Aktenzeichen query or an In Sachen query. Each
 * query builds an AkteQueryInfo and submits it to the thread pool; the callback SetResultList
 * fills the lazy table. A "new" and an "old" search style, stored in LocalConfig and switchable
 * from the toolbar menu, decide whether sorting is fixed per query type or follows the table's
 * sort column.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.control.AktenkreisControl;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.AktenVerwaltungCore;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.awt.Window;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtAkte;

/**
 * The fm_ components come from Ui_AkteOeffnenDialog and are wrapped in the control fields declared
 * below.
 */
public class AkteOeffnenDialog extends Ui_AkteOeffnenDialog
{
    private static final long serialVersionUID = 1L;   
    protected static final int FLAG_ALLE = 24; /// Suche nach allen

    /**
     * Column indexes of the result table. They follow the AddSpalte order in InitPage, where index
     * 0 is the icon column, 5 is Ablagezeichen and 6 is the user column.
     */
    protected static final int SPALTE_AKTENZEICHEN = 1;
    protected static final int SPALTE_INSACHEN = 2;
    protected static final int SPALTE_WEGEN = 3;
    protected static final int SPALTE_REFERAT = 4;
    
    protected static final String TEXT_KEINE_UEBEREINSTIMMUNG = "Keine passenden Akten gefunden";
    protected static final String TEXT_ALLE() { return "Alle .."; }

    /**
     * Saves the table's column settings and the phonetic checkbox to LocalConfig.
     * LoadSpalteInfoParam in InitPage and OnPageActivate read them back for the next dialog, so
     * the key "AKTE_PHONETIC" must match in both places.
     */
    @Override
    public void OnPageDeactivate()
    {
        super.OnPageDeactivate();

        m_ergebnisView.SaveSpalteInfoParam(this);
        LocalConfig.SetBoolean("AKTE_PHONETIC", m_phonetisch_check.IsChecked());
    }
    
    @Override
    public void OnPageActivate()
    {
        super.OnPageActivate();
        
        m_phonetisch_check.SetChecked(LocalConfig.IsBoolean("AKTE_PHONETIC"));
    }

    protected static final String TEXT_TOOLTIP_AUSWAEHLEN() { return "<p>Die ausgewählte Akte wird übernommen</p>"; }
    protected static final String TEXT_AUSWAEHLEN() { return "Auswählen"; }

    protected static final String TEXT_TOOLTIP() 
    { 
    	return "<html>Anzeige der gefunden Akten <hr /><p style=\"font-size:0.95em;color:#f0f0f0\"><b>Doppelklick</b>: Öffnet eine Akte<br /><b>rechte Maustaste</b>: Öffnet ein Kontextmenü</p></html>"; 
    }

    /**
     * The entry points that check AktenVerwaltungCore.IsAkten show this message. Button1 ("Akte
     * anlegen") starts GuiVerwaltung.AkteAnlegenÖffnen, and its result is returned instead of
     * opening the search.
     */
    protected static MessageInfo me_erste_akte()
    {
    	MessageInfo me_info = new MessageInfo("Akten öffnen", "<p>In der Datenbank wurde noch keine Akte angelegt. Vor der Auswahl einer Akte müssen Sie eine Akte anlegen.</p><p style=\"margin-top:6px;margin-bottom:6px;\">Wählen Sie hierzu den Menüeintrag <b><font color=#303090 >Akte -> Neue Akte</font></b> oder klicken Sie auf <b><font color=#303090 >Akte anlegen</font></b>.</p>", "Akte anlegen", "Abbruch", Modus.Hinweis, "Es startet ein Assistent zum Anlegen einer neuen Akte.", "Es passiert nichts.");
        me_info.SetExtraSize(40);
        
    	return me_info;
    }
    
    /**
     * Shown, followed by a null return, whenever CheckClassRule for QPtAkte with 100 fails in an
     * entry point.
     */
    protected static MessageInfo me_rule_akte_lesen()
    {
        return new MessageInfo("Akte öffnen", "Sie haben leider keine Berechtigung, Akten zu öffnen oder deren Daten zu lesen. Bitte wenden Sie sich ggf. an den Systemverwalter.", "Abbruch", Modus.Hinweis, "Der Vorgang wird abgebrochen, es können keine Akten geöffnet werden.");
    }
    
   /**
    * Returned by GetTitel. Only the entry points that take optionaler_text assign it, so it may
    * also become null if null is passed.
    */
   String m_titel_text = "";
    
   /**
    * The result of the dialog. OnOeffnenClicked or OnAkteNeu set it just before Accept, and it
    * stays null when the dialog is cancelled.
    */
   protected IObjectInfo m_auswahl_akteinfo = null;
   protected boolean m_noWegenChange = false;
   protected boolean m_doWegenChange = false;
   /**
    * Set while a handler clears another field through SetText, so that field's TextEdited handler
    * returns at once instead of starting a second query.
    */
   protected boolean m_nosignal = false;

   LazyTableControl m_ergebnisView = new LazyTableControl(fm_ErgebnisView);
   TextEditControl m_aktenzeichen = new TextEditControl( fm_Aktenzeichen, 100, 600);
   CheckBoxControl m_abgelegte = new CheckBoxControl(fm_Abgelegte);
   CheckBoxControl m_phonetisch_check = new CheckBoxControl(fm_PhonetischCheck);
   TextEditControl m_inSachen = new TextEditControl(fm_InSachen);
   AktenkreisControl m_aktenkreisControl = new AktenkreisControl(fm_AktenkreisStack, fm_SingleAktenkreisLabel, fm_MultiAktenkreisCombo);
   TextEditControl m_wegenEdit = new TextEditControl(fm_WegenEdit);
   ButtonControl m_abbruch = new ButtonControl(fm_Abbruch);
   ButtonControl m_akteNeu = new ButtonControl(fm_AkteNeu);
   ButtonControl m_oeffnen = new ButtonControl(fm_Oeffnen);
   LabelControl m_aktenkreis_label = new LabelControl(fm_AktenkreisLabel);
   /**
    * Toolbar button built from three SVG states; InitPage connects it to OnDialogMenu.
    */
   ButtonControl m_query_button = new ButtonControl(ZenlatroSVGButton.CreateSimple(22, new String[]{"tool/SystemRegular.svg", "tool/SystemHover.svg", "tool/SystemPressed.svg" }));
   
   protected List<IObjectInfo> m_beteiligteSet = new LinkedList<IObjectInfo>();

   /**
    * Computed once when the dialog is built and passed to StringHelper.GetAktenzeichenFromText for
    * every typed Aktenzeichen.
    */
   protected long m_aktuellesAktenzeichenJahr = KanzleiDaten.GetAktenzeichenJahr(KanzleiDaten.GetAktuellesAktenzeichen(0));
   /**
    * SetResultList removes this uid from every result list; null means nothing is removed.
    */
   private ZenlatroUID m_ignore_akte_uid = null;  
   /**
    * When true, no query restricts the search to the selected Aktenkreis, and the selector stays
    * hidden.
    */
   private boolean m_show_all_aktenkreise = false;
   /**
    * Read once. In old-style sorting of the Aktenzeichen column it sorts by Anlagedatum instead,
    * and InitPage appends " (x)" to that column header.
    */
   private final boolean m_sort_historisch_statt_aktenzeichen = LocalConfig.IsKey("SORT_HISTORISCH_STATT_AKTENZEICHEN");
   /**
    * Not final because OnVerhalten switches it. Only the presence of the key matters at
    * construction.
    */
   private boolean m_aktensuche_old_style = LocalConfig.IsKey("AKTENSUCHE_OLDSTYLE"); 
   /**
    * Reused buffers. Each call of GetAktenzeichenList or GetAnwenderAktenzeichenList clears and
    * refills the same instance, so a returned list changes on the next call.
    */
   private final List<Long> m_buffer_zenlatro_aktenzeichen_list = new LinkedList<>();
   private final List<String> m_buffer_anwender_aktenzeichen_list = new LinkedList<>();
   /**
    * Only OnInSachenFiltern reads this flag: when false, it limits the query to Akten. Both
    * Aktenzeichen queries always call SetNurAkten.
    */
   private boolean m_opt_suche_mit_ordnern = false;
   /**
    * Adds SetCheckStatusNichtAusgecheckt in the old-style Aktenzeichen query and in the In Sachen
    * query.
    */
   private boolean m_keine_ausgecheckten_akten;
   /**
    * Set by a header click (OnSortOrderChanged) and cleared by each Aktenzeichen edit. While it is
    * set, old-style Aktenzeichen queries keep the user's column instead of forcing an ascending
    * Aktenzeichen sort.
    */
   private boolean m_user_changed_sort_order;
   

   /**
    * Sort directions remembered per query type in the new style, where 1 means ascending.
    * Aktenzeichen starts at -1 and In Sachen at 1, and each is restored when the search switches
    * back to that type.
    */
   private int m_last_aktenzeichen_order = -1;
   private int m_last_insachen_order = 1;
   
   /**
    * Same steps as the other entry points, plus an empty-database check first. The dialog opens
    * with the last used Aktenkreis, and the method returns null on cancel or denied rights.
    */
   public static IObjectInfo GetAkte()
   {      
      if(!AktenVerwaltungCore.IsAkten())
      {
    	  if(de.zenlatro.swing.widget.SwingMessageDialog.Do(me_erste_akte()) == Ergebnis.Button1)
    		  return GuiVerwaltung.AkteAnlegenÖffnen();
    	  
          return null;
      }
      
     if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 100))
     {
         SwingMessageDialog.Do(me_rule_akte_lesen());
         return null;
     }
     
	  IObjectInfo akteinfo = null;
      
	  AkteOeffnenDialog akteOeffnenDialog = new AkteOeffnenDialog();
      
      // The first query must run before Exec, so the table is already filling when the dialog
      // appears.
      akteOeffnenDialog.OnAktenzeichenFiltern();
      
      if(akteOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok) 
    	  akteinfo = akteOeffnenDialog.GetAuswahlAkte();
      
      // FreeAll runs only after the selection has been read, on both the ok and the cancel path.
      akteOeffnenDialog.FreeAll();
      
      return akteinfo;
   }
   
   /**
    * Restricts the dialog to one Aktenkreis. Unlike the no-argument variant, it skips the
    * empty-database check.
    */
   public static IObjectInfo GetAkte( int aktenkreis)
   {
     if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 100))
     {
         SwingMessageDialog.Do(me_rule_akte_lesen());
         return null;
     }
     
	  IObjectInfo akteinfo = null;
     
	  AkteOeffnenDialog akteOeffnenDialog = new AkteOeffnenDialog();
     
     // Must come before the first query, because OnAktenzeichenFiltern reads the Aktenkreis from
     // m_aktenkreisControl.
     akteOeffnenDialog.SetAktekreis(aktenkreis);
     akteOeffnenDialog.OnAktenzeichenFiltern();
     
     if( akteOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok ) 
   	    akteinfo = akteOeffnenDialog.GetAuswahlAkte();
     
     akteOeffnenDialog.FreeAll();
     
     return akteinfo;
   }
   
   /**
    * Replaces the full Aktenkreis list set up in InitPage with a one-entry list, reconnects the
    * change signal and selects that number.
    */
   private void SetAktekreis(int aktenkreis_nummer) 
   {
	   IObjectInfo aktenkreis = KanzleiDaten.GetAktenkreis(aktenkreis_nummer);

	   m_aktenkreisControl.SetAktenkreisList(ListHelper.GetList( new IObjectInfo[]{ aktenkreis } ), false );
       m_aktenkreisControl.ConnectAktenkreisChanged(this, "OnAktenkreisNummerChanged()");
       m_aktenkreisControl.SetCurrentAktenkreisNummer(aktenkreis_nummer);
	}

/**
 * The cast is needed because a bare null would match both GetAkte(Window, String) and
 * GetAkte(List<String>, String).
 */
public static IObjectInfo GetAkte( String optionaler_text)
   {
      return GetAkte((Window) null, optionaler_text);
   }

   /**
    * A null parent selects the no-argument constructor; otherwise the dialog is created with the
    * parent window.
    */
   public static IObjectInfo GetAkte(Window parent, String optionaler_text)
   {
      if(!AktenVerwaltungCore.IsAkten()) 
      {
    	  if(de.zenlatro.swing.widget.SwingMessageDialog.Do(me_erste_akte()) == Ergebnis.Button1) 
    		  return GuiVerwaltung.AkteAnlegenÖffnen();
    	  
          return null;
      }
            
     if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 100))
     {
    	 SwingMessageDialog.Do(me_rule_akte_lesen());
    	 return null;
     }
     
     IObjectInfo akteinfo = null;
     AkteOeffnenDialog akteOeffnenDialog = null;
     
     if(parent == null)
    	 akteOeffnenDialog = new AkteOeffnenDialog();
     
     if(parent != null)
    	 akteOeffnenDialog = new AkteOeffnenDialog(parent);
     
      akteOeffnenDialog.m_titel_text = optionaler_text;
      akteOeffnenDialog.OnAktenzeichenFiltern();
      
      if(akteOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok) 
    	  akteinfo = akteOeffnenDialog.GetAuswahlAkte();
      
     akteOeffnenDialog.FreeAll();
     
      return akteinfo;
   }

   /**
    * The configurer runs after InitPage but before the first query, so the folder and checked-out
    * settings are already in place when the first filter runs.
    */
   public static IObjectInfo GetAkteOderOrdner(String optionaler_text, boolean keine_ausgecheckten_akten)
   {
       return GetAkteOderOrdner(null, optionaler_text, dlg -> {
           dlg.SetSucheMitOrdnern(true);
           dlg.SetSucheOhneAusgecheckteAkten(keine_ausgecheckten_akten);
           
       });	  
   }
   
   /**
    * A null here resolves to the Window overload, because the other two-argument overload takes a
    * boolean.
    */
   public static IObjectInfo GetAkteOderOrdner(String optionaler_text)
   {
	   return GetAkteOderOrdner(null, optionaler_text);	  
   }
   
   public static IObjectInfo GetAkteOderOrdner(Window parent, String optionaler_text)
   {
	   IObjectInfo akteinfo = GetAkteOderOrdner(parent, optionaler_text, dlg -> dlg.SetSucheMitOrdnern(true));

	   return akteinfo;	   
   }

   /**
    * Shared path of the GetAkteOderOrdner variants. There is no empty-database check here, and a
    * null configurer simply leaves the defaults.
    */
   private static IObjectInfo GetAkteOderOrdner(Window parent, String optionaler_text, Consumer<AkteOeffnenDialog> configurer)
   {
     if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 100))
     {
    	 SwingMessageDialog.Do(me_rule_akte_lesen());
    	 
         return null;
     }
     
     IObjectInfo akteinfo = null;
     AkteOeffnenDialog akteOeffnenDialog = null;

     if (parent == null)
     {
    	 akteOeffnenDialog = new AkteOeffnenDialog();
     } 
     else 
     {
    	 akteOeffnenDialog = new AkteOeffnenDialog(parent);
     }
     
     if(configurer != null) 
     {
    	 configurer.accept(akteOeffnenDialog);
     }
     
     akteOeffnenDialog.m_titel_text = optionaler_text;
      akteOeffnenDialog.OnAktenzeichenFiltern();

      if( akteOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok ) 
    	  akteinfo = akteOeffnenDialog.GetAuswahlAkte();
      
     akteOeffnenDialog.FreeAll();
     
      return akteinfo;
   }

   /**
    * Uses "Öffnen" as the button text and excludes folders.
    */
   public static IObjectInfo GetAkte(List<String> aktenzeichen_list, String optionaler_titel )
   {
      return GetAkte( aktenzeichen_list, optionaler_titel, "Öffnen" );
   }
   
   public static IObjectInfo GetAkte(List<String> aktenzeichen_list, String optionaler_titel, String button_text )
   {
      return GetAkte(aktenzeichen_list, optionaler_titel, button_text, false);
   }
   
   /**
    * Prefills the Aktenzeichen field from the list and searches all Aktenkreise. The filter
    * methods split the field text at commas, so each list entry becomes its own search term.
    */
   public static IObjectInfo GetAkte(List<String> aktenzeichen_list, String optionaler_titel, String button_text, boolean mit_ordnern)
   {
      if(!AktenVerwaltungCore.IsAkten())
      {
    	  if( de.zenlatro.swing.widget.SwingMessageDialog.Do(me_erste_akte()) == Ergebnis.Button1)
    		  return GuiVerwaltung.AkteAnlegenÖffnen();
    	  
          return null;
      }
      
     if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 100))
     {
    	 SwingMessageDialog.Do(me_rule_akte_lesen());
    	 
         return null;
     }
     
     IObjectInfo akteinfo = null;
     AkteOeffnenDialog akteOeffnenDialog = new AkteOeffnenDialog();
     
     
     akteOeffnenDialog.SetSucheMitOrdnern(mit_ordnern);
      akteOeffnenDialog.SetFrameTitel(optionaler_titel);
      akteOeffnenDialog.m_aktenzeichen.SetText(de.zenlatro.core.helper.StringHelper.GetKommaList(aktenzeichen_list));
      akteOeffnenDialog.m_oeffnen.SetText(button_text);
      // Must precede OnAktenzeichenFiltern so the first query is not limited to the remembered
      // Aktenkreis.
      akteOeffnenDialog.ShowAllAktenkreise();
      akteOeffnenDialog.OnAktenzeichenFiltern();
      
      if( akteOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok ) 
    	  akteinfo = akteOeffnenDialog.GetAuswahlAkte();
      
     akteOeffnenDialog.FreeAll();
     
      return akteinfo;
   }
   
   private void SetSucheMitOrdnern(boolean mit_ordnern)
   {
       m_opt_suche_mit_ordnern = mit_ordnern;	   
   }

   private void SetSucheOhneAusgecheckteAkten(boolean keine_ausgecheckten_akten)
   {
       m_keine_ausgecheckten_akten = keine_ausgecheckten_akten;       
   }

/**
 * Opens the search with one Akte left out of every result, for example when choosing a second Akte
 * other than the current one.
 */
public static IObjectInfo GetAkteOhneAkte( IObjectInfo ohne_akte_info, String text )
   {
     if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 100))
     {
         SwingMessageDialog.Do(me_rule_akte_lesen());
         
         return null;
     }

     IObjectInfo akteinfo = null;
     AkteOeffnenDialog akteOeffnenDialog = new AkteOeffnenDialog();
     
      // Set before the first query so that its results already omit the Akte; the title is applied
      // afterwards.
      akteOeffnenDialog.IgnoreAkteInfo(ohne_akte_info);
      akteOeffnenDialog.OnAktenzeichenFiltern();
      akteOeffnenDialog.SetFrameTitel(text);
      
      if( akteOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok ) 
     	 akteinfo = akteOeffnenDialog.GetAuswahlAkte();
      
     akteOeffnenDialog.FreeAll();
     
      return akteinfo;
   }

   public static IObjectInfo GetAkteOhneAkte( IObjectInfo ohne_akte_info )
   {
      return GetAkteOhneAkte( ohne_akte_info, "" );
   }

   /**
    * A null argument throws NullPointerException, because GetZenlatroUID is called on it directly.
    */
   private void IgnoreAkteInfo(IObjectInfo ohne_akte_info)
   {
      m_ignore_akte_uid = ohne_akte_info.GetZenlatroUID();
   }

   /**
    * Both constructors run InitPage, so every control is wired before any entry point configures
    * the dialog.
    */
   public AkteOeffnenDialog()
   {
      InitPage();
   }

   public AkteOeffnenDialog(Window parent)
   {
      super(parent);
      
      InitPage();
   }
   
   /**
    * Wires the whole dialog. It connects the signals, defines the table columns, restores saved
    * column settings, applies the initial sort and sets up the Aktenkreis selector.
    * CheckFrameTitel comes first so the title reflects the stored search style.
    */
   public void InitPage()
   {      
        CheckFrameTitel();
        
        SetToolbarHeight(32);
        AddToolbarButton(m_query_button.GetComponent(), 6);
        m_query_button.ConnectClicked(() -> OnDialogMenu());
     
        m_aktenzeichen.ConnectTextEdited(this, "OnAktenzeichenChange()");
        m_inSachen.ConnectTextEdited(this, "OnInSachenChange()");
        m_oeffnen.ConnectClicked(this, "OnOeffnenClicked()");
        m_wegenEdit.ConnectTextEdited(this, "OnWegenChange()");
        m_abgelegte.ConnectChecked(this, "OnFilterChanged()");
        // The checkbox is connected twice: once to requery and once to update the In Sachen hint.
        m_phonetisch_check.ConnectChecked(this, "OnFilterChanged");
        m_phonetisch_check.ConnectChecked(this, "CheckPhonetischeSuche()");
        m_akteNeu.ConnectClicked(this, "OnAkteNeu()");
        m_abbruch.ConnectClicked(this, "Reject()");
         
        m_aktenzeichen.SetDelay( 400, 500 );
        m_inSachen.SetDelay( 400, 500 );
         
        // Starts disabled. OnOeffnenClicked disables it again whenever it runs with nothing
        // selected.
        m_oeffnen.SetEnabled( false);
                
        String hinweis_auf_sort_historisch = "";
         
        if(m_sort_historisch_statt_aktenzeichen == true)
           hinweis_auf_sort_historisch = " (x)";
         
         m_ergebnisView.SetSortable(true);
         // The order of these AddSpalte calls defines the SPALTE_ indexes used by the queries and
         // sort checks.
         m_ergebnisView.AddSpalte( new MyAbstractTableModel.SpalteInfo( "", 5634, 0, 42,42 ).NoSort());
         m_ergebnisView.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Aktenzeichen" + hinweis_auf_sort_historisch, 18400, 30 ).SortAlpha());
         m_ergebnisView.AddSpalte( new MyAbstractTableModel.SpalteInfo( "In Sachen", 18436, 40 ).SortAlpha());
         m_ergebnisView.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Wegen", 18410, 30 ).SortAlpha());
         m_ergebnisView.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Referat", 18418, 30 ).NoSort().Hide());
         m_ergebnisView.AddSpalte( new MyAbstractTableModel.SpalteInfo( "Ablagezeichen", 18413, 20 ).NoSort().Hide());         
         // This column's value is passed through GetBearbeiterIcon. The number 9607 is also passed
         // to AddDataPrefetch below and read there.
         m_ergebnisView.AddSpalte( new MyAbstractTableModel.SpalteInfo( "U", 5634, 0, 42, 42 ).SetValue( value -> GetBearbeiterIcon(value) ).NoSort().SetAlignCenter());
         m_ergebnisView.SetItemHeight( 40 );
         m_ergebnisView.SetDragDrop(true, false);
         m_ergebnisView.SetNoDoubleClickAction();
         m_ergebnisView.SetIconFlag(0, 15702);
         m_ergebnisView.SetLeerText( TEXT_KEINE_UEBEREINSTIMMUNG);
         m_ergebnisView.AddDataPrefetch( 9607 );
         m_ergebnisView.AddSelectOnButton(new JComponent[]{ m_oeffnen.GetComponent() });
         m_ergebnisView.SetTooltip( TEXT_TOOLTIP());
         m_ergebnisView.ConnectRightButton(this, "OnAkteMenu()", JComponent.class); 
         // Must follow all AddSpalte calls so the saved layout has columns to apply to;
         // SaveSpalteInfoParam in OnPageDeactivate writes it.
         m_ergebnisView.LoadSpalteInfoParam(this); 
         
         // The new style starts with a descending Aktenzeichen sort, matching the initial
         // m_last_aktenzeichen_order of -1.
         if(m_aktensuche_old_style == false)
         {
            m_ergebnisView.SortSpalte( SPALTE_AKTENZEICHEN, -1 );
         }
         
         m_ergebnisView.SetAutoSelect(true);
         
          m_aktenkreisControl.SetAktenkreisList(KanzleiDaten.GetAktenkreisList(), false );
           m_aktenkreisControl.ConnectAktenkreisChanged(this, "OnAktenkreisNummerChanged()");
            // Starts with the Aktenkreis stored by OnAktenkreisNummerChanged in an earlier dialog.
            m_aktenkreisControl.SetCurrentAktenkreisNummer(LocalConfig.GetLastAktenkreisNummer());
            
         // With fewer than two Aktenkreise the selector is hidden. The queries likewise restrict
         // the Aktenkreis only when there are more than one.
         if(m_aktenkreisControl.GetAnzahlAktenkreise() < 2)
         {
             m_aktenkreisControl.SetVisible(false);
             m_aktenkreis_label.SetVisible(false);
         }
         
         m_ergebnisView.ConnectDoubleClicked(this, "OnOeffnenClicked()");
         m_ergebnisView.ConnectDataChanged(this, "OnDataChanged()");
         m_ergebnisView.ConnectSortOrderChanged(this, "OnSortOrderChanged()");

         m_aktenzeichen.SetFirstFocus(this);
         m_noWegenChange = false;
         
         SetActiveDefaultButton(fm_Oeffnen);

         // Sets the In Sachen hint to match the checkbox state at this point.
         CheckPhonetischeSuche();
   }

   /**
    * Supplies the "U" column. A null uid gives no icon; otherwise it loads the Akte, reads its
    * linked object 9607 and returns that object's 24-pixel avatar.
    */
   private Object GetBearbeiterIcon(ZenlatroUID uid)
   {
	   if(ZenlatroUID.IsNull(uid))
		   return null;
	   
	   IObjectInfo akte = ObjectInfoHelper.GetObject(uid);
	   IObjectInfo user = akte.GetDatenObject(9607);
       
	   return new ImageIcon(AvatarHelper.GetAvatar(user, 24));
   }

   /**
    * Toolbar menu with two entries: the maximum result count and the search style.
    */
   private void OnDialogMenu() 
    {
        PopmenuControl menuControl = new PopmenuControl(this);
        menuControl.AddMenuItem("Maximales Ergebnis", () -> OnSetQueryMaxResult() );
        menuControl.AddMenuItem("Verhalten", () -> OnVerhalten() );
        
        menuControl.ShowPopup( m_query_button.GetComponent() );
    }

    /**
     * The two texts differ only in which style is shown in bold as current. Button1 means "Neue
     * Suche".
     */
    MessageInfo me_altes_verhalten(boolean altes_verhalten)
    {
        String hinweis = "Möchten Sie die neue oder die alte Suche nach Aktenzeichen einstellen? Die neue Suche führt zu einer erheblichen Beschleunigung bei sehr großen Datenbanken. Aktuell ist die <b>neue</b> Suche eingestellt.";
        
        if(altes_verhalten)
            hinweis = "Möchten Sie die neue oder die alte Suche nach Aktenzeichen einstellen? Die neue Suche führt zu einer erheblichen Beschleunigung bei sehr großen Datenbanken. Aktuell ist die <b>alte</b> Suche eingestellt.";

        return new MessageInfo("Verhalten der Aktensuche", hinweis, "Neue Suche", "Alte Suche", Modus.Frage);
    }
    
    /**
     * Button1 selects the new style and removes the key. Any other result selects the old style
     * and stores "JA", since only the key's presence is checked. The title is updated, but no
     * query is rerun here.
     */
    private void OnVerhalten()
    {
        if( SwingMessageDialog.Do(me_altes_verhalten(m_aktensuche_old_style)) == Ergebnis.Button1)
        {
           m_aktensuche_old_style = false;
           LocalConfig.ClearKey("AKTENSUCHE_OLDSTYLE");
           CheckFrameTitel();
        } 
        else 
        {
           m_aktensuche_old_style = true;
           LocalConfig.SetText("AKTENSUCHE_OLDSTYLE", "JA");
           CheckFrameTitel();
        }
    }

    /**
     * The title tells the user which search style is active.
     */
    private void CheckFrameTitel() 
    {
       if(m_aktensuche_old_style)
          SetFrameTitel("Akte öffnen (alte Suche)");
       else
          SetFrameTitel("Akte öffnen");
    }
   
    /**
     * Lets the main action target change the limit, then requeries. Every query reads
     * GetAkteQueryMaxResult afresh, and a value of 0 or less means no limit is set.
     */
    private void OnSetQueryMaxResult() 
    {
        MainActionManager.GetActionTarget().OnAkteQueryMaxResult();
        OnFilterChanged();
    }
    
    /**
     * Public counterpart of the m_show_all_aktenkreise flag. It also hides the selector and its
     * label.
     */
    public void ShowAllAktenkreise()
    {
       m_show_all_aktenkreise = true;
       m_aktenkreisControl.SetVisible(false);
       m_aktenkreis_label.SetVisible(false);     
    }
    
    /**
     * Stores the choice for the next dialog, then requeries with it.
     */
    public void OnAktenkreisNummerChanged()
    {
        LocalConfig.SetLastAktenkreis(m_aktenkreisControl.GetAktenkreisNummer());
        
        OnFilterChanged();
    }
    
    /**
     * Typing an Aktenzeichen clears In Sachen, and in the new style also Wegen, so that
     * IsInSachenUndWegenLeer later picks the Aktenzeichen query. The old style keeps Wegen because
     * its Aktenzeichen query filters by Wegen. m_nosignal stops those SetText calls from
     * re-entering the other handlers.
     */
    public void OnAktenzeichenChange()
    {	
        if ( m_nosignal == true)
           return;
        
        m_nosignal = true;

        if(m_inSachen.GetText().isEmpty() == false)         
           m_inSachen.SetText("");
        
        if(m_aktensuche_old_style == false && m_wegenEdit.GetText().isBlank() == false)         
           m_wegenEdit.SetText("");
        
        m_nosignal = false;
        
        // Resets the user's header choice, so old-style typing forces the ascending Aktenzeichen
        // sort again.
        m_user_changed_sort_order = false;
        
        OnAktenzeichenFiltern();
    }

    /**
     * If both In Sachen and Wegen are now empty, the search falls back to the Aktenzeichen query.
     * Otherwise the Aktenzeichen field is cleared under m_nosignal and the In Sachen query runs.
     */
    public void OnInSachenChange()
    {
        if ( m_nosignal == true)
           return;

        if ( IsInSachenUndWegenLeer() == true)
        {
            OnAktenzeichenFiltern();
        }else {
            m_nosignal = true;
            
            if( m_aktenzeichen.GetText().isEmpty() == false)
               m_aktenzeichen.SetText( "" );
            
            m_nosignal = false;
            
            OnInSachenFiltern();
        }
    }

    /**
     * Does not clear other fields; it only chooses the query type from what the fields currently
     * hold. OnFilterChanged also routes through here.
     */
    public void OnWegenChange()
    {
        if ( m_nosignal == true)
           return;

        boolean aktenzeichen_suche = IsInSachenUndWegenLeer();
        
        if ( aktenzeichen_suche == true)
            OnAktenzeichenFiltern();
        else
            OnInSachenFiltern();
    }

    /**
     * Uses isEmpty without trim, so a field holding only spaces counts as filled and selects the
     * In Sachen query.
     */
    private boolean IsInSachenUndWegenLeer() 
    {
        return m_inSachen.GetText().isEmpty() && m_wegenEdit.GetText().isEmpty();
    }

    /**
     * In the new style the table is first sorted by Aktenzeichen with the remembered direction,
     * because OnAktenzeichenFilterNeu then reads that direction back from the table.
     */
    public void OnAktenzeichenFiltern()
    {		
       if(m_aktensuche_old_style == false && m_ergebnisView.GetCurrentSortSpalte() != SPALTE_AKTENZEICHEN ) 
       {
          m_ergebnisView.Sortieren(SPALTE_AKTENZEICHEN, m_last_aktenzeichen_order);
       }

       if(m_aktensuche_old_style == false)
       {
           OnAktenzeichenFilterNeu();
       } 
       else
       {
           OnAktenzeichenFilternOld();
       }     
    }

    /**
     * Builds a fast search. Its variant depends on whether the selected Aktenkreis uses
     * user-defined (text) or numeric Aktenzeichen and on how many comma-separated terms were
     * typed: one term, several terms, or none. With no terms, SetSchnellsucheEmpty is used. The
     * abgelegt checkbox is passed into the Schnellsuche call instead of SetStatusAktive.
     */
    private void OnAktenzeichenFilterNeu()
    {
		// Example: after a header click to ascending, this stores 1, so a later switch from In
		// Sachen back to Aktenzeichen restores ascending.
		m_last_aktenzeichen_order = m_ergebnisView.GetCurrentSortDirection();
		
		boolean is_aufsteigend = m_last_aktenzeichen_order == 1;

        AkteQueryInfo akte_query_info = new AkteQueryInfo();
         akte_query_info.SetNurAkten();
     
         int max_result = AnsichtConfig.GetAnsichtConfig().GetAkteQueryMaxResult();
         
         boolean is_abgelegt = m_abgelegte.IsChecked();

         if ( max_result > 0 )
             akte_query_info.SetMaxResult(max_result);
         
         if ( m_aktenkreisControl.GetAnzahlAktenkreise() > 1 && m_show_all_aktenkreise == false)
         {
             akte_query_info.SetAktenkreisNummer(m_aktenkreisControl.GetAktenkreisNummer());
         }
         
         // IsAnwenderAktenzeichen is asked with the control's current number even when all
         // Aktenkreise are shown.
         if(KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreisControl.GetAktenkreisNummer()) == false)
         {
	         List<Long> zenlatro_aktenzeichen_list = GetAktenzeichenList();
	         
	         if(zenlatro_aktenzeichen_list.size() == 1)
	         {
	            akte_query_info.SetSchnellsuche(is_abgelegt, zenlatro_aktenzeichen_list.get(0).longValue(), is_aufsteigend);
	         }
	         else
	         {
	            if(zenlatro_aktenzeichen_list.size() > 1 )
	            {
	               akte_query_info.SetSchnellsucheLong(is_abgelegt, zenlatro_aktenzeichen_list, is_aufsteigend);
	            }
	            else                 
	            {
	               akte_query_info.SetSchnellsucheEmpty(is_abgelegt, is_aufsteigend);
	            }
	     	 }
         } else 
         {
    	     List<String> anwender_aktenzeichen_list = GetAnwenderAktenzeichenList();
    	  
    	     if(anwender_aktenzeichen_list.size() == 1)
    	     {
  	            akte_query_info.SetSchnellsuche(is_abgelegt, anwender_aktenzeichen_list.get(0), is_aufsteigend);
    	     }
    	     else if(anwender_aktenzeichen_list.size() > 1 )
    	     {
    	    	 akte_query_info.SetSchnellsuche(is_abgelegt, anwender_aktenzeichen_list, is_aufsteigend);
    	     }
    	     else
    	     {
    	    	 akte_query_info.SetSchnellsucheEmpty(is_abgelegt, is_aufsteigend);
    	     }
         }                   
         
         // The query runs on the thread pool, and its result list reaches SetResultList through
         // the callback.
         XZenlatroQueryRunnable query_runner = new XZenlatroQueryRunnable(this, akte_query_info, list -> SetResultList(list));
         ZenlatroThreadPoolHelper.AddTask(query_runner);
	}

    /**
     * Changes the received list in place. List.remove(Object) drops only the first element equal
     * to the ignored uid. The list is then handed to the table for display and prefetch.
     */
    private void SetResultList(List<ZenlatroUID> list)
    {
        if(m_ignore_akte_uid != null)
        {
            list.remove(m_ignore_akte_uid);
        }
        
        m_ergebnisView.SetAndPrefetchObjectList(list);
	}

	/**
	 * Old-style query. It uses explicit filters instead of the fast search: with no terms it uses
	 * SetVonAktenzeichen(0L) or SetAnwenderAktenzeichen(true), it limits to active Akten unless
	 * abgelegte is checked, and the sort follows the table's current column.
	 */
	private void OnAktenzeichenFilternOld()
    {		
		boolean is_aufsteigend = m_ergebnisView.GetCurrentSortDirection() == 1;

        AkteQueryInfo akte_query_info = new AkteQueryInfo();
         akte_query_info.SetNurAkten();
         
         if(m_keine_ausgecheckten_akten)
              akte_query_info.SetCheckStatusNichtAusgecheckt();
     
         int max_result = AnsichtConfig.GetAnsichtConfig().GetAkteQueryMaxResult();

         if ( max_result > 0 )
             akte_query_info.SetMaxResult(max_result);
         
         if ( m_aktenkreisControl.GetAnzahlAktenkreise() > 1 && m_show_all_aktenkreise == false)
         {
             akte_query_info.SetAktenkreisNummer(m_aktenkreisControl.GetAktenkreisNummer());
         }

         if(KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreisControl.GetAktenkreisNummer()) == false)
         {
	         List<Long> zenlatro_aktenzeichen_list = GetAktenzeichenList();
	         
	         if(zenlatro_aktenzeichen_list.size() == 1)
	         {
	             akte_query_info.SetVonAktenzeichen(zenlatro_aktenzeichen_list.get(0).longValue());
	         }
	         else if(zenlatro_aktenzeichen_list.size() > 1 )
	         {
	             akte_query_info.SetZenlatroAktenzeichenList(zenlatro_aktenzeichen_list);
	     	 }
	         else 
	         {
	             akte_query_info.SetVonAktenzeichen(0L);
	     	 }
         } else 
         {
    	     List<String> anwender_aktenzeichen_list = GetAnwenderAktenzeichenList();
    	  
    	     if(anwender_aktenzeichen_list.size() == 1)
    	     {
    	         akte_query_info.SetAnwenderAktenzeichen(anwender_aktenzeichen_list.get(0));
    	     }
    	     
    	     else if(anwender_aktenzeichen_list.size() > 1 )
    	     {
    	         akte_query_info.SetAnwenderAktenzeichenList(anwender_aktenzeichen_list);
    	     }
    	     else 
    	     {
    	         akte_query_info.SetAnwenderAktenzeichen(true);
    	     }
         }

         if(m_abgelegte.IsChecked() == false)
             akte_query_info.SetStatusAktive();
        
         // Example: typing "12" sorts column 1 ascending, because m_user_changed_sort_order was
         // just cleared. A header click then sets the flag and requeries without this forced sort,
         // so the user's column holds until the next Aktenzeichen edit.
         if(m_aktensuche_old_style)
         {
             if(m_wegenEdit.GetText().trim().isEmpty() == false)
                 akte_query_info.SetWegen(m_wegenEdit.GetText().trim());
             
             if(m_aktenzeichen.GetTrimText().isEmpty() == false && m_user_changed_sort_order == false)
             {
                 m_ergebnisView.SortSpalte(1, 1);
                 is_aufsteigend = true;
             }
                
                // Daten Sortieren
                if(m_ergebnisView.GetCurrentSortSpalte() == SPALTE_AKTENZEICHEN)
                {
                    if(m_sort_historisch_statt_aktenzeichen)
                        akte_query_info.SortAnlagedatum(is_aufsteigend);
                    else
                        akte_query_info.SortAktenzeichen(is_aufsteigend);    
                }
                else if(m_ergebnisView.GetCurrentSortSpalte() == SPALTE_WEGEN)
                {
                    akte_query_info.SortWegen(is_aufsteigend);
                }
                else if(m_ergebnisView.GetCurrentSortSpalte() == SPALTE_INSACHEN)
                {
                    akte_query_info.SortInSachen(is_aufsteigend);
                }
                else if(m_ergebnisView.GetCurrentSortSpalte() == SPALTE_REFERAT)
                {
                   akte_query_info.SortReferat(is_aufsteigend);
                }
         }
         else
         {
             akte_query_info.SortAktenzeichen(is_aufsteigend);
         }

         XZenlatroQueryRunnable query_runner = new XZenlatroQueryRunnable(this, akte_query_info, list -> SetResultList(list) );
         ZenlatroThreadPoolHelper.AddTask(query_runner);
	}
	
	/**
	 * Colours the Aktenzeichen field only when exactly one term was typed. It turns red when there
	 * is no first row, or when that row's GetDatenLong(9626) differs from the parsed number;
	 * otherwise black.
	 */
	private void CheckAktenzeichenEditFarbe()
	{
	   List<Long> aktenzeichen_list = GetAktenzeichenList();
	   
	   if(aktenzeichen_list.size() != 1)
	   {
           m_eingabeControl.SetColor( m_aktenzeichen.GetComponent(), Color.black);
           return;
	   }
	   
	   Long aktenzeichen = aktenzeichen_list.get(0);
	   
       IObjectInfo akteinfo = m_ergebnisView.GetFirstLazyObject();
        
       if (akteinfo == null || akteinfo.GetDatenLong(9626) != aktenzeichen.longValue())
       {
           m_eingabeControl.SetColor( m_aktenzeichen.GetComponent(), Color.red);
       } else
           m_eingabeControl.SetColor( m_aktenzeichen.GetComponent(), Color.black);
	}

    /**
     * In the new style this switches the sort to In Sachen with the remembered direction, or, if
     * the table is already sorted that way, records the current direction. The old style instead
     * takes direction and column from the table.
     */
    public void OnInSachenFiltern()
    {
        if(m_aktensuche_old_style == false)
        {
            if( m_ergebnisView.GetCurrentSortSpalte() != SPALTE_INSACHEN) 
            {
                m_ergebnisView.Sortieren(SPALTE_INSACHEN, m_last_insachen_order);
            } 
            else 
            {
                m_last_insachen_order = m_ergebnisView.GetCurrentSortDirection();
            }
        }
        
        boolean is_aufsteigend = m_last_insachen_order == 1;
        
        AkteQueryInfo akte_query_info = new AkteQueryInfo();
        
        // Only this query honours the folder option; without it, the results are limited to Akten.
        if(m_opt_suche_mit_ordnern == false)
        {
              akte_query_info.SetNurAkten();            
        }
        
        int max_result = AnsichtConfig.GetAnsichtConfig().GetAkteQueryMaxResult();
        
        if ( max_result > 0 )
            akte_query_info.SetMaxResult(max_result);
        
        akte_query_info.SetInSachenMultiText(true);
        // The phonetic flag goes into the query. CheckPhonetischeSuche warns that only one term
        // works in that mode, while SetInSachenMultiText allows several otherwise.
        akte_query_info.SetInSachen( m_inSachen.GetText().trim(), m_phonetisch_check.IsChecked());

        if ( m_aktenkreisControl.GetAnzahlAktenkreise() > 1 && m_show_all_aktenkreise == false )
        {
            akte_query_info.SetAktenkreisNummer(m_aktenkreisControl.GetAktenkreisNummer());
        }
        
        if ( m_wegenEdit.GetText().trim().isEmpty() == false )
        {
            akte_query_info.SetWegen(m_wegenEdit.GetText().trim());
        }
        
        if(m_abgelegte.IsChecked() == false)
            akte_query_info.SetStatusAktive();

        if(m_keine_ausgecheckten_akten)
            akte_query_info.SetCheckStatusNichtAusgecheckt();
        
        if(m_aktensuche_old_style)
        {
           is_aufsteigend = m_ergebnisView.GetCurrentSortDirection() == 1;
           
           if(m_ergebnisView.GetCurrentSortSpalte() == SPALTE_AKTENZEICHEN)
           {
                if(m_sort_historisch_statt_aktenzeichen)
                    akte_query_info.SortAnlagedatum( is_aufsteigend);
                else
                    akte_query_info.SortAktenzeichen( is_aufsteigend);    
           }
           else if(m_ergebnisView.GetCurrentSortSpalte() == SPALTE_WEGEN)
           {
               akte_query_info.SortWegen( is_aufsteigend);
           }
           else if(m_ergebnisView.GetCurrentSortSpalte() == SPALTE_INSACHEN)
           {
               akte_query_info.SortInSachen( is_aufsteigend);
           }
           else if(m_ergebnisView.GetCurrentSortSpalte() == SPALTE_REFERAT)
           {
              akte_query_info.SortReferat( is_aufsteigend);
           }
        }
        else
        {
            akte_query_info.SortInSachen(is_aufsteigend);            
        }      
        
        XZenlatroQueryRunnable query_runner = new XZenlatroQueryRunnable(this, akte_query_info, list -> SetResultList(list) );
        ZenlatroThreadPoolHelper.AddTask(query_runner);
    }
    
    /**
     * Red means the In Sachen search found nothing.
     */
    private void CheckInSachenEditFarbe()
    {       
       if ( m_ergebnisView.IsEmpty() == false )
           m_eingabeControl.SetColor( m_inSachen.GetComponent(), Color.black);
       else
           m_eingabeControl.SetColor( m_inSachen.GetComponent(), Color.red);
    }

    /**
     * Keeps the In Sachen hint in line with the phonetic checkbox. It runs from InitPage and on
     * every checkbox change.
     */
    public void CheckPhonetischeSuche()
    {
       if ( m_phonetisch_check.IsChecked())
          m_inSachen.SetInfoText("nur ein Suchbegriff möglich");
       else
          m_inSachen.SetInfoText("mehrere Suchbegriffe möglich");
     }
 
    public IObjectInfo GetAuswahlAkte()
    {
        return m_auswahl_akteinfo;
    }
    
    /**
     * Sorting is part of the query, so a header click refetches the results instead of only
     * reordering the rows.
     */
    public void OnSortOrderChanged()
    {
       m_user_changed_sort_order = true;
       
       OnFilterChanged(); 
    }
    
    /**
     * Runs when new results arrive. Both fields are reset to black, then the field that drove the
     * search is checked, with Aktenzeichen taking precedence. The first row is selected if nothing
     * is selected yet.
     */
    public void OnDataChanged()
    {       
      m_aktenzeichen.SetColor(Color.black);
      m_inSachen.SetColor(Color.black);
          
      if ( !m_aktenzeichen.GetText().isEmpty())
      {
          CheckAktenzeichenEditFarbe();
      }
      else if ( !m_inSachen.GetText().isEmpty() )
      {            
          CheckInSachenEditFarbe();
      }
      
      if(m_ergebnisView.IsSelectedObject() == false)
      {
          m_ergebnisView.SelectFirstObject();
      }
   }

   /**
    * Reached from the button and by double click. Accept ends Exec with ok, which lets the entry
    * point read m_auswahl_akteinfo.
    */
   public void OnOeffnenClicked()
   {
       m_auswahl_akteinfo = m_ergebnisView.GetSelectedLazyObject();
       
       if(m_auswahl_akteinfo != null)
       {
    	   Accept();
       }
       else
       {
    	   m_oeffnen.SetEnabled(false);
       }
   }
   
    /**
     * If SetLocalMessage(12635) returns false, message 12628 is sent. OnAkteMenu uses the same
     * 12635 result to label its item "öffnen" or "schließen".
     */
    public void OnAkteOeffnen()
    {
        IObjectInfo akteinfo = m_ergebnisView.GetSelectedLazyObject();

        if (akteinfo != null)
        {
            if (akteinfo.SetLocalMessage(12635) == false)
            {
                akteinfo.SetLocalMessage(12628);
            }
        }
    }

    /**
     * The branch follows GetDatenBool(9606), the same value that makes OnAkteMenu show
     * "reaktivieren" instead of "ablegen".
     */
    public void OnAkteAblegenReaktivieren()
    {
        IObjectInfo akteinfo = m_ergebnisView.GetSelectedLazyObject();
        
        if (akteinfo != null)
        {
            if ( akteinfo.GetDatenBool(9606))
            {
                akteinfo.SetLocalMessage(12664);
            }else
                akteinfo.SetLocalMessage(12665);
            
        }
    }

    /**
     * Sends 12666 only when SetLocalMessage(12635) returns true.
     */
    public void OnAkteSchliessen()
    {
        IObjectInfo akteinfo = m_ergebnisView.GetSelectedLazyObject();
        
        if (akteinfo != null)
        {
            if(akteinfo.SetLocalMessage(12635))
            {
                akteinfo.SetLocalMessage(12666);
            }
        }
    }
    
    /**
     * An Akte created here becomes the dialog's result at once. A null result (no Akte created)
     * leaves the dialog open.
     */
    public void OnAkteNeu()
    {
    	m_auswahl_akteinfo = AktenVerwaltung.AkteNeu();
    	
    	if(m_auswahl_akteinfo != null)
    		Accept();
    }
    
    /**
     * Calls OnAktenzeichenFiltern itself and does not rely on the text signal. SelectAll means the
     * next keystroke replaces the preset.
     */
    protected void SetAkteVoreinstellung(String voreinstellung)
    {
        m_aktenzeichen.SetText(voreinstellung);
        m_aktenzeichen.SetFocus();
        m_aktenzeichen.SelectAll();
        
        OnAktenzeichenFiltern();
    }
    
    /**
     * Turns the dialog into a chooser: new title, an "Auswählen" button with its tooltip, then a
     * requery.
     */
    protected void SetAkteTitel(String titel)
    {
        SetFrameTitel(titel);
        m_oeffnen.SetText(TEXT_AUSWAEHLEN());
        m_oeffnen.SetToolTip(TEXT_TOOLTIP_AUSWAEHLEN());
        OnFilterChanged();
    }
    
    /**
     * Only sets the checkbox; this method starts no query itself.
     */
    protected void SetAbgelegte(boolean abgelegte)
    {
        m_abgelegte.SetChecked(abgelegte);
    }

    /**
     * Building the menu already calls SetLocalMessage(12635) on the selected Akte to choose the
     * label. Item names are cut to 25 characters, and "Darstellung" calls the table's column
     * dialog.
     */
    public void OnAkteMenu(JComponent sender)
    {
        PopmenuControl popmenu = new PopmenuControl();
        IObjectInfo akteInfo   = m_ergebnisView.GetSelectedLazyObject();
        
        if(akteInfo != null)
        {
            String akte = StringHelper.TextBegrenzen(akteInfo.GetItemText(18400), 25);
            
            if(akteInfo.SetLocalMessage(12635)) 
            {
                popmenu.AddMenuItem("'" + akte + "' schließen", this, "OnAkteSchliessen()");
            }
            else 
            {
                popmenu.AddMenuItem("'" + akte + "' öffnen", this, "OnAkteOeffnen()");
            }
            
            if ( akteInfo.GetDatenBool( 9606))
                popmenu.AddMenuItem("'" + akte + "' reaktivieren", this, "OnAkteAblegenReaktivieren()");
            else
                popmenu.AddMenuItem("'" + akte + "' ablegen", this, "OnAkteAblegenReaktivieren()");
            
            popmenu.AddSeparator();
        }
        
        popmenu.AddMenuItem("Darstellung",  m_ergebnisView, "SlotOnColumnDialog");
        popmenu.ShowPopup(m_ergebnisView.GetComponent());
        
        popmenu = null;
    }
    
    /**
     * Routes every filter change through OnWegenChange, so it picks the query type from the field
     * contents and respects m_nosignal.
     */
    public void OnFilterChanged()
    {
        OnWegenChange();                
    }     

    /**
     * Splits at commas, trims each piece and drops empty ones. Example: "A-1, ,B-2" gives ["A-1",
     * "B-2"]; text without a comma gives one entry; an empty field gives an empty list.
     */
    protected List<String> GetAnwenderAktenzeichenList()
    {
       m_buffer_anwender_aktenzeichen_list.clear();
       
       String aktenzeichen_text = m_aktenzeichen.GetText().trim();
       
        if ( aktenzeichen_text.isEmpty() == false)
        {
            if ( aktenzeichen_text.contains(","))
            {
                String aktenzeichen_split[] = aktenzeichen_text.split(",");

                for (int i = 0; i < aktenzeichen_split.length; i++)
                {
                    String aktenzeichen = aktenzeichen_split[i];
                    
                    if ( aktenzeichen != null && aktenzeichen.trim().isEmpty() == false)
                    {
                        m_buffer_anwender_aktenzeichen_list.add( aktenzeichen.trim() );
                    }
                }
            }else
            {
                m_buffer_anwender_aktenzeichen_list.add( aktenzeichen_text.trim());
            }
        }
        
       return m_buffer_anwender_aktenzeichen_list;
    }
        
    
    /**
     * Same splitting as GetAnwenderAktenzeichenList, but each piece is turned into a long by
     * GetAktenzeichenFromText with m_aktuellesAktenzeichenJahr. Example: "12, 15" gives two
     * entries. In the comma case the piece is passed untrimmed.
     */
    protected List<Long> GetAktenzeichenList()
    {
       m_buffer_zenlatro_aktenzeichen_list.clear();
       
       String aktenzeichen_text = m_aktenzeichen.GetText().trim();
       
        if ( aktenzeichen_text.isEmpty() == false)
        {
            if ( aktenzeichen_text.contains(","))
            {
                String aktenzeichen_split[] = aktenzeichen_text.split(",");

                for (int i = 0; i < aktenzeichen_split.length; i++)
                {
                    String aktenzeichen = aktenzeichen_split[i];
                    
                    if ( aktenzeichen != null && aktenzeichen.trim().isEmpty() == false)
                    {
                        m_buffer_zenlatro_aktenzeichen_list.add( StringHelper.GetAktenzeichenFromText(aktenzeichen, m_aktuellesAktenzeichenJahr) );
                    }
                }
            }else
            {
                long aktenzeichen = StringHelper.GetAktenzeichenFromText(aktenzeichen_text, m_aktuellesAktenzeichenJahr);
                
                m_buffer_zenlatro_aktenzeichen_list.add( aktenzeichen );
            }
        }
        
       return m_buffer_zenlatro_aktenzeichen_list;
    }


	/**
	 * Returns m_titel_text. It is empty unless an entry point with optionaler_text assigned it.
	 */
	@Override
	public String GetTitel() 
	{
	   return m_titel_text;
	}
}
