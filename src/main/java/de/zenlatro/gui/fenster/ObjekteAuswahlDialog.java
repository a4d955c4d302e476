/*
 * Dialog for checking objects in a table with a text filter. Callers add columns with the
 * chainable AddSpalte and may set texts with SetHinweisTexte. They then pass the objects to
 * SetObjekte. Each filter edit rebuilds the visible rows from the stored full list, keeping
 * objects whose text in any added column contains the filter, ignoring case. GetNextInfo reports
 * the dialog invalid while nothing is checked, and GetCheckedList returns the result.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.core.helper.ISpalteInfo;
import de.zenlatro.jpa.helper.PrefetchHelper;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.TableControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.widget.util.NextInfo;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class ObjekteAuswahlDialog extends Ui_ObjectLoeschenDialog
{
  private static final long serialVersionUID = 1L;
  public static final String HINWEIS_TITEL_HTML = "<html><p style=\"color:#444444;font-size:0.9em;\">%s</p></html>";
  
  LabelControl    m_hinweis_label = new LabelControl( fm_HinweisLabel );
  ButtonControl   m_ok_button = new ButtonControl( fm_OkButton );
  ButtonControl   m_cancel_button = new ButtonControl( fm_CancelButton );
  TableControl    m_objekt_table = new TableControl( fm_ObjectView );
  TextEditControl m_filter_edit = new TextEditControl( fm_FilterEdit );
  String          m_nextinfo_text = "Bitte wählen Sie mindestens ein Poststück aus";
  
  /**
   * One text flag per added column, in the order added; IsFilterObject searches exactly these.
   */
  List<Integer>   m_spalte_flag = new LinkedList<Integer>();
  Collection<IObjectInfo> m_object_list = new LinkedList<IObjectInfo>();
  
  public ObjekteAuswahlDialog()
  {
    InitSlots();
    SetFrameTitel( "Auswahl" );
    m_ok_button.SetEnabled( false );
    SetOkButton( m_ok_button.GetComponent() );
    m_objekt_table.AddCheckSpalte();
    m_objekt_table.SetItemHeight( 28 );
    
    m_hinweis_label.SetFormatTemplate( HINWEIS_TITEL_HTML );

    // OnFilter is bound by name, so renaming it requires changing this string.
    m_filter_edit.ConnectTextEdited( this, "OnFilter()", 300, 500 );
  }

  
  /**
   * Columns must be added before SetObjekte, because the prefetch there uses the table's text
   * flags at that moment.
   */
  public ObjekteAuswahlDialog AddSpalte( ISpalteInfo spalte )
  {
    m_objekt_table.AddSpalte( spalte );
    m_spalte_flag.add( spalte.GetTextFlag() );
    return this;
  }
  
  public void InitSlots()
  {
    m_ok_button.ConnectClicked( this, "Accept" );
    m_cancel_button.ConnectClicked( this, "Reject" );
    m_objekt_table.ConnectCheckState( this, "OnPageChanged()" );
  }
  

  public void    SetHinweisTexte( String frame_titel, String hinweis, String ok_button_text, String next_info )
  {
    m_nextinfo_text = next_info;
    m_hinweis_label.SetFormatString( hinweis );
    m_ok_button.SetText( ok_button_text );
    SetFrameTitel( frame_titel );
  }
  
  public void SetObjekte( Collection<IObjectInfo> object_list, boolean checked )
  {
    m_filter_edit.SetText( "" );
    // Objects are appended to the stored list, so a second call adds to the first set rather than
    // replacing it.
    m_object_list.addAll( object_list );
    // The column texts are prefetched and the prefetch runs to completion before the table
    // receives the list.
    new PrefetchHelper()
        .AddTextPrefetch( new LinkedList<>( object_list ),
                          m_objekt_table.GetTextFlagArray() )
        .RunPrefetchSync();
    m_objekt_table.SetObjectList( m_object_list );
    // With checked true every row starts checked; otherwise every row starts unchecked.
    if ( checked )
      m_objekt_table.CheckAll();
  }
  
  public List<IObjectInfo> GetCheckedList()
  {
    return m_objekt_table.GetCheckedList();
  }
  
  @Override
  public void GetNextInfo( NextInfo nextinfo )
  {
    if ( !m_objekt_table.IsChecked() )
    {
      // No component is marked; only the next_info text is reported.
      nextinfo.AddInvalidComponent( null, m_nextinfo_text );
    }
  }
  
  public void OnFilter()
  {
    m_objekt_table.SetObjectList( GetFilterList() );
  }
  
  private Collection<IObjectInfo> GetFilterList()
  {
    // For example, " MaiER " becomes "maier" and matches any object whose column text contains
    // "maier" in any case.
    String filter = m_filter_edit.GetTrimText().toLowerCase();
    if ( filter.isEmpty() )
      return m_object_list;
    
    List<IObjectInfo> filter_list = new LinkedList<IObjectInfo>();
    for ( IObjectInfo object : m_object_list )
    {
      if ( IsFilterObject( object, filter ) )
        filter_list.add( object );
    }
      
    return filter_list;
  }

  /**
   * Returns true at the first column whose text contains the filter; with no columns added, no
   * object matches.
   */
  private boolean IsFilterObject( IObjectInfo object, String filter )
  {
    for ( Integer flag : m_spalte_flag )
    {
      String text = object.GetItemText( flag );
      if ( text.toLowerCase().contains( filter ) )
        return true;
    }
    
    return false;
  }

}
