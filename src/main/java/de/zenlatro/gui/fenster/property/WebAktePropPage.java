/*
 * Shows every Aktenkreis as one HTML row and lets the user create, edit or delete the web access
 * data of the selected row, or open the timeout configuration. Init clears the count cache and
 * loads the Aktenkreis list. Each rendered row then asks the table model for its Webakte count.
 * That count is computed once per Aktenkreis by a thread pool task and handed back through
 * OnWebAkteZaehler, which triggers a redraw. The button handlers re-evaluate the enabled buttons
 * through OnSelectionChanged, which keys every decision on WebAkteHelper.IsKanzleiParam for the
 * selected row.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.SwingMyAction;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.renderer.HtmlCellRenderer;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.ComponentValidator;
import de.zenlatro.webakte.WebAkteHelper;

import java.awt.Color;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;

import persistent.IObjectInfo;

/**
 * Fenster für Web Daten
 *
 */
public class WebAktePropPage extends Ui_WebAktePropPage {
	/**
	 * HTML paragraph explaining that an E-Consult account is needed for the access data managed on
	 * this page.
	 */
	protected static final String TITEL_ECONSULT = "<html><p style=\"margin-top:9px;margin-bottom:9px;font-size:0.95em;color:#606060;\">Bitte verwalten Sie die Zugangsdaten zum Online-Webservice von E-Consult. Ein Account bei E-Consult ist hierfür erforderlich.</p><html>";
	
	/**
	 * Flag value under which E-Consult is registered in the constructor as the only entry of the
	 * provider combo.
	 */
	static final long				FLAG_ECONSULT 	= 1L;
	
	/**
	 * Builds the confirmation shown before deleting, with the selected Aktenkreis text inserted in
	 * bold. Its first button, Löschen, is the one OnLoeschenClicked treats as consent
	 * (Ergebnis.Button1).
	 */
	protected static MessageInfo me_webakte_löschen(IObjectInfo conf)
	{
		String meldung = String.format("<p>Möchten Sie alle Webakten des ausgewählten Aktenkreises <span style=\"color:#405090;font-weight:bold;\">%s </span>und die Zugangsdaten zum Anbieter löschen?</p><p style=\"margin-top:6px;margin-bottom:3px;\">Es werden alle zum Aktenkreis gehörenden Webakten und deren Inhalte aus dem Webspace entfernt. Der Vorgang kann nicht rückgängig gemacht werden.</p>", conf.GetItemText(6304));
		MessageInfo me = new MessageInfo("Alle Webakten löschen", meldung, "Löschen", "Abbruch", Modus.Warnung);
		me.SetExtraSize(30);
		me.SetTimer(10);
		return me;
	}
	
	/**
	 * Second confirmation, shown by OnLoeschenClicked when at least one Webakte failed to delete.
	 * Its first button, Entfernen, makes the caller drop the access data anyway.
	 */
	protected static MessageInfo me_nicht_alle_akten_zurueckgesetzt(int anzahl)
	{
		String hinweis = String.format("Es konnten nicht alle Webakten gelöscht werden. Möchten Sie die Verbindung des Aktenkreises zum Webspace von E-Consult dennoch dauerhaft entfernen?", anzahl);
		return new MessageInfo("Alle Webakten löschen", hinweis, "Entfernen", "Abbruch", Modus.DringendeWarnung);
	}
	
	/**
	 * The page is itself the Swing component its host displays.
	 */
	@Override
	public JComponent GetComponent() 
	{
		return this;
	}
	
