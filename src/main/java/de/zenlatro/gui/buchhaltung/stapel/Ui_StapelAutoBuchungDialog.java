/*
 * Builds the Swing screen for automatic batch bookings: a button bar at the bottom, two tables
 * stacked in a vertical split in the centre, and a header panel at the top with account,
 * statement, date, balance and document fields. The class only creates and lays out components and
 * attaches no listeners. Its fields are protected so that a subclass can fill the gray "text"
 * value labels and tables and wire the buttons. The constructor must run initComponents before it
 * touches any field, because every field is null until then.
 */
package de.zenlatro.gui.buchhaltung.stapel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.control.MyAbstractTableModel;
import de.zenlatro.swing.helper.SwingBasic;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is used only through a subclass that supplies the behaviour behind the controls
 * built here.
 */
public abstract class Ui_StapelAutoBuchungDialog extends SwingMyFramePage
{

protected JPanel fm_ButtonPanel;
protected JButton fm_AbbruchButton;
protected JButton fm_ZwischenspeichernButton;
protected JButton fm_ZuruecksetzenButton;
protected JButton fm_AkteBuchenButton;
protected JButton fm_VorschlagButton;
protected JButton fm_StabelOkButton;
protected JPanel fm_panel1;
protected JSplitPane fm_BuchungSplit;
protected JScrollPane fm_BuchungScrolbar;
protected JTable fm_BuchungTable;
protected JScrollPane fm_SplitBuchungScrollbar;
protected JTable fm_SplitBuchungTable;
protected JPanel fm_TitelPanel;
protected JLabel fm_label12;
protected JPopTextField fm_KontoControl;
protected JLabel fm_label4;
protected JLabel fm_InstitutLabel;
protected JLabel fm_label6;
protected JLabel fm_VonDatumLabel;
protected JLabel fm_label14;
protected JLabel fm_AnfangsaldoLabel;
protected JLabel fm_label1;
protected JTextField fm_AuszugEdit;
protected JLabel fm_DateinameLabelText;
protected JLabel fm_DateinameLabel;
protected JLabel fm_label5;
protected JLabel fm_BankkontoLabel;
protected JLabel fm_label7;
protected JLabel fm_BisDatumLabel;
protected JLabel fm_label15;
protected JLabel fm_EndsaldoLabel;
protected JLabel fm_label2;
protected JTextField fm_BelegEdit;
protected ZenlatroSVGButton fm_BelegSuchButton;
protected JLabel fm_BelegLabel;
protected JPanel fm_panel2;
protected JLabel fm_BelegTextLabel;
protected JCheckBox fm_GegenkontoCheck;
protected JCheckBox fm_BelegAutoNummer;
protected JPanel fm_panel3;

	/**
	 * Passes frame parameters built by the chained NO_PARENT_AND_TOOLBAR().SetNoParent() call to
	 * the base page, then builds the components, then adjusts two of them.
	 */
	public Ui_StapelAutoBuchungDialog()
	{
		super(SwingMyFramePage.FrameParam.NO_PARENT_AND_TOOLBAR().SetNoParent());

		initComponents();

		// Runs after initComponents because fm_StabelOkButton is null before that; the client
		// property gives the batch-accept button the default-button look.
		fm_StabelOkButton.putClientProperty(
			SwingBasic.UI_BUTTON_DEFAULT_LOOK, Boolean.TRUE);
		
		// Also needs the split-booking table created first; it is handed to the table-model helper
		// only after initComponents has built it.
		MyAbstractTableModel.SetNotDefaultButton(fm_SplitBuchungTable);
	}

