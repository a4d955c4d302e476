/*
 * A Swing wizard for editing document templates that either starts from a sample template or
 * changes an existing one. The first page offers two buttons, and the chosen path rebuilds the
 * page sequence as selection page, Office script page and final page. Before the script page
 * opens, the chosen template's files are copied into a working directory that this wizard and the
 * script page share. On finish, that directory is zipped into a temporary archive; callers then
 * read its path, and the name, area and status from the final page, through the getters. The
 * script page is deactivated before each page change and activated after, and the toolbar and
 * always-on-top state follow whether it is showing.
 */
package de.zenlatro.gui.easydocument;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.jdom.Element;

import persistent.IObjectInfo;
import persistent.hilfsklassen.ObjectXmlHelper;

public class EasyDocWizard extends SwingMyWizard implements WindowListener {
	/**
	 * Builds the confirmation that back() shows; Button1 is "Verwerfen", so only that answer lets
	 * the step back go ahead.
	 */
	private static MessageInfo me_office_verwerfen() {
		return new MessageInfo(
				"Änderungen verwerfen",
				"Wenn Sie jetzt zurückschalten, gehen alle Änderungen in der Vorlage verloren."
						+ " Möchten Sie eine Seite zurückschalten und die Änderungen verwerfen?",
				"Verwerfen",
				"Abbruch",
				Modus.Frage,
				"Die Änderungen an der Vorlage gehen verloren. Sie können eine neue Vorlage auswählen",
				"Der Vorgang wird abgebrochen, die Änderungen gehen nicht verloren."
				);
	}

	EasyDocAuswahlPage m_auswahlPage = new EasyDocAuswahlPage();
	EasyDocMusterVorlagePage m_mustervorlagePage = new EasyDocMusterVorlagePage();
	EasyDocVorlagePage m_vorlagePage = new EasyDocVorlagePage();
	EasyDocAbschlussPage m_abschlussPage = new EasyDocAbschlussPage();
	EasyDocScriptPage m_officPage = new EasyDocScriptPage();
	/**
	 * At most one of these flags is true; both stay false until a button on the first page is
	 * clicked.
	 */
	boolean m_is_mustervorlage = false;
	boolean m_is_docvorlage = false;
	/**
	 * Working directory shared with the script page; CopyTempDir refills it on every step forward
	 * from a selection page.
	 */
	private String m_current_temp_dir = "";
	private String m_current_temp_vorlage = "";
	/**
	 * Filled only from an existing template so the final page can be pre-set; reset when a sample
	 * is chosen.
	 */
	private String m_vorlage_name = "";
	private String m_vorlage_bereich = "";
	private int m_vorlage_status = 10;

	public EasyDocWizard() throws IOException {
		super(true);
		SetFrameTitel("Dokumentvorlagen bearbeiten");

		HideProgressbar();

		// Pages INSTALLIEREN
		InstallPage(m_auswahlPage, "Auswahl");
		InstallPage(m_mustervorlagePage, "Muster");
		InstallPage(m_vorlagePage, "Vorlage");
		InstallPage(m_abschlussPage, "Abschluss");
		InstallPage(m_officPage, "Script");

		// Pages HINZUFÜGEN
		AddPage(m_auswahlPage, "Auswahl");
		pack();
		
		// BUTTONS verstecken
		HideButtons();

		// PAGES verbinden
		m_auswahlPage.ConnectMusterVorlageClicked(this, "OnAuswahlMusterVorlage()");
		m_auswahlPage.ConnectDocVorlageClicked(this, "OnAuswahlDocVorlage()");

		// TEMPORÄREN VOLLSTÄNDIGEN VORLAGENNAMEN HERAUSFINDEN
		m_current_temp_dir = LocalConfig.GetTempDir() + "/copytmp";
		m_current_temp_vorlage = LocalConfig.GetTempDir() + "/tempvorlage.xml.zip";

		FileHelper.DeleteFile(m_current_temp_vorlage);
		FileHelper.DeleteDir(m_current_temp_dir);

		// The fixed names are deleted first, and then unique variants are created, so a leftover
		// directory or archive never collides with this run.
		m_current_temp_dir = ZipHelper.CreateUniqueSubDir(LocalConfig.GetTempDir(), "copytmp");
		m_current_temp_vorlage = FileHelper.GetUniqueFilename(m_current_temp_vorlage);

		m_hilfe.SetHilfeParam("Hife zu Dokumentvorlagen", "Hilfestellung zum Bearbeiten und Erstellen von Dokumentvorlagen",
				"System.Docvorlagen.erstellen", GetHelp());
	}

	public void OnAuswahlMusterVorlage() {
		SetMusterVorlage();
		next();
	}

	public void OnAuswahlDocVorlage() {
		SetDocVorlage();
		next();
	}

