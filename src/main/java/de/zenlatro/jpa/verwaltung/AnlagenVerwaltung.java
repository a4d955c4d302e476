package de.zenlatro.jpa.verwaltung;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.jpa.document.DocConvertHelper;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import persistent.AnlagenStempelParam;
import persistent.IObjectInfo;
import persistent.QPtAnlageParam;

/**
 * Attachments (Anlagen) of a document: the original file (slot 0), from a file or from another document (22001, 22019), its PDF with
 * the stamp ("Anlage K 1", slot 14105), text 22007 and stamp text 22008; the document lists its attachments in 18768.
 */
public class AnlagenVerwaltung
{
	static final int PDF_SLOT = 14105;

	static File Temp(String name)
	{
		return new File(FileHelper.GetUniqueTempFile(name));
	}

	/** Creates the attachment of the document from a file, in the open transaction. */
	public static IObjectInfo AddAnlageVonFileTA(IObjectInfo doc, File datei, String text, String stempeltext)
	{
		IObjectInfo anlage = NetworkHelper.CreateTA(QPtAnlageParam.class, doc);
		anlage.SetDaten(22000, doc);
		anlage.SetDaten(20507, text);
		anlage.SetDaten(20508, stempeltext == null ? "" : stempeltext);
		anlage.SetDaten(22015, FileHelper.GetSuffix(datei));
		anlage.UploadFile(0, datei);
		List<ZenlatroUID> liste = new ArrayList<>(doc.GetObjectUIDList(18768));
		liste.add(anlage.GetZenlatroUID());
		doc.SetDaten(18768, liste);
		anlage.SetMessage(3201);
		return anlage;
	}

	/** Creates the attachment from another document (its main file) or Anlage (its original file, suffix 22015), which stays its original (22001). */
	public static IObjectInfo AddAnlageVonDocTA(IObjectInfo doc, IObjectInfo original, String text, String stempeltext)
	{
		File datei = Temp("anlage." + original.GetDatenText(original.IsInstanceOf(QPtAnlageParam.class) ? 22015 : 18737));
		original.DownloadFile(0, datei);
		IObjectInfo anlage = AddAnlageVonFileTA(doc, datei, text, stempeltext);
		anlage.SetDaten(22001, original);
		anlage.SetDaten(22019, true);
		datei.delete();
		return anlage;
	}

	/** The PDF of the original (converted when it is no PDF) into the attachment's PDF slot, in the open transaction. */
	public static void CreateAnlagePdfTA(IObjectInfo anlage) throws Exception
	{
		String suffix = anlage.GetDatenText(22015);
		File original = Temp("anlage." + suffix), pdf = Temp("anlage.pdf");
		anlage.DownloadFile(0, original);
		if (suffix.equalsIgnoreCase("pdf"))
			Files.copy(original.toPath(), pdf.toPath(), StandardCopyOption.REPLACE_EXISTING);
		else
			DocConvertHelper.ConvertDoc(original, pdf);
		anlage.UploadFile(PDF_SLOT, pdf);
		// the attachment as it goes out is new: its preview (3220) is made anew and fetched anew
		anlage.SetDaten(1930, false);
		anlage.SetDaten(QPtAnlageParam.LETZTE_AENDERUNG, de.zenlatro.core.helper.MyCalendar.currentDateTime());
		original.delete();
		pdf.delete();
	}

	/** Stamps the stamp text (22008) on the first page of the attachment's PDF as its stamp settings (1932) say. */
	public static void CreateStempelTA(IObjectInfo anlage) throws Exception
	{
		File pdf = Temp("anlage.pdf");
		// stamped on the PDF of the original, not on the one stamped before, where the changed stamp stood beside the old one
		CreateAnlagePdfTA(anlage);
		anlage.DownloadFile(PDF_SLOT, pdf);
		Object param = anlage.GetDataInfo(1932) == null ? null : anlage.GetDataInfo(1932).GetValue();
		AnlagenStempelParam stempel = param instanceof AnlagenStempelParam ? (AnlagenStempelParam) param : new AnlagenStempelParam();
		String text = anlage.GetDatenText(22008);
		if (text.isEmpty() || stempel.hide_stempel || stempel.stempel_pos == QPtAnlageParam.StempelPos.kein)
		{
			pdf.delete();
			return;
		}
		File gestempelt = Temp("anlage_stempel.pdf");
		Stempeln(pdf, gestempelt, text, stempel);
		anlage.UploadFile(PDF_SLOT, gestempelt);
		pdf.delete();
		gestempelt.delete();
	}

