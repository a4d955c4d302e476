/*
 * A table model for entering booking lines, where each row is a BuchungErfassungParam and each
 * column shows one of its fields as seen from the model's context account. Editing goes through
 * one cell editor. When a cell opens, it loads the row's value into one of four static edit
 * controls, chosen by the column's text flag. When the cell closes, it writes the control's value
 * back into the same row object and emits the data-changed signal, plus the amount-changed signal
 * for Soll and Haben. A renderer shades even rows and greys out non-editable columns. Amount
 * commits read the Buchungskreis set by SetBuchungsKreis.
 */
package de.zenlatro.gui.control;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.jpa.buchhaltung.BuchungskreisProxy;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.util.signal.Signal1;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import persistent.BuchungErfassungParam;

public class BuchungErfassungTableControl extends MyAbstractTableModel<BuchungErfassungParam>
{
	/**
	 * Remembers the row object and column flag from getTableCellEditorComponent, so
	 * getCellEditorValue knows which field to write back. The value it returns is always the row
	 * object itself, never the edited text.
	 */
	class BuchungErfassungEditor extends AbstractCellEditor implements TableCellEditor
	{
		BuchungErfassungParam m_erfassungsparam = null;
		int m_current_textflag = 0;

		public BuchungErfassungEditor()
		{
		}

		@Override
		public boolean shouldSelectCell(EventObject event)
		{
			return true;
		}

		@Override
		public Object getCellEditorValue()
		{
			// Any exception in the write-back is logged and swallowed, so steps after the failing
			// one are skipped and the row object is still returned.
			if (m_erfassungsparam != null)
			{
				try
				{
					// Buchungstext
					if (m_current_textflag == 7213)
					{
						m_erfassungsparam.SetBuchungstext(m_bezeichnung_control.GetText());
						if (m_bezeichnung_control.IsModified())
						{
							// The modified mark is added only when the text control reports a
							// change, and the control's own flag is then reset so the next edit
							// starts unmodified.
							SetBuchungstextModified(m_erfassungsparam, true);
							m_bezeichnung_control.SetModified(false);
						}
						m_datachanged_signal.Emit(m_erfassungsparam);
					}
					// Gegenkonto
					else if (m_current_textflag == 7224)
					{
						// The typed text is parsed into the control first; GetKonto would
						// otherwise return the previously set account.
						m_konto_control.ReadKontoFromTextField(false);

						int gegenkonto = m_konto_control.GetKonto();
						int konto = GetKontoKontextFlag();

						int old_gegenkonto = m_erfassungsparam.GetGegenKonto(konto);

						// The value is accepted if the control calls it a valid account, or if it
						// is 0 and null accounts are allowed. In any other case the row keeps its
						// old counter account and no signal is sent.
						if ((IsNullKonto() && gegenkonto == 0) || (m_konto_control.IsValidKonto(gegenkonto)))
						{
							m_erfassungsparam.SetGegenKonto(konto, gegenkonto);
							// A changed counter account gets a freshly suggested tax key, while an
							// unchanged one only has its existing key checked.
							if (old_gegenkonto != gegenkonto)
								m_erfassungsparam.VorschlagSchlüssel();
							else
								m_erfassungsparam.ValidateSchlüssel();
							m_datachanged_signal.Emit(m_erfassungsparam);
						}
					}
					// Soll
					else if (m_current_textflag == 7203)
					{
						m_betrag_control.ReadBetragFromTextField(false);

						long sollbetrag = m_betrag_control.GetBetrag();

						int konto = GetKontoKontextFlag();
						int gegenkonto = m_erfassungsparam.GetGegenKonto(konto);
						int schlüssel = m_erfassungsparam.GetSteuerSchlüssel();
						// Income-statement accounts go through the net variant of the setter,
						// balance accounts through the plain one; the Soll amount goes in the
						// debit slot with 0 as credit.
						boolean erfolgskonto = GetBuchungskreis().IsErfolgskonto(konto);

						// A zero amount is only written when null bookings are enabled; with
						// SetNullbuchung(false), typing 0 leaves the row unchanged and emits
						// nothing.
						if ((sollbetrag != 0) || IsNullbuchung())
						{
							if (erfolgskonto)
								m_erfassungsparam.SetKontoGegenKontoNetto(konto, gegenkonto, schlüssel, sollbetrag, 0);
							else
								m_erfassungsparam.SetKontoGegenKonto(konto, gegenkonto, schlüssel, sollbetrag, 0);

							m_datachanged_signal.Emit(m_erfassungsparam);
							m_betragchanged_signal.Emit(m_erfassungsparam);
						}
					}
					// Haben
					else if (m_current_textflag == 7204)
					{
						m_betrag_control.ReadBetragFromTextField(false);

						long habenbetrag = m_betrag_control.GetBetrag();

						int konto = GetKontoKontextFlag();
						int gegenkonto = m_erfassungsparam.GetGegenKonto(konto);
						int schlüssel = m_erfassungsparam.GetSteuerSchlüssel();
						boolean erfolgskonto = GetBuchungskreis().IsErfolgskonto(konto);

						// Same rule as Soll, with the amount placed in the credit slot and 0 as
						// debit.
						if ((habenbetrag != 0) || IsNullbuchung())
						{
							if (erfolgskonto)
								m_erfassungsparam.SetKontoGegenKontoNetto(konto, gegenkonto, schlüssel, 0, habenbetrag);
							else
								m_erfassungsparam.SetKontoGegenKonto(konto, gegenkonto, schlüssel, 0, habenbetrag);

							m_datachanged_signal.Emit(m_erfassungsparam);
							m_betragchanged_signal.Emit(m_erfassungsparam);
						}
					}
					// Steuerschlüssel
					else if (m_current_textflag == 7227)
					{
						// The combo editor is closed before the selected key is read and stored.
						m_steuer_control.CloseEditor();
						int schlüssel = m_steuer_control.GetCurrentSchlüssel();
						m_erfassungsparam.SetSteuerSchlüssel(schlüssel);
						m_datachanged_signal.Emit(m_erfassungsparam);
					}
				}
				catch (Exception e)
				{
					LogHelper.Error(e);
				}

			}

			return m_erfassungsparam;
		}

