/*
 * Holds e-invoice data that the invoice itself lacks; its only member, Party, is a serializable
 * bundle of text fields. Its getters and setters keep every value non-null, so callers always get
 * a string and never a null.
 */
package de.zenlatro.core.erechnung;

import java.io.Serializable;

/**
 * Data of an e-invoice (XRechnung/ZUGFeRD) that the invoice does not hold itself.
 */
public class ERechnungParam {

	/** A party of the invoice (the issuer): address, tax number, bank account and contact; stored as JSON. */
	public static class Party implements Serializable {
		/**
		 * Fixed version for Java serialization; if it changes, Party objects serialized earlier
		 * can no longer be read.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * Every field starts as an empty string, so a new Party reads as blank rather than null.
		 */
		private String name = "";
		private String street = "";
		private String postalCode = "";
		private String city = "";
		private String countryCode = "";
		private String tax_code = "";
		private String bank_iban = "";
		private String bank_bic = "";
		private String bank_inhaber = "";
		private String contactName = "";
		private String contactMail = "";
		private String contactPhone = "";
		private String universalCommunication = "";

		/**
		 * Each getter turns a null field into an empty string, so the guarantee holds even when a
		 * field was set to null without going through its setter.
		 */
		public String getName() { return name == null ? "" : name; }
		/**
		 * Each setter stores an empty string for null, so passing null and passing an empty string
		 * clear a value in the same way.
		 */
		public void setName(String wert) { name = wert == null ? "" : wert; }
		public String getStreet() { return street == null ? "" : street; }
		public void setStreet(String wert) { street = wert == null ? "" : wert; }
		public String getPostalCode() { return postalCode == null ? "" : postalCode; }
		public void setPostalCode(String wert) { postalCode = wert == null ? "" : wert; }
		public String getCity() { return city == null ? "" : city; }
		public void setCity(String wert) { city = wert == null ? "" : wert; }
		public String getCountryCode() { return countryCode == null ? "" : countryCode; }
		public void setCountryCode(String wert) { countryCode = wert == null ? "" : wert; }
		public String getTax_code() { return tax_code == null ? "" : tax_code; }
		public void setTax_code(String wert) { tax_code = wert == null ? "" : wert; }
		/**
		 * No setter checks the format of its value; an IBAN, mail address or country code is
		 * stored exactly as passed, blanks included.
		 */
		public String getBank_iban() { return bank_iban == null ? "" : bank_iban; }
		public void setBank_iban(String wert) { bank_iban = wert == null ? "" : wert; }
		public String getBank_bic() { return bank_bic == null ? "" : bank_bic; }
		public void setBank_bic(String wert) { bank_bic = wert == null ? "" : wert; }
		public String getBank_inhaber() { return bank_inhaber == null ? "" : bank_inhaber; }
		public void setBank_inhaber(String wert) { bank_inhaber = wert == null ? "" : wert; }
		public String getContactName() { return contactName == null ? "" : contactName; }
		public void setContactName(String wert) { contactName = wert == null ? "" : wert; }
		public String getContactMail() { return contactMail == null ? "" : contactMail; }
		public void setContactMail(String wert) { contactMail = wert == null ? "" : wert; }
		public String getContactPhone() { return contactPhone == null ? "" : contactPhone; }
		public void setContactPhone(String wert) { contactPhone = wert == null ? "" : wert; }
		public String getUniversalCommunication() { return universalCommunication == null ? "" : universalCommunication; }
		public void setUniversalCommunication(String wert) { universalCommunication = wert == null ? "" : wert; }
	}
}