	static void Stempeln(File quelle, File ziel, String text, AnlagenStempelParam p) throws Exception
	{
		PdfReader reader = new PdfReader(quelle.getAbsolutePath());
		try (FileOutputStream out = new FileOutputStream(ziel))
		{
			PdfStamper stamper = new PdfStamper(reader, out);
			Rectangle seite = reader.getPageSizeWithRotation(1);
			float mm = 72f / 25.4f;
			String pos = p.stempel_pos.name();
			boolean oben = pos.startsWith("top");
			float y = oben ? seite.getTop() - p.top * mm - p.font_size : seite.getBottom() + p.bottom * mm;
			float x = pos.endsWith("left") ? seite.getLeft() + p.left * mm : pos.endsWith("right") ? seite.getRight() - p.right * mm : (seite.getLeft() + seite.getRight()) / 2;
			int ausrichtung = pos.endsWith("left") ? Element.ALIGN_LEFT : pos.endsWith("right") ? Element.ALIGN_RIGHT : Element.ALIGN_CENTER;
			String name = p.stempel_style == QPtAnlageParam.StempelStyle.bold ? BaseFont.HELVETICA_BOLD
				: p.stempel_style == QPtAnlageParam.StempelStyle.italic ? BaseFont.HELVETICA_OBLIQUE : BaseFont.HELVETICA;
			Font font = new Font(BaseFont.createFont(name, BaseFont.WINANSI, false), p.font_size, Font.NORMAL, Color.decode(p.stempel_colorstring));
			ColumnText.showTextAligned(stamper.getOverContent(1), ausrichtung, new Phrase(text, font), x, y, 0);
			stamper.close();
		}
		finally
		{
			reader.close();
		}
	}

	public static boolean CreateStempel(IObjectInfo anlage)
	{
		return new TAHelper((ThrowingRunnable) () -> CreateStempelTA(anlage)).Lock(anlage).Start();
	}

	/** Runs the step in a transaction on a pool thread; the attachment (or the error) goes to finish on the target thread. */
	static void Async(IObjectInfo anlage, ThrowingRunnable schritt, Consumer<Object> finish, ZenlatroRunnable.ThreadTarget target)
	{
		ZenlatroThreadPoolHelper.AddTask(() -> {
			new TAHelper(schritt).Lock(anlage).StartWithException();
			return (Object) anlage;
		}, finish, target, e -> finish.accept(e), target);
	}

	public static void CreateAnlagePdfAsync(IObjectInfo anlage, Consumer<Object> finish, ZenlatroRunnable.ThreadTarget target)
	{
		Async(anlage, () -> CreateAnlagePdfTA(anlage), finish, target);
	}

	public static void MakeAnlageStampAsync(IObjectInfo anlage, Consumer<Object> finish, ZenlatroRunnable.ThreadTarget target)
	{
		Async(anlage, () -> CreateStempelTA(anlage), finish, target);
	}

	/** Takes the attachment from its document and deletes it, in the open transaction. */
	public static void RemoveAnlageTA(IObjectInfo anlage)
	{
		IObjectInfo doc = anlage.GetDatenObject(22000);
		if (doc != null)
		{
			List<ZenlatroUID> liste = new ArrayList<>(doc.GetObjectUIDList(18768));
			liste.remove(anlage.GetZenlatroUID());
			doc.SetDaten(18768, liste);
		}
		Network.GetClientManager().DoDelete(anlage);
	}

	public static boolean RemoveAnlage(IObjectInfo anlage)
	{
		IObjectInfo doc = anlage.GetDatenObject(22000);
		return new TAHelper((ThrowingRunnable) () -> RemoveAnlageTA(anlage)).Lock(doc == null ? anlage : doc).Start();
	}
}
