/*
 * Shows a read-only popup for one task DTO. It fills labels for the title, status, due date and
 * assignee avatar, and for optional file and link objects, then builds iCal text and a QR code
 * image from it. The constructors run InitPopup, InitDTO and ReadICal in that order, so the save
 * and QR buttons start hidden and disabled and are only switched on when a QR image was produced.
 * The QR button flips a stack between the content page and the QR page and repacks the surrounding
 * window. The other buttons hand the task or its linked objects to the management and main-frame
 * code.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.BarcodeHelper;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.gui.verwaltung.TerminVerwaltung;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.importexport.ICalConverter;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.helper.WidgetHelper;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import persistent.IObjectInfo;
import persistent.dto.AufgabeDTO;
import persistent.dto.AufgabeDTOHelper;

public class AufgabePopup extends Ui_AufgabePopup
{
	/**
	 * Task object looked up by the DTO's uid at the end of the constructor; the print, edit and
	 * jump handlers pass it on.
	 */
	IObjectInfo m_aufgabe = null;
	
	LabelControl m_titelLabel = new LabelControl(fm_TitelLabel);
	LabelControl m_avatarLabel = new LabelControl(fm_AvatarLabel);
	ButtonControl m_akte_button = new ButtonControl(fm_AktenPersonNameLabel);
	ButtonControl m_link_button = new ButtonControl(fm_LinkLabel);
	LabelControl	m_mitarbeiterLabel = new LabelControl(fm_MitarbeiterLabel);
	LabelControl	m_datum_zeit_label = new LabelControl(fm_DatumZeitLabel);
	LabelControl	m_caldav_label = new LabelControl(fm_CaldavLabel);
	LabelControl	m_kurzBemerkungLabel = new LabelControl(fm_KurzBemerkungLabel);
	LabelControl	m_statusLabel = new LabelControl(fm_StatusLabel);
	MultiLineControl	m_bemerkungLabel = new MultiLineControl(fm_BemerkungLabel);
	
	ButtonControl	m_drucken_button = new ButtonControl(fm_DruckenButton);
	ButtonControl	m_bearbeiten_button = new ButtonControl(fm_BearbeitenButton);
	ButtonControl m_jump_button = new ButtonControl(fm_JumpAkteButton);
	ComponentControl	m_link_separator = new ComponentControl(fm_LinkSeparator);
	LabelControl m_akte_hinweis = new LabelControl(fm_ZuordnungLabel);
	LabelControl m_link_hinweis = new LabelControl(fm_LinkHinweisLabel);

	/**
	 * Resolved in InitDTO from the DTO's target and browse uids; null when the lookup returns
	 * nothing, which hides the matching button.
	 */
	IObjectInfo m_link = null;
	IObjectInfo m_akte = null;
	
	ButtonControl	m_qr_button = new ButtonControl(fm_QRButton);
	ButtonControl	m_save_button = new ButtonControl(fm_SaveButton);
	ButtonControl	m_save_button_ext = new ButtonControl(fm_SaveButtonExt);

	BufferedImage 	m_ical_img = null;

	StackControl m_stack_control = new StackControl(fm_StackPanel);
	
	/**
	 * Filled by ReadICal and written unchanged to disk by OnSaveIcal.
	 */
	private String m_ical_string = "";
	private String m_aufgabe_name = "";
	
	public AufgabePopup(final IObjectInfo aufgabe)
	{
		// Only works for objects whose DTO is an AufgabeDTO; any other DTO type fails this cast.
		this((AufgabeDTO) aufgabe.GetDTO());
	}

	public AufgabePopup(final AufgabeDTO dto)
	{
		// Order matters: InitDTO disables the save and QR buttons and ReadICal may then enable
		// them again, so swapping the two calls would leave them disabled even with a valid QR
		// image.
		InitPopup();
		InitDTO(dto);
		ReadICal(dto);
		m_aufgabe = ObjectInfoHelper.GetObject(dto.m_zenlatro_uid);
	}

	private void InitPopup()
	{
		// Handlers are bound by a method name given as a string, so renaming OnDrucken or the
		// others needs these strings changed too.
		m_drucken_button.ConnectClicked(this, "OnDrucken()");
		m_bearbeiten_button.ConnectClicked(this, "OnBearbeiten()");
		m_jump_button.ConnectClicked(this, "OnJump()");
		m_link_button.ConnectClicked(this, "OnLink()");
		m_akte_button.ConnectClicked(this, "OnAkte()");
		m_bemerkungLabel.SetEditable(false);
		
		m_qr_button.ConnectClicked(() -> OnQRClicked());
		m_save_button.ConnectClicked(() -> OnSaveIcal());
		m_save_button_ext.ConnectClicked(() -> OnSaveIcal());
		
		// Hidden until SetQRImage receives a generated image.
		m_save_button.SetVisible(false);
		m_save_button_ext.SetVisible(false);
		m_qr_button.SetVisible(false);
	}
	
	private void OnSaveIcal()
	{
		// Spaces and dots become underscores before the name is filtered, e.g. "Akte 1.2" becomes
		// "Akte_1_2", and ".ics" is appended for the suggested file name.
		String name = m_aufgabe_name.replace(" ", "_").replace(".", "_");
		
		name = FileHelper.GetAllowedFilename(name);
		
		String filter[] =
		{
			"ics"
		};
		
		String save_path = SwingFileHelper.GetSaveFileName(name +".ics", "Bitte wählen Sie einen Speicherort", filter);
		
		// Nothing is written when the dialog returns an empty path; errors from the write go
		// through ExHelper.ExecuteMessage.
		if (! save_path.isEmpty())
		{
			ExHelper.ExecuteMessage((ThrowingRunnable) () -> FileHelper.SaveFileText(m_ical_string, save_path));
		}
	}

	private void OnQRClicked()
	{
		// The button's selected flag tracks which page is visible: selected means the QR page is
		// showing, so a click flips both the flag and the page.
		if (m_qr_button.IsSelected())
		{
			m_qr_button.SetSelected(false);
			m_stack_control.ShowPage(fm_ContentPanel);
			
			// The repack is deferred with invokeLater so it runs after the page switch and
			// invalidation on the event queue.
			invalidate();
			EventQueue.invokeLater(() ->
			{
				ResetLayout();
			});
		}
		else
		{
			m_qr_button.SetSelected(true);
			m_stack_control.ShowPage(fm_QRPanel);
			
			invalidate();
			EventQueue.invokeLater(() ->
			{
				ResetLayout();
			});
		}
	}
	
	private void ResetLayout()
	{
		doLayout();
		
		// Expects the popup to sit inside a JWindow; any other window type makes this cast throw.
		final JWindow window = (JWindow) SwingUtilities.getWindowAncestor(this);
		
		// pack resizes the window to the newly shown page, and the location is then corrected so
		// the resized window stays on screen.
		window.pack();
		
		WidgetHelper.CorrectLocationInScreen(window);
	}
	
	
	private void InitDTO(final AufgabeDTO dto)
	{
		// The short remark is limited to 25 by TextBegrenzen before the prefix is added.
		String titel = "Todo: " + StringHelper.TextBegrenzen(dto.m_kurzBemerkung, 25);
		
		m_titelLabel.SetText(titel);
		m_kurzBemerkungLabel.SetText(dto.m_kurzBemerkung);
		m_bemerkungLabel.SetText(dto.m_bemerkung);
		m_mitarbeiterLabel.SetText(KanzleiDaten.GetBearbeiterName(dto.m_bestimmtFuer));
		
		IObjectInfo user = ObjectInfoHelper.GetObject(dto.m_bestimmtFuer);
		
		// The avatar is requested at size 22; if no user object is found for the assignee uid, the
		// image is set to null.
		if (user != null)
		{
			m_avatarLabel.SetImage(AvatarHelper.GetAvatar(user, 22));
		}
		else
		{
			m_avatarLabel.SetImage(null);
		}
		
		// A completed task shows its status followed by " am " and the completion date; an open
		// one shows only the status.
		String status = (dto.m_ausgeführt ? AufgabeDTOHelper.GetStatus(dto) + " am " + AufgabeDTOHelper.GetAusgeführtAm(dto) : AufgabeDTOHelper.GetStatus(dto));  
				
		m_statusLabel.SetText(status);
		m_datum_zeit_label.SetText(AufgabeDTOHelper.GetAusführenAm(dto));
		m_titelLabel.SetText(titel);
		m_caldav_label.SetText(AufgabeDTOHelper.GetCaldavText(dto));
		
		m_akte = ObjectInfoHelper.GetObject(dto.m_browse_uid);
		m_link = ObjectInfoHelper.GetObject(dto.m_target_uid);
		
		// Without a file object, both its button and its hint label are hidden.
		if (m_akte != null)
		{	
			// 5650: Anzeigename des Objekts
			m_akte_button.SetText(m_akte.GetItemText(5650));
		}
		else
		{
			m_akte_button.SetVisible(false);
			m_akte_hinweis.SetVisible(false);
		}
		
		if (m_link != null)
		{
			m_link_button.SetText(m_link.GetItemText(5650));
		}
		else
		{
			m_link_button.SetVisible(false);
			m_link_hinweis.SetVisible(false);
		}
		
		// The separator appears only if at least one of the two object buttons is shown.
		m_link_separator.SetVisible(m_link != null || m_akte != null);
		
		// An empty remark hides the multi-line field entirely.
		if (StringHelper.IsEmpty(dto.m_bemerkung))
		{
			m_bemerkungLabel.SetVisible(false);
		}
		else
		{
			m_bemerkungLabel.SetText(dto.m_bemerkung);
		}
		
		// Disabled here; SetQRImage, run afterwards from ReadICal, turns them back on when a QR
		// image exists.
		m_save_button.SetEnabled(false);
		m_save_button_ext.SetEnabled(false);
		m_qr_button.SetEnabled(false);
	}

	private void ReadICal(final AufgabeDTO dto)
	{
		// The QR image is a square of 300 scaled by SwingSizeHelper for the display.
		int width = SwingSizeHelper.GetScaleInt(300);

		// Both steps go through ExHelper.Execute with a fallback value: an empty string for the
		// iCal text and null for the image. A null image leaves the save and QR buttons hidden.
		m_ical_string = ExHelper.Execute(() -> ICalConverter.GetIcalFromClient(dto), "");
		
		m_ical_img = ExHelper.Execute((ThrowingSupplier) () -> BarcodeHelper.GenerateQRCodeImage(m_ical_string, width, width), (BufferedImage) null);

		SetQRImage(m_ical_img);
	}	
	
	private void SetQRImage(BufferedImage image)
	{
		if (image != null)
		{
			fm_QRLabel.setIcon(new ImageIcon(image));
			
			m_save_button.SetEnabled(true);
			m_save_button_ext.SetEnabled(true);
			m_qr_button.SetEnabled(true);
			
			m_save_button.SetVisible(true);
			m_save_button_ext.SetVisible(true);
			m_qr_button.SetVisible(true);
		}
	}	

	public void OnDrucken()
	{
		TerminVerwaltung.DatumDrucken(m_aufgabe);
	}

	public void OnBearbeiten()
	{
		TerminVerwaltung.AufgabeBearbeiten(m_aufgabe);
	}

	public void OnJump()
	{		
		// The main frame gets focus before the task is shown in the browse view.
		Rahmenfenster.GetRahmenfenster().requestFocus();
		
		GuiVerwaltung.ShowContentInBrowse(m_aufgabe);
	}

	public void OnAkte()
	{
		if (m_akte != null)
		{
			// The main frame is focused first, then the object gets the local message described
			// below.
			Rahmenfenster.GetRahmenfenster().requestFocus();
			// 12628: Objekt in der Oberfläche auswählen
			m_akte.SetLocalMessage(12628);			
		}
	}

	public void OnLink()
	{
		if (m_link != null)
		{
			Rahmenfenster.GetRahmenfenster().requestFocus();
			// Same focus-then-message step as OnAkte, for the link object.
			m_link.SetLocalMessage(12628);			
		}
	}
}
