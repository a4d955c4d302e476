/*
 * Draws a workflow diagram of six step buttons joined by named lines and shapes on the window's
 * line panel, and recolors it as the user moves between steps. The constructor first adds all
 * lines and shapes, then registers the six buttons as toggles in one ButtonBarControl, naming a
 * handler method for each. Each handler marks the path from the start up to the clicked step in
 * the active color and greys out the rest. It also swaps the buttons of earlier steps to their
 * pressed image, using a map that remembers each swapped button's original image so it can be
 * restored later.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.swing.components.ZenlatroLinePanel;
import de.zenlatro.swing.components.ZenlatroLinePanel.LinePos;
import de.zenlatro.swing.components.ZenlatroLinePanel.ShapeType;
import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.helper.SwingColorHelper;

import java.awt.Color;
import java.awt.Point;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Holds no diagram state of its own beyond the image map; line and shape colors live in the
 * window's ZenlatroLinePanel and are addressed by the string keys below.
 */
public class PostausgangWorkflowControl {

    /**
     * Line keys passed to AddLine and later to SetLineColor; a handler can only recolor a line
     * whose key matches the one used when it was added.
     */
    final static String LINE_H0_TO_DIKTAT = "LINE_H0_TO_DIKTAT";
    final static String LINE_DIKTAT_TO_KORREKTUR = "LINE_DIKTAT_TO_KORREKTUR";
    final static String LINE_KORREKTUR_TO_AUSFERTIGUNG = "LINE_KORREKTUR_TO_AUSFERTIGUNG";
    final static String LINE_AUSFERTIGUNG_TO_H1 = "LINE_AUSFERTIGUNG_TO_H1";
    final static String LINE_H1_TO_BOTTOM = "LINE_H1_TO_BOTTOM";
    final static String LINE_H1_TO_TOP = "LINE_H1_TO_TOP";
    final static String LINE_H1_TO_SIGNATUR = "LINE_H1_TO_SIGNATUR";
    final static String LINE_SIGNATUR_TO_BEA = "LINE_SIGNATUR_TO_BEA";
    final static String LINE_BEA_TO_H2 = "LINE_BEA_TO_H2";
    final static String LINE_H1_TO_BRIEFAUSGANG = "LINE_H1_TO_BRIEFAUSGANG";
    final static String LINE_BRIEFAUSGANG_TO_H2 = "LINE_BRIEFAUSGANG_TO_H2";

    /**
     * Shape keys for the start circle and the two end arrows, used with AddShape and
     * SetSymbolColor.
     */
    final static String KREIS_ANFANG = "KREIS_ANFANG";
    final static String PFEIL_BRIEF = "PFEIL_BRIEF";
    final static String PFEIL_BEA = "PFEIL_BEA";

    /**
     * Ids returned by GetButtonID, numbered 1 to 6 in workflow order; 0 is returned for any
     * component that is not one of the six buttons.
     */
    public final static int DIKAT_BUTTON = 1;
    public final static int KORREKTUR_BUTTON = 2;
    public final static int AUSFERTIGUNG_BUTTON = 3;
    public final static int SIGNATUR_BUTTON = 4;
    public final static int BEA_BUTTON = 5;
    public final static int BRIEF_BUTTON = 6;

    /**
     * Active color marks the path up to the current step; the regular grey marks every other line
     * and shape.
     */
    final static Color LINE_COLOR_ACTIVE = SwingColorHelper.BLAU_PRESSED;
    final static Color LINE_COLOR_REG = SwingColorHelper.Grau_A7;

    private PostausgangKorbWindow m_window = null;

    /**
     * Groups the six buttons as toggles, keeps track of the selected one and carries the click
     * connections made through the Connect methods.
     */
    private final ButtonBarControl m_button_bar = new ButtonBarControl();

    /**
     * Maps each button currently showing its pressed image to its original enabled image; being in
     * the map means the image has been swapped.
     */
    private final HashMap<AbstractButton, String> m_button_reg_url = new HashMap<AbstractButton, String>();

