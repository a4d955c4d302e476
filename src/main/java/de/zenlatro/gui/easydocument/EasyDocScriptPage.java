/*
 * Provides a wizard page that lists script functions read from the bundled stdfunctions.js. The
 * chosen function is wrapped in a script tag and either inserted into an open office document or
 * copied to the clipboard. The constructor parses tagged lines into ScriptInfo entries, groups
 * them by area into a category tree and fills a combo sorted by name; tree and combo selections
 * are mirrored into each other and into the HTML help view. Activating the page opens the temp
 * document that matches the sub type, after saving a rollback copy of it. Leaving through next,
 * back or deactivation asks whether changes to a modified document are kept, and restores the copy
 * when they are discarded.
 */
package de.zenlatro.gui.easydocument;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ClipboardHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.helper.DocInterfaceHelper;
import de.zenlatro.jpa.manager.BaseManager;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.GenericComboControl;
import de.zenlatro.swing.control.KategorieTreeModel;
import de.zenlatro.swing.control.KategorieTreeModel.ZenlatroKategorieItem;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.util.signal.Signal1;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import persistent.hilfsklassen.IAdvoluxNode;

public class EasyDocScriptPage extends Ui_EasyDocScriptPage {

	/**
	 * Tag names read with StringHelper.GetTag from each script line; a line yields an entry only
	 * when its doc tag is non-empty.
	 */
	private static final String TAG_DOC = "doc";
	private static final String TAG_FUNCTION = "function";
	private static final String TAG_MENU = "menu";
	private static final String TAG_ITEM = "item";
	private static final String TAG_HELP = "help";
	/**
	 * Combo flag id for the "Keine Auswahl" entry, inserted at index 0 while no script entry is
	 * selected in the tree and removed once one is.
	 */
	private static final long FLAG_KEINE_AUSWAHL = -123;

	/**
	 * Wizard frame that main uses to show the page on its own.
	 */
	static class TestFrame extends SwingMyWizard {

		public TestFrame() {
			super(true);
		}
	};

	/**
	 * Shows each ScriptInfo by its Bezeichnung; the combo holds the same ScriptInfo objects that
	 * were added to the tree, so a selection can be passed between both.
	 */
	class ScriptInfoComboControl extends GenericComboControl<ScriptInfo> {

		public ScriptInfoComboControl(JComboBox combo) {
			super(combo);
		}

		@Override
		public String GetItemText(ScriptInfo info) {
			return info.GetBezeichnung();
		}
	};

	/**
	 * Three-way question used by CheckAndCloseOffice: Button1 keeps the changes, Button2 discards
	 * them, and the third answer keeps the document open and refuses navigation.
	 */
	protected static MessageInfo me_save_modify() {
		return new MessageInfo("Änderungen übernehmen", "Der Inhalt der Vorlage wurde geändert. Sollen die Änderungen übernommen werden?",
				"Übernehmen", "Verwerfen", "Zurück", Modus.Frage,
				"Das Dokument wird geschlossen, die Änderungen werden in die Vorlage übernommen.",
				"Das Dokument wird geschlossen, die Änderungen werden nicht in die Vorlage übernommen.",
				"Das Dokument wird nicht geschlossen und nicht geändert.");
	}

	KategorieTreeModel m_function_tree = new KategorieTreeModel(fm_tree1);
	ButtonControl m_einfügen_button = new ButtonControl(fm_EinfuegenButton);
	ButtonControl m_copy_button = new ButtonControl(fm_CopyButton).ConnectClicked(() -> OnCopyClicked());
	ScriptInfoComboControl m_auswahl_combo = new ScriptInfoComboControl(fm_AuswahlCombo);

	/**
	 * Parsed entries in file order; reload clears and refills this list.
	 */
	List<ScriptInfo> m_scriptinfo_list = new LinkedList<>();
	DocInterfaceHelper m_doc_interface_helper = new DocInterfaceHelper();
	/**
	 * Carries the bare script text, without the script tag, to receivers registered through
	 * ConnectPasteEvent.
	 */
	Signal1<String> m_paste_event = new Signal1<String>(String.class);
	private String m_temp_dir = "";
	private int m_sub_typ = 0;
	/**
	 * Path of the copy written by RememberTempFile and read back by RollbackTempFile.
	 */
	private String m_rollback_file = "";
	/**
	 * Set when the user keeps changes; nothing in this class resets it.
	 */
	private boolean m_modified = false;

	/**
	 * Format that wraps script text, e.g. "foo()" becomes "<script>foo()</script>".
	 */
	public static final String SCRIPT_TAG = "<script>%s</script>";

