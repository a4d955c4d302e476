package de.zenlatro.services.jms.mailviewer;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.MailTextBausteinConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.jms.XSessionHelper;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAbsenderParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAddParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAnfrageParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangAuswahlParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailAnhangShowParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailErstellenParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailInformationParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktOeffnenParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktQueryParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktUebernehmenParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailSaveParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailSendenParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailStartParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailTextPasteParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailTextbausteinParam;
import de.zenlatro.jpa.mail.MailAttachmentParam;

/**
 * The window of the mail viewer service for one mail (.eml): sender, recipients, subject and text. Beside each address a
 * button opens its contact or, for an address that is no contact yet, takes it over as new contact (and participant) of the
 * mail's Akte; both are requests to the program on its client queue, which does the work. The menus send the other requests
 * of a mail document: answer, forward, as new, read receipt; save, send, sender and recipients of a mail being written; a document of the
 * Akte as attachment; text blocks; the attachments already taken into the Akte are shown in the program.
 */
class MailViewerFenster
{
	static final long TIMEOUT = 10000, TIMEOUT_LANG = 60000;
	static final List<MailViewerFenster> m_offen = new CopyOnWriteArrayList<>();

	/** One address of the mail and its button. */
	static class Adresse
	{
		final String m_address, m_name;
		final JButton m_button = new JButton("...");
		ZenlatroUID m_kontakt_uid = ZenlatroUID.NullID();

		Adresse(MailAddress address)
		{
			m_address = address.getAddress();
			m_name = address.getDisplayName();
		}
	}

	final JFrame m_frame = new JFrame();
	private final ZenlatroUID m_mail_uid;
	final List<Adresse> m_adressen = new ArrayList<>();
	private final MailMessage m_mail;
	private final File m_datei;
	final JTextArea m_text_area;
	private String m_gespeichert;
	private final JLabel m_anhaenge = new JLabel();
	private JLabel m_von;
	private final List<JLabel> m_an = new ArrayList<>();
	private final JMenu m_anhang_menu = new JMenu("Anhänge");
	private final JCheckBoxMenuItem m_lesebestaetigung = new JCheckBoxMenuItem("Lesebestätigung anfordern");

	/**
	 * Shows the mail file. A mail document is opened as the file "&lt;uid&gt;.eml" (jpa.manager.DocumentManager), so
	 * its name gives the document whose Akte a new contact joins; a mail without document takes over no contact.
	 */
	static void Show(File datei) throws Exception
	{
		MailMessage mail;
		try (InputStream in = new FileInputStream(datei))
		{
			mail = MailMessage.load(in);
		}
		MailViewerFenster fenster = new MailViewerFenster(mail, ZenlatroUID.GetUIDFromText(datei.getName().replaceFirst("(?i)\\.eml$", "")), datei);
		m_offen.add(fenster);
		// a mail document is open in the program while its window shows it: the lock file beside it, as LibreOffice keeps one (DocumentManager)
		if (ZenlatroUID.IsValid(fenster.m_mail_uid))
			de.zenlatro.jpa.manager.DocumentManager.Sperrdatei(datei).createNewFile();
		new Thread(fenster::KontakteLesen, "MailViewer Kontakte").start();
	}

	/** The program made the new contact of a takeover: its address now opens that contact. */
	static void KontaktUebernommen(XMailKontaktUebernehmenParam param)
	{
		for (MailViewerFenster fenster : m_offen)
			for (Adresse adresse : fenster.m_adressen)
				if (adresse.m_address.equalsIgnoreCase(param.GetAddress()))
					fenster.SetKontakt(adresse, param.GetAddressUID());
	}

