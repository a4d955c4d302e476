/*
 * Shows the logged-in user's hint and message settings as checkboxes and day spinners, loading
 * them into the controls in Init and writing them back in Exit only when something changed. Init
 * opens a client transaction and Exit ends it, or rolls it back on error, so the two calls belong
 * together as a pair. Every control reports edits to OnChanged, which raises the shared change
 * flag and enables each "soon" day spinner only while its matching checkbox is set.
 * GetHinweisParam and SetHinweisParam map the controls to the parameter object and back. The
 * Corona checkbox lies outside that mapping and is kept in the local configuration.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.param.BearbeiterHinweisParam;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.WidgetHelper;

import javax.swing.JPanel;

import persistent.IObjectInfo;

/**
 * Each field wraps a component inherited from Ui_HinweisePropPage. Field initialisers run before
 * the constructor body, so every control exists by the time the constructor connects it.
 */
public class HinweisPropPage extends Ui_HinweisePropPage {

	ButtonControl m_hilfe_button = new ButtonControl(fm_HilfeButton);
	SwingHilfe m_hilfe = new SwingHilfe();

	TabControl m_tabControl = new TabControl(fm_TabWidget);

	/**
	 * These panels hold the day spinners, and OnChanged enables or disables all children of a
	 * panel at once rather than the spinner alone.
	 */
	ComponentControl<JPanel> m_frist_spinpanel = new ComponentControl(fm_FristSpinPanel);
	ComponentControl<JPanel> m_termin_spinpanel = new ComponentControl(fm_TerminSpinPanel);
	ComponentControl<JPanel> m_aufgaben_spinpanel = new ComponentControl(fm_AufgabeSpinPanel);
	// Wiedervorlagen

	CheckBoxControl m_fristablauf_heute_start_check = new CheckBoxControl(fm_FristAblaufHeuteStartCheck);
	CheckBoxControl m_termine_heute_start_check = new CheckBoxControl(fm_TerminHeuteStartCheck);
	CheckBoxControl m_aufgaben_heute_start_check = new CheckBoxControl(fm_AufgabenHeuteStartCheck);
	CheckBoxControl m_wv_heute_start_check = new CheckBoxControl(fm_WvHeuteStartCheck);

	CheckBoxControl m_fristablauf_bald_start_check = new CheckBoxControl(fm_FristablaufBaldStartCheck);
	CheckBoxControl m_termine_bald_start_check = new CheckBoxControl(fm_TerminBaldStartCheck);
	CheckBoxControl m_aufgaben_bald_start_check = new CheckBoxControl(fm_AufgabenBaldStartCheck);

	/**
	 * Day counts for the "soon" hints, limited by the constructor to 1..99. GetHinweisParam reads
	 * their values even while the panels are disabled.
	 */
	XIntegerSpinnerControl m_fristablauf_bald_tage_spin = new XIntegerSpinnerControl(fm_FristBaldStartTage);
	XIntegerSpinnerControl m_termine_bald_tage_spin = new XIntegerSpinnerControl(fm_TerminBaldStartTage);
	XIntegerSpinnerControl m_aufgaben_bald_tage_spin = new XIntegerSpinnerControl(fm_AufgabenBaldStartTage);

	CheckBoxControl m_ueberfaellige_augaben_start_check = new CheckBoxControl(fm_ÜberfälligeAufgabenStartCheck);

	// Nachrichten

	CheckBoxControl m_hauptbearbeiter_nachricht_check = new CheckBoxControl(fm_HauptbearbeiterNachrichtCheck);
	CheckBoxControl m_frist_neu_nachricht_check = new CheckBoxControl(fm_FristNeuNachrichtCheck);
	CheckBoxControl m_termin_neu_nachricht_check = new CheckBoxControl(fm_TerminNeuNachrichtCheck);
	CheckBoxControl m_aufgabe_neu_nachricht_check = new CheckBoxControl(fm_AufgabeNeuNachrichtCheck);
	CheckBoxControl m_aufgabe_erledigt_nachricht_check = new CheckBoxControl(fm_AufgabeErledigtCheck);
	CheckBoxControl m_vermerk_neu_nachricht_check = new CheckBoxControl(fm_VermerkNeuNachrichtCheck);