    /**
     * Swaps the button to its pressed image only if it is not swapped yet. Calling it twice in a
     * row is harmless: the second call finds the key and skips, so the saved original is never
     * overwritten with the pressed image.
     */
    public void SetPressedPaint(ZenlatroSVGButton button) {
        if (!m_button_reg_url.containsKey(button)) {
            m_button_reg_url.put(button, button.getEnabledUri());
            button.setEnabledUri(button.getPressedUri());
        }
    }

    /**
     * Puts back the saved enabled image and drops the entry. A button that was never swapped is
     * left untouched, so handlers may call this on any button.
     */
    public void SetRegPaint(ZenlatroSVGButton button){
        if (m_button_reg_url.containsKey(button)) {
            button.setEnabledUri(m_button_reg_url.get(button));
            m_button_reg_url.remove(button);
        }
    }

    /**
     * Draws the diagram before registering the toggle buttons. The toggle registration comes after
     * the diagram setup.
     */
    public PostausgangWorkflowControl(PostausgangKorbWindow window) {
        m_window = window;
        InitLines();
        InitControls();
    }

    /**
     * Registers each button with the name of its handler below as a string, so renaming a handler
     * must be mirrored here.
     */
    private void InitControls() {
        m_button_bar.AddToggleButton(m_window.fm_DitktatButton, this, "OnDiktatButton()");
        m_button_bar.AddToggleButton(m_window.fm_KorrekturButton, this, "OnKorrekturButton()");
        m_button_bar.AddToggleButton(m_window.fm_AusfertigungButton, this, "OnAusfertigungButton()");
        m_button_bar.AddToggleButton(m_window.fm_SignaturButton, this, "OnSignaturButton()");
        m_button_bar.AddToggleButton(m_window.fm_BeaButton, this, "OnBeaButton()");
        m_button_bar.AddToggleButton(m_window.fm_BriefButton, this, "OnBriefButton()");
        // The Diktat button starts disabled while Bea is explicitly enabled; all other buttons
        // keep the enabled state set by the window.
        m_window.fm_DitktatButton.setEnabled(false);
        m_window.fm_BeaButton.setEnabled(true);

        // join sizes

        m_window.fm_WorkflowPanel.JoinSize(m_window.fm_SignaturButton, m_window.fm_H1Top);
        // Pairs each button with the spacer component its lines attach to; the Brief button is
        // paired with both bottom spacers, H1Bottom and H2Bottom.
        m_window.fm_WorkflowPanel.JoinSize(m_window.fm_BeaButton, m_window.fm_H2Top);
        m_window.fm_WorkflowPanel.JoinSize(m_window.fm_BriefButton, m_window.fm_H1Bottom);
        m_window.fm_WorkflowPanel.JoinSize(m_window.fm_BriefButton, m_window.fm_H2Bottom);

    }

    /**
     * Each Connect method adds a click receiver for one button through the button bar, alongside
     * the toggle handler registered in InitControls.
     */
    public void ConnectDiktatButton(Object receiver, String slot) {
        m_button_bar.ConnectClicked(m_window.fm_DitktatButton, receiver, slot);
    }

    public void ConnectKorrekturButton(Object receiver, String slot) {
        m_button_bar.ConnectClicked(m_window.fm_KorrekturButton, receiver, slot);
    }

    public void ConnectAusfertigungButton(Object receiver, String slot) {
        m_button_bar.ConnectClicked(m_window.fm_AusfertigungButton, receiver, slot);
    }

    public void ConnectSignaturButton(Object receiver, String slot) {
        m_button_bar.ConnectClicked(m_window.fm_SignaturButton, receiver, slot);
    }

    public void ConnectBeaButton(Object receiver, String slot) {
        m_button_bar.ConnectClicked(m_window.fm_BeaButton, receiver, slot);
    }

    public void ConnectBriefButton(Object receiver, String slot) {
        m_button_bar.ConnectClicked(m_window.fm_BriefButton, receiver, slot);
    }

    /**
     * Returns whatever the button bar reports as selected; pass it to GetButtonID to get a step
     * number.
     */
    public JComponent GetCurrentButton() {
        return m_button_bar.GetSelectedButton();
    }

