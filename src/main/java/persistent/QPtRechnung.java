package persistent;

/** Class marker and schema of the stored class Rechnung. */
public class QPtRechnung extends QPtBasisRechnung
{
}
