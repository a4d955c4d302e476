/*
 * Provides the dialog for editing an attachment's stamp: its stamp text, designation, font, size,
 * colour, one of six positions, four margins and a checkbox for showing the stamp. SetAnlage loads
 * an AnlagenStempelParam and two texts from an IObjectInfo into the controls, and GetAnlage writes
 * them back. GetStempelParam and SetStempelParam are the two-way mapping between the controls and
 * the parameter object. Style and colour live in fields rather than being read back from controls.
 * The standard button can store the current settings as defaults inside a client-manager
 * transaction after the user confirms.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.core.document.pdf.PdfFontHelper;
import de.zenlatro.core.helper.ColorHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.jpa.network.Network;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.ComponentControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.NumberEditControl;
import de.zenlatro.swing.control.RadioButtonControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.SwingMessageDialog;
import de.zenlatro.swing.widget.util.NextInfo;

import java.awt.Color;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;

import persistent.AnlagenStempelParam;
import persistent.IObjectInfo;
import persistent.QPtAnlageParam;

/**
 * der Dialog zum bearbeiten des Stempels einer Anlage
 *
 */
public class StempelBearbeitenDialog extends Ui_StempelBearbeitenPage
{
    /**
     * Margin spinners; InitPage limits each of them to the range 0 to 200.
     */
    NumberEditControl m_top_margin = new NumberEditControl(fm_topmargin);
    NumberEditControl m_bottom_margin = new NumberEditControl(fm_bottommargin);
    NumberEditControl m_left_margin = new NumberEditControl(fm_leftmargin);
    NumberEditControl m_right_margin = new NumberEditControl(fm_rightmargin);

    /**
     * One radio group over the six position buttons; SetStempelPos and GetStempelPos translate
     * between these buttons and StempelPos values.
     */
    RadioButtonControl m_radio_button = new RadioButtonControl(new AbstractButton[] { fm_topleft, fm_topcenter, fm_topright, fm_bottomleft, fm_bottomcenter, fm_bottomright });
    ButtonControl m_color_button = new ButtonControl(fm_FarbeButton);

    ButtonControl m_ok_button = new ButtonControl(fm_OkButton);
    ButtonControl m_cancel_button = new ButtonControl(fm_CancelButton);
    ButtonControl m_standard_button = new ButtonControl(fm_StandartButton);

    CheckBoxControl m_anlagen_stempel_check = new CheckBoxControl(fm_StempelCheck);
    TextEditControl m_bezeichnung_edit = new TextEditControl(fm_BezeichnungEdit);
    TextEditControl m_stempel_edit = new TextEditControl(fm_StempelEdit);

    /**
     * These panels and the standard button are shown or hidden together by OnStempelTextChanged;
     * the colour panel is not part of that toggle.
     */
    ComponentControl<JComponent> m_schriftart_panel = new ComponentControl<JComponent>(fm_SchriftPanel);
    ComponentControl<JComponent> m_position_panel = new ComponentControl<JComponent>(fm_PosPanel);
    ComponentControl<JComponent> m_color_panel = new ComponentControl<JComponent>(fm_FarbePanel);

    /**
     * No control edits the style here; it is set only through SetFont and passed through by
     * GetStempelParam, so a loaded style is saved back unchanged.
     */
    QPtAnlageParam.StempelStyle m_style = QPtAnlageParam.StempelStyle.regular;
    /**
     * Holds the size after normalisation by PdfFontHelper.GetPdfSize and is returned by
     * GetFontSize, while GetStempelParam reads the size combo's flag instead.
     */
    float m_font_size = 12;

    LabelControl m_original_label = new LabelControl(fm_OriginalLabel);

    ComboControl m_font_combo = new ComboControl(fm_FontCombo);
    ComboControl m_size_combo = new ComboControl(fm_SizeCombo);
    /**
     * Current stamp colour; the colour panel shows it as background, and GetFontColorString turns
     * it into an HTML colour string for storage.
     */
    private Color m_font_color = Color.black;

    /**
     * Standalone preview that sets up the Swing styling, prefills font, colour, position and text,
     * then opens the dialog.
     */
    public static void main(String[] args)
    {
        SwingBasic.Init();
        SwingBasic.SetZenlatroStyle();

        StempelBearbeitenDialog dialog = new StempelBearbeitenDialog();
        dialog.SetFont("Arial", QPtAnlageParam.StempelStyle.italic);
        dialog.SetFontColor("#334455");
        dialog.SetStempelPos(QPtAnlageParam.StempelPos.bottom_left);
        dialog.SetStempel("Anlage K2");
        dialog.Exec();
    }

    public StempelBearbeitenDialog()
    {
        InitPage();
        SetFrameTitel("Anlage bearbeiten");
    }

