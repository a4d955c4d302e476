package de.zenlatro.jpa.network;

/** Requests for reference data of the database (IClientManager.GetRequest). */
public class NetworkRequestHelper
{
	public enum Request { VorlageInfo, GerichtInfo }
}
