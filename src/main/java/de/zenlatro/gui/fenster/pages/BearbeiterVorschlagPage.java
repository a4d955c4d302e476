/*
 * Edits a Bearbeiter's suggested defaults: hourly rate, file colour, mail account, Aktenkreis and
 * Rechnungskreis, and a table that maps each letterhead layout to a replacement layout.
 * SetBearbeiterInfo loads the layout list and fills every control from the given object, and
 * GetBearbeiterInfo writes the control values back into an object. The inner BriefkopfMapControl
 * keeps the layout-to-replacement pairs in a shared map, and its BriefkopfEditor changes that map
 * while a cell is edited. Control changes are connected by method-name strings to OnPageChanged.
 * ExitDB empties the controls and the map again.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.gui.control.AktenkreisControl;
import de.zenlatro.gui.control.RechnungskreisControl;
import de.zenlatro.gui.rahmen.RahmenfensterKalenderPanel;
import de.zenlatro.jpa.helper.FileQueryInfo;
import de.zenlatro.jpa.helper.IQueryInfo;
import de.zenlatro.jpa.helper.KanzleiDaten;
import de.zenlatro.jpa.mail.MailHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.SwingSizeHelper;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import persistent.IObjectInfo;
import persistent.QPtLayoutFile;

public class BearbeiterVorschlagPage extends Ui_BearbeiterVorschlagPage
{
	/**
	 * Flag value of the "Nicht ersetzen" combo entry; a row showing this entry has no replacement.
	 */
	protected final static int FLAG_NICHT_ERSETZEN = -123;
	protected final static String TEXT_NICHT_ERSETZEN = "Nicht ersetzen";
	
	/**
	 * Builds a warning message that puts both layout names into the HTML text, for when the two
	 * layouts have different document types.
	 */
	protected static MessageInfo me_briefkopf_passt_nicht(String briefkopf, String ersetzenBriefkopf)
	{String message=String.format(
			"Das zu ersetzende Layout <font colo=blue>'%s'</font> ist nicht vom gleichen Dokumenttyp wie das geänderte Layout <font colo=blue>'%s'</font>."
			+" Bitte wählen Sie ein anderes Layout.",briefkopf,ersetzenBriefkopf);
	return new MessageInfo("Layout ersetzen",message,"OK.", Modus.Warnung, "Die Dokumenttypen passen nicht zusammen, so dass das Layout nicht ersetzt werden kann.");}
	
	
	/**
	 * Two-column table: column 0 shows the layout, and the editable column 1 shows its chosen
	 * replacement or "Nicht ersetzen".
	 */
	public class BriefkopfMapControl extends TableControl
	{private final BriefkopfEditor m_schuldart_editor;
	/**
	 * Converts the object map to a map of display names (item text 5621), keeping only rows that
	 * have a replacement; rows mapped to null are left out.
	 */
	public Map<String, String> GetBriefkopfMap()
	{Map<String, String> briefkopfMap = new HashMap<>();
	
	for (IObjectInfo briefkopf : m_briefkopf_map.keySet() )
	{IObjectInfo map_briefkopf = m_briefkopf_map.get(briefkopf);
	if (map_briefkopf != null)
	{briefkopfMap.put(briefkopf.GetItemText(5621),map_briefkopf.GetItemText(5621));}
	}

	return briefkopfMap;
	}
	
	public void ClearBriefkopfMap()
	{m_briefkopf_map.clear();}
	
	
	/**
	 * Key is a row's layout and value is its replacement; a null value means do not replace.
	 */
	HashMap<IObjectInfo, IObjectInfo> m_briefkopf_map=new HashMap<IObjectInfo, IObjectInfo>();
	/**
	 * Combo-box cell editor that offers "Nicht ersetzen" plus every other layout with the same
	 * document type as the edited row.
	 */
	public class BriefkopfEditor extends AbstractCellEditor implements TableCellEditor
	{IObjectInfo m_value=null;
	IObjectInfo m_object=null;
	/**
	 * Guards against re-entry, because OnPageChanged can lead back into getCellEditorValue while
	 * the map is being updated; a nested call just returns the current value.
	 */
	private boolean m_is_reading=false;
	protected ComboControl m_schuldart_control = null;
	JComboBox m_schuldart_combo=null;
	
	public BriefkopfEditor()
	{m_schuldart_combo = new JComboBox();
	m_schuldart_control = new ComboControl(m_schuldart_combo);
	m_schuldart_control.FocusShouldSelectAll(true);
	m_schuldart_control.ConnectMausklickActivated(this, "OnStopEdit()");
	m_schuldart_control.ConnectEnterActivated(this, "OnStopEdit()");
	}
	
private List<IObjectInfo> m_layouts=new LinkedList<IObjectInfo>();

/**
 * Stores the candidate list that GetFittingList filters; the combo entries themselves are rebuilt
 * for each edit in getTableCellEditorComponent.
 */
public void SetLayouts(List<IObjectInfo> briefkopf_list)
{m_layouts=briefkopf_list;
m_schuldart_control.Clear();
m_schuldart_control.AppendFlag(FLAG_NICHT_ERSETZEN, TEXT_NICHT_ERSETZEN);
}

/**
 * Reads the combo selection only if the user changed it, then stores it in the shared map and
 * signals a page change.
 */
public Object getCellEditorValue()
{if (m_is_reading==true){return m_value;}
boolean modified=false;
m_is_reading=true;
if (m_schuldart_control.IsModified()==true)
{m_value=m_schuldart_control.GetCurrentInfoOrNull();
// The map is updated only when the chosen entry differs from the row's own layout.
modified = (Objects.equals(m_value, m_object)==false);
// Resetting the modified state means a second read without a new user change does not write the
// map again.
m_schuldart_control.SetModified(false);
}

if (modified==true)
{m_briefkopf_map.put(m_object, m_value);
OnPageChanged();
}
m_is_reading=false;
return m_value;
}

/**
 * Rebuilds the combo for the given row and preselects its stored replacement, or "Nicht ersetzen"
 * when the map has none.
 */
public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, final int row, int column)
{IObjectInfo object = GetObjectAt(row);
if (object==null){return null;}
m_object=object;
m_schuldart_control.Clear();
m_schuldart_control.AppendFlag(FLAG_NICHT_ERSETZEN, TEXT_NICHT_ERSETZEN);
// The list holds only layouts with the same document type (field 19603) and excludes the row's own
// layout, so a layout can never replace itself.
m_schuldart_control.AppendObjectList(GetFittingList(object));
if (m_briefkopf_map.containsKey(object)==true)
{m_value=m_briefkopf_map.get(object);}
else
{m_value=null;}
if (m_value==null)
{m_schuldart_control.SetCurrentFlag(FLAG_NICHT_ERSETZEN);}
else
{m_schuldart_control.SetCurrentObject(m_value);}
// Cleared after preselecting, so only a real user choice counts as a change in getCellEditorValue.
m_schuldart_control.SetModified(false);
final JComponent editor_component=m_schuldart_control.GetComponent();


final JComponent comp = editor_component;
// Focus is requested later through the event queue, and only for components that are not a
// JComboBox.
if ((comp instanceof JComboBox)==false)
{try
{SwingUtilities.invokeLater(new Runnable() {
public void run() {
comp.requestFocus();
}
});}
catch(Exception e){}
}

return editor_component;
}

/**
 * Filters m_layouts with CheckBriefkopf; a null row object gives an empty list.
 */
private List<IObjectInfo> GetFittingList(IObjectInfo object)
{List<IObjectInfo> fittingList=new LinkedList<IObjectInfo>();
if (object!=null)
{for (IObjectInfo layout : m_layouts)
{if ((Objects.equals(object, layout)==false)&&(CheckBriefkopf(object, layout)==true))
{fittingList.add(layout);}
}
}

return fittingList;
}

/**
 * Stopping the edit is deferred so the click or Enter handler of the combo finishes first.
 */
public void OnStopEdit()
{SwingUtilities.invokeLater(new Runnable() {
public void run() {StopEditing();}
});}
}


