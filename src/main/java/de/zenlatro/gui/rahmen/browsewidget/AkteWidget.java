/*
 * Shows one Akte in a tabbed browse view. The constructor builds a fixed set of pages. SetAkte
 * switches the shown object, adjusts which optional tabs are present, clears the document preview
 * and refreshes the title-bar avatar. The avatar, its tooltip and its click action all come from
 * the object stored under key 9607 of the browsed Akte, and m_old_hauptbearbeiter remembers that
 * object's UID so the display is rebuilt only when the object changes. InitDatabase connects
 * change callbacks that rerun the tab and avatar checks and loads an optional script-chosen user
 * page; DeinitDatabase undoes both.
 */
package de.zenlatro.gui.rahmen.browsewidget;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ClassHelper;
import de.zenlatro.core.helper.DelayHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.importexport.ZenlatroDokumentImportRunnable;
import de.zenlatro.gui.importexport.AkteWidgetFileDropControl;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.SystemVerwaltung;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.script.LuxScriptEngine;
import de.zenlatro.jpa.network.ICallbackListener;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.DragAndDropControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.TooltipHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.webakte.WebAkteHelper;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.bouncycastle.util.Objects;

import persistent.IObjectInfo;
import persistent.QPtAkte;
import persistent.QPtAnlageParam;
import persistent.QPtBeteiligung;
import persistent.QPtInstanz;
import persistent.QPtPerson;

public class AkteWidget extends BrowseWidget implements ICallbackListener
{

	/**
	 * Each page reference is set once in InitPages and kept even while its tab is removed, so
	 * CheckTabs can add m_webPage and m_dataPage back later.
	 */
	AkteUebersichtPage       m_übersichtPage       = null;
	BrowseFristenPage        m_fristenPage         = null;
	BrowseAufgabenPage       m_aufgabenPage        = null;
	BrowseAnruflistePage     m_anruflistePage      = null;
	AkteFokoPage             m_fokoPage            = null;
	AkteVerfahrenPage        m_verfahrenPage       = null;
	AkteStammdatenPage       m_stammdatenPage      = null;
	AkteBeteiligungPage      m_beteiligungPage     = null;
	AkteDocumentPage         m_documentPage        = null;
	AkteZeiterfassungPage    m_zeitenPage          = null;
	AkteRechnungPage         m_rechnungPage        = null;
	AkteWebPage              m_webPage             = null;
	BrowseDataPage           m_dataPage            = null;
	BrowseProtokollPage      m_BrowseProtokollPage = null;
	TimeLinePage             m_timelinePage        = null;
	/**
	 * Extra page chosen by script; it stays null unless LoadUserPage created one, and
	 * RemoveUserPage sets it back to null.
	 */
	BrowsePage               m_user_page           = null;

	/**
	 * Initialisiert ein neues Objekt vom Typ AkteWidget.
	 */
	public AkteWidget()
	{
		// The order matters: the pages must exist before anything that touches m_documentPage or
		// m_tabControl runs.
		RemoveAllPages();
		InitSlots();
		InitPages();
		InitToolControl();
		InitDragAndDrop();

	}

	private void InitDragAndDrop()
	{

	}

	/**
	 * Each call creates a new drop control bound to this widget.
	 */
	public DragAndDropControl GetDropTarget()
	{
		return new AkteWidgetFileDropControl(this);
	}

	@Override
	public void ImportFileList(List<File> file_list)
	{
		// The import runs on a daemon thread at minimum priority, so it does not block the caller
		// or keep the JVM alive. Progress goes to the document page's emitter.
		ZenlatroDokumentImportRunnable import_runner = new ZenlatroDokumentImportRunnable(GetBrowseInfo(), file_list, GetDocumentPageProgressEmitter());
		// OnFinishImport is connected through its signature string, so renaming that method
		// silently breaks the callback.
		import_runner.ConnectFinished(this, "OnFinishImport()", Object.class);
		Thread import_thread = new Thread(import_runner);
		import_thread.setDaemon(true);
		import_thread.setPriority(Thread.MIN_PRIORITY);
		import_thread.start();

	}

	/**
	 * Receives the runner's finish value; only an Exception is reported, and any other value is
	 * ignored.
	 */
	public void OnFinishImport(Object param)
	{
		if(param instanceof Exception)
			SwingMessageDialog.Error((Exception) param);
	}

	private void InitToolControl()
	{

	}

