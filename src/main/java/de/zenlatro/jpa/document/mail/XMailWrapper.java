package de.zenlatro.jpa.document.mail;

public class XMailWrapper {}
