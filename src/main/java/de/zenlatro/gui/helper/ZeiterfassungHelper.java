package de.zenlatro.gui.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.fenster.ZeiterfassungAutoDialog;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.SwingMyAction;

import java.util.List;

import persistent.DezernatParam;
import persistent.IObjectInfo;

/**
 * Keeps the one window of the automatic time recording (ZeiterfassungAutoDialog): it is created
 * when the recording is switched on and disposed when it is switched off. While it is closed,
 * every Akte may be closed and every shortcut is allowed. Also recommends the hourly rate for a
 * time entry.
 */
public class ZeiterfassungHelper {

	private static final ZeiterfassungHelper s_helper = new ZeiterfassungHelper();

	private ZeiterfassungAutoDialog m_dialog = null;
	private ButtonControl m_zeit_button = null;

	/**
	 * The rates that make up the recommendation (all in cents, 0 = none): the time template's,
	 * the Bearbeiter's in the Akte (its Dezernat), the Akte's and the Bearbeiter's general rate.
	 */
	public static class StundensatzVorschlag {
		public long vorlage = 0;
		public long bearbeiter_akte = 0;
		public long akte = 0;
		public long bearbeiter_generell = 0;

		/** The first rate set, in the order template, Bearbeiter in the Akte, Akte, Bearbeiter. */
		public long get_vorschlag() {
			for (long stundensatz : new long[] { vorlage, bearbeiter_akte, akte, bearbeiter_generell })
				if (stundensatz > 0)
					return stundensatz;
			return 0;
		}
	}

	public static ZeiterfassungHelper GetZeiterfassungHelper() {
		return s_helper;
	}

	public static long GetRecommendStundensatz(IObjectInfo akte, IObjectInfo bearbeiter, IObjectInfo zeitvorlage) {
		return GetRecommendStundensatzParam(akte, bearbeiter, zeitvorlage).get_vorschlag();
	}

	public static StundensatzVorschlag GetRecommendStundensatzParam(IObjectInfo akte, IObjectInfo bearbeiter, IObjectInfo zeitvorlage) {
		StundensatzVorschlag vorschlag = new StundensatzVorschlag();
		if (zeitvorlage != null)
			vorschlag.vorlage = zeitvorlage.GetDatenLong(12700);
		if (bearbeiter != null)
			vorschlag.bearbeiter_generell = bearbeiter.GetDatenLong(16202);
		if (akte != null) {
			vorschlag.akte = akte.GetDatenLong(9647);
			List<DezernatParam> dezernat_list = akte.GetDataInfo(9661).GetDezernatParamList();
			if (bearbeiter != null && dezernat_list != null) {
				ZenlatroUID bearbeiter_uid = bearbeiter.GetZenlatroUID();
				for (DezernatParam param : dezernat_list) {
					if (param.get_bearbeiter_uid().equals(bearbeiter_uid) && param.get_stundensatz() > 0) {
						vorschlag.bearbeiter_akte = param.get_stundensatz();
						break;
					}
				}
			}
		}
		return vorschlag;
	}

	/** The button of the main window that shows whether the recording is switched on. */
	public void SetZeiterfassungButton(ButtonControl zeit_button) {
		m_zeit_button = zeit_button;
		UpdateButton();
	}

	private ZeiterfassungAutoDialog GetDialog() {
		if (m_dialog == null) {
			m_dialog = new ZeiterfassungAutoDialog(Rahmenfenster.GetRahmenfenster());
			m_dialog.ReadFensterPos();
			UpdateButton();
		}
		return m_dialog;
	}

	private void UpdateButton() {
		if (m_zeit_button != null)
			m_zeit_button.SetSelected(IsZeitOpen());
	}

	/** Opens the recording with the Akte as current entry; the time runs once it is started. */
	public void AutoZeiterfassungEin(IObjectInfo akte) {
		ZeiterfassungAutoDialog dialog = GetDialog();
		dialog.Show();
		dialog.SetCurrentAkte(akte);
		dialog.ToFront();
	}

	/** Opens the recording and starts a time without an Akte. */
	public void AutoZeiterfassungRun() {
		ZeiterfassungAutoDialog dialog = GetDialog();
		dialog.Show();
		dialog.StartLeer();
	}

	/** Opens the recording with a stored time entry, to continue it. */
	public void AutoZeiterfassungFortführen(IObjectInfo zeiteinheit) {
		ZeiterfassungAutoDialog dialog = GetDialog();
		dialog.Show();
		dialog.SetCurrentZeiteinheit(zeiteinheit);
		dialog.ToFront();
	}

	/** Switches the recording off: the window is closed and forgotten. */
	public void AutoZeiterfassungAus() {
		if (m_dialog == null)
			return;
		ZeiterfassungAutoDialog dialog = m_dialog;
		m_dialog = null;
		dialog.RememberFensterPos();
		dialog.Hide();
		dialog.Dispose();
		UpdateButton();
	}

	/** Shows the open recording (restored, in front). */
	public void AutoZeiterfassungToFront() {
		if (m_dialog == null)
			return;
		m_dialog.Show();
		m_dialog.ToFront();
	}

	/** Brings the open recording to the top, e.g. when it vetoes closing an Akte. */
	public void AutoZeiterfassungToTop() {
		AutoZeiterfassungToFront();
	}

	public boolean IsZeitOpen() {
		return m_dialog != null;
	}

	public boolean IsZeitAuto() {
		return m_dialog != null && m_dialog.IsZeitAuto();
	}

	public boolean IsZeitAuto(IObjectInfo akte) {
		return m_dialog != null && akte != null && m_dialog.IsZeitAuto(akte);
	}

	public boolean IsZeitAuto(IObjectInfo akte, IObjectInfo zeiteinheit) {
		return m_dialog != null && akte != null && zeiteinheit != null && m_dialog.IsZeitAuto(akte, zeiteinheit);
	}

	/** An Akte opened in the main window becomes selectable in the open recording. */
	public void AddAkte(IObjectInfo akte) {
		if (m_dialog != null)
			m_dialog.AddAkte(akte);
	}

	/** False while the recording still holds an unsaved time of the Akte the user keeps. */
	public boolean CanRemoveAkte(IObjectInfo akte) {
		return m_dialog == null || m_dialog.CanRemoveAkte(akte);
	}

	public boolean CanRemoveAllAkten() {
		return m_dialog == null || m_dialog.CanRemoveAllAkten();
	}

	public boolean IsShortCutAllowed(SwingMyAction action) {
		return m_dialog == null || m_dialog.IsShortCutAllowed(action);
	}
}
