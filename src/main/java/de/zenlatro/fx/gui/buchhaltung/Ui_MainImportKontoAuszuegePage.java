/*
 * FXML controller for the import page that wraps the injected JavaFX buttons and label in the
 * project's control classes and exposes them as public m_ fields.
 */
package de.zenlatro.fx.gui.buchhaltung;

import de.zenlatro.fx.control.ButtonControl;
import de.zenlatro.fx.control.LabelControl;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

public class Ui_MainImportKontoAuszuegePage {

    @FXML
    private Button FxMT940OderCamt053Button;

    @FXML
    private Button FxCamt052Button;

    @FXML
    private Label FxTitelLabel;
  
    private void customInit() {
    }

    /**
     * FXMLLoader calls this after injecting the Fx fields; until then the public wrappers stay
     * null.
     */
    @FXML
    void initialize() {
        m_MT940OderCamt053Button = new ButtonControl(this.FxMT940OderCamt053Button);
        m_Camt052Button = new ButtonControl(this.FxCamt052Button);
        m_TitelLabel = new LabelControl(this.FxTitelLabel);
   
        customInit();
    }

    public ButtonControl m_MT940OderCamt053Button = null;
    public ButtonControl m_Camt052Button = null;
    public LabelControl m_TitelLabel = null;
}
