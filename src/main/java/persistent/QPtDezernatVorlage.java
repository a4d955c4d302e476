package persistent;

/** Class marker and schema of the stored class DezernatVorlage. */
public class QPtDezernatVorlage extends QPtVorlage
{
}