	/**
	 * Because the dialog is modal, setVisible blocks, so the page is deactivated and the managers
	 * stopped only after the dialog closes.
	 */
	public static void main(String[] args) {
		SwingBasic.Init();
		SwingBasic.SetZenlatroStyle();
		LocalConfig.LoadConfig();
		BaseManager.StartAllManagers();

		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				TestFrame dialog = new TestFrame();
				dialog.setModal(true);
				EasyDocScriptPage page = new EasyDocScriptPage();
				dialog.SetToolbarComponent(page.GetToolComponent());
				// Sub type 100 matches none of 131, 103 or 115, so GetTempFileName looks for an
				// odt file in this directory.
				page.SetTempDir("/Users/jdoe/Documents/");
				page.SetSubType(100);
				page.OnOfficePageActivate();
				dialog.AddPage(page, "leer");
				dialog.HideProgressbar();
				dialog.GetWindow().setAlwaysOnTop(true);
				dialog.setVisible(true);
				page.OnOfficePageDeactivate();
				BaseManager.StopAllManagers();
			}
		});
	}

	/**
	 * Tree and combo are filled before the signals are wired, and the final OnSelectTreeItem
	 * brings combo, help view and buttons in line with the initial tree selection.
	 */
	public EasyDocScriptPage() {
		ReadFunctionXmlFile();
		// Slots are given as method-name strings, so renaming OnEinfuegenClicked, OnSelectTreeItem
		// or OnSelectComboItem must be mirrored in these calls.
		m_function_tree.ConnectDoubleClicked(this, "OnEinfuegenClicked()");
		m_function_tree.ConnectSelectionChanged(this, "OnSelectTreeItem()");
		m_einfügen_button.ConnectClicked(() -> OnEinfuegenClicked());
		m_auswahl_combo.ConnectActivated(this, "OnSelectComboItem");
		OnSelectTreeItem();
	}

	/**
	 * Both steps only append, so callers must clear the list, tree and combo beforehand, as reload
	 * does.
	 */
	private void ReadFunctionXmlFile() {
		ReadScriptInfo();
		SetScriptInfo();
	}

	public static List<String> ReadLines(String filename) throws IOException {
		return FileHelper.ReadLines(filename);
	}

	/**
	 * An IOException is printed and not rethrown, so the page still opens with whatever entries
	 * were collected.
	 */
	private void ReadScriptInfo() {
		try {
			List<String> zeile_list = FileHelper.ReadLines("classpath:script/stdfunctions.js");
			Iterator<String> zeile_it = zeile_list.iterator();

			while (zeile_it.hasNext()) {
				String zeile = zeile_it.next();
				String docinfo = StringHelper.GetTag(zeile, TAG_DOC);
				if (!docinfo.isEmpty()) {
					String function = StringHelper.GetTag(zeile, TAG_FUNCTION);
					String help = StringHelper.GetTag(zeile, TAG_HELP);
					String menu = StringHelper.GetTag(zeile, TAG_MENU);
					String item = StringHelper.GetTag(zeile, TAG_ITEM);
					ScriptInfo scriptinfo = new ScriptInfo(function, item, menu, help);
					m_scriptinfo_list.add(scriptinfo);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first entry of an area creates its category node and later entries reuse it, so each
	 * area appears once in the tree. Areas and names are then sorted, and tree nodes are added in
	 * area order and combo entries in name order. Names are map keys, so if two entries share a
	 * Bezeichnung, the later one holds the slot and the combo lists it twice.
	 */
	private void SetScriptInfo() {
		Iterator<ScriptInfo> scriptinfo_it = m_scriptinfo_list.iterator();
		List<String> bereich_list = new LinkedList<>();
		List<String> name_list = new LinkedList<>();
		HashMap<String, ZenlatroKategorieItem> bereich_kategorie_map = new HashMap<>();
		HashMap<String, ScriptInfo> name_info_map = new HashMap<>();

		while (scriptinfo_it.hasNext()) {
			ScriptInfo scriptinfo = scriptinfo_it.next();
			String bereich = scriptinfo.GetBereich();
			ZenlatroKategorieItem bereichitem = null;

			name_list.add(scriptinfo.GetBezeichnung());
			name_info_map.put(scriptinfo.GetBezeichnung(), scriptinfo);

			if (!bereich_kategorie_map.containsKey(bereich)) {
				bereichitem = new ZenlatroKategorieItem(bereich, 0);
				bereich_kategorie_map.put(bereich, bereichitem);
				bereich_list.add(bereich);
			} else {
				bereichitem = bereich_kategorie_map.get(bereich);
			}
			bereichitem.AddZenlatroNode(scriptinfo);
		}

		Collections.sort(bereich_list);
		Collections.sort(name_list);

		Iterator<String> bereich_it = bereich_list.iterator();
		while (bereich_it.hasNext()) {
			String bereich = bereich_it.next();
			ZenlatroKategorieItem bereichitem = bereich_kategorie_map.get(bereich);
			m_function_tree.AddNode(bereichitem);
		}

		Iterator<String> name_it = name_list.iterator();
		while (name_it.hasNext()) {
			String name = name_it.next();
			m_auswahl_combo.AppendObject(name_info_map.get(name));
		}

		// Notifies the view once after all nodes are added instead of once per node.
		m_function_tree.FireTreeStructureChanged();
	}

	/**
	 * A category node or an empty selection makes GetSelectedItem return null, which clears the
	 * help view and disables the buttons. The combo then shows the placeholder.
	 */
	public void OnSelectTreeItem() {
		ScriptInfo scriptinfo = GetSelectedItem();

		SelectItem(scriptinfo);

		if (scriptinfo != null) {
			// These checks keep exactly one placeholder: it is removed before a real entry is
			// shown and inserted only if absent.
			if (m_auswahl_combo.ContainsFlag(FLAG_KEINE_AUSWAHL)) {
				m_auswahl_combo.RemoveFlag(FLAG_KEINE_AUSWAHL);
			}
			m_auswahl_combo.SetCurrentObject(scriptinfo);
		} else {
			if (!m_auswahl_combo.ContainsFlag(FLAG_KEINE_AUSWAHL)) {
				m_auswahl_combo.InsertFlag(FLAG_KEINE_AUSWAHL, "Keine Auswahl", 0);
			}
			m_auswahl_combo.SetCurrentFlag(FLAG_KEINE_AUSWAHL);
		}
	}

	/**
	 * Resetting the caret to 0 shows a long help text from its start.
	 */
	private void SelectItem(ScriptInfo scriptinfo) {
		if (scriptinfo != null) {
			fm_InhaltHtmlView.setText(scriptinfo.GetTip());
			fm_InhaltHtmlView.setCaretPosition(0);
			fm_EinfuegenButton.setEnabled(true);
			fm_CopyButton.setEnabled(true);
		} else {
			fm_InhaltHtmlView.setText("");
			fm_EinfuegenButton.setEnabled(false);
			fm_CopyButton.setEnabled(false);
		}
	}

	/**
	 * This is the reverse of OnSelectTreeItem: the combo's current object drives the help view and
	 * the tree selection, and when no object is current the tree selection is cleared.
	 */
	public void OnSelectComboItem() {
		ScriptInfo scriptinfo = m_auswahl_combo.GetCurrentObject();
		SelectItem(scriptinfo);
		if (scriptinfo != null) {
			m_function_tree.SetSelectedItem(scriptinfo);
		} else {
			m_function_tree.ClearSelection();
		}
	}

	/**
	 * Listeners receive the bare script, while the document gets the tagged form; a category node
	 * or an empty selection does nothing.
	 */
	public void OnEinfuegenClicked() {
		ScriptInfo scriptinfo = GetSelectedItem();

		if (scriptinfo != null) {
			String script = scriptinfo.GetScript();
			m_paste_event.Emit(script);
			m_doc_interface_helper.InsertText(String.format(SCRIPT_TAG, script));
		}
	}

	/**
	 * Copies the same tagged text as the insert action but emits no paste event.
	 */
	private void OnCopyClicked() {
		ScriptInfo scriptinfo = GetSelectedItem();

		if (scriptinfo != null) {
			String script = scriptinfo.GetScript();
			ClipboardHelper.SetText(String.format(SCRIPT_TAG, script));
		}
	}

	/**
	 * Only script entries count as a selection; category nodes give null.
	 */
	protected ScriptInfo GetSelectedItem() {
		IAdvoluxNode node = m_function_tree.GetSelectedItem();

		if (node != null) {
			if (node instanceof ScriptInfo) {
				return (ScriptInfo) node;
			}
		}

		return null;
	}

	/**
	 * Tree, list and combo are cleared before re-reading because parsing only appends; the last
	 * call resynchronises combo and buttons.
	 */
	protected void reload() {
		m_function_tree.Clear();
		m_scriptinfo_list.clear();
		m_auswahl_combo.Clear();
		ReadFunctionXmlFile();
		OnSelectTreeItem();
	}

	public void ConnectPasteEvent(Object receiver, String slot) {
		m_paste_event.Connect(receiver, slot);
	}

	@Override
	public String GetTitel() {
		return "";
	}

	public JComponent GetToolComponent() {
		return fm_ToolComponenten;
	}

	public void OpenOffice() {
	}

	public void CloseOffice() {
		if (m_doc_interface_helper.IsOpen()) {
			m_doc_interface_helper.CloseDocument();
		}
	}

	public boolean IsChanged() {
		return false;
	}

	public void SetTempDir(String temp_dir) {
		m_temp_dir = temp_dir;
	}

	public void SetSubType(int sub_typ) {
		m_sub_typ = sub_typ;
	}

	// picks the document file in the temp dir matching the sub type (eml, rtf, docx, otherwise odt)
	private String GetTempFileName() {
		String file = m_temp_dir;
		// A body.<suffix> file in the temp dir is preferred over other files with that suffix.
		if (m_sub_typ == 131) {
			file = GetFirstFileWithSuffix(m_temp_dir, "body.eml", "eml");
		} else if (m_sub_typ == 103) {
			file = GetFirstFileWithSuffix(m_temp_dir, "body.rtf", "rtf");
		} else if (m_sub_typ == 115) {
			file = GetFirstFileWithSuffix(m_temp_dir, "body.docx", "docx");
		} else {
			file = GetFirstFileWithSuffix(m_temp_dir, "body.odt", "odt");
		}

		// When nothing matched, the path is "", and a File for an empty path does not exist, so
		// the result stays "".
		File f = new File(file);
		if (!f.exists()) {
			file = "";
		}
		return file;
	}

	/**
	 * Lists the files in dir that have the suffix and returns the absolute path of the file named
	 * exactly prefered_name. If there is none, it returns the first listed file, and "" when the
	 * list is empty. E.g. a.odt and body.odt with body.odt preferred give body.odt.
	 */
	public String GetFirstFileWithSuffix(String dir, String prefered_name, String suffix) {
		List<File> file_list = FileHelper.GetFileList(dir, suffix);

		if (!file_list.isEmpty()) {
			Iterator<File> file_it = file_list.iterator();
			while (file_it.hasNext()) {
				File file = file_it.next();
				if (prefered_name.equals(file.getName())) {
					return file.getAbsolutePath();
				}
			}
			return file_list.get(0).getAbsolutePath();
		}

		return "";
	}

	public void OnOfficePageDeactivate() {
		CheckAndCloseOffice();
	};

	/**
	 * The rollback copy is taken before StartDocument, so it holds the unedited file; later
	 * activations only bring the already open document forward.
	 */
	public void OnOfficePageActivate() {
		if (!m_doc_interface_helper.IsOpen()) {
			m_doc_interface_helper.SetFile(GetTempFileName());
			m_doc_interface_helper.ConnectClosed(this, "OnDocClose()");
			RememberTempFile();
			m_doc_interface_helper.StartDocument();
		} else {
			m_doc_interface_helper.ShowDocument();
		}
	};

	public void OnDocClose() {
	}

	/**
	 * Next and back are both allowed only when CheckAndCloseOffice returns true.
	 */
	@Override
	public boolean CanNext() {
		return CheckAndCloseOffice();
	}

	public boolean CanBack() {
		return CheckAndCloseOffice();
	}

	/**
	 * Returns false only for the third answer. No question is asked when the helper reports
	 * ShouldBeClosed, or when neither the document nor its file is modified. Keeping saves before
	 * closing and marks the template as modified; discarding closes the document and restores the
	 * rollback copy if the file on disk changed.
	 */
	private boolean CheckAndCloseOffice() {
		boolean result = true;

		if (!m_doc_interface_helper.ShouldBeClosed()) {
			if (m_doc_interface_helper.IsModified() || m_doc_interface_helper.IsFileModified()) {
				Ergebnis ergebnis = SwingMessageDialog.Do(me_save_modify());
				if (ergebnis == Ergebnis.Button1) {
					m_doc_interface_helper.SaveDocument();
					m_doc_interface_helper.CloseDocument();
					m_modified = true;
					result = true;
				} else if (ergebnis == Ergebnis.Button2) {
					m_doc_interface_helper.CloseDocument();
					if (m_doc_interface_helper.IsFileModified()) {
						RollbackTempFile();
					}
					result = true;
				} else {
					result = false;
				}
			}
		}

		return result;
	}

	// keeps a copy of the temp file so discarded changes can be restored
	private void RememberTempFile() {
		try {
			// The copy goes to a fresh name under the configured temp dir; a failure is only
			// logged.
			m_rollback_file = FileHelper.GetUniqueFilename(Config.GetTempDir() + "/rollback");
			FileHelper.copyFile(GetTempFileName(), m_rollback_file);
		} catch (IOException e) {
			LogHelper.Error(e);
		}
	}

	/**
	 * The target is found again with GetTempFileName, the same lookup RememberTempFile copied
	 * from; the current file is deleted before the copy is written back.
	 */
	private void RollbackTempFile() {
		String temp_file = GetTempFileName();
		FileHelper.DeleteFile(temp_file);
		try {
			FileHelper.copyFile(m_rollback_file, temp_file);
		} catch (IOException e) {
			LogHelper.Error(e);
		}
	}

	/**
	 * True once the user chose to keep changes in CheckAndCloseOffice.
	 */
	public boolean IsVorlageModified() {
		return m_modified;
	}
}
