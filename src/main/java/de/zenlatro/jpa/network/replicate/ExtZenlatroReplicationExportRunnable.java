package de.zenlatro.jpa.network.replicate;

public class ExtZenlatroReplicationExportRunnable {}
