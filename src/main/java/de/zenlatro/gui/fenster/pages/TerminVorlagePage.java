/*
 * Edits an appointment template. The constructor wraps the generated widgets in control objects,
 * SetTerminVorlage fills them from an IObjectInfo by numeric keys, and GetTerminVorlage writes
 * them back under the same keys. The chosen colour lives in m_termin_color, where null means no
 * colour and is stored as an empty string. Every colour change goes through OnColorChanged, which
 * renders a preview image into fm_AnmeldeBildLabel. The preview is only drawn while the label is
 * showing, so OnPageActivate redraws it when the page appears.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.ColorHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.component.calendar.SwingMyWochePanel;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;

import persistent.IObjectInfo;

public class TerminVorlagePage extends Ui_TerminVorlagePage
{
	/**
	 * Pixel size of the preview image created in GetTerminImage and of the rectangle painted into
	 * it.
	 */
	private static final int TERMIN_WIDTH = 120;
	private static final int TERMIN_HEIGHT = 70;

	TextEditControl m_terminBemerkungEdit;
	TextEditControl m_terminOrtEdit;
	XIntegerSpinnerControl m_terminMinutenSpin;
	XIntegerSpinnerControl m_terminStundenSpin;
	ButtonControl m_farbeButton;
	ComboControl m_syncCombo;
	CheckBoxControl m_weitere_bemerkung_check;
	CheckBoxControl m_google_maps_check;
	CheckBoxControl m_feiertag_check;

	/**
	 * Null means no colour; GetTerminVorlage stores that as an empty string and SetTerminVorlage
	 * turns the empty string back into null.
	 */
	Color m_termin_color = null;
	/**
	 * Set after the notice is shown the first time, so later colour changes on this page skip the
	 * dialog.
	 */
	boolean m_hinweis_in_dieser_session = false;
	/**
	 * Taken from the template only to label the preview in OnColorChanged; GetTerminVorlage does
	 * not write it back.
	 */
	private String m_termin_name;

	/**
	 * Builds the notice that OnNeueFarbe and OnKeineFarbe show on the first colour change of this
	 * page.
	 */
	protected static MessageInfo me_hinweis_neustart()
	{
		return new MessageInfo("Farbe für Terminvorlage",
				"Bitte beachten Sie, dass die Farbe für bereits notierte Termine erst nach dem nächsten Anmeldevorgang aktualisiert wird.", "OK",
				Modus.Hinweis);
	}

	public TerminVorlagePage()
	{
		m_terminBemerkungEdit = new TextEditControl(fm_TerminBemerkungEdit);
		m_terminOrtEdit = new TextEditControl(fm_TerminOrtEdit);
		m_terminMinutenSpin = new XIntegerSpinnerControl(fm_TerminMinutenSpin);
		m_terminStundenSpin = new XIntegerSpinnerControl(fm_TerminStundenSpin);
		m_farbeButton = new ButtonControl(fm_FarbeButton);
		m_syncCombo = new ComboControl(fm_SyncCombo);
		m_weitere_bemerkung_check = new CheckBoxControl(fm_WeitereBemerkungCheck);
		m_google_maps_check = new CheckBoxControl(fm_GoogleMapsCheckBox);
		m_feiertag_check = new CheckBoxControl(fm_FeiertagCheck);

		m_eingabeControl.AddEditWidget(fm_TerminBemerkungEdit);
		m_eingabeControl.AddEditWidget(fm_TerminOrtEdit);
		m_eingabeControl.AddEditWidget(fm_TerminMinutenSpin);
		m_eingabeControl.AddEditWidget(fm_TerminStundenSpin);

		fm_AnmeldeBildLabel.setText("");
		fm_AnmeldeBildLabel.setIcon(null);
		fm_AnmeldeBildLabel.setOpaque(false);
		fm_AnmeldeBildLabel.setDoubleBuffered(true);

		m_farbeButton.ConnectClicked(this, "OnTerminFarbe()");

		// Flags 0, 1 and 2 are the values GetTerminVorlage stores for this combo; a new page
		// starts at 2.
		m_syncCombo.AppendFlag(0L, "Kein Sync");
		m_syncCombo.AppendFlag(1L, "Sync zum Client");
		m_syncCombo.AppendFlag(2L, "Beide Richtungen");
		m_syncCombo.SetCurrentFlag(2L);

		m_feiertag_check.SetChecked(true);
		m_feiertag_check.ConnectChecked(this, "OnFeiertagChecked()");
	};

	/**
	 * Only switches the checkbox caption to match its state; the checked value itself is read in
	 * GetTerminVorlage.
	 */
	public void OnFeiertagChecked()
	{
		if (m_feiertag_check.IsChecked())
		{
			SetAktiv();
		}
		else
		{
			SetInaktiv();
		}
	}

	private void SetInaktiv()
	{
		m_feiertag_check.SetText("Feiertagswarnung inaktiv");
	}

	private void SetAktiv()
	{
		m_feiertag_check.SetText("Feiertagswarnung aktiv");
	}

	/**
	 * Fills each control from the template by its numeric key; the hour and minute values are read
	 * as long and narrowed to int for the spinners.
	 */
	public void SetTerminVorlage(IObjectInfo vorlage)
	{
		m_terminBemerkungEdit.SetText(vorlage.GetDatenText(17800));
		m_terminOrtEdit.SetText(vorlage.GetDatenText(17801));
		m_terminStundenSpin.SetCurrentValue((int) vorlage.GetDatenLong(17802));
		m_terminMinutenSpin.SetCurrentValue((int) vorlage.GetDatenLong(17803));
		m_termin_name = vorlage.GetDatenText(1910);
		// The int value is matched against the flags 0, 1 and 2 appended in the constructor.
		m_syncCombo.SetCurrentFlag(vorlage.GetDatenInt(17805));
		m_weitere_bemerkung_check.SetChecked(vorlage.GetDatenBool(17806));
		m_google_maps_check.SetChecked(vorlage.GetDatenBool(17807));
		m_feiertag_check.SetChecked(vorlage.GetDatenBool(17808));

		String color_string = vorlage.GetDatenText(17804);
		// An empty string is how GetTerminVorlage stores no colour, so it maps back to null here.
		if (color_string.isEmpty())
		{
			m_termin_color = null;
		}
		else
		{
			m_termin_color = ColorHelper.HtmlStringToColor(color_string);
		}

		// Redraws the preview for the loaded colour and name; if the label is not yet showing this
		// returns early and OnPageActivate draws it later.
		OnColorChanged();
		m_eingabeControl.ResetAllEdit();
	}

	/**
	 * Writes the controls back under the same keys SetTerminVorlage reads, except the name key,
	 * which this page only displays.
	 */
	public void GetTerminVorlage(IObjectInfo vorlageInfo) throws Exception
	{
		vorlageInfo.SetDaten(17800, m_terminBemerkungEdit.GetText());
		vorlageInfo.SetDaten(17801, m_terminOrtEdit.GetText());
		vorlageInfo.SetDaten(17802, m_terminStundenSpin.GetCurrentValue());
		vorlageInfo.SetDaten(17803, m_terminMinutenSpin.GetCurrentValue());
		vorlageInfo.SetDaten(17805, m_syncCombo.GetCurrentFlag());
		vorlageInfo.SetDaten(17806, m_weitere_bemerkung_check.IsChecked());
		vorlageInfo.SetDaten(17807, m_google_maps_check.IsChecked());
		vorlageInfo.SetDaten(17808, m_feiertag_check.IsChecked());

		if (m_termin_color == null)
		{
			vorlageInfo.SetDaten(17804, "");
		}
		else
		{
			vorlageInfo.SetDaten(17804, ColorHelper.ColorToHtmlString(m_termin_color));
		}
	}

	@Override
	public String GetTitel()
	{
		return "Eingabe der Termindaten";
	}

	/**
	 * Shows either a text hint when no colour is set or an image of a sample appointment in the
	 * loaded name and chosen colour.
	 */
	public void OnColorChanged()
	{
		// Watchdog
		if (!fm_AnmeldeBildLabel.isShowing())
		{
			return;
		}

		// Farbe ausgewählt?
		if (m_termin_color == null)
		{
			fm_AnmeldeBildLabel.setIcon(null);

			// Text anpassen
			fm_AnmeldeBildLabel
					.setText("<html><p style=\"margin-top:3px;font-weight:bold;font-size:0.95em;color:#202020;\">Kein Farbvorschlag</p><p style=\"font-size:0.95em;color:#404040;margin-top:9px;\">Es wird die Farbeinstellung des jeweiligen Bearbeiters verwendet.</p></html>");
		}
		else
		{
			fm_AnmeldeBildLabel.setText("");

			// Termin malen
			BufferedImage image = GetTerminImage();
			if (image != null)
			{
				Graphics2D image_graphics = (Graphics2D) image.getGraphics();
				if (image_graphics != null)
				{
					Rectangle rect = new Rectangle(0, 0, TERMIN_WIDTH, TERMIN_HEIGHT);

					// The fill uses alpha 0, so the image stays see-through wherever
					// PaintTestZeiteinheit draws nothing.
					image_graphics.setColor(new Color(33, 33, 33, 0));
					image_graphics.fillRect(0, 0, TERMIN_WIDTH, TERMIN_HEIGHT);

					SwingMyWochePanel.PaintTestZeiteinheit(image_graphics, fm_AnmeldeBildLabel, rect, m_termin_name, m_termin_color);
					fm_AnmeldeBildLabel.setIcon(new ImageIcon(image));
				}
			}
		}

	}

	/**
	 * Offers the two colour actions in a popup opened just right of the colour button, at its
	 * width plus 2 pixels and level with its top.
	 */
	public void OnTerminFarbe()
	{
		// Popup initialisieren
		PopmenuControl popmenu = new PopmenuControl();
		popmenu.AddMenuItem("Neue Farbe", this, "OnNeueFarbe()");
		popmenu.AddMenuItem("Keine Farbe", this, "OnKeineFarbe");

		// Popup anzeigen
		popmenu.ShowPopup(m_farbeButton.GetComponent(), m_farbeButton.GetComponent().getWidth() + 2, 0);
	}

	@Override
	public void OnPageActivate()
	{
		// Draws the preview now that the page is visible, since earlier calls to OnColorChanged
		// return early while the label is hidden.
		OnColorChanged();
	}

	public void OnNeueFarbe()
	{
		// JColorChooser returns null when the dialog is cancelled, which leaves the colour
		// unchanged; the current colour, possibly null, is preselected.
		Color new_color = JColorChooser.showDialog(this, "Bitte wählen Sie eine Farbe für den Bearbeiter", m_termin_color);
		if (new_color == null)
		{
			return;
		}

		// The notice only appears for a real change, e.g. picking red when no colour was set, and
		// only once per page; choosing the same colour again shows nothing.
		if (!new_color.equals(m_termin_color) && !m_hinweis_in_dieser_session)
		{
			SwingMessageDialog.Do(me_hinweis_neustart());
			m_hinweis_in_dieser_session = true;
		}

		m_termin_color = new_color;
		OnColorChanged();
		OnPageChanged();
	}

	public void OnKeineFarbe()
	{
		Color new_color = null;
		// Clearing only counts as a change when a colour was set, so removing an absent colour
		// shows no notice.
		if (m_termin_color != null && !m_hinweis_in_dieser_session)
		{
			SwingMessageDialog.Do(me_hinweis_neustart());
			m_hinweis_in_dieser_session = true;
		}
		m_termin_color = new_color;
		OnColorChanged();
		OnPageChanged();
	}

	/** Erstellt ein transparentes Bild für die Terminvorschau. */
	private BufferedImage GetTerminImage()
	{
		// Bild anlegen
		return fm_AnmeldeBildLabel.getGraphicsConfiguration().createCompatibleImage(TERMIN_WIDTH, TERMIN_HEIGHT, Transparency.TRANSLUCENT);
	}
}
