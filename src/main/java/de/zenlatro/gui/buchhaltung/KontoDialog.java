/*
 * Runs a modal dialog that creates a new ledger account or edits an existing one, and validates
 * the input. Call either SetNeu or SetKonto once after construction; both run InitDialog, which
 * fills and wires the combos from the account logic. Every edit handler ends in OnPageChanged, and
 * GetNextInfo enables OK only when the input is valid. In edit mode, changing a combo on an
 * already booked account sets a warning flag, so OnUebernehmen asks for confirmation before
 * accepting. After the dialog closes, GetKonto copies the widget values back into a KontoInfo.
 */
package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.text.ParseException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.QPtSKRLogik;

public class KontoDialog extends Ui_KontoDialog
{
	/**
	 * Builds the confirmation shown before saving changes to a booked account; the HTML text names
	 * the account, and the two button labels map to Ergebnis results checked in OnUebernehmen.
	 */
	protected static MessageInfo me_warnung_bebucht(int konto)
	{
		
		String hinweis = String.format("Sie haben den Kontotyp oder die Steuern für das bebuchte <font color=blue>Konto %s</font> nachträglich geändert. Die nachträgliche Änderung kann Ihre Buchhaltung unbrauchbar machen.</p><p>Möchten Sie die Änderungen wirklich übernehmen?</p>", konto);
		MessageInfo me_info = new MessageInfo("Konto bereits bebucht", 
								hinweis, 
								"Übernehmen", "Abbruch", 
								Modus.Warnung, 
								"Die Änderungen werden übernommen, für die inhaltiche Richtigkeit Ihrer Buchhaltungsdaten kann keine Gewähr übernommen werden", 
								"Der Vorgang wird abgebrochen, die Änderungen werden nicht übernommen");
		
		me_info.SetTimer(5);
		
		return me_info;
	}
	
	ComboControl m_aktivCombo = new ComboControl(fm_AktivCombo);
	ComboControl m_kontotypCombo = new ComboControl(fm_KontotypCombo);
	ComboControl m_gruppeCombo = new ComboControl(fm_GruppeCombo);
	ComboControl m_guvCombo = new ComboControl(fm_GuVCombo);
	ComboControl m_steuernCombo = new ComboControl(fm_SteuernCombo);
	ComboControl m_schluesselCombo = new ComboControl(fm_SchluesselCombo);
	StackControl m_nummer_stack = new StackControl(fm_NummerStack);
	LabelControl m_kontoNummerLabel = new LabelControl(fm_KontoNummerLabel);
	XIntegerSpinnerControl m_kontoNummerSpin = new XIntegerSpinnerControl(fm_KontoNummerEdit);
	LabelControl m_kontoLabel = new LabelControl(fm_KontoLabel);
	TextEditControl m_kontoBezeichnungEdit = new TextEditControl(fm_KontoBezeichnungEdit);
	ButtonControl m_okButton = new ButtonControl(fm_OkButton);
	ButtonControl m_cancelButton = new ButtonControl(fm_CancelButton);
	
	/**
	 * Set by InitDialog and used later to rebuild the tax key lists; it stays null until SetNeu or
	 * SetKonto runs.
	 */
	QPtSKRLogik m_logik = null;
	QPtSKRLogik.KontoInfo m_kontoinfo = null;
	/**
	 * True only after SetNeu; it switches on number validation in GetNextInfo and skips the
	 * booked-account warning in OnUebernehmen.
	 */
	boolean m_neu = false;
	/**
	 * Set by OnWarnungBebucht and never reset, so one combo activation on a booked account is
	 * enough, even if the user later picks the old value again.
	 */
	boolean m_warnung_bebucht = false;
	private BuchungskreisProxy m_buchungskreis = null;
	/**
	 * Account numbers reported as booked by the Buchungskreis; OnUebernehmen checks the spinner
	 * value against this list.
	 */
	List<Integer> m_bebuchte_konten_list = null;
	/**
	 * Filled only by SetNeu and used to detect number collisions; in edit mode it stays empty.
	 */
	List<Integer> m_alle_konten = new LinkedList<Integer>();
	
	  /**
	   * These negative keys serve as flag values in the status combo; FLAG_KONTO_BEBUCHT replaces
	   * both choices for booked accounts.
	   */
	  private static final int FLAG_KONTO_AKTIV = -1;
	  private static final int FLAG_KONTO_PASSIV = -2;
	  private static final int FLAG_KONTO_BEBUCHT = -3;
	  