	CheckBoxControl m_datensicherung_nachricht_check = new CheckBoxControl(fm_DatensicherungNachrichtCheck);
	CheckBoxControl m_system_nachricht_check = new CheckBoxControl(fm_SystemNachrichtCheck);
	CheckBoxControl m_passwort_nachricht_check = new CheckBoxControl(fm_PasswortNachrichtCheck);
	CheckBoxControl m_mitteilung_alle_nachricht_check = new CheckBoxControl(fm_MitteilungAlleNachrichtCheck);
	CheckBoxControl m_mitteilung_bearbeiter_nachricht_check = new CheckBoxControl(fm_MitteilungBearbeiterNachrichtCheck);

	CheckBoxControl m_info_zenlatro_nachricht_check = new CheckBoxControl(fm_InfoZenlatroNachrichtCheck);
	CheckBoxControl m_info_haufe_nachricht_check = new CheckBoxControl(fm_HaufeRechtCheck);
	/**
	 * Stored outside the parameter object: Init reads it from LocalConfig, and Exit writes it back
	 * there on every exit, whether or not m_change is set.
	 */
	CheckBoxControl m_corona_check = new CheckBoxControl(fm_CoronaCheck);

	// Hinweis nur beim Beenden

	CheckBoxControl m_frist_ablauf_ende_check = new CheckBoxControl(fm_FristAblaufEndeCheck);
	CheckBoxControl m_aufgabe_ablauf_ende_check = new CheckBoxControl(fm_AufgabeAblaufEndeCheck);
	CheckBoxControl m_vermerk_ungelesen_ende_check = new CheckBoxControl(fm_VermerkUngelesenEndeCheck);

	CheckBoxControl m_post_im_posteingang_check = new CheckBoxControl(fm_PostImPosteingangCheck);
	CheckBoxControl m_post_im_postausgang_check = new CheckBoxControl(fm_PostImPostausgangCheck);

	// Hinweis nur am n.t.Arbeitstag

	CheckBoxControl m_frist_morgen_ende_check = new CheckBoxControl(fm_FristMorgenEndeCheck);
	CheckBoxControl m_termin_morgen_ende_check = new CheckBoxControl(fm_TerminMorgenEndeCheck);
	CheckBoxControl m_aufgabe_morgen_ende_check = new CheckBoxControl(fm_AufgabeMorgenEndeCheck);

	CheckBoxControl m_akten_ohne_wv_check = new CheckBoxControl(fm_AktenOhneWvEndeCheck);
	CheckBoxControl m_frist_ohne_bestaetigung_check = new CheckBoxControl(fm_NichtBestaetigteFristenEndeCheck);

	/**
	 * True once any control has changed since the last load. Exit writes the parameters back only
	 * when it is set, and SetHinweisParam clears it so that a freshly loaded page counts as
	 * unchanged.
	 */
	private boolean m_change;

