/*
 * Lets the user pick the interface scale with a slider in percent and stores it in the local
 * configuration on OK. Slider moves go through a delayed signal, and then the label text and the
 * two reference fonts are updated to preview the scale. A warning button appears when the minimum
 * window size at that scale fits on none of the screens, and it offers a suggested scale: the
 * largest tenth that fits a screen. m_scale keeps the scale loaded at start as the baseline for
 * detecting a change, and a change leads to a restart notice or prompt on OK.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.DesktopAdapter;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.gui.helper.ScaleHelper;
import de.zenlatro.gui.rahmen.Rahmenfenster;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.start.Zenlatro;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Dimension;
import java.util.LinkedList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ScaleDialog extends Ui_ScaleDialog {
	/**
	 * The config and Swing style are loaded before the dialog is built, since InitPage reads the
	 * stored scale.
	 */
	static public void main(String[] args) {
		LocalConfig.LoadConfig();
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();

		SwingBasic.Run(ScaleDialog::StartDialog);
	}

	private static void StartDialog() {
		// The minimum size and the screen list are set only by this call, and until then no scale
		// warning can appear.
		ScaleDialog dialog = new ScaleDialog().SetZenlatroMinSize(new Dimension(1234, 812));
		dialog.Exec();
		// Saves again after Exec returns, in addition to the save in OnOk.
		LocalConfig.SaveConfig();
	}

	/**
	 * Baseline scale from the configuration, where 1 means 100 percent.
	 */
	float m_scale = 1;
	/**
	 * Last suggested scale; 0 means none yet. The label compares against it to word a suggested
	 * value differently from a manual one.
	 */
	float m_pref_scale = 0;

	LabelControl m_faktor_label = new LabelControl(fm_FaktorLabel).ReadFormatString();
	LabelControl m_referenz_label = new LabelControl(fm_Referenz);
	LabelControl m_referenz_html = new LabelControl(fm_ReferenzHtml);
	ButtonControl m_scale_warning_button = new ButtonControl(fm_ScaleWarningButton);
	/**
	 * Slider changes only emit this signal, which then calls OnSliderChanged with the delay set
	 * here instead of calling it from the listener directly.
	 */
	Signal m_change_timer = new Signal()
			.Connect(() -> OnSliderChanged())
			.SetDelay(500, 500);
	CheckBoxControl m_warnen_zu_gross = new CheckBoxControl(fm_WarnenZuGrossCheck);
	CheckBoxControl m_warnen_zu_klein = new CheckBoxControl(fm_WarnenZuKleinCheck);

	/**
	 * Both stored sizes are already multiplied by SwingSizeHelper.GetExtraFactor.
	 */
	private Dimension m_zenlatro_min_size = null;
	private List<Dimension> m_screen_size_list = new LinkedList<>();
	private Dimension m_zenlatro_pref_size = null;

	public ScaleDialog() {
		InitPage();
		InitDialog("Skalierung einstellen", "Übernehmen")
				.HideDrucken()
				.HideAlert()
				.SetToolbarComponent(fm_ScalePanel)
				.ConnectOk(() -> OnOk());
	}

	public ScaleDialog SetZenlatroMinSize(Dimension size) {
		m_zenlatro_min_size = SwingSizeHelper.GetScale(size, SwingSizeHelper.GetExtraFactor());
		m_screen_size_list = DesktopAdapter.GetScreenSizeList();
		CheckScaleWarning();
		return this;
	}

	public ScaleDialog SetZenlatroPrefSize(Dimension size) {
		m_zenlatro_pref_size = SwingSizeHelper.GetScale(size, SwingSizeHelper.GetExtraFactor());
		return this;
	}

	private void InitPage() {
		// The stored scale is applied before the listener is added, so this first setValue emits
		// no change signal.
		SetScale(LocalConfig.GetSwingScale());
		fm_ScaleSlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				m_change_timer.Emit();
			}
		});

		m_scale_warning_button.ConnectClicked(() -> OnScaleWarning());

		m_warnen_zu_gross.SetChecked(ScaleHelper.IsWarnenZuGross());
		m_warnen_zu_klein.SetChecked(ScaleHelper.IsWarnenZuKlein());
		m_warnen_zu_gross.ConnectChecked(this, "OnPageChanged()");
		m_warnen_zu_klein.ConnectChecked(this, "OnPageChanged()");

	}

	private void OnScaleWarning() {
		// Button1 is the change button; any other answer keeps the current scale.
		if (SwingMessageDialog.Do(me_scale_does_not_fit(m_screen_size_list.size())) == Ergebnis.Button1) {
			SetVorschlag();
		}
	}

	public ScaleDialog SetVorschlag() {
		// Without a minimum size there is nothing to fit, so nothing changes. A preferred size,
		// when set, takes precedence over the minimum size.
		if (m_zenlatro_min_size == null) return this;
		Dimension pref_size = m_zenlatro_min_size;
		if (m_zenlatro_pref_size != null) {
			pref_size = m_zenlatro_pref_size;
		}

		// The same value goes to m_pref_scale, the slider and the label, so the label can match it
		// and show the suggestion wording.
		m_pref_scale = FindLargestFactor(pref_size);
		SetScaleToSlider(m_pref_scale);
		SetScaleToLabel(m_pref_scale);
		return this;
	}

	/**
	 * Each screen allows the smaller of its width and height ratios, and the best screen wins. The
	 * result is cut down to one decimal and kept at no less than 0.5. Example: for 1234x812, a
	 * 1920x1080 screen gives about 1.33 and a 2560x1440 screen gives about 1.77, so the result is
	 * 1.7.
	 */
	public float FindLargestFactor(Dimension pref_size) {
		// Starting at 0.5 means an empty screen list, or only screens that are too small, yields
		// 0.5.
		float largestFactor = 0.5f;

		for (Dimension dim : m_screen_size_list) {
			float widthFactor = (float) dim.width / pref_size.width;
			float heightFactor = (float) dim.height / pref_size.height;

			float factor = Math.min(widthFactor, heightFactor);

			if (factor > largestFactor) {
				largestFactor = factor;
			}
		}
		// Runden (abrunden) auf eine Nachkommastelle
		// Es muss durch Float geteilt werden, damit es bei Integer-Division
		// nicht auf Null gerundet wird
		int largestFaktorInt = (int) (largestFactor * 10);
		largestFactor = largestFaktorInt / 10.f;

		return largestFactor < 0.5f ? 0.5f : largestFactor;
	}

	private void OnSliderChanged() {
		float scale = GetScale();
		SetScaleToLabel(scale);
		OnPageChanged();
	}

	private void OnOk() {
		float scale = GetScale();
		// The scale and both warning flags are saved on every OK, even when they are unchanged.
		// Only a changed scale brings up a restart message.
		LocalConfig.SetSwingScale(scale);
		ScaleHelper.SetWarnenZuGross(m_warnen_zu_gross.IsChecked());
		ScaleHelper.SetWarnenZuKlein(m_warnen_zu_klein.IsChecked());
		LocalConfig.SaveConfig();
		if (m_scale != scale) {
			// As client manager, the user only gets a notice and no restart is offered.
			if (Network.IsClientManager()) {
				SwingMessageDialog.Do(me_hinweis_neustart());
				return;
			}
			if (SwingMessageDialog.Do(me_frage_neustart()) == Ergebnis.Button1) {
				// Neustarten
				Zenlatro.SetRestart();
				// With the restart flag set, the dialog is rejected and the main window's
				// OnBeenden is called.
				m_dialog.reject();
				Rahmenfenster.GetRahmenfenster().OnBeenden();
			}
		}
	}

	private MessageInfo me_hinweis_neustart() {
		return new MessageInfo("Neue Skalierung",
				"Bitte beachten Sie, dass eine Änderung an der Skalierung erst nach einem Neustart von Zenlatro (des Clients) wirksam wird.",
				"Ok", Modus.Hinweis);
	}

	private MessageInfo me_frage_neustart() {
		return new MessageInfo("Neue Skalierung",
				"Bitte beachten Sie, dass eine Änderung an der Skalierung erst nach einem Neustart von Zenlatro (des Clients) wirksam wird. "
						+ "Möchten Sie Zenlatro jetzt neu starten?",
				"Neu starten", "Weiter", Modus.Hinweis);
	}

	private MessageInfo me_scale_does_not_fit(int monitor_count) {
		String hinweis = monitor_count > 1
				? "Die eingestellte Skalierung ist zu groß für die vorhanden Monitore. Möchten Sie die Skalierung auf die empfohlene Größe ändern?"
				: "Die eingestellte Skalierung ist zu groß für den Monitor. Möchten Sie die Skalierung auf die empfohlene Größe ändern?";
		return new MessageInfo("Neue Skalierung",
				hinweis,
				"Ändern", "Nicht ändern", Modus.Frage);
	}

	private float GetScale() {
		// The slider holds percent, so 150 gives 1.5f.
		int int_value = fm_ScaleSlider.getValue();
		return int_value / 100.f;
	}

	private int GetScalePercent() {
		return fm_ScaleSlider.getValue();
	}

	private void SetScale(float scale) {
		m_scale = scale;
		SetScaleToSlider(scale);
		SetScaleToLabel(scale);
	}

	private void SetScaleToSlider(float scale) {
		// Rounds rather than truncates, so small float errors, such as 1.1f times 100, still land
		// on the intended percent, here 110.
		int int_value = Math.round(scale * 100);
		fm_ScaleSlider.setValue(int_value);
	}

	private void SetScaleToLabel(float scale) {
		// The percent text comes from the baseline and the slider. The scale parameter only feeds
		// the suggestion match, the font size and the warning check.
		int old_scale = Math.round(m_scale * 100);
		int new_scale = GetScalePercent();
		String änderung = "";
		// Three cases: the slider equals the baseline; the scale equals the last suggestion,
		// called recommended when a preferred size exists; or a plain change from the old to the
		// new percent.
		if (!IsChange())
			änderung = StringHelper.Format("<html>Keine Änderung der Skalierung, es bleibt bei <b>%s%%</b></html>",
					StringHelper.Int(old_scale));
		else if (m_pref_scale == scale)
			if (m_zenlatro_pref_size != null)
				änderung = StringHelper.Format("<html>Empfohlene Skalierung von <b>%s%%</b></html>",
						StringHelper.Int(new_scale));
			else
				änderung = StringHelper.Format("<html>Vorgeschlagene Skalierung von <b>%s%%</b></html>",
						StringHelper.Int(new_scale));
		else
			änderung = StringHelper.Format("<html>Änderung der Skalierung von <b>%s%%</b> nach <b>%s%%</b><html>",
					StringHelper.Int(old_scale),
					StringHelper.Int(new_scale));
		m_faktor_label.SetText(änderung);
		// The preview text uses 13 points times scale times the extra factor; for example, 1.5
		// with an extra factor of 1 gives 19.5.
		fm_Referenz.setFont(SwingFontHelper.GetLabelFont().deriveFont(scale * 13.0f * SwingSizeHelper.GetExtraFactor()));
		fm_ReferenzHtml.setFont(SwingFontHelper.GetLabelFont().deriveFont(scale * 13.0f * SwingSizeHelper.GetExtraFactor()));
		CheckScaleWarning(scale);
		revalidate();
	}

	private void CheckScaleWarning() {
		CheckScaleWarning(GetScale());
	}

	private void CheckScaleWarning(float scale) {
		if (m_zenlatro_min_size != null) {
			boolean fits = IsGreaterOrEqualScreen(GetScaledZenlatroSize(scale));
			m_scale_warning_button.SetVisible(!fits);
		} else
			m_scale_warning_button.SetVisible(false);
	}

	/**
	 * Example: 1234x812 at 1.5 gives 1851x1218. Requires m_zenlatro_min_size to be set.
	 */
	public Dimension GetScaledZenlatroSize(float scale) {
		return new Dimension(Math.round(m_zenlatro_min_size.width * scale), Math.round(m_zenlatro_min_size.height * scale));
	}

	public boolean GreaterOrEqual(Dimension dimension1, Dimension dimension2) {
		return dimension1.width >= dimension2.width && dimension1.height >= dimension2.height;
	}

	public boolean IsGreaterOrEqualScreen(Dimension zenlatro_size) {
		for (Dimension screen_size : m_screen_size_list) {
			// Each screen is checked on its own, and an empty list means no fit, so the warning
			// button shows.
			if (GreaterOrEqual(screen_size, zenlatro_size))
				return true;
		}
		return false;
	}

	private boolean IsChange() {
		float new_scale = GetScale();
		return new_scale != m_scale;
	}

	@Override
	public String GetTitel() {
		return "";
	}


}
