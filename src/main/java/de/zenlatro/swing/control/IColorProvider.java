package de.zenlatro.swing.control;

import java.awt.Color;

/** Tree contents that choose their own text and background colour (null for the default). */
public interface IColorProvider
{
	Color GetForeground();

	Color GetBackground();
}
