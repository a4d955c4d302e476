/*
 * Backs a property page for the terminal-server client settings: a checkbox that turns the feature
 * on, a client name, a port spinner and a client-only checkbox. Init loads stored values into the
 * controls and then sets which controls are enabled. OnTSClientCheck enables the dependent
 * controls only while the main checkbox is ticked. Exit compares the controls with the stored
 * values and, if anything differs, asks whether to save, discard or go back. Saving writes the
 * name and client-only flag through TerminalServerHelper and the port through
 * SignatureOperationXmlHelper.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.bea.SignatureOperationXmlHelper;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.TerminalServerHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import persistent.IObjectInfo;

public class TerminalServerPropPage extends Ui_TerminalServerPropPage {

	/**
	 * These initializers run after the superclass constructor, so the wrapped fm_ components must
	 * already be created there.
	 */
	CheckBoxControl m_TSClientCheck = new CheckBoxControl(fm_TSClientCheck);
	LabelControl m_TSClientHinweisLabel = new LabelControl(fm_TSClientHinweisLabel); 
	LabelControl m_TSClientNameLabel = new LabelControl(fm_TSClientNameLabel); 
	TextEditControl m_TSClientNameEdit = new TextEditControl(fm_TSClientNameEdit);
	LabelControl m_TSPortNummerLabel = new LabelControl(fm_TSPortNummerLabel); 
	XIntegerSpinnerControl m_TSPortNummerEdit = new XIntegerSpinnerControl(fm_TSPortNummerEdit);
	CheckBoxControl m_TSClientOnlyCheck = new CheckBoxControl(fm_TSClientOnlyCheck);
	/**
	 * CheckIfConfigChanged treats the first button as save and the second as discard; any other
	 * result keeps the edited values on screen.
	 */
	protected static MessageInfo me_konfiguration_anderen() { 
		return new MessageInfo("Änderungen übernehmen", "Der eindeutige Name für den Terminalserver-Client wurde geändert. Sollen die Änderungen übernommen werden?", "Übernehmen", "Verwerfen", "Zurück", Modus.Frage); 
	}

	public TerminalServerPropPage() {
		// Sets enabled states before the handler is connected, so the form matches the initial
		// checkbox; after that, each toggle calls OnTSClientCheck by name.
		OnTSClientCheck(); // Form anpassen
		m_TSClientCheck.ConnectChecked(this, "OnTSClientCheck()"); //$NON-NLS-1$
		m_TSPortNummerEdit.SetRange(1,65535);
	}

	/**
	 * Changes only enabled state, never values, so toggling the checkbox keeps whatever was typed.
	 */
	public void OnTSClientCheck() {
		boolean ts_checked=m_TSClientCheck.IsChecked();
		m_TSClientHinweisLabel.SetEnabled(ts_checked);
		m_TSClientNameEdit.SetEnabled(ts_checked);
		m_TSClientNameLabel.SetEnabled(ts_checked);
		m_TSPortNummerEdit.SetEnabled(ts_checked);
		m_TSPortNummerLabel.SetEnabled(ts_checked);
		fm_TSPanel.setEnabled(ts_checked);
		m_TSClientOnlyCheck.SetEnabled(ts_checked);
	}

	public void SaveTSClientConfiguration() {
		// With the feature on, a blank trimmed name clears the stored name. Because
		// ReadTSConfiguration derives the checkbox from a non-empty name, ticking the box without
		// a name reads back as unticked.
		if(m_TSClientCheck.IsChecked()) {
			if (!m_TSClientNameEdit.GetTrimText().isEmpty()) {
				TerminalServerHelper.SetTSClientAppendix(m_TSClientNameEdit.GetTrimText());
			} else {
				TerminalServerHelper.ClearTSClientAppendix();
			}

			TerminalServerHelper.SetTSClientOnly(m_TSClientOnlyCheck.IsChecked());

			// A failed port write is only logged; the name and client-only flag set above stay
			// saved.
			if(m_TSPortNummerEdit.GetCurrentValue()>0)	{
				try {
					SignatureOperationXmlHelper.SetProcilonServicePort(m_TSPortNummerEdit.GetCurrentValue()+""); //$NON-NLS-1$
				} catch (Exception ex) {
					LogHelper.LogError("Port der Signaturkomponente konnte nicht in Operations.xml gespeichert werden"); //$NON-NLS-1$
				}
			}
		} else {
			// Turning the feature off resets name and client-only but leaves the stored port
			// untouched.
			TerminalServerHelper.ClearTSClientAppendix();
			TerminalServerHelper.SetTSClientOnly(false);
		}
	}

	/**
	 * Restores only checkbox and name; the port and client-only controls keep their edited values.
	 */
	private void RollbackConfiguration(boolean old_check, String old_name) {
		m_TSClientCheck.SetChecked(old_check);
		m_TSClientNameEdit.SetText(old_name);
		OnTSClientCheck();
	}

	public void ReadTSConfiguration(){
		String text = TerminalServerHelper.GetTSClientAppendixQueue();
		m_TSClientCheck.SetChecked(!text.isEmpty());		
		m_TSClientOnlyCheck.SetChecked(TerminalServerHelper.IsTSClientOnly());

		m_TSClientNameEdit.SetText(text);			
		// Falls back to 10000 when the port cannot be read, so the spinner always gets a value.
		int port=10000;
		try {
			port = SignatureOperationXmlHelper.GetProcilonServicePort();
		} catch (Exception ex) {
			LogHelper.LogError("Port der Signaturkomponente konnte nicht aus Operations.xml ausgelesen werden"); //$NON-NLS-1$
		}
		m_TSPortNummerEdit.SetCurrentValue(port);
	}

	@Override
	public String GetFrameTitel() {
		return "Terminalserver-Konfiguration"; //$NON-NLS-1$
	}

	@Override
	public boolean Init(IObjectInfo paraminfo) {
		ReadTSConfiguration();			
		OnTSClientCheck(); // Form anpassen
		return true;
	}

	@Override
	public void Exit() {
		CheckIfConfigChanged();
	}

	/**
	 * Rebuilds the stored state as ReadTSConfiguration does, including the 10000 fallback, so an
	 * unedited form compares equal. Example: nothing stored, the user ticks the box and types
	 * nothing. Then old_check false differs from new_check true, the dialog appears, and saving
	 * clears the name again.
	 */
	private void CheckIfConfigChanged() {
		String old_name = TerminalServerHelper.GetTSClientAppendixQueue();
		boolean old_check = !old_name.isEmpty();
		boolean old_client_only_check = TerminalServerHelper.IsTSClientOnly();

		int old_port = 10000;
		try {
			old_port = SignatureOperationXmlHelper.GetProcilonServicePort();
		} catch (Exception ex) {

		}

		int new_port = m_TSPortNummerEdit.GetCurrentValue();
		boolean new_client_only_check = m_TSClientOnlyCheck.IsChecked();

		String new_name = m_TSClientNameEdit.GetTrimText();
		boolean new_check = m_TSClientCheck.IsChecked();

		if(old_check != new_check || !old_name.equals(new_name) || (new_port!=old_port) || (new_client_only_check != old_client_only_check)) {
			Ergebnis ergebnis = SwingMessageDialog.Do(TerminalServerPropPage.me_konfiguration_anderen());
			if (ergebnis == Ergebnis.Button1) {
				SaveTSClientConfiguration();
			} 
			else if (ergebnis == Ergebnis.Button2)
				RollbackConfiguration(old_check, old_name);			
		}		
	}

	@Override
	public void OnActivate() {
		OnTSClientCheck();		
	}
	
}
