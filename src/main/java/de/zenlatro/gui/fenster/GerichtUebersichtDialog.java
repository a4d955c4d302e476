/*
 * Shows the courts responsible for a location in a chosen branch of jurisdiction. The user picks a
 * country, types a PLZ or an Ort, optionally picks a street exception, and picks an entry in the
 * Rechtsweg combo. Every edit or combo activation ends in OnZustaendigkeitErmitteln. That method
 * derives one key from PlzInfo or from the street combo, then hands it to one SetRw method. The
 * SetRw method walks the instance chain through RechtswegInfo and fetches each court's info from
 * the network client manager. Up to four HTML fields are filled, and only those with a found court
 * are shown. All lookups depend on the shared country code m_land_kürzel.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.control.PlzControl;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.HtmlControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.util.SimplePopup;

import persistent.IObjectInfo;
import persistent.hilfsklassen.PlzInfo;

public class GerichtUebersichtDialog extends Ui_GerichtUebersichtDialog
{
	private static final long serialVersionUID = 1L;

	private static final String SEPARATOR_TEXT = "<html><span style= \"color:#666666;font-size:0.85em;\">%s   </html>";

	/**
	 * Returns its argument unchanged, so the instance labels receive the plain name passed in, or
	 * an empty string.
	 */
	private static String GetSeparatorText(String text)
	{
		return text;
	}

	ComboControl m_landCombo = new ComboControl(fm_LandCombo);
	ComboControl m_rechtswegCombo = new ComboControl(fm_RechtswegCombo);
	/**
	 * The street combo and its label are always shown or hidden together by CheckStrassen. A
	 * non-zero flag selected here overrides the key derived from PLZ and Ort.
	 */
	ComboControl m_strasseCombo = new ComboControl(fm_StrasseCombo);
	LabelControl m_strasseLabel = new LabelControl(fm_AusnahmeLabel);

	TextEditControl m_ortEdit = new TextEditControl(fm_OrtEdit);
	TextEditControl m_plzEdit = new TextEditControl(fm_PlzEdit);
	ButtonControl m_hilfeButton = new ButtonControl(fm_HilfeButton);
	ButtonControl m_okButton = new ButtonControl(fm_okButton);

	HtmlControl m_textInstanz1 = new HtmlControl(fm_TextInstanz1);
	HtmlControl m_textInstanz2 = new HtmlControl(fm_TextInstanz2);
	HtmlControl m_textInstanz3 = new HtmlControl(fm_TextInstanz3);
	HtmlControl m_textInstanzMahn = new HtmlControl(fm_TextInstanzMahn);

	/**
	 * Couples the PLZ and Ort edits for suggestions. Its country must be kept in step with
	 * m_land_kürzel, which OnLandChanged does.
	 */
	PlzControl m_plzControl = new PlzControl(m_plzEdit, m_ortEdit);

	/**
	 * ISO code of the selected country. Every PlzInfo and RechtswegInfo lookup is keyed by it, so
	 * it must be updated before any recomputation.
	 */
	private String m_land_kürzel = "";

	SwingHilfe m_hilfe = new SwingHilfe();

	public GerichtUebersichtDialog()
	{
		SetFrameTitel("Übersicht über Gerichte");

		SetToolbarHeight(38);

		m_eingabeControl.AddWidget(fm_LandCombo);
		m_eingabeControl.AddWidget(fm_OrtEdit);
		m_eingabeControl.AddWidget(fm_PlzEdit);
		m_eingabeControl.AddWidget(fm_StrasseCombo);
		m_eingabeControl.AddWidget(fm_RechtswegCombo);

		LaenderInfoHelper.FillLänderCombo(m_landCombo);

		m_landCombo.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO());

		// The constructor assigns the field directly here, but the OnLandChanged call at the end
		// overwrites it from the combo anyway.
		m_landCombo.ConnectActivated(this, "OnLandChanged()");
		m_land_kürzel = LaenderInfo.GetCurrentLandISO();

		// Hidden until a PLZ with exceptions is entered.
		m_strasseCombo.SetVisible(false);
		m_strasseLabel.SetVisible(false);

		m_ortEdit.ConnectTextEdited(this, "OnOrtEdited()");
		m_plzEdit.ConnectTextEdited(this, "OnPlzEdited()");
		// PLZ changes are wired twice. OnPlzEdited also clears Ort, while OnPlzChanged only
		// re-checks exceptions and recomputes without touching Ort.
		m_plzEdit.ConnectTextChanged(this, "OnPlzChanged()");

		m_ortEdit.ConnectFocusOut(this, "OnOrtFocusOut()");
		m_plzEdit.ConnectFocusOut(this, "OnPlzFocusOut()");

		// Both combos recompute on activation. The street selection and the Rechtsweg flag are
		// read fresh on each call.
		m_strasseCombo.ConnectActivated(this, "OnZustaendigkeitErmitteln()");

		m_plzControl.SupressPopup();

		RechtswegInfo.FillRechtswegComboSmall(m_rechtswegCombo);

		m_rechtswegCombo.ConnectActivated(this, "OnZustaendigkeitErmitteln()");

		m_okButton.ConnectClicked(this, "Reject()");

		m_textInstanz1.ConnectHyperlink();
		m_textInstanz2.ConnectHyperlink();
		m_textInstanz3.ConnectHyperlink();
		m_textInstanzMahn.ConnectHyperlink();

		// Must run after both combos are filled and all signals are connected.
		// OnZustaendigkeitErmitteln reads the Rechtsweg flag and the street flag, and PlzControl
		// needs the country before any suggestion.
		OnLandChanged();

		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Gericht.zustaendigkeiten"), m_hilfeButton);
	}

	public void OnLandChanged()
	{
		// Order matters: the country code is stored first, then passed to PlzControl, and only
		// then is the display recomputed with it.
		m_land_kürzel = m_landCombo.GetCurrentFlagText();
		m_plzControl.SetLand(m_land_kürzel);
		OnZustaendigkeitErmitteln();
	}

	/**
	 * PLZ and Ort act as alternative inputs: typing into one empties the other, so the lookup is
	 * driven by the field the user just edited. CheckStrassen runs before the recomputation so
	 * that the street combo matches the new PLZ when its flag is read.
	 */
	public void OnPlzEdited()
	{
		if (!m_ortEdit.GetText().isEmpty())
		{
			m_ortEdit.SetText("");
		}
		CheckStrassen();
		OnZustaendigkeitErmitteln();
	}

	/**
	 * If the PLZ is listed as an exception for the current country, the combo is rebuilt with a
	 * first entry of flag 0 ("Keine Ausnahme") plus one entry per street, each flagged with its
	 * court key. For example, two streets give three entries. Flag 0 means no override. Otherwise
	 * the combo is emptied and hidden, so a stale street key can't override the next lookup.
	 */
	private void CheckStrassen()
	{
		// Ausnahmen?
		String plz = m_plzEdit.GetText();
		PlzInfo plzinfo = PlzInfo.GetPlzInfo(m_land_kürzel);
		if (plzinfo.IsAusnahme(plz))
		{
			m_strasseCombo.SetVisible(true);
			m_strasseLabel.SetVisible(true);
			PlzInfo.PlzAusnahmeInfo ausnahmeInfo = plzinfo.GetAusnahme(plz);
			m_strasseCombo.Clear();
			m_strasseCombo.AppendFlag(0L, "Keine Ausnahme");
			for (int index = 0; index < ausnahmeInfo.Count(); index++)
			{
				m_strasseCombo.AppendFlag(ausnahmeInfo.GetGerichtKey(index), ausnahmeInfo.GetStrasseInfo(index));
			}
		}
		else
		{
			m_strasseLabel.SetVisible(false);
			m_strasseCombo.SetVisible(false);
			m_strasseCombo.Clear();
		}
	}

	public void OnPlzChanged()
	{
		CheckStrassen();
		OnZustaendigkeitErmitteln();
	}

	public void OnOrtEdited()
	{
		if (!m_plzEdit.GetText().isEmpty())
		{
			m_plzEdit.SetText("");
		}
		OnZustaendigkeitErmitteln();
	}

	/**
	 * When Ort is left while the PLZ is still empty and no popup is open, PlzControl is asked to
	 * propose a PLZ. The popup check keeps a second suggestion from opening over an existing one.
	 */
	public void OnOrtFocusOut()
	{
		if (m_plzEdit.GetText().isEmpty() && !SimplePopup.IsPopup())
		{
			m_plzControl.OnPlzVorschlag();
		}
	}

	/**
	 * Mirror of OnOrtFocusOut: leaving the PLZ with an empty Ort asks for an Ort suggestion.
	 */
	public void OnPlzFocusOut()
	{
		if (m_ortEdit.GetText().isEmpty() && !SimplePopup.IsPopup())
		{
			m_plzControl.OnOrtVorschlag();
		}
	}

	public void OnOrtChanged()
	{
		OnZustaendigkeitErmitteln();
	}

	/**
	 * The base key comes from PLZ, Ort and country. A non-zero street flag replaces it. For
	 * example, PlzInfo may return K while the street combo has S, not 0, selected; then S is used
	 * even when K is 0. A final key of 0 clears and hides all four fields. Otherwise the Rechtsweg
	 * flag selects the filling method: 0, 2, 3, 4, 8 or 11. Any other flag leaves the previous
	 * display as it is.
	 */
	public void OnZustaendigkeitErmitteln()
	{
		String plz = m_plzEdit.GetText();
		String ort = m_ortEdit.GetText();
		long agkey = PlzInfo.GetGerichtKey(plz, ort, m_land_kürzel);
		if (m_strasseCombo.GetCurrentFlag() != 0L)
		{
			agkey = m_strasseCombo.GetCurrentFlag();
		}
		if (agkey == 0L)
		{
			ClearAll();
		}
		else
		{
			// Rechtsweg-Kennung aus der Combo
			switch ((int) m_rechtswegCombo.GetCurrentFlag())
			{
				case 0:
					SetRwOrdentlich(agkey);
					break;

				case 2:
					SetRwArbeit(agkey);
					break;

				case 3:
					SetRwSozial(agkey);
					break;

				case 4:
					SetRwFinanz(agkey);
					break;

				case 8:
					SetRwVerwaltung(agkey);
					break;

				case 11:
					SetRwStaatsanwalt(agkey);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Resets all four HTML fields and their labels to empty and hides the fields. This is used
	 * when no key could be derived.
	 */
	void ClearAll()
	{
		m_textInstanz1.SetText("");
		m_textInstanz2.SetText("");
		m_textInstanz3.SetText("");
		m_textInstanzMahn.SetText("");

		fm_MahngerichtLabel.setText("");
		fm_ErsteInstanzLabel.setText("");
		fm_ZweiteInstanzLabel.setText("");
		fm_DritteInstanzLabel.setText("");
		SetActivate(m_textInstanzMahn, false);
		SetActivate(m_textInstanz1, false);
		SetActivate(m_textInstanz2, false);
		SetActivate(m_textInstanz3, false);
	}

	/**
	 * Only toggles visibility and never touches the text. That is why callers clear text
	 * separately when hiding a slot.
	 */
	void SetActivate(HtmlControl control, boolean activate)
	{
		control.SetVisible(activate);
	}

	/**
	 * Works directly on the base key. Levels 1 and 2 of its RechtswegInfo give the second and
	 * third instance, and GetMahnGKey gives the fourth slot. Each of the four infos is fetched
	 * separately, and each field is shown only if its info is non-null.
	 */
	void SetRwOrdentlich(long agkey)
	{
		RechtswegInfo reweinfo = RechtswegInfo.GetRechtswegInfo(agkey, m_land_kürzel);

		long lgkey = reweinfo.GetOberGerichtKey(1);
		long olgkey = reweinfo.GetOberGerichtKey(2);
		long mahnkey = reweinfo.GetMahnGKey();

		IObjectInfo agInfo = Network.GetClientManager().GetGerichtInfo(agkey);
		IObjectInfo lgInfo = Network.GetClientManager().GetGerichtInfo(lgkey);
		IObjectInfo olgInfo = Network.GetClientManager().GetGerichtInfo(olgkey);
		IObjectInfo mahnInfo = Network.GetClientManager().GetGerichtInfo(mahnkey);

		if (agInfo != null)
		{
			m_textInstanz1.SetText(agInfo.GetItemText(21319));
			fm_ErsteInstanzLabel.setText(GetSeparatorText("Amtsgericht"));
		}
		SetActivate(m_textInstanz1, agInfo != null);
		if (lgInfo != null)
		{
			m_textInstanz2.SetText(lgInfo.GetItemText(21319));
			fm_ZweiteInstanzLabel.setText(GetSeparatorText("Landgericht"));
		}
		SetActivate(m_textInstanz2, lgInfo != null);
		if (olgInfo != null)
		{
			m_textInstanz3.SetText(olgInfo.GetItemText(21319));
			fm_DritteInstanzLabel.setText(GetSeparatorText("Oberlandgericht"));
		}
		SetActivate(m_textInstanz3, olgInfo != null);
		if (mahnInfo != null)
		{
			m_textInstanzMahn.SetText(mahnInfo.GetItemText(21319));
			fm_MahngerichtLabel.setText(GetSeparatorText("Mahngericht"));
		}
		SetActivate(m_textInstanzMahn, mahnInfo != null);
	}

	/**
	 * Two-step lookup: the base key's RechtswegInfo yields the first-instance key, and that key's
	 * own RechtswegInfo yields levels 1 and 2 above it. This branch has no fourth slot, so that
	 * field is emptied and hidden.
	 */
	void SetRwArbeit(long agkey)
	{
		RechtswegInfo reweinfo = RechtswegInfo.GetRechtswegInfo(agkey, m_land_kürzel);

		long arb_key = reweinfo.GetArbGKey();

		reweinfo = RechtswegInfo.GetRechtswegInfo(arb_key, m_land_kürzel);

		long lag_key = reweinfo.GetOberGerichtKey(1);
		long bag_key = reweinfo.GetOberGerichtKey(2);

		IObjectInfo arb_info = Network.GetClientManager().GetGerichtInfo(arb_key);
		IObjectInfo lag_info = Network.GetClientManager().GetGerichtInfo(lag_key);
		IObjectInfo bag_info = Network.GetClientManager().GetGerichtInfo(bag_key);

		if (arb_info != null)
		{
			m_textInstanz1.SetText(arb_info.GetItemText(21319));
			fm_ErsteInstanzLabel.setText(GetSeparatorText("Arbeitsgericht"));
		}
		SetActivate(m_textInstanz1, arb_info != null);
		if (lag_info != null)
		{
			m_textInstanz2.SetText(lag_info.GetItemText(21319));
			fm_ZweiteInstanzLabel.setText(GetSeparatorText("Landesarbeitsgericht"));
		}
		SetActivate(m_textInstanz2, lag_info != null);
		if (bag_info != null)
		{
			m_textInstanz3.SetText(bag_info.GetItemText(21319));
			fm_DritteInstanzLabel.setText(GetSeparatorText("Bundesarbeitsgericht"));
		}
		SetActivate(m_textInstanz3, bag_info != null);
		m_textInstanzMahn.SetText("");
		fm_MahngerichtLabel.setText("");
		SetActivate(m_textInstanzMahn, false);
	}

	/**
	 * Same two-step chain as SetRwArbeit, starting from GetSozialGKey of the base key. The fourth
	 * slot is cleared and hidden.
	 */
	void SetRwSozial(long agkey)
	{
		RechtswegInfo reweinfo = RechtswegInfo.GetRechtswegInfo(agkey, m_land_kürzel);

		long soz_key = reweinfo.GetSozialGKey();

		reweinfo = RechtswegInfo.GetRechtswegInfo(soz_key, m_land_kürzel);

		long lsoz_key = reweinfo.GetOberGerichtKey(1);
		long bsoz_key = reweinfo.GetOberGerichtKey(2);

		IObjectInfo soz_info = Network.GetClientManager().GetGerichtInfo(soz_key);
		IObjectInfo lsoz_info = Network.GetClientManager().GetGerichtInfo(lsoz_key);
		IObjectInfo bsoz_info = Network.GetClientManager().GetGerichtInfo(bsoz_key);

		if (soz_info != null)
		{
			m_textInstanz1.SetText(soz_info.GetItemText(21319));
			fm_ErsteInstanzLabel.setText(GetSeparatorText("Sozialgericht"));
		}
		SetActivate(m_textInstanz1, soz_info != null);
		if (lsoz_info != null)
		{
			m_textInstanz2.SetText(lsoz_info.GetItemText(21319));
			fm_ZweiteInstanzLabel.setText(GetSeparatorText("Landessozialgericht"));
		}
		SetActivate(m_textInstanz2, lsoz_info != null);
		if (bsoz_info != null)
		{
			m_textInstanz3.SetText(bsoz_info.GetItemText(21319));
			fm_DritteInstanzLabel.setText(GetSeparatorText("Bundessozialgericht"));
		}
		SetActivate(m_textInstanz3, bsoz_info != null);
		m_textInstanzMahn.SetText("");
		fm_MahngerichtLabel.setText("");
		SetActivate(m_textInstanzMahn, false);
	}

	/**
	 * Same two-step chain, starting from GetVerwGKey. The fourth slot's label is set through
	 * GetSeparatorText("") and its field is hidden.
	 */
	void SetRwVerwaltung(long agkey)
	{
		RechtswegInfo reweinfo = RechtswegInfo.GetRechtswegInfo(agkey, m_land_kürzel);

		long verw_key = reweinfo.GetVerwGKey();

		reweinfo = RechtswegInfo.GetRechtswegInfo(verw_key, m_land_kürzel);

		long vgh_key = reweinfo.GetOberGerichtKey(1);
		long bverw_key = reweinfo.GetOberGerichtKey(2);

		IObjectInfo verw_info = Network.GetClientManager().GetGerichtInfo(verw_key);
		IObjectInfo vgh_info = Network.GetClientManager().GetGerichtInfo(vgh_key);
		IObjectInfo bverw_info = Network.GetClientManager().GetGerichtInfo(bverw_key);

		if (verw_info != null)
		{
			m_textInstanz1.SetText(verw_info.GetItemText(21319));
			fm_ErsteInstanzLabel.setText(GetSeparatorText("Verwaltungsgericht"));
		}
		SetActivate(m_textInstanz1, verw_info != null);
		if (vgh_info != null)
		{
			m_textInstanz2.SetText(vgh_info.GetItemText(21319));
			fm_ZweiteInstanzLabel.setText(GetSeparatorText("Verwaltungsgerichtshof"));
		}
		SetActivate(m_textInstanz2, vgh_info != null);
		if (bverw_info != null)
		{
			m_textInstanz3.SetText(bverw_info.GetItemText(21319));
			fm_DritteInstanzLabel.setText(GetSeparatorText("Bundesverwaltungsgericht"));
		}
		SetActivate(m_textInstanz3, bverw_info != null);
		m_textInstanzMahn.SetText("");
		fm_MahngerichtLabel.setText(GetSeparatorText(""));
		SetActivate(m_textInstanzMahn, false);
	}

	/**
	 * Same two-step chain, starting from GetStaatsanwaltKey, with the fourth slot cleared and
	 * hidden.
	 */
	void SetRwStaatsanwalt(long agkey)
	{
		RechtswegInfo reweinfo = RechtswegInfo.GetRechtswegInfo(agkey, m_land_kürzel);

		long sta_key = reweinfo.GetStaatsanwaltKey();

		reweinfo = RechtswegInfo.GetRechtswegInfo(sta_key, m_land_kürzel);

		long gsta_key = reweinfo.GetOberGerichtKey(1);
		long bsta_key = reweinfo.GetOberGerichtKey(2);

		IObjectInfo sta_info = Network.GetClientManager().GetGerichtInfo(sta_key);
		IObjectInfo gsta_info = Network.GetClientManager().GetGerichtInfo(gsta_key);
		IObjectInfo bsta_info = Network.GetClientManager().GetGerichtInfo(bsta_key);

		if (sta_info != null)
		{
			m_textInstanz1.SetText(sta_info.GetItemText(21319));
			fm_ErsteInstanzLabel.setText(GetSeparatorText("Staatsanwaltschaft"));
		}
		SetActivate(m_textInstanz1, sta_info != null);
		if (gsta_info != null)
		{
			m_textInstanz2.SetText(gsta_info.GetItemText(21319));
			fm_ZweiteInstanzLabel.setText(GetSeparatorText("Generalstaatsanwaltschaft"));
		}
		SetActivate(m_textInstanz2, gsta_info != null);
		if (bsta_info != null)
		{
			m_textInstanz3.SetText(bsta_info.GetItemText(21319));
			fm_DritteInstanzLabel.setText(GetSeparatorText("Bundesstaatsanwaltschaft"));
		}
		SetActivate(m_textInstanz3, bsta_info != null);
		m_textInstanzMahn.SetText("");
		fm_MahngerichtLabel.setText(GetSeparatorText(""));
		SetActivate(m_textInstanzMahn, false);
	}

	/**
	 * Only two levels exist here. The key from GetFinanzGKey fills the second slot and its level 1
	 * fills the third. The first and fourth slots are emptied and hidden.
	 */
	void SetRwFinanz(long agkey)
	{
		RechtswegInfo reweinfo = RechtswegInfo.GetRechtswegInfo(agkey, m_land_kürzel);

		long finanz_key = reweinfo.GetFinanzGKey();
		reweinfo = RechtswegInfo.GetRechtswegInfo(finanz_key, m_land_kürzel);

		long bfinanz_key = reweinfo.GetOberGerichtKey(1);

		IObjectInfo finanz_info = Network.GetClientManager().GetGerichtInfo(finanz_key);
		IObjectInfo bfinanz_info = Network.GetClientManager().GetGerichtInfo(bfinanz_key);

		if (finanz_info != null)
		{
			m_textInstanz2.SetText(finanz_info.GetItemText(21319));
			fm_ZweiteInstanzLabel.setText(GetSeparatorText("Finanzgericht"));
		}
		SetActivate(m_textInstanz2, finanz_info != null);
		if (bfinanz_info != null)
		{
			m_textInstanz3.SetText(bfinanz_info.GetItemText(21319));
			fm_DritteInstanzLabel.setText(GetSeparatorText("Bundesfinanzhof"));
		}
		SetActivate(m_textInstanz3, bfinanz_info != null);
		m_textInstanz1.SetText("");
		fm_ErsteInstanzLabel.setText(GetSeparatorText(""));
		SetActivate(m_textInstanz1, false);

		m_textInstanzMahn.SetText("");
		fm_MahngerichtLabel.setText(GetSeparatorText(""));
		SetActivate(m_textInstanzMahn, false);
	}

	/**
	 * Returns an empty string. The visible title is set through SetFrameTitel in the constructor.
	 */
	@Override
	public String GetTitel()
	{
		return "";
	}
}
