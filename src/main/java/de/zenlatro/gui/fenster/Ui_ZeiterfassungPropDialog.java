/*
 * Builds the settings page for automatic time tracking. It shows a hint, a choice of collapsing
 * into a window or a footer bar, check boxes for collapsing on leaving and on start, a
 * collapse-after time field, a double-click option and a cancel and apply bar. The content uses a
 * JGoodies FormLayout grid inside a BorderLayout pane, with the button bar at the south. The class
 * is abstract, so only a subclass can be created. The constructor builds the widgets first, then
 * sets the title, the toolbar height and one shared background, and locks the parent window's
 * size.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public abstract class Ui_ZeiterfassungPropDialog extends SwingMyFramePage
{	
	JPanel fm_dialogPane;
	JPanel fm_contentPanel;
	JLabel fm_label1;
	JLabel fm_CollapseLabel2;
	JComboBox fm_VerkleinernAlsCombo;
	JCheckBox fm_FocusCollapseCheck;
	JCheckBox fm_RunCollapseCheck;
	JLabel fm_CollapseLabel1;
	JUpDownTextField fm_CollapseSpin;
	JLabel fm_label3;
	JCheckBox fm_DoubleklickCheck;
	JSeparator fm_separator1;
	JPanel fm_buttonBar;
	JButton fm_cancelButton;
	JButton fm_okButton;
	
		
	
	/**
	 * Every step after initComponents dereferences fields that initComponents creates, so it must
	 * stay the first call.
	 */
	public Ui_ZeiterfassungPropDialog()
	{
		initComponents();
		fm_okButton.putClientProperty("JButton.buttonType", "textured");
		fm_cancelButton.putClientProperty("JButton.buttonType", "textured");
		SetFrameTitel("Eigenschaften der Zeiterfassung");
		SetToolbarHeight(18);
		// One color is read from the property key and applied to the page, fm_dialogPane and
		// fm_contentPanel. fm_buttonBar is non-opaque, so it shows the same color.
		Color background_color = SwingBasic.GetPropertyColor("Dialog.background.dark.color");
		SetBackgroundColor(background_color);
		fm_dialogPane.setBackground(background_color);
		fm_contentPanel.setBackground(background_color);
		// GetParent() must already return a window during construction; a null result here would
		// throw NullPointerException.
		GetParent().setResizable(false);
	}
	
	private void initComponents()
	{
		fm_dialogPane = new JPanel();
		fm_contentPanel = new JPanel();
		fm_label1 = new JLabel();
		fm_CollapseLabel2 = new JLabel();
		fm_VerkleinernAlsCombo = new JComboBox<>();
		fm_FocusCollapseCheck = new JCheckBox();
		fm_RunCollapseCheck = new JCheckBox();
		fm_CollapseLabel1 = new JLabel();
		fm_CollapseSpin = new JUpDownTextField();
		fm_label3 = new JLabel();
		fm_DoubleklickCheck = new JCheckBox();
		fm_separator1 = new JSeparator();
		fm_buttonBar = new JPanel();
		fm_cancelButton = new JButton();
		fm_okButton = new JButton();
		// One CellConstraints object is reused for every cell: xy and xywh change and return that
		// same object. FormLayout stores a copy when a component is added, so later calls do not
		// move components already placed.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		//======== dialogPane ========
		{
			// An empty border of 9dlu top, 9dlu left, 6dlu bottom and 9dlu right.
			fm_dialogPane.setBorder(Borders.createEmptyBorder("9dlu, 9dlu, 6dlu, 9dlu"));
			fm_dialogPane.setName("dialogPane");
			fm_dialogPane.setLayout(new BorderLayout());

			//======== contentPanel ========
			{
				fm_contentPanel.setName("contentPanel");
				// Columns 1, 3 and 5 hold widgets (at least 70, 50 and 70 dlu), columns 2 and 4
				// are label-to-component gaps, and column 6 is a trailing default column. Odd rows
				// hold widgets and even rows are fixed dlu spacers. For example, row 9 is at least
				// 18dlu for the collapse-after field, and row 10 adds 16dlu before the second
				// hint.
				fm_contentPanel.setLayout(new FormLayout(
					"[70dlu,pref], $lcgap, [50dlu,default], $lcgap, [70dlu,default], default",
					"[18dlu,default], 8dlu, default, 12dlu, default, 4dlu, default, 1dlu, [18dlu,default], 16dlu, [18dlu,default], 6dlu, 18dlu, 4dlu, 12dlu, 4dlu"));

				//---- label1 ----
				fm_label1.setText("<html><p style=\"color:#606060;font-size:0.95em;\">Entscheiden Sie, ob und in welcher Zeit das Fenster f\u00fcr die automatische Zeiterfassung verkleinert werden soll.</p></html>");
				fm_label1.setName("label1");
				// xywh(1, 1, 5, 1) spans columns 1 to 5, so the HTML hint wraps across the full
				// content width.
				fm_contentPanel.add(fm_label1, cc.xywh(1, 1, 5, 1));

				//---- CollapseLabel2 ----
				fm_CollapseLabel2.setText("Verkleinern als:");
				fm_CollapseLabel2.setHorizontalAlignment(SwingConstants.LEFT);
				fm_CollapseLabel2.setName("CollapseLabel2");
				// A left inset of 23 pixels indents the label inside column 1; "Verkleinern nach"
				// gets the same inset in row 9.
				fm_contentPanel.add(fm_CollapseLabel2, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 23, 0, 0)));

				//---- VerkleinernAlsCombo ----
				fm_VerkleinernAlsCombo.setModel(new DefaultComboBoxModel<>(new String[] {
					"Fenster",
					"Fu\u00dfleiste"
				}));
				fm_VerkleinernAlsCombo.setName("VerkleinernAlsCombo");
				fm_contentPanel.add(fm_VerkleinernAlsCombo, cc.xy(3, 3));

				//---- FocusCollapseCheck ----
				fm_FocusCollapseCheck.setText("Fenster beim Verlassen automatisch verkleinern   ");
				fm_FocusCollapseCheck.setName("FocusCollapseCheck");
				fm_contentPanel.add(fm_FocusCollapseCheck, cc.xywh(1, 5, 5, 1));

				//---- RunCollapseCheck ----
				fm_RunCollapseCheck.setText("Fenster beim Starten automatisch verkleinern   ");
				fm_RunCollapseCheck.setName("RunCollapseCheck");
				fm_contentPanel.add(fm_RunCollapseCheck, cc.xywh(1, 7, 5, 1));

				//---- CollapseLabel1 ----
				fm_CollapseLabel1.setText("Verkleinern nach:");
				fm_CollapseLabel1.setHorizontalAlignment(SwingConstants.LEFT);
				fm_CollapseLabel1.setName("CollapseLabel1");
				fm_contentPanel.add(fm_CollapseLabel1, new CellConstraints(1, 9, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 23, 0, 0)));

				//---- CollapseSpin ----
				fm_CollapseSpin.setName("CollapseSpin");
				fm_contentPanel.add(fm_CollapseSpin, cc.xy(3, 9));

				//---- label3 ----
				fm_label3.setText("<html><p style=\"color:#606060;font-size:0.95em;\">Soll der Wechsel zwischen den Zeiteinheiten mit Doppeklick anstelle eines Einfachklicks erfolgen? </p></html>");
				fm_label3.setName("label3");
				fm_contentPanel.add(fm_label3, cc.xywh(1, 11, 5, 1));

				//---- DoubleklickCheck ----
				fm_DoubleklickCheck.setText("Zeitauswahl mit Doppeklick");
				fm_DoubleklickCheck.setName("DoubleklickCheck");
				fm_contentPanel.add(fm_DoubleklickCheck, cc.xywh(1, 13, 5, 1));

				//---- separator1 ----
				fm_separator1.setName("separator1");
				// The separator spans six columns, including the trailing default column, while
				// the widgets above span five.
				fm_contentPanel.add(fm_separator1, cc.xywh(1, 15, 6, 1));
			}
			fm_dialogPane.add(fm_contentPanel, BorderLayout.CENTER);

			//======== buttonBar ========
			{
				fm_buttonBar.setBorder(null);
				// Non-opaque, so the dialog pane's background color shows behind the buttons.
				fm_buttonBar.setOpaque(false);
				fm_buttonBar.setName("buttonBar");
				// The growing $glue column pushes Abbruch left and Übernehmen right, with 6dlu
				// margins outside each. $button gives both buttons the JGoodies standard button
				// width.
				fm_buttonBar.setLayout(new FormLayout(
					"6dlu, $button, $glue, $button, 6dlu",
					"top:pref"));

				//---- cancelButton ----
				fm_cancelButton.setText("Abbruch");
				fm_cancelButton.setName("cancelButton");
				fm_buttonBar.add(fm_cancelButton, cc.xy(2, 1));

				//---- okButton ----
				fm_okButton.setText("\u00dcbernehmen");
				fm_okButton.setName("okButton");
				fm_buttonBar.add(fm_okButton, cc.xy(4, 1));
			}
			fm_dialogPane.add(fm_buttonBar, BorderLayout.SOUTH);
		}
		add(fm_dialogPane, BorderLayout.CENTER);
	}
}
