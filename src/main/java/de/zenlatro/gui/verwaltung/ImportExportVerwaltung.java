/*
 * Drives the Swing-side import and export of Akten, Forderungskonten, Vorlagen, booking periods,
 * ZIP packages and saved beA messages, on top of ImportExportVerwaltungCore. User-facing entry
 * points pick a file or directory and check rights, exclusive login or license, showing German
 * MessageInfo dialogs built by the small factory methods. Akte imports from XML, PDF form fields
 * and ZIP packages all lead to ImportAkteTA of the base class, followed by CreateImportAutoDialog
 * for automatic documents. For Akte XML, PDF and ZIP package imports, the file checksum goes into
 * a named UID store, so importing the same file again first asks the user. Work runs through
 * TAHelper, through explicit StartTransaction, EndTransaction and RollbackTransaction on the
 * client manager, inside a ProgressDialog runner or as a thread-pool task.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.bea.BeaMessage;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.document.pdf.PdfFileHelper;
import de.zenlatro.core.helper.ZenlatroObjectException;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.DefaultProtokollHandler;
import de.zenlatro.core.helper.EmptyProgressHandler;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.IProtokollHandler;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.NioZipHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Value;
import de.zenlatro.core.helper.XmlRootTagReader;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.buchhaltung.BuchungExportHelper;
import de.zenlatro.gui.fenster.PersonDoublettenDialog;
import de.zenlatro.gui.fenster.ProgressDialog;
import de.zenlatro.jpa.helper.ZenlatroSessionRunnable;
import de.zenlatro.jpa.helper.PostProtokollHelper;
import de.zenlatro.jpa.jms.services.bea.BeaImportHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.network.helper.UIDStoreHelper;
import de.zenlatro.jpa.param.AktenImportParam;
import de.zenlatro.jpa.param.AktenImportParamHelper;
import de.zenlatro.jpa.verwaltung.ImportExportVerwaltungCore;
import de.zenlatro.swing.helper.SwingFileHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBuchung;
import persistent.QPtFoko;
import persistent.QPtVorlage;
import persistent.hilfsklassen.ObjectXmlHelper;

public class ImportExportVerwaltung extends ImportExportVerwaltungCore
{
	/**
	 * Local config key under which BeaMessageNachladen keeps the full path of the last chosen beA
	 * ZIP; it becomes the start location of the next file chooser.
	 */
	public static final String BEA_NACHLADEN_PATH  = "BEA_NACHLADEN_PATH";
	
	/**
	 * Names of the UID stores for checksums of imported Akte XML files and PDF forms; because they
	 * are kept apart, a checksum remembered for one kind never triggers the repeat prompt of the
	 * other.
	 */
	private static final String XML_IMPORT_STORE = "XML_IMPORT_STORE";
	private static final String PDF_IMPORT_STORE = "PDF_IMPORT_STORE";
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	protected static MessageInfo m_xml_kein_foko(String fokoname)
	{
		String hinweis = String.format("Bei der Datei <font color=blue>%s</font> handelt es sich nicht um ein gültiges Forderungskonto. Bitte wählen Sie eine andere Datei.", fokoname);
		return new MessageInfo("Kein Forderungskonto",hinweis,"OK", Modus.Hinweis,
								"Die Datei ist zwar vom Typ XML, enhält jedoch keine Informationen für ein Forderungskonto.");
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	protected static MessageInfo me_mitarbeiter_exclusiv_zugriff()
	{
		// Shown by Export when CheckExclusiveAccount fails; it offers only an Abbruch button, and
		// the caller simply returns afterwards.
		return new MessageInfo("Daten exportieren",
				"Sie können den Inhalt nur im Exklusiv-Modus exportieren, d. h., neben Ihnen darf kein anderer Mitarbeiter angemeldet sein. Bitte sorgen Sie dafür, dass sämtliche anderen Anwender abgemeldet werden. ", "Abbruch", Modus.Warnung,
				"Sie können die Daten derzeit nicht exportieren.");
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	protected static MessageInfo me_rule_buchung_exportieren()
	{
		return new MessageInfo("Buchungen exportieren",
				"Sie verfügen leider nicht über die Berechtigung, Buchungsdaten zu exportieren. Bitte wenden Sie sich an den Administrator, wenn er Ihnen diese Berechtigung einräumen soll.", "Abbruch", Modus.Warnung,
				"Der Vorgang wird abgebrochen, weil Sie nicht über ausreichende Berechtigungen verfügen.");
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	protected static MessageInfo me_periode_erneut_expotieren(IObjectInfo periodeinfo)
	{
		// The period text comes from GetItemText(23705); ExportBuchungsperiode continues only when
		// this dialog returns Ergebnis.Button1.
		String hinweis = String.format("Die Buchungsperiode <font color=blue>'%s'</font> wurde bereits erfolgreich exportiert. Möchten Sie den Exportvorgang wiederholen?", periodeinfo.GetItemText(23705));
		return new MessageInfo("Buchungen exportieren",hinweis,
				"Export", "Abbruch", Modus.Warnung,"Die Buchungsperiode wird erneut exportiert.", "Der Vorgang wird abgebrochen.");
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	protected static MessageInfo me_periode_leer(IObjectInfo periodeinfo)
	{
		// Uses the same period text as the re-export question; ExportBuchungsperiode shows it when
		// flag 11707 of the period is false.
		String hinweis = String.format("Die Buchungsperiode <font color=blue>'%s'</font> ist leer. Bitte wählen Sie eine andere Buchungsperiode.", periodeinfo.GetItemText(23705));
		return new MessageInfo("Buchungen exportieren",hinweis,
				"Abbruch", Modus.Hinweis, "Der Vorgang wird abgebrochen.");
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static void Export()
	{
		// Export requires that no other employee is logged on; otherwise the warning is shown and
		// nothing else happens.
		if (!Network.GetClientManager().CheckExclusiveAccount())
		{
			SwingMessageDialog.Do(me_mitarbeiter_exclusiv_zugriff());
			return;
		}
		// The stored export directory is only the start value of the chooser; an empty result ends
		// the export before any list is loaded.
		String exportdir = LocalConfig.GetExportDir();
		
		exportdir = FileHelper.GetExistingDirectory("Bitte wählen Sie das Exportvereichnis.",exportdir);
		if (exportdir.isEmpty()) return;
		
		try
		{
			// Akten exportieren 
			List<IObjectInfo> aktelist = AktenVerwaltung.GetAlleAkten(0L,null,null);
			// Every Akte returned by GetAlleAkten(0L,null,null) gets its own XML path inside the
			// chosen directory.
			Iterator<IObjectInfo> akteinfo_it = aktelist.iterator();
			for (int count=1;akteinfo_it.hasNext();count++)
			{
				IObjectInfo akteinfo = akteinfo_it.next();
				
				// Item text 18400 is passed through GetAllowedFilename before ".xml" is appended;
				// the path is wrapped in DataInfo and sent to the object as local message 12653,
				// and no file is written by this method itself.
				String filename = exportdir + "/" + FileHelper.GetAllowedFilename(akteinfo.GetItemText(18400)) + ".xml";
				akteinfo.SetLocalMessage(12653, new DataInfo(filename));
				
			}
			// Personen exportieren 
			List<IObjectInfo> personlist = PersonVerwaltung.GetAllePersonen("");
			
			// Persons follow the same pattern after the Akten, using item text 22611 and
			// GetAllePersonen called with an empty string.
			Iterator<IObjectInfo> personinfo_it = personlist.iterator();
			while (personinfo_it.hasNext())
			{
				IObjectInfo personinfo = personinfo_it.next();
				
				String filename = exportdir + "/" + FileHelper.GetAllowedFilename(personinfo.GetItemText(22611)) + ".xml";
				personinfo.SetLocalMessage(12653, new DataInfo(filename));
				
			}
		} 
		catch (Exception e)
		{
			// Any exception stops all remaining objects of both loops and is reported in an error
			// dialog.
			SwingMessageDialog.Error(e);
		}
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static IObjectInfo ImportMitAuswahl()
	{
		// The start directory is read from IMPORT_DIR, but unlike ImportFoko this path doesn't
		// write the chosen directory back.
		String importfile = FileHelper.GetOpenFileName(
				LocalConfig.GetText("IMPORT_DIR"),
				"Bitte wählen Sie das zu importierende Forderungskonto","xml");
		
		return Import(importfile);
	}
	//----------------------------------------------------------------------
	//
	//----------------------------------------------------------------------
	public static IObjectInfo Import(String importfile)
	{
		// The plain import keeps the imported values of fields 1224 and 1226.
		return Import(importfile, false);
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static IObjectInfo Import(String importfile, boolean set_master_udb)
	{
		// importfile must be non-null; an empty name returns null without starting a TAHelper run.
		if (importfile.isEmpty()) return null;
		
		// A lambda can't assign a local variable, so the result leaves it through this Value
		// holder, which is also registered with ResetValuesOnError.
		Value<IObjectInfo> neues_objekt_value = new Value<IObjectInfo>();
		
		new TAHelper((ThrowingRunnable)()->{
			IObjectInfo neuesObjekt = ImportTA(importfile);
			// With set_master_udb, fields 1224 and 1226 both get the database number of the
			// current client manager, within the same TAHelper run as the import.
			if (set_master_udb)
			{
				neuesObjekt.SetDaten(1224,Network.GetClientManager().GetDbNummer());
				neuesObjekt.SetDaten(1226,Network.GetClientManager().GetDbNummer());
			}
			neues_objekt_value.Set(neuesObjekt);

		}).ResetValuesOnError(neues_objekt_value).Start();

		return neues_objekt_value.Get();
	}
	//----------------------------------------------------------------------
	//
	//----------------------------------------------------------------------
	public static IObjectInfo ImportInSession(String importfile)
	{
		// Runs the same TAHelper import as Import(importfile, false) and never touches fields 1224
		// or 1226.
		if (importfile.isEmpty()) return null;
		
		Value<IObjectInfo> neues_objekt_value = new Value<IObjectInfo>();
		
		new TAHelper((ThrowingRunnable)()->{
			IObjectInfo neuesObjekt = ImportTA(importfile);
			neues_objekt_value.Set(neuesObjekt);
		}).ResetValuesOnError(neues_objekt_value).Start();
		return neues_objekt_value.Get();
	}
	//----------------------------------------------------------------------
	//
	//----------------------------------------------------------------------
	public static boolean ImportFehlendeVorlageTA(String filename)
	{
		// A missing file is answered with false before any import is tried.
		if (!new File(filename).exists()) return false;
		
		IObjectInfo neue_vorlage = null;
		
		try 
		{

			// Names ending in "xml.zip" are read as a ZIP using the entry "vorlage.xml"; every
			// other name is read as plain XML.
			if (filename.endsWith("xml.zip"))
				neue_vorlage = Network.GetClientManager().ImportObjectFromXmlZip(filename,"vorlage.xml"); 
			else
				neue_vorlage = Network.GetClientManager().ImportObjectFromXml(filename); 
		
			if (neue_vorlage != null)
			{
				// Only a QPtVorlage can count as success, and then only if SetMessage(3201)
				// doesn't throw ZenlatroObjectException.
				if (neue_vorlage.IsInstanceOf(QPtVorlage.class))
				{
					try
					{
						neue_vorlage.SetMessage(3201);
					} catch (ZenlatroObjectException e)
					{
						neue_vorlage = null;
					}
				} else
				{
					// sonderfall - importiertes Objekt ist keine Vorlage 
					neue_vorlage.SetDaten(1222, true);
					// After SetDaten(1222, true) on the non-Vorlage object the reference is
					// dropped, so the method reports false for it.
					neue_vorlage = null;
				}
			}
		}
		catch (Exception e)
		{
		    // Other exceptions are only logged; the caller sees them solely through the return
		    // value.
		    LogHelper.Error(e);
		}
		// Returns false for a missing file, a null import, a non-Vorlage object or a
		// ZenlatroObjectException from SetMessage.
		return neue_vorlage != null;
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static IObjectInfo ImportFoko(IObjectInfo akte)
	{
		// Without class rule 110 on QPtFoko the method returns null without showing any message.
		if (!Network.GetClientManager().CheckClassRule(QPtFoko.class,110)) return null;
		
		String importfile = FileHelper.GetOpenFileName(
				LocalConfig.GetText("IMPORT_DIR"),
				"Bitte wählen Sie das zu importierende Forderungskonto","xml");
		
		if (importfile.isEmpty()) return null;
		
		// The parent of the chosen file becomes the new IMPORT_DIR, so the next chooser opens
		// there, even if the file turns out not to be a Foko.
		LocalConfig.SetText("IMPORT_DIR", new File(importfile).getParent());
		
		Value<IObjectInfo> neues_foko_value = new Value<IObjectInfo>();
		// The XML root must match QPtFoko.GetXmlFokoTag(); otherwise the hint dialog is shown, and
		// because the holder was never set, its unset value is returned.
		if (ObjectXmlHelper.IsXmlClassType(importfile,QPtFoko.GetXmlFokoTag()))
		{
			new TAHelper((ThrowingRunnable)()->{
					
					(new ObjectXmlHelper()).ResetZenlatroUDB(importfile, 0L);
					// ResetZenlatroUDB is applied to the file before it is read here.
					IObjectInfo foko = Network.GetClientManager().ImportObjectFromXml(importfile);
					
					// Field 8722 links the imported Foko to the given Akte; Lock(akte) binds the
					// TAHelper run to that same Akte.
					foko.SetDaten(8722, akte);
					neues_foko_value.Set(foko);

				}).Lock(akte).ResetValuesOnError(neues_foko_value).Start();
		}  else
		{
			SwingMessageDialog.Do(m_xml_kein_foko(new File(importfile).getName()));
		}
		return neues_foko_value.Get();
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static IObjectInfo ImportFoko(IObjectInfo akte,String importfile_name, String neuer_name)
	{
		// Caller-driven variant without a file chooser; the empty-name check comes before the
		// rights check, so an empty name returns null for every user.
		if (importfile_name.isEmpty()) return null;

		if (!Network.GetClientManager().CheckClassRule(QPtFoko.class,110)) return null;
		
		Value<IObjectInfo> neues_foko_value = new Value<IObjectInfo>();
		
		if (ObjectXmlHelper.IsXmlClassType(importfile_name,QPtFoko.GetXmlFokoTag()))
		{
			new TAHelper((ThrowingRunnable)()->{
					
					(new ObjectXmlHelper()).ResetZenlatroUDB(importfile_name, 0L);
					IObjectInfo foko = Network.GetClientManager().ImportObjectFromXml(importfile_name);
					foko.SetDaten(8722, akte);
					
					// A null or empty neuer_name keeps the name stored in the XML.
					if (neuer_name != null && !neuer_name.isEmpty()) 
						foko.SetDaten(8712, neuer_name);
					
					// Unlike the chooser variant, this one calls SetMessage(3201) on the Foko
					// after all fields are set and before returning it.
					foko.SetMessage(3201);
					
					neues_foko_value.Set(foko);

				}).Lock(akte).ResetValuesOnError(neues_foko_value).Start();
		} else // if -- kein Foko 
		{
			SwingMessageDialog.Do(m_xml_kein_foko(new File(importfile_name).getName()));
		}
		return neues_foko_value.Get();
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static boolean ExportBuchungsperiode(IObjectInfo periode) 
	{
		// Checks run in a fixed order: null, rule 120 on QPtBuchung, flag 11707, then flag 11706;
		// each failing check except null shows its own dialog.
		if (periode == null) return false;
		
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class,120))
		{
			SwingMessageDialog.Do(me_rule_buchung_exportieren());
			return false;
		}
		// keine Buchungen
		
		if (!periode.GetDatenBool(11707))
		{
			SwingMessageDialog.Do(me_periode_leer(periode));
			return false;
		}
		// Periode wurde bereits exportiert
			
		if (periode.GetDatenBool(11706)) 
		{
			// A period already flagged with 11706 is exported again only when the dialog returns
			// Button1; any other answer returns false.
			if (SwingMessageDialog.Do(me_periode_erneut_expotieren(periode))!= Ergebnis.Button1)
				return false;
		}
			
		// Starts at false, so the method returns false unless ExportPeriodeTA sets a value.
		Value<Boolean> export_value = new Value<Boolean>(false);
		
		new TAHelper((ThrowingRunnable)()->{
				
			// Lock(periode) binds the run to the period; the boolean from
			// BuchungExportHelper.ExportPeriodeTA becomes the method's result.
			export_value.Set(BuchungExportHelper.ExportPeriodeTA(periode));
					
			}).Lock(periode).ResetValuesOnError(export_value).Start();
			
		return export_value.Get();
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static boolean ExportBuchungsperiodeAuswahl(IObjectInfo buchungskreis) 
	{
		// Only null and the export right are checked here, and no Lock is set on the
		// Buchungskreis.
		if (buchungskreis == null) return false;
		
		if (!Network.GetClientManager().CheckClassRule(QPtBuchung.class,120))
		{
			SwingMessageDialog.Do(me_rule_buchung_exportieren());
			return false;
		}
		// Uses the same false default as ExportBuchungsperiode.
		Value<Boolean> export_value = new Value<Boolean>(false);
		
		new TAHelper((ThrowingRunnable)()->{
				
			export_value.Set(BuchungExportHelper.ExportPeriodeAuswahlTA(buchungskreis));
					
			}).ResetValuesOnError(export_value).Start();
			
		return export_value.Get();
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static IObjectInfo ImportAkteMetaPdfFromFileList(List<File> file_list)
	{
// aus liste Hauptfile suchen und importieren 		
		List<File> akte_meta_file_list = new LinkedList<File>();
		// Each file is tested by PdfFileHelper.IsZenlatroMetaAkte on its absolute path; matches
		// keep the order of file_list, so "first" means earliest in the input list.
		Iterator<File> file_it = file_list.iterator();
		while (file_it.hasNext()) 
		{
			File file = file_it.next();
			if (PdfFileHelper.IsZenlatroMetaAkte(file.getAbsolutePath()))
			{
				akte_meta_file_list.add(file);
			}
		}

		// As with the XML variant, only the first Zenlatro meta PDF in the list is imported.
		Iterator<File> meta_file_it = akte_meta_file_list.iterator();
		// An input without any meta PDF returns null.
		if (meta_file_it.hasNext())
		{
			File metafile = meta_file_it.next();
			return ImportAkteMetaPdf(metafile);
		}
		return null;
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	private static IObjectInfo ImportAkteMetaPdf(File metafile)
	{
		// Delegates by absolute path to ImportAkteMtaPdf.
		return ImportAkteMtaPdf(metafile.getAbsolutePath());
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static IObjectInfo ImportAkteMetaXmlFromFileList(List<File> file_list)
	{
// aus liste Hauptfile suchen und importieren 		
		List<File> akte_meta_file_list = new LinkedList<File>();
		Iterator<File> file_it = file_list.iterator();
		while (file_it.hasNext()) 
		{
			File file = file_it.next();
			// A file counts as Akte meta XML when its root tag, read by XmlRootTagReader, equals
			// the simple class name "AktenImportParam".
			if (AktenImportParam.class.getSimpleName().equals(XmlRootTagReader.GetXmlRoot(file)))
			{
				akte_meta_file_list.add(file);
			}
		}

		Iterator<File> meta_file_it = akte_meta_file_list.iterator();
		// Only the first matching file is imported; an empty match list returns null.
		if (meta_file_it.hasNext())
		{
			File xmlfile_name = meta_file_it.next();
			return ImportAkteMetaXml(xmlfile_name);
		}
		return null;
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	private static boolean IsZipFile(File file)
	{
		// Null-safe, case-insensitive test of the ".zip" suffix, so "A.ZIP" passes as well.
		return (file != null && file.getName().toLowerCase().endsWith(".zip"));
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static IObjectInfo ImportAkteMetaXmlFromZipFileList(List<File> file_list)
	{
//-- gibts zipfile in liste 
		File zip_file = ListHelper.GetFirstElement(file_list);
		// Only the first list element is examined; if it isn't a ZIP, null is returned and every
		// later element is ignored.
		if (!IsZipFile(zip_file)) return null;
			
		try (NioZipHelper helper = new NioZipHelper(zip_file))
		{
			// The package is unpacked into a new unique temp directory and must contain akte.xml
			// at its top level; try-with-resources closes the NioZipHelper after the import
			// returns.
			String temp_dir = FileHelper.GetUniqueTempDir("import");
			helper.UnzipDir(temp_dir);
			
			File xmlfile_name = new File(temp_dir + "/" + "akte.xml");
			return ImportAkteMetaXml(xmlfile_name);
			
		} catch (Exception e)
		{
			// Errors from unpacking or from creating the temp directory end here as an error
			// dialog with a null result; ImportAkteMetaXml reports its own errors itself.
			SwingMessageDialog.Error(e);
		}
		return null;
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static IObjectInfo ImportAkteMetaXml(File xmlfile)
	{
		// Public entry point for a File; the String overload does the work.
		return ImportAkteMetaXml(xmlfile.getAbsolutePath());
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	private static IObjectInfo ImportAkteMetaXml(String xmlfile_name)
	{
		// The file checksum, as a decimal string, is the key in XML_IMPORT_STORE, so the repeat
		// check follows the checksum rather than the file name.
		String import_hash = Long.toString(FileHelper.GetCheckSum(new File(xmlfile_name)));
// ist UID in store 	
		if (UIDStoreHelper.IsStored(XML_IMPORT_STORE, import_hash))
		{
			// On a known checksum the user must confirm with Button1; any other answer returns
			// null.
			if (SwingMessageDialog.Do(me_erneuter_xml_import(FileHelper.GetName(xmlfile_name))) != Ergebnis.Button1) return null;
		}
// import in spez. Param 
		AktenImportParam akte_import_param = null;
		IObjectInfo akte = null;
		
		try
		{
			// Parsing and the duplicate-name dialogs run before any transaction starts, so a parse
			// error or a discarded duplicate returns null with nothing written.
			akte_import_param = AktenImportParamHelper.GetAkteImportParam(xmlfile_name);
			// The transient temp dir of the parameter is derived from the XML path via
			// GetParent(xmlfile_name, 1).
			akte_import_param.SetTransientTempDir(FileHelper.GetParent(xmlfile_name,1));
			
// Personen doppelte Namen prüfen 			
			if (!CheckDoppelteNamen(akte_import_param)) return null;
					
		} catch (Exception e)
		{
			SwingMessageDialog.Error(e);
			return null;
		}
// Akte erzeugen 					

		try (UIDStoreHelper store_helper = new UIDStoreHelper(XML_IMPORT_STORE, import_hash))
		{

			// The checksum is remembered only after ImportAkteTA and CheckKollisionTA have both
			// succeeded; any exception before EndTransaction rolls the transaction back and
			// returns null.
			Network.GetClientManager().StartTransaction();
			
			akte = ImportAkteTA(akte_import_param);
			CheckKollisionTA(akte);
			
			// Remember is called only when the checksum isn't stored yet, which is not the case
			// after a confirmed repeat import.
			if (!store_helper.IsStored()) store_helper.Remember();
			
			Network.GetClientManager().EndTransaction(); 
			
		} catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction(); 
			SwingMessageDialog.Error(e);
			return null;
		}
		
		// Automatic documents are created after the commit, in their own transaction, so a failure
		// there never undoes the Akte.
		CreateImportAutoDialog(akte, akte_import_param);

		return akte;
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	private static void CheckKollisionTA(IObjectInfo akte) throws Exception 
	{
		// Persons from lists 9632 and 9633 are checked one by one; the first exception from
		// KollisionPrüfenTA stops the loop and reaches the caller's rollback.
		List<IObjectInfo> mandant_gegner_set = akte.GetObjectInfoList(9632);
		mandant_gegner_set.addAll(akte.GetObjectInfoList(9633));
		
		
		for (IObjectInfo mandant: mandant_gegner_set) 
		{
			PersonVerwaltung.KollisionPrüfenTA(akte, mandant);

		}
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	private static void CreateImportAutoDialog(IObjectInfo akte, AktenImportParam akte_import_param)
	{
		// The null checks matter for the ZIP loop, where a failed file leaves akteinfo, and
		// possibly param, null.
		if (akte == null || akte_import_param == null) return;
// dokument inhalte automatisch erstellen

		try 
		{
			// Each name in GetAutoVorlagenList gets one AutoDocumentNeuTA call with 0 as last
			// argument; all of them share one transaction, so a single failure rolls back every
			// document of this run.
			Network.GetClientManager().StartTransaction(); 
			
			List<String> autodoc_vorlage_list = akte_import_param.GetAutoVorlagenList();
			for (String vorlage : autodoc_vorlage_list)
			{
				DocumentVerwaltung.AutoDocumentNeuTA(akte,vorlage,0);
			}
			Network.GetClientManager().EndTransaction();
			
		} catch (Exception e) 
		{
			// Instead of an error dialog, the failure becomes a task for the Akte's main handler,
			// dated now, with the exception text in the hint.
			Network.GetClientManager().RollbackTransaction();
			String hinweis = StringHelper.Format("Beim automatischen Erstellen der Dokumentinhalte ist es zu einem Fehler gekommen.\n"
					+ "Die Fehlermeldung lauted: %s\n"
					+ "Bitte führen Sie die Dokumenterstellung für diese Akte manuell durch", e.getLocalizedMessage());
		
			TerminVerwaltung.NeueAufgabeFuerHauptbearbeiter(
				akte,"Automatische Dokumenterstellung",hinweis,new Date());
		}
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	private static IObjectInfo ImportAkteMtaPdf(String metafile_name)
	{
		// Same repeat check as the XML path, but using PDF_IMPORT_STORE and its own question text.
		String import_hash = Long.toString(FileHelper.GetCheckSum(new File(metafile_name)));
// ist UID in store 	
		if (UIDStoreHelper.IsStored(PDF_IMPORT_STORE, import_hash))
		{
			if (SwingMessageDialog.Do(me_erneuter_pdf_import(FileHelper.GetName(metafile_name))) != Ergebnis.Button1) return null;
		}
// import in spez. Param 
		HashMap<String,String> param_map = new HashMap<String,String>();
		AktenImportParam param = null;
		
		try
		{
			// The PDF's form field values are read into param_map, which feeds both the import
			// parameter and the optional AKTE_FORMULAR_NAME.
			PdfFileHelper.ReadFieldValue(metafile_name, param_map);
			
			param = AktenImportParamHelper.GetAkteImportParam(param_map);
			
// Personen doppelte namen prüfen 			
			if (!CheckDoppelteNamen(param)) return null;
					
		} catch (Exception e)
		{
			SwingMessageDialog.Error(e);
			return null;
		}
// Akte erzeugen 					
		IObjectInfo akteinfo = null;
// start transaction  -- pdf import  
		try (UIDStoreHelper store_helper = new UIDStoreHelper(PDF_IMPORT_STORE, import_hash))
		{

			Network.GetClientManager().StartTransaction();
			
			// The PDF itself is uploaded as temp file "akte_meta_import.pdf" and added as a
			// document to the parameter that ImportAkteTA receives.
			String doc_name = 
					Network.GetClientManager().UploadTempFile(metafile_name, "akte_meta_import.pdf");
			
			// Without AKTE_FORMULAR_NAME in the form, the document is named "Formular".
			String formularname = "Formular";
			if (param_map.containsKey("AKTE_FORMULAR_NAME"))
				formularname = param_map.get("AKTE_FORMULAR_NAME");
	
			param.AddDocument(formularname, doc_name);
			
			akteinfo = ImportAkteTA(param);
			
			// This path uses TryRemember instead of the IsStored and Remember pair of the XML
			// path.
			store_helper.TryRemember(); 
			
			Network.GetClientManager().EndTransaction(); 
			
		} catch (Exception e)
		{
			Network.GetClientManager().RollbackTransaction(); 
			SwingMessageDialog.Error(e);
			return null;
		}
		
		CreateImportAutoDialog(akteinfo, param);
		
		
		return akteinfo;
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	protected static MessageInfo me_no_pdf_import_store()
	{
		return new MessageInfo("Formular übernehmen",
				"<p>Derzeit wird von einem anderen Anwender ein PDF-Formular übernommen.</p>"
				+"<p style=\"margin-top:3px;\">"
				+"Bitte probieren Sie den Import in wenigen Sekunden erneut."
				+"</p>",
				"Abbruch",Modus.Hinweis);
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	protected static MessageInfo me_erneuter_pdf_import(String filename)
	{
		// Question for a repeated PDF import; ImportAkteMtaPdf continues only when it returns
		// Button1.
		String hinweis = String.format("Das Formular '%s' wurde bereits als Akte importiert. Möchten Sie das Formular erneut importieren?", filename);
		return new MessageInfo("Formular übernehmen",hinweis,
				"Importieren","Abbruch",Modus.Frage);
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	protected static MessageInfo me_no_xml_import_store()
	{
		return new MessageInfo("XML-Datei übernehmen",
				"<p>Derzeit wird von einem anderen Anwender eine XML-Datei übernommen.</p>"
				+"<p style=\"margin-top:3px;\">"
				+"Bitte probieren Sie den Import in wenigen Sekunden erneut."
				+"</p>",
				"Abbruch",Modus.Hinweis);
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	protected static MessageInfo me_erneuter_xml_import(String filename)
	{
		String hinweis = String.format("Die XML-Datei '%s' wurde bereits als Akte importiert. Möchten Sie die Datei erneut importieren?", filename);
		return new MessageInfo("Datei übernehmen",hinweis,
				"Importieren","Abbruch",Modus.Frage);
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	private static boolean CheckDoppelteNamen(AktenImportParam param)
	{
		// Only persons with an empty import key are checked against existing names; persons with a
		// key pass through unchanged.
		List<AktenImportParam.PersonImportParam> alle_personen_param_list = param.GetAllePersonenParamList();
		Iterator<AktenImportParam.PersonImportParam> person_it = alle_personen_param_list.iterator();
		
		while (person_it.hasNext()) 
		{
			AktenImportParam.PersonImportParam person = person_it.next();
			String vorname = person.GetVorname();
			String name = person.GetName();

			if (person.GetImportkey().isEmpty() && 
				PersonDoublettenDialog.IsDoubletten(name,vorname))
			{
				PersonDoublettenDialog doppelDialog = new PersonDoublettenDialog(name, vorname);
				doppelDialog.Exec();
				
				// Verwerfen aborts the whole import with false; Übernehmen links the person to the
				// existing one through its ZenlatroUID; any other outcome leaves the parameter
				// unchanged and the loop goes on.
				if (doppelDialog.IsVerwerfen()) return false;
				else if (doppelDialog.IsÜbernehmen()) 
				{
					ZenlatroUID person_uid = doppelDialog.GetPersonUID();
					person.SetZenlatroUID(person_uid);
				}
			}
		}
		return true;
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	private static final String ZIP_IMPORT_STORE  = "ZIP_IMPORT_STORE";
	/**
	 * Local config key for the directory last used by ImportZipAktenPaket; ZIP_IMPORT_STORE above
	 * holds the package checksums.
	 */
	public static final String ZIP_LAST_IMPORT_DIR  = "ZIP_LAST_IMPORT_DIR";
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	private static void SaveLastImportDir(String dir)
	{
		// Stored with SetKey, unlike the SetText used for IMPORT_DIR and BEA_NACHLADEN_PATH.
		LocalConfig.SetKey(ZIP_LAST_IMPORT_DIR, dir);
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	private static String GetLastImportDir()
	{
		return LocalConfig.GetKey(ZIP_LAST_IMPORT_DIR);
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	protected static MessageInfo me_erneuter_zip_import(String filename)
	{
		String hinweis = String.format("Das ZIP-Paket '%s' wurde bereits importiert. Möchten Sie das Paket erneut importieren?", filename);
		return new MessageInfo("Paket übernehmen",hinweis,
				"Importieren","Abbruch",Modus.Frage);
	}
	//---------------------------------------------------------------------
	//
	//---------------------------------------------------------------------
	public static void ImportZipAktenPaket() 
	{
		// Ends silently when LizenzVerwaltung.CheckNeueAkte fails.
		if (!LizenzVerwaltung.CheckNeueAkte()) return;
		
		String last_import_dir = GetLastImportDir();
		String pvs_paket_datei = SwingFileHelper.GetOpenFileName(
				last_import_dir,
				"Import Paket auswählen", "zip");
		if (pvs_paket_datei.isEmpty()) return;
		
		// The parent directory is saved right after the choice and before the repeat check, so it
		// is kept even if the user then cancels.
		SaveLastImportDir(FileHelper.GetParent(pvs_paket_datei,1));
		
		// Uses the same checksum scheme as the XML and PDF imports, but with ZIP_IMPORT_STORE.
		String import_hash = Long.toString(FileHelper.GetCheckSum(new File(pvs_paket_datei)));
// ist UID in store 	
		if (UIDStoreHelper.IsStored(ZIP_IMPORT_STORE, import_hash))
		{
			if (SwingMessageDialog.Do(me_erneuter_zip_import(FileHelper.GetName(pvs_paket_datei))) != Ergebnis.Button1) return;
		}
		try (UIDStoreHelper store_helper = new UIDStoreHelper(ZIP_IMPORT_STORE, import_hash))
		{
			Value<Boolean> import_ok = new Value<Boolean>(false);
			// The runner is handed to ProgressDialog and passes its inherited m_progress_handler
			// and m_protokoll_handler on, so per-file results appear in the dialog.
			ZenlatroSessionRunnable runner = new ZenlatroSessionRunnable() 
												{
													@Override
													public void RunThreadSafe() throws Exception
													{
														try
														{
															SetNotwendigeLocks();
															List<ZenlatroUID> akte_uid_list = ImportAkteParamZipFile(pvs_paket_datei, m_progress_handler, m_protokoll_handler);
															// import_ok is set only after ImportAkteParamZipFile
															// returns, which means unpacking worked; failed
															// single files don't clear it.
															import_ok.Set(true);
															EmitAllways(akte_uid_list);
															
														} catch (Exception e)
														{
															// An exception, for example from unpacking, is
															// emitted instead of thrown, and the client
															// manager's locks are freed.
															EmitAllways(e);
															Network.GetClientManager().FreeLocks();
														}
													}							
													private void SetNotwendigeLocks()
													{
													}
												};

			ProgressDialog progress_dialog = 
					new ProgressDialog("Datenimport von Akten","ZIP Datenpaket importieren", runner);
			// Exec returns when the dialog closes; import_ok is read only after that.
			progress_dialog.Exec();
			
			// The package is marked as imported once the progress dialog returns and the runner
			// finished without an exception. The runner hands
			// exceptions to EmitAllways instead of throwing them, so failures of single files
			// appear only in the protocol.
			if (import_ok.Get() && !store_helper.IsStored()) store_helper.Remember();
			
		} catch (Exception e)
		{
			SwingMessageDialog.Error(e);
		}
	}
	//-----------------------------------------------------------------
	//
	//-----------------------------------------------------------------
	public static List<ZenlatroUID> ImportAkteParamZipFile(String zip_file, IProgressHandler progress_handler, IProtokollHandler protokoll_handler) throws IOException
	{
		// Null handlers are replaced by an empty progress handler and a default protocol handler,
		// so callers without a UI may pass null.
		if (progress_handler == null) progress_handler = new EmptyProgressHandler();
		if (protokoll_handler == null) protokoll_handler = new DefaultProtokollHandler();
		
		// SetIntermediate(true) is set before unpacking; the total is sent only once the XML files
		// have been counted.
		progress_handler.SetIntermediate(true);
		protokoll_handler.AddStatusMessage(String.format("Start Import des Pakets '%s'", FileHelper.GetName(zip_file)));
		
// ImportDirectory erstellen 
// ZIP-File entpacken
		String temp_import_dir = FileHelper.CreateSystemTempDir("import_zip");
		// An unzip failure is written to the protocol and rethrown, so the package fails as a
		// whole before any Akte is created.
		try (NioZipHelper zip = new NioZipHelper(zip_file))
		{
			zip.UnzipDir(temp_import_dir);
		} catch (Exception e)
		{
			protokoll_handler.AddStatusMessage(String.format("Fehler beim Entpacken des Zipfile: '%s'", e.getLocalizedMessage()));
			throw e;
		}
			
// Liste der XML-Dateien erstellen		
		List<ZenlatroUID> akte_uid_list = new LinkedList<ZenlatroUID>();
		// Every XML file that FileHelper.GetFileList finds in the unpacked directory is parsed as
		// one AktenImportParam and imported as its own Akte.
		List<File> xml_file_list = FileHelper.GetFileList(temp_import_dir, "xml");
		
		protokoll_handler.AddStatusMessage(String.format("%s xml-Dateien erkannt", xml_file_list.size()));
		
		// Example: with 3 files, the total 3 is sent with progress 0, and successful files then
		// report 1, 2 and 3.
		progress_handler.SendProgress("Import von Akten", xml_file_list.size(), 0);
		
		// current counts every file, failed or not, so after a failure at file 2 a success at file
		// 3 still reports 3.
		int current = 1;
// Dateiliste sequenziell auflösen 		
		for (File file : xml_file_list)
		{
// importieren	
			AktenImportParam param = null;
			IObjectInfo akteinfo = null;
			try
			{
				// Each file has its own transaction; a failure rolls back only that file, is
				// logged with AddFailure, and the loop goes on.
				Network.GetClientManager().StartTransaction();

				param = AktenImportParamHelper.GetAkteImportParam(file.getAbsolutePath());
				// All files share the unpacked directory as their transient temp dir.
				param.SetTransientTempDir(temp_import_dir);
				
				akteinfo = ImportAkteTA(param);
				
				// Only files that got through ImportAkteTA add a UID to the result.
				akte_uid_list.add(akteinfo.GetZenlatroUID());
				
				progress_handler.SendProgress(current);
				protokoll_handler.AddStatusMessage(String.format("Import Datei '%s' ok. Neue Akte ist '%s'", file.getName(), akteinfo.GetItemText(18441)));
				protokoll_handler.AddSuccess();
				
				Network.GetClientManager().EndTransaction();
			
			} catch (Exception e)
			{
				Network.GetClientManager().RollbackTransaction();
				protokoll_handler.AddErrorMessage(String.format("Import Datei '%s' failed, Grund: %s", file.getName(), e.getLocalizedMessage()));
				protokoll_handler.AddFailure();
			}
			current++;
			// Runs outside the file's transaction, after current++; for a file that failed before
			// its Akte existed it returns at once.
			CreateImportAutoDialog(akteinfo, param); // tx-handling in methode
		} 
		
		// The closing progress message repeats the file count as the final value.
		progress_handler.SendProgress("Import fertiggestellt",xml_file_list.size());
		protokoll_handler.AddStatusMessage(String.format("Ende Import des Pakets '%s' ", FileHelper.GetName(zip_file)));
		
		// The returned UIDs follow file order and contain only files that got past ImportAkteTA.
		return akte_uid_list;
	}
	
	//-----------------------------------------------------------------
	//
	//-----------------------------------------------------------------
	
	static MessageInfo me_bea_nachladen () 
	{
		MessageInfo me = new MessageInfo("beA Message nachladen",
				"<p style=\"margin:0\">Bitte beachten Sie, dass der nachträgliche Import ausschließlich für die von Zenlatro gelesenen beA Nachrichten "
				+ "aus dem Verzeichnis '<i>/advoluxworkdir/bea/serviceimport</i>' gedacht ist.</p>"
				+ "<p style=\"margin:0;margin-top:3pt;\"> "
				+ "Nachrichten, die aus dem beA-Webclient geladen wurden, können auf diese Weise nicht importiert werden.</p>",
				"OK",Modus.Hinweis);
		
		me.SetExtraSize(15);
		return me;
	}

	public static void BeaMessageNachladen()
	{
		// The hint is shown before the chooser on every call.
		SwingMessageDialog.Do(me_bea_nachladen());
		
		String old_path = LocalConfig.GetText(ImportExportVerwaltung.BEA_NACHLADEN_PATH);
		
		// Without a saved path, the chooser starts in the common work dir under
		// "/bea/serviceimport/".
		old_path = old_path.isEmpty() ? Config.GetCommonWorkDir() + "/bea/serviceimport/" : old_path;
		
		String bea_file_name = SwingFileHelper.GetOpenFileName(old_path,"Bitte BeaMessage auswählen","zip");
		
		File bea_file = new File(bea_file_name);
		
		// Only an existing chosen path goes on; its full path is saved and written with SaveConfig
		// at once.
		if (bea_file.exists())
		{
			LocalConfig.SetText(ImportExportVerwaltung.BEA_NACHLADEN_PATH, bea_file_name);
			LocalConfig.SaveConfig();
			
			// The import runs as a thread-pool task, so this method returns before the message is
			// imported, and errors are reported only through the post protocol.
			ZenlatroThreadPoolHelper.AddTask(()-> ImportExportVerwaltung.BeaMessageNachladenTA(bea_file));
		}
	}

	private static void BeaMessageNachladenTA(File bea_file)
	{
		try 
		{
			// The ZIP is loaded before StartTransaction, yet a load error still reaches the catch
			// and its RollbackTransaction.
			BeaMessage message = BeaMessage.LoadFromZip(bea_file);
			
			Network.GetClientManager().StartTransaction();
			
			// The message import has its own transaction; the returned UID is resolved to an
			// object only after the commit.
			ZenlatroUID posteingang_uid = BeaImportHelper.ImportMessage(message);

			Network.GetClientManager().EndTransaction();
			
			IObjectInfo posteingang = Network.GetClientManager().GetObjectInfoFromZenlatroUID(posteingang_uid);
			
			// The success protocol entry is written only when the UID resolves to an object; its
			// source text contains the login name.
			if (posteingang != null)
			{
				PostProtokollHelper.AddBeaEingangProtokoll("Sicherungsverzeichnis - "+Network.GetAnmeldeName(),message,"beA-Nachricht nachträglich aus dem Sicherungsverzeichnis importiert.");
			}
			
		} catch (Exception e) 
		{
			Network.GetClientManager().RollbackTransaction();
			
			e.printStackTrace();
			
			// The failure text with the exception message goes to the beA error protocol together
			// with the exception, while printStackTrace writes the trace to standard error.
			String fehlertext = StringHelper.Format("Fehler beim nachträglichen manuellen Import einer beA-Nachricht aus dem Sicherungsverzeichnis (fehlermeldung: %s)", e.getLocalizedMessage());

			PostProtokollHelper.AddBeaEingangProtokollFehler("Sicherungsverzeichnis - "+Network.GetAnmeldeName(), fehlertext, e);
		}
			
	}
}
