/*
 * Drives signing and signature checks through the signature component on the port
 * SignatureLauncher reports. Signing takes two ordered steps. Step1_ProofDocuments checks each
 * SignParam and keeps the valid ones in m_proved. Step2 then signs that list in one call and marks
 * each entry by whether its signature file exists. close clears both the proved list and the card
 * data, so the helper fits try-with-resources as VerifyQualifiedSignature uses it.
 */
package de.zenlatro.bea;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import de.signatur.komponente.SignaturKomponente;
import de.zenlatro.bea.exception.ZenlatroSecureClientException;
import de.zenlatro.core.network.helper.ZenlatroUID;

/** Signs documents with the card in the reader through the signature component (secure client), and verifies signatures. */
public class SignatureHelper implements AutoCloseable
{
	/** The card in the reader: its reader, name and keys. */
	public static class CardInfo
	{
		public enum KeyType { qualifiziert, forgeschritten }

		public static class KeyInfo
		{
			final KeyType m_typ;
			final String m_inhaber, m_seriennummer;

			KeyInfo(KeyType typ, String inhaber, String seriennummer)
			{
				m_typ = typ;
				m_inhaber = inhaber;
				m_seriennummer = seriennummer;
			}
		}

		private final String m_card_reader, m_card_name;
		private final boolean m_fernsignatur;
		private final List<KeyInfo> m_key_list = new ArrayList<>();

		CardInfo(String card_reader, String card_name, boolean fernsignatur)
		{
			m_card_reader = card_reader;
			m_card_name = card_name;
			m_fernsignatur = fernsignatur;
		}

		/**
		 * Returns the first key of the type, or null; the getters below turn null into false or an
		 * empty string.
		 */
		private KeyInfo GetKey(KeyType typ)
		{
			return m_key_list.stream().filter(k -> k.m_typ == typ).findFirst().orElse(null);
		}

		public String GetCardReader() { return m_card_reader; }
		public String GetCardName() { return m_card_name; }
		public List<KeyInfo> GetKeyInfoList() { return m_key_list; }
		public boolean IsQualifiedSignature() { return GetKey(KeyType.qualifiziert) != null; }
		/**
		 * Needs both the remote-signing flag and a forgeschritten key.
		 */
		public boolean IsFernsignatur() { return m_fernsignatur && GetKey(KeyType.forgeschritten) != null; }
		public String GetInhaber(KeyType typ) { KeyInfo key = GetKey(typ); return key == null ? "" : key.m_inhaber; }
		public String GetSeriennummer(KeyType typ) { KeyInfo key = GetKey(typ); return key == null ? "" : key.m_seriennummer; }
	}

	/** One file to sign and the file its signature goes to. */
	public static class SignParam
	{
		private final ZenlatroUID m_uid;
		private final File m_input_file, m_signature_file;
		private boolean m_error = false;

		public SignParam(ZenlatroUID uid, File input_file, File signature_file)
		{
			m_uid = uid;
			m_input_file = input_file;
			m_signature_file = signature_file;
		}

		public File GetInputFile() { return m_input_file; }
		public File GetSignatureFile() { return m_signature_file; }
		public boolean IsError() { return m_error; }
	}

	/** A document, its signature and the file the check report is written to. */
	public static class VerifyParam
	{
		private final File m_doc_file, m_signature_file, m_report_file;
		private String m_file_name = "";
		private boolean m_verified = false;

		public VerifyParam(File doc_file, File signature_file, File report_file)
		{
			m_doc_file = doc_file;
			m_signature_file = signature_file;
			m_report_file = report_file;
		}

		public void SetFileName(String file_name) { m_file_name = file_name; }
		public boolean IsVerified() { return m_verified; }
	}

	/**
	 * Taken once when the helper is made, so a port changed later is not used by this instance.
	 */
	private final int m_port = SignatureLauncher.GetPort();
	private CardInfo m_card_info = null;
	private final List<SignParam> m_proved = new ArrayList<>();
	private boolean m_inline_pdf = false;

	public static String GetSignatureFileSuffix()
	{
		return "pkcs7";
	}

	public static void VerifyQualifiedSignature(File doc_file, File signature_file, File report_file, String doc_name) throws Exception
	{
		try (SignatureHelper helper = new SignatureHelper())
		{
			VerifyParam param = new VerifyParam(doc_file, signature_file, report_file);
			param.SetFileName(doc_name);
			helper.VerifySignature(param);
		}
	}

	/** Reads the card from the first reader the component reports. */
	public CardInfo GetCardInfo() throws Exception
	{
		List<String> readers = SignaturKomponente.GetCardReaders(m_port);
		// Only the first reader counts, with "" when none is reported. The card name is empty and
		// the remote-signing flag false, so IsFernSignatur is false after this call.
		m_card_info = new CardInfo(readers.isEmpty() ? "" : readers.get(0), "", false);
		return m_card_info;
	}

	public boolean IsFernSignatur()
	{
		return m_card_info != null && m_card_info.IsFernsignatur();
	}

	public void ReadSecureClient() throws Exception
	{
		// Reads the card first if it was not read yet; with no keys on it, the call fails with a
		// secure-client error.
		if (m_card_info == null) GetCardInfo();
		if (m_card_info.GetKeyInfoList().isEmpty()) throw new ZenlatroSecureClientException("Es wurde keine Signaturkarte gefunden.");
	}

	public void SetInlinePdf()
	{
		m_inline_pdf = true;
	}

	/** Checks each file; a missing or empty file is marked as error and not signed. */
	public void Step1_ProofDocuments(Collection<SignParam> params)
	{
		m_proved.clear();
		for (SignParam param : params)
		{
			// An entry fails when the input is not a regular file or has zero bytes. After
			// SetInlinePdf it also fails when its name does not end in .pdf, case ignored:
			// "Brief.PDF" passes but "Brief.docx" fails.
			param.m_error = !param.m_input_file.isFile() || param.m_input_file.length() == 0 || (m_inline_pdf && !param.m_input_file.getName().toLowerCase().endsWith(".pdf"));
			if (!param.m_error) m_proved.add(param);
		}
	}

	public void Step2_CreateSignatureFromProovedDocuments() throws Exception
	{
		// Nothing to sign when step 1 kept no entry or was not run.
		if (m_proved.isEmpty()) return;
		try
		{
			SignaturKomponente.Sign(m_port, m_proved.stream().map(SignParam::GetInputFile).toList());
		}
		catch (Exception e)
		{
			// On failure every proved entry is marked as an error before the exception goes on, so
			// callers see no entry as signed.
			m_proved.forEach(p -> p.m_error = true);
			throw e;
		}
		// Success is judged per entry only by whether its signature file now exists.
		m_proved.forEach(p -> p.m_error = !p.m_signature_file.isFile());
	}

	public void VerifySignature(VerifyParam param) throws Exception
	{
		SignaturKomponente.Verify(m_port, param.m_doc_file, param.m_signature_file, param.m_report_file);
		// Verified means only that a report file exists after the call; its content is not read
		// here.
		param.m_verified = param.m_report_file.isFile();
	}

	public void CloseSecureClient()
	{
		m_proved.clear();
	}

	@Override
	public void close()
	{
		CloseSecureClient();
		m_card_info = null;
	}
}
