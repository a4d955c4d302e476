package persistent;

/** Class marker and schema of the stored class RechtsformVorlage. */
public class QPtRechtsformVorlage extends QPtVorlage
{
}
