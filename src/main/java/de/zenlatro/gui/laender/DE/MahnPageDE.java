/*
 * Edits additional dunning data for a claim on a wizard page. Two combos, catalogue number and
 * catalogue text, mirror each other through their flag texts. Choosing a real entry builds a
 * parameter list from InfoDE, with optional location, consumer-credit and cession rows. That list
 * is then merged into the data sheet so that values already entered survive. Choosing "keine"
 * empties and disables the sheet and hides both checkboxes. SetForderungInfo loads stored data
 * into the page, GetForderungInfo writes the rows and number back, and GetNextInfo reports
 * required rows that are not filled.
 */
package de.zenlatro.gui.laender.DE;

import de.zenlatro.jpa.laender.DE.InfoDE;
import de.zenlatro.jpa.param.PDataParam;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.XDataSheetTable;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import persistent.IObjectInfo;

public class MahnPageDE extends Ui_MahnPageDE implements ComponentListener{
	private final static String TEXT_KEINE = "keine";
	/**
	 * Flag value that marks the "keine" entry in both combos; checked against GetCurrentFlag to
	 * detect that no catalogue entry is chosen.
	 */
	private final static long FLAG_KEINE = 123;
	private final static int INT_EXTRA_SPACE = 100;
	private final static int INT_EXTRA_Y = 20;
	
	//Fehlermeldung
	private final static String TEXT_NICHT_WEITER = "Sie haben eine bestimmte Katalognummer für den Stuttgarter Mahnbescheid ausgewählt."
	+ " Vervollständigen Sie bitte Ihre Eingabe zu dem Punkt <font color=#222299>'%s'</font>"; 
	
	ComboControl			m_katalognummer_control = new ComboControl(fm_NummerCombo);
	ComboControl			m_katalogtext_control = new ComboControl(fm_BezeichnungCombo);
	XDataSheetTable			m_data_view = new XDataSheetTable(fm_MahnDatenView);
	CheckBoxControl			m_zessionCheck = new CheckBoxControl(fm_ZessionCheck);
	CheckBoxControl			m_verbraucherKreditCheck = new CheckBoxControl(fm_VerbraucherkreditCheck);
	