    /**
     * Selects the button in the bar; emit_signal is handed through to the bar to decide whether
     * its connected callbacks fire.
     */
    public void SetCurrentButton(AbstractButton button, boolean emit_signal) {
        m_button_bar.SelectButton(button, emit_signal);
    }

    /**
     * Looks up the step id of the currently selected button, or 0 if the bar reports none of the
     * six.
     */
    public int GetButtonID() {
        JComponent comp = m_button_bar.GetSelectedButton();
        return GetButtonID(comp);
    }

    /**
     * Compares by reference against the window's six button fields; a null or foreign component
     * falls through every branch and yields 0.
     */
    public int GetButtonID(JComponent comp) {
        int id = 0;
        if (comp == m_window.fm_DitktatButton) {
            id = DIKAT_BUTTON;
        } else if (comp == m_window.fm_KorrekturButton) {
            id = KORREKTUR_BUTTON;
        } else if (comp == m_window.fm_AusfertigungButton) {
            id = AUSFERTIGUNG_BUTTON;
        } else if (comp == m_window.fm_SignaturButton) {
            id = SIGNATUR_BUTTON;
        } else if (comp == m_window.fm_BeaButton) {
            id = BEA_BUTTON;
        } else if (comp == m_window.fm_BriefButton) {
            id = BRIEF_BUTTON;
        }
        return id;
    }

    /**
     * Offsets shift each line end away from the anchor point: ±5 pixels horizontally for button
     * edges, ±10 only for the two ends at the Ausfertigung button, and none at spacer centers.
     */
    private void InitLines() {
        Point left_point = new Point(-5, 0);
        Point right_point = new Point(5, 0);
        Point wide_left_point = new Point(-10, 0);
        Point wide_right_point = new Point(10, 0);
        Point mid_point = new Point(0, 0);

        // All later calls go to this one panel, which stores every line and shape by key.
        ZenlatroLinePanel w_panel = m_window.fm_WorkflowPanel;

        // LINES
        w_panel.SetLineWidth(4.5f);

        // h0_mid --> Ditktat button
        w_panel.AddLine(
                LINE_H0_TO_DIKTAT,
                m_window.fm_H0Mid,
                LinePos.mitte,
                mid_point,
                m_window.fm_DitktatButton,
                LinePos.mittelinks,
                left_point,
                LINE_COLOR_REG);

        // Ditktat button --> Korrektur button
        w_panel.AddLine(
                LINE_DIKTAT_TO_KORREKTUR,
                m_window.fm_DitktatButton,
                LinePos.mitterechts,
                right_point,
                m_window.fm_KorrekturButton,
                LinePos.mittelinks,
                left_point,
                LINE_COLOR_ACTIVE);

        // Korrektur button --> Ausfertigung button
        w_panel.AddLine(
                LINE_KORREKTUR_TO_AUSFERTIGUNG,
                m_window.fm_KorrekturButton,
                LinePos.mitterechts,
                right_point,
                m_window.fm_AusfertigungButton,
                LinePos.mittelinks,
                wide_left_point,
                LINE_COLOR_REG);

        // fm_H1Mid --> fm_H1Top
        w_panel.AddLine(
                LINE_H1_TO_TOP,
                m_window.fm_H1Mid,
                LinePos.mitte,
                mid_point,
                m_window.fm_H1Top,
                LinePos.mitte,
                mid_point,
                LINE_COLOR_REG);

        // fm_H1Mid --> fm_H1Bottom
        w_panel.AddLine(
                LINE_H1_TO_BOTTOM,
                m_window.fm_H1Mid,
                LinePos.mitte,
                mid_point,
                m_window.fm_H1Bottom,
                LinePos.mitte,
                mid_point,
                LINE_COLOR_REG);

        // fm_H1Top --> fm_SignaturButton
        w_panel.AddLine(
                LINE_H1_TO_SIGNATUR,
                m_window.fm_H1Top,
                LinePos.mitte,
                mid_point,
                m_window.fm_SignaturButton,
                LinePos.mittelinks,
                left_point,
                LINE_COLOR_REG);

        // fm_H1Bottom --> fm_BriefButton
        w_panel.AddLine(
                LINE_H1_TO_BRIEFAUSGANG,
                m_window.fm_H1Bottom,
                LinePos.mitte,
                mid_point,
                m_window.fm_BriefButton,
                LinePos.mittelinks,
                left_point,
                LINE_COLOR_REG);

        // fm_SignaturButton --> fm_BeaButton
        w_panel.AddLine(
                LINE_SIGNATUR_TO_BEA,
                m_window.fm_SignaturButton,
                LinePos.mitterechts,
                right_point,
                m_window.fm_BeaButton,
                LinePos.mittelinks,
                left_point,
                LINE_COLOR_REG);

        // fm_BeaButton --> fm_H2Top
        w_panel.AddLine(
                LINE_BEA_TO_H2,
                m_window.fm_BeaButton,
                LinePos.mitterechts,
                right_point,
                m_window.fm_H2Top,
                LinePos.mitte,
                mid_point,
                LINE_COLOR_REG);

        // fm_BriefButton --> fm_H2Bottom
        w_panel.AddLine(
                LINE_BRIEFAUSGANG_TO_H2,
                m_window.fm_BriefButton,
                LinePos.mitterechts,
                right_point,
                m_window.fm_H2Bottom,
                LinePos.mitte,
                mid_point,
                LINE_COLOR_REG);

        // fm_AusfertigungButton --> fm_H1Mid
        w_panel.AddLine(
                LINE_AUSFERTIGUNG_TO_H1,
                m_window.fm_AusfertigungButton,
                LinePos.mitterechts,
                wide_right_point,
                m_window.fm_H1Mid,
                LinePos.mitte,
                mid_point,
                LINE_COLOR_REG);

        // Start circle at H0Mid with size 16; no handler recolors it, so it keeps the regular
        // color.
        w_panel.AddShape(
                KREIS_ANFANG,
                m_window.fm_H0Mid,
                LinePos.mitte,
                mid_point,
                ShapeType.kreis,
                16.0f,
                LINE_COLOR_REG);

        // Arrow at the end of the Bea branch; only OnBeaButton turns it active.
        w_panel.AddShape(
                PFEIL_BEA,
                m_window.fm_H2Top,
                LinePos.mitte,
                mid_point,
                ShapeType.pfeil_rechts,
                16.0f,
                LINE_COLOR_REG);

        // Arrow at the end of the Brief branch; only OnBriefButton turns it active.
        w_panel.AddShape(
                PFEIL_BRIEF,
                m_window.fm_H2Bottom,
                LinePos.mitte,
                mid_point,
                ShapeType.pfeil_rechts,
                16.0f,
                LINE_COLOR_REG);

    }

