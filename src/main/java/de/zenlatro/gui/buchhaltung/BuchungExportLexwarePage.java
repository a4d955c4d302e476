/*
 * Wizard page that asks for the Lexware export form, booking stack or booking journal, plus a
 * checkbox setting. Both are prefilled from LocalConfig and written back to it.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;

public class BuchungExportLexwarePage extends Ui_BuchungExportLexwarePage
{
	private static final int FLAG_STAPEL = 1;
	private static final int FLAG_JOURNAL = 2;
	
	public BuchungExportLexwarePage()
	{
		m_stapelCombo.AppendFlag(FLAG_STAPEL, "Buchungsstapel");
		m_stapelCombo.AppendFlag(FLAG_JOURNAL, "Buchungsjournal");
		
		m_openCheck.SetChecked(LocalConfig.IsBuchhalterOffen());		
		
		// Only a stored non-stack preference switches the combo to the journal; otherwise the
		// combo keeps its initial selection.
		if( !LocalConfig.IsBuchhalterStapel() )
		{
			m_stapelCombo.SetCurrentFlag(FLAG_JOURNAL);
		}
	}
	
	
	
	public boolean IsStapel()
	{
		// Reading the choice also saves it as the default for the next time this page is built.
		LocalConfig.SetBuchhalterStapel( m_stapelCombo.GetCurrentFlag() == FLAG_STAPEL );
		return m_stapelCombo.GetCurrentFlag() == FLAG_STAPEL;
	}
	
	
	public boolean IsBuchhalterOffen()
	{
		LocalConfig.SetBuchhalterOffen( m_openCheck.IsChecked() );
		return m_openCheck.IsChecked();
	}


	
	ComboControl m_stapelCombo = new ComboControl(fm_StabelCombo);
	CheckBoxControl m_openCheck = new CheckBoxControl(fm_OpenCheck);



	@Override
	public String GetTitel()
	{
		return "Lexware Exportparameter bestimmen";
	}

}
