/*
 * Shows a checkable table of import candidates, either templates or courts, and turns the user's
 * selection into a list of download URLs. The caller first hands over the candidate lists and base
 * URLs through the setters, then calls InitVorlagenImport or InitGerichteImport. That call sets
 * the mode, refills both combos and the columns, and fills the table. Each change of category,
 * status or name text rebuilds the shown list from the stored lists. Checks are then either set
 * again from the suggestion flags or carried over from the previous view. GetCheckedUrlList and
 * GetCheckedVorlageList read the checked rows at the end.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.ImportDialog.ImportInfoParam;
import de.zenlatro.gui.verwaltung.VorlagenVerwaltung;
import de.zenlatro.jpa.laender.RechtswegInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.MyAbstractTableModel.SpalteInfo;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

import persistent.QPtVorlage;

public class WebXmlImportPage extends Ui_WebXmlImportPage
{

	/**
	 * Text flags tie a table column to one ImportInfoParam getter. GetItemData switches on these
	 * values, so each one must stay distinct.
	 */
	public static final int FLAG_VORLAGE_TYP=122;

	public static final int FLAG_IMPORT_BEZEICHNUNG=123;

	public static final int FLAG_IMPORT_DATE=124;

	public static final int FLAG_IMPORT_SYSID=125;

	public static final int FLAG_REF_VORSCHLAG=126;

	public static final int FLAG_REF_STATUS=127;

	public static final int FLAG_REF_DATE=128;

	public static final int FLAG_DATE_VERGLEICH=129;

	public static final int FLAG_GERICHT_ANSCHRIFT=130;

	public static final int FLAG_GERICHT_TYP=131;

	public static final int FLAG_URL=-123;

	/**
	 * Row model for the selection table. The check column is handled by MyAbstractTableModel; this
	 * class only supplies cell text and no icons.
	 */
	public class ImportInfoTableControl extends MyAbstractTableModel<ImportInfoParam>
	{

		public ImportInfoTableControl(JTable tableview)
		{
			super(tableview);
			SetItemHeight(28);
		}

		@Override
		public Icon GetItemIcon(int row, int column)
		{
			return null;
		}

		@Override
		public Object GetItemData(int row, int column)
		{
			// Rows or columns rejected by CheckCell, and flags without a case, yield an empty
			// string rather than null.
			if (CheckCell(row, column))
			{
				int text_flag = GetSpalteInfo(column).GetTextFlag();
				ImportInfoParam param = m_object_info_list.get(row);
				switch (text_flag)
				{
					case FLAG_VORLAGE_TYP:
					{
						int typ = param.GetVorlageTyp();
						// The stored template type is a number, so it is turned into display text
						// here.
						return QPtVorlage.GetVorlageText(typ);
					}
					case FLAG_IMPORT_BEZEICHNUNG:
						return param.GetImportBezeichnung();
					case FLAG_IMPORT_DATE:
						return param.GetImportDate();
					case FLAG_IMPORT_SYSID:
						return param.GetImportSysId();
					case FLAG_REF_VORSCHLAG:
						return param.GetRefVorschlag();
					case FLAG_REF_STATUS:
						return param.GetRefStatus();
					case FLAG_REF_DATE:
						return param.GetRefDate();
					case FLAG_DATE_VERGLEICH:
						return param.GetDateVergleich();
					case FLAG_GERICHT_ANSCHRIFT:
						return param.GetGerichtAnschrift();
					case FLAG_GERICHT_TYP:
						return param.GetGerichtTypName();
				}
			}
			return "";
		}

	}

	/**
	 * Field initializers run after the superclass constructor and before this constructor's body.
	 */
	protected ImportInfoTableControl m_inhaltViewControl = new ImportInfoTableControl(fm_AuswahlView);

	/**
	 * Page modes held in m_web_typ. Only the template and court modes are set by the init methods
	 * here; the other two change only the wording in GetExportText.
	 */
	private final static int TYP_WEB_VORLAGE=1;

	private final static int TYP_WEB_GERICHT=2;

	private final static int TYP_WEB_TABELLE=3;

	private final static int TYP_WEB_PLZ=4;

	/**
	 * Combo flags are negative longs. The status values fit in an int, so the int cast in
	 * GetCurrentWebVorlagenList keeps them equal; for example, -142 still matches
	 * FLAG_STATUS_VORSCHLAG.
	 */
	private final static long FLAG_TYP_ALLE=-130l;

	private final static long FLAG_STATUS_ALLE=-140l;

	private final static long FLAG_STATUS_VORSCHLAG=-142l;

	private final static long FLAG_STATUS_MODIFIZIERT=-143l;

	private final static long FLAG_STATUS_SYSTEM=-144l;

	private final static long FLAG_STATUS_NEU=-145l;

	/**
	 * Full candidate lists. The filter methods copy them before removing entries, so these lists
	 * stay complete.
	 */
	private final List<ImportInfoParam> m_vorlageninfo_list=new LinkedList<ImportInfoParam>();

	private final List<ImportInfoParam> m_gerichtinfo_list=new LinkedList<ImportInfoParam>();

	private final ComboControl m_kategorieCombo=new ComboControl(fm_VorlagentypCombo);

	private final ComboControl m_aktuelleCombo=new ComboControl(fm_AktuelleCombo);

	private final TextEditControl m_bezeichnungEdit=new TextEditControl(fm_BezeichnungEdit);

	private final ButtonControl m_vorschlagButton=new ButtonControl(fm_VorschlagButton);

	/**
	 * Turns true after the user's first check toggle, and nothing in this class resets it. From
	 * then on, filter changes keep the user's checks instead of checking the suggestions again.
	 */
	private boolean m_anwender_checked=false;

	private int m_web_typ=0;

	private URL m_gericht_path_url=null;

	private URL m_vorlagen_path_url=null;

	private String m_titel="";

	/**
	 * The status combo gets placeholder entries labeled "-" with Vorschlag preselected; both init
	 * methods clear and relabel it. The quoted strings name the handler methods of this class, so
	 * renaming a handler means changing its string as well.
	 */
	public WebXmlImportPage()
	{
		m_eingabeControl.AddWidget(fm_AuswahlView);
		m_eingabeControl.AddWidget(fm_AktuelleCombo);
		m_eingabeControl.AddWidget(fm_VorlagentypCombo);

		m_aktuelleCombo.AppendFlag(FLAG_STATUS_ALLE, "-");
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_VORSCHLAG, "-");
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_NEU, "-");
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_MODIFIZIERT, "-");
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_SYSTEM, "-");
		m_aktuelleCombo.SetCurrentFlag(FLAG_STATUS_VORSCHLAG);

		m_inhaltViewControl.SetNoDoubleClickAction();
		m_inhaltViewControl.SetItemHeight(26);

		m_kategorieCombo.ConnectActivated(this, "OnFilterChanged()");
		m_aktuelleCombo.ConnectActivated(this, "OnFilterChanged()");
		m_vorschlagButton.ConnectClicked(this, "OnVorschlag()");
		m_bezeichnungEdit.ConnectTextEdited(this, "OnFilterChanged()");
	}

	/**
	 * Filters by category, then by status, then by name text. Each step removes entries from a
	 * fresh copy in place through its iterator.
	 */
	private List<ImportInfoParam> GetCurrentWebVorlagenList()
	{
		List<ImportInfoParam> current_info_list=new LinkedList<ImportInfoParam>();
		Iterator<ImportInfoParam> objectinfo_it=m_vorlageninfo_list.iterator();
		while (objectinfo_it.hasNext())
		{
			ImportInfoParam objectinfo=objectinfo_it.next();
			current_info_list.add(objectinfo);
		}
		// The category flag is a template type number compared against GetVorlageTyp. For example,
		// flag 3 keeps only entries whose type is 3.
		if (m_kategorieCombo.GetCurrentFlag() != FLAG_TYP_ALLE)
		{
			long current_typ=m_kategorieCombo.GetCurrentFlag();
			Iterator<ImportInfoParam> vorlagetypinfo_it=current_info_list.iterator();
			while (vorlagetypinfo_it.hasNext())
			{
				ImportInfoParam vorlagetypinfo=vorlagetypinfo_it.next();
				int vorlage_typ=vorlagetypinfo.GetVorlageTyp();
				if (current_typ != vorlage_typ)
				{
					vorlagetypinfo_it.remove();
				}
			}
		}
		// Vorschlag keeps suggested entries. Neu, Modifiziert and System keep entries whose status
		// text contains "neu", "mod" or "sys"; these are substring checks.
		int status_flag=(int)m_aktuelleCombo.GetCurrentFlag();
		if (status_flag != FLAG_STATUS_ALLE)
		{
			Iterator<ImportInfoParam> vorlagetypinfo_it=current_info_list.iterator();
			while (vorlagetypinfo_it.hasNext())
			{
				ImportInfoParam vorlageinfo=vorlagetypinfo_it.next();
				if (status_flag == FLAG_STATUS_VORSCHLAG)
				{
					if (vorlageinfo.IsVorschlag() == false)
					{
						vorlagetypinfo_it.remove();
					}
				}
				else if (status_flag == FLAG_STATUS_NEU)
				{
					if (vorlageinfo.GetRefStatus().contains("neu") == false)
					{
						vorlagetypinfo_it.remove();
					}
				}
				else if (status_flag == FLAG_STATUS_MODIFIZIERT)
				{
					if (vorlageinfo.GetRefStatus().contains("mod") == false)
					{
						vorlagetypinfo_it.remove();
					}
				}
				else if (status_flag == FLAG_STATUS_SYSTEM)
				{
					if (vorlageinfo.GetRefStatus().contains("sys") == false)
					{
						vorlagetypinfo_it.remove();
					}
				}
			}
		}
		// The match ignores case and surrounding spaces. For example, typing " Klage " becomes
		// "klage", which keeps "Klageschrift". An empty text skips the step.
		String filtertext=m_bezeichnungEdit.GetText().toLowerCase().trim();
		if (!filtertext.isEmpty())
		{
			Iterator<ImportInfoParam> vorlageinfo_it=current_info_list.iterator();
			while (vorlageinfo_it.hasNext())
			{
				ImportInfoParam vorlageinfo=vorlageinfo_it.next();
				if (vorlageinfo.GetImportBezeichnung().toLowerCase().contains(filtertext) == false)
				{
					vorlageinfo_it.remove();
				}
			}
		}
		return current_info_list;
	}

	/**
	 * Court version of the filter. The category flag is mapped to a short court type name and
	 * compared against GetGerichtTypName. Any status other than "all" keeps only suggested courts,
	 * because court mode offers just those two entries.
	 */
	private List<ImportInfoParam> GetCurrentWebGerichteList()
	{
		List<ImportInfoParam> current_info_list=new LinkedList<ImportInfoParam>();
		Iterator<ImportInfoParam> objectinfo_it=m_gerichtinfo_list.iterator();
		while (objectinfo_it.hasNext())
		{
			ImportInfoParam objectinfo=objectinfo_it.next();
			current_info_list.add(objectinfo);
		}
		if (m_kategorieCombo.GetCurrentFlag() != FLAG_TYP_ALLE)
		{
			// The flag is narrowed to int for RechtswegInfo. Court type flags come from
			// FillGerichtstypCombo, and FLAG_TYP_ALLE never reaches this line.
			String current_gericht_typ=RechtswegInfo.GetGerichtstypKurz((int)m_kategorieCombo.GetCurrentFlag());
			Iterator<ImportInfoParam> gerichttypinfo_it=current_info_list.iterator();
			while (gerichttypinfo_it.hasNext())
			{
				ImportInfoParam gerichttypinfo=gerichttypinfo_it.next();
				if (current_gericht_typ.equals(gerichttypinfo.GetGerichtTypName()) == false)
				{
					gerichttypinfo_it.remove();
				}
			}
		}
		String filtertext=m_bezeichnungEdit.GetText().toLowerCase().trim();
		if (!filtertext.isEmpty())
		{
			Iterator<ImportInfoParam> vorlageinfo_it=current_info_list.iterator();
			while (vorlageinfo_it.hasNext())
			{
				ImportInfoParam vorlageinfo=vorlageinfo_it.next();
				if (vorlageinfo.GetImportBezeichnung().toLowerCase().contains(filtertext) == false)
				{
					vorlageinfo_it.remove();
				}
			}
		}
		if (m_aktuelleCombo.GetCurrentFlag() != FLAG_STATUS_ALLE)
		{
			Iterator<ImportInfoParam> vorlagetypinfo_it=current_info_list.iterator();
			while (vorlagetypinfo_it.hasNext())
			{
				ImportInfoParam vorlagevorschlaginfo=vorlagetypinfo_it.next();
				if (vorlagevorschlaginfo.IsVorschlag() == false)
				{
					vorlagetypinfo_it.remove();
				}
			}
		}
		return current_info_list;
	}

	/**
	 * First clears every check, then checks each row currently shown whose candidate is suggested.
	 */
	public void CheckVorschlag()
	{
		m_inhaltViewControl.ClearCheckSet();
		Iterator<ImportInfoParam> objectinfo_it=m_inhaltViewControl.GetObjectList().iterator();
		while (objectinfo_it.hasNext())
		{
			ImportInfoParam objectinfo=objectinfo_it.next();
			if (objectinfo.IsVorschlag())
			{
				m_inhaltViewControl.SetCheckObject(objectinfo, true);
			}
		}
	}

	/**
	 * Reads the checked rows before the list is replaced so they can be checked again afterwards.
	 * If the mode is neither templates nor courts, the list is kept and only the checks are
	 * updated.
	 */
	public void OnFilterChanged()
	{
		List<ImportInfoParam> checked_list=m_inhaltViewControl.GetCheckedList();
		if (m_web_typ == TYP_WEB_VORLAGE)
		{
			m_inhaltViewControl.SetObjectList(GetCurrentWebVorlagenList());
		}
		else if (m_web_typ == TYP_WEB_GERICHT)
		{
			m_inhaltViewControl.SetObjectList(GetCurrentWebGerichteList());
		}
		// Until the user touches a checkbox, the checks follow the suggestion flags. After that,
		// the saved selection is restored.
		if (m_anwender_checked == false)
		{
			CheckVorschlag();
		}
		else
		{
			m_inhaltViewControl.SetCheckObjectList(checked_list, true);
		}
	}

	public void OnChecked()
	{
		m_anwender_checked=true;
	}

	/**
	 * Narrows the shown list to the suggested entries and checks them. It does not call
	 * ClearCheckSet first, unlike CheckVorschlag.
	 */
	public void OnVorschlag()
	{
		List<ImportInfoParam> vorschlag_list=m_inhaltViewControl.GetObjectList();
		Iterator<ImportInfoParam> importinfo_it=vorschlag_list.iterator();
		while (importinfo_it.hasNext())
		{
			ImportInfoParam importinfo=importinfo_it.next();
			if (importinfo.IsVorschlag() == false)
			{
				importinfo_it.remove();
			}
		}
		m_inhaltViewControl.SetCheckObjectList(vorschlag_list, true);
	}

	/**
	 * The base URL depends on the mode; each checked item's relative GetUrl is joined onto it by
	 * StringHelper. If one item fails, an error dialog is shown and only that item is left out;
	 * the loop goes on with the rest.
	 */
	public List<URL> GetCheckedUrlList()
	{
		URL webpath=null;
		if (m_web_typ == TYP_WEB_VORLAGE)
		{
			webpath=m_vorlagen_path_url;
		}
		else if (m_web_typ == TYP_WEB_GERICHT)
		{
			webpath=m_gericht_path_url;
		}
		List<URL> checked_url_list=new LinkedList<URL>();
		Iterator<ImportInfoParam> checkinfo_it=m_inhaltViewControl.GetCheckedList().iterator();
		while (checkinfo_it.hasNext())
		{
			try
			{
				ImportInfoParam checkinfo=checkinfo_it.next();
				URL url=StringHelper.AddFileToURLPath(webpath, checkinfo.GetUrl());
				checked_url_list.add(url);
			}
			catch (Exception e)
			{
				SwingMessageDialog.Error(e);
			}
		}
		return checked_url_list;
	}

	/**
	 * Returns checked rows only in template mode. In every other mode it returns a new empty list.
	 */
	public List<ImportInfoParam> GetCheckedVorlageList()
	{
		if (m_web_typ == TYP_WEB_VORLAGE)
		{
			return m_inhaltViewControl.GetCheckedList();
		}
		return new LinkedList<ImportInfoParam>();
	}

	/**
	 * Counts through GetCheckedList, whereas GetExportText uses GetCheckCount.
	 */
	public int GetCheckedCount()
	{
		return m_inhaltViewControl.GetCheckedList().size();
	}

	/**
	 * m_web_typ must be set first, because OnFilterChanged and the getters branch on it. The
	 * candidate lists must already be set, because the default status and the rows are read from
	 * them.
	 */
	public void InitVorlagenImport()
	{
		m_web_typ=TYP_WEB_VORLAGE;
		m_titel="Wählen Sie bitte die Vorlagen aus, die Sie importieren möchten";
		m_aktuelleCombo.Clear();
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_ALLE, "Alle Vorlagen");
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_VORSCHLAG, "vorgeschlagene Vorlagen");
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_NEU, "nicht vorhandene Vorlagen");
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_MODIFIZIERT, "modifizierte Vorlagen");
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_SYSTEM, "Systemvorlagen");
		// Vorschlag is preselected only if at least one template is suggested. Otherwise the combo
		// keeps the state it has after being refilled.
		if (IsVorlagenVorschlag())
		{
			m_aktuelleCombo.SetCurrentFlag(FLAG_STATUS_VORSCHLAG);
		}
		m_kategorieCombo.Clear();
		m_kategorieCombo.AppendFlag(FLAG_TYP_ALLE, "Alle Kategorien");
		VorlagenVerwaltung.FillVorlagenTypCombo(m_kategorieCombo);
		m_inhaltViewControl.ClearSpalten();
		// The check column comes first, followed by seven text columns. The third SpalteInfo
		// argument sets each column's share of the width; these add up to 100.
		m_inhaltViewControl.AddCheckSpalte();
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Typ", FLAG_VORLAGE_TYP, 20));
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Name", FLAG_IMPORT_BEZEICHNUNG, 21));
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Datum", FLAG_IMPORT_DATE, 15));
		m_inhaltViewControl.AddSpalte(new SpalteInfo("System", FLAG_IMPORT_SYSID, 11));
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Status", FLAG_REF_STATUS, 11));
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Vergleich", FLAG_DATE_VERGLEICH, 11));
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Vorschlag", FLAG_REF_VORSCHLAG, 11));
		m_inhaltViewControl.ConnectCheckState(this, "OnChecked()");
		m_inhaltViewControl.SetObjectList(GetCurrentWebVorlagenList());
		// OnFilterChanged recomputes the list and applies the checks. Because m_anwender_checked
		// is still false on a first call, the suggestions end up checked.
		OnFilterChanged();
		m_inhaltViewControl.Resize();
	}

	/**
	 * Same sequence as the template setup, but with two status entries and five text columns
	 * (widths 30+42+8+10+10). The court type entries are sorted after "Alle Gerichte" is added.
	 */
	public void InitGerichteImport()
	{
		m_web_typ=TYP_WEB_GERICHT;
		m_titel="Wählen Sie bitte die Gerichte aus, die Sie importieren möchten";
		m_aktuelleCombo.Clear();
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_ALLE, "Alle Gerichte", "");
		m_aktuelleCombo.AppendFlag(FLAG_STATUS_VORSCHLAG, "vorgeschlagene Gerichte", "");
		if (IsGerichteVorschlag())
		{
			m_aktuelleCombo.SetCurrentFlag(FLAG_STATUS_VORSCHLAG);
		}
		m_kategorieCombo.Clear();
		m_kategorieCombo.AppendFlag(FLAG_TYP_ALLE, "Alle Gerichte");
		RechtswegInfo.FillGerichtstypCombo(m_kategorieCombo);
		m_kategorieCombo.Sort();
		m_inhaltViewControl.ClearSpalten();
		m_inhaltViewControl.AddCheckSpalte();
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Gericht", FLAG_IMPORT_BEZEICHNUNG, 30));
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Anschrift", FLAG_GERICHT_ANSCHRIFT, 42));
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Typ", FLAG_GERICHT_TYP, 8));
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Vergleich", FLAG_DATE_VERGLEICH, 10));
		m_inhaltViewControl.AddSpalte(new SpalteInfo("Vorschlag", FLAG_REF_VORSCHLAG, 10));
		m_inhaltViewControl.ConnectCheckState(this, "OnChecked()");
		m_inhaltViewControl.SetObjectList(GetCurrentWebGerichteList());
		OnFilterChanged();
		m_inhaltViewControl.Resize();
	}

	/**
	 * True as soon as one court is suggested; an empty list gives false.
	 */
	private boolean IsGerichteVorschlag()
	{
		Iterator<ImportInfoParam> import_info_it=m_gerichtinfo_list.iterator();
		while (import_info_it.hasNext())
		{
			ImportInfoParam import_info=import_info_it.next();
			if (import_info.IsVorschlag())
			{
				return true;
			}
		}
		return false;
	}

	private boolean IsVorlagenVorschlag()
	{
		Iterator<ImportInfoParam> import_info_it=m_vorlageninfo_list.iterator();
		while (import_info_it.hasNext())
		{
			ImportInfoParam import_info=import_info_it.next();
			if (import_info.IsVorschlag())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Suggested templates count as new. For example, 10 templates with 3 suggested give "3 neue
	 * und 7 alte"; with no templates the first message is returned.
	 */
	public String GetVorlagenText()
	{
		int vorlagen_alle=m_vorlageninfo_list.size();
		int vorlagen_neu=GetVorlagenNeu();
		if (vorlagen_alle == 0)
		{
			return "Es gibt keine Vorlagen auf dem Webserver von Verdanto";
		}
		if (vorlagen_neu == 0)
		{
			return String.format("Es gibt keine neuen und %s alte Vorlage(n) auf dem Webserver", vorlagen_alle);
		}
		return String.format("Es gibt %s neue und %s alte Vorlage(n) auf dem Webserver", vorlagen_neu, vorlagen_alle - vorlagen_neu);
	}

	/**
	 * Counts suggested entries across the full list, ignoring every filter.
	 */
	public int GetVorlagenNeu()
	{
		int neuer=0;
		Iterator<ImportInfoParam> vorlageninfo_it=m_vorlageninfo_list.iterator();
		while (vorlageninfo_it.hasNext())
		{
			ImportInfoParam vorlageninfo=vorlageninfo_it.next();
			if (vorlageninfo.IsVorschlag())
			{
				neuer++;
			}
		}
		return neuer;
	}

	/**
	 * Same counting as GetVorlagenText, applied to courts. For example, 5 courts with none
	 * suggested give "keine neuen und 5 alte".
	 */
	public String GetGerichteText()
	{
		int gericht_alle=m_gerichtinfo_list.size();
		int gericht_neu=GetGerichtNeu();
		if (gericht_alle == 0)
		{
			return "Es gibt keine Gerichte auf dem Webserver von Verdanto";
		}
		if (gericht_neu == 0)
		{
			return String.format("Es gibt keine neuen und %s alte Gerichte auf dem Webserver", gericht_alle);
		}
		return String.format("Es gibt %s neue(s) und %s alte(s) Gerichte auf dem Webserver", gericht_neu, gericht_alle - gericht_neu);
	}

	private int GetGerichtNeu()
	{
		int neuer=0;
		Iterator<ImportInfoParam> gerichtinfo_it=m_gerichtinfo_list.iterator();
		while (gerichtinfo_it.hasNext())
		{
			ImportInfoParam gerichtinfo=gerichtinfo_it.next();
			if (gerichtinfo.IsVorschlag())
			{
				neuer++;
			}
		}
		return neuer;
	}

	public String GetImportTypName()
	{
		if (m_web_typ == TYP_WEB_VORLAGE)
		{
			return "Vorlagen";
		}
		if (m_web_typ == TYP_WEB_GERICHT)
		{
			return "Gerichte";
		}
		return "";
	}

	/**
	 * Picks singular or plural wording from the number of checked rows. For example, 1 gives the
	 * singular text and 4 gives "Import von 4 …".
	 */
	public String GetExportText()
	{
		int anzahl=m_inhaltViewControl.GetCheckCount();
		if (m_web_typ == TYP_WEB_VORLAGE)
		{
			if (anzahl == 0)
			{
				return "Es wurden keine Vorlagen ausgewählt\n";
			}
			if (anzahl == 1)
			{
				return "Import einer Vorlage\n";
			}
			return String.format("Import von %s Vorlagen\n", anzahl);
		}
		else if (m_web_typ == TYP_WEB_GERICHT)
		{
			if (anzahl == 0)
			{
				return "Es wurden keine Gerichte ausgewählt\n";
			}
			if (anzahl == 1)
			{
				return "Import eines Gerichts\n";
			}
			return String.format("Import von %s Gerichten\n", anzahl);
		}
		else if (m_web_typ == TYP_WEB_TABELLE)
		{
			if (anzahl == 0)
			{
				return "Es wurden keine Tabellen ausgewählt\n";
			}
			if (anzahl == 1)
			{
				return "Import einer Tabelle\n";
			}
			return String.format("Import von %s Tabellen\n", anzahl);
		}
		else if (m_web_typ == TYP_WEB_PLZ)
		{
			if (anzahl == 0)
			{
				return "Es wurden keine Zuständigkeitsregeln ausgewählt\n";
			}
			if (anzahl == 1)
			{
				return "Import einer Zuständigkeitsregel\n";
			}
			return String.format("Import von %s Zuständigkeitsregeln\n", anzahl);
		}
		return "";
	}

	@Override
	public String GetTitel()
	{
		return m_titel;
	}

	/**
	 * Replaces the stored list with copies of the given elements, so later changes to the argument
	 * list do not affect it. The table only changes on the next init or filter change.
	 */
	public void SetVorlagenInfoList(List<ImportInfoParam> vorlagenlist)
	{
		m_vorlageninfo_list.clear();
		m_vorlageninfo_list.addAll(vorlagenlist);
	}

	public void SetGerichtInfoList(List<ImportInfoParam> gerichtlist)
	{
		m_gerichtinfo_list.clear();
		m_gerichtinfo_list.addAll(gerichtlist);
	}

	/**
	 * Base URLs used by GetCheckedUrlList. Each stays null until set.
	 */
	public void SetGerichtPathURL(URL path)
	{
		m_gericht_path_url=path;
	}

	public void SetVorlagenPathURL(URL path)
	{
		m_vorlagen_path_url=path;
	}

}