	/**
	 * Removing all following pages before adding them resets the sequence, so switching between
	 * the two paths never leaves the other path's page in the order.
	 */
	private void SetMusterVorlage() {
		RemovePage(m_mustervorlagePage);
		RemovePage(m_vorlagePage);
		RemovePage(m_abschlussPage);
		RemovePage(m_officPage);
		AddPage(m_mustervorlagePage, "Muster");
		AddPage(m_officPage, "Office");
		AddPage(m_abschlussPage, "Abschluss");
		m_is_mustervorlage = true;
		m_is_docvorlage = false;
		// Loads the sample list only after the page is in the sequence, so the page is filled
		// before next() moves to it.
		m_mustervorlagePage.ReadMusterVorlagen();
	}

	private void SetDocVorlage() {
		RemovePage(m_mustervorlagePage);
		RemovePage(m_vorlagePage);
		RemovePage(m_abschlussPage);
		RemovePage(m_officPage);
		AddPage(m_vorlagePage, "Vorlage");
		AddPage(m_officPage, "Office");
		AddPage(m_abschlussPage, "Abschluss");
		m_is_mustervorlage = false;
		m_is_docvorlage = true;
		m_vorlagePage.OnVorlageFiltern();
	}

	@Override
	protected void back() {

		// WENN CURRENT = m_officPage UND IS_CHANGED --> Nachfragen
		if (currentPage() == m_officPage && m_officPage.IsChanged() == true
				&& (SwingMessageDialog.Do(me_office_verwerfen()) != Ergebnis.Button1)
			)
			return;

		// The script page must be deactivated before the page change and activated after it; the
		// same bracketing is used in next().
		if (currentPage() == m_officPage)
			m_officPage.OnOfficePageDeactivate();

		super.back();

		if (currentPage() == m_officPage)
			m_officPage.OnOfficePageActivate();

		CheckLinkButtonPages();
		
		CheckOfficePage();
		
	}

	@Override
	protected void next() {
		
		// KOPIER DATEIEN
		if (currentPage() == m_mustervorlagePage) {
			// A failed copy returns before super.next(), so the user stays on the selection page.
			String tempdir = m_mustervorlagePage.GetTempDir();
			if (CopyTempDir(tempdir) != true)
				return;
			m_officPage.SetTempDir(m_current_temp_dir);
			m_officPage.SetSubType(m_mustervorlagePage.GetSubType());
			m_vorlage_name = "";
			m_vorlage_bereich = "";
			m_vorlage_status = 10;
		}
		else if (currentPage() == m_vorlagePage) {
			IObjectInfo vorlageinfo = m_vorlagePage.GetVorlageInfo();
			// An empty string from EntpackeVorlage signals an unzip failure and stops the step,
			// like a failed copy.
			String tempdir = EntpackeVorlage(vorlageinfo);
			if (tempdir.isEmpty() == true || CopyTempDir(tempdir) == false)
				return;
			m_officPage.SetTempDir(m_current_temp_dir);
			m_officPage.SetSubType(vorlageinfo.GetDatenInt(901));
			m_vorlage_name = vorlageinfo.GetDatenText(20303);
			m_vorlage_bereich = vorlageinfo.GetDatenText(20306);
			m_vorlage_status = vorlageinfo.GetDatenInt(1006);
		}
		
		if (currentPage() == m_officPage)
			m_officPage.OnOfficePageDeactivate();
		
		super.next();

		if (currentPage() == m_officPage)
			m_officPage.OnOfficePageActivate();
		
		CheckLinkButtonPages();
		
		CheckOfficePage();
		
		// wenn die AbschlussPage gezeigt wird, dann den Namen und bereich einstellen
		if (currentPage() == m_abschlussPage) {
			m_abschlussPage.SetVorhandeneNamenList(KanzleiDaten.GetDocVorlagenStringList());
			
			if (m_is_docvorlage == true) {
				m_abschlussPage.SetName(m_vorlage_name);
				m_abschlussPage.SetBereich(m_vorlage_bereich);
				m_abschlussPage.SetStatus(m_vorlage_status);
			}
		}
		


	}

	/**
	 * Passes a unique file name to the template info, unzips that file into a new unique
	 * subdirectory and returns the directory. On IOException it shows the error and returns "".
	 */
	private String EntpackeVorlage(IObjectInfo vorlageinfo) {

		// Vorlage entpacken (das Create... erzeugt ein leeres Dir)
		try {
			String filename = FileHelper.GetUniqueFilename(LocalConfig.GetTempDir() + "/temp.xml.zip");
			vorlageinfo.SetLocalMessage(12653, new DataInfo(filename));
			String tempsubdir = "";
			tempsubdir = ZipHelper.CreateUniqueSubDir(LocalConfig.GetTempDir(), "tmp");

			ZipHelper.UnzipFile(filename, tempsubdir);
			return tempsubdir;

		} catch (IOException e) {
			SwingMessageDialog.Error(e);
		}
		return "";
	}

