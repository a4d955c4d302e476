package de.zenlatro.jpa.manager;

public class MbEdaXmlStartClient {}
