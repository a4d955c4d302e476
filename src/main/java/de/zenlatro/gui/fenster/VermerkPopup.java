/*
 * Shows a read-only popup for one note: the DTO's fields fill the title, short and long remark,
 * recipient with avatar, and status line, plus buttons for the linked file and the linked object.
 * Construction runs in a fixed order: click handlers are wired, the DTO is rendered, and then the
 * note's own object is looked up by its uid for the print, edit and jump buttons. The file and
 * link objects resolved while rendering are kept in fields and reused by their click handlers,
 * which act only when the object was found.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.helper.AvatarHelper;

import persistent.IObjectInfo;
import persistent.dto.VermerkDTO;

public class VermerkPopup extends Ui_VermerkPopup
{
	/**
	 * Object behind the shown note, looked up from the DTO's uid after rendering; the print, edit
	 * and jump handlers pass it on unchanged.
	 */
	IObjectInfo m_vermerk = null;

	LabelControl m_titelLabel = new LabelControl(fm_TitelLabel);
	LabelControl m_avatarLabel = new LabelControl(fm_AvatarLabel);

	ButtonControl m_akte_button = new ButtonControl(fm_AktenPersonNameLabel);
	ButtonControl m_link_button = new ButtonControl(fm_LinkLabel);
	ButtonControl m_jump_button = new ButtonControl(fm_JumpAkteButton);

	LabelControl m_mitarbeiterLabel = new LabelControl(fm_MitarbeiterLabel);
	LabelControl m_mitarbeiterHinweisLabel = new LabelControl(fm_MitarbeiterHinweisLabel);
	LabelControl m_kurzBemerkungLabel = new LabelControl(fm_KurzBemerkungLabel);
	LabelControl m_statusLabel = new LabelControl(fm_StatusLabel);

	MultiLineControl m_bemerkungLabel = new MultiLineControl(fm_BemerkungLabel);

	ButtonControl m_drucken_button = new ButtonControl(fm_DruckenButton);
	ButtonControl m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);

	ComponentControl m_link_separator = new ComponentControl(this.fm_LinkSeparator);
	LabelControl m_akte_hinweis = new LabelControl(this.fm_ZuordnungLabel);
	LabelControl m_link_hinweis = new LabelControl(this.fm_LinkHinweisLabel);

	/**
	 * Targets of the link and file buttons, resolved in InitDTO; a null target hides the matching
	 * button and its hint label.
	 */
	IObjectInfo m_link = null;
	IObjectInfo m_akte = null;


	public VermerkPopup(IObjectInfo vermerk)
	{
		// Converts the object to a VermerkDTO and delegates, so both constructors render the same
		// way.
		this((VermerkDTO)ObjectInfoHelper.GetDTO(vermerk, VermerkDTO.class));
	}


	public VermerkPopup(VermerkDTO dto)
	{
		InitPopup();
		InitDTO(dto);
		m_vermerk = ObjectInfoHelper.GetObject(dto.m_zenlatro_uid);
	}


	private void InitPopup()
	{
		// Handlers are named by string, so renaming OnDrucken, OnBearbeiten, OnLink, OnAkte or
		// OnJump also needs the matching string here.
		m_drucken_button.ConnectClicked(this, "OnDrucken()");
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeiten()");
		m_link_button.ConnectClicked(this, "OnLink()");
		m_akte_button.ConnectClicked(this, "OnAkte()");
		m_jump_button.ConnectClicked(this, "OnJump()");

		m_bemerkungLabel.SetEditable(false);
	}


	private void InitDTO(VermerkDTO dto)
	{
		String titel = "Vermerk";
		m_titelLabel.SetText(titel);

		m_kurzBemerkungLabel.SetText(dto.m_kurzBemerkung);
		m_bemerkungLabel.SetText(dto.m_bemerkung);

		String statustext = "aktuell";
		if(dto.m_erledigt)
			statustext = GetErledigtText(dto);

		String gelesentext = "";
		// With a reader set, the title becomes "Vermerk für <name>"; without one, the title stays
		// "Vermerk" and the recipient label and its hint are hidden.
		if(dto.m_lesen_von.IsNotNull())
		{
			gelesentext = GetGelesenText(dto);
			m_mitarbeiterLabel.SetText(KanzleiDaten.GetBearbeiterName(dto.m_lesen_von));
			titel = titel + " für " + KanzleiDaten.GetBearbeiterName(dto.m_lesen_von);
		}
		else
		{
			m_mitarbeiterHinweisLabel.SetVisible(false);
			m_mitarbeiterLabel.SetVisible(false);
		}

		// The avatar is fetched at size 22 when the reader resolves to an object; otherwise the
		// image is cleared.
		IObjectInfo user = ObjectInfoHelper.GetObject(dto.m_lesen_von);
		if(user != null)
		{
			m_avatarLabel.SetImage(AvatarHelper.GetAvatar(user, 22));
		}
		else
			m_avatarLabel.SetImage(null);

		// Joins status and read text with a space; e.g. an open note not yet read gives "aktuell ,
		// noch nicht gelesen", because the read text starts with a comma.
		m_statusLabel.SetText(statustext + " " + gelesentext);
		m_titelLabel.SetText(titel);

		m_akte = ObjectInfoHelper.GetObject(dto.m_browse_uid);
		m_link = ObjectInfoHelper.GetObject(dto.m_link_object);
		// Both buttons show item 5650 of their object as text.
		if(m_akte != null)
		{
			m_akte_button.SetText(m_akte.GetItemText(5650));
		}
		else
		{
			m_akte_button.SetVisible(false);
			m_akte_hinweis.SetVisible(false);
		}

		if(m_link != null)
		{
			m_link_button.SetText(m_link.GetItemText(5650));
		}
		else
		{
			m_link_button.SetVisible(false);
			m_link_hinweis.SetVisible(false);
		}

		// Shown only when at least one of the two buttons stays visible.
		m_link_separator.SetVisible(m_link != null || m_akte != null);

		// An empty long remark hides its field entirely instead of showing a blank box.
		if(StringHelper.IsEmpty(dto.m_bemerkung))
			m_bemerkungLabel.SetVisible(false);
		else
			m_bemerkungLabel.SetText(dto.m_bemerkung);
	}


	private String GetGelesenText(VermerkDTO dto)
	{
		// Returns ", gelesen am <date>" or ", noch nicht gelesen" when a reader is set, else an
		// empty string.
		if(dto.m_lesen_von.IsNotNull())
			return dto.m_gelesen
					? StringHelper.Format(", gelesen am %s", new Object[]{StringHelper.datum_kurz(dto.m_gelesenAm)})
					: ", noch nicht gelesen";
		return "";
	}


	private String GetErledigtText(VermerkDTO dto)
	{
		// Yields " Erledigt am <date>", which replaces "aktuell" in the status line.
		if(dto.m_erledigt)
			return StringHelper.Format(" Erledigt am %s", new Object[]{StringHelper.datum_kurz(dto.m_erledigtAm)});
		return "";
	}


	public void OnDrucken()
	{
		TerminVerwaltung.DatumDrucken(m_vermerk);
	}


	public void OnBearbeiten()
	{
		TerminVerwaltung.VermerkBearbeiten(m_vermerk);
	}


	public void OnAkte()
	{
		// Does nothing if no file was found; otherwise the main frame takes focus first, then the
		// object receives local message 12628.
		if(m_akte != null)
		{
			Rahmenfenster.GetRahmenfenster().requestFocus();
			m_akte.SetLocalMessage(12628);
		}
	}


	public void OnLink()
	{
		if(m_link != null)
		{
			Rahmenfenster.GetRahmenfenster().requestFocus();
			m_link.SetLocalMessage(12628);
		}
	}


	public void OnJump()
	{
		// Focuses the main frame and shows the note itself in the browse view.
		Rahmenfenster.GetRahmenfenster().requestFocus();
		GuiVerwaltung.ShowContentInBrowse(m_vermerk);
	}

}
