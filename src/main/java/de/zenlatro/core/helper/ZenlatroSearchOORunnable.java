package de.zenlatro.core.helper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks for a LibreOffice installation in the usual places and delivers its directory (the one holding
 * program/soffice), or "" when none is found.
 */
public class ZenlatroSearchOORunnable extends ZenlatroRunnable {

	@Override
	public void run()
	{
		List<File> kandidaten = new ArrayList<>();
		for (String dir : new String[] { "/usr/lib/libreoffice", "/usr/lib64/libreoffice", "/usr/local/lib/libreoffice", "/opt/libreoffice",
				"/Applications/LibreOffice.app/Contents", System.getenv("ProgramFiles") + "/LibreOffice", System.getenv("ProgramFiles(x86)") + "/LibreOffice" })
			kandidaten.add(new File(dir));
		File[] opt = new File("/opt").listFiles((d, n) -> n.toLowerCase().startsWith("libreoffice"));
		if (opt != null) for (File f : opt) kandidaten.add(f);
		for (File dir : kandidaten)
		{
			if (IsCanceled()) return;
			for (String name : new String[] { "program/soffice", "program/soffice.exe", "MacOS/soffice" })
				if (new File(dir, name).isFile())
				{
					EmitFinished(dir.getAbsolutePath());
					return;
				}
		}
		EmitFinished("");
	}
}