	/**
	 * For a different Akte, CheckTabs runs with the new object before SetBrowse makes it current;
	 * then the preview is cleared and ReadAvatar compares the object under key 9607. In both cases
	 * the tooltip refresh is restarted.
	 */
	public void SetAkte(IObjectInfo akte)
	{
		// Stopping comes before the same-Akte check; for the same Akte the tooltip repeat is
		// started again.
		m_delay_helper.stop();

		if(!IsBrowse(akte))
		{
			CheckTabs(akte);
			super.SetBrowse(akte);

			m_documentPage.ClearVorschau();
			ReadAvatar();
		}
		// The repeated call keeps the login state in the tooltip current until SetAkte,
		// OnDeactivated or ResetAkte stops it.
		m_delay_helper.repeat(() -> SetTitelleisteTooltip());
	}

	@Override
	public void OnDeactivated()
	{
		super.OnDeactivated();
		// Stops the repeating tooltip refresh while the widget is inactive.
		m_delay_helper.stop();
	}

	/**
	 * Does nothing without a browsed object; otherwise it rebuilds the tooltip from the object
	 * under key 9607.
	 */
	private void SetTitelleisteTooltip()
	{
		if(GetBrowseInfo() == null)
			return;
		fm_TitelleisteControl.SetTooltip(GetUserTooltip(GetBrowseInfo().GetDatenObject(9607)));
	}

	private void SetAvatarClickCall()
	{
		// Reads the stored UID rather than taking a parameter, so ReadAvatar must update
		// m_old_hauptbearbeiter first. Only when the object equals the logged-in Bearbeiter does
		// an avatar click open the editor; otherwise the click action is removed.
		IObjectInfo hauptbearbeiter = ObjectInfoHelper.GetObject(m_old_hauptbearbeiter);
		if(Objects.areEqual(hauptbearbeiter, Network.GetClientManager().GetAnmeldeBearbeiter()))
		{
			fm_TitelleisteControl.SetAvatarClickCall(() -> OnAvatarEdit(hauptbearbeiter));
		}
		else
		{
			fm_TitelleisteControl.SetAvatarClickCall(null);
		}
	}

	private void OnAvatarEdit(IObjectInfo hauptbearbeiter)
	{
		// After editing, a TimerControl(1000, 1) reloads the avatar image for the same object.
		SwingBasic.Run(() -> SystemVerwaltung.EditAvatar(hauptbearbeiter, () -> new TimerControl(1000, 1).Start(() -> SetAvatarImage(hauptbearbeiter))));
	}

	/**
	 * UID of the object the avatar currently shows; it starts as NullID.
	 */
	public ZenlatroUID    m_old_hauptbearbeiter = ZenlatroUID.NullID();
	private DelayHelper	 m_delay_helper		   = new DelayHelper(60);
	/**
	 * The placeholders are the texts under keys 17600 and 5631 of the object, then the login
	 * state.
	 */
	static final String USER_TIP           = "<html>%s<br>%s - %s</html>";

	/**
	 * Rebuilds the image, tooltip and click action only when the object differs from
	 * m_old_hauptbearbeiter, so repeated callbacks do not reload an unchanged avatar.
	 */
	public void ReadAvatar()
	{
		if(GetBrowseInfo() != null)
		{
			IObjectInfo hauptbearbeiter = GetBrowseInfo().GetDatenObject(9607);
			if(!ObjectInfoHelper.Equals(m_old_hauptbearbeiter, hauptbearbeiter))
			{
				// The new UID must be stored before SetAvatarClickCall, which reads it back.
				m_old_hauptbearbeiter = ObjectInfoHelper.GetZenlatroUID(hauptbearbeiter);
				SetAvatarImage(hauptbearbeiter);
				SetTitelleisteTooltip();
				SetAvatarClickCall();
			}
		}
		else
		{
			// m_old_hauptbearbeiter is reset here, so the next Akte rebuilds the cleared display.
			m_old_hauptbearbeiter = ZenlatroUID.NullID();
			fm_TitelleisteControl.ClearAvatar();
			fm_TitelleisteControl.SetTooltip("");
		}
	}

	private void SetAvatarImage(IObjectInfo hauptbearbeiter)
	{
		fm_TitelleisteControl.SetAvatar(AvatarHelper.GetAvatar(hauptbearbeiter));
	}

