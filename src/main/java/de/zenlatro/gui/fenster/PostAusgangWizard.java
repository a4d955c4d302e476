/*
 * Guides one document through being sent out. SetDocInfo tests the document with SetLocalMessage
 * for a fixed set of keys and picks one route: letter only, letter plus EGVP, EGVP only or mail.
 * If none applies, it only shows a notice. The chosen route decides which pages are added and
 * whether the wizard buttons are shown. The letter pages call back OnPostkorb, OnPostausgang or
 * OnEgvp. Those handlers write the shipping kind into m_versandParam and the status into
 * m_versandstatus. Once the wizard ends, callers read the result through GetVersandParam,
 * GetEgvpParam and the EGVP page getters.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.egvp.EGVPExportFilePage;
import de.zenlatro.gui.fenster.pages.PostUndEGVPPage;
import de.zenlatro.gui.fenster.pages.PostVersandMailPage;
import de.zenlatro.gui.fenster.pages.PostversandBriefPage;
import de.zenlatro.jpa.egvp.EgvpParam;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.util.ArrayList;
import java.util.Arrays;

import persistent.EdaVersandParam;
import persistent.IObjectInfo;

public class PostAusgangWizard extends SwingMyWizard
{
	/**
	 * Builds the notice for a document with no shipping route. The document's name in the text
	 * comes from the document's item text under key 11300.
	 */
	protected static MessageInfo me_kein_versand(IObjectInfo docinfo)
	{
		String hinweistext = String.format("Für das Dokument %s ist derzeit keine Versandmöglichkeit vorgesehen.", docinfo.GetItemText(11300));
		return new MessageInfo("Keine Versandmöglichkeit", hinweistext, "Abbruch", Modus.Hinweis, "Das Dokument wird nicht versendet.");
	}

	/**
	 * Builds the yes/no prompt for sending a non-preferred format by EGVP. The suffix is
	 * upper-cased before it goes into the title and the text. The three buttons map to
	 * Ergebnis.Button1 ("Weiter"), Button2 ("Zurück") and Button3 ("Nicht mehr fragen"), which
	 * CheckZulässigeEGVPFormate evaluates.
	 */
	protected static MessageInfo me_hinweis_suffix(String suffix)
	{
		suffix = suffix.toUpperCase();
		String hinweistext = String.format(
			"<p style=\"margin-right:6px;\">Für Dokumente vom Typ <span style=\"color:#405090;font-weight:bold;\">'%s' </span>"
			+ "ist die Datenübertragung per EGVP nicht verbindlich vorgesehen. Bitte klären Sie ggf. mit dem Gericht, "
			+ "ob Sie dieses Dokument versenden dürfen.</p>"
			+ "<p style=\"margin-right:6px;margin-top:5px;\">Grundsätzlich empfehlen wir, das Dokument zuvor in "
			+ "<span style=\"color:#405090;font-weight:bold;\">'PDF' </span>umzuwandeln (rechte Maustaste) und anschließend zu versenden.</p>"
			+ "<p  style=\"margin-right:6px;margin-top:5px;margin-bottom:6px;\">Möchten Sie das Dokument jetzt versenden?</p>", suffix, suffix);
		MessageInfo me = new MessageInfo(String.format("Dokumentformat '%s'", suffix), hinweistext, "Weiter", "Zurück", "Nicht mehr fragen", Modus.Frage);
		me.SetExtraSize(60);
		return me;
	}

	protected static MessageInfo me_egvp_nicht_installiert()
	{
		return new MessageInfo(
			"EGVP Client installieren",
			"Für den Datenversand muss ein EGVP-Client installiert werden, wozu eine Verbindung mit dem Internet erforderlich ist. "
			+ "Möchten Sie den EGVP-Client jetzt installieren?", "Installieren", "Abbruch", Modus.Frage, "Der EGVP-Client wird heruntergeladen und installiert.",
			"Der Vorgang wird abgebrochen, es geht nicht weiter.");
	}

	PostversandBriefPage m_brief_page = new PostversandBriefPage();
	PostUndEGVPPage m_brief_und_egvp_page = new PostUndEGVPPage();
	PostVersandMailPage m_mail_page = new PostVersandMailPage();
	EGVPExportFilePage m_egvp_page = new EGVPExportFilePage();

	/**
	 * Route codes stored in m_versand_option by the Set...Versand methods.
	 */
	private static final int VERSANDOPTION_POST = 0;
	private static final int VERSANDOPTION_EGVP = 1;
	private static final int VERSANDOPTION_MAIL = 2;
	private static final int VERSANDOPTION_FAX = 3;
	private static final int VERSANDOPTION_POST_UND_EGVP = 4;

	EdaVersandParam m_versandParam = new EdaVersandParam();
	int m_versand_option = 0;

	private int m_versandstatus = 0; // 0: Postkorb, 30: im Postausgang
	private IObjectInfo m_doc_info;

	/**
	 * Connects the letter pages' buttons to the handlers by method-name strings. Renaming
	 * OnPostausgang, OnPostkorb or OnEgvp breaks these links without a compile error.
	 */
	public PostAusgangWizard()
	{
		SetFrameTitel("Postausgang verwalten");
		InstallPage(m_mail_page, "Mailversand");
		InstallPage(m_egvp_page, "Export");


		HideButtons();
		HideProgressbar();
		m_hilfe.SetHilfeParam("Hilfe zum Postversand", "Hilfe zum Versenden von Dokumenten über den Postversand-Assistenten", "Postfach.postversand.assistent",
			GetHelp());
		m_brief_page.ConnectPostausgang(this, "OnPostausgang()");
		m_brief_page.ConnectPostkorb(this, "OnPostkorb()");
		m_brief_und_egvp_page.ConnectPostausgang(this, "OnPostausgang()");
		m_brief_und_egvp_page.ConnectPostkorb(this, "OnPostkorb()");
		m_brief_und_egvp_page.ConnectEGVP(this, "OnEgvp()");
	}

	protected void SetPostversand()
	{
		m_versand_option = VERSANDOPTION_POST;
		m_versandParam.SetBriefversand();
		AddPage(m_brief_page, "Postversand");
		HideButtons();
		pack();
	}

	/**
	 * Unlike the other routes, this one leaves the shipping kind in m_versandParam unset. It is
	 * set later by whichever of OnPostkorb, OnPostausgang or OnEgvp the user triggers. The EGVP
	 * page is added after the combined page so that next() can move on to it from there.
	 */
	protected void SetPostUndEGVPVersand(IObjectInfo docinfo)
	{
		m_versand_option = VERSANDOPTION_POST_UND_EGVP;
		AddPage(m_brief_und_egvp_page, "Postversand");
		AddPage(m_egvp_page, "Egvp-Versand");
		m_egvp_page.SetDocInfo(docinfo);
		HideButtons();
		pack();
	}

	/**
	 * Only this route shows the wizard buttons at once, because the EGVP page is the first and
	 * only added page. Both boolean Set methods always return true.
	 */
	protected boolean SetEGVPVersand(IObjectInfo docinfo)
	{
		m_versand_option = VERSANDOPTION_EGVP;
		m_versandParam.SetEjusticeVersand();
		AddPage(m_egvp_page, "Egvp-Versand");
		m_egvp_page.SetDocInfo(docinfo);
		ShowButtons();
		return true;
	}

	protected boolean SetMailVersand()
	{
		m_versand_option = VERSANDOPTION_MAIL;
		m_versandParam.SetMailversand();
		AddPage(m_mail_page, "Mailversand");
		HideButtons();
		return true;
	}

	/**
	 * Letter routes are checked first. For example, a document that passes both key 12645 and key
	 * 12648 gets letter plus EGVP, and one that passes only 12648 gets EGVP alone. Mail (12647) is
	 * tried only when neither letter nor EGVP applies. The document is kept in m_doc_info for the
	 * format check in OnEgvp.
	 */
	public void SetDocInfo(IObjectInfo docinfo)
	{
		m_doc_info = docinfo;
		if (docinfo.SetLocalMessage(12645))
		{
			if (docinfo.SetLocalMessage(12648))
			{
				SetPostUndEGVPVersand(docinfo);
			}
			else
			{
				SetPostversand();
			}
		}
		else if (docinfo.SetLocalMessage(12648))
		{
			SetEGVPVersand(docinfo);
		}
		else if (docinfo.SetLocalMessage(12647))
		{
			SetMailVersand();
		}
		else
		{
			SwingMessageDialog.Do(me_kein_versand(docinfo));
		}

	}

	public void GetVersandParam(EdaVersandParam versandparam)
	{
		// The shipping kind and the status chosen on the letter page are copied first, and the
		// EGVP page then adds its own values to the same object.
		versandparam.CopyVersandArt(m_versandParam);
		versandparam.setVersandStatus(m_versandstatus);
		m_egvp_page.GetVersandParam(versandparam);
	}

	public void GetEgvpParam(EgvpParam egvpparam)
	{
		m_egvp_page.GetEgvpParam(egvpparam);
	}

	/**
	 * On the last page, Next ends the wizard through OnFinish instead of moving on. Otherwise it
	 * advances and shows the buttons, because every later page needs them.
	 */
	@Override
	protected void next()
	{
		if (currentPage() == GetLastPage())
		{
			OnFinish();
		}
		else
		{
			super.next();
			ShowButtons();
			pack();
		}
	}

	@Override
	protected void back()
	{
		// The combined letter and EGVP page has its own buttons, so the wizard buttons are hidden
		// again when the user returns to it.
		super.back();
		if (GetCurrentPage() == m_brief_und_egvp_page)
			HideButtons();
	}

	/**
	 * Finishes as a letter with status 0. The field comment marks 0 as the Postkorb status, and
	 * OnPostausgang uses 30.
	 */
	public void OnPostkorb()
	{
		m_versandParam.SetBriefversand();
		m_versandstatus = 0;
		OnFinish();
	}

	public void OnPostausgang()
	{
		m_versandParam.SetBriefversand();
		m_versandstatus = 30;
		OnFinish();
	}

	/**
	 * Matched by exact string equality against the document's suffix, so a differently cased
	 * suffix counts as not allowed.
	 */
	String[] erlaubte_suffix_array = {"pdf", "doc"};

	/**
	 * Returns true at once if the user earlier chose "Nicht mehr fragen", or if no document has
	 * been set. For a suffix outside the list, the prompt decides: Button3 stores the don't-ask
	 * flag and allows sending, Button1 allows it, and any other result refuses. For example,
	 * suffix "odt" shows the prompt, and "Zurück" returns false, so OnEgvp stays on the current
	 * page.
	 */
	boolean CheckZulässigeEGVPFormate()
	{
		if (LocalConfig.IsDontAskEgvpFormat())
			return true;
		ArrayList<String> erlaubte_formate = new ArrayList<String>(Arrays.asList(erlaubte_suffix_array));
		if (m_doc_info != null)
		{
			String suffix = m_doc_info.GetDatenText(18737);
			if (!erlaubte_formate.contains(suffix))
			{
				Ergebnis ergebnis = SwingMessageDialog.Do(me_hinweis_suffix(suffix));
				if (ergebnis == Ergebnis.Button3)
				{
					LocalConfig.SetDontAskEgvpFormat();
					return true;
				}
				return ergebnis == Ergebnis.Button1;
			}
		}
		return true;
	}

	/**
	 * Sets the EGVP shipping kind, then calls next(). On the combined route, that moves to the
	 * EGVP page and shows the buttons.
	 */
	public void OnEgvp()
	{
		if (CheckZulässigeEGVPFormate())
		{
			m_versandParam.SetEjusticeVersand();
			m_egvp_page.SetNachrichtAllgemein();
			next();
		}
	}

	public boolean IsNeueGovelloID()
	{
		return m_egvp_page.IsNeueGovelloID();
	}

	public IObjectInfo GetEmpfaenger()
	{
		return m_egvp_page.GetEmpfaenger();
	}

	public String GetGovelloID()
	{
		return m_egvp_page.GetGovelloID();
	}
}
