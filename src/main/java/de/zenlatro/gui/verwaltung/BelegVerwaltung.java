/*
 * Runs Swing-side operations on receipts (Belege) on top of BelegVerwaltungCore. These cover
 * deletion with a permission check and confirmations, editing through BelegDialog, opening the
 * stored document, and marking the first booking. They also import a receipt's stored PDF or mail
 * as a new document into a folder the user picks, and assign several receipts through a wizard
 * page. Dialogs run on the calling thread. Writes then run in a TAHelper transaction started in a
 * separate thread, so these methods return before the data is saved and report no save result.
 */
package de.zenlatro.gui.verwaltung;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.buchhaltung.BelegDialog;
import de.zenlatro.gui.fenster.AkteOeffnenDialog;
import de.zenlatro.gui.fenster.pages.BelegBuchungkreisZuordnungPage;
import de.zenlatro.jpa.helper.DocImportInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.manager.DocumentManager;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;
import de.zenlatro.jpa.verwaltung.BelegVerwaltungCore;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.io.File;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBuchung;
import persistent.dto.BelegDTO;

public class BelegVerwaltung extends BelegVerwaltungCore
{
	//----Löschen---

	protected static MessageInfo me_beleg_löschen(String name, String betrag)
	{
		String hinweis = StringHelper.Format("Möchten Sie den Beleg '%s' über '%s' löschen?", name, betrag);
		return new MessageInfo("Beleg löschen", hinweis, "Löschen", "Abbruch", Modus.Frage);
	}

	/**
	 * Used only for receipts already booked, which pass through this warning before the plain
	 * confirmation. Only this message gets a timer, with the value 15.
	 */
	protected static MessageInfo me_beleg_löschen_verbucht(String name, String betrag)
	{
		String hinweis = StringHelper.Format(
			"Möchten Sie den Beleg '%s' über '%s' löschen? Der Beleg ist bereits verbucht. Das Löschen des Belegs kann Ihre Buchhaltung unvollständig machen. ", name, betrag);

		MessageInfo me = new MessageInfo("Gebuchten Beleg löschen", hinweis, "Löschen", "Abbruch", Modus.Frage);
		me.SetTimer(15);
		return me;
	}

	protected static MessageInfo me_rule_beleg_loeschen()
	{
		return new MessageInfo("Fehlende Berechtigung", "Sie sind derzeit nicht berechtigt Buchungsbelege zu löschen.", "OK", Modus.Hinweis);
	}

	public static boolean BelegLoeschen(BelegDTO dto)
	{
		IObjectInfo beleg = ObjectInfoHelper.GetObject(dto);
		// An unresolved DTO produces null, which the overload below rejects with false.
		return BelegLoeschen(beleg);
	}

	public static boolean BelegLoeschen(IObjectInfo beleg)
	{
		if(beleg == null) return false;

		// The class rule 120 for QPtBuchung is checked before any confirmation. Without it the
		// user only sees the missing-permission note.
		if(!Network.GetClientManager().CheckClassRule(QPtBuchung.class, 120))
		{
			SwingMessageDialog.Do(me_rule_beleg_loeschen());
			return false;
		}
		String name = beleg.GetItemText(40012);
		String betrag = beleg.GetItemText(40014);
		boolean gebucht = beleg.GetDatenBool(17048);

		// A booked receipt needs two confirmations in a row. Declining either one returns false
		// without deleting anything.
		if(gebucht)
			if(SwingMessageDialog.Do(me_beleg_löschen_verbucht(name, betrag)) != Ergebnis.Button1) return false;

		if(SwingMessageDialog.Do(me_beleg_löschen(name, betrag)) != Ergebnis.Button1) return false;

		return BelegVerwaltungCore.BelegLoeschenCore(beleg);
	}

	//---Bearbeiten--

