/*
 * Abstract base for property pages: a non-opaque, double-buffered JPanel that serves as its own
 * component and gives IPropPage default behaviour. Subclasses must implement the single-argument
 * Init and Exit. By default a page shows only the forward button, has no actions or filter, and
 * stores the validator it is given.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.util.ComponentValidator;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;

public abstract class PropPage extends JPanel implements IPropPage {

  /**
   * Receivers registered through ConnectPageClosed are connected to this signal.
   */
  Signal                 m_page_closed = new Signal();
  
  @Override
  abstract public boolean Init(IObjectInfo paraminfo);
  
  @Override
  public boolean Init(IObjectInfo paraminfo, String extraparam) {return Init(paraminfo);}
  
  @Override
  abstract public void Exit();
  
  @Override
  public void OnActivate() {};
  
  public PropPage()
  {
    setDoubleBuffered(true);
    setOpaque(false);
  }
  
  @Override
  public JComponent GetComponent() {return this;}
  
  @Override
  public void ConnectPageClosed(Object receiver, String slot) {m_page_closed.Connect(receiver, slot);}
  
  @Override
  public boolean IsBackButton() {return false;}
  
  @Override
  public boolean IsForwardButton() {return true;}
  
  @Override
  public boolean IsCloseButton() {return false;}

  /**
   * A new empty list is returned on each call.
   */
  @Override
  public List<SwingMyAction> GetActionList() {return new LinkedList<>();}
  
  @Override
  public void OnFilterChanged(String text) {}

  @Override
  public String GetFilterInfoText() {return "";}
  
  private ComponentValidator m_component_validator;
  
  @Override
  public void SetValidationLayer(ComponentValidator component_validator)
  {
    m_component_validator = component_validator;
  }
  
  @Override
  public ComponentValidator GetComponentValidator() {return m_component_validator;}
  
  /**
   * Returns the enclosing window cast to JDialog. The cast throws ClassCastException if the page
   * sits in another window type, and the method returns null before the page is added to a window.
   */
  public JDialog GetAncestor()
  {
    return (JDialog)SwingUtilities.getWindowAncestor(this);
  }
  
}
