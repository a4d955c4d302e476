package de.zenlatro.econsult.webakte;

public class EConsultDataParam
{
}
