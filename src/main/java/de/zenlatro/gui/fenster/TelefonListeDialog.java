/*
 * Provides a two-page phone dialog: a person search by name or phone number, and a call list
 * (Anrufliste) filtered by date range, status, priority, recorded-by, recipient and caller text.
 * Every query is built on the calling thread, run as an XZenlatroQueryRunnable on
 * ZenlatroThreadPoolHelper, and its result is handed to the matching table through a callback.
 * Class-state callbacks from the client manager refresh both pages, and a call-list refresh that
 * arrives during a transaction is postponed until OnTransactionFinished. A static flag keeps the
 * last visible page across instances. The window can collapse to its toolbar and expand back to
 * its remembered size.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.action.ZenlatroEventQueue;
import de.zenlatro.gui.helper.TelefonEintragNetworkHelper;
import de.zenlatro.gui.helper.TelefonListeHelper;
import de.zenlatro.jpa.formatter.TelefonEintragFormatter;
import de.zenlatro.jpa.helper.BeteiligungHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.PersonQueryInfo;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.jpa.helper.TelefonEintragQueryInfo;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DTOHelper;
import de.zenlatro.jpa.param.TelefonEintragResult;
import de.zenlatro.richclient.ZenlatroTitelPane;
import de.zenlatro.richclient.ZenlatroUtilities;
import de.zenlatro.swing.components.ListCallPopup;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XTelefonEintragTableModel;
import de.zenlatro.swing.control.ZeitraumControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.PrintDialog;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.IDialogInterface;
import de.zenlatro.swing.widget.base.SwingDialogHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;

import persistent.IObjectInfo;
import persistent.QPtAnschrift;
import persistent.QPtPerson;
import persistent.QPtTefax;
import persistent.QPtTelefonEintrag;
import persistent.dto.TelefoneintragDTO;
import persistent.dto.TelefoneintragDTOHelper;

/**
 * Dialog that wraps the fm_ components inherited from Ui_TelefonListeDialog in control objects,
 * and listens to its own window events and to data-change callbacks from the client manager.
 */
