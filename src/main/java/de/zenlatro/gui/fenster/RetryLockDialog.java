/*
 * Shows a waiting dialog while an object is locked and closes it by itself once the lock is
 * released. ShowRetryLockDialog builds the dialog and hands it the lock state. SetLockState
 * resolves the locked object, fills the labels and starts a one-second timer. Each tick of
 * OnWartezeit checks the lock and refreshes the elapsed seconds. The Cancel button rejects the
 * dialog, and both Accept and Reject stop the timer.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.LockState;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.ThreadHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;

public class RetryLockDialog extends Ui_RetryLockDialog {

	ButtonControl m_cancel_button = new ButtonControl(fm_ButtonCancel);
	LabelControl m_wartezeit_label = new LabelControl(fm_WartezeitLabel);
	LabelControl m_lockobjekt_label = new LabelControl(fm_ObjektLabel);
	LabelControl m_anwender_label = new LabelControl(fm_AnwenderLabel);
	LabelControl m_anwender_ext_label = new LabelControl(fm_AnwenderExtendet);
	/**
	 * Set in the constructor, so elapsed time counts from when the dialog is built, not from when
	 * the timer starts. For example, 2500 ms later the integer division gives 2 and the label
	 * reads "2 Sek.".
	 */
	long m_sek_start = 0;
	/**
	 * Fires every 1000 ms and calls OnWartezeit by its name as a string, so renaming that method
	 * breaks the connection.
	 */
	TimerControl m_sek_timer = new TimerControl(1000).ConnectTimer(this, "OnWartezeit()");
	
	IObjectInfo m_lockobject = null;
	
	/**
	 * Returns true only when the dialog ends with ok, which Accept does once the lock is gone.
	 * Cancelling, or an object that cannot be resolved, gives false.
	 */
	public static boolean ShowRetryLockDialog(LockState lockState) {
		RetryLockDialog dialog = new RetryLockDialog();
		dialog.SetLockState(lockState);
		return dialog.Exec() == SwingMyWizard.ReturnCode.ok;
	}
	
	private RetryLockDialog () {
		SetFrameTitel("Warte auf Freigabe");
		SetToolbarHeight(0);
		m_sek_start = System.currentTimeMillis();
		m_cancel_button.ConnectClicked(this, "Reject");
	}
	
	@Override
	public SwingMyWizard.ReturnCode Exec() {
		// If SetLockState could not resolve the object, the dialog is not shown and the timer was
		// never started. The caller simply gets cancel.
		if (m_lockobject == null)
			return SwingMyWizard.ReturnCode.cancel;
		
		return super.Exec();
	}
	
	private void SetLockState(LockState lockstate) {
		
		m_lockobject = Network.GetClientManager().GetObjectInfoFromZenlatroUID(lockstate.GetLockObjectUID());
		if (m_lockobject == null)
			return;
		
		m_lockobjekt_label.SetText(m_lockobject.GetItemText(5621));
		m_wartezeit_label.SetText("0 Sek.");
		
		// An empty service name means a user holds the lock. If that user is the one logged in
		// here, the lock is shown as held by a background process, together with the owning
		// thread's name.
		if (lockstate.GetLockOwnerServiceName().isEmpty() ) {
			ZenlatroUID user_uid = lockstate.GetLockOwnerUID();
			
			if (Network.GetClientManager().GetAnmeldeBearbeiter().GetZenlatroUID().equals(user_uid)) {
				m_anwender_label.SetText("Hintergrundprozess");
				long thread_id = lockstate.GetLockOwnerThreadID();
				m_anwender_ext_label.SetText(ThreadHelper.GetNameForID(thread_id));
			} else {
				// For another user, the user label keeps its previous text if the user cannot be
				// resolved. The extra label is cleared.
				IObjectInfo user = Network.GetClientManager().GetObjectInfoFromZenlatroUID(user_uid);
				if (user != null)
					m_anwender_label.SetText(user.GetItemText(17600));
				
				m_anwender_ext_label.SetText("");
			}
			
		} else {
			m_anwender_label.SetText(lockstate.GetLockOwnerServiceName());
		}
		
		// Started only after all labels are filled, and only for a resolved object.
		m_sek_timer.Start();
	}
	
	
	@Override
	public void Reject() {
		// Stops the timer before closing so that no further tick runs against a closed dialog.
		m_sek_timer.Stop();
		super.Reject();
	}
	
	@Override
	public void Accept() {
		m_sek_timer.Stop();
		super.Accept();
	}
	
	public void OnWartezeit() {
		
		if (m_lockobject == null)
			Reject();
		// Polls the object's lock state on every tick. As soon as it is unlocked, Accept closes
		// the dialog with ok.
		if (!m_lockobject.GetLockState().IsLocked())
			Accept();
		
		long wartezeit = (System.currentTimeMillis() - m_sek_start) / 1000;
		String wartezeit_text = StringHelper.Long(wartezeit);
		m_wartezeit_label.SetText(StringHelper.Format("%s Sek.", wartezeit_text));
	}
	


}
