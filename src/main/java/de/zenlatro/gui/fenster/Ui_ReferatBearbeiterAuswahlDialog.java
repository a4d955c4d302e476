/*
 * Builds an input page with a file-circle selector, a from/to year range, Bearbeiter and Referat
 * combos and Abbruch/Weiter buttons, placed in a three-column JGoodies FormLayout grid. The
 * constructor runs initComponents and only then styles the cancel button, because the button
 * exists only after that call. No combo items or listeners are set here. The class is abstract and
 * exposes every component through protected fields for a subclass to fill and wire. The Aktenkreis
 * cell is a CardLayout stack that shows either a combo or a fixed label.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.components.JUpDownTextField;
import de.zenlatro.swing.components.StackPanel;
import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.CardLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public abstract class Ui_ReferatBearbeiterAuswahlDialog extends SwingMyFramePage
{
	// der Konstruktor
	public Ui_ReferatBearbeiterAuswahlDialog()
	{	super();
		initComponents();
		// Client property read by the macOS Aqua look and feel to draw a textured button; look and
		// feels that do not read this key ignore it.
		fm_CancelButton.putClientProperty("JButton.buttonType","textured");
	}
	
	// nimmt den automatisch generierten Code für die Erzeugung der Swing-Komponenten auf (in einer formatierten Form)
	private void initComponents()
	{
		// nimmt den automatisch generierten Code für JFormDesigner auf
		fm_label1 = new JLabel();
		fm_AktenkreisStack = new StackPanel();
		fm_MultiAktenkreisCombo = new JComboBox();
		fm_SingleAktenkreisLabel = new JLabel();
		fm_label5 = new JLabel();
		fm_VonDatumCombo = new JUpDownTextField();
		fm_label4 = new JLabel();
		fm_BisDatumCombo = new JUpDownTextField();
		fm_label2 = new JLabel();
		fm_BearbeiterCombo = new JComboBox();
		fm_label3 = new JLabel();
		fm_ReferatCombo = new JComboBox();
		fm_separator1 = new JSeparator();
		fm_panel1 = new JPanel();
		fm_CancelButton = new JButton();
		fm_OkButton = new JButton();
		// One CellConstraints instance serves every add call, both on this page and inside panel1.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(18, 18, 12, 18));
		setName("this");
		// Column 1 holds right-aligned captions at least 70dlu wide, column 2 is a 6dlu gap, and
		// column 3 holds the inputs at least 65dlu wide; both outer columns grow with equal
		// weight. Rows 1, 3, 5, 7 and 9 carry the five caption/input pairs, row 10 the separator
		// and row 11 the buttons.
		setLayout(new FormLayout(
			"right:[70dlu,default]:grow, 6dlu, [65dlu,default]:grow",
			"fill:default, 9dlu, [18dlu,default], $lgap, default, 9dlu, [18dlu,default], $lgap, [18dlu,default], 18dlu, default"));

		//---- label1 ----
		fm_label1.setText("Aktenkreis:");
		fm_label1.setForeground(Color.darkGray);
		fm_label1.setName("label1");
		add(fm_label1, cc.xy(1, 1));

		//======== AktenkreisStack ========
		{
			fm_AktenkreisStack.setOpaque(false);
			fm_AktenkreisStack.setName("AktenkreisStack");
			// CardLayout shows the first card added, so the combo ("card1") stays visible until
			// "card2" is shown by name.
			fm_AktenkreisStack.setLayout(new CardLayout());

			//---- MultiAktenkreisCombo ----
			fm_MultiAktenkreisCombo.setToolTipText("W\u00e4hlen Sie ggf. einen (Haupt-) Bearbeiter, auf den Sie die Auswahl beschr\u00e4nken m\u00f6chten");
			fm_MultiAktenkreisCombo.setName("MultiAktenkreisCombo");
			fm_AktenkreisStack.add(fm_MultiAktenkreisCombo, "card1");

			//---- SingleAktenkreisLabel ----
			fm_SingleAktenkreisLabel.setText("Standardkreis");
			fm_SingleAktenkreisLabel.setForeground(Color.darkGray);
			fm_SingleAktenkreisLabel.setName("SingleAktenkreisLabel");
			fm_AktenkreisStack.add(fm_SingleAktenkreisLabel, "card2");
		}
		add(fm_AktenkreisStack, cc.xy(3, 1));

		//---- label5 ----
		fm_label5.setText("von Jahr:");
		fm_label5.setForeground(Color.darkGray);
		fm_label5.setName("label5");
		add(fm_label5, cc.xy(1, 3));

		//---- VonDatumCombo ----
		fm_VonDatumCombo.setToolTipText("<html>Geben Sie bitte den Zeitraum ein, f\u00fcr den die Auswahl erfolgen soll</html>");
		fm_VonDatumCombo.setName("VonDatumCombo");
		add(fm_VonDatumCombo, cc.xy(3, 3));

		//---- label4 ----
		fm_label4.setText("bis Jahr:");
		fm_label4.setForeground(Color.darkGray);
		fm_label4.setName("label4");
		add(fm_label4, cc.xy(1, 5));

		//---- BisDatumCombo ----
		fm_BisDatumCombo.setToolTipText("<html>Geben Sie bitte ein, bis<br />zu welchem Zeitpunkt<br />die Dokumente dargestellt<br />werden sollen.</html>");
		fm_BisDatumCombo.setName("BisDatumCombo");
		add(fm_BisDatumCombo, cc.xy(3, 5));

		//---- label2 ----
		fm_label2.setText("Bearbeiter:");
		// label2 and label3 also right-align their own text; the other captions rely only on the
		// column's right alignment.
		fm_label2.setHorizontalAlignment(SwingConstants.RIGHT);
		fm_label2.setForeground(Color.darkGray);
		fm_label2.setName("label2");
		add(fm_label2, cc.xy(1, 7));

		//---- BearbeiterCombo ----
		fm_BearbeiterCombo.setToolTipText("W\u00e4hlen Sie ggf. einen (Haupt-) Bearbeiter, auf den Sie die Auswahl beschr\u00e4nken m\u00f6chten");
		fm_BearbeiterCombo.setName("BearbeiterCombo");
		add(fm_BearbeiterCombo, cc.xy(3, 7));

		//---- label3 ----
		fm_label3.setText("Referat:");
		fm_label3.setHorizontalAlignment(SwingConstants.RIGHT);
		fm_label3.setForeground(Color.darkGray);
		fm_label3.setName("label3");
		add(fm_label3, cc.xy(1, 9));

		//---- ReferatCombo ----
		fm_ReferatCombo.setToolTipText("W\u00e4hlen Sie - falls gew\u00fcnscht - ein Referat aus, auf das Sie die Auswahl beschr\u00e4nken m\u00f6chten.");
		fm_ReferatCombo.setName("ReferatCombo");
		add(fm_ReferatCombo, cc.xy(3, 9));

		//---- separator1 ----
		fm_separator1.setName("separator1");
		// The separator spans all three columns in row 10, whose fixed 18dlu height also spaces
		// the buttons from the inputs.
		add(fm_separator1, cc.xywh(1, 10, 3, 1));

		//======== panel1 ========
		{
			fm_panel1.setName("panel1");
			// Cancel sits in column 2 and OK in column 4, each at least 60dlu wide. The growing
			// column 3 takes all extra width, which pushes OK to the right edge, and the 3dlu
			// columns keep both buttons off the border.
			fm_panel1.setLayout(new FormLayout(
				"3dlu, [60dlu,default], default:grow, [60dlu,default], 3dlu",
				"default"));

			//---- CancelButton ----
			fm_CancelButton.setText("Abbruch");
			fm_CancelButton.setName("CancelButton");
			fm_panel1.add(fm_CancelButton, cc.xy(2, 1));

			//---- OkButton ----
			fm_OkButton.setText("Weiter");
			fm_OkButton.setName("OkButton");
			fm_panel1.add(fm_OkButton, cc.xy(4, 1));
		}
		add(fm_panel1, cc.xywh(1, 11, 3, 1));
	}
	
	// die Swing-Komponenten
	protected JLabel fm_label1;
	protected StackPanel fm_AktenkreisStack;
	protected JComboBox fm_MultiAktenkreisCombo;
	protected JLabel fm_SingleAktenkreisLabel;
	protected JLabel fm_label5;
	protected JUpDownTextField fm_VonDatumCombo;
	protected JLabel fm_label4;
	protected JUpDownTextField fm_BisDatumCombo;
	protected JLabel fm_label2;
	protected JComboBox fm_BearbeiterCombo;
	protected JLabel fm_label3;
	protected JComboBox fm_ReferatCombo;
	protected JSeparator fm_separator1;
	protected JPanel fm_panel1;
	protected JButton fm_CancelButton;
	protected JButton fm_OkButton;
}
