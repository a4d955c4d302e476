package de.zenlatro.core.helper;

import java.awt.print.Pageable;

/** A printable document for the preview and printing (pages, page formats, painting). */
public interface IZenlatroPageable extends Pageable {
}
