/*
 * Edits the basic data of a claim account: name, currency, account type, joint-debt flag, inactive
 * flag and interest method. SetFokoInfo copies stored values into the controls, resets edit
 * tracking and applies the type rules; GetFokoInfo writes the current values back under a
 * different set of field numbers. OnCheckCheck sets which checkboxes can be used for the chosen
 * type, and proceeding is blocked only by a blank name.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import persistent.IObjectInfo;

public class FokoNamePage extends de.zenlatro.gui.fenster.pages.Ui_FokoNamePage
{
	private static final String	TEXT_AKTUELLE_WÄHRUNG		= "aktuelle Währung";
	/**
	 * Flag of the extra first currency entry that Init preselects; since GetFokoInfo stores the
	 * entry text, leaving it selected stores TEXT_AKTUELLE_WÄHRUNG.
	 */
	private static final long	FLAG_AKTUELLE_WÄHRUNG		= -123;

	private static final String	TEXT_TYP_FORDERUNGSKONTO	= "Forderungskonto";
	private static final String	TEXT_TYP_SCHULDENKONTO		= "Schuldenkonto";
	private static final String	TEXT_TYP_BERECHNUNGSKONTO	= "internes Berechnungskonto";

	ComboControl				m_waehrungCombo;
	ComboControl				m_kontotypCombo;
	TextEditControl				m_bezeichnungEdit;
	CheckBoxControl				m_gesamtSchuldnerCheck;
	CheckBoxControl				m_inaktivCheck;
	LabelControl				m_inaktivLabel;
	LabelControl				m_akteLabel;
	ComboControl				m_zinsmethodeCombo;

	public FokoNamePage()
	{
		m_waehrungCombo = new ComboControl(fm_WaehrungCombo);
		m_kontotypCombo = new ComboControl(fm_KontoTypCombo);
		m_bezeichnungEdit = new TextEditControl(fm_BezeichnungEdit);
		m_gesamtSchuldnerCheck = new CheckBoxControl(fm_GesamtschuldnerCheck);
		m_inaktivCheck = new CheckBoxControl(fm_InaktivCheck);
		m_inaktivLabel = new LabelControl(fm_InaktivLabel);
		m_akteLabel = new LabelControl(fm_AkteLabel);
		m_zinsmethodeCombo = new ComboControl(fm_ZinsMethodeCombo);

		Init();
	}

	public void Init()
	{
		// Only name, currency and type are registered with the inherited input control; the
		// checkboxes and the interest method are not.
		m_eingabeControl.AddEditWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddEditWidget(fm_WaehrungCombo);
		m_eingabeControl.AddEditWidget(fm_KontoTypCombo);

		m_waehrungCombo.AppendFlag(FLAG_AKTUELLE_WÄHRUNG,
				TEXT_AKTUELLE_WÄHRUNG);
		LaenderInfoHelper.FillWährungCombo(m_waehrungCombo);
		m_waehrungCombo.SetCurrentFlag(FLAG_AKTUELLE_WÄHRUNG);

		// Flags 0, 1 and 2 are what OnCheckCheck and GetFokoTyp compare against and what is stored
		// in field 8704.
		m_kontotypCombo.AppendFlag(0L,
				TEXT_TYP_FORDERUNGSKONTO);
		m_kontotypCombo
				.AppendFlag(1L, TEXT_TYP_SCHULDENKONTO);
		m_kontotypCombo.AppendFlag(2L,
				TEXT_TYP_BERECHNUNGSKONTO);

		// List order differs from flag order and the flag is what gets stored: choosing the second
		// entry, act/365, writes 0 to field 8723.
		m_zinsmethodeCombo
				.AppendFlag(
						1L,
						"Tagesgenau (act/act)");
		m_zinsmethodeCombo
				.AppendFlag(
						0L,
						"Englische Methode (act/365)");
		m_zinsmethodeCombo
				.AppendFlag(
						2L,
						"Eurozinsmethode (act/360)");

		m_kontotypCombo.ConnectActivated(this, "OnCheckCheck()");
		m_gesamtSchuldnerCheck.SetChecked(true);
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()");
	}

	public void ConnectKontotypChanged(Object receiver, String slot)
	{
		m_kontotypCombo.ConnectActivated(receiver, slot);
	}

	public void SetAkteInfo(IObjectInfo akteinfo)
	{
		m_akteLabel.SetText(akteinfo.GetItemText(5601));
	}

	public void SetFokoInfo(IObjectInfo fokoinfo)
	{
		IObjectInfo akteinfo = fokoinfo.GetDatenObject(9906);
		SetAkteInfo(akteinfo);

		m_bezeichnungEdit.SetText(fokoinfo.GetDatenText(9914));
		m_waehrungCombo.SetCurrentFlagText(fokoinfo.GetDatenText(9915));
		m_gesamtSchuldnerCheck.SetChecked(fokoinfo
				.GetDatenBool(9913));
		m_kontotypCombo.SetCurrentFlag(fokoinfo.GetDatenInt(9904));
		// The checkbox shows the inverse of the stored flag: a stored true appears unchecked, and
		// GetFokoInfo writes the negation back, so an untouched box keeps the value.
		m_inaktivCheck.SetChecked(!fokoinfo.GetDatenBool(9905));
		m_zinsmethodeCombo
				.SetCurrentFlag(fokoinfo.GetDatenInt(9936));

		// Edit tracking is reset after loading so the loaded values count as unchanged;
		// OnCheckCheck then applies the rules for the loaded type.
		m_eingabeControl.ResetAllEdit();
		OnCheckCheck();
	}

	public void GetFokoInfo(IObjectInfo fokoinfo) throws Exception
	{
		fokoinfo.SetDaten(8712, m_bezeichnungEdit.GetText().trim());
		fokoinfo.SetDaten(8713, m_waehrungCombo.GetCurrentFlagText());
		fokoinfo.SetDaten(8711,
				m_gesamtSchuldnerCheck.IsChecked());
		fokoinfo.SetDaten(8704, m_kontotypCombo.GetCurrentFlag());
		fokoinfo.SetDaten(8705, !m_inaktivCheck.IsChecked());
		fokoinfo.SetDaten(8723,
				m_zinsmethodeCombo.GetCurrentFlag());
	}

	/**
	 * Type 2 forces the joint-debt box off and disables it; type 0 and every other flag enable
	 * both boxes and set the inactive label.
	 */
	public void OnCheckCheck()
	{
		int kontotyp = (int) m_kontotypCombo.GetCurrentFlag();

		// internes Berechnungskonto
		if (kontotyp == 2)
		{
			m_gesamtSchuldnerCheck.SetChecked(false);
			m_inaktivCheck.SetEnabled(true);
			m_gesamtSchuldnerCheck.SetEnabled(false);
		}
		// Forderungskonto
		else if (kontotyp == 0)
		{
			m_inaktivCheck.SetEnabled(true);
			m_gesamtSchuldnerCheck.SetEnabled(true);
			m_inaktivLabel
					.SetText("<html><span style=\"font-size:0.95em; color:#444444\">Das Forderungskonto ist <u>nicht</u> aktiv</html>");
		}
		else
		{
			m_inaktivCheck.SetEnabled(true);
			m_gesamtSchuldnerCheck.SetEnabled(true);
			m_inaktivLabel
					.SetText("<html><span style=\"font-size:0.95em; color:#444444\">Das Forderungskonto ist <u>nicht</u> aktiv</html>");
		}
		OnPageChanged();
	}

	public int GetFokoTyp()
	{
		return (int) m_kontotypCombo.GetCurrentFlag();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// A name of only spaces counts as empty, matching the trim GetFokoInfo applies before
		// storing.
		if (m_bezeichnungEdit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(),
					"Bitte geben Sie eine Bezeichnung für das Forderungskonto ein");
	}

	@Override
	public String GetTitel()
	{
		return null;
	}

	public void SetSchuldenkonto()
	{
		// Selects type 1 as if the user had chosen it; OnPageChanged then fires a second time,
		// since OnCheckCheck already calls it.
		m_kontotypCombo.SetCurrentFlag(1L);
		m_eingabeControl.ResetAllEdit();
		OnCheckCheck();
		OnPageChanged();
	}

}
