/*
 * Wizard page where the user names and classifies a mail item (letter, fax, e-mail, beA or EDA
 * item) and assigns it to a case file. SetPoststückInfo loads the item and SetAkteInfo loads the
 * case. Both fill the combos, then call OnZuordnungChanged to suggest a document type and
 * OnCheckDokBezeichnung to suggest a name. The type suggestion stays inactive until both
 * m_poststück and m_akte are set. GetDocInfo writes the choices into a document object and adds
 * any chosen folders to the case. For e-mail items, CanNext may ask whether the sender's address
 * should be stored on the chosen person, and the answer is read through GetMailÜbernehmenAddresse.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.dialogbase.TextEingabeDialog;
import de.zenlatro.gui.fenster.PersonOeffnenDialog;
import de.zenlatro.gui.helper.PostInputHelper;
import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.helper.FarbCodeHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.FarbCodeParam;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.jpa.verwaltung.DocumentVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.helper.EigeneOrdnerHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class PoststueckNamePage extends Ui_PoststueckNamePage
{
	/**
	 * Negative flags tag the placeholder entries in the sender and folder combos. GetDocInfo and
	 * GetAbsender compare the current flag against them, so no sender or folder is written when a
	 * placeholder is selected.
	 */
	private static final long FLAG_KEIN_ABSENDER = -123;
	private static final long FLAG_KEIN_ORDNER = -234;
	/**
	 * Hint shown in the dialog of OnOrdnerNeu.
	 */
	private static final String HINWEIS_NEUER_ORDNER = "<html><span style=\"color:#666666;font-size:0.9em;\">"+
			"Ein neuer Ordner wird nur bei Übernahme des Dokuments in der Akte angelegt.</span></html>";
	
	XDatumControl m_zustelldatum = new XDatumControl(fm_ZustelldatumCombo);
	XDatumControl m_dokumentdatum = new XDatumControl(fm_DocdatumCombo);
	ComboControl m_absenderCombo = new ComboControl(fm_AbsenderCombo);
	ComboControl m_empfängerCombo = new ComboControl(fm_EmpfaengerCombo);
	ComboControl m_doctypeCombo = new ComboControl(fm_DoctypCombo);
	ComboControl m_farbCombo = new ComboControl(fm_FarbStatusCombo);
	ComboControl m_ordnerCombo = new ComboControl(fm_OrdnerCombo);
	TextEditControl m_docnameEdit = new TextEditControl(fm_DocnameEdit);
	ButtonControl m_personNeuButton = new ButtonControl(fm_PersonNeuButton);
	ButtonControl m_ordnerNeuButton = new ButtonControl(fm_OrdnerNeuButton);	
	CheckBoxControl m_doc_autoname_check = new CheckBoxControl(fm_DokAutonameCheck);
	
	/**
	 * Stays null until SetAkteInfo, and OnZuordnungChanged does nothing while it is null.
	 */
	private IObjectInfo m_akte = null;
	private PoststueckInfo m_poststück = null;
	/**
	 * Reset on each SetPoststückInfo and filled only for e-mail items.
	 */
	private IObjectInfo m_mail_absender = null;
	private String m_mail_addresse = "";
	/**
	 * Empty means no address to store. It holds m_mail_addresse only after the user confirms the
	 * dialog in CheckMailZuordnung.
	 */
	private String m_mail_übernehmen_addresse = "";

	/**
	 * Name taken from the item when it was loaded. OnCheckDokBezeichnung restores it when
	 * automatic naming is off.
	 */
	private String m_poststück_filename = "";
	/**
	 * The date pickers supply only the date. GetDocDatum and GetZustellDatum copy the time of day
	 * from m_docdatum_time.
	 */
	private MyCalendar m_zustelldatum_time = MyCalendar.currentDateTime();
	private MyCalendar m_docdatum_time = MyCalendar.currentDateTime();
	
	public PoststueckNamePage()
	{
		InitPage();
	}
	
	private void InitPage()
	{
		// 22602 is also the item-text key CheckMailZuordnung uses to read the person's name.
		m_absenderCombo.SetTextFlag(22602);

		// Handlers are connected by method name as a string, so renaming any On… method must be
		// mirrored in these calls.
		m_personNeuButton.ConnectClicked(this, "OnPersonNeu()");
		m_ordnerNeuButton.ConnectClicked(this, "OnOrdnerNeu()");

		KanzleiDaten.FillAlleBearbeiter(m_empfängerCombo);
		DocumentVerwaltung.FillDocTypeCombo(m_doctypeCombo);
		m_doctypeCombo.Sort();
		
		m_docnameEdit.ConnectTextEdited(this, "OnPageChanged()");

		// A sender change runs both the type suggestion and the name suggestion.
		m_absenderCombo.ConnectActivated(this, "OnZuordnungChanged()");
		m_absenderCombo.ConnectActivated(this, "OnCheckDokBezeichnung()");
		m_doctypeCombo.ConnectActivated(this, "OnCheckDokBezeichnung()");
		m_dokumentdatum.ConnectDatumChanged(this, "OnCheckDokBezeichnung()");

		// Automatic naming is on unless the config key reads exactly "NEIN".
		m_doc_autoname_check.SetChecked(!LocalConfig.GetKey("POSTIMPORT_AUTONAME").equals("NEIN"));
		m_doc_autoname_check.ConnectChecked(this, "OnAutonameChecked()");
		
		InitFarbcodeCombo();
	}
	
	/**
	 * Adds one entry per colour code, with the code as its flag, and limits the combo to 11. It
	 * then gives the flag-0 entry a grey "no mark" text and icon, matching the list renderer,
	 * which draws no mark for status 0.
	 */
	public void InitFarbcodeCombo()
	{
		List<FarbCodeParam.FarbCode> farbcode_list = FarbCodeHelper.GetFarbCodeList();
		
		m_farbCombo.Clear();
		
		for(FarbCodeParam.FarbCode farbCode : farbcode_list)
		{
			m_farbCombo.AppendFlag(farbCode.GetFarbCode(), farbCode.GetText(), DocumentVerwaltungCore.GetFarbIcon(farbCode.GetFarbCode()).SetPresentationSize(SwingSizeHelper.PI_16));
		}

		m_farbCombo.SetLength(11);

		m_farbCombo.SetTextForFlag(0L, "<html><span style=\"color:#777777;\"><i>- Keine Markierung -</i></span></html>",
				DocumentVerwaltungCore.GetFarbIcon(-12).SetPresentationSize(SwingSizeHelper.PI_16));
	}	
	
	/**
	 * Order matters: the mail fields are reset, the name-edit modified state is cleared so
	 * SetPoststückFileName may overwrite the name, then dates and sender are set, and only then
	 * are type and name derived.
	 */
	public void SetPoststückInfo(PoststueckInfo poststück)
	{
		m_mail_absender = null;
		m_mail_addresse = "";

		m_poststück = poststück;

		// auf false setzen damit SetPoststückFileName() den Text setzen kann
		m_docnameEdit.SetModified(false);
		
		SetPoststückFileName(poststück);
		
		// An e-mail's delivery date is its receipt date, and other items get today.
		m_zustelldatum.SetDate(poststück.IsMail() ? new MyCalendar(poststück.GetEingangsDatum()) : MyCalendar.currentDate());
		m_zustelldatum_time.SetDate(MyCalendar.currentDate());
		// Dokumentdatum wird auf das Eingangsdatum gesetzt
		m_dokumentdatum.SetDate(poststück.GetEingangsDatum());
		m_docdatum_time.SetDate(poststück.GetEingangsDatum());		
		
		if (poststück.IsMail())
		{
			m_mail_absender = PostInputHelper.GetPerson(poststück);
			m_mail_addresse = poststück.GetPosteingang().GetDatenText(16419);

			m_absenderCombo.SetCurrentFlag(FLAG_KEIN_ABSENDER);
			m_absenderCombo.SetCurrentObject(m_mail_absender);
			m_mail_übernehmen_addresse = "";
		}
		else
		{
			// For non-mail items the looked-up person is selected and added to the combo if it is
			// missing.
			IObjectInfo absender = PostInputHelper.GetPerson(poststück);
			m_absenderCombo.SetCurrentObjectOrAddObject(absender);
		}
		
		OnZuordnungChanged(); // wählt ggf. Dokumententyp aus
		
		OnCheckDokBezeichnung(); // setzt den Docnamen
	}

	/**
	 * Only letters lose the file suffix; beA and all other items keep the full designation.
	 */
	public void SetPoststückFileName(PoststueckInfo poststückinfo)
	{
		if (poststückinfo.IsBea()) 
		{
			m_docnameEdit.SetText(poststückinfo.GetBezeichnung());
		}
		else if (poststückinfo.IsBrief())
		{
			m_docnameEdit.SetText(FileHelper.GetNameOhneSuffix(poststückinfo.GetBezeichnung()));
		}
		else
		{
			m_docnameEdit.SetText(poststückinfo.GetBezeichnung());			
		}

		if (poststückinfo.IsMail())
		{
			m_absenderCombo.SetCurrentFlag(FLAG_KEIN_ABSENDER);
		}
		
		// Stored as the original name that OnCheckDokBezeichnung falls back to.
		m_poststück_filename = m_docnameEdit.GetText();
	}
	
	/**
	 * Suggests a type flag by item kind: e-mail 120, EDA 130, anything else 109. For letters and
	 * faxes the case is asked with key 9750 and the current sender, and a reply of 0 falls back to
	 * 101. It does nothing once the user has changed the type.
	 */
	public void OnZuordnungChanged()
	{
		if (m_doctypeCombo.IsModified()) return; 		// nix tun wenn user den Typ bereits selbst geändert hat
		if (m_poststück == null) return;
		if (m_akte == null) return;
		
		if (m_poststück.IsMail())
		{
			m_doctypeCombo.SetCurrentFlag(120L);
			m_mail_übernehmen_addresse = ""; // muss neu ermittelt werden
		}
		else if (m_poststück.IsBrief() || m_poststück.IsFax())
		{			
			IObjectInfo absender_info = m_absenderCombo.GetCurrentObject();
			DataInfo indata = new DataInfo(absender_info);
			DataInfo outdata = m_akte.GetDataInfo(9750, indata);
			
			int vorschlag_doc_typ = outdata.GetInt();
			if (vorschlag_doc_typ == 0) m_doctypeCombo.SetCurrentFlag(101L);
			else m_doctypeCombo.SetCurrentFlag(vorschlag_doc_typ);
		}
		else if (m_poststück.IsEDA())
		{
			m_doctypeCombo.SetCurrentFlag(130L);
		}
		else // andere Typen
		{
			m_doctypeCombo.SetCurrentFlag(109L);
		}
	}
	
	/**
	 * m_akte is assigned first so the OnZuordnungChanged call below gets past its null guard.
	 */
	public void SetAkteInfo(IObjectInfo akteinfo)
	{
		m_akte = akteinfo;
		
		// The selection is captured before Clear discards it.
		IObjectInfo alte_auswahlinfo = m_absenderCombo.GetCurrentObject();
		m_absenderCombo.Clear();

		// The placeholder is appended first, so it sits above the case's people.
		m_absenderCombo.AppendFlag(FLAG_KEIN_ABSENDER, "Kein Absender");

		List<IObjectInfo> alle_beteiligten_personen_und_gerichte_list = m_akte.GetObjectInfoList(9749);
		m_absenderCombo.AppendObjectList(alle_beteiligten_personen_und_gerichte_list);
		
		// vorherige Auswahl wiederherstellen
		m_absenderCombo.SetCurrentObject(alte_auswahlinfo);

		// setzt den Recipient-Combo auf den Hauptbearbeiter-Eintrag der Akte 
		IObjectInfo hauptbearbeiterinfo = akteinfo.GetDatenObject(9607);
		m_empfängerCombo.SetCurrentObject(hauptbearbeiterinfo);
		
		OnZuordnungChanged(); // wählt ggf. Dokumententyp aus
		OnCheckDokBezeichnung();

		SetUnterordnerCombo(akteinfo);
	}
	
	/**
	 * The combo is rebuilt as read-only with a "no folder" placeholder. Each case folder then gets
	 * flag 0, with its raw name as data; names containing '#' are shown in the helper's display
	 * form.
	 */
	public void SetUnterordnerCombo(IObjectInfo akteinfo)
	{
		m_ordnerCombo.Clear();
		m_ordnerCombo.SetEditable(false);
		m_ordnerCombo.AppendFlag(FLAG_KEIN_ORDNER, "<html><span style=\"color:#777777;\"><i>- Kein Ordner -</i></span></html>");
		
		List<String> akten_ordner_list = new LinkedList<String>(akteinfo.GetDatenStringList(9763));
		
		Iterator<String> ordner_it = akten_ordner_list.iterator();
		
		while (ordner_it.hasNext()) 
		{
			String ordner_raw_name = ordner_it.next();
			String ordner_show_name = ordner_raw_name;
			
			if (ordner_raw_name.contains("#"))
			{
				ordner_show_name = EigeneOrdnerHelper.GetShowName(ordner_raw_name);
			}

			m_ordnerCombo.AppendFlag(0L, ordner_show_name, ordner_raw_name);
		}
	}	
	
	/**
	 * Besides filling docinfo, this adds each folder the helper derives from the chosen folder
	 * text to m_akte with key 9169. Calling it therefore changes the case, and it needs m_akte set
	 * whenever a folder is selected.
	 */
	public void GetDocInfo(IObjectInfo docinfo) throws Exception
	{
		docinfo.SetDaten(19329, m_empfängerCombo.GetCurrentObject());		
		docinfo.SetDaten(19315, (int) m_doctypeCombo.GetCurrentFlag());		
		docinfo.SetDaten(19309, m_docnameEdit.GetText().trim());		
		
		docinfo.SetDaten(19357, GetZustellDatum()); // kommt gesetzt über GetZustellDatum()

		// With the placeholder selected, no sender is written at all.
		if (m_absenderCombo.GetCurrentFlag() != FLAG_KEIN_ABSENDER)
		{
			IObjectInfo person_info = m_absenderCombo.GetCurrentObject();
			docinfo.SetDaten(19371, person_info);
		}
		
		// kommt gesetzt über GetDocDatum()
		docinfo.SetDaten(19322, GetDocDatum());
		docinfo.SetDaten(19388, m_farbCombo.GetCurrentFlag());
		
		// A blank folder text is skipped, the same as the placeholder.
		if (m_ordnerCombo.GetCurrentFlag() != FLAG_KEIN_ORDNER)
		{
			String ordner_text = m_ordnerCombo.GetCurrentFlagText().trim();
			
			// wenn ein User den Knopp drückt und keinen Eintrag macht ...
			if (!ordner_text.isEmpty())
			{
				docinfo.SetDaten(19376,  ordner_text);
								
				List<String> ordner_list = EigeneOrdnerHelper.GetOrdnerList(ordner_text);
				
				// die Ordner werden in der Akte eingetragen
				for (String ordner : ordner_list) 
				{
					m_akte.SetDaten(9169, ordner);
				}
			}
		}
	}
	
	/**
	 * Date from the picker, time from m_docdatum_time.
	 */
	private Date GetDocDatum()
	{
		MyCalendar docdatum = m_dokumentdatum.GetMyDate();
		
		docdatum.CopyZeit(m_docdatum_time);
		
		return docdatum.GetDate();
	}
	
	/**
	 * Never blocks the step; it only runs the address check, which may show a dialog.
	 */
	@Override
	public boolean CanNext()
	{
		CheckMailZuordnung();
		return true;
	}
	
	/**
	 * Button1 of this message is "Übernehmen", which CheckMailZuordnung treats as consent.
	 */
	protected static MessageInfo me_adresse_übernehmen(String addresse, String name)
	{
		String hinweis = StringHelper.Format("<p>Möchten Sie die E-Mail-Adresse</p>"+
				"<p style=\"color:#456ba1;font-weight:bold;margin-top:px; margin-bottom:5px;\">%s</p> "+
				"<p>der Person</br> <span style=\"color:#456ba1;font-weight:bold;\">%s</span> "+
				"zuordnen?</p>", addresse, name);

		return new MessageInfo("E-Mail-Adresse übernehmen", hinweis, "Übernehmen", "Nicht übernehmen", Modus.Frage);
	}	
	
	private void CheckMailZuordnung()
	{
		if (m_poststück == null) return;
		if (!m_poststück.IsMail()) return;

		if (m_absenderCombo.GetCurrentFlag() == FLAG_KEIN_ABSENDER) 
		{
			m_mail_übernehmen_addresse = "";
			return;
		}
		
		IObjectInfo absender = m_absenderCombo.GetCurrentInfo();

		if ((absender == null) || !absender.IsPerson()) 
		{
			m_mail_übernehmen_addresse = "";
			return;
		}
		
		String address_part = StringHelper.GetMailAdressPart(m_mail_addresse).toLowerCase();
		List<IObjectInfo> mail_address_list = absender.GetObjectInfoList(1155);
		
		for (IObjectInfo mail_address : mail_address_list) 
		{
			String adress = mail_address.GetDatenText(6402).toLowerCase();
			
			// On a match it returns without touching m_mail_übernehmen_addresse.
			if (address_part.equals(adress)) return;
		}
		
		String anwender_name = absender.GetItemText(22602);
		
		// Any answer other than Button1 clears the pending address.
		if (SwingMessageDialog.Do(me_adresse_übernehmen(m_mail_addresse, anwender_name)) == Ergebnis.Button1)
		{
			m_mail_übernehmen_addresse = m_mail_addresse;
		}
		else m_mail_übernehmen_addresse = "";
	}
	
	public String GetMailAddresse()
	{
		return m_mail_addresse;
	}

	public String GetMailÜbernehmenAddresse()
	{
		return m_mail_übernehmen_addresse;
	}
	
	/**
	 * The time of day also comes from m_docdatum_time.
	 */
	public Date GetZustellDatum()
	{
		MyCalendar zustelldatum = m_zustelldatum.GetMyDate();
		
		zustelldatum.CopyZeit(m_docdatum_time);
		
		return zustelldatum.GetDate();
	}
	
	/**
	 * Nothing happens when the dialog returns null. A chosen person is appended only if the combo
	 * lacks it, then selected.
	 */
	public void OnPersonNeu()
	{
		IObjectInfo personinfo = PersonOeffnenDialog.GetPerson();
		
		if (personinfo != null)
		{
			if (!m_absenderCombo.ContainsObject(personinfo)) m_absenderCombo.AppendObject(personinfo);
			
			m_absenderCombo.SetCurrentObject(personinfo);
		}		
	}
	
	/**
	 * An empty input adds nothing. A new folder gets flag 0 and a generated raw name, and it
	 * reaches the case only when GetDocInfo runs.
	 */
	public void OnOrdnerNeu()
	{
		String neuer_ordner_name = TextEingabeDialog.GetEingabe("Neuen Ordner hinzufügen", HINWEIS_NEUER_ORDNER, "Ordnername", "");
		
		// user nimmt nix?
		if (!neuer_ordner_name.isEmpty())
		{
			// internen Rohnamen erzeugen
			String raw_name = EigeneOrdnerHelper.GetRawName(neuer_ordner_name);
			
			m_ordnerCombo.AppendFlag(0L, neuer_ordner_name, raw_name);
			m_ordnerCombo.SetCurrentItemText(neuer_ordner_name);
		}
	}

	/**
	 * The only check that stops the step is a blank name after trimming.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		if (m_docnameEdit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_docnameEdit.GetComponent(), 
					"Bitte geben Sie einen Namen für das Poststück ein");
		}
	}

	@Override
	public String GetTitel()
	{
		return "Bezeichnung für das Poststück";
	}
	
	/**
	 * Resets the type's modified state so the type is suggested again. Unless the user has changed
	 * the sender, it picks a default by kind. Letters and faxes take the person (21201) of the
	 * opponent participation 9628, or of 9627 if there is none. EDA items take 19834 from object
	 * 9621, adding it if missing. E-mails take the mail person or the placeholder. Type and name
	 * are then recomputed.
	 */
	@Override
	public void OnPageActivate()
	{
		super.OnPageActivate();

		m_zustelldatum.SetFocus();
		m_personNeuButton.SetFocusable(false);
		m_doctypeCombo.SetModified(false); // falls mal für das nächste Poststeck verwendet

		if ((m_poststück != null) && (m_akte != null) && !m_absenderCombo.IsModified())
		{
			if (m_poststück.IsBrief() || m_poststück.IsFax())
			{
				IObjectInfo gegner_beteiligung_nfo = m_akte.GetDatenObject(9628);
				IObjectInfo mandant_beteiligung_info = m_akte.GetDatenObject(9627);
				
				// sollte es einen Gegner geben so wird nur der direkt gesetzt.
				// nur falls kein gegner existiert wird der erste Mandant zum Absender
				if (gegner_beteiligung_nfo != null)
				{					
					m_absenderCombo.SetCurrentObject(gegner_beteiligung_nfo.GetDatenObject(21201));
				}
				else if (mandant_beteiligung_info != null)
				{
					m_absenderCombo.SetCurrentObject(mandant_beteiligung_info.GetDatenObject(21201));						
				}
			}
			else if (m_poststück.IsEDA())
			{
				IObjectInfo mahnverfahren = m_akte.GetDatenObject(9621);
				if (mahnverfahren != null) m_absenderCombo.SetCurrentObjectOrAddObject(mahnverfahren.GetDatenObject(19834));
			}
			else if (m_poststück.IsMail())
			{
				if (m_mail_absender == null) m_absenderCombo.SetCurrentFlag(FLAG_KEIN_ABSENDER);
				else m_absenderCombo.SetCurrentObject(m_mail_absender);
			}

			OnZuordnungChanged();
			OnCheckDokBezeichnung();
		}	
	}
	
	/**
	 * Stores the choice as "JA" or "NEIN" in local config, which OnCheckDokBezeichnung reads again
	 * on each call.
	 */
	public void OnAutonameChecked()
	{
		String ja_nein = m_doc_autoname_check.IsChecked() ? "JA" : "NEIN";
		
		LocalConfig.SetText("POSTIMPORT_AUTONAME", ja_nein);
		
		OnCheckDokBezeichnung();
	}
	
	/**
	 * A name the user typed is kept unless it is blank. With automatic naming off, an unedited or
	 * blank name is reset to the original file name. With it on, a name is proposed from the item,
	 * the type flag and text, the document date, and the sender's text, which stays empty unless a
	 * real object is selected. OnPageChanged then refreshes the page state.
	 */
	public void OnCheckDokBezeichnung()
	{
		if (m_poststück == null) return;
		
		if ("NEIN".equals(LocalConfig.GetKey("POSTIMPORT_AUTONAME")))
		{
			// auf ursprungsnamen des dokuments zurücksetzten wenn der text leer ist
			// oder der Text nicht manuell bearbeitet wurde
			if (!m_docnameEdit.IsModified() || m_docnameEdit.GetText().trim().isEmpty())
			{
				m_docnameEdit.SetText(m_poststück_filename);
			}
			
			return;
		}
		
		if (!m_docnameEdit.IsModified() || m_docnameEdit.GetText().trim().isEmpty())
		{
			String absender = "";
			
			if (m_absenderCombo.IsCurrentObject())
			{
				absender = m_absenderCombo.GetCurrentItemText();
			}

			int doctype = (int) m_doctypeCombo.GetCurrentFlag();
			String doctype_name = m_doctypeCombo.GetCurrentItemText();

			m_docnameEdit.SetText(PostInputBezeichnungHelper.GetBezeichnungVorschlag(m_poststück, doctype, doctype_name, absender, m_dokumentdatum.GetDate()));
			
			OnPageChanged();
		}				
	}
	
	/**
	 * Returns null while the placeholder is selected.
	 */
	public IObjectInfo GetAbsender()
	{
		if (m_absenderCombo.GetCurrentFlag() != FLAG_KEIN_ABSENDER) 
		{
			return m_absenderCombo.GetCurrentInfo();
		}
		return null;
	}	
}
