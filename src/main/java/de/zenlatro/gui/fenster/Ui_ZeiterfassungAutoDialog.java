/*
 * Builds a macOS-styled Swing frame for recording working time. The top bar holds start, pause and
 * stop buttons, a display of glow labels for time, amount and status, and an expand button. Below
 * it sits a form with a table and its list buttons, a template combo, a rate field, activity and
 * remark inputs, and a row of action buttons. The constructor runs initComponents, which creates,
 * nests, packs and centers every component, then applies Aqua client properties, colours and
 * digital fonts. The frame listens to its own window and focus events to repaint the toolbar and
 * pass focus into the content panel. Every component is held in a protected field, so subclasses
 * can reach it.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.ZenlatroSVGImage;
import de.zenlatro.swing.components.ZenlatroToolbarPanel;
import de.zenlatro.swing.components.DisplayPanel;
import de.zenlatro.swing.components.JGlowLabel;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.helper.NewMacUtils;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.helper.WidgetHelper;
import de.zenlatro.swing.widget.base.SwingDialogHelper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

public class Ui_ZeiterfassungAutoDialog extends JFrame implements WindowListener, WindowFocusListener {

  /**
   * Static and not final, so one layout object is shared by all instances. The JGoodies spec
   * "2*(pref)" repeats the pref column twice, which gives six columns in all and three rows.
   */
  @SuppressWarnings("unused")
  static FormLayout             LAYOUT_TOOL    = new FormLayout("2*(pref), min, 3dlu:grow, 24px, 6dlu",
                                                   "3dlu, pref:grow, 6dlu");

  /**
   * Identical to LAYOUT_TOOL except for the last row gap, which is 3dlu here instead of 6dlu.
   */
  @SuppressWarnings("unused")
  static FormLayout             LAYOUT_BOTTOM  = new FormLayout("2*(pref), min, 3dlu:grow, 24px, 6dlu",
                                                   "3dlu, pref:grow, 3dlu");

  /**
   * Five grey shades that match in count the five stops in display_gradient_pos. A maintainer who
   * adds or removes a shade must keep both arrays the same length.
   */
  Color[] display_gradient_color = new Color[] {
      new Color(210, 210, 210),
      new Color(205, 205, 205),
      new Color(202, 202, 202),
      new Color(200, 200, 200),
      new Color(202, 202, 202) };

  /**
   * The stops rise strictly from 0.0 to 1.0, with most of the change packed between 0.14 and 0.6.
   */
  float[] display_gradient_pos   = new float[] { 0.0f, 0.14f, 0.4f, 0.6f, 1.0f };

  @SuppressWarnings("unused")
  Color[] bottom_gradient_color  = new Color[] {
      new Color(250, 250, 250, 20),
      new Color(255, 255, 255),
      new Color(230, 230, 230) };

  @SuppressWarnings("unused")
  float[] bottom_gradient_pos    = new float[] { 0.0f, 0.1f, 1.0f };

  @SuppressWarnings("unused")
  Color[] top_gradient_color     = new Color[] {
      new Color(160, 160, 160),
      new Color(180, 180, 180),
      new Color(0, 0, 0, 0) };

  @SuppressWarnings("unused")
  float[] top_gradient_pos       = new float[] { 0.0f, 0.9f, 1.0f };

  @SuppressWarnings("unused")
  Color[] listbutton_gradient_color =
                                                 new Color[] {
                                                     new Color(230, 230, 235),
                                                     new Color(210, 210, 210) };

  @SuppressWarnings("unused")
  float[] listbutton_gradient_pos =  new float[] { 0.0f, 1.0f };

  /**
   * The order of steps matters. Every fm_ field is null until initComponents returns, so all the
   * styling calls below must come after it. The parent argument is not stored or passed on by this
   * code.
   */
  public Ui_ZeiterfassungAutoDialog(JFrame parent) {
    // Runs on the root pane before any content exists, so the title styling is in place when
    // initComponents adds the toolbar and content.
    NewMacUtils.makeMacTitle(getRootPane());
    initComponents();
    // Needs fm_ToolbarBack, which initComponents has just created; calling it earlier would pass
    // null.
    NewMacUtils.makeMacToolbar(fm_ToolbarBack);
    // The frame registers itself for both kinds of events, so the overridden handlers below
    // receive this window's own events.
    addWindowListener(this);
    addWindowFocusListener(this);
    // "JButton.buttonType" is an Aqua look-and-feel client property. Under other look-and-feels it
    // is only stored on the button and changes nothing visible.
    fm_ErweiternButton.putClientProperty("JButton.buttonType", "textured");
    fm_ZeitvorlageNeuButton.putClientProperty("JButton.buttonType", "textured");
    fm_AkteOeffnenButton.putClientProperty("JButton.buttonType", "segmentedTextured");
    fm_AkteEntfernen.putClientProperty("JButton.buttonType", "segmentedTextured");
    fm_UebernehmenButton.putClientProperty("JButton.buttonType", "textured");
    fm_VerwerfenButton.putClientProperty("JButton.buttonType", "textured");
    fm_CloseButton.putClientProperty("JButton.buttonType", "textured");
    fm_ZurAkteButton.putClientProperty("JButton.buttonType", "textured");
    // The two list buttons are marked as middle segments of a segmented group, which only Aqua
    // draws. PropButton is left unsegmented.
    fm_AkteOeffnenButton.putClientProperty("JButton.segmentPosition", "middle");
    fm_AkteEntfernen.putClientProperty("JButton.segmentPosition", "middle");
    // Like the other toolbar calls, this depends on initComponents having already built
    // fm_ToolbarBack.
    fm_ToolbarBack.InstallWindowDragger(this);
    fm_ToolbarBack.putClientProperty(SwingBasic.UI_ALWAYS_ON_TOP, "true");
    // One shared grey foreground for all six display labels, so the time, amount, status,
    // currency, Az and user readouts look the same.
    fm_TimeLabel.setForeground(new Color(81, 81, 81));
    fm_BetragLabel.setForeground(new Color(81, 81, 81));
    fm_RunStatusLabel.setForeground(new Color(81, 81, 81));
    fm_EURLabel.setForeground(new Color(81, 81, 81));
    fm_AzLabel.setForeground(new Color(81, 81, 81));
    fm_UserLabel.setForeground(new Color(81, 81, 81));
    // These fonts replace the sizes that initComponents derived, such as the base size minus 4 or
    // plus 6. For example, TimeLabel ends up at 24pt digital whatever its derived size was, and
    // the five smaller labels end up at 13pt.
    fm_TimeLabel.setFont(GetTimeFont());
    fm_BetragLabel.setFont(GetButtonFont());
    fm_RunStatusLabel.setFont(GetButtonFont());
    fm_EURLabel.setFont(GetButtonFont());
    fm_AzLabel.setFont(GetButtonFont());
    fm_UserLabel.setFont(GetButtonFont());
  }

  /**
   * Empty bodies such as this one exist only to satisfy WindowListener. Activation, deactivation
   * and iconifying cause no action here.
   */
  public void windowActivated(WindowEvent e) {

  }

  public void windowClosed(WindowEvent e) {

  }

  /**
   * Does nothing, so closing is handled by the frame's default close operation and not by this
   * method.
   */
  public void windowClosing(WindowEvent e) {

  }

  public void windowDeactivated(WindowEvent e) {

  }

  public void windowDeiconified(WindowEvent e) {

  }

  /**
   * Repaints happen on both focus gain and focus loss, so anything the toolbar or root pane draws
   * differently for the focused and unfocused state is redrawn each time.
   */
  public void windowGainedFocus(WindowEvent e) {
    fm_Toolbar.repaint();
    rootPane.repaint();
    // Focus is pulled into the content only when the dialog helper reports this frame as the
    // current parent window. Any other window gaining focus keeps its own focus owner.
    if (SwingDialogHelper.GetCurrentParentWindow() == this) {
      requestFocus();
      requestFocusInWindow();
      // Runs after both focus requests on the frame itself, so the first focusable component
      // inside ContentPanel gets focus last.
      WidgetHelper.RequestFirstFocus(fm_ContentPanel);
    }
  }

  public void windowIconified(WindowEvent e) {

  }

  /**
   * Mirrors windowGainedFocus but only repaints; no focus is moved.
   */
  public void windowLostFocus(WindowEvent e) {
    fm_Toolbar.repaint();
    rootPane.repaint();
  }

  /**
   * Bringing the frame to the front when it first opens keeps it from appearing behind the window
   * that opened it.
   */
  public void windowOpened(WindowEvent e) {
    toFront();
  }

  /**
   * Builds a new font object on each call, at 13pt. GetTimeFont does the same at 24pt.
   */
  private Font GetButtonFont() {
    return SwingFontHelper.GetDigitalFont(13.0f);
  }

  private Font GetTimeFont() {
    return SwingFontHelper.GetDigitalFont(24.0f);
  }

  /**
   * Creates every component first, then nests them panel by panel, then calls pack and centers the
   * frame. NORTH holds a card stack with two cards, the toolbar and a notice bar; CENTER holds a
   * one-card stack with the form. Four components are configured only after pack and are not
   * placed in any container here.
   */
  private void initComponents() {
    fm_ToolbarBack = new ZenlatroToolbarPanel();
    fm_ToolbarStack = new StackPanel();
    fm_Toolbar = new JPanel();
    fm_MiddlePanel = new JPanel();
    fm_StartPauseButton = new ZenlatroSVGButton();
    fm_PauseButton = new ZenlatroSVGButton();
    fm_StopButton = new ZenlatroSVGButton();
    fm_SperrLabel = new JLabel();
    fm_DisplayPanel = new DisplayPanel();
    fm_panel5 = new JPanel();
    fm_AzLabel = new JGlowLabel();
    fm_UserLabel = new JGlowLabel();
    fm_TimeLabel = new JGlowLabel();
    fm_panel3 = new JPanel();
    fm_RunStatusLabel = new JGlowLabel();
    fm_LedLabel = new ZenlatroSVGImage();
    fm_BetragLabel = new JGlowLabel();
    fm_EURLabel = new JGlowLabel();
    fm_ErweiternButton = new ZenlatroSVGButton();
    fm_HinweisBar = new JPanel();
    fm_IconLabel = new JLabel();
    fm_HinweisLabel = new JLabel();
    fm_StackPanel = new StackPanel();
    fm_ContentPanel = new JPanel();
    fm_panel4 = new JPanel();
    fm_scrollPane1 = new JScrollPane();
    fm_ZeitparamTable = new JTable();
    fm_ListButtonPanel = new JPanel();
    fm_AkteOeffnenButton = new ZenlatroSVGButton();
    fm_AkteEntfernen = new ZenlatroSVGButton();
    fm_PropButton = new ZenlatroSVGButton();
    fm_AbgerechnetOderVorlageLabel = new JLabel();
    fm_VorlagePanel = new JPanel();
    fm_VorlagenCombo = new JComboBox<>();
    fm_ZeitvorlageNeuButton = new ZenlatroSVGButton();
    fm_IgnoreCheck = new JCheckBox();
    fm_LabelStundensatz = new JLabel();
    fm_StundensatzCombo = new JPopTextField();
    fm_panel1 = new JPanel();
    fm_SummeLabel = new JLabel();
    fm_AnmerkungFN = new JLabel();
    fm_StrasseText = new JLabel();
    fm_panel2 = new JPanel();
    fm_TaetigkeitEdit = new JTextField();
    fm_ExpandScrollPane = new JScrollPane();
    fm_BemerkungEdit = new JTextArea();
    fm_separator1 = new JSeparator();
    fm_subButtonBar = new JPanel();
    fm_CloseButton = new JButton();
    fm_ZurAkteButton = new JButton();
    fm_VerwerfenButton = new JButton();
    fm_UebernehmenButton = new JButton();
    fm_AbgerechnetOderVorlageLabel2 = new JLabel();
    fm_AkteCombo = new JComboBox<>();
    fm_Anmerkung = new JLabel();
    fm_helpButton = new JButton();
    // A single CellConstraints instance is reused for every cc.xy call, so panel1 relies on each
    // call returning the constraints it was just set to.
    CellConstraints cc = new CellConstraints();

    // ======== this ========
    setFont(new Font("Lucida Handwriting", Font.PLAIN, 13));
    // If "Lucida Handwriting" is not installed, Java maps the requested font to its logical
    // default.
    setName("this");
    Container contentPane = getContentPane();
    // BorderLayout gives the toolbar its preferred height at NORTH and gives the whole remaining
    // area to the form stack at CENTER.
    contentPane.setLayout(new BorderLayout());

    // ======== ToolbarBack ========
    {
      fm_ToolbarBack.setBorder(null);
      fm_ToolbarBack.setName("ToolbarBack");
      // A single growing column with zero insets and zero row gaps, so the toolbar card stack
      // fills the toolbar background edge to edge.
      fm_ToolbarBack.setLayout(new MigLayout(
        "insets 0,hidemode 3",
        "[grow,fill]",
        "0[shrink 0,center]0"));

      // ======== ToolbarStack ========
      {
        fm_ToolbarStack.setOpaque(false);
        fm_ToolbarStack.setName("ToolbarStack");
        // CardLayout shows the first card added, which is "TOOLBAR", until something switches to
        // "card1" (the notice bar).
        fm_ToolbarStack.setLayout(new CardLayout());

        // ======== Toolbar ========
        {
          fm_Toolbar.setBorder(null);
          fm_Toolbar.setOpaque(false);
          fm_Toolbar.setName("Toolbar");
          // Five columns: MiddlePanel, DisplayPanel at a fixed 278apt, a growing 24apt filler, the
          // 22apt expand button, and the outer gaps. The fixed part sums to 12+278+12+24+12+22+15
          // = 375apt plus MiddlePanel's width. The growing filler keeps the expand button at the
          // right edge. The rows are 6apt, content and 6apt.
          fm_Toolbar.setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            "12apt[shrink 0,fill]12apt[278apt:278apt,shrink 0,fill]0[24apt,grow,fill]12apt[22apt,shrink 0,fill]15apt",
            "0[6apt:6apt,shrink 0]0[shrink 0,center]0[6apt:6apt,shrink 0]0"));

          // ======== MiddlePanel ========
          {
            fm_MiddlePanel.setOpaque(false);
            fm_MiddlePanel.setName("MiddlePanel");
            // Three button columns with 6apt and 12apt gaps after the first two. The trailing 6apt
            // leaves space before the display.
            fm_MiddlePanel.setLayout(new MigLayout(
              "insets 0,hidemode 3,gap 0 0",
              "0[shrink 0,fill]6apt[shrink 0,fill]12apt[shrink 0,fill]6apt",
              "0[shrink 0,center]0"));

            // ---- StartPauseButton ----
            fm_StartPauseButton.setNoText(true);
            // With no text, zero gap and a width factor of 1, the button is sized to its 22x22
            // icon.
            fm_StartPauseButton.setSVGIconTextGap(0F);
            fm_StartPauseButton.setWidthFactor(1F);
            fm_StartPauseButton.setIconHeight(22);
            fm_StartPauseButton.setIconWidth(22);
            fm_StartPauseButton.setHooverUri("tool/PfeilRHover.svg");
            fm_StartPauseButton.setEnabledUri("tool/PfeilRRegular.svg");
            fm_StartPauseButton.setPressedUri("tool/PfeilRPressed.svg");
            fm_StartPauseButton.setDisabledUri("tool/PfeilRDisabled.svg");
            // The selected state reuses the pressed image, so a selected button looks held down.
            // Pause and Stop do the same.
            fm_StartPauseButton.setSelectedUri("tool/PfeilRPressed.svg");
            fm_StartPauseButton.setName("StartPauseButton");
            fm_MiddlePanel.add(fm_StartPauseButton,
              "cell 0 0");

            // ---- PauseButton ----
            fm_PauseButton.setNoText(true);
            fm_PauseButton.setSVGIconTextGap(0F);
            fm_PauseButton.setWidthFactor(1F);
            fm_PauseButton.setIconHeight(22);
            fm_PauseButton.setIconWidth(22);
            fm_PauseButton.setHooverUri("tool/PauseHover.svg");
            fm_PauseButton.setEnabledUri("tool/PauseRegular.svg");
            fm_PauseButton.setPressedUri("tool/PausePressed.svg");
            fm_PauseButton.setDisabledUri("tool/PauseDisabled.svg");
            fm_PauseButton.setSelectedUri("tool/PausePressed.svg");
            fm_PauseButton.setName("PauseButton");
            fm_MiddlePanel.add(fm_PauseButton,
              "cell 1 0");

            // ---- StopButton ----
            fm_StopButton.setNoText(true);
            fm_StopButton.setSVGIconTextGap(0F);
            fm_StopButton.setWidthFactor(1F);
            fm_StopButton.setIconHeight(22);
            fm_StopButton.setIconWidth(22);
            fm_StopButton.setHooverUri("tool/StopHover.svg");
            fm_StopButton.setEnabledUri("tool/StopRegular.svg");
            fm_StopButton.setPressedUri("tool/StopPressed.svg");
            fm_StopButton.setSelectedUri("tool/StopPressed.svg");
            fm_StopButton.setDisabledUri("tool/StopDisabled.svg");
            fm_StopButton.setName("StopButton");
            fm_MiddlePanel.add(fm_StopButton,
              "cell 2 0");
          }

          fm_Toolbar.add(fm_MiddlePanel,
            "cell 0 1");

          // ---- SperrLabel ----
          fm_SperrLabel.setPreferredSize(new Dimension(80, 20));
          // Hidden at start. Under "hidemode 3" an invisible component takes no space, so the
          // 80x20 preferred size only matters once it is made visible in row 0 above the display.
          fm_SperrLabel.setVisible(false);
          fm_SperrLabel.setName("SperrLabel");
          fm_Toolbar.add(fm_SperrLabel, "cell 1 0");

          // ======== DisplayPanel ========
          {
            fm_DisplayPanel.setRequestFocusEnabled(false);
            fm_DisplayPanel.setPreferredSize(null);
            fm_DisplayPanel.setName("DisplayPanel");
            // The fixed widths add up to 6+80+3+100+3+80+6 = 278apt, exactly the fixed width of
            // the Toolbar column that holds this panel. The "!" in MigLayout pins min, preferred
            // and max to one value, and the single row is fixed at 42apt.
            fm_DisplayPanel.setLayout(new MigLayout(
              "insets 0,hidemode 3,gap 0 0",
              "6apt[80apt!,shrink 0,fill]3apt[100apt!,shrink 0,fill]3apt[80apt!,shrink 0,right]6apt",
              "0[42apt!,shrink 0,center]0"));

            // ======== panel5 ========
            {
              fm_panel5.setOpaque(false);
              fm_panel5.setDoubleBuffered(false);
              fm_panel5.setName("panel5");
              // Two fixed 16apt rows plus 2apt above and below make 36apt, which fits centered
              // inside the display's 42apt row. panel3 uses the same rows.
              fm_panel5.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                "0[grow,shrink 0,fill]2apt",
                "2apt[16apt!,shrink 0,center]0[16apt!,shrink 0,center]2apt"));

              // ---- AzLabel ----
              fm_AzLabel.setBorder(null);
              fm_AzLabel.setHorizontalAlignment(SwingConstants.LEFT);
              fm_AzLabel.setDoubleBuffered(true);
              fm_AzLabel.setHorizontalTextPosition(SwingConstants.LEFT);
              fm_AzLabel.setFaktor(1.1f);
              fm_AzLabel.setRadius(3);
              fm_AzLabel.setAlpha(0.4F);
              // The derived size (base minus 4) only lasts until the constructor sets a 13pt
              // digital font on this label. UserLabel, RunStatusLabel, BetragLabel and EURLabel
              // are overwritten the same way.
              fm_AzLabel.setFont(fm_AzLabel.getFont().deriveFont(fm_AzLabel.getFont().getSize() - 4f));
              fm_AzLabel.setPreferredSize(null);
              fm_AzLabel.setText("- - -");
              fm_AzLabel.setName("AzLabel");
              fm_panel5.add(fm_AzLabel,
                "cell 0 0");

              // ---- UserLabel ----
              fm_UserLabel.setBorder(null);
              fm_UserLabel.setHorizontalAlignment(SwingConstants.LEFT);
              fm_UserLabel.setDoubleBuffered(true);
              fm_UserLabel.setHorizontalTextPosition(SwingConstants.LEFT);
              fm_UserLabel.setFaktor(1.1f);
              fm_UserLabel.setRadius(3);
              fm_UserLabel.setAlpha(0.4F);
              fm_UserLabel.setFont(fm_UserLabel.getFont().deriveFont(fm_UserLabel.getFont().getSize() - 4f));
              fm_UserLabel.setPreferredSize(null);
              fm_UserLabel.setText("- - -");
              fm_UserLabel.setName("UserLabel");
              fm_panel5.add(fm_UserLabel,
                "cell 0 1");
            }
            fm_DisplayPanel.add(fm_panel5,
              "cell 0 0");

            // ---- TimeLabel ----
            fm_TimeLabel.setText(" 22:12:12 ");
            fm_TimeLabel.setFocusable(false);
            fm_TimeLabel.setHorizontalAlignment(SwingConstants.LEFT);
            fm_TimeLabel.setBackground(null);
            fm_TimeLabel.setBorder(null);
            fm_TimeLabel.setDoubleBuffered(true);
            fm_TimeLabel.setFaktor(1.1f);
            // The base size plus 6 set here is replaced by the constructor's 24pt digital font. A
            // size change belongs in GetTimeFont, not here.
            fm_TimeLabel.setFont(fm_TimeLabel.getFont().deriveFont(
              fm_TimeLabel.getFont().getSize() + 6f));
            fm_TimeLabel.setAlpha(0.4F);
            fm_TimeLabel.setName("TimeLabel");
            fm_DisplayPanel.add(fm_TimeLabel,
              "cell 1 0");

            // ======== panel3 ========
            {
              fm_panel3.setOpaque(false);
              fm_panel3.setDoubleBuffered(false);
              fm_panel3.setName("panel3");
              // A right-aligned text column next to a narrow centered column. Status sits beside
              // the LED and the amount sits beside the currency sign, in the same two 16apt rows
              // as panel5.
              fm_panel3.setLayout(new MigLayout(
                "insets 0,hidemode 3,gap 0 0",
                "0[shrink 0,right]2apt[shrink 0,center]0",
                "2apt[16apt!,shrink 0,center]0[16apt!,shrink 0,center]2apt"));

              // ---- RunStatusLabel ----
              fm_RunStatusLabel.setText("- - -");
              fm_RunStatusLabel.setBorder(null);
              fm_RunStatusLabel.setHorizontalAlignment(SwingConstants.LEFT);
              fm_RunStatusLabel.setDoubleBuffered(true);
              fm_RunStatusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
              fm_RunStatusLabel.setFaktor(1.1f);
              fm_RunStatusLabel.setRadius(3);
              fm_RunStatusLabel.setAlpha(0.4F);
              fm_RunStatusLabel.setFont(fm_RunStatusLabel.getFont().deriveFont(fm_RunStatusLabel.getFont().getSize() - 4f));
              fm_RunStatusLabel.setPreferredSize(null);
              fm_RunStatusLabel.setName("RunStatusLabel");
              fm_panel3.add(fm_RunStatusLabel,
                "cell 0 0");

              // ---- LedLabel ----
              fm_LedLabel.setPreferredSize(new Dimension(11, 10));
              // The preferred size is 11x10 while the icon is set to 14x14, so the image can be
              // larger than the space the layout reserves for it.
              fm_LedLabel.setIconHeight(14);
              // The enabled and disabled states use different images, so toggling the component's
              // enabled flag switches which image the indicator shows.
              fm_LedLabel.setEnabledUri("tool/KreisRot.svg");
              fm_LedLabel.setDisabledUri("tool/KreisHellGrau.svg");
              fm_LedLabel.setIconWidth(14);
              fm_LedLabel.setName("LedLabel");
              fm_panel3.add(fm_LedLabel,
                "cell 1 0");

              // ---- BetragLabel ----
              fm_BetragLabel.setText("--,-");
              fm_BetragLabel.setBorder(null);
              fm_BetragLabel.setHorizontalAlignment(SwingConstants.LEFT);
              fm_BetragLabel.setDoubleBuffered(true);
              fm_BetragLabel.setHorizontalTextPosition(SwingConstants.LEFT);
              fm_BetragLabel.setFaktor(1.1f);
              fm_BetragLabel.setRadius(3);
              fm_BetragLabel.setAlpha(0.4F);
              fm_BetragLabel.setFont(fm_BetragLabel.getFont().deriveFont(fm_BetragLabel.getFont().getSize() - 4f));
              fm_BetragLabel.setPreferredSize(null);
              fm_BetragLabel.setName("BetragLabel");
              fm_panel3.add(fm_BetragLabel,
                "cell 0 1");

              // ---- EURLabel ----
              fm_EURLabel.setText("\u20ac");
              // This label holds the currency sign written as a Unicode escape, in the column to
              // the right of BetragLabel.
              fm_EURLabel.setBorder(null);
              fm_EURLabel.setHorizontalAlignment(SwingConstants.LEFT);
              fm_EURLabel.setDoubleBuffered(true);
              fm_EURLabel.setHorizontalTextPosition(SwingConstants.LEFT);
              fm_EURLabel.setFaktor(1.1f);
              fm_EURLabel.setRadius(3);
              fm_EURLabel.setAlpha(0.4F);
              fm_EURLabel.setFont(fm_EURLabel.getFont().deriveFont(fm_EURLabel.getFont().getSize() - 4f));
              fm_EURLabel.setPreferredSize(null);
              fm_EURLabel.setName("EURLabel");
              fm_panel3.add(fm_EURLabel,
                "cell 1 1");
            }
            fm_DisplayPanel.add(fm_panel3,
              "cell 2 0");
          }

          fm_Toolbar.add(fm_DisplayPanel,
            "cell 1 1");

          // ---- ErweiternButton ----
          fm_ErweiternButton.setIcon(new ImageIcon(getClass().getResource("/icons/erweitern12.png")));
          // The PNG set just above is resolved from the classpath root. If it is missing,
          // getResource returns null and the ImageIcon constructor throws NullPointerException,
          // which stops the whole frame from being built.
          fm_ErweiternButton.setFocusable(false);
          fm_ErweiternButton.setIconHeight(18);
          fm_ErweiternButton.setIconWidth(18);
          fm_ErweiternButton.setNoText(true);
          fm_ErweiternButton.setSVGIconTextGap(0F);
          fm_ErweiternButton.setWidthFactor(1F);
          fm_ErweiternButton.setZenlatroStyleOnly(false);
          fm_ErweiternButton.setEnabledUri("tool/DoppelpfeilR.svg");
          fm_ErweiternButton.setHooverUri("tool/DoppelpfeilRHover.svg");
          fm_ErweiternButton.setPressedUri("tool/DoppelpfeilRPressed.svg");
          fm_ErweiternButton.setName("ErweiternButton");
          // Column 3 is the fixed 22apt column at the right end of row 1. The growing filler in
          // column 2 keeps the button pushed to that edge.
          fm_Toolbar.add(fm_ErweiternButton, "cell 3 1");
        }

        // Card names are the keys used for switching cards. "TOOLBAR" and "card1" must match
        // exactly whatever code calls CardLayout.show.
        fm_ToolbarStack.add(fm_Toolbar, "TOOLBAR");

        // ======== HinweisBar ========
        {
          fm_HinweisBar.setOpaque(false);
          fm_HinweisBar.setName("HinweisBar");
          // Columns 0 and 2 act only as spacers. The icon sits in column 1 and the notice text
          // sits in column 3, which grows with the width.
          fm_HinweisBar.setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            "[2,fill][fill][7,fill][345,grow,fill]",
            "[grow,center]"));

          // ---- IconLabel ----
          fm_IconLabel.setIcon(null);
          fm_IconLabel.setDoubleBuffered(true);
          fm_IconLabel.setName("IconLabel");
          // "gapy 7" adds vertical gap around the icon within its row.
          fm_HinweisBar.add(fm_IconLabel,
            "cell 1 0,gapy 7");

          // ---- HinweisLabel ----
          fm_HinweisLabel.setDoubleBuffered(true);
          fm_HinweisLabel.setName("HinweisLabel");
          fm_HinweisBar.add(fm_HinweisLabel,
            "cell 3 0");
        }

        fm_ToolbarStack.add(fm_HinweisBar, "card1");
      }

      fm_ToolbarBack.add(fm_ToolbarStack, "cell 0 0");
    }
    // The toolbar goes NORTH, so its height comes from its preferred size and not from the frame's
    // height.
    contentPane.add(fm_ToolbarBack, BorderLayout.NORTH);

    // ======== StackPanel ========
    {
      fm_StackPanel.setName("StackPanel");
      // Only one card, ContentPanel as "card1", is added here, so it is the card shown.
      fm_StackPanel.setLayout(new CardLayout());

      // ======== ContentPanel ========
      {
        fm_ContentPanel.setBorder(null);
        fm_ContentPanel.setOpaque(true);
        fm_ContentPanel.setFocusable(false);
        fm_ContentPanel.setName("ContentPanel");
        // Four columns: the 280apt list, a label column, a 127apt field column, and a growing
        // 46apt column. Row 0 is empty ("[]"), and row 5 is the one that grows, so extra height
        // goes to the remark area. Row 6 is a fixed 12apt separator row, and row 7 holds the
        // button bar.
        fm_ContentPanel.setLayout(new MigLayout(
          "insets 0,hidemode 3,gap 0 0",
          "12apt[280apt,shrink 0,fill]12apt[shrink 0,left]6apt[127apt,shrink 0,fill]6apt[46apt,grow,fill]12apt",
          "[]6apt[shrink 0,center]3apt[shrink 0,fill]3apt[shrink 0,center]3apt[shrink 0,fill]3apt[grow,fill]3apt[12apt,shrink 0,center]3apt[shrink 0,center]12apt"));

        // ======== panel4 ========
        {
          fm_panel4.setBorder(new LineBorder(Color.lightGray));
          fm_panel4.setVerifyInputWhenFocusTarget(false);
          fm_panel4.setName("panel4");
          // The table takes all growing height in row 0. The button strip below keeps its
          // preferred height because it has shrink 0.
          fm_panel4.setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            "[grow,fill]",
            "0[grow,fill]0[shrink 0,fill]0"));

          // ======== scrollPane1 ========
          {
            fm_scrollPane1.setBorder(null);
            // With the horizontal scroll bar never shown, table columns must share the viewport
            // width instead of scrolling sideways.
            fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            fm_scrollPane1.setViewportBorder(null);
            fm_scrollPane1.setName("scrollPane1");

            // ---- ZeitparamTable ----
            fm_ZeitparamTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // No grid lines are drawn, and at most one row can be selected at a time.
            fm_ZeitparamTable.setShowHorizontalLines(false);
            fm_ZeitparamTable.setShowVerticalLines(false);
            fm_ZeitparamTable.setName("ZeitparamTable");
            fm_scrollPane1.setViewportView(fm_ZeitparamTable);
          }
          fm_panel4.add(fm_scrollPane1,
            "cell 0 0");

          // ======== ListButtonPanel ========
          {
            fm_ListButtonPanel.setBorder(null);
            fm_ListButtonPanel.setBackground(new Color(0xf0f0f3));
            fm_ListButtonPanel.setName("ListButtonPanel");
            // Three fixed button columns with 6apt gaps, then a growing column that soaks up the
            // rest of the strip's width.
            fm_ListButtonPanel.setLayout(new MigLayout(
              "insets 0,hidemode 3,gap 0 0",
              "3apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill]0[grow,fill]0",
              "3apt[shrink 0,center]3apt"));

            // ---- AkteOeffnenButton ----
            fm_AkteOeffnenButton.setIcon(null);
            fm_AkteOeffnenButton
              .setToolTipText("<html>\u00d6ffnet eine neue Akte und <br />stellt diese f\u00fcr die Zeiterfassung ein.</html>");
            fm_AkteOeffnenButton.setFont(fm_AkteOeffnenButton.getFont().deriveFont(fm_AkteOeffnenButton.getFont().getSize() - 1f));
            fm_AkteOeffnenButton.setFocusable(false);
            fm_AkteOeffnenButton.setIconHeight(18);
            fm_AkteOeffnenButton.setIconWidth(18);
            fm_AkteOeffnenButton.setNoText(true);
            fm_AkteOeffnenButton.setSVGIconTextGap(0F);
            fm_AkteOeffnenButton.setWidthFactor(1F);
            fm_AkteOeffnenButton.setPressedUri("tool/PlusPressed.svg");
            fm_AkteOeffnenButton.setEnabledUri("tool/PlusRegular.svg");
            fm_AkteOeffnenButton.setDisabledUri("tool/PlusDisabled.svg");
            fm_AkteOeffnenButton.setHooverUri("tool/PlusHover.svg");
            // The Akte buttons are pinned to 20x20. PropButton gets no preferred size and is sized
            // from its 22x22 icon.
            fm_AkteOeffnenButton.setPreferredSize(new Dimension(20, 20));
            fm_AkteOeffnenButton.setName("AkteOeffnenButton");
            fm_ListButtonPanel.add(fm_AkteOeffnenButton,
              "cell 0 0");

            // ---- AkteEntfernen ----
            fm_AkteEntfernen.setIcon(null);
            fm_AkteEntfernen
              .setToolTipText("<html>\u00d6ffnet eine neue Akte und <br />stellt diese f\u00fcr die Zeiterfassung ein.</html>");
            fm_AkteEntfernen.setFont(fm_AkteEntfernen.getFont().deriveFont(fm_AkteEntfernen.getFont().getSize() - 1f));
            fm_AkteEntfernen.setFocusable(false);
            fm_AkteEntfernen.setIconHeight(16);
            fm_AkteEntfernen.setIconWidth(16);
            fm_AkteEntfernen.setNoText(true);
            fm_AkteEntfernen.setSVGIconTextGap(0F);
            fm_AkteEntfernen.setWidthFactor(1F);
            fm_AkteEntfernen.setPressedUri("tool/MinusPressed.svg");
            fm_AkteEntfernen.setEnabledUri("tool/MinusRegular.svg");
            fm_AkteEntfernen.setDisabledUri("tool/MinusDisabled.svg");
            fm_AkteEntfernen.setHooverUri("tool/MinusHover.svg");
            fm_AkteEntfernen.setPreferredSize(new Dimension(20, 20));
            fm_AkteEntfernen.setName("AkteEntfernen");
            fm_ListButtonPanel.add(fm_AkteEntfernen,
              "cell 1 0");

            // ---- PropButton ----
            fm_PropButton.setIcon(null);
            fm_PropButton
              .setToolTipText("<html>\u00d6ffnet eine neue Akte und <br />stellt diese f\u00fcr die Zeiterfassung ein.</html>");
            fm_PropButton.setFont(fm_PropButton.getFont().deriveFont(fm_PropButton.getFont().getSize() - 1f));
            fm_PropButton.setFocusable(false);
            fm_PropButton.setIconHeight(22);
            fm_PropButton.setIconWidth(22);
            fm_PropButton.setNoText(true);
            fm_PropButton.setSVGIconTextGap(0F);
            fm_PropButton.setWidthFactor(1F);
            fm_PropButton.setPressedUri("tool/SystemPressed.svg");
            fm_PropButton.setEnabledUri("tool/System.svg");
            fm_PropButton.setDisabledUri("tool/SystemDisabled.svg");
            fm_PropButton.setHooverUri("tool/SystemHover.svg");
            fm_PropButton.setName("PropButton");
            fm_ListButtonPanel.add(fm_PropButton,
              "cell 2 0");
          }
          fm_panel4.add(fm_ListButtonPanel,
            "cell 0 1");
        }
        // "cell 0 1 1 5" places panel4 in column 0 and spans rows 1 to 5, so the list runs the
        // full height of the form fields beside it. growy stretches it over that span.
        fm_ContentPanel.add(fm_panel4, "cell 0 1 1 5,growy");

        // ---- AbgerechnetOderVorlageLabel ----
        fm_AbgerechnetOderVorlageLabel.setText("Zeitvorlage:");
        fm_AbgerechnetOderVorlageLabel.setForeground(new Color(7501701));
        fm_AbgerechnetOderVorlageLabel.setFont(fm_AbgerechnetOderVorlageLabel.getFont().deriveFont(fm_AbgerechnetOderVorlageLabel.getFont().getSize() - 1f));
        fm_AbgerechnetOderVorlageLabel.setBackground(new Color(0xeeeeee));
        fm_AbgerechnetOderVorlageLabel.setName("AbgerechnetOderVorlageLabel");
        // The labels in column 1 line up with the fields in columns 2 and 3 on the same row.
        fm_ContentPanel.add(fm_AbgerechnetOderVorlageLabel, "cell 1 1");

        // ======== VorlagePanel ========
        {
          fm_VorlagePanel.setName("VorlagePanel");
          // The combo gets at least 184apt and grows. The new-template button to its right keeps
          // its size.
          fm_VorlagePanel.setLayout(new MigLayout(
            "insets 0,hidemode 3,gap 0 0",
            "0[184apt,grow,fill]6apt[shrink 0,fill]0",
            "0[shrink 0,center]0"));

          // ---- VorlagenCombo ----
          fm_VorlagenCombo.setName("VorlagenCombo");
          fm_VorlagePanel.add(fm_VorlagenCombo,
            "cell 0 0");

          // ---- ZeitvorlageNeuButton ----
          fm_ZeitvorlageNeuButton
            .setToolTipText("<html>Erstellt eine Zeitvorlage,<br />die Sie sofort verwenden k\u00f6nnen.</html>");
          fm_ZeitvorlageNeuButton.setFont(fm_ZeitvorlageNeuButton.getFont().deriveFont(fm_ZeitvorlageNeuButton.getFont().getSize() - 1f));
          fm_ZeitvorlageNeuButton.setFocusable(false);
          // Pinned at 26x26 around a 16x16 icon, which leaves a margin for the textured button
          // look set in the constructor.
          fm_ZeitvorlageNeuButton.setPreferredSize(new Dimension(26, 26));
          fm_ZeitvorlageNeuButton.setSVGIconTextGap(0F);
          fm_ZeitvorlageNeuButton.setWidthFactor(1F);
          fm_ZeitvorlageNeuButton.setIconHeight(16);
          fm_ZeitvorlageNeuButton.setIconWidth(16);
          fm_ZeitvorlageNeuButton.setNoText(true);
          fm_ZeitvorlageNeuButton.setEnabledUri("tool/PlusRegular.svg");
          fm_ZeitvorlageNeuButton.setHooverUri("tool/PlusHover.svg");
          fm_ZeitvorlageNeuButton.setPressedUri("tool/PlusPressed.svg");
          fm_ZeitvorlageNeuButton.setDisabledUri("tool/PlusDisabled.svg");
          fm_ZeitvorlageNeuButton.setName("ZeitvorlageNeuButton");
          fm_VorlagePanel.add(fm_ZeitvorlageNeuButton,
            "cell 1 0");
        }
        // "cell 2 1 2 1" spans columns 2 and 3, so the combo uses the growing column too.
        fm_ContentPanel.add(fm_VorlagePanel, "cell 2 1 2 1");

        // ---- IgnoreCheck ----
        fm_IgnoreCheck.setText("Bei Abrechnung ignorieren");
        fm_IgnoreCheck.setToolTipText("<html>Hier k\u00f6nnen Sie den Termin<br />als erledigt markieren.</html>");
        fm_IgnoreCheck.setFocusable(false);
        fm_IgnoreCheck.setName("IgnoreCheck");
        // The checkbox also spans columns 2 and 3 but has no label in column 1.
        fm_ContentPanel.add(fm_IgnoreCheck, "cell 2 2 2 1");

        // ---- LabelStundensatz ----
        fm_LabelStundensatz.setText("Stundensatz:");
        fm_LabelStundensatz.setForeground(new Color(7501701));
        fm_LabelStundensatz.setFont(fm_LabelStundensatz.getFont().deriveFont(fm_LabelStundensatz.getFont().getSize() - 1f));
        fm_LabelStundensatz.setName("LabelStundensatz");
        fm_ContentPanel.add(fm_LabelStundensatz, "cell 1 3");

        // ---- StundensatzCombo ----
        fm_StundensatzCombo.setName("StundensatzCombo");
        // Column 2 is 127apt wide; panel1 sits in the growing column 3 on the same row.
        fm_ContentPanel.add(fm_StundensatzCombo, "cell 2 3");

        // ======== panel1 ========
        {
          fm_panel1.setName("panel1");
          // In JGoodies, "[12dlu,default]" is a bounded size: the row is at least 12dlu high, or
          // taller if the content needs it. The middle 2dlu column is only a gap.
          fm_panel1.setLayout(new FormLayout(
            "default, 2dlu, default",
            "fill:[12dlu,default]"));

          // ---- SummeLabel ----
          fm_SummeLabel.setFont(fm_SummeLabel
              .getFont()
              .deriveFont(fm_SummeLabel.getFont().getStyle() | Font.BOLD, fm_SummeLabel.getFont().getSize() - 1f));
          fm_SummeLabel.setName("SummeLabel");
          // SummeLabel, whose font above keeps its existing style bits and adds bold at one point
          // smaller, goes in column 1. AnmerkungFN, two points smaller, goes in column 3.
          fm_panel1.add(fm_SummeLabel, cc.xy(1, 1));

          // ---- AnmerkungFN ----
          fm_AnmerkungFN.setFont(fm_AnmerkungFN.getFont().deriveFont(fm_AnmerkungFN.getFont().getSize() - 2f));
          fm_AnmerkungFN.setName("AnmerkungFN");
          fm_panel1.add(fm_AnmerkungFN, cc.xy(3, 1));
        }
        fm_ContentPanel.add(fm_panel1, "cell 3 3");

        // ---- StrasseText ----
        fm_StrasseText.setText("T\u00e4tigkeit / Bemerkung:");
        fm_StrasseText.setForeground(new Color(7501701));
        fm_StrasseText.setFont(fm_StrasseText.getFont().deriveFont(fm_StrasseText.getFont().getSize() - 1f));
        fm_StrasseText.setName("StrasseText");
        fm_ContentPanel.add(fm_StrasseText, "cell 1 4");

        // ======== panel2 ========
        {
          fm_panel2.setName("panel2");
          // One column at least 100dlu wide that grows, and one row at least 26px high.
          fm_panel2.setLayout(new FormLayout(
            "100dlu:grow",
            "fill:[26px,default]"));

          // ---- TaetigkeitEdit ----
          fm_TaetigkeitEdit.setToolTipText("<html>Eine zusammenfassende Beschreibung der T\u00e4tigkeit</html>");
          fm_TaetigkeitEdit.setName("TaetigkeitEdit");
          // The 1px insets leave a one-pixel margin on each side of the text field inside its
          // cell.
          fm_panel2.add(fm_TaetigkeitEdit,
            new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(1, 1, 1, 1)));
        }
        // Spans columns 2 and 3, so the activity field gets the same width as the template row
        // above it.
        fm_ContentPanel.add(fm_panel2, "cell 2 4 2 1");

        // ======== ExpandScrollPane ========
        {
          // With no horizontal scroll bar, long text has to wrap, which the text area below is set
          // to do.
          fm_ExpandScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
          fm_ExpandScrollPane.setPreferredSize(new Dimension(100, 60));
          fm_ExpandScrollPane.setBorder(new LineBorder(Color.lightGray));
          fm_ExpandScrollPane.setName("ExpandScrollPane");

          // ---- BemerkungEdit ----
          fm_BemerkungEdit.setToolTipText("<html>Eine ausf\u00fchrliche Beschreibung der T\u00e4tigkeit</html>");
          // Wrapping happens at word boundaries rather than mid-word.
          fm_BemerkungEdit.setWrapStyleWord(true);
          fm_BemerkungEdit.setLineWrap(true);
          fm_BemerkungEdit.setBorder(null);
          fm_BemerkungEdit.setName("BemerkungEdit");
          fm_ExpandScrollPane.setViewportView(fm_BemerkungEdit);
        }
        // "cell 1 5 3 1" spans columns 1 to 3 in the growing row 5. The 100x60 preferred size only
        // sets the starting size before the row stretches.
        fm_ContentPanel.add(fm_ExpandScrollPane, "cell 1 5 3 1,growx");

        // ---- separator1 ----
        fm_separator1.setName("separator1");
        // The separator and the button bar below each span all four columns, so they run under the
        // list as well as the form.
        fm_ContentPanel.add(fm_separator1, "cell 0 6 4 1");

        // ======== subButtonBar ========
        {
          fm_subButtonBar.setBorder(null);
          fm_subButtonBar.setOpaque(false);
          fm_subButtonBar.setName("subButtonBar");
          // Column 1 grows, which pushes the last three buttons to the right edge. Column 3, a
          // fixed 28apt, holds nothing and acts as a spacer between "zur Akte" and "Verwerfen".
          fm_subButtonBar.setLayout(new MigLayout(
            "insets 0,hidemode 3",
            "0[shrink 0,fill]6apt[19apt,grow,fill]6apt[115apt,shrink 0,fill]0[28apt,shrink 0,fill]0[40apt,shrink 0,left]6apt[105apt,shrink 0,fill]0",
            "0[center]0"));

          // ---- CloseButton ----
          fm_CloseButton.setText("Schlie\u00dfen");
          fm_CloseButton.setFocusable(false);
          fm_CloseButton.setFocusPainted(false);
          fm_CloseButton.setName("CloseButton");
          // CloseButton stays at the left end, and each of these buttons is excluded from keyboard
          // focus.
          fm_subButtonBar.add(fm_CloseButton,
            "cell 0 0");

          // ---- ZurAkteButton ----
          fm_ZurAkteButton.setText("zur Akte");
          fm_ZurAkteButton.setFocusable(false);
          fm_ZurAkteButton.setFocusPainted(false);
          fm_ZurAkteButton.setName("ZurAkteButton");
          fm_subButtonBar.add(fm_ZurAkteButton,
            "cell 2 0");

          // ---- VerwerfenButton ----
          fm_VerwerfenButton.setText("Verwerfen");
          fm_VerwerfenButton.setFocusable(false);
          fm_VerwerfenButton.setFocusPainted(false);
          fm_VerwerfenButton.setName("VerwerfenButton");
          // Verwerfen is left-aligned in a 40apt column and may be wider than that column.
          fm_subButtonBar.add(fm_VerwerfenButton,
            "cell 4 0");

          // ---- UebernehmenButton ----
          fm_UebernehmenButton.setText("\u00dcbernehmen");
          fm_UebernehmenButton.setFocusable(false);
          fm_UebernehmenButton.setFocusPainted(false);
          fm_UebernehmenButton.setName("UebernehmenButton");
          fm_subButtonBar.add(fm_UebernehmenButton,
            "cell 5 0");
        }
        // Row 7 is the last row, followed by the 12apt bottom gap in ContentPanel's row spec.
        fm_ContentPanel.add(fm_subButtonBar, "cell 0 7 4 1");
      }

      // Uses the card name "card1" here as well as in ToolbarStack. The names only need to be
      // unique within one CardLayout.
      fm_StackPanel.add(fm_ContentPanel, "card1");
    }

    // Must happen before pack, so the form's preferred size counts toward the frame size.
    contentPane.add(fm_StackPanel, BorderLayout.CENTER);
    // pack sizes the frame from the preferred sizes of everything added so far. Components added
    // after this line need another pack or a revalidate to be laid out.
    pack();
    // Runs after pack so centering uses the final size. When the owner is null,
    // setLocationRelativeTo centers the frame on the screen.
    setLocationRelativeTo(getOwner());

    // ---- AbgerechnetOderVorlageLabel2 ----
    fm_AbgerechnetOderVorlageLabel2.setText("Akte:");
    // Configured after pack, so nothing set on these four components feeds into the packed size.
    fm_AbgerechnetOderVorlageLabel2.setName("AbgerechnetOderVorlageLabel2");

    // ---- AkteCombo ----
    fm_AkteCombo.setName("AkteCombo");

    // ---- Anmerkung ----
    fm_Anmerkung
      .setText("<html>Klicken Sie auf Start um Zeiten f\u00fcr diese Akte zu erfassen oder auf Pause um die Erfassung auszusetzen und dann geht es weiter.</html>");
    fm_Anmerkung.setFont(fm_Anmerkung.getFont().deriveFont(fm_Anmerkung.getFont().getSize() - 1f));
    fm_Anmerkung.setForeground(new Color(0x646464));
    fm_Anmerkung.setHorizontalAlignment(SwingConstants.LEFT);
    fm_Anmerkung.setVerticalAlignment(SwingConstants.TOP);
    fm_Anmerkung.setName("Anmerkung");

    // ---- helpButton ----
    fm_helpButton.setText("?");
    fm_helpButton.setFocusable(false);
    fm_helpButton.setFocusPainted(false);
    fm_helpButton.setName("helpButton");
  }

  /**
   * Every field stays null until initComponents assigns it from the constructor. Being protected,
   * the fields are reachable from subclasses in other packages.
   */
  protected ZenlatroToolbarPanel  fm_ToolbarBack;
  protected StackPanel           fm_ToolbarStack;
  protected JPanel               fm_Toolbar;
  protected JPanel               fm_MiddlePanel;
  protected ZenlatroSVGButton     fm_StartPauseButton;
  protected ZenlatroSVGButton     fm_PauseButton;
  protected ZenlatroSVGButton     fm_StopButton;
  protected JLabel               fm_SperrLabel;
  protected DisplayPanel         fm_DisplayPanel;
  protected JPanel               fm_panel5;
  protected JGlowLabel           fm_AzLabel;
  protected JGlowLabel           fm_UserLabel;
  protected JGlowLabel           fm_TimeLabel;
  protected JPanel               fm_panel3;
  protected JGlowLabel           fm_RunStatusLabel;
  protected ZenlatroSVGImage      fm_LedLabel;
  protected JGlowLabel           fm_BetragLabel;
  protected JGlowLabel           fm_EURLabel;
  protected ZenlatroSVGButton     fm_ErweiternButton;
  protected JPanel               fm_HinweisBar;
  protected JLabel               fm_IconLabel;
  protected JLabel               fm_HinweisLabel;
  protected StackPanel           fm_StackPanel;
  protected JPanel               fm_ContentPanel;
  protected JPanel               fm_panel4;
  protected JScrollPane          fm_scrollPane1;
  protected JTable               fm_ZeitparamTable;
  protected JPanel               fm_ListButtonPanel;
  protected ZenlatroSVGButton     fm_AkteOeffnenButton;
  protected ZenlatroSVGButton     fm_AkteEntfernen;
  protected ZenlatroSVGButton     fm_PropButton;
  protected JLabel               fm_AbgerechnetOderVorlageLabel;
  protected JPanel               fm_VorlagePanel;
  protected JComboBox            fm_VorlagenCombo;
  protected ZenlatroSVGButton     fm_ZeitvorlageNeuButton;
  protected JCheckBox            fm_IgnoreCheck;
  protected JLabel               fm_LabelStundensatz;
  protected JPopTextField        fm_StundensatzCombo;
  protected JPanel               fm_panel1;
  protected JLabel               fm_SummeLabel;
  protected JLabel               fm_AnmerkungFN;
  protected JLabel               fm_StrasseText;
  protected JPanel               fm_panel2;
  protected JTextField           fm_TaetigkeitEdit;
  protected JScrollPane          fm_ExpandScrollPane;
  protected JTextArea            fm_BemerkungEdit;
  protected JSeparator           fm_separator1;
  protected JPanel               fm_subButtonBar;
  protected JButton              fm_CloseButton;
  protected JButton              fm_ZurAkteButton;
  protected JButton              fm_VerwerfenButton;
  protected JButton              fm_UebernehmenButton;
  protected JLabel               fm_AbgerechnetOderVorlageLabel2;
  protected JComboBox            fm_AkteCombo;
  protected JLabel               fm_Anmerkung;
  protected JButton              fm_helpButton;

}
