package de.zenlatro.gui.buchhaltung;

import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.SwingColorHelper;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.renderer.RenderHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

import persistent.QPtBeleg;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOHelper;

public class BelegTableControl extends XTableModel<BelegDTO>
{
	// Flag für den Eintrag "Keine" in der Kategorie-Auswahl
	private static final long FLAG_KEINE = -123;

	private List<String> BUCHUNG_KATEGORIE_LIST = new LinkedList<>();


	public static final String NICHTS = "- - -";
	public static final Color RED = new Color(221, 30, 30);
	public static final Color GRAY = new Color(149, 149, 149);


	private Consumer<BelegDTO> m_beleg_edit_call = null;

	// Grundlegende Spalten
	private MyAbstractTableModel.SpalteInfo m_todo_spalte = null;
	private MyAbstractTableModel.SpalteInfo m_name_spalte = null;
	private MyAbstractTableModel.SpalteInfo m_betrag_spalte = null;
	private MyAbstractTableModel.SpalteInfo m_prüf_spalte = null;
	private MyAbstractTableModel.SpalteInfo m_kat_spalte = null;

	private TodoEditor m_todo_editor = new TodoEditor();
	private KategorieEditor m_kat_editor = new KategorieEditor();
	private NameEditor m_name_editor = new NameEditor();
	private DatumEditor m_date_editor = new DatumEditor();
	private BetragEditor m_betrag_editor = new BetragEditor(false);
	private BetragEditor m_prüf_editor = new BetragEditor(true);

	// Status-Spalte, kann ein- und ausgeblendet werden
	private MyAbstractTableModel.SpalteInfo m_status_spalte = null;

	// Spalte mit dem Rechnungsdatum
	private MyAbstractTableModel.SpalteInfo m_date_spalte = null;


	public class CellRenderer
		extends DefaultTableCellRenderer
	{
		/**
		 * A single label instance is reused for every cell this renderer paints.
		 */
		JLabel label = new JLabel();

		public CellRenderer()
		{
			// The shared colours are only filled in while still null, so values set beforehand are
			// kept.
			if (MyAbstractTableModel.SELECTION_COLOR == null)
				MyAbstractTableModel.SELECTION_COLOR = SwingColorHelper.TABLE_SELECTION_COLOR;
			if (MyAbstractTableModel.FIRSTLINE_COLOR == null)
				MyAbstractTableModel.FIRSTLINE_COLOR = SwingColorHelper.TABLE_FIRSTLINE_COLOR;
			if (MyAbstractTableModel.SECONDLINE_COLOR == null)
				MyAbstractTableModel.SECONDLINE_COLOR = SwingColorHelper.TABLE_SECONDLINE_COLOR;

			label.setFont(SwingFontHelper.GetLabelFont());
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column)
		{
			Color farbe = Color.black;
			if (value instanceof String)
			{
				// Im String verstecken sich Flaggen!
				String stringvalue = (String)value; 
				// The flags are appended by GetBelegDatum, GetBelegBetrag and GetTodoTextForDTO
				// and are stripped before display. "(red)" is checked last, so it wins when both
				// are present.
				if (stringvalue.contains("(fix)"))
				{
					stringvalue = stringvalue.replace("(fix)", "").trim();
					farbe = GRAY;
				}
				if (stringvalue.contains("(red)"))
				{
					stringvalue = stringvalue.replace("(red)", "").trim();
					farbe = RED;
				}

				// Text anzeigen
				label.setText(stringvalue);

				RenderHelper.EnsureRenderBackground(label, row, isSelected, true);
				RenderHelper.EnsureRenderBorder(label, row, isSelected);

				label.setForeground(farbe);
			}
			else
			{
				// Non-string values show an empty cell.
				label.setText("");
			}
			return label;
		}
	}

	public void SetBelegKategorieList(List<String> list)
	{
		m_kat_editor.SetKategorieList(list);
	}

