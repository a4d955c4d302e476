/*
 * Lets the user pick a fee template for a cost invoice, or skip this step. SetTabelleId loads all
 * templates for a table from the client manager. VorlagenFüllen collects their distinct area
 * names, sorts them and puts the two pseudo entries for skipping and for all areas on top.
 * ChangeBereich then fills the template table according to the selected area.
 * m_bereichauswahl_modified records a manual area choice, so that SetVorschlagBereich and refills
 * do not override it. GetNextInfo blocks moving on unless a template is selected or skipping is
 * chosen. OnVorlageNeu creates a new template either inside a running transaction or outside one.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.TextListControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class RechnungVorlagenPage extends Ui_RechnungVorlagenPage
{
	private static final String TEXT_ALLE = "Alle Bereiche";
	private static final String TEXT_ÜBERSPRINGEN = "Vorlagen überspringen";
	private int m_tabelle_id = 0;
	private final TextListControl m_bereichList = new TextListControl(fm_BereichList);
	private final TableControl m_vorlageView = new TableControl(fm_VorlageView);
	/**
	 * Replaced as a whole by SetTabelleId; for "all areas", ChangeBereich hands this same list to
	 * the view.
	 */
	private List<IObjectInfo> m_gebührvorlagen_info_list = new LinkedList<IObjectInfo>();
	private final ButtonControl m_vorlage_neu_button = new ButtonControl(fm_VorlageNeuButton);
	// Die Auswahl der Bereiche ist manuell beeinflusst worden. Nicht mehr automatisch ändern!
	private boolean m_bereichauswahl_modified;

	public RechnungVorlagenPage()
	{
		m_eingabeControl.AddWidget(fm_BereichCombo);
		m_eingabeControl.AddWidget(fm_VorlageView);

		// Bereiche
		m_bereichList.ConnectSelectionChanged(this, "OnBereichChanged()", Object.class);
		m_bereichList.SetItemHeight(26);
		m_bereichList.SetAlternativeBackground(true);
		// Vorlagen
		m_vorlageView.SetItemHeight(26);
		m_vorlageView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 22700, 100));
		m_vorlageView.SetNoDoubleClickAction();
		m_vorlageView.ConnectSelectionChanged(this, "OnPageChanged()");
		m_vorlageView.SetLeerText("Klicken Sie bitte auf 'Weiter'");
		m_vorlageView.GetComponent().setTableHeader(null);
		m_vorlageView.SetBackgroundColor(Color.white);
		m_vorlageView.SetMessageTextColor(new Color(57, 99, 167));
		// Bereichsnamen
		m_bereichList.SetTextColor(new Color(10, 10, 10));
		// Sonderfälle
		m_bereichList.SetTextColor(TEXT_ALLE, new Color(20, 50, 180));
		m_bereichList.SetTextColor(TEXT_ÜBERSPRINGEN, new Color(180, 20, 20));
		m_vorlage_neu_button.ConnectClicked(this, "OnVorlageNeu()");
	}

	public void SetAkteInfo(IObjectInfo info)
	{
	}

	IObjectInfo GetGebührenVorlage()
	{
		return null;
	}

	public void SetRechnungClass(Class<?> klasse)
	{
	}

	public void SetTabelleId(int id)
	{
		m_tabelle_id = id;
		// Clears the previous list object before it is replaced by the newly loaded list, then
		// rebuilds the areas and the template table.
		m_gebührvorlagen_info_list.clear();
		m_gebührvorlagen_info_list = Network.GetClientManager().GetGebührVorlageList(m_tabelle_id);
		VorlagenFüllen();
	}

	// Zum anderen durchforsten nach den Bereichen
	private void VorlagenFüllen()
	{
		m_bereichList.ClearObjectSet();
		List<String> bereich_list = new LinkedList<>();
		Iterator<IObjectInfo> gebührvorlage_it = m_gebührvorlagen_info_list.iterator();

		while (gebührvorlage_it.hasNext())
		{
			IObjectInfo gebührvorlage_info = gebührvorlage_it.next();
			String bereich = gebührvorlage_info.GetDatenText(20306);
			// Templates with an empty area add no area entry, so they can only be seen under "all
			// areas".
			if (!bereich.isEmpty())
			{
				// Und auch noch nicht exisitiert
				if (!bereich_list.contains(bereich))
				{
					bereich_list.add(bereich);
				}
			}
		}
		// Alphabetisch sortieren
		Collections.sort(bereich_list);
		bereich_list.add(0, TEXT_ALLE);
		// Inserting both at index 0 puts skip first and "all" second; for example, Zivil and
		// Arbeit become skip, all, Arbeit, Zivil.
		bereich_list.add(0, TEXT_ÜBERSPRINGEN);
		m_bereichList.SetObjectList(bereich_list);
		// Selects "all" first, so a selection exists even when the temp case file has no area
		// suggestion or the suggestion is not in the list.
		m_bereichList.SetSelectedObject(TEXT_ALLE, true);
		// Jetzt ist eine Selektion vorhanden. Falls nun diejenige Akte ein Bereichsvorschlag hat, diesen wählen.
		if (RechnungVerwaltung.IsTempAkte())
		{
			String vorschlag = RechnungVerwaltung.GetTempAkte().GetDatenText(9684);
			if (!vorschlag.isEmpty())
				m_bereichList.SetSelectedObject(vorschlag, true);
		}
		ChangeBereich();
		// Reset after the programmatic selection, so these selection changes never count as a
		// manual choice, even if they passed through OnBereichChanged.
		m_bereichauswahl_modified = false;
	}

	public void OnBereichChanged()
	{
		ChangeBereich();
		m_bereichauswahl_modified = true;
	}

	public void ChangeBereich()
	{
		String bereich = m_bereichList.GetSelectedObject();

		// No selection or an empty one is treated like "all areas".
		if (bereich == null || bereich.isEmpty())
			bereich = TEXT_ALLE;
		if (TEXT_ÜBERSPRINGEN.equals(bereich))
		{
			// Skipping empties and disables the table, so no template can be selected.
			m_vorlageView.ClearObjectSet();
			m_vorlageView.SetViewEnabled(false);
		}
		else if (TEXT_ALLE.equals(bereich))
		{
			// alle
			m_vorlageView.SetViewEnabled(true);
			m_vorlageView.SetObjectList(m_gebührvorlagen_info_list);
		}
		else
		{
			m_vorlageView.SetViewEnabled(true);
			m_vorlageView.ClearObjectSet();

			Iterator<IObjectInfo> gebührvorage_info_it = m_gebührvorlagen_info_list.iterator();
			while (gebührvorage_info_it.hasNext())
			{
				IObjectInfo gebührvorlage_info = gebührvorage_info_it.next();
				// Exact, case-sensitive match against the area text of each template.
				if (gebührvorlage_info.GetDatenText(20306).equals(bereich))
				{
					m_vorlageView.AppendObject(gebührvorlage_info);
				}
			}
		}
		// Every branch ends by refreshing the view and re-evaluating the page state.
		m_vorlageView.OnInhaltChanged();
		OnPageChanged();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Bereich auswählen
		String bereich = m_bereichList.GetSelectedObject();
		// A null selection also counts as not skipping, so a selected template is then required.
		if (!TEXT_ÜBERSPRINGEN.equals(bereich))
		{
			if (!m_vorlageView.IsSelectedObject())
				nextinfo.AddInvalidComponent(m_vorlageView.GetComponent(), "Bitte wählen Sie eine Gebührenvorlage aus");
		}
	}

	public boolean IsGebührVorlage()
	{
		return m_vorlageView.IsSelectedObject();
	}

	public IObjectInfo GetGebührVorlage()
	{
		return m_vorlageView.GetSelectedObject();
	}

	public void SetÜberspringen()
	{
		m_bereichList.SetSelectedObject(TEXT_ÜBERSPRINGEN, true);
		ChangeBereich();
		m_bereichauswahl_modified = false;
	}

	public void OnVorlageNeu()
	{
		IObjectInfo neue_vorlage_info = null;
		IObjectInfo neue_vorlage_in_transaction = null;
		// Inside a transaction the new template goes only into the current view; outside one the
		// whole list is reloaded.
		if (Network.GetClientManager().IsTransaction())
		{
			try
			{
				neue_vorlage_in_transaction = VorlagenVerwaltung.NeueGebührVorlageTA(LaenderInfo.GetCurrentLandISO());
			}
			catch (Exception e)
			{
				// On failure the error is only logged, and the table is left unchanged.
				LogHelper.Error1(e);
			}
		}
		else
		{
			neue_vorlage_info = VorlagenVerwaltung.NeueGebührVorlageExtern(LaenderInfo.GetCurrentLandISO());
		}

		// id übernehmen (kann sich geändert haben)
		if (neue_vorlage_info != null)
		{
			m_vorlageView.ClearObjectSet(); // kann sich verändert haben
			// wir müssen neu einlesen, da neue Vorlagen auch in anderen Bereichen stehen können
			SetTabelleId(m_tabelle_id); // die filtert alles neu
			m_vorlageView.SelectObject(neue_vorlage_info);
			m_vorlageView.SetVisible(true);
		}
		else if (neue_vorlage_in_transaction != null)
		{
			// Placed at the top of the current view without a reload, so it appears even if its
			// area does not match the filter.
			m_vorlageView.InsertObject(neue_vorlage_in_transaction, 0);
			m_vorlageView.SelectObject(neue_vorlage_in_transaction);
			m_vorlageView.SetViewEnabled(true);

		}

	}

	@Override
	public String GetTitel()
	{
		return  "Vorlage für Kostenrechnung auswählen (optional).";
	}

	public void SetVorschlagBereich(String gebühren_bereich_name)
	{
		// automatisch setzen, aber erst wenn der Benutzer das noch nicht selber geändert hat.
		if (!m_bereichauswahl_modified)
		{
			m_bereichList.SetSelectedObject(gebühren_bereich_name, false);
			// Vorlagen welche in den Bereich fallen, setzen
			ChangeBereich();
			OnPageChanged();
		}
	}
}
