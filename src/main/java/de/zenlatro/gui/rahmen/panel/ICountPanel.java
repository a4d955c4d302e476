/*
 * Lets a panel receive the label and button on which it shows its item count.
 */
package de.zenlatro.gui.rahmen.panel;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.LabelControl;

public interface ICountPanel
{
	public void SetCountLabel(LabelControl z_count, ZenlatroSVGButton z_button);
}
