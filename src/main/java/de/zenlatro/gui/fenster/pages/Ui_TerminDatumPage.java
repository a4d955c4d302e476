/*
 * Builds the date-entry page of an appointment form as a Swing panel. The upper block holds the
 * type, place and remark of an appointment, and the lower block holds the first date, start time
 * and duration, with a gray line under them. The constructor calls initComponents, which creates
 * each widget into a package-private field and places it on one MigLayout grid of four columns and
 * eleven rows. Only after that does the constructor tag the plus button with a client property.
 * The class is abstract and attaches no listeners or combo items.
 */
package de.zenlatro.gui.fenster.pages;

import de.zenlatro.swing.components.ZenlatroSVGButton;
import de.zenlatro.swing.components.JPopTextField;
import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.widget.base.SwingMyPage;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

public abstract class Ui_TerminDatumPage extends SwingMyPage {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field is package-private, so code in the same package can reach it directly, and stays
	 * null until initComponents runs in the constructor.
	 */
	JSeparator fm_separator2;
	JLabel fm_label2;
	JComboBox fm_TerminArtCombo;
	ZenlatroSVGButton fm_TerminNeuButton;
	JLabel fm_label3;
	JTextField fm_TerminOrtEdit;
	JLabel fm_label4;
	JTextField fm_BemerkungEdit;
	JSeparator fm_separator1;
	JLabel fm_label5;
	JPopTextField fm_DatumCombo;
	JLabel fm_label6;
	JUpDownTextField fm_TerminBeginnSpin;
	JLabel fm_label7;
	JUpDownTextField fm_DauerSpin;
	JLabel fm_EndZeitLabel;
	
	/**
	 * The client property must be set after initComponents, because the button field is still null
	 * before that call and the put would throw a NullPointerException. The value textured is read
	 * by look-and-feels that honor this key, such as the macOS one, and other look-and-feels
	 * ignore it.
	 */
	public Ui_TerminDatumPage() {
		initComponents();
		{
			fm_TerminNeuButton.putClientProperty("JButton.buttonType","textured");
		}
	}

