/*
 * Builds preconfigured query objects for a person's pages: participations, Foko as creditor or as
 * debtor, and invoices addressed to the person.
 */
package de.zenlatro.jpa.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;

/** Ready-made queries for the pages of a person. */
public class QueryHelper
{
	public static BeteiligungQueryInfo GetBeteiligungFuerPerson(ZenlatroUID person)
	{
		BeteiligungQueryInfo query = new BeteiligungQueryInfo();
		query.SetPerson(person);
		return query;
	}

	public static FokoQueryInfo GetFokoGläubigerFuerPerson(ZenlatroUID person)
	{
		FokoQueryInfo query = new FokoQueryInfo();
		query.set_glaeubiger(person);
		return query;
	}

	public static FokoQueryInfo GetFokoSchuldnerFuerPerson(ZenlatroUID person)
	{
		FokoQueryInfo query = new FokoQueryInfo();
		query.set_schuldner(person);
		return query;
	}

	/** Rechnungen addressed to the person. */
	public static RechnungQueryInfo GetRechnungFuerPerson(ZenlatroUID person)
	{
		RechnungQueryInfo query = new RechnungQueryInfo();
		// The class list is widened before the recipient condition is added, so invoices of every
		// QPtBasisRechnung kind match, not only QPtRechnung.
		query.SetRechnungAlle();
		query.SetEmpfaenger(person);
		return query;
	}
}
