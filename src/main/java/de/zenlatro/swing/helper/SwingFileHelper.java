/*
 * Shows Swing file choosers for opening one or several files, saving a file and picking a
 * directory, each one modal over the window SwingDialogHelper reports as the current parent. Every
 * public method takes the same path. Chooser builds the chooser and sets its start folder from the
 * given path, and SetFilter adds suffix filters. The dialog result then becomes an absolute path,
 * or "" or an empty list when the user does not approve. SwingFileFilter normalises suffixes so
 * that "*.TXT", ".txt" and "txt" all match names ending in ".txt".
 */
package de.zenlatro.swing.helper;

import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * File choosers: open one or more files, save a file, choose a directory. Each returns the chosen
 * path, "" (or an empty list) when the user cancels. The start is a directory or a proposed file.
 */
public class SwingFileHelper {

	/** Lets through directories and files with one of the suffixes (any file without suffix). */
	public static class SwingFileFilter extends FileFilter {
		private final String m_bezeichnung;
		private final List<String> m_suffix_list = new ArrayList<>();

		public SwingFileFilter(String bezeichnung) {
			m_bezeichnung = bezeichnung;
		}

		public SwingFileFilter AddSuffix(String suffix) {
			// Null and empty suffixes are dropped. The rest are lower-cased and a leading "*." or
			// "." is cut off, so "*.PDF" becomes "pdf" and accept can simply test for "." plus the
			// suffix.
			if (suffix != null && !suffix.isEmpty()) m_suffix_list.add(suffix.toLowerCase(Locale.ROOT).replaceFirst("^\\*?\\.", ""));
			return this;
		}

		@Override
		public boolean accept(File file) {
			// Directories always pass so the user can still navigate into them, and a filter with
			// no suffixes lets every file through.
			if (file.isDirectory() || m_suffix_list.isEmpty()) return true;
			String name = file.getName().toLowerCase(Locale.ROOT);
			for (String suffix : m_suffix_list)
				if (name.endsWith("." + suffix)) return true;
			return false;
		}

		@Override
		public String getDescription() {
			// Example: bezeichnung "Dateien" with suffixes pdf and txt gives "Dateien (*.pdf,
			// *.txt)".
			return m_suffix_list.isEmpty() ? m_bezeichnung : m_bezeichnung + " (*." + String.join(", *.", m_suffix_list) + ")";
		}
	}

