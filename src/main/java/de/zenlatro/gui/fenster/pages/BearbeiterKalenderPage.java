/*
 * Edits a user's calendar settings: a sync range, an appointment colour, a CalDAV calendar colour
 * and a CalDAV password. SetBearbeiterInfo copies stored values from an IObjectInfo into the
 * controls, and GetBearbeiterInfo writes the current values back. Colour buttons open a
 * JColorChooser, keep the chosen colour in a field and refresh its preview. Password edits update
 * a status label and are validated through GetNextInfo. The m_erste_anmeldung flag links loading
 * and saving: until SetBearbeiterInfo runs, a non-empty password is saved without a confirmation
 * dialog.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ColorHelper;
import de.zenlatro.core.helper.PED;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.component.calendar.SwingMyWochePanel;
import de.zenlatro.jpa.verwaltung.ProtokollVerwaltung;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;

import persistent.IObjectInfo;

public class BearbeiterKalenderPage extends Ui_BearbeiterKalenderPage
{
	protected final static int FLAG_NICHT_ERSETZEN = -123;
	
	/**
	 * Confirmation shown by GetBearbeiterInfo before a changed password is stored; only Button1
	 * ("Bestätigen") leads to storing it.
	 */
	protected static MessageInfo me_passwort_modified()
	{
		return new MessageInfo("Passwort für CalDAV",
				"<p>Sie haben das Passwort für CalDAV geändert. Wenn Sie jetzt auf '<font color=#153080>Bestätigen</font>' klicken, wird das <font color=#153080>neue Passwort</font> übernommen. </p>",
				"Bestätigen", "Abbruch", Modus.Warnung,
				"Nach dem Bestätigen ist nur noch Ihr neues Passwort gültig. Das alte Passwort kann nicht mehr verwendet werden.",
				"Das alte Passwort wird beibehalten und kann weiterhin verwendet werden.");
	}
	
	ComboControl m_syncRangeComboBox = new ComboControl(fm_syncRangeComboBox);
	ButtonControl m_caldavColorButton = new ButtonControl(fm_CaldavColorButton);
	ButtonControl m_farbeButton = new ButtonControl(fm_FarbeButton);
	
	/**
	 * Defaults that stay in effect until SetBearbeiterInfo replaces them or the user picks a
	 * colour.
	 */
	Color m_termin_color = Color.gray;
	Color m_calendar_color = Color.green;
	
	String m_titel = "Kalender-Einstellungen des Bearbeiters";
	
	private final TextEditControl m_caldavPassword = new TextEditControl(fm_passwordCaldav);
	private final TextEditControl m_confirmCaldavPassword = new TextEditControl(fm_passwordConfirmCaldav);
	private final LabelControl m_uerbereinstimmung_label = new LabelControl(fm_UebereinstimmungLabel);
	private final LabelControl m_caldavColorLabel = new LabelControl(fm_CaldavColorLabel);
	
	/**
	 * Cleared by SetBearbeiterInfo; while it is still true, GetBearbeiterInfo stores the password
	 * without asking.
	 */
	private boolean m_erste_anmeldung = true;

	/**
	 * Pixel size of the appointment preview image built in GetTerminImage and painted in
	 * OnTerminColorChanged.
	 */
	private static final int TERMIN_WIDTH = 120;
	private static final int TERMIN_HEIGHT = 70;
	
	public BearbeiterKalenderPage()
	{
		m_eingabeControl.AddEditWidget(fm_syncRangeComboBox);
		m_eingabeControl.AddEditWidget(fm_passwordCaldav);
		m_eingabeControl.AddEditWidget(fm_passwordConfirmCaldav);

		
		m_syncRangeComboBox.SetEditable(true);
		// Flag -1 selects all entries; the other flags are month counts, for example 24 for two
		// years. The value 12 stays selected until SetBearbeiterInfo loads a stored flag.
		m_syncRangeComboBox.AppendFlag(-1L, "Alle Einträge");
		m_syncRangeComboBox.AppendFlag(1L, "1 Monat");
		m_syncRangeComboBox.AppendFlag(2L, "2 Monate");
		m_syncRangeComboBox.AppendFlag(3L, "3 Monate");
		m_syncRangeComboBox.AppendFlag(6L, "6 Monate");
		m_syncRangeComboBox.AppendFlag(12L, "1 Jahr");
		m_syncRangeComboBox.AppendFlag(24L, "2 Jahre");
		m_syncRangeComboBox.SetCurrentFlag(12L);
		m_syncRangeComboBox.SetEditable(false);
		// Handlers are wired by method-name strings, so renaming OnPageChanged or OnPasswortCheck
		// would break these connections.
		m_syncRangeComboBox.ConnectActivated(this, "OnPageChanged()");
		m_syncRangeComboBox.ConnectEditet(this, "OnPageChanged()");
		
		m_caldavPassword.ConnectTextEdited(this, "OnPageChanged()");
		m_confirmCaldavPassword.ConnectTextEdited(this, "OnPageChanged()");
		
		// Each password keystroke triggers both OnPageChanged and the status-label check.
		m_caldavPassword.ConnectTextEdited(this, "OnPasswortCheck()");
		m_confirmCaldavPassword.ConnectTextEdited(this, "OnPasswortCheck()");
				
		m_farbeButton.ConnectClicked(this, "OnTerminFarbe()");
		m_caldavColorButton.ConnectClicked(this, "OnKalenderFarbe()");
		
		// Both fields start empty, so this leaves the status label blank.
		OnPasswortCheck();
	}
	
	public void SetBearbeiterInfo(IObjectInfo bearbeiterInfo)
	{
		m_erste_anmeldung = false;
		
		// read ids differ from the ids used when writing in GetBearbeiterInfo
		m_syncRangeComboBox.SetCurrentFlag(bearbeiterInfo.GetDatenInt(16262));
		String termin_color_string = bearbeiterInfo.GetDatenText(16238);
		
		m_termin_color = ColorHelper.HtmlStringToColor(termin_color_string);
		
		String calendar_color_string = bearbeiterInfo.GetDatenText(16260);
		
		m_calendar_color = ColorHelper.HtmlStringToColor(calendar_color_string);
		
		String passwort = bearbeiterInfo.GetDatenText(16261);
		// An empty stored value leaves both fields empty, so OnPasswortCheck shows no status text.
		if(!passwort.isEmpty())
		{
			passwort = PED.DP(passwort);
			m_caldavPassword.SetText(passwort);
			m_confirmCaldavPassword.SetText(passwort);
		}
		else
		{
			m_caldavPassword.SetText("");
			m_confirmCaldavPassword.SetText("");
		}
		// The field texts and colours are set before the label and previews are refreshed, and
		// ResetAllEdit runs afterwards.
		OnPasswortCheck();
		OnTerminColorChanged();
		OnCalendarColorChanged();
				
		m_eingabeControl.ResetAllEdit();
		OnPageChanged();
	}

	@Override
	public void OnPageActivate()
	{
		// Redraws the preview on activation because GetTerminImage yields null while the label has
		// no graphics configuration, so an earlier redraw may have drawn nothing.
		super.OnPageActivate();
		OnTerminColorChanged();
	}

	public void GetBearbeiterInfo(IObjectInfo bearbeiterInfo) throws Exception
	{
		bearbeiterInfo.SetDaten(15982, ColorHelper.ColorToHtmlString(m_termin_color));
		bearbeiterInfo.SetDaten(15996, ColorHelper.ColorToHtmlString(m_calendar_color));
		bearbeiterInfo.SetDaten(15998, m_syncRangeComboBox.GetCurrentFlag());
		
		String passwort = m_caldavPassword.GetText();
		// An empty field clears the stored value. A first-time entry is stored directly. Otherwise
		// the password is stored only when both fields were modified and the user confirms; in
		// every other case the stored value is left unset here.
		if(!passwort.isEmpty())
		{
			if(m_erste_anmeldung)
			{
				bearbeiterInfo.SetDaten(15997, PED.EP(passwort));
			}
			else if (m_caldavPassword.IsModified() && m_confirmCaldavPassword.IsModified())
			{
				if(SwingMessageDialog.Do(me_passwort_modified()) == Ergebnis.Button1)
				{
					bearbeiterInfo.SetDaten(15997, PED.EP(passwort));
					{
						// Records the change in the system log, naming the user by item 17600.
						String systemhinweis = StringHelper.Format("Das Kalenderpasswort von '%s' wurde geändert", new Object[]{bearbeiterInfo.GetItemText(17600)});
						ProtokollVerwaltung.AddSystemProtokoll(systemhinweis);
					}
				}
			}
		}
		else
		{
			bearbeiterInfo.SetDaten(15997, "");
		}
	}

	private void OnTerminColorChanged()
	{
		BufferedImage image = GetTerminImage();
		// With no image available, the preview is skipped without any message.
		if ( image != null )
		{
			// draw it
			Graphics2D image_graphics = (Graphics2D)image.getGraphics();
			if ( image_graphics != null )
			{
				Rectangle rect = new Rectangle(0, 0, TERMIN_WIDTH, TERMIN_HEIGHT);
				// The page background is filled first so that translucent parts of the sample
				// match the page.
				image_graphics.setColor(getBackground());
				image_graphics.fillRect(0, 0, TERMIN_WIDTH, TERMIN_HEIGHT);
				
				SwingMyWochePanel.PaintTestZeiteinheit(image_graphics, fm_AnmeldeBildLabel, rect, m_termin_color);
				// The graphics are released before the image is wrapped into the icon.
				image_graphics.dispose();
					
				fm_AnmeldeBildLabel.setIcon(new ImageIcon(image));
			}
		}
	}

	private void OnCalendarColorChanged()
	{
		m_caldavColorLabel.SetBackgroundColor(m_calendar_color);
	}

	private BufferedImage GetTerminImage()
	{
		// Swing returns null here until the label belongs to a displayed component hierarchy.
		// TRANSLUCENT allows partly transparent pixels.
		if(fm_AnmeldeBildLabel.getGraphicsConfiguration() != null)
		{
			return fm_AnmeldeBildLabel.getGraphicsConfiguration().createCompatibleImage(
					TERMIN_WIDTH, TERMIN_HEIGHT, Transparency.TRANSLUCENT);
		}
		return null;
	}

	public void OnTerminFarbe()
	{
		Color new_color = JColorChooser.showDialog(this,
				"Bitte wählen Sie eine Farbe für den Bearbeiter", m_termin_color);
		// showDialog returns null on cancel, which keeps the colour and leaves the page unchanged.
		if (new_color != null)
		{
			m_termin_color = new_color;
			OnTerminColorChanged();
			OnPageChanged();
		}
	}

	public void OnKalenderFarbe()
	{
		Color new_color = JColorChooser.showDialog(this,
				"Bitte wählen Sie eine Farbe für den CalDAV-Kalender", m_calendar_color);
		if (new_color != null)
		{
			m_calendar_color = new_color;
			OnCalendarColorChanged();
			OnPageChanged();
		}
	}

	
	public void OnPasswortCheck()
	{
		// Checks run in order and the first match wins. For "abc" in both fields, the length
		// message appears even though the texts match. Only the first field's length is tested.
		if ((m_caldavPassword.GetText().length() == 0) || (m_confirmCaldavPassword.GetText().length() == 0))
		{
			m_uerbereinstimmung_label.SetText("");
		}
		else if (m_caldavPassword.GetText().length() < 5)
		{
			m_uerbereinstimmung_label.SetText("<html><p style=\"width:180px;color:#aa0000;\">Das Passwort muss mindestens 5 Zeichen lang sein.</p></html>");
		}
		else if (!m_caldavPassword.GetText().equals(m_confirmCaldavPassword.GetText()))
		{
			m_uerbereinstimmung_label.SetText("<html><p style=\"width:180px;color:#aa0000;\">Keine Übereinstimmung.</p></html>");
		}
		else if (m_caldavPassword.IsModified() == false)
		{
			m_uerbereinstimmung_label.SetText("<html><p style=\"width:180px;color:#666666;\">Das bisherige Passwort für CalDAV ist unverändert.</p></html>");
		}
		else
		{
			m_uerbereinstimmung_label.SetText("<html><p style=\"width:180px;color:#3040aa;\">Das neue Passwort für CalDAV wird übernommen.</p></html>");
		}
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Both fields empty is accepted and clears the password in GetBearbeiterInfo. For
		// "secret1" with an empty confirmation, the confirmation field is flagged.
		if (!m_caldavPassword.IsEmpty() || !m_confirmCaldavPassword.IsEmpty())
		{
			if (m_caldavPassword.GetText().length() < 5)
			{
				nextinfo.AddInvalidComponent(m_caldavPassword.GetComponent(), "Bitte geben Sie mind. 5 Zeichen ein");
			}
			else if (m_confirmCaldavPassword.GetText().isEmpty())
			{
				nextinfo.AddInvalidComponent(m_confirmCaldavPassword.GetComponent(), "Bitte geben Sie die Bestätigung ein");
			}
			else if (!m_confirmCaldavPassword.GetText().equals(m_caldavPassword.GetText()))
			{
				nextinfo.AddInvalidComponent(m_confirmCaldavPassword.GetComponent(), "Die Bestätigung ist nicht korrekt");
			}
		}
	}

	@Override
	public String GetTitel()
	{
		// Always the fixed title set in m_titel.
		return m_titel;
	}
}
