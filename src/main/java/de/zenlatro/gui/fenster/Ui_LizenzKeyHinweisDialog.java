/*
 * Builds a notice about the trial mode. It has an HTML text pane in a borderless scroll pane, a
 * progress bar below it whose tooltip speaks of the remaining trial days, and a row of three
 * buttons: Zurück, Abbruch and Lizenz verwalten. The constructor first builds the widgets in
 * initComponents and then styles the buttons, makes Abbruch the default button and sets the pane
 * font; these later steps rely on the fields already being assigned. The class is abstract with
 * package-private fields, leaving progress values and button actions to a subclass in the same
 * package.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.helper.SwingFontHelper;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public abstract class Ui_LizenzKeyHinweisDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JEditorPane fm_htmlView;
	JProgressBar fm_ZeitProgressBar;
	JPanel fm_ButtonPanel;
	JButton fm_CancelLeftButton;
	JButton fm_CancelMiddleButton;
	JButton fm_OkButton;

	public Ui_LizenzKeyHinweisDialog() {
		initComponents();

		// The textured button type is a client property read by the macOS Aqua look and feel;
		// other look and feels ignore it.
		fm_OkButton.putClientProperty("JButton.buttonType","textured");
		fm_CancelLeftButton.putClientProperty("JButton.buttonType","textured");
		fm_CancelLeftButton.setDefaultCapable(true);
		fm_CancelMiddleButton.putClientProperty("JButton.buttonType","textured");
		fm_CancelMiddleButton.setDefaultCapable(true);
		
		// With Abbruch as the root pane's default button, pressing Enter cancels rather than
		// triggering the license action.
		getRootPane().setDefaultButton(fm_CancelMiddleButton);
		// The pane font is set here, after initComponents, but the HTML body still sets its own
		// font family and size in CSS.
		fm_htmlView.setFont(SwingFontHelper.GetLabelFont());
	}

	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_htmlView = new JEditorPane();
		fm_ZeitProgressBar = new JProgressBar();
		fm_ButtonPanel = new JPanel();
		fm_CancelLeftButton = new JButton();
		fm_CancelMiddleButton = new JButton();
		fm_OkButton = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setPreferredSize(new Dimension(620, 350));
			fm_ContentPanel.setName("ContentPanel");
			// Content sits in columns 2 to 4 between 6dlu margins. Row 2 grows to give the text
			// all spare height, row 4 holds the progress bar, and rows 3 and 5 are 3dlu gaps. The
			// weight 0.19999999999999998 is 0.2 written out in floating point.
			fm_ContentPanel.setLayout(new FormLayout(
				"[6dlu,default], [50dlu,pref], 18dlu, [50dlu,pref]:grow(0.19999999999999998), [6dlu,default]",
				"fill:[6dlu,default], fill:default:grow, fill:3dlu, fill:default, fill:3dlu"));

			//======== scrollPane1 ========
			{
				// Only vertical scrolling is offered for the message text.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setViewportBorder(null);
				fm_scrollPane1.setBorder(null);
				fm_scrollPane1.setName("scrollPane1");

				//---- htmlView ----
				fm_htmlView.setEditable(false);
				fm_htmlView.setBackground(new Color(15658734));
				fm_htmlView.setBorder(null);
				fm_htmlView.setContentType("text/html");
				// The message contains the bracketed tokens [ABLAUF], [TAGE] and
				// [SERVICE_HOTLINE]; as set here they appear literally unless the text is replaced
				// later.
				fm_htmlView.setText("<html>\n<body style= \"font-size:1.05em;font-family:SansSerif;\">\n<p align=\"center\" style=\"margin:6px;margin-bottom:12px;\"><span style=\"font-size:1.2em;font-weight:bold;color:#205090;\">Probemodus von Zenlatro</span></p>\n<p style=\"margin-top:6px;margin-bottom:6px;\">Sie arbeiten mit Zenlatro derzeit im Testbetrieb, der am <span style=\"color:#104080;font-weight:bold\">[ABLAUF]</span> enden wird. \nSie k\u00f6nnen Zenlatro noch <span style=\"color:#104080;font-weight:bold\">[TAGE] Tage</span> ausprobieren oder jetzt einen Mietvertrag abschlie\u00dfen und mit der Vollversion von Zenlatro arbeiten.</p> \n<p  style=\"margin-top:3px;margin-bottom:9px;\">Wenn Ihnen Zenlatro gefallen hat und Sie es mieten m\u00f6chten, klicken Sie bitte auf die Schaltfl\u00e4che <span style=\"color:#104080;font-weight:bold\">Freischalten</span>. Zenlatro wird Sie dann beim Bestellvorgang begleiten. </p>\n<p  style=\"margin-top:3px;margin-bottom:6px;\">Wenn Sie Zenlatro bereits gekauft haben, klicken Sie bitte ebenfalls auf die Schaltfl\u00e4che <span style=\"color:#104080;font-weight:bold\">Freischalten</span> und geben Sie Ihre Kundennummer ein. </p>\n<p style= \"color:#204040;font-size:1.0em;font-style:italic;margin-bottom:9px;\">F\u00fcr R\u00fcckfragen stehen wir Ihnen unter der Rufnummer '<span style= \"font-family:monospace; \">[SERVICE_HOTLINE]</span>' jederzeit gerne zur Verf\u00fcgung.</p>\n</body>\n</html>\n");
				fm_htmlView.setName("htmlView");
				fm_scrollPane1.setViewportView(fm_htmlView);
			}
			fm_ContentPanel.add(fm_scrollPane1, cc.xywh(2, 2, 3, 1));

			//---- ZeitProgressBar ----
			fm_ZeitProgressBar.setToolTipText("<html>Zeigt die restlichen Tage bis<br />zum Ablauf der Probezeit.</html>");
			fm_ZeitProgressBar.setName("ZeitProgressBar");
			fm_ContentPanel.add(fm_ZeitProgressBar, cc.xywh(2, 4, 3, 1));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The buttons sit in columns 2, 4 and 6, with growing gaps in columns 3 and 5 that
			// spread them across the width. Column 8 adds a trailing space weighted 0.3, which
			// 0.30000000000000004 is in floating point.
			fm_ButtonPanel.setLayout(new FormLayout(
				"12dlu, center:[60dlu,pref], default:grow, 60dlu, default:grow, center:[60dlu,default], 12dlu, [3dlu,default]:grow(0.30000000000000004)",
				"fill:6dlu, fill:[12dlu,default], 0dlu, fill:6dlu"));

			//---- CancelLeftButton ----
			fm_CancelLeftButton.setText("Zur\u00fcck");
			fm_CancelLeftButton.setIcon(null);
			fm_CancelLeftButton.setName("CancelLeftButton");
			fm_ButtonPanel.add(fm_CancelLeftButton, cc.xy(2, 2));

			//---- CancelMiddleButton ----
			fm_CancelMiddleButton.setText("Abbruch");
			fm_CancelMiddleButton.setIcon(null);
			fm_CancelMiddleButton.setName("CancelMiddleButton");
			fm_ButtonPanel.add(fm_CancelMiddleButton, cc.xy(4, 2));

			//---- OkButton ----
			fm_OkButton.setIcon(null);
			fm_OkButton.setText("Lizenz verwalten");
			// Taking this button out of the focus cycle keeps keyboard focus, and with it Enter,
			// away from the license action.
			fm_OkButton.setFocusable(false);
			fm_OkButton.setName("OkButton");
			fm_ButtonPanel.add(fm_OkButton, cc.xy(6, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
