/*
 * Binds the generated eEB form widgets to control wrappers and keeps the layout in step with the
 * selected code. Choosing a code runs OnBeaCodeActivated, which first rearranges rows and pages
 * through CheckVisibleGrund and then fills in a default reason through CheckDefaultText.
 * SetEEBCreateParam copies a parameter object into the controls, and ReadEEBCreateParam writes the
 * controls back into one. SetOkTextErstellen switches the title and button to creation wording and
 * removes the deferred entry from the combo.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.bea.EEBCreateParam;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.gui.verwaltung.PostworkflowVerwaltung;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.XDatumControl;
import de.zenlatro.swing.helper.WidgetHelper;

import javax.swing.JPanel;

import persistent.IObjectInfo;

public class EEBCreateDialog extends Ui_EEBCreateDialog {
    /**
     * Index of the layout row that holds the reason/date stack; CheckVisibleGrund hides or grows
     * this row.
     */
    private static final int SPALTE_GRUND = 3;
    private static final String HTML_EEB_SPÄTER_ERSTELLEN = "<html><span style=\"color:#777777;\"><i>- Später erstellen -</i></span></html>";

    ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
    ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
    ComboControl m_eeb_combo = new ComboControl(fm_BeaEebCombo);
    CheckBoxControl m_postausgang_check = new CheckBoxControl(fm_PostaugangCheck);
    ComboControl m_postworkflow_combo = new ComboControl(fm_PostausgangCombo);
    MultiLineControl m_grund_edit = new MultiLineControl(fm_EebGrundArea);
    LabelControl m_postausgang_label = new LabelControl(fm_PostausgangLabel);
    XDatumControl m_eingang_datum = new XDatumControl(fm_EingangDatum);

    StackControl m_stack_control = new StackControl(fm_StackPanel);
    ComponentControl<JPanel> m_grund_panel = new ComponentControl<JPanel>(fm_GrundPanel);
    ComponentControl<JPanel> m_datum_panel = new ComponentControl<JPanel>(fm_DatumPanel);

    public EEBCreateDialog() {
	SetFrameTitel("eEB Einstellungen");
	InitPage();
	IgnoreCustomerSize();
    }

    private void InitPage() {
	m_ok_button.ConnectClicked(this, "Accept");
	m_cancel_button.ConnectClicked(this, "Reject");
	m_eeb_combo.ConnectActivated(this, "OnBeaCodeActivated()");
	// Flag -123 is the deferred entry. CheckVisibleGrund tests this exact value and
	// SetOkTextErstellen removes it, so all three places must use the same number.
	m_eeb_combo.AppendFlag(-123L, HTML_EEB_SPÄTER_ERSTELLEN);
	m_eeb_combo.AppendFlag(0L, "Zugang bestätigen");
	m_eeb_combo.AppendFlag(1L, "Empfänger nicht beteiligt");
	m_eeb_combo.AppendFlag(2L, "Sendung unvollständig");
	m_eeb_combo.AppendFlag(3L, "Signaturfehler");

	m_postworkflow_combo.SetObjectList(PostworkflowVerwaltung.GetBeaPostworkflowList());
	m_postworkflow_combo.SetTextFlag(17401);
    }

    public void OnBeaCodeActivated() {
	CheckVisibleGrund();
	CheckDefaultText();
    }

    /**
     * Handles three cases of the current flag. -123 hides the row and disables the outgoing-mail
     * controls. 0 shows the date page and clears the reason. Any other code shows the reason page.
     * The final pack() resizes the window to fit the changed layout.
     */
    public void CheckVisibleGrund() {
	int code = (int) m_eeb_combo.GetCurrentFlag();
	if (code == -123) {
	    WidgetHelper.SetHideLayoutZeile(this, SPALTE_GRUND);
	    m_stack_control.SetVisible(false);
	    m_postausgang_check.SetEnabled(false);
	    m_postworkflow_combo.SetEnabled(false);
	    m_postausgang_label.SetEnabled(false);
	} else if (code == 0) {
	    WidgetHelper.SetGrowLayoutZeile(this, SPALTE_GRUND);
	    m_stack_control.SetVisible(true);
	    // Clearing the text here stops a reason typed for an error code from staying attached to
	    // code 0.
	    m_grund_edit.SetText("");
	    m_stack_control.ShowPage(m_datum_panel);
	    m_grund_panel.SetVisible(false);
	    m_postausgang_check.SetEnabled(true);
	    m_postworkflow_combo.SetEnabled(true);
	    m_postausgang_label.SetEnabled(true);
	} else {
	    WidgetHelper.SetGrowLayoutZeile(this, SPALTE_GRUND);
	    m_stack_control.SetVisible(true);
	    m_stack_control.ShowPage(m_grund_panel);
	    m_grund_panel.SetVisible(true);
	    m_postausgang_check.SetEnabled(true);
	    m_postworkflow_combo.SetEnabled(true);
	    m_postausgang_label.SetEnabled(true);
	}
	GetParent().pack();
    }

    public void CheckDefaultText() {
	// The default text replaces the reason only when the reason is blank or unmodified. A
	// non-blank reason the user has edited is kept when switching codes.
	if (m_grund_edit.GetText().trim().isEmpty() || !m_grund_edit.IsModified()) {
	    m_grund_edit.SetText(EEBCreateParam.GetDefaultStörungGrund((int) m_eeb_combo.GetCurrentFlag()));
	}
    }

    public void SetOkTextErstellen() {
	SetFrameTitel("eEB erstellen");
	m_ok_button.SetText("Erstellen");
	m_eeb_combo.RemoveFlag(-123L);
    }

    public void SetEEBCreateParam(EEBCreateParam param) {
	// CheckVisibleGrund is called explicitly at the end so the layout matches the loaded code.
	// CheckDefaultText is not called, so the loaded reason text is kept.
	m_eeb_combo.SetCurrentFlag(param.GetCode());
	m_grund_edit.SetText(param.GetStörungGrund());
	m_postausgang_check.SetChecked(param.IsMoveToSignaturKorb());
	// The stored workflow UID can be resolved to an object only when a client manager exists.
	// Otherwise the workflow combo keeps its current selection.
	if (Network.IsClientManager()) {
	    IObjectInfo postworkflow = Network.GetClientManager().GetObjectInfoFromZenlatroUID(param.GetPostworkflow());
	    m_postworkflow_combo.SetCurrentObject(postworkflow);
	}
	CheckVisibleGrund();
    }

    public void ReadEEBCreateParam(EEBCreateParam param) {
	param.SetCode((int) m_eeb_combo.GetCurrentFlag());
	param.SetStörungGrund(m_grund_edit.GetText());
	param.SetMoveToSignaturKorb(m_postausgang_check.IsChecked());
	param.SetPostworkflow(GetCurrentPostworkflow());
	param.SetEingangDatum(m_eingang_datum.GetDate());
    }

    /**
     * When nothing is selected this returns ZenlatroUID.NullID() instead of null, so
     * ReadEEBCreateParam does not pass null from an empty selection.
     */
    private ZenlatroUID GetCurrentPostworkflow() {
	IObjectInfo postworkflow = m_postworkflow_combo.GetCurrentInfo();
	if (postworkflow != null) {
	    return postworkflow.GetZenlatroUID();
	}
	return ZenlatroUID.NullID();
    }
}
