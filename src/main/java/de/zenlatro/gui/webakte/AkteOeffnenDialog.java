/*
 * Swing dialog that searches Akten either by Aktenzeichen or by "In Sachen" text, narrows the hits
 * by Referat, Wegen text and whether abgelegte Akten are shown, and hands back the row the user
 * picks. Each edit, filter or sort change builds an AkteQueryInfo and submits an
 * XZenlatroQueryRunnable to the thread pool, whose callback fills the lazy result table. The
 * table's data-changed signal then recolours the active search field and selects the first row if
 * none is selected. The two search fields exclude each other: typing in one clears the other, with
 * m_nosignal guarding against a second query. The static GetAkte methods check the read rule, run
 * a first query, show the dialog modally and return the selection only on ok.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtAkte;

public class AkteOeffnenDialog extends Ui_AkteOeffnenDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Combo flag of the "Alle .." entry; while it is current, no Referat restriction is added to
	 * either query.
	 */
	protected static final int FLAG_ALLE = 24;
	/**
	 * Column indexes follow the order of the AddSpalte calls in the constructor, where index 0 is
	 * the icon column; Ablagezeichen at index 5 has no constant, so sorting on it or on the icon
	 * column adds no sort to the query.
	 */
	protected static final int SPALTE_AKTENZEICHEN = 1; 
	protected static final int SPALTE_INSACHEN = 2; 
	protected static final int SPALTE_WEGEN = 3; 
	protected static final int SPALTE_REFERAT = 4; 
	/**
	 * Read once per dialog. When set, the Aktenzeichen column sorts by Anlagedatum in the
	 * Aktenzeichen search and its header gets the " (x)" marker.
	 */
	private final boolean m_sort_historisch_statt_aktenzeichen = LocalConfig.IsKey("SORT_HISTORISCH_STATT_AKTENZEICHEN");
	/**
	 * Written only by OnOeffnenClicked; stays null until a row is accepted, and GetAkte reads it
	 * only after an ok return.
	 */
	protected IObjectInfo m_auswahl_akteinfo = null;
	protected boolean m_noWegenChange = false;
	protected boolean m_doWegenChange = false;
	// suppresses the change handlers while the other search field is being cleared
	protected boolean m_nosignal = false;
	protected List<IObjectInfo> m_beteiligteSet = new LinkedList<IObjectInfo>();
	protected SwingHilfe m_hilfe = new SwingHilfe();
	/**
	 * Default year handed to the Aktenzeichen parser in GetAktenzeichen.
	 */
	protected long m_aktuellesAktenzeichenJahr = KanzleiDaten.GetAktenzeichenJahr(KanzleiDaten.GetAktuellesAktenzeichen(0));
	/**
	 * Returned by GetTitel; stays empty unless the second GetAkte overload sets it.
	 */
	String m_titel_text = "";
	LazyTableControl m_ergebnisView = new LazyTableControl(fm_ErgebnisView);
	TextEditControl m_aktenzeichen = new TextEditControl(fm_Aktenzeichen, 100, 600);
	CheckBoxControl m_abgelegte = new CheckBoxControl(fm_Abgelegte);
	TextEditControl m_inSachen = new TextEditControl(fm_InSachen);
	ComboControl m_referatCombo = new ComboControl(fm_Referat);
	TextEditControl m_wegenEdit = new TextEditControl(fm_WegenEdit);
	ButtonControl m_abbruch = new ButtonControl(fm_Abbruch);
	ButtonControl m_oeffnen = new ButtonControl(fm_Oeffnen);
	/**
	 * Passed into every query; GetAkte sets it before the first query runs.
	 */
	int m_aktenkreis_nummer = 0;

	public AkteOeffnenDialog()
	{
		SetFrameTitel("Akte öffnen");
		SetToolbarHeight(30);
		m_aktenzeichen.ConnectTextEdited(this, "OnAktenzeichenChange()");
		m_inSachen.ConnectTextEdited(this, "OnInSachenChange()");
		m_oeffnen.ConnectClicked(this, "OnOeffnenClicked()");
		m_referatCombo.ConnectActivated(this, "OnFilterChanged()");
		m_wegenEdit.ConnectTextEdited(this, "OnWegenChange()");
		m_abgelegte.ConnectChecked(this, "OnFilterChanged()");
		m_abbruch.ConnectClicked(this, "Reject()");
		// Only the two search fields get these delay settings; the Wegen field keeps its default.
		m_aktenzeichen.SetDelay(400, 500);
		m_inSachen.SetDelay(400, 500);
		// Öffnen starts disabled; the table is linked to its component further down through
		// AddSelectOnButton.
		m_oeffnen.SetEnabled(false);
		String hinweis_auf_sort_historisch = "";
		if (m_sort_historisch_statt_aktenzeichen)
			hinweis_auf_sort_historisch = " (x)"; 
		m_ergebnisView.SetSortable(true);
		// The first column carries only the icon and cannot be sorted, which is why the column
		// constants start at 1.
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42).NoSort());
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Aktenzeichen" + hinweis_auf_sort_historisch, 18400, 30));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("In Sachen", 18436, 40));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Wegen", 18410, 30));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Referat", 18418, 30).Hide());
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Ablagezeichen", 18413, 20).Hide());
		m_ergebnisView.SetItemHeight(40);
		m_ergebnisView.SetDragDrop(true, false);
		m_ergebnisView.SetNoDoubleClickAction();
		m_ergebnisView.SetIconFlag(0, 15702);
		m_ergebnisView.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG());
		m_ergebnisView.AddSelectOnButton(m_oeffnen.GetComponent());
		m_ergebnisView.SetTooltip(TEXT_TOOLTIP());
		m_ergebnisView.ConnectRightButton(this, "OnAkteMenu()", JComponent.class);
		// The column layout restored here is saved again in OnPageDeactivate, so it carries over
		// to the next opening.
		m_ergebnisView.LoadSpalteInfoParam(this);
		// "Alle .." is appended before the Referate and then made current, so the first query runs
		// without a Referat filter.
		m_referatCombo.AppendFlag(FLAG_ALLE, TEXT_ALLE());
		KanzleiDaten.FillAktenReferate(m_referatCombo);
		m_referatCombo.SetCurrentFlag(FLAG_ALLE);
		m_ergebnisView.ConnectDoubleClicked(this, "OnOeffnenClicked()");
		m_ergebnisView.ConnectDataChanged(this, "OnDataChanged()");
		m_ergebnisView.ConnectSortOrderChanged(this, "OnSortOrderChanged()");
		m_aktenzeichen.SetFirstFocus(this);
		m_noWegenChange = false;
		SetActiveDefaultButton(fm_Oeffnen);
	}

	protected static final String TEXT_ALLE()
	{
		return "Alle ..";
	}

	protected static final String TEXT_TOOLTIP_AUSWAEHLEN()
	{
		return "<p>Die ausgewählte Akte wird übernommen</p>";
	}

	protected static final String TEXT_AUSWAEHLEN()
	{
		return "Auswählen";
	}

	protected static final String TEXT_KEINE_UEBEREINSTIMMUNG()
	{
		return "Keine passenden Akten gefunden";
	}

	protected static final String TEXT_TOOLTIP()
	{
		return "<html>Anzeige der gefunden Akten <hr /><p style=\"font-size:0.95em;color:#f0f0f0\"><b>Doppelklick</b>: Öffnet eine Akte<br /><b>rechte Maustaste</b>: Öffnet ein Kontextmenü</p></html>";
	}

	protected static MessageInfo me_erste_akte()
	{
		MessageInfo me_info = new MessageInfo("Akten öffnen", "<p>In der Datenbank wurde noch keine Akte angelegt. Vor der Auswahl einer Akte müssen Sie eine Akte anlegen.</p><p style=\"margin-top:6px;margin-bottom:6px;\">Wählen Sie hierzu den Menüeintrag <b><font color=#303090 >Akte -> Neue Akte</font></b> oder klicken Sie auf <b><font color=#303090 >Akte anlegen</font></b>.</p>", "Akte anlegen", "Abbruch", Modus.Hinweis, "Es startet ein Assistent zum Anlegen einer neuen Akte.", "Es passiert nichts.");
		me_info.SetExtraSize(40);
		return me_info;
	}

	protected static MessageInfo me_rule_akte_lesen()
	{
		return new MessageInfo("Akte öffnen", "Sie haben leider keine Berechtigung, Akten zu öffnen oder deren Daten zu lesen. Bitte wenden Sie sich ggf. an den Systemverwalter.", "Abbruch", Modus.Hinweis, "Der Vorgang wird abgebrochen, es können keine Akten geöffnet werden.");
	}

	/**
	 * Refuses without the read rule for QPtAkte and then builds no dialog. Otherwise the first
	 * Aktenzeichen query runs before Exec, so the table fills on open even though the field is
	 * empty.
	 */
	public static IObjectInfo GetAkte(int aktenkreis_nummer)
	{
		if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 100))
		{
			SwingMessageDialog.Do(me_rule_akte_lesen());
			return null;
		}
		IObjectInfo akteinfo = null;
		AkteOeffnenDialog akteOeffnenDialog = new AkteOeffnenDialog();
		akteOeffnenDialog.SetAktenkreisNummer(aktenkreis_nummer);
		akteOeffnenDialog.OnAktenzeichenFiltern();
		// Cancel or any other non-ok return leaves the result null.
		if (akteOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
			akteinfo = akteOeffnenDialog.GetAuswahlAkte();
		return akteinfo;
	}

	/**
	 * Same flow as the other overload, plus the text that GetTitel returns.
	 */
	public static IObjectInfo GetAkte(int aktenkreis_nummer, String optionaler_text)
	{
		if (!Network.GetClientManager().CheckClassRule(QPtAkte.class, 100))
		{
			SwingMessageDialog.Do(me_rule_akte_lesen());
			return null;
		}
		IObjectInfo akteinfo = null;
		AkteOeffnenDialog akteOeffnenDialog = new AkteOeffnenDialog();
		akteOeffnenDialog.SetAktenkreisNummer(aktenkreis_nummer);
		akteOeffnenDialog.m_titel_text = optionaler_text;
		akteOeffnenDialog.OnAktenzeichenFiltern();
		if (akteOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
			akteinfo = akteOeffnenDialog.GetAuswahlAkte();
		return akteinfo;
	}

	/**
	 * Saves the table's column layout whenever the page is left.
	 */
	@Override
	public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
		m_ergebnisView.SaveSpalteInfoParam(this);
	}

	private void SetAktenkreisNummer(int aktenkreis_nummer)
	{
		m_aktenkreis_nummer = aktenkreis_nummer;
	}

	/**
	 * m_nosignal is set around the clearing of In Sachen, so that SetText does not start a second
	 * query through OnInSachenChange. Example: the user types into Aktenzeichen while In Sachen
	 * holds text; that text is cleared silently and exactly one Aktenzeichen query runs.
	 */
	public void OnAktenzeichenChange()
	{
		if (m_nosignal)
			return;
		m_nosignal = true;
		if (!m_inSachen.GetText().isEmpty())
			m_inSachen.SetText("");
		m_nosignal = false;
		OnAktenzeichenFiltern();
	}

	/**
	 * Mirror of OnAktenzeichenChange: clears the Aktenzeichen field under m_nosignal, then runs
	 * the In Sachen query.
	 */
	public void OnInSachenChange()
	{
		if (m_nosignal)
			return;
		m_nosignal = true;
		if (!m_aktenzeichen.GetText().isEmpty())
			m_aktenzeichen.SetText("");
		m_nosignal = false;
		OnInSachenFiltern();
	}

	/**
	 * Chooses the search by state. An empty In Sachen field means the Aktenzeichen search is
	 * active, even when the Aktenzeichen field is empty too. Also reached through OnFilterChanged,
	 * so the m_nosignal guard covers filter and sort changes as well.
	 */
	public void OnWegenChange()
	{
		if (m_nosignal)
			return;
		boolean aktenzeichen_suche = m_inSachen.GetText().isEmpty();
		if (aktenzeichen_suche)
			OnAktenzeichenFiltern();
		else
			OnInSachenFiltern();
	}

	public void OnAktenzeichenFiltern()
	{
		long aktenzeichen = GetAktenzeichen();
		// Direction 1 counts as ascending; any other value sorts descending.
		boolean is_aufsteigend = m_ergebnisView.GetCurrentSortDirection() == 1;
		String anwender_aktenzeichen = GetAnwenderAktenzeichen();
		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		akte_query_info.SetNurAkten();
		int max_result = AnsichtConfig.GetAnsichtConfig().GetAkteQueryMaxResult();
		if (max_result > 0)
			akte_query_info.SetMaxResult(max_result);
		akte_query_info.SetAktenkreisNummer(m_aktenkreis_nummer);
		akte_query_info.SetWebakte();
		// Aktenzeichen without Anwender numbering are filtered by a numeric start value; an empty
		// field gives 0. With Anwender numbering the raw, untrimmed text is passed, or true when
		// the field is blank.
		if (!KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer))
		{
			if (!m_aktenzeichen.GetText().trim().isEmpty())
				akte_query_info.SetVonAktenzeichen(aktenzeichen);
			else
				akte_query_info.SetVonAktenzeichen(0L);
		}
		else if (!m_aktenzeichen.GetText().trim().isEmpty())
			akte_query_info.SetAnwenderAktenzeichen(anwender_aktenzeichen);
		else
			akte_query_info.SetAnwenderAktenzeichen(true);
		if (m_referatCombo.GetCurrentFlag() != FLAG_ALLE)
			akte_query_info.SetReferat(m_referatCombo.GetCurrentItemText());
		if (!m_wegenEdit.GetText().trim().isEmpty())
			akte_query_info.SetWegen(m_wegenEdit.GetText().trim());
		// Unless the checkbox is ticked, only active Akten are queried, so abgelegte ones appear
		// only on request.
		if (!m_abgelegte.IsChecked())
			akte_query_info.SetStatusAktive();
		if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_AKTENZEICHEN)
		{
			if (m_sort_historisch_statt_aktenzeichen)
				akte_query_info.SortAnlagedatum(is_aufsteigend);
			else
				akte_query_info.SortAktenzeichen(is_aufsteigend);
		}
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_WEGEN)
			akte_query_info.SortWegen(is_aufsteigend);
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_INSACHEN)
			akte_query_info.SortInSachen(is_aufsteigend);
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_REFERAT)
			akte_query_info.SortReferat(is_aufsteigend);
		// The query runs on the pool, and its result reaches the table only through this callback;
		// OnDataChanged follows from the table's data-changed connection.
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, akte_query_info, (list) -> m_ergebnisView.SetAndPrefetchObjectList(list));
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	/**
	 * Black when the first result row's long value 9626 equals the number parsed from the field,
	 * red otherwise. So a prefix that parses to a value no row carries shows red even when rows
	 * are listed.
	 */
	private void CheckAktenzeichenEditFarbe()
	{
		long aktenzeichen = GetAktenzeichen();
		IObjectInfo akteinfo = m_ergebnisView.GetFirstLazyObject();
		if (akteinfo != null && akteinfo.GetDatenLong(9626) == aktenzeichen)
			m_eingabeControl.SetColor(m_aktenzeichen.GetComponent(), Color.black);
		else
			m_eingabeControl.SetColor(m_aktenzeichen.GetComponent(), Color.red);
	}

	/**
	 * Same filters as the Aktenzeichen search, but with multi-text In Sachen matching and no
	 * Aktenzeichen criterion. Its Aktenzeichen sort always uses SortAktenzeichen and ignores the
	 * historical setting.
	 */
	public void OnInSachenFiltern()
	{
		AkteQueryInfo akte_query_info = new AkteQueryInfo();
		akte_query_info.SetNurAkten();
		akte_query_info.SetInSachenMultiText(true);
		akte_query_info.SetInSachen(m_inSachen.GetText().trim());
		akte_query_info.SetAktenkreisNummer(m_aktenkreis_nummer);
		akte_query_info.SetWebakte();
		int max_result = AnsichtConfig.GetAnsichtConfig().GetAkteQueryMaxResult();
		if (max_result > 0)
			akte_query_info.SetMaxResult(max_result);
		if (m_referatCombo.GetCurrentFlag() != FLAG_ALLE)
			akte_query_info.SetReferat(m_referatCombo.GetCurrentItemText());
		if (!m_wegenEdit.GetText().trim().isEmpty())
			akte_query_info.SetWegen(m_wegenEdit.GetText().trim());
		if (!m_abgelegte.IsChecked())
			akte_query_info.SetStatusAktive();
		boolean is_aufsteigend = m_ergebnisView.GetCurrentSortDirection() == 1;
		if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_AKTENZEICHEN)
			akte_query_info.SortAktenzeichen(is_aufsteigend);
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_WEGEN)
			akte_query_info.SortWegen(is_aufsteigend);
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_INSACHEN)
			akte_query_info.SortInSachen(is_aufsteigend);
		else if (m_ergebnisView.GetCurrentSortSpalte() == SPALTE_REFERAT)
			akte_query_info.SortReferat(is_aufsteigend);
		XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this, akte_query_info, (list) -> m_ergebnisView.SetAndPrefetchObjectList(list));
		ZenlatroThreadPoolHelper.AddTask(query_thread);
	}

	/**
	 * Red only when the query returned no rows at all.
	 */
	private void CheckInSachenEditFarbe()
	{
		if (!m_ergebnisView.IsEmpty())
			m_eingabeControl.SetColor(m_inSachen.GetComponent(), Color.black);
		else
			m_eingabeControl.SetColor(m_inSachen.GetComponent(), Color.red);
	}

	public IObjectInfo GetAuswahlAkte()
	{
		return m_auswahl_akteinfo;
	}

	public void OnSortOrderChanged()
	{
		OnFilterChanged();
	}

	/**
	 * Both fields are reset to black first. Only the non-empty one is rechecked, and the
	 * Aktenzeichen field wins if both hold text. A first row is selected only when nothing is
	 * selected yet, so a user's choice survives a refresh.
	 */
	public void OnDataChanged()
	{
		m_aktenzeichen.SetColor(Color.black);
		m_inSachen.SetColor(Color.black);
		if (!m_aktenzeichen.GetText().isEmpty())
		{
			CheckAktenzeichenEditFarbe();
		}
		else if (!m_inSachen.GetText().isEmpty())
		{
			CheckInSachenEditFarbe();
		}
		if (!m_ergebnisView.IsSelectedObject())
			m_ergebnisView.SelectFirstObject();
	}

	/**
	 * Shared by the button and a double click. With no selected row the dialog stays open and the
	 * button is disabled.
	 */
	public void OnOeffnenClicked()
	{
		m_auswahl_akteinfo = m_ergebnisView.GetSelectedLazyObject();
		if (m_auswahl_akteinfo != null)
			Accept();
		else
			m_oeffnen.SetEnabled(false);
	}

	/**
	 * Sends message 12628 only when message 12635 returns false.
	 */
	public void OnAkteOeffnen()
	{
		IObjectInfo akteinfo = m_ergebnisView.GetSelectedLazyObject();
		if (akteinfo != null)
			if (!akteinfo.SetLocalMessage(12635))
				akteinfo.SetLocalMessage(12628);
	}

	/**
	 * Which message is sent depends on flag 9606, the same flag that chooses the reaktivieren or
	 * ablegen label in OnAkteMenu.
	 */
	public void OnAkteAblegenReaktivieren()
	{
		IObjectInfo akteinfo = m_ergebnisView.GetSelectedLazyObject();
		if (akteinfo != null)
		{
			if (akteinfo.GetDatenBool(9606))
				akteinfo.SetLocalMessage(12664);
			else
				akteinfo.SetLocalMessage(12665);
		}
	}

	/**
	 * Sends message 12666 only when message 12635 returns true, the same test that gives the menu
	 * its schließen label.
	 */
	public void OnAkteSchliessen()
	{
		IObjectInfo akteinfo = m_ergebnisView.GetSelectedLazyObject();
		if (akteinfo != null)
			if (akteinfo.SetLocalMessage(12635))
				akteinfo.SetLocalMessage(12666);
	}

	/**
	 * Sets the text, then selects all of it so the next keystroke replaces it, and then filters
	 * explicitly instead of relying on an edit signal.
	 */
	protected void SetAkteVoreinstellung(String voreinstellung)
	{
		m_aktenzeichen.SetText(voreinstellung);
		m_aktenzeichen.SetFocus();
		m_aktenzeichen.SelectAll();
		OnAktenzeichenFiltern();
	}

	/**
	 * Relabels the Öffnen button for a selection use, then reruns the active search through
	 * OnFilterChanged.
	 */
	protected void SetAkteTitel(String titel)
	{
		SetFrameTitel(titel);
		m_oeffnen.SetText(TEXT_AUSWAEHLEN());
		m_oeffnen.SetToolTip(TEXT_TOOLTIP_AUSWAEHLEN());
		OnFilterChanged();
	}

	protected void SetAbgelegte(boolean abgelegte)
	{
		m_abgelegte.SetChecked(abgelegte);
	}

	/**
	 * Builds the context menu anew on each right click. The entries for the Akte appear only when
	 * a row is selected; "Darstellung" is always offered.
	 */
	public void OnAkteMenu(JComponent sender)
	{
		PopmenuControl popmenu = new PopmenuControl();
		IObjectInfo akteInfo = m_ergebnisView.GetSelectedLazyObject();
		if (akteInfo != null)
		{
			// Keeps the Aktenzeichen in the menu labels to at most 25 characters.
			String akte = StringHelper.TextBegrenzen(akteInfo.GetItemText(18400), 25);
			// The label follows the result of message 12635 and matches the condition in
			// OnAkteSchliessen.
			if (akteInfo.SetLocalMessage(12635))
				popmenu.AddMenuItem("'" + akte + "' schließen", AkteOeffnenDialog.this, "OnAkteSchliessen()");
			else
				popmenu.AddMenuItem("'" + akte + "' öffnen", AkteOeffnenDialog.this, "OnAkteOeffnen()");
			if (akteInfo.GetDatenBool(9606))
				popmenu.AddMenuItem("'" + akte + "' reaktivieren", AkteOeffnenDialog.this, "OnAkteAblegenReaktivieren()");
			else
				popmenu.AddMenuItem("'" + akte + "' ablegen", AkteOeffnenDialog.this, "OnAkteAblegenReaktivieren()");
			popmenu.AddSeparator();
		}
		popmenu.AddMenuItem("Darstellung", m_ergebnisView, "SlotOnColumnDialog");
		popmenu.ShowPopup(m_ergebnisView.GetComponent());
		popmenu = null;
	}

	/**
	 * Routes Referat, checkbox and sort changes through OnWegenChange, so whichever search is
	 * active runs again with the new filters.
	 */
	public void OnFilterChanged()
	{
		OnWegenChange();
	}

	/**
	 * Returns the untrimmed text; the emptiness test in OnAktenzeichenFiltern trims it, but the
	 * value passed on does not.
	 */
	protected String GetAnwenderAktenzeichen()
	{
		return m_aktenzeichen.GetText();
	}

	/**
	 * Parses the trimmed field text into a numeric Aktenzeichen, using the current Aktenzeichen
	 * year as the default year.
	 */
	protected long GetAktenzeichen()
	{
		return StringHelper.GetAktenzeichenFromText(m_aktenzeichen.GetText().trim(), m_aktuellesAktenzeichenJahr);
	}

	@Override
	public String GetTitel()
	{
		return m_titel_text;
	}

}
