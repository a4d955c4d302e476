/*
 * Edits the proxy settings. Init loads the stored ProxyParam into the fields and selects the proxy
 * or no-proxy radio depending on whether that parameter is valid; Exit builds a ProxyParam from
 * the fields and saves it. The radio choice decides which inputs are enabled. GetProxyParam copies
 * field values only while the proxy radio is selected, so saving with no proxy stores a ProxyParam
 * with none of these values set. The test button checks the entered settings on a pool thread and
 * reports success or failure in a message dialog.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.update.param.ProxyConnectionChecker;
import de.zenlatro.jpa.update.param.ProxyHelper;
import de.zenlatro.jpa.update.param.ProxyParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.RadioButtonControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import javax.swing.AbstractButton;

import persistent.IObjectInfo;

public class ProxyEinstellungenDialog extends Ui_ProxyEinstellungenDialog {

	/**
	 * The selected radio is later compared by identity with fm_keinProxy and fm_proxy.
	 */
	RadioButtonControl m_ProxyAuswahl = new RadioButtonControl(new AbstractButton[] { fm_keinProxy, fm_proxy });
	TextEditControl m_ProxyHostTextField = new TextEditControl(fm_ProxyHostTextField);
	XIntegerSpinnerControl m_ProxyPortSpin = new XIntegerSpinnerControl(fm_ProxyPortSpin);
	TextEditControl m_ProxyBenutzernameTextField = new TextEditControl(fm_ProxyBenutzernameTextField);
	TextEditControl m_ProxyPasswort = new TextEditControl(fm_ProxyPasswort);
	LabelControl m_ProxyHostLabel = new LabelControl(fm_ProxyHostLabel);
	LabelControl m_ProxyPortLabel = new LabelControl(fm_ProxyPortLabel);
	LabelControl m_ProxyBenutzernameLabel = new LabelControl(fm_ProxyBenutzernameLabel);
	LabelControl m_ProxyPasswortLabel = new LabelControl(fm_ProxyPasswortLabel);
	CheckBoxControl m_zenlatro_server_hinter_proxy = new CheckBoxControl(fm_zenlatro_server_hinter_proxy);
	ButtonControl m_ProxyTestButton = new ButtonControl(fm_ProxyTestButton);

	public ProxyEinstellungenDialog() {
		m_zenlatro_server_hinter_proxy.SetChecked(false);
		// This runs before the radio signal is connected, so the enabled states already match the
		// initial radio state.
		OnProxyAuswahlChanged();
		// Limits the entered port to 0 through 9999.
		m_ProxyPortSpin.SetRange(0, 9999);
		m_ProxyPortSpin.SetNoDecimalPoint();
		m_ProxyAuswahl.ConnectRadioChanged(this, "OnProxyAuswahlChanged()");
		m_ProxyTestButton.ConnectClicked(this, "OnProxyTestButtonClicked()");
	}


	protected static MessageInfo me_proxy_ok() {
		return new MessageInfo("Proxy Verbindung",
				"Die Verbindung konnte über den Proxy-Server hergestellt werden.",
				"OK", Modus.Hinweis);
	}

	protected static MessageInfo me_proxy_failed() {
		return new MessageInfo("Proxy Verbindung",
				"Die Verbindung über den Proxy-Server konnte nicht hergestellt werden.",
				"OK", Modus.Fehler);
	}


	public void OnProxyAuswahlChanged() {
		// With no proxy chosen, every label, field and the test button is disabled. The checkbox
		// for the server behind the proxy is in neither branch and keeps its state.
		if (m_ProxyAuswahl.GetSelectedRadio() == fm_keinProxy) {
			m_ProxyHostLabel.SetEnabled(false);
			m_ProxyPortLabel.SetEnabled(false);
			m_ProxyBenutzernameLabel.SetEnabled(false);
			m_ProxyPasswortLabel.SetEnabled(false);
			m_ProxyHostTextField.SetEnabled(false);
			m_ProxyPortSpin.SetEnabled(false);
			m_ProxyBenutzernameTextField.SetEnabled(false);
			m_ProxyPasswort.SetEnabled(false);
			m_ProxyTestButton.SetEnabled(false);
		} else {
			m_ProxyHostLabel.SetEnabled(true);
			m_ProxyPortLabel.SetEnabled(true);
			m_ProxyBenutzernameLabel.SetEnabled(true);
			m_ProxyPasswortLabel.SetEnabled(true);
			m_ProxyHostTextField.SetEnabled(true);
			m_ProxyPortSpin.SetEnabled(true);
			m_ProxyBenutzernameTextField.SetEnabled(true);
			m_ProxyPasswort.SetEnabled(true);
			m_ProxyTestButton.SetEnabled(true);
		}
	}


	public void OnProxyTestButtonClicked() {
		ProxyHelper.ReadProxyConnection();
		// In einem Thread, damit das Fenster gleich gezeichnet wird
		ZenlatroThreadPoolHelper.AddTask(this::OnProxyTestButtonClickedThread);
	}

	public void OnProxyTestButtonClickedThread() {
		try {
			// The fields are read on the pool thread. With no proxy selected, the checker receives
			// a ProxyParam with no values set.
			ProxyParam proxy_param = GetProxyParam();
			boolean result = ProxyConnectionChecker.CheckProxyConnection(proxy_param);
			if (result) {
				MessageInfo me = me_proxy_ok();
				SwingMessageDialog.Do(me);
			} else {
				MessageInfo me = me_proxy_failed();
				SwingMessageDialog.Do(me);
			}
		} catch (Exception e) {
			// Any exception from building, checking or showing the message is only logged, and the
			// user then sees no result.
			LogHelper.Error1(e);
		}
	}

	@Override
	public String GetFrameTitel() {
		return "Proxy-Einstellungen";
	}

	@Override
	public boolean Init(IObjectInfo paraminfo) {
		ProxyParam proxy_param = ProxyHelper.GetProxyParam();
		// Without stored parameters, Init reports failure and leaves the fields as the constructor
		// set them.
		if (proxy_param == null) return false;
		try {
			SetProxyParam(proxy_param);
			// The stored values go into the fields in both cases. When the parameter is not valid,
			// they stay visible but disabled under no proxy.
			if (proxy_param.IsValid()) {
				m_ProxyAuswahl.SelectButton(fm_proxy);
			} else {
				m_ProxyAuswahl.SelectButton(fm_keinProxy);
			}
			// SetProxyParam does not touch the enabled states, so they are refreshed here for the
			// radio just chosen.
			OnProxyAuswahlChanged();
			return true;
		} catch (Exception e) {
			LogHelper.Error(e);
		}
		return false;
	}

	private ProxyParam GetProxyParam() {
		ProxyParam proxy_param = new ProxyParam();
		if (m_ProxyAuswahl.GetSelectedRadio() == fm_proxy) {
			// Only the host is trimmed; the user name and password are taken exactly as entered.
			proxy_param.SetProxyHost(m_ProxyHostTextField.GetTrimText());
			proxy_param.SetProxyPort(m_ProxyPortSpin.GetCurrentValue());
			proxy_param.SetProxyUser(m_ProxyBenutzernameTextField.GetText());
			proxy_param.SetProxyPw(m_ProxyPasswort.GetText());
			proxy_param.SetZenlatroServerHinterProxy(m_zenlatro_server_hinter_proxy.IsChecked());
		}
		return proxy_param;
	}

	private void SetProxyParam(ProxyParam m_proxy_param) {
		m_ProxyHostTextField.SetText(StringHelper.GetText(m_proxy_param.GetProxyHost()));
		m_ProxyPortSpin.SetCurrentValue(m_proxy_param.GetProxyPort());
		m_ProxyBenutzernameTextField.SetText(StringHelper.GetText(m_proxy_param.GetProxyUser()));
		m_ProxyPasswort.SetText(StringHelper.GetText(m_proxy_param.GetProxyPw()));
		m_zenlatro_server_hinter_proxy.SetChecked(m_proxy_param.GetZenlatroServerHinterProxy());
	}

	@Override
	public void Exit() {
		try {
			ProxyParam proxy_param = GetProxyParam();
			// Exit always saves, even when nothing was changed. A ZenlatroException is shown to
			// the user rather than logged.
			ProxyHelper.SaveProxyParam(proxy_param);
		} catch (ZenlatroException e) {
			SwingMessageDialog.Error(e);
		}
	}

}