    /**
     * Resets the diagram to the first step. It sets every line except LINE_H0_TO_DIKTAT and both
     * arrows to grey, and restores the images of Signatur, Ausfertigung and Korrektur. For
     * example, after OnSignaturButton has put Korrektur and Ausfertigung in the image map, this
     * removes both entries and shows their original images again.
     */
    public void OnDiktatButton() {
        SetRegPaint(m_window.fm_SignaturButton);
        SetRegPaint(m_window.fm_AusfertigungButton);
        SetRegPaint(m_window.fm_KorrekturButton);
        ZenlatroLinePanel w_panel = m_window.fm_WorkflowPanel;
        // LINE_H0_TO_DIKTAT is absent here and in every other handler, so it keeps the color from
        // InitLines.
        w_panel.SetLineColor(
                LINE_COLOR_REG,
                new String[] {
                        LINE_DIKTAT_TO_KORREKTUR,
                        LINE_KORREKTUR_TO_AUSFERTIGUNG,
                        LINE_AUSFERTIGUNG_TO_H1,
                        LINE_H1_TO_BOTTOM,
                        LINE_H1_TO_TOP,
                        LINE_H1_TO_BRIEFAUSGANG,
                        LINE_H1_TO_SIGNATUR,
                        LINE_SIGNATUR_TO_BEA,
                        LINE_BEA_TO_H2,
                        LINE_BRIEFAUSGANG_TO_H2 });
        w_panel.SetSymbolColor(
                LINE_COLOR_REG,
                new String[] {
                        PFEIL_BRIEF,
                        PFEIL_BEA });
    }

