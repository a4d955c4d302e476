/*
 * Builds a Swing page for assigning beA address data to a recipient. It has a top block with the
 * SafeID status, a type label and editable name and address fields, a search area with reset and
 * start buttons above a scrollable address list, and a bottom row with cancel, new-search and
 * accept buttons. The constructor first runs initComponents, which places every component in
 * nested MigLayout and FormLayout panels, and then sets a button style property. No data is loaded
 * and no listeners are attached; the abstract class leaves its package-private fields to a
 * same-package subclass.
 */
package de.zenlatro.gui.postausgang;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.ZenlatroSeparator;
import de.zenlatro.swing.components.JInfoTextField;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Die Seite mit den beA-Adressdaten des Empfängers.
 *
 */
public abstract class Ui_BeaSafeIDPage extends SwingMyFramePage {
	// Deklaration seiner Attributen:
	ZenlatroSeparator				fm_separator3;
	JLabel       					fm_label6;
	JPanel       					fm_panel4;
	JLabel       					fm_SafeIDLabel;
	JLabel       					fm_TypLabel;
	JLabel       					fm_label1;
	JInfoTextField   				fm_VornameEdit;
	JLabel       					fm_label2;
	JInfoTextField 					fm_NameEdit;
	JLabel       					fm_label5;
	JInfoTextField   				fm_StrasseEdit;
	JLabel       					fm_label4;
	JInfoTextField   				fm_PlzEdit;
	JLabel       					fm_label3;
	JInfoTextField   				fm_OrtEdit;
	JPanel							fm_SearchPanel;
	JPanel       					fm_panel2;
	JButton       					fm_ClearButton;
	JButton       					fm_SucheStartButton;
	ZenlatroSeparator				fm_separator4;
	JScrollPane   					fm_scrollPane1;
	JList        				fm_BeaAdressList;
	JPanel						fm_panel3;
	JButton       					fm_CancelButton;
	JButton							fm_NeueSucheButton;
	JButton       					fm_OkButton;

	public Ui_BeaSafeIDPage() {
		initComponents();
		
		// This must come after initComponents, which creates these buttons; called earlier, it
		// would throw NullPointerException. "JButton.buttonType" is a client property read by
		// look-and-feels that support it, such as the macOS Aqua one. OkButton is not given it and
		// keeps the default style.
		fm_SucheStartButton	.putClientProperty( "JButton.buttonType", "textured" );
		fm_CancelButton		.putClientProperty( "JButton.buttonType", "textured" );
		fm_NeueSucheButton	.putClientProperty( "JButton.buttonType", "textured" );
		fm_ClearButton		.putClientProperty( "JButton.buttonType", "textured" );
	}
	
