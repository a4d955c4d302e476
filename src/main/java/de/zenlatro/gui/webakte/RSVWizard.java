/*
 * Four-page wizard for RSV forms, in the order form-kind selection, recipient (Empfänger),
 * parameters and attachments. The three buttons on the first page advance the wizard and set the
 * mode on the recipient page. Each forward step into the parameter or attachment page hands that
 * page the form and the selected Beteiligung from the recipient page, so both pages work on the
 * current choice. SetAkte must be called before use. GetFormular and GetRsvBeteiligung read the
 * result from the attachment page.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.econsult.webakte.EConsultWebAkteRSVClientHelper;
import de.zenlatro.jpa.jms.services.webakte.EConsultZugangParam;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

public class RSVWizard extends SwingMyWizard
{
	private static final long serialVersionUID = 1L;

	RSVFormularAuswahlPage m_rsv_formularauswahl_page;
	RSVAuswahlPage m_rsv_auswahl_page;
	RSVParameterPage m_rsv_parameter_page;
	RSVAnhangPage m_rsv_anhang_page;

	// ---------------------------------------------------------------------------------------
	public RSVWizard()
	{
		m_rsv_formularauswahl_page = new RSVFormularAuswahlPage();
		m_rsv_auswahl_page = new RSVAuswahlPage();
		m_rsv_parameter_page = new RSVParameterPage();
		m_rsv_anhang_page = new RSVAnhangPage();
		InitWizard();
	}

	// ---------------------------------------------------------------------------------------
	private void InitWizard()
	{
		AddPage(m_rsv_formularauswahl_page, "Auswahl");
		AddPage(m_rsv_auswahl_page, "Empfänger");
		AddPage(m_rsv_parameter_page, "Parameter");
		AddPage(m_rsv_anhang_page, "Anhang");

		m_rsv_formularauswahl_page.ConnectRsvDeckung(this, "OnRsvDeckung()");
		m_rsv_formularauswahl_page.ConnectRsvRechnung(this, "OnRsvRechnung()");
		m_rsv_formularauswahl_page.ConnectRsvFolgekorrespondenz(this, "OnRsvFolgekorrespondenz()");

		HideProgressbar();
		// Fixes the preferred size computed from the added pages as an explicit value.
		setPreferredSize(this.getPreferredSize());

		// Called here so the start page opens without navigation buttons.
		CheckRSVButtonState();
	}

	// ---------------------------------------------------------------------------------------
	public void SetAkte(EConsultZugangParam zugang_param, IObjectInfo akte)
	{
		m_rsv_auswahl_page.SetAkte(zugang_param, akte);
		// The parameter page needs the access data for its background load.
		m_rsv_parameter_page.SetZugangsparam(zugang_param);
	}

	// ---------------------------------------------------------------------------------------
	public void OnRsvDeckung()
	{
		// Advances first, so SetMode acts on the recipient page that is then current; for that
		// page the override of next adds nothing beyond the button check.
		next();
		// Modus Deckungsanfrage
		m_rsv_auswahl_page.SetMode(0);
	}

	// ---------------------------------------------------------------------------------------
	public void OnRsvRechnung()
	{
		next();
		// Modus Rechnung
		m_rsv_auswahl_page.SetMode(2);
	}

	// ---------------------------------------------------------------------------------------
	public void OnRsvFolgekorrespondenz()
	{
		next();
		// Modus Folgekorrespondenz
		m_rsv_auswahl_page.SetMode(1);
	}

	// ---------------------------------------------------------------------------------------
	@Override
	protected void next()
	{
		super.next();
		if (GetCurrentPage() == m_rsv_parameter_page)
		{
			// Runs on every forward step into the page, so a recipient or form changed on the
			// previous page is picked up.
			m_rsv_parameter_page.SetRisikoFormular(m_rsv_auswahl_page.GetFormular(),m_rsv_auswahl_page.GetSelectedBeteiligung());
		}
		else if (GetCurrentPage() == m_rsv_anhang_page)
		{
			// The attachment page gets the same form and Beteiligung, and GetFormular later
			// returns that form after writing text and attachments into it.
			m_rsv_anhang_page.SetRisikoFormular(m_rsv_auswahl_page.GetFormular(),m_rsv_auswahl_page.GetSelectedBeteiligung());
		}
		CheckRSVButtonState();
	}

	// ---------------------------------------------------------------------------------------
	@Override
	protected void back()
	{
		super.back();
		CheckRSVButtonState();
	}

	// ---------------------------------------------------------------------------------------
	public void CheckRSVButtonState()
	{
		// The start page's own buttons navigate, so the wizard buttons are hidden there and shown
		// on every other page.
		if (GetCurrentPage() == m_rsv_formularauswahl_page)
		{
			HideButtons();
		}
		else
		{
			ShowButtons();
		}
	}

	// ---------------------------------------------------------------------------------------
	public void RememberZuordnung()
	{
		m_rsv_auswahl_page.RememberZuordnung();
	}

	// ---------------------------------------------------------------------------------------
	public EConsultWebAkteRSVClientHelper.FormularParam GetFormular()
	{
		// Needs the attachment page to have been entered, since its form is set there; the call
		// also copies that page's input into the form.
		return m_rsv_anhang_page.GetFormular();
	}

	// ---------------------------------------------------------------------------------------
	public IObjectInfo GetRsvBeteiligung()
	{
		return m_rsv_anhang_page.GetRSVBeteiligung();
	}
}
