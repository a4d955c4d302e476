/*
 * Shows messages in a table with a checkbox column so the user can pick which ones to delete. A
 * caller passes the messages to SetNachrichten and can have them all pre-checked. After the dialog
 * closes, GetCheckedList returns the chosen items. The inner table model turns each column's text
 * flag into a MessageItem field for display. GetNextInfo reports an invalid state while no row is
 * checked.
 */
package de.zenlatro.gui.fenster.info;

import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.Ui_ObjectLoeschenDialog;
import de.zenlatro.jpa.helper.MessageItem;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTable;

public class MessageLoeschenDialog extends Ui_ObjectLoeschenDialog {

	private final static String HINWEIS_NACHRICHT_LOESCHEN = "<html><p style=\"color:#444444;font-size:0.9em;\">"
			+ "Bitte wählen Sie die zu löschenden Nachrichten aus und klicken Sie auf 'Löschen'. Die ausgewählten Nachrichten"
			+ " werden unwiederbringlich gelöscht.</p></html>";
	/**
	 * The column ids are stored as text flags in each SpalteInfo and read back in GetItemData, so
	 * the three values must stay distinct.
	 */
	private final static int SPALTE_DATUM = 0;
	private final static int SPALTE_KATEGORIE = 1;
	private final static int SPALTE_TITEL = 2;
   
   class MessageTableControl extends MyAbstractTableModel<MessageItem> {

		private static final long serialVersionUID = 1L;

		public MessageTableControl(JTable table) {
			super(table);
		}

		/**
		 * Looks up the flag of the requested column and returns the matching field. A missing row
		 * yields an empty string. Any flag other than category or title, including SPALTE_DATUM,
		 * returns the short date.
		 */
		public Object GetItemData(int rowIndex, int columnIndex) {
			ISpalteInfo spalte = GetSpalteInfo(columnIndex);
			MessageItem message = GetObjectAt(rowIndex);
			if (message != null) {
				switch (spalte.GetTextFlag()) {
				case SPALTE_KATEGORIE:
					return message.get_kategorie();
				case SPALTE_TITEL:
					return message.get_titel();
				default:
					return StringHelper.datum_ohne_zeit_kurz(message.get_date());
				}
			}
			return "";
		}

		public Icon GetItemIcon(int rowIndex, int columnIndex) {
			return null;
		}

		@Override
		protected String GetObjectDisplayName(MessageItem selected_object) {
			String object_name = selected_object.get_titel();
			if (object_name.length() > 40)
				object_name = object_name.substring(0, 40) + "... ";
			return object_name;
		}
   }

	/**
	 * Field initializers run after the superclass constructor, so the fm_ components they wrap
	 * already exist at this point.
	 */
	LabelControl m_hinweis_label = new LabelControl(fm_HinweisLabel);

	ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
	ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);

	MessageTableControl m_message_table = new MessageTableControl(fm_ObjectView);

	String m_nextinfo_text = "Bitte wählen Sie mindestens eine Nachrichrt aus";

	public MessageLoeschenDialog() {
		InitSlots();
		SetHinweisPoststücke();
		SetFrameTitel("Nachrichten löschen");

		// The OK button starts disabled.
		m_ok_button.SetEnabled(false);
		SetOkButton(m_ok_button.GetComponent());

		// The check column is added first, ahead of the date, category and title columns.
		m_message_table.AddCheckSpalte();
		m_message_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Datum", SPALTE_DATUM, 20));
		m_message_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Kategorie", SPALTE_KATEGORIE, 25));
		m_message_table.AddSpalte(new MyAbstractTableModel.SpalteInfo("Titel", SPALTE_TITEL, 5));
		m_message_table.SetItemHeight(28);

		fm_FilterEdit.setVisible(false);
	}

	/**
	 * The slot targets are passed as method-name strings, so renaming Accept, Reject or
	 * OnPageChanged means these strings must be changed as well.
	 */
	public void InitSlots() {
		m_ok_button.ConnectClicked(this, "Accept");
		m_cancel_button.ConnectClicked(this, "Reject");
		m_message_table.ConnectCheckState(this, "OnPageChanged()");
	}

	public void SetHinweisPoststücke() {
		// This replaces the field's default text, so after construction the shorter prompt is the
		// one GetNextInfo reports.
		m_nextinfo_text = "Bitte wählen Sie eine Nachricht";

		m_hinweis_label.SetText(HINWEIS_NACHRICHT_LOESCHEN);
		SetFrameTitel("Nachrichten löschen");
	}

	public void SetNachrichten(Collection<MessageItem> message_list, boolean set_checked) {
		// The new list replaces the old rows before CheckAll runs, so the checks apply to the
		// newly set messages.
		m_message_table.SetObjectList(message_list);
		if (set_checked)
			m_message_table.CheckAll();
	}

	public List<MessageItem> GetCheckedList() {
		return m_message_table.GetCheckedList();
	}

	@Override
	public void GetNextInfo(NextInfo nextinfo) {
		// With nothing checked, the prompt is added as an invalid entry with no component
		// attached.
		if (!m_message_table.IsChecked())
			nextinfo.AddInvalidComponent(null, m_nextinfo_text);
	}
}
