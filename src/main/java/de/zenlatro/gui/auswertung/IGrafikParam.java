/*
 * Serializable contract for a parameter object that carries one color.
 */
package de.zenlatro.gui.auswertung;

import java.awt.Color;
import java.io.Serializable;

public interface IGrafikParam extends Serializable
{
  public void SetColor(Color color);
  public Color GetColor();
}
