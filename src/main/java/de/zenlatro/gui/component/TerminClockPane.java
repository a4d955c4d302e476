/*
 * An empty JPanel subclass that declares no fields, layout or behaviour.
 */
package de.zenlatro.gui.component;

import javax.swing.JPanel;

public class TerminClockPane extends JPanel  {
}
