/*
 * Holds keyboard shortcuts and favorites keyed by integer action ID and persists them as XML
 * through JAXB. Keystrokes are stored as strings from KeyStroke.toString and parsed back with
 * KeyStroke.getKeyStroke, so the map holds no Swing objects. SetKeyStrokeToSwingAction applies the
 * stored strings to a list of actions and hands the resulting keystroke-to-action map to the
 * global event queue. The static path getters seed the default and user files in the work
 * directory from a classpath resource when they are missing.
 */
package de.zenlatro.gui.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.gui.action.ZenlatroEventQueue;
import de.zenlatro.swing.control.SwingMyAction;

import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.KeyStroke;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(namespace = "http://www.w3.org/2001/XMLSchema")
public class ShortCutHelper
{
  /**
   * Action ID to keystroke text; for example, Ctrl+J is kept as "ctrl pressed J". Being public,
   * the field is written and read by the marshaller.
   */
  public HashMap<Integer, String> m_action_keystroke_map = new HashMap<Integer, String>();

  /**
   * A set, so adding the same ID twice keeps one entry.
   */
  public HashSet<Integer> m_favorite_list = new HashSet<Integer>();

  public String m_bezeichnung = "Mein Test";

  private static final String DEFAULT_FILE = "/sc_default.xml";
  private static final String USER_FILE = "/sc_user.xml";
  
