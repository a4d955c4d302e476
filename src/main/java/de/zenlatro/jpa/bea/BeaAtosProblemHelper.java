package de.zenlatro.jpa.bea;

/** Whether the beA is down: the last request of the local beA service did not reach the beA server. */
public class BeaAtosProblemHelper
{
	public static boolean IsBeaDown()
	{
		return LocalBeaHelper.GetInstance().IsServerDown();
	}
}
