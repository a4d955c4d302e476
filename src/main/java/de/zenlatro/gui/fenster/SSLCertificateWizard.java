/*
 * A standalone program that sets up the certificate files for SSL connections in a three-page
 * wizard: an HTML intro page, a page with create, select and delete buttons, and an HTML closing
 * page. Create generates a password and a server and client certificate pair, stores the password
 * and checks it by reading it back, then offers to export the client certificate to a directory.
 * Select imports a client certificate file after checking it opens with the configured client
 * password. Delete removes both certificate files after a confirmation. After a successful create
 * or select, the wizard moves to the closing page with Back disabled and Next relabelled as close.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.CertificateConfigHelper;
import de.zenlatro.core.helper.CertificateHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.pages.HtmlPage;
import de.zenlatro.gui.fenster.pages.SSLCreateOrAuswahlPage;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Paths;

public class SSLCertificateWizard extends SwingMyWizard {

	/**
	 * Holds the fixed HTML texts shown on the wizard's HTML pages.
	 */
	public static class SSLWizardFormatter {
		public static String GetHinweisAbschlussCreateServerZertifikat() {
			return "<html><body style = \"font-size:1.1em;\">"
					+"<p style = \"margin-top:6px;font-size:1.2em;font-weight:bold;color:#304070\">Server-Zertifikat erfolgreich erstellt.</p>"
					+"<p style = \"margin-top:18px;\">Das neue Server-Zertifikat und das dazu passende Client-Zertifikat für Zenlatro" 
					+" wurde für diesem Rechner erstellt. Die Zertifikatsdateien befinden sich im Installationsverzeichnis"  
					+" von Zenlatro im Unterordner ../cert/. </p>"
					+"<p style = \"margin-top:9px;\">Bitte vergessen Sie nicht, das Client-Zertifikat auf allen anderen"
					+" Zenlatro Client-Installationen im Netzwerk zu installieren. Verwenden Sie dieses Programm für die"
					+" Installation auf den anderen Rechnern im Netzwerk.</p>"
					+"<p style = \"margin-top:9px;color:#aa1111;\">Stellen Sie sicher, dass das Server-Zertifikat nicht in unbefugte Hände gerät." 
					+" Bitte starten Sie anschließend diesen Rechner einmalig neu, damit die weitere Kommunikation von Zenlatro"
					+" ausschließlich über SSL erfolgen kann.</p>"					
					+"</body></html>";
		}
		
		public static String GetHinweisAbschlussClientZertifikat() {
			return "<html><body style = \"font-size:1.1em;\">"
					+"<p style = \"margin-top:6px;font-size:1.2em;font-weight:bold;color:#304070\">Client-Zertifikat erfolgreich eingerichtet.</p>"
					+"<p style = \"margin-top:24px;\">Das ausgewählte Client-Zertifikat für Zenlatro" 
					+" wurde erfolgreich auf diesem Rechner installiert. </p>"
					+"<p style = \"margin-top:12px;\">Bitte beachten Sie, dass das Client-Zertifikat auf allen anderen"
					+" Zenlatro Client-Installationen im Netzwerk ebenfalls installiert sein muss. Führen Sie hierzu dieses"
					+" Programm auf allen Rechnern in gleicher Weise aus.</p>"
					+"<p style = \"margin-top:12px;color:#aa1111;\">Bitte starten Sie anschließend diesen Rechner einmalig neu, damit die weitere Kommunikation von Zenlatro"
					+" ausschließlich über SSL erfolgen kann.</p>"					
					+"</body></html>";
		}
		
		
		public static String GetHinweisNeuesPasswort() {
			return "<html><body style = \"font-size:1.0em;\">"
					+"<p style = \"margin-top:0px;\">Bitte geben Sie ein sicheres Passwort für das neu zu erstellende"
					+" Zertifikat und bewahren Sie das Passwort an einem sicheren Ort auf.</p>"
				+"</body></html>";
		}
		
		public static String GetHinweisVorhandenesPasswort() {
			return "<html><body style = \"font-size:1.0em;\">"
					+"<p style = \"margin-top:0px;\">Bitte geben Sie das Passwort für das vorhandene Zertifikat ein.</p>"
				+"</body></html>";
		}
		
		public static String GetHinweisErsteSeite() {
			return "<html><body style = \"font-size:1.1em;\">"
					+"<p style =\"margin-top:6px;font-size:1.2em;font-weight:bold;color:#304070\">Verschlüsselte Verbindung für Zenlatro einrichten.</p>" 
					
					+"<p style = \"margin-top:24px;\">Mit diesem Programm können Sie eine verschlüsselte Verbindung zwischen den Zenlatro-Clients und "
					+"dem Zenlatro-Server einrichten. Die verschlüsselte Verbindung setzt voraus, dass sich auf allen Rechnern, auf denen"
					+" Zenlatro installiert ist, passende Zertifikatsdateien befindet. </p>"					
					
					+"<p style = \"margin-top:12px;\">Das Programm erstellt für Sie auf dem Server zwei neue Zertifikate, jeweils eines für "
					+"den Server und eines für die Clients. Diese Zertifikate ermöglichen die Authentifizierung des Servers und die"
					+" Verschlüsselung des Datenverkehrs. </p>"
					
					+"<p style = \"margin-top:12px;color:aa1111;\">Die Sicherheit der Verschlüsselung ist nur gewährleistet, wenn Sie das Server-Zertifikat"
					+" nicht öffentlich zugänglich machen. Bitte stellen Sie vorsorglich sicher, dass Unbefugte keinen Zugang "
					+"zum Installationsverzeichnis der Zenlatro Serverinstallation haben. </p>"
					
					+"<p style = \"margin-top:12px;\">Das Client-Zertifikat wird auf einen von Ihnen angegebene Pfad kopiert und muss " 
					+"anschließend auf den Zenlatro-Clients installiert werden. Verwenden Sie dafür am besten dieses Hilfsprogramm.</p>" 

					+"<p style = \"margin-top:12px;\">Sobald auf dem Server und den Clients die passenden Zertifikate installiert sind,"
					+" wird die Kommunikation zwischen Server und Client mit SSL verschlüsselt. Ein Zugriff auf den Server durch "
					+"Zenlatro Clients ohne ohne passendes Client-Zertifikat ist dann nicht mehr möglich. </p>"
					
					+"<p style = \"margin-top:12px;\">Bitte beachten Sie, dass Zenlatro-Installation auch dann ein Client-Zertifikat benötigt, "
					+"wenn ausschließlich besondere Services (z.B. Caldav-Service oder beA-Service) auf dem Rechner installiert "
					+"sind.</p>"
					+"</body></html>";
		}
	}
	
	/**
	 * Sets up the Swing look and logging, then runs the wizard on the event dispatch thread.
	 * invokeAndWait blocks main until StartWizard returns, and any exception from that call is
	 * shown in an error dialog.
	 */
	public static void main(String[] args) {
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
	
		LogHelper.Init();
		
		try {
			EventQueue.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					StartWizard();
				}
			});
		} catch (Exception e) {
			SwingMessageDialog.Error(e);
		}

	}
	
	/**
	 * System.exit runs once Exec returns, so the process ends whatever way the wizard was closed.
	 */
	protected static void StartWizard() {
		SSLCertificateWizard wizard = new SSLCertificateWizard();
		wizard.Exec();
		System.exit(0);
	}
	
	/**
	 * Field initializers run before the constructor body, so these pages already exist when
	 * InitWizard adds them.
	 */
	HtmlPage m_hinweis_erste_page = new HtmlPage();
	SSLCreateOrAuswahlPage m_ssl_create_or_auswahl_page = new SSLCreateOrAuswahlPage();
	HtmlPage m_hinweis_abschluss_page = new HtmlPage();
	
	public SSLCertificateWizard() {
		InitWizard();
		// Preferred window size is 450 by 350 pixels.
		setPreferredSize(new Dimension(450,350));
	}
	
	private void InitWizard() {
		
		SetFrameTitel("SSL Verbindung einrichten");
		SetToolbarHeight(32);
		
		HideProgressbar();
		
		// The order of AddPage is the page order, so one step forward from the SSL page lands on
		// the closing page.
		AddPage(m_hinweis_erste_page, "hinweis init");
		AddPage(m_ssl_create_or_auswahl_page, "sslpage");
		AddPage(m_hinweis_abschluss_page, "hinweis abschluss");

		// Hinweise auf der ersten Seite
		m_hinweis_erste_page.SetHtmlText(SSLWizardFormatter.GetHinweisErsteSeite());

		m_ssl_create_or_auswahl_page.ConnectCreateButton(this, "OnSSLCreate()");
		m_ssl_create_or_auswahl_page.ConnectAuswahlButton(this, "OnSSLAuswahl()");
		m_ssl_create_or_auswahl_page.ConnectDeleteButton(this, "OnSSLDelete()");
		
		// Starts with the create text. SetAbschlussCreateHinweis or SetAbschlussCopyHinweis
		// replaces it for whichever path the user takes.
		m_hinweis_abschluss_page.SetHtmlText(SSLWizardFormatter.GetHinweisAbschlussCreateServerZertifikat());
		
	}
	
	/**
	 * Advances only if creation finishes without an exception; otherwise an error dialog appears
	 * and the wizard stays on the SSL page. It calls super.next instead of the overridden next,
	 * which would hide the buttons, then shows them. Back is disabled so the user cannot return to
	 * the SSL page.
	 */
	public void OnSSLCreate() {
		try {
			
			CreateClientAndServerSSLZertifikat();
			SetAbschlussCreateHinweis();
			
			super.next();
			ShowButtons();
			GetBackButton().SetEnabled(false);
			GetNextButton().SetText("Schließen");

		} catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
	}
	
	
	
	protected static MessageInfo me_hinweis_kein_exportpfad_ausgewählt() {
		return new MessageInfo("Client Zertifikat exportieren",
				  "Sie haben kein Exportverzeichnis ausgewählt."
				  +" Um mit anderen Clients auf diesen Server zugreifen zu können,"
				  +" müssen Sie entweder neue Zertifikate erstellen oder das Client-Zertifikat"
				  +" aus dem Installationsverzeichnis von Zenlatro händisch kopieren."
				  ,"OK", Modus.Hinweis);
	}
	
	protected static MessageInfo me_hinweis_zertifikat_export_failed() {
		return new MessageInfo("Client Zertifikat exportieren",
				  "Das Client-Zertifikat ließ sich nicht in das von Ihnen angegeben Exportverzeichnis exportieren."
				  +"  Um mit anderen Clients auf diesen Server zugreifen zu können,"
				  +" müssen Sie entweder neue Zertifikate erstellen oder das Client-Zertifikat"
				  +" aus dem Installationsverzeichnis von Zenlatro händisch kopieren."
				  ,"OK", Modus.Fehler);
	}
	protected static MessageInfo me_hinweis_create() {
		return new MessageInfo("Server Zertifikat erstellt",
				 "Das Server-Zertifikat und das passende Client-Zertifikat wurden erfolgreich erstellt. "
				 +"Bitte wählen Sie jetzt den Exportpfad für das Client-Zertifikat",
				 "Weiter", Modus.Hinweis);
	}
	
	private void CreateClientAndServerSSLZertifikat() throws Exception {
					
		// The generated password (parameter 32) is only stored in the configuration, never entered
		// by the user.
		String cert_password = CertificateConfigHelper.GeneratePasswort(32);
	
		File server_cert_file = CertificateConfigHelper.GetZenlatroServerSSLCertificate();
		File client_cert_file = CertificateConfigHelper.GetZenlatroClientSSLCertificate();
	
		CertificateHelper.CreateCertFile(server_cert_file, client_cert_file, cert_password);
		CertificateConfigHelper.SetZenlatroServerSSLPasswort(cert_password);
		
		// Read-back check: if the stored password differs from the generated one, the new
		// certificates cannot be opened. The stored password is cleared and both files are deleted
		// before throwing, so OnSSLCreate shows the error and does not advance.
		String check_passwort = CertificateConfigHelper.GetZenlatroServerSSLPasswort();
		
		if (!check_passwort.equals(cert_password)) {
			CertificateConfigHelper.SetZenlatroServerSSLPasswort("");
			FileHelper.DeleteFile(client_cert_file);
			FileHelper.DeleteFile(server_cert_file);
			
			throw new ZenlatroException("Das automatisch für das Serverzertifikt generierte Passwort konnte nicht gespeichert werden.");
		}
		
		// The certificates already exist at this point. An empty directory choice only shows a
		// hint and keeps them. An exception from the copy reaches OnSSLCreate's error dialog, and
		// the created files and password stay in place.
		SwingMessageDialog.Do(me_hinweis_create());
		String client_cert_export_path = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie das Exportverzeichnis", Config.GetHomeDir());
		if (!client_cert_export_path.isEmpty()) {
			// The export file takes the configured client certificate file name inside the chosen
			// directory.
			File client_cert_export_file = Paths.get(client_cert_export_path, CertificateConfigHelper.GetZenlatroClientSSLCertFileName()).toFile();
			FileHelper.copyFile(client_cert_file, client_cert_export_file);
		} else {
			SwingMessageDialog.Do(me_hinweis_kein_exportpfad_ausgewählt());
		}
	}
	
	private void SetAbschlussCreateHinweis() {
		m_hinweis_abschluss_page.SetHtmlText(SSLWizardFormatter.GetHinweisAbschlussCreateServerZertifikat());
	}
	
	
	/**
	 * Same flow as OnSSLCreate, but it imports an existing client certificate; any exception keeps
	 * the wizard on the SSL page.
	 */
	public void OnSSLAuswahl() {
		try {
			
			CopyClientSSLZertifikat();
			SetAbschlussCopyHinweis();
			
			super.next();
			ShowButtons();
			GetBackButton().SetEnabled(false);
			GetNextButton().SetText("Schließen");

		} catch (Exception e) {
			SwingMessageDialog.Error(e);
		}
	}
	
	
	private void CopyClientSSLZertifikat() throws Exception {
		
		// The file chooser offers the "p12" extension. An empty result means nothing was chosen,
		// which raises an exception telling the user to try again.
		String cert_filename = SwingFileHelper.GetOpenFileName(Config.GetHomeDir(), 
				"Bitte wählen sie das von Zenlatro erstellte Client Zertifikat aus.", "p12");
		
		if (cert_filename.isEmpty())
			throw new ZenlatroException("Es wurde kein Client-Zertifikat ausgewählt. Bitte versuchen Sie es erneut.");
		
		File cert_file = new File (cert_filename);
		
		// A file counts as valid only if it opens with the configured client password. A valid
		// file is then copied to the configured client certificate location.
		String client_cert_password = CertificateConfigHelper.GetZenlatroClientSSLPasswort(); 
		if (!CertificateHelper.IsCorrectPassword(cert_file, client_cert_password))
			throw new ZenlatroException("Es handelt sich nicht um ein gültiges Zenlatro Client-Zertifikat.");
		
		FileHelper.copyFile(cert_file, CertificateConfigHelper.GetZenlatroClientSSLCertificate());

	}
	
	private void SetAbschlussCopyHinweis() {
		m_hinweis_abschluss_page.SetHtmlText(SSLWizardFormatter.GetHinweisAbschlussClientZertifikat());
	}
	
	/**
	 * Both confirmations use SetTimer(10) on the message.
	 */
	protected static MessageInfo me_client_ssl_delete() {
		MessageInfo me =  new MessageInfo("Client-Zertifikat löschen",
				 "Möchten Sie das vorhandene Client-Zertifikat löschen? Das Zertifikat wird unwiderruflich " 
				 +"aus dem Installationspfad von Zenlatro entfernt.","Löschen", "Abbruch",  Modus.Warnung);
		
		me.SetTimer(10);
		return me;
		
	}
	
	protected static MessageInfo me_server_ssl_delete() {
		MessageInfo me =  new MessageInfo("Server-Zertifikat löschen",
				 "<p style=\"margin-bottom:4px;\">Möchten Sie das vorhandene Server-Zertifikat löschen? Das Zertifikat wird unwiderruflich " 
				 +"aus dem Installationspfad von Zenlatro entfernt.</p>"
				+"<p style=\"margin-bottom:3px;color:aa1111;\">"
				+" Alle im Netzwerk installierten Client-Zertifikate werden dann unbrauchbar.</p>"
				,"Löschen", "Abbruch",  Modus.DringendeWarnung);
		
		me.SetTimer(10);
		me.SetExtraSize(30);
		return me;
		
	}
	
	/**
	 * Uses the stronger server warning when a server certificate exists, because deleting it makes
	 * all distributed client certificates unusable. Only Button1, labelled "Löschen", leads to
	 * deletion.
	 */
	public void OnSSLDelete() {
		
		MessageInfo message = me_client_ssl_delete();
		if (CertificateConfigHelper.IsZenlatroServerSSLCertificate())
			message = me_server_ssl_delete();
		
		if (SwingMessageDialog.Do(message) == Ergebnis.Button1) {
			DeleteClientAndServerSSLZertifikat();
		}
	}

	/**
	 * Deletes both files whichever warning was shown, then CheckButtonState refreshes the SSL
	 * page's buttons for the new file state.
	 */
	private void DeleteClientAndServerSSLZertifikat() {
	
		FileHelper.DeleteFile(CertificateConfigHelper.GetZenlatroServerSSLCertificate());
		FileHelper.DeleteFile(CertificateConfigHelper.GetZenlatroClientSSLCertificate());
		
		m_ssl_create_or_auswahl_page.CheckButtonState();
	}
	
	@Override
	public void OnFinish() {
		super.OnFinish();
	}
	
	/**
	 * Stepping forward normally hides the wizard's buttons. OnSSLCreate and OnSSLAuswahl bypass
	 * this through super.next.
	 */
	@Override
	protected void next() {
		super.next();
		HideButtons();
	}
	


}
