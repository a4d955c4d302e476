/*
 * Shows one appointment as a popup. A TerminDTO fills its labels, map, Akte and link buttons and
 * note text, and its buttons pass printing, editing and navigation on to other helpers. After the
 * labels are set, a pool task turns the DTO into iCalendar text and a QR image. Once that image
 * exists, the QR toggle and both save buttons are enabled. The iCal text in m_ical_string is
 * shared by the drag, the save action and the QR code.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.BarcodeHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.fenster.helper.LocationMenuHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.helper.PopHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.importexport.ICalConverter;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.FileDropHelper;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LocationMapControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;

import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Paths;

import javax.swing.ImageIcon;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.dto.TerminDTO;

public class TerminPopup extends Ui_TerminPopup
{
  /**
   * Looked up from the DTO's uid after InitDTO has run; printing, editing and jumping to the
   * browse view all act on it.
   */
  IObjectInfo                   m_termin              = null;

  // Hauptdaten
  LabelControl                  m_terminArtLabel      = new LabelControl(fm_TerminArtLabel).ReadFormatString();
  LabelControl                  m_avatarLabel         = new LabelControl(fm_AvatarLabel);
  ButtonControl                 m_akte_button         = new ButtonControl(fm_AktenPersonNameLabel);
  ButtonControl                 m_link_button         = new ButtonControl(fm_LinkLabel);
  ButtonControl                 m_drag_button         = new ButtonControl(fm_DragButton);
  LabelControl                  m_mitarbeiterLabel    = new LabelControl(fm_MitarbeiterLabel);
  LabelControl                  m_terminOrtLabel      = new LabelControl(fm_TerminOrtLabel);
  LabelControl                  m_caldavSyncLabel     = new LabelControl(fm_CaldavSyncLabel);
  LocationMapControl            m_map_control         = new LocationMapControl(fm_MapLabel);
  MultiLineControl              m_notizLabel          = new MultiLineControl(fm_NotizLabel);

  // Buttons
  ButtonControl                 m_drucken_button      = new ButtonControl(fm_DruckenButton);
  ButtonControl                 m_bearbeiten_button   = new ButtonControl(fm_BearbeitenButton);
  ButtonControl                 m_jump_akte_button    = new ButtonControl(fm_JumpAkteButton);
  ButtonControl                 m_location_menu_button = new ButtonControl(fm_LocationMenuButton);


  // Sekundär Pane
  ComponentControl              m_link_separator      = new ComponentControl(fm_LinkSeparator);
  LabelControl                  m_akte_hinweis        = new LabelControl(fm_ZuordnungLabel);
  LabelControl                  m_link_hinweis        = new LabelControl(fm_LinkHinweisLabel);
  ComponentControl              m_map_panel           = new ComponentControl(fm_MapPanel);
  ButtonControl                 m_qr_termin_button    = new ButtonControl(fm_QRTerminButton);
  ButtonControl                 m_qr_location_button  = new ButtonControl(fm_QRLocationButton);
  ButtonControl                 m_save_button         = new ButtonControl(fm_SaveButton);
  ButtonControl                 m_save_button_ext     = new ButtonControl(fm_SaveButtonExt);

  BufferedImage                 m_ical_img            = null;
  StackControl                  m_stack_control       = new StackControl(fm_StackPanel);


  /**
   * Both are resolved in InitDTO; null hides the matching button and hint label, and the click
   * handlers check for null again.
   */
  IObjectInfo                   m_link                = null;
  IObjectInfo                   m_akte                = null;
  /**
   * Volatile because ReadICal sets it on a pool thread while the drag and save handlers read it;
   * it stays empty until that task returns.
   */
  private volatile String       m_ical_string         = "";
  /**
   * Built in InitDTO from the template name and short date, and used only as the base for export
   * file names.
   */
  private String                m_termin_name = "";

  public TerminPopup(IObjectInfo termin)
  {
    this((TerminDTO) ObjectInfoHelper.GetDTO(termin, TerminDTO.class));
  }

  public TerminPopup(TerminDTO dto)
  {
    // Handlers are connected before InitDTO starts the background iCal task; m_termin is looked up
    // last, so it is still null while InitDTO runs.
    InitPopup();
    InitDTO(dto);
    m_termin = ObjectInfoHelper.GetObject(dto.m_zenlatro_uid);
  }

  private void InitPopup()
  {
    m_drucken_button.ConnectClicked(this, "OnDrucken()");
    m_bearbeiten_button.ConnectClicked(this, "OnBearbeiten()");
    m_jump_akte_button.ConnectClicked(this, "OnJumpAkte()");
    m_location_menu_button.ConnectClicked(this, "OnLocationMenuClicked()");
    m_link_button.ConnectClicked(this, "OnLink()");
    m_akte_button.ConnectClicked(this, "OnAkte()");
    m_notizLabel.SetEditable(false);
    m_map_control.ConnectMapClicked(() -> OnLocationMenuClicked());
    m_map_control.SetTerminMap();
    m_qr_location_button.ConnectClicked(() -> OnLocationQRClicked());
    m_qr_termin_button.ConnectClicked(() -> OnTerminQRClicked());
    m_save_button.ConnectClicked(()->OnSaveIcal());
    m_save_button_ext.ConnectClicked(()->OnSaveIcal());

    // The drag starts on mouse press rather than on a full click, through a plain listener on the
    // underlying component.
    m_drag_button.GetComponent().addMouseListener(new MouseAdapter()
    {
      @Override
      public void mousePressed(MouseEvent e)
      {
        OnDrag();
      }
    });
    m_avatarLabel.GetComponent().setPreferredSize(SwingSizeHelper.GetScale(32, 32));

  }

  public void OnDrag()
  {
    // The file must be written before the drag starts. Before ReadICal has built the calendar
    // text, there is nothing to drag. The drag is started through a TimerControl rather than
    // directly in the press handler.
    if (StringHelper.IsEmpty(m_ical_string))
      return;
    // The file name comes from GetExportName, so repeated drags of one appointment target the same
    // path in the temp drag directory.
    File temp_file = ExportTempIcal();
    new TimerControl(300,1).Start(
    ()->
    new FileDropHelper(m_drag_button.GetComponent(),temp_file)
      .SetDragImage("tool/TerminDrag.svg")
      .Start());
  }

  // Legt die Datei an und schreibt den Inhalt, bevor der Drag startet
  private File ExportTempIcal()
  {
    String temp_dir = Config.GetTempDragDir();
    File export_file = Paths.get(temp_dir,GetExportName()+".ics").toFile();
    // Copies the volatile field into a local so the lambda writes one consistent value even if
    // ReadICal replaces the field meanwhile.
    String ical_string = m_ical_string;
    ExHelper.Execute((ThrowingRunnable) ()->FileHelper.SaveFileText(ical_string, export_file));
    return export_file;
  }
  private void OnSaveIcal()
  {
    String name = GetExportName();
    
    String save_path = SwingFileHelper.GetSaveFileName(name+".ics", "Bitte wählen Sie einen Speicherort", new String[] {"ics"});
    // An empty path from the save dialog skips writing.
    if(!save_path.isEmpty())
      ExHelper.ExecuteMessage((ThrowingRunnable) ()->FileHelper.SaveFileText(m_ical_string, save_path));
  }

  private String GetExportName()
  {
    // Spaces and dots become underscores before the file-name check, for example "Team Runde 1.2"
    // becomes "Team_Runde_1_2".
    String name = m_termin_name.replace(" ", "_").replace(".", "_");
    name = FileHelper.GetAllowedFilename(name);
    return name;
  }

  /**
   * Toggles between details and QR code, and the button's selected state records which page is
   * shown. Layout is invalidated now, and ResetLayout is queued so the window is packed after the
   * page switch has been processed.
   */
  private void OnTerminQRClicked()
  {
    if(m_qr_termin_button.IsSelected())
    {
      m_qr_termin_button.SetSelected(false);
      m_stack_control.ShowPage(fm_ContentPanel);
      invalidate();
      EventQueue.invokeLater(()-> ResetLayout());
    }
    else
    {
      m_qr_termin_button.SetSelected(true);
      m_stack_control.ShowPage(fm_QRPanel);
      invalidate();
      EventQueue.invokeLater(()-> ResetLayout());
    }


  }

  private void ResetLayout()
  {
    doLayout();
    // Expects the popup to sit in a JWindow: another window type fails the cast, and no window at
    // all fails at pack. Packing resizes the window for the new page, and the helper then corrects
    // its screen position.
    JWindow window = (JWindow) SwingUtilities.getWindowAncestor(this);
    window.pack();
    WidgetHelper.CorrectLocationInScreen(window);
  }

  private void OnLocationQRClicked()
  { 
    // Opens a LocationPopup in QR mode for the address currently shown in the location label;
    // closing it calls PopHelper.OnPopupClosed.
    LocationPopup locationPopup = new LocationPopup();
    locationPopup.SetAddress(m_terminOrtLabel.GetText()).SetQRMode();
    PopHelper.GetCurrentMessagePopupParams();
    MessagePopup popup = PopHelper.CopyCurrentPopup(locationPopup);
    PopHelper.SetPopup(popup.SetRound(11, 11).ConnectClose(()->PopHelper.OnPopupClosed()).Show());
  }

  private void InitDTO(TerminDTO dto)
  {
    m_terminArtLabel.ReadFormatString();
    // The format string receives, in this order, the template name, the short start date, the
    // start time and the end time.
    m_terminArtLabel.SetFormatString(dto.m_terminVorlage, new MyCalendar(dto.m_datum).GetDatumKurz(),
                                     new MyCalendar(dto.m_datum).GetZeit(), new MyCalendar(dto.m_ende).GetZeit());
    // The template name and short start date, joined by an underscore, form the export base name.
    m_termin_name = StringHelper.Format("%s_%s",
        dto.m_terminVorlage, new MyCalendar(dto.m_datum).GetDatumKurz());
    m_akte = ObjectInfoHelper.GetObject(dto.m_browse_uid);
    m_link = ObjectInfoHelper.GetObject(dto.m_link_object);
    // A missing Akte hides both its button and its hint text; the link below follows the same
    // rule.
    if (m_akte != null)
      m_akte_button.SetText(m_akte.GetItemText(5650));
    else
    {
      m_akte_button.SetVisible(false);
      m_akte_hinweis.SetVisible(false);
    }
    
    if (m_link != null)
      m_link_button.SetText(m_link.GetItemText(5650));
    else
    {
      m_link_button.SetVisible(false);
      m_link_hinweis.SetVisible(false);
    }
    
    // The separator shows when at least one of Akte or link exists.
    m_link_separator.SetVisible(m_link != null||m_akte != null);
    
    IObjectInfo user = ObjectInfoHelper.GetObject(dto.m_user_uid);
    // An unknown user shows the text "Unbekannt" and no avatar.
    if (user != null)
    {
      m_mitarbeiterLabel.SetText(user.GetDatenText(1912));
      m_avatarLabel.SetImage(AvatarHelper.GetAvatar(user));
    }
    else
    {
      m_mitarbeiterLabel.SetText("Unbekannt");
      m_avatarLabel.SetImage(null);
    }
    m_terminOrtLabel.SetText(dto.m_terminOrt);
    m_caldavSyncLabel.SetText(GetCaldavText(dto.m_caldav_sync_flag));
    String bemerkung_und_notiz = dto.m_terminBemerkung;
    // The note is appended after a blank line only when it is non-empty, so a plain remark shows
    // without trailing line breaks.
    if(!StringHelper.IsEmpty(dto.m_notiz))
      bemerkung_und_notiz += "\n\n"+dto.m_notiz;
    m_notizLabel.SetText(bemerkung_und_notiz);
    // The panel and map are shown only when the Google Maps flag is set, but the map receives the
    // location in every case.
    m_map_panel.SetVisible(dto.m_is_google_maps);
    m_map_control.SetVisible(dto.m_is_google_maps);
    m_map_control.SetMap(dto.m_terminOrt);

    // QR Code
    m_save_button.SetEnabled(false);
    m_save_button_ext.SetEnabled(false);
    m_qr_termin_button.SetEnabled(false);
    // The save and QR buttons stay disabled until SetQRImage gets an image; the conversion runs on
    // the thread pool so the popup appears without waiting for it.
    ZenlatroThreadPoolHelper.AddTask(()-> ReadICal(dto));
  }

  private void ReadICal(TerminDTO dto)
  {
    // The QR image is square, with a side of 300 scaled by SwingSizeHelper.
    int width = SwingSizeHelper.GetScaleInt(300);

    // If m_ical_string ends up empty, OnDrag returns without dragging.
    m_ical_string = ExHelper.Execute(()-> ICalConverter.GetIcalFromClient(dto),"");
    m_ical_img = ExHelper.Execute((ThrowingSupplier) ()-> BarcodeHelper.GenerateQRCodeImage(m_ical_string, width,width),(BufferedImage)null);
    SwingBasic.Run(()->SetQRImage(m_ical_img));
    
  }

  /**
   * A null image leaves all three buttons disabled, so saving is unavailable even when iCal text
   * exists.
   */
  private void SetQRImage(BufferedImage image)
  {
    if(image != null)
    {
      fm_QRLabel.setIcon(new ImageIcon(image));
      m_save_button.SetEnabled(true);
      m_save_button_ext.SetEnabled(true);
      m_qr_termin_button.SetEnabled(true);
        
    }
  }
  
  /**
   * Maps the sync flag to label text: 1 gives "Nur zum Endgerät", 2 gives "Beide Richtungen", and
   * any other value, such as 0 or -1, gives "Keine".
   */
  private String GetCaldavText(int sync_flag)
  {
    switch (sync_flag)
    {
      case 1:
        return "Nur zum Endgerät";
      case 2:
        return "Beide Richtungen";
      default:
        return "Keine";
    }
  }

  // Signale
  public void OnDrucken()
  {
    TerminVerwaltung.DatumDrucken(m_termin);
  }

  public void OnBearbeiten()
  {
    TerminVerwaltung.TerminBearbeiten(m_termin);
  }

  public void OnJumpAkte()
  {
    Rahmenfenster.GetRahmenfenster().requestFocus();
    GuiVerwaltung.ShowContentInBrowse(m_termin);
  }

  public void OnAkte()
  {
    // Does nothing when no Akte was resolved; in that case the button is hidden anyway.
    if (m_akte != null)
    {
      Rahmenfenster.GetRahmenfenster().requestFocus();
      m_akte.SetLocalMessage(12628);
    }
  }

  public void OnLink()
  {
    if (m_link != null)
    {
      Rahmenfenster.GetRahmenfenster().requestFocus();
      m_link.SetLocalMessage(12628);
    }
  }

  public void OnLocationMenuClicked()
  {
    // A new helper is built on each call, from both the menu button and a map click.
    new LocationMenuHelper(m_map_control).Start();
  }

}
