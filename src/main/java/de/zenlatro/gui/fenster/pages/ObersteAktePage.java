/*
 * Wizard page offering up to three buttons: use the current Akte, choose an Akte, or assign none.
 * The owner connects its handlers through the three Connect methods. SetAuswahlParam sets each
 * button's visibility, its text and the page title from an AuswahlParam. The deprecated setters
 * instead build the HTML button texts and the title themselves. GetTitel returns whatever title
 * was set last.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.AkteOeffnenWizard;
import de.zenlatro.swing.control.ButtonControl;

import net.miginfocom.swing.MigLayout;

import persistent.IObjectInfo;

public class ObersteAktePage extends Ui_ObersteAktePage
	{
	ButtonControl m_keine_button =new ButtonControl(fm_KeineButton);
	ButtonControl m_auswahl_button =new ButtonControl(fm_AuswahlButton);
	ButtonControl m_aktuell_button =new ButtonControl(fm_ObersteButton);
	/**
	 * Empty until one of the setters or SetAuswahlParam assigns a title.
	 */
	String m_titel ="";


	public ObersteAktePage()
		 {
		 }
	
	
	public void ConnectObersteAkte(Object receiver,String slot)
    	{
    	m_aktuell_button.ConnectClicked(receiver,slot);
    	}


	public void ConnectAkteAuswahl(Object receiver,String slot)
    	{
    	m_auswahl_button.ConnectClicked(receiver,slot);
    	}
	
	
	public void ConnectKeineAuswahl(Object receiver,String slot)
    	{
    	m_keine_button.ConnectClicked(receiver,slot);
    	}
	
	
	/**
	 * Does nothing for null. Otherwise the Akte name is passed through StringHelper.TextBegrenzen
	 * with 40 and shown in the button's two-paragraph HTML text.
	 */
	@Deprecated
	public void SetObersteAkte(IObjectInfo oberste_akteinfo)
		{
		if (oberste_akteinfo !=null)
			{
			String name =StringHelper.TextBegrenzen(oberste_akteinfo.GetItemText(18441),40);
			String titel ="Aktuelle Akte verwenden";
			String description=String.format("Klicken Sie hier, wenn Sie mit der Akte <b>%s</b> arbeiten möchten.",name);
			
			m_aktuell_button.SetText(StringHelper.Format("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%%;color:#246Dbf;\">%s</p><p style=\"margin:0;margin-top:6px;font-size:90%%;color:#666666\">%s</p></body></html>",titel,description));
			}
		}

	
	/**
	 * Shows the "keine" button in every case. A blank or whitespace-only objekttyp leaves its
	 * current text unchanged.
	 */
	@Deprecated
	public void AllowKeineAkte(String objekttyp)
	    {
		m_keine_button.SetVisible(true);
		
		if (!objekttyp.trim().isEmpty())
			{
			String titel =String.format("%s ohne Akte erstellen",objekttyp);
			String description ="Klicken Sie hier, wenn Sie überhaupt keine Akte zuordnen möchten.";
			m_keine_button.SetText(StringHelper.Format("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%%;color:#246Dbf;\">%s</p><p style=\"margin:0;margin-top:6px;font-size:90%%;color:#666666\">%s</p></body></html>",titel,description));
			}
	    }

	
	/**
	 * With true, it hides the current-Akte button, retexts the choose button and sets the title.
	 * With false, it only shows the current-Akte button again.
	 */
	@Deprecated
	public void RemoveObersteAkte(boolean remove)
	    {
		m_aktuell_button.SetVisible(!remove);
		
		if (remove )
			{
			String titel ="Akte auswählen";
			String description ="Klicken Sie hier, um eine Akte auszuwählen.";
			m_auswahl_button.SetText(StringHelper.Format("<html><body><p style=\"margin:0;font-weight:bold;font-size:120%%;color:#246Dbf;\">%s</p><p style=\"margin:0;margin-top:6px;font-size:90%%;color:#666666\">%s</p></body></html>",titel,description));
			m_titel ="Zuordnung einer Akte";
			}
	    }
	
	
	@Deprecated
	public void SetTitel(String titel)
	    {
		m_titel =titel;	
	    }
	
	
    @Override
	public String GetTitel()
	    {
	    return m_titel;
	    }


	/**
	 * For each of the three buttons, the param either hides it or supplies its text. The title is
	 * then always taken from the param.
	 */
	public void SetAuswahlParam(AkteOeffnenWizard.AuswahlParam auswahlparam)
	    {
		HideZeile(2);		
		if (!auswahlparam.IsButtonAktuell())
			m_aktuell_button.SetVisible(false);
		else
			m_aktuell_button.SetText(auswahlparam.GetButtonAktuellText());
		if (!auswahlparam.IsButtonAuswahl())
			m_auswahl_button.SetVisible(false);
		else
			m_auswahl_button.SetText(auswahlparam.GetButtonAuswahlText());
		if (!auswahlparam.IsButtonKeine())
			m_keine_button.SetVisible(false);
		else
			m_keine_button.SetText(auswahlparam.GetButtonKeineText());
		m_titel =auswahlparam.GetAuswahlTitel();
	    }


	private void HideZeile(int index)
	    {
		MigLayout mig_layout =(MigLayout)getLayout();
		String row_constraints =(String)mig_layout.getRowConstraints();
		System.out.println(row_constraints);	
	    }
	}
