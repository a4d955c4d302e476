package de.zenlatro.jpa.jms.services.bea;

/** A connection of the beA service for one user. */
public class BeaConnection
{
	public enum FailureState
	{
		not_connected, connected, auth_failure, download_certificate_failure, network_failure
	}
}
