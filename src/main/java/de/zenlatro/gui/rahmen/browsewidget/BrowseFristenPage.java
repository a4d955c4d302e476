/*
 * Loads FristDTO, TerminDTO and WvDTO entries from the page's BrowseDTO and shows them either as
 * three separate tables (single view) or as one combined DatumDTO table (combined view), chosen by
 * the view combo. ReadContent splits the content into three typed lists plus a combined list.
 * OnFilterChanged then filters copies of those lists by done state and Bearbeiter into the four
 * table models. Base-class callbacks either reload everything through OnActivate or patch single
 * rows through UpdateContentAWT. The selection is stored before and restored after each reload.
 * Buttons, double clicks and popup menus resolve the selected row to an IObjectInfo and send it a
 * local message number, or ask TerminVerwaltung to create a new entry.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.helper.SwingBasic;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.miginfocom.swing.MigLayout;

import persistent.IObjectInfo;
import persistent.QPtBearbeiter;
import persistent.dto.BrowseDTO;
import persistent.dto.DatumDTO;
import persistent.dto.FristDTO;
import persistent.dto.FristDTOHelper;
import persistent.dto.ObjectDTO;
import persistent.dto.TerminDTO;
import persistent.dto.TerminDTOHelper;
import persistent.dto.WvDTO;
import persistent.dto.WvDTOHelper;

// Terminverwaltung
public class BrowseFristenPage extends Ui_BrowseFristenPage
		implements ICallbackListener
{
	/**
	 * These labels are static, so all instances share them, and they stay empty until InitLanguage
	 * runs. The view and status combos append their entries in InitPage before InitLanguage, so on
	 * the first construction those entries start with empty text and are relabelled at the end of
	 * InitLanguage.
	 */
	private static String TEXT_SPALTE_DATUM = "";
	private static String TEXT_SPALTE_ART = "";
	private static String TEXT_SPALTE_BEARBEITER = "";
	private static String TEXT_SPALTE_STATUS = "";
	private static String TEXT_SPALTE_ZEIT = "";
	private static String TEXT_SPALTE_ORT = "";
	private static String TEXT_SPALTE_PRIORITAET = "";
	private static String TEXT_SPALTE_BEMERKUNG = "";
	private static String TEXT_SPALTE_INFO = "";
	private static String TEXT_SPALTE_BESCHREIBUNG = "";
	private static String TEXT_GESAMTSICHT = "";
	private static String TEXT_EINZELSICHT = "";
	private static String TEXT_AKTUELLE_FRISTEN = "";
	private static String TEXT_ERLEDIGTE_FRISTEN = "";
	private static String TEXT_ALLE_FRISTEN = "";
	private static String TEXT_ALLE_BEARBEITER = "";

	/**
	 * Popup menu labels filled by InitLanguage. Menus are rebuilt on every right click, so they
	 * always pick up the current values.
	 */
	private static String MENU_TERMIN_NEU = "";
	private static String MENU_TERMIN_BEARBEITEN = "";
	private static String MENU_TERMIN_LOESCHEN = "";
	private static String MENU_TERMIN_ERLEDIGEN = "";
	private static String MENU_TERMIN_KALENDER = "";
	private static String MENU_TERMIN_DRUCKEN = "";
	private static String MENU_FRIST_NEU = "";
	private static String MENU_FRIST_BEARBEITEN = "";
	private static String MENU_FRIST_KALENDER = "";
	private static String MENU_FRIST_LOESCHEN = "";
	private static String MENU_FRIST_DRUCKEN = "";
	private static String MENU_WV_NEU = "";
	private static String MENU_WV_BEARBEITEN = "";
	private static String MENU_WV_KALENDER = "";
	private static String MENU_WV_VERFRISTEN = "";
	private static String MENU_WV_LOESCHEN = "";
	private static String MENU_WV_ERLEDIGEN = "";
	private static String MENU_WV_DRUCKEN = "";

	/**
	 * Flag values stored in the combos. The view combo uses 1 and 2, the status combo uses 3 to 5
	 * and the Bearbeiter combo uses 6. IsGesamtsicht treats any view flag other than 1 as the
	 * single view.
	 */
	private static final int FLAG_GESAMTSICHT = 1;
	private static final int FLAG_EINZELSICHT = 2;
	private static final int FLAG_AKTUELLE_FRISTEN = 3;
	private static final int FLAG_ERLEDIGTE_FRISTEN = 4;
	private static final int FLAG_ALLE_FRISTEN = 5;
	private static final int FLAG_ALLE_BEARBEITER = 6;

	/**
	 * Set to false only by VersteckeFristen, and nothing in this class sets it back.
	 * SetEinzelsicht reads it to keep the FristDTO table, its scroll pane, separator and panel
	 * hidden. The combined view does not consult it, so FristDTO rows still appear there.
	 */
	protected boolean m_mit_fristen = true;

	/**
	 * The table models and controls wrap widgets created by the base class constructor. That is
	 * why these field initializers can use the fm_ fields: they run after super(parent) returns.
	 */
	protected XTableModel<FristDTO> m_fristenView = new XTableModel<>(fm_F_FristSicht);
	protected XTableModel<TerminDTO> m_termineView = new XTableModel<>(fm_F_TerminSicht);
	protected XTableModel<WvDTO> m_wvView = new XTableModel<>(fm_F_WVSicht);
	protected XTableModel<DatumDTO> m_gesamtView = new XTableModel<>(fm_F_GesamtSicht);
	protected ComponentControl m_fristPanel = new ComponentControl(fm_FristPanel);
    protected ComponentControl m_terminPanel = new ComponentControl(fm_TerminPanel);
    protected ComponentControl m_wvPanel = new ComponentControl(fm_WvPanel);
    protected ComponentControl m_gesamtPanel = new ComponentControl(fm_GesamtPanel);

    protected ButtonControl m_f_NeueWVDreiButton = new ButtonControl(fm_F_NeueWVDrei);
    protected ButtonControl m_f_NeuerTerminDreiButton = new ButtonControl(fm_F_NeuerTerminDrei);
	protected ButtonControl m_f_NeuerTerminZweiButton = new ButtonControl(fm_F_NeuerTerminZwei);
	protected ButtonControl m_f_NeueFristZweiButton = new ButtonControl(fm_F_NeueFristZwei);
	protected ButtonControl m_f_NeuerSerienTerminZweiButton = new ButtonControl(fm_F_NeuerSerienterminZwei);
	protected ButtonControl m_f_NeueWVZweiButton = new ButtonControl(fm_F_NeueWVZwei);

	protected ButtonControl m_f_NeuerTerminButton = new ButtonControl(fm_F_NeuerTermin);
	protected ButtonControl m_f_NeuerSerienTerminButton = new ButtonControl(fm_F_NeuerSerienTermin);
	protected ButtonControl m_f_TerminBearbeitenButton = new ButtonControl(fm_F_TerminBearbeiten);
	protected ButtonControl m_f_TerminLoeschenButton = new ButtonControl(fm_F_TerminLoeschen);

	protected ButtonControl m_f_NeueWVButton = new ButtonControl(fm_F_NeueWV);
    protected ButtonControl m_f_WVBearbeitenButton = new ButtonControl(fm_F_WVBearbeiten);
	protected ButtonControl m_f_WVLoeschenButton = new ButtonControl(fm_F_WVLoeschen);

	protected ButtonControl m_f_FristBearbeitenButton = new ButtonControl(fm_F_FristBearbeiten);
	protected ButtonControl m_f_FristLoeschenButton = new ButtonControl(fm_F_FristLoeschen);
	protected ButtonControl m_f_NeueFristButton = new ButtonControl(fm_F_NeueFrist);

	protected StackControl m_fristenStack = new StackControl(fm_FristenStack);
	protected StackControl m_anzeigeStack = new StackControl(fm_AnzeigeStack);

	protected ComboControl m_ansichtCombo = new ComboControl(fm_F_AnsichtCombo);
	protected ComboControl m_erledigteCombo = new ComboControl(fm_F_ErledigteCombo);
	protected ComboControl m_bearbeiterCombo = new ComboControl(fm_F_BearbeiterCombo);
	protected ComponentControl m_fristScrollPane = new ComponentControl(fm_FristScrollPane);
	protected ComponentControl m_fristSeparator = new ComponentControl(fm_FristenSeparator);
	protected ComponentControl m_terminScollPane = new ComponentControl(fm_TerminScrollPane);
	protected ComponentControl m_wvScrollPane = new ComponentControl(fm_WvScrollPane);
	protected ComponentControl m_wvSeparator = new ComponentControl(fm_WvSeparator);
	protected ComponentControl m_gesamtScrollPane = new ComponentControl(fm_GesamtScrollPane);
	/**
	 * Wraps the same widget as m_fristSeparator, so hiding through either control affects one
	 * separator.
	 */
	protected ComponentControl m_fristenSeparator = new ComponentControl(fm_FristenSeparator);

	protected EingabeControl m_eingabeControl = new EingabeControl();


	/**
	 * Unfiltered cache of the current content. The combined list holds the same object references
	 * as the three typed lists, in the order FristDTO, TerminDTO, WvDTO. The lists are cleared and
	 * refilled in place and are never reassigned, and the tables only ever receive filtered copies
	 * of them.
	 */
	List<FristDTO> m_fristen_list = new LinkedList<>();
	List<TerminDTO> m_termine_list = new LinkedList<>();
	List<WvDTO> m_wv_list = new LinkedList<>();
	List<DatumDTO> m_gesamt_list = new LinkedList<>();

	/**
	 * HTML template for String.format with a single %s placeholder, which renders the text grey
	 * and at 0.85 of the font size.
	 */
	public static final String TITEL_TEXT = "<html><span style= \"color:#666666;" + "font-size:0.85em;\">%s</html>";

	/**
	 * InitPage must run after super(parent), because it wires the widgets that the base
	 * constructor creates.
	 */
	public BrowseFristenPage(BrowseWidget parent)
	{
		super(parent);
		InitPage();
	}

	/**
	 * Wires stacks, combos, buttons and tables, then builds the columns and callback hooks. Slot
	 * names are passed as strings, so renaming a handler method without updating its string here
	 * breaks that connection.
	 */
	private void InitPage()
	{
		m_fristenStack.AddComponent(fm_LeerPage, "PageLeer");
		m_fristenStack.AddComponent(fm_TerminePage, "PageTermine");

		m_anzeigeStack.AddComponent(fm_AnzeigeAktePage, "PageAnzeigeAkte");
		m_anzeigeStack.AddComponent(fm_AnzeigePersonPage, "PageAnzeigePerson");

		// The person page is shown only later, by SetOhneFristen.
		m_anzeigeStack.ShowPage(fm_AnzeigeAktePage);

		m_fristenView.ConnectRightButton(this, "OnFristMenu()", JComponent.class);
		m_termineView.ConnectRightButton(this, "OnTerminMenu()", JComponent.class);
		m_wvView.ConnectRightButton(this, "OnWvMenu()", JComponent.class);
		m_gesamtView.ConnectRightButton(this, "OnGesamtMenu()", JComponent.class);

		m_ansichtCombo.AppendFlag(FLAG_EINZELSICHT, TEXT_EINZELSICHT);
		m_ansichtCombo.AppendFlag(FLAG_GESAMTSICHT, TEXT_GESAMTSICHT);

		// Only sets the saved view flag. The tables and panels are switched to match it when
		// InitDatabase calls OnAnsichtChanged.
		m_ansichtCombo.SetCurrentFlag(Global.GetFristenPageAnsichtFlag());

		m_erledigteCombo.AppendFlag(FLAG_ALLE_FRISTEN, TEXT_ALLE_FRISTEN);
		m_erledigteCombo.AppendFlag(FLAG_AKTUELLE_FRISTEN, TEXT_AKTUELLE_FRISTEN);
		m_erledigteCombo.AppendFlag(FLAG_ERLEDIGTE_FRISTEN, TEXT_ERLEDIGTE_FRISTEN);

		m_eingabeControl.AddWidget(fm_F_BearbeiterCombo);
		m_eingabeControl.AddWidget(fm_F_ErledigteCombo);
		m_eingabeControl.AddWidget(fm_F_AnsichtCombo);
		m_eingabeControl.AddWidget(fm_F_FristSicht);
		m_eingabeControl.AddWidget(fm_F_TerminSicht);
		m_eingabeControl.AddWidget(fm_F_WVSicht);
		m_eingabeControl.AddWidget(fm_F_GesamtSicht);

		// Both filter combos share one handler, because any change must refilter all four tables.
		m_ansichtCombo.ConnectActivated(this, "OnAnsichtChanged()");
		m_erledigteCombo.ConnectActivated(this, "OnFilterChanged()");
		m_bearbeiterCombo.ConnectActivated(this, "OnFilterChanged()");

		m_f_NeueFristButton.ConnectClicked(this, "OnFristNeu()");
		m_f_NeueFristZweiButton.ConnectClicked(this, "OnFristNeu()");
		m_f_FristBearbeitenButton.ConnectClicked(this, "OnFristBearbeiten()");
		m_f_FristLoeschenButton.ConnectClicked(this, "OnFristLoeschen()");

		m_f_NeuerTerminButton.ConnectClicked(this, "OnTerminNeu()");
		m_f_NeuerSerienTerminButton.ConnectClicked(this, "OnSerienTerminNeu()");
		m_f_NeuerSerienTerminZweiButton.ConnectClicked(this, "OnSerienTerminNeu()");
		m_f_NeuerTerminZweiButton.ConnectClicked(this, "OnTerminNeu()");
		m_f_NeuerTerminDreiButton.ConnectClicked(this, "OnTerminNeu()");
		m_f_TerminBearbeitenButton.ConnectClicked(this, "OnTerminBearbeiten()");
		m_f_TerminLoeschenButton.ConnectClicked(this, "OnTerminLoeschen()");

		m_f_NeueWVButton.ConnectClicked(this, "OnWvNeu()");
		m_f_NeueWVZweiButton.ConnectClicked(this, "OnWvNeu()");
		m_f_NeueWVDreiButton.ConnectClicked(this, "OnWvNeu()");
		m_f_WVBearbeitenButton.ConnectClicked(this, "OnWvBearbeiten()");
		m_f_WVLoeschenButton.ConnectClicked(this, "OnWvLoeschen()");

		// Each table lists the other three as select-clear controls. RememberSelectInfo reads the
		// tables in a fixed priority order.
		m_gesamtView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_gesamtView.ConnectDoubleClicked(this, "OnGesamtBearbeiten()");
		m_gesamtView.AddSelectClearControl(m_fristenView, m_termineView, m_wvView);

		m_fristenView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_fristenView.ConnectDoubleClicked(this, "OnFristBearbeiten()");
		m_fristenView.AddSelectClearControl(m_gesamtView, m_termineView, m_wvView);

		m_wvView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_wvView.ConnectDoubleClicked(this, "OnWvBearbeiten()");
		m_wvView.AddSelectClearControl(m_fristenView, m_termineView, m_gesamtView);

		m_termineView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_termineView.ConnectDoubleClicked(this, "OnTerminBearbeiten()");
		m_termineView.AddSelectClearControl(m_fristenView, m_wvView, m_gesamtView);

		// Builds the columns and relabels the combo entries appended above. The Connect calls that
		// follow register the base-class hooks for DTO updates, UID callbacks and lock callbacks.
		InitLanguage();
		ConnectUpdateDTO();
		ConnectCallbackDTO();
		ConnectCallbackUIDs();
		ConnectCallbackLocks();

		m_gesamtView.SetNoDoubleClickAction();
		m_fristenView.SetNoDoubleClickAction();
		m_wvView.SetNoDoubleClickAction();
		m_termineView.SetNoDoubleClickAction();
	}


	/**
	 * Left empty: the page reloads through OnUpdateDTO and OnActivate instead.
	 */
	@Override
	protected void OnUpdateBrowse()
	{ }

	/**
	 * Reloads only when the base class reports the content as valid and the page as active;
	 * otherwise this call does nothing.
	 */
	@Override
	protected void OnUpdateDTO()
	{
		if (IsReadContentValidAndActive())
			OnActivate();
	}

	/**
	 * Stores the selection first, so that the RestoreSelectInfo at the end of OnActivate can
	 * select the same object in the rebuilt tables.
	 */
	@Override
	protected void OnCallbackDTO()
	{
		if (IsReadContentValidAndActive())
		{
			UI(() ->
			{
				RememberSelectInfo();
				OnActivate();
			});
		}
	}

	/**
	 * Unlike OnCallbackDTO, this patches the affected rows instead of rereading the whole content.
	 */
	@Override
	protected void OnCallbackUIDs(Collection<ObjectDTO> dtos)
	{
		if (IsReadContentValidAndActive())
		{
			UI(() ->
			{
				RememberSelectInfo();
				UpdateContent(dtos);
			});
		}
	}

	/**
	 * Lock changes are handled exactly like object updates: the affected rows are replaced.
	 */
	@Override
	protected void OnCallbackLocks(Collection<ObjectDTO> uids)
	{
		OnCallbackUIDs(uids);
	}


	/**
	 * The parameterless overload rereads everything; the overload with a collection only replaces
	 * the given rows.
	 */
	private void UpdateContent()
	{
		ReadContent();
	}

	/**
	 * If the BrowseDTO is null, returns early and leaves the previous lists and tables untouched.
	 * The same set is queried once per DTO class, so an entry of any other type appears in no
	 * table.
	 */
	private void ReadContent()
	{
		BrowseDTO dto = m_content.GetBrowseDTO();
		if (dto == null)
			return;

		m_wv_list.clear();
		m_fristen_list.clear();
		m_termine_list.clear();
		m_gesamt_list.clear();

		m_wv_list.addAll(m_content.GetDTOs(dto.m_termineFristenSet, WvDTO.class));
		m_fristen_list.addAll(m_content.GetDTOs(dto.m_termineFristenSet, FristDTO.class));
		m_termine_list.addAll(m_content.GetDTOs(dto.m_termineFristenSet, TerminDTO.class));
		m_gesamt_list.addAll(m_fristen_list);
		m_gesamt_list.addAll(m_termine_list);
		m_gesamt_list.addAll(m_wv_list);

		// Picks the stack page from the unfiltered combined list. If the filters hide every entry,
		// the table page stays visible and shows its empty-table text instead of the empty page.
		CheckStackPage();

		OnFilterChanged();
	}

	private void UpdateContent(Collection<ObjectDTO> uids)
	{
		// Only entries that ListHelper.CopyList yields for DatumDTO.class go on; if none remain,
		// the lists and tables are left unchanged.
		List<DatumDTO> datum_dtos = ListHelper.CopyList(uids, DatumDTO.class);
		if (!datum_dtos.isEmpty())
		{
			UpdateContentAWT(datum_dtos);
		}
	}

	/**
	 * Each DTO replaces its counterpart in the combined list and table, and then in the one typed
	 * list and table that matches its class. ListeFiltern does not run here; the filtered table
	 * contents are only recomputed by OnFilterChanged.
	 */
	private void UpdateContentAWT(Collection<DatumDTO> dtos)
	{
		for (DatumDTO dto : dtos)
		{
			ListHelper.Replace(m_gesamt_list, dto, dto);
			m_gesamtView.UpdateItem(dto, dto);
			if (dto instanceof FristDTO)
			{
				ListHelper.Replace(m_fristen_list, (FristDTO) dto, (FristDTO) dto);
				m_fristenView.UpdateItem((FristDTO) dto, (FristDTO) dto);
			}
			else if (dto instanceof WvDTO)
			{
				ListHelper.Replace(m_wv_list, (WvDTO) dto, (WvDTO) dto);
				m_wvView.UpdateItem((WvDTO) dto, (WvDTO) dto);
			}
			else if (dto instanceof TerminDTO)
			{
				ListHelper.Replace(m_termine_list, (TerminDTO) dto, (TerminDTO) dto);
				m_termineView.UpdateItem((TerminDTO) dto, (TerminDTO) dto);
			}

		}
	}

	/**
	 * Does nothing without a browse or when ReadContentIfValid returns false. The selection is
	 * restored after UpdateContent, because SetObjectList has replaced the table rows by then.
	 */
	@Override
	protected void OnActivate()
	{
		if (GetBrowse() == null)
			return;
		if (!ReadContentIfValid())
			return;
		UI(() ->
		{
			UpdateContent();
			RestoreSelectInfo();
		});
	}

	/**
	 * Writes a trace line to standard output, then defers to the base class.
	 */
	@Override
	protected void OnDeactivate()
	{
		System.out.println("On Deactivate " + getClass().getSimpleName());
		super.OnDeactivate();
	}

	/**
	 * Hides the FristDTO table, separator and buttons right away. The scroll pane and panel follow
	 * on the next SetEinzelsicht through m_mit_fristen. It also switches the content panel to the
	 * row layout of ShowPersonSichtColumn.
	 */
	public void VersteckeFristen()
	{
		m_mit_fristen = false;
		m_fristenView.SetVisible(false);
		m_fristenSeparator.SetVisible(false);
		m_f_NeueFristButton.SetVisible(false);
		m_f_FristBearbeitenButton.SetVisible(false);
		m_f_FristLoeschenButton.SetVisible(false);
		ShowPersonSichtColumn();
	}

	/**
	 * Called by the view combo and by InitDatabase, so the layout always matches the combo's
	 * current flag.
	 */
	public void OnAnsichtChanged()
	{
		if (IsGesamtsicht())
			SetGesamtsicht();
		else
			SetEinzelsicht();
	}

	private boolean IsGesamtsicht()
	{
		return m_ansichtCombo.GetCurrentFlag() == FLAG_GESAMTSICHT;
	}

	public void OnUpDownChanged()
	{
	}


	/**
	 * Every table gets a fresh filtered copy of its full list, so changing a filter back shows
	 * entries that an earlier filter had hidden.
	 */
	public void OnFilterChanged()
	{
		m_fristenView.SetObjectList(ListeFiltern(m_fristen_list));
		m_termineView.SetObjectList(ListeFiltern(m_termine_list));
		m_wvView.SetObjectList(ListeFiltern(m_wv_list));
		m_gesamtView.SetObjectList(ListeFiltern(m_gesamt_list));
	}

	/**
	 * Carries the selection into the combined table, taking the first selection found among the
	 * FristDTO, TerminDTO and WvDTO tables, in that order. If none is selected, SelectObject
	 * receives null. The separator text is set directly here and InitLanguage does not touch it.
	 */
	void SetGesamtsicht()
	{
		DatumDTO selectInfo = m_fristenView.GetSelectedObject();
		if (selectInfo == null)
			selectInfo = m_termineView.GetSelectedObject();
		if (selectInfo == null)
			selectInfo = m_wvView.GetSelectedObject();
		m_gesamtView.SelectObject(selectInfo);

		m_gesamtView.SetVisible(true);
		m_gesamtScrollPane.SetVisible(true);
		fm_TermineGesamtSeparator.setText("Alle Fristen, Termine u. Wiedervorlagen");
		m_termineView.SetVisible(false);
		m_terminScollPane.SetVisible(false);
		m_wvSeparator.SetVisible(false);
		m_wvView.SetVisible(false);
		m_wvScrollPane.SetVisible(false);
		m_fristSeparator.SetVisible(false);
		m_fristenView.SetVisible(false);
		m_fristScrollPane.SetVisible(false);

		m_gesamtPanel.SetVisible(true);
		m_fristPanel.SetVisible(false);
		m_terminPanel.SetVisible(false);
		m_wvPanel.SetVisible(false);

		ShowGesamtSichtColumn();
	}

	/**
	 * The combined selection is handed to all three typed tables; which of them shows it depends
	 * on XTableModel.SelectObject.
	 */
	void SetEinzelsicht()
	{
		DatumDTO selectInfo = m_gesamtView.GetSelectedObject();
		m_termineView.SelectObject(selectInfo);
		m_fristenView.SelectObject(selectInfo);
		m_wvView.SelectObject(selectInfo);

		m_gesamtView.SetVisible(false);
		m_gesamtScrollPane.SetVisible(false);
		fm_TermineGesamtSeparator.setText("Termine");
		m_termineView.SetVisible(true);
		m_terminScollPane.SetVisible(true);
		m_wvView.SetVisible(true);
		m_wvScrollPane.SetVisible(true);
		m_wvSeparator.SetVisible(true);
		m_fristenView.SetVisible(m_mit_fristen);
		m_fristScrollPane.SetVisible(m_mit_fristen);
		m_fristSeparator.SetVisible(m_mit_fristen);
		m_gesamtPanel.SetVisible(false);

		m_fristPanel.SetVisible(m_mit_fristen);
		m_terminPanel.SetVisible(true);
		m_wvPanel.SetVisible(true);


		ShowEinzelSichtColumn();
	}

	/**
	 * The content panel must use a MigLayout, or this cast throws ClassCastException.
	 */
	MigLayout GetInhaltLayout()
	{
		return (MigLayout) fm_InhaltPanel.getLayout();
	}

	/**
	 * The combined view caps the third column at a maximum of 0 and lets the fourth grow.
	 * ShowEinzelSichtColumn does the reverse, so each view collapses the column the other one
	 * uses.
	 */
	private void ShowGesamtSichtColumn()
	{
		GetInhaltLayout().setColumnConstraints("[shrink 0,fill]0[12apt!,shrink 0,fill]0[::0,grow,fill]0[grow,fill]");
	}

	private void ShowEinzelSichtColumn()
	{
		GetInhaltLayout().setColumnConstraints("[shrink 0,fill]0[12apt!,shrink 0,fill]0[grow,fill]0[::0,grow,fill]");
	}

	/**
	 * Replaces the row constraints of the content panel, not its columns. Most rows have a minimum
	 * height of 26, and the last row is capped at a maximum of 0.
	 */
	private void ShowPersonSichtColumn()
	{
		GetInhaltLayout().setRowConstraints("0[24apt,shrink 0,fill]0[26:n,shrink 0,fill]6[26:n,shrink 0,fill]"
				+ "6[26:n,shrink 0,fill]6[26:n,shrink 0,fill]0[grow,center]12apt[24apt,shrink 0,fill][shrink 0,fill]"
				+ "6[shrink 0,center]6[shrink 0,center]0[grow,fill]12apt[:24apt:0,shrink 0,center][::0,grow,fill]6");
	}

	/**
	 * Priority order is TerminDTO, WvDTO, FristDTO, then the combined table, so only one object is
	 * stored per browse and page in SelectHelper.
	 */
	@Override
	protected void RememberSelectInfo()
	{
		SelectInfo selectinfo = new SelectInfo(this);
		if (m_termineView.IsSelectedObject())
			selectinfo.set_select(m_termineView.GetSelectedObject());
		else if (m_wvView.IsSelectedObject())
			selectinfo.set_select(m_wvView.GetSelectedObject());
		else if (m_fristenView.IsSelectedObject())
			selectinfo.set_select(m_fristenView.GetSelectedObject());
		else
			selectinfo.set_select(m_gesamtView.GetSelectedObject());
		SelectHelper.SetSelectInfo(GetBrowse(), this, selectinfo);
	}

	/**
	 * The stored object is applied to the combined table in the combined view, and to each of the
	 * three typed tables in the single view.
	 */
	@Override
	protected void RestoreSelectInfo()
	{
		SelectInfo selectInfo = SelectHelper.GetSelectInfo(GetBrowse(), this);
		if (IsGesamtsicht())
		{
			m_gesamtView.SelectObject(selectInfo.get_select(ObjectDTO.class));
		}
		else
		{
			m_fristenView.SelectObject(selectInfo.get_select(ObjectDTO.class));
			m_termineView.SelectObject(selectInfo.get_select(ObjectDTO.class));
			m_wvView.SelectObject(selectInfo.get_select(ObjectDTO.class));
		}
	}

	/**
	 * Also rebuilds every table's columns, because InitLanguage clears and re-adds them.
	 */
	@Override
	public void	 languageChange()
	{
		InitLanguage();
	}

	/**
	 * For each table the columns are cleared and re-added, and LoadSpalteInfoParam then applies
	 * saved column settings under a per-table key. DeinitDatabase saves under the same four keys,
	 * so a key must be changed in both places together.
	 */
	public void InitLanguage()
	{
		TEXT_SPALTE_DATUM = "Datum";
		TEXT_SPALTE_ART = "Art";
		TEXT_SPALTE_BEARBEITER = "Bearbeiter";
		TEXT_SPALTE_STATUS = "Status";
		TEXT_SPALTE_ZEIT = "Zeit";
		TEXT_SPALTE_ORT = "Ort";
		TEXT_SPALTE_PRIORITAET = "Priorität";
		TEXT_SPALTE_BEMERKUNG = "Bemerkung";
		TEXT_SPALTE_INFO = "Info";
		TEXT_SPALTE_BESCHREIBUNG = "Beschreibung";

		TEXT_GESAMTSICHT = "Gesamtsicht";
		TEXT_EINZELSICHT = "Einzelsicht";
		TEXT_AKTUELLE_FRISTEN = "Aktuelle";
		TEXT_ERLEDIGTE_FRISTEN = "Erledigte";
		TEXT_ALLE_FRISTEN = "Alle ...";
		TEXT_ALLE_BEARBEITER = "Alle Bearbeiter ...";

		MENU_TERMIN_NEU = "Termin neu";
		MENU_TERMIN_BEARBEITEN = "Termin bearbeiten";
		MENU_TERMIN_LOESCHEN = "Termin löschen";
		MENU_TERMIN_ERLEDIGEN = "Termin erledigen";
		MENU_TERMIN_KALENDER = "Kalender mit Termin öffnen";
		MENU_TERMIN_DRUCKEN = "Termin drucken";

		MENU_FRIST_NEU = "Frist neu";
		MENU_FRIST_BEARBEITEN = "Frist bearbeiten";
		MENU_FRIST_KALENDER = "Kalender mit Frist öffnen";
		MENU_FRIST_LOESCHEN = "Frist löschen";
		MENU_FRIST_DRUCKEN = "Frist drucken";

		MENU_WV_NEU = "Wiedervorlage neu";
		MENU_WV_BEARBEITEN = "Wiedervorlage bearbeiten";
		MENU_WV_KALENDER = "Kalender mit Wiedervorlage öffnen";
		MENU_WV_VERFRISTEN = "Wiedervorlage verfristen";
		MENU_WV_LOESCHEN = "Wiedervorlage löschen";
		MENU_WV_ERLEDIGEN = "Wiedervorlage erledigen";
		MENU_WV_DRUCKEN = "Wiedervorlage drucken";

		m_fristenView.ClearSpalten();
		m_fristenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42).NoSort()).SetValue(dto -> dto.m_icon);
		m_fristenView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_DATUM, 1601, 20).SortDate()).SetValue(dto -> StringHelper.datum_kurz(dto.m_datum));
		// This hidden column shows the same m_datum as the date column.
		m_fristenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Fristablauf", 19904, 20).Hide().SortDate()).SetValue(dto -> StringHelper.datum_kurz(dto.m_datum));
		m_fristenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Notfrist", 19902, 10).Hide()).SetValue(dto -> StringHelper.JaNein(dto.m_notFrist));
		m_fristenView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Notiert", 5623, 10).Hide()).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_angelegt_von_uid));
		m_fristenView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_ART, 1610, 15)).SetValue(dto -> dto.m_fristVorlage);
		m_fristenView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_BEARBEITER, 1609, 50)).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_user_uid));
		m_fristenView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_STATUS, 5631, 15)).SetValue(dto -> FristDTOHelper.GetStatus(dto));
		m_fristenView.SetLeerText("Keine passenden Fristen");
		m_fristenView.LoadSpalteInfoParam(m_parent, "FristenView");


		m_termineView.ClearSpalten();
		m_termineView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42).NoSort()).SetValue(dto -> dto.m_icon);
		m_termineView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_DATUM, 1601, 20).SortDate()).SetValue(dto -> StringHelper.datum_kurz(dto.m_datum));
		m_termineView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_ZEIT, 1615, 15)).SetValue(dto -> StringHelper.zeit_ohne_datum(dto.m_datum));
		m_termineView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_ART, 1610, 25)).SetValue(dto -> dto.m_terminVorlage);
		m_termineView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Notiert", 5623, 10).Hide()).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_angelegt_von_uid));
		m_termineView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_ORT, 20700, 25)).SetValue(dto -> dto.m_terminOrt);
		m_termineView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter", 20704, 25).Hide()).SetValue(dto -> TerminDTOHelper.GetAlleTeilnehmer(dto));
		m_termineView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_STATUS, 5631, 15)).SetValue(dto -> TerminDTOHelper.GetTerminStatus(dto));
		m_termineView.SetLeerText("Keine passenden Termine");
		m_termineView.LoadSpalteInfoParam(m_parent, "TermineView");

		m_wvView.ClearSpalten();
		m_wvView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42).NoSort()).SetValue(dto -> dto.m_icon);
		m_wvView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_DATUM, 1601, 20).SortDate()).SetValue(dto -> StringHelper.datum_kurz(dto.m_datum));
		m_wvView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_PRIORITAET, 22205, 15)).SetValue(dto -> WvDTOHelper.GetPrioText(dto));
		m_wvView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_ART, 1610, 25)).SetValue(dto -> dto.m_wvVorlage);
		m_wvView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Notiert", 5623, 10).Hide()).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_angelegt_von_uid));
		// Shows the count only when it is positive: 0 gives an empty cell, 3 gives 3.
		m_wvView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Verfristet", 22206, 10).Hide()).SetValue(dto -> dto.m_anzahlVerfristungen > 0 ? dto.m_anzahlVerfristungen : "");
		m_wvView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bearbeiter", 1609, 25)).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_user_uid));
		m_wvView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_BEMERKUNG, 1604, 25)).SetValue(dto -> dto.m_grund);
		m_wvView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_STATUS, 5631, 15)).SetValue(dto -> WvDTOHelper.GetStatus(dto));
		m_wvView.SetLeerText("Keine passenden Wiedervorlagen");
		m_wvView.LoadSpalteInfoParam(m_parent, "WvView");

		m_gesamtView.ClearSpalten();
		m_gesamtView.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 42, 42).NoSort()).SetValue(dto -> dto.m_icon);
		m_gesamtView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_DATUM, 1601, 20).SortDate()).SetValue(dto -> StringHelper.datum_kurz(dto.m_datum));
		// The combined columns call the GetDto helpers below, which return an empty string for DTO
		// types they do not apply to.
		m_gesamtView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Uhrzeit", 1615, 20).Hide().SortTime()).SetValue(dto -> GetDtoZeit(dto));
		m_gesamtView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Fristablauf", 19904, 20).Hide().SortDate()).SetValue(dto -> GetDtoFristablauf(dto));
		m_gesamtView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Notfrist", 19902, 10).Hide()).SetValue(dto -> GetDtoNotfrist(dto));
		m_gesamtView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Notiert", 5623, 10).Hide()).SetValue(dto -> KanzleiDaten.GetBearbeiterName(dto.m_angelegt_von_uid));
		m_gesamtView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_INFO, 1610, 15)).SetValue(dto -> GetDtoArt(dto));
		m_gesamtView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_BESCHREIBUNG, 1604, 50)).SetValue(dto -> GetDToBemerkung(dto));
		m_gesamtView.AddSpalte(new MyAbstractTableModel.SpalteInfo(TEXT_SPALTE_STATUS, 5631, 15)).SetValue(dto -> GetDtoStatus(dto));
		m_gesamtView.SetLeerText("Keine passenden Ereignisse");
		m_gesamtView.LoadSpalteInfoParam(m_parent, "GesamtView");

		// Updates entries that were appended with the texts current in InitPage, which are empty
		// on the first construction.
		m_ansichtCombo.SetTextForFlag(FLAG_EINZELSICHT, TEXT_EINZELSICHT, "");
		m_ansichtCombo.SetTextForFlag(FLAG_GESAMTSICHT, TEXT_GESAMTSICHT, "");
		m_erledigteCombo.SetTextForFlag(FLAG_ALLE_FRISTEN, TEXT_ALLE_FRISTEN, "");
		m_erledigteCombo.SetTextForFlag(FLAG_AKTUELLE_FRISTEN, TEXT_AKTUELLE_FRISTEN, "");
		m_erledigteCombo.SetTextForFlag(FLAG_ERLEDIGTE_FRISTEN, TEXT_ERLEDIGTE_FRISTEN, "");

	}

	/**
	 * Returns the Vorlage field that matches the DTO's class, checking FristDTO, then WvDTO, then
	 * TerminDTO; any other type gives an empty string.
	 */
	private String GetDtoArt(DatumDTO dto)
	{
		if (dto instanceof FristDTO)
			return ((FristDTO) dto).m_fristVorlage;
		else if (dto instanceof WvDTO)
			return ((WvDTO) dto).m_wvVorlage;
		else if (dto instanceof TerminDTO)
			return ((TerminDTO) dto).m_terminVorlage;
		else
			return "";
	}

	/**
	 * Only the FristDTO note is converted from HTML to plain text and shortened by
	 * StringHelper.TextBegrenzen with a limit of 50. The WvDTO and TerminDTO texts are returned as
	 * stored.
	 */
	private String GetDToBemerkung(DatumDTO dto)
	{
		if (dto instanceof FristDTO)
			return StringHelper.TextBegrenzen(StringHelper.HtmlToPlainText(((FristDTO) dto).m_notiz), 50);
		else if (dto instanceof WvDTO)
			return ((WvDTO) dto).m_grund;
		else if (dto instanceof TerminDTO)
			return ((TerminDTO) dto).m_terminBemerkung;
		else
			return "";
	}

	/**
	 * Uses the same status helper as each typed table, so a row shows the same status in both
	 * views.
	 */
	private String GetDtoStatus(DatumDTO dto)
	{
		if (dto instanceof FristDTO)
			return FristDTOHelper.GetStatus((FristDTO) dto);
		else if (dto instanceof WvDTO)
			return WvDTOHelper.GetStatus((WvDTO) dto);
		else if (dto instanceof TerminDTO)
			return TerminDTOHelper.GetTerminStatus((TerminDTO) dto);
		else
			return "";
	}

	/**
	 * Filled only for FristDTO rows.
	 */
	private String GetDtoFristablauf(DatumDTO dto)
	{
		if (dto instanceof FristDTO)
		{
			FristDTO fristDTO = (FristDTO) dto;
			return StringHelper.datum_kurz(fristDTO.m_datum);
		}
		else
			return "";
	}

	/**
	 * Uses StringHelper.JaNeinAlsText, whereas the FristDTO table's Notfrist column uses
	 * StringHelper.JaNein.
	 */
	private String GetDtoNotfrist(DatumDTO dto)
	{
		if (dto instanceof FristDTO)
		{
			FristDTO fristDTO = (FristDTO) dto;
			return StringHelper.JaNeinAlsText(fristDTO.m_notFrist);
		}
		else
			return "";
	}

	/**
	 * Filled only for TerminDTO rows. It formats the full date and time, and the column is sorted
	 * with SortTime.
	 */
	private String GetDtoZeit(DatumDTO dto)
	{
		if (dto instanceof TerminDTO)
		{
			TerminDTO terminDTO = (TerminDTO) dto;
			return StringHelper.datum_zeit_kurz(dto.m_datum);
		}
		else
			return "";
	}


	/**
	 * Acts only when a client manager exists and the changed classes include QPtBearbeiter. The
	 * Bearbeiter combo is then rebuilt, keeping its current choice.
	 */
	public void OnSystemDataChanged(Collection<String> klasse)
	{
		if (!Network.IsClientManager())
			return;
		if (ListHelper.IsMatch(klasse, QPtBearbeiter.class.getName()))
		{
			InitBearbeiter();
		}
	}

	/**
	 * Saves the column settings before ClearContent. Disconnecting from the client manager undoes
	 * the two connections made in InitDatabase.
	 */
	@Override
	public void DeinitDatabase()
	{
		m_wvView.SaveSpalteInfoParam(m_parent, "WvView");
		m_termineView.SaveSpalteInfoParam(m_parent, "TermineView");
		m_fristenView.SaveSpalteInfoParam(m_parent, "FristenView");
		m_gesamtView.SaveSpalteInfoParam(m_parent, "GesamtView");
		ClearContent();
		m_bearbeiterCombo.Clear();
		Network.GetClientManager().Disconnect(this);
	}

	/**
	 * Fills the Bearbeiter combo before OnAnsichtChanged, so that filtering on later reloads finds
	 * a current flag or entry.
	 */
	@Override
	public void InitDatabase()
	{
		InitBearbeiter();
		m_fristenView.CheckGlasPane();
		m_termineView.CheckGlasPane();
		m_wvView.CheckGlasPane();
		m_gesamtView.CheckGlasPane();
		OnAnsichtChanged();
		Network.GetClientManager().ConnectClassStateChanged(this, QPtBearbeiter.class);
		Network.GetClientManager().ConnectObjectLockChanged(this);
	}

	/**
	 * Runs the handler through SwingBasic.Run instead of calling it directly.
	 */
	public void OnClassStateChanged(Collection<String> klasse)
	{
		SwingBasic.Run(() -> OnSystemDataChanged(klasse));
	}

	/**
	 * These callbacks are left empty; this class only reacts to class-state changes here.
	 */
	public void OnObjectStateChanged(Collection<ZenlatroUID> uid) {}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid) {}

	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock) {}

	public void OnCallbackMessage(Collection<String> lock_list) {}

	/**
	 * Keeps the previously chosen entry across the rebuild. When GetCurrentInfo returned null, as
	 * before the first fill, the "all" entry becomes current.
	 */
	private void InitBearbeiter()
	{
		IObjectInfo bearbeiter = m_bearbeiterCombo.GetCurrentInfo();

		m_bearbeiterCombo.Clear();

		m_bearbeiterCombo.AppendFlag(FLAG_ALLE_BEARBEITER, TEXT_ALLE_BEARBEITER);
		m_bearbeiterCombo.AppendObjectList(KanzleiDaten.GetAlleBearbeiter());

		if (bearbeiter != null)
			m_bearbeiterCombo.SetCurrentObject(bearbeiter);
		else
			m_bearbeiterCombo.SetCurrentFlag(FLAG_ALLE_BEARBEITER);
	}

	/**
	 * Empties the four tables after the base-class cleanup. The cached lists keep their contents
	 * until the next ReadContent clears them.
	 */
	@Override
	public void ClearContent()
	{
		super.ClearContent();
		m_termineView.ClearAll();
		m_wvView.ClearAll();
		m_fristenView.ClearAll();
		m_gesamtView.ClearAll();
	}

	/**
	 * Besides hiding the FristDTO controls, switches the info stack to the person page.
	 */
	public void SetOhneFristen()
	{
		VersteckeFristen();
		m_anzeigeStack.ShowPage(fm_AnzeigePersonPage);
	}

	/**
	 * The new entry is created by TerminVerwaltung for the parent's browse info; this page does
	 * not add a row itself.
	 */
	public void OnFristNeu()
	{
		TerminVerwaltung.NeueFrist(m_parent.GetBrowseInfo());
	}

	/**
	 * Sends nothing when no matching entry is selected. The same message number is sent by every
	 * edit handler, by OnGesamtBearbeiten and by the attachment openers.
	 */
	public void OnFristBearbeiten()
	{
		IObjectInfo frist_info = GetSelectedFristInfo();

		if (frist_info != null)
			frist_info.SetLocalMessage(12628);
	}

	/**
	 * Takes the linked object under one data id and OnFristAnhangErledigenOeffnen under another.
	 * The TerminDTO and WvDTO attachment openers both use a third id.
	 */
	public void OnFristAnhangAusloesenOeffnen()
	{
		IObjectInfo frist_info = GetSelectedFristInfo();

		if (frist_info != null)
		{
			IObjectInfo anhang = frist_info.GetDatenObject(8510);
			if (anhang != null)
				anhang.SetLocalMessage(12628);
		}
	}

	public void OnFristAnhangErledigenOeffnen()
	{
		IObjectInfo frist_info = GetSelectedFristInfo();

		if (frist_info != null)
		{
			IObjectInfo anhang = frist_info.GetDatenObject(8508);
			if (anhang != null)
				anhang.SetLocalMessage(12628);
		}
	}

	/**
	 * The calendar, delete and print handlers for all three types send the same message number for
	 * the same action.
	 */
	public void OnFristKalender()
	{
		IObjectInfo frist_info = GetSelectedFristInfo();

		if (frist_info != null)
			frist_info.SetLocalMessage(12623);
	}

	/**
	 * No confirmation is asked here; the message goes straight to the resolved object.
	 */
	public void OnFristLoeschen()
	{
		IObjectInfo frist_info = GetSelectedFristInfo();

		if (frist_info != null)
			frist_info.SetLocalMessage(12625);
	}

	public void OnFristDrucken()
	{
		IObjectInfo frist_info = GetSelectedFristInfo();

		if (frist_info != null)
			frist_info.SetLocalMessage(12624);
	}

	public void OnTerminNeu()
	{
		TerminVerwaltung.NeuerTermin(m_parent.GetBrowseInfo());
	}

	/**
	 * Reached from two buttons; creation is handed to TerminVerwaltung.
	 */
	public void OnSerienTerminNeu()
	{
		TerminVerwaltung.NeuerSerienTermin(m_parent.GetBrowseInfo());
	}

	/**
	 * Same pattern as the FristDTO handlers, with the selection resolved by GetSelectedTerminInfo.
	 */
	public void OnTerminBearbeiten()
	{
		IObjectInfo termin_info = GetSelectedTerminInfo();

		if (termin_info != null)
			termin_info.SetLocalMessage(12628);
	}

	public void OnTerminAnhangOeffnen()
	{
		IObjectInfo termin_info = GetSelectedTerminInfo();

		if (termin_info != null)
		{
			IObjectInfo anhang = termin_info.GetDatenObject(1924);
			if (anhang != null)
				anhang.SetLocalMessage(12628);
		}
	}

	public void OnTerminKalender()
	{
		IObjectInfo termin_info = GetSelectedTerminInfo();

		if (termin_info != null)
			termin_info.SetLocalMessage(12623);
	}

	public void OnTerminLoeschen()
	{
		IObjectInfo termin_info = GetSelectedTerminInfo();

		if (termin_info != null)
			termin_info.SetLocalMessage(12625);
	}

	public void OnTerminDrucken()
	{
		IObjectInfo termin_info = GetSelectedTerminInfo();

		if (termin_info != null)
			termin_info.SetLocalMessage(12624);
	}

	/**
	 * Sends the same message number as OnWvErledigen. AddTerminMenu disables this menu item for
	 * entries that are already done.
	 */
	public void OnTerminErledigen()
	{
		IObjectInfo termin_info = GetSelectedTerminInfo();

		if (termin_info != null)
			termin_info.SetLocalMessage(12603);
	}

	/**
	 * Three different buttons lead here.
	 */
	public void OnWvNeu()
	{
		TerminVerwaltung.NeueWv(m_parent.GetBrowseInfo());
	}

	public void OnWvBearbeiten()
	{
		IObjectInfo wv_info = GetSelectedWvInfo();

		if (wv_info != null)
			wv_info.SetLocalMessage(12628);
	}

	public void OnWvAnhangOeffnen()
	{
		IObjectInfo wv_info = GetSelectedWvInfo();

		if (wv_info != null)
		{
			IObjectInfo anhang = wv_info.GetDatenObject(1924);
			if (anhang != null)
				anhang.SetLocalMessage(12628);
		}
	}

	public void OnWvKalender()
	{
		IObjectInfo wv_info = GetSelectedWvInfo();

		if (wv_info != null)
			wv_info.SetLocalMessage(12623);
	}

	public void OnWvLoeschen()
	{
		IObjectInfo wv_info = GetSelectedWvInfo();

		if (wv_info != null)
			wv_info.SetLocalMessage(12625);
	}

	public void OnWvDrucken()
	{
		IObjectInfo wv_info = GetSelectedWvInfo();

		if (wv_info != null)
			wv_info.SetLocalMessage(12624);
	}

	public void OnWvErledigen()
	{
		IObjectInfo wv_info = GetSelectedWvInfo();

		if (wv_info != null)
			wv_info.SetLocalMessage(12603);
	}

	/**
	 * Only WvDTO entries get this message; AddWvMenu disables it once the entry is done.
	 */
	public void OnWvVerfristen()
	{
		IObjectInfo wv_info = GetSelectedWvInfo();

		if (wv_info != null)
			wv_info.SetLocalMessage(12629);
	}

	/**
	 * In the combined view, returns null unless the selected row is a FristDTO, so the FristDTO
	 * actions ignore other row types. In the single view, returns whatever
	 * ObjectInfoHelper.GetObject gives for the FristDTO table's selection.
	 */
	public IObjectInfo GetSelectedFristInfo()
	{
		if (IsGesamtsicht())
		{
			DatumDTO dto = m_gesamtView.GetSelectedObject();
			if (dto instanceof FristDTO)
				return ObjectInfoHelper.GetObject(dto);
			else
				return null;
		}
		else
			return ObjectInfoHelper.GetObject(m_fristenView.GetSelectedObject());
	}

	/**
	 * Same rule as GetSelectedFristInfo, applied to WvDTO rows.
	 */
	public IObjectInfo GetSelectedWvInfo()
	{
		if (IsGesamtsicht())
		{
			DatumDTO dto = m_gesamtView.GetSelectedObject();
			if (dto instanceof WvDTO)
				return ObjectInfoHelper.GetObject(dto);
			else
				return null;
		}
		else
			return ObjectInfoHelper.GetObject(m_wvView.GetSelectedObject());
	}

	/**
	 * Same rule as GetSelectedFristInfo, applied to TerminDTO rows.
	 */
	public IObjectInfo GetSelectedTerminInfo()
	{
		if (IsGesamtsicht())
		{
			DatumDTO dto = m_gesamtView.GetSelectedObject();
			if (dto instanceof TerminDTO)
				return ObjectInfoHelper.GetObject(dto);
			else
				return null;
		}
		else
			return ObjectInfoHelper.GetObject(m_termineView.GetSelectedObject());
	}

	/**
	 * Maps the info object to the DTO held in m_content, then routes it through the DTO overload.
	 */
	public void SelectObject(IObjectInfo selectitem)
	{
		ObjectDTO dto = m_content.GetDTO(selectitem);
		SelectObject(dto);
	}

	/**
	 * In the single view, the DTO's class chooses the table that gets the selection and the focus;
	 * a DTO of any other class is ignored.
	 */
	public void SelectObject(ObjectDTO dto)
	{
		if (IsGesamtsicht())
		{
			m_gesamtView.SelectObject(dto);
			m_gesamtView.SetFocus();
		}
		else
		{
			if (dto instanceof FristDTO)
			{
				m_fristenView.SelectObject(dto);
				m_fristenView.SetFocus();
			}
			else if (dto instanceof TerminDTO)
			{
				m_termineView.SelectObject(dto);
				m_termineView.SetFocus();
			}
			else if (dto instanceof WvDTO)
			{
				m_wvView.SelectObject(dto);
				m_wvView.SetFocus();
			}
		}

	}

	/**
	 * Each button pair follows its own resolver. For example, in the combined view with a
	 * TerminDTO selected, only the TerminDTO edit and delete buttons are enabled.
	 */
	public void OnSelectionChanged()
	{
		m_f_FristBearbeitenButton.SetEnabled(GetSelectedFristInfo() != null);
		m_f_FristLoeschenButton.SetEnabled(GetSelectedFristInfo() != null);
		m_f_TerminBearbeitenButton.SetEnabled(GetSelectedTerminInfo() != null);
		m_f_TerminLoeschenButton.SetEnabled(GetSelectedTerminInfo() != null);
		m_f_WVBearbeitenButton.SetEnabled(GetSelectedWvInfo() != null);
		m_f_WVLoeschenButton.SetEnabled(GetSelectedWvInfo() != null);
	}

	/**
	 * Sends the edit message to the selected row whatever its type, so double clicking any
	 * combined row opens it for editing.
	 */
	public void OnGesamtBearbeiten()
	{
		DatumDTO dto = m_gesamtView.GetSelectedObject();
		IObjectInfo datum = ObjectInfoHelper.GetObject(dto);
		if (datum != null)
			datum.SetLocalMessage(12628);
	}

	public void OnEinstellungen()
	{

	}

	/**
	 * Built anew on each right click from the TerminDTO table's own selection. "Darstellung" calls
	 * the table's SlotOnColumnDialog.
	 */
	public void OnTerminMenu(JComponent comp)
	{
		PopmenuControl popmenu = new PopmenuControl();
		TerminDTO dto = m_termineView.GetSelectedObject();
		popmenu.AddMenuItem(MENU_TERMIN_NEU, this,"OnTerminNeu()");
		if (dto != null)
		{
			AddTerminMenu(popmenu,dto);
		}
		popmenu.AddSeparator();
		popmenu.AddMenuItem("Darstellung", m_termineView,"SlotOnColumnDialog");
		popmenu.ShowPopup(m_termineView.GetComponent());
	}

	/**
	 * Shared with OnGesamtMenu. Its handlers resolve the selection again through
	 * GetSelectedTerminInfo, which matches this DTO in either view.
	 */
	public void AddTerminMenu(PopmenuControl popmenu, TerminDTO terminDTO)
	{
		popmenu.AddMenuItem(MENU_TERMIN_BEARBEITEN, this,"OnTerminBearbeiten()");
		popmenu.AddMenuItem(MENU_TERMIN_LOESCHEN, this,"OnTerminLoeschen()");
		popmenu.AddSeparator();
		popmenu.AddMenuItem(MENU_TERMIN_KALENDER, this,"OnTerminKalender()");
		// The attachment item appears only when the link object reports itself valid.
		if (terminDTO.m_link_object.IsValid())
			popmenu.AddMenuItem("Anhang öffnen", this,"OnTerminAnhangOeffnen()");
		popmenu.AddSeparator();
		popmenu.AddMenuItem(MENU_TERMIN_DRUCKEN, this,"OnTerminDrucken()");
		JMenuItem erledigen_menu = popmenu.AddMenuItem(MENU_TERMIN_ERLEDIGEN, this,"OnTerminErledigen()");
		// A done entry keeps the item, but the item is disabled.
		erledigen_menu.setEnabled(!terminDTO.m_erledigt);
	}

	/**
	 * Same structure as OnTerminMenu, using the WvDTO table.
	 */
	public void OnWvMenu(JComponent comp)
	{
		PopmenuControl popmenu = new PopmenuControl();
		WvDTO dto = m_wvView.GetSelectedObject();
		popmenu.AddMenuItem(MENU_WV_NEU, this,"OnWvNeu()");
		if (dto != null)
		{
			AddWvMenu(popmenu,dto);
		}
		popmenu.AddSeparator();
		popmenu.AddMenuItem("Darstellung", m_wvView,"SlotOnColumnDialog");
		popmenu.ShowPopup(m_wvView.GetComponent());
	}

	/**
	 * Same structure as OnTerminMenu, using the FristDTO table.
	 */
	public void OnFristMenu(JComponent comp)
	{
		PopmenuControl popmenu = new PopmenuControl();
		FristDTO dto = m_fristenView.GetSelectedObject();
		popmenu.AddMenuItem(MENU_FRIST_NEU, this,"OnFristNeu()");
		if (dto != null)
		{
			AddFristMenu(popmenu,dto);
		}
		popmenu.AddSeparator();
		popmenu.AddMenuItem("Darstellung", m_fristenView,"SlotOnColumnDialog");
		popmenu.ShowPopup(m_fristenView.GetComponent());
	}

	public void AddFristMenu(PopmenuControl popmenu, FristDTO fristDTO)
	{
		popmenu.AddMenuItem(MENU_FRIST_BEARBEITEN, this,"OnFristBearbeiten()");
		popmenu.AddMenuItem(MENU_FRIST_LOESCHEN, this,"OnFristLoeschen()");
		popmenu.AddSeparator();
		popmenu.AddMenuItem(MENU_FRIST_KALENDER, this,"OnFristKalender()");
		boolean link_auslöser = fristDTO.m_link_object.IsValid();
		boolean link_erledigt = fristDTO.m_link_erledigt_object.IsValid();
		// The submenu appears when either link is valid, and each item is enabled by its own link.
		// For example, a valid trigger link with an invalid done link shows the first item enabled
		// and the second disabled.
		if (link_auslöser || link_erledigt)
		{
			JMenu menu = popmenu.AddMenu("Anhang öffnen");
			popmenu.AddMenuItem(menu,"Auslösendes Ereignis ", this,"OnFristAnhangAusloesenOeffnen()").setEnabled(link_auslöser);
			popmenu.AddMenuItem(menu,"Erledigendes Ereignis ", this,"OnFristAnhangErledigenOeffnen()").setEnabled(link_erledigt);
		}
		popmenu.AddSeparator();
		popmenu.AddMenuItem(MENU_FRIST_DRUCKEN, this,"OnFristDrucken()");
	}

	/**
	 * Always offers all three "new" entries, then adds the action block that matches the selected
	 * row's type.
	 */
	public void OnGesamtMenu(JComponent comp)
	{
		PopmenuControl popmenu = new PopmenuControl();
		DatumDTO datumDTO = m_gesamtView.GetSelectedObject();
		popmenu.AddMenuItem(MENU_TERMIN_NEU, this, "OnTerminNeu()");
		popmenu.AddMenuItem(MENU_WV_NEU, this, "OnWvNeu()");
		popmenu.AddMenuItem(MENU_FRIST_NEU, this, "OnFristNeu()");
		if (datumDTO != null)
		{
			popmenu.AddSeparator();
			if (datumDTO instanceof TerminDTO)
				AddTerminMenu(popmenu,(TerminDTO) datumDTO);
			else if (datumDTO instanceof WvDTO)
				AddWvMenu(popmenu,(WvDTO) datumDTO);
			else if (datumDTO instanceof FristDTO)
				AddFristMenu(popmenu,(FristDTO) datumDTO);
		}
		popmenu.AddSeparator();
		popmenu.AddMenuItem("Darstellung", m_gesamtView, "SlotOnColumnDialog");
		popmenu.ShowPopup(m_gesamtView.GetComponent());
	}

	public void AddWvMenu(PopmenuControl popmenu, WvDTO wvDTO)
	{
		popmenu.AddMenuItem(MENU_WV_BEARBEITEN, this,"OnWvBearbeiten()");
		popmenu.AddMenuItem(MENU_WV_LOESCHEN, this,"OnWvLoeschen()");
		popmenu.AddSeparator();
		popmenu.AddMenuItem(MENU_WV_KALENDER, this,"OnWvKalender()");
		if (wvDTO.m_link_object.IsValid())
			popmenu.AddMenuItem("Anhang öffnen", this,"OnWvAnhangOeffnen()");
		popmenu.AddSeparator();
		popmenu.AddMenuItem(MENU_WV_DRUCKEN, this,"OnWvDrucken()");
		JMenuItem verfristen_menu = popmenu.AddMenuItem(MENU_WV_VERFRISTEN, this,"OnWvVerfristen()");
		JMenuItem erledigen_menu = popmenu.AddMenuItem(MENU_WV_ERLEDIGEN, this,"OnWvErledigen()");
		// Postponing and completing are both disabled for entries that are already done.
		if (wvDTO.m_erledigt)
		{
			erledigen_menu.setEnabled(false);
			verfristen_menu.setEnabled(false);
		}
	}

	/**
	 * Shows the content page when the unfiltered combined list is non-empty, and the empty page
	 * otherwise.
	 */
	public void CheckStackPage()
	{
		if (m_gesamt_list.size() > 0)
		{
			ShowFristenPage();
		}
		else
		{
			m_fristenStack.ShowPage(fm_LeerPage);
		}
	}

	public void ShowFristenPage()
	{
		m_fristenStack.ShowPage(fm_TerminePage);
	}


	/**
	 * Works on a copy and removes each entry that fails the status or Bearbeiter test. For
	 * example, with "Aktuelle" and Bearbeiter X, the entries A (done, X), B (open, X) and C (open,
	 * Y) reduce to B alone. When the Bearbeiter combo is not on its "all" flag, GetCurrentInfo
	 * must return an entry.
	 */
	protected <T extends DatumDTO> List<T> ListeFiltern(List<T> datuminfo_liste)
	{
		boolean aktuelle = m_erledigteCombo.GetCurrentFlag() == FLAG_AKTUELLE_FRISTEN;
		boolean erledigte = m_erledigteCombo.GetCurrentFlag() == FLAG_ERLEDIGTE_FRISTEN;
		boolean alle_bearbeiter = m_bearbeiterCombo.GetCurrentFlag() == FLAG_ALLE_BEARBEITER;
		ZenlatroUID current_bearbeiter = alle_bearbeiter ? ZenlatroUID.NullID() : m_bearbeiterCombo.GetCurrentInfo().GetZenlatroUID();

		List<T> filter_list = new LinkedList<>(datuminfo_liste);

		for (DatumDTO dto : datuminfo_liste)
		{
			if (aktuelle && dto.m_erledigt)
				filter_list.remove(dto);
			else if (erledigte && !dto.m_erledigt)
				filter_list.remove(dto);

			// Tested independently of the status branch. If both tests fail, the second remove
			// finds nothing more to remove.
			if (!alle_bearbeiter && !dto.m_user_uid.equals(current_bearbeiter))
				filter_list.remove(dto);
		}
		return filter_list;
	}


	/**
	 * Left empty, so the enabled state of this page's controls is not changed through this hook.
	 */
	@Override
	protected void SetPageEnabled(boolean enable)
	{
	}




}