	/**
	 * Wires the table and buttons to their handler methods. The handler names are passed as
	 * strings, so renaming a handler means changing the string here too. A double-click on a row
	 * is routed to the same handler as the Bearbeiten button.
	 */
	public WebAktePropPage()
	{
		m_kreisviewControl.SetNoDoubleClickAction();
		m_kreisviewControl.ConnectSelectionChanged(this, "OnSelectionChanged()");
		m_kreisviewControl.SetItemHeight(96);
		
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeitenClicked()");
		m_neu_button.ConnectClicked(this, "OnNeuClicked()");
		m_loeschen_button.ConnectClicked(this, "OnLoeschenClicked()");
		m_konfigure_button.ConnectClicked(this, "OnKonfigurationClicked()");
		
		m_kreisviewControl.ConnectDoubleClicked(this, "OnBearbeitenClicked()");
		
		m_kreisviewControl.SetLeerText("Keine Akten- o. Rechnungkreise");
		fm_KreisView.setShowGrid(false);
		fm_KreisView.setGridColor(new Color(210, 210, 215));
		fm_KreisView.setShowHorizontalLines(true);
        m_kreisviewControl.SetItemHeight(80);
		m_hilfe.SetHilfeParam("Hilfe zu 'Akten- u. Rechnungskreisen'", "Hilfestellung zum Verwalten von Akten- und Rechnungskreisen", "System.Kreise.verwalten", m_hilfe_button);
	    m_kreisviewControl.SetLeerText("Keine Aktenkreise");

		// E-Consult is the only provider offered, and its entry carries FLAG_ECONSULT.
		m_anbieter_combo.AppendFlag(FLAG_ECONSULT, "E-Consult");
	}

	/**
	 * Result that a count task sends back to the table model: the Aktenkreis it counted and how
	 * many of its Akten are Webakten.
	 */
	public class WebAkteZaehler
	{
		IObjectInfo m_kreisinfo = null;
		Integer		m_anzahl	= 0;
		
		public WebAkteZaehler(IObjectInfo kreisinfo, int anzahl)
		{
			m_kreisinfo	= kreisinfo;
			m_anzahl	= anzahl;
		}
	}
	
	/**
	 * Single-column table model that renders each Aktenkreis as one HTML block and caches Webakte
	 * counts per Aktenkreis. A cached value of -1 marks a count that is still being loaded.
	 */
	public class WebakteKreisTableControl extends MyAbstractTableModel<IObjectInfo> {

        /**
         * Maps each Aktenkreis to its Webakte count, or to -1 while the background count is
         * running. ResetCache empties it on every Init.
         */
        ConcurrentHashMap<IObjectInfo, Integer> m_aktenkreis_anzahl_map = new ConcurrentHashMap<IObjectInfo, Integer>();
		private static final String	HTML_BESCHREIBUNG_AKTENKREIS_OHNE_WEBAKTE = "<html><body style=\"margin-top:3px;margin-bottom:6px;\"><p style=\"font-size:1.1em;color:#252525;font-weight:bold;margin-left:6px;margin-top:6px;margin-bottom:3px;\">Aktenkreis %s - <span style=\"\">%s</span></p><p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:bold;\">Webakte eingerichte: Nein</p><p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:0px;margin-bottom:3px;font-weight:bold;\">Anzahl der Webakten: Keine</p>";
		private static final String	HTML_BESCHREIBUNG_AKTENKREIS_MIT_WEBAKTE  = "<html><body style=\"margin-top:3px;margin-bottom:6px;\"><p style=\"font-size:1.1em;color:#252525;font-weight:bold;margin-left:6px;margin-top:6px;margin-bottom:3px;\">Aktenkreis %s - <span style=\"\">%s</span></p><p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:3px;margin-bottom:3px;font-weight:bold;\">Webakte eingerichtet: <span style=\"color:#3e64a0\">%s</span> </p><p style=\"font-size:1.0em;color:#808080;margin-left:6px;margin-top:0px;margin-bottom:3px;font-weight:bold;\">Anzahl der Webakten: <span style=\"color:#3e64a0\">%s</span></p></body></html>";
		
		public WebakteKreisTableControl(JTable table) 
	    {
	        super(table);
			// HtmlCellRenderer draws the HTML strings returned by GetItemData. The header is
			// removed because the single column has an empty title.
			table.setDefaultRenderer(Object.class, new HtmlCellRenderer());		
	        m_table.setTableHeader(null);
	        
	        AddSpalte(new SpalteInfo(""));
		}

		@Override
		public Object GetItemData(int rowIndex, int columnIndex) {
			// Cells that fail CheckCell yield null. Otherwise the row's Aktenkreis is turned into
			// its HTML description, which may start a count task the first time the row is shown.
			if(CheckCell(rowIndex, columnIndex) == true)
			{
				IObjectInfo kreisinfo = GetObjectAt(rowIndex);
				return GetHtmlBeschreibung(kreisinfo);
			}
			return null;
		}
		
