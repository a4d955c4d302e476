/*
 * Connects a button and a text field so that clicking the button opens a popup menu of labelled
 * script snippets, and choosing one inserts its script at the text field's cursor. The menu is
 * rebuilt from m_menu_list on every click, so changes made through AddMenuScript and
 * ResetMenuScript show at the next click. After each insertion m_menuEingabeEvent fires; listeners
 * attach through ConnectMenuEingabe.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.core.helper.PixmapCache;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.util.signal.Signal;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

public class ScriptControl
{
  /**
   * Pairs the label shown in the popup with the text inserted when that label is chosen, and
   * serves as the data object attached to each menu item.
   */
  class ScriptControlParam
  {
    public ScriptControlParam(String menu, String script)
    {
      m_menu = menu;
      m_script = script;
    }

    public String GetMenu()
    {
      return m_menu;
    }

    public String GetScript()
    {
      return m_script;
    }

    String m_menu = "";
    String m_script = "";
  };

  public Signal m_menuEingabeEvent = new Signal();

  private final List<ScriptControlParam> m_menu_list = new LinkedList<ScriptControlParam>();

  protected ButtonControl m_buttonControl = null;
  protected TextEditControl m_editControl = null;
  protected PopmenuControl m_popmenu = new PopmenuControl();

  public ScriptControl(AbstractButton button, JTextField textfield)
  {
    m_editControl = new TextEditControl(textfield);

    m_buttonControl = new ButtonControl(button);
    // The slot is named by a string, so renaming OnScriptButtonClicked breaks the click handling
    // without a compile error.
    m_buttonControl.ConnectClicked(this, "OnScriptButtonClicked()");

    button.setIcon(PixmapCache.GetIcon("MenuScript16.png"));
  }

  public void ConnectMenuEingabe(Object receiver, String slot)
  {
    m_menuEingabeEvent.Connect(receiver, slot);
  }

  public void SetEnabled(boolean enable)
  {
    m_buttonControl.SetEnabled(enable);
    m_editControl.SetEnabled(enable);
  }

  protected void AddMenuScript(String menu, String script)
  {
    m_menu_list.add(new ScriptControlParam(menu, script));
  }

  protected void ResetMenuScript()
  {
    m_menu_list.clear();
  }

  public void OnScriptButtonClicked()
  {
    // Popupmenue anzeigen
    m_popmenu.ClearAll();

    Iterator<ScriptControlParam> menu_it = m_menu_list.iterator();
    while (menu_it.hasNext())
    {
      ScriptControlParam param = menu_it.next();

      // Each item carries its own ScriptControlParam as data, which OnMenuClicked reads back
      // through GetData to find the script.
      m_popmenu.AddMenuItem(param.GetMenu(), this, "OnMenuClicked()", param);
    }

    m_popmenu.ShowPopup(m_buttonControl.GetComponent());
  }

  public void SetScriptTag(String tag)
  {
    m_editControl.InsertCursorText(tag);
  }

  public void OnMenuClicked(JMenuItem menuitem)
  {
    Object param = m_popmenu.GetData(menuitem);
    if (param != null && param instanceof ScriptControlParam)
    {
      ScriptControlParam script_param = (ScriptControlParam) param;

      SetScriptTag(script_param.GetScript());
      // Fired only after the insertion, so listeners already see the updated text.
      m_menuEingabeEvent.Emit();
    }
  }
}