		/**
		 * The outer model's context flag serves as the account from whose view the counter account
		 * and the Soll and Haben columns are read and written.
		 */
		private int GetKontoKontextFlag()
		{
			return BuchungErfassungTableControl.this.GetKontextFlag();
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			// If no row object exists for the row, the editor component stays null.
			m_erfassungsparam = GetObjectAt(row);

			JComponent editor_component = null;

			if (m_erfassungsparam != null)
			{
				m_current_textflag = GetSpalteInfo(column).GetTextFlag();

				if (m_current_textflag == 7213)
				{
					m_bezeichnung_control.SetText(m_erfassungsparam.GetBuchungstext());
					m_bezeichnung_control.SelectAll();
					editor_component = m_bezeichnung_control.GetComponent();
				}
				else if (m_current_textflag == 7224)
				{
					int konto = GetKontoKontextFlag();
					int gegenkonto = m_erfassungsparam.GetGegenKonto(konto);

					m_konto_control.SetKonto(gegenkonto);

					// The context account is taken out of the selectable list so it cannot be
					// chosen as its own counter account. The Integer cast makes remove(Object)
					// drop that value rather than the element at index konto.
					List<Integer> konten_list = m_erfassungsparam.GetEditKontenList();

					// Kontra-Konto rausnehmen...
					if (konten_list.contains(konto))
						konten_list.remove((Integer) konto);

					m_konto_control.SetKontenList(konten_list);

					m_konto_control.SetKonto(gegenkonto);

					// Marks the control as unkontiert when null accounts are allowed, matching the
					// 0 acceptance in getCellEditorValue.
					m_konto_control.SetUnkontiert(IsNullKonto());

					m_konto_control.SelectAll();
					editor_component = m_konto_control.GetComponent();
				}
				else if (m_current_textflag == 7204)
				{
					int konto = GetKontoKontextFlag();
					long habenbetrag = m_erfassungsparam.GetKontoHabenSpalte(konto);

					m_betrag_control.SetBetrag(habenbetrag);
					// The Haben range uses the absolute values of the row's limits, while Soll
					// uses them as given.
					m_betrag_control.SetRange(Math.abs(m_erfassungsparam.GetEditMinBetrag()),
							Math.abs(m_erfassungsparam.GetEditMaxBetrag()));

					m_betrag_control.SelectAll();
					editor_component = m_betrag_control.GetComponent();
				}
				else if (m_current_textflag == 7203)
				{
					int konto = GetKontoKontextFlag();
					long sollbetrag = m_erfassungsparam.GetKontoSollSpalte(konto);

					m_betrag_control.SetBetrag(sollbetrag);
					m_betrag_control.SetRange(m_erfassungsparam.GetEditMinBetrag(),
							m_erfassungsparam.GetEditMaxBetrag());

					m_betrag_control.SelectAll();
					editor_component = m_betrag_control.GetComponent();
				}
				else if (m_current_textflag == 7227)
				{
					int sollkonto = m_erfassungsparam.GetSollKonto();
					int habenkonto = m_erfassungsparam.GetHabenKonto();
					int schlüssel = m_erfassungsparam.GetSteuerSchlüssel();

					m_steuer_control.SetSteuerKonten(sollkonto, habenkonto);
					m_steuer_control.SetCurrentSchlüssel(schlüssel);

					// Without an applicable tax key no component is returned, so the cell does not
					// open an editor.
					if (m_steuer_control.IsSteuerSchlüssel())
						editor_component = m_steuer_control.GetComponent();
				}
			}

			if (editor_component != null)
			{
				// Focus is requested later on the event thread, after JTable has added the
				// returned component to itself.
				final JComponent comp = editor_component;
				try
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						@Override
						public void run()
						{
							comp.requestFocus();
						}
					});
				}
				catch (Exception exception)
				{
				}
			}
			return editor_component;
		}

	}

	class BuchungErfassungRenderer extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column)
		{
			// Rows without an object render as null.
			BuchungErfassungParam data_value = GetObjectAt(row);
			boolean editable = isCellEditable(row, column);
			boolean align_right = GetSpalteInfo(column).GetAlign() == -2;

			if (data_value != null)
			{
				JLabel component = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
						column);

				component.setFont(SwingFontHelper.GetLabelFont());
				component.setOpaque(false);

				// Non-editable columns get grey text, editable ones black, judged per column only.
				if (!editable)
					component.setForeground(new java.awt.Color(100, 100, 100));
				else
					component.setForeground(Color.black);

				// Align value -2 in the column info selects right alignment. A trailing space is
				// appended so the text does not touch the right edge.
				if (align_right)
				{
					component.setHorizontalAlignment(JLabel.RIGHT);
					component.setText(component.getText() + " ");
				}
				else
					component.setHorizontalAlignment(JLabel.LEFT);

				// Only even rows become opaque with a light blue background, so rows alternate
				// between shaded and transparent.
				if (row % 2 == 0)
				{
					component.setOpaque(true);
					component.setBackground(new java.awt.Color(235, 245, 252));
				}

				return component;
			}

			return null;
		}
	}

	/**
	 * These controls are static, so every instance of this model shares one set, created once by
	 * InitEditControls.
	 */
	protected static XWaehrungControl m_betrag_control = null;
	protected static SteuerControl m_steuer_control = null;
	protected static TextEditControl m_bezeichnung_control = null;
	protected static XKontoControl m_konto_control = null;

	protected static boolean m_init = false;

	/**
	 * Rows whose booking text was edited. The contains checks keep each row in the list at most
	 * once, compared by equals.
	 */
	private final List<BuchungErfassungParam> m_modified_set = new LinkedList<BuchungErfassungParam>();

	private static void InitEditControls()
	{
		if (!m_init)
		{
			m_init = true;

			m_betrag_control = new XWaehrungControl(new JPopTextField().SetRoundBorder(false));
			m_betrag_control.RemovePopupKeySet(KeyEvent.VK_UP).RemovePopupKeySet(KeyEvent.VK_DOWN);
			m_betrag_control.SetAlignRight();

			m_steuer_control = new SteuerControl(new JComboBox<>());
			m_steuer_control.RemovePopupKeySet(KeyEvent.VK_UP).RemovePopupKeySet(KeyEvent.VK_DOWN);

			m_bezeichnung_control = new TextEditControl(new JTextField());

			m_konto_control = new XKontoControl(new JPopTextField().SetRoundBorder(false));
			m_konto_control.RemovePopupKeySet(KeyEvent.VK_UP).RemovePopupKeySet(KeyEvent.VK_DOWN);

			m_init = true;
		}
	}

	/**
	 * When true, zero Soll or Haben amounts are committed instead of ignored.
	 */
	public boolean IsNullbuchung()
	{
		return m_null_buchung;
	}

	public boolean IsBuchungstextModified(BuchungErfassungParam param)
	{
		return m_modified_set.contains(param);
	}

	public void SetBuchungstextModified(BuchungErfassungParam param, boolean modified)
	{
		if (modified)
		{
			if (!m_modified_set.contains(param))
				m_modified_set.add(param);
		}
		else
		{
			if (m_modified_set.contains(param))
				m_modified_set.remove(param);
		}
	}

	public void ClearBuchungstextModified()
	{
		m_modified_set.clear();
	}

	/**
	 * When true, counter account 0 is accepted and the account control is put into unkontiert
	 * mode.
	 */
	boolean IsNullKonto()
	{
		return m_null_konto;
	}

	public void SetNullbuchung(boolean nullbuchung)
	{
		m_null_buchung = nullbuchung;
	}

	public void SetNullkonto(boolean nullkonto)
	{
		m_null_konto = nullkonto;
	}

	/**
	 * Gives the column its own editor instance in addition to the table-wide default set in the
	 * constructor.
	 */
	public void SetErfassungSpalteEditable(int spalte)
	{
		SpalteInfo spalteinfo = GetSpalteInfo(spalte);
		spalteinfo.SetEditable(true);
		spalteinfo.setCellEditor(new BuchungErfassungEditor());
	}

	public BuchungskreisProxy GetBuchungskreis()
	{
		return m_buchungskreis;
	}

	protected BuchungskreisProxy m_buchungskreis = null;
	Signal1<BuchungErfassungParam> m_datachanged_signal = new Signal1<BuchungErfassungParam>(
			BuchungErfassungParam.class);
	Signal1<BuchungErfassungParam> m_betragchanged_signal = new Signal1<BuchungErfassungParam>(
			BuchungErfassungParam.class);

	private boolean m_null_buchung = false;
	private boolean m_null_konto = false;

	public BuchungErfassungTableControl(JTable table)
	{
		super(table);

		// The shared controls are created on the first instance only; later instances reuse them.
		InitEditControls();

		table.setDefaultEditor(Object.class, new BuchungErfassungEditor());
		table.setDefaultRenderer(Object.class, new BuchungErfassungRenderer());

		InitSelectionChanged();
	}

	@Override
	public Object GetItemData(int row, int column)
	{
		if (CheckCell(row, column))
		{
			SpalteInfo spalteinfo = m_spalte_column_model.GetSpalte(column);
			int flag = spalteinfo.GetTextFlag();
			// The text comes from the row for the column's flag and the current context flag.
			// Non-empty Soll and Haben text gets a euro sign, so "100" becomes "100 €", while
			// empty text stays empty.
			String value = m_object_info_list.get(row).GetItemText(flag, m_kontext_flag);
			if (!value.isEmpty())
			{
				// Soll- und Habenbeträge mit Währungszeichen
				if (flag == 7203 || flag == 7204)
					value += " €";
			}

			return value;
		}
		return "";
	}

	@Override
	public Icon GetItemIcon(int rowIndex, int columnIndex)
	{
		return null;
	}

	/**
	 * This relies on the static controls that the constructor has already created; the same
	 * Buchungskreis is also handed to the shared account and tax controls.
	 */
	public void SetBuchungsKreis(BuchungskreisProxy buchungskreis)
	{
		m_buchungskreis = buchungskreis;
		InitControl();
		m_konto_control.SetBuchungskreis(buchungskreis);
		m_steuer_control.SetBuchungskreis(buchungskreis);
	}

	/**
	 * The receiver's slot, named as a string, is called with the row object after each committed
	 * edit.
	 */
	public void ConnectDataChanged(Object receiver, String slot, Class<BuchungErfassungParam> klasse)
	{
		m_datachanged_signal.Connect(receiver, slot, klasse);
	}

	public void ConnectBetragChangedSignal(Object receiver, String slot, Class<BuchungErfassungParam> klasse)
	{
		m_betragchanged_signal.Connect(receiver, slot, klasse);
	}

	/**
	 * Editability comes only from the column info, so it is the same for every row of a column.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		SpalteInfo spalteinfo = GetSpalteInfo(columnIndex);

		return spalteinfo.is_editable();
	}

	/**
	 * Only single cells can be selected, never whole rows or columns.
	 */
	public void InitSelectionChanged()
	{
		m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_table.setRowSelectionAllowed(false);
		m_table.setColumnSelectionAllowed(false);
		m_table.setCellSelectionEnabled(true);
	}
}
