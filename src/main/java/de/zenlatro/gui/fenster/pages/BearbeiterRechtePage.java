/*
 * Shows and edits a user's access levels for fifteen areas as combo boxes, each mapping a long
 * level to a German label. SetBearbeiterInfo loads the levels from an IObjectInfo and clears the
 * change flag. Activating any combo sets that flag. GetBearbeiterInfo writes the selected levels
 * back and adds a protocol entry only when the flag is set. The constructor fills the lists,
 * selects defaults and registers every combo with m_eingabeControl, in that order. Loading reads
 * each level under one set of keys and saving writes it under another, so adding an area means
 * adding a key in both methods.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.rmi.RMIObjectCache;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ComboControl;

import persistent.IObjectInfo;

/**
 * The fm_ combo widgets and m_eingabeControl used throughout are inherited through
 * Ui_BearbeiterRechtePage.
 */
public class BearbeiterRechtePage extends Ui_BearbeiterRechtePage{
	
	/**
	 * Display labels for the levels. Several constants share the text "bearbeiten", so two combos
	 * can show the same label for different stored levels; only the flag passed to AppendFlag is
	 * saved.
	 */
	protected final static String TEXT_KEINE_BERECHTIGUNG					="keine Rechte";
	protected final static String TEXT_ALLE_RECHTE							="alle Rechte";
	protected final static String TEXT_ALLE_RECHTE_AUSSER_LOESCHEN			="erledigen";
	protected final static String TEXT_LESEN_NOTIEREN_KORRIGIEREN_BESTAETIGEN ="bestätigen";
	protected final static String TEXT_LESEN_NOTIEREN_KORRIGIEREN			="korrigieren";
	protected final static String TEXT_LESEN_NOTIEREN_BEARBEITEN			="bearbeiten";
	protected final static String TEXT_DOC_AUSFERTIGEN						="ausfertigen";
	protected final static String TEXT_DOC_VERSENDEN						="versenden";
	protected final static String TEXT_LESEN_ANLEGEN_BEARBEITEN				="bearbeiten";
	protected final static String TEXT_LESEN_NOTIEREN						="notieren";
	protected final static String TEXT_LESEN_VERFÜGEN						="verfügen";
	protected final static String TEXT_ANLEGEN_BEARBEITEN					="bearbeiten";
	protected final static String TEXT_LESEN_ANLEGEN						="anlegen";
	protected final static String TEXT_LESEN_BEARBEITEN						="bearbeiten";
	protected final static String TEXT_LESEN								="lesen";
	protected final static String TEXT_BUCHUNG_LESEN						="lesen (alle Buchungen)";
	protected final static String TEXT_AKTEBUCHUNG_LESEN					="lesen (Buchung auf Akte)";
	protected final static String TEXT_ANLEGEN								="anlegen";
	protected final static String TEXT_BUCHEN								="buchen";
	
	
	/**
	 * Each ComboControl wraps one inherited combo widget and is filled with level/label pairs in
	 * InitComboBox. Field initialisers run after the superclass constructor and before the
	 * constructor body, so these wrappers exist when InitComboBox is called.
	 */
	ComboControl m_systemCombo			= new ComboControl(fm_SystemCombo);
	ComboControl m_backupCombo			= new ComboControl(fm_BackupCombo);
	ComboControl m_aktenCombo			= new ComboControl(fm_AktenCombo);
	ComboControl m_personCombo			= new ComboControl(fm_PersonCombo);
	ComboControl m_ordnerCombo			= new ComboControl(fm_OrdnerCombo);
	ComboControl m_fristenCombo			= new ComboControl(fm_FristenCombo);
	ComboControl m_termineCombo			= new ComboControl(fm_TerminCombo);
	ComboControl m_wvorlagenCombo		= new ComboControl(fm_WvCombo);
	ComboControl m_instanzCombo			= new ComboControl(fm_InstanzCombo);
	ComboControl m_forderungCombo		= new ComboControl(fm_ForderungCombo);
	ComboControl m_dokumentCombo		= new ComboControl(fm_DokumentCombo);
	ComboControl m_buchenCombo			= new ComboControl(fm_BuchenCombo);
	ComboControl m_vermerkCombo			= new ComboControl(fm_VermerkCombo);
	ComboControl m_aufgabenCombo		= new ComboControl(fm_AufgabenCombo); 
	ComboControl m_auswertungCombo		= new ComboControl(fm_AuswertungCombo);
	/**
	 * Set by OnChange on any combo activation and cleared only in SetBearbeiterInfo;
	 * GetBearbeiterInfo reads it to decide whether to log.
	 */
	private boolean m_changed			= false;
	
