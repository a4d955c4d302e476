package persistent;

/** Class marker and schema of the stored class ReferatVorlage. */
public class QPtReferatVorlage extends QPtVorlage
{
}
