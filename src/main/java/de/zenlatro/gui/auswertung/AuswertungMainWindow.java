/*
 * Runs the controlling window, in which the user picks a category on the toggle bar, an evaluation
 * in the combo and a time frame, then starts the evaluation on the thread pool and sees the result
 * on one of five chart pages. Each category handler refills the evaluation combo from its prepared
 * list and calls CheckControls, which shows one of three time panels, records it in m_zeit_flag,
 * and shows or hides the bearbeiter, referat and extra selections. OnStartAuswertung puts the time
 * inputs in order, writes all inputs into the object from get_Copy and passes it to
 * StartAuswertung. StartAuswertung hands it to a ZenlatroAuswertungRunnable, which calls
 * OnAuswertungFinished back with the result. m_current_auswertung_runnable links start, stop and
 * callback: once StopAuswertung clears it, a late result is not drawn.
 */
package de.zenlatro.gui.auswertung;

import de.zenlatro.core.auswertung.BarChartParam;
import de.zenlatro.core.auswertung.HtmlChartParam;
import de.zenlatro.core.auswertung.LineChartParam;
import de.zenlatro.core.auswertung.PieChartParam;
import de.zenlatro.core.auswertung.SimpleBarChartParam;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.fenster.HonorarVerteilungAuswertungDialog;
import de.zenlatro.gui.verwaltung.UserInterfaceSwing;
import de.zenlatro.jpa.auswertung.AuswertungParam;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.GenericComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MonatJahrComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IDialogInterface;
import de.zenlatro.swing.widget.base.SwingDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class AuswertungMainWindow extends Ui_AuswertungMainWidget implements IDialogInterface, WindowFocusListener {

	/**
	 * Combo flags for the comparison mode, compared against GetCurrentFlag in the GetVon/GetBis
	 * methods and in OnZeitvergleichAuswahlChanged.
	 */
	private static final long FLAG_MONATSWEISE = -123;
	private static final long FLAG_JAHRESWEISE = -124;
	/**
	 * Placed in the referat combo in front of the real referate; ReadDataToAuswertungParam turns
	 * it into an empty referat string.
	 */
	private static final long FLAG_ALLE_REFERATE = -125;

	/**
	 * Values for m_zeit_flag, one per time panel in m_zeit_stack; they pick which dates
	 * ReadDataToAuswertungParam reads.
	 */
	private static final int FLAG_ZEIT_VAR = -454;
	private static final int FLAG_ZEIT_FEST = -455;
	private static final int FLAG_ZEITVERGLEICH = -456;

	/**
	 * Shows AuswertungParam entries by their name and gives an empty text for a null element.
	 */
	public class AuswertungComboControl extends GenericComboControl<AuswertungParam> {
		public AuswertungComboControl(JComboBox combo_p) {
			super(combo_p);
		}

		@Override
		public String GetItemText(AuswertungParam element_p) {
			if (element_p != null) {
				return element_p.get_name();
			}
			return "";
		}
	}

	/**
	 * Stand-alone start of the window: config and Swing styling are set up before any control is
	 * created, then the window is built and run on the event thread.
	 */
	public static void main(String[] args) {
		LocalConfig.LoadConfig();
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		UserInterfaceSwing.Init();

		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				final AuswertungMainWindow AUSWERTUNG_MAIN_WINDOW = new AuswertungMainWindow();
				AUSWERTUNG_MAIN_WINDOW.Exec();

				// Config is saved and the thread pool is shut down only after Exec has returned,
				// because both calls follow it in this Runnable.
				LocalConfig.SaveConfig();
				ZenlatroThreadPoolHelper.Exit();
			}
		});
	}

	/**
	 * The control wrappers are field initializers, so they bind to the fm_ components of the
	 * superclass before the constructor body calls InitControls.
	 */
	StackControl m_stack_control = new StackControl(fm_StackPanel);
	ButtonControl m_print_button = new ButtonControl(fm_DruckenButton);
	ButtonControl m_export_button = new ButtonControl(fm_ExportButton);
	ButtonBarControl m_button_bar = new ButtonBarControl();

	PieChartControl m_pie_chart_control = new PieChartControl(fm_PiePanel);
	BarChartControl m_bar_chart_control = new BarChartControl(fm_BarPanel);
	StackBarChartControl m_stack_bar_chart_control = new StackBarChartControl(fm_StackBarPanel);
	LineChartControl m_line_chart_control = new LineChartControl(fm_LinePanel);
	HtmlChartControl m_html_chart_control = new HtmlChartControl(fm_HtmlPanel);
	LabelControl m_verfuegbar_label = new LabelControl(fm_VerfuegbarLabel);

	/**
	 * Chart control that received the last result; stays null until a result arrives, and
	 * OnDrucken does nothing while it is null.
	 */
	ChartControl m_current_chart_control = null;

	/**
	 * Fixed time frame of whole months; von and bis are kept in order and within GetMaxMonate by
	 * SortZeitrahmen before each run.
	 */
	MonatJahrComboControl m_von_fest_control = new MonatJahrComboControl(fm_ZeitraumMonatVonCombo, fm_ZeitraumJahrVonCombo);
	MonatJahrComboControl m_bis_fest_control = new MonatJahrComboControl(fm_ZeitraumMonatBisCombo, fm_ZeitraumJahrBisCombo);
	AuswertungComboControl m_auswertung_combo = new AuswertungComboControl(fm_AuswertungCombo);
	ComboControl m_zeitvergleich_auswahl_combo = new ComboControl(fm_ZeitvergleichAuswahlCombo);

	/**
	 * Two periods for the comparison mode; SortZeitvergleich makes eins the later one before each
	 * run.
	 */
	MonatJahrComboControl m_zeitvergleich_eins_control = new MonatJahrComboControl(fm_ZeitvergleichMonatEinsCombo, fm_ZeitvergleichJahrEinsCombo);
	MonatJahrComboControl m_zeitvergleich_zwei_control = new MonatJahrComboControl(fm_ZeitvergleichMonatZweiCombo, fm_ZeitvergleichJahrZweiCombo);

	TableControl m_bearbeiter_list = new TableControl(fm_BearbeiterList);
	ComboControl m_referat_combo = new ComboControl(fm_ReferatCombo);
	ComboControl m_extra_combo = new ComboControl(fm_ExtraCombo);
	ButtonControl m_start_auswertung_button = new ButtonControl(fm_StartAuswertungButton);
	LabelControl m_modify_label = new LabelControl(fm_ModifyLabel);
	ZeitraumControl m_var_zeitraum_control = new ZeitraumControl(fm_ZeitraumButton);
	XDatumControl m_von_var_datum = new XDatumControl(fm_VonDatumCombo);
	XDatumControl m_bis_var_datum = new XDatumControl(fm_BisDatumCombo);

	/**
	 * One list per category, filled once by InitAuswertungen and copied into the evaluation combo
	 * whenever the category changes.
	 */
	List<AuswertungParam> m_umsatz_auswertung_list = new LinkedList<AuswertungParam>();
	List<AuswertungParam> m_mandate_auswertung_list = new LinkedList<AuswertungParam>();
	List<AuswertungParam> m_bearbeiter_auswertung_list = new LinkedList<AuswertungParam>();
	List<AuswertungParam> m_zeitabrechnung_auswertung_list = new LinkedList<AuswertungParam>();
	List<AuswertungParam> m_verteilung_auswertung_list = new LinkedList<AuswertungParam>();
	List<AuswertungParam> m_entwicklung_auswertung_list = new LinkedList<AuswertungParam>();

	StackControl m_zeit_stack = new StackControl(fm_ZeitraumStack);

	ComponentControl m_bearbeiter_panel = new ComponentControl(fm_BearbeiterPanel);
	ComponentControl m_referat_panel = new ComponentControl(fm_ReferatPanel);
	ComponentControl m_extra_panel = new ComponentControl(fm_ExtraPanel);

	/**
	 * Closing only hides the window; the cleanup after that runs in Exec.
	 */
	ButtonControl m_close_button = new ButtonControl(fm_CloseButton).ConnectClicked(() -> setVisible(false));

	/**
	 * Task of the evaluation in progress; null when none runs, after its result was shown, or
	 * after StopAuswertung.
	 */
	private ZenlatroAuswertungRunnable m_current_auswertung_runnable;
	private JPanel m_current_panel;

	/**
	 * Starts on the fixed frame because InitControls ends with SetFestZeitrahmen, which shows that
	 * panel.
	 */
	private int m_zeit_flag = FLAG_ZEIT_FEST;

	/**
	 * Set by SetNurUser; keeps the bearbeiter selection hidden and limits the export dialog to the
	 * logged-in bearbeiter.
	 */
	private boolean m_nur_user;

	/**
	 * Both patterns wrap the text in an HTML paragraph with a 4 px left margin.
	 */
	private static final String HTML_EXTRA_TITEL = "<html><p style =\"margin-left:4px;\">%s</p></html>";
	public static final String TEXT_VERFUEGBAR = "<html><p style =\"margin-left:4px;\">%s</p></html>";

	public AuswertungMainWindow() {

		SetFrameTitel("Kanzlei - Controlling");

		// Controls are wired before the lists are filled; the Kanzlei toggle is then selected as
		// starting category.
		InitControls();
		InitAuswertungen();

		m_button_bar.SelectButton(fm_KanzleiButton, true);
		GetWindow().addWindowFocusListener(this);

	}

	/**
	 * Limits the window to the logged-in bearbeiter and is meant to follow construction, since it
	 * changes the controls that InitControls set up.
	 */
	public void SetNurUser() {
		m_nur_user = true;
		SetFrameTitel(StringHelper.Format("Auswertung der Daten von %s", Network.GetClientManager().GetAnmeldeName()));

		fm_KanzleiButton.setEnabled(false);
		fm_BearbeiterLabel.setVisible(false);
		fm_BearbeiterPanel.setVisible(false);

		// The list is reduced to exactly the logged-in bearbeiter and then hidden, so
		// ReadDataToAuswertungParam always sends only that one.
		m_bearbeiter_list.UncheckAll();
		m_bearbeiter_list.SetCheckObject(Network.GetClientManager().GetAnmeldeBearbeiter(), true);

		m_bearbeiter_list.SetVisible(false);

		// Removed from the list before OnZeitAuswertung so the per-bearbeiter distribution is not
		// offered in this mode.
		m_verteilung_auswertung_list.remove(AuswertungParam.GetVerteilungBearbeiter());

		// Switches to the time category, because the Kanzlei toggle has just been disabled.
		OnZeitAuswertung();
	}

	/**
	 * Fills the category lists with the evaluation parameters; a list's order is the order in the
	 * combo.
	 */
	private void InitAuswertungen() {
		m_umsatz_auswertung_list.add(AuswertungParam.GetUmsatzMonatlich());
		m_umsatz_auswertung_list.add(AuswertungParam.GetUmsatzJaehrlich());
		m_umsatz_auswertung_list.add(AuswertungParam.GetUmsatzProAkte());

		m_mandate_auswertung_list.add(AuswertungParam.GetMandateUmsatz());
		m_mandate_auswertung_list.add(AuswertungParam.GetMandateSäumnis());
		m_mandate_auswertung_list.add(AuswertungParam.GetMandateZeitaufwand());
		m_mandate_auswertung_list.add(AuswertungParam.GetMandateStreitwert());

		m_bearbeiter_auswertung_list.add(AuswertungParam.GetHonorarBearbeiter());
		m_bearbeiter_auswertung_list.add(AuswertungParam.GetHonorarReferate());
		m_bearbeiter_auswertung_list.add(AuswertungParam.GetHonorarDezernate());
		m_bearbeiter_auswertung_list.add(AuswertungParam.GetHonorarHauptbearbeiter());
		m_bearbeiter_auswertung_list.add(AuswertungParam.GetHonorarAquise());

		m_zeitabrechnung_auswertung_list.add(AuswertungParam.GetZeitaufstellungListe());
		m_zeitabrechnung_auswertung_list.add(AuswertungParam.GetZeitaufstellungListeAkte());
		m_zeitabrechnung_auswertung_list.add(AuswertungParam.GetZeitaufstellungListeMandant());
		m_zeitabrechnung_auswertung_list.add(AuswertungParam.GetZeitaufstellungListePersongruppe());

		m_verteilung_auswertung_list.add(AuswertungParam.GetVerteilungBearbeiter());
		m_verteilung_auswertung_list.add(AuswertungParam.GetVerteilungReferate());
		m_verteilung_auswertung_list.add(AuswertungParam.GetVerteilungStreitwert());

		m_entwicklung_auswertung_list.add(AuswertungParam.GetEntwicklungMonatlich());
		m_entwicklung_auswertung_list.add(AuswertungParam.GetEntwicklungJaehrlich());

		m_modify_label.SetIcon(new ZenlatroIcon("tool/PfeilRRot.svg").SetPresentationSize(SwingSizeHelper.PI_16));
	}

	/**
	 * Binds each control to its handler and sets the start values of every time input and
	 * selection list.
	 */
	private void InitControls() {
		// The handlers are named by strings, so renaming one of the public On methods below means
		// changing its string as well.
		m_button_bar.AddToggleButton(fm_KanzleiButton, this, "OnUmsatzAuswertung()");
		m_button_bar.AddToggleButton(fm_MandantenButton, this, "OnMandantenAuswertung()");
		m_button_bar.AddToggleButton(fm_ZeitButton, this, "OnZeitAuswertung()");
		m_button_bar.AddToggleButton(fm_VerteilungButton, this, "OnVerteilungAuswertung()");
		m_button_bar.AddToggleButton(fm_HonorarBearbeiterButton, this, "OnBearbeiterHonorarAuswertung()");

		m_button_bar.SetSelectedBackground();

		// The same string binding is used for the print and export buttons.
		m_print_button.ConnectClicked(this, "OnDrucken()");
		m_export_button.ConnectClicked(this, "OnExport()");

		// Starting values: the fixed frame covers the whole current year, and in the comparison,
		// zwei is the same month one year before eins.
		m_von_fest_control.SetMonatJahr(MyCalendar.currentDate().GetFirstDayOfYear());
		m_bis_fest_control.SetMonatJahr(MyCalendar.currentDate().GetLastDayOfYear());

		m_zeitvergleich_auswahl_combo.AppendFlag(FLAG_MONATSWEISE, "monatsweise");
		m_zeitvergleich_auswahl_combo.AppendFlag(FLAG_JAHRESWEISE, "jahresweise");

		m_zeitvergleich_auswahl_combo.SetCurrentFlag(FLAG_MONATSWEISE);
		m_zeitvergleich_zwei_control.SetMonat(m_zeitvergleich_eins_control.GetMonat());
		m_zeitvergleich_zwei_control.SetJahr(m_zeitvergleich_eins_control.GetJahr() - 1);

		m_zeitvergleich_eins_control.ConnectMonatChanged(this, "OnZeitvergleichMonatChanged()");
		m_zeitvergleich_eins_control.ConnectJahrChanged(this, "OnZeitvergleichJahrChanged()");

		m_zeitvergleich_auswahl_combo.ConnectActivated(this, "OnZeitvergleichAuswahlChanged()");

		// Only changes to von drive the suggestions for bis; changes to bis just mark the inputs
		// as modified.
		m_von_fest_control.ConnectMonatChanged(this, "OnZeitrahmenMonatChanged()");
		m_von_fest_control.ConnectJahrChanged(this, "OnZeitrahmenJahrChanged()");

		m_extra_combo.ConnectActivated(this, "OnExtraAuswahlChanged()");

		m_var_zeitraum_control.ConnectZeitraumChanged(this, "OnVarZeitraumChanged()", ZeitraumControl.Zeitraum.class);
		m_var_zeitraum_control.SetNoMorgen();

		// Any edit to an input calls OnModifyEingaben, which shows the hint that the result on
		// screen no longer matches the inputs.
		m_von_var_datum.ConnectDatumChanged(this, "OnModifyEingaben()");
		m_bis_var_datum.ConnectDatumChanged(this, "OnModifyEingaben()");

		m_von_var_datum.SetDate(MyCalendar.currentDate().MonatAnfang());
		m_bis_var_datum.SetDate(MyCalendar.currentDate().MonatEnde());

		m_zeitvergleich_eins_control.ConnectDateChanged(this, "OnModifyEingaben()");
		m_zeitvergleich_zwei_control.ConnectDateChanged(this, "OnModifyEingaben()");
		m_zeitvergleich_auswahl_combo.ConnectActivated(this, "OnModifyEingaben()");
		m_von_fest_control.ConnectDateChanged(this, "OnModifyEingaben()");
		m_bis_fest_control.ConnectDateChanged(this, "OnModifyEingaben()");
		m_bearbeiter_list.ConnectCheckState(this, "OnModifyEingaben()");
		m_referat_combo.ConnectActivated(this, "OnModifyEingaben()");
		m_extra_combo.ConnectActivated(this, "OnModifyEingaben()");

		m_start_auswertung_button.ConnectClicked(this, "OnStartAuswertung()");

		m_auswertung_combo.AppendFlag(1, "TEST blalbalblababab Zeitenrahmen");
		m_auswertung_combo.AppendFlag(2, "TEST Zeitvergleich");
		m_auswertung_combo.ConnectActivated(this, "OnAuswertungChanged()");

		// A check column first, then the name column; with no client manager the list and the
		// referat combo stay empty apart from the Alle Referate entry.
		m_bearbeiter_list.AddCheckSpalte();
		m_bearbeiter_list.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter", 44 * 400));

		m_bearbeiter_list.SetItemHeight(28);
		m_bearbeiter_list.SetEnabled(true);

		if (Network.IsClientManager()) {
			m_bearbeiter_list.SetObjectList(KanzleiDaten.GetAlleBearbeiter(false, true));
		}

		m_referat_combo.AppendFlag(FLAG_ALLE_REFERATE, "Alle Referate");
		if (Network.IsClientManager()) {
			KanzleiDaten.FillAktenReferate(m_referat_combo);
		}

		// Brings the time panel in line with the initial m_zeit_flag.
		SetFestZeitrahmen();
	}

	/**
	 * Copies a preset period picked in the ZeitraumControl into the two free date fields and marks
	 * the inputs as modified.
	 */
	public void OnVarZeitraumChanged(ZeitraumControl.Zeitraum zeitraum_p) {
		m_von_var_datum.SetDate(zeitraum_p.get_von());
		m_bis_var_datum.SetDate(zeitraum_p.get_bis());
		OnModifyEingaben();
	}

	@Override
	public void FadeOut(int animation_msek_p) {
		if (isShowing()) {

		}
	}

	/**
	 * Used after printing to give focus back to the window, and only while it is showing.
	 */
	@Override
	public void FadeIn(int animation_msek_p) {
		if (isShowing()) {
			requestFocus();
		}
	}

	/**
	 * With progress the panel shows an indeterminate progress bar beside the text; without it,
	 * plain text only.
	 */
	public void ShowMessage(String message_p, boolean progress_p) {
		if (progress_p) {
			fm_MessagePanel.SetMessage(message_p);
			fm_MessagePanel.SetIntermediate(progress_p);
		} else {
			fm_MessagePanel.SetSimpleMessage(message_p);
		}
	}

	public void HideMessage() {
		fm_MessagePanel.Clear();

	}

	/**
	 * Each Show method flips the chart stack to one page and records the control and panel that
	 * OnDrucken and GetCurrentPanel use.
	 */
	private void ShowBarChart() {
		m_stack_control.ShowPage(fm_BarPanel);
		m_current_chart_control = m_bar_chart_control;
		m_current_panel = fm_BarPanel;
	}

	/**
	 * Panel of the last shown result; null until a result has arrived.
	 */
	public JPanel GetCurrentPanel() {
		return m_current_panel;
	}

	private void ShowStackBarChart() {
		m_stack_control.ShowPage(fm_StackBarPanel);
		m_current_chart_control = m_stack_bar_chart_control;
		m_current_panel = fm_StackBarPanel;
	}

	private void ShowLineChart() {
		m_stack_control.ShowPage(fm_LinePanel);
		m_current_chart_control = m_line_chart_control;
		m_current_panel = fm_LinePanel;
	}

	private void ShowPieChart() {
		m_stack_control.ShowPage(fm_PiePanel);
		m_current_chart_control = m_pie_chart_control;
		m_current_panel = fm_PiePanel;
	}

	private void ShowHtmlChart() {
		m_stack_control.ShowPage(fm_HtmlPanel);
		m_current_chart_control = m_html_chart_control;
		m_current_panel = fm_HtmlPanel;
	}

	/**
	 * Suggests the bis year when the von year changes, unless the user has already edited the bis
	 * year.
	 */
	public void OnZeitrahmenJahrChanged() {
		if (m_bis_fest_control.IsJahrModified() == false) {
			int von_monat = m_von_fest_control.GetMonat();
			int bis_monat = m_bis_fest_control.GetMonat();
			int vorschlag_monate = m_auswertung_combo.GetCurrentObject().GetVorschlagMonate();

			// With a suggested span, bis becomes von plus span minus one month, e.g. span 12 from
			// January gives December of the same year.
			if (vorschlag_monate > 0) {
				m_bis_fest_control.SetMonatJahr(m_von_fest_control.GetMyMonatAnfang().AddMonth(vorschlag_monate - 1));
			} else if (von_monat == 1 && bis_monat == 12) {
				m_bis_fest_control.SetJahr(m_von_fest_control.GetJahr());
			}
		}
	}

	/**
	 * Suggests the bis month only when von and bis lie in the same year and the bis month has not
	 * been edited.
	 */
	public void OnZeitrahmenMonatChanged() {
		if (m_von_fest_control.GetJahr() == m_bis_fest_control.GetJahr() && m_bis_fest_control.IsMonatModified() == false) {

			int current_monat = MyCalendar.currentDate().GetMonth();
			int current_jahr = MyCalendar.currentDate().GetYear();
			int vorschlag_monate = m_auswertung_combo.GetCurrentObject().GetVorschlagMonate();

			// In January of the current year, bis equals von; else von January gives December;
			// else a span over one month gives von plus span minus one; else one month.
			if (current_monat == 1 && current_jahr == m_von_fest_control.GetJahr()) {
				m_bis_fest_control.SetMonat(m_von_fest_control.GetMonat());
			} else if (m_von_fest_control.GetMonat() == 1) {
				m_bis_fest_control.SetMonat(12);
			} else if (vorschlag_monate > 1) {
				m_bis_fest_control.SetMonatJahr(m_von_fest_control.GetMyMonatAnfang().AddMonth(vorschlag_monate - 1));
			} else {
				m_bis_fest_control.SetMonat(m_von_fest_control.GetMonat());
			}
		}
	}

	/**
	 * Marks the result as out of date; OnAuswertungFinished hides the label again.
	 */
	public void OnModifyEingaben() {
		m_modify_label.SetVisible(true);
		ShowMessage("Bitte Auswertung starten ...", false);
	}

	/**
	 * Keeps zwei on the same month as eins while the years differ and the user has not set the
	 * zwei month.
	 */
	public void OnZeitvergleichMonatChanged() {
		if (m_zeitvergleich_zwei_control.IsMonatModified() == false) {
			if (m_zeitvergleich_eins_control.GetJahr() != m_zeitvergleich_zwei_control.GetJahr()) {
				m_zeitvergleich_zwei_control.SetMonat(m_zeitvergleich_eins_control.GetMonat());
			}
		}
	}

	/**
	 * Keeps zwei one year before eins unless the user has already set the zwei year or the eins
	 * month.
	 */
	public void OnZeitvergleichJahrChanged() {
		if (m_zeitvergleich_zwei_control.IsJahrModified() == false && m_zeitvergleich_eins_control.IsMonatModified() == false) {
			m_zeitvergleich_zwei_control.SetJahr(m_zeitvergleich_eins_control.GetJahr() - 1);
		}
	}

	/**
	 * In jahresweise mode the GetVon/GetBis methods snap to year bounds, so the month is of no use
	 * there and the controls are switched for that.
	 */
	public void OnZeitvergleichAuswahlChanged() {
		if (m_zeitvergleich_auswahl_combo.GetCurrentFlag() == FLAG_JAHRESWEISE) {
			m_zeitvergleich_eins_control.SetVisible(false, true);
			m_zeitvergleich_zwei_control.SetVisible(false, true);
		} else {
			m_zeitvergleich_eins_control.SetVisible(true, true);
			m_zeitvergleich_zwei_control.SetVisible(true, true);
		}
	}

	/**
	 * Start of period eins: first day of the chosen month, or of its year in jahresweise mode.
	 */
	public Date GetVonZeitraumEins() {
		MyCalendar zeitvergleich_eins_anfang = m_zeitvergleich_eins_control.GetMyMonatAnfang();
		if (m_zeitvergleich_auswahl_combo.GetCurrentFlag() == FLAG_JAHRESWEISE) {
			zeitvergleich_eins_anfang = zeitvergleich_eins_anfang.GetFirstDayOfYear();
		}
		return zeitvergleich_eins_anfang.GetDate();
	}

	public Date GetVonZeitraumZwei() {
		MyCalendar zeitvergleich_zwei_anfang = m_zeitvergleich_zwei_control.GetMyMonatAnfang();
		if (m_zeitvergleich_auswahl_combo.GetCurrentFlag() == FLAG_JAHRESWEISE) {
			zeitvergleich_zwei_anfang = zeitvergleich_zwei_anfang.GetFirstDayOfYear();
		}
		return zeitvergleich_zwei_anfang.GetDate();
	}

	/**
	 * End of period eins: end of the last day of the chosen month, or the last day of its year in
	 * jahresweise mode; GetBisZeitraumZwei does the same for zwei.
	 */
	public Date GetBisZeitraumEins() {
		MyCalendar zeitvergleich_eins_anfang = m_zeitvergleich_eins_control.GetMyMonatEnde().TagEnde();
		if (m_zeitvergleich_auswahl_combo.GetCurrentFlag() == FLAG_JAHRESWEISE) {
			zeitvergleich_eins_anfang = zeitvergleich_eins_anfang.GetLastDayOfYear();
		}
		return zeitvergleich_eins_anfang.GetDate();
	}

	public Date GetBisZeitraumZwei() {
		MyCalendar zeitvergleich_zwei_anfang = m_zeitvergleich_zwei_control.GetMyMonatEnde().TagEnde();
		if (m_zeitvergleich_auswahl_combo.GetCurrentFlag() == FLAG_JAHRESWEISE) {
			zeitvergleich_zwei_anfang = zeitvergleich_zwei_anfang.GetLastDayOfYear();
		}
		return zeitvergleich_zwei_anfang.GetDate();
	}

	/**
	 * CheckControls must run first so the right time panel is active before VorschlagZeiten
	 * presets its values.
	 */
	public void OnAuswertungChanged() {
		CheckControls();
		VorschlagZeiten();
		OnModifyEingaben();
	}

	/**
	 * Presets the fixed frame from the evaluation's suggested span; comparison evaluations and a
	 * span of zero or less are left as they are.
	 */
	private void VorschlagZeiten() {
		AuswertungParam param = m_auswertung_combo.GetCurrentObject();
		if (param != null && param.IsZeitvergleichAbfrage() == false) {
			int vorschlag_monate = param.GetVorschlagMonate();
			if (vorschlag_monate > 0) {
				if (m_von_fest_control.IsJahrModified() == false) {
					// For yearly evaluations the frame is centred on the current year, e.g. span
					// 36 gives 3 years, starting one year back, with bis December one year ahead.
					if (param.IsJahresAuswertung()) {
						int vorschlag_jahre = vorschlag_monate / 12;
						int erstes_jahr = MyCalendar.currentDate().AddYears(-(vorschlag_jahre / 2)).GetYear();
						m_von_fest_control.SetMonatJahr(1, erstes_jahr);
					} else {
						m_von_fest_control.SetMonatJahr(MyCalendar.currentDate().GetFirstDayOfYear());
					}
				}

				// Bis is moved to the end of the span even when the user edited von, e.g. von
				// March with span 12 gives bis February of the next year.
				m_bis_fest_control.SetMonatJahr(m_von_fest_control.GetMyMonatAnfang().AddMonth(vorschlag_monate - 1));
			}
		}
	}

	/**
	 * The extra choice can change whether bearbeiter and referat apply, so both are checked again.
	 */
	public void OnExtraAuswahlChanged() {
		CheckBearbeiterUndReferat();
	}

	/**
	 * Sets up the input panels for the evaluation chosen in the combo; with no evaluation
	 * selected, only the extra combo is cleared.
	 */
	private void CheckControls() {
		AuswertungParam param = m_auswertung_combo.GetCurrentObject();
		// Cleared first so that ReadDataToAuswertungParam finds it empty, and sends no extra flag,
		// for evaluations without one.
		m_extra_combo.Clear();

		if (param != null) {
			if (param.IsZeitvergleichAbfrage()) {
				SetZeitvergleich();
			} else if (param.IsZeitraumVar()) {
				SetVarZeitrahmen();
			} else {
				SetFestZeitrahmen();
			}

			// The extra combo is filled by the parameter itself, and its title comes from
			// get_extra_titel.
			if (param.IsExtraFlag()) {
				param.FillExtraFlagCombo(m_extra_combo);
				SetExtraTitel(param.get_extra_titel());
			}

			ShowExtraAuswahl(param.IsExtraFlag());
			CheckBearbeiterUndReferat();
		}
	}

	/**
	 * Asks the evaluation whether bearbeiter and referat apply for the current extra text; without
	 * an extra flag the empty string is passed.
	 */
	private void CheckBearbeiterUndReferat() {
		AuswertungParam param = m_auswertung_combo.GetCurrentObject();
		String current_extra_flag = "";

		if (param.IsExtraFlag()) {
			current_extra_flag = m_extra_combo.GetCurrentItemText();
		}
		ShowBearbeiterAuswahl(param.IsBearbeiterAbfrage(current_extra_flag));
		ShowReferatAuswahl(param.IsReferatAbfrage(current_extra_flag));
	}

	/**
	 * Each of these three methods shows one time panel and sets m_zeit_flag to match, so the panel
	 * shown and the dates read always agree.
	 */
	private void SetZeitvergleich() {
		m_zeit_stack.ShowPage(fm_ZeitVergleichPanel);
		m_zeit_flag = FLAG_ZEITVERGLEICH;
	}

	private void SetFestZeitrahmen() {
		m_zeit_stack.ShowPage(fm_ZeitraumFestPanel);
		m_zeit_flag = FLAG_ZEIT_FEST;
	}

	private void SetVarZeitrahmen() {
		m_zeit_stack.ShowPage(fm_ZeitraumVarPanel);
		m_zeit_flag = FLAG_ZEIT_VAR;
	}

	/**
	 * In the user-only mode the bearbeiter panel stays hidden whatever the evaluation asks for.
	 */
	private void ShowBearbeiterAuswahl(boolean show_p) {
		if (m_nur_user == false) {
			fm_BearbeiterPanel.setVisible(show_p);
		}

		fm_ControlPanel.validate();
	}

	private void ShowReferatAuswahl(boolean show_p) {
		m_referat_panel.SetVisible(show_p);
		fm_ControlPanel.validate();
	}

	private void ShowExtraAuswahl(boolean show_p) {
		m_extra_panel.SetVisible(show_p);
		fm_ControlPanel.validate();
	}

	/**
	 * The title goes into the same HTML pattern as TEXT_VERFUEGBAR.
	 */
	private void SetExtraTitel(String titel_p) {
		fm_ExtraTitelLabel.setText(String.format(HTML_EXTRA_TITEL, titel_p));
	}

	/**
	 * Puts both time inputs in order on the controls themselves before reading them, so the user
	 * sees the frame that was actually used.
	 */
	public void OnStartAuswertung() {
		SortZeitrahmen();
		SortZeitvergleich();

		AuswertungParam auswertung = m_auswertung_combo.GetCurrentObject();
		if (auswertung != null) {
			// ReadDataToAuswertungParam fills the object from get_Copy, not the entry held in the
			// category lists; with no selection, null is passed on to StartAuswertung.
			auswertung = auswertung.get_Copy();
			ReadDataToAuswertungParam(auswertung);
		}

		StartAuswertung(auswertung);
	}

	/**
	 * Puts the later period into eins: swaps when eins has the earlier year, or the same year and
	 * an earlier month.
	 */
	public void SortZeitvergleich() {
		if (m_zeitvergleich_eins_control.GetJahr() < m_zeitvergleich_zwei_control.GetJahr()) {
			TauscheZeitvergleich();
		} else if (m_zeitvergleich_eins_control.GetJahr() == m_zeitvergleich_zwei_control.GetJahr()
				&& m_zeitvergleich_eins_control.GetMonat() < m_zeitvergleich_zwei_control.GetMonat()) {
			TauscheZeitvergleich();
		}
	}

	/**
	 * Swaps von and bis when von is later, then cuts the frame to GetMaxMonate months counted from
	 * von.
	 */
	public void SortZeitrahmen() {
		if (m_von_fest_control.GetMonatAnfang().after(m_bis_fest_control.GetMonatAnfang())) {
			TaucheZeitrahmen();
		}

		AuswertungParam currentParam = m_auswertung_combo.GetCurrentObject();
		if (currentParam != null) {
			int max_monate = currentParam.GetMaxMonate();
			MyCalendar von_date = m_von_fest_control.GetMyMonatAnfang();
			MyCalendar bis_date = m_bis_fest_control.GetMyMonatAnfang();
			// E.g. max 12 with von March and bis June of the next year: von plus 11 months is
			// February of the next year, which lies before June, so bis becomes that February.
			if (von_date.AddMonth(max_monate - 1).Before(bis_date)) {
				bis_date = m_von_fest_control.GetMyMonatAnfang().AddMonth(max_monate - 1);
				m_bis_fest_control.SetMonatJahr(bis_date);
			}
		}
	}

	/**
	 * Both values are read before either is written, so neither is lost; TauscheZeitvergleich
	 * below does the same.
	 */
	private void TaucheZeitrahmen() {
		MyCalendar von_zeit = m_von_fest_control.GetMyMonatAnfang();
		MyCalendar bis_zeit = m_bis_fest_control.GetMyMonatAnfang();

		m_von_fest_control.SetMonatJahr(bis_zeit);
		m_bis_fest_control.SetMonatJahr(von_zeit);
	}

	private void TauscheZeitvergleich() {
		MyCalendar date_eins = m_zeitvergleich_eins_control.GetMyMonatAnfang();
		MyCalendar date_zwei = m_zeitvergleich_zwei_control.GetMyMonatAnfang();

		m_zeitvergleich_zwei_control.SetMonatJahr(date_eins);
		m_zeitvergleich_eins_control.SetMonatJahr(date_zwei);

	}

	/**
	 * Opens the honorar distribution dialog; in user-only mode it is limited to the logged-in
	 * bearbeiter.
	 */
	public void OnExport() {
		HonorarVerteilungAuswertungDialog dialog = new HonorarVerteilungAuswertungDialog();

		if (m_nur_user) {
			dialog.SetNurUser(Network.GetClientManager().GetAnmeldeBearbeiter());
		}

		dialog.Exec();
	}

	/**
	 * Prints the HTML of the chart shown last; any error is reported in a message dialog instead
	 * of being passed on.
	 */
	public void OnDrucken() {
		if (m_current_chart_control != null) {
			// An evaluation still running is cancelled first, so its result cannot replace the
			// chart while it is being printed.
			StopAuswertung();

			try {
				String html = m_current_chart_control.GetPrintHtml();
				PrintDialog.SetExportTitel("Auswertung");
				PrintDialog.PrintText(html, PreviewMode.Auswertung);
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
			}

			FadeIn(300);
		}
	}

	/**
	 * All category handlers follow the same order: stop a running evaluation, refill the combo,
	 * set up the panels, clear the charts, mark the inputs as modified.
	 */
	public void OnUmsatzAuswertung() {
		m_button_bar.SelectButton(fm_KanzleiButton, false);
		m_verfuegbar_label.SetText(String.format(TEXT_VERFUEGBAR, "Verfügbare umsatzbezogene Auswertungen:"));
		StopAuswertung();
		m_export_button.SetVisible(false);
		SetUmsatzAuswertungParam();
		CheckControls();
		ClearCharts();
		OnModifyEingaben();
	}

	public void OnMandantenAuswertung() {
		m_button_bar.SelectButton(fm_MandantenButton, false);
		m_verfuegbar_label.SetText(String.format(TEXT_VERFUEGBAR, "Verfügbare mandatsbezogene Auswertungen:"));
		StopAuswertung();
		m_export_button.SetVisible(false);
		SetMandateAuswertungParam();
		CheckControls();
		ClearCharts();
		OnModifyEingaben();
	}

	/**
	 * The only category that shows the export button, which opens the honorar distribution dialog.
	 */
	public void OnBearbeiterHonorarAuswertung() {
		m_button_bar.SelectButton(fm_HonorarBearbeiterButton, false);
		m_verfuegbar_label.SetText(String.format(TEXT_VERFUEGBAR, "Verfügbare Auswertungen für die Bearbeiter:"));
		StopAuswertung();
		m_export_button.SetVisible(true);
		SetBearbeiterHonorarAuswertungParam();
		CheckControls();
		ClearCharts();
		OnModifyEingaben();
	}

	/**
	 * Also called by SetNurUser to open the window on this category.
	 */
	public void OnZeitAuswertung() {
		m_button_bar.SelectButton(fm_ZeitButton, false);
		m_verfuegbar_label.SetText(String.format(TEXT_VERFUEGBAR, "Verfügbare Auswertungen für die Zeitabrechnung:"));
		StopAuswertung();
		m_export_button.SetVisible(false);
		SetZeitAuswertungParam();
		CheckControls();
		ClearCharts();
		OnModifyEingaben();
	}

	public void OnVerteilungAuswertung() {
		m_button_bar.SelectButton(fm_VerteilungButton, false);
		m_verfuegbar_label.SetText(String.format(TEXT_VERFUEGBAR, "Verfügbare Auswertungen für prozentuale Verteilungen:"));
		StopAuswertung();
		m_export_button.SetVisible(false);
		SetVerteilungAuswertungParam();
		CheckControls();
		ClearCharts();
		OnModifyEingaben();
	}

	public void OnEntwicklungAuswertung() {
	}

	/**
	 * Empties all five chart controls and leaves the empty HTML page in front.
	 */
	private void ClearCharts() {
		m_pie_chart_control.Clear();
		m_html_chart_control.Clear();
		m_line_chart_control.Clear();
		m_bar_chart_control.Clear();
		m_stack_bar_chart_control.Clear();
		m_stack_control.ShowPage(fm_HtmlPanel);
	}

	/**
	 * Each Set method replaces the combo's entries with the list of one category.
	 */
	private void SetUmsatzAuswertungParam() {
		m_auswertung_combo.Clear();
		m_auswertung_combo.AppendObjectList(m_umsatz_auswertung_list);
	}

	private void SetMandateAuswertungParam() {
		m_auswertung_combo.Clear();
		m_auswertung_combo.AppendObjectList(m_mandate_auswertung_list);
	}

	private void SetBearbeiterHonorarAuswertungParam() {
		m_auswertung_combo.Clear();
		m_auswertung_combo.AppendObjectList(m_bearbeiter_auswertung_list);
	}

	private void SetZeitAuswertungParam() {
		m_auswertung_combo.Clear();
		m_auswertung_combo.AppendObjectList(m_zeitabrechnung_auswertung_list);
	}

	private void SetVerteilungAuswertungParam() {
		m_auswertung_combo.Clear();
		m_auswertung_combo.AppendObjectList(m_verteilung_auswertung_list);
	}

	private void SetEntwicklungAuswertungParam() {
		m_auswertung_combo.Clear();
		m_auswertung_combo.AppendObjectList(m_entwicklung_auswertung_list);
	}

	/**
	 * Writes the current inputs into the given parameter; the bearbeiter, referat, time and extra
	 * values each come from their own control.
	 */
	public void ReadDataToAuswertungParam(AuswertungParam auswertungparam_p) {
		// With no bearbeiter checked, all are checked, so an empty selection counts as all
		// bearbeiter.
		if (m_bearbeiter_list.IsChecked() == false) {
			m_bearbeiter_list.CheckAll();
		}

		// The UID list of the checked bearbeiter is set only when IsUnchecked returns true;
		// otherwise the parameter keeps the list it already had.
		if (m_bearbeiter_list.IsUnchecked()) {
			auswertungparam_p.set_bearbeiter_uid_list(ObjectInfoHelper.ConvertToUIDList(m_bearbeiter_list.GetCheckedList()));
		}

		// The Alle Referate entry is sent as an empty referat; any other entry sends the referat's
		// data field text.
		if (m_referat_combo.GetCurrentFlag() == FLAG_ALLE_REFERATE) {
			auswertungparam_p.set_referat("");
		} else {
			// 20303: Datenfeld des Referats
			auswertungparam_p.set_referat(m_referat_combo.GetCurrentObject().GetDatenText(20303));
		}

		// Which dates are sent depends on the time panel shown, as recorded in m_zeit_flag by
		// CheckControls.
		if (m_zeit_flag == FLAG_ZEITVERGLEICH) {
			auswertungparam_p.set_zeitvergleich_von_eins_date(GetVonZeitraumEins());
			auswertungparam_p.set_zeitvergleich_bis_eins_date(GetBisZeitraumEins());
			auswertungparam_p.set_zeitvergleich_von_zwei_date(GetVonZeitraumZwei());
			auswertungparam_p.set_zeitvergleich_bis_zwei_date(GetBisZeitraumZwei());
		} else if (m_zeit_flag == FLAG_ZEIT_VAR) {
			// Free dates are widened to whole days, from the start of von to the end of bis.
			auswertungparam_p.set_zeitraum_von_date(m_von_var_datum.GetMyDate().TagAnfang().GetDate());
			auswertungparam_p.set_zeitraum_bis_date(m_bis_var_datum.GetMyDate().TagEnde().GetDate());
		} else {
			// The fixed frame runs from the start of the von month to the end of the bis month.
			auswertungparam_p.set_zeitraum_von_date(m_von_fest_control.GetMonatAnfang());
			auswertungparam_p.set_zeitraum_bis_date(m_bis_fest_control.GetMonatEnde());
		}

		// The extra flag is sent only when CheckControls filled the extra combo for this
		// evaluation.
		if (m_extra_combo.IsEmpty() == false) {
			auswertungparam_p.set_extra_flag((int) m_extra_combo.GetCurrentFlag());
		}
	}

	/**
	 * The start button stays disabled until OnAuswertungFinished or StopAuswertung enables it
	 * again.
	 */
	public void StartAuswertung(AuswertungParam auswertung_param_p) {
		ShowMessage("Bitte warten ...", true);
		m_start_auswertung_button.SetEnabled(false);
		// The runnable calls OnAuswertungFinished back by name and hands it the result object.
		m_current_auswertung_runnable = new ZenlatroAuswertungRunnable(auswertung_param_p, this, "OnAuswertungFinished()");
		ZenlatroThreadPoolHelper.AddTask(m_current_auswertung_runnable);
	}

	/**
	 * Draws a result by its type: stacked or plain bar, simple bar, line, pie or HTML; any other
	 * type leaves the charts untouched.
	 */
	public void OnAuswertungFinished(Object param) {
		// The button is enabled even when the window is no longer showing, before that early
		// return.
		m_start_auswertung_button.SetEnabled(true);
		if (isShowing() == false) {
			return;
		}

		m_modify_label.SetVisible(false);

		// A null result, or one arriving after StopAuswertung cleared the task, only removes the
		// wait message.
		if (param == null || m_current_auswertung_runnable == null) {
			HideMessage();
		} else {
			HideMessage();
			// A BarChartParam goes to the stacked bar page or the plain bar page depending on
			// IsStacked.
			if (param instanceof BarChartParam) {
				BarChartParam bar_param = (BarChartParam) param;

				if (bar_param.IsStacked()) {
					ShowStackBarChart();
					m_stack_bar_chart_control.SetBarChartParam(bar_param);
				} else {
					ShowBarChart();
					m_bar_chart_control.SetBarChartParam(bar_param);
				}

			} else if (param instanceof SimpleBarChartParam) {
				ShowBarChart();
				m_bar_chart_control.SetSimpleBarChartParam((SimpleBarChartParam) param);
			} else if (param instanceof LineChartParam) {
				ShowLineChart();
				m_line_chart_control.SetLineChartParam((LineChartParam) param);
			} else if (param instanceof PieChartParam) {
				ShowPieChart();
				m_pie_chart_control.SetPieChartParam((PieChartParam) param);
			} else if (param instanceof HtmlChartParam) {
				ShowHtmlChart();
				m_html_chart_control.SetHtmlParam((HtmlChartParam) param);
			}

			// Cleared once the result is drawn, so a second callback for the same task would not
			// draw again.
			m_current_auswertung_runnable = null;
			repaint();
		}
	}

	/**
	 * Cancels the running task, if any, and clears it so that its late callback is ignored by
	 * OnAuswertungFinished.
	 */
	public void StopAuswertung() {
		if (m_current_auswertung_runnable != null) {
			m_current_auswertung_runnable.Cancel();
			m_current_auswertung_runnable = null;
		}

		m_start_auswertung_button.SetEnabled(true);
		HideMessage();
	}

	/**
	 * The toolbar is repainted on every focus change of the window.
	 */
	@Override
	public void windowGainedFocus(WindowEvent e) {
		fm_Toolbar.repaint();
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		fm_Toolbar.repaint();
	}

	/**
	 * Stores the window position and size in the view config.
	 */
	private void RememberWindowSize() {
		AnsichtConfig.GetAnsichtConfig().RememberFensterPos(this);
	}

	/**
	 * Uses the stored bounds when the view config reports them as visible, otherwise a centred 900
	 * x 700 window.
	 */
	private void ReadWindowSize() {
		Rectangle window_bounds = null;

		if (AnsichtConfig.GetAnsichtConfig().IsVisibleFensterPos(this)) {
			AnsichtConfig.GetAnsichtConfig().ReadFensterPos(this);
			window_bounds = getBounds();
		}

		if (window_bounds == null) {
			window_bounds = WidgetHelper.Center(new Dimension(900, 700));
		}

		// Setting size and location again applies the chosen bounds in both cases.
		setSize(window_bounds.getSize());
		setLocation(window_bounds.getLocation());
	}

	/**
	 * Shows the window and then runs the closing steps in order: dialog bookkeeping, FreeAll and
	 * dispose.
	 */
	@Override
	public SwingMyWizard.ReturnCode Exec() {
		SwingDialogHelper.OnDialogOpen(this);

		try {
			ReadWindowSize();
			requestFocusInWindow();
			toFront();

			// Size and position are stored right after this call.
			setVisible(true);

			RememberWindowSize();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		SwingDialogHelper.OnDialogClosed(this);
		FreeAll();
		dispose();
		// Always returns cancel, because this window produces no result for the caller.
		return SwingMyWizard.ReturnCode.cancel;
	}

	@Override
	public void SetFrameTitel(String titel_p) {
		setTitle(titel_p);
	}

	/**
	 * Hides the window if needed and signs it off from SwingBasic; Exec calls it before dispose.
	 */
	@Override
	public void FreeAll() {
		if (isVisible()) {
			setVisible(false);
		}
		SwingBasic.GetSwingBasic().ExitDialog(this);
	}

	@Override
	public JButton GetActiveDefaultButton() {
		return null;
	}

	/**
	 * The window is its own Window, which the constructor uses to register itself as focus
	 * listener.
	 */
	@Override
	public Window GetWindow() {
		return this;
	}

}