    public BearbeiterRechtePage(){
        super();
    	// ResetPage runs after InitComboBox so that the flags 160 and 0 it selects are already
    	// entries of every list.
    	InitComboBox();
    	ResetPage();
    	
    	// Registers all fifteen combos as edit widgets, in the same set as the fields above; a new
    	// area needs a line here as well.
    	m_eingabeControl.AddEditWidget(fm_SystemCombo);
    	m_eingabeControl.AddEditWidget(fm_BackupCombo);
    	m_eingabeControl.AddEditWidget(fm_AktenCombo);
    	m_eingabeControl.AddEditWidget(fm_PersonCombo);
    	m_eingabeControl.AddEditWidget(fm_OrdnerCombo);
    	m_eingabeControl.AddEditWidget(fm_FristenCombo);
    	m_eingabeControl.AddEditWidget(fm_TerminCombo);
    	m_eingabeControl.AddEditWidget(fm_WvCombo);
    	m_eingabeControl.AddEditWidget(fm_InstanzCombo);
    	m_eingabeControl.AddEditWidget(fm_ForderungCombo);
    	m_eingabeControl.AddEditWidget(fm_DokumentCombo);
    	m_eingabeControl.AddEditWidget(fm_BuchenCombo);
    	m_eingabeControl.AddEditWidget(fm_VermerkCombo);
    	m_eingabeControl.AddEditWidget(fm_AufgabenCombo);
    	m_eingabeControl.AddEditWidget(fm_AuswertungCombo);
    	
    	// ResetPage's own ResetAllEdit ran before any widget was registered, so it is called again
    	// now that all fifteen are added.
    	m_eingabeControl.ResetAllEdit();
	}
	
