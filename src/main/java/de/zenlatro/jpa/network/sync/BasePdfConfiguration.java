package de.zenlatro.jpa.network.sync;

public abstract class BasePdfConfiguration implements java.io.Serializable {}
