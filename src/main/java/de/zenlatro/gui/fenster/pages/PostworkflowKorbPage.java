/*
 * Offers one button per post workflow step. Each click records a fixed step identifier and then
 * moves on via OnWeiterClicked, and GetPostworkflowConstant hands that identifier to the caller.
 * The direct beA button starts disabled outside debug mode, and SetBeaEnabled can switch it either
 * way afterwards.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.swing.control.ButtonControl;

public class PostworkflowKorbPage extends Ui_PostworkflowKorbPage {

	private static final long	serialVersionUID		= 1L;
	
	ButtonControl 				m_KorrecturKorbButton	= new ButtonControl(fm_KorrekturKorbButton);

	ButtonControl 				m_AusfertigungKorbButton	= new ButtonControl(fm_AusfertigungKorbButton);

	ButtonControl 				m_SignaturKorbButton	= new ButtonControl(fm_SignaturKorbButton);

	ButtonControl 				m_BriefKorbButton		= new ButtonControl(fm_BriefKorbButton);

	ButtonControl 				m_BriefDirektButton		= new ButtonControl(fm_BriefDirektButton);
	
	ButtonControl 				m_BeaDirektButton		= new ButtonControl(fm_BeaDirektButton);
	
	/**
	 * Stays empty until a button is clicked, so reading it before any click returns "".
	 */
	String 						m_korb_id				= "";

	public PostworkflowKorbPage() {
		Init();
	}

	private void Init() {
		m_KorrecturKorbButton.ConnectClicked(this, "OnKorrecturKorbClicked()");
		m_AusfertigungKorbButton.ConnectClicked(this, "OnAusfertigungKorbClicked()");
		m_SignaturKorbButton.ConnectClicked(this, "OnSignaturKorbClicked()");
		m_BriefKorbButton.ConnectClicked(this, "OnBriefKorbClicked()");
		m_BriefDirektButton.ConnectClicked(this, "OnBriefDirektClicked()");
		m_BeaDirektButton.ConnectClicked(this, "OnBeaDirektClicked()");
		// Only debug configurations keep the button enabled here; a later SetBeaEnabled call
		// overrides this.
		if (!LocalConfig.IsDebug()) {
			m_BeaDirektButton.SetEnabled(false);
		}

	}

	public void OnKorrecturKorbClicked() {
		// The identifier is stored before moving on, so it can already be read through
		// GetPostworkflowConstant when the page advances.
		m_korb_id = "PW_ID_KORREKTURKORB";
		OnWeiterClicked();
	}

	public void OnAusfertigungKorbClicked() {
		m_korb_id = "PW_ID_AUSFERTIGUNGKORB";
		OnWeiterClicked();
	}
	
	public void OnSignaturKorbClicked() {
		m_korb_id = "PW_ID_SIGNATURKORB";
		OnWeiterClicked();
	}

	public void OnBriefKorbClicked() {
		m_korb_id = "PW_ID_BRIEFKORB";
		OnWeiterClicked();
	}

	public void OnBriefDirektClicked() {
		m_korb_id = "PW_ID_BRIEF_DIREKT";
		OnWeiterClicked();
	}

	public void OnBeaDirektClicked() {
		m_korb_id = "PW_ID_BEAAUS_DIREKT";
		OnWeiterClicked();
	}

	public String GetPostworkflowConstant() {
		return m_korb_id;
	}

	public void SetBeaEnabled(boolean enabled) {
		m_BeaDirektButton.SetEnabled(enabled);
	}

	@Override
	public String GetTitel() {
		return "Bitte wählen Sie den Bearbeitungsschritt";
	}
}