	public MahnPageDE(){
		InitPage();
		addComponentListener(this);
	}
	/**
	 * Wires each combo to its own sync handler and to OnPageChanged, and wires both checkboxes to
	 * rebuild the data.
	 */
	private void InitPage(){
		m_eingabeControl.AddEditWidget(fm_BezeichnungCombo);
		m_eingabeControl.AddEditWidget(fm_NummerCombo);
		m_eingabeControl.AddWidget(fm_MahnDatenView);
		
		// The "keine" entry uses the same text as item and as flag text, so choosing it in one
		// combo selects it in the other through the sync handlers.
		m_katalogtext_control.AppendFlag(FLAG_KEINE, TEXT_KEINE, TEXT_KEINE);
		InfoDE.FillMahnKatalogText(m_katalogtext_control);
		m_katalogtext_control.ConnectActivated(this, "OnKatalogtextChanged()");
		m_katalogtext_control.ConnectActivated(this, "OnPageChanged()");

		m_katalognummer_control.AppendFlag(FLAG_KEINE, TEXT_KEINE, TEXT_KEINE);
		InfoDE.FillMahnKatalogNummer(m_katalognummer_control);
		m_katalognummer_control.ConnectActivated(this, "OnKatalognummerChanged()");
		m_katalognummer_control.ConnectActivated(this, "OnPageChanged()");

		m_zessionCheck.ConnectChecked(this, "OnZessionChanged()");
		m_verbraucherKreditCheck.ConnectChecked(this, "OnVerbraucherChanged()");
		m_data_view.ConnectInputChanged(this, "OnPageChanged()");

		// The checkboxes stay hidden until MahnDataAnpassen sees a catalogue entry other than
		// "keine".
		SetVerbraucherVisible(false);
		
		fm_scrollPane1.getVerticalScrollBar().addAdjustmentListener( new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent event) {
                // Reports a change only once scrolling has settled, not for every intermediate
                // value while the thumb is dragged.
                if (!event.getValueIsAdjusting()){
                	OnPageChanged();
                }
            }
        });
	}
	@SuppressWarnings({"unused", "unchecked"})
	public void ConnectKatalognummerChanged(Object receiver, String slot){
		m_katalognummer_control.ConnectActivated(receiver, slot);
		m_katalogtext_control.ConnectActivated(receiver, slot);
	}
	public void SetFokoInfo(IObjectInfo fokoInfo){
	}
	@SuppressWarnings({"unused", "unchecked"})
	public void GetForderungInfo(IObjectInfo forderungInfo) throws Exception{
		List<PDataParam> pdata_list = new LinkedList<PDataParam>();
		m_data_view.FillObjectList(pdata_list);
		forderungInfo.SetDaten(8639,pdata_list);
		
		// Stores an empty number when "keine" is selected, otherwise the number combo's visible
		// text.
		if (m_katalognummer_control.GetCurrentFlag() == FLAG_KEINE){
			forderungInfo.SetDaten(8612, "");	
		}else{
			String katalognummer = m_katalognummer_control.GetCurrentItemText();
			forderungInfo.SetDaten(8612, katalognummer);	
		}
	}
	public void SetForderungInfo(IObjectInfo forderungInfo){
		@SuppressWarnings("unchecked")
		List<PDataParam> dataparam_list = (List<PDataParam>)forderungInfo.GetDataInfo(10023).GetPDataParamList();
		SetMahnData(dataparam_list);
		String katalognummer = forderungInfo.GetDatenText(10025);
		m_katalognummer_control.SetCurrentItemText(katalognummer);
		// The text combo is located by its flag text, which is expected to equal the catalogue
		// number.
		m_katalogtext_control.SetCurrentFlagText(katalognummer);
		boolean verbraucher = IsVerbraucher(dataparam_list);
		boolean zession = IsZession(dataparam_list);
		m_verbraucherKreditCheck.SetChecked(verbraucher);
		m_zessionCheck.SetChecked(zession);
		MahnDataAnpassen();
	}
	private boolean IsZession(List<PDataParam> datainfo_list){
		return InfoDE.IsZession(datainfo_list);
	}
	private boolean IsVerbraucher(List<PDataParam> datainfo_list){
		return InfoDE.IsVerbraucher(datainfo_list);
	}
	/**
	 * Replaces the sheet contents with the given list, but reuses any row already shown under the
	 * same key, so its entered values are kept. For example, current rows A and B with new list B
	 * and C leave the old B object and the new C; A is dropped. If current rows share a key, the
	 * later one wins in the map.
	 */
	private void SetMahnData(List<PDataParam> pdataparam_list){
		HashMap<String, PDataParam> current_map = new HashMap<String, PDataParam>();
		List<PDataParam> currentparam_list = new LinkedList<PDataParam>();
		m_data_view.FillObjectList(currentparam_list);
		Iterator<PDataParam> pdataparam_it = currentparam_list.iterator();
		while(pdataparam_it.hasNext()){
			PDataParam pdataparam = pdataparam_it.next();
			current_map.put(pdataparam.get_key(), pdataparam);
		}
		// Clearing must come after the current rows have been copied into the map, or they would
		// be lost.
		m_data_view.ClearObjectSet();
		pdataparam_it = pdataparam_list.iterator();
		while(pdataparam_it.hasNext()){
			PDataParam pdataparam = pdataparam_it.next();
			String key = pdataparam.GetKey();
			if(current_map.containsKey(key)){
				m_data_view.AppendObject(current_map.get(key));
			}else{
				m_data_view.AppendObject(pdataparam);
			}
		}
	}
	public void OnZessionChanged(){
		MahnDataAnpassen();
	}
	public void OnVerbraucherChanged(){
		MahnDataAnpassen();
	}
	public void OnKatalognummerChanged(){
		// Each combo's flag text names the matching item in the other combo, which keeps number
		// and text in step.
		m_katalogtext_control.SetCurrentItemText(m_katalognummer_control.GetCurrentFlagText());
		MahnDataAnpassen();
	}
	public void OnKatalogtextChanged(){
		m_katalognummer_control.SetCurrentItemText(m_katalogtext_control.GetCurrentFlagText());
		MahnDataAnpassen();
	}
	protected void MahnDataAnpassen(){
		// Tests the text combo's flag, which matches the number combo only because the two
		// handlers keep them in step.
		if(m_katalogtext_control.GetCurrentFlag() == FLAG_KEINE){
			SetVerbraucherVisible(false);
			m_data_view.ClearObjectSet();
			m_data_view.SetViewEnabled(false);
		}else{
			SetVerbraucherVisible(true);
			m_data_view.SetViewEnabled(true);
			String nummer = m_katalognummer_control.GetCurrentItemText();
			List<PDataParam> mahn_data = new LinkedList<PDataParam>();
			// Catalogue rows come first, then optional extras; SetMahnData then keeps existing
			// values for keys that are still present.
			InfoDE.GetMahnData(nummer, mahn_data);
			if(IsKatalogOrtNummer()){
				InfoDE.GetOrtData(mahn_data);
			}
			if(m_verbraucherKreditCheck.IsChecked()){
				InfoDE.GetVerbraucherData(mahn_data);
			}
            if(m_zessionCheck.IsChecked()){
	    		InfoDE.GetZessionData(mahn_data);
            }
			SetMahnData(mahn_data);
		}
		// Runs in both branches, so clearing the sheet is also reported as a page change.
		OnPageChanged();
	}
    private void SetVerbraucherVisible(boolean visible){
    	m_verbraucherKreditCheck.SetVisible(visible);
    	m_zessionCheck.SetVisible(visible);
    }	
	private boolean IsKatalogOrtNummer(){
		String nummer = m_katalognummer_control.GetCurrentItemText();
		return InfoDE.IsKatalognummerZusatzMiete(nummer);
	}
	@Override
	public void OnPageActivate(){
		if(m_katalognummer_control.GetCurrentFlag() != FLAG_KEINE){
		}
	}
	@Override
	public void OnPageDeactivate(){
		super.OnPageDeactivate();
		m_data_view.CloseAllEditors();
	}
	@Override
	public void GetNextInfo(NextInfo nextinfo){
		List<PDataParam> datainfo_list = new LinkedList<PDataParam>();
		m_data_view.FillObjectList(datainfo_list);
		Iterator<PDataParam> data_it = datainfo_list.iterator();
		while(data_it.hasNext()){
			PDataParam pdataparam = data_it.next();
			// A row is reported only when SetMessage returns false, its key is not one of the two
			// exempt keys, and it is marked as required; the row's text 21700 names it in the
			// message.
			if(pdataparam.SetMessage(12900, null)==false){
				String key = pdataparam.get_key();
				if(key.equals("MB_DE_AUSLANDKENNZEICHEN")==false && 
				   key.equals("MB_DE_ZEDENTKENNZEICHEN")==false){
				   if(pdataparam.IsPflichtfeld()){
					  nextinfo.AddInvalidComponent(m_data_view.GetComponent(), String.format("Bitte ergänzen Sie die Eingabe '%s'", pdataparam.GetDatenText(21700)));
				   }
				}
			}
		}
		// getLocationOnScreen throws an IllegalComponentStateException when the component is not
		// showing, hence the guard.
		if(isShowing()){
			nextinfo.SetFrameScreenRect(GetTableScreenPos());
		}
	}
	/**
	 * getBounds is relative to the parent, so x and y are replaced by the screen location while
	 * width and height are kept.
	 */
	private Rectangle GetTableScreenPos(){
		Point p = fm_scrollPane1.getLocationOnScreen();
		Rectangle rect = fm_scrollPane1.getBounds();
		rect.x = p.x;
		rect.y = p.y;
		return rect;
	}
	@Override
	public String GetTitel(){
		return "Weitere Mahndaten für die Forderung";
	}
	@Override
	public void componentHidden(ComponentEvent e) {
	}
	@Override
	public void componentMoved(ComponentEvent e){
	}
	@Override
	public void componentResized(ComponentEvent e){
		// A resize changes the visible table area, so the page is marked changed.
		OnPageChanged();
	}
	@Override
	public void componentShown(ComponentEvent e){
	}
	public boolean IsMahnData(){
		// True whenever the number combo holds a catalogue entry rather than "keine".
		return m_katalognummer_control.GetCurrentFlag() != FLAG_KEINE;
	}
}