		@Override
		public Icon GetItemIcon(int rowIndex, int columnIndex) {
			return null;
		}
		
		private String GetHtmlBeschreibung(IObjectInfo kreisinfo)
        {
			return GetAktenkreisBeschreibung(kreisinfo);		
		}
		
		private String GetAktenkreisBeschreibung(IObjectInfo kreisinfo)
        {
			// Rows with access data use the template with the WEBAKTE_NAME parameter and the count
			// text, and only these rows trigger a count. Other rows use the template that always
			// reads Nein and Keine.
			if(WebAkteHelper.IsKanzleiParam(kreisinfo))
			{
                return String.format(WebakteKreisTableControl.HTML_BESCHREIBUNG_AKTENKREIS_MIT_WEBAKTE,
                		kreisinfo.GetItemText(6305),
                		kreisinfo.GetItemText(6304),
                		kreisinfo.GetParamText("WEBAKTE_NAME"),
                		GetAnzahlWebaktenText(kreisinfo));
			}
			return String.format(WebakteKreisTableControl.HTML_BESCHREIBUNG_AKTENKREIS_OHNE_WEBAKTE,
					kreisinfo.GetItemText(6305),
            		kreisinfo.GetItemText(6304),
            		kreisinfo.GetItemText(6300));
		}
		
        /**
         * Drops all cached counts, so the next render of each row starts a fresh background count.
         */
        protected void ResetCache()
        {
        	m_aktenkreis_anzahl_map.clear();
        }
        
        /**
         * Returns the cached count. On the first call for an Aktenkreis it stores -1 and queues a
         * background count, so the caller gets -1 at once. The -1 placeholder keeps repeated
         * renders of the same row from queueing further tasks before the first result arrives.
         */
        private int GetAnzahlWebakten(IObjectInfo kreisinfo)
        {
			if(!m_aktenkreis_anzahl_map.containsKey(kreisinfo))
			{
				m_aktenkreis_anzahl_map.put(kreisinfo, -1);
				
				// Optimiere so, dass Zahlen nicht mehrfach geladen werden
				ZenlatroReadOnlyRunnable webakte_zähler_runner = new ZenlatroReadOnlyRunnable() 
				{
					@Override
					public void RunThreadSafe() 
					{
						// Runs on the thread pool. It loads all Akten with the Aktenkreis number
						// and counts those that IsWebAkte accepts; for example, 12 Akten of which
						// 3 are Webakten yield 3.
						int anzahl = 0;
						AkteQueryInfo akte_query_info = new AkteQueryInfo();
						akte_query_info.SetNurAkten();
						akte_query_info.SetAktenkreisNummer(kreisinfo.GetDatenInt(13410));
						List<IObjectInfo> akten_zu_kreisnummer_list = Network.GetClientManager().GetQuery(akte_query_info);
						for(Iterator<IObjectInfo> akte_it=akten_zu_kreisnummer_list.iterator(); akte_it.hasNext();)
						{
							IObjectInfo akte = akte_it.next();
							if(WebAkteHelper.IsWebAkte(akte) == true)
							{
								++anzahl;
							}
						}
						
						// Hands the result to OnWebAkteZaehler through the finished signal
						// connected below.
						EmitFinished(new WebAkteZaehler(kreisinfo, anzahl));
					}
				};			
				// The receiver is connected before AddTask queues the task, so the result already
				// has a listener by the time the pool can run it.
				webakte_zähler_runner.ConnectFinished(this, "OnWebAkteZaehler()", Object.class);
				ZenlatroThreadPoolHelper.AddTask(webakte_zähler_runner);
			}
        	return m_aktenkreis_anzahl_map.get(kreisinfo);
        }
        
        /**
         * Turns the count into display text: -1 gives 'wird ermittelt ...', 0 gives 'Keine', 1
         * gives '1 Webakte', and 7, for example, gives '7 Webakten'.
         */
        private String GetAnzahlWebaktenText(IObjectInfo kreisinfo)
        {
        	int anzahl = GetAnzahlWebakten(kreisinfo);
        	
        	if(anzahl < 0)
        	{
        		return "wird ermittelt ...";
        	}
        	else if(anzahl == 0)
        	{
        		return "Keine";
        	}
        	else if(anzahl == 1)
        	{
        		return "1 Webakte";
        	}
        	else
        	{
        		return String.format("%s Webakten", anzahl);
        	}
        }
        