    private void InitPage()
    {
        m_top_margin.SetRange(0, 200);
        m_bottom_margin.SetRange(0, 200);
        m_left_margin.SetRange(0, 200);
        m_right_margin.SetRange(0, 200);

        m_color_button.ConnectClicked(this, "OnFarbeClicked()");

        SetOkButton(fm_OkButton);

        m_bezeichnung_edit.ConnectTextEdited(this, "OnPageChanged");

        // Each stamp text edit runs OnStempelTextChanged, so the font and position panels follow
        // whether any text is present.
        m_stempel_edit.ConnectTextEdited(this, "OnStempelTextChanged()", 300, 300);

        m_cancel_button.ConnectClicked(this, "Reject");
        m_ok_button.ConnectClicked(this, "Accept");

        m_standard_button.ConnectClicked(this, "OnStandardClicked()");

        m_font_combo.ConnectActivated(this, "OnFontChanged()");
        // SetFont selects by item text, so a stored font name must match an entry of this PDF font
        // list to be selected.
        m_font_combo.AppendStringList(PdfFontHelper.GetPdfFontList());

        // Each size becomes an integer flag with a " pt" label; a fractional size would be
        // truncated, e.g. 10.5 becomes flag 10 labelled "10 pt".
        List<Float> float_size_list = PdfFontHelper.GetPdfSizeList();
        for (Float size : float_size_list)
        {
            int int_size = size.intValue();
            m_size_combo.AppendFlag(int_size, StringHelper.Format("%s pt", int_size));
        }
    }

    public void OnFontChanged()
    {
        try
        {
            m_font_combo.GetCurrentItemText();
        }
        catch (Exception e)
        {
            SwingMessageDialog.Error(e);
        }

    }

    public void OnStempelTextChanged()
    {
        // Text that is empty or only whitespace hides font, position and standard button, so a
        // stamp without text offers no layout settings.
        if (m_stempel_edit.GetText().trim().isEmpty())
        {
            m_schriftart_panel.SetVisible(false);
            m_position_panel.SetVisible(false);
            m_standard_button.SetVisible(false);
        }
        else
        {
            m_schriftart_panel.SetVisible(true);
            m_position_panel.SetVisible(true);
            m_standard_button.SetVisible(true);
        }
    }

    public void OnFarbeClicked()
    {
        Color new_color = JColorChooser.showDialog(this, "Bitte wählen Sie eine Stempelfarbe", m_font_color);
        // A null result means the chooser was cancelled, so the existing colour is kept.
        if (new_color == null)
            return;

        SetFontColor(new_color);
    }

    /**
     * Confirmation question whose first button, "Voreinstellen", is the one OnStandardClicked
     * treats as consent.
     */
    protected static MessageInfo me_hinweis_standard()
    {
        return new MessageInfo("Stempeleinstellung", "Möchten Sie die aktuelle Einstellung für den Anlagenstempel (Schriftart, Farbe und Position) für alle künftigen Anlagen automatisch voreinstellen?)", "Voreinstellen", "Abbruch", Modus.Frage);
    }

    public void OnStandardClicked()
    {
        // Does nothing when no client manager exists or a transaction is already running, so the
        // defaults are written only in a transaction of their own.
        if (Network.IsClientManager() == false || Network.GetClientManager().IsTransaction())
            return;

        if (SwingMessageDialog.Do(me_hinweis_standard()) == Ergebnis.Button1)
        {
            RememberStandard();
        }
    }

    private void RememberStandard()
    {
        try
        {
            // Start and end bracket the write; any exception rolls the transaction back and is
            // shown to the user, so a failed write is not committed.
            Network.GetClientManager().StartTransaction();
            RememberStandardTA();
            Network.GetClientManager().EndTransaction();
        }
        catch (Exception e)
        {
            Network.GetClientManager().RollbackTransaction();
            SwingMessageDialog.Error(e);
        }
    }

    private void RememberStandardTA() throws Exception
    {
        // Stores the dialog's current parameters on the object returned by GetKanzleiDaten.
        IObjectInfo kanzleidaten = Network.GetClientManager().GetKanzleiDaten();
        AnlagenStempelParam stempel_param = GetStempelParam();
        kanzleidaten.SetDaten(10841, stempel_param);
    }

    private AnlagenStempelParam GetStempelParam()
    {
        // Builds a fresh parameter object on each call; hide_stempel is the inverse of the
        // checkbox, so a checked box means the stamp is shown.
        AnlagenStempelParam stempel_param = new AnlagenStempelParam();

        stempel_param.font_name = m_font_combo.GetCurrentItemText();
        // The size comes from the combo's integer flag, not from m_font_size.
        stempel_param.font_size = m_size_combo.GetCurrentFlag();

        stempel_param.top = m_top_margin.GetValue();
        stempel_param.left = m_left_margin.GetValue();
        stempel_param.bottom = m_bottom_margin.GetValue();
        stempel_param.right = m_right_margin.GetValue();

        stempel_param.stempel_pos = GetStempelPos();
        stempel_param.stempel_style = m_style;
        stempel_param.stempel_colorstring = GetFontColorString();

        stempel_param.hide_stempel = !m_anlagen_stempel_check.IsChecked();

        return stempel_param;
    }

