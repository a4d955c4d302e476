/*
 * Builds a Swing page with three tabs for sharing out fees, each holding an HTML explanation above
 * a single-selection table, plus a row of four buttons underneath. The constructor calls
 * initComponents, which creates every widget field, sets up the layouts and nesting, and places
 * the tab pane in the center and the button row in the south of a BorderLayout. Only after that
 * does the constructor tag the buttons with a look-and-feel client property. The tables start with
 * the default empty JTable model, and nothing here attaches models, listeners or actions.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

public class Ui_HonorarVerteilDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private widget references. initComponents assigns every one of them, so they are
	 * null only until the constructor has called it.
	 */
	JTabbedPane fm_TabbedPane;
	JPanel fm_IstPanel;
	JLabel fm_label5;
	JScrollPane fm_SollScrollPanel;
	JTable fm_HonorarSollView;
	JPanel fm_SollPanel;
	JLabel fm_label6;
	JScrollPane fm_IstScrollPanel;
	JTable fm_HonorarIstView;
	JPanel fm_AenderungDatumPanel;
	JLabel fm_BuchungsdatumLabel;
	JPopTextField fm_BuchungsdatumControl;
	JPanel fm_SollBuchungPanel;
	JLabel fm_label7;
	JScrollPane fm_IstScrollBuchungPanel;
	JTable fm_IstBuchungView;
	JPanel fm_ButtonPanel;
	JButton fm_AbbruchButton;
	JButton fm_VorschlagButton;
	JButton fm_BuchungLoeschenButton;
	JButton fm_OkButton;
	JCheckBox fm_NeubuchenCheck;

	public Ui_HonorarVerteilDialog() {
		// This must run before the client-property calls below, because the button fields stay
		// null until initComponents assigns them.
		initComponents();

		// "JButton.buttonType" with "textured" is a hint read by the macOS Aqua look and feel.
		// Other look and feels that don't know the key just keep it as an unused client property.
		fm_VorschlagButton.putClientProperty("JButton.buttonType", "textured");
		fm_AbbruchButton.putClientProperty("JButton.buttonType", "textured");
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
		fm_BuchungLoeschenButton.putClientProperty("JButton.buttonType",
				"textured");
	}

	/**
	 * All widgets are created first, then each container is configured and filled. The order of
	 * the addTab calls fixes the tab indices: Sollverteilung is 0, Erlösverteilung is 1 and
	 * Erlösbuchungen is 2.
	 */
	private void initComponents() {
		fm_TabbedPane = new JTabbedPane();
		fm_IstPanel = new JPanel();
		fm_label5 = new JLabel();
		fm_SollScrollPanel = new JScrollPane();
		fm_HonorarSollView = new JTable();
		fm_SollPanel = new JPanel();
		fm_label6 = new JLabel();
		fm_IstScrollPanel = new JScrollPane();
		fm_HonorarIstView = new JTable();
		fm_AenderungDatumPanel = new JPanel();
		fm_BuchungsdatumLabel = new JLabel();
		fm_BuchungsdatumControl = new JPopTextField();
		fm_SollBuchungPanel = new JPanel();
		fm_label7 = new JLabel();
		fm_IstScrollBuchungPanel = new JScrollPane();
		fm_IstBuchungView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_AbbruchButton = new JButton();
		fm_VorschlagButton = new JButton();
		fm_BuchungLoeschenButton = new JButton();
		fm_OkButton = new JButton();
		fm_NeubuchenCheck = new JCheckBox();

		// ======== this ========
		setOpaque(false);
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		// -------- TabbedPane --------
		fm_TabbedPane.setName("TabbedPane");

		// ======== IstPanel ========
		fm_IstPanel.setBorder(null);
		fm_IstPanel.setOpaque(false);
		fm_IstPanel.setFocusable(false);
		fm_IstPanel.setName("IstPanel");
		// One fill column between 12apt side gaps, and two rows. The explanation row keeps at
		// least 68apt and never shrinks, while the table row starts at 200apt and takes all extra
		// height.
		fm_IstPanel
				.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"12apt[800apt,grow,fill]12apt",
						// rows
						"0[68apt:n,shrink 0,fill]0[200apt:n,grow,fill]6apt"));

		// ---- label5 ----
		fm_label5
				.setText("<html><p style=\"color:#404040;font-size:0.9em;margin:0;\" >Bitte verteilen Sie den abgerechneten Betrag getrennt nach steuerpflichtigem Honorar, steuerpflichtigen Auslagen (jeweils netto) und steuerfreien Auslagen auf die Sachbearbeiter oder auf die Kanzlei.</p></html>");
		fm_label5.setName("label5");
		fm_IstPanel.add(fm_label5, "cell 0 0");

		// ======== SollScrollPanel ========
		{
			// With no horizontal scrollbar, the table columns have to fit the viewport width.
			fm_SollScrollPanel
					.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// The small 100x100 preferred size keeps the scroll pane from pushing the layout. Its
			// real size comes from the MigLayout minimums and grow settings of its cell.
			fm_SollScrollPanel
					.setPreferredSize(new java.awt.Dimension(100, 100));
			fm_SollScrollPanel.setName("SollScrollPanel");

			// ---- HonorarSollView ----
			fm_HonorarSollView
					.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Asks for a 450 by 200 pixel preferred viewport. Together with the line above, the
			// user can select only one row at a time.
			fm_HonorarSollView.setPreferredScrollableViewportSize(new Dimension(
					450, 200));
			fm_HonorarSollView.setName("HonorarSollView");
			fm_SollScrollPanel.setViewportView(fm_HonorarSollView);
		}
		fm_IstPanel.add(fm_SollScrollPanel, "cell 0 1");
		// The panel named IstPanel becomes the first tab, titled Sollverteilung.
		fm_TabbedPane.addTab("Sollverteilung", fm_IstPanel);

		// ======== SollPanel ========
		fm_SollPanel.setBorder(null);
		fm_SollPanel.setOpaque(false);
		fm_SollPanel.setFocusable(false);
		fm_SollPanel.setName("SollPanel");
		// Same grid as the first tab, plus a third non-shrinking row, 3apt below the table, for
		// the change-date panel.
		fm_SollPanel
				.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"12apt[800apt,grow,fill]12apt",
						// rows
						"0[68apt:n,shrink 0,fill]0[200apt:n,grow,fill]3apt[shrink 0,fill]6apt"));

		// ---- label6 ----
		fm_label6
				.setText("<html><p style=\"color:#404040;font-size:0.9em;margin:0;\" >Bitte verteilen Sie die auf die Rechnung gebuchten (Netto-) Zahlungen auf die Sachbearbeiter oder auf die Kanzlei. Rundungsdifferenzen bedingt durch mehrere (Netto-) Teilzahlungen werden durch ein gelbes Warndreieck signalisiert.</p></html>");
		fm_label6.setName("label6");
		fm_SollPanel.add(fm_label6, "cell 0 0");

		// ======== IstScrollPanel ========
		{
			fm_IstScrollPanel
					.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_IstScrollPanel
					.setPreferredSize(new java.awt.Dimension(100, 100));
			fm_IstScrollPanel.setName("IstScrollPanel");

			// ---- HonorarIstView ----
			fm_HonorarIstView
					.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			fm_HonorarIstView.setPreferredScrollableViewportSize(new Dimension(
					450, 200));
			fm_HonorarIstView.setName("HonorarIstView");
			fm_IstScrollPanel.setViewportView(fm_HonorarIstView);
		}
		fm_SollPanel.add(fm_IstScrollPanel, "cell 0 1");

		// ======== AenderungDatumPanel ========
		{
			fm_AenderungDatumPanel.setOpaque(false);
			fm_AenderungDatumPanel
					.setPreferredSize(new java.awt.Dimension(265, 28));
			fm_AenderungDatumPanel.setName("AenderungDatumPanel");
			// Five FormLayout columns. The empty first column (at least 50dlu) and the growing
			// 3dlu gap push the label in column 3 and the date field in column 5 (at least 60dlu)
			// to the right edge, 6dlu apart.
			fm_AenderungDatumPanel
					.setLayout(new FormLayout(
							"[50dlu,default], 3dlu:grow, default, 6dlu, [60dlu,default]",
							"default"));

			// ---- BuchungsdatumLabel ----
			fm_BuchungsdatumLabel.setText("\u00c4nderungsdatum:");
			fm_BuchungsdatumLabel.setName("BuchungsdatumLabel");
			// CellConstraints are 1-based, so (3, 1) is the third column of the only row.
			fm_AenderungDatumPanel.add(fm_BuchungsdatumLabel, new CellConstraints(
					3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT));

			// ---- BuchungsdatumControl ----
			fm_BuchungsdatumControl.setName("BuchungsdatumControl");
			fm_AenderungDatumPanel.add(fm_BuchungsdatumControl,
					new CellConstraints(5, 1, CellConstraints.DEFAULT,
							CellConstraints.DEFAULT));
		}
		// Goes into the third row defined in SollPanel's row spec, under the table.
		fm_SollPanel.add(fm_AenderungDatumPanel, "cell 0 2");
		// SollPanel becomes the second tab.
		fm_TabbedPane.addTab("Erlösverteilung", fm_SollPanel);

		// ======== SollBuchungPanel ========
		fm_SollBuchungPanel.setBorder(null);
		fm_SollBuchungPanel.setOpaque(false);
		fm_SollBuchungPanel.setFocusable(false);
		fm_SollBuchungPanel.setName("SollBuchungPanel");
		fm_SollBuchungPanel
				.setLayout(new MigLayout(
						"insets 0,hidemode 3,gap 0 0",
						// columns
						"12apt[800apt,grow,fill]12apt",
						// rows
						"0[68apt:n,shrink 0,fill]0[200apt:n,grow,fill]6apt"));

		// ---- label7 ----
		fm_label7
				.setText("<html><p style=\"color:#444444;font-size:0.9em;margin:0;\" >Die Buchungen, die zur Verteilung der gezahlten Honorare und Auslagen f\u00fchren. <span style=\"color:#446090;font-weight:bold;\" >(T)</span>  -> Eine Buchung auf ein Finanzkonto (jeweils mit Transaktionsnummer), <span style=\"color:#446090;font-weight:bold;\" >(U)</span> -> Eine Umbuchung der Verteilung ohne Bezug zur Buchhaltung</p></html>");
		fm_label7.setName("label7");
		fm_SollBuchungPanel.add(fm_label7, "cell 0 0");

		// ======== IstScrollBuchungPanel ========
		{
			fm_IstScrollBuchungPanel
					.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			fm_IstScrollBuchungPanel.setPreferredSize(new java.awt.Dimension(
					100, 100));
			fm_IstScrollBuchungPanel.setName("IstScrollBuchungPanel");

			// ---- IstBuchungView ----
			fm_IstBuchungView
					.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Unlike the other two tables, no 450x200 viewport size is requested here; the
			// preferred viewport size is set to null.
			fm_IstBuchungView.setPreferredScrollableViewportSize(null);
			fm_IstBuchungView.setName("IstBuchungView");
			fm_IstScrollBuchungPanel.setViewportView(fm_IstBuchungView);
		}
		fm_SollBuchungPanel.add(fm_IstScrollBuchungPanel, "cell 0 1");
		fm_TabbedPane.addTab("Erlösbuchungen", fm_SollBuchungPanel);
		// The tab pane fills the center of this page's BorderLayout.
		add(fm_TabbedPane, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		fm_ButtonPanel.setOpaque(false);
		fm_ButtonPanel.setBorder(null);
		fm_ButtonPanel.setName("ButtonPanel");
		// Five columns, each button column at least 115apt and never shrinking. Abbruch sits alone
		// at the left. A spacer column of at least 40apt with grow weight 50 takes the spare
		// width. The other three buttons follow at the right, 6apt apart.
		fm_ButtonPanel
				.setLayout(new MigLayout(
						"insets 0,hidemode 3",
						// columns
						"12apt[115apt:n,shrink 0,fill]0[40apt:n,grow 50,fill]0[115apt:n,shrink 0,fill]6apt[115apt:n,shrink 0,fill]6apt[115apt:n,shrink 0,fill]12apt",
						// rows
						"6apt[shrink 0,center]12apt"));

		// ---- AbbruchButton ----
		fm_AbbruchButton.setText("Abbruch");
		fm_AbbruchButton
				.setToolTipText("<html>Beendet diesen Dialog und<br />kehrt zum Programm zur\u00fcck.</html>");
		// Not focusable, so clicking it leaves keyboard focus where it was.
		fm_AbbruchButton.setFocusable(false);
		fm_AbbruchButton.setName("AbbruchButton");
		fm_ButtonPanel.add(fm_AbbruchButton, "cell 0 0");

		// ---- VorschlagButton ----
		fm_VorschlagButton.setText("Vorschlag");
		fm_VorschlagButton.setName("VorschlagButton");
		// Column 1 stays empty as the spacer, so this button starts the right-hand group.
		fm_ButtonPanel.add(fm_VorschlagButton, "cell 2 0");

		// ---- BuchungLoeschenButton ----
		fm_BuchungLoeschenButton.setText("L\u00f6schen");
		fm_BuchungLoeschenButton.setName("BuchungLoeschenButton");
		fm_ButtonPanel.add(fm_BuchungLoeschenButton, "cell 3 0");

		// ---- OkButton ----
		fm_OkButton.setText("\u00dcbernehmen");
		fm_OkButton
				.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Akte.</html>");
		fm_OkButton.setFocusable(false);
		fm_OkButton.setName("OkButton");
		fm_ButtonPanel.add(fm_OkButton, "cell 4 0");
		// The button row sits below the tabs in the south region.
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- NeubuchenCheck ----
		fm_NeubuchenCheck.setText("\u00c4nderungen f\u00fchren zu neuem Buchungssatz");
		fm_NeubuchenCheck.setName("NeubuchenCheck");
	}
}
