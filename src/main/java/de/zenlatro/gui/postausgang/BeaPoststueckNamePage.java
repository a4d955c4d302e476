/*
 * Backs a wizard page for an incoming beA message without attachments, where the user names the
 * item, picks a sender from the file's proceedings or parties, picks the staff member who receives
 * it and, when the court asked for one, sets up the eEB reply. SetPoststück has to run before
 * SetAkte, because InitAkte and InitJustiz read m_poststück for the DTO and the sender suggestion.
 * InitPage binds widget events to the public On… handlers. OnAbsenderActivated recomputes the
 * file-number and Safe-ID checkboxes on every sender change, and ReadPoststück copies the choices
 * into the import parameters of the message and its attachments.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.bea.EEBCreateParam;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.EEBCreateDialog;
import de.zenlatro.gui.verwaltung.GerichtVerwaltung;
import de.zenlatro.gui.verwaltung.InstanzVerwaltung;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckHelper;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.List;

import persistent.DezernatParam;
import persistent.IObjectInfo;
import persistent.dto.PosteingangDTO;
import persistent.dto.PosteingangDTOHelper;

public class BeaPoststueckNamePage extends Ui_BeaPoststueckNamePage {
	/**
	 * Sentinel flag for the placeholder entry in both the sender combo and the eEB combo; -123
	 * lies outside the eEB codes 0 to 3, so it never matches a real code.
	 */
	private static final long FLAG_KEIN_ABSENDER = -123;
	/**
	 * Set by SetAkte and null until then; InitJustiz, OnEmpfängerActivated and ReadPoststück
	 * dereference it.
	 */
	private IObjectInfo m_akte = null;
	private PoststueckInfo m_poststück;
	TextEditControl m_bezeichnung_edit = new TextEditControl(fm_BezeichnungEdit);
	LabelControl m_message_id_label = new LabelControl(fm_MessageIDLabel);
	LabelControl m_eingang_datum_label = new LabelControl(fm_EingangDatumLabel);
	LabelControl m_eeb_hinweis_label = new LabelControl(fm_EebHinweisLabel);
	ButtonControl m_eeb_button = new ButtonControl(fm_EebButton);
	ComboControl m_eeb_combo = new ComboControl(fm_EebCombo);
	LabelControl m_safeid_absender_label = new LabelControl(fm_SafeIDAbsenderNameLabel);
	ComboControl m_absender_combo = new ComboControl(fm_AbsenderCombo);
	ButtonControl m_absender_button = new ButtonControl(fm_AbsenderButton);
	CheckBoxControl m_safeid_check = new CheckBoxControl(fm_SafeIDCheck);
	CheckBoxControl m_is_justiz_check = new CheckBoxControl(fm_JustizAbsenderCheck);
	LabelControl m_aktenzeichen_oder_verfahren_label = new LabelControl(fm_AktenzeichenOderVerfahrenLabel);
	LabelControl m_aktenzeichen_label = new LabelControl(fm_AktenzeichenLabel);
	CheckBoxControl m_aktenzeichen_check = new CheckBoxControl(fm_AktenzeichenCheck);
	LabelControl m_internes_aktenzeichen_label = new LabelControl(fm_InternAktenzeichenLabel);
	LabelControl m_verfahren_label = new LabelControl(fm_VerfahrenLabel);
	LabelControl m_safeid_empfänger_label = new LabelControl(fm_SafeIDEmpfängerNameLabel);
	ComboControl m_empfänger_combo = new ComboControl(fm_EmpfängerCombo);
	LabelControl m_empfänger_beteiligt_label = new LabelControl(fm_UserBeteiligungLabel);

	/**
	 * Taken from the DTO in InitPoststück; OnAbsenderNeu looks up the court with it.
	 */
	private String m_absender_safe_id = "";

	/**
	 * Gray italic placeholder texts: one for the eEB combo, one for the sender combo.
	 */
	private static final String HTML_EEB_SPÄTER_ERSTELLEN = "<html><span style=\"color:#777777;\"><i>- Später erstellen -</i></span></html>";
	private static final String HTML_KEINE_ZUORDNUNG = "<html><span style=\"color:#777777;\"><i>- Keine Zuordnung -</i></span></html>";
	private static final String EEB_ANGEFORDERT = "<html><p style= \"margin:0;\"><span style=\"font-style:italic;font-weight:bold;color:#aa0000;\">eEB</span> angefordert</p></html>";
	private static final String KEIN_EEB_ANGEFORDERT = "<html><p style= \"margin:0;\">Kein <span style=\"font-style:italic;font-weight:bold;color:#aa0000;\">eEB</span> angefordert</p></html>";

	public BeaPoststueckNamePage() {
		InitPage();
	}

	private void InitPage() {
		// Handlers are bound by their method name as a string, so renaming an On… method means
		// changing the matching string here too.
		m_eeb_button.ConnectClicked(this, "OnEebClicked()");
		m_eeb_combo.ConnectActivated(this, "OnEebActivated()");
		m_safeid_check.ConnectChecked(this, "OnSafeIdUebernehmenChecked()");
		m_aktenzeichen_check.ConnectChecked(this, "OnAktenzeichenUebernehmenChecked()");
		m_absender_combo.ConnectActivated(this, "OnAbsenderActivated()");
		m_empfänger_combo.ConnectActivated(this, "OnEmpfängerActivated()");
		m_bezeichnung_edit.ConnectTextEdited(this, "OnBezeichnungEdit()", 500, 500);
		m_is_justiz_check.ConnectChecked(this, "OnJustizCheck()");
		m_absender_button.ConnectClicked(this, "OnAbsenderNeu()");

		// The eEB flags must exist before InitPoststück selects flag 0 on them.
		InitEeb();
		InitUserCombo();

		m_internes_aktenzeichen_label.SetText("");
	}

	public void OnJustizCheck() {
		InitJustiz();
	}

	/**
	 * Creates a sender record in the file, adds it to the combo and selects it. With the court
	 * checkbox set, this is a proceeding of type "Klage" for the court matching the message's
	 * Safe-ID, carrying the court file number shown on the page. Otherwise it is a new party with
	 * the role "Rechtsanwalt".
	 */
	public void OnAbsenderNeu()
	{
		IObjectInfo neuer_absender = null;
		if (m_is_justiz_check.IsChecked())
		{
			IObjectInfo gericht = GerichtVerwaltung.FindGericht(m_absender_safe_id);
			// If no court matches the Safe-ID, key 0 is passed on.
			long findkey = gericht != null ? gericht.GetDatenLong(2115) : 0;
			String aktenzeichen = m_aktenzeichen_label.GetText();
			neuer_absender = InstanzVerwaltung.InstanzNeu(m_akte, "Klage", findkey, aktenzeichen, false);
		}
		else
		{
			neuer_absender = PersonVerwaltung.BeteiligungNeu(m_akte, "Rechtsanwalt", false);
		}
		
		m_absender_combo.AppendObject(neuer_absender);
		m_absender_combo.SetCurrentObject(neuer_absender);
		
		// Called directly so the labels and checkboxes follow the newly selected sender.
		OnAbsenderActivated();
	}

	/**
	 * Adds the placeholder and the codes 0 to 3, then hides combo and button; InitPoststück shows
	 * them again only for a court eEB request.
	 */
	private void InitEeb() {
		m_eeb_combo.AppendFlag(FLAG_KEIN_ABSENDER, HTML_EEB_SPÄTER_ERSTELLEN);
		m_eeb_combo.AppendFlag(0, "Zugang bestätigen");
		m_eeb_combo.AppendFlag(1, "Empfänger nicht beteiligt");
		m_eeb_combo.AppendFlag(2, "Sendung unvollständig");
		m_eeb_combo.AppendFlag(3, "Signaturfehler");
		m_eeb_combo.SetVisible(false);
		m_eeb_button.SetVisible(false);
		m_eeb_combo.SetCurrentFlag(FLAG_KEIN_ABSENDER);
	}

	/**
	 * The dialog edits the current eEB parameters, and they are written back only on OK, so a
	 * cancel leaves both the parameters and the combo unchanged.
	 */
	public void OnEebClicked() {
		EEBCreateParam create_param = m_poststück.GetEEBCreateParam();
		EEBCreateDialog dialog = new EEBCreateDialog();
		dialog.SetEEBCreateParam(create_param);
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			dialog.ReadEEBCreateParam(create_param);
			m_poststück.SetEEBCreateParam(create_param);
			m_eeb_combo.SetCurrentFlag(create_param.GetCode());
		}
	}

	public void OnEebActivated() {
		// The long flag is narrowed to int, so choosing the placeholder stores code -123.
		int option = (int) m_eeb_combo.GetCurrentFlag();
		EEBCreateParam eeb_create_param = m_poststück.GetEEBCreateParam();
		eeb_create_param.SetCode(option);
		eeb_create_param.SetDefaultStörungsgrundIfUnmodified(option);
		// Written back so the poststück holds the updated parameter object.
		m_poststück.SetEEBCreateParam(eeb_create_param);
	}

	public void OnSafeIdUebernehmenChecked() {

	}

	public void OnAktenzeichenUebernehmenChecked() {

	}

	/**
	 * Both checkboxes are recomputed from the chosen sender. A proceeding reads its text and
	 * internal file number from one set of fields, a party from another. "Take over file number"
	 * is pre-checked when the internal number is empty. The Safe-ID checkbox is enabled and
	 * checked only when the sender has no internal Safe-ID. Example: a party with a blank number
	 * and no Safe-ID shows "kein Aktenzeichen" and gets both boxes checked.
	 */
	public void OnAbsenderActivated() {
		m_safeid_check.SetEnabled(false);
		m_safeid_check.SetChecked(false);

		if (m_absender_combo.GetCurrentFlag() != FLAG_KEIN_ABSENDER) {
			m_aktenzeichen_check.SetEnabled(true);
			BeaSafeIdParam interne_safe_id = BeaSafeIdParam.EmptyID;
			IObjectInfo current_absender = m_absender_combo.GetCurrentInfo();

			if (m_is_justiz_check.IsChecked()) {
				m_verfahren_label.SetText("(" + current_absender.GetItemText(4706) + ")");
				// Trimmed so that a number made only of spaces counts as missing.
				String internes_aktenzeichen = current_absender.GetDatenText(19801).trim();
				m_internes_aktenzeichen_label
						.SetText(internes_aktenzeichen.isEmpty() ? "kein Aktenzeichen" : internes_aktenzeichen);

				m_aktenzeichen_check.SetChecked(internes_aktenzeichen.isEmpty());

				// Versuche Safe Id über das Gericht der Instanz zu bekommen
				IObjectInfo gericht = current_absender.GetDatenObject(19834);
				// A proceeding without a linked court keeps the empty Safe-ID, which enables the
				// Safe-ID checkbox below.
				if (gericht != null)
					interne_safe_id = gericht.GetDataInfo(2133).GetBeaSafeIdParam();
			} else {
				m_verfahren_label.SetText("(" + current_absender.GetItemText(6221) + ")");
				String internes_aktenzeichen = current_absender.GetDatenText(21209)
						.trim();
				m_internes_aktenzeichen_label
						.SetText(internes_aktenzeichen.isEmpty() ? "kein Aktenzeichen" : internes_aktenzeichen);

				m_aktenzeichen_check.SetChecked(internes_aktenzeichen.isEmpty());

				// Versuche Safe Id der Beteiligung zu bekommen
				interne_safe_id = current_absender.GetDataInfo(21240)
						.GetBeaSafeIdParam();
			}

			if (interne_safe_id.IsEmpty()) {
				m_safeid_check.SetChecked(true);
				m_safeid_check.SetEnabled(true);
			} else {
				m_safeid_check.SetChecked(false);
				m_safeid_check.SetEnabled(false);
			}
		} else {
			// With no sender chosen, file-number takeover is switched off and disabled.
			m_verfahren_label.SetText("(Kein aktives Verfahren)");
			m_aktenzeichen_check.SetChecked(false);
			m_aktenzeichen_check.SetEnabled(false);
			m_internes_aktenzeichen_label.SetText("");
		}

		// Also reached when the user switches between court and party sender, because InitJustiz
		// ends here.
		OnPageChanged();
	}

	/**
	 * Shows the dezernat assignment of the chosen staff member when their UID matches a bearbeiter
	 * among the file's dezernat entries; the first match wins. A null selection or no match shows
	 * "(nicht beteiligt)".
	 */
	public void OnEmpfängerActivated() {
		IObjectInfo user = m_empfänger_combo.GetCurrentInfo();

		if (user != null) {
			ZenlatroUID user_uid = user.GetZenlatroUID();

			List<DezernatParam> dezernat_list = m_akte.GetDataInfo(9661).GetDezernatParamList();
			for (DezernatParam dezernat : dezernat_list) {
				if (user_uid.equals(dezernat.m_bearbeiter_uid)) {
					m_empfänger_beteiligt_label.SetText("(" + dezernat.get_dezernat_zuordnung() + ")");
					return;
				}
			}
		}

		m_empfänger_beteiligt_label.SetText("(nicht beteiligt)");
	}

	public void OnBezeichnungEdit() {
		OnPageChanged();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		// The name is the only field checked here; an empty name marks the edit as invalid with a
		// hint.
		if (m_bezeichnung_edit.IsEmpty()) {
			nextinfo.AddInvalidComponent(m_bezeichnung_edit.GetComponent(), "Bitte einen Namen eingeben");
		}
	}

	@Override
	public String GetTitel() {
		return "Bearbeiten der beA Nachricht (ohne Anhänge)";
	}

	/**
	 * Must come before SetAkte, since InitAkte reads this object.
	 */
	public void SetPoststück(PoststueckInfo poststueck) {
		m_poststück = poststueck;
		InitPoststück();
	}

	/**
	 * Resets the checkboxes and rebuilds the sender and recipient choices for this file.
	 */
	public void SetAkte(IObjectInfo akte) {
		m_akte = akte;
		InitAkte();
	}

	public void InitUserCombo() {
		KanzleiDaten.FillAlleBearbeiter(m_empfänger_combo);
	}

	private void InitAkte() {
		Reset();
		PosteingangDTO dto = m_poststück.GetPosteingangDTO();
		m_safeid_empfänger_label.SetText(PosteingangDTOHelper.GetPostWorkflowName(dto));

		// Court or party mode starts from the DTO; InitJustiz then fills the sender list to match.
		m_is_justiz_check.SetChecked(PosteingangDTOHelper.IsAbsenderJustiz(dto));
		InitJustiz();

		IObjectInfo user = PosteingangDTOHelper.GetPostWorkflowUser(dto);

		// Zuerst den Bearbeiter der Akte, dann den Workflow-Benutzer vorbelegen
		m_empfänger_combo.SetCurrentObject(m_akte.GetDatenObject(9607));
		m_empfänger_combo.SetCurrentObject(user);
		// Updates the involvement label for whichever recipient ended up selected.
		OnEmpfängerActivated();
	}

	private void InitJustiz() {
		// Clearing and re-adding the placeholder first keeps "Keine Zuordnung" as an option in
		// both modes.
		m_absender_combo.Clear();
		m_absender_combo.AppendFlag(FLAG_KEIN_ABSENDER, HTML_KEINE_ZUORDNUNG);

		if (m_is_justiz_check.IsChecked()) {
			// Justiz Absender
			IObjectInfo verfahren = PoststueckHelper.GetVorschlagVerfahren(m_poststück);
			List<IObjectInfo> verfahren_list = m_akte.GetObjectInfoList(9666);
			// Chooses which item text the combo displays, which differs between proceedings and
			// parties.
			m_absender_combo.SetTextFlag(4701);
			m_absender_combo.AppendObjectList(verfahren_list);
			m_absender_combo.SetCurrentObject(verfahren);
		} else {
			// Personen Absender
			IObjectInfo absender = PoststueckHelper.GetVorschlagAbsender(m_poststück);
			List<IObjectInfo> beteiligte_liste = m_akte.GetObjectInfoList(9785);
			m_absender_combo.SetTextFlag(6225);
			m_absender_combo.AppendObjectList(beteiligte_liste);
			m_absender_combo.SetCurrentObject(absender);
		}

		// Trigger
		OnAbsenderActivated();
	}

	private void Reset() {
		m_safeid_check.SetEnabled(false);
		m_safeid_check.SetChecked(false);
		m_aktenzeichen_check.SetEnabled(false);
	}

	/**
	 * Fills the name, message ID, arrival date, eEB hint, sender Safe-ID name and court file
	 * number from the DTO.
	 */
	private void InitPoststück() {
		PosteingangDTO dto = m_poststück.GetPosteingangDTO();

		m_bezeichnung_edit.SetText(m_poststück.GetBezeichnung());
		m_bezeichnung_edit.SetInfoText(m_poststück.GetBezeichnung());

		// With no name supplied, the default becomes "beA-Nachricht vom <arrival date>", and the
		// info text says the sender gave none.
		if (m_bezeichnung_edit.IsEmpty()) {
			m_bezeichnung_edit
					.SetText(StringHelper.Format("beA-Nachricht vom %s", StringHelper.datum(m_poststück.GetEingangsDatum())));
			m_bezeichnung_edit.SetInfoText("Der Absender hat keine Bezeichnung angegeben");
		}

		m_message_id_label.SetText(StringHelper.Long(dto.m_display_bea_message_id));
		m_eingang_datum_label.SetText(StringHelper.datum_zeit_kurz(dto.m_eingang_datum));
		m_eeb_hinweis_label.SetText(GetEebText(dto));

		// On an eEB request, code 0 ("Zugang bestätigen") is preselected and written into the
		// parameters at once, so confirming receipt is the default without any user action.
		if (dto.m_display_bea_is_justiz_eeb_anforderung) {
			m_eeb_combo.SetVisible(true);
			m_eeb_button.SetVisible(true);
			m_eeb_combo.SetCurrentFlag(0);
			OnEebActivated();
		}

		m_safeid_absender_label.SetText(dto.m_display_bea_safeid_name);
		m_aktenzeichen_label.SetText(dto.m_display_bea_gericht_aktenzeichen);
		m_absender_safe_id = dto.m_display_bea_safeid;
	}

	private String GetEebText(PosteingangDTO dto) {
		if (dto.m_display_bea_is_justiz_eeb_anforderung)
			return EEB_ANGEFORDERT;
		else
			return KEIN_EEB_ANGEFORDERT;
	}

	/**
	 * Copies the page state into the import parameters of the message and each attachment from the
	 * given poststück; the Safe-ID choice goes to m_poststück.
	 */
	public void ReadPoststück(PoststueckInfo poststueckInfo) {
		PostImportParam doc_param = poststueckInfo.GetPostImportParam();

		doc_param.SetAkte(m_akte.GetZenlatroUID());
		doc_param.SetImportBezeichnung(m_bezeichnung_edit.GetTrimText());
		// Sender data is set only when a real sender is selected; with the placeholder, the
		// message and its attachments get no sender.
		if (m_absender_combo.GetCurrentFlag() != FLAG_KEIN_ABSENDER) {
			IObjectInfo empfänger = m_absender_combo.GetCurrentInfo();
			List<PostImportParam> anhänge = poststueckInfo.GetPosteingangAnhangList();
			if (m_is_justiz_check.IsChecked()) {
				doc_param.SetGerichtOderPerson(empfänger);
				// In court mode, null attachments are skipped.
				anhänge.stream().filter(anhang -> {
					return anhang != null;
				}).forEach(anhang -> {
					anhang.SetGerichtOderPerson(empfänger);
				});
			} else {
				if (empfänger != null) {
					// In party mode, the entry itself is used if it is a person, otherwise the
					// object linked from that party.
					IObjectInfo person = empfänger.IsPerson() ? empfänger
							: empfänger.GetDatenObject(21201);
					doc_param.SetGerichtOderPerson(person);
					anhänge.stream().forEach(anhang -> {
						anhang.SetGerichtOderPerson(person);
					});
				}
			}
			// The sender name is the combo's displayed text, the same for the message and every
			// attachment.
			doc_param.SetAbsenderName(m_absender_combo.GetCurrentItemText());
			anhänge.stream().forEach(anhang -> {
				anhang.SetAbsenderName(m_absender_combo.GetCurrentItemText());
			});
		}
		// A recipient must be selected here, because its UID is read without a null check.
		IObjectInfo empfänger = m_empfänger_combo.GetCurrentInfo();
		doc_param.SetEmpfängerUID(empfänger.GetZenlatroUID());
		List<PostImportParam> anhänge = poststueckInfo.GetPosteingangAnhangList();
		anhänge.stream().forEach(anhang -> {
			anhang.SetEmpfängerUID(empfänger.GetZenlatroUID());
		});

		// The checkbox state decides whether the sender's Safe-ID is taken over.
		m_poststück.SetSafeIdÜbernehmen(m_safeid_check.IsChecked());
	}
}
