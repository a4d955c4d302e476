/*
 * Builds a waiting page shown while the content to be edited is in use elsewhere. It holds an
 * explanation, rows for the awaited object, the user, an extra line and the wait time, a further
 * notice, an endless progress bar and one Abbruch button. The content panel fills the centre of a
 * BorderLayout and the button panel sits at its south edge. The fields are package-private, so
 * code in the same package sets the label texts and handles the button; nothing here updates them
 * or adds listeners.
 */
package de.zenlatro.gui.fenster;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.zenlatro.swing.widget.base.SwingMyFramePage;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;

public class Ui_RetryLockDialog extends SwingMyFramePage
{
	// der Konstruktor
	public Ui_RetryLockDialog()
	{	initComponents();
		// Must follow initComponents, which creates the button; the textured style is a client
		// property that only look and feels reading it apply.
		fm_ButtonCancel.putClientProperty("JButton.buttonType", "textured");
	}
		
	// nimmt den automatisch generierten Code für die Erzeugung der Swing-Komponenten auf (in einer formatierten Form)
	private void initComponents()
	{
		fm_ContentPanel = new JPanel();
		fm_panel1 = new JPanel();
		fm_label1 = new JLabel();
		fm_label2 = new JLabel();
		fm_ObjektLabel = new JLabel();
		fm_label3 = new JLabel();
		fm_AnwenderLabel = new JLabel();
		fm_AnwenderExtendet = new JLabel();
		fm_label4 = new JLabel();
		fm_WartezeitLabel = new JLabel();
		fm_panel2 = new JPanel();
		fm_label5 = new JLabel();
		fm_progressBar1 = new JProgressBar();
		fm_ButtonPanel = new JPanel();
		fm_ButtonCancel = new JButton();
		fm_separator1 = new JSeparator();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setName("this");
		setLayout(new BorderLayout());

		//======== ContentPanel ========
		{
			fm_ContentPanel.setOpaque(true);
			fm_ContentPanel.setFocusable(false);
			// Clearing the preferred size makes the panel report the size its FormLayout computes
			// from its children.
			fm_ContentPanel.setPreferredSize(null);
			fm_ContentPanel.setName("ContentPanel");
			fm_ContentPanel.setLayout(new FormLayout(
				"12dlu, [50dlu,pref], 6dlu, 0dlu:grow, 12dlu",
				"6dlu, [28dlu,default], 12dlu, default, 1dlu, default, 0dlu, 1dlu, 2*(default, 6dlu), [28dlu,default], 12dlu"));

			//======== panel1 ========
			{
				fm_panel1.setName("panel1");
				// The single column is at least 200dlu wide, so the intro text gets at least that
				// width.
				fm_panel1.setLayout(new FormLayout(
					"200dlu:grow",
					"[24dlu,default]"));

				//---- label1 ----
				fm_label1.setText("<html><p style=\"color:#555555;\">Der zu bearbeitende Inhalt wird gerade von einem anderen Anwender oder einem Hintergrundprozess verwendet.</p></html>");
				fm_label1.setName("label1");
				fm_panel1.add(fm_label1, cc.xy(1, 1));
			}
			fm_ContentPanel.add(fm_panel1, cc.xywh(2, 2, 3, 1));

			//---- label2 ----
			fm_label2.setText("Warten auf:");
			fm_label2.setName("label2");
			// The 12-pixel left inset indents the captions against the intro text above them.
			fm_ContentPanel.add(fm_label2, new CellConstraints(2, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 12, 0, 0)));

			//---- ObjektLabel ----
			fm_ObjektLabel.setText("Akte meier m\u00fcller und so weiter das kann lang werden");
			fm_ObjektLabel.setName("ObjektLabel");
			fm_ContentPanel.add(fm_ObjektLabel, cc.xy(4, 4));

			//---- label3 ----
			fm_label3.setText("Anwender:");
			fm_label3.setName("label3");
			fm_ContentPanel.add(fm_label3, new CellConstraints(2, 6, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 12, 0, 0)));

