package de.zenlatro.fx.widget.base;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.fx.helper.FxBasic;

import javafx.scene.Parent;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Base of the FX dialogs. The layout comes from the FXML of the Ui_ controller (InitWindow) or is
 * given by the subclass. Exec shows the dialog modal and returns ok when it ended with OnAccept,
 * otherwise cancel; Show opens it without waiting. All calls belong on the FX thread. With a
 * config name (SetFrameTitel) the window size is kept in the local configuration.
 */
public class WindowBase implements IWindowInterface {
	public static final String SlotOnAccept = "OnAccept()";
	public static final String SlotOnReject = "OnReject()";
	public static final String SlotOnClose = "OnClose()";

	private FXWindow m_window = null;
	private ReturnCode m_return_code = ReturnCode.cancel;
	private String m_config_name = null;
	private boolean m_shown = false;

	protected void InitWindow(Object ui) throws Exception {
		FxBasic.InitInSwing();
		InitPrimaryWindow(ui, new Stage());
	}

	protected void InitPrimaryWindow(Object ui, Stage stage) throws Exception {
		InitWindow(FXWindow.Load(ui), stage);
	}

	void InitWindow(Parent root, Stage stage) {
		m_window = new FXWindow(stage, root, this);
	}

	public FXWindow GetFXWindow() {
		return m_window;
	}

	public void SetFrameTitel(String titel) {
		m_window.GetStage().setTitle(titel);
	}

	/** Sets the title; the size of the window is stored under config_name. */
	public void SetFrameTitel(String titel, String config_name) {
		SetFrameTitel(titel);
		m_config_name = config_name;
	}

	public void SetWidth(int width) {
		m_window.GetStage().setWidth(width);
	}

	public void SetHeight(int height) {
		m_window.GetStage().setHeight(height);
	}

	public ReturnCode Exec() {
		return Exec(null);
	}

	/** Shows the dialog modal (over parent, if given) and waits until it is closed. */
	public ReturnCode Exec(FXWindow parent) {
		Stage stage = m_window.GetStage();
		m_return_code = ReturnCode.cancel;
		if (!m_shown) {
			try {
				if (parent != null && stage.getOwner() == null) stage.initOwner(parent.GetStage());
				stage.initModality(parent != null ? Modality.WINDOW_MODAL : Modality.APPLICATION_MODAL);
			} catch (IllegalStateException e) {
				// the primary stage of a standalone start keeps its modality
			}
		}
		BeforeShow();
		stage.showAndWait();
		return m_return_code;
	}

	public void Show() {
		BeforeShow();
		m_window.GetStage().show();
		m_window.GetStage().toFront();
	}

	private void BeforeShow() {
		ReadConfigSize();
		m_shown = true;
	}

	public boolean IsShowing() {
		return m_window.GetStage().isShowing();
	}

	/** Takes the stored size of the window, if there is one. */
	public void ReadConfigSize() {
		if (m_config_name == null || !LocalConfig.IsKey(GetSizeKey())) return;
		String[] size = LocalConfig.GetText(GetSizeKey()).split(";");
		try {
			m_window.GetStage().setWidth(Double.parseDouble(size[0]));
			m_window.GetStage().setHeight(Double.parseDouble(size[1]));
		} catch (RuntimeException e) {
			LocalConfig.ClearKey(GetSizeKey());
		}
	}

	private String GetSizeKey() {
		return "FX_FENSTER_" + m_config_name;
	}

	public void OnAccept() {
		m_return_code = ReturnCode.ok;
		ExitDialog();
	}

	public void OnReject() {
		m_return_code = ReturnCode.cancel;
		ExitDialog();
	}

	public void OnClose() {
		ExitDialog();
	}

	/** Closes the window; OnIsClosing follows. */
	public void ExitDialog() {
		if (m_window.GetStage().isShowing()) m_window.GetStage().close();
	}

	/** Keeps the size of the window, if it has a config name. */
	@Override
	public void OnIsClosing(FXWindow window) {
		if (m_config_name != null) LocalConfig.SetText(GetSizeKey(), window.GetStage().getWidth() + ";" + window.GetStage().getHeight());
	}
}
