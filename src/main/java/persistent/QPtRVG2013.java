package persistent;

/** RVG fee table, version 2013 and later. */
public class QPtRVG2013 extends QPtRVG2004
{
}