	// Rechtestufen: 160 = alle Rechte, 0 = keine Rechte, dazwischen abgestufte Rechte
	protected void InitComboBox(){
		// The system and backup areas offer only two levels, all rights or none.
		m_systemCombo.AppendFlag(160L, TEXT_ALLE_RECHTE);
		m_systemCombo.AppendFlag(0L, TEXT_KEINE_BERECHTIGUNG);
		// The slot is given by name as a string, so renaming OnChange or changing its parameters
		// silently breaks this connection for every combo.
		m_systemCombo.ConnectActivated(this,"OnChange()");
		
		m_backupCombo.AppendFlag(160L, TEXT_ALLE_RECHTE);
		m_backupCombo.AppendFlag(0L, TEXT_KEINE_BERECHTIGUNG);
		m_backupCombo.ConnectActivated(this,"OnChange()");
		
		m_aktenCombo.AppendFlag(160L						, TEXT_ALLE_RECHTE);
		m_aktenCombo.AppendFlag(120L						, TEXT_LESEN_NOTIEREN_BEARBEITEN);
		m_aktenCombo.AppendFlag(110L	 					, TEXT_LESEN_ANLEGEN);
		m_aktenCombo.AppendFlag(100L						, TEXT_LESEN);
		m_aktenCombo.AppendFlag(0L							, TEXT_KEINE_BERECHTIGUNG   );
		m_aktenCombo.ConnectActivated(this,"OnChange()");
		
		m_personCombo.AppendFlag(160L						, TEXT_ALLE_RECHTE);
		m_personCombo.AppendFlag(120L						, TEXT_LESEN_NOTIEREN_BEARBEITEN);
		m_personCombo.AppendFlag(110L	 					, TEXT_LESEN_ANLEGEN);
		m_personCombo.AppendFlag(100L						, TEXT_LESEN);
		m_personCombo.AppendFlag(0L							, TEXT_KEINE_BERECHTIGUNG);
		m_personCombo.ConnectActivated(this,"OnChange()");
		
		m_ordnerCombo.AppendFlag(160L						, TEXT_ALLE_RECHTE);
		m_ordnerCombo.AppendFlag(120L						, TEXT_LESEN_NOTIEREN_BEARBEITEN);
		m_ordnerCombo.AppendFlag(110L	 					, TEXT_LESEN_ANLEGEN);
		m_ordnerCombo.AppendFlag(100L						, TEXT_LESEN);
		m_ordnerCombo.AppendFlag(0L							, TEXT_KEINE_BERECHTIGUNG);
		m_ordnerCombo.ConnectActivated(this,"OnChange()");
		
		// Deadlines have the finest gradation, eight levels from 160 down to 0 in steps of ten
		// above 100.
		m_fristenCombo.AppendFlag(160L						, TEXT_ALLE_RECHTE);
		m_fristenCombo.AppendFlag(150L						, TEXT_ALLE_RECHTE_AUSSER_LOESCHEN);
		m_fristenCombo.AppendFlag(140L						, "abvermerken");
		m_fristenCombo.AppendFlag(130L						, TEXT_LESEN_NOTIEREN_KORRIGIEREN_BESTAETIGEN);
		m_fristenCombo.AppendFlag(120L						, TEXT_LESEN_NOTIEREN_KORRIGIEREN);
		m_fristenCombo.AppendFlag(110L						, TEXT_LESEN_NOTIEREN);
		m_fristenCombo.AppendFlag(100L						, TEXT_LESEN);
		m_fristenCombo.AppendFlag(0L						, TEXT_KEINE_BERECHTIGUNG   );
		m_fristenCombo.ConnectActivated(this,"OnChange()");
		
		
		m_termineCombo.AppendFlag(160L						, TEXT_ALLE_RECHTE);
		m_termineCombo.AppendFlag(120L						, TEXT_LESEN_NOTIEREN_BEARBEITEN);
		m_termineCombo.AppendFlag(110L						, TEXT_LESEN_NOTIEREN);
		m_termineCombo.AppendFlag(100L						, TEXT_LESEN);
		m_termineCombo.AppendFlag(0L						, TEXT_KEINE_BERECHTIGUNG   );
		m_termineCombo.ConnectActivated(this,"OnChange()");
		
		m_vermerkCombo.AppendFlag(160L						, TEXT_ALLE_RECHTE);
		m_vermerkCombo.AppendFlag(120L						, TEXT_LESEN_NOTIEREN_BEARBEITEN);
		m_vermerkCombo.AppendFlag(110L						, TEXT_LESEN_NOTIEREN);
		m_vermerkCombo.AppendFlag(100L						, TEXT_LESEN);
		m_vermerkCombo.AppendFlag(0L						, TEXT_KEINE_BERECHTIGUNG   );
		m_vermerkCombo.ConnectActivated(this,"OnChange()");
		
		m_aufgabenCombo.AppendFlag(160L						, TEXT_ALLE_RECHTE);
		m_aufgabenCombo.AppendFlag(120L						, TEXT_LESEN_NOTIEREN_BEARBEITEN);
		m_aufgabenCombo.AppendFlag(110L						, TEXT_LESEN_VERFÜGEN);
		m_aufgabenCombo.AppendFlag(100L						, TEXT_LESEN);
		m_aufgabenCombo.AppendFlag(0L						, TEXT_KEINE_BERECHTIGUNG   );
		m_aufgabenCombo.ConnectActivated(this,"OnChange()");
		
		m_wvorlagenCombo.AppendFlag(160L					, TEXT_ALLE_RECHTE);
		m_wvorlagenCombo.AppendFlag(120L					, TEXT_LESEN_NOTIEREN_BEARBEITEN);
		m_wvorlagenCombo.AppendFlag(110L		    		, TEXT_LESEN_NOTIEREN);
		m_wvorlagenCombo.AppendFlag(100L					, TEXT_LESEN);
		m_wvorlagenCombo.AppendFlag(0L						, TEXT_KEINE_BERECHTIGUNG   );
		m_wvorlagenCombo.ConnectActivated(this,"OnChange()");
		
		m_instanzCombo.AppendFlag(160L						, TEXT_ALLE_RECHTE);
		m_instanzCombo.AppendFlag(120L						, TEXT_LESEN_NOTIEREN_BEARBEITEN);
		m_instanzCombo.AppendFlag(110L	 					, TEXT_ANLEGEN);
		m_instanzCombo.AppendFlag(100L						, TEXT_LESEN);
		m_instanzCombo.AppendFlag(0L						, TEXT_KEINE_BERECHTIGUNG   );
		m_instanzCombo.ConnectActivated(this,"OnChange()");
		
		m_forderungCombo.AppendFlag(160L					, TEXT_ALLE_RECHTE);
		m_forderungCombo.AppendFlag(120L					, TEXT_LESEN_NOTIEREN_BEARBEITEN);
		m_forderungCombo.AppendFlag(100L					, TEXT_LESEN);
		m_forderungCombo.AppendFlag(0L						, TEXT_KEINE_BERECHTIGUNG   );
		m_forderungCombo.ConnectActivated(this,"OnChange()");
		
		m_dokumentCombo.AppendFlag(160L						, TEXT_ALLE_RECHTE);
		m_dokumentCombo.AppendFlag(140L						, TEXT_DOC_VERSENDEN);
		m_dokumentCombo.AppendFlag(130L						, TEXT_DOC_AUSFERTIGEN);
		m_dokumentCombo.AppendFlag(120L						, TEXT_LESEN_ANLEGEN_BEARBEITEN);
		m_dokumentCombo.AppendFlag(100L		    			, TEXT_LESEN);
		m_dokumentCombo.AppendFlag(0L						, TEXT_KEINE_BERECHTIGUNG   );
		m_dokumentCombo.ConnectActivated(this,"OnChange()");
		
		m_buchenCombo.AppendFlag(160L						, TEXT_ALLE_RECHTE);
		m_buchenCombo.AppendFlag(120L	 					, TEXT_BUCHEN);
	    // Bookings add a level 80 below plain reading, so a user can be limited to reading
	    // bookings on a file only.
	    m_buchenCombo.AppendFlag(100L						, TEXT_BUCHUNG_LESEN);
	    m_buchenCombo.AppendFlag(80L	  					, TEXT_AKTEBUCHUNG_LESEN);
		m_buchenCombo.AppendFlag(0L							, TEXT_KEINE_BERECHTIGUNG   );
		m_buchenCombo.ConnectActivated(this,"OnChange()");
		
		m_auswertungCombo.AppendFlag(160L					, TEXT_ALLE_RECHTE);
		// This label is a literal rather than one of the constants above.
		m_auswertungCombo.AppendFlag(100L					, "Eigene Auswertung");
		m_auswertungCombo.AppendFlag(0L						, TEXT_KEINE_BERECHTIGUNG   );
		m_auswertungCombo.ConnectActivated(this,"OnChange()");
		
		// A second connection per combo, so each activation calls both OnChange and OnPageChanged,
		// the latter resolved by name on this object.
		m_systemCombo.ConnectActivated(this, "OnPageChanged()");
		m_backupCombo.ConnectActivated(this, "OnPageChanged()");
		m_aktenCombo.ConnectActivated(this,"OnPageChanged()");
		m_personCombo.ConnectActivated(this,"OnPageChanged()");
		m_ordnerCombo.ConnectActivated(this,"OnPageChanged()");
		m_fristenCombo.ConnectActivated(this,"OnPageChanged()");
		m_termineCombo.ConnectActivated(this,"OnPageChanged()");
		m_wvorlagenCombo.ConnectActivated(this,"OnPageChanged()");
		m_instanzCombo.ConnectActivated(this,"OnPageChanged()");
		m_forderungCombo.ConnectActivated(this,"OnPageChanged()");
		m_dokumentCombo.ConnectActivated(this,"OnPageChanged()");
		m_buchenCombo.ConnectActivated(this,"OnPageChanged()");
		m_vermerkCombo.ConnectActivated(this,"OnPageChanged()");
		m_aufgabenCombo.ConnectActivated(this,"OnPageChanged()");
		m_auswertungCombo.ConnectActivated(this,"OnPageChanged()");
	}
	
