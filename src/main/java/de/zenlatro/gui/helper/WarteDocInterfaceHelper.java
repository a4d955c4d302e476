package de.zenlatro.gui.helper;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.gui.fenster.pages.UserFunctionsPage;
import de.zenlatro.jpa.document.mail.XMailWrapper;
import de.zenlatro.jpa.helper.DocInterfaceHelper;
import de.zenlatro.swing.widget.WarteDialog;
import de.zenlatro.swing.widget.base.SwingMyDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Window;
import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Klasse wie DocInterfaceHelper. Nur dass hier mit
 * einem warten dialog gewartet wird bis das dok geschlossen ist
 */
public class WarteDocInterfaceHelper extends DocInterfaceHelper {

  public WarteDocInterfaceHelper( String file ) {
    super( file );
  }

  /**
   * Blocks until the wait dialog is closed, then saves and closes the document; returns true in
   * every case.
   */
  public boolean StartDocumentAndWait( JDialog parent, String titel ) {
    WarteDialog waitdialog = new WarteDialog( parent );
    //Flag wird gesetzt wenn dok geschlossen wurde 
    //und dann wird SaveDocument und CloseDocument aufgerufen
    ConnectClosed( waitdialog, "OnClose()" );
    StartDocument();
    //warten
    waitdialog.Exec();
    SaveDocument();
    CloseDocument();
    return true;
  }

  /**
   * Same sequence as the JDialog variant, with a frame as owner of the wait dialog.
   */
  public boolean StartDocumentAndWait( JFrame parent, String titel ) {
    WarteDialog waitdialog = new WarteDialog( parent );
    //Flag wird gesetzt wenn dok geschlossen wurde 
    //und dann wird SaveDocument und CloseDocument aufgerufen
    ConnectClosed( waitdialog, "OnClose()" );
    StartDocument();
    //warten
    waitdialog.Exec();
    SaveDocument();
    CloseDocument();
    return true;
  }

  /**
   * Same sequence, with a wait dialog that has no owner.
   */
  public boolean StartDocumentAndWait( String titel ) {
    WarteDialog waitdialog = new WarteDialog();
    //Flag wird gesetzt wenn dok geschlossen wurde 
    //und dann wird SaveDocument und CloseDocument aufgerufen
    ConnectClosed( waitdialog, "OnClose()" );
    StartDocument();
    //warten
    waitdialog.Exec();
    SaveDocument();
    CloseDocument();
    return true;
  }

  /**
   * LoadMailFromZip gefolgt von Bearbeitungsdialog gefolgt von SaveMailToZip
   * @param mailzipfile string. mailzipfile
   * @param parent class. swing parentobjekt
   * @throws Exception 
   */
  public static void StartMailzipAndWait( String mailzipfile, Window parent )throws Exception {
    // Load failures propagate before any dialog is created.
    XMailWrapper wrapper = XMailWrapper.LoadMailFromZip(mailzipfile) ;
    String body = wrapper.get_body();

    SwingMyDialog dialog = new SwingMyDialog();
    UserFunctionsPage functionpage = new UserFunctionsPage();
    dialog.AddPage( functionpage );
    dialog.SetOkButtonText( "Übernehmen" );
    dialog.SetFrameTitel( "Mail Layout bearbeiten" );
    dialog.SetHilfeParam(
        "Mail Layout",
        "Erläuterung zum Bearbeiten eines Maillayouts",
        "System.Userfunctions" );
    dialog.SetTexturedButtons();
    dialog.HideToolbar();

    functionpage.SetPlainKit();
    functionpage.SetTitel( "" );
    functionpage.SetFunctions( body );

    // Only OK writes the edited body back; on cancel the zip file stays unchanged.
    if( dialog.Exec() == SwingMyWizard.ReturnCode.ok ) {
      body = functionpage.GetFunctions();
      wrapper.set_body( body );
      wrapper.SaveMailToZip( mailzipfile );
    }
    
  }

  public static void StartTextAndWait( String txtfile, Window parent )
      throws IOException, ZenlatroException {
    File file = new File( txtfile );
    // Checked before any dialog is built, so a missing file fails without showing the editor.
    if( !file.exists() ) {
      throw new IOException(
          String.format( "Die Datei %s existiert nicht.", txtfile ) );
    }

    SwingMyDialog dialog = new SwingMyDialog();
    UserFunctionsPage functionpage = new UserFunctionsPage();
    dialog.AddPage( functionpage );
    dialog.SetOkButtonText( "Übernehmen" );
    dialog.SetFrameTitel( "Text bearbeiten" );
    dialog.HideHilfe();
    dialog.SetTexturedButtons();
    dialog.HideToolbar();

    String filetext = FileHelper.ReadFileText( txtfile );

    functionpage.SetPlainKit();
    functionpage.SetTitel( "" );
    functionpage.SetFunctions( filetext );

    // Only OK saves; on cancel the file is left as it was.
    if( dialog.Exec() == SwingMyWizard.ReturnCode.ok ) {
      filetext = functionpage.GetFunctions();
      // Replaces the whole file content with the edited text.
      FileHelper.SaveFileText( filetext, txtfile );
    }

  }

}
