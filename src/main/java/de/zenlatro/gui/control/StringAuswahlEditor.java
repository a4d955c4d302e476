package de.zenlatro.gui.control;

import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.MyAbstractTableModel;

import java.awt.Component;
import java.util.EventObject;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Komboauswahl für String Objekte, wird in einer TableCellEditor Komponente verwendet
 * Stellt eine Abstraktion für getText und SetText Aufrufe des zu bearbeitenden Strings bereit
 * @param <T> Typ der Tabelleneinträge
 */
public class StringAuswahlEditor <T> extends AbstractCellEditor implements TableCellEditor {

	/**
	 * Flag that marks the default entry; no other combo entry may use this value.
	 */
	private static final long FLAG_STANDARD_VALUE = -136;  // Flag der Standardauswahl
	
	T m_eintrag 						 = null; // Zu bearbeitender Tabelleneintrag
	String m_value 						 = "";   // Vergleichswert        							
	String m_default_value  			 = "";   // Wert der Standardauswahl
	String m_default_anzeige 			 = "";   // Anzeigetext der Standardauswahl
	ComboControl m_auswahl_combo 		 = new ComboControl(new JComboBox());	// Kombobox für die Auswahl
    
	Function<T, String> callToText;
	BiConsumer<T, String> callFromText;
	Consumer<T> callDataChanged;
	
	MyAbstractTableModel<T> m_model; // Tabellen Basismodel
	
	public StringAuswahlEditor(MyAbstractTableModel<T> aModel) {
		m_model = aModel;
        // Choosing from the popup ends editing at once, which commits the value.
        m_auswahl_combo.ConnectPupDown( () -> OnStopEdit());	// Poppup Aktion bestätigt die Auswahl
	}

	/**
	 * Setzen der Editierwerte (= Anzeigetexte der Kombobox)
	 * @param aValues -> Liste der Anzeigenwerte
	 * @return this
	 */
	public StringAuswahlEditor<T> SetValues(List<String> aValues) {
		// Clear also removes the default entry, so it is appended again first if it was present.
		boolean standard = m_auswahl_combo.ContainsFlag(FLAG_STANDARD_VALUE);
		m_auswahl_combo.Clear();
		if (standard == true) {
			m_auswahl_combo.AppendFlag(FLAG_STANDARD_VALUE, this.m_default_anzeige, m_default_value);
		}		
		m_auswahl_combo.AppendStringList(aValues);
		return this;
	}

	public StringAuswahlEditor<T> SetDefaultValue(String aDefaultAnzeige, String aDefaultValue) {
	
		// The default entry is inserted at the top only once; later calls only relabel it.
		if ( m_auswahl_combo.ContainsFlag(FLAG_STANDARD_VALUE) == false) {
			m_auswahl_combo.InserFlagAtStart(FLAG_STANDARD_VALUE, aDefaultAnzeige, aDefaultValue);
		} else {
			m_auswahl_combo.SetTextForFlag(FLAG_STANDARD_VALUE, aDefaultAnzeige, aDefaultValue);
		}		
		m_default_anzeige = aDefaultAnzeige;
		m_default_value   = aDefaultValue;
		return this;		
	}
	
	/**
	 * Setzt den Abstraktionsaufruf zum Lesen des Textes
	 * @param aToText
	 * @return this
	 */	
    public StringAuswahlEditor<T> SetCall (Function<T, String> aToText) {
    	// Must be set before editing starts, since getText and the editor component depend on it.
    	this.callToText = aToText;
        return this;    
    }

    /**
	 * Setzt den Abstraktionsaufruf zum Schreiben des Textes
	 * @param aFromText
	 * @return this
	 */    
    public StringAuswahlEditor<T> SetFromTextCall (BiConsumer<T, String> aFromText) {
    	// Sets the writer used to store the chosen text.
    	this.callFromText = aFromText;
        return this;    
    }
    
    public StringAuswahlEditor<T> ConnectDataChanged (Consumer<T> aChangedCall) {
    	this.callDataChanged = aChangedCall;
        return this;    
    }
	
	public String getText() {
		return this.callToText.apply(this.m_eintrag);
	}
	
	public void setText(String aText) {
		this.callFromText.accept(this.m_eintrag, aText);
	}
	
	
	@Override
	public Object getCellEditorValue() {
		
		if (m_eintrag != null) {
			try {
				String new_value = "";
				// The default entry maps back to m_default_value, not to its display text.
				if ( m_auswahl_combo.GetCurrentFlag() == FLAG_STANDARD_VALUE) {
					new_value = m_default_value;
				} else {
					new_value = m_auswahl_combo.GetCurrentItemText();
				}
				// Writes and notifies only when the choice differs from the value read at edit
				// start.
				if (m_value.equals(new_value) == false) {
					setText(new_value);
					if (this.callDataChanged != null) {
						this.callDataChanged.accept(m_eintrag);
					}
				}								
			} catch (Exception e) {
				// Errors are only logged; the entry is still returned.
				System.err.println(e.getLocalizedMessage());
			}
		}	
		return  m_eintrag;
	}
	
	@Override
	public boolean isCellEditable(EventObject evt) {		
		return true;
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			                                     int row, int column) {
		
		m_eintrag = m_model.GetObjectAt(row);
		// Reset so a value from a previously edited row is never compared.
		m_value = "";
		// With only the default entry there is nothing to choose, so no editor is shown.
		if ( (m_auswahl_combo.GetSize() == 1) && (m_auswahl_combo.ContainsFlag(FLAG_STANDARD_VALUE) == true)) {
			// Kombobox enthält nur die Standardauswahl = nicht anzeigen
			return null;
		}
		
		if (m_eintrag != null) {
			
			m_value = getText();
			// A value equal to the default selects the default entry rather than searching by
			// text.
			if (this.m_default_value.equals(m_value)) {
				m_auswahl_combo.SetCurrentFlag(FLAG_STANDARD_VALUE);
			} else {
				m_auswahl_combo.SetCurrentItemText(m_value);
			}
			return m_auswahl_combo.GetComponent();
			
		} else {
			return null;
		}
	}
	
	/**
	 *  Stoppt die Editierung der Komboauswahl
	 */
	public void OnStopEdit() {
		fireEditingStopped();
	}
	
}