	/**
	 * modus is a JFileChooser selection mode. A null or empty start leaves the chooser in its
	 * default directory.
	 */
	private static JFileChooser Chooser(String start, String titel, int modus) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(titel);
		chooser.setFileSelectionMode(modus);
		if (start != null && !start.isEmpty()) {
			File file = new File(start);
			// A start that is not an existing directory is treated as a file: the chooser opens in
			// its parent and, in file mode only, proposes the file itself. For example,
			// "/data/brief.pdf" opens /data with brief.pdf filled in.
			if (file.isDirectory()) chooser.setCurrentDirectory(file);
			else {
				if (file.getParentFile() != null) chooser.setCurrentDirectory(file.getParentFile());
				if (modus == JFileChooser.FILES_ONLY) chooser.setSelectedFile(file);
			}
		}
		return chooser;
	}

	private static void SetFilter(JFileChooser chooser, String bezeichnung, String[] suffixe) {
		// Without any non-empty suffix no filter is added, and the chooser keeps its default
		// accept-all filter.
		if (suffixe == null) return;
		List<String> list = new ArrayList<>();
		for (String s : suffixe) if (s != null && !s.isEmpty()) list.add(s);
		if (list.isEmpty()) return;
		chooser.setAcceptAllFileFilterUsed(true);
		// With a bezeichnung, all suffixes go into one combined filter that is preselected.
		// Without one, each suffix gets its own filter labelled like "PDF-Datei" and the first one
		// is preselected.
		if (bezeichnung != null) {
			SwingFileFilter all = new SwingFileFilter(bezeichnung);
			list.forEach(all::AddSuffix);
			chooser.addChoosableFileFilter(all);
			chooser.setFileFilter(all);
			return;
		}
		FileFilter first = null;
		for (String suffix : list) {
			SwingFileFilter filter = new SwingFileFilter(suffix.toUpperCase(Locale.ROOT) + "-Datei").AddSuffix(suffix);
			chooser.addChoosableFileFilter(filter);
			if (first == null) first = filter;
		}
		chooser.setFileFilter(first);
	}

	private static String Open(JFileChooser chooser) {
		// Anything other than approval, such as cancel or closing the dialog, returns "" rather
		// than null.
		if (chooser.showOpenDialog(SwingDialogHelper.GetCurrentParentWindow()) != JFileChooser.APPROVE_OPTION) return "";
		return chooser.getSelectedFile().getAbsolutePath();
	}

	public static String GetOpenFileName(String start, String titel, String suffix) {
		// Wraps the single suffix in an array. A null suffix is then skipped by SetFilter, which
		// leaves only the accept-all filter.
		return GetOpenFileName(start, titel, new String[] { suffix });
	}

	public static String GetOpenFileName(String start, String titel, String[] suffixe) {
		JFileChooser chooser = Chooser(start, titel, JFileChooser.FILES_ONLY);
		SetFilter(chooser, null, suffixe);
		return Open(chooser);
	}

	/** One filter with all suffixes. */
	public static String GetOpenFileNameSuffixFlat(String start, String titel, String[] suffixe) {
		// Passes the label "Dateien", so all suffixes share one filter entry.
		return GetXOpenFileName(start, titel, "Dateien", suffixe);
	}

	public static String GetXOpenFileName(String start, String titel, String bezeichnung, String[] suffixe) {
		JFileChooser chooser = Chooser(start, titel, JFileChooser.FILES_ONLY);
		SetFilter(chooser, bezeichnung, suffixe);
		return Open(chooser);
	}

	public static List<File> GetOpenMultiFileNames(String start, String titel) {
		return GetOpenMultiFileNames(start, titel, null);
	}

	public static List<File> GetOpenMultiFileNames(String start, String titel, String[] suffixe) {
		return OpenMulti(start, titel, null, suffixe);
	}

	public static List<File> GetXOpenMultiFileNames(String start, String titel, String bezeichnung, String[] suffixe) {
		return OpenMulti(start, titel, bezeichnung, suffixe);
	}

	private static List<File> OpenMulti(String start, String titel, String bezeichnung, String[] suffixe) {
		JFileChooser chooser = Chooser(start, titel, JFileChooser.FILES_ONLY);
		chooser.setMultiSelectionEnabled(true);
		SetFilter(chooser, bezeichnung, suffixe);
		// A cancelled dialog gives a new empty list. Otherwise the selected files are copied into
		// a modifiable ArrayList.
		if (chooser.showOpenDialog(SwingDialogHelper.GetCurrentParentWindow()) != JFileChooser.APPROVE_OPTION) return new ArrayList<>();
		return new ArrayList<>(Arrays.asList(chooser.getSelectedFiles()));
	}

	/**
	 * Takes the title before the start, unlike the other methods here.
	 */
	public static String GetExistingDirectory(String titel, String start) {
		return Open(Chooser(start, titel, JFileChooser.DIRECTORIES_ONLY));
	}

	/** The chosen file gets the suffix of the chosen filter when it has none. */
	public static String GetSaveFileName(String start, String titel, String[] suffixe) {
		JFileChooser chooser = Chooser(start, titel, JFileChooser.FILES_ONLY);
		SetFilter(chooser, null, suffixe);
		if (chooser.showSaveDialog(SwingDialogHelper.GetCurrentParentWindow()) != JFileChooser.APPROVE_OPTION) return "";
		String name = chooser.getSelectedFile().getAbsolutePath();
		// Only a SwingFileFilter exposes its suffixes. With the accept-all filter chosen, the name
		// is returned as typed.
		if (chooser.getFileFilter() instanceof SwingFileFilter) {
			SwingFileFilter filter = (SwingFileFilter) chooser.getFileFilter();
			// A name the chosen filter rejects gets that filter's first suffix appended. For
			// example, "bericht" under the PDF filter becomes "bericht.pdf", and "bericht.txt"
			// becomes "bericht.txt.pdf". A name that already ends in an accepted suffix is left as
			// is.
			if (!filter.accept(new File(name)) && !filter.m_suffix_list.isEmpty()) name += "." + filter.m_suffix_list.get(0);
		}
		return name;
	}
}
