/*
 * Drives a one-column JTable in which each row is a MailConnectionState drawn as a custom two-line
 * card. A single shared label subclass paints the user name, a connection-failure text, a status
 * icon and four message counters. The same label is reused for every cell by the renderer.
 * MIN_ABSTAND is shared by the model and the painting code: it sets the x position of the failure
 * counters and the smallest x offset of the state text.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.jpa.jms.services.bea.BeaConnection;
import de.zenlatro.jpa.jms.services.bea.MailConnectionState;
import de.zenlatro.swing.control.BasicTableModel;
import de.zenlatro.swing.helper.ZenlatroPaintHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BeaStateModel extends BasicTableModel<MailConnectionState>
{
  /**
   * The three status icons are static, so every model instance shares them. They are chosen in
   * DrawState.
   */
  static ZenlatroIcon m_red_ping = new ZenlatroIcon("tool/KreisRot"   +".svg").SetPresentationSize(SwingSizeHelper.PI_18);
  static ZenlatroIcon m_green_ping = new ZenlatroIcon("tool/KreisGruen" +".svg").SetPresentationSize(SwingSizeHelper.PI_18);

  static ZenlatroIcon m_red_green_ping = new ZenlatroIcon("tool/KreisRotGruen" +".svg").SetPresentationSize(SwingSizeHelper.PI_18);

  /**
   * Default x position in pixels for the failure column. It is not scaled, unlike the LINE and
   * LEFT values below. SetMinAbstand changes it for every cell this model paints.
   */
  protected int MIN_ABSTAND = 150; 

  class BeaStateRenderComponent extends JLabel
  {
    
    /**
     * Baselines and left edge for the three text rows: name, sent counters and received counters.
     */
    private int LEFT_1 = SwingSizeHelper.PI_40;
    private int LINE_1 = SwingSizeHelper.PI_20;
    private int LINE_2 = SwingSizeHelper.GetScaleInt(42);
    private int LINE_3 = SwingSizeHelper.GetScaleInt(60);
    
    
    MailConnectionState m_state = null;
  
    public void SetParam(MailConnectionState state)
    {
      m_state = state;
      setPreferredSize(new Dimension(300, 60));
      setOpaque(true);
    }
  
    /**
     * Only the content and the children are painted here. The label's border is never drawn.
     */
    @Override
    public void paint(Graphics g)
    {
      paintComponent(g);
      paintChildren(g);
    }
  
    @Override
    protected void paintComponent(Graphics g)
    {
      // A null state leaves the cell blank. Even the background fill done by super.paintComponent
      // is skipped.
      if (m_state != null)
        PaintContent(g);
    }
    
    private void PaintContent(Graphics g)
    {
      super.paintComponent(g);
      Graphics2D g2d = (Graphics2D) g;    
      
      g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                           RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      
      DrawName(g2d);
      
      DrawState(g2d);
      
      DrawSendet(g2d);
    }    

    
    public void DrawSendet(Graphics2D g2d)
    {
      // Each counter is black or red when it is above zero and gray when it is zero or below. OK
      // counts sit at LEFT_1 and failure counts at MIN_ABSTAND, both on the same baseline.
      if (m_state.GetSendMessageOK()>0)
        g2d.setColor(Color.black);
      else
        g2d.setColor(Color.gray);
        
      g2d.drawString(StringHelper.Format("Gesendet: %s ", GetZahl(m_state.GetSendMessageOK())),
                     LEFT_1, LINE_2);

      if (m_state.GetSendMessageFailed()>0)
        g2d.setColor(new Color(178, 0, 5));
      else
        g2d.setColor(Color.gray);
      
      
      g2d.drawString(StringHelper.Format("Sendefehler: %s ", GetZahl(m_state.GetSendMessageFailed())),
                     MIN_ABSTAND, LINE_2);
      
      if (m_state.GetReceivedMessageOK()>0)
        g2d.setColor(Color.black);
      else
        g2d.setColor(Color.gray);
        
      g2d.drawString(StringHelper.Format("Empfangen: %s ", GetZahl(m_state.GetReceivedMessageOK())),
                     LEFT_1, LINE_3);

      if (m_state.GetReceivedMessageFailed()>0)
        g2d.setColor(new Color(178, 0, 5));
      else
        g2d.setColor(Color.gray);
      
      g2d.drawString(StringHelper.Format("Empfangsfehler: %s ", GetZahl(m_state.GetReceivedMessageFailed())),
                     MIN_ABSTAND, LINE_3);
      
    }
    
    
    private String GetZahl(int zahl)
    {
      // Zero is shown as "-", so an empty counter reads as "Gesendet: -". Any other value,
      // negative ones included, is formatted as a number.
      if (zahl == 0)
        return "-";
      
      return StringHelper.Int(zahl);
    }

    public void DrawName(Graphics2D g2d)
    {
      g2d.setColor(Color.black);
      Font bold_font = SwingFontHelper.GetLabelBoldFont();
      g2d.setFont(bold_font);
      g2d.drawString(m_state.GetUserName(), LEFT_1, LINE_1);
      
      g2d.setFont(SwingFontHelper.GetLabelFont());
      // The state text starts right after the bold name, which is why the bold font is passed in
      // even though the plain font is already set for the state text.
      int offset = GetStateOffset(bold_font);

      // The state text is gray while a beA connection exists and red when it does not.
      if (m_state.IsBeaConnection())
        g2d.setColor(Color.gray);
      else
        g2d.setColor(new Color(178, 0, 5));
      
      g2d.drawString(GetFailureString(m_state.GetFailureState()), offset, LINE_1);
    }
    
    public int GetStateOffset(Font bold_font)
    {
      // Example of the offset: a name 100 px wide gives 100/15 = 6 in integer division, then
      // (6+1)*15 = 105, plus PI_8 and PI_32. If that is smaller than MIN_ABSTAND (150 by default),
      // MIN_ABSTAND is used. A width that is already a multiple of 15 still goes up by a full 15,
      // for example 90 becomes 105.
      int width = ZenlatroPaintHelper.GetStringWidth(this, m_state.GetUserName(), bold_font);
      
      // Namensbreite auf das nächste Vielfache von 15 aufrunden
      width = SwingSizeHelper.PI_8 + SwingSizeHelper.PI_32 + ((width/15+1)*15);
      
      return Math.max(width, MIN_ABSTAND);
    }
    
    public String GetFailureString(BeaConnection.FailureState state)
    {
      // Any FailureState not listed here, including future ones, is shown as "(keine Verbindung)".
      switch (state)
      {
        case auth_failure:
          return "(Authentifizierungsfehler)";

        case download_certificate_failure:
          return "(Zertifikatsfehler)";

        case network_failure:
          return "(Netzwerkfehler)";
          
        case connected:
          return "(verbunden)";
      
        default:
          return "(keine Verbindung)";
      }
    }
    
    public void DrawState(Graphics2D g2d)
    {
      // Green means fully OK. Red-green means not OK but at least some sending or receiving took
      // place. Red means neither.
      if (m_state.IsOK())
        m_green_ping.paintIcon(this, g2d, SwingSizeHelper.PI_8, SwingSizeHelper.PI_8);
      else
      if (m_state.IsSendetOrReceived())
        m_red_green_ping.paintIcon(this, g2d, SwingSizeHelper.PI_8, SwingSizeHelper.PI_8);
      else
        m_red_ping.paintIcon(this, g2d, SwingSizeHelper.PI_8, SwingSizeHelper.PI_8);
    }
  }  


  class BeaStateRenderer extends DefaultTableCellRenderer 
  {

    private static final long serialVersionUID = 1L;
    /**
     * The one label instance paints every cell in turn, so SetParam must replace all per-cell
     * state before each paint.
     */
    BeaStateRenderComponent m_anzeige_label = new BeaStateRenderComponent();

    public BeaStateRenderer()
    {
      m_anzeige_label.setOpaque(false);
      m_anzeige_label.setForeground(new Color(60, 60 ,60));
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,boolean hasFocus, int row, int column)
    { 
      // The cast fails with a ClassCastException for any value that is not a MailConnectionState.
      // A null value gives a blank cell.
      MailConnectionState param   = (MailConnectionState) value;

      m_anzeige_label.SetParam(param);
      
      // SetParam has just made the label opaque, so a selected row is filled with the selection
      // colour. An unselected row is turned transparent again and shows the table background.
      if (isSelected)
      {
        m_anzeige_label.setBackground(SwingColorHelper.TABLE_SELECTION_COLOR);
      }  
      else
      {
        m_anzeige_label.setOpaque(false);
      }
      
      return m_anzeige_label; 
    }
  }

  
  public void OnDocTypeFocusOut()
  {
    StopEditing();
  }

  public BeaStateModel(JTable table)
  {
    super(table);
    SetBeaStateRenderer();
    // Row height of 73 leaves room below the third baseline, LINE_3, on the 60 px preferred height
    // of the card.
    SetItemHeight(73);
    HideColumn();
  }

  private void SetBeaStateRenderer()
  {
    // The renderer is registered for Object.class, so it covers the single column whatever the
    // column class is.
    m_table.setDefaultRenderer(Object.class, new BeaStateRenderer());
    SetSelectionColor(Color.black, SwingBasic.GetPropertyColor("Actionlist.selection.background.active.color"));    
  }

  public void SetMinAbstand(int min_abstand)
  {
    // Painting reads this value on the next repaint, so call repaint on the table after changing
    // it to see the new layout.
    MIN_ABSTAND = min_abstand;
  }
  
  @Override
  public int getColumnCount()
  {
    return 1;
  }
  	
  @Override
  public String getColumnName(int column)
  {
    return "test";
  }

  @Override
  public void AppendObjectList(List<MailConnectionState> objectinfo_list)
  {
    super.AppendObjectList(objectinfo_list);
  }
 
}
