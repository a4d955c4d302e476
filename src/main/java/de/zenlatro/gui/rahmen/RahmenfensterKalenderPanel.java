/*
 * Swing panel that shows a calendar in month, week or day view and lists the chosen day's entries
 * beside it. It loads Termine, Fristen, Wiedervorlagen, Aufgaben and birthdays for the visible
 * range. A change of range, filter checkbox or Bearbeiter selection calls UpdateContent, which on
 * a pool thread asks the client manager for matching UIDs, resolves them through the shared
 * calendar cache, sorts the DTOs by kind into five concurrent queues and then calls
 * OnInhaltChanged through SwingBasic.Run. The view panels read the queues back through the
 * IKalenderModel methods, each of which copies a queue and trims it to a date range. InitAnwender
 * restores checks, Bearbeiter and view from AnsichtConfig, ActivatePage fills the all-Bearbeiter
 * fallback before loading, and ExitAnwender writes the settings back.
 */
package de.zenlatro.gui.rahmen;

import com.github.benmanes.caffeine.cache.Cache;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.AnsichtConfig.KalenderAnsicht;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ClassHelper;
import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.fenster.KalenderTerminAnzeigeDialog;
import de.zenlatro.gui.panel.IToolbarPanel;
import de.zenlatro.gui.rahmen.panel.IAnmeldung;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.AufgabeQueryInfo;
import de.zenlatro.jpa.helper.DatumQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KalenderPrintHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.helper.PrintHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.rmi.DTOCache;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.DTOListControl;
import de.zenlatro.swing.control.HelpAction;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.PushButtonControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.SwingSvgHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.util.IKalenderModel;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JPanel;

import persistent.IObjectInfo;
import persistent.QPtAufgabe;
import persistent.QPtBearbeiter;
import persistent.QPtDatum;
import persistent.QPtFrist;
import persistent.QPtPerson;
import persistent.QPtTermin;
import persistent.QPtVermerk;
import persistent.QPtWV;
import persistent.dto.AufgabeDTO;
import persistent.dto.AufgabeDTOComparator;
import persistent.dto.DatumDTO;
import persistent.dto.DatumDTOComparator;
import persistent.dto.FristDTO;
import persistent.dto.GeburtstagsDTOComparator;
import persistent.dto.ObjectDTO;
import persistent.dto.ObjectDTOHelper;
import persistent.dto.PersonDTO;
import persistent.dto.TerminDTO;
import persistent.dto.WvDTO;

/**
 * The IKalenderModel methods at the end of the class are the data source that the month, week and
 * day panels receive through SetKalenderInfo in InitWindow. ICallbackListener brings server
 * class-change notices into OnClassStateChanged.
 */
