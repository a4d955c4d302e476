package persistent;

/** Class marker and schema of the stored class File. */
public class QPtFile extends QPtObject
{
}
