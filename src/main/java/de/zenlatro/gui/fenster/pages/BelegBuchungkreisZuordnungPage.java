/*
 * Lets the user assign each receipt in a list to a posting circle of one year and rename it, in a
 * page with OK and Cancel buttons. The constructor keeps only the circles whose year matches
 * m_jahr, fills the display map and the combo editor with them, and builds three columns; two
 * inner cell editors write the name and the circle straight into the row DTOs. SetBelege loads the
 * receipts, after each edit StopEditing re-checks the OK button, and GetZugeordneteBelegList
 * returns the rows that carry a circle. Every selection change also pushes preview content to
 * VorschauWindow.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.gui.fenster.VorschauWindow;
import de.zenlatro.gui.helper.PreviewDownloadHelper;
import de.zenlatro.jpa.helper.ObjectInfoHelper;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.XTableModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import persistent.IObjectInfo;
import persistent.dto.BelegDTO;
import persistent.dto.BelegDTOFormatter;
import persistent.dto.BelegDTOHelper;
import persistent.dto.BuchungDTO;
import persistent.dto.BuchungDTOFormatter;

public class BelegBuchungkreisZuordnungPage extends Ui_BelegBuchungkreisZuordnenPage
{
	/**
	 * Marks "no circle assigned": it is the first combo entry, CheckOkButton treats it as
	 * unassigned, and because it is negative GetZugeordneteBelegList drops such rows.
	 */
	final static public int FLAG_KEINE = -1;
	final static public String TEXT_KEINE = "Keine Zuordnung";
	
	ButtonControl m_ok_button = new ButtonControl(fm_OkButton)
					.ConnectClicked( () -> Accept());
	ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton)
					.ConnectClicked( () -> Reject());

	XTableModel<BelegDTO> m_beleg_table = new XTableModel<BelegDTO>(fm_TableView);
	CheckBoxControl m_vorschau_check = new CheckBoxControl(fm_VorschauCheck)
					.ConnectChecked( () -> OnVorschauChecked() );

	/**
	 * Both constructors overwrite this value before InitPage reads it; the no-argument constructor
	 * passes the current year.
	 */
	int m_jahr = MyCalendar.currentDate().GetYear();
	
	KreisEditor m_kreis_editor = new KreisEditor();
	NameEditor m_name_editor = new NameEditor();
		
	/**
	 * Maps a circle number to its display name, filled in InitPage only for circles of m_jahr;
	 * GetBuchungskreis shows TEXT_KEINE for any number not in the map, including FLAG_KEINE.
	 */
	Map<Integer, String> m_kreis_name_map = new HashMap<Integer, String>();
	private MyAbstractTableModel.SpalteInfo m_kreis_spalte = null;
	private MyAbstractTableModel.SpalteInfo m_name_spalte;

	/**
	 * Edits the Bezeichnung cell with a text field; pressing Enter and losing focus both end the
	 * edit through the page's StopEditing.
	 */
	public class NameEditor extends AbstractCellEditor implements TableCellEditor
	{
		BelegDTO m_dto = null;
		JTextField m_textfield = new JTextField();
		/**
		 * Guards against re-entry: a nested call made while the value is being read returns the
		 * DTO's current name instead of reading the field again.
		 */
		private boolean m_is_reading = false;

		public NameEditor()
		{
			super();

			m_textfield.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				OnStopEdit();
				}
				});
			
			m_textfield.addFocusListener( new FocusListener() {
				public void focusGained(FocusEvent e) {
				}
				public void focusLost(FocusEvent e) {
					OnStopEdit();
				}
				});
			
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
			{
			// The view row index is converted to the model index, because on a sorted table the
			// view row would point at a different DTO.
			int modelIndex = table.convertRowIndexToModel(row);
			BelegDTO dto = m_beleg_table.GetObjectAt(modelIndex);

			m_dto = dto;

			if (m_dto == null)
				{
				return null;
				}

			// Preloads the field with the DTO's current name, so the edit starts from the stored
			// value.
			m_textfield.setText(m_dto.m_name);

			try
				{
			 	// Focus is requested after the current event, once the table has installed the
			 	// field; any exception from scheduling is ignored.
			 	SwingUtilities.invokeLater(() -> m_textfield.requestFocus());
				}
			catch (Exception e)
				{
				}

			return m_textfield;
			}

		@Override
		public Object getCellEditorValue()
			{
			if (m_dto == null)
				{
				return null;
				}

			if (m_is_reading)
				{
				return m_dto.m_name;
				}

			m_is_reading = true;

			// The text is trimmed before it is written into the DTO, so "  Miete " is stored and
			// returned as "Miete".
			String name = m_textfield.getText().trim();

			if (!m_dto.m_name.equals(name))
				{
				// Name in den DTO übernehmen
				m_dto.m_name = name;
				}

			m_is_reading = false;
			return name;
			}
		
		public void OnStopEdit()
		{
		// Stopping is deferred so the triggering event finishes first; Enter followed by focus
		// loss can schedule it twice.
		SwingUtilities.invokeLater(() -> StopEditing());
		}		
	}

	/**
	 * Edits the Buchungskreis cell with a combo holding FLAG_KEINE followed by the year's circles;
	 * when the table reads the value, the chosen number is written into the DTO's m_buchung_kreis.
	 */
	public class KreisEditor extends AbstractCellEditor implements TableCellEditor
		{
		int m_value = FLAG_KEINE;
		BelegDTO m_dto = null;
		private boolean m_is_reading = false;
		protected ComboControl m_kreis_control = null;
		JComboBox m_kreis_combo = null;

		public KreisEditor()
			{
			super();
			
			m_kreis_combo = new JComboBox();
			m_kreis_control = new ComboControl(m_kreis_combo);
			m_kreis_control.FocusShouldSelectAll(true);
			m_kreis_control.ConnectMausklickActivated(this, "OnStopEdit()");
			m_kreis_control.ConnectEnterActivated(this, "OnStopEdit()");
			}
		
		public void SetBuchungskreis(List<IObjectInfo> buchungskreis_list)
			{
			// The combo is cleared first so that repeated calls do not duplicate entries; "Keine
			// Zuordnung" always stays the first item.
			m_kreis_control.Clear();
			m_kreis_control.AppendFlag(FLAG_KEINE,TEXT_KEINE);

			for (IObjectInfo buchungkreise : buchungskreis_list)
				{
				int kreisnr = buchungkreise.GetDatenInt(7402);
				String name = buchungkreise.GetDatenText(1910);
				m_kreis_control.AppendFlag(kreisnr, name);
				}
			}
		
		@Override
		public Object getCellEditorValue()
			{
			if (m_is_reading)
				{
				return m_value;
				}

			m_is_reading = true;

			// The selected flag becomes both the returned cell value and the DTO's circle, so
			// GetBuchungskreis then shows that circle's name from the map.
			m_value = (int) m_kreis_control.GetCurrentFlag();

			if (m_dto != null)
				{
				m_dto.m_buchung_kreis = m_value;
				}

			m_is_reading = false;

			return m_value;
			}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
			{
			int modelIndex = table.convertRowIndexToModel(row);

			BelegDTO dto = m_beleg_table.GetObjectAt(modelIndex);

			// With no DTO at this row, the editor state is reset to FLAG_KEINE and null, and no
			// component is returned.
			if (dto == null)
				{
				m_value = FLAG_KEINE;
				m_dto = null;
				return null;
				}

			m_value = dto.m_buchung_kreis;
			m_dto = dto;
			m_kreis_control.SetCurrentFlag(m_value);
			// The combo is preset with the DTO's current circle, and the modified mark is cleared
			// so that the preset does not count as a user change.
			m_kreis_control.SetModified(false);

			final JComponent editor_component = m_kreis_control.GetComponent();
			JComponent comp = editor_component;

			if (! (comp instanceof JComboBox))
				{
				try
					{
					SwingUtilities.invokeLater(() -> comp.requestFocus());
					}
				catch (Exception e)
					{
					}
				}

			return editor_component;
			}

		/**
		 * Referenced by the string "OnStopEdit()" in the constructor's Connect calls, so its name
		 * must keep matching that string.
		 */
		public void OnStopEdit()
			{
			SwingUtilities.invokeLater(() -> StopEditing());
			}
		}

			

	/**
	 * Standard Konstruktor
	 */
	public BelegBuchungkreisZuordnungPage()
		{
		this(MyCalendar.currentDate().GetYear());			
		}
	
	/**
	 * m_jahr is set before InitPage, because InitPage filters the circles by it.
	 */
	public BelegBuchungkreisZuordnungPage(int jahr)
		{
		m_jahr = jahr;
		SetFrameTitel("Belege zuordnen");
		InitToolbar();
		InitPage();
		}

	/**
	 * Turning the check on opens the preview and shows the current selection at once; in either
	 * case the state is saved under CHECK_SHOW_BELEGVORSCHAU, which InitToolbar reads back on the
	 * next start.
	 */
	public void OnVorschauChecked()
		{
		if (m_vorschau_check.IsChecked())
			{
			VorschauWindow.OpenVorschau().ShowToolbar();
			OnSelectionChanged( m_beleg_table.GetSelectedObject() );
			}
		else
			{
			VorschauWindow.CloseVorschau();
			}

		// Voreinstellung setzen
		LocalConfig.SetBoolean("CHECK_SHOW_BELEGVORSCHAU",m_vorschau_check.IsChecked());
		}
 
	private void InitPage()
		{
		List<IObjectInfo> buchungkreis_list = Network.GetClientManager().GetBuchungskreisInfoList();
		List<IObjectInfo> buchungskreis_list_jahr = new LinkedList<IObjectInfo>();
		
		for (IObjectInfo buchungkreis : buchungkreis_list)
			{
			// Only circles whose value under key 7403 equals m_jahr are kept, both for the combo
			// and for the name map.
			if (buchungkreis.GetDatenInt(7403)==m_jahr)
				{
				int kreis = buchungkreis.GetDatenInt(7402);
				String name = buchungkreis.GetDatenText(1912);
				buchungskreis_list_jahr.add(buchungkreis);
				m_kreis_name_map.put(kreis, name);
				}
			}

		// Buchungkreis Editor initialisieren
		m_kreis_editor.SetBuchungskreis(buchungskreis_list_jahr);
		
		// Three columns with widths 15, 55 and 30; of these, only Bezeichnung and Buchungskreis
		// get editors.
		m_beleg_table.AddSpalte( new MyAbstractTableModel.SpalteInfo("Datum",0,15) )
							.SetValue( dto -> BelegDTOHelper.GetRechnungDatum(dto,"---"));
		m_name_spalte = m_beleg_table.AddSpalte( new MyAbstractTableModel.SpalteInfo("Bezeichnung",0,55) )
							.SetValue( dto -> BelegDTOHelper.GetName(dto));						
		m_kreis_spalte = m_beleg_table.AddSpalte( new MyAbstractTableModel.SpalteInfo("Buchungskreis",0,30) )
							.SetValue( dto -> GetBuchungskreis(dto));

		m_kreis_spalte.SetEditable(true);
		m_kreis_spalte.setCellEditor( m_kreis_editor );
		
		m_name_spalte.SetEditable(true);
		m_name_spalte.setCellEditor( m_name_editor );

		m_beleg_table.ConnectSelectionChanged( select -> OnSelectionChanged(select) );
		}
	
	/**
	 * Builds the preview tabs in this order: Dokument, Rechnung or E-Rechnung, Validierung,
	 * Buchungen, E-Mail. Only the invoice tab is always present, and a null selection shows an
	 * empty text instead.
	 */
	private void OnSelectionChanged(BelegDTO belegDTO)
		{
		if (belegDTO != null)
			{				
			String titel = StringHelper.Format("Beleg: %s", belegDTO.m_rechnung_name);
			String hinweis = StringHelper.Format("%s | %s EUR",StringHelper.datum_kurz(belegDTO.m_rechnung_datum),BelegDTOHelper.GetGesamtbetragText(belegDTO, "- - -"));
			VorschauWindow.VorschauAuswahl auswahl = new VorschauWindow.VorschauAuswahl(titel).SetHinweis(hinweis).SetLeertext("Kein Beleg verfügbar");

			IObjectInfo beleg = ObjectInfoHelper.GetObject(belegDTO);

			// Dokument zum Beleg
			if (beleg.GetDatenBool(17044))
				{
				auswahl.Add("Dokument", beleg);
				}
			
			// Rechnung
			String rechnung_html = BelegDTOFormatter.GetBelegHtml(belegDTO);
			
			if (BelegDTOHelper.IsErechnung(belegDTO))
				{
				auswahl.Add("E-Rechnung",rechnung_html);								
				}
			else
				{
				auswahl.Add("Rechnung", rechnung_html);				
				}

			// Validierung gibt es 
			if (BelegDTOHelper.IsValidierung(belegDTO))
				{
				String html = beleg.GetDatenText(17046);
				auswahl.Add("Validierung", html);								
				}
			
			// Buchungen direkt angezeigt
			List<BuchungDTO> buchungen_list = BelegDTOHelper.GetBuchungenDTOList(belegDTO);

			// The Buchungen tab is added only when the receipt has at least one booking.
			if (!buchungen_list.isEmpty())
				{
				String html = BuchungDTOFormatter.GetBuchungenHtml(buchungen_list, BelegDTOHelper.GetName(belegDTO));
				auswahl.Add("Buchungen", html);
				}

			// gespeicherte Mail vorhanden
			if (beleg.GetDatenBool(17043))
				{
				File mail_vorschau_file =  PreviewDownloadHelper.GetBelegMailVorschau(beleg);

				// The mail tab is skipped when no preview file is obtained, even if the receipt's
				// flag is set.
				if (mail_vorschau_file != null)
					{
					auswahl.Add("E-Mail zur Rechnung",mail_vorschau_file);								
					}
				}

			VorschauWindow.SetVorschau(auswahl);
			}
		else
			{
			VorschauWindow.SetVorschau(new VorschauWindow.VorschauAuswahl().SetLeertext("Kein Beleg ausgewählt"));
			}

		}

	/**
	 * For example, circle 3 present in the map returns its name, FLAG_KEINE returns TEXT_KEINE,
	 * and a null DTO returns an empty string.
	 */
	private String GetBuchungskreis(BelegDTO dto)
		{		
		if (dto == null)
			{
			return "";
			}
		
		int kreis = dto.m_buchung_kreis;

		if (m_kreis_name_map.containsKey(kreis))
			{
			return m_kreis_name_map.get(kreis);
			}
		
		return TEXT_KEINE;
		}

	private void InitToolbar()
		{		
		SetToolbarComponent(fm_DeclarationLabel);
		SetToolbarHeight(60);
		
		// Vorschaueinstellung laden
		m_vorschau_check.SetChecked( LocalConfig.IsBoolean("CHECK_SHOW_BELEGVORSCHAU") );
		}

	@Override
	public String GetTitel()
		{
		return "Belege zuordnen";
		}

	private void StopEditing()
		{
		m_beleg_table.StopEditing();
		CheckOkButton();
		}

	/**
	 * OK is enabled as soon as any row has a circle other than FLAG_KEINE; for example, rows with
	 * [-1, 5] enable it, while an empty list or all -1 disables it.
	 */
	private void CheckOkButton()
		{
		for (BelegDTO dto : m_beleg_table.GetObjectList())
			{
			if (dto.m_buchung_kreis != FLAG_KEINE )
				{
				m_ok_button.SetEnabled(true);
				return;
				}
			}
		
		m_ok_button.SetEnabled(false);
		}
		
	/**
	 * Each receipt goes through the BelegDTO constructor, and the table edits those new objects;
	 * returns this so calls can be chained.
	 */
	public BelegBuchungkreisZuordnungPage SetBelege(List<BelegDTO> belege_list)
		{
		// Wir kopieren die Liste
		List<BelegDTO> copy_list = new LinkedList<BelegDTO>();
		
		for (BelegDTO beleg : belege_list)
			{
			BelegDTO copy_beleg = new BelegDTO(beleg);
			copy_list.add(copy_beleg);
			}
		
		m_beleg_table.SetObjectList(copy_list);
		CheckOkButton();
		
		return this;
		}

	/**
	 * Rows with a negative circle, such as FLAG_KEINE, are removed from the list returned by
	 * ListHelper.CopyList; the remaining entries are the DTOs edited in the table.
	 */
	public List<BelegDTO> GetZugeordneteBelegList()
		{
		List<BelegDTO> belege_list = ListHelper.CopyList(m_beleg_table.GetObjectList());
		for (Iterator<BelegDTO> iterator = belege_list.iterator();iterator.hasNext();)
			{
			BelegDTO beleg = iterator.next();
			if (beleg.m_buchung_kreis <0)
				{				
				iterator.remove();
				}
			}	
		return belege_list;
		}
	
	}
