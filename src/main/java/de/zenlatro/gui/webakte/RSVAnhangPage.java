/*
 * Collects attachments and free text for the form of an RSV wizard and writes them back into that
 * form. SetRisikoFormular must run first. It stores the form and Beteiligung, looks up the Akte
 * object, and hides the free-text panel when the form has no visible text-area parameter. It also
 * loads the sorted document types into the attachment table. The add and remove buttons then edit
 * the table, and adding is capped by the length of the form's attachment file list. GetFormular
 * copies the trimmed free text and the table rows into the form before returning it.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.econsult.webakte.EConsultDataParam;
import de.zenlatro.econsult.webakte.EConsultFileParam;
import de.zenlatro.econsult.webakte.EConsultWebAkteRSVClientHelper;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.widget.SwingMessageDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class RSVAnhangPage extends Ui_RSVAnhangPage
{

	private static final long serialVersionUID = 1L;

	MultiLineControl m_freitext_edit;
	ComponentControl m_freitext_panel;

	ButtonControl m_dok_hinzu_button;
	ButtonControl m_dok_entfernen_button;

	/**
	 * Table of chosen attachments, one EConsultFileParam per row holding a document and its doc
	 * type; its doc-type choices are set in CheckAnhang.
	 */
	EConsultAnhangDataTable m_anhang_control;

	private EConsultWebAkteRSVClientHelper.FormularParam m_formular;
	private IObjectInfo m_rsv_beteiligung;
	private IObjectInfo m_akte;

	private EConsultDataParam m_text_area_param;
	/**
	 * Attachment slots of the form; its size is the most rows OnDokHinzu allows. It stays null
	 * until SetRisikoFormular runs, so the add button needs that call first.
	 */
	private List<EConsultDataParam> m_anhang_list;
	/**
	 * Doc-type choices of the form; only its keys are used here, as the sorted choice list for the
	 * table.
	 */
	private HashMap<String, String> m_anlage_auswahl_map;

	// ---------------------------------------------------------------------------------------
	public RSVAnhangPage()
	{
		m_freitext_edit = new MultiLineControl(fm_FreitextMultiEdit);
		m_freitext_panel = new ComponentControl(fm_FreitextPanel);

		m_dok_hinzu_button = new ButtonControl(fm_DokHinzuButton);
		m_dok_entfernen_button = new ButtonControl(fm_DokEntfernenButton);

		m_anhang_control = new EConsultAnhangDataTable(fm_ParamView);

		m_formular = null;
		m_rsv_beteiligung = null;
		m_akte = null;

		m_text_area_param = null;
		m_anhang_list = null;
		m_anlage_auswahl_map = null;

		InitControl();
	}

	// ---------------------------------------------------------------------------------------
	protected static MessageInfo me_max_files(int size)
	{
		String hinweis = "An dieses Formular dürfen maximal '%s' Dokumente angehängt werden.";
		// For a single slot the text has no placeholder, so String.format ignores the size;
		// otherwise size 3 gives "maximal '3' Dokumente".
		if (size == 1) hinweis = "An dieses Formular darf nur ein Dokument angehängt werden.";
		return new MessageInfo("Dokumente anhängen", String.format(hinweis,size), "Abbruch", Modus.Hinweis);
	}

	// ---------------------------------------------------------------------------------------
	private void InitControl()
	{
		m_dok_hinzu_button.ConnectClicked(this, "OnDokHinzu()");
		m_dok_entfernen_button.ConnectClicked(this, "OnDokEntfernen()");
	}

	// ---------------------------------------------------------------------------------------
	@Override
	public String GetTitel()
	{
		return "Anhänge auswählen";
	}

	// ---------------------------------------------------------------------------------------
	public void SetRisikoFormular(EConsultWebAkteRSVClientHelper.FormularParam formular, IObjectInfo rsv_beteiligung)
	{
		m_formular = formular;
		m_rsv_beteiligung = rsv_beteiligung;
		// 21204: Klassen-Id der Akte
		m_akte = rsv_beteiligung.GetDatenObject(21204);
		// Both checks read m_formular, so they must follow the assignments above.
		CheckFreitext();
		CheckAnhang();
	}

	// ---------------------------------------------------------------------------------------
	private void CheckAnhang()
	{
		m_anhang_list = m_formular.GetAnhangFileList();
		m_anlage_auswahl_map = m_formular.GetAnhangAuswahlMap();
		// Copied into a new list because the key set of a HashMap has no stable order; sorting
		// gives the table an alphabetical type list.
		List<String> sorted_doctyp_list = new LinkedList<String>(m_anlage_auswahl_map.keySet());
		Collections.sort(sorted_doctyp_list);
		m_anhang_control.SetAnhangDoctypList(sorted_doctyp_list);
	}

	// ---------------------------------------------------------------------------------------
	public void CheckFreitext()
	{
		m_text_area_param = m_formular.GetTextAreaParam();
		List<PDataParam> invisible_list = m_formular.GetInvisibleParamList();
		// A text-area parameter that the form marks invisible is treated as absent: the field is
		// cleared so TextAreaParamÜbernehmen skips it, and the panel is hidden.
		if (invisible_list.contains(m_text_area_param))
		{
			m_text_area_param = null;
		}
		if (m_text_area_param == null)
		{
			m_freitext_panel.SetVisible(false);
		}
	}

	// ---------------------------------------------------------------------------------------
	public EConsultWebAkteRSVClientHelper.FormularParam GetFormular()
	{
		// Both steps write the user's input into m_formular, so the returned form reflects the
		// page as it is at this call.
		TextAreaParamÜbernehmen();
		AnhangParamÜbernehmen();
		return m_formular;
	}

	// ---------------------------------------------------------------------------------------
	public void AnhangParamÜbernehmen()
	{
		// Cleared first so repeated calls rebuild the list instead of appending the same documents
		// again.
		m_formular.m_anhang_document_list.clear();
		List<EConsultFileParam> ausgewählte_files = m_anhang_control.GetObjectList();
		List<EConsultDataParam> anhang_param_list = m_formular.GetAnhangAuswahlList();
		int anhang_param_list_size = anhang_param_list.size();
		int file_list_size = ausgewählte_files.size();
		for (int index = 0; index < file_list_size; ++index)
		{
			EConsultFileParam file_param = ausgewählte_files.get(index);
			// Rows beyond the form's selection parameters still add their document but set no doc
			// type; with 3 files and 2 parameters, parameters 0 and 1 get types and all 3
			// documents are added.
			if (index < anhang_param_list_size)
			{
				EConsultDataParam anhang_param = anhang_param_list.get(index);
				anhang_param.SetCurrentAuswahlText(file_param.m_doc_type);
			}
			m_formular.m_anhang_document_list.add(file_param.m_document);
		}
	}

	// ---------------------------------------------------------------------------------------
	public void TextAreaParamÜbernehmen()
	{
		if (m_text_area_param!=null)
		{
			// Leading and trailing whitespace is dropped before storing.
			m_text_area_param.SetEditText(m_freitext_edit.GetText().trim());
		}
	}

	// ---------------------------------------------------------------------------------------
	public IObjectInfo GetRSVBeteiligung()
	{
		return m_rsv_beteiligung;
	}

	// ---------------------------------------------------------------------------------------
	public void OnDokHinzu()
	{
		// Adding is allowed only while the table has fewer rows than the form has slots; with 2
		// slots and 2 rows the maximum message is shown instead of the document dialog.
		if (m_anhang_list.size() > m_anhang_control.GetSize())
		{
			IObjectInfo docinfo = DokAuswahlDialog.GetDocument(m_akte);
			// A null result from the dialog adds nothing.
			if (docinfo != null)
			{
				// A new row starts with the table's first doc type.
				String doctyp = m_anhang_control.GetFirstDocTyp();
				EConsultFileParam file_param = new EConsultFileParam(docinfo, doctyp);
				m_anhang_control.AppendObject(file_param);
			}
		}
		else
		{
			SwingMessageDialog.Do(me_max_files(m_anhang_list.size()));
		}
	}

	// ---------------------------------------------------------------------------------------
	public void OnDokEntfernen()
	{
		EConsultFileParam file_param = m_anhang_control.GetSelectedObject();
		// Nothing happens when no row is selected.
		if (file_param != null)
		{
			m_anhang_control.RemoveObject(file_param);
		}
	}

	// ---------------------------------------------------------------------------------------
}
