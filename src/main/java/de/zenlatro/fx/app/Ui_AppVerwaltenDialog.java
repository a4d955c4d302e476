/*
 * Controller for an FXML dialog. FXMLLoader injects the @FXML fields and then calls initialize,
 * which wraps each node in its control class and finally builds the AppListControl over the list
 * view. The public m_ fields stay null until initialize has run, so callers must wait for loading
 * to finish.
 */
package de.zenlatro.fx.app;

import de.zenlatro.fx.control.ButtonControl;
import de.zenlatro.fx.control.ComponentControl;
import de.zenlatro.fx.control.ItemListControl;
import de.zenlatro.fx.control.LabelControl;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.shape.Circle;

public class Ui_AppVerwaltenDialog {
	@SuppressWarnings("rawtypes")
	private void customInit() {
		m_app_list_control = new AppListControl(GetAppListView());
	}

	/**
	 * The injected view is declared with a wildcard type. This unchecked cast assumes the FXML
	 * list holds AppVerwaltenItem entries.
	 */
	@SuppressWarnings("unchecked")
	private javafx.scene.control.ListView<AppVerwaltenItem> GetAppListView() {
		return (ListView<AppVerwaltenItem>) this.FxAppListView;
	}

	public AppListControl GetAppListControl() {
		return m_app_list_control;
	}

	@FXML
	private Button FxCloseButton;

	@FXML
	private Button FxUebernehmenButton;

	@FXML
	private javafx.scene.control.ListView<?> FxAppListView;

	@FXML
	private Button FxAppAuswahlButton;
	@FXML
	private Label FxConnectLabel;
	@FXML
	private Circle FxConnectShape;

	@FXML
	void initialize() { 
		 m_CloseButton = new ButtonControl(FxCloseButton);
		 m_UebernehmenButton = new ButtonControl(FxUebernehmenButton);
		 m_AppListView = new ItemListControl(FxAppListView);
		 m_AppAuswahlButton = new ButtonControl(FxAppAuswahlButton);
		 m_ConnectLabel = new LabelControl(FxConnectLabel);
		 m_ConnectShape = new ComponentControl(FxConnectShape);
		// Must run last, after the injected list view exists.
		customInit();
	}
	public ButtonControl m_CloseButton = null;
	public ButtonControl m_UebernehmenButton = null;
	public ItemListControl m_AppListView = null;
	public ButtonControl m_AppAuswahlButton = null; 
	public LabelControl m_ConnectLabel = null;
	public ComponentControl m_ConnectShape = null;
	public AppListControl m_app_list_control = null;
}
