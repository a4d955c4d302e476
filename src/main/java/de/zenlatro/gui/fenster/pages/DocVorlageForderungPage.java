/*
 * Edits the claim settings of a document template: combos for the claim filter, the displayed
 * amount, the account type and the calculation preset, plus checkboxes and text fields. All of
 * them are set up in Init and stored under numbered data keys of an IObjectInfo. SetVorlageInfo
 * fills the widgets from the record, resets edit tracking and then reapplies the visibility and
 * enable rules; GetVorlageInfo writes them back. The enable checkbox drives SetPageOn, which
 * passes on through SetForderungAuswahlCheckEnabled to CheckAufstellungVisible, while the claim
 * combo alone decides whether the exclusive checkbox is shown.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;

import persistent.IObjectInfo;

public class DocVorlageForderungPage extends Ui_DocVorlageForderungPage
{
	private static final String TEXT_FORDERUNG_VOREINSTELLUNG_KEINE="Keine Auswahl";
	private static final String TEXT_FORDERUNG_VOREINSTELLUNG_ALLE="Alle Forderungen";
	private static final String TEXT_FORDERUNG_OFFEN="Nur offene Forderungen";
	private static final String TEXT_FORDERUNG_HAUPT="Nur Hauptforderungen";
	private static final String TEXT_FORDERUNG_KOSTEN="Nur Kostenforderungen";
	private static final String TEXT_FORDERUNG_MAHNBESCHEID="Nur Mahnforderungen";

	private static final String TEXT_FORDERUNG_ANZEIGE_NOMINAL="Nominaler Betrag";
	private static final String TEXT_FORDERUNG_ANZEIGE_SALDO_MIT_ZINSEN="Saldo (mit Zinsen)";
	private static final String TEXT_FORDERUNG_ANZEIGE_SALDO_OHNE_ZINSEN="Saldo (ohne Zinsen)";
	
	private static final String TEXT_FOKO = "Forderungskonto";
	private static final String TEXT_SCHUKO = "Schuldenkonto";
	
	/**
	 * Flag values of the account type combo; only FLAG_SCHUKO is saved as true under key 1051, so
	 * every other stored state loads back as FLAG_FOKO.
	 */
	private static final long FLAG_FOKO = 0;
	private static final long FLAG_SCHUKO = 1;
	
	
	ComboControl m_fokotypCombo = new ComboControl(fm_KontotypCombo);
	ComboControl m_forderungCombo = new ComboControl(fm_ForderungCombo);
	ComboControl m_betragCombo = new ComboControl(fm_BetragCombo);
	CheckBoxControl m_anschaltCheck = new CheckBoxControl(fm_AnschaltCheck);
	CheckBoxControl m_forderungExklusivCheck = new CheckBoxControl(fm_ForderungExklusivCheck);
	CheckBoxControl m_zinsbeginMahndatenCheck = new CheckBoxControl(fm_MahndatenCheck);
	TextEditControl m_titelEdit = new TextEditControl(fm_TitelEdit);
	
	LabelControl m_label1Label = new LabelControl(fm_label1);
	LabelControl m_label2Label = new LabelControl(fm_label2);
	LabelControl m_label3Label = new LabelControl(fm_label3);
	

	CheckBoxControl m_forderungaufstellungCheck = new CheckBoxControl(fm_ForderungsaufstellungCheck);
	CheckBoxControl m_zinsenAusrechnenCheck = new CheckBoxControl(fm_ZinsenAusrechnenCheck);
	/**
	 * This is a combo; its flags 0, 1 and 2 are appended at the end of Init and stored under key
	 * 1050.
	 */
	ComboControl m_ausrechnenVoreinstellungCheck = new ComboControl(fm_VoreinstellungCombo);
	TextEditControl m_aufstellung_dokname_edit = new TextEditControl(fm_AufstellungDokNameEdit);
	TextEditControl m_aufstellung_ueberschrift_edit = new TextEditControl(fm_AufstellungUeberschriftEdit);
	LabelControl m_dokname_label = new LabelControl(fm_DokNameLabel);
	LabelControl m_ueberschrift_label = new LabelControl(fm_UeberschriftLabel);
	
	

	public DocVorlageForderungPage()
	{
		Init();
	}
	
	public void Init()
	{
		// Only the title and the claim and amount combos are registered with the edit tracker that
		// SetVorlageInfo resets.
		m_eingabeControl.AddEditWidget(fm_TitelEdit);
		m_eingabeControl.AddEditWidget(fm_ForderungCombo);
		m_eingabeControl.AddEditWidget(fm_BetragCombo);

		// Flags 5 and 6 are the two presets for which OnForderungAuswahlChanged hides the
		// exclusive checkbox; the other flags show it.
		m_forderungCombo.AppendFlag(5, TEXT_FORDERUNG_VOREINSTELLUNG_KEINE);
		m_forderungCombo.AppendFlag(6, TEXT_FORDERUNG_VOREINSTELLUNG_ALLE);
		m_forderungCombo.AppendFlag(7, TEXT_FORDERUNG_OFFEN);
		m_forderungCombo.AppendFlag(8, TEXT_FORDERUNG_HAUPT);
		m_forderungCombo.AppendFlag(9, TEXT_FORDERUNG_KOSTEN);
		m_forderungCombo.AppendFlag(20, TEXT_FORDERUNG_MAHNBESCHEID);
		
		m_fokotypCombo.AppendFlag(FLAG_FOKO, TEXT_FOKO);
		m_fokotypCombo.AppendFlag(FLAG_SCHUKO, TEXT_SCHUKO);
		
		
		m_betragCombo.AppendFlag(10, TEXT_FORDERUNG_ANZEIGE_NOMINAL);
		m_betragCombo.AppendFlag(11, TEXT_FORDERUNG_ANZEIGE_SALDO_MIT_ZINSEN);
		m_betragCombo.AppendFlag(12, TEXT_FORDERUNG_ANZEIGE_SALDO_OHNE_ZINSEN);

		// --------------------------------------------------------
		// Signals:
		m_titelEdit.ConnectTextEdited(this, "OnPageChanged()");
		m_anschaltCheck.ConnectChecked(this, "OnPageChanged()");
		// Two slots share this signal: one marks the page changed, the other runs OnPageCheck so
		// the enable state of all dependent widgets follows the checkbox.
		m_anschaltCheck.ConnectChecked(this, "OnPageCheck()");
		m_betragCombo.ConnectActivated(this, "OnPageChanged()");
		m_forderungCombo.ConnectActivated(this, "OnPageChanged()");
		m_forderungCombo.ConnectActivated(this, "OnForderungAuswahlChanged()");
		m_fokotypCombo.ConnectActivated(this, "OnPageChanged()");
		
		m_forderungExklusivCheck.ConnectChecked(this, "OnPageChanged()");

		m_forderungaufstellungCheck.ConnectChecked(this, "OnPageChanged");
		// Toggling the statement checkbox also reruns OnPageCheck, which shows or hides the name
		// and heading fields through CheckAufstellungVisible.
		m_forderungaufstellungCheck.ConnectChecked(this, "OnPageCheck()");
		m_zinsenAusrechnenCheck.ConnectChecked(this, "OnPageChanged");
		m_ausrechnenVoreinstellungCheck.ConnectActivated(this, "OnPageChanged");
		m_ausrechnenVoreinstellungCheck.AppendFlag(0, "Nicht voreinstellen");
		m_ausrechnenVoreinstellungCheck.AppendFlag(1, "Voreinstellen");
		m_ausrechnenVoreinstellungCheck.AppendFlag(2, "Zwingend");
		
	}
	public void GetVorlageInfo(IObjectInfo docvorlageInfo) throws Exception
	{
		// Yes/no values are stored as text through StringHelper.JaNein, except keys 1049 and 1051,
		// which are stored as booleans; SetVorlageInfo has to read each key with the matching
		// getter.
		docvorlageInfo.SetDaten(939, StringHelper.JaNein(m_anschaltCheck.IsChecked()));
		docvorlageInfo.SetDaten(940, m_titelEdit.GetText());
		
		docvorlageInfo.SetDaten(941, m_forderungCombo.GetCurrentFlag());
		docvorlageInfo.SetDaten(943, m_betragCombo.GetCurrentFlag());
		docvorlageInfo.SetDaten(942, StringHelper.JaNein(m_forderungExklusivCheck.IsChecked()));
		docvorlageInfo.SetDaten(944, StringHelper.JaNein(m_forderungaufstellungCheck.IsChecked()));
		docvorlageInfo.SetDaten(1049, m_zinsenAusrechnenCheck.IsChecked());
		docvorlageInfo.SetDaten(1050, m_ausrechnenVoreinstellungCheck.GetCurrentFlag());
		
		// Both texts are trimmed before saving; while their fields are hidden,
		// CheckAufstellungVisible has cleared them.
		docvorlageInfo.SetDaten(945, m_aufstellung_dokname_edit.GetText().trim());
		docvorlageInfo.SetDaten(946, m_aufstellung_ueberschrift_edit.GetText().trim());
		// Stores true only for the Schuldenkonto flag; the combo flag itself is not saved.
		docvorlageInfo.SetDaten(1051, m_fokotypCombo.GetCurrentFlag() == FLAG_SCHUKO);
		
		// This option is kept as a named parameter rather than a numbered key, and when unchecked
		// the key is removed instead of being stored as false.
		if (m_zinsbeginMahndatenCheck.IsChecked())
			docvorlageInfo.SetParamBool("PAGE_FORDERUNG_ZINSMAHNDATEN", Boolean.TRUE);
		else
			docvorlageInfo.ClearParamKey("PAGE_FORDERUNG_ZINSMAHNDATEN");
		
	}

	public void SetVorlageInfo(IObjectInfo docvorlageInfo)
	{
		boolean anschalten = StringHelper.JaNein(docvorlageInfo.GetDatenText(939));
		m_anschaltCheck.SetChecked(anschalten);
		m_titelEdit.SetText(docvorlageInfo.GetDatenText(940));
		
		m_forderungCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(941));
		m_betragCombo.SetCurrentFlag(docvorlageInfo.GetDatenInt(943));
		
		boolean exklusiv = StringHelper.JaNein(docvorlageInfo.GetDatenText(942));
		m_forderungExklusivCheck.SetChecked(exklusiv);

		boolean forderungsaufstellung = StringHelper.JaNein(docvorlageInfo.GetDatenText(944));
		m_forderungaufstellungCheck.SetChecked(forderungsaufstellung);

		m_zinsenAusrechnenCheck.SetChecked(docvorlageInfo.GetDatenBool(1049));
		m_ausrechnenVoreinstellungCheck.SetCurrentFlag(docvorlageInfo.GetDatenInt(1050));
		m_zinsbeginMahndatenCheck.SetChecked(docvorlageInfo.GetParamBool("PAGE_FORDERUNG_ZINSMAHNDATEN"));

		m_aufstellung_dokname_edit.SetText(docvorlageInfo.GetDatenText(945));
		m_aufstellung_ueberschrift_edit.SetText(docvorlageInfo.GetDatenText(946));
		
		// Example: a stored true under key 1051 selects FLAG_SCHUKO (1); false selects FLAG_FOKO
		// (0).
		long fokotyp_flag = docvorlageInfo.GetDatenBool(1051) ? FLAG_SCHUKO : FLAG_FOKO;
		m_fokotypCombo.SetCurrentFlag(fokotyp_flag);
		
		// Runs after every widget is filled, so the loaded values become the baseline for the
		// tracked edit widgets.
		m_eingabeControl.ResetAllEdit();

		// Must come after the widgets are filled: for flags 5 or 6 the exclusive box may be
		// unchecked here, and OnPageCheck then enables and shows widgets based on the loaded
		// enable and statement state.
		OnForderungAuswahlChanged();
		OnPageCheck();
	}

	public void SetPageOn(boolean on)
	{
		// SetChecked is called only on a real change; when called from OnPageCheck the states
		// already match.
		if (m_anschaltCheck.IsChecked() != on)
		{
			m_anschaltCheck.SetChecked(on);
		}
		m_titelEdit.SetEnabled(on);
		SetForderungAuswahlCheckEnabled(on);
	}
	
	/**
	 * Enables or disables every claim widget together with the enable checkbox, then lets
	 * CheckAufstellungVisible decide the dependent statement fields.
	 */
	private void SetForderungAuswahlCheckEnabled(boolean enabled)
	{
		m_label1Label.SetEnabled(enabled);
		m_label2Label.SetEnabled(enabled);
		m_label3Label.SetEnabled(enabled);
		m_fokotypCombo.SetEnabled(enabled);
		m_forderungCombo.SetEnabled(enabled);
		m_zinsbeginMahndatenCheck.SetEnabled(enabled);
		m_zinsenAusrechnenCheck.SetEnabled(enabled);
		m_betragCombo.SetEnabled(enabled);
		m_forderungExklusivCheck.SetEnabled(enabled);
		m_forderungaufstellungCheck.SetEnabled(enabled);
		m_ausrechnenVoreinstellungCheck.SetEnabled(enabled);
		CheckAufstellungVisible(enabled);
	}
	
	private void CheckAufstellungVisible(boolean enabled)
	{
		// Example: page on but statement unchecked gives false, so the name and heading fields are
		// hidden and emptied; they show only when both are true.
		boolean aufstellung_enabled = m_forderungaufstellungCheck.IsChecked() && enabled;
		
		m_aufstellung_dokname_edit.SetVisible(aufstellung_enabled);
		m_aufstellung_ueberschrift_edit.SetVisible(aufstellung_enabled);
		m_ueberschrift_label.SetVisible(aufstellung_enabled);
		m_dokname_label.SetVisible(aufstellung_enabled);

		// Emptying the hidden fields keeps old names out of what GetVorlageInfo stores.
		if (aufstellung_enabled == false)
		{
			m_aufstellung_dokname_edit.SetText("");
			m_aufstellung_ueberschrift_edit.SetText("");
		}
	}
	
	public void OnPageCheck()
	{
		SetPageOn(m_anschaltCheck.IsChecked());
	}
	
	public void OnForderungAuswahlChanged()
	{
		// For the "Keine Auswahl" and "Alle Forderungen" presets the exclusive option is hidden,
		// its label blanked and its check removed, so it is saved as no.
		if ((m_forderungCombo.GetCurrentFlag() == 5) || (m_forderungCombo.GetCurrentFlag() == 6))
		{
			m_forderungExklusivCheck.SetVisible(false);
			m_forderungExklusivCheck.SetText("");
			m_forderungExklusivCheck.SetChecked(false);
		}
		else
		{
			m_forderungExklusivCheck.SetVisible(true);
			// Example: choosing "Nur offene Forderungen" labels the box "Nur offene Forderungen
			// zulassen".
			m_forderungExklusivCheck.SetText(m_forderungCombo.GetCurrentItemText()+" zulassen");
		}
	}

	@Override
	public String GetTitel()
	{
		return null;
	}

}