	/**
	 * Wires every checkbox and spinner to OnChanged by passing the method name as a string, so
	 * renaming OnChanged would cut all of these connections.
	 */
	HinweisPropPage()
	{
		m_hilfe.SetHilfeParam("Hilfe zu Nachrichten konfigurieren", "Hilfestellung zum Verwalten und Konfigurieren von Nachrichten und Mitteilungen", "Hinweis.konfigurieren", m_hilfe_button);

		m_fristablauf_heute_start_check.ConnectChecked(this, "OnChanged()");
		m_termine_heute_start_check.ConnectChecked(this, "OnChanged()");
		m_aufgaben_heute_start_check.ConnectChecked(this, "OnChanged()");
		m_wv_heute_start_check.ConnectChecked(this, "OnChanged()");

		m_fristablauf_bald_start_check.ConnectChecked(this, "OnChanged()");
		m_termine_bald_start_check.ConnectChecked(this, "OnChanged()");
		m_aufgaben_bald_start_check.ConnectChecked(this, "OnChanged()");

		m_fristablauf_bald_tage_spin.ConnectChanged(this, "OnChanged()");
		m_termine_bald_tage_spin.ConnectChanged(this, "OnChanged()");
		m_aufgaben_bald_tage_spin.ConnectChanged(this, "OnChanged()");

		// Tage-Spins auf 1 bis 99 begrenzen
		m_fristablauf_bald_tage_spin.SetRange(1, 99);
		m_termine_bald_tage_spin.SetRange(1, 99);
		m_aufgaben_bald_tage_spin.SetRange(1, 99);

		m_ueberfaellige_augaben_start_check.ConnectChecked(this, "OnChanged()");

		// Nachrichten

		m_hauptbearbeiter_nachricht_check.ConnectChecked(this, "OnChanged()");
		m_frist_neu_nachricht_check.ConnectChecked(this, "OnChanged()");
		m_termin_neu_nachricht_check.ConnectChecked(this, "OnChanged()");
		m_aufgabe_neu_nachricht_check.ConnectChecked(this, "OnChanged()");
		m_aufgabe_erledigt_nachricht_check.ConnectChecked(this, "OnChanged()");
		m_vermerk_neu_nachricht_check.ConnectChecked(this, "OnChanged()");

		m_datensicherung_nachricht_check.ConnectChecked(this, "OnChanged()");
		m_system_nachricht_check.ConnectChecked(this, "OnChanged()");
		m_passwort_nachricht_check.ConnectChecked(this, "OnChanged()");
		m_mitteilung_alle_nachricht_check.ConnectChecked(this, "OnChanged()");
		m_mitteilung_bearbeiter_nachricht_check.ConnectChecked(this, "OnChanged()");

		m_info_zenlatro_nachricht_check.ConnectChecked(this, "OnChanged()");
		m_info_haufe_nachricht_check.ConnectChecked(this, "OnChanged()");

		m_frist_ablauf_ende_check.ConnectChecked(this, "OnChanged()");
		m_aufgabe_ablauf_ende_check.ConnectChecked(this, "OnChanged()");
		m_vermerk_ungelesen_ende_check.ConnectChecked(this, "OnChanged()");

		m_post_im_posteingang_check.ConnectChecked(this, "OnChanged()");
		m_post_im_postausgang_check.ConnectChecked(this, "OnChanged()");

		m_frist_morgen_ende_check.ConnectChecked(this, "OnChanged()");
		m_termin_morgen_ende_check.ConnectChecked(this, "OnChanged()");
		m_aufgabe_morgen_ende_check.ConnectChecked(this, "OnChanged()");

		m_akten_ohne_wv_check.ConnectChecked(this, "OnChanged()");
		m_frist_ohne_bestaetigung_check.ConnectChecked(this, "OnChanged()");
		
		// Toggling this checkbox also raises m_change, so Exit then stores the parameter object as
		// well.
		m_corona_check.ConnectChecked(this, "OnChanged()");
	}

