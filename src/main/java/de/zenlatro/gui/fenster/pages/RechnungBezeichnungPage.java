/*
 * Wizard page of the invoice dialog that collects the fee table, tax rate, document template,
 * recipient, dispute value, invoice circle and invoice name. SetAkteInfo fills it from a case;
 * SetRechnungInfo then loads an existing invoice and switches to edit mode. Selections cascade:
 * the fee table refills the template list, the template decides whether recipients are proceedings
 * or participants and which name script applies, and recipient or value changes rerun that script
 * against a scratch invoice to propose a name. GetRechnungInfo writes the choices back, first
 * locking the circle and taking its next number for a new invoice; UnlockRechnungskreis releases
 * that lock.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroSilentException;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.signal.Signal1Core;
import de.zenlatro.gui.control.RechnungskreisControl;
import de.zenlatro.gui.fenster.RechnungDialog;
import de.zenlatro.gui.helper.Covid19Helper;
import de.zenlatro.gui.helper.LocalScriptHelper;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.NetworkHelper;
import de.zenlatro.jpa.network.VorlageQueryInfo;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;
import persistent.QPtBasisGebuehrenTabelle;
import persistent.QPtDocVorlage;
import persistent.QPtRechnung;

public class RechnungBezeichnungPage extends Ui_RechnungBezeichnungPage
{
	/**
	 * Template name used when the circle names "Standard Rechnungsvorlage"; also the substring
	 * used to find additional invoice templates.
	 */
	private static final String DEFAULT_RECHNUNG_VORLAGE_NAME = "Rechnung";  //$NON-NLS-1$
	
	/**
	 * Sentinel flag of the tax combo; when selected, GetSteuersatz falls back to m_last_steuersatz
	 * instead of dividing the flag by 100.
	 */
	private final static int FLAG_STEUERSATZ_UNBEKANNT = -123;
	
	/**
	 * Warning shown by Check when the recipient combo has no entries.
	 */
	protected static MessageInfo me_keine_beteiligten = new MessageInfo(
			"Rechnungsempfänger",  //$NON-NLS-1$
			"Die Akte enthält keine Beteiligten, die als Rechnungsempfänger in Betracht kommen. Bitte beteiligen Sie zuvor mindestens eine Person an der Akte, bevor Sie eine Rechnung erstellen.", //$NON-NLS-1$
			"OK", //$NON-NLS-1$
			Modus.Warnung,
			"Sie können derzeit keine Akte erstellen. Beenden Sie den Assistente und beteiligen Sie eine Person an der Akte"); //$NON-NLS-1$

	ComboControl m_vorschriftCombo = new ComboControl(fm_VorschriftCombo);
	ComboControl m_steuerCombo = new ComboControl(fm_SteuerCombo);
	ComboControl m_dokumentvorlageCombo = new ComboControl(fm_DokumentVorlageCombo);
	ComboControl m_empfängerCombo = new ComboControl(fm_EmpfaengerCombo);
	
	LabelControl m_re_nummer_label = new LabelControl(fm_ReNummerLabel);
	MultiLineControl m_bezeichnungEdit = new MultiLineControl(fm_BezeichnungEdit);
	CheckBoxControl m_vorschussCheck = new CheckBoxControl(fm_VorschussCheck);
	XWaehrungControl m_streitwertControl = new XWaehrungControl(fm_StreitwertCombo);
	RechnungskreisControl m_rechnungskreisControl = new RechnungskreisControl(
			fm_RechnungskreisStack, 
			fm_SingleRechnungskreisCombo, 
			fm_MultiRechnungskeisCombo);

	
	/**
	 * Scratch invoice that never gets saved; the circle, number and dispute value are written into
	 * it so the label and the name script can read them.
	 */
	IObjectInfo m_dummy_rechnunginfo = NetworkHelper.GetDummyRechnung();
	/**
	 * Script context in which the scratch invoice is reachable as RECHNUNG; the case and the
	 * recipient are added later as AKTE and EMPFAENGER.
	 */
	LocalScriptHelper m_script_helper = new LocalScriptHelper(m_dummy_rechnunginfo, "RECHNUNG"); //$NON-NLS-1$
	/**
	 * Name script of the current fee table and template, set in OnDocVorlageChanged; stays empty
	 * until a table resolves.
	 */
	String m_rechnung_script = ""; //$NON-NLS-1$
	Signal1Core <Long> m_streitwertChanged = new Signal1Core<Long>(Long.class);
	/**
	 * Last rate loaded from an existing invoice, returned while the tax combo shows the unknown
	 * sentinel.
	 */
	private double m_last_steuersatz = 0.0;
	private IObjectInfo m_akteinfo = null;
	private boolean m_rechnung_an_instanz = false;
	/**
	 * Counter value of the current circle plus one, refreshed by ReadRechnungskreisNummer.
	 */
	private long m_neue_rechnungsnummer = 0;
	private IObjectInfo m_current_rechnungskreis = null;
	/**
	 * Set only by SetRechnungInfo; when true, the circle and number of the loaded invoice are
	 * never replaced.
	 */
	private boolean m_rechnung_nachträglich_bearbeiten = false;
	
	public RechnungBezeichnungPage()
	{
		// Registers every edit widget with m_eingabeControl, including the circle control's
		// current edit component.
		m_eingabeControl.AddEditWidget(fm_VorschriftCombo);
		m_eingabeControl.AddEditWidget(fm_SteuerCombo);
		m_eingabeControl.AddEditWidget(fm_DokumentVorlageCombo);
		m_eingabeControl.AddEditWidget(fm_EmpfaengerCombo);
		m_eingabeControl.AddEditWidget(fm_StreitwertCombo);
		m_eingabeControl.AddEditWidget(fm_BezeichnungEdit);
		m_eingabeControl.AddEditWidget(m_rechnungskreisControl.GetEditComponent());
		
		m_vorschriftCombo.SetTextFlag(800);
		KanzleiDaten.FillUmsatzSteuer(m_steuerCombo);
		m_rechnungskreisControl.SetRechnungskreisList(KanzleiDaten.GetRecnungskreisList(), false);
		
		m_empfängerCombo.SetTextFlag(5621);
	
		// Each combo is wired to its own handler, which keeps the dependent fields in step, and
		// again to OnPageChanged.
		m_vorschriftCombo.ConnectActivated(this, "OnVorschriftChanged()"); //$NON-NLS-1$
		m_dokumentvorlageCombo.ConnectActivated(this, "OnDocVorlageChanged()"); //$NON-NLS-1$
		m_empfängerCombo.ConnectActivated(this, "OnEmpfängerChanged()"); //$NON-NLS-1$
		m_streitwertControl.ConnectBetragChanged(this, "OnStreitwertChanged()"); //$NON-NLS-1$
		m_rechnungskreisControl.ConnectRechnungskreisChanged(this, "OnRechnungskreisChanged()"); //$NON-NLS-1$
		
		m_bezeichnungEdit.ConnectTextEdited(this, "OnPageChanged()"); //$NON-NLS-1$
		m_vorschriftCombo.ConnectActivated(this, "OnPageChanged()"); //$NON-NLS-1$
		m_dokumentvorlageCombo.ConnectActivated(this, "OnPageChanged()"); //$NON-NLS-1$
		m_steuerCombo.ConnectActivated(this, "OnPageChanged()"); //$NON-NLS-1$
		m_empfängerCombo.ConnectActivated(this, "OnPageChanged()"); //$NON-NLS-1$
		m_streitwertControl.ConnectBetragChanged(this, "OnPageChanged()"); //$NON-NLS-1$
	}
	
	/**
	 * Precondition for most handlers: OnDocVorlageChanged reads m_akteinfo, so this must run
	 * before template or fee-table changes. The handlers are then called by hand in dependency
	 * order, so that templates, recipients, label and proposed name are filled before any user
	 * input.
	 */
	public void SetAkteInfo(IObjectInfo akteinfo)
	{
		m_akteinfo = akteinfo;
		KanzleiDaten.FillGebührenTabelle(m_vorschriftCombo, akteinfo.GetDatenText(1906));
		long foko_streitwert = akteinfo.GetDatenLong(9667);
		long instanz_streitwert = akteinfo.GetDatenLong(9675);
		long vorläufiger_streitwert = akteinfo.GetDatenLong(9696);
		int rechnungskreis = akteinfo.GetDatenInt(9757);
		m_rechnungskreisControl.SetCurrentRechnungskreisNummer(rechnungskreis);
		// Vorläufiger Streitwert vor Instanz-Streitwert vor Streitwert der Akte
		if(vorläufiger_streitwert > 0)
		{
			m_streitwertControl.SetBetrag(vorläufiger_streitwert);
		}
		else if(instanz_streitwert > 0)
		{
			m_streitwertControl.SetBetrag(instanz_streitwert);
		}
		else if(foko_streitwert > 0)
		{
			m_streitwertControl.SetBetrag(foko_streitwert);
		}
		else
		{
			m_streitwertControl.SetBetrag(0);
		}
		// Makes the case available to the name script as AKTE before the first ScriptRechnungNamen
		// run.
		m_script_helper.AddRefObject(akteinfo, "AKTE"); //$NON-NLS-1$
		OnVorschriftChanged();
		OnDocVorlageChanged();
		OnEmpfängerChanged();
		OnStreitwertChanged();
		OnRechnungskreisChanged();
		ScriptRechnungNamen();
	}
		
	/**
	 * Reads the new circle, refreshes the number label, applies the circle's template and then
	 * rebuilds the recipients and the proposed name for that template.
	 */
	public void OnRechnungskreisChanged()
	{
		RechnungskreisÜbernehmen();
		SetDocVorlageFromRechnungskreis();
		OnDocVorlageChanged();
		ScriptRechnungNamen();
	}

	/**
	 * Does nothing until ReadRechnungskreisNummer has set m_current_rechnungskreis. The circle's
	 * own template wins, except for "Standard Rechnungsvorlage", which maps to "Rechnung".
	 */
	private void SetDocVorlageFromRechnungskreis()
	{
		if(m_current_rechnungskreis != null)
		{
			String rechnungskreis_docvorlage = m_current_rechnungskreis.GetItemText(24102);
			if(!"Standard Rechnungsvorlage".equals(rechnungskreis_docvorlage)) //$NON-NLS-1$
			{
				m_dokumentvorlageCombo.SetCurrentItemText(rechnungskreis_docvorlage);				
			}
			else
			{
				m_dokumentvorlageCombo.SetCurrentItemText(DEFAULT_RECHNUNG_VORLAGE_NAME);				
			}
		}
	}

	private void RechnungskreisÜbernehmen()
	{
		ReadRechnungskreisNummer();
		try
		{
			// Circle and next number go into the scratch invoice so field 1704 yields the
			// formatted number for the label; an invoice being edited keeps its own number
			// (SetRechnungnummer). Errors are shown to the user, not passed on.
			m_dummy_rechnunginfo.SetDaten(13710, m_rechnungskreisControl.GetRechnungskreisNummer());
			if(!m_rechnung_nachträglich_bearbeiten)
				m_dummy_rechnunginfo.SetDaten(13701, m_neue_rechnungsnummer);
			m_re_nummer_label.SetText(m_dummy_rechnunginfo.GetItemText(1704));
		}
		catch(Exception e)
		{
			SwingMessageDialog.Error(e);
		}
	}
	
	/**
	 * Next number is the circle's stored counter plus one, e.g. 41 gives 42; only read here, the
	 * counter is not changed.
	 */
	public void ReadRechnungskreisNummer()
	{
		m_current_rechnungskreis = m_rechnungskreisControl.GetRechnungskreis();
		m_neue_rechnungsnummer = m_current_rechnungskreis.GetDatenInt(7100) + 1;
	}

	/**
	 * Notice naming the circle and the user read from the circle object.
	 */
	protected static MessageInfo me_hinweis_lock(IObjectInfo rechnungskreis)
	{
		String hinweis = String.format("Der ausgewählte Rechnungskreis '%s' wird gerade von '%s' zum Anlegen einer Rechnung verwendet. Bitte warten Sie einen Augenblick und klicken Sie dann erneut auf 'Weiter'.", 
				rechnungskreis.GetItemText(24100), 
				rechnungskreis.GetItemText(5625));
		return new MessageInfo("Neue Rechnung erstellen", hinweis, "Warten", Modus.Hinweis); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	
	/**
	 * Always true; missing input is reported through GetNextInfo instead.
	 */
	@Override
	public boolean CanNext()
	{
		return true;
	}
	
	/**
	 * Edit mode: the flag is set first so that the later RechnungskreisÜbernehmen keeps the loaded
	 * number in the scratch invoice instead of the circle's next one.
	 */
	public void SetRechnungInfo(IObjectInfo rechnunginfo)
	{
		if(!rechnunginfo.IsInstanceOf(QPtRechnung.class))
		{
			throw new RuntimeException("Unzulässiger Aufruf von RechnungBezeichnungPage für Objekt, das nicht vom Typ QPtRechnung ist"); //$NON-NLS-1$
		}
		m_rechnung_nachträglich_bearbeiten = true;
		SetRechnungnummer(rechnunginfo.GetDatenLong(13301));
		SetSteuersatz(rechnunginfo.GetDatenDouble(13307));
		SetTabelle(rechnunginfo.GetDatenInt(13308));
		SetDocVorlage(rechnunginfo.GetDatenText(15507));
		m_empfängerCombo.SetCurrentObjectOrAddObject(rechnunginfo.GetDatenObject(13300));
		m_streitwertControl.SetBetrag(rechnunginfo.GetDatenLong(15501));
		m_bezeichnungEdit.SetText(rechnunginfo.GetDatenText(1910));
		m_vorschussCheck.SetChecked(rechnunginfo.GetDatenBool(13306));
		// Marking the name as modified stops ScriptRechnungNamen from replacing the stored name,
		// unless it is blank.
		m_bezeichnungEdit.SetModified(true);
		m_eingabeControl.ResetAllEdit();
		m_rechnungskreisControl.SetCurrentRechnungskreisNummer(rechnunginfo.GetDatenInt(13330));
		RechnungskreisÜbernehmen();
		int tabelle_id = rechnunginfo.GetDatenInt(13308);
		m_vorschriftCombo.SetCurrentFlag(tabelle_id);
		// One flag locks the advance check, tax, fee table, template and value together; the
		// recipient is locked by a separate field.
		boolean änderbar = rechnunginfo.GetDatenBool(15524);
		//Unveränderbar, wenn schon Verbucht
		m_vorschussCheck.SetEnabled(änderbar);
		m_steuerCombo.SetEnabled(änderbar);
		m_vorschriftCombo.SetEnabled(änderbar);
		m_dokumentvorlageCombo.SetEnabled(änderbar);
		m_streitwertControl.SetEnabled(änderbar);
		//Rechnungskreis darf beim Bearbeiten nicht verändert werden.
		m_rechnungskreisControl.SetEnabled(false);
		m_empfängerCombo.SetEnabled(!rechnunginfo.GetDatenBool(13356));
	}

	private void SetDocVorlage(String vorlage_name)
	{
		m_dokumentvorlageCombo.SetCurrentItemOrAddText(vorlage_name);
	}

	private void SetTabelle(int tabelle_id)
	{
	}

	/**
	 * Rate is kept as a fallback and matched to the combo by its value times 100, e.g. 19.0
	 * selects flag 1900 and 7.5 selects 750.
	 */
	private void SetSteuersatz(double steuersatz)
	{
		m_last_steuersatz = steuersatz;
		long steuerflag = Math.round(steuersatz*100.0);
		m_steuerCombo.SetCurrentFlag(steuerflag);
	}
	
	
	/**
	 * For a new invoice the circle lock is taken before the counter is re-read, so the number
	 * written is the one current while the lock is held; the lock stays held on return. In edit
	 * mode circle and number are left as they are on the target.
	 */
	public void GetRechnungInfo(IObjectInfo rechnunginfo) throws Exception
	{
		if(!rechnunginfo.IsInstanceOf(QPtRechnung.class))
		{
			throw new RuntimeException("Unzulässiger Aufruf von RechnungBezeichnungPage für Objekt, das nicht vom Typ QPtRechnung ist"); //$NON-NLS-1$
		}
		if(!m_rechnung_nachträglich_bearbeiten)
		{
			TryGetRechnungskreisLock();
			ReadRechnungskreisNummer();
			rechnunginfo.SetDaten(13710, m_rechnungskreisControl.GetRechnungskreisNummer());
			rechnunginfo.SetDaten(13701, m_neue_rechnungsnummer);
		}
		rechnunginfo.SetDaten(16509, GetSteuersatz());
		rechnunginfo.SetDaten(16510, GetTabelleId());
		rechnunginfo.SetDaten(16507, m_dokumentvorlageCombo.GetCurrentItemText());
		rechnunginfo.SetDaten(13708, m_empfängerCombo.GetCurrentObject());
		rechnunginfo.SetDaten(16501, m_streitwertControl.GetBetrag());
		rechnunginfo.SetDaten(16502, m_bezeichnungEdit.GetText().trim());
		rechnunginfo.SetDaten(13706, m_vorschussCheck.IsChecked());
		//Im Falle eines schon bestehenden Rechnungsobjektes wird der Rechnungskreis nicht 
		//überschrieben.
		if(!m_rechnung_nachträglich_bearbeiten)
		{
			rechnunginfo.SetDaten(13710, m_rechnungskreisControl.GetRechnungskreisNummer());
		}
	}
	
	/**
	 * HTML warning; Button1 is "Warten", which TryGetRechnungskreisLock treats as waiting again,
	 * the other button cancels.
	 */
	protected static MessageInfo me_lock_rechnungskreis_not_available(long rechnungskreis, String user)
	{
		String hinweis = StringHelper.Format(""
				+ "<p style=\"margin-bottom:6px;\">Der Zugriff auf den <span style=\"color:#456ba1;font-weight:bold;\">Rechnungskreis %s</span> ist derzeit nicht "
				+ "möglich, weil er derzeit vom Anwender '<span style=\"color:#456ba1;font-weight:bold;\">%s</span>' verwendet wird.</p>"
				+ "<p style=\"margin-bottom:3px;\">Möchten Sie weitere 5 Sekunden warten oder den Vorgang abbrechen?</p>",
				rechnungskreis, user);
		MessageInfo me = new MessageInfo("Rechnungskreis blockiert", hinweis, "Warten", "Abbrechen", Modus.Warnung);
		me.SetExtraSize(20);
		return me;
	}

	
	/**
	 * Each failed TryLock raises count; once it exceeds max_seconds_wait the user is asked. Warten
	 * resets count for another round, any other answer throws ZenlatroSilentException, so
	 * GetRechnungInfo writes nothing.
	 */
	private void TryGetRechnungskreisLock() throws Exception
	{
		int count = 0;
		int max_seconds_wait = 5;

		// Nach jeweils 5 vergeblichen Versuchen wird der Anwender gefragt, ob weiter gewartet werden soll
		while(!m_rechnungskreisControl.GetRechnungskreis().TryLock(1000, false))
		{
			if(++count > max_seconds_wait)
			{
				int rechnungskreis_nummer = m_rechnungskreisControl.GetRechnungskreisNummer();
				String block_user = m_rechnungskreisControl.GetRechnungskreis().GetDatenText(5625);
				if(SwingMessageDialog.Do(me_lock_rechnungskreis_not_available(rechnungskreis_nummer, block_user)) == Ergebnis.Button1)
				{
					count = 0;
				}
				else
				{
					throw new ZenlatroSilentException();
				}
			}
		}
	}
	
	public String GetDokumentVorlageName()
	{
		return m_dokumentvorlageCombo.GetCurrentItemText();
	}
	
	/**
	 * Inverse of SetSteuersatz: flag 1900 gives 19.0, the sentinel gives the last loaded rate.
	 */
	public double GetSteuersatz()
	{
		if(m_steuerCombo.GetCurrentFlag() == FLAG_STEUERSATZ_UNBEKANNT)
		{
			return m_last_steuersatz;
		}
		return m_steuerCombo.GetCurrentFlag()/100.0;
	}
	
	/**
	 * Returns early when the selected flag resolves to no fee table. Sets the currency, rebuilds
	 * the template list from the table's templates merged with the extra ones, selects the table
	 * default, lets the circle's template override it and then refreshes the recipients.
	 */
	public void OnVorschriftChanged()
	{
		QPtBasisGebuehrenTabelle tabelle = GetTabelle();
		if(tabelle == null)
		{
			return;
		}
		m_streitwertControl.SetWaehrungIso(tabelle.GetWährungIso());
		List <String> docvorlagen_list = StringHelper.MergeList(tabelle.GetRechnungDocVorlageListe(), GetEigeneRechnungVorlagenList());
		
		String default_docvorlage = tabelle.GetDefaultRechnungDocVorlage();
		
		m_dokumentvorlageCombo.Clear();
		m_dokumentvorlageCombo.AppendStringList(docvorlagen_list);
		
		m_dokumentvorlageCombo.SetCurrentItemText(default_docvorlage);
		SetDocVorlageFromRechnungskreis();
		OnDocVorlageChanged();
	}
	
	/**
	 * Queries document templates of the configured text subtype whose names contain "Rechnung" and
	 * returns their names, skipping those whose field 904 equals 120.
	 */
	private List<String> GetEigeneRechnungVorlagenList()
	{
		List <String> sonstige_rechnung_name_list = new LinkedList<>();
		
		VorlageQueryInfo vorlage_query_info = new VorlageQueryInfo();
		vorlage_query_info.set_docvorlage_text_subtyp(LocalConfig.GetTextDefaultSubtype());
		vorlage_query_info.SetVorlageTyp(QPtDocVorlage.class);
		vorlage_query_info.AddNameContainsList(DEFAULT_RECHNUNG_VORLAGE_NAME);
		List <IObjectInfo> rechnung_vorlagen_list = Network.GetClientManager().GetQuery(vorlage_query_info);
		Iterator<IObjectInfo> rechnung_vorlage_it = rechnung_vorlagen_list.iterator();
		while(rechnung_vorlage_it.hasNext())
		{
			IObjectInfo rechnung_vorlage = rechnung_vorlage_it.next();
			if(rechnung_vorlage.GetDatenInt(904) != 120)
			{
				String name = rechnung_vorlage.GetDatenText(20303);
				sonstige_rechnung_name_list.add(name);
			}
		}
		return sonstige_rechnung_name_list;
	}
	
	/**
	 * Recipients are rebuilt on every template change: a template the table marks as billed to the
	 * proceeding lists the case's proceedings, any other lists its participants. A selection the
	 * user made is carried over only when the combo is marked modified; otherwise the first entry
	 * is taken.
	 */
	public void OnDocVorlageChanged()
	{
//Todo Daten übernehmen wenn erneut DocVorlage Changed kommt
		QPtBasisGebuehrenTabelle tabelle = GetTabelle();
		if(tabelle == null)
		{
			return;
		}
		String vorlagename = m_dokumentvorlageCombo.GetCurrentItemText();
		IObjectInfo current_auswahl = null;
		if(m_empfängerCombo.IsModified())
		{
			current_auswahl = m_empfängerCombo.GetCurrentObject();
		}
		m_rechnung_an_instanz = tabelle.IsRechnungAnInstanz(vorlagename);
		m_empfängerCombo.Clear();
		if(m_rechnung_an_instanz)
		{
			m_empfängerCombo.SetTextFlag(4701);
			List <IObjectInfo> instanzinfo_list = m_akteinfo.GetObjectInfoList(9666);
			m_empfängerCombo.AppendObjectList(instanzinfo_list);
			m_empfängerCombo.SetFirstItem();
		}
		else
		{
			m_empfängerCombo.SetTextFlag(5621);
			List <IObjectInfo> beteiligunginfo_list = m_akteinfo.GetObjectInfoList(6510);
			m_empfängerCombo.AppendObjectList(beteiligunginfo_list);
			m_empfängerCombo.SetFirstItem();
		}

		if(current_auswahl != null)
		{
			m_empfängerCombo.SetCurrentObject(current_auswahl);
			m_empfängerCombo.SetModified(true);
		}
		m_rechnung_script = tabelle.GetRechnungVorschlagName(vorlagename);
		OnEmpfängerChanged();
	}
	
	/**
	 * Makes the selected recipient visible to the name script under both EMPFAENGER and PERSON
	 * before the name is regenerated.
	 */
	public void OnEmpfängerChanged()
	{
		IObjectInfo empfängerInfo = m_empfängerCombo.GetCurrentObject();
		m_script_helper.AddRefObject(empfängerInfo, "EMPFAENGER", "PERSON"); //$NON-NLS-1$ //$NON-NLS-2$
		ScriptRechnungNamen();
	}
	
	/**
	 * The value goes into the scratch invoice first so the name script sees it, then the value is
	 * emitted on m_streitwertChanged.
	 */
	public void OnStreitwertChanged()
	{
		long streitwert = m_streitwertControl.GetBetrag();
		ExHelper.Execute((ThrowingSupplier) () -> m_dummy_rechnunginfo.SetDaten(16501, streitwert));
		ScriptRechnungNamen();
		m_streitwertChanged.Emit(streitwert);
	}
	
	/**
	 * Proposes a name from m_rechnung_script only while the user has not edited the field or has
	 * left it blank, so a typed name survives later selection changes.
	 */
	private void ScriptRechnungNamen()
	{
		if(!m_bezeichnungEdit.IsModified() || m_bezeichnungEdit.GetText().trim().isEmpty())
		{
			m_bezeichnungEdit.SetText(m_script_helper.ScriptText(m_rechnung_script));
		}
	}

	/**
	 * Writes the number only into the scratch invoice used for the label.
	 */
	public void SetRechnungnummer(long aktuelle_rechnungsnummer)
	{
		ExHelper.Execute((ThrowingSupplier) () -> m_dummy_rechnunginfo.SetDaten(13701, aktuelle_rechnungsnummer));
	}
	
	public boolean IsVorschuss()
	{
		return m_vorschussCheck.IsChecked();
	}
	
	public int GetTabelleId()
	{
		return (int)m_vorschriftCombo.GetCurrentFlag();
	}
	
	/**
	 * Reselects only when the flag differs, leaving an unchanged selection alone.
	 */
	public void SetTabelleId(int tabelle_id)
	{
		if(m_vorschriftCombo.GetCurrentFlag() != tabelle_id)
		{
			m_vorschriftCombo.SetCurrentFlag(tabelle_id);
		}
	}
	
	/**
	 * Resolves the table from the combo's flag on every call; callers in this class treat a null
	 * result as no table selected.
	 */
	public QPtBasisGebuehrenTabelle GetTabelle()
	{
		int tabelle_id = (int)m_vorschriftCombo.GetCurrentFlag();
		return Network.GetClientManager().GetGebührenTabelle(tabelle_id);
	}
	
	public long GetStreitwert()
	{
		return m_streitwertControl.GetBetrag();
	}
	
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// An empty or whitespace-only name blocks Next.
		if(m_bezeichnungEdit.GetText().trim().isEmpty())
		{
			nextinfo.AddInvalidComponent(m_bezeichnungEdit.GetComponent(), "Bitte geben Sie eine Bezeichnung für die Rechnung ein."); //$NON-NLS-1$
		}
		//TODO Hinweis ob Pflichtobjekt oder nicht.
		if(m_empfängerCombo.IsEmpty())
		{
			// The message follows m_rechnung_an_instanz from the last template change: no
			// proceedings versus no participants.
			if(m_rechnung_an_instanz)
			{
				nextinfo.AddInvalidComponent(m_empfängerCombo.GetComponent(), "Die Akte enthält kein Verfahren. Bitte erstellen Sie ein Verfahren zur Akte."); //$NON-NLS-1$
			}
			else
			{
				nextinfo.AddInvalidComponent(m_empfängerCombo.GetComponent(), "Die Akte enthält keine Beteiligten. Bitte beteiligen Sie mindestens eine Person an der Akte."); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Unlike GetNextInfo, this shows a modal warning and returns false when there is no recipient.
	 */
	public boolean Check()
	{
		if(m_empfängerCombo.IsEmpty())
		{
			SwingMessageDialog.Do(me_keine_beteiligten);
			return false;
		}
		return true;
	}
	
		
	public void ConnectTabelleChanged(Object receiver, String slot)
	{
		m_vorschriftCombo.ConnectActivated(receiver, slot);
	}
	
	public void ConnectStreitwertChanged(Object receiver, String slot)
	{
		m_streitwertControl.ConnectBetragChanged(receiver, slot);
	}

	public void ConnectSteuersatzChanged(Object receiver, String slot)
	{
		m_steuerCombo.ConnectActivated(receiver, slot);
	}

	/**
	 * Tax combo and name edit are not part of this connection; only table, template, recipient and
	 * value changes reach the receiver.
	 */
	public void ConnectDocInhaltChanged(RechnungDialog receiver, String slot)
	{
		m_vorschriftCombo.ConnectActivated(receiver, slot);
		m_dokumentvorlageCombo.ConnectActivated(receiver, slot);
		m_empfängerCombo.ConnectActivated(receiver, slot);		
		m_streitwertControl.ConnectBetragChanged(receiver, slot);
	}

	/**
	 * Same lookup as GetTabelle, repeated on each call.
	 */
	public String GetWährungIso()
	{
		int tabelle_id = (int)m_vorschriftCombo.GetCurrentFlag();
		QPtBasisGebuehrenTabelle tabelle = Network.GetClientManager().GetGebührenTabelle(tabelle_id);
		return tabelle.GetWährungIso();
	}
	
	public String GetVorschriftText()
	{
		int tabelle_id = (int)m_vorschriftCombo.GetCurrentFlag();
		QPtBasisGebuehrenTabelle tabelle = Network.GetClientManager().GetGebührenTabelle(tabelle_id);
		return tabelle.GetBezeichnung();
	}
	
	@Override
	public String GetTitel()
	{
		return "Name, Empfänger und Streitwert für die Rechnung auswählen"; //$NON-NLS-1$
	}

	
	/**
	 * Releases the circle read last by ReadRechnungskreisNummer, which after GetRechnungInfo is
	 * the one locked there; does nothing if no circle was ever read.
	 */
	public void UnlockRechnungskreis()
	{
		if(m_current_rechnungskreis != null)
		{
			m_current_rechnungskreis.Unlock();
		}
	}
	
	/**
	 * Runs the tax notice check of Covid19Helper before the base class activation.
	 */
	@Override
	public void OnPageActivate()
	{
		Covid19Helper.CheckUstHinweis();
		super.OnPageActivate();
	}

}
