/*
 * Adds JavaFX dialogs and background processing on top of AnlagenVerwaltung for the attachments of
 * a document. One part opens the attachment edit dialog for a document through FxBasic.Run.
 * Another lets the user pick a new attachment in a wizard, which yields either a File or a
 * document object. AddAnlageAsync checks the runtime type of that choice and starts a
 * ZenlatroTARunnable for one of the two Intern methods. Each Intern method first creates the
 * attachment and then derives a stamp or a PDF from the returned object.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.fx.anlagen.AnlagenBearbeitenDialog;
import de.zenlatro.fx.anlagen.AnlagenHinzuWizard;
import de.zenlatro.fx.helper.FxBasic;
import de.zenlatro.fx.widget.FxMessageDialog;
import de.zenlatro.fx.widget.base.FXWindow;
import de.zenlatro.fx.widget.base.IWindowInterface;
import de.zenlatro.jpa.helper.ZenlatroTARunnable;
import de.zenlatro.jpa.verwaltung.AnlagenVerwaltung;

import java.io.File;

import persistent.IObjectInfo;
import persistent.QPtDocument;

public class AnlagenFxVerwaltung<AddAnlageVon> extends AnlagenVerwaltung
{
	public static boolean IsAssistenzDialog()
	{
		return AnlagenBearbeitenDialog.IsDialog();
	}

	public static void AnlagenAssistentForDocument(IObjectInfo doc)
	{
		// A null document is ignored without any message.
		if(doc == null) return;
		FxBasic.Run(AnlagenFxVerwaltung::FxAnlagenAssistentForDocument, doc);
	}

	private static void FxAnlagenAssistentForDocument(IObjectInfo doc)
	{
		try
		{
			final AnlagenBearbeitenDialog fx_dialog = AnlagenBearbeitenDialog.GetDialog();
			fx_dialog.SetDocument(doc);
			fx_dialog.Show();
		}
		catch(Exception ex)
		{
			// Failures are shown to the user as an error dialog and are not rethrown.
			FxMessageDialog.Error(ex);
		}
	}

	/***
	 * Liefert File {@link File} oder Dokument {@link QPtDocument}
	 */

	public static Object AnlageAuswählen(IObjectInfo doc, IObjectInfo akte, FXWindow parent)
	{
		try
		{
			final AnlagenHinzuWizard hinzu_wizard = new AnlagenHinzuWizard(doc, akte);

			// Any return code other than ok yields null, as does an exception, so callers must
			// treat null as "nothing chosen".
			if(hinzu_wizard.Exec(parent) != IWindowInterface.ReturnCode.ok)
				return null;

			return hinzu_wizard.GetAuswahl();
		}
		catch(Exception ex)
		{
			FxMessageDialog.Error(ex);
		}
		return null;
	}

	/**
	 * Fügt die ausgewählte Anlage mittels Background Task ein, die
	 * UI wird nicht blockiert
	 */
	public static void AddAnlageAsync(IObjectInfo document, Object anlage, String ba_text, String ba_stempel)
	{
		if(document == null) return;
		// Any other value is silently ignored, including null, a File subclass aside, and objects
		// that are not QPtDocument.
		if(anlage instanceof File)
		{
			final File anlage_file = (File) anlage;
			// The cast to ThrowingRunnable lets the lambda throw the checked exception declared by
			// the Intern method.
			new ZenlatroTARunnable((ThrowingRunnable) () -> InternAddAnlageVonFile(document, anlage_file, ba_text, ba_stempel)).Start();
		}
		else if(anlage instanceof IObjectInfo)
		{
			final IObjectInfo anlage_object = (IObjectInfo) anlage;
			if(anlage_object.IsClass(QPtDocument.class))
			{
				new ZenlatroTARunnable((ThrowingRunnable) () -> InternAddAnlageVonDoc(document, anlage_object, ba_text, ba_stempel)).Start();
			}
		}
	}

	public static void InternAddAnlageVonFile(IObjectInfo document, File anlage_file, String ba_text, String ba_stempel)
			throws Exception
	{
		final IObjectInfo anlage = AnlagenVerwaltung.AddAnlageVonFileTA(document, anlage_file, ba_text, ba_stempel);
		// The stamp is created for the new attachment object returned by the call above, not for
		// the source document.
		AnlagenVerwaltung.CreateStempelTA(anlage);
	}

	public static void InternAddAnlageVonDoc(IObjectInfo document, IObjectInfo anlage_object, String ba_text, String ba_stempel)
			throws Exception
	{
		final IObjectInfo anlage = AnlagenVerwaltung.AddAnlageVonDocTA(document, anlage_object, ba_text, ba_stempel);
		// Attachments taken from a document get a PDF created for them instead of a stamp.
		AnlagenVerwaltung.CreateAnlagePdfTA(anlage);
	}

}
