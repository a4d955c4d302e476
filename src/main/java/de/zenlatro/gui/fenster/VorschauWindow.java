/*
 * Shows a single shared preview frame and routes whatever is handed to it into a VorschauWidget:
 * objects, receipts, mail items, post imports, HTML strings or files. OpenVorschau creates the
 * frame and CloseVorschau removes it again. Every static SetVorschau call is ignored while no
 * frame exists. A VorschauAuswahl fills the toolbar combo with named candidates. Picking an entry
 * goes through OnAnsichtChanged and SetCurrentAuswahl to the overload that matches the entry's
 * runtime type. Two static signals report opening and closing, and their connections persist
 * across reopened frames.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.rahmen.VorschauWidget;
import de.zenlatro.jpa.postausgang.param.PostImportParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.helper.NewMacUtils;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.signal.Signal;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import persistent.IObjectInfo;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOFormatter;
import persistent.dto.BelegDTOHelper;

/**
 * Vorschaufenster (Singleton) zur Anzeige von Objekten, Belegen, Poststücken, HTML und Dateien
 */
public class VorschauWindow extends JFrame implements WindowListener 
{
	/**
	 * Ordered set of named preview candidates, built with chained calls, plus a title, an empty
	 * text and a hint for the widget.
	 */
	public static class VorschauAuswahl
	{
		/**
		 * LinkedHashMap keeps insertion order, so the combo lists keys in the order they were
		 * added.
		 */
		private Map<String, Object> m_darstellung_map = new LinkedHashMap<String, Object>();
		private String m_current = "";
		private String m_titel = "";
		private String m_leertext = "";
		private String m_hinweis = "";
		public VorschauAuswahl()
		{
			
		}
		public VorschauAuswahl(String titel)
		{
			m_titel = titel;
		}
		public Object GetObject(String key)
		{
			return m_darstellung_map.get(key);
		}
		/**
		 * Null values are dropped without effect. The first stored key becomes current
		 * automatically. Re-adding an existing key replaces its value, keeps its position and
		 * leaves the current key alone.
		 */
		public VorschauAuswahl Add(String key, Object value)
		{
			if (value == null)
				return this;
			m_darstellung_map.put(key, value);
			if (m_darstellung_map.size() == 1)
				SetCurrent(key);
			return this;
		}
		/**
		 * Does not check that the key exists; an unknown key makes GetCurrentObject return null,
		 * which SetCurrentAuswahl shows as an empty preview.
		 */
		public VorschauAuswahl SetCurrent(String key)
		{
			m_current = key;
			return this;
		}
		public String GetCurrentKey()
		{
			return m_current;
		}
		public String GetTitel()
		{
			return m_titel;
		}
		public Object GetCurrentObject()
		{
			return m_darstellung_map.get(m_current);
		}
		/**
		 * Returns a copy, so callers can change the list without touching the map.
		 */
		public List<String> GetKeyList()
		{
			return new LinkedList<String>(m_darstellung_map.keySet());
		}
		public boolean IsEmpty()
		{
			return m_darstellung_map.isEmpty();
		}
		public VorschauAuswahl SetLeertext(String text)
		{
			m_leertext = text;
			return this;
		}
		public String GetLeertext()
		{
			return m_leertext;
		}
		public VorschauAuswahl SetHinweis(String text)
		{
			m_hinweis = text;
			return this;
		}
		public String GetHinweis() {
			return m_hinweis;
		}
	}
	public static void main(String[] args) {

		

	}
	
	/**
	 * The one frame instance; null means closed, and every static entry point tests this first.
	 */
	private static VorschauWindow m_window = null;

	/**
	 * Static, so receivers stay connected while the frame is closed and reopened.
	 */
	private static Signal m_signal_closed = new Signal();
	private static Signal m_signal_open_or_closed = new Signal();
	
	VorschauWidget m_vorschau_pane;
	
	/**
	 * Only the first call creates, shows and registers the frame; later calls return the same
	 * instance unchanged.
	 */
	public static VorschauWindow OpenVorschau()
	{
		if (m_window == null)
		{
			m_window = new VorschauWindow();
			m_window.setVisible(true);
			if (Rahmenfenster.GetRahmenfenster() != null)
				Rahmenfenster.GetRahmenfenster().AddFenster(m_window, "Vorschau");
		}
		return m_window;	
	}
	
	public static void CloseVorschau()
	{
		CloseVorschau(true);
	}
	
	/**
	 * Unregisters and saves the window position before dispose, while the frame is still valid.
	 * With close_message false the frame closes without telling receivers.
	 */
	public static void CloseVorschau(boolean close_message)
	{
		if (m_window != null)
		{
			if (Rahmenfenster.GetRahmenfenster() != null)
				Rahmenfenster.GetRahmenfenster().RemoveFenster(m_window);
			AnsichtConfig.GetAnsichtConfig().RememberFensterPos(m_window);
			
			m_window.setVisible(false);
			m_window.dispose();
			m_window = null;
			
			if (close_message)
			{
				m_signal_closed.Emit();
				m_signal_open_or_closed.Emit();
			}
		}	
	}
	