	/**
	 * Returns empty text for null and a fixed message when the object is the logged-in Bearbeiter.
	 * Otherwise it fills USER_TIP; for example, a colleague missing from the client's logged-in
	 * list yields the two texts followed by "nicht angemeldet".
	 */
	private String GetUserTooltip(IObjectInfo hauptbearbeiter)
	{
		if(hauptbearbeiter == null)
			return "";
		if(Network.GetClientManager().GetAnmeldeBearbeiter().equals(hauptbearbeiter))
			return TooltipHelper.GetTooltip("Sie sind Hauptbearbeiter der Akte.");

		List<IObjectInfo> angemeldete_user = Network.GetClientManager().GetAngemeldeteUserList();
		String            angemeldet       = "angemeldet";
		if(!angemeldete_user.contains(hauptbearbeiter))
			angemeldet = "nicht angemeldet";
		return StringHelper.Format(USER_TIP, hauptbearbeiter.GetItemText(17600), hauptbearbeiter.GetItemText(5631), angemeldet);
	}

	/**
	 * Webakte goes before Zeiterfassung when WebAkteHelper.IsKanzleiParam holds, and the data tab
	 * goes before Termine when boolean 6519 is set; otherwise each is removed. A null Akte leaves
	 * the tabs unchanged.
	 */
	public void CheckTabs(IObjectInfo akteinfo)
	{
		if(akteinfo == null)
			return;

		try
		{
			// The hide-signal flag is set for the duration and cleared in finally, so an exception
			// cannot leave it set.
			m_tabControl.SetHideSignal(true);
			if(WebAkteHelper.IsKanzleiParam(akteinfo))
			{
				m_tabControl.AddPaneBefore(m_webPage, m_zeitenPage, "Webakte");
			}
			else
			{
				m_tabControl.RemovePane(m_webPage);
			}

			if(akteinfo.GetDatenBool(6519))
			{
				m_tabControl.AddPaneBefore(m_dataPage, m_fristenPage, GetDataPageTitel(akteinfo));
			}
			else
			{
				m_tabControl.RemovePane(m_dataPage);
			}
		}
		finally
		{
			m_tabControl.SetHideSignal(false);
		}
	}

	/**
	 * The title comes from the Referat template named by text 9612. If that template is missing or
	 * its text 21804 is empty, the title falls back to "Weitere Daten".
	 */
	private String GetDataPageTitel(IObjectInfo akteinfo)
	{
		String     referatname = akteinfo.GetDatenText(9612);
		IObjectInfo referat     = Network.GetClientManager().GetReferatVorlage(referatname);
		if(referat != null)
		{
			String titel = referat.GetDatenText(21804);
			if(!titel.isEmpty())
				return titel;
		}
		return "Weitere Daten";
	}


	/**
	 * Only stops the tooltip refresh; the browsed object is left unchanged.
	 */
	public void ResetAkte()
	{
		m_delay_helper.stop();
	}

	protected void InitSlots()
	{

	}

	/**
	 * All pages are created before any is added, and both Aufgaben and Anrufliste get SetAkte
	 * before AddPage.
	 */
	protected void InitPages()
	{
		m_übersichtPage = new AkteUebersichtPage(this);
		m_stammdatenPage = new AkteStammdatenPage(this);
		m_fristenPage = new BrowseFristenPage(this);
		m_aufgabenPage = new BrowseAufgabenPage(this);
		m_anruflistePage = new BrowseAnruflistePage(this).SetAkte();
		m_fokoPage = new AkteFokoPage(this);
		m_verfahrenPage = new AkteVerfahrenPage(this);
		m_beteiligungPage = new AkteBeteiligungPage(this);
		m_documentPage = new AkteDocumentPage(this);
		m_zeitenPage = new AkteZeiterfassungPage(this);
		m_rechnungPage = new AkteRechnungPage(this);
		m_webPage = new AkteWebPage(this);
		m_dataPage = new BrowseDataPage(this);
		m_BrowseProtokollPage = new BrowseProtokollPage(this);
		m_timelinePage = new TimeLinePage(this);
		m_aufgabenPage.SetAkte();
		AddPage(m_übersichtPage, "Übersicht");
		AddPage(m_stammdatenPage, "Stammdaten");
		AddPage(m_dataPage, "Data");
		AddPage(m_timelinePage, "Timeline");
		AddPage(m_fristenPage, "Termine");

		AddPage(m_aufgabenPage, "Aufgaben");
		AddPage(m_anruflistePage, "Anrufliste");

		AddPage(m_beteiligungPage, "Beteiligte");
		AddPage(m_fokoPage, "Forderungen");
		AddPage(m_verfahrenPage, "Verfahren");
		AddPage(m_documentPage, "Dokumente");
		AddPage(m_webPage, "Webakte");
		AddPage(m_zeitenPage, "Zeiterfassung");
		AddPage(m_rechnungPage, "Abrechnung");
		AddPage(m_BrowseProtokollPage, "Protokoll");
		// Webakte and Data start hidden; CheckTabs adds them back when an Akte needs them.
		m_tabControl.RemovePane(m_webPage);
		m_tabControl.RemovePane(m_dataPage);
		InitLanguage();
	}

