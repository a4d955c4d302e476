/*
 * Switches one content area between six pages, picked from a row of toggle buttons, and keeps the
 * page's count label and the preview checkbox in step with it. The page panels come in from
 * outside through the Add methods. Each Add method registers its panel under a card name with the
 * stack and hands the panel its count label and button through ICountPanel. A button click calls
 * an OnUB/OnUb method by name, which calls the matching Show method. Every Show method except
 * ShowAktePanel calls OnActivatePage on its stored panel, so the matching Add method must run
 * first.
 */
package de.zenlatro.gui.rahmen.panel;

import static de.zenlatro.swing.helper.SwingColorHelper.DunkelGrau_A0;
import static de.zenlatro.swing.helper.SwingColorHelper.Grau_A1;
import static de.zenlatro.swing.helper.SwingColorHelper.Grau_A10;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.SwingBasic;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class UebersichtPanel extends Ui_UebersichtPanel {

	/**
	 * Each card name is used twice in its Add method: as the constraint for fm_ContentPanel.add
	 * and as the key for m_auswahl_stack, so the six values must stay distinct.
	 */
	private static final String AKTE_PANEL = "AKTE_PANEL";
	private static final String FRISTEN_PANEL = "FRISTEN_PANEL";
	private static final String AUFGABE_PANEL = "AUFGABE_PANEL";
	private static final String POST_PANEL = "POST_PANEL";
	private static final String POST_AUS_PANEL = "POST_AUS_PANEL";
	private static final String ANRUF_PANEL = "ANRUF_PANEL";

	/**
	 * Wraps fm_ContentPanel; its current page is what ActivatePage, SyncButtonControl and
	 * CheckVorschauPane compare against.
	 */
	StackControl m_auswahl_stack;
	LabelControl m_überschrift_label;
	LabelControl m_akte_count_label;
	LabelControl m_frist_count_label;
	LabelControl m_aufgabe_count_label;
	LabelControl m_postein_count_label;
	LabelControl m_postaus_count_label;
	LabelControl m_anruf_count_label;

	CheckBoxControl m_vorschau_check;

	ButtonBarControl m_auswahl_button;
	/**
	 * The page fields stay null until their Add method runs and are later compared by identity
	 * against the stack's current page.
	 */
	AktePersonenPanel m_akte_personen_panel;
	FristenTerminePanel m_fristen_termine_panel;
	AufgabenVermerkePanel m_aufgaben_vermerke_panel;
	PostfachPanel m_post_ein_panel;
	PostfachAusPanel m_post_aus_panel;
	AnrufPanel m_anruf_panel;

	public UebersichtPanel() {
		m_auswahl_stack = new StackControl(fm_ContentPanel);
		m_überschrift_label = new LabelControl(fm_UebersichtLabel);
		m_akte_count_label = new LabelControl(fm_AkteLabel);
		m_frist_count_label = new LabelControl(fm_FristLabel);
		m_aufgabe_count_label = new LabelControl(fm_AufgabeLabel);
		m_postein_count_label = new LabelControl(fm_PostEinLabel);
		m_postaus_count_label = new LabelControl(fm_PostAusLabel);
		m_anruf_count_label = new LabelControl(fm_AnrufLabel);

		m_vorschau_check = new CheckBoxControl(fm_VorschauCheck);
		m_auswahl_button = new ButtonBarControl();

		// Nulling the page fields here records that no page has been added yet; the Add methods
		// fill them in later.
		m_akte_personen_panel = null;
		m_fristen_termine_panel = null;
		m_aufgaben_vermerke_panel = null;
		m_post_ein_panel = null;
		m_post_aus_panel = null;
		m_anruf_panel = null;

		// Each string must match a public method of this class exactly, including the mixed
		// "UB"/"Ub" spelling, because the button bar calls the method by that name.
		m_auswahl_button.AddToggleButton(fm_AkteButton, this, "OnUBAkte()");
		m_auswahl_button.AddToggleButton(fm_FristButton, this, "OnUBFrist()");
		m_auswahl_button.AddToggleButton(fm_AufgabeButton, this, "OnUBAufgabe()");
		m_auswahl_button.AddToggleButton(fm_PostEinButton, this, "OnUbPostEin()");
		m_auswahl_button.AddToggleButton(fm_PostAusButton, this, "OnUbPostAus()");
		m_auswahl_button.AddToggleButton(fm_AnrufButton, this, "OnUbAnruf()");
		// Preselects the first button with true, whereas SyncButtonControl passes false.
		m_auswahl_button.SelectButton(fm_AkteButton, true);

		fm_ContentPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_ContentPanel.setOpaque(true);
		// All six counts start as "0"; the labels are handed to the page panels later in the Add
		// methods.
		m_akte_count_label.SetText("0");
		m_frist_count_label.SetText("0");
		m_aufgabe_count_label.SetText("0");
		m_postein_count_label.SetText("0");
		m_postaus_count_label.SetText("0");
		m_anruf_count_label.SetText("0");

		this.setBackground(Grau_A10);
		this.setOpaque(true);
	}

	/**
	 * Only the first button is wired to the hide slot and the other five to the show slot, which
	 * matches the Show methods: only ShowAktePanel hides the checkbox.
	 */
	public void ConnectVorschauHide(Object receiver, String slot) {
		m_auswahl_button.ConnectClicked(fm_AkteButton, receiver, slot);
	}

	public void ConnectVorschauShow(Object receiver, String slot) {
		m_auswahl_button.ConnectClicked(fm_FristButton, receiver, slot);
		m_auswahl_button.ConnectClicked(fm_AufgabeButton, receiver, slot);
		m_auswahl_button.ConnectClicked(fm_PostEinButton, receiver, slot);
		m_auswahl_button.ConnectClicked(fm_PostAusButton, receiver, slot);
		m_auswahl_button.ConnectClicked(fm_AnrufButton, receiver, slot);
	}

	public void ConnectVorschauChecked(Object receiver, String slot) {
		m_vorschau_check.ConnectChecked(receiver, slot);
	}

	public boolean IsVorschauChecked() {
		return m_vorschau_check.IsChecked();
	}

	/**
	 * Forwards OnActivatePage to whichever page is current, by identity comparison;
	 * m_akte_personen_panel has no branch, so it gets no call.
	 */
	public void ActivatePage() {
		JPanel pane = GetCurrentPanel();
		if (pane == m_aufgaben_vermerke_panel)
			m_aufgaben_vermerke_panel.OnActivatePage();
		else if (pane == m_fristen_termine_panel)
			m_fristen_termine_panel.OnActivatePage();
		else if (pane == m_post_aus_panel)
			m_post_aus_panel.OnActivatePage();
		else if (pane == m_post_ein_panel)
			m_post_ein_panel.OnActivatePage();
		else if (pane == m_anruf_panel)
			m_anruf_panel.OnActivatePage();
	}

	/**
	 * The selected page's label turns DunkelGrau_A0 and the other five turn Grau_A1. This page
	 * alone skips OnActivatePage and hides the preview checkbox.
	 */
	public void ShowAktePanel() {
		m_auswahl_stack.ShowPage(m_akte_personen_panel);
		m_vorschau_check.SetVisible(false);
		m_akte_count_label.SetColor(DunkelGrau_A0);
		m_aufgabe_count_label.SetColor(Grau_A1);
		m_frist_count_label.SetColor(Grau_A1);
		m_postein_count_label.SetColor(Grau_A1);
		m_postaus_count_label.SetColor(Grau_A1);
		m_anruf_count_label.SetColor(Grau_A1);
	}

	/**
	 * Same pattern as the other four non-akte Show methods: switch the card, call OnActivatePage
	 * on the new panel, show the checkbox, then recolor so that only this page's label is
	 * DunkelGrau_A0.
	 */
	public void ShowFristenPanel() {
		m_auswahl_stack.ShowPage(m_fristen_termine_panel);
		m_fristen_termine_panel.OnActivatePage();
		m_vorschau_check.SetVisible(true);
		m_akte_count_label.SetColor(Grau_A1);
		m_aufgabe_count_label.SetColor(Grau_A1);
		m_frist_count_label.SetColor(DunkelGrau_A0);
		m_postein_count_label.SetColor(Grau_A1);
		m_postaus_count_label.SetColor(Grau_A1);
		m_anruf_count_label.SetColor(Grau_A1);
	}

	public void ShowAufgabenPanel() {
		m_auswahl_stack.ShowPage(m_aufgaben_vermerke_panel);
		m_aufgaben_vermerke_panel.OnActivatePage();
		m_vorschau_check.SetVisible(true);
		m_akte_count_label.SetColor(Grau_A1);
		m_aufgabe_count_label.SetColor(DunkelGrau_A0);
		m_frist_count_label.SetColor(Grau_A1);
		m_postein_count_label.SetColor(Grau_A1);
		m_postaus_count_label.SetColor(Grau_A1);
		m_anruf_count_label.SetColor(Grau_A1);
	}

	public void ShowPostPanel() {
		m_auswahl_stack.ShowPage(m_post_ein_panel);
		m_post_ein_panel.OnActivatePage();
		m_vorschau_check.SetVisible(true);
		m_akte_count_label.SetColor(Grau_A1);
		m_aufgabe_count_label.SetColor(Grau_A1);
		m_frist_count_label.SetColor(Grau_A1);
		m_postein_count_label.SetColor(DunkelGrau_A0);
		m_postaus_count_label.SetColor(Grau_A1);
		m_anruf_count_label.SetColor(Grau_A1);
	}

	public void ShowPostAusPanel() {
		m_auswahl_stack.ShowPage(m_post_aus_panel);
		m_post_aus_panel.OnActivatePage();
		m_vorschau_check.SetVisible(true);
		m_akte_count_label.SetColor(Grau_A1);
		m_aufgabe_count_label.SetColor(Grau_A1);
		m_frist_count_label.SetColor(Grau_A1);
		m_postein_count_label.SetColor(Grau_A1);
		m_postaus_count_label.SetColor(DunkelGrau_A0);
		m_anruf_count_label.SetColor(Grau_A1);
	}

	public void ShowAnrufPanel() {
		m_auswahl_stack.ShowPage(m_anruf_panel);
		m_anruf_panel.OnActivatePage();
		m_vorschau_check.SetVisible(true);
		m_akte_count_label.SetColor(Grau_A1);
		m_aufgabe_count_label.SetColor(Grau_A1);
		m_frist_count_label.SetColor(Grau_A1);
		m_postein_count_label.SetColor(Grau_A1);
		m_postaus_count_label.SetColor(Grau_A1);
		m_anruf_count_label.SetColor(DunkelGrau_A0);
	}

	/**
	 * Targets of the name-based button bindings set up in the constructor; they only forward to
	 * the Show methods.
	 */
	public void OnUBAkte() {
		ShowAktePanel();
	}

	public void OnUBFrist() {
		ShowFristenPanel();
	}

	public void OnUBAufgabe() {
		ShowAufgabenPanel();
	}

	public void OnUbPostEin() {
		ShowPostPanel();
	}

	public void OnUbPostAus() {
		ShowPostAusPanel();
	}

	public void OnUbAnruf() {
		ShowAnrufPanel();
	}

	/**
	 * Brings the button bar back to the page that is actually showing, for example after ShowPage
	 * switched cards without a click. If the current page matches none of the six fields, nothing
	 * is selected.
	 */
	public void SyncButtonControl() {
		if (m_auswahl_stack.GetCurrentPage() == m_akte_personen_panel) {
			m_auswahl_button.SelectButton(fm_AkteButton, false);
		} else if (m_auswahl_stack.GetCurrentPage() == m_aufgaben_vermerke_panel) {
			m_auswahl_button.SelectButton(fm_AufgabeButton, false);
		} else if (m_auswahl_stack.GetCurrentPage() == m_fristen_termine_panel) {
			m_auswahl_button.SelectButton(fm_FristButton, false);
		} else if (m_auswahl_stack.GetCurrentPage() == m_post_ein_panel) {
			m_auswahl_button.SelectButton(fm_PostEinButton, false);
		} else if (m_auswahl_stack.GetCurrentPage() == m_post_aus_panel) {
			m_auswahl_button.SelectButton(fm_PostAusButton, false);
		} else if (m_auswahl_stack.GetCurrentPage() == m_anruf_panel) {
			m_auswahl_button.SelectButton(fm_AnrufButton, false);
		}
	}

	/**
	 * The result is that the checkbox is hidden on the akte page and visible on every other page;
	 * both inner branches set it visible, whatever its checked state.
	 */
	private void CheckVorschauPane() {
		if (m_auswahl_stack.GetCurrentPage() == m_akte_personen_panel) {
			m_vorschau_check.SetVisible(false);
		} else {
			if (m_vorschau_check.IsChecked()) {
				m_vorschau_check.SetVisible(true);
			} else
				m_vorschau_check.SetVisible(true);
		}
	}

	/**
	 * Stores the panel first, then casts it to ICountPanel, which throws ClassCastException if its
	 * type does not implement that interface. It then adds the panel to the content panel and the
	 * stack under the same card name.
	 */
	public void AddAktePersonenPanel(AktePersonenPanel akte_personen_panel) {
		m_akte_personen_panel = akte_personen_panel;
		((ICountPanel) akte_personen_panel).SetCountLabel(m_akte_count_label, fm_AkteButton);
		fm_ContentPanel.add(akte_personen_panel, AKTE_PANEL);
		m_auswahl_stack.AddComponent(akte_personen_panel, AKTE_PANEL);
	}

	public void AddTermineFristenPanel(FristenTerminePanel termine_fristen_panel) {
		m_fristen_termine_panel = termine_fristen_panel;
		((ICountPanel) termine_fristen_panel).SetCountLabel(m_frist_count_label, fm_FristButton);
		fm_ContentPanel.add(termine_fristen_panel, FRISTEN_PANEL);
		m_auswahl_stack.AddComponent(termine_fristen_panel, FRISTEN_PANEL);
	}

	public void AddAufgabenVermerke(AufgabenVermerkePanel aufgaben_vermerke_panel) {
		m_aufgaben_vermerke_panel = aufgaben_vermerke_panel;
		((ICountPanel) aufgaben_vermerke_panel).SetCountLabel(m_aufgabe_count_label, fm_AufgabeButton);
		fm_ContentPanel.add(aufgaben_vermerke_panel, AUFGABE_PANEL);
		m_auswahl_stack.AddComponent(aufgaben_vermerke_panel, AUFGABE_PANEL);
	}

	public void AddPostfachPanel(PostfachPanel postfach_panel) {
		m_post_ein_panel = postfach_panel;
		((ICountPanel) postfach_panel).SetCountLabel(m_postein_count_label, fm_PostEinButton);
		fm_ContentPanel.add(postfach_panel, POST_PANEL);
		m_auswahl_stack.AddComponent(postfach_panel, POST_PANEL);
	}

	public void AddPostausgangPanel(PostfachAusPanel postfach_aus_panel) {
		m_post_aus_panel = postfach_aus_panel;
		((ICountPanel) postfach_aus_panel).SetCountLabel(m_postaus_count_label, fm_PostAusButton);
		fm_ContentPanel.add(postfach_aus_panel, POST_AUS_PANEL);
		m_auswahl_stack.AddComponent(postfach_aus_panel, POST_AUS_PANEL);
	}

	public void AddAnrufPanel(AnrufPanel anruf_panel) {
		m_anruf_panel = anruf_panel;
		((ICountPanel) anruf_panel).SetCountLabel(m_anruf_count_label, fm_AnrufButton);
		fm_ContentPanel.add(anruf_panel, ANRUF_PANEL);
		m_auswahl_stack.AddComponent(anruf_panel, ANRUF_PANEL);
	}

	/**
	 * Fills the header label's format string with the name and time values.
	 */
	public void SetÜberschrift(String name, String zeit) {
		m_überschrift_label.SetFormatString(name, zeit);
	}

	/**
	 * Before any page has been shown, this returns whatever GetCurrentPage returns, cast to
	 * JPanel.
	 */
	public JPanel GetCurrentPanel() {
		return (JPanel) m_auswahl_stack.GetCurrentPage();
	}

	/**
	 * Switches the card only: no recoloring, no checkbox visibility change, no OnActivatePage call
	 * and no button update; SyncButtonControl realigns the buttons.
	 */
	public void ShowPage(JComponent panel) {
		m_auswahl_stack.ShowPage(panel);
	}

	/**
	 * Loads the checkbox's checked state from the user preview setting in AnsichtConfig.
	 */
	public void InitWindow() {
		m_vorschau_check.SetChecked(AnsichtConfig.GetAnsichtConfig().IsUserVorschau());
	}

}
