/*
 * Holds the sender and recipient addresses of one mail, each as an XMailAddress that is made
 * through the two Add methods. Each Add method appends the new entry to its own list and returns
 * it, so the caller can attach phone numbers to it afterwards. Sender entries always carry false
 * for the public key flag, while recipient entries take it from the caller. The getters hand out
 * the live lists, so changes made through them change this object.
 */
package de.zenlatro.jpa.jms.services.zenlatro;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Request of the mail viewer for the senders and recipients of a mail; the answer holds the matched own accounts and contacts. */
public class XMailKontaktAnfrageParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final List<XMailAddress> m_sender_list = new ArrayList<>();
	private final List<XMailAddress> m_empfänger_list = new ArrayList<>();

	/** One mail address with its display name, its contact entry (or NullID) and the phone numbers of the contact. */
	public static class XMailAddress implements Serializable
	{
		private static final long serialVersionUID = 1L;
		/**
		 * One phone number of the contact with its mobile flag; it is serialized together with the
		 * address entry.
		 */
		private record Phone(String nummer, boolean mobil) implements Serializable {}

		private final String m_mail_address, m_real_name;
		private final ZenlatroUID m_address_uid;
		private final boolean m_eigenes_konto, m_public_key;
		private final List<Phone> m_phone_list = new ArrayList<>();

		/**
		 * Package-private, so code outside this package gets entries only through
		 * AddMailSenderAddress or AddMailEmpfängerAddress.
		 */
		XMailAddress(String mail_address, ZenlatroUID address_uid, String real_name, boolean eigenes_konto, boolean public_key)
		{
			m_mail_address = mail_address;
			m_address_uid = address_uid;
			m_real_name = real_name;
			m_eigenes_konto = eigenes_konto;
			m_public_key = public_key;
		}

		/**
		 * Null fields read as "", so callers can compare or show the result without a null check.
		 */
		public String get_mail_address() { return m_mail_address == null ? "" : m_mail_address; }
		public String get_real_name() { return m_real_name == null ? "" : m_real_name; }
		public String GetRealName() { return get_real_name(); }
		/**
		 * Appends without a duplicate check, so adding the same number twice gives two entries.
		 */
		public void AddPhone(String nummer, boolean mobil) { m_phone_list.add(new Phone(nummer, mobil)); }
	}

	public List<XMailAddress> GetSenderMailAddressList() { return m_sender_list; }
	public List<XMailAddress> GetEmpfängerMailAddressList() { return m_empfänger_list; }

	public XMailAddress AddMailSenderAddress(String mail_address, ZenlatroUID address_uid, String real_name, boolean eigenes_konto)
	{
		// A sender entry has no public key flag of its own, so false is passed for it.
		XMailAddress address = new XMailAddress(mail_address, address_uid, real_name, eigenes_konto, false);
		m_sender_list.add(address);
		return address;
	}

	public XMailAddress AddMailEmpfängerAddress(String mail_address, ZenlatroUID address_uid, String real_name, boolean eigenes_konto, boolean public_key)
	{
		XMailAddress address = new XMailAddress(mail_address, address_uid, real_name, eigenes_konto, public_key);
		m_empfänger_list.add(address);
		return address;
	}
}
