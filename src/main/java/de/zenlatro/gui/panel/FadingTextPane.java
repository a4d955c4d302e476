/*
 * Forwards text, font, colour and icon to the single label created by Ui_FadingTextPane. It can
 * also change the horizontal and vertical gaps of the pane's FlowLayout.
 */
package de.zenlatro.gui.panel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.Icon;

public class FadingTextPane extends Ui_FadingTextPane
{

	/**
	 * Konstruktor
	 */
	public FadingTextPane()
	{
		super();
	}

	public void SetText(String text)
	{
		fm_TextEdit.setText(text);
	}

	public void SetFont(Font font)
	{
		fm_TextEdit.setFont(font);
	}

	public void SetColor(Color color)
	{
		fm_TextEdit.setForeground(color);
	}

	public void SetLabel(Icon label)
	{
		fm_TextEdit.setIcon(label);
	}

	public void SetGap(int x, int y)
	{		
		LayoutManager layout = getLayout();
		
		// If the layout has been replaced by something other than a FlowLayout, the gaps are
		// silently left unchanged.
		if( layout instanceof FlowLayout )
		{
			FlowLayout flowlayout = (FlowLayout) layout;
			flowlayout.setHgap( x );
			flowlayout.setVgap( y );
		}
	}
}
