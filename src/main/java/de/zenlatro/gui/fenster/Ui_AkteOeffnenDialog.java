/*
 * Builds a search-and-open panel for files. A single-selection result table sits on top, below it
 * are filter inputs for file circle, file number, "In Sachen" and "Wegen" with two option
 * checkboxes, and at the bottom is a row of Abbruch, Neue Akte and Öffnen buttons. The class is
 * abstract and only lays out components: it attaches no listeners and loads no data, so behaviour
 * has to come from subclasses, which reach every widget through the package-private fm_ fields.
 * Both constructors run initComponents before InitStyle, so an InitStyle override sees fully built
 * components.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AkteOeffnenDialog extends SwingMyFramePage {

	private static final long serialVersionUID = 1L;

	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	ZenlatroSeparator fm_separator1;
	JLabel fm_AktenkreisLabel;
	StackPanel fm_AktenkreisStack;
	JLabel fm_SingleAktenkreisLabel;
	JComboBox fm_MultiAktenkreisCombo;
	JLabel fm_label2;
	JPanel fm_panel1;
	JInfoTextField fm_Aktenzeichen;
	JCheckBox fm_Abgelegte;
	JLabel fm_label3;
	JPanel fm_panel2;
	JInfoTextField fm_InSachen;
	JCheckBox fm_PhonetischCheck;
	JLabel fm_label4;
	JInfoTextField fm_WegenEdit;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_Abbruch;
	JButton fm_AkteNeu;
	JButton fm_Oeffnen;

	/**
	 * Empty hook with package-private access, so only subclasses in this package can override it.
	 * It runs once per construction, after every fm_ field has been assigned.
	 */
	void InitStyle() {
	}

	/**
	 * Hands the superclass a FrameParam built from the parent window and true before any component
	 * of this panel exists.
	 */
	public Ui_AkteOeffnenDialog(Window parent) {
		super(new SwingMyFramePage.FrameParam(parent, true));

		// Must precede InitStyle, because an override of that hook would find every fm_ field
		// still null if the components were not yet created.
		initComponents();

		InitStyle();
	}

	/**
	 * Relies on the superclass no-argument constructor, so no parent window is passed on in this
	 * variant.
	 */
	public Ui_AkteOeffnenDialog() {
		initComponents();

		InitStyle();

	}

	private void initComponents() {
		// <editor-fold defaultstate="collapsed" desc="UI Designer">
		this.fm_ContentPanel = new JPanel();
		this.fm_scrollPane1 = new JScrollPane();
		this.fm_ErgebnisView = new JTable();
		this.fm_separator1 = new ZenlatroSeparator();
		this.fm_AktenkreisLabel = new JLabel();
		this.fm_AktenkreisStack = new StackPanel();
		this.fm_SingleAktenkreisLabel = new JLabel();
		this.fm_MultiAktenkreisCombo = new JComboBox();
		this.fm_label2 = new JLabel();
		this.fm_panel1 = new JPanel();
		this.fm_Aktenzeichen = new JInfoTextField();
		this.fm_Abgelegte = new JCheckBox();
		this.fm_label3 = new JLabel();
		this.fm_panel2 = new JPanel();
		this.fm_InSachen = new JInfoTextField();
		this.fm_PhonetischCheck = new JCheckBox();
		this.fm_label4 = new JLabel();
		this.fm_WegenEdit = new JInfoTextField();
		this.fm_separator2 = new JSeparator();
		this.fm_ButtonPanel = new JPanel();
		this.fm_Abbruch = new JButton();
		this.fm_AkteNeu = new JButton();
		this.fm_Oeffnen = new JButton();

		// One constraints object is reused for both FormLayout wrapper panels; FormLayout cells
		// are 1-based, so xy(1, 1) is the only cell of each.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setOpaque(false);
		setName("this");
		setLayout(new BorderLayout());

		// ======== fm_ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Three columns: labels at least 115apt, a growing middle column at least 150apt, and
			// a right column at least 46apt for the checkboxes, with 12apt outer margins and 6apt
			// gaps. Seven rows: the result table (300apt minimum and preferred, takes extra
			// height), the first separator, the four filter rows and a closing separator. hidemode
			// 3 makes hidden components give up their space entirely.
			fm_ContentPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[115apt:n,shrink 0,fill]6apt[150apt:n,grow,shrink 0,fill]6apt[46apt:n,shrink 0,fill]12apt",
							// rows
							"12apt[300apt:300apt,grow,fill]6apt[24apt,center]0[shrink 0,center]6apt[shrink 0,center]6apt[shrink 0,center]6apt[shrink 0,center]0[24apt,shrink 0,center]0"));

			// ======== fm_scrollPane1 ========
			{
				// With no horizontal scrollbar, the table columns have to fit the viewport width.
				fm_scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				// ---- fm_ErgebnisView ----
				fm_ErgebnisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// Only a preference; the scroll pane fills its layout row, whose height is at
				// least 300apt.
				fm_ErgebnisView.setPreferredScrollableViewportSize(new Dimension(200, 250));
				fm_ErgebnisView.setBorder(null);
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// The cell constraint reads column, row, column span, row span, so the table spans all
			// three columns of row 0.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 0 3 1");

			// ---- fm_separator1 ----
			fm_separator1.setText("Auswahl einschränken");
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, "cell 0 1 3 1");

			// ---- fm_AktenkreisLabel ----
			fm_AktenkreisLabel.setText("Aktenkreis:");
			// deriveFont(float) sets the size, so each filter label, field and checkbox is drawn
			// one point smaller than its default font; the same pattern repeats below.
			fm_AktenkreisLabel.setFont(fm_AktenkreisLabel.getFont().deriveFont(
					fm_AktenkreisLabel.getFont().getSize() - 1f));
			fm_AktenkreisLabel.setName("AktenkreisLabel");
			fm_ContentPanel.add(fm_AktenkreisLabel, "cell 0 2");

			// ======== fm_AktenkreisStack ========
			{
				fm_AktenkreisStack.setName("AktenkreisStack");
				// CardLayout shows one card at a time, initially the first one added. The static
				// "Standardkreis" label therefore stays visible until code shows "card2" by that
				// exact name to swap in the combo box.
				fm_AktenkreisStack.setLayout(new CardLayout());

				// ---- fm_SingleAktenkreisLabel ----
				fm_SingleAktenkreisLabel.setText("Standardkreis");
				fm_SingleAktenkreisLabel.setForeground(Color.darkGray);
				fm_SingleAktenkreisLabel.setName("SingleAktenkreisLabel");
				fm_AktenkreisStack.add(fm_SingleAktenkreisLabel, "card1");

				// ---- fm_MultiAktenkreisCombo ----
				fm_MultiAktenkreisCombo.setToolTipText("Wählen Sie ggf. einen (Haupt-) Bearbeiter, auf den Sie die Auswahl beschränken möchten");
				fm_MultiAktenkreisCombo.setName("MultiAktenkreisCombo");
				fm_AktenkreisStack.add(fm_MultiAktenkreisCombo, "card2");
			}
			fm_ContentPanel.add(fm_AktenkreisStack, "cell 1 2");

			// ---- fm_label2 ----
			fm_label2.setText("Aktenzeichen:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 3");

			// ======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// Single-column wrapper that gives the text field a base width of 100dlu and lets
				// it grow with the panel.
				fm_panel1.setLayout(new FormLayout("100dlu:grow", "pref"));

				// ---- fm_Aktenzeichen ----
				fm_Aktenzeichen
						.setToolTipText("<html><p>Geben Sie hier bitte das Aktenzeichen<br />in der Form <span style=\"font-weight:bold;\">123-03</span> ein. Die Eingabe<br />von <span style=\"font-weight:bold;\">123</span> wird als <span style=\"font-weight:bold;\">123-aktuelles Jahr</span><br />interpretiert.</p><br />\n<p>\nFalls es die eingegebene Akte nicht gibt,<br />wird der Text rot dargestellt.</html>");
				fm_Aktenzeichen.setFont(fm_Aktenzeichen.getFont().deriveFont(
						fm_Aktenzeichen.getFont().getSize() - 1f));
				fm_Aktenzeichen.setDeleteButton(true);
				fm_Aktenzeichen.setName("Aktenzeichen");
				fm_panel1.add(fm_Aktenzeichen, cc.xy(1, 1));
			}
			fm_ContentPanel.add(fm_panel1, "cell 1 3");

			// ---- fm_Abgelegte ----
			fm_Abgelegte.setText("abgelegte Akten");
			fm_Abgelegte.setToolTipText("<html>Check = auch abgelegte<br />Akten werden angezeigt.</html>");
			fm_Abgelegte.setFont(fm_Abgelegte.getFont().deriveFont(fm_Abgelegte.getFont()
					.getSize() - 1f));
			// Not focusable, so Tab moves between the text fields and the table while the box
			// still reacts to mouse clicks; the other checkbox and all three buttons are set the
			// same way.
			fm_Abgelegte.setFocusable(false);
			fm_Abgelegte.setName("Abgelegte");
			fm_ContentPanel.add(fm_Abgelegte, "cell 2 3");

			// ---- fm_label3 ----
			fm_label3.setText("In Sachen:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
			fm_label3.setName("label3");
			// The column is declared fill, so alignx left and growx 0 keep just this label at its
			// natural width on the left instead of stretching.
			fm_ContentPanel.add(fm_label3, "cell 0 4,alignx left,growx 0");

			// ======== fm_panel2 ========
			{
				fm_panel2.setName("panel2");
				fm_panel2.setLayout(new FormLayout("100dlu:grow", "pref"));

				// ---- fm_InSachen ----
				fm_InSachen
						.setToolTipText("<html>Geben Sie hier die Bezeichnung der Akte<br />(z. B. &bdquo;Müller ./. Meier&rdquo;) ein. Es wird jeder<br /> Wortbestandteil gefunden, d. h. im obigen<br />Beispiel wird die Akte auch bei Eingabe<br />von &bdquo;Müller&rdquo; gefunden.</html>");
				fm_InSachen
						.setFont(fm_InSachen.getFont().deriveFont(fm_InSachen.getFont().getSize() - 1f));
				fm_InSachen.setInfoText("mehrere (Teil-) Suchbegriffe möglich");
				fm_InSachen.setDeleteButton(true);
				fm_InSachen.setName("InSachen");
				fm_panel2.add(fm_InSachen, cc.xy(1, 1));
			}
			fm_ContentPanel.add(fm_panel2, "cell 1 4");

			// ---- fm_PhonetischCheck ----
			fm_PhonetischCheck.setText("Phonetisch");
			fm_PhonetischCheck.setFont(fm_PhonetischCheck.getFont().deriveFont(
					fm_PhonetischCheck.getFont().getSize() - 1f));
			fm_PhonetischCheck.setToolTipText("<html>Check = Die Suche nach 'In Sachen'<br />erfolgt phonetisch.</html>");
			fm_PhonetischCheck.setFocusable(false);
			fm_PhonetischCheck.setName("PhonetischCheck");
			fm_ContentPanel.add(fm_PhonetischCheck, "cell 2 4");

			// ---- fm_label4 ----
			fm_label4.setText("Wegen:");
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 1f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 0 5");

			// ---- fm_WegenEdit ----
			fm_WegenEdit
					.setToolTipText("<html>Geben Sie hier den Gegenstand der<br />Akte (Wegen) ein. Die Auswahl wird<br />auf alle Akten begrenzt, für die der <br />Gegenstand passt.</html>");
			fm_WegenEdit.setFont(fm_WegenEdit.getFont().deriveFont(fm_WegenEdit.getFont().getSize() - 1f));
			fm_WegenEdit.setDeleteButton(true);
			fm_WegenEdit.setName("WegenEdit");
			// Spans the middle and right columns because this row has no checkbox.
			fm_ContentPanel.add(fm_WegenEdit, "cell 1 5 2 1");

			// ---- fm_separator2 ----
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 0 6 3 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Column 1 is an empty growing spacer of at least 12apt that pushes Neue Akte and
			// Öffnen to the right and leaves Abbruch on the left.
			fm_ButtonPanel
					.setLayout(new MigLayout(
							"insets 0,hidemode 3",
							// columns
							"12apt[115apt:n,shrink 0,fill]0[12apt:n,grow,fill]0[115:n,fill]12apt[115apt:n,shrink 0,fill]12apt",
							// rows
							"6apt[shrink 0,center]12apt"));

			// ---- fm_Abbruch ----
			fm_Abbruch.setText("Abbruch");
			fm_Abbruch
					.setToolTipText("<html>Beendet diesen Dialog und<br />kehrt zum Programm zurück.</html>");
			fm_Abbruch.setFocusable(false);
			fm_Abbruch.setName("Abbruch");
			fm_ButtonPanel.add(fm_Abbruch, "cell 0 0");

			// ---- fm_AkteNeu ----
			fm_AkteNeu.setText("Neue Akte");
			fm_AkteNeu
					.setToolTipText("<html>Startet einen Assistenten,<br />der eine neue Akte anlegt.</html>");
			fm_AkteNeu.setFocusable(false);
			fm_AkteNeu.setName("AkteNeu");
			fm_ButtonPanel.add(fm_AkteNeu, "cell 2 0");

			// ---- fm_Oeffnen ----
			fm_Oeffnen.setText("Öffnen");
			fm_Oeffnen.setToolTipText("<html>Öffnet die ausgewählte Akte.</html>");
			fm_Oeffnen.setFocusable(false);
			fm_Oeffnen.setName("Oeffnen");
			fm_ButtonPanel.add(fm_Oeffnen, "cell 3 0");
		}
		// The buttons sit below the content panel, outside its grid, so they keep their height
		// when the table row grows.
		add(fm_ButtonPanel, BorderLayout.SOUTH);
		// </editor-fold>
	}
}
