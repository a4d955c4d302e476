/*
 * Offers create, select and delete buttons for the SSL certificate, enables them from the current
 * certificate state and lets the owner connect a handler to each button.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.CertificateConfigHelper;
import de.zenlatro.swing.control.ButtonControl;

public class SSLCreateOrAuswahlPage extends Ui_SSLCreateOrAuswahlPage
{
	ButtonControl m_ssl_create_button = new ButtonControl(fm_SSLNeuButton); 
	ButtonControl m_ssl_auswahl_button = new ButtonControl(fm_SSLAuswahlButton);
	ButtonControl m_ssl_delete_button = new ButtonControl(fm_SSLDeleteButton);
	
	public SSLCreateOrAuswahlPage()
	{ CheckButtonState(); }
	
	@Override
	public String GetTitel()
	{ return ""; }
	
	/**
	 * The states exclude each other: with a server or client certificate only delete is enabled,
	 * without one only create and select. Only the constructor calls this here, so it has to be
	 * called again after the certificate state changes.
	 */
	public void CheckButtonState()
	{
		boolean is_client_or_server_certificate = CertificateConfigHelper.IsZenlatroServerSSLCertificate() || CertificateConfigHelper.IsZenlatroClientSSLCertificate();
		m_ssl_delete_button.SetEnabled(is_client_or_server_certificate);
		m_ssl_create_button.SetEnabled(!is_client_or_server_certificate);
		m_ssl_auswahl_button.SetEnabled(!is_client_or_server_certificate);
	}
	public void ConnectCreateButton(Object receiver, String slot)
	{ m_ssl_create_button.ConnectClicked(receiver, slot); }
	public void ConnectAuswahlButton(Object receiver, String slot)
	{ m_ssl_auswahl_button.ConnectClicked(receiver, slot); }
	public void ConnectDeleteButton(Object receiver, String slot)
	{ m_ssl_delete_button.ConnectClicked(receiver, slot); }
}
