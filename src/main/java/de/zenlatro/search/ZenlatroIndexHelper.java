package de.zenlatro.search;

public class ZenlatroIndexHelper {}