	/**
	 * Each JumpTo method selects the entry only when one is passed, then makes the page current;
	 * with null it only switches the page.
	 */
	public void JumpToTermineFristen(IObjectInfo akte, IObjectInfo terminInfo)
	{
		if(terminInfo != null)
			m_fristenPage.JumpSelect(akte, terminInfo);
		SetCurrentPage(m_fristenPage);
	}

	public void JumpToAufgabenVermerke(IObjectInfo akte, IObjectInfo aufgabeinfo)
	{
		if(aufgabeinfo != null)
			m_aufgabenPage.JumpSelect(akte, aufgabeinfo);
		SetCurrentPage(m_aufgabenPage);
	}

	public void JumpToBeteiligung(IObjectInfo akte, IObjectInfo beteiligungInfo)
	{
		if(beteiligungInfo != null)
			m_beteiligungPage.JumpSelect(akte, beteiligungInfo);
		SetCurrentPage(m_beteiligungPage);
	}

	public void JumpToFoko(IObjectInfo akte, IObjectInfo fokoInfo)
	{
		if(fokoInfo != null)
			m_fokoPage.JumpSelect(akte, fokoInfo);
		SetCurrentPage(m_fokoPage);
	}

	/**
	 * Vorgang entries are selected on the same Forderungen page as Foko entries.
	 */
	public void JumpToFokoVorgang(IObjectInfo akte, IObjectInfo fokoVorgangInfo)
	{
		if(fokoVorgangInfo != null)
			m_fokoPage.JumpSelect(akte, fokoVorgangInfo);
		SetCurrentPage(m_fokoPage);
	}

	public void JumpToBuchung(IObjectInfo akte, IObjectInfo buchungInfo)
	{
		if(buchungInfo != null)
			m_rechnungPage.JumpSelect(akte, buchungInfo);
		SetCurrentPage(m_rechnungPage);
	}

	public void JumpToDocument(IObjectInfo akte, IObjectInfo doc)
	{
		if(doc != null)
			m_documentPage.JumpSelect(akte, doc);
		SetCurrentPage(m_documentPage);
	}

	@Override
	public void JumpToDocumentPage()
	{
		SetCurrentPage(m_documentPage);
	}

	public IProgressHandler GetDocumentPageProgressEmitter()
	{
		return m_documentPage.GetProgressEmitter();
	}

	public void JumpToRechnung(IObjectInfo akte, IObjectInfo rechnungInfo)
	{
		if(rechnungInfo != null)
			m_rechnungPage.JumpSelect(akte, rechnungInfo);
		SetCurrentPage(m_rechnungPage);
	}

	public void JumpToMankoAbrechnung()
	{
		// The page becomes current before ShowMankoAbrechnung runs on it.
		SetCurrentPage(m_rechnungPage);
		m_rechnungPage.ShowMankoAbrechnung();
	}


	public void JumpToZeiteinheit(IObjectInfo akte, IObjectInfo zeitinfo)
	{
		if(zeitinfo != null)
			m_zeitenPage.JumpSelect(akte, zeitinfo);
		SetCurrentPage(m_zeitenPage);
	}

	public void JumpToInstanz(IObjectInfo akte, IObjectInfo verfahren)
	{
		if(verfahren != null)
			m_verfahrenPage.JumpSelect(akte, verfahren);
		SetCurrentPage(m_verfahrenPage);
	}

	@Override
	public IObjectInfo GetSelectedDocument()
	{
		return m_documentPage.GetSelectedDocument();
	}

	@Override
	public void languageChange()
	{
		InitLanguage();
	}

	/**
	 * Data and Webakte are not retitled here; their titles come from AddPage and the AddPaneBefore
	 * calls in CheckTabs.
	 */
	public void InitLanguage()
	{
		SetPageTitel(m_übersichtPage, "Übersicht");
		SetPageTitel(m_stammdatenPage, "Stammdaten");
		SetPageTitel(m_fristenPage, "Termine");
		SetPageTitel(m_aufgabenPage, "Aufgaben");
		SetPageTitel(m_anruflistePage, "Anrufliste");
		SetPageTitel(m_beteiligungPage, "Beteiligte");
		SetPageTitel(m_fokoPage, "Forderungen");
		SetPageTitel(m_verfahrenPage, "Verfahren");
		SetPageTitel(m_documentPage, "Dokumente");
		SetPageTitel(m_zeitenPage, "Zeiterfassung");
		SetPageTitel(m_rechnungPage, "Abrechnung");
		SetPageTitel(m_BrowseProtokollPage, "Protokoll");
		SetPageTitel(m_timelinePage, "Timeline");
	}

