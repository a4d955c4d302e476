package de.zenlatro.jpa.network.rmi;

/** Receives the messages of the server for this program. */
public class ZenlatroKanzleisoftwareListener
{
}
