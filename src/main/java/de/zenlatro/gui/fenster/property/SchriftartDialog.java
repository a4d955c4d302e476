/*
 * Lets the user pick a font family and a point size, where a "Standard" entry in each combo means
 * no explicit choice. The constructor fills the font combo from the families installed in the
 * local graphics environment and the size combo with 7 to 16 pt. It also wires OK and cancel to
 * Accept() and Reject(). Callers preset values with the setters and read the choice back through
 * the getters, where an empty string and 0 stand for Standard.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.helper.SwingHilfe;

import java.awt.GraphicsEnvironment;

public class SchriftartDialog extends Ui_SchriftartDialog
{
	/**
	 * Negative sentinels for the "Standard" entries, so they cannot clash with the sizes 7 to 16
	 * or with the flag 0 that every font entry carries.
	 */
	public static final int FLAG_NO_SCHRIFTART = -123;
	public static final int FLAG_NO_SCHRIFTGROESSE = -124;
	
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_cancel_cutton = new ButtonControl(fm_AbbruchButton);
	ButtonControl m_hilfe_button = new ButtonControl(fm_HelpButton);
	
	ComboControl m_schriftart_combo = new ComboControl(fm_SchrftartCombo);
	ComboControl m_schriftgroesse_combo = new ComboControl(fm_SchriftgroesseCombo);

	SwingHilfe m_hilfe = new SwingHilfe();	
	
	
	public SchriftartDialog()
	{
		SetFrameTitel("Schriftart festlegen");

		InitSchriftart();
		InitSchriftgroesse();
		
		m_ok_button.ConnectClicked(this, "Accept()");
		m_cancel_cutton.ConnectClicked(this, "Reject()");

		m_hilfe.SetHilfeParam("Hilfe zu 'Briefkopf verwalten'","Hilfestellung zum Erstellen und Verwalten von Briefköpfen und sonstigen Layouts", "System.Briefkopf.erstellen", m_hilfe_button);		
	}

	private void InitSchriftgroesse()
	{
		m_schriftgroesse_combo.Clear();
		// Each size entry's flag is its size in points, so GetSchriftGroesse returns the flag
		// directly: choosing "12 pt" yields 12.
		m_schriftgroesse_combo.AppendFlag(FLAG_NO_SCHRIFTGROESSE, "Standard");
		m_schriftgroesse_combo.AppendFlag(7, " 7 pt");
		m_schriftgroesse_combo.AppendFlag(8, " 8 pt");
		m_schriftgroesse_combo.AppendFlag(9, " 9 pt");
		m_schriftgroesse_combo.AppendFlag(10, "10 pt");
		m_schriftgroesse_combo.AppendFlag(11, "11 pt");
		m_schriftgroesse_combo.AppendFlag(12, "12 pt");
		m_schriftgroesse_combo.AppendFlag(13, "13 pt");
		m_schriftgroesse_combo.AppendFlag(14, "14 pt");
		m_schriftgroesse_combo.AppendFlag(15, "15 pt");
		m_schriftgroesse_combo.AppendFlag(16, "16 pt");
	}
	
	private void InitSchriftart()
	{
		m_schriftart_combo.Clear();
		m_schriftart_combo.AppendFlag(FLAG_NO_SCHRIFTART, "Standard");
		
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String fontNames[] = ge.getAvailableFontFamilyNames();

		for(int i = 0; i < fontNames.length; i++)
		{
			String fontname = fontNames[i];			
			// Every font gets flag 0, so font entries are told apart only by their text, and
			// SetSchriftart selects by text.
			m_schriftart_combo.AppendFlag(0, fontname);
		}
	}

	public String GetSchriftart()
	{
		if(m_schriftart_combo.GetCurrentFlag() != FLAG_NO_SCHRIFTART)
		{
			return m_schriftart_combo.GetCurrentItemText();
		}
		return "";
	}
	
	public int GetSchriftGroesse()
	{
		if(m_schriftgroesse_combo.GetCurrentFlag() != FLAG_NO_SCHRIFTGROESSE)
		{
			return (int)m_schriftgroesse_combo.GetCurrentFlag();
		}
		return 0;
	}
	
	public void SetSchriftart(String schriftart)
	{
		// An empty name selects Standard, the counterpart of GetSchriftart returning "" for it; a
		// null name throws here.
		if(schriftart.isEmpty())
		{
			m_schriftart_combo.SetCurrentFlag(FLAG_NO_SCHRIFTART);
		}
		else
		{
			m_schriftart_combo.SetCurrentItemText(schriftart);
		}
	}	
	
	public void SetSchriftgroesse(int schriftgroesse)
	{
		// Zero or negative sizes select Standard, matching the 0 that GetSchriftGroesse returns
		// for it.
		if(schriftgroesse <= 0)
		{
			m_schriftgroesse_combo.SetCurrentFlag(FLAG_NO_SCHRIFTGROESSE);
		}
		else
		{
			m_schriftgroesse_combo.SetCurrentFlag(schriftgroesse);
		}
	}

}
