/*
 * Builds an abstract frame page with a single-selection table above a button bar holding
 * "Abbrechen" on the left and "Zuordnen" on the right. It also builds a separate text panel with
 * an explanatory message and a "Vorschau" check box. initComponents, called once from the
 * constructor, creates all components. The outer grid, the button bar and the text panel each use
 * their own MigLayout, and the message sits in a nested FormLayout.
 */
package de.zenlatro.gui.fenster.pages;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_BelegBuchungkreisZuordnenPage extends SwingMyFramePage {
	JScrollPane fm_scrollPane1;
	JTable fm_TableView;
	JPanel fm_panel1;
	JButton fm_CancelButton;
	JButton fm_OkButton;
	JPanel fm_DeclarationLabel;
	JPanel fm_panel3;
	JLabel fm_label1;
	JCheckBox fm_VorschauCheck;

	public Ui_BelegBuchungkreisZuordnenPage() {
		initComponents();
	}
	
	private void initComponents() {
		fm_scrollPane1 = new JScrollPane();
		fm_TableView = new JTable();
		fm_panel1 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		fm_DeclarationLabel = new JPanel();
		fm_panel3 = new JPanel();
		fm_label1 = new JLabel();
		fm_VorschauCheck = new JCheckBox();

		// Needed only for the FormLayout cell of the message label inside panel3.
		final CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(null);
		setName("this");
		// "gap 0 0" removes MigLayout's default gaps, so only the explicit 12apt and 6apt spacings
		// apply. The table row asks for 600x400apt and takes all extra room, while the button row
		// keeps its height.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"12apt[600apt,grow,fill]12apt",
			// rows
			"12apt[400apt,grow,fill]6apt[shrink 0,fill]12apt"));

		//======== scrollPane1 ========
		{
			fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_scrollPane1.setBorder(new LineBorder(Color.lightGray, 1, true));
			fm_scrollPane1.setName("scrollPane1");

			//---- TableView ----
			fm_TableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// An empty DefaultTableModel has no columns and no rows, so the table shows nothing
			// until a model with data is set.
			fm_TableView.setModel(new DefaultTableModel());
			fm_TableView.setName("TableView");
			fm_scrollPane1.setViewportView(fm_TableView);
		}
		add(fm_scrollPane1, "cell 0 0");

		//======== panel1 ========
		{
			fm_panel1.setOpaque(false);
			fm_panel1.setName("panel1");
			// The empty column 1 grows and pushes column 2 against the right edge. Cancel
			// therefore stays at the far left and the assign button at the far right, whatever the
			// width.
			fm_panel1.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[shrink 0,fill]12apt[grow,fill]12apt[shrink 0,fill]",
				// rows
				"[center]"));

			//---- CancelButton ----
			fm_CancelButton.setText("Abbrechen");
			fm_CancelButton.setIcon(null);
			fm_CancelButton.setToolTipText("<html>F\u00fcgt einen neuen<br />Staffeleintrag hinzu.<br />Der Staffeleintrag<br />wird automatisch<br />richtig einsortiert.</html>");
			fm_CancelButton.setName("CancelButton");
			fm_panel1.add(fm_CancelButton, "cell 0 0");

			//---- OkButton ----
			fm_OkButton.setText("Zuordnen");
			fm_OkButton.setIcon(null);
			fm_OkButton.setToolTipText("<html>L\u00f6scht den ausgew\u00e4hlten<br />Staffeleintrag, ohne die<br />Reihenfolge der Staffeln<br />zu ver\u00e4ndern.</html>");
			fm_OkButton.setName("OkButton");
			fm_panel1.add(fm_OkButton, "cell 2 0");
		}
		add(fm_panel1, "cell 0 1");

		//======== DeclarationLabel ========
		{
			fm_DeclarationLabel.setOpaque(false);
			fm_DeclarationLabel.setName("DeclarationLabel");
			// The text column starts at 300apt and takes extra width. The check box column never
			// shrinks, and a 3apt pad follows it. The single row is at least 50apt tall so the
			// wrapped message has room.
			fm_DeclarationLabel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[300apt,grow,fill]6apt[shrink 0,fill]3apt",
				// rows
				"0[50apt,grow,fill]0"));

			//======== panel3 ========
			{
				fm_panel3.setOpaque(false);
				fm_panel3.setName("panel3");
				// "200dlu:grow" gives the message at least 200dlu of width, growing with the
				// panel. The filled row lets an HTML label wrap at that width rather than run on
				// one line.
				fm_panel3.setLayout(new FormLayout(
					"200dlu:grow",
					"fill:default:grow"));

				//---- label1 ----
				fm_label1.setText("<html><p style=\"margin:0;color:#404040;\">Es gibt Belege, die noch keinem Buchungskreis zugeordnet sind. Bitte ordnen Sie diese Belege einem der vorhandenen Buchungskreise zu.</p></html>");
				fm_label1.setName("label1");
				fm_panel3.add(fm_label1, cc.xy(1, 1));
			}
			fm_DeclarationLabel.add(fm_panel3, "cell 0 0");

			//---- VorschauCheck ----
			fm_VorschauCheck.setText("Vorschau");
			fm_VorschauCheck.setName("VorschauCheck");
			fm_DeclarationLabel.add(fm_VorschauCheck, "cell 1 0");
		}
	}
}
