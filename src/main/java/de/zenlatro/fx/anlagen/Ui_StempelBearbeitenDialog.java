/*
 * Controller for an FXML dialog. The loader injects its text fields, check box, font and size
 * choices, color picker, six position radio buttons, four margin fields and three buttons.
 * initialize wraps each node in a control stored in a public m_ field, then customInit groups the
 * six radio buttons into m_position_radio_control. Each radio button therefore has two wrappers:
 * its own RadioControl and its place in the group. The fields stay null until FXML loading has
 * called initialize.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.fx.control.ButtonControl;
import de.zenlatro.fx.control.CheckBoxControl;
import de.zenlatro.fx.control.ColorPickerControl;
import de.zenlatro.fx.control.ComponentControl;
import de.zenlatro.fx.control.FloatChoiceControl;
import de.zenlatro.fx.control.LabelControl;
import de.zenlatro.fx.control.RadioButtonControl;
import de.zenlatro.fx.control.RadioControl;
import de.zenlatro.fx.control.StringChoiceControl;
import de.zenlatro.fx.control.TextEditControl;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

public class Ui_StempelBearbeitenDialog {
	
	/**
	 * Built in customInit from all six position buttons; null before initialize.
	 */
	public RadioButtonControl m_position_radio_control = null;

	@FXML
	private Label FxOriginalLabel;

	@FXML
	private TextField FxBezeichnungEdit;

	@FXML
	private TextField FxStempelEdit;

	@FXML
	private CheckBox FxAnlagenStempelnCheck;

	@FXML
	private HBox FxStempelPanel;

	@FXML
	private ChoiceBox<?> FxString_FontCombo;

	@FXML
	private ColorPicker FxColorCombo;

	@FXML
	private ChoiceBox<?> FxFloat_SizeCombo;

	@FXML
	private RadioButton Fxtopleft;

	@FXML
	private RadioButton Fxtopright;

	@FXML
	private RadioButton Fxtopcenter;

	@FXML
	private RadioButton Fxbottomleft;

	@FXML
	private RadioButton Fxbottomcenter;

	@FXML
	private RadioButton Fxbottomright;

	@FXML
	private TextField Fxtop_margin;

	@FXML
	private TextField bottom_margin;

	@FXML
	private TextField Fxleft_margin;

	@FXML
	private TextField Fxright_margin;

	@FXML
	private Button FxCancelButton;

	@FXML
	private Button FxOkButton;

	@FXML
	private Button FxStandartButton;
	
	private void customInit() {
		// The array order is top row, then bottom row, each left, center, right; this differs from
		// the order of the single RadioControl fields, so keep both in mind when adding or moving
		// a position.
		m_position_radio_control = new RadioButtonControl(
			new RadioButton[] {Fxtopleft,
				Fxtopcenter, Fxtopright,
				Fxbottomleft, Fxbottomcenter,
				Fxbottomright});
	}

	@FXML
    void initialize() {
		m_OriginalLabel				= new de.zenlatro.fx.control.LabelControl(FxOriginalLabel);
		m_BezeichnungEdit			= new de.zenlatro.fx.control.TextEditControl(FxBezeichnungEdit);
		m_StempelEdit				= new de.zenlatro.fx.control.TextEditControl(FxStempelEdit);
		m_AnlagenStempelnCheck		= new de.zenlatro.fx.control.CheckBoxControl(FxAnlagenStempelnCheck);
		m_StempelPanel				= new de.zenlatro.fx.control.ComponentControl(FxStempelPanel);
		m_String_FontCombo			= new de.zenlatro.fx.control.StringChoiceControl((ChoiceBox<String>)FxString_FontCombo);
		m_ColorCombo				= new de.zenlatro.fx.control.ColorPickerControl(FxColorCombo);
		// Unchecked cast to Float elements; the choice box's real item type is not verified until
		// items are used.
		m_Float_SizeCombo			= new de.zenlatro.fx.control.FloatChoiceControl((ChoiceBox<Float>)FxFloat_SizeCombo);
		m_topleft					= new de.zenlatro.fx.control.RadioControl(Fxtopleft);
		m_topright					= new de.zenlatro.fx.control.RadioControl(Fxtopright);
		m_topcenter					= new de.zenlatro.fx.control.RadioControl(Fxtopcenter);
		m_bottomleft				= new de.zenlatro.fx.control.RadioControl(Fxbottomleft);
		m_bottomcenter				= new de.zenlatro.fx.control.RadioControl(Fxbottomcenter);
		m_bottomright				= new de.zenlatro.fx.control.RadioControl(Fxbottomright);
		m_top_margin				= new de.zenlatro.fx.control.TextEditControl(Fxtop_margin);
		// FXML injects by field name, so this field is matched against the fx:id bottom_margin,
		// without the Fx prefix the other fields carry; renaming either side breaks injection.
		m_bottom_margin				= new de.zenlatro.fx.control.TextEditControl(bottom_margin);
		m_left_margin				= new de.zenlatro.fx.control.TextEditControl(Fxleft_margin);
		m_right_margin				= new de.zenlatro.fx.control.TextEditControl(Fxright_margin);
		m_CancelButton				= new de.zenlatro.fx.control.ButtonControl(FxCancelButton);
		m_OkButton					= new de.zenlatro.fx.control.ButtonControl(FxOkButton);
		m_StandartButton			= new de.zenlatro.fx.control.ButtonControl(FxStandartButton);
		customInit();
    }

	public LabelControl m_OriginalLabel = null;
	public TextEditControl m_BezeichnungEdit = null;
	public TextEditControl m_StempelEdit = null;
	public CheckBoxControl m_AnlagenStempelnCheck = null;
	public ComponentControl m_StempelPanel = null;
	public StringChoiceControl m_String_FontCombo = null;
	public ColorPickerControl m_ColorCombo = null;
	public FloatChoiceControl m_Float_SizeCombo = null;
	public RadioControl m_topleft = null;
	public RadioControl m_topright = null;
	public RadioControl m_topcenter = null;
	public RadioControl m_bottomleft = null;
	public RadioControl m_bottomcenter = null;
	public RadioControl m_bottomright = null;
	public TextEditControl m_top_margin = null;
	public TextEditControl m_bottom_margin = null;
	public TextEditControl m_left_margin = null;
	public TextEditControl m_right_margin = null;
	public ButtonControl m_CancelButton = null;
	public ButtonControl m_OkButton = null;
	public ButtonControl m_StandartButton = null;
}
