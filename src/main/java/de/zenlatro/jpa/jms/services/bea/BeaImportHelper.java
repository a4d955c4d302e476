package de.zenlatro.jpa.jms.services.bea;

public class BeaImportHelper {}
