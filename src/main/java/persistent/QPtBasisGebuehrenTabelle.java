package persistent;

/** Base of the fee tables (Gebührentabellen); a domain object returned by GetGebührenTabelle. */
public class QPtBasisGebuehrenTabelle extends QPtObject
{
}
