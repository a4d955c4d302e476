package persistent;

/** Class marker and schema of an incoming post item. */
public class QPtPostEingang extends QPtObject
{
	public enum PostEingangTyp { unbekannt, dokument, email, bea, egvp, eda, fax }
}
