package de.zenlatro.search;

public class ZenlatroIndexParam {}
