/*
 * Lays out a Swing page for finding archived files: a single-selection results table at the top,
 * filter fields below it, and a row of two buttons at the bottom. The constructor runs
 * initComponents once. That method first creates every component, then sets each one up and places
 * it, either in a MigLayout cell of the content panel or in the button panel. The content panel
 * goes into BorderLayout.CENTER and the button panel into SOUTH. No listeners, table model or
 * combo items are attached here, and the fields are package-private so other code in this package
 * can reach them.
 */
package de.zenlatro.gui.fenster;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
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
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Abstract, so it is only used through a subclass; it supplies the widgets and their layout and
 * nothing else.
 */
public abstract class Ui_ArchivAkteOeffnenDialog extends SwingMyFramePage
{
	JPanel fm_ContentPanel;
	JScrollPane fm_scrollPane1;
	JTable fm_ErgebnisView;
	ZenlatroSeparator fm_separator1;
	JLabel fm_AktenkreisLabel;
	/**
	 * Switches between a fixed label and a combo box, added as the two cards "card1" and "card2";
	 * nothing here calls show, so CardLayout displays card1, the first one added.
	 */
	StackPanel fm_AktenkreisStack;
	JLabel fm_SingleAktenkreisLabel;
	JComboBox<String> fm_MultiAktenkreisCombo;
	JLabel fm_label2;
	JInfoTextField fm_Aktenzeichen;
	JLabel fm_label3;
	JInfoTextField fm_InSachen;
	JCheckBox fm_PhonetischCheck;
	JLabel fm_label4;
	JTextField fm_WegenEdit;
	JSeparator fm_separator2;
	JPanel fm_ButtonPanel;
	JButton fm_Abbruch;
	JButton fm_ZurueckButton;

	/**
	 * initComponents is private, so the layout is built before any subclass constructor body runs
	 * and a subclass cannot change that step.
	 */
	public Ui_ArchivAkteOeffnenDialog()
	{
		initComponents();
	}


