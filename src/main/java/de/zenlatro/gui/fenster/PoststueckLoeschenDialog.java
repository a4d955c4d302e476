/*
 * A dialog for picking postal items to delete from a checkable table. SetPoststücke fills the
 * table and also adds the items to m_object_list, the pool that the text filter searches. The
 * filter keeps items whose title, date or time text contains the trimmed, lower-cased input.
 * Checking rows triggers OnPageChanged, and GetNextInfo reports the type-specific hint while
 * nothing is checked. The caller reads the result from GetCheckedList.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.jpa.postausgang.param.PoststueckInfo;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

public class PoststueckLoeschenDialog extends Ui_ObjectLoeschenDialog
{
	private static final long serialVersionUID = 1L;

	public static final String HINWEIS_POSTSTUECKE_LOESCHEN = "<html><p style=\"color:#444444;font-size:0.9em;\">"
		+ "Bitte wählen Sie die zu löschenden Poststücke aus und klicken Sie auf 'Löschen'. "
		+ "Die ausgewählten Poststücke werden unwiederbringlich gelöscht.</p></html>";

	public static final String HINWEIS_MAIL_LOESCHEN = "<html><p style=\"color:#444444;font-size:0.9em;\">"
		+ "Bitte wählen Sie die zu löschenden E-Mails aus und klicken Sie auf 'Löschen'. "
		+ "Die ausgewählten E-Mails werden unwiederbringlich gelöscht.</p></html>";

	public static final String HINWEIS_FAX_LOESCHEN = "<html><p style=\"color:#444444;font-size:0.9em;\">"
		+ "Bitte wählen Sie die zu löschenden Faxe aus und klicken Sie auf 'Löschen'. "
		+ "Die ausgewählten Faxe werden unwiederbringlich gelöscht.</p></html>";

	public static final String HINWEIS_BEA_LOESCHEN = "<html><p style=\"color:#444444;font-size:0.9em;\">"
		+ "Bitte wählen Sie die zu löschenden Schriftsätze aus und klicken Sie auf 'Löschen'. "
		+ "Die ausgewählten Schriftsätze werden unwiederbringlich gelöscht.</p></html>";

	public static final String HINWEIS_BRIEF_LOESCHEN = "<html><p style=\"color:#444444;font-size:0.9em;\">"
		+ "Bitte wählen Sie die zu löschenden Briefe aus und klicken Sie auf 'Löschen'. "
		+ "Die ausgewählten Briefe werden unwiederbringlich gelöscht.</p></html>";

	public static final String HINWEIS_EDA_LOESCHEN = "<html><p style=\"color:#444444;font-size:0.9em;\">"
		+ "Bitte wählen Sie die zu löschenden Mahndaten aus und klicken Sie auf 'Löschen'. "
		+ "Die ausgewählten Datensätze werden unwiederbringlich gelöscht.</p></html>";

	public static final String HINWEIS_SPAM_LOESCHEN = "<html><p style=\"color:#444444;font-size:0.9em;\">"
		+ "Bitte prüfen Sie, ob die zu löschenden Spam-E-Mails korrekt erkannt wurden "
		+ "und klicken Sie auf 'Löschen'. Die ausgewählten E-Mails werden unwiederbringlich gelöscht.</p></html>";

	/**
	 * The table model for the dialog. Column 0 is the check column added first, and columns 1 to 3
	 * hold the texts that the filter searches as well.
	 */
	class PoststueckTable extends MyAbstractTableModel<PoststueckInfo>
	{
		private static final long serialVersionUID = 1L;

		private static final int COLUMN_BEZEICHNUNG = 1;
		private static final int COLUMN_DATUM = 2;
		private static final int COLUMN_ZEIT = 3;

		public PoststueckTable(JTable table)
		{
			super(table);
			AddCheckSpalte();
			AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 0, 50));
			AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", 0, 25));
			AddSpalte(new MyAbstractTableModel.SpalteInfo("Zeit", 0, 25));
			SetItemHeight(28);
		}

		public Object GetItemData(int rowIndex, int columnIndex)
		{
			PoststueckInfo info = GetObjectAt(rowIndex);
			if (info != null)
			{
				return GetPosttuckText(columnIndex, info);
			}
			return null;
		}

		/**
		 * Serves both table display and filtering. Any other column, including the check column 0,
		 * yields null. The time text always ends in " Uhr", so a filter such as "uhr" matches
		 * every item.
		 */
		public String GetPosttuckText(int columnIndex, PoststueckInfo info)
		{
			switch (columnIndex)
			{
			case COLUMN_BEZEICHNUNG:
				return info.GetBezeichnung();
			case COLUMN_DATUM:
				return StringHelper.datum_oder_heute(info.GetEingangsDatum());
			case COLUMN_ZEIT:
				return StringHelper.zeit_ohne_datum(info.GetEingangsDatum()) + " Uhr";
			}
			return null;
		}

		public Icon GetItemIcon(int rowIndex, int columnIndex)
		{
			return null;
		}

	}

	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
	PoststueckTable m_poststück_table = new PoststueckTable(fm_ObjectView);
	String m_nextinfo_text = "Bitte wählen Sie mindestens ein Poststück aus";
	TextEditControl m_filter_edit = new TextEditControl(fm_FilterEdit);
	/**
	 * The column indexes that IsFilterObject searches, in this order.
	 */
	List<Integer> m_spalte_flag = ListHelper.GetList(PoststueckTable.COLUMN_BEZEICHNUNG, PoststueckTable.COLUMN_DATUM, PoststueckTable.COLUMN_ZEIT);

	/**
	 * Every item ever passed to SetPoststücke; the filter chooses from this pool.
	 */
	Collection<PoststueckInfo> m_object_list = new LinkedList<PoststueckInfo>();

	public PoststueckLoeschenDialog()
	{
		InitSlots();
		SetHinweisPoststücke();
		SetFrameTitel("Poststücke löschen");

		// The OK button starts disabled because nothing is checked yet.
		m_ok_button.SetEnabled(false);
		SetOkButton(m_ok_button.GetComponent());
		m_filter_edit.ConnectTextEdited(this, "OnFilter()", 300, 500);
	}

	public void InitSlots()
	{
		m_ok_button.ConnectClicked(this, "Accept");
		m_cancel_button.ConnectClicked(this, "Reject");
		m_poststück_table.ConnectCheckState(this, "OnPageChanged()");
	}

	public void SetHinweisPoststücke()
	{
		m_hinweis_label.SetText(HINWEIS_POSTSTUECKE_LOESCHEN);
	}

	/**
	 * Changes the hint and the validation text but keeps the current frame title.
	 */
	public void SetHinweisSpam()
	{
		m_hinweis_label.SetText(HINWEIS_SPAM_LOESCHEN);
		m_nextinfo_text = "Bitte wählen Sie eine Spam-E-Mail aus";
	}

	/**
	 * Sets the hint text, the title and the message for an empty selection. Both bea types share
	 * the same texts, and any type without its own case gets the letter texts.
	 */
	public void SetPostTyp(PoststueckInfo.PostType typ)
	{
		switch (typ)
		{
		case mail:
			m_nextinfo_text = "Bitte wählen Sie eine E-Mail aus";
			m_hinweis_label.SetText(HINWEIS_MAIL_LOESCHEN);
			SetFrameTitel("Mails löschen");
			break;
		case fax:
			m_nextinfo_text = "Bitte wählen Sie ein Fax aus";
			m_hinweis_label.SetText(HINWEIS_FAX_LOESCHEN);
			SetFrameTitel("Faxe löschen");
			break;
		case eda:
			m_nextinfo_text = "Bitte wählen Sie einen Datensatz aus";
			m_hinweis_label.SetText(HINWEIS_EDA_LOESCHEN);
			SetFrameTitel("Mahndaten löschen");
			break;
		case bea:
		case bea_eeb_rück:
			m_nextinfo_text = "Bitte wählen Sie einen Schriftsatz aus";
			m_hinweis_label.SetText(HINWEIS_BEA_LOESCHEN);
			SetFrameTitel("Schriftsätze löschen");
			break;
		default:
			m_nextinfo_text = "Bitte wählen Sie einen Brief aus";
			m_hinweis_label.SetText(HINWEIS_BRIEF_LOESCHEN);
			SetFrameTitel("Briefe löschen");
			break;
		}
	}

	/**
	 * Items are appended to the pool, but the table shows only this call's list. Repeated calls
	 * therefore widen what the filter can find beyond what is shown. With set_checked, every shown
	 * row starts checked.
	 */
	public void SetPoststücke(Collection<PoststueckInfo> poststück_list, boolean set_checked)
	{
		m_object_list.addAll(poststück_list);
		m_poststück_table.SetObjectList(poststück_list);
		if (set_checked)
			m_poststück_table.CheckAll();
	}

	public Collection<PoststueckInfo> GetCheckedList()
	{
		return m_poststück_table.GetCheckedList();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo)
	{
		// With no row checked, an invalid entry with no component and the current hint text is
		// added.
		if (!m_poststück_table.IsChecked())
			nextinfo.AddInvalidComponent(null, m_nextinfo_text);
	}

	public void OnFilter()
	{
		m_poststück_table.SetObjectList(GetFilterList());
	}

	/**
	 * An empty filter returns the whole pool itself, not a copy. Otherwise a new list keeps the
	 * pool's order. For example, "03" matches an item whose date or time text contains "03".
	 */
	private Collection<PoststueckInfo> GetFilterList()
	{
		String filter = m_filter_edit.GetTrimText().toLowerCase();
		if (filter.isEmpty())
			return m_object_list;

		List<PoststueckInfo> filter_list = new LinkedList<PoststueckInfo>();
		for (PoststueckInfo object : m_object_list)
			if (IsFilterObject(object, filter))
				filter_list.add(object);

		return filter_list;
	}

	/**
	 * Stops at the first column whose lower-cased text contains the filter.
	 */
	private boolean IsFilterObject(PoststueckInfo poststück, String filter)
	{
		for (Integer flag : m_spalte_flag)
		{
			String text = m_poststück_table.GetPosttuckText(flag, poststück);
			if (text.toLowerCase().contains(filter))
				return true;
		}
		return false;
	}

}