	public static void ToFront()
	{
		if (m_window != null)
		{
			m_window.toFront();
		}
	}
	
	BorderLayout m_borderLayout;
	
	public static void SetVorschau(IObjectInfo object, String titel)
	{
		if (m_window != null)
		{
			m_window.setTitle(titel);
			m_window.m_vorschau_pane.ShowPreview(object);
		}
	}
	
	/**
	 * A null object gives the title "Keine Auswahl" and an empty preview.
	 */
	public static void SetVorschau(IObjectInfo object)
	{
		String title = object != null ? object.GetItemText(5621) : "Keine Auswahl";
		SetVorschau(object, title);
	}
	
	/**
	 * Kept statically so OnAnsichtChanged can map the combo text back to its object after
	 * SetVorschau has replaced the selection.
	 */
	private static VorschauAuswahl m_auswahl = new VorschauAuswahl();
	
	/**
	 * Replaces the combo contents and shows one entry. Example: combo showed "Beleg", new keys are
	 * ["Objekt", "Beleg"]; "Beleg" stays selected instead of the default first key "Objekt".
	 */
	public static void SetVorschau(VorschauAuswahl auswahl)
	{
		if (m_window != null)
		{
			// Read before Clear(), which would otherwise discard the previous choice.
			String last_auswahl_text = m_window.m_auswahlCombo.GetCurrentItemText();
			m_window.m_auswahlCombo.Clear();
			m_window.m_vorschau_pane.SetLeerText(auswahl.GetLeertext());
			m_window.m_vorschau_pane.SetHinweis(auswahl.GetHinweis());
			m_auswahl = auswahl;
			// An empty selection shows a null preview with the selection's title and disables the
			// combo.
			if (auswahl.IsEmpty())
			{
				m_window.SetCurrentAuswahl(null, m_auswahl.GetTitel());
				m_window.m_auswahlCombo.SetEnabled(false);
				m_window.m_vorschau_pane.repaint();
			}
			else
			{
				
				List<String> key_list = auswahl.GetKeyList();
				m_window.m_auswahlCombo.AppendStringList(key_list);
				
				Object auswahl_object = m_auswahl.GetCurrentObject();
				String auswahl_string = m_auswahl.GetCurrentKey();
				// Bisherige Auswahl beibehalten, wenn sie in der neuen Liste vorkommt
				if (!last_auswahl_text.isBlank() && key_list.contains(last_auswahl_text))
				{
					Object object = m_auswahl.GetObject(last_auswahl_text);
					auswahl_object = object != null ? object : auswahl_object;
					auswahl_string = last_auswahl_text;
				}
				// Syncs the combo to the chosen key before rendering, so the combo and the preview
				// agree.
				m_window.m_auswahlCombo.SetCurrentItemText(auswahl_string);
				m_window.SetCurrentAuswahl(auswahl_object, m_auswahl.GetTitel());
				m_window.m_auswahlCombo.SetEnabled(true);
			}
		}
	}
	/**
	 * Dispatches on runtime type in this order, and the first match wins. A String is rendered as
	 * HTML. Null or any other type falls through to an empty object preview.
	 */
	private void SetCurrentAuswahl(Object current, String titel)
	{
	     if (current instanceof IObjectInfo) {
	    	 IObjectInfo object = (IObjectInfo) current;
	            SetVorschau(object, titel);
	    } else if (current instanceof BelegDTO) {
	    	BelegDTO beleg = (BelegDTO) current;
	            SetVorschau(beleg, titel);
	    } else if (current instanceof PoststueckInfo) {
	    	PoststueckInfo poststück = (PoststueckInfo) current;
	            SetVorschau(poststück, titel);
	    } else if (current instanceof  PostImportParam) {
	    	PostImportParam postImport = (PostImportParam) current;
	            SetVorschau(postImport, titel);
	    } else if  (current instanceof String) {
	    	String html_string = (String) current;
	            SetVorschau(html_string, titel);
	    } else if  (current instanceof File) {
	    	File zipfile = (File) current;
	            SetVorschau(zipfile, titel);
	    } else {
	            SetVorschau((IObjectInfo)null, titel);
	        }
	}
	/**
	 * The constructor connects this as a slot by the name string "OnAnsichtChanged()", so renaming
	 * it breaks the combo.
	 */
	public void OnAnsichtChanged()
	{
		String key = m_auswahlCombo.GetCurrentItemText();
		SetCurrentAuswahl(m_auswahl.GetObject(key), m_auswahl.GetTitel());
	}
	
	/**
	 * Needs a non-null argument, because the title is read from it before the frame is checked.
	 */
	public static void SetVorschau(PoststueckInfo poststueck)
	{
		SetVorschau(poststueck, poststueck.GetBezeichnung());
	}
	public static void SetVorschau(PoststueckInfo poststueck, String titel)
	{
		if (m_window != null)
		{
			m_window.setTitle(titel);
			m_window.m_vorschau_pane.ShowPreview(poststueck);
		}
	}
	public static void SetVorschau(File zipfile, String titel)
	{
		if (m_window != null)
		{
			m_window.setTitle(titel);
			m_window.m_vorschau_pane.ShowPreview(zipfile);
		}
	}
	public static void SetVorschau(BelegDTO beleg)
	{
		SetVorschau(beleg, BelegDTOHelper.GetName(beleg));
	}

