/*
 * Shows a modal search dialog for picking a folder and returns the chosen folder's info to static
 * callers. Each static entry point checks read rights, builds a dialog, sets the folder type and
 * an optional title, preset name or excluded folder, runs Exec and frees the dialog. Edits in the
 * name and category fields, a sort change or a type setting rebuild an AkteQueryInfo in
 * OnOrdnerFiltern and run it on the thread pool, whose callback fills the lazy table.
 * OnOeffnenClicked or OnOrdnerNeu store the selection in m_auswahl_ordnerinfo and then call
 * Accept, so Exec returns ok.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.action.MainActionManager;
import de.zenlatro.gui.verwaltung.AktenVerwaltung;
import de.zenlatro.gui.verwaltung.GuiVerwaltung;
import de.zenlatro.jpa.helper.AkteQueryInfo;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.helper.XZenlatroQueryRunnable;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.verwaltung.AktenVerwaltungCore;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LazyTableControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.PopmenuControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.AvatarHelper;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.base.SwingMyWizard;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import persistent.IObjectInfo;
import persistent.QPtOrdner;

public class OrdnerOeffnenDialog extends Ui_OrdnerOeffnenDialog
{
	private static final long serialVersionUID = 1L;

	// ### Statics ###

	enum OrdnerTyp
	{ Alle, Büro, Protokoll
	};

	protected final static int		FLAG_ALLE	= 24;

	protected final static int		SPALTE_BEZEICHNUNG	= 1;
	protected final static int		SPALTE_KATEGORIE	= 2;
	protected final static int		SPALTE_BEREICH		= 3;

	protected final static String	TEXT_ALLE				= "Alle ..";

	protected final static String	TEXT_TOOLTIP_AUSWAEHLEN		= "<p>Die ausgewählte Akte wird übernommen</p>";

	protected final static String	TEXT_AUSWAEHLEN			= "Auswählen";
	protected final static String	TEXT_KEINE_UEBEREINSTIMMUNG = "Kein passender Ordner gefunden";
	protected final static String	TEXT_TOOLTIP			= "<html>Anzeige der gefundenen Akten<nobr>Doppelklick  = öffnet die Akte<br>rechte Maustaste = Menüauswahl</nobr></html>";

	/**
	 * Alle adds no type restriction to the query. The Büro and Protokoll entry points switch it
	 * before the first search.
	 */
	private OrdnerTyp m_ordnertyp = OrdnerTyp.Alle;

	protected static MessageInfo me_rule_ordner_lesen()
	{
		return new MessageInfo("Ordner öffnen.",
							   "Sie haben leider keine Berechtigung, Ordner zu öffnen oder deren Daten zu lesen. Bitte wenden Sie sich ggf. an den Systemverwalter.",
							   "Abbruch.", Modus.Hinweis,
							   "Der Vorgang wird abgebrochen, es können keine Ordner geöffnet werden.");
	}

	protected static MessageInfo me_erster_ordner()
	{
		MessageInfo me_info = new MessageInfo("Ordner öffnen",
						"<p>In der Datenbank wurde noch kein Ordner angelegt. Vor der Auswahl eines Ordners müssen Sie einen Ordner anlegen.</p><p style=\"margin-top:6px;margin-bottom:6px;\">"
						+ "Wählen Sie hierzu den Menüeintrag <b><font color=#303090 >Ordner -> Neuer Büroordner</font></b>"
						+ " oder klicken Sie auf <b><font color=#303090 >Ordner anlegen</font></b>.</p>",
						"Ordner anlegen", "Abbruch",
						Modus.Hinweis, "Es startet ein Assistent zum Anlegen eines neuen Ordners.", "Es passiert nichts.");

		me_info.SetExtraSize(40);
		return me_info;
	}

	/**
	 * Stays null until OnOeffnenClicked or OnOrdnerNeu stores a folder. GetAuswahlOrdner hands it
	 * to the static callers after Exec returns ok.
	 */
	protected IObjectInfo			m_auswahl_ordnerinfo		= null;

	protected boolean					m_noWegenChange				= false;
	protected boolean					m_doWegenChange				= false;
	protected boolean					m_nosignal					= false;

	protected LazyTableControl	m_ordnerViewControl		= new LazyTableControl(fm_ErgebnisView);
	protected ButtonControl			m_hilfeButton			= new ButtonControl(fm_HilfeButton);
	protected ButtonControl			m_abbruchButton			= new ButtonControl(fm_AbbruchButton);
	protected ButtonControl			m_ordnerNeuButton		= new ButtonControl(fm_OrdnerNeuButton);
	protected ButtonControl			m_oeffnenButton			= new ButtonControl(fm_OeffnenButton);
	protected TextEditControl		m_bezeichnungEdit		= new TextEditControl(fm_BezeichnungEdit);
	protected TextEditControl		m_kategorieEdit			= new TextEditControl(fm_KategorieEdit);

	protected List<IObjectInfo>	m_beteiligteSet				= new LinkedList<>();
	protected SwingHilfe				m_hilfe					= new SwingHilfe();

	/**
	 * Null unless IgnoreOrdnerInfo was called. It is passed to every query so that one folder can
	 * be left out of the results.
	 */
	private ZenlatroUID m_ignore_ordner_uid;

	/**
	 * When no folder exists yet, the user is offered to create one, and the result of
	 * GuiVerwaltung.OrdnerAnlegenÖffnen is returned without showing the list. Otherwise read
	 * rights are checked and the dialog runs. FreeAll is called whether or not a folder was
	 * chosen, and cancelling returns null.
	 */
	public static IObjectInfo GetBüroOrdner()
	{
		if (!AktenVerwaltungCore.IsOrdner())
		{
			if (SwingMessageDialog.Do(me_erster_ordner()) == Ergebnis.Button1)
				 return GuiVerwaltung.OrdnerAnlegenÖffnen();
			else return null;
		}

		if (!Network.GetClientManager().CheckClassRule(QPtOrdner.class, 100))
		{
			SwingMessageDialog.Do(me_rule_ordner_lesen());
			return null;
		}

		IObjectInfo	akteinfo					= null;
		OrdnerOeffnenDialog ordnerOeffnenDialog	= new OrdnerOeffnenDialog();
		ordnerOeffnenDialog.SetBüroOrdner();
		if (ordnerOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
			 akteinfo = ordnerOeffnenDialog.GetAuswahlOrdner();

		ordnerOeffnenDialog.FreeAll();
		return akteinfo;
	}

	/**
	 * Same flow as GetBüroOrdner, but the list is limited to protocol folders through
	 * SetProtokollOrdner on the query.
	 */
	public static IObjectInfo GetProtokollOrdner()
	{
		if (!AktenVerwaltungCore.IsOrdner())
		{
			if (SwingMessageDialog.Do(me_erster_ordner()) == Ergebnis.Button1)
				 return GuiVerwaltung.OrdnerAnlegenÖffnen();
			else return null;
		}

		if (!Network.GetClientManager().CheckClassRule(QPtOrdner.class, 100))
		{
			SwingMessageDialog.Do(me_rule_ordner_lesen());
			return null;
		}

		IObjectInfo	ordner					= null;
		OrdnerOeffnenDialog	ordnerOeffnenDialog	= new OrdnerOeffnenDialog();
		ordnerOeffnenDialog.SetProtokololOrdner();
		if (ordnerOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
			 ordner = ordnerOeffnenDialog.GetAuswahlOrdner();

		ordnerOeffnenDialog.FreeAll();
		return ordner;
	}

	/**
	 * Sets the type before calling OnOrdnerFiltern, so the first search already carries the Büro
	 * filter.
	 */
	private void SetBüroOrdner()
	{
		SetFrameTitel("Büroordner öffnen");
		m_ordnertyp = OrdnerTyp.Büro;
		OnOrdnerFiltern();

	}

	private void SetProtokololOrdner()
	{
		SetFrameTitel("Protokollordner öffnen");
		m_ordnertyp = OrdnerTyp.Protokoll;
		OnOrdnerFiltern();

	}

	/**
	 * Skips the existing-folder check of the parameterless variant. Both strings must be non-null.
	 * An empty title keeps the default title and button text, and an empty name starts without a
	 * preset filter.
	 */
	public static IObjectInfo GetBüroOrdner(String titel, String bezeichnung)
	{
		if (!Network.GetClientManager().CheckClassRule(QPtOrdner.class, 100))
		{
			SwingMessageDialog.Do(me_rule_ordner_lesen());
			return null;
		}

		IObjectInfo	ordnerinfo					= null;
		OrdnerOeffnenDialog	ordnerOeffnenDialog	= new OrdnerOeffnenDialog();
		ordnerOeffnenDialog.SetBüroOrdner();
		if (!titel.isEmpty())
			ordnerOeffnenDialog.SetOrdnerTitel(titel);
		if (!bezeichnung.isEmpty())
			ordnerOeffnenDialog.SetOrdnerVoreinstellung(bezeichnung);
		if (ordnerOeffnenDialog.Exec() == SwingMyWizard.ReturnCode.ok)
			ordnerinfo = ordnerOeffnenDialog.GetAuswahlOrdner();

		ordnerOeffnenDialog.FreeAll();
		return ordnerinfo;
	}



	/**
	 * Fills the name field and searches at once, so the dialog opens with the list already
	 * narrowed to that name.
	 */
	private void SetOrdnerVoreinstellung(String bezeichnung)
	{
		m_bezeichnungEdit.SetText(bezeichnung);
		OnOrdnerFiltern();
	}

	/**
	 * Edits, buttons and table events are wired to their slots by method name strings, so renaming
	 * any of the On... methods breaks its connection.
	 */
	public OrdnerOeffnenDialog()
	{
		SetFrameTitel("Ordner öffnen");

		//### Initialisierungen ###
		// Eingabe-Steuerung
		m_eingabeControl.AddWidget(fm_ErgebnisView);
		m_eingabeControl.AddWidget(fm_BezeichnungEdit);


		// Ereignisse verbinden
		m_bezeichnungEdit.ConnectTextEdited(this, "OnOrdnerFiltern()");
		m_kategorieEdit.ConnectTextEdited(this,	"OnOrdnerFiltern()");
		m_oeffnenButton.ConnectClicked(this,	"OnOeffnenClicked()");
		m_abbruchButton.ConnectClicked(this,	"Reject()");

		// Vorgaben setzen
		m_bezeichnungEdit.SetDelay(400, 500); // erst bei Pause Suche starten
		m_kategorieEdit.SetDelay(400, 500);
		m_oeffnenButton.SetEnabled(false);

		// The columns added below are indexed 0 to 4. Indices 1 to 3 must keep this order because
		// the SPALTE_* constants and the sort mapping in OnOrdnerFiltern refer to them by
		// position, and the hidden Bereich column keeps its index.
		m_ordnerViewControl.SetSortable(true);

		// Spalteninfos setzen
		m_ordnerViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("", 5634, 0, 32, 32).NoSort());
		m_ordnerViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 18436, 50).SortAlpha());
		m_ordnerViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kategorie", 18410, 50).SortAlpha());
		m_ordnerViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("Bereich", 18418, 50).SortAlpha().Hide());
		// The U column takes its cell value from GetBearbeiterIcon for each row's uid.
		m_ordnerViewControl.AddSpalte(new MyAbstractTableModel.SpalteInfo("U", 5634, 0, 42, 42).SetValue(uid -> GetBearbeiterIcon(uid)).NoSort().SetAlignCenter());

		m_ordnerViewControl.SetDragDrop(true, false);
		m_ordnerViewControl.SetNoDoubleClickAction();
		m_ordnerViewControl.SetIconFlag(0, 15709);
		m_ordnerViewControl.SetLeerText(TEXT_KEINE_UEBEREINSTIMMUNG);
		m_ordnerViewControl.SetItemHeight(40);
		// Column settings loaded here are written back by SaveSpalteInfoParam in OnPageDeactivate.
		m_ordnerViewControl.LoadSpalteInfoParam(this);
		m_ordnerViewControl.SetAutoSelect(true);
		m_ordnerViewControl.AddDataPrefetch(9607);

		// Verbindungen für "Öffnen" Button
		m_ordnerViewControl.AddSelectOnButton(new JComponent[]
		{ m_oeffnenButton.GetComponent() });
		m_ordnerViewControl.SetTooltip(TEXT_TOOLTIP);
		m_ordnerViewControl.ConnectRightButton(this, "OnOrdnerMenu()", JComponent.class);
		// Double click and the Öffnen button both call OnOeffnenClicked, so either way a selection
		// ends the dialog in the same manner.
		m_ordnerViewControl.ConnectDoubleClicked(this, "OnOeffnenClicked()");
		m_ordnerNeuButton.ConnectClicked(this, "OnOrdnerNeu()");

		// Sortierung verbinden
		m_ordnerViewControl.ConnectSortOrderChanged(this, "OnSortOrderChanged()");

		m_bezeichnungEdit.SetFirstFocus(this);

		m_noWegenChange = false;

		m_hilfe.SetHilfeParam(MainActionManager.GetHelpAction("Ordner.oeffnen"), m_hilfeButton);



		// Enterbutton einstellen
		SetActiveDefaultButton(fm_OeffnenButton);
	}

	/**
	 * A null uid gives an empty cell. Otherwise the row's object is fetched, GetDatenObject is
	 * read from it, and the avatar of that data object is drawn at size 24.
	 */
	private Object GetBearbeiterIcon(ZenlatroUID uid)
	{
		if (ZenlatroUID.IsNull(uid))
			 return null;
		IObjectInfo	akte	= ObjectInfoHelper.GetObject(uid);
		IObjectInfo	user 	= akte.GetDatenObject(9607);
		return new ImageIcon(AvatarHelper.GetAvatar(user, 24));
	}

	/**
	 * Rebuilds the whole query from the current fields on every call. A name or category that is
	 * empty after trimming adds no condition, and the sort column picks the query sort. For
	 * example, sorting Kategorie descending gives column 2 and a direction other than 1, so
	 * SortWegen(false) is set. Sorting by the icon or U column adds no sort.
	 */
	public void OnOrdnerFiltern()
	{
		String		bezeichnung		= m_bezeichnungEdit.GetText().trim();
		String		kategorie		= m_kategorieEdit.GetText().trim();
		boolean		is_aufsteigend	= m_ordnerViewControl.GetCurrentSortDirection() == 1;
		AkteQueryInfo	ordner_query_info	= new AkteQueryInfo();
		ordner_query_info.SetNurOrdner();

		ordner_query_info.IgnoreUid(m_ignore_ordner_uid);

		if(m_ordnertyp.equals(OrdnerTyp.Büro))
			ordner_query_info.SetBüroOrdner();
		else if(m_ordnertyp.equals(OrdnerTyp.Protokoll))
			ordner_query_info.SetProtokollOrdner();

		if (!bezeichnung.isEmpty())
			ordner_query_info.SetInSachen(bezeichnung);
		if (!kategorie.isEmpty())
			ordner_query_info.SetWegen(kategorie);
		if (m_ordnerViewControl.GetCurrentSortSpalte() == 1)
			ordner_query_info.SortInSachen(is_aufsteigend);
		else if (m_ordnerViewControl.GetCurrentSortSpalte() == 2)
			ordner_query_info.SortWegen(is_aufsteigend);
		else if (m_ordnerViewControl.GetCurrentSortSpalte() == 3)
			ordner_query_info.SortReferat(is_aufsteigend);
		
		// The query runs on the thread pool and the callback fills the table, so this method
		// returns before the results are shown.
		XZenlatroQueryRunnable query_run = new XZenlatroQueryRunnable(this, ordner_query_info, (list) ->  m_ordnerViewControl.SetAndPrefetchObjectList(list) );
		
		ZenlatroThreadPoolHelper.AddTask(query_run);
	}

	public void OnSortOrderChanged()
	{
		OnOrdnerFiltern();
	}

	/**
	 * Resets both edits to black. Then, when either field holds text, CheckEditFarbe marks them
	 * red if the result list is empty, so with both fields empty no red is shown. Afterwards the
	 * first row is selected if none is.
	 */
	public void OnDataChanged()
	{
		m_bezeichnungEdit.SetColor(Color.black);
		m_kategorieEdit.SetColor(Color.black);

		if (!m_bezeichnungEdit.GetText().isEmpty())
		{
			CheckEditFarbe();
		}
		else if (!m_kategorieEdit.GetText().isEmpty())
		{
			CheckEditFarbe();
		}

		if (!m_ordnerViewControl.IsSelectedObject())
			 m_ordnerViewControl.SelectFirstObject();
	}

	private void CheckEditFarbe()
	{
		if (!m_ordnerViewControl.IsEmpty())
		{
			m_eingabeControl.SetColor(m_bezeichnungEdit.GetComponent(), Color.black);
			m_eingabeControl.SetColor(m_kategorieEdit.GetComponent(), Color.black);
		}
		else
		{
			m_eingabeControl.SetColor(m_bezeichnungEdit.GetComponent(), Color.red);
			m_eingabeControl.SetColor(m_kategorieEdit.GetComponent(), Color.red);
		}
	}

	public IObjectInfo GetAuswahlOrdner()
	{
		return m_auswahl_ordnerinfo;
	}

	/**
	 * With no selection the dialog stays open, the button is disabled and m_auswahl_ordnerinfo is
	 * left null.
	 */
	public void OnOeffnenClicked()
	{
		m_auswahl_ordnerinfo = m_ordnerViewControl.GetSelectedLazyObject();
		if (m_auswahl_ordnerinfo != null)
			Accept();
		else
			m_oeffnenButton.SetEnabled(false);
	}

	/**
	 * The result of SetLocalMessage(12635) decides the branch: 12628 is passed only when that call
	 * returns false. OnOrdnerSchliessen and OnOrdnerMenu use the same test with the opposite
	 * branch.
	 */
	public void OnOrdnerOeffnen()
	{
		IObjectInfo ordnerinfo = m_ordnerViewControl.GetSelectedLazyObject();

		if (ordnerinfo != null)
			if (!ordnerinfo.SetLocalMessage(12635))
				 ordnerinfo.SetLocalMessage(12628);
	}

	public void OnOrdnerSchliessen()
	{
		IObjectInfo ordnerinfo = m_ordnerViewControl.GetSelectedLazyObject();

		if (ordnerinfo != null)
			if (ordnerinfo.SetLocalMessage(12635))
				 ordnerinfo.SetLocalMessage(12666);
	}

	/**
	 * A folder created here is accepted at once as the selection. If creation yields null, the
	 * dialog stays open.
	 */
	public void OnOrdnerNeu()
	{
		IObjectInfo ordner_neu = AktenVerwaltung.OrdnerNeu();
		if (ordner_neu != null)
		{
			m_auswahl_ordnerinfo = ordner_neu;
			Accept();
		}
	}

	protected void SetOrdnerTitel(String titel)
	{
		SetFrameTitel(titel);
		m_oeffnenButton.SetText(TEXT_AUSWAEHLEN);
		m_oeffnenButton.SetToolTip(TEXT_TOOLTIP_AUSWAEHLEN);
	}

	/**
	 * The open or close entry is chosen by the same SetLocalMessage(12635) test as the two
	 * handlers, and only when a row is selected. The Darstellung entry is always added.
	 */
	public void OnOrdnerMenu()
	{
		PopmenuControl	popmenu		= new PopmenuControl();
		IObjectInfo		ordnerInfo	= m_ordnerViewControl.GetSelectedLazyObject();

		if (ordnerInfo != null)
		{
			if (ordnerInfo.SetLocalMessage(12635))
				 popmenu.AddMenuItem("Ordner schließen", this, "OnOrdnerSchliessen()");
			else popmenu.AddMenuItem("Ordner öffnen", this, "OnOrdnerOeffnen()");

			popmenu.AddSeparator();
		}

		popmenu.AddMenuItem("Darstellung", m_ordnerViewControl, "SlotOnColumnDialog");
		popmenu.ShowPopup(m_ordnerViewControl.GetComponent());
		popmenu		= null;
	}

	@Override
	public String GetTitel()
	{
		return "";
	}

	/**
	 * Saves the column layout when the page is left, so the next dialog restores it through
	 * LoadSpalteInfoParam.
	 */
	@Override
	public void OnPageDeactivate()
	{
		super.OnPageDeactivate();
		m_ordnerViewControl.SaveSpalteInfoParam(this);
	}

	/**
	 * Passes an empty text, so the title set by SetBüroOrdner is replaced by an empty title.
	 */
	public static IObjectInfo GetBüroOrdnerOhneOrdner(IObjectInfo ohne_ordner_info)
	{
		return GetBüroOrdnerOhneOrdner(ohne_ordner_info, "");
	}

	/**
	 * ohne_ordner_info must be non-null because IgnoreOrdnerInfo reads its uid. The given text
	 * overrides the window title.
	 */
	public static IObjectInfo GetBüroOrdnerOhneOrdner(IObjectInfo ohne_ordner_info, String text)
	{
		if (!Network.GetClientManager().CheckClassRule(QPtOrdner.class, 100))
		{
			SwingMessageDialog.Do(me_rule_ordner_lesen());
			return null;
		}

		IObjectInfo	ordnerinfo					= null;

		OrdnerOeffnenDialog ordnerDialog	= new OrdnerOeffnenDialog();
		ordnerDialog.SetBüroOrdner();
		ordnerDialog.IgnoreOrdnerInfo(ohne_ordner_info);
		// SetBüroOrdner already started a search before the excluded uid was set, so the search
		// runs again to apply the exclusion.
		ordnerDialog.OnOrdnerFiltern();
		ordnerDialog.SetFrameTitel(text);
		if (ordnerDialog.Exec() == SwingMyWizard.ReturnCode.ok)
			ordnerinfo = ordnerDialog.GetAuswahlOrdner();

		ordnerDialog.FreeAll();
		return ordnerinfo;
	}

	private void IgnoreOrdnerInfo(IObjectInfo ohne_ordner_info)
	{
		m_ignore_ordner_uid = ohne_ordner_info.GetZenlatroUID();
	}

}