    /**
     * Only the first segment is active, which matches the colors InitLines starts with. All five
     * later buttons are restored to their regular images.
     */
    public void OnKorrekturButton() {
        SetRegPaint(m_window.fm_SignaturButton);
        SetRegPaint(m_window.fm_BeaButton);
        SetRegPaint(m_window.fm_BriefButton);
        SetRegPaint(m_window.fm_AusfertigungButton);
        SetRegPaint(m_window.fm_KorrekturButton);
        ZenlatroLinePanel w_panel = m_window.fm_WorkflowPanel;
        w_panel.SetLineColor(
                LINE_COLOR_ACTIVE,
                new String[] {
                        LINE_DIKTAT_TO_KORREKTUR });
        w_panel.SetLineColor(
                LINE_COLOR_REG,
                new String[] {
                        LINE_KORREKTUR_TO_AUSFERTIGUNG,
                        LINE_AUSFERTIGUNG_TO_H1,
                        LINE_H1_TO_BOTTOM,
                        LINE_H1_TO_TOP,
                        LINE_H1_TO_BRIEFAUSGANG,
                        LINE_H1_TO_SIGNATUR,
                        LINE_SIGNATUR_TO_BEA,
                        LINE_BEA_TO_H2,
                        LINE_BRIEFAUSGANG_TO_H2 });
        w_panel.SetSymbolColor(
                LINE_COLOR_REG,
                new String[] {
                        PFEIL_BRIEF,
                        PFEIL_BEA });
    }

    /**
     * Korrektur now counts as done and shows its pressed image, and the path runs active through
     * the Ausfertigung button. Ausfertigung itself and the later buttons are restored.
     */
    public void OnAusfertigungButton() {
        SetRegPaint(m_window.fm_SignaturButton);
        SetRegPaint(m_window.fm_BeaButton);
        SetRegPaint(m_window.fm_BriefButton);
        SetRegPaint(m_window.fm_AusfertigungButton);
        SetPressedPaint(m_window.fm_KorrekturButton);
        ZenlatroLinePanel w_panel = m_window.fm_WorkflowPanel;
        w_panel.SetLineColor(
                LINE_COLOR_ACTIVE,
                new String[] {
                        LINE_DIKTAT_TO_KORREKTUR,
                        LINE_KORREKTUR_TO_AUSFERTIGUNG
                });
        w_panel.SetLineColor(
                LINE_COLOR_REG,
                new String[] {
                        LINE_AUSFERTIGUNG_TO_H1,
                        LINE_H1_TO_BOTTOM,
                        LINE_H1_TO_TOP,
                        LINE_H1_TO_BRIEFAUSGANG,
                        LINE_H1_TO_SIGNATUR,
                        LINE_SIGNATUR_TO_BEA,
                        LINE_BEA_TO_H2,
                        LINE_BRIEFAUSGANG_TO_H2
                });
        w_panel.SetSymbolColor(
                LINE_COLOR_REG,
                new String[] {
                        PFEIL_BRIEF,
                        PFEIL_BEA
                });
    }

    /**
     * The path turns onto the upper branch via H1Mid and H1Top up to Signatur, while the lower
     * Brief branch stays grey. Korrektur and Ausfertigung show pressed, and Signatur, Bea and
     * Brief are restored.
     */
    public void OnSignaturButton() {
        SetRegPaint(m_window.fm_SignaturButton);
        SetRegPaint(m_window.fm_BeaButton);
        SetRegPaint(m_window.fm_BriefButton);
        SetPressedPaint(m_window.fm_KorrekturButton);
        SetPressedPaint(m_window.fm_AusfertigungButton);
        ZenlatroLinePanel w_panel = m_window.fm_WorkflowPanel;
        // Ten lines are recolored in total, five active and five grey.
        w_panel.SetLineColor(
                LINE_COLOR_ACTIVE,
                new String[] {
                        LINE_DIKTAT_TO_KORREKTUR,
                        LINE_KORREKTUR_TO_AUSFERTIGUNG,
                        LINE_AUSFERTIGUNG_TO_H1,
                        LINE_H1_TO_TOP,
                        LINE_H1_TO_SIGNATUR
                });
        w_panel.SetLineColor(
                LINE_COLOR_REG,
                new String[] {
                        LINE_H1_TO_BOTTOM,
                        LINE_H1_TO_BRIEFAUSGANG,
                        LINE_SIGNATUR_TO_BEA,
                        LINE_BEA_TO_H2,
                        LINE_BRIEFAUSGANG_TO_H2
                });
        w_panel.SetSymbolColor(
                LINE_COLOR_REG,
                new String[] {
                        PFEIL_BRIEF,
                        PFEIL_BEA
                });
    }