@SuppressWarnings({ "unused", "MethodOnlyUsedFromInnerClass" })
public class TelefonListeDialog
		extends Ui_TelefonListeDialog
		implements WindowListener, ICallbackListener, IDialogInterface
{
	// Shared by all instances: true means the search page was visible when the last dialog closed.
	// OnClose writes it and SetLastEinstellung reads it, so a new dialog can reopen the same page.
	// It starts true, so the first dialog defaults to the search page.
	private static boolean		sm_nummer_last			= true;

	// Height added to the toolbar height when SetErweiternForm collapses the window to its
	// toolbar.
	private static int			sm_titelbar_height;
	// These sentinel flags are negative so they cannot collide with the real status codes 0 to 9
	// and priorities 1 to 3 appended in InitAnrufliste. GetTelefonEintragQuery treats each of them
	// as "no restriction" for its combo. The exception is FLAG_STATUS_ALLE_AKTIVEN, which selects
	// the active states.
	private static final long	FLAG_STATUS_ALLE		= -123;
	private static final long	FLAG_STATUS_ALLE_AKTIVEN= -124;
	private static final long	FLAG_AUFGENOMMEN_ALLE	= -125;
	private static final long	FLAG_FUER_ALLE			= -126;
	private static final long	FLAG_PRIO_ALLE			= -127;

	static {
		// On Mac the height stays at the fixed 22. Elsewhere it is the title pane height, plus 8
		// when border shadows are on; a pane height of H with shadow therefore gives H + 8.
		sm_titelbar_height = 22;

		if (Config.IsMac() == false) {
			sm_titelbar_height = ZenlatroTitelPane.PANE_HEIGHT;

			if (ZenlatroUtilities.IsBorderShadow()) {
				sm_titelbar_height = sm_titelbar_height + 8;
			}
		}
	}

	// Question that offers to configure a phone system connection, with the captions Konfigurieren
	// and Abbruch.
	protected static MessageInfo me_telkointerface_anlegen()
	{
		return new MessageInfo("Telefonanlage verbinden",
				"Derzeit ist keine Telefonanlage eingebunden. Möchten Sie jetzt die Anbindung an eine "
						+ "Telefonanlage konfigurieren?",
				"Konfigurieren",
				"Abbruch",
				Modus.Frage);
	}

	// Builds the delete confirmation from the caller's name and the long form of the call date.
	// OnAnruflisteEintragDelete deletes only when the dialog returns Ergebnis.Button1.
	protected static MessageInfo me_telefoneintrag_löschen(TelefonEintragResult eintrag)
	{
		String name	= eintrag.get_anrufer_vorname_name();
		String datum= eintrag.get_anruf_datum().GetDatumLong();
		String hinweis=String.format("Möchten Sie den Telefonanruf von&nbsp;<font color=#405090><b>%s</b></font> "
						+ "vom %s löschen?",
				name,
				datum);

		return new MessageInfo("Anruf löschen",
				hinweis,
				"Löschen",
				"Abbruch",
				Modus.Frage);
	}

	// Text field that maps the up and down arrow keys to OnSuchPrevPerson and OnSuchNextPerson.
	// This lets the user step through the person results while the cursor stays in the search
	// field. No other key is handled in this override.
	public class KeyTextEditControl
			extends TextEditControl
	{
		public KeyTextEditControl(JTextField textfield)
		{
			super(textfield);
		}

		/**
		 * Passes the two delay values straight through to TextEditControl; both search fields use
		 * 400 and 300.
		 */
		@SuppressWarnings("SameParameterValue")
		public KeyTextEditControl(JTextField textfield,int first_delay,int repeat_delay)
		{
			super(textfield,first_delay,repeat_delay);
		}

		@Override
		protected void OnKeyPressed(KeyEvent keyEvent)
		{
			if (KeyEvent.VK_UP == keyEvent.getKeyCode()) {
				OnSuchPrevPerson();
			}
			else if (KeyEvent.VK_DOWN == keyEvent.getKeyCode()) {
				OnSuchNextPerson();
			}
		}
	}

	// Emitted once per OnClose; receivers register through ConnectClosed.
	Signal												m_signal_closed				= new Signal();

	private final ButtonBarControl						m_button_control			= new ButtonBarControl();
	private final StackControl							m_stack_control				= new StackControl(fm_StackPanel);
	private final ComponentControl						m_mehrerePanel				= new ComponentControl(fm_MehrerePanel);
	private final ButtonControl							m_expand_button				= new ButtonControl(fm_ErweiternButton);
	private final ButtonControl							m_drucken_button			= new ButtonControl(fm_DruckenButton);
	// True while the stack panel is shown. OnExpandChange, SetExpand and SetCollapse change it.
	// The arrow-key navigation and OnClose read it: the window position is remembered only while
	// expanded.
	private boolean										m_expanded					= true;
	private final ButtonControl							m_suche_close_button		= new ButtonControl(
			fm_SucheCloseButton);
	private final ButtonControl							m_suchen_hilfe_button		= new ButtonControl(
			fm_SucheHelpButton);
	private final ButtonControl							m_suche_person_oeffnen_button=new ButtonControl(
			fm_PersonOeffnenButton);
	private final ButtonControl							m_suche_anrufen_button		= new ButtonControl(
			fm_AnrufenButton);
	private final ButtonControl							m_suche_akte_oeffnen_button	= new ButtonControl(
			fm_AkteOeffnenButton);
	private final ButtonControl							m_suche_telefonnotiz_button	= new ButtonControl(
			fm_TelefonnotizButton);
	// Uses the same delays as the phone field below.
	private final KeyTextEditControl					m_suche_person_name_edit	= new KeyTextEditControl(
			fm_PersonNameEdit,
			400,
			300);
	private final KeyTextEditControl					m_suche_person_telefon_edit	= new KeyTextEditControl(
			fm_PersonTelefonEdit,
			400,
			300);
	private final LazyTableControl						m_suche_person_table		= new LazyTableControl(
			fm_PersonenTable);
	private final LabelControl							m_ergebnis_label			= new LabelControl(fm_ErgebnisLabel);
	ButtonControl										m_liste_close_button		= new ButtonControl(
			fm_ListeCloseButton);
	ButtonControl										m_liste_hilfe_button		= new ButtonControl(
			fm_ListeHelpeButton);
	ButtonControl										m_liste_bearbeiten_button	= new ButtonControl(
			fm_ListeBearbeitenButton);
	ButtonControl										m_liste_neu_button			= new ButtonControl(
			fm_ListeNeuButton);
	ButtonControl										m_liste_delete_button		= new ButtonControl(
			fm_ListeDeleteButton);
	ButtonControl										m_liste_anrufen_button		= new ButtonControl(
			fm_ListeAnrufenButton);
	XDatumControl										m_liste_von_datum			= new XDatumControl(fm_ListeVonDatum);
	XDatumControl										m_liste_bis_datum			= new XDatumControl(fm_ListeBisDatum);
	ComboControl										m_liste_aufgenommen_von		= new ComboControl(
			fm_ListeAufgenommenCombo);
	ComboControl										m_liste_fuer				= new ComboControl(
			fm_ListeAnrufFuerCombo);
	ComboControl										m_liste_status_combo		= new ComboControl(
			fm_ListeStatusCombo);
	ZeitraumControl										m_liste_zeitraum_control	= new ZeitraumControl(
			fm_ListeZeitraumButton);
	// SetTelefonListeRenderer returns the model itself, so the field holds the configured model.
	XTelefonEintragTableModel							m_anruf_liste				= new XTelefonEintragTableModel(
			fm_AnrufListe).SetTelefonListeRenderer();
	CheckBoxControl										m_liste_zusammenfassung_check=new CheckBoxControl(
			fm_ZusammenfassungCheck);
	ComboControl										m_liste_prio_combo			= new ComboControl(
			fm_ListPrioCombo);
	TextEditControl										m_liste_anrufer_such_edit	= new TextEditControl(
			fm_ListeAnruferSuchEdit);
	// While true, SetTelefonNummern, SetAnrufListe and SetLastEinstellung leave the current page
	// untouched.
	boolean												m_is_eintrag_modus			= false;
	SwingHilfe											m_suchen_hilfe				= new SwingHilfe();
	SwingHilfe											m_liste_hilfe				= new SwingHilfe();
	// While true, OnSucheSelectionChanged does nothing. It is set around programmatic selection
	// changes so the result area is updated once, explicitly, afterwards.
	private boolean										m_nomessage;
	// Window size saved when collapsing, restored by SetErweiternForm on expand. windowClosing
	// also overwrites it.
	private Dimension									m_old_size					= null;
	// Set when a call-entry change arrives during a client transaction. OnTransactionFinished
	// consumes it with a single reload.
	private boolean										m_callback_delayed			= false;
	// Entries waiting for the next call-list reload. OnAnruflisteDataChanged selects or edits them
	// and then clears both fields.
	private TelefonEintragResult						m_next_select_eintrag		= null;
	private TelefonEintragResult						m_next_edit_eintrag			= null;

	// DO_NOTHING_ON_CLOSE routes the close button through windowClosing and then OnClose instead
	// of letting Swing hide the window. The icon is set last so it matches the initial expanded
	// state.
	public TelefonListeDialog(JFrame parent)
	{
		super(parent);
		addWindowListener(this);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		InitPage();
		setTitle("Telefonnummern und Anrufliste");
		m_suchen_hilfe.SetHilfeParam("Telefonnummern suchen",
				"Hilfestellung zum (auch rekursiven) Suchen von Telefonnummern.",
				"Telefon.suche",
				m_suchen_hilfe_button);
		m_suchen_hilfe.SetHilfeParam("Anrufliste suchen",
				"Hilfestellung zur Anrufliste.",
				"Telefon.anrufliste",
				m_liste_hilfe_button);
		SetErweiternIcon();
	}

	// Wires the shared toolbar first, then the search page, then the call list; InitAnrufliste
	// fills the filter combos that later queries read.
	private void InitPage()
	{
		InitAllgemein();
		InitTelefonSuche();
		InitAnrufliste();
	}

	// Subscribes to change notifications only when a client manager exists. The two toggle buttons
	// switch the stack page through OnTelefonSuche and OnAnrufListe, and the search button starts
	// selected.
	private void InitAllgemein()
	{
		if (Network.IsClientManager()) {
			Network.GetClientManager().ConnectClassStateChanged(this,QPtPerson.class);
			Network.GetClientManager().ConnectClassStateChanged(this,QPtAnschrift.class);
			Network.GetClientManager().ConnectClassStateChanged(this,QPtTefax.class);
			Network.GetClientManager().ConnectClassStateChanged(this,QPtTelefonEintrag.class);
			Network.GetClientManager().ConnectTransactionFinished(this,"OnTransactionFinished()");
		}

		m_button_control.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		m_button_control.AddToggleButton(fm_TelefonSucheButton,this,"OnTelefonSuche()");
		m_button_control.AddToggleButton(fm_TelefonListeButton,this,"OnAnrufListe()");
		m_button_control.SelectButton(fm_TelefonSucheButton,true);
		m_button_control.CompleteButtonBar();
		m_expand_button.ConnectClicked(this,"OnExpandChange()");
		m_expand_button.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		m_drucken_button.ConnectClicked(this,"OnAnruflisteDrucken()");
	}

	// Forwards every class-change notification to both handlers; each handler checks the list for
	// its own class name.
	@Override
	public void OnClassStateChanged(Collection<String> klasse)
	{
		OnPersonStateChanged(klasse);
		OnTelefonEintragChanged(klasse);
	}

	// Per-object and lock notifications need no reaction here; only class-level changes refresh
	// the dialog.
	@Override
	public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
	{
	}

	@Override
	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
	{
	}

	@Override
	public void OnObjectLockChanged(Collection<ZenlatroUID> uid,boolean lock)
	{
	}

	@Override
	public void OnCallbackMessage(Collection<String> lock_list)
	{
	}

	// Order matters here. The visible page is recorded before anything else, column widths are
	// saved for LoadSpalteInfoParam, receivers are notified, and the callback subscription is
	// dropped. The temporary parent of the owner window is cleared last.
	public void OnClose()
	{
		sm_nummer_last = m_stack_control.GetCurrentPage() == fm_TelefonSuchePanel;
		m_suche_person_table.SaveSpalteInfoParam(this);
		m_signal_closed.Emit();
		Network.GetClientManager().Disconnect(this);

		// A collapsed window has only toolbar height, so only the expanded geometry is stored.
		if (m_expanded) {
			AnsichtConfig.GetAnsichtConfig().RememberFensterPos(this);
		}

		Network.GetClientManager().Disconnect(this);
		SwingDialogHelper.ClearTempParent(GetWindow());
	}

	// The print button applies only to the call list, so it is hidden here. A collapsed window is
	// expanded so the search page is actually visible before the name field gets focus.
	public void OnTelefonSuche()
	{
		m_stack_control.ShowPage(fm_TelefonSuchePanel);
		m_drucken_button.SetVisible(false);

		if (m_expanded == false) {
			SetExpand();
		}

		m_suche_person_name_edit.SetFocus();
	}

	// Switching to the call list always starts a new query with the current filter state.
	public void OnAnrufListe()
	{
		m_stack_control.ShowPage(fm_TelefonListePanel);
		m_drucken_button.SetVisible(true);
		OnAnruflisteFiltern();

		if (m_expanded == false) {
			SetExpand();
		}
	}

	public void OnExpandChange()
	{
		m_expanded = !m_expanded;
		SetErweiternForm();
		SetErweiternIcon();
	}

	public void SetExpand()
	{
		m_expanded = true;
		SetErweiternForm();
		SetErweiternIcon();
	}

	public void SetCollapse()
	{
		m_expanded = false;
		SetErweiternForm();
		SetErweiternIcon();
	}

	// Reacts only when persons changed. The result label and buttons are refreshed through
	// SwingBasic.Run rather than inline, so the current selection shows fresh data.
	public void OnPersonStateChanged(Collection<String> klasslist)
	{
		if (ListHelper.IsMatch(klasslist,QPtPerson.class.getName())) {
			SwingBasic.Run(() -> {
				TelefonListeDialog.this.OnSucheSelectionChanged();
				repaint();
			});
		}
	}

	// Outside a transaction the list reloads at once. Inside one, only the flag is set, so any
	// number of changes in a transaction cost a single reload in OnTransactionFinished.
	public void OnTelefonEintragChanged (Collection<String> klasslist)
	{
		if (ListHelper.IsMatch(klasslist,QPtTelefonEintrag.class.getName())) {
			if (!Network.GetClientManager().IsTransaction()) {
				SwingBasic.Run(TelefonListeDialog.this::OnAnruflisteFiltern);
			}
			else {
				// wird nach Ende der Transaktion nachgeholt
				m_callback_delayed = true;
			}
		}
	}

	// Prints only the selected entry; it is reached from the context menu. Nothing happens without
	// a selection.
	@SuppressWarnings("UnusedDeclaration")
	public void OnAnrufDrucken()
	{
		TelefonEintragResult eintrag = m_anruf_liste.GetSelectedLazyObject();
		if (eintrag != null) {
			PrintDialog.PrintText(TelefonEintragFormatter.GetAnrufliste(eintrag));
		}
	}

	// The uid list is taken on the calling thread so the print covers the rows shown at click
	// time. The DTOs are loaded in a pool task, and printing is handed back through
	// SwingBasic.Run. The filter values for the header are read only when that final step runs.
	public void OnAnruflisteDrucken()
	{
		List<ZenlatroUID> uid_list = m_anruf_liste.GetObjectList();
		ZenlatroThreadPoolHelper.AddTask(() -> {
			List<TelefoneintragDTO> dto_list = DTOHelper.GetDTOList(uid_list,TelefoneintragDTO.class);
			List<TelefonEintragResult> eintrag_list = TelefoneintragDTOHelper.GetEintragList(dto_list);
			SwingBasic.Run(() -> OnAnruflisteDrucken(eintrag_list));
		});
	}

	// Copies the current filter state into the formatter so the printout describes what was
	// filtered. The combo flags are cast to int; the sentinel values -123 to -127 fit without
	// loss. Notes (Bemerkung) are included only when the summary check is off.
	private void OnAnruflisteDrucken(List<TelefonEintragResult> eintrag_list)
	{
		TelefonEintragFormatter formatter = new TelefonEintragFormatter(eintrag_list);
		formatter.SetZeitraum(m_liste_von_datum.GetMyDate(),m_liste_bis_datum.GetMyDate());
		formatter.SetAnrufFür(m_liste_fuer.GetCurrentInfoOrNull());
		formatter.SetAufgenommenVon(m_liste_aufgenommen_von.GetCurrentInfoOrNull());
		formatter.SetPrio((int) m_liste_prio_combo.GetCurrentFlag());
		formatter.SetStatus((int) m_liste_status_combo.GetCurrentFlag());

		// The raw sentinel is passed as status above, so "all active" needs this extra call.
		if (m_liste_status_combo.GetCurrentFlag() == FLAG_STATUS_ALLE_AKTIVEN) {
			formatter.SetStatusAlleAktiven();
		}

		if (m_liste_zusammenfassung_check.IsChecked() == false) {
			formatter.SetBemerkung();
		}

		// A failing print is only logged. toFront in finally brings the dialog back above the
		// print dialog in every case.
		try {
			PrintDialog.SetExportTitel("Telefonliste");
			PrintDialog.PrintText(formatter.GetAnruflisteHtml());
		}
		catch (Exception e) {
			LogHelper.Error(e);
		}
		finally {
			toFront();
		}
	}

	public void SetTelefonNummern()
	{
		if (m_is_eintrag_modus == false) {
			m_button_control.SelectButton(fm_TelefonSucheButton,true);
		}
	}

	public void SetAnrufListe()
	{
		if (m_is_eintrag_modus == false) {
			m_button_control.SelectButton(fm_TelefonListeButton,true);
		}
	}

	// Switches to the page that was visible when the last dialog closed, unless entry mode blocks
	// page changes.
	public void SetLastEinstellung()
	{
		if (m_is_eintrag_modus == false) {
			if (sm_nummer_last) {
				SetTelefonNummern();
			}
			else {
				SetAnrufListe();
			}
		}
	}

	// Expanded shows the shrink icons and collapsed the enlarge icons, so the button always shows
	// the action a click will perform.
	private void SetErweiternIcon()
	{
		if (m_expanded) {
			fm_ErweiternButton.setEnabledUri("tool/MakeSmall.svg");
			fm_ErweiternButton.setHooverUri("tool/MakeSmallHover.svg");
			fm_ErweiternButton.setPressedUri("tool/MakeSmallPressed.svg");
		}
		else {
			fm_ErweiternButton.setEnabledUri("tool/MakeBig.svg");
			fm_ErweiternButton.setHooverUri("tool/MakeBigHover.svg");
			fm_ErweiternButton.setPressedUri("tool/MakeBigPressed.svg");
		}
	}

	// Collapsing saves the current size first, then hides the stack and fixes the size. Expanding
	// restores the saved size when there is one; otherwise the current size stays. The print
	// button comes back only if the call list is the current page.
	private void SetErweiternForm()
	{
		if (m_expanded) {
			fm_StackPanel.setVisible(true);
			setResizable(true);
			if (m_old_size != null) {
				setSize(m_old_size);
			}
			m_drucken_button.SetVisible(m_stack_control.GetCurrentPage() == fm_TelefonListePanel);
		}
		else {
			m_old_size = getSize();
			fm_StackPanel.setVisible(false);
			setResizable(false);
			// The width is the scaled value of 500. The height is the toolbar plus the title bar
			// height computed in the static block.
			setSize(SwingSizeHelper.GetScaleInt(500),fm_Toolbar.getHeight() + sm_titelbar_height);
			m_drucken_button.SetVisible(false);
		}

		// Nudges the height by +1 and then -2, so the final height is one pixel below the value
		// set above; for example 300 becomes 301 and then 299.
		setSize(getWidth(),getHeight() + 1);
		setSize(getWidth(),getHeight() - 2);
	}

	// Columns are added before LoadSpalteInfoParam, so the saved layout from OnClose can apply to
	// them. The closing call to OnSucheTableDataChanged puts the empty table into its "no match"
	// state at startup.
	private void InitTelefonSuche()
	{
		m_suche_close_button.ConnectClicked(this,"OnClose()");
		m_suche_person_oeffnen_button.ConnectClicked(this,"OnSuchePersonOeffnen()");
		m_suche_anrufen_button.ConnectClicked(this,"OnSucheAnrufen()");
		m_suche_akte_oeffnen_button.ConnectClicked(this,"OnSucheAkteOeffnen()");
		m_suche_telefonnotiz_button.ConnectClicked(this,"OnSucheTelefonnotiz");
		m_suche_person_name_edit.ConnectTextEdited(this,"OnSuchePersonNameEdit()");
		m_suche_person_telefon_edit.ConnectTextEdited(this,"OnSucheTelefonEdit()");
		m_suche_person_table.ConnectDataChanged(this,"OnSucheTableDataChanged()");
		m_suche_person_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Name",22602));
		m_suche_person_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Anschrift",
				22651));
		m_suche_person_table.SetItemHeight(20);
		m_suche_person_table.ConnectSelectionChanged(this,"OnSucheSelectionChanged()");
		m_suche_person_table.LoadSpalteInfoParam(this);
		m_suche_person_table.SetItemHeight(25);
		OnSucheTableDataChanged();
	}

	// The name and phone searches are exclusive: entering a name clears the phone field.
	// StringHelper splits the text at the comma into a name part and a first-name part, each
	// trimmed. If both parts end up empty, no query starts. Only non-empty parts restrict the
	// query.
	public void OnSuchePersonNameEdit()
	{
		String gesamtname = m_suche_person_name_edit.GetText().trim();

		if (!gesamtname.isEmpty()) {
			m_suche_person_telefon_edit.SetText("");
			PersonQueryInfo person_query_info = new PersonQueryInfo();

			String name= StringHelper.GetBisString(gesamtname,",").trim();
			String vorname= StringHelper.GetVonString(gesamtname,",").trim();

			if (name.isEmpty() && vorname.isEmpty()) {
				return;
			}

			if (!name.isEmpty()) {
				person_query_info.SetName(name);
			}

			if (!vorname.isEmpty()) {
				person_query_info.SetVorname(vorname);
			}

			// Runs the person query on the thread pool; the callback hands the result list to the
			// table together with a prefetch.
			XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this,
					person_query_info,
					list -> m_suche_person_table.SetAndPrefetchObjectList(list));
			ZenlatroThreadPoolHelper.AddTask(query_thread);
		}
		else {
			m_suche_person_table.ClearObjectSet();
			m_mehrerePanel.SetVisible(false);
			m_ergebnis_label.SetText("");
		}
	}

	// Spaces and hyphens are removed before querying, so "12 34-56" searches for "123456".
	// Entering a number clears the name field, mirroring the name search.
	public void OnSucheTelefonEdit()
	{
		String telefon = m_suche_person_telefon_edit.GetText().trim().replace(" ","").replace("-","");

		if (!telefon.isEmpty()) {
			m_suche_person_name_edit.SetText("");
			PersonQueryInfo person_query_info = new PersonQueryInfo();
			person_query_info.SetTelefon(telefon);

			XZenlatroQueryRunnable query_thread = new XZenlatroQueryRunnable(this,
					person_query_info,
					list -> m_suche_person_table.SetAndPrefetchObjectList(list));
			ZenlatroThreadPoolHelper.AddTask(query_thread);
		}
		else {
			m_suche_person_table.ClearObjectSet();
			m_mehrerePanel.SetVisible(false);
			m_ergebnis_label.SetText("");
		}
	}

	// The first row is selected while m_nomessage blocks the selection handler, then the handler
	// runs exactly once. The "several hits" panel is shown only for more than one result, so a
	// single hit or none hides it.
	public void OnSucheTableDataChanged()
	{
		m_nomessage = true;
		m_suche_person_table.SelectFirstObject();
		m_nomessage = false;
		OnSucheSelectionChanged();
		m_mehrerePanel.SetVisible(m_suche_person_table.GetSize() > 1);
	}

	// Arrow navigation works only while expanded, because the table is hidden when the window is
	// collapsed.
	public void OnSuchNextPerson()
	{
		if (m_expanded) {
			m_suche_person_table.SelectNextObject();
		}
	}

	public void OnSuchPrevPerson()
	{
		if (m_expanded) {
			m_suche_person_table.SelectPrevObject();
		}
	}

	// With a selection, the label shows the person text and four action buttons appear. The call
	// button appears only when the referenced uid is not null. The file button is visible but
	// disabled when the boolean field is false. Without a selection, a centred "Keine
	// Übereinstimmung" replaces the text and all four buttons are hidden.
	public void OnSucheSelectionChanged()
	{
		if (m_nomessage == false) {
			IObjectInfo person_info = m_suche_person_table.GetSelectedLazyObject();

			if (person_info != null) {
				String name_und_telefon = person_info.GetItemText(22663);
				boolean is_akte= person_info.GetDatenBool(1196);
				boolean is_telefon= ZenlatroUID.IsNotNull(person_info.GetDatenZenlatroUID(1113));

				m_ergebnis_label.SetText(name_und_telefon);
				m_ergebnis_label.SetAlignLeft();
				m_suche_person_oeffnen_button.SetVisible(true);
				m_suche_anrufen_button.SetVisible(is_telefon);
				m_suche_akte_oeffnen_button.SetVisible(true);
				m_suche_telefonnotiz_button.SetVisible(true);
				m_suche_akte_oeffnen_button.SetEnabled(is_akte);
			}
			else {
				m_ergebnis_label.SetText("<html><p style=\"margin-top:40px;font-size:1.3em;color:#73a4d1;"
						+ "text-align:center;\">Keine Übereinstimmung</p></html>");
				m_ergebnis_label.SetAlignCenter();
				m_suche_person_oeffnen_button.SetVisible(false);
				m_suche_anrufen_button.SetVisible(false);
				m_suche_akte_oeffnen_button.SetVisible(false);
				m_suche_telefonnotiz_button.SetVisible(false);
			}
		}
	}

	// Sends the local message 12628 to the selected person; the file and call-list open actions
	// below use the same code.
	public void OnSuchePersonOeffnen()
	{
		IObjectInfo person_info = m_suche_person_table.GetSelectedLazyObject();

		if (person_info != null) {
			person_info.SetLocalMessage(12628);
		}
	}

	public void OnSucheAnrufen()
	{
		IObjectInfo personinfo = m_suche_person_table.GetSelectedLazyObject();
		OnAnrufen(personinfo,m_suche_anrufen_button.GetComponent());
	}

	// A null person or anchor makes this a no-op. The phone popup is wrapped in a MessagePopup
	// with a left arrow and gets a reference to that enclosing popup.
	private void OnAnrufen(IObjectInfo personinfo,JComponent parent)
	{
		if ((personinfo == null) || (parent == null)) {
			return;
		}

		PhoneCallPopup phonePopup = new PhoneCallPopup(personinfo);
		MessagePopup popup= new MessagePopup(parent,phonePopup, MessagePopup.Modus.PfeilLinks);
		popup.SetLocation(SwingSizeHelper.PI_32,SwingSizeHelper.PI_16);
		popup.SetRound(11f,6);
		phonePopup.SetPopupWindow(popup);
		popup.show();
	}

	// Same popup as OnAnrufen, but for a free callback number without a linked person; callers
	// call it only when the number is non-empty.
	private void OnAnrufenRückrufnummer(String anrufer,String rückrufnummer,JComponent parent)
	{
		PhoneCallPopup phonePopup = new PhoneCallPopup(anrufer,rückrufnummer);
		MessagePopup popup= new MessagePopup(parent,phonePopup, MessagePopup.Modus.PfeilLinks);
		popup.SetLocation(SwingSizeHelper.PI_32,SwingSizeHelper.PI_16);
		popup.SetRound(11f,6);
		phonePopup.SetPopupWindow(popup);
		popup.show();
	}

	public void ConnectClosed(Object receiver,String slot)
	{
		m_signal_closed.Connect(receiver,slot);
	}

	// Focus returns to the name field only when the search page is the current page.
	@Override
	public void windowActivated(WindowEvent arg0)
	{
		fm_Toolbar.repaint();

		if (m_stack_control.GetCurrentPage() == fm_TelefonSuchePanel) {
			m_suche_person_name_edit.SetFocus();
		}
	}

	@Override
	public void windowClosed(WindowEvent arg0)
	{
	}

	// Stores the size before OnClose, since the close button does not go through SetErweiternForm.
	@Override
	public void windowClosing(WindowEvent event)
	{
		m_old_size = getSize();
		OnClose();
	}

	// Clears the temporary parent of the owner window as soon as the dialog loses activation.
	@Override
	public void windowDeactivated(WindowEvent arg0)
	{
		fm_Toolbar.repaint();
		SwingDialogHelper.ClearTempParent(GetWindow());
	}

	@Override
	public void windowDeiconified(WindowEvent arg0)
	{
	}

	@Override
	public void windowIconified(WindowEvent arg0)
	{
	}

	@Override
	public void windowOpened(WindowEvent arg0)
	{
	}

	// Zero participations do nothing. Exactly one opens its file directly. Several open a list
	// popup next to the button. The two text fields used as row labels are prefetched in one
	// synchronous pass before the popup is filled. Participations without a file are skipped. Each
	// row action opens its file and hides the popup.
	public void OnSucheAkteOeffnen()
	{
		IObjectInfo person_info = m_suche_person_table.GetSelectedLazyObject();

		if (person_info != null) {
			List<IObjectInfo> beteiligung_list = BeteiligungHelper.GetBeteiligungen(person_info.GetZenlatroUID(),100);

			if (beteiligung_list.size() == 1) {
				IObjectInfo beteiligung = beteiligung_list.get(0);
				IObjectInfo akte = beteiligung.GetDatenObject(21204);
				if (akte != null) {
					akte.SetLocalMessage(12628);
				}
			}
			else if (beteiligung_list.size() > 1) {
				JComponent parent= m_suche_akte_oeffnen_button.GetComponent();

				new PrefetchHelper().AddTextPrefetch(beteiligung_list,
						new int[] { 6221,5615 })
						.RunPrefetchSync();

				ListCallPopup list_popup = new ListCallPopup("Akten zur Person").SetHoverBackColor(
				new Color(225,225,225,100));

				MessagePopup popup= new MessagePopup(parent,list_popup,MessagePopup.Modus.PfeilLinks);

				for (IObjectInfo beteiligung : beteiligung_list) {
					IObjectInfo akte = beteiligung.GetDatenObject(21204);

					if (akte != null) {
						list_popup.AddItem(beteiligung.GetItemText(5615),
								beteiligung.GetItemText(6221),
								() -> {
									akte.SetLocalMessage(12628);
									popup.hide();
								});
					}
				}

				// The arrow points at half the button height so it lines up with the button's
				// centre.
				popup.SetLocation(SwingSizeHelper.PI_32,parent.getHeight() / 2).SetRound(9f,9).Show();
			}
		}
	}

	// Switches to the call list and opens a new entry with the selected person as caller; the
	// caller may be null when nothing is selected. Selection handling on the search page is
	// suppressed for the whole step.
	public void OnSucheTelefonnotiz()
	{
		m_nomessage = true;
		SetAnrufListe();
		IObjectInfo anrufer = m_suche_person_table.GetSelectedLazyObject();
		TelefonListeHelper.TelefonEintragPersonNeu(GetWindow(),anrufer);
		m_nomessage = false;
	}

	// Both person combos share one list of processors behind an "Alle" sentinel. Status codes are
	// appended in display order, not numeric order, and priority runs from 3 (Hoch) to 1 (Gering).
	// Every filter control reruns OnAnruflisteFiltern. The three row buttons start disabled and
	// are registered with the table through AddSelectOnButton.
	private void InitAnrufliste()
	{
		m_liste_close_button.ConnectClicked(this,"OnClose()");
		m_liste_neu_button.ConnectClicked(this,"OnAnruflisteEintragNeu()");
		m_liste_delete_button.ConnectClicked(this,"OnAnruflisteEintragDelete()");
		m_liste_anrufen_button.ConnectClicked(this,"OnAnruflisteEintragAnrufen()");
		m_liste_bearbeiten_button.ConnectClicked(this,"OnAnruflisteEintragBearbeiten()");
		List<IObjectInfo> alle_bearbeiter_list = KanzleiDaten.GetAlleBearbeiter(false,false);
		m_liste_aufgenommen_von.SetTextFlag(17618);
		m_liste_aufgenommen_von.AppendFlag(FLAG_AUFGENOMMEN_ALLE,"Alle");
		m_liste_aufgenommen_von.AppendObjectList(alle_bearbeiter_list);
		m_liste_aufgenommen_von.ConnectActivated(this,"OnAnruflisteFiltern()");
		m_liste_fuer.SetTextFlag(17618);
		m_liste_fuer.AppendFlag(FLAG_FUER_ALLE,"Alle");
		m_liste_fuer.AppendObjectList(alle_bearbeiter_list);
		m_liste_fuer.ConnectActivated(this,"OnAnruflisteFiltern()");
		m_liste_status_combo.AppendFlag(FLAG_STATUS_ALLE,"Alle");
		m_liste_status_combo.AppendFlag(FLAG_STATUS_ALLE_AKTIVEN,"Alle Aktiven");
		m_liste_status_combo.AppendFlag(0L,"Telefonat offen");
		m_liste_status_combo.AppendFlag(2L,"Telefonat erfolgt");
		m_liste_status_combo.AppendFlag(3L,
				"Telefonat abgelehnt");
		m_liste_status_combo.AppendFlag(1L,
				"Telefonat hinfällig");
		m_liste_status_combo.AppendFlag(4L,
				"Anrufer meldet sich");
		m_liste_status_combo.AppendFlag(5L,
				"Anrufer schickt E-Mail");
		m_liste_status_combo.AppendFlag(6L,
				"Anrufer schickt Fax");
		m_liste_status_combo.AppendFlag(7L,"Rückruf offen");
		m_liste_status_combo.AppendFlag(8L,"Rückruf erfolgt");
		m_liste_status_combo.AppendFlag(9L,"Rückruf abgelehnt");
		m_liste_status_combo.ConnectActivated(this,"OnAnruflisteFiltern()");
		m_liste_prio_combo.AppendFlag(FLAG_PRIO_ALLE,"Alle");
		m_liste_prio_combo.AppendFlag(3L,"Hoch");
		m_liste_prio_combo.AppendFlag(2L,"Mittel");
		m_liste_prio_combo.AppendFlag(1L,"Gering");
		m_liste_prio_combo.ConnectActivated(this,"OnAnruflisteFiltern()");
		m_liste_anrufer_such_edit.ConnectTextEdited(this,"OnAnruflisteFiltern()");
		m_liste_zeitraum_control.ConnectZeitraumChanged(this,
				"OnAnruflisteZeitraumChanged()",
				ZeitraumControl.Zeitraum.class);
		InitAnruflisteZeitraum();
		m_anruf_liste.AddSelectOnButton(m_liste_bearbeiten_button.GetComponent());
		m_anruf_liste.AddSelectOnButton(m_liste_delete_button.GetComponent());
		m_anruf_liste.AddSelectOnButton(m_liste_anrufen_button.GetComponent());
		m_anruf_liste.ConnectDoubleClicked(this,"OnAnruflisteEintragBearbeiten()");
		m_anruf_liste.ConnectSelectionChanged(this,"OnAnruflisteSelectionChanged()");
		m_anruf_liste.ConnectRightButton(this,"OnAnruflisteMenu()",JComponent.class);
		m_anruf_liste.ConnectDataChanged(this,"OnAnruflisteDataChanged()");
		// Auto-selection is off, so only an explicit pending entry in OnAnruflisteDataChanged or a
		// user click selects a row after a reload.
		m_anruf_liste.SetAutoSelect(false);
		m_anruf_liste.SetNoDoubleClickAction();
		m_liste_bearbeiten_button.SetEnabled(false);
		m_liste_delete_button.SetEnabled(false);
		m_liste_anrufen_button.SetEnabled(false);
		m_liste_zusammenfassung_check.SetChecked(false);
		m_liste_zusammenfassung_check.ConnectChecked(this,"OnAnruflisteZusammenfassenChecked()");
		// Applies the initial unchecked state to the table once, because connecting the signal
		// alone does not run the handler.
		OnAnruflisteZusammenfassenChecked();
	}

	// The selected uid is read before the mode changes and scrolled to afterwards, so the same
	// entry stays visible when rows are grouped or ungrouped.
	public void OnAnruflisteZusammenfassenChecked()
	{
		ZenlatroUID uid = m_anruf_liste.GetSelectedObject();
		m_anruf_liste.SetZusammenfassung(m_liste_zusammenfassung_check.IsChecked());
		m_anruf_liste.ScrollToObject(uid);
	}

	// Defaults the range to the whole current day, from the start of the day to its end. The date
	// signals are connected before the dates are set.
	private void InitAnruflisteZeitraum()
	{
		m_liste_zeitraum_control.SetNoMorgen();
		m_liste_zeitraum_control.SetGestern();
		m_liste_von_datum.ConnectDatumChanged(this,"OnAnruflisteFiltern()");
		m_liste_von_datum.SetDate(MyCalendar.currentDate().TagAnfang());
		m_liste_bis_datum.ConnectDatumChanged(this,"OnAnruflisteFiltern()");
		m_liste_bis_datum.SetDate(MyCalendar.currentDate().TagEnde());
	}

	// Sets both ends and then queries once explicitly, whatever the date signals do.
	private void SetAnruflisteShowZeitraum(MyCalendar von_date,MyCalendar bis_date)
	{
		m_liste_von_datum.SetDate(von_date);
		m_liste_bis_datum.SetDate(bis_date);
		OnAnruflisteFiltern();
	}

	public void OnAnruflisteZeitraumChanged(ZeitraumControl.Zeitraum zeitraum)
	{
		m_liste_von_datum.SetDate(zeitraum.get_von());
		m_liste_bis_datum.SetDate(zeitraum.get_bis());
		OnAnruflisteFiltern();
	}

	public void OnAnruflisteEintragNeu()
	{
		TelefonListeHelper.TelefonEintragPersonNeu(GetWindow(),null);
	}

	// User input stays blocked for the confirmation and deletion. The finally block unblocks it
	// even with no selection or on an exception. The row is removed from the table before the
	// network delete is sent.
	public void OnAnruflisteEintragDelete()
	{
		try {
			TelefonEintragResult eintrag = m_anruf_liste.GetSelectedLazyObject();
			ZenlatroEventQueue.BlockUserEvent();

			if (eintrag != null) {
				if (SwingMessageDialog.Do(this,me_telefoneintrag_löschen(eintrag)) == Ergebnis.Button1) {
					m_anruf_liste.RemoveObject(eintrag.get_telefon_eintrag_uid());
					TelefonEintragNetworkHelper.GetNetworkHelper().DeleteTelefonEintrag(eintrag);
				}
			}
		}
		finally {
			ZenlatroEventQueue.UnblockUserEvent();
		}
	}

	public void OnAnruflisteMenuAnrufen()
	{
		TelefonEintragResult eintrag = m_anruf_liste.GetSelectedLazyObject();
		OnAnrufen(eintrag.get_anrufer(),m_anruf_liste.GetComponent());
	}

	// A stored callback number takes priority over the linked person. When the entry has neither,
	// nothing happens.
	public void OnAnruflisteEintragAnrufen()
	{
		TelefonEintragResult eintrag = m_anruf_liste.GetSelectedLazyObject();

		if (eintrag.get_rückruf_nummer().isEmpty() == false) {
			OnAnrufenRückrufnummer(eintrag.get_anrufer_text(),
					eintrag.get_rückruf_nummer(),
					m_liste_anrufen_button.GetComponent());
		}
		else if (eintrag.get_anrufer_uid().IsValid()) {
			OnAnrufen(eintrag.get_anrufer(),m_liste_anrufen_button.GetComponent());
		}
	}

	public void OnAnruflisteEintragBearbeiten()
	{
		TelefonEintragResult eintrag = m_anruf_liste.GetSelectedLazyObject();

		if (eintrag != null) {
			TelefonListeHelper.TelefonEintragBearbeiten(GetWindow(),eintrag);
		}
	}

	// Mirrors the caller of the chosen entry into the search page: it clears the phone field,
	// fills the name field from the person's text field and runs the name search directly.
	public void OnAnruflisteSelectionChanged()
	{
		TelefonEintragResult eintrag = m_anruf_liste.GetSelectedLazyObject();

		if (eintrag != null) {
			IObjectInfo person_info = eintrag.get_anrufer();

			if (person_info != null) {
				m_suche_person_telefon_edit.SetText("");
				m_suche_person_name_edit.SetText(person_info.GetDatenText(1197));
				OnSuchePersonNameEdit();
			}
		}
	}

	// "Anruf notieren" is always offered; the other items need a selected entry. For the caller, a
	// linked person offers open, reassign and call back, a callback number alone offers call back,
	// and otherwise only assign is offered. The person name is shortened to 32 characters for the
	// menu text. The file item depends only on the entry's file.
	public void OnAnruflisteMenu()
	{
		PopmenuControl popmenu = new PopmenuControl();
		TelefonEintragResult eintrag = m_anruf_liste.GetSelectedLazyObject();

		popmenu.AddMenuItem("Anruf notieren",this,"OnAnruflisteEintragNeu()");

		if (eintrag != null) {
			popmenu.AddMenuItem("Telefonanruf bearbeiten",this,"OnAnruflisteEintragBearbeiten()");
			popmenu.AddMenuItem("Telefonanruf drucken",this,"OnAnrufDrucken()");
			popmenu.AddMenuItem("Telefonanruf löschen",this,"OnAnruflisteEintragDelete()");

			IObjectInfo person_info = eintrag.get_anrufer();
			IObjectInfo akte_info = eintrag.get_akte();

			if (person_info != null) {
				popmenu.AddSeparator();

				String name = person_info.GetItemText(22602);
				name= StringHelper.TextBegrenzen(name,32);
				popmenu.AddMenuItem(String.format("%s öffnen",name),this,"OnAnruflistePersonÖffnen()");
				popmenu.AddMenuItem("Anrufer neu zuordnen",this,"OnAnruflistePersonZuordnen()");
				popmenu.AddMenuItem("Anrufer zurückrufen",this,"OnAnruflisteMenuAnrufen()");
			}
			else if (StringHelper.IsEmpty(eintrag.get_rückruf_nummer()) == false) {
				popmenu.AddSeparator();
				popmenu.AddMenuItem("Anrufer zurückrufen",
						() -> OnAnrufenRückrufnummer(eintrag.get_anrufer_text(),
								eintrag.get_rückruf_nummer(),
								m_anruf_liste.GetComponent()));
			}
			else {
				popmenu.AddSeparator();
				popmenu.AddMenuItem("Anrufer zuordnen",this,"OnAnruflistePersonZuordnen()");
			}

			if (akte_info != null) {
				popmenu.AddSeparator();
				popmenu.AddMenuItem("Akte öffnen",this,"OnAnruflisteAkteOeffnen()");
			}
		}

		popmenu.ShowPopup(m_anruf_liste.GetComponent());
		popmenu=null;
	}

	// A pending edit wins over a pending selection and also opens the editor. Both fields are
	// cleared after every data change, so each request applies to one reload only.
	public void OnAnruflisteDataChanged()
	{
		if (m_next_edit_eintrag != null) {
			m_anruf_liste.SelectObject(m_next_edit_eintrag);
			OnAnruflisteEintragBearbeiten();
		}
		else if (m_next_select_eintrag != null) {
			m_anruf_liste.SelectObject(m_next_select_eintrag);
		}

		m_next_select_eintrag = null;
		m_next_edit_eintrag = null;
	}

	public void OnAnruflistePersonÖffnen()
	{
		TelefonEintragResult eintrag = m_anruf_liste.GetSelectedLazyObject();

		if (eintrag != null) {
			IObjectInfo person_info = eintrag.get_anrufer();

			if (person_info != null) {
				person_info.SetLocalMessage(12628);
			}
		}
	}

	public void OnAnruflisteAkteOeffnen()
	{
		TelefonEintragResult eintrag = m_anruf_liste.GetSelectedLazyObject();

		if (eintrag != null) {
			IObjectInfo akte_info = eintrag.get_akte();

			if (akte_info != null) {
				akte_info.SetLocalMessage(12628);
			}
		}
	}

	// Opens the person picker prefilled with the caller's name and first name and brings this
	// dialog back to the front. A cancelled pick (null) leaves the entry unchanged; otherwise the
	// new caller is stored and sent through the network helper.
	public void OnAnruflistePersonZuordnen()
	{
		TelefonEintragResult eintrag = m_anruf_liste.GetSelectedLazyObject();

		if (eintrag != null) {
			String name = eintrag.get_anrufer_name();
			String vorname = eintrag.get_anrufer_vorname();
			IObjectInfo person_info = PersonOeffnenDialog.GetPerson(this,name,vorname);
			toFront();

			if (person_info != null) {
				eintrag.set_anrufer(person_info);
				TelefonEintragNetworkHelper.GetNetworkHelper().ChangeTelefonEintrag(eintrag);
			}
		}
	}

	// The pending selection is set before the range is narrowed to the call's day and reloaded;
	// OnAnruflisteDataChanged selects it when the rows arrive.
	public void ShowAnruflisteTelefonEintrag(IObjectInfo eintraginfo)
	{
		TelefonEintragResult eintrag = new TelefonEintragResult(eintraginfo);
		m_next_select_eintrag = eintrag;
		SetAnruflisteShowZeitraum(eintrag.get_anruf_datum().TagAnfang(),eintrag.get_anruf_datum().TagEnde());
	}

	// Narrows the range to the call's day and then marks the entry for editing;
	// OnAnruflisteDataChanged picks it up when the reloaded data arrives.
	public void EditAnruflisteTelefonEintrag(IObjectInfo eintraginfo)
	{
		TelefonEintragResult eintrag = new TelefonEintragResult(eintraginfo);
		SetAnruflisteShowZeitraum(eintrag.get_anruf_datum().TagAnfang(),eintrag.get_anruf_datum().TagEnde());
		m_next_edit_eintrag = eintrag;
	}

	// Runs the one reload postponed by OnTelefonEintragChanged and resets the flag.
	public void OnTransactionFinished()
	{
		if (m_callback_delayed) {
			OnAnruflisteFiltern();
			m_callback_delayed = false;
		}
	}

	// The query is built from the controls on the calling thread; only the database work runs on
	// the pool, and SetLazyObjects receives the result list.
	public void OnAnruflisteFiltern()
	{
		TelefonEintragQueryInfo query_info = GetTelefonEintragQuery();

		XZenlatroQueryRunnable query_runner = new XZenlatroQueryRunnable(this,
				query_info,
				list -> m_anruf_liste.SetLazyObjects(list));
		ZenlatroThreadPoolHelper.AddTask(query_runner);
	}

	private TelefonEintragQueryInfo GetTelefonEintragQuery()
	{
		TelefonEintragQueryInfo query_info = new TelefonEintragQueryInfo();
		// The end date is extended with TagEnde, so the whole last day is included. A range ending
		// on a day at 00:00 still covers calls until the end of that day.
		query_info.SetAnrufZeitraum(m_liste_von_datum.GetDate(),m_liste_bis_datum.GetMyDate().TagEnde().GetDate());

		// "All active" sets the special active-status filter; "Alle" leaves status open; any other
		// flag is a concrete status code from 0 to 9.
		if (m_liste_status_combo.GetCurrentFlag() == FLAG_STATUS_ALLE_AKTIVEN) {
			query_info.set_status_aktive();
		}
		else if (m_liste_status_combo.GetCurrentFlag() != FLAG_STATUS_ALLE) {
			query_info.set_status((int) m_liste_status_combo.GetCurrentFlag());
		}

		if (m_liste_prio_combo.GetCurrentFlag() != FLAG_PRIO_ALLE) {
			query_info.set_prio((int) m_liste_prio_combo.GetCurrentFlag());
		}

		// For the two person combos, a real entry contributes the selected object's uid instead of
		// the flag.
		if (m_liste_aufgenommen_von.GetCurrentFlag() != FLAG_AUFGENOMMEN_ALLE) {
			query_info.set_aufgenommen_von_uid(m_liste_aufgenommen_von.GetCurrentInfo().GetZenlatroUID());
		}

		if (m_liste_fuer.GetCurrentFlag() != FLAG_FUER_ALLE) {
			query_info.set_anruf_fuer_uid(m_liste_fuer.GetCurrentInfo().GetZenlatroUID());
		}

		// Caller text is trimmed, and a blank field adds no restriction.
		if (m_liste_anrufer_such_edit.GetText().trim().isEmpty() == false) {
			query_info.set_anrufer(m_liste_anrufer_such_edit.GetText().trim());
		}

		return query_info;
	}

	@Override
	public void SetFrameTitel(String titel)
	{
		setTitle(titel);
	}

	// No modal run loop; Exec always returns null.
	@Override
	public SwingMyWizard.ReturnCode Exec()
	{
		return null;
	}

	@Override
	public void FreeAll()
	{
	}

	@Override
	public JButton GetActiveDefaultButton()
	{
		return null;
	}

	// Returns the owner, not this dialog. It is used as the parent for the entry dialogs and for
	// clearing the temporary parent.
	@Override
	public Window GetWindow()
	{
		return getOwner();
	}
}
