/*
 * Window shell for the automatic time tracking. It wraps the Ui_ZeiterfassungAutoDialog layout in
 * controls, and a stack switches the content between the main panel, an embedded file-open page
 * and a save page. A second stack swaps the toolbar for a hint bar. Window closing is emitted as a
 * signal, while activation and deactivation call the ZeiterfassungAutoDialog set by
 * ConnectDeactivate, so that must be set before the window is first activated. The class fulfils
 * IDialogInterface but cannot be run through Exec.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.core.signal.TimerControl;
import de.zenlatro.gui.control.ZeitParamTableControl;
import de.zenlatro.richclient.ZenlatroTitelPane;
import de.zenlatro.richclient.ZenlatroUtilities;
import de.zenlatro.swing.control.ButtonBarControl;
import de.zenlatro.swing.control.ButtonControl;
import de.zenlatro.swing.control.CheckBoxControl;
import de.zenlatro.swing.control.ComboControl;
import de.zenlatro.swing.control.LabelControl;
import de.zenlatro.swing.control.MultiLineControl;
import de.zenlatro.swing.control.StackControl;
import de.zenlatro.swing.control.TextEditControl;
import de.zenlatro.swing.control.XWaehrungControl;
import de.zenlatro.swing.helper.SwingHilfe;
import de.zenlatro.swing.helper.SwingSizeHelper;
import de.zenlatro.swing.util.signal.Signal;
import de.zenlatro.swing.widget.base.IDialogInterface;
import de.zenlatro.swing.widget.base.SwingMyWizard;
import de.zenlatro.swing.widget.util.ComponentValidator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;

public class ZeiterfassungAutoDialogControl extends Ui_ZeiterfassungAutoDialog implements WindowListener, IDialogInterface
{

	/**
	 * Emitted by windowClosing; receivers are registered through ConnectClosing.
	 */
	Signal m_signal_closing = new Signal();
	
	
	boolean m_expanded = true;
	
	TimerControl m_timer= new TimerControl(1000);


	
	
	LabelControl m_time_label= new LabelControl(fm_TimeLabel);
	LabelControl m_betrag_label= new LabelControl(fm_BetragLabel);
	LabelControl m_eur_label= new LabelControl(fm_EURLabel);
	LabelControl m_az_label= new LabelControl(fm_AzLabel);
	LabelControl m_user_label= new LabelControl(fm_UserLabel);
	LabelControl m_run_status_label= new LabelControl(fm_RunStatusLabel);
	LabelControl m_hinweis_icon= new LabelControl(fm_HinweisLabel);
	LabelControl m_sperr_label= new LabelControl(fm_SperrLabel);
	LabelControl m_summe_control= new LabelControl(fm_SummeLabel);
	
	LabelControl m_anmerkung_fn = new LabelControl(fm_AnmerkungFN);
	LabelControl m_anmerkungLabel = new LabelControl(fm_Anmerkung);
	/**
	 * Created here instead of being taken from the Ui base; the constructor only sets its text
	 * colour.
	 */
	JLabel fm_bottom_hinweis = new JLabel();
	
	CheckBoxControl m_ignore_check= new CheckBoxControl(fm_IgnoreCheck);


	long m_gemerkte_zeit =0;
	long m_last_start_time =0;


	
	
	ZeitParamTableControl m_zeitparam_control= new ZeitParamTableControl(fm_ZeitparamTable);
	ComboControl m_vorlage_combo= new ComboControl(fm_VorlagenCombo);

	TextEditControl m_taetigkeit_edit= new TextEditControl (fm_TaetigkeitEdit,500,500);
	MultiLineControl m_bemerkung_edit= new MultiLineControl (fm_BemerkungEdit);
	XWaehrungControl m_stundensatz_combo= new XWaehrungControl (fm_StundensatzCombo);

	ButtonControl m_akte_oeffnen_button = new ButtonControl(fm_AkteOeffnenButton);
	ButtonControl m_akte_entfernen_button = new ButtonControl(fm_AkteEntfernen);
	ButtonControl m_property_button = new ButtonControl(fm_PropButton);
	ButtonControl m_zeitvorlage_neu_button = new ButtonControl(fm_ZeitvorlageNeuButton);

	ButtonControl m_start_button= new ButtonControl(fm_StartPauseButton);
	ButtonControl m_stop_button= new ButtonControl(fm_StopButton);
	ButtonControl m_pause_button= new ButtonControl(fm_PauseButton);
	ButtonControl m_expand_button= new ButtonControl(fm_ErweiternButton);
	ButtonControl m_hilfe_button= new ButtonControl(fm_helpButton);

	ButtonControl m_close_button= new ButtonControl(fm_CloseButton);
  ButtonControl m_verwerfen_button= new ButtonControl(fm_VerwerfenButton);
	ButtonControl m_übernehmen_button= new ButtonControl(fm_UebernehmenButton);
	ButtonControl m_zur_akte_button= new ButtonControl(fm_ZurAkteButton);


	ButtonBarControl m_button_control= new ButtonBarControl();
	
	SwingHilfe m_hilfe = new SwingHilfe();
	ComponentValidator  m_validator = new ComponentValidator();
	
	StackControl m_stackControl = new StackControl(fm_StackPanel);
	StackControl m_toolbarStackControl = new StackControl(fm_ToolbarStack);
	AkteOeffnenDialog m_oeffnen_dialog = new AkteOeffnenDialog();
	ZeiterfassungSichernDialog m_sichern_dialog=new ZeiterfassungSichernDialog();
	
	ZenlatroIcon m_led_icon= new ZenlatroIcon();
	


	/**
	 * Stays null until ConnectDeactivate; the activation handlers call it without a check.
	 */
	ZeiterfassungAutoDialog m_autodialog= null;
	
	
	// Höhe der Titelzeile
	static int sm_titelbar_height;
	
	
	public ZeiterfassungAutoDialogControl( JFrame parent)
	{
		super(parent);
		// With DO_NOTHING_ON_CLOSE the close box does not hide the window; windowClosing only
		// emits m_signal_closing, so hiding or disposing is left to its receivers.
		addWindowListener(this);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		pack	();
	
		m_expand_button.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		m_button_control.SetPaintModus(ButtonBarControl.PaintModus.Textured);
		
		// The embedded pages are registered under names, but the main content panel is the one
		// shown first.
		m_stackControl.AddComponent(m_oeffnen_dialog,"akteoeffnen");
		m_stackControl.AddComponent(m_sichern_dialog,"sichern");
	
		m_stackControl.ShowPage(fm_ContentPanel);
	
    // Reuses the file-open dialog as an inline page: the buttons are relabelled, and the new-file
    // button, the Wegen field and its label are hidden.
    m_oeffnen_dialog.m_oeffnen.SetText("Auswählen");
    m_oeffnen_dialog.m_abbruch.SetText("Zurück");
    m_oeffnen_dialog.m_akteNeu.SetVisible(false);
    // Client property read by the macOS Aqua look and feel for textured buttons.
    m_oeffnen_dialog.m_oeffnen.GetComponent().putClientProperty("JButton.buttonType", "textured");
    m_oeffnen_dialog.m_abbruch.GetComponent().putClientProperty("JButton.buttonType", "textured");
		
		// Only the width is forced to 130; the preferred height stays as computed.
		Dimension oeffnen_button_size = m_oeffnen_dialog.m_oeffnen.GetComponent().getPreferredSize ();
		oeffnen_button_size.width=130;
		m_oeffnen_dialog.m_oeffnen.GetComponent().setPreferredSize(oeffnen_button_size);
		
		
		m_oeffnen_dialog.fm_WegenEdit.setVisible(false);
		m_oeffnen_dialog.fm_label4.setVisible(false);
		m_sperr_label.SetVisible(true);
		m_hinweis_icon.SetIcon(new ZenlatroIcon("FrageMessage.svg").SetPresentationSize(SwingSizeHelper.GetScaleInt(Integer.valueOf(32))));
		fm_bottom_hinweis.setForeground(new Color(40,40,40));
		
		
		
		// Set after pack, so it applies from the next layout pass, not to the size pack already
		// computed.
		setPreferredSize(new Dimension(600,500));
		
		// Enter triggers Übernehmen.
		getRootPane().setDefaultButton(fm_UebernehmenButton);
	}

	public void SetLedIcon(String icon_path)
	{
		fm_LedLabel.setEnabledUri(icon_path);
  	// Repaint so the new icon shows at once.
  	fm_LedLabel.repaint();
	}

	
	static
	{
		// On the Mac the scaled 22 is kept; elsewhere the height of the own title pane is used,
		// plus 8 when the border shadow is active.
		sm_titelbar_height = SwingSizeHelper.GetScaleInt(22);
		// Außer auf dem Mac gilt die Höhe der eigenen Titelleiste
		if (!Config.IsMac())
		{
			sm_titelbar_height=ZenlatroTitelPane.PANE_HEIGHT;
			if (ZenlatroUtilities.IsBorderShadow())
					sm_titelbar_height+=8;

		}
	}
	
	
	void AddValidateLayer()
	{
	  // Assumes the glass pane is a JPanel. OverlayLayout stacks the validator over the whole
	  // window, and the glass pane is made visible so it gets drawn.
	  JPanel layeredPane = (JPanel) this.getRootPane().getGlassPane();
	  
	  layeredPane.setLayout(new OverlayLayout(layeredPane));
	  layeredPane.setVisible(true);
  	layeredPane.add(m_validator,Integer.valueOf(JLayeredPane.DEFAULT_LAYER + 50));
	}




	void ShowAkteOeffnen()
	{
		m_stackControl.ShowPage(m_oeffnen_dialog);
		// The file-open page re-runs its filter each time it is shown.
		m_oeffnen_dialog.OnFilterChanged();
	}

	void ShowZeitenSichern()
	{
		m_stackControl.ShowPage(m_sichern_dialog);
	}


	
	
	void ShowZeitdialog()
	{
		m_stackControl.ShowPage(fm_ContentPanel);
	}

	boolean IsZeitDialog()
	{
		// The page is identified by reference, not by the name given to AddComponent.
		return m_stackControl.GetCurrentPage()==fm_ContentPanel;
	}

	public boolean IsSichernDialog()
	{
		return m_stackControl.GetCurrentPage()==m_sichern_dialog;
	}


	void ShowHinweisToolbar(String hinweis)
	{
		m_toolbarStackControl.ShowPage(fm_HinweisBar);
		fm_HinweisLabel.setText(hinweis);
	}
	
	void ShowToolbar()
	{
		m_toolbarStackControl.ShowPage(fm_Toolbar);
	}
	
	
	

	void SetToolbarLayout()
	{
		// The toolbar clears the transparency property, while the bottom bar sets it to true.
		fm_ErweiternButton.putClientProperty("JButton.texturedTransparent",null);
	}

	void SetBottombarLayout()
	{
		fm_ErweiternButton.putClientProperty("JButton.texturedTransparent","true");
	}
	
	
	
	
	void ConnectClosing(Object receiver,String slot)
	{
		m_signal_closing.Connect(receiver,slot);
	}
	

	
	// Direkte Verbindung ohne Signal
	void ConnectDeactivate( ZeiterfassungAutoDialog receiver)
	{
		m_autodialog = receiver;
	}
	
	public void windowActivated(WindowEvent arg0)
	{
		// The toolbar is repainted on each activation change before the receiver is told.
		fm_Toolbar.repaint();
		m_autodialog.OnActivate();
	}

	public void windowClosed(WindowEvent arg0)
	{
		
	}

	public void windowClosing(WindowEvent event)
	{
		m_signal_closing.Emit();
	}

	public void windowDeactivated(WindowEvent arg0)
	{
		fm_Toolbar.repaint();
		m_autodialog.OnDeactivate();
	}

	public void windowDeiconified(WindowEvent arg0)
	{
		
	}

	public void windowIconified(WindowEvent arg0)
	{
		
	}

	public void windowOpened(WindowEvent arg0)
	{
		
	}


	public boolean IsExpanded()
	{
		return m_expanded;
	}



	public SwingMyWizard.ReturnCode Exec()
	{
		// Always throws, so this window cannot be run through the IDialogInterface Exec path.
		throw  new RuntimeException("Unzulässiger Aufruf von ZeiterfassungAutoDialog.Exec()") ;	
	}

	public void SetFrameTitel(String titel)
	{
		this.setTitle(titel);
	}
	
	public Window GetWindow()
	{
		return this;
	}

	public JButton GetActiveDefaultButton()
	{
		// Reports no default button through the interface, regardless of the root pane's default
		// button set in the constructor.
		return null;
	}

	
}
