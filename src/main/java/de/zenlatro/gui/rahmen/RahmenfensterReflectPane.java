/*
 * Base for panels that stack content vertically above a reflections panel. Subclasses add
 * components and set the reflection and spacing.
 */
package de.zenlatro.gui.rahmen;

import javax.swing.JComponent;

import org.jdesktop.swingx.VerticalLayout;

/// \brief Basisklasse für Rahmenfenster mit Reflections
public class RahmenfensterReflectPane extends Ui_RahmenfensterReflectPane
{
	public RahmenfensterReflectPane() {}
	
	public void SetReflection(float length, float opacity)
	{ 
		fm_ReflectionsPanel.setReflection(length, opacity); 
		fm_ReflectionsPanel.invalidate();
		setOpaque(false); 
	}
	
	public void AddContent(JComponent content)
	{ fm_ContentPanel.add(content); }

	/**
	 * Casts the layout to swingx VerticalLayout, so any other layout throws ClassCastException.
	 */
	public void SetGap(int gap) 
	{ ((VerticalLayout)fm_ContentPanel.getLayout()).setGap(gap);} 
}
