package de.zenlatro.jpa.jms.services.zenlatro;

public class XMailSendenParam {}
