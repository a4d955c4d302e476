package de.zenlatro.gui.helper;

import de.zenlatro.gui.fenster.AufgabeDialog;
import de.zenlatro.gui.fenster.BankverbindungDialog;
import de.zenlatro.gui.fenster.EmailDialog;
import de.zenlatro.gui.fenster.FristDialog;
import de.zenlatro.gui.fenster.TefaxDialog;
import de.zenlatro.gui.fenster.TerminDialog;
import de.zenlatro.gui.fenster.VermerkDialog;
import de.zenlatro.gui.fenster.WvDialog;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import persistent.IObjectInfo;
import persistent.dto.AufgabeDTO;
import persistent.dto.AufgabeDTOHelper;
import persistent.dto.BankverbindungDTO;
import persistent.dto.BankverbindungDTOHelper;
import persistent.dto.EMailDTOHelper;
import persistent.dto.EmailDTO;
import persistent.dto.FristDTO;
import persistent.dto.FristDTOHelper;
import persistent.dto.ObjectDTO;
import persistent.dto.TefaxDTO;
import persistent.dto.TefaxDTOHelper;
import persistent.dto.TerminDTO;
import persistent.dto.TerminDTOHelper;
import persistent.dto.VermerkDTO;
import persistent.dto.VermerkDTOHelper;
import persistent.dto.WvDTO;
import persistent.dto.WvDTOHelper;

/**
 * Opens the edit dialogs for to-do and contact DTOs. The GetNew methods return a new DTO only on
 * OK and null otherwise. EditDto fills the DTO it is given in place and returns whether OK was
 * pressed.
 */
public class TodoHelper {
	
