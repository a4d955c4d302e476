package persistent;

import persistent.dto.BankverbindungDTO;

/** A bank account of a Person. */
public class QPtBankVerbindung extends QPtObject
{
	static final int PERSON = 2250, INHABER = 2251, INSTITUT = 2252, KONTO = 2253, BLZ = 2254, IBAN = 2255, BIC = 2256;

	static
	{
		SchemaRegistry.Def(QPtBankVerbindung.class)
			.Keys(PERSON, INHABER, INSTITUT, KONTO, BLZ, IBAN, BIC)
			// IBAN conversion (IbanConverterDialog): bank code and account read, IBAN and BIC written; its columns
			.Aliases(602, BLZ, 603, KONTO, 105, BIC, 106, IBAN)
			.Text(19701, (o, a) -> o.GetDatenText(BLZ))
			.Text(19703, (o, a) -> o.GetDatenText(INHABER))
			.Derived(1908, (o, a) -> o.GetDatenObject(PERSON))
			.Text(5621, (o, a) -> (o.GetDatenText(INSTITUT) + " " + o.GetDatenText(IBAN)).trim())
			.Text(22602, (o, a) -> o.GetDatenText(INHABER))
			// Bank and account number (the IBAN, else the old account number) of the delete question.
			.Text(19700, (o, a) -> o.GetDatenText(INSTITUT))
			.Text(19702, (o, a) -> o.GetDatenText(IBAN).isEmpty() ? o.GetDatenText(KONTO) : o.GetDatenText(IBAN))
			.Dto(BankverbindungDTO.class, "m_person_uid", PERSON, "m_inhaber", INHABER, "m_institut", INSTITUT, "m_konto", KONTO, "m_blz", BLZ,
				"m_iban", IBAN, "m_bic", BIC)
			.Handler(3201, (o, a) -> ErsterHaupt(o, PERSON, 2057, QPtPerson.HAUPT_BANK))
			.OnCreate((o, owner) ->
			{
				if (owner != null)
					o.SetDaten(PERSON, owner);
			});
	}

	static
	{
		SchemaRegistry.Def(QPtBankVerbindung.class).Derived(604, (o, a) -> o.GetDatenObject(PERSON));
	}
}
