/*
 * Shows a three-button start dialog and records which button closed it. The office and demo
 * buttons store their negative flag and accept; the end button stores 0 and rejects. After the
 * dialog returns, callers read the result through IsKanzlei or IsDemo.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;

import javax.swing.JDialog;

public class ErsteAnmeldungDialog extends Ui_ErsteAnmeldungDialog {
    static final int FLAG_KANZLEI_BUTTON = -1;
    static final int FLAG_DEMO_BUTTON = -2;
    static final int FLAG_ENDE_BUTTON = 0;

    ButtonControl m_kanzlei_button = new ButtonControl(fm_KanzleiButton);
    ButtonControl m_demo_button = new ButtonControl(fm_DemoButton);
    ButtonControl m_ende_button = new ButtonControl(fm_EndeButton);

    /**
     * Starts at 0, which equals FLAG_ENDE_BUTTON, so a dialog closed without a button click
     * reports neither Kanzlei nor Demo.
     */
    private int m_klick_inhalt = 0;

    public ErsteAnmeldungDialog() {
	m_kanzlei_button.ConnectClicked(this, "OnKanzlei()");
	m_demo_button.ConnectClicked(this, "OnDemo()");
	m_ende_button.ConnectClicked(this, "OnEnde()");
	SetFrameTitel("");
    }

    @Override
    public String GetTitel() {
	return "Herzlich willkommen bei Haufe Zenlatro";
    }

    public void OnKanzlei() {
	m_klick_inhalt = FLAG_KANZLEI_BUTTON;
	Accept();
    }

    public void OnDemo() {
	m_klick_inhalt = FLAG_DEMO_BUTTON;
	Accept();
    }

    public void OnEnde() {
	m_klick_inhalt = FLAG_ENDE_BUTTON;
	Reject();
    }

    public boolean IsKanzlei() {
	return m_klick_inhalt == FLAG_KANZLEI_BUTTON;
    }

    public boolean IsDemo() {
	return m_klick_inhalt == FLAG_DEMO_BUTTON;
    }

    @Override
    public JDialog GetWindow() {
	return GetParent();
    }
}
