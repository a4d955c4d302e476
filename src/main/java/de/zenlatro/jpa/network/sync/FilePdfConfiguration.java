package de.zenlatro.jpa.network.sync;

public class FilePdfConfiguration extends BasePdfConfiguration {}