	@Override
	public String GetTitel(){
	    return "Eingabe der Bearbeiterrechte.";
	}

	
	/**
	 * Only marks the page as changed; the flag is not tied to which combo fired or whether its
	 * value actually differs.
	 */
	public void OnChange(){
		m_changed = true;
	}
	
	/**
	 * Defaults for a new user: system, backup and evaluation start at 0 (no rights), all other
	 * areas at 160 (all rights). m_changed is left as it is.
	 */
	void ResetPage(){
		m_systemCombo.SetCurrentFlag(0L);
		m_backupCombo.SetCurrentFlag(0L);
		m_aktenCombo.SetCurrentFlag(160L);
		m_personCombo.SetCurrentFlag(160L);
		m_ordnerCombo.SetCurrentFlag(160L);
		m_fristenCombo.SetCurrentFlag(160L);
		m_termineCombo.SetCurrentFlag(160L);
		m_wvorlagenCombo.SetCurrentFlag(160L);
		m_instanzCombo.SetCurrentFlag(160L);
		m_forderungCombo.SetCurrentFlag(160L);
		m_dokumentCombo.SetCurrentFlag(160L);
		m_buchenCombo.SetCurrentFlag(160L);
		m_vermerkCombo.SetCurrentFlag(160L);
		m_aufgabenCombo.SetCurrentFlag(160L);
		m_auswertungCombo.SetCurrentFlag(0L);
		m_eingabeControl.ResetAllEdit();
	}
	
