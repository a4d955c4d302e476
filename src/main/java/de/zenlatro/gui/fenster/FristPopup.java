/*
 * A read-only popup that shows one deadline record: its title, status, assigned user, four dates,
 * notes and up to three related objects, with actions to print it, edit it or jump to it. Both
 * constructors end up with a FristDTO. InitDTO fills every label from the DTO and looks up the
 * related objects by uid, keeping them in fields for the click handlers. Each button handler works
 * on those stored objects, so InitDTO must have run before any click can do anything useful.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.helper.AvatarHelper;

import java.util.Date;

import persistent.IObjectInfo;
import persistent.dto.FristDTO;
import persistent.dto.FristDTOHelper;

public class FristPopup 	extends Ui_FristPopup {
	IObjectInfo				m_frist=null;
	LabelControl			m_titelLabel=new LabelControl(fm_TitelLabel);
	LabelControl			m_avatarLabel=new LabelControl(fm_AvatarLabel);
	
	ButtonControl			m_akte_button=new ButtonControl(fm_AktenPersonNameLabel);
	ButtonControl			m_link_button=new ButtonControl(fm_LinkLabel);
	ButtonControl			m_erledigt_link_button=new ButtonControl(fm_LinkErledigtLabel);
	ButtonControl			m_jump_button=new ButtonControl(fm_JumpAkteButton);
	
	LabelControl			m_mitarbeiterLabel=new LabelControl(fm_MitarbeiterLabel);
	LabelControl			m_notfristLabel=new LabelControl(fm_NotfristLabel);
	LabelControl			m_statusLabel=new LabelControl(fm_FristStatus);
	LabelControl			m_fristbeginnLabel=new LabelControl(fm_FristbeginnLabel);
	LabelControl			m_vorfristEinsLabel=new LabelControl(fm_VorfristEinsLabel);
	LabelControl			m_vorfristZweiLabel=new LabelControl(fm_VorfristZweiLabel);
	LabelControl			m_fristablaufLabel=new LabelControl(fm_FristAblaufLabel);
	
	ButtonControl			m_drucken_button=new ButtonControl(fm_DruckenButton);
	ButtonControl			m_bearbeiten_button=new ButtonControl(fm_BearbeitenButton);
	
	ComponentControl		m_link_separator=new ComponentControl(fm_LinkSeparator);
	LabelControl			m_akte_hinweis=new LabelControl(fm_ZuordnungLabel);
	LabelControl			m_link_hinweis=new LabelControl(fm_LinkHinweisLabel);
	LabelControl			m_erledigt_link_hinweis=new LabelControl(fm_ErledigLinkHinweisLabel);
	
	
	MultiLineControl		m_notizen_label=new MultiLineControl(fm_NotizLabel);
	
	IObjectInfo				m_link=null;
	IObjectInfo				m_erledigt_link=null;
	IObjectInfo				m_akte=null;
				
	/**
	 * Converts the object info to its DTO and then reuses the DTO constructor, so both paths build
	 * the popup the same way.
	 */
	public FristPopup(IObjectInfo frist) {
		this(ObjectInfoHelper.<FristDTO>GetDTO(frist,FristDTO.class));
	}
	/**
	 * Handlers are wired first, then the labels are filled. The deadline object itself is looked
	 * up again by its uid for print, edit and jump.
	 */
	public FristPopup(FristDTO frist_dto) {
		InitPopup();
		InitDTO(frist_dto);
		m_frist = ObjectInfoHelper.GetObject(frist_dto.m_zenlatro_uid);
	}
	private void InitPopup() {
		m_drucken_button.ConnectClicked(this, "OnDrucken()");
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeiten()");
		m_link_button.ConnectClicked(this,"OnLink()");
		m_erledigt_link_button.ConnectClicked(this,"OnErledigtLink()");
		m_akte_button.ConnectClicked(this,"OnAkte()");
		m_jump_button.ConnectClicked(this,"OnJump()");
	}
	private void InitDTO(FristDTO frist_dto) {
		// The title is the template text cut at "§" by SubStringBis, followed by the expiry date
		// in short form, joined as "<text> zum <date>".
		String titel = StringHelper.Format("%s zum %s", 
						StringHelper.SubStringBis(frist_dto.m_fristVorlage, "§"), 
						StringHelper.datum_kurz(frist_dto.m_datum)
						);
		
		m_titelLabel.SetText(titel);
		m_notfristLabel.SetText(StringHelper.JaNeinAlsText(frist_dto.m_notFrist));
		
		// The completion date is appended straight after the status text, with no separator. For a
		// deadline that is not done, only the status appears.
		m_statusLabel.SetText(FristDTOHelper.GetStatus(frist_dto) + GetFristErledigtDate(frist_dto));
		
		m_akte = ObjectInfoHelper.GetObject(frist_dto.m_browse_uid);
		m_link = ObjectInfoHelper.GetObject(frist_dto.m_link_object);
		m_erledigt_link = ObjectInfoHelper.GetObject(frist_dto.m_link_erledigt_object);
		
		// Each related object that cannot be resolved hides both its button and its hint label, so
		// no empty entries are left in the popup.
		if (m_akte!=null)
			m_akte_button.SetText(m_akte.GetItemText(18441));
		else {
			m_akte_button.SetVisible(false);
			m_akte_hinweis.SetVisible(false);
		}
		
		if (m_link!=null)
			m_link_button.SetText(m_link.GetItemText(5650));
		else {
			m_link_button.SetVisible(false);
			m_link_hinweis.SetVisible(false);
		}
		
		if (m_erledigt_link!=null)
			m_erledigt_link_button.SetText(m_erledigt_link.GetItemText(5650));
		else {
			m_erledigt_link_button.SetVisible(false);
			m_erledigt_link_hinweis.SetVisible(false);
		}
		
		// The separator is shown only when at least one of the three related-object rows is
		// visible.
		m_link_separator.SetVisible(m_link!=null || m_akte!=null || m_erledigt_link!=null );
		
		// If the user uid cannot be resolved, the popup shows "Unbekannt" and clears the avatar
		// instead of keeping an old image.
		IObjectInfo user=ObjectInfoHelper.GetObject(frist_dto.m_user_uid);
		if (user!=null) {
			m_mitarbeiterLabel.SetText(user.GetDatenText(1912));
			m_avatarLabel.SetImage(AvatarHelper.GetAvatar(user, 22));
		}
		else {
			m_mitarbeiterLabel.SetText("Unbekannt");
			m_avatarLabel.SetImage(null);
		}
		
		// Each date is followed by " (Heute)", " (Vorbei)" or nothing, as chosen by GetDatumText.
		m_fristbeginnLabel.SetText(StringHelper.datum_ohne_zeit(frist_dto.m_fristBeginn)+GetDatumText(frist_dto.m_fristBeginn));
		m_vorfristEinsLabel.SetText(StringHelper.datum_ohne_zeit(frist_dto.m_vorfrist1)+GetDatumText(frist_dto.m_vorfrist1));
		m_vorfristZweiLabel.SetText(StringHelper.datum_ohne_zeit(frist_dto.m_vorfrist2)+GetDatumText(frist_dto.m_vorfrist2));
		m_fristablaufLabel.SetText(StringHelper.datum_ohne_zeit(frist_dto.m_datum)+GetDatumText(frist_dto.m_datum));
		
		// Notes are never editable here. An empty note hides the control entirely instead of
		// showing a blank box.
		m_notizen_label.SetEditable(false);
		if (StringHelper.IsEmpty(frist_dto.m_notiz))
			m_notizen_label.SetVisible(false);
		else
			m_notizen_label.SetText(frist_dto.m_notiz);
		
	}
	/**
	 * The "today" test runs before the "past" test, so a date falling on today is marked "
	 * (Heute)" and never " (Vorbei)".
	 */
	private String GetDatumText(Date frist_dto_datum) {
		if (MyCalendar.IsHeute(frist_dto_datum))
			return " (Heute)";
		else if (MyCalendar.IsTagVorbei(frist_dto_datum))
			return " (Vorbei)";
		else
			return "";
	}
	private String GetFristErledigtDate(FristDTO frist_dto) {
		if (frist_dto.m_erledigt)
			return StringHelper.datum_ohne_zeit(frist_dto.m_erledigtAm);
		return "";
	}
	public void OnDrucken() 		{TerminVerwaltung.DatumDrucken(m_frist);}
	public void OnBearbeiten() 		{TerminVerwaltung.FristBearbeiten(m_frist);}
	
	/**
	 * The main window takes focus first, then the related object receives local message 12628. The
	 * null guard keeps a click from doing anything when no object was found. OnLink and
	 * OnErledigtLink follow the same pattern.
	 */
	public void OnAkte() {
		if (m_akte!=null) {
			Rahmenfenster.GetRahmenfenster().requestFocus();
			m_akte.SetLocalMessage(12628);
		}
	}
	
	public void OnLink() {
		if (m_link!=null) {
			Rahmenfenster.GetRahmenfenster().requestFocus();
			m_link.SetLocalMessage(12628);
		}
	}
	public void OnErledigtLink() {
		if (m_erledigt_link!=null) {
			Rahmenfenster.GetRahmenfenster().requestFocus();
			m_erledigt_link.SetLocalMessage(12628);
		}
	}
	
	/**
	 * Unlike the link handlers, this one does not check m_frist for null before showing it in the
	 * browse view.
	 */
	public void OnJump() {
		Rahmenfenster.GetRahmenfenster().requestFocus();
		GuiVerwaltung.ShowContentInBrowse(m_frist);
	}
	
}
