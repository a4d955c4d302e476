/*
 * Controller for an FXML page with a filter label, a filter text field and an object table;
 * initialize wraps each injected node in a control held in a public m_ field.
 */
package de.zenlatro.fx.anlagen;

import de.zenlatro.fx.control.LabelControl;
import de.zenlatro.fx.control.TableControl;
import de.zenlatro.fx.control.TextEditControl;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

public class Ui_ObjectAuswahlPage {
	
	@FXML
	private Label FxFilterLabel;

	@FXML
	private TextField FxFilterEdit;

	@FXML
	private TableView<?> FxObject_ContentList;
	
	private void customInit() {
		
	}

	@FXML
    void initialize() {
		m_FilterLabel				= new de.zenlatro.fx.control.LabelControl(FxFilterLabel);
		m_FilterEdit				= new de.zenlatro.fx.control.TextEditControl(FxFilterEdit);
		// Raw-type cast, so the table's row type is not checked at this point.
		m_Object_ContentList		= new de.zenlatro.fx.control.TableControl((TableView)FxObject_ContentList);
		customInit();
    }

	public LabelControl m_FilterLabel = null;
	public TextEditControl m_FilterEdit = null;
	public TableControl m_Object_ContentList = null;
}
