/*
 * Form for a title's basic data: designation, issuer, reference number, issue date and an optional
 * service date. SetFokoInfo fills the issuer combo from the case's file and preselects the file's
 * current instance, whose stored reference number is copied into the edit field. SetTitelInfo
 * instead restores every field from an existing title. Each field change runs OnPageChanged,
 * GetNextInfo blocks moving on while a required text is blank or the service date precedes the
 * issue date, and GetTitelInfo writes the trimmed values back.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.laender.DE.InfoDE;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Date;
import java.util.List;

import persistent.IObjectInfo;

public class TitelPage extends Ui_TitelPage
	{
	ComboControl m_bezeichnungCombo=new ComboControl(fm_BezeichnungCombo);
	ComboControl m_ausstellerCombo=new ComboControl(fm_AusstellerCombo);
	TextEditControl m_aktenzeichenEdit=new TextEditControl(fm_AktenzeichenEdit);
	XDatumControl m_ausstellkalender=new XDatumControl(fm_TitelDatumCombo);
	XDatumControl m_zustellkalender=new XDatumControl(fm_TitelZustellCombo);

	public TitelPage()
		{
		InitPage();
		}
	
	private void InitPage()
		{
		m_eingabeControl.AddEditWidget(fm_BezeichnungCombo);		
		m_eingabeControl.AddEditWidget(fm_AusstellerCombo);		
		m_eingabeControl.AddEditWidget(fm_AktenzeichenEdit);		
		m_eingabeControl.AddEditWidget(fm_TitelDatumCombo);		
		m_eingabeControl.AddEditWidget(fm_TitelZustellCombo);

		// The designation is free text with the title list as choices, and both picking and typing
		// trigger OnPageChanged.
		m_bezeichnungCombo.SetEditable(true);
		m_bezeichnungCombo.AppendStringList(InfoDE.GetInfo().GetTitelListe());
		m_bezeichnungCombo.ConnectActivated(this,"OnPageChanged()");
		m_bezeichnungCombo.ConnectEditet(this,"OnPageChanged()");
		// The service date may stay empty. Delete starts it unset, which GetNextInfo detects with
		// IsUndefined.
		m_zustellkalender.SetDeletable();
		m_zustellkalender.Delete();

		m_ausstellerCombo.SetTextFlag(4701);
		m_ausstellerCombo.SetEditable(true);	
		// Picking an issuer from the list can refill the reference number, while typing a name
		// only triggers OnPageChanged.
		m_ausstellerCombo.ConnectActivated(this,"OnAusstellerChanged()");
		m_ausstellerCombo.ConnectActivated(this,"OnPageChanged()");
		m_ausstellerCombo.ConnectEditet(this,"OnPageChanged()");
		m_zustellkalender.ConnectDatumChanged(this,"OnPageChanged()");
		m_ausstellkalender.ConnectDatumChanged(this,"OnPageChanged()");
		m_aktenzeichenEdit.ConnectTextEdited(this,"OnPageChanged()");
		}

	/**
	 * Adds another listener to the issue-date control, next to the page's own OnPageChanged
	 * connection.
	 */
	public void ConnectAustelldatumChanged(Object receiver,String slot)
		{
		m_ausstellkalender.ConnectDatumChanged(receiver,slot);		
		}
	
	public void SetFokoInfo(IObjectInfo fokoInfo)
		{
		IObjectInfo akteinfo=fokoInfo.GetDatenObject(9906);
		List<IObjectInfo> ausstellerinfo_list=akteinfo.GetObjectInfoList(9666);
		IObjectInfo aktuelle_instanz=akteinfo.GetDatenObject(9620);		
		// Clears the combo first, so repeated calls do not pile up issuers.
		m_ausstellerCombo.Clear();
		m_ausstellerCombo.AppendObjectList(ausstellerinfo_list);
		m_ausstellerCombo.SetCurrentObject(aktuelle_instanz);
		// Copies the reference number of the preselected instance into the edit field.
		OnAusstellerChanged();
		}
	
	public void GetTitelInfo(IObjectInfo titelInfo) throws Exception
		{
		// Texts are trimmed before they are stored, matching the blank checks in GetNextInfo.
		titelInfo.SetDaten(24305,m_bezeichnungCombo.GetCurrentItemText().trim());
		titelInfo.SetDaten(24300,m_ausstellerCombo.GetCurrentItemText().trim());
		titelInfo.SetDaten(24304,m_aktenzeichenEdit.GetText().trim());		
		titelInfo.SetDaten(24306,m_ausstellkalender.GetDate());
		titelInfo.SetDaten(24303,m_zustellkalender.GetDate());
		}
	
	public void SetTitelInfo(IObjectInfo titelInfo)
		{
		m_bezeichnungCombo.SetCurrentItemOrAddText(titelInfo.GetDatenText(1910));
		m_ausstellerCombo.SetCurrentItemOrAddText(titelInfo.GetDatenText(23400));
		m_aktenzeichenEdit.SetText(titelInfo.GetDatenText(23404));
		m_ausstellkalender.SetDate(titelInfo.GetDatenDate(23406));
		m_zustellkalender.SetDate(titelInfo.GetDatenDate(23403));
		// Runs after every field has been set, and is followed by a single OnPageChanged for the
		// loaded state.
		m_eingabeControl.ResetAllEdit();
		OnPageChanged();
		}

	public Date GetAusstellDatum()
		{
		return m_ausstellkalender.GetDate();
		}
		
	@Override
	public void GetNextInfo(NextInfo nextinfo)
		{
		if(m_bezeichnungCombo.GetCurrentItemText().trim().isEmpty())
			{
			nextinfo.AddInvalidComponent(m_bezeichnungCombo.GetComponent(), "Bitte geben Sie eine Bezeichnung für den Titel ein");
			}
		if(m_ausstellerCombo.GetCurrentItemText().trim().isEmpty())
			{
			nextinfo.AddInvalidComponent(m_ausstellerCombo.GetComponent(), "Bitte geben Sie einen Aussteller für den Titel ein");
			}
		if(m_aktenzeichenEdit.GetText().trim().isEmpty())
			{
			nextinfo.AddInvalidComponent(m_aktenzeichenEdit.GetComponent(), "Bitte geben Sie ein Akten- oder Geschäftszeichen ein");
			}
		// The service date is only checked when set. Example: issue date 10.05 with service date
		// 09.05 flags the service date, while equal values pass because Date.before is false for
		// them.
		if(!m_zustellkalender.IsUndefined())
			{
			if(m_zustellkalender.GetDate().before(m_ausstellkalender.GetDate()))
				nextinfo.AddInvalidComponent(m_zustellkalender.GetComponent(), "Das Zustelldatum liegt vor dem Auststelldatum");
			}
		}
	
	@Override
	public void OnPageActivate()
		{
		// Focuses the first blank required field in the order designation, issuer, reference
		// number. If all three are filled, the focus is left where it is.
		if(m_bezeichnungCombo.GetCurrentItemText().trim().isEmpty())
			{
			m_bezeichnungCombo.SetFocus();
			}
		else if(m_ausstellerCombo.GetCurrentItemText().trim().isEmpty())
			{
			m_ausstellerCombo.SetFocus();
			}
		else if(m_aktenzeichenEdit.GetText().trim().isEmpty())
			{
			m_aktenzeichenEdit.SetFocus();
			}
		}
	
	public void OnAusstellerChanged()
		{
		// Acts only when the current entry is a list object that is stored. Its reference number
		// then replaces whatever the edit field holds.
		if(m_ausstellerCombo.IsCurrentObject())
			{
			IObjectInfo instanz_info=m_ausstellerCombo.GetCurrentObject();
			if(instanz_info!=null && instanz_info.IsStored())
				{
				String aktenzeichen=instanz_info.GetDatenText(19801);
				m_aktenzeichenEdit.SetText(aktenzeichen);
				}
			}
		}

	@Override
	public String GetTitel()
		{
		return "";
		}

	public String GetAktenzeichen()
		{
		return m_aktenzeichenEdit.GetText();
		}
	}
