/*
 * Shows a JavaFX open or save dialog on the FX thread and blocks the calling thread until the user
 * decides. Extensions become one combined filter, and a starting path chooses the initial folder
 * and, for saving, the suggested file name.
 */
package de.zenlatro.fx.helper;

import de.zenlatro.fx.widget.base.FXWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javafx.stage.FileChooser;
import javafx.stage.Window;

/**
 * File choosers of JavaFX. The extensions limit the offered files ("" = all files); the result
 * is the chosen path, or "" when the chooser was cancelled.
 */
public class FxFileHelper {

	public static String GetOpenFileName(String titel, String start, String[] extensions) {
		// This overload takes the title first and passes it on in the other argument order.
		return GetOpenFileName(null, start, titel, extensions);
	}

	public static String GetOpenFileName(FXWindow parent, String start, String titel, String[] extensions) {
		return Choose(parent, start, titel, extensions, false);
	}

	public static String GetSaveFileName(FXWindow parent, String start, String titel, String[] extensions) {
		return Choose(parent, start, titel, extensions, true);
	}

	private static String Choose(FXWindow parent, String start, String titel, String[] extensions, boolean save) {
		FileChooser chooser = new FileChooser();
		chooser.setTitle(titel);
		List<String> patterns = new ArrayList<>();
		for (String extension : extensions) {
			// Null and empty extensions give no pattern.
			if (extension != null && !extension.isEmpty()) patterns.add("*." + extension);
		}
		if (!patterns.isEmpty()) chooser.getExtensionFilters().add(new FileChooser.ExtensionFilter(String.join(", ", patterns), patterns));
		// An "all files" filter is added only if some entry was null or empty: {"txt", ""} gives a
		// *.txt filter plus *.*, while an empty array gives no filters at all.
		if (patterns.size() < extensions.length) chooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Alle Dateien", "*.*"));
		File start_file = new File(start == null ? "" : start);
		// A directory is used as the starting folder as it is; otherwise its parent folder is used
		// and, for saving, its name is offered.
		if (start_file.isDirectory()) chooser.setInitialDirectory(start_file);
		else {
			if (start_file.getParentFile() != null && start_file.getParentFile().isDirectory()) chooser.setInitialDirectory(start_file.getParentFile());
			if (save && !start_file.getName().isEmpty()) chooser.setInitialFileName(start_file.getName());
		}
		Window owner = parent == null ? null : parent.GetStage();
		AtomicReference<File> result = new AtomicReference<>();
		// RunAndWait blocks until the dialog is closed, and runs it directly when the caller is
		// already on the FX thread.
		FxBasic.RunAndWait(() -> result.set(save ? chooser.showSaveDialog(owner) : chooser.showOpenDialog(owner)));
		return result.get() == null ? "" : result.get().getAbsolutePath();
	}
}
