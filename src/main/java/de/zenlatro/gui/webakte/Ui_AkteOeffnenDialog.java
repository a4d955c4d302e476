/*
 * Lays out a page with a single-selection results table, a titled separator, a block of labelled
 * filter inputs, and a bottom row with the Abbruch and Öffnen buttons. The class only creates and
 * places components: it registers no listeners and sets no table data. Subclasses or other classes
 * in this package do that wiring through the package-private fm_ fields. The constructor runs
 * initComponents first, so every fm_ field is non-null before the client property is set on
 * Abbruch.
 */
package de.zenlatro.gui.webakte;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_AkteOeffnenDialog extends SwingMyFramePage
{
	private static final long serialVersionUID = 1L;
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	ZenlatroSeparator fm_separator1;
	JLabel fm_label2;
	JInfoTextField fm_Aktenzeichen;
	JCheckBox fm_Abgelegte;
	JLabel fm_label3;
	JInfoTextField fm_InSachen;
	JLabel fm_label4;
	JTextField fm_WegenEdit;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_Abbruch;
	JButton fm_Oeffnen;
	JLabel fm_label1;
	JComboBox fm_Referat;

	public Ui_AkteOeffnenDialog()
	{
		initComponents();
		// This runs after initComponents because that is where the button is created. Only a
		// look-and-feel that reads this key, such as the macOS Aqua one, changes the button's
		// style.
		fm_Abbruch.putClientProperty("JButton.buttonType", "textured");
	}

	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_separator1 = new ZenlatroSeparator();
		fm_label2 = new JLabel();
		fm_Aktenzeichen = new JInfoTextField();
		fm_Abgelegte = new JCheckBox();
		fm_label3 = new JLabel();
		fm_InSachen = new JInfoTextField();
		fm_label4 = new JLabel();
		fm_WegenEdit = new JTextField();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_Abbruch = new JButton();
		fm_Oeffnen = new JButton();
		fm_label1 = new JLabel();
		fm_Referat = new JComboBox();

		//======== this ========
		setOpaque(false);
		setName("this");
		// There is one column with 12apt margins and two rows. The content row takes any extra
		// height, and the button row keeps its preferred height (shrink 0). hidemode 3 makes
		// hidden components take up no space.
		setLayout(new MigLayout(
			"insets 0,hidemode 3,gap 0 0",
			// columns
			"12apt[grow,fill]12apt",
			// rows
			"12apt[grow,fill]6apt[shrink 0,fill]12apt"));

		//======== fm_ContentPanel ========
		{
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Labels get at least 106apt and never shrink. The input column ranges from 106apt to
			// 180apt and takes extra width, and the last column reserves at least 42apt for the
			// checkbox. Only row 0, which holds the table, grows, so added height goes to the
			// results and not to the filter rows.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[106apt:n,shrink 0,fill]6apt[106apt:180apt,grow,fill]6apt[42apt:n,fill]0",
				// rows
				"0[200apt,grow,fill]3apt[12apt,shrink 0,center]3apt[shrink 0,fill]3apt[shrink 0,fill]" +
				"3apt[shrink 0,fill]3apt[12apt,shrink 0,center]3apt"));

			//======== fm_scrollPane1 ========
			{
				fm_scrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- fm_ErgebnisView ----
				fm_ErgebnisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// This only sets a starting size. Row 0 of the content layout begins at 200apt and
				// grows, so the layout can still make the table larger.
				fm_ErgebnisView.setPreferredScrollableViewportSize(new Dimension(200, 250));
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// "cell 0 0 3 1" means column 0, row 0, spanning three columns and one row, so the
			// table is as wide as the whole filter block below it.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 0 3 1");

			//---- fm_separator1 ----
			fm_separator1.setText("Auswahl einschr\u00e4nken");
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, "cell 0 1 3 1");

			//---- fm_label2 ----
			fm_label2.setText("Aktenzeichen:");
			// Each filter label and input is drawn one point smaller than its default font, so
			// 13pt becomes 12pt.
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 2");

			//---- fm_Aktenzeichen ----
			fm_Aktenzeichen.setToolTipText("<html><p>Geben Sie hier bitte das Aktenzeichen<br />in der Form <span style=\"font-weight:bold;\">123-03</span> ein. Die Eingabe<br />von <span style=\"font-weight:bold;\">123</span> wird als <span style=\"font-weight:bold;\">123-aktuelles Jahr</span><br />interpretiert.</p><br />\n<p>\nFalls es die eingegebene Akte nicht gibt,<br />wird der Text rot dargestellt.</html>");
			fm_Aktenzeichen.setFont(fm_Aktenzeichen.getFont().deriveFont(fm_Aktenzeichen.getFont().getSize() - 1f));
			fm_Aktenzeichen.setName("Aktenzeichen");
			fm_ContentPanel.add(fm_Aktenzeichen, "cell 1 2");

			//---- fm_Abgelegte ----
			fm_Abgelegte.setText("abgelegte Akten anzeigen");
			fm_Abgelegte.setToolTipText("<html>Check = auch abgelegte<br />Akten werden angezeigt.</html>");
			fm_Abgelegte.setFont(fm_Abgelegte.getFont().deriveFont(fm_Abgelegte.getFont().getSize() - 1f));
			fm_Abgelegte.setName("Abgelegte");
			fm_ContentPanel.add(fm_Abgelegte, "cell 2 2");

			//---- fm_label3 ----
			fm_label3.setText("Bezeichnung:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 0 3");

			//---- fm_InSachen ----
			fm_InSachen.setToolTipText("<html>Geben Sie hier die Bezeichnung der Akte<br />(z. B. &bdquo;M\u00fcller ./. Meier&rdquo;) ein. Es wird jeder<br /> Wortbestandteil gefunden, d. h. im obigen<br />Beispiel wird die Akte auch bei Eingabe<br />von &bdquo;M\u00fcller&rdquo; gefunden.</html>");
			fm_InSachen.setFont(fm_InSachen.getFont().deriveFont(fm_InSachen.getFont().getSize() - 1f));
			fm_InSachen.setInfoText("mehrere (Teil-) Suchbegriffe m\u00f6glich");
			fm_InSachen.setName("InSachen");
			// This spans columns 1 and 2, because this row has no checkbox, so the field runs to
			// the right edge. The Wegen field below is placed the same way.
			fm_ContentPanel.add(fm_InSachen, "cell 1 3 2 1");

			//---- fm_label4 ----
			fm_label4.setText("Wegen:");
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 1f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 0 4");

			//---- fm_WegenEdit ----
			fm_WegenEdit.setToolTipText("<html>Geben Sie hier den Gegenstand der<br />Akte (Wegen) ein. Die Auswahl wird<br />auf alle Akten begrenzt, f\u00fcr die der <br />Gegenstand passt.</html>");
			fm_WegenEdit.setFont(fm_WegenEdit.getFont().deriveFont(fm_WegenEdit.getFont().getSize() - 1f));
			fm_WegenEdit.setName("WegenEdit");
			fm_ContentPanel.add(fm_WegenEdit, "cell 1 4 2 1");

			//---- fm_separator2 ----
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 0 5 3 1");
		}
		add(fm_ContentPanel, "cell 0 0");

		//======== fm_ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Abbruch goes in the first column and Öffnen in the last. The column with grow 50
			// between them takes the spare width, which pushes the two buttons to opposite ends.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0[115:n,fill]0[46:n,grow 50,fill]0[115:n,fill][115:n,fill]0",
				// rows
				"0[center]0"));

			//---- fm_Abbruch ----
			fm_Abbruch.setText("Abbruch");
			fm_Abbruch.setToolTipText("<html>Beendet diesen Dialog und<br />kehrt zum Programm zur\u00fcck.</html>");
			// Neither button takes keyboard focus, so clicking one leaves focus in the filter
			// control being edited.
			fm_Abbruch.setFocusable(false);
			fm_Abbruch.setName("Abbruch");
			fm_ButtonPanel.add(fm_Abbruch, "cell 0 0");

			//---- fm_Oeffnen ----
			fm_Oeffnen.setText("\u00d6ffnen");
			fm_Oeffnen.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Akte.</html>");
			fm_Oeffnen.setFocusable(false);
			fm_Oeffnen.setName("Oeffnen");
			fm_ButtonPanel.add(fm_Oeffnen, "cell 3 0");
		}
		add(fm_ButtonPanel, "cell 0 1");

		//---- fm_label1 ----
		fm_label1.setText("Referat:");
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
		fm_label1.setName("label1");

		//---- fm_Referat ----
		fm_Referat.setToolTipText("<html>Die Auswahl der angezeigten Akten<br />wird auf das eingestellte Referat beschr\u00e4nkt.</html>");
		fm_Referat.setFont(fm_Referat.getFont().deriveFont(fm_Referat.getFont().getSize() - 1f));
		fm_Referat.setName("Referat");
	}


}
