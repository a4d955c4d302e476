/*
 * Lets the user regroup the documents and folders of one Akte. The left tree offers checkable
 * documents and folders. The right tree picks a target folder or the Akte itself. Moves, new
 * folders, renames and deletions are applied to an in-memory TreeItem model. SetAkte has to run
 * before SetDocumentDTOs, which builds that model from the Akte's folder path strings (segments
 * joined by "#") and the document list. Each edit rebuilds both trees through UpdateTrees, records
 * its effect in the lists and maps read by the Get... and Is...Changed methods, and bumps the
 * Changes counters that GetTitel turns into the page title.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.common.filter.FilterPipeline;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.postausgang.Ui_PostImportWizardToolbar;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.formatter.DocumentFormatter;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.verwaltung.AktenVerwaltungCore;
import de.zenlatro.richclient.XZenlatroFlatButtonUI;
import de.zenlatro.swing.border.TreeRenderBorder;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.GenericNodeControl;
import de.zenlatro.swing.control.IGenericNode;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXLabel;

import persistent.IObjectInfo;
import persistent.dto.DocumentDTO;

public class DocumentOrdnerDialog extends Ui_DocumentOrdnerDialog
{
	// ------------------------- KONSTANTEN

	public static final Color TEXT_COLOR_MODIFIED = Color.BLACK;
	public static final Color TEXT_COLOR_STANDARD = SwingColorHelper.Grau_A0;
	/**
	 * Opacity for icons of documents in the right tree that no edit has marked as modified, so
	 * touched items stand out.
	 */
	public static final float ICON_OPACITY = 0.35f;

	
	// ------------------------- BENUTZEROBERFLÄCHE
	
	ButtonControl m_left_to_right_button = new ButtonControl(fm_RemoveButton);
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_abbruch_button = new ButtonControl(fm_AbbruchButton);
	ButtonControl m_filter_button = new ButtonControl(fm_filterButton);
	/**
	 * Wraps fm_TestButton; clicking it runs OnCreateFolderWithSelection.
	 */
	ButtonControl m_new_folder_with_selection_button = new ButtonControl(fm_TestButton);
	
	
	/**
	 * Source tree: every node gets a checkbox, and its checked items are what moves.
	 */
	GenericNodeControl<TreeItem> m_left_tree = new GenericNodeControl<TreeItem>(fm_InTable);
	/**
	 * Target tree: no checkboxes, and only folders and the Akte node can be selected as a
	 * destination.
	 */
	GenericNodeControl<TreeItem> m_right_tree = new GenericNodeControl<TreeItem>(fm_OutTable);
	LabelControl m_quell_hinweis = new LabelControl(fm_QuellHinweis).ReadFormatString();
	LabelControl m_ziel_hinweis = new LabelControl(fm_ZielHinweis).ReadFormatString();
	
	/**
	 * Any change in the panel calls OnFilterChanged, which swaps in the new pipeline and rebuilds
	 * both trees.
	 */
	DocumentFilterPanel m_filter_panel = new DocumentFilterPanel(() -> OnFilterChanged());
	
	// ------------------------- ATTRIBUTE
	
	List<String> m_forbidden_name_list = new LinkedList<>();
	boolean m_name_not_allowed = false;
	/**
	 * Set by every edit; Reject asks before discarding only when this is true.
	 */
	boolean m_changed = false;
	
	/**
	 * Edit counters that only feed the page title in GetTitel; the shown code only ever increments
	 * them.
	 */
	private class Changes
	{
		public int m_moved;
		public int m_created;
		public int m_deleted;
		public int m_renamed;
	}
	
	private Changes m_changes = new Changes();
	
	private List<DocumentDTO> m_document_dto_list;
	private IObjectInfo m_akte;
	private FilterPipeline<DocumentDTO> m_document_filters = new FilterPipeline<>();
	
	/**
	 * Root-level items: folders directly in the Akte, plus documents whose folder path is not a
	 * known folder. Both trees are rebuilt from this list.
	 */
	private List<TreeItem> m_ordner_struktur_list;
	/**
	 * Documents moved directly into the Akte. MoveDocumentItemToOrdner takes a document out again
	 * if it later moves into a folder.
	 */
	private List<DocumentDTO> m_moved_to_akte_list;
	private List<String> m_neue_ordner_list;
	private List<String> m_deleted_ordner_list;
	/**
	 * Each value holds the documents moved into the folder whose move path is the key. A document
	 * is removed from its previous folder's list when it moves again.
	 */
	private Map<String, List<DocumentDTO>> m_moved_to_ordner_map; // Key: Ziel Pfad
	/**
	 * Holds only the latest name per original path, whereas m_renamed counts every rename.
	 */
	private Map<String, String> m_changed_ordner_name_map; // Key: Original Pfad
	
	/**
	 * Decides whether rename, delete and new-folder actions use the left or the right tree's
	 * selection. Selection changes and right-clicks in either tree update it.
	 */
	private boolean m_left_tree_active = true;

	Ui_PostImportWizardToolbar m_toolbar = null;
	CheckBoxControl m_vorschau_check = null;
	CheckBoxControl m_nur_ordner_check = new CheckBoxControl(fm_NurOrdnerCheck);
	/**
	 * Result of the last OnCheckLeftToRightButton. GetRightRenderer reads it to choose the import
	 * or no-import overlay on the selected target.
	 */
	private boolean m_is_move_allowed;
	/**
	 * Affects only the right tree; FillTreeControl always fills the left tree with documents.
	 */
	private boolean m_show_documents = true;
	/**
	 * Root node shared by both trees. It is created lazily by CreateOrdnerStruktur or
	 * FillTreeControl and reused on every rebuild.
	 */
	private AkteItem m_akte_item;
	
	// --------------------------------------------
	
	protected static MessageInfo me_abbruch()
	{
		String meldung = String.format("<p>Wenn Sie fortfahren, gehen alle vorgenommenen "
				+ "Änderungen verloren. Wollen Sie die Änderungen wirklich verwerfen?</p>");
		// Reject treats only Ergebnis.Button1, the "Verwerfen" button, as permission to discard.
		MessageInfo me = new MessageInfo("Änderungen verwerfen", meldung, "Verwerfen", "Weiter arbeiten", Modus.Warnung);
		return me;
	}
	
	// --------------------------------------------

	public DocumentOrdnerDialog()
	{
		// Init wires the controls and reads the stored view settings before InitToolbar opens the
		// preview according to its stored setting.
		Init();
		InitToolbar();
		SetFrameTitel("Ordnerstruktur bearbeiten");
	}

	// --------------------------------------------

	private void Init()
	{
		// Closing the window goes through Reject, so pending changes get the same confirmation as
		// the cancel button.
		ConnectWindowClosing(this, "OnWindowClosing()");

		m_ok_button.ConnectClicked(this, "Accept");
		m_abbruch_button.ConnectClicked(this, "Reject");
		
		m_left_to_right_button.ConnectClicked(this, "OnLeftToRight()");
		m_filter_button.ConnectClicked(this, "OnShowFilters()");
		m_new_folder_with_selection_button.ConnectClicked(this, "OnCreateFolderWithSelection()");
		m_nur_ordner_check.ConnectChecked(this, "OnNurOrdnerSelectionChanged()");
		
		// The shared setup must come before the side-specific one, because SetNoCheck and
		// SetAllCheck there replace the SetLeafCheck set in ConfigureTreeControl.
		ConfigureTreeControl(m_left_tree);
		ConfigureLeftTreeControl();;
		
		ConfigureTreeControl(m_right_tree);
		ConfigureRightTreeControl();
		
		SetOkButton(m_ok_button.GetComponent());
		
		// Change records start empty for each dialog instance and are read back through the public
		// getters after the dialog closes.
		m_moved_to_akte_list = new ArrayList<DocumentDTO>();
		m_moved_to_ordner_map = new HashMap<String, List<DocumentDTO>>();
		m_changed_ordner_name_map = new HashMap<>();
		m_neue_ordner_list = new ArrayList<String>();
		m_deleted_ordner_list = new ArrayList<String>();
		
		m_nur_ordner_check.SetChecked(AnsichtConfig.GetAnsichtConfig().IsNurOrdnerAnzeigen());
		// The "only folders" checkbox hides documents in the right tree only.
		m_show_documents = !m_nur_ordner_check.IsChecked();
		// With empty trees nothing is checked, so the hints start with the "please select" text.
		DescribeAction();
	}

	private void InitToolbar()
	{
		m_toolbar = new Ui_PostImportWizardToolbar();
		// The preview checkbox belongs to the toolbar, so it can only be wrapped after the toolbar
		// exists.
		m_vorschau_check = new CheckBoxControl(m_toolbar.GetCheckBox());
		ClearToobarComponent();
		SetToolbarComponent(m_toolbar);
		m_toolbar.addLabel(m_my_frame.GetToolbarDeclarationLabel());
		
		m_vorschau_check.ConnectChecked(this, "OnVorschauCheck()");
		// The stored flag records hiding, so it is inverted both when read here and when written
		// in OnVorschauCheck.
		m_vorschau_check.SetChecked(!LocalConfig.IsBoolean("CHECK_HIDE_VORSCHAU"));
		m_my_frame.ConnectClose(this, "OnCloseWizard()");
		VorschauWindow.ConnectClosed(this, "OnVorschauClosed()");
		// Applies the initial checkbox state at once, opening the preview when it is checked.
		OnVorschauCheck();
	}

	@Override
	public void Reject()
	{
		// Without edits the dialog closes directly. Otherwise any answer except "Verwerfen" keeps
		// it open with the changes intact.
		if (!m_changed)
			super.Reject();
		else
		{
			if (SwingMessageDialog.Do(me_abbruch()) == Ergebnis.Button1)
				super.Reject();
		}
	}

	public void OnLeftToRight()
	{
		MoveItems(m_left_tree, m_right_tree);
	}

	@Deprecated
	public void OnRightToLeft()
	{
		MoveItems(m_right_tree, m_left_tree);
	}

	public void OnRenameOrdner()
	{
		// Uses whichever tree was last clicked or right-clicked, via m_left_tree_active.
		TreeItem selected = GetActiveTree().GetSelectedObject();
		
		if (selected == null || !selected.IsOrdner())
			return;
		
		// Sibling list: the root list for a top-level folder, otherwise the parent's children.
		List<TreeItem> quelle =  selected == null || selected.GetParent() == null ?
				m_ordner_struktur_list :
				selected.GetParent().GetChildren();
		
		// Excludes the folder itself, so confirming the unchanged name is not rejected as a
		// duplicate.
		List<String> forbidden_names = GetUngueltigeNamen(quelle, selected);
		OrdnerItem ordner = (OrdnerItem) selected;
		String new_name = TextEingabeDialog.GetEingabe("Neuer Ordnername", 
				"Der Name ist bereits vergeben", "Ordnername", ordner.GetText(), forbidden_names);
		
		if (!StringHelper.IsEmpty(new_name))
		{
			m_name_not_allowed = m_forbidden_name_list.contains(new_name);
			
			ordner.SetName(new_name);
			SetItemModified(ordner);
			// Counts every rename, so renaming the same folder twice shows two renames in the
			// title while the map keeps one entry.
			m_changes.m_renamed++;

			// Keyed by the original GetPath, so repeated renames overwrite the same entry.
			m_changed_ordner_name_map.put(ordner.GetPath(), new_name);
			String new_path = AktenVerwaltungCore.GetNewFullDokOrdnerName(ordner.GetPath(), new_name);
			// Documents already queued for this folder are re-keyed under the new path so they
			// stay attached to it.
			List<DocumentDTO> moved_docs = m_moved_to_ordner_map.remove(ordner.GetMovePath()); // alten Pfad nutzen!
			
			if (moved_docs != null)
			{
				m_moved_to_ordner_map.put(new_path, moved_docs);
			}

			ordner.SetNewPath(new_path);
			m_changed = true;
			OnPageChanged();
		}
	}

	public void OnVorschauCheck()
	{
		if (m_vorschau_check.IsChecked())
		{
			// Opens the preview and shows the left selection, or null when nothing is selected.
			VorschauWindow.OpenVorschau();
			VorschauWindow.SetVorschau(GetLeftSelectedDocument());
		}
		else
		{
			VorschauWindow.CloseVorschau();
		}
		
		LocalConfig.SetBoolean("CHECK_HIDE_VORSCHAU", !m_vorschau_check.IsChecked());
	}

	private IObjectInfo GetLeftSelectedDocument()
	{
		TreeItem item = m_left_tree.GetSelectedObject();
		// Null when nothing is selected in the left tree.
		return item != null ? ObjectInfoHelper.GetObject(item.GetDocument()) : null;
	}

	public void OnVorschauClosed()
	{
		// Only reacts while the dialog is on screen. A preview closed after the dialog is gone
		// leaves the checkbox and the stored flag as they were.
		if (isShowing())
		{
			m_vorschau_check.SetChecked(false);
			LocalConfig.SetBoolean("CHECK_HIDE_VORSCHAU", true);
		}
	}

	public void OnCloseWizard()
	{
		// Disconnecting first means a closed signal raised while closing the preview no longer
		// reaches OnVorschauClosed.
		VorschauWindow.Disconnect(this);
		VorschauWindow.CloseVorschau();
		FilterWindow.CloseFilter();
	}

	private List<String> GetUngueltigeNamen(List<TreeItem> quelle, TreeItem selected)
	{
		// Only folder names are collected, so a folder may share a name with a document. The item
		// passed as selected is skipped.
		List<String> forbidden_names = quelle.stream()
				.filter(item -> item.IsOrdner())
				.filter(item -> item != selected)
				.map(item -> item.GetText())
				.collect(Collectors.toList());
		return forbidden_names;
	}

	public void OnCheckLeftToRightButton()
	{
		// The hints are reset first, so a DescribeError from a failing check below replaces the
		// target hint.
		DescribeAction();

		// A move needs at least one checked item visible under the filter and a selected target.
		boolean enabled = GetCheckedObjectsFiltered(m_left_tree).size() > 0 &&
				m_right_tree.GetSelectedObject() != null;

		// Checks run in order and stop at the first failure, so only that failure's message is
		// shown.
		if (enabled)
			enabled &= TargetIsNotChildOfSource();
		
		if (enabled)
			enabled &= TargetIsNotSelectedInSource();
		
		if (enabled)
			enabled &= TargetIsNotCurrentParent();
		
		
		// Stored for GetRightRenderer; the repaint lets the target's overlay icon follow the new
		// state.
		m_is_move_allowed = enabled;
		m_right_tree.GetComponent().repaint();
		m_left_to_right_button.SetEnabled(enabled);
	}

	private boolean TargetIsNotCurrentParent()
	{
		TreeItem right_selection = m_right_tree.GetSelectedObject();
		List<TreeItem> left_selection = GetCheckedObjectsFiltered(m_left_tree);
		// Fails if any checked item already sits directly in the target. For example, a document
		// inside folder X that is checked while X is selected on the right.
		Optional<Boolean> result = left_selection.stream()
			.map(item -> right_selection == item.GetParent())
			.filter(b -> b)
			.findAny();
		
		if (result.isPresent())
		{
			DescribeError("Die Inhalte können nicht in den selben Ordner verschoben werden");
			return false;
		}
		
		return true;
	}

	private boolean TargetIsNotChildOfSource()
	{
		TreeItem right_selection = m_right_tree.GetSelectedObject();
		
		// Only folder targets can lie inside a checked folder, so other targets pass.
		if (right_selection.IsOrdner())
		{
			OrdnerItem right_ordner = (OrdnerItem) right_selection;
			List<TreeItem> left_selection = GetCheckedObjectsFiltered(m_left_tree);
			
			Optional<Boolean> result = left_selection.stream()
				.filter(item -> item.IsOrdner())
				.map(item -> right_ordner.GetMovePath().startsWith(((OrdnerItem) item).GetMovePath() + "#") && 
						!right_ordner.GetMovePath().equals(((OrdnerItem) item).GetMovePath()))
				.filter(b -> b)
				.findAny();
			
			if (result.isPresent())
			{
				DescribeError("Die Inhalte können nicht in einen Unterordner verschoben werden");
				return false;
			}
		}
		return true;
	}

	private boolean TargetIsNotSelectedInSource()
	{
		TreeItem right_selection = m_right_tree.GetSelectedObject();
		
		if (right_selection.IsOrdner())
		{
			List<TreeItem> left_selection = GetCheckedObjectsFiltered(m_left_tree);
			// Both trees show the same TreeItem objects, so a checked folder can be found in the
			// list by the right-hand selection.
			if (left_selection.contains(right_selection))
			{
				DescribeError("Der Zielordner darf nicht Teil der Auswahl sein");
				return false;
			}
		}
		
		return true;
	}

	// --------------------------------------------

	@Override
	public String GetTitel()
	{
		// Builds the title from the counters whenever any is positive, using singular text for
		// exactly one. For example, moved=1 and created=2 gives "1 Objekt wird verschoben. 2
		// Ordner werden neu angelegt. ".
		if (m_changes.m_moved > 0 || m_changes.m_deleted > 0 || m_changes.m_created > 0 || m_changes.m_renamed > 0)
		{
			String moved = "";
			if (m_changes.m_moved == 1)
				moved = StringHelper.Format("%d Objekt wird verschoben. ", m_changes.m_moved);
			else if (m_changes.m_moved > 0)
				moved = StringHelper.Format("%d Objekte werden verschoben. ", m_changes.m_moved);

			String deleted = "";
			if (m_changes.m_deleted == 1)
				deleted = StringHelper.Format("%d Ordner wird gelöscht. ", m_changes.m_deleted);
			else if (m_changes.m_deleted > 0)
				deleted = StringHelper.Format("%d Ordner werden gelöscht. ", m_changes.m_deleted);

			String created = "";
			if (m_changes.m_created == 1)
				created = StringHelper.Format("%d Ordner wird neu angelegt. ", m_changes.m_created);
			else if (m_changes.m_created > 0)
				created = StringHelper.Format("%d Ordner werden neu angelegt. ", m_changes.m_created);

			String renamed = "";
			if (m_changes.m_renamed == 1)
				renamed = StringHelper.Format("%d Ordner wird umbenannt.", m_changes.m_renamed);
			else if (m_changes.m_renamed > 0)
				renamed = StringHelper.Format("%d Ordner werden umbenannt.", m_changes.m_renamed);

			String page_titel = moved + deleted + created + renamed;

			if (!StringHelper.IsEmpty(page_titel))
				return page_titel;
		}
		
		// With no recorded edits the base class title is shown.
		return super.GetTitel();
	}
	
	// --------------------------------------------

	public void OnShowFilters()
	{
		// The location is used only when the window is first created; an open filter window is
		// just brought to the front.
		FilterWindow.OpenFilter(m_filter_panel, m_filter_button.GetComponent().getLocationOnScreen());
	}

	// --------------------------------------------
	
	public void OnFilterChanged()
	{
		m_document_filters = m_filter_panel.GetFilters();
		
		// The filled icon set signals an active filter on the button itself.
		if (m_filter_panel.IsFilterActive())
		{
			fm_filterButton.setEnabledUri("tool/FilterVollRegular.svg");
			fm_filterButton.setHooverUri("tool/FilterVollHover.svg");
			fm_filterButton.setPressedUri("tool/FilterVollPressed.svg");
		}
		else
		{
			fm_filterButton.setEnabledUri("tool/FilterRegular.svg");
			fm_filterButton.setHooverUri("tool/FilterHover.svg");
			fm_filterButton.setPressedUri("tool/FilterPressed.svg");
		}
		
		fm_filterButton.repaint();
		// Rebuilding makes the new filter hide documents in both trees. Checked documents that are
		// now hidden also drop out of GetCheckedObjectsFiltered.
		UpdateTrees();
	}

	public void OnDocumentSelectionChanged()
	{
		OnCheckLeftToRightButton();
	}
	
	public void OnDocumentSelectionLeftChanged()
	{
		// Marks the left tree as the one context actions use, refreshes the move state and updates
		// the preview.
		m_left_tree_active = true;
		OnDocumentSelectionChanged();
		VorschauWindow.SetVorschau(GetLeftSelectedDocument());
	}

	public void OnDocumentSelectionRightChanged()
	{
		m_left_tree_active = false;
		OnDocumentSelectionChanged();
	}

	// --------------------------------------------
	
	public void OnDeleteOrdner()
	{
		GenericNodeControl<TreeItem> tree = GetActiveTree();
		TreeItem selected = tree.GetSelectedObject();
		
		if (selected.IsOrdner())
		{
			OrdnerItem ordner = (OrdnerItem) selected;
			// DeleteOrdner runs before detaching, while the folder still has its children and
			// original path.
			DeleteOrdner(ordner);
			
			TreeItem parent = ordner.GetParent();
			
			// A top-level folder is removed from both the root list and the AkteItem; a nested one
			// only from its parent.
			if (parent == null || parent == m_akte_item)
			{
				m_ordner_struktur_list.remove(ordner);
				m_akte_item.RemoveChild(ordner);
			}
			else
			{
				parent.RemoveChild(ordner);
				SetItemModified(parent);
			}
			
			// Counts this folder; DeleteOrdner has already counted each subfolder.
			m_changes.m_deleted++;
		}
		
		m_changed = true;
		OnPageChanged();
		UpdateTrees();
	}

	// --------------------------------------------

	public void DescribeAction()
	{
		// Counts only folders and documents accepted by the current filter.
		int objects_to_move = GetCheckedObjectsFiltered(m_left_tree).size();
		TreeItem target_item = m_right_tree.GetSelectedObject();
		
		String ziel_ordner_verschieben = "Es werden %d Elemente direkt in die Akte verschoben.";
		String ziel_ordner_keine_auswahl = "Als Zielordner ist die Akte ausgewählt.";
		
		// A missing target, the Akte or a non-folder keeps the texts that name the Akte as the
		// target.
		if (target_item != null && target_item.IsOrdner() && !target_item.IsAkte())
		{
			// The folder name is formatted in now, leaving %d for the count below.
			ziel_ordner_verschieben = "Es werden %d Elemente in den Ordner " + 
					StringHelper.Format("'%s' verschoben.", target_item.GetText());
			
			ziel_ordner_keine_auswahl = StringHelper.Format("Als Zielordner ist der Ordner '%s' ausgewählt.", target_item.GetText());
		}
		
		String quelle = "";
		String ziel = "";
		
		if (objects_to_move == 0)
		{
			quelle = "Bitte wählen Sie hier die zu verschiebenden Ordner oder Dokumente aus.";
			ziel = ziel_ordner_keine_auswahl;
		}
		else if (objects_to_move == 1)
		{
			quelle = "Es ist 1 Element zum Verschieben markiert.";
			// For one item the plural text "Es werden 1 Elemente ..." is turned into the singular
			// "1 Element".
			ziel = StringHelper.Format(ziel_ordner_verschieben, objects_to_move).replace("1 Elemente", "1 Element");
		}
		else
		{
			quelle = StringHelper.Format("Es sind %d Elemente zum Verschieben markiert.", objects_to_move);
			ziel = StringHelper.Format(ziel_ordner_verschieben, objects_to_move);
		}
		
		m_quell_hinweis.SetFormatString(quelle);
		m_ziel_hinweis.SetFormatString(ziel);
	}

	public void DescribeError(String error)
	{
		// The message stays until the next DescribeAction call rewrites the hint.
		m_ziel_hinweis.SetFormatString(error);
	}
	
	// --------------------------------------------

	public AkteItem GetAkteItem()
	{
		return m_akte_item;
	}
	
	private void DeleteOrdner(OrdnerItem ordner)
	{
		// Records the original path. Each subfolder is recorded by the recursion below.
		m_deleted_ordner_list.add(ordner.GetPath());
		SetItemModified(ordner);
		
		// Subfolders are deleted recursively and counted here; the caller counts the top folder.
		ordner.GetChildren().stream()
			.filter(child -> child.IsOrdner())
			.forEach(child -> {
				DeleteOrdner((OrdnerItem) child);
				m_changes.m_deleted++;
			});
		
		// Documents of every deleted folder level are added to the root list, so the trees show
		// them directly in the Akte, and each counts as a move.
		ordner.GetChildren().stream()
			.filter(child -> !child.IsOrdner())
			.forEach(child -> {
				SetItemModified(child);
				m_ordner_struktur_list.add(child);
				m_changes.m_moved++;
			});
	}
	
	// --------------------------------------------

	public void OnCreateFolderWithSelection()
	{
		// Needs checked items on the left and a selected target on the right; otherwise nothing
		// happens.
		List<TreeItem> left_selection = GetCheckedObjectsFiltered(m_left_tree);
		
		if (left_selection.isEmpty())
			return;
		
		TreeItem selection = m_right_tree.GetSelectedObject();
		
		if (selection == null)
			return;
		
		String full_path = "";
		OrdnerItem parent = null;
		
		// A folder target makes the new folder its child; otherwise it starts a top-level path.
		if (selection.IsOrdner())
		{
			parent = (OrdnerItem) selection;
			full_path = parent.GetPath();
		}
		
		// New name must differ from the target's existing child folders, or from the root folders
		// when the Akte is the target.
		List<TreeItem> quelle = selection.IsAkte() ? m_ordner_struktur_list : selection.GetChildren();
		List<String> forbidden_names = GetUngueltigeNamen(quelle, selection);
		
		String neuer_ordner_name = TextEingabeDialog.GetEingabe("Ordnername", 
				"Der Name ist bereits vergeben", "Ordnername", "", forbidden_names);
		
		if (!StringHelper.IsEmpty(neuer_ordner_name))
		{
			neuer_ordner_name = neuer_ordner_name.replace("#", "-"); // # wird als Trenner-Zeichen verwendet!

			if (!neuer_ordner_name.isEmpty())
			{
				// A target path "Verträge" and the name "2024" give "Verträge#2024"; with the Akte
				// as target the path is just "2024".
				if (full_path.isEmpty())
					full_path = neuer_ordner_name;
				else
					full_path += "#" + neuer_ordner_name;
				
				m_neue_ordner_list.add(full_path);
				
				OrdnerItem ordner = new OrdnerItem(neuer_ordner_name, full_path);
				
				if (parent == null)
					m_ordner_struktur_list.add(ordner);
				else
					parent.AddChild(ordner);
				
				// Direct children of checked folders are dropped from the list because they move
				// along with their folder. For example, checked folder F and checked document d in
				// F move only F, with d inside it.
				List<TreeItem> selected_ordner_list = left_selection.stream().filter(item -> item.IsOrdner()).collect(Collectors.toList());
				selected_ordner_list.forEach(selected_ordner -> left_selection.removeAll(selected_ordner.GetChildren()));
				left_selection.forEach(item -> {
					if (item.IsOrdner())
						MoveOrdnerItemToOrdner((OrdnerItem) item, ordner);
					else
						MoveDocumentItemToOrdner(item, ordner);
				});
				// Clears the checks so the moved items are not offered again.
				m_left_tree.ClearCheckedObjects();
			}
			
			UpdateTrees();
		}
	}

	// --------------------------------------------
	
	public void OnNewOrdner()
	{
		CreateNewOrdner();
		OnPageChanged();
	}

	public void OnNewOrdnerFromSelection()
	{
		OrdnerItem ordner = CreateNewOrdner();
		
		if (ordner != null)
		{
			// Moves every checked left item visible under the filter into the new folder. Nothing
			// moves when the name dialog was cancelled, since CreateNewOrdner then returns null.
			MoveItems(ordner, GetCheckedObjectsFiltered(m_left_tree));
			OnPageChanged();
		}
	}

	// --------------------------------------------

	public void OnLeftTreeContextMenu()
	{
		// Right-clicking makes the left tree the one the menu actions use.
		m_left_tree_active = true;
		TreeItem item = m_left_tree.GetSelectedObject();
		
		// No menu opens without a selected node.
		if (item == null)
			return;
		
		PopmenuControl popmenu = new PopmenuControl();
		popmenu.AddMenuItem("Unterordner anlegen", this, "OnNewOrdner()");
		int checked_objects = GetCheckedObjectsFiltered(m_left_tree).size();
		
		// The "with selection" entry only appears when something is checked.
		if (checked_objects > 0)
			popmenu.AddMenuItem(StringHelper.Format("Unterordner anlegen mit Auswahl (%s Objekte)", checked_objects), this, "OnNewOrdnerFromSelection()");
		
		if (item.IsOrdner())
		{
			popmenu.AddMenuItem("Ordner umbenennen", this, "OnRenameOrdner()");
			popmenu.AddMenuItem("Ordner löschen", this, "OnDeleteOrdner()");
		}

		TreeItem ordner = GetOrdnerForSelection();
		// The select-all texts name the Akte when the selection has no enclosing folder or sits
		// directly in the Akte.
		boolean is_root = ordner == null || ordner instanceof AkteItem;
		
		String auswählen_text = is_root ? "Alle in Akte auswählen" : "Alle im Ordner auswählen";
		String abwählen_text = is_root ? "Alle in Akte abwählen" : "Alle im Ordner abwählen";
		
		popmenu.AddSeparator();
		popmenu.AddMenuItem(auswählen_text, this, "OnSelectAll()");
		popmenu.AddMenuItem(abwählen_text, this, "OnDeselectAll()");
		
		popmenu.ShowPopup(m_left_tree.GetComponent());
	}

	public void OnRightTreeContextMenu()
	{
		m_left_tree_active = false;
		TreeItem item = m_right_tree.GetSelectedObject();
		
		if (item == null)
			return;
		
		PopmenuControl popmenu = new PopmenuControl();
		popmenu.AddMenuItem("Unterordner anlegen", this, "OnNewOrdner()");
		
		// The Akte node can get subfolders but cannot be renamed or deleted.
		if (!item.IsAkte())
		{
			popmenu.AddMenuItem("Ordner umbenennen", this, "OnRenameOrdner()");
			popmenu.AddMenuItem("Ordner löschen", this, "OnDeleteOrdner()");
		}
		
		popmenu.ShowPopup(m_right_tree.GetComponent());
	}

	public void OnSelectAll()
	{
		ChangeDocumentSelection(true);
	}
	
	public void OnDeselectAll()
	{
		ChangeDocumentSelection(false);
	}

	// --------------------------------------------

	public void OnWindowClosing()
	{
		Reject();
	}

	public void OnNurOrdnerSelectionChanged()
	{
		AnsichtConfig.GetAnsichtConfig().SetNurOrdnerAnzeigen(m_nur_ordner_check.IsChecked());
		m_show_documents = !m_nur_ordner_check.IsChecked();
		UpdateTrees();
	}

	// --------------------------------------------
	
	private OrdnerItem CreateNewOrdner()
	{
		GenericNodeControl<TreeItem> tree = GetActiveTree();
		TreeItem selected = tree.GetSelectedObject();
		
		List<TreeItem> quelle = selected.IsAkte() ? m_ordner_struktur_list : selected.GetChildren();
		List<String> forbidden_names = GetUngueltigeNamen(quelle, selected);
		
		String neuer_ordner_name = TextEingabeDialog.GetEingabe("Name des Unterordners", 
				"Der Name ist bereits vergeben", "Ordnername", "", forbidden_names);
		
		if (!StringHelper.IsEmpty(neuer_ordner_name))
		{
			neuer_ordner_name = neuer_ordner_name.replace("#", "-"); // # wird als Trenner-Zeichen verwendet!
	
			if (!neuer_ordner_name.isEmpty())
			{
				OrdnerItem parent = null;
				String full_path = "";
				
				if (selected != null && selected.IsOrdner() && !selected.IsAkte())
				{
					parent = (OrdnerItem) selected;
					full_path = parent.GetPath() + "#";
				}
				
				full_path += neuer_ordner_name;
				OrdnerItem ordner = new OrdnerItem(neuer_ordner_name, full_path);
				
				if (parent == null)
				{
					m_akte_item.AddChild(ordner);
					m_ordner_struktur_list.add(ordner);
				}
				else
				{
					parent.AddChild(ordner);
					SetItemModified(parent);
				}
	
				SetItemModified(ordner);
				m_changes.m_created++;
	
				m_neue_ordner_list.add(full_path);
				m_changed = true;
	
				UpdateTrees();
				m_right_tree.ExpandNode(m_right_tree.GetNode(parent));
				return ordner;
			}
		}

		return null;
	}

	// --------------------------------------------

	@SuppressWarnings("unused")
	private boolean IsSelectedAkteOrNull()
	{
		GenericNodeControl<TreeItem> tree = GetActiveTree();
		TreeItem selected_item = tree.GetSelectedObject();
		return selected_item == null || selected_item.IsAkte();
	}

	private void ChangeDocumentSelection(boolean check)
	{
		// Scope is the folder holding the left selection: the folder itself, or the selected
		// document's parent.
		TreeItem current_parent = GetOrdnerForSelection();
		
		// Inside a folder, subfolders are checked recursively and documents only if the filter
		// accepts them. At root level only root documents change, and root folders are left as
		// they are.
		if (current_parent != null && !current_parent.IsAkte())
			current_parent.GetChildren().forEach(child -> {
					if (child.IsOrdner())
						ChangeOrdnerSelection((OrdnerItem) child, check);
					else if (m_document_filters.Filter(child.GetDocument()))
						m_left_tree.SetCheckState(child, check);
			});
		else
			m_ordner_struktur_list.forEach(child -> {
				
				if (!child.IsOrdner() && m_document_filters.Filter(child.GetDocument()))
					m_left_tree.SetCheckState(child, check);
			});
		
		UpdateTrees();
		OnCheckLeftToRightButton();
	}
	
	private TreeItem GetOrdnerForSelection()
	{
		// Returns the selected folder itself, otherwise the parent node's item, and null when
		// nothing is selected.
		IGenericNode selected_node = m_left_tree.GetSelectedNode();
		if (selected_node != null)
		{
			TreeItem treeItem = (TreeItem) selected_node.GetContent();
			if (treeItem instanceof OrdnerItem)
				return treeItem;
			
			IGenericNode parent_node = m_left_tree.GetParent(selected_node);
			return parent_node != null ? (TreeItem) parent_node.GetContent() : null;
		}
		return null;
	}

	private void ChangeOrdnerSelection(OrdnerItem ordner, boolean check)
	{
		if (ordner == null)
			return;
		
		// Sets both the tree check and the folder's user flag, which UpdateCheckState reads before
		// re-checking a folder automatically.
		m_left_tree.SetCheckState(ordner, check);
		ordner.SetUserCheckState(check);
		ordner.GetChildren().forEach(child -> {
			if (child.IsOrdner())
				ChangeOrdnerSelection((OrdnerItem)child, check);
			else
				m_left_tree.SetCheckState(child, check);
			});
	}
	
	private GenericNodeControl<TreeItem> GetActiveTree()
	{
		GenericNodeControl<TreeItem> tree = m_left_tree_active ? m_left_tree : m_right_tree;
		return tree;
	}

	private void MoveItems(GenericNodeControl<TreeItem> source_tree, GenericNodeControl<TreeItem> destination_tree)
	{
		List<TreeItem> checked_items = GetCheckedObjectsFiltered(source_tree);
		// Checks are cleared before moving, while the collected list keeps the items.
		source_tree.ClearCheckedObjects();
		// Verschieben der Kinder eines selektierten Ordner-Knotens nicht erlauben
		List<TreeItem> selected_ordner_list = checked_items.stream().filter(item -> item.IsOrdner()).collect(Collectors.toList());
		// Only direct children are removed; deeper descendants of a checked folder stay in the
		// list when they are checked too.
		selected_ordner_list.forEach(ordner -> checked_items.removeAll(ordner.GetChildren()));
		
		TreeItem selected_ordner = destination_tree.GetSelectedObject();
		MoveItems(selected_ordner, checked_items);
	}

	private void MoveItems(TreeItem destination, List<TreeItem> checked_items)
	{
		// A null destination, the Akte or a non-folder all take the Akte branch.
		if (destination != null && destination.IsOrdner() && !destination.IsAkte())
		{
			SetItemModified(destination);

			checked_items.forEach(item -> {
				SetItemModified(item);
				// Counts each listed item once, not the contents a folder carries along.
				m_changes.m_moved++;
				
				if (item.IsOrdner())
					MoveOrdnerItemToOrdner((OrdnerItem) item, (OrdnerItem) destination);
				else
					MoveDocumentItemToOrdner(item, (OrdnerItem) destination);
			});
		}
		else // Ziel Akte
		{
			checked_items.forEach(item -> {
				SetItemModified(item);
				m_changes.m_moved++;
				
				if (item.IsOrdner())
					MoveOrdnerItemToAkte((OrdnerItem) item);
				else
					MoveDocumentItemToAkte(item);
			});
		}

		m_left_tree.ClearCheckedObjects();

		UpdateTrees();
		m_right_tree.ExpandNode(m_right_tree.GetNode(destination));
		OnCheckLeftToRightButton();
		// UpdateTrees cleared the right selection, so it is set again here: the first moved item,
		// or the destination when the list is empty.
		m_right_tree.SelectObject(checked_items.size() > 0 ? checked_items.get(0) : destination);
		OnPageChanged();
	}
	
	private void SetItemModified(TreeItem item)
	{
		// Marked items stay marked for the rest of the dialog; GetRightRenderer stops dimming
		// them.
		if (!item.IsModified())
			item.SetModified(true);
	}

	@SuppressWarnings("unused")
	private void UpdateChangeCount()
	{
	}

	private void UpdateTrees()
	{
		// Expansion states are saved as strings before ClearNodes removes the nodes, and restored
		// after the rebuild.
		String left_state = m_left_tree.GetExpansionState();
		String right_state = m_right_tree.GetExpansionState();

		// The left tree always lists documents; the right one follows the "only folders" checkbox.
		FillTreeControl(m_left_tree, true);
		FillTreeControl(m_right_tree, m_show_documents);
		
		m_left_tree.SetExpansionState(left_state);
		m_right_tree.SetExpansionState(right_state);
		
		// A rebuild drops the right selection, so the user picks the target again and the hint
		// falls back to the Akte text.
		m_right_tree.ClearSelection();
		DescribeAction();
	}
	
	// --------------------------------------------

	public boolean IsNameChanged()
	{
		return !m_changed_ordner_name_map.isEmpty();
	}
	
	public boolean IsContentOrNameChanged()
	{
		return IsContentChanged() || IsNameChanged();
	}
	
	public boolean IsContentChanged()
	{
		// Reflects only document moves; new, deleted and renamed folders are reported by their own
		// getters. The getters return the live collections.
		return !m_moved_to_ordner_map.isEmpty() || !m_moved_to_akte_list.isEmpty();
	}

	public List<String> GetNeueOrdnerList()
	{
		return m_neue_ordner_list;
	}

	public List<String> GetDeletedOrdnerList()
	{
		return m_deleted_ordner_list;
	}

	public List<DocumentDTO> GetMovedToAkteList()
	{
		return m_moved_to_akte_list;
	}
	
	public Map<String, List<DocumentDTO>> GetMovedToOrdnerMap()
	{
		return m_moved_to_ordner_map;
	}

	// --------------------------------------------
	
	private void MoveDocumentItemToAkte(TreeItem item)
	{
		// Documents already at root level are left alone.
		if (item.GetParent() == null || item.GetParent() == m_akte_item)
			return;

		OrdnerItem ordner = (OrdnerItem) item.GetParent();
		// The item joins the root list so the trees show it directly in the Akte.
		m_ordner_struktur_list.add(item);

		if (item.IsOrdner())
		{
			m_neue_ordner_list.add(item.GetText());
			MoveItems(m_ordner_struktur_list.get(0).GetParent(), item.GetChildren());
		}
		else
		{
			// The document is recorded as moved to the Akte and attached to the AkteItem.
			m_moved_to_akte_list.add(item.GetDocument());
			m_akte_item.AddChild(item);
		}
		
		// Also removes the document from its old folder's pending list, so it is recorded for one
		// destination only.
		if (ordner != null)
		{
			ordner.RemoveChild(item);
			List<DocumentDTO> parent_list = m_moved_to_ordner_map.get(ordner.GetMovePath());
			if (parent_list != null)
				parent_list.remove(item.GetDocument());
		}

		m_changed = true;
	}

	private void MoveDocumentItemToOrdner(TreeItem document, OrdnerItem ordner)
	{
		// Moving onto itself or into its current parent is a no-op and is not recorded.
		if (document == ordner)
			return;
		
		if (document.GetParent() == ordner)
			return;
		
		OrdnerItem parent = (OrdnerItem) document.GetParent();
		ordner.AddChild(document);
		// Leaving root level takes the document out of the root list and out of the moved-to-Akte
		// records.
		m_ordner_struktur_list.remove(document);
		m_moved_to_akte_list.remove(document.GetDocument());
		
		// The document leaves its previous folder's pending list. After a move into "A" and then
		// "B", the map holds "A" with an empty list and "B" with the document.
		if (parent != null)
		{
			List<DocumentDTO> parent_list = m_moved_to_ordner_map.get(parent.GetMovePath());
			if (parent_list != null)
				parent_list.remove(document.GetDocument());
		}
		
		// The list for the target's move path is created on first use.
		List<DocumentDTO> new_parent_list = m_moved_to_ordner_map.get(ordner.GetMovePath());
		if (new_parent_list == null)
		{
			new_parent_list = new ArrayList<DocumentDTO>();
			m_moved_to_ordner_map.put(ordner.GetMovePath(), new_parent_list);
		}
		new_parent_list.add(document.GetDocument());
		
		m_right_tree.ScrollToObject(ordner);
		m_changed = true;
	}

	/**
	 * Verschiebt einen gesamten Ordner inkl. Unterordner in den Zielordner
	 */
	private void MoveOrdnerItemToOrdner(OrdnerItem ordner, OrdnerItem target)
	{
		if (target == null)
			return;
		
		if (ordner == null)
			return;

		if (ordner == target)
			return;
		
		// A target move path "A#B" and folder "C" give the new path "A#B#C".
		String pfad_neu = target.GetMovePath(); // Pfad zum Zielordner
		String ordner_pfad_neu = pfad_neu + "#" + ordner.GetText(); // Pfad zum zu verschiebenden Ordner
		
		// A new OrdnerItem is built at the target and recorded as created, rather than reparenting
		// the old one.
		OrdnerItem neuer_ordner = new OrdnerItem(ordner.GetText(), ordner_pfad_neu);
		SetItemModified(neuer_ordner);
		
		target.AddChild(neuer_ordner);
		m_neue_ordner_list.add(ordner_pfad_neu);
		
		// Unterordner verschieben
		ListHelper.CopyList(ordner.GetChildren())
			.stream()
				.filter(item -> item.IsOrdner())
				.forEach(item -> MoveOrdnerItemToOrdner((OrdnerItem) item, neuer_ordner));
		
		// Dokumente verschieben
		ListHelper.CopyList(ordner.GetChildren()).stream()
			.filter(item -> !item.IsOrdner())
			.collect(Collectors.toList())
			.forEach(document -> MoveDocumentItemToOrdner(document, neuer_ordner));
		
		ordner.GetParent().RemoveChild(ordner);
		m_ordner_struktur_list.remove(ordner);
		// The old path goes to the deleted list, so a folder move is reported as one new path plus
		// one deleted path.
		DeleteOrdner(ordner);

		m_changed = true;
	}

	/**
	 * Verschiebt einen gesamten Ordner inkl. Unterordner direkt in die Akte
	 */
	private void MoveOrdnerItemToAkte(OrdnerItem ordner)
	{
		if (ordner == null)
			return;

		// At Akte level the path is the bare folder name.
		String ordner_pfad_neu = ordner.GetText(); // Pfad zum zu verschiebenden Ordner
		
		OrdnerItem neuer_ordner = new OrdnerItem(ordner.GetText(), ordner_pfad_neu);
		SetItemModified(neuer_ordner);
		
		// The new folder joins both the root list and the AkteItem so it renders at top level.
		m_ordner_struktur_list.add(neuer_ordner);
		m_akte_item.AddChild(neuer_ordner);
		m_neue_ordner_list.add(ordner_pfad_neu);
		
		// Unterordner verschieben
		ListHelper.CopyList(ordner.GetChildren())
			.stream()
				.filter(item -> item.IsOrdner())
				.forEach(item -> MoveOrdnerItemToOrdner((OrdnerItem) item, neuer_ordner));
		
		// Dokumente verschieben
		ListHelper.CopyList(ordner.GetChildren()).stream()
			.filter(item -> !item.IsOrdner())
			.collect(Collectors.toList())
			.forEach(document -> MoveDocumentItemToOrdner(document, neuer_ordner));
		
		// The old folder is detached from the root list if it was top-level, otherwise from its
		// parent.
		if (ordner.GetParent() == null || ordner.GetParent() == m_akte_item)
			m_ordner_struktur_list.remove(ordner);
		else
			ordner.GetParent().RemoveChild(ordner);

		DeleteOrdner(ordner);

		m_changed = true;
	}
	
	// --------------------------------------------

	public void SetAkte(IObjectInfo akte)
	{
		m_akte = akte;
		// Must run before SetDocumentDTOs, which reads the folder paths from this Akte.
		m_filter_panel.SetAkte(akte);
	}
	
	public void SetDocumentDTOs(List<DocumentDTO> document_dto_list)
	{
		m_document_dto_list = document_dto_list;
		
		// Folder paths are read from the Akte, and the model is built before the trees are first
		// filled.
		Collection<String> ordner_list = m_akte.GetDatenStringList(9763);
		m_ordner_struktur_list = CreateOrdnerStruktur(ordner_list, m_document_dto_list);
		OnCheckLeftToRightButton();

		// OK starts disabled for the freshly loaded structure.
		m_ok_button.SetEnabled(false);
		UpdateTrees();
	}

	private void FillTreeControl(GenericNodeControl<TreeItem> tree, boolean with_documents)
	{
		// Rebuilt from scratch on every call, with the same AkteItem as root.
		tree.ClearNodes();
		if (m_akte_item == null)
			m_akte_item = new AkteItem("Akte", m_akte);

		IGenericNode akte_node = tree.AddObject(m_akte_item);
		
		// Root folders are added before root documents; root documents appear only if the filter
		// accepts them.
		m_ordner_struktur_list.stream()
			.sorted(GetTreeItemComparator())
			.forEach(item -> {
				if (item.IsOrdner())
					FillOrdner(tree, item, akte_node, with_documents);
				else if (with_documents)
				{
					// Root-Dokumente nach Filter prüfen
					DocumentItem doc = (DocumentItem) item;
					if (m_document_filters.Filter(doc.GetDocument()))
						tree.AddObject(akte_node, doc);
				}
			});
		
		// The structure change is fired before expanding, so the Akte node is expanded in the
		// rebuilt tree.
		tree.FireTreeStructureChanged();
		tree.ExpandNode(akte_node);
	}

	private void FillOrdner(GenericNodeControl<TreeItem> tree, TreeItem ordner_item, IGenericNode parent, boolean with_documents)
	{
		IGenericNode node = null;
		// A null parent adds the folder as a root node. FillTreeControl always passes the Akte
		// node.
		if (parent == null)
			node = tree.AddObject(ordner_item);
		else
			node = tree.AddObject(parent, ordner_item);

		final IGenericNode ordner = node;
		
		// Kinder
		if (ordner_item.GetChildren().size() > 0)
			ordner_item.GetChildren().stream()
				.sorted(GetTreeItemComparator())
				.forEach(child -> {
					if (child.IsOrdner())
						FillOrdner(tree, child, ordner, with_documents);
					else if (with_documents)
					{
						DocumentItem doc = (DocumentItem) child;
						if (m_document_filters.Filter(doc.GetDocument()))
						{
							if (ordner == null)
								tree.AddObject(doc);
							else
								tree.AddObject(ordner, doc);
						}
					}
				});
	}

	private static Comparator<TreeItem> GetTreeItemComparator()
	{
		// Folders sort before documents, and documents sort by m_doc_datum, oldest first. Folders
		// compare as equal, and a sorted ordered stream is stable, so they keep their list order.
		return (o1, o2) -> {
			
			if (o1.IsOrdner() && !o2.IsOrdner())
				return -1;
			
			if (o2.IsOrdner() && !o1.IsOrdner())
				return 1;
			
			if (o1.IsOrdner() && o2.IsOrdner())
				return 0;
			
			return o1.GetDocument().m_doc_datum.compareTo(o2.GetDocument().m_doc_datum);
		};
	}

	private void ConfigureTreeControl(GenericNodeControl<TreeItem> tree_control)
	{
		tree_control.SetRowHeight(40);
		tree_control.SetAlternate(true);
		// Text and icon come from the items and depend on the render state.
		tree_control.SetValueCall((item, state) -> item.GetText(state));
		tree_control.SetIconCall((item, state) -> item.GetIcon(state));
		
		// Identity check picks the selection slot, so the right tree's selection does not mark the
		// left tree as active.
		if (tree_control == m_left_tree)
			tree_control.ConnectSelectionChanged(this, "OnDocumentSelectionLeftChanged()");
		else
			tree_control.ConnectSelectionChanged(this, "OnDocumentSelectionRightChanged()");
		
		// Overridden by SetNoCheck or SetAllCheck in the side-specific setup that follows.
		tree_control.SetLeafCheck();
		tree_control.SetTitelSelectable(true);
	}

	private void ConfigureRightTreeControl()
	{
		m_right_tree.SetNoCheck();
		m_right_tree.ConnectRightButtonClicked(this, "OnRightTreeContextMenu()");
		m_right_tree.RegisterRenderer(DocumentItem.class,(node, state) -> GetRightRenderer(node, state));
		m_right_tree.RegisterRenderer(OrdnerItem.class,(node, state) -> GetRightRenderer(node, state));
		m_right_tree.RegisterRenderer(AkteItem.class,(node, state) -> GetRightRenderer(node, state));
		// Documents cannot be selected on the right, so a move target is always a folder or the
		// Akte.
		m_right_tree.SetNotSelectableCall(item -> !item.IsOrdner() && !(item.IsAkte()));
	}

	private void ConfigureLeftTreeControl()
	{
		m_left_tree.SetAllCheck();
		// Two check listeners: this one refreshes the move button and hints, while
		// OnCheckedStateChanged cascades the check through the tree.
		m_left_tree.ConnectCheckChanged(this, "OnCheckLeftToRightButton()");
		m_left_tree.ConnectRightButtonClicked(this, "OnLeftTreeContextMenu()");
		m_left_tree.ConnectClicked(this, "OnDocumentSelectionChanged()");
		m_left_tree.ConnectCheckChanged1(this, "OnCheckedStateChanged()");
		m_left_tree.RegisterRenderer(DocumentItem.class,(node, state) -> GetLeftRenderer(node, state));
		m_left_tree.RegisterRenderer(OrdnerItem.class,(node, state) -> GetLeftRenderer(node, state));
		// Folders get their own checkbox, which OnCheckedStateChanged spreads to their contents.
		m_left_tree.RegisterCheckType(OrdnerItem.class);
		m_left_tree.SetAllowCustomNodeColors(false);
	}

	public void OnCheckedStateChanged(IGenericNode node)
	{
		if (node != null)
		{
			TreeItem item = (TreeItem) node.GetContent();
			if (item == null)
				return;
			
			// Reads the state after the change, since the node alone does not carry it.
			boolean checked = m_left_tree.GetCheckedObjects().contains(item);
			// Checking or unchecking a folder applies the same state to everything under it and
			// records it as the user's choice.
			if (item.IsOrdner())
			{
				OrdnerItem ordner = (OrdnerItem) item;
				ordner.SetUserCheckState(checked);
				ChangeOrdnerSelection(ordner, checked);
			}
			
			// The change is then passed up through the ancestors.
			UpdateCheckState(item.GetParent(), checked);
		}
	}

	/**
	 * Stops at the Akte, which has no checkbox to update.
	 */
	private void UpdateCheckState(TreeItem item, boolean checked)
	{
		if (item == null)
			return;
		
		if (item.IsAkte())
			return;
		
		TreeItem parent = item;
		if (parent.IsOrdner())
		{
			// Unchecking a child unchecks each ancestor folder up to the Akte. For example,
			// unchecking document a in folder F unchecks F and F's parents.
			if (!checked)
			{
				m_left_tree.SetCheckState(parent, false);
				UpdateCheckState(parent.GetParent(), false);
			}
			else if (IsAllChildrenChecked((OrdnerItem) parent))
			{
				if (((OrdnerItem) parent).IsCheckedByUser())
					m_left_tree.SetCheckState(parent, true);
				UpdateCheckState(parent.GetParent(), true);
			}
		}
	}

	private boolean IsAllChildrenChecked(OrdnerItem ordner)
	{
		// Uses the filtered list, so a document hidden by the filter counts as unchecked. An empty
		// folder counts as fully checked.
		List<TreeItem> checked = GetCheckedObjectsFiltered(m_left_tree);
		
		Optional<TreeItem> result = ordner.GetChildren().stream()
				.filter(item -> !checked.contains(item))
				.findAny();
		return result.isEmpty();
	}

	private JComponent GetLeftRenderer(IGenericNode node, GenericNodeControl.ItemState state)
	{
		// A new component is built on each render call, showing the checkbox at the left and the
		// text in the centre.
		JPanel renderer = new JPanel();
		renderer.setLayout(new BorderLayout());
		TreeItem document = (TreeItem) node.GetContent();

		JCheckBox check = new JCheckBox();
		check.setOpaque(true);
		check.setFont(SwingFontHelper.GetLabelFont());
		check.setBorder(new TreeRenderBorder());
		check.setSelected(state.m_checked);
		check.putClientProperty("UI_BACKGROUND_COLOR", Color.white);
		check.putClientProperty("UI_TABLE_CHECKBOX", Boolean.TRUE);
		XZenlatroFlatButtonUI.SetAllwaysShow(check);

		renderer.add(check, BorderLayout.WEST);
		
		JXLabel jxl = new JXLabel();
		
		// Checked items are drawn in bold, as a document table row or as the plain name.
		if (state.m_checked)
		{
			if (document.GetDocument() != null)
				jxl.setText(DocumentFormatter.GetHtmlTableContentBold(document.GetDocument(), SwingSizeHelper.GetScale()));
			else
				 jxl.setText("<html><b>" + document.GetText() + "</b></html>");
		}
		else
		{
			if (document.GetDocument() != null)
				jxl.setText(DocumentFormatter.GetHtmlTableContent(document.GetDocument(), SwingSizeHelper.GetScale()));
			else
				 jxl.setText(document.GetText());
		}

		jxl.setIcon(document.GetIcon(state));
		// The large preferred width lets the label take the whole row.
		jxl.setPreferredSize(new Dimension(10000, 24));
		renderer.add(jxl, BorderLayout.CENTER);
		
		return renderer;
	}

	private JComponent GetRightRenderer(IGenericNode node, GenericNodeControl.ItemState state)
	{
		TreeItem item = (TreeItem) node.GetContent();
		
		JXLabel renderer  = new JXLabel();
		if (item.GetDocument() != null)
			renderer.setText(DocumentFormatter.GetHtmlTableContent(item.GetDocument(), SwingSizeHelper.GetScale()));
		else
			 renderer.setText(item.GetText());
		
		// The selected target gets the no-import overlay when something is checked but the move is
		// not allowed, and the import overlay otherwise.
		if ((item.IsAkte() || item.IsOrdner()) && state.m_selected)
		{
			if (!m_is_move_allowed && !GetCheckedObjectsFiltered(m_left_tree).isEmpty())
				renderer.setIcon(item.GetIcon(state).AddIcon("DokOrdnerGreenNoImport.svg"));
			else
				renderer.setIcon(item.GetIcon(state).AddIcon("DokOrdnerGreenImport.svg"));
		}
		else if (item instanceof DocumentItem && !item.IsModified())
			renderer.setIcon(item.GetIcon(state).Copy().SetOpacity(ICON_OPACITY));
		else
			renderer.setIcon(item.GetIcon(state));
		
		renderer.setPreferredSize(new Dimension(10000, 24));
		return renderer;
	}

	public Map<String, String> GetChangedOrdnerMap()
	{
		return m_changed_ordner_name_map;
	}

	private List<TreeItem> CreateOrdnerStruktur(Collection<String> ordner_string_list, List<DocumentDTO> document_list)
	{
		if (m_akte_item == null)
			m_akte_item = new AkteItem("Akte", m_akte);
		
		// Two passes: first every folder is created under its full path, then the second pass
		// links children to parents whatever the input order.
		List<TreeItem> ordner_list = new ArrayList<TreeItem>();
		HashMap<String, OrdnerItem> name_ordner_map = new HashMap<String, OrdnerItem>();

		// Ordner-Element anlegen
		for (String ordner_text : ordner_string_list)
		{
			String ordner_name = DocumentVerwaltung.OrdnerPathZuOrdnerName(ordner_text);
			OrdnerItem ordner_item = new OrdnerItem(ordner_name, ordner_text);
			name_ordner_map.put(ordner_text, ordner_item);
		}
		
		// Ordner-Struktur aufbauen
		for (String ordner_text : ordner_string_list)
		{
			OrdnerItem ordner_item = name_ordner_map.get(ordner_text);

			String parent_text = DocumentVerwaltung.GetParentPath(ordner_text);

			// An empty parent path means the folder sits directly in the Akte.
			if (parent_text.isEmpty())
			{
				// Ordner steht direkt in der Akte
				ordner_list.add(ordner_item);
				m_akte_item.AddChild(ordner_item);
			}
			else
			{
				// A folder whose parent path is not in the list is linked nowhere, so it does not
				// appear in the trees.
				if (name_ordner_map.containsKey(parent_text))
				{
					OrdnerItem ordner = name_ordner_map.get(parent_text);
					ordner.AddChild(ordner_item);
				}
			}
		}
		
		// Dokument-Liste übernehmen
		for (DocumentDTO doc : document_list)
		{
			// A document whose m_ordner is a known folder path goes into that folder. All others
			// go to the Akte and the root list.
			String doc_ordner = doc.m_ordner;
			if (name_ordner_map.containsKey(doc_ordner))
			{
				OrdnerItem ordner = name_ordner_map.get(doc_ordner);
				ordner.AddChild(new DocumentItem(doc));
			}
			else
			{
				DocumentItem doc_item = new DocumentItem(doc);
				m_akte_item.AddChild(doc_item);
				ordner_list.add(doc_item);
			}
		}
		
		return ordner_list;
	}

	private List<TreeItem> GetCheckedObjectsFiltered(GenericNodeControl<TreeItem> tree)
	{
		// Folders pass regardless of the filter and come first, followed by the documents the
		// filter accepts.
		List<TreeItem> checked_items = tree.GetCheckedObjects();
		List<TreeItem> filtered = new ArrayList<TreeItem>();
		
		filtered.addAll(checked_items.stream().filter(item -> item.IsOrdner()).toList());
		filtered.addAll(checked_items.stream().filter(item -> m_document_filters.Filter(item.GetDocument())).toList());
		return filtered;
	}

	// --------------------------------------------
	
	private static class FilterWindow extends JFrame implements WindowListener
	{
		/**
		 * One shared filter window per application, opened and closed through the static methods.
		 */
		private static FilterWindow m_window = null;
		private static Signal m_signal_closed = new Signal();
		DocumentFilterPanel m_filter_pane;

		public static void OpenFilter(DocumentFilterPanel panel, Point location)
		{
			if (m_window == null)
			{
				// A second OpenFilter call only brings the existing window to the front.
				m_window = new FilterWindow(panel, location);
				m_window.setVisible(true);
			}
			else
				ToFront();
		}
	
		public static void CloseFilter()
		{
			if (m_window != null)
			{
				// The position is saved before disposing. Clearing the field lets the next
				// OpenFilter build a fresh window.
				AnsichtConfig.GetAnsichtConfig().RememberFensterPos(m_window);
				
				m_window.setVisible(false);
				m_window.dispose();
				m_window = null;
			}
		}
		
		public static void ToFront()
		{
			if (m_window != null)
				m_window.toFront();
		}	
		
		public static boolean IsFilter()
		{
			return m_window != null;
		}
	
		public static void ConnectClosed(Object receiver, String slot)
		{
			m_signal_closed.Connect(receiver, slot);
		}
	
		public static void Disconnect(Object receiver)
		{
			m_signal_closed.Disconnect(receiver);
		}

		private FilterWindow(DocumentFilterPanel filter_panel, Point location)
		{
			setTitle("Filter für Darstellung");
			m_filter_pane = filter_panel;
			getContentPane().setLayout(new CardLayout());
			getContentPane().add(m_filter_pane);
			m_filter_pane.setDoubleBuffered(false);
	
			addWindowListener(this);
			// Closing by the title bar goes through windowClosing, which disposes the window via
			// CloseFilter.
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			
			// The stored window position read after pack may replace this initial location.
			setLocation(location);
			m_filter_pane.doLayout();
			pack();
			AnsichtConfig.GetAnsichtConfig().ReadFensterPos(this);
		}
		
		public void SetTitel(String titel)
		{
			setTitle(titel);
		}
	
		@Override
		public void windowOpened(WindowEvent e)
		{
		}
	
		@Override
		public void windowClosed(WindowEvent e)
		{
		}
	
		@Override
		public void windowIconified(WindowEvent e)
		{
		}
	
		@Override
		public void windowDeiconified(WindowEvent e)
		{
		}
	
		@Override
		public void windowDeactivated(WindowEvent e)
		{
		}
	
		@Override
		public void windowActivated(WindowEvent e)
		{
		}
	
		@Override
		public void windowClosing(WindowEvent event)
		{
			// The window is closed first, then the receivers connected through ConnectClosed are
			// notified.
			CloseFilter();
			m_signal_closed.Emit();
		}
	}
}
