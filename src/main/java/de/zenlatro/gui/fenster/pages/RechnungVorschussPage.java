/*
 * Lists the case file's advance invoices so the user can check which ones to credit on the new
 * invoice. SetAkteInfo loads all invoices and the already settled ones, then fills the table.
 * Settled rows are labelled and hidden while the checkbox is checked, and the checks made earlier
 * are kept across refills. Every check change recomputes the sum label and emits
 * m_docinhaltChanged. FillGebuehrenSet turns each checked invoice into an advance fee entry for
 * the stored table id.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.RechnungDialog;
import de.zenlatro.gui.helper.RechnungHelper;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Iterator;
import java.util.List;

import persistent.IObjectInfo;

public class RechnungVorschussPage extends Ui_RechnungVorschussPage
{

	/**
	 * Column key for a text that is not read from the object; each row gets its text through
	 * SetItemText.
	 */
	protected final int FLAG_ABGERECHNET = -23;


	CheckBoxControl m_abgerechnetCheck = new CheckBoxControl(fm_AbgerechnetCheck);
	TableControl m_vorschussView = new TableControl(fm_VorschussView);
	LabelControl m_betragLabel = new LabelControl(fm_BetragLabel);
	private IObjectInfo m_akteinfo = null;
	List<IObjectInfo> m_rechnung_alle_list = null; // alle ReO's der Akte
	List<IObjectInfo> m_rechnung_abgerechnete_list = null; // alle abgerechneten ReO's der Akte
	private boolean m_first_time = true;
	private int m_tabelle_id = 0;
	/**
	 * Emitted after every sum recalculation; RechnungDialog connects to it through
	 * ConnectDocInhaltChanged.
	 */
	private final Signal m_docinhaltChanged = new Signal();

	public RechnungVorschussPage()
	{
		m_eingabeControl.AddWidget(fm_VorschussView);

		m_vorschussView.AddCheckSpalte();
		m_vorschussView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 1710, 50));
		m_vorschussView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Abgerechnet", FLAG_ABGERECHNET, 20));
		m_vorschussView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 1702, 30).SetAlignRight());
		m_vorschussView.SetNoDoubleClickAction();
		m_vorschussView.SetItemKlein();
		// Any check state change in the table recomputes the displayed sum.
		m_vorschussView.ConnectCheckState(this, "OnSummeBerechnen()");
		m_abgerechnetCheck.ConnectChecked(this, "OnAbgerechnetCheckChanged()");
	}

	public void SetAkteInfo(IObjectInfo akteinfo)
	{
		m_akteinfo = akteinfo;
		// alle RechnungenOffene dieser Akte
		m_rechnung_alle_list = m_akteinfo.GetObjectInfoList(9681);
		m_rechnung_abgerechnete_list = m_akteinfo.GetObjectInfoList(9679);
		SetVorschussRechnungen();
		OnSummeBerechnen();
	}

	public void SetTabelleId(int tabelle_id)
	{
		m_tabelle_id = tabelle_id;
	}

	public void SetVorschussRechnungen()
	{
		// Saves the current checks before clearing, so they can be restored after the table is
		// rebuilt.
		List<IObjectInfo> alte_auswahl_info_list = m_vorschussView.GetCheckedList();
		m_vorschussView.ClearObjectSet(false); // leeren, ohne neu zu laden
		Iterator<IObjectInfo> vorschuss_it = m_rechnung_alle_list.iterator();
		while (vorschuss_it.hasNext())
		{
			IObjectInfo vorschussinfo = vorschuss_it.next();
			// ist diese Rechnung bereits abgerechnet?
			if (m_rechnung_abgerechnete_list.contains(vorschussinfo))
			{
				// nur eintragen, wenn Checkbox passt
				if (!m_abgerechnetCheck.IsChecked())
				{
					m_vorschussView.AppendObject(vorschussinfo);
					m_vorschussView.SetItemText(vorschussinfo, FLAG_ABGERECHNET, "Abgerechnet");
				}
			}
			else
			{   // nie abgerechnet
				m_vorschussView.AppendObject(vorschussinfo);
				m_vorschussView.SetItemText(vorschussinfo, FLAG_ABGERECHNET, "Nein");
				// beim ersten Mal die Voreinstellung der Rechnung übernehmen
				if (m_first_time && vorschussinfo.GetDatenBool(13306))
				{
					m_vorschussView.SetCheckObject(vorschussinfo, true);
				}
			}
		}
		// Later refills restore the saved checks instead of the invoices' own flags.
		if (!m_first_time) // sonst sind sie ja nicht da
			m_vorschussView.SetCheckObjectList(alte_auswahl_info_list, true); // alle altbekannten entspr. editieren
		m_first_time = false;
	}

	public void SetRechnungInfo(IObjectInfo rechnunginfo)
	{
		// The table id from the invoice overrides any value given earlier through SetTabelleId.
		m_tabelle_id = rechnunginfo.GetDatenInt(13308);
		// wenn die Rechnung eine REO ist, sich selbst entfernen
		m_vorschussView.RemoveObject(rechnunginfo);
		m_vorschussView.SetCheckObjectList(rechnunginfo.GetObjectInfoList(13315), true);
	}

	public void SetRechnungClass(Class<?> klasse)
	{
	}

	public void OnSummeBerechnen()
	{
		long summe = 0;
		List<IObjectInfo> checkinfo_list = m_vorschussView.GetCheckedList();
		Iterator<IObjectInfo> check_it = checkinfo_list.iterator();
		while (check_it.hasNext())
		{
			IObjectInfo checkinfo = check_it.next();
			// Adds the long amount of each checked invoice; with nothing checked the label shows a
			// sum of 0.
			summe += checkinfo.GetDatenLong(15509);
		}
		// The currency sign is derived from m_land_iso through its currency ISO code.
		m_betragLabel.SetText(StringHelper.Betrag(summe) + " " + LaenderInfo.GetWährungZeichen(LaenderInfo.GetWährungISO(m_land_iso)));
		OnPageChanged();
		m_docinhaltChanged.Emit();
	}

	public void OnAbgerechnetCheckChanged()
	{
		SetVorschussRechnungen();
	}

	public void FillGebuehrenSet(List<GebuehrParam> gebühreninfo_set)
	{
		List<IObjectInfo> vorschussrechnungen_info_list = m_vorschussView.GetCheckedList();
		Iterator<IObjectInfo> vorschuss_it = vorschussrechnungen_info_list.iterator();
		while (vorschuss_it.hasNext())
		{
			try
			{
				// A failure on one invoice is shown as an error dialog and that invoice is left
				// out; the loop continues with the next one.
				IObjectInfo vorschuss = vorschuss_it.next();
				gebühreninfo_set.add(RechnungHelper.GetNeueVorschussGebühr(m_tabelle_id, vorschuss));
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}

		}
	}

	public boolean IsEmpty()
	{
		return m_vorschussView.IsEmpty();
	}

	public void ConnectDocInhaltChanged(RechnungDialog receiver, String slot)
	{
		m_docinhaltChanged.Connect(receiver, slot);
	}

	@Override
	public String GetTitel()
	{
		return "Zu berücksichtigende Vorschussrechnungen auswählen";
	}
}
