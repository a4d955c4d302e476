/*
 * Lets the user pick an invoice from a filtered, lazily loaded result table and returns it to the
 * caller. The static GetRechnung methods first check the class rule for QPtRechnung at level 100.
 * They then build the dialog, start OnFiltern, run it with Exec, read the chosen invoice on ok and
 * release it with FreeAll. Each edit in the number field, the year combo or the Rechnungskreis
 * control reruns OnFiltern, which builds a fresh RechnungQueryInfo and hands it to a thread-pool
 * task whose callback refills the table. Selection changes feed the preview window, and opening
 * stores the selection in m_auswahl_rechnung before Accept.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.control.RechnungskreisControl;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.helper.RechnungQueryInfo;
import de.zenlatro.jpa.helper.RechnungsnummerHelper;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Window;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtRechnung;

public class RechnungOeffnenDialog  extends Ui_RechnungOeffnenDialog
{
	private static final long serialVersionUID = 1L;
	
	// hilfskonstanten 
	protected static final int FLAG_ALLE_JAHRE = -24;
	
	/**
	 * Shown by the result table in place of rows when a query returns nothing (see SetLeerText in
	 * InitPage).
	 */
	protected static final String TEXT_KEINE_UEBEREINSTIMMUNG = "Keine passenden Rechnungen gefunden";
	
	/**
	 * Base deactivation runs first, then the current column layout is saved; this is the
	 * counterpart to LoadSpalteInfoParam in InitPage.
	 */
	@Override
	public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
		// spalteninfo speichern
		m_ergebnisView.SaveSpalteInfoParam(this);
	}
	
	@Override
	public void OnPageActivate()
	{
		super.OnPageActivate();
	}
	
	/**
	 * HTML markup so the Swing tooltip renders the rule, the smaller grey paragraph and the bold
	 * words.
	 */
	protected static final String TEXT_TOOLTIP()
	{
		return "<html>" 
				+ "Anzeige der gefunden Akten " 
				+ "<hr /><p style=\"font-size:0.95em;color:#f0f0f0\">" 
				+ "<b>Doppelklick</b>: Öffnet eine Akte" 
				+ "<br />" 
				+ "<b>rechte Maustaste</b>: Öffnet ein Kontextmenü" 
				+ "</p></html>";
	}
	/**
	 * Returned by GetTitel; this class never reassigns it, because SetRechnungTitel changes the
	 * frame title instead.
	 */
	String m_titel_text = "";
	
	// gefundene rechnung
	protected IObjectInfo m_auswahl_rechnung = null;

	// ergebniscontrol
	LazyTableControl m_ergebnisView = new LazyTableControl(fm_ErgebnisView);

	// renummer edit
	TextEditControl m_renummerEdit = new TextEditControl(fm_RenummerEdit, 100, 600);
	
	// rechnungskreis controll
	RechnungskreisControl m_rekreisControl = new RechnungskreisControl(fm_RechnungskreisStack, fm_RechnungskreisLabel, fm_MultiRechnungskreisCombo);

	// buttons
	ButtonControl m_abbruch = new ButtonControl(fm_Abbruch);
	ButtonControl m_oeffnen = new ButtonControl(fm_Oeffnen);
	
	// rechnungskreiscontrols
	LabelControl m_rechnungskreis_label = new LabelControl(fm_AktenkreisLabel);

	// rechnungsjahr
	ComboControl m_rechnungjahr_combo = new ComboControl(fm_JahrCombo);

	// vorschauecheck
	CheckBoxControl m_vorschau_check = new CheckBoxControl(fm_VorschauCheck)
			.ConnectChecked(()-> OnVorschauChecked());

	/**
	 * Opens or closes the preview window to match the check box; OnSelectionChanged pushes the
	 * current selection into it.
	 */
	private void OnVorschauChecked()
	{
		if(m_vorschau_check.IsChecked())
			VorschauWindow.OpenVorschau();
		else
			VorschauWindow.CloseVorschau();
	}
	
	// beteiligte set
	protected List<IObjectInfo> m_beteiligteSet = new LinkedList<IObjectInfo>();

	/**
	 * Built fresh on each call; shown as a Hinweis with a single Abbruch button when the class
	 * rule check fails.
	 */
	public static MessageInfo me_rule_rechnung_lesen()
	{
		return new MessageInfo("Fehlende Berechtigung", 
								"Sie sind nicht berechtigt, Rechnungen zu öffnen oder zu lesen. ", 
								"Abbruch", 
								Modus.Hinweis);
	}
	
	// in der gegenwärtigen version kommt routine ohne nachfragedialog aus
	public static IObjectInfo GetRechnung()
	{
		// The rule is checked before any dialog is built; on failure the user is told and null is
		// returned, the same result as a cancelled dialog.
		if(!Network.GetClientManager().CheckClassRule(QPtRechnung.class, 100))
		{
			// fehlende berechtigung mitteilen
			SwingMessageDialog.Do(me_rule_rechnung_lesen());
			
			// return 
			return null;
		}
		
		IObjectInfo akteinfo = null;

		// dialog erzeugen
		RechnungOeffnenDialog akteOeffnenDialog = new RechnungOeffnenDialog();
		// Filtering is started before Exec so the first query, using the current year and the last
		// used Rechnungskreis, is already queued when the dialog appears.
		akteOeffnenDialog.OnFiltern();

		// und ausführen
		if (akteOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			// Only an ok result reads the selection; on cancel akteinfo stays null.
			akteinfo = akteOeffnenDialog.GetAuswahlRechnung();
		}

		// dialog freigeben
		akteOeffnenDialog.FreeAll();

		return akteinfo;
	}

	/**
	 * Narrows the control to one Rechnungskreis and selects it; OnRechnungskreisChanged then
	 * stores that number in LocalConfig and refilters.
	 */
	private void SetAktekreis(int nummer)
	{
		// rechnungskreis info
		IObjectInfo rechnungskreis = KanzleiDaten.GetRechnungskreis(nummer);

		// nur diesen rechnungskreis setzen
		m_rekreisControl.SetRechnungskreisList(ListHelper.GetList(rechnungskreis), false);

		// selektivieren
		m_rekreisControl.SetCurrentRechnungskreisNummer(nummer);
		
		// ereignisfunktion absetzen
		OnRechnungskreisChanged();
	}

	// in der gegenwärtigen version kommt routine ohne nachfragedialog aus
	public static IObjectInfo GetRechnung(String optionaler_text, String ok_button)
	{
		// Passes a null parent, so the parameterless constructor builds the dialog.
		return GetRechnung((Window) null, optionaler_text, ok_button);
	}

	/**
	 * Same flow as GetRechnung() but also sets the frame title and the open button text before
	 * filtering.
	 */
	public static IObjectInfo GetRechnung(Window parent, String titel, String ok_button)
	{
		if(!Network.GetClientManager().CheckClassRule(QPtRechnung.class, 100))
		{
			// fehlende berechtigung mitteilen
			SwingMessageDialog.Do(me_rule_rechnung_lesen());
			
			// return 
			return null;
		}
		
		// default rückgabe
		IObjectInfo akteinfo = null;

		// dialog erzeugen
		RechnungOeffnenDialog rechnungOeffnenDialog = null;
		
		// parent null?
		if (parent == null)
			rechnungOeffnenDialog = new RechnungOeffnenDialog();
		
		// parent
		if (parent != null)
			rechnungOeffnenDialog = new RechnungOeffnenDialog(parent);

		// optionaler titel
		rechnungOeffnenDialog.SetRechnungTitel(titel, ok_button);
	
		// filtern ...
		rechnungOeffnenDialog.OnFiltern();

		// und ausführen
		if (rechnungOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
		{
			akteinfo = rechnungOeffnenDialog.GetAuswahlRechnung();
		}

		// dialog freigeben
		rechnungOeffnenDialog.FreeAll();

		return akteinfo;
	}

	/**
	 * Both constructors run InitPage after the base class has been built, so the generated fm_
	 * widgets already exist.
	 */
	public RechnungOeffnenDialog()
	{
		InitPage();
	}
	
	public RechnungOeffnenDialog(Window parent)
	{
		super(parent);
		InitPage();
	}
	
	/**
	 * Wires every control to its handler, builds the table columns, and fills the Rechnungskreis
	 * and year controls. The handlers connected here may call OnFiltern once those controls hold
	 * values.
	 */
	public void InitPage()
	{
		// titel
		SetFrameTitel("Rechnung auswählen");
		
		// setzt die höhe der toolbar
		SetToolbarHeight(40);
		
		// button hinzufügen
		AddToolbarButton(m_vorschau_check.GetComponent(),6);

		// renummeredit
		m_renummerEdit.
			ConnectTextEdited(this, "OnFiltern()");

		// rechnungsjahrcombo
		m_rechnungjahr_combo.
			ConnectActivated(this, "OnFiltern()");

		// optionsbuttons
		m_oeffnen.
			ConnectClicked(this,"OnOeffnenClicked()");
		m_abbruch.
			ConnectClicked(this, "Reject()");
		// Opening stays disabled until the table enables it; AddSelectOnButton below ties the
		// button to the list.
		m_oeffnen.
			SetEnabled(false);
		
		// nicht sortierbar
		m_ergebnisView.SetSortable(false);
		
		// titel einfügen
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Re-Nr" , 1704, 20));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum"  , 1701, 20));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung" , 1710, 40));
		m_ergebnisView.AddSpalte(new MyAbstractTableModel.SpalteInfo("Akte"   , 1720, 20));

		// ergebnisliste
		m_ergebnisView.SetItemHeight(40);
		m_ergebnisView.SetIconFlag(0, 15702);

		// keine uebereinstimmung
		m_ergebnisView.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG);
		
		// button hinter die liste
		m_ergebnisView.AddSelectOnButton(new JComponent[]{m_oeffnen.GetComponent()});
		
		// tooltip hinzufügen
		m_ergebnisView.SetTooltip(TEXT_TOOLTIP());
		
		// spalteninfo
		m_ergebnisView.LoadSpalteInfoParam(this);
		
		// autoselect
		m_ergebnisView.SetAutoSelect(true);	

		// rechnungskreis control
		m_rekreisControl.SetRechnungskreisList(KanzleiDaten.GetRecnungskreisList(), false);
		// User changes go straight to OnFiltern; only OnRechnungskreisChanged writes the choice
		// back to LocalConfig.
		m_rekreisControl.ConnectRechnungskreisChanged(this, "OnFiltern()");
		// Preselects the Rechnungskreis used last, as stored in LocalConfig.
		m_rekreisControl.SetCurrentRechnungskreisNummer(LocalConfig.GetLastRechnungskreisNummer());
		
		// nur ein rechnungskreis?
		if(m_rekreisControl.GetAnzahlRechnungskreise()<2)
		{
			// dann sind diese controls unsichtbar
			m_rekreisControl.SetVisible(false);
			// With fewer than two Rechnungskreise there is nothing to choose, so the label is
			// hidden together with the control.
			m_rechnungskreis_label.SetVisible(false);
		}
		
		// doppelklick oeffnet
		m_ergebnisView.ConnectDoubleClicked(this, "OnOeffnenClicked()");
		// After each reload, OnDataChanged selects the first row if no row is selected.
		m_ergebnisView.ConnectDataChanged(this, "OnDataChanged()");
		m_ergebnisView.ConnectSelectionChanged(this, "OnSelectionChanged()");
		
		// tabfolge
		m_renummerEdit.SetFirstFocus(this);
		
		// defaultbutton
		SetActiveDefaultButton(fm_Oeffnen);
				
		// rechnungjahr combo fuellen
		m_rechnungjahr_combo.AppendFlag(FLAG_ALLE_JAHRE, "Alle Jahre");
		// For a current year Y the combo gets Y-5 through Y, six entries, after the "Alle Jahre"
		// flag; -24 can never equal one of these years.
		int jahr = MyCalendar.currentDate().GetYear();
		for(int i = jahr-5; i <= jahr; ++i)
		{
			m_rechnungjahr_combo.AppendFlag((long)i, ""+i);
		}
		// Preselects the current year, so the first query covers only that year.
		m_rechnungjahr_combo.SetCurrentFlag(jahr);
		
	
	}

	public void OnRechnungskreisChanged()
	{
		LocalConfig.SetLastRechnungskreis(m_rekreisControl.GetRechnungskreisNummer());
		
		// filtern...
		OnFiltern();
	}
	
	/**
	 * Builds a new query from the current control values on every call, so no condition from an
	 * earlier filter survives.
	 */
	public void OnFiltern()
	{
		// rechnung query
		RechnungQueryInfo rechnung_query = new RechnungQueryInfo();
		
		// rechnungskreis
		int kreis_anzahl = m_rekreisControl.GetAnzahlRechnungskreise();
		int kreis = m_rekreisControl.GetRechnungskreisNummer();
		
		// nur bei mehreren rechnungskreisen einschränken
		if(kreis_anzahl > 1)
		{
			// With a single Rechnungskreis no restriction is added, so the query is not narrowed
			// by Rechnungskreis.
			rechnung_query.SetRechnungskreis(kreis);
		}
		
		// renr parameter
		String re_nr = m_renummerEdit.GetText();
		if (!re_nr.isEmpty())
		{
			// The typed text is converted with the selected Rechnungskreis. A positive result sets
			// both bounds to the same number, giving an exact match. Zero or less drops the number
			// condition, and the year and Rechnungskreis conditions still apply.
			long re_nr_long = RechnungsnummerHelper.GetRechnungsnummer(kreis,re_nr);
			if (re_nr_long > 0L)
			{
				rechnung_query.SetRenummerVon(re_nr_long);
				rechnung_query.SetRenummerBis(re_nr_long);
			}
		}
		
		// rechnungsjahr parameter
		int jahr = (int) m_rechnungjahr_combo.GetCurrentFlag();
		if (jahr != FLAG_ALLE_JAHRE)
		{
			// The range runs from the start of 1 January to the end of 31 December of the chosen
			// year, so invoices on either boundary day are included.
			rechnung_query.SetVonDatum(new MyCalendar(jahr, 1, 1).TagAnfang().GetDate());
			rechnung_query.SetBisDatum(new MyCalendar(jahr, 12, 31).TagEnde().GetDate());
		}

		// thread durchführen
		XZenlatroQueryRunnable query_runner = new XZenlatroQueryRunnable(this,
																	   rechnung_query,
																	   (list) -> {SetResultList(list);} );
		
		// in den pool
		ZenlatroThreadPoolHelper.AddTask(query_runner);
	}
	
	/**
	 * Callback of the query task; it replaces the table content with the found ids and prefetches
	 * their objects.
	 */
	private void SetResultList(List<ZenlatroUID> list)
	{
		m_ergebnisView.SetAndPrefetchObjectList(list);	
	}
	
	
	public IObjectInfo GetAuswahlRechnung()
	{
		return m_auswahl_rechnung;
	}
	
	/**
	 * Keeps a row selected after each reload when rows exist, so the open button and the preview
	 * always have a target.
	 */
	public void OnDataChanged()
	{
		// wenn keine selektion gefunden werden konnte, dann den ersten object finden
		if(!m_ergebnisView.IsSelectedObject())
		{
			m_ergebnisView.SelectFirstObject();
		}
	}
	
	/**
	 * A null selection is passed on as well, so the preview is cleared when no row is selected.
	 */
	public void OnSelectionChanged()
	{
		IObjectInfo selected = m_ergebnisView.GetSelectedLazyObject();
		if(selected != null)
		{
			VorschauWindow.SetVorschau(selected);
		}
		else
		{
			VorschauWindow.SetVorschau((IObjectInfo) null);
		}
	}
	
	/**
	 * Used by the button and by a double click. Without a selected row it disables the button
	 * instead of accepting, so Exec can only end with ok when m_auswahl_rechnung is non-null.
	 */
	public void OnOeffnenClicked()
	{
		// rechnung zuweisen
		m_auswahl_rechnung = m_ergebnisView.GetSelectedLazyObject();
		
		// dialog akzeptieren
		if (m_auswahl_rechnung != null)
			Accept();
		else
			m_oeffnen.SetEnabled(false);
	}
	
	/**
	 * Sets the frame title, not m_titel_text, and the text of the open button.
	 */
	protected void SetRechnungTitel(String titel, String ok_button)
	{
		// titel setzen
		SetFrameTitel(titel);

		// ok button text setzen
		m_oeffnen.SetText(ok_button);
	}
	

	@Override
	public String GetTitel()
	{
		return m_titel_text;
	}
}