/**
 * Text for column 1: the replacement's name, or "Nicht ersetzen" for null.
 */
private String GetValueText(IObjectInfo value)
{if (value==null){return TEXT_NICHT_ERSETZEN;}
return value.GetItemText(5621);
}


public BriefkopfMapControl(JTable table)
{super(table);
AddSpalte(new MyAbstractTableModel.SpalteInfo("Briefkopf", 5621, 50));
// Both columns are built on item text 5621; getValueAt overrides column 1 to show the replacement
// instead.
ISpalteInfo schuldart_spalte = AddSpalte(new MyAbstractTableModel.SpalteInfo("Ersetzen durch:", 5621, 50));

schuldart_spalte.SetEditable(true);
m_schuldart_editor = new BriefkopfEditor();
((TableColumn)schuldart_spalte).setCellEditor(m_schuldart_editor);


SetIconFlag(1,15702);

SetItemHeight(36);
SetNoInternalPrefetch();
SetNoDoubleClickAction();
SetLeerText("Es gibt keine Briefkopf-Dateien");


SetSpalteEdit(1,  true);


}

/**
 * Also passes the same list to the editor as candidates and adds every layout to the map with no
 * replacement.
 */
@Override
public void SetObjectList(List<IObjectInfo> objects)
{super.SetObjectList(objects);
m_schuldart_editor.SetLayouts(objects);
//füllt die Mapping-Tabelle initial vor
for( IObjectInfo object : objects )
{m_briefkopf_map.put(object,null);}
}