	/**
	 * Creates every component first and then configures and places each one in nested blocks.
	 * Positions in the BorderLayout come from the constraint, not from the order of the add calls.
	 */
	private void initComponents()
	{
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_ZwischenspeichernButton = new JButton();
		fm_ZuruecksetzenButton = new JButton();
		fm_AkteBuchenButton = new JButton();
		fm_VorschlagButton = new JButton();
		fm_StabelOkButton = new JButton();
		fm_panel1 = new JPanel();
		fm_BuchungSplit = new JSplitPane();
		fm_BuchungScrolbar = new JScrollPane();
		fm_BuchungTable = new JTable();
		fm_SplitBuchungScrollbar = new JScrollPane();
		fm_SplitBuchungTable = new JTable();
		fm_TitelPanel = new JPanel();
		fm_label12 = new JLabel();
		fm_KontoControl = new JPopTextField();
		fm_label4 = new JLabel();
		fm_InstitutLabel = new JLabel();
		fm_label6 = new JLabel();
		fm_VonDatumLabel = new JLabel();
		fm_label14 = new JLabel();
		fm_AnfangsaldoLabel = new JLabel();
		fm_label1 = new JLabel();
		fm_AuszugEdit = new JTextField();
		fm_DateinameLabelText = new JLabel();
		fm_DateinameLabel = new JLabel();
		fm_label5 = new JLabel();
		fm_BankkontoLabel = new JLabel();
		fm_label7 = new JLabel();
		fm_BisDatumLabel = new JLabel();
		fm_label15 = new JLabel();
		fm_EndsaldoLabel = new JLabel();
		fm_label2 = new JLabel();
		fm_BelegEdit = new JTextField();
		fm_BelegSuchButton = new ZenlatroSVGButton();
		fm_BelegLabel = new JLabel();
		fm_panel2 = new JPanel();
		fm_BelegTextLabel = new JLabel();
		fm_GegenkontoCheck = new JCheckBox();
		fm_BelegAutoNummer = new JCheckBox();
		fm_panel3 = new JPanel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// Eight columns with 12apt gaps at the outer edges; columns 2 and 6 hold no button and
			// act as growing spacers. Their grow weights are 100 (plain "grow") and 30, so 130 px
			// of extra width gives column 2 100 px and column 6 30 px, which pushes the buttons
			// into three groups.
			fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", //NON-NLS
				"12apt[shrink 0,fill]12apt[shrink 0,fill]0[33apt,grow,fill]0[shrink 0,fill]12apt[shrink 0,fill]12apt[shrink 0,fill]0[22apt,grow 30,fill]0[shrink 0,fill]12apt", //NON-NLS
				"6apt[shrink 0,center]12apt")); //NON-NLS

			//---- fm_AbbruchButton ----
			fm_AbbruchButton.setText("Verwerfen"); //NON-NLS
			fm_AbbruchButton.setName("AbbruchButton"); //NON-NLS
			fm_ButtonPanel.add(fm_AbbruchButton, "cell 0 0"); //NON-NLS

			//---- fm_ZwischenspeichernButton ----
			fm_ZwischenspeichernButton.setText("Speichern und Schlie"
            + (char) 223 + "en"); //NON-NLS
			fm_ZwischenspeichernButton.setName("ZwischenspeichernButton"); //NON-NLS
			// The text set just above inserts a letter by char cast instead of a literal, so the
			// label does not depend on the source file encoding; the next two buttons and the
			// batch button do the same.
			fm_ButtonPanel.add(fm_ZwischenspeichernButton, "cell 1 0"); //NON-NLS

			//---- fm_ZuruecksetzenButton ----
			fm_ZuruecksetzenButton.setText("Buchung zur" + (char) 252
            + "cksetzen"); //NON-NLS
			fm_ZuruecksetzenButton.setName("ZuruecksetzenButton"); //NON-NLS
			// Column 2 is skipped here, so the spacer separates the first two buttons from the
			// next three.
			fm_ButtonPanel.add(fm_ZuruecksetzenButton, "cell 3 0"); //NON-NLS

			//---- fm_AkteBuchenButton ----
			fm_AkteBuchenButton.setText("Akte buchen"); //NON-NLS
			fm_AkteBuchenButton.setName("AkteBuchenButton"); //NON-NLS
			fm_ButtonPanel.add(fm_AkteBuchenButton, "cell 4 0"); //NON-NLS

			//---- fm_VorschlagButton ----
			fm_VorschlagButton.setText("Vorschlag"); //NON-NLS
			fm_VorschlagButton.setName("VorschlagButton"); //NON-NLS
			fm_ButtonPanel.add(fm_VorschlagButton, "cell 5 0"); //NON-NLS

			//---- fm_StabelOkButton ----
			fm_StabelOkButton.setText("Stapel " + (char) 252
            + "bernehmen"); //NON-NLS
			fm_StabelOkButton.setName("StabelOkButton"); //NON-NLS
			// Column 6, the smaller spacer, is skipped, so this button sits alone at the right
			// edge.
			fm_ButtonPanel.add(fm_StabelOkButton, "cell 7 0"); //NON-NLS
		}
		// The bar sits at the bottom; the split with the tables fills the centre and the header
		// sits at the top.
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//======== fm_panel1 ========
		{
			fm_panel1.setName("panel1"); //NON-NLS
			// A single column inset by 12apt on each side, with one growing row, so the split pane
			// takes all the space the panel gets.
			fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", //NON-NLS
				"12apt[grow,shrink 0,fill]12apt", //NON-NLS
				"[grow,fill]")); //NON-NLS

			//======== fm_BuchungSplit ========
			{
				// Puts the booking table above the split-booking table.
				fm_BuchungSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
				// A weight of 0.5 splits any change in height equally; if the window grows by 200
				// px, each table gets 100 px more.
				fm_BuchungSplit.setResizeWeight(0.5);
				fm_BuchungSplit.setName("BuchungSplit"); //NON-NLS

				//======== fm_BuchungScrolbar ========
				{
					// With no horizontal scroll bar, the table columns must fit the visible width.
					fm_BuchungScrolbar.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					// Clearing the preferred size lets the scroll pane compute it from its
					// viewport, where the table below asks for 500 by 100.
					fm_BuchungScrolbar.setPreferredSize(null);
					fm_BuchungScrolbar.setName("BuchungScrolbar"); //NON-NLS

					//---- fm_BuchungTable ----
					fm_BuchungTable.setPreferredScrollableViewportSize(new Dimension(500, 100));
					fm_BuchungTable.setMaximumSize(null);
					fm_BuchungTable.setName("BuchungTable"); //NON-NLS
					fm_BuchungScrolbar.setViewportView(fm_BuchungTable);
				}
				// The booking table goes in the top half.
				fm_BuchungSplit.setTopComponent(fm_BuchungScrolbar);

				//======== fm_SplitBuchungScrollbar ========
				{
					fm_SplitBuchungScrollbar.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					fm_SplitBuchungScrollbar.setPreferredSize(null);
					fm_SplitBuchungScrollbar.setName("SplitBuchungScrollbar"); //NON-NLS

					//---- fm_SplitBuchungTable ----
					fm_SplitBuchungTable.setPreferredScrollableViewportSize(new Dimension(500, 100));
					fm_SplitBuchungTable.setMaximumSize(null);
					fm_SplitBuchungTable.setName("SplitBuchungTable"); //NON-NLS
					fm_SplitBuchungScrollbar.setViewportView(fm_SplitBuchungTable);
				}
				// The split-booking table goes in the bottom half, with the same scrolling and
				// sizing rules as the top.
				fm_BuchungSplit.setBottomComponent(fm_SplitBuchungScrollbar);
			}
			fm_panel1.add(fm_BuchungSplit, "cell 0 0"); //NON-NLS
		}
		add(fm_panel1, BorderLayout.CENTER);

		//======== fm_TitelPanel ========
		{
			fm_TitelPanel.setName("TitelPanel"); //NON-NLS
			// Thirteen columns (0 to 12) in three rows. Label and value pairs take columns 1/2,
			// 4/5, 6/7, 8/9 and 11/12. Extra width goes to columns 3 (weight 100, capped at
			// 36apt), 5 and 7 (weight 20 each) and 10 (weight 100). Column 10 is an empty spacer
			// before the statement and document number fields. Column 0 is fixed at 16apt for the
			// arrow button in row 2.
			fm_TitelPanel.setLayout(new MigLayout("insets 0,hidemode 3", //NON-NLS
				"0[16apt:16apt,shrink 0,fill]1apt[60apt,shrink 0,fill]6apt[115:n,fill]0[::36apt,grow,fill]0[shrink 0,fill]3apt[grow 20,shrink 0,fill]12apt[shrink 0,fill]3apt[grow 20,shrink 0,fill]12apt[shrink 0,fill]3apt[shrink 0,fill]0[12apt:12apt,grow,fill]0[fill]12apt[100apt,shrink 0,fill]12apt", //NON-NLS
				"6apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0]6apt")); //NON-NLS

			//---- fm_label12 ----
			fm_label12.setText("Konto:"); //NON-NLS
			fm_label12.setName("label12"); //NON-NLS
			// Row 0 holds the account selector and institute, start date, opening balance and
			// statement number; row 1 holds the file, bank account, end date, closing balance and
			// document number in the same columns.
			fm_TitelPanel.add(fm_label12, "cell 1 0"); //NON-NLS

			//---- fm_KontoControl ----
			fm_KontoControl.setName("KontoControl"); //NON-NLS
			fm_TitelPanel.add(fm_KontoControl, "cell 2 0"); //NON-NLS

			//---- fm_label4 ----
			fm_label4.setText("Institut: "); //NON-NLS
			fm_label4.setName("label4"); //NON-NLS
			fm_TitelPanel.add(fm_label4, "cell 4 0"); //NON-NLS

			//---- fm_InstitutLabel ----
			fm_InstitutLabel.setText("text"); //NON-NLS
			// Value labels start with the placeholder "text" in gray, to tell them apart from
			// their black captions.
			fm_InstitutLabel.setForeground(Color.gray);
			fm_InstitutLabel.setName("InstitutLabel"); //NON-NLS
			fm_TitelPanel.add(fm_InstitutLabel, "cell 5 0"); //NON-NLS

			//---- fm_label6 ----
			fm_label6.setText("von Datum:"); //NON-NLS
			fm_label6.setName("label6"); //NON-NLS
			fm_TitelPanel.add(fm_label6, "cell 6 0"); //NON-NLS

			//---- fm_VonDatumLabel ----
			fm_VonDatumLabel.setText("text"); //NON-NLS
			fm_VonDatumLabel.setForeground(Color.gray);
			fm_VonDatumLabel.setName("VonDatumLabel"); //NON-NLS
			fm_TitelPanel.add(fm_VonDatumLabel, "cell 7 0"); //NON-NLS

			//---- fm_label14 ----
			fm_label14.setText("Anfangssaldo:"); //NON-NLS
			fm_label14.setName("label14"); //NON-NLS
			fm_TitelPanel.add(fm_label14, "cell 8 0"); //NON-NLS

			//---- fm_AnfangsaldoLabel ----
			fm_AnfangsaldoLabel.setText("text"); //NON-NLS
			fm_AnfangsaldoLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
			fm_AnfangsaldoLabel.setForeground(Color.gray);
			// Right alignment makes the opening balance end at the right edge of column 9, where
			// it lines up with the closing balance in row 1.
			fm_AnfangsaldoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			fm_AnfangsaldoLabel.setName("AnfangsaldoLabel"); //NON-NLS
			fm_TitelPanel.add(fm_AnfangsaldoLabel, "cell 9 0"); //NON-NLS

			//---- fm_label1 ----
			fm_label1.setText("Auszug Nr."); //NON-NLS
			fm_label1.setName("label1"); //NON-NLS
			// Column 10 is skipped on purpose; the growing spacer keeps these fields away from the
			// balances.
			fm_TitelPanel.add(fm_label1, "cell 11 0"); //NON-NLS

			//---- fm_AuszugEdit ----
			fm_AuszugEdit.setName("AuszugEdit"); //NON-NLS
			fm_TitelPanel.add(fm_AuszugEdit, "cell 12 0"); //NON-NLS

			//---- fm_DateinameLabelText ----
			fm_DateinameLabelText.setText("Datei: "); //NON-NLS
			fm_DateinameLabelText.setName("DateinameLabelText"); //NON-NLS
			fm_TitelPanel.add(fm_DateinameLabelText, "cell 1 1"); //NON-NLS

			//---- fm_DateinameLabel ----
			fm_DateinameLabel.setText("text"); //NON-NLS
			fm_DateinameLabel.setForeground(Color.gray);
			fm_DateinameLabel.setName("DateinameLabel"); //NON-NLS
			// "cell 2 1 2 1" means column 2, row 1, spanning two columns, so the file name also
			// uses spacer column 3.
			fm_TitelPanel.add(fm_DateinameLabel, "cell 2 1 2 1"); //NON-NLS

			//---- fm_label5 ----
			fm_label5.setText("Bankkonto: "); //NON-NLS
			fm_label5.setName("label5"); //NON-NLS
			fm_TitelPanel.add(fm_label5, "cell 4 1"); //NON-NLS

			//---- fm_BankkontoLabel ----
			fm_BankkontoLabel.setText("text"); //NON-NLS
			fm_BankkontoLabel.setForeground(Color.gray);
			fm_BankkontoLabel.setName("BankkontoLabel"); //NON-NLS
			fm_TitelPanel.add(fm_BankkontoLabel, "cell 5 1"); //NON-NLS

			//---- fm_label7 ----
			fm_label7.setText("bis Datum:"); //NON-NLS
			fm_label7.setName("label7"); //NON-NLS
			fm_TitelPanel.add(fm_label7, "cell 6 1"); //NON-NLS

			//---- fm_BisDatumLabel ----
			fm_BisDatumLabel.setText("text"); //NON-NLS
			fm_BisDatumLabel.setForeground(Color.gray);
			fm_BisDatumLabel.setName("BisDatumLabel"); //NON-NLS
			fm_TitelPanel.add(fm_BisDatumLabel, "cell 7 1"); //NON-NLS

			//---- fm_label15 ----
			fm_label15.setText("Endsaldo:"); //NON-NLS
			fm_label15.setName("label15"); //NON-NLS
			fm_TitelPanel.add(fm_label15, "cell 8 1"); //NON-NLS

			//---- fm_EndsaldoLabel ----
			fm_EndsaldoLabel.setText("text"); //NON-NLS
			fm_EndsaldoLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
			fm_EndsaldoLabel.setForeground(Color.gray);
			fm_EndsaldoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			// Same right alignment as the opening balance, so both amounts line up.
			fm_EndsaldoLabel.setName("EndsaldoLabel"); //NON-NLS
			fm_TitelPanel.add(fm_EndsaldoLabel, "cell 9 1"); //NON-NLS

			//---- fm_label2 ----
			fm_label2.setText("Beleg Nr. "); //NON-NLS
			fm_label2.setName("label2"); //NON-NLS
			fm_TitelPanel.add(fm_label2, "cell 11 1"); //NON-NLS

			//---- fm_BelegEdit ----
			fm_BelegEdit.setName("BelegEdit"); //NON-NLS
			fm_TitelPanel.add(fm_BelegEdit, "cell 12 1"); //NON-NLS

			//---- fm_BelegSuchButton ----
			fm_BelegSuchButton.setText("text"); //NON-NLS
			// A 14 by 14 icon-only button; the three URIs give the image for the normal, hover and
			// pressed states.
			fm_BelegSuchButton.setIconHeight(14);
			fm_BelegSuchButton.setIconWidth(14);
			fm_BelegSuchButton.setNoText(true);
			fm_BelegSuchButton.setSVGIconTextGap(0.0F);
			fm_BelegSuchButton.setWidthFactor(1.0F);
			fm_BelegSuchButton.setEnabledUri("tool/PfeilLRegular.svg");
			fm_BelegSuchButton.setHooverUri("tool/PfeilLHover.svg");
			fm_BelegSuchButton.setPressedUri("tool/PfeilLPressed.svg");
			fm_BelegSuchButton.setName("BelegSuchButton"); //NON-NLS
			// Placed in the fixed 16apt column 0, so the 14apt icon fits without widening the
			// header.
			fm_TitelPanel.add(fm_BelegSuchButton, "cell 0 2"); //NON-NLS

			//---- fm_BelegLabel ----
			fm_BelegLabel.setText("Beleg: "); //NON-NLS
			fm_BelegLabel.setName("BelegLabel"); //NON-NLS
			fm_TitelPanel.add(fm_BelegLabel, "cell 1 2"); //NON-NLS

			//======== fm_panel2 ========
			{
				fm_panel2.setName("panel2"); //NON-NLS
				// "2*(6dlu, default)" expands to five columns: a growing text column of at least
				// 100px, then a 6dlu gap and a checkbox, twice. That is why the cells used are 1,
				// 3 and 5.
				fm_panel2.setLayout(new FormLayout(
					"100px:grow, 2*(6dlu, default)", //NON-NLS
					"default:grow")); //NON-NLS

				//---- fm_BelegTextLabel ----
				fm_BelegTextLabel.setName("BelegTextLabel"); //NON-NLS
				fm_panel2.add(fm_BelegTextLabel, cc.xy(1, 1));

				//---- fm_GegenkontoCheck ----
				fm_GegenkontoCheck.setText("Gegenkonto vorschlagen"); //NON-NLS
				fm_GegenkontoCheck.setName("GegenkontoCheck"); //NON-NLS
				fm_panel2.add(fm_GegenkontoCheck, cc.xy(3, 1));

				//---- fm_BelegAutoNummer ----
				fm_BelegAutoNummer.setText("BelegNr. automatisch vergeben"); //NON-NLS
				fm_BelegAutoNummer.setName("BelegAutoNummer"); //NON-NLS
				fm_panel2.add(fm_BelegAutoNummer, cc.xy(5, 1));
			}
			// Spans 11 columns, 2 through 12, the full width right of the document caption, and
			// grows horizontally.
			fm_TitelPanel.add(fm_panel2, "cell 2 2 11 1,growx"); //NON-NLS

			//======== fm_panel3 ========
			{
				fm_panel3.setName("panel3"); //NON-NLS
				fm_panel3.setLayout(new MigLayout("hidemode 3", //NON-NLS
					"0[fill]12apt[shrink 0,fill]0", //NON-NLS
					"0[shrink 0,fill]00")); //NON-NLS
			}
			// Spans columns 10 to 12 of row 2, aligned right and not grown, in the same cells as
			// the end of fm_panel2.
			fm_TitelPanel.add(fm_panel3, "cell 10 2 3 1,alignx right,growx 0"); //NON-NLS
		}
		// The header goes at the top of the page.
		add(fm_TitelPanel, BorderLayout.NORTH);
	
	}

}
