/*
 * Wizard page that collects the name, subject ("Wegen"), storage location, cover colour and
 * web-file choice for a new Akte, or for an Ordner once SetOrdner has switched the mode. The
 * constructor fills the location and colour combos from KanzleiDaten and routes text edits through
 * OnInhaltChanged to OnPageChanged. GetNextInfo reports each empty required field as invalid. The
 * colour is preset from bearbeiter or referat data until the user changes it, and the web-file
 * default is read from and written back to the shared WebakteConfig.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;
import de.zenlatro.webakte.WebakteConfig;

import javax.swing.Icon;

import persistent.IObjectInfo;

// @IMPLEMENTATION FOR AkteAnlegenReferat
public class AkteAnlegenReferatPage extends Ui_AkteAnlegenReferatPage
{
	/**
	 * Field initializers run before this body, so all controls already exist here; the web-file
	 * checkbox stays hidden until SetWebakteAvailable(true).
	 */
	public AkteAnlegenReferatPage()
	{
		KanzleiDaten.FillLagerort(m_lagerControl);
		m_lagerControl.SetFirstItem();
		m_nameEdit.ConnectTextEdited(this, "OnInhaltChanged()");
		m_wegenControl.ConnectTextEdited(this, "OnInhaltChanged()");
		KanzleiDaten.FillAktenFarbeText(m_farbeCombo);
		m_farbeCombo.ConnectActivated(this, "OnFarbeChanged()");
		m_webakteCheck.SetVisible(false);
	}

	TextEditControl m_wegenControl = new TextEditControl(fm_WegenCombo);
	ComboControl m_lagerControl = new ComboControl(fm_LagerCombo);
	TextEditControl m_nameEdit = new TextEditControl(fm_NameEdit);
	ButtonControl m_referatNeuButton = new ButtonControl(fm_ReferatNeuButton);
	LabelControl m_nameLabel = new LabelControl(fm_NameLabel);
	LabelControl m_wegenLabel = new LabelControl(fm_WegenLabel);
	ComboControl m_farbeCombo = new ComboControl(fm_FarbeCombo);
	LabelControl m_farbeLabel = new LabelControl(fm_FarbLabel);
	CheckBoxControl m_webakteCheck = new CheckBoxControl(fm_WebakteCheck);
	
	protected static final String TOOL_KEIN_NAME = "<p>Sie müssen erst einen Namen für die Akten eingeben</p>"; 
	protected static final String TOOL_KEIN_WEGEN = "<p>Sie müssen noch einen Gegenstand (Wegen) auswählen</p>"; 
	EingabeControl m_eingabeControl = new EingabeControl();
	/**
	 * Folder mode: false until SetOrdner, and it selects the validation messages and the title.
	 */
	private boolean m_ordner = false;
	
	public void OnInhaltChanged()
	{
		OnPageChanged();
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Both branches check the same two fields; only the messages differ.
		if(m_ordner)
			GetNextInfoOrdner(nextinfo);
		else
			GetNextInfoAkte(nextinfo);
	}
	
	public void GetNextInfoAkte(NextInfo nextinfo)
	{
		// trim makes whitespace-only input count as empty, so "  " fails; each empty field adds
		// its own entry, so both can be reported at once.
		if(m_nameEdit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_nameEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Akte ein");
		}
		if(m_wegenControl.GetText().trim().equals(""))
		{
			nextinfo.AddInvalidComponent(m_wegenControl.GetComponent(), "Bitte geben Sie einen Gegenstand (z. B. Kündigung) ein");
		}
	}

	public void GetNextInfoOrdner(NextInfo nextinfo)
	{
		if(m_nameEdit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_nameEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für den Ordner ein");
		}
		if(m_wegenControl.GetText().trim().equals(""))
		{
			nextinfo.AddInvalidComponent(m_wegenControl.GetComponent(), "Bitte geben Sie eine Unterkategorie ein");
		}
	}

	@Override
	public void OnPageActivate()
	{
		// Focus goes to the first empty field, name before subject; if both are filled, focus
		// stays where it is.
		if(m_nameEdit.GetText().trim().equals(""))
			m_nameEdit.SetFocus();
		else if(m_wegenControl.GetText().trim().equals(""))
			m_wegenControl.SetFocus();
		
		// Reloaded from config on every activation, so a value saved by another page shows up
		// here.
		m_webakteCheck.SetChecked(WebakteConfig.GetWebakteConfig().IsWebakteAnlegen());
	}
	
	@Override
	public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
		if(m_webakteCheck.IsVisible()) //damit die Vorgabe nur gesetzt wird, wenn sie vorher gelesen wurde (s.u.).
			WebakteConfig.GetWebakteConfig().SetWebakteAnlegen(m_webakteCheck.IsChecked());
	}

	public String GetName()
	{
		// Trimmed, unlike GetWegen, which returns the text as typed.
		return m_nameEdit.GetText().trim();
	}

	public String GetWegen()
	{
		return m_wegenControl.GetText();
	}
	
	public int GetAktenFarbe()
	{
		// The flag of the selected combo entry is the colour code, narrowed to int.
		return (int)m_farbeCombo.GetCurrentFlag();
	}
	
	public void SetBearbeiterUndReferat(IObjectInfo bearbeiterInfo, IObjectInfo referatInfo)
	{
		// Once the user has picked a colour, later bearbeiter or referat changes no longer
		// overwrite it.
		if(m_farbeCombo.IsModified())
			return;
		
		// If the bearbeiter's value 16266 is true, his value 16232 is used, otherwise the
		// referat's 21802; both branches call OnFarbeChanged so the icon follows the programmatic
		// change.
		if(bearbeiterInfo.GetDatenBool(16266))
		{
			m_farbeCombo.SetCurrentFlag(bearbeiterInfo.GetDatenInt(16232));
			OnFarbeChanged();
		}
		else
		{
			m_farbeCombo.SetCurrentFlag(referatInfo.GetDatenInt(21802));
			OnFarbeChanged();
		}
	}

	public void OnFarbeChanged()
	{
		int farbe = (int)m_farbeCombo.GetCurrentFlag();
		// The colour code selects the Akte icon shown in the colour label.
		Icon icon = KanzleiDaten.GetAkteIcon(farbe, false);
		m_farbeLabel.SetIcon(icon);
	}
	
	public String GetLager()
	{
		// Returns the display text of the selection, not a flag.
		return m_lagerControl.GetCurrentItemText();
	}
	
	public void SetWebakteAvailable(boolean available)
	{
		m_webakteCheck.SetVisible(available);
		// The default is loaded even when hidden; IsWebakteAnlegen still yields false then.
		m_webakteCheck.SetChecked(WebakteConfig.GetWebakteConfig().IsWebakteAnlegen());
	}
	
	public boolean IsWebakteAnlegen()
	{
		// A hidden checkbox means no web file, whatever its checked state.
		return m_webakteCheck.IsVisible() && m_webakteCheck.IsChecked();
	}
	
	/**
	 * Call before the page is shown so labels and title match; nothing in this class resets folder
	 * mode.
	 */
	public void SetOrdner()
	{
		m_ordner = true;
		m_nameLabel.SetText("Ordnername:");
		m_wegenLabel.SetText("Unterkategorie:");
	}

	@Override
	public String GetTitel()
	{
		if(m_ordner)
			return "Bezeichnung des Ordners";
		else
			return "Referat und Bezeichnung der Akte";
	}	
	
}
