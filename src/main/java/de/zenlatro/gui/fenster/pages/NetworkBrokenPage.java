/*
 * Dialog shown while the server connection is lost. It shows when the break began, the elapsed
 * time updated every second, and how many reconnect attempts were made, with a progress bar.
 * Callers report each attempt through AddVersuch and may register a stop callback through
 * SetStoppCall. The exit button closes the dialog and runs that callback on a pool thread. main
 * opens the page on its own after the style setup.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.jpa.network.ConnectionParam;
import de.zenlatro.jpa.network.LoginToken;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ProgressbarControl;
import de.zenlatro.swing.helper.SwingBasic;

import javax.swing.SwingUtilities;

public class NetworkBrokenPage extends Ui_NetworkBrokenPage
	{
	/**
	 * Upper end of the progress bar range and the attempt count at which the bar stops counting.
	 */
	public static final int MAX_PROGRESS =100;
	
	
	public static void main(String[] args)
		 {
		 SwingBasic.Init();
		 SwingBasic.SetZenlatroStyle();
		 
		 NetworkBrokenPage page =new NetworkBrokenPage();
		 SwingUtilities.invokeLater(()->page.Exec());
		 }
	

	/**
	 * Builds a warning message telling the user that reconnecting to the given host failed; the
	 * host name is inserted into the HTML text.
	 */
	protected static MessageInfo me_aufsetzen_failed(String host)
		 {
		 String hinweis =String.format("Zenlatro hat vergeblich versucht, die Verbindung mit dem Zenlatro-Server auf dem Rechner '<font color=#3050aa>%s</font>' herzustellen und die Sitzung fortzusetzen.",host);
		 MessageInfo me =new MessageInfo("Verbindung wiederherstellen",hinweis,"OK",Modus.Warnung);
		 me.SetExtraSize(20);
		 return me;
		 }


	private LoginToken m_loginToken =null;
	private ConnectionParam m_connectionParam =null;
	
	ButtonControl m_beenden_button =new ButtonControl(fm_BeendenButton);
	LabelControl m_zeit_label=new LabelControl(fm_UnterbrechungZeitLabel).ReadFormatString();
	LabelControl m_dauer_label=new LabelControl(fm_UnterbrechungDauerLabel).ReadFormatString();
	LabelControl m_versuch_label=new LabelControl(fm_VersuchLabel).ReadFormatString();
	ProgressbarControl m_duration_control =new ProgressbarControl(fm_Progress);
	
	int m_versuch =0;
	/**
	 * Time the page was created; OnDauerTimer measures the elapsed time from it.
	 */
	long m_start_millis =System.currentTimeMillis();
	/**
	 * Stays null until SetStoppCall; OnBeenden skips the callback then.
	 */
	Runnable m_stop_call =null;
		 

	public NetworkBrokenPage()
		 {
		 m_beenden_button.ConnectClicked(()->OnBeenden());
		 SetFrameTitel("Netzwerkverbindung");
		 
		 m_zeit_label.SetFormatString(MyCalendar.currentDateTime().GetZeit());
		 m_dauer_label.SetFormatString("0","0");
		 new TimerControl(1000).Start(()->OnDauerTimer());
		 
		 m_versuch_label.SetFormatString(StringHelper.Int(m_versuch));
		 
		 m_duration_control.SetRange(0,MAX_PROGRESS);
		 m_duration_control.SetCurrentValue(0);
		 
		 IgnoreCustomerSize();
		 SetNoWindowClosing();
		 GetWindow().pack();
		 }
	
	
	/**
	 * Splits the elapsed time into minutes and remaining seconds. Example: 125000 ms gives 125 s,
	 * which is shown as "2" and "5".
	 */
	private void OnDauerTimer()
	    {
		long dauer_in_sekunden =(System.currentTimeMillis()-m_start_millis)/1000;
		long dauer_in_minuten =dauer_in_sekunden /60;
		long rest_sekunden =dauer_in_sekunden %60;
		m_dauer_label.SetFormatString(Long.toString(dauer_in_minuten),Long.toString(rest_sekunden));
	    }


	/**
	 * Closes the dialog first, then runs the callback on a pool thread, so the calling thread is
	 * not held up by it.
	 */
	public void OnBeenden()
	    {
		Reject();
		
		if (m_stop_call !=null)
			ZenlatroThreadPoolHelper.AddTask(()->m_stop_call.run());
	    }


	/**
	 * Attempts 1 to 99 move the bar to that value, and attempt 100 switches the bar to
	 * indeterminate mode. After that only the label keeps counting.
	 */
	public void AddVersuch()
	    {
		m_versuch++;
		m_versuch_label.SetFormatString(StringHelper.Int(m_versuch));
		
		if (m_versuch <MAX_PROGRESS)
			m_duration_control.SetCurrentValue(m_versuch);
		else if (m_versuch ==MAX_PROGRESS)
			m_duration_control.SetIntermediate(true);
	    }
	

	public void SetStoppCall(Runnable stopp_call)
	    {
		m_stop_call =stopp_call;
	    }
	 }
