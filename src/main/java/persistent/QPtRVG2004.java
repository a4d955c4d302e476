package persistent;

/** RVG fee table, version 2004. */
public class QPtRVG2004 extends QPtRVG
{
}
