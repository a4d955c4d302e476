/*
 * A dialog that lists expense items in a table with a checkbox column, date, description, amount
 * and a "billed" column. SetAlleAuslagenList fills the rows and marks each one as billed or not.
 * SetCheckedList preselects rows, and GetAuswahlAuslagenListe returns the rows that are checked
 * when the caller reads it after the dialog closes. OK and Cancel are bound to Accept and Reject.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;

import java.awt.Dimension;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class GebuehrAuslagenAuswahlDialog extends Ui_GebuehrAbrechenbarAuswahlDialog  
	{
	private static final long serialVersionUID = 1L;
	
	/**
	 * This negative id serves as the key of the "Abgerechnet" column. Its text is set per row
	 * through SetItemText instead of being read from the object.
	 */
	private static final int FLAG_ABGERECHNET = -12345;
	
	protected ButtonControl 	m_okButton= new ButtonControl(fm_OkButton);
	protected ButtonControl 	m_abbruchButton= new ButtonControl(fm_AbbruchButton);
	protected TableControl		m_auslagenControl=new TableControl(fm_AuslagenView);
	
	public GebuehrAuslagenAuswahlDialog()	
			{
		SetFrameTitel("Auslagen auswählen");
		SetToolbarHeight(30);
		m_auslagenControl.AddCheckSpalte();
		m_auslagenControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum",7217,15));
		m_auslagenControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung",7213,45));
		m_auslagenControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Betrag",7236,20));
		m_auslagenControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Abgerechnet",FLAG_ABGERECHNET,20));
		m_auslagenControl.SetItemHeight(24);
		m_auslagenControl.SetNoDoubleClickAction();
		
		m_abbruchButton.ConnectClicked(this,"Reject()");
		m_okButton.ConnectClicked(this,"Accept()");
		
		GetParent().setMinimumSize(new Dimension(600, 100));
			}
	/**
	 * Every row gets "ja" or "nein". With contains, a row counts as billed when an equal object
	 * appears in the billed list. Both lists must be non-null.
	 */
	public void SetAlleAuslagenList(List<IObjectInfo> alle_auslagen,List<IObjectInfo> abgerechnete_auslagen)
			{
		m_auslagenControl.SetObjectList(alle_auslagen);
		Iterator<IObjectInfo> abrechenbar_it= alle_auslagen.iterator();
		while (abrechenbar_it.hasNext())
			{
			IObjectInfo abrechenbar=abrechenbar_it.next();
			if (abgerechnete_auslagen.contains(abrechenbar))
					m_auslagenControl.SetItemText(abrechenbar,FLAG_ABGERECHNET,"ja");
			else
				m_auslagenControl.SetItemText(abrechenbar,FLAG_ABGERECHNET,"nein");
			}
				
			}
	/**
	 * The previous check marks are cleared first, so the given list replaces the selection rather
	 * than adding to it.
	 */
	public void SetCheckedList(List<IObjectInfo> auswahl_list)
			{
		m_auslagenControl.ClearCheckSet();
		Iterator<IObjectInfo> auswahl_it=auswahl_list.iterator();
		while (auswahl_it.hasNext())
			{
			IObjectInfo auswahl=auswahl_it.next();
			m_auslagenControl.SetCheckObject(auswahl, true);
			}
			
			}
	/**
	 * A new list is built on each call, so the caller owns the result.
	 */
	public List<IObjectInfo> GetAuswahlAuslagenListe() 
			{
		List <IObjectInfo> auslageninfo_list=new LinkedList<IObjectInfo>();
		m_auslagenControl.FillCheckedList(auslageninfo_list);
		return auslageninfo_list;	
			}
	public String GetTitel() 
			{return "";}

	}
