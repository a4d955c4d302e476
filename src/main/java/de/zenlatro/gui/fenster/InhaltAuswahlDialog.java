/*
 * Shows a collection of objects in a table with a check column and lets the user tick some of
 * them; OK starts disabled, and GetNextInfo reports the configured hint text while no row is
 * checked. The setup methods return the dialog so calls can be chained: AddSpalte adds columns,
 * SetHinweisTexte sets the texts and SetObjekte loads the data. SetTextFilter installs a predicate
 * and shows the filter edit. Each edit then reaches OnFilter, which rebuilds the table from the
 * full list kept in m_object_list.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.lambda.BiPredicate;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XTableModel;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;

public class InhaltAuswahlDialog<T> extends Ui_ObjectLoeschenDialog {
	private static final long serialVersionUID = 1L;
	
	/**
	 * HTML template given to the hint label; the %s placeholder takes the hint text passed to
	 * SetHinweisTexte.
	 */
	public static final String HINWEIS_TITEL_HTML="<html><p style=\"color:#444444;font-size:0.9em;\">%s</p></html>";

	LabelControl 		 m_hinweis_label=new LabelControl(fm_HinweisLabel);
	ButtonControl		 m_ok_button=new ButtonControl(fm_OkButton);
	ButtonControl		 m_cancel_button=new ButtonControl(fm_CancelButton);
	XTableModel<T>		 m_objekt_table=new XTableModel<T>(fm_ObjectView);
	TextEditControl		 m_filter_edit=new TextEditControl(fm_FilterEdit);
												
	String m_nextinfo_text="Bitte wählen Sie mindestens ein Objekt aus";
	/**
	 * Full copy of the loaded objects; filtering always starts from this list, not from what the
	 * table currently shows.
	 */
	Collection<T> m_object_list=new LinkedList<T>();
	
	/**
	 * While this is null, IsFilterObject lets every object through.
	 */
	BiPredicate<T,String> m_filter_func=null;
	
	public InhaltAuswahlDialog() {
		InitSlots();
		SetFrameTitel("Auswahl");
		
		m_ok_button.SetEnabled(false);
		SetOkButton(m_ok_button.GetComponent());
		
		// Checkbox erzeugen
		m_objekt_table.AddCheckSpalte();

		m_objekt_table.SetItemHeight(28);
		
		m_hinweis_label.SetFormatTemplate(HINWEIS_TITEL_HTML);

		m_filter_edit.SetVisible(false);
		// The slot is bound by its name string, so OnFilter must stay public with exactly this
		// name and no parameters, or the binding breaks without a compile error.
		m_filter_edit.ConnectTextEdited(this, "OnFilter()", 300,500);
	}

	public InhaltAuswahlDialog SetTitel( final String frame_titel ) {
		SetFrameTitel(frame_titel);
		return this;
	}

	public InhaltAuswahlDialog SetNextInfo( final String text ) {
		m_nextinfo_text=text;
		return this;
	}
	
	public InhaltAuswahlDialog<T> SetTextFilter(BiPredicate<T,String> filter_func) {
		// Filter hinzufügen
		m_filter_func=filter_func;
		m_filter_edit.SetVisible(true);
		return this;
	}

	public InhaltAuswahlDialog<T> AddSpalte(String text,int percentage,Function<T,Object> function) {
		m_objekt_table.AddSpalte( new MyAbstractTableModel.SpalteInfo(text,0,percentage) ).SetValue(function);		
		return this;
	}
	
	/**
	 * All three targets are bound by name strings; renaming Accept, Reject or OnPageChanged
	 * silently disconnects them.
	 */
	public void InitSlots() {
		m_ok_button.ConnectClicked( this, "Accept" );
		m_cancel_button.ConnectClicked( this, "Reject");
		
		m_objekt_table.ConnectCheckState( this, "OnPageChanged()" );
	}
	
	public InhaltAuswahlDialog<T> SetHinweisTexte(String frame_titel,String hinweis,String ok_button_text,String next_info) {
		m_nextinfo_text=next_info;
		
		m_hinweis_label.SetFormatString(hinweis);
		m_ok_button.SetText(ok_button_text);
		SetFrameTitel(frame_titel);
		return this;
	}

	/**
	 * Clears the filter text first so the fresh list is not shown half-filtered; with checked true
	 * every row is ticked after loading.
	 */
	public InhaltAuswahlDialog<T> SetObjekte( Collection<T> object_list,boolean checked ) {
		// Reset
		m_filter_edit.SetText("");
		
		m_object_list.clear();
		m_object_list.addAll(object_list);			
		
		m_objekt_table.SetObjectList(object_list);
		if( checked ) {
			// alles auswählen!
			m_objekt_table.CheckAll();
		}
		return this;
	}
	

	public List<T> GetCheckedList() {
		return m_objekt_table.GetCheckedList();
	}
	
	/**
	 * Registers the next-info text as invalid, with no component attached, for as long as no row
	 * is ticked.
	 */
	@Override
	public void GetNextInfo(NextInfo nextinfo) {				
		if( !m_objekt_table.IsChecked() ) {
			nextinfo.AddInvalidComponent(null, m_nextinfo_text);
		}
	}
	
	public void OnFilter() {
	    m_objekt_table.SetObjectList(GetFilterList());
    }
	
	/**
	 * Trims and lowercases the text, so "  Abc " is passed to the predicate as "abc"; an empty
	 * result returns the stored list itself, otherwise a new list keeps the matches in their
	 * original order.
	 */
	private Collection<T> GetFilterList() {
		String filter=m_filter_edit.GetTrimText().toLowerCase();
		if( filter.isEmpty() ) {
			return m_object_list;
		} else {
			List<T> filter_list=new LinkedList<T>();
			// Liste filtern
			for (T object : m_object_list) {
				if( IsFilterObject(object,filter) ) {
					filter_list.add(object);
				}
			}
			return filter_list;
		}
	}
	
	/**
	 * Without a predicate every object matches, so typing into the filter does not narrow the
	 * table.
	 */
	private boolean IsFilterObject(T object,String filter) {
		if( m_filter_func==null ) {
			return true;
		}
		return( m_filter_func.check(object, filter));
	}		
}