	/**
	 * The HTML is built even when no frame is open.
	 */
	public static void SetVorschau(BelegDTO belegDTO, String titel)
	{
		String html_string = BelegDTOFormatter.GetBelegHtml(belegDTO);
		if (m_window != null)
		{
			m_window.setTitle(titel);
			m_window.m_vorschau_pane.ShowHtml(html_string);
		}
	}

	public static void SetVorschau(String html_string, String titel)
	{
		if (m_window != null)
		{
			m_window.setTitle(titel);
			m_window.m_vorschau_pane.ShowHtml(html_string);
		}
	}
	
	/**
	 * Needs a non-null argument, for the same reason as the PoststueckInfo overload.
	 */
	public static void SetVorschau(PostImportParam poststueck)
	{
		SetVorschau(poststueck, poststueck.GetImportBezeichnung());
	}
	public static void SetVorschau(PostImportParam poststueck, String titel)
	{
		if (m_window != null)
		{
			m_window.setTitle(titel);
			m_window.m_vorschau_pane.ShowPostimport(poststueck);
		}
	}
	
	public static boolean IsOpen()
	{
		return m_window != null;
	}
	
	/**
	 * Skips receivers that are already connected, so repeated calls never deliver the signal
	 * twice.
	 */
	public static void ConnectOpenOrClosed(Object receiver, String slot)
	{
		if(!m_signal_open_or_closed.IsConnected(receiver))
			m_signal_open_or_closed.Connect(receiver, slot);
	}
	
	/**
	 * Drops all earlier closed receivers, leaving this receiver as the only one; AddConnectClosed
	 * adds without removing.
	 */
	public static void ConnectClosed(Object receiver, String slot)
	{
		m_signal_closed.DisconnectAll();
		AddConnectClosed(receiver, slot);
	}
	
	public static void AddConnectClosed(Object receiver, String slot)
	{
		if(!m_signal_closed.IsConnected(receiver))
			m_signal_closed.Connect(receiver, slot);
	}
	
	public static void Disconnect(Object receiver)
	{
		m_signal_closed.Disconnect(receiver);
		m_signal_open_or_closed.Disconnect(receiver);
	}

	/**
	 * Checks only the closed signal, not the open-or-closed one.
	 */
	public static boolean IsConnected(Object object) {
		return m_signal_closed.IsConnected(object);
	}
	
	ComboControl m_auswahlCombo = null;

	/**
	 * Private, so frames come only from OpenVorschau.
	 */
	private VorschauWindow()
	{
		m_vorschau_pane = new VorschauWidget("Vorschaufenster");
		m_vorschau_pane.InitWindow();
		m_vorschau_pane.setDoubleBuffered(false);
		
		// Auswahl Combo initialisieren
		m_auswahlCombo = new ComboControl(m_vorschau_pane.GetToolbarCombo());
		
		m_borderLayout = new BorderLayout();
		getContentPane().setLayout(m_borderLayout);
		
		// Vorschau Element hinzufügen
		getContentPane().add(m_vorschau_pane.GetToolbar(), BorderLayout.NORTH);
		getContentPane().add(m_vorschau_pane, BorderLayout.CENTER);
		
		addWindowListener(this);
		// Closing via the title bar goes through windowClosing and CloseVorschau, so the static
		// reference is cleared and position and signals are handled.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setPreferredSize(SwingSizeHelper.GetScale(500, 650));
		NewMacUtils.makeMacToolbar(m_vorschau_pane.GetToolbar());
		pack();
		
		// Runs after pack(), so a stored position applies to the fully built frame.
		AnsichtConfig.GetAnsichtConfig().ReadFensterPos(this);

		// The toolbar starts hidden; callers opt in with ShowToolbar, which returns this for
		// chaining after OpenVorschau.
		HideToolbar();
		m_auswahlCombo.ConnectActivated(this, "OnAnsichtChanged()");
	}
	public void HideToolbar()
	{
		m_vorschau_pane.GetToolbar().setVisible(false);
		NewMacUtils.unmakeMacTitle(getRootPane());
	}
	public VorschauWindow ShowToolbar()
	{
		NewMacUtils.makeMacTitle(getRootPane());
		m_vorschau_pane.GetToolbar().InstallWindowDragger(this);
		m_vorschau_pane.GetToolbar().setVisible(true);
		return this;
	}

	public void SetTitel(String titel) {
		setTitle(titel);
	}

	/**
	 * Together with CloseVorschau, open-or-closed receivers hear both opening and closing.
	 */
	@Override
	public void windowOpened(WindowEvent e) {m_signal_open_or_closed.Emit();}

	@Override
	public void windowClosed(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}
	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowActivated(WindowEvent e) {
		m_vorschau_pane.OnActivate();
	}

	/**
	 * Closing here sends the close signals.
	 */
	@Override
	public void windowClosing(WindowEvent event) {
		CloseVorschau();
	}
	

}