	/**
	 * Copies one stored level into each combo. Example: if the value under 16218 is 110, the file
	 * combo shows "anlegen", and GetBearbeiterInfo later writes 110 back under 15950. A null
	 * argument fails at the first GetDatenLong call before any combo changes.
	 */
	public void SetBearbeiterInfo(IObjectInfo bearbeiter_info){
		// Cleared first so the selections made below, which may fire activation signals depending
		// on ComboControl, start from an unchanged page.
		m_changed = false;
		m_systemCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16221));
		m_backupCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16216));
		m_aktenCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16218));
		m_personCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16219));
		m_ordnerCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16220));
		m_fristenCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16208));
		m_termineCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16209));
		m_wvorlagenCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16212));
		m_instanzCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16217));
		m_forderungCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16214));
		m_dokumentCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16213));
		m_buchenCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16215));
		m_auswertungCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16244));
		m_aufgabenCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16211));
		m_vermerkCombo.SetCurrentFlag(bearbeiter_info.GetDatenLong(16210));
		// der angemeldete Bearbeiter darf seine eigenen Systemrechte nicht ändern
		m_systemCombo.SetEnabled(!bearbeiter_info.equals(Network.GetClientManager().GetAnmeldeBearbeiter()));
		m_eingabeControl.ResetAllEdit();
	}
	
	/**
	 * Writes the fifteen selected flags into the given info object. If a SetDaten call throws, the
	 * flags before it are already written, and the cache reset and the protocol entry are skipped.
	 */
	public void GetBearbeiterInfo(IObjectInfo bearbeiter_info)throws Exception{
		bearbeiter_info.SetDaten(15948				,m_systemCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15949		 		,m_backupCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15950				,m_aktenCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15951				,m_personCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15952				,m_ordnerCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15953				,m_fristenCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15954				,m_termineCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15960	 			,m_wvorlagenCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15956	 			,m_instanzCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15957		 		,m_forderungCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15958				,m_dokumentCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15959				,m_buchenCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15987				,m_auswertungCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15970				,m_aufgabenCombo.GetCurrentFlag());
		bearbeiter_info.SetDaten(15969		 		,m_vermerkCombo.GetCurrentFlag());
		// Runs on every save, whether or not anything was changed.
		RMIObjectCache.ResetRMIInfoCache();
		// m_changed is not cleared here, so saving again without a new SetBearbeiterInfo adds
		// another protocol entry.
		if(m_changed){
		    // The message names the user by the item text read under 17600 from the same info
		    // object.
		    String systemhinweis = StringHelper.Format("Die Rechte von '%s' wurden geändert.",new Object[]{bearbeiter_info.GetItemText(17600)});
		    ProtokollVerwaltung.AddSystemProtokoll(systemhinweis);
		}
	}
}