	/**
	 * Resets the change flag and shows the first tab on every call, then opens a transaction that
	 * stays open until Exit. Returns true once the stored parameters are in the controls; any
	 * exception is logged and false is returned.
	 */
	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		m_change = false;
		m_tabControl.SetCurrentIndex(0);
		m_corona_check.SetChecked(LocalConfig.IsCoronaHinweis());
		try {
			// Started here and ended only in Exit, so the whole editing session runs inside one
			// transaction.
			Network.GetClientManager().StartTransaction();
			IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();
			BearbeiterHinweisParam param = bearbeiter_info.GetDataInfo(16240).GetBearbeiterHinweisParam();
			SetHinweisParam(param);
			return true;
		} catch (Exception e) {
			LogHelper.Error(e);
		}
		return false;
	}

	/**
	 * The Corona flag is saved before the network work, so it is kept even if that work fails. If
	 * anything changed, the controls are packed into a new parameter object and stored on the
	 * logged-in user before the transaction is committed. Any exception rolls the transaction
	 * back, which discards that write.
	 */
	@Override
	public void Exit()
	{
		LocalConfig.SetCoronaHinweis(m_corona_check.IsChecked());
		try {
			if(m_change)
			{
				IObjectInfo bearbeiter_info = Network.GetClientManager().GetAnmeldeBearbeiter();
				bearbeiter_info.SetDaten(15983, new DataInfo(GetHinweisParam()));
			}
			m_change = false;
			Network.GetClientManager().EndTransaction();
		} catch (Exception e) {
			LogHelper.Error(e);
			Network.GetClientManager().RollbackTransaction();
		}
	}

	/**
	 * Builds a fresh parameter object from the current control states, with one setter per
	 * control. It must stay the mirror of SetHinweisParam: any field not set here is stored with
	 * whatever default a new BearbeiterHinweisParam holds.
	 */
	private BearbeiterHinweisParam GetHinweisParam()
	{
		BearbeiterHinweisParam param = new BearbeiterHinweisParam();
		param.setFristenHeuteStart(m_fristablauf_heute_start_check.IsChecked());
		param.setTermineHeuteStart(m_termine_heute_start_check.IsChecked());
		param.setAufgabenHeuteStart(m_aufgaben_heute_start_check.IsChecked());
		param.setWvHeuteStart(m_wv_heute_start_check.IsChecked());
		param.setFristenBaldStart(m_fristablauf_bald_start_check.IsChecked());
		param.setTermineBaldStart(m_termine_bald_start_check.IsChecked());
		param.setAufgabenBaldStart(m_aufgaben_bald_start_check.IsChecked());
		// Spinner values are copied whether or not their checkbox is set, so a disabled spinner
		// keeps its day count for the next load.
		param.setFristenBaldTage(m_fristablauf_bald_tage_spin.GetCurrentValue());
		param.setTermineBaldTage(m_termine_bald_tage_spin.GetCurrentValue());
		param.setAufgabenBaldTage(m_aufgaben_bald_tage_spin.GetCurrentValue());
		param.setUeberfaelligeAufgaben(m_ueberfaellige_augaben_start_check.IsChecked());
		// Nachrichten
		param.setNeueAkte(m_hauptbearbeiter_nachricht_check.IsChecked());
		param.setNeueFristen(m_frist_neu_nachricht_check.IsChecked());
		param.setNeueTermine(m_termin_neu_nachricht_check.IsChecked());
		param.setNeueAufgaben(m_aufgabe_neu_nachricht_check.IsChecked());
		param.setErledigteAufgaben(m_aufgabe_erledigt_nachricht_check.IsChecked());
		param.setNeueVermerke(m_vermerk_neu_nachricht_check.IsChecked());
		param.setDatensicherung(m_datensicherung_nachricht_check.IsChecked());
		param.setSystem(m_system_nachricht_check.IsChecked());
		param.setAnmeldung(m_passwort_nachricht_check.IsChecked());
		param.setMitteilungAlle(m_mitteilung_alle_nachricht_check.IsChecked());
		param.setMitteilungBearbeiter(m_mitteilung_bearbeiter_nachricht_check.IsChecked());
		param.setZenlatroInfo(m_info_zenlatro_nachricht_check.IsChecked());
		param.setHaufeInfo(m_info_haufe_nachricht_check.IsChecked());
		// Hinweis nur beim Beenden
		param.setFristAblaufEnde(m_frist_ablauf_ende_check.IsChecked());
		param.setAufgabeAblaufEnde(m_aufgabe_ablauf_ende_check.IsChecked());
		param.setUngelesenVermerkeEnde(m_vermerk_ungelesen_ende_check.IsChecked());

		param.setPostImPosteingang(m_post_im_posteingang_check.IsChecked());
		param.setPostImPostausgang(m_post_im_postausgang_check.IsChecked());
		// Hinweis am n.t.Arbeitstag
		param.setFristMorgenEnde(m_frist_morgen_ende_check.IsChecked());
		param.setTermineMorgenEnde(m_termin_morgen_ende_check.IsChecked());
		param.setAufgabenMorgenEnde(m_aufgabe_morgen_ende_check.IsChecked());

		param.setAktenOhneWV(m_akten_ohne_wv_check.IsChecked());
		param.setFristenOhneBestaetigungEnde(m_frist_ohne_bestaetigung_check.IsChecked());
		return param;
	}

	/**
	 * Copies each stored flag and day count into its control, in the same grouping as
	 * GetHinweisParam.
	 */
	private void SetHinweisParam(BearbeiterHinweisParam param)
	{
		m_fristablauf_heute_start_check.SetChecked(param.isFristenHeuteStart());
		m_termine_heute_start_check.SetChecked(param.isTermineHeuteStart());
		m_aufgaben_heute_start_check.SetChecked(param.isAufgabenHeuteStart());
		m_wv_heute_start_check.SetChecked(param.isWvHeuteStart());

		m_fristablauf_bald_start_check.SetChecked(param.isFristenBaldStart());
		m_termine_bald_start_check.SetChecked(param.isTermineBaldStart());
		m_aufgaben_bald_start_check.SetChecked(param.isAufgabenBaldStart());

		m_fristablauf_bald_tage_spin.SetCurrentValue(param.getFristenBaldTage());
		m_termine_bald_tage_spin.SetCurrentValue(param.getTermineBaldTage());
		m_aufgaben_bald_tage_spin.SetCurrentValue(param.getAufgabenBaldTage());

		m_ueberfaellige_augaben_start_check.SetChecked(param.isUeberfaelligeAufgaben());

		// Nachrichten
		m_hauptbearbeiter_nachricht_check.SetChecked(param.isNeueAkte());
		m_frist_neu_nachricht_check.SetChecked(param.isNeueFristen());
		m_termin_neu_nachricht_check.SetChecked(param.isNeueTermine());
		m_aufgabe_neu_nachricht_check.SetChecked(param.isNeueAufgaben());
		m_aufgabe_erledigt_nachricht_check.SetChecked(param.isErledigteAufgaben());
		m_vermerk_neu_nachricht_check.SetChecked(param.isNeueVermerke());

		m_datensicherung_nachricht_check.SetChecked(param.isDatensicherung());
		m_system_nachricht_check.SetChecked(param.isSystem());
		m_passwort_nachricht_check.SetChecked(param.isAnmeldung());

		m_mitteilung_alle_nachricht_check.SetChecked(param.isMitteilungenAlle());
		m_mitteilung_bearbeiter_nachricht_check.SetChecked(param.isMitteilungBearbeiter());

		m_info_zenlatro_nachricht_check.SetChecked(param.isZenlatroInfo());
		m_info_haufe_nachricht_check.SetChecked(param.isHaufeInfo());

		m_frist_ablauf_ende_check.SetChecked(param.isFristAblaufEnde());
		m_aufgabe_ablauf_ende_check.SetChecked(param.isAufgabeAblaufEnde());
		m_vermerk_ungelesen_ende_check.SetChecked(param.isUngelesenVermerkeEnde());

		m_post_im_posteingang_check.SetChecked(param.isPostImPosteingang());
		m_post_im_postausgang_check.SetChecked(param.isPostImPostausgang());

		m_frist_morgen_ende_check.SetChecked(param.isFristMorgenEnde());
		m_termin_morgen_ende_check.SetChecked(param.isTermineMorgenEnde());
		m_aufgabe_morgen_ende_check.SetChecked(param.isAufgabenMorgenEnde());

		m_akten_ohne_wv_check.SetChecked(param.isAktenOhneWV());
		m_frist_ohne_bestaetigung_check.SetChecked(param.isFristenOhneBestaetigungEnde());
		// Called explicitly so that the spinner panels take the enabled state of the loaded
		// checkboxes. For example, if isFristenBaldStart() is false, the Frist spinner panel ends
		// up disabled. This call sets m_change, and the SetChecked calls above may trigger it too,
		// so the next line clears the flag last.
		OnChanged();
		m_change = false;
	}

	@Override
	public String GetFrameTitel()
	{
		return "Hinweise u. Nachrichten konfigurieren";
	}

	/**
	 * Runs from every control's change connection and once from SetHinweisParam. Each time,
	 * whichever control fired, it recomputes the enabled state of all three spinner panels from
	 * their checkboxes. For example, unticking the Termin "bald" checkbox disables only the Termin
	 * panel, while the other two keep the state given by their own checkboxes.
	 */
	public void OnChanged()
	{
		m_change = true;

		// Spins nur aktiv, wenn die zugehörige Start-Checkbox gesetzt ist
		WidgetHelper.SetChildrenEnabled(m_frist_spinpanel.GetComponent(), m_fristablauf_bald_start_check.IsChecked());
		WidgetHelper.SetChildrenEnabled(m_termin_spinpanel.GetComponent(), m_termine_bald_start_check.IsChecked());
		WidgetHelper.SetChildrenEnabled(m_aufgaben_spinpanel.GetComponent(), m_aufgaben_bald_start_check.IsChecked());

	}

}
