/*
 * Shows a wizard for choosing an Akte, with an options page first and a selection page second. The
 * static GetAkteInfo methods fill an AuswahlParam with the option texts and the current Akte, and
 * SetAuswahlParam passes these to both pages. The handlers connected to the first page store a
 * pick in m_ausgewählte_akteinfo, then either accept or move on to the selection page. After Exec
 * returns ok, GetAusgewählteAkte yields the stored pick, or else the selection page's choice, and
 * that result is written back into the param. The deprecated GetAkteInfoNull path configures the
 * first page directly instead.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.pages.AkteAuswahlPage;
import de.zenlatro.gui.fenster.pages.ObersteAktePage;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

public class AkteOeffnenWizard extends SwingMyWizard {

	/**
	 * Carries the texts for the first page's options, the frame title and the selection page
	 * title. An empty option title hides that option. m_akte_info is the current Akte on input and
	 * is overwritten with the chosen Akte on output, so it holds the result once GetAkteInfo has
	 * returned.
	 */
	public static class AuswahlParam
	{
		String m_titel_aktuell = "";
		String m_description_aktuell = "";

		String m_titel_auswahl = "";
		String m_description_auswahl = "";

		String m_titel_keine = "";
		String m_description_keine = "";

		String m_frame_titel = "";
		String m_auswahl_titel = "";
		IObjectInfo m_akte_info = null;
		ReturnCode m_return_code = null;

		public void SetTitel(String auswahl_titel, String frame_titel) {
			m_frame_titel = frame_titel;
			m_auswahl_titel = auswahl_titel;
		}

		/**
		 * The titel and description arguments are format strings. Each receives two item texts,
		 * read by fixed ids, as its first and second %s. With a null akteinfo both texts are empty
		 * and m_akte_info becomes null, so IsButtonAktuell then reports false.
		 */
		public void SetAktuellText(String titel, String description, IObjectInfo akteinfo) {
			String name = "";
			String aktenzeichen = "";
			if (akteinfo != null) {
				name = akteinfo.GetItemText(18436);
				aktenzeichen = akteinfo.GetItemText(18400);
			}
			m_titel_aktuell = String.format(titel, aktenzeichen, name);
			m_description_aktuell = String.format(description, aktenzeichen, name);
			m_akte_info = akteinfo;
		}
		
		public void SetAktuellText(String titel, String description) {
			m_titel_aktuell = titel;
			m_description_aktuell = description;
		}

		public void SetAkteInfo(IObjectInfo akteinfo) {
			m_akte_info = akteinfo;
		}
		

		public void SetAuswahlText(String titel, String description) {
			m_titel_auswahl = titel;
			m_description_auswahl = description;
		}

		public void SetKeineText(String titel, String description) {
			m_titel_keine = titel;
			m_description_keine = description;
		}

		public String GetAuswahlTitel() {return m_auswahl_titel; }
		public String GetFrameTitel() { return m_frame_titel; }

		/**
		 * The current-Akte option needs both a title and an Akte in m_akte_info.
		 */
		public boolean IsButtonAktuell() { return !m_titel_aktuell.isEmpty() && m_akte_info != null; }
		public String GetButtonAktuellText() { return StringHelper.Format(TEXT_CL_BUTTON, m_titel_aktuell, m_description_aktuell);}

		public boolean IsButtonAuswahl() { return !m_titel_auswahl.isEmpty();  }
		public String GetButtonAuswahlText() { return StringHelper.Format(TEXT_CL_BUTTON, m_titel_auswahl, m_description_auswahl);}

		public boolean IsButtonKeine() { return !m_titel_keine.isEmpty(); }
		public String GetButtonKeineText() { return StringHelper.Format(TEXT_CL_BUTTON, m_titel_keine, m_description_keine);}

		public void SetAuswahlInfo(IObjectInfo auswahl_info) { m_akte_info = auswahl_info; }
		public IObjectInfo GetAuswahlInfo() { return m_akte_info; }

	}

	ObersteAktePage m_obersteAktePage = new ObersteAktePage();
	AkteAuswahlPage m_akteAuswahlPage = new AkteAuswahlPage();


	IObjectInfo m_oberste_akteinfo = null;
	IObjectInfo m_ausgewählte_akteinfo = null;
	
	/**
	 * If KanzleiDaten.IsAkten() is false, no dialog opens: the result is cleared to null and ok is
	 * returned, so callers must handle ok together with a null Akte. On cancel the param keeps
	 * whatever m_akte_info held before.
	 */
	public static ReturnCode GetAkteInfo(AuswahlParam auswahlparam) {
		if (!KanzleiDaten.IsAkten()) {
			auswahlparam.SetAuswahlInfo(null);
			return ReturnCode.ok;
		}
		
		AkteOeffnenWizard wizard = new AkteOeffnenWizard();
		wizard.SetAuswahlParam(auswahlparam);
		ReturnCode code = ReturnCode.cancel;
		if (wizard.Exec() == ReturnCode.ok) {
			auswahlparam.SetAuswahlInfo(wizard.GetAusgewählteAkte());
			code = ReturnCode.ok;
		}
		
		return code;
		
	}

	/**
	 * A null current Akte falls back to AkteOeffnenDialog. Otherwise the current and other options
	 * are offered, and no-Akte is not. The item text is shortened to 50 characters with
	 * TextBegrenzen. The method returns null on cancel.
	 */
	public static IObjectInfo GetAkteInfo(IObjectInfo aktuelle_akte) {
		if (aktuelle_akte == null)
			return AkteOeffnenDialog.GetAkte("Bitte wählen Sie eine Akte");
		
		AuswahlParam param = new AuswahlParam();
		param.SetTitel("Bitte wählen Sie eine Akte", "");
		param.SetAktuellText("Aktuelle Akte auswählen",
							String.format("Wenn Sie hier klicken, wird die aktuelle Akte '%s' ausgewählt",
									StringHelper.TextBegrenzen(aktuelle_akte.GetItemText(18441), 50)));
		param.SetAuswahlText("Eine andere Akte auswählen", "Sie können eine beliebige andere Akte auswählen. Diese Akte wird anschließend verwendet.");
		param.SetAkteInfo(aktuelle_akte);
		
		if (GetAkteInfo(param) == ReturnCode.ok)
			return param.GetAuswahlInfo();
		
		return null;
	}

	/**
	 * Same flow as GetAkteInfo(IObjectInfo), differing only in the title and description texts.
	 */
	public static IObjectInfo GetAkteFürContent(IObjectInfo aktuelle_akte) {
		if (aktuelle_akte == null)
			return AkteOeffnenDialog.GetAkte("Bitte wählen Sie eine Akte");
			
		
		AuswahlParam param = new AuswahlParam();
		param.SetTitel("Aus welcher Akte sollen die Inhalte gewählt werden?", "");
		param.SetAktuellText("Aktuelle Akte auswählen",
							String.format("Wenn Sie hier klicken, werden die Inhalte der aktuelle Akte '%s' zur Auswahl angeboten.",
									StringHelper.TextBegrenzen(aktuelle_akte.GetItemText(18441), 50)));
		
		param.SetAuswahlText("Eine andere Akte auswählen", "Sie können eine beliebige andere Akte auswählen. Die Inhalte dieser Akte werden anschließend zur Auswahl angeboten.");
		param.SetAkteInfo(aktuelle_akte);
		
		if (GetAkteInfo(param) == ReturnCode.ok)
			return param.GetAuswahlInfo();
		
		return null;
	}
	
	/**
	 * Configures the first page directly rather than through an AuswahlParam. A null
	 * oberste_akteinfo removes the current-Akte option. The method returns null on cancel or when
	 * no Akte is chosen.
	 */
	@Deprecated
	public static IObjectInfo GetAkteInfoNull(IObjectInfo oberste_akteinfo, String objekttyp, String titel) {
		AkteOeffnenWizard wizard = new AkteOeffnenWizard();
		wizard.SetObersteAkte(oberste_akteinfo);
		wizard.AllowKeineAkte(objekttyp);
		wizard.RemoveObersteAkte(oberste_akteinfo == null);
		wizard.SetFirstTitel(titel);
		
		IObjectInfo auswahl_info = null;
		if (wizard.Exec() == ReturnCode.ok)
			auswahl_info = wizard.GetAusgewählteAkte();
		return auswahl_info;
	}

	@Deprecated
	private void SetFirstTitel(String titel) {
		m_obersteAktePage.SetTitel(titel);
		
	}

	public AkteOeffnenWizard() {
		SetFrameTitel("");
		
		// The first page is shown before CheckButtonState, so the wizard buttons start out hidden.
		AddPage(m_obersteAktePage, "1");
		AddPage(m_akteAuswahlPage, "2");
		
		ShowPage(m_obersteAktePage);
		
		CheckButtonState();
		GetNextButton().SetText("Auswählen");
		HideProgressbar();
		
		
		// The handlers are bound by method-name strings, so renaming OnObersteAkte, OnAkteAuswahl
		// or OnKeineAkte also requires changing these strings.
		m_obersteAktePage.ConnectObersteAkte(this, "OnObersteAkte()");
		m_obersteAktePage.ConnectAkteAuswahl(this, "OnAkteAuswahl()");
		m_obersteAktePage.ConnectKeineAuswahl(this, "OnKeineAkte()");
		
		m_hilfe.SetHilfeParam("Hilfe zu 'Akte zuordnen'", 
				 "Hilfestellung bei der Zuordnung von Akten zu Terminen, Fristen und Aufgaben",
				 "Akte.zuordnen",
				 GetHelp());
		pack();
		
	}

	@Deprecated
	public void AllowKeineAkte(String objekttyp) {
		m_obersteAktePage.AllowKeineAkte(objekttyp);
	}

	@Deprecated
	private void RemoveObersteAkte(boolean remove) {
		m_obersteAktePage.RemoveObersteAkte(remove);
		
	}


	@Override
	protected void CheckButtonState() {
		// On the first page its own options drive navigation, so the standard wizard buttons are
		// hidden.
		if (GetCurrentPage() == m_obersteAktePage)
			HideButtons();
		else ShowButtons();
		
		super.CheckButtonState();
		
	}

	public void OnObersteAkte() {
		m_ausgewählte_akteinfo = m_oberste_akteinfo;
		accept();
		
	}

	public void OnAkteAuswahl() {
		// Clears any earlier pick so that GetAusgewählteAkte falls back to the selection page's
		// choice.
		m_ausgewählte_akteinfo = null;
		next();
	}
	
	public void OnKeineAkte() {
		// Accepts with no pick stored, so the result is null unless the selection page still
		// reports a choice.
		m_ausgewählte_akteinfo = null;
		accept();
		
	}

	private IObjectInfo GetAusgewählteAkte() {
		if (m_ausgewählte_akteinfo != null)
			return m_ausgewählte_akteinfo;
		return m_akteAuswahlPage.GetAuswahlAkte();
	}

	/**
	 * Must run before Exec. When neither the current-Akte option nor the no-Akte option would
	 * appear, the first page serves no purpose: the selection page is shown first and the first
	 * page is removed afterwards.
	 */
	private void SetAuswahlParam(AuswahlParam auswahlparam) {
		setTitle(auswahlparam.GetFrameTitel());
		m_obersteAktePage.SetAuswahlParam(auswahlparam);
		m_akteAuswahlPage.SetTitel(auswahlparam.GetAuswahlTitel());
		m_oberste_akteinfo = auswahlparam.GetAuswahlInfo();
		
		if (!auswahlparam.IsButtonAktuell() && !auswahlparam.IsButtonKeine())  {
			ShowPage(m_akteAuswahlPage);
			RemovePage(m_obersteAktePage);
			CheckSize();
		}
	}
	
	 @Deprecated
	private void SetObersteAkte(IObjectInfo oberste_akteinfo) {
		 m_oberste_akteinfo = oberste_akteinfo;
		 m_obersteAktePage.SetObersteAkte(oberste_akteinfo);
	}

	
	@Override
	protected void back() {
		super.back();
		CheckSize();
	}
	
	@Override
	protected void next() {
		super.next();
		CheckSize();
	}
	
	
	private static final int AUSWAHL_HEIGHT = 600;

	// Spreads the missing height of the selection page as extra space above and below
	private void CheckSize() {
		if (GetCurrentPage() == m_obersteAktePage)
			OnNormalSpace();
		else {
			// Example: a window 400 high gives a difference of 200, so 80 goes above and 120
			// below. A difference of 100 or less leaves the layout unchanged.
			int height_diff =  AUSWAHL_HEIGHT-getSize().height;
			
			if (height_diff > 100) {
				OnExtraSpace(0, (int)(height_diff * 0.4f),
						0, (int)(height_diff * 0.6f));
			}
		}
	}

	protected String GetFertigstellenText() {
		return "Auswählen";
	}
	
	/**
	 * HTML template with two %s slots: the option title in bold, then its description in smaller
	 * grey text.
	 */
	public static final String TEXT_CL_BUTTON = 
			  "<html><body>" 
			+ "<p style=\"margin:0;font-weight:bold;font-size:120%%;color:#246Dbf;\">%s</p>"
			+ "<p style=\"margin:0;margin-top:6px;font-size:90%%;color:#666666\">%s</p>"
			+ "</body></html>";

}
