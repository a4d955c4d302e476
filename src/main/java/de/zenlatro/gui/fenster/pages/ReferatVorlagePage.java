/*
 * Edits the general suggestions of a Referat template: file colour, legal route, procedure,
 * Stammblatt, page title, own folders and AZ short text. SetReferatVorlageInfo first calls
 * InitLand to refill the procedure and Stammblatt combos for the template's country, then selects
 * the stored values. GetReferatVorlageInfo writes the controls back. Folders are shown as a
 * sorted, duplicate-free comma list of display names and turned back into raw folder entries when
 * saved.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.StammblattHelper;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.EigeneOrdnerHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class ReferatVorlagePage extends Ui_ReferatVorlagePage
{
	private static final long FLAG__STANDARD__DATENFELD = -123L; // Flag für die Auswahl 'Allgemeine Einstellung' beim Stammblatt.
	
	private final ComboControl m_aktenfarbeCombo = new ComboControl(fm_ComboAktenfarbe);
	private final ComboControl m_rechtswegCombo = new ComboControl(fm_ComboRechtsweg);
	private final ComboControl m_verfahrenCombo = new ComboControl(fm_ComboVerfahren);
	private final ComboControl m_stammblatt_combo = new ComboControl(fm_StammblattCombo);
	private final TextEditControl m_seitentitel_edit = new TextEditControl(fm_Seitentitel);
	private final TextEditControl m_ordnername_edit = new TextEditControl(fm_OrdnerNameEdit);
	private final TextEditControl m_az_kuerzel_edit = new TextEditControl(fm_AZKuerzelEdit);
	
	/**
	 * Only the three combos are registered with m_eingabeControl. Colours and legal routes are
	 * filled once here, while procedure and Stammblatt lists depend on the country and are filled
	 * in InitLand.
	 */
	public ReferatVorlagePage()
	{
		m_eingabeControl.AddEditWidget(fm_ComboAktenfarbe);
		m_eingabeControl.AddEditWidget(fm_ComboRechtsweg);
		m_eingabeControl.AddEditWidget(fm_ComboVerfahren);
		KanzleiDaten.FillAktenFarbe(m_aktenfarbeCombo);
		RechtswegInfo.FillRechtswegComboBig(m_rechtswegCombo);
	}
	
	public void SetReferatVorlageInfo(IObjectInfo vorlageInfo)
	{		
		InitLand(vorlageInfo.GetDatenText(20307));		
		m_aktenfarbeCombo.SetCurrentFlag(vorlageInfo.GetDatenInt(21802));		
		// A stored procedure missing from the list is added as text so it is still shown.
		m_verfahrenCombo.SetCurrentItemOrAddText(vorlageInfo.GetDatenText(21801));		
		m_rechtswegCombo.SetCurrentFlag(vorlageInfo.GetDatenInt(21800));
		String stammblatt_name = vorlageInfo.GetDatenText(21803);
		// An empty name selects 'Allgemeine Einstellung'; otherwise the name is selected or added
		// as text.
		if (stammblatt_name.isEmpty())									{ m_stammblatt_combo.SetCurrentFlag(FLAG__STANDARD__DATENFELD); }
		else															{ m_stammblatt_combo.SetCurrentItemOrAddText(stammblatt_name); }		
		m_seitentitel_edit.SetText(vorlageInfo.GetDatenText(21804));	
		// eigene Ordner der Referatvorlage
		List<String> ordner_list = new LinkedList<String>(vorlageInfo.GetDatenStringList(21811)); // mit einer Kopie der Liste arbeiten
		m_ordnername_edit.SetText(GetShowOrdnerList(ordner_list));
		m_az_kuerzel_edit.SetText(vorlageInfo.GetDatenText(21812));
	}
	/**
	 * Maps each raw entry to its display name and drops duplicates through a set. Sorting fixes
	 * the order, since HashSet order is undefined: entries that map to B, A, B are joined by
	 * GetKommaList from the list A, B.
	 */
	private String GetShowOrdnerList(List<String> ordner_list)
	{
		HashSet<String> ordner_set = new HashSet<String>();
		for(String ordner_string : ordner_list) // Anzeigenamen der Ordner ohne doppelte Einträge
		{ ordner_string = EigeneOrdnerHelper.GetShowName(ordner_string); ordner_set.add(ordner_string); }
		List<String> sort_ordner_list = new LinkedList<String>(ordner_set);
		Collections.sort(sort_ordner_list);
		return (StringHelper.GetKommaList(sort_ordner_list)); 
	}
	
	public void GetReferatVorlageInfo(IObjectInfo vorlageInfo) throws Exception
	{
		vorlageInfo.SetDaten(21802, m_aktenfarbeCombo.GetCurrentFlag());
		vorlageInfo.SetDaten(21800, m_rechtswegCombo.GetCurrentFlag());
		vorlageInfo.SetDaten(21801, m_verfahrenCombo.GetCurrentItemText());
		// The combo holds the standard flag, a Stammblatt object or typed text. For an object its
		// field 1910 is stored, otherwise the typed text.
		if (m_stammblatt_combo.GetCurrentFlag() == FLAG__STANDARD__DATENFELD)
		{ vorlageInfo.SetDaten(21803, ""); }
		else
		{ String stammblatt_name = (m_stammblatt_combo.GetCurrentInfoOrNull() != null) ? m_stammblatt_combo.GetCurrentInfoOrNull().GetDatenText(1910) : m_stammblatt_combo.GetCurrentItemText(); vorlageInfo.SetDaten(21803, stammblatt_name); }
		vorlageInfo.SetDaten(21811, GetOrdnerNameList()); // eigene Ordner der Referatvorlage
		vorlageInfo.SetDaten(21804, m_seitentitel_edit.GetText().trim());
		vorlageInfo.SetDaten(21812, m_az_kuerzel_edit.GetTrimText());	
	}
	/**
	 * Reverses GetShowOrdnerList: it splits the comma text, turns each display name into its raw
	 * name, expands that through GetOrdnerList and removes duplicates. The result keeps the
	 * HashSet order and is not sorted.
	 */
	private List<String> GetOrdnerNameList()
	{
		String komma_text = m_ordnername_edit.GetTrimText();
		List<String> komma_list = StringHelper.GetListFromKommaText(komma_text, false);
		HashSet<String> ordner_set = new HashSet<String>();
		for(String ordner_string : komma_list)
		{ 
			ordner_string = EigeneOrdnerHelper.GetRawName(ordner_string);
			ordner_set.addAll(EigeneOrdnerHelper.GetOrdnerList(ordner_string)); }
		return (new LinkedList<String>(ordner_set));
	}
	
	/**
	 * Both combos are cleared before refilling so repeated calls do not duplicate items, and the
	 * 'Allgemeine Einstellung' flag is re-added first each time.
	 */
	public void InitLand(String land_iso)
	{
		m_verfahrenCombo.Clear();
		m_verfahrenCombo.AppendObjectList(Network.GetClientManager().GetInstanzVorlagenList());
		m_stammblatt_combo.Clear();
		m_stammblatt_combo.AppendFlag(FLAG__STANDARD__DATENFELD, "Allgemeine Einstellung");
		m_stammblatt_combo.AppendObjectList(StammblattHelper.GetStammblattList(land_iso));
	}
	
	@Override
	public String GetTitel()
	{ return "Vorschläge für dieses Referat auswählen"; }
}