	public static void BelegBearbeiten(BelegDTO dto)
	{
		// Null is ignored. A cancelled dialog leaves the receipt unchanged.
		if(dto == null) return;

		BelegDialog dialog = new BelegDialog();
		dialog.SetBeleg(dto);
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			final BelegDTO neu_dto = dialog.GetBeleg();
			// The target object is resolved from the original DTO. The edited DTO from the dialog
			// is only applied to it inside the transaction.
			final IObjectInfo beleg = ObjectInfoHelper.GetObject(dto);

			new TAHelper((ThrowingRunnable) () -> beleg.SetDTO(neu_dto)).StartInThread();
		}
	}

	//----Öffnen---

	public static void Open(BelegDTO dto)
	{
		IObjectInfo beleg = ObjectInfoHelper.GetObject(dto);
		Open(beleg);
	}

	public static void Open(IObjectInfo beleg)
	{
		if(beleg == null) return;

		// Nothing opens unless flag 17042 is set on the receipt.
		if(!beleg.GetDatenBool(17042)) return;

		ZenlatroUID beleg_uid = beleg.GetZenlatroUID();
		DocumentManager.OpenDocument(beleg_uid, true);
	}

	public static void JumpToBuchung(BelegDTO dto)
	{
		if(dto == null) return;

		List<IObjectInfo> buchungen_list = ObjectInfoHelper.ConvertFromUIDList(dto.m_buchung_uid_list);
		// Only the first booking from the receipt's booking UID list is used. If there is none,
		// nothing happens.
		IObjectInfo first_buchung = ListHelper.GetFirstElement(buchungen_list);

		if(first_buchung != null)
		{
			int beginn = first_buchung.GetDatenInt(23206);
			int ende = first_buchung.GetDatenInt(23205);

			// The local message 12643 is set on that first booking only.
			first_buchung.SetLocalMessage(12643);
		}
	}

	//--Dokumentenimport--

	public static void ImportPdfVonBeleg(BelegDTO dto) throws Exception
	{
		if(dto == null) return;

		final IObjectInfo beleg = ObjectInfoHelper.GetObject(dto);

		final IObjectInfo akte = AkteOeffnenDialog.GetAkteOderOrdner("Bitte Zielakte auswählen");
		if(akte == null) return;

		File temp_file = FileHelper.GetUniqueTempFile(Config.GetTempDir(), "beleg.pdf");
		// The download runs synchronously on the calling thread into a fresh temp file, so
		// exceptions here propagate to the caller. Only the import itself runs in the background.
		beleg.DownloadFile(22801, temp_file);

		DocImportInfo docImportInfo = new DocImportInfo();
		docImportInfo.SetBrowse(akte);
		docImportInfo.SetImportFile(temp_file.getAbsolutePath());
		// Status 30 and document type 200 are fixed for every PDF imported this way. Date and name
		// come from the receipt DTO.
		docImportInfo.SetStatus(30);
		docImportInfo.SetDocdatum(dto.m_rechnung_datum);
		docImportInfo.SetImportName(dto.m_name);
		docImportInfo.SetDoctyp(200);

		// The target folder is locked for the duration of the import transaction.
		new TAHelper((ThrowingRunnable) () -> DocumentVerwaltung.ImportDocumentTA(docImportInfo)).Lock(akte).StartInThread();
	}

	/**
	 * Works like ImportPdfVonBeleg, but downloads file 22802 into an .eml temp file and imports it
	 * with document type 120.
	 */
	public static void ImportMailVonBeleg(BelegDTO dto) throws Exception
	{
		if(dto == null) return;

		final IObjectInfo beleg = ObjectInfoHelper.GetObject(dto);

		final IObjectInfo akte = AkteOeffnenDialog.GetAkteOderOrdner("Bitte Zielakte auswählen");
		if(akte == null) return;

		File temp_file = FileHelper.GetUniqueTempFile(Config.GetTempDir(), "beleg.eml");
		beleg.DownloadFile(22802, temp_file);

		DocImportInfo docImportInfo = new DocImportInfo();
		docImportInfo.SetBrowse(akte);
		docImportInfo.SetImportFile(temp_file.getAbsolutePath());
		docImportInfo.SetStatus(30);
		docImportInfo.SetDocdatum(dto.m_rechnung_datum);
		docImportInfo.SetImportName(dto.m_name);
		docImportInfo.SetDoctyp(120);

		new TAHelper((ThrowingRunnable) () -> DocumentVerwaltung.ImportDocumentTA(docImportInfo)).Lock(akte).StartInThread();
	}

	public static void BelegeZuordnen(List<ZenlatroUID> belege_uid_list, int jahr)
	{
		// An empty list returns at once. A null list is not handled here.
		if(belege_uid_list.isEmpty()) return;
		List<BelegDTO> belege_dto_list = ObjectInfoHelper.GetDTOList(belege_uid_list, BelegDTO.class);

		BelegBuchungkreisZuordnungPage dialog = new BelegBuchungkreisZuordnungPage(jahr).SetBelege(belege_dto_list);
		// Only receipts the page returns as assigned are written back, all in one background
		// transaction. Each one is resolved again from its DTO and overwritten with it.
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			final List<BelegDTO> changed_dto_list = dialog.GetZugeordneteBelegList();
			new TAHelper((ThrowingRunnable) () ->
			{
				for(BelegDTO dto : changed_dto_list)
				{
					IObjectInfo beleg = ObjectInfoHelper.GetObject(dto);
					beleg.SetDTO(dto);
				}
			}).StartInThread();
		}
	}

}
