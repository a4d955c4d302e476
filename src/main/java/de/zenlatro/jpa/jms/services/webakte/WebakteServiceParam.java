package de.zenlatro.jpa.jms.services.webakte;

public class WebakteServiceParam
{
	public enum Task { CreateUser, ChangeUser }
}
