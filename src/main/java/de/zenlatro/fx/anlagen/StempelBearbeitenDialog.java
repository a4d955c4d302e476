/*
 * Edits the stamp of an attachment: its label, stamp text, font, size, colour, margins, position
 * and whether it is shown. SetAnlage fills the widgets from an attachment and GetAnlage writes
 * them back. Both go through SetStempelParam and GetStempelParam, which convert between the
 * widgets and AnlagenStempelParam. The stamp text drives the rest: while it is blank, the settings
 * panel is disabled and the position reads as kein. OnStandardClicked, after a confirmation,
 * stores the current settings in the Kanzleidaten within a transaction.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.core.document.pdf.PdfFontHelper;
import de.zenlatro.core.helper.ColorHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.fx.widget.FxMessageDialog;
import de.zenlatro.fx.widget.base.WindowBase;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.jpa.network.helper.TAHelper;

import javafx.scene.control.RadioButton;
import javafx.stage.Stage;

import persistent.AnlagenStempelParam;
import persistent.IObjectInfo;
import persistent.QPtAnlageParam;

public class StempelBearbeitenDialog extends WindowBase {

	// ==== ui
	Ui_StempelBearbeitenDialog m_ui = new Ui_StempelBearbeitenDialog();

	
	// ===== konstruktor
	public StempelBearbeitenDialog() throws Exception
	{
		// The widgets are set up by InitWindow before InitDialog configures them.
		InitWindow(m_ui);
		InitDialog();
	}

	// ===== konstruktor mit primary window
	public StempelBearbeitenDialog(Stage stage) throws Exception
	{
		InitPrimaryWindow(m_ui,stage);
		InitDialog();
	}

	// ==== init dialog 
	private void InitDialog()
	{
		SetFrameTitel("Anlagenstempel bearbeiten");
		// ===== min max
		m_ui.m_top_margin.SetIntRange(0, 200);
		m_ui.m_bottom_margin.SetIntRange(0, 200);
		m_ui.m_left_margin.SetIntRange(0, 200);
		m_ui.m_right_margin.SetIntRange(0, 200);
		// ===== sizecombo nur erlaubte bestimmen
		m_ui.m_String_FontCombo.AppendObjectList(PdfFontHelper.GetPdfFontList());
		m_ui.m_Float_SizeCombo.SetSuffix(" pt");
		// The font and size combos offer only the PdfFontHelper lists, so SetStempelParam maps
		// stored values through GetPdfFont and GetPdfSize before selecting them.
		m_ui.m_Float_SizeCombo.AppendObjectList(PdfFontHelper.GetPdfSizeList());
		// ===== connect die events
		m_ui.m_BezeichnungEdit.ConnectTextEdited(this, "SlotOnPageChanged");
		// Stamp edits call OnStempelTextChanged, keeping the panel's enabled state in step with
		// the text.
		m_ui.m_StempelEdit.ConnectTextEdited(this, "OnStempelTextChanged()",300,300);
		// ===== standardbuttons
		m_ui.m_CancelButton.ConnectClicked(this, SlotOnReject);
		m_ui.m_OkButton.ConnectClicked(this,SlotOnAccept);
		m_ui.m_StandartButton.ConnectClicked(this,"OnStandardClicked()");
	}

	public void SlotOnPageChanged()
	{
		
	}
	
	
	
	// ===== hinweisdialog standard
	protected static MessageInfo me_hinweis_standard()
	{
		return new MessageInfo("Stempeleinstellung",
		"Möchten Sie die aktuelle Einstellung für den Anlagenstempel (Schriftart, Farbe und Position) für alle künftigen Anlagen automatisch voreinstellen?)",
		"Voreinstellen","Abbruch",Modus.Frage);
	}

	
	public void OnStandardClicked()
	{
		// The conditions short-circuit, so the question dialog appears only with a client manager
		// present and no transaction already open, and only Voreinstellen (Button1) saves.
		if(Network.IsClientManager() && 
			Network.GetClientManager().IsTransaction() == false 
			&& FxMessageDialog.Do(me_hinweis_standard()) == Ergebnis.Button1) {
			try {
				// A failure while running RememberStandardTA through TAHelper is shown in an error
				// dialog rather than rethrown.
				new TAHelper((ThrowingRunnable) () -> RememberStandardTA()).StartWithException();
			} catch (Exception e) {
				FxMessageDialog.Error(e);
			}
		}
	}


	// ===== stempelparameter als standard in den kanzleidaten speichern
	private void RememberStandardTA() throws Exception
	{
		IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
		AnlagenStempelParam stempel_param = GetStempelParam();
		// The whole parameter object, as GetStempelParam builds it from the widgets, is stored on
		// the Kanzleidaten under key 10841.
		kanzleidaten.SetDaten(10841, stempel_param);
	}


	/**
	 * Whitespace-only stamp text counts as empty and disables the panel.
	 */
	public void OnStempelTextChanged()
	{
		// ==== enable / disable
		m_ui.m_StempelPanel.SetEnabled(m_ui.m_StempelEdit.GetText().trim().isEmpty() == false);
	}
	
	// ===== stempel parameter aus den widgets lesen
	public AnlagenStempelParam GetStempelParam()
	{
		// A new object is built on each call, so callers never share state with the dialog.
		AnlagenStempelParam stempel_param = new AnlagenStempelParam();
		stempel_param.font_name = (String) m_ui.m_String_FontCombo.GetCurrentItem();
		stempel_param.font_size = (Float) m_ui.m_Float_SizeCombo.GetCurrentItem();
		stempel_param.top = m_ui.m_top_margin.GetIntValue();
		stempel_param.left =  m_ui.m_left_margin.GetIntValue();
		stempel_param.bottom = m_ui.m_bottom_margin.GetIntValue();
		stempel_param.right = m_ui.m_right_margin.GetIntValue();
		stempel_param.stempel_pos = GetStempelPos();
		// The style is always set to regular, whatever style the loaded parameters had.
		stempel_param.stempel_style = QPtAnlageParam.StempelStyle.regular;
		stempel_param.stempel_colorstring = GetFontColorString();
		// The checkbox means "show the stamp", so it is inverted into hide_stempel;
		// SetStempelParam inverts it back.
		stempel_param.hide_stempel = (m_ui.m_AnlagenStempelnCheck.IsChecked() == false);
		return stempel_param;
	}

	
	// ===== setze alle widgets korrekt
	public void SetStempelParam(AnlagenStempelParam stempel_param)
	{
		// Font name and style together are mapped to a PDF font name that matches an entry of the
		// font combo.
		String pdf_font_name = PdfFontHelper.GetPdfFont(stempel_param.font_name, stempel_param.stempel_style.toString()); 		
		m_ui.m_String_FontCombo.SetCurrentObject(pdf_font_name);
		m_ui.m_Float_SizeCombo.SetCurrentObject(PdfFontHelper.GetPdfSize(stempel_param.font_size));
		SetStempelPos(stempel_param.stempel_pos);
		m_ui.m_ColorCombo.SetColorString(stempel_param.stempel_colorstring);
		m_ui.m_top_margin.SetIntValue(stempel_param.top);
		m_ui.m_left_margin.SetIntValue(stempel_param.left);
		m_ui.m_bottom_margin.SetIntValue(stempel_param.bottom);
		m_ui.m_right_margin.SetIntValue(stempel_param.right);
		m_ui.m_AnlagenStempelnCheck.SetChecked(!stempel_param.hide_stempel);
	}
	
	// ===== setze bezeichnung von aussen
	public void SetBezeichnung(String bezeichnung)
	{
		m_ui.m_BezeichnungEdit.SetText(bezeichnung);
	}
	
	// ===== setze stempel von außen
	public void SetStempel(String stempel)
	{
		m_ui.m_StempelEdit.SetText(stempel);
		// Called directly so that the panel's enabled state also follows text set from code.
		OnStempelTextChanged();
	}
	

	// ===== legt fest wie der regler steht
	public void SetStempelPos(QPtAnlageParam.StempelPos stempel_pos)
	{
		// top_right and every other value, including kein, fall to the top-right radio.
		switch(stempel_pos) 
		{
			case top_left -> m_ui.m_position_radio_control.SelectButton(m_ui.m_topleft.GetComponent());
			case top_middle -> m_ui.m_position_radio_control.SelectButton(m_ui.m_topcenter.GetComponent());
			case bottom_left -> m_ui.m_position_radio_control.SelectButton(m_ui.m_bottomleft.GetComponent());
			case bottom_middle -> m_ui.m_position_radio_control.SelectButton(m_ui.m_bottomcenter.GetComponent());
			case bottom_right -> m_ui.m_position_radio_control.SelectButton(m_ui.m_bottomright.GetComponent());
			default -> m_ui.m_position_radio_control.SelectButton(m_ui.m_topright.GetComponent());
		} 
	}
	
	// ===== rückgabe farbe hex html
	public String GetFontColorString()
	{
		return ColorHelper.ColorToHtmlString(m_ui.m_ColorCombo.GetColor());
	}
	
	// ==== gibt bezeichnung als string zurück
	public String GetBezeichnung()
	{
		return m_ui.m_BezeichnungEdit.GetText().trim();
	}
	
	// ===== gibt stempel zurück
	public String GetStempel()
	{
		return m_ui.m_StempelEdit.GetText().trim();
	}
	
	// ===== rückgabewert 
	public QPtAnlageParam.StempelPos GetStempelPos()
	{
		// Empty stamp text yields kein, no matter which radio is chosen.
		if(m_ui.m_StempelEdit.IsEmpty()) 
			return QPtAnlageParam.StempelPos.kein;
		// ===== gewähltes feld
		RadioButton current_radio = m_ui.m_position_radio_control.GetSelectedRadio();
		// The final else returns bottom_right even when no radio is selected.
		if(current_radio == m_ui.m_topleft.GetComponent())
			return QPtAnlageParam.StempelPos.top_left;
		else if(current_radio == m_ui.m_topcenter.GetComponent())
			return QPtAnlageParam.StempelPos.top_middle;
		else if(current_radio == m_ui.m_topright.GetComponent()) 
			return QPtAnlageParam.StempelPos.top_right;
		else if(current_radio == m_ui.m_bottomleft.GetComponent())
			return QPtAnlageParam.StempelPos.bottom_left;
		else if(current_radio == m_ui.m_bottomcenter.GetComponent())
			return QPtAnlageParam.StempelPos.bottom_middle;
		else
			return QPtAnlageParam.StempelPos.bottom_right;
	}


	// ===== anlage setzen 
	public void SetAnlage(IObjectInfo anlage)
	{
		// ===== anlagen param
		AnlagenStempelParam stempel_param = anlage.GetDataInfo(1932).GetAnlagenStempelParam();
		// The parameters are applied first; SetStempel follows and updates the panel state from
		// the loaded stamp text.
		SetStempelParam(stempel_param);
		// ===== bezeichnung
		m_ui.m_BezeichnungEdit.SetText(anlage.GetDatenText(22007));
		// ===== stempel
		SetStempel(anlage.GetDatenText(22008));
		// ===== original
		m_ui.m_OriginalLabel.SetText(anlage.GetItemText(9003));
	}
	
	
	// ===== anlage aus den widgets füllen
	public void GetAnlage(IObjectInfo anlage) throws Exception
	{
		// ===== anlagen param
		anlage.SetDaten(20515, GetStempelParam());
		anlage.SetDaten(20507, m_ui.m_BezeichnungEdit.GetTrimText());
		anlage.SetDaten(20508, m_ui.m_StempelEdit.GetTrimText());
	}
}