/**
 * Rebuilds the map from stored names. A pair is dropped when either name has no matching layout or
 * CheckBriefkopf rejects it.
 */
public void SetBriefkopfMap(Map<String,String> briefkopf_map)
{m_briefkopf_map.clear();
Map<String, IObjectInfo> name_object_map=GetNameObjectMap();
for (String briefkopf : briefkopf_map.keySet())
{String ersatzbriefkopf = briefkopf_map.get(briefkopf);
IObjectInfo briefkopf_info=name_object_map.get(briefkopf);
IObjectInfo ersatzbriefkopf_info=name_object_map.get(ersatzbriefkopf);
if (CheckBriefkopf(briefkopf_info,ersatzbriefkopf_info)==true)
{m_briefkopf_map.put(briefkopf_info, ersatzbriefkopf_info);}
}
}

/**
 * Liefert eine Map, in der der Dateiname auf den Datensatz verweist.
 */
private Map<String,IObjectInfo> GetNameObjectMap()
{Map<String,IObjectInfo> map = new HashMap<String,IObjectInfo>();
// Keyed by item text 20601; if two layouts share that text, the later one in the list wins.
for (IObjectInfo briefkopf : GetObjectList())
{if (briefkopf!=null)
{map.put(briefkopf.GetItemText(20601), briefkopf);}
}
return map;
}

/**
 * Only column 1, the replacement, can be edited.
 */
public boolean isCellEditable(int rowIndex, int columnIndex)
{if (columnIndex==1){return true;}
return false;
}

/**
 * Row or column indexes out of range give null instead of an exception.
 */
@Override
public Object getValueAt(int rowIndex, int columnIndex)
{if ((rowIndex < 0) || (rowIndex >= m_object_info_list.size())){return null;}
if ((columnIndex < 0) || (columnIndex >= m_spalte_column_model.GetSpalteCount())){return null;}
if (columnIndex==1)
{IObjectInfo object = GetObjectAt(rowIndex);
IObjectInfo value = m_briefkopf_map.get(object);
return GetValueText(value);
}

return super.getValueAt(rowIndex, columnIndex);
}
}

