package persistent;

/** Class marker and schema of the stored class LayoutFile. */
public class QPtLayoutFile extends QPtFile
{
}
