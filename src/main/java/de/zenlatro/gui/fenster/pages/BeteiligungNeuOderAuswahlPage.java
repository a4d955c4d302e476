/*
 * Wizard page where the user picks a participation template from the client manager's list and
 * then chooses between creating a new person and selecting an existing one. SetParentInfo is the
 * main entry point: it decides whether the participation hangs directly off the parent or off the
 * parent's object 1908, classifies that object as QPtOrdner, QPtPerson or otherwise Akte, refills
 * the combo, suggests a default and refreshes the icon. The two person buttons record the choice
 * in m_person_neu and advance. GetBeteiligungInfo later copies the chosen template's text, system
 * flag and sort id into the new participation.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.util.PixmapCache;

import java.util.Iterator;

import javax.swing.Icon;

import persistent.IObjectInfo;
import persistent.QPtBrowse;
import persistent.QPtOrdner;
import persistent.QPtPerson;

public class BeteiligungNeuOderAuswahlPage extends Ui_BeteiligungNeuOderAuswahlPage {
	ButtonControl m_beteiligungVorlageNeuButton = new ButtonControl(fm_BeteiligungVorlageNeuButton);
	ComboControl m_beteiligungControl = new ComboControl(fm_VerknuepfenAlsCombo);
	LabelControl m_beteiligungBild = new LabelControl(fm_BeteiligungBild);
	ButtonControl m_person_neu_button = new ButtonControl(fm_PersonNeuButton);
	ButtonControl m_person_auswahl_button = new ButtonControl(fm_PersonAuswahlButton);
	/**
	 * True when the parent is itself a QPtBrowse; decides whether type-1 or type-2 templates are
	 * offered and which suggestion branch runs.
	 */
	protected boolean m_beteiligung_direkt=true;
	/**
	 * After any SetPageFür* call exactly one of these three is true, and it selects which template
	 * flag (20308, 20309 or 20310) admits a template.
	 */
	boolean m_akte=true;
	boolean m_ordner = false;
	boolean m_person = false;
	private IObjectInfo m_parentInfo = null;
	private boolean m_person_neu=true;
	/**
	 * Once set by SetBeteiligungVorlage, BeteiligungVorschlagSetzen stops overriding the
	 * selection.
	 */
	private boolean m_fix_beteiligung_vorschlag = false;
	
	public BeteiligungNeuOderAuswahlPage() {
		InitPage();
	}
	
	protected void InitPage() {
		m_eingabeControl.AddWidget(fm_VerknuepfenAlsCombo);
		// With no persons in the database, the select button is disabled here and again, together
		// with an explanatory label, in SetKeinePersonen.
		if(!KanzleiDaten.IsPersonen()) {
			m_person_auswahl_button.SetEnabled(false);
		}
		m_beteiligungControl.SetTextFlag(22700);
		if(!KanzleiDaten.IsPersonen()) {
			SetKeinePersonen();			
		}
		m_beteiligungControl.ConnectActivated(this, "OnBeteiligungChanged()");
		m_beteiligungVorlageNeuButton.ConnectClicked(this, "OnBeteiligungVorlageNeu()");
		m_person_neu_button.ConnectClicked(this, "OnPersonNeu()");
		m_person_auswahl_button.ConnectClicked(this, "OnPersonAuswahl()");
	}
	
	/**
	 * parentInfo, and for a non-QPtBrowse parent its object 1908, must be non-null, because both
	 * are dereferenced immediately.
	 */
	public void SetParentInfo(IObjectInfo parentInfo) {
		m_parentInfo = parentInfo;
		m_akte_oder_person = parentInfo;
		if(!parentInfo.IsInstanceOf(QPtBrowse.class)) {
			m_beteiligung_direkt=false;
			m_akte_oder_person=parentInfo.GetDatenObject(1908);
		} else {
			m_beteiligung_direkt = true;
		}
		if(m_akte_oder_person.IsClass(QPtOrdner.class)) {
			SetPageFürOrdner();
		} else if(m_akte_oder_person.IsClass(QPtPerson.class)) {
			SetPageFürPerson();
		} else {
			SetPageFürAkte();
		}
		// The order matters: the kind flags must be set before filling, and the combo must be
		// filled before a suggestion can select an entry in it.
		BeteiligungVorlageFuellen();
		BeteiligungVorschlagSetzen();
		OnBeteiligungChanged();
	}
	
	public void SetBeteiligungVorlage(IObjectInfo beteiligung_Vorlage) {
		if(beteiligung_Vorlage==null) {
			return;
		}
		// Fills the combo on demand so the given template can be selected even before
		// SetParentInfo has filled it.
		if(m_beteiligungControl.IsEmpty()) {
			BeteiligungVorlageFuellen();
		}
		m_beteiligungControl.SetCurrentObject(beteiligung_Vorlage);
		m_fix_beteiligung_vorschlag = true;
		OnBeteiligungChanged();
	}
	
	/**
	 * Always stores m_parentInfo as 22101; with no template selected, the text is empty and both
	 * numbers are 0.
	 */
	public void GetBeteiligungInfo(IObjectInfo beteiligungInfo) throws Exception
	{
			beteiligungInfo.SetDaten(22101, m_parentInfo);
			IObjectInfo vorlageInfo = m_beteiligungControl.GetCurrentObject();
			if(vorlageInfo!=null) {
				String beteiligung_text =vorlageInfo.GetDatenText(20303);
				int beteiligung_system_flag = vorlageInfo.GetDatenInt(20301);
				int sort_id = vorlageInfo.GetDatenInt(20300);
				beteiligungInfo.SetDaten(22100, beteiligung_text);
				beteiligungInfo.SetDaten(22122, beteiligung_system_flag);
				beteiligungInfo.SetDaten(22123, sort_id);
			} else {
				beteiligungInfo.SetDaten(22100, "");
				beteiligungInfo.SetDaten(22122, 0);
				beteiligungInfo.SetDaten(22123, 0);
			}
	}
	
	public IObjectInfo GetBeteiligungVorlage() {
		return m_beteiligungControl.GetCurrentObject();
	}
	
	public void OnBeteiligungVorlageNeu() {
		// The combo is rebuilt only when the external dialog reports a new template, and the
		// previous pick is restored afterwards.
		if(VorlagenVerwaltung.NeueBeteiligungVorlageExtern(LaenderInfo.GetCurrentLandISO())) {
			IObjectInfo auswahl = m_beteiligungControl.GetCurrentInfo();
			m_beteiligungControl.Clear();
			BeteiligungVorlageFuellen();
			m_beteiligungControl.SetCurrentObject(auswahl);
			OnBeteiligungChanged();
		}		
	}
	
	protected void BeteiligungVorlageFuellen() {
		// Remembers the current entry across Clear so a refill keeps the selection if that
		// template is still offered.
		IObjectInfo remember_selection = m_beteiligungControl.GetCurrentInfo();
		m_beteiligungControl.Clear();
		Iterator<IObjectInfo> beteiligung_vorlage_it=Network.GetClientManager().GetBeteiligungVorlagenList().iterator();
		while(beteiligung_vorlage_it.hasNext()){
			IObjectInfo beteiligung_vorlage=beteiligung_vorlage_it.next();
			// Only the flag matching the current target kind counts; for an Akte target, for
			// example, only 20308 is checked.
			if((beteiligung_vorlage.GetDatenBool(20308)&&m_akte) ||
					(beteiligung_vorlage.GetDatenBool(20309)&&m_person)||
					(beteiligung_vorlage.GetDatenBool(20310)&&m_ordner)) {
				int beteiligung_typ = beteiligung_vorlage.GetDatenInt(23300);
				// Entries are keyed by system flag 20301, which is what SetCurrentFlag in
				// BeteiligungVorschlagSetzen selects by; a type other than 0, 1 or 2 is never
				// offered.
				int beteiligung_id = beteiligung_vorlage.GetDatenInt(20301);
				// Typ 0: immer, 1: nur bei direkter Beteiligung, 2: nur bei bedingter Beteiligung
				if(beteiligung_typ==0) {
					m_beteiligungControl.AppendObject(beteiligung_vorlage, beteiligung_id);
				} else if(beteiligung_typ==1 && m_beteiligung_direkt) {
					m_beteiligungControl.AppendObject(beteiligung_vorlage, beteiligung_id);
				} else if(beteiligung_typ==2 && !m_beteiligung_direkt) {
					m_beteiligungControl.AppendObject(beteiligung_vorlage, beteiligung_id);
				}				
			}
		}
		m_beteiligungControl.SetCurrentObject(remember_selection);
		OnBeteiligungChanged();
	}

	@Override
	public void OnPageActivate() {
		m_beteiligungControl.SetFocus();
	}
	
	private void BeteiligungVorschlagSetzen() {
		// Keine Ereignisse mehr verarbeiten, wenn der User schonmal selber was gemacht hat.
		if(m_akte_oder_person==null || m_parentInfo==null || m_fix_beteiligung_vorschlag) {
			return;
		}
		// A combo the user has already changed is never overridden by the suggestion.
		if(m_beteiligungControl.IsModified()) {
			return;			
		}
		// Example: with count 9683 at 0, flag 6 is preselected; with 9683 at 2 and 9702 at 0, flag
		// 1; with both non-zero, flag 3.
		if(m_beteiligung_direkt) {
			int anzahl_mandanten = m_akte_oder_person.GetDatenInt(9683);
			int anzahl_gegner = m_akte_oder_person.GetDatenInt(9702);
			if(anzahl_mandanten==0) {
				// Wenn es noch keine Mandanten als Beteiligte gibt, dann ist dieser Kontakt ein Mandant
				m_beteiligungControl.SetCurrentFlag(6L);
			} else if(anzahl_gegner==0) {
				// Wenn es noch keine Gegner gibt, dann ist dieser Kontakt ein Gegner
				m_beteiligungControl.SetCurrentFlag(1L);	
			} else {
				// Ansonsten gibt es sowohl Gegner als auch Mandanten
				m_beteiligungControl.SetCurrentFlag(3L);
			}
		} else {
			// Parent ist ein Beteiligter. Dann sollte es der Gegenanwalt oder der RSV sein.
			int anzahl_anwälte = m_akte_oder_person.GetDatenInt(9703);
			int anzahl_rsv = m_akte_oder_person.GetDatenInt(9704);
			// Example: a parent with 21207 of 6 and 9704 at 0 gives 4; a parent with 1 and 9703 at
			// 0 gives 2; every other combination gives 3.
			int parent_beteiligung_id = m_parentInfo.GetDatenInt(21207);
			if(parent_beteiligung_id==6&&anzahl_rsv==0) {
				// Wenn es noch keinen RSV gibt und der Vater ein Mandant ist, so ist dieser Kontakt ein RSV
				m_beteiligungControl.SetCurrentFlag(4L);
			} else if(parent_beteiligung_id==1&&anzahl_anwälte==0) {
				// Ansonsten, wenn der Vater ein Gegner ist und es noch keine Anwälte gibt,
				// so ist dieser Kontakt ein Gegneranwalt.
				m_beteiligungControl.SetCurrentFlag(2L);
			} else {
				m_beteiligungControl.SetCurrentFlag(3L);
			}
		}
	}

	public void SetPageFürAkte() {
		m_akte=true;
		m_person=false;
		m_ordner=false;
	}
	
	public void SetPageFürPerson() {
		m_person=true;
		m_akte=false;
		m_ordner=false;
	}
	
	public void SetPageFürOrdner() {
		m_ordner = true;
		m_akte=false;
		m_person=false;
	}
	
	public void SetKeinePersonen() {
		// Forces m_person_neu so IsPersonNeu reports a new person whenever selecting one is
		// impossible.
		m_person_neu=true;
		m_person_auswahl_button.SetEnabled(false);
		m_person_auswahl_button.SetText("<html><p style=\"font-weight:bold;margin-top:6px;\">Vorhandene Person auswählen</p> <p style=\"font-size:0.95em;color:#666666;\">Die Datenbank enhält keine Personen. Sie können daher keine Personen auswählen.</p></html>!");
	}
	
	/**
	 * Shows icon 15702 of the selected template, or the empty pixmap when nothing is selected.
	 */
	public void OnBeteiligungChanged() {
		IObjectInfo vorlageinfo = m_beteiligungControl.GetCurrentObject();
		if(vorlageinfo!=null) {
			Icon icon = vorlageinfo.GetItemIcon(15702);
			m_beteiligungBild.SetIcon(icon);	
		} else {
			m_beteiligungBild.SetIcon(PixmapCache.GetLeerPixmap());
		}
	}

	/**
	 * Both person buttons set m_person_neu first, so it is already correct when OnWeiterClicked
	 * runs.
	 */
	public void OnPersonNeu() {
		m_person_neu=true;
		OnWeiterClicked();
	}

	public void OnPersonAuswahl() {
		m_person_neu=false;
		OnWeiterClicked();
	}
	
	public boolean IsPersonNeu() {
		return m_person_neu;
	}
	
	@Override
	public String GetTitel() {
		return "Person auswählen oder neu anlegen";
	}
	
	/**
	 * True only when the selected template's system flag 20301 is 2; false when nothing is
	 * selected.
	 */
	public boolean IsRechtsanwalt() {
		IObjectInfo beteiligung_vorlage = m_beteiligungControl.GetCurrentInfo();
		if(beteiligung_vorlage!=null) {
			int sys_id = beteiligung_vorlage.GetDatenInt(20301);
			return sys_id==2;
		}
		return false;
	}
}
