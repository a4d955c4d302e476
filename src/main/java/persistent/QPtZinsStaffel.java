package persistent;

/** Class marker and schema of the stored class ZinsStaffel. */
public class QPtZinsStaffel extends QPtVorlage
{
}
