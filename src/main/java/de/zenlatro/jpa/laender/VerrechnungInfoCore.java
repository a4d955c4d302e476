package de.zenlatro.jpa.laender;

import de.zenlatro.swing.control.ComboControl;

/** The orders in which a payment is set off against costs, interest and the main claim; 1000 is the user's own order. */
public class VerrechnungInfoCore
{
	public static final long REIHENFOLGE = 1000;

	public static void FillAutoVerrechnngsCombo(ComboControl combo)
	{
		combo.AppendFlag(0, "§ 367 BGB: Kosten, Zinsen, Hauptforderung");
		combo.AppendFlag(1, "§ 497 Abs. 3 BGB: Kosten, Hauptforderung, Zinsen (Verbraucherdarlehen)");
		combo.AppendFlag(2, "Hauptforderung, Zinsen, Kosten");
		combo.AppendFlag(3, "Zinsen, Kosten, Hauptforderung");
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
