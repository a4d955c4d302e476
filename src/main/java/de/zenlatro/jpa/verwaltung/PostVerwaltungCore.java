package de.zenlatro.jpa.verwaltung;

public class PostVerwaltungCore
{
}
