/*
 * Wizard page that names a letterhead layout and lets the user open its file in an office document
 * for editing. A non-null m_doc_interface_helper means a document is open; OfficeSchliessen and
 * OnDocumentClosed reset it. The file's modification time is recorded once when the page first
 * gets a file name. CheckBackButton compares that time with the current one to warn before edits
 * are lost. CanNext warns when no "Briefkopf" layout exists yet and another name is chosen.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.DocInterfaceHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;
import java.util.Date;

public class LayoutBearbeitenPage extends Ui_LayoutBearbeitenPage
{
	
    /** Messages **/
	protected static MessageInfo me_office_ungesichert() {
        return new MessageInfo( "ungesicherte Änderungen", 
                "Das Briefkopf-Layout ist noch von Ihnen geöffnet und wurde geändert. Möchten Sie die Änderungen übernehmen?",
                "Übernehmen", "Verwerfen", Modus.Warnung, 
                "Die Änderungen werden übernommen", 
                "Die Änderungen werden verworfen" );
	}
	
    /** Messages **/
	protected static MessageInfo me_office_änderungen(){
        return new MessageInfo( "ungesicherte Änderungen", 
                "Die Vorlage wurde nachträglich von Ihnen bearbeitet und noch nicht gesichert. Wenn Sie jetzt eine Seite zurückschalten, gehen alle Änderungen verloren.",
                "Seite zurück", "Abbruch", Modus.Warnung, 
                "Der Assistent wird zurückgeschaltet, alle Änderungen gehen verloren", 
                "Der Assistent wird nicht zurückgeschaltet, die Änderungen bleiben erhalten" );
	}
	
    /** Messages **/
    protected static MessageInfo me_file_änderungen() {
        return new MessageInfo( "Änderungen an der Vorlage", 
                "Das Briefkopf-Layout wurde bereits von Ihnen verändert. Wenn Sie jetzt eine Seite zurückschalten, gehen alle Änderungen verloren.",
                "Seite zurück", "Abbruch", Modus.Warnung, 
                "Der Assistent wird zurückgeschaltet, alle Änderungen gehen verloren", 
                "Der Assistent wird nicht zurückgeschaltet, die Änderungen bleiben erhalten" );
    }
    
    protected static MessageInfo me_erster_briefkopf() {
        return new MessageInfo( "Erster Briefkopf", 
                "Der erste Briefkopf sollte '<font color=red>Briefkopf</font>' heißen. Wenn Sie einen anderen Namen wählen, funktionieren die Standardvorlagen nicht.",
                "Weiter", "Abbruch", Modus.Warnung, 
                "Der Assistent wird beendet, ein notwendiger Briefkopf wird nicht angelegt", 
                "Der Assistent wird nicht beendet, Sie können die Bezeichnung noch ändern" );
    }

	TextEditControl m_nameEdit = new TextEditControl(fm_NameEdit);
    ButtonControl m_officeButton = new ButtonControl(fm_OfficeButton);
    /**
     * Time the file had when first read. The Beginn value marks it as not yet read, see
     * ReadLayoutTimeStamp.
     */
    MyCalendar m_origin_date = MyCalendar.Beginn();
    /**
     * Current file time, refreshed each time going back is checked.
     */
    MyCalendar m_file_date= MyCalendar.Beginn();
	/**
	 * Empty until SetLayoutFileName is called. OnOfficeClicked does nothing while this does not
	 * name an existing file.
	 */
	String m_layout_file = "";
	/**
	 * True when a "Briefkopf" layout already exists for the default text subtype; checked once, in
	 * the constructor.
	 */
	boolean m_is_briefkopf_vorlage = false;
	static boolean m_is_hinweis_briefkopf= false;

	/**
	 * Null while no document is open; it serves as the open/closed state for the office button.
	 */
	DocInterfaceHelper m_doc_interface_helper = null;
	
	public LayoutBearbeitenPage()
	{
		m_eingabeControl.AddWidget(fm_NameEdit);
		m_officeButton.ConnectClicked( this,  "OnOfficeClicked()" );
        m_nameEdit.ConnectTextEdited(this, "OnPageChanged()");
        // Default name, matching the name the standard templates expect.
        m_nameEdit.SetText("Briefkopf");
        m_is_briefkopf_vorlage = Network.GetClientManager().GetLayoutFileInfo("Briefkopf", DocumentVerwaltung.GetTextDefaultSubtype())!=null;
	}
	
	public void GetNextInfo(NextInfo nextinfo) {
	  if (m_nameEdit.GetText().trim().isEmpty())
	      nextinfo.AddInvalidComponent(m_nameEdit.GetComponent(), 
	              "Bitte geben Sie einen Namen für das Briefkopf-Layout ein. Verwenden Sie im Zweifelsfalle bitte die Bezeichnung <b>" + "Briefkopf" + "</b>.");
	}
	
	
	/**
	 * The button toggles between opening and closing the document, based on whether a helper is
	 * held.
	 */
	public void OnOfficeClicked()
	{
        if(FileHelper.IsFile(m_layout_file)!=true)
            return;
	    
		if(m_doc_interface_helper==null)
		    OfficeOeffnen();
		else
            OfficeSchliessen();
		OnPageChanged();
	}
	
	
	private void OfficeSchliessen()
	{
        if(m_doc_interface_helper!=null)
        {
            // Saving happens only if the document was modified and the user picks "Übernehmen";
            // otherwise it closes and changes are dropped.
            if(m_doc_interface_helper.IsModified() && SwingMessageDialog.Do(me_office_ungesichert()) == Ergebnis.Button1)
            {
                m_doc_interface_helper.SaveDocument();
            }
            m_doc_interface_helper.CloseDocument();
            // Cleared so the next click opens the document again.
            m_doc_interface_helper = null;
        }	    
	}

   private void OfficeOeffnen()
    {
        // Label set before the document starts, so the button already offers closing.
        m_officeButton.SetText("Schließen");
        m_doc_interface_helper = new DocInterfaceHelper(m_layout_file);
        // Lets a close from inside the office application reset the page state.
        m_doc_interface_helper.ConnectClosed(this, "OnDocumentClosed()");
        m_doc_interface_helper.StartDocument();
    }
	   
    /**
     * Leaving the page always closes the document, so none stays open while another page is shown.
     */
    public void OnPageDeactivate()
    {
        OfficeSchliessen();
        m_officeButton.SetText("Bearbeiten");
        m_officeButton.SetEnabled(true);
        OnPageChanged();
    }
    
    public void OnPageActivate()
    {
        super.OnPageActivate();
        ReadLayoutTimeStamp();
    }

    /**
     * True allows going back. An open, modified document is checked first. Then a file time later
     * than the original triggers a warning: original 10:00 and file saved 10:05 asks, unchanged
     * times pass.
     */
    public boolean CheckBackButton()
    {
        // Prüft nur wenn zurück-Clicked wurde 
        ReadFileTimeStamp();
        
        if (m_doc_interface_helper!=null && m_doc_interface_helper.IsModified())
            return SwingMessageDialog.Do(me_office_änderungen()) == Ergebnis.Button1;

        if (m_file_date.GetDate().after(m_origin_date.GetDate()))
            return SwingMessageDialog.Do(me_file_änderungen()) == Ergebnis.Button1;
        
        return true;
    }

    public boolean CanNext()
    {
        // Bei nicht Briefkopf-Vorlage Name überprüfen.
        if (!m_is_briefkopf_vorlage && !"Briefkopf".equals(GetLayoutName()))
            return SwingMessageDialog.Do(me_erster_briefkopf()) == Ergebnis.Button1;
        return true;
    }
    
    private void ReadFileTimeStamp()
    {
        File layoutfile= new File(m_layout_file);
        // java.io.File returns 0 when the file does not exist.
        long lastmodified= layoutfile.lastModified();
        m_file_date.SetDate(new Date(lastmodified));
    }
    private void ReadLayoutTimeStamp()
    {
        // Nur einmal einlesen
        if(m_origin_date.IsZeitAnfang())
        {   
            File layoutfile= new File(m_layout_file);
            long lastmodified= layoutfile.lastModified();
            m_origin_date.SetDate(new Date(lastmodified));
            m_file_date.SetDate(new Date(lastmodified));
        }
    }

    public void SetLayoutFileName(String layout_file_name)
    {
        m_layout_file = layout_file_name;
        // Reads the time as soon as the file is known, unless it was already read.
        ReadLayoutTimeStamp();
    }

    public void SetVorschlagName( String name )
    {
        m_nameEdit.SetText(name);
    }

	public String GetLayoutName()
	{
		return m_nameEdit.GetText().trim();
	}
	public String GetLayoutFile() {
		return m_layout_file;
	}

  public String GetTitel()
	{
        return "Briefkopf benennen und / oder weiter bearbeiten";
	}

  /**
   * Called when the document closes on its own; the page drops the helper without saving.
   */
  public void OnDocumentClosed()
  {
      m_doc_interface_helper= null;
      m_officeButton.SetText("Bearbeiten");
  }
}
