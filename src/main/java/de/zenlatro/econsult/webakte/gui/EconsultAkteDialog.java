package de.zenlatro.econsult.webakte.gui;

public class EconsultAkteDialog
{
}
