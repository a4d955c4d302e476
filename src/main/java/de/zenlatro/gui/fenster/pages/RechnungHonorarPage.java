/*
 * Manages the fee list of an invoice page: fees are created, edited, deleted, reordered and
 * recalculated, and each change is mirrored into RechnungVerwaltung's temp fee set through
 * SetTempGebühren. The page keeps two pieces of shared state. m_tabelle_id is the fee table the
 * fees come from, where 0 means no table yet. m_old_streitwert is the last known amount, applied
 * to every fee whose Streitwert is set automatically. After an edit, insertion or deletion, the
 * page runs RechnungVerwaltung's automatic checks on the current list, redraws or reloads the
 * view, calls OnPageChanged and emits m_docinhaltChanged.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.fenster.RechnungDialog;
import de.zenlatro.gui.helper.RechnungHelper;
import de.zenlatro.gui.verwaltung.RechnungVerwaltung;
import de.zenlatro.jpa.param.GebuehrParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.GebuehrParamControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

import persistent.IObjectInfo;

public class RechnungHonorarPage extends Ui_RechnungHonorarPage
{
	/**
	 * Confirmation used by AcceptNeueGebühren; Button1 is the first label, "Löschen", so Button1
	 * means the user agreed to drop the existing fees.
	 */
	protected static MessageInfo me_gebühren_überschreiben()
	{
		return new MessageInfo("Gebühren löschen",
			"Es sind bereits Gebühren ausgewählt. Sollen diese Gebühren gelöscht werden "+
			"oder möchten Sie den Vorgang abbrechen und die alten Gebühren beibehalten?",
			"Löschen", "Beibehalten",
			Modus.Frage,
			"Die alten Gebühren werden gelöscht und die neuen Gebühren werden übernommen",
			"Die alten Gebühren werden nicht gelöscht, die neuen Gebühren werden nicht übernommen"); 
	}
	
	/**
	 * Shown by SetTabelleId when the table changes while fees exist; Button1 ("Löschen") clears
	 * the fees and accepts the new id, anything else keeps the old table.
	 */
	protected static MessageInfo me_gebühren_tabelle_id(int id) 
	{
		String hinweis = String.format
		(
			"Die bereits zugeordneten Gebühren passen nicht zu der neuen Gebührentabelle mit der internen " +
			"<font color=blue>Nummer %s</font>. " +
			"Möchten Sie die vorhandenen Gebühren löschen oder " +
			"die Änderung der Gebührentabelle rückgängig machen?",
			id
		);

		return new MessageInfo("Änderung der Gebührentabelle", hinweis,
			"Löschen", "Rückgängig", 
			Modus.Frage,
			"Die vorhandenen Gebühren werden gelöscht. Sie können anschließend neue Gebühren aus der geänderten Gebührentabelle einfügen ",
			"Die Auswahl der neuen Gebührentabelle wird rückgängig gemacht. Die vorhandenen Gebühren bleiben erhalten"); 
	}
	
	/**
	 * Built by SetStreitwert with both amounts already formatted with the currency sign; Button1
	 * ("Neuer Streitwert") recalculates the automatic fees.
	 */
	protected static MessageInfo me_neuer_streitwert(String streitwert_alt,  String streitwert_neu)
	{
		String hinweis = String.format
		(
			"Der Streitwert wurde von <font color=blue>%s</font> auf <font color=blue>%s</font> geändert. " +
			"Sollen die Gebühren auf der Basis des neuen Streitwertes berechnet werden?",
			streitwert_alt, streitwert_neu
		);
		
		return new MessageInfo("Streitwert ändern", hinweis, 
			"Neuer Streitwert", "Alter Streitwert",
			Modus.Frage,
			"Der neue Streitwert wird für alle Gebühren übernommen, für die nicht manuell ein gesonderter Streitwert bestimmt wurde",
			"Der neue Streitwert wird nicht übernommen, die Gebühren bleiben - auch künftig - unverändert."); 
	}
	
	/**
	 * Delete confirmation for one fee; the number is shown in the message so the user can check
	 * which row is affected.
	 */
	protected static MessageInfo me_gebühr_löschen(String nummer)
	{
		String hinweis = String.format
		(
			"Möchten Sie die ausgewählte Gebühr mit der <font color=blue>Nummer %s</font> wirklich löschen?",
			nummer
		);
		return new MessageInfo("Gebühr löschen", hinweis, 
			"Löschen", "Abbruch",
			Modus.Warnung,
			"Die Gebühr wird endgültigt gelöscht. Wenn Sie bereits bestehende Gebühren in einem Dialog bearbeiten, müssen " +
			"Sie darüber hinaus noch auf Übernehmen klicken",
			"Der Vorgang wird abgebrochen und die Gebühr wird nicht gelöscht."); 
	}
	
	ButtonControl m_bearbeitenButton = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_downButton = new ButtonControl(fm_DownButton);
	ButtonControl m_upButton = new ButtonControl(fm_UpButton);
	ButtonControl m_loeschenButton = new ButtonControl(fm_LoeschenButton);
	ButtonControl m_neuButton = new ButtonControl(fm_NeuButton);
	
	GebuehrParamControl m_honorarView = new GebuehrParamControl(fm_HonorarView);
	ComponentControl m_ust_panel = new ComponentControl(fm_USTPanel);
	
	/**
	 * 0 is treated as "no table chosen": SetTabelleId accepts any id without asking while it is 0.
	 */
	private int m_tabelle_id = 0;
	/**
	 * Last Streitwert seen. It is used for new fees in OnNeuClicked and for automatic fees in
	 * SetGebührenSet, and SetStreitwert compares against it.
	 */
	private long m_old_streitwert = 0;

	/**
	 * Emitted after every user change to the fee list; receivers attach through
	 * ConnectDocInhaltChanged.
	 */
	Signal m_docinhaltChanged = new Signal();
	
	public RechnungHonorarPage()
	{
		// Registering the view with m_eingabeControl makes the fee table part of the page's input
		// widgets.
		m_eingabeControl.AddWidget(fm_HonorarView);
		
		// The columns are given the data key shown with each SpalteInfo (14201..14203) and a
		// relative width; the amount column is right-aligned.
		m_honorarView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Nummer", 14201, 20));
		m_honorarView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Beschreibung", 14202, 60));
		m_honorarView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag", 14203, 20).SetAlignRight());

		// Edit and delete are bound to the selection so they only act on a selected row; double
		// click is routed to the same handler as the edit button.
		m_honorarView.AddSelectOnButton( new JComponent[]{ m_bearbeitenButton.GetComponent() } );
		m_honorarView.AddSelectOnButton( new JComponent[]{ m_loeschenButton.GetComponent() } );
		m_honorarView.SetUpDownButton(m_upButton, m_downButton);
		m_honorarView.SetNoDoubleClickAction();
		
		m_honorarView.ConnectDoubleClicked(this, "OnBearbeitenClicked()");
		m_honorarView.SetItemKlein();

		m_upButton.ConnectClicked(this, "OnUpDown()");
		m_downButton.ConnectClicked(this, "OnUpDown()");
		
		m_bearbeitenButton.ConnectClicked(this, "OnBearbeitenClicked()");
		m_neuButton.ConnectClicked(this, "OnNeuClicked()");
		m_loeschenButton.ConnectClicked(this, "OnLoeschenClicked()");
		
		// The VAT panel is hidden on the plain page; RechnungHonorarVorlagePage shows it.
		m_ust_panel.SetVisible(false);
	}
	
	public void SetAkteInfo(IObjectInfo akteinfo)
	{
		SetBrowseInfo(akteinfo);
	}
	
	public void SetRechnungClass(Class<?> klasse)
	{
		
	}

	public void FillGebuehrenSet(List<GebuehrParam> gebühreninfo_set)
	{
		m_honorarView.FillGebuehrParamList(gebühreninfo_set);
	}
	
	/**
	 * Replaces the whole list. The temp set is published before the loop recalculates each fee.
	 * Fees marked for automatic Streitwert first get m_old_streitwert, so callers must set the
	 * Streitwert before loading fees. A non-empty list also takes its table id from its first fee,
	 * overriding any earlier SetTabelleId.
	 */
	public void SetGebührenSet(List<GebuehrParam> gebührinfo_list)
	{
		m_honorarView.ClearObjectSet();
		m_honorarView.SetGebuehrParamList(gebührinfo_list);
		SetTempGebühren();

		Iterator<GebuehrParam> param_it = gebührinfo_list.iterator();
		while ( param_it.hasNext() )
		{
			GebuehrParam param = param_it.next();

			if ( param.IsStreitwertAutomatischSetzen() )
			{
				param.SetStreitwert(m_old_streitwert);
			}
			param.Berechnen();
		}
		
		if ( ! m_honorarView.IsEmpty() )
		{
			GebuehrParam gebührInfo = m_honorarView.GetFirstObject();
			m_tabelle_id = gebührInfo.GetTabelleId();
		}
	}

	/**
	 * Null is ignored. A non-null fee is appended, calculated, and the table id is re-read from
	 * the first fee, so appending to an empty view adopts the new fee's table.
	 */
	public void AddGebühr(GebuehrParam gebühr)
	{
		if ( gebühr != null )
		{
			m_honorarView.AppendObject(gebühr);
			gebühr.Berechnen();
			
			if ( ! m_honorarView.IsEmpty() )
			{
				GebuehrParam gebührInfo = m_honorarView.GetFirstObject();
				m_tabelle_id = gebührInfo.GetTabelleId();
			}
				
			SetTempGebühren();
		}
	}

	/**
	 * Cases: the stored id is 0, so the new id is taken and true is returned. The id is unchanged,
	 * so true. The id differs with no fees, so it is taken and true is returned. The id differs
	 * while fees exist, so the user is asked: Button1 clears the fees, takes the id and returns
	 * true, otherwise false and the old id stays.
	 */
	public boolean SetTabelleId(int id)
	{
		if ( m_tabelle_id == 0 )
		{
			m_tabelle_id = id;
			return true;
		}
			
		if ( m_tabelle_id != id )
		{
			if( ! m_honorarView.IsEmpty() )
			{
				if ( SwingMessageDialog.Do(me_gebühren_tabelle_id(id)) == Ergebnis.Button1 )
				{
					GebührenLöschen();
					m_tabelle_id = id;
					return true;
				}
				
				return false;
			}
			
			m_tabelle_id = id;
		}
		
		return true;
	}

	public int GetTabelleId()
	{
		return m_tabelle_id;
	}
	
	long GetOldStreitwert()
	{
		return m_old_streitwert;
	}
	
	private void GebührenLöschen()
	{
		m_honorarView.ClearObjectSet();
		SetTempGebühren();
	}

	/**
	 * With an empty list the value is only recorded. If fees exist and the value changes, the
	 * dialog appears only when some fee uses a Streitwert, because && short-circuits.
	 * m_old_streitwert takes the new value whatever the answer, so a repeated call with the same
	 * value asks nothing. Example: old 5000 with Streitwert fees, new 8000, answer Button1, so
	 * every automatic fee gets 8000 and is recalculated.
	 */
	public void SetStreitwert(long streitwert)
	{
		if ( m_honorarView.IsEmpty() )
			m_old_streitwert = streitwert;
		else
		{
			if ( m_old_streitwert != streitwert)
			{
				MessageInfo me = me_neuer_streitwert
				(
					StringHelper.Betrag(m_old_streitwert) + " " + RechnungVerwaltung.GetTempWährungZeichen(),
					StringHelper.Betrag(streitwert) + " " + RechnungVerwaltung.GetTempWährungZeichen()
				);
				
				if ( IsStreitwertGebühren() && SwingMessageDialog.Do(me) == Ergebnis.Button1 )
				{ 
					List<GebuehrParam> gebühreninfo_liste = new LinkedList<>();
					m_honorarView.FillGebuehrParamList(gebühreninfo_liste);
					
					Iterator<GebuehrParam> gebühr_it = gebühreninfo_liste.iterator();
					while ( gebühr_it.hasNext() )
					{
						GebuehrParam gebühr = gebühr_it.next(); 
						if ( gebühr.IsStreitwertAutomatischSetzen() )
						{
							gebühr.SetStreitwert(streitwert);
							gebühr.Berechnen();
						}
					}
					
					SetTempGebühren();
					// Runs the adjustment with no single trigger fee (null), after the temp set
					// already holds the recalculated fees.
					RechnungVerwaltung.PrüfeAutomatischeAnpassung(m_tabelle_id, null, gebühreninfo_liste);
				}

				m_old_streitwert = streitwert;
			}
		}
	}
	
	/**
	 * Returns true at the first fee reporting IsStreitwert; an empty list gives false.
	 */
	private boolean IsStreitwertGebühren()
	{
		List<GebuehrParam> gebühreninfo_liste = new LinkedList<>();
		m_honorarView.FillGebuehrParamList(gebühreninfo_liste);

		Iterator<GebuehrParam> gebühr_it = gebühreninfo_liste.iterator();
		while ( gebühr_it.hasNext() )
		{
			GebuehrParam gebührinfo = gebühr_it.next();
			if ( gebührinfo.IsStreitwert() )
				return true;
		}
		
		return false;
	}
	
	/**
	 * With no selection, which can happen despite the select-bound button, the handler only
	 * disables the edit button. Nothing is refreshed unless GebührBearbeiten reports a change.
	 */
	public void OnBearbeitenClicked()
	{
		GebuehrParam gebührinfo = m_honorarView.GetSelectedObject();

		if ( gebührinfo != null )
		{
			boolean geändert = RechnungHelper.GebührBearbeiten(gebührinfo); 
			if ( geändert )
			{
				// The temp set is refreshed before the automatic checks run and again after them. The list is written
				// back only when PrüfeAutomatischeGebühren reports a change, and redrawn only when
				// the adjustment did.
				SetTempGebühren();
				
				LinkedList<GebuehrParam> gebühreninfo_list = m_honorarView.GetObjectList();
				
				if ( RechnungVerwaltung.PrüfeAutomatischeGebühren(m_tabelle_id, gebühreninfo_list, false) )
					m_honorarView.SetGebuehrParamList(gebühreninfo_list);
				
				if ( RechnungVerwaltung.PrüfeAutomatischeAnpassung(m_tabelle_id, gebührinfo, gebühreninfo_list) )
					m_honorarView.Redraw();

				SetTempGebühren();

				OnPageChanged();
				m_docinhaltChanged.Emit();
			}				
		}
		else
			m_bearbeitenButton.SetEnabled(false);
	}
	
	/**
	 * Runs after either arrow button moves a row; only the adjustment is re-run on the new order,
	 * with no trigger fee.
	 */
	public void OnUpDown()
	{
		LinkedList<GebuehrParam> gebühreninfo_list = m_honorarView.GetObjectList();
		if ( RechnungVerwaltung.PrüfeAutomatischeAnpassung(m_tabelle_id, null, gebühreninfo_list) )
			m_honorarView.Redraw();
	}
	
	/**
	 * The current list is published as temp set before GebührErstellen is called. An exception is
	 * shown as an error dialog and leaves gebührinfo null, so nothing is inserted.
	 */
	public void OnNeuClicked()
	{
		GebuehrParam gebührinfo = null;
		
		try 
		{
			RechnungVerwaltung.SetTempGebührenSet(m_honorarView.GetObjectList());
			gebührinfo = RechnungVerwaltung.GebührErstellen(m_tabelle_id, m_old_streitwert);
		}
		catch (Exception e) 
		{
			SwingMessageDialog.Error(e);
		}
		
		if ( gebührinfo != null )
		{
			GebührEinfügen(gebührinfo);
			
			LinkedList<GebuehrParam> gebühreninfo_list = m_honorarView.GetObjectList();
			
			if ( RechnungVerwaltung.PrüfeAutomatischeGebühren(m_tabelle_id, gebühreninfo_list, false) )
				m_honorarView.SetGebuehrParamList(gebühreninfo_list);
			
			if ( RechnungVerwaltung.PrüfeAutomatischeAnpassung(m_tabelle_id, gebührinfo, gebühreninfo_list) )
				m_honorarView.Redraw();
			
			SetTempGebühren();

			OnPageChanged();
			m_docinhaltChanged.Emit();
		}
	}
	
	
	/**
	 * Fees are kept sorted by number. insert_index counts the existing fees that stay before the
	 * new one; if none stops the loop, it equals size() and the fee is appended. Example: existing
	 * "1000", "3100", "7000" and new "1008": "1000" is kept before it (index 1), "3100" too (index
	 * 2), and "7000" stops the loop, so the result is 1000, 3100, 1008, 7000. A new number that
	 * does not start with "1" uses a plain string comparison only, so "3200" also lands at index
	 * 2, before "7000".
	 */
	protected void GebührEinfügen(GebuehrParam neue_gebühr)
	{
		RechnungHelper.CheckInkassoRVG(m_akte_oder_person, neue_gebühr);
		
		if ( ! m_honorarView.IsEmpty() )
		{
			String neue_nummer = neue_gebühr.GetNummer();
			List<GebuehrParam> gebühren_info_list = m_honorarView.GetObjectList();

			int insert_index = 0;
			
			Iterator<GebuehrParam> objectinfo_it = gebühren_info_list.iterator();
			
			while (objectinfo_it.hasNext())
			{
				GebuehrParam vorhandene_gebühr = objectinfo_it.next();

				String vorhandene_nummer = vorhandene_gebühr.GetNummer(); 
				
				if ( neue_nummer.startsWith("1") )				// ist die neue Nummer eine 1000's Nummer
				{
					if ( vorhandene_nummer.startsWith("7")  	// Auslagen stehen grundsätzlich hinter allen anderen Nummern
						 ||
						 ( vorhandene_nummer.startsWith("1")	// 1000'sernummern werden alphabetisch einsortiert
							&& neue_nummer.compareTo( vorhandene_nummer) < 0 
						 )
					   )
					{
						break;
					}
				}
				else if ( neue_nummer.compareTo( vorhandene_nummer) < 0 )
				{
					break;
				}
				
				insert_index++;
			}

			if ( insert_index >= 0 && insert_index < gebühren_info_list.size() )
				gebühren_info_list.add(insert_index, neue_gebühr);
			else
				gebühren_info_list.add(neue_gebühr);

			m_honorarView.SetGebuehrParamList(gebühren_info_list);
		}
		else
		{
			// An empty view needs no sorting, so the fee is appended directly.
			m_honorarView.AppendObject(neue_gebühr, true);
		}
		
		SetTempGebühren();
	}
	
	/**
	 * Deleting needs a selection and a Button1 confirmation. The temp set is refreshed before the
	 * adjustment check, so the check sees the list without the removed fee.
	 */
	public void OnLoeschenClicked()
	{
		GebuehrParam gebührinfo = m_honorarView.GetSelectedObject();
		
		if ( gebührinfo != null )
		{
			if ( SwingMessageDialog.Do(me_gebühr_löschen(gebührinfo.GetNummer())) == Ergebnis.Button1 )
			{
				m_honorarView.RemoveObject(gebührinfo);
				SetTempGebühren();
				LinkedList<GebuehrParam> gebühreninfo_list = m_honorarView.GetObjectList();
				if ( RechnungVerwaltung.PrüfeAutomatischeAnpassung(m_tabelle_id, null, gebühreninfo_list) )
					m_honorarView.Redraw();				

				OnPageChanged();
				m_docinhaltChanged.Emit();
			}
		}
	}

	/**
	 * Copies the view's current fees into a new list and hands it to RechnungVerwaltung as the
	 * temp set; every list change on this page ends with this call.
	 */
	protected void SetTempGebühren()
	{
		List<GebuehrParam> gebühreninfo_list = new LinkedList<GebuehrParam>();
		m_honorarView.FillGebuehrParamList(gebühreninfo_list);
		RechnungVerwaltung.SetTempGebührenSet(gebühreninfo_list);
	}

	public void SetTitelBild(Icon pixmap)
	{
	}

	public boolean IsGebühr()
	{
		return ! m_honorarView.IsEmpty();
	}
	
	/**
	 * Only asks the user: true when there are no fees or the user picks "Löschen". This method
	 * clears nothing itself.
	 */
	public boolean AcceptNeueGebühren()
	{
		if ( m_honorarView.IsEmpty() ) // es sind noch keine Gebühren ausgewählt
			return true;
		
		return SwingMessageDialog.Do(me_gebühren_überschreiben()) == Ergebnis.Button1;
	}
	
	public void RemoveGebührenSet() 
	{
		GebührenLöschen();
	}

	
	/**
	 * Reads the Streitwert, table id and fee list from the given record under fixed data keys.
	 * Vorschuss entries are removed through the iterator before the list is shown. When the flag
	 * under 15524 is false, the view and all five buttons are disabled, making the page read-only.
	 */
	public void SetRechnungInfo(IObjectInfo rechnunginfo)
	{
		m_old_streitwert = rechnunginfo.GetDatenLong(15501);
		m_tabelle_id = rechnunginfo.GetDatenInt(13308);
		
		List<GebuehrParam> gebührparam_list = rechnunginfo.GetDataInfo(13314).GetGebuehrParamList();
		
		Iterator<GebuehrParam> param_it = gebührparam_list.iterator();
		while ( param_it.hasNext() )
		{
			GebuehrParam param = param_it.next();
			if ( param.IsVorschuss() )
				param_it.remove();
		}
		
		m_honorarView.SetGebuehrParamList(gebührparam_list);
		
		boolean new_rechnung = rechnunginfo.GetDatenBool(15524);
		if ( ! new_rechnung )
		{
			m_honorarView.SetViewEnabled(false);
			m_downButton.SetEnabled(false);
			m_upButton.SetEnabled(false);
			m_neuButton.SetEnabled(false);
			m_bearbeitenButton.SetEnabled(false);
			m_loeschenButton.SetEnabled(false);
		}
	}
	
	public void ConnectDocInhaltChanged(RechnungDialog receiver, String slot )
	{
		m_docinhaltChanged.Connect(receiver, slot);
	}

	private boolean m_support_next_info = false; 
	
	public void SetSupportNextInfo(boolean support)
	{
		m_support_next_info = support;
	}
	
	/**
	 * Only when SetSupportNextInfo(true) was called and no fee exists is the view marked invalid,
	 * which blocks the next step with the given hint.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if ( m_support_next_info && m_honorarView.IsEmpty() )
		{
			nextinfo.AddInvalidComponent( m_honorarView.GetComponent(), "Sie haben noch keine Gebühr eingegeben.");
		}
	}
	
	@Override
	public String GetTitel()
	{
		return "Gebühren auswählen und bearbeiten";
	}

	/**
	 * Iterates over a copy, so removing a fee from the view does not disturb the loop. Each fee
	 * whose Init() returns false is removed, and the temp set is refreshed after each removal.
	 */
	public void InitGebühren()
	{
		List<GebuehrParam> init_param_liste = new LinkedList<GebuehrParam>();
		init_param_liste.addAll( m_honorarView.GetObjectList() );
		
		Iterator<GebuehrParam> param_it = init_param_liste.iterator();
		while ( param_it.hasNext() )
		{
			GebuehrParam param  = param_it.next();
			if ( ! param.Init() )
			{
				m_honorarView.RemoveObject(param);
				SetTempGebühren();
			}
		}
	}
}
