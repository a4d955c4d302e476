/*
 * Lays out a Swing panel for an outgoing-document log. A filter area of combo boxes, date fields
 * and a name field sits above a results table, with a row of action buttons below. The constructor
 * runs initComponents to create and place every widget, then applies opacity, one shared dark
 * background colour and a textured-button client property. The widget fields have no access
 * modifier, so subclasses and classes in this package can fill the combos, attach listeners and
 * supply table data. The shown code adds no behaviour beyond building and styling the layout.
 */
package de.zenlatro.gui.postausgang;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.helper.SwingBasic;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Declared abstract, so it can only be created through a subclass.
 */
public abstract class Ui_PostausgangBuchWindow extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Fields hold package-private references so code in this package, including subclasses, can
	 * reach each widget after construction.
	 */
	JPanel fm_ContentPanel;
	JLabel fm_label4;
	JComboBox fm_BearbeiterCombo;
	JSeparator fm_separator1;
	JComboBox fm_DatumCombo;
	JSeparator fm_separator2;
	JLabel fm_label1;
	JComboBox fm_VersandwegCombo;
	JLabel fm_label5;
	JComboBox fm_KategorieCombo;
	JPanel fm_panel1;
	JLabel fm_label6;
	ZenlatroSVGButton fm_ZeitraumButton;
	JPopTextField fm_VonDatum_edit;
	JLabel fm_label3;
	JComboBox fm_VersandstatusCombo;
	JLabel fm_label2;
	JTextField fm_DokumentnameEdit;
	JLabel fm_label8;
	JPopTextField fm_BisDatumEdit;
	JScrollPane fm_scrollPane1;
	JTable fm_VersandView;
	JPanel fm_ButtonPanel;
	JButton fm_VersandStartenButton;
	JButton fm_VersandBearbeitenButton;
	JButton fm_VersanddetailButton;
	JButton fm_EntfernenButton;
	JButton fm_AkteOeffnen;
	JButton fm_HilfeButton;

	public Ui_PostausgangBuchWindow() {
		// Must come first: every field below is null until initComponents assigns it, so styling
		// before this call would throw a NullPointerException.
		initComponents();

		// Opaque panels paint their own background, which lets the colour set below cover the
		// whole area instead of showing the parent through.
		fm_ContentPanel.setOpaque(true);
		fm_ButtonPanel.setOpaque(true);

		// The same property key is read for this panel and both inner panels so all three match;
		// changing the colour means changing that one property.
		this.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_ContentPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));
		fm_ButtonPanel.setBackground(SwingBasic.GetPropertyColor("Dialog.background.dark.color"));

		// This client property is only a hint for look-and-feels that read it; others ignore it.
		// The help button is not given it.
		fm_VersandStartenButton.putClientProperty("JButton.buttonType", "textured");
		fm_VersandBearbeitenButton.putClientProperty("JButton.buttonType", "textured");
		fm_VersanddetailButton.putClientProperty("JButton.buttonType", "textured");
		fm_EntfernenButton.putClientProperty("JButton.buttonType", "textured");
		fm_AkteOeffnen.putClientProperty("JButton.buttonType", "textured");

	}

	/**
	 * Creates all widgets first, then configures each one and adds it to a container. MigLayout
	 * constraints such as "cell 4 1" mean column 4, row 1, and two further numbers give the column
	 * and row span.
	 */
	private void initComponents() {

		fm_ContentPanel = new JPanel();
		fm_label4 = new JLabel();
		fm_BearbeiterCombo = new JComboBox<>();
		fm_separator1 = new JSeparator();
		fm_DatumCombo = new JComboBox<>();
		fm_separator2 = new JSeparator();
		fm_label1 = new JLabel();
		fm_VersandwegCombo = new JComboBox<>();
		fm_label5 = new JLabel();
		fm_KategorieCombo = new JComboBox<>();
		fm_panel1 = new JPanel();
		fm_label6 = new JLabel();
		fm_ZeitraumButton = new ZenlatroSVGButton();
		fm_VonDatum_edit = new JPopTextField();
		fm_label3 = new JLabel();
		fm_VersandstatusCombo = new JComboBox<>();
		fm_label2 = new JLabel();
		fm_DokumentnameEdit = new JTextField();
		fm_label8 = new JLabel();
		fm_BisDatumEdit = new JPopTextField();
		fm_scrollPane1 = new JScrollPane();
		fm_VersandView = new JTable();
		fm_ButtonPanel = new JPanel();
		fm_VersandStartenButton = new JButton();
		fm_VersandBearbeitenButton = new JButton();
		fm_VersanddetailButton = new JButton();
		fm_EntfernenButton = new JButton();
		fm_AkteOeffnen = new JButton();
		fm_HilfeButton = new JButton();

		setName("this");
		setLayout(new BorderLayout());

		fm_ContentPanel
				.setBorder(BorderFactory.createEmptyBorder());
		fm_ContentPanel.setOpaque(true);
		fm_ContentPanel.setFocusable(false);
		fm_ContentPanel.setName("ContentPanel");
		// Eight columns hold three label-and-control pairs, with two narrow centred columns
		// between them for the vertical separators. Spare width goes to columns 1, 4 and 7 in the
		// ratio 100:50:75, so 225 extra pixels become 100, 50 and 75. Rows 0–2 hold the filters
		// and row 3 grows to fill the remaining height. With hidemode 3, a hidden component takes
		// no space.
		fm_ContentPanel
				.setLayout(new MigLayout("insets 0,hidemode 3",
						"12apt[130apt,shrink 0,fill]6apt[170apt,grow,fill]3apt[12apt,shrink 0,center]3apt[100apt,shrink 0,fill]6apt[140apt,grow 50,fill]3apt[12apt,shrink 0,center]3apt[120apt,shrink 0,fill]6apt[173apt,grow 75,fill]12apt",
						"12apt[shrink 0,center]3apt[shrink 0,center]3apt[shrink 0,center]3apt[grow,fill]0"));

		fm_label4.setText("Bearbeiter:");
		// Each label's font is shrunk by two points relative to its default, so a 13-point font
		// becomes 11 points; every label below repeats this.
		fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 2f));
		fm_label4.setName("label4");
		fm_ContentPanel.add(fm_label4, "cell 0 0");

		fm_BearbeiterCombo.setToolTipText(
				"<html>Schränken Sie die Auswahl<br />hier auf einen Bearbeiter<br />(Unterzeichner) ein.</html>");
		fm_BearbeiterCombo.setName("BearbeiterCombo");
		fm_ContentPanel.add(fm_BearbeiterCombo, "cell 1 0");

		fm_separator1.setOrientation(SwingConstants.VERTICAL);
		fm_separator1.setName("separator1");
		// Spans one column and three rows, so the separator runs down all three filter rows, and
		// growy stretches it to that full height.
		fm_ContentPanel.add(fm_separator1, "cell 2 0 1 3,growy");

		fm_DatumCombo.setToolTipText(
				"<html>Wählen Sie, ob die Dokumente nach Dokumentdatum<br />oder nach dem Versanddatum eingeschränkt werden sollen.</html>");
		fm_DatumCombo.setName("DatumCombo");
		// Sits in column 4 above the from and to date fields, because per its tooltip it selects
		// which date those two fields filter on; column 3 of row 0 stays empty.
		fm_ContentPanel.add(fm_DatumCombo, "cell 4 0");

		fm_separator2.setOrientation(SwingConstants.VERTICAL);
		fm_separator2.setName("separator2");
		fm_ContentPanel.add(fm_separator2, "cell 5 0 1 3,growy");

		fm_label1.setText("Versandweg:");
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 2f));
		fm_label1.setName("label1");
		fm_ContentPanel.add(fm_label1, "cell 6 0");

		fm_VersandwegCombo.setToolTipText(
				"<html>Wählen Sie bitte, welche Dokumente<br />mit welchem Versandweg dargestellt<br />werden sollen.</html>");
		fm_VersandwegCombo.setName("VersandwegCombo");
		fm_ContentPanel.add(fm_VersandwegCombo, "cell 7 0");

		fm_label5.setText("Kategorie:");
		fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 2f));
		fm_label5.setName("label5");
		fm_ContentPanel.add(fm_label5, "cell 0 1");

		fm_KategorieCombo.setToolTipText(
				"<html>Geben Sie bitte eine Dokumentkategorie<br />ein (&bdquo;Schriftsatz&rdquo;, &bdquo;Schreiben&rdquo;...), um die<br />Auswahl einzuschränken.</html>");
		fm_KategorieCombo.setName("KategorieCombo");
		fm_ContentPanel.add(fm_KategorieCombo, "cell 1 1");

		// ---- panel1 ----
		fm_panel1.setName("panel1");
		// Nested panel with a growing first column and a fixed 22apt second column, so the arrow
		// button keeps its width while the label takes the rest. The single row has a minimum
		// height of 26 and no set preferred height.
		fm_panel1.setLayout(new MigLayout("insets 0,hidemode 3", "0[grow,shrink 0,fill]3apt[22apt,shrink 0,fill]0",
				"[26:n,fill]"));

		fm_label6.setText("von:");
		fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 2f));
		fm_label6.setName("label6");
		// growx 0 keeps the label at its natural width at the left even though the column fills.
		fm_panel1.add(fm_label6, "cell 0 0,alignx left,growx 0");

		// ---- ZeitraumButton ----
		fm_ZeitraumButton.setText("von");
		// Icons for the enabled, hover and pressed states come from three SVG resource paths and
		// are drawn at 16 by 16.
		fm_ZeitraumButton.setZenlatroStyleOnly(false);
		fm_ZeitraumButton.setHorizontalAlignment(SwingConstants.LEFT);
		fm_ZeitraumButton.setEnabledUri("tool/PfeilRRegular.svg");
		fm_ZeitraumButton.setHooverUri("tool/PfeilRHover.svg");
		fm_ZeitraumButton.setIconHeight(16);
		fm_ZeitraumButton.setIconWidth(16);
		fm_ZeitraumButton.setNoText(true);
		fm_ZeitraumButton.setPressedUri("tool/PfeilRPressed.svg");
		fm_ZeitraumButton.setSVGIconTextGap(0.0f);
		fm_ZeitraumButton.setWidthFactor(1.000000f);
		fm_ZeitraumButton.setName("ZeitraumButton");
		fm_panel1.add(fm_ZeitraumButton, "cell 1 0");
		// The nested panel fills column 3 of row 1, to the left of the from-date field, just as
		// the "bis:" label sits left of the to-date field in row 2.
		fm_ContentPanel.add(fm_panel1, "cell 3 1");

		fm_VonDatum_edit.setToolTipText(
				"<html>Geben Sie bitte ein, ab welchem Zeitpunkt<br />die Dokumente dargestellt werden sollen.</html>");
		fm_VonDatum_edit.setName("VonDatum_edit");
		fm_ContentPanel.add(fm_VonDatum_edit, "cell 4 1");

		fm_label3.setText("Versandstatus:");
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 2f));
		fm_label3.setName("label3");
		fm_ContentPanel.add(fm_label3, "cell 6 1");

		fm_VersandstatusCombo.setToolTipText(
				"<html>Wählen Sie bitte, ob die Darstellung<br />auf bestimmte Versandstati beschränkt<br />sein soll.</html>");
		fm_VersandstatusCombo.setName("VersandstatusCombo");
		fm_ContentPanel.add(fm_VersandstatusCombo, "cell 7 1");

		fm_label2.setText("Dokumentname:");
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 2f));
		fm_label2.setName("label2");
		fm_ContentPanel.add(fm_label2, "cell 0 2");

		fm_DokumentnameEdit.setToolTipText(
				"<html>Geben Sie einen Dokumentnamen<br />(auch teilweise) ein, um die Auswahl<br />einzuschränken.</html>");
		fm_DokumentnameEdit.setName("DokumentnameEdit");
		fm_ContentPanel.add(fm_DokumentnameEdit, "cell 1 2");

		fm_label8.setText("bis:");
		fm_label8.setHorizontalAlignment(SwingConstants.LEFT);
		fm_label8.setFont(fm_label8.getFont().deriveFont(fm_label8.getFont().getSize() - 2f));
		fm_label8.setName("label8");
		fm_ContentPanel.add(fm_label8, "cell 3 2");

		fm_BisDatumEdit.setToolTipText(
				"<html>Geben Sie bitte ein, bis zu welchem Zeitpunkt<br />die Dokumente dargestellt werden sollen.</html>");
		fm_BisDatumEdit.setName("BisDatumEdit");
		fm_ContentPanel.add(fm_BisDatumEdit, "cell 4 2");

		// ======== scrollPane1 ========
		{
			fm_scrollPane1.setName("scrollPane1");

			// ---- VersandView ----
			fm_VersandView.setModel(new DefaultTableModel());
			fm_VersandView.setName("VersandView");
			fm_scrollPane1.setViewportView(fm_VersandView);
		}
		// Spans all eight columns in row 3, the only growing row, so the table gets all height
		// left after the filter rows.
		fm_ContentPanel.add(fm_scrollPane1, "cell 0 3 8 1");

		// In BorderLayout the centre takes all spare space, while the button panel added at SOUTH
		// keeps its preferred height.
		add(fm_ContentPanel, BorderLayout.CENTER);

		// ======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// gap 0 0 turns off MigLayout's default gaps so only the explicit ones apply. Buttons
			// sit in columns 0, 1, 2, 4 and 6; columns 3, 4 and 5 grow equally. Columns 3 and 5
			// stay empty as spacers, which pushes the last button to the right edge.
			fm_ButtonPanel.setLayout(new MigLayout("insets 0,hidemode 3,gap 0 0",
					"12apt[shrink 0,fill]6apt[shrink 0,fill]6apt[115apt,shrink 0,fill]0[41apt,grow,fill][41apt,grow,fill][14,grow,fill]0[shrink 0,fill]12apt",
					"6apt[shrink 0,center]12apt"));

			// ---- VersandStartenButton ----
			fm_VersandStartenButton.setText("Erneut versenden");
			fm_VersandStartenButton
					.setToolTipText("<html>Klicken Sie hier, wenn Sie das ausgewählte<br />Dokument erneut versenden möchten.</html>");
			fm_VersandStartenButton.setIcon(null);
			fm_VersandStartenButton.setName("VersandStartenButton");
			fm_ButtonPanel.add(fm_VersandStartenButton, "cell 0 0");

			// ---- VersandBearbeitenButton ----
			fm_VersandBearbeitenButton.setText("Versandstatus bearbeiten");
			fm_VersandBearbeitenButton
					.setToolTipText("<html>Öffnet einen Dialog, mit dem der Versandstatus<br />des ausgewählten Dokuments manuell bearbeitet<br />werden kann.</html>");
			fm_VersandBearbeitenButton.setIcon(null);
			fm_VersandBearbeitenButton.setName("VersandBearbeitenButton");
			fm_ButtonPanel.add(fm_VersandBearbeitenButton, "cell 1 0");

			// ---- VersanddetailButton ----
			fm_VersanddetailButton.setText("Versanddetails");
			fm_VersanddetailButton.setToolTipText("<html>Öffnet ein Fenster mit den Versanddetails<br />für das ausgewählte Dokument.</html>");
			fm_VersanddetailButton.setIcon(null);
			fm_VersanddetailButton.setName("VersanddetailButton");
			fm_ButtonPanel.add(fm_VersanddetailButton, "cell 2 0");

			// ---- EntfernenButton ----
			fm_EntfernenButton.setText("Versand entfernen");
			fm_EntfernenButton
					.setToolTipText("<html>Entfernt das Dokument wahlweise aus<br />dem Versand oder aus dem Postausgang.</html>");
			fm_EntfernenButton.setIcon(null);
			fm_EntfernenButton.setName("EntfernenButton");
			// Placed in column 4, a growing column, so this button widens with the panel while the
			// first three keep their size.
			fm_ButtonPanel.add(fm_EntfernenButton, "cell 4 0");

			// ---- AkteOeffnen ----
			fm_AkteOeffnen.setText("Akte öffnen");
			fm_AkteOeffnen.setName("AkteOeffnen");
			// Column 6 is the last column and does not shrink, so this button stays flush with the
			// right margin.
			fm_ButtonPanel.add(fm_AkteOeffnen, "cell 6 0");
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		// ---- HilfeButton ----
		fm_HilfeButton.setIcon(null);
		// The help button gets text, tooltip and name here but is added to neither panel in this
		// method.
		fm_HilfeButton.setToolTipText("<html>Startet die Online-Hilfe<br />zu diesem Dialog.</html>");
		fm_HilfeButton.setText("?");
		fm_HilfeButton.setName("HilfeButton");
	}

}
