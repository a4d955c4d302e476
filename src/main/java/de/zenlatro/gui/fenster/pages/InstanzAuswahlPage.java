/*
 * Wizard page where the user picks the procedure template for a new or existing instance, the
 * party role flag, the Kurzrubrum and, when the template asks for it, a Streitwert. SetAkteInfo or
 * SetInstanzInfo loads the case's parties and defaults. Changing the template runs
 * OnVerfahrenChanged, which ends in OnParteirolleChanged; that refills the active, passive and
 * neutral party lists and regenerates the Kurzrubrum. The Kurzrubrum comes from the template's
 * script text, evaluated against a dummy instance that GetInstanzInfo fills with the current
 * selections, so the script functions registered in Init see live values. GetInstanzInfo writes
 * the selections into a target instance, and GetNextInfo blocks the wizard while a required choice
 * is missing.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.IScriptable;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.gui.fenster.ParteirolleDialog;
import de.zenlatro.gui.helper.LocalScriptHelper;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.param.ParteirolleParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

/**
 * Dialog zum Hinzufügen einer INSTANZ
 * 
 */
public class InstanzAuswahlPage extends Ui_InstanzAuswahlPage implements IScriptable {

	LabelControl m_streitwertLabel = new LabelControl(fm_StreitwertText);
	TextEditControl m_kurzrubrumEdit = new TextEditControl(fm_KurzrubrumEdit);
	ButtonControl m_instanzVorlageNeu = new ButtonControl(fm_InstanzVorlageNeu);
	ButtonControl m_parteirolleButton = new ButtonControl(fm_ParteirolleButton);
	ComboControl m_verfahrenCombo = new ComboControl(fm_VerfahrenCombo);
	ComboControl m_parteirolleCombo = new ComboControl(fm_ParteirolleCombo);
	XWaehrungControl m_streitwertControl = new XWaehrungControl(fm_StreitwertCombo);
	/**
	 * Party lists for each role side: rebuilt by OnParteirolleChanged, replaced from the dialog in
	 * OnParteirolleClicked and from stored data in SetInstanzInfo, and turned into
	 * ParteirolleParam lists by the Get...Rollen methods.
	 */
	private List<IObjectInfo> m_aktive_partei_list = new LinkedList<IObjectInfo>();
	private List<IObjectInfo> m_passive_partei_list = new LinkedList<IObjectInfo>();
	private List<IObjectInfo> m_neutrale_partei_list = new LinkedList<IObjectInfo>();
	/**
	 * True while the Streitwert control is shown; GetStreitwert returns 0 whenever it is false.
	 */
	private boolean m_is_streitwert = false;
	private IObjectInfo m_akteinfo = null;
	/**
	 * Raw party lists of the case, null until SetAkteInfo runs; OnParteirolleChanged copies from
	 * them, so SetAkteInfo must run before a role is selected.
	 */
	private List<IObjectInfo> m_mandanten_list = null;
	private List<IObjectInfo> m_gegner_list = null;
	private List<IObjectInfo> m_sonstige_list = null;
	/**
	 * Scratch instance the script helper evaluates against; KurzrubrumBestimmen refills it from
	 * the current page state before each scripted text.
	 */
	private final IObjectInfo m_dummy_instanzInfo = NetworkHelper.GetDummyInstanz();
	private LocalScriptHelper m_script_helper = new LocalScriptHelper(m_dummy_instanzInfo, "INSTANZ");
	private String m_kurzrubrum_vorlage = "";
	private String m_währung_iso = "";
	/**
	 * Amount shown when the Streitwert control is switched on; taken from the case in SetAkteInfo
	 * and replaced by the stored instance value in SetInstanzInfo.
	 */
	private long m_vorschlag_streitwert = 0;
	/**
	 * Which role sides the current template enables; set in OnVerfahrenChanged and used to decide
	 * which lists are handed to the party role dialog.
	 */
	private boolean m_aktive_vorhanden = false;
	private boolean m_passive_vorhanden = false;
	private boolean m_neutrale_vorhanden = false;
	private XDatumControl m_auftragControl = new XDatumControl(fm_AuftragDatumCombo);
	/**
	 * Non-null once SetInstanzInfo has run, which keeps SetAkteInfo from overwriting the order
	 * date with the case date.
	 */
	private IObjectInfo m_instanz = null;

	public InstanzAuswahlPage() {
		Init();
	}

