/*
 * Loads app parameters from fixed .xsapp files under a test directory. Both list-based lookups
 * ignore their argument and return the apps from file1 to file5 in that order, pausing via
 * Config.Sleep after each load. The single-id lookup therefore returns the first of those five.
 * GetTestLocalList loads the three _l files as a separate set; when a file's load throws
 * ZenlatroException, it prints the stack trace and skips that file.
 */
package de.zenlatro.fx.app;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.appengine.ZenlatroAppParam;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ListHelper;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class TestAppUpdateHelper implements IAppUpdateHelper {

	/**
	 * Paths are relative to the working directory, so they resolve only when run from a directory
	 * beside ZenlatroSwingX.
	 */
	public static File file1 = new File("../ZenlatroSwingX/src/test/zenlatro/fx/app/Clear_Cache.xsapp");
	public static File file2 = new File("../ZenlatroSwingX/src/test/zenlatro/fx/app/Akten_uebernehmen.xsapp");
	public static File file3 = new File("../ZenlatroSwingX/src/test/zenlatro/fx/app/Bearbeiter_fremd_loeschen.xsapp");
	public static File file4 = new File("../ZenlatroSwingX/src/test/zenlatro/fx/app/Datenbank_Status.xsapp");
	public static File file5 = new File("../ZenlatroSwingX/src/test/zenlatro/fx/app/Document_Finder.xsapp");

	/**
	 * The _l variants feed GetTestLocalList only, not the update lookups.
	 */
	public static File lfile1 = new File("../ZenlatroSwingX/src/test/zenlatro/fx/app/Clear_Cache_l.xsapp");
	public static File lfile2 = new File("../ZenlatroSwingX/src/test/zenlatro/fx/app/Akten_uebernehmen_l.xsapp");
	public static File lfile3 = new File("../ZenlatroSwingX/src/test/zenlatro/fx/app/Bearbeiter_fremd_loeschen_l.xsapp");

	public static void main(String[] args) {
		// Logs whether the first test file resolves from the current working directory.
		LogHelper.LogDebug("" + ((new File("../ZenlatroSwingX/src/test/zenlatro/fx/app/Clear_Cache.xsapp")).exists()));
	}

	public TestAppUpdateHelper() {
	}

	@Override
	public Collection<ZenlatroAppParam> GetUpdateZenlatroApp(Collection<ZenlatroAppParam> current_list) throws Exception {
		List<ZenlatroAppParam> test_app_list = new LinkedList<ZenlatroAppParam>();
		List<File> test_file_list;

		test_file_list = ListHelper.GetList(file1, file2, file3, file4, file5);
		for (File file : test_file_list) {
			// A failed load throws and aborts the whole lookup, unlike GetTestLocalList, which
			// skips files that fail to load.
			ZenlatroAppParam param = ZenlatroAppParam.LoadFromXml(file, true);
			// The pause runs after every file, so five files make the call block for five sleeps
			// in a row.
			Config.Sleep(888);
			test_app_list.add(param);
		}

		return test_app_list;
	}

	@Override
	public List<ZenlatroAppParam> GetUpdateZenlatroApp(List<Integer> app_id_list) throws Exception {
		List<ZenlatroAppParam> test_app_list = new LinkedList<ZenlatroAppParam>();

		List<File> test_file_list = ListHelper.GetList(file1, file2, file3, file4, file5);
		for (File file : test_file_list) {
			ZenlatroAppParam param = ZenlatroAppParam.LoadFromXml(file, true);
			Config.Sleep(888);
			test_app_list.add(param);
		}

		return test_app_list;
	}

	@Override
	public ZenlatroAppParam GetUpdateZenlatroApp(Integer app_id) throws Exception {
		List<ZenlatroAppParam> app_list;

		ListHelper.GetList(app_id);
		app_list = GetUpdateZenlatroApp(ListHelper.GetList(app_id));

		return ListHelper.GetFirstElement(app_list);
	}
	/**
	 * Static, so callers can get the local test set without an instance. The result may hold fewer
	 * than three entries when loads fail.
	 */
	public static List<ZenlatroAppParam> GetTestLocalList() {
		List<ZenlatroAppParam> test_app_list = new LinkedList<ZenlatroAppParam>();
		List<File> test_file_list;
		test_file_list = ListHelper.GetList(lfile1, lfile2, lfile3);
		for (File file : test_file_list) {
			try {
				ZenlatroAppParam param = ZenlatroAppParam.LoadFromXml(file, true);
				test_app_list.add(param);
			} catch (ZenlatroException e) {
				e.printStackTrace();
			}
		}
		return test_app_list;
	}
}
