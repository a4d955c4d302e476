/*
 * Checks Akten out as files in an exchange directory, one per Akte, named from its UID plus
 * ".akte". Each file holds the packet serialised by H2Store.ToBytes. Read and ReadPakete
 * deserialise those bytes back into AktePaket, and Remove deletes the file. PrepareCheckOut
 * creates the directory first.
 */
package de.zenlatro.jpa.network.sync;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.store.H2Store;

/** Check-out into an exchange directory: one file per Akte (uid.akte) with its objects and files. */
public class XmlCheckConfiguration extends BaseCheckConfiguration
{
	private static final long serialVersionUID = 1L;
	private static final String SUFFIX = ".akte";
	private String m_check_dir = "";

	public String GetCheckDir()
	{
		return m_check_dir;
	}

	public void SetCheckDir(String dir)
	{
		m_check_dir = dir == null ? "" : dir;
	}

	private File GetFile(ZenlatroUID akte)
	{
		// The same UID always maps to the same file, so a second Write of an Akte overwrites its
		// earlier check-out.
		return new File(m_check_dir, akte.GetFileNameFromUID() + SUFFIX);
	}

	@Override
	public void PrepareCheckOut() throws Exception
	{
		Files.createDirectories(new File(m_check_dir).toPath());
	}

	@Override
	void Write(AktePaket paket) throws Exception
	{
		Files.write(GetFile(paket.m_akte).toPath(), H2Store.ToBytes(paket));
	}

	@Override
	List<AktePaket> ReadPakete() throws Exception
	{
		List<AktePaket> list = new ArrayList<>();
		File[] files = new File(m_check_dir).listFiles((dir, name) -> name.endsWith(SUFFIX));
		// A null result means the directory is missing or unreadable; the method then returns an
		// empty list.
		if (files != null)
			for (File file : files)
				list.add((AktePaket) H2Store.FromBytes(Files.readAllBytes(file.toPath())));
		return list;
	}

	@Override
	AktePaket Read(ZenlatroUID akte) throws Exception
	{
		return (AktePaket) H2Store.FromBytes(Files.readAllBytes(GetFile(akte).toPath()));
	}

	@Override
	void Remove(ZenlatroUID akte)
	{
		GetFile(akte).delete();
	}

	@Override
	ICheckInInfo GetCheckInInfo(AktePaket paket)
	{
		return new XmlCheckInfo(paket);
	}
}
