/*
 * Edits one postal address in one of three forms chosen by the type combo: flag 0 is a deliverable
 * street address, 1 a PO box and 2 a large-customer postcode, each on its own stacked page. The
 * current type flag drives every read, write, validity check and focus choice, with unknown flags
 * falling back to the street form. SetAnschriftDTO fills the fields of the DTO's type, shows that
 * type's page and locks the type combo, while GetAnschriftDTO writes back only the fields of the
 * active type. The three country combos are kept in step, and the chosen country is passed to the
 * postcode control. A map button opens a location popup for the street address; its enabled state
 * and icon are recomputed whenever the street, town or postcode changes.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.control.PlzControl;
import de.zenlatro.gui.fenster.LocationPopup;
import de.zenlatro.jpa.helper.LocationMapHelper;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.swing.components.MessagePopup;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingSizeHelper;

import persistent.IObjectInfo;
import persistent.dto.AnschriftDTO;
import persistent.hilfsklassen.PlzInfo;

public class PersonAnschriftExtendPage extends Ui_PersonAnschriftExtendPage
{
	// ----------------------------------------------------------------
	protected static final String TEXT_ANSCHRIFT_NORMAL = "Zustellfähige Anschrift";

	protected static final String TEXT_ANSCHRIFT_POSTFACH = "Postfach";

	protected static final String TEXT_ANSCHRIFT_GROSSKUNDE = "Postleitzahl Großkunde";

	// ----------------------------------------------------------------
	StackControl m_anschriftTab = new StackControl(fm_AnschriftTab);

	ComboControl m_typCombo = new ComboControl(fm_TypCombo);

	ComboControl m_normalLandCombo = new ComboControl(fm_LandCombo);

	ComboControl m_postfachLandCombo = new ComboControl(fm_PostfachLand);

	ComboControl m_grosskundeLandCombo = new ComboControl(fm_GrosskundeLand);

	TextEditControl m_grosskundePlzEdit = new TextEditControl(fm_GrosskundePlz);

	TextEditControl m_grosskundeOrtEdit = new TextEditControl(fm_GrosskundeOrt);

	TextEditControl m_grosskundeZusatzEdit = new TextEditControl(fm_GrosskundeZusatz);

	TextEditControl m_postfachPlzEdit = new TextEditControl(fm_PostfachPlz);

	TextEditControl m_postfachZusatzEdit = new TextEditControl(fm_PostfachZusatz);

	TextEditControl m_postfachOrtEdit = new TextEditControl(fm_PostfachOrt);

	TextEditControl m_postfachPostfachEdit = new TextEditControl(fm_PostfachPostfach);

	TextEditControl m_plzEdit = new TextEditControl(fm_PlzEdit);

	TextEditControl m_zusatzEdit = new TextEditControl(fm_ZusatzEdit);

	TextEditControl m_ortEdit = new TextEditControl(fm_OrtEdit);

	TextEditControl m_strasseEdit = new TextEditControl(fm_StrasseEdit);

	// PLZ-Datensatz
	PlzInfo m_plzInfo = null;

	// PLZ-Kontrolle für das PLZ- und das Ortsfeld
	PlzControl m_plzControl = new PlzControl(m_plzEdit, m_ortEdit);

	// Landkürzel
	String m_land_kürzel = "";

	/**
	 * Map button for the street address; SetTyp disables it for the PO-box and large-customer
	 * types.
	 */
	ButtonControl m_location_button = new ButtonControl(fm_LocationButton);
	// ----------------------------------------------------------------
	public PersonAnschriftExtendPage()
	{
		InitPage();
	}

	// ----------------------------------------------------------------
	private void InitPage()
	{

		// alle Editfelder dem Eingabeckecker bekannt machen
		m_eingabeControl.AddEditWidget(fm_StrasseEdit);
		// The edits of all three pages are registered, not only those of the visible one.
		m_eingabeControl.AddEditWidget(fm_PlzEdit);
		m_eingabeControl.AddEditWidget(fm_OrtEdit);
		m_eingabeControl.AddEditWidget(fm_ZusatzEdit);
		m_eingabeControl.AddEditWidget(fm_LandCombo);

		m_eingabeControl.AddEditWidget(fm_PostfachPostfach);
		m_eingabeControl.AddEditWidget(fm_PostfachPlz);
		m_eingabeControl.AddEditWidget(fm_PostfachOrt);
		m_eingabeControl.AddEditWidget(fm_PostfachZusatz);
		m_eingabeControl.AddEditWidget(fm_PostfachLand);

		m_eingabeControl.AddEditWidget(fm_GrosskundePlz);
		m_eingabeControl.AddEditWidget(fm_GrosskundeOrt);
		m_eingabeControl.AddEditWidget(fm_GrosskundeLand);
		m_eingabeControl.AddEditWidget(fm_GrosskundeZusatz);

		// Bei Ändern des Textes den Kartenknopf aktualisieren
		m_strasseEdit.ConnectTextEdited(this, "OnAddressChanged()");
		// Only the street page's street, town and postcode edits are connected, so changes on the
		// other pages never refresh the map button.
		m_ortEdit.ConnectTextEdited(this, "OnAddressChanged()");
		m_plzEdit.ConnectTextEdited(this, "OnAddressChanged()");

		// Adresse auf der Karte anzeigen
		m_location_button.ConnectClicked(this, "OnLocationButton()");

		// Typausallwahlcombo initialisieren
		m_typCombo.AppendFlag(0L, TEXT_ANSCHRIFT_NORMAL);
		m_typCombo.AppendFlag(1L, TEXT_ANSCHRIFT_POSTFACH);
		m_typCombo.AppendFlag(2L, TEXT_ANSCHRIFT_GROSSKUNDE);

		// Type 0 is preselected, and OnTypChanged is then called directly so the page and the map
		// button match it without waiting for a user selection.
		long default_selection = 0L;

		m_typCombo.SetCurrentFlag(default_selection);
		m_typCombo.ConnectActivated(this, "OnTypChanged()");

		// die default-Seite setzen
		OnTypChanged();

		// ----------------------  Anschrift --------------------------
		m_anschriftTab.AddComponent(fm_PageGrosskunde, "PageGrosskunde");
		// Each page is registered with its component and a name so that ShowPage can switch
		// between them.
		m_anschriftTab.AddComponent(fm_PageNormal, "PageNormal");
		m_anschriftTab.AddComponent(fm_PagePostfach, "PagePostfach");

		InitNormal();
		InitPostfach();
		InitGrosskunde();
	}

	// ----------------------------------------------------------------
	private void InitNormal()
	{
		// Länder initialisieren
		LaenderInfoHelper.FillLänderCombo(m_normalLandCombo);

		// Das aktuelle Land setzen
		m_normalLandCombo.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO());

		// wenn das Land geändert wird, auch die anderen Länderzeilen ändern
		m_normalLandCombo.ConnectActivated(this, "OnNormalLandChanged()");
	}

	// ----------------------------------------------------------------
	private void InitGrosskunde()
	{
		LaenderInfoHelper.FillLänderCombo(m_grosskundeLandCombo);
		// Every country combo starts on the same current country, so the three agree before any
		// change handler runs.
		m_grosskundeLandCombo.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO());
		m_grosskundeLandCombo.ConnectActivated(this, "OnGrosskundeLandChanged()");
	}

	// ----------------------------------------------------------------
	private void InitPostfach()
	{
		// Länder initialisieren
		LaenderInfoHelper.FillLänderCombo(m_postfachLandCombo);
		// Das aktuelle Land setzen
		m_postfachLandCombo.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO());

		m_postfachLandCombo.ConnectActivated(this, "OnPostfachLandChanged()");
	}

	/**********************************************************************************
	 * Gibt zurück, ob irgendeine Anschrift erfasst wurde.
	 **********************************************************************************/
	public boolean IsAnschrift()
	{
		// The flag is cast to int; any value other than 1 or 2 is treated as a street address.
		switch ((int) m_typCombo.GetCurrentFlag())
		{
		case 0:
		default:
			// A street address counts as entered when the street, town or postcode is non-blank
			// after trimming; the extra-line edit and the country are ignored.
			return IsNormalAnschrift();
		case 1:
			return IsPostfachAnschrift();
		case 2:
			return IsGrosskundeAnschrift();
		}

	}

	/**********************************************************************************
	 * Mappt die Daten auf das passende Anschriftobjekt
	 **********************************************************************************/
	public void GetAnschriftInfo(IObjectInfo anschrift) throws Exception
	{
		// Expects a non-null object whose DTO is an AnschriftDTO; the filled DTO is set back on
		// the object afterwards.
		AnschriftDTO dto = (AnschriftDTO) anschrift.GetDTO();

		GetAnschriftDTO(dto);

		anschrift.SetDTO(dto);
	}

	/**********************************************************************************
	 * Mappt die Daten auf das passende Anschriftobjekt
	 **********************************************************************************/
	public void GetAnschriftDTO(AnschriftDTO dto)
	{

		// Only the active type's fields are written, and the others keep their values; for
		// example, a PO-box entry leaves dto.m_strasse untouched.
		switch ((int) m_typCombo.GetCurrentFlag())
		{
		case 0:
		default:
			GetNormalAnschriftDTO(dto);
			break;
		case 1:
			GetPostfachAnschriftDTO(dto);
			break;
		case 2:
			GetGrosskundeAnschriftDTO(dto);
			break;
		}
	}

	/**********************************************************************************
	 * Setzt die Eingabefelder aus der Anschrift.
	 **********************************************************************************/
	public void SetAnschriftInfo(IObjectInfo anschriftInfo)
	{
		if (anschriftInfo == null)
		{
			return;
		}

		SetAnschriftDTO((AnschriftDTO) anschriftInfo.GetDTO());
	}

	/**********************************************************************************
	 * Setzt die Eingabefelder und die passende Seite aus dem DTO.
	 **********************************************************************************/
	public void SetAnschriftDTO(AnschriftDTO dto)
	{
		// A null DTO fails here; SetAnschriftInfo guards only against a null info object.
		int anschrifttyp = dto.m_typ;

		m_typCombo.SetCurrentFlag(anschrifttyp);
		// After loading, the type combo is locked, so a stored address cannot change its type on
		// this page.
		m_typCombo.SetEnabled(false);

		switch (anschrifttyp)
		{
		case 0:
		default:
			SetNormalAnschriftDTO(dto);
			// Type 0 shows its page directly instead of calling SetTyp, so the map button's state
			// comes from CheckLocationButton in SetNormalAnschriftDTO rather than from SetTyp.
			m_anschriftTab.ShowPage(fm_PageNormal);
			break;
		case 1:
			SetPostfachAnschriftDTO(dto);
			SetTyp(1);
			break;
		case 2:
			SetGrosskundeAnschriftDTO(dto);
			SetTyp(2);
			break;
		}
		// Runs last, after the chosen page's fields and the type combo have all been set.
		m_eingabeControl.ResetAllEdit();
	}

	// ----------------------------------------------------------------
	@Override
	public void OnPageActivate()
	{
		// Focus goes to the first field of the active type's page; unknown flags focus the street
		// edit.
		switch ((int) m_typCombo.GetCurrentFlag())
		{
		case 0:
		default:
			m_strasseEdit.SetFocus();
			break;
		case 1:
			m_postfachPostfachEdit.SetFocus();
			break;
		case 2:
			m_grosskundePlzEdit.SetFocus();
			break;

		}

		OnPageChanged();
	}

	// ----------------------------------------------------------------
	public void OnTypChanged()
	{
		SetTyp((int) m_typCombo.GetCurrentFlag());
	}

	// ----------------------------------------------------------------
	public void SetTyp(int anschrift_typ)
	{
		// Types 1 and 2 disable the map button; 0 and any other value show the street page and
		// enable it.
		switch (anschrift_typ)
		{
		case 1:
			m_anschriftTab.ShowPage(fm_PagePostfach);
			m_location_button.SetEnabled(false);
			break;
		case 2:
			m_anschriftTab.ShowPage(fm_PageGrosskunde);
			m_location_button.SetEnabled(false);
			break;
		case 0:
		default:
			m_anschriftTab.ShowPage(fm_PageNormal);
			m_location_button.SetEnabled(true);
			break;
		}
	}

	// ----------------------------------------------------------------
	public void SetLandKürzel(String kürzel)
	{
		// A null code falls back to the street page's country combo; for example, loading a DTO
		// whose m_land_iso is null leaves the postcode control on that combo's current country.
		m_land_kürzel = kürzel != null ? kürzel : m_normalLandCombo.GetCurrentFlagText();
		m_plzControl.SetLand(m_land_kürzel);
	}

	// ----------------------------------------------------------------
	public void OnNormalLandChanged()
	{
		// A change on any page is copied to the other two combos, so all three read alike and the
		// postcode control follows the new country.
		m_grosskundeLandCombo.SetCurrentFlagText(m_normalLandCombo.GetCurrentFlagText());
		m_postfachLandCombo.SetCurrentFlagText(m_normalLandCombo.GetCurrentFlagText());
		SetLandKürzel(m_normalLandCombo.GetCurrentFlagText());
	}

	// ----------------------------------------------------------------
	public void OnPostfachLandChanged()
	{
		m_grosskundeLandCombo.SetCurrentFlagText(m_postfachLandCombo.GetCurrentFlagText());
		m_normalLandCombo.SetCurrentFlagText(m_postfachLandCombo.GetCurrentFlagText());
		SetLandKürzel(m_postfachLandCombo.GetCurrentFlagText());
	}

	// ----------------------------------------------------------------
	public void OnGrosskundeLandChanged()
	{
		m_postfachLandCombo.SetCurrentFlagText(m_grosskundeLandCombo.GetCurrentFlagText());
		m_normalLandCombo.SetCurrentFlagText(m_grosskundeLandCombo.GetCurrentFlagText());
		SetLandKürzel(m_grosskundeLandCombo.GetCurrentFlagText());
	}

	// ----------------------------------------------------------
	public void OnLocationButton()
	{
		LocationPopup locationPopup = new LocationPopup();

		locationPopup.SetAddress(GetAddress());

		// The popup is anchored to the map button and shows the current street address.
		MessagePopup popup = new MessagePopup(m_location_button.GetComponent(), locationPopup, MessagePopup.Modus.PfeilLinks);

		popup.SetLocation(SwingSizeHelper.PI_16, SwingSizeHelper.PI_16);

		popup.SetRound(16.0F, 16);

		// When the popup closes, a timer calls CheckLocationButton, which recomputes the button's
		// icon from LocationMapHelper.
		popup.ConnectClose(() -> new TimerControl(1000, 1).Start(() -> CheckLocationButton()));

		popup.show();
	}

	// ----------------------------------------------------------
	private String GetAddress()
	{
		// Uses only the street page's fields and the country's display text rather than its code,
		// with the town before the postcode; street "S", town "O", postcode "P" and country "L"
		// give "S, O P, L".
		return StringHelper.Format( //
			"%s, %s %s, %s",
			new Object[]
			{
				m_strasseEdit.GetText().trim(), // Text1
				m_ortEdit.GetText().trim(), // Text2
				m_plzEdit.GetText().trim(), // Text3
				m_normalLandCombo.GetCurrentItemText()// Text4
			});

	}

	// ----------------------------------------------------------------
	public void OnAddressChanged()
	{
		CheckLocationButton();
		OnPageChanged();
	}

	private void CheckLocationButton()
	{
		String ort_text = GetAddress();

		// The enabled state depends only on whether the street page has content, not on the
		// current type; the icon shows whether LocationMapHelper knows this address string.
		m_location_button.SetEnabled(IsNormalAnschrift());

		fm_LocationButton.setEnabledUri( //
			LocationMapHelper.IsMapped(ort_text) ? LocationMapHelper.SVG_MAPPED : LocationMapHelper.SVG_UNMAPPED);

		fm_LocationButton.repaint();
	}

	// -------------------------------------------------------
	private void GetNormalAnschriftDTO(AnschriftDTO dto)
	{
		// All text is trimmed, and the country is stored as the combo's flag text, which is the
		// code the Set methods select by.
		dto.m_typ = 0;
		dto.m_strasse = m_strasseEdit.GetText().trim();
		dto.m_ort = m_ortEdit.GetText().trim();
		dto.m_plz = m_plzEdit.GetText().trim();
		dto.m_co = m_zusatzEdit.GetText().trim();
		dto.m_land_iso = m_normalLandCombo.GetCurrentFlagText();
	}

	// -------------------------------------------------------
	private void SetNormalAnschriftDTO(AnschriftDTO dto)
	{
		// ----------- Seitentyp Normal --------------------------
		String landkürzel = dto.m_land_iso;
		m_normalLandCombo.SetCurrentFlagText(landkürzel);
		// The country combo is set before the text edits, and SetLandKürzel passes the country to
		// the postcode control; the map button is then rechecked for the loaded address.
		SetLandKürzel(landkürzel);
		m_strasseEdit.SetText(dto.m_strasse);
		m_ortEdit.SetText(dto.m_ort);
		m_plzEdit.SetText(dto.m_plz);
		m_zusatzEdit.SetText(dto.m_co);
		CheckLocationButton();
	}

	public boolean IsNormalAnschrift()
	{
		return m_strasseEdit.GetText().trim().isEmpty() == false //
			|| m_ortEdit.GetText().trim().isEmpty() == false //
			|| m_plzEdit.GetText().trim().isEmpty() == false;
	}

	private void GetPostfachAnschriftDTO(AnschriftDTO dto)
	{
		// The PO-box number is stored in m_postfach and m_strasse is left as it was.
		dto.m_typ = 1;
		dto.m_postfach = m_postfachPostfachEdit.GetText().trim();
		dto.m_ort = m_postfachOrtEdit.GetText().trim();
		dto.m_plz = m_postfachPlzEdit.GetText().trim();
		dto.m_co = m_postfachZusatzEdit.GetText().trim();
		dto.m_land_iso = m_postfachLandCombo.GetCurrentFlagText();
	}

	// ----------------------------------------------------------------
	private void SetPostfachAnschriftDTO(AnschriftDTO dto)
	{
		// ----------- Seitentyp Postfach --------------------------
		String landkürzel = dto.m_land_iso;

		// Mirrors SetNormalAnschriftDTO, except that the map button is not rechecked here.
		m_postfachLandCombo.SetCurrentFlagText(landkürzel);
		SetLandKürzel(landkürzel);
		m_postfachPostfachEdit.SetText(dto.m_postfach);
		m_postfachOrtEdit.SetText(dto.m_ort);
		m_postfachPlzEdit.SetText(dto.m_plz);
		m_postfachZusatzEdit.SetText(dto.m_co);
	}

	public boolean IsPostfachAnschrift()
	{
		// A PO-box address counts as entered when the box number, town or postcode is non-blank;
		// the extra line is ignored.
		return m_postfachPostfachEdit.GetText().trim().isEmpty() == false //
			|| m_postfachOrtEdit.GetText().trim().isEmpty() == false //
			|| m_postfachPlzEdit.GetText().trim().isEmpty() == false;
	}

	// ----------------------------------------------------------------
	private void GetGrosskundeAnschriftDTO(AnschriftDTO dto)
	{
		// A large-customer address has no street or box number, so only town, postcode, extra line
		// and country are written.
		dto.m_typ = 2;
		dto.m_ort = m_grosskundeOrtEdit.GetText().trim();
		dto.m_plz = m_grosskundePlzEdit.GetText().trim();
		dto.m_co = m_grosskundeZusatzEdit.GetText().trim();
		dto.m_land_iso = m_grosskundeLandCombo.GetCurrentFlagText();
	}

	// ----------------------------------------------------------------
	private void SetGrosskundeAnschriftDTO(AnschriftDTO dto)
	{
		// --------------- Seitentyp Großkunde --------------------------
		String landkürzel = dto.m_land_iso;

		m_grosskundeLandCombo.SetCurrentFlagText(landkürzel);
		SetLandKürzel(landkürzel);
		m_grosskundeOrtEdit.SetText(dto.m_ort);
		m_grosskundePlzEdit.SetText(dto.m_plz);
		m_grosskundeZusatzEdit.SetText(dto.m_co);
	}

	public boolean IsGrosskundeAnschrift()
	{
		// Only the postcode and town count here; the extra line alone does not make this address
		// count as entered.
		return m_grosskundePlzEdit.GetText().trim().isEmpty() == false //
			|| m_grosskundeOrtEdit.GetText().trim().isEmpty() == false;

	}

	// ---------------------------------------------------------------
	@Override
	public String GetTitel()
	{
		return "Eingabe einer Anschrift";
	}

	public String GetStrasse()
	{
		// Returns the street text untrimmed, unlike the DTO methods.
		return m_strasseEdit.GetText();
	}

	// ---------------------------------------------------------------
}
