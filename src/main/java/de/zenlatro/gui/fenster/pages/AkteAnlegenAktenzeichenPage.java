/*
 * A wizard page that collects the main editor, Aktenkreis, Rechnungskreis, Referat and file number
 * for a new Akte. After SetOrdner it collects only the editor and a category for a folder. The
 * first activation schedules OnInit on a timer. OnInit loads the Aktenkreise, may preselect the
 * logged-in editor, and calls OnAktenkreisChange. That picks the number style (free text or
 * number/year spinners) and fills in the next free number from KanzleiDaten.
 * CheckDoppelteAktenzeichen and GetNeueAkteAktenzeichen look up an existing Akte with the same
 * number. m_az_beibehalten records a choice to keep a duplicate until the number is edited again.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.LaenderInfo;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.control.AktenkreisControl;
import de.zenlatro.gui.control.RechnungskreisControl;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.ReferatHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class AkteAnlegenAktenzeichenPage extends Ui_AkteAnlegenAktenzeichenPage
{
	/**
	 * Builds the two-button warning for an edited number that is already in use. Button2 is
	 * "Beibehalten", which CheckDoppelteAktenzeichen treats as keeping the duplicate.
	 */
	static protected MessageInfo me_frage_doppelteAktenzeichen(String aktenzeichentext, String gleiche_akte_text)
	{
		String hinweis=String.format("<p>Das Aktenzeichen <font color=#2244bb>%s</font> wird bereits von der Akte '<font color=#2244bb>%s</font>' verwendet.</p><p> Möchten Sie das aktuelle Aktenzeichen <b>beibehalten</b> oder das <b>nächste freie</b> Aktenzeichen verwenden?</p>",aktenzeichentext,gleiche_akte_text);
		MessageInfo info= new MessageInfo("Neues Aktenzeichen",hinweis,"Nächste Freie","Beibehalten",Modus.Warnung);
		info.SetExtraSize(30);
		return (info);
	}
	/**
	 * A one-button notice used when the Akte is saved: a taken number is replaced by the next free
	 * one without asking.
	 */
	static protected MessageInfo me_hinweis_nächstesAktenzeichen(String aktenzeichentext, String gleiche_akte_text)
	{
		String hinweis=String.format("<p>Das Aktenzeichen <font color=#2244bb>%s</font> wird bereits von der Akte '<font color=#2244bb>%s</font>' verwendet.</p><p> Für diese Akte wird das nächste freie Aktenzeichen vergeben.</p>",aktenzeichentext,gleiche_akte_text);
		MessageInfo info= new MessageInfo("Neues Aktenzeichen",hinweis,"OK",Modus.Hinweis);
		info.SetExtraSize(30);
		return (info);
	}
	
	protected final String TEXT_AKTUELL="Aktuelles Aktenzeichen: ";
	protected final String TEXT_ANWENDER_AKTENZEICHEN_PAGE="AnwenderAktenzeichenPage";
	protected final String TEXT_ZENLATRO_AKTENZEICHEN_PAGE="ZenlatroAktenzeichenPage";
	
	protected static final String TEXT_KEIN_HAUPTBEARBEITER="noch keine Auswahl";
	/**
	 * Sentinel flag for the "noch keine Auswahl" placeholder entry. GetNextInfo blocks the wizard
	 * while the combo still shows it.
	 */
	private static final long FLAG_KEIN_HAUPTBEARBEITER=-123L;
	
	StackControl 			m_aktenzeichenStack=new StackControl(fm_AktenzeichenStack);
	
	AktenkreisControl		m_aktenkreisControl=new AktenkreisControl(fm_AktenkreisStack,fm_SingleAktenkreisLabel,fm_MultiAktenkreisCombo);
	RechnungskreisControl	m_rechnungskreisControl=new RechnungskreisControl(fm_RechnungskreisStack,fm_SingleRechnungskreisCombo,fm_MultiRechnungskeisCombo);
	LabelControl			m_aktenkreisLabel=new LabelControl(fm_AktenkreisLabel);
	LabelControl			m_rechnungskreisLabel=new LabelControl(fm_RechnungskreisLabel);
	/**
	 * A Referat change can change the suggested free-text number, so it is routed through
	 * OnReferatChanged.
	 */
	ComboControl			m_referatControl=new ComboControl(fm_ReferatCombo).ConnectActivated(()->OnReferatChanged());
	LabelControl			m_referatLabel=new LabelControl(fm_ReferatLabel);
	ComboControl 			m_rechtsschemaCombo=new ComboControl(fm_RechtsschemaCombo);
	ComboControl 			m_hauptbearbeiterCombo = new ComboControl(fm_HauptbearbeiterCombo);
	LabelControl			m_aktenzeichenLabel=new LabelControl(fm_AktenzeichenLabel);
	XIntegerSpinnerControl 	m_nummerSpin = new XIntegerSpinnerControl(fm_NummerSpin);
	XIntegerSpinnerControl 	m_jahrSpin = new XIntegerSpinnerControl(fm_JahrSpin);
	LabelControl			m_aktuellLabel=new LabelControl(fm_AktuellLabel);
	TextEditControl			m_anwenderaktenzeichenEdit=new TextEditControl(fm_AnwenderAktenzeichenEdit,300,300);
	CheckBoxControl 		m_aktenzeichen_weiter_check=new CheckBoxControl(fm_AktenzeichenWeiterCheck);
	
	String m_titel_text="Hauptbearbeiter, Aktenkreis und Aktenzeichen";
	/**
	 * Packed number from KanzleiDaten.GetNeuesAktenzeichen. The number and year spinners are
	 * filled from the parts KanzleiDaten splits out of it.
	 */
	protected long m_neues_aktenzeichen=0L;
	/**
	 * Set when the user chose to keep a duplicate number. OnAktenzeichenChange clears it on any
	 * edit, so a changed number is checked again.
	 */
	boolean m_az_beibehalten=false;
	/**
	 * Set by SetOrdner. Once true, Aktenkreis, number and duplicate handling are skipped
	 * throughout the page.
	 */
	boolean m_ordner=false;

	/**
	 * Copied from the Aktenkreis control in OnAktenkreisChange. It stays 0 until OnInit has run.
	 */
	private int m_aktenkreis_nummer=0;
	/**
	 * Stops OnInit from running twice and keeps CheckDoppelteAktenzeichen quiet before the page
	 * data has loaded.
	 */
	private boolean m_init=false;
	public static final String SlotOnHauptbearbeiterChanged="OnHauptbearbeiterChanged()";
	
