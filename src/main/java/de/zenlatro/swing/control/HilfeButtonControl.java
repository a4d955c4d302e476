package de.zenlatro.swing.control;

import javax.swing.AbstractButton;

/** A help button: pressing it shows the help of its entry point. */
public class HilfeButtonControl extends ButtonControl
{
	public HilfeButtonControl(AbstractButton button, String titel, String beschreibung, String einsprung)
	{
		super(button);
		HelpAction action = new HelpAction(titel, beschreibung, einsprung);
		action.SetTextSync(false);
		SetAction(action);
	}
}