	private void Init() {
		m_eingabeControl.AddEditWidget(fm_VerfahrenCombo);
		m_eingabeControl.AddEditWidget(fm_ParteirolleCombo);
		m_eingabeControl.AddEditWidget(fm_KurzrubrumEdit);
		m_eingabeControl.AddEditWidget(fm_StreitwertCombo);
		// Templates are only loaded when a client manager exists; otherwise the combo stays empty
		// and GetNextInfo reports that no procedure is available.
		if (Network.IsClientManager()) {
			m_verfahrenCombo.AppendObjectList(Network.GetClientManager().GetInstanzVorlagenList());
		}
		// Template activation is connected to both the role rebuild and the page-change handler;
		// the Kurzrubrum edit is wired the same way.
		m_verfahrenCombo.ConnectActivated(this, "OnVerfahrenChanged()");
		m_verfahrenCombo.ConnectActivated(this, "OnPageChanged()");
		m_parteirolleCombo.ConnectActivated(this, "OnParteirolleChanged()");
		m_parteirolleButton.ConnectClicked(this, "OnParteirolleClicked()");
		m_kurzrubrumEdit.ConnectTextEdited(this, "OnKurzrubrumChanged()");
		m_kurzrubrumEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_instanzVorlageNeu.ConnectClicked(this, "OnInstanzVorlageNeu()");
		// Shown again once a role with flag 0 or 1 is chosen.
		m_parteirolleButton.SetVisible(false);
		// Script functions used by the Kurzrubrum template; each returns the name of the first
		// party on its side, so their result depends on the current party lists and template.
		m_script_helper.AddFunction("InstanzAktiveKurz()", () -> GetInstanzAktive());
		m_script_helper.AddFunction("InstanzPassiveKurz()", () -> GetInstanzPassive());
		m_script_helper.AddFunction("InstanzNeutraleKurz()", () -> GetInstanzNeutrale());
	}

	private String GetInstanzAktive() {
		List<ParteirolleParam> aktive = GetAktiveRollen();
		ParteirolleParam param = ListHelper.GetFirstElement(aktive);
		return GetParteirolleName(aktive, param);
	}

	private String GetInstanzPassive() {
		List<ParteirolleParam> passive = GetPassiveRollen();
		ParteirolleParam param = ListHelper.GetFirstElement(passive);
		return GetParteirolleName(passive, param);
	}

	private String GetInstanzNeutrale() {
		List<ParteirolleParam> neutrale = GetNeutraleRollen();
		ParteirolleParam param = ListHelper.GetFirstElement(neutrale);
		return GetParteirolleName(neutrale, param);
	}

