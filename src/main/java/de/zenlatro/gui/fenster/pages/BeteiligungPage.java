/*
 * Edits how a participation is linked: the object it hangs under, the template that names its
 * role, and the contact person, address, phone, fax and mail entries it uses. SetBeteiligungInfo
 * must run first, because it stores the edited object in m_beteiligungInfo, which SetParentInfo,
 * CheckAvailableKontaktDaten and GetBeteiligungInfo all dereference. It then fills the parent
 * combo and restores each stored selection. Picking a parent refills the template combo through
 * OnParentChanged, and picking a contact person rebuilds the four contact-data combos through
 * CheckAvailableKontaktDaten. GetBeteiligungInfo finally copies every combo selection into a
 * target object.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.AnsprechpartnerParam;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBeteiligung;
import persistent.QPtBrowse;

public class BeteiligungPage extends Ui_BeteiligungPage {
	/**
	 * Id of the pseudo entry placed at the top of the contact combos, standing for no specific
	 * choice; its label differs per combo.
	 */
	protected static final int FLAG_KEINE_AUSWAHL = 123;
	/**
	 * The participation being edited; it stays null until SetBeteiligungInfo, and the methods that
	 * read it fail if called before then.
	 */
	IObjectInfo m_beteiligungInfo=null;
	ComboControl m_parentControl = new ComboControl(fm_VerknuepfenMitCombo);
	ComboControl m_beteiligungControl = new ComboControl(fm_VerknuepfenAlsCombo);
	ComboControl m_ansprechControl = new ComboControl(fm_AnsprechpartnerCombo);
	ComboControl m_anschriftControl = new ComboControl(fm_AnschriftCombo);
	ComboControl m_durchwahlTelControl = new ComboControl(fm_DurchwahlTelCombo);
	ComboControl m_durchwahlFaxControl = new ComboControl(fm_DurchwahlFaxCombo);
	ComboControl m_durchwahlMailControl = new ComboControl(fm_DurchwahlMailCombo);

	
	LabelControl m_parentLabel = new LabelControl(fm_ParentLabel);
	ComponentControl m_anschriftLabel = new ComponentControl(fm_AnschriftLabel);
	ComponentControl m_ansprechPartnerLabel = new ComponentControl(fm_AnsprechpartnerLabel);
	ComponentControl m_durchwahlLabel = new ComponentControl(fm_DurchwahlLabel);
	ComponentControl m_durchwahlFaxLabel = new ComponentControl(fm_DurchwahlFaxLabel);
	public BeteiligungPage() {
		InitPage();
	}
	/**
	 * Only the parent and contact-person combos get activation handlers, so only those two
	 * selections trigger refills; the other combos are just registered with m_eingabeControl and
	 * given text flags.
	 */
	protected void InitPage()
	{
		m_eingabeControl.AddWidget(fm_VerknuepfenMitCombo);
		m_eingabeControl.AddWidget(fm_VerknuepfenAlsCombo);
		m_eingabeControl.AddWidget(fm_AnsprechpartnerCombo);
		m_eingabeControl.AddWidget(fm_AnschriftCombo);
		m_eingabeControl.AddWidget(fm_DurchwahlFaxCombo);
		m_eingabeControl.AddWidget(fm_DurchwahlTelCombo);
		m_eingabeControl.AddWidget(fm_DurchwahlMailCombo);
		
		m_parentControl.SetTextFlag(5630);
		m_parentControl.ConnectActivated(this,"OnParentChanged()");

		m_beteiligungControl.SetTextFlag(22700);
		
		m_ansprechControl.SetTextFlag(22602);
		// Clear in SetBeteiligungInfo removes this entry, so it is appended again there.
		m_ansprechControl.AppendFlag(FLAG_KEINE_AUSWAHL, "-- Niemand --");
		
		m_ansprechControl.ConnectActivated(this,"OnAnsprechpartnerChanged()");
	}
	/**
	 * Builds the possible parents: the browse object (the given object itself, or its 1908 object)
	 * plus its 6509 list, minus the edited participation and its 21221 list, so it cannot be
	 * linked under itself or those entries. Example: browse B lists P1, P2, P3; editing P2 whose
	 * 21221 list is [P3] leaves B and P1 in the combo. Requires m_beteiligungInfo to be set
	 * beforehand.
	 */
	public void SetParentInfo(IObjectInfo parentInfo)
	{
		IObjectInfo browseInfo = parentInfo;
		if(!parentInfo.IsInstanceOf(persistent.QPtBrowse.class))
			browseInfo = parentInfo.GetDatenObject(1908);
		
		List<IObjectInfo> beteiligte_list = new LinkedList<IObjectInfo>();
		beteiligte_list.add(browseInfo);
		beteiligte_list.addAll(browseInfo.GetObjectInfoList(6509));
		List<IObjectInfo> unter_beteiligte_list = new LinkedList<IObjectInfo>();
		unter_beteiligte_list.add(m_beteiligungInfo);
		unter_beteiligte_list.addAll(m_beteiligungInfo.GetObjectInfoList(21221));
		beteiligte_list.removeAll(unter_beteiligte_list);
		m_parentControl.Clear();
		m_parentControl.AppendObjectList(beteiligte_list);
		// Refills the template combo for whichever parent the rebuilt combo now shows.
		OnParentChanged();
	}

	/**
	 * True only when a template is selected and its 20301 value equals 2; with no selection the
	 * result is false.
	 */
	public boolean IsRechtsanwalt()
	{
		IObjectInfo beteiligung_vorlage = m_beteiligungControl.GetCurrentInfo();
		if(beteiligung_vorlage != null)
		{
			int sys_id = beteiligung_vorlage.GetDatenInt(20301);
			return (sys_id == 2);
		}
			return false;
	}
	/**
	 * The field is stored before SetParentInfo dereferences it. The stored parent is then
	 * selected, and OnParentChanged runs a second time so the template list matches that parent
	 * rather than the combo's first entry.
	 */
	public void SetBeteiligungInfo(IObjectInfo beteiligung)
	{
		m_beteiligungInfo = beteiligung;
		SetParentInfo(m_beteiligungInfo.GetDatenObject(21218));
		m_parentControl.SetCurrentObject(beteiligung.GetDatenObject(21218));
		OnParentChanged();
		String vorlageName = beteiligung.GetDatenText(21206);
		int vorlageSysId = beteiligung.GetDatenInt(21207);
		// Looks the template up by system id under 109 first, and falls back to a lookup by name
		// only when that returns null.
		IObjectInfo vorlageInfo = Network.GetClientManager().GetSysVorlage(109, vorlageSysId);
		if(vorlageInfo == null)
			vorlageInfo = Network.GetClientManager().GetVorlage(109, vorlageName);
		m_beteiligungControl.SetCurrentObject(vorlageInfo);
		IObjectInfo personInfo = beteiligung.GetDatenObject(21201);
		// Only a valid person gets contact data. Otherwise the whole group is disabled and given
		// tooltips, and the contact combos are not filled.
		if(personInfo != null && personInfo.IsValid())
		{
			m_ansprechControl.Clear();
			m_ansprechControl.AppendFlag(FLAG_KEINE_AUSWAHL, "-- Niemand --");
				List<AnsprechpartnerParam> ansprechpartner_data_List = 
					personInfo.GetDataInfo(1161).GetAnsprechpartnerParamList();
				Iterator<AnsprechpartnerParam> param_it = ansprechpartner_data_List.iterator();
				while(param_it.hasNext())
				{
					AnsprechpartnerParam ansprechpartner_param = param_it.next();
					// Contact persons whose id cannot be resolved are skipped rather than added as
					// null.
					IObjectInfo ansprechpartner = Network.GetClientManager().GetObjectInfoFromZenlatroUID(ansprechpartner_param.get_ansprechpartner_id());
					if(ansprechpartner!=null)
						m_ansprechControl.AppendObject(ansprechpartner);
				}
				
				IObjectInfo current_ansprechpartner = beteiligung.GetDatenObject(21224);
				if(current_ansprechpartner != null)
					m_ansprechControl.SetCurrentObject(current_ansprechpartner);
				else
					m_ansprechControl.SetCurrentFlag(FLAG_KEINE_AUSWAHL);
				
				// Runs after the contact person is selected, so the lists already include that
				// person's own addresses and numbers before the stored selections below are
				// applied; a null stored value falls back to the flag entry.
				CheckAvailableKontaktDaten();
				IObjectInfo anschrift = beteiligung.GetDatenObject(21225);
				if(anschrift != null)
					m_anschriftControl.SetCurrentObject(anschrift);
				else
					m_anschriftControl.SetCurrentFlag(FLAG_KEINE_AUSWAHL);				
				
				IObjectInfo telefon = beteiligung.GetDatenObject(21226);
				if(telefon != null)
					m_durchwahlTelControl.SetCurrentObject(telefon);
				else
					m_durchwahlTelControl.SetCurrentFlag(FLAG_KEINE_AUSWAHL);
				
				IObjectInfo telefaxInfo = beteiligung.GetDatenObject(21227);
				if(telefaxInfo != null)
					m_durchwahlFaxControl.SetCurrentObject(telefaxInfo);
				else
					m_durchwahlFaxControl.SetCurrentFlag(FLAG_KEINE_AUSWAHL);
				
				IObjectInfo mailInfo = beteiligung.GetDatenObject(21228);
				if(mailInfo != null)
					m_durchwahlMailControl.SetCurrentObject(mailInfo);
				else
					m_durchwahlMailControl.SetCurrentFlag(FLAG_KEINE_AUSWAHL);									
		}
		else
		{
			AnsprechpartnerGruppeSetEnabled(false);
			m_ansprechControl.SetToolTip("Einem Gericht können keine Ansprechpartner zugeordnet werden.");
			m_anschriftControl.SetToolTip("Einem Gericht können keine weiteren Anschriften zugeordnet werden.");
			m_durchwahlTelControl.SetToolTip("Einem Gericht können keine Durchwahlen zugeordnet werden.");
			m_durchwahlFaxControl.SetToolTip("Einem Gericht können keine Durchwahlen zugeordnet werden.");
			m_durchwahlMailControl.SetToolTip("Einem Gericht können keine Emailadressen zugeordnet werden.");
		}
	}
	/**
	 * For address (1152), phone (1153), fax (1154) and mail (1155) in turn, this remembers the
	 * current selection and rebuilds the combo as the flag entry, then the person's list, then the
	 * selected contact person's list. It selects the flag and tries to restore the old selection.
	 * It does nothing without a valid person.
	 */
	private void CheckAvailableKontaktDaten()
	{
		IObjectInfo person = m_beteiligungInfo.GetDatenObject(21201);
		if(person == null || !person.IsValid())
			return;
		else {
			// May be null, in which case GetKontaktdatenList yields empty lists and only the
			// person's own entries appear.
			IObjectInfo ansprechpartner = m_ansprechControl.GetCurrentInfoOrNull();
			IObjectInfo old_anschrift = m_anschriftControl.GetCurrentInfo();
			List<IObjectInfo> anschriften_person_list = person.GetObjectInfoList(1152);
			List<IObjectInfo> anschriften_ansprechpartner_list = GetKontaktdatenList(ansprechpartner, 1152);
			m_anschriftControl.Clear();
			m_anschriftControl.AppendFlag(FLAG_KEINE_AUSWAHL, "-- Standardanschrift --");
			m_anschriftControl.AppendObjectList(anschriften_person_list);
			m_anschriftControl.AppendObjectList(anschriften_ansprechpartner_list);
			// The flag is selected before the old object is restored, so the flag remains the
			// choice unless SetCurrentObject replaces it.
			m_anschriftControl.SetCurrentFlag(FLAG_KEINE_AUSWAHL);
			m_anschriftControl.SetCurrentObject(old_anschrift);
			IObjectInfo old_telefon = m_durchwahlTelControl.GetCurrentInfo();
			List<IObjectInfo> telefon_person_list = person.GetObjectInfoList(1153);
			List<IObjectInfo> telefon_ansprech_list = GetKontaktdatenList(ansprechpartner, 1153);
			m_durchwahlTelControl.Clear();
			m_durchwahlTelControl.AppendFlag(FLAG_KEINE_AUSWAHL, "-- Standardanschluss --");
			m_durchwahlTelControl.AppendObjectList(telefon_person_list);
			m_durchwahlTelControl.AppendObjectList(telefon_ansprech_list);
			m_durchwahlTelControl.SetCurrentFlag(FLAG_KEINE_AUSWAHL);
			m_durchwahlTelControl.SetCurrentObject(old_telefon);
			IObjectInfo old_fax = m_durchwahlFaxControl.GetCurrentInfo();
			List<IObjectInfo> fax_person_list = person.GetObjectInfoList(1154);
			List<IObjectInfo> fax_ansprechpartner_list = GetKontaktdatenList(ansprechpartner, 1154);
			m_durchwahlFaxControl.Clear();
			m_durchwahlFaxControl.AppendFlag(FLAG_KEINE_AUSWAHL, "-- Standardanschluss --");
			m_durchwahlFaxControl.AppendObjectList(fax_person_list);
			m_durchwahlFaxControl.AppendObjectList(fax_ansprechpartner_list);
			m_durchwahlFaxControl.SetCurrentFlag(FLAG_KEINE_AUSWAHL);
			m_durchwahlFaxControl.SetCurrentObject(old_fax);
			IObjectInfo old_mail = m_durchwahlMailControl.GetCurrentInfo();
			List<IObjectInfo> mail_person_list = person.GetObjectInfoList(1155);
			List<IObjectInfo> mail_ansprechpartner_list = GetKontaktdatenList(ansprechpartner, 1155);
			m_durchwahlMailControl.Clear();
			m_durchwahlMailControl.AppendFlag(FLAG_KEINE_AUSWAHL, "-- Standard-E-Mail --");
			m_durchwahlMailControl.AppendObjectList(mail_person_list);
			m_durchwahlMailControl.AppendObjectList(mail_ansprechpartner_list);
			m_durchwahlMailControl.SetCurrentFlag(FLAG_KEINE_AUSWAHL);
			m_durchwahlMailControl.SetCurrentObject(old_mail);			
		}
	}
	/**
	 * A null contact person gives a new empty list, so callers can append the result without
	 * checking.
	 */
	private List<IObjectInfo> GetKontaktdatenList(IObjectInfo ansprechpartner, int list_flag)
	{
		if (ansprechpartner != null)
		return ansprechpartner.GetObjectInfoList(list_flag);
		else
			return new LinkedList<IObjectInfo>();
	}
	/**
	 * Switches the five contact combos and four labels together; the parent and template combos
	 * and m_parentLabel are left as they are.
	 */
	private void AnsprechpartnerGruppeSetEnabled(boolean enabled) {
		m_anschriftControl.SetEnabled(enabled);
		m_ansprechControl.SetEnabled(enabled);
		m_durchwahlFaxControl.SetEnabled(enabled);
		m_durchwahlMailControl.SetEnabled(enabled);
		m_durchwahlTelControl.SetEnabled(enabled);
		m_anschriftLabel.SetEnabled(enabled);
		m_ansprechPartnerLabel.SetEnabled(enabled);
		m_durchwahlFaxLabel.SetEnabled(enabled);
		m_durchwahlLabel.SetEnabled(enabled);		
	}
	/**
	 * Writes the editor's state under ids in the 221xx range, which differ from the 212xx ids read
	 * when loading.
	 */
	public void GetBeteiligungInfo(IObjectInfo beteiligungInfo) throws Exception {
		IObjectInfo currentParentInfo = m_beteiligungInfo.GetDatenObject(21218);
		IObjectInfo parentInfo = m_parentControl.GetCurrentObject();
		// This is a reference comparison, so the parent is written only when the selected object
		// is a different instance from the stored one.
		if(currentParentInfo != parentInfo)
			beteiligungInfo.SetDaten(22101,parentInfo);
		IObjectInfo vorlageInfo = m_beteiligungControl.GetCurrentObject();
		if(vorlageInfo != null)
		{
			String beteiligung_text = vorlageInfo.GetDatenText(20303);
			int beteiligung_system_flag = vorlageInfo.GetDatenInt(20301);
			int sort_id = vorlageInfo.GetDatenInt(20300);
			beteiligungInfo.SetDaten(22100,beteiligung_text);
			beteiligungInfo.SetDaten(22122,beteiligung_system_flag);
			beteiligungInfo.SetDaten(22123,sort_id);
		}
		else
		{
			beteiligungInfo.SetDaten(22100,"");
			beteiligungInfo.SetDaten(22122,0);
			beteiligungInfo.SetDaten(22123,0);
		}
		// All five selections are written without any check, whatever the combos return.
		IObjectInfo ansprechpartnerInfo = m_ansprechControl.GetCurrentObject();
		beteiligungInfo.SetDaten(22124, ansprechpartnerInfo);
		IObjectInfo anschriftInfo = m_anschriftControl.GetCurrentObject();
		beteiligungInfo.SetDaten(22125, anschriftInfo);
		IObjectInfo telefonInfo = m_durchwahlTelControl.GetCurrentObject();
		beteiligungInfo.SetDaten(22126, telefonInfo);
		IObjectInfo telefaxInfo = m_durchwahlFaxControl.GetCurrentObject();
		beteiligungInfo.SetDaten(22127, telefaxInfo);
		IObjectInfo mailadresse = m_durchwahlMailControl.GetCurrentObject();
		beteiligungInfo.SetDaten(22128, mailadresse);
	}
	/**
	 * Keeps the chosen template across the refill. It then shows the selected parent's icon at 28
	 * scaled pixels square, or clears the icon when no parent is selected.
	 */
	public void OnParentChanged()
	{
		IObjectInfo alte_vorlage = m_beteiligungControl.GetCurrentInfo();
		BeteiligungVorlageFuellen();
		m_beteiligungControl.SetCurrentObject(alte_vorlage);
		IObjectInfo parent_info = m_parentControl.GetCurrentInfo();
		if(parent_info != null)
		{
			// The cast requires GetItemIcon to return a ZenlatroIcon here.
			ZenlatroIcon parent_icon = (ZenlatroIcon)parent_info.GetItemIcon(15703);
			parent_icon.SetPresentationSize(SwingSizeHelper.GetScaleInt(28), SwingSizeHelper.GetScaleInt(28));
			m_parentLabel.SetIcon(parent_icon);
		}
		else
			m_parentLabel.SetIcon(null);
	}
	public void OnAnsprechpartnerChanged()
	{
		CheckAvailableKontaktDaten();
	}
	protected void BeteiligungVorlageFuellen()
	{
		IObjectInfo parentInfo = m_parentControl.GetCurrentObject();
		// Direct when there is no parent or the parent is not a QPtBeteiligung; otherwise the
		// participation hangs under another participation.
		boolean direkte_beteiligung = parentInfo == null || !parentInfo.IsInstanceOf(QPtBeteiligung.class);
		List<IObjectInfo> beteiligung_list = new LinkedList<IObjectInfo>();
		Iterator<IObjectInfo> beteiligung_vorlage_it = Network.GetClientManager().GetBeteiligungVorlagenList().iterator();
		while(beteiligung_vorlage_it.hasNext())
		{
			IObjectInfo beteiligung_vorlage = beteiligung_vorlage_it.next();
			// Typ 0: immer, 1: nur direkte Beteiligung, 2: nur indirekte Beteiligung
			int beteiligung_typ = beteiligung_vorlage.GetDatenInt(23300);
			// Example: with a QPtBeteiligung parent, templates of type 0 and 2 are listed and type
			// 1 is dropped; type values outside 0 to 2 are never listed.
			if(beteiligung_typ == 0)
				beteiligung_list.add(beteiligung_vorlage);
			else if(beteiligung_typ == 1 && direkte_beteiligung)
				beteiligung_list.add(beteiligung_vorlage);
			else if(beteiligung_typ == 2 && !direkte_beteiligung)
				beteiligung_list.add(beteiligung_vorlage);
		}

		m_beteiligungControl.Clear();
		m_beteiligungControl.AppendObjectList(beteiligung_list);
	}
	@Override
	public String GetTitel() {
		return "Beteiligung und Ansprechpartner bearbeiten.";
	}
	
	
}
