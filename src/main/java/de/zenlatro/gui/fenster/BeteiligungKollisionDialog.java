/*
 * Dialog that lists existing Beteiligungen colliding with a planned one, prints a
 * Kollisionsprotokoll, and offers checkboxes for a protocol and for locking the Akte. The caller
 * picks one of two modes: SetBeteiligung for a new Beteiligung, or SetPersonGruppeMitPerson for
 * adding a person to a group. The mode is kept in m_kolli_art and decides what OnDrucken prints.
 * Both modes turn the UID lists of a KollisionParam into objects and fill three tables: direct
 * collisions, collisions through represented persons, and collisions through person groups.
 * Afterwards IsProtokoll and IsAkteSperren report the checkbox choices.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.param.KollisionFormatter;
import de.zenlatro.jpa.param.KollisionParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.HilfeButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.widget.PrintDialog;

import java.awt.Font;
import java.util.List;

import persistent.IObjectInfo;

public class BeteiligungKollisionDialog extends Ui_BeteiligungKollisionDialog
{
	/**
	 * Key shared by the Gruppe column in InitViews and by SetLocalTextFlag on each group row, so
	 * the group name stored per row appears in that column. Unlike the positive data ids used by
	 * the other columns, it is negative.
	 */
	public final static int LOCALFLAG_BETEILIGUNG_IN_GRUPPE = -100;
	
	/**
	 * Records which setter filled the dialog. Keine is the start value, and with it OnDrucken
	 * prints nothing.
	 */
	enum KollisionsArt
	{
		BeteiligungNeu,
		PersongruppeNeu,
		Keine
	}
	
	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

	ButtonControl m_ok_button = new ButtonControl(fm_OkBiutton);
	ButtonControl m_cancel_button = new ButtonControl(fm_AbbruchButton);
	HilfeButtonControl m_hilfe_button = new HilfeButtonControl(fm_HilfeButton, "Kollision bearbeiten", 
														 	   "Dialog zum Bearbeiten einer Kollision.", "Person.kollision.bearbeiten");
	
	CheckBoxControl m_protokoll_check = new CheckBoxControl(fm_ProtokollZurAkteCheck);
	CheckBoxControl m_akte_sperren_check = new CheckBoxControl(fm_AkteSperrenCheck);
	
	/**
	 * Kept for printing: the Beteiligung mode uses m_kolli_beteiligung and m_kolli_param, while
	 * the group mode uses m_kolli_personengruppe, m_kolli_person and m_kolli_param.
	 */
	KollisionParam m_kolli_param = null;
	IObjectInfo m_kolli_beteiligung = null;
	IObjectInfo m_kolli_personengruppe = null;
	IObjectInfo m_kolli_person = null;
	
	TableControl m_direkt_kolli_view = new TableControl(fm_DirekteKolliView);
	TableControl m_vertreter_kolli_view = new TableControl(fm_VertreterKolliView);
	TableControl m_gruppe_kolli_view = new TableControl(fm_GruppeKolliView);

	KollisionsArt m_kolli_art = KollisionsArt.Keine;
	
	public BeteiligungKollisionDialog()
	{
		SetFrameTitel("Beteiligung mit Kollision");
		
		InitViews();
		InitSlots();
	}
	
	private void InitViews()
	{
		// The empty texts set here are replaced by SetPersonGruppeMitPerson and by SetBeteiligung
		// for categories 6 and 1.
		m_direkt_kolli_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 6248));
		m_direkt_kolli_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Beteiligt als", 6221));
		m_direkt_kolli_view.SetLeerText("Keine direkte Kollision");
		m_direkt_kolli_view.SetItemHeight(28);
		m_direkt_kolli_view.SetMessageTextFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
		m_direkt_kolli_view.SetSyncPrefetch();
		
		m_vertreter_kolli_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 6248));
		m_vertreter_kolli_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Vertretene Person", 6201));
		m_vertreter_kolli_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Beteiligt als", 6221));
		m_vertreter_kolli_view.SetLeerText("Keine Kollision von vertretenen Personen");
		m_vertreter_kolli_view.SetItemHeight(28);
		m_vertreter_kolli_view.SetMessageTextFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
		m_vertreter_kolli_view.SetSyncPrefetch();
		
		m_gruppe_kolli_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte", 6248));
		m_gruppe_kolli_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gruppe", LOCALFLAG_BETEILIGUNG_IN_GRUPPE));
		m_gruppe_kolli_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Gruppenmitglied", 6201));
		m_gruppe_kolli_view.AddSpalte(new MyAbstractTableModel.SpalteInfo("Beteiligt als", 6221));
		m_gruppe_kolli_view.SetLeerText("Keine Kollision in Personengruppen");
		m_gruppe_kolli_view.SetItemHeight(28);
		m_gruppe_kolli_view.SetMessageTextFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
		m_gruppe_kolli_view.SetSyncPrefetch();
	}

	private void InitSperrenUndProtokollCheck()
	{
		// The lock and protocol checkboxes follow office-wide settings read as text. Each case
		// sets whether the user may change the box and what it starts with. A value matching no
		// case leaves the box as it was.
		IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
		IObjectInfo bearbeiter = Network.GetClientManager().GetAnmeldeBearbeiter();
		
		// These two tests matter only in the HAUPTBEARBEITER and BETEILIGTE cases. There the box
		// starts checked but is editable only when the login user equals the object read under
		// 9607 or is contained in the list under 9660. Example: under
		// PARAM_KOLLISION_SPERREN_HAUPTBEARBEITER, a user who is not that object sees a checked,
		// disabled box, so IsAkteSperren returns true.
		boolean is_hauptbearbeiter = m_akte_oder_person.GetDatenObject(9607).equals(bearbeiter);
		boolean is_beteiligter = m_akte_oder_person.GetObjectInfoList(9660).contains(bearbeiter);
		
		String sperren_param = kanzleidaten.GetDatenText(11537);
		switch (sperren_param)
		{
		case "PARAM_KOLLISION_SPERREN_NIE":
			
			m_akte_sperren_check.SetEnabled(false);
			m_akte_sperren_check.SetChecked(false);
			 
			break;
			
		case "PARAM_KOLLISION_SPERREN_IMMER":

			m_akte_sperren_check.SetEnabled(false);
			m_akte_sperren_check.SetChecked(true);
			
			break;
			
		case "PARAM_KOLLISION_SPERREN_ALLE":
			
			m_akte_sperren_check.SetEnabled(true);
			m_akte_sperren_check.SetChecked(true);
			
			break;
		
		case "PARAM_KOLLISION_SPERREN_HAUPTBEARBEITER":
			
			m_akte_sperren_check.SetEnabled(is_hauptbearbeiter);
			m_akte_sperren_check.SetChecked(true);

			break;
		
		case "PARAM_KOLLISION_SPERREN_BETEILIGTE":

			m_akte_sperren_check.SetEnabled(is_beteiligter);
			m_akte_sperren_check.SetChecked(true);

			break;
		}
		
		String protokoll_param = kanzleidaten.GetDatenText(11536);
		switch (protokoll_param)
		{
		case "PARAM_KOLLISION_PROTOKOLL_NIE":

			m_protokoll_check.SetEnabled(false);
			m_protokoll_check.SetChecked(false);

			break;

		// Both spellings share one branch: the box is disabled and checked, so a protocol is
		// requested in this setting.
		case "PARAM_KOLLISION_PROTKOLL_IMMER":
		case "PARAM_KOLLISION_PROTOKOLL_KOLLISION_IMMER":

			m_protokoll_check.SetEnabled(false);
			m_protokoll_check.SetChecked(true);

			break;

		case "PARAM_KOLLISION_PROTOKOLL_ENTSCHEIDUNG_ALLE":

			m_protokoll_check.SetEnabled(true);
			m_protokoll_check.SetChecked(true);

			break;

		case "PARAM_KOLLISION_PROTOKOLL_ENTSCHEIDUNG_HAUPTBEARBEITER":

			m_protokoll_check.SetEnabled(is_hauptbearbeiter);
			m_protokoll_check.SetChecked(true);

			break;

		case "PARAM_KOLLISION_PROTOKOLL_ENTSCHEIDUNG_BETEILIGTE":

			m_protokoll_check.SetEnabled(is_beteiligter);
			m_protokoll_check.SetChecked(true);

			break;
		}
	}
	
	private void InitSlots()
	{
		// Handlers are given as method-name strings, so renaming Accept, Reject or OnDrucken must
		// be matched here.
		m_ok_button.ConnectClicked(this, "Accept");
		m_cancel_button.ConnectClicked(this, "Reject");
		ConnectDrucken(this, "OnDrucken()");
	}

	/**
	 * Group mode hides both checkboxes and does not call InitSperrenUndProtokollCheck, so
	 * IsProtokoll and IsAkteSperren report whatever state the boxes already had. The Mandant and
	 * Gegner lists go into the same tables: the direct and vertreter tables are set with the
	 * Mandant list and then appended with the Gegner list.
	 */
	public void SetPersonGruppeMitPerson(IObjectInfo gruppe, IObjectInfo person, KollisionParam kolli_param)
	{
		SetFrameTitel("Kollision in der Personengruppe");
		
		m_protokoll_check.SetVisible(false);
		m_akte_sperren_check.SetVisible(false);
		
		m_hinweis_label.SetText(KollisionFormatter.GetGeplantePersonZuGruppeBezeichnung(gruppe, person));

		m_kolli_personengruppe = gruppe;
		m_kolli_person = person;
		m_kolli_param = kolli_param;

		m_kolli_art = KollisionsArt.PersongruppeNeu;
		
		m_direkt_kolli_view.SetObjectList(ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetDirektMandantBeteiligungList()));
		m_direkt_kolli_view.AppendObjectListPF(ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetDirektGegnerBeteiligungList()));
		
		m_vertreter_kolli_view.SetObjectList(ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetVertreterMandantBeteiligungList()));
		m_vertreter_kolli_view.AppendObjectListPF(ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetVertreterGegnerBeteiligungList()));
		
		// Gruppenbeteiligungen mit der neu erstellten Gruppe setzen
		List<IObjectInfo> gruppe_mandant_beteiligung_list = ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetGruppeMandantenBeteiligungList());
		// Group names are read through ObjectInfoHelper.GetItemText with "Neue Gruppe" as the
		// fallback text. SetBeteiligungAlsGegner and SetBeteiligungAlsMandant instead load the
		// group object and read 16100 without a fallback.
		for (IObjectInfo beteiligung : gruppe_mandant_beteiligung_list)
		{
			ZenlatroUID gruppe_uid = kolli_param.GetMandantGruppe(beteiligung.GetZenlatroUID());
			// Spezialhack, um die Namen der neuen Gruppen über die lokalen Textflags mitzugeben
			beteiligung.SetLocalTextFlag(LOCALFLAG_BETEILIGUNG_IN_GRUPPE, ObjectInfoHelper.GetItemText(gruppe_uid, 16100, "Neue Gruppe"));
		}
		// The group table is only appended to here, with no SetObjectList first, unlike the other
		// two tables.
		m_gruppe_kolli_view.AppendObjectListPF(gruppe_mandant_beteiligung_list);
		
		List<IObjectInfo> gruppe_gegner_beteiligung_list = ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetGruppeGegnerBeteiligungList());
		for (IObjectInfo beteiligung : gruppe_gegner_beteiligung_list)
		{
			ZenlatroUID gruppe_uid = kolli_param.GetGegnerGruppe(beteiligung.GetZenlatroUID());
			// Spezialhack, um die Namen der neuen Gruppen über die lokalen Textflags mitzugeben
			beteiligung.SetLocalTextFlag(LOCALFLAG_BETEILIGUNG_IN_GRUPPE, ObjectInfoHelper.GetItemText(gruppe_uid, 16100, "Neue Gruppe"));
		}
		m_gruppe_kolli_view.AppendObjectListPF(gruppe_gegner_beteiligung_list);
		
		m_direkt_kolli_view.	SetLeerText("Keine direkten Beteiligungen");
		m_vertreter_kolli_view.	SetLeerText("Keine Vertretungen");
		m_gruppe_kolli_view.	SetLeerText("Kein Personengruppe");
	}
	
	public void SetBeteiligung(IObjectInfo beteiligung, KollisionParam kolli_param)
	{
		m_hinweis_label.SetText(KollisionFormatter.GetGeplanteBeteiligungBezeichnung(beteiligung));
		
		m_kolli_beteiligung = beteiligung;
		m_kolli_param = kolli_param;
		// Must be set before InitSperrenUndProtokollCheck, which reads the 9607 object and the
		// 9660 list from it.
		m_akte_oder_person = beteiligung.GetDatenObject(21204);
		
		m_kolli_art = KollisionsArt.BeteiligungNeu;
		
		InitSperrenUndProtokollCheck();
		
		// Kategorie 6: Mandant, Kategorie 1: Gegner
		if (beteiligung.GetDatenInt(21207) == 6)
			SetBeteiligungAlsMandant(kolli_param);
		else if (beteiligung.GetDatenInt(21207) == 1)
			SetBeteiligungAlsGegner(kolli_param);
	}

	/**
	 * Replaces the content of all three tables with Mandant-side lists. Each group row gets its
	 * group's name under LOCALFLAG_BETEILIGUNG_IN_GRUPPE before the list is set.
	 */
	private void SetBeteiligungAlsGegner(KollisionParam kolli_param)
	{
		m_direkt_kolli_view.SetObjectList(ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetDirektMandantBeteiligungList()));
		m_vertreter_kolli_view.SetObjectList(ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetVertreterMandantBeteiligungList()));
		
		List<IObjectInfo> gruppe_beteiligung_list = ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetGruppeMandantenBeteiligungList());
		for (IObjectInfo beteiligung : gruppe_beteiligung_list)
		{
			ZenlatroUID gruppe_uid = kolli_param.GetMandantGruppe(beteiligung.GetZenlatroUID());
			IObjectInfo gruppe = Network.GetClientManager().GetObjectInfoFromZenlatroUID(gruppe_uid);
			beteiligung.SetLocalTextFlag(LOCALFLAG_BETEILIGUNG_IN_GRUPPE, gruppe.GetItemText(16100));
		}
		
		m_gruppe_kolli_view.SetObjectList(gruppe_beteiligung_list);
		
		m_direkt_kolli_view.	SetLeerText("Keine direkte Beteiligung als Mandant");
		m_vertreter_kolli_view.	SetLeerText("Keine Vertreterbeteiligung als Mandant");
		m_gruppe_kolli_view.	SetLeerText("Keine Gruppenbeteiligung als Mandant");
	}

	/**
	 * Mirror of SetBeteiligungAlsGegner, using the Gegner lists and the Gegner group lookup.
	 */
	private void SetBeteiligungAlsMandant(KollisionParam kolli_param)
	{
		m_direkt_kolli_view.SetObjectList(ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetDirektGegnerBeteiligungList()));
		m_vertreter_kolli_view.SetObjectList(ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetVertreterGegnerBeteiligungList()));
		
		List<IObjectInfo> gruppe_beteiligung_list = ObjectInfoHelper.ConvertFromUIDList(kolli_param.GetGruppeGegnerBeteiligungList());
		for (IObjectInfo beteiligung : gruppe_beteiligung_list)
		{
			ZenlatroUID gruppe_uid = kolli_param.GetGegnerGruppe(beteiligung.GetZenlatroUID());
			IObjectInfo gruppe = Network.GetClientManager().GetObjectInfoFromZenlatroUID(gruppe_uid);
			beteiligung.SetLocalTextFlag(LOCALFLAG_BETEILIGUNG_IN_GRUPPE, gruppe.GetItemText(16100));
		}
		
		m_gruppe_kolli_view.SetObjectList(gruppe_beteiligung_list);

		m_direkt_kolli_view.	SetLeerText("Keine direkte Beteiligung als Gegner");
		m_vertreter_kolli_view.	SetLeerText("Keine Vertreterbeteiligung als Gegner");
		m_gruppe_kolli_view.	SetLeerText("Keine Gruppenbeteiligung als Gegner");
	}
	
	/**
	 * The print path follows the mode. Both paths export under the title Kollisionsprotokoll
	 * through PrintDialog, with the text built by KollisionFormatter from the stored fields.
	 */
	public void OnDrucken()
	{
		if (m_kolli_art == KollisionsArt.BeteiligungNeu)
			PrintBeteiligungKollision();
		else if (m_kolli_art == KollisionsArt.PersongruppeNeu)
			PrintGruppeKollision();
	}
	
	private void PrintGruppeKollision()
	{
		String kolli_druck_text = KollisionFormatter.GetPersonengruppeDrucktext(m_kolli_personengruppe, m_kolli_person, m_kolli_param);
		
		PrintDialog.SetExportTitel("Kollisionsprotokoll");
		PrintDialog.PrintText(kolli_druck_text);
	}

	private void PrintBeteiligungKollision()
	{
		String kolli_druck_text = KollisionFormatter.GetBeteiligungDrucktext(m_kolli_beteiligung, m_kolli_param);
		
		PrintDialog.SetExportTitel("Kollisionsprotokoll");
		PrintDialog.PrintText(kolli_druck_text);
	}

	/**
	 * Returns the box as left by InitSperrenUndProtokollCheck or by the user; in group mode the
	 * box is hidden.
	 */
	public boolean IsProtokoll()
	{
		return m_protokoll_check.IsChecked();
	}
	
	public boolean IsAkteSperren()
	{
		return m_akte_sperren_check.IsChecked();
	}
}