        /**
         * Ignores any payload that is not a WebAkteZaehler. Otherwise it writes the real count
         * over the -1 placeholder and redraws, so the row changes from 'wird ermittelt ...' to the
         * number.
         */
        public void OnWebAkteZaehler(Object param)
        {
        	if(param instanceof WebAkteZaehler)
        	{
        		WebAkteZaehler zaehler = (WebAkteZaehler)param;
    			m_aktenkreis_anzahl_map.put(zaehler.m_kreisinfo, zaehler.m_anzahl);
    			Redraw();        		
        	}
        }
	}
	
	/**
	 * Field initializers run before the constructor body, so these controls already exist when the
	 * constructor wires them.
	 */
	WebakteKreisTableControl m_kreisviewControl  = new WebakteKreisTableControl(fm_KreisView);
	ButtonControl            m_neu_button        = new ButtonControl(fm_NeuButton);
	LabelControl             m_titel_label		 = new LabelControl(fm_TitelLabel);
	ButtonControl            m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
	ButtonControl            m_loeschen_button	 = new ButtonControl(fm_LoeschenButton);
	ButtonControl            m_hilfe_button		 = new ButtonControl(fm_HelpButton);
	ComboControl			 m_anbieter_combo	 = new ComboControl(fm_AnbieterCombo);
	ButtonControl			 m_konfigure_button	 = new ButtonControl(fm_KonfigurationButton);
	
	SwingHilfe m_hilfe = new SwingHilfe(); 
	
	

	/**
	 * Acts only on a selected row that has access data. After consent, DeleteWebAkte is tried for
	 * every Akte of the Aktenkreis, and each failure is logged and counted without stopping the
	 * loop. With no failures the access data is deleted directly. With failures, for example 2 of
	 * 5 Akten, a second dialog decides whether to delete it anyway.
	 */
	public void OnLoeschenClicked()
	{
		IObjectInfo kreisinfo = m_kreisviewControl.GetSelectedObject();
		if((kreisinfo != null) && (WebAkteHelper.IsKanzleiParam(kreisinfo)))
		{
			if(SwingMessageDialog.Do(me_webakte_löschen(kreisinfo)) == Ergebnis.Button1)
			{
				try
				{
					int kreis_nummer = kreisinfo.GetDatenInt(13410);
					AkteQueryInfo akte_query_info = new AkteQueryInfo();
					akte_query_info.SetNurAkten();
					akte_query_info.SetAktenkreisNummer(kreis_nummer);
					List<IObjectInfo> akten_zu_kreisnummer_list = Network.GetClientManager().GetQuery(akte_query_info);
					int error_akte = 0;
					for(Iterator<IObjectInfo> akte_it=akten_zu_kreisnummer_list.iterator(); akte_it.hasNext();)
					{
						IObjectInfo akte = akte_it.next();
						try
						{
							WebAkteHelper.DeleteWebAkte(akte, WebAkteHelper.GetWebAkteService());
						}
						catch(Exception e)
						{
							LogHelper.LogError(String.format("Die Webakte für die Akte %s konnte nicht zurückgesetzt werden.", akte.GetItemText(18441)));
							++error_akte;
						}
					}
					
					if(error_akte > 0)
					{
						if(SwingMessageDialog.Do(me_nicht_alle_akten_zurueckgesetzt(error_akte)) == Ergebnis.Button1)
						{
							WebAkteHelper.DeleteKanzleiZugang(kreisinfo, WebAkteHelper.GetWebAkteService());
						}
					}
					else
					{
						WebAkteHelper.DeleteKanzleiZugang(kreisinfo, WebAkteHelper.GetWebAkteService());			
					}
				} 
				catch (Exception e) 
				{
					// A failure in the query or in deleting the access data shows the error and
					// returns without re-evaluating the buttons.
					SwingMessageDialog.Error(e);
					return;
				}
			}
			// Also reached when the first dialog is declined, so the buttons are re-evaluated in
			// that case too.
			OnSelectionChanged();
		}
	}
	