  /**
   * Builds a sample with two favorites and three Ctrl shortcuts and writes it to a fixed file
   * path.
   */
  public static void main(String[] args) throws JAXBException,
      FileNotFoundException
  {
    ShortCutHelper param = new ShortCutHelper();

    param.AddFavorite(3);
    param.AddFavorite(123);

    param.AddKeyStroke(3, KeyStroke.getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_DOWN_MASK));
    param.AddKeyStroke(4, KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_DOWN_MASK));
    param.AddKeyStroke(5, KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_DOWN_MASK));

    param.SaveShortCutParam("/Users/someuser/temp/shortcut.xml");

    LogHelper.LogDebug("stop.");
  }

  // Setzen der Schlüssel aus der Konfiguration
  public void SetKeyStrokeToSwingAction(List<SwingMyAction> action_list)
  {
    HashMap<KeyStroke, SwingMyAction> keystroke_action_map = new HashMap<KeyStroke, SwingMyAction>();

    HashMap<Integer, String> action_keystroke_map = GetActionKeyStrokeMap();

    Iterator<SwingMyAction> action_it = action_list.iterator();
    while (action_it.hasNext())
    {
      SwingMyAction action = action_it.next();

      // Every accelerator is cleared first, so an action with no stored entry ends up without a
      // shortcut instead of keeping an old one.
      action.RemoveAccelarator();

      if (action_keystroke_map.containsKey(action.GetActionID()))
      {
        String keystroke_string = action_keystroke_map.get(action.GetActionID());
        action.SetAccelerator(KeyStroke.getKeyStroke(keystroke_string));

        KeyStroke keystroke = action.GetKeyStroke();

        // Only keystrokes the action actually accepted are registered with the global event queue.
        if (keystroke != null)
        {
          // If two actions map to the same keystroke, the later one in the list replaces the
          // earlier one in this map.
          keystroke_action_map.put(keystroke, action);
        }
      }
    }

    // Setzen der Tastenkombination im Globalen Event Handler
    ZenlatroEventQueue.SetKeystrokeMap(keystroke_action_map);
  }

  public HashMap<Integer, String> GetActionKeyStrokeMap()
  {
    return m_action_keystroke_map;
  }

  public void AddKeyStroke(Integer action_id, KeyStroke keystroke)
  {
    // Stored in the text format that GetKeyStroke and SetKeyStrokeToSwingAction parse back, so the
    // value round-trips through the XML file.
    String keystroke_string = keystroke.toString();
    m_action_keystroke_map.put(action_id, keystroke_string);
  }

  public void RemoveAction(Integer action)
  {
    m_action_keystroke_map.remove(action);
  }

  public KeyStroke GetKeyStroke(Integer action)
  {
    if (m_action_keystroke_map.containsKey(action))
    {
      return KeyStroke.getKeyStroke(m_action_keystroke_map.get(action));
    }
    
    return null;
  }

  public void RemoveAllKeyStroke()
  {
    m_action_keystroke_map.clear();
  }

  public void AddFavorite(Integer action_id)
  {
    m_favorite_list.add(action_id);
  }

  public void RemoveFavorite(Integer action_id)
  {
    m_favorite_list.remove(action_id);
  }

  public void RemoveAllFavorite()
  {
    m_favorite_list.clear();
  }

  // Laden der Param Datei.
  public static ShortCutHelper LoadShortCutParam(String filenamepath) throws FileNotFoundException, JAXBException
  {
    return UnserializeShortCutParam(filenamepath);
  }

  // Speichern der Param Datei.
  public void SaveShortCutParam(String filenamepath) throws JAXBException
  {
    SerializeShortCutParam(filenamepath);
  }

  private void SerializeShortCutParam(String filenamepath) throws JAXBException
  {
    // A new JAXB context bound only to this class is built on each save and each load.
    JAXBContext context = JAXBContext.newInstance(ShortCutHelper.class);

    Marshaller marshaler = context.createMarshaller();
    marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

    marshaler.marshal(this, new File(filenamepath));
  }

  private static ShortCutHelper UnserializeShortCutParam(String filenamepath) throws JAXBException,
                                                                       FileNotFoundException
  {
    JAXBContext context = JAXBContext.newInstance(ShortCutHelper.class);

    Unmarshaller um = context.createUnmarshaller();
    ShortCutHelper shortcut = null;
    
    // The file is decoded as UTF-8 regardless of the platform's default encoding.
    try (InputStreamReader reader = new InputStreamReader(
                                                          new BufferedInputStream(
                                                                                  new FileInputStream(
                                                                                                      filenamepath)),
                                                          StandardCharsets.UTF_8))
    {
      shortcut = (ShortCutHelper) um.unmarshal(reader);
    }
    catch (FileNotFoundException e)
    {
      // A missing file reaches the caller as FileNotFoundException.
      throw e;
    }
    catch (IOException e)
    {
      // Other I/O errors, such as one raised while closing the reader, are only logged; the result
      // is then null unless unmarshalling had already finished.
      LogHelper.Error(e);
    }
    
    return shortcut;
  }
  
  /**
   * Returns the user file path in the work directory, first copying the bundled default into place
   * when the file does not exist. A failed copy is only logged, so the returned path may point to
   * no file.
   */
  public static String GetUserShortcutPath()
  {
    String user_path = LocalConfig.GetWorkDir() + ShortCutHelper.USER_FILE;
    
    if(!(new File(user_path).exists()))
    {
      try
      {
        // wenn das userfile nicht existiert wird dieses erstellt
        FileHelper.copyFile("classpath:xml/scdefault.xml", user_path);
      }
      catch (Exception e)
      {
        LogHelper.Error(e);
      }
    }
    
    return user_path;
  }

  /**
   * Works the same way as GetUserShortcutPath but for the default file; both files are seeded from
   * the same classpath resource.
   */
  public static String GetDefaultShortcutPath()
  {
    String shortcut_path = LocalConfig.GetWorkDir() + ShortCutHelper.DEFAULT_FILE;
    
    if(!(new File(shortcut_path).exists()))
    {
      try
      {
        // wenn das defaultfile nicht existiert wird dieses erstellt
        FileHelper.copyFile("classpath:xml/scdefault.xml", shortcut_path);
      }
      catch (Exception e)
      {
        LogHelper.Error(e);
      }      
    }
    
    return shortcut_path;
  }

}
