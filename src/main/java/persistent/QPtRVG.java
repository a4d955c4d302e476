package persistent;

/** Fee table of the RVG family. */
public class QPtRVG extends QPtBasisGebuehrenTabelle
{
}