	/**
	 * Creates all sixteen widgets first and only then configures and adds them, so each add call
	 * receives a fully built component. Placement does not depend on the order of the add calls,
	 * because every component names its own cell.
	 */
	private void initComponents() {
	    
		/* Nicht editieren! */

		fm_separator2 = new JSeparator();
		fm_label2 = new JLabel();
		fm_TerminArtCombo = new JComboBox();
		fm_TerminNeuButton = new ZenlatroSVGButton();
		fm_label3 = new JLabel();
		fm_TerminOrtEdit = new JTextField();
		fm_label4 = new JLabel();
		fm_BemerkungEdit = new JTextField();
		fm_separator1 = new JSeparator();
		fm_label5 = new JLabel();
		fm_DatumCombo = new JPopTextField();
		fm_label6 = new JLabel();
		fm_TerminBeginnSpin = new JUpDownTextField();
		fm_label7 = new JLabel();
		fm_DauerSpin = new JUpDownTextField();
		fm_EndZeitLabel = new JLabel();

		//======== this ========
	    {
			setBorder(null);
			// Sets the panel's own font only; the labels below derive their smaller fonts from
			// their own getFont results.
			setFont(new Font("SansSerif", Font.PLAIN,  12));
			setName("this");
			// The four columns are the labels, two field columns and a narrow button column,
			// framed by 24apt margins. Only the third column grows (weight 50), so widening the
			// page stretches the fields that reach into it, while the label column keeps 126apt.
			// The first and last rows are the only rows that grow, so extra height is split above
			// and below the form. hidemode 3 drops a hidden component together with its gaps.
			setLayout(new MigLayout(
				"insets 0,hidemode 3",
				// columns
				"24apt[126apt,shrink 0,fill]" +
				"06apt[78apt,shrink 0,fill]" +
				"6apt[78apt,grow 50,fill]" +
				"6apt[30apt,shrink 0,left]" +
				"24apt",
				// rows
				"[12apt,grow,fill]" +
				"0[30apt,shrink 0,center]" +
				"0[24apt,shrink 0,fill]" +
				"6apt[24apt,shrink 0,fill]" +
				"6apt[24apt,shrink 0,fill]" +
				"0[30apt,shrink 0,center]" +
				"0[24apt,shrink 0,fill]" +
				"6apt[24apt,shrink 0,center]" +
				"6apt[24apt,shrink 0,fill]" +
				"6apt[12apt,shrink 0,center]" +
				"[12apt,grow,center]"));
			
			//---- separator2 ----
			{
				fm_separator2.setName("separator2");
			}
			// cell 0 1 4 1 means column 0, row 1, spanning four columns and one row, so the
			// separator runs across the full form width.
			add(fm_separator2, "cell 0 1 4 1");

			//---- label2 ----
			{
				fm_label2.setText("Art des Termins:");
				fm_label2.setName("label2");
			}
			add(fm_label2, "cell 0 2");

			//---- TerminArtCombo ----
			{
				fm_TerminArtCombo.setToolTipText("<html>Bitte bestimmen Sie, was für<br />ein Termin stattfinden soll.</html>");
				fm_TerminArtCombo.setName("TerminArtCombo");
			}
			// Spans columns 1 and 2, which leaves column 3 of this row free for the plus button.
			add(fm_TerminArtCombo, "cell 1 2 2 1");

			//---- TerminNeuButton ----
			{
				fm_TerminNeuButton.setToolTipText("<html>Erstellt eine Terminvorlage,<br />die Sie sofort verwenden können.</html>");
				// Shrinks the button font by one point relative to its current size, for example
				// from 13 to 12.
				fm_TerminNeuButton.setFont(fm_TerminNeuButton.getFont().deriveFont(fm_TerminNeuButton.getFont().getSize() - 1f));
				// Not focusable, so tabbing through the form skips the button and a click does not
				// take focus from the field being edited.
				fm_TerminNeuButton.setFocusable(false);
				fm_TerminNeuButton.setDisabledUri("tool/PlusDisabled.svg");
				fm_TerminNeuButton.setEnabledUri("tool/PlusRegular.svg");
				fm_TerminNeuButton.setHooverUri("tool/PlusHover.svg");
				fm_TerminNeuButton.setIconHeight(20);
				fm_TerminNeuButton.setIconWidth(20);
				fm_TerminNeuButton.setPressedUri("tool/PlusPressed.svg");
				fm_TerminNeuButton.setSVGIconTextGap(0.0f);
				fm_TerminNeuButton.setWidthFactor(1f);
				fm_TerminNeuButton.setNoText(true);
				fm_TerminNeuButton.setName("TerminNeuButton");
			}
			add(fm_TerminNeuButton, "cell 3 2");

			//---- label3 ----
			{
				fm_label3.setText("Ort des Termins:");
				fm_label3.setName("label3");
			}
			add(fm_label3, "cell 0 3");

			//---- TerminOrtEdit ----
			{
				fm_TerminOrtEdit.setToolTipText("<html>Geben Sie hier bitte den Ort des Termins ein,<br /> also z. B. &bdquo;Kanzlei&ldquo; oder &bdquo;ArbG Berlin&ldquo;, &bdquo;Saal 119&ldquo; usw.</html>");
				fm_TerminOrtEdit.setName("TerminOrtEdit");
			}
			// Spans columns 1 to 3, the whole width right of the label, because this row has no
			// button.
			add(fm_TerminOrtEdit, "cell 1 3 3 1");

			//---- label4 ----
			{
				fm_label4.setText("Bemerkung:");
				fm_label4.setName("label4");
			}
			add(fm_label4, "cell 0 4");

			//---- BemerkungEdit ----
			{
				fm_BemerkungEdit.setToolTipText("<html>Geben Sie hier bitte eine passende Beschreibung<br /> des Termins ein, bei Gerichtsterminen z. B. &bdquo;Gütetermin&ldquo;.</html>");
				fm_BemerkungEdit.setName("BemerkungEdit");
			}
			add(fm_BemerkungEdit, "cell 1 4 3 1");

			//---- separator1 ----
			{
				fm_separator1.setName("separator1");
			}
			add(fm_separator1, "cell 0 5 4 1");

			//---- label5 ----
			{
				fm_label5.setText("1. Termin am:");
				fm_label5.setFont(fm_label5.getFont().deriveFont(fm_label5.getFont().getSize() - 1f));
				fm_label5.setName("label5");
			}
			// The lower block starts its labels in column 1 rather than column 0, so the date,
			// time and duration rows sit indented, and their inputs take columns 2 and 3.
			add(fm_label5, "cell 1 6");

			//---- DatumCombo ----
			{
				fm_DatumCombo.setToolTipText("<html>Geben Sie hier bitte ein, wann<br />der Termin stattfinden soll.</html>");
				fm_DatumCombo.setName("DatumCombo");
			}
			add(fm_DatumCombo, "cell 2 6 2 1");

			//---- label6 ----
			{
				fm_label6.setText("Uhrzeit:");
				fm_label6.setFont(fm_label6.getFont().deriveFont(fm_label6.getFont().getSize() - 1f));
				fm_label6.setName("label6");
			}
			add(fm_label6, "cell 1 7");

			//---- TerminBeginnSpin ----
			{
				fm_TerminBeginnSpin.setToolTipText("<html>Die Uhrzeit des Termins in Stunden und Minuten.</html>");
				fm_TerminBeginnSpin.setName("TerminBeginnSpin");
			}
			add(fm_TerminBeginnSpin, "cell 2 7 2 1");

			//---- label7 ----
			{
				fm_label7.setText("Dauer:");
				fm_label7.setFont(fm_label7.getFont().deriveFont(fm_label7.getFont().getSize() - 1f));
				fm_label7.setName("label7");
			}
			add(fm_label7, "cell 1 8");

			//---- DauerSpin ----
			{
				fm_DauerSpin.setToolTipText("<html>Die Dauer (Stunden) des Termins.</html>");
				fm_DauerSpin.setName("DauerSpin");
			}
			add(fm_DauerSpin, "cell 2 8 2 1");

			//---- EndZeitLabel ----
			{
				// The literal text is shown gray, one point smaller, across columns 1 and 2 of row
				// 9, directly under the duration field.
				fm_EndZeitLabel.setText("bis 22:10 Uhr");
				fm_EndZeitLabel.setFont(fm_EndZeitLabel.getFont().deriveFont(fm_EndZeitLabel.getFont().getSize() - 1f));
				fm_EndZeitLabel.setForeground(Color.gray);
				fm_EndZeitLabel.setName("EndZeitLabel");
			}
			add(fm_EndZeitLabel, "cell 1 9 2 1");
		}
	}
	
}
