/*
 * Runs a multi-page wizard in three modes: copying or moving documents out of an Akte, or
 * importing a file. The first page's choice rebuilds the rest of the page list. The mode is kept
 * in m_importState, and each On* handler clears the optional pages, adds the two pages its mode
 * needs and calls next(). The overridden next() and back() pass the chosen Akte to the document
 * page, resize the window around the first page and prefill the name/status page. Callers read the
 * result through GetDocInfo for a file import, or through GetCopyDocList for copy and move,
 * checking the mode with IsAkteCopy and IsAkteVerschieben.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.gui.fenster.pages.AkteAuswahlPage;
import de.zenlatro.gui.fenster.pages.DirInputPage;
import de.zenlatro.gui.fenster.pages.DocNameStatusPage;
import de.zenlatro.gui.fenster.pages.ImportAuswahlPage;
import de.zenlatro.gui.fenster.pages.MehrereDocAuswahlPage;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dimension;
import java.awt.Point;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class DocumentImportWizard extends SwingMyWizard
	{
	/**
	 * None holds only until Init switches to file import, yet SetVorschlagNameStatusPage still
	 * gives it its own status preset.
	 */
	enum ImportState
		{
		None, AkteKopieren, AkteVerschieben, DateiImport
		}

	// Pages füllen
	protected ImportAuswahlPage m_importAuswahlPage = new ImportAuswahlPage();
	protected AkteAuswahlPage m_akteAuswahlPage = new AkteAuswahlPage();
	protected MehrereDocAuswahlPage m_docAuswahlPage = new MehrereDocAuswahlPage();
	protected DirInputPage m_dirImportPage = new DirInputPage();
	protected DocNameStatusPage m_nameStatusPage = new DocNameStatusPage();

	protected ImportState m_importState = ImportState.None;

	public DocumentImportWizard()
		{
		SetFrameTitel("Dokumente importieren, kopieren oder verschieben");
		// Init already runs OnDateiVerzeichnis and so calls next() once, which means the wizard
		// opens in file-import mode.
		Init();

		HideProgressbar();

		// Hilfe settings
		m_hilfe.SetHilfeParam("Hilfe zu 'Dokument imporiteren'",
				"Hilfestellung zum Import von Dokumenten in eine Akte",
				"Dokument.importieren", GetHelp());

		m_akteAuswahlPage.SetAkteUndOrdner();
		m_akteAuswahlPage.SetTitel("Bitte wählen Sie eine Akte oder einen Ordner aus");
		}

	public void SetSubtitel(String subtitel)
		{
		m_importAuswahlPage.SetSubText(subtitel);
		}

	public void Init()
		{
		AddPage(m_importAuswahlPage, "Importart auswählen");
		m_nameStatusPage.SetDoctypePage();

		ShowPage(m_importAuswahlPage);
		OnDateiVerzeichnis();
		CheckButtonState();

		// Handlers are named by strings, so each string must keep matching its public method's
		// name.
		m_importAuswahlPage.ConnectAkteKopieren(this, "OnAkteKopieren()");
		m_importAuswahlPage.ConnectAkteVerschieben(this, "OnAkteVerschieben()");
		m_importAuswahlPage.ConnectDateiVerzeichnis(this, "OnDateiVerzeichnis()");
		}

	@Override
	protected void next()
		{
		// Captured before super.next(), because currentPage() changes once the wizard advances.
		boolean von_erste_seite = (currentPage() == m_importAuswahlPage);
		if ( currentPage() == m_akteAuswahlPage )
			{
			// Quelle auswählen
			m_docAuswahlPage.SetAkte(m_akteAuswahlPage.GetAuswahlAkte());
			}
		super.next();

		if ( von_erste_seite )
			{
			// Leaving the first page packs the window to the new page and widens it by 50 px with
			// every offset zero, so a packed 400x300 frame becomes 450x300 at the same position.
			pack();
			Dimension size = getSize();
			Point pos = getLocation();
			int x_off = 0;
			int y_off = 0;
			int width = 50;
			int height = 0;
			Dimension newsize = new Dimension(size.width + width, size.height + height);
			Point newpos = new Point(pos.x - x_off, pos.y - y_off);
			setLocation(newpos);
			setSize(newsize);
			}

		if ( currentPage() == m_dirImportPage )
			{
			}

		// The prefill runs only on arrival at the name/status page, and any failure shows the
		// error and steps back again.
		if ( currentPage() == m_nameStatusPage )
			{
			try
				{
				SetVorschlagNameStatusPage();
				}
			catch (Exception e)
				{
				SwingMessageDialog.Error(e);
				back();
				}
			}
		}

	private void SetVorschlagNameStatusPage() throws IOException
		{
		// File import suggests the name from FileHelper.GetPureFileName, doc type 0 and the intern
		// status with preset 20, while copy and move leave the page untouched.
		if ( m_importState == ImportState.DateiImport )
			{
			m_nameStatusPage.SetFiletyp(GetFileTyp(), m_dirImportPage.GetImportFile());
			m_nameStatusPage.SetVorschlagBezeichnung(GetVorschlagName());
			m_nameStatusPage.SetVorschlagDocType(GetVorschlagDocTyp());
			m_nameStatusPage.SetStatusIntern();
			m_nameStatusPage.StatusVoreinstellen(20);
			}
		else
			if ( m_importState == ImportState.None )
				{
				m_nameStatusPage.StatusVoreinstellen(30);
				}
		}

	@Override
	protected void back()
		{
		if ( currentPage() == m_dirImportPage )
			{
			}

		super.back();

		// The buttons are hidden and the general title restored only when the step back lands on
		// the first page.
		if ( (currentPage() != m_dirImportPage) && (currentPage() == m_importAuswahlPage) )
			{
			HideButtons();
			pack();
			SetFrameTitel("Dokumente importieren, kopieren oder verschieben"); // Großer Titel
			}
		}

	public void SetBrowseInfo(IObjectInfo browseInfo)
		{
		m_nameStatusPage.SetBrowseInfo(browseInfo);
		}

	public void GetDocInfo(IObjectInfo docinfo) throws Exception
		{
		// Field 19331 gets the file type only during file import, since GetFileTyp throws in every
		// other mode; the name/status page fills docinfo in all modes.
		if ( m_importState == ImportState.DateiImport )
			{
			docinfo.SetDaten(19331, GetFileTyp());
			m_dirImportPage.GetDocInfo(docinfo);
			}
		m_nameStatusPage.GetDocInfo(docinfo);
		}

	private String GetVorschlagName()
		{
		if ( (m_importState == ImportState.DateiImport)
				&& (m_dirImportPage.GetImportFile() != null) )
			{
			return FileHelper.GetPureFileName(m_dirImportPage.GetImportFile());
			}
		return "";
		}

	private int GetVorschlagDocTyp()
		{
		return 0;
		}

	private int GetFileTyp() throws IOException
		{
		if ( m_importState == ImportState.DateiImport )
			{
			return m_dirImportPage.GetFileTyp();
			}
		else
			throw new RuntimeException("DocumentImportWizard.GetFileTyp: fehlerhafter filetyp");
		}

	public void OnAkteKopieren()
		{
		// Pages are rebuilt only on a mode change, so a repeated click keeps the existing pages
		// and their entries and just shows the buttons and advances.
		if ( m_importState != ImportState.AkteKopieren )
			{
			ResetWizard();
			SetFrameTitel("Dokumente kopieren");
			AddPage(m_akteAuswahlPage, "Import bestimmen");
			AddPage(m_docAuswahlPage, "Dokument auswählen");
			RemovePage(m_nameStatusPage);
			m_importState = ImportState.AkteKopieren;
			}
		ShowButtons();
		next();
		}

	public void OnAkteVerschieben()
		{
		if ( m_importState != ImportState.AkteVerschieben )
			{
			ResetWizard();
			SetFrameTitel("Dokumente verschieben");
			AddPage(m_akteAuswahlPage, "Import bestimmen");
			AddPage(m_docAuswahlPage, "Dokument auswählen");
			RemovePage(m_nameStatusPage);
			m_importState = ImportState.AkteVerschieben;
			}
		ShowButtons();
		next();
		}

	public void OnDateiVerzeichnis()
		{
		if ( m_importState != ImportState.DateiImport )
			{
			ResetWizard();
			SetFrameTitel("Dokumente importieren");
			AddPage(m_dirImportPage, "Datei auswählen");
			AddPage(m_nameStatusPage, "Name u. Status");
			m_importState = ImportState.DateiImport;
			}
		ShowButtons();
		next();
		}

	public void ResetWizard()
		{
		// Leaves only the first page, so each On* handler can append its own pages in order.
		RemovePage(m_dirImportPage);
		RemovePage(m_nameStatusPage);
		RemovePage(m_akteAuswahlPage);
		RemovePage(m_docAuswahlPage);
		}

	public boolean IsAkteCopy()
		{
		return (m_importState == ImportState.AkteKopieren);
		}

	public boolean IsAkteVerschieben()
		{
		return (m_importState == ImportState.AkteVerschieben);
		}

	public List<IObjectInfo> GetCopyDocList()
		{
		// Outside copy and move the document selection page is not in the wizard, so the call is
		// logged and an empty list is returned.
		if ( (!IsAkteCopy()) && (!IsAkteVerschieben()) )
			{
			LogHelper.LogError("Aufruf von GetCopyDocList ohne Aktenauszwahl");
			return new LinkedList<IObjectInfo>();
			}
		return m_docAuswahlPage.GetAuswahlDocumentList();
		}
	}