AktenkreisControl m_aktenkreis_control = new AktenkreisControl(fm_AktenkreisStack,fm_SingleAktenkreisLabel,fm_MultiAktenkreisCombo);
RechnungskreisControl m_rechnungskreis_control = new RechnungskreisControl(fm_RechnungskreisStack,fm_SingleRechnungskreisCombo,fm_MultiRechnungskeisCombo);
ComboControl m_mailkonto_combo=new ComboControl(fm_MailKontoCombo);
ComboControl m_aktenfarbeCombo = new ComboControl(fm_ComboAktenfarbe);

BufferedImage m_termin_image = null;

XWaehrungControl m_stundensatzControl = new XWaehrungControl(fm_StundensatzCombo);
BriefkopfMapControl m_briefkopf_control = new BriefkopfMapControl(fm_BriefkopfTable);

/**
 * The "Kein Vorschlag" entry (flag -1) is added before the colour list so it comes first in the
 * combo.
 */
public BearbeiterVorschlagPage()
{m_aktenfarbeCombo.AppendFlag(-1, "Kein Vorschlag");
KanzleiDaten.FillAktenFarbe(m_aktenfarbeCombo);
m_mailkonto_combo.ConnectActivated(this,"OnPageChanged()");
m_stundensatzControl.ConnectBetragChanged(this, "OnPageChanged()");
m_aktenfarbeCombo.ConnectActivated(this, "OnAktendeckelChanged()");

m_aktenkreis_control.ConnectAktenkreisChanged(this, "OnPageChanged()");
m_rechnungskreis_control.ConnectRechnungskreisChanged(this, "OnPageChanged()");
}

@Override
public void OnPageActivate()
{
}

/**
 * Loads the layout list and then clears the map that SetObjectList had prefilled, so
 * SetBriefkopfMap starts empty.
 */
private void InitBriefkopf()
{FileQueryInfo file_query=new FileQueryInfo();
file_query.SetFileClass(QPtLayoutFile.class);
m_briefkopf_control.SetObjectList(GetTextLayoutList());
m_briefkopf_control.ClearBriefkopfMap();
}

/**
 * Runs two layout-file queries, one for the configured default subtype and one for subtype 131,
 * and joins their results in that order.
 */
private List<IObjectInfo> GetTextLayoutList()
{List<IObjectInfo> austauschbare_layout_info=new LinkedList<IObjectInfo>();
int sub_type = LocalConfig.GetTextDefaultSubtype();
FileQueryInfo queryinfo=new FileQueryInfo();
queryinfo.SetFileClass(QPtLayoutFile.class);
queryinfo.SetSubTyp(sub_type);
austauschbare_layout_info.addAll(Network.GetClientManager().GetQuery(new IQueryInfo[]{queryinfo}));

sub_type=131;
queryinfo=new FileQueryInfo();
queryinfo.SetFileClass(QPtLayoutFile.class);
queryinfo.SetSubTyp(sub_type);
austauschbare_layout_info.addAll(Network.GetClientManager().GetQuery(new IQueryInfo[]{queryinfo}));
return austauschbare_layout_info;
}

private void ClearBriefkopf()
{m_briefkopf_control.ClearBriefkopfMap();
}

/**
 * Calls InitBriefkopf first because SetBriefkopfMap looks up names in the freshly loaded layout
 * list.
 */