	  /**
	   * Flag keys of the tax combo; OnSteuernChanged and GetKonto branch on exactly these five
	   * values.
	   */
	  public static final int FLAG_STEUER_KEIN = -123;
	  public static final int FLAG_STEUER_VORSTEUER_FEST = -124;
	  public static final int FLAG_STEUER_VORSTEUER_FREI = -125;
	  public static final int FLAG_STEUER_UMSATZSTEUER_FEST = -126;
	  public static final int FLAG_STEUER_UMSATZSTEUER_FREI=  -127;
	
	
	public KontoDialog(BuchungskreisProxy buchungskreis)
	{
		SetFrameTitel("Konto bearbeiten");
		
		m_buchungskreis = buchungskreis;
		m_bebuchte_konten_list = buchungskreis.GetBebuchteKonten();
		
		// Registers the editable widgets with the inherited input control, which SetKonto later
		// resets with ResetAllEdit.
		m_eingabeControl.AddEditWidget(m_aktivCombo.GetComponent());
		m_eingabeControl.AddEditWidget(m_kontoNummerSpin.GetComponent());
		m_eingabeControl.AddEditWidget(m_kontoBezeichnungEdit.GetComponent());
		m_eingabeControl.AddEditWidget(m_kontotypCombo.GetComponent());
		m_eingabeControl.AddEditWidget(m_gruppeCombo.GetComponent());
		m_eingabeControl.AddEditWidget(m_guvCombo.GetComponent());
		m_eingabeControl.AddEditWidget(m_steuernCombo.GetComponent());
		m_eingabeControl.AddEditWidget(m_schluesselCombo.GetComponent());
		m_okButton.SetEnabled(true);
		
		// Slots are bound by method-name strings, so renaming OnUebernehmen, OnKontoChanged or any
		// other handler named here needs the string changed too.
		m_okButton.ConnectClicked(this, "OnUebernehmen()");
		m_cancelButton.ConnectClicked(this, "Reject()");
		m_kontoNummerSpin.SetCurrentValue(0);
		// Account numbers range from 0 to 99999; 0 is the starting value and GetNextInfo rejects
		// it as a new account number.
		m_kontoNummerSpin.SetRange(0,99999);
		m_kontoNummerSpin.ConnectChanged(this, "OnKontoChanged()");
		// The number can be entered only in new mode; SetNeu enables the spinner and SetKonto
		// keeps it disabled.
		m_kontoNummerSpin.SetEnabled(false);
		m_kontoNummerSpin.SetNoDecimalPoint();	  
	}
	
	public void SetNeu(List<Integer> alle_konten)
	{
		m_neu = true;
		m_kontoNummerSpin.SetEnabled(true);
		m_alle_konten.addAll(alle_konten);
		
		// InitDialog must run before the two calls below, because they read the combos it fills.
		InitDialog((QPtSKRLogik) (Object) m_buchungskreis.GetKontenLogik());
		OnPageChanged();
		// Builds the tax key combo to match the tax option that is current after InitDialog.
		OnSteuernChanged();
		
		// Shows the editable page of the number stack for new accounts; SetKonto shows the
		// read-only label page instead.
		m_nummer_stack.ShowPage(fm_KontoBezeichnungEdit);
		
	}
	
	/**
	 * Appends items and connects slots without clearing first, so it must run only once per
	 * dialog; a second call would duplicate items and connections.
	 */
	private void InitDialog(QPtSKRLogik logik)
	{
		m_logik = logik;
		
	    m_aktivCombo.AppendFlag(FLAG_KONTO_AKTIV, "Aktiv");
		m_aktivCombo.AppendFlag(FLAG_KONTO_PASSIV, "Passiv");
		m_aktivCombo.ConnectActivated(this, "OnChanged()");

		logik.FillKontotypCombo(m_kontotypCombo);
		m_kontotypCombo.ConnectActivated(this, "OnKontotypChanged()");
		
		m_kontoBezeichnungEdit.ConnectTextEdited(this, "OnChanged()");
		
		logik.FillGruppeCombo(m_gruppeCombo);
		m_gruppeCombo.ConnectActivated(this, "OnChanged()");
		
		logik.FillGuVCombo(m_guvCombo);
		m_guvCombo.ConnectActivated(this, "OnChanged()");
		
	    m_steuernCombo.AppendFlag(FLAG_STEUER_KEIN, "Keine Steuern");
	    m_steuernCombo.AppendFlag(FLAG_STEUER_VORSTEUER_FEST, "Vorsteuer (fest)");
	    m_steuernCombo.AppendFlag(FLAG_STEUER_VORSTEUER_FREI, "Vorsteuer (frei)");
	    m_steuernCombo.AppendFlag(FLAG_STEUER_UMSATZSTEUER_FEST, "Umsatzsteuer (fest)");
	    m_steuernCombo.AppendFlag(FLAG_STEUER_UMSATZSTEUER_FREI, "Umsatzsteuer (frei)");

	    m_steuernCombo.ConnectActivated(this, "OnSteuernChanged()");
		
	}
	
