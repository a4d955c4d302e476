package de.zenlatro.core.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

/**
 * Whether every user of the machine may write in a directory (on systems without POSIX rights: whether it is writable).
 */
public class CheckPermissionUnix {

	/** With set_rights the missing rights are granted when possible. */
	public static boolean hasEveryoneDirWriteAccess(File dir, boolean set_rights)
	{
		if (dir == null || !dir.isDirectory()) return false;
		try {
			Set<PosixFilePermission> rechte = Files.getPosixFilePermissions(dir.toPath());
			boolean ok = rechte.contains(PosixFilePermission.OTHERS_WRITE) && rechte.contains(PosixFilePermission.OTHERS_EXECUTE);
			if (!ok && set_rights)
			{
				rechte.add(PosixFilePermission.OTHERS_WRITE);
				rechte.add(PosixFilePermission.OTHERS_EXECUTE);
				rechte.add(PosixFilePermission.OTHERS_READ);
				Files.setPosixFilePermissions(dir.toPath(), rechte);
				ok = true;
			}
			return ok;
		} catch (UnsupportedOperationException e) {
			return dir.canWrite();
		} catch (IOException | SecurityException e) {
			return false;
		}
	}
}
