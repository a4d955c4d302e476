/*
 * Builds the Swing widgets of a message dialog page: a word-wrapping text area for the message
 * body in the centre, a bottom row with help, cancel and send buttons, and a tool strip holding a
 * recipient combo box and a print button. initComponents creates, configures and places every
 * widget. The constructor then hands the tool strip to the parent page's centre panel rather than
 * adding it to this panel, and marks cancel and send as textured. No listeners or data are
 * attached in this class.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.richclient.ZenlatroPictureButton;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public abstract class Ui_NachrichtDialog extends SwingMyFramePage
{
	private static final long serialVersionUID = 1L;
	/**
	 * Package-private so same-package code can reach the widgets; all of them are null until
	 * initComponents runs from the constructor.
	 */
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTextArea fm_InhaltEdit;
	JPanel fm_ButtonPanel;
	JButton fm_HilfeButton;
	JButton fm_AbbruchButton;
	JButton fm_SendenButton;
	JPanel fm_ToolPanel;
	JLabel fm_label_2;
	JComboBox fm_BestimmtFuerCombo;
	ZenlatroPictureButton fm_DruckenButton;
	public Ui_NachrichtDialog()
	{
		// Must come first: the following lines use fm_ToolPanel and the buttons, which are null
		// before initComponents assigns them.
		initComponents();
		// initComponents does not add the tool strip to this panel; this call is the only place in
		// this class that hands it to a container.
		GetParent().AddCenterPanelComponent(fm_ToolPanel);
		GetParent().AddRightPanelComponent(null);
		// Client property read by the macOS Aqua look and feel to draw a textured button; look and
		// feels that do not read it draw the button as usual.
		fm_AbbruchButton.putClientProperty("JButton.buttonType",
				"textured");
		fm_SendenButton.putClientProperty("JButton.buttonType", "textured");
	}
	private void initComponents()
	{
		// construct components
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_InhaltEdit = new JTextArea();
		fm_ButtonPanel = new JPanel();
		fm_HilfeButton = new JButton();
		fm_AbbruchButton = new JButton();
		fm_SendenButton = new JButton();
		fm_ToolPanel = new JPanel();
		fm_label_2 = new JLabel();
		fm_BestimmtFuerCombo = new JComboBox();
		fm_DruckenButton = new ZenlatroPictureButton();
		CellConstraints cc = new CellConstraints();
		// adjust layout
		setName("this");
		setLayout(new BorderLayout());
		// ContentPanel
		fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
		fm_ContentPanel.setOpaque(true);
		fm_ContentPanel.setFocusable(false);
		fm_ContentPanel.setName("ContentPanel");
		// 6dlu gutters surround one middle cell that is at least 200dlu wide and 150dlu high and
		// grows both ways; the scroll pane fills it at cc.xy(2, 2).
		fm_ContentPanel.setLayout(new FormLayout("6dlu, [200dlu,pref]:grow, 6dlu", "fill:6dlu, fill:150dlu:grow, fill:6dlu"));
		// ======== scrollPane1 ========
		fm_scrollPane1.setToolTipText("<html><p><span style=\"font-weight:bold;\">Inhalt der Nachricht</span></p><br />\n<p>Geben Sie hier bitte den<br />Inhalt der Nachricht ein.</p></html>");
		// With line and word wrap set below, text breaks at the viewport width, so a horizontal
		// bar is never needed.
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setName("scrollPane1");
		// ---- InhaltEdit ----
		fm_InhaltEdit.setToolTipText("<html><p><span style=\"font-weight:bold;\">Inhalt der Nachricht</span></p><br />\n<p>Geben Sie hier bitte den<br />Inhalt der Nachricht ein.</p></html>");
		fm_InhaltEdit.setLineWrap(true);
		fm_InhaltEdit.setWrapStyleWord(true);
		fm_InhaltEdit.setName("InhaltEdit");
		fm_scrollPane1.setViewportView(fm_InhaltEdit);
		fm_ContentPanel.add(fm_scrollPane1, cc.xy(2, 2));
		add(fm_ContentPanel, BorderLayout.CENTER);
		// ========== ButtonPanel ==========
		fm_ButtonPanel.setName("ButtonPanel");
		// Abbruch sits in column 4 and Senden in column 7. Column 5, the second copy from 2*(...),
		// stays empty, and columns 4, 5 and 7 split any extra width equally since each has weight
		// 0.1. ${ButtonPanelRand} is a layout variable that must be defined for this spec to
		// parse.
		fm_ButtonPanel.setLayout(new FormLayout("9dlu, left:[20dlu,default], 12dlu, 2*([30dlu,pref]:grow(0.1)), $lcgap, [30dlu,pref]:grow(0.1), 9dlu", "${ButtonPanelRand}, [12dlu,pref], 0dlu, ${ButtonPanelRand}"));
		// ---- HilfeButton ----
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
		fm_HilfeButton.setName("HilfeButton");
		fm_ButtonPanel.add(fm_HilfeButton, cc.xy(2, 2));
		// ---- AbbruchButton ----
		fm_AbbruchButton.setText("Abbruch");
		fm_AbbruchButton.setToolTipText("<html><span style=\"font-weight:bold;\">Beendet</span> den Dialog und<br />verwirft alle Änderungen.</html>");
		fm_AbbruchButton.setName("AbbruchButton");
		fm_ButtonPanel.add(fm_AbbruchButton, cc.xy(4, 2));
		// ---- SendenButton ----
		fm_SendenButton.setText("Senden");
		fm_SendenButton.setToolTipText("<html><span style=\"font-weight:bold;\">Sendet</span> die Nachricht<br />an den Empfänger.</html>");
		fm_SendenButton.setName("SendenButton");
		fm_ButtonPanel.add(fm_SendenButton, cc.xy(7, 2));
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// ======== ToolPanel ========
		fm_ToolPanel.setOpaque(false);
		fm_ToolPanel.setName("ToolPanel");
		// The 3dlu:grow spacer in column 4 is the only growing column, so it takes all extra width
		// and pushes the print button in column 5 to the right edge.
		fm_ToolPanel.setLayout(new FormLayout("default, $lcgap, [80dlu,default], 3dlu:grow, default", "default"));
		// ---- label_2 ----
		fm_label_2.setText("Empfänger:");
		// One point below the label's default size, e.g. 13pt becomes 12pt.
		fm_label_2.setFont(fm_label_2.getFont().deriveFont(fm_label_2.getFont().getSize() - 1f));
		fm_label_2.setName("label_2");
		fm_ToolPanel.add(fm_label_2, cc.xy(1, 1));
		// ---- BestimmtFuerCombo ----
		fm_BestimmtFuerCombo.setToolTipText("<html>Wählen Sie, an welchen Empfänger<br />die Nachricht gesendet werden soll.</html>");
		fm_BestimmtFuerCombo.setName("BestimmtFuerCombo");
		fm_ToolPanel.add(fm_BestimmtFuerCombo, cc.xy(3, 1));
		// ---- DruckenButton ----
		fm_DruckenButton.setText("Drucken");
		fm_DruckenButton.setToolTipText("<html><span style=\"font-weight:bold;\">Druckt</span> den Inhalt der Nachricht.</html>");
		fm_DruckenButton.setDefaultImage("/icons/toolbar/Drucken.png");
		fm_DruckenButton.setZenlatroStyleOnly(false);
		fm_DruckenButton.setBorderPainted(false);
		fm_DruckenButton.setScale(false);
		fm_DruckenButton.setPressedImage("/icons/toolbar/Drucken.png");
		fm_DruckenButton.setHooverImage("/icons/toolbar/DruckenHoover.png");
		fm_DruckenButton.setDisabledImage("/icons/toolbar/DruckenDisabled.png");
		fm_DruckenButton.setName("DruckenButton");
		fm_ToolPanel.add(fm_DruckenButton, cc.xy(5, 1));
	}
}
