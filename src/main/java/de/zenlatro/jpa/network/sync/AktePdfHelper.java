package de.zenlatro.jpa.network.sync;

public class AktePdfHelper {}
