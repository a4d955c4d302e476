/*
 * Lets the user settle the beA SafeID for a recipient, either by checking a given SafeID or by
 * searching beA addresses by name and address. A recipient, a SafeID or name data come in through
 * SetEmpfänger, SetSafeId or SetNameUndAnschrift. CheckValidSafeID then either hides the search
 * panel while the SafeID is looked up, or shows the panel and starts a search. Both lookups go
 * through BeaDocumentHelper and report back by handler name to OnBeaAdressVonSafeID or
 * OnAdressSearchResultList. SetBeaAdress fills the shared state m_safe_id and m_is_validated,
 * CheckOkButton and OnOkClicked read it, and GetSafeId hands the SafeID to the caller.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.bea.BeaHelper;
import de.zenlatro.bea.BeaSafeIdParam;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroSilentException;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.bea.BeaDocumentHelper;
import de.zenlatro.jpa.bea.BeaFormatter;
import de.zenlatro.jpa.bea.ILocalBeaHelper;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.ListControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.renderer.RenderHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import persistent.IObjectInfo;
import persistent.QPtGericht;

public class BeaSafeIDPage extends Ui_BeaSafeIDPage
{
	/*
	 * Interner Renderer zur Darstellung der BEA Adressen
	 */
	class BeaAdressRenderer extends DefaultListCellRenderer 
	{
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
		{
			// Null entries skip the text layout but still get the border, the foreground colour
			// and the row background below.
			JLabel render_label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			BeaHelper.BeaAdressParam adress_param = (BeaHelper.BeaAdressParam)value;			
			if ( adress_param != null )
			{
				// The formatter gets the list's current width less 24 pixels, so for a 400-pixel
				// list it lays the text out for 376.
				BeaFormatter.SetLabelText(render_label, adress_param, m_bea_adressen_control.GetComponent().getWidth() - 24);
			
				render_label.setVerticalAlignment(SwingConstants.TOP);
				render_label.setHorizontalTextPosition(SwingConstants.RIGHT);
				render_label.setVerticalTextPosition(SwingConstants.TOP);
				render_label.setIconTextGap(9);
			}
	
			// Hintergrund bei Auswahl hervorheben
			if (isSelected)
			{
				render_label.setBackground(SwingColorHelper.TABLE_SELECTION_COLOR);
				// Opaque is switched on for the selected row so that the selection colour is
				// actually painted behind the label.
				render_label.setOpaque(true);
			}
	
			render_label.setBorder(new EmptyBorder(6,6,6,6));
			render_label.setForeground(Color.black);
			
			// Passes whether the row index is even, so rows 0, 2, 4 get one background and rows 1,
			// 3, 5 the other.
			RenderHelper.PaintAlternateBackground(render_label, getGraphics(), index%2 == 0, isSelected);
			
			return render_label;
		}
		
		@Override
		public int getWidth()
		{
			return super.getWidth();
		}
	}
	
	/**
	 * Binds the dialog's JList to BeaAdressParam objects and installs BeaAdressRenderer, so every
	 * result row is drawn by it.
	 */
	class BeaAdressListControl extends ListControl<BeaHelper.BeaAdressParam>
	{
		/*
		 * Konstruktor 
		 */
		public BeaAdressListControl(JList list)
		{
			super(list);
			m_list.setCellRenderer(new BeaAdressRenderer());
			InitMessagePane();
		}
	}
	
	ILocalBeaHelper m_bea_helper = ILocalBeaHelper.get();
	/**
	 * Only SetBeaAdress changes this: true once a looked-up or selected beA address has filled the
	 * fields, false again when the address is cleared.
	 */
	boolean m_is_validated = false;
	
	LabelControl m_safeid_label = new LabelControl(fm_SafeIDLabel);
	LabelControl m_typ_label = new LabelControl(fm_TypLabel);
	ComponentControl<JPanel> m_search_panel = new ComponentControl<>(fm_SearchPanel);
	TextEditControl m_vorname_edit = new TextEditControl(fm_VornameEdit);
	TextEditControl m_name_edit = new TextEditControl(fm_NameEdit);
	TextEditControl m_strasse_edit = new TextEditControl(fm_StrasseEdit);
	TextEditControl m_plz_edit = new TextEditControl(fm_PlzEdit);
	TextEditControl m_ort_edit = new TextEditControl(fm_OrtEdit);
	ButtonControl m_suche_start_button = new ButtonControl(fm_SucheStartButton);	
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
	ButtonControl m_neue_suche_button = new ButtonControl(fm_NeueSucheButton);
	ButtonControl m_clear_button = new ButtonControl(fm_ClearButton);

	BeaAdressListControl m_bea_adressen_control = new BeaAdressListControl(fm_BeaAdressList);
	
	/**
	 * Never null here; an empty BeaSafeIdParam means no SafeID. SetSafeId and SetBeaAdress replace
	 * the object rather than change it.
	 */
	private BeaSafeIdParam m_safe_id = new BeaSafeIdParam();
	private String m_frame_titel = "";
	/**
	 * Recipient from SetEmpfänger; RememberEmfängerSafeIDInTA later writes the chosen SafeID back
	 * to it.
	 */
	private IObjectInfo m_empfänger = null;
	/**
	 * Set once the search panel has been collapsed, so that ShowSearchPanel knows it must enlarge
	 * the window again.
	 */
	private boolean m_hidden = false;
	
	/**
	 * Three-button warning for a court: Button1 stores the SafeID permanently, Button2 uses it
	 * once, the third cancels; the court text at item 21300 is inserted into the HTML.
	 */
	static protected MessageInfo me_gericht_safe_id(IObjectInfo gericht)
	{
		String hinweis = StringHelper.Format("<p style=\"font-size:1.1em;\">Möchten Sie die ausgewählte SafeID für das Gericht <span style=\"font-weight:bold;\">'%s'</span> dauerhaft übernehmen?</p>"
											+"<p style=\"font-size:1.1em;margin-top:9px;\">Die Änderung wirkt sich <b>kanzleiweit</b> auf alle zukünftig erstellten Schriftsätze aus und kann bei Fehlbedienung "
											+"zu <b>Zustellfehlern</b> und <b>Haftungsfällen</b> führen.</p>"
											+"<p style=\"font-size:1.1em;margin-top:9px;color:#e3222a;font-weight:bold;\">Die Übernahme der SafeID wird protokolliert. </p>", gericht.GetItemText(21300) );
		MessageInfo me = new MessageInfo("SafeID dauerhaft übernehmen?", hinweis, "Dauerhaft übernehmen", "Nur dieses Mal", "Vorgang abbrechen", Modus.Warnung);
		me.SetTimer(20);
		me.SetExtraSize(66);
		return me;
	}
	
	//
	// Konstruktor
	//
	public BeaSafeIDPage()
	{
		// InitPage runs first so the signal connections exist before any caller sets a SafeID or a
		// recipient.
		InitPage();

		SetFrameTitel("beA-Adressprüfung");
		m_frame_titel  = StringHelper.Format("<html><p style=\"color:#333333;\">Postfach: %s</p></html>", "");
		
	}
	
	private void BeaSafeIdPrüfen(BeaSafeIdParam safe_id)
	{
		try
		{
			// The address behind the SafeID is delivered later to OnBeaAdressVonSafeID; an
			// exception while starting the request is only logged and the page stays as it is.
			BeaDocumentHelper.GetAdressFromSafeID(m_bea_helper, safe_id.GetSafeId(), this, "OnBeaAdressVonSafeID()");
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
		
	}
	
	@Override
	public String GetTitel()
	{
		return m_frame_titel;
	}

	//
	// Initalisierung der Seite
	//
	private void InitPage()
	{
		m_bea_adressen_control.SetLeerText("Keine passenden Adressen");
		
		//Signals:
		m_bea_adressen_control.ConnectSelectionChanged(this, "OnAdressListSelectionChanged()", BeaHelper.BeaAdressParam.class);
		
		
		// Handlers are bound by method name as a string, so renaming any handler method requires
		// changing the string here as well.
		m_suche_start_button.ConnectClicked(this, "OnSucheStartenClicked()");
		m_ok_button.ConnectClicked(this, "OnOkClicked()");
		m_cancel_button.ConnectClicked(this, "OnCancelCLicked()");
		m_neue_suche_button.ConnectClicked(this, "OnNeueSucheClicked()");
		// All five search fields share one handler that enables the search button only while
		// IsEingabeVorhanden holds.
		m_vorname_edit.ConnectTextEdited(this, "OnSucheingabeEdited");
		m_name_edit.ConnectTextEdited(this, "OnSucheingabeEdited");
		m_strasse_edit.ConnectTextEdited(this, "OnSucheingabeEdited");
		m_plz_edit.ConnectTextEdited(this, "OnSucheingabeEdited");
		m_ort_edit.ConnectTextEdited(this, "OnSucheingabeEdited");
		m_clear_button.ConnectClicked(this, "OnClear()");
	
		m_typ_label.SetText("");
		
		IgnoreCustomerSize();
	}
	
	/**
	 * Reads the stored SafeID from the key matching the recipient kind (21240 participant, 1192
	 * person, 2133 anything else) and starts its lookup, then fills the search fields. Order
	 * matters: SetSafeId clears the fields through SetBeaAdress, so the name data must be written
	 * afterwards, and CheckValidSafeID then either shows placeholders or searches with them. A
	 * null recipient leaves m_safe_id unchanged.
	 */
	public void SetEmpfänger(IObjectInfo empfänger)
	{
		m_empfänger = empfänger;
		BeaSafeIdParam safe_id = new BeaSafeIdParam();
		
		if (empfänger != null)
		{
			if (empfänger.IsBeteiligung())
			{		
				safe_id = empfänger.GetDataInfo(21240).GetBeaSafeIdParam();
				SetSafeId(safe_id, true);
				
				// For a participant the name and address come from the linked object 21201, not
				// from the participant itself.
				IObjectInfo person = empfänger.GetDatenObject(21201);
				SetPersonDaten(person);
			}
			else if (empfänger.IsPerson())
			{
				safe_id = empfänger.GetDataInfo(1192).GetBeaSafeIdParam();
				SetSafeId(safe_id, true);
				
				SetPersonDaten(empfänger);
			}
			else
			{
				safe_id = empfänger.GetDataInfo(2133).GetBeaSafeIdParam();
				SetSafeId(safe_id, true);
				
				SetGerichtDaten(empfänger);
			}
		}
		CheckValidSafeID();
		CheckOkButton();
	}

	public void CheckValidSafeID()
	{
		// Without a SafeID the panel opens and a search starts at once, which does nothing while
		// first name, name, city and postcode are all empty.
		if (IsSafeID())
		{
			HideSearchPanel();
			ValidateSafeId();
		}
		else
		{
			ShowSearchPanel();
			OnSucheStartenClicked();
		}
		
	}
		
	/**
	 * Only fills the search fields, without the street; nothing is searched until CheckValidSafeID
	 * or the search button runs.
	 */
	public void SetNameUndAnschrift(String vorname, String name, String plz, String ort)
	{
		m_vorname_edit.SetText(vorname);
		m_name_edit.SetText(name);
		m_ort_edit.SetText(ort);
		m_plz_edit.SetText(plz);
	}
	
	public void SetPersonDaten(IObjectInfo empfänger)
	{
		m_vorname_edit.SetText(empfänger.GetDatenText(1102));
		m_name_edit.SetText(empfänger.GetDatenText(1103));
		m_ort_edit.SetText(empfänger.GetDatenText(1170));
		m_plz_edit.SetText(empfänger.GetDatenText(1169));
		m_strasse_edit.SetText(empfänger.GetDatenText(1168));
	}
	
	public void SetGerichtDaten(IObjectInfo empfänger)
	{
		m_vorname_edit.SetText("");
		m_name_edit.SetText(empfänger.GetDatenText(2100));
		m_ort_edit.SetText(empfänger.GetDatenText(2105));
		m_plz_edit.SetText(empfänger.GetDatenText(2104));
		m_strasse_edit.SetText(empfänger.GetDatenText(2103));
	}
		
	/**
	 * Collapses the panel to a scaled height of one and locks the fields. Pack and centring are
	 * deferred with invokeLater so the window is resized after Swing has handled the visibility
	 * change.
	 */
	private void HideSearchPanel()
	{		
		IgnoreCustomerSize();
		SetDataEditable(false);
		m_search_panel.SetVisible(false);
		m_search_panel.GetComponent().setMaximumSize(SwingSizeHelper.GetScale(1000, 1));
		m_neue_suche_button.SetVisible(true);
		m_clear_button.SetVisible(false);
		m_hidden = true;
		SwingUtilities.invokeLater( () -> 
		{
			invalidate();
			GetWindow().pack();
			WidgetHelper.CenterDefault(GetWindow(), true);
			repaint();
			
		});
	}
	
	private void ShowSearchPanel()
	{				
		RespectCustomerSize();
		SetDataEditable(true);
		m_search_panel.SetVisible(true);
		m_neue_suche_button.SetVisible(false);
		m_clear_button.SetVisible(true);
		// Only after a collapse does the window grow by extra_size and move up by half of it: a
		// 600x400 window at (200,300) gets a preferred page size of 600x700 and moves to (200,150)
		// before pack.
		if (m_hidden)
		{
			m_search_panel.GetComponent().setMaximumSize(SwingSizeHelper.GetScale(1000, 500));
			int extra_size = 300;
			Dimension size = GetWindow().getSize();
			Point location = GetWindow().getLocation();
			setPreferredSize(new Dimension(size.width, size.height + extra_size));
			GetWindow().setLocation(new Point(location.x, location.y - extra_size / 2));
			GetWindow().pack();
		}
	}
	
	/**
	 * Returns true only for a participant or a person, whose SafeID is stored without asking. For
	 * a court the user chooses: permanent storage in 2133 or one-time use, both logged, and either
	 * way the method returns false. Cancelling throws ZenlatroSilentException. A null or other
	 * recipient returns false.
	 */
	public boolean RememberEmfängerSafeIDInTA() throws Exception
	{
		if (m_empfänger != null)
		{
			if (m_empfänger.IsBeteiligung())
			{
				m_empfänger.SetDaten(22129, GetSafeId());
				return true;
			}
			else if (m_empfänger.IsPerson())
			{
				m_empfänger.SetDaten(2083, GetSafeId());
				return true;
			}
			else if (m_empfänger.IsClass(QPtGericht.class))
			{
				// Any result other than Button1 or Button2 leads to the silent exception below;
				// the two log entries name the court by the text at 21300 and the long value at
				// 2115.
				Ergebnis result = SwingMessageDialog.Do(me_gericht_safe_id(m_empfänger));
				if (result == Ergebnis.Button1)
				{
					m_empfänger.SetDaten(2133, GetSafeId());
					String eintrag = StringHelper.Format("Die SafeID '%s' wurde dem Gericht '%s' mit der ID '%s' dauerhaft zugewiesen.", GetSafeId().GetSafeId(),
																																		m_empfänger.GetItemText(21300),
																																		m_empfänger.GetDatenLong(2115));
					ProtokollVerwaltung.AddSystemProtokoll(eintrag, true);
				}
				else if (result == Ergebnis.Button2)
				{
					String eintrag = StringHelper.Format("Die SafeID '%s' wurde für einen Schriftsatz an das Gericht '%s' mit der ID '%s' einmalig verwendet.", GetSafeId().GetSafeId(),																																	
																																	m_empfänger.GetItemText(21300),
																																	m_empfänger.GetDatenLong(2115));
					ProtokollVerwaltung.AddSystemProtokoll(eintrag, true);
					
				}
				else
				{
					throw new ZenlatroSilentException();
				}
			}
		}
		
		return false;
	}
	
	private void ValidateSafeId()
	{
		// Only shows a waiting note; the lookup itself was started by SetSafeId, and
		// OnBeaAdressVonSafeID replaces these texts through SetBeaAdress. If the lookup yields
		// null, the note stays.
		m_vorname_edit.SetText("wird geprüft ...");
		m_name_edit.SetText("wird geprüft ...");
		m_ort_edit.SetText("wird geprüft ...");
		m_plz_edit.SetText("wird geprüft ...");
		m_strasse_edit.SetText("wird geprüft ...");
	}
	
	public void OnSucheingabeEdited()
	{
		m_suche_start_button.SetEnabled(IsEingabeVorhanden());
	}
	
	private boolean IsEingabeVorhanden()
	{
		// The street is not checked: with only a street filled in there is no input, and the
		// search button stays disabled.
		return !(m_vorname_edit.IsEmpty() &&
						 m_name_edit.IsEmpty()		&&
						 m_ort_edit.IsEmpty()			&&
						 m_plz_edit.IsEmpty());
	}
	
	public void OnNeueSucheClicked()
	{
		ShowSearchPanel();
	}
	
	public void OnClear()
	{
		m_vorname_edit.SetText("");
		m_name_edit.SetText("");
		m_ort_edit.SetText("");
		m_plz_edit.SetText("");
		m_strasse_edit.SetText("");
		m_ort_edit.SetText("");
		// After the fields are emptied this re-evaluation disables the search button, since no
		// input is left.
		OnSucheingabeEdited();
	}
	
	protected static MessageInfo me_no_safeid()
	{
		// Asked by OnOkClicked when no SafeID is set; only Button1 lets the page go on to Accept.
		String hinweis = "Zu dieser beA-Adresse wurde keine SafeId gefunden oder gemerkt. Möchten Sie dennoch bestätigen?";
		return new MessageInfo("beA Adresse", hinweis, "Bestätigen", "Abbruch", Modus.Warnung);					
	}

	protected static MessageInfo me_not_validated()
	{
		String hinweis = "Die beA-Adresse wurde noch nicht erfolgreich überprüft. Möchten Sie dennoch bestätigen?";
		return new MessageInfo("beA Adresse", hinweis, "Bestätigen", "Abbruch", Modus.Warnung);					
	}

	// 
	// Signalhandler ->	Rückgabe der SafeID an den Aufrufer	
	//									
	public void OnOkClicked() 
	{
		// At most one question is asked. A missing SafeID is checked before a missing
		// verification, and Accept runs without asking only when a SafeID is set and SetBeaAdress
		// has marked it verified. Any answer but Button1 returns without calling Accept.
		if ( !IsSafeID() )
		{ 					
			if ( SwingMessageDialog.Do(me_no_safeid()) !=  Ergebnis.Button1)
			{
				// Abbruch.			
				return;
			}			
		}
		else if ( !IsValdidated() )
		{
			// Bestätigung des Benutzers, wenn die SafeID eingetragen aber nicht verifiziert ist
			
			if ( SwingMessageDialog.Do(me_not_validated()) != Ergebnis.Button1)
			{
				// Abbruch.
				return;
			}
		}
		
		// Bestätigung.		
		Accept();		
	}

	// Prüft, ob die eingetragene SafeID erfolgreich überprüft wurde
	private boolean IsValdidated()
	{
		// Both are needed: the flag set by SetBeaAdress and a non-empty SafeID.
		return  (m_is_validated && !m_safe_id.IsEmpty());
	}

	// Prüft ob eine SafeID eingetragen ist
	private boolean IsSafeID()
	{
		return !m_safe_id.IsEmpty();
	}
	
	// 
	// Signalhandler ->	Abbruch des Dialogs.	
	//				
	public void OnCancelCLicked()
	{
		Reject();
	}
	
	// 
	// Signalhandler ->	Übernimmt die SafeId der ausgewählten beA-Adresse
	//	
	public void OnAuswahlUebernehmen()
	{
		// Takes over the selected entry without a new lookup (prüfen false), since it already
		// comes from a search; SetBeaAdress then fills the fields, sets the verified flag and
		// rebuilds m_safe_id including the title. A null selection changes nothing.
		BeaHelper.BeaAdressParam bea_adresse =  m_bea_adressen_control.GetSelectedObject();	
				
		if (bea_adresse != null)
		{
			SetSafeId(bea_adresse.GetSafeID(), bea_adresse.GetVorname(), bea_adresse.GetName(), bea_adresse.GetStrasse(), bea_adresse.GetHausnummer(), bea_adresse.GetPlz(), bea_adresse.GetOrt(), bea_adresse.GetTypName(), false);
			SetBeaAdress(bea_adresse);
		}
		
	}

	public void SetSafeId(String safe_id, String vorname, String name, String strasse, String hausnummer, String plz, String ort, String typ, boolean prüfen)
	{
		// The second constructor argument, which SetBeaAdress fills from GetTitel, stays empty
		// here.
		SetSafeId(new BeaSafeIdParam(safe_id, "", vorname, name, strasse, hausnummer, plz, ort, typ), prüfen);
	}
	//
	// Übernimmt die SafeID in das Dialogobjekt
	//
	void SetSafeId(BeaSafeIdParam safe_id, boolean prüfen)
	{		
		// Both branches first call SetBeaAdress(null), which clears the fields, drops the verified
		// flag and empties m_safe_id, before the new value is stored. With prüfen true a non-empty
		// SafeID is also looked up, and only that lookup can mark it verified again.
		if ( safe_id.IsEmpty() )
		{				
			SetBeaAdress(null);
			m_safe_id = safe_id;				
			m_safeid_label.SetText("Keine Zuordnung zu einer beA-Adresse");			
			m_safeid_label.SetColor(new Color(150, 0, 0));			
		}
		else
		{
			SetBeaAdress(null);
			m_safe_id = safe_id;							
			m_safeid_label.SetText(safe_id.GetSafeId());						
			m_safeid_label.SetColor(Color.BLACK);
			
			if (prüfen)
				BeaSafeIdPrüfen(safe_id);
		}
		
		
	}
	
	public void OnBeaAdressVonSafeID(Object param)
	{
		// An error is shown and the state stays as it is; a null result is ignored, so the SafeID
		// remains set but unverified.
		if ( param instanceof Exception )
		{
			SwingMessageDialog.Error((Exception)param);
		}
		else
		{
			BeaHelper.BeaAdressParam adress_param =  (BeaHelper.BeaAdressParam)param;
			
			if ( adress_param != null )
			{
				SetBeaAdress(adress_param);
			}
		}
	}
	
	
	
	private void SetDataEditable(boolean editable)
	{
		m_name_edit.SetEnabled(editable);
		m_vorname_edit.SetEnabled(editable);
		m_strasse_edit.SetEnabled(editable);
		m_plz_edit.SetEnabled(editable);
		m_ort_edit.SetEnabled(editable);
	}
	
	private void SetBeaAdress(BeaHelper.BeaAdressParam bea_adresse)
	{
		if (bea_adresse != null)
		{
			m_safeid_label.SetText(bea_adresse.GetSafeID());
			m_name_edit.SetText(bea_adresse.m_name);
			m_vorname_edit.SetText(bea_adresse.m_vorname);
			// Street and house number are joined and trimmed, so a missing house number leaves no
			// trailing blank.
			m_strasse_edit.SetText((bea_adresse.m_street + " " +  bea_adresse.m_streetnumber).trim());
			m_plz_edit.SetText(bea_adresse.m_plz);
			m_ort_edit.SetText(bea_adresse.m_ort);
			m_typ_label.SetText(bea_adresse.m_itenttype.GetText());
			
			// This is the only place that marks the SafeID verified; m_safe_id is rebuilt from the
			// found address, so it carries the looked-up data instead of what the caller passed
			// in.
			m_is_validated = true;
			
			m_safe_id = new BeaSafeIdParam(bea_adresse.GetSafeID(), bea_adresse.GetTitel(), bea_adresse.GetVorname(), bea_adresse.GetName(), bea_adresse.GetStrasse(), bea_adresse.GetHausnummer(), bea_adresse.GetPlz(), bea_adresse.GetOrt(), bea_adresse.GetTypName());
			
		}
		else
		{
			m_safeid_label.SetText("");
			m_name_edit.SetText("");
			m_vorname_edit.SetText("");
			m_strasse_edit.SetText("");
			m_plz_edit.SetText("");
			m_ort_edit.SetText("");
			m_typ_label.SetText("");
			repaint();
			// Clearing also drops the verification and empties m_safe_id, so IsSafeID is false
			// until a caller stores a new value.
			m_is_validated = false;
			m_safeid_label.SetText("Keine Zuordnung zu einer beA Adresse");
			m_safe_id = new BeaSafeIdParam();			
		}
	}
	
	
 
	// 
	// Signalhandler ->	Startet die Suche nach beA-Adressen
	//
	public void OnSucheStartenClicked()  
	{
		// Does nothing without search input. Otherwise the button stays disabled and the list
		// shows a waiting text until OnAdressSearchResultList answers; the inputs are trimmed, and
		// the search always uses identity type Justiz.
		if (IsEingabeVorhanden())
		{
			m_suche_start_button.SetEnabled(false);								
			m_bea_adressen_control.SetLeerText("Adresse wird gesucht, bitte warten ...");
			m_bea_adressen_control.ClearObjectSet();
			repaint();		
			String vorname = m_vorname_edit.GetText().trim();
			String name =	m_name_edit.GetText().trim();
			String plz = m_plz_edit.GetText().trim();
			String ort =	m_ort_edit.GetText().trim();
			String strasse =  m_strasse_edit.GetText().trim();

				// Ergebnis kommt über das Signal OnAdressSearchResultList(Object)			
				BeaDocumentHelper.SearchAdressList(m_bea_helper, name, vorname, strasse, plz, ort, BeaHelper.IdentType.Justiz, this, "OnAdressSearchResultList()");								
		}
	}
	
	// Signalhandler:
	public void OnAdressSearchResultList(Object param)
	{
		// Button, empty text and list are reset before the result is examined, so the page is
		// usable again both after an error and after hits.
		m_bea_adressen_control.SetLeerText("Keine Adresse gefunden");
		m_bea_adressen_control.ClearObjectSet();
		m_suche_start_button.SetEnabled(true);
		
		if (param instanceof Exception)
		{
			SwingMessageDialog.Error((Exception)param);
		}
		else
		{
			List<BeaHelper.BeaAdressParam> param_list = (List<BeaHelper.BeaAdressParam>)param;
			((ListControl<BeaHelper.BeaAdressParam>)m_bea_adressen_control).SetObjectList(param_list);
			m_bea_adressen_control.SelectFirst();
		}
	}
	
	// Signalhandler:
	public void OnAdressListSelectionChanged()
	{
		// The selection is taken over first, so that CheckOkButton sees the new m_safe_id.
		OnAuswahlUebernehmen();
		CheckOkButton();
	}
	
	// Aktiviert den OK Button der Page
	private void CheckOkButton()
	{
		// OK is enabled for any non-empty SafeID, verified or not; OnOkClicked asks for
		// confirmation in the unverified case.
		m_ok_button.SetEnabled(!m_safe_id.IsEmpty());
	}
	
	// Liefert die gefundene oder auszuwählende Adresse.
	public BeaSafeIdParam GetSafeId()
	{
		// Returns the current field, possibly an empty SafeID; GetSafeIdOrException is for callers
		// that need one.
		return m_safe_id;
	}
		
	public BeaSafeIdParam GetSafeIdOrException() throws ZenlatroException
	{
		if ( !m_safe_id.IsEmpty() )
			return m_safe_id;
		
		throw new ZenlatroException("Der Empfänger des beA Postfachs ist nicht ausgewählt.");
	}
}
