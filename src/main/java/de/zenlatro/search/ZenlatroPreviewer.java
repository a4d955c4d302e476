package de.zenlatro.search;

public class ZenlatroPreviewer {}
