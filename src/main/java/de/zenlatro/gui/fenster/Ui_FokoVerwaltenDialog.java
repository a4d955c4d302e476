/*
 * Builds an abstract management page for a list of accounts: a single-selection table on the left,
 * an up/down arrow pair beside it and a column of action buttons on the right, all in one
 * MigLayout panel at the BorderLayout center. The instance initializer first runs initComponents
 * and only then sets client properties, so every button exists when it is styled. No listeners or
 * table model are set here; code in this package reaches the package-private fields to supply
 * them.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_FokoVerwaltenDialog extends SwingMyFramePage {
	private static final long serialVersionUID = 1L;
	javax.swing.JPanel fm_ContentPanel;
	javax.swing.JScrollPane fm_scrollPane1;
	javax.swing.JTable fm_FokoView;
	javax.swing.JPanel fm_panel1;
	de.zenlatro.swing.components.ZenlatroSVGButton fm_PfeilUp;
	de.zenlatro.swing.components.ZenlatroSVGButton fm_PfeilDown;
	javax.swing.JButton fm_NeuButton;
	javax.swing.JButton fm_BearbeitenButton;
	javax.swing.JButton fm_MergeButton;
	javax.swing.JButton fm_LoeschenButton;
	javax.swing.JButton fm_KopierenButton;
	javax.swing.JButton fm_ImportDiskButton;
	javax.swing.JButton fm_ImportAkteButton;
	javax.swing.JButton fm_ExportButton;
	javax.swing.JButton fm_OkButton;
	javax.swing.JButton fm_HilfeButton;

	{
		initComponents();

		// This step must follow initComponents, which assigns the fields; before it they are null.
		// The JButton.buttonType key is read by look-and-feels that support it, such as the macOS
		// Aqua one, which draws 'help' as a round help button and 'textured' as a textured button.
		// Look-and-feels that don't read the key ignore it.
		fm_HilfeButton.putClientProperty("JButton.buttonType", "help");
		fm_NeuButton.putClientProperty("JButton.buttonType", "textured");
		fm_BearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_LoeschenButton.putClientProperty("JButton.buttonType", "textured");
		fm_KopierenButton.putClientProperty("JButton.buttonType", "textured");
		fm_ImportAkteButton.putClientProperty("JButton.buttonType", "textured");
		fm_ImportDiskButton.putClientProperty("JButton.buttonType", "textured");
		fm_ExportButton.putClientProperty("JButton.buttonType", "textured");
		fm_OkButton.putClientProperty("JButton.buttonType", "textured");
	}

	public Ui_FokoVerwaltenDialog() {
	}

	private void initComponents() {
		fm_ContentPanel = new javax.swing.JPanel();
		fm_scrollPane1 = new javax.swing.JScrollPane();
		fm_FokoView = new javax.swing.JTable();
		fm_panel1 = new javax.swing.JPanel();
		fm_PfeilUp = new de.zenlatro.swing.components.ZenlatroSVGButton();
		fm_PfeilDown = new de.zenlatro.swing.components.ZenlatroSVGButton();
		fm_NeuButton = new javax.swing.JButton();
		fm_BearbeitenButton = new javax.swing.JButton();
		fm_MergeButton = new javax.swing.JButton();
		fm_LoeschenButton = new javax.swing.JButton();
		fm_KopierenButton = new javax.swing.JButton();
		fm_ImportDiskButton = new javax.swing.JButton();
		fm_ImportAkteButton = new javax.swing.JButton();
		fm_ExportButton = new javax.swing.JButton();
		fm_OkButton = new javax.swing.JButton();
		fm_HilfeButton = new javax.swing.JButton();

		//======== this ========
		setBorder(null);
		setName("this");
		setLayout(new BorderLayout());

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setName("ContentPanel");
			// Column 0 holds the table (at least 500apt, takes spare width), column 1 the arrows
			// and column 2 the buttons (at least 120apt, never shrinks). Of the 11 rows, rows 4
			// and 9 are 48apt spacers with equal grow weight, so spare height splits evenly
			// between them; 60 spare units give 30 each. Together with the 24apt gaps after rows 2
			// and 5, this groups Neu to Zusammenführen, then Löschen, then Duplizieren, then the
			// import and export buttons, with Schließen alone at the bottom.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt" +
				"[500apt:n,grow,fill]" +
				"6apt" +
				"[fill]" +
				"6apt" +
				"[120apt:n,shrink 0,fill]" +
				"12apt",
				// rows
				"12apt" +
				"[shrink 0,fill]" +
				"6apt" +
				"[shrink 0,fill]" +
				"6apt" +
				"[]" +
				"24apt" +
				"[shrink 0,fill]" +
				"0" +
				"[48apt,grow,center]" +
				"0" +
				"[shrink 0,fill]" +
				"24apt" +
				"[shrink 0,fill]" +
				"6apt" +
				"[]" +
				"6apt" +
				"[shrink 0,fill]" +
				"0" +
				"[48apt,grow,center]" +
				"6apt" +
				"[shrink 0]" +
				"12apt"));

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_FokoView ----
				fm_FokoView.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
				// Replaces the table's own preferred viewport size with a small 100x50, so the
				// layout constraints rather than the table dominate the preferred size of the
				// page.
				fm_FokoView.setPreferredScrollableViewportSize(new java.awt.Dimension(100, 50));
				fm_FokoView.setName("FokoView");
				fm_scrollPane1.setViewportView(fm_FokoView);
			}
			// Spans one column and all 11 rows, so the table stands as tall as the whole button
			// column.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 0 1 11");

			//======== fm_panel1 ========
			{
				fm_panel1.setName("panel1");
				// Without insets 0, this panel keeps MigLayout's default insets. It has one column
				// and two rows with no gap between them, so the arrows stack tightly below a 3apt
				// top gap.
				fm_panel1.setLayout(new MigLayout(
					"hidemode 3",
					// columns
					"0" +
					"[shrink 0,fill]" +
					"0",
					// rows
					"3apt" +
					"[shrink 0]" +
					"0" +
					"[shrink 0]" +
					"0"));

				//---- fm_PfeilUp ----
				fm_PfeilUp.setText("text");
				fm_PfeilUp.setIconHeight(16);
				fm_PfeilUp.setIconWidth(16);
				fm_PfeilUp.setNoText(true);
				fm_PfeilUp.setSVGIconTextGap(0.0f);
				fm_PfeilUp.setWidthFactor(1.0f);
				// One SVG per state: enabled, hover, disabled and pressed. The down arrow differs
				// from this one only in these paths and its tooltip.
				fm_PfeilUp.setEnabledUri("tool/PfeilUp.svg");
				fm_PfeilUp.setHooverUri("tool/PfeilUpHover.svg");
				fm_PfeilUp.setDisabledUri("tool/PfeilUpDisabled.svg");
				fm_PfeilUp.setPressedUri("tool/PfeilUpPressed.svg");
				fm_PfeilUp.setToolTipText("<html>Das ausgew\u00e4hlte Forderungkonto wird nach <b>oben</b> <br>verschoben. Die eingestellte Reihenfolge wird in der <br>Darstellung der Akten \u00fcbernommen.</html>");
				fm_PfeilUp.setName("PfeilUp");
				fm_panel1.add(fm_PfeilUp, "cell 0 0");

				//---- fm_PfeilDown ----
				fm_PfeilDown.setText("text");
				fm_PfeilDown.setIconHeight(16);
				fm_PfeilDown.setIconWidth(16);
				fm_PfeilDown.setNoText(true);
				fm_PfeilDown.setSVGIconTextGap(0.0f);
				fm_PfeilDown.setWidthFactor(1.0f);
				fm_PfeilDown.setEnabledUri("tool/PfeilDown.svg");
				fm_PfeilDown.setHooverUri("tool/PfeilDownHover.svg");
				fm_PfeilDown.setDisabledUri("tool/PfeilDownDisabled.svg");
				fm_PfeilDown.setPressedUri("tool/PfeilDownPressed.svg");
				fm_PfeilDown.setToolTipText("<html>Das ausgew\u00e4hlte Forderungkonto wird nach <b>unten</b> <br>verschoben. Die eingestellte Reihenfolge wird in der <br>Darstellung der Akten \u00fcbernommen.</html>");
				fm_PfeilDown.setName("PfeilDown");
				fm_panel1.add(fm_PfeilDown, "cell 0 1");
			}
			// Occupies column 1 across rows 0 and 1, next to the Neu and Bearbeiten buttons.
			fm_ContentPanel.add(fm_panel1, "cell 1 0 1 2");

			//---- fm_NeuButton ----
			fm_NeuButton.setText("Neu");
			fm_NeuButton.setToolTipText("<html>Erstellt ein neues <br/>\nForderungskonto.</html>");
			fm_NeuButton.setName("NeuButton");
			fm_ContentPanel.add(fm_NeuButton, "cell 2 0");

			//---- fm_BearbeitenButton ----
			fm_BearbeitenButton.setText("Bearbeiten");
			fm_BearbeitenButton.setToolTipText("<html>\u00d6ffnet das ausgew\u00e4hlte Forderungskonto<br/>\nzur weiteren Bearbeitung.</html>");
			fm_BearbeitenButton.setName("BearbeitenButton");
			fm_ContentPanel.add(fm_BearbeitenButton, "cell 2 1");

			//---- fm_MergeButton ----
			fm_MergeButton.setText("Zusammenf\u00fchren");
			fm_MergeButton.setToolTipText("<html>\u00dcberf\u00fchrt zwei Forderungskonten in ein neues<br/>\nForderungskonto. Mandanten und Schuldner werden vom <br/>\nersten Forderungkonto \u00fcbernommen.</html>");
			fm_MergeButton.setName("MergeButton");
			fm_ContentPanel.add(fm_MergeButton, "cell 2 2");

			//---- fm_LoeschenButton ----
			fm_LoeschenButton.setText("L\u00f6schen");
			fm_LoeschenButton.setToolTipText("<html>L\u00f6scht das ausgew\u00e4hlte Forderungskonto<br/>\nund alle darin enthaltenen Forderungen.</html>");
			fm_LoeschenButton.setName("LoeschenButton");
			fm_ContentPanel.add(fm_LoeschenButton, "cell 2 3");

			//---- fm_KopierenButton ----
			fm_KopierenButton.setText("Duplizieren");
			fm_KopierenButton.setToolTipText("<html>Kopiert das ausgew\u00e4hlte Forderungskonto</html>");
			fm_KopierenButton.setName("KopierenButton");
			// Row 4 is left empty as a growing spacer, so Duplizieren lands in row 5 below it.
			fm_ContentPanel.add(fm_KopierenButton, "cell 2 5");

			//---- fm_ImportDiskButton ----
			fm_ImportDiskButton.setText("Import von Disk");
			fm_ImportDiskButton.setToolTipText("<html>Importiert ein von Ihnen auszuw\u00e4hlendes<br>\nForderungskonto von der Festplatte.</html>");
			fm_ImportDiskButton.setName("ImportDiskButton");
			fm_ContentPanel.add(fm_ImportDiskButton, "cell 2 6");

			//---- fm_ImportAkteButton ----
			fm_ImportAkteButton.setText("Import aus Akte");
			fm_ImportAkteButton.setToolTipText("<html>\n<p>Importiert ein Forderungskonto<br/>\naus einer anderen Akte.</p>\n</html>");
			fm_ImportAkteButton.setName("ImportAkteButton");
			fm_ContentPanel.add(fm_ImportAkteButton, "cell 2 7");

			//---- fm_ExportButton ----
			fm_ExportButton.setText("Export");
			fm_ExportButton.setToolTipText("<html>Exportiert das Forderungskonto in<br/>\nein von Ihnen zu w\u00e4hlendes Verzeichnis.</html>");
			fm_ExportButton.setName("ExportButton");
			fm_ContentPanel.add(fm_ExportButton, "cell 2 8");

			//---- fm_OkButton ----
			fm_OkButton.setText("Schlie\u00dfen");
			fm_OkButton.setToolTipText("<html>Schlie\u00dft den Dialog zum <br/>\nVerwalten der Forderungskonten.</html>");
			fm_OkButton.setName("OkButton");
			// Row 9 is the second spacer, which keeps Schließen apart at the bottom of the button
			// column.
			fm_ContentPanel.add(fm_OkButton, "cell 2 10");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//---- fm_HilfeButton ----
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe.</html>");
		fm_HilfeButton.setName("HilfeButton");
	}
}
