/*
 * Keeps one list of workstation settings in a file in the config directory, named after the list
 * with a ".cfg" suffix. GetList loads the file the first time it is called. Add and Remove change
 * that shared in-memory list and write it back at once through Save. All methods synchronize on
 * the instance, so loading and writing do not interleave.
 */
package de.zenlatro.jpa.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

/** A list of configurations of this workstation, kept as a serialised file in the config directory and read back at first use. */
class ListConfig
{
	private final String m_name;
	private List<Object> m_list;

	ListConfig(String name)
	{
		m_name = name;
	}

	File File()
	{
		return new File(Config.GetConfigDir(), m_name + ".cfg");
	}

	@SuppressWarnings("unchecked")
	synchronized <T> List<T> GetList()
	{
		if (m_list == null)
		{
			// The list exists before the read, so a file that fails to load leaves an empty list,
			// and later calls do not try the read again.
			m_list = new ArrayList<>();
			if (File().isFile())
				try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(File())))
				{
					m_list.addAll((List<Object>) in.readObject());
				}
				catch (Exception e)
				{
					LogHelper.LogError("Konfiguration " + File() + " nicht lesbar: " + e);
					// The unreadable file is renamed with an ".unreadable" suffix, so the next
					// Save writes a new file while the old content stays on disk.
					File().renameTo(new File(File().getPath() + ".unreadable"));
				}
		}
		return (List<T>) m_list;
	}

	synchronized void Add(Object conf)
	{
		GetList().add(conf);
		Save();
	}

	synchronized void Remove(Object conf)
	{
		GetList().remove(conf);
		Save();
	}

	/** Writes the serialisable entries (others live only for the session). */
	synchronized void Save()
	{
		// If nothing was ever loaded, there is nothing to write, and writing here would replace
		// the file with an empty list it never read.
		if (m_list == null)
			return;
		ArrayList<Object> list = new ArrayList<>();
		for (Object o : m_list)
			if (o instanceof Serializable)
				list.add(o);
		File().getParentFile().mkdirs();
		// The list is written to a ".tmp" file beside the real one and then moved over it, so a
		// failed write leaves the previous file as it was.
		File tmp = new File(File().getPath() + ".tmp");
		try
		{
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp)))
			{
				out.writeObject(list);
			}
			Files.move(tmp.toPath(), File().toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (Exception e)
		{
			tmp.delete();
			LogHelper.LogError("Konfiguration " + File() + " nicht gespeichert: " + e);
		}
	}
}