    /**
     * Inverse of GetStempelParam; the size passes through SetFontSize and is normalised there, and
     * the colour string is parsed through ColorHelper.
     */
    private void SetStempelParam(AnlagenStempelParam stempel_param)
    {
        SetFont(stempel_param.font_name, stempel_param.stempel_style);
        SetFontSize(stempel_param.font_size);
        SetStempelPos(stempel_param.stempel_pos);
        SetFontColor(stempel_param.stempel_colorstring);
        m_top_margin.SetValue(stempel_param.top);
        m_left_margin.SetValue(stempel_param.left);
        m_bottom_margin.SetValue(stempel_param.bottom);
        m_right_margin.SetValue(stempel_param.right);
        m_anlagen_stempel_check.SetChecked(!stempel_param.hide_stempel);
    }

    @Override
    public void GetNextInfo(NextInfo nextinfo)
    {
        // A blank or whitespace-only designation is reported to NextInfo as invalid together with
        // the prompt text.
        if (m_bezeichnung_edit.GetText().trim().isEmpty())
            nextinfo.AddInvalidComponent(m_bezeichnung_edit.GetComponent(), "Bitte geben Sie eine Bezeichnung ein");
    }

    public void SetBezeichnung(String bezeichnung)
    {
        m_bezeichnung_edit.SetText(bezeichnung);
    }

    public void SetStempel(String stempel)
    {
        // Refreshes panel visibility directly, so it matches the new text without depending on an
        // edit event.
        m_stempel_edit.SetText(stempel);
        OnStempelTextChanged();
    }

    public void SetFont(String name, QPtAnlageParam.StempelStyle style)
    {
        m_style = style;
        m_font_combo.SetCurrentItemText(name);
    }

    public void SetFontSize(float size)
    {
        // The size is normalised first and then truncated to select a flag, e.g. if the normalised
        // size is 10.5 the flag 10 is selected.
        m_font_size = PdfFontHelper.GetPdfSize(size);
        int font_int_size = Float.valueOf(m_font_size).intValue();
        m_size_combo.SetCurrentFlag(font_int_size);
    }

    public void SetFontColor(String color_string)
    {
        SetFontColor(ColorHelper.HtmlStringToColor(color_string));
    }

    public void SetFontColor(Color color)
    {
        m_font_color = color;
        m_color_panel.SetBackgroundColor(m_font_color);
    }

    public void SetStempelPos(QPtAnlageParam.StempelPos stempel_pos)
    {
        // Every listed value selects its own button; any other value, top_right and kein included,
        // falls to the default and selects the top-right button.
        switch (stempel_pos)
        {
        case top_left:
            m_radio_button.SelectButton(fm_topleft);
            break;
        case top_middle:
            m_radio_button.SelectButton(fm_topcenter);
            break;
        case bottom_left:
            m_radio_button.SelectButton(fm_bottomleft);
            break;
        case bottom_middle:
            m_radio_button.SelectButton(fm_bottomcenter);
            break;
        case bottom_right:
            m_radio_button.SelectButton(fm_bottomright);
            break;
        default:
            m_radio_button.SelectButton(fm_topright);
            break;

        }
    }

    public String GetFontColorString()
    {
        return ColorHelper.ColorToHtmlString(m_font_color);
    }

    public float GetFontSize()
    {
        return m_font_size;
    }

    public String GetBezeichnung()
    {
        return m_bezeichnung_edit.GetText().trim();
    }

    public String GetStempel()
    {
        return m_stempel_edit.GetText().trim();
    }

    public QPtAnlageParam.StempelPos GetStempelPos()
    {
        // Empty stamp text yields kein whatever button is selected; otherwise the selection is
        // checked in turn and ends at bottom_right when no earlier button matches.
        if (m_stempel_edit.IsEmpty())
            return QPtAnlageParam.StempelPos.kein;

        JComponent current_radio = m_radio_button.GetSelectedRadio();
        if (current_radio == fm_topleft)
            return QPtAnlageParam.StempelPos.top_left;
        else if (current_radio == fm_topcenter)
            return QPtAnlageParam.StempelPos.top_middle;
        else if (current_radio == fm_topright)
            return QPtAnlageParam.StempelPos.top_right;
        else if (current_radio == fm_bottomleft)
            return QPtAnlageParam.StempelPos.bottom_left;
        else if (current_radio == fm_bottomcenter)
            return QPtAnlageParam.StempelPos.bottom_middle;

        return QPtAnlageParam.StempelPos.bottom_right;
    }

    public void SetAnlage(IObjectInfo anlage)
    {
        // The stored parameters are applied first and SetStempel runs after them, so panel
        // visibility reflects the loaded text.
        AnlagenStempelParam stempel_param = anlage.GetDataInfo(1932).GetAnlagenStempelParam();
        SetStempelParam(stempel_param);
        m_bezeichnung_edit.SetText(anlage.GetDatenText(22007));
        SetStempel(anlage.GetDatenText(22008));
        m_original_label.SetText(anlage.GetItemText(9003));
    }

    public void GetAnlage(IObjectInfo anlage) throws Exception
    {
        // Writes the parameters, including kein as position when the stamp text is empty, followed
        // by the trimmed designation and stamp text.
        anlage.SetDaten(20515, GetStempelParam());
        anlage.SetDaten(20507, m_bezeichnung_edit.GetTrimText());
        anlage.SetDaten(20508, m_stempel_edit.GetTrimText());
    }

}
