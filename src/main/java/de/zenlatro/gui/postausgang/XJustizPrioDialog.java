/*
 * Fills the priority dialog with the allowed codes and tracks the choice. Entry 0 means no
 * priority with an empty code, and each allowed code gets the next flag number in the map's key
 * order. Changing the entry updates the description and allows accepting only when the code
 * differs from the one passed to SetCode.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.xjustiz.XJustizBase;

import java.util.Map;

public class XJustizPrioDialog extends Ui_XJustizPrioDialog
{
	ComboControl m_code_combo = new ComboControl( fm_PrioCombo );
	LabelControl m_code_text = new LabelControl( fm_PrioLabel ).ReadFormatString();
	ButtonControl m_ok_button = new ButtonControl( fm_OkButton );
	ButtonControl m_cancel_button = new ButtonControl( fm_CancelButton );
	String m_old_code = "";

	public XJustizPrioDialog() {
		SetFrameTitel( "Sendungspriorität" );
		InitPage();
	}

	private void InitPage(){
		Map<String,String> prio_map = XJustizBase.GetAllowedPrioMap();

		m_code_combo.AppendFlag( 0L, "Keine Priorität", "" );

		int flag = 1;
		for(String key : prio_map.keySet())
		{
			m_code_combo.AppendFlag( flag, prio_map.get( key ), key );
			flag++;
		}

		m_code_combo.ConnectActivated( () -> OnCodeChanged() );
		m_ok_button.ConnectClicked( this, "Accept" );
		m_cancel_button.ConnectClicked( this, "Reject" );
	}

	private void OnCodeChanged(){
		// The long text for the selected code fills the %s of the description label.
		String long_text = XJustizBase.GetPrioSenduncCodeText( m_code_combo.GetCurrentFlagText() );
		m_code_text.SetFormatString( long_text );

		// only allow accepting when the code differs from the initial one
		m_ok_button.SetEnabled( !m_old_code.equals( m_code_combo.GetCurrentFlagText() ) );
	}

	/**
	 * Records the starting code, then runs OnCodeChanged so the description appears and OK starts
	 * disabled; after SetCode with the current code, OK stays off until a different entry is
	 * chosen.
	 */
	public void SetCode(String code){
		m_code_combo.SetCurrentFlagText( code );
		m_old_code = code;
		OnCodeChanged();
	}

	public String GetCode(){
		return m_code_combo.GetCurrentFlagText();
	}

}
