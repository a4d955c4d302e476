/*
 * Optional wizard page that links a new contact to an Akte, to one of its participants, or to
 * nothing. SetAkte fills the parent combo with a "Keine Beteiligung" pseudo-entry, the Akte and
 * its list 6509, selects the Akte and uses its text 9609 as the default. Each parent change
 * refills the template combo: a QPtBeteiligung parent gets type-2 templates, any other parent gets
 * type-1, and type 0 is always offered. GetBeteiligungInfo writes the parent, template data and
 * two texts, or nothing when no link is chosen.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBeteiligung;

public class BeteiligungOptionalPage extends Ui_BeteiligungOptionalPage {
	/**
	 * Pseudo-entry flag that IsBeteiligungAnAkte compares against and SetKeineBeteiligung selects
	 * by.
	 */
	private static final long FLAG_KEINE_BETEILIGUNG = -123L;
	ComboControl m_parentControl = new ComboControl(fm_VerknuepfenMitCombo);
	ComboControl m_beteiligungControl = new ComboControl(fm_VerknuepfenAlsCombo);
	TextEditControl m_insachen_edit = new TextEditControl(fm_InSachenEdit);
	TextEditControl m_ihr_zeichen_edit = new TextEditControl(fm_IhrZeichenEdit);
	
	public BeteiligungOptionalPage() {
		super();
		InitPage();
	}
	
	protected void InitPage() {
		m_eingabeControl.AddWidget(fm_VerknuepfenMitCombo);
		m_eingabeControl.AddWidget(fm_VerknuepfenAlsCombo);
		m_parentControl.SetTextFlag(5630);
		m_parentControl.ConnectActivated(this, "OnParentChanged()");
		m_beteiligungControl.SetTextFlag(22700);
	}
	
	public void SetAkte(IObjectInfo akte) {
		List<IObjectInfo> beteiligte_list =new LinkedList<IObjectInfo>();
		// The Akte itself heads the parent list, followed by its participants, so either can be
		// chosen as parent.
		beteiligte_list.add(akte);
		beteiligte_list.addAll(akte.GetObjectInfoList(6509));
		m_parentControl.AppendFlag(FLAG_KEINE_BETEILIGUNG,"Keine Beteiligung");
		m_parentControl.AppendObjectList(beteiligte_list);
		m_parentControl.SetCurrentObject(akte);
		m_insachen_edit.SetText(akte.GetDatenText(9609));
		// Runs the parent logic once so the template combo and the edits match the preselected
		// Akte.
		OnParentChanged();
	}

	public void GetBeteiligungInfo(IObjectInfo beteiligung) throws Exception {
		// Wenn keine Beteiligung gewählt ist, soll auch keine neue erstellt werden.
		if(!IsBeteiligungAnAkte()) {
			return;
		}
		IObjectInfo parentInfo = m_parentControl.GetCurrentObject();
		beteiligung.SetDaten(22101, parentInfo);
		IObjectInfo vorlageInfo = m_beteiligungControl.GetCurrentObject();
		if(vorlageInfo!=null) {
			String beteiligung_text =vorlageInfo.GetDatenText(20303);
			int beteiligung_system_flag = vorlageInfo.GetDatenInt(20301);
			int sort_id = vorlageInfo.GetDatenInt(20300);
			beteiligung.SetDaten(22100, beteiligung_text);
			beteiligung.SetDaten(22122, beteiligung_system_flag);
			beteiligung.SetDaten(22123, sort_id);
		} else {
			beteiligung.SetDaten(22100, "");
			beteiligung.SetDaten(22122, 0);
			beteiligung.SetDaten(22123, 0);
		}
		// The texts are stored trimmed; the template fields above follow the same rule as in
		// BeteiligungNeuOderAuswahlPage.
		beteiligung.SetDaten(22111, m_insachen_edit.GetTrimText());
		beteiligung.SetDaten(22114, m_ihr_zeichen_edit.GetTrimText());
	}
	
	public void OnParentChanged()
	{
		if(!IsBeteiligungAnAkte()) {
			m_ihr_zeichen_edit.SetEnabled(false);
			m_insachen_edit.SetEnabled(false);
			m_beteiligungControl.SetEnabled(false);
		} else {
			// Keeps the previous template across the refill; if none was selected, the entry whose
			// text is "Beteiligter" is selected instead.
			IObjectInfo alte_vorlage=m_beteiligungControl.GetCurrentInfo();
			BeteiligungVorlageFuellen();
			if(alte_vorlage!=null) {
				m_beteiligungControl.SetCurrentObject(alte_vorlage);
			} else {
				m_beteiligungControl.SetCurrentItemText("Beteiligter");
			}
			m_ihr_zeichen_edit.SetEnabled(true);
			m_insachen_edit.SetEnabled(true);
			m_beteiligungControl.SetEnabled(true);
		}
	}
	
	public boolean IsBeteiligungAnAkte() {
		return m_parentControl.GetCurrentFlag()!=FLAG_KEINE_BETEILIGUNG;
	}

	public void SetKeineBeteiligung() {
		m_parentControl.SetCurrentFlag(FLAG_KEINE_BETEILIGUNG);
	}
	
	protected void BeteiligungVorlageFuellen() {
		IObjectInfo parentInfo = m_parentControl.GetCurrentObject();
		// A null parent counts as direct, so type-1 templates are offered.
		boolean direkte_beteiligung = (parentInfo==null ||(!parentInfo.IsInstanceOf(QPtBeteiligung.class)));
		List<IObjectInfo> beteiligung_list = new LinkedList<IObjectInfo>();
		Iterator<IObjectInfo> beteiligung_vorlage_it=Network.GetClientManager().GetBeteiligungVorlagenList().iterator();
		while(beteiligung_vorlage_it.hasNext()){
			IObjectInfo beteiligung_vorlage=beteiligung_vorlage_it.next();
			// Any type other than 0, 1 or 2 is never offered.
			int beteiligung_typ = beteiligung_vorlage.GetDatenInt(23300);
			// Typ 0: immer, 1: nur bei direkter Beteiligung, 2: nur bei bedingter Beteiligung
			if(beteiligung_typ==0) {
				beteiligung_list.add(beteiligung_vorlage);
			} else if(beteiligung_typ==1 && direkte_beteiligung) {
				beteiligung_list.add(beteiligung_vorlage);
			} else if(beteiligung_typ==2 && !direkte_beteiligung) {
				beteiligung_list.add(beteiligung_vorlage);
			}				
		}
		m_beteiligungControl.Clear();
		m_beteiligungControl.AppendObjectList(beteiligung_list);
	}
	
	@Override
	public String GetTitel() {
		return "Neuen Kontakt an der Akte beteiligen";
	}
}
