/*
 * Writes each Akte as a PDF into an export directory and reads that directory back as AktePdfInfo
 * entries. Each file name ends in " - " plus the UID's file name. ConvertToPdf uses that ending to
 * find and replace an earlier export of the same Akte, even if its first part has changed.
 * GetPdfInfoList uses it to recover the UID.
 */
package de.zenlatro.jpa.network.sync;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.network.Network;
import persistent.IObjectInfo;

/** Akten as PDF files in a directory: "<Aktenzeichen> - <uid>.pdf". */
public class FilePdfConfiguration extends BasePdfConfiguration
{
	private static final long serialVersionUID = 1L;
	private String m_export_dir = "";
	private AktePdfParam m_param = new AktePdfParam();

	public String GetExportDir() { return m_export_dir; }
	public void SetExportDir(String dir) { m_export_dir = dir == null ? "" : dir; }
	public AktePdfParam GetAktePdfParam() { return m_param; }
	/** The dialog of a setting writes it back through here, last of its pages: an edited setting is kept as a new one is. */
	public void SetAktePdfParam(AktePdfParam param) { m_param = param; de.zenlatro.jpa.config.PdfOutConfig.SaveCheckConfig(); }

	@Override
	public void PrepareConvert() throws Exception
	{
		Files.createDirectories(new File(m_export_dir).toPath());
	}

	@Override
	public void ConvertToPdf(IObjectInfo akte) throws Exception
	{
		File[] alt = new File(m_export_dir).listFiles((d, n) -> n.endsWith(" - " + akte.GetZenlatroUID().GetFileNameFromUID() + ".pdf"));
		// listFiles gives null if the directory is missing or unreadable; there is then nothing to
		// delete.
		if (alt != null)
			for (File f : alt)
				f.delete();
		// The item text is made file-name safe before the UID suffix is appended.
		String name = FileHelper.GetAllowedFilename(akte.GetItemText(18441)) + " - " + akte.GetZenlatroUID().GetFileNameFromUID() + ".pdf";
		AktePdfHelper.ExportAkte(new File(m_export_dir, name).getAbsolutePath(), akte, m_param);
	}

	@Override
	List<AktePdfInfo> GetPdfInfoList(IProgressHandler progress)
	{
		List<AktePdfInfo> list = new ArrayList<>();
		File[] files = new File(m_export_dir).listFiles((d, n) -> n.endsWith(".pdf") && n.contains(" - "));
		if (files != null)
			for (File file : files)
			{
				// Strips the four characters of ".pdf". For "A - B - C.pdf" the name is "A - B -
				// C". Splitting at the last " - " (index + 3) gives the UID text "C" and the first
				// part "A - B".
				String name = file.getName().substring(0, file.getName().length() - 4);
				ZenlatroUID uid = ZenlatroUID.GetUIDFromPlaintext(name.substring(name.lastIndexOf(" - ") + 3));
				IObjectInfo akte = Network.FromUID(uid);
				// An Akte not found through Network still gets an entry, with an empty third text.
				list.add(new AktePdfInfo(uid, name.substring(0, name.lastIndexOf(" - ")), akte == null ? "" : akte.GetDatenText(9609), file));
			}
		return list;
	}
}
