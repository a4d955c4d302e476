/*
 * Base for dialogs that export the checked table entries as files into a directory the user
 * chooses. Subclasses supply the columns, the name filter and the file suffix. OnExportClicked
 * validates the directory and then hands the checked list to a read-only task on the thread pool.
 * That task writes one file per entry, reports progress to the table, and passes its counts to
 * OnExportFinished, which shows a summary and clears the checks. The cancel button and the task's
 * loop share m_abbruch.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.ZenlatroReadOnlyRunnable;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import persistent.IObjectInfo;

public abstract class ExportDialog extends Ui_ExportDialog {
	/**
	 * Counts successes and failures for one run. Only the task creates and fills it, then hands it
	 * to OnExportFinished through EmitFinished.
	 */
	protected class ExportParam {
		int m_ok = 0;
		int m_nicht_ok = 0;

		public ExportParam() {
		}

		public void AddOk() {
			++m_ok;
		}

		public void AddNichtOk() {
			++m_nicht_ok;
		}

		public int GetOk() {
			return m_ok;
		}

		public int GetNichtOk() {
			return m_nicht_ok;
		}
	}

	ButtonControl m_exportButton = new ButtonControl(fm_okButton);
	ButtonControl m_hilfeButton  = new ButtonControl(fm_HilfeButton);
	ButtonControl m_cancelButton = new ButtonControl(fm_cancelButton);
	TableControl m_objektView    = new TableControl(fm_ObjektView);
	ComboControl m_typCombo      = new ComboControl(fm_TypCombo);
	LabelControl m_comboLabel	= new LabelControl(fm_ComboLabel);
	TextEditControl m_nameEdit   = new TextEditControl(fm_NameEdit);
	SwingHilfe m_hilfe			 = new SwingHilfe();

	/**
	 * Volatile because the task thread reads it in its loop condition while the UI thread sets it
	 * on cancel.
	 */
	protected volatile boolean m_abbruch = false;

	protected String m_titel = "Export von Vorlagen";

	protected static MessageInfo me_export_message_ok(int ok) {
		String hinweis = String.format("Es wurden %s Dateie(n) erfolgreich exportiert", ok);
		return new MessageInfo("Export von Dateien", hinweis, "OK", Modus.Hinweis);
	}

	protected static MessageInfo me_export_message_teilok(int ok, int nicht_ok) {
		String hinweis = String.format("<p>Es wurde(n) %s Dateie(n) erfolgreich exportiert<br>%s Dateie(n) konnte(n) nicht exportiert werden</p>", ok, nicht_ok);
		return new MessageInfo("Export von Dateien", hinweis, "OK", Modus.Warnung);
	}

	protected static MessageInfo me_export_message_nichtok() {
		return new MessageInfo("Export von Dateien", "Es konnte keine Datei exportiert werden", "OK", Modus.Fehler);
	}

	protected static MessageInfo me_kein_export_pfad(String export_pfad) {
		String hinweis = String.format("Das Exportverzeichnis %s existiert nicht und kann auch nicht erstellt werden.", export_pfad);
		return new MessageInfo("Export von Vorlagen", hinweis, "Zurück", Modus.Warnung);
	}

	public ExportDialog() {
		m_eingabeControl.AddWidget(fm_NameEdit);
		m_eingabeControl.AddWidget(fm_ObjektView);
		m_eingabeControl.AddWidget(fm_TypCombo);

		InitSpalten();

		m_objektView.SetNoDoubleClickAction();
		m_objektView.ConnectCheckState(this, "OnCheckStateChanged()");
		m_objektView.SetItemHeight(28);

		m_exportButton.ConnectClicked(this, "OnExportClicked()");
		m_cancelButton.ConnectClicked(this, "OnAbbruchClicked()");
		m_nameEdit.ConnectTextEdited(this, "OnNameFiltern()");
		m_typCombo.ConnectActivated(this, "OnComboChanged()");
		// The type combo and its label start hidden; a subclass that needs a type filter calls
		// ShowTypCombo(true).
		ShowTypCombo(false);

		m_hilfe.SetHilfeParam(
			"Hilfe beim Vorlagen",
			"Hilfestellung beim Export von Vorlagen auf das Dateisystem",
			"System.Vorlagen.Export",
			m_hilfeButton);
	}

	protected abstract void InitSpalten();

	public abstract void OnNameFiltern();

	public void OnComboChanged() {
	}

	protected String GetFilterName() {
		return m_nameEdit.GetText().trim();
	}

	protected void ShowTypCombo(boolean show) {
		if (!show) {
			m_comboLabel.SetVisible(false);
			m_typCombo.SetVisible(false);
		} else {
			m_comboLabel.SetVisible(true);
			m_typCombo.SetVisible(true);
		}
	}

	public void OnCheckStateChanged() {
		m_exportButton.SetEnabled(m_objektView.IsChecked());
	}

	public void OnAbbruchClicked() {
		m_abbruch = true;
		Reject();
	}

	public void OnExportClicked() {
		if (!m_objektView.IsChecked()) {
			return;
		}

		// The last used export directory is offered as the starting point. An empty result from
		// the chooser ends the export without a message.
		String currentPfad  = LocalConfig.GetText("EXPORT_DIR");
		String exportPfad   = FileHelper.GetExistingDirectory("Exportverzeichnis wählen", currentPfad);
		if (exportPfad.isEmpty()) {
			return;
		}

		// IsDirectory decides after the creation attempt. If the path is still not a directory,
		// the user is warned and EXPORT_DIR is left unchanged.
		FileHelper.MakeDir(exportPfad);
		if (!FileHelper.IsDirectory(exportPfad)) {
			SwingMessageDialog.Do(me_kein_export_pfad(exportPfad));
			return;
		}

		LocalConfig.SetText("EXPORT_DIR", exportPfad);

		// These are read on the UI thread before the task starts; the suffix comes from the
		// subclass.
		final IProgressHandler emitter = m_objektView.GetProgressEmitter();
		final List<IObjectInfo> export_list = m_objektView.GetCheckedList();
		final String suffix = GetSuffix();

		// Converts the scroll pane's screen position into parent-window coordinates and moves the
		// viewport rectangle there, shifted by 3 and 2 pixels.
		Rectangle viewport_rect = fm_scrollPane1.getViewport().getBounds();
		emitter.SetCoverColor(new Color(0, 100, 203, 50));
		Point p = fm_scrollPane1.getLocationOnScreen();
		SwingUtilities.convertPointFromScreen(p, GetParent().GetWindow());
		viewport_rect.setLocation(p.x + 3, p.y + 2);

		ZenlatroRunnable export_runner = new ZenlatroReadOnlyRunnable() {
			@Override
			public void RunThreadSafe() {
				ExportParam export_param = new ExportParam();
				final int size    = export_list.size();
				int current = 1;
				// The first call passes the total and 1. Each later call passes a text such as "3
				// von 10" for the third of ten items.
				emitter.SendProgress(size, current);

				Iterator<IObjectInfo> export_it = export_list.iterator();
				// Cancel is checked before each item, so an item already being written still
				// finishes and the counts include only processed entries.
				while (export_it.hasNext() && !m_abbruch) {
					IObjectInfo exportInfo = export_it.next();
					String typname  = FileHelper.GetAllowedFilename(exportInfo.GetItemText(5626));
					String filename = FileHelper.GetAllowedFilename(exportInfo.GetItemText(5632));
					// Example: item texts "Brief" and "Anschreiben" with suffix "docx" give
					// exportPfad + "/Brief-Anschreiben.docx". If GetUniqueFileNameOrEmpty returns
					// an empty result, the item counts as a failure and nothing is written.
					filename = exportPfad + "/" + typname + "-" + filename + "." + suffix;
					filename = FileHelper.GetUniqueFileNameOrEmpty(filename);
					if (StringHelper.IsEmpty(filename)) {
						export_param.AddNichtOk();
					} else if (exportInfo.SetLocalMessage(12653, new DataInfo(filename))) {
						export_param.AddOk();
					} else {
						export_param.AddNichtOk();
					}
					emitter.SendProgress(String.format("%s von %s", current, size), current);
					++current;
				}
				emitter.StoppProgress();

				EmitFinished(export_param);
			}
		};

		// The button stays disabled until OnExportFinished recomputes it through
		// OnCheckStateChanged. m_abbruch is reset here so an earlier cancel does not stop this
		// run.
		m_exportButton.SetEnabled(false);
		m_abbruch = false;
		export_runner.ConnectFinished(this, "OnExportFinished", Object.class);
		ZenlatroThreadPoolHelper.AddTask(export_runner);
	}

	abstract String GetSuffix();

	/**
	 * Picks the message from the counts. No failures gives the success note, some successes with
	 * failures give a warning, and otherwise an error is shown. An argument that is not an
	 * ExportParam skips the message but still clears the checks.
	 */
	public void OnExportFinished(Object param) {
		if (param instanceof ExportParam) {
			ExportParam exportparam = (ExportParam) param;
			if (exportparam.GetNichtOk() == 0) {
				SwingMessageDialog.Do(me_export_message_ok(exportparam.GetOk()));
			} else if (exportparam.GetOk() > 0) {
				SwingMessageDialog.Do(me_export_message_teilok(exportparam.GetOk(), exportparam.GetNichtOk()));
			} else {
				SwingMessageDialog.Do(me_export_message_nichtok());
			}
		}
		m_objektView.ClearCheckSet();
		OnCheckStateChanged();
	}

	@Override
	public String GetTitel() {
		return m_titel;
	}
}