//Konstruktor
	public AkteAnlegenAktenzeichenPage() 
	{
		m_aktenzeichenStack.AddComponent(fm_AnwenderAktenzeichenPage,TEXT_ANWENDER_AKTENZEICHEN_PAGE);
		m_aktenzeichenStack.AddComponent(fm_ZenlatroAktenzeichenPage,TEXT_ZENLATRO_AKTENZEICHEN_PAGE);
		
		m_nummerSpin.SetNoDecimalPoint();
		m_jahrSpin.SetNoDecimalPoint();
		// Number range is 0 to 99999 and year range is 1800 to 9999. GetAktenzeichen packs the two
		// values together.
		m_nummerSpin.SetRange(0, 99999);
		m_jahrSpin.SetRange(1800, 9999);
		
		KanzleiDaten.FillRechtsraumCombo(m_rechtsschemaCombo);
		// Preselects the legal system whose flag text matches the current country ISO code.
		m_rechtsschemaCombo.SetCurrentFlagText(LaenderInfo.GetCurrentLandISO());
		
		m_hauptbearbeiterCombo.SetTextFlag(17600);
		// The placeholder is added and selected before the real editors, so the page starts with
		// no editor chosen.
		m_hauptbearbeiterCombo.AppendFlag(FLAG_KEIN_HAUPTBEARBEITER,TEXT_KEIN_HAUPTBEARBEITER);
		m_hauptbearbeiterCombo.SetCurrentFlag(FLAG_KEIN_HAUPTBEARBEITER);
		
		List<IObjectInfo> anwenderinfo_list=Network.GetClientManager().GetAlleBearbeiter();
		
		m_hauptbearbeiterCombo.AppendObjectList(anwenderinfo_list);
		
	    m_rechnungskreisControl.SetRechnungskreisList(KanzleiDaten.GetRecnungskreisList(), false);

		
		m_hauptbearbeiterCombo.ConnectActivated(this,"OnHauptbearbeiterCombo()");
		
		// Edits in either spinner or in the text field all lead to OnAktenzeichenChange, which
		// drops the keep-duplicate choice.
		m_jahrSpin.ConnectChanged(this,"OnAktenzeichenChange()");
		m_nummerSpin.ConnectChanged(this,"OnAktenzeichenChange()");
		
		m_anwenderaktenzeichenEdit.ConnectTextEdited(this,"OnAktenzeichenChange()");

		m_aktenkreisControl.ConnectAktenkreisChanged(this, "OnAktenkreisChange()");
		
		// Continued numbering is checked by default; SetOrdner unchecks and hides it.
		m_aktenzeichen_weiter_check.SetChecked(true);
		KanzleiDaten.FillAktenReferate(m_referatControl);
		// A Referat is selected at once, so the free-text suggestion and the current-number label
		// always have one to work with.
		m_referatControl.SetFirstItem();
}


	
	
	@Override public void OnPageActivate()
	{
		super.OnPageActivate();
		// Only schedules the timer while uninitialised. OnInit checks m_init again itself, so
		// timers started by repeated activations before it fires do nothing extra.
		if(m_init==false)
		{
			new TimerControl(50,1).ConnectTimer(this,"OnInit()").Start();
		}
	}

	/**
	 * Switches the number editor to the style of the current Aktenkreis. It then overwrites the
	 * fields with the next free number, which discards any manual number.
	 */
	private void ReadAktenkreis()
	{
		if(m_ordner) return;
		
		if(KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer))
		{
			m_aktenzeichenStack.ShowPage(fm_AnwenderAktenzeichenPage);
		}
		else
		{
			m_aktenzeichenStack.ShowPage(fm_ZenlatroAktenzeichenPage);
		}

		ReadNextAktenzeichen();
		m_aktuellLabel.SetText(GetAktuellesAktenzeichen());
	}
	/**
	 * Fills both editor styles whatever is visible. So GetAktenzeichen also returns the suggested
	 * packed number for free-text Aktenkreise, and ReadAktenzeichen stores it.
	 */
	private void ReadNextAktenzeichen()
	{
		m_neues_aktenzeichen=KanzleiDaten.GetNeuesAktenzeichen(m_aktenkreis_nummer);

		m_anwenderaktenzeichenEdit.SetText(KanzleiDaten.GetNeuesAnwenderzeichen(m_aktenkreis_nummer));
		m_nummerSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenNummer(m_neues_aktenzeichen));
		m_jahrSpin.SetCurrentValue(KanzleiDaten.GetAktenzeichenJahr(m_neues_aktenzeichen));
	}
	private void OnReferatChanged()
	{
		// Only free-text numbering depends on the Referat.
		if(KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer)==false)
		{
			return;
		}
		// Text the user has typed is kept; only an untouched suggestion is replaced for the new
		// Referat.
		if(m_anwenderaktenzeichenEdit.IsModified()==false)
		{
			m_anwenderaktenzeichenEdit.SetText(KanzleiDaten.GetNeuesAnwenderzeichen(m_aktenkreis_nummer,GetReferatInfo()));
			m_aktuellLabel.SetText(GetAktuellesAktenzeichen());
		}
		
		
	}
	/**
	 * Applies a chosen editor's defaults. If the user has not touched the Aktenkreis and the
	 * editor's value differs, the Aktenkreis is switched and OnAktenkreisChange reloads the next
	 * free number. The Rechnungskreis follows the editor unless it was edited.
	 */
	public void OnHauptbearbeiterCombo()
	{
		IObjectInfo hauptbearbeiter_info=m_hauptbearbeiterCombo.GetCurrentObject();
		if(hauptbearbeiter_info!=null)
		{
			if(hauptbearbeiter_info.IsValid()){
				// After the first valid choice the placeholder is gone, so the combo cannot go
				// back to "no selection".
				m_hauptbearbeiterCombo.RemoveFlag(FLAG_KEIN_HAUPTBEARBEITER);
			}
			if(m_ordner==false)
			{
				if(m_aktenkreisControl.IsModified()==false)
				{
					int aktenkreis_nummer=m_aktenkreisControl.GetAktenkreisNummer();
					int bearbeiter_aktenkreis_nummer=hauptbearbeiter_info.GetDatenInt(16245);
					if(aktenkreis_nummer!=bearbeiter_aktenkreis_nummer)
					{
						m_aktenkreisControl.SetCurrentAktenkreisNummer(bearbeiter_aktenkreis_nummer);
						OnAktenkreisChange();
					}
				}
				
				if(m_rechnungskreisControl.IsModified()==false)
				{
				    int rechnungskreis_nummer=hauptbearbeiter_info.GetDatenInt(16246);
					m_rechnungskreisControl.SetCurrentRechnungskreisNummer(rechnungskreis_nummer);
				}
			}

			// Runs in folder mode too, so the wizard rechecks GetNextInfo after each editor
			// choice.
			OnPageChanged();
		}
	}
	
	private String GetAktuellesAktenzeichen()
	{
		if(KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer))
		{
			return KanzleiDaten.GetAktuellesAnwenderzeichen(m_aktenkreis_nummer, m_referatControl.GetCurrentObject());
		}
		else
		{
			return KanzleiDaten.GetAktenzeichenText(KanzleiDaten.GetAktuellesAktenzeichen(m_aktenkreis_nummer));
		}
	}
	
	/**
	 * Asks only after init, outside folder mode, if no keep choice is pending, and only for a
	 * number the user changed; suggested numbers are not questioned.
	 */
	public void CheckDoppelteAktenzeichen()
	{
		if(!m_init) return;
		if(m_az_beibehalten||m_ordner)return;

		IObjectInfo doppelte_akte=GetDoppeltesAktenzeichenAkte();

		if(IsAktenzeichenModified()&&(doppelte_akte!=null))
		{
			String akte_insachen=doppelte_akte.GetItemText(18436);
			
			// Any result other than Button2, including closing the dialog, reloads the next free
			// number.
			if(SwingMessageDialog.Do(me_frage_doppelteAktenzeichen(GetAktenzeichenText(),akte_insachen))!=Ergebnis.Button2)
			{
				ReadNextAktenzeichen();
			}
			else
			{
				m_az_beibehalten=true;
			}
		}
	}
	private boolean IsAktenzeichenModified()
	{
		return(m_nummerSpin.IsModified()||m_jahrSpin.IsModified()||m_anwenderaktenzeichenEdit.IsModified());
	}
	/**
	 * Looks up in two stages. For free-text numbering it first searches by the trimmed text. If
	 * that finds nothing, or numbering is numeric, it queries the packed number as a one-value
	 * range. That range is limited to the current Aktenkreis only when more than one Aktenkreis
	 * exists. The first match is returned.
	 */
	public IObjectInfo GetDoppeltesAktenzeichenAkte()
	{
		List<IObjectInfo> akte_list=new LinkedList<IObjectInfo>();
		
		if(KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer))
		{
			String aktenzeichen=GetAnwenderAktenzeichen();
			
			AkteQueryInfo akte_query_info=new AkteQueryInfo();
			akte_query_info.SetNurAkten();
			akte_query_info.SetAnwenderAktenzeichen(aktenzeichen);
			akte_list.addAll(Network.GetClientManager().GetQuery(new IQueryInfo[] {akte_query_info}));
		}
		if(akte_list.isEmpty())
		{
			long aktenzeichen=GetAktenzeichen();
			AkteQueryInfo akte_query_info=new AkteQueryInfo();
			akte_query_info.SetNurAkten();
			if(m_aktenkreisControl.GetAnzahlAktenkreise()>1)
			{
				akte_query_info.SetAktenkreisNummer(m_aktenkreisControl.GetAktenkreisNummer());
			}
			akte_query_info.SetVonAktenzeichen(aktenzeichen);
			akte_query_info.SetBisAktenzeichen(aktenzeichen);
			akte_list.addAll(Network.GetClientManager().GetQuery(new IQueryInfo[] {akte_query_info}));
			KanzleiDaten.GetAktenzeichenText(aktenzeichen);
		}
		return(ListHelper.GetFirstElement(akte_list));
	}
	public void OnAktenzeichenChange()
	{
		m_az_beibehalten=false;
		OnPageChanged();
	}
	public void OnAktenkreisChange()
	{
		m_aktenkreis_nummer=m_aktenkreisControl.GetAktenkreisNummer();
		ReadAktenkreis();
		OnReferatChanged();
	}
	public void OnInit()
	{
		if(m_init==false)
		{
			m_init=true;
			// The Aktenkreis list is loaded here on first activation, not in the constructor.
			m_aktenkreisControl.SetAktenkreisList(KanzleiDaten.GetAktenkreisList(),false);
			IObjectInfo selbst_info=Network.GetClientManager().GetAnmeldeBearbeiter();
			// The logged-in editor is preselected, with its Aktenkreis and Rechnungskreis
			// defaults, only when this data value matches.
			if(selbst_info.GetDatenLong(16207)==15731L)
			{
				m_hauptbearbeiterCombo.SetCurrentObject(selbst_info);
				OnHauptbearbeiterCombo();
			}
			// Runs even without a preselected editor, so the number fields are filled when the
			// page is first shown.
			OnAktenkreisChange();
			OnPageChanged();
		}
	}
	
	public long GetAktenzeichen()
	{
		return(KanzleiDaten.GetAktenzeichen(m_nummerSpin.GetCurrentValue(), m_jahrSpin.GetCurrentValue()));
	}
	public String GetAnwenderAktenzeichen()
	{
		return(m_anwenderaktenzeichenEdit.GetText().trim());
	}
	
	public String GetReferatString()
	{
		return(m_referatControl.GetCurrentItemText());
	}
	public IObjectInfo GetReferatInfo()
	{
		return(m_referatControl.GetCurrentObject());
	}
	
    public List<String> GetVoreingestellteOrdnerList()
    {
        IObjectInfo referat_vorlage=GetReferatInfo();
        return(ReferatHelper.GetVoreingestellteOrdnerList(referat_vorlage));
    }
	
	public int GetAktenkreisNummer()
	{
		return(m_aktenkreisControl.GetAktenkreisNummer());
	}
	public IObjectInfo GetAktenkreis()
	{
		return(m_aktenkreisControl.GetAktenkreis());
	}
	
	public int GetRechnungskreisNummer()
	{
		return(m_rechnungskreisControl.GetRechnungskreisNummer());
	}

	/**
	 * The editor check also applies in folder mode. A text with a comma gets only the comma
	 * message, because emptiness is checked in the else branch.
	 */
	@Override public void GetNextInfo(NextInfo nextinfo)
	{
		if(m_hauptbearbeiterCombo.GetCurrentFlag()==FLAG_KEIN_HAUPTBEARBEITER)
		{
			nextinfo.AddInvalidComponent(m_hauptbearbeiterCombo.GetComponent(),"Bitte wählen Sie einen Hauptbearbeiter aus");
		}
		if(m_ordner) return;

		if(KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer))
		{
			
			if(m_anwenderaktenzeichenEdit.GetText().contains(","))
			{
				nextinfo.AddInvalidComponent(m_anwenderaktenzeichenEdit.GetComponent(),"Ein Komma ist nicht erlaubt");				
			}			
			else if(m_anwenderaktenzeichenEdit.GetText().trim().isEmpty())
			{
				nextinfo.AddInvalidComponent(m_anwenderaktenzeichenEdit.GetComponent(),"Bitte geben Sie ein Aktenzeichen ein");
			}
		}
	}
	public IObjectInfo GetHauptbearbeiterInfo()
	{
		return(m_hauptbearbeiterCombo.GetCurrentObject());
	}
	
	/**
	 * Hides the Aktenkreis, Rechnungskreis and number parts. It selects the logged-in editor and
	 * removes the placeholder, so the editor check in GetNextInfo cannot fail. It also replaces
	 * the Referat list with folder categories.
	 */
	public void SetOrdner()
	{
		m_ordner=true;
		m_titel_text="Allgemeine Daten für den neuen Ordner";
		m_aktenzeichenStack.SetVisible(false);
		m_aktenzeichenLabel.SetVisible(false);
		m_aktuellLabel.SetVisible(false);
		m_aktenkreisLabel.SetVisible(false);
		m_rechnungskreisLabel.SetVisible(false);
		m_aktenkreisControl.SetVisible(false);
		m_rechnungskreisControl.SetVisible(false);
		m_aktenzeichen_weiter_check.SetVisible(false);
		m_aktenzeichen_weiter_check.SetChecked(false);
		m_titel_text="Bitte den Bearbeiter des Ordners auswählen";
		m_hauptbearbeiterCombo.RemoveFlag(FLAG_KEIN_HAUPTBEARBEITER);
		m_hauptbearbeiterCombo.SetCurrentObject(Network.GetClientManager().GetAnmeldeBearbeiter());
		OnHauptbearbeiterCombo();
		
		m_referatControl.Clear();
		KanzleiDaten.FillOrdnerReferate(m_referatControl);
		m_referatLabel.SetText("Kategorie:");
	}

	public String GetAktenzeichenText()
	{
		return(KanzleiDaten.GetAktenzeichenText(0, GetAktenzeichen(), GetAnwenderAktenzeichen()));
	}

	@Override public String GetTitel(){
		return(m_titel_text);
	}

	public boolean IsAktenzeichenWeiter()
	{
		return(m_aktenzeichen_weiter_check.IsChecked());
	}
	
	/**
	 * Looks up the editor for a UID and selects it, adding it to the combo if it is not there. An
	 * unknown UID gives null and changes nothing. OnHauptbearbeiterCombo is not called directly
	 * here.
	 */
	public void OnHauptbearbeiterChanged(ZenlatroUID uid)
	{
		IObjectInfo hauptbearbeiter=Network.GetClientManager().GetObjectInfoFromZenlatroUID(uid);
		if(hauptbearbeiter!=null)
		{
			m_hauptbearbeiterCombo.SetCurrentObjectOrAddObject(hauptbearbeiter);
		}
	}

	/**
	 * Fixes the number written into a new Akte. The Aktenkreis is locked first, with a 2000
	 * timeout, and then the duplicate check runs. If a duplicate is found and keeping was not
	 * chosen, the user sees a notice only if they had edited the number. The next free number is
	 * then loaded and written either way. Example: a suggested number taken by another Akte in the
	 * meantime is silently replaced.
	 */
	public void GetNeueAkteAktenzeichen(IObjectInfo neue_akte) throws Exception
	{
		IObjectInfo aktenkreis=m_aktenkreisControl.GetAktenkreis();
		aktenkreis.TryLock(2000,true);
		
		IObjectInfo doppeltes_az_akte=GetDoppeltesAktenzeichenAkte();
		
		if((m_az_beibehalten==false)&&(doppeltes_az_akte!=null))
		{
			if(IsAktenzeichenModified())
			{
				String akte_insachen=doppeltes_az_akte.GetItemText(18436);
				SwingMessageDialog.Do(me_hinweis_nächstesAktenzeichen(GetAktenzeichenText(),akte_insachen));
			}
			ReadNextAktenzeichen();
			ReadAktenzeichen(neue_akte);
		}
		else
		{
			ReadAktenzeichen(neue_akte);
		}
	}
	/**
	 * The packed numeric number is always stored. The text field gets the user's text for
	 * free-text Aktenkreise, otherwise the formatted numeric number.
	 */
	private void ReadAktenzeichen(IObjectInfo neue_akte) throws Exception
	{
		neue_akte.SetDaten(9127,GetAktenzeichen());
		if(KanzleiDaten.IsAnwenderAktenzeichen(m_aktenkreis_nummer))
		{
			neue_akte.SetDaten(9139, GetAnwenderAktenzeichen());
		}
		else
		{
			neue_akte.SetDaten(9139,KanzleiDaten.GetAktenzeichenText(GetAktenzeichen()));
		}
	}

}