	/**
	 * A mail document opened for editing (DocumentManager leaves its file "&lt;uid&gt;.eml" writable) gets a writable text and
	 * "Speichern": the text is written into the file, closing the window writes it too, and the program takes the changed file
	 * into the document. Any other mail is shown read-only.
	 */
	private MailViewerFenster(MailMessage mail, ZenlatroUID mail_uid, File datei)
	{
		m_mail_uid = mail_uid;
		m_mail = mail;
		m_datei = datei;
		boolean bearbeiten = ZenlatroUID.IsValid(mail_uid) && Beschreibbar(datei);
		JPanel kopf = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 6, 2, 6);
		c.anchor = GridBagConstraints.WEST;
		int zeile = 0;
		if (mail.getFrom() != null)
		{
			zeile = AdressZeile(kopf, c, zeile, "Von:", mail.getFrom());
			m_von = (JLabel) kopf.getComponent(kopf.getComponentCount() - 2);
		}
		for (MailAddress an : mail.getTo())
		{
			zeile = AdressZeile(kopf, c, zeile, "An:", an);
			m_an.add((JLabel) kopf.getComponent(kopf.getComponentCount() - 2));
		}
		for (MailAddress cc : mail.getCC())
			zeile = AdressZeile(kopf, c, zeile, "Cc:", cc);
		c.gridx = 0;
		c.gridy = zeile;
		kopf.add(new JLabel("Betreff:"), c);
		c.gridx = 1;
		c.gridwidth = 2;
		kopf.add(new JLabel(mail.getSubject()), c);
		c.gridx = 0;
		c.gridy = zeile + 1;
		kopf.add(new JLabel("Anhänge:"), c);
		c.gridx = 1;
		kopf.add(m_anhaenge, c);
		AnhaengeZeigen();
		String text = (mail.getBody().isBlank() ? mail.getHtmlBody().replaceAll("<[^>]*>", " ") : mail.getBody()).replace("\r\n", "\n");
		m_gespeichert = text;
		m_text_area = new JTextArea(text);
		m_text_area.setEditable(bearbeiten);
		m_text_area.setLineWrap(true);
		m_text_area.setWrapStyleWord(true);
		if (bearbeiten)
		{
			JButton speichern = new JButton("Speichern");
			speichern.addActionListener(e -> { Speichern(); Aktion(this::Einstellungen); });
			JButton senden = new JButton("Senden");
			senden.addActionListener(e -> Aktion(this::Senden));
			JPanel unten = new JPanel();
			unten.add(speichern);
			unten.add(senden);
			m_frame.getContentPane().add(unten, BorderLayout.SOUTH);
		}
		m_frame.setJMenuBar(Menues(bearbeiten));
		m_frame.setTitle(mail.getSubject().isEmpty() ? "E-Mail" : mail.getSubject());
		m_frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		m_frame.getContentPane().add(kopf, BorderLayout.NORTH);
		m_frame.getContentPane().add(new JScrollPane(m_text_area), BorderLayout.CENTER);
		m_frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			@Override
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				if (bearbeiten)
				{
					Speichern();
					Aktion(MailViewerFenster.this::Einstellungen);
				}
			}

			@Override
			public void windowClosed(java.awt.event.WindowEvent e)
			{
				m_offen.remove(MailViewerFenster.this);
				if (m_offen.stream().noneMatch(f -> f.m_datei.equals(m_datei)))
					de.zenlatro.jpa.manager.DocumentManager.Sperrdatei(m_datei).delete();
			}
		});
		SwingUtilities.invokeLater(() -> {
			m_frame.setSize(760, 560);
			m_frame.setLocationByPlatform(true);
			m_frame.setVisible(true);
			m_frame.toFront();
		});
	}

	/** The file is not marked read-only (File.setReadOnly; its write permission, which canWrite ignores for an administrator). */
	static boolean Beschreibbar(File datei)
	{
		try
		{
			return Files.getPosixFilePermissions(datei.toPath()).contains(PosixFilePermission.OWNER_WRITE);
		}
		catch (UnsupportedOperationException | java.io.IOException e)
		{
			return datei.canWrite();
		}
	}

	/** Writes a changed text into the mail file as its plain text body (an HTML body of the old text is dropped). */
	void Speichern()
	{
		if (m_text_area.getText().equals(m_gespeichert))
			return;
		try
		{
			Schreiben();
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
			JOptionPane.showMessageDialog(m_frame, "Die E-Mail konnte nicht gespeichert werden: " + e.getLocalizedMessage(), "E-Mail", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Writes the mail (with a changed text as its plain text body) into the file; the program takes it into the document. */
	private void Schreiben() throws Exception
	{
		String text = m_text_area.getText();
		if (text.equals(m_gespeichert) == false)
		{
			m_mail.setBody(text);
			m_mail.setHtmlBody("");
		}
		AsposeMailFunctions.SaveMessageToEml(m_mail, m_datei);
		m_gespeichert = text;
	}

	private void AnhaengeZeigen()
	{
		List<String> namen = new ArrayList<>();
		m_mail.getAttachments().forEach(anhang -> namen.add(anhang.getName()));
		m_anhaenge.setText(namen.isEmpty() ? "keine" : String.join(", ", namen));
	}

	/** The requests of a mail document; those of a mail being written only when it is writable. */
	private JMenuBar Menues(boolean bearbeiten)
	{
		JMenu mail_menu = new JMenu("E-Mail"), baustein_menu = new JMenu("Textbausteine");
		Eintrag(mail_menu, "Antworten", () -> Erstellen(XMailErstellenParam.Art.antwort));
		Eintrag(mail_menu, "Weiterleiten ...", () -> Erstellen(XMailErstellenParam.Art.weiterleiten));
		Eintrag(mail_menu, "Als neu", () -> Erstellen(XMailErstellenParam.Art.als_neu));
		Eintrag(mail_menu, "Lesebestätigung senden", () -> Erstellen(XMailErstellenParam.Art.lesebestaetigung)).setEnabled(LesebestaetigungAn().isEmpty() == false);
		Eintrag(baustein_menu, "Auswahl als Textbaustein speichern ...", this::TextbausteinSpeichern);
		if (bearbeiten)
		{
			mail_menu.addSeparator();
			Eintrag(mail_menu, "Absender ...", this::Absender);
			Eintrag(mail_menu, "Empfänger ...", this::Empfaenger);
			mail_menu.add(m_lesebestaetigung);
			Eintrag(mail_menu, "Senden", this::Senden);
			Eintrag(m_anhang_menu, "Anhang aus der Akte ...", this::AnhangAusAkte);
			Eintrag(baustein_menu, "Textbaustein einfügen ...", this::TextbausteinEinfuegen);
		}
		JMenuBar menues = new JMenuBar();
		for (JMenu menu : List.of(mail_menu, m_anhang_menu, baustein_menu))
		{
			menu.setEnabled(ZenlatroUID.IsValid(m_mail_uid));
			menues.add(menu);
		}
		return menues;
	}

	private JMenuItem Eintrag(JMenu menu, String text, ThrowingRunnable aktion)
	{
		JMenuItem eintrag = new JMenuItem(text);
		eintrag.addActionListener(e -> Aktion(aktion));
		menu.add(eintrag);
		return eintrag;
	}

	/** Runs a request beside the window; a failure is shown. */
	private void Aktion(ThrowingRunnable aktion)
	{
		new Thread(() -> {
			try
			{
				aktion.run();
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
				SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(m_frame, e.getLocalizedMessage() == null ? e.toString() : e.getLocalizedMessage(), "E-Mail", JOptionPane.ERROR_MESSAGE));
			}
		}, "MailViewer Anfrage").start();
	}

	/** Runs a step on the window (a question, a change of the mail) and gives its result. */
	private <T> T ImFenster(java.util.concurrent.Callable<T> schritt) throws Exception
	{
		java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(schritt);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/** The address a read receipt is asked for (header Disposition-Notification-To), else empty. */
	private String LesebestaetigungAn()
	{
		for (java.util.Map.Entry<String, String> header : m_mail.getHeaders().entrySet())
			if (header.getKey().equalsIgnoreCase("Disposition-Notification-To"))
				return header.getValue().trim();
		return "";
	}

	/** The program makes the new mail in the Akte of this one and opens it: answer to the sender, forward to an address asked for. */
	private void Erstellen(XMailErstellenParam.Art art) throws Exception
	{
		List<String> an = new ArrayList<>();
		String praefix = "";
		if (art == XMailErstellenParam.Art.antwort)
		{
			an.add(AsposeMailFunctions.GetFromOrSender(m_mail).toString());
			praefix = "AW: ";
		}
		else if (art == XMailErstellenParam.Art.weiterleiten)
		{
			String adresse = ImFenster(() -> JOptionPane.showInputDialog(m_frame, "Weiterleiten an (E-Mail-Adresse):", "E-Mail weiterleiten", JOptionPane.QUESTION_MESSAGE));
			if (adresse == null)
				return;
			an.add(adresse.trim());
			praefix = "WG: ";
		}
		else if (art == XMailErstellenParam.Art.lesebestaetigung)
			an.add(LesebestaetigungAn());
		String auswahl = ImFenster(() -> m_text_area.getSelectedText());
		String ausschnitt = Html(auswahl == null || auswahl.isBlank() ? m_text_area.getText() : auswahl);
		String anhang_info = m_mail.getAttachments().isEmpty() ? "" : "<p>Anhänge der E-Mail: " + Html(m_anhaenge.getText()) + "</p>";
		XMailErstellenParam antwort = (XMailErstellenParam) Anfrage(new XMailErstellenParam(art, m_mail_uid, an, praefix + m_mail.getSubject(), ausschnitt, anhang_info), TIMEOUT_LANG);
		if (antwort.IsSuccess() == false)
			throw new Exception(antwort.GetError());
	}

	private static String Html(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
	}

	/** The settings of the mail being written are stored (the program takes the saved file with them). */
	private void Einstellungen() throws Exception
	{
		XMailSaveParam antwort = (XMailSaveParam) Anfrage(new XMailSaveParam(m_mail_uid, m_lesebestaetigung.isSelected()), TIMEOUT_LANG);
		if (antwort.IsSuccess() == false)
			throw new Exception(antwort.GetError());
	}

	/** Saves the mail and has the program send it once the document holds the saved file; the window then closes. */
	private void Senden() throws Exception
	{
		ImFenster(() -> { Schreiben(); return null; });
		Einstellungen();
		XMailSendenParam antwort = (XMailSendenParam) Anfrage(new XMailSendenParam(m_mail_uid, FileHelper.GetCheckSum(m_datei)), TIMEOUT_LANG);
		if (antwort.IsSuccess() == false)
			throw new Exception(antwort.GetError() == null ? "Die E-Mail wurde nicht gesendet." : antwort.GetError());
		SwingUtilities.invokeLater(m_frame::dispose);
	}

	/** The sender typed (empty: the program's proposal for the mail) as the program resolves it. */
	private void Absender() throws Exception
	{
		String eingabe = ImFenster(() -> JOptionPane.showInputDialog(m_frame, "Absender (leer: Vorschlag von Zenlatro):", m_von == null ? "" : m_von.getText()));
		if (eingabe == null)
			return;
		XMailAbsenderParam antwort = (XMailAbsenderParam) Anfrage(new XMailAbsenderParam(m_mail_uid, eingabe), TIMEOUT);
		MailAddress absender = AsposeMailFunctions.GetMailAdress(antwort.GetAbsender());
		if (absender == null)
			throw new Exception("Kein gültiger Absender: " + antwort.GetAbsender());
		ImFenster(() -> {
			m_mail.setFrom(absender);
			m_mail.setSender(absender);
			Schreiben();
			if (m_von != null)
				m_von.setText(absender.toString());
			return null;
		});
	}

	/** The recipients typed (addresses separated by commas) replace the mail's To, as a mail made "Als neu" keeps the original's. */
	private void Empfaenger() throws Exception
	{
		String eingabe = ImFenster(() -> JOptionPane.showInputDialog(m_frame, "Empfänger (durch Komma getrennt):", String.join(", ", m_mail.getTo().stream().map(MailAddress::toString).toList())));
		if (eingabe == null)
			return;
		MailAddressCollection an = new MailAddressCollection();
		for (String teil : eingabe.split(","))
			if (teil.isBlank() == false)
			{
				MailAddress adresse = AsposeMailFunctions.GetMailAdress(teil.trim());
				if (adresse == null)
					throw new Exception("Kein gültiger Empfänger: " + teil.trim());
				an.add(adresse);
			}
		if (an.isEmpty())
			throw new Exception("Bitte geben Sie einen Empfänger an.");
		ImFenster(() -> {
			m_mail.setTo(an);
			Schreiben();
			for (int i = 0; i < m_an.size(); i++)
				m_an.get(i).setText(i == 0 ? String.join(", ", an.stream().map(MailAddress::toString).toList()) : "");
			return null;
		});
	}

	/** A document of the mail's Akte, chosen from the program's list, is added as attachment from the copy the program makes. */
	private void AnhangAusAkte() throws Exception
	{
		List<XMailAnhangAuswahlParam.Dokument> docs = ((XMailAnhangAuswahlParam) Anfrage(new XMailAnhangAuswahlParam(m_mail_uid), TIMEOUT_LANG)).GetDocList();
		if (docs.isEmpty())
			throw new Exception("Die Akte hat keine weiteren Dokumente.");
		String[] namen = new String[docs.size()];
		for (int i = 0; i < namen.length; i++)
			namen[i] = (i + 1) + ". " + docs.get(i).name() + " (" + docs.get(i).datei_name() + ")";
		Object gewaehlt = ImFenster(() -> JOptionPane.showInputDialog(m_frame, "Dokument der Akte:", "Anhang aus der Akte", JOptionPane.QUESTION_MESSAGE, null, namen, namen[0]));
		if (gewaehlt == null)
			return;
		XMailAnhangAuswahlParam.Dokument doc = docs.get(List.of(namen).indexOf(gewaehlt));
		MailAttachmentParam anhang = new MailAttachmentParam(m_mail_uid, "");
		anhang.SetName(FileHelper.GetAllowedFilename(doc.name()) + "." + doc.datei_name());
		anhang.SetDocUID(doc.doc_uid());
		XMailAnhangAddParam add = new XMailAnhangAddParam(m_mail_uid);
		add.AddAttachment(anhang);
		MailAttachmentParam kopie = ((XMailAnhangAddParam) Anfrage(add, TIMEOUT_LANG)).GetAttachmentList().get(0);
		if (kopie.GetTempFile() == null || kopie.GetTempFile().isFile() == false)
			throw new Exception("Das Dokument '" + doc.name() + "' hat keine Datei.");
		ImFenster(() -> {
			AsposeMailFunctions.AddAttachment(m_mail, kopie.GetTempFile(), kopie.GetName());
			Schreiben();
			AnhaengeZeigen();
			return null;
		});
	}

	/** A text block of the user, filled in by the program for this mail, replaces the selection. */
	private void TextbausteinEinfuegen() throws Exception
	{
		List<MailTextBausteinConfig.MailTextPaste> bausteine = new ArrayList<>();
		for (MailTextBausteinConfig.MailTextPaste paste : ((XMailTextPasteParam) Anfrage(new XMailTextPasteParam(m_mail_uid), TIMEOUT_LANG)).getTextbausteinList())
			if (paste.isActive())
				bausteine.add(paste);
		if (bausteine.isEmpty())
			throw new Exception("Es gibt keine Textbausteine. Markieren Sie einen Text und wählen Sie 'Auswahl als Textbaustein speichern'.");
		String[] namen = new String[bausteine.size()];
		for (int i = 0; i < namen.length; i++)
			namen[i] = (i + 1) + ". " + (bausteine.get(i).getKategorie().isEmpty() ? bausteine.get(i).getName() : bausteine.get(i).getNameKategorie());
		Object gewaehlt = ImFenster(() -> JOptionPane.showInputDialog(m_frame, "Textbaustein:", "Textbaustein einfügen", JOptionPane.QUESTION_MESSAGE, null, namen, namen[0]));
		if (gewaehlt == null)
			return;
		String text = bausteine.get(List.of(namen).indexOf(gewaehlt)).getPaste_text().replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "");
		ImFenster(() -> { m_text_area.replaceSelection(text); return null; });
	}

	/** The selected text becomes a text block of the office (for every user) under a name asked for. */
	private void TextbausteinSpeichern() throws Exception
	{
		String text = ImFenster(() -> m_text_area.getSelectedText());
		if (text == null || text.isBlank())
			throw new Exception("Bitte markieren Sie zuerst den Text des Textbausteins.");
		String name = ImFenster(() -> JOptionPane.showInputDialog(m_frame, "Name des Textbausteins:", "Textbaustein speichern", JOptionPane.QUESTION_MESSAGE));
		if (name == null || name.isBlank())
			return;
		MailTextBausteinConfig config = MailTextBausteinConfig.LoadConfig(((XMailTextbausteinParam) Anfrage(new XMailTextbausteinParam(), TIMEOUT)).GetTextbausteinJSON());
		MailTextBausteinConfig.MailTextBaustein baustein = new MailTextBausteinConfig.MailTextBaustein();
		baustein.name = name.trim();
		baustein.paste_text = text;
		if (config.bausteine == null)
			config.bausteine = new ArrayList<>();
		config.bausteine.add(baustein);
		XMailTextbausteinParam speichern = new XMailTextbausteinParam();
		speichern.SetSave(true);
		speichern.SetTextbaustein(config.GetJSON());
		Anfrage(speichern, TIMEOUT);
	}

	/** The start request of a mail document: its attachments already taken into the Akte can be shown in the program. */
	private void Starten() throws Exception
	{
		XMailStartParam start = new XMailStartParam().set_anhang_anfrage(new XMailAnhangAnfrageParam(m_mail_uid)).set_information(new XMailInformationParam(m_mail_uid));
		start = (XMailStartParam) Anfrage(start, TIMEOUT);
		for (MailAttachmentParam anhang : start.get_anhang_anfrage().GetAttachmentList())
			SwingUtilities.invokeLater(() -> Eintrag(m_anhang_menu, "Dokument zeigen: " + anhang.GetName(), () -> Anfrage(new XMailAnhangShowParam(anhang.GetDocUID()), TIMEOUT)));
	}

	private int AdressZeile(JPanel kopf, GridBagConstraints c, int zeile, String art, MailAddress address)
	{
		Adresse adresse = new Adresse(address);
		m_adressen.add(adresse);
		adresse.m_button.setEnabled(false);
		adresse.m_button.addActionListener(e -> new Thread(() -> OnKontakt(adresse), "MailViewer Kontakt").start());
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = zeile;
		kopf.add(new JLabel(art), c);
		c.gridx = 1;
		kopf.add(new JLabel(address.toString()), c);
		c.gridx = 2;
		kopf.add(adresse.m_button, c);
		return zeile + 1;
	}

	/** Asks the program which addresses are contacts already. */
	private void KontakteLesen()
	{
		try
		{
			if (ZenlatroUID.IsValid(m_mail_uid))
				Starten();
		}
		catch (Exception e)
		{
			LogHelper.LogError("MailViewer: " + e.getMessage());
		}
		for (Adresse adresse : m_adressen)
		{
			try
			{
				XMailKontaktQueryParam query = new XMailKontaktQueryParam();
				query.m_addresse = adresse.m_address;
				XMailKontaktQueryParam antwort = (XMailKontaktQueryParam) Anfrage(query, TIMEOUT);
				SetKontakt(adresse, antwort.GetKontaktUID(adresse.m_address));
			}
			catch (Exception e)
			{
				LogHelper.LogError("MailViewer: " + e.getMessage());
				SwingUtilities.invokeLater(() -> adresse.m_button.setToolTipText("Zenlatro antwortet nicht."));
			}
		}
	}

	private void SetKontakt(Adresse adresse, ZenlatroUID kontakt_uid)
	{
		adresse.m_kontakt_uid = kontakt_uid;
		boolean kontakt = ZenlatroUID.IsValid(kontakt_uid);
		SwingUtilities.invokeLater(() -> {
			adresse.m_button.setText(kontakt ? "Kontakt öffnen" : "Kontakt übernehmen");
			// a new contact joins the Akte of the mail document: without one there is nothing to take over
			adresse.m_button.setEnabled(kontakt || ZenlatroUID.IsValid(m_mail_uid));
		});
	}

	private void OnKontakt(Adresse adresse)
	{
		try
		{
			if (ZenlatroUID.IsValid(adresse.m_kontakt_uid))
				Anfrage(new XMailKontaktOeffnenParam(adresse.m_kontakt_uid, false), TIMEOUT);
			else
				Anfrage(new XMailKontaktUebernehmenParam(m_mail_uid, adresse.m_address, adresse.m_name), TIMEOUT);
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
	}

	private static Serializable Anfrage(Serializable param, long timeout) throws Exception
	{
		return XSessionHelper.Request(MessageParam.QueueZenlatroClient(), param, timeout);
	}
}
