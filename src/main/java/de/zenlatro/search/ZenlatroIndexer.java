package de.zenlatro.search;

public class ZenlatroIndexer {}
