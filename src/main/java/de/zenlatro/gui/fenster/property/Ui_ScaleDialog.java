/*
 * Builds a scale-selection page from Swing widgets, all created and placed by initComponents,
 * which runs from the constructor. The page uses MigLayout with five stacked rows: a title, a
 * small spacer, an HTML description, a separator and a row of two warning checkboxes. A separate
 * panel is also assembled with a 50 to 300 slider, a warning button and a factor label. This class
 * adds no listeners, and every widget is exposed through public fields for other code to drive.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * The suppressions cover serialization and generic warnings for the whole class, so new code
 * inside it will not show those warnings either.
 */
@SuppressWarnings({"serial","unchecked","rawtypes"})
public abstract class Ui_ScaleDialog extends SwingMyPage{

	public Ui_ScaleDialog(){
		
		initComponents();
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_Referenz = new JLabel();
		fm_SpaceLabel = new JLabel();
		fm_panel1 = new JPanel();
		fm_ReferenzHtml = new JLabel();
		fm_separator1 = new JSeparator();
		fm_panel2 = new JPanel();
		fm_WarnenZuGrossCheck = new JCheckBox();
		fm_WarnenZuKleinCheck = new JCheckBox();
		fm_ScalePanel = new JPanel();
		fm_ScaleSlider = new JSlider();
		fm_ScaleWarningButton = new ZenlatroSVGButton();
		fm_FaktorLabel = new JLabel();
		CellConstraints cc = new CellConstraints();
	
		//======== this ========
		setName("this");
		// "hidemode 3" makes invisible components take no space at all, so hiding a row's
		// component collapses its gap. There is one column at least 300apt wide with 12apt
		// margins. The five rows map to cells 0 0 through 0 4, and only row 2, the description,
		// grows, aligned to the top.
		setLayout(new MigLayout(
			"hidemode 3",
			// columns
			"12apt[300apt,grow,fill]12apt",
			// rows
			"12apt[]" +
			"0[shrink 0]" +
			"0[200apt,grow,top]" +
			"3apt[12apt,shrink 0]" +
			"3apt[shrink 0]" +
			"12apt"));
	
		//---- fm_Referenz ----
		fm_Referenz.setText("Die Plejaden");
		fm_Referenz.setName("Referenz");
		add(fm_Referenz, "cell 0 0");
	
		//---- fm_SpaceLabel ----
		fm_SpaceLabel.setText("\"\"");
		fm_SpaceLabel.setMaximumSize(new Dimension(12, 2));
		fm_SpaceLabel.setMinimumSize(new Dimension(12, 5));
		fm_SpaceLabel.setPreferredSize(new Dimension(12, 5));
		fm_SpaceLabel.setName("SpaceLabel");
		add(fm_SpaceLabel, "cell 0 1");
	
		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				"100dlu:grow",
				"top:default:grow"));
	
			//---- fm_ReferenzHtml ----
			fm_ReferenzHtml.setText("<html>" +
				" <p style=\"margin:0;color:#666666;font-size:0.95em;\">Die Plejaden (Bezeichnung im Messier-Katalog: M45) sind ein offener Sternhaufen im Sternbild Stier, der in den Wintermonaten mit blo\u00dfem Auge beobachtet werden kann.</p>" +
				" </html>");
			// Keeps the text anchored at the top of the label, which matches the growing
			// top-aligned row the panel sits in.
			fm_ReferenzHtml.setVerticalTextPosition(SwingConstants.TOP);
			fm_ReferenzHtml.setName("ReferenzHtml");
			fm_panel1.add(fm_ReferenzHtml, cc.xy(1, 1));
		}
		add(fm_panel1, "cell 0 2");
	
		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, "cell 0 3");
	
		//======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			// Three columns: the first and third are fixed to their content, and the middle one
			// grows empty. That pushes the "too small" checkbox in cell 2 0 to the right edge
			// while the "too large" checkbox stays at the left.
			fm_panel2.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"0[shrink 0,fill]12apt[grow,fill]0[shrink 0,fill]0",
				// rows
				"0[shrink 0]0"));
	
			//---- fm_WarnenZuGrossCheck ----
			fm_WarnenZuGrossCheck.setText("Warnen, wenn zu gro\u00df");
			fm_WarnenZuGrossCheck.setName("WarnenZuGrossCheck");
			fm_panel2.add(fm_WarnenZuGrossCheck, "cell 0 0");
	
			//---- fm_WarnenZuKleinCheck ----
			fm_WarnenZuKleinCheck.setText("Warnen, wenn zu klein");
			fm_WarnenZuKleinCheck.setName("WarnenZuKleinCheck");
			fm_panel2.add(fm_WarnenZuKleinCheck, "cell 2 0");
		}
		add(fm_panel2, "cell 0 4");
	
		//======== fm_ScalePanel ========
		{
			fm_ScalePanel.setOpaque(false);
			fm_ScalePanel.setName("ScalePanel");
			fm_ScalePanel.setLayout(new MigLayout(
				"hidemode 3",
				// columns
				"0[300apt,grow,fill]0",
				// rows
				"0[shrink 0]" +
				"0[shrink 0]0"));
	
			//---- fm_ScaleSlider ----
			fm_ScaleSlider.setMaximum(300);
			fm_ScaleSlider.setValue(100);
			fm_ScaleSlider.setMinimum(50);
			fm_ScaleSlider.setMajorTickSpacing(50);
			fm_ScaleSlider.setMinorTickSpacing(10);
			// With snapping on minor ticks of 10, the slider can only stop on 50, 60, up to 300,
			// which gives 26 positions.
			fm_ScaleSlider.setSnapToTicks(true);
			fm_ScaleSlider.setPaintTicks(true);
			// Painted labels come from the major spacing counted from the minimum, giving six
			// labels: 50, 100, 150, 200, 250 and 300.
			fm_ScaleSlider.setPaintLabels(true);
			fm_ScaleSlider.setOpaque(false);
			fm_ScaleSlider.setName("ScaleSlider");
			fm_ScalePanel.add(fm_ScaleSlider, "cell 0 0");
	
			//---- fm_ScaleWarningButton ----
			fm_ScaleWarningButton.setText("!!!");
			fm_ScaleWarningButton.setForeground(Color.red);
			// OR-ing in BOLD keeps any italic already in the font's style while making the text
			// bold.
			fm_ScaleWarningButton.setFont(fm_ScaleWarningButton.getFont().deriveFont(fm_ScaleWarningButton.getFont().getStyle() | Font.BOLD));
			fm_ScaleWarningButton.setNoText(true);
			fm_ScaleWarningButton.setIconHeight(22);
			fm_ScaleWarningButton.setIconWidth(22);
			fm_ScaleWarningButton.setWidthFactor(1.0F);
			fm_ScaleWarningButton.setEnabledUri("WarningDringendMessage.svg");
			fm_ScaleWarningButton.setHooverUri("WarningDringendMessageHover.svg");
			fm_ScaleWarningButton.setPressedUri("WarningDringendMessage.svg");
			fm_ScaleWarningButton.setName("ScaleWarningButton");
			// Shares cell 0 1 with the factor label. The button is held to the left with no
			// growth, and the label is right-aligned, so the two sit at opposite ends of one row
			// under the slider.
			fm_ScalePanel.add(fm_ScaleWarningButton, "pad 0,cell 0 1,alignx left,growx 0,gapx 0");
	
			//---- fm_FaktorLabel ----
			fm_FaktorLabel.setText("Ausw\u00e4hlter Faktor ist: %s %%");
			fm_FaktorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			fm_FaktorLabel.setForeground(Color.gray);
			fm_FaktorLabel.setName("FaktorLabel");
			fm_ScalePanel.add(fm_FaktorLabel, "cell 0 1");
		}
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// The fields are public, so any class can read or change these widgets directly, not only
	// subclasses.
	public JLabel fm_Referenz;
	public JLabel fm_SpaceLabel;
	public JPanel fm_panel1;
	public JLabel fm_ReferenzHtml;
	public JSeparator fm_separator1;
	public JPanel fm_panel2;
	public JCheckBox fm_WarnenZuGrossCheck;
	public JCheckBox fm_WarnenZuKleinCheck;
	public JPanel fm_ScalePanel;
	public JSlider fm_ScaleSlider;
	public ZenlatroSVGButton fm_ScaleWarningButton;
	public JLabel fm_FaktorLabel;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