	/**
	 * Bearbeiten and Neu both call EditKanzleiZugang. They differ only in requiring that the
	 * selected row already has, or does not yet have, access data.
	 */
	public void OnBearbeitenClicked()
	{
		IObjectInfo kreisinfo = m_kreisviewControl.GetSelectedObject();
		if((kreisinfo != null) && (WebAkteHelper.IsKanzleiParam(kreisinfo)))
		{
			try {
				WebAkteHelper.EditKanzleiZugang(kreisinfo, WebAkteHelper.GetWebAkteService());
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
			}
			OnSelectionChanged();
		}
	}
	
	/**
	 * Creates access data for a row that has none. A failure is shown as an error, and the button
	 * states are re-evaluated afterwards either way.
	 */
	public void OnNeuClicked()
	{
		IObjectInfo kreisinfo = m_kreisviewControl.GetSelectedObject();
		if((kreisinfo != null) && (!WebAkteHelper.IsKanzleiParam(kreisinfo)))
		{
			try {
				WebAkteHelper.EditKanzleiZugang(kreisinfo, WebAkteHelper.GetWebAkteService());
			} catch (Exception e) {
				SwingMessageDialog.Error(e);
			}
			OnSelectionChanged();
		}
	}
	
	/**
	 * Opens WebakteKonfigurationDialog through Exec. Errors while building or running it are
	 * shown, and the button states are re-evaluated in either case.
	 */
	public void OnKonfigurationClicked()
	{
		try {
			WebakteKonfigurationDialog webakte_config_dialog = new WebakteKonfigurationDialog();
			webakte_config_dialog.Exec();
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
		
		OnSelectionChanged();
	}
	
	/**
	 * With no selection all three buttons are disabled. Otherwise Neu is enabled only when
	 * IsKanzleiParam is false, and Bearbeiten and Löschen only when it is true, so each row offers
	 * exactly one of the two paths.
	 */
	public void OnSelectionChanged()
	{
		IObjectInfo kreisInfo = m_kreisviewControl.GetSelectedObject();
		if(kreisInfo == null)
		{
			m_neu_button.SetEnabled(false);
			m_bearbeiten_button.SetEnabled(false);
			m_loeschen_button.SetEnabled(false);
			return;
		}
		
		if(WebAkteHelper.IsKanzleiParam(kreisInfo))
		{
			m_neu_button.SetEnabled(false);
			m_bearbeiten_button.SetEnabled(true);
			m_loeschen_button.SetEnabled(true);
		}
		else
		{
			m_neu_button.SetEnabled(true);
			m_bearbeiten_button.SetEnabled(false);
			m_loeschen_button.SetEnabled(false);
		}
	}

	/**
	 * Clears the count cache before loading the Aktenkreis list, so counts are computed again each
	 * time the page is initialized.
	 */
	@Override
	public boolean Init(IObjectInfo paraminfo) 
	{
		m_kreisviewControl.ResetCache();
		m_kreisviewControl.SetObjectList(KanzleiDaten.GetAktenkreisList());
		return true;
	}

	/**
	 * Empties the table model when the page is left.
	 */
	@Override
	public void Exit() {
		m_kreisviewControl.ClearAll();
	}

	@Override
	public void OnActivate() {
	}

	@Override
	public String GetFrameTitel() {
		return "Zugangsdaten für Webakte bearbeiten";
	}

	@Override
	public void ConnectPageClosed(Object receiver, String slot) {
		m_page_closed.Connect(receiver, slot);
	}

	@Override
	public boolean IsBackButton() {
		return true;
	}

	@Override
	public boolean IsForwardButton() {
		return true;
	}

	@Override
	public boolean IsCloseButton() {
		return true;
	}

	/**
	 * The page adds no extra actions, and each call returns a new empty list.
	 */
	@Override
	public List<SwingMyAction> GetActionList() { 
		return new LinkedList<SwingMyAction>();
	}

	@Override
	public void SetValidationLayer(ComponentValidator validator) 
	{ 	
	}

	@Override
	public ComponentValidator GetComponentValidator() { 
		return null;
	}
	
	@Override
	public void OnFilterChanged(String filter) 
	{
	}

	@Override
	public String GetFilterInfoText() 
	{
		return "";
	}
}
