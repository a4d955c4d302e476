package de.zenlatro.econsult.webakte;

public class EConsultFileParam
{
}
