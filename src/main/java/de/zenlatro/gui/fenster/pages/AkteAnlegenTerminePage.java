/*
 * Wizard page for the cover colour, the Termin, Frist and Wv checkboxes and the web-file option of
 * a new Akte. The colour combo is filled from KanzleiDaten, and its icon label is refreshed on
 * selection and on each activation. SetBearbeiterUndReferat presets the colour unless the user has
 * changed it. Callers read the choices through GetAktenFarbe and the Is... getters, while the
 * web-file default comes from WebakteConfig and is saved back on deactivation only while the
 * checkbox is visible.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.EingabeControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.webakte.WebakteConfig;

import javax.swing.Icon;

import persistent.IObjectInfo;

// @IMPLEMENTATION FOR AkteAnlegenTermine
public class AkteAnlegenTerminePage extends Ui_AkteAnlegenTerminePage
{
	/**
	 * The three hint labels and the web-file checkbox start hidden; nothing in this class shows
	 * the labels again.
	 */
	public AkteAnlegenTerminePage()
	{
		m_fristLabel.SetVisible(false);
		m_terminLabel.SetVisible(false);
		m_wvLabel.SetVisible(false);
		m_webakteCheck.SetVisible(false);
		KanzleiDaten.FillAktenFarbeText(m_farbeCombo);
		m_farbeCombo.ConnectActivated(this, "OnFarbeChanged()");
	}

	ComboControl m_farbeCombo = new ComboControl(fm_FarbeCombo);
	LabelControl m_farbeLabel = new LabelControl(fm_AkteLabel);
	CheckBoxControl m_webakteCheck = new CheckBoxControl(fm_WebakteCheck);
	CheckBoxControl m_terminCheck = new CheckBoxControl(fm_TerminCheck);
	CheckBoxControl m_wvCheck = new CheckBoxControl(fm_WvCheck);
	CheckBoxControl m_fristCheck = new CheckBoxControl(fm_FristCheck);
	LabelControl m_terminLabel = new LabelControl(fm_TerminLabel);
	LabelControl m_wvLabel = new LabelControl(fm_WvLabel);
	LabelControl m_fristLabel = new LabelControl(fm_FristLabel);
	
	EingabeControl m_eingabeControl = new EingabeControl();

	public int GetAktenFarbe()
	{
		// The flag of the selected combo entry is the colour code, narrowed to int.
		return (int)m_farbeCombo.GetCurrentFlag();
	}

	public boolean IsTermin()
	{
		// Each of these getters reads its checkbox state directly.
		return m_terminCheck.IsChecked();
	}

	public boolean IsFrist()
	{
		return m_fristCheck.IsChecked();
	}

	public boolean IsWv()
	{
		return m_wvCheck.IsChecked();
	}

	public void SetWebakteAvailable(boolean available)
	{
		m_webakteCheck.SetVisible(available);
		// Loads the saved default whether or not the checkbox is shown.
		m_webakteCheck.SetChecked(WebakteConfig.GetWebakteConfig().IsWebakteAnlegen());
	}
	
	public boolean IsWebakteAnlegen()
	{
		// Hidden means false even if the config default checked it.
		return m_webakteCheck.IsVisible() && m_webakteCheck.IsChecked();
	}
	
	public void SetBearbeiterUndReferat(IObjectInfo bearbeiterInfo, IObjectInfo referatInfo)
	{
		if(m_farbeCombo.IsModified())
			return;
		
		// Same precedence as on the Referat page: bearbeiter value 16232 when his value 16266 is
		// true, else the referat's 21802; OnPageActivate refreshes the icon as well.
		if(bearbeiterInfo.GetDatenBool(16266))
			m_farbeCombo.SetCurrentFlag(bearbeiterInfo.GetDatenInt(16232));
		else
		{
			m_farbeCombo.SetCurrentFlag(referatInfo.GetDatenInt(21802));
			OnFarbeChanged();
		}
	}

	public void OnFarbeChanged()
	{
		int farbe = (int)m_farbeCombo.GetCurrentFlag();
		Icon icon = KanzleiDaten.GetAkteIcon(farbe, false);
		m_farbeLabel.SetIcon(icon);
	}
	
	@Override
	public void OnPageActivate()
	{
		super.OnPageActivate();
		// Shows the icon for a colour preset before the page became active.
		OnFarbeChanged();
		// The checkbox is unchecked on activation only while it is hidden, so the default
		// loaded by SetWebakteAvailable is kept.
		if(!m_webakteCheck.IsVisible())
			m_webakteCheck.SetChecked(false);
	}

	@Override
	public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
		if(m_webakteCheck.IsVisible()) //damit die Vorgabe nur gesetzt wird, wenn sie vorher gelesen wurde.
			WebakteConfig.GetWebakteConfig().SetWebakteAnlegen(m_webakteCheck.IsChecked());
	}
	
	@Override
	public String GetTitel()
	{
		return "Aktendeckel, Fristen und Termine";
	}
	
}