	/**
	 * Marks the entered number as free (green) or taken (red) using m_alle_konten. For example,
	 * with existing accounts {1000, 1200}, entering 1200 shows "Konto belegt" in red.
	 */
	public void OnKontoChanged()
	{
		int konto = m_kontoNummerSpin.GetCurrentValue();
		
		if (! m_alle_konten.contains(konto))
		{
			m_kontoLabel.SetText("freie Kontonummer");
			m_kontoLabel.SetColor(new Color(0,150,100));
		}
		else
		{
			m_kontoLabel.SetText("Konto belegt");
			m_kontoLabel.SetColor(Color.red);
		}
		OnPageChanged();
	}
	
	public void OnChanged()
	{
		OnPageChanged();
	}
	
	public void OnUebernehmen()
	{
		// Refreshes the page state from the current widgets before deciding how to close.
		OnPageChanged();
		
		int konto = m_kontoNummerSpin.GetCurrentValue();
		
		// In edit mode the spinner holds the loaded account number, so a booked account whose
		// type or taxes were changed needs confirmation. Only Button1 ("Übernehmen") saves; any
		// other result rejects the whole dialog.
		if ((! m_neu) && m_warnung_bebucht && (m_bebuchte_konten_list.contains(konto)) )
		{
			if (SwingMessageDialog.Do(me_warnung_bebucht(m_kontoinfo.get_konto())) == Ergebnis.Button1)
				Accept();
			else
				Reject();
		}
		else
			Accept();
	}
	
	
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// Number checks apply only to new accounts, since an edited account keeps its loaded
		// number.
		if (m_neu)
		{
			int konto = m_kontoNummerSpin.GetCurrentValue();
			
			// A zero number and a duplicate number exclude each other, so at most one number error
			// is added.
			if (konto == 0)
				nextinfo.AddInvalidComponent(m_kontoNummerSpin.GetComponent(),
									 "'0' ist kein gültiges Konto");
			
			else if (m_alle_konten.contains(konto))
				nextinfo.AddInvalidComponent(m_kontoNummerSpin.GetComponent(),
									 String.format("Das Konto %s existiert bereits", konto));
		}
		
		// A label that holds only whitespace counts as empty because of trim; with number 0 and a
		// blank label, two invalid entries are collected.
		if (m_kontoBezeichnungEdit.GetText().trim().isEmpty())
			nextinfo.AddInvalidComponent(m_kontoBezeichnungEdit.GetComponent(),
							 "Bitte geben Sie eine Kontobezeichnung ein");
		
