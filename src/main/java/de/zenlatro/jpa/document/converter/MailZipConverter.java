package de.zenlatro.jpa.document.converter;

public class MailZipConverter {}
