/*
 * Wizard page for choosing a court or public prosecutor's office, entering an extra text and
 * showing or looking up the court's beA SafeID. Every route that sets the court goes through
 * SetGericht, which loads the court record, refreshes the label, SafeID and KfH checkbox, and
 * re-validates the page. Those routes are a proposal, a document template, document info or the
 * selection dialog. CanNext may ask once per court whether to continue without a SafeID.
 * GetDocInfo and GetVersandParam then hand the chosen court key onward, where 0 means no court.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.GerichtOeffnenDialog;
import de.zenlatro.gui.postausgang.BeaSafeIdHelper;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.jpa.bea.BeaAtosProblemHelper;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IDocPage;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;

import persistent.EdaVersandParam;
import persistent.IObjectInfo;

public class GerichtAuswahlPage extends Ui_GerichtAuswahlPage implements IDocPage
{
	/**
	 * Both checkboxes start hidden and unchecked; the Abgabe box appears only through
	 * SetAbgabeCheck or SetAbgabeCheckVisible.
	 */
	CheckBoxControl m_abgabeCheck = new CheckBoxControl(fm_AbgabeCheckBox);
	CheckBoxControl m_kfhCheck = new CheckBoxControl(fm_KfhCheck);
	ButtonControl m_gerichtButton = new ButtonControl(fm_GerichtButton);
	TextEditControl m_zusatzEdit = new TextEditControl(fm_ZusatzEdit);
	LabelControl m_gerichtBrowser = new LabelControl(fm_GerichtBrowser);
	
	TextEditControl m_safeIDEdit = new TextEditControl(fm_SafeIDEdit);
	ButtonControl m_safeIDButton = new ButtonControl(fm_SafeIdButton);
	
	/**
	 * Emitted only after a court is picked in the dialog, not when SetGericht is called from code.
	 */
	Signal m_signal_gericht_changed = new Signal();
	
	private long m_gericht_key = 0;
	private long m_auto_verfahren_sysid = 0;
	private boolean m_gericht_only = false;
	private boolean m_sta_only = false;
	/**
	 * Set when the missing-SafeID question is shown; SetGericht clears it so each newly loaded
	 * court is asked about again.
	 */
	private boolean m_hinweis_safeid_ist_erfolgt = false;
	private String m_titel = "Gericht auswählen";
	/**
	 * Once true, SetVorschlagGericht no longer replaces the user's own dialog choice.
	 */
	private boolean m_eigene_auswahl = false;
	private BeaSafeIdParam m_bea_safeid = new BeaSafeIdParam();
	private IObjectInfo m_gericht = null;
	/**
	 * Read in SetGericht, so AllowKfhCheck must run before the court is set for the KfH box to
	 * become visible.
	 */
	private boolean m_kfh_allowed = false;
	private boolean m_is_landgericht_zivil = false;
	
	public GerichtAuswahlPage()
	{
		Init();
	}
	public void Init()
	{
		m_gerichtButton.ConnectClicked(this, "OnGerichtClicked()");
		m_zusatzEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_abgabeCheck.SetVisible(false);
		
		m_abgabeCheck.SetChecked(false);
		m_kfhCheck.SetVisible(false);
		
		m_kfhCheck.SetChecked(false);
		m_abgabeCheck.ConnectChecked(this, "OnPageChanged()");
		m_safeIDButton.ConnectClicked(this, "OnSafeIDButton()");
	}

	public void SetAkteInfo(IObjectInfo akteinfo)
	{
		
	}
	
	public void SetVorschlagGericht(long gericht_key)
	{
		if( !m_eigene_auswahl )
			SetGericht(gericht_key);
	}

	/**
	 * A key with no court record, including 0, takes the else branch and resets everything, so an
	 * unknown key behaves like no selection.
	 */
	public void SetGericht(long gericht_key)
	{
		
		m_gericht_key = gericht_key;
		IObjectInfo gerichtinfo = Network.GetClientManager().GetGerichtInfo(gericht_key);
		if( gerichtinfo != null ){
			m_gericht = gerichtinfo;
			m_gerichtBrowser.SetText(gerichtinfo.GetItemText(21302));
			m_bea_safeid = gerichtinfo.GetDataInfo(2133).GetBeaSafeIdParam();
			m_safeIDButton.SetVisible(true);
			SetSafeIdToEditControl();
			m_hinweis_safeid_ist_erfolgt = false;
			// Landgericht (Typ 11) in Zivilsachen (0)
			m_is_landgericht_zivil = (gerichtinfo.GetDatenInt(2110) == 11) && (gerichtinfo.GetDatenInt(2111) == 0);
			m_kfhCheck.SetVisible(m_is_landgericht_zivil && m_kfh_allowed);
		}else{
			m_gericht = null;
			m_bea_safeid = new BeaSafeIdParam();
			m_gerichtBrowser.SetText("");
			m_gericht_key = 0;
			m_safeIDButton.SetVisible(false);
			m_safeIDEdit.SetText("");
			m_is_landgericht_zivil = false;
			m_kfhCheck.SetVisible(false);
		}
		// Runs in both branches so the page's validity follows the new court at once.
		OnPageChanged();
	}

	public void SetZusatz(String zusatz)
	{
		m_zusatzEdit.SetText(zusatz);
	}

	public long GetGericht()
	{
		return m_gericht_key;
	}
	
	public String GetZusatz()
	{
		// Whitespace-only input yields an empty string.
		return m_zusatzEdit.GetText().trim();
	}

	public void SetBackColor(Color color)
	{
		m_gerichtBrowser.SetBackgroundColor(color);
	}
	protected static MessageInfo me_keine_safe_id()
	{
		return new MessageInfo("beA Postfach", "Dem Gericht ist noch kein beA Postfach zugeordnet. Möchten Sie ohne gültige SafeID weitermachen?", "Weiter", "Zurück", Modus.Frage );
	}
	/**
	 * Checks run in order: beA down or no beA connection passes at once, and an earlier question
	 * also passes. An empty SafeID asks, and only the "Weiter" button (Button1) continues. The
	 * flag is set before the dialog, so after "Zurück" a second Next passes without asking again.
	 */
	@Override
	public boolean CanNext()
	{
		if( BeaAtosProblemHelper.IsBeaDown() ){
			return true;
		}		
		if( !PostworkflowVerwaltung.IsBeaConnection() ){
			return true;
		}
		if( m_hinweis_safeid_ist_erfolgt ){
			return true;
		}
		
		if( m_bea_safeid.IsEmpty() ){
			m_hinweis_safeid_ist_erfolgt = true;			
			return ( SwingMessageDialog.Do(me_keine_safe_id()) == Ergebnis.Button1);
		}			
		
		return true;
	}
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Key 0 marks the court button as invalid and blocks the step.
		if( m_gericht_key == 0 )
			nextinfo.AddInvalidComponent(m_gerichtButton.GetComponent(),"Bitte wählen Sie ein gültiges Gericht aus");
	}
	
	protected static MessageInfo me_hinweis_safeid()
	{
		MessageInfo me =  new MessageInfo("beA Postfach ändern", "<p>Möchten Sie die beA Safe ID des Gerichts ändern?</p><p>Bitte beachten Sie, dass diese Änderungen sich auf alle Verfahren auswirken, an denen das Gericht beteiligt ist.</p>", "Ändern", "Abbruch", Modus.Warnung );
		me.SetExtraSize(10);
		me.SetTimer(20);
		return me;
	}
	
	/**
	 * Does nothing without a loaded court. An existing SafeID is only replaced after the user
	 * confirms the warning, since it applies to every proceeding involving that court. The lookup
	 * searches by the court's name with type "Justiz", then stores and displays the result.
	 */
	public void OnSafeIDButton()
	{
		if( m_gericht != null ){
			if( !m_bea_safeid.IsEmpty() )
		    {
				if( SwingMessageDialog.Do(me_hinweis_safeid()) != Ergebnis.Button1 )
					return;
		    }			
			m_bea_safeid.SetTyp("Justiz");
			m_bea_safeid = new BeaSafeIdHelper(m_bea_safeid).SetName("", m_gericht.GetItemText(21300)).Lookup();
		    SaveBeaSafeId();
		    SetSafeIdToEditControl();
		}
	}
	/**
	 * Requires a loaded court. Inside an open transaction the write joins it and leaves commit or
	 * rollback to the caller. Otherwise it opens its own transaction, commits it, and rolls it
	 * back on failure. Errors are shown in a dialog and not rethrown.
	 */
	public void SaveBeaSafeId()
	{
		if( Network.GetClientManager().IsTransaction() ){
			try{
				m_gericht.SetDaten(2133, m_bea_safeid);
		    }
		    catch( Exception e ){
		    	SwingMessageDialog.Error(e);
		    }
		}else{
			try{
				Network.GetClientManager().StartTransaction();
				m_gericht.SetDaten(2133, m_bea_safeid);
		    	Network.GetClientManager().EndTransaction();
		    }
		    catch( Exception e ){
		    	Network.GetClientManager().RollbackTransaction();
		    	SwingMessageDialog.Error(e);
		    }
		}	
	}
	public void SetSafeIdToEditControl()
	{
		if( m_bea_safeid.IsEmpty() ){
			m_safeIDEdit.SetText("Noch nicht ermittelt");
		}else{
			// Shown as "holder - SafeID", with the SafeID passed through TextBegrenzen at a limit
			// of 17.
			m_safeIDEdit.SetText(m_bea_safeid.GetInhaber() + " - " + StringHelper.TextBegrenzen(m_bea_safeid.GetSafeId(),17));
		}
	}
	/**
	 * Gericht-only takes precedence over Sta-only. The dialog presets are set through the class,
	 * so they are reset right after the call to keep them out of other uses of the dialog. A
	 * result of 0 leaves the current court unchanged.
	 */
	public void OnGerichtClicked()
	{
		if( m_gericht_only )
			GerichtOeffnenDialog.SetVoreinstellungNurGericht();
		else
			if( m_sta_only )
				GerichtOeffnenDialog.SetVoreinstellungNurSta();
		
		GerichtOeffnenDialog.SetVoreinstellungLandIso(m_land_iso);
		long gericht_key = GerichtOeffnenDialog.GetGerichtKeyVoreinstellung(m_gericht_key);
		GerichtOeffnenDialog.ResetVoreinstellungen();
		if( gericht_key != 0 )
		{
			m_eigene_auswahl = true;
			SetGericht(gericht_key);
			
			m_signal_gericht_changed.Emit();
		}
		
	}
	
	@Override
	public void GetDocInfo(IObjectInfo docInfo) throws Exception
	{
		// Looks the court up again by key, so with no court this writes whatever the lookup
		// returns for 0.
		docInfo.SetDaten(19372, GetGerichtInfo());
		docInfo.SetDaten(19345, m_zusatzEdit.GetText().trim());		
		// A value of 0 means no automatic procedure, and the field is then left untouched.
		if( m_auto_verfahren_sysid > 0 )
			docInfo.SetDaten(19346, m_auto_verfahren_sysid);
		
	}
	public long GetAutoVerfahrenSysId()
	{
		if( m_auto_verfahren_sysid > 0 )
			return m_auto_verfahren_sysid;
		return 0;
	}
	public IObjectInfo GetGerichtInfo()
	{
		return Network.GetClientManager().GetGerichtInfo(m_gericht_key);
	}
	/**
	 * The proposal comes from the Rechtsweg info for the template's country, using the template's
	 * automatic-procedure id and the debtor. It calls SetGericht directly, bypassing the
	 * own-choice guard. The procedure id is kept for GetDocInfo only when field 965 reads "JA".
	 */
	public void SetDocVorlageInfo(IObjectInfo docvorlageinfo, IObjectInfo schuldnerinfo)
	{
		
		String titel = docvorlageinfo.GetDatenText(960);
		m_titel = m_scriptObject.GetScriptedText(titel);
		docvorlageinfo.GetDatenInt(904);
		long gericht_key = 0;		
		String land_iso = docvorlageinfo.GetDatenText(1906);
		int autoverfahren_sys_id = docvorlageinfo.GetDatenInt(966);
		RechtswegInfo reweInfo = RechtswegInfo.GetRechtswegInfo(0,land_iso);
		gericht_key = reweInfo.GetSchuldnerGerichtVorschlag(autoverfahren_sys_id,schuldnerinfo,m_akte_oder_person);
		
		SetGericht(gericht_key);
		if(docvorlageinfo.GetDatenText(965).equals("JA"))
			m_auto_verfahren_sysid = docvorlageinfo.GetDatenLong(966);
	}

	public void SetDocInfo(IObjectInfo docinfo)
	{
		m_titel = "Bitte wählen Sie das Gericht aus";
		long gerichtkey = 0;
		
		// The first flag wins if both are set; with neither, key 0 clears the selection.
		if( docinfo.GetDatenBool(18810) )
			gerichtkey = docinfo.GetDatenLong(18738);
		else if( docinfo.GetDatenBool(18809) )
			gerichtkey = docinfo.GetDatenLong(18740);
		SetGericht(gerichtkey);
	}
	public void InitLandIso(String land_iso){
		m_land_iso = land_iso;
	}
	
	/**
	 * The two modes exclude each other; each sets the other flag to false and adapts the button
	 * text and title.
	 */
	public void SetGerichtOnly(){
		m_gericht_only = true;
		m_sta_only = false;
		m_gerichtButton.SetText("Gericht wählen");
		m_titel = "Bitte wählen sie das zu beteiligende Gericht aus";
	}
	
	public void SetStaOnly(){
		m_gericht_only = false;
		m_sta_only = true;
		m_gerichtButton.SetText("Staatsanwalt wählen");
		m_titel = "Bitte wählen Sie die zu beteiligende Staatsanwaltschaft aus";
	}
	
	public void GetVersandParam(EdaVersandParam versandparam)
	{
		versandparam.SetGerichtKey(GetGericht());
		
	}
	public void SetTitel(String titel)
	{
		m_titel = titel;
	}
	/**
	 * Makes the box visible as well as setting it, so callers need not call SetAbgabeCheckVisible
	 * first.
	 */
	public void SetAbgabeCheck(boolean abgabe)
	{
		m_abgabeCheck.SetVisible(true);
		m_abgabeCheck.SetChecked(abgabe);
	}
	public void SetAbgabeCheckVisible()
	{
		m_abgabeCheck.SetVisible(true);
	}
	public void SetAbgabeCheck()
	{
		SetAbgabeCheck(true);
	}
	public boolean GetAbgabe()
	{
		return m_abgabeCheck.IsChecked();
	}
	@Override
	public String GetTitel()
	{
		return m_titel;
	}
	public void ConnectGerichtChanged(Object receiver, String slot)
	{
		m_signal_gericht_changed.Connect(receiver, slot);
	}
	
	public GerichtAuswahlPage AllowKfhCheck()
	{
		m_kfh_allowed = true;
		return this;
	}
	
	public void SetKfHCheck(boolean check)
	{
		m_kfhCheck.SetChecked(check);
	}
	/**
	 * All three conditions must hold, so a box left checked from an earlier Landgericht gives
	 * false once another court is loaded.
	 */
	public boolean IsKfhCHeck()
	{
		return m_kfh_allowed && m_is_landgericht_zivil && m_kfhCheck.IsChecked();
	}

}
