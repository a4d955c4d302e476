/*
 * Builds the Swing layout of a property page for managing Vorlagen. A type combo and a table of
 * Vorlagen sit beside a column of action buttons and a small sort panel, all inside one CardLayout
 * card in the page centre. The constructor runs initComponents, which creates every component
 * field before it configures and adds it, and only then sets client properties on the buttons, so
 * that order must hold. The abstract class adds no listeners or data, and its package-private
 * fields can be reached by subclasses in this package.
 */
package de.zenlatro.gui.fenster.property;

import de.zenlatro.swing.components.ZenlatroSVGButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_VorlagenVerwaltenPropPage extends PropPage {
	private static final long serialVersionUID = 1L;
	/**
	 * Uses a CardLayout, which shows one child at a time; panel1, added below as "card1", is the
	 * first and only card, so it is the visible one.
	 */
	JPanel fm_ContentPanel;
	JPanel fm_panel1;
	JComboBox fm_VorlagenSubCombo;
	JScrollPane fm_scrollPane1;
	JTable fm_VorlagenView;
	JButton fm_NeuButton;
	JButton fm_BearbeitenButton;
	JButton fm_KopierenButton;
	JPanel fm_panel3;
	JLabel fm_label1;
	JButton fm_AlphaButton;
	ZenlatroSVGButton fm_UpButton;
	ZenlatroSVGButton fm_DownButton;
	JButton fm_ImportButton;
	JButton fm_ExportButton;
	JButton fm_CleanButton;
	JButton fm_LoeschenButton;
	JButton fm_HilfeButton;
	JComboBox fm_LandCombo;

	public Ui_VorlagenVerwaltenPropPage() {
		// Must come first: every field is null until initComponents runs, so moving the
		// putClientProperty calls above it would throw a NullPointerException.
		initComponents();
		// "JButton.buttonType" is a client property that the macOS Aqua look and feel reads as a
		// button style; look-and-feels that do not know the key ignore it.
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_NeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_CleanButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
		fm_ImportButton.putClientProperty("JButton.buttonType", "textured");
		fm_ExportButton.putClientProperty("JButton.buttonType", "textured");
		fm_UpButton.putClientProperty("JButton.buttonType", "textured");
		fm_DownButton.putClientProperty("JButton.buttonType", "textured");
		fm_AlphaButton.putClientProperty("JButton.buttonType", "textured");
	}

	/**
	 * Creates all components first, then configures each one and adds it to its parent with a
	 * MigLayout constraint of the form "cell column row [spanX spanY]".
	 */
	private void initComponents() {
		fm_ContentPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_VorlagenSubCombo = new JComboBox();
		fm_scrollPane1 = new JScrollPane();
		fm_VorlagenView = new JTable();
		fm_NeuButton = new JButton();
		fm_BearbeitenButton = new JButton();
		fm_KopierenButton = new JButton();
		fm_panel3 = new JPanel();
		fm_label1 = new JLabel();
		fm_AlphaButton = new JButton();
		fm_UpButton = new ZenlatroSVGButton();
		fm_DownButton = new ZenlatroSVGButton();
		fm_ImportButton = new JButton();
		fm_ExportButton = new JButton();
		fm_CleanButton = new JButton();
		fm_LoeschenButton = new JButton();
		fm_HilfeButton = new JButton();
		fm_LandCombo = new JComboBox();

		setName("this");
		setLayout(new BorderLayout());

		fm_ContentPanel.setBorder(null);
		fm_ContentPanel.setOpaque(true);
		fm_ContentPanel.setFocusable(false);
		fm_ContentPanel.setName("ContentPanel");
		fm_ContentPanel.setLayout(new CardLayout());

		fm_panel1.setName("panel1");
		// Two columns: column 0 holds the buttons at their natural width, and column 1 holds the
		// table at 232apt or more and takes all extra width. There are twelve rows: 0 combo, 1 to
		// 3 Neu, Bearbeiten and Kopieren, 5 the sort panel, 7 to 9 Import, Export and Clean, and
		// 11 Löschen. Rows 4, 6 and 10 stay empty and grow, so extra height spreads between the
		// button groups and Löschen stays at the bottom. "hidemode 3" lets hidden components take
		// no space.
		fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", //$NON-NLS-1$
										  "12apt[shrink 0,fill]6apt[232apt,grow,fill]12apt", //$NON-NLS-1$
										  "12apt[shrink 0,fill]24apt[shrink 0,fill]6apt[shrink 0,fill]6apt[shrink 0,fill][24apt:n,grow]0[shrink 0,center]0[24apt:n,grow,fill]0[shrink 0,fill]6apt[shrink 0,fill]6apt[43:n,top]0[24apt:n,grow,fill]0[shrink 0,fill]12apt")); //$NON-NLS-1$

		fm_VorlagenSubCombo.setName("VorlagenSubCombo");
		fm_panel1.add(fm_VorlagenSubCombo, "cell 0 0"); //$NON-NLS-1$

		// With the horizontal scrollbar turned off, the table must fit the viewport width, so its
		// columns follow the width of panel1's column 1.
		fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		fm_scrollPane1.setName("scrollPane1");

		fm_VorlagenView.setShowVerticalLines(false);
		// SINGLE_INTERVAL_SELECTION allows one contiguous block of rows, for example rows 2 to 4
		// but not rows 2 and 4 alone.
		fm_VorlagenView.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		// The small 100 by 100 preferred viewport keeps the table from claiming space by itself;
		// its real size comes from panel1's column 1 and the rows it spans.
		fm_VorlagenView.setPreferredScrollableViewportSize(new Dimension(100, 100));
		fm_VorlagenView.setName("VorlagenView");
		fm_scrollPane1.setViewportView(fm_VorlagenView);

		// "cell 1 0 1 12" means column 1, row 0, one column wide and twelve rows high, so the
		// table runs the full height next to all the buttons.
		fm_panel1.add(fm_scrollPane1, "cell 1 0 1 12"); //$NON-NLS-1$

		fm_NeuButton.setText("Neu");
		fm_NeuButton.setToolTipText("<html>Legt eine neue Vorlage vom<br />ausgewählten Vorlagetyp an.</html>");
		fm_NeuButton.setName("NeuButton");
		fm_panel1.add(fm_NeuButton, "cell 0 1"); //$NON-NLS-1$

		fm_BearbeitenButton.setText("Bearbeiten");
		fm_BearbeitenButton.setToolTipText("<html>Öffnet einen Dialog zum Bearbeiten<br />der ausgewählten Vorlage. Diese<br />Schaltfläche ist nur aktiv, wenn eine<br />Vorlage ausgewählt ist.</html>");
		fm_BearbeitenButton.setName("BearbeitenButton");
		fm_panel1.add(fm_BearbeitenButton, "cell 0 2"); //$NON-NLS-1$

		fm_KopierenButton.setText("Kopieren");
		fm_KopierenButton.setName("KopierenButton");
		fm_panel1.add(fm_KopierenButton, "cell 0 3"); //$NON-NLS-1$

		fm_panel3.setName("panel3");
		// With "gap 0 0", only the gaps written here apply. Column 0 holds the Abc button at
		// natural width, and columns 2 and 3 hold the up and down buttons at a fixed 24apt with
		// 12apt between them. The growing columns 1 and 4 share the leftover width, so the arrow
		// pair stays between the Abc button and the right edge. Row 0 holds the caption and row 1
		// the buttons.
		fm_panel3.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0", //$NON-NLS-1$
										  "0[shrink 0,left]6apt[6apt,grow,fill]0[24apt,shrink 0,fill]12apt[24apt,shrink 0,fill]0[6apt,grow,fill]6apt", //$NON-NLS-1$
										  "[]0[shrink 0,center]0")); //$NON-NLS-1$

		fm_label1.setText("<html><p style=\"margin:0;color:#666666;font-size:0.9em;\">Sortierreihenfolge:</p></html>");
		fm_label1.setHorizontalTextPosition(SwingConstants.LEFT);
		fm_label1.setName("label1");
		// Spans columns 0 to 3 ("4 1") with a 5apt left gap, so the caption sits above the Abc
		// button and both arrows.
		fm_panel3.add(fm_label1, "cell 0 0 4 1,gapx 5apt 0,gapy 0 0"); //$NON-NLS-1$

		fm_AlphaButton.setText("Abc ...");
		fm_AlphaButton.setToolTipText("<html>Sortiert die Reihenfolge<br />der Vorlagen alphabetisch.</html>");
		fm_AlphaButton.setName("AlphaButton");
		fm_panel3.add(fm_AlphaButton, "cell 0 1,grow"); //$NON-NLS-1$

		fm_UpButton.setToolTipText("<html>Verschiebt die ausgewählte Vorlage<br />um einen Eintrag nach oben.</html>");
		fm_UpButton.setText("up");
		// deriveFont with a float sets a point size, here two points below the button's current
		// size; the down button uses the same reduction.
		fm_UpButton.setFont(fm_UpButton.getFont().deriveFont(fm_UpButton.getFont().getSize() - 2f));
		fm_UpButton.setNoText(true);
		fm_UpButton.setWidthFactor(1F);
		// Configured with the same sizes and settings as the down button below; only the text,
		// tooltip and resource paths differ between the two.
		fm_UpButton.setEnabledUri("tool/PfeilUp.svg");
		fm_UpButton.setIconHeight(24);
		fm_UpButton.setIconWidth(24);
		fm_UpButton.setHooverUri("tool/PfeilUpHover.svg");
		fm_UpButton.setPressedUri("tool/PfeilUpPressed.svg");
		fm_UpButton.setDisabledUri("tool/PfeilUpDisabled.svg");
		fm_UpButton.setName("UpButton");
		fm_panel3.add(fm_UpButton, "cell 2 1"); //$NON-NLS-1$

		fm_DownButton.setToolTipText("<html>Verschiebt die ausgewählte Vorlage<br />um einen Eintrag nach unten.</html>");
		fm_DownButton.setText("down");
		fm_DownButton.setFont(fm_DownButton.getFont().deriveFont(fm_DownButton.getFont().getSize() - 2f));
		fm_DownButton.setNoText(true);
		fm_DownButton.setWidthFactor(1F);
		fm_DownButton.setEnabledUri("tool/PfeilDown.svg");
		fm_DownButton.setIconHeight(24);
		fm_DownButton.setIconWidth(24);
		fm_DownButton.setHooverUri("tool/PfeilDownHover.svg");
		fm_DownButton.setPressedUri("tool/PfeilDownPressed.svg");
		fm_DownButton.setDisabledUri("tool/PfeilDownDisabled.svg");
		fm_DownButton.setName("DownButton");
		fm_panel3.add(fm_DownButton, "cell 3 1"); //$NON-NLS-1$

		// Goes into row 5, the centre-aligned row between the two growing spacer rows 4 and 6.
		fm_panel1.add(fm_panel3, "cell 0 5"); //$NON-NLS-1$

		fm_ImportButton.setText("Import");
		fm_ImportButton.setToolTipText("<html>Importiert ein oder mehrere Vorlagen,<br />die Sie in einem gesonderten Auswahldialog<br />auswählen können.</html>");
		fm_ImportButton.setName("ImportButton");
		fm_panel1.add(fm_ImportButton, "cell 0 7"); //$NON-NLS-1$

		fm_ExportButton.setText("Export");
		fm_ExportButton.setToolTipText("<html>Öffnet einen Dialog, mit dem<br />Sie Vorlagen aus Zenlatro<br />exportieren können.</html>");
		fm_ExportButton.setName("ExportButton");
		fm_panel1.add(fm_ExportButton, "cell 0 8"); //$NON-NLS-1$

		fm_CleanButton.setText("Clean");
		fm_CleanButton.setName("CleanButton");
		// Row 9 is at least 43 pixels high and aligns its content at the top, leaving room below
		// Clean before the growing row 10.
		fm_panel1.add(fm_CleanButton, "cell 0 9"); //$NON-NLS-1$

		fm_LoeschenButton.setText("Löschen");
		fm_LoeschenButton.setToolTipText("<html>Löscht die ausgewählte Vorlage.<br />Diese Schaltfläche ist nur aktiv,<br />wenn eine Vorlage ausgewählt ist.</html>");
		fm_LoeschenButton.setName("LoeschenButton");
		fm_panel1.add(fm_LoeschenButton, "cell 0 11"); //$NON-NLS-1$
		// panel1 is added only after it is fully filled; "card1" is the key CardLayout.show would
		// take to select this card.
		fm_ContentPanel.add(fm_panel1, "card1"); //$NON-NLS-1$

		add(fm_ContentPanel, BorderLayout.CENTER);

		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setIcon(null);
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setPreferredSize(new Dimension(26, 26));
		fm_HilfeButton.setName("HilfeButton");

		fm_LandCombo.setName("LandCombo");
	}
}
