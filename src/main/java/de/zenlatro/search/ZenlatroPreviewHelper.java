package de.zenlatro.search;

public class ZenlatroPreviewHelper {}
