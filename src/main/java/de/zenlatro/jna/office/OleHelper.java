package de.zenlatro.jna.office;

public class OleHelper {}