	public class DatumEditor
		extends AbstractCellEditor
		implements TableCellEditor
	{
		// Steuerungselemente
		BelegDTO m_dto = null;
		Date m_date = null;

		XDatumControl m_date_control = new XDatumControl(new JPopTextField());
		private boolean m_is_reading = false;


		// Plausibilität des Datums
		MyCalendar m_min_date = MyCalendar.currentDate().AddYears(-5).JahrAnfang().AddDays(-1);
		/**
		 * The day after the end of the current month makes the month's last day the latest
		 * accepted date.
		 */
		MyCalendar m_max_date = MyCalendar.currentDate().MonatEnde().AddDays(1);


		public DatumEditor()
		{
			// Bei Action des Datums-Controls wird die Bearbeitung beendet
			m_date_control.GetComponent().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					OnStopEdit();
				}
			});
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column)
		{
			// Sorting is enabled, so the view row must be mapped to the model row before the DTO
			// is looked up.
			int modelIndex = table.convertRowIndexToModel(row);
			BelegDTO dto = GetObjectAt(modelIndex);

	        // Initialisiere die Editier-Komponente. Damit die Daten gespeichert werden können.
			m_dto = dto;
			m_date = null;
			m_is_reading = false;

			// Kein Beleg in dieser Zeile?
			if (m_dto == null)
				return null;

			// Aktuelles Rechnungsdatum des Belegs
			m_date = m_dto.m_rechnung_datum;

			m_date_control.SetDate(m_date);

			// Cursor in das Textfeld setzen
			try
			{
				SwingUtilities.invokeLater(() -> m_date_control.GetComponent().requestFocus());
			}
			catch (Exception e1)
			{
				// Darf fehlen
			}

	        // Das war es.
			return m_date_control.GetComponent();
		}

		@Override
		public Object getCellEditorValue()
		{
			if (m_dto == null)
				return null;

			// Erneuten Aufruf während des Auslesens verhindern
			if (m_is_reading)
				return m_dto.m_rechnung_datum;
			// A nested call during this read sees the flag and returns the stored value without
			// writing to the DTO again. The flag is cleared at the end.
			m_is_reading = true;

			// Das Datum auslesen
			m_date_control.ReadDatumFromTextField(false);

			// Erfolgt die Anpassung des Datums
			Date date = m_date_control.GetDate();
			// If the date is out of range or unchanged, the DTO is left as it is and the previous
			// date is returned, so invalid input reverts without any message.
			if (CheckDateRange(date) && !date.equals(m_date))
			{
				m_dto.m_rechnung_datum = date;
				m_date = date;

				// Datum hat sich geändert
				EmitTodoChanged(m_dto);
			}

			m_is_reading = false;
			return m_date;
		}

		private boolean CheckDateRange(Date date)
		{
			// Datum darf nicht zu weit in der Zukunft oder Vergangenheit liegen
			return m_max_date.After(date) && m_min_date.Before(date);
		}


		// Reaktion auf den Action-Call des Datums-Controls
		public void OnStopEdit()
		{
			// Bearbeitung im Event-Thread beenden
			SwingUtilities.invokeLater(() -> StopEditing());
		}
	}

	public class BetragEditor
		extends AbstractCellEditor
		implements TableCellEditor
	{
		// Steuerungselemente
		BelegDTO m_dto = null;
		long m_betrag = 0;
		boolean m_prüfsumme = false;

		XWaehrungControl m_betrag_control = new XWaehrungControl(new JPopTextField());
		private boolean m_is_reading = false;


		public BetragEditor(boolean prüfsumme)
		{
			m_prüfsumme = prüfsumme;

			m_betrag_control.GetComponent().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					OnStopEdit();
				}
			});
			
			// Unlike in the date editor, losing focus also ends editing here, so the amount is
			// taken over when clicking elsewhere.
			m_betrag_control.GetComponent().addFocusListener(new FocusListener() {
				@Override public void focusGained(FocusEvent e) {}
				
				@Override public void focusLost(FocusEvent e)
				{
					// Übernehmen, wenn Fokus verloren wird!
					OnStopEdit();
				}
			});
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column)
		{
			int modelIndex = table.convertRowIndexToModel(row);
			BelegDTO dto = GetObjectAt(modelIndex);

	        // Initialisiere die Editier-Komponente. Damit die Daten gespeichert werden können.
			m_dto = dto;
			m_betrag = 0;

			// Kein Beleg in dieser Zeile?
			if (m_dto == null)
				return null;

			if (m_prüfsumme)
			{
				m_betrag = BelegDTOHelper.GetPruefBetrag(m_dto);
				long range = BelegDTOHelper.GetGesamtbetrag(m_dto);
				// The checked amount may range from zero up to the document's total.
				m_betrag_control.SetRange(0, range);
				m_betrag_control.SetBetrag(m_betrag);
			}
			else
			{
				m_betrag = BelegDTOHelper.GetGesamtbetrag(m_dto);
				m_betrag_control.SetBetrag(m_betrag);
			}

			// Cursor in das Textfeld setzen
			try
			{
				SwingUtilities.invokeLater(() -> m_betrag_control.GetComponent().requestFocus());
			}
			catch (Exception e1)
			{
				// Darf fehlen
			}

	        // Das war es.
			return m_betrag_control.GetComponent();
		}

		@Override
		public Object getCellEditorValue()
		{
			if (m_dto == null)
				return null;

			// Erneuten Aufruf während des Auslesens verhindern
			if (m_is_reading)
				return m_betrag;
			m_is_reading = true;

			// Erfolgt die Anpassung des Betrags. Es wird passend im DTO abgelegt!
			long betrag = m_betrag_control.GetBetrag();
			// Compared with the amount read when editing began. Only a difference is written back
			// and reported.
			if (betrag != m_betrag)
			{
				if (m_prüfsumme)
					BelegDTOHelper.SetPrüfsumme(m_dto, betrag);
				else
					BelegDTOHelper.SetGesamtbetrag(m_dto, betrag);
				m_betrag = betrag;

				// Betrag hat sich geändert
				EmitTodoChanged(m_dto);
			}

			m_is_reading = false;
			return m_betrag;
		}

		// Reaktion auf den Action-Call des Betrags-Controls
		public void OnStopEdit()
		{
			// Bearbeitung im Event-Thread beenden
			SwingUtilities.invokeLater(() -> StopEditing());
		}
	}

	public class NameEditor
		extends AbstractCellEditor
		implements TableCellEditor
	{
		// Steuerungselemente
		BelegDTO m_dto = null;

		JTextField m_textfield = new JTextField();
		private boolean m_is_reading = false;


		public NameEditor()
		{
			// Bei Enter oder Fokusverlust wird die Bearbeitung beendet
			m_textfield.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					OnStopEdit();
				}
			});

			m_textfield.addFocusListener(new FocusListener() {
				@Override public void focusGained(FocusEvent e) {}

				@Override public void focusLost(FocusEvent e)
				{
					OnStopEdit();
				}
			});
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column)
		{
			int modelIndex = table.convertRowIndexToModel(row);
			BelegDTO dto = GetObjectAt(modelIndex);

	        // Initialisiere die Editier-Komponente. Damit die Daten gespeichert werden können.
			m_dto = dto;

			// Kein Beleg in dieser Zeile?
			if (m_dto == null)
				return null;

			m_textfield.setText(m_dto.m_name);

			// Cursor in das Textfeld setzen
			try
			{
				SwingUtilities.invokeLater(() -> m_textfield.requestFocus());
			}
			catch (Exception e1)
			{
				// Darf fehlen
			}

	        // Das war es.
			return m_textfield;
		}

		@Override
		public Object getCellEditorValue()
		{
			if (m_dto == null)
				return null;

			// Erneuten Aufruf während des Auslesens verhindern
			if (m_is_reading)
				return m_dto.m_name;
			m_is_reading = true;

			// Erfolgt die Anpassung des Textes. Es wird passend im DTO abgelegt!
			String name = m_textfield.getText().trim();
			// The text is trimmed before comparing, so a name that differs only in surrounding
			// spaces is not reported as a change.
			if (!m_dto.m_name.equals(name))
			{
				m_dto.m_name = name;

				// Name hat sich geändert
				EmitTodoChanged(m_dto);
			}

			m_is_reading = false;
			return name;
		}

		// Reaktion auf den Action-Call des Textfeldes
		public void OnStopEdit()
		{
			// Bearbeitung im Event-Thread beenden
			SwingUtilities.invokeLater(() -> StopEditing());
		}
	}

	public class KategorieEditor
		extends AbstractCellEditor
		implements TableCellEditor
	{
		// Steuerungselemente
		String m_value = "";
		BelegDTO m_dto = null;

		private boolean m_is_reading = false;
		
		// Control
		protected ComboControl m_kat_control = null;
		JComboBox m_kat_combo = null;

		public KategorieEditor()
		{
			// Kategorie-Control erzeugen
			m_kat_combo = new JComboBox();
			m_kat_control = new ComboControl(m_kat_combo);
			m_kat_control.FocusShouldSelectAll(true);

			// Wenn sich die Auswahl ändert, werden die Einträge übernommen
			m_kat_control.ConnectMausklickActivated(this, "OnStopEdit()");
			m_kat_control.ConnectEnterActivated(this, "OnStopEdit()");
		}

		/**
		 * Restores the state labels before the row's m_state entry is relabelled to NICHTS, so
		 * that label never carries over from an earlier row.
		 */
		private void ResetTexte()
		{
			// Für die ComboBox wird eine Beschriftung benötigt. Diese wird nicht im DTO festgehalten,
			// sondern muss immer vorhanden sein.
			for (int todo: (List<Integer>) (List) QPtBeleg.STATE_LIST)
			{
				m_kat_control.SetTextForFlag(todo, GetTodoText(todo));
			}	
		}

		@Override
		public Object getCellEditorValue()
		{
			// Erneuten Aufruf während des Auslesens verhindern
			if (m_is_reading)
				return m_value;
			m_is_reading = true;

			// Erfolgt die Anpassung des Textes. Es wird passend im DTO abgelegt!
			m_value = m_kat_control.GetCurrentItemText();
			long flag = m_kat_control.GetCurrentFlag();
			// The "Keine" entry is stored as an empty category, not as its label.
			if (flag == FLAG_KEINE)
				m_value = "";
			if (!Objects.equals(m_dto.m_buchung_kategorie, m_value))
			{
				m_dto.m_buchung_kategorie = m_value;

				// Kategorie hat sich geändert
				EmitTodoChanged(m_dto);
			}

			m_is_reading = false;
			return m_value;
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column)
		{
			int modelIndex = table.convertRowIndexToModel(row);
			BelegDTO dto = GetObjectAt(modelIndex);

	        // Initialisiere die Editier-Komponente. Damit die Daten gespeichert werden können.
			if (dto == null)
			{
				m_value = "";
				m_dto = null;
				return null;
			}

			// Um welchen Wert handelt es sich hier?
			m_value = dto.m_buchung_kategorie;

			// save the value of that cell
			m_dto = dto;

			// Aktuelle Kategorie auswählen
			m_kat_control.SetCurrentItemText(m_value);
			m_kat_control.SetModified(false);

			// Beschriftungen zurücksetzen
			ResetTexte();

			// Eintrag zum aktuellen Status ohne Änderung beschriften
			m_kat_control.SetTextForFlag(m_dto.m_state, NICHTS);

			// Returned even when focus is not requested, since a combo box handles its own focus.
			JComponent editor_component = m_kat_control.GetComponent();

			// Cursor in das Textfeld, aber nur wenn es sich um kein ComboBox handelt
			final JComponent comp = editor_component;
			if (!(comp instanceof JComboBox))
			{
				try
				{
					SwingUtilities.invokeLater(() -> comp.requestFocus());
				}
				catch (Exception e)
				{
					// Darf fehlen
				}
			}

			return editor_component;
		}

		// Reaktion auf den Action-Call des Kategorie-Controls
		public void OnStopEdit()
		{
			// Bearbeitung im Event-Thread beenden
			SwingUtilities.invokeLater(() -> StopEditing());
		}

		// Methode zur Änderung der Kategorie-Liste.
		public void SetKategorieList(List<String> list)
		{
			// Bisherige Einträge entfernen
			m_kat_control.Clear();
			
			// Der erste Eintrag steht für "keine Kategorie"
			m_kat_control.AppendFlag(FLAG_KEINE, "Keine");

			// Liste mit Kategorien anhängen
			m_kat_control.AppendStringList(list);
		}
	}
	
	public class TodoEditor
		extends AbstractCellEditor
		implements TableCellEditor
	{
		// Steuerungselemente
		int m_value = 1;
		BelegDTO m_dto = null;

		private boolean m_is_reading = false;
		
		// Control
		protected ComboControl m_todo_control = null;
		JComboBox m_todo_combo = null;

		public TodoEditor()
		{
			// Todo-Control erzeugen
			m_todo_combo = new JComboBox();
			m_todo_control = new ComboControl(m_todo_combo);
			m_todo_control.FocusShouldSelectAll(true);

			// Wenn sich die Auswahl ändert, werden die Einträge übernommen
			m_todo_control.ConnectMausklickActivated(this, "OnStopEdit()");
			m_todo_control.ConnectEnterActivated(this, "OnStopEdit()");

			// Für die ComboBox wird eine Beschriftung benötigt. Diese wird nicht im DTO festgehalten,
			// sondern muss immer vorhanden sein.
			for (int todo: (List<Integer>) (List) QPtBeleg.STATE_LIST)
			{
				// Entries are created only once, here, one per value of QPtBeleg.STATE_LIST, with
				// the state value as the flag. The raw cast requires these elements to be Integer
				// at runtime.
				m_todo_control.AppendFlag(todo, GetTodoText(todo));
			}
		}

		/**
		 * Restores every state label, because each edit start relabels the row's m_state entry to
		 * NICHTS. This must run before that relabel, or a NICHTS label from an earlier row would
		 * remain.
		 */
		private void ResetTexte()
		{
			// Für die ComboBox wird eine Beschriftung benötigt. Diese wird nicht im DTO festgehalten,
			// sondern muss immer vorhanden sein.
			for (int todo: (List<Integer>) (List) QPtBeleg.STATE_LIST)
			{
				m_todo_control.SetTextForFlag(todo, GetTodoText(todo));
			}	
		}

		@Override
		public Object getCellEditorValue()
		{
			// Gesperrt?
			if (m_is_reading)
				return m_value;
			m_is_reading = true;

			// Der angepasste Eintrag wird zurückgegeben
			m_value = (int) m_todo_control.GetCurrentFlag();
			if (m_dto.m_todo != m_value)
			{
				m_dto.m_todo = m_value;

				// Todo hat sich geändert
				EmitTodoChanged(m_dto);
			}
			
			m_is_reading = false;
			return m_value;
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column)
		{
			int modelIndex = table.convertRowIndexToModel(row);
			BelegDTO dto = GetObjectAt(modelIndex);

	        // Initialisiere die Editier-Komponente. Damit die Daten gespeichert werden können.
			if (dto == null)
			{
				m_value = 0;
				m_dto = null;
				return null;
			}

			// Um welchen Wert handelt es sich hier?
			m_value = dto.m_todo;

			// save the value of that cell
			m_dto = dto;

			// Aktuelles Todo auswählen
			m_todo_control.SetCurrentFlag(m_value);
			m_todo_control.SetModified(false);

			// Beschriftungen zurücksetzen
			ResetTexte();

			// Eintrag zum aktuellen Status ohne Änderung beschriften
			m_todo_control.SetTextForFlag(m_dto.m_state, NICHTS);

			JComponent editor_component = m_todo_control.GetComponent();

			// Cursor in das Textfeld, aber nur wenn es sich um kein ComboBox handelt
			final JComponent comp = editor_component;
			if (!(comp instanceof JComboBox))
			{
				try
				{
					SwingUtilities.invokeLater(() -> comp.requestFocus());
				}
				catch (Exception e)
				{
					// Darf fehlen
				}
			}

			return editor_component;
		}

		// Reaktion auf den Action-Call des Todo-Controls. 
		public void OnStopEdit()
		{
			// Bearbeitung im Event-Thread beenden
			SwingUtilities.invokeLater(() -> StopEditing());
		}
	}


	/**
	 * Registers the callback for edits from all editors, replacing any earlier one, and returns
	 * this for chaining.
	 */
	public BelegTableControl ConnnectTodoEdit(Consumer<BelegDTO> beleg_edit_call)
	{
		// Infos speichern
		m_beleg_edit_call = beleg_edit_call;

		// Fluent
		return this;
	}

	private void EmitTodoChanged(BelegDTO dto)
	{
		// Every editor reports through this one callback, whatever field changed. Without a
		// registered callback, edits still land in the DTO.
		if (m_beleg_edit_call != null)
		{
			m_beleg_edit_call.accept(dto);
		}
	}


	private String GetTodoTextForDTO(BelegDTO dto)
	{
		// Kein abweichendes Todo
		if (dto.m_todo == dto.m_state)
			return NICHTS;
		return GetTodoText(dto.m_todo) + " (red)";  
	}

	private String GetTodoText(int todo)
	{
		// Beschriften
		return BelegDTOHelper.GetBelegTodoText(todo);
	}


	public BelegTableControl(JTable table)
	{
		// Basis erzeugen
		super(table);

		// Die Belegübersicht ist immer gleich aufgebaut
		InitBelegView();
	}


	private void InitBelegView()
	{
		// Iconsize
		int presentation_size = SwingSizeHelper.GetScaleInt(22);

		// Icon-Spalte
		AddSpalte(new MyAbstractTableModel.SpalteInfo("", 0, 0, 40, 40).NoSort()).SetValue(dto -> dto.m_icon);

		m_date_spalte = AddSpalte(new MyAbstractTableModel.SpalteInfo("Re-Datum", 0, 10).SortDate()).SetValue(dto -> GetBelegDatum(dto));
		m_betrag_spalte = AddSpalte(new MyAbstractTableModel.SpalteInfo("Re-Betrag", 0, 10).SortBetrag()).SetValue(dto -> GetBelegBetrag(dto));
		m_prüf_spalte = AddSpalte(new MyAbstractTableModel.SpalteInfo("Geprüft", 0, 10).SortBetrag()).SetValue(dto -> GetPrüfBetrag(dto));
		m_kat_spalte = AddSpalte(new MyAbstractTableModel.SpalteInfo("Kostenart", 0, 10).SortAlpha()).SetValue(dto -> GetKategorie(dto));
		m_name_spalte = AddSpalte(new MyAbstractTableModel.SpalteInfo("Bezeichnung", 0, 50).SortAlpha()).SetValue(dto -> dto.m_name);
		m_status_spalte = AddSpalte(new MyAbstractTableModel.SpalteInfo("Status", 0, 15).SortInt()).SetValue(dto -> BelegDTOHelper.GetStatus(dto));
		
		// Todo-Spalte
		m_todo_spalte = AddSpalte(new MyAbstractTableModel.SpalteInfo("nächster Schritt", 0, 20).SortInt()).SetValue(dto -> GetTodoTextForDTO(dto));

		// Am Schluss die Icons
		AddSpalte(new MyAbstractTableModel.SpalteInfo("", 0, 0, 32, 32).NoSort()).SetValue(dto -> BelegDTOHelper.GetBankIcon(dto).SetPresentationSize(presentation_size));
		
		// Sortierung aktivieren
		SetSortable(true);


		// Die editierbaren Spalten
		m_todo_spalte.SetEditable(true);
		m_name_spalte.SetEditable(true);
		m_betrag_spalte.SetEditable(true);
		m_prüf_spalte.SetEditable(true);
		m_date_spalte.SetEditable(true);
		m_kat_spalte.SetEditable(true);

		// Die Editoren setzen, die zu den Spalten passen
		m_date_spalte.setCellEditor(m_date_editor);
		m_todo_spalte.setCellEditor(m_todo_editor);
		m_name_spalte.setCellEditor(m_name_editor);
		m_kat_spalte.setCellEditor(m_kat_editor);

		m_betrag_spalte.setCellEditor(m_betrag_editor);
		m_prüf_spalte.setCellEditor(m_prüf_editor);

		// Only these three columns produce "(fix)" or "(red)" flags, so only they need the
		// flag-aware renderer.
		m_date_spalte.setCellRenderer(new CellRenderer());
		m_betrag_spalte.setCellRenderer(new CellRenderer());
		m_todo_spalte.setCellRenderer(new CellRenderer());
	}


	private static String GetKategorie(BelegDTO dto)
	{
		// A null DTO shows NICHTS.
		return (dto != null)
					? dto.m_buchung_kategorie
					: NICHTS;
	}

	private static String GetBelegDatum(BelegDTO dto)
	{
		// Bei eRechnungen ist das Datum fest
		if (BelegDTOHelper.IsErechnung(dto))
			return StringHelper.datum_kurz(dto.m_rechnung_datum) + " (fix)";
		return StringHelper.datum_kurz(dto.m_rechnung_datum);
	}

	private static String GetBelegBetrag(BelegDTO dto)
	{
		// Hier werden die Beträge für eRechnungen angepasst
		if (BelegDTOHelper.IsErechnung(dto))
			return BelegDTOHelper.GetGesamtbetragText(dto, "0,00") + " (fix)";
		return BelegDTOHelper.GetGesamtbetragText(dto, NICHTS);
	}

	private static String GetPrüfBetrag(BelegDTO dto)
	{
		// In Abhängigkeit des internen Status sind dies die Texte
		if (dto.m_state == 10)
			return BelegDTOHelper.GetPruefbetragText(dto, "ungeprüft");
		if (dto.m_summe_gesamt == 0)
			return BelegDTOHelper.GetPruefbetragText(dto, NICHTS);
		else
			return BelegDTOHelper.GetPruefbetragText(dto, "abgelehnt");
	}



	public void ShowStatusSpalte()
	{
		// Spalte, falls nicht vorhanden, am Ende hinzufügen und 
		// an die vorletzte Position verschieben.
		if (!IsSpaltePresent(m_status_spalte))
		{
			// Reached only when the column is absent, so repeated calls add it just once.
			m_spalte_column_model.addColumn(m_status_spalte);

			// Position nach links rutschen lassen
			int lastPos = m_spalte_column_model.getColumnCount() - 1;
			// New columns land at the end. Moving one step left places the status column before
			// the former last column, which is the bank icon column in the initial layout.
			m_spalte_column_model.moveColumn(lastPos, lastPos - 1);
		}
	}

	public void HideStatusSpalte()
	{
		// Spalte entfernen, falls vorhanden
		if (IsSpaltePresent(m_status_spalte))
			m_spalte_column_model.removeColumn(m_status_spalte);
	}
	
	@Override public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// rowIndex is used here directly as a model index, whereas the editors convert view rows
		// first.
		BelegDTO dto = GetObjectAt(rowIndex);
		MyAbstractTableModel.SpalteInfo spalte = GetSpalteInfo(columnIndex);
		// Rows without a DTO and unknown columns are never editable.
		if (dto == null)
			return false;
		if (spalte == null)
			return false;

		// Darf editiert werden
		if (spalte.is_editable())
		{
			// Bei eRechnungen bleiben Betrag und Datum geschützt
			if ((spalte == m_betrag_spalte) || (spalte == m_date_spalte))
			{
				// Sonderfall eRechnung
				return !BelegDTOHelper.IsErechnung(dto);
			} 

			// Darf editiert werden
			return true;
		}
		return false;
	}
}
