/*
 * Runs a Swing dialog for creating a deadline (Frist), editing it and moving it through its
 * workflow states. SetFristDTO or SetNeuFristDTO fill the widgets from a FristDTO, and
 * ReadFristDTO or GetFristInfo write the widget values back. The integer m_status (0 to 4) decides
 * the button labels and which fields can be edited, and OnEintragenClicked uses it to pick the
 * next state, logging each step in the protocol text. Choosing a template fills the duration
 * fields, then OnBerechnenClicked derives Fristablauf and BerechneVorfristen derives both
 * Vorfristen. Two optional links to file contents, the triggering and the completing event, share
 * one button with the correction action.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.TabControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtFrist;
import persistent.dto.BearbeiterDTO;
import persistent.dto.BearbeiterDTOHelper;
import persistent.dto.FristDTO;

public class FristDialog extends Ui_FristDialog {
	/**
	 * Builds a new warning each call. CheckFristablaufVergangenheit continues only when the dialog
	 * returns Ergebnis.Button1.
	 */
	static protected MessageInfo me_fristablauf_vergangenheit(){
		return new MessageInfo(
			"Fristablauf", 
			"Der Fristablauf liegt in der Vergangenheit. Möchten Sie die Frist dennoch übernehmen?",
			"Übernehmen", "Abbruch",
			Modus.Warnung, 
			"Die Frist wird übernommen, der Fristablauf liegt jedoch in der Vergangenheit.", 
			"Die Frist wird nicht übernommen, der Dialog bleibt geöffnet."
		);
	}
	/**
	 * fehler is expected to be a run of LIST_ITEM entries, as CheckFristenSchluessigkeit
	 * concatenates them; they are wrapped into the ul element of the hint text.
	 */
	static protected MessageInfo me_message_fehler(String fehler){
		String hinweis = String.format("</p>Bei der Eingabe der Frist sind folgende Fehler aufgetreten: </p><ul>%s</ul><p>Bitte korrigieren Sie zunächst die Eingaben.</p>", fehler);
		 MessageInfo info = new MessageInfo(
			"Fehlerhafte Frist", 
			hinweis,
			"Zurück",
			Modus.Fehler, 
			"Zurück zum Fristendialog, um die fehlerhaften Eingaben zu beseitigen."
		);
		info.SetExtraSize(30);
		return info;
	}
	/**
	 * Set only by SetNoLink and never cleared. The constructor has already run SetVerbindenButton
	 * and CheckLinkDisplay, so the flag takes effect on the next call of those, for example from
	 * SetFristDTO or RechtePrüfen.
	 */
	private boolean m_no_link;
	ButtonControl m_eintragenButton = new ButtonControl(fm_EintragenButton);
	ButtonControl m_expandButton = new ButtonControl(fm_ExpandButton);
	/**
	 * This one button serves two roles. SetKorrekturButton, SetVerbindenButton and
	 * CheckVerbindenButton set its label, and OnKorrekturOderVerbindenClicked chooses the action
	 * from m_status, not from the label.
	 */
	ButtonControl m_korrektur_verbinden_button = new ButtonControl(fm_KorrigierenButton);
	ButtonControl m_abbruchButton = new ButtonControl(fm_AbbruchButton);
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	ButtonControl m_berechneButton = new ButtonControl(fm_BerechneButton);
	ButtonControl m_fristVorlageNeuButton = new ButtonControl(fm_FristVorlageNeuButton);
	LabelControl m_berechnungLabel = new LabelControl(fm_BerechnungLabel);
	
	ComboControl m_bearbeiterCombo = new ComboControl(fm_BearbeiterCombo);
	ComboControl m_fristtypCombo = new ComboControl(fm_FristTypCombo);
	ComboControl m_dauereinheitCombo = new ComboControl(fm_DauerEinheitCombo);
	CheckBoxControl m_notfristCheck = new CheckBoxControl(fm_NotfristCheck);
	XIntegerSpinnerControl m_dauerSpin = new XIntegerSpinnerControl(fm_DauerSpin);
	LabelControl m_zuordnungLabel = new LabelControl(fm_ZuordnungLabel);
	
	MultiLineControl m_notizEdit = new MultiLineControl(fm_NotizEdit);
	MultiLineControl m_protokollEdit = new MultiLineControl(fm_ProtokollEdit);
	TabControl m_tabwidget = new TabControl(fm_TabWidget);
	
	XDatumControl m_fristereignisControl = new XDatumControl(fm_FristereignisCombo);
	XDatumControl m_fristbeginnControl = new XDatumControl(fm_FristbeginnCombo);
	XDatumControl m_fristablaufControl = new XDatumControl(fm_FristablaufCombo);
	XDatumControl m_vorfrist1Control = new XDatumControl(fm_Vorfrist1Combo);
	XDatumControl m_vorfrist2Control = new XDatumControl(fm_Vorfrist2Combo);
	/**
	 * Holds the last Fristereignis date for which Fristbeginn was recomputed.
	 * OnFristEreignisChanged compares against it by day to skip events that did not change the
	 * day.
	 */
	MyCalendar m_old_fristereignis = MyCalendar.currentDate();
	
	/**
	 * Workflow state, copied from and back to the DTO. The comments in RechtePrüfen name the
	 * values: 1 notiert, 2 bestätigt, 3 abvermerkt, 4 erledigt; 0 is the editable state before
	 * notieren.
	 */
	int m_status = 0;
	/**
	 * Day offsets counted back from Fristablauf for the two Vorfristen, read from the template in
	 * OnVorlagenChanged. Both stay 0 until a template is applied, so both Vorfristen then start
	 * from the Fristablauf date itself.
	 */
	int m_vorlage_eins_frist = 0;
	int m_vorlage_zwei_frist = 0;
	/**
	 * True while the shared button has the Verbinden role. CheckVerbindenButton switches between
	 * Verbinden and Lösen only in that case.
	 */
	boolean m_verbindung_button_sichtbar = false;
	/**
	 * The persisted deadline, or null for a new one. It decides whether CheckRule asks the object
	 * or the class, whether printing is connected, and it is removed from the link candidate lists
	 * so a deadline cannot link to itself.
	 */
	IObjectInfo m_fristInfo = null;
	SwingHilfe m_hilfe = new SwingHilfe();
	/**
	 * OnFristEreignisChanged does nothing while this is true. It raises the flag itself around its
	 * own date updates so the change events those updates cause do not recurse.
	 */
	private boolean m_no_message = false;
	/**
	 * Read once when the dialog is built and stamped into every protocol entry.
	 */
	private final String m_anmeldename = Network.GetAnmeldeName();
	/**
	 * Controls whether the tab widget is shown. It is stored per window under KEY_MAXIMIZE on page
	 * deactivate and restored on activate.
	 */
	private boolean m_maximized = false;
	
	/**
	 * One HTML list entry. CheckFristenSchluessigkeit appends one per failed check.
	 */
	final static String LIST_ITEM = "<li>%s</li>";
	final static String TEXT_FEHLER_FRISTBEGINN_VOR_EREIGNIS = "Der Fristbeginn liegt vor dem Fristereignis.";
	final static String TEXT_FEHLER_FRISTABLAUF_VOR_VORFRIST = "Die 2. Vorfrist endet nach dem Ablauf der Frist.";
	final static String TEXT_FEHLER_VORFRIST1_VOR_FRISTBEGINN = "Der 1. Vorfrist liegt vor dem Fristbeginn.";
	final static String TEXT_FEHLER_VORFRIST2_VOR_VORFRIST1 = "Die 1. Vorfrist endet nach dem Ablauf der 2. Vorfrist.";
	final static String TEXT_FEHLER_FRISTABLAUF_VOR_FRISTBEGINN = "Die Frist läuft bereits vor Fristbeginn ab.";
	final static String TEXT_FEHLER_FRISTABLAUF_VOR_HEUTE = "Die Frist ist bereits abgelaufen.";

	/**
	 * Entries written by the state transitions through AddProtokoll; each transition adds exactly
	 * one.
	 */
	final static String TEXT_PROTOKOLL_NOTIEREN = "Frist notiert";
	final static String TEXT_PROTOKOLL_BESTÄTIGEN = "Frist bestätigt";
	final static String TEXT_PROTOKOLL_EINTRAGEN = "Frist eingetragen";
	final static String TEXT_PROTOKOLL_ABVERMERK = "Frist abvermerkt";
	final static String TEXT_PROTOKOLL_ERLEDIGT = "Frist erledigt";
	final static String TEXT_PROTOKOLL_KORRIGIEREN = "Frist korrigiert";
	final static String TEXT_PROTOKOLL_DRUCKEN = "Frist gedruckt";

	
	/**
	 * Labels for unit flags 0 to 3. OnBerechnenClicked branches on these flag values, so the flag
	 * numbers, not the order of the labels, carry the meaning.
	 */
	final static String TEXT_TAGE = "Tag(e)";
	final static String TEXT_WOCHEN = "Woche(n)";
	final static String TEXT_MONATE = "Monat(e)";
	final static String TEXT_JAHRE = "Jahr(e)";
	

	/**
	 * StatusPrüfen puts these text and tooltip pairs on the Eintragen button according to m_status
	 * and rule 130.
	 */
	final static String TEXT_NOTIEREN = "Notieren";
	final static String TOOL_NOTIEREN = "Notiert die Frist. "
		+ "Diese muss anschließend noch von einer berechtigten Person bestätigt werden, "
		+ "weil Sie nicht über eine ausreichende Berechtigung zum Eintragen von Terminen verfügen.";

	final static String TEXT_EINTRAGEN = "Eintragen";
	final static String TOOL_EINTRAGEN = "Trägt die Frist ein. "
		+ "Die Frist muss nicht mehr gesondert bestätigt werden, "
		+ "weil Sie zum Eintragen von Fristen berechtigt sind.";

	final static String TEXT_BESTÄTIGEN = "Bestätigen";
	final static String TOOL_BESTÄTIGEN = "Die Frist wird bestätigt und schließt diesen Dialog.";

	final static String TEXT_ABVERMERK = "Abvermerk";
	final static String TOOL_ABVERMERK = "Erstellt einen Abvermerk für diese Frist, wenn die mit der Frist verbundenen Arbeiten fertiggestellt sind. Sie müssen berechtigt sein, Abvermerke zu erstellen.";

	final static String TEXT_ERLEDIGT = "Erledigen";
	final static String TOOL_ERLEDIGT = "Markiert die Frist als erledigt. "
		+ "Sie sollten die Frist nur erledigen, wenn alle notwendigen Tätigkeiten einschließlich der Zustellung von Schriftsätzen o. ä. erledigt sind.";

	final static String TEXT_SCHLIESSEN = "Schließen";
	final static String TOOL_SCHLIESSEN = "Die Frist ist bereits erledigt und kann nicht mehr verändert werden.";
	public final static String TOOLTIP_KORREKTUR = "<html>Korrektur der Frist<br />" +
			"Klicken Sie auf diese Schaltfläche,<br />" +
			"wenn Sie die Frist korrigieren möchten.<br /> " +
			"Eine Korrektur der Frist ist nur möglich,<br />" +
			"solange sie notiert, aber noch nicht<br />" +
			"bestätigt ist. Andernfalls ist diese Schaltfläche<br />nicht aktiv und kann nicht ausgewählt werden.</html>"; 
	
	public final static String TOOLTIP_VERBINDEN = "<html>Fristauslösendes Ereignis verbinden<br />" +
			"Klicken Sie auf diese Schaltfläche,<br />" +
			"wenn Sie die Frist mit einem fristauslösenden Ereignis <br />" +
			"(z.B. gerichtl. Verfügung) verbinden möchten.</html>";

	final static String KEY_MAXIMIZE = "KEY_MAXIMIZE";

	ButtonControl m_linkAuslöseLabel = new ButtonControl(fm_LinkAusloeserLabel);
	ComponentControl m_linkAuslösePanel = new ComponentControl(fm_LinkAusloesePanel);
	LabelControl m_linkAuslöseHinweisLabel = new LabelControl(fm_LinkAusloeserHinweisLabel);
	
	ButtonControl m_linkEndeLabel = new ButtonControl(fm_LinkEndeLabel);
	ComponentControl m_linkEndePanel = new ComponentControl(fm_LinkEndePanel);
	LabelControl m_linkEndeHinweisLabel = new LabelControl(fm_LinkEndeHinweisLabel);
	
	/**
	 * A null link means no link. ReadFristDTO stores both links as UIDs through
	 * ObjectInfoHelper.GetZenlatroUID.
	 */
	IObjectInfo m_auslöse_link = null;
	IObjectInfo m_ende_link = null;

	public FristDialog() {
		SetFrameTitel("Frist bearbeiten");
		
		// Registers the input widgets with the inherited m_eingabeControl. Tracking is turned off
		// at the end of the constructor and turned on again only by SetFristDTO or SetNeuFristDTO.
		m_eingabeControl.AddEditWidget(fm_BearbeiterCombo);
		m_eingabeControl.AddEditWidget(fm_FristTypCombo);
		m_eingabeControl.AddEditWidget(fm_DauerSpin);
		m_eingabeControl.AddEditWidget(fm_DauerEinheitCombo);
		m_eingabeControl.AddEditWidget(fm_FristereignisCombo);
		m_eingabeControl.AddEditWidget(fm_FristbeginnCombo);
		m_eingabeControl.AddEditWidget(fm_FristablaufCombo);
		m_eingabeControl.AddEditWidget(fm_Vorfrist1Combo);
		m_eingabeControl.AddEditWidget(fm_Vorfrist2Combo);

		m_bearbeiterCombo.SetTextFlag(17622);
		m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter()); 
		// Most handlers below are bound by method-name strings, so renaming one of those methods
		// must be mirrored in its string here.
		m_bearbeiterCombo.ConnectActivated(()->OnBearbeiterChanged());
		
		// Anzahl im Spinner einstellen
		m_dauerSpin.SetCurrentValue(1);
		m_dauerSpin.SetRange(1, 999);
		
		// The template combo is filled and connected only for a client manager. Otherwise it stays
		// empty, and OnVorlagenChanged finds no object and changes nothing.
		if(Network.IsClientManager()){
			m_fristtypCombo.SetTextFlag(22700);
			m_fristtypCombo.AppendObjectList(Network.GetClientManager().GetFristVorlagenList());
			m_fristtypCombo.ConnectActivated(this, "OnVorlagenChanged()");
		}
		
		// Dauer setzen
		m_dauereinheitCombo.AppendFlag(0L, TEXT_TAGE);
		m_dauereinheitCombo.AppendFlag(1L, TEXT_WOCHEN);
		m_dauereinheitCombo.AppendFlag(2L, TEXT_MONATE);
		m_dauereinheitCombo.AppendFlag(3L, TEXT_JAHRE);
		
		// Only the event date triggers automatic recalculation. Edits to Fristbeginn or
		// Fristablauf recompute only through the Berechne button or a template change.
		m_fristereignisControl.ConnectDatumChanged(this, "OnFristEreignisChanged()");
		
		m_berechneButton.ConnectClicked(this, "OnBerechnenClicked()");
		m_eintragenButton.ConnectClicked(this, "OnEintragenClicked()");
		m_korrektur_verbinden_button.ConnectClicked(this, "OnKorrekturOderVerbindenClicked()");
		m_fristVorlageNeuButton.ConnectClicked(this, "OnFristVorlageNeu()");
		m_abbruchButton.ConnectClicked(this, "Reject()");
		m_expandButton.ConnectClicked(this, "OnMinimize()");
		m_linkAuslöseLabel.ConnectClicked(this, "OnAuslöseLinkOeffnen()");
		m_linkEndeLabel.ConnectClicked(this, "OnEndeLinkOeffnen()");
		m_hilfe.SetHilfeParam("Frist bearbeiten",
			"Hilfestellung zum Bearbeiten einer Frist", "Frist.Dialog",
			m_hilfeButton);

		m_eingabeControl.SetIgnore(true);
		m_protokollEdit.SetText("");
		
		// Sets default dates first. The dialog then starts in the status 0 layout with the
		// Verbinden role and the link widgets matching null links.
		InitDaten();
		SetToolbarHeight(40);
		SetVerbindenButton();
		CheckLinkDisplay();
	}
	
	/**
	 * Shows the selected Bearbeiter's avatar as the dialog image. Callers run it after every
	 * change of the Bearbeiter.
	 */
	private void ReadAvatar() {
		IObjectInfo bearbeiter = m_bearbeiterCombo.GetCurrentInfo();
		SetImage(AvatarHelper.GetAvatar(bearbeiter, SwingSizeHelper.PI_22));
	}


	MessageInfo me_frist_nicht_lesen() {
		return new MessageInfo(
			"Keine Leserechte",
			"Bitte beachten Sie, dass der ausgewählte Bearbeiter nicht berechtigt ist, die Frist in Zenlatro zu lesen. Es ist daher möglich, dass er diese Frist nicht angemessen bearbeiten kann.",
			"OK", Modus.DringendeWarnung);
	}

	MessageInfo me_frist_nicht_abvermerken() {
		return new MessageInfo(
			"Keine Bearbeitungsrechte",
			"Bitte beachten Sie, dass der ausgewählte Bearbeiter nicht berechtigt ist, einen Abvermerk zu notieren oder die Frist zu erledigen.",
			"OK", Modus.Warnung);
	}

	MessageInfo me_frist_nicht_erledigen() {
		return new MessageInfo(
			"Frist notieren",
			"Bitte beachten Sie, dass der ausgewählte Bearbeiter nicht berechtigt ist, die Frist zu erledigen.",
			"OK", Modus.Warnung);
	}



	/**
	 * Warns only while the deadline is still editable (status 0). The rules are checked in the
	 * order 100, 140, 150 and only the first that fails is reported, so a Bearbeiter lacking both
	 * 140 and 150 sees only the abvermerken warning. The avatar is refreshed in every state.
	 */
	private void OnBearbeiterChanged() {
		if(m_status == 0) {
			IObjectInfo bearbeiter = m_bearbeiterCombo.GetCurrentInfo();
			BearbeiterDTO dto = (BearbeiterDTO)ObjectInfoHelper.GetDTO(bearbeiter, BearbeiterDTO.class);
			if(!BearbeiterDTOHelper.IsClassRule(dto, QPtFrist.class, 100)) {
				SwingMessageDialog.Do(me_frist_nicht_lesen());
			} else if(!BearbeiterDTOHelper.IsClassRule(dto, QPtFrist.class, 140)) {
				SwingMessageDialog.Do(me_frist_nicht_abvermerken());
			} else if(!BearbeiterDTOHelper.IsClassRule(dto, QPtFrist.class, 150)) {
				SwingMessageDialog.Do(me_frist_nicht_erledigen());
			}			
		}

		ReadAvatar();
	}


	/**
	 * Sets up the buttons for the current state, then applies the selected template through a
	 * TimerControl instead of at once.
	 */
	public void SetFristNeu() {
		RechtePrüfen();
		new TimerControl(500, 1).ConnectTimer(this, "OnVorlagenChanged()").Start();
	}

	
	@Override
	public void OnPageDeactivate() {
		super.OnPageDeactivate();
		// Persists the expand state so the next OnPageActivate for this window restores it.
		AnsichtConfig.GetAnsichtConfig().SetWindowKey(this, KEY_MAXIMIZE, StringHelper.bool(m_maximized));
	}
	
	@Override
	public void OnPageActivate() {
		super.OnPageActivate();
		
		m_maximized = StringHelper.bool(AnsichtConfig.GetAnsichtConfig().GetWindowKey(this, KEY_MAXIMIZE));
		SetMaximized(m_maximized);
	}
	
	
	/**
	 * Changes only label, tooltip and role flag. Enabled state is left to the caller; RechtePrüfen
	 * sets it right after.
	 */
	public void SetKorrekturButton() {

		m_korrektur_verbinden_button.SetText("Korrektur");
		m_korrektur_verbinden_button.SetToolTip(TOOLTIP_KORREKTUR);
		m_verbindung_button_sichtbar = false;
	}

	public void SetVerbindenButton() {
		if(m_no_link){
			return;
		}
		m_korrektur_verbinden_button.SetText("Verbinden");
		m_korrektur_verbinden_button.SetToolTip(TOOLTIP_VERBINDEN);
		m_korrektur_verbinden_button.SetEnabled(true);
		m_verbindung_button_sichtbar = true;
	}


	/**
	 * Initialisiert die Datumsfelder des Dialogs
	 */
	private void InitDaten() {
		// The event date is set one day before the other dates, the same one-day gap
		// OnFristEreignisChanged keeps between event and Fristbeginn.
		MyCalendar heute = MyCalendar.currentDate().AddDays(-1);
		MyCalendar morgen = MyCalendar.currentDate();

		m_fristereignisControl.SetDate(heute);
		// Synced with the event field so the first real change of the event date is detected as a
		// change.
		m_old_fristereignis.SetDate(heute);
		m_fristbeginnControl.SetDate(morgen);
		m_vorfrist1Control.SetDate(morgen);
		m_vorfrist2Control.SetDate(morgen);
		m_fristablaufControl.SetDate(morgen);
	}

	public void SetBrowse(IObjectInfo browseInfo) {
		// Sets the inherited m_akte_oder_person that the link dialogs open. The assignment label
		// uses item text 5614 only when an object is given.
		m_akte_oder_person = browseInfo;
		if(browseInfo != null){
			m_zuordnungLabel.SetText(browseInfo.GetItemText(5614));
		}
	}
	
	public void SetFristInfo(IObjectInfo frist) {
		// Expects a non-null object whose DTO is a FristDTO; the cast fails otherwise.
		FristDTO dto = (FristDTO) frist.GetDTO();
		SetFristDTO(dto);
	}

	/**
	 * Loads a DTO as a fresh deadline. Status is forced to 0, no links, extra file Bearbeiter or
	 * print handler are set, and StatusPrüfen is not run. dto.m_fristVorlage must not be null
	 * because isEmpty is called on it.
	 */
	public void SetNeuFristDTO(FristDTO dto){
		m_akte_oder_person = Network.FromUID(dto.m_browse_uid);
		m_fristInfo = Network.FromUID(dto.m_zenlatro_uid);
		
		m_status = 0;
		m_bearbeiterCombo.SetCurrentObject(Network.FromUID(dto.m_user_uid));
		String vorlage = dto.m_fristVorlage;
		if(!vorlage.isEmpty()){
			m_fristtypCombo.SetCurrentItemOrAddText(dto.m_fristVorlage);
		}

		m_notfristCheck.SetChecked(dto.m_notFrist);
		
		m_fristbeginnControl.SetDate(dto.m_fristBeginn);
		// ReadFristDTO writes no event date, so the event is rebuilt from Fristbeginn on every
		// load.
		m_fristereignisControl.SetDate(m_fristbeginnControl.GetMyDate().AddDays(-1)); // the day before fristbeginn
		m_vorfrist1Control.SetDate(dto.m_vorfrist1);
		m_vorfrist2Control.SetDate(dto.m_vorfrist2);
		m_fristablaufControl.SetDate(dto.m_datum);
		
		m_no_message = true;
		m_notizEdit.SetText(HtmlHelper.GetPlainText(dto.m_notiz));
		
		m_protokollEdit.SetText(dto.m_protokoll);
		m_no_message = false;
		
		// this may refresh the vorfristen
		OnVorlagenChanged();
		// Runs only after every field has been filled programmatically, and only then turns edit
		// tracking back on.
		m_eingabeControl.ResetAllEdit();
		m_eingabeControl.SetIgnore(false);
		RechtePrüfen();

		CheckLinkDisplay();
		ReadAvatar();
	}
	
	
	/**
	 * Full load of a stored deadline. The final order matters: links are read before
	 * CheckLinkDisplay, and RechtePrüfen and StatusPrüfen then set buttons and field enablement
	 * for the loaded status.
	 */
	public void SetFristDTO(FristDTO dto){
		m_akte_oder_person = Network.FromUID(dto.m_browse_uid);
		m_fristInfo = Network.FromUID(dto.m_zenlatro_uid);

		m_status = dto.m_status;
		if(m_fristInfo != null) {
			// Printing is offered only for a deadline that already exists as an object.
			ConnectDrucken(this, "OnDruckenClicked()");
		}
		
		if(m_akte_oder_person != null) {
			m_zuordnungLabel.SetText(m_akte_oder_person.toString());
			// Bearbeiter der Akte hinzufügen
			AddWeitereBearbeiter(m_akte_oder_person);
		}

		m_bearbeiterCombo.SetCurrentObject(Network.FromUID(dto.m_user_uid));
		String vorlage = dto.m_fristVorlage;
		if(!vorlage.isEmpty()){
			m_fristtypCombo.SetCurrentItemOrAddText(dto.m_fristVorlage);
		}

		m_notfristCheck.SetChecked(dto.m_notFrist);
		m_fristbeginnControl.SetDate(dto.m_fristBeginn);
		m_fristereignisControl.SetDate(m_fristbeginnControl.GetMyDate().AddDays(-1)); // the day before fristbeginn
		m_vorfrist1Control.SetDate(dto.m_vorfrist1);
		m_vorfrist2Control.SetDate(dto.m_vorfrist2);
		m_fristablaufControl.SetDate(dto.m_datum);
		
		m_no_message = true;
		m_notizEdit.SetText(HtmlHelper.GetPlainText(dto.m_notiz));
		m_protokollEdit.SetText(dto.m_protokoll);
		m_no_message = false;
		
		// this may refresh the vorfristen
		OnVorlagenChanged();
		m_eingabeControl.ResetAllEdit();
		m_eingabeControl.SetIgnore(false);
		
		m_auslöse_link = Network.FromUID(dto.m_link_object);
		m_ende_link = Network.FromUID(dto.m_link_erledigt_object);
		
		RechtePrüfen();
		StatusPrüfen();
		CheckLinkDisplay();
		ReadAvatar();
	}


	/**
	 * Sends local message 12628 to the linked object, then re-reads its item text 5650 into the
	 * label. Without a link it only refreshes the link display.
	 */
	public void OnAuslöseLinkOeffnen() {
		if(m_auslöse_link != null) {
			m_auslöse_link.SetLocalMessage(12628);
			m_linkAuslöseLabel.SetText(m_auslöse_link.GetItemText(5650));
		} else {
			CheckLinkDisplay();
		}
	}

	public void OnEndeLinkOeffnen() {
		if(m_ende_link != null) {
			m_ende_link.SetLocalMessage(12628);
			m_linkEndeLabel.SetText(m_ende_link.GetItemText(5650));
		} else {
			CheckLinkDisplay();
		}
	}


	/**
	 * A null argument is ignored. Otherwise the object's own DTO is filled from the dialog and set
	 * back on the object.
	 */
	public void GetFristInfo(IObjectInfo fristInfo) throws Exception {
		if(fristInfo == null) {
			return;
		}
		FristDTO dto = (FristDTO)fristInfo.GetDTO();
		ReadFristDTO(dto);
		fristInfo.SetDTO(dto);
	}
	
	
	/**
	 * Overwrites every field it handles, including status and protocol. The event date is not
	 * written; SetFristDTO rebuilds it from Fristbeginn.
	 */
	public void ReadFristDTO(FristDTO frist_dto) {
		frist_dto.m_status = m_status;
		frist_dto.m_user_uid = ObjectInfoHelper.GetZenlatroUID(m_bearbeiterCombo.GetCurrentObject());
		frist_dto.m_fristVorlage = m_fristtypCombo.GetCurrentItemText();
		frist_dto.m_notFrist = m_notfristCheck.IsChecked();
		frist_dto.m_fristBeginn = m_fristbeginnControl.GetDate();
		frist_dto.m_vorfrist1 = m_vorfrist1Control.GetDate();
		frist_dto.m_vorfrist2 = m_vorfrist2Control.GetDate();
		frist_dto.m_datum = m_fristablaufControl.GetDate();
		frist_dto.m_notiz = m_notizEdit.GetText();
		frist_dto.m_protokoll = m_protokollEdit.GetText();
		frist_dto.m_link_object = ObjectInfoHelper.GetZenlatroUID(m_auslöse_link);
		frist_dto.m_link_erledigt_object = ObjectInfoHelper.GetZenlatroUID(m_ende_link);

	}

	
	/**
	 * Advances the workflow by one step. Status 1 becomes 2 after the past-date check, 2 becomes
	 * 3, 3 becomes 4, and 4 just accepts. Status 0 runs both date checks, then becomes 2 or 1
	 * depending on rule 130. m_status changes before Accept, so a later ReadFristDTO stores the
	 * new state. Only status 0 runs CheckFristenSchluessigkeit.
	 */
	public void OnEintragenClicked() {
		switch(m_status) {
			case 1:
				if(!CheckFristablaufVergangenheit()) {
					return;
				}
				Bestätigen();
				Accept();
				break;
				
			case 2:
				Abvermerken();
				Accept();
				break;
				
			case 3:
				Erledigen();
				Accept();
				break;
				
			case 4:
				Accept();
				break;
				
			default:
				if(!CheckFristablaufVergangenheit()) {
					return;
				}
				
				if(!CheckFristenSchluessigkeit()) {
					return;
				}
				
				if(Network.GetClientManager().CheckClassRule(QPtFrist.class, 130)){
					// Der Client hat das Recht, die Frist einzutragen
					Eintragen();
				} else {
					// Der Client hat nicht das Recht, einen Termin einzutragen, also "notieren" wir ihn
					Notieren();
				}
				
				Accept();
				break;
		}
	}

	/**
	 * Status 0 edits the triggering link, statuses 3 and 4 the completing link, and statuses 1 and
	 * 2 reopen the deadline for correction.
	 */
	public void OnKorrekturOderVerbindenClicked() {
		// nicht notiert
		if(m_status == 0) {
			OnAusloeseVerbinden();
		// abvermerkt
		}else if(m_status == 3) {
			OnErledigtVerbinden();
		// erledigt
		}else if(m_status == 4) {
			OnErledigtVerbinden();
		// ansonsten der Korrektur-Status
		}else {
			OnKorregieren();
		}
	}


	/**
	 * Shows Lösen when the link for the current role already exists. Status 0 looks at the
	 * triggering link and every other status at the completing link. In the Korrektur role the
	 * label is left alone.
	 */
	public void CheckVerbindenButton() {
		if(m_no_link){
			return;
		}
		if(m_verbindung_button_sichtbar){
			if(m_status == 0){
				if(m_auslöse_link != null){
					m_korrektur_verbinden_button.SetText("Lösen");
				}else{
					m_korrektur_verbinden_button.SetText("Verbinden");
				}
			}else{
				if(m_ende_link != null){
					m_korrektur_verbinden_button.SetText("Lösen");
				}else{
					m_korrektur_verbinden_button.SetText("Verbinden");
				}

			}
		}
	}

	
	/**
	 * Toggles the triggering link. An existing link is removed and logged. Otherwise the user
	 * picks a file, its content list (6515) without this deadline is shown, and a confirmed choice
	 * is stored and logged. Cancelling the file choice returns without a display refresh;
	 * cancelling the content dialog leaves the link null and logs nothing.
	 */
	private void OnAusloeseVerbinden() {
		if(m_no_link){
			return;
		}
		if(m_auslöse_link != null) {
			// TextBegrenzen caps the logged item text at 70 so the protocol entry stays short.
			String anhang_text = StringHelper.TextBegrenzen(m_auslöse_link.GetItemText(5650), 70);
			AddProtokoll("Auslösendes Ereignis entfernt\n=> " + anhang_text);
			m_auslöse_link = null;
		} else {
			IObjectInfo akte = AkteOeffnenWizard.GetAkteFürContent(m_akte_oder_person);
			if(akte == null) {
				return;
			}
			List<IObjectInfo> content_list = akte.GetObjectInfoList(6515);
			content_list.remove(m_fristInfo);
			
			ContentDialog dialog = ContentDialog.GetEinContentDialog(content_list);
			dialog.SetFrameTitel("Fristauslösende Inhalte auswählen");
			
			if(dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
				m_auslöse_link = dialog.GetSelectedContent();
			}
			if(m_auslöse_link != null) {
				String anhang_text = StringHelper.TextBegrenzen(m_auslöse_link.GetItemText(5650), 70);
				AddProtokoll("Auslösendes Ereignis hinzugefügt\n=> " + anhang_text);
			}
		}
		CheckLinkDisplay();
	}
	
	/**
	 * Same toggle as OnAusloeseVerbinden, but it works on the completing link m_ende_link and uses
	 * its own protocol wording and dialog title.
	 */
	protected void OnErledigtVerbinden() {
		if(m_no_link){
			return;
		}
		if(m_ende_link != null) {
			String anhang_text = StringHelper.TextBegrenzen(m_ende_link.GetItemText(5650), 70);
			AddProtokoll("Erledigendes Ereignis entfernt\n=> " + anhang_text);

			m_ende_link = null;
		} else {
			IObjectInfo akte = AkteOeffnenWizard.GetAkteFürContent(m_akte_oder_person);
			if(akte == null) {
				return;
			}
			List<IObjectInfo> content_list = akte.GetObjectInfoList(6515);
			content_list.remove(m_fristInfo);
			
			ContentDialog dialog = ContentDialog.GetEinContentDialog(content_list);
			dialog.SetFrameTitel("Fristerledigende Inhalte auswählen");
			
			if(dialog.Exec() == SwingMyWizard.ReturnCode.ok) {
				m_ende_link = dialog.GetSelectedContent();
			}
			if(m_ende_link != null) {
				String anhang_text = StringHelper.TextBegrenzen(m_ende_link.GetItemText(5650), 70);
				AddProtokoll("Erledigendes Ereignis hinzugefügt\n=> " + anhang_text);
			}
		}
		CheckLinkDisplay();		
	}
	
	
	/**
	 * Sets status 0 and re-enables editing, so the next Eintragen click takes the full default
	 * path with both date checks and the rule 130 choice.
	 */
	private void OnKorregieren() {
		Korrigieren();
		SetBearbeitenEnabled(true);
		m_eintragenButton.SetEnabled(true);
	}


	/**
	 * The duration spinner, unit combo and Berechne button are hidden instead of disabled.
	 * Abschalten and Anschalten override the notes field to enabled afterwards.
	 */
	private void SetBearbeitenEnabled(boolean enable) {
		m_bearbeiterCombo.SetEnabled(enable);
		m_fristtypCombo.SetEnabled(enable);
		m_dauerSpin.SetVisible(enable);
		m_dauereinheitCombo.SetVisible(enable);
		m_fristVorlageNeuButton.SetEnabled(enable);
		m_notfristCheck.SetEnabled(enable);
		m_fristereignisControl.SetEnabled(enable);
		m_fristbeginnControl.SetEnabled(enable);
		m_vorfrist1Control.SetEnabled(enable);
		m_vorfrist2Control.SetEnabled(enable);
		m_fristablaufControl.SetEnabled(enable);
		m_berechneButton.SetVisible(enable);
		m_notizEdit.SetEnabled(enable);
		
		m_berechnungLabel.SetText(enable ? "Berechnung" : "");
		m_berechnungLabel.SetEnabled(enable);
	}
	
	
	/**
	 * Connected only when m_fristInfo is set. It sends local message 12624 to the deadline object
	 * and logs the print.
	 */
	public void OnDruckenClicked() {
		if(m_fristInfo != null) {
			m_fristInfo.SetLocalMessage(12624);
			AddProtokoll(TEXT_PROTOKOLL_DRUCKEN);
		}
	}

	
	/**
	 * Reads from the template: 20201 duration, 20200 unit flag, 20202 and 20203 the Vorfrist
	 * offsets, 20204 the Notfrist flag parsed by JaNein. It then recalculates the dates.
	 */
	public void OnVorlagenChanged(){
		IObjectInfo fristvorlageInfo = m_fristtypCombo.GetCurrentObject();
		if (fristvorlageInfo != null) {
			m_dauerSpin.SetCurrentValue(fristvorlageInfo.GetDatenInt(20201));
			m_dauereinheitCombo.SetCurrentFlag(fristvorlageInfo.GetDatenInt(20200));
			m_vorlage_eins_frist = fristvorlageInfo.GetDatenInt(20202);
			m_vorlage_zwei_frist = fristvorlageInfo.GetDatenInt(20203);
			m_notfristCheck.SetChecked(StringHelper.JaNein(fristvorlageInfo.GetDatenText(20204)));
			OnBerechnenClicked();
			// Clears the modified mark on Fristbeginn so later event changes move Fristbeginn
			// again.
			m_fristbeginnControl.SetModified(false);
		}
	}

	
	public void OnFristVorlageNeu(){
		try {
			// Creates a template for the current country. After a success the cache is cleared and
			// the combo rebuilt before the new template is selected, so the list contains it.
			IObjectInfo neue_vorlage = VorlagenVerwaltung.NeueFristVorlageExtern(LaenderInfo.GetCurrentLandISO());
			if (neue_vorlage != null) {
				Network.GetClientManager().ClearVorlagenCache();
				m_fristtypCombo.Clear();
				m_fristtypCombo.AppendObjectList(Network.GetClientManager().GetFristVorlagenList());
				m_fristtypCombo.SetCurrentObject(neue_vorlage);
				OnVorlagenChanged();
			}
		} catch(Exception e){
			SwingMessageDialog.Error(e);
		}
	}	

	
	/**
	 * Moves Fristbeginn to the day after the event, unless Fristbeginn was edited by hand or the
	 * day did not change. Example: the event moves to day 14, so Fristbeginn becomes day 15, dates
	 * are recalculated and day 14 is remembered.
	 */
	public void OnFristEreignisChanged(){
		// the fristbeginn has not been touched
		if(!m_no_message && !m_fristbeginnControl.IsModified() && !m_fristereignisControl.GetMyDate().equalsDay(m_old_fristereignis)){
			m_no_message = true;
			MyCalendar fristbeginn = m_fristereignisControl.GetMyDate().AddDays(1);
			m_fristbeginnControl.SetDate(fristbeginn);
			OnBerechnenClicked();
			m_old_fristereignis.SetDate(m_fristereignisControl.GetDate());
			m_no_message = false;
		}
	}
	
	
	/**
	 * Works only in status 0. The end is Fristbeginn minus one day plus the duration. Example:
	 * Fristbeginn on day 10 with 2 weeks gives day 9 + 14 = day 23; Fristbeginn on the 15th with 1
	 * month gives the 14th of the next month. It is then shifted off weekends and holidays, and
	 * the Vorfristen follow. An unknown unit flag leaves Fristbeginn minus one day.
	 */
	public void OnBerechnenClicked() {
		if(m_status != 0) {
			return;
		}
		
		MyCalendar fristende = new MyCalendar(m_fristbeginnControl.GetDate()).AddDays(-1);
		
		if(m_dauereinheitCombo.GetCurrentFlag() == 0L) {
			fristende.AddDays(m_dauerSpin.GetCurrentValue());
		} else if(m_dauereinheitCombo.GetCurrentFlag() == 1L) {
			fristende.AddDays(m_dauerSpin.GetCurrentValue() * 7);
		} else if(m_dauereinheitCombo.GetCurrentFlag() == 2L) {
			fristende.AddMonth(m_dauerSpin.GetCurrentValue());
		} else if(m_dauereinheitCombo.GetCurrentFlag() == 3L) {
			fristende.AddYears(m_dauerSpin.GetCurrentValue());
		}

		// Fristablauf ist nie Samstag oder Sonntag
		fristende = MyCalendar.FrageWochenendeMontag(fristende);
		// Fristablauf ist nie ein Feiertag
		fristende = MyCalendar.FrageFeiertag(fristende);
		
		m_fristablaufControl.SetDate(fristende);
		 BerechneVorfristen();
	}
	
	
	public void OnFristInfo() {
		
	}

	
	// Schaltet die erweiterte Ansicht um
	public void OnMinimize() {
		// The state toggles both ways and is saved only on page deactivate.
		m_maximized = !m_maximized;
		SetMaximized(m_maximized);
	}
	
	
	/**
	 * Swaps the arrow icons and shows or hides the tab widget, then packs the parent so the window
	 * size follows.
	 */
	private void SetMaximized(boolean maximized) {
		if(!maximized){
			fm_ExpandButton.setEnabledUri("tool/PfeilRRegular.svg");
			fm_ExpandButton.setHooverUri("tool/PfeilRHover.svg");
			fm_ExpandButton.setPressedUri("tool/PfeilRPressed.svg");
			
			m_tabwidget.SetVisible(false);
		} else {
			fm_ExpandButton.setEnabledUri("tool/PfeilLRegular.svg");
			fm_ExpandButton.setHooverUri("tool/PfeilLHover.svg");
			fm_ExpandButton.setPressedUri("tool/PfeilLPressed.svg");
			
			m_tabwidget.SetVisible(true);
		}
		GetParent().pack();
		
	}

	
	/**
	 * A stored deadline is checked against its own object, a new one against the class rules of
	 * QPtFrist.
	 */
	boolean CheckRule(int rule){
		if(m_fristInfo != null){
			return m_fristInfo.CheckRule(rule);
		} else {
			return Network.GetClientManager().CheckClassRule(QPtFrist.class, rule);
		}
	}
	
	
	/**
	 * Enables the Eintragen and shared buttons per status from the rules and sets the shared
	 * button's role. It then repeats the Bearbeiter check through a TimerControl, which warns only
	 * in status 0.
	 */
	void RechtePrüfen(){
		switch(m_status){
			case 1 : //notiert
				SetKorrekturButton();
				m_eintragenButton.SetEnabled(CheckRule(130));
				m_korrektur_verbinden_button.SetEnabled(CheckRule(120));
				break;
				
			case 2: // bestätigt
				SetKorrekturButton();
				m_eintragenButton.SetEnabled(CheckRule(140));
				m_korrektur_verbinden_button.SetEnabled(false);
				break;
				
			case 3: //abvermerkt
				SetVerbindenButton();
				m_eintragenButton.SetEnabled(CheckRule(140));
				m_korrektur_verbinden_button.SetEnabled(true);
				break;
				
			case 4: //erledigt
				SetVerbindenButton();
				m_eintragenButton.SetEnabled(CheckRule(150));
				m_korrektur_verbinden_button.SetEnabled(true);
				break;
				
			default:
				m_eintragenButton.SetEnabled(true);
				SetVerbindenButton();
				m_korrektur_verbinden_button.SetEnabled(true);
				break;
		}
		
		new TimerControl(300, 1).Start(()->OnBearbeiterChanged());
	}
	
	/**
	 * Status 0 keeps fields editable and labels the button by rule 130. Statuses 1 to 3 lock the
	 * fields and make notes read-only, yet Abschalten leaves the notes control enabled. Every
	 * other value gets Schließen.
	 */
	void StatusPrüfen(){
		if(m_status == 0){
			Anschalten();

			if(CheckRule(130)){
				m_eintragenButton.SetText(TEXT_EINTRAGEN);
				m_eintragenButton.SetToolTip(TOOL_EINTRAGEN);
			} else{
				m_eintragenButton.SetText(TEXT_NOTIEREN);
				m_eintragenButton.SetToolTip(TOOL_NOTIEREN);
			}
		}else if(m_status == 1){
			m_notizEdit.SetEditable(false);
			m_eintragenButton.SetText(TEXT_BESTÄTIGEN);
			m_eintragenButton.SetToolTip(TOOL_BESTÄTIGEN);
			Abschalten();

		}else if(m_status == 2){
			m_notizEdit.SetEditable(false);
			m_eintragenButton.SetText(TEXT_ABVERMERK);
			m_eintragenButton.SetToolTip(TOOL_ABVERMERK);
			Abschalten();

		}else if(m_status == 3){
			m_notizEdit.SetEditable(false);
			m_eintragenButton.SetText(TEXT_ERLEDIGT);
			m_eintragenButton.SetToolTip(TOOL_ERLEDIGT);
			Abschalten();

		}else{
			m_eintragenButton.SetText(TEXT_SCHLIESSEN);
			m_eintragenButton.SetToolTip(TOOL_SCHLIESSEN);
			Abschalten();
		}
	}
	
	void Abschalten(){
		SetBearbeitenEnabled(false);
		m_notizEdit.SetEnabled(true);
	}
	
	void Anschalten(){
		SetBearbeitenEnabled(true);
		m_notizEdit.SetEnabled(true);
	}
	
	public void AddProtokoll(String text){
		// Each entry starts with a line break and then holds date and time, the user and the text,
		// so the first entry on an empty protocol begins with an empty line.
		m_protokollEdit.SetText(m_protokollEdit.GetText() + "\n" +  String.format("%s - %s: ", MyCalendar.currentDateTime().GetDatumZeit(), m_anmeldename) + text);
	}
	
	/**
	 * Each transition sets the state and appends one protocol line. Bestätigen and Eintragen both
	 * reach status 2 and differ only in the logged text.
	 */
	void Notieren() {
		m_status = 1;
		AddProtokoll(TEXT_PROTOKOLL_NOTIEREN);
	}
	
	void Bestätigen() {
		m_status = 2;
		AddProtokoll(TEXT_PROTOKOLL_BESTÄTIGEN);
	}

	void Eintragen() {
		m_status = 2;
		AddProtokoll(TEXT_PROTOKOLL_EINTRAGEN);
	}
	
	void Abvermerken() {
		m_status = 3;
		AddProtokoll(TEXT_PROTOKOLL_ABVERMERK);
	}

	void Erledigen() {
		m_status = 4;
		AddProtokoll(TEXT_PROTOKOLL_ERLEDIGT);
	}

	/**
	 * Returns to status 0. Called only from OnKorregieren.
	 */
	void Korrigieren() {
		m_status = 0;
		AddProtokoll(TEXT_PROTOKOLL_KORRIGIEREN);
	}

	
	/**
	 * Counts the template offsets back from Fristablauf and passes each result through
	 * PrüfeWochenendeFreitag. It then clamps: Vorfrist 1 is never before Fristbeginn, and Vorfrist
	 * 2 never before Vorfrist 1. Example: Fristablauf day 20, offsets 7 and 3, Fristbeginn day 15:
	 * day 13 is clamped to 15 and day 17 is kept.
	 */
	void BerechneVorfristen(){
		MyCalendar vorfrist_1 = m_fristablaufControl.GetMyDate();
		MyCalendar vorfrist_2 = m_fristablaufControl.GetMyDate();
		MyCalendar fristbegin = m_fristbeginnControl.GetMyDate();

		vorfrist_1.AddDays(-m_vorlage_eins_frist);
		vorfrist_2.AddDays(-m_vorlage_zwei_frist);
		vorfrist_1 = MyCalendar.PrüfeWochenendeFreitag(vorfrist_1);
		vorfrist_2 = MyCalendar.PrüfeWochenendeFreitag(vorfrist_2);

		if(fristbegin.compareTo(vorfrist_1) > 0) {
			vorfrist_1 = fristbegin;
		}
		if(vorfrist_1.compareTo(vorfrist_2) > 0) {
			vorfrist_2 = vorfrist_1;
		}
		m_vorfrist1Control.SetDate(vorfrist_1);
		m_vorfrist2Control.SetDate(vorfrist_2);
	}


	/**
	 * Only a date strictly before today asks for confirmation; today itself passes without a
	 * question.
	 */
	boolean CheckFristablaufVergangenheit() {
		MyCalendar fristablauf = m_fristablaufControl.GetMyDate();
		
		// Sind wir schon im Fristablauf?
		if(fristablauf.Before(MyCalendar.currentDate())) {
			return SwingMessageDialog.Do(me_fristablauf_vergangenheit()) == Ergebnis.Button1;
		}
		return true;
	}

	
	/**
	 * Runs every check and reports all failures in one dialog instead of stopping at the first.
	 * Before is strict, so equal dates pass. Example: Vorfrist 1 and Fristablauf both before
	 * Fristbeginn gives two list entries.
	 */
	boolean CheckFristenSchluessigkeit() {
    	MyCalendar fristereignis = m_fristereignisControl.GetMyDate();
    	MyCalendar fristbeginn = m_fristbeginnControl.GetMyDate();
    	MyCalendar vorfrist1 = m_vorfrist1Control.GetMyDate();
    	MyCalendar vorfrist2 = m_vorfrist2Control.GetMyDate();
    	MyCalendar fristablauf = m_fristablaufControl.GetMyDate();
    	
		String fehlertext = "";
		if(fristbeginn.Before(fristereignis)) {
			fehlertext += String.format(LIST_ITEM, TEXT_FEHLER_FRISTBEGINN_VOR_EREIGNIS);
		}
		if(fristablauf.Before(vorfrist2)) {
			fehlertext += String.format(LIST_ITEM, TEXT_FEHLER_FRISTABLAUF_VOR_VORFRIST);
		}
		if(vorfrist2.Before(vorfrist1)) {
			fehlertext += String.format(LIST_ITEM, TEXT_FEHLER_VORFRIST2_VOR_VORFRIST1);
		}
		if(vorfrist1.Before(fristbeginn))
		{
			fehlertext += String.format(LIST_ITEM, TEXT_FEHLER_VORFRIST1_VOR_FRISTBEGINN);
		}
		if(fristablauf.Before(fristbeginn)) {
			fehlertext += String.format(LIST_ITEM, TEXT_FEHLER_FRISTABLAUF_VOR_FRISTBEGINN);
		}
		if(fehlertext.isEmpty()) {
			return true;
		}
		SwingMessageDialog.Do(me_message_fehler(fehlertext));
		return false;
	}
	
	/**
	 * With m_no_link the trigger widgets are hidden, while the end panel and its hint are shown
	 * without the end label, and the button role is not touched. Otherwise each panel is visible
	 * only when its link exists, and its label shows item text 5650.
	 */
	private void CheckLinkDisplay() {
		if(m_no_link){
			m_linkAuslösePanel.SetVisible(false);
			m_linkAuslöseHinweisLabel.SetVisible(false);
			m_linkAuslöseLabel.SetVisible(false);
			
			m_linkEndePanel.SetVisible(true);
			m_linkEndeHinweisLabel.SetVisible(true);
			m_linkEndeLabel.SetVisible(false);
			return;
		}
		if(m_auslöse_link == null) {
			m_linkAuslösePanel.SetVisible(false);
			m_linkAuslöseHinweisLabel.SetVisible(false);
		} else {
			m_linkAuslösePanel.SetVisible(true);
			m_linkAuslöseHinweisLabel.SetVisible(true);
			m_linkAuslöseLabel.SetToolTip(m_auslöse_link.GetItemText(5650));
			m_linkAuslöseLabel.SetText(m_auslöse_link.GetItemText(5650));
		}
		
		if(m_ende_link == null) {
			m_linkEndePanel.SetVisible(false);
			m_linkEndeHinweisLabel.SetVisible(false);
		} else {
			m_linkEndePanel.SetVisible(true);
			m_linkEndeHinweisLabel.SetVisible(true);
			m_linkEndeLabel.SetToolTip(m_ende_link.GetItemText(5650));
			m_linkEndeLabel.SetText(m_ende_link.GetItemText(5650));
		}
		CheckVerbindenButton();
	}


	public void SetBearbeiter(IObjectInfo info) {
		m_bearbeiterCombo.SetCurrentObject(info);
		ReadAvatar();
	}



	@Override
	public String GetTitel() {
		return "";
	}

	/**
	 * Only for QPtAkte objects, the file's Bearbeiter list (9660) is added to the combo. Entries
	 * already there are skipped, so the combo never holds duplicates.
	 */
	private void AddWeitereBearbeiter(IObjectInfo akte_info) {
		if(!akte_info.IsInstanceOf(QPtAkte.class)) {
			return;
		}
		List<IObjectInfo> bearbeiter_info_list = akte_info.GetObjectInfoList(9660);
		Iterator<IObjectInfo> bearbeiter_it = bearbeiter_info_list.iterator();
		while(bearbeiter_it.hasNext()) {
			IObjectInfo bearbeiter = bearbeiter_it.next();
			if(!m_bearbeiterCombo.ContainsObject(bearbeiter)) {
				m_bearbeiterCombo.AppendObject(bearbeiter);
			}
		}
	}


	/**
	 * Disables or hides the editing controls and does not change m_status. Call it after
	 * SetFristDTO, because RechtePrüfen and StatusPrüfen enable controls again.
	 */
	public void SetReadOnly() {
		m_bearbeiterCombo.SetTextFlag(17621);
		m_abbruchButton.SetText("Schließen");
		m_berechneButton.SetVisible(false);
		m_dauereinheitCombo.SetVisible(false);
		m_dauerSpin.SetVisible(false);
		m_eintragenButton.SetEnabled(false);
		m_fristablaufControl.SetEnabled(false);
		m_fristbeginnControl.SetEnabled(false);
		m_fristereignisControl.SetEnabled(false);
		m_fristtypCombo.SetEnabled(false);
		m_berechnungLabel.SetText("");
		m_berechnungLabel.SetEnabled(false);
		m_fristVorlageNeuButton.SetEnabled(false);
		m_korrektur_verbinden_button.SetEnabled(false);
		m_notfristCheck.SetEnabled(false);
		m_notizEdit.SetEnabled(false);
		m_vorfrist1Control.SetEnabled(false);
		m_vorfrist2Control.SetEnabled(false);
		
		SetFrameTitel("Vermerk ansehen");
	}


	/**
	 * Sets the triggering link directly and refreshes the display. Unlike OnAusloeseVerbinden, it
	 * writes no protocol entry.
	 */
	public void SetAuslöseAttachment(IObjectInfo attachment) {
		m_auslöse_link = attachment;
		CheckLinkDisplay();
	}
	
	public IObjectInfo GetAuslöseAttachment() {
		return m_auslöse_link;
	}

	public void SetNoLink() {
		m_no_link = true;
	}

	/**
	 * Returns the selected template object, or null when none is selected.
	 */
	public IObjectInfo GetVorlage() {
		return m_fristtypCombo.GetCurrentObject();
	}
	
}
