/*
 * Lets the user design an avatar as a round image from a picture file, as generated initials of up
 * to two characters, or as a fallback from the user name. In every case the user can pick a
 * background colour. The buttons and the initials edit change the shared state (colour, file path,
 * rendered image) and then call ReadAvatar to redraw the preview label. A loaded picture takes
 * precedence and disables the initials edit until it is removed. Callers set the user name, props
 * and optional file before showing the dialog, and afterwards read back props and file.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.util.AvatarGenerator;

import java.awt.Color;
import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class AvatarPanel extends Ui_AvatarDialog
{
	/**
	 * Every insert and removal is routed through replace. It upper-cases the incoming text, builds
	 * the text that would result and applies the change only if that result is valid. For example,
	 * typing "x" after "A" gives "AX" and is accepted, while a third character is silently
	 * dropped.
	 */
	class UppercaseOrDigitFilter extends DocumentFilter
	{
	    @Override
	    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
	    {
	        // Konvertiere zu Großbuchstaben
	        String uppercaseText = text.toUpperCase();
	        String currentText = fb.getDocument().getText(0, fb.getDocument().getLength());
	        // The check runs on the whole resulting text, not just the inserted part, so the
	        // two-character limit holds however the edit is made.
	        String newText = new StringBuilder(currentText).replace(offset, offset + length, uppercaseText).toString();
	        if (isValidInput(newText))
	        {
	            super.replace(fb, offset, length, uppercaseText, attrs);
	        }
	    }
	    @Override
	    public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException 
	    {
	        replace(fb, offset, 0, string, attr);
	    }
	    @Override
	    public void remove(FilterBypass fb, int offset, int length) throws BadLocationException
	    {
	        // Removing from a valid one- or two-character text always leaves a valid shorter one,
	        // so removals always pass the check.
	        replace(fb, offset, length, "", null);
	    }
	    private boolean isValidInput(String text)
	    {
	        // Erlaube leer oder ein bis zwei Zeichen aus Großbuchstaben, Umlauten und Ziffern
	        return text.isEmpty() || text.matches("[A-ZÄÖÜ0-9]{1,2}");
	    }
	}
	
	LabelControl			ml_avatar_label				= new LabelControl(fm_AvatarLabel);
	TextEditControl			ml_kuerzel_edit				= new TextEditControl(fm_KuerzelEdit).SetDelay(400, 400).ConnectTextEdited(()->OnKuerzelChanged());
	ButtonControl			ml_kuerzel_delete_button	= new ButtonControl(fm_KuerzelDeleteButton).ConnectClicked(()->ClearKuerzel()).SetVisible(false);
	ButtonControl			ml_farb_button				= new ButtonControl(fm_FarbeButton).ConnectClicked(()->OnFarbeClicked());
	ButtonControl			ml_farbe_delete_button		= new ButtonControl(fm_FarbeDeleteButton).ConnectClicked(()->OnFarbeDelete()).SetVisible(false);
	LabelControl			ml_kuerzel_label			= new LabelControl(fm_KuerzelLabel);
	ButtonControl			ml_image_button				= new ButtonControl(fm_ImageButton).ConnectClicked(()->OnImageClicked());
	ButtonControl			ml_image_delete_button		= new ButtonControl(fm_BildDeleteButton).ConnectClicked(()->OnImageDelete()).SetVisible(false);
	ButtonControl			ml_cancel_button			= new ButtonControl(fm_CancelButton).ConnectClicked(()->Reject());
	ButtonControl			ml_ok_button				= new ButtonControl(fm_OkButton).ConnectClicked(()->Accept());
	
	private String			m_user_name				= "";
	/**
	 * m_color is the colour handed in through SetAvatarProps; m_current_color is the one shown and
	 * returned, and deleting the chosen colour reverts it to m_color.
	 */
	private Color			m_color					= Color.gray;
	private Color			m_current_color			= Color.gray;
	/**
	 * m_image is the circular image rendered from m_file; while it is non-null it replaces any
	 * generated avatar.
	 */
	private Image			m_image					= null;
	private String			m_file					= null;

	public AvatarPanel()
	{
		Init();
	}
	private void Init()
	{
		((AbstractDocument) ml_kuerzel_edit.GetComponent().getDocument()).setDocumentFilter(new UppercaseOrDigitFilter());
		HideToolbar();
	}

	private void ClearKuerzel()
	{
		ml_kuerzel_edit.SetText("");
		ml_kuerzel_delete_button.SetVisible(false);
		OnKuerzelChanged();
	}
	private void OnKuerzelChanged()
	{
		ml_kuerzel_delete_button.SetVisible(ml_kuerzel_edit.IsEmpty()==false);
		ReadAvatar();
	}
	private void OnFarbeClicked()
	{
		// The chooser starts from the original colour, not the currently chosen one; a null result
		// means the dialog was cancelled and nothing changes.
		Color new_color = JColorChooser.showDialog(this, "Bitte Farbe wählen", m_color);
		if(new_color != null)
		{
			m_current_color = new_color;
			ml_farbe_delete_button.SetVisible(true);
			// The background colour is part of the rendered circular image, so a loaded picture
			// must be rendered again from its file for the new colour to show.
			if(m_file != null)
			{
				ReadFileToImage();
			}
			ReadAvatar();
		}
	}
	private void OnFarbeDelete()
	{
		m_current_color = m_color;
		ml_farbe_delete_button.SetVisible(false);
		if(m_file != null)
		{
			ReadFileToImage();
		}
		ReadAvatar();
	}
	private void OnImageClicked()
	{
		String last_path = LocalConfig.GetKey("AVATAR_IMAGE_PATH");
		LocalConfig.GetKey("AVATAR_IMAGE_SUFFIX");
		// Falls back to the home directory when no previous image folder is stored; the chosen
		// file's folder and suffix are saved for the next time.
		last_path = StringHelper.IsEmpty(last_path)?Config.GetHomeDir():last_path;
		String file = SwingFileHelper.GetOpenFileNameSuffixFlat(last_path, "Bitte Avatar auswählen", new String[] {"jpg", "png", "svg", "webp"});
		// A blank result from the file chooser is treated as cancel, so the previous file and
		// image are kept.
		if (file.isBlank()==true)
		{
			// Cancelled: the current selection stays.
			return;
		}
		else
		{
			m_file = file;
			LocalConfig.SetKey("AVATAR_IMAGE_PATH", FileHelper.GetParent(file, 1));
			LocalConfig.SetKey("AVATAR_IMAGE_SUFFIX", FileHelper.GetSuffix(file));
			LocalConfig.SaveConfig();
			ReadFileToImage();
		}
	}
	private void ReadFileToImage()
	{
		if(m_file==null)
			return;
		try
		{
			// The image is rendered at the label's current width. If this fails, an error dialog
			// is shown and the previous image and control states stay unchanged.
			m_image = AvatarHelper.CreateCircularAvatar(m_file, ml_avatar_label.GetComponent().getWidth(), new AvatarHelper.AvatarProps().setBackground(m_current_color));
			ml_image_delete_button.SetVisible(true);
			// While a picture is in use the initials cannot be edited or cleared; OnImageDelete
			// enables them again.
			ml_kuerzel_edit.SetEnabled(false);
			ml_kuerzel_delete_button.SetEnabled(false);
			ReadAvatar();
		}
		catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}
	}
	private void OnImageDelete()
	{
		m_file = null;
		m_image = null;
		ml_image_delete_button.SetVisible(false);
		ml_kuerzel_edit.SetEnabled(true);
		ml_kuerzel_delete_button.SetEnabled(true);
		ReadAvatar();
	}
	private void ReadAvatar()
	{
		int	 size = ml_avatar_label.GetComponent().getWidth();
		Image image = null;
		if(m_image != null)
		{
			image = m_image;
		}
		else if(ml_kuerzel_edit.IsEmpty()==true)
		{
			// With no picture and no initials, the avatar is generated from the user name. The
			// font size is half the width minus two, scaled, so a 64-pixel label asks for size 31
			// before scaling.
			image = new AvatarGenerator(size)
					.SetFont(SwingFontHelper.GetButtonBoldFont( SwingSizeHelper.GetScaleInt((size - 2) / 2)))
					.SetTextColor(Color.WHITE)
					.SetBackgroundColor(m_current_color)
					.getAvatar(m_user_name);
		}
		else
		{
			image = new AvatarGenerator(size)
					.SetFont(SwingFontHelper.GetButtonBoldFont( SwingSizeHelper.GetScaleInt((size - 2) / 2)))
					.SetTextColor(Color.WHITE)
					.SetBackgroundColor(m_current_color)
					.getAvatarFromInitials(ml_kuerzel_edit.GetText(), m_current_color);
		}
		ml_avatar_label.SetIcon(new ImageIcon(image));
	}
	@Override
	public void OnPageActivate()
	{
		super.OnPageActivate();
		// Rendering depends on the label's width at that moment, so a file set through
		// SetImageFile is only turned into an image here, and then the preview is redrawn.
		ReadFileToImage();
		ReadAvatar();
	}
	public void SetUserName(String name)
	{
		m_user_name = name;
	}
	public void SetAvatarProps(AvatarHelper.AvatarProps props)
	{
		m_color = props.getBackground();
		m_current_color = m_color;
		// Setting the text also fires the edit handler, which redraws the preview and shows the
		// delete button when initials are present.
		ml_kuerzel_edit.SetText(props.getKuerzel());
	}
	public void SetImageFile(File tempfile)
	{
		// Only the path is stored; the image is rendered on the next OnPageActivate.
		m_file = tempfile.getAbsolutePath();
	}
	public File GetImageFile()
	{
		if(!StringHelper.IsBlank(m_file))
		{
			return new File(m_file);
		}
		return null;
	}
	/**
	 * Returns the shown colour and the initials text; a chosen picture is reported separately
	 * through GetImageFile.
	 */
	public AvatarHelper.AvatarProps GetAvatarProps()
	{
		AvatarHelper.AvatarProps props = new AvatarHelper.AvatarProps();
		props.setBackground(m_current_color);
		props.setKuerzel(ml_kuerzel_edit.GetText());
		return props;
	}
	
	/**
	 * Standalone start that sets up the style and local config, opens the dialog for a sample name
	 * and prints the resulting colour and initials, or a cancel message.
	 */
	public static void main(String[] args)
	{
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		LocalConfig.LoadConfig();
		AvatarPanel dialog = new AvatarPanel();
		dialog.SetUserName("Erika Muster");
		dialog.SetAvatarProps(new AvatarHelper.AvatarProps());
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			AvatarHelper.AvatarProps props = dialog.GetAvatarProps();
			System.out.println("OKJ");
			System.out.println("color: " + props.getBackground());
			System.out.println("kuerzel: " + props.getKuerzel());
		}
		else
		{
			System.out.println("Abgebrochen");
		}
	}
}
