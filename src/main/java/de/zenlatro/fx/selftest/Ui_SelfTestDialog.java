/*
 * JavaFX controller for the self-test dialog. The FXML loader injects the @FXML nodes and then
 * calls initialize, which wraps each node in a control wrapper stored in a public field and
 * finally runs the customInit hook. The two getters return the raw content box and scroll pane.
 */
package de.zenlatro.fx.selftest;

import de.zenlatro.fx.control.ButtonControl;
import de.zenlatro.fx.control.ComponentControl;
import de.zenlatro.fx.control.ProgressbarControl;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class Ui_SelfTestDialog {
	
	@FXML
	private ScrollPane FxScrollPane;

	@FXML
	private VBox FxContent;

	@FXML
	private ProgressBar FxProgressBar;

	@FXML
	private Button FxCloseButton;
	
	@FXML
	private Button FxSpeichernButton;

	private void customInit() {
		// Your customizing code goes here
	}

	//@formatter:off

	public VBox GetContent() {
		return FxContent;
	}
	
	public ScrollPane GetScrollPane() {
		return FxScrollPane;
	}
	//@formatter:on
	@FXML
	void initialize() {
		// The wrappers are built here because the injected fields are only set once the loader
		// reaches initialize; in a constructor they would still be null.
		m_ScrollPane = new ComponentControl(FxScrollPane);
		m_Content = new ComponentControl(FxContent);
		m_ProgressBar = new ProgressbarControl(FxProgressBar);
		m_CloseButton = new ButtonControl(FxCloseButton);
		m_SpeichernButton = new ButtonControl(FxSpeichernButton);
		
		// Runs last, so customizing code can already use every m_ wrapper.
		customInit();
	}

	/**
	 * All five wrapper fields stay null until initialize has run, so callers must not touch them
	 * before the FXML is loaded.
	 */
	public ComponentControl m_ScrollPane = null;
	public ComponentControl m_Content = null;
	public ProgressbarControl m_ProgressBar = null;
	public ButtonControl m_CloseButton = null;
	public ButtonControl m_SpeichernButton = null;
	
	
}
