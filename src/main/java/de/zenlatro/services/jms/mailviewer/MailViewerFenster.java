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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.jms.MessageParam;
import de.zenlatro.jpa.mail.AsposeMailFunctions;
import de.zenlatro.jpa.jms.XSessionHelper;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktOeffnenParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktQueryParam;
import de.zenlatro.jpa.jms.services.zenlatro.XMailKontaktUebernehmenParam;

/**
 * The window of the mail viewer service for one mail (.eml): sender, recipients, subject and text. Beside each address a
 * button opens its contact or, for an address that is no contact yet, takes it over as new contact (and participant) of the
 * mail's Akte; both are requests to the program on its client queue, which does the work.
 */
class MailViewerFenster
{
	static final long TIMEOUT = 10000;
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
			zeile = AdressZeile(kopf, c, zeile, "Von:", mail.getFrom());
		for (MailAddress an : mail.getTo())
			zeile = AdressZeile(kopf, c, zeile, "An:", an);
		for (MailAddress cc : mail.getCC())
			zeile = AdressZeile(kopf, c, zeile, "Cc:", cc);
		c.gridx = 0;
		c.gridy = zeile;
		kopf.add(new JLabel("Betreff:"), c);
		c.gridx = 1;
		c.gridwidth = 2;
		kopf.add(new JLabel(mail.getSubject()), c);
		String text = (mail.getBody().isBlank() ? mail.getHtmlBody().replaceAll("<[^>]*>", " ") : mail.getBody()).replace("\r\n", "\n");
		m_gespeichert = text;
		m_text_area = new JTextArea(text);
		m_text_area.setEditable(bearbeiten);
		m_text_area.setLineWrap(true);
		m_text_area.setWrapStyleWord(true);
		if (bearbeiten)
		{
			JButton speichern = new JButton("Speichern");
			speichern.addActionListener(e -> Speichern());
			JPanel unten = new JPanel();
			unten.add(speichern);
			m_frame.getContentPane().add(unten, BorderLayout.SOUTH);
		}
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
					Speichern();
			}

			@Override
			public void windowClosed(java.awt.event.WindowEvent e)
			{
				m_offen.remove(MailViewerFenster.this);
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
		String text = m_text_area.getText();
		if (text.equals(m_gespeichert))
			return;
		try
		{
			m_mail.setBody(text);
			m_mail.setHtmlBody("");
			AsposeMailFunctions.SaveMessageToEml(m_mail, m_datei);
			m_gespeichert = text;
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
			JOptionPane.showMessageDialog(m_frame, "Die E-Mail konnte nicht gespeichert werden: " + e.getLocalizedMessage(), "E-Mail", JOptionPane.ERROR_MESSAGE);
		}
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
		for (Adresse adresse : m_adressen)
		{
			try
			{
				XMailKontaktQueryParam query = new XMailKontaktQueryParam();
				query.m_addresse = adresse.m_address;
				XMailKontaktQueryParam antwort = (XMailKontaktQueryParam) Anfrage(query);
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
				Anfrage(new XMailKontaktOeffnenParam(adresse.m_kontakt_uid, false));
			else
				Anfrage(new XMailKontaktUebernehmenParam(m_mail_uid, adresse.m_address, adresse.m_name));
		}
		catch (Exception e)
		{
			LogHelper.Error(e);
		}
	}

	private static Serializable Anfrage(Serializable param) throws Exception
	{
		return XSessionHelper.Request(MessageParam.QueueZenlatroClient(), param, TIMEOUT);
	}
}