		// OK is enabled only when none of the checks above added an invalid component.
		m_okButton.SetEnabled(nextinfo.IsWeiter());
	}
	
	/**
	 * Connected only by SetKonto for booked accounts, and in addition to the normal OnChanged and
	 * OnSteuernChanged slots.
	 */
	public void OnWarnungBebucht()
	{
		m_warnung_bebucht = true;
	}
	
	public void OnKontotypChanged()
	{
		try
		{
			String kontotyptext;
			kontotyptext = m_kontotypCombo.GetCurrentFlagText();
			// GetKontoTyp maps the combo text back to the enum and may throw ParseException for
			// unknown text.
			QPtSKRLogik.KontoTyp kontotyp = QPtSKRLogik.GetKontoTyp(kontotyptext);
		
			// Steuern sind nur bei Aufwand-, Erlös- und sonstigen Konten möglich
			if ((kontotyp == QPtSKRLogik.KontoTyp.aufwand) || 
				(kontotyp == QPtSKRLogik.KontoTyp.erlös) ||
				(kontotyp == QPtSKRLogik.KontoTyp.sonstige) )
		    {
		      m_steuernCombo.SetEnabled(true);
		    }
		    else
		    {
		      // Other account types cannot carry taxes, so the combo is locked to "Keine Steuern"
		      // and the key list is rebuilt to match.
		      m_steuernCombo.SetEnabled(false);
		      m_steuernCombo.SetCurrentFlag(FLAG_STEUER_KEIN);
		      OnSteuernChanged();
		    }
		  } catch (ParseException e) {
			// On a parse failure the tax combo is left as it was, and OnChanged below still runs.
			e.printStackTrace();
		}
		
		OnChanged();
	}
	
	public void OnSteuernChanged()
	{
		int current_steuern = (int) m_steuernCombo.GetCurrentFlag();
		// The selected key is saved before the key combo is cleared and rebuilt, so it can be
		// selected again afterwards.
		int current_schlüssel = (int) m_schluesselCombo.GetCurrentFlag();
	    
	    // If the tax flag matches none of the five constants, the key combo is left as it is apart
	    // from the reselection below.
	    if (current_steuern == FLAG_STEUER_KEIN)
		{
	      m_schluesselCombo.SetEnabled(false);
	      SetKeinSteuerSchlüssel();
		}
	    
	    else if ((current_steuern == FLAG_STEUER_UMSATZSTEUER_FEST) ||
		         (current_steuern == FLAG_STEUER_UMSATZSTEUER_FREI))
		{
		      m_schluesselCombo.SetEnabled(true);
		      SetUmsatzsteuerSchlüssel();
		}
	    
	    else if ((current_steuern == FLAG_STEUER_VORSTEUER_FEST) ||
	    		 (current_steuern == FLAG_STEUER_VORSTEUER_FREI))
		{
		      m_schluesselCombo.SetEnabled(true);
		      SetVorsteuerSchlüssel();
		}
	    m_schluesselCombo.SetCurrentFlag(current_schlüssel);
	}
	
	/**
	 * Offers a single key, 0, matching the zeros GetKonto writes when there are no taxes.
	 */
	private void SetKeinSteuerSchlüssel()
	{
		m_schluesselCombo.Clear();
		m_schluesselCombo.AppendFlag(0, "Keines");
	}
	
	private void SetUmsatzsteuerSchlüssel()
	{
		m_schluesselCombo.Clear();
		// Key 0 always comes first as "Keiner", and the loop below skips key 0 so it does not
		// appear twice.
		m_schluesselCombo.AppendFlag(0, "Keiner");
		
		List<Integer> schlüssel_list = m_logik.GetUSteuerSchlüsselList();
		
		Iterator<Integer> schlüssel_it = schlüssel_list.iterator();
		
		while (schlüssel_it.hasNext())
		{
			Integer schlüssel = schlüssel_it.next();
			
			// Each entry reads as the tax account number, " - ", then the key label; for example,
			// a key whose tax account is 3806 shows "3806 - " followed by its label.
			String schlüsseltext = StringHelper.Int(m_logik.GetSteuerKonto(schlüssel)) +
								   " - " + m_logik.GetSchlüsselBezeichnung(schlüssel);
			
			if ((schlüssel != 0) && (! schlüsseltext.isEmpty()))
				m_schluesselCombo.AppendFlag(schlüssel, schlüsseltext);
		}
		
	}
	
	private void SetVorsteuerSchlüssel()
	{
		m_schluesselCombo.Clear();
		m_schluesselCombo.AppendFlag(0, "Keiner");
		
		// Same construction as SetUmsatzsteuerSchlüssel, but from the input-tax key list.
		List<Integer> schlüssel_list = m_logik.GetVSteuerSchlüsselList();
		
		Iterator<Integer> schlüssel_it = schlüssel_list.iterator();
		
		while (schlüssel_it.hasNext())
		{
			Integer schlüssel = schlüssel_it.next();
			
			String schlüsseltext = StringHelper.Int(m_logik.GetSteuerKonto(schlüssel)) +
								   " - " + m_logik.GetSchlüsselBezeichnung(schlüssel);
			
			if ((schlüssel != 0) && (! schlüsseltext.isEmpty()))
				m_schluesselCombo.AppendFlag(schlüssel, schlüsseltext);
		}
		
	}

	
	
	public void SetKonto(QPtSKRLogik.KontoInfo kontoinfo)
	{
		m_kontoinfo = kontoinfo;
		
		QPtSKRLogik  logik = kontoinfo.get_logik();
		
		// Combos must be filled before the stored values below can be selected.
		InitDialog(logik);
		
		m_nummer_stack.ShowPage(fm_KontoNummerLabel);
		
		// A booked account's status cannot be edited: the status combo is replaced by a single
		// disabled "Bebucht" entry, so GetKonto leaves its status flag unchanged.
		if (kontoinfo.is_bebucht())
		{
			m_aktivCombo.SetEnabled(false);
			m_aktivCombo.Clear();
			m_aktivCombo.AppendFlag(FLAG_KONTO_BEBUCHT, "Bebucht");
			// These extra connections let any later edit of type, P&L, group, tax or key raise the
			// warning in OnUebernehmen.
			m_kontotypCombo.ConnectActivated(this, "OnWarnungBebucht()");
			m_guvCombo.ConnectActivated(this, "OnWarnungBebucht()");
			m_gruppeCombo.ConnectActivated(this, "OnWarnungBebucht()");
			m_steuernCombo.ConnectActivated(this, "OnWarnungBebucht()");
			m_schluesselCombo.ConnectActivated(this, "OnWarnungBebucht()");
		}
		else if (kontoinfo.is_aktiv())
			m_aktivCombo.SetCurrentFlag(FLAG_KONTO_AKTIV);
		else
			m_aktivCombo.SetCurrentFlag(FLAG_KONTO_PASSIV);
		
		m_kontoNummerSpin.SetCurrentValue(kontoinfo.get_konto());
		m_kontoNummerSpin.SetEnabled(false);
		m_kontoNummerLabel.SetText(StringHelper.Int(kontoinfo.get_konto()));
		// Clears the free or taken text, in case setting the spinner value ran OnKontoChanged
		// against the empty m_alle_konten list.
		m_kontoLabel.SetText("");
		
		m_kontoBezeichnungEdit.SetText(kontoinfo.get_bezeichnung());
		
		String kontotyp_tag = QPtSKRLogik.GetKontoTyp(kontoinfo.get_konto_typ());
		m_kontotypCombo.SetCurrentFlagText(kontotyp_tag);
		
		
		String guv_tag = QPtSKRLogik.GetGUVTyp(kontoinfo.get_guv_typ());
		m_guvCombo.SetCurrentFlagText(guv_tag);
		
		int gruppe = kontoinfo.get_gruppe();
		m_gruppeCombo.SetCurrentFlag(gruppe);
		
		if (kontoinfo.is_vorsteuer())
		{
			if (kontoinfo.is_steuer_fest())
		    	   m_steuernCombo.SetCurrentFlag(FLAG_STEUER_VORSTEUER_FEST);
			else
		    	   m_steuernCombo.SetCurrentFlag(FLAG_STEUER_VORSTEUER_FREI);
			
		    	// The key list depends on the tax type, so it is rebuilt before the stored
		    	// proposal is selected; the same order holds in the two branches below.
		    	OnSteuernChanged();
		    	m_schluesselCombo.SetCurrentFlag(kontoinfo.get_vorsteuer_vorschlag());
		}
		else if (kontoinfo.is_umsatzsteuer())
		{
			if (kontoinfo.is_steuer_fest())
		    	   m_steuernCombo.SetCurrentFlag(FLAG_STEUER_UMSATZSTEUER_FEST);
			else
		    	   m_steuernCombo.SetCurrentFlag(FLAG_STEUER_UMSATZSTEUER_FREI);
			
	    	OnSteuernChanged();
	    	m_schluesselCombo.SetCurrentFlag(kontoinfo.get_umsatzsteuer_vorschlag());
		}
		else
		{
			m_steuernCombo.SetCurrentFlag(FLAG_STEUER_KEIN);
	    	OnSteuernChanged();
	    	m_schluesselCombo.SetCurrentFlag(0);
		}
		
		// Runs last among the combo updates, so a non-tax account type can still force "Keine
		// Steuern" over the loaded tax settings.
		OnKontotypChanged();
		
		// Called after all programmatic selections above.
		m_eingabeControl.ResetAllEdit();
	}
	
	/**
	 * Copies the widget values into kontoinfo. ParseException from the type lookups propagates to
	 * the caller.
	 */
	public void GetKonto(QPtSKRLogik.KontoInfo kontoinfo) throws ParseException
	  {
	    if (m_aktivCombo.GetCurrentFlag() == FLAG_KONTO_AKTIV)
	    	kontoinfo.set_aktiv(true);
	    else if (m_aktivCombo.GetCurrentFlag() == FLAG_KONTO_PASSIV)
	    	kontoinfo.set_aktiv(false);

	    // The spinner is enabled only in new mode, so an edited account keeps its number.
	    if (m_kontoNummerSpin.IsEnabled())
	    	kontoinfo.set_konto(m_kontoNummerSpin.GetCurrentValue());
	    
	    kontoinfo.set_bezeichnung(m_kontoBezeichnungEdit.GetText());
	    
	    String kontotyp_tag = m_kontotypCombo.GetCurrentFlagText();
	    kontoinfo.set_konto_typ(QPtSKRLogik.GetKontoTyp(kontotyp_tag));
	    
	    String guv_tag = m_guvCombo.GetCurrentFlagText();
	    kontoinfo.set_guv_typ(QPtSKRLogik.GetGUVTyp(guv_tag));
	    
	    int gruppe = (int) m_gruppeCombo.GetCurrentFlag();
	    kontoinfo.set_gruppe(gruppe);

	    // Each tax branch sets both tax flags and both proposals. For example, "Vorsteuer (fest)"
	    // with key 9 gives vorsteuer true, steuer_fest 9, vorsteuer_vorschlag 9, and umsatzsteuer
	    // false with proposal 0.
	    int steuer_flag = (int) m_steuernCombo.GetCurrentFlag();

	    if (steuer_flag == FLAG_STEUER_KEIN)
	    {
	      kontoinfo.set_vorsteuer(false);
	      kontoinfo.set_umsatzsteuer(false);
	      kontoinfo.set_vorsteuer_vorschlag(0);
	      kontoinfo.set_umsatzsteuer_vorschlag(0);
	      kontoinfo.set_steuer_fest(0);
	    }
	    else if (steuer_flag == FLAG_STEUER_UMSATZSTEUER_FREI)
	    {
	      kontoinfo.set_vorsteuer(false);
	      kontoinfo.set_vorsteuer_vorschlag(0);
	      kontoinfo.set_steuer_fest(0);
	      
	      int umsatzsteuer_vorschlag = (int) m_schluesselCombo.GetCurrentFlag();
	      
	      kontoinfo.set_umsatzsteuer(true);
	      kontoinfo.set_umsatzsteuer_vorschlag(umsatzsteuer_vorschlag);
	    }
	    else if (steuer_flag == FLAG_STEUER_UMSATZSTEUER_FEST)
	    {
	      kontoinfo.set_vorsteuer(false);
	      kontoinfo.set_vorsteuer_vorschlag(0);
	      
	      int umsatzsteuer_vorschlag = (int) m_schluesselCombo.GetCurrentFlag();
	      
	      kontoinfo.set_umsatzsteuer(true);
	      kontoinfo.set_steuer_fest(umsatzsteuer_vorschlag);
	      kontoinfo.set_umsatzsteuer_vorschlag(umsatzsteuer_vorschlag);
	    }
	    else if (steuer_flag == FLAG_STEUER_VORSTEUER_FREI)
	    {
	      kontoinfo.set_umsatzsteuer(false);
	      kontoinfo.set_umsatzsteuer_vorschlag(0);
	      kontoinfo.set_steuer_fest(0);
	      
	      int vorsteuer_vorschlag = (int) m_schluesselCombo.GetCurrentFlag();
	      
	      kontoinfo.set_vorsteuer(true);
	      kontoinfo.set_vorsteuer_vorschlag(vorsteuer_vorschlag);
	    }
	    else if (steuer_flag == FLAG_STEUER_VORSTEUER_FEST)
	    {
	      kontoinfo.set_umsatzsteuer(false);
	      kontoinfo.set_umsatzsteuer_vorschlag(0);
	      
	      int vorsteuer_vorschlag = (int) m_schluesselCombo.GetCurrentFlag();
	      
	      kontoinfo.set_vorsteuer(true);
	      kontoinfo.set_steuer_fest(vorsteuer_vorschlag);
	      kontoinfo.set_vorsteuer_vorschlag(vorsteuer_vorschlag);
	    }
	    
	    // Only new accounts receive the logic taken from the Buchungskreis; edited accounts keep
	    // the one they were loaded with.
	    if (m_neu)
	    {
	      kontoinfo.set_logik(m_logik);
	    }
	    	
	    
	    
	  }

}
