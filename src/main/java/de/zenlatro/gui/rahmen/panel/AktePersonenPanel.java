/*
 * Shows open Akten, Büroordner and Personen in one list, grouped Akten first, then Ordner, then
 * Personen, with a divider before each later group that has visible entries. AddBrowse and
 * RemoveBrowse change one of three group lists, and CompleteContent rebuilds the shown list from
 * them, applies the magnifier text filter and restores the selection. Network callbacks registered
 * in InitAnwender close entries whose objects were deleted, clear cached Akte texts or repaint;
 * ExitAnwender disconnects and empties everything. Context menus per entry type route mostly to
 * MainActionTarget, and the up/down buttons reorder an entry within its group. SetCountLabel must
 * be called before any content change, because SetRegularCount writes to the controls it stores.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.action.MainActionTarget;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.PersonVerwaltung;
import de.zenlatro.jpa.helper.HtmlHelper;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.InfoListControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LupeControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;

import java.awt.Point;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtAktenNummernKreis;
import persistent.QPtPerson;

public class AktePersonenPanel extends de.zenlatro.gui.rahmen.panel.Ui_AktenPersonenPanel implements ICallbackListener, ICountPanel
{

	/**
	 * The list control that displays the entries; its content is rebuilt from the three group
	 * lists below by CompleteContent.
	 */
	InfoListControl m_akteperson_control = new InfoListControl(fm_AktePersonenList).SetSyncPrefetch();
	/**
	 * The three group lists are the model: they hold every open entry in user order, unaffected by
	 * the filter, and their order is what the up/down buttons change.
	 */
	List<IObjectInfo> m_akte_list = new LinkedList<IObjectInfo>();
	List<IObjectInfo> m_person_list = new LinkedList<IObjectInfo>();
	List<IObjectInfo> m_ordner_list = new LinkedList<IObjectInfo>();
	List<IObjectInfo> m_komplett_list = new LinkedList<IObjectInfo>(); // Liste
																		// mit
																		// den
																		// kompletten
																		// Inhalten

	IObjectInfo m_leer_info = InfoListControl.GetDivider();
	/**
	 * Both stay null until SetCountLabel is called; SetRegularCount writes to them on every
	 * content change.
	 */
	LabelControl m_count_label = null;
	ZenlatroSVGButton m_count_button = null;

	/**
	 * The filter callback fires OnTextfilterChanged, which rebuilds the displayed list with the
	 * new filter text.
	 */
	private LupeControl m_lupe_control = new LupeControl(fm_FilterButton, 1000).ConnectFilterChanged(() -> OnTextfilterChanged()).SetOffset(0, 0);
	ComponentControl m_updown_panel = new ComponentControl(fm_UpDownPanel);
	ButtonControl m_up_button = new ButtonControl(fm_ViewUpButton);
	ButtonControl m_down_button = new ButtonControl(fm_ViewDownButton);
	
	/**
	 * Name of a Bearbeiter parameter read in OnKontextAkte; when it is true the bulk-close entries
	 * are left out of the Akte menu.
	 */
	public final static String KEINE_KONTEXT_AKTEN_SCHLIESSEN = "KEINE_KONTEXT_AKTEN_SCHLIESSEN";

	public AktePersonenPanel()
	{
		// Init runs first, so the Grau_A10 background set below replaces the dark panel background
		// Init sets, while the viewport keeps the dark colour.
		Init();

		fm_AktePersonenScrollPane.getViewport()
		.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));

		setBackground(SwingColorHelper.Grau_A10);
	}

	private void Init()
	{
		setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));

		fm_AktePersonenScrollPane.getViewport()
		.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));

		setOpaque(true);
		m_akteperson_control.SetLeerText("Keine Akte ausgew\u00e4hlt.");
		// The same item text key 5641 is what IsFilter searches, so the filter matches against
		// that text.
		m_akteperson_control.SetTextFlag(5641);
		m_akteperson_control.CheckLeerText();
		m_akteperson_control.SetMessageTextFont(SwingFontHelper.GetMessagePaneSmallFont());
		// Slots are given as method-name strings, so renaming OnKontextMenu, OnSelectionChanged,
		// OnSelectionUp or OnSelectionDown has to be mirrored in these strings.
		m_akteperson_control.ConnectKontextMenuClicked(this, "OnKontextMenu()", Object.class);
		m_akteperson_control.ConnectSelectionChanged(this, "OnSelectionChanged()");

		m_up_button.ConnectClicked(this, "OnSelectionUp()");
		m_down_button.ConnectClicked(this, "OnSelectionDown()");
	}

	public void Test(JList list)
	{
		m_akteperson_control.SetTestComponent(list);
	}

	public void InitAnwender()
	{
		// Deletions of Akten and Personen close matching entries, Nummernkreis class changes clear
		// cached Akte texts, and lock changes repaint; ExitAnwender undoes all of these
		// registrations with one Disconnect.
		Network.GetClientManager().ConnectObjectDeleted(this, new Class[] { QPtAkte.class });
		Network.GetClientManager().ConnectObjectDeleted(this, new Class[] { QPtPerson.class });
		Network.GetClientManager().ConnectClassStateChanged(this, new Class[] { QPtAktenNummernKreis.class });
		Network.GetClientManager().ConnectObjectLockChanged(this);
	}

	private void OnTextfilterChanged()
	{

		// The up/down panel is hidden while a filter is set and shown again once it is cleared;
		// then the shown list is rebuilt.
		fm_UpDownPanel.setVisible(!m_lupe_control.HasFilter());
		CompleteContent();
	}

	public void OnClassStateChanged(Collection<String> klasse)
	{
		ClearOffeneAktenAktenzeichenCache();
	}

	public void OnObjectStateChanged(Collection<ZenlatroUID> uid)
	{
		// Repaint is routed through SwingBasic.Run here, as in the other network callbacks, rather
		// than called directly.
		SwingBasic.Run(() -> repaint());

	}

	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock)
	{
		SwingBasic.Run(() -> repaint());
	}

	public void OnCallbackMessage(Collection<String> lock_list)
	{

	}

	public void OnObjectDeletedChanged(Collection<ZenlatroUID> uid)
	{

		// The loop runs over a fresh list built from all three groups, so it does not depend on
		// the group lists staying unchanged while closes are scheduled.
		List<IObjectInfo> alle_list = new LinkedList<IObjectInfo>();
		alle_list.addAll(m_akte_list);
		alle_list.addAll(m_person_list);
		alle_list.addAll(m_ordner_list);
		Iterator<IObjectInfo> alle_offenen_it = alle_list.iterator();
		while (alle_offenen_it.hasNext())
		{
			IObjectInfo offene = alle_offenen_it.next();
			// Every open entry whose UID is in the deleted set gets closed. The close is handed to
			// SwingBasic.Run.
			if (uid.contains(offene.GetZenlatroUID()))
			{
				SwingBasic.Run(() -> GuiVerwaltung.CloseBrowseSilent(offene));
			}
		}
	}

	private void ClearOffeneAktenAktenzeichenCache()
	{
		Iterator<IObjectInfo> akte_it = m_akte_list.iterator();
		while (akte_it.hasNext())
		{
			IObjectInfo akte = akte_it.next();

			// Drops three cached item values per open Akte, among them 18400, whose text labels
			// the Akte menu entries, and 5641, which the list control uses and IsFilter searches.
			akte.ClearCache(18400L);
			akte.ClearCache(18441L);
			akte.ClearCache(5641L);
		}
		SwingBasic.Run(() -> repaint());
	}

	public void ExitAnwender()
	{
		// Disconnect comes first so no callback is handled while the lists are being emptied.
		Network.GetClientManager().Disconnect(this);
		RemoveAllBrowse();
	}

	// --- call-backs von außen ---

	public void ConnectSelectionChanged(Object receiver, String slot, Class<Object> klasse)
	{
		// Lets outside code react to selection changes of the inner list control.
		m_akteperson_control.ConnectSelectionChanged(receiver, slot, klasse);
	}

	// --- ende call backs von außen ---

	public void AddBrowse(IObjectInfo browseinfo)
	{
		if (browseinfo == null)
			return;

		// Any filter is cleared first so the new entry is visible after the rebuild.
		if (m_lupe_control.HasFilter())
			m_lupe_control.ClearFilter();

		// IsOffeneAkte checks the list control, so an entry that is already shown is neither added
		// twice nor reselected.
		if (IsOffeneAkte(browseinfo)) // wenn doppelt ausgewählt wird, liste
										// nicht ergänzen
		{
			return;
		}

		// Ordner is tested before Person; anything that is neither goes into the Akte group.
		if (browseinfo.IsOrdner())
			AddOrdner(browseinfo);
		else if (browseinfo.IsPerson())
			AddPerson(browseinfo);
		else
			AddAkte(browseinfo);

	}

	public boolean IsOffeneAkte(IObjectInfo browseinfo)
	{
		// Answers from the list control's current content rather than from the group lists.
		return m_akteperson_control.Contains(browseinfo);
	}

	public void ShowBrowse(IObjectInfo browseinfo)
	{

		if (m_lupe_control.HasFilter())
			m_lupe_control.ClearFilter();

		// An entry that is not open is left alone; ShowBrowse never adds anything.
		if (IsOffeneAkte(browseinfo))
		{
			m_akteperson_control.SetSelectedObject(browseinfo, true);
		}

	}
	private void AddAkte(IObjectInfo akteinfo)
	{

		if (m_lupe_control.HasFilter())
			m_lupe_control.ClearFilter();

		// The new Akte goes to the end of its group; CompleteContent then shows it and sets the
		// previous selection again.
		m_akte_list.add(akteinfo);
		CompleteContent();

	}
	private void AddPerson(IObjectInfo personinfo)
	{

		if (m_lupe_control.HasFilter())
			m_lupe_control.ClearFilter();

		m_person_list.add(personinfo);
		CompleteContent();
	}
	private void AddOrdner(IObjectInfo ordnerinfo)
	{
		if (m_lupe_control.HasFilter())
			m_lupe_control.ClearFilter();

		m_ordner_list.add(ordnerinfo);
		CompleteContent();
	}

	public IObjectInfo GetSelectedBrowse()
	{
		return m_akteperson_control.GetSelectedObject();
	}

	public IObjectInfo GetSelectedPerson()
	{
		IObjectInfo personinfo = m_akteperson_control.GetSelectedObject();

		// Returns null both when nothing is selected and when the selection is an Akte or Ordner.
		if (personinfo != null && personinfo.IsPerson())
		{
			return personinfo;
		}
		return null;
	}
	public boolean ContainsBrowse(IObjectInfo browse)
	{
		return IsOffeneAkte(browse);
	}
	public void RemoveBrowse(IObjectInfo browse)
	{
		// The filter is cleared first so that m_komplett_list and the shown order agree when the
		// neighbour is picked.
		if (m_lupe_control.HasFilter())
			m_lupe_control.ClearFilter();
		if (IsOffeneAkte(browse))
		{
			m_akteperson_control.RemoveObject(browse);
			m_akte_list.remove(browse);
			m_person_list.remove(browse);
			m_ordner_list.remove(browse);
			// The old position is read before CompleteContent rebuilds m_komplett_list without the
			// removed entry.
			int alt_index = m_komplett_list.indexOf(browse);
			CompleteContent();

			if (m_komplett_list.size() > 0)
			{
				// The entry now at the old index is selected, clamped to the last one: with
				// m_komplett_list A1, A2, P1, removing A2 (index 1) selects P1, while removing P1
				// (index 2) leaves two entries and selects A2.
				int neu_index = alt_index;
				if (alt_index >= m_komplett_list.size())
				{
					neu_index = m_komplett_list.size() - 1;
				}
				IObjectInfo neu_browse = m_komplett_list.get(neu_index);
				m_akteperson_control.SetSelectedObject(neu_browse);
			}
		}
	}

	public boolean IsAkte()
	{
		return m_akte_list.size() > 0;
	}

	public boolean IsPerson()
	{
		return m_person_list.size() > 0;
	}

	public boolean IsOrdner()
	{
		return m_ordner_list.size() > 0;
	}

	private void CompleteContent()
	{
		// The current selection is saved here and set again after the list is replaced.
		IObjectInfo selection = m_akteperson_control.GetSelectedObject();

		// Display order is Akte, Ordner, Person, each filtered, with the divider only before a
		// later group that has visible entries: two Akten, no Ordner and one Person give A1, A2,
		// divider, P1, and only Personen give a list that starts with the divider.
		List<IObjectInfo> result_list = new LinkedList<IObjectInfo>();
		m_komplett_list.clear();

		List<IObjectInfo> akte_filter_list = GetFilterList(m_akte_list);
		if (!akte_filter_list.isEmpty())
			result_list.addAll(akte_filter_list);

		// m_komplett_list gets the unfiltered groups in the same order and without dividers; its
		// size is what SetRegularCount shows, so the count ignores the filter.
		m_komplett_list.addAll(m_akte_list);

		List<IObjectInfo> ordner_filter_list = GetFilterList(m_ordner_list);
		if (!ordner_filter_list.isEmpty())
		{
			result_list.add(m_leer_info);
			result_list.addAll(ordner_filter_list);
		}
		m_komplett_list.addAll(m_ordner_list);

		List<IObjectInfo> person_filter_list = GetFilterList(m_person_list);
		if (!person_filter_list.isEmpty())
		{
			result_list.add(m_leer_info);
			result_list.addAll(person_filter_list);
		}
		m_komplett_list.addAll(m_person_list);

		m_akteperson_control.SetObjectList(result_list); // mit allen filtern
		if (selection != null)
			m_akteperson_control.SetSelectedObject(selection);

		SetRegularCount();
	}

	public List<IObjectInfo> GetFilterList(List<IObjectInfo> list)
	{
		// With no filter the given list itself is returned, so callers must only read the result.
		if (m_lupe_control.HasFilter())
		{
			// The filter is lowercased here and IsFilter lowercases the item text, so matching
			// ignores case.
			String filter = m_lupe_control.GetFilter().toLowerCase();

			List<IObjectInfo> result_list = new LinkedList<IObjectInfo>();
			for (IObjectInfo item : list)
			{
				if (IsFilter(item, filter))
				{
					result_list.add(item);
				}
			}
			return result_list;
		}
		else
		{
			return list;
		}
	}

	private boolean IsFilter(IObjectInfo item, String filter)
	{
		String bezeichnung_html = item.GetItemText(5641);
		// The three label prefixes are removed before matching so a filter such as "weg" does not
		// hit an entry just because it contains "Wegen:"; the rest is a plain substring test.
		String bezeichnung_plain = HtmlHelper.GetPlainText(bezeichnung_html).replace("Wegen:", "")
		.replace("Kategorie:", "").replace("Bearbeiter:", "").toLowerCase();

		return bezeichnung_plain.contains(filter);
	}

	public void OnVisible(boolean visible)
	{
		m_akteperson_control.CheckGlassPane();
	}

	public void OnSelectionChanged()
	{
		IObjectInfo selected = m_akteperson_control.GetSelectedObject();
		// With no selection both buttons are disabled; otherwise each is disabled at the edge of
		// the selected entry's group.
		if (selected == null)
		{
			m_up_button.SetEnabled(false);
			m_down_button.SetEnabled(false);
		}
		else
		{
			m_up_button.SetEnabled(!IsBeginnOfList(selected));
			m_down_button.SetEnabled(!IsEndOfList(selected));
		}

	}

	public void OnSelectionUp()
	{
		IObjectInfo selected = m_akteperson_control.GetSelectedObject();
		if (selected != null)
		{
			// The entry is passed to the move of all three groups instead of looking up its group;
			// since the groups are separate lists, an entry never moves past a divider.
			ListHelper.MoveUp(m_akte_list, selected);
			ListHelper.MoveUp(m_person_list, selected);
			ListHelper.MoveUp(m_ordner_list, selected);
			// After the rebuild the moved entry is selected again and the buttons are recomputed
			// for its new position.
			CompleteContent();
			m_akteperson_control.SetSelectedObject(selected, true);
			m_up_button.SetEnabled(!IsBeginnOfList(selected));
			m_down_button.SetEnabled(!IsEndOfList(selected));
		}
	}

	public void OnSelectionDown()
	{
		IObjectInfo selected = m_akteperson_control.GetSelectedObject();
		if (selected != null)
		{
			ListHelper.MoveDown(m_akte_list, selected);
			ListHelper.MoveDown(m_person_list, selected);
			ListHelper.MoveDown(m_ordner_list, selected);

			CompleteContent();
			m_akteperson_control.SetSelectedObject(selected, true);
			m_up_button.SetEnabled(!IsBeginnOfList(selected));
			m_down_button.SetEnabled(!IsEndOfList(selected));
		}
	}

	private boolean IsBeginnOfList(IObjectInfo selected)
	{

		// True when the entry is first in any of the three groups, which disables the up button at
		// each group boundary.
		return selected.equals(ListHelper.GetFirstElement(m_akte_list))
				|| selected.equals(ListHelper.GetFirstElement(m_ordner_list))
				|| selected.equals(ListHelper.GetFirstElement(m_person_list));

	}

	private boolean IsEndOfList(IObjectInfo selected)
	{

		return selected.equals(ListHelper.GetLastElement(m_akte_list))
				|| selected.equals(ListHelper.GetLastElement(m_ordner_list))
				|| selected.equals(ListHelper.GetLastElement(m_person_list));

	}

	public void OnKontextMenu(Object item)
	{
		// The item argument is not used; the menu follows the current selection, and a selection
		// that is none of the three types opens no menu.
		IObjectInfo selected_info = m_akteperson_control.GetSelectedObject();

		if (selected_info != null)
		{
			if (selected_info.IsPerson())
			{
				OnKontextPerson(selected_info);
			}
			else if (selected_info.IsOrdner())
			{
				OnKontextOrdner(selected_info);
			}
			else if (selected_info.IsAkte())
			{
				OnKontextAkte(selected_info);
			}
		}
		else
		{
			// With no selection only create and open actions are offered.
			OnKontextLeer();
		}
	}

	private void OnKontextLeer()
	{
		PopmenuControl popcontrol = new PopmenuControl();

		popcontrol.AddMenuItem("Neue Akte", MainActionTarget.GetActionTarget(), "OnAkteNeu()");
		popcontrol.AddMenuItem("Akte öffnen", MainActionTarget.GetActionTarget(), "OnAkteOeffnen()");
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem("Neuer Büroordner", MainActionTarget.GetActionTarget(), "OnOrdnerNeu()");
		popcontrol.AddMenuItem("Büroordner öffnen", MainActionTarget.GetActionTarget(), "OnBueroOrdnerOeffnen()"); 
		popcontrol.AddMenuItem("Protokollordner öffnen", MainActionTarget.GetActionTarget(), "OnProtokollOrdnerOeffnen()"); 
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem("Neue Person", MainActionTarget.GetActionTarget(), "OnPersonNeu()");
		popcontrol.AddMenuItem("Person öffnen", MainActionTarget.GetActionTarget(), "OnPersonOeffnen()");
		popcontrol.ShowPopup(this);

	}

	private void OnKontextAkte(IObjectInfo akte_info)
	{
		// Both positions are taken from the unfiltered m_akte_list.
		boolean is_akten_up = IsAktenUp(akte_info);
		boolean is_akten_down = IsAktenDown(akte_info);
		boolean is_filter = m_lupe_control.HasFilter();
		boolean is_keine_aktenschließen = Network.GetClientManager().GetAnmeldeBearbeiter().GetParamBool(KEINE_KONTEXT_AKTEN_SCHLIESSEN);
		String aktenzeichen = akte_info.GetItemText(18400);

		PopmenuControl popcontrol = new PopmenuControl();
		popcontrol.AddMenuItem("Neue Akte", MainActionTarget.GetActionTarget(), "OnAkteNeu()");
		popcontrol.AddMenuItem("Akte öffnen", MainActionTarget.GetActionTarget(), "OnAkteOeffnen()");
		popcontrol.AddMenuItem("Akte suchen", MainActionTarget.GetActionTarget(), "OnAkteSuchen()");
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem(String.format("%s schließen", aktenzeichen), MainActionTarget.GetActionTarget(), "OnAkteSchliessen()");

		// Bulk-close entries appear only when the Bearbeiter parameter is off, no filter is set,
		// since positions in m_akte_list match the shown order only without a filter, and another
		// Akte lies above or below.
		if (!is_keine_aktenschließen && !is_filter && (is_akten_up || is_akten_down))
		{
			popcontrol.AddSeparator();
			popcontrol.AddMenuItem("Andere Akten schließen", () -> OnCloseAndereAkten(akte_info));
			if (is_akten_up)
				popcontrol.AddMenuItem("Akten oberhalb schließen", () -> OnCloseObereAkten(akte_info));

			if (is_akten_down)
				popcontrol.AddMenuItem("Akten unterhalb schließen", () -> OnCloseUntereAkten(akte_info));
		}

		// Flag 1935 adds a save entry here, as it does in the Ordner and Person menus.
		if (akte_info.GetDatenBool(1935))
		{

			popcontrol.AddMenuItem(String.format("%s speichern", aktenzeichen),
					MainActionTarget.GetActionTarget(), "OnAkteSpeichern()");
		}

		// Flag 9606 chooses between the reactivate and Ablagezeichen entries and the edit,
		// Unterakte, copy and ablegen entries; the two sets never appear together.
		if (akte_info.GetDatenBool(9606))
		{
			popcontrol.AddSeparator();
			popcontrol.AddMenuItem(String.format("%s reaktivieren", aktenzeichen),
					MainActionTarget.GetActionTarget(), "OnAkteReaktivieren()");
			popcontrol.AddMenuItem(String.format("%s Ablagezeichen ändern", aktenzeichen),
					MainActionTarget.GetActionTarget(), "OnAblagezeichenAendern()");
		}
		else
		{
			popcontrol.AddSeparator();
			popcontrol.AddMenuItem(String.format("%s Aktenzeichen ändern", aktenzeichen),
					MainActionTarget.GetActionTarget(), "OnAktenzeichenAendern()");
			popcontrol.AddMenuItem(String.format("%s Unterakte anlegen", aktenzeichen),
					MainActionTarget.GetActionTarget(), "OnCreateUnterakte()");
			popcontrol.AddMenuItem(String.format("%s Akte kopieren", aktenzeichen),
					MainActionTarget.GetActionTarget(), "OnCopyAkte()");
			popcontrol.AddMenuItem(String.format("%s ablegen", aktenzeichen),
					MainActionTarget.GetActionTarget(), "OnAkteAblegen()");
		}
		if (akte_info.GetDatenBool(1914))
		{
			popcontrol.AddMenuItem(String.format("%s in Standort übernehmen", aktenzeichen),
					MainActionTarget.GetActionTarget(), "OnAkteStandortUebernehnem()");
		}

		// The delete entry is offered only when the logged-in Bearbeiter equals the object stored
		// under 9607.
		if (Network.GetClientManager().GetAnmeldeBearbeiter().equals(akte_info.GetDatenObject(9607)))
		{
			popcontrol.AddSeparator();
			popcontrol.AddMenuItem(String.format("%s löschen", aktenzeichen), MainActionTarget.GetActionTarget(),
					"OnAkteLoeschen()");
		}

		popcontrol.ShowPopup(this);
	}

	private void OnCloseUntereAkten(IObjectInfo akteInfo)
	{
		// Closes everything after the clicked Akte: with four Akten and the clicked one at index
		// 1, bounds 2 and 3 are passed. The menu offers this only when IsAktenDown holds.
		int index = m_akte_list.indexOf(akteInfo);
		List<IObjectInfo> untere_akten = ListHelper.GetSubListIndex(m_akte_list, index + 1, m_akte_list.size() - 1);
		GuiVerwaltung.CloseAkten(untere_akten);
	}

	private void OnCloseObereAkten(IObjectInfo akteInfo)
	{
		// Passes bounds 0 and index - 1, for example 0 and 1 for a clicked Akte at index 2;
		// offered only when IsAktenUp holds.
		int index = m_akte_list.indexOf(akteInfo);
		List<IObjectInfo> obere_akten = ListHelper.GetSubListIndex(m_akte_list, 0, index - 1);
		GuiVerwaltung.CloseAkten(obere_akten);
	}

	private void OnCloseAndereAkten(IObjectInfo akteInfo)
	{
		// Every Akte but the clicked one is handed to CloseAkten; Ordner and Personen stay open.
		List<IObjectInfo> andere_akten = ListHelper.CopyList(m_akte_list);
		andere_akten.remove(akteInfo);
		GuiVerwaltung.CloseAkten(andere_akten);
	}

	private boolean IsAktenDown(IObjectInfo akteInfo)
	{
		// An Akte not in the list gives index -1, so this is true whenever the list is non-empty,
		// while IsAktenUp is false for it.
		int index = m_akte_list.indexOf(akteInfo);
		return m_akte_list.size() > index + 1;
	}

	private boolean IsAktenUp(IObjectInfo akteInfo)
	{
		int index = m_akte_list.indexOf(akteInfo);
		return index > 0;
	}

	private void OnKontextOrdner(IObjectInfo ordner_info)
	{

		// The Ordner label is cut to 30 characters by TextBegrenzen before it is used in the menu
		// texts.
		String bezeichnung = StringHelper.TextBegrenzen(ordner_info.GetItemText(18436), 30);

		PopmenuControl popcontrol = new PopmenuControl();
		popcontrol.AddMenuItem("Neuer Büroordner", MainActionTarget.GetActionTarget(), "OnOrdnerNeu()");
		popcontrol.AddMenuItem("Büroordner öffnen", MainActionTarget.GetActionTarget(), "OnBueroOrdnerOeffnen()"); 
		popcontrol.AddMenuItem("Protokollordner öffnen", MainActionTarget.GetActionTarget(), "OnProtokollOrdnerOeffnen()"); 
		popcontrol.AddMenuItem("Ordner suchen", MainActionTarget.GetActionTarget(), "OnOrdnerSuchen()");
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem(String.format("%s schließen", bezeichnung), MainActionTarget.GetActionTarget(),
				"OnOrdnerSchliessen()");

		if (ordner_info.GetDatenBool(1935))
		{

			popcontrol.AddMenuItem(String.format("%s speichern", bezeichnung), MainActionTarget.GetActionTarget(),
					"OnOrdnerSpeichern()");
		}
		if (Network.GetClientManager().GetAnmeldeBearbeiter().equals(ordner_info.GetDatenObject(9607)))
		{
			popcontrol.AddSeparator();
			popcontrol.AddMenuItem(String.format("%s löschen", bezeichnung), MainActionTarget.GetActionTarget(),
					"OnOrdnerLoeschen()");
		}
		popcontrol.ShowPopup(this);
	}

	private void OnKontextPerson(IObjectInfo person_info)
	{
		String name = StringHelper.TextBegrenzen(person_info.GetItemText(22602), 30);

		PopmenuControl popcontrol = new PopmenuControl();
		popcontrol.AddMenuItem("Neue Person", MainActionTarget.GetActionTarget(), "OnPersonNeu()");
		popcontrol.AddMenuItem("Person öffnen", MainActionTarget.GetActionTarget(), "OnPersonOeffnen()");
		popcontrol.AddMenuItem("Person suchen", MainActionTarget.GetActionTarget(), "OnPersonSuchen()");
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem(String.format("%s schließen", name), MainActionTarget.GetActionTarget(),
				"OnPersonSchliessen");
		if (person_info.GetDatenBool(1935))
		{
			popcontrol.AddMenuItem(String.format("%s speichern", name), MainActionTarget.GetActionTarget(),
					"OnPersonSpeichern()");
		}
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem("Vertreter hinzufügen", MainActionTarget.GetActionTarget(), "OnPersonVertreter()");
		popcontrol.AddMenuItem("Ansprechpartner hinzufügen", MainActionTarget.GetActionTarget(), "OnPersonAnsprechpartner()");
		// Unlike the other entries this one targets the panel itself, so OnPersonAnrufNeu must
		// stay public under this name.
		popcontrol.AddMenuItem("Anruf aufnehmen", this, "OnPersonAnrufNeu()");
		popcontrol.AddSeparator();
		popcontrol.AddMenuItem(String.format("%s löschen", name), MainActionTarget.GetActionTarget(),
				"OnPersonLoeschen()");

		popcontrol.ShowPopup(this);
	}

	public void OnPersonAnrufNeu()
	{
		// Does nothing when the selection is not a Person.
		IObjectInfo person = GetSelectedPerson();
		if (person != null)
			PersonVerwaltung.TelefonEintragNeu(person);
	}

	/**
	 * Liefert die Liste alle offenen Akten, auch die die im Filter sind
	 */
	public List<IObjectInfo> GetAlleAkten()
	{

		// Returns the field itself; a caller's change to it is not shown and not counted until the
		// next CompleteContent.
		return m_akte_list;

	}
	public List<IObjectInfo> GetAllePersonen()
	{
		return m_person_list;

	}
	public List<IObjectInfo> GetAlleOrdner()
	{
		return m_ordner_list;

	}

	public void RemoveAllBrowse()
	{
		// Empties the model, the control and its selection, then shows a count of zero.
		m_ordner_list.clear();
		m_akte_list.clear();
		m_person_list.clear();
		m_komplett_list.clear();
		m_akteperson_control.ClearObjectSet();
		m_akteperson_control.ClearSelection();
		SetRegularCount();
	}
	public IObjectInfo GetBrowseOnMouse(Point pos)
	{
		// convertPointFromScreen changes the given Point in place, so the caller's point ends up
		// in list coordinates.
		SwingUtilities.convertPointFromScreen(pos, m_akteperson_control.GetComponent());
		return m_akteperson_control.GetObjectAtPos(pos);
	}

	@Override
	public void SetCountLabel(LabelControl label, ZenlatroSVGButton button)
	{
		m_count_label = label;
		m_count_button = button;
	}

	public void SetRegularCount()
	{
		// Counts m_komplett_list, so neither dividers nor the filter affect the number.
		int content_size = m_komplett_list.size();
		m_count_label.SetText(PanelHelper.GetRegularCount(content_size));
		m_count_button.setOverlayUri("");
	}

	public void ReReadContent()
	{
		// Only repaints; the entries themselves are not reloaded.
		repaint();
	}

}