	private void CheckLinkButtonPages() {
		if (currentPage() == m_auswahlPage) {
			HideButtons();
			this.pack();
		}
		else {
			ShowButtons();
			this.pack();
		}
	}

	protected void CheckOfficePage() {
		if (m_officPage == currentPage()) {
			SetToolbarComponent(m_officPage.GetToolComponent());
			// Keeps the wizard above the Office window while the script page is shown; every other
			// page turns this off again.
			setAlwaysOnTop(true);

		} else {
			RemoveToolbarComponent();
			setAlwaysOnTop(false);
		}
	}

	private boolean CopyTempDir(String tempdir) {

		// Clears the target first, so files from a previously chosen template do not remain beside
		// the new ones.
		FileHelper.ClearDir(m_current_temp_dir);
		try {
			FileHelper.copyDir(tempdir, m_current_temp_dir); // nicht "file://"
			return true;
		} catch (FileNotFoundException e) {
			SwingMessageDialog.Error(e);
		} catch (IOException e) {
			SwingMessageDialog.Error(e);
		}
		return false;
	}

	@Override
	public void OnFinish() {

		// Only a wizard started from a sample gets the new name written into its vorlage.xml. Any
		// failure shows the error and cancels the wizard instead of finishing it.
		try {
			// wenn Mustervorlage dann Namen in der neuen Vorlage
			// ändern
			if (m_is_mustervorlage == true)
				SetTempXmlVorlageName(GetName());

			// Vorlage zippen
			if (ZipVorlage() == true) {
				super.OnFinish();
			}
		} catch (ZenlatroException e) {
			SwingMessageDialog.Error(e);
			super.OnCancelButtonClicked();
		} catch (IOException e) {
			SwingMessageDialog.Error(e);
			super.OnCancelButtonClicked();
		}
	}

	private boolean ZipVorlage() throws IOException {
		// erst löschen
		FileHelper.DeleteFile(m_current_temp_vorlage);
		ZipHelper.ZipDir(m_current_temp_dir, m_current_temp_vorlage);

		return true;
	}

	/**
	 * Edits a clone of the root. It replaces "bezeichnung" in the info element and "vorlagename"
	 * in the object element found by "typ". It writes back to the same file with root tag
	 * ZENLATRO_DOKUMENTVORLAGE.
	 */
	private void SetTempXmlVorlageName(String name) throws ZenlatroException, IOException {

		String vorlage_xml = m_current_temp_dir + "/vorlage.xml";

		ObjectXmlHelper xml_helper = new ObjectXmlHelper();
		xml_helper.StartXmlImport(vorlage_xml);

		Element zenlatro_root = xml_helper.GetZenlatroRoot(vorlage_xml);
		Element zenlatro_neu_root = (Element) zenlatro_root.clone();
		Element info_element = xml_helper.GetInfoElement(zenlatro_neu_root);

		Element member_element = xml_helper.GetObjectElement(zenlatro_neu_root,
				xml_helper.GetText(info_element, "typ", true));

		xml_helper.RemoveTag(info_element, "bezeichnung");
		xml_helper.RemoveTag(member_element, "vorlagename");

		xml_helper.SetText(info_element, name, "bezeichnung");
		xml_helper.SetText(member_element, name, "vorlagename");

		xml_helper.WriteXMLFile(zenlatro_neu_root, vorlage_xml, "ZENLATRO_" + "dokumentvorlage".toUpperCase());
		
		xml_helper = null;
	}
	
	/**
	 * Valid only after OnFinish has zipped the working directory into this path.
	 */
	public String GetCurrentTempVorlage() {
		return m_current_temp_vorlage;
	}

	public int GetStatus() {
		return m_abschlussPage.GetStatus();
	}

	public String GetName() {
		return m_abschlussPage.GetName();
	}

	public String GetBereich() {
		return m_abschlussPage.GetBereich();
	}

	// WINDOWLISTENER IMPLEMENTIEREN

	@Override
	public void windowClosed(WindowEvent arg0) {
		// Closes the Office instance of the script page when the wizard window is closed.
		m_officPage.CloseOffice();
	}

	@Override
	public void windowActivated(WindowEvent arg0) { }
	
	@Override
	public void windowClosing(WindowEvent arg0) { }
	
	@Override
	public void windowDeactivated(WindowEvent arg0) { }
	
	@Override
	public void windowDeiconified(WindowEvent arg0) { }
	
	@Override
	public void windowIconified(WindowEvent arg0) { }
	
	@Override
	public void windowOpened(WindowEvent arg0) { }

}