	/**
	 * WV-Dialog öffnen
	 * @return null falls keine WV eingegeben wurde
	 */
	public static WvDTO GetNewWv(final IObjectInfo akte)
	{
		// The DTO is created only after OK, so cancelling creates nothing and the caller gets
		// null.
		WvDialog dialog = new WvDialog();

		dialog.SetNoLink();
		dialog.SetBrowse(akte);

		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			WvDTO wv_dto = WvDTOHelper.CreateDTO(); 
			// akte may be null. The DTO then keeps whatever m_browse_uid CreateDTO gave it.
			if(akte != null)
				wv_dto.m_browse_uid = akte.GetZenlatroUID();
			
			// Runs after the link is set, so any value the dialog writes to m_browse_uid replaces
			// it.
			dialog.ReadWvDTO(wv_dto);
			return wv_dto;
		}
		else
			return null;
	}
	
	/**
	 * Dialog anzeigen zum bearbeiten des dto
	 * @param dto
	 * @return true: Dialog Ok
	 */
	public static boolean EditDto(final ObjectDTO dto)
	{
		// Dispatches on the runtime type. A null or unlisted DTO type returns false without
		// opening a dialog.
		if(dto instanceof WvDTO)
			return OnWVEdit((WvDTO)dto);
		else if(dto instanceof TerminDTO)
			return OnTerminEdit((TerminDTO)dto);
		else if(dto instanceof FristDTO)
			return OnFristEdit((FristDTO)dto);
		else if(dto instanceof VermerkDTO)
			return OnVermerkEdit((VermerkDTO)dto);
		else if(dto instanceof AufgabeDTO)
			return OnAufgabeEdit((AufgabeDTO)dto);
		else if(dto instanceof TefaxDTO)
			return OnTefaxEdit((TefaxDTO)dto);
		else if(dto instanceof BankverbindungDTO)
			return OnBankverbindungEdit((BankverbindungDTO)dto);
		else if(dto instanceof EmailDTO)
			return OnEmailEdit((EmailDTO)dto);
		else
			return false;
	}
	
	/**
	 * WV-Dialog öffnen
	 * @param dto
	 */
	private static boolean OnWVEdit(final WvDTO dto)
	{
		WvDialog dialog = new WvDialog();

		dialog.SetNoLink();
		// The linked object is looked up from the stored UID, so the dialog shows the object the
		// DTO already refers to.
		dialog.SetBrowse(ObjectInfoHelper.GetObject(dto.m_browse_uid));
		dialog.SetWvDTO(dto);
		
		// On cancel the DTO stays unchanged; only OK copies the dialog values back into it.
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			dialog.ReadWvDTO(dto);
			return true;
		}
		else
			return false;
	}
	


	/**
	 * Aufgabendialog öffnen
	 * @param dto
	 */
	private static boolean OnAufgabeEdit(final AufgabeDTO dto)
	{
		AufgabeDialog dialog = new AufgabeDialog();

		dialog.SetNoLink();
		dialog.SetBrowse(ObjectInfoHelper.GetObject(dto.m_browse_uid));
		dialog.SetAufgabeDto(dto);
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			dialog.ReadAufgabeDTO(dto);
			return true;
		}
		else
			return false;
	}
	


	/**
	 * Vermerkdialog öffnen
	 * @param dto
	 * @return true: Dialog OK
	 */
	private static boolean OnVermerkEdit(VermerkDTO dto)
	{
		VermerkDialog dialog = new VermerkDialog();

		dialog.SetNoLink();
		dialog.SetBrowse(ObjectInfoHelper.GetObject(dto.m_browse_uid));
		dialog.SetVermerkDTO(dto);
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			dialog.ReadVermerkDTO(dto);
			return true;
		}
		else
			return false;
	}
	


	/**
	 * FristDialog öffnen
	 * @param dto
	 */
	private static boolean OnFristEdit(FristDTO dto)
	{
		FristDialog dialog = new FristDialog();

		dialog.SetNoLink();
		dialog.SetBrowse(ObjectInfoHelper.GetObject(dto.m_browse_uid));
		dialog.SetNeuFristDTO(dto);
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			dialog.ReadFristDTO(dto);
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Termindialog öffnen und Termin zurückgeben falls einer eingegeben wurde
	 * @param akte
	 * @return null wenn kein Termin eingegeben wurde
	 */
	public static TerminDTO GetNewTermin(final IObjectInfo akte)
	{
		TerminDialog  dialog = new TerminDialog();
		
		dialog.SetNoLink();
		dialog.SetBrowseInfo(akte);
		// For a new Termin the same object is set both as the browse link and as Akte or Person.
		dialog.SetAkteOderPerson(akte);
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			TerminDTO termin_dto = TerminDTOHelper.CreateDTO();
			if(akte != null)
				termin_dto.m_browse_uid = akte.GetZenlatroUID();
			
			dialog.ReadTerminDTO(termin_dto);
			
			return termin_dto;
		}
		else
			return null;
	}

	/**
	 * Termindialog zum Bearbeiten öffnen
	 * @param dto
	 * @return true: Dialog OK
	 */
	private static boolean OnTerminEdit(TerminDTO dto)
	{
		TerminDialog dialog = new TerminDialog();

		dialog.SetNoLink();
		// Termin dialogs take the link through SetBrowseInfo, not SetBrowse.
		dialog.SetBrowseInfo(ObjectInfoHelper.GetObject(dto.m_browse_uid));
		dialog.SetTerminDTO(dto);
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			dialog.ReadTerminDTO(dto);
			return true;
		}
		else
			return false;
	}

	/**
	 * Dialog zum Bearbeiten eines Faxeintrages öffnen
	 * @param fax_dto
	 * @return true: Dialog mit OK beendet
	 */
	private static boolean OnTefaxEdit(TefaxDTO fax_dto)
	{
		TefaxDialog dialog = new TefaxDialog();

		// Tefax, Bankverbindung and Email dialogs get no browse link and edit only the DTO's own
		// fields.
		dialog.SetTefax(fax_dto);
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			dialog.ReadDto(fax_dto);
			return true;
		}
		else
			return false;
	}

	/**
	 * Bankverbindungsdialog bearbeiten
	 * @param dto
	 * @return true: Dialog OK
	 */
	private static boolean OnBankverbindungEdit(BankverbindungDTO dto)
	{
		BankverbindungDialog dialog = new BankverbindungDialog();

		dialog.SetBank(dto);
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			dialog.ReadBank(dto);
			return true;
		}
		else
			return false;
	}
	
	/**
	 * EmailDialog zum Bearbeiten öffnen
	 * @param dto
	 * @return true: ok
	 */
	private static boolean OnEmailEdit(EmailDTO dto)
	{
		EmailDialog dialog = new EmailDialog();

		dialog.SetEmail(dto);
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			dialog.ReadEmail(dto);
			return true;
		}
		else
			return false;
	}
	
	
	/**
	 * Aufgabendialog öffnen und zurückgeben
	 * @param akte
	 * @return null falls keine Aufgabe eingetragen wurde.
	 */
	public static AufgabeDTO GetNewAufgabe(final IObjectInfo akte)
	{
		AufgabeDialog dialog = new AufgabeDialog();

		dialog.SetNoLink();
		dialog.SetBrowse(akte);

		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			AufgabeDTO aufgabe_dto = AufgabeDTOHelper.CreateDTO();
			if(akte != null)
				aufgabe_dto.m_browse_uid = akte.GetZenlatroUID();
			
			dialog.ReadAufgabeDTO(aufgabe_dto);
			
			return aufgabe_dto;
		}
		else
			return null;
	}
	

	/**
	 * Neuen Frist Dialog öffnen 
	 * Falls ok wurde der Fristdialog mit Daten zurückgegeben
	 * @param akte
	 * @return null falls keine Frist eingegeben wurde.
	 */
	public static FristDTO GetNewFrist(final  IObjectInfo akte)
	{
		FristDialog dialog = new FristDialog();

		dialog.SetNoLink();
		dialog.SetFristNeu();
		dialog.SetBrowse(akte);
		
		// With an Akte, its value read under key 9607 is preset as Bearbeiter. Without one,
		// nothing is preset.
		if(akte != null)
			dialog.SetBearbeiter(akte.GetDatenObject(9607));
		

		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			FristDTO frist_dto = FristDTOHelper.CreateDTO();
			if(akte != null)
				frist_dto.m_browse_uid = akte.GetZenlatroUID();
			
			dialog.ReadFristDTO(frist_dto);
			
			return frist_dto;
		}
		else
			return null;
	}
	


	/**
	 * Vermerk Dialog öffnen und neuen Vermerk zurückgeben
	 * @param akte
	 * @return null falls kein neuer Vermerk eingegeben wurde
	 */
	public static VermerkDTO GetNeuenVermerk(final IObjectInfo akte)
	{
		VermerkDialog dialog = new VermerkDialog();

		dialog.SetNoLink();
		dialog.SetBrowse(akte);

		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			VermerkDTO vermerk_dto = VermerkDTOHelper.CreateDTO();
			if(akte != null)
				vermerk_dto.m_browse_uid = akte.GetZenlatroUID();
			
			dialog.ReadVermerkDTO(vermerk_dto);
			
			return vermerk_dto;
		}
		else
			return null;
	}
	
	public static BankverbindungDTO GetNewBankverbindung(IObjectInfo person)
	{
		BankverbindungDialog dialog = new BankverbindungDialog();
		
		dialog.SetPerson(person);
		dialog.SetContentNew();
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			BankverbindungDTO bankverbindung_dto = BankverbindungDTOHelper.CreateDTO();
			// person is not null-checked here, unlike akte in the Akte-based methods. The UID
			// comes from ObjectInfoHelper.
			bankverbindung_dto.m_person_uid = ObjectInfoHelper.GetZenlatroUID(person);
			
			dialog.ReadBank(bankverbindung_dto);
			
			return bankverbindung_dto;
		}
		else
			return null;
		
	}
	
	/**
	 * Erstellt einen Neuen Emaildialog und zeichnet diesen
	 * falls dialog ok , wird ein neues dto zurückgegeben
	 * @param person
	 * @return null falls nicht ok
	 */
	public static EmailDTO GetNewEmail(IObjectInfo person)
	{
		EmailDialog dialog = new EmailDialog();
		
		// The dialog opens without the person; person is used only to link the resulting DTO.
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			EmailDTO bankverbindung_dto = EMailDTOHelper.CreateDTO();
			bankverbindung_dto.m_person_uid = ObjectInfoHelper.GetZenlatroUID(person);
			
			dialog.ReadEmail(bankverbindung_dto);
			
			return bankverbindung_dto;
		}
		else
			return null;
		
	}
	
	/**
	 * Erstellt einen Neuen Faxdialog und zeichnet diesen
	 * falls dialog ok , wird ein neues dto zurückgegeben
	 * @param person
	 * @return null falls nicht ok
	 */
	public static TefaxDTO GetNewFax(IObjectInfo person)
	{
		TefaxDialog dialog = new TefaxDialog();
		
		dialog.SetTelefax();
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			// The factory must match the dialog mode: SetTelefax pairs with CreateFax here, and
			// SetTelefon pairs with CreateTelefon in GetNewTelefon.
			TefaxDTO telefon_dto = TefaxDTOHelper.CreateFax();
			telefon_dto.m_person_uid = ObjectInfoHelper.GetZenlatroUID(person);
			
			dialog.ReadDto(telefon_dto);
			
			return telefon_dto;
		}
		else
			return null;
		
	}
	
	/**
	 * Erstellt einen Neuen Telefondialog und zeichnet diesen
	 * falls dialog ok , wird ein neues dto zurückgegeben
	 * @param person
	 * @return null falls nicht ok
	 */
	public static TefaxDTO GetNewTelefon(IObjectInfo person)
	{
		TefaxDialog dialog = new TefaxDialog();
		
		dialog.SetTelefon();
		
		if(dialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			TefaxDTO telefon_dto = TefaxDTOHelper.CreateTelefon();
			telefon_dto.m_person_uid = ObjectInfoHelper.GetZenlatroUID(person);
			
			dialog.ReadDto(telefon_dto);
			
			return telefon_dto;
		}
		else
			return null;
		
	}
}
