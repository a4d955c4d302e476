/*
 * Edits the keyboard shortcuts and favourite marks of the menu actions. Init loads the actions
 * from MainActionManager and sorts them, shows them filtered by the combo and search text, and
 * builds a map from keystroke to action plus the favourite checks. Key presses on a selected row
 * assign or clear a keystroke, and the map is checked first so that no keystroke goes to two
 * actions. The buttons reload keystrokes from the default or the user shortcut file or remove them
 * all, each time rebuilding the map. Exit writes keystrokes and favourites to the user shortcut
 * file, then empties the list, so Init must run again before the page is reused.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.fx.app.AppVerwaltenDialog;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.appengine.ZenlatroAppAction;
import de.zenlatro.gui.appengine.ZenlatroAppLoader;
import de.zenlatro.gui.helper.ShortCutHelper;
import de.zenlatro.jpa.app.AppTransferHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;
import javax.xml.bind.JAXBException;

import persistent.IObjectInfo;

public class ShortCutPropPage extends Ui_ShortCutPropPage
{
	// -- Messages ----------------------------------------------------------------------------------------------------------	
	
	protected static MessageInfo me_keine_sc()
	{
		return new MessageInfo(
				"Tastenkürzel entfernen",
				"Möchten Sie alle Tastenkürzel entfernen? Alle selbst erstellten oder geänderten Tastenkürzel gehen unwiderruflich verloren",
				"Entfernen", "Abbruch", Modus.Warnung);
	}

	protected static MessageInfo me_standard_sc()
	{
		// Confirmation for OnStandardSC; callers treat Ergebnis.Button1, the first button, as
		// consent.
		return new MessageInfo(
				"Tastenkürzel zurücksetzen",
				"Möchten Sie alle Tastenkürzel auf die Standardeinstellung zurücksetzen? "+
				"Alle selbst erstellten oder geänderten Tastenkürzel gehen unwiderruflich verloren.",
				"Standard", "Abbruch", Modus.Warnung);
	}

	protected static MessageInfo me_verwerfen_sc()
	{
		return new MessageInfo(
				"Änderungen verwerfen",
				"Möchten Sie alle in diesem Dialog durchgeführten Änderungen verwerfen?",
				"Verwerfen", "Abbruch", Modus.Frage);
	}

	protected static MessageInfo me_doppelter_keystroke(String keystroke_text, String action_text)
	{
		// Both names are wrapped in font tags so the keystroke and the action already holding it
		// stand out in colour.
		String hinweis = String.format(
				"Das Tastenkürzel '<font color=#233090>%s</font>' wird bereits von der Aktion '<font color=#233090>%s</font>' verwendet. "
				+"Bitte verwenden Sie ein anderes Tastenkürzel.", keystroke_text, action_text);

		return new MessageInfo("Tastenkürzel", hinweis, "Zurück",	Modus.Hinweis);
	}	
		
		
		
		
		
		class TextAndIcon
		{
			TextAndIcon(String text, Icon icon)
			{
				m_text = text;
				m_icon = icon;
			}
			String m_text = null;
			Icon m_icon = null;
		};

	/**
	 * Uses the cell value itself as the rendered component, so any value reaching this renderer
	 * must be a JComponent or the cast throws.
	 */
	class JComponentTableCellRenderer implements TableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(
				JTable table				
				, Object value
				, boolean isSelected
				, boolean hasFocus
				, int row, int column)
		{
			return (JComponent)value;
		}

	}

	/**
	 * Table model for the action list: model column 0 is the favourite check box, 1 the action
	 * text, 2 the shortcut. It also listens for keys on the table to record shortcuts for the
	 * selected row.
	 */
	public class SwingActionTableControl extends MyAbstractTableModel<SwingMyAction> implements KeyListener
	{
		//--------------------------------------------------------------------------------
		// Konstanten
		//--------------------------------------------------------------------------------
		public static final int SPALTE_AKTION = 1;
		public static final int SPALTE_SHORTCUT = 2;
		public static final int SPALTE_FAVORIT = 0;

		//--------------------------------------------------------------------------------
		// Konstruktor
		//--------------------------------------------------------------------------------
		SwingActionTableControl(JTable table)
		{
			super(table);
			
			AddCheckSpalte();
			AddSpalte(new SpalteInfo("Aktion"));
			AddSpalte(new SpalteInfo("Shortcut"));
			
			SetSpalteText(SPALTE_FAVORIT, "");

			SetNoDoubleClickAction();
			SetRightButtonModus(false);
			SetItemHeight(26);			
			
			// Spalten tauschen
			m_spalte_column_model.moveColumn(0, 2);

			m_table.addKeyListener(this);
		}
		

		@Override
		public Object GetItemData(int rowIndex, int columnIndex)
		{
			if(CheckCell(rowIndex, columnIndex))
			{
				SwingMyAction action = GetObjectAt(rowIndex);

				switch (columnIndex) 
				{
				case SPALTE_AKTION: return action.GetText();
				case SPALTE_SHORTCUT: 
				{
					String keystroke = StringHelper.GetKeyStrokeText(action.GetKeyStroke());
					if(keystroke.isEmpty())
					{
						// Rows without a keystroke get a dash placeholder instead of an empty
						// cell.
						keystroke = "  - - - ";
					}
					return keystroke;
				}

				default: return "";
				}
			}
			return "";
		}


		@Override
		public Icon GetItemIcon(int rowIndex, int columnIndex)
		{
			if(CheckCell(rowIndex, columnIndex))
			{
				switch (columnIndex) 
				{
				case SPALTE_SHORTCUT:
				{
					return null;					
				}

				default:
				{
					return null;
				}
				}
			}
			return null;
		}

		@Override public void keyTyped(KeyEvent keyEvent) {}
		@Override public void keyReleased(KeyEvent keyEvent) {}



		@Override
		public void keyPressed(KeyEvent keyEvent)
		{
			final SwingMyAction action = GetSelectedObject();
			if(action == null)
			{
				return;
			}

			// The KeyStroke is built from key code and modifiers together, so Ctrl+S and Alt+S are
			// different map keys.
			KeyStroke new_keystroke = KeyStroke.getKeyStrokeForEvent(keyEvent);
			if(new_keystroke != null)
			{
				switch(keyEvent.getKeyCode())
				{
				case KeyEvent.VK_DELETE: 
				case KeyEvent.VK_BACK_SPACE:
				{
					// Clears the binding and also drops its map entry, so the keystroke becomes
					// free for other actions; with no binding, removing the null key leaves the
					// map unchanged.
					m_key_stroke_list.remove(action.GetKeyStroke());
					action.SetAccelerator(null);
					RedrawObject(action);					
					break;
				}
				
				case KeyEvent.VK_F1: 
				case KeyEvent.VK_F2: 
				case KeyEvent.VK_F3: 
				case KeyEvent.VK_F4: 
				case KeyEvent.VK_F5: 
				case KeyEvent.VK_F6: 
				case KeyEvent.VK_F7: 
				case KeyEvent.VK_F8: 
				case KeyEvent.VK_F9: 
				case KeyEvent.VK_F10: 
				case KeyEvent.VK_F11: 
				case KeyEvent.VK_F12: 
				{
					KeyStroke old_keystroke = action.GetKeyStroke();
					// F1 to F12 may be bound with or without modifiers. Pressing the action's
					// current keystroke again changes nothing, and a keystroke held by another
					// action only brings up a message naming that action.
					if(old_keystroke != new_keystroke)
					{
						if(m_key_stroke_list.containsKey(new_keystroke))
						{
							String keystroke_string = StringHelper.GetKeyStrokeText(new_keystroke);
							SwingMyAction old_action = m_key_stroke_list.get(new_keystroke);							
							SwingMessageDialog.Do(me_doppelter_keystroke(keystroke_string, old_action.GetText()));
						}
						else 
						{
							SetKeyStroke(action, new_keystroke, old_keystroke);							
						}
					}
					break;
				}

				// Navigation and confirm keys never become shortcuts and fall through without
				// change.
				case KeyEvent.VK_TAB:
				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_SPACE:
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
				{
					//Todo eventuell
					break;
				}

				default:
				{
					// Modifier mask 0 is no modifier and 1 is Shift alone; both are refused, so
					// Shift+S or a plain S does nothing, while Ctrl+S (mask 2) goes on.
					if(keyEvent.getModifiers() != 0 && keyEvent.getModifiers() != 1)
					{
						int keyCode = keyEvent.getKeyCode();						
						// Only the key codes of the digits 0 to 9 (0x30 to 0x39) and the letters A
						// to Z (0x41 to 0x5A) are accepted: Ctrl+S has code 0x53 and is bound if
						// free.
						if((keyCode >= 0x30 && keyCode <= 0x39) || (keyCode >= 0x41 && keyCode <= 0x5a))
						{
							KeyStroke old_keystroke = action.GetKeyStroke();
							if(old_keystroke != new_keystroke)
							{
								if(m_key_stroke_list.containsKey(new_keystroke))
								{
									String keystroke_string = StringHelper.GetKeyStrokeText(new_keystroke);
									SwingMyAction old_action = m_key_stroke_list.get(new_keystroke);
									SwingMessageDialog.Do(me_doppelter_keystroke(keystroke_string, old_action.GetText()));
								}
								else 
								{
									SetKeyStroke(action, new_keystroke, old_keystroke);
								}
							}
						}
					}
					break;
				}
				}
			}
		}
	}

	//--------------------------------------------------------------------------------------------------
	// Konstanten
	//--------------------------------------------------------------------------------------------------
	private final static long FLAG_ALLE = -123;
	private final static long FLAG_MIT_SHORTCUT = -124;
	private final static long FLAG_OHNE_SHORTCUT = -125;
	private final static long FLAG_FAVORITEN = -126;
	private final static long FLAG_KEINE_FAVORITEN = -127;
	private final static long FLAG_APPS = -128;

	//--------------------------------------------------------------------------------------------------
	// Daten
	//--------------------------------------------------------------------------------------------------

	ButtonControl m_verwerfen_button = new ButtonControl(fm_VerverfenButton); // nicht uebernehmen
	
	ButtonControl m_keine_button = new ButtonControl(fm_KeineButton);
	ButtonControl m_standard_button = new ButtonControl(fm_StandarButton);

	ButtonControl m_hilfe_button = new ButtonControl(fm_helpButton);
	ButtonControl m_apps_verwalten_button = new ButtonControl(fm_AppsButton);
	
	ComboControl m_auswahl_combo = new ComboControl(fm_AuswahlCombo);
	TextEditControl m_such_edit = new TextEditControl(fm_SuchEdit, 500, 750);

	/**
	 * Holds every action shown on the page; edits go straight into the SwingMyAction objects.
	 */
	SwingActionTableControl m_action_view = new SwingActionTableControl(fm_ActionTable); // alle Bearbeitungen, uebernommen.

	List<SwingMyAction> m_action_list = new LinkedList<SwingMyAction>();
	
	SwingHilfe m_hilfe = new SwingHilfe();	
	
	/**
	 * Reverse index from keystroke to the action holding it, used to refuse duplicates. It must
	 * match the actions' accelerators, so any bulk change to them is followed by
	 * ReadFavoritAndKeystrokes.
	 */
	HashMap<KeyStroke, SwingMyAction> m_key_stroke_list = new HashMap<KeyStroke, SwingMyAction>();

	//--------------------------------------------------------------------------------------------------
	// Konstruktor
	//--------------------------------------------------------------------------------------------------
	ShortCutPropPage()
	{
		m_auswahl_combo.AppendFlag(FLAG_ALLE, "Alle");
		m_auswahl_combo.AppendFlag(FLAG_MIT_SHORTCUT, "Mit Shortcut");
		m_auswahl_combo.AppendFlag(FLAG_OHNE_SHORTCUT, "Ohne Shortcut");
		m_auswahl_combo.AppendFlag(FLAG_FAVORITEN, "Favoriten");
		m_auswahl_combo.AppendFlag(FLAG_KEINE_FAVORITEN, "Keine Favoriten");
		m_auswahl_combo.AppendFlag(FLAG_APPS, "Zenlatro Apps");

		m_auswahl_combo.SetCurrentFlag(FLAG_ALLE);

		// Combo and search field call OnActionFiltern by name as a string, so renaming that method
		// also means changing these strings.
		m_auswahl_combo.ConnectActivated(this, "OnActionFiltern()");
		
		
		m_such_edit.ConnectTextEdited(this, "OnActionFiltern()");
		
		m_standard_button.ConnectClicked(this, "OnStandardSC()");
		m_keine_button.ConnectClicked(this, "OnKeineSC()");
		m_verwerfen_button.ConnectClicked(this, "OnVerwerfen()");
		m_apps_verwalten_button.ConnectClicked(this, "OnAppsVerwalten()");

		m_action_view.AddSelectOnButton(new JComponent[]{m_verwerfen_button.GetComponent()});
		
		m_hilfe.SetHilfeParam("Tastenkürzel einstellen", "Hilfestellung zum Erstellen oder Ändern von Tastenkürzeln.", "System.Shortcut", m_hilfe_button);		
	}

	@Override
	public boolean Init(IObjectInfo paraminfo)
	{
		m_auswahl_combo.SetCurrentFlag(FLAG_ALLE);
		m_such_edit.SetText("");

		m_action_view.SetLeerText("Keine passenden Actions");
		m_action_view.SetCheckMenu(false);

		
		// Loading must precede filtering and the map rebuild, since both read m_action_list.
		OnActionLaden();
		OnActionFiltern();
		ReadFavoritAndKeystrokes();
		return true;
	}

	private void OnActionLaden()
	{
		m_action_list = MainActionManager.GetMenuActionList();
		// ActionComparator fixes the display order; the sort happens on the list returned by
		// MainActionManager.
		Collections.sort(m_action_list, new SwingMyAction.ActionComparator());				
	}
	
	/**
	 * Rebuilds the keystroke map from the actions' current keystrokes and resets the check marks
	 * to each action's stored favourite flag, so unsaved check changes are replaced.
	 */
	private void ReadFavoritAndKeystrokes()
	{
		m_key_stroke_list.clear();
		List<SwingMyAction> favorit_list = new LinkedList<SwingMyAction>();
		
		for(SwingMyAction action : m_action_list)
		{
			if(action.IsFavorit())
			{
				favorit_list.add(action);
			}

			KeyStroke keystroke = action.GetKeyStroke();
			if(keystroke != null)
			{
				m_key_stroke_list.put(keystroke, action);
				
			}
		}	
		m_action_view.SetCheckObjectList(favorit_list, true);
	}

	public void OnActionFiltern()
	{
		int current_flag = (int) m_auswahl_combo.GetCurrentFlag();
		// With "Alle" and an empty search the full list is shown directly, without matching.
		if(current_flag == FLAG_ALLE && m_such_edit.GetText().trim().isEmpty()) 
		{
			m_action_view.SetObjectList(m_action_list);
		}
		else
		{						
			// The search text is lower-cased and split at spaces; an action is kept only if
			// StringHelper.MatchWortListe accepts its text for these words and the selected flag
			// condition holds.
			final String[] wort_liste = StringHelper.GetSplitArray(m_such_edit.GetText().toLowerCase()," ");
			List<SwingMyAction> filtered_action_list = new LinkedList<SwingMyAction>();

			for(SwingMyAction action : m_action_list)
			{
				if(StringHelper.MatchWortListe(action.GetText(), wort_liste))
				{				
					KeyStroke keystroke = action.GetKeyStroke();
					if(current_flag == FLAG_ALLE
							|| (current_flag == FLAG_MIT_SHORTCUT && keystroke != null)
							|| (current_flag == FLAG_APPS && action instanceof ZenlatroAppAction)
							|| (current_flag == FLAG_OHNE_SHORTCUT && keystroke == null)
							|| (current_flag == FLAG_FAVORITEN && m_action_view.IsCheckedObject(action)) 
							|| (current_flag == FLAG_KEINE_FAVORITEN && !m_action_view.IsCheckedObject(action)))
					{
						filtered_action_list.add(action);
					}}
			}
			m_action_view.SetObjectList(filtered_action_list);
		}		
	}
	
	public List<ZenlatroAppAction> GetAppActionList()
	{
		// Returns a new list holding the app actions of m_action_list in its order; changing it
		// leaves m_action_list alone.
		List<ZenlatroAppAction> app_action_list = new LinkedList<ZenlatroAppAction>();
		for(SwingMyAction action : m_action_list)
		{
			if(action instanceof ZenlatroAppAction)
			{
				app_action_list.add((ZenlatroAppAction)action);
			}
		}
		return app_action_list;
	}
	
	public void OnStandardSC()
	{
		// Keystrokes are reset from the default shortcut file only on confirmation; a load error
		// is shown and the actions keep what was applied. The map is rebuilt either way.
		if(SwingMessageDialog.Do(me_standard_sc()) == Ergebnis.Button1)
		{
			try
			{
				ShortCutHelper helper = ShortCutHelper.LoadShortCutParam(ShortCutHelper.GetDefaultShortcutPath());
				helper.SetKeyStrokeToSwingAction(m_action_list);
			}
			catch(Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
		ReadFavoritAndKeystrokes();
	}

	public void OnKeineSC()
	{
		if(SwingMessageDialog.Do(me_keine_sc()) == Ergebnis.Button1)
		{
			for(SwingMyAction action : m_action_list)
			{				
				// Removes each action's accelerator; the rebuild below then leaves the keystroke
				// map empty.
				action.RemoveAccelarator();
			}
		}
		ReadFavoritAndKeystrokes();
	}

	public void OnVerwerfen()
	{
		// Reloads the last saved user file, the one Exit writes, undoing unsaved keystroke
		// changes. Unlike the other buttons it rebuilds only on confirmation.
		if(SwingMessageDialog.Do(me_verwerfen_sc()) == Ergebnis.Button1)
		{
			try
			{
				ShortCutHelper helper = ShortCutHelper.LoadShortCutParam(ShortCutHelper.GetUserShortcutPath());
				helper.SetKeyStrokeToSwingAction(m_action_list);
			}
			catch(Exception e)
			{
				SwingMessageDialog.Error(e);
			}
			ReadFavoritAndKeystrokes();
		}					
	}


	private void SetKeyStroke(final SwingMyAction  action, final KeyStroke new_keystroke, final KeyStroke old_keystroke)
	{
		// The old entry is removed before the new one is put, so the map keeps at most one
		// keystroke per action; RedrawObject refreshes that row.
		if(old_keystroke != null)
		{
			m_key_stroke_list.remove(old_keystroke);
		}
		
		if(new_keystroke != null)
		{
			m_key_stroke_list.put(new_keystroke,action);							
		}
		action.SetAccelerator( new_keystroke);
		m_action_view.RedrawObject(action);
	}
	
	/**
	 * Keystrokes of app actions keyed by action ID, filled in OnAppsVerwalten and read back in
	 * OnAppsÜbernommen, since managing apps reloads the actions.
	 */
	private final HashMap<Integer, KeyStroke> remember_id_keystroke_map  = new HashMap<Integer, KeyStroke>();
	
	public void OnAppsVerwalten()
	{
		remember_id_keystroke_map.clear();
		List<ZenlatroAppAction> app_actionl_list = GetAppActionList();
		for(ZenlatroAppAction app_action : app_actionl_list)
		{
			remember_id_keystroke_map.put(app_action.GetActionID(), app_action.GetKeyStroke());
		}
		
		// OnAppsÜbernommen runs as the dialog's callback once apps have been taken over; until
		// then the remembered keystrokes wait in the map above.
		AppVerwaltenDialog.AppVerwaltenDialogStart(AppTransferHelper.GetAppList(), ()->{ OnAppsÜbernommen(); });
	}
	
	public void OnAppsÜbernommen()
	{
		// The action list is reloaded so newly installed apps appear, and the table is filtered
		// again from it.
		OnActionLaden();
		OnActionFiltern();

		// The stale keystrokes are dropped from the map before being reapplied; entries for apps
		// without a keystroke are null and remove nothing.
		for(KeyStroke key_stroke : remember_id_keystroke_map.values())
		{
			m_key_stroke_list.remove(key_stroke);
		}
		
		List<ZenlatroAppAction> app_action_list = GetAppActionList();
		for(ZenlatroAppAction app_action : app_action_list)
		{
			// Keystrokes return by ID: if app ID 42 had Ctrl+K, the reloaded action with ID 42
			// gets Ctrl+K again. Apps whose ID was not remembered stay unbound.
			KeyStroke key_stroke = remember_id_keystroke_map.get(app_action.GetActionID());

			if(key_stroke != null)
			{
				SetKeyStroke(app_action, key_stroke, null);
			}
		}			
		SwingMessageDialog.Do("Apps verwalten", "Die Apps wurden aktualisiert und stehen auf diesem Rechner bereit. Andere Rechner im Netzwerk müssen einmal erneut starten.");
	}

	public boolean IsLoadableApps()
	{
		// True as soon as ZenlatroAppLoader lists at least one app.
		return !ZenlatroAppLoader.GetAppList().isEmpty();
	}
	
	@Override
	public void Exit()
	{
		// A fresh helper is filled only from the current state, so the saved file holds exactly
		// the keystrokes and checked favourites present at Exit.
		ShortCutHelper shortcut_helper = new ShortCutHelper();
		List<SwingMyAction> check_favorit_list = m_action_view.GetCheckedList();

		for(SwingMyAction action : m_action_list)
		{
			KeyStroke keystroke = action.GetKeyStroke();
			if(keystroke != null)
			{
				shortcut_helper.AddKeyStroke(action.GetActionID(), keystroke);				
			}
			if(check_favorit_list.contains(action))
			{
				// Check marks are copied into each action's favourite flag, which
				// ReadFavoritAndKeystrokes reads on the next Init.
				action.SetFavorit(true);
				shortcut_helper.AddFavorite(action.GetActionID());
			}
			else
			{
				action.SetFavorit(false);				
			}
		}
		try
		{
			shortcut_helper.SetKeyStrokeToSwingAction(m_action_list);
			// Keystrokes are applied to the actions before saving; if saving fails with
			// JAXBException an error dialog is shown and the actions keep their new keystrokes.
			shortcut_helper.SaveShortCutParam(ShortCutHelper.GetUserShortcutPath());
		}
		catch (JAXBException e)
		{
			SwingMessageDialog.Error(e);
		}
		
		// Speicher freigeben
		m_action_view.ClearAll();
		m_action_list.clear();
	}
	
	@Override
	public String GetFrameTitel()
	{
		return "Tastenkürzel bearbeiten";
	}
}