	@Override
	public void DeinitDatabase()
	{
		super.DeinitDatabase();
		// Unregisters from the client manager and the content-helper callbacks before removing the
		// user page.
		Network.GetClientManager().Disconnect(this);
		m_content_helper.DisconnectCallback();
		RemoveUserPage();
	}

	private void RemoveUserPage()
	{
		// The page's database is deinitialized before the page is removed and the reference
		// cleared, so a later LoadUserPage starts fresh.
		if(m_user_page != null)
		{
			m_user_page.DeinitDatabase();
			RemovePage(m_user_page);
			m_user_page = null;
		}
	}

	@Override
	public void InitDatabase()
	{
		super.InitDatabase();
		// A change to any of these entity types triggers OnObjectStateChanged through the update
		// hook and ReadAvatar through the callback hook.
		m_content_helper.ConnectCallback(QPtAkte.class, QPtInstanz.class, QPtBeteiligung.class, QPtPerson.class, QPtAnlageParam.class);
		m_content_helper.ConnectUpdateDTO(() -> OnObjectStateChanged());
		m_content_helper.ConnectCallbackDTO(() -> ReadAvatar());
		LoadUserPage();
	}

	private void LoadUserPage()
	{
		// The script function GetUserPage names the class, and an empty name means no user page.
		// Because the name starts empty, an exception thrown before a name is returned is
		// swallowed without a dialog.
		String user_page_class_name = "";
		try
		{
			user_page_class_name = new LuxScriptEngine().InitFunctions(new LinkedList<>()).DoFunction("GetUserPage()");
			if(!StringHelper.IsEmpty(user_page_class_name))
			{
				m_user_page = (BrowsePage) ClassHelper.CreateObject(user_page_class_name, this);
				if(m_user_page == null)
					throw new ZenlatroException(String.format("Die Userpage <br><i> %s </i><br>konnte nicht geladen werden.", user_page_class_name));

				// Placed right after Stammdaten under the page's own title, and initialized only
				// after it has been added.
				AddPageAfter(m_user_page, m_stammdatenPage, m_user_page.GetPageTitel());
				m_user_page.InitDatabase();
			}
		}
		catch(Exception e)
		{
			if(!StringHelper.IsEmpty(user_page_class_name))
				SwingMessageDialog.Error(e);
		}
	}

	@Override
	protected void OnObjectStateChanged()
	{
		// Re-evaluates the optional tabs and the avatar after the base refresh, since changed data
		// may alter flag 6519, the Kanzlei parameter or the object under 9607.
		super.OnObjectStateChanged();
		CheckTabs(GetBrowseInfo());
		ReadAvatar();
	}

	@Override
	public void OnObjectStateChanged(Collection<ZenlatroUID> uids)
	{
		// The passed UIDs are not inspected; each notification rechecks the current browse object
		// on the Swing path and closes it without a prompt when AktenVerwaltung reports it as
		// foreign and checked out.
		SwingBasic.Run(() ->
		{
			IObjectInfo browse = GetBrowseInfo();
			if(AktenVerwaltung.IsFremdUndCheckOut(browse))
			{
				GuiVerwaltung.CloseBrowseSilent(browse);
			}
		});
	}

	@Override
	public void OnObjectLockChanged(Collection<ZenlatroUID> uid, boolean lock)
	{

	}

	@Override
	public void OnCallbackMessage(Collection<String> lock_list)
	{

	}

	/**
	 * New-entry actions are delegated: Termin and Wv to the Termine page, and Aufgabe to the
	 * Aufgaben page.
	 */
	@Override
	public void OnNeuerTerminClicked()
	{
		m_fristenPage.OnTerminNeu();
	}

	@Override
	public void OnNeueAufgabeClicked()
	{
		m_aufgabenPage.OnAufgabeNeu();
	}

	@Override
	public void OnNeueWvClicked()
	{
		m_fristenPage.OnWvNeu();
	}

	@Override
	public BrowsePage GetCurrentPage()
	{
		return super.GetCurrentPage();
	}

	/**
	 * Same select-then-switch pattern for the Anrufliste page.
	 */
	public void JumpToTelefoneintrag(IObjectInfo akte, IObjectInfo anruf)
	{
		if(anruf != null)
			m_anruflistePage.JumpSelect(akte, anruf);
		SetCurrentPage(m_anruflistePage);

	}

}