	/**
     * Hier werden die Attributen erzeugt, deren Größen bestimmt
     * und diese in das Panel integriert.
     */
	private void initComponents() {
		fm_separator3	= new ZenlatroSeparator();
		fm_label6		= new JLabel();
		fm_panel4		= new JPanel();
		fm_SafeIDLabel	= new JLabel();
		fm_TypLabel		= new JLabel();
		fm_label1		= new JLabel();
		fm_VornameEdit	= new JInfoTextField();
		fm_label2		= new JLabel();
		fm_NameEdit		= new JInfoTextField();
		fm_label5		= new JLabel();
		fm_StrasseEdit	= new JInfoTextField();
		fm_label4		= new JLabel();
		fm_PlzEdit		= new JInfoTextField();
		fm_label3		= new JLabel();
		fm_OrtEdit		= new JInfoTextField();
		fm_SearchPanel	= new JPanel();
		fm_panel2		= new JPanel();
		fm_ClearButton	= new JButton();
		fm_SucheStartButton = new JButton();
		fm_separator4	= new ZenlatroSeparator();
		fm_scrollPane1	= new JScrollPane();
		fm_BeaAdressList = new JList<String>();
		fm_panel3		= new JPanel();
		fm_CancelButton = new JButton();
		fm_NeueSucheButton = new JButton();
		fm_OkButton		= new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(BorderFactory.createEmptyBorder());
		setName("this");
		// "gap 0 0" zeroes the default gaps, so the only spacing comes from the explicit 12apt,
		// 6apt and 3apt values. Columns 0 and 2 hold captions; columns 1 (at least 115 pixels) and
		// 3 (at least 345 pixels) hold fields, and only column 3 grows. Row 5 is the only growing
		// row, so extra height goes to the search panel. hidemode 2 shrinks a hidden component and
		// its gaps to zero, but the component keeps its cell.
		setLayout(new MigLayout(
			"insets 0,hidemode 2,gap 0 0",
			// columns
			"12apt" +		// Abstand Rand Links
			"[shrink 0,fill]" +
			"6apt" +		// Abstand Linke Spalte Rechte Spalte 
			"[115:n,fill]" +
			"12apt" +
			"[shrink 0,fill]" +
			"6apt" +		// Abstand Linke Spalte Rechte Spalte
			"[345:n,grow,fill]" +
			"12apt",		// Abstand Rand Rechts
			// rows
			"12apt" +		// Abstand Rand Oben
			"[shrink 0,center]" +
			"3apt" +		// Abstand Separator SafeID 
			"[shrink 0,center]" +
			"3apt" +		// Abstand Reihe Daten 
			"[shrink 0,center]" +
			"3apt" +		// Abstand Reihe Daten 
			"[shrink 0,center]" +
			"3apt" +		// Abstand Reihe Daten 
			"[shrink 0,center]" +
			"3apt" +		// Abstand Reihe Daten 
			"[grow,fill]" +
			"12apt" +		// Abstand "Suchen"-/"Übernehmen"-Buttons 
			"[shrink 0,fill]"
			+ "12apt"		// Abstand Rand Unten
			));

		//---- separator3 ----
		fm_separator3.setText("Zugeordnete Adressdaten des Empfängers");
		fm_separator3.setName("separator3");
		add(fm_separator3, "cell 0 0 4 1");

		//---- label6 ----
		fm_label6.setText("SafeID:");
		fm_label6.setForeground(Color.darkGray);
		// deriveFont(float) keeps the style and sets the size one point below the current size,
		// for example 13 to 12; every caption and edit field in this block is reduced the same
		// way.
		fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 1f));
		fm_label6.setName("label6");
		add(fm_label6, "cell 0 1");

		//======== panel4 ========
		{
			fm_panel4.setName("panel4");
			// The SafeID text grows from 200dlu, followed by a 3dlu gap and then the type label at
			// its default width.
			fm_panel4.setLayout(new FormLayout(
				"200dlu:grow, 3dlu, default",
				"default"));

			//---- SafeIDLabel ----
			fm_SafeIDLabel.setText("Keine SafeID zugeordnet");
			fm_SafeIDLabel.setForeground(new Color(0xc80000));
			fm_SafeIDLabel.setName("SafeIDLabel");
			fm_panel4.add(fm_SafeIDLabel, cc.xy(1, 1));

			//---- TypLabel ----
			fm_TypLabel.setText("Rechtsanwalt");
			fm_TypLabel.setName("TypLabel");
			fm_panel4.add(fm_TypLabel, cc.xy(3, 1));
		}
		// Spans columns 1 to 3, so the status and type share the full width to the right of the
		// caption.
		add(fm_panel4, "cell 1 1 3 1");

		//---- label1 ----
		fm_label1.setText("Vorname:");
		fm_label1.setForeground(Color.darkGray);
		fm_label1.setFont(fm_label1.getFont().deriveFont(fm_label1.getFont().getSize() - 1f));
		fm_label1.setName("label1");
		add(fm_label1, "cell 0 2");

		//---- VornameEdit ----
		fm_VornameEdit.setFont(fm_VornameEdit.getFont().deriveFont(fm_VornameEdit.getFont().getSize() - 1f));
		fm_VornameEdit.setDeleteButton(true);
		fm_VornameEdit.setName("VornameEdit");
		// First name goes in the narrow column 1 and surname in the wide column 3 of row 2; row 4
		// pairs postcode and city the same way, while the street in row 3 spans columns 1 to 3.
		add(fm_VornameEdit, "cell 1 2");

		//---- label2 ----
		fm_label2.setText("Name:");
		fm_label2.setForeground(Color.darkGray);
		fm_label2.setFont(fm_label2.getFont().deriveFont(fm_label2.getFont().getSize() - 1f));
		fm_label2.setName("label2");
		add(fm_label2, "cell 2 2");

		//---- NameEdit ----
		fm_NameEdit.setFont(fm_NameEdit.getFont().deriveFont(fm_NameEdit.getFont().getSize() - 1f));
		fm_NameEdit.setDeleteButton(true);
		fm_NameEdit.setName("NameEdit");
		add(fm_NameEdit, "cell 3 2");

		//---- label5 ----
		fm_label5.setText("Straße:");
		fm_label5.setForeground(Color.darkGray);
		fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 1f));
		fm_label5.setName("label5");
		add(fm_label5, "cell 0 3");

		//---- StrasseEdit ----
		fm_StrasseEdit.setFont(fm_StrasseEdit.getFont().deriveFont(fm_StrasseEdit.getFont().getSize() - 1f));
		fm_StrasseEdit.setDeleteButton(true);
		fm_StrasseEdit.setName("StrasseEdit");
		add(fm_StrasseEdit, "cell 1 3 3 1");

		//---- label4 ----
		fm_label4.setText("PLZ:");
		fm_label4.setForeground(Color.darkGray);
		fm_label4.setFont(fm_label4.getFont().deriveFont(fm_label4.getFont().getSize() - 1f));
		fm_label4.setName("label4");
		add(fm_label4, "cell 0 4");

		//---- PlzEdit ----
		fm_PlzEdit.setFont(fm_PlzEdit.getFont().deriveFont(fm_PlzEdit.getFont().getSize() - 1f));
		fm_PlzEdit.setDeleteButton(true);
		fm_PlzEdit.setName("PlzEdit");
		add(fm_PlzEdit, "cell 1 4");

		//---- label3 ----
		fm_label3.setText("Ort:");
		fm_label3.setForeground(Color.darkGray);
		fm_label3.setFont(fm_label3.getFont().deriveFont(fm_label3.getFont().getSize() - 1f));
		fm_label3.setName("label3");
		add(fm_label3, "cell 2 4");

		//---- OrtEdit ----
		fm_OrtEdit.setFont(fm_OrtEdit.getFont().deriveFont(fm_OrtEdit.getFont().getSize() - 1f));
		fm_OrtEdit.setDeleteButton(true);
		fm_OrtEdit.setName("OrtEdit");
		add(fm_OrtEdit, "cell 3 4");

		//======== SearchPanel ========
		{
			// A null preferred size lets the panel compute it from its layout, while the 400 by
			// 200 pixel minimum keeps the outer grid from squeezing it below that.
			fm_SearchPanel.setPreferredSize(null);
			fm_SearchPanel.setMinimumSize(new Dimension(400, 200));
			fm_SearchPanel.setName("SearchPanel");
			// There are three rows: the search buttons, a 12apt separator row 9apt below them, and
			// a list row that prefers 320apt and takes all spare height. The single column is at
			// least 400apt wide.
			fm_SearchPanel.setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"0" +
				"[400apt:n,grow,fill]" +
				"0",
				// rows
				"0" +
				"[center]" +
				"9apt" +
				"[12apt,shrink 0,center]" +
				"3apt" +
				"[320apt,grow,fill]" +
				"0"));

			//======== panel2 ========
			{
				fm_panel2.setName("panel2");
				// The leading growing column is empty, which pushes the two 135apt buttons to the
				// right edge with 12apt between them.
				fm_panel2.setLayout(new MigLayout(
					"insets 0,hidemode 3",
					// columns
					"0" +
					"[grow,fill]" +
					"0" +
					"[135apt,shrink 0,fill]" +
					"12apt" +
					"[135apt,shrink 0,fill]" +
					"0",
					// rows
					"[center]"));

				//---- ClearButton ----
				fm_ClearButton.setText("Zurücksetzen");
				fm_ClearButton.setName("ClearButton");
				fm_panel2.add(fm_ClearButton, "cell 1 0");

				//---- SucheStartButton ----
				fm_SucheStartButton.setText("Suche starten");
				fm_SucheStartButton.setName("SucheStartButton");
				fm_panel2.add(fm_SucheStartButton, "cell 2 0");
			}
			fm_SearchPanel.add(fm_panel2, "cell 0 0");

			//---- separator4 ----
			fm_separator4.setText("Adressdaten aus dem Adressverzeichnis des beA-Postfachs");
			fm_separator4.setName("separator4");
			fm_SearchPanel.add(fm_separator4, "cell 0 1");

			//======== scrollPane1 ========
			{
				// With no horizontal scroll bar, list entries wider than the viewport are cut off
				// and only vertical scrolling is offered.
				fm_scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				fm_scrollPane1.setName("scrollPane1");

				//---- BeaAdressList ----
				fm_BeaAdressList.setPreferredSize(null);
				fm_BeaAdressList.setName("BeaAdressList");
				fm_scrollPane1.setViewportView(fm_BeaAdressList);
			}
			fm_SearchPanel.add(fm_scrollPane1, "cell 0 2");
		}
		add(fm_SearchPanel, "cell 0 5 4 1");

		//======== panel3 ========
		{
			fm_panel3.setName("panel3");
			// Cancel sits alone at the left in column 0. The empty growing column 1 pushes New
			// Search and Accept, each 135apt wide, to the right edge, matching the button widths
			// of panel2.
			fm_panel3.setLayout(new MigLayout(
				"insets 0,hidemode 3,gap 0 0",
				// columns
				"0" +
				"[shrink 0,fill]" +
				"12apt" +
				"[grow,fill]" +
				"0" +
				"[135apt,shrink 0,fill]" +
				"12apt" +
				"[135apt,shrink 0,fill]" +
				"0",
				// rows
				"0" +
				"[shrink 0,center]" +
				"0"));

			//---- CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel3.add(fm_CancelButton, "cell 0 0");

			//---- NeueSucheButton ----
			fm_NeueSucheButton.setText("Neue Suche");
			fm_NeueSucheButton.setName("NeueSucheButton");
			fm_panel3.add(fm_NeueSucheButton, "cell 2 0");

			//---- OkButton ----
			fm_OkButton.setText("Übernehmen");
			fm_OkButton.setName("OkButton");
			fm_panel3.add(fm_OkButton, "cell 3 0");
		}
		// The bottom button row spans all four columns and sits 12apt below the search area, with
		// a 12apt margin beneath.
		add(fm_panel3, "cell 0 6 4 1");
	}
}
