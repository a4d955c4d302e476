package persistent;

/** Base of the bookkeeping logics. */
public class QPtBasisBuchungslogik extends QPtObject
{
	public QPtBasisBuchungslogik()
	{
	}

	public QPtBasisBuchungslogik(PersistParam param)
	{
		super(param);
	}

	/** The financial accounts (cash, bank) of the logic. */
	public java.util.List<Integer> GetFinanzkonten()
	{
		return new java.util.ArrayList<>();
	}

	/** The name of an account, "" if unknown. */
	public String GetKontoBezeichnung(Integer konto)
	{
		return "";
	}
}
