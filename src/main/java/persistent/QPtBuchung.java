package persistent;

/** Class marker and schema of the stored class Buchung. */
public class QPtBuchung extends QPtObject
{
}