public void SetBearbeiterInfo(IObjectInfo bearbeiterInfo)
{
InitBriefkopf();
m_stundensatzControl.SetBetrag(bearbeiterInfo.GetDatenLong(16202));
m_aktenfarbeCombo.SetCurrentFlag(bearbeiterInfo.GetDatenInt(16232));
Map<String, String> briefkopf_map=bearbeiterInfo.GetDatenStringMap(16233);
m_briefkopf_control.SetBriefkopfMap(briefkopf_map);

m_mailkonto_combo.Clear();
// Every mail entry uses flag 0 and carries the address as its flag text, so the selection is made
// by text later, with an empty text for "Keine Voreinstellung".
m_mailkonto_combo.AppendFlag(0,"Keine Voreinstellung","");
Map<String,String> name_adresse_mailmap = MailHelper.GetNameAdresseVorschlag();
for (String mailname : name_adresse_mailmap.keySet())
{String mailadresse = name_adresse_mailmap.get(mailname);
m_mailkonto_combo.AppendFlag(0, mailname,mailadresse);
}

m_aktenkreis_control.SetAktenkreisList(KanzleiDaten.GetAktenkreisList(),false);
m_rechnungskreis_control.SetRechnungskreisList(KanzleiDaten.GetRecnungskreisList(), false);

OnAktendeckelChanged();
m_eingabeControl.ResetAllEdit();

// When flag 1914 is set, only a hint is shown instead of the numbers, and GetBearbeiterInfo then
// leaves both numbers unchanged.
if (bearbeiterInfo.GetDatenBool(1914)==false)
{m_aktenkreis_control.SetCurrentAktenkreisNummer(bearbeiterInfo.GetDatenInt(16245));
m_rechnungskreis_control.SetCurrentRechnungskreisNummer(bearbeiterInfo.GetDatenInt(16246));
}
else
{m_aktenkreis_control.SetHinweis("Fremder Aktenkreis");
m_rechnungskreis_control.SetHinweis("Fremder Rechnungskreis");
}

// Selects the mail entry whose address equals the stored text.
m_mailkonto_combo.SetCurrentFlagText(bearbeiterInfo.GetDatenText(16264));
}

/**
 * Shows the file-cover icon for the chosen colour flag, including -1 for "Kein Vorschlag", and
 * marks the page as changed.
 */
public void OnAktendeckelChanged()
{int farbe = (int) m_aktenfarbeCombo.GetCurrentFlag();
ZenlatroIcon icon = KanzleiDaten.GetAkteIcon(farbe,false).SetPresentationSize(SwingSizeHelper.PI_20);
fm_AktendeckelBildLabel.setIcon(icon);
OnPageChanged();
}

/**
 * Prüft, ob der Ersatzbriefkopf dem Briefkopf entspricht
 */
private boolean CheckBriefkopf(IObjectInfo briefkopf, IObjectInfo ersatzbriefkopf)
{if ((briefkopf==null)||(ersatzbriefkopf==null)||(briefkopf.IsStored()==false)||(ersatzbriefkopf.IsStored()==false)){return false;}
// Both layouts must be non-null and stored, and their field 19603 texts must be equal.
return briefkopf.GetDatenText(19603).equals(ersatzbriefkopf.GetDatenText(19603));
}

/**
 * The letterhead map is saved by name and holds only rows that have a replacement.
 */
public void GetBearbeiterInfo(IObjectInfo bearbeiterInfo) throws Exception
{bearbeiterInfo.SetDaten(15947,  m_stundensatzControl.GetBetrag());
bearbeiterInfo.SetDaten(15975,   m_aktenfarbeCombo.GetCurrentFlag());
bearbeiterInfo.SetDaten(15976, new DataInfo(m_briefkopf_control.GetBriefkopfMap()));

if (bearbeiterInfo.GetDatenBool(1914)==false)
{bearbeiterInfo.SetDaten(15988,      m_aktenkreis_control.GetAktenkreisNummer());
bearbeiterInfo.SetDaten(15989,      m_rechnungskreis_control.GetRechnungskreisNummer());
}

bearbeiterInfo.SetDaten(15999,   m_mailkonto_combo.GetCurrentFlagText());
}

@Override
public String GetTitel()
{return "Vorschläge und Einstellungen für diesen Bearbeiter auswählen.";
}

@Override
public void InitDB(){}

/**
 * Empties the controls and the letterhead map, tells the calendar frame its content changed, and
 * drops the image.
 */
@Override
public void ExitDB()
{m_aktenkreis_control.Clear();
m_rechnungskreis_control.Clear();
ClearBriefkopf();
RahmenfensterKalenderPanel.GetRahmenfensterKalender().OnInhaltChanged();
m_termin_image=null;
}			
}
