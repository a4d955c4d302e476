package de.zenlatro.jpa.laender;

import de.zenlatro.swing.control.ComboControl;

/** The orders in which a payment is set off against the claims (and within them costs, interest, principal); 1000 is the user's own order of the claims. */
public class VerrechnungInfoCore
{
	public static final long REIHENFOLGE = 1000;

	public static void FillAutoVerrechnngsCombo(ComboControl combo)
	{
		combo.AppendFlag(0, "Gesetzlich (§§ 366, 367 BGB): fällige und ältere Forderungen zuerst, je Kosten, Zinsen, Hauptforderung");
		combo.AppendFlag(1, "Verbraucherdarlehen (§ 497 Abs. 3 BGB): Kosten, Hauptforderung, Zinsen");
		combo.AppendFlag(2, "Älteste Forderung zuerst");
		combo.AppendFlag(3, "Neueste Forderung zuerst");
	}

	public static void AddReihenfolgeModus(ComboControl combo)
	{
		if (combo.ContainsFlag(REIHENFOLGE) == false)
			combo.AppendFlag(REIHENFOLGE, "Eigene Reihenfolge der Forderungen");
	}

	public static void RemoveReihenfolgeModus(ComboControl combo)
	{
		combo.RemoveFlag(REIHENFOLGE);
	}
}