    /**
     * The path continues along the upper branch through Bea to H2Top, and its arrow turns active.
     * Signatur joins Korrektur and Ausfertigung as pressed, while the Bea and Brief buttons are
     * restored.
     */
    public void OnBeaButton() {
        SetRegPaint(m_window.fm_BeaButton);
        SetRegPaint(m_window.fm_BriefButton);
        SetPressedPaint(m_window.fm_KorrekturButton);
        SetPressedPaint(m_window.fm_AusfertigungButton);
        SetPressedPaint(m_window.fm_SignaturButton);
        ZenlatroLinePanel w_panel = m_window.fm_WorkflowPanel;
        w_panel.SetLineColor(
                LINE_COLOR_ACTIVE,
                new String[] {
                        LINE_DIKTAT_TO_KORREKTUR,
                        LINE_KORREKTUR_TO_AUSFERTIGUNG,
                        LINE_AUSFERTIGUNG_TO_H1,
                        LINE_H1_TO_TOP,
                        LINE_H1_TO_SIGNATUR,
                        LINE_SIGNATUR_TO_BEA,
                        LINE_BEA_TO_H2
                });
        w_panel.SetLineColor(
                LINE_COLOR_REG,
                new String[] {
                        LINE_H1_TO_BOTTOM,
                        LINE_H1_TO_BRIEFAUSGANG,
                        LINE_BRIEFAUSGANG_TO_H2
                });
        // The arrows are recolored in two calls because they need different colors here, grey for
        // the Brief branch and active for the Bea branch.
        w_panel.SetSymbolColor(
                LINE_COLOR_REG,
                new String[] {
                        PFEIL_BRIEF
                });
        w_panel.SetSymbolColor(
                LINE_COLOR_ACTIVE,
                new String[] {
                        PFEIL_BEA
                });
    }

    /**
     * The path takes the lower branch via H1Bottom through Brief to H2Bottom, whose arrow turns
     * active, while the whole upper branch stays grey. Korrektur and Ausfertigung show pressed,
     * and Signatur and Bea are restored because this route skips them.
     */
    public void OnBriefButton() {
        SetRegPaint(m_window.fm_BriefButton);
        SetRegPaint(m_window.fm_SignaturButton);
        SetRegPaint(m_window.fm_BeaButton);
        SetPressedPaint(m_window.fm_KorrekturButton);
        SetPressedPaint(m_window.fm_AusfertigungButton);

        ZenlatroLinePanel w_panel = m_window.fm_WorkflowPanel;
        w_panel.SetLineColor(
                LINE_COLOR_ACTIVE,
                new String[] {
                        LINE_DIKTAT_TO_KORREKTUR,
                        LINE_KORREKTUR_TO_AUSFERTIGUNG,
                        LINE_AUSFERTIGUNG_TO_H1,
                        LINE_H1_TO_BOTTOM,
                        LINE_H1_TO_BRIEFAUSGANG,
                        LINE_BRIEFAUSGANG_TO_H2
                });
        // These four keys cover the upper branch from H1Mid to H2Top, so switching from Bea to
        // Brief clears the upper path.
        w_panel.SetLineColor(
                LINE_COLOR_REG,
                new String[] {
                        LINE_H1_TO_TOP,
                        LINE_H1_TO_SIGNATUR,
                        LINE_SIGNATUR_TO_BEA,
                        LINE_BEA_TO_H2 });
        w_panel.SetSymbolColor(
                LINE_COLOR_REG,
                new String[] {
                        PFEIL_BEA });
        w_panel.SetSymbolColor(
                LINE_COLOR_ACTIVE, new String[] {
                        PFEIL_BRIEF });
    }

}
