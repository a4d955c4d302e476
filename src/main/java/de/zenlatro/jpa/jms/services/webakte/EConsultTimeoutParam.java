package de.zenlatro.jpa.jms.services.webakte;

public class EConsultTimeoutParam
{
}
