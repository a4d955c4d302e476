package de.zenlatro.erechnung.service;

public class XZugferdService
{
}