	/**
	 * Reads item 6202 of the party resolved from the first param's UID and appends " u.a." when
	 * the side has more parties: two active parties give the first name plus " u.a.", an empty
	 * side gives "".
	 */
	private String GetParteirolleName(List<ParteirolleParam> aktive, ParteirolleParam param) {
		if (param != null) {
			IObjectInfo beteiligung = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.get_beteiligung_uid());
			String name = beteiligung.GetItemText(6202);
			if (aktive.size() > 1) {
				name += " u.a.";
			}
			return name;
		}
		return "";
	}

	public void SetAkteInfo(IObjectInfo akteinfo) {
		if (m_instanz == null) {
			// Only for a new instance does the order date default to the case's date.
			m_auftragControl.SetDate(akteinfo.GetDatenDate(1900));
		}
		m_akteinfo = akteinfo;
		m_mandanten_list = m_akteinfo.GetObjectInfoList(9632);
		m_gegner_list = m_akteinfo.GetObjectInfoList(9633);
		m_sonstige_list = m_akteinfo.GetObjectInfoList(9631);
		// Removes from the other-parties list every entry that is also in either side list.
		m_sonstige_list.removeAll(m_mandanten_list);
		m_sonstige_list.removeAll(m_gegner_list);
		m_aktive_partei_list.clear();
		m_aktive_partei_list.addAll(m_mandanten_list);
		m_passive_partei_list.clear();
		m_passive_partei_list.addAll(m_gegner_list);
		// The first non-zero value wins: if item 9667 is 5000 and 9696 is 3000 the proposal is
		// 5000; if 9667 is 0 it is 3000.
		long foko_streitwert = akteinfo.GetDatenLong(9667);
		long vorläufiger_streitwert = akteinfo.GetDatenLong(9696);
		if (foko_streitwert != 0) {
			m_vorschlag_streitwert = foko_streitwert;
		} else {
			m_vorschlag_streitwert = vorläufiger_streitwert;
		}
		// Bei einer neuen Instanz wird der Verfahrensvorschlag ausgefüllt
		RechtswegInfo rechtswegInfo = RechtswegInfo.GetRechtswegInfo();
		// Selecting the proposed template and running OnVerfahrenChanged rebuilds roles and party
		// lists from the lists just loaded.
		IObjectInfo vorschlagInfo = rechtswegInfo.GetVerfahrenVorschlag(m_akteinfo);
		m_verfahrenCombo.SetCurrentObject(vorschlagInfo);
		OnVerfahrenChanged();
	}

	public void SetInstanzInfo(IObjectInfo instanz) {
		// Set before SetAkteInfo so the case date does not replace the stored order date.
		m_instanz = instanz;
		// Akte, Verfahren
		IObjectInfo akteinfo = instanz.GetDatenObject(19817);
		SetAkteInfo(akteinfo);
		String verfahren = instanz.GetDatenText(19821);
		IObjectInfo verfahrenInfo = Network.GetClientManager().GetInstanzVorlage(verfahren);
		// The stored template replaces the one proposed in SetAkteInfo, and OnVerfahrenChanged
		// rebuilds the role choices for it.
		m_verfahrenCombo.SetCurrentObject(verfahrenInfo);
		OnVerfahrenChanged();
		// Parteirollen
		int aktion_flag = instanz.GetDatenInt(19818);
		// Restores the stored role flag; the button is hidden for the neutral flag 2, as in
		// OnParteirolleChanged.
		m_parteirolleCombo.SetCurrentFlag(aktion_flag);
		m_parteirolleButton.SetVisible(aktion_flag != 2);
		// Kurzrubrum
		String kurzrubrum = instanz.GetDatenText(19807);
		// Stored values are written after OnVerfahrenChanged, so they replace the generated
		// Kurzrubrum and the role-derived party lists.
		m_kurzrubrumEdit.SetText(kurzrubrum);
		m_aktive_partei_list = GetBeteiligungList(instanz.GetDataInfo(19822).GetParteirolleParamList());
		m_passive_partei_list = GetBeteiligungList(instanz.GetDataInfo(19823).GetParteirolleParamList());
		m_neutrale_partei_list = GetBeteiligungList(instanz.GetDataInfo(19824).GetParteirolleParamList());
		// Read before the Streitwert switch so SetStreitwertOn shows the stored amount; a positive
		// stored amount keeps the control visible even when the template does not ask for it.
		m_vorschlag_streitwert = instanz.GetDatenLong(19800);
		if (verfahrenInfo != null && verfahrenInfo.GetDatenText(9504).equals("JA")) {
			SetStreitwertOn();
		} else if (m_vorschlag_streitwert > 0) {
			SetStreitwertOn();
		} else {
			SetStreitwertOff();
		}
		// Called once all stored values are in the widgets.
		m_eingabeControl.ResetAllEdit();
		m_auftragControl.SetDate(instanz.GetDatenDate(19852));
	}

	/**
	 * Resolves each param's UID to its object, in list order; the role texts in the params are not
	 * kept.
	 */
	private List<IObjectInfo> GetBeteiligungList(List<ParteirolleParam> data_info_list) {
		List<IObjectInfo> beteiligung_list = new LinkedList<IObjectInfo>();
		Iterator<ParteirolleParam> param_it = data_info_list.iterator();
		while (param_it.hasNext()) {
			ParteirolleParam param = param_it.next();
			IObjectInfo beteiliger = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.get_beteiligung_uid());
			beteiligung_list.add(beteiliger);
		}
		return beteiligung_list;
	}

	/**
	 * Requires a selected template. The role text is taken from the template field matching the
	 * role flag, the same fields OnVerfahrenChanged used as combo labels, and the flag itself is
	 * stored alongside; any flag other than 0 or 1 is written as 2.
	 */
	public void GetInstanzInfo(IObjectInfo instanz) throws Exception {
		IObjectInfo vorlageInfo = m_verfahrenCombo.GetCurrentObject();
		instanz.SetDaten(18223, m_verfahrenCombo.GetCurrentObject().GetDatenText(20303));
		instanz.SetDaten(18224, GetAktiveRollen());
		instanz.SetDaten(18225, GetPassiveRollen());
		instanz.SetDaten(18204, GetNeutraleRollen());
		instanz.SetDaten(18208, m_kurzrubrumEdit.GetText().trim());
		instanz.SetDaten(18200, GetStreitwert());
		instanz.SetDaten(18229, m_währung_iso);
		if (m_parteirolleCombo.GetCurrentFlag() == 0) {
			instanz.SetDaten(18217, vorlageInfo.GetDatenText(9516));
			instanz.SetDaten(18219, 0);
		} else if (m_parteirolleCombo.GetCurrentFlag() == 1) {
			instanz.SetDaten(18217, vorlageInfo.GetDatenText(9519));
			instanz.SetDaten(18219, 1);
		} else {
			instanz.SetDaten(18217, vorlageInfo.GetDatenText(9522));
			instanz.SetDaten(18219, 2);
		}
		if (m_is_streitwert) {
			instanz.SetDaten(18200, m_streitwertControl.GetBetrag());
		} else {
			instanz.SetDaten(18200, 0);
		}
		instanz.SetDaten(18236, m_auftragControl.GetDate());
	}

	/**
	 * Each check adds its own message, so several problems can be reported at once; the Kurzrubrum
	 * is checked after trimming, so blanks alone do not pass.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		if (m_verfahrenCombo.GetSize() == 0) {
			nextinfo.AddInvalidComponent(m_verfahrenCombo.GetComponent(), "Für die aktuelle Ländereinstellung gibt es keine Verfahren.");
		}
		if (m_parteirolleCombo.GetSize() == 0) {
			nextinfo.AddInvalidComponent(m_parteirolleCombo.GetComponent(), "Die ausgewählte Vorlage enthält keine Parteirollen.");
		}
		if (m_kurzrubrumEdit.GetText().trim().isEmpty()) {
			nextinfo.AddInvalidComponent(m_kurzrubrumEdit.GetComponent(), "Bitte geben Sie ein Kurzrubrum ein");
		}
	}

	public void OnVerfahrenChanged() {
		// Flags are reset before the null check, so without a template the role combo is empty and
		// all three sides count as absent.
		m_parteirolleCombo.Clear();
		IObjectInfo instanzVorlageInfo = m_verfahrenCombo.GetCurrentObject();
		m_aktive_vorhanden = false;
		m_passive_vorhanden = false;
		m_neutrale_vorhanden = false;
		if (instanzVorlageInfo == null) {
			return;
		}
		// A side appears in the role combo only when its template switch is "JA", labelled with
		// that side's role text and keyed by flag 0, 1 or 2.
		if (instanzVorlageInfo.GetDatenText(9508).equals("JA")) {
			m_parteirolleCombo.AppendFlag(0, instanzVorlageInfo.GetDatenText(9516));
			m_aktive_vorhanden = true;
		}
		if (instanzVorlageInfo.GetDatenText(9509).equals("JA")) {
			m_parteirolleCombo.AppendFlag(1, instanzVorlageInfo.GetDatenText(9519));
			m_passive_vorhanden = true;
		}
		if (instanzVorlageInfo.GetDatenText(9510).equals("JA")) {
			m_parteirolleCombo.AppendFlag(2, instanzVorlageInfo.GetDatenText(9522));
			m_neutrale_vorhanden = true;
		}
		m_kurzrubrum_vorlage = instanzVorlageInfo.GetDatenText(9501);
		// The currency is set on the control before SetStreitwertOn fills the amount, and kept for
		// GetInstanzInfo.
		m_währung_iso = instanzVorlageInfo.GetDatenText(9515);
		m_streitwertControl.SetWaehrungIso(m_währung_iso);
		if (instanzVorlageInfo.GetDatenText(9504).equals("JA")) {
			SetStreitwertOn();
		} else {
			SetStreitwertOff();
		}
		// Rebuilds party lists and Kurzrubrum for the role now current in the refilled combo.
		OnParteirolleChanged();
	}

	public void OnInstanzVorlageNeu() {
		// Only reloads when the external template creation reports success; clearing the combo
		// changes the current template, so the roles are rebuilt.
		if (VorlagenVerwaltung.NeueInstanzVorlageExtern(LaenderInfo.GetCurrentLandISO())) {
			m_verfahrenCombo.Clear();
			m_verfahrenCombo.AppendObjectList(Network.GetClientManager().GetInstanzVorlagenList());
			OnVerfahrenChanged();
		}
	}

	private void SetStreitwertOff() {
		m_streitwertLabel.SetText("");
		// Resets the amount so a hidden control holds 0.
		m_streitwertControl.SetBetrag(0);
		m_streitwertControl.SetVisible(false);
		m_is_streitwert = false;
	}

	private void SetStreitwertOn() {
		m_streitwertControl.SetVisible(true);
		m_streitwertLabel.SetText("Streitwert");
		m_streitwertControl.SetBetrag(m_vorschlag_streitwert);
		m_is_streitwert = true;
	}

	public void OnParteirolleChanged() {
		// All lists are cleared first, so an empty role combo leaves every side empty.
		m_aktive_partei_list.clear();
		m_passive_partei_list.clear();
		m_neutrale_partei_list.clear();
		if (m_parteirolleCombo.GetSize() == 0) {
			return;
		}
		// Flag 0 makes the m_mandanten_list entries active and m_gegner_list passive, flag 1 swaps
		// them, and flag 2 puts only m_mandanten_list on the neutral side and hides the button.
		if (m_parteirolleCombo.GetCurrentFlag() == 0) {
			m_parteirolleButton.SetVisible(true);
			m_aktive_partei_list.addAll(m_mandanten_list);
			m_passive_partei_list.addAll(m_gegner_list);
		}
		if (m_parteirolleCombo.GetCurrentFlag() == 1) {
			m_parteirolleButton.SetVisible(true);
			m_aktive_partei_list.addAll(m_gegner_list);
			m_passive_partei_list.addAll(m_mandanten_list);
		}
		if (m_parteirolleCombo.GetCurrentFlag() == 2) {
			m_parteirolleButton.SetVisible(false);
			m_neutrale_partei_list.addAll(m_mandanten_list);
		}
		KurzrubrumBestimmen();
		OnPageChanged();
	}

	private void KurzrubrumBestimmen() {
		// The Kurzrubrum is regenerated only while the user has not edited it, so a typed text
		// survives template and role changes.
		if (m_kurzrubrumEdit.IsModified() == false) {
			// Die Dummy-Instanz liefert die aktuellen Werte für die Skript-Vorlage
			try {
				// Any exception while filling the dummy is ignored and the text is still
				// generated.
				GetInstanzInfo(m_dummy_instanzInfo);
			} catch (Exception e) {
			}
			m_kurzrubrumEdit.SetText(GetScriptedText(m_kurzrubrum_vorlage));
		}
	}

	public void OnKurzrubrumChanged() {
	}

	public void OnParteirolleClicked() {
		// The dialog is told whether flag 0 is current and receives only the lists for sides the
		// template enables.
		ParteirolleDialog parteirolle_dialog = new ParteirolleDialog();
		IObjectInfo verfahren_vorlage = m_verfahrenCombo.GetCurrentInfo();
		boolean aktiv = m_parteirolleCombo.GetCurrentFlag() == 0;
		parteirolle_dialog.SetBeteiligungen(m_mandanten_list, m_gegner_list, m_sonstige_list, verfahren_vorlage, aktiv);
		if (m_aktive_vorhanden) {
			parteirolle_dialog.SetAktiveParteirollen(m_aktive_partei_list);
		}
		if (m_passive_vorhanden) {
			parteirolle_dialog.SetPassiveParteirollen(m_passive_partei_list);
		}
		if (m_neutrale_vorhanden) {
			parteirolle_dialog.SetNeutraleParteirollen(m_neutrale_partei_list);
		}
		// Only on ok are all three lists replaced by the dialog's result and the Kurzrubrum
		// regenerated; otherwise the page is left unchanged.
		if (parteirolle_dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			m_aktive_partei_list.clear();
			m_passive_partei_list.clear();
			m_neutrale_partei_list.clear();
			m_aktive_partei_list.addAll(parteirolle_dialog.GetAktiveParteirollen());
			m_passive_partei_list.addAll(parteirolle_dialog.GetPassiveParteirollen());
			m_neutrale_partei_list.addAll(parteirolle_dialog.GetNeutraleParteirollen());

			KurzrubrumBestimmen();
			OnPageChanged();
		}
	}

	public IObjectInfo GetInstanzVorlage() {
		return m_verfahrenCombo.GetCurrentObject();
	}

	/**
	 * Builds one ParteirolleParam per active party, choosing the template's text 9517 when the
	 * party's item 21235 is set and 9516 otherwise; without a template the list is empty.
	 */
	public List<ParteirolleParam> GetAktiveRollen() {
		List<ParteirolleParam> data_info_list = new LinkedList<ParteirolleParam>();
		IObjectInfo vorlageInfo = GetInstanzVorlage();
		if (vorlageInfo != null) {
			String aktive_m = vorlageInfo.GetDatenText(9516);
			String aktive_w = vorlageInfo.GetDatenText(9517);
			Iterator<IObjectInfo> aktive_it = m_aktive_partei_list.iterator();
			while (aktive_it.hasNext()) {
				IObjectInfo aktive = aktive_it.next();
				ParteirolleParam aktive_parteirolle_param = null;
				if (aktive.GetDatenBool(21235)) { // Frau?
					aktive_parteirolle_param = new ParteirolleParam(aktive.GetZenlatroUID(), aktive_w);
				} else {
					aktive_parteirolle_param = new ParteirolleParam(aktive.GetZenlatroUID(), aktive_m);
				}
				data_info_list.add(aktive_parteirolle_param);
			}
		}
		return data_info_list;
	}

	/**
	 * Same pattern as GetAktiveRollen, using the template texts 9519 and 9520 and the passive
	 * list.
	 */
	public List<ParteirolleParam> GetPassiveRollen() {
		List<ParteirolleParam> data_info_list = new LinkedList<ParteirolleParam>();
		IObjectInfo vorlageInfo = GetInstanzVorlage();
		if (vorlageInfo != null) {
			String passive_m = vorlageInfo.GetDatenText(9519);
			String passive_w = vorlageInfo.GetDatenText(9520);
			Iterator<IObjectInfo> passive_it = m_passive_partei_list.iterator();
			while (passive_it.hasNext()) {
				IObjectInfo aktive = passive_it.next();
				ParteirolleParam passive_parteirolle_param = null;
				if (aktive.GetDatenBool(21235)) { // Frau?
					passive_parteirolle_param = new ParteirolleParam(aktive.GetZenlatroUID(), passive_w);
				} else {
					passive_parteirolle_param = new ParteirolleParam(aktive.GetZenlatroUID(), passive_m);
				}
				data_info_list.add(passive_parteirolle_param);
			}
		}
		return data_info_list;
	}

	/**
	 * Same pattern as GetAktiveRollen, using the template texts 9522 and 9523 and the neutral
	 * list.
	 */
	public List<ParteirolleParam> GetNeutraleRollen() {
		List<ParteirolleParam> data_info_list = new LinkedList<ParteirolleParam>();
		IObjectInfo vorlageInfo = GetInstanzVorlage();
		if (vorlageInfo != null) {
			String neutrale_m = vorlageInfo.GetDatenText(9522);
			String neutrale_w = vorlageInfo.GetDatenText(9523);
			Iterator<IObjectInfo> neutrale_it = m_neutrale_partei_list.iterator();
			while (neutrale_it.hasNext()) {
				IObjectInfo aktive = neutrale_it.next();
				ParteirolleParam neutrale_parteirolle_param = null;
				if (aktive.GetDatenBool(21235)) { // Frau?
					neutrale_parteirolle_param = new ParteirolleParam(aktive.GetZenlatroUID(), neutrale_w);
				} else {
					neutrale_parteirolle_param = new ParteirolleParam(aktive.GetZenlatroUID(), neutrale_m);
				}
				data_info_list.add(neutrale_parteirolle_param);
			}
		}
		return data_info_list;
	}

	public long GetStreitwert() {
		if (m_is_streitwert) {
			return m_streitwertControl.GetBetrag();
		}
		return 0;
	}

	/**
	 * Evaluates the text with the script helper bound to the dummy instance, so the dummy should
	 * be refilled first, as KurzrubrumBestimmen does.
	 */
	@Override
	public String GetScriptedText(String script_in_text) {
		return m_script_helper.ScriptText(script_in_text);
	}

	public void HideVerfahrenVorlage() {
		m_instanzVorlageNeu.SetVisible(false);
	}

	@Override
	public String GetTitel() {
		return "Verfahren auswählen";
	}

	public void SetVerfahren(String bestimmtes_verfahren) {
		// Selects the template by its display text and rebuilds roles and Kurzrubrum for it.
		m_verfahrenCombo.SetCurrentItemText(bestimmtes_verfahren);
		OnVerfahrenChanged();
	}
}
