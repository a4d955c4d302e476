/*
 * Builds a font settings page with a typeface combo box, a size combo box and a row of help,
 * cancel and apply buttons, laid out on a JGoodies FormLayout grid. The constructor first calls
 * initComponents, which creates and places every widget. Only after that does it tag the cancel
 * and apply buttons with a look-and-feel client property. The combo boxes are left empty and no
 * listeners are added, so filling and handling them falls to a subclass through the protected
 * fields.
 */
package de.zenlatro.gui.fenster.property;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * Abstract, so it is only used through a subclass that supplies the behaviour.
 */
public abstract class Ui_SchriftartDialog extends SwingMyFramePage {


	public Ui_SchriftartDialog(){
		
		initComponents();

		// This must come after initComponents, because the button fields are null until it runs.
		// "JButton.buttonType" is a client property read by the macOS Aqua look and feel, and
		// other look and feels ignore it.
		fm_AbbruchButton.putClientProperty("JButton.buttonType",
				"textured");
		fm_OkButton.putClientProperty("JButton.buttonType",
				"textured");
	}



	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_separator1 = new JSeparator();
		fm_label2 = new JLabel();
		fm_SchrftartCombo = new JComboBox<>();
		fm_label3 = new JLabel();
		fm_SchriftgroesseCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_panel2 = new JPanel();
		fm_HelpButton = new JButton();
		fm_AbbruchButton = new JButton();
		fm_OkButton = new JButton();
		CellConstraints cc = new CellConstraints();
	
		//======== this ========
		setBorder(new EmptyBorder(9, 12, 9, 12));
		setName("this");
		// Four columns: labels, a 6dlu gap, a field of at least 70dlu and a growing filler. The
		// combos span columns 3 and 4 for the typeface but only column 3 for the size. Extra
		// height is shared among rows 2, 4, 6 and 7 by weights 0.3, 0.2, 0.3 and 0.5, so 130 spare
		// pixels split into 30, 20, 30 and 50.
		setLayout(new FormLayout(
			"default, 6dlu, [70dlu,default], [50dlu,default]:grow",
			"default, 18dlu:grow(0.30000000000000004), default, 9dlu:grow(0.19999999999999998), default, 18dlu:grow(0.30000000000000004), bottom:default:grow(0.5)"));
	
		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1");
			fm_panel1.setLayout(new FormLayout(
				"180dlu:grow",
				"fill:[40dlu,default]"));
	
			//---- fm_label1 ----
			fm_label1.setText("<html><p style=\"color:#505050;font-size:0.95em;\">Der Zeichensatz und die Schriftartgr\u00f6\u00dfe gelten f\u00fcr alle Briefk\u00f6pfe und Layouts vom Typ *.odt und *.docx.</p></html>");
			fm_label1.setName("label1");
			fm_panel1.add(fm_label1, cc.xy(1, 1));
		}
		add(fm_panel1, cc.xywh(1, 1, 4, 1));
	
		//---- fm_separator1 ----
		fm_separator1.setName("separator1");
		add(fm_separator1, cc.xywh(1, 2, 4, 1));
	
		//---- fm_label2 ----
		fm_label2.setText("Schriftart:");
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(1, 3));
	
		//---- fm_SchrftartCombo ----
		fm_SchrftartCombo.setName("SchrftartCombo");
		add(fm_SchrftartCombo, cc.xywh(3, 3, 2, 1));
	
		//---- fm_label3 ----
		fm_label3.setText("Schriftgr\u00f6\u00dfe:");
		fm_label3.setName("label3");
		add(fm_label3, cc.xy(1, 5));
	
		//---- fm_SchriftgroesseCombo ----
		fm_SchriftgroesseCombo.setName("SchriftgroesseCombo");
		add(fm_SchriftgroesseCombo, cc.xy(3, 5));
	
		//---- fm_separator2 ----
		fm_separator2.setName("separator2");
		add(fm_separator2, cc.xywh(1, 6, 4, 1));
	
		//======== fm_panel2 ========
		{
			fm_panel2.setName("panel2");
			// Expanded, the columns are: 1 the help button, 2 a gap, 3 empty, 4 a gap, 5 cancel, 6
			// a gap, 7 a growing filler, 8 a gap and 9 apply. The filler pushes apply to the right
			// edge while help and cancel stay on the left.
			fm_panel2.setLayout(new FormLayout(
				"left:24dlu, 2*($lcgap, default), $lcgap, default:grow, $lcgap, default",
				"6dlu, default, 6dlu"));
	
			//---- fm_HelpButton ----
			fm_HelpButton.setText("?");
			fm_HelpButton.setName("HelpButton");
			fm_panel2.add(fm_HelpButton, cc.xy(1, 2));
	
			//---- fm_AbbruchButton ----
			fm_AbbruchButton.setText("Abbruch");
			fm_AbbruchButton.setName("AbbruchButton");
			fm_panel2.add(fm_AbbruchButton, cc.xy(5, 2));
	
			//---- fm_OkButton ----
			fm_OkButton.setText("\u00dcbernehmen");
			fm_OkButton.setName("OkButton");
			fm_panel2.add(fm_OkButton, cc.xy(9, 2));
		}
		add(fm_panel2, cc.xywh(1, 7, 4, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	/**
	 * JComboBox is declared raw here even though the instances were created with the diamond
	 * operator, so item types are not checked at compile time.
	 */
	protected JPanel fm_panel1;
	protected JLabel fm_label1;
	protected JSeparator fm_separator1;
	protected JLabel fm_label2;
	protected JComboBox fm_SchrftartCombo;
	protected JLabel fm_label3;
	protected JComboBox fm_SchriftgroesseCombo;
	protected JSeparator fm_separator2;
	protected JPanel fm_panel2;
	protected JButton fm_HelpButton;
	protected JButton fm_AbbruchButton;
	protected JButton fm_OkButton;
	// JFormDesigner - End of variables declaration //GEN-END:variables

  
}
