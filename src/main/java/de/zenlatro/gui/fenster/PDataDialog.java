/*
 * Edits one PDataParam field definition in a dialog. SetData copies the stored values into the
 * controls, the user changes the type and its type-specific settings, and GetData writes
 * everything back, mostly under the same keys it read. The type combo drives InitNewDataTyp, which
 * picks the settings page and decides whether the mandatory checkbox may be changed. OnTypChanged
 * can require a password and falls back to m_old_typ_combo_flag when refused. Selection-list
 * entries live in m_auswahlCombo itself, with the display text as item text and the stored data as
 * flag text, and the Auswahl handlers keep the two editors below it in sync.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.laender.LaenderInfoHelper;
import de.zenlatro.jpa.network.helper.DataInfo;
import de.zenlatro.jpa.param.PDataHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XIntegerSpinnerControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PDataDialog extends Ui_PDataDialog
{
	private static final long serialVersionUID = 1L;
	
	private static final String TEXT_TEXT_DATA="Einfacher Text";
	private static final String TEXT_EDIT_DATA="Editierbarer Text";
	private static final String TEXT_GANZZAHL_DATA="Ganze Zahl";
	private static final String TEXT_RELZAHL_DATA="Relationale Zahl";
	private static final String TEXT_DATE_DATA="Datum";
	private static final String TEXT_WÄHRUNG_DATA="Währung";
	private static final String TEXT_CHECK_DATA="Checkbox";
	private static final String TEXT_AUSWAHL_DATA="Auswahlbox";
	private static final String TEXT_AKTUELLE_WÄHRUNG="aktuelle Währung";
	private static final String TEXT_TITEL_DATA="Titelzeile";
	
	private static final String TEXT_FORMAT_WWWW_TT_MMMM_JJJJ="Montag, 05. November 2007";
	private static final String TEXT_FORMAT_WWWW_TT_MM_JJJJ="Montag, 05.11.2007";
	private static final String TEXT_FORMAT_TT_MMMM_JJJJ="05. November 2007";
	private static final String TEXT_FORMAT_TT_MM_JJJJ="05.11.2007";
	private static final String TEXT_FORMAT_TT_MM_JJ="05.11.07";

	/**
	 * Sentinel flag for the "aktuelle Währung" entry. GetData stores it as an empty currency text,
	 * so it must differ from every flag that FillWährungCombo adds.
	 */
	private static final long FLAG_AKTUELLE_WÄHRUNG = -123;
	
	ButtonControl m_okButton=new ButtonControl(fm_OkButton);
	ButtonControl m_cancelButton=new ButtonControl(fm_CancelButton);
	ButtonControl m_comboNeuButton=new ButtonControl(fm_ComboNeuButton);
	ButtonControl m_comboLoeschenButton=new ButtonControl(fm_ComboLoeschenButton);
	TextEditControl m_nameEdit=new TextEditControl(fm_NameEdit);
	TextEditControl m_bubbleEdit=new TextEditControl(fm_BubbleEdit);
	TextEditControl m_keyEdit=new TextEditControl(fm_KeyEdit);
	TextEditControl m_voreinstellungEdit=new TextEditControl(fm_VoreinstellungEdit);
	TextEditControl m_anzeigeAnEdit=new TextEditControl(fm_AnzeigeAnEdit);
	TextEditControl m_anzeigeAusEdit=new TextEditControl(fm_AnzeigeAusEdit);
	TextEditControl m_textinhaltAnEdit=new TextEditControl(fm_TextinhaltAnEdit);
	TextEditControl m_textinhaltAusEdit=new TextEditControl(fm_TextinhaltAusEdit);
	TextEditControl m_auswahlComboEdit=new TextEditControl(fm_AuswahlComboText);
	
	XIntegerSpinnerControl m_nachkommaSpin=new XIntegerSpinnerControl(fm_NachkommaSpin);
	
	ComboControl m_typCombo=new ComboControl(fm_TypCombo);
	ComboControl m_datumsformatCombo=new ComboControl(fm_DatumsformatCombo);
	ComboControl m_auswahlCombo=new ComboControl(fm_AuswahlCombo);
	ComboControl m_währungCombo=new ComboControl(fm_WaehrungCombo);
	
	MultiLineControl m_auswahlcomboBrowser=new MultiLineControl(fm_AuswahlComboBrowser);
	
	StackControl m_pageStack=new StackControl(fm_PageStack);
	
	CheckBoxControl m_pflicht_check=new CheckBoxControl(fm_PflichtCheck);
	CheckBoxControl m_hidden_check=new CheckBoxControl(fm_HiddenCheck);
	
	/**
	 * Keys the entered key must not equal. GetNextInfo upper-cases the entered key before a
	 * case-sensitive contains, so entries only match if they are stored in upper case.
	 */
	List<String> m_exclude_key_ist=new LinkedList<String>();
	
	TextEditControl m_double_min_edit=new TextEditControl(fm_DoubleMinEdit);
	TextEditControl m_double_max_edit=new TextEditControl(fm_DoubleMaxEdit);
	TextEditControl m_double_suffix=new TextEditControl(fm_DoubleSuffix);
	TextEditControl m_int_min_edit=new TextEditControl(fm_IntMinEdit);
	TextEditControl m_int_max_edit=new TextEditControl(fm_IntMaxEdit);
	TextEditControl m_int_suffix=new TextEditControl(fm_IntSuffix);
	
	boolean m_is_typ_change_with_password=false;
	private String m_typ_change_message="";
	/**
	 * Last accepted type flag. OnTypChanged restores it when the password prompt is refused, so it
	 * is updated whenever a type is loaded or accepted.
	 */
	private long m_old_typ_combo_flag=0;
	
	public PDataDialog()
	{
		SetFrameTitel("Daten bearbeiten");
		
		m_eingabeControl.AddWidget(fm_AnzeigeAnEdit);
		m_eingabeControl.AddWidget(fm_AnzeigeAusEdit);
		m_eingabeControl.AddWidget(fm_TextinhaltAnEdit);
		m_eingabeControl.AddWidget(fm_TextinhaltAusEdit);
		m_eingabeControl.AddWidget(fm_NachkommaSpin); 
		m_eingabeControl.AddWidget(fm_NameEdit); 
		m_eingabeControl.AddWidget(fm_KeyEdit); 
		m_eingabeControl.AddWidget(fm_BubbleEdit); 
		m_eingabeControl.AddWidget(fm_VoreinstellungEdit); 
		m_eingabeControl.AddWidget(fm_AuswahlCombo);
		m_eingabeControl.AddWidget(fm_AuswahlComboText);
		m_eingabeControl.AddWidget(fm_AuswahlComboBrowser);
		m_eingabeControl.AddWidget(fm_TypCombo);
		// Flags, not combo positions, identify the types: the insertion order differs from the
		// numbering, and SetData, GetData and InitNewDataTyp all branch on these flag values.
		m_typCombo.AppendFlag(1,TEXT_TEXT_DATA);
		m_typCombo.AppendFlag(2,TEXT_EDIT_DATA);
		m_typCombo.AppendFlag(5,TEXT_GANZZAHL_DATA);
		m_typCombo.AppendFlag(6,TEXT_RELZAHL_DATA);
		m_typCombo.AppendFlag(3,TEXT_DATE_DATA);
		m_typCombo.AppendFlag(4,TEXT_WÄHRUNG_DATA);
		m_typCombo.AppendFlag(8,TEXT_CHECK_DATA);
		m_typCombo.AppendFlag(7,TEXT_AUSWAHL_DATA);
		m_typCombo.AppendFlag(9,TEXT_TITEL_DATA);
		m_typCombo.SetCurrentFlag(1);
		// Handlers are connected through method-name strings, so renaming a handler method
		// requires changing the matching string here.
		m_typCombo.ConnectActivated(this,"OnTypChanged()");
		m_keyEdit.ConnectTextEdited(this,"OnPageChanged");
		m_pageStack.AddComponent(fm_CheckPage, "Checkpage");
		m_pageStack.AddComponent(fm_WährungPage, "Währungpage");
		m_pageStack.AddComponent(fm_LeerPage, "Leerpage");
		m_pageStack.AddComponent(fm_AuswahlPage, "Auswahlpage");
		m_pageStack.AddComponent(fm_DatumPage, "Datumpage");
		m_pageStack.AddComponent(fm_RelZahlPage, "RelZahlpage");
		m_pageStack.AddComponent(fm_GanzZahlPage, "GanzZahlpage");
		// Date format flags 11 to 15; GetData stores the selected flag unchanged and SetData
		// selects it again by that value.
		m_datumsformatCombo.AppendFlag(15,TEXT_FORMAT_TT_MM_JJ);
		m_datumsformatCombo.AppendFlag(14,TEXT_FORMAT_TT_MM_JJJJ);
		m_datumsformatCombo.AppendFlag(13,TEXT_FORMAT_TT_MMMM_JJJJ);
		m_datumsformatCombo.AppendFlag(12,TEXT_FORMAT_WWWW_TT_MM_JJJJ);
		m_datumsformatCombo.AppendFlag(11,TEXT_FORMAT_WWWW_TT_MMMM_JJJJ);
		m_auswahlComboEdit.ConnectTextEdited(this,"OnAuswahlTextChanged()");
		m_auswahlcomboBrowser.ConnectTextEdited(this,"OnAuswahlTextChanged()");
		// The sentinel entry is added before the currency list and then selected, so a new field
		// defaults to the current currency.
		m_währungCombo.AppendFlag(FLAG_AKTUELLE_WÄHRUNG,TEXT_AKTUELLE_WÄHRUNG);
		LaenderInfoHelper.FillWährungCombo(m_währungCombo);
		m_währungCombo.SetCurrentFlag(FLAG_AKTUELLE_WÄHRUNG);
		m_auswahlCombo.ConnectActivated(this,"OnComboAuswahlChanged()");
		m_comboNeuButton.ConnectClicked(this,"OnComboEintragNeu()");
		m_comboLoeschenButton.ConnectClicked(this,"OnComboEintragLoeschen()");
		m_okButton.ConnectClicked(this,"Accept()");
		m_cancelButton.ConnectClicked(this,"Reject()");
		
		// Applies the state for the initial type 1, which falls into the default branch: empty
		// page, mandatory checkbox cleared and disabled.
		InitNewDataTyp();
		m_pflicht_check.ConnectChecked(this,"OnPflichtChecked()");
		m_hidden_check.ConnectChecked(this,"OnHiddenChecked()");
		SetOkButton(m_okButton.GetComponent());			
	}
	
	
	
	/**
	 * Fills only the fields of the loaded type; other pages keep whatever they held. The old-type
	 * flag is read back from the combo after it is set, so a refused change later returns to the
	 * loaded type. InitNewDataTyp runs after the stored mandatory value is applied, so for types 4
	 * to 8 that value is overridden with checked.
	 */
	public void SetData(PDataParam data_param)
	{
		m_nameEdit.SetText(data_param.GetDatenText(21700));
		m_bubbleEdit.SetText(data_param.GetDatenText(21708));
		m_keyEdit.SetText(data_param.GetDatenText(21701));
		m_voreinstellungEdit.SetText(data_param.GetDatenText(21702));
		m_typCombo.SetCurrentFlag(data_param.get_data_typ());
		m_pflicht_check.SetChecked(data_param.GetDatenBool(21729));
		m_hidden_check.SetChecked(data_param.IsHide());
		m_old_typ_combo_flag=m_typCombo.GetCurrentFlag();
		long typ=m_typCombo.GetCurrentFlag();
		if (typ==7)
		{
			// Each stored row is split into display text and data. Every entry gets flag 0,
			// because entries are told apart by index, not by flag.
			List<String> stringlist=data_param.GetAuswahlList();		
			for (Iterator<String> string_it=stringlist.iterator();string_it.hasNext();)
			{
				String string=string_it.next();
				String auswahl_text=PDataHelper.GetAuswahlText(string); 
				String auswahl_data=PDataHelper.GetAuswahlData(string); 
				m_auswahlCombo.AppendFlag(0,auswahl_text,auswahl_data);
			}
		}
		else if (typ==8)
		{
			m_anzeigeAnEdit.SetText(data_param.GetDatenText(21723));
			m_anzeigeAusEdit.SetText(data_param.GetDatenText(21724));
			m_textinhaltAnEdit.SetText(data_param.GetDatenText(21721));
			m_textinhaltAusEdit.SetText(data_param.GetDatenText(21722));
		}
		else if (typ==6)
		{
			m_nachkommaSpin.SetCurrentValue(data_param.GetDatenInt(21713));
			// Open bounds arrive as Integer or Double extremes, and the GetMinText and GetMaxText
			// overloads show them as empty fields.
			m_double_min_edit.SetText(GetMinText(data_param.GetDoubleMinRange()));
			m_double_max_edit.SetText(GetMaxText(data_param.GetDoubleMaxRange()));
			m_double_suffix.SetText(data_param.GetDoubleSuffix());
		}
		else if (typ==5)
		{
			m_int_min_edit.SetText(GetMinText(data_param.GetIntMinRange()));
			m_int_max_edit.SetText(GetMaxText(data_param.GetIntMaxRange()));
			m_int_suffix.SetText(data_param.GetIntSuffix());
		}
		else if (typ==3)
		{
			m_datumsformatCombo.SetCurrentFlag(data_param.GetDatenLong(21715));
		}
		else if (typ==4)
		{
			// Selects the sentinel first and then applies the stored currency text. An empty
			// stored text is what GetData writes for the sentinel.
			m_währungCombo.SetCurrentFlag(FLAG_AKTUELLE_WÄHRUNG);
			m_währungCombo.SetCurrentFlagText(data_param.GetDatenText(21717));
		}
		InitNewDataTyp();
		// Enables the list editors only when entries exist, then loads the selected entry into
		// them.
		CheckComboAuswahl();
		OnComboAuswahlChanged();
	}
	/**
	 * Counterpart of the GetIntMaxZahl fallback: Integer.MAX_VALUE means no upper bound and shows
	 * as an empty field, while any other value, e.g. 100, shows as "100".
	 */
	private String GetMaxText(int maxrange)
	{
		if (maxrange==Integer.MAX_VALUE)
			return "";
		return StringHelper.Int(maxrange);
	}
	/**
	 * Integer.MIN_VALUE means no lower bound and shows as empty.
	 */
	private String GetMinText(int minrange)
	{
		if (minrange==Integer.MIN_VALUE)
			return "";
		return StringHelper.Int(minrange);
	}
	/**
	 * Positive infinity means no upper bound and shows as empty.
	 */
	private String GetMaxText(double maxrange)
	{
		if (maxrange==Double.POSITIVE_INFINITY)
			return "";
		return StringHelper.Double(maxrange);
	}
	/**
	 * Negative infinity means no lower bound and shows as empty.
	 */
	private String GetMinText(double minrange)
	{
		if (minrange==Double.NEGATIVE_INFINITY)
			return "";
		return StringHelper.Double(minrange);
	}
	/**
	 * Writes the common fields for every type, then only the block for the current type. The key
	 * is stored in upper case, matching the comparison in GetNextInfo.
	 */
	public void GetData(PDataParam dataInfo)
	{
		dataInfo.SetDaten(21700,new DataInfo(m_nameEdit.GetText()));
		dataInfo.SetDaten(21708,new DataInfo(m_bubbleEdit.GetText()));
		dataInfo.SetDaten(21701,new DataInfo(m_keyEdit.GetText().toUpperCase()));	
		dataInfo.SetDaten(21702,new DataInfo(m_voreinstellungEdit.GetText()));	

		dataInfo.SetDaten(21707,new DataInfo(m_typCombo.GetCurrentFlag()));
		dataInfo.SetDaten(21729,new DataInfo(m_pflicht_check.IsChecked()));
		dataInfo.SetHide(m_hidden_check.IsChecked());
		
		long typ=m_typCombo.GetCurrentFlag();
		if (typ==7)
		{
			List<String> stringlist=new LinkedList<String>();
			// Rebuilds the list in combo order from each entry's item text and flag text, so an
			// entry whose texts are both empty is still saved.
			for(int i=0;i<m_auswahlCombo.GetSize();i++)
			{
				stringlist.add(PDataHelper.CreateAuswahlZeile(m_auswahlCombo.GetItemTextAtIndex(i),m_auswahlCombo.GetFlagTextAtIndex(i)));
			}
			dataInfo.SetDaten(21719,new DataInfo(stringlist));
		}
		else if (typ==8)
		{
			dataInfo.SetDaten(21723,new DataInfo(m_anzeigeAnEdit.GetText()));
			dataInfo.SetDaten(21724,new DataInfo(m_anzeigeAusEdit.GetText()));
			dataInfo.SetDaten(21721,new DataInfo(m_textinhaltAnEdit.GetText()));
			dataInfo.SetDaten(21722,new DataInfo(m_textinhaltAusEdit.GetText()));
		}
		else if (typ==6)
		{
			dataInfo.SetDaten(21713,new DataInfo(m_nachkommaSpin.GetCurrentValue()));
			// A bound whose field does not parse falls back to an infinite value, which leaves
			// that side of the range open.
			dataInfo.SetDoubleRange(GetDoubleMinZahl(),GetDoubleMaxZahl());
			dataInfo.SetDoubleSuffix(m_double_suffix.GetText());
		}
		else if (typ==5)
		{
			dataInfo.SetIntRange(GetIntMinZahl(),GetIntMaxZahl());
			dataInfo.SetIntSuffix(m_int_suffix.GetText());
		}
		else if (typ==3)
		{
			// The default date value is reset to MyCalendar.Undefined() on every save of a date
			// field.
			dataInfo.SetDaten(21714,new DataInfo(MyCalendar.Undefined()));
			dataInfo.SetDaten(21715,new DataInfo(m_datumsformatCombo.GetCurrentFlag()));
		}
		else if (typ==4)
		{
			// The sentinel is saved as an empty text; any other selection saves the flag text of
			// the chosen currency.
			if (m_währungCombo.GetCurrentFlag()==FLAG_AKTUELLE_WÄHRUNG)
				dataInfo.SetDaten(21717,new DataInfo(""));
			else
				dataInfo.SetDaten(21717,new DataInfo(m_währungCombo.GetCurrentFlagText()));
		}
	}
	/**
	 * On ZenlatroParseException the bound becomes Integer.MIN_VALUE. For example, the text "x" is
	 * saved as MIN_VALUE and is shown again as an empty field by GetMinText.
	 */
	private int GetIntMinZahl()
	{
		try
		{
		return StringHelper.Int(m_int_min_edit.GetText());
		}
		catch(ZenlatroParseException e)
		{
			return Integer.MIN_VALUE;
		}
	}
	/**
	 * Same fallback for the decimal minimum, using negative infinity.
	 */
	private double GetDoubleMinZahl()
	{
		try
		{
		return StringHelper.Double(m_double_min_edit.GetText());
		}
		catch(ZenlatroParseException e)
		{
			return Double.NEGATIVE_INFINITY;
		}
	}
	/**
	 * An unparsable maximum becomes Integer.MAX_VALUE, which means no upper bound.
	 */
	private int GetIntMaxZahl()
	{
		try
		{
		return StringHelper.Int(m_int_max_edit.GetText());
		}
		catch(ZenlatroParseException e)
		{
			return Integer.MAX_VALUE;
		}
	}
	/**
	 * An unparsable decimal maximum becomes positive infinity.
	 */
	private double GetDoubleMaxZahl()
	{
		try
		{
		return StringHelper.Double(m_double_max_edit.GetText());
		}
		catch(ZenlatroParseException e)
		{
			return Double.POSITIVE_INFINITY;
		}
	}
	/**
	 * Mandatory and hidden exclude each other: checking one clears the other, and unchecking
	 * changes nothing.
	 */
	public void OnPflichtChecked()
	{
		if (m_pflicht_check.IsChecked())
		{
			m_hidden_check.SetChecked(false);
		}
	}
	public void OnHiddenChecked()
	{
		if (m_hidden_check.IsChecked())
		{
			m_pflicht_check.SetChecked(false);
		}
	}
	/**
	 * On refusal the combo is reset to the last accepted flag and the page stays as it was. On
	 * acceptance the new flag is remembered before the page is switched.
	 */
	public void OnTypChanged()
	{
		if (!IsTypeChangeAllowed())
		{
			m_typCombo.SetCurrentFlag(m_old_typ_combo_flag);
		}
		else
		{
			m_old_typ_combo_flag=m_typCombo.GetCurrentFlag();
			InitNewDataTyp();
		}
	}
	/**
	 * Types 4 to 8 force the mandatory checkbox on and lock it. Types 2 and 3 leave it editable in
	 * its current state. Any other flag, such as 1 or 9, clears and locks it. Types 1, 2 and 9
	 * share the empty page.
	 */
	protected void InitNewDataTyp()
	{
		// type codes as registered in m_typCombo
		switch((int)(m_typCombo.GetCurrentFlag()))
		{
			case 5:
				m_pflicht_check.SetEnabled(false);
				m_pflicht_check.SetChecked(true);
				m_pageStack.ShowPage(fm_GanzZahlPage);
				break;
			case 4:
				m_pflicht_check.SetEnabled(false);
				m_pflicht_check.SetChecked(true);
				m_pageStack.ShowPage(fm_WährungPage);
				break;
			case 8:
				m_pflicht_check.SetEnabled(false);
				m_pflicht_check.SetChecked(true);
				m_pageStack.ShowPage(fm_CheckPage);
				break;
			case 7:
				m_pflicht_check.SetEnabled(false);
				m_pflicht_check.SetChecked(true);
				m_pageStack.ShowPage(fm_AuswahlPage);
				break;
			case 3:
				m_pflicht_check.SetEnabled(true);
				m_pageStack.ShowPage(fm_DatumPage);
				break;
			case 6:
				m_pflicht_check.SetEnabled(false);
				m_pflicht_check.SetChecked(true);
				m_pageStack.ShowPage(fm_RelZahlPage);
				break;
			case 2:
				m_pflicht_check.SetEnabled(true);
				m_pageStack.ShowPage(fm_LeerPage);
				break;
			default:
				m_pflicht_check.SetEnabled(false);
				m_pflicht_check.SetChecked(false);
				m_pageStack.ShowPage(fm_LeerPage);
		}
	}
	private boolean IsTypeChangeAllowed()
	{
		// Without SetTypChangeWithPasswordCommit every change is allowed; after it, each change
		// opens the password prompt with the stored message.
		if (!m_is_typ_change_with_password)
			return true;
		else
			return AbfrageFuerTypChange();
	}
	private boolean AbfrageFuerTypChange()
	{
		return PasswortEingabeDialog.IsPasswortBestaetigung("Änderung bestätigen",m_typ_change_message);
	}
	/**
	 * Copies the selected entry's display text and data into the two editors, or clears both
	 * editors when the list is empty.
	 */
	public void OnComboAuswahlChanged()
	{
		if (m_auswahlCombo.GetSize()>0)
		{
			m_auswahlComboEdit.SetText(m_auswahlCombo.GetCurrentItemText());
			m_auswahlcomboBrowser.SetText(m_auswahlCombo.GetCurrentFlagText());
		}
		else
		{
			m_auswahlComboEdit.SetText("");
			m_auswahlcomboBrowser.SetText("");
		}
	}
	/**
	 * Writes both editor texts back into the selected entry on every edit, so the combo always
	 * holds the values that GetData reads. With no entries the edits go nowhere.
	 */
	public void OnAuswahlTextChanged()
	{
		 
		if (m_auswahlCombo.GetSize()>0)
		{
			m_auswahlCombo.ChangeCurrentItemText(m_auswahlComboEdit.GetText());
			m_auswahlCombo.ChangeCurrentFlagText(m_auswahlcomboBrowser.GetText());
		}
	}
	/**
	 * Marks the key field invalid when its upper-cased text is in the exclude list; for example,
	 * "abc" is rejected if "ABC" is listed.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		String key=m_keyEdit.GetText().toUpperCase();		
		if (m_exclude_key_ist.contains(key))
			nextinfo.AddInvalidComponent(m_keyEdit.GetComponent(),"Dieser Schlüssel ist bereits vergebeen");
	}
	/**
	 * Adds an empty entry with flag 0 and selects it, so that the editors write into it, then
	 * refreshes and enables the editors.
	 */
	public void OnComboEintragNeu()
	{
		m_auswahlCombo.AppendFlag(0,"","");
		m_auswahlCombo.SetLastItem();
		OnComboAuswahlChanged();
		CheckComboAuswahl();
	}
	/**
	 * After removal the editors show the newly selected entry, or are cleared and disabled if the
	 * list is now empty.
	 */
	public void OnComboEintragLoeschen()
	{
		m_auswahlCombo.RemoveCurrentItem();
		OnComboAuswahlChanged();
		CheckComboAuswahl();
	}
	/**
	 * The editors are disabled while the list is empty, because OnAuswahlTextChanged would
	 * otherwise drop whatever is typed.
	 */
	private void CheckComboAuswahl()
	{
		if (m_auswahlCombo.GetSize()==0)
		{
			m_auswahlcomboBrowser.SetEnabled(false);
			m_auswahlComboEdit.SetEnabled(false);
		}
		else
		{
			m_auswahlcomboBrowser.SetEnabled(true);
			m_auswahlComboEdit.SetEnabled(true);
		}
	}
	@Override
	public String GetTitel()
	{
		return "Element bearbeiten";
	}
	/**
	 * Keeps the given list itself as the exclude list, replacing the initial empty one.
	 */
	public void SetExcludeKeys(List<String> exclude_keys)
	{
		m_exclude_key_ist=exclude_keys;
	}
	/**
	 * Turns the password check for type changes on for the rest of this dialog's life; message is
	 * shown in the prompt.
	 */
	public void SetTypChangeWithPasswordCommit(String message)
	{
		m_is_typ_change_with_password=true;
		m_typ_change_message=message;
	}
}