	/**
	 * Every field is assigned before any setup starts, so the later setup blocks can refer to any
	 * component no matter what order they come in.
	 */
	private void initComponents()
	{
		//---- instantiate components --------------------
		fm_ContentPanel = new JPanel();
		fm_scrollPane1 = new JScrollPane();
		fm_ErgebnisView = new JTable();
		fm_separator1 = new ZenlatroSeparator();
		fm_AktenkreisLabel = new JLabel();
		fm_AktenkreisStack = new StackPanel();
		fm_SingleAktenkreisLabel = new JLabel();
		fm_MultiAktenkreisCombo = new JComboBox<>();
		fm_label2 = new JLabel();
		fm_Aktenzeichen = new JInfoTextField();
		fm_label3 = new JLabel();
		fm_InSachen = new JInfoTextField();
		fm_PhonetischCheck = new JCheckBox();
		fm_label4 = new JLabel();
		fm_WegenEdit = new JTextField();
		fm_separator2 = new JSeparator();
		fm_ButtonPanel = new JPanel();
		fm_Abbruch = new JButton();
		fm_ZurueckButton = new JButton();

		//======== this ========
		setOpaque(false);
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setBorder(BorderFactory.createEmptyBorder());
			fm_ContentPanel.setOpaque(false);
			fm_ContentPanel.setFocusable(false);
			fm_ContentPanel.setName("ContentPanel");
			// Three columns: labels at least 115apt, inputs at least 330apt and the only one that
			// grows, and a 46apt column that only the Phonetisch checkbox uses. There are seven
			// rows: row 0 holds the table (300apt and growing), row 1 the first separator, rows 2
			// to 5 the four filter lines, and row 6 the closing separator.
			fm_ContentPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[115apt:n,shrink 0,fill]6apt[330apt:n,grow,shrink 0,fill]6apt[46apt:n,shrink 0,fill]12apt",
				// rows
				"12apt[300apt:300apt,grow,fill]6apt[24apt,center]0[shrink 0,center]6apt[shrink 0,center]6apt[shrink 0,center]6apt[shrink 0,center]0[24apt,shrink 0,center]0"));

			//======== scrollPane1 ========
			{
				// With no horizontal scrollbar, the table columns have to share the visible width,
				// so widening the table means widening the dialog.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- ErgebnisView ----
				fm_ErgebnisView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// This preferred size is smaller than the 300apt row minimum, so in practice the
				// MigLayout row constraint sets the table's height.
				fm_ErgebnisView.setPreferredScrollableViewportSize(new Dimension(200, 250));
				fm_ErgebnisView.setBorder(null);
				fm_ErgebnisView.setName("ErgebnisView");
				fm_scrollPane1.setViewportView(fm_ErgebnisView);
			}
			// "cell 0 0 3 1" means column 0, row 0, spanning three columns and one row, so the
			// table takes the full width.
			fm_ContentPanel.add(fm_scrollPane1, "cell 0 0 3 1");

			//---- separator1 ----
			fm_separator1.setText("Auswahl einschr\u00e4nken");
			fm_separator1.setName("separator1");
			fm_ContentPanel.add(fm_separator1, "cell 0 1 3 1");

			//---- AktenkreisLabel ----
			fm_AktenkreisLabel.setText("Aktenkreis:");
			// Each filter label and field uses a font one point smaller than the default; the same
			// deriveFont pattern repeats for the rest of the filter rows.
			fm_AktenkreisLabel.setFont(fm_AktenkreisLabel.getFont().deriveFont(fm_AktenkreisLabel.getFont().getSize() - 1f));
			fm_AktenkreisLabel.setName("AktenkreisLabel");
			fm_ContentPanel.add(fm_AktenkreisLabel, "cell 0 2");

			//======== AktenkreisStack ========
			{
				fm_AktenkreisStack.setName("AktenkreisStack");
				fm_AktenkreisStack.setLayout(new CardLayout());

				//---- SingleAktenkreisLabel ----
				fm_SingleAktenkreisLabel.setText("Standardkreis");
				fm_SingleAktenkreisLabel.setForeground(Color.darkGray);
				fm_SingleAktenkreisLabel.setName("SingleAktenkreisLabel");
				// The string passed to add is the CardLayout card name that a caller gives to show
				// when switching cards.
				fm_AktenkreisStack.add(fm_SingleAktenkreisLabel, "card1");

				//---- MultiAktenkreisCombo ----
				fm_MultiAktenkreisCombo.setToolTipText("W\u00e4hlen Sie ggf. einen (Haupt-) Bearbeiter, auf den Sie die Auswahl beschr\u00e4nken m\u00f6chten");
				fm_MultiAktenkreisCombo.setName("MultiAktenkreisCombo");
				fm_AktenkreisStack.add(fm_MultiAktenkreisCombo, "card2");
			}
			// The stack sits in the growing middle column, so whichever card is shown lines up
			// with the text fields below it.
			fm_ContentPanel.add(fm_AktenkreisStack, "cell 1 2");

			//---- label2 ----
			fm_label2.setText("Aktenzeichen:");
			fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
			fm_label2.setName("label2");
			fm_ContentPanel.add(fm_label2, "cell 0 3");

			//---- Aktenzeichen ----
			fm_Aktenzeichen.setToolTipText("<html><p>Geben Sie hier bitte das Aktenzeichen<br />in der Form <span style=\"font-weight:bold;\">123-03</span> ein. Die Eingabe<br />von <span style=\"font-weight:bold;\">123</span> wird als <span style=\"font-weight:bold;\">123-aktuelles Jahr</span><br />interpretiert.</p><br />\n<p>\nFalls es die eingegebene Akte nicht gibt,<br />wird der Text rot dargestellt.</html>");
			fm_Aktenzeichen.setFont(fm_Aktenzeichen.getFont().deriveFont(fm_Aktenzeichen.getFont().getSize() - 1f));
			fm_Aktenzeichen.setName("Aktenzeichen");
			fm_ContentPanel.add(fm_Aktenzeichen, "cell 1 3");

			//---- label3 ----
			fm_label3.setText("In Sachen:");
			fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, "cell 0 4");

			//---- InSachen ----
			fm_InSachen.setToolTipText("<html>Geben Sie hier die Bezeichnung der Akte<br />(z. B. &bdquo;M\u00fcller ./. Meier&rdquo;) ein. Es wird jeder<br /> Wortbestandteil gefunden, d. h. im obigen<br />Beispiel wird die Akte auch bei Eingabe<br />von &bdquo;M\u00fcller&rdquo; gefunden.</html>");
			fm_InSachen.setFont(fm_InSachen.getFont().deriveFont(fm_InSachen.getFont().getSize() - 1f));
			// Unlike the tooltip, the info text is passed to setInfoText and so is shown through
			// JInfoTextField.
			fm_InSachen.setInfoText("mehrere (Teil-) Suchbegriffe m\u00f6glich");
			fm_InSachen.setName("InSachen");
			fm_ContentPanel.add(fm_InSachen, "cell 1 4");

			//---- PhonetischCheck ----
			fm_PhonetischCheck.setText("Phonetisch");
			fm_PhonetischCheck.setFont(fm_PhonetischCheck.getFont().deriveFont(fm_PhonetischCheck.getFont().getSize() - 1f));
			fm_PhonetischCheck.setToolTipText("<html>Check = Die Suche nach 'In Sachen'<br />erfolgt phonetisch.</html>");
			// Being non-focusable keeps the checkbox out of keyboard tab traversal, so tab moves
			// only between the text inputs; Abbruch and ZurueckButton below do the same.
			fm_PhonetischCheck.setFocusable(false);
			fm_PhonetischCheck.setName("PhonetischCheck");
			fm_ContentPanel.add(fm_PhonetischCheck, "cell 2 4");

			//---- label4 ----
			fm_label4.setText("Wegen:");
			fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 1f));
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, "cell 0 5");

			//---- WegenEdit ----
			fm_WegenEdit.setToolTipText("<html>Geben Sie hier den Gegenstand der<br />Akte (Wegen) ein. Die Auswahl wird<br />auf alle Akten begrenzt, f\u00fcr die der <br />Gegenstand passt.</html>");
			fm_WegenEdit.setFont(fm_WegenEdit.getFont().deriveFont(fm_WegenEdit.getFont().getSize() - 1f));
			fm_WegenEdit.setName("WegenEdit");
			// Row 5 has no checkbox, so the Wegen field also spans the third column, which makes
			// it wider than the two fields above it.
			fm_ContentPanel.add(fm_WegenEdit, "cell 1 5 2 1");

			//---- separator2 ----
			fm_separator2.setName("separator2");
			fm_ContentPanel.add(fm_separator2, "cell 0 6 3 1");
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setOpaque(false);
			fm_ButtonPanel.setName("ButtonPanel");
			// Only columns 0 and 3 get buttons; column 1 grows to fill the leftover width, which
			// pushes Schließen to the left and Zurückholen to the right. Column 2 has no unit, so
			// its 115 is in pixels rather than apt.
			fm_ButtonPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"12apt[115apt:n,shrink 0,fill]0[12apt:n,grow,fill]0[115:n,fill]12apt[115apt:n,shrink 0,fill]12apt",
				// rows
				"6apt[shrink 0,center]12apt"));

			//---- Abbruch ----
			fm_Abbruch.setText("Schlie\u00dfen");
			fm_Abbruch.setToolTipText("<html>Beendet diesen Dialog und<br />kehrt zum Programm zur\u00fcck.</html>");
			fm_Abbruch.setFocusable(false);
			fm_Abbruch.setName("Abbruch");
			fm_ButtonPanel.add(fm_Abbruch, "cell 0 0");

			//---- ZurueckButton ----
			fm_ZurueckButton.setText("Zur\u00fcckholen");
			fm_ZurueckButton.setToolTipText("<html>\u00d6ffnet die ausgew\u00e4hlte Akte.</html>");
			fm_ZurueckButton.setFocusable(false);
			fm_ZurueckButton.setName("ZurueckButton");
			fm_ButtonPanel.add(fm_ZurueckButton, "cell 3 0");
		}
		// In SOUTH the button row keeps its preferred height, and any extra height of the page
		// goes to the content panel in CENTER.
		add(fm_ButtonPanel, BorderLayout.SOUTH);
	}
}
