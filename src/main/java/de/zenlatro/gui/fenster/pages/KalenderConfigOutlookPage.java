/*
 * Lets the user name a calendar connection and give a calendar name, and copies both to and from
 * an OutlookKalenderConnectionManager. When the page is activated, it starts a background task
 * that calls OutlookInterfaceHelper.IsOutlookAvailable. The task reports back to OnOutlookChecked,
 * which writes the result into the hint label. The label's text also marks whether a check has
 * already finished.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.jpa.importexport.OutlookKalenderConnectionManager;
import de.zenlatro.jpa.postausgang.OutlookInterfaceHelper;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

public class KalenderConfigOutlookPage extends Ui_KalenderConfigOutlookPage
{
	public static final String TEXT_HINWEIS_KEIN_OUTLOOK = 
			"<html><p style=\"font-size:0.95em;color:#aa0000;\">Outlook wurde nicht gefunden. </p></html>";
		public static final String TEXT_HINWEIS_OUTLOOK_OK =
			"<html><p style=\"font-size:0.95em;color:#404040;\">Es wurde eine Outlook-Installation gefunden. </p></html>";

		public static final String TEXT_HINWEIS_KEINE_KALENDER = 
			"<html><p style=\"font-size:0.95em;color:#aa0000;\">Der Kalender wurde nicht gefunden. </p></html>";
		public static final String TEXT_HINWEIS_KONTAKTGRUPPE_OK =
			"<html><p style=\"font-size:0.95em;color:#404040;\">Die Kalender wurde gefunden. </p></html>";
			
		TextEditControl   m_bezeichnung_edit   = new TextEditControl(fm_BezeichnungEdit, 300, 300);
	    /**
	     * Holds the calendar name, which ReadKalenderConfiguration stores with SetKalender.
	     */
	    TextEditControl	  m_kontaktgruppe_edit = new TextEditControl(fm_KontaktgruppeEdit, 300, 300);
	    LabelControl      m_hinweis_label =  new LabelControl(fm_HinweisLabel);
	    
	    public KalenderConfigOutlookPage()
	    {	    	
		    m_bezeichnung_edit.ConnectTextEdited(this, "OnPageChanged()");
		    m_kontaktgruppe_edit.ConnectTextEdited(this, "OnPageChanged()");
		    
		    // An empty label tells OnPageActivate that no availability check has finished yet.
		    m_hinweis_label.SetText("");
	    }
	    
	    public void OnOutlookChecked(Object param)
	    {
	    	// Only the exact string OK counts as found; ERROR, null or any other value shows the
	    	// not-found text.
	    	if("OK".equals(param))
	    	{
	    		m_hinweis_label.SetText(KalenderConfigOutlookPage.TEXT_HINWEIS_OUTLOOK_OK);
	    	}
	    	else
	    	{
	    		m_hinweis_label.SetText(KalenderConfigOutlookPage.TEXT_HINWEIS_KEIN_OUTLOOK);
	    	}    
	    }

	    @Override
	    public String GetTitel()
	    {
	    	return "";
	    }
	    
	    @Override
	    public void OnPageActivate()
	    {
	    	super.OnPageActivate();
	    	
	    
	    // The check starts only while the label is empty, so once a result is shown, later
	    // activations skip it. Until the task reports back, the label stays empty, so activating
	    // the page again in the meantime queues another check.
	    if(m_hinweis_label.GetText().isEmpty())
		{
			ZenlatroRunnable   outlook_check = new ZenlatroRunnable()
			{			
				@Override
				public void run()
				{	
					if(OutlookInterfaceHelper.IsOutlookAvailable() == true)
					{				
						// The result goes as a string through the finished signal to
						// OnOutlookChecked, which is connected below.
						EmitFinished("OK");
					}
					else
					{
						EmitFinished("ERROR");
					}					
				}
			};
			
			// The connection is made before AddTask so that the finished signal already has a
			// receiver when the task completes.
			outlook_check.ConnectFinished(this, "OnOutlookChecked()", Object.class);
			ZenlatroThreadPoolHelper.AddTask(outlook_check);
		}
	    }

	    @Override
		public void GetNextInfo(NextInfo nextinfo)
		{ 
			// Only the name is required; an empty calendar name passes.
			if (m_bezeichnung_edit.GetText().trim().isEmpty())
			{
				nextinfo.AddInvalidComponent(m_bezeichnung_edit.GetComponent(), "Bitte geben Sie einen Namen ein");
			}
		}    
	    
	    public OutlookKalenderConnectionManager GetKalenderConfiguration()
		{
			OutlookKalenderConnectionManager   new_outlook_conf = new OutlookKalenderConnectionManager();
			
			ReadKalenderConfiguration(new_outlook_conf);
		
			return new_outlook_conf;
		}
		
	    public void ReadKalenderConfiguration(OutlookKalenderConnectionManager conf)
		{
			// Both values are trimmed before they are stored.
			conf.SetBezeichnung(m_bezeichnung_edit.GetText().trim());
			conf.SetKalender(m_kontaktgruppe_edit.GetText().trim());		
		}	    		
		
		public void SetKalenderConfiguration(OutlookKalenderConnectionManager conf)
		{
			m_bezeichnung_edit.SetText(conf.GetBezeichnung());	
			m_kontaktgruppe_edit.SetText(conf.GetKalender());
		}
}
