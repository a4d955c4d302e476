/*
 * Controller for an FXML view. The FXML loader injects the @FXML nodes, then calls initialize.
 * initialize wraps each node in a control object from de.zenlatro.fx.control and stores it in a
 * public m_ field, so other code works through the wrappers rather than the raw nodes. customInit
 * then adds a preview control over the scroll pane and an analysis control spanning the analysis
 * box, the Offen box and its scroll pane. Every m_ field stays null until initialize has run.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.fx.control.ButtonControl;
import de.zenlatro.fx.control.ComponentControl;
import de.zenlatro.fx.control.PreviewControl;
import de.zenlatro.fx.control.SliderControl;
import de.zenlatro.fx.control.SplitPaneControl;
import de.zenlatro.fx.control.StringChoiceControl;
import de.zenlatro.fx.control.TextFlowControl;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Slider;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextFlow;

public class Ui_AnlagenBearbeitenDialog {
	
	/**
	 * Set by customInit, not by the FXML loader, so both stay null until initialize has finished.
	 */
	PreviewControl m_preview_control = null;
	AnalyseControl m_analyse_control = null;

	@FXML
	private AnchorPane FxToolbar;

	@FXML
	private ChoiceBox<?> FxString_DisplayCombo;

	@FXML
	private TextFlow FxTitelFlow;

	@FXML
	private Button FxCloseButton;

	@FXML
	private Button FxHelpButton;

	@FXML
	private SplitPane FxSplitPane;

	@FXML
	private AnchorPane FxLeftPane;

	@FXML
	private VBox FxAnalyseBox;

	@FXML
	private ScrollPane FxOffenScrollPane;

	@FXML
	private VBox FxOffenBox;

	@FXML
	private AnchorPane FxRightPane;

	@FXML
	private Slider FxRatioSlider;

	@FXML
	private ChoiceBox<?> FxString_VorschauCombo;

	@FXML
	private ScrollPane FxScrollPane;
	
	/**
	 * Runs last in initialize, so every injected node and m_ wrapper already exists here;
	 * FxScrollPane ends up with two wrappers, m_ScrollPane and this preview control.
	 */
	private void customInit() {
		m_preview_control = new PreviewControl(FxScrollPane);
		m_analyse_control = new AnalyseControl(FxAnalyseBox, FxOffenBox);
		// The scroll pane is passed apart from the constructor, so this call has to follow the
		// construction on the line above.
		m_analyse_control.SetOffenScrollPane(FxOffenScrollPane);
	}

	@FXML
    void initialize() {
		m_Toolbar			= new de.zenlatro.fx.control.ComponentControl(FxToolbar);
		// The cast is unchecked: generics are erased, so it succeeds whatever the choice box
		// holds, and a wrong element type shows up only later when items are read.
		m_String_DisplayCombo	= new StringChoiceControl((ChoiceBox<String>) FxString_DisplayCombo);
		m_TitelFlow			= new de.zenlatro.fx.control.TextFlowControl(FxTitelFlow);
		m_CloseButton		= new de.zenlatro.fx.control.ButtonControl(FxCloseButton);
		m_HelpButton		= new de.zenlatro.fx.control.ButtonControl(FxHelpButton);
		m_SplitPane			= new de.zenlatro.fx.control.SplitPaneControl(FxSplitPane);
		m_LeftPane			= new de.zenlatro.fx.control.ComponentControl(FxLeftPane);
		m_AnalyseBox		= new de.zenlatro.fx.control.ComponentControl(FxAnalyseBox);
		m_OffenScrollPane	= new de.zenlatro.fx.control.ComponentControl(FxOffenScrollPane);
		m_OffenBox			= new de.zenlatro.fx.control.ComponentControl(FxOffenBox);
		m_RightPane			= new de.zenlatro.fx.control.ComponentControl(FxRightPane);
		m_RatioSlider		= new de.zenlatro.fx.control.SliderControl(FxRatioSlider);
		m_String_VorschauCombo	= new StringChoiceControl((ChoiceBox<String>) FxString_VorschauCombo);
		m_ScrollPane		= new de.zenlatro.fx.control.ComponentControl(FxScrollPane);
		customInit();
    }

	/**
	 * Public wrappers for callers, assigned in initialize even though declared below it; they
	 * remain null until FXML loading completes.
	 */
	public ComponentControl	m_Toolbar = null;
	public StringChoiceControl m_String_DisplayCombo = null;
	public TextFlowControl m_TitelFlow = null;
	public ButtonControl m_CloseButton = null;
	public ButtonControl m_HelpButton = null;
	public SplitPaneControl m_SplitPane = null;
	public de.zenlatro.fx.control.ComponentControl m_LeftPane = null;
	public ComponentControl m_AnalyseBox = null;
	public ComponentControl m_OffenScrollPane = null;
	public ComponentControl m_OffenBox = null;
	public ComponentControl m_RightPane = null;
	public SliderControl m_RatioSlider = null;
	public StringChoiceControl m_String_VorschauCombo = null;
	public ComponentControl m_ScrollPane = null;
}