public class RahmenfensterKalenderPanel extends Ui_RahmenfensterKalenderPanel
		implements ICallbackListener, IToolbarPanel, IAnmeldung, IKalenderModel {
	private static final long FLAG_FREMDE_BEARBEITER = -125;
	private static final String TAG_WV = "[kalender_wv]";

	private static final String TAG_ZUSAMMENFASSUNG = "[kalender_zusammenfassung]";

	private static final String TAG_TAGINHALT = "[kalender_taginhalt]";

	private static final long FLAG_EIGENE_BEARBEITER = -124;

	private static final long FLAG_ALLE_BEARBEITER = -123;

	/**
	 * Set at the end of the constructor, so GetRahmenfensterKalender returns null until a panel
	 * has been built, and afterwards the most recently built one.
	 */
	private static RahmenfensterKalenderPanel m_rahmenfenster_kalender = null;

	public static RahmenfensterKalenderPanel GetRahmenfensterKalender() {
		return m_rahmenfenster_kalender;
	}

	ButtonBarControl m_buttonbar_control = new ButtonBarControl();

	ButtonControl m_heute_control = new ButtonControl(fm_HeuteButton);

	PushButtonControl m_kalender_pushbutton_control = new PushButtonControl(fm_TerminPopupButton);

	TableControl m_bearbeiter_table = new TableControl(fm_BearbeiterView);

	LabelControl m_kalender_label = new LabelControl(fm_KalenderLabel);

	CheckBoxControl m_frist_check_control = new CheckBoxControl(fm_FristenCheck);
	CheckBoxControl m_termin_check_control = new CheckBoxControl(fm_TermineCheck);
	CheckBoxControl m_wv_check_control = new CheckBoxControl(fm_WvCheck);
	CheckBoxControl m_aufgabe_check_control = new CheckBoxControl(fm_AufgabenCheck);

	CheckBoxControl m_geburtstag_check_control = new CheckBoxControl(fm_GeburtstagCheck);

	CheckBoxControl m_feiertag_check_control = new CheckBoxControl(fm_FeiertagCheck);

	CheckBoxControl m_taginhalt_check_control = new CheckBoxControl(fm_TagesinhaltCheck);

	CheckBoxControl m_zusammenfassung_check_control = new CheckBoxControl(fm_InhaltWocheCheck);

	/**
	 * The stack holds the three view panels under these names. OnMonat, OnWoche and OnTag switch
	 * between them and set m_ansicht to match.
	 */
	StackControl m_inhalt_stack = new StackControl(fm_InhaltStack).AddComponent(fm_MonatPanel, "MonatPanel")
		.AddComponent(fm_WochePanel, "WochePanel").AddComponent(fm_TagPanel, "TagPanel");

	// TagesinhaltPanel
	LabelControl m_taginhalt_datum_label = new LabelControl(fm_TaginhaltDatumLabel);

	LabelControl m_auswahl_inhalt_label = new LabelControl(fm_AuswahlInhaltLabel);

	ButtonControl m_drucken_button = new ButtonControl(fm_DruckenButton);
	ButtonControl m_löschen_button = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_oeffnen_button = new ButtonControl(fm_OeffnenButton);

	/**
	 * Passed as SetMaxResult to each range query, so a single query yields at most 5000 UIDs.
	 */
	private static final int MAX_KALENDER_ITEM = 5000;

	SwingMyAction m_zeit_links_action = null;

	SwingMyAction m_tag_action = null;
	SwingMyAction m_woche_action = null;
	SwingMyAction m_monat_action = null;

	SwingMyAction m_zeit_rechts_action = null;

	SwingMyAction m_tag_drucken_action = null;
	SwingMyAction m_woche_drucken_action = null;
	SwingMyAction m_monat_drucken_atcion = null;

	HelpAction m_tag_drucken_help_action = null;
	HelpAction m_monat_drucken_help_action = null;
	HelpAction m_woche_drucken_help_action = null;

	/**
	 * Filled once in InitActions with the day, week and month print actions in that order.
	 * GetPrintActionList hands out this same list.
	 */
	List<SwingMyAction> m_druck_action_list = new LinkedList<>();

	/**
	 * Written only by VerteileDTOs on the worker thread and read through the Get*FilterList copies
	 * by the view panels, which is why these are concurrent queues. Each queue holds the DTOs of
	 * one kind for the whole loaded range, already filtered by checkbox and Bearbeiter and sorted.
	 */
	private final Queue<TerminDTO> m_termine_set = new ConcurrentLinkedQueue<>();
	private final Queue<FristDTO> m_fristen_set = new ConcurrentLinkedQueue<>();
	private final Queue<WvDTO> m_wv_set = new ConcurrentLinkedQueue<>();
	private final Queue<AufgabeDTO> m_aufgabe_set = new ConcurrentLinkedQueue<>();
	private final Queue<PersonDTO> m_geburtstag_set = new ConcurrentLinkedQueue<>();

	/**
	 * Month whose padded range (GetZeitanzeigeAnfang to GetZeitanzeigeEnde) is currently loaded.
	 * OnShowDatumChanged moves it and triggers a reload.
	 */
	private final MyCalendar m_current_monat = MyCalendar.Undefined();

	private final DTOListControl<ObjectDTO> m_tagesinhalt_list = new DTOListControl<ObjectDTO>(
		fm_TagesinhaltList);

	/**
	 * UID last picked in the week or day panel or by ShowAndSelectObject. SetTagesinhalt selects
	 * it again after each refill of the day list.
	 */
	private ZenlatroUID m_selected_uid;

	/**
	 * Becomes true on the first OnShow, so the divider is placed only once per panel.
	 */
	private boolean m_justify_divider = false;

	/**
	 * Date and time of the last right-click. The creation handlers offered by OnMenu pass it to
	 * TerminVerwaltung as the new entry's date.
	 */
	private final MyCalendar m_pop_date_time = MyCalendar.currentDateTime();

	/**
	 * Current view. ExitAnwender saves it to AnsichtConfig, and OnInhaltChanged uses it to pick
	 * which panel to rebuild.
	 */
	private KalenderAnsicht m_ansicht;

	/**
	 * Only wires controls to handler methods, which are named by strings rather than method
	 * references. No data is loaded here; that waits for InitAnwender and ActivatePage.
	 */
	public RahmenfensterKalenderPanel() {

		InitColors();

		fm_HeuteButton.putClientProperty("JButton.buttonType", "segmentedTextured");
		fm_HeuteButton.putClientProperty("JButton.segmentPosition", "alone");
		m_heute_control.ConnectClicked(this, "OnHeute()");
		m_heute_control.SetToolTip("Zeigt den heutigen Tag in der aktuellen Ansicht des Kalenders");

		m_buttonbar_control.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		// The five buttons are added left to right in this order. CompleteButtonBar closes the bar
		// before the actions get their texts.
		m_zeit_links_action = m_buttonbar_control.AddPushButton(fm_ZeitLinks, this, "OnZeitLinks()");

		m_tag_action = m_buttonbar_control.AddToggleButton(fm_TagButton, this, "OnTag()");

		m_woche_action = m_buttonbar_control.AddToggleButton(fm_WocheButton, this, "OnWoche()");
		m_monat_action = m_buttonbar_control.AddToggleButton(fm_MonatButton, this, "OnMonat()");

		m_zeit_rechts_action = m_buttonbar_control.AddPushButton(fm_ZeitRechts, this, "OnZeitRechts()");
		m_buttonbar_control.CompleteButtonBar();

		m_tag_action.SetText("Tagesansicht zeigen");
		m_tag_action.SetDescription("Zeigt die Tagesansicht des Kalenders für das ausgewählte Datum.");

		m_woche_action.SetText("Wochenansicht zeigen");
		m_woche_action.SetDescription("Zeigt die Wochenansicht des Kalenders für das ausgewählte Datum.");

		m_monat_action.SetText("Monatsansicht zeigen");
		m_monat_action.SetDescription("Zeigt die Monatsansicht des Kalenders für das ausgewählte Datum.");

		// Bearbeiter Table Control
		m_bearbeiter_table.ConnectCheckState(this, "OnBearbeiterChanged()");
		// A check column first, then a name column sorted alphabetically. Ticking a row calls
		// OnBearbeiterChanged, which updates the label and reloads the range.
		m_bearbeiter_table.AddCheckSpalte();
		m_bearbeiter_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter",
			17600)).SortAlpha();
		m_bearbeiter_table.HideColumn();
		m_bearbeiter_table.SetItemHeight(32);

		m_bearbeiter_table.SetNoDoubleClickAction();
		// Check Controls
		m_frist_check_control.ConnectChecked(this, "OnFristenChecked()");
		m_termin_check_control.ConnectChecked(this, "OnTermineChecked()");
		m_wv_check_control.ConnectChecked(this, "OnWvChecked()");
		m_aufgabe_check_control.ConnectChecked(this, "OnAufgabeChecked()");
		m_geburtstag_check_control.ConnectChecked(this, "OnGeburtstagChecked()");
		m_feiertag_check_control.ConnectChecked(this, "OnFeiertagChecked()");
		m_taginhalt_check_control.ConnectChecked(this, "OnTagesinhaltChecked()");
		m_zusammenfassung_check_control.ConnectChecked(this, "OnWocheInhaltChecked()");

		// Tagesinhalt
		m_drucken_button.ConnectClicked(this, "OnDruckenClicked()");
		m_oeffnen_button.ConnectClicked(this, "OnAkteOeffnenClicked()");
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeitenClicked()");
		m_löschen_button.ConnectClicked(this, "OnLoeschenClicked()");

		// Monatpanels
		OnMonat();

		// The month view is the start view; InitAnwender later switches to the stored view.
		m_buttonbar_control.SelectButton(fm_MonatButton, false);

		// Picking a day in one of the three small month views clears the selection in the other
		// two and selects that day in all big panels. Only view one's shown month drives views two
		// and three.
		fm_Monat1View.ConnectSelectedDateChanged(this, "OnMonatEinsSelectDate()", Date.class);
		fm_Monat2View.ConnectSelectedDateChanged(this, "OnMonatZweiSelectDate()", Date.class);
		fm_Monat3View.ConnectSelectedDateChanged(this, "OnMonatDreiSelectDate()", Date.class);
		fm_Monat1View.ConnectShowDateChanged(this, "OnMonatEinsShowDate()", Date.class);

		// The selection handler of each big panel mirrors the date into the other panels and
		// refills the day list.
		fm_MonatPanel.ConnectSelectionChanged(this, "OnMonatPanelSelectDate()", Date.class);
		fm_MonatPanel.ConnectDoubleClicked(this, "OnMonatPanelDoubleClicked()", Date.class);

		fm_WochePanel.ConnectSelectionChanged(this, "OnWochePanelSelectDate()", Date.class);
		fm_WochePanel.ConnectDoubleClicked(this, "OnWochePanelDoubleClicked()", Date.class);
		fm_WochePanel.ConnectSelectionInfoChanged(this, "OnWocheSelectionChanged()", ZenlatroUID.class);

		fm_TagPanel.ConnectSelectionChanged(this, "OnTagPanelSelectDate()", Date.class);
		fm_TagPanel.ConnectDoubleClicked(this, "OnTagPanelDoubleClicked()", Date.class);
		fm_TagPanel.ConnectSelectionInfoChanged(this, "OnTagSelectionChanged()",
			ZenlatroUID.class);

		// Popup-Menüs
		fm_MonatPanel.ConnectRightClicked(this, "OnKalenderMenu", Date.class);
		// A right-click on free space opens the date menu. A right-click on an entry opens the
		// same menu with an extra submenu for that object.
		fm_WochePanel.ConnectRightClicked(this, "OnKalenderMenu", Date.class);
		fm_WochePanel.ConnectRightObjectClicked(this, "OnObjectMenu", ZenlatroUID.class);

		fm_WochePanel.ConnectRightClicked(this, "OnKalenderMenu", Date.class);
		fm_TagPanel.ConnectRightClicked(this, "OnKalenderMenu", Date.class);
		fm_TagPanel.ConnectRightObjectClicked(this, "OnObjectMenu", ZenlatroUID.class);
		fm_TagPanel.ConnectRightClicked(this, "OnKalenderMenu", Date.class);

		InitTagesinhalt();

		m_rahmenfenster_kalender = this;
	}

	/**
	 * Wires the day list: selecting an entry syncs the week and day panels, a double-click opens
	 * it, and a context click shows its menu.
	 */
	private void InitTagesinhalt() {
		m_tagesinhalt_list.ConnectSelectionChanged(this, "OnTagesinhaltSelected()",
			IObjectInfo.class);

		m_tagesinhalt_list.ConnectDoubleClicked(this, "OnTagesinhaltDoubleClicked()");

		m_tagesinhalt_list.ConnectKontextMenuClicked(this, "OnTagesinhaltMenuClicked()",
			IObjectInfo.class);

		m_tagesinhalt_list.SetTextAlign(0);
		m_tagesinhalt_list.SetBorder(SwingSizeHelper.PI_5, SwingSizeHelper.PI_3,
			SwingSizeHelper.PI_4, SwingSizeHelper.PI_4);

		m_tagesinhalt_list.SetDividerHeight(12);
		m_tagesinhalt_list.SetTextMethod((dto) -> ObjectDTOHelper.GetAllgemeinText(dto));
		// Icons depend on the selected day, so a Frist shows a different icon on its Ablauf day
		// than on a Vorfrist day.
		m_tagesinhalt_list.SetIconMethod((dto) -> GetInhaltIcon(dto, GetSelectedDate()));

		// An entry with a null UID is drawn as a divider line rather than as an item.
		m_tagesinhalt_list.SetDeviderMethod((dto) -> {
			if (dto.m_zenlatro_uid == null) {
				return true;
			}

			return false;
		});
	}

	/**
	 * Persons get their own icon with a birthday overlay. A Frist is tested against the Ablauf
	 * date first, then Vorfrist 2, then Vorfrist 1, so a day that is both Ablauf and a Vorfrist
	 * shows the red icon. A Frist matching none of the three keeps its own icon, and a null dto
	 * gives null.
	 */
	private Icon GetInhaltIcon(ObjectDTO dto, MyCalendar selected_date) {
		if (dto instanceof PersonDTO) {
			return new ZenlatroIcon(dto.m_icon).AddIcon("tool/GebAddon.svg");
		}
		else if (dto instanceof FristDTO fdto) {
			if (selected_date.equalsDay(fdto.m_datum)) {
				return new ZenlatroIcon("tool/FristRot.svg");
			}
			else if (selected_date.equalsDay(fdto.m_vorfrist2)) {
				return new ZenlatroIcon("tool/FristOrange.svg");
			}
			else if (selected_date.equalsDay(fdto.m_vorfrist1)) {
				return new ZenlatroIcon("tool/FristGruen.svg");
			}
			return dto.m_icon;
		}
		else if (dto != null) {
			return dto.m_icon;
		}

		return null;
	}

	/**
	 * Called after construction. Builds the three print actions in the day, week, month order that
	 * GetPrintActionList returns, then registers the three help actions with MainActionManager.
	 */
	public void InitActions() {
		m_kalender_pushbutton_control.SetActionList(MainActionManager.GetKalenderActionList());
		MyCalendar.currentDate().GetDay();

		SwingSvgHelper.SetKalenderImages(fm_TerminPopupButton);

		MainActionManager.AddAction(GetActionList());

		m_tag_drucken_action = new SwingMyAction();
		m_tag_drucken_action.SetText("Tagesaufstellung drucken");
		m_tag_drucken_action
			.SetDescription("Druckt alle im Filter eingestellten Ereignisse für den ausgewählten Tag.");
		m_tag_drucken_action.ConnectAction(this, "OnTagDrucken()");

		m_woche_drucken_action = new SwingMyAction();
		m_woche_drucken_action.SetText("Wochenaufstellung drucken");
		m_woche_drucken_action
			.SetDescription("Druckt alle im Filter eingestellten Ereignisse für die ausgewählte Woche.");
		m_woche_drucken_action.ConnectAction(this, "OnWocheDrucken()");

		m_monat_drucken_atcion = new SwingMyAction();
		m_monat_drucken_atcion.SetText("Monatsaufstellung drucken");
		m_monat_drucken_atcion
			.SetDescription("Druckt alle im Filter eingestellten Ereignisse für den ausgewählten Monat.");
		m_monat_drucken_atcion.ConnectAction(this, "OnMonatDrucken()");

		m_druck_action_list.add(m_tag_drucken_action);
		m_druck_action_list.add(m_woche_drucken_action);
		m_druck_action_list.add(m_monat_drucken_atcion);

		m_monat_drucken_help_action = new HelpAction("Hilfe zu 'Monatsübersicht drucken'",
			"Hilfestellung zum Drucken der Monatsübersicht aus dem Kalender heraus.",
			"Kalender.monat.drucken");
		m_woche_drucken_help_action = new HelpAction("Hilfe zu 'Wochenübersicht drucken'",
			"Hilfestellung zum Drucken der Wochenübersicht aus dem Kalender heraus.",
			"Kalender.woche.drucken");
		m_tag_drucken_help_action = new HelpAction("Hilfe zu 'Tagesübersicht drucken'",
			"Hilfestellung zum Drucken der Tagesübersicht aus dem Kalender heraus.",
			"Kalender.tag.drucken");

		MainActionManager.AddAction(m_monat_drucken_help_action);
		MainActionManager.AddAction(m_woche_drucken_help_action);
		MainActionManager.AddAction(m_tag_drucken_help_action);
	}

	private void InitColors() {

		fm_LeftSplitPane.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_LeftSplitPane.setOpaque(true);

		fm_FilterPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_FilterPanel.setOpaque(true);

		fm_DatumSubPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_DatumSubPanel.setOpaque(true);
	}

	@Override
	public JPanel GetToolPanel() {
		return fm_ToolbarPanel;
	}

	List<SwingMyAction> GetActionList() {
		List<SwingMyAction> kalender_action_list = new LinkedList<SwingMyAction>();

		Iterator<SwingMyAction> action_it = kalender_action_list.iterator();
		while (action_it.hasNext()) {
			SwingMyAction action = action_it.next();
			action.SetAssociatedComponent(this);
		}
		return kalender_action_list;
	}

	@Override
	public List<SwingMyAction> GetPrintActionList() {
		return m_druck_action_list;
	}

	/**
	 * Moves the shown period of all three panels without touching the selection.
	 * OnShowDatumChanged then decides whether the loaded range must be reloaded.
	 */
	private void ShowAnzeigeDatum(Date date) {
		fm_MonatPanel.SetShowDatum(date);
		fm_WochePanel.SetShowDate(date);
		fm_TagPanel.SetShowDate(date);
		OnShowDatumChanged();
	}

	/**
	 * Selects the date in all three big panels and refills the day list, then runs the same range
	 * check as ShowAnzeigeDatum.
	 */
	private void SelectAnzeigeDatum(Date date) {
		fm_MonatPanel.SetSelectDatum(date);
		fm_WochePanel.SetSelectedDate(date);
		fm_TagPanel.SetSelectedDate(date);
		SetTagesinhalt(date);
		OnShowDatumChanged();
	}

	/**
	 * Selects today, moves the small month views to it and then shows it. Because the selection is
	 * set before ShowAnzeigeDatum, a reload started there refreshes a day list that already points
	 * at today.
	 */
	public void OnHeute() {
		Date current_date = MyCalendar.currentDate().GetDate();
		SelectAnzeigeDatum(current_date);
		this.fm_Monat1View.SelectDatum(current_date);
		this.OnMonatEinsShowDate(current_date);
		ShowAnzeigeDatum(current_date);
	}

	/**
	 * Reloads only when the month panel's shown date leaves the loaded range or falls in another
	 * month. Example: with March loaded, the range runs from the start of the week of March 1 to
	 * the end of the week holding April 7. Showing April 3 lies inside that range, but its month
	 * differs, so m_current_monat moves to April and UpdateContent runs.
	 */
	public void OnShowDatumChanged() {
		Date new_show_datum = fm_MonatPanel.GetShowDatum();

		int new_month = new MyCalendar(fm_MonatPanel.GetShowDatum()).GetMonth();

		if (new_show_datum.before(GetZeitanzeigeAnfang())
			|| new_show_datum.after(GetZeitanzeigeEnde())
			|| new_month != m_current_monat.GetMonth()) {
			m_current_monat.SetTime(new_show_datum.getTime());
			UpdateContent();
		}
	}

	/**
	 * Steps back by the unit of the selected view: 7 days from the week start in week view, one
	 * month from the shown date in month view, one day otherwise. Only the day view also moves the
	 * selection, because there the selected day is the shown one. All views then show the new
	 * date, and the small month views follow.
	 */
	public void OnZeitLinks() {
		// Times the step; StopMillis at the end logs the duration.
		LogHelper.StartMillis();
		MyCalendar show_datum = null;

		if (m_buttonbar_control.GetSelectedButton() == fm_WocheButton) {
			show_datum = new MyCalendar(fm_WochePanel.GetWochenstartDate());
			show_datum.AddDays(-7);
		}
		else if (m_buttonbar_control.GetSelectedButton() == fm_MonatButton) {
			show_datum = new MyCalendar(fm_MonatPanel.GetShowDatum());
			show_datum.AddMonth(-1);
		}
		else {
			// In day view, the day panel's GetWochenstartDate is taken as the current day and
			// moved back by one.
			show_datum = new MyCalendar(fm_TagPanel.GetWochenstartDate());
			show_datum.AddDays(-1);

			fm_MonatPanel.SetSelectDatum(show_datum.GetDate());
			fm_WochePanel.SetSelectedDate(show_datum.GetDate());
			fm_TagPanel.SetSelectedDate(show_datum.GetDate());
			fm_Monat1View.SelectDatum(show_datum.GetDate());
			SetTagesinhalt(show_datum.GetDate());

			OnShowDatumChanged();
		}

		ShowAnzeigeDatum(show_datum.GetDate());
		fm_Monat1View.ShowDatum(show_datum.GetDate());
		OnMonatEinsShowDate(show_datum.GetDate());

		LogHelper.StopMillis("Ende ZeitLinks");
	}

	/**
	 * Shows the week panel and makes it rebuild its layout from the loaded queues.
	 */
	public void OnWoche() {
		m_inhalt_stack.ShowPage(fm_WochePanel);
		m_ansicht = KalenderAnsicht.Woche;
		fm_WochePanel.OnZeiteinheitenChanged();
	}

	public void OnMonat() {
		m_inhalt_stack.ShowPage(fm_MonatPanel);

		m_ansicht = KalenderAnsicht.Monat;
	}

	/**
	 * Mirror of OnZeitLinks: moves forward by 7 days, 1 month or 1 day, depending on the view.
	 */
	public void OnZeitRechts() {
		MyCalendar show_datum = null;

		if (m_buttonbar_control.GetSelectedButton() == fm_WocheButton) {
			show_datum = new MyCalendar(fm_WochePanel.GetWochenstartDate());
			show_datum.AddDays(7);
		}
		else if (m_buttonbar_control.GetSelectedButton() == fm_MonatButton) {
			show_datum = new MyCalendar(fm_MonatPanel.GetShowDatum());
			show_datum.AddMonth(1);
		}
		else {
			show_datum = new MyCalendar(fm_TagPanel.GetWochenstartDate());
			show_datum.AddDays(1);

			fm_MonatPanel.SetSelectDatum(show_datum.GetDate());
			fm_WochePanel.SetSelectedDate(show_datum.GetDate());
			fm_TagPanel.SetSelectedDate(show_datum.GetDate());
			fm_Monat1View.SelectDatum(show_datum.GetDate());
			SetTagesinhalt(show_datum.GetDate());

			OnShowDatumChanged();

			SetTagesinhalt(show_datum.GetDate());

		}

		ShowAnzeigeDatum(show_datum.GetDate());
		fm_Monat1View.ShowDatum(show_datum.GetDate());
		OnMonatEinsShowDate(show_datum.GetDate());
	}

	public void OnTag() {
		m_inhalt_stack.ShowPage(fm_TagPanel);
		m_ansicht = KalenderAnsicht.Tag;
		fm_TagPanel.OnZeiteinheitenChanged();

	}

	/**
	 * Clears the other two small views, so only one of the three shows a selected day.
	 */
	public void OnMonatEinsSelectDate(Date date) {
		fm_Monat2View.UnselectDatum();
		fm_Monat3View.UnselectDatum();
		SelectAnzeigeDatum(date);
	}

	public void OnMonatZweiSelectDate(Date date) {
		fm_Monat1View.UnselectDatum();
		fm_Monat3View.UnselectDatum();

		SelectAnzeigeDatum(date);
	}

	public void OnMonatDreiSelectDate(Date date) {
		fm_Monat1View.UnselectDatum();
		fm_Monat2View.UnselectDatum();
		SelectAnzeigeDatum(date);
	}

	/**
	 * AddMonth advances first_show_date itself, the same behaviour OnZeitLinks relies on. So view
	 * two gets the month after view one, and view three the month after that.
	 */
	public void OnMonatEinsShowDate(Date date) {
		MyCalendar first_show_date = new MyCalendar(date);

		fm_Monat2View.ShowDatum(first_show_date.AddMonth(1).GetDate());
		fm_Monat3View.ShowDatum(first_show_date.AddMonth(1).GetDate());
	}

	/**
	 * Mirrors the month panel's selection into the other views. The day list's select signal is
	 * off while it is refilled, so reselecting an entry there does not call OnTagesinhaltSelected
	 * and push a selection back into the week and day panels.
	 */
	public void OnMonatPanelSelectDate(Date date) {
		fm_WochePanel.SetSelectedDate(date);
		fm_TagPanel.SetSelectedDate(date);
		fm_Monat1View.SelectDatum(date);
		OnMonatEinsShowDate(fm_Monat1View.GetShowDatum());
		m_tagesinhalt_list.DisableSelectSignal();
		SetTagesinhalt(date);
		m_tagesinhalt_list.EnableSelectSignal();
	}

	/**
	 * Same mirroring as for the month panel, with the day list's select signal off during the
	 * refill.
	 */
	public void OnWochePanelSelectDate(Date date) {
		fm_MonatPanel.SetSelectDatum(date);
		fm_Monat1View.SelectDatum(date);
		fm_TagPanel.SetSelectedDate(date);
		OnMonatEinsShowDate(fm_Monat1View.GetShowDatum());
		m_tagesinhalt_list.DisableSelectSignal();
		SetTagesinhalt(date);
		m_tagesinhalt_list.EnableSelectSignal();
	}

	/**
	 * Unlike the month and week handlers, this one leaves the day list's select signal on while
	 * refilling.
	 */
	public void OnTagPanelSelectDate(Date date) {
		fm_MonatPanel.SetSelectDatum(date);
		fm_Monat1View.SelectDatum(date);
		fm_WochePanel.SetSelectedDate(date);
		OnMonatEinsShowDate(fm_Monat1View.GetShowDatum());
		SetTagesinhalt(date);
	}

	/**
	 * Refills the day list for one date from the loaded queues, taking each kind only when its
	 * checkbox is on. The label names the date only when it lies inside the loaded range; outside
	 * it, the list is still built from queues loaded for another range. Buttons are disabled
	 * first, and CheckTagesinhaltButtons enables them again for the reselected entry.
	 */
	private void SetTagesinhalt(Date date) {
		MyCalendar datum = new MyCalendar(date);

		if (datum.InBetweenEqual(GetZeitanzeigeAnfang(), GetZeitanzeigeEnde())) {
			m_taginhalt_datum_label.SetText(
				"ausgewähler Tag: " + datum.GetWochentagKurz() + ". " + datum.GetDatumKurz());
		}

		else {
			m_taginhalt_datum_label.SetText("keine Auswahl im aktuellen Zeitraum");
		}

		m_auswahl_inhalt_label.Clear();
		m_drucken_button.SetEnabled(false);
		m_bearbeiten_button.SetEnabled(false);
		m_oeffnen_button.SetEnabled(false);

		LinkedList<ObjectDTO> gesamt_list = new LinkedList<ObjectDTO>();

		if (m_termin_check_control.IsChecked()) {
			gesamt_list.addAll(GetTermine(datum, datum));
		}

		if (m_frist_check_control.IsChecked()) {

			// A LinkedHashSet, so a Frist returned by more than one of the three stage filters is
			// added once, in first-seen order, as far as FristDTO equality treats the entries as
			// the same.
			LinkedHashSet<FristDTO> fristen_list = new LinkedHashSet<FristDTO>();
			fristen_list.addAll(GetVorFristenEins(datum, datum));
			fristen_list.addAll(GetVorFristenZwei(datum, datum));
			fristen_list.addAll(GetFristenAblauf(datum, datum));
			gesamt_list.addAll(fristen_list);
		}

		if (m_aufgabe_check_control.IsChecked()) {
			gesamt_list.addAll(GetAufgaben(datum, datum));
		}

		if (m_wv_check_control.IsChecked()) {
			gesamt_list.addAll(GetWiedervorlagen(datum, datum));
		}

		if (m_geburtstag_check_control.IsChecked()) {
			gesamt_list.addAll(GetGeburtstage(datum, datum));
		}

		// RemoveDoppelte drops repeats across the kinds before the list is shown.
		m_tagesinhalt_list.SetObjectList(ListHelper.RemoveDoppelte(gesamt_list));
		// Reselects the entry picked in the week or day panel. GetSelectedDTO may fetch it over
		// the network on a cache miss.
		if (ZenlatroUID.IsNotNull(m_selected_uid)) {
			ObjectDTO selected_dto = GetSelectedDTO(m_selected_uid);
			m_tagesinhalt_list.SetSelectedObject(selected_dto);
		}

		CheckTagesinhaltButtons();
		// The chosen day is the date of the next new entry only while the calendar shows (OnShow,
		// OnHide); a refresh of the hidden panel leaves it alone.
		if (WidgetHelper.IsShowing(this)) {
			TerminVerwaltung.SetCurrentDate(datum);
		}
	}

	/**
	 * Reads the DTO from the shared calendar cache. On a miss, Caffeine's get calls
	 * NetworkHelper.GetDTO and stores the result under the uid.
	 */
	private ObjectDTO GetSelectedDTO(ZenlatroUID uid) {
		return DTOCache.GetKalenderCache().get(uid, (new_uid) -> NetworkHelper.GetDTO(new_uid));
	}

	/**
	 * A double-click on a month day switches to the week view.
	 */
	public void OnMonatPanelDoubleClicked(Date date) {
		m_buttonbar_control.SelectButton(fm_WocheButton, true);
	}

	/**
	 * A double-click on an entry sends it local message 12628, the same message
	 * OnBearbeitenClicked sends. A double-click on free space switches to the day view.
	 */
	public void OnWochePanelDoubleClicked(Date date) {
		IObjectInfo select_info = ObjectInfoHelper.GetObject(fm_WochePanel.GetSelectedUID());

		if (select_info != null) {
			select_info.SetLocalMessage(12628);
		}
		else {
			m_buttonbar_control.SelectButton(fm_TagButton, true);
		}
	}

	public void OnTagPanelDoubleClicked(Date date) {
		IObjectInfo select_info = fm_TagPanel.GetSelectedInfo();

		if (select_info != null) {
			select_info.SetLocalMessage(12628);
		}
	}

	public void OnKalenderMenu(Date date_time) {
		OnMenu(date_time, null);
	}

	/**
	 * Uses the object's date field 5200 as the menu date, so an entry created from this menu
	 * starts on the clicked entry's date.
	 */
	public void OnObjectMenu(ZenlatroUID uid) {
		IObjectInfo object = ObjectInfoHelper.GetObject(uid);
		OnMenu(object.GetDatenDate(5200).GetDate(), object);
	}

	/**
	 * Stores the clicked date for the creation handlers, then builds the menu. The object submenu
	 * appears only when an object was hit, and its Erledigen item only for Termin and
	 * Wiedervorlage. The creation submenus and Darstellung follow.
	 */
	public void OnMenu(Date date_time, IObjectInfo object) {
		m_pop_date_time.SetDate(date_time);

		PopmenuControl popmenu = new PopmenuControl();

		if (object != null) {
			JMenu objekt_menu = popmenu.AddMenu(object.GetItemText(5621));
			popmenu.AddMenuItem(objekt_menu, "Bearbeiten", this, "OnBearbeitenClicked()");
			popmenu.AddMenuItem(objekt_menu, "Drucken", this, "OnDruckenClicked()");

			if (object.GetDatenBool(5210)) {
				popmenu.AddMenuItem(objekt_menu, "Zur Akte", this, "OnAkteOeffnenClicked()");
			}
			popmenu.AddSeparator(objekt_menu);
			if (object.IsClass(QPtTermin.class) || object.IsClass(QPtWV.class)) {
				popmenu.AddMenuItem(objekt_menu, "Erledigen", this, "OnErledigenClicked()");
			}
			popmenu.AddMenuItem(objekt_menu, "Löschen", this, "OnLoeschenClicked()");
		}

		JMenu termin = popmenu.AddMenu("Neuer Termin");
		popmenu.AddMenuItem(termin, "Zur Akte", this, "OnTerminAkteNeu()");
		popmenu.AddMenuItem(termin, "Zur Person", this, "OnTerminPersonNeu()");
		popmenu.AddMenuItem(termin, "Ohne Bezug", this, "OnTerminNeu()");

		JMenu aufgabe = popmenu.AddMenu("Neue Aufgabe");
		popmenu.AddMenuItem(aufgabe, "Zur Akte", this, "OnAufgabeAkteNeu()");
		popmenu.AddMenuItem(aufgabe, "Zur Person", this, "OnAufgabePersonNeu()");
		popmenu.AddMenuItem(aufgabe, "Ohne Bezug", this, "OnAufgabeNeu()");

		popmenu.AddSeparator();
		popmenu.AddMenuItem("Neue Frist", this, "OnFristNeu()");
		popmenu.AddMenuItem("Neue Wiedervorlage", this, "OnWvNeu()");
		popmenu.AddSeparator();

		popmenu.AddMenuItem("Darstellung", this, "OnDarstellung()");
		// The popup is anchored on whichever view page is showing.
		popmenu.ShowPopup(m_inhalt_stack.GetCurrentPage());
	}

	/**
	 * Each creation handler first passes the right-clicked date to TerminVerwaltung, so the new
	 * entry starts on that day.
	 */
	public void OnTerminAkteNeu() {
		TerminVerwaltung.SetCurrentDate(m_pop_date_time);
		TerminVerwaltung.NeuenTerminMitAkteFestZuordnen();
	}

	public void OnTerminPersonNeu() {
		TerminVerwaltung.SetCurrentDate(m_pop_date_time);
		TerminVerwaltung.NeuenTerminMitPersonFestZuordnen();
	}

	public void OnTerminNeu() {
		TerminVerwaltung.SetCurrentDate(m_pop_date_time);
		TerminVerwaltung.NeuerTermin();
	}

	public void OnAufgabeAkteNeu() {
		TerminVerwaltung.SetCurrentDate(m_pop_date_time);
		TerminVerwaltung.NeueAufgabeMitAkteFestZuordnen();
	}

	public void OnAufgabePersonNeu() {
		TerminVerwaltung.SetCurrentDate(m_pop_date_time);
		TerminVerwaltung.NeueAufgabeMitPersonFestZuordnen();
	}

	public void OnAufgabeNeu() {
		TerminVerwaltung.SetCurrentDate(m_pop_date_time);
		TerminVerwaltung.NeueAufgabe();
	}

	public void OnFristNeu() {
		TerminVerwaltung.SetCurrentDate(m_pop_date_time);
		TerminVerwaltung.NeueFristMitAkteZuordnen();
	}

	public void OnWvNeu() {
		TerminVerwaltung.SetCurrentDate(m_pop_date_time);
		TerminVerwaltung.NeueWvMitAkteZuordnen();
	}

	/**
	 * Only an OK in the display dialog refreshes the views; cancelling leaves them unchanged.
	 */
	public void OnDarstellung() {
		KalenderTerminAnzeigeDialog dialog = new KalenderTerminAnzeigeDialog();
		if (dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
			OnInhaltChanged();
		}
	}

	/**
	 * The label and the reload both use the new checks; the reload itself runs on the worker
	 * thread.
	 */
	public void OnBearbeiterChanged() {
		CheckKalendarLabel();
		UpdateContent();
	}

	/**
	 * With one checked Bearbeiter the label shows that name, cut to 12 characters by
	 * TextBegrenzen. Several checks give "mehrere User" and none gives "Alle User", matching
	 * GetBearbeiterUIDList's fallback to all Bearbeiter.
	 */
	public void CheckKalendarLabel() {
		if (m_bearbeiter_table.IsChecked()) {
			if (m_bearbeiter_table.GetCheckedList().size() == 1) {
				IObjectInfo user = m_bearbeiter_table.GetCheckedList().get(0);
				String name = user != null ? user.GetItemText(17600)
					: "unbekannt";
				name = StringHelper.TextBegrenzen(name, 12);
				m_kalender_label.SetText(StringHelper.Format("Kalender (%s)", name));
			}
			else {
				m_kalender_label.SetText("Kalender (mehrere User)");
			}
		}
		else {
			m_kalender_label.SetText("Kalender (Alle User)");
		}
	}

	/**
	 * Keeps the week and day panels, the day list and m_selected_uid pointing at the same entry.
	 * OnTagSelectionChanged does the same from the other side.
	 */
	public void OnWocheSelectionChanged(ZenlatroUID uid) {
		m_selected_uid = uid;
		ObjectDTO dto = GetSelectedDTO(uid);
		m_tagesinhalt_list.SetSelectedObject(dto);
		fm_TagPanel.SetSelectInfo(uid);
		CheckTagesinhaltButtons();
	}

	public void OnTagSelectionChanged(ZenlatroUID uid) {
		m_selected_uid = uid;
		ObjectDTO dto = GetSelectedDTO(uid);
		m_tagesinhalt_list.SetSelectedObject(dto);
		fm_WochePanel.SetSelectInfo(uid);
		CheckTagesinhaltButtons();
	}

	/**
	 * Negative positions are clamped to 0.
	 */
	public void SetDividerPos(int pos) {
		fm_LeftSplitPane.setDividerLocation(Math.max(0, pos));
	}

	public int GetDividerPos() {
		return fm_LeftSplitPane.getDividerLocation();
	}

	/**
	 * Order matters here: the Bearbeiter table is filled before the stored checks are applied, the
	 * filter checkboxes are restored before the view is chosen, and the class listeners route
	 * later server changes into OnClassStateChanged.
	 */
	@Override
	public void InitAnwender() {
		InitBearbeiter();
		// Stored UIDs are turned back into objects and checked in the freshly filled table.
		List<IObjectInfo> gemerkte_bearbeiter_list = ObjectInfoHelper.ConvertFromUIDList(AnsichtConfig
			.GetAnsichtConfig().GetKalenderBearbeiterList());
		m_bearbeiter_table.SetCheckObjectList(gemerkte_bearbeiter_list, true);

		CheckKalendarLabel();

		Network.GetClientManager().ConnectClassStateChanged(this,
			new Class[] { QPtTermin.class });

		Network.GetClientManager().ConnectClassStateChanged(this,
			new Class[] { QPtFrist.class });

		Network.GetClientManager().ConnectClassStateChanged(this,
			new Class[] { QPtWV.class });

		Network.GetClientManager().ConnectClassStateChanged(this,
			new Class[] { QPtAufgabe.class });

		Network.GetClientManager().ConnectClassStateChanged(this,
			new Class[] { QPtPerson.class });

		Network.GetClientManager().ConnectClassStateChanged(this,
			new Class[] { QPtBearbeiter.class });
		// Restores the filter checkboxes from the saved tag string; an empty string means
		// defaults.
		SetKalenderAnsichtString(AnsichtConfig.GetAnsichtConfig().GetKalenderAnsichtString());

		// Switches to the saved view. Any value other than Woche or Tag falls back to the month
		// view.
		switch (AnsichtConfig.GetAnsichtConfig().GetKalenderAnsicht()) {
		case Woche:
			m_buttonbar_control.SelectButton(fm_WocheButton, false);
			OnWoche();
			break;
		case Tag:
			m_buttonbar_control.SelectButton(fm_TagButton, false);
			OnTag();
			break;
		case Monat:
		default:
			m_buttonbar_control.SelectButton(fm_MonatButton, false);
			OnMonat();
			break;
		}

	}

	/**
	 * Ignores notices while the panel is not showing. Only changes to Termin, WV, Frist, Vermerk
	 * or Aufgabe trigger a reload; other registered classes reach this method without causing one.
	 */
	public void OnClassStateChanged(Collection<String> klasse) {
		if (WidgetHelper.IsShowing(this) == false) {
			return;
		}

		if (ListHelper.IsMatch(klasse, QPtTermin.class.getName(), QPtWV.class.getName(),
			QPtFrist.class.getName(), QPtVermerk.class.getName(), QPtAufgabe.class.getName())) {
			UpdateContent();
		}
	}

	public void OnObjectStateChanged(Collection<ZenlatroUID> uid) {

	}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {

	}

	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) {

	}

	public void OnCallbackMessage(Collection<String> lock_list) {

	}

	/**
	 * Does nothing unless a client manager exists. Otherwise the load runs as a pool task, so the
	 * UI thread does not wait on the server.
	 */
	private void UpdateContent() {
		if (Network.IsClientManager()) {
			ZenlatroThreadPoolHelper.AddTask(() -> UpdateContentThread());
		}
	}

	/**
	 * Runs off the UI thread. The range date query is always sent; the Vorfrist, birthday and
	 * Aufgabe queries are added only when their checkbox is on. All UIDs come back in one list,
	 * are resolved to DTOs and sorted into the queues, and the view refresh is handed back through
	 * SwingBasic.Run.
	 */
	private void UpdateContentThread() {
		List<IQueryInfo> query_list = new LinkedList<IQueryInfo>();

		query_list.add(GetDatumQuery());

		if (m_frist_check_control.IsChecked()) {
			query_list.add(GetVorfristEinsQuery());
			query_list.add(GetVorfristZweiQuery());
		}

		if (m_geburtstag_check_control.IsChecked()) {
			query_list.add(GetGeburtstagQuery());
		}

		if (m_aufgabe_check_control.IsChecked()) {
			query_list.add(GetAufgabenQuery());
		}

		List<ZenlatroUID> alle_einträge = Network.GetClientManager()
			.GetQueryUID(ListHelper.ToArray(query_list, IQueryInfo.class));

		List<ObjectDTO> dto_list = ReadAndPrelaodDTOs(alle_einträge);

		VerteileDTOs(dto_list);

		SwingBasic.Run(() -> OnInhaltChanged());
	}

	/**
	 * Vorfrist 2 dates within the loaded range, unsorted and capped at MAX_KALENDER_ITEM;
	 * GetVorfristEinsQuery does the same for Vorfrist 1.
	 */
	private IQueryInfo GetVorfristZweiQuery() {
		DatumQueryInfo queryInfo = new DatumQueryInfo();
		queryInfo.SetSchnellsucheVorfrist2(false, GetZeitanzeigeAnfang(), GetZeitanzeigeEnde());
		queryInfo.SetMaxResult(MAX_KALENDER_ITEM);
		queryInfo.SetNoSort();
		return queryInfo;
	}

	private IQueryInfo GetVorfristEinsQuery() {
		DatumQueryInfo queryInfo = new DatumQueryInfo();
		queryInfo.SetSchnellsucheVorfrist1(false, GetZeitanzeigeAnfang(), GetZeitanzeigeEnde());
		queryInfo.SetMaxResult(MAX_KALENDER_ITEM);
		queryInfo.SetNoSort();
		return queryInfo;
	}

	/**
	 * The main range query; unlike the Vorfrist queries, it keeps its sort.
	 */
	private DatumQueryInfo GetDatumQuery() {
		DatumQueryInfo queryInfo = new DatumQueryInfo();
		queryInfo.SetSchnellsuche(false, GetZeitanzeigeAnfang(), GetZeitanzeigeEnde());
		queryInfo.SetMaxResult(MAX_KALENDER_ITEM);
		return queryInfo;
	}

	/**
	 * Takes cache hits first and asks the server only for the rest. Every returned DTO is put back
	 * into the cache under its m_zenlatro_uid.
	 */
	private List<ObjectDTO> ReadAndPrelaodDTOs(List<ZenlatroUID> alle_einträge) {
		// DTO's holen

		Cache<ZenlatroUID, ObjectDTO> kalender_cache = DTOCache.GetKalenderCache();

		List<ZenlatroUID> load_list = alle_einträge;

		List<ObjectDTO> cache_list = new LinkedList<>();

		// getAllPresent only reads what is already cached and loads nothing.
		Map<ZenlatroUID, ObjectDTO> uid_dto_cache = kalender_cache.getAllPresent(load_list);

		cache_list.addAll(uid_dto_cache.values());

		// load_list is the caller's list itself, so the cache hits are removed from alle_einträge
		// as well.
		load_list.removeAll(uid_dto_cache.keySet());

		List<ObjectDTO> dto_list = Network.GetClientManager().GetDtoList(load_list);

		// The server results come first, then the cached ones. Example: of 10 UIDs, 7 are cached,
		// so 3 are fetched and the result holds those 3 followed by the 7 cached DTOs.
		dto_list.addAll(cache_list);

		for (ObjectDTO dto : dto_list) {
			kalender_cache.put(dto.m_zenlatro_uid, dto);
		}
		return dto_list;
	}

	/**
	 * Synchronized, so two overlapping loads cannot interleave their clearing and filling of the
	 * queues. Each DTO goes to its kind's list only if that checkbox is on and the Bearbeiter
	 * matches: Wv and Frist by m_user_uid, Termin by owner or any external Bearbeiter, Aufgabe by
	 * m_bestimmtFuer. Persons pass without a Bearbeiter check. Each list is sorted before it
	 * enters its queue.
	 */
	private synchronized void VerteileDTOs(List<ObjectDTO> dto_list) {

		m_wv_set.clear();
		m_termine_set.clear();
		m_fristen_set.clear();
		m_aufgabe_set.clear();
		m_geburtstag_set.clear();

		// The checkbox states are read once here, so a check changed during the loop only applies
		// to the next load.
		boolean wv = m_wv_check_control.IsChecked();
		boolean termin = m_termin_check_control.IsChecked();
		boolean frist = m_frist_check_control.IsChecked();
		boolean aufgabe = m_aufgabe_check_control.IsChecked();
		boolean geburtstag = m_geburtstag_check_control.IsChecked();

		List<WvDTO> wv_list = new LinkedList<>();
		List<TerminDTO> termin_list = new LinkedList<>();
		List<FristDTO> frist_list = new LinkedList<>();
		List<AufgabeDTO> aufgabe_list = new LinkedList<>();
		List<PersonDTO> geb_list = new LinkedList<>();

		// With no Bearbeiter checked this is m_all_bearbeiter_uid_list, which ActivatePage fills
		// before it loads the range. Until then no Wv, Termin, Frist or Aufgabe passes the filter.
		List<ZenlatroUID> user_uid_list = GetBearbeiterUIDList();

		for (ObjectDTO dto : dto_list) {
			if (dto instanceof WvDTO) {
				WvDTO wv_dto = (WvDTO) dto;
				if (wv) {
					if (user_uid_list.contains(wv_dto.m_user_uid)) {
						wv_list.add(wv_dto);
					}
				}
			}
			else if (dto instanceof TerminDTO) {
				TerminDTO termin_dto = (TerminDTO) dto;
				if (termin) {
					if (IsTeilnehmerOrBearbeiter(termin_dto, user_uid_list)) {
						termin_list.add(termin_dto);
					}
				}
			}
			else if (dto instanceof FristDTO) {
				FristDTO frist_dto = (FristDTO) dto;
				if (frist) {
					if (user_uid_list.contains(frist_dto.m_user_uid)) {
						frist_list.add(frist_dto);
					}

				}
			}
			else if (dto instanceof AufgabeDTO) {
				AufgabeDTO aufgabe_dto = (AufgabeDTO) dto;
				if (aufgabe) {
					if (user_uid_list.contains(aufgabe_dto.m_bestimmtFuer)) {
						aufgabe_list.add(aufgabe_dto);
					}
				}
			}
			else if (dto instanceof PersonDTO) {
				PersonDTO person_dto = (PersonDTO) dto;
				if (geburtstag) {
					geb_list.add(person_dto);
				}
			}
		}

		// Wv, Termin and Frist are sorted by DatumDTOComparator; Aufgaben and birthdays use their
		// own comparators.
		Collections.sort(wv_list, new DatumDTOComparator());
		Collections.sort(termin_list, new DatumDTOComparator());
		Collections.sort(frist_list, new DatumDTOComparator());
		Collections.sort(aufgabe_list, new AufgabeDTOComparator());
		Collections.sort(geb_list, new GeburtstagsDTOComparator());

		m_wv_set.addAll(wv_list);
		m_termine_set.addAll(termin_list);
		m_fristen_set.addAll(frist_list);
		m_aufgabe_set.addAll(aufgabe_list);
		m_geburtstag_set.addAll(geb_list);
	}

	/**
	 * True if the Termin's owner or any of its external Bearbeiter is in uid_list.
	 */
	private boolean IsTeilnehmerOrBearbeiter(TerminDTO termin, List<ZenlatroUID> uid_list) {
		if (uid_list.contains(termin.m_user_uid)) {
			return true;
		}

		for (ZenlatroUID teilnehmer_uid : termin.m_ext_bearbeiter_uid_set) {
			if (uid_list.contains(teilnehmer_uid)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Keeps the current checks across a reload of all Bearbeiter: they are saved, the table is
	 * refilled from KanzleiDaten, and they are checked again.
	 */
	private void InitBearbeiter() {
		List<IObjectInfo> checked_list = m_bearbeiter_table.GetCheckedList();

		m_bearbeiter_table.ClearObjectSet();

		m_bearbeiter_table.SetObjectList(KanzleiDaten.GetAlleBearbeiter(false, false));

		m_bearbeiter_table.SetCheckObjectList(checked_list, true);
	}

	/**
	 * True as soon as one Bearbeiter from the client manager has flag 1914 set; false for an empty
	 * list.
	 */
	private boolean IsFremdeBearbeiter() {
		List<IObjectInfo> alle_bearbeiter = Network.GetClientManager().GetAlleBearbeiter(false,
			true);
		Iterator<IObjectInfo> bearbeiter_info_it = alle_bearbeiter.iterator();

		while (bearbeiter_info_it.hasNext()) {
			IObjectInfo bearbeiter_info = bearbeiter_info_it.next();

			if (bearbeiter_info.GetDatenBool(1914)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Stops server notices first. It then saves the Bearbeiter checks, divider position, filter
	 * string and view to AnsichtConfig, and only after that clears the table, the queues and the
	 * day list.
	 */
	@Override
	public void ExitAnwender() {
		Network.GetClientManager().Disconnect(this);

		AnsichtConfig.GetAnsichtConfig()
			.SetKalenderBearbeiterList(ObjectInfoHelper.ConvertToUIDList(m_bearbeiter_table.GetCheckedList()));
		AnsichtConfig.GetAnsichtConfig().SetKalenderDividerPos(GetDividerPos());
		AnsichtConfig.GetAnsichtConfig().SetKalenderAnsichtString(GetKalenderAnsichtString());
		AnsichtConfig.GetAnsichtConfig().SetKalenderAnsicht(m_ansicht);

		m_bearbeiter_table.ClearObjectSet();

		m_fristen_set.clear();
		m_termine_set.clear();
		m_wv_set.clear();
		m_aufgabe_set.clear();
		m_geburtstag_set.clear();
		ClearTagesInhalt();

	}

	private void ClearTagesInhalt() {
		m_tagesinhalt_list.ClearObjectSet();
	}

	/**
	 * Selects and shows today, then hands this panel to the three views as the IKalenderModel they
	 * read the loaded entries from.
	 */
	@Override
	public void InitWindow() {

		OnHeute();
		OnMonatEinsShowDate(new Date());

		fm_MonatPanel.SetKalenderInfo(this);
		fm_WochePanel.SetKalenderInfo(this);
		fm_TagPanel.SetKalenderInfo(this);

		ShowAnzeigeDatum(new Date());
	}

	/**
	 * These tags are concatenated into the saved filter string. TAG_LEER is written when nothing
	 * is checked, so an all-off state is not read back as the empty string, which means defaults.
	 */
	private static final String TAG_LEER = "[kalender_leer]";
	private static final String TAG_AUFGABE = "[kalender_aufgabe]";
	private static final String TAG_TERMIN = "[kalender_termin]";
	private static final String TAG_FRIST = "[kalender_frist]";
	private static final String TAG_GEBURTSTAG = "[kalender_geburtstag]";
	private static final String TAG_FEIERTAG = "[kalender_feiertag]";

	/**
	 * An empty string gives defaults: every kind on except birthdays, plus the day list and
	 * holidays on and the week summary off. Otherwise each checkbox is on when its tag appears.
	 */
	private void SetKalenderAnsichtString(String ansichtstring) {
		// ansichtstring must not be null, since isEmpty is called on it directly.
		if (ansichtstring.isEmpty()) {
			m_aufgabe_check_control.SetChecked(true);
			m_termin_check_control.SetChecked(true);

			m_wv_check_control.SetChecked(true);
			m_frist_check_control.SetChecked(true);
			m_taginhalt_check_control.SetChecked(true);
			m_geburtstag_check_control.SetChecked(false);
			m_feiertag_check_control.SetChecked(true);
			m_zusammenfassung_check_control.SetChecked(false);
		}

		else {
			// The Tagesinhalt box reads TAG_GEBURTSTAG and the birthday box reads TAG_TAGINHALT.
			// GetKalenderAnsichtString writes the same pairing, so saved strings round-trip only
			// while both sides are changed together.
			m_aufgabe_check_control.SetChecked(ansichtstring.contains(TAG_AUFGABE));
			m_termin_check_control.SetChecked(ansichtstring.contains(TAG_TERMIN));

			m_wv_check_control.SetChecked(ansichtstring.contains(TAG_WV));
			m_frist_check_control.SetChecked(ansichtstring.contains(TAG_FRIST));
			m_taginhalt_check_control.SetChecked(ansichtstring.contains(TAG_GEBURTSTAG));
			m_geburtstag_check_control.SetChecked(ansichtstring.contains(TAG_TAGINHALT));
			m_feiertag_check_control.SetChecked(ansichtstring.contains(TAG_FEIERTAG));
			m_zusammenfassung_check_control.SetChecked(ansichtstring.contains(TAG_ZUSAMMENFASSUNG));
		}

		// Applies the Tagesinhalt and week-summary states to the panels' display.
		OnTagesinhaltChecked();
		OnWocheInhaltChecked();
	}

	@Override
	public void ExitWindow() {

	}

	/**
	 * Builds the tag string in a fixed order. Example: with only Termine and Fristen on, the
	 * result is "[kalender_termin][kalender_frist]".
	 */
	private String GetKalenderAnsichtString() {
		String ansichtstring = "";

		if (m_aufgabe_check_control.IsChecked()) {
			ansichtstring += TAG_AUFGABE;
		}

		if (m_termin_check_control.IsChecked()) {
			ansichtstring += TAG_TERMIN;
		}
		if (m_wv_check_control.IsChecked()) {
			ansichtstring += TAG_WV;
		}

		if (m_frist_check_control.IsChecked()) {
			ansichtstring += TAG_FRIST;
		}

		if (m_taginhalt_check_control.IsChecked()) {
			ansichtstring += TAG_GEBURTSTAG;
		}

		if (m_geburtstag_check_control.IsChecked()) {
			ansichtstring += TAG_TAGINHALT;
		}

		if (m_feiertag_check_control.IsChecked()) {
			ansichtstring += TAG_FEIERTAG;
		}

		if (m_zusammenfassung_check_control.IsChecked()) {
			ansichtstring += TAG_ZUSAMMENFASSUNG;
		}

		// A string with no tag at all would mean defaults on reload, so TAG_LEER marks the all-off
		// case.
		if (ansichtstring.isEmpty()) {
			ansichtstring = TAG_LEER;
		}

		return ansichtstring;
	}

	/**
	 * Prints the entries of the day panel's selected day under a title bar with weekday, long date
	 * and GetKalenderTitel. Of the three print methods, only this one passes its HTML through
	 * PrintHelper.ChangePrintColor.
	 */
	public void OnTagDrucken() {

		MyCalendar show_date = new MyCalendar(fm_TagPanel.GetSelectedDate());
		// The doubled %% in width becomes a literal percent sign after String.format.
		final String TEST_TAG_TITEL = "<table cellpadding=0 cellspacing=0 width=\"100%%\" style=\"padding:6px;padding-left:6px;font-size:12pt ;background-color:#6699cc;color:#ffffff;\">"
			+ "<tr style = \"padding:6px;\"><td align=\"left\" style=\"font-weight:bold;\">Kalenderansicht für %s den %s</td>"
			+ "<td align=\"right\" style=\"font-weight:bold;\">%s</td></tr></table>";

		String html_titel = String.format(
			TEST_TAG_TITEL,
			show_date.GetWochentag(), show_date.GetDatumLong(), GetKalenderTitel());

		String html_tag = GetPrintContent(show_date.TagAnfang(), show_date.TagEnde());
		PrintDialog.SetExportTitel("Kalender Tagesansicht");
		PrintDialog.PrintText(String.format("<html>%s</html>",
			PrintHelper.ChangePrintColor(html_titel + html_tag)));
	}

	/**
	 * Prints the whole month shown in the month panel, from MonatAnfang to MonatEnde.
	 */
	public void OnMonatDrucken() {

		final String MONAT_TITEL_TEST = "<table cellpadding=0 cellspacing=0 width=\"100%%\" style=\"padding:6px;padding-left:6px;font-size:12pt ;background-color:#6699cc;color:#ffffff;\">"
			+ "<tr style = \"padding:6px;\"><td align=\"left\" style=\"font-weight:bold;\">Kalenderansicht für den Monat %s %s</td>"
			+ "<td align=\"right\" style=\"font-weight:bold;\">%s</td></tr></table>";

		MyCalendar show_date = new MyCalendar(fm_MonatPanel.GetShowDatum());

		String html_titel = String.format(
			MONAT_TITEL_TEST,
			show_date.GetMonatLang(), show_date.GetJahrLang(), GetKalenderTitel());
		String html_monat = GetPrintContent(show_date.MonatAnfang(), show_date.MonatEnde());
		PrintDialog.SetExportTitel("Kalender Monatsansicht");
		PrintDialog.PrintText(String.format("<html>%s</html>", html_titel + html_monat));
	}

	/**
	 * With no checked Bearbeiter the title is "Alle Kalender". One checked Bearbeiter gives that
	 * name, and several give the names joined by GetAufzählungMitUnd.
	 */
	public String GetKalenderTitel() {
		List<IObjectInfo> bearbeiter_list = m_bearbeiter_table.GetCheckedList();

		if (bearbeiter_list.isEmpty()) {
			return "Alle Kalender";
		}
		if (bearbeiter_list.size() == 1) {
			return bearbeiter_list.get(0).GetItemText(17600);
		}

		List<String> name_list = new LinkedList<String>();

		for (IObjectInfo bearbeiter : bearbeiter_list) {
			name_list.add(bearbeiter.GetItemText(17600));
		}
		return StringHelper.GetAufzählungMitUnd(name_list, false);
	}

	/**
	 * Prints the week of the week panel's selected date, titled with its calendar week number and
	 * its first and last day.
	 */
	public void OnWocheDrucken() {
		final String TEST_WOCHE_TITEL = "<table cellpadding=0 cellspacing=0 width=\"100%%\" style=\"padding:6px;padding-left:6px;font-size:12pt ;background-color:#6699cc;color:#ffffff;\">"
			+ "<tr style = \"padding:6px;\"><td align=\"left\" style=\"font-weight:bold;\">Kalenderansicht für die %s. KW (%s bis %s)</td>"
			+ "<td align=\"right\" style=\"font-weight:bold;\">%s</td></tr></table>";

		MyCalendar show_date = new MyCalendar(fm_WochePanel.GetSelectedDate());
		String html_titel = String.format(
			TEST_WOCHE_TITEL,
			show_date.GetKalenderWoche(),
			show_date.WochenAnfang().GetDatum(), show_date.WochenEnde().GetDatum(),
			GetKalenderTitel());
		String html_woche = GetPrintContent(show_date.WochenAnfang(), show_date.WochenEnde());

		PrintDialog.SetExportTitel("Kalender Wochenansicht");
		PrintDialog.PrintText(String.format("<html>%s</html>", html_titel + html_woche));
	}

	/**
	 * Collects each checked kind for anfang..ende from the loaded queues. An unchecked kind is
	 * passed to KalenderPrintHelper as null. The lists are re-sorted by date, then by Aktenzeichen
	 * value, for printing.
	 */
	private String GetPrintContent(MyCalendar anfang, MyCalendar ende) {

		Collection<TerminDTO> termin_list = null;
		List<FristDTO> frist_list = null;
		List<FristDTO> vorfrist_eins_list = null;
		List<FristDTO> vorfrist_zwei_list = null;
		List<WvDTO> wv_list = null;
		List<AufgabeDTO> aufgabe_list = null;

		if (m_termin_check_control.IsChecked()) {
			termin_list = GetTermine(anfang, ende);
		}

		if (m_frist_check_control.IsChecked()) {
			frist_list = new LinkedList<FristDTO>();
			vorfrist_eins_list = new LinkedList<FristDTO>();
			vorfrist_zwei_list = new LinkedList<FristDTO>();

			frist_list.addAll(GetFristenAblauf(anfang, ende));
			vorfrist_eins_list.addAll(GetVorFristenEins(anfang, ende));
			vorfrist_zwei_list.addAll(GetVorFristenZwei(anfang, ende));

			// For a single day, each Frist is printed under one stage only: Ablauf beats Vorfrist
			// 2, which beats Vorfrist 1. Over longer ranges, a Frist can appear under several
			// stages on different days.
			if (anfang.GetPureDate().equals(ende.GetPureDate())) {
				vorfrist_eins_list.removeAll(vorfrist_zwei_list);
				vorfrist_eins_list.removeAll(frist_list);
				vorfrist_zwei_list.removeAll(frist_list);
			}
			ReSortDatumList(frist_list);
			ReSortDatumList(vorfrist_eins_list);
			ReSortDatumList(vorfrist_zwei_list);

		}

		if (m_wv_check_control.IsChecked()) {
			wv_list = new LinkedList<WvDTO>();
			wv_list.addAll(GetWiedervorlagen(anfang, ende));
			ReSortDatumList(wv_list);
		}

		if (m_aufgabe_check_control.IsChecked()) {
			aufgabe_list = new LinkedList<>();
			aufgabe_list.addAll(GetAufgaben(anfang, ende));

			ReSortAufgabeList(aufgabe_list);
		}

		return KalenderPrintHelper.GetPrintContent(termin_list, vorfrist_eins_list,
			vorfrist_zwei_list, frist_list, wv_list, aufgabe_list);
	}

	/**
	 * Fills the all-Bearbeiter fallback used when none is checked, then starts a load. Before this
	 * runs, the fallback list is empty.
	 */
	public void ActivatePage() {
		m_all_bearbeiter_uid_list = ObjectInfoHelper.ConvertToUIDList(KanzleiDaten.GetAlleBearbeiter(false, false));
		UpdateContent();
	}

	/**
	 * Orders by m_datum, then by m_display_aktenzeichen_value; nulls go through ICompareHelper.
	 * Example: two DTOs at the same instant with values 7 and 3 compare as 1, so the one with 3
	 * comes first.
	 */
	public static class DatumAkteSortComparator implements Comparator<DatumDTO>, ICompareHelper {

		@Override
		public int compare(DatumDTO wv1, DatumDTO wv2) {
			if (isNull(wv1, wv2)) {
				return compareNull(wv1, wv2);
			}

			long wv1_time = wv1.m_datum.getTime();
			long wv2_time = wv2.m_datum.getTime();

			LogHelper.LogDebug("1- " + wv1_time + "2- " + wv2_time);

			if (wv1_time > wv2_time) {
				return 1;
			}
			if (wv1_time < wv2_time) {
				return -1;
			}

			long wv1_aktenzeichen = wv1.m_display_aktenzeichen_value;
			long wv2_aktenzeichen = wv2.m_display_aktenzeichen_value;

			if (wv1_aktenzeichen > wv2_aktenzeichen) {
				return 1;
			}

			if (wv1_aktenzeichen < wv2_aktenzeichen) {
				return -1;
			}

			return 0;
		}
	}

	/**
	 * Same ordering as DatumAkteSortComparator, keyed on m_ausführenAm instead of m_datum.
	 */
	public static class AufgabeSortComparator implements Comparator<AufgabeDTO>, ICompareHelper {

		@Override
		public int compare(AufgabeDTO aufgabe1, AufgabeDTO aufgabe2) {
			if (isNull(aufgabe1, aufgabe2)) {
				return compareNull(aufgabe1, aufgabe2);
			}

			long wv1_time = aufgabe1.m_ausführenAm.getTime();
			long wv2_time = aufgabe2.m_ausführenAm.getTime();

			LogHelper.LogDebug("1- " + wv1_time + "2- " + wv2_time);

			if (wv1_time > wv2_time) {
				return 1;
			}
			if (wv1_time < wv2_time) {
				return -1;
			}

			long wv1_aktenzeichen = aufgabe1.m_display_aktenzeichen_value;
			long wv2_aktenzeichen = aufgabe2.m_display_aktenzeichen_value;

			if (wv1_aktenzeichen > wv2_aktenzeichen) {
				return 1;
			}

			if (wv1_aktenzeichen < wv2_aktenzeichen) {
				return -1;
			}

			return 0;
		}
	}

	private void ReSortDatumList(List<? extends DatumDTO> datum_list) {
		Collections.sort(datum_list, new DatumAkteSortComparator());
	}

	private void ReSortAufgabeList(List<? extends AufgabeDTO> aufgabe_list) {
		Collections.sort(aufgabe_list, new RahmenfensterKalenderPanel.AufgabeSortComparator());
	}

	/**
	 * The month panel's selection is mirrored into the other views, so it stands for the selected
	 * day.
	 */
	private MyCalendar GetSelectedDate() {
		return new MyCalendar(fm_MonatPanel.GetSelectedDatum());
	}

	/**
	 * Shows or hides the right split pane holding the day list; the light background is set again
	 * each time it is shown. invalidate and repaint make the layout follow the change.
	 */
	public void OnTagesinhaltChecked() {

		if (m_taginhalt_check_control.IsChecked()) {
			fm_RightSplitPane.setVisible(true);
			fm_RightSplitPane.setOpaque(true);
			fm_RightSplitPane.setBackground(new Color(245, 250, 250));
			fm_TagesinhaltList.setOpaque(true);
			fm_TagesinhaltList.setBackground(new Color(245, 250, 250));
			fm_AuswahlInhaltLabel.setOpaque(true);
			fm_AuswahlInhaltLabel.setBackground(new Color(245, 250, 250));
		}
		else {
			fm_RightSplitPane.setVisible(false);
		}
		invalidate();
		repaint();
	}

	/**
	 * The week-summary check turns the day summary on or off in both the week panel and the day
	 * panel.
	 */
	public void OnWocheInhaltChecked() {
		fm_WochePanel.SetShowTagesinhalt(m_zusammenfassung_check_control.IsChecked());
		fm_WochePanel.repaint();
		fm_TagPanel.SetShowTagesinhalt(m_zusammenfassung_check_control.IsChecked());
		fm_TagPanel.repaint();
	}

	/**
	 * Jumps to an entry coming from elsewhere. It stores the entry's UID, switches to the week
	 * view, moves every view to the entry's date, turns on the checkbox for its kind if needed,
	 * selects it in the day list and refills the list for that date. A null argument does nothing.
	 */
	public void ShowAndSelectObject(IObjectInfo datuminfo) {
		if (datuminfo != null) {
			// Stored first, so the SetTagesinhalt calls below select this entry again.
			m_selected_uid = datuminfo.GetZenlatroUID();
			m_buttonbar_control.SelectButton(fm_WocheButton, true);

			Date datum = GetDatumFromInfo(datuminfo);

			fm_TagPanel.SetShowDate(datum);
			fm_TagPanel.SetSelectedDate(datum);

			fm_WochePanel.SetShowDate(datum);
			fm_WochePanel.SetSelectedDate(datum);

			fm_MonatPanel.SetShowDatum(datum);

			fm_Monat1View.SelectDatum(datum);

			OnMonatEinsSelectDate(datum);

			// Only Termine are selected inside the week and day panels. Other kinds are shown
			// through the day list, which is switched on for them below.
			if (datuminfo.IsInstanceOf(QPtTermin.class)) {
				fm_WochePanel.SetSelectInfo(datuminfo.GetZenlatroUID());
				fm_TagPanel.SetSelectInfo(datuminfo.GetZenlatroUID());
			}

			boolean tagesinhalt = !datuminfo.IsInstanceOf(QPtTermin.class);
			boolean check_changed = false;
			if (tagesinhalt && m_taginhalt_check_control.IsChecked() == false) {
				m_taginhalt_check_control.SetChecked(true);
				check_changed = true;
			}

			// Only the checkbox for the entry's own kind is turned on; the chain stops at the
			// first type that matches.
			if (datuminfo.IsInstanceOf(QPtTermin.class)
				&& m_termin_check_control.IsChecked() == false) {
				m_termin_check_control.SetChecked(true);
				check_changed = true;
			}
			else if (datuminfo.IsInstanceOf(QPtWV.class)
				&& m_wv_check_control.IsChecked() == false) {
				m_wv_check_control.SetChecked(true);
				check_changed = true;
			}
			else if (datuminfo.IsInstanceOf(QPtFrist.class)
				&& m_frist_check_control.IsChecked() == false) {
				m_frist_check_control.SetChecked(true);
				check_changed = true;
			}
			else if (datuminfo.IsInstanceOf(QPtAufgabe.class)
				&& m_aufgabe_check_control.IsChecked() == false) {
				m_aufgabe_check_control.SetChecked(true);
				check_changed = true;
			}
			else if (datuminfo.IsInstanceOf(QPtPerson.class)
				&& m_geburtstag_check_control.IsChecked() == false) {
				m_geburtstag_check_control.SetChecked(true);
				check_changed = true;
			}

			// Selects the entry now, and SetTagesinhalt selects it again through m_selected_uid
			// after rebuilding the list.
			ObjectDTO dto = GetSelectedDTO(datuminfo.GetZenlatroUID());
			m_tagesinhalt_list.SetSelectedObject(dto);
			fm_TagesinhaltList.requestFocus();
			SetTagesinhalt(datum);

		}

	}

	/**
	 * Date to jump to: field 5200 for QPtDatum objects, 12405 for Aufgaben. Otherwise the birth
	 * date in field 1126 is moved into the current year, and if it is undefined, today is used.
	 */
	private Date GetDatumFromInfo(IObjectInfo datuminfo) {
		if (datuminfo.IsInstanceOf(QPtDatum.class)) {
			return datuminfo.GetDatenDate(5200).GetDate();
		}

		if (datuminfo.IsInstanceOf(QPtAufgabe.class)) {
			return datuminfo.GetDatenDate(12405).GetDate();
		}

		MyCalendar geburtstag = datuminfo.GetDatenDate(1126);
		if (geburtstag.IsUndefined() == false) {
			geburtstag.SetYear(MyCalendar.currentDate().GetYear());
			return geburtstag.GetDate();
		}

		return MyCalendar.currentDate().GetDate();
	}

	/**
	 * Maps the day list's selected DTO to its IObjectInfo; callers check the result for null
	 * before using it.
	 */
	IObjectInfo GetSelectedObject() {
		ObjectDTO selected = m_tagesinhalt_list.GetSelectedObject();
		return ObjectInfoHelper.GetObject(selected);
	}

	/**
	 * Pushes the day list's selection into the week and day panels and updates the buttons.
	 */
	public void OnTagesinhaltSelected() {
		CheckTagesinhaltButtons();
		IObjectInfo selected = GetSelectedObject();
		ZenlatroUID selected_uid = ObjectInfoHelper.GetZenlatroUID(selected);
		fm_WochePanel.SetSelectInfo(selected_uid);
		fm_TagPanel.SetSelectInfo(selected_uid);
	}

	/**
	 * Sets the four button texts and enabled states by the kind of the selected entry. Fristen
	 * enable all four. Termine and Wiedervorlagen enable "open" as Akte when flag 5209 is set, as
	 * Person when 5210 is set, and disable it otherwise; Aufgaben do the same with flags 12417 and
	 * 12419. Persons enable only "Person öffnen". With nothing selected, all four are disabled.
	 */
	private void CheckTagesinhaltButtons() {
		IObjectInfo selected = GetSelectedObject();

		if (selected != null) {

			String inhalt = selected.GetItemText(5642);
			m_auswahl_inhalt_label.SetText(inhalt);

			if (selected.IsInstanceOf(QPtFrist.class)) {
				m_oeffnen_button.SetText("Akte öffnen");
				m_drucken_button.SetText("Frist drucken");
				m_bearbeiten_button.SetText("Frist bearbeiten");
				m_löschen_button.SetText("Frist löschen");
				m_drucken_button.SetEnabled(true);
				m_oeffnen_button.SetEnabled(true);
				m_bearbeiten_button.SetEnabled(true);
				m_löschen_button.SetEnabled(true);
			}
			else if (selected.IsInstanceOf(QPtTermin.class)) {

				if (selected.GetDatenBool(5209)) {
					m_oeffnen_button.SetText("Akte öffnen");
					m_oeffnen_button.SetEnabled(true);
				}
				else if (selected.GetDatenBool(5210)) {
					m_oeffnen_button.SetText("Person öffnen");
					m_oeffnen_button.SetEnabled(true);
				}
				else {
					m_oeffnen_button.SetText("Akte öffnen");
					m_oeffnen_button.SetEnabled(false);
				}

				m_drucken_button.SetText("Termin drucken");
				m_bearbeiten_button.SetText("Termin bearbeiten");
				m_löschen_button.SetText("Termin löschen");
				m_drucken_button.SetEnabled(true);
				m_bearbeiten_button.SetEnabled(true);
				m_löschen_button.SetEnabled(true);
			}
			else if (selected.IsInstanceOf(QPtWV.class)) {

				if (selected.GetDatenBool(5209)) {
					m_oeffnen_button.SetText("Akte öffnen");
					m_oeffnen_button.SetEnabled(true);
				}
				else if (selected.GetDatenBool(5210)) {
					m_oeffnen_button.SetText("Person öffnen");
					m_oeffnen_button.SetEnabled(true);
				}
				else {
					m_oeffnen_button.SetText("Akte öffnen");
					m_oeffnen_button.SetEnabled(false);
				}

				m_drucken_button.SetText("Wiedervorl. drucken");
				m_bearbeiten_button.SetText("Wiedervorl. bearbeiten");
				m_löschen_button.SetText("Wiedervorl. löschen");
				m_drucken_button.SetEnabled(true);
				m_bearbeiten_button.SetEnabled(true);
				m_löschen_button.SetEnabled(true);
			}
			else if (selected.IsInstanceOf(QPtAufgabe.class)) {

				if (selected.GetDatenBool(12417)) {
					m_oeffnen_button.SetText("Akte öffnen");
					m_oeffnen_button.SetEnabled(true);
				}
				else if (selected.GetDatenBool(12419)) {
					m_oeffnen_button.SetText("Person öffnen");
					m_oeffnen_button.SetEnabled(true);
				}
				else {
					m_oeffnen_button.SetText("Akte öffnen");
					m_oeffnen_button.SetEnabled(false);
				}

				m_drucken_button.SetText("Aufgabe drucken");
				m_bearbeiten_button.SetText("Aufgabe bearbeiten");
				m_löschen_button.SetText("Aufgabe löschen");
				m_drucken_button.SetEnabled(true);
				m_bearbeiten_button.SetEnabled(true);
				m_löschen_button.SetEnabled(true);
			}
			else if (selected.IsInstanceOf(QPtPerson.class)) {
				m_oeffnen_button.SetText("Person öffnen");
				m_oeffnen_button.SetEnabled(true);
				m_drucken_button.SetText("Drucken");
				m_bearbeiten_button.SetText("Bearbeiten");
				m_löschen_button.SetText("Löschen");
				m_drucken_button.SetEnabled(false);
				m_bearbeiten_button.SetEnabled(false);
				m_löschen_button.SetEnabled(false);
			}
		}
		else {
			m_auswahl_inhalt_label.Clear();
			m_oeffnen_button.SetText("Akte öffnen");
			m_drucken_button.SetText("Drucken");
			m_bearbeiten_button.SetText("Bearbeiten");
			m_drucken_button.SetEnabled(false);
			m_oeffnen_button.SetEnabled(false);
			m_bearbeiten_button.SetEnabled(false);
			m_löschen_button.SetEnabled(false);
		}
	}

	/**
	 * A double-click sends message 12628, the same one the Bearbeiten button sends.
	 */
	public void OnTagesinhaltDoubleClicked() {

		IObjectInfo selected = GetSelectedObject();

		if (selected != null) {
			selected.SetLocalMessage(12628);
		}
	}

	/**
	 * Context menu for a day-list entry, with item texts built from its type text 5626. "Zur Akte"
	 * needs flag 5210 or 12417, and Erledigen is offered only for Termin and Wiedervorlage.
	 */
	public void OnTagesinhaltMenuClicked(IObjectInfo selected) {
		if (selected != null) {
			PopmenuControl popmenu = new PopmenuControl();

			String selected_typ = selected.GetItemText(5626);

			popmenu.AddMenuItem(selected_typ + " bearbeiten", this, "OnBearbeitenClicked()");
			popmenu.AddMenuItem(selected_typ + " drucken", this, "OnDruckenClicked()");

			if (selected.GetDatenBool(5210)
				|| selected.GetDatenBool(12417)) {
				popmenu.AddMenuItem("Zur Akte", this, "OnAkteOeffnenClicked()");
			}
			popmenu.AddSeparator();
			if (selected.IsClass(QPtTermin.class) || selected.IsClass(QPtWV.class)) {
				popmenu.AddMenuItem(selected_typ + " erledigen", this, "OnErledigenClicked()");
			}

			popmenu.AddMenuItem(selected_typ + " löschen", this, "OnLoeschenClicked()");

			popmenu.ShowPopup(m_tagesinhalt_list.GetComponent());
		}
	}

	/**
	 * Each action handler sends one local message to the selected entry and does nothing when no
	 * entry is selected: 12624 from Drucken, 12628 from Bearbeiten, 12603 from Erledigen, 12625
	 * from Löschen.
	 */
	public void OnDruckenClicked() {
		IObjectInfo selected = GetSelectedObject();

		if (selected != null) {
			selected.SetLocalMessage(12624);
		}
	}

	/**
	 * Persons get message 12628; every other object gets 12630.
	 */
	public void OnAkteOeffnenClicked() {
		IObjectInfo selected = GetSelectedObject();

		if (selected != null) {

			if (selected.IsPerson()) {
				selected.SetLocalMessage(12628);
			}
			else {
				selected.SetLocalMessage(12630);
			}
		}
	}

	public void OnBearbeitenClicked() {
		IObjectInfo selected = GetSelectedObject();

		if (selected != null) {
			selected.SetLocalMessage(12628);
		}
	}

	public void OnErledigenClicked() {
		IObjectInfo selected = GetSelectedObject();

		if (selected != null) {
			selected.SetLocalMessage(12603);
		}
	}

	public void OnLoeschenClicked() {
		IObjectInfo selected = GetSelectedObject();

		if (selected != null) {
			selected.SetLocalMessage(12625);
		}
	}

	/**
	 * Refills the day list for the month panel's selected day, which is the shared selection.
	 */
	private void RepaintTagesinhalt() {
		SetTagesinhalt(fm_MonatPanel.GetSelectedDatum());
	}

	/**
	 * Gives TerminVerwaltung the selected day while the calendar is visible; OnHide releases it.
	 * The first showing also places the divider at panel height minus the small month view's
	 * height minus 19 pixels.
	 */
	@Override
	public void OnShow() {
		TerminVerwaltung.SetCurrentDate(GetSelectedDate());

		if (m_justify_divider == false) {
			m_justify_divider = true;
			SetDividerPos(getHeight() - (fm_Monat1View.getHeight()) - 19);
		}

	}

	@Override
	public void OnHide() {
		TerminVerwaltung.ReleaseCurrentDate();
	}

	/**
	 * Each content checkbox reloads the whole range, because VerteileDTOs applies the checks while
	 * loading.
	 */
	public void OnTermineChecked() {
		UpdateContent();
	}

	public void OnFristenChecked() {
		UpdateContent();
	}

	public void OnWvChecked() {
		UpdateContent();
	}

	public void OnAufgabeChecked() {
		UpdateContent();
	}

	public void OnGeburtstagChecked() {
		UpdateContent();
	}

	public void OnFeiertagChecked() {
		UpdateContent();
	}

	/**
	 * Copies the set into a new LinkedList, in the HashSet's iteration order.
	 */
	public List<IObjectInfo> GetList(HashSet<IObjectInfo> hashset) {
		List<IObjectInfo> linked_list = new LinkedList<IObjectInfo>();
		linked_list.addAll(hashset);
		return linked_list;
	}

	/**
	 * Open Termine in the loaded range, capped at MAX_KALENDER_ITEM. With checked Bearbeiter, the
	 * query is narrowed to them, including Termine where they only take part.
	 */
	public IQueryInfo GetTermineQuery() {
		DatumQueryInfo datum_query_info = new DatumQueryInfo();
		datum_query_info.SetTermin();
		datum_query_info.SetVonDate(GetZeitanzeigeAnfang());
		datum_query_info.SetBisDate(GetZeitanzeigeEnde());
		datum_query_info.SetMaxResult(MAX_KALENDER_ITEM);
		if (m_bearbeiter_table.IsChecked()) {
			datum_query_info.SetBearbeiterUidList(GetBearbeiterUIDList());
			datum_query_info.SetAuchTeilnehmer(true);
		}
		datum_query_info.SetErledigtStatus(false);

		return datum_query_info;
	}

	/**
	 * Open Fristen of all event kinds in the range, narrowed to the checked Bearbeiter if any are
	 * checked.
	 */
	public IQueryInfo GetFristenQuery() {
		DatumQueryInfo frist_query_info = new DatumQueryInfo();
		frist_query_info.SetFrist();
		frist_query_info.SetVonDate(GetZeitanzeigeAnfang());
		frist_query_info.SetBisDate(GetZeitanzeigeEnde());
		frist_query_info.SetFristEreignisAlle();
		frist_query_info.SetMaxResult(MAX_KALENDER_ITEM);
		if (m_bearbeiter_table.IsChecked()) {
			frist_query_info.SetBearbeiterUidList(GetBearbeiterUIDList());
		}
		frist_query_info.SetErledigtStatus(false);

		return frist_query_info;
	}

	/**
	 * Open Wiedervorlagen in the range, narrowed the same way as the Fristen query.
	 */
	public IQueryInfo GetWvQuery() {
		DatumQueryInfo datum_query_info = new DatumQueryInfo();
		datum_query_info.SetWV();
		datum_query_info.SetVonDate(GetZeitanzeigeAnfang());
		datum_query_info.SetBisDate(GetZeitanzeigeEnde());
		datum_query_info.SetMaxResult(MAX_KALENDER_ITEM);
		if (m_bearbeiter_table.IsChecked()) {
			datum_query_info.SetBearbeiterUidList(GetBearbeiterUIDList());
		}
		datum_query_info.SetErledigtStatus(false);

		return datum_query_info;
	}

	/**
	 * Aufgaben in the range, capped like the others. Bearbeiter filtering for the loaded Aufgaben
	 * happens in VerteileDTOs.
	 */
	public IQueryInfo GetAufgabenQuery() {
		AufgabeQueryInfo aufgabe_query_info = new AufgabeQueryInfo();
		aufgabe_query_info.SetSchnelleAufgabenSuche(false, false, GetZeitanzeigeAnfang(),
			GetZeitanzeigeEnde());
		aufgabe_query_info.SetMaxResult(MAX_KALENDER_ITEM);

		return aufgabe_query_info;
	}

	/**
	 * Birthdays that fall in the range; no result cap is set.
	 */
	public IQueryInfo GetGeburtstagQuery() {
		PersonQueryInfo person_query_info = new PersonQueryInfo();
		person_query_info.SetGeburtstagFeierVonBis(GetZeitanzeigeAnfang(), GetZeitanzeigeEnde());
		return person_query_info;
	}

	/**
	 * Each getter returns a fresh LinkedList copy, so callers such as the range filters below can
	 * remove from it without touching the shared queue.
	 */
	public List<TerminDTO> GetTermineFilterList() {
		return new LinkedList<>(m_termine_set);
	}

	public List<FristDTO> GetFristenFilterList() {
		return new LinkedList<>(m_fristen_set);
	}

	public List<WvDTO> GetWvFilterList() {
		return new LinkedList<>(m_wv_set);
	}

	public List<AufgabeDTO> GetAufgabenFilterList() {
		return new LinkedList<>(m_aufgabe_set);
	}

	public List<PersonDTO> GetGeburtstagFilterList() {
		return new LinkedList<>(m_geburtstag_set);
	}

	/**
	 * Start of the week that holds the 1st of m_current_monat. When the 1st is mid-week, this
	 * reaches back into the previous month, so the leading days of the month grid are loaded too.
	 */
	public Date GetZeitanzeigeAnfang() {
		return m_current_monat.MonatAnfang().WochenAnfang().GetDate();
	}

	/**
	 * End of the week that holds the day seven days after the month's last day, so the trailing
	 * grid days and the following week are covered.
	 */
	public Date GetZeitanzeigeEnde() {
		return m_current_monat.MonatEnde().AddDays(7).WochenEnde().GetDate();
	}

	/**
	 * The checked Bearbeiter as UIDs, or the all-Bearbeiter list from ActivatePage when none is
	 * checked.
	 */
	private List<ZenlatroUID> GetBearbeiterUIDList() {
		List<IObjectInfo> bearbeiter_list = m_bearbeiter_table.GetCheckedList();

		if (bearbeiter_list.isEmpty() == false) {
			return ObjectInfoHelper.ConvertToUIDList(bearbeiter_list);
		}

		return m_all_bearbeiter_uid_list;
	}

	private List<ZenlatroUID> m_all_bearbeiter_uid_list = new LinkedList<>();

	/**
	 * Rebuilds the visible panel from the queues after a load: the week and day panels redo their
	 * layout, and the month panel repaints. It then refills the day list.
	 */
	public void OnInhaltChanged() {

		if (m_ansicht == KalenderAnsicht.Woche) {
			fm_WochePanel.OnZeiteinheitenChanged();
		}
		else if (m_ansicht == KalenderAnsicht.Tag) {
			fm_TagPanel.OnZeiteinheitenChanged();
		}
		else {
			fm_MonatPanel.repaint();
		}
		RepaintTagesinhalt();
	}

	/**
	 * Widens von to the start of its day and bis to the end of its day, then drops Termine dated
	 * outside. Example: von = bis = a day at 14:00 keeps every Termin of that whole day.
	 */
	@Override
	public List<TerminDTO> GetTermine(MyCalendar von, MyCalendar bis) {
		von = von.TagAnfang();
		bis = bis.TagEnde();

		List<TerminDTO> termine_im_monat = GetTermineFilterList();
		Iterator<TerminDTO> termin_it = termine_im_monat.iterator();

		while (termin_it.hasNext()) {
			TerminDTO dto = termin_it.next();
			MyCalendar datum = new MyCalendar(dto.m_datum);

			if ((datum.Before(von) || datum.After(bis))) {
				termin_it.remove();
			}
		}
		return termine_im_monat;
	}

	/**
	 * Keeps Fristen whose Vorfrist 1 lies in the range. A Frist is dropped when Vorfrist 1 equals
	 * Vorfrist 2 or the Ablauf date, so a shared date is shown only under the later stage.
	 */
	@Override
	public List<FristDTO> GetVorFristenEins(MyCalendar von, MyCalendar bis) {
		von = von.TagAnfang();
		bis = bis.TagEnde();

		List<FristDTO> vorfristen_im_monat = GetFristenFilterList();
		Iterator<FristDTO> frist_it = vorfristen_im_monat.iterator();

		while (frist_it.hasNext()) {

			FristDTO dto = frist_it.next();

			MyCalendar vor1 = new MyCalendar(dto.m_vorfrist1);
			MyCalendar vor2 = new MyCalendar(dto.m_vorfrist2);
			MyCalendar ablauf = new MyCalendar(dto.m_datum);

			if (vor1.equals(vor2) || vor1.equals(ablauf) || vor1.Before(von) || vor1.After(bis)) {
				frist_it.remove();
			}
		}
		return vorfristen_im_monat;
	}

	/**
	 * Keeps Fristen whose Vorfrist 2 lies in the range, unless it equals the Ablauf date.
	 */
	@Override
	public List<FristDTO> GetVorFristenZwei(MyCalendar von, MyCalendar bis) {

		von = von.TagAnfang();
		bis = bis.TagEnde();

		List<FristDTO> vorfristen_im_monat = GetFristenFilterList();
		Iterator<FristDTO> frist_it = vorfristen_im_monat.iterator();

		while (frist_it.hasNext()) {

			FristDTO frist = frist_it.next();

			MyCalendar vor2 = new MyCalendar(frist.m_vorfrist2);

			MyCalendar ablauf = new MyCalendar(frist.m_datum);

			if (vor2.equals(ablauf) || (vor2.Before(von) || vor2.After(bis))) {
				frist_it.remove();
			}
		}
		return vorfristen_im_monat;
	}

	/**
	 * Fristen whose Ablauf date m_datum lies in the widened range.
	 */
	@Override
	public List<FristDTO> GetFristenAblauf(MyCalendar von, MyCalendar bis) {
		von = von.TagAnfang();
		bis = bis.TagEnde();

		List<FristDTO> fristen_im_monat = GetFristenFilterList();
		Iterator<FristDTO> frist_it = fristen_im_monat.iterator();

		while (frist_it.hasNext()) {
			FristDTO frist = frist_it.next();
			MyCalendar datum = new MyCalendar(frist.m_datum);

			if ((datum.Before(von) || datum.After(bis))) {
				frist_it.remove();
			}
		}
		return fristen_im_monat;
	}

	/**
	 * Wiedervorlagen whose m_datum lies in the widened range.
	 */
	@Override
	public List<WvDTO> GetWiedervorlagen(MyCalendar von, MyCalendar bis) {
		von = von.TagAnfang();
		bis = bis.TagEnde();

		List<WvDTO> wv_im_monat = GetWvFilterList();
		Iterator<WvDTO> wv_it = wv_im_monat.iterator();

		while (wv_it.hasNext()) {
			WvDTO wv = wv_it.next();
			MyCalendar datum = new MyCalendar(wv.m_datum);

			if ((datum.Before(von) || datum.After(bis))) {
				wv_it.remove();
			}
		}
		return wv_im_monat;
	}

	/**
	 * Aufgaben whose m_ausführenAm lies in the widened range.
	 */
	@Override
	public List<AufgabeDTO> GetAufgaben(MyCalendar von, MyCalendar bis) {
		von = von.TagAnfang();
		bis = bis.TagEnde();

		List<AufgabeDTO> aufgabe_im_monat = GetAufgabenFilterList();
		Iterator<AufgabeDTO> aufgabe_it = aufgabe_im_monat.iterator();

		while (aufgabe_it.hasNext()) {
			AufgabeDTO aufgabe = aufgabe_it.next();
			MyCalendar datum = new MyCalendar(aufgabe.m_ausführenAm);

			if ((datum.Before(von) || datum.After(bis))) {
				aufgabe_it.remove();
			}
		}
		return aufgabe_im_monat;
	}

	/**
	 * Compares month and day of the birth date separately with those of von and bis, so the birth
	 * year plays no part. Example: von on the 3rd and bis on the 9th of the same month keep
	 * birthdays on days 3 to 9 of that month; day 10 fails because tag > bis_tag.
	 */
	@Override
	public List<PersonDTO> GetGeburtstage(MyCalendar von, MyCalendar bis) {
		int von_tag = von.GetDay();
		int bis_tag = bis.GetDay();

		int von_monat = von.GetMonth();
		int bis_monat = bis.GetMonth();

		List<PersonDTO> geburtstage_im_monat = GetGeburtstagFilterList();
		Iterator<PersonDTO> person_it = geburtstage_im_monat.iterator();

		while (person_it.hasNext()) {
			PersonDTO person = person_it.next();
			MyCalendar geburtstag = new MyCalendar(person.m_geburtsdatum);

			int tag = geburtstag.GetDay();
			int monat = geburtstag.GetMonth();

			if (monat < von_monat || monat > bis_monat || tag < von_tag || tag > bis_tag) {
				person_it.remove();
			}
		}

		return geburtstage_im_monat;
	}

	/**
	 * Looks only at DTOs already in the calendar cache, since getAllPresent loads nothing, and
	 * keeps uid_list's order. UIDs whose cached DTO is not of klasse are left out, and the
	 * IsInstanceOf test guards the unchecked cast.
	 */
	private <T> List<T> GetFromCache(List<ZenlatroUID> uid_list, Class<T> klasse) {
		Map<ZenlatroUID, ObjectDTO> maps = DTOCache.GetKalenderCache().getAllPresent(uid_list);

		List<T> result_list = new LinkedList<>();
		for (ZenlatroUID uid : uid_list) {
			ObjectDTO dto = maps.get(uid);

			if (ClassHelper.IsInstanceOf(dto, klasse)) {
				result_list.add((T) dto);
			}
		}

		return result_list;
	}

	/**
	 * The IKalenderModel UID lookups all go through GetFromCache, each with its own DTO class.
	 */
	@Override
	public List<WvDTO> GetWvDtoList(List<ZenlatroUID> uid_list) {
		return GetFromCache(uid_list, WvDTO.class);
	}

	@Override
	public List<AufgabeDTO> GetAufgabeDtoList(List<ZenlatroUID> uid_list) {
		return GetFromCache(uid_list, AufgabeDTO.class);
	}

	public List<TerminDTO> GetTerminDtoList(List<ZenlatroUID> uid_list) {
		return GetFromCache(uid_list, TerminDTO.class);
	}

	@Override
	public List<FristDTO> GetFristDtoList(List<ZenlatroUID> uid_list) {
		return GetFromCache(uid_list, FristDTO.class);
	}

	@Override
	public List<PersonDTO> GetGebDtoList(List<ZenlatroUID> uid_list) {
		return GetFromCache(uid_list, PersonDTO.class);
	}

	/**
	 * Reported straight from the holiday checkbox, so the views mark holidays only while it is
	 * checked.
	 */
	@Override
	public boolean IsDisplayFeiertag() {
		return m_feiertag_check_control.IsChecked();
	}
}
