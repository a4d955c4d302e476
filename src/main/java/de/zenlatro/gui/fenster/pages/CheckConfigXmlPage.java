/*
 * Edits an XML check configuration made of a name and a directory. Edits to either field, and a
 * directory picked with the chooser button, call OnPageChanged. GetNextInfo reports the first
 * missing field and refreshes a hint about the directory's state. GetCheckConfiguration builds a
 * new XmlCheckConfiguration from the trimmed field values, and SetCheckConfiguration loads an
 * existing one back into the fields.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.jpa.network.sync.BaseCheckConfiguration;
import de.zenlatro.jpa.network.sync.XmlCheckConfiguration;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.util.NextInfo;

import java.io.File;

public class CheckConfigXmlPage extends Ui_CheckConfXmlPage {

	/**
	 * These are HTML hints shown in m_hinweis_label: red text for a missing or non-empty
	 * directory, grey for an existing empty one.
	 */
	public final static String TEXT_HINWEIS_KEIN_DIR = "<html><p style=\"font-size:0.95em;color:#aa0000;\">Das Verzeichnis existiert (derzeit) nicht. </p></html>";
	public final static String TEXT_HINWEIS_DIR_NICHT_LEER = "<html><p style=\"font-size:0.95em;color:#aa0000;\">Das Verzeichnis ist nicht leer. </p></html>";
	public final static String TEXT_HINWEIS_DIR_OK = "<html><p style=\"font-size:0.95em;color:#404040;\">Das Verzeichnis ist vorhanden. </p></html>";

	TextEditControl m_bezeichnung_edit = new TextEditControl(fm_BezeichnungEdit, 300, 300);
	TextEditControl m_dir_edit = new TextEditControl(fm_PfadEdit, 300, 300);
	ButtonControl m_dir_button = new ButtonControl(fm_VerzeichnisButton);
	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

	public CheckConfigXmlPage() {
		m_bezeichnung_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_dir_edit.ConnectTextEdited(this, "OnPageChanged()");
		m_dir_button.ConnectClicked(this, "OnDirButton()");
		// The hint stays blank until GetNextInfo runs with non-empty directory text.
		m_hinweis_label.SetText("");
	}

	@Override
	public String GetTitel() {
		return "";
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		// The else-if reports only one problem at a time. If both fields are blank, only the name
		// is flagged.
		if (m_bezeichnung_edit.GetText().trim().isEmpty()) {
			nextinfo.AddInvalidComponent(m_bezeichnung_edit.GetComponent(), "Bitte geben Sie einen Namen ein");
		} else if (m_dir_edit.GetText().trim().isEmpty()) {
			nextinfo.AddInvalidComponent(m_dir_edit.GetComponent(), "Bitte wählen Sie ein Verzeichnis");
		}

		// This test uses the untrimmed text. A non-empty path gets a hint even when the checks
		// above flagged something. When the text is empty, the label keeps whatever hint it showed
		// last.
		if (!m_dir_edit.GetText().isEmpty()) {
			File file = new File(m_dir_edit.GetText());
			// A path that does not exist, or that names a regular file, gets the "does not exist"
			// hint.
			if (!file.isDirectory()) {
				m_hinweis_label.SetText(TEXT_HINWEIS_KEIN_DIR);
			} else {
				// Any entry, including hidden files, counts as non-empty. The non-empty hint is
				// only shown and does not block moving on.
				if (file.listFiles().length != 0) {
					m_hinweis_label.SetText(TEXT_HINWEIS_DIR_NICHT_LEER);
				} else {
					m_hinweis_label.SetText(TEXT_HINWEIS_DIR_OK);
				}
			}
		}
	}

	public BaseCheckConfiguration GetCheckConfiguration() {
		XmlCheckConfiguration new_check_conf = new XmlCheckConfiguration();
		ReadCheckConfiguration(new_check_conf);
		return new_check_conf;
	}

	/**
	 * Only the name and directory of the passed configuration are overwritten, each trimmed.
	 */
	public void ReadCheckConfiguration(XmlCheckConfiguration conf) {
		conf.SetName(m_bezeichnung_edit.GetText().trim());
		conf.SetCheckDir(m_dir_edit.GetText().trim());
	}

	public void SetCheckConfiguration(XmlCheckConfiguration xml_conf) {
		m_bezeichnung_edit.SetText(xml_conf.GetName());
		m_dir_edit.SetText(xml_conf.GetCheckDir());
	}

	public void OnDirButton() {
		// The chooser opens at the current field text. An empty result leaves the field alone.
		// Because SetText is programmatic, OnPageChanged is called explicitly afterwards.
		String new_dir = SwingFileHelper.GetExistingDirectory("Bitte wählen Sie ein Verzeichnis", m_dir_edit.GetText());
		if (!new_dir.isEmpty()) {
			m_dir_edit.SetText(new_dir);
			OnPageChanged();
		}
	}
}