			//---- AnwenderLabel ----
			fm_AnwenderLabel.setText("Erika Muster");
			fm_AnwenderLabel.setName("AnwenderLabel");
			fm_ContentPanel.add(fm_AnwenderLabel, cc.xy(4, 6));

			//---- AnwenderExtendet ----
			fm_AnwenderExtendet.setText("text");
			fm_AnwenderExtendet.setName("AnwenderExtendet");
			// The extra line has no caption in column 2, so it reads as a continuation of the
			// Anwender row.
			fm_ContentPanel.add(fm_AnwenderExtendet, cc.xy(4, 9));

			//---- label4 ----
			fm_label4.setText("Wartezeit:");
			fm_label4.setName("label4");
			fm_ContentPanel.add(fm_label4, new CellConstraints(2, 11, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 12, 0, 0)));

			//---- WartezeitLabel ----
			fm_WartezeitLabel.setText("12 Sekunden");
			fm_WartezeitLabel.setName("WartezeitLabel");
			fm_ContentPanel.add(fm_WartezeitLabel, cc.xy(4, 11));

			//======== panel2 ========
			{
				fm_panel2.setName("panel2");
				fm_panel2.setLayout(new FormLayout(
					"200dlu:grow",
					"fill:[24dlu,default]"));

				//---- label5 ----
				fm_label5.setText("<html><p style=\"color:#555555;;\">Zenlatro wartet auf die Freigabe. Wenn Sie nicht mehr warten m\u00f6chten, klicken Sie auf 'Abbruch'.</p></html>");
				fm_label5.setName("label5");
				fm_panel2.add(fm_label5, cc.xy(1, 1));
			}
			fm_ContentPanel.add(fm_panel2, cc.xywh(2, 13, 3, 1));

			//---- progressBar1 ----
			fm_progressBar1.setIndeterminate(true);
			fm_progressBar1.setName("progressBar1");
			fm_ContentPanel.add(fm_progressBar1, cc.xywh(2, 14, 3, 1));
		}
		add(fm_ContentPanel, BorderLayout.CENTER);

		//======== ButtonPanel ========
		{
			fm_ButtonPanel.setName("ButtonPanel");
			// The button in column 3 sits between two growing columns of equal weight, so extra
			// width splits evenly and keeps it centred; for example, 100px extra gives 50px on
			// each side. The fixed 12px and 8px rows pad it above and below.
			fm_ButtonPanel.setLayout(new FormLayout(
				"9dlu, right:[50dlu,default]:grow, left:pref, [50dlu,default]:grow, 9dlu",
				"fill:12px, [12dlu,default], 0dlu, fill:8px"));

			//---- ButtonCancel ----
			fm_ButtonCancel.setText("Abbruch");
			fm_ButtonCancel.setToolTipText("<html>Der Dialog wird abgebrochen.<br />Die Akte wird nicht abgelegt, die<br />Inhalte werden nicht gel\u00f6scht.</html>");
			fm_ButtonCancel.setFocusable(false);
			fm_ButtonCancel.setName("ButtonCancel");
			fm_ButtonPanel.add(fm_ButtonCancel, cc.xy(3, 2));
		}
		add(fm_ButtonPanel, BorderLayout.SOUTH);

		//---- separator1 ----
		fm_separator1.setName("separator1");
	}
	
	// die Komponenten
	JPanel fm_ContentPanel;
	JPanel fm_panel1;
	JLabel fm_label1;
	JLabel fm_label2;
	JLabel fm_ObjektLabel;
	JLabel fm_label3;
	JLabel fm_AnwenderLabel;
	JLabel fm_AnwenderExtendet;
	JLabel fm_label4;
	JLabel fm_WartezeitLabel;
	JPanel fm_panel2;
	JLabel fm_label5;
	JProgressBar fm_progressBar1;
	JPanel fm_ButtonPanel;
	JButton fm_ButtonCancel;
	JSeparator fm_separator1;
}
