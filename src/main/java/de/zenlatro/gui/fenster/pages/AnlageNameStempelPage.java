/*
 * Collects the name, stamp text and stamp/signature choices for one or more attachments
 * ("Anlagen") of a document. It then turns these choices into AnlageCreateParam objects. A caller
 * passes the document through SetDoc, then either a single attachment through SetAnlage or several
 * through SetAnlagenList. It then reads the result with GetCreateParam or GetCreateParamList,
 * matching the mode it chose. The two check boxes never stay checked together, and in
 * multi-attachment mode the name and stamp fields are disabled because each attachment's values
 * are derived from it.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.gui.verwaltung.DocumentVerwaltung;
import de.zenlatro.jpa.param.AnlageCreateParam;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class AnlageNameStempelPage extends Ui_AnlageNameStempelPage
{
	LabelControl			ml_original_label		= new LabelControl(fm_OriginalLabel);
	CheckBoxControl			ml_anlagen_stempel_check= new CheckBoxControl(fm_StempelCheck);
	CheckBoxControl			ml_anlagen_signatur_check= new CheckBoxControl(fm_SignaturCheck);
	TextEditControl			ml_bezeichnung_edit		= new TextEditControl(fm_BezeichnungEdit);
	TextEditControl			ml_stempel_edit			= new TextEditControl(fm_StempelEdit);
	private IObjectInfo		m_doc				= null;
	private IObjectInfo		m_anlage			= null;
	/**
	 * Only GetCreateParamList reads this list; it starts empty, so nothing is produced per
	 * attachment until SetAnlagenList replaces it.
	 */
	private List<IObjectInfo> m_anlagen_list	= new LinkedList<IObjectInfo>();
	
	public AnlageNameStempelPage()
	{
		InitPage();
	}
	private void InitPage()
	{
		// Handlers are bound by their method name as a string, so renaming the public handler
		// methods below breaks these connections.
		ml_bezeichnung_edit.ConnectTextEdited(this, "OnPageChanged()");
		ml_stempel_edit.ConnectTextEdited(this, "OnPageChanged()");
		ml_anlagen_signatur_check.ConnectChecked(this, "OnSigChecked()");
		ml_anlagen_stempel_check.ConnectChecked(this, "OnStempelChecked()");
	}
	/**
	 * Checking stamping clears signature and vice versa; unchecking one does not check the other,
	 * so both boxes can end up unchecked.
	 */
	public void OnStempelChecked()
	{
		if(ml_anlagen_stempel_check.IsChecked())
			ml_anlagen_signatur_check.SetChecked(false);
	}

	
	public void OnSigChecked()
	{
		if(ml_anlagen_signatur_check.IsChecked())
			ml_anlagen_stempel_check.SetChecked(false);
	}	
	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// The name field is the only thing this page validates; the stamp field may be left empty.
		if(ml_bezeichnung_edit.IsEmpty()==true)
		{
			nextinfo.AddInvalidComponent(ml_bezeichnung_edit.GetComponent(), "Bitte geben Sie einen Namen für die Anlage ein.");
		}
	}
	@Override
	public String GetTitel()
	{
		return "Name und Stempel";
	}
	public void SetDoc(IObjectInfo doc)
	{
		m_doc = doc;
		// Overwrites any stamp text already in the edit with the suggestion derived from the
		// document.
		ml_stempel_edit.SetText(DocumentVerwaltung.GetVorschlagAnlagenStempel(m_doc));
	}
	public void SetAnlage(IObjectInfo anlage)
	{
		m_anlage = anlage;
		ml_original_label.SetText(anlage.GetItemText(11300));
		// The name edit starts as a copy of item 11300, which the label above it also keeps
		// showing.
		ml_bezeichnung_edit.SetText(ml_original_label.GetText());
		// The signature box is enabled only when field 18827 of the attachment is true. Otherwise
		// it is disabled and unchecked, and stamping is preselected instead.
		if(anlage.GetDatenBool(18827))
		{
			ml_anlagen_signatur_check.SetChecked(true);
			ml_anlagen_stempel_check.SetChecked(false);
			ml_anlagen_signatur_check.SetEnabled(true);
		}
		else
		{
			ml_anlagen_signatur_check.SetEnabled(false);
			ml_anlagen_signatur_check.SetChecked(false);
			ml_anlagen_stempel_check.SetChecked(true);
		}
	}
	public void SetAnlagenList(List<IObjectInfo> anlagenList)
	{
		m_anlagen_list = anlagenList;
		ml_anlagen_stempel_check.SetText("Anlagen stempeln");
		ml_anlagen_signatur_check.SetText("Signaturen übernehmen");
		ml_original_label.SetText("Mehrere Anlagen ausgewählt");
		ml_bezeichnung_edit.SetText("wird automatisch übernommen");
		ml_stempel_edit.SetText("wird automatisch erstellt");
		ml_bezeichnung_edit.SetEnabled(false);
		ml_stempel_edit.SetEnabled(false);
		boolean is_signatur = false;
		// Signature is offered if at least one listed attachment has field 18827 set; with an
		// empty list it stays disabled and stamping is checked.
		for(IObjectInfo anlage: anlagenList)
		{
			if(anlage.GetDatenBool(18827))
				is_signatur = true;
		}
		if(is_signatur)
		{
			ml_anlagen_signatur_check.SetChecked(true);
			ml_anlagen_stempel_check.SetChecked(false);
			ml_anlagen_signatur_check.SetEnabled(true);
		}
		else
		{
			ml_anlagen_signatur_check.SetEnabled(false);
			ml_anlagen_signatur_check.SetChecked(false);
			ml_anlagen_stempel_check.SetChecked(true);
		}		
	}
	public AnlageCreateParam GetCreateParam()
	{
		// Single mode only: m_doc and m_anlage must already be set through SetDoc and SetAnlage,
		// and the name and stamp are taken from the edits trimmed.
		AnlageCreateParam param = new AnlageCreateParam();
		param.m_doc = m_doc.GetZenlatroUID();
		param.m_anlage_doc = m_anlage.GetZenlatroUID();
		param.m_anlage_text = ml_bezeichnung_edit.GetTrimText();
		param.m_anlage_nummer = ml_stempel_edit.GetTrimText();
		param.m_anlage_stempeln = ml_anlagen_stempel_check.IsChecked();
		param.m_signatur_uebernehmen = ml_anlagen_signatur_check.IsChecked();
		return param;
	}
	public List<AnlageCreateParam> GetCreateParamList()
	{
		List<AnlageCreateParam> list = new LinkedList<AnlageCreateParam>();
		// Numbering starts at field 18862 of the document and goes up by one per attachment in
		// list order. For example, a start value of 3 with three attachments gives stamp
		// suggestions for 3, 4 and 5.
		int anlage_nummer = m_doc.GetDatenInt(18862);
		for(IObjectInfo ainfo: m_anlagen_list)
		{
			AnlageCreateParam param = new AnlageCreateParam();
			param.m_doc = m_doc.GetZenlatroUID();
			param.m_anlage_doc = ainfo.GetZenlatroUID();
			param.m_anlage_text = ainfo.GetItemText(11300);
			param.m_anlage_stempeln = ml_anlagen_stempel_check.IsChecked();
			if(param.m_anlage_stempeln==true)
			{
				param.m_anlage_nummer = DocumentVerwaltung.GetVorschlagAnlagenStempel(m_doc, anlage_nummer);
				param.m_anlage_stempeltext = param.m_anlage_nummer;
			}
			else
			{
				// Without stamping, every attachment gets the fixed text "Anlage" as both number
				// and stamp text.
				param.m_anlage_nummer = "Anlage";
				param.m_anlage_stempeltext = param.m_anlage_nummer;
			}
			param.m_signatur_uebernehmen = ml_anlagen_signatur_check.IsChecked();
			list.add(param);
			// The counter advances even when stamping is off, although the number is then unused.
			anlage_nummer++;
		}
		return list;
	}	
}
